/*
 * Tests the hot recommend hall through JobHost helpers on a fresh app. The hot guide must show
 * catalogue titles; the film and series tabs each fill a grid found by grid(), which matches a
 * page by its TYPE_CODE argument and which DetailJobTest reuses. A tap on a film opens the detail
 * fragment. The category picker changes which tabs exist; its choice is a static set shared by
 * every hall, so the test toggles the same groups again to put it back.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_movie_detail;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_onlinegrid_data;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: hot recommend — the hot guide's lists, a category tab's grid, a tap opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class HotRecommendJobTest {

	@Test
	public void hotGuideAndCategoryGridShowTheCatalogueAndOpenDetail() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.openMenu(act, R.id.menu_hot_recommond);
		// Waits for a title from the hot guide, then checks the header and two more titles.
		JobHost.waitForText(act, "长街夜雨");
		List<String> hot = JobHost.screen(act);
		assertTrue(hot.toString(), hot.contains("热点") && hot.contains("星际归途") && hot.contains("海港往事"));

		JobHost.withText(act.getWindow().getDecorView(), "电视剧").performClick();
		JobHost.waitFor("the series grid", () -> grid(act, 2) != null && grid(act, 2).getCount() > 0);
		GridView series = grid(act, 2);
		assertTrue(JobHost.texts(series).toString(), JobHost.texts(series).contains("海港往事"));
		// The series grid holds only series: the film title must be absent.
		assertFalse(JobHost.texts(series).contains("星际归途"));

		JobHost.withText(act.getWindow().getDecorView(), "电影").performClick();
		JobHost.waitFor("the film grid", () -> grid(act, 1) != null && JobHost.texts(grid(act, 1)).contains("星际归途"));
		GridView films = grid(act, 1);
		films.performItemClick(films.getChildAt(0), 0, 0);
		JobHost.idle();
		// The detail fragment is added in the parent manager under its simple class name.
		assertNotNull(act.getCurrentFragment().getFragmentManagerInParnent()
				.findFragmentByTag(Letv_movie_detail.class.getSimpleName()));
		JobHost.waitForText(act, "导演：林远");
	}

	@Test
	public void categoryPickerChangesTheTabs() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.openMenu(act, R.id.menu_hot_recommond);
		JobHost.waitForText(act, "热点");
		((android.widget.CheckBox) act.findViewById(R.id.videotype_selected_group)).setChecked(true);
		JobHost.idle();
		android.widget.PopupWindow picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getLatestPopupWindow();
		assertTrue(picker.isShowing());
		GridView groups = (GridView) picker.getContentView().findViewById(R.id.gvcanTouchPanel);
		for (String g : new String[] { "汽车", "电视剧" }) {
			// Each group's position is its index in SELECTGROUP, so the tapped cell matches the
			// name.
			int pos = java.util.Arrays.asList(Letv_onlineVideo.SELECTGROUP).indexOf(g);
			// Each tap toggles a group: 汽车 is added to the tabs and 电视剧 removed.
			groups.performItemClick(groups.getAdapter().getView(pos, null, groups), pos, pos);
		}
		picker.dismiss();
		JobHost.idle();
		List<String> tabs = JobHost.texts(act.findViewById(R.id.tabpageIndicator));
		assertTrue(tabs.toString(), tabs.contains("汽车") && tabs.contains("电影"));
		assertFalse(tabs.toString(), tabs.contains("电视剧"));

		// The choice is shared by every hall (a static set): the user takes it back.
		((android.widget.CheckBox) act.findViewById(R.id.videotype_selected_group)).setChecked(true);
		JobHost.idle();
		// The same two taps toggle both groups back.
		for (String g : new String[] { "汽车", "电视剧" }) {
			int pos = java.util.Arrays.asList(Letv_onlineVideo.SELECTGROUP).indexOf(g);
			groups.performItemClick(groups.getAdapter().getView(pos, null, groups), pos, pos);
		}
		picker.dismiss();
		JobHost.idle();
		assertTrue(JobHost.texts(act.findViewById(R.id.tabpageIndicator)).contains("电视剧"));
	}

	/** The grid of the category page with the given code, once shown. */
	static GridView grid(UpnpSearchActivity act, int code) {
		// The hall fragment is found in the parent manager; its category pages are its children.
		Fragment hall = act.getCurrentFragment().getFragmentManagerInParnent()
				.findFragmentByTag(Letv_onlineVideo.class.getSimpleName());
		for (Fragment f : hall.getChildFragmentManager().getFragments()) {
			// A page counts only once its view exists and its TYPE_CODE matches; with none yet
			// this returns null, so callers wait.
			if (f instanceof Letv_onlinegrid_data && f.getView() != null && f.getArguments().getInt("TYPE_CODE") == code) {
				return (GridView) f.getView().findViewById(R.id.onlinegrid_view);
			}
		}
		return null;
	}
}
