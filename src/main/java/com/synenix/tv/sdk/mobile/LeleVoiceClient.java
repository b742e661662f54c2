/*
 * Drives a voice session from a mobile client: it wraps the shared speech engine, tells a remote
 * server over a socket when recognition starts, stops or is cancelled, and passes socket
 * connection events to the caller's listener. Calls need an order: setListener, then onCreate,
 * which builds the socket and wires the engine's listener to the socket and handler, then onStart
 * to connect, talk and stopTalk while in use, and onStop and onDestory at the end. A small state
 * value picks which recognition step runs next.
 */
package com.synenix.tv.sdk.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.synenix.tv.proguard.ClientMessageHandler;
import com.synenix.tv.proguard.SocketUnderstanderListener;
import com.synenix.tv.proguard.SocketMessage;
import com.synenix.tv.proguard.SpeechManager;
import com.synenix.tv.proguard.SpeechControl;

public class LeleVoiceClient {

    private MobileSocket socket = null;
    private SpeechManager engine = null;
    private ClientMessageHandler listenerBridge = null;
    private SocketUnderstanderListener session = null;
    /**
     * 0 means a session is about to start, 1 that recognition is running, 2 that it was cancelled;
     * advanceState reads it to pick the step.
     */
    private int state = 0;
    private String serverAddress;

    public LeleVoiceClient(Context context, String address) {
        serverAddress = address;
        engine = SpeechManager.getInstance();
        engine.init(context);
    }


    private void advanceState() {
        // Each step sends its status code to the server first, then acts on the engine; only the
        // start step changes state, so after a stop it stays 1 and after a cancel it stays 2.
        switch (this.state) {
            default:
                return;
            case 0:
                // 开始识别
                sendStatus(9);
                engine.startRecognition();
                this.state = 1;
                return;
            case 1:
                // 停止识别
                sendStatus(10);
                engine.stopRecognition();
                return;
            case 2:
                // 取消识别
                sendStatus(11);
                engine.cancelRecognition();
                return;
        }
    }

    /**
     * 控制录音状态，包括开始识别，停止识别，取消识别。
     */
    private void sendStatus(int state) {
        // Status messages are dropped without notice when there is no connected socket, while the
        // engine call in advanceState still runs.
        if (socket != null && socket.isConnected()) {
            SocketMessage message = new SocketMessage();
            message.setType(state);
            message.setMessage("");
            socket.sendMessage(message);
        }
    }

    /**
     * 连接到服务器监听。服务器连接，连接失败，断开连接。
     */
    private void connectSocket(String host, int port) {
        // The socket calls cancel after it opens a connection, start after it closes one and stop
        // when a first connect fails, so these map to connect, disconnect and connect-failed
        // events. listenerBridge is read at each call, so a later setListener still reaches this
        // path.
        socket.setListener(new SpeechControl() {

            @Override
            public void cancel() {
                if (listenerBridge != null) {
                    listenerBridge.sendConnect();
                }
            }

            @Override
            public void start() {
                if (listenerBridge != null) {
                    listenerBridge.sendDisconnect();
                }
            }

            @Override
            public void stop() {
                if (listenerBridge != null) {
                    listenerBridge.sendConnectFailed();
                }
            }

        });
        socket.connect(host, port);
    }

    /**
     * 断开连接
     */
    private void disconnectSocket() {
        if ((socket != null) && (socket.isConnected())) {
            // Code 101 tells the server the client is leaving; it must go out before the socket
            // closes.
            sendStatus(101);
            socket.disconnect();
        }
    }

    public void abort() {
        state = 2;
        advanceState();
    }

    public void onCreate() {
        socket = new MobileSocket();
        session = new SocketUnderstanderListener();
        // The session gets whatever handler exists at this moment, so setListener must be called
        // before onCreate.
        session.setHandler(listenerBridge);
        session.setSocket(socket);
        engine.setListener(session);
    }

    public void onDestory() {
        engine.release();
    }

    public void onStart() {
        if (!TextUtils.isEmpty(serverAddress)) {
            // The port is fixed at 10000; with a null or empty address no connection is tried.
            connectSocket(serverAddress, 10000);
        }
    }

    public void onStop() {
        disconnectSocket();
    }


    public void setListener(LeleClientListener listener) {
        listenerBridge = new ClientMessageHandler(listener);
    }

    public void stopTalk() {
        // From state 1 this stops recognition; from 0 or 2 it cancels instead, so calling stopTalk
        // after abort cancels again.
        switch (state) {
            case 1:
                advanceState();
                break;
            case 0:
            default:
                abort();
                break;
        }
    }

    public void talk() {
        state = 0;
        advanceState();
    }

}
