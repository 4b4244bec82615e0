/*
 * STAND-IN PHOTO SERVER (not the real one). The game's photo server is not part of
 * this project; this stands in for it inside the stand-in game server. See GameServer.
 */
package stub.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo server the client reaches at http://PHOTO_IP:28080/photo?P=key&S=session[&D=frame]
 * (com.hz.core.Photo.sendMessage): D is the request frame in hex (Message.getDataBytes), a POST
 * body is the picture of an upload; the reply is one frame (HttpRequest.parsePhoto). It serves the
 * albums of the running stand-in (PhotoAlbums, kept by VipHandlers).
 *
 * The client's http goes through the http proxy its JVM is given (127.0.0.1:8079, README), so the
 * proxied requests for /photo arrive at the game server's http side (HttpFront), which hands them here.
 */
final class PhotoServer {

	static final int PORT = 28080;

	/** The stand-in game server whose state the photo requests read (the last one started). */
	private static volatile GameServer current;
	private static boolean started;

	private PhotoServer() {
	}

	/** Serves the photos of this game server; binds the ports once per JVM (retrying while they are taken). */
	static synchronized void serve(GameServer server) {
		current = server;
		if (started) {
			return;
		}
		started = true;
		for (int port : new int[] { PORT }) {
			Thread t = new Thread(() -> bind(port), "stand-in photo server " + port);
			t.setDaemon(true);
			t.start();
		}
	}

	private static void bind(int port) {
		while (true) {
			try {
				HttpServer http = HttpServer.create(new InetSocketAddress(GameServer.HOST, port), 20);
				http.createContext("/photo", PhotoServer::handle);
				http.start();
				GameServer.log("photo server on " + GameServer.HOST.getHostAddress() + ":" + port);
				return;
			} catch (IOException e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		byte[] reply;
		try {
			reply = answer(exchange.getRequestURI(), readAll(exchange.getRequestBody()), exchange.getLocalAddress().getPort());
		} catch (IOException | RuntimeException e) {
			reply = null;
		}
		if (reply == null) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** The reply frame to one request, or null for a request that is no photo request. */
	private static byte[] answer(URI uri, byte[] body, int port) throws IOException {
		GameServer server = current;
		Map<String, String> query = query(uri.getRawQuery());
		String d = query.get("D");
		if (server == null || d == null || d.length() < 8) {
			return null;
		}
		GameServer.In frame = new GameServer.In(hex(d));
		frame.readUnsignedShort();
		int type = frame.readShort();
		State.Account account = null;
		try {
			account = server.state.findLogin(Long.parseLong(query.get("P")), Integer.parseInt(query.get("S")));
		} catch (RuntimeException e) {
			// no key or session: not logged in
		}
		GameServer.log("photo request " + type + " on port " + port);
		GameServer.Out out = new GameServer.Out();
		if (account == null) {
			switch (type) {
				case 5:
					out.writeInt(-1);
					break;
				case 3:
					out.writeByte(0);
					return frame(type, out);
				default:
					out.writeByte(-1);
			}
			out.string("Chưa đăng nhập!");
			return frame(type, out);
		}
		PhotoAlbums albums = VipHandlers.albums(server.state);
		switch (type) {
			case 1:
				albums.upload(account, frame, body, out);
				break;
			case 3:
				albums.list(frame, out);
				break;
			case 4:
				albums.view(frame, out);
				break;
			case 5:
				albums.comments(frame, out);
				break;
			case 7:
			case 8:
			case 9:
				AccountHandlers.identity(account, type, frame, body, out);
				break;
			default:
				return null;
		}
		return frame(type, out);
	}

	/** One frame: unsigned 16-bit size (with the 4 header bytes), 16-bit type, body. */
	private static byte[] frame(int type, GameServer.Out body) throws IOException {
		byte[] data = body.toByteArray();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(data.length + 4);
		out.writeShort(type);
		out.write(data);
		return bytes.toByteArray();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		return bytes.toByteArray();
	}

	/** The albums of one running stand-in: each character's photos, its votes and comments. */
	static final class PhotoAlbums {

		static final class Photo {
			final int id;
			final String created;
			final byte[] png;

			Photo(int id, String created, byte[] png) {
				this.id = id;
				this.created = created;
				this.png = png;
			}
		}

		static final class Comment {
			final String name;
			final String text;
			final String time;
			final int id;

			Comment(String name, String text, String time, int id) {
				this.name = name;
				this.text = text;
				this.time = time;
				this.id = id;
			}
		}

		/** One character's album. */
		static final class Album {
			final List<Photo> photos = new ArrayList<>();
			final List<Comment> comments = new ArrayList<>();
			int up;
			int down;
			int love;
			/** Characters (ids) who voted on it or loved it already. */
			final List<Integer> voters = new ArrayList<>();
			final List<Integer> lovers = new ArrayList<>();
		}

		private final Map<Integer, Album> albums = new HashMap<>();
		/** The characters that have been in the world, by id (the lists name them). */
		private final Map<Integer, State.Character> seen = new HashMap<>();
		private int nextPhotoId = 1;
		private int nextCommentId = 1;

		synchronized void seen(State.Character c) {
			seen.put(c.id, c);
		}

		synchronized Album album(int characterId) {
			return albums.computeIfAbsent(characterId, id -> new Album());
		}

		/** Whether the character has a photo (Model.STATUS_IS_PHOTO in the lists). */
		synchronized boolean hasPhoto(int characterId) {
			Album a = albums.get(characterId);
			return a != null && !a.photos.isEmpty();
		}

		/** The characters with photos, the most up-voted first. */
		synchronized List<State.Character> owners() {
			List<State.Character> list = new ArrayList<>();
			for (Map.Entry<Integer, Album> e : albums.entrySet()) {
				State.Character c = find(e.getKey());
				if (c != null && !e.getValue().photos.isEmpty()) {
					list.add(c);
				}
			}
			list.sort((a, b) -> album(b.id).up - album(a.id).up);
			return list;
		}

		synchronized State.Character find(int characterId) {
			return seen.get(characterId);
		}

		/**
		 * 1 upload (MsgHandler.createPhotoUpLoad): int character, name, byte sex, byte picture
		 * type, int size, short line; the picture is the POST body. Reply (Photo.doUploadPhoto):
		 * byte 0; or byte -1 and the reason (not one's own character, no picture).
		 */
		synchronized void upload(State.Account account, GameServer.In frame, byte[] picture, GameServer.Out out)
				throws IOException {
			int id = frame.readInt();
			boolean own = false;
			for (State.Character c : account.characters) {
				own |= c.id == id;
			}
			if (!own || picture == null || picture.length == 0) {
				out.writeByte(-1);
				out.string(own ? "Không có hình!" : "Không phải nhân vật của mi!");
				return;
			}
			album(id).photos.add(0, new Photo(nextPhotoId++, today(), picture));
			out.writeByte(0);
		}

		/**
		 * 3 an album (Photo.getPhotoList): int character, boolean. Reply: byte count, per photo int
		 * id, byte status (1 passed), its date; boolean true and the first photo's picture.
		 */
		synchronized void list(GameServer.In frame, GameServer.Out out) throws IOException {
			Album a = album(frame.readInt());
			out.writeByte(a.photos.size());
			for (Photo p : a.photos) {
				out.writeInt(p.id);
				out.writeByte(1);
				out.string(p.created);
			}
			if (!a.photos.isEmpty()) {
				out.writeBoolean(true);
				out.bytes(a.photos.get(0).png);
			}
		}

		/** 4 a photo (Photo.doViewPhoto): int id. Reply: byte 0 and its picture; or byte -1 and the reason. */
		synchronized void view(GameServer.In frame, GameServer.Out out) throws IOException {
			Photo p = photo(frame.readInt());
			if (p == null) {
				out.writeByte(-1);
				out.string("Hình không còn!");
				return;
			}
			out.writeByte(0);
			out.bytes(p.png);
		}

		/**
		 * 5 comments (Photo.doPhotoCommentListMsg, MsgHandler.createPhotoCommentListMsg): int the
		 * album's character, int page (from 1), short page size, boolean, int. Reply: int the
		 * count of comments, short on this page, per comment name, text, time, boolean hidden, int id.
		 */
		synchronized void comments(GameServer.In frame, GameServer.Out out) throws IOException {
			Album a = album(frame.readInt());
			int page = Math.max(1, frame.readInt());
			int size = Math.max(1, frame.readShort());
			List<Comment> shown = GameServer.page(a.comments, page, size);
			out.writeInt(a.comments.size());
			out.writeShort(shown.size());
			for (Comment c : shown) {
				out.string(c.name);
				out.string(c.text);
				out.string(c.time);
				out.writeBoolean(false);
				out.writeInt(c.id);
			}
		}

		synchronized Photo photo(int id) {
			for (Album a : albums.values()) {
				for (Photo p : a.photos) {
					if (p.id == id) {
						return p;
					}
				}
			}
			return null;
		}

		/** Removes one of the character's own photos; false when it has no such photo. */
		synchronized boolean delete(int characterId, int photoId) {
			return album(characterId).photos.removeIf(p -> p.id == photoId);
		}

		synchronized int comment(State.Character author, int ownerId, String text) {
			Comment c = new Comment(author.name, text, today(), nextCommentId++);
			album(ownerId).comments.add(0, c);
			return c.id;
		}

		private static String today() {
			return new java.text.SimpleDateFormat("dd/MM HH:mm").format(new java.util.Date());
		}
	}
}
