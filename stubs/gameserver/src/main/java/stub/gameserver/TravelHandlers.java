/*
 * STAND-IN GAME SERVER (not the real one): walking among others, jumping maps, the world map, NPC talk and missions, events and notices, the assistant and guides. See GameServer.
 */
package stub.gameserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * The requests of the travel jobs; each reply body follows the reads of the client's handler for
 * that type: missions (14501-14504, a tourist's hand-in 11097), challenges (14531-14534), offline
 * tasks (14512, 14513), jumps and the reborn map (10506, 10517), the world map (10521-10523), the
 * VIP trip (10524), auto paths (10518), answers to invitations (10508), the assistant (11077) and
 * chat-up (11111, 11113).
 * Pushes: 10501/10502 to those a jump leaves and meets, invitations 10508, notices 10509, chat-up
 * 11110, a team leader's missions to its members 14506/14507 and its jumps (10516), a purse
 * changed from outside 16019, a look changed by equipping (10507).
 */
public final class TravelHandlers {

	/** NPC.STATUS_MISSION_LOAD_EVERY_TIME: the client asks for the NPC's missions (14501) at each talk. */
	private static final int NPC_LOAD_EVERY_TIME = 16;
	/** The NPC signs (NPC.NPC_MSS_*) the mission replies set: a mission to hand in, one to take, none. */
	private static final byte SIGN_SUBMIT = 1;
	/** NPC.NPC_MSS_NOT_SUBMIT: a mission held whose battle is still to be won. */
	private static final byte SIGN_NOT_SUBMIT = 2;
	private static final byte SIGN_ACCEPT = 3;
	private static final byte SIGN_NONE = 0;
	/** Mission.MISSION_IS_GUIDE_MISSION: a mission of the tutorial. */
	private static final int GUIDE_MISSION = 0x2000;
	/** Mission.MISSION_IS_GUIDE_BAG: a mission whose hand-in leads to the bag's tutorial. */
	private static final int GUIDE_BAG = 0x4000;
	/** Mission.MISSION_IS_ESCORT: an escort mission, taken by paying its deposit. */
	private static final int ESCORT_MISSION = 0x0040;
	/**
	 * Mission.MISSION_HAVE_SPECAIL_EXECTUE: the mission carries its follow-ups (jumps, battles,
	 * next mission); here a battle on taking it (Mission.acceptBattleID).
	 */
	static final int BATTLE_MISSION = 0x0400;
	/** Condition.CONDITION_KILL_MONSTER: a submit condition of monsters to beat. */
	private static final int KILL_MONSTER = 2;
	/** Bytes of the missions-done bit set (BLOCK_MISSION_STATUS): mission ids below 8 times this. */
	private static final int DONE_BYTES = 64;

	/** A mission of the stand-in: who gives it (map, NPC), where it is handed in, its reward. */
	static final class Mission {
		final int id;
		final String name;
		final int level;
		final int mapId;
		final int giver;
		final int submitNpc;
		final int exp;
		/** A mission that must be handed in before this one is offered (0: none). */
		final int after;
		final String simple;
		final String desc;
		final String doing;
		final String finish;

		/** Mission.setting: 0, GUIDE_MISSION (its view shows the tutorial's pointer, GameWorld.setGuide) or GUIDE_BAG. */
		final int setting;
		/** An item of the catalogue (ItemHandlers) given with the reward, 0 for none. */
		int gift;
		/** An escort mission (ESCORT_MISSION): the deposit in leaves (money 12), the form its escort takes (ArenaHandlers). */
		int deposit;
		int escortForm;
		/**
		 * A mission with a battle (BATTLE_MISSION): the server battle group taking it starts
		 * (BattleHandlers.MISSION_GROUP) and the monster kind (BattleHandlers.KINDS) to beat once.
		 */
		int battle;
		int foe;

		Mission(int id, String name, int level, int mapId, int giver, int submitNpc, int exp, int after, int setting,
				String simple, String desc, String doing, String finish) {
			this.id = id;
			this.setting = setting;
			this.name = name;
			this.level = level;
			this.mapId = mapId;
			this.giver = giver;
			this.submitNpc = submitNpc;
			this.exp = exp;
			this.after = after;
			this.simple = simple;
			this.desc = desc;
			this.doing = doing;
			this.finish = finish;
		}

		/**
		 * Mission.fromBytes: short id, name, byte level, simple description, description, short
		 * setting, short map, byte NPC where it is handed in, short radar map (0: none),
		 * the three dialogs, int exp, short money 2, short money 3, the reward items (the gift,
		 * if any), byte counts of items to choose, accept and submit conditions (none: it is done
		 * once taken). A mission with a battle (BATTLE_MISSION) carries after the money short 0 and
		 * short 0 (no jumps), short the battle on taking it, short 0 on handing in, short 0 (no next
		 * mission); and one submit condition (Condition.fromBytes: byte KILL_MONSTER, byte 0, byte
		 * length; short the monster kind, as the battle's kills list names it, its name, byte 1 to
		 * beat, byte 1 once won, else 0).
		 */
		byte[] bytes() throws IOException {
			return bytes(false);
		}

		byte[] bytes(boolean won) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeShort(id);
			out.writeUTF(name);
			out.writeByte(level);
			out.writeUTF(simple);
			out.writeUTF(desc);
			out.writeShort(setting);
			out.writeShort(mapId);
			out.writeByte(submitNpc);
			out.writeShort(0);
			out.writeUTF("Hãy quay lại khi đủ cấp " + level + ".");
			out.writeUTF(doing);
			out.writeUTF(finish);
			out.writeInt(exp);
			out.writeShort(0);
			out.writeShort(0);
			if ((setting & BATTLE_MISSION) != 0) {
				out.writeShort(0);
				out.writeShort(0);
				out.writeShort(battle);
				out.writeShort(0);
				out.writeShort(0);
			}
			if ((setting & ESCORT_MISSION) != 0) {
				// the escort's deposit, money 11, 12, 13, and two bytes
				out.writeInt(0);
				out.writeInt(deposit);
				out.writeInt(0);
				out.writeByte(0);
				out.writeByte(0);
			}
			ItemHandlers.Template t = ItemHandlers.CATALOGUE.get(gift);
			out.writeByte(t == null ? 0 : 1);
			if (t != null) {
				// Item.fromMissionBytes: short id, byte quantity, name, byte bag icon, byte grade
				out.writeShort(t.id);
				out.writeByte(1);
				out.writeUTF(t.name);
				out.writeByte(t.id % 100);
				out.writeByte(t.grade);
			}
			for (int i = 0; i < 2; i++) {
				out.writeByte(0);
			}
			if ((setting & BATTLE_MISSION) == 0) {
				out.writeByte(0);
				return bytes.toByteArray();
			}
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(data);
			d.writeShort(foe);
			d.writeUTF(BattleHandlers.kind(foe).name);
			d.writeByte(1);
			d.writeByte(won ? 1 : 0);
			out.writeByte(1);
			out.writeByte(KILL_MONSTER);
			out.writeByte(0);
			out.writeByte(data.size());
			out.write(data.toByteArray());
			return bytes.toByteArray();
		}
	}

	/** The missions of the stand-in's NPCs (ids below DONE_BYTES * 8). */
	static final List<Mission> MISSIONS = new ArrayList<>();

	static {
		MISSIONS.add(new Mission(1, "Thư gửi Thợ Rèn", 1, MapMaker.MAP_ID, 10, 11, 40, 0, GUIDE_MISSION, "Mang thư đến Thợ Rèn.",
				"{2} đến rồi! Làng đang cần người giúp: hãy mang bức thư này đến Thợ Rèn ở đầu làng.",
				"Thợ Rèn đứng ở phía đông, cùng hàng với ta.", "Thư của Trưởng Làng? Cảm ơn {1}!"));
		// the bag's tutorial (GameWorld.setGuide 7-11): handed in, its sword is to be worn
		Mission ore = new Mission(2, "Quặng sắt", 1, MapMaker.MAP_ID, 11, 10, 60, 1, GUIDE_BAG, "Báo Trưởng Làng: lò rèn đã sẵn sàng.",
				"Lò rèn đã đỏ lửa. Nhờ {1} báo lại với Trưởng Làng.", "Trưởng Làng đang chờ tin.",
				"Tốt lắm, {1}. Làng ta có thêm một người tài, hãy nhận thanh kiếm này.");
		ore.gift = ItemHandlers.IRON_SWORD;
		MISSIONS.add(ore);
		Mission patrol = new Mission(3, "Tuần tra", 1, MapMaker.MAP_ID, 10, 10, 20, 1, 0, "Đi một vòng quanh làng.",
				"Hãy đi tuần một vòng quanh làng rồi về báo ta.", "Đi một vòng quanh làng rồi về.",
				"Làng vẫn yên bình. Cảm ơn {1}, hãy nhận sách này.");
		patrol.gift = ItemHandlers.PET_GUIDE;
		MISSIONS.add(patrol);
		// the constable's mission (MapMaker, id 25): taking it starts a server battle with a bandit
		Mission bandit = new Mission(16, "Dẹp sơn tặc", 1, MapMaker.MAP_ID, 25, 25, 50, 0, BATTLE_MISSION,
				"Đánh bại Sơn tặc.", "Sơn tặc đang quấy nhiễu làng. {2} hãy ra tay trừng trị hắn!",
				"Sơn tặc vẫn còn đó, hãy tiếp tục khiêu chiến.", "Làng đã yên, đa tạ {1}!");
		bandit.battle = BattleHandlers.MISSION_GROUP;
		bandit.foe = BattleHandlers.BANDIT;
		MISSIONS.add(bandit);
		// escort missions of the escort NPCs (MapMaker, ids 68 and 69), the cart's board or road
		escort(new Mission(60, "Hộ tống tiêu xa", 1, MapMaker.MAP_ID, 68, 68, 80, 0, ESCORT_MISSION, "Hộ tống xe tiêu.",
				"Xe tiêu cần người hộ tống qua bãi đá tới góc cuối.", "Đưa xe tiêu tới nơi.", "Xe tiêu đã tới, cảm ơn {1}!"),
				50, 0);
		escort(new Mission(61, "Hộ tống đường dài", 1, MapMaker.MAP_ID, 69, 69, 80, 0, ESCORT_MISSION, "Hộ tống xe tiêu.",
				"Xe tiêu cần người hộ tống theo con đường tới trạm cuối.", "Đưa xe tiêu tới trạm cuối.",
				"Xe tiêu đã tới, cảm ơn {1}!"), 50, 1);
	}

	private static void escort(Mission m, int deposit, int form) {
		m.deposit = deposit;
		m.escortForm = form;
		MISSIONS.add(m);
	}

	/** The escort missions' pay on arrival, in leaves, besides the deposit back. */
	static final int ESCORT_PAY = 100;

	/**
	 * The end of an escort on arrival (ArenaHandlers, 14511 state 1): the escort mission the character holds is
	 * done, its deposit comes back with the pay (ItemHandlers.earn). Writes the reward as processMissionReward
	 * reads it, the deposit and pay as money 2 (none when it holds no escort mission).
	 */
	static void escortArrived(GameServer.Out out, State.Character c) throws IOException {
		Progress p = progress(c);
		Mission m = null;
		synchronized (p) {
			for (Mission each : held(p)) {
				if ((each.setting & ESCORT_MISSION) != 0 && m == null) {
					m = each;
				}
			}
			if (m != null) {
				p.held.remove(Integer.valueOf(m.id));
				p.done.set(m.id);
				p.exp += m.exp;
			}
		}
		if (m == null) {
			writeReward(out, 0, 0, null, -1);
			return;
		}
		ItemHandlers.earn(c, ItemHandlers.LEAF, m.deposit + ESCORT_PAY);
		writeReward(out, m.exp, m.deposit + ESCORT_PAY, null, -1);
	}

	/** An offline task of shop 10006 (14512): id, name, description, minutes, the level it needs. */
	private static final Object[][] OFFLINE_TASKS = {
			{ 1, "Tu luyện tĩnh tọa", "Ngồi thiền trong làng khi vắng mặt.", 30, 1 },
			{ 2, "Tu luyện trong rừng", "Luyện công ở Rừng Trúc khi vắng mặt.", 120, 10 } };

	/** The places of the world map (10521): id, name, x and y on the 320 x 480 picture, and their maps. */
	private static final Object[][] PLACES = {
			{ 1, "Đồng bằng", 110, 300, new int[] { MapMaker.MAP_ID } },
			{ 2, "Rừng núi", 220, 150, new int[] { MapMaker.MAP2_ID } } };

	/** An invitation sent with push 10508, until it is answered or runs out. */
	static final class Invitation {
		final int id;
		final GameServer server;
		final State.Character from;
		final State.Character to;
		final long expires;
		final Consumer<Boolean> onAnswer;

		Invitation(int id, GameServer server, State.Character from, State.Character to, long expires,
				Consumer<Boolean> onAnswer) {
			this.id = id;
			this.server = server;
			this.from = from;
			this.to = to;
			this.expires = expires;
			this.onAnswer = onAnswer;
		}
	}

	/** How long an invitation waits for its answer. */
	static final int INVITATION_MS = 120000;
	private static final AtomicInteger NEXT_INVITATION = new AtomicInteger(1);
	private static final Map<Integer, Invitation> INVITATIONS = new ConcurrentHashMap<>();

	/** RandomMission statuses: taken, done (to hand in), waiting after giving up, can take one, all taken today. */
	static final int CHALLENGE_TAKEN = 0;
	static final int CHALLENGE_DONE = 1;
	static final int CHALLENGE_WAIT = 2;
	static final int CHALLENGE_CAN_TAKE = 3;
	static final int CHALLENGE_ALL_TAKEN = 4;
	/** Challenges a day, the level they open at, the wait after giving one up, its reward, what it asks. */
	static final int CHALLENGES_A_DAY = 5;
	static final int CHALLENGE_LEVEL = 30;
	static final long CHALLENGE_WAIT_MS = 15 * 60 * 1000L;
	static final int CHALLENGE_EXP = 300;
	static final String CHALLENGE_TARGET = "Gấu rừng";
	static final int CHALLENGE_KILLS = 3;
	/** The cost of a new challenge at once (the reset): money type 12, amount. */
	static final int CHALLENGE_RESET_MONEY = 50;

	/** What the jobs of this file keep per character. */
	public static final class Progress {
		/** The missions held, in the order taken. */
		public final List<Integer> held = new ArrayList<>();
		public final BitSet done = new BitSet();
		/** The missions held whose battle (Mission.battle) has been won: they can be handed in. */
		public final Set<Integer> battlesWon = new HashSet<>();
		/** Experience earned by handing in missions. */
		public int exp;
		/** Where menu 11230 jumps to; shop 10004 sets it. */
		public int rebornMap = MapMaker.MAP_ID;
		/** The offline task taken (14513), 0 for none. */
		public int offlineTask;
		/** The challenge (random mission, from level 30): RandomMission's status, kills so far, taken today, when the wait after giving up ends. */
		public int challengeStatus = CHALLENGE_CAN_TAKE;
		public int challengeKills;
		public int challengesToday;
		public long challengeWaitUntil;
		/** Who showed this character their feelings (chat-up, 11111), the latest last. */
		public final List<Visit> visits = new ArrayList<>();
	}

	/** A chat-up: who, when (System.currentTimeMillis), whether this character has seen it. */
	public static final class Visit {
		public final State.Character from;
		final long time;
		boolean isNew = true;

		Visit(State.Character from, long time) {
			this.from = from;
			this.time = time;
		}
	}

	/** Per character (the State.Character object, so that two servers in one JVM keep apart). */
	private static final Map<State.Character, Progress> PROGRESS = Collections.synchronizedMap(new WeakHashMap<>());

	public static Progress progress(State.Character c) {
		synchronized (PROGRESS) {
			return PROGRESS.computeIfAbsent(c, k -> new Progress());
		}
	}

	private TravelHandlers() {
	}

	/** The stand-ins running (a push finds a character's connection in them). */
	private static final Set<GameServer> SERVERS = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

	/**
	 * The character's purse changed with no request of its client (a payment arrived,
	 * VipHandlers.setPaid): push 16019 (GameWorld.updatePlayerMoney) to its connection in the
	 * world: int money 1 (KNB), 2 (leaves), 3 (silver).
	 */
	static void pushPurse(State.Character c) {
		List<GameServer> servers;
		synchronized (SERVERS) {
			servers = new ArrayList<>(SERVERS);
		}
		for (GameServer server : servers) {
			GameServer.Session s = sessionOf(server, c);
			if (s == null) {
				continue;
			}
			int[] money = ItemHandlers.money(c);
			try {
				GameServer.Out out = new GameServer.Out();
				synchronized (ItemHandlers.own(c)) {
					out.writeInt(money[ItemHandlers.KNB]);
					out.writeInt(money[ItemHandlers.LEAF]);
					out.writeInt(money[ItemHandlers.SILVER]);
				}
				s.send(16019, out);
			} catch (IOException e) {
				// the connection closed
			}
		}
	}

	static void register(GameServer server) {
		SERVERS.add(server);
		server.on(14501, TravelHandlers::missionData);
		server.on(14502, TravelHandlers::acceptMission);
		server.on(14503, TravelHandlers::deliverMission);
		server.on(14504, TravelHandlers::abandonMission);
		server.on(14531, TravelHandlers::takeChallenge);
		server.on(14532, TravelHandlers::submitChallenge);
		server.on(14533, TravelHandlers::giveUpChallenge);
		server.on(14534, TravelHandlers::challenge);
		server.on(14512, TravelHandlers::offlineTasks);
		server.on(11097, TravelHandlers::touristSubmit);
		server.on(14513, TravelHandlers::takeOfflineTask);
		server.on(10506, TravelHandlers::jumpMap);
		server.on(10517, TravelHandlers::setRebornMap);
		server.on(10518, TravelHandlers::autoPath);
		server.on(10508, TravelHandlers::answerInvitation);
		server.on(10521, TravelHandlers::worldMap);
		server.on(11077, TravelHandlers::assistant);
		server.on(11111, TravelHandlers::chatUp);
		server.on(11113, TravelHandlers::chatUpList);
		server.on(10522, TravelHandlers::worldMapList);
		server.on(10523, TravelHandlers::worldMapEnter);
		server.on(10524, TravelHandlers::vipJump);
		server.on(10519, TravelHandlers::npcData);
	}

	/**
	 * 10519 (MsgHandler.createGetNPCData): byte count, the NPC ids. The client asks it when it is first talked to a
	 * country building NPC (ids 1..13) on a country map (NPC.doGetCountryBuildingNPC); the stand-in has no country
	 * map, so no user path reaches it here. Reply (NPC.doGetNPCData): the bytes (int length, not compressed) that
	 * NPC.parseNPCData reads: byte count, then the asked NPCs of the character's map, each as MapMaker.npcs writes it.
	 */
	private static void npcData(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Set<Integer> ids = new HashSet<>();
		for (int n = in.readByte(); n > 0; n--) {
			ids.add((int) in.readByte());
		}
		List<MapMaker.Npc> asked = new ArrayList<>();
		for (MapMaker.Npc npc : MapMaker.NPCS) {
			if (npc.mapId == c.mapId && ids.contains(npc.id)) {
				asked.add(npc);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		MapMaker.writeNpcs(out, c, asked);
		out.flush();
		session.send(10519, new GameServer.Out().bytes(bytes.toByteArray()));
	}

	/** A mission NPC (NPC.NPC_MISSION, no extra body) whose missions the client asks for at each talk. */
	static MapMaker.Npc missionNpc(int mapId, int id, String name, int x, int y, String talk) {
		MapMaker.Npc npc = new MapMaker.Npc(mapId, id, 0, name, x, y, "Chào {1}!", talk, null);
		npc.status |= NPC_LOAD_EVERY_TIME;
		return npc;
	}

	/**
	 * NPC.STATUS_GUIDE_NPC: the tutorial's NPC (the village head): offering a mission in the NPC
	 * list of a map (its sign 3), NPC.initNPCListData starts the tutorial (GameWorld.setGuide 1).
	 */
	static MapMaker.Npc guide(MapMaker.Npc npc) {
		npc.status |= 128;
		return npc;
	}

	/** The gates (jump NPCs, for auto paths): map, x, y, the map, x and y they lead to. */
	private static final List<int[]> GATES = new ArrayList<>();

	/** NPC.NPC_JUMP_MAP: its menu entry (topic), the map and cell it leads to. */
	static MapMaker.Npc jumpNpc(int mapId, int id, String name, int x, int y, String topic, int toMap, int toX,
			int toY) {
		GATES.add(new int[] { mapId, x, y, toMap, toX, toY });
		return new MapMaker.Npc(mapId, id, 3, name, x, y, "", name, out -> {
			out.writeUTF(topic);
			out.writeShort(toMap);
			out.writeByte(toX);
			out.writeByte(toY);
		});
	}

	/** BLOCK_MISSION_STATUS: the missions done (a byte array) (WorldHandlers.writeBlocks). */
	static void writeMissionStatus(GameServer.Out out, State.Character c) throws IOException {
		out.bytes(doneBytes(progress(c)));
	}

	/** BLOCK_MISSIONS: the missions the character holds (WorldHandlers.writeBlocks). */
	static void writeMissions(GameServer.Out out, State.Character c) throws IOException {
		List<Mission> held = held(progress(c));
		out.writeByte(held.size());
		Progress p = progress(c);
		for (Mission m : held) {
			boolean won;
			synchronized (p) {
				won = p.battlesWon.contains(m.id);
			}
			out.bytes(m.bytes(won));
		}
	}

	/** Model.STATUS_IS_TOURIST: the character of a tourist (GameWorld.doTourist) account. */
	private static final int STATUS_IS_TOURIST = 1 << 20;

	/**
	 * The status bits of the character's own record (Player.fromBytes; WorldHandlers.writePlayer):
	 * the tourist bit for a tourist's character, named "Khách" and its id by the stand-in (10005),
	 * as GameWorld.isTouristActorName reads such names.
	 */
	static int status(State.Character c) {
		return c.name != null && c.name.startsWith("Khách") ? STATUS_IS_TOURIST : 0;
	}

	/** The experience the character's missions have earned (Player.fromBytes exp; WorldHandlers.writePlayer). */
	static int exp(State.Character c) {
		return progress(c).exp;
	}

	private static byte[] doneBytes(Progress p) {
		byte[] bytes = new byte[DONE_BYTES];
		synchronized (p) {
			for (int id = p.done.nextSetBit(0); id >= 0 && id < DONE_BYTES * 8; id = p.done.nextSetBit(id + 1)) {
				bytes[id / 8] |= 1 << (id % 8);
			}
		}
		return bytes;
	}

	private static List<Mission> held(Progress p) {
		List<Mission> list = new ArrayList<>();
		synchronized (p) {
			for (int id : p.held) {
				list.add(mission(id));
			}
		}
		return list;
	}

	private static Mission mission(int id) {
		for (Mission m : MISSIONS) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** The missions this NPC of the character's map offers it now. */
	private static List<Mission> offered(State.Character c, int npcId) {
		return offered(progress(c), c.mapId, npcId);
	}

	/** The missions the NPC of that map offers: not held, not done, the one before done. */
	private static List<Mission> offered(Progress p, int mapId, int npcId) {
		List<Mission> list = new ArrayList<>();
		synchronized (p) {
			for (Mission m : MISSIONS) {
				if (m.mapId == mapId && m.giver == npcId && !p.held.contains(m.id) && !p.done.get(m.id)
						&& (m.after == 0 || p.done.get(m.after))) {
					list.add(m);
				}
			}
		}
		return list;
	}

	/**
	 * processMissionNPCStatus: byte count, per mission NPC on the character's map byte id and byte
	 * sign (a mission to hand in there, one held whose battle is still to be won, one to take
	 * there, or none). Also the end of a mission's battle (BattleHandlers) ends with them.
	 */
	static void writeNpcSigns(GameServer.Out out, State.Character c) throws IOException {
		List<int[]> signs = new ArrayList<>();
		for (MapMaker.Npc npc : MapMaker.NPCS) {
			if (npc.mapId != c.mapId || npc.type != 0) {
				continue;
			}
			signs.add(new int[] { npc.id, sign(c, npc) });
		}
		out.writeByte(signs.size());
		for (int[] s : signs) {
			out.writeByte(s[0]);
			out.writeByte(s[1]);
		}
	}

	/**
	 * The sign of a mission NPC of the character's map for it (NPC.NPC_MSS_*; 0 for other NPCs),
	 * in the 14505 push and the NPC list of the map (MapMaker.npcs).
	 */
	static byte sign(State.Character c, MapMaker.Npc npc) {
		if (npc.type != 0) {
			return SIGN_NONE;
		}
		byte sign = SIGN_NONE;
		Progress p = progress(c);
		synchronized (p) {
			for (int id : p.held) {
				Mission m = mission(id);
				if (m.submitNpc == npc.id && m.battle != 0 && !p.battlesWon.contains(id) && sign != SIGN_SUBMIT) {
					sign = SIGN_NOT_SUBMIT;
				} else if (m.submitNpc == npc.id) {
					sign = SIGN_SUBMIT;
				}
			}
		}
		if (sign == SIGN_NONE && !offered(c, npc.id).isEmpty()) {
			sign = SIGN_ACCEPT;
		}
		return sign;
	}

	/**
	 * Push 14505 (processMissionNPCStatus): the mission signs of the NPCs of the map, for this
	 * character, sent again once the client has loaded a map's NPCs (WorldHandlers.worldData).
	 */
	static void pushNpcSigns(GameServer.Session session) throws IOException {
		if (session.character == null) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		writeNpcSigns(out, session.character);
		session.send(14505, out);
	}

	/**
	 * 14501: short NPC id, byte count and the monster group ids the client has, byte count and its
	 * monster ids. Reply (NPC.doGetMissionData after processGetMissionDataMsg): byte count, each
	 * offered mission as bytes, then no monster groups (byte 0) and no monsters (byte 0).
	 */
	private static void missionData(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14501) || session.character == null) {
			return;
		}
		int npcId = in.readShort();
		List<Mission> offered = offered(session.character, npcId);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(offered.size());
		for (Mission m : offered) {
			out.bytes(m.bytes());
		}
		out.writeByte(0);
		out.writeByte(0);
		session.send(14501, out);
	}

	/**
	 * 14502: short NPC id, short mission id. Reply (processTastAcceptMsg, then
	 * Mission.doAcceptMissionMsg): byte 0, the NPC signs, boolean false (taken); or byte -1 and
	 * the reason.
	 */
	private static void acceptMission(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14502) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int npcId = in.readShort();
		int missionId = in.readShort();
		Mission m = null;
		for (Mission each : offered(c, npcId)) {
			if (each.id == missionId) {
				m = each;
			}
		}
		GameServer.Out out = new GameServer.Out();
		String error = null;
		Progress p = progress(c);
		if (m == null) {
			error = "Nhiệm vụ này không nhận được ở đây.";
		} else if (Math.max(1, c.level) < m.level) {
			error = "Cấp chưa đủ để nhận nhiệm vụ.";
		} else if (p.held.size() >= 10) {
			error = "Đã nhận quá nhiều nhiệm vụ.";
		} else if ((m.setting & ESCORT_MISSION) != 0 && !ItemHandlers.pay(c, ItemHandlers.LEAF, m.deposit)) {
			error = "Không đủ tiền cọc.";
		}
		if (error != null) {
			out.writeByte(-1);
			out.string(error);
			session.send(14502, out);
			return;
		}
		synchronized (p) {
			p.held.add(m.id);
		}
		out.writeByte(0);
		writeNpcSigns(out, c);
		out.writeBoolean(false);
		session.send(14502, out);
		shareAccepted(session, npcId, m);
		if ((m.setting & ESCORT_MISSION) != 0) {
			// the deposit paid: the escort starts (push 14508)
			ArenaHandlers.startEscort(session, m.escortForm);
		}
	}

	/**
	 * 14503: short NPC id, short mission id, int chosen item (-1). Reply (processTaskDeliverMsg):
	 * byte 0, the NPC signs, then the reward (writeReward). Or byte -1 and the reason.
	 */
	private static void deliverMission(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14503) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int npcId = in.readShort();
		int missionId = in.readShort();
		// The chosen reward item is read and dropped: no mission here offers items to choose, so
		// the reward is the same whatever the client picks.
		in.readInt();
		Progress p = progress(c);
		Mission m = mission(missionId);
		GameServer.Out out = new GameServer.Out();
		boolean ok;
		synchronized (p) {
			ok = m != null && p.held.contains(m.id) && m.submitNpc == npcId && m.mapId == c.mapId
					&& (m.battle == 0 || p.battlesWon.contains(m.id));
			if (ok) {
				p.held.remove(Integer.valueOf(m.id));
				p.battlesWon.remove(m.id);
				p.done.set(m.id);
				p.exp += m.exp;
			}
		}
		if (!ok) {
			out.writeByte(-1);
			out.string("Không thể trả nhiệm vụ này ở đây.");
			session.send(14503, out);
			return;
		}
		int slot = m.gift == 0 ? -1 : ItemHandlers.give(c, m.gift, 1);
		out.writeByte(0);
		writeNpcSigns(out, c);
		writeReward(out, m.exp, 0, c, slot);
		session.send(14503, out);
		shareDelivered(session, m);
		if (slot >= 0) {
			guideGift(session, slot);
		}
	}

	/** When the session's character leads a team (SocialHandlers.teamOf: the leader first), its members' connections on its map. */
	private static List<GameServer.Session> membersHere(GameServer.Session session) {
		State.Character c = session.character;
		List<String> team = SocialHandlers.teamOf(session.server, c);
		List<GameServer.Session> list = new ArrayList<>();
		if (team.isEmpty() || !team.get(0).equals(c.name)) {
			return list;
		}
		for (GameServer.Session s : others(session, c.mapId)) {
			if (s.character != null && team.contains(s.character.name)) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * A mission the team's leader took is taken by each member on the map to whom that NPC offers it
	 * too (not an escort, whose deposit is each one's own): push 14506
	 * (processMissionTeamMemberAccept): the member's NPC signs, boolean false, the mission's bytes.
	 */
	private static void shareAccepted(GameServer.Session session, int npcId, Mission m) throws IOException {
		if ((m.setting & ESCORT_MISSION) != 0) {
			return;
		}
		for (GameServer.Session s : membersHere(session)) {
			State.Character mc = s.character;
			boolean offered = false;
			for (Mission each : offered(mc, npcId)) {
				offered |= each.id == m.id;
			}
			Progress p = progress(mc);
			synchronized (p) {
				if (!offered || Math.max(1, mc.level) < m.level || p.held.size() >= 10) {
					continue;
				}
				p.held.add(m.id);
			}
			GameServer.Out out = new GameServer.Out();
			writeNpcSigns(out, mc);
			out.writeBoolean(false);
			out.bytes(m.bytes());
			s.send(14506, out);
		}
	}

	/**
	 * A mission the team's leader handed in is handed in by each member on the map that holds it:
	 * push 14507 (processMissionTeamDeliver): short the mission, the member's NPC signs, its reward
	 * (writeReward).
	 */
	private static void shareDelivered(GameServer.Session session, Mission m) throws IOException {
		for (GameServer.Session s : membersHere(session)) {
			State.Character mc = s.character;
			Progress p = progress(mc);
			synchronized (p) {
				if (!p.held.remove(Integer.valueOf(m.id))) {
					continue;
				}
				p.done.set(m.id);
				p.exp += m.exp;
			}
			int slot = m.gift == 0 ? -1 : ItemHandlers.give(mc, m.gift, 1);
			GameServer.Out out = new GameServer.Out();
			out.writeShort(m.id);
			writeNpcSigns(out, mc);
			writeReward(out, m.exp, 0, mc, slot);
			s.send(14507, out);
		}
	}

	/** GuideManager.GUIDE_TYPE_ITEM_USE: the guide that points at a guide book in the bag. */
	private static final int GUIDE_ITEM_USE = 8;

	/**
	 * A guide book (power 179, the pets' guide, or 180, the mounts') just given: push 11114
	 * (GuideManager.doGuidePush): byte GUIDE_ITEM_USE, short its slot, short its power; the client
	 * opens the equipment screen and points at the book there.
	 */
	private static void guideGift(GameServer.Session session, int slot) throws IOException {
		ItemHandlers.Own o = ItemHandlers.own(session.character);
		int power1;
		synchronized (o) {
			ItemHandlers.Held h = o.slots.get(slot);
			power1 = h == null ? 0 : h.t.power1;
		}
		if (power1 == 179 || power1 == 180) {
			GameServer.Out out = new GameServer.Out();
			out.writeByte(GUIDE_ITEM_USE);
			out.writeShort(slot);
			out.writeShort(power1);
			session.send(11114, out);
		}
	}

	/**
	 * A reward of experience as processMissionReward reads it: boolean done, the costs (short,
	 * int, int), money 2 and 3 (ints), exp (int), byte level-up 0, spirit exp (int), byte 0, no
	 * pet (false), no items taken (byte 0) or given (byte 0), no city or country reward (false,
	 * false).
	 */
	private static void writeReward(GameServer.Out out, int exp) throws IOException {
		writeReward(out, exp, 0, null, -1);
	}

	/**
	 * As writeReward, with money 2 (leaves) given, and the item now at this bag slot of the
	 * character given (slot -1: none; processAddItemMsg: byte 1, byte kind 1, byte quantity 1,
	 * byte 0, the item as Item.fromBytes).
	 */
	private static void writeReward(GameServer.Out out, int exp, int money2, State.Character c, int slot) throws IOException {
		out.writeBoolean(true);
		out.writeShort(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(money2);
		out.writeInt(0);
		out.writeInt(exp);
		out.writeByte(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeBoolean(false);
		out.writeByte(0);
		if (slot < 0) {
			out.writeByte(0);
		} else {
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(0);
			ItemHandlers.Own o = ItemHandlers.own(c);
			synchronized (o) {
				ItemHandlers.writeItem(out, slot, o.slots.get(slot));
			}
		}
		out.writeBoolean(false);
		out.writeBoolean(false);
	}

	/**
	 * 11097: empty; a tourist's character hands in a mission that gives exp. Reply
	 * (Mission.doTouristSubmitMission): boolean offer to register the account first (true for a
	 * tourist), the question.
	 */
	private static void touristSubmit(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 11097) || session.character == null) {
			return;
		}
		boolean tourist = status(session.character) != 0;
		GameServer.Out out = new GameServer.Out();
		out.writeBoolean(tourist);
		out.string(tourist ? "Tài khoản dùng thử: kinh nghiệm có thể mất. Đăng ký tài khoản trước khi trả nhiệm vụ?" : "");
		session.send(11097, out);
	}

	/** 14504: short mission id. Reply (processTaskAbandonMsg): byte 0 and the NPC signs; or byte -1 and the reason. */
	private static void abandonMission(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14504) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int missionId = in.readShort();
		Progress p = progress(c);
		boolean held;
		synchronized (p) {
			held = p.held.remove(Integer.valueOf(missionId));
			p.battlesWon.remove(missionId);
		}
		GameServer.Out out = new GameServer.Out();
		if (!held) {
			out.writeByte(-1);
			out.string("Không có nhiệm vụ này.");
		} else {
			out.writeByte(0);
			writeNpcSigns(out, c);
		}
		session.send(14504, out);
	}

	/**
	 * 14512: empty. Reply (Mission.doOffLineList): byte count, per task not taken short id, name,
	 * description, short minutes.
	 */
	private static void offlineTasks(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14512) || session.character == null) {
			return;
		}
		Progress p = progress(session.character);
		List<Object[]> list = new ArrayList<>();
		for (Object[] task : OFFLINE_TASKS) {
			if ((Integer) task[0] != p.offlineTask) {
				list.add(task);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(list.size());
		for (Object[] task : list) {
			out.writeShort((Integer) task[0]);
			out.string((String) task[1]);
			out.string((String) task[2]);
			out.writeShort((Integer) task[3]);
		}
		session.send(14512, out);
	}

	/**
	 * 14513: short task id. Reply (processTaskOffLineActivateMsg): byte 0 (taken); or byte -1 and
	 * the reason, when the character's level is below the task's.
	 */
	private static void takeOfflineTask(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14513) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int id = in.readShort();
		Object[] task = null;
		for (Object[] each : OFFLINE_TASKS) {
			if ((Integer) each[0] == id) {
				task = each;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (task == null) {
			out.writeByte(-1);
			out.string("Không có nhiệm vụ offline này.");
		} else if (Math.max(1, c.level) < (Integer) task[4]) {
			out.writeByte(-1);
			out.string("Cần đạt cấp " + task[4] + " để nhận " + task[1] + ".");
		} else {
			progress(c).offlineTask = id;
			out.writeByte(0);
		}
		session.send(14513, out);
	}

	/**
	 * 10506: short map (-1: the reborn map), byte x, byte y, int wanted blocks. Reply
	 * (processJumpMapMsg): byte 0, then the blocks of the map there (writeMapBlock). Or byte -1
	 * and the reason.
	 */
	private static void jumpMap(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10506) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int mapId = in.readShort();
		int x = in.readByte();
		int y = in.readByte();
		// The wanted-block flags are read and dropped; this stub always answers with the players
		// and the map (writeMapBlock), whatever the client asked for.
		in.readInt();
		if (mapId == -1) {
			mapId = progress(c).rebornMap;
			x = MapMaker.SPAWN_X;
			y = MapMaker.SPAWN_Y;
		}
		GameServer.Out out = new GameServer.Out();
		if (!MapMaker.isMap(mapId)) {
			out.writeByte(-1);
			out.string("Không có bản đồ này.");
			session.send(10506, out);
			return;
		}
		out.writeByte(0);
		List<GameServer.Session> members = membersHere(session);
		writeMapBlock(out, session, mapId, x, y);
		session.send(10506, out);
		follow(session, members);
	}

	/**
	 * Moves the session's character to the map and cell (the spawn cell when blocked) and writes
	 * the blocks of processDataBlockFlagMsg there: int map, byte x, byte y, int flags, the others
	 * on that map and the characters the stand-in plays there (short count, each as
	 * WorldHandlers.writeOther, short 0 teams), the map bytes,
	 * its name, its tip, byte weather 0. The others on the map left get 10502 (int id), those on
	 * the map entered 10501 (the character as writeOther).
	 */
	static void writeMapBlock(GameServer.Out out, GameServer.Session session, int mapId, int x, int y)
			throws IOException {
		if (MapMaker.isBlocked(x, y)) {
			x = MapMaker.SPAWN_X;
			y = MapMaker.SPAWN_Y;
		}
		place(session, mapId, x, y);
		List<GameServer.Session> others = others(session, mapId);
		List<State.Character> played = SocialHandlers.played(session);
		out.writeInt(mapId);
		out.writeByte(x);
		out.writeByte(y);
		out.writeInt(WorldHandlers.BLOCK_PLAYERS | WorldHandlers.BLOCK_MAP);
		out.writeShort(others.size() + played.size());
		for (GameServer.Session s : others) {
			WorldHandlers.writeOther(out, s.character);
		}
		for (State.Character p : played) {
			WorldHandlers.writeOther(out, p);
		}
		out.writeShort(0);
		out.bytes(MapMaker.map(mapId));
		out.string(MapMaker.name(mapId));
		out.string(mapId == MapMaker.MAP2_ID ? "Rừng Trúc: cổng phía tây về làng." : "Dùng phím hướng hoặc chạm để đi lại.");
		out.writeByte(0);
	}

	/**
	 * Puts the session's character on the map and cell; the others on the map left get 10502 (int
	 * id), those on the map entered 10501 (the character as writeOther).
	 */
	static void place(GameServer.Session session, int mapId, int x, int y) throws IOException {
		State.Character c = session.character;
		int from = c.mapId;
		synchronized (c) {
			c.mapId = mapId;
			c.x = x;
			c.y = y;
			c.mapName = MapMaker.name(mapId);
		}
		if (from != mapId) {
			for (GameServer.Session s : others(session, from)) {
				GameServer.Out left = new GameServer.Out();
				left.writeInt(c.id);
				s.send(10502, left);
			}
		}
		for (GameServer.Session s : others(session, mapId)) {
			GameServer.Out entered = new GameServer.Out();
			WorldHandlers.writeOther(entered, c);
			s.send(10501, entered);
		}
	}

	/**
	 * A team's leader that has jumped takes its members that were with it along, to its cell: each
	 * is told with push 10516 (processMapUpdateMsg: int map, byte x, byte y); its client moves there
	 * on the same map, or on another refreshes (10503) and gets that map's block.
	 */
	private static void follow(GameServer.Session leader, List<GameServer.Session> members) throws IOException {
		State.Character c = leader.character;
		for (GameServer.Session s : members) {
			place(s, c.mapId, c.x, c.y);
			GameServer.Out out = new GameServer.Out();
			out.writeInt(c.mapId);
			out.writeByte(c.x);
			out.writeByte(c.y);
			s.send(10516, out);
		}
	}

	/** The other connections in the world on this map. */
	private static List<GameServer.Session> others(GameServer.Session session, int mapId) {
		List<GameServer.Session> list = WorldHandlers.sessionsOn(session.server, mapId);
		list.remove(session);
		return list;
	}

	/**
	 * Where Player.updateIcon puts the style of what a slot wears (its body icon less the slot's base): slot, base,
	 * icon (0-2), styles a row, the row's shift and mask, the column's shift, the shift of the row's fifth bit (-1).
	 */
	private static final int[][] LOOKS = { { 7, 10000, 0, 4, 25, 0x1f, 30, -1 }, { 13, 4000, 1, 8, 0, 0xf, 4, 31 },
			{ 8, 8000, 1, 4, 6, 0xff, 14, -1 }, { 10, 8000, 1, 4, 16, 0xff, 24, -1 }, { 4, 5000, 2, 4, 0, 0xf, 4, 28 },
			{ 5, 6000, 2, 8, 6, 0x3f, 12, -1 }, { 12, 7000, 2, 8, 14, 0x3f, 20, -1 } };

	/**
	 * The character's three icons (Model.icon1-3) as Player.updateIcon makes them: those of its creation with the
	 * styles of what it wears (ItemHandlers), hands and feet style 1, no weapon flash (fewer than 7 gems), no mount.
	 */
	static int[] icons(State.Character c) {
		int[] icons = { c.icon1 & 0xfe01ffff | 1 << 17 | 1 << 21, c.icon2 & 0x8fffffff, c.icon3 & 0x503fffff };
		for (int[] l : LOOKS) {
			int id = ItemHandlers.at(c, l[0]);
			int n = id == 0 ? 0 : ItemHandlers.CATALOGUE.get(id).icon - l[1];
			icons[l[2]] &= ~(l[5] << l[4] | 3 << l[6] | (l[7] < 0 ? 0 : 1 << l[7]));
			if (n > 0) {
				int row = (n - 1) / l[3] + 1;
				icons[l[2]] |= (row & l[5]) << l[4] | ((n - 1) % l[3] & 3) << l[6] | (l[7] < 0 ? 0 : (row >> 4 & 1) << l[7]);
			}
		}
		return icons;
	}

	/**
	 * Push 10507 (MsgHandler.processIconChangeMessage: int id, its three icons) to the others on the map of the
	 * session's character, whose look changed with what it wears (ItemHandlers' equip and unequip).
	 */
	static void lookChanged(GameServer.Session session) throws IOException {
		State.Character c = session.character;
		int[] icons = icons(c);
		for (GameServer.Session s : others(session, c.mapId)) {
			GameServer.Out out = new GameServer.Out();
			out.writeInt(c.id);
			for (int icon : icons) {
				out.writeInt(icon);
			}
			s.send(10507, out);
		}
	}

	/**
	 * 10517: short map (the client's current one). Reply (processSetRebornMapMsg): byte 0; then
	 * the notice push 10509 (processShowTextMsg: byte channel 3 = alert, text). Or byte -1 and
	 * the reason when the character is not on that map.
	 */
	private static void setRebornMap(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10517) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int mapId = in.readShort();
		GameServer.Out out = new GameServer.Out();
		if (mapId != c.mapId || !MapMaker.isMap(mapId)) {
			out.writeByte(-1);
			out.string("Không đặt được điểm hồi sinh ở đây.");
			session.send(10517, out);
			return;
		}
		progress(c).rebornMap = mapId;
		out.writeByte(0);
		session.send(10517, out);
		notice(session, 3, "Đã đặt điểm hồi sinh tại " + MapMaker.name(mapId) + ".");
	}

	/**
	 * 10521: empty. Reply (WorldMap.fromBytes): byte count, per place byte id, name, short x,
	 * short y, byte status (0: nothing going on there).
	 */
	private static void worldMap(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10521) || session.character == null) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(PLACES.length);
		for (Object[] place : PLACES) {
			out.writeByte((Integer) place[0]);
			out.string((String) place[1]);
			out.writeShort((Integer) place[2]);
			out.writeShort((Integer) place[3]);
			out.writeByte(0);
		}
		session.send(10521, out);
	}

	/**
	 * 10522: int place. Reply (processMessage, then WorldMap.fromListBytes): byte 0, byte count, per
	 * map short id, name, description, byte status 0, byte 0 (no teleport stone needed); or byte -1
	 * and the reason.
	 */
	private static void worldMapList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10522) || session.character == null) {
			return;
		}
		int id = in.readInt();
		GameServer.Out out = new GameServer.Out();
		for (Object[] place : PLACES) {
			if ((Integer) place[0] == id) {
				int[] maps = (int[]) place[4];
				out.writeByte(0);
				out.writeByte(maps.length);
				for (int mapId : maps) {
					out.writeShort(mapId);
					out.string(MapMaker.name(mapId));
					out.string(MapMaker.name(mapId) + ", " + place[1] + ".");
					out.writeByte(0);
					out.writeByte(0);
				}
				session.send(10522, out);
				return;
			}
		}
		out.writeByte(-1);
		out.string("Không có nơi này.");
		session.send(10522, out);
	}

	/**
	 * 10523: int map, int wanted blocks. Reply (processMessage, then WorldMap.doJumpMap): byte 0,
	 * byte 0 (no teleport stone used), then the map block (writeMapBlock) at the map's spawn cell;
	 * or byte -1 and the reason: no such map, or the character is already there.
	 */
	private static void worldMapEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10523) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int mapId = in.readInt();
		// As in jumpMap, the wanted blocks are ignored and the reply always carries the players
		// and the map.
		in.readInt();
		GameServer.Out out = new GameServer.Out();
		if (!MapMaker.isMap(mapId) || mapId == c.mapId) {
			out.writeByte(-1);
			out.string(MapMaker.isMap(mapId) ? "Bạn đang ở " + MapMaker.name(mapId) + "." : "Không có bản đồ này.");
			session.send(10523, out);
			return;
		}
		out.writeByte(0);
		out.writeByte(0);
		List<GameServer.Session> members = membersHere(session);
		writeMapBlock(out, session, mapId, MapMaker.SPAWN_X, MapMaker.SPAWN_Y);
		session.send(10523, out);
		follow(session, members);
	}

	/** The VIP trip among the activities (16004; ActivityData): id, the map and cell it leads to, the level it needs. */
	static final int VIP_ACTIVITY = 15;
	static final int VIP_MAP = MapMaker.MAP2_ID;
	static final int VIP_X = 3;
	static final int VIP_Y = 3;
	static final int VIP_LEVEL = 1;

	/**
	 * The VIP trip as one activity of the list of 16004 (RewardHandlers.activities; ActivityData.fromBytes):
	 * int id, date, title, detail, short map, byte x, byte y, byte level, byte 0 polls, int 0 shop.
	 */
	static void writeVipActivity(GameServer.Out out) throws IOException {
		out.writeInt(VIP_ACTIVITY);
		out.string("Hằng ngày");
		out.string("Săn bảo VIP");
		out.string("Đặc quyền VIP: đưa thẳng tới " + MapMaker.name(VIP_MAP) + " săn bảo.");
		out.writeShort(VIP_MAP);
		out.writeByte(VIP_X);
		out.writeByte(VIP_Y);
		out.writeByte(VIP_LEVEL);
		out.writeByte(0);
		out.writeInt(0);
	}

	/**
	 * 10524: int activity, int wanted blocks (ActivityData.doJumpMap, sent only by a VIP: the VIP
	 * spirit in slot 17 not run out). Reply (processMessage, then processDataBlockFlagMsg): byte 0,
	 * the map block there (writeMapBlock); or byte -1 and the reason: no such trip, no VIP time left
	 * (VipHandlers), the level too low.
	 */
	private static void vipJump(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10524) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int id = in.readInt();
		// The wanted blocks are ignored here too; the reply always carries the players and the
		// map.
		in.readInt();
		String error = null;
		if (id != VIP_ACTIVITY) {
			error = "Không có hoạt động này.";
		} else if (VipHandlers.vipLeft(c) <= 0) {
			error = "Chỉ VIP mới được dịch chuyển.";
		} else if (Math.max(1, c.level) < VIP_LEVEL) {
			error = "Cần đạt cấp " + VIP_LEVEL + ".";
		}
		GameServer.Out out = new GameServer.Out();
		if (error != null) {
			out.writeByte(-1);
			out.string(error);
			session.send(10524, out);
			return;
		}
		out.writeByte(0);
		List<GameServer.Session> members = membersHere(session);
		writeMapBlock(out, session, VIP_MAP, VIP_X, VIP_Y);
		session.send(10524, out);
		follow(session, members);
	}

	/**
	 * 10518: byte mode, then for mode 1 short map and byte NPC (SpriteGuide), for mode 2 short
	 * mission (Mission.doMissionAutoPathMsg: to the NPC that takes it). Reply (processNoHandler,
	 * then Player.fromBytesByAutoMove): byte 0, byte steps (one when the NPC is on another map: the
	 * cell below the gate there, short map, byte x, byte y it leads to), byte x, byte y of the NPC;
	 * or byte -1 and the reason.
	 */
	private static void autoPath(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10518) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int mode = in.readByte();
		int mapId = in.readShort();
		int npcId = mode == 1 ? in.readByte() : 0;
		String error = null;
		if (mode == 2) {
			Mission m = mission(mapId);
			Progress p = progress(c);
			synchronized (p) {
				if (m == null || !p.held.contains(m.id)) {
					error = "Chưa nhận nhiệm vụ này.";
				} else {
					mapId = m.mapId;
					npcId = m.submitNpc;
				}
			}
		}
		MapMaker.Npc target = null;
		for (MapMaker.Npc npc : MapMaker.NPCS) {
			if (npc.mapId == mapId && npc.id == npcId) {
				target = npc;
			}
		}
		int[] gate = null;
		for (int[] g : GATES) {
			if (g[0] == c.mapId && g[3] == mapId) {
				gate = g;
			}
		}
		if (error == null && (target == null || (mapId != c.mapId && gate == null))) {
			error = "Không tìm được đường.";
		}
		GameServer.Out out = new GameServer.Out();
		if (error != null) {
			out.writeByte(-1);
			out.string(error);
			session.send(10518, out);
			return;
		}
		out.writeByte(0);
		if (mapId != c.mapId) {
			out.writeByte(1);
			out.writeByte(gate[1]);
			out.writeByte(gate[2] + 1);
			out.writeShort(gate[3]);
			out.writeByte(gate[4]);
			out.writeByte(gate[5]);
		} else {
			out.writeByte(0);
		}
		out.writeByte(target.x);
		out.writeByte(target.y);
		session.send(10518, out);
	}

	/** The connection of a character in the world, or null. */
	static GameServer.Session sessionOf(GameServer server, State.Character c) {
		for (GameServer.Session s : WorldHandlers.sessionsOn(server, c.mapId)) {
			if (s.character == c) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Invites a character on behalf of another (the jobs that invite call this: a team, a duel, a
	 * country, a master, a marriage) with push 10508 (MsgHandler.processPlayerEventMsg): int id,
	 * byte type (1 team, 2 asks to join one's team, 3 duel: these need the inviter in view; 4
	 * country, 6 master, 7 asks to join one's country, 8 marriage), int the inviter's id, the
	 * text (the inviter, its level and the text: the confirm's text and the event list's line),
	 * the confirm's left and right commands (createTwiceSureUI), int milliseconds until it runs
	 * out. The answer (10508) goes to onAnswer. Returns false when the invitee is not in the world.
	 */
	public static boolean invite(GameServer server, State.Character from, State.Character to, int type, String text,
			Consumer<Boolean> onAnswer) throws IOException {
		GameServer.Session session = sessionOf(server, to);
		if (session == null) {
			return false;
		}
		Invitation invitation = new Invitation(NEXT_INVITATION.getAndIncrement(), server, from, to,
				System.currentTimeMillis() + INVITATION_MS, onAnswer);
		INVITATIONS.put(invitation.id, invitation);
		GameServer.Out out = new GameServer.Out();
		out.writeInt(invitation.id);
		out.writeByte(type);
		out.writeInt(from.id);
		out.string(from.name + " (cấp " + Math.max(1, from.level) + "): " + text);
		out.string("Đồng ý");
		out.string("Từ chối");
		out.writeInt(INVITATION_MS);
		session.send(10508, out);
		return true;
	}

	/**
	 * 10508: int invitation, byte answer (1 yes, 2 no); no reply. The inviter hears the answer
	 * (push 10509, byte 5 = system chat, text); one who answers an invitation that has run out
	 * or is not theirs hears that instead.
	 */
	private static void answerInvitation(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10508) || session.character == null) {
			return;
		}
		int id = in.readInt();
		boolean yes = in.readByte() == 1;
		Invitation invitation = INVITATIONS.get(id);
		if (invitation == null || invitation.to != session.character || invitation.expires < System.currentTimeMillis()) {
			if (invitation != null && invitation.to == session.character) {
				INVITATIONS.remove(id);
			}
			notice(session, 5, "Lời mời đã hết hạn.");
			return;
		}
		INVITATIONS.remove(id);
		if (invitation.onAnswer != null) {
			invitation.onAnswer.accept(yes);
		}
		GameServer.Session inviter = sessionOf(invitation.server, invitation.from);
		if (inviter != null) {
			notice(inviter, 5, session.character.name + (yes ? " đã nhận lời mời." : " đã từ chối lời mời."));
		}
	}

	/** Push 10509 (processShowTextMsg): byte channel (3 alert, 4 notice line, 5 system chat), text. */
	private static void notice(GameServer.Session session, int channel, String text) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(channel);
		out.string(text);
		session.send(10509, out);
	}

	/** The game notice an operator has posted, per server (its state); none at first. */
	private static final Map<State, String> NOTICES = Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * Posts the game notice (an operator's act; here a test's call or the start's --notice): characters entering from
	 * then on get it in block 65536 (GameCanvas.gameNotice, shown once and again by menu 11227).
	 */
	public static void postNotice(GameServer server, String text) {
		NOTICES.put(server.state, text);
	}

	/** The block of the game notice for entering (WorldHandlers.enterWorld): BLOCK_NOTICE when one is posted, else 0. */
	static int noticeBlock(GameServer server) {
		return NOTICES.containsKey(server.state) ? WorldHandlers.BLOCK_NOTICE : 0;
	}

	/** Block 65536 (processDataBlockFlagMsg): the notice's text. */
	static void writeNotice(GameServer.Out out, GameServer server) throws IOException {
		out.string(NOTICES.getOrDefault(server.state, ""));
	}

	/** SpriteGuide's guide types this stand-in gives: a mission to carry on, a mission to take. */
	private static final int GUIDE_TASK_PROCEED = 6;
	private static final int GUIDE_TASK_ACCEPT = 7;

	/**
	 * The assistant's guides for the character now, in order: {type, mission} to carry on the
	 * first mission held, {type, mission, map, NPC} to take the first mission offered.
	 */
	private static List<int[]> guides(State.Character c) {
		List<int[]> list = new ArrayList<>();
		Progress p = progress(c);
		synchronized (p) {
			if (!p.held.isEmpty()) {
				list.add(new int[] { GUIDE_TASK_PROCEED, p.held.get(0) });
			}
		}
		for (MapMaker.Npc npc : MapMaker.NPCS) {
			if (npc.type != 0) {
				continue;
			}
			List<Mission> offered = offered(p, npc.mapId, npc.id);
			if (!offered.isEmpty()) {
				list.add(new int[] { GUIDE_TASK_ACCEPT, offered.get(0).id, npc.mapId, npc.id });
				break;
			}
		}
		return list;
	}

	/**
	 * 11077: byte kind (2 the assistant's talk, 3 its strategies), byte the guide shown (0 at
	 * first; "what else" asks for the one after it). Reply (SpriteGuide.doSpriteGuide): byte 0;
	 * for kind 2 byte guide type and its fields (6: short mission; 7: short mission, int map, int
	 * NPC; 0: none), the talk, the guide's button text, boolean has a guide, boolean has
	 * strategies (false), ints service mails new and all (0, 0), byte face; for kind 3 int 0
	 * strategies.
	 */
	private static void assistant(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 11077) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int kind = in.readByte();
		int shown = in.readByte();
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		if (kind != 2) {
			out.writeInt(0);
			session.send(11077, out);
			return;
		}
		List<int[]> guides = guides(c);
		int[] guide = null;
		for (int i = 0; i < guides.size() && guide == null; i++) {
			if (shown == 0 || guides.get(i)[0] == shown) {
				guide = shown == 0 ? guides.get(i) : i + 1 < guides.size() ? guides.get(i + 1) : null;
			}
		}
		String talk;
		String button = "";
		if (guide == null) {
			out.writeByte(0);
			talk = shown == 0 ? "Chào " + c.name + "! Hiện chưa có việc gì cần làm." : "Không còn việc gì khác.";
		} else if (guide[0] == GUIDE_TASK_PROCEED) {
			out.writeByte(GUIDE_TASK_PROCEED);
			out.writeShort(guide[1]);
			talk = "Nhiệm vụ " + mission(guide[1]).name + " đang chờ " + c.name + ".";
			button = "Xem nhiệm vụ";
		} else {
			out.writeByte(GUIDE_TASK_ACCEPT);
			out.writeShort(guide[1]);
			out.writeInt(guide[2]);
			out.writeInt(guide[3]);
			talk = "Có nhiệm vụ mới: " + mission(guide[1]).name + ".";
			button = "Đi nhận nhiệm vụ";
		}
		out.string(talk);
		out.string(button);
		out.writeBoolean(guide != null);
		out.writeBoolean(false);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(4);
		session.send(11077, out);
	}

	/**
	 * 11111: int the character shown one's feelings (from the assistant's list or the player menu
	 * of the nearby list, UI 73 / 13), on this map. Reply (ChatUp.doChatUp): byte 0 or -1, and
	 * the text shown. The other, when in the world, gets push 11110 (ChatUp.doChatUpRefresh:
	 * boolean true, there is something new).
	 */
	private static void chatUp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 11111) || session.character == null) {
			return;
		}
		State.Character c = session.character;
		int id = in.readInt();
		GameServer.Session to = null;
		for (GameServer.Session s : others(session, c.mapId)) {
			if (s.character.id == id) {
				to = s;
			}
		}
		// or one the stand-in plays on this map (SocialHandlers), which keeps it without a push
		State.Character target = to == null ? null : to.character;
		for (State.Character played : SocialHandlers.played(session)) {
			if (target == null && played.id == id) {
				target = played;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (target == null) {
			out.writeByte(-1);
			out.string("Người này không ở gần đây.");
			session.send(11111, out);
			return;
		}
		Progress p = progress(target);
		synchronized (p) {
			p.visits.add(new Visit(c, System.currentTimeMillis()));
		}
		out.writeByte(0);
		out.string("Đã gửi tình cảm đến " + target.name + ".");
		session.send(11111, out);
		if (to != null) {
			GameServer.Out push = new GameServer.Out();
			push.writeBoolean(true);
			to.send(11110, push);
		}
	}

	/**
	 * 11113: empty. Reply (ChatUp.doSeeChatUpLists): byte 0, int count, per chat-up boolean true,
	 * then (getChatUpfromByte) int id, name, byte sex, three int icons, long time, boolean new;
	 * the latest first. They count as seen from then on.
	 */
	private static void chatUpList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 11113) || session.character == null) {
			return;
		}
		Progress p = progress(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (p) {
			out.writeInt(p.visits.size());
			for (int i = p.visits.size() - 1; i >= 0; i--) {
				Visit v = p.visits.get(i);
				out.writeBoolean(true);
				out.writeInt(v.from.id);
				out.string(v.from.name);
				out.writeByte(v.from.sex);
				out.writeInt(v.from.icon1);
				out.writeInt(v.from.icon2);
				out.writeInt(v.from.icon3);
				out.writeLong(v.time);
				out.writeBoolean(v.isNew);
				v.isNew = false;
			}
		}
		session.send(11113, out);
	}

	/** The challenge's status now (a wait that is over makes it one to take). */
	private static int challengeStatus(Progress p) {
		if (p.challengeStatus == CHALLENGE_WAIT && p.challengeWaitUntil <= System.currentTimeMillis()) {
			p.challengeStatus = p.challengesToday >= CHALLENGES_A_DAY ? CHALLENGE_ALL_TAKEN : CHALLENGE_CAN_TAKE;
		}
		return p.challengeStatus;
	}

	/**
	 * RandomMission.fromRandomMission: byte status; taken or done: description, byte type (0 kill
	 * monsters), target, short needed, short so far, int exp, int money 2, int money 3, byte 0 reward
	 * items; waiting: long milliseconds left; other statuses nothing more.
	 */
	private static void writeChallenge(GameServer.Out out, Progress p) throws IOException {
		int status = challengeStatus(p);
		out.writeByte(status);
		if (status == CHALLENGE_TAKEN || status == CHALLENGE_DONE) {
			out.string("Gấu rừng quấy phá Rừng Trúc, hãy trừ hại cho dân làng.");
			out.writeByte(0);
			out.string(CHALLENGE_TARGET);
			out.writeShort(CHALLENGE_KILLS);
			out.writeShort(p.challengeKills);
			out.writeInt(CHALLENGE_EXP);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(0);
		} else if (status == CHALLENGE_WAIT) {
			out.writeLong(p.challengeWaitUntil - System.currentTimeMillis());
		}
	}

	/** Answers byte -1 and the reason when the character is below the challenges' level. */
	private static boolean challengeLevel(GameServer.Session session, int type) throws IOException {
		if (Math.max(1, session.character.level) >= CHALLENGE_LEVEL) {
			return true;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Cần đạt cấp " + CHALLENGE_LEVEL + ".");
		session.send(type, out);
		return false;
	}

	/**
	 * 14534: empty. Reply (RandomMission.doRandomMissionInfo, no result byte): the challenge
	 * (writeChallenge), int money type and int amount of a reset, byte taken today, byte a day.
	 */
	private static void challenge(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14534) || session.character == null) {
			return;
		}
		Progress p = progress(session.character);
		GameServer.Out out = new GameServer.Out();
		synchronized (p) {
			writeChallenge(out, p);
			out.writeInt(12);
			out.writeInt(CHALLENGE_RESET_MONEY);
			out.writeByte(p.challengesToday);
			out.writeByte(CHALLENGES_A_DAY);
		}
		session.send(14534, out);
	}

	/**
	 * 14531: boolean reset (pay for one at once). Reply (processMessage, then
	 * RandomMission.doRandomMissionAccept): byte 0, the character's money 1 and 2 (ints; the
	 * stand-in keeps none), the challenge taken; or byte -1 and the reason: below its level, one
	 * already taken, the wait not over, all taken today, no money for a reset.
	 */
	private static void takeChallenge(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14531) || session.character == null || !challengeLevel(session, 14531)) {
			return;
		}
		boolean reset = in.readBoolean();
		Progress p = progress(session.character);
		GameServer.Out out = new GameServer.Out();
		synchronized (p) {
			int status = challengeStatus(p);
			String error = null;
			// A reset is always refused with the money reason: this stub never checks the purse
			// and never charges CHALLENGE_RESET_MONEY, even though the 14534 reply offers the
			// reset at that price.
			if (reset) {
				error = "Không đủ " + CHALLENGE_RESET_MONEY + " Lá để cập nhật.";
			} else if (status == CHALLENGE_TAKEN || status == CHALLENGE_DONE) {
				error = "Đã nhận nhiệm vụ khiêu chiến.";
			} else if (status == CHALLENGE_WAIT) {
				error = "Chưa hết thời gian chờ.";
			} else if (status == CHALLENGE_ALL_TAKEN) {
				error = "Hôm nay đã hết lượt khiêu chiến.";
			}
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
			} else {
				p.challengeStatus = CHALLENGE_TAKEN;
				p.challengeKills = 0;
				p.challengesToday++;
				out.writeByte(0);
				out.writeInt(0);
				out.writeInt(0);
				writeChallenge(out, p);
			}
		}
		session.send(14531, out);
	}

	/** 14533: empty. Reply (processMessage): byte 0, and the wait begins; or byte -1 and the reason. */
	private static void giveUpChallenge(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14533) || session.character == null) {
			return;
		}
		Progress p = progress(session.character);
		GameServer.Out out = new GameServer.Out();
		synchronized (p) {
			int status = challengeStatus(p);
			if (status != CHALLENGE_TAKEN && status != CHALLENGE_DONE) {
				out.writeByte(-1);
				out.string("Chưa nhận nhiệm vụ khiêu chiến.");
			} else {
				p.challengeStatus = CHALLENGE_WAIT;
				p.challengeWaitUntil = System.currentTimeMillis() + CHALLENGE_WAIT_MS;
				out.writeByte(0);
			}
		}
		session.send(14533, out);
	}

	/**
	 * 14532: empty. Reply (processMessage, then RandomMission.doRandomMissionSumbit): byte 0 and the
	 * reward as deliverMission writes it; or byte -1 and the reason when it is not done.
	 */
	private static void submitChallenge(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 14532) || session.character == null) {
			return;
		}
		Progress p = progress(session.character);
		GameServer.Out out = new GameServer.Out();
		synchronized (p) {
			if (challengeStatus(p) != CHALLENGE_DONE) {
				out.writeByte(-1);
				out.string("Chưa hoàn thành nhiệm vụ khiêu chiến.");
				session.send(14532, out);
				return;
			}
			p.challengeStatus = p.challengesToday >= CHALLENGES_A_DAY ? CHALLENGE_ALL_TAKEN : CHALLENGE_CAN_TAKE;
			p.exp += CHALLENGE_EXP;
		}
		out.writeByte(0);
		writeReward(out, CHALLENGE_EXP);
		session.send(14532, out);
	}

	/**
	 * A kill for the challenge (the battle part calls this when a monster of that name is beaten):
	 * enough of them make it done.
	 */
	/**
	 * The mission the character holds whose battle is this server battle group and is not won yet
	 * (BattleHandlers, 12503 after Mission.doAcceptEndCheck), or null.
	 */
	static Mission battleMission(State.Character c, int group) {
		Progress p = progress(c);
		synchronized (p) {
			for (int id : p.held) {
				Mission m = mission(id);
				if (m.battle != 0 && m.battle == group && !p.battlesWon.contains(id)) {
					return m;
				}
			}
		}
		return null;
	}

	/** The mission's battle won: its submit condition is met and it can be handed in (deliverMission). */
	static void battleWon(State.Character c, Mission m) {
		Progress p = progress(c);
		synchronized (p) {
			if (p.held.contains(m.id)) {
				p.battlesWon.add(m.id);
			}
		}
	}

	public static void killed(State.Character c, String monster) {
		Progress p = progress(c);
		synchronized (p) {
			if (challengeStatus(p) == CHALLENGE_TAKEN && CHALLENGE_TARGET.equals(monster)) {
				p.challengeKills++;
				if (p.challengeKills >= CHALLENGE_KILLS) {
					p.challengeStatus = CHALLENGE_DONE;
				}
			}
		}
	}
}
