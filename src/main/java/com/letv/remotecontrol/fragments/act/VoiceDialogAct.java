/*
 * Runs one speech-input session in a title-less dialog activity and hands the recognized text back
 * to the caller. onCreate sets up a Yzsclient, builds the panel and starts talking at once. After
 * that, the client's callbacks drive the UI, mostly by forwarding to the VoiceControlView and by
 * switching the single action button between stopping and retrying. A non-empty result ends the
 * activity with that text, while an empty one keeps it open with a retry button.
 */
package com.letv.remotecontrol.fragments.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.remotecontrol.fragments.ListenerUtil;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.VoiceControlView;
import com.letv.gardario.Yzsclient;
import com.letv.gardario.Yzsclient.YzsListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceDialogAct extends Activity implements OnClickListener, YzsListener {

    public static final int TALK_REQUEST = 1010;
    /**
     * Result code sent back together with the recognized text; 0x41 is 65.
     */
    public static final int TALK_RESULT = 0x41;


    private Yzsclient yzsclient;
    private VoiceControlView vcv;
    private TextView titleBar;
    private Button overBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.voicepanel);


        // The client's lifecycle calls follow the activity's: onCreat, setListener and onStart
        // here, abort and onStop in onStop, and onDestory in onDestroy.
        yzsclient = new Yzsclient(this, null);
        yzsclient.onCreat();
        yzsclient.setListener(this);
        yzsclient.onStart();

        View view = findViewById(R.id.a_voicepanel);

        int width = getResources().getDimensionPixelSize(R.dimen.control_Reel);
        ViewGroup vg = (ViewGroup) view.findViewWithTag("flvoice");
        // Puts the sin_view layout first in the "flvoice" group, centered, as a square of
        // control_Reel pixels on each side.
        vg.addView(this.getLayoutInflater().inflate(R.layout.sin_view, null), 0, new FrameLayout.LayoutParams(width, width, Gravity.CENTER));

        vcv = (VoiceControlView) view.findViewById(R.id.voicepanel);
        titleBar = (TextView) view.findViewById(R.id.yzs_notice_title);
        overBtn = (Button) view.findViewById(R.id.yzs_over_btn);
        ListenerUtil.setListener((ViewGroup) view, this, -2);
        // Recording starts as soon as the dialog is built, without any user action.
        yzsclient.talk();

    }

    /**
     * Removes every whitespace character. The \s* branch also matches empty runs, which replaceAll
     * replaces with nothing, so " a b\n" becomes "ab" and null gives "".
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This runs on every stop, so a session still in progress is aborted whenever the dialog
        // leaves the screen.
        yzsclient.abort();
        yzsclient.onStop();
    }

    @Override
    protected void onDestroy() {
        yzsclient.onDestory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yzs_cancel_btn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onconnect() {
    }

    @Override
    public void onconnected(int code) {
        vcv.onconnected(code);
    }

    @Override
    public void ondisconnected() {
        vcv.ondisconnected();
    }

    @Override
    public void onTalkStart() {
        titleBar.setText(titleBar.getResources().getString(R.string.yzs_talk_notice));
        overBtn.setText(overBtn.getResources().getString(R.string.yzs_over_action));
        overBtn.setEnabled(true);
        overBtn.setClickable(true);
        // Each setOnClickListener call replaces the previous listener, so the same button stops
        // the session here and restarts it after an empty result.
        overBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                yzsclient.stopTalk();
            }
        });
        vcv.onTalkStart();
    }

    @Override
    public void onTalkResult(String result) {
        // TextUtils.isEmpty covers both null and "", so either one is treated as a failed
        // recognition.
        if (TextUtils.isEmpty(result)) {
            titleBar.setText(titleBar.getResources().getString(R.string.yzs_error_notice));
            overBtn.setText(overBtn.getResources().getString(R.string.yzs_retalk));
            overBtn.setClickable(true);
            overBtn.setEnabled(true);
            overBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    yzsclient.talk();
                }
            });

            View yzs_textnotice_panel = findViewById(R.id.yzs_textnotice_panel);
            ImageView view = (ImageView) yzs_textnotice_panel.findViewById(R.id.yzs_iconnotice);
            TextView voice_init_title = (TextView) yzs_textnotice_panel.findViewById(R.id.voice_init_title);
            yzs_textnotice_panel.setVisibility(View.VISIBLE);

            // The sine view and the loading indicator inside the VoiceControlView are hidden,
            // leaving the notice panel as the visible feedback.
            View sinView = vcv.findViewWithTag("MySinView");
            View loadingView = vcv.findViewById(R.id.voicepb);

            sinView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);

            voice_init_title.setText(getResources().getString(R.string.yzs_friendly_notice));
        } else {
            Intent intent = new Intent();
            // The caller reads the text from the "TALK_RESULT" extra, with TALK_RESULT (65) as the
            // result code.
            intent.putExtra("TALK_RESULT", result);
            setResult(TALK_RESULT, intent);
            finish();
        }
    }

    @Override
    public void onTalkError(int code) {
        vcv.onTalkError(code);
    }

    @Override
    public void onTalkStop() {
        titleBar.setText(titleBar.getResources().getString(R.string.yzs_waitresult));
        // The button stays disabled while the result is pending; it is enabled again by
        // onTalkStart or by an empty onTalkResult.
        overBtn.setEnabled(false);
        overBtn.setClickable(false);
        vcv.onTalkStop();
    }


    @Override
    public void onConnectFailed() {
    }

    @Override
    public void onVolumeUpdate(int volume) {
        vcv.onVolumeUpdate(volume);
    }

    @Override
    public void onTalkCancel() {
        vcv.onTalkCancel();

    }


}
