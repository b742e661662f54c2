/*
 * First-run screen that shows a text view and a next-step button whose click is handled by
 * NextStepClickListener. Pressing Back does not leave directly but opens dialog 3, a cancel
 * confirmation whose buttons go to FirstLoginCancelListener and FirstLoginOkListener.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.AppDialog;
import com.letv.smartControl.tools.DialogBuilder;

public class FirstLoginActivity extends Activity {

	private static final String TAG = FirstLoginActivity.class.getName();
	private Button nextButton;
	private TextView loginTextView;

	@Override
	public void onCreate(Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);
		setContentView(R.layout.control_first);

		nextButton = (Button) findViewById(R.id.next_step);
		loginTextView = (TextView) findViewById(R.id.first_login_textview);
		nextButton.setOnClickListener(new NextStepClickListener(this));
	}

	@Override
	public Dialog onCreateDialog(int id) {
		AppDialog dialog = null;
		switch (id) {
		// Only id 3 is built; other ids give null.
		case 3: {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(R.string.cancel_desc)
					.setNegativeButton(R.string.cancel, new FirstLoginCancelListener(this))
					.setPositiveButton(R.string.ok, new FirstLoginOkListener(this));
			dialog = builder.create();
		}
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Key code 4 is Back; returning true stops the default finish.
		if (keyCode == 4) {
			showDialog(3);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
