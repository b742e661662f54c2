/*
 * Static helpers for user prompts: one shared progress dialog, short toasts, and calls passed on
 * to DialogManager for no-network, exit and error dialogs.
 */
package cn.com.daldenia.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.widget.Toast;

import com.letv.remotecontrol.util.DialogManager;

public class PromptManager {
    /**
     * Holds only the most recent dialog; calling showProgressDialog again replaces the reference,
     * so closeProgressDialog dismisses only the newest one.
     */
    private static ProgressDialog dialog;
    private static final boolean isShow = false;
    
    public static void showRefeshDeviceDialog(Context context,OnCancelListener listener){
    	showProgressDialog(context,listener);
    }
    public static void showProgressDialog(Context context,OnCancelListener listener) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("请等候，数据加载中……");
            dialog.setCanceledOnTouchOutside(false);
            // With a listener the dialog can be cancelled with Back and the listener is told;
            // without one it cannot be cancelled. A touch outside never cancels it.
            if(listener != null){
            	dialog.setOnCancelListener(listener);
            }else{
            	dialog.setCancelable(false);
            }
            dialog.show();
    }
    public static void closeProgressDialog() {
        // Does nothing if no dialog was shown or it is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public static void showNoNetWork(Context context){
    	DialogManager.showNoNetWorkDialog(context);
    }
    
    public static void showExitSystem(Context context) {
         DialogManager.showExitSystem(context);
    }

    public static void showErrorDialog(Context context,String msg){
        DialogManager.showErrotDialog(context, msg);
    }
    
    public static void showToast(Context context,String msg) {
    	Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    public static void showToast(Context context,int msgResId) {
    	Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
    }
    public static void showToastTest(Context context,String msg) {
    	    // Test toasts appear only when isShow is true; while it is false every call returns at
    	    // once.
    	    if (!isShow) {
    	        return;
    	    }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
