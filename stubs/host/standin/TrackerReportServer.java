// Stand-in for the tracker's report server (com.letv.tracker.msg.sender.Server: report.example:80,
// framed protobuf requests over TCP) and for its HTTP error report (ExceptionHandler: GET
// http://tracker-report.example/agnes_home/report). Package standin.
package standin;

import com.google.protobuf.Message;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.ErrorRequestProto.ErrorRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.HeartbeatRequestProto.HeartbeatRequest;
import com.letv.tracker.msg.proto.LogFileBlockProto.LogFileBlock;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts one framed request per connection: [type byte][hardware type][ext][int32 BE length]
 * [protobuf], decodes it with the app's own proto classes, prints one line
 * ("REPORT <- AppRequest app_id=... actions=[run, ready]"), keeps it for tests and answers OK (one
 * byte 0). Listens on port 80 of the address the host name report.example resolves to (stubs/hosts).
 */
public final class TrackerReportServer {

	public static final String HOST = "report.example";

	/** Decoded request types, by the type byte of the frame. */
	private static final String[] TYPES = {"HeartbeatRequest", "ErrorRequest", "LogFileBlock",
			"EnvironmentRequest", "AppRequest", "EventRequest", "PlayRequest", "MusicPlayRequest", "WidgetRequest"};

	private final List<Message> received = new CopyOnWriteArrayList<Message>();
	private final List<String> httpReports = new CopyOnWriteArrayList<String>();
	private final int port;
	private volatile ServerSocket socket;
	private Thread acceptor;

	public TrackerReportServer() {
		this(80);
	}

	public TrackerReportServer(int port) {
		this.port = port;
	}

	public synchronized void start() throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
		socket = ss;
		acceptor = new Thread(() -> acceptLoop(ss), "TrackerReportServer");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Closes the port (and waits until it is closed): the tracker then finds the server down. */
	public synchronized void stop() throws IOException, InterruptedException {
		if (socket != null) {
			socket.close();
			acceptor.join();
			socket = null;
		}
	}

	public List<Message> received() {
		return received;
	}

	public List<String> httpReports() {
		return httpReports;
	}

	/** The received requests of one type, in arrival order. */
	public <T extends Message> List<T> received(Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (Message m : received) {
			if (type.isInstance(m)) {
				out.add(type.cast(m));
			}
		}
		return out;
	}

	/** Waits up to timeoutMillis for a request of this type; null if none came. */
	public <T extends Message> T await(Class<T> type, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			List<T> got = received(type);
			if (!got.isEmpty()) {
				return got.get(0);
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	private void acceptLoop(ServerSocket ss) {
		while (!ss.isClosed()) {
			try (Socket s = ss.accept()) {
				serve(s);
			} catch (IOException e) {
				if (!ss.isClosed()) {
					System.out.println("REPORT !! " + e);
				}
			}
		}
	}

	private void serve(Socket s) throws IOException {
		s.setSoTimeout(10000);
		DataInputStream in = new DataInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		int type = in.read();
		if (type == 'G') {
			// ExceptionHandler's HTTP GET of the same service.
			String line = "G" + new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1)).readLine();
			httpReports.add(line);
			System.out.println("REPORT <- http " + line);
			out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			return;
		}
		int hwType = in.read();
		int ext = in.read();
		int len = in.readInt();
		byte[] body = new byte[len];
		in.readFully(body);
		Message m = decode(type, body);
		received.add(m);
		System.out.println("REPORT <- " + TYPES[type] + " hw=" + hwType + " ext=" + ext + " " + summary(m));
		out.write(0);
		out.flush();
	}

	private static Message decode(int type, byte[] body) throws IOException {
		switch (type) {
		case 0: return HeartbeatRequest.parseFrom(body);
		case 1: return ErrorRequest.parseFrom(body);
		case 2: return LogFileBlock.parseFrom(body);
		case 3: return EnvironmentRequest.parseFrom(body);
		case 4: return AppRequest.parseFrom(body);
		case 5: return EventRequest.parseFrom(body);
		case 6: return PlayRequest.parseFrom(body);
		case 7: return MusicPlayRequest.parseFrom(body);
		case 8: return WidgetRequest.parseFrom(body);
		default: throw new IOException("unknown request type " + type);
		}
	}

	private static String summary(Message m) {
		if (m instanceof AppRequest) {
			AppRequest r = (AppRequest) m;
			return "app_id=" + r.getAppId() + " actions=" + actions(r.getActionsList());
		}
		if (m instanceof PlayRequest) {
			PlayRequest r = (PlayRequest) m;
			return "app_id=" + r.getAppId() + " play_id=" + r.getPlayId() + " type=" + r.getType()
					+ " actions=" + actions(r.getActionsList());
		}
		if (m instanceof MusicPlayRequest) {
			MusicPlayRequest r = (MusicPlayRequest) m;
			return "app_id=" + r.getAppId() + " play_id=" + r.getPlayId() + " actions=" + actions(r.getActionsList());
		}
		if (m instanceof EventRequest) {
			EventRequest r = (EventRequest) m;
			return "app_id=" + r.getAppId() + " event_id=" + r.getEventId();
		}
		if (m instanceof WidgetRequest) {
			WidgetRequest r = (WidgetRequest) m;
			return "app_id=" + r.getAppId() + " widget_id=" + r.getWidgetId();
		}
		if (m instanceof EnvironmentRequest) {
			EnvironmentRequest r = (EnvironmentRequest) m;
			return "start_id=" + r.getStartId() + " model=" + r.getProductModel() + " props=" + r.getPropsCount();
		}
		if (m instanceof HeartbeatRequest) {
			return "start_id=" + ((HeartbeatRequest) m).getStartId();
		}
		if (m instanceof ErrorRequest) {
			return "error_id=" + ((ErrorRequest) m).getError().getErrorId();
		}
		LogFileBlock b = (LogFileBlock) m;
		return "error_id=" + b.getErrorId() + " offset=" + b.getOffset() + " bytes=" + b.getLogBlock().size();
	}

	private static List<String> actions(List<CommonMsg.Action> acts) {
		List<String> names = new ArrayList<String>();
		for (CommonMsg.Action a : acts) {
			names.add(a.getActionName());
		}
		return names;
	}
}
