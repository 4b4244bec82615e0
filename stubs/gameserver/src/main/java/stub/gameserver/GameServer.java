/*
 * STAND-IN GAME SERVER (not the real one). The game's server is not part of this project; this
 * small Java SE program stands in for it so that the client's jobs can run on this machine. It
 * listens on a socket (and on http, HttpFront), reads the client's frames and answers each request
 * type a job sends with a body in the field order the client's MsgHandler reads, computed from the
 * request and a small in-memory state (see State). Nothing is stored on disk.
 */
package stub.gameserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accepts connections and hands each frame to the handler registered for its message type.
 * A frame is: unsigned 16-bit size (counting the 4 header bytes), 16-bit type, body.
 */
public class GameServer implements Runnable {

	/** Answers one request type. */
	public interface Handler {
		void handle(Session session, In body) throws IOException;
	}

	/**
	 * The address the stand-in listens on: 127.0.0.1, or the one the system property stub.host
	 * names (a test JVM of its own gets its own loopback address and hosts file, pom.xml).
	 */
	public static final InetAddress HOST = host();

	private final Map<Integer, Handler> handlers = new HashMap<>();
	public final State state = new State();
	public final ImageCheck imageCheck = new ImageCheck();
	private final ServerSocket serverSocket;
	/** The open socket connections; closing the server drops them. */
	private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
	private final HttpFront http;

	/**
	 * A server on this socket port (0: any free port; -1: no socket, so the client plays over
	 * http) and on the http port (HttpFront.PORT), which is also the http proxy the client's JVM is
	 * given: the game's http fallback and the photo server's requests reach it there.
	 */
	public GameServer(int port) throws IOException {
		http = new HttpFront(this, HttpFront.PORT);
		try {
			serverSocket = port < 0 ? null : new ServerSocket(port, 50, HOST);
		} catch (IOException e) {
			http.close();
			throw e;
		}
		LoginHandlers.register(this);
		CharacterHandlers.register(this);
		WorldHandlers.register(this);
		TravelHandlers.register(this);
		BattleHandlers.register(this);
		ItemHandlers.register(this);
		TradeHandlers.register(this);
		SocialHandlers.register(this);
		PetHandlers.register(this);
		CountryHandlers.register(this);
		CountryWarHandlers.register(this);
		ArenaHandlers.register(this);
		RewardHandlers.register(this);
		RecordHandlers.register(this);
		AccountHandlers.register(this);
		VipHandlers.register(this);
	}

	public void on(int type, Handler handler) {
		handlers.put(type, handler);
	}

	/** The entries of page (from 1) of a list cut into pages of size (a copy). */
	static <T> List<T> page(List<T> list, int page, int size) {
		int from = Math.min(list.size(), (page - 1) * size);
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	/** A refusal the client's handler shows: byte -1 and the reason. */
	static void error(Session session, int type, String reason) throws IOException {
		Out out = new Out();
		out.writeByte(-1);
		out.string(reason);
		session.send(type, out);
	}

	/** Answers with the server error notice (type 5) when the connection has no character in the world. */
	static boolean inWorld(Session session, int type) throws IOException {
		if (session.character != null) {
			return true;
		}
		Out out = new Out();
		out.writeByte(-1);
		out.string("Chưa vào game (yêu cầu " + type + ")!");
		session.send(5, out);
		return false;
	}

	/** The socket port; without a socket, the one the client tries (443), where nothing answers. */
	public int getPort() {
		return serverSocket == null ? 443 : serverSocket.getLocalPort();
	}

	public void start() {
		Thread t = new Thread(this, "stand-in game server");
		t.setDaemon(true);
		t.start();
	}

	/** Stops the server: no more connections, and the open ones drop, as when the server goes away. */
	public void close() throws IOException {
		if (serverSocket != null) {
			serverSocket.close();
		}
		http.close();
		for (Socket s : sockets) {
			s.close();
		}
	}

	@Override
	public void run() {
		while (serverSocket != null && !serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Thread t = new Thread(() -> serve(socket), "stand-in session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		sockets.add(socket);
		Session session = null;
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			session = new Session(this, (type, data) -> {
				DataOutputStream dos = new DataOutputStream(out);
				dos.writeShort(data.length + 4);
				dos.writeShort(type);
				dos.write(data);
				dos.flush();
			});
			while (true) {
				int size = in.readUnsignedShort();
				int type = in.readShort();
				byte[] body = new byte[size - 4];
				in.readFully(body);
				handle(session, type, body);
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			log("session ended: " + e);
		} finally {
			sockets.remove(socket);
			if (session != null) {
				WorldHandlers.closed(session);
			}
		}
	}

	/** Hands one request frame to the handler registered for its type. */
	void handle(Session session, int type, byte[] body) throws IOException {
		Handler handler = handlers.get(type);
		if (handler == null) {
			log("no handler for request " + type + " (" + body.length + " bytes)");
			return;
		}
		log("request " + type);
		handler.handle(session, new In(body));
	}

	/** Where a session's frames go: the socket, or the reply to the next http request. */
	interface Sink {
		void frame(int type, byte[] body) throws IOException;
	}

	private static InetAddress host() {
		try {
			return InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1"));
		} catch (java.net.UnknownHostException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static void log(String text) {
		System.out.println("[stand-in server] " + text);
	}

	/** One client connection: what it is logged in as, and the way back to it. */
	public static class Session {
		public final GameServer server;
		private final Sink out;
		public State.Account account;
		public State.Character character;

		Session(GameServer server, Sink out) {
			this.server = server;
			this.out = out;
		}

		public synchronized void send(int type, Out body) throws IOException {
			out.frame(type, body.toByteArray());
		}
	}

	/** Reads a body in the client's layout (com.hz.net.Message): big-endian, writeUTF strings,
	 *  byte arrays with a 4-byte length. */
	public static class In extends DataInputStream {
		public In(byte[] body) {
			super(new java.io.ByteArrayInputStream(body));
		}

		public String readString() throws IOException {
			return readUTF();
		}

		public byte[] readBytes() throws IOException {
			int n = readInt();
			byte[] b = new byte[Math.max(n, 0)];
			readFully(b);
			return b;
		}
	}

	/** Writes a body in the client's layout. */
	public static class Out extends DataOutputStream {
		public Out() {
			super(new ByteArrayOutputStream());
		}

		public Out string(String s) throws IOException {
			writeUTF(s == null ? "" : s);
			return this;
		}

		public Out bytes(byte[] b) throws IOException {
			writeInt(b.length);
			write(b);
			return this;
		}

		public byte[] toByteArray() {
			return ((ByteArrayOutputStream) out).toByteArray();
		}
	}

	/**
	 * Starts the stand-in: java stub.gameserver.GameServer [port [--notice text]], 443 by default, and
	 * http on 8079; with the port "none" it has no socket, so the client falls back to http.
	 */
	public static void main(String[] args) throws IOException {
		String port = args.length > 0 ? args[0] : "443";
		GameServer server = new GameServer(port.equals("none") ? -1 : Integer.parseInt(port));
		if (args.length > 2 && args[1].equals("--notice")) {
			TravelHandlers.postNotice(server, args[2]);
		}
		log("http on " + HOST.getHostAddress() + ":" + HttpFront.PORT);
		if (server.serverSocket != null) {
			log("listening on " + HOST.getHostAddress() + ":" + server.getPort());
			server.run();
		}
	}
}
