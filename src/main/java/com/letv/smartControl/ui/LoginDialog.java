/*
 * A login dialog that pre-fills room name, password and device name from the Engine singleton and,
 * on login, checks that none is blank before connecting. If the Engine is already started and
 * logged in, the new values go to ThreeScreenSendUtils.sendExitDataAndConnect; otherwise the
 * Engine is initialized with them and BackgroundService is started. The progress spinner and
 * validation toasts go through myHandler by message code, so they run on the thread that built the
 * dialog. Cancel only dismisses the dialog.
 */
package com.letv.smartControl.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvUtils;

public class LoginDialog extends Dialog {

	Button login_login_btn, login_cancel_btn;
	EditText lv_name, lv_pwd, lv_device_name;
	Context context;

	public LoginDialog(Context activity) {
		super(activity);
		this.context = activity;
	}

	public LoginDialog(Context activity, int flags) {
		super(activity, flags);
		this.context = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// Views must be bound first, because initListener dereferences both buttons and initData
		// fills the text fields.
		initView();
		initListener();
		initData();
	}

	private void initData() {
		// If the layout lacks any of the three fields, the stored values are not shown at all.
		if (lv_name == null || lv_pwd == null || lv_device_name == null) {
			return;
		}

		lv_name.setText(Engine.getInstance().getUserName());
		lv_pwd.setText(Engine.getInstance().getUserPwd());
		lv_device_name.setText(Engine.getInstance().getDeviceName());
	}

	private void initView() {
		login_login_btn = (Button) findViewById(R.id.login_login_btn);
		login_cancel_btn = (Button) findViewById(R.id.login_cancel_btn);
		lv_name = (EditText) findViewById(R.id.lv_name);
		lv_pwd = (EditText) findViewById(R.id.lv_pwd);
		lv_device_name = (EditText) findViewById(R.id.lv_device_name);
	}

	private void initListener() {
		login_cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginDialog.this.dismiss();
			}
		});
		login_login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String room_name, user_pwd, device_name;
				room_name = lv_name.getText().toString().trim();
				user_pwd = lv_pwd.getText().toString().trim();
				device_name = lv_device_name.getText().toString().trim();
				// An invalid entry has already posted its own toast message, so the false branch
				// needs no further handling.
				boolean flag = checkUserInfo(room_name, user_pwd, device_name);
				if (flag) {
					// The spinner is posted before either login path starts.
					myHandler.sendEmptyMessage(ShowProgressDialog);
					// Set before both branches, so it holds whichever path is taken.
					Engine.getInstance().isUserCenter = true;
					// An active, logged-in session is not re-initialized; it is told to exit and
					// reconnect with the new values.
					if (Engine.getInstance().isStart()&&Engine.getInstance().isLogin()) {
						ThreeScreenSendUtils.sendExitDataAndConnect(context,room_name,user_pwd,device_name);
					}else {
					Engine.getInstance().init(LoginDialog.this.context, room_name, user_pwd, device_name);
					startBackgroundService();
					}
				}
			}
		});
	}

	private void startBackgroundService() {
		Intent intent = new Intent();
		intent.setClass(this.context, BackgroundService.class);
		this.context.startService(intent);
	}

	/**
	 * Fields are checked in order and only the first blank one is reported. For example, room "A"
	 * with password "  " posts ShowUserPwdNull and returns false, and device name is never
	 * checked.
	 */
	private boolean checkUserInfo(String room_name, String user_pwd, String device_name) {
		boolean flag = true;
		if (room_name == null || room_name.trim().equals("")) {
			flag = false;
			myHandler.sendEmptyMessage(ShowRoomNameNull);
		} else if (user_pwd == null || user_pwd.trim().equals("")) {
			flag = false;
			myHandler.sendEmptyMessage(ShowUserPwdNull);
		} else if (device_name == null || device_name.trim().equals("")) {
			flag = false;
			myHandler.sendEmptyMessage(ShowDeviceNameNull);
		}
		return flag;
	}

	/**
	 * Message codes for myHandler; each value matches one case in handleMessage.
	 */
	private static final int ShowProgressDialog = 1;
	private static final int dismissProgressDialog = 2;
	private static final int ShowRoomNameNull = 3;
	private static final int ShowUserPwdNull = 4;
	private static final int ShowDeviceNameNull = 5;

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ShowProgressDialog:
				LetvUtils.showProgressDialog(context, context.getResources().getString(R.string.login_logining),
						false);
				break;
			case dismissProgressDialog:
				LetvUtils.dismissProgressDialog();
				break;
			// Each error case first dismisses any spinner before showing its toast.
			case ShowRoomNameNull:
				LetvUtils.dismissProgressDialog();
				LetvUtils.showToast(Toast.LENGTH_SHORT,
						context.getResources().getString(R.string.login_user_name_null), context);
				break;
			case ShowUserPwdNull:
				LetvUtils.dismissProgressDialog();
				LetvUtils.showToast(Toast.LENGTH_SHORT, context.getResources().getString(R.string.login_pwd_null),
						context);
				break;
			case ShowDeviceNameNull:
				LetvUtils.dismissProgressDialog();
				LetvUtils.showToast(Toast.LENGTH_SHORT,
						context.getResources().getString(R.string.login_device_name_null), context);
				break;
			}
		}
	};
}
