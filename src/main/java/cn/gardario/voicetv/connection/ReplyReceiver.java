/*
 * Loops while the scanner is running, receives datagrams into the shared receive packet, and
 * reports the sender's address with code 5 when the payload decodes to the reply token.
 */
package cn.gardario.voicetv.connection;

import java.io.IOException;

public class ReplyReceiver extends Thread {
    final LanScanner scanner;

    public ReplyReceiver(LanScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        while (this.scanner.running) {
            try {
                this.scanner.socket.receive(this.scanner.receivePacket);
                byte[] data = this.scanner.receivePacket.getData();
                // getLength counts only this datagram's bytes, so leftover bytes from a longer
                // earlier reply are excluded.
                int len = this.scanner.receivePacket.getLength();
                String remote = this.scanner.receivePacket.getAddress().getHostAddress();
                if ("#RCRCV#".equals(new String(data, 0, len, "UTF-8")) && this.scanner.listener != null) {
                    this.scanner.listener.onScanResult(5, remote);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
