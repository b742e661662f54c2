/*
 * Sets the phrase the speech service will hear with WebServer.setHeardPhrase, then drives the
 * screens that open VoiceDialogAct. listen takes the intent the caller started, runs the dialog
 * until it finishes, checks for TALK_RESULT and hands the result back to the caller as Android
 * would. Other tests cover WriteInputDialogAct: keeping typed text across pause and resume, being
 * started again by RefreshDeviceCallback after the user closed it, and retrying when no speech is
 * heard.
 */
package com.letv.remotecontrol.fragments.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.DlnaMrcp.RefreshDeviceCallback;
import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.JobsBase;
import com.letv.smartControl.R;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.TvStandIn;
import standin.WebServer;

/** Job: the voice input dialog hears a phrase and returns it; video search searches it, text input sends it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialogJobsTest extends JobsBase {

	@After
	public void quiet() {
		// Cleared after each test so that no later test sees a value left by this one.
		System.clearProperty("heard");
	}

	/** Opens the voice dialog the caller started and waits for it to end; its result reaches the caller. */
	private VoiceDialogAct listen(Activity caller) {
		// getNextStartedActivity consumes the intent, so a second call returns only a newer start.
		Intent i = shadowOf(caller).getNextStartedActivity();
		assertEquals(VoiceDialogAct.class.getName(), i.getComponent().getClassName());
		VoiceDialogAct d = Robolectric.buildActivity(VoiceDialogAct.class, i).setup().get();
		waitFor(d::isFinishing);
		ShadowActivity s = shadowOf(d);
		assertEquals(VoiceDialogAct.TALK_RESULT, s.getResultCode());
		// The result is delivered to the caller's onActivityResult, then the test idles briefly so
		// the caller can apply it.
		shadowOf(caller).receiveResult(i, s.getResultCode(), s.getResultIntent());
		idle(100);
		return d;
	}

	@Test
	public void heardPhraseIsSearched() throws Exception {
		JobHost.startWeb();
		WebServer.setHeardPhrase("海港");
		startApp();
		menu(R.id.menu_search_video);
		tap(R.id.search_voice);
		listen(act);
		assertEquals("海港", ((EditText) act.findViewById(R.id.editText)).getText().toString());
		tap(R.id.search_btn);
		// The test waits up to 10 s for a request to the search host. The query is URL-encoded, so
		// it is decoded as UTF-8 before "wd=海港" is looked for.
		String req = WebServer.await("search.tvbox.example/interface", 10000);
		assertNotNull(req);
		assertTrue(req, URLDecoder.decode(req, StandardCharsets.UTF_8).contains("wd=海港"));
	}

	@Test
	public void heardPhraseIsTypedAndSentToTv() throws Exception {
		JobHost.startWeb();
		WebServer.setHeardPhrase("hello tv");
		connected();
		popup(R.id.shortcut_link, R.id.launch_input);
		// The shortcut popup's input entry started WriteInputDialogAct from act; its intent is
		// built here by hand.
		Intent i = shadowOf(act).getNextStartedActivity();
		Activity input = Robolectric.buildActivity(WriteInputDialogAct.class, i).setup().get();
		idle(200);
		input.findViewById(R.id.microphone_btn).performClick();
		listen(input);
		input.findViewById(R.id.inputSend).performClick();
		// The phrase must reach the TV as text after the send button is clicked.
		waitFor(() -> TvStandIn.texts().contains("hello tv"));
	}

	@Test
	public void typedTextStaysAfterPauseAndResume() {
		// The TV opens the input dialog with its field's text; the user types on, then the screen locks and unlocks.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WriteInputDialogAct.class)
				.putExtra("data", "{\"command\":\"input\",\"message\":\"hel\",\"selectionStart\":3,\"selectionEnd\":3}");
		ActivityController<WriteInputDialogAct> c = Robolectric.buildActivity(WriteInputDialogAct.class, i).setup();
		EditText et = c.get().findViewById(R.id.input_et);
		assertEquals("hel", et.getText().toString());
		et.setText("hello");
		// The text typed after creation must survive a pause and resume, not fall back to the
		// intent's "hel".
		c.pause().resume();
		assertEquals("hello", et.getText().toString());
	}

	@Test
	public void tvOpensTheInputAgainAfterTheUserClosedIt() throws Exception {
		startApp();
		String field = "{\"command\":\"input\",\"message\":\"\",\"selectionStart\":0,\"selectionEnd\":0}";
		// as the DLNA stack does each time a text field on the TV takes focus
		RefreshDeviceCallback.NotifyInputValue(field);
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(WriteInputDialogAct.class.getName(), i.getComponent().getClassName());
		// The dialog goes through a full close, as when the user dismisses it; the second
		// notification must still start a new one.
		Robolectric.buildActivity(WriteInputDialogAct.class, i).setup().pause().stop().destroy();
		RefreshDeviceCallback.NotifyInputValue(field);
		// The first intent was consumed earlier, so a non-null one here is a fresh start.
		i = shadowOf(act).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(WriteInputDialogAct.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void noSpeechTimesOutWithRetry() throws Exception {
		JobHost.startWeb();
		// An empty phrase makes the dialog hear nothing.
		WebServer.setHeardPhrase("");
		Activity d = Robolectric.buildActivity(VoiceDialogAct.class).setup().get();
		TextView title = (TextView) d.findViewById(R.id.yzs_notice_title);
		assertEquals(d.getString(R.string.yzs_talk_notice), title.getText().toString());
		// The title must change from the talk notice to the error notice while the dialog stays
		// open.
		waitFor(() -> d.getString(R.string.yzs_error_notice).equals(title.getText().toString()));
		assertFalse(d.isFinishing());
		TextView again = (TextView) d.findViewById(R.id.yzs_over_btn);
		assertEquals(d.getString(R.string.yzs_retalk), again.getText().toString());
		assertTrue("the dialog is as wide as its voice wave",
				d.getWindow().getDecorView().getWidth() >= d.getResources().getDimensionPixelSize(R.dimen.control_Reel));
		WebServer.setHeardPhrase("again");
		// The retry button listens again; this time "again" is heard and returned in the
		// TALK_RESULT extra.
		again.performClick();
		waitFor(d::isFinishing);
		assertEquals("again", shadowOf(d).getResultIntent().getStringExtra("TALK_RESULT"));
	}
}
