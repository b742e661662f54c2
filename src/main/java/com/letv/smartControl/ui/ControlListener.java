/*
 * Callback contract for ControlView's gestures. Every callback carries a direction code and a
 * speed, and the four default swipe methods fold into onSwipe, so an implementer only has to
 * supply the five abstract methods.
 */
package com.letv.smartControl.ui;

/**
 * Gestures of the touch pad (ControlView). The four swipe directions arrive through onSwipe with
 * the direction codes below.
 */
public interface ControlListener {
	int DIRECTION_LEFT = 0;
	int DIRECTION_RIGHT = 1;
	int DIRECTION_UP = 2;
	int DIRECTION_DOWN = 3;

	void onMove(int directionCode, float speed);

	void onDragStart(int directionCode, float speed);

	void onDragEnd(int directionCode, float speed);

	void onSwipe(int directionCode, float speed);

	/**
	 * GestureListener passes the finger count in the first argument here and 0 as the speed.
	 */
	void onTap(int directionCode, float speed);

	/**
	 * pointerCount is dropped and the int speed widens to float; for example, onSwipeLeft(2, 300)
	 * becomes onSwipe(0, 300.0f).
	 */
	default void onSwipeLeft(int pointerCount, int speed) {
		onSwipe(DIRECTION_LEFT, speed);
	}

	default void onSwipeRight(int pointerCount, int speed) {
		onSwipe(DIRECTION_RIGHT, speed);
	}

	default void onSwipeUp(int pointerCount, int speed) {
		onSwipe(DIRECTION_UP, speed);
	}

	default void onSwipeDown(int pointerCount, int speed) {
		onSwipe(DIRECTION_DOWN, speed);
	}
}
