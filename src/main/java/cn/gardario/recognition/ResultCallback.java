/*
 * Receives the outcome of a PVR request: either result text or an error.
 */
package cn.gardario.recognition;

import cn.gardario.common.util.ErrorUtil;

public interface ResultCallback {
    void onResult(String result);
    void onError(ErrorUtil errorUtil);
}
