/*
 * Turns the integer codes from its base-class hooks into listener callbacks for end and user-data
 * upload. When enabled, it also stores each audio buffer it receives so the listener gets the
 * whole list when recording stops. The list is emptied on each start. The listener is passed to
 * super.a and also kept here.
 */
package cn.gardario.profession;

import android.content.Context;

import cn.gardario.asr.m;

import java.util.ArrayList;
import java.util.Map;

/**
 * 语音识别类，提供专业场景的语音识别功能及相关设置。
 *
 */
public final class USCRecognizer extends m 
{
	private USCRecognizerListener listener;
	
	private boolean recordingDataEnabled = false;
	
	private ArrayList recordedData;
	
	public USCRecognizer(Context ctx, String appKey)
	{
		super(ctx, appKey);
		
		recordedData = new ArrayList();
	}
	
	@Override
	protected void a(int errorId)
	{
		if (listener != null)
			listener.onEnd(a.d(errorId));
	}
	
	@Override
	protected void a(boolean bFinal, byte[] buffer, int pos, int len)
	{
		// The whole array is added by reference and pos and len are ignored, so the listener sees
		// the full arrays, not just the len bytes from pos.
		if (recordingDataEnabled)
			recordedData.add(buffer);
	}
	
	@Override
	protected void b()
	{
		if (recordingDataEnabled && listener != null)
			listener.onRecordingStop(recordedData);
	}
	
	@Override
	protected void c(int errorId)
	{
		if (listener != null)
			listener.onUploadUserData(a.d(errorId));
	}
	
	@Override
	public Object getOptionValue(int option)
	{
		return super.getOptionValue(option);
	}
	
	public void setListener(USCRecognizerListener l)
	{
		super.a(l);
		listener = l;
	}
	
	/**
	 * 设置是否录制识别过程中的语音。默认为false，不录制。
	 */
	public void setRecordingDataEnable(boolean recording)
	{
		recordingDataEnabled = recording;
	}
	
	/**
	 * 设置用户个性化数据。
	 */
	public void setUserData(Map userData)
	{
		b.a(userData);
	}
	
	@Override
	public void start()
	{
		super.start();
		recordedData.clear();
	}
}
