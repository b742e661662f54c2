package com.letv.tracker.agnes;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.letv.tracker.env.SimCard;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.HeartbeatRequestProto.HeartbeatRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker.msg.recorder.AppUtil;
import com.letv.tracker.msg.recorder.EnvUtil;
import com.letv.tracker.msg.recorder.EventUtil;
import com.letv.tracker.msg.recorder.HeartbeatUtil;
import com.letv.tracker.msg.recorder.MusicPlayUtil;
import com.letv.tracker.msg.recorder.PlayUtil;
import com.letv.tracker.msg.recorder.WidgetUtil;
import com.letv.tracker.msg.sbean.App;
import com.letv.tracker.msg.sbean.Env;
import com.letv.tracker.msg.sbean.Event;
import com.letv.tracker.msg.sbean.MusicPlay;
import com.letv.tracker.msg.sbean.VideoPlay;
import com.letv.tracker.msg.sbean.Widget;
import com.letv.tracker.msg.sender.HeartbeatSender;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * The tracker's queue thread. Agnes hands it messages through mHandler, which exists as soon as
 * start() returns:
 * what = queue (0 high, 1 medium, 2 low; -1 keep on disk until the configuration is ready),
 * arg1 = 0 send now, 1 refused or failed to queue (keep it on disk), 2 flush (network change),
 * arg2 = MsgType ordinal, obj = the sbean.Message (or the Environment) to send.
 * A message is sent when its queue may send (Agnes.canSendHigh/Medium/Low), otherwise kept on
 * disk. Every msgProcessInterval seconds, and on a flush, it retries the failed messages of MyApp
 * and sends again what the recorders keep on disk; every heartbeatInterval minutes it sends a
 * heartbeat.
 */
final class MessageProcessor extends HandlerThread implements Handler.Callback {

	private static final String TAG = "AgnesTracker_MessageProcessor";
	private static final int TICK = -100;

	Handler mHandler;
	private long lastHeartbeat;

	MessageProcessor() {
		super("AgnesMessageProcessor");
	}

	@Override
	public void start() {
		super.start();
		// getLooper() waits for the thread's looper, so the handler is ready when start() returns.
		mHandler = new Handler(getLooper(), this);
		mHandler.sendEmptyMessageDelayed(TICK, tickMillis());
	}

	private static long tickMillis() {
		return 1000L * Agnes.getInstance().getConfig().getMsgProcessInterval();
	}

	@Override
	public boolean handleMessage(Message m) {
		try {
			if (m.what == TICK) {
				// The next tick is set first, so a failing flush or heartbeat does not end the ticks.
				mHandler.sendEmptyMessageDelayed(TICK, tickMillis());
				flush();
				long hbInterval = 60 * 1000L * Agnes.getInstance().getConfig().getHeartbeatInterval();
				if (System.currentTimeMillis() - lastHeartbeat >= hbInterval) {
					lastHeartbeat = System.currentTimeMillis();
					heartbeat();
				}
			} else if (m.arg1 == 2) {
				flush();
			} else if (m.obj != null) {
				com.letv.tracker.msg.sbean.Message msg = (com.letv.tracker.msg.sbean.Message) m.obj;
				if (m.arg1 == 0 && canSend(m.what)) {
					send(msg, m.what);
				} else {
					msg.saveToLocal(m.what);
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to process message " + m.what + "/" + m.arg1 + "/" + m.arg2, e);
		}
		return true;
	}

	private static boolean canSend(int queue) {
		Agnes agnes = Agnes.getInstance();
		switch (queue) {
		case 0:
			return agnes.canSendHigh();
		case 1:
			return agnes.canSendMedium();
		case 2:
			return agnes.canSendLow();
		case -1:
			return agnes.getConfig().isCfgReady() && agnes.canSendLow();
		default:
			return false;
		}
	}

	/**
	 * On a failure the message has already put itself back (MyApp for a refusal, the recorder's
	 * Sent files for a broken connection), so here it is only logged.
	 */
	private static boolean send(com.letv.tracker.msg.sbean.Message msg, int queue) {
		try {
			msg.sendToServer(queue);
			return true;
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Send failed, kept for later: " + e.getMessage());
			return false;
		}
	}

	private void flush() {
		int ext = Agnes.getInstance().getConfig().getExt();
		for (int q = -1; q <= 2; q++) {
			if (!canSend(q)) {
				continue;
			}
			if (q == 0) {
				for (String f : EnvUtil.getAllReqFile()) {
					for (EnvironmentRequest r : EnvUtil.getAllReq(f)) {
						send(new Env(r), q);
					}
				}
				for (String f : EnvUtil.getUnsentReqFile()) {
					for (EnvironmentRequest r : EnvUtil.getUnsentReq(f)) {
						send(new Env(r), q);
					}
				}
				for (HeartbeatRequest hr : HeartbeatUtil.getAllReq()) {
					sendHeartbeat(hr);
				}
			}
			retryFailed(q);
			resendKept(q, ext);
		}
	}

	private void retryFailed(int q) {
		MyApp myApp = MyApp.getInstance();
		Map<com.letv.tracker.msg.sbean.Message, Integer> failed = myApp.getFailedMsgs(q);
		if (failed == null) {
			return;
		}
		for (com.letv.tracker.msg.sbean.Message msg : new ArrayList<com.letv.tracker.msg.sbean.Message>(failed.keySet())) {
			try {
				msg.sendToServer(q);
				myApp.removeFailedMsg(msg, q);
			} catch (TrackerServerException e) {
				myApp.addFailedMsgCount(msg, q);
			} catch (Exception e) {
				// A broken connection wrote the request to the Sent files; it is sent from there.
				myApp.removeFailedMsg(msg, q);
			}
		}
	}

	private void resendKept(int q, int ext) {
		for (String f : AppUtil.getAllReqFile(q, ext)) {
			for (AppRequest r : AppUtil.getAllReq(q, ext, f)) {
				send(new App(ext, r), q);
			}
		}
		for (String f : AppUtil.getUnsentReqFile(q, ext)) {
			for (AppRequest r : AppUtil.getUnsentReq(q, ext, f)) {
				send(new App(ext, r), q);
			}
		}
		for (String f : PlayUtil.getAllReqFile(q, ext)) {
			for (PlayRequest r : PlayUtil.getAllReq(q, ext, f)) {
				send(new VideoPlay(ext, r), q);
			}
		}
		for (String f : PlayUtil.getUnsentReqFile(q, ext)) {
			for (PlayRequest r : PlayUtil.getUnsentReq(q, ext, f)) {
				send(new VideoPlay(ext, r), q);
			}
		}
		for (String f : EventUtil.getAllReqFile(q, ext)) {
			for (EventRequest r : EventUtil.getAllReq(q, ext, f)) {
				send(new Event(ext, r), q);
			}
		}
		for (String f : EventUtil.getUnsentReqFile(q, ext)) {
			for (EventRequest r : EventUtil.getUnsentReq(q, ext, f)) {
				send(new Event(ext, r), q);
			}
		}
		for (String f : WidgetUtil.getAllReqFile(q, ext)) {
			for (WidgetRequest r : WidgetUtil.getAllReq(q, ext, f)) {
				send(new Widget(ext, r), q);
			}
		}
		for (String f : WidgetUtil.getUnsentReqFile(q, ext)) {
			for (WidgetRequest r : WidgetUtil.getUnsentReq(q, ext, f)) {
				send(new Widget(ext, r), q);
			}
		}
		for (String f : MusicPlayUtil.getAllReqFile(q, ext)) {
			for (MusicPlayRequest r : MusicPlayUtil.getAllReq(q, ext, f)) {
				send(new MusicPlay(ext, r), q);
			}
		}
		for (String f : MusicPlayUtil.getUnsentReqFile(q, ext)) {
			for (MusicPlayRequest r : MusicPlayUtil.getUnsentReq(q, ext, f)) {
				send(new MusicPlay(ext, r), q);
			}
		}
	}

	private void heartbeat() {
		Environment env = Agnes.getInstance().getEnv();
		if (env.getBootup() == null) {
			return;
		}
		HeartbeatRequest.Builder hb = HeartbeatRequest.newBuilder()
				.setStartId(env.getBootup().getId())
				.setCurrentTime(System.currentTimeMillis())
				.setStartTime(env.getBootup().getTime())
				.setIsRoot(env.getOS().getIsRoot());
		if (env.getHardware().getBattery().getStatus() >= 0) {
			hb.setBatteryStatus(env.getHardware().getBattery().getStatus());
		}
		if (env.getHardware().getVendor().getName() != null) {
			hb.setProductVendor(env.getHardware().getVendor().getName());
		}
		if (env.getHardware().getModel() != null) {
			hb.setProductModel(env.getHardware().getModel());
		}
		if (env.getNetwork().getMacAddress() != null) {
			hb.setMacAddress(env.getNetwork().getMacAddress());
		}
		try {
			for (SimCard sc : env.getPhone().getCards()) {
				hb.addCards(RequestBuilder.buildSimCard(sc));
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Heartbeat without sim cards: " + e);
		}
		HeartbeatRequest hr = hb.build();
		if (Agnes.getInstance().canSendHigh()) {
			sendHeartbeat(hr);
		} else {
			HeartbeatUtil.writeUnsentReq(hr, false);
		}
	}

	private void sendHeartbeat(HeartbeatRequest hr) {
		MyApp myApp = MyApp.getInstance();
		try {
			HeartbeatSender.getInstance().send(hr);
		} catch (TrackerServerException e) {
			if (!myApp.isHBFailedBefore(hr.getCurrentTime())) {
				myApp.putFailedHB(hr.getCurrentTime());
			}
			if (myApp.canHBResend(hr.getCurrentTime())) {
				HeartbeatUtil.writeOneReq(hr);
			}
		} catch (Exception e) {
			HeartbeatUtil.writeUnsentReq(hr, false);
		}
	}
}
