/*
 * Each constant shows one kind of user feedback through show(context, text). Most cases configure
 * and show a Toast, two open a confirmation dialog, and RAMCLEAN shows a dialog that closes
 * itself. Dialog cases return before the final toast.show(), so they never display the Toast that
 * was created at the top.
 */
package com.letv.remotecontrol.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.remotecontrol.proto.Action;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.CustomDialog;
import com.letv.smartControl.tools.Engine;

public enum ToastType
{
	INVALID, CONNECTED, LOGIN_SUCCESS, PUSH_SUCCESS, NO_FEATURE, GUSTURE_GUIDE, MOUSE_GUIDE, RAMCLEAN, POWEROFF_DIALOG, POWEROFF_OK, EXIT_TVPLAY;

	/**
	 * Enum constants are single instances, so every call on a constant overwrites this field.
	 */
	private Toast toast;

	public void show(final Context context, String text)
	{
		final Context thecontext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		TextView toastView = (TextView) inflater.inflate(R.layout.letv_toast_guide, null);
		// Created for every constant, including the dialog cases that never show it. Cases that
		// call setView show the inflated TextView instead of this text.
		toast = Toast.makeText(context, "", 500);

		switch (this)
		{
		case INVALID:
		{
			// Falls back to a network-check message when the caller passes no text.
			if (TextUtils.isEmpty(text))
			{
				text = "请检查网络连接";
			}
			toast.setGravity(Gravity.CENTER, 0, 30);
			toast.setDuration(500);
			toast.setText(text);
			break;
		}
		case LOGIN_SUCCESS:
		{
			toast.setGravity(Gravity.CENTER, 0, 0);
			toastView.setWidth(400);
			toastView.setHeight(400);
			toastView.setTextColor(Color.WHITE);
			toastView.setBackgroundColor(context.getResources().getColor(R.color.subtransparent));
			toastView.setGravity(Gravity.CENTER);
			toast.setView(toastView);
			// The device label is displayName for one engine type and name for the other. If
			// neither connected branch applies, the view keeps the layout's own text.
			if (Engine.getInstance().checkEgType(Engine.EngineType.UPNP_Instance)
					&& Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED))
			{
				toastView.setText("成功连接" + Engine.getInstance().getCtrlDeviceData().displayName);
			}
			else if (Engine.getInstance().checkEgType(Engine.EngineType.SERVER_OLINE_Instance)
					&& Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED))
			{
				toastView.setText("成功连接" + Engine.getInstance().getCtrlDeviceData().name);
			}
			break;
		}
		case POWEROFF_OK:
		{
			toast.setGravity(Gravity.CENTER, 0, 0);
			toastView.setWidth(400);
			toastView.setHeight(400);
			toastView.setTextColor(Color.WHITE);
			toastView.setBackgroundColor(context.getResources().getColor(R.color.subtransparent));
			toastView.setGravity(Gravity.CENTER);
			toast.setView(toastView);
			toastView.setText(text);
			break;
		}
		// Both use the default toast style with the caller's text.
		case PUSH_SUCCESS:
		case NO_FEATURE:
		{
			toast.setText(text);
			break;
		}
		case GUSTURE_GUIDE:
		{
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(1200);
			Drawable img = context.getResources().getDrawable(R.drawable.letv_gesture_guide);
			img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
			// A fresh view is inflated here. The drawable goes in the bottom slot, below the text,
			// while MOUSE_GUIDE uses the top slot.
			toastView = (TextView) inflater.inflate(R.layout.letv_toast_guide, null);
			toastView.setText(context.getResources().getString(R.string.letv_gesture_guide));
			toastView.setCompoundDrawables(null, null, null, img);
			toast.setView(toastView);
			break;
		}
		case MOUSE_GUIDE:
		{
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(1200);
			Drawable img = context.getResources().getDrawable(R.drawable.letv_mouse_guide);
			img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
			toastView = (TextView) inflater.inflate(R.layout.letv_toast_guide, null);
			toastView.setText(context.getResources().getString(R.string.letv_mouse_guide));
			toastView.setCompoundDrawables(null, img, null, null);
			toast.setView(toastView);
			break;
		}
		case POWEROFF_DIALOG:
		{
			// text is the dialog message. The positive button runs the power-off action with the
			// captured context, and the negative button only closes the dialog.
			defineDialog(context, text, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					Action.POWER_OFF.execute(thecontext);
					dialog.cancel();
				}
			});

			return;
		}
		case EXIT_TVPLAY:
		{

			// Both buttons only close the dialog, and the caller's text is ignored.
			defineDialog(context, "电视退出播放", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.cancel();
				}
			});

			return;
		}
		case RAMCLEAN:
		{
			// Closed after 1800 ms by a Handler bound to the calling thread's Looper, so this case
			// must be called on a thread with a Looper, such as the UI thread.
			View view = LayoutInflater.from(context).inflate(R.layout.letv_ramclean, null);
			final Dialog dialog = new Dialog(context, R.style.Theme_letv_dialog);
			dialog.setContentView(view);

			dialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run()
				{
					dialog.cancel();
				}
			}, 1800);
			return;
		}
		default:
			break;
		}
		toast.show();
	}

	/**
	 * Shows the dialog only when the context is an Activity; any other context drops the request
	 * without any feedback.
	 */
	private void defineDialog(Context context, String text, DialogInterface.OnClickListener cancel,
			DialogInterface.OnClickListener ok)
	{
		Context thecontext = context;
		if (thecontext instanceof Activity)
		{
			CustomDialog.Builder exitBuilder = new CustomDialog.Builder(thecontext);
			exitBuilder.setMessage(text).setNegativeButton(R.string.cancel, cancel).setPositiveButton(R.string.ok, ok);
			exitBuilder.create().show();
		}

	}
}
