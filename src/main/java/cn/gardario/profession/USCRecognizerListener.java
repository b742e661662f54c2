package cn.gardario.profession;

import cn.gardario.asr.f;
import cn.gardario.common.USCError;

import java.util.List;

/**
 * 识别监听接口。用于监听识别过程、识别结果等识别过程中的事件。
 */
public interface USCRecognizerListener extends f 
{
	/** 当识别出现错误或正常识别结束后回调此方法。*/
	public void onEnd(USCError error);
	
	/** 当录制结束后回调此方法。*/
	public void onRecordingStop(List recordedData);
	
	/** 当提交用户数据的结果返回时回调此方法。*/
	public void onUploadUserData(USCError error);
}
