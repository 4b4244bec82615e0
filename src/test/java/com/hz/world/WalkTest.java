package com.hz.world;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/** Walk with a tap and with keys; the server follows the moves (10504) and the view syncs (10505). */
public class WalkTest {

	@Test
	public void walksWithTapsAndKeys() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "walker2");
			Player me = GameWorld.myPlayer;
			// Three cells to the right on the same row, so the row must still be y at the end.
			int x = me.getGx() + 3;
			int y = me.getGy();
			Harness.tapCell(x, y);
			Harness.waitUntil("the walk to the tapped cell", () -> {
				// A talk that opens on the way stops the walk, so the tap is repeated after
				// closing it.
				if (leaveTalk()) {
					Harness.tapCell(x, y);
				}
				// An empty control list means no queued steps are left, so the player has stopped
				// on the cell.
				return me.getGx() == x && me.isControlListEmpty();
			}, 15000);
			Harness.waitUntil("a step left by key", () -> {
				leaveTalk();
				// Key 52 is pressed again on each poll until the player stands left of x.
				Harness.key(52);
				return me.getGx() < x;
			}, 15000);
			Harness.waitUntil("the move at the server (10504)",
					() -> me.isControlListEmpty() && c.x == me.getGx() && c.y == me.getGy(), 20000);
			Harness.waitUntil("the view sync at the server (10505)", () -> c.lastSync > 0, 10000);
			// Only sideways moves were made, so the row at the server is unchanged.
			assertEquals(y, c.y);
		} finally {
			server.close();
		}
	}

	/** An NPC strolling into the way answers the walk: leaves its talk, as a user does. */
	private static boolean leaveTalk() {
		if (Harness.widget(998) != null && Harness.widget(998).isShow()) {
			Harness.fire(998);
			return true;
		}
		return false;
	}
}
