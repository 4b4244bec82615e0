/*
 * Plays one effect animation as many sprite clones, either scattered over the battlefield or one
 * per target following it. The constructor calls init, which for types 2 and 3 makes one clone per
 * target that has a battle sprite; type 1 instead spawns clones from action during the first
 * ticks. Each action tick updates the following clones, advances every clone, drops those whose
 * motion has ended, and calls done once none remain or 20 ticks pass. checkSprite marks one clone
 * that DoAttack polls through isEffectCheck.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameCanvas;
import com.hz.sprite.GameSprite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class AnimeTrace extends AnimationControl {
	/**
	 * Type 1 spawns batches while counter is 1 to this value, since action increments counter
	 * before calling actionAnimeAll.
	 */
	private static final byte ANIME_ALL_COUNT = 4;
	/**
	 * Clones added per batch, so type 1 makes at most 4 × 3 = 12 sprites.
	 */
	private static final byte ANIME_ALL_ONE_ADD = 3;
	
	Vector traceSpriteList;
	GameSprite baseSprite;
	Player[] targetList;
	/**
	 * Targets paired by index with traceSpriteList; stays null for type 1.
	 */
	Vector tracePlayerList;
	/**
	 * One clone whose check frame or end signals DoAttack; cleared after isEffectCheck has
	 * reported it once.
	 */
	GameSprite checkSprite;
	
	/**
	 * 跟踪类型： 1. 全场动画 2. 对象溯源 3. 对象跟踪
	 * 
	 * @param battleBelong
	 * @param type
	 * @param actorPlayer
	 * @param targetList
	 * @param baseSprite
	 */
	public AnimeTrace(BattleAniEngine battleBelong, byte type, Player actorPlayer, Player[] targetList, GameSprite baseSprite) {
		super(battleBelong, type);
		
		traceSpriteList = new Vector();
		
		this.actorPlayer = actorPlayer;
		this.targetList = targetList;
		this.baseSprite = baseSprite;
		init();
	}

	/**
	 * 初始化，存储跟踪动画
	 * 
	 */
	private final void init() {
		if (type == 1) { 
			/* 全场动画，不用管了 */
		} else {
			tracePlayerList = new Vector();
			if (targetList != null && actorPlayer != null &&
					actorPlayer.battleSprite != null) {
				// The actor's side sets each clone's facing and, for types other than 2, which
				// screen edge the clone starts from.
				boolean left = Battle.isLeftSide(actorPlayer.position);
				int startX;
				short startY;
				for (int i = 0; i < targetList.length; i++) {
					Player targetPlayer = targetList[i];
					if (targetPlayer != null && targetPlayer.battleSprite != null) {
						GameSprite s = GameSprite.cloneSprite(baseSprite);
						if (s != null) {
							s.setCurAnimationLoopTime(1);
							s.setMotionTurnOff(true);
							
							if (checkSprite == null) {
								checkSprite = s;
							}
							
							s.setRotate(left);
							// Type 2 starts at the actor's sprite; other types start at x 0 when
							// the actor is on the left, else SCREEN_WIDTH, level with the target.
							if (type == 2) { // 跟踪对象
								startX = actorPlayer.battleSprite.spriteX;
								startY = actorPlayer.battleSprite.spriteY;
							} else {
								startX = left ? 0 : GameCanvas.SCREEN_WIDTH;
								startY = targetPlayer.battleSprite.spriteY;
							}
							s.setSpritePosition(startX, startY);
							// Both lists grow together, so index i always pairs a clone with its
							// target.
							traceSpriteList.addElement(s);
							tracePlayerList.addElement(targetPlayer);
						}
					}
				}
			}
		}
	}

	/**
	 * 跟踪动画的行动
	 * 
	 */
	private final void actionAnimeTarget() {
		for (int i = traceSpriteList.size() - 1; i >= 0; i--) {
			GameSprite s = (GameSprite) traceSpriteList.elementAt(i);
			if (s != null) {
				Player targetPlayer = null;
				if (i < tracePlayerList.size()) {
					targetPlayer = (Player) tracePlayerList.elementAt(i);
				}
				
				if (targetPlayer != null && targetPlayer.battleSprite != null) {
					// Target coordinates are re-read every tick, so the clone keeps up with a
					// target that moves; each axis is recomputed through Tool.entropy from the
					// clone's current value.
					short targetX = targetPlayer.battleSprite.spriteX;
					short targetY = targetPlayer.battleSprite.spriteY;
					int actorX = s.spriteX;
					int actorY = s.spriteY;
					
					s.spriteX = (short) Tool.entropy(actorX, targetX, true);
					s.spriteY = (short) Tool.entropy(actorY, targetY, true);
				}
			}
		}
	}

	/**
	 * 全场动画的行动
	 * 
	 */
	private final void actionAnimeAll() {
		if (actorPlayer != null) {
			if (counter < ANIME_ALL_COUNT + 1) {
				for (int i = 0; i < ANIME_ALL_ONE_ADD; i++) {
					GameSprite s = GameSprite.cloneSprite(baseSprite);
					if (s != null) {
						s.setCurAnimationLoopTime(1);
						s.setMotionTurnOff(true);
						
						boolean left = Battle.isLeftSide(actorPlayer.position);
						if (left) {
							s.setRotate(true);
						}
						// Random spot inside the battle area: x from 30 to battleWidth - 60, y
						// from getPosition(0, 1) to battleHeight - 40.
						int startX = Tool.rand(30, battleBelong.battleWidth - 60);
						int startY = Tool.rand(battleBelong.getPosition(0, 1), battleBelong.battleHeight - 40);
						s.setSpritePosition(startX, startY);
						traceSpriteList.addElement(s);
						
						// The first clone of the last batch (counter 4) becomes the check sprite.
						if (counter == ANIME_ALL_COUNT && checkSprite == null) {
							checkSprite = s;
						}
					}
				}
			}
		}
	}

	public void action() {
		counter++;
		
		// Counter reaches 20 on the twentieth call, so at most 19 ticks animate before the control
		// ends, whatever sprites remain.
		if (counter >= 20) {
			done();
			return;
		}
		
		switch(type) {
		case 1: // 全场动画
			actionAnimeAll();
			break;
		case 2: // 对象溯源
		case 3: // 对象跟踪
			actionAnimeTarget();
			break;
		}
		// Walking backwards means removals don't shift elements still to visit, and removing the
		// same index from tracePlayerList keeps clones and targets paired.
		for (int i = traceSpriteList.size() - 1; i >= 0; i--) {
			GameSprite s = (GameSprite) traceSpriteList.elementAt(i);
			if (s != null) {
				s.action();
				if (!s.isMotionAlive()) {
					traceSpriteList.removeElement(s);
					if (tracePlayerList != null && i < tracePlayerList.size()) {
						tracePlayerList.removeElementAt(i);
					}
				}			
			}
		}
		
		// For types 2 and 3 with no usable target the list starts empty, so the first tick ends
		// the control.
		if (traceSpriteList.size() <= 0) {
			done();
		}
	}

	/**
	 * Returns true once, on the first poll after the check sprite reaches its check frame or
	 * finishes; later polls return false.
	 */
	public boolean isEffectCheck() {
		if (checkSprite != null) {
			if (DoAttack.isAnimationIDCheck(checkSprite)) {
				checkSprite = null;
				return true;
			}
		}
		return false;
	}

	public void draw(Graphics g) {
		for (int i = traceSpriteList.size() - 1; i >= 0; i--) {
			GameSprite s = (GameSprite) traceSpriteList.elementAt(i);
			if (s != null) {
				s.draw(g, 0, 0);
			}
		}
	}
}
