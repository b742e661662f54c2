/*
 * Abstract base for a fragment pager adapter that keeps fragment state and must also supply a
 * fragment through Frag's getFrag.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

abstract class AbstracFragmentStatePagerAdapter extends FragmentStatePagerAdapter
		implements Frag {

	public AbstracFragmentStatePagerAdapter(FragmentManager fm) {
		super(fm);
	}
}
