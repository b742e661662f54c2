/*
 * Adds a guarded start to AsyncTask: executeSDcard throws when external storage reports
 * MEDIA_UNMOUNTABLE and otherwise hands its arguments to execute.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

import android.os.AsyncTask;
import android.os.Environment;

abstract class LocateMediaScansTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	/**
	 * sdcard 异常避免执行异步任务
	 * @throws SDCardIlleagleStateException
	 */
	public AsyncTask<Params, Progress, Result> executeSDcard(Params... parmes) throws SDCardIlleagleStateException {

		// Only this one state is refused; any other state, such as removed or shared, still runs
		// the task.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTABLE)) {
			throw new SDCardIlleagleStateException();
		} else {
			return execute(parmes);
		}
	}

}
