/*
 * Opens VideoPlayerActivity the way the lists do, through VideoPlayerActivity3.startActivity from
 * a plain host activity. It then fakes preparation by calling the prepared listener that
 * LetvVideoView handed to ShadowVideoView. Each test goes through open, then prepare, then drives
 * the activity with clicks, the seek bar listener, synthetic taps and lifecycle steps. It checks
 * video positions, overlay visibility, the stream volume and what RecordDao stored.
 */
package com.letv.player.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.letv.player.record.engine.RecordDao;
import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.player.videoplayer2.entity.Media;
import com.letv.smartControl.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The video player job: opened as the lists open it (VideoPlayerActivity3), its controls act on
 * the video view, a tap-shown controller hides again, and leaving stores the position that the
 * next opening resumes from.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobsTest {

	/**
	 * The same URL serves as the video path and as the RecordDao key that the last test reads
	 * back.
	 */
	static final String URL = "http://127.0.0.1/media/v1001.mp4";

	private ActivityController<VideoPlayerActivity> open(String url) {
		// The lists open the player from their activity.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The title assertion later expects "Clip 第3集", so the activity turns the "_3" suffix of
		// this name into an episode label.
		VideoPlayerActivity3.startActivity(host, url, "Clip_3");
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
		// setup() takes the activity through create, start and resume with exactly the intent the
		// lists sent.
		return Robolectric.buildActivity(VideoPlayerActivity.class, started).setup();
	}

	private static LetvVideoView prepare(VideoPlayerActivity act, int durationMs) {
		LetvVideoView vv = act.findViewById(R.id.vv);
		ShadowVideoView video = shadowOf(vv);
		// The duration is set before preparing because the seek bar's maximum, asserted as 60000,
		// is taken from it.
		video.setDuration(durationMs);
		// This runs LetvVideoView's wrapper: it installs its seek, buffering and size listeners on
		// the fresh player, reads its size of 0x0 (no change from the initial fields), then calls
		// the activity's own listener.
		video.getOnPreparedListener().onPrepared(new MediaPlayer());
		// Idling lets anything the prepared callback posted to the main looper run before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return vv;
	}

	private static void tap(VideoPlayerActivity act) {
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point, so the activity sees a tap rather than a
		// drag.
		act.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		act.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 300, 0));
	}

	@Test
	public void controlsActOnVideoAndHideAgain() {
		VideoPlayerActivity act = open(URL).get();
		LetvVideoView video = prepare(act, 60000);
		assertEquals(URL, shadowOf(video).getVideoPath());
		assertEquals("Clip 第3集", ((android.widget.TextView) act.findViewById(R.id.player_overlay_title)).getText().toString());
		assertTrue(video.isPlaying());

		act.findViewById(R.id.player_overlay_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(video.isPlaying());

		// Each skip is 10 s. Forward from 5000 gives 15000; two steps back give 5000, then -5000,
		// which is clamped to 0.
		video.seekTo(5000);
		act.findViewById(R.id.player_overlay_forward).performClick();
		assertEquals(15000, video.getCurrentPosition());
		act.findViewById(R.id.player_overlay_backward).performClick();
		act.findViewById(R.id.player_overlay_backward).performClick();
		assertEquals(0, video.getCurrentPosition()); // clamped at the start

		SeekBar bar = act.findViewById(R.id.player_overlay_seekbar);
		assertEquals(60000, bar.getMax());
		// setProgress with false notifies no one, so the listener is called directly with fromUser
		// true, as a drag would call it.
		bar.setProgress(30000, false);
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
		assertEquals(30000, video.getCurrentPosition());

		View header = act.findViewById(R.id.player_overlay_header);
		assertEquals(View.INVISIBLE, header.getVisibility());
		tap(act);
		assertEquals(View.VISIBLE, header.getVisibility());
		// 16 s of looper time passes the controller's hide delay, so the header that the tap
		// showed is hidden again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals(View.INVISIBLE, header.getVisibility());
	}

	@Test
	public void aVideoSizeChangeAfterPreparingIsKept() {
		LetvVideoView video = open(URL).get().findViewById(R.id.vv);
		MediaPlayer player = new MediaPlayer();
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		// MediaPlayer has no getter for this listener, so reflection reads the one LetvVideoView
		// set in onPrepared. 640x360 differs from 0x0, so videoSizeChanged stores it.
		MediaPlayer.OnVideoSizeChangedListener sizes = ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
		sizes.onVideoSizeChanged(player, 640, 360); // e.g. a stream that switches to another rate
		assertEquals(640, video.getVideoWidth());
		assertEquals(360, video.getVideoHeight());
	}

	@Test
	public void volumePopupSetsVolumeAndLockHoldsControls() {
		VideoPlayerActivity act = open(URL).get();
		prepare(act, 60000);
		android.media.AudioManager audio = (android.media.AudioManager) act.getSystemService(android.content.Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
		act.findViewById(R.id.player_overlay_volume).performClick();
		View popup = act.findViewById(R.id.option_overlay1);
		assertEquals(View.VISIBLE, popup.getVisibility());
		View bar = act.findViewById(R.id.sb_popup_volume);
		// The decor is measured and laid out at 800x480 so the volume bar has real bounds for the
		// touch to land in.
		act.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		act.getWindow().getDecorView().layout(0, 0, 800, 480);
		long t = SystemClock.uptimeMillis();
		// A touch at y = 0 must give the maximum volume, so the bar runs from loud at its top to
		// quiet at its bottom.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0)); // the top: loudest
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 0, 0));
		assertEquals(max, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
		act.findViewById(R.id.player_overlay_volume).performClick();
		assertEquals(View.INVISIBLE, popup.getVisibility());

		// locked: the controls stay hidden, a tap only shows or hides the lock
		tap(act);
		act.findViewById(R.id.lock_overlay_button).performClick();
		View header = act.findViewById(R.id.player_overlay_header);
		View lock = act.findViewById(R.id.lock_overlay_button);
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertFalse(act.findViewById(R.id.player_overlay_seekbar).isEnabled());
		// Each tap while locked toggles only the lock button; if it ended hidden, one more tap
		// brings it back so it can be clicked to unlock.
		int shown = lock.getVisibility();
		tap(act);
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertTrue(lock.getVisibility() != shown);
		if (lock.getVisibility() != View.VISIBLE) {
			tap(act);
		}
		lock.performClick();
		assertTrue(act.findViewById(R.id.player_overlay_seekbar).isEnabled());
		tap(act);
		assertEquals(View.VISIBLE, header.getVisibility());
	}

	@Test
	public void skipAfterPauseAndResumeStartsFromLivePosition() {
		ActivityController<VideoPlayerActivity> ctl = open(URL);
		LetvVideoView video = prepare(ctl.get(), 60000);
		video.seekTo(5000);
		// After pause and resume, forward from 20000 must give 30000. A skip based on the 5000
		// held before the pause would give 15000 instead.
		ctl.pause().resume(); // e.g. the screen turned off and on
		video.seekTo(20000);
		ctl.get().findViewById(R.id.player_overlay_forward).performClick();
		assertEquals(30000, video.getCurrentPosition());
	}

	@Test
	public void leavingSavesPositionThatResumeReads() {
		ActivityController<VideoPlayerActivity> first = open(URL);
		LetvVideoView video = prepare(first.get(), 60000);
		video.seekTo(42000);
		// The full teardown is what writes the record; the seekTo to 42000 must be the value
		// stored.
		first.pause().stop().destroy();

		Media saved = new RecordDao(RuntimeEnvironment.getApplication()).getMedia(URL);
		assertNotNull(saved);
		assertEquals(42000, saved.getmTime());
		assertEquals(60000, saved.getmLength());

		VideoPlayerActivity again = open(URL).get();
		LetvVideoView resumed = again.findViewById(R.id.vv);
		// No prepare call here: the saved 42000 is applied during setup alone.
		assertEquals(42000, resumed.getCurrentPosition());
	}
}
