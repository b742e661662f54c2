/*
 * Runs a remote control screen for a connected device, switching one content frame between key,
 * mouse, input, push and more pages. Each show method clears contentLayout, inflates its page,
 * rebinds views and listeners, and sets the static remoteMode, lastMode and inputState that later
 * clicks and touches read. Button presses become numbered messages posted to controlHandler, which
 * runs on its own HandlerThread. Mouse drags go out through sendMouseMove, and typed text goes out
 * through ThreeScreenSendUtils. The lifecycle methods start, pause, stop and release dmrConnector,
 * and when Engine holds no control device the key, mouse and input pages open UpnpSearchActivity
 * and finish instead.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.daldenia.music.MediaFileActivity;

import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;
import com.letv.appstore.AppStoreActivity;
import com.letv.remotecontrol.widget.WebBrowser;
import com.letv.search.TopRecommendActivity;
import com.letv.smartControl.AppSettings;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.AppDialog;
import com.letv.smartControl.tools.DialogBuilder;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.KeyboardUtils;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.Rotate3dAnimation;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * The activity is itself the click, long-click, touch, gesture and recognizer listener for its
 * views. Several of the ControlListener and gesture callbacks below are left empty.
 */
public class ControlActivity extends Activity implements ControlListener,
        GestureDetector.OnGestureListener, OnClickListener, OnLongClickListener, OnTouchListener,
        RecognizerDialogListener {
    /**
     * possible values are 0,1,2,3,4, 0->input,1->remote, 2->mouse, 3->push, 4->more
     */
    public static int remoteMode = 1;
    /**
     * possible value are 0,1, 0->key screen, 1->mouse screen.
     */
    public static int lastMode = 0;
    /**
     * This is static like remoteMode, so the value outlives one activity instance. The send case
     * in onClick sets it to 1 just before performClick so that toggleInputMode takes its leaving
     * branch.
     */
    public static int inputState = 0; // possible values are 0 - not in input
    // state, 1 - in input state
    public static Button keyButton;
    /**
     * keyButton, mouseButton and inputButton are static but are reassigned on every bindViews
     * call, so they hold the views of the activity that bound them last.
     */
    public static Button mouseButton;
    public static Button inputButton;
    Button pushButton;
    Button otherButton;
    TextView titleText;
    TextView keyLabel;
    TextView mouseLabel;
    TextView pushLabel;
    TextView otherLabel;
    LinearLayout keyLayout;
    LinearLayout mouseLayout;
    LinearLayout pushLayout;
    LinearLayout otherLayout;
    FrameLayout contentLayout;
    ViewGroup rotateContainer;
    View normalView;
    View numberLayout;

    // InputView
    EditText inputEditText;
    EditText inputField = null;

    /**
     * Shown only while the input page is up. It is disabled each time that page is entered.
     */
    private Button sendButton;
    /**
     * Copied from the "upnp_device" intent extra in onCreate. Only the value 1 makes onCreate look
     * up remoteIp.
     */
    private int upnpDeviceFlag = 0;
    /**
     * Set to 1 in onCreate when Engine has no control device data. The key, mouse and input pages
     * then hand off to openUpnpSearch instead of inflating.
     */
    private int noDeviceFlag = 0;
    /**
     * Bound only when remoteMode is 2. sendMouseMove reads its width and height to clamp deltas,
     * so it must be bound before a drag is sent.
     */
    ControlView mouseView;
    ImageButton wheelButton;

    // KeyView
    ImageButton upButton;
    ImageButton downButton;
    ImageButton rightButton;
    ImageButton leftButton;
    ImageButton okButton;
    ImageView homeButton;
    ImageView voiceButton;
    ImageView menuButton;
    ImageView backButton;
    ImageView settingButton;
    LinearLayout leftArrowLayout;
    LinearLayout rightArrowLayout;
    LinearLayout downArrowLayout;
    LinearLayout upArrowLayout;

    // PushView
    RelativeLayout pushLocalLayout;
    RelativeLayout pushWebLayout;
    RelativeLayout pushHotLayout;
    RelativeLayout pushAppLayout;
    ImageButton localResButton;
    ImageButton web_pushButton;
    ImageButton hot_pushButton;
    ImageButton app_pushButton;

    /**
     * Owns the looper that controlHandler runs on, so key and mouse messages are handled off the
     * UI thread. onDestroy quits it.
     */
    private HandlerThread handlerThread = null;
    /**
     * Receives the numeric command codes posted by onClick, onTap, handleTouchEvent and
     * cancelRepeat.
     */
    ControlHandler controlHandler = null;
    Handler handler = new Handler();

    private static final String className = ControlActivity.class.getName();

    // for motion
    GestureDetector gestureDetector;

    // for long click
    private KeyRepeatTask repeatTask = null;
    /**
     * Replaced by a fresh Timer on each supported long click and set to null by cancelRepeat.
     * onLongClick creates the timer it needs, so null here is the normal idle state after a
     * release.
     */
    private Timer repeatTimer = new Timer(true);
    /**
     * Set on every long click and cleared by the next onClick. This lets the click that follows a
     * long press be swallowed instead of sending the key once more.
     */
    private boolean longPressed = false;
    /**
     * Created in onCreate with remoteIp. It is started in onStart, paused in onPause and on the
     * back key, stopped in onStop and released in onDestroy.
     */
    com.letv.voice.DmrConnector dmrConnector = null;

    /**
     * Registered for connectivity changes at the end of onCreate and unregistered in onDestroy,
     * which then nulls the field.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Static flag read by showOtherView and onResume to show or hide the update badge on the more
     * page.
     */
    public static boolean updateFlag = true;
    /**
     * Stays empty unless upnpDeviceFlag is 1 and a device id is known. It is passed to
     * dmrConnector on creation and again on every onStart.
     */
    String remoteIp = "";
    /**
     * Filled once at the end of onCreate by getLocalIp. It is an empty string when no matching
     * address was found.
     */
    String localIp = "";
    private int unusedIndex = -1;
    private String unusedText = "";
    boolean unusedFlag = false;

    /**
     * Decides which face of the key page is visible each time showKeyView rebuilds it: the number
     * pad when true, otherwise the normal arrow view.
     */
    boolean numberPadTurned = false;
    private boolean unusedState2 = false;
    /**
     * Same role as numberPadTurned, but read by showMouseView. This keeps the mouse page's face
     * separate from the key page's face.
     */
    boolean mouseNumberPadTurned = false;

    /**
     * Divides by screen density, rounds by adding 0.5 before the int cast, then takes the absolute
     * value. At density 2.0, px 101 gives 50.5 + 0.5 = 51. A px of -101 gives -50.5 + 0.5 = -50,
     * which is returned as 50.
     */
    private int pxToDp(float px) {
        final float scale = getResources().getDisplayMetrics().density;
        return Math.abs((int) (px / scale + 0.5f));
    }

    /**
     * Rotates rotateContainer about its own centre, for example (360, 500) for a 720 by 1000
     * container. If it has not been laid out yet, both sizes are 0 and the pivot is the corner.
     */
    private void rotateView(float start, float end) {
        final float centerX = rotateContainer.getWidth() / 2.0f;
        final float centerY = rotateContainer.getHeight() / 2.0f;
        final float depth = -45;
        final boolean reverse = true;
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY,
                depth, reverse);
        rotation.setDuration(250);
        // Fill-after keeps the container at the end angle once the 250 ms run finishes. The
        // attached RotateListener receives the animation callbacks.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new RotateListener(this));
        rotateContainer.startAnimation(rotation);
    }

    /**
     * The child must be the inflated control_layout, because both key_mouse_layout and numb_layout
     * are looked up inside it. If numb_layout is absent, numberLayout is null and the next lookups
     * throw.
     */
    private void bindNumberPad(View child) {
        rotateContainer = (ViewGroup) child;
        normalView = rotateContainer.findViewById(R.id.key_mouse_layout);
        numberLayout = rotateContainer.findViewById(R.id.numb_layout);

        View control_add_channel = numberLayout.findViewById(R.id.control_channel_up);
        View control_dec_channel = numberLayout.findViewById(R.id.control_channel_down);
        View control_add_vol = numberLayout.findViewById(R.id.control_vol_add);
        View control_dec_vol = numberLayout.findViewById(R.id.control_vol_decrease);

        control_add_channel.setOnLongClickListener(this);
        control_dec_channel.setOnLongClickListener(this);
        control_add_vol.setOnLongClickListener(this);
        control_dec_vol.setOnLongClickListener(this);

        // One listener instance is shared by all four channel and volume keys.
        OnTouchListener l = new NumberPadTouchListener(this);
        control_add_channel.setOnTouchListener(l);
        control_dec_channel.setOnTouchListener(l);
        control_add_vol.setOnTouchListener(l);
        control_dec_vol.setOnTouchListener(l);
    }

    /**
     * Looks views up through the activity, so it only finds views already attached to the window.
     * The show methods therefore call it after adding the new page to contentLayout.
     */
    private void bindViews() {
        // Only the current mode's views are looked up. Mode 1 fills the arrow and OK buttons and
        // mode 2 fills the mouse pad and wheel; fields for the other mode keep their old values.
        if (remoteMode == 1) {
            upButton = (ImageButton) findViewById(R.id.iv_up);
            downButton = (ImageButton) findViewById(R.id.iv_down);
            rightButton = (ImageButton) findViewById(R.id.iv_right);
            leftButton = (ImageButton) findViewById(R.id.iv_left);
            okButton = (ImageButton) findViewById(R.id.iv_ok);
        } else if (remoteMode == 2) {
            mouseView = (ControlView) findViewById(R.id.imageButton_mouse);
            wheelButton = (ImageButton) findViewById(R.id.wheel);
        }

        homeButton = (ImageView) findViewById(R.id.home_btn);
        voiceButton = (ImageView) findViewById(R.id.voice);
        // voiceButton gets its touch listener here rather than in setListeners, so it is rebound
        // on every bindViews call.
        voiceButton.setOnTouchListener(buttonTouchListener);

        menuButton = (ImageView) findViewById(R.id.menu_btn);
        backButton = (ImageView) findViewById(R.id.back_btn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);

        titleText = (TextView) findViewById(R.id.pc_title);
        keyButton = (Button) findViewById(R.id.button_key);
        mouseButton = (Button) findViewById(R.id.button_mouse);
        inputButton = (Button) findViewById(R.id.pc_button_input);
        sendButton = (Button) findViewById(R.id.inputSend);
        pushButton = (Button) findViewById(R.id.button_push);
        otherButton = (Button) findViewById(R.id.button_other);

        keyLabel = (TextView) findViewById(R.id.button_key_tv);
        mouseLabel = (TextView) findViewById(R.id.button_mouse_tv);
        pushLabel = (TextView) findViewById(R.id.button_push_tv);
        otherLabel = (TextView) findViewById(R.id.button_other_tv);

        keyLayout = (LinearLayout) findViewById(R.id.button_key_ll);
        mouseLayout = (LinearLayout) findViewById(R.id.button_mouse_ll);
        pushLayout = (LinearLayout) findViewById(R.id.button_push_ll);
        otherLayout = (LinearLayout) findViewById(R.id.button_other_ll);

        leftArrowLayout = (LinearLayout) findViewById(R.id.key_ll_left);
        rightArrowLayout = (LinearLayout) findViewById(R.id.key_ll_right);
        downArrowLayout = (LinearLayout) findViewById(R.id.key_ll_down);
        upArrowLayout = (LinearLayout) findViewById(R.id.key_ll_up);

        contentLayout = (FrameLayout) findViewById(R.id.center_layout);
    }

    /**
     * Must run after bindViews for the same remoteMode, because the mode 1 and mode 2 branches use
     * the buttons that bindViews just filled.
     */
    private void setListeners() {
        if (remoteMode == 1) {
            upButton.setOnClickListener(this);
            downButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            okButton.setOnClickListener(this);

            // The OK button has no long-click listener, so only the four arrows can start a key
            // repeat.
            upButton.setOnLongClickListener(this);
            downButton.setOnLongClickListener(this);
            rightButton.setOnLongClickListener(this);
            leftButton.setOnLongClickListener(this);

            upButton.setOnTouchListener(new NumberPadTouchListener(this));
            downButton.setOnTouchListener(new NumberPadTouchListener(this));
            rightButton.setOnTouchListener(new NumberPadTouchListener(this));
            leftButton.setOnTouchListener(new NumberPadTouchListener(this));

            upButton.setOnTouchListener(this);
            downButton.setOnTouchListener(this);
            rightButton.setOnTouchListener(this);
            leftButton.setOnTouchListener(this);
        } else if (remoteMode == 2) {
            // The mouse pad reports through MouseTouchListener, and also through this activity as
            // its ControlListener, for example onTap.
            mouseView.setOnTouchListener(new MouseTouchListener(this));
            mouseView.setListener(this);
            wheelButton.setOnTouchListener(new WheelTouchListener(this));
        }

        keyButton.setOnClickListener(this);
        mouseButton.setOnClickListener(this);
        inputButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        pushButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        keyLayout.setOnClickListener(this);
        mouseLayout.setOnClickListener(this);
        pushLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

        homeButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        homeButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        settingButton.setOnTouchListener(this);
    }

    /**
     * Uses the activity as the OnGestureListener. Its onDown, onFling and onScroll return false
     * and the other gesture callbacks do nothing. Double taps go to DoubleTapListener.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this);
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
    }

    /**
     * Created when the instance is built, before onCreate, so it exists by the time bindViews
     * assigns it to voiceButton.
     */
    private OnTouchListener buttonTouchListener = new ImageTouchListener(this);

    // KeyView
    @SuppressWarnings("deprecation")
    private void showKeyView() {
        // Closing the keyboard first also resets inputState to 0, so a later input button press
        // enters input mode rather than leaving it.
        hideInputMethod();
        lastMode = 0;
        remoteMode = 1;
        titleText.setText("遥控器");
        inputButton.setVisibility(View.VISIBLE);
        inputButton.setBackgroundResource(R.drawable.control_input_button_x);
        inputButton.setText("输入");
        sendButton.setVisibility(View.GONE);
        keyButton.setBackgroundResource(R.drawable.control_remote_control_icon_on);
        mouseButton.setBackgroundResource(R.drawable.control_mouse_icon);
        pushButton.setBackgroundResource(R.drawable.media_push_icon);
        otherButton.setBackgroundResource(R.drawable.control_more_icon);
        keyLabel.setTextColor(Color.parseColor("#008aff"));
        mouseLabel.setTextColor(Color.parseColor("#f2f3f3"));
        pushLabel.setTextColor(Color.parseColor("#f2f3f3"));
        otherLabel.setTextColor(Color.parseColor("#f2f3f3"));
        contentLayout.removeAllViews();
        // Without a control device the key page is never built; the screen is replaced by the
        // device search activity and this one finishes.
        if (noDeviceFlag == 1) {
            openUpnpSearch();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            View child = inflater.inflate(R.layout.control_layout, null);
            // bindNumberPad runs on the detached child because it searches inside it.
            // contentLayout.addView must still happen before bindViews, which searches the window.
            bindNumberPad(child);
            contentLayout.addView(child);
            FrameLayout containerLayout = (FrameLayout) contentLayout
                    .findViewById(R.id.key_mouse_layout);
            // The container's default content is cleared so that only the key layout and the
            // sin_view overlay sit inside it.
            containerLayout.removeAllViews();
            View keyView = inflater.inflate(R.layout.control_key_layout, null);
            containerLayout.addView(keyView);
            inflater.inflate(R.layout.sin_view, containerLayout);
            // bindViews, setListeners and initGestureDetector are rerun because the views from the
            // previous page were removed along with their listeners.
            bindViews();
            setListeners();
            initGestureDetector();

            View turnArroud = child.findViewById(R.id.control_turn_arroud);
            turnArroud.setVisibility(View.VISIBLE);
            // The turned flag picks which face is shown after the rebuild, so the page reopens on
            // the face it was last left on.
            if (numberPadTurned) {
                numberLayout.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
            } else {
                numberLayout.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * finish closes this activity, so the control screen does not stay in the back stack behind
     * the search screen.
     */
    private void openUpnpSearch() {
        Intent i = new Intent(this, UpnpSearchActivity.class);
        startActivity(i);
        finish();
    }

    // InputView
    private void toggleInputMode() {
        // Toggles on inputState. When it is 0, the input page replaces the current content and the
        // soft keyboard is forced open. When it is 1, the page for the unchanged remoteMode is
        // rebuilt, so leaving input returns to the tab it was entered from.
        inputButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        if (inputState == 0) {
            inputState = 1;
            inputButton.setText("取消");
            sendButton.setEnabled(false);
            titleText.setText("输入");
            keyButton.setBackgroundResource(R.drawable.control_remote_control_icon);
            mouseButton.setBackgroundResource(R.drawable.control_mouse_icon);
            pushButton.setBackgroundResource(R.drawable.media_push_icon);
            otherButton.setBackgroundResource(R.drawable.control_more_icon);
            keyLabel.setTextColor(Color.parseColor("#f2f3f3"));
            mouseLabel.setTextColor(Color.parseColor("#f2f3f3"));
            pushLabel.setTextColor(Color.parseColor("#f2f3f3"));
            otherLabel.setTextColor(Color.parseColor("#f2f3f3"));
            // remoteMode is not changed on entering input, which is what lets the leaving branch
            // restore the previous page.
            contentLayout.removeAllViews();
            if (noDeviceFlag == 1) {
                openUpnpSearch();
            } else {
                LayoutInflater inflater = LayoutInflater.from(this);
                View child = inflater.inflate(R.layout.control_input_layout, null);
                contentLayout.addView(child);
                inputEditText = (EditText) contentLayout.findViewById(R.id.editText);
                // Focus must be on the field before showSoftInput, or the forced keyboard has
                // nothing to attach to.
                inputEditText.requestFocus();
                InputMethodManager mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            }
        } else {
            // Push and more pages are restored through performClick, which runs onClick and its
            // showPushView or showOtherView case. Key and mouse pages are rebuilt directly.
            inputButton.setText("输入");
            inputState = 0;
            if (remoteMode == 2) {
                showMouseView();
            } else if (remoteMode == 3) {
                pushButton.performClick();
            } else if (remoteMode == 4) {
                otherButton.performClick();
            } else if (remoteMode == 1) {
                showKeyView();
            }
        }
    }

    /**
     * Leaves input state, and closes the keyboard when an input field is showing. Afterward
     * inputEditText is null, so the send case in onClick needs the input page to still be up.
     */
    private void hideInputMethod() {
        inputState = 0;
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputEditText != null) {
            mInputManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            inputEditText = null;
        }
    }

    // OtherView
    @SuppressWarnings("deprecation")
    private void showOtherView() {
        // Rebuilds the more page: the vibrate switch, the update entry with its badge, help,
        // about, and an exit button. The input button is hidden on this page.
        hideInputMethod();
        remoteMode = 4;
        titleText.setText("更多");
        inputButton.setVisibility(View.INVISIBLE);
        sendButton.setVisibility(View.GONE);
        keyButton.setBackgroundResource(R.drawable.control_remote_control_icon);
        mouseButton.setBackgroundResource(R.drawable.control_mouse_icon);
        pushButton.setBackgroundResource(R.drawable.media_push_icon);
        otherButton.setBackgroundResource(R.drawable.control_more_icon_on);
        keyLabel.setTextColor(Color.parseColor("#f2f3f3"));
        mouseLabel.setTextColor(Color.parseColor("#f2f3f3"));
        pushLabel.setTextColor(Color.parseColor("#f2f3f3"));
        otherLabel.setTextColor(Color.parseColor("#008aff"));
        contentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        View child = inflater.inflate(R.layout.control_other_layout, null);
        contentLayout.addView(child);

        View vibrateFrame = contentLayout.findViewById(R.id.vibrate_frame);
        ImageButton toggleVibrate = (ImageButton) contentLayout.findViewById(R.id.vibrate_button);
        // The switch image mirrors AppSettings.vibrateEnabled, which onCreate loads from the
        // stored shake preference.
        if (AppSettings.vibrateEnabled) {
            toggleVibrate.setImageResource(R.drawable.control_on);
        } else {
            toggleVibrate.setImageResource(R.drawable.control_off);
        }
        // The listener receives the switch image, so it can change the picture when the setting
        // flips.
        vibrateFrame.setOnClickListener(new VibrateClickListener(this, toggleVibrate));

        View updateFrame = contentLayout.findViewById(R.id.update_frame);
        updateFrame.setOnClickListener(new UpdateClickListener(this, updateFrame));
        View updateSup = contentLayout.findViewById(R.id.image_update_sup);
        // The badge follows the static updateFlag. onResume repeats this check, so a change made
        // while the page was in the background shows on return.
        if (updateFlag) {
            updateSup.setVisibility(View.VISIBLE);
        } else {
            updateSup.setVisibility(View.INVISIBLE);
        }

        View useHelp = contentLayout.findViewById(R.id.help_frame);
        useHelp.setOnClickListener(new HelpClickListener(this));

        View aboutUs = contentLayout.findViewById(R.id.about_frame);
        aboutUs.setOnClickListener(new AboutClickListener(this));

        Button viExitBtn = (Button) contentLayout.findViewById(R.id.user_exit_btn);
        // Without a upnp device flag the button is relabelled and exits the program. Otherwise it
        // keeps the layout's own label and logs out.
        if (!Engine.getInstance().isUpnpDeviceFlag()) {
            viExitBtn.setText("退出程序");
            viExitBtn.setOnClickListener(new ExitClickListener(this));
        } else {
            viExitBtn.setOnClickListener(new LogoutClickListener(this));
        }
    }

    // PushView
    @SuppressWarnings("deprecation")
    private void showPushView() {
        // Rebuilds the push page with its local, web, hot and app tiles. Every tile and tile
        // button gets this activity as its touch listener, so onTouch switches its background.
        titleText.setText("推送");
        remoteMode = 3;
        hideInputMethod();
        inputButton.setVisibility(View.INVISIBLE);
        sendButton.setVisibility(View.GONE);
        keyButton.setBackgroundResource(R.drawable.control_remote_control_icon);
        mouseButton.setBackgroundResource(R.drawable.control_mouse_icon);
        pushButton.setBackgroundResource(R.drawable.media_push_icon_on);
        otherButton.setBackgroundResource(R.drawable.control_more_icon);
        keyLabel.setTextColor(Color.parseColor("#f2f3f3"));
        mouseLabel.setTextColor(Color.parseColor("#f2f3f3"));
        pushLabel.setTextColor(Color.parseColor("#008aff"));
        otherLabel.setTextColor(Color.parseColor("#f2f3f3"));
        contentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        View child = inflater.inflate(R.layout.control_push_layout, null);
        contentLayout.addView(child);

        localResButton = (ImageButton) contentLayout.findViewById(R.id.local_resources);
        web_pushButton = (ImageButton) contentLayout.findViewById(R.id.web_resources);
        hot_pushButton = (ImageButton) contentLayout.findViewById(R.id.hot_resources);
        app_pushButton = (ImageButton) contentLayout.findViewById(R.id.app_resources);
        pushLocalLayout = (RelativeLayout) contentLayout.findViewById(R.id.push_local);
        pushWebLayout = (RelativeLayout) contentLayout.findViewById(R.id.push_web);
        pushHotLayout = (RelativeLayout) contentLayout.findViewById(R.id.push_hot);
        pushAppLayout = (RelativeLayout) contentLayout.findViewById(R.id.push_app);

        // pushLocalLayout and pushWebLayout keep this activity as their click listener, so their
        // taps reach the push_local and push_web cases in onClick.
        pushLocalLayout.setOnTouchListener(this);
        pushLocalLayout.setOnClickListener(this);
        pushWebLayout.setOnTouchListener(this);
        pushWebLayout.setOnClickListener(this);
        pushHotLayout.setOnTouchListener(this);
        pushHotLayout.setOnClickListener(this);
        pushAppLayout.setOnTouchListener(this);
        pushAppLayout.setOnClickListener(this);

        localResButton.setOnTouchListener(this);
        web_pushButton.setOnTouchListener(this);
        hot_pushButton.setOnTouchListener(this);
        app_pushButton.setOnTouchListener(this);

        // Each of these calls replaces any click listener set earlier on the same view, because a
        // view holds only one.
        localResButton.setOnClickListener(new LocalResClickListener(this));
        web_pushButton.setOnClickListener(new WebResClickListener(this));
        pushHotLayout.setOnClickListener(new HotResClickListener(this));
        hot_pushButton.setOnClickListener(new AppResClickListener(this));
        app_pushButton.setOnClickListener(new AppResClickListener2(this));
        pushAppLayout.setOnClickListener(new AppStoreClickListener(this));
    }

    /**
     * open local media
     */
    final void openLocalMedia() {

        // Passes the most recent device uuid and volume from preferences to the media browser as
        // extras. Either may be null, and it is then logged nowhere and passed as a null extra.
        String uuid = com.letv.smartControl.tools.PreferencesUtil.getUserLatestUpnpDeviceUuid();
        if (uuid != null) {
            Log.i("smart", "uuid:" + uuid);
        }

        String volume = com.letv.smartControl.tools.PreferencesUtil.getUserLatestUpnpDeviceVolume();
        if (volume != null) {
            Log.i("smart", "volume:" + volume);
        }

        Intent intent = new Intent(this, MediaFileActivity.class);
        intent.putExtra("dmrDeviceUuid", uuid);
        intent.putExtra("dmrDeviceVolume", volume);
        startActivity(intent);
    }

    /**
     * recommend push
     */
    final void openTopRecommend() {
        // Only the device uuid is passed, under the extra key "uuid". MediaFileActivity and
        // WebBrowser use "dmrDeviceUuid" instead.
        String uuid = com.letv.smartControl.tools.PreferencesUtil.getUserLatestUpnpDeviceUuid();
        if (uuid != null) {
            Log.i("smart", "uuid:" + uuid);
        }
        Intent intent = new Intent(this, TopRecommendActivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    /**
     * App Store
     */
    final void openAppStore() {
        // The app store receives the same "uuid" extra key as the recommendation screen.
        String uuid = com.letv.smartControl.tools.PreferencesUtil.getUserLatestUpnpDeviceUuid();
        if (uuid != null) {
            Log.i("smart", "uuid:" + uuid);
        }

        Intent intent = new Intent(this, AppStoreActivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    /**
     * Browser
     */
    final void openBrowser() {
        // Same two extras as openLocalMedia, read straight from preferences without logging.
        Intent intent = new Intent(this, WebBrowser.class);
        intent.putExtra("dmrDeviceUuid", com.letv.smartControl.tools.PreferencesUtil.getUserLatestUpnpDeviceUuid());
        intent.putExtra("dmrDeviceVolume", com.letv.smartControl.tools.PreferencesUtil.getUserLatestUpnpDeviceVolume());
        startActivity(intent);
    }

    // MouseView
    @SuppressWarnings("deprecation")
    private void showMouseView() {
        // bindViews and setListeners below pick the mouse views only if remoteMode is already 2.
        // The callers in onClick and toggleInputMode set it before calling, so the assignment at
        // the end only confirms it.
        hideInputMethod();
        lastMode = 1;
        titleText.setText("鼠标");
        inputButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        inputButton.setBackgroundResource(R.drawable.control_input_button_x);
        inputButton.setText("输入");
        keyButton.setBackgroundResource(R.drawable.control_remote_control_icon);
        mouseButton.setBackgroundResource(R.drawable.control_mouse_icon_on);
        pushButton.setBackgroundResource(R.drawable.media_push_icon);
        otherButton.setBackgroundResource(R.drawable.control_more_icon);
        keyLabel.setTextColor(Color.parseColor("#f2f3f3"));
        mouseLabel.setTextColor(Color.parseColor("#008aff"));
        pushLabel.setTextColor(Color.parseColor("#f2f3f3"));
        otherLabel.setTextColor(Color.parseColor("#f2f3f3"));
        contentLayout.removeAllViews();

        if (noDeviceFlag == 1) {
            openUpnpSearch();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);

            View child = inflater.inflate(R.layout.control_layout, null);
            bindNumberPad(child);
            contentLayout.addView(child);
            FrameLayout containerLayout = (FrameLayout) contentLayout
                    .findViewById(R.id.key_mouse_layout);
            containerLayout.removeAllViews();
            View mouseView = inflater.inflate(R.layout.control_pc_mouse_layout, null);
            containerLayout.addView(mouseView);
            inflater.inflate(R.layout.sin_view, containerLayout);
            bindViews();
            setListeners();
            initGestureDetector();
            View turnArroud = child.findViewById(R.id.control_turn_arroud);
            // The flip control is hidden on the mouse page. Which face shows is decided only by
            // the stored mouseNumberPadTurned flag.
            turnArroud.setVisibility(View.GONE);
            if (mouseNumberPadTurned) {
                numberLayout.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
            } else {
                numberLayout.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
            }
            // Set only on the path that builds the page. When the device search opens instead,
            // remoteMode keeps whatever the caller gave it.
            remoteMode = 2;
        }

    }

    // for motion
    float startX, startY, curX, curY; // x,y position of touch down and of the current touch

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is made transparent before the layout is set.
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.control_control);
        // For a upnp device with a known id, the device's search state is set with both flags
        // false before anything else starts.
        if (Engine.getInstance().getCtrlDeviceData() != null) {
            if (Engine.getInstance().isUpnpDeviceFlag()) {
                if (Engine.getInstance().getCtrlDeviceData().deviceId != null) {
                    UpnpSearchActivity.TvUpnpSetDeviceSearchState(
                            Engine.getInstance().getCtrlDeviceData().deviceId, false, false);
                }
            }
        }
        // The looper thread is named "ControlActivity$ControlHandler", so it can be picked out in
        // thread dumps. controlHandler is bound to that looper and not to the main thread.
        handlerThread = new HandlerThread(new StringBuilder(ControlActivity.class.getSimpleName()).append("$ControlHandler").toString());
        handlerThread.start();
        controlHandler = new ControlHandler(this, handlerThread.getLooper());
        Engine.getInstance().setAct(this);
        // Checked once here. A device that appears later does not clear noDeviceFlag during this
        // instance's life.
        if (Engine.getInstance().getCtrlDeviceData() == null) {
            noDeviceFlag = 1;
        }
        Intent i = getIntent();
        if (i.hasExtra("upnp_device")) {
            upnpDeviceFlag = i.getIntExtra("upnp_device", 0);
        }
        // The "PUSH" extra only needs to be present; its value is not read. Every other launch
        // starts on the remote key page.
        if (i.hasExtra("PUSH")) {
            remoteMode = 3;
        } else {
            remoteMode = 1;
        }
        // This first bind runs against the base control_control layout, before any page is
        // inflated into contentLayout.
        bindViews();
        setListeners();
        initGestureDetector();
        // Dispatches on the mode just chosen. Each show method rebinds its own views afterwards.
        if (remoteMode == 0) {
            toggleInputMode();
        } else if (remoteMode == 2) {
            showMouseView();
        } else if (remoteMode == 3) {
            showPushView();
        } else if (remoteMode == 4) {
            showOtherView();
        } else if (remoteMode == 1) {
            showKeyView();
        }
        // The static AppSettings flag is refreshed from stored preferences on every onCreate.
        if (com.letv.smartControl.tools.PreferencesUtil.getInstantiate(this).getShake()) {
            AppSettings.vibrateEnabled = true;
        } else {
            AppSettings.vibrateEnabled = false;
        }
        // remoteIp comes from the connected device only when the launch carried upnp_device 1.
        // Otherwise it is an empty string.
        if (upnpDeviceFlag == 1) {
            if (Engine.getInstance() != null && Engine.getInstance().getCtrlDeviceData() != null) {
                if (Engine.getInstance().getCtrlDeviceData().deviceId != null) {
                    remoteIp = UpnpSearchActivity
                            .TvCtrlPointGetConnectedRemoteDeviceIp(Engine.getInstance()
                                    .getCtrlDeviceData().deviceId);
                }
            }
        } else {
            remoteIp = "";
        }
        // The connector is created and initialised here, but it is only started in onStart.
        dmrConnector = new com.letv.voice.DmrConnector(this, remoteIp);
        dmrConnector.init();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        // Runs on the main thread, because getLocalIp enumerates network interfaces synchronously.
        localIp = getLocalIp();
    }// onCreate()

    /**
     * Removes queued arrow messages 2001 to 2004, so a key already waiting in the queue is dropped
     * after release. It then cancels the repeat task and its timer. Both are nulled, and the next
     * long click makes new ones.
     */
    final void cancelRepeat() {
        controlHandler.removeMessages(2002);
        controlHandler.removeMessages(2001);
        controlHandler.removeMessages(2003);
        controlHandler.removeMessages(2004);
        if (repeatTimer != null) {
            if (repeatTask != null) {
                repeatTask.cancel();
                repeatTask = null;
            }
            repeatTimer.cancel();
            repeatTimer = null;
        }
    }

    /**
     * Walks every interface and address in enumeration order and returns the first non-loopback
     * address whose text passes isValidIp. This means IPv6 addresses are skipped. Returns an empty
     * string when nothing matches or the enumeration throws SocketException.
     */
    public String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String result = inetAddress.getHostAddress().toString();
                        if (isValidIp(result)) {
                            Log.e("TAG", inetAddress.getHostAddress().toString());
                            return result;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            Log.e("TAG", ex.toString());
        }
        return "";
    }

    @Override
    public void onMove(int directionCode, float speed) {
    }

    private int maxDelta = 50;
    boolean touchUp = false;
    /**
     * Distance in pixels, on both axes, that a touch must reach before it counts as a move. The
     * comparison is strict, so a move of exactly 5 counts.
     */
    private int moveThreshold = 5;
    float downX = 0f;
    float downY = 0f;
    float deltaX = 0f;
    float deltaY = 0f;
    float lastX;
    float lastY;
    /**
     * Scale applied to each clamped delta in sendMouseMove.
     */
    private double mouseSensitivity = 1.35;
    /**
     * Cleared by the first move past the threshold, after which ACTION_MOVE only updates curX and
     * curY.
     */
    boolean firstMove = true;


    /**
     * Tracks one touch sequence on the mouse pad. ACTION_DOWN records the start point, the first
     * move past moveThreshold posts 3001, and an ACTION_UP away from the start posts 3002. For
     * example, a down at (100, 100) then a move to (103, 104) is ignored, but a move to (106, 100)
     * gives deltaX 6 and posts 3001.
     */
    public void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:

            touchUp = false;
            downX = event.getX();
            downY = event.getY();
            startX = event.getX();
            startY = event.getY();
            curX = event.getX();
            curY = event.getY();
            lastX = event.getX();
            lastY = event.getY();
            break;

        case MotionEvent.ACTION_MOVE:

            curX = event.getX();
            curY = event.getY();
            // While firstMove is true, deltas are measured from the down point, not from the last
            // event.
            if (firstMove) {
                deltaX = curX - startX;
                deltaY = curY - startY;
                if (Math.abs(deltaX) < moveThreshold && Math.abs(deltaY) < moveThreshold) {
                } else {
                    // first real movement starts the hover
                    lastX = event.getX();
                    lastY = event.getY();
                    firstMove = false;
                    controlHandler.sendEmptyMessage(3001);
                }

            }
            break;
        case MotionEvent.ACTION_UP:
            touchUp = true;
            curX = event.getX();
            curY = event.getY();
            deltaX = curX - startX;
            deltaY = curY - startY;
            // A release within 5 pixels of the start point on both axes posts nothing, so a plain
            // tap does not send 3002.
            if (Math.abs(deltaX) < moveThreshold && Math.abs(deltaY) < moveThreshold) {
            } else {
                // moved beyond the threshold, hover ends
                controlHandler.sendEmptyMessage(3002);
            }
            break;
        }
    }

    public boolean isValidIp(String str) {
        return Pattern
                .matches(
                        "[1-9](\\d{1,2})?\\.(0|([1-9](\\d{1,2})?))\\.(0|([1-9](\\d{1,2})?))\\.(0|([1-9](\\d{1,2})?))",
                        str);
    }

    /**
     * Clamps deltaX to plus or minus the pad width and deltaY to plus or minus its height, scales
     * by mouseSensitivity and truncates toward zero. With width 400, deltaX 520 becomes 400 and
     * then dx 540; deltaX -30 becomes -40.5 and then -40. Nothing is sent when both results are 0.
     */
    public void sendMouseMove() {
        int width = mouseView.getWidth();
        int height = mouseView.getHeight();
        if (deltaX > 0) {
            deltaX = deltaX > width ? width : deltaX;
        } else {
            deltaX = deltaX < -width ? -width : deltaX;
        }

        if (deltaY > 0) {
            deltaY = deltaY > height ? height : deltaY;
        } else {
            deltaY = deltaY < -height ? -height : deltaY;
        }

        // The int cast truncates, so any delta below about 0.75 pixels in magnitude becomes 0 on
        // that axis.
        int dx = (int) (deltaX * mouseSensitivity);
        int dy = (int) (deltaY * mouseSensitivity);
        if(dx == 0 && dy == 0) {
            return;
        }
        Log.d("LPF" ,"mouse data x = " + dx + "y=" + dy);
        // Each send gets a fresh sequence id from Engine. The same id goes both into the mouse
        // entity and into the send call.
        String requestId = Engine.getInstance().createSeq();
        com.letv.smartControl.entity.ControlDataMouse mouse = com.letv.smartControl.dataSend.DataUtils.getControlDataMouse(requestId, dx, dy);
        ThreeScreenSendUtils.sendMouseData(requestId, mouse, Engine.getInstance().getCtrlDeviceData()); 
    }

    @Override
    public void onDragStart(int directionCode, float speed) {

    }

    @Override
    public void onDragEnd(int directionCode, float speed) {

    }

    @Override
    public void onSwipe(int directionCode, float speed) {

    }

    /**
     * A tap on the mouse pad gives key feedback and posts message 3005.
     */
    @Override
    public void onTap(int directionCode, float speed) {
        KeyboardUtils.keyFeedback(this);
        controlHandler.sendEmptyMessage(3005);

    }

    /**
     * Each remote key gives key feedback and then posts its own message code to controlHandler.
     * Tab buttons and the input and send buttons switch pages here instead.
     */
    @Override
    public void onClick(View v) {
        if (longPressed) {// long click or long press consume the click event.
            longPressed = false;
            return;
        }
        switch (v.getId()) {
        case R.id.control_turn_arroud:
            if (rotateContainer != null) {
                if (normalView.isShown()) {
                    rotateView(0.0f, 90.0f);

                } else {
                    rotateView(0.0f, 90.0f);
                }
            }
            break;
        // Digit keys post 2020 plus the digit, so numb_7 posts 2027.
        case R.id.numb_0:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2020);
            break;
        case R.id.numb_1:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2021);
            break;
        case R.id.numb_2:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2022);
            break;
        case R.id.numb_3:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2023);
            break;
        case R.id.numb_4:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2024);
            break;
        case R.id.numb_5:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2025);
            break;
        case R.id.numb_6:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2026);
            break;
        case R.id.numb_7:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2027);
            break;
        case R.id.numb_8:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2028);
            break;
        case R.id.numb_9:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2029);
            break;
        // Channel up and down post 2010 and 2011, and volume up and down post 2012 and 2013. Mute
        // posts 2030, outside that run.
        case R.id.control_channel_up:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2010);
            break;
        case R.id.control_channel_down:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2011);
            break;
        case R.id.control_mute:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2030);
            break;
        case R.id.control_vol_add:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2012);
            break;
        case R.id.control_vol_decrease:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2013);
            break;
        case R.id.pc_button_input:
            toggleInputMode();
            break;
        case R.id.inputSend:
            // The emptiness check uses the text with whitespace removed, but the text sent is the
            // field's original content.
            String text = inputEditText.getText().toString();
            text = InputView.removeWhitespace(text);
            if ("".equals(text)) {
                Toast.makeText(ControlActivity.this, R.string.input_text_empty, Toast.LENGTH_SHORT)
                        .show();
            } else {
                ThreeScreenSendUtils.sendSpeechData("input_text", inputEditText.getText().toString(),
                        Engine.getInstance().getCtrlDeviceData());
                // Forcing inputState to 1 makes the performClick below run toggleInputMode's
                // leaving branch, so the previous page comes back after a send.
                inputState = 1;
                inputButton.performClick();
            }
            break;
        // While the input page is showing, remoteMode still holds the tab it came from. Tapping
        // that same key or mouse tab therefore does nothing.
        case R.id.button_key:
        case R.id.button_key_ll:
            if (remoteMode != 1) {
                remoteMode = 1;
                showKeyView();
            }
            break;
        case R.id.button_mouse:
        case R.id.button_mouse_ll:
            if (remoteMode != 2) {
                remoteMode = 2;
                showMouseView();
            }
            break;
        // The push and more tabs always rebuild, even when already selected.
        case R.id.button_push:
        case R.id.button_push_ll:
            remoteMode = 3;
            showPushView();
            break;
        case R.id.button_other:
        case R.id.button_other_ll:
            remoteMode = 4;
            showOtherView();
            break;
        // Arrow and OK codes are up 2001, down 2002, left 2003, right 2004 and OK 2005.
        // cancelRepeat clears only the four arrow codes.
        case R.id.iv_ok:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2005);
            break;
        case R.id.iv_down:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2002);
            break;
        case R.id.iv_left:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2003);

            break;
        case R.id.iv_right:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2004);

            break;
        case R.id.iv_up:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2001);
            break;
        // Back pauses dmrConnector before posting 2009.
        case R.id.back_btn:
            if (dmrConnector != null) {
                dmrConnector.pause();
            }
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2009);
            break;
        case R.id.home_btn:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2008);
            break;
        case R.id.menu_btn:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2007);
            Log.d("LPF", "--Send setting cmd!--");
            break;
        case R.id.setting_btn:
            KeyboardUtils.keyFeedback(this);
            controlHandler.sendEmptyMessage(2006);
            break;
        case R.id.push_local:
            openLocalMedia();
            break;
        case R.id.push_web:
            openBrowser();
            break;
        }
    }

    /**
     * Only id 3, the exit confirmation, builds a dialog. Any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int which) {
        AppDialog appDialog = null;
        switch (which) {
        case 3: // exit confirmation
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setMessage(R.string.cancel_desc);
            dialogBuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
            dialogBuilder.setPositiveButton(R.string.ok, new OkDialogListener(this));
            appDialog = dialogBuilder.create();
            break;
        }
        return appDialog;
    }

    @Override
    protected void onDestroy() {
        // dmrConnector is always created in onCreate, so it is released here without a null check.
        dmrConnector.release();
        if (handlerThread != null) {
            // Quitting the looper lets the handler thread end. join waits at most 500 ms, so a
            // slow message cannot hold up destruction for longer than that.
            handlerThread.getLooper().quit();
            try {
                handlerThread.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handlerThread = null;
        if (controlHandler != null) {
            controlHandler = null;
        }
        super.onDestroy();
        // The null check and reset mean the receiver is unregistered only once.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onEnd(SpeechError arg0) {
        LetvLog.d("ControlActivity", "====SpeechError=====");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    // for exit
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the activity directly. It opens the exit confirmation and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(3);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Starts the repeat for arrow, channel and volume keys. The first repeat fires 500 ms after
     * the long click is detected and then every 500 ms until ACTION_UP or ACTION_CANCEL reaches
     * cancelRepeat.
     * Returns false, so the later click arrives and is dropped through longPressed.
     */
    @Override
    public boolean onLongClick(View v) {
        longPressed = true;
        switch (v.getId()) {// if long click,then start repeat timer
        case R.id.iv_down:
            // A new timer and task are made for each long click. The same 500 ms delay and period
            // apply to all eight keys, differing only in the key name given to KeyRepeatTask.
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "down");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.iv_left:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "left");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.iv_right:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "right");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.iv_up:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "up");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.control_channel_up:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "channel_up");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.control_channel_down:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "channel_down");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.control_vol_add:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "volume_up");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        case R.id.control_vol_decrease:
            repeatTimer = new Timer();
            repeatTask = new KeyRepeatTask(this, "volume_down");
            repeatTimer.schedule(repeatTask, 500, 500);
            break;
        default:
            break;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d("LPF", "--------------------OnLongPress --------------");
    }

    @Override
    protected void onPause() {
        // Only the connector is paused here. The handler thread keeps running until onDestroy.
        dmrConnector.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResults(ArrayList arg0, boolean arg1) {
    }

    @Override
    protected void onResume() {
        // Only the more page has the update badge, so the refresh runs when remoteMode is 4.
        if (remoteMode == 4) {
            View updateSup = contentLayout.findViewById(R.id.image_update_sup);
            if (updateFlag) {
                updateSup.setVisibility(View.VISIBLE);
            } else {
                updateSup.setVisibility(View.INVISIBLE);
            }
        }
        super.onResume();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // remoteIp is handed over again on every start before the connector starts.
        dmrConnector.setRemoteIp(remoteIp);
        dmrConnector.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The connector stops after super.onStop, so it stays running until the activity is no
        // longer visible.
        dmrConnector.stop();
    }

    /**
     * Only switches the pressed and normal backgrounds. Every action other than ACTION_UP and
     * ACTION_CANCEL shows the pressed image. Returns false so click and long-click detection still
     * run.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL) {
            switch (v.getId()) {
            case R.id.iv_down:
                downArrowLayout.setBackgroundResource(R.drawable.control_downward_arrow_on);
                break;
            case R.id.iv_left:
                leftArrowLayout.setBackgroundResource(R.drawable.control_left_arrow_on);
                break;
            case R.id.iv_right:
                rightArrowLayout.setBackgroundResource(R.drawable.control_right_arrow_on);
                break;
            case R.id.iv_up:
                upArrowLayout.setBackgroundResource(R.drawable.control_up_arrow_on);
                break;
            case R.id.local_resources:
            case R.id.push_local:
                pushLocalLayout.setBackgroundResource(R.drawable.control_push_bg_click);
                break;
            case R.id.web_resources:
            case R.id.push_web:
                pushWebLayout.setBackgroundResource(R.drawable.control_push_bg_click);
                break;
            case R.id.hot_resources:
            case R.id.push_hot:
                pushHotLayout.setBackgroundResource(R.drawable.control_push_bg_click);
                break;
            case R.id.app_resources:
            case R.id.push_app:
                pushAppLayout.setBackgroundResource(R.drawable.control_push_bg_click);
                break;
            }
        } else {
            // Any release or cancel on a view using this listener ends a running key repeat,
            // whichever view started it.
            cancelRepeat();
            switch (v.getId()) {
            case R.id.iv_down:
                downArrowLayout.setBackgroundResource(R.drawable.control_key_h_arrow_normal);
                break;
            case R.id.iv_left:
                leftArrowLayout.setBackgroundResource(R.drawable.control_key_v_arrow_normal);
                break;
            case R.id.iv_right:
                rightArrowLayout.setBackgroundResource(R.drawable.control_key_v_arrow_normal);
                break;
            case R.id.iv_up:
                upArrowLayout.setBackgroundResource(R.drawable.control_key_h_arrow_normal);
                break;
            case R.id.local_resources:
            case R.id.push_local:
                pushLocalLayout.setBackgroundResource(R.drawable.control_push_bg);
                break;
            case R.id.web_resources:
            case R.id.push_web:
                pushWebLayout.setBackgroundResource(R.drawable.control_push_bg);
                break;
            case R.id.hot_resources:
            case R.id.push_hot:
                pushHotLayout.setBackgroundResource(R.drawable.control_push_bg);
                break;
            case R.id.app_resources:
            case R.id.push_app:
                pushAppLayout.setBackgroundResource(R.drawable.control_push_bg);
                break;
            }
        }
        return false;
    }

}
