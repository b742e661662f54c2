/*
 * Resolves a page URL into playable video addresses on a background thread and reports the outcome
 * to a RequestCallBack on the UI thread. doInBackground asks the parse service for the URL in the
 * requested format and signs the request with an MD5 of the URL plus a salt. parseResponse then
 * turns the JSON into either an Error or a Response. For responses of TYPE CUSTOM,
 * parseJsonResponse makes further GET requests to the note URL or to each listed video URL. It
 * pulls the real address out of each reply using start and end markers or a Base64-encoded regex.
 * The fields isError, mError and mResponse carry the result from the worker steps to
 * onPostExecute, which reads them only after all of those steps have run.
 */
package com.letv.remotecontrol.util.FLVCD;

import android.os.AsyncTask;
import android.util.Base64;

import com.letv.smartControl.tools.LetvLog;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FLVCDTask extends AsyncTask<Void, Void, Void>
{

    private static final String TAG = "LPF";
    public static final String NEED_PAY = "NEED_PAY";
    public static final String NOT_SUPPORT_URL = "NOT_SUPPORT_URL";
    private String mResult;
    /**
     * Set by any failing step of the background work, and read by onPostExecute to choose onError
     * over onSuccess.
     */
    private boolean isError = false;
    private static final String FORMAT = "&format=";
    private static final String CUSTOM = "CUSTOM";
    private static final String DIRECT = "DIRECT";
    /**
     * The page URL and the format are appended to this base, both URL-encoded.
     */
    private String RESPONSE_URL = "http://vpsea.flvcd.com/parse-le.php?url=";
    private RequestCallBack mCallback;
    private String mUrl;
    private String mFormat;
    private Response mResponse;
    private Error mError;
    /**
     * Appended to the raw page URL before MD5 hashing, to produce the key query parameter.
     */
    private String letvAndFlvcd = "YOUR_KEY_SALT";
    public static final String HONEYCOMB_USERAGENT = "Mozilla/5.0 (Windows NT 6.1; rv:26.0) Gecko/20100101 Firefox/26.0";

    /**
     * Exactly one of these methods is called per run, on the UI thread, and neither is called when
     * the task was cancelled.
     */
    public interface RequestCallBack
    {
        public void onSuccess(Response response);

        public void onError(Error error);
    }

    public FLVCDTask(String url, String format, RequestCallBack callback)
    {
        mUrl = url;
        mFormat = format;
        mCallback = callback;
    }

    /**
     * A null body, caused by a non-200 status or a network exception, becomes a bare Error.
     * Otherwise parsing may itself make more network requests for CUSTOM types, which is why
     * parsing also runs here, off the UI thread.
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        if (!isCancelled())
        {
            mResult = requestFLVCD(mUrl, mFormat);
            LetvLog.d(TAG, mResult + "");
            if (mResult == null)
            {
                mError = new Error();
                isError = true;
            }
            else
            {
                parseResponse(mResult);
            }
        }
        return null;
    }

    /**
     * mResponse can be a partly filled Response, holding null video entries, when some custom
     * resolutions failed without flagging an error.
     */
    @Override
    protected void onPostExecute(Void result)
    {
        if (!isCancelled())
        {
            if (isError)
            {
                mCallback.onError(mError);
            }
            else
            {
                mCallback.onSuccess(mResponse);
            }
        }
    }

    /**
     * Builds, for example, base + encode(url) + "&format=" + encode(format) + "&key=" + md5(url +
     * salt); the hash covers the raw url, not the encoded one. The body is returned only for HTTP
     * 200; any other status, or any protocol or I/O exception, yields null.
     */
    private String requestFLVCD(String url, String format)
    {
        String result = null;
        StringBuilder responseUrl = new StringBuilder();
        responseUrl.append(RESPONSE_URL);
        responseUrl.append(URLEncoder.encode(url));
        responseUrl.append(FORMAT);
        responseUrl.append(URLEncoder.encode(format));
        String md5 = GenerateMD5.getMD5(url + letvAndFlvcd);
        responseUrl.append("&key=" + md5);
        LetvLog.d(TAG, responseUrl.toString());
        HttpGet httpRequest = new HttpGet(responseUrl.toString());
        httpRequest.addHeader("User-Agent", HONEYCOMB_USERAGENT);
        HttpClient httpclient = new DefaultHttpClient();

        try
        {
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                result = EntityUtils.toString(httpResponse.getEntity());
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches an intermediate page and sends the original page URL as Referer. It follows the same
     * null-on-failure rule as requestFLVCD, and a NullPointerException during the request also
     * ends in null.
     */
    private String requestCustomFLVCD(String url)
    {
        String result = null;
        LetvLog.d(TAG, "url is " + url);
        HttpGet httpRequest = new HttpGet(url);
        HttpClient httpclient = new DefaultHttpClient();
        httpRequest.addHeader("User-Agent", HONEYCOMB_USERAGENT);
        httpRequest.addHeader("Referer", mUrl);
        try
        {
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                result = EntityUtils.toString(httpResponse.getEntity());

            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException ne)
        {
            ne.printStackTrace();
        }

        return result;
    }

    /**
     * A top-level "error" key takes priority over every other field. Malformed JSON becomes a bare
     * Error.
     */
    private void parseResponse(String result)
    {
        JSONObject json;
        try
        {
            json = new JSONObject(result);
            if (json.has("error"))
            {
                mError = parseErrorResponse(json);
                isError = true;
            }
            else
            {
                // Cleared before the Response is built, because parseJsonResponse can set it back
                // to true when custom resolution fails.
                isError = false;
                mResponse = parseJsonResponse(json);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            mError = new Error();
            isError = true;
        }
    }

    /**
     * get video real url with some rules cNote -> ts te
     * 
     * @param ts start position
     * @param te end postion
     * @param pt base64 encoded regex
     * @param response response content
     * @return the necessary url
     */
    private String getCustomResponseRealUrl(String ts, String te, String pt, String response)
    {
        // A null or empty response skips extraction and returns null without flagging an error.
        String result = null;
        if (response != null && !response.equals(""))
        {
            try
            {
                int offset = ts.length();
                int tsIndex = response.indexOf(ts); // 开始截取
                if (tsIndex != -1)
                {
                    LetvLog.d(TAG, "use Te Ts");
                    String s = response.substring(tsIndex + offset, response.length()); // 截取的开始位置
                    result = s.substring(0, s.indexOf(te)); // 结束位置
                }
                else if (pt != null)
                {
                    LetvLog.d(TAG, "use pt");
                    String ptKey = decodeBase64(pt);// 先解密生正则
                    Pattern p = Pattern.compile(ptKey);
                    Matcher m = p.matcher(response);
                    if (m.find())
                    {
                        result = m.group(1);
                        result = result.replace("\\", "");
                    }
                }

                // Removes backslash escapes, such as \/, left in marker-extracted text. A null
                // result here throws, and the catch below turns that into an error.
                if (result.contains("\\"))
                {
                    result = result.replaceAll("\\\\", "");
                }
                // Decodes the HTML entities; a blank value becomes null.
                result = ReplaceSpecialCharacter.changHtmlTo(result); // 去转义
            }
            catch (Exception e)
            {
                e.printStackTrace();
                mError = new Error();
                isError = true;
            }
        }
        return result;
    }

    /**
     * decode base64 from pt
     * 
     * @param ptKey base64 encoded
     * @return string
     */
    private String decodeBase64(String ptKey)
    {
        // Base64.DEFAULT decoding. The bytes become a String in the platform default charset.
        String pt = new String(Base64.decode(ptKey, Base64.DEFAULT));
        return pt;
    }

    /**
     * Each field is copied only when present, so absent keys leave the Response defaults in place.
     * A JSONException on a present but mistyped field stops copying and returns the partial
     * Response without setting isError.
     */
    private Response parseJsonResponse(JSONObject json)
    {
        Response response = new Response();
        try
        {
            if (json.has("source"))
            {
                response.setSource(json.getString("source"));
            }
            response.setUrl(mUrl);
            if (json.has("title"))
            {
                response.setTitle(ReplaceSpecialCharacter.changHtmlTo(json.getString("title")));

            }
            if (json.has("formatList"))
            {
                String formatList = json.getString("formatList");
                // For example, "HD|SD|LD" becomes three entries. The backslashes stop the pipe
                // from acting as regex alternation.
                String[] array = formatList.split("\\|");
                response.setFormatList(array);
            }
            if (json.has("formatCodeList"))
            {
                String formatCodeList = json.getString("formatCodeList");
                String[] array = formatCodeList.split("\\|");
                response.setFormatCodeList(array);
            }
            if (json.has("format"))
            {
                response.setCurrentFormat(json.getString("format"));
            }
            if (json.has("total_duration"))
            {
                response.setDuration(json.getInt("total_duration"));
            }
            if (json.has("thumb"))
            {
                response.setThumbUrl(json.getString("thumb"));
            }
            if (json.has("V"))
            {
                JSONArray jsonArray = json.getJSONArray("V");
                // An entry without a U key leaves a null slot, so indexes stay aligned with V.
                String[] videoUrl = new String[jsonArray.length()];
                JSONObject obj = null;
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    obj = jsonArray.getJSONObject(i);
                    if (obj.has("U"))
                    {
                        videoUrl[i] = ReplaceSpecialCharacter.changHtmlTo(obj.getString("U"));
                    }
                }
                response.setVideoList(videoUrl);
            }

            if (json.has("pt"))
            {
                response.setPt(json.getString("pt"));
            }

            if (json.has("C"))
            {
                response.setCnote(json.getString("C"));
            }

            if (json.has("TYPE"))
            {
                String type = json.getString("TYPE");
                response.setType(type);
                // CUSTOM means the listed addresses must be resolved through extra page requests
                // before they can be played.
                if (CUSTOM.equals(type))
                {
                    if (json.has("ts"))
                    {
                        response.setTs(json.getString("ts"));
                    }
                    if (json.has("te"))
                    {
                        response.setTe(json.getString("te"));
                    }
                    // For this one source, the note page supplies a replacement host for the
                    // existing URLs rather than new URLs.
                    if (response.getSource().equals("PPTV"))
                    {
                        response = adaptPPTV(response);
                    }
                    else
                    {
                        // Otherwise a note URL, if given, resolves to a single address that
                        // replaces the whole video list.
                        String cNote = response.getCnote();
                        if (cNote != null)
                        {
                            LetvLog.d(TAG, "cNote " + cNote);
                            String realUrl = null;
                            String[] realList = new String[1];
                            for (int i = 0; i < realList.length; i++)
                            {
                                LetvLog.d(TAG, "cNote is " + cNote);
                                if (cNote.contains("http://"))
                                {
                                    String customResponse = requestCustomFLVCD(cNote);
                                    realUrl = getCustomResponseRealUrl(response.getTs(), response.getTe(), response.getPt(),
                                            customResponse);
                                    realList[i] = realUrl;
                                    LetvLog.d(TAG, "realUrl " + realUrl);
                                }
                            }
                            response.setVideoList(realList);
                        }
                        else
                        {
                            // Without a note, each listed URL is fetched and resolved in turn, one
                            // request per entry. The list length is kept, and failed entries
                            // become null.
                            String[] videoList = response.getVideoList();
                            if (videoList != null)
                            {
                                String[] realList = new String[videoList.length];
                                for (int i = 0; i < realList.length; i++)
                                {

                                    String customResponse = requestCustomFLVCD(videoList[i]);
                                    String realUrl = getCustomResponseRealUrl(response.getTs(), response.getTe(),
                                            response.getPt(), customResponse);
                                    realList[i] = realUrl;
                                }
                                response.setVideoList(realList);
                            }
                        }
                    }
                }
            }

        }
        catch (JSONException e)
        {
            // Only logged, so isError keeps whatever value the steps before it set.
            e.printStackTrace();
        }
        return response;
    }

    private Response adaptPPTV(Response response)
    {
        String customResponse = requestCustomFLVCD(response.getCnote());// 访问pcNote得到返回的结果
        String host = getCustomResponseRealUrl(response.getTs(), response.getTe(), response.getPt(), customResponse);// 得到新的域名
        String[] videoList = response.getVideoList();
        // Either missing value flags an error but still returns the response, with its URLs
        // unchanged.
        if (host == null || videoList == null)
        {
            mError = new Error();
            isError = true;
            return response;
        }
        for (int i = 0; i < videoList.length; i++)
        {
            String url = videoList[i];
            url = url.substring("http://".length(), url.length());
            int _index = url.indexOf(":");
            String hostOrg = "";
            if (_index != -1)// 找到：
            {
                hostOrg = url.substring(0, _index);
            }
            else
            {
                // With no colon, the host ends at the first slash. With neither a colon nor a
                // slash, hostOrg stays empty and the whole remainder is appended after the new
                // host.
                _index = url.indexOf("/");
                if (_index != -1)
                {
                    hostOrg = url.substring(0, _index);
                }
            }
            url = url.substring(hostOrg.length(), url.length());
            videoList[i] = "http://" + host + url;
        }

        return response;
    }

    /**
     * The "error" value must be numeric. Otherwise getInt throws, the later fields stay unset, and
     * the Error is still returned.
     */
    private Error parseErrorResponse(JSONObject json)
    {
        Error error = new Error();
        try
        {
            if (json.has("error"))
            {
                error.setError(json.getInt("error"));
            }
            if (json.has("code"))
            {
                error.setCode(json.getString("code"));
            }
            if (json.has("description"))
            {
                error.setDescription(json.getString("description"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * Decodes four HTML entities in a server value, and maps blank values to null.
     */
    static class ReplaceSpecialCharacter
    {// 去除响应中的转义字符
        public static String changHtmlTo(String str)
        {
            if (isTrimEmpty(str))
            {
                return null;
            }
            else
            {
                str = new String(str);
                // &amp; is decoded first, so "&amp;lt;" becomes "&lt;" and then "<" on the next
                // line.
                str = replace(str, "&amp;", "&");
                str = replace(str, "&lt;", "<");
                str = replace(str, "&gt;", ">");
                str = replace(str, "&nbsp;", " ");
            }
            return str;
        }

        /**
         * True for null, for empty text, and for text that trim() reduces to nothing, such as "
         * \t".
         */
        public static boolean isTrimEmpty(String astr)
        {
            if ((astr == null) || (astr.length() == 0))
            {
                return true;
            }
            if (isBlank(astr.trim()))
            {
                return true;
            }
            return false;
        }

        public static boolean isBlank(String astr)
        {
            if ((astr == null) || (astr.length() == 0))
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * Replaces non-overlapping matches from left to right without rescanning the inserted
         * text; for example, replace("aaa", "aa", "b") gives "ba". A null or empty strFrom returns
         * the source unchanged, since indexOf("") always finds 0 and the loop would never end.
         */
        public static String replace(String strSource, String strFrom, String strTo)
        {
            if (strFrom == null || strFrom.equals(""))
            {
                return strSource;
            }
            String strDest = "";
            int intFromLen = strFrom.length();
            int intPos;
            while ((intPos = strSource.indexOf(strFrom)) != -1)
            {
                strDest = strDest + strSource.substring(0, intPos);
                strDest = strDest + strTo;
                strSource = strSource.substring(intPos + intFromLen);
            }
            strDest = strDest + strSource;
            return strDest;
        }

    }
}
