/*
 * Listens to the accelerometer between start and stop and compares each reading with the one
 * before. A jump larger than THRESHOLD calls the listener, but only if more than INTERVAL
 * milliseconds have passed since the last reported shake.
 */
package cn.com.daldenia.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the phone is shaken: the acceleration changes by more than THRESHOLD
 * between two readings, at most once a second.
 */
public class ShakeDetector implements SensorEventListener {
	/**
	 * Accelerometer values are in m/s², so this is the size of the change vector between two
	 * readings.
	 */
	private static final float THRESHOLD = 12f;
	private static final long INTERVAL = 1000;
	private final SensorManager sensorManager;
	private OnShakeListener listener;
	private float lastX, lastY, lastZ;
	/**
	 * False until a first reading is stored, since that reading has nothing to compare with.
	 */
	private boolean hasLast;
	private long lastShake;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeDetector(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void registerOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	/** Starts listening; false when the phone has no accelerometer. */
	public boolean start() {
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// registerListener reports its own failure, which is also returned as false.
		return sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// Clearing the flag stops the first reading after a restart from being compared with a
		// stale one.
		hasLast = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		if (hasLast) {
			float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
			long now = System.currentTimeMillis();
			// A move from (0,0,9.8) to (10,0,2) gives a change of sqrt(100+0+60.84) ≈ 12.7, above
			// 12, so it counts. lastShake starts at 0, so the first shake always passes the
			// interval test.
			if (Math.sqrt(dx * dx + dy * dy + dz * dz) > THRESHOLD && now - lastShake > INTERVAL) {
				lastShake = now;
				if (listener != null) {
					listener.onShake();
				}
			}
		}
		// The previous reading is updated every time, including during the quiet second after a
		// shake.
		lastX = x;
		lastY = y;
		lastZ = z;
		hasLast = true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
