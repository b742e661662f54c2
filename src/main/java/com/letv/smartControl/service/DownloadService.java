/*
 * Keeps a queue of unfinished downloads in the static list loadHander and a list of finished
 * DownInfo records, and mirrors both in the database through InfoDao. New tasks arrive as extras
 * in onStartCommand. Each Downloader is given the main-thread handler, and its messages (file
 * length, progress, finish, URL parse result, exception, speed) update the lists, the database and
 * the Observables that bound clients read through LocalBinder and getObservable. The code starts a
 * task only when no other task is in the working state. The download call itself is queued to a
 * HandlerThread through WorkHandler.
 */
package com.letv.smartControl.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.letv.downloader.DownInfo;
import com.letv.downloader.Downloader;
import com.letv.downloader.InfoDao;
import com.letv.remotecontrol.fragments.downloader.DowloadViewFactory;
import com.letv.remotecontrol.util.Utils;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class DownloadService extends Service { 
	
	/**
	 * Set by each DOWNLOAD_FILE_LEN message and used as the divisor when progress is scaled, so it
	 * holds the length most recently reported by any task.
	 */
	private int fileLen;
	private String name;
	/**
	 * Private code used only between initAddDownload and WorkHandler; the public codes below are
	 * the ones the main handler receives.
	 */
	private static final int ADD_DOWNLOAD = 0x2001;
	public static final int DOWNLOAD_EXCEPTION = 0x03;
	public static final int DOWNLOAD_FILE_LEN = 0x00;
	public static final int DOWNLOAD_FINISHED = 0x02;
	public static final int DOWNLOAD_PROGRESS = 1;
	public static final int DOWNLOAD_SPEED = 0x06;
	public static final int PARSE_URL_FAILED = 0x05;
	public static final int PARSE_URL_SUCCESS = 0x04;
	/**
	 * Static, so it outlives one service instance; list order is queue order, and its index is the
	 * taskID taken by pauseTask, resumeTask and deleteDownloadingTask.
	 */
	public static List<Downloader> loadHander = new ArrayList<Downloader>();
	/**
	 * Filled from the database in onCreate and null until then; the finish branch of the handler
	 * appends to it.
	 */
	public static List<DownInfo> finishedList = null;
	private WorkHandler mHandler;
	/**
	 * Static DAO; several writes are wrapped in synchronized(dao) blocks.
	 */
	public static InfoDao dao; 
	private HandlerThread mThread;
	
	

	/**
	 * Downloaded files are addressed as DOWNLOAD_DIR + name + ".mp4" by the delete methods, and
	 * dleteFile refuses any path outside this directory.
	 */
	private String DOWNLOAD_DIR = Environment.getExternalStorageDirectory()+"/download/";
	/**
	 * Toast texts shown by showToast for no free space, parse failure, download exception, task
	 * queued, and duplicate task.
	 */
	private String NO_SPACE_TOAST = "空间不足，删除任务";
	private String PARSE_FAILED_TOAST = "解析地址失败";
	private String DOWNLOAD_EXCEPT = "下载过程中出现异常";
	private String ADD_DOWNLOAD_LIST = "已加入下载队列";
	private String ADD_SAME_TASK = "此任务已被添加";
	
	
	
	
	
	/**
	 * Built without a Looper, so it binds to the thread that creates the service, which for a
	 * Service is the main thread; every list change below therefore happens on that thread, except
	 * a change made by a caller of the public methods on another thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// File length known: drop the task if it does not fit in free space, otherwise store
			// and persist the length and publish progress 0.
			if (msg.what == DOWNLOAD_FILE_LEN) {
				fileLen = msg.getData().getInt("fileLen");
				String videoName = msg.getData().getString("name");
				LetvLog.i("down_list", "file len:"+fileLen);
				LetvLog.i("down_list", "availale size:"+Utils.getAvailaleSize());
				Boolean outofSize = false;
				// The int length is widened to long before it is compared with the free space
				// reported by Utils.getAvailaleSize.
				if ((long)fileLen > Utils.getAvailaleSize())
				{
					outofSize = true;
				}
			
				// Tasks are matched by name here, and names are kept unique by the IsAddedTask
				// check in onStartCommand.
				int index = getNameIndexFromDownList(videoName);
				if (index != -1)
				{
					if (outofSize)
					{
						LetvLog.i("down_list", "out of sd availale size, delete task index:"+index);
						// deleteDownloadingTask takes an array of indexes, so the single index is
						// wrapped in one.
						long[] indexes = {index};
						deleteDownloadingTask(indexes);
						showToast(NO_SPACE_TOAST);

					}
					else
					{
						loadHander.get(index).info.setFileLen(fileLen);
						dao.updateDownFileLen(loadHander.get(index).info);
						Bundle _bundle = new Bundle();
						_bundle.putInt("progress", 0);
						_bundle.putString("name", videoName);
						// java.util.Observable.notifyObservers does nothing unless setChanged was
						// called first, which is why each notify here is preceded by setChanged.
						pbarobservable.setChanged();
						pbarobservable.notifyObservers(_bundle);
					}
				}  
			} else if (msg.what == DOWNLOAD_PROGRESS) {
				int done = msg.getData().getInt("done");
				String name = msg.getData().getString("name");
				int index = getNameIndexFromDownList(name);
				if (index != -1)
				{
					loadHander.get(index).info.setDone(done);
				}
				// Progress is scaled to hundredths of a percent: done=2500 and fileLen=10000 give
				// 2500, which is 25.00%.
				done = (int)((((float)done / fileLen))*10000); 
				Bundle _bundle = new Bundle();
		    	_bundle.putInt("progress", done); 
		    	_bundle.putString("name", name);
		        pbarobservable.setChanged();
		        pbarobservable.notifyObservers(_bundle);
		      
			}
			else if (msg.what == DOWNLOAD_FINISHED)
			{
				// Finish: post a notification, move the task's DownInfo from loadHander to
				// finishedList (matched by path), then try to start the next waiting task.
				String name = msg.getData().getString("name");
				if (name != null)
				{
					showNotificationMsg(name);
				}
				int len = msg.getData().getInt("fileLen");
				String path = msg.getData().getString("path");
				int index = getPathIndexFromDownList(path);
				
				
				
				if (index != -1)
				{
					//finishedList에 삽입
					loadHander.get(index).info.setFileLen(len);
					// The same DownInfo object moves across, so the finished list holds the length
					// from this message.
					finishedList.add(loadHander.get(index).info);
					//loadHander에서 삭제
					loadHander.remove(index);
					
					notifyListDownChange();
				}
				// Runs even when no task matched, so a waiting task can still start.
				startNextTask();
			}
			else if (msg.what == PARSE_URL_SUCCESS )
			{
				// Parse success: the task is found by its html path, its resolved path is stored,
				// and it is started only if no other task is working.
				String html = msg.getData().getString("html_path");
				String path = msg.getData().getString("path");
				LetvLog.i("down_list", "parse url success, path:"+path);
				int index = -1;
				for (int i=0; i<loadHander.size();i++)
				{
					if (loadHander.get(i).info.getHtmlPath().equals(html))
					{
						index = i;
						break;
					}
				}
				if (index != -1)
				{
					// html path resolved, clear it
					loadHander.get(index).info.setHtmlPath("null");
					loadHander.get(index).info.setPath(path);
					synchronized(dao)
					{
						dao.updateDownPath(loadHander.get(index).info);
					}
					
					// When another task is working, this one stays waiting and findNextTaskIndex
					// can pick it later, since its path is no longer "null".
					Boolean hasDowning = false;
					for (int i=0;i<loadHander.size();i++)
					{
						if (loadHander.get(i).info.getState() == DownInfo.DOWNLOAD_WORKING)
						{
							hasDowning = true;
							break;
						}
					}
					if (!hasDowning)
					{
						LetvLog.i("down_list", "start download");
						loadHander.get(index).info.setState(DownInfo.DOWNLOAD_WORKING);
						initAddDownload(loadHander.get(index), loadHander.get(index).info.getPath());
						notifyListDownChange();
					}
					else
					{
						LetvLog.i("down_list", "still waitting");
					}
				}
				
				
				
				
			}
			else if (msg.what == PARSE_URL_FAILED)
			{
				// Parse failure: the task whose html path matches is removed with its row and
				// file.
				String html = msg.getData().getString("html_path");
				int index = -1;
				for (int i=0; i<loadHander.size();i++)
				{
					if (loadHander.get(i).info.getHtmlPath().equals(html))
					{
						index = i;
						break;
					}
				}
				//delete current task
				if (index != -1)
				{
					LetvLog.i("down_list", "parse url failed, delete task index:"+index);
					long[] indexes = {index};
					deleteDownloadingTask(indexes);

				}
				// Shown whether or not a matching task was found.
				showToast(PARSE_FAILED_TOAST);
	
				
				
			}
			else if (msg.what == DOWNLOAD_EXCEPTION)
			{
				LetvLog.i("down_list", "down throw exception!!!");
				// A download exception pauses the task found by its path, and pauseTask then
				// starts the next waiting task.
				String path = msg.getData().getString("path");
				if (path != null)
				{
					handleException(path);
				}
				
			}
			else if (msg.what == DOWNLOAD_SPEED)
			{
				// Speed is only logged and passed on as an Integer to tvobservable.
				String name = msg.getData().getString("name");
				int speed = msg.getData().getInt("speed");
				LetvLog.i("down_list", "name is: "+name+"  speed:"+speed+"KB/s");
		        tvobservable.setChanged();
		        tvobservable.notifyObservers(speed);
			}
		
		}

	};

	/**
	 * Rebuilt on each notifyListDownChange as the unfinished items followed by the finished ones.
	 */
	private List<DownInfo> allDownloadItems = new ArrayList<DownInfo>();
	/**
	 * addObserver in java.util.Observable does not add an observer that is already registered, so
	 * the repeated registration in notifyListDownChange keeps one copy.
	 */
	private MayObservable downloadStatViewsobservable = new MayObservable();
	MayObservable pbarobservable = new MayObservable();
	MayObservable dloadobservable = new MayObservable();
	MayObservable finishobservable = new MayObservable();
	MayObservable tvobservable = new MayObservable();
	/**
	 * Filled by the instance initializer below: 0 progress bundles, 1 unfinished Downloader list,
	 * 2 finished DownInfo list, 3 speed values.
	 */
	Observable[] observables = new Observable[4];
	
    {
    	observables[0] = pbarobservable;
    	observables[1] = dloadobservable;
    	observables[2] = finishobservable;
    	observables[3] = tvobservable;
    }
	
	 /**
	  * setChanged is protected in java.util.Observable; overriding it in a class of this package
	  * lets DownloadService call it.
	  */
	 class MayObservable extends Observable {
    	protected void setChanged() {
    		super.setChanged();
    	}
    }
	
	 /**
	  * Runs on the work thread. The state is checked again because a task can be paused between
	  * queueing and this call; exceptions are only printed.
	  */
	 private void addDownload(Downloader dl, String path)
	 {
		
		 try {
			// only start when in working state
			 if (dl.info.getState() == DownInfo.DOWNLOAD_WORKING) 
			 {
				 dl.download(path);
			 }         
			   
		     
			 
		} catch (Exception e) {  
			e.printStackTrace();
		}  
	 }
	 
	 
	 private void showNotificationMsg(String name)
	 {
		
		 String ns = Context.NOTIFICATION_SERVICE;
		 NotificationManager mNotificationManager =
		 		        (NotificationManager) getSystemService(ns);
		 
		 int icon = R.drawable.ic_launcher;
		 CharSequence tickerText = "下载完成";
		 long when = System.currentTimeMillis();
		 
		 Notification notice = new Notification(icon,tickerText,when);
		 notice.flags = Notification.FLAG_AUTO_CANCEL;
		 
		// Tapping the notification launches UpnpSearchActivity as a launcher entry with the extra
		// flag=fromNotification.
		Intent appIntent = new Intent(this, UpnpSearchActivity.class);
		appIntent.setAction(Intent.ACTION_MAIN);
		Bundle bundle = new Bundle();
		bundle.putString("flag", "fromNotification");
		appIntent.putExtras(bundle);
		appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		   
		appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
		 		    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		 	   
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
		 		appIntent, PendingIntent.FLAG_IMMUTABLE);
		
		notice = new Notification.Builder(this).setSmallIcon(icon).setTicker(tickerText).setWhen(when)
				.setContentTitle(name).setContentText("下载完成").setContentIntent(contentIntent)
				.setAutoCancel(true).build();
		
		// The ID is fixed at 1, so each completion replaces the previous completion notification.
		mNotificationManager.notify(1,notice);
	
		 
		 
	 }
	 
	 
	 	/**
	 	 * Deletes a stored file only after isInDownloadDir accepts it; the result of File.delete
	 	 * is ignored.
	 	 */
	 	private void dleteFile(String storagePath)
		{
			LetvLog.i("down_list", "delete storage path:"+storagePath);
			
			File file = new File(storagePath);
			if (!isInDownloadDir(file))
			{
				LetvLog.i("down_list", "storage path outside download dir:"+storagePath);
				return;
			}
			if (file.exists())
			{ 
				file.delete();
			}
		}  

		private boolean isInDownloadDir(File file)
		{
			try {
				// Canonical paths resolve ".." and symbolic links, and the trailing separator
				// stops a sibling such as "/download2/x" from matching "/download". A name of
				// "../x" gives DOWNLOAD_DIR + "../x.mp4", which resolves outside the directory, so
				// false is returned.
				String base = new File(DOWNLOAD_DIR).getCanonicalPath() + File.separator;
				return file.getCanonicalPath().startsWith(base);
			} catch (IOException e) {
				// If canonicalization fails, the file is treated as outside the directory and
				// kept.
				return false;
			}
		}
	 
     
	    // long[] indexes is a ascending array
		// delete Downloading task
		public void deleteDownloadingTask(long[] array) { 
		
			int i;
			// Walks from the end so that removing an entry does not shift indexes still to be
			// processed. With [1,3] on a list of four, index 3 is removed, then index 1.
			for (i=array.length-1; i>=0;i--)
			{  
				// Indexes past the end are skipped; the check relies on the list size after the
				// removals made so far.
				if (array[i] >= loadHander.size())
				{
					LetvLog.i("down_list", "current index > list size!!!");
					continue;
				}
				// The row is deleted by name, the file by name + ".mp4", and the downloader is
				// paused before it leaves the list.
				synchronized(dao)
				{
					dao.delete(loadHander.get((int) array[i]).info.getName());
				}
				String storagePath = DOWNLOAD_DIR+loadHander.get((int) array[i]).info.getName()+".mp4";
				dleteFile(storagePath);
				loadHander.get((int) array[i]).pause();
				loadHander.remove((int) array[i]);
			}
			// If the removed task was the working one, the first waiting task with a resolved path
			// is started.
			Boolean hasDownloadingTask = false;
			for (i=0;i<loadHander.size();i++)
			{
				if (loadHander.get(i).info.getState() == DownInfo.DOWNLOAD_WORKING)
				{
					hasDownloadingTask = true;
					break;
				}
			}
			if (!hasDownloadingTask)
			{
				//start next task
				startNextTask();
			}
			notifyListDownChange();

	
		}
		
		/**
		 * Clears every unfinished row, deletes each task's file, pauses each downloader and
		 * empties the list; no next task is started because none remain.
		 */
		public void deleteAllDownloadingTask(){
			dao.deleteAll();
		
			// delete file  
			for (int i=0;i<loadHander.size();i++)
			{
				String storagePath = DOWNLOAD_DIR+loadHander.get(i).info.getName()+".mp4";
				dleteFile(storagePath);
			}
			int i;
			for (i=0;i<loadHander.size();i++)
			{	
				loadHander.get(i).pause();
			}
			// removeAll with the list itself as the argument empties it.
			loadHander.removeAll(loadHander);

			notifyListDownChange();
		}
		
		// delete FinishedTask
		public void deleteFinishedTask(long[] array) { 
		
			// Same reverse order as deleteDownloadingTask; here the row is deleted by path and the
			// file by name.
			int i;
			for (i=array.length-1; i>=0;i--)
			{  
				if (array[i] >= finishedList.size())
				{
					LetvLog.i("down_list", "current index > list size!!!");
					continue;
				}
				dao.deleteFinished(finishedList.get((int) array[i]).getPath());
				String storagePath = DOWNLOAD_DIR+finishedList.get((int) array[i]).getName()+".mp4";
				dleteFile(storagePath);
				finishedList.remove((int) array[i]);
			}
			notifyListDownChange();
		}
		
		public void deleteAllFinishedTask(){
			dao.deleteAllFinished();
			int i;
			// delete file
			for (i=0;i<finishedList.size();i++)
			{
				String storagePath = DOWNLOAD_DIR+finishedList.get(i).getName()+".mp4";
				dleteFile(storagePath);
			}
			finishedList.removeAll(finishedList);
			notifyListDownChange();

		}
		
		
	
	// pause
     public void pauseTask(int taskID)
     {
    	 LetvLog.i("down_list", "pause taskID:"+taskID);
    	 
    	// taskID is an index into loadHander and is not range-checked here.
    	loadHander.get(taskID).pause();
    	
    	loadHander.get(taskID).info.setState(DownInfo.DOWNLOAD_PAUSE);

    	// The paused task is no longer working, so startNextTask may start the first waiting task
    	// with a path.
    	startNextTask();
    	notifyListDownChange();

     }
 	
 	// resume
     public void resumeTask(int taskID)
     {
    	 LetvLog.i("down_list", "resume taskID:"+taskID);
    	 Boolean hasDownloadingTask = false;
    	 // Downloader.resume is called first; the state chosen below decides whether the download
    	 // is actually queued.
    	 loadHander.get(taskID).resume();
    	 for (int i=0;i<loadHander.size();i++)
    	 { 
    		 if (loadHander.get(i).info.getState() == DownInfo.DOWNLOAD_WORKING)
    		 {
    			 hasDownloadingTask = true;
    			 break;
    		 }
    	 }
    	 // Another task working, or no resolved path yet ("null"), leaves this one waiting for
    	 // startNextTask or PARSE_URL_SUCCESS.
    	 if (hasDownloadingTask)
    	 {
    		 //change to waitting
    		 loadHander.get(taskID).info.setState(DownInfo.DOWNLOAD_WAITTING);
    		 LetvLog.i("down_list", "resumeTask waitting"); 
    	 }
    	 else if (loadHander.get(taskID).info.getPath().equals("null"))
    	 {
    		 //change to waitting
    		 loadHander.get(taskID).info.setState(DownInfo.DOWNLOAD_WAITTING);
    		 LetvLog.i("down_list", "resumeTask waitting");
    	 }
    	 else
    	 {
    		 loadHander.get(taskID).info.setState(DownInfo.DOWNLOAD_WORKING);
    		 initAddDownload(loadHander.get(taskID), loadHander.get(taskID).info.getPath());
    	 }
    	 
    	 notifyListDownChange();
     }
	
	

	/**
	 * Starts a task only if a waiting task with a resolved path exists and nothing is working.
	 */
	private void startNextTask() {
		int nextIndex = findNextTaskIndex();
		if (nextIndex != -1 && !hasTaskWork())
		{
			loadHander.get(nextIndex).info.setState(DownInfo.DOWNLOAD_WORKING);
			LetvLog.i("down_list", "start next new task:"+loadHander.get(nextIndex).info.getName());
			//start a new task
			initAddDownload(loadHander.get(nextIndex), loadHander.get(nextIndex).info.getPath());
		}
		
	}

	private boolean hasTaskWork() {
		Boolean ret = false;
		for (Downloader dx : loadHander)
		{
			if (dx.info.getState() == DownInfo.DOWNLOAD_WORKING)
			{
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the first match in list order, so waiting tasks start in the order they were added;
	 * a path of "null" means the page URL is not parsed yet.
	 */
	private int findNextTaskIndex() {
		int index = -1;
		for (int i=0;i<loadHander.size();i++)
		{
			if (loadHander.get(i).info.getState() == DownInfo.DOWNLOAD_WAITTING && !loadHander.get(i).info.getPath().equals("null"))
			{
				index = i;
				break;
			}
		}
		
		
		return index;
	}

	//从数据库中加载任务
	private List<DownInfo> loadTaskInfo()
    {
		
        // Unfinished rows, which onCreate turns into Downloaders.
        return dao.queryUndone();
    }
	
	private List<DownInfo> loadFinishedTaskInfo()
	{
		return dao.queryDone();
	}
	
	/**
	 * Hands the Downloader (in msg.obj) and path (in the data bundle) to the work thread.
	 */
	private void initAddDownload(Downloader dl,String path)
	{
		 LetvLog.i("down_list", "start down load");
		 // mHandler is null after onDestroy, so nothing is queued then.
		 if (mHandler == null)
		 {
			 return;
		 }
		 Message msg = new Message();
		 msg.what = ADD_DOWNLOAD;
		 msg.getData().putString("path", path);
		 msg.obj = dl;
		 mHandler.sendMessage(msg);
	}
	
	public int addDownLoadList(DownInfo info)
	{
		// With a known path the task works unless another is working; without one it waits until
		// its page URL is parsed.
		if (!info.getPath().equals("null"))
		{ 
			info.setState(DownInfo.DOWNLOAD_WORKING);
			//init state 
			for (int i=0;i<loadHander.size();i++)
			{
				if (loadHander.get(i).info.getState() == DownInfo.DOWNLOAD_WORKING)
				{
					info.setState(DownInfo.DOWNLOAD_WAITTING);
					break;
				}
			}
		}
		else
		{
			info.setState(DownInfo.DOWNLOAD_WAITTING);
		}
		
		
		
		// The row is inserted before the Downloader exists, so the database holds every task in
		// the list.
		synchronized(dao)
		{
			dao.insert(info);//insert into database
		} 
		 
		Downloader h;
		// The Downloader gets the main-thread handler, so its events arrive in the handleMessage
		// branches above.
		h = new Downloader(this, handler, info.getName(), info.getHtmlPath()); 
		h.info = info;
		loadHander.add(h); 
		
		if (info.getState() == DownInfo.DOWNLOAD_WORKING)
		{
			initAddDownload(h, info.getPath());
		}
		else
		{
			LetvLog.i("down_list", "down waiting...");
		}
		
		notifyListDownChange();
		
		
		// Always 0; callers get no failure signal.
		return 0;
	}
	
	/**
	 * Index of the first task whose path equals the given path, or -1.
	 */
	private int getPathIndexFromDownList(String path)
	{
		int index = -1;
		for (int i=0;i<loadHander.size();i++)
		{
			if (loadHander.get(i).info.getPath().equals(path))
			{
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Index of the first task whose name equals the given name, or -1.
	 */
	private int getNameIndexFromDownList(String name)
	{
		int index = -1;
		for (int i=0;i<loadHander.size();i++)
		{
			if (loadHander.get(i).info.getName().equals(name))
			{
				index = i;
				break;
			}	
		}
		return index;
	}
	
    private void handleException(String path)
    {
    	LetvLog.i("down_list", "enter exception mode");
    	int index = getPathIndexFromDownList(path);
    	if (index != -1)
    	{
    		pauseTask(index);
    	}
    	
    	
    }
	


	
	/**
	 * Order matters: the DAO must exist before the queries, and the work thread must be running
	 * before startNextTask, because initAddDownload does nothing while mHandler is null.
	 */
	@Override
	public void onCreate() {
		Boolean init = false;
		dao = new InfoDao(this);
		// init hanlder thread
		mThread = new HandlerThread("Letv_DownloadService_workThread");
		mThread.start();
		mHandler = new WorkHandler(mThread.getLooper());
		
		
        List<DownInfo> _downLoadList = loadTaskInfo();
        // The static list can still hold Downloaders from an earlier instance; they are dropped
        // before the restored tasks are added.
        loadHander.clear();

        finishedList = loadFinishedTaskInfo();
        
        if (finishedList != null)
        {
        	LetvLog.i("down_list", "finishlist size:"+finishedList.size());
        	
        	for (int i=0;i<finishedList.size();i++)
        	{
        		// Null entries and entries with an empty name are removed from memory, and
        		// deleteFinished("null") is called for each one.
        		if (finishedList.get(i) == null)
            	{
        			finishedList.remove(i);
        			// delete null item 
        			dao.deleteFinished("null");
            	}
        		else
        		{
        			if (TextUtils.isEmpty(finishedList.get(i).getName()))
        			{
        				finishedList.remove(i);
            			// delete null item 
            			dao.deleteFinished("null");
        			}
        		}
        	}
        }
       
        if (_downLoadList != null)
        {
        	LetvLog.i("down_list", "list size:"+_downLoadList.size());
        }
        LetvLog.i("down_list", "finished list size:"+finishedList.size());
      
        
        for (int i = 0; i < _downLoadList.size(); i++)           
        {            
        	LetvLog.i("down_list", "path:"+_downLoadList.get(i).getPath());
        	LetvLog.i("down_list", "html path:"+_downLoadList.get(i).getHtmlPath());
            Downloader downloader = new Downloader(this, handler, _downLoadList.get(i).getName(), _downLoadList.get(i).getHtmlPath());                 
            downloader.info = _downLoadList.get(i);                                                                                  
            loadHander.add(downloader);      
            // Every restored task starts out waiting, so startNextTask picks the first one with a
            // resolved path.
            downloader.info.setState(DownInfo.DOWNLOAD_WAITTING);
        }

        startNextTask();

        notifyListDownChange();
       
        // Registers the receiver that onUnbind removes.
        registerbrecer();
	}
	
	
	
	/**
	 * The thread policy logs disk and network access on the calling thread; the VM policy logs
	 * leaked SQLite objects and then ends the process.
	 */
	private void initStrictMode()
	{
		if (Build.VERSION.SDK_INT >=11 )
		{

			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
			.detectDiskReads()
			.detectDiskWrites()
			.detectNetwork()
			.penaltyLog()
			.build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
			.detectLeakedSqlLiteObjects()
			.penaltyLog()
			.penaltyDeath()
			.build());
		    
	
		}
	}
	
	
	
	/**
	 * True if the name belongs to any unfinished or finished task.
	 */
	private Boolean IsAddedTask(String name)
	{
		Boolean flag = false;
		int i;
		for (i=0;i<loadHander.size();i++)
		{
			if (loadHander.get(i).info.getName().equals(name))
			{
				flag = true;
				break;
			}
		}
		for (i=0;i<finishedList.size();i++)
		{
			if (finishedList.get(i).getName().equals(name))
			{
				flag = true;
				break;
			}
		}
	
		return flag;
	}
	
	/**
	 * True if the path belongs to any unfinished or finished task.
	 */
	private Boolean isPathinTask(String path)
	{
		Boolean flag = false;
		int i;
		for (i=0;i<loadHander.size();i++)
		{
			if (loadHander.get(i).info.getPath().equals(path))
			{
				flag = true;
				break;
			}
		}
		for (i=0;i<finishedList.size();i++)
		{
			if (finishedList.get(i).getPath().equals(path))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Reads name, path, pic_url and html_path from the extras; a missing path or html_path becomes
	 * the string "null". A new task is added only if its name is unused and any real path is
	 * unused.
	 */
	@Override 
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null)
		{
			//get task from extras
			String name = null;
			String path = null;
			String pic_url = null;
			String html_path = null;
			
			
			Bundle bundle = intent.getExtras();
			
			if (bundle != null)
			{
				if (bundle.containsKey("name"))
				{
					name = bundle.getString("name");
				}
				
				if (bundle.containsKey("path"))
				{
					path = bundle.getString("path");
				}
				else
				{
					path = "null";
				}

				if (bundle.containsKey("pic_url"))
				{
					pic_url = bundle.getString("pic_url");
				}
				if (bundle.containsKey("html_path"))
				{
					html_path = bundle.getString("html_path");
				}
				else
				{
					html_path = "null";
				}
				
				if (name != null)
				{
					// A task without a path has path "null", so only a real path is compared
					// against earlier tasks.
					if (IsAddedTask(name) || (!path.equals("null") && isPathinTask(path)))
					{
						showToast(ADD_SAME_TASK);
					}
					else
					{
						//create down task
						DownInfo info = new DownInfo();
						info.setName(name);
						info.setPath(path);
						info.setPicUrl(pic_url);
						info.setHtmlPath(html_path);
						info.setDone(0);
						info.setFileLen(0);
						//add down task
						if (info != null)
						{
							addDownLoadList(info);
							showToast(ADD_DOWNLOAD_LIST);
						}
					}
					
				}
				else
				{
					// An intent with extras but no name shows the same toast as a duplicate.
					showToast(ADD_SAME_TASK);
				}
			}
			else
			{
				LetvLog.i("downservice", "service intent is null");
			}
			
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void showToast(String message)
	{
		Toast toast = Toast.makeText(this, message, 3);  
		toast.setGravity(Gravity.CENTER, 0, 0);  
		toast.show();
		
	}
	
	
	
	/**
	 * Publishes the unfinished list (index 1), marks and publishes the finished list (index 2),
	 * broadcasts the task count, then sends the combined list to the shared download view
	 * observer.
	 */
	public void notifyListDownChange()
	{
		
		
			 dloadobservable.setChanged();
	    	 dloadobservable.notifyObservers(loadHander);
	    	 finishobservable.setChanged();
	    	 // Finished items are forced to the finished state before observers see them.
	    	 for (DownInfo finItem : finishedList)
	    	 {
	    		 //对于已完成的任务，不能进行暂停
	    		 finItem.setState(DownInfo.DOWNLOAD_FINISHED);
	    	 }
	    	 finishobservable.notifyObservers(finishedList);
	    	
	    	 //notify downloadstat icon
	    	 
	        Intent intent = new Intent("com.letv.downlistchange");
	        intent.putExtra("downsize",  String.valueOf(loadHander.size()));
	        // sendBroadcastSync runs the matching local receivers before it returns; the count
	        // travels as a String.
	        LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcastSync(intent);
	        
	        downloadStatViewsobservable
			.addObserver(DowloadViewFactory.SingleFactory());
	         downloadStatViewsobservable.setChanged();
	         allDownloadItems.clear();
	         for(Downloader downItem : loadHander)
	         {
	        	 allDownloadItems.add(downItem.info);
	         }
	         allDownloadItems.addAll(finishedList);
	         downloadStatViewsobservable.notifyObservers(allDownloadItems);
		
	}

	
	
	/**
	 * Returned by onBind so that clients in this process can call the service's public methods
	 * directly.
	 */
	public final class  LocalBinder extends Binder {
	         public DownloadService getService() {			          
	                 return DownloadService.this;
	         }
	 }
	
	 
	    /**
	     * Returns the array itself, indexed as listed at its declaration.
	     */
	    public final Observable[] getObservable() {
	        return observables;
	    }
	
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return new LocalBinder(); 
	}

	
	//未完成任务， 已完成任务都更新
	BroadcastReceiver breceiver;
	/**
	 * Each local broadcast of "com.letv.unpateDownViewStat" republishes both lists through
	 * notifyListDownChange.
	 */
	private void registerbrecer() {
        LocalBroadcastManager.getInstance(DownloadService.this).registerReceiver(  
        		breceiver=new BroadcastReceiver(){  
                    @Override  
                    public void onReceive(Context context, Intent intent) { 
                    	notifyListDownChange();
                    }  
           },new IntentFilter("com.letv.unpateDownViewStat"));
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		LocalBroadcastManager.getInstance(DownloadService.this).unregisterReceiver(breceiver);
		return super.onUnbind(intent);
	}
	/**
	 * Drops queued ADD_DOWNLOAD messages and nulls mHandler so initAddDownload stops queuing, then
	 * quits the looper and waits up to 200 ms for the thread.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeMessages(ADD_DOWNLOAD);
			mHandler = null;
		}
		if (mThread != null) {
			mThread.getLooper().quit();
			try {
				// wait at most 200 ms for the thread to finish, then
				// continue.
				mThread.join(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mThread = null;
		}
	}
	
	
	 /**
	  * Runs on mThread's looper, so each Downloader.download call happens off the main thread.
	  */
	 class WorkHandler extends Handler {
		 public WorkHandler(Looper Looper) {
				super(Looper);
			}
	
		 @Override
		 public void handleMessage(Message msg) {
			 switch (msg.what) {
			 case ADD_DOWNLOAD:
				 String path = msg.getData().getString("path");
				 Downloader dl = (Downloader) msg.obj;
				 addDownload(dl,path);
				 break;
			 }
		 }
	 }
	
}
