/*
 * Plain RelativeLayout subclass with only the constructor used when inflating from XML.
 */
package com.letv.smartControl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PushView extends RelativeLayout {

	public PushView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

}
