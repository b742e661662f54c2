/*
 * Puts Android's own tab classes back in place of Robolectric's tab shadows and makes each tab's
 * activity a fully running one. The three empty shadows add no behaviour of their own, so
 * TabActivity, TabHost and TabSpec run the framework's code. Embedded replaces
 * LocalActivityManager.startActivity so that a tab's window comes from an activity built through
 * create, start, postCreate and resume.
 */
package start;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Android's own tab code, as on a phone (robolectric.properties): the first three take the place of
 * Robolectric's TabActivity, TabHost and TabSpec shadows, which give a tab activity a tab host off
 * the screen and record tabs without building them, and shadow nothing.
 */
public final class RealTabs {

	private RealTabs() {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** The system's part of a tab: its activity, started once per tab and shown in it (Robolectric's ActivityThread starts none inside another). */
	@Implements(LocalActivityManager.class)
	public static class Embedded {
		/**
		 * Activities by tab id, per manager: a second start with the same id returns the existing
		 * window and ignores the new intent.
		 */
		private final Map<String, Activity> started = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			if (!started.containsKey(id)) {
				started.put(id, Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).create().start().postCreate(null).resume().get());
			}
			return started.get(id).getWindow();
		}
	}
}
