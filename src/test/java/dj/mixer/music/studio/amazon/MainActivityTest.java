package dj.mixer.music.studio.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import dj.game.with.hip.hop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() {
		MusicLoopClass.mploo1 = "1";
		MusicLoopClass.mploo2 = "1";
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsEveryControlAndTheDrawerItems() {
		int[] ids = { R.id.menubt, R.id.lr1, R.id.lr2, R.id.lr3, R.id.rr1, R.id.rr2, R.id.rr3,
				R.id.leftdisk, R.id.rightdisk, R.id.leftseek, R.id.rightseek, R.id.lplay, R.id.rplay,
				R.id.lsync, R.id.rsync, R.id.lplayarrow1, R.id.lplayarrow2, R.id.rplayarrow1,
				R.id.rplayarrow2, R.id.lplaytext, R.id.rplaytext, R.id.volseekbar };
		for (int id : ids) {
			assertTrue(activity.getResources().getResourceName(id),
					activity.findViewById(id).getGlobalVisibleRect(new Rect()));
		}
		assertEquals("Drums A1", ((TextView) activity.findViewById(R.id.lplaytext)).getText().toString());
		assertEquals("Drums B1", ((TextView) activity.findViewById(R.id.rplaytext)).getText().toString());
		assertEquals(50, activity.volseekbar.getProgress());
		ListView drawer = activity.findViewById(R.id.navdrawer);
		assertEquals("More Apps", drawer.getAdapter().getItem(0));
		assertEquals("Rate Now ", drawer.getAdapter().getItem(1));
		assertEquals(1, ShadowLog.getLogsForTag("StartApp").size());
	}
}
