// Stand-in for a PC on the LAN that shares a folder (home play): Debian's smbd, for real, serving
// stubs/smb/share as \\127.0.0.1\home to user "pc" (SMB1, as jcifs 1.3.17 speaks). Package standin.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes stubs/smb/smb.conf.in to target/smb/smb.conf (its state dirs under target/smb), adds the
 * user (the SMB name "pc" is mapped to the unix account nobody; files are read as root) and runs
 * smbd in the foreground on 127.0.0.1:445. Needs root and the samba package.
 */
public final class PcShare {
	public static final String HOST = "127.0.0.1";
	public static final String SHARE = "home";
	public static final String USER = "pc";
	public static final String PASSWORD = "s3cret";
	/** The shared folder. */
	public static final File FOLDER = new File("stubs/smb/share").getAbsoluteFile();

	private static Process smbd;

	private PcShare() {
	}

	public static synchronized void start() throws IOException, InterruptedException {
		if (smbd != null) {
			return;
		}
		File run = new File("target/smb").getAbsoluteFile();
		for (String d : new String[] { "private", "state", "cache", "lock", "pid", "ncalrpc", "bind-dns" }) {
			new File(run, d).mkdirs();
		}
		new File(run, "passdb.tdb").delete();
		File conf = new File(run, "smb.conf");
		String text = new String(Files.readAllBytes(new File("stubs/smb/smb.conf.in").toPath()), StandardCharsets.UTF_8);
		Files.write(conf.toPath(), text.replace("@RUN@", run.getPath()).replace("@SHARE@", FOLDER.getPath())
				.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(run, "users.map").toPath(), ("nobody = " + USER + "\n").getBytes(StandardCharsets.UTF_8));
		Process add = new ProcessBuilder("smbpasswd", "-c", conf.getPath(), "-a", "-s", "nobody")
				.redirectErrorStream(true).redirectOutput(new File(run, "smbpasswd.log")).start();
		try (OutputStream in = add.getOutputStream()) {
			in.write((PASSWORD + "\n" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
		}
		if (add.waitFor() != 0) {
			throw new IOException("smbpasswd failed: see " + run + "/smbpasswd.log");
		}
		smbd = new ProcessBuilder("smbd", "--configfile=" + conf, "--foreground",
				"--debug-stdout").redirectErrorStream(true).redirectOutput(new File(run, "smbd.out")).start();
		for (long end = System.currentTimeMillis() + 15000;;) {
			try (Socket s = new Socket()) {
				s.connect(new InetSocketAddress(HOST, 445), 500);
				break;
			} catch (IOException notYet) {
				if (!smbd.isAlive() || System.currentTimeMillis() > end) {
					stop();
					throw new IOException("smbd did not start: see " + run + "/smbd.out");
				}
				Thread.sleep(100);
			}
		}
		System.out.println("PC share on \\\\" + HOST + "\\" + SHARE + " (user " + USER + ")");
	}

	/** Stops smbd and the RPC helpers it started. */
	public static synchronized void stop() throws InterruptedException {
		if (smbd == null) {
			return;
		}
		smbd.descendants().forEach(ProcessHandle::destroy);
		smbd.destroy();
		smbd.waitFor();
		smbd = null;
	}
}
