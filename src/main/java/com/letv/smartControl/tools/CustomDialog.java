/*
 * Builds a confirmation dialog from plain views in code. The Builder collects the message and the
 * button texts with their listeners. create() then gets the dialog object from the overridable
 * newDialog hook, lays out a padded vertical column with the message and a weighted button row,
 * and wires each button to its listener or to dismiss. Subclasses change only the dialog type,
 * through newDialog.
 */
package com.letv.smartControl.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: a message over a row of negative and positive buttons. A button without a
 * listener just closes the dialog.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// The window feature request has to come before content is set, and create() sets the
		// content later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private final Context context;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int messageId) {
			// The text is resolved at once through the builder's context, so the resource must
			// exist when this is called.
			this.message = context.getText(messageId);
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			this.positiveText = context.getText(textId);
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			this.negativeText = context.getText(textId);
			this.negativeListener = listener;
			return this;
		}

		/** The dialog object the builder fills; DialogBuilder makes an AppDialog. */
		protected CustomDialog newDialog(Context context) {
			return new CustomDialog(context);
		}

		public CustomDialog create() {
			final CustomDialog dialog = newDialog(context);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			// 16 dp in pixels: a density of 2.0 gives 32 px on each side.
			int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
			root.setPadding(pad, pad, pad, pad);
			TextView messageView = new TextView(context);
			messageView.setText(message);
			root.addView(messageView);
			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			// A null text leaves the button out. Width 0 with weight 1 splits the row evenly, with
			// the negative button on the left.
			if (negativeText != null) {
				buttons.addView(button(dialog, negativeText, negativeListener,
						DialogInterface.BUTTON_NEGATIVE), new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			if (positiveText != null) {
				buttons.addView(button(dialog, positiveText, positiveListener,
						DialogInterface.BUTTON_POSITIVE), new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			root.addView(buttons);
			dialog.setContentView(root);
			return dialog;
		}

		private Button button(final CustomDialog dialog, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener the dialog stays open unless the listener dismisses it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			return button;
		}
	}
}
