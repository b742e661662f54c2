/*
 * Plays the system's part for services, storage and package sizes in the start runner. setUp
 * mounts an SD card and swaps Robolectric's started-services list for one that ignores adds from
 * bindService, so only real starts are queued. run, after each step, drains stop and start
 * requests into the same record map that real binding uses, marks a started service by the STARTED
 * token in its record's connections set, and publishes the records as the activity manager's
 * running services. PackageSizes answers size queries by walking the cache folders.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The phone's system part for the start runner: started services, storage, the package manager.
 * A started service lives in the same records as Robolectric's real bound services
 * (-Drobolectric.bindRealServices=true), so a screen binding it gets the running instance, and a
 * bound one that is then started is the same instance too.
 */
final class Services {

	/** The system's hold on a started service: unbinding its last client leaves it running. */
	private static final Object STARTED = "started";
	/**
	 * Counts starts over the whole run, so each onStartCommand gets a new id from 1 up.
	 */
	private static int startId;

	private Services() {
	}

	/** Once, after the phone joined Wi-Fi. */
	static void setUp(Application app) throws Exception {
		// an SD card of 16 GB in 4 KB blocks, half of it free
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 3906250 blocks of 4096 bytes make 16,000,000,000 bytes; 1953125 free and available is
		// exactly half.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3906250, 1953125, 1953125);
		// Robolectric lists binds as started services too; only startService starts one. What is
		// listed so far is HostInfo's start: its CDE bind and the tracker's outside service.
		Field started = ShadowInstrumentation.class.getDeclaredField("startedServices");
		started.setAccessible(true);
		started.set(instrumentation(), Collections.synchronizedList(new ArrayList<Intent.FilterComparison>() {
			@Override
			public boolean add(Intent.FilterComparison i) {
				// An add is refused while ShadowInstrumentation's bindService is on the calling
				// thread's stack; any other add goes through.
				return StackWalker.getInstance().walk(s -> s.noneMatch(f -> f.getMethodName().equals("bindService")
						&& f.getClassName().equals(ShadowInstrumentation.class.getName()))) && super.add(i);
			}
		}));
	}

	/** After each step: runs what the app asked the system to stop, then what it asked it to start. */
	@SuppressWarnings("unchecked")
	static void run(Application app) throws Exception {
		// Robolectric's private bound-service state: records maps each component to its
		// ServiceRecord, whose connections set holds the clients binding it.
		Object bound = get(instrumentation(), "realBoundServices");
		Map<ComponentName, Object> records = (Map<ComponentName, Object>) get(bound, "records");
		// Stops run first, so a stop and a start in one step leave the service started, as a new
		// instance if the stop destroyed it.
		for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null;) {
			Object r = records.get(component(app, i));
			// remove is false for a service that was never started, so stopping one that is only
			// bound does nothing.
			if (r != null && held(r).remove(STARTED) && held(r).isEmpty()) { // and no screen binds it
				// Dropping the entry makes a later bind or start build a new record.
				records.values().remove(r);
				method(r, "unbindAndDestroy").invoke(r);
			}
		}
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			ComponentName c = component(app, i);
			if (c == null) {
				continue; // another app's service
			}
			Object r = records.get(c);
			if (r == null) { // created once, as a bind creates it
				// The nested ServiceRecord is built by name, then given a service created through
				// Robolectric, so a later bind finds this running instance.
				Constructor<?> make = Class.forName(bound.getClass().getName() + "$ServiceRecord")
						.getDeclaredConstructor(ComponentName.class);
				make.setAccessible(true);
				records.put(c, r = make.newInstance(c));
				field(r, "service").set(r, Robolectric
						.buildService((Class<? extends Service>) Class.forName(c.getClassName()), i).create().get());
			}
			// A repeated start adds nothing to the set, but onStartCommand still runs each time
			// with flags 0 and a new id.
			held(r).add(STARTED);
			((Service) get(r, "service")).onStartCommand(i, 0, ++startId);
		}
		// Every record counts, bound-only ones too.
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<>(); // as the activity manager lists them
		for (ComponentName c : records.keySet()) {
			running.add(new ActivityManager.RunningServiceInfo());
			running.get(running.size() - 1).service = c;
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
	}

	/** The phone's package manager: the app's package size as its cache folders hold at the query. */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class PackageSizes extends ShadowApplicationPackageManager {

		@Implementation
		protected void getPackageSizeInfoAsUser(String pkg, int user, IPackageStatsObserver observer) {
			Application app = RuntimeEnvironment.getApplication();
			PackageStats stats = new PackageStats(pkg);
			stats.cacheSize = size(app.getCacheDir()) + size(app.getCodeCacheDir());
			new Handler(Looper.getMainLooper()).post(() -> {
				try {
					observer.onGetStatsCompleted(stats, true);
				} catch (RemoteException e) {
					// RemoteException is checked and a Runnable cannot throw it.
					throw new IllegalStateException(e);
				}
			});
		}

		/**
		 * A file's length, a folder's total over everything inside it, 0 for a missing path.
		 */
		private static long size(File f) {
			long n = f.isFile() ? f.length() : 0;
			for (File in : f.isDirectory() ? f.listFiles() : new File[0]) {
				n += size(in);
			}
			return n;
		}
	}

	@SuppressWarnings("unchecked")
	private static Set<Object> held(Object record) throws ReflectiveOperationException {
		return (Set<Object>) get(record, "connections");
	}

	private static ComponentName component(Application app, Intent i) {
		// Null when no service resolves the intent or when it belongs to another package.
		android.content.pm.ResolveInfo to = app.getPackageManager().resolveService(i, 0);
		ServiceInfo s = to == null ? null : to.serviceInfo;
		return s == null || !s.packageName.equals(app.getPackageName()) ? null : new ComponentName(s.packageName, s.name);
	}

	private static Object instrumentation() {
		return Shadow.extract(ShadowInstrumentation.getInstrumentation());
	}

	private static Method method(Object o, String name) throws NoSuchMethodException {
		Method m = o.getClass().getDeclaredMethod(name);
		m.setAccessible(true);
		return m;
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Object get(Object o, String name) throws ReflectiveOperationException {
		return field(o, name).get(o);
	}
}
