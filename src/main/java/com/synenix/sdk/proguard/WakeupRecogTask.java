/*
 * Cloud recognition that reports only wake-up words: it reuses CloudRecogTask's packet sending and
 * response ordering, but passes on a result only when it is final and its text equals one of the
 * configured wake-up words.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;
import com.synenix.sdk.speech.WakeupWord;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class WakeupRecogTask extends CloudRecogTask {
	private static LeleLog logger = LeleLog.getLogger(WakeupRecogTask.class.getSimpleName());
	
	@Override
	protected void handleResponse(JSONObject response, int pack_id) {
		try {
			int errnum = response.getInt("errnum");
			if (errnum == 0 || errnum == 1) {
				UnderstanderResult result = new UnderstanderResult();
				result.setText(response.getString("text"));
				result.setWordsSequence(response.getString("words_sequence"));
				result.setActions(response.getString("actions"));
				if (errnum == 0) {
					result.setFinal(true);
				} else {
					result.setFinal(false);
				}

				if (updateBestPackId(pack_id)) {
					if (result.isFinal()) {
						if (canCallBack()) {
							ArrayList<WakeupWord> words = param.getWakeupWords();
							for(int i = 0; i < words.size(); i ++) {
								WakeupWord word = words.get(i);
								if (word.getType() == WakeupWord.WakeupWordType.WAKEUP
									&& !Utils.StringIsEmpty(word.getWord())
									&& word.getWord().equalsIgnoreCase(result.getText())) {
									listener.onResult(result);
								}
							}
						}
					}
				}
				if (errnum == 0) {
					termination = true;
					cancel();
				}
			} else {
				logger.printError("response errnum failed:" + response.toString());			
				ReturnError(ErrorCode.CLOUD_RESPONSE_FAILD);
			}
		} catch (JSONException e) {
			logger.printException(e);
			ReturnError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
		}
	}
}
