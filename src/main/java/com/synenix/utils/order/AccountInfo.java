/*
 * Loads key=value pairs from the asset file LeleAccount.txt into a map held by one lazily created
 * shared instance. Callers run loadAccountInfo with a Context first, then read the pairs through
 * getAccountMap.
 */
package com.synenix.utils.order;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class AccountInfo{

	private static AccountInfo mInstance;
	private Map<String, String> mAccountMap = new HashMap<String, String>();
	
	private AccountInfo() {
	}
	
	public static AccountInfo getInstance() {
		if (mInstance == null) {
			mInstance = new AccountInfo();
		}
		return mInstance;
	}
	
	public Map<String, String> getAccountMap() {
		return mAccountMap;
	}
	
	/**
	 * Lines starting with "#" and empty lines are skipped, and so is any line that does not split
	 * on "=" into exactly two parts. A repeated key keeps its last value. Pairs read before an
	 * early return stay in the map. An IOException makes the method return false.
	 */
	public boolean loadAccountInfo(Context context){
		boolean iRet = false;
		InputStream in;
		Resources res = context.getResources();
		try {
			in = res.getAssets().open("LeleAccount.txt");
			InputStreamReader inputReader = new InputStreamReader(in, "utf-8");
		    BufferedReader bufferReader = new BufferedReader(inputReader);

		    String line = bufferReader.readLine();
		    while (line != null) {
		    	if (!line.startsWith("#") && !line.equalsIgnoreCase("")) {
		    		String[] values = line.split("=");
		    		if (values.length == 2) {
						if (values[1] != null && values[1].length() > 0) {
							mAccountMap.put(values[0], values[1]);
						} else {
							Log.e("AccountInfo", values[0] + "is null");
							return iRet;
						}
					}
		    	}
		    	line = bufferReader.readLine();
			}
		    iRet = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return iRet;
	}
}
