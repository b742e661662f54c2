/*
 * Activity that resolves a web page address into a direct video address with FLVCDTask, then opens
 * the video player. When parsing fails, it falls back to a web view or a toast. startFlvCDact
 * passes the page URL, name and format as extras. onCreate starts the task, whose onSuccess or
 * onError callback drives the rest. Both callbacks end in exit, which finishes the activity one
 * second later. isExit is set on back or destroy, and the callbacks and startPlayer check it so
 * nothing opens after the user leaves.
 */
package com.letv.remotecontrol.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.util.FLVCD.FLVCDTask;
import com.letv.remotecontrol.util.FLVCD.Response;
import com.letv.search.PlayByWebViewActivity;
import com.letv.smartControl.R;

/**
 * <p>
 * 用来处理网页播放切换播放的activity
 */
public class FlvCDActivity extends Activity implements FLVCDTask.RequestCallBack {
    /**
     * Message code used when an error carries no description.
     */
    private static final int ERROR =3; 
    private String mVideoList[];
    private TextView title;
    private String url = null;
    private String format = null;
    private String urlFromParse = null;
    private String name = null;
    private FLVCDTask mTask;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case ERROR:
                // With a page URL the web view opens; without one the user sees only a fixed
                // toast.
                if(urlWithHtml == null){
                    showToast();
                }else{
                    playByWebView();
                }
                
                exit();
                break;
            }
            
        };
    };
    private String urlWithHtml = null;
    private Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flv_cd);
        isExit = false;
        title =  (TextView) findViewById(R.id.title_text1);
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        urlWithHtml = b.getString("playurl");
        name = b.getString("name");
        if(name != null){
            title.setText(name);
        }
        // startFlvCDact always puts this key, so a null format it passes stays null. The value
        // high applies only to callers that leave the key out.
        if (b.containsKey("format")) {
            format = b.getString("format");
        } else {
            format = "high";
        }
        
        // Without a page URL no task runs, and the activity stays open showing only the title.
        if (urlWithHtml != null) {
            mTask = new FLVCDTask(urlWithHtml, format, this);
            mTask.execute((Void) null);
        } 
        
    }
    private void showToast(){
        Toast t = Toast.makeText(getApplicationContext(), "没有找到播放地址", 2);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
   
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isExit = true;
    }

    private void startParser() {
        mTask.execute((Void) null);
    }


    private void exit() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                 finish();
            }
        }, 1000);

    }

    private void startPlayer() {
        // Checked again because this runs a second after onSuccess, when the user may already have
        // left.
        if (!isExit) {
            VideoPlayerActivity.start(FlvCDActivity.this, urlFromParse, name,false,urlWithHtml,true);
            exit();
        }
    }

    public void onSuccess(Response response) {
        if (!isExit) {
            mVideoList = response.getVideoList();
            if (mVideoList != null) {
                if (mVideoList.length > 0) {
                    urlFromParse = mVideoList[0];
                }
            }

            // An empty list still schedules the player with urlFromParse null. A null list
            // schedules nothing and leaves the activity open.
            if (mVideoList != null) {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        startPlayer();
                    }
                }, 1000);
            }

        }
    }

    public void onError(com.letv.remotecontrol.util.FLVCD.Error error) {
        if (!isExit) {
            // An error with a description is handled here at once. One without a description goes
            // through the ERROR message, which shows a fixed toast instead.
            if (error != null && error.getDescription() != null) {
                if (urlWithHtml == null) {
                    Toast t = Toast.makeText(getApplicationContext(), error.getDescription(), 2);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }else{
                    playByWebView();
                }
                exit();
            } else {
                mHandler.sendEmptyMessage(ERROR);
            }
        }
    }
    public static void startFlvCDact(Context context,String playUrl,String name,String format){
        Intent intent = new Intent(context, FlvCDActivity.class);
        intent.putExtra("playurl", playUrl);
        intent.putExtra("name", name);
        intent.putExtra("format", format);
        context.startActivity(intent);
    }

   
    private void playByWebView(){
        Intent intent = new Intent(FlvCDActivity.this, PlayByWebViewActivity.class);
        intent.putExtra("url", urlWithHtml);
        startActivity(intent);
       
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isExit = true;
        if(mTask != null){
            // Passes true because isExit was just set. super.onBackPressed has already started
            // finishing the activity.
            mTask.cancel(isExit);
        }
        finish();
    }
}
