package com.hz.pets;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;

/** Test helper: talks to an NPC of the stand-in's map as a user does and picks its topic. */
public final class Talk {

	private Talk() {
	}

	/** Taps the NPC of this id (the character walks up and talks), then the first choice of the talk (UI 46): its topic. */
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
		NPC target = npc;
		Harness.waitUntil("the NPC's sprite", () -> target.getPlayerSprite() != null, 10000);
		Harness.waitUntil("the character standing", () -> GameWorld.myPlayer.isControlListEmpty(), 10000);
		Harness.tap(npc.getGx() * GameMap.GRID_WIDTH + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
				npc.getGy() * GameMap.GRID_HEIGHT + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
		Harness.waitTopUI(46, 20000);
		Harness.tapChild(6, 0);
	}
}
