/*
 * Carries player error, start and end events as Message codes 0, 1 and 2 through the inherited
 * AddMessage, and workMessage maps each code back to the matching PlayerProcess callback.
 */
package com.synenix.sdk.proguard;

import android.os.Message;

import com.synenix.listener.handler.ListenerHandler;
import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.player.PlayerProcess;

public class PlayerEventHandler extends ListenerHandler{

    public PlayerEventHandler(CommonListener listener) {
        super(listener);
    }
    
    public void postStart() {
        Message msg = new Message();
        msg.what = 1;
        AddMessage(msg);
    }
    
    public void postError(ErrorCode errcode) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = errcode;
        AddMessage(msg);
    }
    
    public void postEnd() {
        Message msg = new Message();
        msg.what = 2;
        AddMessage(msg);
    }
    
    
    @Override
    public void workMessage(Message msg) {
        // Messages are ignored when there is no listener; a listener that is not a PlayerProcess
        // fails the cast with ClassCastException.
        if (null != mListener) {
            switch (msg.what) {
            case 0:
                ((PlayerProcess)mListener).onError((ErrorCode)msg.obj);
                break;
            case 1:
                ((PlayerProcess)mListener).onStart();
                break;
            case 2:
                ((PlayerProcess)mListener).onEnd();
                break;
            }
        }

    }
}
