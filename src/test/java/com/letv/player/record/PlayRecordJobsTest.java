package com.letv.player.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import android.support.v4.app.Fragment;

import com.letv.player.record.engine.RecordDao;
import com.letv.player.record.fragment.PlayRecordFragment;
import com.letv.player.record.fragment.PlayRecordFragment_hull;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.player.videoplayer2.entity.Media;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The play-record job: the menu's "play record" lists the history newest first, a tap plays the
 * entry, edit mode selects and deletes, and a changed record refreshes the list without doubling
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordJobsTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void historyListsNewestFirstPlaysAndDeletes() throws Exception {
		RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
		File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
		clip.createNewFile();
		dao.insertLocateMedia(new Media(clip.getPath(), 1000, 60000, 0, null, 0, "oldest"));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
		dao.insertLocateMedia(new Media("http://127.0.0.1/media/v1002.mp4", 2000, 60000, 0, null, 0, "middle"));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
		dao.insertLocateMedia(new Media("/no/such/file.mp4", 3000, 60000, 0, null, 0, "newest"));

		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		act.findViewById(R.id.menu_play_record).performClick(); // as the side menu does
		idle();
		Fragment hull = act.getCurrentFragment();
		assertTrue(hull instanceof PlayRecordFragment_hull);
		PlayRecordFragment list = (PlayRecordFragment) hull.getChildFragmentManager()
				.findFragmentByTag(PlayRecordFragment.class.getSimpleName());
		assertNotNull(list);
		ListView rows = list.getView().findViewById(R.id.listview);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("newest", ((Media) rows.getAdapter().getItem(0)).getmTitle());
		assertEquals("oldest", ((Media) rows.getAdapter().getItem(2)).getmTitle());

		// A tap on the local file plays it in the player.
		rows.performItemClick(null, 2, 2);
		Intent play = shadowOf(act).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(clip.getPath(), play.getStringExtra("itemLocation"));

		// An updated record reloads the list in place.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
		dao.updataMedia(new Media(clip.getPath(), 5000, 60000, 0, null, 0, "oldest"));
		idle();
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("oldest", ((Media) rows.getAdapter().getItem(0)).getmTitle());

		// Edit mode: select the first two, delete, and they are gone from the list and the history.
		list.getView().findViewById(R.id.btn_del).performClick();
		rows.performItemClick(null, 0, 0);
		rows.performItemClick(null, 1, 1);
		list.getView().findViewById(R.id.deletperform).performClick();
		idle();
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(1, dao.findAll().size());
		assertEquals("middle", dao.findAll().get(0).getmTitle());
		list.getView().findViewById(R.id.btnCancle).performClick();
		assertEquals(PlayRecordFragment.EditorState.EDITOREND, PlayRecordFragment.editorState);
	}
}
