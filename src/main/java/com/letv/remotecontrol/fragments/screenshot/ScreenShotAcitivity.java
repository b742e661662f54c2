/*
 * Downloads a screenshot over HTTP from the connected device, shows download progress in a circle
 * view, saves the picture as a PNG under external storage, displays it and offers to share it to
 * Sina Weibo. onCreate wires the views and listeners, then starts a worker thread running
 * loadingImage, which calls getImage. getImage posts one LOADING message per received chunk and an
 * END message after decoding, and the main-thread handler turns these into progress, title text
 * and the displayed image. The worker and the handler share maxSize, nowSize and bitmap.
 */
package com.letv.remotecontrol.fragments.screenshot;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.letv.remotecontrol.fragments.screenshot.share.OnekeyShare;
import com.letv.remotecontrol.fragments.screenshot.view.LoadingCircleView;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ScreenShotAcitivity extends Activity{

	private Button mBackBtn;
	private Button mShareBtn;
	private ImageView mTitleView;
	private TextView  mTitleText;
	private TextView  mCountText;
	
	private ImageView mImageView;
	private LoadingCircleView mCircleView;
	private EditText  mEditText;
	ScrollView        mScrollView;
	
	private static final int LOADING     = 1;
	private static final int END         = 2;
	
	private static final int MAX_COUNT   = 140;
	private static final int MESSAGE_SHOW_VIEW         = 101;
	private static final int MESSAGE_HIDE_VIEW         = 102;
	private static final int MESSAGE_LOADING_FAILED    = 103;
	/**
	 * maxSize is set by the worker from the response's Content-Length and nowSize is summed by the
	 * handler; neither is reset, so progress counts from the activity's creation.
	 */
	int maxSize = 0;
	int nowSize = 0;
	/**
	 * Written by the worker thread and read by the handler's END branch.
	 */
	Bitmap bitmap;
	/**
	 * Volatile so that onDestroy on the main thread sees the Looper stored by the worker thread.
	 */
	private volatile Looper mWorkerLooper;
    
	/**
	 * Computed once when the class loads; the trailing slash lets file names be appended directly.
	 */
	private static final String SAVE_PATH = Environment.getExternalStorageDirectory()+"/dpkk/";
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.letv_screenshot); 
		getWindow().setLayout(LayoutParams.FILL_PARENT, 
                LayoutParams.FILL_PARENT);
		// Lifts StrictMode thread checks on the main thread for API levels above 9, such as the
		// file decode done in the handler.
		if (android.os.Build.VERSION.SDK_INT > 9) {

		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

		    StrictMode.setThreadPolicy(policy);

		}
		/**
		 * 初始化ShareSDK
		 */
		ShareSDK.initSDK(this);
		
		initView();
		
		initListener();
		// Started after initView so that the views the handler touches exist before any message
		// arrives.
		new Thread(loadingImage).start();
		
	}
	
	
	private void initView(){
		
		mTitleView  =  (ImageView)findViewById(R.id.screen_title_img);
		
		mImageView  =  (ImageView)findViewById(R.id.loading_image_view);
		mImageView.setBackgroundColor(Color.GRAY);
		
		mCircleView =  (LoadingCircleView)findViewById(R.id.loading_cirle_view);
		mCircleView.setVisibility(View.GONE);
		
		mTitleText =  (TextView)findViewById(R.id.screen_title_text);
		mCountText =  (TextView)findViewById(R.id.screen_count_text);
		
		mBackBtn   =  (Button)findViewById(R.id.screen_back_menu);
		mShareBtn  =  (Button)findViewById(R.id.screen_share_btn);
		mScrollView = (ScrollView)findViewById(R.id.scrollContent);
		mScrollView.setVerticalScrollBarEnabled(false);
		mScrollView.setHorizontalScrollBarEnabled(false);
	}
	
	private void initListener(){
		mShareBtn.setOnClickListener(new ButtonClickListener());
		mBackBtn.setOnClickListener(new ButtonClickListener());
		mImageView.setOnClickListener(new ImageViewClickListener());
	}
	
	
	private final class ButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.screen_back_menu:
				finish();
				break;
			case R.id.screen_share_btn:
				// The share dialog is only built when the Weibo package is found; it points at the
				// file saveFile writes.
				if (checkBrowser("com.sina.weibo")) {
					OnekeyShare oks = new OnekeyShare();
					
					oks.setImagePath(SAVE_PATH+"ScreenShot.png");
					oks.setSilent(true);
					oks.setPlatform("SinaWeibo");
					
					// 显示一键分享  
					oks.show(getApplicationContext());
				} else {
					mTitleText.setText("请先安装新浪微博");
					// MESSAGE_HIDE_VIEW clears the hint three seconds later.
					handler.sendEmptyMessageDelayed(MESSAGE_HIDE_VIEW, 3000);
				}

				break;

			default:
				break;
			}
		}
		
	}
	
	private final class ImageViewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
		}
		
	}
	
	
	
	
	
	
	/**
	 * Created during activity construction on the main thread, so every message is handled there,
	 * whichever thread sends it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mCircleView.setMax(maxSize);
			// Messages without a "loadingSize" entry add 0, so only LOADING advances progress; for
			// example, with maxSize 30720, three 10240-byte chunks move it to 10240, 20480, then
			// 30720.
			nowSize += msg.getData().getInt("loadingSize");
			mCircleView.setProgress(nowSize);
			if (msg.what == LOADING) {
				mCircleView.setVisibility(View.VISIBLE);
				mTitleText.setText("正在保存到相册..." );
			}
			if (msg.what == END) {
				mCircleView.setVisibility(View.GONE);
				mTitleView.setVisibility(View.VISIBLE);
				mTitleText.setText("保存成功");
				// Hides the title image and clears the text one second after success.
				handler.sendEmptyMessageDelayed(MESSAGE_HIDE_VIEW, 1000);
				
				LetvLog.d("LHL","bitmap ="+bitmap);
				// END is posted inside getImage before its return value is stored in the field, so
				// bitmap can still be null here; the saved PNG is decoded instead.
				if (bitmap != null) {
					mImageView.setImageBitmap(bitmap);
				} else {
					Bitmap bmp = BitmapFactory.decodeFile(SAVE_PATH+"ScreenShot.png");
					mImageView.setImageBitmap(bmp);
				}
				mImageView.setBackgroundColor(Color.WHITE);
			}
			if (msg.what == MESSAGE_HIDE_VIEW) {
				mTitleView.setVisibility(View.GONE);
				mTitleText.setText("");
			}
			if(msg.what == MESSAGE_LOADING_FAILED) {
				mImageView.setBackgroundColor(Color.WHITE);
				mImageView.setImageResource(R.drawable.screenshot_fail);
			}
		}
		
		
	};
	
	
	private Runnable loadingImage  = new Runnable() {
		
		@Override
		public void run() {
			// Toast needs a Looper on the calling thread; after a failure toast loop() keeps this
			// worker thread alive until onDestroy quits it. A fetched picture ends it.
			Looper.prepare();
			mWorkerLooper = Looper.myLooper();
			try {
				bitmap      = getImage();
				if (bitmap == null) {
					Toast.makeText(getApplicationContext(), "获取图片失败", Toast.LENGTH_LONG).show();
					handler.sendEmptyMessage(MESSAGE_LOADING_FAILED);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "获取图片失败", Toast.LENGTH_LONG).show();
				handler.sendEmptyMessage(MESSAGE_LOADING_FAILED);
			}
			
			if (bitmap == null) {
				Looper.loop();
			}
			
		}
	};
	
	
	
	public Bitmap getImage() throws Exception{
	    String mIp = "";
	    String mPort = "4004";
	    // The IP stays empty unless the engine is in UPNP mode, where it is looked up from the
	    // controlled device's UDN.
	    if (Engine.getInstance().checkEgType(Engine.EngineType.UPNP_Instance)) {
            DeviceData dd =  Engine.getInstance().getCtrlDeviceData();
            mIp = UpnpSearchActivity.TvCtrlPointGetConnectedRemoteDeviceIp(dd.devUdn);
        }
	        
		// The device serves the screenshot on port 4004 at /ScreenShot.
		String url = "http://"+mIp+":"+mPort+"/ScreenShot";
		Bitmap bitmap = null;
		HttpGet  httpRequest = new HttpGet(url);

	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try{
			HttpClient  httpclient  = new DefaultHttpClient();
			HttpResponse httpResponse=httpclient.execute(httpRequest);


	        if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){

                HttpEntity result = httpResponse.getEntity();

	            InputStream inStream = result.getContent();

	            // The length is negative when the server does not send it, which leaves the
	            // circle's maximum negative.
	            maxSize = (int) result.getContentLength();

	            byte[] buffer = new byte[1024*10];
	            int len = -1;
	            // report each received chunk so the progress circle can advance
	            while ((len = inStream.read(buffer)) != -1) {
                    bos.write(buffer,0,len);
                    bos.flush();
                    
                    Message msg = new Message();
                    msg.what = LOADING;
                    
                    Bundle bundle = new Bundle();
                    bundle.putInt("loadingSize", len);
                    msg.setData(bundle);
                    
                    // With a 10 KiB buffer, a 102400-byte image needs at least 10 reads, so the
                    // sleeps alone add at least one second.
                    Thread.sleep(100);
                    handler.sendMessage(msg);
                    
                }
	            
	            
	            inStream.close();
	            bos.close();
            
                byte[] imgBytes = bos.toByteArray();

                bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                // If decoding fails nothing is saved, but END is still posted and null returned,
                // so the worker also posts the failure message.
                if (bitmap != null) {
                    saveFile(bitmap);
				}
                Message msg = new Message();
                msg.what = END;
                handler.sendMessage(msg);
                return bitmap;
			}
			
		}catch (ClientProtocolException e){
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	public  void saveFile(Bitmap bm) throws IOException {
		File dirFile=new File(SAVE_PATH);
		// mkdir creates only the last directory level.
		if(!dirFile.exists()){
			dirFile.mkdir();
		}
		File myCaptureFile = new File(SAVE_PATH+"ScreenShot.png");
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// PNG is lossless, so the quality argument has no effect; each call overwrites the same
		// file.
		bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
		bos.flush();
		bos.close();
	}
	
	
	/**
	 * Returns true when the package manager knows the package, including, through
	 * GET_UNINSTALLED_PACKAGES, one uninstalled with its data kept; null or empty names give
	 * false.
	 */
	public boolean checkBrowser(String packageName) {  
        if(packageName == null || "".equals(packageName))  
            return false;  
        try {  
            getPackageManager().getApplicationInfo(packageName,  
                    PackageManager.GET_UNINSTALLED_PACKAGES);  
            return true;  
        } catch (PackageManager.NameNotFoundException e) {  
            return false;  
        }  
    }
	
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends a worker thread parked in Looper.loop after a failed download.
		if (mWorkerLooper != null) {
			mWorkerLooper.quit();
		}
	}
	
}
