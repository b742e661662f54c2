/*
 * Sends speech to the cloud recogniser packet by packet. Each packet from RecogTask.recog is
 * encoded with a BroadVoice32 fixed-point encoder, Base64-wrapped into a signed JSON body and
 * posted asynchronously; packageId counts packets and is negated on the last one. Responses may
 * arrive out of order, so only one whose packet id is larger in magnitude than any already
 * accepted reaches the listener, and a response with errnum 0 ends the task.
 */
package com.synenix.sdk.proguard;

import com.synenix.audio.codec.AudioEncoder;
import com.synenix.audio.codec.CodecError;
import com.synenix.audio.codec.EncodeParam;
import com.synenix.audio.codec.EncodeResult;
import com.synenix.audio.codec.EncoderFactory;
import com.synenix.audio.recog.RecogListener;
import com.synenix.audio.recog.RecogParam;
import com.synenix.common.Base64;
import com.synenix.common.LeleApp;
import com.synenix.common.LeleLog;
import com.synenix.common.SceneWeight;
import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;
import com.synenix.utils.http.AsyncHttpClient;
import com.synenix.utils.http.JsonHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

class CloudRecogTask extends RecogTask {
	private static LeleLog log = LeleLog.getLogger(CloudRecogTask.class.getSimpleName());

	private AsyncHttpClient httpClient = null;
	/**
	 * 0 before the first packet, then 1, 2, and so on, and negative after the final packet, e.g.
	 * -3 when the third packet is the last.
	 */
	private int packageId = 0;
	private long lastSendTime = 0;
	/**
	 * Created per task in start, so encodeAudio must not run on real audio before start.
	 */
	private AudioEncoder encoder = null;
	
	private long uid = 0;
	
	private int bestPackId = 0;
	
	public CloudRecogTask() {
		httpClient = new AsyncHttpClient();
		httpClient.setMaxRetriesAndTimeout(1, 1500);
		httpClient.setTimeout(10000);
	}
	
	private String getModelMode() {
		return param.getModelMode();
	}
	
	/**
	 * Returns null when encoding fails or the JSON body cannot be built, after reporting the
	 * error. An invalid range is not an error and yields a body with an empty audio field.
	 */
	private HttpEntity encodeAudio(byte[] data, int offset, int length) {
		String audioBase64 = "";
		HttpEntity entity = null;
		if (isValidByteArray(data, offset, length)) {
			byte[] audio = new byte[length];
			System.arraycopy(data, offset, audio, 0, length);
			EncodeResult encResult = new EncodeResult();
			CodecError encRetCode = encoder.encode(audio, encResult);
			if (encRetCode != CodecError.NONE) {
				log.printError("encoder encode error:" + encRetCode);
				ReturnError(ErrorCode.JNILIB_LOAD_FAILED);
				return null;
			}
			byte[] encodedData = encResult.getAudio();
			try {
				audioBase64 = new String(Base64.encode(encodedData), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				
			}
		}
		
		try {
			JSONObject postdata = LeleApp.getCommonPostJson();
			postdata.put("uid", uid);
			postdata.put("mode", getModelMode());
			// The signature covers only the common fields plus uid and mode, because it is
			// computed before marker, scenes, packid and the audio fields are added.
			postdata.put("sign", Utils.jsonToSignByKeySortString(postdata, LeleApp.getAppSecret()));
			postdata.put("marker", param.getMarker());
			postdata.put("scenes", SceneWeight.getInstance().getScenes());
			postdata.put("packid", packageId);
			// Logged before the audio is added, so the Base64 payload stays out of the debug log.
			log.printDebug("url:" + LeleApp.getRecogUrl() + " postdata(" + postdata.toString() + ")");
			
			postdata.put("data", "");
			postdata.put("codec", 1);
			postdata.put("audio", audioBase64);
			entity = new ByteArrayEntity(postdata.toString().getBytes("UTF-8"));
			log.printDebug("audiosize(" + audioBase64.length() + ")");
		} catch(NumberFormatException pe) {
			log.printError(pe.toString());
			ReturnError(ErrorCode.UNKNOWN);
		} catch (UnsupportedEncodingException e) {
			log.printError(e.toString());
			ReturnError(ErrorCode.UNKNOWN);
		} catch (JSONException e) {
			log.printError(e.toString());
			ReturnError(ErrorCode.UNKNOWN);
		}
		return entity;
	}
	

	
	@Override
	public boolean IsTaskTermination() {
		// Applies only after at least one packet and before the last one, since packageId turns
		// negative on the final send. More than 10000 ms since the last send reports a timeout,
		// which also cancels the task.
		if (packageId > 0 && System.currentTimeMillis() - lastSendTime > 10000) {
			log.printError("IsTaskTermination timeout");	
			ReturnError(ErrorCode.CLOUD_REQUEST_TIME_OUT);
			return true;
		}
		return termination;
	}
	
	/**
	 * errnum 0 is a final result and 1 a partial one; any other value is reported as a failed
	 * response. A result reaches the listener only if it is valid, the task is still live, and its
	 * packet id beats all accepted ones. errnum 0 ends the task even when its result was dropped
	 * as stale.
	 */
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
					if (result.isValid()) {
						if (canCallBack()) {
							listener.onResult(result);
						}
					}
				}
				
				if (errnum == 0) {
					termination = true;
					cancel();
				}
			} else {
				log.printError("response errnum failed:" + response.toString());			
				ReturnError(ErrorCode.CLOUD_RESPONSE_FAILD);
			}
		} catch (JSONException e) {
			log.printException(e);
			ReturnError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
		}
	}
	
	/**
	 * Compares magnitudes so the negated last packet counts by its position: after packet -3 is
	 * accepted, a late response for packet 2 gives 2 < 3 and is rejected, and a repeat of the same
	 * id is rejected too.
	 */
	protected boolean updateBestPackId(int pack_id) {
		int abspackid = Math.abs(pack_id);
		if (Math.abs(bestPackId) < abspackid) {
			bestPackId = abspackid;
			return true;
		}
		return false;
	}
	
	@Override
	public synchronized void cancel() {
		termination = true;
		if (httpClient != null) {
			httpClient.cancelAllRequests(true);
			httpClient = null;
		}
	}

	@Override
	public boolean isFirstPackage() {
		return packageId == 0;
	}

	@Override
	public void recogWav(byte[] wavData, int offset, int size, boolean isLastPackage) {
		// Numbering happens before encoding, so a packet that fails to encode still uses up an id.
		packageId ++;
		if (isLastPackage) {
			packageId = -packageId;
		}
		// Updated before posting so the 10000 ms timeout in IsTaskTermination counts from this
		// send.
		lastSendTime = System.currentTimeMillis();
		HttpEntity entity = encodeAudio(wavData, offset, size);
		if (entity != null) {
			JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					log.printDebug("packid:" + getPackid() + " response:" + response.toString());
					handleResponse(response, getPackid());
				}

				@Override
				public void onConnectFailed() {
					log.funcPrint();
					ReturnError(ErrorCode.CLOUD_REQUEST_CONNECT_FAILED);
				}

				@Override
				public void onTimeOut() {
					log.funcPrint();
					ReturnError(ErrorCode.CLOUD_REQUEST_TIME_OUT);
				}

				@Override
				public void onDataInValid() {
					log.funcPrint();
					ReturnError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
				}
			};
			// The id is stored in the handler because packageId keeps changing; each callback uses
			// the id of its own packet.
			responseHandler.setPackid(packageId);
			httpClient.post(LeleApp.getRecogUrl(), entity, "application/json", responseHandler);
		}
	}

	@Override
	public synchronized int start(RecogParam params, RecogListener recogListener) {
		super.start(params, recogListener);
		uid = Utils.getUniqueId();
		packageId = 0;
		encoder = EncoderFactory.createBroadVoice32FixedPointEncoder();
		EncodeParam encodeParam = new EncodeParam();

		CodecError retCode = encoder.start(encodeParam);
		
		if (retCode != CodecError.NONE) {
			log.printError("encoder start error:" + retCode);
			ReturnError(ErrorCode.JNILIB_LOAD_FAILED);
			return -1;
		}
		
		return 0;
	}
}
