package com.renvivo.RemoTouch.TVController.rtouch;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

/*
 * A class that helps in the management of power and OS processes
 *
 */
public class RviewerHelper {
	private RtouchActivity mRviewer = null;
	public Power mPower = null;
	public Killer mKiller = null;

	public static final int	ON				= 1;
	public static final int OFF				= 0;

	/**
	 * Its methods depend on mRviewer, which the outer constructor sets before creating these inner
	 * objects.
	 */
	public class Killer {
		// kill the background processes of the application package
		public void forceKill() {
			ActivityManager am = (ActivityManager) mRviewer.getSystemService(Context.ACTIVITY_SERVICE);
			am.killBackgroundProcesses("com.renvivo.RemoTouch");
		}
	}

	public class Power {
		private PowerManager mPowerManager = null;
		private PowerManager.WakeLock mWakeLock = null;

		public Power() {
			mPowerManager = (PowerManager) mRviewer.getSystemService(Context.POWER_SERVICE);
			// Set the wake lock flag to "to keep power on"
			mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		}
		
		/**
		 * ON releases the wake lock if it is held; OFF acquires it if it is not already held.
		 */
		public void setSleepMode(int power) {
			if(power == ON) {
				if(mWakeLock.isHeld()) {
					mWakeLock.release();
				}
			} else if(power == OFF) {
				if(!mWakeLock.isHeld()) {
					mWakeLock.acquire();
				}
			}
		}
	}
	
	  
	/**
	 * context must be an RtouchActivity; mRviewer has to be assigned before Power is built,
	 * because Power reads it.
	 */
	public RviewerHelper(Context context) {
		mRviewer = (RtouchActivity) context;
		mPower = new Power();
		mKiller = new Killer();
	}
}
