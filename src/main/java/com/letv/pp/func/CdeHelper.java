/*
 * Keeps one bound connection to CdeService and turns its remote ICdeBinder calls into plain return
 * values. start binds with the params from the first getInstance call. onServiceConnected stores
 * the binder and tells the optional listener, and every query then goes through that binder.
 * Before the connection, after stop or after a disconnect, the binder is null and each query
 * returns a fixed fallback (false, 0, null, "" or -5) instead of throwing. getPlayUrl and
 * getStopUrl build local addresses from the service port, so they need a connection to get a port
 * other than 0.
 */
package com.letv.pp.func;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.letv.pp.listener.OnServiceConnectionListener;
import com.letv.pp.service.CdeService;
import com.letv.pp.service.ICdeBinder;
import com.letv.pp.url.PlayUrl;

/**
 * Client side of the CDE: binds CdeService, which starts the engine, and answers through its
 * ICdeBinder. One instance per process.
 */
public class CdeHelper {
	private static final String TAG = "cdeapi";

	/**
	 * Set once by the two-argument getInstance; the no-argument form returns null until then.
	 */
	private static CdeHelper sInstance;

	private final Context mContext;
	private final String mParams;
	private ICdeBinder mCdeBinder;
	private OnServiceConnectionListener mConnectionListener;
	/**
	 * Result of bindService, so stop unbinds only when a bind succeeded.
	 */
	private boolean mBound;

	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogTool.i(TAG, "[CdeHelper.onServiceConnected] " + name);
			// Stub.asInterface gives the service's own object when it runs in this process and a
			// proxy otherwise, so callers use one interface either way.
			CdeHelper.this.mCdeBinder = ICdeBinder.Stub.asInterface(service);
			if (CdeHelper.this.mConnectionListener != null) {
				CdeHelper.this.mConnectionListener.onServiceConnected();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogTool.i(TAG, "[CdeHelper.onServiceDisconnected] " + name);
			// Cleared on disconnect, so queries return their fallbacks until the system reconnects
			// the still-bound service.
			CdeHelper.this.mCdeBinder = null;
			if (CdeHelper.this.mConnectionListener != null) {
				CdeHelper.this.mConnectionListener.onServiceDisconnected();
			}
		}
	};

	private CdeHelper(Context context, String params) {
		// The application context keeps the binding beyond any one screen; the fallback covers a
		// context that returns none.
		this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.mParams = params;
	}

	/**
	 * @param params CDE启动参数, e.g. "port=6990&app_id=100"; only the first call's parameters are used.
	 */
	public static synchronized CdeHelper getInstance(Context context, String params) {
		if (sInstance == null) {
			// Later calls return this instance and ignore their context and params.
			sInstance = new CdeHelper(context, params);
		}
		return sInstance;
	}

	/**
	 * Never creates an instance; returns null before the first getInstance(context, params).
	 */
	public static CdeHelper getInstance() {
		return sInstance;
	}

	public void setOnServiceConnectionListener(OnServiceConnectionListener listener) {
		this.mConnectionListener = listener;
	}

	/**
	 * Binds CdeService, which starts the engine on bind and broadcasts CdeService.ACTION_CDE_READY.
	 */
	public void start() {
		Intent intent = new Intent(this.mContext, CdeService.class);
		intent.putExtra(CdeService.KEY_CDE_PARAM, this.mParams);
		// bindService returns at once and the binder arrives later in onServiceConnected, so
		// isReady stays false until then.
		this.mBound = this.mContext.bindService(intent, this.mServiceConnection, Context.BIND_AUTO_CREATE);
		LogTool.i(TAG, "[CdeHelper.start] bind cde service: " + this.mBound + ", params: " + this.mParams);
	}

	/**
	 * Unbinds CdeService; as its last client this destroys it, which stops the engine. A second
	 * call does nothing.
	 */
	public void stop() {
		if (this.mBound) {
			// Cleared before unbinding so a second stop skips the unbind.
			this.mBound = false;
			this.mContext.unbindService(this.mServiceConnection);
			LogTool.i(TAG, "[CdeHelper.stop] unbind cde service");
		}
		// unbindService does not call onServiceDisconnected, so the binder is cleared here and the
		// listener is not told.
		this.mCdeBinder = null;
	}

	public boolean isReady() {
		try {
			// Needs both a connection and the engine reporting open; a remote failure counts as
			// not ready.
			return this.mCdeBinder != null && this.mCdeBinder.isOpen();
		} catch (RemoteException e) {
			LogTool.e(TAG, "[CdeHelper.isReady] " + e.toString());
			return false;
		}
	}

	public boolean linkshellReady() {
		try {
			return this.mCdeBinder != null && this.mCdeBinder.linkshellReady();
		} catch (RemoteException e) {
			LogTool.e(TAG, "[CdeHelper.linkshellReady] " + e.toString());
			return false;
		}
	}

	public long getServicePort() {
		try {
			// 0 means no port is known; getPlayUrl and getStopUrl then build addresses on port 0.
			return this.mCdeBinder != null ? this.mCdeBinder.getServicePort() : 0;
		} catch (RemoteException e) {
			LogTool.e(TAG, "[CdeHelper.getServicePort] " + e.toString());
			return 0;
		}
	}

	public String getServiceVersion() {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getServiceVersion() : null;
		} catch (RemoteException e) {
			LogTool.e(TAG, "[CdeHelper.getServiceVersion] " + e.toString());
			return null;
		}
	}

	/**
	 * Passes the url through LinkShell; "" while the service is not connected.
	 */
	public String getLinkshellUrl(String url) {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getLinkshellUrl(url) : "";
		} catch (RemoteException e) {
			LogTool.e(TAG, "[CdeHelper.getLinkshellUrl] " + e.toString());
			return "";
		}
	}

	/**
	 * The engine's local address that plays url (http://127.0.0.1:port/play?enc=base64&url=...).
	 */
	public String getPlayUrl(String url) {
		// The port is read again on every call, so the address follows the current connection.
		return new PlayUrl(getServicePort(), url, null, "").getPlay();
	}

	/**
	 * The address that stops the play of url started through getPlayUrl.
	 */
	public String getStopUrl(String url) {
		return new PlayUrl(getServicePort(), url, null, "").getStop();
	}

	public String getCacheUrlWithData(String strData, String urlSuffix, String httpUrl, String httpheads) {
		try {
			// Empty string when not connected or when the call fails.
			return this.mCdeBinder != null ? this.mCdeBinder.getCacheUrlWithData(strData, urlSuffix, httpUrl, httpheads) : "";
		} catch (RemoteException e) {
			LogTool.e(TAG, "[CdeHelper.getCacheUrlWithData] " + e.toString());
			return "";
		}
	}

	// The state getters return -5 while the service is not connected or the call fails (CdeService
	// answers -3 without an engine, CloudService -4 without a helper).

	public long getStateTotalDuration(String strData) {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getStateTotalDuration(strData) : -5;
		} catch (RemoteException e) {
			return -5;
		}
	}

	public long getStateDownloadedDuration(String strData) {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getStateDownloadedDuration(strData) : -5;
		} catch (RemoteException e) {
			return -5;
		}
	}

	public double getStateDownloadedPercent(String strData) {
		try {
			// The int -5 widens to -5.0 for this double result.
			return this.mCdeBinder != null ? this.mCdeBinder.getStateDownloadedPercent(strData) : -5;
		} catch (RemoteException e) {
			return -5;
		}
	}

	public long getStateUrgentReceiveSpeed(String strData) {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getStateUrgentReceiveSpeed(strData) : -5;
		} catch (RemoteException e) {
			return -5;
		}
	}

	public long getStateLastReceiveSpeed(String strData) {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getStateLastReceiveSpeed(strData) : -5;
		} catch (RemoteException e) {
			return -5;
		}
	}

	/**
	 * A 0 here cannot be told apart from a real 0 percent.
	 */
	public int getUpgradePercent() {
		try {
			return this.mCdeBinder != null ? this.mCdeBinder.getUpgradePercent() : 0;
		} catch (RemoteException e) {
			return 0;
		}
	}
}
