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
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

/**
 * A walled field of 20 x 16 cells of 24 pixels: one ground tile, one placed object (a server
 * sprite) and the NPCs of NPCS (another server sprite). All art is a blank one-colour PNG. The
 * second map (MAP2_ID, reached by jumping) is the same field under another name and ground.
 */
final class MapMaker {

	static final int MAP_ID = 1;
	static final String NAME = "Làng Tân Thủ";
	static final int MAP2_ID = 2;
	static final String NAME2 = "Rừng Trúc";
	static final int COLUMNS = 20;
	static final int ROWS = 16;
	/** Where a character without a place on this map starts. */
	static final int SPAWN_X = 10;
	static final int SPAWN_Y = 8;
	/** The map image (GameImage name id) the ground tile is cut from. */
	static final short GROUND_IMAGE = 101;
	static final short GROUND_IMAGE2 = 102;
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
	/** NPC.NPC_SIGN and NPC.NPC_SHOP, and the status bits visible (1) and enabled (2). */
	static final byte NPC_SIGN = 4;
	static final byte NPC_SHOP = 2;
	static final byte NPC_STATUS = 1 | 2;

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
		return map(MAP_ID);
	}

	/** Whether this stand-in has a map of this id. */
	static boolean isMap(int mapId) {
		return mapId == MAP_ID || mapId == MAP2_ID;
	}

	/** The name of a map of this stand-in. */
	static String name(int mapId) {
		return mapId == MAP2_ID ? NAME2 : NAME;
	}

	/** The map of this id (see map()): the same field, with its own name and ground image. */
	static byte[] map(int mapId) {
		return gzip(out -> {
			out.writeUTF(name(mapId));
			out.writeByte(COLUMNS);
			out.writeByte(ROWS);
			out.writeByte(1);
			out.writeShort(mapId == MAP2_ID ? GROUND_IMAGE2 : GROUND_IMAGE);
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
	 * One NPC as NPC.fromBytes reads it: byte sign, byte id, byte mission group, byte type, short
	 * sprite, short business icon, name, welcome, talk, byte status, byte direction, byte x, byte
	 * y, byte range x, byte range y, then the fields of its type (extra; none for a sign).
	 */
	static final class Npc {
		final int mapId;
		final int id;
		final int type;
		final String name;
		final int x;
		final int y;
		final String welcome;
		final String talk;
		final Body extra;
		int missionGroup;
		int status = NPC_STATUS;

		Npc(int mapId, int id, int type, String name, int x, int y, String welcome, String talk, Body extra) {
			this.mapId = mapId;
			this.id = id;
			this.type = type;
			this.name = name;
			this.x = x;
			this.y = y;
			this.welcome = welcome;
			this.talk = talk;
			this.extra = extra;
		}
	}

	/** NPC.NPC_SHOP: its menu entry (topic) and shop id (GameWorld.doBrowseShop). */
	static Npc shop(int mapId, int id, String name, int x, int y, String topic, int shopId) {
		return new Npc(mapId, id, NPC_SHOP, name, x, y, "Chào " + name + "!", name, out -> {
			out.writeUTF(topic);
			out.writeShort(shopId);
		});
	}

	/**
	 * The NPCs of every map, one line each. Each part keeps its NPCs under its own comment, on its
	 * own row of the map (y) and with ids of its own range, so that no two stand on one cell.
	 */
	static final List<Npc> NPCS = new ArrayList<>();

	static {
		NPCS.add(new Npc(MAP_ID, 1, NPC_SIGN, "Bảng tin", NPC_X, NPC_Y, "Chào mừng đến " + NAME + "!", "", null));
		// world (ids 10-19, row y=2)
		NPCS.add(TravelHandlers.guide(TravelHandlers.missionNpc(MAP_ID, 10, "Trưởng Làng", 3, 2, "Làng Tân Thủ luôn cần người giúp.")));
		NPCS.add(TravelHandlers.missionNpc(MAP_ID, 11, "Thợ Rèn", 7, 2, "Lò rèn của ta nóng nhất vùng."));
		NPCS.add(shop(MAP_ID, 13, "Thổ Địa", 11, 2, "Đặt điểm hồi sinh", 10004));
		NPCS.add(shop(MAP_ID, 14, "Đạo Sĩ", 14, 2, "Nhiệm vụ offline", 10006));
		NPCS.add(TravelHandlers.jumpNpc(MAP_ID, 12, "Cổng Rừng Trúc", 17, 2, "Đến Rừng Trúc", MAP2_ID, 3, 3));
		NPCS.add(TravelHandlers.jumpNpc(MAP2_ID, 15, "Cổng Làng", 2, 2, "Về Làng Tân Thủ", MAP_ID, 16, 3));
		NPCS.add(shop(MAP2_ID, 16, "Thổ Địa Rừng", 6, 2, "Đặt điểm hồi sinh", 10004));
		// battle and skills (ids 20-29, row y=3)
		NPCS.add(BattleHandlers.monsterNpc(20, "Sói con", 4, 1));
		NPCS.add(BattleHandlers.monsterNpc(21, "Gấu rừng", 17, 2));
		NPCS.add(BattleHandlers.monsterNpc(22, "Lôi đài", 14, BattleHandlers.NET_GROUP));
		NPCS.add(BattleHandlers.teacherNpc(23, "Sư phụ", 9));
		NPCS.add(BattleHandlers.drillMasterNpc(24, "Võ Quan", 13));
		NPCS.add(TravelHandlers.missionNpc(MAP_ID, 25, "Bổ Đầu", 2, 3, "Ta giữ yên trật tự cho làng."));
		// items and shops (ids 30-39, row y=6; 36-39 on row y=7 from x=8)
		NPCS.add(shop(MAP_ID, 30, "Tiệm tạp hóa", 2, 6, "Mua bán", ItemHandlers.SHOP_ID));
		NPCS.add(shop(MAP_ID, 31, "Thủ kho", 5, 6, "Kho cá nhân", 10008));
		NPCS.add(shop(MAP_ID, 32, "Thợ sửa", 8, 6, "Sửa trang bị", 10001));
		NPCS.add(shop(MAP_ID, 33, "Lò Luyện", 11, 6, "Luyện đồ", ItemHandlers.FURNACE_SHOP));
		NPCS.add(shop(MAP_ID, 34, "Thợ hợp thành", 14, 6, "Hợp thành", ItemHandlers.COMPOSE_SHOP));
		NPCS.add(shop(MAP_ID, 35, "Tiệm Điểm", 17, 6, "Đổi điểm", ItemHandlers.INTEGRAL_SHOP));
		NPCS.add(shop(MAP_ID, 36, "Tiệm Thi Đấu", 8, 7, "Đổi điểm thi đấu", ItemHandlers.ARENA_GOODS_SHOP));
		NPCS.add(shop(MAP_ID, 37, "Tiệm Thiên Không", 11, 7, "Đổi điểm Thiên Không", ItemHandlers.SKY_GOODS_SHOP));
		NPCS.add(shop(MAP_ID, 38, "Tiệm Phụ Ma", 14, 7, "Vật phẩm Phụ Ma", ItemHandlers.ENCHANT_GOODS_SHOP));
		NPCS.add(shop(MAP_ID, 39, "Tiệm Tiến Bậc", 17, 7, "Tiến bậc trang bị", ItemHandlers.ADVANCED_SHOP));
		// trade (ids 40-44, row y=10)
		NPCS.add(TradeHandlers.tradeNpc(MAP_ID, 40, "Sở Giao Dịch", 3, 10, "Sở G.Dịch"));
		NPCS.add(shop(MAP_ID, 41, "Người Môi Giới", 6, 10, "Bán nhân vật", TradeHandlers.SELL_CHARACTER_SHOP));
		NPCS.add(shop(MAP_ID, 42, "Chợ Nhân Vật", 9, 10, "Mua nhân vật", TradeHandlers.BUY_CHARACTER_SHOP));
		// mini-games and records (ids 45-49, row y=10)
		NPCS.add(shop(MAP_ID, 45, "Đoán Hình", 12, 10, "Chơi đoán hình", RecordHandlers.GUESS_SHOP));
		NPCS.add(shop(MAP_ID, 46, "Thợ Nước", 15, 10, "Chơi nối ống nước", RecordHandlers.PIPE_SHOP));
		// social (ids 50-59, row y=11)
		NPCS.add(shop(MAP_ID, 50, "Nguyệt Lão", 10, 11, "Kết hôn", 10017));
		NPCS.add(shop(MAP_ID, 51, "Quan Phủ", 13, 11, "Ly hôn", 10018));
		NPCS.add(shop(MAP_ID, 52, "Hỷ Nương", 16, 11, "Chúc phúc", 12000));
		// pets (ids 60-64, row y=12)
		NPCS.add(shop(MAP_ID, 60, "Dung Binh", 6, 12, "Thuê dung binh", PetHandlers.SOLDIER_SHOP));
		// the pet composite shop (id 61, row y=12)
		NPCS.add(shop(MAP_ID, 61, "Hợp Thú Sư", 18, 12, "Hợp thành trân thú", PetHandlers.COMPOSITE_SHOP));
		// arenas and escort (ids 65-69, row y=12)
		NPCS.add(shop(MAP_ID, 65, "Đấu Trường", 9, 12, "Vào đấu trường", ArenaHandlers.ARENA_SHOP));
		NPCS.add(shop(MAP_ID, 66, "Đấu Đội", 12, 12, "Vào đấu trường đội", ArenaHandlers.TEAM_ARENA_SHOP));
		NPCS.add(shop(MAP_ID, 67, "Lục Lâm", 15, 12, "Cướp tiêu", ArenaHandlers.ROB_SHOP));
		NPCS.add(TravelHandlers.missionNpc(MAP_ID, 68, "Tiêu Cục", 3, 12, "Tiêu cục cần người hộ tống."));
		NPCS.add(TravelHandlers.missionNpc(MAP_ID, 69, "Tiêu Sư", 6, 12, "Đường dài, cần người hộ tống."));
		// city and country (ids 70-89, rows y=13 and y=14)
		NPCS.add(shop(MAP_ID, 70, "Quan Lập Quốc", 2, 13, "Lập quốc gia", 10002));
		NPCS.add(shop(MAP_ID, 71, "Tướng Phó Bản", 8, 13, "Phó bản đoàn đội", 10019));
		NPCS.add(shop(MAP_ID, 72, "Tướng Công Thành", 14, 13, "Vào quốc chiến (công)", 10011));
		NPCS.add(shop(MAP_ID, 73, "Tướng Thủ Thành", 5, 14, "Vào quốc chiến (thủ)", 10013));
		NPCS.add(shop(MAP_ID, 75, "Tướng Doanh Trại", 17, 14, "Quân đội quốc gia", 10014));
		NPCS.add(shop(MAP_ID, 76, "Minh Chủ", 11, 14, "Thế lực", 10015));
		NPCS.add(shop(MAP_ID, 74, "Sứ Giả", 16, 13, "Chiến thư", 10012));
		NPCS.add(shop(MAP_ID, 77, "Tướng Khải Hoàn", 10, 13, "Trừng phạt bại quốc", 10016));
		NPCS.add(shop(MAP_ID, 85, "Quan Quốc Khố", 17, 13, "Kho quốc gia", 10009));
		NPCS.add(shop(MAP_ID, 86, "Quan Phúc Lợi", 18, 14, "Phúc lợi quốc gia", 10010));
		NPCS.add(shop(MAP_ID, 87, "Quan Nhiệm Vụ", 18, 13, "Nhiệm vụ quốc gia", 10003));
		NPCS.add(shop(MAP_ID, 78, "Quan Ban Thưởng", 8, 14, "Thưởng VIP quốc gia", 10039));
		// rewards (ids 90-94, row y=5)
		// VIP and pay (ids 95-99, row y=5)
		NPCS.add(shop(MAP_ID, 95, "Vấn đáp", 11, 5, "Trả lời câu hỏi", 10035));
		NPCS.add(shop(MAP_ID, 96, "Vấn đáp VIP", 14, 5, "Trả lời câu hỏi VIP", 10036));
		NPCS.add(shop(MAP_ID, 97, "Vấn đáp Super QQ", 17, 5, "Trả lời câu hỏi Super QQ", 10038));
		// account (ids 100-104, row y=7)
		NPCS.add(shop(MAP_ID, 100, "Mã quà tặng", 3, 7, "Nhập code", 10007));
	}

	/**
	 * The NPC list of the character's map as NPC.loadNPC reads it after GZIP.inflate: byte count,
	 * the NPCs, each with its sign for the character (TravelHandlers.sign).
	 */
	static byte[] npcs(State.Character c) {
		return gzip(out -> {
			List<Npc> list = new ArrayList<>();
			for (Npc npc : NPCS) {
				if (npc.mapId == c.mapId) {
					list.add(npc);
				}
			}
			writeNpcs(out, c, list);
		});
	}

	/** Byte count and the NPCs as NPC.parseNPCData reads them, each with its sign for the character (TravelHandlers.sign). */
	static void writeNpcs(DataOutputStream out, State.Character c, List<Npc> list) throws IOException {
		out.writeByte(list.size());
		for (Npc npc : list) {
			out.writeByte(TravelHandlers.sign(c, npc));
			out.writeByte(npc.id);
			out.writeByte(npc.missionGroup);
			out.writeByte(npc.type);
			out.writeShort(NPC_SPRITE);
			out.writeShort(0);
			out.writeUTF(npc.name);
			out.writeUTF(npc.welcome);
			out.writeUTF(npc.talk);
			out.writeByte(npc.status);
			out.writeByte(0);
			out.writeByte(npc.x);
			out.writeByte(npc.y);
			out.writeByte(1);
			out.writeByte(1);
			if (npc.extra != null) {
				npc.extra.write(out);
			}
		}
	}

	/** The PNG of a map image (10536), or null for an image this map does not have. */
	static byte[] image(int id) {
		if (id == GROUND_IMAGE2) {
			return png(24, 24, 0x2f6b4a);
		}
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

	interface Body {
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
