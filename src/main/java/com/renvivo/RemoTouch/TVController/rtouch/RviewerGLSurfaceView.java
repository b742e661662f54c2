/*
 * A GLSurfaceView that builds an RviewerRenderer from the context and installs it as its renderer
 * in the constructor.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class RviewerGLSurfaceView extends GLSurfaceView {
	protected RviewerRenderer mRenderer;

	public RviewerGLSurfaceView(Context context) {

		super(context);

		mRenderer = new RviewerRenderer(context);
		this.setRenderer(mRenderer);
	}
}
