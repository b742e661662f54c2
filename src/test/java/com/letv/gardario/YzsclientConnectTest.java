package com.letv.gardario;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.letv.remotecontrol.JobsBase;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.VoiceControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TvStandIn;

/** Rule: the voice client's connect result reaches its listener; the voice view shows connecting, then connected. */
@RunWith(RobolectricTestRunner.class)
public class YzsclientConnectTest extends JobsBase {

	@Test
	public void voiceViewShowsConnectingThenConnected() throws Exception {
		VoiceControlView vcv = (VoiceControlView) LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.sin_view, null);
		Yzsclient client = new Yzsclient(RuntimeEnvironment.getApplication(), TvStandIn.ADDRESS);
		client.onCreat();
		client.setListener(vcv);
		client.onStart();
		// the UI thread's messages one by one: connecting shows before the connect thread's result
		org.robolectric.shadows.ShadowLooper main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
		for (long end = System.currentTimeMillis() + 5000; findText(vcv, "初始化中") == null;) {
			assertNull(findText(vcv, "连接成功"));
			assertTrue(System.currentTimeMillis() < end);
			if (main.isIdle()) {
				Thread.sleep(5);
			} else {
				main.runOneTask();
			}
		}
		waitFor(() -> findText(vcv, "连接成功") != null);
		waitFor(() -> TvStandIn.commands().contains("voice connect"));
		client.onStop();
	}

	@Test
	public void aNewConnectionClosesTheOldLeleChannel() throws Exception {
		Yzsclient first = new Yzsclient(RuntimeEnvironment.getApplication(), TvStandIn.ADDRESS);
		first.onCreat();
		first.onStart();
		waitFor(() -> TvStandIn.commands().contains("lele connect"));
		// another screen's client connects to the same TV: its LeLe channel takes the old one's place
		Yzsclient second = new Yzsclient(RuntimeEnvironment.getApplication(), TvStandIn.ADDRESS);
		second.onCreat();
		second.onStart();
		waitFor(() -> TvStandIn.commands().contains("lele disconnect"));
		first.onStop();
		second.onStop();
	}
}
