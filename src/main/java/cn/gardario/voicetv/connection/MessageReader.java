/*
 * Reader thread of a TcpClient. It reads length-prefixed modified UTF-8 strings with readUTF while
 * the client's running flag is set, drops heartbeat strings and passes the others to the listener.
 * On an I/O error it disconnects the client and reports code 3 for end of stream or 2 otherwise;
 * every exit path closes the input stream.
 */
package cn.gardario.voicetv.connection;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

public class MessageReader extends Thread {
    private DataInputStream input;
    final TcpClient client;

    public MessageReader(TcpClient client, Socket socket) throws IOException {
        this.client = client;
        this.input = new DataInputStream(socket.getInputStream());
    }

    @Override
    public void run() {
        try {
            while (this.client.running) {
                if (this.input != null) {
                    // Blocks until a full message arrives or the socket's read timeout expires; a
                    // timeout raises an IOException, which ends the loop.
                    String msg = this.input.readUTF();
                    if (!msg.equals("##HB##") && this.client.listener != null) {
                        this.client.listener.onReceived(msg);
                    }
                }
            }
            if (this.input != null) {
                try {
                    this.input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.client.disconnect();
            if (this.client.listener != null) {
                if (e instanceof EOFException) {
                    this.client.listener.onDisconnect(3, "RECEIVING...REMOTE DISCONNECT");
                } else {
                    this.client.listener.onDisconnect(2, e.toString());
                }
            }
            if (this.input != null) {
                try {
                    this.input.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (this.input != null) {
                try {
                    this.input.close();
                } catch (IOException ex22) {
                    ex22.printStackTrace();
                }
            }
            // Any other throwable is rethrown after the stream is closed.
            throw th;
        }
    }
}
