/*
 * Wraps one event record for upload. It holds either a caller-supplied IEvent or an already built
 * EventRequest, converts the IEvent through RequestBuilder on first need, and sends the request
 * with EventSender. A server failure puts the object back into MyApp's failed-message store for
 * its queue, and any other tracker failure writes the request locally. Both paths rethrow.
 */
package com.letv.tracker.msg.sbean;

import com.letv.agnes.service.beans.IEvent;
import com.letv.tracker.agnes.MyApp;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.recorder.EventUtil;
import com.letv.tracker.msg.sender.EventSender;
import com.letv.tracker.util.TrackerLog;

public final class Event extends Message {

    private static final String TAG = "AgnesService_Event";

    /**
     * Narrowed to a byte only when handed to the sender; the recorder calls receive the full int.
     */
    private int ext;
    private IEvent ievent;
    private EventRequest toSent;

    public Event(int ext, IEvent ievent) {
        this.ext = ext;
        this.ievent = ievent;
    }

    public Event(int ext, EventRequest request) {
        this.ext = ext;
        this.toSent = request;
    }

    @Override
    public void buildMessage() {
        // A request is built only once, and only when no prebuilt request was supplied.
        if (toSent == null && ievent != null) {
            toSent = RequestBuilder.build(ievent);
        }
    }

    @Override
    public void sendToServer(int queueId) {
        this.buildMessage();
        if (toSent != null) {
            try {
                EventSender.getInstance().send((byte) ext, toSent);
                // The success log needs the source bean's ids, so messages made from a prebuilt
                // request send without logging.
                if (ievent != null) {
                    TrackerLog.log(TAG, "", "app:" + ievent.getAppId()
                            + ",widget:" + ievent.getWidgetId()
                            + "event:" + ievent.getId()
                            + ",Send success.");
                }
            } catch (TrackerServerException e) {
                // The object itself is queued, so a later retry reuses the already built request.
                MyApp.getInstance().putFailedMsg(this, queueId);
                throw e;
            } catch (TrackerException e) {
                // Keeps the request on disk for this queue id before the exception is rethrown.
                EventUtil.writeOneReq(queueId, ext, toSent);
                throw e;
            }
        }
    }

    @Override
    public void saveToLocal(int queueId) {
        // Logging is skipped when only a prebuilt request exists.
        if (ievent != null) {
            TrackerLog.log(TAG, "", "saveToLocal,event:" + ievent.getId());
        }
        this.buildMessage();
        // Builds first so that an IEvent-based message is stored as a request.
        EventUtil.writeUnsentReq(queueId, ext, toSent);
    }

}
