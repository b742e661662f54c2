/*
 * Builds its whole screen in code, picks a list and an index from the intent, and plays through
 * ServiceManager. A handler message repeats every second to copy position, duration and play state
 * onto the seek bar and the text; playCurrent restarts that loop for each song and onDestroy stops
 * it. Songs change through step, called by the buttons and by the completion callback. push sends
 * the song path to DlnaMrcpHandler and waits for its prepared callback, which hands the list, the
 * index and this player on to the push control.
 */
package com.letv.player.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.daldenia.music.VideoPushCtrlActivity;
import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.PromptManager;

import com.letv.DlnaMrcp.DlnaMrcpHandler;
import com.letv.player.musicplayer.entity.MusicData;
import com.letv.player.videoplayer2.util.Utils;
import com.letv.remotecontrol.fragments.locate.subfgm.Letv_local_music;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's music: the list Letv_local_music found, from the index in the extra
 * "PLAY_MUSIC_INDEX", one song after the other; or the single song of an ACTION_VIEW intent.
 * Previous, play/pause and next buttons, a seek bar and the time; the music stops when the screen
 * closes. Push hands the song on to the TV: once the TV has it, the push control
 * (VideoPushCtrlActivity, audio) opens on the list and this screen closes.
 */
public class MusicPlayerActivity extends Activity {
	private static final int PROGRESS_CHANGED = 1;

	/**
	 * Either the shared list found by the local music page, used as it is without a copy, or a
	 * one-song list built from a view intent.
	 */
	private List<MusicData> mList;
	private int mIndex;
	private ServiceManager mPlayer;
	private TextView mTitle;
	private TextView mArtist;
	private TextView mTime;
	private SeekBar mSeekBar;
	private Button mPlayPause;
	/**
	 * Set in onDestroy so a push answer arriving afterwards does not open the push control.
	 */
	private boolean mDestroyed;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == PROGRESS_CHANGED) {
				int duration = mPlayer.getDuration();
				int position = mPlayer.getCurPosition();
				mSeekBar.setMax(duration);
				mSeekBar.setProgress(position);
				mTime.setText(Utils.millisToString(position) + " / " + Utils.millisToString(duration));
				mPlayPause.setText(mPlayer.isPlaying() ? "暂停" : "播放");
				// Schedules itself again; only the removeMessages calls in playCurrent and
				// onDestroy end the loop.
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(buildView());
		// Created and connected before any song is played below.
		mPlayer = new ServiceManager(this);
		mPlayer.connectService();

		Intent intent = getIntent();
		Uri data = intent.getData();
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
			DlnaMrcpHandler.getInstance(this).performOpenServer(); // the TV list and the media server
			MusicData music = new MusicData();
			// A file URI gives its file system path; any other scheme keeps the whole URI text.
			music.mMusicPath = "file".equals(data.getScheme()) ? data.getPath() : data.toString();
			// Example: a last segment "host/share/a.mp3" gives the name "a.mp3".
			music.mMusicName = data.getLastPathSegment() == null ? null : new java.io.File(data.getLastPathSegment()).getName(); // a share's segment is its whole smb path
			mList = new ArrayList<MusicData>();
			mList.add(music);
			mIndex = 0;
		} else {
			// With no result yet the list is empty, so the check below shows the no-music text.
			mList = Letv_local_music.result != null ? Letv_local_music.result : new ArrayList<MusicData>();
			mIndex = intent.getIntExtra("PLAY_MUSIC_INDEX", 0);
		}
		if (mIndex < 0 || mIndex >= mList.size()) {
			// "No music to play"; shown, for example, for index 0 of an empty list. Nothing plays
			// and the progress loop never starts.
			mTitle.setText("没有可播放的音乐");
			return;
		}
		playCurrent();
	}

	private View buildView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		// Raw pixels, not dp.
		root.setPadding(24, 24, 24, 24);
		mTitle = new TextView(this);
		mTitle.setTextSize(20);
		mArtist = new TextView(this);
		mSeekBar = new SeekBar(this);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags by the user seek; the handler's setProgress calls come with fromUser
				// false, so they don't seek back.
				if (fromUser) {
					mPlayer.seekTo(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		mTime = new TextView(this);
		LinearLayout buttons = new LinearLayout(this);
		buttons.setGravity(Gravity.CENTER);
		Button previous = new Button(this);
		previous.setText("上一首");
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				step(-1);
			}
		});
		mPlayPause = new Button(this);
		mPlayPause.setText("暂停");
		mPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
				} else {
					mPlayer.start();
				}
				// The label is read back after the call: "暂停" (pause) while playing, "播放" (play)
				// otherwise.
				mPlayPause.setText(mPlayer.isPlaying() ? "暂停" : "播放");
			}
		});
		Button next = new Button(this);
		next.setText("下一首");
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				step(1);
			}
		});
		Button push = new Button(this);
		push.setText("推送");
		push.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				push();
			}
		});
		// Width 0 with weight 1 each splits the row into four equal buttons.
		LinearLayout.LayoutParams each = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(previous, each);
		buttons.addView(mPlayPause, each);
		buttons.addView(next, each);
		buttons.addView(push, each);
		root.addView(mTitle);
		root.addView(mArtist);
		root.addView(mSeekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(mTime);
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	/** Moves to the previous (-1) or next (+1) song; nothing happens at either end of the list. */
	private void step(int delta) {
		int index = mIndex + delta;
		// Example: at index 0, step(-1) gives -1 and is ignored.
		if (index >= 0 && index < mList.size()) {
			mIndex = index;
			playCurrent();
		}
	}

	/** Pushes the current song to the connected TV (DlnaMrcpHandler asks for a TV when there is none). */
	private void push() {
		if (mIndex < 0 || mIndex >= mList.size()) {
			return;
		}
		final MusicData music = mList.get(mIndex);
		final DlnaMrcpHandler dlna = DlnaMrcpHandler.getInstance(this);
		dlna.setAudioName(music.mMusicName);
		dlna.setCurrentTime(String.valueOf(mPlayer.getCurPosition()));
		// The callbacks come later, after the PUSH_AUDIO message sent below has been handled.
		dlna.setListener(new DlnaMrcpHandler.OnPraparedListener() {
			@Override
			public void onPrapared() {
				if (mDestroyed) {
					return;
				}
				// Passes the position at the moment the TV is ready, then closes this screen.
				VideoPushCtrlActivity.startAudioPlayListActivity(dlna.getUUID(), music.mMusicName, "",
						mPlayer.getCurPosition(), music.mMusicPath, mList, mIndex, dlna, mPlayer);
				finish();
			}

			@Override
			public void onError() {
				PromptManager.showToast(HostInfo.getContext(), "推送失败");
			}
		});
		// The path goes in obj with the PUSH_AUDIO code, handled on DlnaMrcpHandler's own thread.
		Message msg = dlna.obtainMessage();
		msg.what = DlnaMrcpHandler.PUSH_AUDIO;
		msg.obj = music.mMusicPath;
		dlna.sendMessage(msg);
	}

	private void playCurrent() {
		// Callers keep mIndex in range: onCreate checks it, and step only moves within the list.
		MusicData music = mList.get(mIndex);
		mTitle.setText(music.mMusicName);
		mArtist.setText(music.mMusicAritst == null ? "" : music.mMusicAritst);
		mPlayer.play(music.mMusicPath, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// After the last song playback just stops; there is no wrap to the first.
				if (mIndex + 1 < mList.size()) {
					step(1);
				}
			}
		});
		// Removing before sending keeps a single tick loop running when songs change.
		mHandler.removeMessages(PROGRESS_CHANGED);
		mHandler.sendEmptyMessage(PROGRESS_CHANGED);
	}

	@Override
	protected void onDestroy() {
		// Marked first so a late push callback is ignored. The tick loop is stopped before the
		// player is released, so no tick reads a released player.
		mDestroyed = true;
		mHandler.removeMessages(PROGRESS_CHANGED);
		mPlayer.release();
		super.onDestroy();
	}
}
