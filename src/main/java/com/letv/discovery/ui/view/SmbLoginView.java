/*
 * Login screen asking for SMB credentials for the host passed in the bundle. onResume shows the
 * host as title, pre-fills the fields from the bundle and shows a mismatch error unless
 * isfirstenter is true. The login button checks both fields are non-empty, writes host,
 * FileUtil.port, user, password and isfirstenter false into the bundle and replaces the view with
 * SmbContentView. Back returns to the discovery grid and trims the view stack.
 */
package com.letv.discovery.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.daldenia.util.PromptManager;

import com.letv.discovery.manager.ContainerUIManager;
import com.letv.discovery.ui.annotation.IgnoredStack;
import com.letv.discovery.util.FileUtil;
import com.letv.smartControl.R;

/**
 * 
 * @descrip SMB登录页面
 * @see SmbDiscoveryView2
 */
@IgnoredStack
public class SmbLoginView extends BaseView {

	private ImageButton ivBack;

	private TextView tvTitle;

	private EditText etUsr;

	private EditText etPwd;

	private Button btnLogin;

	private TextView tvErrorInfo;

	public SmbLoginView(Context context, Bundle bundle) {
		super(context, bundle);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getViewID() {

		return 0;
	}

	@Override
	public void init() {
		showView = View.inflate(context, R.layout.discovery_smb_login, null);
		ivBack = (ImageButton) findViewById(R.id.tv_detail_back);
		tvTitle = (TextView) findViewById(R.id.tv_detail_title);
		etUsr = (EditText) findViewById(R.id.et_smb_username);
		etUsr.requestFocus();
		etUsr.setInputType(1);
		etPwd = (EditText) findViewById(R.id.et_smb_pwd);
		btnLogin = (Button) findViewById(R.id.btn_smb_login);
		tvErrorInfo = (TextView) findViewById(R.id.tv_login_error);
		showSoftInput();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle();
		if (bundle != null) {
			// 是否是第一次进入SMB
			boolean ISFIRSTENTER = bundle.getBoolean("isfirstenter");
			// A bundle without isfirstenter reads false, so the mismatch message is shown.
			if (ISFIRSTENTER == true) {
				tvErrorInfo.setText("");
				tvErrorInfo.setVisibility(View.INVISIBLE);
			} else {
				tvErrorInfo.setText("用户名或密码不匹配,请检查");
				tvErrorInfo.setVisibility(View.VISIBLE);
			}
			// Missing keys give empty fields; the null checks cover a key present with a null
			// value.
			String usrName = bundle.containsKey("smb_user") ? bundle
					.getString("smb_user") : "";
			String smbPwd = bundle.containsKey("smb_pwd") ? bundle
					.getString("smb_pwd") : "";
			if (etUsr != null && usrName != null) {
				etUsr.setText(usrName);
			}
			if (etPwd != null && smbPwd != null) {
				etPwd.setText(smbPwd);
			}
		}
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 标题栏显示设备IP
	 */
	private void setTitle() {
		if (bundle != null) {
			mSmbHost = bundle.getString("smb_host");
			tvTitle.setText(mSmbHost);
		}
	}

	@Override
	public void onBackPressed() {
		// After switching to the discovery view, entries are popped until at most two remain on
		// the stack.
		ContainerUIManager.getInstance().replaceView(SmbDiscoveryView2.class,
				null);
		while (ContainerUIManager.getInstance().getStack().size() > 2) {
			ContainerUIManager.getInstance().getStack().pop();
		}
	}

	@Override
	public void onPause() {
		// Title and fields are cleared so the next onResume refills them from the bundle.
		tvTitle.setText("");
		etUsr.setText("");
		etPwd.setText("");
		hideSoftInput();
	}

	@Override
	protected void setLisener() {
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Written into this view's bundle before leaving, so a later resume with it shows
				// no error.
				bundle.putBoolean("isfirstenter", true);
				onBackPressed();
			}
		});
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String usrName = etUsr.getText().toString().trim();
				if (TextUtils.isEmpty(usrName)) {
					PromptManager.showToast(context, "用户名不能为空");
				} else {
					String pwd = etPwd.getText().toString().trim();
					if (TextUtils.isEmpty(pwd)) {
						PromptManager.showToast(context, "密码不能为空");
					} else {
						if (bundle == null) {
							bundle = new Bundle();
						}
						bundle.putString("smb", "smb");
						bundle.putString("smb_host", mSmbHost);
						// The port is always FileUtil.port as a decimal string.
						bundle.putString("smb_port",
								new StringBuilder(String.valueOf(FileUtil.port))
										.toString());
						bundle.putString("smb_user", usrName);
						bundle.putString("smb_pwd", pwd);
						// If this bundle comes back to this view, onResume shows the mismatch
						// message.
						bundle.putBoolean("isfirstenter", false);
						ContainerUIManager.getInstance().replaceView(
								SmbContentView.class, bundle);

					}
				}
			}
		});
	}

	/**
	 * Set by setTitle from smb_host and sent with the login; stays null when the bundle is null.
	 */
	private String mSmbHost;

	/**
	 * 
	 * 方法描述：<br>
	 * 隐藏软键盘
	 */
	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the username field's window token to hide the keyboard.
		imm.hideSoftInputFromWindow(etUsr.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 显示软键盘
	 */
	private void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(etUsr, InputMethodManager.SHOW_IMPLICIT);

	}
}
