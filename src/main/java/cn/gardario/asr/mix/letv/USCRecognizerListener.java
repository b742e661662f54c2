/*
 * Callbacks that report the fix and net recognition sides separately, plus recorded-data and
 * user-data upload events, on top of BasicRecognizerListener.
 */
package cn.gardario.asr.mix.letv;

import cn.gardario.asr.BasicRecognizerListener;
import cn.gardario.common.USCError;

import java.util.List;

public interface USCRecognizerListener extends BasicRecognizerListener {
	public void onFixResult(String result, boolean isLast);

	public void onNetResult(String netResult, boolean isLast);

	public void onFixEnd(USCError error);

	public void onNetEnd(USCError error);

	public void onRecordingDataStart();

	public void onRecordingStop(List recordedData);

	public void onUploadUserData(USCError error);
}
