/*
 * Drives the play-record screen end to end under Robolectric: records are written through
 * RecordDao, the launcher activity is built, and the side-menu item is clicked to open the record
 * list. Both tests reach the list the same way. They go through the hull fragment's child fragment
 * manager, under the tag of PlayRecordFragment's simple name, then read rows from its ListView
 * adapter. Main-looper idling after each click or DAO change lets posted work, such as fragment
 * transactions and list reloads, run before the assertions.
 */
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

	/**
	 * Runs every task already queued on the paused main looper; Robolectric does not run posted
	 * work until asked, so clicks and DAO changes only show in the views after this.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void historyListsNewestFirstPlaysAndDeletes() throws Exception {
		// Records are written before the activity starts, so the list's first load already holds
		// all three.
		RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
		// The file is created so that the oldest entry points to a file that exists, while the
		// newest points to a path that does not.
		File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
		clip.createNewFile();
		dao.insertLocateMedia(new Media(clip.getPath(), 1000, 60000, 0, null, 0, "oldest"));
		// The clock is moved one second between inserts so the three records are separated in
		// time, which the newest-first order asserted below depends on.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
		dao.insertLocateMedia(new Media("http://127.0.0.1/media/v1002.mp4", 2000, 60000, 0, null, 0, "middle"));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
		dao.insertLocateMedia(new Media("/no/such/file.mp4", 3000, 60000, 0, null, 0, "newest"));

		// setup() runs create, start, resume and visible, so the activity's views exist before the
		// menu item is clicked.
		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		act.findViewById(R.id.menu_play_record).performClick(); // as the side menu does
		idle();
		// getCurrentFragment returns the hull, and the list lives inside it as a child fragment,
		// which is why the lookup goes through getChildFragmentManager.
		Fragment hull = act.getCurrentFragment();
		assertTrue(hull instanceof PlayRecordFragment_hull);
		PlayRecordFragment list = (PlayRecordFragment) hull.getChildFragmentManager()
				.findFragmentByTag(PlayRecordFragment.class.getSimpleName());
		assertNotNull(list);
		ListView rows = list.getView().findViewById(R.id.listview);
		// Three rows for three inserts shows no row is doubled; "newest" at 0 and "oldest" at 2 is
		// the newest-first order.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("newest", ((Media) rows.getAdapter().getItem(0)).getmTitle());
		assertEquals("oldest", ((Media) rows.getAdapter().getItem(2)).getmTitle());

		// A tap on the local file plays it in the player.
		rows.performItemClick(null, 2, 2);
		// The tap on position 2 hits the oldest row, the only local file that exists, and it must
		// start VideoPlayerActivity with the file's path in the "itemLocation" extra.
		Intent play = shadowOf(act).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(clip.getPath(), play.getStringExtra("itemLocation"));

		// An updated record reloads the list in place.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
		// Updating the oldest record after another one-second step makes it the most recent, so
		// after the reload it should move to row 0 while the count stays 3.
		dao.updataMedia(new Media(clip.getPath(), 5000, 60000, 0, null, 0, "oldest"));
		idle();
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("oldest", ((Media) rows.getAdapter().getItem(0)).getmTitle());

		// Edit mode: select the first two, delete, and they are gone from the list and the history.
		list.getView().findViewById(R.id.btn_del).performClick();
		// Once btn_del has switched to edit mode, item clicks select rows instead of playing them;
		// rows 0 and 1 are now "oldest" (just updated) and "newest".
		rows.performItemClick(null, 0, 0);
		rows.performItemClick(null, 1, 1);
		list.getView().findViewById(R.id.deletperform).performClick();
		idle();
		assertEquals(1, rows.getAdapter().getCount());
		// Only "middle" is left both in the adapter and in the DAO, so the deletion reached the
		// stored history and not just the view.
		assertEquals(1, dao.findAll().size());
		assertEquals("middle", dao.findAll().get(0).getmTitle());
		list.getView().findViewById(R.id.btnCancle).performClick();
		// editorState is a static field, so leaving edit mode is checked on the class-wide state,
		// not on the fragment instance.
		assertEquals(PlayRecordFragment.EditorState.EDITOREND, PlayRecordFragment.editorState);
	}

	@Test
	public void webRecordsPlayByKindAndMissingFileIsSaid() throws Exception {
		// The web server and the phone's network are set up first because the flv record is
		// resolved over the network before it plays.
		standin.WebServer.start();
		start.Phone.setUp(RuntimeEnvironment.getApplication()); // on Wi-Fi
		RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
		// Three kinds of record: a missing local file, a plain web page, and a page marked by the
		// extra true argument as flv.
		dao.insertLocateMedia(new Media("/no/such/file.mp4", 3000, 60000, 0, null, 0, "gone"));
		dao.insertLocateMedia(new Media("http://www.video-portal.example/ptv/vplay/20012.html", 0, 0, 0, null, 0, "page"));
		dao.insertLocateMedia(new Media("http://www.video-portal.example/ptv/vplay/20011.html", 0, 0, 0, null, 0, "flv", true));
		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		act.findViewById(R.id.menu_play_record).performClick();
		idle();
		PlayRecordFragment list = (PlayRecordFragment) act.getCurrentFragment().getChildFragmentManager()
				.findFragmentByTag(PlayRecordFragment.class.getSimpleName());
		ListView rows = list.getView().findViewById(R.id.listview);
		// Rows are found by title rather than by position because this test does not fix their
		// order; 0, 1 and 2 map to "gone", "page" and "flv", and every row with that title is
		// clicked.
		java.util.function.IntConsumer tap = title -> {
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				if (((Media) rows.getAdapter().getItem(i)).getmTitle().equals(title == 0 ? "gone" : title == 1 ? "page" : "flv")) {
					rows.performItemClick(null, i, i);
				}
			}
		};

		tap.accept(0); // a local file that is gone is said, not played
		// A missing file only raises the file_not_exist toast and starts nothing.
		assertEquals(act.getString(R.string.file_not_exist), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		tap.accept(1); // a web page opens in the browser
		Intent page = shadowOf(act).getNextStartedActivity();
		// A page record opens WebBrowser with the record's address in the "playurl" extra.
		assertEquals(com.letv.remotecontrol.widget.WebBrowser.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.video-portal.example/ptv/vplay/20012.html", page.getStringExtra("playurl"));
		tap.accept(2); // an flv page is resolved and played in the player
		Intent play = null;
		// The flv address is resolved off the main thread, so the loop polls for up to 200 rounds
		// of idle plus 50 ms sleep, about ten seconds. It reads the application's shadow, which
		// records starts made through any context.
		for (int i = 0; i < 200 && (play = shadowOf(act.getApplication()).getNextStartedActivity()) == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		// The location must begin with WebServer.MEDIA, so the player received the address served
		// by the web server and not the page's address.
		assertTrue(play.getStringExtra("itemLocation").startsWith(standin.WebServer.MEDIA));
	}
}
