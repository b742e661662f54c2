package com.letv.remotecontrol.widget.internal;

import android.view.View;

/**
 * Implementations hold one empty view; setEmptyViewInternal swaps it without touching visibility,
 * while setEmptyView also shows or hides it and must be called again whenever the view is
 * replaced.
 */
public interface EmptyViewMethodAccessor {
    /**
     * Sets the empty view programmatically, without calling
     * {@link View#setVisibility()} on the view. This is used internally to not
     * overwrite the view's visibility.
     * 
     * @param emptyView
     *            View to set as the empty view
     */
    public void setEmptyViewInternal(View emptyView);

    /**
     * Sets the empty view, calls {@link View#setVisibility()} on the view and
     * manages visibility if the view is a child of the list. This method needs
     * to be called whenever the view is replaced for automanagement.
     * 
     * @param emptyView
     *            View to set as the empty view
     */
    public void setEmptyView(View emptyView);
}
