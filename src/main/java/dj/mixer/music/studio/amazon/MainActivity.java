/*
 * Runs a two-deck loop mixer screen. Six pad buttons each toggle a looping asset clip on its own
 * MediaPlayer. Each deck plays a numbered loop from the assets "music" folder, and the arrow
 * buttons and completion listeners step that number through 1 to 4, kept in the static
 * MusicLoopClass fields. onCreate binds the views, creates all eight players and wires the
 * listeners, and every button routes through the single onClick switch. Two vertical seek bars set
 * each deck's volume and a crossfader splits volume between the decks; a drawer menu offers ads
 * and a rate dialog, and onDestroy releases the players.
 */
package dj.mixer.music.studio.amazon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import dj.game.with.hip.hop.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener {
	public Animation animgetjson;
	/*-- Animations --*/
	private RotateAnimation anim;
	/**
	 * The disk images spin with anim while their deck plays, and lplay/rplay swap between play and
	 * pause icons to show the deck's state.
	 */
	ImageView lr1, lr2, lr3, rr1, rr2, rr3, leftdisk, rightdisk, lplay,
			lplayarrow1, lplayarrow2, rplay, rplayarrow1, rplayarrow2, lsync,
			rsync;
	/**
	 * Crossfader state. lvol and rvol are the volumes last applied to the left and right disk
	 * players.
	 */
	public int cvol = 50;
	public float rvol = 0.5f, lvol = 0.5f;
	TextView lplaytext, rplaytext;

	/* Left Panel */
	MediaPlayer leftmp1, leftmp2, leftmp3, leftdiskmp;
	/* Right Panel */
	MediaPlayer rightmp1, rightmp2, rightmp3, rightdiskmp;
	/*  seekbars  */
	VerticalSeekBar leftseek, rightseek;
	SeekBar volseekbar;
	/**
	 * Per-deck sync flags: when true the deck repeats its current file through setLooping; when
	 * false the completion listener moves on to the next loop number instead.
	 */
	boolean isleftsync = false, isrightsync = false;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	ImageView menubt;

	Dialog dialog;
	static List<ExitPropsBean> apps = new ArrayList<ExitPropsBean>();
	/**
	 * Loads the named file from assets/music into leftdiskmp and prepares it synchronously. The
	 * player must be in the Idle state, so every caller calls reset() first; otherwise
	 * setDataSource throws IllegalStateException. Looping is set only while left sync is on. An
	 * IOException, such as a missing asset, is printed and the player is left unprepared.
	 */
	private void playleftdisk(String pathname) {
		try {
			Log.e("tag", String.valueOf(isleftsync));
			// A pathname such as "drums3.mp3" becomes the asset path "music/drums3.mp3".
			AssetFileDescriptor descriptor = getAssets()
					.openFd("music/"+pathname);
			if (isleftsync) {
				leftdiskmp.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
				// The descriptor is closed as soon as setDataSource has taken the file range; the
				// player does not need it open afterwards.
				descriptor.close();
				leftdiskmp.prepare();
				leftdiskmp.setLooping(true);
				leftdiskmp
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								leftdiskmp.start();
							}
						});

			} else {
				leftdiskmp.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				leftdiskmp.prepare();
				leftdiskmp
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								leftdiskmp.start();
							}
						});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors playleftdisk for rightdiskmp and isrightsync, with the same precondition that the
	 * player was reset just before.
	 */
	private void playrightdisk(String pathname) {

		try {
			Log.e("tag", String.valueOf(isrightsync));
			AssetFileDescriptor descriptor = getAssets()
					.openFd("music/"+pathname);

			if (isrightsync) {
				rightdiskmp.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				rightdiskmp.prepare();
				rightdiskmp.setLooping(true);
				rightdiskmp
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								rightdiskmp.start();
							}
						});
			} else {
				rightdiskmp.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				rightdiskmp.prepare();
				rightdiskmp
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								rightdiskmp.start();
							}
						});
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads music/lm1.mp3 into leftmp1 as a looping clip. The other pad loaders repeat these steps
	 * with their own file and player, and each expects onClick to have reset its player first.
	 */
	private void playroundmusic1() {
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("music/lm1.mp3");
			leftmp1.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			leftmp1.prepare();
			leftmp1.setLooping(true);
			leftmp1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					leftmp1.start();
				}
			});

		}catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Same steps as playroundmusic1, with lm2.mp3 on leftmp2.
	 */
	private void playroundmusic2() {
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("music/lm2.mp3");
			leftmp2.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();

			leftmp2.prepare();
			leftmp2.setLooping(true);
			leftmp2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					leftmp2.start();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Same steps, with lm3.mp3 on leftmp3.
	 */
	private void playroundmusic3() {
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("music/lm3.mp3");
			leftmp3.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			leftmp3.prepare();
			leftmp3.setLooping(true);
			leftmp3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					leftmp3.start();
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same steps for the right panel, with rm1.mp3 on rightmp1.
	 */
	private void playroundmusicright1() {
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("music/rm1.mp3");
			rightmp1.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			rightmp1.prepare();
			rightmp1.setLooping(true);
			rightmp1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					rightmp1.start();
				}
			});


		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same steps, with rm2.mp3 on rightmp2.
	 */
	private void playroundmusicright2() {

		try {
			AssetFileDescriptor descriptor = getAssets().openFd("music/rm2.mp3");
			rightmp2.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			rightmp2.prepare();
			rightmp2.setLooping(true);
			rightmp2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					rightmp2.start();
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps, with rm3.mp3 on rightmp3.
	 */
	private void playroundmusicright3() {

		try {
			AssetFileDescriptor descriptor = getAssets().openFd("music/rm3.mp3");
			rightmp3.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			rightmp3.prepare();
			rightmp3.setLooping(true);
			rightmp3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					rightmp3.start();
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void showratedialog() {

		new AlertDialog.Builder(MainActivity.this)
				.setTitle("Do you want to rate this application?")

				// Set Positive button
				.setPositiveButton("Never",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						})
				// Set Negative button
				.setNegativeButton("not now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						})

				// Set Neutral button
				.setNeutralButton("Rate Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								Intent i1 = new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id="
												+ getPackageName()));
								// A device with no store app has nothing to open the link with.
								try {
									startActivity(i1);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
							}
						}).show();
	}

	/*
	 * Click listener
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		// nextInt(1000) returns 0 to 999, so only 0, 1 and 2 show an ad: about 3 clicks in 1000,
		// and the ad comes before the click is handled.
		int i = new Random().nextInt(1000);
		if (i < 3)
			StartAppAd.showAd(this);

		switch (view.getId()) {

		case R.id.lr1:
			// A pad that is not playing, whether never started or paused, is reset and reloaded
			// from the start rather than resumed; a playing pad is paused. The image swap shows
			// the new state.
			if (!leftmp1.isPlaying()) {
				leftmp1.reset();
				playroundmusic1();
				lr1.setImageDrawable(getResources().getDrawable(
						R.drawable.roundgray));
			} else {
				leftmp1.pause();
				lr1.setImageDrawable(getResources()
						.getDrawable(R.drawable.round));
			}
			break;

		case R.id.lr2:
			if (!leftmp2.isPlaying()) {
				leftmp2.reset();
				playroundmusic2();
				lr2.setImageDrawable(getResources().getDrawable(
						R.drawable.verde2));
			} else {
				leftmp2.pause();
				lr2.setImageDrawable(getResources().getDrawable(
						R.drawable.verde));
			}
			break;

		case R.id.lr3:
			if (!leftmp3.isPlaying()) {
				leftmp3.reset();
				playroundmusic3();
				lr3.setImageDrawable(getResources().getDrawable(
						R.drawable.amarillo2));
			} else {
				leftmp3.pause();
				lr3.setImageDrawable(getResources().getDrawable(
						R.drawable.amarillo));
			}
			break;

		case R.id.rr1:
			if (!rightmp1.isPlaying()) {
				rightmp1.reset();
				playroundmusicright1();
				rr1.setImageDrawable(getResources().getDrawable(
						R.drawable.roundgray));
			} else {
				rightmp1.pause();
				rr1.setImageDrawable(getResources()
						.getDrawable(R.drawable.round));
			}
			break;

		case R.id.rr2:
			if (!rightmp2.isPlaying()) {
				rightmp2.reset();
				playroundmusicright2();
				rr2.setImageDrawable(getResources().getDrawable(
						R.drawable.verde2));
			} else {
				rightmp2.pause();
				rr2.setImageDrawable(getResources().getDrawable(
						R.drawable.verde));
			}
			break;

		case R.id.rr3:
			if (!rightmp3.isPlaying()) {
				rightmp3.reset();
				playroundmusicright3();
				rr3.setImageDrawable(getResources().getDrawable(
						R.drawable.amarillo2));
			} else {
				rightmp3.pause();
				rr3.setImageDrawable(getResources().getDrawable(
						R.drawable.amarillo));
			}
			break;

		case R.id.lplay:
			// Pausing clears the disk animation and always shows an ad. Starting resets the
			// player, reloads the current loop from the beginning and spins the disk.
			if (leftdiskmp.isPlaying()) {
				leftdiskmp.pause();
				lplay.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_action_play));
				leftdisk.setAnimation(null);

				StartAppAd.showAd(this);
			} else {
				leftdiskmp.reset();
				playleftdisk("drums" + MusicLoopClass.leftloop + ".mp3");
				lplay.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_action_pause));
				leftdisk.startAnimation(anim);
			}
			break;

		case R.id.lsync:
			// Flipping sync on a playing deck restarts its loop, so playleftdisk adds or leaves
			// out setLooping under the new flag; reset() puts looping back to off first. A stopped
			// deck picks up the flag on its next start.
			isleftsync = (!isleftsync);
			if (leftdiskmp.isPlaying()) {
				leftdiskmp.reset();
				playleftdisk("drums" + MusicLoopClass.leftloop + ".mp3");
			}
			// The dark blue background marks sync on, and plain blue marks it off.
			if (isleftsync) {
				lsync.setBackgroundColor(getResources()
						.getColor(R.color.darkblue));

			} else {
				lsync.setBackgroundColor(getResources().getColor(R.color.blue));
			}

			break;

		case R.id.lplayarrow1:
			leftdiskmp.reset();
			// Steps back through 1 to 4 with wraparound: from "1" the value 0 becomes "4", and
			// from "3" it becomes "2". leftloop must hold a numeric string, or parseInt throws
			// NumberFormatException. The new loop always starts playing, even if the deck was
			// paused.
			int previousleft = Integer.parseInt(MusicLoopClass.leftloop);
			previousleft--;
			if (previousleft == 0) {
				MusicLoopClass.leftloop = "4";
			} else {
				MusicLoopClass.leftloop = String.valueOf(previousleft);
			}
			lplaytext.setText("Drums A" + MusicLoopClass.leftloop);
			playleftdisk("drums" + MusicLoopClass.leftloop + ".mp3");
			lplay.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_action_pause));
			leftdisk.startAnimation(anim);
			break;

		case R.id.lplayarrow2:
			leftdiskmp.reset();
			// Forward step: "4" becomes 5 and wraps to "1", and any other value goes up by one.
			int nextleft = Integer.parseInt(MusicLoopClass.leftloop);
			nextleft++;
			if (nextleft == 5) {
				MusicLoopClass.leftloop = "1";
			} else {
				MusicLoopClass.leftloop = String.valueOf(nextleft);
			}
			lplaytext.setText("Drums A" + MusicLoopClass.leftloop);
			playleftdisk("drums" + MusicLoopClass.leftloop + ".mp3");
			lplay.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_action_pause));
			leftdisk.startAnimation(anim);
			break;

		// The right deck uses the same 1 to 4 cycle but loads files named "music<n>.mp3", such as
		// "music4.mp3", while its label reads "Drums B<n>".
		case R.id.rplayarrow1:
			rightdiskmp.reset();
			int previousright = Integer.parseInt(MusicLoopClass.rightloop);
			previousright--;
			if (previousright == 0) {
				MusicLoopClass.rightloop = "4";
			} else {
				MusicLoopClass.rightloop = String.valueOf(previousright);
			}
			rplaytext.setText("Drums B" + MusicLoopClass.rightloop);
			playrightdisk("music" + MusicLoopClass.rightloop + ".mp3");
			rplay.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_action_pause));
			rightdisk.startAnimation(anim);
			break;

		case R.id.rplayarrow2:
			rightdiskmp.reset();
			int nextright = Integer.parseInt(MusicLoopClass.rightloop);
			nextright++;
			if (nextright == 5) {
				MusicLoopClass.rightloop = "1";
			} else {
				MusicLoopClass.rightloop = String.valueOf(nextright);
			}
			rplaytext.setText("Drums B" + MusicLoopClass.rightloop);
			playrightdisk("music" + MusicLoopClass.rightloop + ".mp3");
			rplay.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_action_pause));
			rightdisk.startAnimation(anim);
			break;

		case R.id.rsync:
			// Same sync toggle as the left deck, applied to rightdiskmp and the rsync button.
			isrightsync = !isrightsync;
			if (rightdiskmp.isPlaying()) {
				rightdiskmp.reset();
				playrightdisk("music" + MusicLoopClass.rightloop + ".mp3");
			}
			if (isrightsync) {
				rsync.setBackgroundColor(getResources().getColor(
						R.color.darkblue));

			} else {
				rsync.setBackgroundColor(getResources().getColor(R.color.blue));
			}
			break;

		case R.id.rplay:

			// Same play/pause toggle as lplay, applied to the right deck.
			if (rightdiskmp.isPlaying()) {
				rightdiskmp.pause();
				rplay.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_action_play));
				rightdisk.setAnimation(null);
				StartAppAd.showAd(this);

			} else {
				rightdiskmp.reset();
				playrightdisk("music" + MusicLoopClass.rightloop + ".mp3");
				rplay.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_action_pause));
				rightdisk.startAnimation(anim);

			}

			break;
		}

	}

	/*
	 * oncreate method
	 */

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every view id looked up below, because each view is used without
		// a null check.
		setContentView(R.layout.menudrawer);
		// The ad SDK is initialised here, before any showAd call in this activity can run.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		// A pulsing scale from full size to 90% around the view centre, 300 ms each way, reversing
		// and repeating forever.
		animgetjson = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animgetjson.setDuration(300);
		animgetjson.setInterpolator(new LinearInterpolator());
		animgetjson.setRepeatCount(Animation.INFINITE);
		animgetjson.setRepeatMode(Animation.REVERSE);

		lr1 = (ImageView) findViewById(R.id.lr1);
		lr2 = (ImageView) findViewById(R.id.lr2);
		lr3 = (ImageView) findViewById(R.id.lr3);
		rr1 = (ImageView) findViewById(R.id.rr1);
		rr2 = (ImageView) findViewById(R.id.rr2);
		rr3 = (ImageView) findViewById(R.id.rr3);
		leftdisk = (ImageView) findViewById(R.id.leftdisk);
		rightdisk = (ImageView) findViewById(R.id.rightdisk);
		leftseek = (VerticalSeekBar) findViewById(R.id.leftseek);
		rightseek = (VerticalSeekBar) findViewById(R.id.rightseek);
		lplay = (ImageView) findViewById(R.id.lplay);
		lsync = (ImageView) findViewById(R.id.lsync);
		lplayarrow1 = (ImageView) findViewById(R.id.lplayarrow1);
		lplayarrow2 = (ImageView) findViewById(R.id.lplayarrow2);
		rplay = (ImageView) findViewById(R.id.rplay);

		rsync = (ImageView) findViewById(R.id.rsync);
		rplayarrow1 = (ImageView) findViewById(R.id.rplayarrow1);
		rplayarrow2 = (ImageView) findViewById(R.id.rplayarrow2);
		lplaytext = (TextView) findViewById(R.id.lplaytext);
		rplaytext = (TextView) findViewById(R.id.rplaytext);
		volseekbar = (SeekBar) findViewById(R.id.volseekbar);

		lr1.setOnClickListener(this);
		lr2.setOnClickListener(this);
		lr3.setOnClickListener(this);
		rr1.setOnClickListener(this);
		rr2.setOnClickListener(this);
		rr3.setOnClickListener(this);
		leftdisk.setOnClickListener(this);
		rightdisk.setOnClickListener(this);
		lplay.setOnClickListener(this);
		lsync.setOnClickListener(this);
		lplayarrow1.setOnClickListener(this);
		lplayarrow2.setOnClickListener(this);
		rplay.setOnClickListener(this);
		rsync.setOnClickListener(this);
		rplayarrow1.setOnClickListener(this);
		rplayarrow2.setOnClickListener(this);

		/* MediaPlayer Declarion */
		leftmp1 = new MediaPlayer();
		// All eight players are created here and released only in onDestroy, so onClick and the
		// listeners can use them without null checks.
		leftmp2 = new MediaPlayer();
		leftmp3 = new MediaPlayer();
		leftdiskmp = new MediaPlayer();

		rightmp1 = new MediaPlayer();
		rightmp2 = new MediaPlayer();
		rightmp3 = new MediaPlayer();
		rightdiskmp = new MediaPlayer();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.navdrawer);
		menubt = (ImageView) findViewById(R.id.menubt);
		menubt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Gravity.START opens the drawer from the layout's leading edge, which is the left
				// in left-to-right languages.
				mDrawerLayout.openDrawer(Gravity.START);

			}
		});

		// Row order matters: positions 0 and 1 in the click switch below map to these two labels.
		ArrayAdapter<String> itemlistmaster = new ArrayAdapter<String>(this,
				R.layout.menulisttext, android.R.id.text1, new String[] {
				"More Apps", "Rate Now "});
		mDrawerList.setAdapter(itemlistmaster);

		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int pos,
									long id) {

				// "More Apps" shows an ad and leaves the drawer open; "Rate Now " shows the rate
				// dialog and closes the drawer.
				switch (pos) {

				case 0:
					StartAppAd.showAd(MainActivity.this);
					break;

				case 1:
					showratedialog();
					mDrawerLayout.closeDrawer(Gravity.START);

					break;

				}

			}
		});
		/*-- anim Declartion --*/
		anim = new RotateAnimation(0, 350, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// The disk spin turns 0 to 350 degrees about the view centre every 700 ms and restarts
		// from 0 forever, with a linear rate so the speed stays even.
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(700);

		/*-----------------Left SeekBar ---------*/
		leftseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				// A progress of 75 sets the left deck to 0.75 on both channels. The crossfader
				// also sets this player's volume, so whichever control was moved last decides it.
				float vol = (float) progress / 100;
				leftdiskmp.setVolume(vol, vol);

			}
		});

		/*-----------------Right SeekBar ---------*/

		rightseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				// Same mapping for the right deck: progress divided by 100, set on both channels
				// of rightdiskmp.
				float vol = (float) progress / 100;
				rightdiskmp.setVolume(vol, vol);

			}
		});

		volseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				if (cvol == progress) {
					lvol = 0.5f;
					rvol = 0.5f;
				}
				// The left deck gets (100 - progress) / 100 and the right deck gets progress /
				// 100. A progress of 30 gives left 0.7 and right 0.3, and 50 gives 0.5 each.
				lvol = (float) (100 - progress) / 100;
				rvol = (float) progress / 100;
				leftdiskmp.setVolume(lvol, lvol);
				rightdiskmp.setVolume(rvol, rvol);

			}
		});

		// This listener fires only when a non-looping left loop ends, which means sync is off. It
		// then advances to the next loop number, with 4 wrapping to 1, updates the label and
		// starts that loop, so an unsynced deck plays 1, 2, 3, 4, 1 and so on in turn.
		leftdiskmp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (!isleftsync) {
					leftdiskmp.reset();
					int nextleft = Integer.parseInt(MusicLoopClass.leftloop);
					nextleft++;
					if (nextleft == 5) {
						MusicLoopClass.leftloop = "1";
					} else {
						MusicLoopClass.leftloop = String.valueOf(nextleft);
					}
					lplaytext.setText("Drums A" + MusicLoopClass.leftloop);
					playleftdisk("drums" + MusicLoopClass.leftloop + ".mp3");
				}
			}

		});

		// Same advance chain for the right deck, loading music<n>.mp3 files and updating the
		// "Drums B" label.
		rightdiskmp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (!isrightsync) {
					rightdiskmp.reset();
					int nextright = Integer.parseInt(MusicLoopClass.rightloop);
					nextright++;
					if (nextright == 5) {
						MusicLoopClass.rightloop = "1";
					} else {
						MusicLoopClass.rightloop = String.valueOf(nextright);
					}
					rplaytext.setText("Drums B" + MusicLoopClass.rightloop);
					playrightdisk("music" + MusicLoopClass.rightloop + ".mp3");
				}

			}
		});
	}

	/**
	 * These lifecycle overrides only pass the call through to Activity.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// The eight players hold native decoders, and a looping one would play on without a
		// screen, so all are released with the activity.
		for (MediaPlayer player : new MediaPlayer[] { leftmp1, leftmp2, leftmp3, leftdiskmp,
				rightmp1, rightmp2, rightmp3, rightdiskmp }) {
			player.release();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back press starts a GetJson task bound to this activity. super.onBackPressed is not
		// called, so the activity does not finish here.
		new GetJson(MainActivity.this).execute();
	}

}
