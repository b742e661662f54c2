/*
 * Prepares a scan and starts its threads. If socket setup and local address lookup both succeed,
 * it starts a ReplyReceiver and a SubnetProber; otherwise it reports code 4 naming the step that
 * failed.
 */
package cn.gardario.voicetv.connection;

class ScanTask implements Runnable {
    final LanScanner scanner;

    ScanTask(LanScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (this.scanner.initSocket()) {
            if (this.scanner.loadLocalAddress()) {
                new ReplyReceiver(this.scanner).start();
                new SubnetProber(this.scanner).start();
            } else if (this.scanner.listener != null) {
                this.scanner.listener.onScanResult(4, "get ip failed");
            }
        } else if (this.scanner.listener != null) {
            this.scanner.listener.onScanResult(4, "init failed");
        }
    }
}
