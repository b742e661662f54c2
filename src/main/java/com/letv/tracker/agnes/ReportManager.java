/*
 * Forwards tracking reports (errors, log files, apps, events, video and music plays, widgets,
 * resends and log removals) to a report service in another package, reached by binding to it.
 * Reports are held in a bounded queue while the binding is still pending. When the
 * ServiceConnection connects, it stores the binder proxy and starts a thread that drains the queue
 * back through the same report methods. It also registers a listener that turns the service's
 * success and failure callbacks into tracker events fired through Agnes. Every report method
 * rebinds when no intent is held, logs and drops the report if binding failed, queues it while
 * bound but not yet connected, and otherwise calls the service directly. setContext must run
 * before any report, because connectToService uses the context.
 */
package com.letv.tracker.agnes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IEvent;
import com.letv.agnes.service.beans.IFailedEvent;
import com.letv.agnes.service.beans.ILogFile;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.agnes.service.beans.IReportService;
import com.letv.agnes.service.beans.IResend;
import com.letv.agnes.service.beans.ISEMSError;
import com.letv.agnes.service.beans.ISEMSListener;
import com.letv.agnes.service.beans.ISuccessEvent;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.listener.FailedEvent;
import com.letv.tracker.listener.SuccessEvent;
import com.letv.tracker.service.Converter;
import com.letv.tracker.util.TrackerLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class ReportManager {

	private static final String TAG = "AgnesClient_ReportManager";
	
	/**
	 * Static flag set by onServiceConnected and cleared on disconnect or on a failed service call;
	 * proccessMsgInQueue keeps draining only while it is true.
	 */
	protected static boolean isConnected = false;
	
	/**
	 * Holds at most 100 reports made between a successful bindService and onServiceConnected;
	 * offer returns false when the queue is full, and that report is then lost, with only the
	 * false result logged.
	 */
	private BlockingQueue<SavedMsg> msgQueue = new LinkedBlockingQueue<SavedMsg>(100);
	
	private static ReportManager sInstance;
	private Context mContext;
	
	private Intent intent;
	private boolean isBind;
	
	private com.letv.agnes.service.beans.IReportService mIReportService;
	
	/**
	 * -1 means not yet read; getExt fetches the value from the Agnes config once and reuses it,
	 * though a config value of -1 would be fetched again on every call.
	 */
	private int ext = -1;
	
	private ReportManager() {
		
	}
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	static ReportManager getInstance() {
		if (sInstance == null) {
			sInstance = new ReportManager();
		}
		return sInstance;
	}

	/**
	 * Must be called before any onReport or onRemoveLog, since connectToService calls startService
	 * and bindService on mContext.
	 */
	public void setContext(Context context) {
		this.mContext = context;
		connectToService();
	}

	private ServiceConnection conn = new ServiceConnection() {

		public void onServiceConnected(ComponentName name, IBinder service) {
			mIReportService = com.letv.agnes.service.beans.IReportService.Stub
					.asInterface(service);
			isConnected = true;
			TrackerLog.log(TAG, "", "Connected with agnes service!");
			
			// Drains cached reports on a separate thread so the connection callback is not held up
			// by the queue's two-second polls.
			new Thread(new Runnable() {

				public void run() {
					proccessMsgInQueue();
				}
				
			}).start();
			
			try {
				// A failure to register is only logged, so success and failure callbacks from the
				// service are then not delivered.
				mIReportService.addListener(listener);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Failed to add listener!", e);
			}
		}

		// Clearing intent makes the next report call connectToService again, which builds a fresh
		// intent and rebinds.
		public void onServiceDisconnected(ComponentName name) {
			isBind = false;
			isConnected = false;
			intent = null;
			mIReportService = null;
			TrackerLog.log(TAG, "", "Disconnected with agnes service!");
		}
	};

	private void connectToService() {
		// A null intent means no bind is outstanding; the service is started explicitly only when
		// a new intent is created, and then bound.
		if (intent == null) {
			intent = new Intent("com.letv.agnes.REPORT_SERVICE");
			intent.setPackage("com.letv.agnes");
			mContext.startService(intent);
		}

		// A true result only means the bind request was accepted; the proxy arrives later in
		// onServiceConnected, and reports made until then are queued.
		isBind = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		if (!isBind) {
			// Dropping the intent lets the next report retry both the start and the bind.
			intent = null;
			TrackerLog.log(TAG, "", "Cannot bind to agnes service!");
		}
	}

	private int getExt() {
		if (ext == -1) {
			ext = Agnes.getInstance().getConfig().getExt();
		}
		return ext;
	}

	private ISEMSListener.Stub listener = new ISEMSListener.Stub() {

		// Runs on a binder callback; the service's inner id is mapped back through Converter
		// before the event is fired to Agnes listeners.
		public void handleSuccess(ISuccessEvent eve) {
			SuccessEvent se = new SuccessEvent(Converter.convertInnerID(eve
					.getId()), eve.getOffset(), eve.getFileSize(), eve
					.getType());
			Agnes.getInstance().fireSucceed(se);
		}

		public void handleFail(IFailedEvent eve) {
			FailedEvent fe = new FailedEvent(Converter.convertInnerID(eve
					.getId()), eve.getMess(), eve.getFailedType(), eve.getType());
			Agnes.getInstance().fireFailed(fe);
		}
	};
	
	private static final String REP_FAILED = "Report failed ";
	private static final String CACHE_MSG = "Has not connected to service yet, cache it : ";

	/**
	 * Bound and connected sends immediately with the cached ext value; bound but not connected
	 * queues under type code 1; not bound logs REP_FAILED and discards the report.
	 */
	public void onReport(ISEMSError error) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					// The code 1 must match the case in proccessMsgInQueue that casts the payload
					// back to ISEMSError; each overload uses its own code from 1 to 9.
					boolean putS = msgQueue.offer(new SavedMsg(1, error));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportError(getExt(), error);
					TrackerLog.log(TAG, "", "Report error : " + error.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					// Resetting every connection field makes the next report rebind from scratch;
					// the report that failed is neither queued nor retried.
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(ILogFile log) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					// Code 2 marks a log file; the remaining overloads follow the same send, queue
					// or drop flow as the error report.
					boolean putS = msgQueue.offer(new SavedMsg(2, log));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportLog(getExt(), log);
					TrackerLog.log(TAG, "", "Report log : " + log.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(IApp app) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(3, app));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportApp(getExt(), app);
					TrackerLog.log(TAG, "", "Report app : " + app.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(IEvent eve) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(4, eve));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportEvent(getExt(), eve);
					TrackerLog.log(TAG, "", "Report event : " + eve.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(IVideoPlay videoPlay) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(5, videoPlay));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportVideoPlay(getExt(), videoPlay);
					TrackerLog.log(TAG, "",
							"Report video play : " + videoPlay.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(IMusicPlay musicPlay) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(6, musicPlay));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportMusicPlay(getExt(), musicPlay);
					TrackerLog.log(TAG, "",
							"Report music play : " + musicPlay.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(IWidget widget) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(7, widget));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportWidget(getExt(), widget);
					TrackerLog.log(TAG, "", "Report widget : " + widget.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	public void onReport(IResend ir) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(8, ir));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.reportResend(getExt(), ir);
					TrackerLog.log(TAG, "", "Report resend : " + ir.getId());
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}

	/**
	 * Passes only the id to the service, without the ext value that the report methods send; it is
	 * queued under code 9 while not yet connected.
	 */
	public void onRemoveLog(String id) {
		if (intent == null) {
			connectToService();
		}
		if (!isBind) {
			TrackerLog.error(TAG, "", REP_FAILED);
		} else {
			if (!isConnected) {
				try {
					boolean putS = msgQueue.offer(new SavedMsg(9, id));
					TrackerLog.log(TAG, "", CACHE_MSG + putS);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
				}
			} else {
				try {
					mIReportService.removeLog(id);
					TrackerLog.log(TAG, "", "Report remove log : " + id);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "", e);
					isBind = false;
					isConnected = false;
					intent = null;
					mIReportService = null;
				}
			}
		}
	}
	
	/**
	 * Sends cached reports in queue order while connected. For example, with three reports queued,
	 * all three go out through onReport, which now calls the service directly; the next poll then
	 * waits two seconds, returns null and ends the thread. A failed call clears isConnected, so
	 * the loop stops and any remaining reports stay queued until a later connection.
	 */
	public void proccessMsgInQueue() {
		while (isConnected) {
			SavedMsg msg = null;
			try {
				// An interrupt is logged and leaves msg null, which ends the loop just as an empty
				// queue does.
				msg = msgQueue.poll(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				TrackerLog.error(TAG, "", "Failed to get message from cached queue!", e);
			}
			if (msg == null) {
				break;
			}
			int type = msg.getType();
			TrackerLog.log(TAG, "", "Process msg in cached queue " + type);
			// The codes here mirror the ones assigned in the report methods; an unknown code is
			// skipped silently.
			switch (type) {
			case 1:
				onReport((ISEMSError)msg.getMsg());
				break;
			case 2:
				onReport((ILogFile)msg.getMsg());
				break;
			case 3:
				onReport((IApp)msg.getMsg());
				break;
			case 4:
				onReport((IEvent)msg.getMsg());
				break;
			case 5:
				onReport((IVideoPlay)msg.getMsg());
				break;
			case 6:
				onReport((IMusicPlay)msg.getMsg());
				break;
			case 7:
				onReport((IWidget)msg.getMsg());
				break;
			case 8:
				onReport((IResend)msg.getMsg());
				break;
			case 9:
				onRemoveLog((String)msg.getMsg());
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Pairs a type code with its payload kept as Object, so that one queue can hold every report
	 * type; the code decides which cast is applied when it is replayed.
	 */
	static class SavedMsg {
		private int type;
		private Object msg;
		
		SavedMsg(int type, Object msg) {
			this.type = type;
			this.msg = msg;
		}
		
		int getType() {
			return this.type;
		}
		
		Object getMsg() {
			return this.msg;
		}
	}
}
