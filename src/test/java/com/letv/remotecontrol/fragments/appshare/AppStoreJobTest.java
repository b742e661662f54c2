/*
 * One end-to-end test of the app store, using JobHost helpers rather than JobsBase. It connects to
 * the TV, opens the control menu, and opens the store from the shortcut popup. It then checks the
 * category grids, searches and checks each result's size, checks how the keyword history treats an
 * empty keyword, opens a result's detail and taps install. The install is checked as a push
 * recorded by TvStandIn that names the apk under WebServer.MEDIA. Only TvStandIn is stopped after
 * the test.
 */
package com.letv.remotecontrol.fragments.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.letv.remotecontrol.JobHost;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TvStandIn;
import standin.WebServer;

/** Job: app store — category grids, search with each result's size, detail, install on the TV. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreJobTest {

	@After
	public void tvOff() {
		TvStandIn.stop();
	}

	@Test
	public void storeListsSearchesAndInstallsOnTv() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.connectTv(act);
		JobHost.openMenu(act, R.id.menu_control);
		// The test waits until the shortcut view exists and is enabled before clicking it, because
		// the panel may show it before the connection allows use.
		JobHost.waitFor("shortcut enabled", () -> act.findViewById(R.id.shortcut_link) != null
				&& act.findViewById(R.id.shortcut_link).isEnabled());
		act.findViewById(R.id.shortcut_link).performClick();
		// The store item is reached through the application's latest popup, which the click just
		// above opened.
		PopupWindow pw = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pw.getContentView().findViewById(R.id.menu_app_store).performClick();
		JobHost.idle();

		GridView games = (GridView) act.findViewById(R.id.gridView_game);
		JobHost.waitFor("game grid", () -> JobHost.texts(games).contains("极速赛车"));
		assertTrue(JobHost.texts(games).contains("飞刀达人"));
		assertTrue(JobHost.texts(act.findViewById(R.id.gridView_chess)).contains("象棋大师"));

		act.findViewById(R.id.app_search).performClick();
		JobHost.idle();
		EditText edit = (EditText) act.findViewById(R.id.app_search_editText);
		edit.setText("赛道");
		act.findViewById(R.id.app_search_btn).performClick();
		ListView results = (ListView) act.findViewById(R.id.app_listview);
		JobHost.waitFor("results", () -> JobHost.texts(results).contains("飞刀达人"));
		List<String> rows = JobHost.texts(results);
		// Each result row shows the app's size, so both sizes must be among the texts of the
		// list's rows.
		assertTrue(rows.toString(), rows.contains("18.2M") && rows.contains("12.0M"));
		// The search filters: an app that does not match the keyword must not be listed.
		assertFalse(rows.contains("象棋大师"));

		// the keyword is kept in the history shown for an empty field
		edit.setText("");
		edit.performClick();
		JobHost.waitFor("history", () -> JobHost.texts(act.findViewById(R.id.key_listview)).contains("赛道"));
		// an empty keyword is neither searched nor kept
		ListView keys = (ListView) act.findViewById(R.id.key_listview);
		// The current adapter is kept so the wait below can tell when the history list gets a new
		// one.
		android.widget.ListAdapter before = keys.getAdapter();
		act.findViewById(R.id.app_search_btn).performClick();
		edit.performClick();
		JobHost.waitFor("history again", () -> keys.getAdapter() != before);
		// After searching with an empty field and reopening the history, it still holds exactly
		// one keyword: the empty one was neither searched nor saved.
		assertEquals(1, keys.getAdapter().getCount());

		// Taps the first result row, position 0 with id 0.
		results.performItemClick(results.getChildAt(0), 0, 0);
		JobHost.waitFor("detail", () -> JobHost.texts(act.getWindow().getDecorView()).contains("赛道工作室"));
		act.findViewById(R.id.install_layout).performClick();
		JobHost.waitFor("install on TV", () -> TvStandIn.pushes().stream().anyMatch(p -> p.startsWith("install_package")));
		String install = TvStandIn.pushes().stream().filter(p -> p.startsWith("install_package")).findFirst().get();
		// The install push must carry both the apk's address under WebServer.MEDIA and the package
		// name.
		assertTrue(install, install.contains(WebServer.MEDIA + "com.example.racing.apk") && install.contains("com.example.racing"));
	}
}
