/*
 * Process-wide singleton holding the control state that screens and socket threads read: engine
 * type, connection status, the controlled device, account fields and the room session. Static
 * members track the local IP and the native UPnP control point under the class lock. init stores
 * the credentials and starts openRoom on its own thread. openRoom connects TCP, opens UDP, starts
 * the receive threads under the instance lock, sends the registration and starts the heartbeat.
 * exitThreeScreen takes the same lock to stop the threads and close the sockets, and openRoom
 * notices this through start and TCPsocket.
 */
package com.letv.smartControl.tools;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.letv.remotecontrol.TrackedDevices;
import com.letv.smartControl.dataSend.SendUtils;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.InitClient2Server;
import com.letv.smartControl.entity.InitServer2Client;
import com.letv.smartControl.http.NetworkRequestsUtil;
import com.letv.smartControl.socketThread.CheckThread;
import com.letv.smartControl.socketThread.TCPReceiveThread;
import com.letv.smartControl.socketThread.UDPReceiveThread;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's state: which way the TV is driven (UPnP on the LAN or the account cloud), whether it
 * is connected, the TV under control, the account and the room ("three-screen") session with its
 * sockets and threads.
 */
public class Engine {
	private static final String TAG = "Engine";

	/** Port of the room server when its address (NetworkRequestsUtil.getInitAdd) names none. */
	public static final int ROOM_PORT = 9500;

	public enum EngineType {
		DEFAULT_Instance, UPNP_Instance, SERVER_OLINE_Instance, NONETWORK_Instance
	}

	public enum ConnectStat {
		UN_CONNECTED, CONNECTING, CONNECTED
	}

	/**
	 * Created lazily under the class lock in getInstance and never replaced.
	 */
	private static Engine instance;
	private static volatile String localIP;
	private static volatile boolean upnpIsStart = false;

	public Context context;
	public volatile boolean isUserCenter = false;

	private Activity act;
	private volatile DeviceData ctrlDeviceData;
	private volatile EngineType egType = EngineType.DEFAULT_Instance;
	private volatile ConnectStat connectStat = ConnectStat.UN_CONNECTED;
	private volatile boolean login = false;
	private volatile boolean exit = false;
	private volatile boolean start = false;
	private volatile boolean upnpDeviceFlag = false;
	private String uID;
	private String token;
	private String userName;
	private String userPwd;
	private String deviceName;
	private String initURL;
	private String remoteIP;
	private String clientId;
	private int netWorkID;
	private volatile InitServer2Client mInitServer2Client;
	private final TrackedDevices trackedDevices = new TrackedDevices();
	/**
	 * Atomic, so threads sending at the same time get distinct numbers: "1", "2" and so on from
	 * the first call.
	 */
	private final AtomicInteger seq = new AtomicInteger();

	private volatile Socket TCPsocket;
	private volatile DatagramSocket UDPsocket;
	private TCPReceiveThread tcpReceiveThread;
	private UDPReceiveThread udpReceiveThread;
	private CheckThread checkThread;

	private Engine() {
	}

	public static synchronized Engine getInstance() {
		if (instance == null) {
			instance = new Engine();
		}
		return instance;
	}

	public static String getLocalIP() {
		return localIP;
	}

	public static void setLocalIP(String ip) {
		localIP = ip;
	}

	/** Starts the native UPnP control point (the TV search); getupnpIsStart tells if it runs. */
	public static synchronized void initUPNPDevices() {
		if (!upnpIsStart) {
			int ret = UpnpSearchActivity.TvCtrlPointStart();
			LetvLog.d(TAG, "TvCtrlPointStart ret = " + ret);
			// A negative return keeps the flag false, so the next call tries to start again.
			upnpIsStart = ret >= 0;
		}
	}

	public static synchronized void closeUPNPDevices() {
		if (upnpIsStart) {
			int ret = UpnpSearchActivity.TvCtrlPointStop();
			LetvLog.d(TAG, "TvCtrlPointStop ret = " + ret);
			// Cleared whatever stop returns, so a later init starts a fresh control point.
			upnpIsStart = false;
		}
	}

	public static boolean getupnpIsStart() {
		return upnpIsStart;
	}

	public boolean checkEgType(EngineType type) {
		return egType == type;
	}

	/** DEFAULT_Instance resets the connection: the next type starts unconnected. */
	public void setEgType(EngineType type) {
		if (type == EngineType.DEFAULT_Instance) {
			connectStat = ConnectStat.UN_CONNECTED;
		}
		egType = type;
	}

	public boolean checkConnectStat(ConnectStat stat) {
		return connectStat == stat;
	}

	public void setConnectStat(ConnectStat stat) {
		connectStat = stat;
	}

	public DeviceData getCtrlDeviceData() {
		return ctrlDeviceData;
	}

	public void setCtrlDeviceData(DeviceData data) {
		ctrlDeviceData = data;
	}

	public TrackedDevices getTrackedDevices() {
		return trackedDevices;
	}

	public String createSeq() {
		return String.valueOf(seq.incrementAndGet());
	}

	/** This phone's id in the room: "android-" and the device's ANDROID_ID. */
	public synchronized String getClientId() {
		// Computed once: a call made before init sets context caches "android-0" for good.
		if (clientId == null) {
			String id = context == null ? null : Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			clientId = "android-" + (id == null ? "0" : id);
		}
		return clientId;
	}

	/**
	 * Enters the room: asks the room server's address, connects TCP to it, opens the UDP socket
	 * the members answer on, starts the receive and heartbeat threads and sends the registration
	 * (act "init"). The server's r_init reply marks the login (TCPReceiveThread).
	 */
	public void init(Context ctx, String room, String pwd, String name) {
		// The application context outlives the calling activity.
		context = ctx.getApplicationContext();
		userName = room;
		userPwd = pwd;
		deviceName = name;
		exit = false;
		// Set before the worker starts, so an exitThreeScreen during the connect clears it and
		// openRoom then drops the new socket.
		start = true;
		new Thread("Engine$init") {
			@Override
			public void run() {
				openRoom();
			}
		}.start();
	}

	private void openRoom() {
		String server = NetworkRequestsUtil.getInitAdd();
		if (server == null || server.trim().length() == 0) {
			LetvLog.e(TAG, "no room server address");
			start = false;
			return;
		}
		String host = server.trim();
		int port = ROOM_PORT;
		// Address parsing: "srv:9600" gives host "srv" and port 9600. With no colon, or only a
		// leading one, the port stays ROOM_PORT.
		int colon = host.lastIndexOf(':');
		if (colon > 0) {
			port = Integer.parseInt(host.substring(colon + 1));
			host = host.substring(0, colon);
		}
		Socket tcp = new Socket();
		int localPort;
		try {
			// Blocks for up to 5 s outside the lock, so a slow connect does not hold up
			// exitThreeScreen.
			tcp.connect(new InetSocketAddress(host, port), 5000);
			synchronized (this) {
				if (!start) {
					tcp.close();
					return;
				}
				TCPsocket = tcp;
				// Uses an ephemeral local port, which is sent as init.port so that room members
				// know where to answer.
				UDPsocket = new DatagramSocket();
				localPort = UDPsocket.getLocalPort();
				tcpReceiveThread = new TCPReceiveThread(context);
				tcpReceiveThread.start();
				udpReceiveThread = new UDPReceiveThread();
				udpReceiveThread.start();
			}
		} catch (IOException e) {
			LetvLog.e(TAG, "room connect failed: " + e);
			// Also reached when the UDP socket cannot be opened after TCPsocket was set, so both
			// fields are cleared.
			closeSockets();
			start = false;
			return;
		}

		InitClient2Server init = new InitClient2Server();
		init.seq = createSeq();
		init.act = "init";
		// The server gets the MD5 hex of the room password, never the password itself.
		init.key = MD5.toMd5(userPwd);
		init.room = userName;
		init.type = "android";
		init.id = getClientId();
		init.name = deviceName;
		init.ip = getLocalIP();
		init.port = String.valueOf(localPort);
		SendUtils.getInstance().sendTCPData(init.seq, init.jsonString(), 8000, null);

		synchronized (this) {
			// A different socket means the session was closed or replaced while the registration
			// went out, so no heartbeat is started for it.
			if (TCPsocket != tcp) {
				return;
			}
			checkThread = new CheckThread();
			checkThread.start();
		}
	}

	/** Leaves the room: stops the threads, closes the sockets and clears start and login. */
	public synchronized void exitThreeScreen() {
		if (checkThread != null) {
			checkThread.stopCheckThread();
			checkThread = null;
		}
		if (tcpReceiveThread != null) {
			tcpReceiveThread.stopTCPReceiveThread();
			tcpReceiveThread = null;
		}
		if (udpReceiveThread != null) {
			udpReceiveThread.stopUDPReceiveThread();
			udpReceiveThread = null;
		}
		closeSockets();
		login = false;
		start = false;
	}

	/**
	 * Called under the lock from exitThreeScreen and without it from openRoom's failure path. Each
	 * field is nulled after closing, so repeated calls do nothing.
	 */
	private void closeSockets() {
		if (TCPsocket != null) {
			try {
				TCPsocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			TCPsocket = null;
		}
		if (UDPsocket != null) {
			UDPsocket.close();
			UDPsocket = null;
		}
	}

	public Socket getTCPsocket() {
		return TCPsocket;
	}

	public DatagramSocket getUDPsocket() {
		return UDPsocket;
	}

	public void setAct(Activity act) {
		this.act = act;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public boolean isExit() {
		return exit;
	}

	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public boolean isStart() {
		return start;
	}

	public boolean isUpnpDeviceFlag() {
		return upnpDeviceFlag;
	}

	public void setUpnpDeviceFlag(boolean upnpDeviceFlag) {
		this.upnpDeviceFlag = upnpDeviceFlag;
	}

	public String getuID() {
		return uID;
	}

	public void setuID(String uID) {
		this.uID = uID;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setInitURL(String initURL) {
		this.initURL = initURL;
	}

	public String getRemoteIP() {
		return remoteIP;
	}

	public void setRemoteIP(String remoteIP) {
		this.remoteIP = remoteIP;
	}

	public int getNetWorkID() {
		return netWorkID;
	}

	public void setNetWorkID(int netWorkID) {
		this.netWorkID = netWorkID;
	}

	public InitServer2Client getmInitServer2Client() {
		return mInitServer2Client;
	}

	public void setmInitServer2Client(InitServer2Client server2Client) {
		this.mInitServer2Client = server2Client;
	}
}
