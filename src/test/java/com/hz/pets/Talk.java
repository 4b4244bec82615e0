package com.hz.pets;

import com.hz.Harness;

/** Test helper: talks to an NPC of the stand-in's map as a user does and picks its topic. */
public final class Talk {

	private Talk() {
	}

	/**
	 * Taps the NPC of this id until its talk (UI 46) opens (Harness.talkTo: another NPC walked into
	 * on the way is left), then the first choice of the talk: the NPC's topic.
	 */
	public static void topic(int npcId) {
		Harness.talkTo(npcId);
		Harness.waitTopUI(46, 10000);
		Harness.tapChild(6, 0);
	}
}
