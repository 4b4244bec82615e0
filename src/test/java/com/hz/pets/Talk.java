package com.hz.pets;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;

/** Test helper: talks to an NPC of the stand-in's map as a user does and picks its topic. */
public final class Talk {

	private Talk() {
	}

	/**
	 * Walks (taps) to the cell right of the NPC of this id, then taps the NPC (the character steps
	 * up and talks to it) and the first choice of the talk (UI 46): the NPC's topic. The NPC strolls
	 * about its cell, so a tap that misses it is tried again.
	 */
	public static void topic(int npcId) {
		NPC npc = null;
		for (NPC each : GameWorld.getNPCList()) {
			if (each != null && each.getId() == npcId) {
				npc = each;
			}
		}
		if (npc == null) {
			throw new AssertionError("no NPC " + npcId + " on the map");
		}
		Player me = GameWorld.myPlayer;
		int x = npc.getGx() + 1;
		int y = npc.getGy();
		for (int i = 0; i < 5 && (me.getGx() != x || me.getGy() != y); i++) {
			still(me);
			Harness.tap(x * GameMap.GRID_WIDTH + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
					y * GameMap.GRID_HEIGHT + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
			Harness.sleep(500);
		}
		for (int i = 0; i < 5 && Harness.topType() != 46; i++) {
			still(me);
			// the middle of the NPC's hit box (GameWorld.getPointCheckNPC: centred 12 pixels right
			// of its position, its bottom 24 pixels below)
			Harness.tap(npc.getPx() + 12 + GameMap.offsetLeftX, npc.getPy() + 12 + GameMap.offsetTopY);
			long end = System.currentTimeMillis() + 5000;
			while (System.currentTimeMillis() < end && Harness.topType() != 46) {
				Harness.sleep(100);
			}
		}
		Harness.waitTopUI(46, 1000);
		Harness.tapChild(6, 0);
	}

	/** Waits until the character stands and the view has stopped scrolling. */
	private static void still(Player me) {
		Harness.waitUntil("the character standing", () -> me.isControlListEmpty(), 15000);
		Harness.waitUntil("the view still", () -> {
			int ox = GameMap.offsetLeftX;
			int oy = GameMap.offsetTopY;
			Harness.sleep(300);
			return ox == GameMap.offsetLeftX && oy == GameMap.offsetTopY;
		}, 10000);
	}
}
