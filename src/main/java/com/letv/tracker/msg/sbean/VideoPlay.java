/*
 * Wraps one video-play record for upload. It holds either an IVideoPlay bean or a prebuilt
 * PlayRequest, builds the request lazily through RequestBuilder, and sends it with PlaySender. On
 * a server failure this object is handed to MyApp's failed-message store for the same queue. Other
 * tracker failures write the request through PlayUtil, and both paths rethrow.
 */
package com.letv.tracker.msg.sbean;

import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.tracker.agnes.MyApp;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.recorder.PlayUtil;
import com.letv.tracker.msg.sender.PlaySender;
import com.letv.tracker.util.TrackerLog;

public final class VideoPlay extends Message {

    private static final String TAG = "AgnesService_VideoPlay";

    /**
     * Narrowed to a byte only for the sender; PlayUtil calls receive the int unchanged.
     */
    private int ext;
    private IVideoPlay ivideoPlay;
    private PlayRequest toSent;

    public VideoPlay(int ext, IVideoPlay ivideoPlay) {
        this.ext = ext;
        this.ivideoPlay = ivideoPlay;
    }

    public VideoPlay(int ext, PlayRequest request) {
        this.ext = ext;
        this.toSent = request;
    }

    @Override
    public void buildMessage() {
        // Builds only when no request exists yet, so a prebuilt request is sent as given.
        if (toSent == null && ivideoPlay != null) {
            toSent = RequestBuilder.build(ivideoPlay);
        }
    }

    @Override
    public void sendToServer(int queueId) {
        this.buildMessage();
        if (toSent != null) {
            try {
                PlaySender.getInstance().send((byte) ext, toSent);
                TrackerLog.log(TAG, "", SEND_SUCCESSED);
            } catch (TrackerServerException e) {
                // A retry later reuses this object together with its built request.
                MyApp.getInstance().putFailedMsg(this, queueId);
                throw e;
            } catch (TrackerException e) {
                // Keeps a local copy of the request before the exception is rethrown.
                PlayUtil.writeOneReq(queueId, ext, toSent);
                throw e;
            }
        }
    }

    @Override
    public void saveToLocal(int queueId) {
        // The log prefers the bean's id and falls back to the request's play id.
        TrackerLog.log(TAG, "", "saveToLocal,videoplay:" + (ivideoPlay != null ? ivideoPlay.getId() : toSent.getPlayId()));
        this.buildMessage();
        // Building first ensures a bean-based message is stored as a PlayRequest.
        PlayUtil.writeUnsentReq(queueId, ext, toSent);
    }

}
