/*
 * ViewPager subclass that adds only the constructor taking XML attributes and changes no paging
 * behaviour.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InViewPager extends ViewPager {

	public InViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
