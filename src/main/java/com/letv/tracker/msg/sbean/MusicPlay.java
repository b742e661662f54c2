/*
 * Wraps one music-play record for upload. Either a caller-supplied IMusicPlay or a prebuilt
 * MusicPlayRequest is held, and the first is converted by RequestBuilder only when needed. Sending
 * goes through MusicPlaySender. A server failure returns this object to MyApp's failed-message
 * store for the same queue, while other tracker failures persist the request through
 * MusicPlayUtil. The exception is rethrown in both cases.
 */
package com.letv.tracker.msg.sbean;

import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.tracker.agnes.MyApp;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.recorder.MusicPlayUtil;
import com.letv.tracker.msg.sender.MusicPlaySender;
import com.letv.tracker.util.TrackerLog;

public final class MusicPlay extends Message {

    private static final String TAG = "AgnesService_MusicPlay";

    /**
     * Cast to a byte when sent, so only its low eight bits reach the sender.
     */
    private int ext;
    private IMusicPlay imusicPlay;
    private MusicPlayRequest toSent;

    public MusicPlay(int ext, IMusicPlay imusicPlay) {
        this.ext = ext;
        this.imusicPlay = imusicPlay;
    }

    public MusicPlay(int ext, MusicPlayRequest request) {
        this.ext = ext;
        this.toSent = request;
    }

    @Override
    public void buildMessage() {
        // Conversion happens once; later calls keep the stored request.
        if (toSent == null && imusicPlay != null) {
            toSent = RequestBuilder.build(imusicPlay);
        }
    }

    @Override
    public void sendToServer(int queueId) {
        this.buildMessage();
        if (toSent != null) {
            try {
                MusicPlaySender.getInstance().send((byte) ext, toSent);
                TrackerLog.log(TAG, "", SEND_SUCCESSED);
            } catch (TrackerServerException e) {
                // Queuing the object rather than the request lets a retry call sendToServer again
                // unchanged.
                MyApp.getInstance().putFailedMsg(this, queueId);
                throw e;
            } catch (TrackerException e) {
                // Non-server failures save the request, keyed by queue id and ext.
                MusicPlayUtil.writeOneReq(queueId, ext, toSent);
                throw e;
            }
        }
    }

    @Override
    public void saveToLocal(int queueId) {
        // Uses the bean's id when available, otherwise the request's play id.
        TrackerLog.log(TAG, "", "saveToLocal,musicplay:" + (imusicPlay != null ? imusicPlay.getId() : toSent.getPlayId()));
        this.buildMessage();
        // Builds before writing, so a bean-based message is stored in request form.
        MusicPlayUtil.writeUnsentReq(queueId, ext, toSent);
    }

}
