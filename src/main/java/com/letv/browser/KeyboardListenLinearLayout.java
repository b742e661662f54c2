/*
 * Infers the keyboard state from layout passes. The first pass records the bottom edge and reports
 * INIT. Later passes keep the largest bottom seen, and each pass compares the current bottom with
 * it.
 */
package com.letv.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells when the soft keyboard opens or closes over it, by how its height
 * changes: it shrinks when the keyboard shows (KEYBOARD_STATE_SHOW) and grows back when it hides
 * (KEYBOARD_STATE_HIDE).
 */
public class KeyboardListenLinearLayout extends LinearLayout {
	public static final int KEYBOARD_STATE_INIT = -1;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	public interface IOnKeyboardStateChangedListener {
		public void onKeyboardStateChanged(int state);
	}

	private IOnKeyboardStateChangedListener listener;
	private boolean hasInit = false;
	private boolean hasKeyboard = false;
	private int initHeight;

	public KeyboardListenLinearLayout(Context context) {
		super(context);
	}

	public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!hasInit) {
			hasInit = true;
			// The bottom edge stands in for the height, which holds while the view's top stays at
			// 0.
			initHeight = b;
			notifyState(KEYBOARD_STATE_INIT);
		} else {
			// Keeping the maximum means that if the first layout happens with the keyboard already
			// up, the baseline is corrected once the view grows.
			initHeight = Math.max(initHeight, b);
		}
		// SHOW is reported on every shorter layout pass, not just the first, so listeners may get
		// it repeatedly. HIDE is reported once for each return to full height, because hasKeyboard
		// is reset.
		if (hasInit && b < initHeight) {
			hasKeyboard = true;
			notifyState(KEYBOARD_STATE_SHOW);
		} else if (hasInit && hasKeyboard && b == initHeight) {
			hasKeyboard = false;
			notifyState(KEYBOARD_STATE_HIDE);
		}
	}

	private void notifyState(int state) {
		if (listener != null) {
			listener.onKeyboardStateChanged(state);
		}
	}
}
