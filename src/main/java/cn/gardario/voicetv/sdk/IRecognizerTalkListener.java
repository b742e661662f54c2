/*
 * Speech-session callbacks carrying volume, result and protocol strings, and compile and recording
 * events; unlike IMobileControlListener, errors arrive as ErrorUtil objects rather than int codes.
 */
package cn.gardario.voicetv.sdk;

import cn.gardario.common.util.ErrorUtil;

public interface IRecognizerTalkListener {

	public void onVolumeUpdate(int value);

	public void onTalkStart();

	public void onUserDataCompile();

	public void onUserDataCompileDone();

	public void onTalkResult(String result);

	public void onTalkError(ErrorUtil error);

	public void onTalkCancel();

	public void onTalkStop();
	
	public void onTalkRecordingStart();
	
	public void onTalkProtocal(String result);
}
