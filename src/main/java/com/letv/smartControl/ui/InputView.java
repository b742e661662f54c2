/*
 * Text entry panel that pairs an EditText with a button for voice input. The child ids of both
 * come from the inputView styled attributes. onFinishInflate looks them up, builds a voice dialog
 * whose recognition callback writes into the EditText, wires the button and forces the soft
 * keyboard up. A DmrConnector bound to the host Activity is created and initialised there and
 * released in onDetachedFromWindow, so the view must be inflated inside an Activity.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.letv.voice.DmrConnector;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.VoiceControlView;
import com.letv.smartControl.tools.VoiceRecognitionCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputView extends LinearLayout {
	Context context = null;

	private int contentId;

	private int voiceId;
	private View voiceButton;
	EditText editText;
	VoiceControlView voiceControlView;
	DmrConnector voicePanelController;
	Dialog voiceDialog;
	InputMethodManager inputMethodManager;

	public InputView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;

		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.inputView);
		// Indexes 0 and 2 are positions in R.styleable.inputView; 0 means the attribute was not
		// set.
		contentId = a.getResourceId(0, 0);

		if (contentId == 0)
			new IllegalArgumentException(a.getPositionDescription()
					+ ": The content attribute is required and must refer "
					+ "to a valid child.");
		voiceId = a.getResourceId(2, 0);

		if (voiceId == 0)
			new IllegalArgumentException(a.getPositionDescription()
					+ ": The voice attribute is required and must refer "
					+ "to a valid child.");
		a.recycle();

	}

	/**
	 * Returns an empty string for null; otherwise strips spaces, tabs and line breaks, so "a b\n"
	 * becomes "ab".
	 */
	public static String removeWhitespace(String str) {
		String result = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			result = m.replaceAll("");
		}
		return result;
	};

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the connector created in onFinishInflate.
		voicePanelController.release();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		editText = (EditText) findViewById(contentId);
		// The cast needs the view's context to be an Activity.
		voicePanelController = new DmrConnector((Activity) getContext(), null);
		voicePanelController.init();
		voiceDialog = new Dialog(context, R.style.Theme_letv_voice);

		voiceDialog.setContentView(R.layout.voicepanel);
		View panelView = voiceDialog.findViewById(R.id.a_voicepanel);
		String str = "flvoice";
		// Unit 1 is density-independent pixels, so i is 250 dp in screen pixels, used as both the
		// width and height of the animation view.
		int i = Math.round(TypedValue.applyDimension(1, 250, getResources()
				.getDisplayMetrics()));
		ViewGroup voiceAnimation = (ViewGroup) panelView
				.findViewWithTag(str);
		// The animation view goes at index 0 of the container tagged flvoice, centred.
		voiceAnimation.addView(voiceDialog.getLayoutInflater().inflate(
				R.layout.sin_view, null), 0, new FrameLayout.LayoutParams(i, i,
				Gravity.CENTER));
		voiceControlView = (VoiceControlView) panelView
				.findViewById(R.id.voicepanel);
		// Recognised speech is delivered through this callback, which gets the panel, dialog,
		// connector and EditText.
		voicePanelController.setRecognitionCallback(new VoiceRecognitionCallback(panelView,
				voiceDialog, voicePanelController, editText));
		voiceDialog.setCancelable(true);
		voiceDialog.setOnDismissListener(new VoiceDismissListener(this));
		editText.addTextChangedListener(new VoiceTextWatcher(this));

		if (editText == null) {
			String name = getResources().getResourceEntryName(contentId);
			throw new RuntimeException("Your Panel must have a child View "
					+ "whose id attribute is 'R.id." + name + "'");
		}
		editText.setCursorVisible(true);
		editText.setFocusable(true);
		editText.setLines(5);
		editText.setClickable(true);
		voiceButton = findViewById(voiceId);

		if (voiceButton == null) {
			String name = getResources().getResourceEntryName(voiceId);
			throw new RuntimeException("Your Panel must have a child View "
					+ "whose id attribute is 'R.id." + name + "'");
		}

		voiceButton.setOnClickListener(new VoiceButtonClickListener(this));
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		inputMethodManager.showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

}
