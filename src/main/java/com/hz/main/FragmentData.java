/*
 * Keeps two static caches keyed by id: sprite data and fragment data with its PNG bytes, filled
 * from server messages. Request methods collect the server-side sprite ids needed by map NPCs, map
 * sprites and battle monsters that are not cached yet, and send one request listing them with all
 * fragment ids already cached. After data arrives, worker jobs are queued to use it. checkCache
 * empties both caches once their combined size reaches the limit.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.map.GameMap;
import com.hz.map.PlayerLayer;
import com.hz.net.GZIP;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class FragmentData {
	/**
	 * Measured by Tool.countByteArrayHashSize over both caches together.
	 */
	private static final int MAX_DATA_CACHE = 50000;

	public static final byte TYPE_FR = 0;
	public static final byte TYPE_SPR = 1;
	public static final byte TYPE_SIMPLE_SPR = 2;

	public static final int BATTLE_DEFAUT_MONSTER_ID = 1232;

	/**
	 * Sprite ids at or above 4000 come from the server; lower ids are built locally by
	 * GameSprite.createSprite.
	 */
	private static final int SPR_SERVER_START = 4000;
	private static final int SPR_FR_START = 20000;

	/**
	 * Both are created lazily on first data, so lookups check for null and return null until then.
	 */
	private static Hashtable sprHash;
	private static Hashtable frDataHash;

	/**
	 * Clears all entries at once rather than removing some, so sprites still in use must be
	 * fetched again.
	 */
	public static void checkCache() {
		if (Tool.countByteArrayHashSize(sprHash) + Tool.countByteArrayHashSize(frDataHash) >= MAX_DATA_CACHE) {
			if (sprHash != null)
				sprHash.clear();
			if (frDataHash != null)
				frDataHash.clear();
		}
	}

	public byte type = TYPE_FR;
	public byte[] data;
	public byte[] pngData;

	public static boolean isServerSpr(int spriteID) {
		return spriteID >= SPR_SERVER_START;
	}

	public static boolean isServerFragment(int speriteID) {
		return speriteID >= SPR_FR_START;
	}

	public static FragmentData getSprByID(int speriteID) {
		if (sprHash == null) {
			return null;
		}
		return (FragmentData) sprHash.get(new Integer(speriteID));
	}

	public static FragmentData getFrDataByID(int frID) {
		if (frDataHash == null)
			return null;

		return (FragmentData) frDataHash.get(new Integer(frID));
	}

	/**
	 * Collects uncached server sprite ids for the current NPCs, plus map sprites when autoEntry is
	 * set; clone makes the request wait with a loading text instead of just sending it.
	 */
	public static void doMapSpriteRequest(boolean clone, boolean autoEntry) {

		Hashtable requestHash = new Hashtable();
		NPC[] npcList = GameWorld.getNPCList();

		// 当且仅当需要向服务器请求数据，但是已经缓存了全部数据的，才会使用gc request
		boolean related = false;
		if (npcList != null) {
			for (NPC npc : npcList) {
				if (npc != null) {
					int icon1 = npc.getIcon1();
					if (npc.isNeedLoadFromServer(icon1)) {

						related = true;
						Integer id = new Integer(icon1);
						if (sprHash == null || sprHash.get(id) == null) {
							requestHash.put(id, id);
						}
					}
				}
			}
		}
		// When NPCs need server sprites but all are cached, worker job 4 is queued directly
		// because no reply will come to queue it.
		if (requestHash.size() <= 0 && related) {
			Worker.addWork(4, null);
		}

		if (autoEntry) {
			doMapSpriteRequest(requestHash);
		}

		if (requestHash.size() > 0) {
			doSpriteRequest(requestHash, clone);
		}
	}

	private final static void doMapSpriteRequest(Hashtable requestHash) {
		if (requestHash == null)
			return;
		GameMap map = GameWorld.gameMap;

		if (map != null) {

			PlayerLayer playerLayer = map.getPlayerLayer();

			if (playerLayer != null) {
				short[] mapSpriteIDList = playerLayer.mapSpriteIDList;
				GameSprite[] mapSprites = playerLayer.mapSprites;

				if (mapSpriteIDList != null && mapSpriteIDList.length > 0 && mapSprites != null
						&& mapSprites.length == mapSpriteIDList.length) {
					for (int i = 0; i < mapSpriteIDList.length; i++) {

						short spriteID = mapSpriteIDList[i];

						// Only empty slots are handled; local ids are built at once and cached
						// server ids become worker sprites.
						if (mapSprites[i] == null) {

							if (!isServerSpr(spriteID)) {
								mapSprites[i] = GameSprite.createSprite(spriteID);
								continue;
							}
							Integer id = new Integer(spriteID);
							if (sprHash != null && sprHash.get(id) != null) {
								mapSprites[i] = GameSprite.createWorkerSprite(spriteID, false);
								// Marks the slot's id as handled with -1 once its sprite exists.
								mapSpriteIDList[i] = -1;
								continue;
							}
							requestHash.put(id, id);
						}
					}
				}
			}
		}
	}

	/**
	 * Requests server sprites for battle players of type 2 whose battle sprite is missing or still
	 * the default monster sprite.
	 */
	public static void doBattleSpriteRequest() {
		Battle battle = GameCanvas.battle;

		if (battle == null) {
			return;
		}

		Player[] playerList = battle.playerList;

		if (playerList == null) {
			return;
		}

		Hashtable requestHash = new Hashtable();

		if (playerList != null) {
			for (Player player : playerList) {

				if (player != null && player.getType() == 2) {

					int icon1 = player.getIcon1();
					GameSprite battleSprite = null;
					if (isServerSpr(icon1) && ((battleSprite = player.battleSprite) == null
							|| battleSprite.getnameID() == BATTLE_DEFAUT_MONSTER_ID)) {
						Integer id = new Integer(icon1);

						if (sprHash == null || sprHash.get(id) == null) {
							requestHash.put(id, id);
						}
					}
				}
			}
		}

		if (requestHash.size() > 0) {
			doSpriteRequest(requestHash, false);
		}

	}

	/**
	 * Here sprHash is the parameter holding requested ids, not the static cache; ids are cut to
	 * short for the message.
	 */
	private final static void doSpriteRequest(Hashtable sprHash, boolean clone) {
		short[] requstID = new short[sprHash.size()];

		int i = 0;
		for (Enumeration e = sprHash.elements(); e.hasMoreElements();) {
			requstID[i++] = ((Integer) e.nextElement()).shortValue();
		}
		short[] clientFrID = null;
		if (frDataHash != null) {
			clientFrID = new short[frDataHash.size()];
			i = 0;
			for (Enumeration e = frDataHash.keys(); e.hasMoreElements();) {
				clientFrID[i++] = ((Integer) e.nextElement()).shortValue();
			}
		}

		Message msg = MsgHandler.createGetSpriteMessage(requstID, clientFrID);

		// clone waits for the reply behind a loading text; otherwise the request is sent without
		// waiting.
		if (clone) {
			MsgHandler.loadingText = "T\u1ea3i d\u1eef li\u1ec7u...";
			MsgHandler.waitForRequest(msg);
		} else {
			MsgHandler.sendRequest(msg);
		}
	}

	/**
	 * Reads an unsigned count, up to 255, of id plus raw bytes entries and caches each as a simple
	 * sprite, replacing any entry with the same id.
	 */
	public static void fromSimpleData(Message msg) {
		int len = msg.getByte() & 0xff;

		if (len > 0) {
			if (sprHash == null) {
				sprHash = new Hashtable();
			}

			for (int i = 0; i < len; i++) {
				short id = msg.getShort();
				byte[] data = msg.getBytes();

				FragmentData sprite = new FragmentData();
				sprite.type = TYPE_SIMPLE_SPR;
				sprite.data = data;
				sprHash.put(new Integer(id), sprite);
			}
			Worker.addWork(16, null);
			Worker.addWork(4, null);
			if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isTag(256)) {
				Worker.addWork(8, null);
				GameCanvas.battleAni.setTag(256, true);
			}
		}
	}

	/**
	 * The payload is GZIP data holding a sprite section followed by a fragment section.
	 */
	public static void fromNormalData(Message msg) {

		byte[] zipData = msg.getBytes();

		if (zipData != null && zipData.length > 0) {
			try {

				int zipDataLenght = zipData.length;

				byte[] realData = GZIP.inflate(zipData);
				ByteArrayInputStream bais = new ByteArrayInputStream(realData);
				DataInputStream dis = new DataInputStream(bais);
				// A read error stops parsing, but entries already cached stay and the worker jobs
				// are still queued; only a failed inflate skips them.
				try {
					fromSpr(dis);
					fromFr(dis);
				} catch (Exception ex) {

				} finally {
					Tool.safeCloseInputStream(bais);
					Tool.safeCloseInputStream(dis);
				}

				Worker.addWork(16, null);
				Worker.addWork(4, null);
				if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isTag(256)) {
					Worker.addWork(8, null);
					GameCanvas.battleAni.setTag(256, true);
				}

			} catch (Exception ex) {
			}
		}

	}

	/**
	 * Entries whose data length is 0 or less are skipped, not cached.
	 */
	private final static void fromSpr(DataInputStream dis) throws Exception {
		int len = dis.readByte() & 0xff;

		if (len > 0) {
			if (sprHash == null) {
				sprHash = new Hashtable();
			}

			for (int i = 0; i < len; i++) {
				short id = dis.readShort();
				byte[] data = getArrayData(dis);

				if (data != null) {

					Integer iID = new Integer(id);
					FragmentData sprite = new FragmentData();
					sprite.type = TYPE_SPR;
					sprite.data = data;
					sprHash.put(iID, sprite);
				}
			}
		}
	}

	/**
	 * Each fragment has a data block and a PNG block; either can be null when its length is 0 or
	 * less.
	 */
	private final static void fromFr(DataInputStream dis) throws Exception {
		int len = dis.readByte() & 0xff;

		if (len > 0) {
			if (frDataHash == null) {
				frDataHash = new Hashtable();
			}

			for (int j = 0; j < len; j++) {

				short id = dis.readShort();

				FragmentData frData = new FragmentData();
				byte[] data = getArrayData(dis);
				byte[] pngData = getArrayData(dis);

				frData.data = data;
				frData.pngData = pngData;
				Integer iID = new Integer(id);
				frDataHash.put(iID, frData);

			}
		}

	}

	/**
	 * Reads a signed short length and then that many bytes; a length of 0 or less gives null with
	 * nothing more read.
	 */
	private final static byte[] getArrayData(DataInputStream dis) throws Exception {
		int len = dis.readShort();

		if (len <= 0) {
			return null;
		}
		byte[] data = new byte[len];

		for (int i = 0; i < len; i++) {
			data[i] = dis.readByte();
		}

		return data;
	}
}
