/*
 * Tests of the connected control panel's shortcut popup: text input, memory cleaning, power off
 * through a confirm dialog, and fetching, saving and sharing a screenshot. Robolectric only
 * records the activities an app starts, so next takes the latest recorded start intent and builds
 * that screen itself. Each test then works on that screen and checks TvStandIn's recorded texts,
 * keys and commands to see what reached the TV.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.smartControl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TvStandIn;

/** Jobs 6 and 7: text input from the panel's shortcut, memory clean, power off after its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutJobsTest extends JobsBase {

	/** Opens the screen the last tap started. */
	private Activity next() throws Exception {
		// This takes the next recorded start intent and removes it. If nothing was started it is
		// null, and getComponent then throws.
		Intent i = shadowOf(act).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		// The same intent is passed on, so the new screen sees the extras its caller put in.
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		idle(200);
		return a;
	}

	@Test
	public void typedTextReachesTvAndEmptyTextIsNotSent() throws Exception {
		connected();
		popup(R.id.shortcut_link, R.id.launch_input);
		Activity input = next();
		EditText et = (EditText) input.findViewById(R.id.input_et);
		et.setText("  ");
		input.findViewById(R.id.inputSend).performClick();
		idle(200);
		// Whitespace-only text must send nothing. The 200 ms idle gives a wrong send time to reach
		// TvStandIn before the list is checked.
		assertTrue(TvStandIn.texts().isEmpty());
		et.setText("hello tv");
		input.findViewById(R.id.inputSend).performClick();
		waitFor(() -> TvStandIn.texts().contains("hello tv"));
		// A real send also closes the input screen.
		assertTrue(input.isFinishing());
	}

	@Test
	public void pastingPastTheLimitKeepsTwoHundredCharacters() throws Exception {
		connected();
		popup(R.id.shortcut_link, R.id.launch_input);
		Activity input = next();
		EditText et = (EditText) input.findViewById(R.id.input_et);
		String full = "a".repeat(200);
		et.setText(full);
		et.setSelection(200);
		// a long paste at the end is cut back to the limit in one pass, the cursor staying at the end
		et.getText().insert(200, "b".repeat(10000));
		// Inserting 10000 characters at position 200 leaves the text at exactly the 200 characters
		// it had, so the whole paste is dropped.
		assertEquals(full, et.getText().toString());
		assertEquals(200, et.getSelectionStart());
	}

	@Test
	public void memoryCleanAndConfirmedPowerOff() throws Exception {
		connected();
		popup(R.id.shortcut_link, R.id.ramclean);
		// Memory cleaning reaches the TV as the key "clear_memory".
		keysArrive("clear_memory");
		popup(R.id.shortcut_link, R.id.poweroff);
		// Only Button views in the latest dialog whose text starts with the app's ok string are
		// matched, so the confirm button is found by its label.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), act.getString(R.string.ok), android.widget.Button.class)
				.performClick();
		keysArrive("power");
		// the app shows it: a toast naming the TV
		waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
				&& (TvStandIn.NAME + "已关机").equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
	}

	@Test
	public void screenshotFetchedShownAndSaved() throws Exception {
		connected();
		popup(R.id.shortcut_link, R.id.screenshot);
		Activity shot = next();
		waitFor(() -> ((android.widget.ImageView) shot.findViewById(R.id.loading_image_view)).getDrawable() != null);
		// The TV received the screenshot command, and the file below shows the image was written.
		// File.length() is 0 for a missing file, so the check also proves the file exists.
		assertTrue(TvStandIn.commands().contains("screenshot"));
		assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "dpkk/ScreenShot.png").length() > 0);
		// saved, the download thread ends and the screen's own thread goes on
		waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> java.util.Arrays.stream(t)
				.anyMatch(f -> f.getClassName().startsWith(shot.getClass().getName()))));
		// Thread.interrupted() also clears the flag. The check shows that the screen's threads
		// ending did not interrupt the test thread.
		assertFalse(Thread.interrupted());
		// sharing needs the Weibo app: without it the title asks for it, with it the share goes out
		shot.findViewById(R.id.screen_share_btn).performClick();
		assertEquals("请先安装新浪微博", ((TextView) shot.findViewById(R.id.screen_title_text)).getText().toString());
		android.content.pm.PackageInfo weibo = new android.content.pm.PackageInfo();
		weibo.packageName = "com.sina.weibo";
		// This registers a package with that name in the shadow package manager, so the second tap
		// finds what the share checks for.
		shadowOf(shot.getPackageManager()).installPackage(weibo);
		shot.findViewById(R.id.screen_share_btn).performClick();
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
