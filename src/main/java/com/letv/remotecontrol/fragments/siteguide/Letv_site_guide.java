/*
 * Embeds a WebView browser behind a grid of site shortcuts, looks for an HTML5 video on the loaded
 * page, and offers to push that video's URL to a connected TV renderer. A ViewFlipper switches
 * between the grid (child 0) and the browser (child 1), and a grid click loads the matching URL
 * and flips to the browser. Scripts injected through the main-thread handler read the page's video
 * source and call back into Java through the LetvFish bridge. The bridge posts SHOW_PUSH_DIALOG,
 * which shows a bottom popup. Confirming the popup either calls the native DLNA layer directly or
 * queues stop and start messages on PushHandler, which runs on its own HandlerThread and also
 * records each push in a database table.
 */
package com.letv.remotecontrol.fragments.siteguide;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.DensityUtil;
import cn.com.daldenia.util.NetUtil;
import cn.com.daldenia.util.PromptManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.browser.KeyboardListenLinearLayout;
import com.letv.browser.XmlStringencoding;
import com.letv.discovery.util.CommonUtil;
import com.letv.remotecontrol.CoreService;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.remotecontrol.util.RegularUtil;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.Engine.ConnectStat;
import com.letv.smartControl.tools.Engine.EngineType;
import com.letv.smartControl.tools.LetvLog;

/**
 * Fragment that owns the browser UI and is its own click listener for the menu, back, forward,
 * refresh and close buttons; create() hands out one cached instance.
 */
public class Letv_site_guide extends AbstractFragment implements OnClickListener {

    /**
     * Content view of the push popup, inflated together with the popup the first time one is shown
     * and reused afterwards to rebind its buttons.
     */
    private View layout;

    /**
     * Created lazily by showPushPopUpWindow and reused for every later prompt;
     * canclePushPopupWindow dismisses it but keeps the object.
     */
    private PopupWindow mPushPromptPopupWindow;

    /**
     * Set by pushURLToRenderAndPlay to the uuid of the controlled device whenever that uuid is
     * non-empty.
     */
    private String dmrDeviceUuid;

    /**
     * Static, so its value is shared by every instance: true while the shortcut grid is displayed,
     * set false by showOtherPage and true again by showMainPage.
     */
    public static boolean isFirstPage = true;
    /**
     * Written by setNetWorkStatus and read by loadNetworkStatus to choose between the no-network
     * panel and the WebView.
     */
    protected boolean isNetworkAvailable = true;

    private Button btnClose;
    private GridView mGridView;

    /**
     * Background thread whose looper drives mPushHandler, so device commands and database inserts
     * stay off the UI thread; created in onViewCreated and quit in onDestroy.
     */
    private HandlerThread mPushThread;
    private PushHandler mPushHandler;

    /**
     * Static view reference; child 0 holds the shortcut grid and child 1 holds the browser, and
     * several methods switch between them by index.
     */
    private static ViewFlipper mViewFlipper;

    /**
     * Set true when the user cancels the popup; reset on every page start and on each re-push
     * callback from the page.
     */
    private boolean isCanceled = false;
    /**
     * Set true once a pushable URL has been found or the page reports a new video source; cleared
     * when a page starts loading.
     */
    private boolean canPush;
    /**
     * Loop condition of the polling thread in checkPushUrl; cleared when the dialog is shown, the
     * grid returns or the user cancels, and set again when the fragment becomes visible.
     */
    private boolean runThread;
    /**
     * Tracks the soft keyboard as reported by KeyboardListenLinearLayout; while it is true the
     * polling thread does not probe for a video URL.
     */
    private boolean misSoftKeyboardshow = false;
    private WebView mWebView;
    /**
     * Last URL offered in the popup, used to avoid prompting twice for the same video; cleared in
     * onResume and onPageFinished so a reload or a return can prompt again.
     */
    private String lastPushUrl;
    private TextView titleInfo;
    private ImageView backBtn, forwardBtn, referenshBtn;
    private RelativeLayout rlLoadingLogo, rlNoNetwork, rlTitlLayout, llBackTitle;
    private LinearLayout llController;
    /**
     * Given the string "20" by pushURLToRenderAndPlay when it is still null or empty.
     */
    private Object dmrDeviceVolume;
    private ImageView ivGoHome;
    private ImageView ibMainMenu;
    private ProgressBar pb;
    private ProgressBar progressBar;
    private View pushBtn;
    /**
     * User agent captured before any change so onPageFinished can restore it after the per-site
     * user-agent edit.
     */
    private String defaultUserAgent = null;

    private static final String TAG = "Letv_site_guide";
    /**
     * Instance cached by create().
     */
    private static Letv_site_guide site_guide;
    /**
     * The what codes below are handled by the main-thread handler; PushHandler uses its own codes
     * on the push looper.
     */
    private static final int SHOW_PUSH_DIALOG = 0;
    private static final int UPDATE_BUTTON_IMAGE = 1;
    private static final int VIDEO_PAUSE = 2;
    private static final int VIDEO_PLAY = 3;
    private static final int GET_PLAY_URL = 4;
    private static final int GET_PLAY_URL_IN_SOURCE = 5;
    private static final int GET_IFENG_PLAY_URL = 6;
    /**
     * Phone-state receiver registered once in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver callReceiver;

    /**
     * Sites whose pages get the duration-based ad check in GET_PLAY_URL; each enum name is matched
     * case-insensitively against the current URL.
     */
    private static WebSiteAdLen sWebSiteADlens[] = new WebSiteAdLen[] { WebSiteAdLen.LETV, WebSiteAdLen.YOUKU };

    /**
     * Tile images for the grid; index i pairs with MAINURLS[i], because the adapter counts this
     * array while the click handler indexes MAINURLS, so both arrays must keep the same length and
     * order.
     */
    private int[] HOMEPAGEIMAGES = { R.drawable.website_nav_letv, R.drawable.website_nav_youku,
            R.drawable.website_nav_fenghuang, R.drawable.website_nav_iqiyi, R.drawable.website_nav_sohu,
            R.drawable.website_nav_sina, R.drawable.website_nav_pptv, R.drawable.website_nav_tudou,
            R.drawable.website_nav_ku6, R.drawable.website_nav_56, R.drawable.website_nav_qq,
            R.drawable.website_nav_letvmall };

    /**
     * Start pages opened from the grid, in the same order as HOMEPAGEIMAGES.
     */
    private String[] MAINURLS = { "http://m.letv.com", "http://www.youku.com", "http://v.ifeng.com",
            "http://m.iqiyi.com", "http://tv.sohu.com", "http://movie.sina.cn", "http://www.pptv.com",
            "http://m.tudou.com", "http://m.ku6.com", "http://www.56.com", "http://v.qq.com/",
            "http://m.shop.letv.com/" };

    /**
     * Command names passed to ThreeScreenSendUtils.sendNetVideoData by PushHandler.
     */
    private final String ACCOUNT_URL_PUSH_START = "netty_url_push_start";
    private final String ACCOUNT_URL_PUSH_STOP = "netty_url_push_stop";
    private final String ACCOUNT_URL_PUSH_PAUSE = "netty_url_push_pause";
    private final String ACCOUNT_URL_PUSH_SEEK = "netty_url_push_seek";

    public Letv_site_guide() {
    }

    /**
     * create Fragment instance
     */
    public static Letv_site_guide create() {
        // Lazily creates the instance, so repeated calls return the same fragment object.
        if (site_guide == null) {
            site_guide = new Letv_site_guide();
        }
        return site_guide;
    }

    @Override
    public void onPause() {
        // Leaving the screen dismisses any push prompt and injects the pause script into the page.
        canclePushPopupWindow();
        if (handler != null) {
            handler.sendEmptyMessage(VIDEO_PAUSE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Cleared so the same video can prompt again after the fragment resumes.
        lastPushUrl = null;
        super.onResume();
        // The null check keeps the receiver from being registered twice across pause and resume;
        // onDestroy nulls it, so a later lifecycle registers a fresh one.
        if (callReceiver == null) {
            callReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                    // On an incoming ring, the page's video is paused through the handler.
                    if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) { // 来电
                        LetvLog.d(TAG, "calling  pause");
                        handler.sendEmptyMessage(VIDEO_PAUSE);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            // Highest priority, so this receiver is placed ahead of others for the phone-state
            // broadcast.
            filter.setPriority(Integer.MAX_VALUE);
            getActivity().registerReceiver(callReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.letv_site_guide, null);
    }

    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on child 0, the shortcut grid.
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewflipper_container);
        // 得到ViewFlipper对象
        mViewFlipper.setDisplayedChild(0);

        rlNoNetwork = (RelativeLayout) findViewById(R.id.rl_no_network);

        // initHomePage runs before mWebView is assigned; this works because the grid click
        // listener reads mWebView only when a tile is tapped.
        initHomePage();

        llBackTitle = (RelativeLayout) findViewById(R.id.ll_back_title);
        rlTitlLayout = (RelativeLayout) findViewById(R.id.rl_title);
        ivGoHome = (ImageView) findViewById(R.id.tv_detail_back);
        titleInfo = (TextView) findViewById(R.id.tv_detail_title);

        ibMainMenu = (ImageView) findViewById(R.id.ib_main_menu);
        ibMainMenu.setOnClickListener(this);

        pb = (ProgressBar) findViewById(R.id.progressbar);
        llController = (LinearLayout) findViewById(R.id.ll_browser_controller);
        llController.setAnimation(null);

        rlLoadingLogo = (RelativeLayout) findViewById(R.id.rl_loading_logo);
        mWebView = (WebView) findViewById(R.id.webview);

        // Captured before webviewSetting and before any page load changes it; the guard keeps the
        // first value if the view is created again on the same instance.
        if (defaultUserAgent == null) {
            defaultUserAgent = mWebView.getSettings().getUserAgentString();
        }
        webviewSetting(mWebView.getSettings());

        mWebView.setBackgroundColor(Color.parseColor("#FBFBFB"));
        // Exposes LetvFishJavaScript to page scripts as window.LetvFish; every injected probe
        // script reports back through it.
        mWebView.addJavascriptInterface(new LetvFishJavaScript(), "LetvFish");

        mWebView.setWebChromeClient(new LetvWebChromeClient());
        mWebView.setWebViewClient(new LetvWebViewClient());

        forwardBtn = (ImageView) findViewById(R.id.imageview_forward_btn);
        forwardBtn.setOnClickListener(this);

        backBtn = (ImageView) findViewById(R.id.imageview_back_btn);
        backBtn.setOnClickListener(this);

        referenshBtn = (ImageView) findViewById(R.id.imageview_referesh_btn);
        referenshBtn.setOnClickListener(this);

        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

        ivGoHome.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress_load_pos);

        // Downloads are not handled in the WebView; the URL is handed to whatever activity accepts
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                Intent downloadIntent = new Intent();
                downloadIntent.setAction(android.content.Intent.ACTION_VIEW);
                downloadIntent.addCategory(Intent.CATEGORY_DEFAULT);
                downloadIntent.setData(Uri.parse(url));
                startActivity(downloadIntent);
            }
        });

        // Same view id as the llController field, cast to KeyboardListenLinearLayout so keyboard
        // visibility can be observed.
        KeyboardListenLinearLayout llController = (KeyboardListenLinearLayout) findViewById(R.id.ll_browser_controller);
        llController
                .setOnKeyboardStateChangedListener(new KeyboardListenLinearLayout.IOnKeyboardStateChangedListener() {

                    @Override
                    public void onKeyboardStateChanged(int state) {
                        // -3 means the keyboard is shown and -2 means it is hidden; other states
                        // leave the flag unchanged.
                        switch (state) {
                        case -3: // 软键盘显示
                            misSoftKeyboardshow = true;
                            break;
                        case -2: // 软键盘隐藏
                            misSoftKeyboardshow = false;
                            break;
                        }
                    }
                });

        // Margin touch mode lets the sliding menu open only by dragging from the screen edge,
        // leaving page swipes to the WebView.
        usAct.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // Opening the menu forces portrait, restores margin touch mode, pauses the page video and
        // dismisses the push prompt.
        usAct.getSlidingMenu().setOnOpenedListener(
                new com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener() {

                    @Override
                    public void onOpened() {
                        usAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        usAct.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
                        handler.sendEmptyMessage(VIDEO_PAUSE);
                        canclePushPopupWindow();
                    }
                });

        // Started here and bound to PushHandler, so PUSH_START, PUSH_STOP and OPERATE_DB messages
        // run in order on this thread.
        mPushThread = new HandlerThread("Letv_site_guid_push_thread");
        mPushThread.start();
        mPushHandler = new PushHandler(mPushThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending start, stop and database messages are dropped before the handler reference is
        // released.
        if (mPushHandler != null) {
            mPushHandler.removeMessages(PushHandler.PUSH_START);
            mPushHandler.removeMessages(PushHandler.PUSH_STOP);
            mPushHandler.removeMessages(PushHandler.OPERATE_DB);
            mPushHandler = null;
        }
        if (mPushThread != null) {
            // Quitting the looper ends the thread's loop; join waits at most 100 ms for it to
            // finish.
            mPushThread.getLooper().quit();
            try {
                mPushThread.join(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mPushThread = null;
        }

        // Unregisters the phone-state receiver from the same activity it was registered with in
        // onResume.
        if (callReceiver != null) {
            getActivity().unregisterReceiver(callReceiver);
            callReceiver = null;
        }
    }

    /**
     * Configures JavaScript, multiple windows, zoom, DOM storage, the database and the app cache,
     * and points their storage at app-private directories.
     */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    private void webviewSetting(WebSettings settings) {
        settings.setUseWideViewPort(true);
        // GBK is the fallback encoding for pages that declare no charset.
        settings.setDefaultTextEncodingName("GBK");
        settings.setLightTouchEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 启用js
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 不支持缩放
        settings.setSupportZoom(false);

        settings.setSupportMultipleWindows(true);

        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // getDir with mode 0 (private) creates the directory if needed and returns it; the app
        // cache, database and geolocation stores each get their own directory.
        String dirapp = getActivity().getDir("cache", 0).getPath();

        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setAppCachePath(dirapp);

        String dir = getActivity().getDir("databases", 0).getPath();
        settings.setDatabasePath(dir);
        dir = getActivity().getDir("geolocation", 0).getPath();

        settings.setGeolocationDatabasePath(dir);
    }

    /**
     * 初始化主页
     */
    private void initHomePage() {
        // Sets up the shortcut grid: spacing first, then an adapter whose count comes from
        // HOMEPAGEIMAGES, then a click handler that opens the matching URL.
        mGridView = (GridView) findViewById(R.id.gridview);
        setGridviewLayoutParems();

        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A fresh item view is inflated for every position and convertView is not reused,
                // which is affordable for the twelve tiles.
                View inflate = View.inflate(usAct.getApplicationContext(), R.layout.control_site_guid_image_item, null);
                ImageView iv = (ImageView) inflate.findViewById(R.id.imageview);

                iv.setBackgroundResource(HOMEPAGEIMAGES[position]);

                setImageviewParams(iv);

                return inflate;
            }

            @SuppressLint("InlinedApi")
            private void setImageviewParams(ImageView iv) {

                // Each tile becomes a square one third of the screen width, for example 360 by 360
                // px on a 1080 px wide screen; the cast requires the ImageView's parent in the
                // item layout to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LayoutParams) iv.getLayoutParams();
                lp.width = CommonUtil.getScreenWidth(usAct) / 3;
                lp.height = CommonUtil.getScreenWidth(usAct) / 3;
                iv.setLayoutParams(lp);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                // No item object is needed, because the click listener works straight from the
                // position.
                return null;
            }

            @Override
            public int getCount() {
                return HOMEPAGEIMAGES.length;
            }
        });

        mGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes MAINURLS directly; loading starts before the flip so the
                // logo covers the blank page.
                mWebView.loadUrl(MAINURLS[position]);
                showOtherPage();
            }
        });
    }

    /**
     * Switches to the browser and shows the loading logo, which LetvWebChromeClient hides once
     * progress reaches 100.
     */
    protected void showOtherPage() {
        isFirstPage = false;

        mWebView.clearView();
        mViewFlipper.setDisplayedChild(1);
        rlLoadingLogo.setVisibility(View.VISIBLE);
    }

    // 间距原按px给出，先换算为dip，再转换为px
    private void setGridviewLayoutParems() {
        // The same value is used below for the horizontal and vertical spacing and for the left,
        // right and top margins; the result of the round trip depends on DensityUtil's
        // conversions.
        int space = 12;
        space = DensityUtil.px2dip(getActivity(), space);
        space = DensityUtil.dip2px(getActivity(), space);
        mGridView.setHorizontalSpacing(space);
        mGridView.setVerticalScrollBarEnabled(false);
        mGridView.setVerticalFadingEdgeEnabled(false);
        mGridView.setVerticalSpacing(space);

        // The cast requires the grid's parent to be a LinearLayout; the margins are written into
        // the existing params object.
        LayoutParams lp = (LayoutParams) mGridView.getLayoutParams();
        lp.leftMargin = space;
        lp.rightMargin = space;
        lp.topMargin = space;
    }

    /**
     * 回到主页
     */
    @SuppressWarnings("unused")
    private void goHome() {
        handler.sendEmptyMessage(VIDEO_PAUSE);

        mWebView.stopLoading();
        mWebView.clearHistory();

        showMainPage();
    }

    /**
     * 显示webview主页
     */
    private void showMainPage() {
        isFirstPage = true;
        mWebView.stopLoading();
        mWebView.clearView();
        mViewFlipper.setDisplayedChild(0);

        runThread = false;
        handler.sendEmptyMessage(VIDEO_PAUSE);
        canclePushPopupWindow();

        usAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        usAct.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    /**
     * 返回键（包含手机的返回键）点击事件
     */
    @SuppressLint("NewApi")
    public void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            showMainPage();
        }
    }

    /**
     * forward按钮点击事件
     */
    private void goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    /**
     * refresh按钮点击事件
     */
    private void refreshPage() {
        setNetWorkStatus();
        mWebView.stopLoading();
        mWebView.reload();
    }

    private void setNetWorkStatus() {
        // NetUtil returns -1 when no network is available; any other value counts as connected.
        if (NetUtil.isNetworkAvailable(usAct) == -1) {
            isNetworkAvailable = false;
            loadNetworkStatus();
        } else {
            isNetworkAvailable = true;
            loadNetworkStatus();
        }
    }

    /**
     * 加载网络状态原因
     */
    private void loadNetworkStatus() {
        // Always shows the browser child, even when called while the grid is on screen.
        mViewFlipper.setDisplayedChild(1);
        if (!isNetworkAvailable) {
            rlNoNetwork.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            rlNoNetwork.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Thin wrapper kept as the single entry point that SHOW_PUSH_DIALOG uses to prompt.
     */
    private void showPushDialog(String pushUrl) {
        showPushPopUpWindow(pushUrl);
    }

    @SuppressLint("NewApi")
    private synchronized void showPushPopUpWindow(String pushUrl) {
        if (usAct != null) {
            if (!TextUtils.isEmpty(pushUrl) && !pushUrl.equals(lastPushUrl)) {
                lastPushUrl = pushUrl;
                if (mPushPromptPopupWindow == null) {
                    // The layout field is assigned only together with the popup, so later calls
                    // rebind buttons on the same view.
                    layout = View.inflate(usAct, R.layout.control_letv_site_popupwindow, null);
                    mPushPromptPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(usAct.getApplicationContext(), 100));
                    // Height is fixed at 100 dp; width fills the parent.
                    mPushPromptPopupWindow.setHeight(DensityUtil.dip2px(usAct.getApplicationContext(), 100));

                    mPushPromptPopupWindow.setContentView(layout);
                    mPushPromptPopupWindow.setOutsideTouchable(false);
                    mPushPromptPopupWindow.setBackgroundDrawable(null);
                    mPushPromptPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                }

                // 设置取消
                CancelPopClickListener canclePopClick = new CancelPopClickListener(mPushPromptPopupWindow);
                // The listeners are rebuilt on every call with the current popup, and the URL
                // travels in the push button's tag, so a click always pushes the latest URL rather
                // than one captured earlier.
                layout.findViewById(R.id.btn_cancle).setOnClickListener(canclePopClick);

                // 设置推送
                PopPushClickListener popPushClick = new PopPushClickListener(mPushPromptPopupWindow);
                pushBtn = layout.findViewById(R.id.btn_ok);
                pushBtn.setOnClickListener(popPushClick);
                pushBtn.setTag(lastPushUrl);

                // If the popup is already showing it stays where it is, and only its button tag
                // changes to the new URL.
                if (!mPushPromptPopupWindow.isShowing()) {
                    // Offset up from the bottom by the title height.
                    int yOff = usAct.getResources().getDimensionPixelSize(R.dimen.title_height);
                    // Anchors to the content view when it exists and swallows any exception from
                    // that call; otherwise the activity's decor view is the anchor.
                    if (findViewById(R.id.content) != null) {
                        try {
                            mPushPromptPopupWindow.showAtLocation(findViewById(R.id.content), Gravity.BOTTOM, 0, yOff);
                        } catch (Exception e) {
                        }
                    } else {
                        mPushPromptPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM,
                                0, yOff);
                    }
                }

            }
        }
    }

    /**
     * Cancel handler: marks the prompt as canceled, stops polling, resumes the page video with
     * VIDEO_PLAY and dismisses the popup.
     */
    class CancelPopClickListener implements OnClickListener {
        private PopupWindow pWindow;

        public CancelPopClickListener(PopupWindow pWindow) {
            this.pWindow = pWindow;
        }

        @Override
        public void onClick(View v) {
            // isCanceled stays true until the next page start or re-push callback resets it.
            isCanceled = true;
            runThread = false;
            handler.sendEmptyMessage(VIDEO_PLAY);
            canclePushPopupWindow();
            if (pWindow != null) {
                pWindow.dismiss();
            }

        }
    }

    /**
     * Push handler: dismisses the popup, records the push, then pushes to the connected device, or
     * pauses the video and opens device discovery when none is connected.
     */
    class PopPushClickListener implements OnClickListener {
        private PopupWindow pWindow;

        public PopPushClickListener(PopupWindow pWindow) {
            this.pWindow = pWindow;
        }

        @Override
        public void onClick(View v) {
            canclePushPopupWindow();
            if (pWindow != null) {
                pWindow.dismiss();
            }
            String pushUrl = null;
            try {
                // The URL comes from the button tag set in showPushPopUpWindow; a tag that is not
                // a String makes the click return without pushing.
                pushUrl = (String) v.getTag();
            } catch (Exception e) {

                return;
            }
            if (!TextUtils.isEmpty(pushUrl)) {
                // The database record is queued before the connection check, so a row is added
                // even when no device is connected.
                mPushHandler.sendEmptyMessage(PushHandler.OPERATE_DB);
                // A device counts as usable only when the engine is not UN_CONNECTED and it
                // reports controlled-device data.
                if (!Engine.getInstance().checkConnectStat(ConnectStat.UN_CONNECTED)
                        && Engine.getInstance().getCtrlDeviceData() != null) {
                    ToastType.PUSH_SUCCESS.show(getActivity(), getActivity().getString(R.string.push_to_tv_ready));
                    // A UPnP engine is driven through the native DLNA calls in
                    // PushurltoRenderAndPlay; any other engine type goes through the PushHandler
                    // messages.
                    if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                        PushurltoRenderAndPlay(pushUrl, true);
                    } else {
                        pushURLToRenderAndPlay(pushUrl);
                    }
                } else {

                    if (handler != null) {
                        handler.sendEmptyMessage(VIDEO_PAUSE);
                    }
                    // With a usable network, the device finder is added only when the shell
                    // fragment is current; with no network, only a toast is shown.
                    if (usAct.getNetinfo() != CoreService.NetworkAbout.INVALID) {
                        // 当前为网站导航外壳时才打开设备查找
                        if (letv_site_guide_hull.class.isInstance(usAct.getCurrentFragment()))
                        {
                            addFrag(R.id.siteguide_frame, Letv_DeviceFinder.class,
                                    Letv_DeviceFinder.class.getSimpleName(), Letv_site_guide.this, null);
                        }
                        
                    } else {
                        ToastType.INVALID.show(getActivity(), null);
                    }
                }
            }
        }
    }

    /**
     * 取消推送弹出
     */
    private void canclePushPopupWindow() {

        if (mPushPromptPopupWindow != null) {
            mPushPromptPopupWindow.dismiss();
        }
    }

    /**
     * 判断前进后退按钮是否可点击
     */
    @SuppressLint("NewApi")
    private void setButtonEnable() {
        forwardBtn.setEnabled(mWebView.canGoForward());
        backBtn.setEnabled(mWebView.canGoBack());
    }

    /**
     * 1.检测是否显示推送框 2.改变后退或前进按钮状态
     */
    private void checkPushUrl() {
        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    while (runThread) {
                        try {
                            Thread.sleep(1000);
                            handler.sendEmptyMessage(UPDATE_BUTTON_IMAGE);

                            if (loadingProgress > 60 && !misSoftKeyboardshow) {
                                // Removing before sending collapses repeated probes into one
                                // pending message.
                                handler.removeMessages(GET_PLAY_URL);
                                handler.sendEmptyMessage(GET_PLAY_URL);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Reset after the loop ends so the next checkPushUrl call can start a new
                    // thread.
                    thread = null;
                }
            };
            thread.start();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            runThread = false;
        } else {
            runThread = true;
        }
    }

    @SuppressLint({ "NewApi", "HandlerLeak" })
    private Handler handler = new Handler() {

        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATE_BUTTON_IMAGE:
                // Posted each second by the polling thread to keep the back and forward arrows in
                // step with history.
                setButtonEnable();
                break;
            // Injects a script that pauses the first video element; for URLs containing the
            // checked substring, the video is looked up inside the first iframe's document
            // instead.
            case VIDEO_PAUSE:
                if (mWebView != null) {
                    if (mWebView.getUrl() != null && mWebView.getUrl().toLowerCase().contains("pptv")) {
                        String js = "javascript: var vIframe = window.top.document.getElementsByTagName('iframe')[0];"
                                + "var cwindow = undefined ;"
                                + "var vTag = undefined ;"
                                + "if(vIframe != undefined ){ "
                                + "cwindow = vIframe.contentWindow ;"
                                + "}"
                                + "if(cwindow != undefined ){ "
                                + "vTag = cwindow.document.getElementsByTagName('video')[0];"
                                + "}"
                                + "if(vTag != undefined ) { " + "vTag.pause(); " + "}";

                        mWebView.loadUrl(js);

                    } else {

                        mWebView.loadUrl("javascript: var v=document.getElementsByTagName('video')[0]; "
                                + "if(v !=undefined ){" + "v.pause();" + "}");

                    }
                }

                break;
            // Mirror of VIDEO_PAUSE that calls play() on the same element.
            case VIDEO_PLAY:
                if (mWebView != null) {
                    if (mWebView.getUrl().toLowerCase().contains("pptv")) {
                        String js = "javascript: var vIframe = window.top.document.getElementsByTagName('iframe')[0];"
                                + "var cwindow = undefined ;"
                                + "var vTag = undefined ;"
                                + "if(vIframe != undefined ){ "
                                + "cwindow = vIframe.contentWindow ;"
                                + "}"
                                + "if(cwindow != undefined ){ "
                                + "vTag = cwindow.document.getElementsByTagName('video')[0];"
                                + "}"
                                + "if(vTag != undefined ) { " + "vTag.play(); " + "}";

                        mWebView.loadUrl(js);

                    } else {

                        mWebView.loadUrl("javascript: var v=document.getElementsByTagName('video')[0]; "
                                + "  if(v !=undefined )" + "{v.play();" + "}");
                    }
                }

                break;

            // Drops any pending probe, and only URLs accepted by RegularUtil as a play URL or an
            // external push URL stop polling, set canPush and open the prompt.
            case SHOW_PUSH_DIALOG:
                removeMessages(GET_PLAY_URL);
                String pushUrl = (String) msg.obj; // url

                if (RegularUtil.isTruePlayUrl(pushUrl) || RegularUtil.isExternPushUrl(pushUrl)) {
                    {
                        LetvLog.d(TAG, "GET_PLAY_URL ready to " + pushUrl);
                        runThread = false;
                        canPush = true;
                        LetvLog.d(TAG, "GET_PLAY_URL show dialog " + pushUrl);
                        showPushDialog(pushUrl);
                    }
                } else {
                    LetvLog.d(TAG, "GET_PLAY_URL nothing to Push " + pushUrl);
                }
                break;

            // Asks the page for its video URL; any answer comes back asynchronously through
            // LetvFish.getPlayUrl, isADUrl or a later source probe.
            case GET_PLAY_URL:

                if (mWebView != null) {
                    LetvLog.d(TAG, "GET_PLAY_URL " + mWebView.getUrl());
                    boolean isHasADlen = false;
                    // For listed sites, the script treats a duration of 0, 1 or above len as the
                    // real video and reports its src, and anything else as an ad; with len 16, a
                    // 30 s clip is reported while a 15 s clip goes to isADUrl.
                    for (WebSiteAdLen webSiteAD : sWebSiteADlens) {
                        if (mWebView.getUrl() != null && mWebView.getUrl().toLowerCase().contains(webSiteAD.name().toLowerCase())) {
                            isHasADlen = true;
                            LetvLog.d(TAG, "GET_PLAY_URL " + mWebView.getUrl() + " contains " + webSiteAD.name());
                            String js = "javascript: var v=document.getElementsByTagName('video')[0]; "
                                    + "            if(v!=undefined){"
                                    + "                                                               var vurl = v.src; "
                                    + "                                                         if(v.duration ==0 || v.duration == 1|| v.duration > " + webSiteAD.len + "){"
                                    + "                        window.LetvFish.getPlayUrl(vurl);   "
                                    + "                                     }else{"
                                    + "                                                                        window.LetvFish.isADUrl(vurl);"
                                    + "                                        }"
                                    + "                                   }else{ "
                                    + "                                                                          window.LetvFish.getPlayUrl('');"
                                    + "                                     } "
                                    + "                                                                    ";
                            mWebView.loadUrl(js);
                        }
                        // Stops after the first matching site, so one probe script is injected per
                        // message.
                        if (isHasADlen) {
                            break;
                        }
                    }
                    if (!isHasADlen) {
                        LetvLog.d(TAG, "GET_PLAY_URL " + mWebView.getUrl() + " contains noting");
                        // For sites that are not listed, the script reports the first video's src,
                        // or an empty string when there is none.
                        mWebView.loadUrl("javascript: (function(){var vs = document.getElementsByTagName('video');"
                                + "if(vs == undefined) {return;}"
                                + "var v = vs[0];"
                                + "if(v != undefined){"
                                + "                                       var vurl = v.src; "
                                + "                                 window.LetvFish.getPlayUrl(vurl);   "
                                + "           }else{ "
                                + "                                                  window.LetvFish.getPlayUrl('');"
                                + "             } "
                                + "                                                 })()");
                    }
                }

                break;

            // Fallback when video.src was empty: reads the src of the first source child of the
            // first video, or for the iframe-embedded site the src of the iframe's video, and
            // reports it to getPlayUrlInSource; nothing is reported when no element is found.
            case GET_PLAY_URL_IN_SOURCE:
                if (mWebView != null) {

                    if (mWebView.getUrl().toLowerCase().contains("pptv")) {

                        String js = "javascript: var vIframe = window.top.document.getElementsByTagName('iframe')[0];"
                                + "var cwindow = undefined ;"
                                + "var vTag = undefined ;"
                                + "if(vIframe != undefined ){ "
                                + "cwindow = vIframe.contentWindow ;"
                                + "}"
                                + "if(cwindow != undefined ){ "
                                + "vTag = cwindow.document.getElementsByTagName('video')[0];"
                                + "}"
                                + "if(vTag != undefined ) { " + "v = vTag.src;" + "window.LetvFish.getPlayUrlInSource(v); " + "}";

                        mWebView.loadUrl(js);

                    } else {

                        String js = "javascript: var v=document.getElementsByTagName('video')[0];"
                                + "if(v!=undefined){ "
                                + "var source = v.getElementsByTagName('source')[0];"
                                + "if(source!=undefined ) {"
                                + "var vsrc = source.src;"
                                + "window.LetvFish.getPlayUrlInSource(vsrc); "
                                + "}" + "}";
                        mWebView.loadUrl(js);
                    }
                }
                break;
            case GET_IFENG_PLAY_URL:
                // Prints to standard output rather than LetvLog.
                System.out.println("letvBrowser.enclosing_method()>>>GET_IFENG_PLAY_URL");
                if (mWebView != null) {

                    // Passes the href of every anchor on the page to the bridge, one call per
                    // link.
                    String js = "javascript: var v=document.getElementsByTagName('a');" + "   for(var i=0;i<v.length;i++)" + " window.LetvFish.getIfengPlayUrl(v[i].href); ";
                    mWebView.loadUrl(js);
                }
                break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Polling thread started by checkPushUrl; null whenever no poll loop is running.
     */
    private Thread thread;
    /**
     * Last value from onProgressChanged, 0 to 100, read by the polling thread to decide when
     * probing can begin.
     */
    private int loadingProgress;

    /**
     * Keeps navigation inside this WebView, adjusts the user agent per site, and injects page
     * hooks that report video sources back to the bridge.
     */
    public class LetvWebViewClient extends WebViewClient {
        private static final String TAG = "LetvWebViewClient";

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page shows its URL as the title, closes any stale prompt and resets both
            // push flags.
            titleInfo.setText(url);
            canclePushPopupWindow();
            canPush = false;
            isCanceled = false;
            setButtonEnable();
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            if (event.getAction() == KeyEvent.KEYCODE_BACK) {

                goBack();

                return true;

            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("loadurl", "url:" + url);
            boolean is_custom_scheme = false;
            if (url.startsWith("about:")) {

                return is_custom_scheme;
            }

            if (!url.startsWith("http")) {
                Intent invoke_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getActivity().startActivity(invoke_intent);
                } catch (Exception e) {
                    LetvLog.d("未能启动app");
                }
            } else {
                setButtonEnable();
                view.loadUrl(url);
                is_custom_scheme = true;
            }

            return is_custom_scheme;
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, final String url) {
            setButtonEnable();

            LetvLog.d(TAG, "onPageFinished " + mWebView.getUrl());

            lastPushUrl = null;
            // For URLs containing that substring, "Linux" is removed from the user agent, so
            // "Mozilla/5.0 (Linux; Android ...)" becomes "Mozilla/5.0 (; Android ...)"; every
            // other page restores the captured default. The change affects later requests, since
            // this page has already loaded.
            if (url != null && url.contains("ifeng")) {
                LetvLog.d(TAG, "try change ifeng useragent");
                final WebSettings setting = mWebView.getSettings();
                String ua = setting.getUserAgentString().replace("Linux", "");
                setting.setUserAgentString(ua);
                LetvLog.d(TAG, "change ifeng useragent done!");
            } else {
                if (defaultUserAgent != null) {
                    mWebView.getSettings().setUserAgentString(defaultUserAgent);
                }
            }

            // On pages with this substring, the search form and any link targeting "video" are
            // retargeted to _self, so both open in this WebView instead of a new window.
            if (mWebView.getUrl() != null && mWebView.getUrl().contains("youku")) {
                LetvLog.d(TAG, "try remove  youku  form.mheader_search3 onsubmit & target attr");
                String js = "javascript: var fromSearch = document.getElementById('mheader_search3');" +
                        "if( fromSearch != undefined ) {"
                        + " fromSearch.target='_self' ; "
                        + "fromSearch.onsubmit = '';  " + "}";
                mWebView.loadUrl(js);
                LetvLog.d(TAG, "remove youku form.mheader_search3 attr done!");
                LetvLog.d(TAG, "change youku a.target \u2018video\u2019->\u2018_self\u2019 ");

                js = "javascript: var ahrefs = document.getElementsByTagName('a');"
                        +
                        "if( ahrefs != undefined ) {"
                        + " for(i = 0 ; i<ahrefs.length;i++ )"
                        + "{ "
                        + " if( ahrefs[i].target == 'video'){ ahrefs[i].target = '_self';} "
                        + " } " + "}";
                mWebView.loadUrl(js);
                LetvLog.d(TAG, "change youku a.target  done!");
            }
            // On pages with this substring, links tagged for click statistics and dl blocks tagged
            // to open an app lose those attributes, so their scripts no longer act on them.
            if (mWebView.getUrl() != null && mWebView.getUrl().contains("letv")) {
                LetvLog.d(TAG, "try remove  letv dl.k-name & a.k-name attr");
                String js = "javascript: var ahrefs = document.getElementsByTagName('a');"
                        +
                        "if( ahrefs != undefined ) {"
                        + " for(i = 0 ; i<ahrefs.length;i++ )"
                        + "{ "
                        + " if( ahrefs[i].getAttribute('k-name') == 'send-click-stat'){ ahrefs[i].removeAttribute('k-name'); ahrefs[i].removeAttribute('data-click-stat');} "
                        + " } " + "}";
                mWebView.loadUrl(js);

                js = "javascript: var dls = document.getElementsByTagName('dl');"
                        +
                        "if( dls != undefined ) {"
                        + " for(i = 0 ; i<dls.length;i++ )"
                        + "{ "
                        + " if( dls[i].getAttribute('k-name') == 'open_app'){ dls[i].removeAttribute('k-name');dls[i].removeAttribute('data-vid');  dls[i].removeAttribute('data-order'); dls[i].removeAttribute('data-app'); } "
                        + " } " + "}";
                mWebView.loadUrl(js);
                LetvLog.d(TAG, "remove  letv dl.k-name & a.k-name attr  done!");
            }

            // 所有网站
            view.loadUrl("javascript: setTimeout(function(){var video = document.getElementsByTagName('video')[0];if(video != undefined) {window.LetvFish.getRePush(video.src); video.addEventListener('loadedmetadata',function(){ window.LetvFish.getRePush(video.src); }); }},1000)");

            // pptv 特殊处理
            if (mWebView.getUrl() != null && mWebView.getUrl().contains("pptv")) {
                // The video of the iframe-embedded site sits inside the first iframe, so a
                // loadedmetadata listener is attached after that frame loads; the try/catch drops
                // errors such as a missing iframe.
                String js = "try{document.getElementsByTagName('iframe')[0].contentWindow.onload = function(){var pptvVideo = document.getElementsByTagName('iframe')[0].contentWindow.document.getElementsByTagName('video')[0];if(pptvVideo != undefined) { pptvVideo.addEventListener('loadedmetadata',function(){ window.LetvFish.getRePush(pptvVideo.src); }); }}}catch(e){}";
                view.loadUrl("javascript: " + js);

            }

        }
    }

    /**
     * Tracks page load progress for the progress bar and the polling thread.
     */
    public class LetvWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The polling thread only starts probing once this value passes 60.
            loadingProgress = newProgress;
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                // At 100 the loading logo that showOtherPage displayed is hidden.
                rlLoadingLogo.setVisibility(View.GONE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
    }

    /**
     * Methods callable from page scripts as window.LetvFish.*; they run on a WebView background
     * thread, so UI work is posted to the main-thread handler rather than done directly.
     */
    private class LetvFishJavaScript {
        @SuppressLint("JavascriptInterface")
        @android.webkit.JavascriptInterface
        public void exitAppnow() {
            // Lets a page script close the hosting activity.
            getActivity().finish();
        }

        @SuppressLint("JavascriptInterface")
        @android.webkit.JavascriptInterface
        public void getRePush(final String url1) {
            String url = url1;
            LetvLog.d(TAG, "repush " + url);
            isCanceled = false;
            canPush = true;
            handler.removeMessages(GET_PLAY_URL);
            handler.sendEmptyMessage(GET_PLAY_URL);
        }

        @SuppressLint("JavascriptInterface")
        @android.webkit.JavascriptInterface
        public void getPlayUrl(String url) {
            LetvLog.d(TAG, " getPlayUrl " + url);
            // A URL shorter than two characters, including the empty string the scripts send,
            // triggers the source-element probe instead of a prompt.
            if (url != null && url.length() > 1) {
                sendShowDialogMessage(url);

            } else {
                handler.sendEmptyMessage(GET_PLAY_URL_IN_SOURCE);

            }

        }

        @SuppressLint("JavascriptInterface")
        @android.webkit.JavascriptInterface
        public void isADUrl(String url) {
            LetvLog.d(TAG, "ad url " + url);
            // Dismissal has to happen on the UI thread, so it is posted to the main handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    canclePushPopupWindow();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void getPlayUrlInSource(String url) {
            LetvLog.d(TAG, " getPlayUrlInSource " + url);
            if (url != null && url.length() > 1) {
                sendShowDialogMessage(url);

            } else {
               if(url.contains("ifeng")){
                   handler.sendEmptyMessage(GET_IFENG_PLAY_URL);
               }
            }
        }

        /**
         * Clears pending probes of both kinds before queuing the prompt, so no earlier probe
         * reports again after this URL has been chosen.
         */
        private void sendShowDialogMessage(String url) {
            Message msg = new Message();
            msg.what = SHOW_PUSH_DIALOG;
            msg.obj = url;
            handler.removeMessages(GET_PLAY_URL);
            handler.removeMessages(GET_PLAY_URL_IN_SOURCE);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_main_menu:// 菜单键
            usAct.menuToggle();

            break;
        case R.id.imageview_back_btn:
            goBack();
            break;
        case R.id.imageview_forward_btn:
            goForward();
            break;
        case R.id.imageview_referesh_btn:
            refreshPage();
            break;
        case R.id.btn_close:
            showMainPage();
            break;
        default:
            break;
        }

    }

    /**
     * Maximum duration for a listed site's video to be treated as an ad; the value is compared
     * with HTML5 video.duration, which is measured in seconds.
     */
    private enum WebSiteAdLen {
        LETV(16), YOUKU(16);
        int len;

        WebSiteAdLen(int len) {
            this.len = len;
        }
    }

    @SuppressWarnings("deprecation")
    private class PushHandler extends Handler {
        private static final int PUSH_START = 7001;
        private static final int PUSH_STOP = 7002;

        private static final int PUSH_PAUSE = 7003;
        private static final int OPERATE_DB = 7004;

        public PushHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast happens before the switch; a null obj from an empty message casts without
            // error.
            String mPushUrl = (String) msg.obj;
            switch (msg.what) {
            case PUSH_START:
                // 新接口 start
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_START, mPushUrl, Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            case PUSH_STOP:
                // 新接口 stop
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_STOP, mPushUrl, Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            case PUSH_PAUSE:
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_PAUSE, mPushUrl, Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            case OPERATE_DB:
                // Inserts one row into pushesTbl holding the current time in milliseconds as a
                // string.
                DBHelper helper = DBHelper.getInstance(usAct.getApplicationContext());
                ContentValues values = new ContentValues();
                values.put("at", Long.toString(System.currentTimeMillis()));
                values.put("tp", 4);
                helper.insert(values, "pushesTbl");
                break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * UPnP push: checks that the controlled device has a uuid, builds DIDL-Lite metadata around
     * the encoded URL, stops current playback, waits 100 ms, then sets the new URL and metadata on
     * the renderer.
     */
    private void PushurltoRenderAndPlay(String filePath, boolean useHTML) {
        String metaurl;
        if (filePath == null) {
            return;
        } else {
            if (Engine.getInstance().getCtrlDeviceData() == null
                    || TextUtils.isEmpty(Engine.getInstance().getCtrlDeviceData().uuid)) {
                Toast.makeText(getActivity(), R.string.browser_no_devices, Toast.LENGTH_SHORT).show();
                return;
            }
            // The encoded form of the path goes inside the res element of the metadata, while the
            // raw path is passed separately as the URI argument.
            metaurl = new XmlStringencoding().encodeString(filePath);
        }
        String Protocolinfo;
        String upnpClass;

        String Metadata;

        // The protocolInfo and UPnP class in the metadata are fixed, whatever the actual media
        // type.
        Protocolinfo = "http-get:*:video/x-ms-wmv:*";
        upnpClass = "object.item.videoItem";
        Metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"\" parentID=\"\" restricted=\"1\">"
                + "<dc:title></dc:title>"
                + "<upnp:class>"
                + upnpClass
                + "</upnp:class>"
                + "<dc:date></dc:date>"
                + "<res protocolInfo=\""
                + Protocolinfo
                + "\" size=\""
                + "" + "\" duration=\"00:00:00\">" + metaurl + "</res>" + "</item>" +

                "</DIDL-Lite>";
        // The device check is repeated after the metadata is built, because the engine's
        // controlled device can change in between.
        if (Engine.getInstance().getCtrlDeviceData() != null
                && !TextUtils.isEmpty(Engine.getInstance().getCtrlDeviceData().uuid)) {
            LetvLog.d("Letv_site_guide", "PUSH TO uuid :" + Engine.getInstance().getCtrlDeviceData().uuid
                    + "  filePath : " + filePath);
            // The stop is sent first, and the 100 ms sleep runs on the caller's thread (here the
            // click handler's) before the new URI is set.
            DlnaMrcp.nativedlnaMrcp_play_Stop(Engine.getInstance().getCtrlDeviceData().uuid);
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                LetvLog.e(TAG, "延迟发送 停止 推送 时发生异常..");
            }

            DlnaMrcp.nativedlnaMrcpurlInfoSet(Engine.getInstance().getCtrlDeviceData().uuid, filePath, Metadata, 1);
        } else {
            Toast.makeText(getActivity(), R.string.browser_no_devices, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 推送某一集的内容
     * 
     * @param filePath
     */
    private void pushURLToRenderAndPlay(String filePath) {
        if (RegularUtil.isTruePlayUrl(filePath) || RegularUtil.isExternPushUrl(filePath)) {

            DeviceData dd = Engine.getInstance().getCtrlDeviceData();
            if (filePath != null && dd != null) {
                // 先发送停止，再发送开始
                Message.obtain(mPushHandler, PushHandler.PUSH_STOP, filePath).sendToTarget();
                Message.obtain(mPushHandler, PushHandler.PUSH_START, filePath).sendToTarget();

                if (!TextUtils.isEmpty(Engine.getInstance().getCtrlDeviceData().uuid)) {
                    dmrDeviceUuid = Engine.getInstance().getCtrlDeviceData().uuid;
                }

                // Fills a default volume only when none has been recorded.
                if (dmrDeviceVolume == null || "".equals(dmrDeviceVolume)) {
                    dmrDeviceVolume = "20";
                }

            } else {
                // Shown when there is no controlled device to push to.
                PromptManager.showToast(getActivity(), "没有设备");
            }
        }

    }

}
