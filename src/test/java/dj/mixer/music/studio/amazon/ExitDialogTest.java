/*
 * Presses Back on MainActivity and checks the exit dialog built from the apps feed named by
 * apps.url: four named apps with loaded icons and a link each, cancel and exit buttons, and no
 * dialog at all when the feed is short, not JSON or missing. AsyncTasks run inline and every media
 * source reports one second, so the feed and the players finish without a device. The third test
 * repoints apps.url, so each test puts it back afterwards.
 */
package dj.mixer.music.studio.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import dj.game.with.hip.hop.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Back's exit dialog, fed by the stand-in stubs/apps.json (system property apps.url). */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
	/**
	 * Read when the instance is built, before any test changes it; JUnit builds one instance per
	 * test, so restoreFeed restores the value each test began with.
	 */
	final String feed = System.getProperty("apps.url");
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		// Any AsyncTask the activity starts runs to its end inside the call that starts it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each media source gets a 1000 ms duration and no preparation delay, so players prepare
		// without real files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void restoreFeed() {
		System.setProperty("apps.url", feed);
	}

	/**
	 * Presses Back, runs the main-thread work it posted, and returns the newest dialog, or null
	 * when none was shown since the last reset.
	 */
	AlertDialog back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backShowsFourAppsWithIconsThatOpenTheirPages() throws Exception {
		AlertDialog dialog = back();
		assertTrue(dialog.isShowing());
		String[] names = { "Beat Pads", "Drum Kit", "Piano", "Guitar" };
		int[] nameIds = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		int[] iconIds = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) dialog.findViewById(nameIds[i])).getText().toString());
			ImageView icon = dialog.findViewById(iconIds[i]);
			// An icon can be set later by work posted from another thread, so this waits up to 200
			// × 10 ms = 2 s, draining the main looper on each pass so that work can run.
			for (int wait = 0; wait < 200 && icon.getDrawable() == null; wait++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertNotNull(names[i] + " icon", icon.getDrawable());
		}
		// Index 3 in the feed is Piano, so its page is the one opened.
		dialog.findViewById(R.id.app3).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.org/piano", opened.getDataString());

		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitStopsThePlayersThatPlayAndFinishesReleasingAll() {
		// lr2 starts leftmp2 and rplay starts rightdiskmp; invoking the prepared listeners does
		// what a device does when preparing ends.
		activity.findViewById(R.id.lr2).performClick();
		activity.findViewById(R.id.rplay).performClick();
		shadowOf(activity.leftmp2).invokePreparedListener();
		shadowOf(activity.rightdiskmp).invokePreparedListener();
		assertTrue(activity.leftmp2.isPlaying() && activity.rightdiskmp.isPlaying());

		AlertDialog dialog = back();
		dialog.findViewById(R.id.exit).performClick();
		// Exit stops only the players that were playing; leftmp1, never started, stays IDLE.
		for (MediaPlayer player : new MediaPlayer[] { activity.leftmp2, activity.rightdiskmp }) {
			assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		}
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.leftmp1).getState());
		assertTrue(activity.isFinishing());
		assertFalse(dialog.isShowing());
		// Once the activity is torn down, every player of both decks must be released, whatever
		// state it was in.
		controller.pause().stop().destroy();
		for (MediaPlayer player : new MediaPlayer[] { activity.leftmp1, activity.leftmp2, activity.leftmp3,
				activity.leftdiskmp, activity.rightmp1, activity.rightmp2, activity.rightmp3, activity.rightdiskmp }) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void aShortFeedAPageOrAnUnreadableFeedShowsNoDialogAndKeepsRunning() throws Exception {
		File shortFeed = File.createTempFile("apps", ".json");
		// One app, fewer than the four the dialog shows.
		Files.writeString(shortFeed.toPath(), "[{\"name\":\"Only\",\"url\":\"https://example.org\",\"image\":\"\"}]");
		File page = File.createTempFile("apps", ".html");
		// A page such as a network sign-in reply, which is not JSON.
		Files.writeString(page.toPath(), "<html><body>Sign in to this network</body></html>");
		for (String url : new String[] { shortFeed.toURI().toString(), page.toURI().toString(), "file:/no/such/feed.json" }) {
			System.setProperty("apps.url", url);
			// Without the reset, the previous loop's dialog would be returned and the null check
			// would fail.
			ShadowAlertDialog.reset();
			assertNull(url, back());
			assertFalse(activity.isFinishing());
		}
		shortFeed.delete();
		page.delete();
	}
}
