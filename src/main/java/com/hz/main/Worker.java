/*
 * Runs sprite loading and advertisement requests on one background thread, one step at a time.
 * Callers use addWork, which queues a model id for pet or player work, sets a bit in addWorkFlag
 * under the worker's lock and wakes the thread. The thread sleeps in wait until some bit is set,
 * then checkAddWork merges the new bits into workFlag and prepares battle or NPC lists, and doWork
 * runs at most one sprite step before a short pause. Bits are cleared only when their list is
 * empty, so a long job spans many loop iterations.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.core.Advertisement;
import com.hz.map.GameMap;
import com.hz.map.PlayerLayer;
import com.hz.sprite.GameSprite;

import java.util.Vector;

public class Worker implements Runnable {
	/**
	 * Each value is a separate bit, so several jobs can be pending in one int.
	 */
	public static final int WORK_ALL_DONE = 0;
	public static final int WORK_CREATE_NPC_SPRITE = 4;
	public static final int WORK_CREATE_BATTLE_SPRITE = 8;
	public static final int WORK_CREATE_MAP_SPRITE = 16;
	public static final int WORK_CREATE_PLAYER_SPRITE = 32;
	public static final int WORK_CREATE_PET_SPRITE = 64;
	public static final int WORK_CREATE_LOGIN_AD = 128;
	public static final int WORK_CREATE_GAME_AD = 256;

	/**
	 * Creating this instance at class load starts the worker thread.
	 */
	public static Worker worker = new Worker();
	/**
	 * Clearing isRunning and waking the thread makes run return if it is waiting; a busy thread
	 * stops at the next outer loop check.
	 */
	public static void closeWorker() {
		if (Worker.worker != null) {
			Worker.worker.isRunning = false;
			Worker.worker.notifyMe();
		}
	}

	/**
	 * Bits of jobs in progress; only the worker thread reads and changes it outside the lock.
	 */
	int workFlag = WORK_ALL_DONE;
	/**
	 * Requests arrive here from other threads and are merged into workFlag by the worker thread;
	 * addWorkFlag is only updated while holding the worker's lock.
	 */
	int addWorkFlag = WORK_ALL_DONE;
	private boolean isRunning = true;
	/**
	 * notifyMe only calls notify while the thread is inside wait.
	 */
	private boolean sleeping = false;
	// 加载怪物相关数据
	Vector battleMonsterList = new Vector();
	/**
	 * NPCs whose sprites still need loading, taken one per doWork pass.
	 */
	Vector mapNPCList = new Vector();
	// 加载角色模型ID相关信息
	Vector worldModeIDList = new Vector();
	/**
	 * Model ids waiting for a pet sprite, filled by addWork on the caller's thread.
	 */
	Vector worldPetModeIDList = new Vector();

	public Worker() {
		Thread t = new Thread(this);
		t.start();
	}

	public synchronized void notifyMe() {
		if (sleeping) {
			notify();
		}
	}

	private static void sleep(long d) {
		try {
			Thread.sleep(d);
		} catch (Exception exception) {
		}
	}

	public void run() {
		while (isRunning) {
			synchronized (this) {
				// The loop guards against spurious wake-ups: it keeps waiting until some work bit
				// is set or the worker is closed.
				while (workFlag == WORK_ALL_DONE && addWorkFlag == WORK_ALL_DONE) {
					try {
						sleeping = true;
						wait();
						sleeping = false;
					} catch (Exception exception) {
					}
					if (!isRunning) {
						return;
					}
				}
			}
			if ((workFlag != WORK_ALL_DONE) || (addWorkFlag != WORK_ALL_DONE)) {
				checkAddWork();
				int notDoneFlag = doWork();
				// NPC loading pauses 10 ms between steps; every other result, including all work
				// done, pauses 30 ms.
				if (notDoneFlag == WORK_CREATE_NPC_SPRITE) {
					sleep(10);
				} else {
					sleep(30);
				}
			}
		}
	}

	private final void checkAddWork() {
		if (addWorkFlag != WORK_ALL_DONE) {
			int addFlag;
			synchronized (this) {
				addFlag = addWorkFlag;
				// Copies and clears the pending bits in one locked step, so a request added at the
				// same time is kept for the next pass.
				addWorkFlag ^= addFlag;
			}
			// Battle work takes precedence: if both battle and NPC bits arrive together, only the
			// battle list is rebuilt, though both bits move into workFlag.
			if ((addFlag & WORK_CREATE_BATTLE_SPRITE) != WORK_ALL_DONE) {
				initCreateBattleMonsterSprite();
			} else if ((addFlag & WORK_CREATE_NPC_SPRITE) != WORK_ALL_DONE) {
				initCreateNpcSprite();
			}
			workFlag |= addFlag;
		}
	}

	public static void addWork(int work, Object param) {
		if (worker != null) {
			// A request carrying both the pet and player bits queues the model only for pets.
			if ((work & WORK_CREATE_PET_SPRITE) != WORK_ALL_DONE) {
				worker.addCreatePetSprite((Model) param);
			} else if ((work & WORK_CREATE_PLAYER_SPRITE) != WORK_ALL_DONE) {
				worker.addCreatePlayerSprite((Model) param);
			}
			synchronized (worker) {
				worker.addWorkFlag |= work;
			}
			worker.notifyMe();
		}
	}

	/**
	 * Returns true when there is nothing more to do, including when the map, layer or id list is
	 * missing or the array lengths differ. Otherwise it creates one server sprite for the first
	 * positive id with an empty slot and returns false.
	 */
	private final boolean doCreateMapSprites() {
		GameMap map;
		PlayerLayer layer;
		if ((map = GameWorld.gameMap) == null
				|| (layer = map.getPlayerLayer()) == null) {
			return true;
		}
		short[] idList = layer.mapSpriteIDList;
		GameSprite[] sprites = layer.mapSprites;
		if (idList == null || idList.length <= 0) {
			return true;
		}

		if (sprites == null || sprites.length != idList.length) {
			return true;
		}

		for (int i = 0; i < idList.length; i++) {
			short id = idList[i];
			if (id > 0 && sprites[i] == null) {
				if (FragmentData.isServerSpr(id)) {
					GameSprite sp = null;
					sp = GameSprite.createWorkerSprite(id, false);
					sprites[i] = sp;
					// Marking the id -1 keeps this slot from being picked again.
					idList[i] = -1;
					return false;
				}
			}
		}

		return true;
	}

	private final boolean initCreateBattleMonsterSprite() {
		battleMonsterList.removeAllElements();
		Battle b;
		if ((b = GameCanvas.battle) == null) {
			return false;
		}
		Player[] battlemons = b.playerList;
		if (battlemons == null) {
			return false;
		}
		for (int i = 0; i < battlemons.length; i++) {
			Player player = battlemons[i];
			if (player != null && FragmentData.isServerSpr(player.getIcon1())) {
				// Collects only players of type 2 with a server icon whose battle sprite is
				// missing or has name id 1232.
				if (player.getType() == 2) {
					GameSprite sprite = player.battleSprite;
					if (sprite == null || sprite.getnameID() == 1232) {
						battleMonsterList.addElement(player);
					}
				}
			}
		}
		return battleMonsterList.size() > 0 ? true : false;
	}

	private final boolean doCreateBattleMonsterSprites() {
		if (battleMonsterList.size() <= 0) {
			return true;
		}
		Player player = (Player) battleMonsterList.elementAt(0);
		battleMonsterList.removeElementAt(0);
		if (player == null) {
			return false;
		}
		GameSprite oldsp = player.battleSprite;
		GameSprite sp = GameSprite.createWorkerSprite(player.getIcon1(), true);
		if (sp != null) {
			// The new sprite's simple flag is kept across updateBattleSpriteStatus, which copies
			// state from the old sprite.
			boolean isSimp = sp.isSimpleSprite();
			sp.updateBattleSpriteStatus(oldsp);
			sp.setSimpleSprite(isSimp);
			player.battleSprite = sp;
		}
		return battleMonsterList.size() > 0 ? false : true;
	}

	private final boolean initCreateNpcSprite() {
		mapNPCList.removeAllElements();
		NPC[] npclist = GameWorld.getNPCList();
		if (npclist == null) {
			return false;
		}
		for (int i = 0; i < npclist.length; i++) {
			NPC npc = npclist[i];
			if (npc != null && npc.isNeedLoadFromServer(npc.getIcon1())) {
				mapNPCList.addElement(npc);
			}
		}
		return mapNPCList.size() > 0 ? true : false;
	}

	/**
	 * Loads one NPC sprite per call and returns true once the list is empty, which lets doWork
	 * clear the NPC bit.
	 */
	private final boolean doCreateNpcSprites() {
		if (mapNPCList.size() <= 0) {
			return true;
		}
		NPC npc = (NPC) mapNPCList.elementAt(0);
		mapNPCList.removeElementAt(0);
		if (npc == null) {
			return false;
		}
		npc.setPlayerSprite(GameSprite.createWorkerSprite(npc.getIcon1(), false));
		// Setting visibility, animation and tab status again applies the NPC's state to the new
		// sprite.
		npc.setVisible(npc.isVisible());
		npc.setAnimationByDir(false);
		npc.setTabStatus(false, 65536);
		return mapNPCList.size() > 0 ? false : true;
	}


	/**
	 * Refreshes the world sprite of one queued model and of each model in its mer list; an unknown
	 * id uses up its entry and returns false.
	 */
	private final boolean doCreatePlayerSprites() {
		if (worldModeIDList.size() <= 0) {
			return true;
		}
		int modelId = -1;
		Integer i = ((Integer) worldModeIDList.elementAt(0));
		if (i != null) {
			modelId = i.intValue();
		}
		worldModeIDList.removeElementAt(0);
		Model model = GameWorld.getModel(modelId);
		if (model == null) {
			return false;
		}
		model.refreshWorldSprite();
		Model[] merList = model.getMerList();
		if (merList != null) {
			for (int idx = 0; idx < merList.length; idx++) {
				if (merList[idx] != null) {
					merList[idx].refreshWorldSprite();
				}
			}
		}
		return worldModeIDList.size() > 0 ? false : true;
	}

	private final void addCreatePlayerSprite(Model model) {
		if (model != null) {
			worldModeIDList.addElement(new Integer(model.getId()));
		}
	}

	/**
	 * Creates a pet sprite only if the pet has none; an id with no model or no pet is dropped.
	 */
	private final boolean doCreatePetSprites() {
		if (worldPetModeIDList.size() <= 0) {
			return true;
		}
		int modelId = -1;
		Integer i = ((Integer) worldPetModeIDList.elementAt(0));
		worldPetModeIDList.removeElementAt(0);
		if (i != null) {
			modelId = i.intValue();
		}
		Model model = GameWorld.getModel(modelId);
		if (model == null || model.getPet() == null) {
			return false;
		}
		Model petModel = model.getPet();
		GameSprite pet = petModel.getPlayerSprite();
		if (pet == null) {
			pet = petModel.createSprite(false);
			petModel.setPlayerSprite(pet);
			petModel.setSpriteRotateByDir();
		}
		return worldPetModeIDList.size() > 0 ? false : true;
	}

	private final void addCreatePetSprite(Model model) {
		if (model != null) {
			worldPetModeIDList.addElement(new Integer(model.getId()));
		}
	}

	/**
	 * 遍历状态
	 * 
	 * @return 未完成的工作标志，全部完成时为 WORK_ALL_DONE
	 */
	private final int doWork() {
		// Both advertisement requests finish within one pass and are never left pending.
		if ((workFlag & WORK_CREATE_LOGIN_AD) != WORK_ALL_DONE) {
			Advertisement.doAdvertisementSendData((byte) 0);
			workFlag ^= WORK_CREATE_LOGIN_AD;
		}
		if ((workFlag & WORK_CREATE_GAME_AD) != WORK_ALL_DONE) {
			Advertisement.doAdvertisementSendData((byte) 1);
			workFlag ^= WORK_CREATE_GAME_AD;
		}
		// Steps run in a fixed order: battle, NPC, map, pet, player. The first unfinished step
		// returns its bit, so later jobs wait until earlier lists are empty.
		if ((workFlag & WORK_CREATE_BATTLE_SPRITE) != WORK_ALL_DONE) {
			if (!doCreateBattleMonsterSprites()) {
				return WORK_CREATE_BATTLE_SPRITE;
			}
			workFlag ^= WORK_CREATE_BATTLE_SPRITE;
		}
		if ((workFlag & WORK_CREATE_NPC_SPRITE) != WORK_ALL_DONE) {
			if (!doCreateNpcSprites()) {
				return WORK_CREATE_NPC_SPRITE;
			}
			workFlag ^= WORK_CREATE_NPC_SPRITE;
		}
		if ((workFlag & WORK_CREATE_MAP_SPRITE) != WORK_ALL_DONE) {
			if (!doCreateMapSprites()) {
				return WORK_CREATE_MAP_SPRITE;
			}
			workFlag ^= WORK_CREATE_MAP_SPRITE;
		}
		if ((workFlag & WORK_CREATE_PET_SPRITE) != WORK_ALL_DONE) {
			if (!doCreatePetSprites()) {
				return WORK_CREATE_PET_SPRITE;
			}
			workFlag ^= WORK_CREATE_PET_SPRITE;
		}
		if ((workFlag & WORK_CREATE_PLAYER_SPRITE) != WORK_ALL_DONE) {
			if (!doCreatePlayerSprites()) {
				return WORK_CREATE_PLAYER_SPRITE;
			}
			workFlag ^= WORK_CREATE_PLAYER_SPRITE;
		}
		// Returned once every set bit has been cleared; the run loop then waits again.
		return WORK_ALL_DONE;
	}
}
