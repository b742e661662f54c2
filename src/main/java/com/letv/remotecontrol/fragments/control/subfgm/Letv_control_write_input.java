/*
 * Fragment for typing text on the phone and sending it to the controlled device. The send button
 * is enabled whenever the field holds any character, and a text watcher caps the text at TEXT_MAX
 * characters. A send is refused if the text is empty once all whitespace is stripped. With a
 * connected engine and a known device, the text goes out through ThreeScreenSendUtils, and the
 * fragment then runs its own cancel branch to hide the keyboard and finish the host activity;
 * otherwise it opens the device search screen. Voice input comes back through onActivityResult and
 * is inserted at the caret.
 */
package com.letv.remotecontrol.fragments.control.subfgm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.letv.remotecontrol.fragments.ListenerUtil;
import com.letv.remotecontrol.fragments.act.DeviceFind_Act;
import com.letv.remotecontrol.fragments.act.VoiceDialogAct;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Letv_control_write_input extends Fragment implements View.OnClickListener {
    private static final int TEXT_MAX = 200;
    public EditText input_et;
    private Button inputSend;
    /**
     * Host activity captured in onAttach; used for toasts, the input method service, intents and
     * finishing.
     */
    public Activity usAct;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        usAct = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.letv_input_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewGroup vg = (ViewGroup) getView();
        ListenerUtil.setListener(vg, this, -2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        input_et = (EditText) view.findViewById(R.id.input_et);
        inputSend = (Button) view.findViewById(R.id.inputSend);
        initInput_ET(input_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_cancel: {
                ((InputMethodManager) usAct.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        v.getApplicationWindowToken(), 0);
                usAct.finish();
                break;
            }
            case R.id.inputSend:
                // Whitespace-only text passes the send-button enable check but is refused here,
                // e.g. two spaces and a newline become "" after replaceBlank; the unstripped text
                // is what gets sent.
                if ("".equals(replaceBlank(input_et.getText().toString()))) {
                    ToastType.NO_FEATURE.show(usAct,getResources().getString(R.string.input_text_empty));
                    break;
                }
                if (Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED)
                        && Engine.getInstance().getCtrlDeviceData() != null) {
                    ThreeScreenSendUtils.sendSpeechData("input_text",
                            input_et.getText().toString(), Engine.getInstance().getCtrlDeviceData());
                    // A throwaway View carrying the input_cancel id reuses the cancel branch: hide
                    // the soft keyboard, then finish usAct.
                    View vw = new View(usAct);
                    vw.setId(R.id.input_cancel);
                    onClick(vw);
                } else {
                    // Not connected, or no controlled device recorded: the device search screen
                    // opens and the typed text stays in the field.
                    startActivity(new Intent(usAct, DeviceFind_Act.class));
                }
                break;
            case R.id.microphone_btn: {
                Intent intent = new Intent(usAct, VoiceDialogAct.class);
                // Request code 1010 must match the check in onActivityResult.
                startActivityForResult(intent, 1010);
                break;
            }
            default:
                break;
        }

    }

    /**
     * 给输入框添加监听 获取输入框内容变化
     */
    private void initInput_ET(final EditText input_et) {
        input_et.addTextChangedListener(new TextWatcher() {

            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables send for any non-empty text, including whitespace only; onClick catches
                // that case.
                if (inputSend != null) {
                    if (s != null && s.length() > 0) {
                        inputSend.setEnabled(true);
                    } else {
                        inputSend.setEnabled(false);
                    }
                }
            }

            public void afterTextChanged(Editable s) {
                selectionStart = input_et.getSelectionStart();
                selectionEnd = input_et.getSelectionEnd();

                // The edited text s is checked; on setText, temp is still the old text.
                if (s.length() > TEXT_MAX) {
                    ToastType.NO_FEATURE.show(usAct,getResources().getString(R.string.input_text_maxnote));
                    // Deletes the characters past TEXT_MAX just before the cursor, or from the
                    // start of the text when the cursor is too close to it.
                    int excess = s.length() - TEXT_MAX;
                    // Example: 205 characters with the cursor at the end (205) gives excess 5 and
                    // from 200, so characters 200 to 204 go; a 5-character paste at the start
                    // leaves the cursor at 5, from becomes 0 and those first 5 characters are
                    // removed.
                    int from = Math.max(0, selectionStart - excess);
                    s.delete(from, from + excess);
                    int tempSelection = from;
                    // setText re-enters this watcher with exactly TEXT_MAX characters, so the trim
                    // does not repeat; it also moves the caret, which setSelection then puts back
                    // at the cut point.
                    input_et.setText(s);
                    input_et.setSelection(tempSelection);
                }
            }
        });
        input_et.setCursorVisible(true);
        input_et.setFocusable(true);
        // Fixes the field's height at five lines of text.
        input_et.setLines(5);
        input_et.setClickable(true);
    }

    // 去掉空格tab 换行
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* removes every run of whitespace, so " a b" followed by a newline becomes "ab"; a
            // null input yields the empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 65 for the 1010 request is used; the text under TALK_RESULT is
        // inserted at the caret rather than replacing what was typed.
        if (requestCode == 1010 && resultCode == 65) {
            EditText input_et = (EditText) getView().findViewById(R.id.input_et);
            input_et.getEditableText().insert(input_et.getSelectionStart(),
                    data.getStringExtra("TALK_RESULT"));
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
