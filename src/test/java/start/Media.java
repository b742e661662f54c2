package start;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

/** The phone's media and web parts for the start runner: video decoders and the pages web views load. */
final class Media {

	private Media() {
	}

	/** The phone's decoder: a video view given a file or stream gets it prepared (a minute long). */
	static void prepare(View v) {
		if (v instanceof android.widget.VideoView) {
			org.robolectric.shadows.ShadowVideoView video = shadowOf((android.widget.VideoView) v);
			if (video.getVideoPath() != null && video.getOnPreparedListener() != null) {
				video.setDuration(60000);
				video.getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
			}
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				prepare(((android.view.ViewGroup) v).getChildAt(i));
			}
		}
	}
}
