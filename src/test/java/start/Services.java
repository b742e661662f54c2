package start;

import android.app.Application;

/** The phone's system part for the start runner: started services, storage, the package manager. */
final class Services {

	private Services() {
	}

	/** Once, after the phone joined Wi-Fi. */
	static void setUp(Application app) throws Exception {
	}

	/** After each step: runs what the app asked the system to start. */
	static void run(Application app) throws Exception {
	}
}
