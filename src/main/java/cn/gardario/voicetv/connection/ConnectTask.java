/*
 * Runs on its own thread to open the TcpClient's socket, start a reader and a writer thread on it,
 * and report the outcome to the listener with code 0, 1 or 2. After a successful connect it keeps
 * this thread alive, queueing a heartbeat every two seconds until the client's running flag is
 * cleared.
 */
package cn.gardario.voicetv.connection;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

class ConnectTask implements Runnable {
    private final String host;
    private final int port;
    final TcpClient client;

    ConnectTask(TcpClient client, String host, int port) {
        this.client = client;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            this.client.running = true;
            // Drops messages left from an earlier session before the new writer starts draining
            // the queue.
            this.client.sendQueue.clear();
            Log.e("RCClient", "try to connect " + this.host + ":" + this.port);
            this.client.socket = new Socket(this.host, this.port);
            this.client.socket.setKeepAlive(true);
            // A read that waits 100000 ms with no data throws, and the reader then treats it as a
            // disconnect.
            this.client.socket.setSoTimeout(100000);
            this.client.reader = new MessageReader(this.client, this.client.socket);
            this.client.reader.start();
            this.client.writer = new MessageWriter(this.client, this.client.socket);
            this.client.writer.start();
            if (this.client.listener != null) {
                this.client.listener.onConnectResult(0, null);
            }
            while (this.client.running) {
                this.client.send("##HB##");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnknownHostException e2) {
            e2.printStackTrace();
            // Code 1 is reported for an unresolvable host and 2 for other I/O errors; disconnect
            // runs first so the running flag is already cleared.
            this.client.disconnect();
            if (this.client.listener != null) {
                this.client.listener.onConnectResult(1, e2.toString());
            }
        } catch (IOException e3) {
            this.client.disconnect();
            e3.printStackTrace();
            if (this.client.listener != null) {
                this.client.listener.onConnectResult(2, e3.toString());
            }
        }
    }
}
