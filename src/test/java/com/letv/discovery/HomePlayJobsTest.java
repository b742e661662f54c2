/*
 * Runs the home-play flow end to end against a local SMB share that PcShare starts once for the
 * class. The flow covers the scan, adding a host by hand, logging in, browsing folders, playing
 * files through the app's HTTP bridge, pushing to TvStandIn, and returning to the saved device.
 * Helpers read the current page from the ContainerUIManager singleton, and pageWorkDone reads a
 * page's private task field by reflection to tell when its background listing is done. Every wait
 * and back press leans on that check. The @After reset keeps one test's pages out of the next.
 */
package com.letv.discovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.daldenia.music.ImagePushCtrlActivity;
import cn.com.daldenia.music.VideoPushCtrlActivity;

import com.letv.discovery.entity.NetDevice;
import com.letv.discovery.entity.SmbFileWraper;
import com.letv.discovery.manager.ContainerUIManager;
import com.letv.discovery.service.SmbService;
import com.letv.discovery.util.FileManager;
import com.letv.discovery.util.FileUtil;
import com.letv.player.musicplayer.MusicPlayerActivity;
import com.letv.player.videoplayer.LetvVideoView;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.JobsBase;
import com.letv.smartControl.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PcShare;
import standin.TvStandIn;

/**
 * Home play (menu "homeplay") with a PC sharing a folder (standin.PcShare: smbd on 127.0.0.1):
 * the job from the menu to the TV, then the rule it rests on: the address check of "add by hand".
 */
@RunWith(RobolectricTestRunner.class)
public class HomePlayJobsTest extends JobsBase {

	/**
	 * The share is started once per class, because both tests scan the same address range and need
	 * the PC to answer in it.
	 */
	@BeforeClass
	public static void pcOn() throws Exception {
		PcShare.start();
	}

	@AfterClass
	public static void pcOff() throws Exception {
		PcShare.stop();
	}

	@After
	public void leaveHomePlay() {
		// ContainerUIManager is a singleton holding the current page, so without this reset the
		// next test would start on this test's last page.
		ContainerUIManager.resetInstance();
	}

	/**
	 * The device page, from the menu and the category page; its bridge runs as the system would
	 * run it. The scan's own settings give it the range 127.0.0.1-127.0.0.3, where only the PC has
	 * SMB ports open.
	 */
	private GridView devicePage() throws Exception {
		// The scan settings are written before the menu opens the device page, so the scan covers
		// only the narrow range; commit writes them at once rather than in the background.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("ip_custom", true).putString("ip_start", "127.0.0.1").putString("ip_end", "127.0.0.3").commit();
		menu(R.id.menu_homeplay);
		tap(R.id.discovery_smb_category);
		// Robolectric does not run a started service by itself, so the intent the page started is
		// taken, and SmbService is built from it and created here.
		Robolectric.buildService(SmbService.class, JobHost.awaitStarted(SmbService.class, true)).create();
		return (GridView) act.findViewById(R.id.device_list);
	}

	private static List<Object> items(AbsListView v) {
		List<Object> out = new ArrayList<>();
		// The adapter is checked on every pass, so a list that has none yet gives an empty list
		// instead of throwing.
		for (int i = 0; v.getAdapter() != null && i < v.getAdapter().getCount(); i++) {
			Object o = v.getAdapter().getItem(i);
			// Share entries are compared by name, for example music/ or bell.mp3, while other
			// items such as NetDevice are kept as they are.
			out.add(o instanceof SmbFileWraper ? ((SmbFileWraper) o).getName() : o);
		}
		return out;
	}

	private static void click(AbsListView v, int position) {
		// A real item view is built for the position, so click listeners that read the clicked
		// view get one, as they would on a touch.
		v.performItemClick(v.getAdapter().getView(position, null, v), position, 0);
	}

	/** Whether the current page's listing (or a picture's load) is done; null on a page without one. */
	private static Boolean pageWorkDone() {
		// If the page class has no task field the result is null; if the field is null or the
		// task's status is FINISHED it is true; if the task is still running it is false. Any
		// other reflection failure fails the test.
		Object page = ContainerUIManager.getInstance().getCurrentView();
		try {
			Field task = page.getClass().getDeclaredField("task");
			task.setAccessible(true);
			return task.get(page) == null || ((AsyncTask<?, ?, ?>) task.get(page)).getStatus() == AsyncTask.Status.FINISHED;
		} catch (NoSuchFieldException noTask) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the folder page's listing has finished and shows names. */
	private void shows(ListView files, String... names) throws Exception {
		// The task must have finished as well as the names matching, so the wait does not end
		// partway through a listing.
		waitFor(() -> Boolean.TRUE.equals(pageWorkDone()) && items(files).equals(Arrays.asList((Object[]) names)));
	}

	/** Where the device list shows the PC saved with its login, or -1. */
	private static int savedAt(GridView devices) {
		// The saved PC is found by its stored user name; position 0 is the add-by-hand entry, so
		// the callers expect a match above 0.
		List<Object> all = items(devices);
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof NetDevice && PcShare.USER.equals(((NetDevice) all.get(i)).getDeviceUser())) {
				return i;
			}
		}
		return -1;
	}

	private void login(String user, String password) throws Exception {
		// The login form appears only after the host is chosen, so its field is waited for before
		// typing.
		EditText name = (EditText) waitForView(() -> act.findViewById(R.id.et_smb_username));
		name.setText(user);
		((EditText) act.findViewById(R.id.et_smb_pwd)).setText(password);
		act.findViewById(R.id.btn_smb_login).performClick();
	}

	private void back() {
		// A null from a page without a task also lets back go ahead; only a task that is still
		// running holds the key press.
		waitFor(() -> !Boolean.FALSE.equals(pageWorkDone())); // as a user would, once the page's work is done
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A short idle lets the page change caused by back settle before the next check reads the
		// list.
		idle(50);
	}

	/** Taps a file: the player it opens (as the system resolves the intent) gets the file's bytes from its URL. */
	private Intent plays(ListView files, String name, Class<?> player) throws Exception {
		click(files, items(files).indexOf(name));
		Intent view = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:" + FileUtil.port + "/smb=" + URLEncoder.encode(PcShare.USER + ":"
				+ PcShare.PASSWORD + "@127.0.0.1/home/" + name, "UTF-8"), view.getDataString());
		// The intent is resolved through the package manager, so the manifest's intent filters,
		// not an explicit class, must pick the expected player.
		assertEquals(player.getName(), act.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		// Proxy.NO_PROXY keeps any JVM proxy setting away from the loopback request, and the bytes
		// served must equal the file in the shared folder.
		HttpURLConnection c = (HttpURLConnection) new URL(view.getDataString()).openConnection(Proxy.NO_PROXY);
		try (InputStream in = c.getInputStream()) {
			assertArrayEquals(Files.readAllBytes(new File(PcShare.FOLDER, name).toPath()), in.readAllBytes());
		}
		return view;
	}

	@Test
	public void browsesPlaysAndPushesWhatThePcShares() throws Exception {
		connected();
		GridView devices = devicePage();
		// The device page shows two entries: position 0 is the add-by-hand item, and position 1 is
		// the PC the scan found at 127.0.0.1.
		waitFor(() -> items(devices).size() == 2);
		assertEquals("127.0.0.1", ((NetDevice) items(devices).get(1)).getDeviceName());

		// Added by hand, the PC asks for a login; a wrong password comes back to it with the error.
		click(devices, 0);
		// Clicking position 0 opens the add-host dialog, which is taken here as the latest dialog.
		AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.edittext_hostaddr)).setText(PcShare.HOST);
		add.findViewById(R.id.btn_ok).performClick();
		login(PcShare.USER, "wrong");
		// The lambda returns the view only once it is VISIBLE, so an error view that exists but is
		// hidden does not end the wait.
		TextView error = (TextView) waitForView(() -> {
			View v = act.findViewById(R.id.tv_login_error);
			return v != null && v.getVisibility() == View.VISIBLE ? v : null;
		});
		assertEquals("用户名或密码不匹配,请检查", error.getText().toString());
		login(PcShare.USER, PcShare.PASSWORD);

		ListView files = (ListView) waitForView(() -> act.findViewById(R.id.smb_file_list));
		// After the login, the share root lists a single home/ folder, and the success toast has
		// been shown by then.
		shows(files, "home/");
		assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
		click(files, 0);
		shows(files, "music/", "Photos/", "bell.mp3", "Clip.mp4");
		click(files, 0);
		shows(files, "song.mp3");
		// Back from a subfolder returns to its parent, and the parent is listed again.
		back();
		shows(files, "music/", "Photos/", "bell.mp3", "Clip.mp4");
		ActivityController<MusicPlayerActivity> song = Robolectric.buildActivity(MusicPlayerActivity.class,
				plays(files, "bell.mp3", MusicPlayerActivity.class)).setup();
		assertTrue("its name, not its login", JobHost.screen(song.get()).contains("bell.mp3"));
		// pushed from the phone's player, the song goes to the TV by its bridge URL as it is
		findText(song.get().getWindow().getDecorView(), "推送").performClick();
		// The pushed URL must be the same bridge URL the phone's player was opened with, and the
		// TV must have fetched all 96 bytes of the file.
		waitFor(() -> song.get().getIntent().getDataString().equals(TvStandIn.playingUrl()) && TvStandIn.fetchedBytes() == 96);
		JobHost.awaitStarted(VideoPushCtrlActivity.class, false);
		song.pause().stop().destroy();
		shows(files, "music/", "Photos/", "bell.mp3", "Clip.mp4");
		Intent clip = plays(files, "Clip.mp4", VideoPlayerActivity.class);
		ActivityController<VideoPlayerActivity> video = Robolectric.buildActivity(VideoPlayerActivity.class, clip).setup();
		LetvVideoView view = video.get().findViewById(R.id.vv);
		// Robolectric does not prepare the video, so a duration is set and the prepared listener
		// is called by hand before the push button is used.
		shadowOf(view).setDuration(8000);
		shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
		video.get().findViewById(R.id.push_btn).performClick();
		idle(300);
		// The push from the video player asks through a list dialog, and its first item is chosen.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Only the host and port of the pushed URL are checked here, together with the TV fetching
		// all 136 bytes of the clip.
		waitFor(() -> TvStandIn.playingUrl().startsWith("http://127.0.0.1:" + FileUtil.port + "/") && TvStandIn.fetchedBytes() == 136);
		JobHost.awaitStarted(VideoPushCtrlActivity.class, false);
		video.pause().stop().destroy();
		shows(files, "music/", "Photos/", "bell.mp3", "Clip.mp4");

		// A picture opens the viewer, which fetches it from the share; its push sends it to the TV.
		click(files, 1);
		shows(files, "garden.png");
		click(files, 0);
		Intent picture = JobHost.awaitStarted(ImagePushCtrlActivity.class, false);
		ActivityController<ImagePushCtrlActivity> viewer = Robolectric.buildActivity(ImagePushCtrlActivity.class, picture)
				.setup();
		// The viewer caches the picture at a path FileManager.mkSaveIconPath derives from its SMB
		// location, and the cached file reaching 76 bytes marks the fetch as done.
		File cached = new File(FileManager.mkSaveIconPath("smb://" + PcShare.USER + ":" + PcShare.PASSWORD
				+ "@127.0.0.1/home/Photos/garden.png"));
		waitFor(() -> cached.length() == 76);
		idle(300);
		viewer.get().findViewById(R.id.pic_push).performClick();
		waitFor(() -> TvStandIn.fetchedBytes() == 76);
		// The picture is pushed from the cached file by its name on port 8888, not through the SMB
		// bridge used for songs and clips.
		assertTrue(TvStandIn.playingUrl(), TvStandIn.playingUrl().matches("http://127\\.0\\.0\\.1:8888/.*/" + cached.getName()));
		viewer.get().onBackPressed();
		viewer.pause().stop().destroy();

		// Back goes up to the device page, where the PC is kept with its login and opens at once.
		back();
		shows(files, "music/", "Photos/", "bell.mp3", "Clip.mp4");
		back();
		shows(files, "home/");
		back();
		// Three backs leave the folder, then the share root, and reach the device page, where the
		// PC must now be listed with its saved login.
		waitFor(() -> savedAt(devices) > 0);
		click(devices, savedAt(devices));
		shows(files, "home/");

		// A host then added by hand gets no login of the saved one: the PC asks for its own.
		back();
		waitFor(() -> savedAt(devices) > 0);
		click(devices, 0);
		add = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.edittext_hostaddr)).setText(PcShare.HOST);
		add.findViewById(R.id.btn_ok).performClick();
		// The login form appearing again shows that the saved login was not reused for a host
		// added by hand.
		waitForView(() -> act.findViewById(R.id.et_smb_username));
	}

	@Test
	public void addByHandWantsAnIpv4Address() throws Exception {
		// startApp is used here rather than connected, because the address check needs no TV.
		startApp();
		click(devicePage(), 0);
		AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView prompt = add.findViewById(R.id.textview_prompt);
		add.findViewById(R.id.btn_ok).performClick();
		assertEquals("IP 地址不能为空", prompt.getText().toString());
		((EditText) add.findViewById(R.id.edittext_hostaddr)).setText("127.0.0.256");
		add.findViewById(R.id.btn_ok).performClick();
		assertEquals("IP 地址不正确", prompt.getText().toString());
		assertTrue(add.isShowing());
		// Only the cancel button closes the dialog; failed checks leave it showing.
		add.findViewById(R.id.btn_cancle).performClick();
		assertFalse(add.isShowing());
	}
}
