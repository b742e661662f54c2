// Stand-in for the room ("three-screen") server of the app's older version, written from what the
// app sends and expects (Engine.init, socketThread.*, InitClient2Server, HeartData,
// JsonParser.parseInitServer2Client).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TCP on 127.0.0.1:9500: the web stand-in's /getserver names
 * this address and Engine adds its ROOM_PORT. One JSON object a line:
 * init {seq,act,key,room,data{type,id,name,ip,port}} is answered r_init {seq,act,key,members} and
 * sends refresh {seq,act,members} to the others of the room; heart {seq,act,room,fromid} is answered
 * r_heart {seq,act}. A member {id,name,type,ip,port,gip,gport} leaves when its connection closes.
 * Prints "ROOM <- ..." for each message.
 */
public final class RoomServer {

	public static final String ADDRESS = "127.0.0.1";
	public static final int PORT = 9500;

	private static final List<JsonObject> got = new CopyOnWriteArrayList<JsonObject>();
	private static final Map<Socket, JsonObject> members = new ConcurrentHashMap<Socket, JsonObject>();
	private static ServerSocket server;
	private static int seq;

	private RoomServer() {
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		got.clear();
		try {
			server = new ServerSocket();
			server.bind(new InetSocketAddress(InetAddress.getByName(ADDRESS), PORT));
		} catch (IOException e) {
			server = null;
			throw new IllegalStateException("room stand-in cannot bind " + ADDRESS + ":" + PORT, e);
		}
		ServerSocket s = server;
		daemon(() -> {
			while (!s.isClosed()) {
				try {
					Socket c = s.accept();
					daemon(() -> serve(c));
				} catch (IOException e) {
					// closed
				}
			}
		});
	}

	public static synchronized void stop() {
		if (server == null) {
			return;
		}
		try {
			server.close();
			for (Socket c : members.keySet()) {
				c.close();
			}
		} catch (IOException e) {
			// closing anyway
		}
		members.clear();
		server = null;
	}

	/** The messages received so far, in order. */
	public static List<JsonObject> received() {
		return got;
	}

	/** The members now in room. */
	private static synchronized JsonArray members(String room) {
		JsonArray list = new JsonArray();
		members.values().stream().filter(m -> room.equals(m.get("room").getAsString()))
				.forEach(m -> list.add(m.get("member")));
		return list;
	}

	private static void serve(Socket c) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.trim().isEmpty()) {
					continue;
				}
				JsonObject m = JsonParser.parseString(line).getAsJsonObject();
				got.add(m);
				System.out.println("ROOM <- " + line);
				String act = m.get("act").getAsString();
				JsonObject reply = new JsonObject();
				reply.add("seq", m.get("seq"));
				if (act.equals("init")) {
					join(c, m);
					String room = m.get("room").getAsString();
					reply.addProperty("act", "r_init");
					reply.add("key", m.get("key"));
					reply.add("members", members(room));
					send(c, reply);
					refresh(room, c);
				} else if (act.equals("heart")) {
					reply.addProperty("act", "r_heart");
					send(c, reply);
				}
			}
		} catch (IOException | RuntimeException e) {
			// the member went away
		}
		JsonObject left = members.remove(c);
		if (left != null) {
			refresh(left.get("room").getAsString(), c);
		}
	}

	private static synchronized void join(Socket c, JsonObject init) {
		JsonObject data = init.getAsJsonObject("data");
		JsonObject member = new JsonObject();
		for (String f : new String[] { "id", "name", "type", "ip", "port" }) {
			member.add(f, data.get(f));
		}
		member.addProperty("gip", c.getInetAddress().getHostAddress());
		member.add("gport", data.get("port"));
		JsonObject entry = new JsonObject();
		entry.add("room", init.get("room"));
		entry.add("member", member);
		members.put(c, entry);
	}

	/** Tells the room's members other than from who is in the room now. */
	private static void refresh(String room, Socket from) {
		JsonObject r = new JsonObject();
		synchronized (RoomServer.class) {
			r.addProperty("seq", "s" + (++seq));
		}
		r.addProperty("act", "refresh");
		r.add("members", members(room));
		members.forEach((c, m) -> {
			if (c != from && room.equals(m.get("room").getAsString())) {
				send(c, r);
			}
		});
	}

	private static void send(Socket c, JsonObject m) {
		try {
			synchronized (c) {
				OutputStream out = c.getOutputStream();
				out.write((m + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (IOException e) {
			// the member went away
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "room-standin");
		t.setDaemon(true);
		t.start();
	}
}
