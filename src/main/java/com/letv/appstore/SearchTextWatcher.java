/*
 * Only afterTextChanged acts. For each edit with non-empty trimmed text, it starts a suggestion
 * request on a new thread.
 */
package com.letv.appstore;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Asks suggestions for what the user types; an empty field shows the hot keywords again.
 */
class SearchTextWatcher implements TextWatcher {
	private final AppSearchActivity activity;

	SearchTextWatcher(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String word = s.toString().trim();
		if (word.length() == 0) {
			activity.keyListView.setVisibility(View.GONE);
			activity.pointLayout.setVisibility(View.VISIBLE);
			return;
		}
		// The tag matches when SearchButtonClickListener.search set this text itself, so a chosen
		// word doesn't bring the suggestions back up.
		if (word.equals(activity.searchEdit.getTag())) {
			return;
		}
		// The tag is cleared once the user types, so retyping the same word later asks for
		// suggestions again.
		activity.searchEdit.setTag(null);
		new Thread(new Runnable() {
			public void run() {
				activity.requestSearch(word, true);
			}
		}).start();
	}
}
