/*
 * Wraps one app record for upload. It holds either a caller-supplied IApp or an already built
 * AppRequest, and turns the IApp into a request only when first needed. The request is sent
 * through AppSender. On failure the message either hands itself to MyApp for a later retry or
 * writes its request to local storage, then rethrows so the caller still sees the error.
 */
package com.letv.tracker.msg.sbean;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.agnes.MyApp;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.recorder.AppUtil;
import com.letv.tracker.msg.sender.AppSender;
import com.letv.tracker.util.TrackerLog;

public final class App extends Message {

    private static final String TAG = "AgnesService_App";

    /**
     * Cast to a byte for the sender, so only its low eight bits reach it; for example 300 arrives
     * as 44.
     */
    private int ext;
    private IApp iapp;
    private AppRequest toSent;

    public App(int ext, IApp iapp) {
        this.ext = ext;
        this.iapp = iapp;
    }

    public App(int ext, AppRequest request) {
        this.ext = ext;
        this.toSent = request;
    }

    @Override
    public void buildMessage() {
        // Builds at most once; a request given to the second constructor is kept as is and never
        // rebuilt.
        if (toSent == null && iapp != null) {
            toSent = RequestBuilder.build(iapp);
        }
    }

    @Override
    public void sendToServer(int queueId) {
        this.buildMessage();
        if (toSent != null) {
            try {
                AppSender.getInstance().send((byte) ext, toSent);
                TrackerLog.log(TAG, "", "app:" + toSent.getAppId() + ",Send success.");
            } catch (TrackerServerException e) {
                // A server-side failure is caught before the general branch and queues this whole
                // object under the same queue id for a later retry.
                MyApp.getInstance().putFailedMsg(this, queueId);
                throw e;
            } catch (TrackerException e) {
                // Any other tracker failure saves only the built request, passing the full int ext
                // rather than the byte cast.
                AppUtil.writeOneReq(queueId, ext, toSent);
                throw e;
            }
        }
    }

    @Override
    public void saveToLocal(int queueId) {
        // Logs the IApp id when present, else the prebuilt request's app id, before the request is
        // built.
        TrackerLog.log(TAG, "", "saveToLocal:" + (iapp != null ? iapp.getId() : toSent.getAppId()));
        this.buildMessage();
        // Unsent requests go through writeUnsentReq, while failed sends go through writeOneReq.
        AppUtil.writeUnsentReq(queueId, ext, toSent);
    }

}
