package cn.com.daldenia.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.TabHost;

import cn.com.daldenia.util.HostInfo;

import com.letv.remotecontrol.JobHost;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PhoneLibrary;
import standin.TvStandIn;

/** The older local-media screens, each launched by its intent: media tabs, share to a TV, local player with push. */
@RunWith(RobolectricTestRunner.class)
public class OldMediaScreensTest {

	private Application app;
	private File clip;

	@Before
	public void phone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		JobHost.phoneOnWifi();
		PhoneLibrary.install();
		clip = PhoneLibrary.video("clip.mp4", 60000, 32, 24);
	}

	@After
	public void tvOff() {
		TvStandIn.stop();
		Engine.getInstance().setUpnpDeviceFlag(false);
		Engine.getInstance().setConnectStat(Engine.ConnectStat.UN_CONNECTED);
		Engine.getInstance().setCtrlDeviceData(null);
	}

	/** The list that the tab tag shows when it is picked. */
	private static AbsListView tab(TabHost tabs, String tag) {
		tabs.setCurrentTabByTag(tag);
		// Idling the main looper after the switch lets the tab build its content before the list
		// is searched for.
		JobHost.idle();
		return JobHost.find(tabs.getCurrentView(), AbsListView.class);
	}

	@Test
	public void mediaTabsListThePhonesFilesAndOpenThem() throws Exception {
		PhoneLibrary.picture("DCIM", "pic.jpg", 64, 48);
		File song = PhoneLibrary.song("song.wav", "歌", "歌手", 2000);
		Engine.getInstance().setUpnpDeviceFlag(true); // a UPnP TV: pictures, videos and music
		TabHost tabs = Robolectric.buildActivity(MediaFileActivity.class).setup().get().getTabHost();

		AbsListView pictures = tab(tabs, "图片");
		// One picture was made, so the picture list holds exactly one entry.
		assertEquals(1, pictures.getAdapter().getCount());
		pictures.performItemClick(null, 0, 0);
		// The first picture opens ImagePushCtrlActivity at index 0; the default -1 would show that
		// currentIndex was missing.
		assertEquals(0, JobHost.nextStarted(ImagePushCtrlActivity.class, false).getIntExtra("currentIndex", -1));

		tab(tabs, "视频").performItemClick(null, 0, 0);
		assertEquals(clip.getAbsolutePath(), JobHost.nextStarted(VideoPlayerActivity.class, false).getStringExtra("url"));

		tab(tabs, "音乐").performItemClick(null, 0, 0);
		// Songs are started through MusicService rather than an activity, with the song's path as
		// extra.
		assertEquals(song.getAbsolutePath(), JobHost.nextStarted(MusicService.class, true).getStringExtra("path"));

		// the phone's file server hands the files out by path
		try (InputStream in = new URL("http://127.0.0.1:8888" + clip.getAbsolutePath()).openStream()) {
			// The whole-file comparison shows that the server returns the clip byte for byte.
			assertArrayEquals(Files.readAllBytes(clip.toPath()), in.readAllBytes());
		}
	}

	@Test
	public void sharedFilePlaysOnTheChosenTv() throws Exception {
		JobHost.startTv();
		// The content URI with id 1 must resolve to clip, as the name check below requires.
		Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
		Intent send = new Intent(Intent.ACTION_SEND).setClass(app, SharePlayActivity.class)
				.setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri);
		SharePlayActivity act = Robolectric.buildActivity(SharePlayActivity.class, send).setup().get();
		assertEquals(clip.getAbsolutePath(), JobHost.texts(act.findViewById(R.id.local_name)).get(0));

		// Renderer discovery runs in the background, so the test waits until exactly one renderer,
		// the TV, is listed before tapping.
		JobHost.waitFor("the TV among the renderers", () -> act.deviceNames != null && act.deviceNames.length == 1);
		act.findViewById(R.id.local_button).performClick();
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(TvStandIn.NAME, choose.getListView().getAdapter().getItem(0));
		// The choice dialog lists TvStandIn.NAME first; picking it makes the phone send the TV the
		// clip's address on its file server.
		shadowOf(choose).clickOnItem(0);
		String url = "http://127.0.0.1:8888" + clip.getAbsolutePath();
		// Both conditions are needed: the TV was told the address, and it actually fetched bytes
		// from the phone.
		JobHost.waitFor("the TV plays the file", () -> url.equals(TvStandIn.playingUrl())
				&& TvStandIn.fetchedBytes() > 0);
		act.finish(); // ends its renderer refresh thread
	}

	@Test
	public void localVideoPlaysAndIsPushedToTheTv() throws Exception {
		JobHost.connectTv(JobHost.startApp());
		((HostInfo) app).updateIP();
		Intent open = new Intent(app, VideoPlayerActivity.class).putExtra("name", clip.getName())
				.putExtra("url", clip.getAbsolutePath());
		VideoPlayerActivity act = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
		assertEquals(clip.getName(), JobHost.texts(act.findViewById(R.id.video_play_name)).get(0));
		// The file path reaches both the title and the shadow video view.
		assertEquals(clip.getAbsolutePath(), shadowOf(act.videoView).getVideoPath());

		// Tapping push sends the TV the clip's address on the phone's server, built from its
		// absolute path.
		act.findViewById(R.id.video_push).performClick();
		String url = "http://127.0.0.1:8888" + clip.getAbsolutePath();
		JobHost.waitFor("the TV plays the video", () -> url.equals(TvStandIn.playingUrl())
				&& TvStandIn.fetchedBytes() > 0);
		// After the push, the player starts VideoPushCtrlActivity with the same address the TV
		// plays, so both screens agree.
		Intent ctrl = JobHost.awaitStarted(VideoPushCtrlActivity.class, false);
		assertNotNull(ctrl);
		assertEquals(url, ctrl.getStringExtra("playurl"));
	}

	/** A video the player gets by an http address goes to the TV by that address. */
	@Test
	public void streamedVideoIsPushedToTheTvByItsOwnAddress() throws Exception {
		JobHost.connectTv(JobHost.startApp());
		((HostInfo) app).updateIP();
		// The stream is already on the phone's server and is passed as is; the push must not wrap
		// it in a second server address.
		String stream = "http://127.0.0.1:8888" + clip.getAbsolutePath();
		Intent open = new Intent(app, VideoPlayerActivity.class).putExtra("name", clip.getName())
				.putExtra("url", stream);
		VideoPlayerActivity act = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();

		act.findViewById(R.id.video_push).performClick();
		JobHost.waitFor("the TV plays the stream", () -> stream.equals(TvStandIn.playingUrl())
				&& TvStandIn.fetchedBytes() > 0);
		assertEquals(stream, JobHost.awaitStarted(VideoPushCtrlActivity.class, false).getStringExtra("playurl"));
	}
}
