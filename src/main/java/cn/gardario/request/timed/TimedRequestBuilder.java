/*
 * Builds a signed request URL like the basic builder, but with lower-case keys (appkey, ver,
 * appver, appsig) and optional city and time fields; null or empty text gives an empty string.
 */
package cn.gardario.request.timed;

import cn.gardario.request.sign.SignUtil;

import java.util.HashMap;

public class TimedRequestBuilder {
    public TimedRequestBuilder() {
    }

    public static String buildRequest(final String baseUrl, final String appKey, final String appSecret, final String method, final String udid, final String appVersion, final String gps, final String apiVersion, final String text, final String history, final String city, final String time, final String voiceId) {
        String result;
        if(text == null || text.equals("")) {
            result = "";
        }
        else {
            final HashMap params = new HashMap();
            params.put("appkey", appKey);
            params.put("method", method);
            // ver and udid are always present, with null turned into an empty string, so they
            // always take part in the signature.
            params.put("ver", apiVersion == null ? "" : apiVersion);
            params.put("udid", udid == null ? "" : udid);
            if(gps != null && !gps.equals("") && !gps.equals(",")) {
                params.put("gps", gps);
            }

            if(appVersion != null && !appVersion.equals("")) {
                params.put("appver", appVersion);
            }

            params.put("text", text);
            // history is put as given, even when null.
            params.put("history", history);
            if(city != null && !city.equals("")) {
                params.put("city", city);
            }

            if(time != null && !time.equals("")) {
                params.put("time", time);
            }

            if(voiceId != null && !voiceId.equals("")) {
                params.put("voiceid", voiceId);
            }

            // Signed over all fields put so far; anything added later would be sent but not
            // signed.
            params.put("appsig", SignUtil.sign(params, appSecret));
            result = SignUtil.buildUrl(baseUrl, params);
        }

        return result;
    }
}
