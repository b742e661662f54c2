/*
 * Builds its layout in code, a title above a WebView that fills the rest of the screen, and loads
 * one video page. The activity forwards pause, resume and destroy to the WebView so the page
 * follows the screen's lifecycle.
 */
package com.letv.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plays a video page in a WebView: the page of the extra "url", titled with the extra "name".
 * Links open in the same view; back goes back in the page history first.
 */
public class PlayByWebViewActivity extends Activity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setPadding(0, 12, 0, 12);
		String name = getIntent().getStringExtra("name");
		title.setText(name == null ? "" : name);
		mWebView = new WebView(this);
		root.addView(title);
		// Height 0 with weight 1 gives the WebView all the height left under the title.
		root.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Lets the page start media without a tap.
		settings.setMediaPlaybackRequiresUserGesture(false);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		String url = getIntent().getStringExtra("url");
		// Without a url, the view stays blank.
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity does not finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The WebView is paused before the activity, and on resume it is resumed after it.
		mWebView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.onResume();
	}

	@Override
	protected void onDestroy() {
		// destroy runs before super, and mWebView must not be used after this point.
		mWebView.destroy();
		super.onDestroy();
	}
}
