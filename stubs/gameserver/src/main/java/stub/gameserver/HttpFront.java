/*
 * STAND-IN GAME SERVER (not the real one): its http side, the client's fallback when the socket
 * can't be opened. See GameServer.
 */
package stub.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the requests the client sends over http (MsgHandler.getHttpSendURL): GET with S (session
 * id), T, Q and P (key) or A (character id), and D, the request frames (the queued moves first,
 * then the main request) as hex (Tool.encode). Each frame goes to the same handlers as on the
 * socket; the reply (HttpRequest.parse) is int timestamp, short count and the frames the session
 * got since its last request, pushes included. A request through the WAP gateway (proxy form, the
 * real host in X-Online-Host) is answered the same way. The port is also the http proxy of the
 * client's JVM (README), so the photo server's requests (path /photo) arrive here too.
 */
final class HttpFront {

	/** The client's http port (MsgHandler.LOGIN_PROT_HTTP and the lines' httpUrl). */
	static final int PORT = 8079;

	private final GameServer server;
	private final HttpServer http;
	/** The http sessions by the client's session id (S; 0 before it has logged in). */
	private final Map<String, Queue> sessions = new ConcurrentHashMap<>();
	private final long start = System.currentTimeMillis();

	/** A session whose frames wait for the next http reply. */
	private static final class Queue implements GameServer.Sink {
		final List<byte[]> frames = new ArrayList<>();
		GameServer.Session session;

		@Override
		public synchronized void frame(int type, byte[] body) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeShort(body.length + 4);
			out.writeShort(type);
			out.write(body);
			frames.add(bytes.toByteArray());
		}

		synchronized List<byte[]> take() {
			List<byte[]> taken = new ArrayList<>(frames);
			frames.clear();
			return taken;
		}
	}

	HttpFront(GameServer server, int port) throws IOException {
		this.server = server;
		http = HttpServer.create(new InetSocketAddress(GameServer.HOST, port), 50);
		http.createContext("/", this::exchange);
		http.createContext("/photo", PhotoServer::handle);
		http.start();
		// 5008, the client's probe of the http side (HttpThread.doHttpOpen): the reply itself answers it
		server.on(5008, (session, in) -> {
		});
	}

	void close() {
		http.stop(0);
	}

	private void exchange(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		Queue queue = session(query);
		byte[] data = decode(query.getOrDefault("D", ""));
		try (DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(data))) {
			while (in.available() >= 4) {
				int size = in.readUnsignedShort();
				int type = in.readShort();
				byte[] body = new byte[size - 4];
				in.readFully(body);
				server.handle(queue.session, type, body);
			}
		} catch (IOException e) {
			GameServer.log("http request cut short: " + e);
		}
		List<byte[]> frames = queue.take();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt((int) ((System.currentTimeMillis() - start) / 1000));
		out.writeShort(frames.size());
		for (byte[] frame : frames) {
			out.write(frame);
		}
		byte[] reply = bytes.toByteArray();
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream body = exchange.getResponseBody()) {
			body.write(reply);
		}
	}

	/**
	 * The session of the client's session id; a new one for an id the client got at log-in takes
	 * the account of that log-in (key P and session id S, as State.findLogin checks them).
	 */
	private Queue session(Map<String, String> query) {
		String id = query.getOrDefault("S", "0");
		return sessions.computeIfAbsent(id, key -> {
			Queue queue = new Queue();
			queue.session = new GameServer.Session(server, queue);
			try {
				queue.session.account = server.state.findLogin(Long.parseLong(query.getOrDefault("P", "0")),
						Integer.parseInt(key));
			} catch (NumberFormatException e) {
				// no log-in yet
			}
			return queue;
		});
	}

	/** The reverse of the client's Tool.encode: two hex digits a byte. */
	private static byte[] decode(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
