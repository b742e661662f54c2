/*
 * Abstract thread base with two volatile flags that other threads raise through requestStop and
 * requestVadTimeout; volatile makes each change visible to the running thread.
 */
package cn.gardario.recognition;

/**
 * 可控的线程类
 */
abstract class ControlledThread extends Thread {

	private boolean finished = false;

	/**
	 * 停止执行
	 */
	protected volatile boolean stopRequested = false;

	protected volatile boolean vadTimeoutRequested = false;

	public void requestStop() {
		this.stopRequested = true;
	}

	public void requestVadTimeout() {
		this.vadTimeoutRequested = true;
	}

}
