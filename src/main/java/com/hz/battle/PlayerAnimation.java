/*
 * Plays one animation on a player's battle sprite for a set number of loops, shifting the sprite
 * by offsetX while it plays. action() is polled each frame and returns true when done. The first
 * call starts the animation and applies the shift, and later calls watch the loop count. Every
 * exit after setup moves the sprite back by offsetX.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.sprite.GameSprite;

public class PlayerAnimation {
    BattleAniEngine battle;
    int fromAniID;
    int initAnimationID;
    boolean isDie = false;
    boolean isInit = true;
    boolean isMagicField = false;
    int loopTime;
    int offsetX;
    Player player;
    int toAniID;

    public PlayerAnimation(BattleAniEngine battle, Player player, int fromID, int toID, int loopTime, int offsetx, boolean isDie) {
        this.battle = battle;
        this.player = player;
        this.fromAniID = fromID;
        this.toAniID = toID;
        this.loopTime = loopTime;
        this.offsetX = offsetx;
        this.isDie = isDie;
    }

    /**
     * If fromAniID cannot be set but loops were asked for, one loop runs on the current animation.
     * A loopTime of zero or less ends before the shift, so there is nothing to undo.
     */
    public boolean action() {
        if (this.player == null) {
            return true;
        }
        GameSprite sprite = this.player.battleSprite;
        if (sprite == null) {
            return true;
        }
        if (this.isInit) {
            if (!sprite.setCurAnimation(this.fromAniID) && this.loopTime > 0) {
                this.loopTime = 1;
            }
            sprite.setCurAnimationLoopTime(this.loopTime);
            if (this.loopTime <= 0) {
                return true;
            }
            this.initAnimationID = sprite.getCurAniID();
            sprite.setSpritePosition(sprite.spriteX + this.offsetX, sprite.spriteY);
            // Animation 12 also adds a copy of the hit effect, or of the magic-field effect when
            // isMagicField is set, placed near the sprite's vertical middle.
            if (this.fromAniID == 12) {
                GameSprite eff = GameSprite.cloneSprite(this.isMagicField ? this.battle.effMagicFieldSprite : this.battle.effHitSprite);
                if (eff != null) {
                    AnimationControl.addBattleSprite(eff, 1, this.player);
                    eff.setSpritePosition(sprite.spriteX, (sprite.spriteY - (sprite.getHeight() / 2)) + (eff.getHeight() / 2) + 5);
                }
            }
            this.isInit = false;
        }
        int aniID = sprite.getCurAniID();
        // If another animation has replaced the recorded one, only the shift is undone and toAniID
        // is skipped. A toAniID of -99 keeps the current animation.
        if (aniID < 0 || this.initAnimationID < 0 || aniID != this.initAnimationID) {
            sprite.setSpritePosition(sprite.spriteX - this.offsetX, sprite.spriteY);
            return true;
        } else if (sprite.getCurAnimationLoopTime() > 0) {
            return false;
        } else {
            if (this.toAniID != -99) {
                sprite.setCurAnimation(this.toAniID, -1);
            }
            sprite.setSpritePosition(sprite.spriteX - this.offsetX, sprite.spriteY);
            return true;
        }
    }
}
