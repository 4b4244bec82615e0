/*
 * Runs one attack's presentation as a step machine that the caller ticks through action until it
 * returns true. The actor first plays a start animation; when that reaches its check frame, the
 * skill effect is either launched as an AnimeTrace or cloned onto each target. The pending effect
 * controls in effectList are handed to the battle engine when the chosen effect signals, and the
 * attack finishes once the actor's animation has run out of loops.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.sprite.Animation;
import com.hz.sprite.GameSprite;

import java.util.Vector;

public class DoAttack {
	public static final byte STEP_INIT = 0;
	public static final byte STEP_CHECK_ACTOR_ANIME = 1;
	public static final byte STEP_CHECK_SKILL_ANIME = 2;
	public static final byte STEP_TRACE_ANIME = 3;
	public static final byte STEP_END = 4;
	
	/**
	 * Advances STEP_INIT, then STEP_CHECK_ACTOR_ANIME, then either STEP_TRACE_ANIME or
	 * STEP_CHECK_SKILL_ANIME, then STEP_END.
	 */
	byte step = STEP_INIT; // 攻击的步骤
	BattleAniEngine battleBelong;
	int animeStartType;
	Player actorPlayer; // 攻击者
	AnimeTrace animeTrace; // 动画跟踪器
	Player[] targetList; // 跟踪的目标
	/**
	 * AnimationControl objects held back until setEffectListToBattle releases them; null once
	 * released.
	 */
	Vector effectList; // 特效列表
	
	GameSprite skillCheckSprite; // 检查技能特效动画
	GameSprite effectSprite; // 技能特效精灵
	GameSprite lastEffectSprite; // 技能结束特效精灵
	
	byte animePos;
	
	public DoAttack(BattleAniEngine battle, Player actor, Player[] trackPlayer, byte atkPos,
			int animeStartType, int effId, int lastEffId, Vector effList) {
		this.battleBelong = battle;
		this.animeStartType = animeStartType;
		this.animePos = atkPos;
		// Ids of 0 or below leave the sprite null; otherwise a clone from the engine is preferred
		// and a new sprite is built only when none comes back.
		if (effId > 0) {
			effectSprite = AnimationControl.getEffectCloneSprite(battleBelong, effId);
			if (effectSprite == null) {
				effectSprite = GameSprite.createBattleEffSprite(effId);
			}
		}
		if (lastEffId > 0) {
			lastEffectSprite = AnimationControl.getEffectCloneSprite(battleBelong, lastEffId);
			if (lastEffectSprite == null) {
				lastEffectSprite = GameSprite.createBattleEffSprite(lastEffId);
			}
		}
		this.effectList = effList;
		this.actorPlayer = actor;
		this.targetList = trackPlayer;
	}

	/**
	 * 设置检查动画，只记录第一个
	 * 
	 * @param checkSpr 需要检查的对象
	 */
	private final void setSkillCheckSprite(GameSprite checkSpr) {
		// A null argument leaves the field unset, so the first non-null sprite passed in wins;
		// effect clones are offered before last-effect clones.
		if (skillCheckSprite == null) {
			skillCheckSprite = checkSpr;
		}
	}
	
	private final void doInit() {
		// Start types 0, 1 and 2 play actor animation 7, 13 or 9 once; any other start type leaves
		// the actor's animation unchanged.
		switch(Define.getAnimeStartType(animeStartType)) {
		case 0:
			actorPlayer.battleSprite.setCurAnimation(7, 1);
			break;
		case 1:
			actorPlayer.battleSprite.setCurAnimation(13, 1);
			break;
		case 2:
			actorPlayer.battleSprite.setCurAnimation(9, 1);
			break;
		}
	}

	/**
	 * 添加技能的对象特效
	 * 1. 如果原始特效和结束特效都没有, 那么就认为技能已经结束了
	 * 
	 */
	private final void addTargetSkillEffect() {
		if (targetList != null) {
			for (int i = 0; i < targetList.length; i++) {
				Player targetPlayer = targetList[i];
				if (targetPlayer != null) {
					GameSprite s = GameSprite.cloneSprite(effectSprite);
					GameSprite lastSprite = GameSprite.cloneSprite(lastEffectSprite);
					
					setSkillCheckSprite(s);
					setSkillCheckSprite(lastSprite);
					
					// One pair of clones is handed to AnimationControl for each non-null target.
					AnimationControl.addBattleSprite(s, 1, targetPlayer);
					AnimationControl.addBattleSprite(lastSprite, 1, targetPlayer);
				}
			}
		}
	}
	
	public boolean action() {
		// A missing engine, actor or actor sprite ends the attack at once by returning true.
		if (battleBelong != null && actorPlayer != null && actorPlayer.battleSprite != null) {
			// At attack position 0, whenever the actor's animation has run out of loops it is
			// switched to animation 4 with loop time -1, on every tick and in every step.
			if (animePos == 0) {
				if (actorPlayer.battleSprite.getCurAnimationLoopTime() == 0) {
					actorPlayer.battleSprite.setCurAnimation(4, -1);
				}
			}
			
			switch (step) {
			case STEP_INIT:
				doInit();
				step = STEP_CHECK_ACTOR_ANIME;
				break;
			case STEP_CHECK_ACTOR_ANIME: // 检查攻击者动画
				if (isAnimationIDCheck(actorPlayer.battleSprite)) {
					byte trace = Define.getAnimeTraceType(animeStartType);
					// A trace needs a nonzero trace type, targets and an effect sprite; otherwise
					// the effects are cloned onto the targets directly.
					if (trace != 0 && targetList != null && effectSprite != null) {
						animeTrace = new AnimeTrace(battleBelong, trace, actorPlayer, targetList, effectSprite);
						battleBelong.addAnimationControl(animeTrace);
						step = STEP_TRACE_ANIME;
					} else {
						addTargetSkillEffect();
						// With no clone to wait on, or start type 2, the effects are released now;
						// STEP_CHECK_SKILL_ANIME then treats a null check sprite as finished and
						// ends on the next tick.
						if (skillCheckSprite == null || 
								Define.getAnimeStartType(animeStartType) == 2) {
							setEffectListToBattle();
						}
						step = STEP_CHECK_SKILL_ANIME;
					}
				}
				break;
			case STEP_CHECK_SKILL_ANIME: // 检查技能特效动画
				if (isAnimationIDCheck(skillCheckSprite)) {
					setEffectListToBattle();
					step = STEP_END;
				}
				break;
			case STEP_TRACE_ANIME: // 检查跟踪动画
				if (animeTrace == null) {
					setEffectListToBattle();
					step = STEP_END;
				}
				// Effects may be released from more than one branch; after the first release
				// effectList is null, so later calls add nothing.
				if (animeTrace.isEffectCheck()) {
					setEffectListToBattle();
				}
				if (animeTrace.isDone()) {
					setEffectListToBattle();
					step = STEP_END;
				}
				break;
			case STEP_END:
				// Waits for the actor's current animation to run out of loops before reporting
				// completion.
				if (actorPlayer.battleSprite.getCurAnimationLoopTime() <= 0) {
					return true;
				}
				break;
			}
			return false;
		}
		return true;
	}

	/**
	 * 注入进去，让动画自己跑
	 * 
	 */
	private final void setEffectListToBattle() {
		if (battleBelong != null && effectList != null) {
			for (int i = 0; i < effectList.size(); i++) {
				AnimationControl ac = (AnimationControl) effectList.elementAt(i);
				battleBelong.addAnimationControl(ac);
			}
			effectList = null;
		}
	}

	/**
	 * 精灵动画是否结束
	 * 
	 * @param battleSprite 精灵
	 * @return true，动画结束了，false 动画还在继续
	 */
	protected static boolean isAnimationIDCheck(GameSprite battleSprite) {
		// A missing sprite or animation counts as finished. With a check id of 3, frame 3 counts
		// as finished even while loops remain; with a negative check id only a loop time of 0 or
		// below does.
		if (battleSprite != null) {
			Animation animation = battleSprite.getCurAnimation();
			if (animation != null) {
				int checkId = animation.getCheckID();
				if (checkId >= 0) { // 有检查帧
					if (animation.getCurFrame() == checkId ||
							animation.getLoopTime() <= 0) { // 如果当前帧等于检查帧，那么就认为结束了
						return true;
					}
					return false;
				} else {
					if (animation.getLoopTime() <= 0) {
						return true;
					}
					return false;
				}
			}
		}
		return true;
	}
}
