package com.letv.remotecontrol.widget;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Text, typeface and icon settings for a loading view across the pull, release and refreshing
 * states.
 */
public interface ILoadingLayout {

	 public void setPullLabel(CharSequence pullLabel);
	 public void setRefreshingLabel(CharSequence refreshingLabel);
	 public void setReleaseLabel(CharSequence releaseLabel);
	 public void setTextTypeface(Typeface tf);
	 public void setLoadingDrawable(Drawable imageDrawable);

    /**
     * Sets the last-updated label of this loading view.
     * @param label - Label to set
     */
    public void setLastUpdatedLabel(CharSequence label);


}
