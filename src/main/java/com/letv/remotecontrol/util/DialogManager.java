/*
 * Builds and shows the app's dialogs and popup windows through static helpers, keeping the current
 * instance of each kind in a static field. The translucent message dialogs, device list, refresh
 * and SMB login dialogs share the public dialog field. The host-address form uses haDialog, and
 * each of the two prompt popups has its own field. Most helpers that store their window first call
 * the matching cancel method, then inflate a layout, set the window gravity and show it. Button
 * callbacks pass user input back to listener interfaces supplied by the caller.
 */
package com.letv.remotecontrol.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.daldenia.util.DensityUtil;

import com.letv.discovery.ui.view.SmbContentView;
import com.letv.discovery.ui.view.SmbDiscoveryView;
import com.letv.smartControl.R;

public class DialogManager
{

	/**
	 * Holds the last Dialog shown by the Dialog-based helpers so cancleTransDialog can close it;
	 * showDeviceListDialog assigns it without calling cancleTransDialog first.
	 */
	public static Dialog dialog;

	/**
	 * Host-address form dialog; it is non-null from showHostAddressPreform until cancleHostAddress
	 * clears it.
	 */
	private static AlertDialog haDialog;

	/**
	 * Popup from showPromptPopUpWindow; it is set back to null on cancel, so repeated cancels do
	 * nothing.
	 */
	private static PopupWindow promptPopupwindow;

	/**
	 * Popup from showfileSearchPopupWindow; it is stored even when no parent was given to show it
	 * on.
	 */
	private static PopupWindow fileSearchPopupWindow;

	/**
	 * Dialog在顶部展示
	 */
	public static final int TOP = 1;

	/**
	 * Dialog在中部展示
	 */
	public static final int CENTER = 2;

	/**
	 * Dialog在底部展示
	 */
	public static final int BOTTOM = 3;

	/**
	 * 
	 * @param context
	 * @param bCancle
	 * @param textInfo
	 * @param listener
	 * @param position
	 *            Dialog展示位置
	 */
	public static Dialog showTransDialog(Context context, boolean bCancle, String textInfo,
			DialogInterface.OnCancelListener listener, int position)
	{

		// Closes any dialog still showing before the shared field is overwritten, so the earlier
		// one does not stay on screen.
		cancleTransDialog();

		dialog = new Dialog(context, R.style.Theme_letv_dialog);
		View layout = View.inflate(context, R.layout.letv_dialog_translate, null);

		TextView tvInfo = (TextView)layout.findViewById(R.id.textview_spific_info);
		// textInfo is parsed as HTML, so tags such as <b> render as styling and a literal '<' must
		// be escaped by the caller.
		tvInfo.setText(Html.fromHtml(textInfo));
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// An alpha of 0.9 makes the whole dialog window slightly see-through.
		lp.alpha = 0.9f;
		// CENTER centres the window; a value other than the three constants leaves the theme's
		// gravity unchanged.
		if(position==TOP)
		{
			lp.gravity=Gravity.BOTTOM;
		}
		else if (position==CENTER)
		{
			lp.gravity=Gravity.CENTER;
		}
		else if(position==BOTTOM)
		{
			lp.gravity=Gravity.BOTTOM;
		}
			
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(bCancle);

		// The cancel listener is only attached when one is given.
		if(null != listener)
		{
			dialog.setOnCancelListener(listener);
		}

		dialog.setContentView(layout);
		dialog.show();

		// Returned so callers can look up views inside the layout, as the cache dialogs do.
		return dialog;
	}
	
	public static Dialog showTransDialog(Context context, boolean bCancle, String textInfo, int position){
		
		// Same dialog with no cancel listener.
		return showTransDialog(context, bCancle, textInfo, null, position);
	}
	
	public static Dialog showTransDialog(Context context, String textInfo, int position){
		
		// Same dialog with outside touches not cancelling it.
		return showTransDialog(context, false, textInfo, position);
	}
	
	/**
	 * 显示清除缓存对话框
	 * @param context
	 * @return
	 */
	public static Dialog showCleaningCacheDialog(Context context){
		
		// Shows the translucent dialog that outside touches cannot close, then shows its progress
		// bar and hides the completion image; both ids must exist in that layout, because the
		// lookups are used without a null check.
		dialog = DialogManager.showTransDialog(context, false, context.getResources().getString(R.string.loading_clean_cache), CENTER);
		
		dialog.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.imageview_complete).setVisibility(View.GONE);
		
		return dialog;
	}
	
	/**
	 * 显示清除缓存成功对话框
	 * @param context
	 * @return
	 */
	public static Dialog showCleaningCacheSuccessDialog(Context context){
		
		// Same layout with the state reversed, showing the completion image instead of the
		// progress bar, and outside touches do close this one.
		dialog = DialogManager.showTransDialog(context, true, context.getResources().getString(R.string.chche_clean_sucess), CENTER);
		
		dialog.findViewById(R.id.progressbar).setVisibility(View.GONE);
		dialog.findViewById(R.id.imageview_complete).setVisibility(View.VISIBLE);
		
		return dialog;
	}

	
	/**
	 * 停止对话框的显示
	 */
	public static void cancleTransDialog()
	{
		// Only a showing dialog is closed; the field keeps its reference afterwards until the next
		// helper replaces it.
		if(dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			dialog.cancel();
		}
	}

	/**
	 * 无网络时的提示对话框
	 * @param context
	 */
	public static void showNoNetWorkDialog(final Context context)
	{
		AlertDialog.Builder builder;
		// From API 14 up the builder gets the Holo light theme; older versions fall back to the
		// default theme.
		if(Build.VERSION.SDK_INT>=14)
		{
			builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
		}
		else
		{
			builder = new AlertDialog.Builder(context);
		}
		builder.setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
				.setMessage("当前无网络").setPositiveButton("设置", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// 跳转到设置界面
						Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						// Opens the system wireless settings screen; the negative button has a
						// null listener, so it only closes the dialog.
						context.startActivity(intent);
					}
				}).setNegativeButton("知道了", null).show();
	}

	// 提示是否退出系统
	public static void showExitSystem(Context context)
	{
		AlertDialog.Builder builder;
		if(Build.VERSION.SDK_INT>=14)
		{
			builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
		}
		else
		{
			builder = new AlertDialog.Builder(context);
		}
		builder.setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
				.setMessage("是否退出应用").setPositiveButton("确定", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Ends the whole process immediately, so no activity lifecycle callbacks
						// run after the user confirms.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}).setNegativeButton("取消", null).show();

	}
	
	
	/**
	 * Shows msg with a single dismiss button; the dialog is not kept in any field, so no cancel
	 * helper here can close it.
	 */
	public static void showErrotDialog(Context context,String msg){
		AlertDialog.Builder builder;
		if(Build.VERSION.SDK_INT>=14)
		{
			builder=new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
		}
		else 
		{
			builder=new AlertDialog.Builder(context);
		}
		builder.setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
		       .setMessage(msg)
		       .setNegativeButton("取消", null).show();
	}

	/**
	 * 设备列表对话框
	 * @param ctx
	 * @param deviceName
	 * @param itemClickListener
	 * @return
	 */
	public static Dialog showDeviceListDialog(Context ctx,String[] deviceName,
			AdapterView.OnItemClickListener itemClickListener)
	{
		dialog = new Dialog(ctx,	R.style.Theme_letv_dialog);
		dialog.setTitle("选择设备");
		LinearLayout layout = (LinearLayout)View.inflate(ctx, R.layout.letv_devices_list, null);
		// A minimum width far beyond any screen makes the layout stretch to the full width the
		// window allows.
		layout.setMinimumWidth(10000);
		ListView list = (ListView)layout.findViewById(R.id.content_list);
		DevicesListAdapter adapter = new DevicesListAdapter(ctx, deviceName);
		list.setAdapter(adapter);
		// A zero divider height removes the separator lines between rows.
		list.setDividerHeight(0);
		// The listener receives the clicked position, which indexes deviceName; getItem returns
		// null, so the position is the only usable key.
		list.setOnItemClickListener(itemClickListener);

		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// Anchors the window to the bottom of the screen with no horizontal offset.
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.show();

		return dialog;
	}

	/**
	 * Renders each device name as one text row; no item objects are kept, so getItem is null and
	 * getItemId is 0 for every row.
	 */
	private static class DevicesListAdapter extends BaseAdapter
	{
		private Context ctx;

		private String[] deviceName;

		public DevicesListAdapter(Context ctx,String[] deviceName)
		{
			this.ctx = ctx;
			this.deviceName = deviceName;
		}

		@Override
		public int getCount()
		{
			// The row count is the array length; an empty array gives an empty list.
			return this.deviceName.length;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Inflates only when no recycled view is offered; the text is set on every call, so a
			// reused row never shows a stale name.
			if(null == convertView)
			{
				convertView = View.inflate(ctx, R.layout.dlg_listview_item, null);
			}

			TextView tvDeviceName = (TextView)convertView.findViewById(R.id.tv_device_name);
			tvDeviceName.setText(deviceName[position]);

			return convertView;
		}
	}
	
	/**
	 * 刷新设备列表对话框
	 */
	public static void showRefeshDeviceDialog(Context context){
		cancleTransDialog();
		// Uses its own refresh theme and attaches no listeners, so it is closed by an outside
		// touch or by cancleTransDialog.
		dialog = new Dialog(context,	R.style.Theme_letv_dialog_refeshlist);
		View layout = View.inflate(context, R.layout.dialog_referesh_loading, null);
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * smb登陆对话框
	 * @param context
	 * @param listener
	 */
	public static void showLoginDialog(Context context, final SmbContentView.OnPreformeListener listener)
	{
		cancleTransDialog();
		dialog = new Dialog(context,	R.style.Theme_letv_dialog);
		View layout = View.inflate(context, R.layout.dialog_smb_login, null);
		final EditText usrName = (EditText)layout.findViewById(R.id.et_smb_username);
		final EditText pwd = (EditText)layout.findViewById(R.id.et_smb_pwd);
		Button btnLogin = (Button)layout.findViewById(R.id.button_smb_login);
		// The login button hands the trimmed username and password to the listener but does not
		// close the dialog; the listener or cancleTransDialog must do that.
		btnLogin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no listener the click does nothing.
				if(null != listener)
				{
					String usr = usrName.getText().toString().trim();
					String psd = pwd.getText().toString().trim();
					listener.setPositiveButtonClick(usr, psd);
				}
			}
		});
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.show();
	}
	
	
	/**
	 * 创建smb设备对话框
	 * @param context
	 */
	public static void showHostAddressPreform(Context context,final SmbDiscoveryView.CreateDeviceCallBack connectyCallBack){
		// Closes any earlier host-address dialog so only one exists at a time.
		cancleHostAddress();
	
		if(Build.VERSION.SDK_INT>=14)
		{
			haDialog = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT).create();
		}
		else 
		{
			haDialog = new AlertDialog.Builder(context).create();
		}
		
	
		View layout = View.inflate(context, R.layout.dialog_connecty_smb_device, null);
		layout.setMinimumWidth(10000);
        final EditText hostIpAddr = (EditText)layout.findViewById(R.id.edittext_hostaddr);
		final  TextView tvPrompt = (TextView)layout.findViewById(R.id.textview_prompt);
		
		layout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// Passes the trimmed address and the prompt TextView so the callback can write
				// feedback into the open dialog; neither button closes the dialog itself.
				connectyCallBack.setPositiveButtonClick(hostIpAddr.getText().toString().trim(), tvPrompt);
				
			}
		});
		
		layout.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener()
		{
		
			@Override
			public void onClick(View v)
			{
				connectyCallBack.setNegativeButtonClick();
				
			}
		});
		
		haDialog.setView(layout, -2, -2, -2, -2);

		Window w = haDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.alpha=1.0f;
		lp.gravity=Gravity.BOTTOM;
		haDialog.onWindowAttributesChanged(lp);
		// The attributes are also written straight to the window, in addition to the
		// onWindowAttributesChanged call.
		w.setAttributes(lp);
		// Touches outside the window do not close it; the callback buttons or cancleHostAddress
		// are meant to.
		haDialog.setCanceledOnTouchOutside(false);
		haDialog.show();
	}
	
    /**
     * Cancels and clears the field, so calling it twice or before any show does nothing.
     */
    public static void cancleHostAddress(){
    	if(null!=haDialog){
    		haDialog.cancel();
    		haDialog=null;
		}
	}
	
	
	/**
	 * The confirm button closes the dialog and opens a fixed download address with ACTION_VIEW;
	 * setCancelable(false) blocks the back key, leaving the two buttons as the only way out.
	 */
	public static void showLetvVideoAPPInstall(final Context usAct){
		AlertDialog.Builder builder=new AlertDialog.Builder(usAct);
		builder.setMessage("未安装乐视视频或者版本过低，请下载更新");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Uri webpage=Uri.parse("http://download.example/android/static/apk/2014/0218/VideoClient_V5.2_From_683.apk");
				Intent webIntent=new Intent(Intent.ACTION_VIEW,webpage);
				usAct.startActivity(webIntent);
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		}).setCancelable(false);
		builder.create().show();
	}
	
	public static void showPromptPopUpWindow(Context context,View parent,PopupWindow.OnDismissListener dismissListener){
		// Removes any earlier prompt popup so only one is shown.
		canclePromptPopupWindow();
		promptPopupwindow=new PopupWindow(context);
		View layout=View.inflate(context, R.layout.home_play_prompt, null);
		// The width and height are DensityUtil.dip2px of 120, giving a square popup.
		promptPopupwindow.setWidth(DensityUtil.dip2px(context, 120));
		promptPopupwindow.setHeight(DensityUtil.dip2px(context, 120));
		promptPopupwindow.setContentView(layout);
		// Outside touches dismiss the popup, and the dismiss listener then runs.
		promptPopupwindow.setOutsideTouchable(true);
		promptPopupwindow.setOnDismissListener(dismissListener);
		promptPopupwindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tips_bg));
		// Centred over the window that parent belongs to, with no offset, so parent must already
		// be attached to a window.
		promptPopupwindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public static void canclePromptPopupWindow(){
		if(null!=promptPopupwindow){
			promptPopupwindow.dismiss();
			promptPopupwindow=null;
		}
	}
	
	public static void showfileSearchPopupWindow(Context context,View parent,PopupWindow.OnDismissListener dismissListener){
		// A null context returns without touching an existing popup.
		if(null==context) return;
		cancleFileSearchPopupWindow();
		fileSearchPopupWindow=new PopupWindow(context);
		View layout=View.inflate(context, R.layout.home_play_prompt, null);
		fileSearchPopupWindow.setWidth(DensityUtil.dip2px(context, 120));
		fileSearchPopupWindow.setHeight(DensityUtil.dip2px(context, 120));
		fileSearchPopupWindow.setContentView(layout);
		// Without a dismiss listener the popup ignores outside touches and stays until
		// cancleFileSearchPopupWindow; with one, outside touches close it and the listener runs.
		if(null==dismissListener){
			fileSearchPopupWindow.setOutsideTouchable(false);
		}else{
			fileSearchPopupWindow.setOutsideTouchable(true);
			fileSearchPopupWindow.setOnDismissListener(dismissListener);
		}
		
		fileSearchPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tips_bg));
		// With a null parent the popup is built and stored but never shown; a later cancel still
		// dismisses and clears it.
		if(null==parent) return;
		fileSearchPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public static void cancleFileSearchPopupWindow(){
		if(null!=fileSearchPopupWindow){
			fileSearchPopupWindow.dismiss();
			fileSearchPopupWindow=null;
		}
	}
}
