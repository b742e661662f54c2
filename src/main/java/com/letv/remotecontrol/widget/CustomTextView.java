/*
 * Compound row that inflates a layout holding a main text, a description, an arrow button and a
 * progress bar, then styles them from the Combination attributes. The constructor order matters.
 * It inflates first so the children exist, then reads the attributes and looks up the children.
 * Next it makes the description and arrow visible, and only then applies the attribute values.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.smartControl.R;

/**
 * 自定义textview
 */
public class CustomTextView extends LinearLayout {

	private View view;
	private String text;
	private TextView tvInfo;
	private String textDesc;
	private float textSize;
	private float descSize;
	private int textColor;
	private int descColor;
	private TextView tvDesc;
	private int arrowId;
	private ImageButton ivArrow;
	private Paint mPaint;
	private ProgressBar pb;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		initAttrs(context, attrs);
		initView();
		initVisible();
		setViewAttrs();
	}

	private void setViewAttrs() {

		tvInfo.setText(text);
		tvInfo.setTextSize(textSize);
		tvInfo.setTextColor(textColor);

		tvDesc.setText(textDesc);
		tvDesc.setTextColor(descColor);
		tvDesc.setTextSize(descSize);
		ivArrow.setBackgroundDrawable(getResources().getDrawable(arrowId));

	}

	public void setTvInfoVisible(int isVisible) {
		tvInfo.setVisibility(isVisible);
	}

	private void initVisible() {
		tvDesc.setVisibility(View.VISIBLE);
		ivArrow.setVisibility(View.VISIBLE);
	}

	private void initView() {
		tvInfo = (TextView) findView(R.id.textview_info);
		tvDesc = (TextView) findView(R.id.textview_desc);
		ivArrow = (ImageButton) findView(R.id.imageview_arrow);
		pb = (ProgressBar) findView(R.id.progressbar);
	}

	private void init(Context context) {
		// Inflating with this as root attaches the layout and returns the root itself, so findView
		// searches this layout.
		view = View.inflate(context, R.layout.constom_textview_item, this);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		// Attributes are read by index: 0 text, 1 description, 2 text colour, 3 description
		// colour, 4 and 5 sizes, 6 arrow resource.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Combination);
		textColor = typedArray.getColor(2, Color.BLACK);
		descColor = typedArray.getColor(3, Color.BLACK);
		text = typedArray.getString(0);
		textDesc = typedArray.getString(1);
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		// getDimension returns pixels, but TextView.setTextSize takes sp, so dividing by
		// scaledDensity converts. 36 px at density 2 gives 18 sp, and the default 18*scaledDensity
		// always gives 18.
		textSize = typedArray.getDimension(4, 18 * scaledDensity) / scaledDensity;
		descSize = typedArray.getDimension(5, 18 * scaledDensity) / scaledDensity;
		arrowId = typedArray.getResourceId(6, -1);
		typedArray.recycle();
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Every action except ACTION_UP marks the arrow pressed, including the down and each move.
		if (action == MotionEvent.ACTION_UP) {
			ivArrow.setPressed(false);
		} else {
			ivArrow.setPressed(true);
		}

		return super.onTouchEvent(event);
	}

	private View findView(int id) {
		return view.findViewById(id);
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		tvInfo.setTextColor(textColor);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		tvInfo.setTextSize(textSize);
	}

	public String getTextDesc() {
		return textDesc;
	}

	public void setTextDesc(String textDesc) {
		// Null or empty text is ignored, and the previous description stays.
		if (textDesc != null && !"".equals(textDesc)) {
			this.textDesc = textDesc;
			tvDesc.setText(textDesc);

		}
	}

	public TextView getTvInfo() {
		return tvInfo;
	}

	public void setTvInfo(TextView tvInfo) {
		// Only swaps the reference. The inflated child stays in the layout, and later setters act
		// on the new view.
		this.tvInfo = tvInfo;
	}

	public TextView getTvDesc() {
		return tvDesc;
	}

	public void setTvDesc(TextView tvDesc) {
		this.tvDesc = tvDesc;
	}

}
