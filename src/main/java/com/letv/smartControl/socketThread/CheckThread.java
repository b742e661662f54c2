/*
 * Heartbeat loop. Each cycle sends a heartbeat over TCP with an 8000 ms reply timeout, sleeps 20
 * s, then checks how many heartbeats in a row have timed out. The send listener resets the counter
 * on success and raises it on timeout, and the loop reads it after the sleep. At four misses in a
 * row the loop ends and the user-center flag is cleared. If a session is also started and logged
 * in, the three-screen session is closed and the background service is started.
 */
package com.letv.smartControl.socketThread;

import android.content.Intent;

import com.letv.smartControl.dataSend.DataSendListener;
import com.letv.smartControl.dataSend.DataUtils;
import com.letv.smartControl.dataSend.SendUtils;
import com.letv.smartControl.entity.HeartData;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

/**
 * 定时发送心跳包并检测超时，如果连续超时4次，做断开连接处理
 */
public class CheckThread extends Thread {
	/**
	 * Number of timed-out heartbeats in a row; written from the send listener callbacks and read
	 * by the loop.
	 */
	private int count = 0;
	public boolean threadFlag = true;
	private int heartTime = 20000;

	public CheckThread() {
		this.setName("CheckThread");
		count = 0;
	}

	@Override
	public void run() {
		LetvLog.d("TAG", "CheckThread start Success, threadFlag = "
				+ threadFlag);
		while (threadFlag) {
			try {
				String seq = Engine.getInstance().createSeq();
				HeartData heartData = DataUtils.getHeartData(seq);
				SendUtils.getInstance().sendTCPData(seq, heartData.jsonString(),
						8000, new DataSendListener() {
							@Override
							public void onTimeOut(String seq) {
								count++;
							}

							@Override
							public void onSuccess(String seq) {
								count = 0;
							}
						});
				Thread.sleep(heartTime);
				// With one send per 20 s cycle, four misses in a row means about 80 s without a
				// reply before the link is treated as lost.
				if (count >= 4) {
					LetvLog.e("TAG", "CheckThread find error. Please handle!");
					threadFlag = false;
					Engine.getInstance().isUserCenter = false;
					//如果是在三屏游戏状态
					if (Engine.getInstance().isStart()
							&& Engine.getInstance().isLogin()) {
						LetvLog.d(
								"TAG",
								"Engine.getInstance().isStart() && Engine.getInstance().isLogin()");
						Engine.getInstance().exitThreeScreen();
						startBackgroundService();
						// 退出相关
					} else {
						LetvLog.d("TAG",
								"else Engine.getInstance().isStart()");
						// 在主页面的时候，不需要操作
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void startBackgroundService() {
		if (Engine.getInstance().context != null) {
			Intent service = new Intent();
			service.setClass(Engine.getInstance().context,
					BackgroundService.class);
			Engine.getInstance().context.startService(service);
		}
	}

	/**
	 * Clearing the flag ends the loop. The interrupt wakes the thread from its sleep, the catch
	 * swallows the InterruptedException, and the while check then sees the cleared flag.
	 */
	public void stopCheckThread() {
		threadFlag = false;
		this.interrupt();
		LetvLog.d("TAG", "stop CheckThread");
	}
}
