package com.hz.country;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The country's VIP reward: at the NPC of shop 10039 (Country.doCountryGetVipItem, 15074) a king who is no
 * VIP is refused; once paid (the test's own call) he gets 100 Bạc and a potion, and only once a day.
 */
public class CountryVipRewardTest {

	/** The stand-in's NPC of shop 10039 (MapMaker). */
	static final int NPC_VIP_REWARD = 78;

	@Test
	public void vipRewardOnceADay() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = CountryTest.foundCountry(server, "vipking1", "HoangGia");
			// The counts are taken before any visit, so the checks below measure what the NPC adds
			// rather than the starting stock.
			int potions = ItemHandlers.count(hero, ItemHandlers.HP_POTION);
			int silver = ItemHandlers.money(hero)[ItemHandlers.SILVER];

			Harness.talkToFirstEntry(NPC_VIP_REWARD);
			UnionTest.closeAlert("Chỉ thành viên VIP");
			assertEquals(potions, ItemHandlers.count(hero, ItemHandlers.HP_POTION));

			// Setting the level straight on the server's character takes the place of paying; this
			// visit must add exactly one potion and 100 silver.
			hero.vipLevel = 1;
			Harness.talkToFirstEntry(NPC_VIP_REWARD);
			UnionTest.closeAlert("100");
			assertEquals(potions + 1, ItemHandlers.count(hero, ItemHandlers.HP_POTION));
			assertEquals(silver + 100, ItemHandlers.money(hero)[ItemHandlers.SILVER]);

			// A second claim on the same day must be refused, with the stock left at potions + 1.
			Harness.talkToFirstEntry(NPC_VIP_REWARD);
			UnionTest.closeAlert("đã nhận");
			assertEquals(potions + 1, ItemHandlers.count(hero, ItemHandlers.HP_POTION));
		} finally {
			server.close();
		}
	}
}
