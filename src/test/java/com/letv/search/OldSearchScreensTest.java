/*
 * Launches the older online-video activities one by one with Robolectric, after phone starts
 * WebServer and Wi-Fi, and follows each from its data to the next screen it starts. swipe feeds a
 * three-event horizontal drag to any touch consumer, so the same helper drives MainActivity's
 * flipper and the recommendation banner. detail builds the intent a detail screen expects. Two
 * tests end with finish because those activities run a page-turning thread that would otherwise
 * outlive the test.
 */
package com.letv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ViewFlipper;

import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.JobHost;
import com.letv.smartControl.R;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebServer;

/** The older online-video screens, each launched by its intent, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldSearchScreensTest {

	@Before
	public void phone() throws Exception {
		JobHost.startWeb();
		JobHost.phoneOnWifi();
	}

	/** A finger from x0 to x1 within 100 ms, its events handed to touch. */
	private static void swipe(Consumer<MotionEvent> touch, float x0, float x1) {
		// All three events share one down time, and their event times are 0, 50 and 100 ms after
		// it. The move sits at the midpoint, so 400 to 100 passes through 250. y stays 50, so the
		// drag is purely horizontal.
		long t = SystemClock.uptimeMillis();
		touch.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 50, 0));
		touch.accept(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 50, 0));
		touch.accept(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 50, 0));
	}

	private static Intent detail(Class<?> cls, String key, String value) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
	}

	@Test
	public void mainPagesFlipBySwipe() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewFlipper pages = (ViewFlipper) act.findViewById(R.id.viewflipper1);
		// Right to left (400 to 100) shows the next page; left to right then returns to the first.
		swipe(act::onTouchEvent, 400, 100);
		assertEquals(1, pages.getDisplayedChild());
		swipe(act::onTouchEvent, 100, 400);
		assertEquals(0, pages.getDisplayedChild());
		act.finish(); // ends its page-turning thread
	}

	@Test
	public void hotKeywordSearchesAndAResultOpensItsDetail() throws Exception {
		SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ViewGroup keywords = (ViewGroup) act.findViewById(R.id.top_point);
		JobHost.waitFor("hot keywords", () -> JobHost.withText(keywords, "海港往事") != null);
		JobHost.withText(keywords, "海港往事").performClick();
		// The wait ends once resultAdapter has been set, and only then are the request log and the
		// single result checked.
		JobHost.waitFor("results", () -> act.resultAdapter != null);
		assertTrue(WebServer.requests().stream().anyMatch(r -> r.startsWith("GET api.video-search.example/so?")));
		assertEquals(1, act.resultAdapter.getCount());
		act.resultList.performItemClick(null, 0, 0);
		Intent open = JobHost.nextStarted(TvDetailActivity.class, false);
		// The aid extra carries the album id of the one result.
		assertEquals("10004", open.getStringExtra("aid"));
	}

	@Test
	public void recommendationsOpenDetailsFromListAndBanner() throws Exception {
		TopRecommendActivity act = Robolectric.buildActivity(TopRecommendActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) act.findViewById(R.id.top_listview);
		JobHost.waitFor("the guide", () -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter columns = list.getExpandableListAdapter();
		assertTrue(act.findViewById(R.id.top_back).isShown() && act.findViewById(R.id.search).isShown());
		// the column titles are light on the dark list
		assertTrue(android.graphics.Color.luminance(((android.widget.TextView) columns.getGroupView(0, false, null, list)).getCurrentTextColor()) > 0.5f);
		int group = 0;
		// The column order is not assumed, so the series group's index is found by its Section
		// title.
		while (!"电视剧".equals(((RecommendData.Section) columns.getGroup(group)).title)) {
			group++;
		}
		// The child view is built with no parent and clicked directly; its listener opens the
		// detail with the id in iptvAlbumId, unlike the search path's aid.
		columns.getChildView(group, 0, false, null, null).performClick(); // 海港往事
		Intent tv = JobHost.nextStarted(TvDetailActivity.class, false);
		assertEquals("10004", tv.getStringExtra("iptvAlbumId"));

		// The banner lives in the list header, so the list's adapter is the HeaderViewListAdapter
		// wrapper, and position 0 gives the header view.
		View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
		ViewFlipper banner = (ViewFlipper) header.findViewById(R.id.viewflipper_top);
		assertEquals(4, banner.getChildCount()); // the 4 hottest with a poster, turning every 5 s
		int shown = banner.getDisplayedChild();
		swipe(banner::dispatchTouchEvent, 400, 100);
		// With 4 pages, a forward swipe wraps around, hence the modulo: shown 3 gives 0, shown 2
		// gives 3.
		assertEquals((shown + 1) % 4, banner.getDisplayedChild());
		swipe(banner::dispatchTouchEvent, 100, 400);
		assertEquals(shown, banner.getDisplayedChild());
		long t = SystemClock.uptimeMillis(); // a tap opens the detail of the one shown
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		// Which detail opens depends on the type recorded for the shown page: movie opens
		// MovieDetailActivity, anything else TvDetailActivity.
		boolean film = "movie".equals(act.recommendData.banner.types.get(shown));
		Intent open = JobHost.nextStarted(film ? MovieDetailActivity.class : TvDetailActivity.class, false);
		assertEquals(act.recommendData.banner.albumIds.get(shown), open.getStringExtra("iptvAlbumId"));
		act.finish(); // ends its banner-turning thread
	}

	@Test
	public void movieDetailShowsTheFilmAndPlaysIt() throws Exception {
		Intent open = detail(MovieDetailActivity.class, "aid", "10001").putExtra("src", "1");
		MovieDetailActivity act = Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get();
		// loaded alone is not enough; a name from the detail must also be on screen, so the wait
		// also covers the view update.
		JobHost.waitFor("detail", () -> act.loaded && JobHost.screen(act).contains("林远"));
		assertTrue(JobHost.screen(act).contains("星际归途"));
		act.findViewById(R.id.play_btn).performClick();
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		assertEquals(WebServer.MEDIA + "20011.mp4", play.getStringExtra("itemLocation"));
	}

	@Test
	public void tvDetailListsEpisodesAndPlaysOne() throws Exception {
		Intent open = detail(TvDetailActivity.class, "aid", "10004").putExtra("src", "1");
		TvDetailActivity act = Robolectric.buildActivity(TvDetailActivity.class, open).setup().get();
		ViewGroup episodes = (ViewGroup) act.findViewById(R.id.episode_layout);
		// The wait expects exactly three episode views for album 10004.
		JobHost.waitFor("episodes", () -> episodes.getChildCount() == 3);
		assertTrue(JobHost.screen(act).contains("赵青"));
		JobHost.withText(episodes, "2").performClick();
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		assertEquals(WebServer.MEDIA + "20042.mp4", play.getStringExtra("itemLocation"));
		// The player title is the album name joined to the episode number with an underscore.
		assertEquals("海港往事_2", play.getStringExtra("itemTitle"));
	}
}
