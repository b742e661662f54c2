package com.letv.remotecontrol.fragments.videosearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_tv_detail;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WebServer;

/** Job: video search — hot keywords, a typed keyword searched, history kept, a result opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchJobTest {

	@Test
	public void keywordSearchFiltersKeepsHistoryAndOpensDetail() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.openMenu(act, R.id.menu_search_video);
		JobHost.waitForText(act, "海港往事"); // a hot keyword of the catalogue

		EditText edit = (EditText) act.findViewById(R.id.editText);
		edit.setText("海港");
		act.findViewById(R.id.search_btn).performClick();
		String req = WebServer.await("search.tvbox.example/interface", 10000);
		assertNotNull(req);
		assertTrue(req, URLDecoder.decode(req, StandardCharsets.UTF_8).contains("wd=海港"));
		assertTrue(req, req.contains("pn=1"));
		ListView results = (ListView) act.findViewById(R.id.searchListView);
		// the typed keyword's suggestions fill the same list first; the search's own reply shows its count
		JobHost.waitFor("results", () -> JobHost.screen(act).stream().anyMatch(t -> t.startsWith("共搜索到"))
				&& JobHost.texts(results).contains("海港往事"));
		assertFalse(JobHost.texts(results).contains("星际归途"));

		// an empty keyword is not searched
		int before = WebServer.requests().size();
		edit.setText("  ");
		act.findViewById(R.id.search_btn).performClick();
		Thread.sleep(500);
		JobHost.idle();
		assertTrue(WebServer.requests().subList(before, WebServer.requests().size()).stream()
				.noneMatch(r -> r.contains("/interface")));

		// the keyword is in the history shown for an empty field
		act.findViewById(R.id.delete).performClick();
		act.findViewById(R.id.editText).performClick();
		ListView keys = (ListView) act.findViewById(R.id.search_key_listview);
		JobHost.waitFor("history", () -> JobHost.texts(keys).contains("海港"));

		results.performItemClick(results.getChildAt(0), 0, 0);
		JobHost.idle();
		assertNotNull(act.getCurrentFragment().getFragmentManagerInParnent()
				.findFragmentByTag(Letv_tv_detail.class.getSimpleName()));
		JobHost.waitForText(act, "导演：赵青");
	}
}
