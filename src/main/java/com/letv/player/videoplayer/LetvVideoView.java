package com.letv.player.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The player's VideoView. It can be scaled to a given size (setVideoScale fills that size instead
 * of keeping the video's aspect), tells a listener when the video size is known or changes, and
 * takes the seek-complete and buffering listeners that VideoView does not offer.
 */
public class LetvVideoView extends VideoView {

	public interface SizeChangeLinstener {
		void doMyThings();
	}

	private int mVideoWidth;
	private int mVideoHeight;
	private SizeChangeLinstener mSizeChangeLinstener;
	private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private int mBufferPercent;

	public LetvVideoView(Context context) {
		super(context);
	}

	public LetvVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetvVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Lays the view out at exactly width x height. */
	public void setVideoScale(int width, int height) {
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = width;
		lp.height = height;
		setLayoutParams(lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view takes the whole size its layout gives it; setVideoScale picks that size.
		setMeasuredDimension(getDefaultSize(mVideoWidth, widthMeasureSpec), getDefaultSize(mVideoHeight, heightMeasureSpec));
	}

	public void setSizeChangeLinstener(SizeChangeLinstener l) {
		mSizeChangeLinstener = l;
	}

	public int getVideoWidth() {
		return mVideoWidth;
	}

	public int getVideoHeight() {
		return mVideoHeight;
	}

	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
		mOnSeekCompleteListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}

	@Override
	public int getBufferPercentage() {
		return Math.max(super.getBufferPercentage(), mBufferPercent);
	}

	/**
	 * The given listener runs once the player is prepared; before it, the view hands the player
	 * its own listeners for the video size (read now and on each change), seeking and buffering.
	 */
	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mBufferPercent = 0;
				mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						if (mOnSeekCompleteListener != null) {
							mOnSeekCompleteListener.onSeekComplete(mp);
						}
					}
				});
				mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						mBufferPercent = percent;
						if (mOnBufferingUpdateListener != null) {
							mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
						}
					}
				});
				// Replaces VideoView's own size listener, so the surface follows the new size as it did.
				mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						if (width > 0 && height > 0) {
							getHolder().setFixedSize(width, height);
							requestLayout();
						}
						videoSizeChanged(width, height);
					}
				});
				videoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
				if (l != null) {
					l.onPrepared(mp);
				}
			}
		});
	}

	private void videoSizeChanged(int width, int height) {
		if (width != mVideoWidth || height != mVideoHeight) {
			mVideoWidth = width;
			mVideoHeight = height;
			if (mSizeChangeLinstener != null && width > 0 && height > 0) {
				mSizeChangeLinstener.doMyThings();
			}
		}
	}
}
