/*
 * Plain holder pairing a logo bitmap and label with a click listener.
 */
package com.letv.remotecontrol.fragments.screenshot.share;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {

	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
	
}
