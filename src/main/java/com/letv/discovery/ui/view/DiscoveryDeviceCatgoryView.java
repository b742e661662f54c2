/*
 * Builds the first home-play page in code and routes its two taps. init creates a title bar
 * holding the menu button and a centred title, plus one tappable entry with its icon above the
 * label, and hands the root over as showView. setLisener needs the views from init, and it points
 * both views at this class; onClick then tells the two apart by identity.
 */
package com.letv.discovery.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.discovery.manager.ContainerUIManager;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

/**
 * First page of home play: the sources media can be played from. "PC shares" opens the SMB
 * device page. The page is built in code (no layout of its own); the menu button opens the
 * sliding menu, whose swipe the home play screen turns off.
 */
public class DiscoveryDeviceCatgoryView extends BaseView {
	/**
	 * The label of the entry, "PC share"; it is also passed as the title of the next page so the
	 * two match.
	 */
	private static final String SMB_TITLE = "电脑共享";
	private ImageView ivMenu;
	private TextView smbCategory;

	public DiscoveryDeviceCatgoryView(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {
		// One padding, 12 dp, is used around the menu icon and on three sides of the entry.
		int pad = dp(12);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout titleBar = new RelativeLayout(context);
		ivMenu = new ImageView(context);
		ivMenu.setImageResource(R.drawable.top_slidemenu_btn);
		ivMenu.setPadding(pad, pad, pad, pad);
		ivMenu.setContentDescription("菜单");
		titleBar.addView(ivMenu);
		TextView title = new TextView(context);
		title.setText("家庭播放");
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// -2 is WRAP_CONTENT; the title is centred in the whole bar, whatever the width of the
		// menu button.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title, lp);
		// -1 is MATCH_PARENT: the bar spans the page width.
		root.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));

		smbCategory = new TextView(context);
		smbCategory.setId(R.id.discovery_smb_category);
		smbCategory.setText(SMB_TITLE);
		smbCategory.setGravity(Gravity.CENTER);
		// Only a top drawable, so the icon sits above the text.
		smbCategory.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_pc_pressed, 0, 0);
		smbCategory.setPadding(pad, dp(24), pad, pad);
		root.addView(smbCategory, new LinearLayout.LayoutParams(-2, -2));
		showView = root;
	}

	private int dp(int v) {
		// Scales by screen density and rounds to the nearest pixel: 12 dp at density 1.33 is
		// 15.96, and adding 0.5 before the cast gives 16.
		return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void setLisener() {
		ivMenu.setOnClickListener(this);
		smbCategory.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The views are compared by reference. The menu tap only toggles when the context is an
		// UpnpSearchActivity; in any other host it does nothing.
		if (v == smbCategory) {
			Bundle b = new Bundle();
			b.putString("title", SMB_TITLE);
			// Swaps this page for the SMB device page through the shared container manager; the
			// title travels under the key "title".
			ContainerUIManager.getInstance().replaceView(SmbDiscoveryView2.class, b);
		} else if (v == ivMenu && context instanceof UpnpSearchActivity) {
			((UpnpSearchActivity) context).menuToggle();
		}
	}

	@Override
	public int getViewID() {
		return 0;
	}
}
