/*
 * Shows an about screen with a fixed title and a version line. The version comes from the
 * installed package's versionName, or from a string resource when the package lookup fails.
 * initView finds the views, reads the version and then writes both texts, and the back image's
 * click returns through gotoBack.
 */
package com.letv.remotecontrol.fragments.act;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.smartControl.R;

/**
 * 关于界面
 */
public class AppAboutFragment extends AbstractFragment implements OnClickListener {
    private static final String TITLE = "关于";
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvVersion;
    private String versionName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.letv_app_about, null);
    }

    @Override
    protected void setListener() {
        // ivBack is only assigned in initView, so this relies on initView having run first.
        ivBack.setOnClickListener(this);
    }

    private void initAttrValue() {
        tvTitle.setText(TITLE);
        tvVersion.setText("版本号：" + versionName);
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_detail_title);
        tvVersion = (TextView) findViewById(R.id.textview_app_version);
        ivBack = (ImageView) findViewById(R.id.tv_detail_back);
        // initVersion must run before initAttrValue, otherwise versionName is still null and the
        // label reads "版本号：null".
        initVersion();
        initAttrValue();
    }

    private void initVersion() {
        PackageManager pManager = usAct.getPackageManager();
        try {
            PackageInfo packageInfo = pManager.getPackageInfo(usAct.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            // When the package lookup fails, the bundled string is used instead, so the label
            // still shows a version.
            versionName = getString(R.string.app_version);
        }
    }

    @Override
    public void onClick(View v) {
        gotoBack();
    }
}
