package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.gameserver.CountryHandlers;
import stub.gameserver.CountryWarHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The envoy and the win action: a king asks the envoy (shop 10012, 15051) for a declaration before any
 * came, then reads the stand-in's rival's formal declaration and pays the same stake (15048); once the rival
 * calls his armies home, the NPC of shop 10016 (15060, the form, 15061) punishes the loser, and a second
 * punishment of the same war is refused.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WarEnvoyTest {

	/** The stand-in's envoy and its win action NPC (MapMaker). */
	static final int NPC_ENVOY = 74;
	static final int NPC_WIN_ACTION = 77;

	/**
	 * These are shared in name order: c_ punishes the war b_ paid into, and d_ repeats it.
	 */
	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = CountryTest.foundCountry(server, "envoy1", "AuLac");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/** Talks to the NPC and picks its shop until what it opens shows (a pick let pass is given again). */
	static void visit(int npc, BooleanSupplier opened) {
		// UI 46 is the NPC's menu; its first entry is picked only while that menu is on top, so a
		// retry taps nothing else.
		Harness.talkTo(npc);
		Harness.waitTopUI(46, 10000);
		WarFieldTest.act("what NPC " + npc + " opens", () -> {
			if (Harness.topType() == 46) {
				Harness.tapChild(6, 0);
			}
		}, opened);
	}

	@Test
	public void a_noDeclarationYet() {
		visit(NPC_ENVOY, () -> ArmyTest.alert("Không có quốc gia nào tuyên chiến"));
		CountryWarTest.closeAlert("Không có quốc gia nào tuyên chiến");
	}

	@Test
	public void b_payTheRivalsStake() {
		// The stake of 200 comes back in the prompt as "Bạc200".
		CountryWarHandlers.rivalDeclares(server, hero, false, 0, 200);
		visit(NPC_ENVOY, () -> Harness.topType() == 15 && CountryTest.text(1).contains("Đại Việt")
				&& CountryTest.text(1).contains("Bạc200"));
		// close, view the rival, agree to pay, refuse
		Harness.tapChild(2, 2);
		CountryWarTest.closeAlert("Thành công đồng ý chi tiền");
		// The server records the payment as answer 1.
		assertEquals(1, CountryWarHandlers.warAnswer(hero));
	}

	@Test
	public void c_punishTheLoser() {
		CountryWarHandlers.rivalRetreats(server, hero);
		// The treasury is read before the visit, so the gain checked below is the punishment
		// alone.
		int silver = CountryHandlers.treasurySilver(hero);
		visit(NPC_WIN_ACTION, () -> Harness.topType() == 15 && CountryTest.text(1).contains("Đại Việt"));
		Harness.tapChild(2, 1);
		// the first building (the palace) and the first warning are chosen
		Harness.waitForm(10000);
		Harness.command("Đồng ý");
		CountryWarTest.closeAlert("trừng phạt thành công");
		assertEquals(0, CountryWarHandlers.rivalBuilding(server, 1));
		assertEquals(Arrays.asList("Bại tướng hãy tâm phục khẩu phục!"), CountryWarHandlers.rivalWarnings(server));
		// 15% of the rival's 1000 silver
		assertEquals(silver + 150, CountryHandlers.treasurySilver(hero));
	}

	@Test
	public void d_oneWarIsPunishedOnce() {
		// talkTo needs the world, so any screen left from c_ must be gone.
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
		visit(NPC_WIN_ACTION, () -> ArmyTest.alert("không có quốc chiến thắng lợi"));
		CountryWarTest.closeAlert("không có quốc chiến thắng lợi");
		// The refused second punishment adds no warning.
		assertTrue(CountryWarHandlers.rivalWarnings(server).size() == 1);
	}
}
