package com.hz.records;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;

/** Talking to an NPC of the map as a user does: tapping where it stands until its talk opens. */
final class Npcs {

	private Npcs() {
	}

	/** Taps the NPC of this id (again, when it wandered off while the character walked) until a UI opens. */
	static void talkTo(int id) {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end) {
			NPC npc = GameWorld.getNpcByID(id);
			if (npc == null) {
				throw new AssertionError("no NPC " + id + " on the map; " + Harness.state());
			}
			Harness.tap(npc.getPx() + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
					npc.getPy() + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
			long wait = System.currentTimeMillis() + 8000;
			while (System.currentTimeMillis() < wait) {
				if (Harness.topType() != -1) {
					return;
				}
				Harness.sleep(100);
			}
		}
		throw new AssertionError("NPC " + id + " never answered; " + Harness.state());
	}
}
