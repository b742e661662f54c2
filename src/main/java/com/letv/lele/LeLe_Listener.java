/*
 * Four connection-state callbacks, which LeleVoice implements to start and stop its client.
 */
package com.letv.lele;

public interface LeLe_Listener {
    
	public void onconnect();
	
	public void onConnectFailed();
	
	public void onconnected();
	
	public void ondisconnected();
}
