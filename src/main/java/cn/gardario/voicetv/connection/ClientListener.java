/*
 * Callbacks through which a TcpClient or LanScanner reports connection results, disconnects,
 * received messages and scan results.
 */
package cn.gardario.voicetv.connection;

public interface ClientListener {
    void onConnectResult(int i, String str);

    void onDisconnect(int i, String str);

    void onReceived(String str);

    void onScanResult(int i, String str);
}
