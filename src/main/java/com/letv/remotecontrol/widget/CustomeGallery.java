/*
 * Gallery that gives each child a depth and a fade based on how far its centre is from the
 * gallery's centre. getChildStaticTransformation turns that distance into an angle clamped to plus
 * or minus 30. transformationImageView then turns the angle into a camera depth and an alpha
 * value.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CustomeGallery extends Gallery {

	private int maxRotateAngle = 30;// 最大旋转角度
	private Camera camera;
	private GestureDetector mDetector;
	private int galleryCenterPoint;// gallery中心点

	@SuppressWarnings("deprecation")
	public CustomeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Needed so the Gallery calls getChildStaticTransformation for each child.
		setStaticTransformationsEnabled(true);
		mDetector = new GestureDetector(context, this);

		camera = new Camera();
	}

	private int getGalleryCenterPoint() {
		Rect r = new Rect();
		getGlobalVisibleRect(r);
		// Half the visible width, without the rect's left edge. Child centres, by contrast, do
		// include their left edge.
		return r.width() / 2;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		galleryCenterPoint = getGalleryCenterPoint();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		int viewCenterPoint = getViewCenterPoint(child);
		int distance = galleryCenterPoint - viewCenterPoint;// 距离
		int rotateAngle = 0;// 旋转角度
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if (galleryCenterPoint != viewCenterPoint) {// 不在中心位置时
			// Distance in child widths times 30: width 200 and distance 100 give 15, while
			// distance 400 gives 60, which is clamped to 30.
			float transformValue = (float) distance / child.getWidth();
			rotateAngle = (int) (transformValue * maxRotateAngle);
			if (Math.abs(rotateAngle) > maxRotateAngle) {
				if (rotateAngle > 0) {
					rotateAngle = maxRotateAngle;
				} else {// <0
					rotateAngle = -maxRotateAngle;
				}
			}

		}
		// Every child must be an ImageView because of this cast.
		transformationImageView((ImageView) child, rotateAngle, t);
		return true;
	}

	/**
	 * 变换imageview
	 * 
	 * @param item
	 *            imageview
	 * @param rotateAngle
	 *            旋转角度
	 * @param t
	 */
	private void transformationImageView(ImageView item, int rotateAngle, Transformation t) {
		camera.save();
		camera.translate(0f, 0, 100f);

		int absRotateAngle = Math.abs(rotateAngle);
		int zoom = (int) (absRotateAngle * 1.5 - 220);
		Log.i("gallery", "zoom:" + zoom);
		Log.i("gallery", "absRotateAngle:" + absRotateAngle);
		// Total depth is 100 + 1.5*angle - 220. That is -120 at the centre and -75 at 30, so the
		// centre child sits nearest the camera.
		camera.translate(0f, 0f, zoom);

		// Alpha falls by 3.5 per degree, from 255 at the centre to 150 at 30.
		int alpha = (int) (255 - absRotateAngle * 3.5);
		Log.i("gallery", "alpha:" + alpha);

		item.setAlpha(alpha);

		Matrix matrix = t.getMatrix();
		camera.getMatrix(matrix);
		// Moving the origin to the item's centre and back makes the depth change scale about the
		// centre, not the top-left corner.
		matrix.preTranslate(-(item.getWidth() / 2), -(item.getHeight() / 2));
		matrix.postTranslate(item.getWidth() / 2, item.getHeight() / 2);

		// Matches save, so translations do not pile up across children.
		camera.restore();
	}

	/**
	 * 获取view中心店坐标
	 * 
	 * @param v
	 * @return
	 */
	private int getViewCenterPoint(View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		int viewCenterPoint = r.width() / 2 + r.left;
		return viewCenterPoint;

	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

}
