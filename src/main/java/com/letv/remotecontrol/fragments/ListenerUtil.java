/*
 * Static helpers that walk a view tree recursively and attach one listener to its leaf views. In
 * all three, a child whose id equals breakID has a listener cleared, and its subtree is skipped.
 * Other ViewGroups are only descended into and never receive the listener themselves. Click
 * listeners go to every remaining leaf, while long-click and touch listeners go only to leaves
 * with the four direction ids.
 */
package com.letv.remotecontrol.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.letv.smartControl.R;

public class ListenerUtil {
	
	/**
	 * 为所有View添加相同的点击事件
	 * @param vg
	 * @param listener
	 * @param breakID 终止递归的ViewGroup的ID
	 */
    public static void setListener(ViewGroup vg, View.OnClickListener listener,int breakID) {
        for (int x = 0; x < vg.getChildCount(); x++) {
            View view = vg.getChildAt(x);
            // Views without an id return View.NO_ID, which is -1, so a breakID of -1 would match
            // and skip every such child. Main_menu passes -2.
            if(breakID == view.getId()){
            	view.setOnClickListener(null);
            }else if (ViewGroup.class.isInstance(view)) {
                setListener((ViewGroup) view,listener,breakID);
            }else{
            	view.setOnClickListener(listener);
            }
        }
    }
    
    /**
     * 为所有View添加相同的长按事件
     * @param vg
     * @param listener
     * @param breakID 终止递归的ViewGroup的ID
     */
    public static void setLongClickListener(ViewGroup vg, View.OnLongClickListener listener,int breakID) {
        for (int x = 0; x < vg.getChildCount(); x++) {
            View view = vg.getChildAt(x);
            if(breakID == view.getId()){
            	view.setOnLongClickListener(null);
            }else if (ViewGroup.class.isInstance(view)) {
                setLongClickListener((ViewGroup) view, listener,breakID);
            }else{
            	// Leaves with any other id keep whatever long-click listener they already had.
            	if(view.getId() == R.id.iv_up || view.getId() == R.id.iv_down 
            			|| view.getId() == R.id.iv_left || view.getId() == R.id.iv_right){
            		view.setOnLongClickListener(listener);
            	}
            }
        }
    }
    
    
    /**
     * 为所有View添加相同的触摸事件
     * @param vg
     * @param listener
     * @param breakID 终止递归的ViewGroup的ID
     */
    public static void setOnTouchListener(ViewGroup vg, View.OnTouchListener listener,int breakID) {
        for (int x = 0; x < vg.getChildCount(); x++) {
            View view = vg.getChildAt(x);
            if(breakID == view.getId()){
            	// On a match, the view's long-click listener is set to null and its children are
            	// not visited.
            	view.setOnLongClickListener(null);
            }else if (ViewGroup.class.isInstance(view)) {
                setOnTouchListener((ViewGroup) view, listener,breakID);
            }else{
            	if(view.getId() == R.id.iv_up || view.getId() == R.id.iv_down 
            			|| view.getId() == R.id.iv_left || view.getId() == R.id.iv_right){
            		view.setOnTouchListener(listener);
            	}
            }
        }
    }
}
