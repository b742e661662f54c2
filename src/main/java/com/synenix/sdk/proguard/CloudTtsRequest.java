/*
 * Sends one text chunk to the cloud TTS endpoint and reports the result through a SynthCallback.
 * synthesize stores the callback, draws a fresh uid, builds a signed JSON body and posts it. The
 * anonymous handler sends connection, timeout and bad-data failures to notifyError and successful
 * JSON to handleResponse. Every outcome that reaches the callback, success or error, is followed
 * by cancelAllRequests on the shared client. Only the latest callback and uid are kept, so each
 * synthesize call overwrites the previous ones.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.Base64;
import com.synenix.common.LeleApp;
import com.synenix.common.LeleLog;
import com.synenix.common.SceneWeight;
import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.utils.http.JsonHttpResponseHandler;
import com.synenix.utils.http.SyncHttpClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

class CloudTtsRequest {
    private static LeleLog logger = LeleLog.getLogger(CloudTtsRequest.class.getSimpleName());
    private SyncHttpClient httpClient = null;
    private SynthCallback callback = null;
    private long uniqueId = 0;
    private SpeakerConfig speaker = null;

    public CloudTtsRequest(SpeakerConfig speaker) {
        this.speaker = speaker;
        // The client is built once per instance and reused by every synthesize call, so
        // cancelRequests acts on whatever is running on it.
        httpClient = new SyncHttpClient();
        httpClient.setMaxRetriesAndTimeout(1, 1500);
        httpClient.setTimeout(10 * 1000);
        
    }
    
    
    private String getMode() {
    	return "0";
    }

    /**
     * Returns null after reporting ErrorCode.UNKNOWN to the callback when building the JSON or
     * encoding it as UTF-8 fails; synthesize treats null as the signal to send nothing.
     */
    private HttpEntity buildRequestEntity(String text){
    	ByteArrayEntity ret = null;
    	try {
            JSONObject postJson = LeleApp.getCommonPostJson();
            postJson.put("uid", uniqueId);
            postJson.put("mode", getMode());
            
            
            // The signature is computed before scenes, text and config are added, so it covers
            // only the common fields plus uid and mode; putting a field above this line changes
            // what is signed.
            String sign = Utils.jsonToSignByKeySortString(postJson, LeleApp.getAppSecret());
            postJson.put("sign", sign);
            postJson.put("scenes", SceneWeight.getInstance().getScenes());
            postJson.put("text", text);
            postJson.put("config",buildConfig());
            
            ret = new ByteArrayEntity(postJson.toString().getBytes("UTF-8")); 
            logger.printDebug("postdata(" + postJson.toString() + ")");
        	
    	}catch (NumberFormatException ex) {
    	    logger.printError(ex.toString());
    	    notifyError(ErrorCode.UNKNOWN);
    	    ret = null;
    	} catch (UnsupportedEncodingException ex) {
    	    logger.printError(ex.toString());
    	    notifyError(ErrorCode.UNKNOWN);
    	    ret = null;
    	} catch (JSONException ex) {
    	    logger.printError(ex.toString());
    	    notifyError(ErrorCode.UNKNOWN);
    	    ret = null;
    	}
    	
    	return ret;
    }

    // Parses the response: errnum, synthtextpos and the base64 encoded audio
    private void handleResponse(JSONObject response) {
        // A missing errnum, synthtextpos or audio key throws JSONException and is reported as
        // CLOUD_RESPONSE_DATA_ERROR.
        try {
            int errnum = response.getInt("errnum");
            if (errnum != 0){
                logger.printError("response errnum not valid:"+ response);
                notifyError(ErrorCode.CLOUD_RESPONSE_FAILD);
            } else {
                int synthtextpos = response.getInt("synthtextpos");
                logger.printDebug("response synthtextpos:"+ synthtextpos);
                // A negative position becomes 0, so SynthWorker keeps all of its remaining text
                // for the next request.
                if (synthtextpos < 0) {
                    synthtextpos = 0;
                }
                // An empty audio string skips decoding, so onAudio receives null audio while the
                // position is still reported.
                byte[] audio = response.getString("audio").getBytes();
                byte[] decodeAudio = null;
                if (null != audio && audio.length != 0) {
                	decodeAudio = Base64.decode(audio);
                }
                // The boolean returned by onAudio is ignored here.
                if (hasCallback()) callback.onAudio(synthtextpos,decodeAudio);
                cancelRequests();

            }
        } catch (JSONException ex) {
            logger.printException(ex);
            notifyError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
        }
    }

    private boolean hasCallback(){
        return null !=callback;
    }
    
    private String buildConfig() {
    	// A null speaker sends an empty config; with the default name the value is
    	// speaker=tts.cloud.xiaokun.
    	String res = speaker == null ? "" : "speaker=tts.cloud." + speaker.getName();
    	return res;
    }

    public void cancelRequests() {
        if (null != httpClient)
            httpClient.cancelAllRequests(true);
    }

    /**
     * Reports the error only if a callback is set, but always cancels the client's requests.
     */
    protected void notifyError(ErrorCode errcode) {
        if (hasCallback()) callback.onError(errcode);
        cancelRequests();
    }


    public void synthesize(String text, SynthCallback callback) {
    	// Stored before the entity is built so that failures inside buildRequestEntity can already
    	// be reported to this callback.
    	this.callback  = callback;
    	uniqueId = Utils.getUniqueId();
    	HttpEntity entity = buildRequestEntity(text);
    	if (null == entity) {
    		return;
    	}
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onConnectFailed() {
                logger.funcPrint();
                notifyError(ErrorCode.CLOUD_REQUEST_CONNECT_FAILED);
            };

            @Override
            public void onDataInValid(){
                logger.funcPrint();
                notifyError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
            }

            @Override
            public void onTimeOut() {
                logger.funcPrint();
                notifyError(ErrorCode.CLOUD_REQUEST_TIME_OUT);
            }

            @Override
            public void onSuccess(JSONObject response) {
                handleResponse(response);
            };
        };
        // The content type matches the UTF-8 JSON body built by buildRequestEntity.
        httpClient.post(LeleApp.getTtsUrl(),entity,"application/json",handler);
	}


}
