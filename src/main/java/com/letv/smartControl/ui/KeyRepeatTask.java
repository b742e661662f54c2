/*
 * Timer task for a held key. On each tick it gives key feedback and posts cmd onto
 * ControlHandler's thread, where send delivers the command.
 */
package com.letv.smartControl.ui;

import java.util.TimerTask;

import com.letv.smartControl.tools.KeyboardUtils;

/**
 * A held key of ControlActivity: sends the key once per timer tick until cancelRepeat.
 */
public class KeyRepeatTask extends TimerTask {
	private final ControlActivity act;
	private final String cmd;

	public KeyRepeatTask(ControlActivity act, String cmd) {
		this.act = act;
		this.cmd = cmd;
	}

	@Override
	public void run() {
		// The handler is read once per tick. If the activity has none, the task cancels itself so
		// the timer stops running it.
		final ControlHandler handler = act.controlHandler;
		if (handler == null) {
			cancel();
			return;
		}
		KeyboardUtils.keyFeedback(act);
		handler.post(new Runnable() {
			@Override
			public void run() {
				handler.send(cmd);
			}
		});
	}
}
