/*
 * Runs a login screen that prefills saved credentials and enables the login button only while both
 * fields hold text. A tap trims and lowercases the name, checks for blank fields, then runs a
 * background login task. On success it saves the credentials and logged-on state and queries the
 * remote control manager through `callback`. A non-empty device list marks the `Engine` as
 * connected and finishes with result `GO_LISTPANEL`. All dialogs, toasts and finishing go through
 * `myHandler`, keyed by integer message codes.
 */
package com.letv.smartControl.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.RemoteControlManager;
import com.letv.smartControl.entity.ResponseRemote;
import com.letv.smartControl.http.NetworkRequestsUtil;
import com.letv.smartControl.http.RequestCallback;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.JsonParser;
import com.letv.smartControl.tools.LetvUtils;

import java.util.List;

public class LoginActivity extends Activity implements View.OnClickListener{
	
	String device_name  = "Letv";
	private RemoteControlManager mControlManager;
	String user_name = "";
	int loginStyle = SERVER_LOGIN;
	Button login_login_btn;
	Button login_panel_cancel_btn;
	EditText lv_name,lv_pwd;
	TextView errorTV;
	public final static int SERVER_LOGIN = 0;
	public final static int UPNP_LOGIN = 1;
	/**
	 * `GO_LISTPANEL` and `GO_KEEP_PANEL` are passed to `setResult`, so the caller sees 1 after a
	 * successful device query and 2 after the back key.
	 */
	public final static int GO_LISTPANEL = 1;
	public final static int GO_KEEP_PANEL = 2;
	public final static int GO_LIST = 3;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.control_login);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// `getStringExtra` returns null when the "UserName" extra is absent, so `user_name` can
		// become null despite its "" default.
		Intent intent = getIntent();
		if(intent!= null){
			user_name = intent.getStringExtra("UserName");
			loginStyle = intent.getIntExtra("LoginStyle", SERVER_LOGIN);
		}
		// `initView` must run first because the listeners attach to the views it finds. `initData`
		// runs last so its `setText` calls fire the watchers. Setting the name leaves the button
		// disabled while the password is empty, and setting the password then enables it.
		initView();
		initListener(); 
		initData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initData(){
		String username = NetworkRequestsUtil.getPerferencesForUserName(this);
		String pwd = NetworkRequestsUtil.getPerferencesForPassword(this);
		// The fields are filled only when a saved password exists.
		if(lv_name !=null && pwd != null){
			lv_name.setText(username);
			lv_pwd.setText(pwd);
		}
	}
	private void initView() {
		login_login_btn = (Button) findViewById(R.id.login_login_btn);
		errorTV = (TextView) findViewById(R.id.errorNotice);
		lv_name = (EditText) findViewById(R.id.lv_name);
		lv_name.setCursorVisible(false);
		lv_pwd = (EditText) findViewById(R.id.lv_pwd);
		login_panel_cancel_btn = (Button) findViewById(R.id.login_panel_cancel_btn);
	}

	private void initListener() {
		lv_name.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each watcher checks its own new text against the other field's current text.
				// Whitespace-only input counts as non-empty here, which is why `checkUserInfo`
				// trims again.
				if(!TextUtils.isEmpty(s) && lv_pwd.getText().length()!=0){
					login_login_btn.setEnabled(true);
				}else {
					login_login_btn.setEnabled(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		}); 
		lv_pwd.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!TextUtils.isEmpty(s) && lv_name.getText().length()!=0){
					login_login_btn.setEnabled(true);
				}else {
					login_login_btn.setEnabled(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		login_login_btn.setOnClickListener(this);
		login_panel_cancel_btn.setOnClickListener(this);
	}
	
	/**
	 * The name is checked before the password, so when both are blank only message 3, the
	 * blank-name toast, is sent.
	 */
	private boolean checkUserInfo(String room_name,String user_pwd,String device_name){
		boolean result = true;
		if (room_name == null||room_name.trim().equals("") ) {
			myHandler.sendEmptyMessage(3);
			result =  false;
			
		}else if(user_pwd == null||user_pwd.trim().equals("")){
			myHandler.sendEmptyMessage(4);
			result =  false;
			
		}
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Message 2 dismisses any progress dialog before the activity closes with result 2.
			myHandler.sendEmptyMessage(GO_KEEP_PANEL);
			setResult(GO_KEEP_PANEL);
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == login_login_btn) {
			// The values are kept in fields because `onPostExecute` saves them after a successful
			// login; " Alice " becomes "alice".
			mUserNameLetv = lv_name.getText().toString().trim();
			mPasswordLetv = lv_pwd.getText().toString().trim();
			mUserNameLetv = mUserNameLetv.toLowerCase();
			boolean flag = checkUserInfo(mUserNameLetv, mPasswordLetv, device_name);
			if (flag) {
				// Message 1 shows the "logging in" progress dialog, which later messages 2, 3, 4
				// and 5 dismiss.
				myHandler.sendEmptyMessage(1);
				attemptLoginLetv(mUserNameLetv, mPasswordLetv);
			}
		} else if (v == login_panel_cancel_btn) {
			finish();
		}
	}
	/**
	 * Built without a looper argument while the activity is constructed, so messages are handled
	 * on the main thread. Code 111 finishes with `GO_LISTPANEL`, 1 shows progress, 3 and 4 report
	 * blank fields, 5 reports rejected credentials, and 2 only dismisses the dialog.
	 */
	private Handler myHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				setResult(GO_LISTPANEL);
				finish();
				break;
			case 1:
				LetvUtils.showProgressDialog(LoginActivity.this, getResources().getString(R.string.login_logining),false);
				break;
			case 3:
				LetvUtils.dismissProgressDialog();
				LetvUtils.showToast(0, getResources().getString(R.string.login_user_name_null), LoginActivity.this);
				break;
			case 4:
				LetvUtils.dismissProgressDialog();
				LetvUtils.showToast(0, getResources().getString(R.string.login_pwd_null), LoginActivity.this);
				break;
			case 5: 
				LetvUtils.dismissProgressDialog();
				LetvUtils.showToast(0, "登录名或密码不正确", LoginActivity.this);
				break;
			case 2:
				LetvUtils.dismissProgressDialog();
				break;
			default:
				break;
			}
		};
	};
	
	public void attemptLoginLetv(String username, String password) {
		// Guards against a second concurrent login; taps are ignored until `onPostExecute` or
		// `onCancelled` clears `mAuthLetvTask`.
		if (mAuthLetvTask == null) {
			if (!(getCurrentFocus() == null)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
			mAuthLetvTask = new UserLoginTask(false);
			String[] strings = {username, password};
			// The pair is wrapped in one array so `doInBackground` reads the name at
			// `params[0][0]` and the password at `params[0][1]`.
			mAuthLetvTask.execute(new String[][]{strings});
		}
	}
	private String mUserNameLetv;
	private String mPasswordLetv;
	private UserLoginTask mAuthLetvTask = null;
	public class UserLoginTask extends AsyncTask<String[], Void, Boolean> {
		/**
		 * 指示是否登录网关
		 */
		private boolean mIsLoginGw = false;

		/**
		 * Only constructed with false in this class, so every `!mIsLoginGw` branch runs.
		 */
		public UserLoginTask(boolean isLoginGw) {
			mIsLoginGw = isLoginGw;
		}

		@Override
		protected Boolean doInBackground(String[]... params) {
			return NetworkRequestsUtil.login(params[0][0], params[0][1], getApplicationContext());
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if (!mIsLoginGw) {
				// The reference is cleared before the cancellation check, so a later tap can start
				// a new task either way.
				mAuthLetvTask = null;
			} 
			if(isCancelled()) {
				return;
			}

			if (!mIsLoginGw) {
				if (success) {
					NetworkRequestsUtil.saveUserName(LoginActivity.this, mUserNameLetv);
					NetworkRequestsUtil.savePassword(LoginActivity.this, mPasswordLetv);
					NetworkRequestsUtil.saveUserLoggedOnState(LoginActivity.this, "on");
					onLoginLetvSuccess();
				} else {
					// On failure the activity stays open with result 0 and shows the
					// wrong-credentials toast.
					LoginActivity.this.setResult(0);
					myHandler.sendEmptyMessage(5);
				}
			}
		}

		@Override
		protected void onCancelled() {
			if (!mIsLoginGw) {
				mAuthLetvTask = null;
			}
		}
	}
	
	private RequestCallback callback = new RequestCallback() {

		public void onStart(int flag) {

		}

		/**
		 * 请求结束后
		 */
		public void onSuccess(int flag, String param) {

			Gson gson = new Gson();
			switch (flag) {
			case 0:
				// The parsed object is used only as a non-null check; the device list is parsed
				// separately from the same JSON.
				ResponseRemote rr = gson.fromJson(param, ResponseRemote.class);
				if (rr != null) {
					myHandler.sendEmptyMessage(2);
					List<DeviceData> list = JsonParser.newfPaserServerDeviceListJson(param);
					if(list.size()>0){
						// Of the two consecutive calls, the second leaves the engine type at
						// `SERVER_OLINE_Instance`.
						Engine.getInstance().setEgType(Engine.EngineType.DEFAULT_Instance);
						Engine.getInstance().setEgType(Engine.EngineType.SERVER_OLINE_Instance);
						Engine.getInstance().setConnectStat(Engine.ConnectStat.CONNECTED);
						Engine.getInstance().setLogin(true);
						myHandler.sendEmptyMessage(111);
					}
					else{
					
						// An empty list leaves the activity open after the progress dialog was
						// already dismissed.
						Toast.makeText(getApplicationContext(), "设备不在线", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		}

		public void onError(int flag, String info) {
			// A failed query dismisses the dialog and shows the error text from the request layer.
			myHandler.sendEmptyMessage(2);
			Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
		}

		public void onCancel(int flag) {

		}
	};
	@SuppressLint("NewApi")
	private void onLoginLetvSuccess() {

		// A new manager is created on each successful login and must be initialised before `query`
		// delivers results to `callback`.
		mControlManager = new RemoteControlManager(this);
		mControlManager.init();
		mControlManager.query(callback);
	}
}
