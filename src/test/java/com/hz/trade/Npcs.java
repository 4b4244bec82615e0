package com.hz.trade;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;

/** Talking to an NPC of the map as a user does: tapping where it stands until its talk opens. */
final class Npcs {

	private Npcs() {
	}

	/** Taps the middle of map cell (x, y), as a finger taps a place to walk to. */
	static void tapCell(int x, int y) {
		Harness.tap(x * GameMap.GRID_WIDTH + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
				y * GameMap.GRID_HEIGHT + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
	}

	/**
	 * Taps the NPC of this id until a UI opens. The character talks when its walk bumps into the
	 * NPC, which wanders round its cell: so, as a user does, it taps again once the character has
	 * stopped (then close by), steps away first when it stands where the NPC was, and walks
	 * towards an NPC out of view.
	 */
	static void talkTo(int id) {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			NPC npc = GameWorld.getNpcByID(id);
			if (npc == null) {
				throw new AssertionError("no NPC " + id + " on the map; " + Harness.state());
			}
			if (npc.getGx() == GameWorld.myPlayer.getGx() && npc.getGy() == GameWorld.myPlayer.getGy()) {
				tapCell(GameWorld.myPlayer.getGx(), GameWorld.myPlayer.getGy() - 2);
				Harness.sleep(1500);
				continue;
			}
			int x = npc.getPx() + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH;
			int y = npc.getPy() + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT;
			if (x < 0 || y < 0 || x >= GameCanvas.SCREEN_WIDTH || y >= GameCanvas.SCREEN_HEIGHT - 60) {
				// off the screen: walk that way first (the view follows the character)
				Harness.tap(Math.max(30, Math.min(GameCanvas.SCREEN_WIDTH - 30, x)),
						Math.max(60, Math.min(GameCanvas.SCREEN_HEIGHT - 90, y)));
				Harness.sleep(2500);
				continue;
			}
			Harness.tap(x, y);
			long wait = System.currentTimeMillis() + 4000;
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
