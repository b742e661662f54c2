package com.letv.discovery.scansmb;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.letv.discovery.network.HostBean;

/**
 * Abstract Class AbstractDiscovery
 * 
 */
public abstract class AbstractDiscovery extends AsyncTask<Void, HostBean, Void> {
	private final String TAG="AbstractDiscovery";
	protected Context context;
	protected int  hosts_done = 0;
	protected long ip;
	protected long start = 0;
	protected long end = 0;
	protected long size = 0;

	private	IDeviceListChangeListener listChange;	
	/**
	 * Instantiates a new abstract discovery. 
	 */
	public AbstractDiscovery(Context context) {
		super();
		this.context =context;
	}

	protected abstract Void doInBackground(Void... data);

	/**
	 *Set start point and end point for ip range detection.
	 * 
	 * @param ip
	 *            the own ip address
	 * @param pstart
	 *            the first address of the range
	 * @param pend
	 *            the last address of the range
	 */
	public void setNetwork( long ip, long pstart, long pend) {
		this.ip = ip;
		this.start = pstart;
		this.end = pend;
		Log.i(TAG, ",ip = "+ip+",start="+start+",end ="+end);
	}
	
	@Override
    protected void onPreExecute() {
		// Inclusive count of the range: start 10 and end 20 give 11 hosts. The cast to int
		// truncates ranges wider than the int range.
		this.size = (int) (this.end - this.start + 1);
    }

	@Override
	protected void onProgressUpdate(HostBean... host) {
		// will take publishProgress's args
		// and display the host
		System.out.println("AbstractDiscovery.onProgressUpdate()");
		// The array may hold one null element when a host did not answer, so host[0] can print as
		// null.
		if (host!=null) {
			System.out.println("host ip="+host[0]);
		}
		if(listChange!=null){
			listChange.onProgressUpdate(host);
		}
	}

	@Override
    protected void onPostExecute(Void argc) {
		System.out.println("AbstractDiscovery.onPostExecute()");
		if(listChange!=null){
			listChange.onPostExecute(argc);
		}
	}

	@Override
    protected void onCancelled() {
		System.out.println("AbstractDiscovery.onCancelled()");
		super.onCancelled();
		if(listChange!=null){
			listChange.onCancelled();
		}
	}
	
	/**
	 * Sets the ondevice list change.
	 *
	 * @param listChange the new ondevice list change
	 */
	public void setOndeviceListChange(IDeviceListChangeListener listChange) {
		this.listChange = listChange;
	}
	
	/**
	 * Receives the task's UI-thread callbacks, so implementations run on the main thread.
	 */
	public interface IDeviceListChangeListener{

    	/**
    	 * Called when the search is done.
    	 */
    	public void onPostExecute(Void arg);

    	/**
    	 * Called when the search is cancelled.
    	 */
    	public void onCancelled();

    	/**
    	 * Called when a device is found.
    	 * @param values contains the reachable host
    	 */
    	public void onProgressUpdate(HostBean... values);
	}
}
