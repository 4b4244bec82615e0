package com.hz.travel;

import static org.junit.Assert.assertEquals;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * Another character's look (push 10507): a second phone equips its wooden sword; the client
 * redraws that character with the sword (Model.icon2's left weapon style), and sees it so again
 * when the character comes back onto the map (10501); its connection closed, it leaves the map.
 */
public class LookTest {

	/** The left weapon's style (icon2 at Model.OFFSET_LWEAPON_STYLE). */
	private static int weapon(Model m) {
		// Bits 6 to 13 of icon2. For example, 0x40 >> 6 & 0xff = 1.
		return m.getIcon2() >> 6 & 0xff;
	}

	@Test
	public void seesAnotherCharacterEquipAWeapon() throws Exception {
		GameServer server = Harness.startServer();
		State.Character other = server.state.newCharacter(server.state.register("fencer", "secret1"), "Kiếm Khách");
		try {
			Harness.enterWorld(server, "onlooker");
			try (Bot bot = new Bot("fencer", "secret1", other.id)) {
				// Both map 1 and x > 0 are required, so the other is placed on the map and not
				// only logged in.
				Harness.waitUntil("the other in the world", () -> other.mapId == 1 && other.x > 0, 10000);
				Harness.menu(11232);
				Harness.waitUntil("the other shown after the refresh", () -> GameWorld.getModel(other.id) != null, 15000);
				Model m = GameWorld.getModel(other.id);
				// Bits 25 to 29 of icon1.
				assertEquals("its cloth cap is drawn", 1, m.getIcon1() >> 25 & 0x1f);
				assertEquals("no weapon yet", 0, weapon(m));

				// The first bag slot from BAG_START holding the wooden sword.
				int sword = ItemHandlers.BAG_START;
				while (ItemHandlers.at(other, sword) != ItemHandlers.WOOD_SWORD) {
					sword++;
				}
				bot.equip(sword, ItemHandlers.WEAPON_POS);
				Harness.waitUntil("the other redrawn with its sword (10507)", () -> weapon(GameWorld.getModel(other.id)) == 1,
						15000);

				// Leaving and re-entering the map makes the look arrive with the other's entry
				// (10501) instead of the push.
				bot.jump(2, 5, 5);
				Harness.waitUntil("the other gone", () -> GameWorld.getModel(other.id) == null, 10000);
				bot.jump(1, 9, 12);
				Harness.waitUntil("the other back", () -> GameWorld.getModel(other.id) != null, 10000);
				assertEquals("back with its sword (10501)", 1, weapon(GameWorld.getModel(other.id)));
			}
			// its phone shut without leaving the game: it leaves the map (10502)
			Harness.waitUntil("the other gone with its connection", () -> GameWorld.getModel(other.id) == null, 10000);
		} finally {
			server.close();
		}
	}
}
