/*
 * Exercises MainActivity's two decks under Robolectric: six loop pads, the two disk players with
 * their loop arrows, sync buttons and vertical volume bars, the crossfader, the menu drawer with
 * its rate dialog, and the StartApp calls, which are counted from the log. Each test starts with
 * both decks on loop 1, one-second media and data sources named by an asset's offset in the apk,
 * so assertPlays can tell which asset a player was given. Left disk assets are drums1 to drums4
 * and right ones music1 to music4.
 */
package dj.mixer.music.studio.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import dj.game.with.hip.hop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() {
		// The loop numbers are static and outlive an activity, so they are reset before each
		// build; several tests change them.
		MusicLoopClass.leftloop = "1";
		MusicLoopClass.rightloop = "1";
		// Each loop lasts a second; an asset's player is known by the asset's offset in the apk.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The string must be built as assertPlays builds it, or no data source would ever compare
		// equal.
		DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsEveryControlAndTheDrawerItems() {
		int[] ids = { R.id.menubt, R.id.lr1, R.id.lr2, R.id.lr3, R.id.rr1, R.id.rr2, R.id.rr3,
				R.id.leftdisk, R.id.rightdisk, R.id.leftseek, R.id.rightseek, R.id.lplay, R.id.rplay,
				R.id.lsync, R.id.rsync, R.id.lplayarrow1, R.id.lplayarrow2, R.id.rplayarrow1,
				R.id.rplayarrow2, R.id.lplaytext, R.id.rplaytext, R.id.volseekbar };
		for (int id : ids) {
			// getGlobalVisibleRect is false for a view that is gone, hidden, empty or clipped
			// away; the resource name labels a failure.
			assertTrue(activity.getResources().getResourceName(id),
					activity.findViewById(id).getGlobalVisibleRect(new Rect()));
		}
		assertEquals("Drums A1", label(R.id.lplaytext));
		assertEquals("Drums B1", label(R.id.rplaytext));
		assertEquals(50, activity.volseekbar.getProgress());
		ListView drawer = activity.findViewById(R.id.navdrawer);
		assertEquals("More Apps", drawer.getAdapter().getItem(0));
		// The trailing space belongs to the item text and must match exactly.
		assertEquals("Rate Now ", drawer.getAdapter().getItem(1));
		// Exactly one StartApp line at launch, the init line, so no ad is asked for on start.
		assertEquals(1, ShadowLog.getLogsForTag("StartApp").size());
	}

	/** Taps a view, then plays the device's part: the player's prepared message arrives. */
	void tap(int id, MediaPlayer player) {
		activity.findViewById(id).performClick();
		shadowOf(player).invokePreparedListener();
	}

	void assertPlays(MediaPlayer player, String asset) throws IOException {
		// The asset's offset in the apk is turned into a data source exactly as setup's transform
		// does, so the compare checks the very file played.
		long offset = activity.getAssets().openFd("music/" + asset).getStartOffset();
		assertEquals(asset, DataSource.toDataSource(String.valueOf(offset)), shadowOf(player).getDataSource());
		assertTrue(asset, player.isPlaying());
	}

	int image(int id) {
		// Images compare by the resource they were made from, not by pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	String label(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	long ads() {
		// Only showAd lines count; the init line shares the tag.
		return ShadowLog.getLogsForTag("StartApp").stream().filter(log -> log.msg.equals("showAd")).count();
	}

	@Test
	public void padsLoopFromTheStartOrPauseAndShowWhich() throws IOException {
		int[] pads = { R.id.lr1, R.id.lr2, R.id.lr3, R.id.rr1, R.id.rr2, R.id.rr3 };
		MediaPlayer[] players = { activity.leftmp1, activity.leftmp2, activity.leftmp3,
				activity.rightmp1, activity.rightmp2, activity.rightmp3 };
		String[] assets = { "lm1.mp3", "lm2.mp3", "lm3.mp3", "rm1.mp3", "rm2.mp3", "rm3.mp3" };
		// Pads take their colour by position on the deck, so i % 3 picks the pair: rr2 (i = 4)
		// uses verde and verde2.
		int[] idle = { R.drawable.round, R.drawable.verde, R.drawable.amarillo };
		int[] playing = { R.drawable.roundgray, R.drawable.verde2, R.drawable.amarillo2 };
		for (int i = 0; i < 6; i++) {
			tap(pads[i], players[i]);
			assertPlays(players[i], assets[i]);
			assertTrue(players[i].isLooping());
			assertEquals(playing[i % 3], image(pads[i]));
			// A second tap pauses rather than restarting, and puts back the idle image.
			activity.findViewById(pads[i]).performClick();
			assertFalse(players[i].isPlaying());
			assertEquals(idle[i % 3], image(pads[i]));
		}
	}

	@Test
	public void diskPlaysItsLoopSpinsAndPausesWithAnAd() throws IOException {
		// The right deck starts on loop 3, so its disk plays music3.mp3; the left stays on 1 and
		// plays drums1.mp3.
		MusicLoopClass.rightloop = "3";
		int[][] decks = { { R.id.lplay, R.id.leftdisk }, { R.id.rplay, R.id.rightdisk } };
		MediaPlayer[] players = { activity.leftdiskmp, activity.rightdiskmp };
		String[] assets = { "drums1.mp3", "music3.mp3" };
		for (int i = 0; i < 2; i++) {
			View disk = activity.findViewById(decks[i][1]);
			tap(decks[i][0], players[i]);
			assertPlays(players[i], assets[i]);
			assertEquals(R.drawable.ic_action_pause, image(decks[i][0]));
			assertNotNull(disk.getAnimation());
			long adsBefore = ads();
			activity.findViewById(decks[i][0]).performClick();
			assertFalse(players[i].isPlaying());
			assertEquals(R.drawable.ic_action_play, image(decks[i][0]));
			assertNull(disk.getAnimation());
			// Pausing a disk asks StartApp for an ad, seen as a new showAd line.
			assertTrue(ads() > adsBefore);
		}
	}

	@Test
	public void arrowsStepTheLoopWrappingAtOneAndFour() throws IOException {
		// arrow1 steps down and wraps 1 to 4 (Drums A4); arrow2 steps up and wraps 4 back to 1;
		// each reloads and plays the disk.
		tap(R.id.lplayarrow1, activity.leftdiskmp);
		assertEquals("Drums A4", label(R.id.lplaytext));
		assertPlays(activity.leftdiskmp, "drums4.mp3");
		tap(R.id.lplayarrow2, activity.leftdiskmp);
		assertEquals("Drums A1", label(R.id.lplaytext));
		assertPlays(activity.leftdiskmp, "drums1.mp3");
		assertEquals(R.drawable.ic_action_pause, image(R.id.lplay));
		// An arrow also leaves the deck playing: pause icon and a spinning disk.
		assertNotNull(activity.leftdisk.getAnimation());

		tap(R.id.rplayarrow2, activity.rightdiskmp);
		assertEquals("Drums B2", label(R.id.rplaytext));
		assertPlays(activity.rightdiskmp, "music2.mp3");
		// Changing the static mid-run: arrow2 wraps 4 to 1, then arrow1 twice gives 4 and 3, which
		// shows the arrows read MusicLoopClass each time rather than a value kept by the activity.
		MusicLoopClass.rightloop = "4";
		tap(R.id.rplayarrow2, activity.rightdiskmp);
		tap(R.id.rplayarrow1, activity.rightdiskmp);
		tap(R.id.rplayarrow1, activity.rightdiskmp);
		assertEquals("Drums B3", label(R.id.rplaytext));
		assertPlays(activity.rightdiskmp, "music3.mp3");
	}

	@Test
	public void syncTogglesRepeatShowsItAndReloadsAPlayingLoop() throws IOException {
		int[][] decks = { { R.id.lplay, R.id.lsync }, { R.id.rplay, R.id.rsync } };
		MediaPlayer[] players = { activity.leftdiskmp, activity.rightdiskmp };
		String[] assets = { "drums1.mp3", "music1.mp3" };
		for (int i = 0; i < 2; i++) {
			View sync = activity.findViewById(decks[i][1]);
			tap(decks[i][0], players[i]);
			// 100 ms of looper time moves a playing player's position past 0.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertTrue(players[i].getCurrentPosition() > 0);
			tap(decks[i][1], players[i]);
			// Sync reloads the playing loop from position 0 with looping on, and shows dark blue;
			// the next tap turns the button back to blue.
			assertEquals(0, players[i].getCurrentPosition());
			assertPlays(players[i], assets[i]);
			assertTrue(players[i].isLooping());
			assertEquals(activity.getResources().getColor(R.color.darkblue), ((ColorDrawable) sync.getBackground()).getColor());
			sync.performClick();
			assertEquals(activity.getResources().getColor(R.color.blue), ((ColorDrawable) sync.getBackground()).getColor());
		}
	}

	@Test
	public void aDiskLoopThatEndsWithoutSyncMovesOnToTheNext() throws IOException {
		// With one-second loops and sync off, the first ending after 1000 ms moves each disk on:
		// left wraps 4 to 1, right goes 1 to 2.
		MusicLoopClass.leftloop = "4";
		tap(R.id.lplay, activity.leftdiskmp);
		tap(R.id.rplay, activity.rightdiskmp);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("Drums A1", label(R.id.lplaytext));
		assertPlays(activity.leftdiskmp, "drums1.mp3");
		assertEquals("Drums B2", label(R.id.rplaytext));
		assertPlays(activity.rightdiskmp, "music2.mp3");

		tap(R.id.lsync, activity.leftdiskmp);
		// With sync on the player loops and never ends, so after 2.5 s, two more loop lengths, the
		// left deck is still on loop 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals("Drums A1", label(R.id.lplaytext));
		assertPlays(activity.leftdiskmp, "drums1.mp3");
	}

	/** A touch held at (x, y) and released there, as a finger gives it. */
	void drag(View bar, float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// All three events carry the same point, so the bar ends where it was pressed.
			bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}

	@Test
	public void verticalBarsSetTheirDeckVolumeTopBeingLoudest() {
		// Three quarters down gives 100 - 75 = 25, and the left disk's left channel gets 25 / 100
		// = 0.25.
		drag(activity.leftseek, 10, activity.leftseek.getHeight() * 3 / 4f);
		assertEquals(25, activity.leftseek.getProgress());
		assertEquals(0.25f, shadowOf(activity.leftdiskmp).getLeftVolume(), 0.001f);
		// Pressing the top first and then halfway gives 0.5 on the right disk, while the left
		// disk's right channel keeps 0.25 from the first drag: each bar sets both channels of its
		// own deck only.
		drag(activity.rightseek, 10, 0);
		drag(activity.rightseek, 10, activity.rightseek.getHeight() / 2f);
		assertEquals(0.5f, shadowOf(activity.rightdiskmp).getRightVolume(), 0.001f);
		assertEquals(0.25f, shadowOf(activity.leftdiskmp).getRightVolume(), 0.001f);
	}

	@Test
	public void crossfaderBalancesTheDisks() {
		SeekBar bar = activity.volseekbar;
		// A press one fifth across gives progress below 50; at, say, p = 20 the left disk gets
		// (100 - 20) / 100 = 0.8 and the right 20 / 100 = 0.2.
		drag(bar, bar.getWidth() / 5f, bar.getHeight() / 2f);
		int p = bar.getProgress();
		assertTrue(p < 50);
		assertEquals((100 - p) / 100f, shadowOf(activity.leftdiskmp).getLeftVolume(), 0.001f);
		assertEquals(p / 100f, shadowOf(activity.rightdiskmp).getRightVolume(), 0.001f);
	}

	/** The drawer slides as the window is drawn, frame by frame. */
	void settle(View screen, Canvas canvas) {
		// 30 frames of 20 ms give 600 ms for the slide to finish.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			screen.draw(canvas);
		}
	}

	@Test
	public void menuOpensTheDrawerWithMoreAppsAndTheRateDialog() {
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		View screen = activity.getWindow().getDecorView();
		// An off-screen bitmap the window's size gives settle something to draw into.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		activity.findViewById(R.id.menubt).performClick();
		settle(screen, canvas);
		assertTrue(drawer.isDrawerOpen(Gravity.START));

		ListView list = activity.findViewById(R.id.navdrawer);
		long adsBefore = ads();
		// More Apps asks for an ad and leaves the drawer open.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(ads() > adsBefore);
		assertTrue(drawer.isDrawerOpen(Gravity.START));

		// The rate dialog is opened afresh for each button, and every one of them must close it.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
			list.performItemClick(list.getChildAt(1), 1, 1);
			AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(rate.isShowing());
			rate.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(rate.isShowing());
		}
		settle(screen, canvas);
		assertFalse(drawer.isDrawerVisible(Gravity.START));
		// The first activity started by those buttons is the store page for the app's package.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=dj.game.with.hip.hop", store.getDataString());

		// On a device with no store app, Rate Now only closes the dialog.
		shadowOf(activity.getApplication()).checkActivities(true);
		list.performItemClick(list.getChildAt(1), 1, 1);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rate.isShowing());
		// The failure must be caught: the dialog closes and the activity keeps running.
		assertFalse(activity.isFinishing());
	}
}
