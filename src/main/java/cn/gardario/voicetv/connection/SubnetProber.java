/*
 * Sends the scanner's request datagram to hosts .2 through .254 of the local subnet, one after
 * another, and stops early once the scanner's running flag is cleared.
 */
package cn.gardario.voicetv.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SubnetProber extends Thread {
    final LanScanner scanner;

    public SubnetProber(LanScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Sends the scan request to each host of the local /24 subnet
        String subnet = new StringBuilder(String.valueOf(this.scanner.localIpParts[0])).append(".").append(this.scanner.localIpParts[1]).append(".").append(this.scanner.localIpParts[2]).append(".").toString();
        for (int i = 2; i < 255 && this.scanner.running; i++) {
            try {
                // The shared send packet is re-addressed before each send; a failure for one host
                // is logged and the loop moves on.
                this.scanner.sendPacket.setAddress(InetAddress.getByName(new StringBuilder(String.valueOf(subnet)).append(i).toString()));
                this.scanner.socket.send(this.scanner.sendPacket);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
