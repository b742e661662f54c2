package cn.com.daldenia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;


import com.letv.player.musicplayer.MusicPlayerActivity;
import com.letv.player.videoplayer.LetvVideoView;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.JobsBase;
import com.letv.smartControl.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PhoneLibrary;
import standin.TvStandIn;

/**
 * Job: a picture another app hands over (ACTION_VIEW, e.g. from a file manager) opens the picture
 * screen; push asks which TV, and the chosen TV fetches the picture from the phone. A video or a
 * song handed over opens its player and goes to the TV the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareImageJobTest extends JobsBase {

	@Test
	public void viewedPictureAsksForATvAndGoesToIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PhoneLibrary.install();
		File photo = PhoneLibrary.picture("Download", "beach day.jpg", 48, 32);
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(photo), "image/jpeg");
		// Resolving the intent checks that the manifest routes an image/jpeg view to
		// ImagePushCtrlActivity, not just that the screen can open it.
		ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
		assertEquals(ImagePushCtrlActivity.class.getName(), handler.activityInfo.name);

		ActivityController<ImagePushCtrlActivity> c = Robolectric.buildActivity(ImagePushCtrlActivity.class, view)
				.setup();
		ImagePushCtrlActivity pic = c.get();
		// The shown name keeps its space.
		assertEquals("beach day.jpg", ((TextView) pic.findViewById(R.id.pic_name)).getText().toString());
		idle(300); // the screen starts the renderer search and the phone's media server

		pic.findViewById(R.id.pic_push).performClick();
		android.app.AlertDialog ask = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(TvStandIn.NAME, ask.getListView().getAdapter().getItem(0).toString());
		shadowOf(ask).clickOnItem(0);
		// The space in "beach day.jpg" is sent as '+', giving .../beach+day.jpg under the
		// picture's folder; fetched bytes equal to the file length show that the whole picture was
		// served.
		String url = "http://127.0.0.1:8888" + photo.getParent() + "/beach+day.jpg";
		waitFor(() -> url.equals(TvStandIn.playingUrl()) && TvStandIn.fetchedBytes() == photo.length());

		c.pause().stop().destroy(); // leaving stops the picture on the TV
		// The command arrives asynchronously after the destroy, so the test polls for it.
		waitFor(() -> TvStandIn.commands().contains("stop"));
	}

	/** A handed-in video pushes as a picture does: its player opens the TV list and the phone's media server. */
	@Test
	public void viewedVideoAsksForATvAndGoesToIt() throws Exception {
		PhoneLibrary.install();
		File clip = PhoneLibrary.video("trip.mp4", 5000, 32, 24);
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
				new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clip), "video/mp4")).setup().get();
		LetvVideoView view = player.findViewById(R.id.vv);
		// No real media player prepares the file, so the shadow view is given a duration and its
		// prepared listener is fired by hand before push is tapped.
		shadowOf(view).setDuration(5000);
		shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
		idle(300);
		player.findViewById(R.id.push_btn).performClick();
		idle(300);
		android.app.AlertDialog ask = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(TvStandIn.NAME, ask.getListView().getAdapter().getItem(0).toString());
		shadowOf(ask).clickOnItem(0);
		// The expected address is the server address plus the file's path unchanged, since
		// "trip.mp4" has nothing to escape.
		waitFor(() -> ("http://127.0.0.1:8888" + clip).equals(TvStandIn.playingUrl()) && TvStandIn.fetchedBytes() == clip.length());
	}

	/** Hands a song with this file name to the player, as another app would, with the TV connected, and taps 推送. */
	private File viewAndPushSong(String name) throws Exception {
		PhoneLibrary.install();
		File song = PhoneLibrary.song(name, "Bell", "Ann", 3000);
		// connected() runs before the player is built, so the screen starts with the TV already
		// connected.
		connected();
		MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
				new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/wav")).setup().get();
		// The push button is found by its text, 推送, anywhere in the window.
		findText(player.getWindow().getDecorView(), "推送").performClick();
		return song;
	}

	/** A handed-in song goes to the connected TV, which fetches it from the phone's media server. */
	@Test
	public void viewedSongGoesToTheTv() throws Exception {
		File song = viewAndPushSong("bell.wav");
		waitFor(() -> ("http://127.0.0.1:8888" + song).equals(TvStandIn.playingUrl()) && TvStandIn.fetchedBytes() == song.length());
	}

	/** A handed-in song whose name holds a percent sign goes to the TV as any other. */
	@Test
	public void viewedSongWithPercentInItsNameGoesToTheTv() throws Exception {
		File song = viewAndPushSong("bell 50%.wav");
		// Only the prefix up to the song's folder is checked, leaving open how the percent sign is
		// escaped; the full byte count still shows the TV got the right file.
		waitFor(() -> TvStandIn.playingUrl() != null && TvStandIn.playingUrl().startsWith("http://127.0.0.1:8888" + song.getParent())
				&& TvStandIn.fetchedBytes() == song.length());
	}

	/** A handed-in song whose address has no path opens, with no name to show. */
	@Test
	public void viewedSongWithoutPathOpens() {
		MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1"))).setup().get();
		assertFalse(player.isFinishing());
	}
}
