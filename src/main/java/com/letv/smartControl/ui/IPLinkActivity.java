/*
 * Connects to a device by a typed IPv4 address. Pressing Done, Go or Enter, or the login button,
 * validates the text, checks the network and starts ServerThread. ServerThread sends a JSON
 * VERIFY_IP request over UDP and waits for a JSON reply carrying a RESULT field. For any RESULT
 * except failed, setData registers the device with Engine and saves the address, and the activity
 * finishes with GO_LIST. Errors reach myHandler as message codes; it shows a message and later
 * clears the message, the input and the spinner.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.daldenia.util.NetUtil;

import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.json.JSONObject;

public class IPLinkActivity extends Activity
{

	private EditText   ip_input;
	private TextView   error_info;
	private Button     login_btn;
	private Button     back_btn;
	private Button     help_btn;
	/**
	 * Written both on the UI thread and by ServerThread.
	 */
	private String     mIP                    = "";
	private ScrollView mScroll;

	private int  deviceType=0;

	/**
	 * Message codes for myHandler; the values 0 to 3 match the case labels in handleMessage.
	 */
	private int DISAPEAR_TEXT=0;
	private int UDP_NETWORK_NOTWIFI    = 1;
	private int UDP_RECEIVE_ERROR      = 2;
	private int UDP_NETWORK_DISAVAILABLE      = 3;
	/**
	 * Activity result sent after a successful link. It shares the value 3 with
	 * UDP_NETWORK_DISAVAILABLE but is never posted to the handler.
	 */
	public static final int GO_LIST = 3;
	/**
	 * Receive buffer size; DatagramSocket cuts any longer reply down to 255 bytes.
	 */
	private static final int    MAXREV       = 255;

	private Letv_DeviceFinder df;

	private int         wifiState  = 1;
	private ProgressBar pull_to_refresh_progress;
	/**
	 * Set once a device answers with a RESULT other than failed; onResume checks it.
	 */
	private boolean isLinked = false;
	private ServerThread mThread = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.control_iplink);
		WindowManager.LayoutParams wm = getWindow()
				.getAttributes();
		getWindow().setLayout(wm.MATCH_PARENT,
				wm.MATCH_PARENT);
		initView();
		initListener();
	}

	private void initView()
	{
		mScroll = (ScrollView) findViewById(R.id.scrollContent);
		mScroll.setVerticalScrollBarEnabled(false);
		mScroll.setHorizontalScrollBarEnabled(false);

		login_btn = (Button) findViewById(R.id.iplink_login_btn);
		back_btn = (Button) findViewById(R.id.iplink_back_btn);
		help_btn = (Button) findViewById(R.id.iplink_help_btn);
		error_info = (TextView) findViewById(R.id.error_name);
		ip_input = (EditText) findViewById(R.id.input_ip);
		ip_input.requestFocus();
		LetvLog.d("last\tip\t = " + getIp().trim());
		// Fills in the last linked address, or an empty string if none has been saved.
		ip_input.setText(getIp().trim());
		pull_to_refresh_progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);

	}

	private void initListener()
	{
		ip_input.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Editing the address hides a spinner left over from an earlier attempt.
				if (pull_to_refresh_progress.getVisibility() == View.VISIBLE)
				{
					pull_to_refresh_progress.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

		});

		ip_input.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// && binds tighter than ||, so this accepts Done, Go, or an Enter key-down. The
				// event is null for plain IME actions, so it is null-checked first.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
						|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					mIP = ip_input.getText()
							.toString()
							.trim();
					// The input is trimmed, so text made only of spaces counts as empty.
					// DISAPEAR_TEXT clears the error 2 s later.
					if ("".equals(mIP) || mIP.length() == 0)
					{
						error_info.setText("IP地址不能为空");
						myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT,2000);
					}
					else
					{
						if (!IsIPv4Address(mIP))
						{
							error_info.setText("IP地址格式不正确");
							myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT,2000);
						}
						else
						{
							startConnect();
							handled = true;
						}
					}
				}
				// true is returned only when a connection starts, so after a validation error the
				// keyboard keeps its default behaviour.
				return handled;
			}
		});

		login_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mIP = ip_input.getText()
						.toString()
						.trim();
				if ("".equals(mIP) || mIP.length() == 0)
				{
					error_info.setText("IP地址不能为空");
					myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT,2000);
				}
				else
				{
					if (!IsIPv4Address(mIP))
					{
						error_info.setText("IP地址格式不正确");
						myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT,2000);
					}
					else
					{
						startConnect();
					}
				}
			}
		});

		back_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		help_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent();
				in.setClass(IPLinkActivity.this, HelpActivity.class);
				startActivity(in);
			}
		});

	}

	private void startConnect()
	{
		// Because mThread is cleared first, the check below always passes, and each valid
		// submission starts a new ServerThread.
		mThread = null;
		pull_to_refresh_progress.setVisibility(View.VISIBLE);

		wifiState = NetUtil.isNetworkAvailable(getApplicationContext());

		// 1 means WiFi, -1 means no network
		if (wifiState != 1)
		{
			if(wifiState == -1){
				// Network errors are posted after 1 s; handleMessage then shows the text and
				// schedules its own clearing.
				myHandler.sendEmptyMessageDelayed(UDP_NETWORK_DISAVAILABLE, 1000);
			}else{
				myHandler.sendEmptyMessageDelayed(UDP_NETWORK_NOTWIFI, 1000);
			}
			
		}
		else
		{
			if (mThread == null)
			{
				mThread = new ServerThread();
				mThread.start();
			}
		}
	}

	class ServerThread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				// The address is read again on this worker thread, so the value sent is whatever
				// the box holds when the thread runs.
				mIP = ip_input.getText()
						.toString()
						.trim();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("VERIFY_IP", mIP);

				byte[] msg = jsonObject.toString()
						.getBytes();

				DatagramSocket client = new DatagramSocket();

				InetAddress inetAddr = InetAddress.getByName(mIP);//服务器地址
				SocketAddress socketAddr = new InetSocketAddress(inetAddr, 9900);
				DatagramPacket sendPacket = new DatagramPacket(msg, msg.length, socketAddr);

				// The 10 s timeout applies to receive below; a device that stays silent ends in
				// SocketTimeoutException.
				client.setSoTimeout(10000);
				// Three identical datagrams go out before a single receive. A failed send stops
				// the attempt and reports UDP_RECEIVE_ERROR.
				for (int i = 0; i < 3; i++)
				{
					try
					{
						LetvLog.d("sendPacket = " + i);
						client.send(sendPacket);
					}
					catch(IOException e){
						e.printStackTrace();
						myHandler.sendEmptyMessageDelayed(UDP_RECEIVE_ERROR, 1000);
						return;
					}
				}

				byte[] data = new byte[MAXREV];
				DatagramPacket recvPacket = new DatagramPacket(data, data.length);
				client.receive(recvPacket);
				LetvLog.d("recvPacket = " + recvPacket);

				if (recvPacket.getData() == null || recvPacket == null)
				{
					myHandler.sendEmptyMessageDelayed(UDP_RECEIVE_ERROR, 1000);
					return;
				}

				// Only the received length is kept, so leftover buffer bytes never reach the JSON
				// parser.
				byte[] receiveMsg = Arrays.copyOfRange(recvPacket.getData(), 0, recvPacket.getLength());
				deviceType = 0;

				if(receiveMsg!=null)
				{
					// If RESULT is missing, getString throws JSONException; the outer catch then
					// only logs it.
					JSONObject revjson =new JSONObject(new String(receiveMsg,"UTF-8"));
					String result=revjson.getString("RESULT");
					LetvLog.d("result"+result);


					if(result !=null)
					{
						// Two RESULT values select deviceType 1 or 2. Any other accepted value
						// leaves 0, which setData maps to its third uuid.
						if(result.equals("letv"))
						{
							deviceType=1;
						}
						if(result.equals("c1s"))
						{
							deviceType=2;
						}


						if (!result.equals("failed"))
						{
							isLinked = true;
							setData(mIP);
							if (client != null){
								client.close();
							}
							// setResult comes before finish so the caller receives GO_LIST.
							setResult(GO_LIST);
							finish();
						}else{
							myHandler.sendEmptyMessageDelayed(UDP_RECEIVE_ERROR, 1000);
						}
					}
				}else{
					myHandler.sendEmptyMessageDelayed(UDP_RECEIVE_ERROR, 1000);
				}

			}catch (Exception e){

				e.printStackTrace();
				LetvLog.d("IPLinkActivity:" + "Exception");
				// Only a timeout posts a user message; other exceptions are only logged.
				if(e instanceof SocketTimeoutException)
				{
					myHandler.sendEmptyMessageDelayed(UDP_RECEIVE_ERROR, 1000);
				}
			}
		}
	}

	/**
	 * The handler is created on the UI thread, so messages posted by ServerThread are handled
	 * where views can be changed.
	 */
	private Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Code 0 resets the whole form. For example, a timeout message appears 1 s after
				// it is posted and is cleared 1 s later, together with the typed address.
				case 0 :
					error_info.setText("");
					ip_input.setText("");
					pull_to_refresh_progress.setVisibility(View.GONE);
					break;
				case 1 :
					error_info.setText("请使用WIFI网络连接");
					myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT, 1000);
					break;
				case 2 :
					error_info.setText("连接超时请重新尝试");
					myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT, 1000);
					break;
				case 3 :
					error_info.setText("请检查网络连接");
					myHandler.sendEmptyMessageDelayed(DISAPEAR_TEXT, 1000);
					break;

			}
		}
	};

	private void setData(String mIP)
	{	

		UpnpSearchActivity.TvUpnpSetRemoteDeviceIP("uuid:q1w2e3r4t5y6", mIP);
		LetvLog.d("setData");
		DeviceData dData = new DeviceData();	

		dData.uuid="uuid:q1w2e3r4t5y6";
		dData.displayName = "我家的电视";
		dData.isUpnpDevice = true;
		dData.name = "uuid:q1w2e3r4t5y6";

		// devUdn is the only field that depends on the reply; deviceType 1, 2 and 0 each map to a
		// different uuid.
		if(deviceType==1)
		{
			dData.devUdn="uuid:q1w2e3r4t5y6";
		}
		else if(deviceType==2)
		{
			dData.devUdn="uuid:c1sq1w2e3r4t5y6";
		}
		else{
			dData.devUdn="uuid:otherq1w2e3r4t5y6";
		}

		// The type is set to DEFAULT_Instance and then to UPNP_Instance, so UPNP_Instance is the
		// last type set before the IP, state and device are stored.
		Engine.getInstance().setEgType(Engine.EngineType.DEFAULT_Instance);
		Engine.getInstance().setEgType(Engine.EngineType.UPNP_Instance);
		Engine.getInstance().setRemoteIP(mIP);
		Engine.getInstance().setConnectStat(Engine.ConnectStat.CONNECTED);
		Engine.getInstance().setCtrlDeviceData(dData);
		// saveIP is called only here, so the stored address is always one that got a non-failed
		// reply.
		saveIP(mIP);
	}

	private void saveIP(String mIp)
	{
		// Saved under the key ip in the private user preferences, which getIp reads back.
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("ip", mIp);
		editor.commit();
	}

	private String getIp()
	{
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		String lastIp = preferences.getString("ip", "");
		return lastIp;
	}

	private boolean IsIPv4Address(String input)
	{
		String IPV4_REGEX = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$";
		return input.matches(IPV4_REGEX);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// The field is refreshed from preferences only after a successful link.
		if (isLinked) {
			ip_input.setText(getIp().trim());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pull_to_refresh_progress.setVisibility(View.GONE);
	}
}
