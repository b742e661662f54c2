/*
 * Shows the detail page for one video album. On activity creation it reads the src and aid
 * arguments, starts a site lookup through LoadVideoSource, and posts START_OTHER to a private
 * background HandlerThread. That thread fetches and parses the detail JSON, records a row in
 * vshowsTbl and posts UPDATE_UI back to the main-thread handler. Clicks pick a source site
 * (GET_SITE refetches the play URL off the main thread, then UPDATE_SITE shows the layouts again),
 * pick a stream label, start playback in the native player or a web view according to parsed play
 * settings, or start a download. detailInfo, playStreams, src and aid are shared between the two
 * handlers, and onDestroy drops pending work messages and quits the work looper.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.daldenia.util.AsyncImageLoader;
import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HttpGetData;

import com.letv.discovery.util.CommonUtil;
import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.downloader.DowloadViewFactory;
import com.letv.remotecontrol.fragments.downloader.DownloadStatView_movie;
import com.letv.remotecontrol.util.IfacePlaySettingItem;
import com.letv.remotecontrol.util.IfacePlaySettingParser;
import com.letv.remotecontrol.util.IfacePlayingSettingController;
import com.letv.remotecontrol.util.Utils;
import com.letv.search.LoadVideoSource;
import com.letv.search.PlayByWebViewActivity;
import com.letv.search.detailInfo;
import com.letv.search.parseJsonStr;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

@SuppressLint("ResourceAsColor")
public class Letv_movie_detail extends AbstractFragment implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {
	private static final String TAG = Letv_movie_detail.class.getSimpleName();
	private int mColorRes = -1;
	/**
	 * Message codes for the main-thread handler only. They do not clash with the 0x100x codes
	 * because those go to workHandler.
	 */
	private int UPDATE_UI = 1;
	private int UPDATE_SITE = 2;
	private ImageView pic = null;
	private TextView name, director, actor, category, des, des1, playStreamText;
	private LoadVideoSource videoSource;
	private Boolean ishigh = false;

	/**
	 * Index into playStreams of the label checked in the stream dialog. updateUI resets it to the
	 * first 高清 entry, or to 0 if there is none.
	 */
	private int currentStreamIndex = 0;

	/**
	 * Set by START_OTHER to a fixed five-label list whenever the parsed detail has any
	 * playStreams. While it is null the stream row is hidden.
	 */
	private String[] playStreams = null;
	private String[] streams = null;
	/**
	 * sites and sitesToChinese are parallel: the same index gives the displayed label and the site
	 * key that is sent with GET_SITE.
	 */
	private String[] sites = null;
	private String[] sitesToChinese = null;
	/**
	 * One builder serves both choice dialogs. Each click sets a new title and item list before
	 * create(), so the two dialogs do not mix.
	 */
	private AlertDialog.Builder builder = null;

	private String src;

	private String aid;

	private String iptvAlbumId = null;

	private String TV_PLAY = "电视上播放";
	private String PHONE_PLAY = "手机上播放";

	private detailInfo detailInfo;
	private LinearLayout playStreamLayout;
	private ImageButton back;
	private LinearLayout siteLayout;
	private TextView siteText;
	private LinearLayout layout1, layout2;
	private RelativeLayout layout3;
	private View layout4;
	private Button playBtn,enterDowninfo;
	private ProgressBar progress;
	private ImageView laiyuanImg,qinImg;
	/**
	 * Checked index in the site dialog. It comes from videoSource.getIndexFromSites() in updateUI
	 * and from the user's choice afterwards.
	 */
	private int currentSite = 0;

	/**
	 * Handler() with no looper binds to the looper of the thread running the constructor, so the
	 * fragment must be built on the main thread.
	 */
	private Handler handler;
	private DownloadStatView_movie dsv;
	private HandlerThread workThread;
	private WorkHandler workHandler;
	private static final int START_OTHER = 0x1002;
	private static final int GET_SITE = 0x1003;
	private static final int PUSH_NETTY = 0x1005;
	private static final int PUSH_NETTY_SEARCH = 0x1006;
	private static final int PUSH_UPNP_URL = 0x1007;
	private static final int OPERATE_DB = 0x1008;
	private static final int PUSH_UPNP_RECOMMEND = 0x1004;

	private final String NET_VIDEO_SEARCH = "netty_video_search";
	private final String NET_VIDEO_RECOMMEND = "netty_video_recommend";

	private IfacePlayingSettingController mController;
	public Letv_movie_detail() {
		// Both codes show the four layouts again and hide the progress bar. Only UPDATE_UI refills
		// the views, so a site change keeps the shown text and only detailInfo.playUrl changes.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (msg.what == UPDATE_UI) {
					layout1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.VISIBLE);
					layout3.setVisibility(View.VISIBLE);
					layout4.setVisibility(View.VISIBLE);
					progress.setVisibility(View.GONE);
					updateUI();
				} else if (msg.what == UPDATE_SITE) {
					progress.setVisibility(View.GONE);
					layout1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.VISIBLE);
					layout3.setVisibility(View.VISIBLE);
					layout4.setVisibility(View.VISIBLE);
				}

			};
		};
	}

	/**
	 * Runs on the main thread after START_OTHER has parsed a non-null detailInfo. It relies on
	 * setView having found every view first.
	 */
	private void updateUI() {
		// With no alternate sites, the site row gets a fixed label, grey text and no arrow.
		// onClick then opens no site dialog either.
		if (videoSource.getVideoSites() == null
				|| videoSource.getVideoSites().length <= 0) {
			siteText.setText("乐视");
			siteText.setTextColor(Color.parseColor("#d2d5d7"));
			laiyuanImg.setVisibility(View.GONE);
		}
		if (detailInfo.name != null) {
			String value = "";
			// A 15-character name becomes its first 9 characters plus "...", which is 12
			// characters. Names of 12 characters or fewer are shown whole.
			if (detailInfo.name.length() > 12) {
				value = detailInfo.name.substring(0, 9) + "...";
			} else {
				value = detailInfo.name;
			}
			if (value != null)
				name.setText(value);
		}
		// The literal text "null" from the parsed JSON is treated like a missing value, so only
		// the label prefix is shown.
		if (detailInfo.director != null && !detailInfo.director.equals("null")) {
			String value = "导演：" + detailInfo.director;
			director.setText(value);
		} else {
			director.setText("导演：");
		}

		if (detailInfo.actor != null && !detailInfo.actor.equals("null")) {
			String value = "主演：" + detailInfo.actor;
			actor.setText(value);
		} else {
			actor.setText("主演：");
		}

		// Unlike director and actor, category and description keep their previous text when the
		// value is missing.
		if (detailInfo.subCategory != null
				&& !detailInfo.subCategory.equals("null")) {
			String value = "类型：" + detailInfo.subCategory;
			category.setText(value);
		}

		if (detailInfo.des != null && !detailInfo.des.equals("null")) {
			LetvLog.i(TAG, "des:" + detailInfo.des);
			des.setText(detailInfo.des);
		}
		if (ishigh) {
			playStreamText.setText("高清");
		} else if(playStreams!=null&&playStreams[0] != null){
			playStreamText.setText(playStreams[0]);
		}

		// With the fixed list from START_OTHER, the loop stops at index 2 (高清). That label is
		// shown and becomes the dialog's checked item.
		if (playStreams != null && playStreams.length > 0) {
			currentStreamIndex = 0;
			for (int i = 0; i < playStreams.length; i++) {
				if (playStreams[i].equals("高清")) {
					currentStreamIndex = i;
					break;
				}
			}
			if (playStreams != null && playStreams[currentStreamIndex] != null) {
				playStreamText.setText(playStreams[currentStreamIndex]);
			}
			// A single label cannot be changed, because the stream dialog needs more than one. It
			// is greyed and its arrow is hidden.
			if (playStreams.length == 1) {
				playStreamText.setTextColor(Color.parseColor("#d2d5d7"));
				qinImg.setVisibility(View.GONE);
			}
		} else {
			// INVISIBLE keeps the row's space in the layout, whereas GONE would shift the views
			// below it.
			playStreamLayout.setVisibility(View.INVISIBLE);
		}

		currentSite = videoSource.getIndexFromSites();
		AsyncImageLoader mAsyncImageLoader = new AsyncImageLoader(3);
		if (null != detailInfo.picUrl) {
			mAsyncImageLoader.loadImage(detailInfo.picUrl, pic);
		}
		
		// The download status view is keyed by the video name. It is registered with the shared
		// factory before its download info is checked.
		enterDowninfo.setEnabled(true);
		dsv.setVisibility(View.GONE);
		dsv.setVideouuid(detailInfo.name);
		DowloadViewFactory.SingleFactory().addStatView(dsv);
		DowloadViewFactory.SingleFactory().CheckViewDownloadInfo(dsv, false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restores the value that onSaveInstanceState stores under the same key.
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}
		// Inflated without a parent. The views are looked up later in setView, once the activity
		// exists.
		return inflater.inflate(R.layout.movie_detail, null);
	}

	@SuppressLint("NewApi")
	private void initData() {
		// Resets selection state for a fresh load. The work thread must be started here before
		// onActivityCreated posts START_OTHER to workHandler.
		currentStreamIndex = 0;
		currentSite = 0;
		ishigh = false;

		// LoadVideoSource gets the main handler, so its results come back on the UI thread.
		videoSource = new LoadVideoSource(handler);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			builder = new AlertDialog.Builder(usAct, 3);
		} else {
			builder = new AlertDialog.Builder(usAct);
		}

		workThread = new HandlerThread("Letv_movie_detail_work_thread");
		workThread.start();
		workHandler = new WorkHandler(workThread.getLooper());
	}

	private void setView() {
		name = (TextView) findViewById(R.id.detail_title);
		director = (TextView) findViewById(R.id.direct);
		actor = (TextView) findViewById(R.id.actor);
		category = (TextView) findViewById(R.id.category);
		qinImg=(ImageView) findViewById(R.id.qin_img);
		laiyuanImg=(ImageView) findViewById(R.id.laiyuan_img);
		pic = (ImageView) findViewById(R.id.detail_img);
		progress = (ProgressBar) findViewById(R.id.loadingProgressBar5);
		back=(ImageButton) findViewById(R.id.detail_back);
		des = (TextView) findViewById(R.id.des);
		des1 = (TextView) findViewById(R.id.des1);
		siteLayout = (LinearLayout) findViewById(R.id.laiyuan_layout);
		siteText = (TextView) findViewById(R.id.laiyuan_text);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		layout3 = (RelativeLayout) findViewById(R.id.layout3);
		layout4 = findViewById(R.id.layout4);
		playBtn = (Button) findViewById(R.id.play_btn);
		playStreamLayout = (LinearLayout) findViewById(R.id.qin_layout);
		playStreamText = (TextView) findViewById(R.id.qin_text);
		dsv = (DownloadStatView_movie) findViewById(R.id.moviedownloadinfo);
		enterDowninfo = (Button) findViewById(R.id.enterDowninfo);
	}
	@SuppressLint("ResourceAsColor")
	private void initListener() {
		back.setOnClickListener(this);
		siteLayout.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		playStreamLayout.setOnClickListener(this);
		
		enterDowninfo.setOnClickListener(this);
		dsv.setOnClickListener(this);
	}

	/**
	 * The order matters: initData creates videoSource and workHandler, setView finds the views,
	 * and initListener needs those views to be non-null.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		setView();
		initListener();

		src = getArguments().getString("src");
		aid = getArguments().getString("aid");
		// The album id falls back to the iptvAlbumId argument when aid is absent.
		if (aid == null) {
			aid = getArguments().getString("iptvAlbumId");
		}
		if (src != null && aid != null) {
			videoSource.load(aid, src, siteText,laiyuanImg);
		}
		// START_OTHER is posted even when src or aid is null. A null src then selects the vrs
		// query, and aid is concatenated as "null".
		workHandler.sendEmptyMessage(START_OTHER);
		// mController is filled by IfacePlaySettingParser. The play button reads its settings, and
		// a null or empty result starts no playback.
		mController = new IfacePlayingSettingController();
		IfacePlaySettingParser ipsp = new IfacePlaySettingParser(mController);
		ipsp.execute();
	}

	// Maps the displayed stream label to the player's stream key
	private String getRealStream(String streamName) {
		// For example, "720p" maps to "super2". The "默认" label and any unknown label fall through
		// to "real".
		String stream;
		if (streamName.equals("流畅") || streamName.equals("标清"))
			stream = "normal";
		else if (streamName.equals("高清"))
			stream = "high";
		else if (streamName.equals("超清"))
			stream = "super";

		else if (streamName.equals("720p"))
			stream = "super2";
		else if (streamName.equals("1080p"))
			stream = "real";
		else
			stream = "real";
		return stream;
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}

	@Override
	public void onClick(View v) {

		// The first four views are matched by identity. The download button and status view are
		// matched by resource id.
		if (v == back) {
			gotoBack();
		} else if (v == siteLayout) {
			if (videoSource.getVideoSites() != null) {
				sites = videoSource.getVideoSites();
				if (sites != null) {
					sitesToChinese = Utils.changeSitesToCh(sites);
				}
				// The dialog only opens with two or more sites. A choice hides the content, shows
				// progress and sends the English site key at the same index to GET_SITE.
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

												layout1.setVisibility(View.INVISIBLE);
												layout2.setVisibility(View.INVISIBLE);
												layout3.setVisibility(View.INVISIBLE);
												layout4.setVisibility(View.INVISIBLE);

												progress.setVisibility(View.VISIBLE);

												workHandler
														.obtainMessage(
																GET_SITE,
																textEnglish)
														.sendToTarget();

											}
										}
									});
					AlertDialog ad = builder.create();
					ad.show();
				}
			}
		} else if (v == playBtn) {
			// Nothing is logged or launched when the network check fails.
			if (!CommonUtil.checkNetState(getActivity())){
				showToast("请检查网络是否连接");
			}else{
			IfacePlaySettingItem[] ipsi = null;
			if(mController!=null){
				ipsi = mController.getPlaysettings();
			}
			String playUrl = null;
			// When the site label is the default one, the page URL is built from detailInfo.vid.
			// Otherwise playUrl is the one GET_SITE stored, and it may be null.
			if(null!=siteText.getText()&&siteText.getText().equals("乐视")){
				playUrl="http://www.video-portal.example/ptv/vplay/"+detailInfo.vid+".html";
			}else if (null!=detailInfo.playUrl){
				LetvLog.d("MovieDetail","playurl is "+detailInfo.playUrl);
				playUrl=detailInfo.playUrl;
			}
			
			// The play row is written to vplaysTbl before the settings check, so it is recorded
			// even if no player starts.
			workHandler.sendEmptyMessage(OPERATE_DB);
			// For every setting item whose area name occurs in playUrl, state true opens the
			// native player with the stream key from getRealStream, and false opens the web view
			// page. If no item matches, nothing opens.
			if(null!=siteText.getText()&&null!=playUrl&&null!=ipsi&&ipsi.length>0){
				for(IfacePlaySettingItem item:ipsi){
					if(playUrl.contains(item.getAreaName())){
						LetvLog.d("PlaySetting"," getAreaName() = "+item.getAreaName()+"  getState() ="+item.getState());
						if(item.getState()){
							String pStream = getRealStream(playStreamText
									.getText().toString());
							VideoPlayerActivity3.startActivity(usAct,playUrl, detailInfo.name,
									pStream, true);
						}else{
							Intent intent = new Intent(usAct,
									PlayByWebViewActivity.class);
							intent.putExtra("url", playUrl);
							intent.putExtra("name", detailInfo.name);
							startActivity(intent);
						}	
					}
				}
			}
			}
		} else if (v == playStreamLayout) {
			// Only offered when there is a real choice. The chosen label is what getRealStream
			// later converts on play.
			if (playStreams != null && playStreams.length > 1) {
				builder.setTitle("请选择清晰度")
						.setSingleChoiceItems(playStreams, currentStreamIndex,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
										if (playStreams != null
												&& playStreams[which] != null) {
											playStreamText
													.setText(playStreams[which]);
											currentStreamIndex = which;
										}
									}
								});
				AlertDialog ad = builder.create();
				ad.show();
			}
		}
		else if (v.getId() == R.id.enterDowninfo) {
			// Uses the same URL choice as the play button. An empty or null URL starts no
			// download.
			String playUrl = null;
			if(null!=siteText.getText()&&siteText.getText().equals("乐视")){
				playUrl="http://www.video-portal.example/ptv/vplay/"+detailInfo.vid+".html";
			}else if (null!=detailInfo.playUrl){
				playUrl=detailInfo.playUrl;
			}
			if(!TextUtils.isEmpty(playUrl)){
				Intent intent = new Intent(usAct, DownloadService.class);
				
				intent.putExtra("name",detailInfo.name);
				intent.putExtra("html_path", playUrl);
				intent.putExtra("pic_url", "http://xxx");
				usAct.startService(intent);
			}
		}else if(v.getId() == R.id.moviedownloadinfo){
			// The argument bundle is set before the menu check, so the download screen opens with
			// enterDoing true.
			Bundle bundle = new Bundle();
			bundle.putBoolean("enterDoing", true);
			usAct.setTranFraArgument(bundle);
			usAct.getMemu_fgment().performCheckMenu(R.id.menu_download);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending work messages are dropped. A message already running, such as an HTTP GET, still
		// finishes on the work thread.
		if (null != workHandler) {
			workHandler.removeMessages(GET_SITE);
			workHandler.removeMessages(START_OTHER);
			workHandler.removeMessages(PUSH_NETTY);
			workHandler.removeMessages(PUSH_NETTY_SEARCH);
			workHandler.removeMessages(PUSH_UPNP_RECOMMEND);
			workHandler.removeMessages(PUSH_UPNP_URL);
			workHandler.removeMessages(OPERATE_DB);
			workHandler = null;
		}
		if (null != workThread) {
			// Quitting the looper ends the thread after its current message. join waits at most
			// 200 ms, so destruction is not blocked for long.
			workThread.getLooper().quit();
			try {
				workThread.join(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			workThread = null;
		}
	}

	/**
	 * Runs every network, database and device push call on workThread, off the main thread.
	 */
	private class WorkHandler extends Handler {

		public WorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SITE: {
				String text = (String) msg.obj;
				String site_url;
				int temp = 0;
				// src is parsed as an integer. A null or non-numeric src leaves 0, and only 2
				// picks the leso key, for example src "2" gives sk=leso_a_<aid>_<site>.
				if (src != null) {
					try {
						temp = Integer.parseInt(src);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (temp == 2) {
					site_url = "http://open.api.video-portal.example/cbase/q/website?sk=leso_a_"
							+ aid + "_" + text;
				} else {
					site_url = "http://open.api.video-portal.example/cbase/q/website?sk=vrs_a_"
							+ aid + "_" + text;
				}
				final String jdata = HttpGetData.get(site_url);
				// Cleared first so that a failed fetch cannot leave the previous site's URL in
				// place.
				detailInfo.playUrl = null;
				if (jdata != null) {
					detailInfo.playUrl = parseJsonStr.parseMovieInfoFromSite(
							jdata, text);
				}
				// UPDATE_SITE is always posted so the layouts are shown again; when no play URL
				// was found, playUrl stays null.
				handler.sendEmptyMessage(UPDATE_SITE);
			}
				break;
			case START_OTHER: {
				String url = null;
				int temp = 0;
				if (src != null) {
					try {
						temp = Integer.parseInt(src);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Uses the same src rule as GET_SITE. The vls value equals Integer.MAX_VALUE.
				if (temp == 2) {
					url = "http://open.api.video-portal.example/cbase/q?sk=mms_leso_a_"
							+ aid + "&vls=2147483647";
				} else {
					url = "http://open.api.video-portal.example/cbase/q?sk=mms_vrs_a_" + aid
							+ "&vls=2147483647";
				}
				LetvLog.i(TAG, "url:" + url);

				String data = HttpGetData.get(url);

				if (data != null) {
					// If the fetch returns null, detailInfo keeps its old value (null on first
					// load). In that case no UI update is posted and the progress bar stays.
					detailInfo = parseJsonStr.parseMovieDetail(data);
				}

				if (detailInfo != null) {
					// Only the non-null check on the parsed streams is used. The labels shown
					// always come from this fixed list.
					if (detailInfo.playStreams != null){
						playStreams = new String[] { "默认", "标清", "高清", "超清","1080p" };	
				    }
					ContentValues values = new ContentValues();
					values.put("at", Long.toString(System
							.currentTimeMillis()));
					if (detailInfo.vid != null) {
						values.put("vid", detailInfo.vid);
					}
					if (detailInfo.name != null) {
						values.put("vn", detailInfo.name);
					}
					DBHelper helper = DBHelper.getInstance(usAct.getApplicationContext());
					helper.insert(values, "vshowsTbl");
					// UPDATE_UI is posted only here, after detailInfo exists and the view row is
					// inserted.
					handler.sendEmptyMessage(UPDATE_UI);
				}
			}
				break;
			// The PUSH cases send a URL to the device held by Engine. They use a UPnP action with
			// a PlayUrl parameter, or ThreeScreenSendUtils with the matching type string.
			case PUSH_UPNP_RECOMMEND:
				String sbtext = (String) msg.obj;
				UpnpSearchActivity.TvSendCtrolActionWithParam(Engine
						.getInstance().getCtrlDeviceData().devUdn,
						"recommended_video", "PlayUrl", sbtext);
				break;
			case PUSH_NETTY:
				String stext = (String) msg.obj;
				ThreeScreenSendUtils.sendNetVideoData("netty_video_recommend",
						stext, Engine.getInstance().getCtrlDeviceData());
				break;
			case PUSH_NETTY_SEARCH:
				String netStr = (String) msg.obj;
				ThreeScreenSendUtils.sendNetVideoData("netty_video_search",
						netStr, Engine.getInstance().getCtrlDeviceData());
				break;
			case PUSH_UPNP_URL:
				String upnpStr = (String) msg.obj;
				UpnpSearchActivity.TvSendCtrolActionWithParam(Engine
						.getInstance().getCtrlDeviceData().devUdn, "play_url",
						"PlayUrl", upnpStr);
				break;
			case OPERATE_DB:
				// Reads detailInfo on the work thread. It is posted from the play button, after
				// START_OTHER has filled detailInfo.
				ContentValues values = new ContentValues();
				values.put("at", Long.toString(System
						.currentTimeMillis()));
				if (detailInfo.vid != null) {
					values.put("vid", detailInfo.vid);
				}
				if (detailInfo.name != null) {
					values.put("vn", detailInfo.name);
				}
				DBHelper helper = new DBHelper(usAct.getApplicationContext());
				helper.insert(values, "vplaysTbl");
				break;
			}
		}
	};

	/**
	 * A null URL is logged and dropped. isNet picks the netty search push over the UPnP play_url
	 * push, and both run on workThread.
	 */
	private void playByTvBrowser(boolean isNet, String url) {
		if (null == url) {
			LetvLog.d(TAG, "play url is null");
			return;
		}

		if (isNet)
			workHandler.obtainMessage(PUSH_NETTY_SEARCH, url).sendToTarget();
		else
			workHandler.obtainMessage(PUSH_UPNP_URL, url).sendToTarget();
	}
	/**
	 * Shows txt as a toast centred on screen, built from the application context.
	 */
	private void showToast(String txt) {
		Toast t = Toast.makeText(usAct.getApplicationContext(), txt, 3);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	
	}
}
