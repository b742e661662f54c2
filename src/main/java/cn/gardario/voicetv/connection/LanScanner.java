/*
 * Discovers devices on the local IPv4 /24 subnet over UDP. start records the port and launches a
 * ScanTask, which calls initSocket and then loadLocalAddress before starting a ReplyReceiver and a
 * SubnetProber. Those threads share this object's socket, packets, localIpParts and running flag.
 * The prober sends a scan request to each address, and the receiver reports each matching reply
 * through the listener. stop clears running and closes the socket.
 */
package cn.gardario.voicetv.connection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class LanScanner {
    /**
     * Read by the receiver and prober loops; stop sets it to false.
     */
    boolean running;
    DatagramSocket socket;
    DatagramPacket sendPacket, receivePacket;
    ClientListener listener;
    private int port;
    /**
     * Octets of the local address, filled by loadLocalAddress and read by SubnetProber to build
     * the subnet prefix.
     */
    int[] localIpParts = new int[4];

    /**
     * Binds the socket to the scan port and prepares both packets; the send packet gets only a
     * port here, and SubnetProber sets its address per host. Returns false on a socket or encoding
     * failure.
     */
    final boolean initSocket() {
        boolean bRet = true;
        try {
            this.socket = new DatagramSocket(this.port);
            this.socket.setReuseAddress(true);
            byte[] data = "#RCSCAN#".getBytes("UTF-8");
            this.sendPacket = new DatagramPacket(data, data.length);
            this.sendPacket.setPort(this.port);
            // A reply longer than 128 bytes is cut to 128 bytes on receive.
            data = new byte[128];
            this.receivePacket = new DatagramPacket(data, data.length);
        } catch (SocketException e) {
            e.printStackTrace();
            bRet = false;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            bRet = false;
        }
        return bRet;
    }

    final boolean loadLocalAddress() {
        String localIp = findLocalIp();
        if (localIp != null) {
            StringTokenizer st = new StringTokenizer(localIp, ".");
            if (st.countTokens() == 4) {
                for (int i = 0; i < 4; i++) {
                    this.localIpParts[i] = Integer.parseInt(st.nextToken());
                    if (this.localIpParts[i] < 0 || this.localIpParts[i] >= 254) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null if there
     * is none or enumeration fails.
     */
    private String findLocalIp() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void stop() {
        this.running = false;
        try {
            // Sends a stop packet to the local scan socket before closing it
            byte[] data = "#STOP#".getBytes("UTF-8");
            DatagramPacket dp = new DatagramPacket(data, data.length);
            dp.setPort(this.port);
            // The packet goes to this socket's own port on loopback; it does not match the reply
            // token, so the receiver ignores it and then sees running as false.
            dp.setAddress(InetAddress.getByName("127.0.0.1"));
            if (this.socket != null) {
                this.socket.send(dp);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (this.socket != null) {
            this.socket.close();
        }
    }

    /**
     * Each call starts a new ScanTask thread, which binds a new socket on listenPort.
     */
    public void start(int listenPort) {
        this.port = listenPort;
        this.running = true;
        new Thread(new ScanTask(this)).start();
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }
}
