/*
 * Shows the remote-control devices held in the Engine singleton's TrackedDevices and lets the user
 * pick one to control. The list is filled from three sources: local search results that the core
 * service broadcasts with a per-search token, the account device list queried from the server
 * through RemoteControlManager, and device lists handed back by the login and IP link screens. The
 * adapter's TYPE mode decides how rows look: DEFAULT shows device rows, and NOTICElOGIN shows a
 * single full-height notice for the placeholder row nullddata. onStart reads the Engine's mode and
 * connection state, rebuilds the list and may start a search. Picking a row updates the Engine's
 * control device and announces the change with the local broadcast com.letv.connectstat. onAttach
 * and onActivityCreated must run before onStart, because onStart uses the host activity and the
 * list view they set.
 */
package com.letv.remotecontrol.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.letv.remotecontrol.CoreServiceActivity;
import com.letv.remotecontrol.TrackedDevices;
import com.letv.remotecontrol.fragments.act.QAHelperActivity;
import com.letv.remotecontrol.widget.PullToRefreshBase;
import com.letv.remotecontrol.widget.PullToRefreshListView;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.InitServer2Client;
import com.letv.smartControl.entity.RemoteControlManager;
import com.letv.smartControl.entity.ResponseRemote;
import com.letv.smartControl.http.NetworkRequestsUtil;
import com.letv.smartControl.http.RequestCallback;
import com.letv.smartControl.tools.CustomDialog;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.Engine.ConnectStat;
import com.letv.smartControl.tools.Engine.EngineType;
import com.letv.smartControl.tools.JsonParser;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.IPLinkActivity;
import com.letv.smartControl.ui.LoginActivity;
import com.letv.smartControl.ui.UpnpSearchActivity;
import com.renvivo.RemoTouch.TVController.rtouch.RtouchActivity;

import java.security.SecureRandom;
import java.util.List;

/**
 * The list, the adapter's mode and the search token are all changed on the main thread by
 * lifecycle callbacks, click listeners, the server callback and uiHandler.
 */
public class Letv_DeviceFinder extends BaseFragment implements View.OnClickListener {
    private static final String TAG = Letv_DeviceFinder.class.getSimpleName();

    public static final String ENTER_GUIDE = "ENTER_GUIDE";

    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * CoreServiceActivity; it is also the gateway to the core service that runs searches.
     */
    private CoreServiceActivity attaAct;
    private PullToRefreshListView deviceListView;
    /**
     * Created once with the fragment, so its TYPE mode (initially WAITING) survives onStop/onStart
     * cycles and drives how later lifecycle calls rebuild the list.
     */
    private DeviceFinderListAdapter adapter = new DeviceFinderListAdapter();
    /**
     * Registered at most once in onStart (null check) and unregistered and nulled in onDestroy.
     */
    private SearchDeviceReceiver searchReceiver;
    public static final String EXTRA_RECENTLY_CONNECTED = "recently_connected";
    public static final String EXTRA_REMOTE_DEVICE = "remote_device";

    private View device_search_waiting;
    private PopupWindow exitAccountpw;
    private View third_Glogin;

    /**
     * The same shared list object the Engine holds; it is fetched again on every onStart, and the
     * adapter reads it directly for counts and rows.
     */
    private TrackedDevices trackedDevices;

    private WifiManager wifiManager;

    /**
     * Replaced with a fresh random number by each startBroadcast; SearchDeviceReceiver drops any
     * intent whose token differs, so results from earlier searches are ignored.
     */
    private String token;

    public String getToken() {
        return token;
    }

    enum TYPE {
        NOTICElOGIN, DEFAULT, WAITING
    }

    /**
     * obtainMessage builds a Message whose what is DELAYED_MESSAGE and whose obj is the constant
     * itself, so a handler can tell the cases apart by msg.obj.
     */
    public enum DelayedMessage {
        BROADCAST_TIMEOUT, GTV_DEVICE_FOUND, BROADCAST_START, BROADCAST_INTERUPT;
        public Message obtainMessage(Handler handler) {
            Message message = handler
                    .obtainMessage(DELAYED_MESSAGE);
            message.obj = this;
            return message;
        }
    }

    public static final int BROADCAST_RESPONSE = 100;
    public static final int DELAYED_MESSAGE = 101;
    /**
     * True only between onResume and onPause; respose_handle ignores found devices while it is
     * false.
     */
    private boolean active;
    /**
     * Set when the IP link screen returns GO_LIST.
     */
    private boolean isIPLink = false;

    private InitServer2Client mInitServer2Client = null;

    public Letv_DeviceFinder() {
        // Field initializers run before the constructor body, so nullddata already exists here;
        // the name "isTimeOut" is what the adapter checks to draw the notice row.
        nullddata.name = "isTimeOut";
        nullddata.uuid = "isTimeOut"; // TrackedDevices.add refuses a row without uuid

    }

    /**
     * One shared placeholder object, added to trackedDevices whenever a search ends empty or
     * NOTICElOGIN mode is rebuilt.
     */
    final DeviceData nullddata = new DeviceData();
    /**
     * Set from the argument "isRemote" equal to 1; it then keeps only devices whose uuid contains
     * "s250" and opens RtouchActivity on selection.
     */
    private boolean isRemote = false;

    @Override
    public void onClick(View v) {
        // Also invoked by the logout dialog with throwaway Views whose ids are set to the exit or
        // cancel button ids, so both paths share the same handling.
        switch (v.getId()) {
        case R.id.show_slidemenu:
            // When nested inside a BaseFragment this button acts as back; otherwise it toggles the
            // slide menu on UpnpSearchActivity or finishes any other host.
            if (isback) {
                gotoBack();
            } else {
                if (UpnpSearchActivity.class.isInstance(attaAct)) {
                    ((UpnpSearchActivity) attaAct).menuToggle();
                } else {
                    attaAct.finish();
                }

            }

            break;

        case R.id.account_exit_btn:// 账户退出登录
            // Request code 111 is passed, but onActivityResult branches on resultCode alone.
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(loginIntent, 111);
            exitAccountpw.dismiss();
            // 退出登录后也关闭用户连接
            attaAct.executeWhenCoreServiceAvailable(new Runnable() {
                @Override
                public void run() {
                    attaAct.getCoreService().disconnect();
                }
            });
            // Calls the lifecycle method directly to rebuild the list for the logged-out state.
            onStart();
            break;
        case R.id.account_cancel_exit_btn:
            exitAccountpw.dismiss();
            break;
        case R.id.ip_link:
            Intent ipIntent = new Intent(getActivity(), IPLinkActivity.class);
            // The IP link screen reports back through resultCode GO_LIST, handled in
            // onActivityResult.
            startActivityForResult(ipIntent, 222);
            break;
        case R.id.loginon_link:
            Intent loginIntent2 = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(loginIntent2, 111);
            break;
        default:
            break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with ClassCastException if the host is not a CoreServiceActivity.
        attaAct = (CoreServiceActivity) activity;
        wifiManager = (WifiManager) activity
                .getSystemService(Context.WIFI_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The exit panel becomes the content of a PopupWindow sized control_Reel in both
        // directions; ListenerUtil wires its buttons to this onClick.
        ViewGroup vg = (ViewGroup) inflater.inflate(
                R.layout.letv_account_exit_panel, null);

        exitAccountpw = new PopupWindow(vg,
                getResources()
                        .getDimensionPixelSize(R.dimen.control_Reel),
                getResources()
                        .getDimensionPixelSize(R.dimen.control_Reel));
        exitAccountpw.setAnimationStyle(R.style.login_animation);
        exitAccountpw.setFocusable(true);
        exitAccountpw.setTouchable(true);
        exitAccountpw.setOutsideTouchable(true);
        exitAccountpw.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.subtransparent)));
        ListenerUtil.setListener(vg, this, -2);

        // Arguments may be absent; isRemote then stays false.
        Bundle bunlde = getArguments();
        if (bunlde != null) {
            if (bunlde.getInt("isRemote") == 1) {
                isRemote = true;
            }

        }
        // The fragment's own view is a separate layout from the popup content inflated above.
        return inflater.inflate(R.layout.letv_fresh_tologinon, null);
    }

    boolean isback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A BaseFragment parent means this finder was pushed as a child screen, so the menu button
        // turns into a back button.
        isback = (BaseFragment.class.isInstance(getParentFragment()));
        if (isback) {
            getView().findViewById(R.id.show_slidemenu).setBackgroundResource(
                    R.drawable.top_title_back_normal);
        }
        deviceListView = (PullToRefreshListView) getView().findViewById(
                R.id.listview_device);
        deviceListView.getRefreshableView().setItemsCanFocus(false);
        // Single-choice mode lets checkTarget mark exactly one row as the current control device.
        deviceListView.getRefreshableView().setChoiceMode(
                ListView.CHOICE_MODE_SINGLE);
        
        device_search_waiting = getView().findViewById(
                R.id.device_search_waiting);
        third_Glogin = getView().findViewById(R.id.third_Glogion);
        
        deviceListView.getRefreshableView().setSelectionAfterHeaderView();

        deviceListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Engine.getInstance().checkEgType(
                        EngineType.SERVER_OLINE_Instance)
                        && Engine.getInstance().checkConnectStat(
                                ConnectStat.CONNECTED)) {
                    onLoginLetvSuccess();
                } else if (refreshView.getState() == PullToRefreshBase.State.REFRESHING) {
                    LetvLog.d("TAG", "onActivityCreated startBroadcast");
                    startBroadcast();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched again on each start because other code works on the Engine's list directly.
        trackedDevices = Engine.getInstance().getTrackedDevices();
        deviceListView.setAdapter(adapter);

        if (searchReceiver == null) {
            LetvLog.d(" 注册 监听");
            searchReceiver = new SearchDeviceReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.letv.searchdevicebroadcast.ACTION");
            // Highest priority so this receiver sees the search broadcast before others with the
            // same action.
            filter.setPriority(Integer.MAX_VALUE);
            getActivity().registerReceiver(searchReceiver, filter);
        }

        // Server-online mode: a connected session shows the account header and devices; an
        // unconnected one shows the third-party login panel instead.
        if (Engine.getInstance().checkEgType(EngineType.SERVER_OLINE_Instance)) {
            if (Engine.getInstance().checkConnectStat(ConnectStat.CONNECTED)) {
                third_Glogin.setVisibility(View.GONE);

                if (trackedDevices.size() > 0) {
                    adapter.type = TYPE.DEFAULT;
                    // The header is found by its "email_bar" tag so repeated onStart calls add it
                    // only once; its click listener and account name are refreshed every time.
                    View email_item = deviceListView
                            .getRefreshableView()
                            .findViewWithTag("email_bar");
                    if (email_item == null) {
                        email_item = attaAct.getLayoutInflater().inflate(
                                R.layout.letv_email_listitem, null);
                        email_item.setTag("email_bar");
                        deviceListView.getRefreshableView().addHeaderView(
                                email_item);
                    }

                    email_item.setOnClickListener(email_item_lisener);
                    TextView email_tv = (TextView) email_item
                            .findViewById(R.id.letv_online_account);
                    email_tv.setText(NetworkRequestsUtil.getPerferencesForUserName(attaAct));

                    checkTarget();
                    adapter.notifyDataSetChanged();
                } else {
                    // No account devices: the list shows a notice that still carries the account
                    // name and the logout click.
                    ViewGroup vg = emty_email_account();
                    deviceListView.setEmptyView(vg);
                }

            } else {
                third_Glogin.setVisibility(View.VISIBLE);

                ListenerUtil.setListener((ViewGroup) third_Glogin, this, -2);

            }

        } else if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)
                && Engine.getInstance().checkConnectStat(ConnectStat.CONNECTED)) {
            device_search_waiting.setVisibility(View.GONE);
            third_Glogin.setVisibility(View.GONE);

            // Leaving NOTICElOGIN, the placeholder row is removed before real devices go in.
            if (adapter.type == TYPE.NOTICElOGIN) {
                trackedDevicesClear();
            }
            adapter.type = TYPE.DEFAULT;
        
            if (trackedDevices.size() == 0) {
                trackedDevices.add(Engine.getInstance().getCtrlDeviceData());
            }
            checkTarget();
        
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                    new Intent("com.letv.connectstat"));
        } else if (Engine.getInstance().checkEgType(EngineType.NONETWORK_Instance)) {

        } else {
        
            // Any other state: the account header is removed, the list is prepared according to
            // the adapter mode, and a local search is always started at the end.
            third_Glogin.setVisibility(View.GONE);
            View email_item = deviceListView.getRefreshableView()
                    .findViewWithTag("email_bar");
            if (email_item != null) {
                deviceListView.getRefreshableView().removeHeaderView(email_item);
            }

            if (adapter.type == TYPE.DEFAULT && trackedDevices.size() > 0) {

            } else if (adapter.type == TYPE.NOTICElOGIN) {
                // NOTICElOGIN keeps showing only the placeholder notice while searching.
                trackedDevicesClear();
                trackedDevices.add(nullddata);
            } else {
                // Otherwise the list is reset to the current control device if the Engine has one,
                // or the waiting view is shown.
                adapter.type = TYPE.WAITING;
                trackedDevicesClear();
                if (Engine.getInstance().getCtrlDeviceData() != null) {
                    trackedDevices.add(Engine.getInstance().getCtrlDeviceData());
                } else {
                    device_search_waiting.setVisibility(View.VISIBLE);
                }

            }
            LetvLog.d("TAG", "onStart startBroadcast");
            startBroadcast();
        }
        // Wires clickable children of the whole fragment view to onClick, including the login
        // panel buttons.
        ListenerUtil.setListener((ViewGroup) getView(), this, -2);
    }

    /**
     * Builds a new empty-state view on each call, with the logout listener and the stored user
     * name.
     */
    private ViewGroup emty_email_account() {
        ViewGroup vg = (ViewGroup) attaAct.getLayoutInflater().inflate(
                R.layout.letv_account_no_device_notice, null);
        View email_item = vg.findViewById(R.id.account_nodevice_email_bar);

        email_item.setOnClickListener(email_item_lisener);
        TextView email_tv = (TextView) vg
                .findViewById(R.id.letv_online_account);
        email_tv.setText(NetworkRequestsUtil.getPerferencesForUserName(attaAct));
        return vg;

    }

    /**
     * Only runs when connected with a control device set; it marks the first tracked row that
     * matches and stops. List positions include header views, so with one email header a match at
     * i = 2 is checked at position 3.
     */
    private void checkTarget() {
        if (Engine.getInstance().checkConnectStat(ConnectStat.CONNECTED)
                && Engine.getInstance().getCtrlDeviceData() != null) {
            for (int i = 0; i < trackedDevices.size(); i++) {
                if (compareDevice(trackedDevices.get(i))) {
                    deviceListView.getRefreshableView().setItemChecked(
                            deviceListView.getRefreshableView()
                                    .getHeaderViewsCount() + i, true);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    /**
     * A row matches only when both uuid and name equal the control device's; a null row never
     * matches. Callers check that the control device is non-null first.
     */
    private boolean compareDevice(DeviceData dData) {

        if (dData != null) {
            String device_name = dData.name;
            String device_uuid = dData.uuid;
            DeviceData Target = Engine.getInstance().getCtrlDeviceData();
            return (((Target.uuid.equals(device_uuid)) && (Target.name
                    .equals(device_name))));
        } else {
            return false;
        }

    }

    /**
     * Confirms logout in a dialog; cancel only dismisses the popup, while OK runs the exit button
     * handling and then resets the Engine.
     */
    private View.OnClickListener email_item_lisener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            CustomDialog.Builder exitBuilder = new CustomDialog.Builder(
                    getActivity());

            exitBuilder.setMessage("退出登录")
                    .setNegativeButton(R.string.cancel,
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    View view = new View(getActivity());
                                    view.setId(R.id.account_cancel_exit_btn);
                                    Letv_DeviceFinder.this.onClick(view);
                                    dialog.cancel();
                                }
                            })
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    // The exit handling runs first (login screen, disconnect,
                                    // onStart); the Engine is then put back into unconnected UPnP
                                    // mode, the state is broadcast and a local search starts.
                                    View view = new View(getActivity());
                                    view.setId(R.id.account_exit_btn);
                                    Letv_DeviceFinder.this.onClick(view);
                                    dialog.cancel();
                                    Engine.getInstance().setEgType(
                                            EngineType.DEFAULT_Instance); // 切换初始化状态
                                    Engine.getInstance().setEgType(
                                            EngineType.UPNP_Instance); // 恢复到UPNP服务模式
                                    Engine.getInstance().setConnectStat(
                                            ConnectStat.UN_CONNECTED);// 恢复到未连接状态
                                    LocalBroadcastManager.getInstance(
                                            getActivity()).sendBroadcast(
                                            new Intent(
                                                    "com.letv.connectstat"));
                                    startBroadcast();

                                }
                            }).create().show();

        }
    };

    /**
     * A new manager per call; the query result arrives in callback with request code 0.
     */
    private void onLoginLetvSuccess() {
        RemoteControlManager mControlManager = new RemoteControlManager(
                getActivity());
        mControlManager.init();
        mControlManager.query(callback);
    }

    private RequestCallback callback = new RequestCallback() {

        @Override
        public void onSuccess(int requestCode, String respond) {

            Gson gson = new Gson();
            switch (requestCode) {
            case 0:
                // When Gson returns null, for example for an empty respond, nothing changes,
                // including the refresh indicator.
                ResponseRemote rr = gson.fromJson(respond,
                        ResponseRemote.class);
                if (rr != null) {
                    trackedDevicesClear();
                    adapter.notifyDataSetChanged();
                    // Devices are parsed again from the raw respond by JsonParser; ResponseRemote
                    // only serves as the non-null check.
                    List<DeviceData> list = JsonParser
                            .newfPaserServerDeviceListJson(respond);

                    for (DeviceData data : list) {
                        Log.e("ss", data.toString());
                    }

                    // A non-empty account list switches the Engine to connected server-online mode
                    // and marks the user logged in before the rows are added.
                    if (list.size() > 0) {

                        Engine.getInstance().setEgType(
                                EngineType.DEFAULT_Instance); // 切换初始化状态
                        Engine.getInstance().setEgType(
                                EngineType.SERVER_OLINE_Instance); // 切换到服务器在线模式
                        Engine.getInstance().setConnectStat(
                                ConnectStat.CONNECTED);// 设为已连接状态
                        Engine.getInstance().setLogin(true);
                        for (DeviceData dd : list) {
                        	// In remote mode only uuids containing "s250" are kept; if that leaves
                        	// none, the empty account notice becomes the list's empty view.
                        	if (isRemote) {
                        		if (dd.uuid != null && dd.uuid.contains("s250")) {
                        			trackedDevices.add(dd);
								}
								
							} else {
								trackedDevices.add(dd);
							}
                        }
                        deviceListView.onRefreshComplete();
                        if (trackedDevices.size() == 0) {
                            ViewGroup vg = emty_email_account();
                            deviceListView.setEmptyView(vg);
                        }

                        adapter.type = TYPE.DEFAULT;
                        adapter.notifyDataSetChanged();
                    } else {
                        trackedDevicesClear();
                        adapter.notifyDataSetChanged();
                        deviceListView.onRefreshComplete();

                        Engine.getInstance().setEgType(
                                EngineType.DEFAULT_Instance); // 切换初始化状态
                        Engine.getInstance().setEgType(
                                EngineType.SERVER_OLINE_Instance); // 切换到服务器在线模式
                        Engine.getInstance().setConnectStat(
                                ConnectStat.UN_CONNECTED);// 恢复到未连接状态
                        LocalBroadcastManager.getInstance(getActivity())
                                .sendBroadcast(
                                        new Intent(
                                                "com.letv.connectstat"));
                        startBroadcast();
                    }
                }
                break;

            default:
                break;
            }
        }

        @Override
        public void onStart(int requestCode) {

        }

        @Override
        public void onCancel(int requestCode) {

        }

        @Override
        public void onError(int requestCode, String respond) {
            // Errors only stop the pull-to-refresh indicator; the list is left as it was.
            deviceListView.onRefreshComplete();
        }
    };

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onStop() {
        // The search is stopped on each stop, and onDestroy stops it again.
        if (attaAct != null && attaAct.getCoreService() != null) {
            attaAct.getCoreService().stopSearchDeviceBroadcast();
        }
        device_search_waiting.setVisibility(View.GONE);
        // Leaving with an empty list switches to NOTICElOGIN. The current control device, if any,
        // is kept in DEFAULT mode so it is still listed on return.
        if (adapter.type != TYPE.NOTICElOGIN && trackedDevices.size() == 0) {
            adapter.type = TYPE.NOTICElOGIN;
            DeviceData data = Engine.getInstance().getCtrlDeviceData();
            if (data != null) {
                trackedDevices.add(data);
                adapter.type = TYPE.DEFAULT;
            }

            checkTarget();
            adapter.notifyDataSetChanged();
        }

        // Ends any pull-to-refresh still in progress so it does not stay visible on return.
        deviceListView.onRefreshComplete();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same activity that registered the receiver in onStart.
        if (searchReceiver != null) {
            getActivity().unregisterReceiver(searchReceiver);
            searchReceiver = null;
            LetvLog.d(" 销毁 监听");
       
        }
        if (attaAct != null && attaAct.getCoreService() != null) {
            attaAct.getCoreService().stopSearchDeviceBroadcast();
        }
        super.onDestroy();
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LetvLog.e(TAG, "ActivityResult: " + requestCode + ", " + resultCode);

        // GO_LIST comes from the IP link screen. GO_LISTPANEL replaces the tracked devices with
        // those from JsonParser.getList(), and GO_KEEP_PANEL only refreshes the view. Each of them
        // re-runs onStart.
        if (resultCode == IPLinkActivity.GO_LIST) {
            isIPLink = true;
            onStart();
        }
        if (resultCode == LoginActivity.GO_LISTPANEL) {
            // getList supplies the devices the login screen left; the local trackedDevices is the
            // Engine's list, the same object that trackedDevicesClear empties.
            List<DeviceData> listdd=JsonParser.getList();
    		LetvLog.e(TAG," List<DeviceData> listdd==: "+listdd.size());
            TrackedDevices trackedDevices = Engine.getInstance().getTrackedDevices(); 
            trackedDevicesClear();
            for (DeviceData dd : listdd) {
                trackedDevices.add(dd);
            }
            
            onStart();
            // Returning here keeps onStart from running a second time through the GO_KEEP_PANEL
            // check.
            return;
        }
        if (resultCode == LoginActivity.GO_KEEP_PANEL) {
            onStart();
        }
    }

    /**
     * Selecting a row first navigates away when hosted by UpnpSearchActivity (pop the parent's
     * back stack, or switch to the control menu unless in remote mode), then applies the device to
     * the Engine.
     */
    private void connectToEntry(AdapterView<?> parent, int position,
            DeviceData dData) {

        if (attaAct instanceof UpnpSearchActivity) {
            LetvLog.e(TAG,
                    "alexattaAct="
                            + attaAct
                            + "UpnpSearchActivity="
                            + UpnpSearchActivity.class.getSimpleName());
            usAct = (UpnpSearchActivity) attaAct;
            
            if (BaseFragment.class.isInstance(getParentFragment())) {
                ((BaseFragment) getParentFragment())
                        .getFragmentManagerInParnent().popBackStack();
            } else {
            	if (!isRemote) {
            		ChangeToOtherFragonMenu(R.id.menu_control);
				}
                
            }
        }

        final DeviceData deviceInfo = dData;

        final DeviceData upnpDeviceData = deviceInfo;
            
        // In remote mode a device whose uuid lacks "s250" shows a notice and stops before any
        // Engine change; otherwise RtouchActivity opens and the Engine updates below still run.
        if (isRemote) {
        	
				if (!upnpDeviceData.uuid.contains("s250")) {
					Toast.makeText(attaAct, "设备不支持同屏功能", 3000).show();
					 return;
				}
				Intent intent = new Intent(getActivity(), RtouchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
            // In UPnP mode the Engine is reset to unconnected UPnP, the device becomes the control
            // device, its devUdn is passed to TvUpnpSetDeviceSearchState, and the host's
            // onItem_Action runs.
            if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                Engine.getInstance().setEgType(EngineType.DEFAULT_Instance); // 切换初始化状态

                Engine.getInstance().setEgType(EngineType.UPNP_Instance); // 恢复到UPNP服务模式
                Engine.getInstance().setConnectStat(ConnectStat.UN_CONNECTED);// 恢复到未连接状态

                Engine.getInstance().setCtrlDeviceData(upnpDeviceData);
                if (Engine.getInstance().getCtrlDeviceData() != null) {
                    UpnpSearchActivity.TvUpnpSetDeviceSearchState(Engine
                            .getInstance().getCtrlDeviceData().devUdn, false,
                            true);

                }

                attaAct.onItem_Action();
            }

            // This is checked after the block above set UN_CONNECTED, so in UPnP mode it runs only
            // if onItem_Action has changed the state to CONNECTED.
            if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)
                    && Engine.getInstance().checkConnectStat(
                            ConnectStat.CONNECTED)) {
                LetvLog.i(TAG, "not is upnp flag!!!");
                upnpDeviceData.isUpnpDevice = false;
                Engine.getInstance().setCtrlDeviceData(upnpDeviceData);
                attaAct.onItem_Action();
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                        new Intent("com.letv.connectstat"));
            } else if (Engine.getInstance().checkEgType(
                    EngineType.SERVER_OLINE_Instance)) {
                LetvLog.i(TAG, "not is upnp flag!!!");
                upnpDeviceData.isUpnpDevice = false;
                Engine.getInstance().setCtrlDeviceData(upnpDeviceData);
                attaAct.onItem_Action();
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                        new Intent("com.letv.connectstat"));

            }
    }

    /**
     * Rows are read straight from trackedDevices and inflated fresh on every getView; convertView
     * is never reused.
     */
    private class DeviceFinderListAdapter extends BaseAdapter {

        TYPE type = TYPE.WAITING;

        @Override
        public int getCount() {
            return getTotalSize();
        }

        @Override
        public Object getItem(int position) {
            return getRemoteDevice(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Positions passed here run from 0 to size - 1, so every real row reports enabled.
            return position != trackedDevices.size() ? true : false;
        }

        @Override
        public View getView(final int position, View convertView,
                final ViewGroup parent) {
            final DeviceData dData = getRemoteDevice(position);
            View view = null;

            // In NOTICElOGIN mode only the placeholder row named "isTimeOut" gets a view,
            // stretched to the screen height minus the title bar, with its buttons and an
            // underlined help link wired.
            if (type == TYPE.NOTICElOGIN) {
                if ("isTimeOut".equals(dData.name)) {

                    view = attaAct.getLayoutInflater().inflate(
                            R.layout.letv_notice_loginon, null);
                    int notice_loginonheigth = getResources()
                            .getDisplayMetrics().heightPixels
                            - getResources().getDimensionPixelSize(
                                    R.dimen.title_height);
                    view.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, notice_loginonheigth));
                    ListenerUtil.setListener((ViewGroup) view,
                            Letv_DeviceFinder.this, -2);

                    TextView tvHelper = (TextView) view
                            .findViewById(R.id.textview_app_helper);
                    tvHelper.getPaint().setFlags(
                            Paint.UNDERLINE_TEXT_FLAG);
                    tvHelper.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startQaActivity();
                        }
                    });
                }
            } else if (type == TYPE.DEFAULT) {
                CheckedTextView deviceButton;

                // The first row uses its own layout with the CheckedTextView nested inside; other
                // rows are the CheckedTextView itself.
                if (position == 0) {
                    view = attaAct.getLayoutInflater().inflate(
                            R.layout.devicefirstitem, null);
                    deviceButton = (CheckedTextView) view
                            .findViewById(R.id.firstcheckitem);
                } else {
                    view = attaAct.getLayoutInflater().inflate(
                            R.layout.letv_slistitem_single_choice, null);
                    deviceButton = (CheckedTextView) view;
                }

                deviceButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A null row can only come from a position at or past the list size; such
                        // clicks are ignored.
                        if (dData == null) {
                            return;
                        }
                        connectToEntry((ListView) parent, position, dData);
                    }
                });
                // UPnP devices show displayName, others show name.
                String device_name = dData.isUpnpDevice ? dData.displayName
                        : dData.name;
                if (device_name != null) {
                    if (deviceButton != null) {
                    	String value = null;
						// Names shorter than 20 characters are shown whole; longer ones become
						// their first 17 characters plus "...", so a 25-character name is shown as
						// 20 characters.
						if (device_name.length()<20) {
							value=device_name;
						}else {
							value = new StringBuilder(device_name.substring(0, 17)).append("...").toString();
						}
                        deviceButton.setText(value);

                    }
                }
            }
            return view;

        }

        private int getTotalSize() {
            return trackedDevices.size();
        }

        /**
         * Returns null for positions at or past the list size.
         */
        private DeviceData getRemoteDevice(final int position) {
            DeviceData data = null;
            if (position < trackedDevices.size()) {

                LetvLog.i(TAG, "getRemoteDevice" + position);
                data = trackedDevices.get(position);

            }

            return data;
        }
    }

    /**
     * Forwards only intents carrying the current search token; broadcast_status becomes the
     * Message what, and for 3408 the parcelable DeviceData rides along as obj.
     */
    class SearchDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int status = intent
                    .getIntExtra("broadcast_status", 0);
            String token = intent.getStringExtra("token");
            if (!TextUtils.isEmpty(token) && token.equals(getToken())) {

                // Status 0 is used when the extra is missing and matches no case in uiHandler.
                Message msg = uiHandler.obtainMessage(status);
            // 3408: 发现设备，附带设备数据
            if (status == 3408) {
             DeviceData    dData = (DeviceData) intent
                        .getParcelableExtra("DeviceData");
                msg.obj = dData;
            }
                uiHandler.sendMessage(msg);
            } else {
                LetvLog.d(TAG, " MISS TOKEN");

            }
        }
    }

    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 3406 and 3407 are handled alike, both ending the search through timeout_handle.
            switch (msg.what) {
            case 3408:// 发现设备
                respose_handle((DeviceData) msg.obj);
                break;
            case 3405:// 开始搜索
                broadcast_start();
                break;
            case 3406:
                timeout_handle();
                break;
            case 3407:
                timeout_handle();
                break;
            }
        }
    };

    /**
     * Needs the host activity; the list is reset for a new search before the token changes, and
     * the service call waits until the core service is available.
     */
    private void startBroadcast() {
        LetvLog.d("LHL", "attaAct =" + attaAct);
        if (attaAct == null) {// 判断activity的注入
            return;
        }
        broadcast_start();
        // The service receives this token and the receiver checks it on every result, so late
        // results from an earlier search are dropped.
        token = String.valueOf(new SecureRandom().nextLong());
        LetvLog.d("LHL", "attaAct.getCoreService() =" + attaAct.getCoreService());
        attaAct.executeWhenCoreServiceAvailable(new Runnable() {

            @Override
            public void run() {
                attaAct.getCoreService().startSearchDeviceBroadcast(token);
            }
        });
    }

    /**
     * Adds one found device: the placeholder goes when in NOTICElOGIN mode, the refresh indicator
     * is kept on, and in remote mode only devices with a null uuid or one containing "s250" pass.
     */
    private void handleDmrDataAdd(DeviceData dData) {
        if (adapter.type == TYPE.NOTICElOGIN) {
            trackedDevicesClear();
        }
        if (!deviceListView.isRefreshing()) {
            deviceListView.setRefreshing();
        }
        if (!isRemote||(dData.uuid==null)||(dData.uuid.contains("s250"))) {
           
        }else {
        	  return ;			
        }
        // Only when add reports true is the control device rechecked, the waiting view hidden and
        // the mode switched to DEFAULT.
        if (trackedDevices.add(dData)) {

            LetvLog.v(TAG, "Adding new device: " + dData);

            checkTarget();
            device_search_waiting.setVisibility(View.GONE);
            adapter.type = TYPE.DEFAULT;
            adapter.notifyDataSetChanged();

        }
    }

    public void respose_handle(DeviceData dData) {
        // Results that arrive while paused, or without device data, are dropped.
        if (active && dData != null) {
            handleDmrDataAdd(dData);
        }

    }

    /**
     * Ends a search: an empty list gets the placeholder and NOTICElOGIN mode; existing rows and
     * mode are left as they are.
     */
    public void timeout_handle() {
        device_search_waiting.setVisibility(View.GONE);
        if (adapter.type != TYPE.NOTICElOGIN && trackedDevices.size() == 0) {
            trackedDevices.add(nullddata);
            adapter.type = TYPE.NOTICElOGIN;
            adapter.notifyDataSetChanged();
        }

        deviceListView.onRefreshComplete();
    }

    /**
     * The list is cleared first; the branch then decides what shows during the search. NOTICElOGIN
     * puts the placeholder back, the fallback shows the waiting view, and each case starts the
     * refresh indicator.
     */
    public void broadcast_start() {
        trackedDevicesClear();
        if (adapter.type == TYPE.DEFAULT && trackedDevices.size() > 0) {
            deviceListView.setRefreshing();
        } else if (adapter.type == TYPE.NOTICElOGIN) {
            trackedDevices.add(nullddata);
            deviceListView.setRefreshing();
        } else {
            device_search_waiting.setVisibility(View.VISIBLE);
            deviceListView.setRefreshing();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Ends a search and shows whatever rows the list holds in DEFAULT mode.
     */
    public void broadcast_end() {
        device_search_waiting.setVisibility(View.GONE);
        adapter.type = TYPE.DEFAULT;
        adapter.notifyDataSetChanged();
        deviceListView.onRefreshComplete();
    }

    public void startQaActivity() {
        Intent qaIntent = new Intent(getActivity(), QAHelperActivity.class);
        getActivity().startActivity(qaIntent);
    }

    /**
     * Clearing the choices with the rows keeps the single checked position from pointing at a row
     * that no longer exists; the null checks cover calls made before the list view has been found.
     */
    private void trackedDevicesClear() {

        trackedDevices.clear();
        if (deviceListView != null && deviceListView.getRefreshableView() != null) {
        	deviceListView.getRefreshableView().clearChoices();
        }
        
    }
}
