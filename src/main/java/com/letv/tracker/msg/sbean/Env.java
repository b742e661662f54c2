/*
 * Sends one prebuilt EnvironmentRequest through EnvSender. There is no source bean to convert, so
 * building and local saving do nothing, and the queue id is never used.
 */
package com.letv.tracker.msg.sbean;

import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.recorder.EnvUtil;
import com.letv.tracker.msg.sender.EnvSender;
import com.letv.tracker.util.TrackerLog;

public final class Env extends Message {

    private static final String TAG = "AgnesService_Env";

    private EnvironmentRequest toSent;

    public Env(EnvironmentRequest request) {
        this.toSent = request;
    }

    @Override
    public void buildMessage() {
        // 为了保持接口一致性，添加该方法。
    }

    @Override
    public void sendToServer(int queueId) {
        this.buildMessage();
        if (toSent != null) {
            try {
                EnvSender.getInstance().send(toSent);
                TrackerLog.log(TAG, "", SEND_SUCCESSED);
            } catch (TrackerServerException e) {
                // A server failure is rethrown as is, with no retry queueing and no local copy,
                // unlike the other message types.
                throw e;
            } catch (TrackerException e) {
                // Other tracker failures store the request through EnvUtil, without a queue id or
                // ext value.
                EnvUtil.writeOneReq(toSent);
                throw e;
            }
        }
    }

    @Override
    public void saveToLocal(int queueId) {
        // 为了保持接口一致性，添加该方法。
    }

}
