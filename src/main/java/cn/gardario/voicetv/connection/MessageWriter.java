/*
 * Writer thread of a TcpClient. It takes strings from the client's sendQueue in order and writes
 * each with writeUTF followed by flush. It stops on the blocking-over marker that disconnect
 * queues, or on a write error; after a write error it disconnects the client, reports code 2 and
 * closes the stream.
 */
package cn.gardario.voicetv.connection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class MessageWriter extends Thread {
    final TcpClient client;
    private DataOutputStream output;

    public MessageWriter(TcpClient client, Socket socket) throws IOException {
        this.client = client;
        this.output = new DataOutputStream(socket.getOutputStream());
    }

    @Override
    public void run() {
        try {
            while (this.client.running) {
                String message = null;
                try {
                    // take blocks while the queue is empty, so disconnect queues a marker to wake
                    // this thread.
                    message = (String) this.client.sendQueue.take();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The marker is checked before writing, so it never reaches the socket.
                if (message.equals("##SIGNAL_BLOCKING_OVER##")) {
                    break;
                } else if (this.output != null) {
                    // A string whose encoded form exceeds 65535 bytes makes writeUTF throw, which
                    // is handled as a disconnect.
                    this.output.writeUTF(message);
                    this.output.flush();
                }
            }
            if (this.output != null) {
                try {
                    this.output.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            this.client.disconnect();
            if (this.client.listener != null) {
                this.client.listener.onDisconnect(2, e2.toString());
            }
            if (this.output != null) {
                try {
                    this.output.close();
                } catch (IOException e32) {
                    e32.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (this.output != null) {
                try {
                    this.output.close();
                } catch (IOException e322) {
                    e322.printStackTrace();
                }
            }
            throw th;
        }
    }
}
