/*
 * Groups EventConvert rules that share one response code and answers with the first rule, in
 * constructor order, that matches an intent. Static helpers turn an UnderstanderResult's actions
 * JSON array into SceneIntent objects and keep the ones tied for the top score.
 */
package com.synenix.utils.order;

import com.synenix.common.LeleLog;
import com.synenix.sdk.speech.UnderstanderResult;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class EventImp {
	
	private final static LeleLog logger = LeleLog.getLogger(EventImp.class.getSimpleName());
	
	private EventConvert[] converts = null;
	
	public EventImp(int code, String ...entrys) {
		converts = new EventConvert[entrys.length];
		for (int i = 0; i < entrys.length; i++) {
			converts[i] = new EventConvert(code, entrys[i]);
		}
	}
	
	private EventConvert findMatchingConvert(SceneIntent intent) {
		EventConvert iRet = null;
		for (int i = 0; i < converts.length; i++) {
			if (converts[i].IsMatch(intent)) {
				iRet = converts[i];
				break;
			}
		}
		return iRet;
	}
	
	/**
	 * Intents holding an "error" value are dropped. If parsing fails or nothing valid remains, a
	 * single intent built from the text alone is added, so the list is never empty.
	 */
	private static ArrayList<SceneIntent> parseIntents(UnderstanderResult result) {
		ArrayList<SceneIntent> iRet = new ArrayList<SceneIntent>();
		String actions = result.getActions();
		String text = result.getText();
		try {
			JSONArray jsonArray = new JSONArray(actions);
			for (int i = 0; i < jsonArray.length(); i++) {
				SceneIntent tempIntent = new SceneIntent(text, jsonArray.getJSONObject(i));
				if (tempIntent.isValid())
					iRet.add(tempIntent);
			}
		} catch (JSONException e) {
			logger.printWarn("no valid intent data");
		}
		
		if (iRet.size() == 0) {
			iRet.add(new SceneIntent(text, null));
		}
		
		return iRet;
	}
	
	// returns the intents that share the highest score
	public static ArrayList<SceneIntent> getOptimalIntentArrayFromUnderstanderResult(UnderstanderResult result) {
		ArrayList<SceneIntent> iRet = null;
		ArrayList<SceneIntent> intents = parseIntents(result);
		if (intents.size() != 0) {
			iRet = new ArrayList<SceneIntent>();
			// The sort is ascending, so the highest score sits last. The backward walk stops at
			// the first lower score. For example, scores 0.5, 0.9, 0.9 give the two 0.9 intents,
			// the last one first.
			Collections.sort(intents, new SortByScore());
			SceneIntent topIntent = intents.get(intents.size() - 1); // get the max score
			iRet.add(topIntent);
			int max_score = intents.size();
			for (int i = max_score - 2; i >= 0; i--) {
				SceneIntent otherIntent = intents.get(i); 
				if (otherIntent.asWellAs(topIntent))
					iRet.add(otherIntent);
				else 
					break;
			}
			logger.printNecessityLog("optimal intent array size:" + iRet.size());
		}
		return iRet;
	}
	
	/**
	 * Returns null when no rule matches the intent.
	 */
	public String getResponse(SceneIntent intent) {
		String iRet = null;
		logger.printDebug(this);
		do {
			EventConvert convert = findMatchingConvert(intent);
			if (convert == null) {
				break;
			}
			
			iRet = convert.getResponse(intent);
		} while(false);
		return iRet;
	}
	
	// responds with the first convert, needs no sceneIntent
	public String getResponse(String text) {
		String iRet = null;
		do {
			logger.printDebug(this);
			// Takes the first rule without checking its scene or conditions. The constructor must
			// have been given at least one entry.
			EventConvert convert = converts[0];
			if (convert == null) {
				break;
			}
			
			iRet = convert.getResponse(text);
		} while(false);
		return iRet;
	}
	
	/**
	 * Uses the same first-match search as getResponse.
	 */
	public boolean isMatchInent(SceneIntent intent) {
		boolean iRet = false;
		if (findMatchingConvert(intent) != null)
			iRet = true;
		return iRet;
	}
}
