/*
 * Routes PCM fed by the caller to one recognition task at a time. feed validates the data, starts
 * a new task when asked, and queues each packet as a message for a background HandlerThread, so
 * each task's recog calls run in feed order on that thread. Only the first last-package flag per
 * task is forwarded as end of speech. release cancels all started tasks and stops the thread.
 */
package com.synenix.sdk.proguard;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.synenix.audio.recog.RecogListener;
import com.synenix.audio.recog.RecogParam;
import com.synenix.common.Utils;
import com.synenix.sdk.EngineMode;

import java.util.ArrayList;

public class RecogEngine {
	private ArrayList<RecogTask> tasks = new ArrayList<RecogTask>();
	private RecogTask currentTask = null;
	/**
	 * Set by the first last-package feed of a task and reset when a new task starts.
	 */
	private boolean endRequested = false;
	private RecogListener listener = null;
	private RecogParam params = null;
	private Handler handler = null;
	
	class WorkMessage {
		RecogTask task = null;
		byte[] audio = null;
		boolean endOfSpeech = false;

		private WorkMessage() {
		}
	}
	
	/**
	 * what 0 runs one queued packet; what 1 quits the looper, which discards any packets still
	 * queued.
	 */
	final class WorkHandler extends Handler {  
        public WorkHandler(Looper looper) {  
            super(looper);  
        }  
  
        @Override  
        public void handleMessage(Message msg) {  
        	switch (msg.what) {
        	case 0:
        	{
        		WorkMessage workMsg = (WorkMessage)msg.obj;
        		workMsg.task.recog(workMsg.audio, workMsg.endOfSpeech);
        		break;
        	}
        	case 1:
        		Looper.myLooper().quit();
        		break;
        	default:
        		break;
        	}
        }
    }
	
	public RecogEngine(RecogParam params, RecogListener listener) {
		this.listener = listener;
		this.params = params;
		HandlerThread thread = new HandlerThread(RecogEngine.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);  
        thread.start();
        handler = new WorkHandler(thread.getLooper());
	}
	
	/**
	 * Later last-package feeds for the same task are dropped outright, audio included. Audio is
	 * also dropped silently when no task exists or the current one has terminated.
	 */
	private void enqueueAudio(byte[] data, boolean bLastPackage) {
		boolean endOfSpeech = false;
		if (bLastPackage) {
			if (endRequested) {
				return;
			} else {
				endRequested = true;
				endOfSpeech = true;
			}
		}
		
		if (hasNoTask() || isCurrentTaskTerminated()) {
			return;
		} else {
			postWork(currentTask, data, endOfSpeech);
		}
	}
	
	private boolean hasNoTask() {
		return currentTask == null;
	}
	
	/**
	 * data must pass IsValidPcm, and a new task also needs non-empty data. If the new task fails
	 * to start, currentTask is null and the data is dropped, yet NONE is still returned.
	 */
	public FeedStatus feed(byte[] data, boolean bNewTask, boolean bLastPackage) {
		if (!Utils.IsValidPcm(data)) {
			return FeedStatus.PARAM_INVALID;
		}

		if (bNewTask) {
			if (data == null || data.length == 0) {
				return FeedStatus.PARAM_INVALID;
			}

			startTask();
		} else {
			if (hasNoTask()) {
				return FeedStatus.NO_TASK_IN_WORK;
			}
		}

		enqueueAudio(data, bLastPackage);

		return FeedStatus.NONE;
	}
	
	/**
	 * Tasks are cancelled on the caller thread before the quit message is queued, so packets
	 * already queued ahead of it run against cancelled tasks.
	 */
	public void release() {
		synchronized(tasks) {
			for(int i = 0; i < tasks.size(); i ++) {
				tasks.get(i).cancel();
			}
			tasks.clear();
		}
		
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	void postWork(RecogTask task, byte[] audio, boolean endOfSpeech) {
		Message msg = new Message();
		msg.what = 0;
		WorkMessage workMsg = new WorkMessage();
		workMsg.endOfSpeech = endOfSpeech;
		workMsg.task = task;
		workMsg.audio = audio;
		msg.obj = workMsg;
		handler.sendMessage(msg);
	}
	
	/**
	 * For cloud tasks this check can report a timeout error and cancel the task as a side effect.
	 */
	public boolean isCurrentTaskTerminated() {
		return currentTask == null || currentTask.IsTaskTermination();
	}
	
	/**
	 * Mode 1 takes priority over the recog mode; any recog mode other than CLOUD yields a local
	 * task.
	 */
	protected void chooseTask() {
		// mode 1 selects the wakeup task
		if (params.getMode() == 1) {
			currentTask = RecogTaskFactory.createWakeupTask();
		} else {
			if (params.getRecogMode() == EngineMode.CLOUD) {
				currentTask = RecogTaskFactory.createCloudTask();
			} else {
				currentTask = RecogTaskFactory.createLocalTask();
			}
		}
	}
	
	/**
	 * Only tasks whose start returns 0 are kept in tasks, so release cancels just those.
	 */
	protected void startTask() {
		chooseTask();
		if (currentTask.start(params, listener) != 0) {
			currentTask = null;
		} else {
			tasks.add(currentTask);
			endRequested = false;
		}
	}
}
