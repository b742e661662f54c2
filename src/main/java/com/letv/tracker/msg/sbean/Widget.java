/*
 * Wraps one widget record for upload. It holds either an IWidget bean or a prebuilt WidgetRequest
 * and converts the bean once, on first need, through RequestBuilder. The request is sent with
 * WidgetSender. A server failure puts this object into MyApp's failed-message store for the queue,
 * while other tracker failures write the request through WidgetUtil. Both paths then rethrow the
 * exception.
 */
package com.letv.tracker.msg.sbean;

import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.agnes.MyApp;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker.msg.recorder.WidgetUtil;
import com.letv.tracker.msg.sender.WidgetSender;
import com.letv.tracker.util.TrackerLog;

public final class Widget extends Message {

    private static final String TAG = "AgnesService_Widget";

    /**
     * Cast to a byte for WidgetSender, so values outside -128 to 127 wrap; for example 200 becomes
     * -56.
     */
    private int ext;
    private IWidget iwidget;
    private WidgetRequest toSent;

    public Widget(int ext, IWidget iwidget) {
        this.ext = ext;
        this.iwidget = iwidget;
    }

    public Widget(int ext, WidgetRequest request) {
        this.ext = ext;
        this.toSent = request;
    }

    @Override
    public void buildMessage() {
        // The stored request is reused on every later call.
        if (toSent == null && iwidget != null) {
            toSent = RequestBuilder.build(iwidget);
        }
    }

    @Override
    public void sendToServer(int queueId) {
        this.buildMessage();
        if (toSent != null) {
            try {
                WidgetSender.getInstance().send((byte) ext, toSent);
                TrackerLog.log(TAG, "", SEND_SUCCESSED);
            } catch (TrackerServerException e) {
                // The whole message is kept for retry under the same queue id.
                MyApp.getInstance().putFailedMsg(this, queueId);
                throw e;
            } catch (TrackerException e) {
                // Non-server failures persist the request itself for this queue.
                WidgetUtil.writeOneReq(queueId, ext, toSent);
                throw e;
            }
        }
    }

    @Override
    public void saveToLocal(int queueId) {
        // Logs app and widget ids from the bean if present, else from the request. The id follows
        // "app" with no separator, for example "saveToLocal:app12,widget:5".
        TrackerLog.log(TAG, "", "saveToLocal:app" + (iwidget != null ? iwidget.getAppId() + ",widget:" + iwidget.getId() : toSent.getAppId() + ",widget:" + toSent.getWidgetId()));
        this.buildMessage();
        // Stored through writeUnsentReq, unlike the writeOneReq call used on a failed send.
        WidgetUtil.writeUnsentReq(queueId, ext, toSent);
    }

}
