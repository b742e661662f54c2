/*
 * A GL renderer that paces frames and hands drawing to the native player, sending render results
 * and gyro status changes to the activity's main handler. onSurfaceCreated checks for NPOT texture
 * extensions and creates the native player at the GL view's current size, onSurfaceChanged resizes
 * it, and onDrawFrame throttles before each render. The activity is kept in a static field set by
 * the constructor, and its mLayout must already hold the GL view when the surface is created.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.letv.smartControl.R;
import com.renvivo.RemoTouch.TVController.cast.NativePlayer;
import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RviewerRenderer implements GLSurfaceView.Renderer {
    /**
     * Static, so every instance uses the activity passed to the most recent constructor.
     */
    static RtouchActivity mContext;
    
    private static final int FPS = 15;
    /**
     * Integer division: 1000 / 15 gives 66 ms.
     */
    private static final int FRAME_TIME = 1000/FPS;
    
    public long mFrameTime = 0;
	public float mFrameInterval = 0;
	public float mAlpha = 1.0f;
	
	private long frameStartTime = 0, frameTime = 0;
	
	// last gyro enable status reported to the main handler
	public int mGyroInfo = 0;
    
    public RviewerRenderer(Context context) {   
    	mContext = (RtouchActivity) context;
    }
    
    public void release() {   
    }

    /**
     * Each frame sleeps 64 ms, then adds wall-clock time in 8 ms steps until more than 66 ms have
     * built up since the last check. Because the 64 ms sleep counts too, one step usually ends the
     * wait: 64 + 8 = 72 > 66.
     */
    public void onDrawFrame(GL10 gl) {
    	try {
			Thread.sleep(64);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

    	// wait until one frame time has passed
    	do {
    		try {
    			Thread.sleep(8);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}

    		long now = SystemClock.uptimeMillis();
    		// Seconds since the previous step, capped at 0.05: an 8 ms step gives 0.008.
    		float interval = (float)(now - mFrameTime)*0.001f;
    		if ( interval > 0.05f ) interval = 0.05f;
    		mFrameInterval = interval;
    		mFrameTime = now;
    		long time = System.currentTimeMillis();
    		frameTime += (time - frameStartTime);
    		frameStartTime = time;
    	} while (frameTime <= FRAME_TIME);
    	frameTime = 0;

    	// Return values 0, 2 and 3 each post message 39 at the front of the main queue, with arg1
    	// of 64, 65 or 66; any other value posts nothing.
    	int err = NativePlayer.Render();
    	Log.d("ss", "render return value = " + err);
    	
    	if(err == 0){
    		Message msg = mContext.mMainHandler.obtainMessage();
    		msg.what = 39;
    		msg.arg1 = 64;
    		msg.obj = String.valueOf(mContext.getString(R.string.no_response));
    		mContext.mMainHandler.sendMessageAtFrontOfQueue(msg);
    	}
    	else if(err == 2){
    		Message msg = mContext.mMainHandler.obtainMessage();
    		msg.what = 39;
    		msg.arg1 = 65;
    		msg.obj = String.valueOf(mContext.getString(R.string.resumed));
    		mContext.mMainHandler.sendMessageAtFrontOfQueue(msg);
    	}
    	else if(err == 3){
    		Message msg = mContext.mMainHandler.obtainMessage();
    		msg.what = 39;
    		msg.arg1 = 66;
    		msg.obj = null;
    		mContext.mMainHandler.sendMessageAtFrontOfQueue(msg);
    	}
    	// Message 45 is sent only when the status changes; since mGyroInfo starts at 0, a nonzero
    	// status is reported on the first frame.
    	if(mGyroInfo != NativeSetup.GetGyroEnableStatus()){
    		mGyroInfo = NativeSetup.GetGyroEnableStatus();
    		Message msg = mContext.mMainHandler.obtainMessage();
    		msg.what = 45;
    		msg.arg1 = mGyroInfo;
    		msg.obj = null;
    		mContext.mMainHandler.sendMessageAtFrontOfQueue(msg);
    	}
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	NativePlayer.ReSize(width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig arg1) {
        
		String ext = gl.glGetString(GL10.GL_EXTENSIONS);
		// Either extension name anywhere in the extension string counts as NPOT support.
		boolean isNPOT = ext.matches(".*GL_OES_texture_npot.*");
		boolean isNPOT_MipMap = ext.matches(".*GL_NV_texture_npot_2D_mipmap.*");
		boolean support = isNPOT | isNPOT_MipMap;
		NativePlayer.SetNPOT(support);
		// onSurfaceChanged later passes the surface's own size to ReSize.
		int width = mContext.mLayout.getGLSurfaceView().getWidth();
		int height = mContext.mLayout.getGLSurfaceView().getHeight();
		NativePlayer.Create(width, height);
		
	}
    
    public void Event(int x, int y){

    }
}
