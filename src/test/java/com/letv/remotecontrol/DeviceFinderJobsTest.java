/*
 * Tests the device finder opened from the side menu. It must list TvStandIn by its NAME, connect
 * when it is picked, search again on a pull and reconnect at the next start. The connect status
 * and the controlled device's data sit in the Engine singleton, so the assertions read it as well
 * as the screen.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import com.letv.remotecontrol.widget.PullToRefreshListView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TvStandIn;

/** Job 1: the device finder lists the TV stand-in, picking it connects, the menu shows its name. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFinderJobsTest extends JobsBase {

	@Test
	public void searchListsTvAndPickingConnects() throws Exception {
		startApp();
		menu(R.id.menu_device_conn);
		pickTv();
		// The connected device's udn in Engine must be TvStandIn's UDN, and the menu entry's label
		// must then contain the TV's name.
		assertEquals(TvStandIn.UDN, Engine.getInstance().getCtrlDeviceData().devUdn);
		String label = ((TextView) act.findViewById(R.id.menu_device_conn)).getText().toString();
		assertTrue(label, label.contains(TvStandIn.NAME));
	}

	@Test
	public void pullToRefreshSearchesAgain() throws Exception {
		startApp();
		menu(R.id.menu_device_conn);
		waitForView(() -> findText(act.getWindow().getDecorView(), TvStandIn.NAME));
		PullToRefreshListView list = (PullToRefreshListView) act.findViewById(R.id.listview_device);
		// A down near the top followed by moves down to y 400 pulls the list far enough to start a
		// refresh.
		touch(list, MotionEvent.ACTION_DOWN, 100, 5);
		touch(list, MotionEvent.ACTION_MOVE, 100, 200);
		touch(list, MotionEvent.ACTION_MOVE, 100, 400);
		touch(list, MotionEvent.ACTION_UP, 100, 400);
		assertTrue(list.isRefreshing());
		// the new search lists the TV again and ends the refresh
		waitFor(() -> !list.isRefreshing());
		waitForView(() -> findText(act.getWindow().getDecorView(), TvStandIn.NAME));
	}

	@Test
	public void lastTvRememberedAndReconnectedAtNextStart() throws Exception {
		startApp();
		menu(R.id.menu_device_conn);
		pickTv();
		// The activity is torn down and the Engine singleton is reset by hand, since it would
		// otherwise keep the old connection inside the same JVM; a connection after startApp can
		// then only come from what was remembered of the last TV.
		act.finish();
		controller.pause().stop().destroy();
		idle(200);
		// a new process: the engine starts empty
		Engine.getInstance().setConnectStat(Engine.ConnectStat.UN_CONNECTED);
		Engine.getInstance().setCtrlDeviceData(null);
		startApp();
		waitFor(() -> Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED));
		assertEquals(TvStandIn.UDN, Engine.getInstance().getCtrlDeviceData().devUdn);
	}

	@Test
	public void noTvFoundScreenSaysSo() throws Exception {
		// With TvStandIn stopped no TV answers, so the finder must end its search and show the
		// ip_link notice.
		TvStandIn.stop();
		startApp();
		menu(R.id.menu_device_conn);
		// the search ends without a TV: the notice row says so and offers the IP link
		assertTrue(waitForView(() -> act.findViewById(R.id.ip_link)).isShown());
	}
}
