/*
 * Exercises VideoPlayerActivity and RecordDao under Robolectric. play builds a host activity and
 * lets VideoPlayerActivity.start build its intent, then launches the player from that started
 * intent, so each test goes through the extras a caller would pass. Files are real empty files in
 * the app's files directory, and history rows are inserted through RecordDao before playing.
 */
package com.letv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.letv.player.record.engine.RecordDao;
import com.letv.player.videoplayer.LetvVideoView;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.player.videoplayer2.entity.Media;
import com.letv.smartControl.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under the player and the play history: what the player refuses, where it resumes,
 * what it does not record, and what the history does with rows it does not hold.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

	private static VideoPlayerActivity play(String location, boolean fromStart) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		VideoPlayerActivity.start(host, location, "t", fromStart);
		// The intent is taken from the host's started activities, so its extras are exactly the
		// ones start wrote.
		return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	private static LetvVideoView video(VideoPlayerActivity act) {
		return act.findViewById(R.id.vv);
	}

	@Test
	public void missingLocalFileIsRefused() {
		// A path with no file behind it finishes the player at once and shows the error toast.
		VideoPlayerActivity act = play("/sdcard/none.mp4", false);
		assertTrue(act.isFinishing());
		assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumeRules() throws Exception {
		RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
		File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mp4");
		clip.createNewFile();
		File done = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.mp4");
		done.createNewFile();
		// clip is saved halfway, 30000 of 60000, and done at its end, 60000 of 60000, so the two
		// resume cases differ only in the saved position.
		dao.insertLocateMedia(new Media(clip.getPath(), 30000, 60000, 0, null, 0, "a"));
		dao.insertLocateMedia(new Media(done.getPath(), 60000, 60000, 0, null, 0, "b"));

		// Asked to start from the beginning: no seek to the saved position.
		assertEquals(0, video(play(clip.getPath(), true)).getCurrentPosition());
		// Watched to the end: starts again from 0.
		assertEquals(0, video(play(done.getPath(), false)).getCurrentPosition());
		// The watched-to-end case restarts from 0 and shows a toast saying so.
		assertEquals("选择从头播放", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fileManagerOpenIsNotRecorded() throws Exception {
		File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fm.mp4");
		clip.createNewFile();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip));
		view.setClass(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
		ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, view).setup();
		VideoPlayerActivity act = controller.get();
		// Duration and prepare are set by hand because Robolectric does not prepare media; the
		// seek to 20000 gives a position that leaving the player could save.
		shadowOf(video(act)).setDuration(60000);
		shadowOf(video(act)).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
		video(act).seekTo(20000);
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy(); // leaving would save the position of a list entry
		// A plain ACTION_VIEW file URI with no extras counts as a file-manager open, so no history
		// row may exist for its path after the player is destroyed.
		assertNull(new RecordDao(act).getMedia(clip.getPath()));
	}

	@Test
	public void historyIgnoresUnknownRows() {
		RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
		// An empty path finds no row, and updating a row that is not in the table does not insert
		// it.
		assertNull(dao.getMedia(""));
		dao.updataMedia(new Media("/x/unknown.mp4", 1, 2, 0, null, 0, "u"));
		assertTrue(dao.findAll().isEmpty());
	}
}
