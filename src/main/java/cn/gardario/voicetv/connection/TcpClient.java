/*
 * Holds the shared state of one TCP session. connect starts a ConnectTask thread, and send queues
 * strings for the MessageWriter. disconnect clears running, wakes the writer with a marker and
 * closes the socket, which ends the reader and heartbeat loops.
 */
package cn.gardario.voicetv.connection;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TcpClient {
    ClientListener listener;
    boolean running;
    BlockingQueue sendQueue;
    Socket socket;
    MessageReader reader;
    MessageWriter writer;

    public TcpClient() {
        this.running = true;
        this.sendQueue = new LinkedBlockingQueue();
    }

    public void disconnect() {
        this.running = false;
        this.sendQueue.offer("##SIGNAL_BLOCKING_OVER##");
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }

    public void send(String message) {
        // offer on this unbounded LinkedBlockingQueue never blocks.
        this.sendQueue.offer(message);
    }

    public void connect(String ip, int port) {
        new Thread(new ConnectTask(this, ip, port)).start();
    }
}
