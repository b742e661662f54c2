/*
 * Callbacks through which MobileControl reports TCP connection and LAN scan events, received
 * messages, speech-recognition progress, volume and sent control keys to a single client.
 */
package cn.gardario.voicetv.sdk;

public interface IMobileControlListener {
	public void onConnectResult(int result);
	
	public void onDisconnect();
	
	public void onReceivedMessage(String msg);
	
	public void onTalkStart();
	
	public void onTalkCancel();
	
	public void onTalkResult(String result);
	
	/**
	 * Receives the recognizer's ErrorUtil code after MobileControl has cancelled recognition and
	 * sent protocol 1 to the TV.
	 */
	public void onTalkError(int error);
	
	public void onTalkStop();
	
	public void onScannerResult(int result, String msg);
	
	public void onVolumeUpdate(int volume);
	
	public void onControlDone(ControlKey key);
	
	public void getRecognizeTypeBack();
}
