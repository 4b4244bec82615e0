/*
 * STAND-IN GAME SERVER (not the real one): the one small map it serves, made here in the formats
 * the client reads, with blank placeholder art. See GameServer.
 */
package stub.gameserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

/**
 * A walled field of 20 x 16 cells of 24 pixels: one ground tile, one placed object (a server
 * sprite) and one sign NPC (another server sprite). All art is a blank one-colour PNG.
 */
final class MapMaker {

	static final int MAP_ID = 1;
	static final String NAME = "Làng Tân Thủ";
	static final int COLUMNS = 20;
	static final int ROWS = 16;
	/** Where a character without a place on this map starts. */
	static final int SPAWN_X = 10;
	static final int SPAWN_Y = 8;
	/** The map image (GameImage name id) the ground tile is cut from. */
	static final short GROUND_IMAGE = 101;
	/** Server sprites (ids from 4000, FragmentData.isServerSpr): the placed object and the NPC. */
	static final short OBJECT_SPRITE = 4002;
	static final short NPC_SPRITE = 4001;
	/** The placed object stands on this cell, which is therefore blocked. */
	static final int OBJECT_X = 5;
	static final int OBJECT_Y = 4;
	static final int NPC_X = 14;
	static final int NPC_Y = 4;

	private static final byte LAYER_TILE = 2;
	private static final byte LAYER_PLAYER = 4;
	/** NPC.NPC_SIGN, and the status bits visible (1) and enabled (2). */
	private static final byte NPC_SIGN = 4;
	private static final byte NPC_STATUS = 1 | 2;

	private MapMaker() {
	}

	static boolean isBlocked(int x, int y) {
		return x <= 0 || y <= 0 || x >= COLUMNS - 1 || y >= ROWS - 1 || (x == OBJECT_X && y == OBJECT_Y);
	}

	/**
	 * The map as GameMap.fromBytes reads it after GZIP.inflate: name, byte columns, byte rows,
	 * byte image count and per image (short name id, byte palette id); the tile set (byte tile
	 * count, byte entries, per entry byte image index, transform, columns, rows); byte count of
	 * passability words and the ints (bit set = blocked, row-major, 32 cells a word); byte layer
	 * count and per layer its type byte and body: tile layer = one tile index byte per cell;
	 * player layer = byte sprite count, the sprite ids (shorts), short object count and per object
	 * short x, short bottom y, byte image or sprite index, byte transform (negative = sprite).
	 */
	static byte[] map() {
		return gzip(out -> {
			out.writeUTF(NAME);
			out.writeByte(COLUMNS);
			out.writeByte(ROWS);
			out.writeByte(1);
			out.writeShort(GROUND_IMAGE);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1);
			int[] cross = new int[(COLUMNS * ROWS + 31) / 32];
			for (int y = 0; y < ROWS; y++) {
				for (int x = 0; x < COLUMNS; x++) {
					if (isBlocked(x, y)) {
						int p = y * COLUMNS + x;
						cross[p >> 5] |= 1 << (p & 31);
					}
				}
			}
			out.writeByte(cross.length);
			for (int word : cross) {
				out.writeInt(word);
			}
			out.writeByte(2);
			out.writeByte(LAYER_TILE);
			for (int i = 0; i < COLUMNS * ROWS; i++) {
				out.writeByte(0);
			}
			out.writeByte(LAYER_PLAYER);
			out.writeByte(1);
			out.writeShort(OBJECT_SPRITE);
			out.writeShort(1);
			out.writeShort(OBJECT_X * 24 + 12);
			out.writeShort(OBJECT_Y * 24 + 23);
			out.writeByte(0);
			out.writeByte(-2);
		});
	}

	/**
	 * The NPC list as NPC.loadNPC reads it after GZIP.inflate: byte count, then per NPC byte sign,
	 * byte id, byte mission group, byte type, short sprite, short business icon, name, welcome,
	 * talk, byte status, byte direction, byte x, byte y, byte range x, byte range y (a sign NPC
	 * has no more fields).
	 */
	static byte[] npcs() {
		return gzip(out -> {
			out.writeByte(1);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(0);
			out.writeByte(NPC_SIGN);
			out.writeShort(NPC_SPRITE);
			out.writeShort(0);
			out.writeUTF("Bảng tin");
			out.writeUTF("Chào mừng đến " + NAME + "!");
			out.writeUTF("");
			out.writeByte(NPC_STATUS);
			out.writeByte(0);
			out.writeByte(NPC_X);
			out.writeByte(NPC_Y);
			out.writeByte(1);
			out.writeByte(1);
		});
	}

	/** The PNG of a map image (10536), or null for an image this map does not have. */
	static byte[] image(int id) {
		return id == GROUND_IMAGE ? png(24, 24, 0x5a8a3c) : null;
	}

	/** The PNG of a server sprite (10520), or null for one this stand-in does not have. */
	static byte[] sprite(int id) {
		if (id == NPC_SPRITE) {
			return png(24, 40, 0xc8a064);
		}
		if (id == OBJECT_SPRITE) {
			return png(24, 24, 0x6e6e6e);
		}
		return null;
	}

	/** A blank placeholder: one colour, no picture. */
	static byte[] png(int w, int h, int rgb) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", bytes);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	private interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	private static byte[] gzip(Body body) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes))) {
			body.write(out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}
}
