package com.letv.remotecontrol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.letv.remotecontrol.JobHost;

import standin.WebServer;

/** The play settings that decide how the detail screens play: fetched and parsed from the web. */
@RunWith(RobolectricTestRunner.class)
public class IfacePlaySettingParserTest {

	@After
	public void stopWeb() {
		WebServer.stop();
	}

	@Test
	public void settingsOfTheCatalogueAreParsed() throws Exception {
		JobHost.startWeb();
		IfacePlaySettingItem[] items = fetch();
		assertEquals(3, items.length);
		assertEquals("video-portal.example", items[0].getAreaName());
		assertTrue(items[0].getState());
		assertEquals("sohu.com", items[2].getAreaName());
		assertFalse(items[2].getState());
	}

	private static IfacePlaySettingItem[] fetch() throws Exception {
		IfacePlayingSettingController c = new IfacePlayingSettingController();
		AsyncTask<Void, Void, Void> task = new IfacePlaySettingParser(c).execute();
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		return c.getPlaysettings();
	}
}
