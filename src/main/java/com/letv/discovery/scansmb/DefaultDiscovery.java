package com.letv.discovery.scansmb;

import android.content.Context;
import android.preference.PreferenceManager;

import com.letv.discovery.network.HostBean;
import com.letv.discovery.network.NetInfo;
import com.letv.discovery.network.RateControl;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DefaultDiscovery extends AbstractDiscovery {
	private final String TAG="DefaultDiscovery";
	private int pt_move=2; //1 == backward; 2 == forward.
	protected String ipAddr = null;
	protected int port_start = 0;
	protected int port_end = 0;

	protected int nb_port = 0;
	
	private boolean doRateControl;
	
	private static final int DPORTS[] = {139,445};
	private static final int THREADS = 10;
	private ExecutorService mPool; // TODO: share this ?
	/**
	 * Maximum time to wait for the scan to complete.
	 */
	private static final int TIMEOUT_SCAN = 3600; // seconds 
	private static final int TIMEOUT_SHUTDOWN = 10; //seconds 
	/**
	 * Return value if the remote host is filtered
	 */
	public static final int FILTERED = -1;
	/**
	 * Return value if the remote host is unreachable
	 */
	public static final int UNREACHABLE = -2;
	/**
	 * Return value if the TCP connect timeout
	 */
	public static final int TIMEOUT = -3;
	
	private RateControl mRateControl = new RateControl();
	public static final int OPEN = 0;
	
	public static final int CLOSED = 1;
	public static String gipAddr = null;
	public static int SMBSUCCESS = CLOSED;
	InetAddress smbhost = null;
	/**
	 * Instantiates a new default discovery.
	 *
	 */
	public DefaultDiscovery(Context ctx) {
		super(ctx);
	}
	
	@Override
    protected void onPreExecute() {
		super.onPreExecute();
		if(context instanceof UpnpSearchActivity){
			doRateControl = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ratecontrol_enable", true);
		}
	}

	@Override
	protected Void doInBackground(Void... data) {
		mPool = Executors.newFixedThreadPool(THREADS);
		// When the own address lies outside the range, hosts are probed in plain ascending order.
		if (!(ip<=end && ip>=start)) {
			for (long i = start;  i<=end; i++) {
				this.launch(i);
			}
		} else {
			// Probes start here, even though the sweep pointers begin at ip, so start counts as
			// the host already done.
			this.launch(this.start);

			long pt_backward = ip;  // set the pointer at the beginning
			long pt_forward = ip +1;

			// Example: start 10, end 20, ip 15 gives size 11, so 10 more launches; they alternate
			// 16, 15, 17, 14 and so on outward from ip.
			long size_hosts = this.size - 1; //first is already done: -1

			for (int i=0; i<size_hosts; i++) {
				// Once one side runs out, the other side is used on every later step.
				if (pt_backward <= this.start) {
					// we've reach the end. So switch
					// to forward only.
					pt_move = 2;
				} else if (pt_forward > this.end) {
					// same to backward
					pt_move = 1;
				}

				if (pt_move == 1) {
					this.launch(pt_backward);
					pt_backward--;
					pt_move = 2;
				} else if (pt_move == 2) {
					this.launch(pt_forward);
					pt_forward++;
					pt_move = 1;
				}
			}
		}
		// Shutdown lets queued probes finish; after this, launch() submits nothing more.
		mPool.shutdown();
		try {
			// Wait a while for existing tasks to terminate
			if (!mPool.awaitTermination(TIMEOUT_SCAN, TimeUnit.SECONDS)) {
				mPool.shutdownNow(); // Cancel currently executing tasks
				// Wait a while for tasks to respond to being cancelled
				mPool.awaitTermination(TIMEOUT_SHUTDOWN, TimeUnit.SECONDS);
			}
		} catch (InterruptedException ie) {
			// (Re-)Cancel if current thread also interrupted
			mPool.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
		
		return null;
	}
	
	@Override
    protected void onCancelled() {
		
	    // mPool is only created in doInBackground, so a task cancelled before that has nothing to
	    // stop.
	    if (mPool != null) {
	        synchronized (mPool) {
	            mPool.shutdownNow();
	        }
	    }
	    
	    // call the super, which will call too the listener
	    super.onCancelled();
	}

	private void launch(long i) {
		// Skips submission once cancellation has shut the pool, which would otherwise reject the
		// task.
		if(!mPool.isShutdown()) {
			mPool.execute(new CheckRunnable(NetInfo.getIpFromLongUnsigned(i)));
		}
	}

	private class CheckRunnable implements Runnable {
		private String addr;
		int ret = 0;

		CheckRunnable(String addr) {
			this.addr = addr;
		}

		public void run() {
			// A cancelled probe still publishes null, but then goes on to probe the host anyway.
			if (DefaultDiscovery.this.isCancelled()) {
				DefaultDiscovery.this.publish(null);
			}
			gipAddr = addr;
			HostBean host = new HostBean();
			host.responseTime = getRate();
			host.ipAddress = addr;
				// The same rate value serves as the reported response time and, inside
				// SendSmbNegotiate, as the connect timeout in milliseconds.
				ret = SendSmbNegotiate(addr);
			
				if (SMBSUCCESS == ret) {
					DefaultDiscovery.this.publish(host);
				} else {
					DefaultDiscovery.this.publish(null);
				}
		}
	}
	/**
	 * Gets the rate.
	 *
	 * @return the rate
	 */
	private int getRate() {
		if (doRateControl) {
			// With rate control on, the current RateControl value is used directly.
			return mRateControl.rate;
		} else {
			int timeout = 1;
			if(context instanceof UpnpSearchActivity){
				// The preference is stored as a string and must parse as an int, or this throws
				// NumberFormatException; when the context is not UpnpSearchActivity the timeout
				// stays at 1 ms.
				timeout = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("timeout_discover", "500"));
			}
			
			return timeout;
		}
	}

	private void publish(HostBean host) {
		// Runs on pool threads, so this count is not atomic across probes.
		hosts_done += 1;
		if(host == null) {
				// Every probe publishes exactly once, found or not, so progress listeners see one
				// update per host.
				this.publishProgress((HostBean)null);
		} else {
			this.publishProgress(host); }
	}
	
	/**
	 * A host counts as found when a TCP connect succeeds on port 139 or 445; no SMB data is sent.
	 * Ports are tried in order, and the first success stops the loop.
	 */
	private int SendSmbNegotiate(String addr) {
		int status = 0;;
		for (int port : DPORTS) {
			// a closed socket cannot be reused, so each port gets its own
			Socket smbsock = new Socket();
			try {
				smbsock.bind(null);
				smbsock.connect(new InetSocketAddress(addr, port), getRate());
				status =  SMBSUCCESS;
				break;
			} catch (IOException e) {
				if (smbsock.isConnected()) {
					status = SMBSUCCESS;
					break;
				} else {
					System.err.println(String.format("DefaultDiscovery.SendSmbNegotiate()>>> connected failed %s :: %d >>> timeout: %d", addr,port, getRate()));
				}
			} catch (IllegalArgumentException iae) {				
			}finally {
				try {
					smbsock.close();
				} catch (Exception e) {
				}
			}
		}
		// Returns 0 when no port connects, which differs from SMBSUCCESS (CLOSED, 1).
		return status;
	}
}
