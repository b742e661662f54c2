/*
 * Runs the local-media pages end to end under Robolectric, with PhoneLibrary's media store and
 * TvStandIn as the phone's and the TV's sides. Each test adds files to the library, opens the
 * local menu and finds the tab pages by their pager tags. It taps items and builds whichever
 * activity the app started. Pushes are checked through tvFetched, which needs the TV to play the
 * file's URL on port 8888 of the phone and to have read every byte of it. The screen field holds
 * the one built activity; open fills it, next replaces it, and closeScreen destroys whatever is
 * left.
 */
package com.letv.remotecontrol.fragments.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.daldenia.music.ImagePushCtrlActivity;
import cn.com.daldenia.music.VideoPushCtrlActivity;

import com.letv.player.musicplayer.MusicPlayerActivity;
import com.letv.player.musicplayer.ServiceManager;
import com.letv.player.musicplayer.entity.MusicData;
import com.letv.player.videoplayer.LetvVideoView;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.JobsBase;
import com.letv.remotecontrol.fragments.act.DeviceFind_Act;
import com.letv.remotecontrol.util.LocPicUtils;
import com.letv.smartControl.R;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.PhoneLibrary;
import standin.TvStandIn;

/**
 * The local media jobs (menu "local"): the phone's pictures, music and videos listed from its media
 * store, played on the phone, pushed to the TV through the phone's media server (the TV fetches
 * each pushed file), and the push controls.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaJobsTest extends JobsBase {

	/**
	 * The activity built by open, or null; open overwrites it, so the previous screen must already
	 * be destroyed, as next does.
	 */
	private ActivityController<?> screen;

	@Before
	public void phoneMedia() throws Exception {
		// Runs before each test, ahead of the PhoneLibrary picture, song and video calls the tests
		// make before opening the local menu.
		PhoneLibrary.install();
	}

	@After
	public void closeScreen() {
		// Stays null in tests that never open an activity, and the music test nulls it after
		// destroying the screen itself, so nothing is torn down twice.
		if (screen != null) {
			screen.pause().stop().destroy();
		}
	}

	/** The page of the local tabs at position (0 pictures, 1 music, 2 videos). */
	private Fragment page(int position) {
		// The local tabs fragment lives in the parent manager under its simple class name; its
		// pages live in its child manager.
		Fragment locate = act.getCurrentFragment().getFragmentManagerInParnent()
				.findFragmentByTag(Letv_locate.class.getSimpleName());
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this is
		// null until the pager has made that page, which is why callers test page(n) == null
		// inside their waits.
		return locate.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.locate_pager + ":" + position);
	}

	private static String pushUrl(File f) {
		return "http://127.0.0.1:8888" + f.getAbsolutePath();
	}

	/** The TV was told to play f's URL on the phone, and fetched the whole file from it. */
	private static void tvFetched(File f) {
		// Both halves are needed: the URL shows the TV got the push, and the byte count, equal to
		// File.length(), shows it read the whole file from the phone.
		waitFor(() -> pushUrl(f).equals(TvStandIn.playingUrl()) && TvStandIn.fetchedBytes() == f.length());
	}

	@SuppressWarnings("unchecked")
	private <T extends android.app.Activity> T open(Class<T> cls) {
		// getNextStartedActivity takes the intent off the queue, so each started activity is
		// opened once; with nothing started it is null and the next line throws.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), started.getComponent().getClassName());
		// Built from the intent the app sent, so the activity gets its extras; setup carries it
		// through to resumed and visible.
		screen = Robolectric.buildActivity(cls, started).setup();
		return (T) screen.get();
	}

	private static void fling(ImagePushCtrlActivity pic, float fromX, float toX) {
		// Both events share the down time t; the up comes 80 ms later.
		long t = SystemClock.uptimeMillis();
		// The x velocity is ten times the distance, so 400 to 100 gives -3000 (leftward, next) and
		// 100 to 400 gives +3000 (previous); y stays at 300 with zero velocity.
		pic.onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0),
				MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, 300, 0), (toX - fromX) * 10, 0);
	}

	@Test
	public void picturesByFolderPushedAndFlippedOnTheTv() throws Exception {
		File older = PhoneLibrary.picture("DCIM/Camera", "IMG_0001.jpg", 40, 30);
		File newer = PhoneLibrary.picture("DCIM/Camera", "IMG_0002.jpg", 30, 40);
		PhoneLibrary.picture("Pictures/Screenshots", "shot.jpg", 20, 20);
		connected();
		menu(R.id.menu_locate);

		AdapterView<?> folders = (AdapterView<?>) waitForView(() -> page(0) == null ? null
				: page(0).getView().findViewById(R.id.letv_locate_listview));
		// Two folders, named by the last part of their paths, with Camera holding both camera
		// pictures.
		waitFor(() -> folders.getCount() == 2);
		LocPicUtils.MediaSet camera = (LocPicUtils.MediaSet) folders.getItemAtPosition(0);
		assertEquals("Camera", camera.mName);
		assertEquals(2, camera.size);
		assertEquals("Screenshots", ((LocPicUtils.MediaSet) folders.getItemAtPosition(1)).mName);

		// Tapping the first folder replaces the list with that folder's picture grid and title.
		folders.performItemClick(null, 0, 0);
		idle(200);
		AdapterView<?> grid = (AdapterView<?>) act.findViewById(R.id.gridview);
		assertEquals("Camera", ((TextView) act.findViewById(R.id.tv_detail_title)).getText().toString());
		assertEquals(2, grid.getCount()); // newest first
		// The first cell is the newer picture, so the viewer opens on IMG_0002.jpg.
		grid.performItemClick(null, 0, 0);

		ImagePushCtrlActivity pic = open(ImagePushCtrlActivity.class);
		assertEquals("IMG_0002.jpg", ((TextView) pic.findViewById(R.id.pic_name)).getText().toString());
		pic.findViewById(R.id.pic_push).performClick();
		tvFetched(newer);

		// Each fling both changes the shown picture and pushes it, with no further tap on the push
		// button.
		fling(pic, 400, 100); // next
		assertEquals("IMG_0001.jpg", ((TextView) pic.findViewById(R.id.pic_name)).getText().toString());
		tvFetched(older);
		fling(pic, 100, 400); // previous
		tvFetched(newer);
		fling(pic, 100, 400); // previous from the first: the last
		tvFetched(older);
		// Every push is kept in order: the tap plus three flings give four, alternating between
		// the two files.
		assertEquals(List.of(pushUrl(newer), pushUrl(older), pushUrl(newer), pushUrl(older)), TvStandIn.pushes());
	}

	private static void showsTime(TextView position) {
		// The field starts at "00:00:00"; any other text means the screen has read the TV's
		// playing time.
		waitFor(() -> !"00:00:00".equals(position.getText().toString()));
	}

	/** Drags a seek bar to progress, as the user's finger does. */
	private static void drag(SeekBar bar, int progress) {
		// Calls the listener in the order a touch does (start, change with fromUser true, stop),
		// and sets the bar's own progress too, so the listener sees 25 whether it takes the
		// argument or reads the bar.
		SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		l.onProgressChanged(bar, progress, true);
		l.onStopTrackingTouch(bar);
	}

	@Test
	public void videoListedPlayedPushedAndControlledUntilTheTvStops() throws Exception {
		// An 8400 ms clip of 64 by 48 pixels.
		File clip = PhoneLibrary.video("holiday.mp4", 8400, 64, 48);
		connected();
		menu(R.id.menu_locate);

		GridView videos = (GridView) waitForView(() -> page(2) == null ? null
				: page(2).getView().findViewById(R.id.letv_video_gridview));
		waitFor(() -> videos.getCount() == 1);
		android.view.View cell = videos.getAdapter().getView(0, null, videos);
		// 8400 ms shows as 00:08, in whole seconds.
		assertEquals("00:08", ((TextView) cell.findViewById(R.id.textview_duration)).getText().toString());
		ImageView thumb = cell.findViewById(R.id.video_item_image);
		// The thumbnail loads after the cell is made, so the test waits for a bitmap 177 pixels
		// wide.
		waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 177);

		videos.performItemClick(cell, 0, 0);
		VideoPlayerActivity player = open(VideoPlayerActivity.class);
		LetvVideoView view = player.findViewById(R.id.vv);
		assertEquals(clip.getAbsolutePath(), shadowOf(view).getVideoPath());
		// Robolectric's video view never prepares by itself: the test gives it a duration and
		// fires onPrepared, then runs the posted work so playback starts.
		shadowOf(view).setDuration(8400);
		shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.isPlaying());

		player.findViewById(R.id.push_btn).performClick();
		tvFetched(clip);
		// Pushing finishes the player and starts the control screen, possibly from another thread,
		// so next waits for both.
		VideoPushCtrlActivity ctrl = next(VideoPushCtrlActivity.class);
		assertEquals("holiday", ((TextView) ctrl.findViewById(R.id.play_name)).getText().toString());

		// the controls work once the screen shows the TV's playing time
		showsTime(ctrl.findViewById(R.id.play_start_time));
		ctrl.findViewById(R.id.play_pause).performClick();
		waitFor(() -> TvStandIn.PAUSED.equals(TvStandIn.transportState()));
		// Half a second passes between the pause press and the play press.
		idle(500);
		ctrl.findViewById(R.id.play_pause).performClick();
		waitFor(() -> TvStandIn.PLAYING.equals(TvStandIn.transportState()));
		// With the 8.4 s clip, a drag to 25 gives "seek 00:00:02"; the 6.5 s song in the music
		// test gives "seek 00:00:01" for the same drag.
		drag(ctrl.findViewById(R.id.play_seekBar), 25);
		assertTrue(TvStandIn.commands().contains("seek 00:00:02"));
		ctrl.findViewById(R.id.mute).performClick(); // shows the volume slider
		SeekBar volume = ctrl.findViewById(R.id.video_volume_seekBar);
		assertTrue(volume.isShown());
		// The slider's value reaches the TV unchanged: 64 in, 64 out.
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 64, true);
		assertEquals(64, TvStandIn.volume());

		TvStandIn.stopPlayback(); // the TV stops: the control screen closes
		waitFor(ctrl::isFinishing);
	}

	/** Closes the finishing screen; the next one the app starts (maybe from another thread), shown. */
	private <T extends android.app.Activity> T next(Class<T> cls) {
		// screen must be the finishing activity here; it is destroyed before the wait so it cannot
		// be picked up again.
		waitFor(screen.get()::isFinishing);
		screen.pause().stop().destroy();
		// peekNextStartedActivity leaves the intent queued, so open can still take it once it
		// shows up from the other thread.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return open(cls);
	}

	@Test
	public void musicListedPlayedPushedAndControlledToTheLastSong() throws Exception {
		// Songs of 6.5 s and 3.5 s.
		File walk = PhoneLibrary.song("walk.wav", "Walk", "Ann", 6500);
		File run = PhoneLibrary.song("run.wav", "Run", "Bob", 3500);
		connected();
		menu(R.id.menu_locate);

		AdapterView<?> songs = (AdapterView<?>) waitForView(() -> page(1) == null ? null
				: page(1).getView().findViewById(R.id.letv_locate_listview));
		waitFor(() -> songs.getCount() == 2);
		assertEquals("Walk", ((MusicData) songs.getItemAtPosition(0)).mMusicName);
		assertEquals("Run", ((MusicData) songs.getItemAtPosition(1)).mMusicName);
		songs.performItemClick(null, 0, 0);

		MusicPlayerActivity player = open(MusicPlayerActivity.class);
		idle(100);
		// A ServiceManager on the player reports whether the phone itself is playing.
		assertTrue(new ServiceManager(player).isPlaying()); // on the phone
		waitFor(() -> ((TextView) findText(player.getWindow().getDecorView(), "00:")).getText().toString()
				.endsWith(" / 00:06")); // the page shows walk's 6.5 s
		TextView push = (TextView) findText(player.getWindow().getDecorView(), "推送");
		// The label's measured width must fit inside the view's width less its left and right
		// padding.
		assertTrue("推送 shown whole beside the other three",
				push.getPaint().measureText("推送") <= push.getWidth() - push.getTotalPaddingLeft() - push.getTotalPaddingRight());
		push.performClick();
		tvFetched(walk);
		// As with video, the push finishes the player and the control screen is started in its
		// place.
		VideoPushCtrlActivity ctrl = next(VideoPushCtrlActivity.class);
		assertEquals("Walk", ((TextView) ctrl.findViewById(R.id.music_name)).getText().toString());

		showsTime(ctrl.findViewById(R.id.music_start_time));
		ctrl.findViewById(R.id.music_play).performClick();
		waitFor(() -> TvStandIn.PAUSED.equals(TvStandIn.transportState()));
		idle(500);
		ctrl.findViewById(R.id.music_play).performClick();
		waitFor(() -> TvStandIn.PLAYING.equals(TvStandIn.transportState()));
		drag(ctrl.findViewById(R.id.music_seekBar), 25);
		// 25 on the bar over the 6.5 s song gives one second.
		assertTrue(TvStandIn.commands().contains("seek 00:00:01"));
		ctrl.findViewById(R.id.music_mute).performClick(); // shows the volume slider
		SeekBar volume = ctrl.findViewById(R.id.music_volume);
		assertTrue(volume.isShown());
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 40, true);
		assertEquals(40, TvStandIn.volume());

		// at the end of the song the TV goes on with the next one, and stops after the last
		ctrl = next(VideoPushCtrlActivity.class);
		tvFetched(run);
		assertEquals("Run", ((TextView) ctrl.findViewById(R.id.music_name)).getText().toString());
		// run is the last song, so its control screen finishes with no successor.
		waitFor(ctrl::isFinishing);
		screen.pause().stop().destroy();
		// Destroyed here already, so it is nulled for closeScreen.
		screen = null;
		// A second passes so that any further screen the app started would show up before the
		// final checks.
		idle(1000);
		assertEquals(List.of(pushUrl(walk), pushUrl(run)), TvStandIn.pushes());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void withoutATvPushAsksForOneAndEmptyKindsSayNoFiles() throws Exception {
		File clip = PhoneLibrary.video("clip.mp4", 5000, 32, 24);
		// connected() is not called, so no TV is chosen.
		startApp(); // no TV chosen yet
		menu(R.id.menu_locate);
		waitFor(() -> page(2) != null && ((AdapterView<?>) page(2).getView().findViewById(R.id.letv_video_gridview))
				.getCount() == 1);
		// Only a video was added, so the pictures and music pages must both show their no-file
		// view.
		for (int kind = 0; kind < 2; kind++) { // no pictures, no music
			android.view.View noFiles = page(kind).getView().findViewById(R.id.rl_noFile);
			waitFor(() -> noFiles.getVisibility() == android.view.View.VISIBLE);
		}

		((AdapterView<?>) page(2).getView().findViewById(R.id.letv_video_gridview)).performItemClick(null, 0, 0);
		VideoPlayerActivity player = open(VideoPlayerActivity.class);
		LetvVideoView view = player.findViewById(R.id.vv);
		shadowOf(view).setDuration(5000);
		shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
		// The player is prepared the same way as in the video test before the push is tried.
		idle(100);
		player.findViewById(R.id.push_btn).performClick();
		idle(300);
		assertEquals("推送失败", ShadowToast.getTextOfLatestToast());
		// With no TV, the push fails with a toast and the device finder is started instead.
		Intent finder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DeviceFind_Act.class.getName(), finder.getComponent().getClassName());
		// Nothing reached the TV, and the phone's playback was not disturbed.
		assertTrue(TvStandIn.pushes().isEmpty());
		assertEquals(clip.getAbsolutePath(), shadowOf(view).getVideoPath()); // still playing on the phone
		assertTrue(view.isPlaying());
	}
}
