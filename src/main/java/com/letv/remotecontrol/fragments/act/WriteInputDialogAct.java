/*
 * Mirrors a remote text field in a full-width dialog pinned to the bottom of the screen. Updates
 * arrive as JSON in a "data" string extra: first from the launch intent, then from broadcasts with
 * action com.letv.samescreen.input.get. Both paths go through parseJson into the hosted
 * Letv_control_write_input fragment's input_et. An "exit" command hides the soft keyboard and
 * closes the activity.
 */
package com.letv.remotecontrol.fragments.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.letv.DlnaMrcp.RefreshDeviceCallback;
import com.letv.remotecontrol.fragments.control.subfgm.Letv_control_write_input;
import com.letv.smartControl.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteInputDialogAct extends FragmentActivity {
    Letv_control_write_input inputview;
    MyBroadcaseReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.writeinput);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        inputview = new Letv_control_write_input();
        // parseJson writes into inputview.input_et, so the fragment added here must have created
        // its view before the first data is applied in onResume.
        transaction.add(R.id.writeinput_stub, inputview).commit();
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window spans the full screen width.
        wlp.width = -1;
        wlp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wlp);

        receiver = new MyBroadcaseReceiver();
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.samescreen.input.get");
        // The receiver is registered on every resume and unregistered on every pause, so
        // broadcasts only update the text while the activity is in the foreground.
        registerReceiver(receiver, filter);
        // The launch intent's data is applied on the first resume only, so later resumes keep
        // whatever the user typed in between.
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            getIntent().removeExtra("data");
            parseJson(data);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // RefreshDeviceCallback.isOpen is reset only on destroy, not when the activity is merely
        // paused or stopped.
        RefreshDeviceCallback.isOpen = false;
        super.onDestroy();
    }

    private void parseJson(String data) {
        JSONObject obj;
        try {
            obj = new JSONObject(data);
            // getString throws JSONException when "command" is missing, which lands in the catch
            // and clears the field.
            String command = obj.getString("command");
            if (command.equals("exit")) {//如果是要隐藏输入法
                InputMethodManager  mInputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMgr.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                finish();
            } else {
                String content = obj.getString("message");
                int selectionStart = obj.getInt("selectionStart");
                int selectionEnd = obj.getInt("selectionEnd");
                inputview.input_et.setText(content);
                int length = inputview.input_et.getText().length();
                // Both ends are clamped into 0..length because setSelection rejects positions
                // outside the text. For example, message "hello" with selectionStart 7 and
                // selectionEnd -1 becomes 5 and 0.
                selectionStart = Math.max(0, Math.min(selectionStart, length));
                selectionEnd = Math.max(0, Math.min(selectionEnd, length));
                inputview.input_et.setSelection(selectionStart, selectionEnd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed message, or one missing message, selectionStart or selectionEnd, empties
            // the field instead of leaving the older text.
            inputview.input_et.setText("");
        }
    }

    class MyBroadcaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            if (data != null) {
                parseJson(data);
            }
        }
    }
}
