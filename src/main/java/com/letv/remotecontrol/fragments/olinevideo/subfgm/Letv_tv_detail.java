/*
 * Shows the detail page for one album: title, credits, poster, a row of group buttons that each
 * cover up to 20 episodes, a grid or list of episode cells, and a download panel.
 * onActivityCreated reads the src, aid and type arguments, then posts START_OTHER to a background
 * HandlerThread. There WorkHandler fetches and parses the album JSON into detailInfo, writes a
 * history row, and signals the main-thread handler to build the views. Site and quality are picked
 * in single-choice dialogs; a site change refetches play URLs on the worker and rebuilds the
 * episode buttons. Tapping an episode logs playback on the worker and opens either the native
 * player or a web view, depending on the fetched play settings. detailInfo, playStreams and the
 * button arrays are shared by both threads, and onDestroy drains and stops the worker.
 */
package com.letv.remotecontrol.fragments.olinevideo.subfgm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.daldenia.util.AsyncImageLoader;
import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HttpGetData;

import com.letv.discovery.util.CommonUtil;
import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.downloader.AbstractDownloadStatView;
import com.letv.remotecontrol.fragments.downloader.DowloadViewFactory;
import com.letv.remotecontrol.fragments.downloader.DownloadStatView_tv;
import com.letv.remotecontrol.util.IfacePlaySettingItem;
import com.letv.remotecontrol.util.IfacePlaySettingParser;
import com.letv.remotecontrol.util.IfacePlayingSettingController;
import com.letv.remotecontrol.util.Utils;
import com.letv.remotecontrol.widget.ImageBtn;
import com.letv.search.LoadVideoSource;
import com.letv.search.PlayByWebViewActivity;
import com.letv.search.parseJsonStr;
import com.letv.search.tvDetailInfo;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

public class Letv_tv_detail extends AbstractFragment implements
		OnClickListener {
	private String TAG = "Letv_tv_detail";
	private int mColorRes = -1;
	/**
	 * Message codes for the main-thread handler. They do not collide with the worker codes below,
	 * which start at 0x1002.
	 */
	private int UPDATE_UI = 1;
	private int UPDATE_SITE = 2;
	private int TOAST_SUCCESS = 3;
	private int TOAST_FAILED = 4;
	private TextView name, director, actor, category, des;
	private ProgressBar progress;
	private ImageView pic = null;
	private ImageView laiyuanImg, qinImg;
	private HorizontalScrollView hView;
	private ScrollView scroll;
	private ImageButton back; // 返回事件
	private LinearLayout playStreamLayout, siteLayout; // 播放清晰度弹暗板, 切换播放源弹暗板
	private LinearLayout layout1, layout3;
	private RelativeLayout layout2;
	private String src, aid;
	private LoadVideoSource videoSource;
	private tvDetailInfo detailInfo;
	private String[] streams = null;
	/**
	 * Index into playStreams that the quality dialog preselects; updateUI resets it and the dialog
	 * updates it.
	 */
	private int currentStreamIndex = 0;
	/**
	 * Index into the site list that the source dialog preselects, first taken from
	 * videoSource.getIndexFromSites().
	 */
	private int currentSite = 0;
	private Boolean ishigh = false;
	private String[] playStreams = null, sites = null, sitesToChinese = null;
	private TextView playStreamText, siteText;
	private RelativeLayout episodeLayout;// 集合容器
	private HandlerThread workThread;
	private WorkHandler workHandler;
	/**
	 * Message codes for WorkHandler; each runs on workThread, so network and database calls stay
	 * off the UI thread.
	 */
	private final int START_OTHER = 0x1002;
	private final int GET_SITE = 0x1003;
	private final int PUSH_NETTY = 0x1005;
	private final int PUSH_NETTY_SEARCH = 0x1006;
	private final int PUSH_UPNP_RECOMMEND = 0x1004;
	private final int PUSH_UPNP_URL = 0x1007;
	private final int OPERATE_DB = 0x1008;
	private final String NET_VIDEO_SEARCH = "netty_video_search";
	private AlertDialog.Builder builder = null;
	private String pchannelCode = null;
	private String namestr;
	private IfacePlayingSettingController mController;
	/**
	 * Null until the first tap on enterDowninfo inflates the ViewStub; requestBackhandle uses its
	 * visibility to decide whether back closes the panel or leaves the page.
	 */
	View downinfoPanel;

	/**
	 * Created without a Looper, so it binds to the thread that constructs the fragment. The worker
	 * posts UPDATE_UI after the first load and UPDATE_SITE after a site change, so views are only
	 * touched here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_UI) {
				progress.setVisibility(View.GONE);
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.VISIBLE);
				layout3.setVisibility(View.VISIBLE);
				updateUI();
				addscrollBtn();
			} else if (msg.what == UPDATE_SITE) {
				progress.setVisibility(View.GONE);
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.VISIBLE);
				layout3.setVisibility(View.VISIBLE);
				scroll.setVisibility(View.VISIBLE);
				hView.setVisibility(View.VISIBLE);
				episodeLayout.setVisibility(View.VISIBLE);
				// Old group and episode buttons must be removed first, or the rebuilt ones would
				// be added beside them.
				deletescrollBtn();
				addscrollBtn();
			} else if (msg.what == TOAST_SUCCESS) {
				showToast("视频推送成功");
			} else if (msg.what == TOAST_FAILED) {
				showToast("视频推送失败");
			}
		}
	};

	private void showToast(String string) {
		// The toast is centred on screen rather than shown in the default bottom position.
		Toast t = Toast.makeText(usAct.getApplicationContext(), string,
				3);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	/**
	 * Fills the header from detailInfo once START_OTHER has parsed it; it is only reached through
	 * UPDATE_UI, so detailInfo is non-null here.
	 */
	private void updateUI() {
		layout3.setVisibility(View.VISIBLE);
		scroll.setVisibility(View.VISIBLE);
		hView.setVisibility(View.VISIBLE);
		// With no alternative sites, the source label is set to the default site and greyed, and
		// its arrow is hidden so it does not look selectable.
		if (videoSource.getVideoSites() == null
				|| videoSource.getVideoSites().length <= 0) {
			siteText.setText("乐视");
			siteText.setTextColor(Color.parseColor("#d2d5d7"));
			laiyuanImg.setVisibility(View.GONE);
		}
		if (detailInfo.name != null) {
			String value = "";
			// Names longer than 12 characters keep their first 9 plus "...", for example a
			// 15-character name becomes 12 characters; names of 10 to 12 characters are shown
			// whole.
			if (detailInfo.name.length() > 12) {
				value = detailInfo.name.substring(0, 9) + "...";
			} else {
				value = detailInfo.name;
			}
			if (value != null) {
				// namestr is what requestBackhandle puts back after the download panel has
				// replaced the title with "下载".
				namestr = value;//记录下detailInfo.name
				name.setText(value);
			}
		}
		// The parser can yield the literal text "null", so that is skipped as well as a real null.
		if (detailInfo.director != null && !detailInfo.director.equals("null")) {
			String value = "导演：" + detailInfo.director;
			director.setText(value);
		}
		if (detailInfo.actor != null && !detailInfo.actor.equals("null")) {
			String value = "主演：" + detailInfo.actor;
			actor.setText(value);
		}
		if (detailInfo.subCategory != null
				&& !detailInfo.subCategory.equals("null")) {
			String value = "类型：" + detailInfo.subCategory;
			category.setText(value);
		}
		if (detailInfo.des != null && !detailInfo.des.equals("null")) {
			des.setText(detailInfo.des);
		}

		// Defaults to the "高清" entry when present; with the fixed five-label list set by
		// START_OTHER this gives index 2, otherwise index 0.
		if (playStreams != null && playStreams.length > 0) {
			currentStreamIndex = 0;
			for (int i = 0; i < playStreams.length; i++) {
				if (playStreams[i].equals("高清")) {
					currentStreamIndex = i;
					break;
				}
			}
			playStreamText.setText(playStreams[currentStreamIndex]);
			// A single option is greyed and its arrow hidden; onClick also refuses to open the
			// dialog when there is only one entry.
			if (playStreams.length == 1) {
				playStreamText.setTextColor(Color.parseColor("#d2d5d7"));
				qinImg.setVisibility(View.GONE);
			}
		} else {
			// INVISIBLE rather than GONE keeps the row's space so the layout around it does not
			// shift.
			playStreamLayout.setVisibility(View.INVISIBLE);
		}
		currentSite = videoSource.getIndexFromSites();

		AsyncImageLoader imageLoader = new AsyncImageLoader(3);
		if (detailInfo.picUrl != null) {
			imageLoader.loadImage(detailInfo.picUrl, pic);
		}
		// The download entry is enabled only now, because the download grid's adapter reads
		// detailInfo.aorder.
		enterDowninfo.setEnabled(true);
	}

	/**
	 * Btn holds the group buttons from addscrollBtn; episodeBtn holds 20 episode cells that are
	 * reused for whichever group is selected.
	 */
	private ImageBtn[] Btn = new ImageBtn[20];
	private DownloadStatView_tv[] episodeBtn = new DownloadStatView_tv[20];

	/**
	 * num is the tag of the clicked group button. The method highlights that button, greys the
	 * rest, and relabels the shared episode cells for its range.
	 */
	private void setBtnData(int num) {
		for (int i = 0; i < Btn.length; i++) {
			if (Btn[i] != null) {
				if (num == i) {
					Btn[i].setTextColor(Color.parseColor("#e60012"));
					Btn[i].setImageVisible(true);
				} else {
					Btn[i].setTextColor(Color.parseColor("#808080"));
					Btn[i].setImageVisible(false);
				}
			}
		}
		// The range comes from the label: "21-40集" splits on "-" into "21" and "40集", and the last
		// character is dropped, giving start 21 and end 40. A label without "-", such as "1集",
		// leaves both at 0, so no cell is filled.
		int start = 0, end = 0;
		if (Btn[num].getText() != null) {
			String text = (String) Btn[num].getText();
			String[] cmd = text.split("-");
			if (cmd.length >= 2) {
				if (cmd[0] != null) {
					start = Integer.parseInt(cmd[0]);
				}
				if (cmd[1] != null) {
					String buf1 = cmd[1].substring(0, cmd[1].length() - 1);
					if (buf1 != null) {
						end = Integer.parseInt(buf1);
					}
				}
			}
		}
		int j = 0;
		// For "41-45集", i runs 40 to 44 and fills cells 0 to 4 with aorder entries 40 to 44; cells
		// 5 to 19 are then hidden by the loop below.
		for (int i = start - 1; i < end; i++, j++) {
			String aorderStr = null;
			if (detailInfo != null && detailInfo.aorder != null
					&& i >= 0 && i < detailInfo.aorder.size()) {
				aorderStr = detailInfo.aorder.get(i);
			}
			episodeBtn[j].setVisibility(View.VISIBLE);
			// Channels other than 电影, 电视剧 and 动漫 show single-line "name_order" text; those three
			// show only the order.
			if (pchannelCode != null && !pchannelCode.equals("电影")
					&& !pchannelCode.equals("电视剧") && !pchannelCode.equals("动漫")) {
				episodeBtn[j].setLines(1);
				episodeBtn[j].setEllipsize(TextUtils.TruncateAt
						.valueOf("END"));
				if (detailInfo.aorder != null
						&& !TextUtils.isEmpty(aorderStr)) {
					String episodeName = detailInfo.name + "_" + aorderStr;
					episodeBtn[j].setText(episodeName);
					episodeBtn[j].setContentDescription(aorderStr);
				}
			} else {
				if (detailInfo.aorder != null
						&& !TextUtils.isEmpty(aorderStr)) {
					episodeBtn[j].setText(aorderStr);
					episodeBtn[j].setContentDescription(aorderStr);
				}
			}
			// The uuid "name_order" links the cell to its download record, and the factory
			// refreshes the cell's download state from it.
			String xname = detailInfo.name + "_"
					+ aorderStr;
			episodeBtn[j].setVideouuid(xname);
			DowloadViewFactory.SingleFactory().CheckViewDownloadInfo(
					episodeBtn[j], true);
		}
		// Cells left over from a longer group are hidden and detached from their download proxy so
		// they stop showing stale state.
		for (; j < 20; j++) {
			if (episodeBtn[j] != null) {
				episodeBtn[j].setVisibility(View.GONE);
				episodeBtn[j].setDownlaodStatViewProxy(null);
				DowloadViewFactory.SingleFactory().CheckViewDownloadInfo(
						episodeBtn[j], true);
			}
		}
	}

	private void deletescrollBtn() {
		layout3.removeAllViews();
		episodeLayout.removeAllViews();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void addscrollBtn() {
		// 获取窗体宽高
		DisplayMetrics dm = new DisplayMetrics();
		usAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		RelativeLayout.LayoutParams btParams, btParams1, btParams2;
		LetvLog.i("detail", "height:" + height);
		LetvLog.i("detail", "width:" + width);
		LetvLog.i("detail", "density:" + dm.density);
		// Button widths follow screen size. For example width 1080 and height above 800 give
		// (1080-150)/3 = 310 for later buttons, 260 for the first and 295 for the second.
		if (height > 800) {
			btParams = new RelativeLayout.LayoutParams((width - 150) / 3, 100);
			btParams2 = new RelativeLayout.LayoutParams(
					(width - 150) / 3 - 50, 100);
			btParams1 = new RelativeLayout.LayoutParams(
					(width - 150) / 3 - 15, 100);
		} else {
			btParams = new RelativeLayout.LayoutParams((width - 100) / 3, 100);
			btParams2 = new RelativeLayout.LayoutParams(
					(width - 100) / 3 - 35, 100);
			btParams1 = new RelativeLayout.LayoutParams(
					(width - 100) / 3 - 10, 100);
		}

		// 按集数生成分组按钮，每组20集
		int i, j;
		int count = detailInfo.episodesCount;
		LetvLog.i("detail", "episodes count=" + count);
		if (count > 0) {
			// With more than 20 episodes the label "1-20集" is fixed and each pass subtracts 20.
			// For 45: the pass with i=1 leaves 25 and adds "21-40集"; the pass with i=2 leaves 5,
			// adds "41-45集" and stops.
			if (count <= 0 || count >= 21) {
				Btn[0] = new ImageBtn(usAct);
				String text = null;
				text = "1-20集";
				Btn[0].setText(text);
				Btn[0].setBackgroundColor(0x00000000);
				Btn[0].setTextColor(Color.parseColor("#e60012"));
				Btn[0].setImageVisible(true);
				Btn[0].setImageWid(btParams.width);
				layout3.addView(Btn[0], btParams2);
				for (i = 1; i < 10; i++) {
					count = count - 20;
					if (count > 20) {
						Btn[i] = new ImageBtn(usAct);
						text = (i * 20 + 1) + "-" + (i * 20 + 20) + "集";
						Btn[i].setText(text);
						Btn[i].setBackgroundColor(0x00000000);
						Btn[i].setTextColor(Color.parseColor("#808080"));
						Btn[i].setImageVisible(false);
						Btn[i].setImageWid(btParams.width);
						if (i == 1) {
							layout3.addView(Btn[i], btParams1);
						} else {
							layout3.addView(Btn[i], btParams);
						}
					} else {
						Btn[i] = new ImageBtn(usAct);
						text = (i * 20 + 1) + "-" + (i * 20 + count) + "集";
						Btn[i].setText(text);
						Btn[i].setBackgroundColor(0x00000000);
						Btn[i].setTextColor(Color.parseColor("#808080"));
						Btn[i].setImageVisible(false);
						Btn[i].setImageWid(btParams.width);
						if (i == 1) {
							layout3.addView(Btn[i], btParams1);
						} else {
							layout3.addView(Btn[i], btParams);
						}
						LetvLog.i("detail", "i=" + i);
						break;
					}
				}
			} else {
				// Twenty or fewer episodes give one selected button, "1集" for a single episode or
				// "1-count集" otherwise.
				Btn[0] = new ImageBtn(usAct);
				String text = null;
				if (count == 1) {
					text = "1集";
				} else {
					text = "1-" + count + "集";
				}
				Btn[0].setText(text);
				Btn[0].setBackgroundColor(0x00000000);
				Btn[0].setTextColor(Color.parseColor("#e60012"));
				Btn[0].setImageVisible(true);
				Btn[0].setImageWid(btParams.width);
				layout3.addView(Btn[0], btParams2);
			}

			// Each group button is tagged with its array index so the shared click listener can
			// pass it to setBtnData.
			for (i = 0; i < Btn.length; i++) {
				if (Btn[i] != null) {
					Btn[i].setTag(i);
					Btn[i].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							int k = (Integer) v.getTag();
							setBtnData(k);
						}
					});
				}
			}

			// 集数大于20则添加20个按钮，小于等于20集则有多少集添加多少
			int btnCount = 0;
			// Only the first group's cells are created here, at most 20; other groups reuse them
			// through setBtnData.
			if (detailInfo.episodesCount <= 20) {
				btnCount = detailInfo.episodesCount;
			} else {
				btnCount = 20;
			}

			LetvLog.i("detail", "btn count=" + btnCount);
			LetvLog.i("detail", "aorder size=" + detailInfo.aorder.size());
			j = -1;
			for (i = 0; i < btnCount; i++) {
				String xname = null;
				String aorderStr = null;
				// When aorder is shorter than the episode count, aorderStr stays null,
				// Integer.parseInt throws NumberFormatException, and xname stays null.
				if (detailInfo.aorder != null && i < detailInfo.aorder.size()) {
					aorderStr = detailInfo.aorder.get(i);
				}
				if (detailInfo.aorder != null) {
					try {
						int aorder = Integer.parseInt(aorderStr);
						xname = detailInfo.name + "_" + aorder;
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				episodeBtn[i] = new DownloadStatView_tv(usAct, null);
				episodeBtn[i].setGravity(Gravity.CENTER);
				episodeBtn[i]
						.setBackgroundResource(R.drawable.episode_number_normal);
				// List style for other channels: one full-width row per episode, with the row
				// offset chosen by screen width, density and height.
				if (pchannelCode != null && !pchannelCode.equals("电影")
						&& !pchannelCode.equals("电视剧") && !pchannelCode.equals("动漫")) {
					episodeBtn[i].setGravity(Gravity.LEFT);
					String text = null;
					int widthOffset = 95;
					int xOffSet = 4;
					int yOffSet = 80;
					if (width >= 1080) {
						widthOffset = 105;
						xOffSet = 20;
						yOffSet = 180;
					} else if (width > 720 && dm.density == 3.0) {
						widthOffset = 105;
						xOffSet = 20;
						yOffSet = 140;
					} else if (height >= 1920) {
						widthOffset = 105;
						xOffSet = 20;
						yOffSet = 130;
					} else if (width > 720) {
						widthOffset = 105;
						xOffSet = 20;
						yOffSet = 110;
					} else if (width > 480) {
						widthOffset = 105;
						xOffSet = 20;
						yOffSet = 100;
					}
					btParams1 = new RelativeLayout.LayoutParams(width
							- widthOffset, RelativeLayout.LayoutParams.WRAP_CONTENT);
					++j;
					btParams1.leftMargin = xOffSet;
					// j counts rows from 0, so at width 1080 rows sit at topMargin 0, 180, 360 and
					// so on.
					btParams1.topMargin = yOffSet * j;
					episodeBtn[i].setLines(1);
					episodeBtn[i].setEllipsize(TextUtils.TruncateAt
							.valueOf("END"));
					if (!TextUtils.isEmpty(xname)) {
						text = xname;
						episodeBtn[i].setText(text);
					}
					episodeBtn[i]
							.setContentDescription(aorderStr);
				} else {
					// 电影样式按钮
					int h = 80;
					// Grid style: five columns. At width 1080, w = (1080-140)/5 = 188 and h = 130,
					// so cell 7 is in row 1 at leftMargin (188+20)*2 = 416 and topMargin
					// (130+20)*1 = 150.
					int w = (width - 140) / 5;
					if (width >= 1080) {
						h = 130;
					} else if (width > 720 && dm.density == 3.0) {
						h = 110;
					} else if (height >= 1920) {
						h = 110;
					} else if (width > 720) {
						h = 90;
					}
					// j starts at -1 and steps every fifth cell, so cells 0 to 4 land in row 0.
					if (i % 5 == 0) {
						++j;
					}
					btParams1 = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
					btParams1.leftMargin = (w + 20) * (i % 5);
					btParams1.topMargin = (h + 20) * j;
					episodeBtn[i].setText(aorderStr);
					LetvLog.d(TAG, "Other btn name str is "
							+ aorderStr);
					episodeBtn[i]
							.setContentDescription(aorderStr);
				}
				// The same "name_order" uuid scheme as setBtnData, so a cell keeps its download
				// state when the group changes.
				episodeBtn[i].setVideouuid(xname);
				DowloadViewFactory.SingleFactory().CheckViewDownloadInfo(
						episodeBtn[i], true);
				episodeLayout.addView(episodeBtn[i], btParams1);
				episodeBtn[i].setTag(i);
				LetvLog.d(TAG, "xname is " + xname);
				episodeBtn[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Episode tap handler. It needs a network connection; otherwise it only
						// shows a toast.
						if (!CommonUtil.checkNetState(getActivity())) {
							showToast("请检查网络是否连接");
						} else {
							final int k = (Integer) v.getTag();
							// Brief press feedback: the click drawable is swapped back after 100
							// ms on the main handler.
							episodeBtn[k]
									.setBackgroundResource(R.drawable.episode_number_click);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									episodeBtn[k]
											.setBackgroundResource(R.drawable.episode_number_normal);
								}
							}, 100);
							// The content description holds the episode order string, read as a
							// 1-based number, so epi 1 maps to list index 0.
							String text = (String) episodeBtn[k]
									.getContentDescription();
							IfacePlaySettingItem[] ipsi = null;
							if (mController != null) {
								ipsi = mController.getPlaysettings();
							}
							if (text != null) {
								LetvLog.i("num", "text:" + text);
								int epi = Integer.parseInt(text); // 获取视频的第几集
								LetvLog.i("num", "epi=" + epi);
								String playUrl = null;
								// For the default site the page URL is built from the episode's
								// vid. For any other site it comes from playUrl, which GET_SITE
								// refills.
								if (siteText.getText() != null
										&& siteText.getText().equals("乐视")) {
									if (epi - 1 < detailInfo.vid.size()) {
										playUrl = "http://www.letv.com/ptv/vplay/"
												+ detailInfo.vid
														.get(epi - 1) + ".html";
									}
								} else {
									if ((epi - 1) < detailInfo.playUrl.size()
											&& detailInfo.playUrl.get(epi - 1) != null) {
										playUrl = detailInfo.playUrl
												.get(epi - 1);
									}
								}
								// 记录播放历史
								workHandler.obtainMessage(OPERATE_DB, epi)
										.sendToTarget();
								String num_name = detailInfo.name + "_" + epi;
								LetvLog.d(TAG, "numname is " + num_name);
								// Launch needs a URL and a non-empty settings list. For each
								// setting whose area name occurs in the URL, an enabled one opens
								// the native player with the stream code from getRealStream, and a
								// disabled one opens the web view.
								if (siteText.getText() != null && playUrl != null && ipsi != null && ipsi.length > 0) {
									for (IfacePlaySettingItem ip : ipsi) {
										if(playUrl.contains(ip.getAreaName())){
											LetvLog.d("LHL", " getAreaName() = " + ip.getAreaName() + "  getState() =" + ip.getState());
											if (ip.getState()) {
												String pStream = getRealStream(playStreamText
														.getText().toString());
												VideoPlayerActivity3.startActivity(usAct, playUrl,
														num_name, pStream, true);
											} else {
												Intent intent = new Intent(
														usAct,
														PlayByWebViewActivity.class);
												intent.putExtra("url", playUrl);
												intent.putExtra("name",
														detailInfo.name);
												startActivity(intent);
											}
										}
									}
								}
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Key sent with PUSH_NETTY pushes; PUSH_NETTY_SEARCH uses NET_VIDEO_SEARCH instead.
	 */
	private final String NET_VIDEO_RECOMMEND = "netty_video_recommend";

	/**
	 * 推送视频给tv
	 * 
	 * @param isNet
	 *            uri是否为网络视频 true -- 网络 false -- 本地（相对于tv）
	 * @param uriPath
	 *            uri路径
	 */
	private void playByTvBrowser(boolean isNet, String uriPath) {
		// A null path is ignored. Network paths go out as a netty search push, and other paths as
		// a UPnP play_url action, both from the worker.
		if (uriPath != null) {
			if (isNet) {
				workHandler.obtainMessage(PUSH_NETTY_SEARCH, uriPath)
						.sendToTarget();
			} else {
				workHandler.obtainMessage(PUSH_UPNP_URL, uriPath)
						.sendToTarget();
			}
		}
	}

	/**
	 * Handles every network, push and database request on workThread's looper and reports back to
	 * the UI through handler.
	 */
	private class WorkHandler extends Handler {
		public WorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_OTHER:
				// A null or non-numeric src leaves temp at 0, so only src "2" selects the leso key
				// and all other values select the vrs key.
				int temp = 0;
				if (src != null) {
					try {
						temp = Integer.parseInt(src);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String url = null;
				if (temp == 2) {
					url = "http://open.api.letv.com/cbase/q?sk=mms_leso_a_"
							+ aid + "&vls=2147483647";
				} else {
					url = "http://open.api.letv.com/cbase/q?sk=mms_vrs_a_"
							+ aid + "&vls=2147483647";
				}
				LetvLog.i("detail", "url:" + url);
				// If the fetch returns null, detailInfo keeps its previous value. On first load
				// that is null, so no UPDATE_UI is sent and the progress bar stays up.
				String data = HttpGetData.get(url);
				if (data != null) {
					// The flag passed to the parser is true for 电影, 电视剧 and 动漫 and for a missing
					// type, and false otherwise, matching the layout choice in addscrollBtn.
					if ((pchannelCode != null && !pchannelCode.equals("电影")
							&& !pchannelCode.equals("电视剧") && !pchannelCode
								.equals("动漫"))) {
						detailInfo = parseJsonStr.parseTvDetail(data, false);
					} else {
						detailInfo = parseJsonStr.parseTvDetail(data, true);
					}
				}
				if (detailInfo != null) {
					// Whenever the parsed info has any stream list, the quality choices are
					// replaced by this fixed five-label list; updateUI then picks the "高清" entry.
					if (detailInfo.playStreams != null) {
						playStreams = new String[] { "默认",
								"标清",
								"高清", "超清", "1080p" };
					}
					// 添加进入历史播放视频
					ContentValues values = new ContentValues();
					values.put("at", Long.toString(System.currentTimeMillis()));
					if (detailInfo.name != null) {
						values.put("vn", detailInfo.name);
					}
					DBHelper helper = DBHelper
							.getInstance(usAct.getApplicationContext());
					helper.insert(values, "vshowsTbl");
					// UPDATE_UI is sent only after detailInfo is assigned, so the main thread sees
					// the complete object.
					handler.sendEmptyMessage(UPDATE_UI);
				}
				break;
			case GET_SITE:
				// obj is the site key, which is the English entry from the site list at the index
				// chosen in the dialog.
				String text = (String) msg.obj;
				String site_url = null;
				int temp1 = 0;
				try{
				temp1 = Integer.parseInt(src);
				}catch(Exception e){
					e.printStackTrace();
				}
				if (temp1 == 2) {
					site_url = "http://open.api.letv.com/cbase/q/website?sk=leso_a_"
							+ aid + "_" + text;
				} else {
					site_url = "http://open.api.letv.com/cbase/q/website?sk=vrs_a_"
							+ aid + "_" + text; // 获取接口数据
				}
				String jdata = HttpGetData.get(site_url);
				// Old URLs are cleared before parsing, so a failed fetch leaves playUrl empty
				// rather than holding links from the previous site.
				detailInfo.playUrl.clear();
				if (jdata != null) {
					parseJsonStr.parseTvInfoFromSite(jdata, detailInfo, text);
				}
				if (detailInfo != null) {
					handler.sendEmptyMessage(UPDATE_SITE);
				}
				break;
			case PUSH_NETTY:
				// 推送netty视频给tv
				String netty = (String) msg.obj;
				// Sends to whichever device Engine currently holds as the control target.
				ThreeScreenSendUtils.sendNetVideoData(
						NET_VIDEO_RECOMMEND, netty, Engine.getInstance()
								.getCtrlDeviceData());
				break;
			case PUSH_NETTY_SEARCH:
				// 推送netty视频给tv
				String netty_search = (String) msg.obj;
				ThreeScreenSendUtils.sendNetVideoData(
						NET_VIDEO_SEARCH, netty_search, Engine.getInstance()
								.getCtrlDeviceData());
				break;
			case PUSH_UPNP_RECOMMEND:
				String sb = (String) msg.obj;
				// Issues a UPnP action addressed by the current device's UDN.
				UpnpSearchActivity.TvSendCtrolActionWithParam(Engine
						.getInstance().getCtrlDeviceData().devUdn,
						"recommended_video", "PlayUrl", sb);
				break;
			case PUSH_UPNP_URL:
				// 推送voldlan视频给tv
				String sburl = (String) msg.obj;
				UpnpSearchActivity.TvSendCtrolActionWithParam(Engine
						.getInstance().getCtrlDeviceData().devUdn, "play_url",
						"PlayUrl", sburl);
				break;
			case OPERATE_DB:
				// 添加进入播放视频
				int epi = (Integer) msg.obj;
				ContentValues values = new ContentValues();
				values.put("at", Long.toString(System.currentTimeMillis()));
				if (epi - 1 < detailInfo.vid.size()
						&& detailInfo.vid.get(epi - 1) != null) {
					values.put("vid", detailInfo.vid.get(epi - 1));
				}
				if (detailInfo.name != null) {
					values.put("vn", detailInfo.name);
				}
				DBHelper helper = new DBHelper(usAct.getApplicationContext());
				helper.insert(values, "vplaysTbl");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Restores mColorRes and inflates without a parent. View lookups wait until onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}
		return inflater.inflate(R.layout.tv_detail, null);
	}

	/**
	 * Caches every view used later. It must run before initListener and before any handler message
	 * reaches updateUI.
	 */
	private void setView() {
		name = (TextView) findViewById(R.id.tv_detail_title);
		director = (TextView) findViewById(R.id.direct);
		actor = (TextView) findViewById(R.id.actor);
		category = (TextView) findViewById(R.id.category);
		des = (TextView) findViewById(R.id.des);
		pic = (ImageView) findViewById(R.id.tv_detail_img);
		progress = (ProgressBar) findViewById(R.id.loadingProgressBar6);
		qinImg = (ImageView) findViewById(R.id.tv_qin_img);
		laiyuanImg = (ImageView) findViewById(R.id.tv_laiyuan_img);
		hView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		scroll = (ScrollView) findViewById(R.id.ScrollView1);
		back = (ImageButton) findViewById(R.id.tv_detail_back);
		siteLayout = (LinearLayout) findViewById(R.id.laiyuan_layout1);
		siteText = (TextView) findViewById(R.id.laiyuan_text1);
		layout1 = (LinearLayout) findViewById(R.id.layout_1);
		layout2 = (RelativeLayout) findViewById(R.id.layout_2);
		layout3 = (LinearLayout) findViewById(R.id.layout_3);
		episodeLayout = (RelativeLayout) findViewById(R.id.episode_layout);
		playStreamLayout = (LinearLayout) findViewById(R.id.qin_layout1);
		playStreamText = (TextView) findViewById(R.id.qin_text1);
		enterDowninfo = (Button) findViewById(R.id.enterDowninfo);
	}

	private void initListener() {
		back.setOnClickListener(this);
		siteLayout.setOnClickListener(this);
		playStreamLayout.setOnClickListener(this);
		// All taps go to onClick. The download entry is matched by id because it is looked up
		// again here rather than compared by field.
		findViewById(R.id.enterDowninfo).setOnClickListener(this);
	}

	/**
	 * Download grid tap: position is 0-based, so position 0 starts the DownloadService for
	 * "name_1" with that episode's page URL.
	 */
	private GridView.OnItemClickListener onitemclicklistener = new GridView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String playUrl = null;
			if (siteText.getText() != null
					&& siteText.getText().equals("乐视")) {
				if (position < detailInfo.vid.size()) {
					playUrl = "http://www.letv.com/ptv/vplay/"
							+ detailInfo.vid.get(position) + ".html";

				}
			} else {
				if (position < detailInfo.playUrl.size()
						&& detailInfo.playUrl.get(position) != null) {
					playUrl = detailInfo.playUrl.get(position);
				}
			}
			if(!TextUtils.isEmpty(playUrl)){
			Intent intent = new Intent(usAct, DownloadService.class);
			intent.putExtra("name", detailInfo.name + "_" + (position + 1));
			intent.putExtra("html_path", playUrl);
			intent.putExtra("pic_url", "http://xxx");
			usAct.startService(intent);
			}
			// The tapped cell is registered with the factory under the same uuid so it can show
			// download progress, even when no URL was found.
			AbstractDownloadStatView statView = (AbstractDownloadStatView) view;
			statView.setVideouuid(detailInfo.name  + "_" + (position + 1));
			DowloadViewFactory.SingleFactory().addStatView(statView);
		}

	};
	/**
	 * Backs the download grid. Its count is the aorder size, and the label depends on the column
	 * count set in onClick.
	 */
	@SuppressLint("NewApi")
	private BaseAdapter baseAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(usAct,
						R.layout.downcollectionitem, null);
				convertView.setBackgroundResource(R.drawable.videotypeitem);
			}
			DownloadStatView_tv statview = (DownloadStatView_tv) convertView;
			// One column (other channels) shows a single-line "name_n"; five columns show just the
			// number n.
			if (((GridView) parent).getNumColumns() == 1) {
				statview.setLines(1);
				statview.setText(detailInfo.name + "_" + (position + 1));
				statview.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			} else {
				statview.setText(String.valueOf(position + 1));
			}
			// The uuid matches the one the item click uses, so the factory can restore each
			// recycled cell's state.
			statview.setVideouuid(detailInfo.name  + "_" + (position + 1));
			DowloadViewFactory.SingleFactory().CheckViewDownloadInfo(statview,
					false);
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return detailInfo.aorder.size();
		}
	};

	@SuppressLint("NewApi")
	private void initData() {
		currentStreamIndex = 0;
		currentSite = 0;
		videoSource = new LoadVideoSource(handler);
		if (Build.VERSION.SDK_INT >= 14) {
			builder = new AlertDialog.Builder(usAct, 3);
		} else {
			builder = new AlertDialog.Builder(usAct);
		}

		workThread = new HandlerThread("Letv_tv_detail_work_thread");
		// The thread is started before getLooper, which returns null for a thread that is not
		// running.
		workThread.start();
		workHandler = new WorkHandler(workThread.getLooper());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		setView();
		initListener();
		// The arguments are read before START_OTHER is posted, because the worker reads src, aid
		// and pchannelCode.
		src = getArguments().getString("src");
		aid = getArguments().getString("aid");
		if (aid == null) {
			// When "aid" is absent, the album id is taken from "iptvAlbumId".
			aid = getArguments().getString("iptvAlbumId");
		}
		if (getArguments().containsKey("type")) {
			pchannelCode = getArguments().getString("type");
			LetvLog.i("detail", "channel:" + pchannelCode);
		}
		LetvLog.i("detail", "detail aid=" + aid);
		LetvLog.i("detail", "detail src=" + src);
		if (src != null && aid != null) {
			// Loads the site list only when both ids are present; the loader is given the site
			// label and arrow views to update.
			videoSource.load(aid, src, siteText, laiyuanImg);
		}
		workHandler.sendEmptyMessage(START_OTHER);
		mController = new IfacePlayingSettingController();
		// Fills mController in the background; the episode click handler reads its settings only
		// at tap time.
		IfacePlaySettingParser ipsp = new IfacePlaySettingParser(mController);
		ipsp.execute();
	}

	/**
	 * 根据清晰度字符串判断所属清晰度。
	 */
	private String getRealStream(String streamName) {
		// Maps a quality label to the player's stream code: "高清" gives "high" and "超清" gives
		// "super". Unlisted labels such as "默认" fall through to "real", as "1080p" does.
		String stream;
		if (streamName.equals("流畅") || streamName.equals("标清")) {
			stream = "normal";
		} else if (streamName.equals("高清")) {
			stream = "high";
		} else if (streamName.equals("超清")) {
			stream = "super";
		} else if (streamName.equals("720p")) {
			stream = "super2";
		} else if (streamName.equals("1080p")) {
			stream = "real";
		} else {
			stream = "real";
		}
		return stream;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			requestBackhandle();
		} else if (v == siteLayout) {
			// 选择切换播放源
			if (videoSource.getVideoSites() != null) {
				sites = videoSource.getVideoSites();
				if (sites != null) {
					sitesToChinese = Utils.changeSitesToCh(sites);
				}
				if (sites.length > 1) {
					builder.setTitle("请选择视频来源")
							.setSingleChoiceItems(sitesToChinese, currentSite,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											currentSite = which;
											dialog.cancel();
											if (sitesToChinese[which] != null) {
												String text = sitesToChinese[which];
												String textEnglish = sites[which];
												siteText.setText(text);
												progress
														.setVisibility(View.VISIBLE);
												layout1
														.setVisibility(View.INVISIBLE);
												layout2
														.setVisibility(View.INVISIBLE);
												layout3
														.setVisibility(View.INVISIBLE);
												scroll
														.setVisibility(View.INVISIBLE);
												hView
														.setVisibility(View.INVISIBLE);
												episodeLayout
														.setVisibility(View.INVISIBLE);
												workHandler.obtainMessage(
														GET_SITE, textEnglish)
														.sendToTarget();
											}
										}
									});
					AlertDialog ad = builder.create();
					ad.show();
				}
			}
		} else if (v == playStreamLayout) {
			// Picking a quality only changes the label and currentStreamIndex; getRealStream turns
			// the label into a code when an episode is played.
			if (playStreams != null && playStreams.length > 1) {
				builder.setTitle("请选择清晰度")
						.setSingleChoiceItems(playStreams,
								currentStreamIndex,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.cancel();
										if (playStreams[which] != null) {
											playStreamText
													.setText(playStreams[which]);
											currentStreamIndex = which;
										}
									}
								});
				AlertDialog ad = builder.create();
				ad.show();
			}
		}else if(v.getId() == R.id.tvdownloadinfo){
			Bundle args = new Bundle();
			args.putBoolean("enterDoing", true);
			usAct.setTranFraArgument(args);
			usAct.getMemu_fgment().performCheckMenu(R.id.menu_download);
		}else if (v.getId()==R.id.enterDowninfo){
			// The stub is inflated once. After inflating, findViewById no longer returns it, and
			// downinfoPanel also guards against a second inflate.
			name.setText("下载");
			ViewStub viewStub = (ViewStub)findViewById(R.id.viewStub);
			if(downinfoPanel == null && viewStub!=null){
				viewStub.setLayoutResource(R.layout.downcollectgrid);
				downinfoPanel = viewStub.inflate();
				gv = (GridView) downinfoPanel.findViewById(R.id.downcollectgridv);
				downinfoPanel.findViewById(R.id.tvdownloadinfo).setOnClickListener(this);
			}
			// The column count is set on every open, using the same channel test as the episode
			// layout, and the adapter's labels depend on it.
			if (pchannelCode != null && !pchannelCode.equals("电影")
					&& !pchannelCode.equals("电视剧") && !pchannelCode.equals("动漫")) {
				gv.setNumColumns(1);
			}else{
				gv.setNumColumns(5);
			}
			((LinearLayout)downinfoPanel.getParent()).updateViewLayout(downinfoPanel, new LinearLayout.LayoutParams(-1, -1));
			downinfoPanel.setVisibility(View.VISIBLE);
			gv.setAdapter(baseAdapter);
			gv.setOnItemClickListener(onitemclicklistener);
			// Cells that scroll out lose their uuid and are dropped from the factory, so a reused
			// cell is not updated under the wrong episode.
			gv.setRecyclerListener(new AbsListView.RecyclerListener() {	
				@Override
				public void onMovedToScrapHeap(View view) {
					((AbstractDownloadStatView)view).setVideouuid(null);
					DowloadViewFactory.SingleFactory().removeStatView(
							(AbstractDownloadStatView)view);					
				}
			});
			// Hides the entry button that was tapped; requestBackhandle shows it again when the
			// panel closes.
			v.setVisibility(View.GONE);
		}
	}

	GridView gv;
	private Button enterDowninfo;

	/**
	 * Returns true when back only closed the download panel; otherwise it calls gotoBack and
	 * returns false.
	 */
	protected boolean requestBackhandle() {
		boolean ishandled = false;
		if (downinfoPanel!=null && downinfoPanel.isShown()) {
			Intent intent = new Intent("com.letv.unpateDownViewStat");
			// sendBroadcastSync delivers to local receivers before returning, so download views
			// are refreshed before the panel hides.
			LocalBroadcastManager.getInstance(usAct).sendBroadcastSync(intent);
			downinfoPanel.setVisibility(View.GONE);
			enterDowninfo.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(namestr)){
				name.setText(namestr);
			}
			ishandled = true;
		} else {
			gotoBack();
		}
		return ishandled;
	}

	@Override
	public void onDestroy() {
		// Drops every pending worker request and quits the looper, then waits up to 200 ms for the
		// thread. A fetch already running is not interrupted.
		super.onDestroy();
		if (workHandler != null) {
			workHandler.removeMessages(GET_SITE);
			workHandler.removeMessages(START_OTHER);
			workHandler.removeMessages(PUSH_NETTY);
			workHandler.removeMessages(PUSH_NETTY_SEARCH);
			workHandler.removeMessages(PUSH_UPNP_RECOMMEND);
			workHandler.removeMessages(PUSH_UPNP_URL);
			workHandler.removeMessages(OPERATE_DB);
			workHandler = null;
		}
		if (workThread != null) {
			workThread.getLooper().quit();
			try {
				workThread.join(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			workThread = null;
		}

	}
}
