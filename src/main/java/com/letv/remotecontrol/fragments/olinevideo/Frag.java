/*
 * Exposes one fragment through getFrag; each implementer decides which fragment it returns.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import android.support.v4.app.Fragment;

interface Frag {
	public Fragment getFrag();
}
