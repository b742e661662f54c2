/*
 * Builds a signed request URL for a text query, or returns an empty string when text is null or
 * empty.
 */
package cn.gardario.request.basic;

import cn.gardario.request.sign.SignUtil;

import java.util.HashMap;

public class BasicRequestBuilder {
    public BasicRequestBuilder() {
    }

    public static String buildRequest(final String baseUrl, final String appKey, final String appSecret, final String method, final String udid, final String appVersion, final String gps, final String apiVersion, final String text, final String history, final String voiceId) {
        String result;
        if(text == null || text.equals("")) {
            result = "";
        }
        else {
            final HashMap params = new HashMap();
            params.put("appKey", appKey);
            params.put("method", method);
            // Optional fields enter the map only when non-empty; gps is also dropped when it is a
            // lone comma.
            if(apiVersion != null && !apiVersion.equals("")) {
                params.put("v", apiVersion);
            }

            if(udid != null && !udid.equals("")) {
                params.put("udid", udid);
            }

            if(gps != null && !gps.equals("") && !gps.equals(",")) {
                params.put("gps", gps);
            }

            if(appVersion != null && !appVersion.equals("")) {
                params.put("version", appVersion);
            }

            params.put("text", text);
            // history is put even when null.
            params.put("history", history);
            if(voiceId != null && !voiceId.equals("")) {
                params.put("voiceid", voiceId);
            }

            // The signature covers every field put above but not itself, so it must stay the last
            // entry before building the URL; a field added after this line would not be signed.
            params.put("appSig", SignUtil.sign(params, appSecret));
            result = SignUtil.buildUrl(baseUrl, params);
        }

        return result;
    }
}
