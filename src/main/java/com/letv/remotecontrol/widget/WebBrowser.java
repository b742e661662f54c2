/*
 * Loads the page given by the "playurl" extra into a WebView and tries to extract a direct video
 * address to hand to a native player. Each page start spawns a polling thread that, once progress
 * passes 60, injects script reading the first video element's src and reporting it through the
 * JavaScript bridge. An empty result retries with the video's first source child. checkUrlAndPlay
 * acts only once: an accepted URL opens VideoPlayerActivity3, while anything else reopens the page
 * in PlayByWebViewActivity. If loading completes and no URL has been handed over within five
 * seconds, a delayed runnable takes the same fallback and finishes. The flags runThread,
 * switchPlayed, isPlay and isExit coordinate the thread, the bridge callbacks and the lifecycle.
 */
package com.letv.remotecontrol.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.search.PlayByWebViewActivity;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebBrowser extends Activity {
	private static final String TAG = WebBrowser.class.getSimpleName();
	private WebView webview;
	/**
	 * Highest progress reported so far; it is only raised, and the polling thread reads it.
	 */
	private int loadingProgress;
	private View loadingView;
	private ImageView mLogo;

	private ImageView mLogoText;
	/** 视频加载的动画 **/
	private AnimationDrawable animtionDrawable1;
	private AnimationDrawable animationDrawable12;
	private TextView title;
	private Handler mHandler = new Handler();

	/**
	 * Set by checkUrlAndPlay; the polling runnable tests it against both URL checkers to decide
	 * whether to stop.
	 */
	private String mPushUrl = "";
	/**
	 * Shared stop flag for every polling thread; clearing it ends each loop at its next check.
	 */
	private boolean runThread = true;
	
	/**
	 * True once a URL has gone to the native player; from then on getPlayUrl, the timeout runnable
	 * and its scheduling do nothing.
	 */
	private Boolean switchPlayed = false;

	private Thread thread;
	
	private String name = null;
	
	/**
	 * Ensures the timeout runnable is scheduled only on the first report of 100% progress.
	 */
	private Boolean isLoaded = false;
	
	private String urlWithHtml = null;
	/**
	 * Makes checkUrlAndPlay act only on its first call.
	 */
	private boolean isPlay = false;
	// 标志页面是否关闭
	private Boolean isExit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		isExit = false;
		webview = (WebView) this.findViewById(R.id.webview);
		loadingView = findViewById(R.id.loading_layout);

		mLogo = (ImageView) this.findViewById(R.id.imaeview_overlay_logo);
		mLogoText = (ImageView) this.findViewById(R.id.imaeview_overlay_text);
		animtionDrawable1 = (AnimationDrawable) mLogo.getDrawable();
		animationDrawable12 = (AnimationDrawable) mLogoText.getDrawable();

		title = (TextView) findViewById(R.id.title_text);
		
		switchPlayed = false;
		
		isLoaded = false;
		
		
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Without a "playurl" extra, nothing is loaded and the WebView stays empty.
		urlWithHtml = b.getString("playurl");
		name = b.getString("name");
		if(null != name) {
			title.setText(name);
		}
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		// Registered before loadUrl so that injected scripts can report back under this name.
		webview.addJavascriptInterface(new LetvFishJavaScript(), "LetvFish");// 为js起一个名字
		webview.setWebViewClient(new LetvWebViewClient());
		webview.setWebChromeClient(new LetvWebChromeClient());
		if (null != urlWithHtml) {
			LetvLog.i("webbro", "play url:" + urlWithHtml);
			webview.loadUrl(urlWithHtml);
		}

	}
	
	/**
	 * Hands the original page URL on and finishes, so this activity is replaced rather than
	 * stacked.
	 */
	private void playByWebView() {
		Intent intent = new Intent(WebBrowser.this, PlayByWebViewActivity.class);
		intent.putExtra("url", urlWithHtml);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the pending timeout keeps it from running playByWebView or finish after
		// destruction.
		mHandler.removeCallbacks(mDismissOnScreenControlRunner);
		if (null != webview) {
			webview.destroy();
		}
		runThread = false;
		isExit = true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (null != webview) {
			webview.stopLoading();
			webview.destroy();
		}
		runThread = false;
		this.finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Posted, so the play script runs only after onStart returns.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (null != webview) {
					webview.loadUrl("javascript: var v=document.getElementsByTagName('video')[0]; v.play(); ");
				}
			}
		});
	}


	/**
	 * 开始界面loading动画
	 */
	public void startLogoLoading() {
		mLogo.setVisibility(View.VISIBLE);
		// Starting each animation is deferred until the main queue is idle; returning false
		// removes the handler after one run.
		MessageQueue.IdleHandler idle = new MessageQueue.IdleHandler() {
			public boolean queueIdle() {
				animtionDrawable1.start();
				return false; // 马上从消息队列中移除此 idle handler
			}
		};

		Looper.myQueue().addIdleHandler(idle);

		mLogoText.setVisibility(View.VISIBLE);
		MessageQueue.IdleHandler idle1 = new MessageQueue.IdleHandler() {
			public boolean queueIdle() {
				animationDrawable12.start();
				return false; // 马上从消息队列中移除此 idle handler
			}
		};
		Looper.myQueue().addIdleHandler(idle1);
	}

	public void hidePreparedLogo() {
		mLogo.setVisibility(View.INVISIBLE);
		animtionDrawable1.stop();
		mLogoText.setVisibility(View.INVISIBLE);
		animationDrawable12.stop();

	}

	/**
	 * Called on every page start, so several threads may run; one cleared runThread stops them
	 * all.
	 */
	private void checkUrl() {
		LetvLog.d(TAG, "checkurl start ");

		thread = new Thread() {
			public void run() {
				while (runThread) {
					try {

						// Two one-second sleeps per pass, so once progress exceeds 60 a probe runs
						// about every two seconds.
						sleep(1000); // 睡眠
						if (loadingProgress > 60) {
							LetvLog.d(TAG, "checkurl thread run ");
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									if (null != webview) {
										try {
										    // The script reports asynchronously to getPlayUrl, so
										    // the check below sees only an mPushUrl set by an
										    // earlier callback.
										    webview
										            .loadUrl("javascript: var v=document.getElementsByTagName('video')[0].src;window.LetvFish.getPlayUrl(v); ");
										} catch (Exception e) {
											e.printStackTrace();
										}
										if (isTruePlayUrl(mPushUrl) || isExternPushUrl(mPushUrl)) {
											runThread = false;
											LetvLog.d(TAG, "pushurl is " + mPushUrl);
										}
									}
								}
							});
						}
						sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		};
		thread.start();
	}

	/**
	 * Matches the upper-cased URL against "?VID=", "/M3U8/" or ".LETV." anywhere in it; e.g.
	 * "h/m3u8/a" becomes "H/M3U8/A" and matches.
	 */
	public boolean isExternPushUrl(String url) {
		boolean isPlayUrl = false;
		if (null != url) {
			String URL = url.toUpperCase();
	        if (regexReplace(URL,"\\?VID=") ||
	                regexReplace(URL,"/M3U8/") ||
	                regexReplace(URL,"\\.LETV\\.")) {

	            isPlayUrl = true;
	        }
		}
		return isPlayUrl;
	}

	/**
	 * The first call wins and also stops polling; every later call returns at once.
	 */
	public void checkUrlAndPlay(String url) {
		if (isPlay) {
			return;
		} else {
			runThread = false;
			isPlay = true;
		}
		boolean isLetvGug = false;
		// URLs containing "letv-gug" take the web-view fallback, just like null ones.
		if (null != url && url.contains("letv-gug")) {
			isLetvGug = true;
		}
		if (url != null && !isLetvGug) {
			switchPlayed = true;
			mPushUrl = url;
			mHandler.removeCallbacks(mDismissOnScreenControlRunner);
			LetvLog.d("webbro", "getPlayUrl url is " + url);
			if (!isExit) {
				VideoPlayerActivity3.startActivity(this, url, name);
			}
		} else {
			if (null != urlWithHtml) {
				playByWebView();
			}
		}
	}

	/**
	 * True when the upper-cased URL has a listed extension followed by a non-word character or the
	 * end; "v.mp4?x=1" matches on ".MP4?", but "v.mp4x" does not.
	 */
	public boolean isTruePlayUrl(String url) {
		boolean isPlayUrl = false;
		if (null != url) {
			String URL = url.toUpperCase();
			if (regexReplace(URL, "\\.TS(?:\\W|$)") ||
	                regexReplace(URL,"\\.MTS(?:\\W|$)") ||
	                regexReplace(URL,"\\.M2TS(?:\\W|$)") ||
	                regexReplace(URL,"\\.M2T(?:\\W|$)") ||
	                regexReplace(URL,"\\.M1V(?:\\W|$)") ||
	                regexReplace(URL,"\\.M2V(?:\\W|$)") ||
	                regexReplace(URL,"\\.M2P(?:\\W|$)") ||
	                regexReplace(URL,"\\.TRP(?:\\W|$)") ||
	                regexReplace(URL,"\\.TP(?:\\W|$)") ||
	                regexReplace(URL,"\\.PS(?:\\W|$)") ||
	                regexReplace(URL,"\\.AVI(?:\\W|$)") ||
	                regexReplace(URL,"\\.MKV(?:\\W|$)") ||
	                regexReplace(URL,"\\.MKA(?:\\W|$)") ||
	                regexReplace(URL,"\\.RM(?:\\W|$)") ||
	                regexReplace(URL,"\\.RV(?:\\W|$)") ||
	                regexReplace(URL,"\\.RMVB(?:\\W|$)") ||
	                regexReplace(URL,"\\.FLV(?:\\W|$)") ||
	                regexReplace(URL,"\\.F4V(?:\\W|$)") ||
	                regexReplace(URL,"\\.SWF(?:\\W|$)") ||
	                regexReplace(URL,"\\.DAT(?:\\W|$)") ||
	                regexReplace(URL,"\\.VOB(?:\\W|$)") ||
	                regexReplace(URL,"\\.H264(?:\\W|$)") ||
	                regexReplace(URL,"\\.DIVX(?:\\W|$)") ||
	                regexReplace(URL,"\\.3G2(?:\\W|$)") ||
	                regexReplace(URL,"\\.ISO(?:\\W|$)") ||
	                regexReplace(URL,"\\.M3U8(?:\\W|$)") ||
	                regexReplace(URL,"\\.MPG(?:\\W|$)") ||
	                regexReplace(URL,"\\.MPEG(?:\\W|$)") ||
	                regexReplace(URL,"\\.MOV(?:\\W|$)") ||
	                regexReplace(URL,"\\.M4V(?:\\W|$)") ||
	                regexReplace(URL,"\\.M4A(?:\\W|$)") ||
	                regexReplace(URL,"\\.APE(?:\\W|$)") ||
	                regexReplace(URL,"\\.VID(?:\\W|$)") ||
	                regexReplace(URL,"\\.FLAC(?:\\W|$)") ||
	                regexReplace(URL,"\\.WEBM(?:\\W|$)") ||
	                regexReplace(URL,"\\.WMV(?:\\W|$)") ||
	                regexReplace(URL,"\\.WMA(?:\\W|$)") ||
	                regexReplace(URL,"\\.ASF(?:\\W|$)") ||
	                regexReplace(URL,"\\.MP4(?:\\W|$)")) {
	            isPlayUrl = true;
	        }
		}
		return isPlayUrl;
	}

	/**
	 * Only reports whether the pattern occurs anywhere in the input; the pattern is compiled on
	 * every call.
	 */
	public boolean regexReplace(String input, String pattern){
		Pattern replacePattern = Pattern.compile(pattern);
	    Matcher regexMatcher = replacePattern.matcher(input);
	    return regexMatcher.find();
	}

	/**
	 * Methods reachable from page script through the bridge name registered in onCreate.
	 */
	private class LetvFishJavaScript {
		@android.webkit.JavascriptInterface
		public void exitAppnow() {
			finish();
		}

		@android.webkit.JavascriptInterface
		public void getPlayUrl(String url) {
			// Ignores reports once the native player has been launched.
			if (switchPlayed) {
				return;
			}
			// Strings shorter than two characters count as no URL; a real one is passed on and
			// this activity finishes.
			if (null != url && url.length() > 1) {
				LetvLog.d(TAG, "url is  not null ");
				checkUrlAndPlay(url);
				finish();
			} else {
				LetvLog.d(TAG, "url is null ");
				// Posted to the main thread because the WebView is driven from there; the script
				// reports to getPlayUrlInSource instead.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						if (null != webview) {
							webview.loadUrl("javascript: var v=document.getElementsByTagName('video')[0].getElementsByTagName('source')[0].src;window.LetvFish.getPlayUrlInSource(v); ");
						}else {
							LetvLog.d(TAG, "webview is null!!! ");
						}
					}
				});

			}
			
		}
	    @android.webkit.JavascriptInterface
	    public void getPlayUrlInSource(String url){
	    	LetvLog.d("letvBrowser.LetvFishJavaScript.getPlayUrlInSource() >>>"+ "url = " + url);
	        // Unlike getPlayUrl, success here does not finish the activity directly.
	        if(null != url && url.length() > 1) {
	            LetvLog.d(TAG, "getPlayUrlInSource url is " + url);
	            checkUrlAndPlay(url);
	        }else{
	        	 LetvLog.d(TAG, "getPlayUrlInSource url is null");
	        }
	        
	    }
	}

	/**
	 * Timeout fallback posted five seconds after loading completes; it does nothing once
	 * switchPlayed is set.
	 */
	Runnable mDismissOnScreenControlRunner = new Runnable() {
		@Override
		public void run() {
			if (!switchPlayed) {
				hidePreparedLogo();
				loadingView.setVisibility(View.INVISIBLE);
				if(null != urlWithHtml) {
					playByWebView();
				} else {
					Toast t = Toast.makeText(WebBrowser.this.getApplicationContext(), "没有找到播放地址", 2);
					t.setGravity(Gravity.CENTER, 0, 0);
					// The "no address found" toast is suppressed if checkUrlAndPlay has already
					// run.
					if (!isPlay) {
						t.show();
					}
				}
				// Every fallback path ends this activity.
				finish();
			}
		}
	};

	private class LetvWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Wide viewport and zoom are reapplied on every page start before polling begins.
			WebSettings s = view.getSettings();
			// 设置支持View的缩放
			s.setUseWideViewPort(true);
			s.setBuiltInZoomControls(true);
			checkUrl();
			
		}
	}

	public class LetvWebChromeClient extends WebChromeClient {

		@Override
		public void onRequestFocus(WebView view) {

		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final android.webkit.JsResult result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(WebBrowser.this);

			builder.setTitle(R.string.browser_prompt)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							});

			builder.setCancelable(false);
			builder.create();
			builder.show();
			return true;
		}

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants 1024*200+1 = 204801 bytes whatever size was requested.
			quotaUpdater.updateQuota(1024 * 200 + 1);
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the requested space, e.g. 300 becomes 600.
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Geolocation is always refused and the refusal is not retained.
			callback.invoke(origin, false, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			super.onGeolocationPermissionsHidePrompt();

		}

		/**
		 * 返回视频的默认Bitmap显示
		 */
		@Override
		public Bitmap getDefaultVideoPoster() {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);

		}

		/**
		 * 返回视频的loading视图
		 */
		@Override
		public View getVideoLoadingProgressView() {
			LayoutInflater inflater = LayoutInflater.from(WebBrowser.this);
			return inflater.inflate(R.layout.browser_video_loading_progress,
					null);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress > loadingProgress) {
				loadingProgress = newProgress;
				
			}
			// While loading is below 100, the overlay stays visible and the logo animation is
			// restarted on every update.
			if (newProgress < 100) {
				loadingView.setVisibility(View.VISIBLE);
				startLogoLoading();
			} else if (!switchPlayed && !isLoaded) {
				isLoaded = true;
				// 5 * 1000 ms gives the page five seconds after completion for a URL to be found.
				mHandler.postDelayed(mDismissOnScreenControlRunner, 5 * 1000);
			} 

		}

	}

}
