/*
 * Drives battle animation as small step objects that a BattleAniEngine advances once per frame
 * through action(), with the behaviour picked by the type code. Skill and escape steps read a
 * Control on their first frame and build an ordered list of child steps. Those children then run
 * one after another through executeSubControls. Per-target effects (damage numbers, shakes, hit
 * animations, HP/MP changes) are built from a skill Control's sub-controls when the step is
 * created. Some of them are queued straight on the engine; the others go to a DoAttack step. A
 * step reports that it is finished by setting the flag read through isDone(), and the owning
 * engine or parent step then moves on.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One step of a battle animation: a type code, a payload and per-type working state. A parent step
 * or the engine calls action() once per frame until isDone() returns true.
 */
public class AnimationControl {
    /**
     * Type codes handled by action(); draw() only acts for BATTLE_CONTROL_NUM_EFFECT.
     */
    public static final byte BATTLE_CONTROL_NONE = 0;
    public static final byte BATTLE_CONTROL_SKILL = 1;
    public static final byte BATTLE_CONTROL_ESCAPE = 2;
    public static final byte BATTLE_CONTROL_NUM_EFFECT = 3;
    public static final byte BATTLE_CONTROL_PLAYER_SHAKE = 4;
    public static final byte BATTLE_CONTROL_PLAYER_ANIMATION = 5;
    public static final byte BATTLE_CONTROL_VISIBLE = 6;
    public static final byte BATTLE_CONTROL_MOVE = 7;
    public static final byte BATTLE_CONTROL_DO_ATTACK = 8;
    public static final byte BATTLE_CONTROL_HPMP_UPDATE = 10;
    public static final byte BAR_HEIGHT = 7;
    public static final byte BAR_HEIGHT_HALF = 3;
    public static final byte BAR_WIDTH = 30;
    public static final byte BAR_WIDTH_HALF = 15;
    /**
     * Same value as the shake length that getAniEffectByControl passes when it builds a shake
     * step.
     */
    public static final int HURT_SHAKE_TIME = 6;
    /**
     * Same value as the frame count in executePlayerMove after which the sprite is snapped onto
     * its target.
     */
    public static final int MAX_SKILL_MOVE_COUNT = 15;
    /**
     * Engine that this step queues further steps on and asks for players and slot coordinates.
     */
    public BattleAniEngine battleBelong;
    /**
     * Source data for skill and escape steps; byte0 holds the acting player's position.
     */
    public Control aniControl;
    /**
     * Type code that decides which execute method action() calls.
     */
    byte type = 0;
    /**
     * Payload that depends on the type: a NumEffect for type 3, a PlayerAnimation for type 5, a
     * DoAttack for type 8 and an int[2] of value type and amount for type 10.
     */
    public Object obj;
    /**
     * Index of the child step that executeSubControls is currently running.
     */
    public int subControlIndex = 0;
    /**
     * Frames left before drawNumEffect starts drawing; -1 means no delay, and only drawing checks
     * it.
     */
    int delayTime = -1;
    public byte[] datas;
    /**
     * Set once by done() and never cleared, so a finished step stays finished.
     */
    protected boolean isDone = false;
    /**
     * Player whose battle sprite this step moves, shows, shakes or updates.
     */
    Player actorPlayer;
    /**
     * Target coordinates for a move step, or the resting coordinates a shake step jitters around.
     */
    int baseX;
    int baseY;
    /**
     * Per-type counter: for skill and escape, 0 means the child list has not been built yet; a
     * move step counts frames upward; a shake step counts its remaining frames downward.
     */
    int counter;
    /**
     * Ordered child steps run by executeSubControls; null entries are allowed and skipped.
     */
    public AnimationControl[] subControls;
    /**
     * Effects from sub-controls of type 34; they are queued straight on the engine when the skill
     * starts.
     */
    private Vector selfControlList;
    /**
     * All other sub-control effects; they are handed to the DoAttack step so they play when the
     * attack lands.
     */
    private Vector effectControlList;

    /**
     * Only the engine and the type are set here; each factory method fills in the fields its type
     * needs.
     */
    public AnimationControl(BattleAniEngine battleAniEngine, byte type) {
        this.type = (byte) 0;
        this.battleBelong = battleAniEngine;
        this.type = type;
    }

    public void setDelay(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Makes the actor's sprite visible again and finishes in the same frame it first runs.
     */
    public void excetePlayerVisible() {
        if (this.actorPlayer != null && this.actorPlayer.battleSprite != null) {
            this.actorPlayer.battleSprite.setSpriteVisible(true);
        }
        done();
    }

    /**
     * Escape step: on the first frame it reads the actor position and an escape flag, then either
     * queues a failed-escape animation or builds a run-off sequence. Later frames wait for that
     * sequence, then hide the sprite.
     */
    private void executePlayerEscape() {
        if (this.battleBelong == null || this.aniControl == null) {
            done();
            return;
        }
        // The counter is bumped first so the setup work runs only once, even if it returns early.
        if (this.counter == 0) {
            this.counter++;
            try {
                byte pos = this.aniControl.byte0;
                byte escapeFlag = this.aniControl.byte1;
                this.actorPlayer = this.battleBelong.getPlayerByPos(pos);
                if (this.actorPlayer == null) {
                    done();
                    return;
                } else if (escapeFlag == (byte) 0) {
                    AnimationControl createBattlePlayerAnimation = createBattlePlayerAnimation(this.battleBelong, pos, 8, 4, 20, 0, false);
                    this.battleBelong.addAnimationControl(createBattlePlayerAnimation);
                    done();
                    return;
                } else {
                    // Successful escape: show the sprite, play animation 8 once, run to a point
                    // off screen, then switch to animation 4.
                    Vector vector = new Vector();
                    Object createBattlePlayerVisible = createBattlePlayerVisible(this.battleBelong, pos);
                    vector.addElement(createBattlePlayerVisible);
                    createBattlePlayerVisible = createBattlePlayerAnimation(this.battleBelong, pos, 8, -99, 1, 0, false);
                    vector.addElement(createBattlePlayerVisible);
                    this.battleBelong.getPosition(pos, 0);
                    short positionY = this.battleBelong.getPosition(pos, 1);
                    // run off the screen on the player's own side
                    int targetX;
                    // Left-side players leave past x = -50 and right-side players past the right
                    // edge plus 50; on a 240-pixel screen that is x = 290.
                    if (Battle.isLeftSide(pos)) {
                        targetX = -50;
                    } else {
                        targetX = 50 + GameCanvas.SCREEN_WIDTH;
                    }
                    vector.addElement(createBattlePlayerMove(this.battleBelong, pos, targetX, positionY));
                    createBattlePlayerVisible = createBattlePlayerAnimation(this.battleBelong, pos, 4, -99, -1, 0, false);
                    vector.addElement(createBattlePlayerVisible);
                    setSubControlList(vector);
                    return;
                }
            } catch (Exception e) {
                return;
            }
        }
        // executeSubControls returns true only after every child has finished.
        if (executeSubControls()) {
            if (!(this.actorPlayer == null || this.actorPlayer.battleSprite == null)) {
                // The sprite is put back on its slot coordinates before being hidden, so it is not
                // left off screen if it is shown again later.
                resetPosition(this.actorPlayer);
                this.actorPlayer.battleSprite.setSpriteVisible(false);
            }
            done();
            Battle battle = this.battleBelong.getBattle();
            // For battle type 0, the local player's own escape also calls closePlayerAnimation on
            // the engine.
            if (battle != null && battle.getType() == 0 && this.actorPlayer != null && this.actorPlayer == GameWorld.myPlayer) {
                this.battleBelong.closePlayerAnimation();
            }
        }
    }

    /**
     * Skill step: on the first frame it parses the skill record from aniControl.datas and builds
     * the actor's child sequence. Later frames run that sequence and then return the actor to its
     * slot.
     */
    private void executeSkill() {
        if (this.battleBelong == null || this.aniControl == null || this.aniControl.datas == null) {
            done();
        } else if (this.counter != 0) {
            if (executeSubControls()) {
                resetPosition(this.actorPlayer);
                done();
            }
        } else {
            this.counter++;
            // Field order in the record: target position, flag byte, area byte if flagged, move
            // type, anime type, unsigned anime id, extra id if flagged, and a UTF message if
            // flagged. The reads must follow this order.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.aniControl.datas);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                Vector vector;
                byte actorPos = this.aniControl.byte0;
                // skill data: target, flags, optional area, move type, anime type, anime id,
                // optional extra id and optional battle message
                byte targetPos = dataInputStream.readByte();
                byte flags = dataInputStream.readByte();
                // The area byte is present only when Tool.isBit(1, flags) holds; -1 marks "no
                // area", which skips the area-target lookup below.
                byte areaType = Tool.isBit(1, flags) ? dataInputStream.readByte() : (byte) -1;
                Player[] targets = null;
                // Every position in the selected area becomes a target; positions with no player
                // give null entries in the array.
                if (areaType >= (byte) 0) {
                    byte[] selectArea = this.battleBelong.getBattle().getSelectArea(actorPos, targetPos, areaType);
                    if (selectArea != null) {
                        targets = new Player[selectArea.length];
                        for (int i = 0; i < selectArea.length; i++) {
                            targets[i] = this.battleBelong.getPlayerByPos(selectArea[i]);
                        }
                    }
                }
                byte moveType = dataInputStream.readByte();
                byte animeType = dataInputStream.readByte();
                // Masking with 65535 reads the short as unsigned, so the bytes FF FE become 65534
                // instead of -2.
                int animeId = dataInputStream.readShort() & 65535;
                int extraId = Tool.isBit(4, flags) ? dataInputStream.readShort() & 65535 : 0;
                String battleMsg = Tool.isBit(2, flags) ? dataInputStream.readUTF() : null;
                this.actorPlayer = this.battleBelong.getPlayerByPos(actorPos);
                // Without an actor or a battle sprite nothing can be animated, so the step ends
                // after parsing.
                if (this.actorPlayer == null || this.actorPlayer.battleSprite == null) {
                    done();
                } else {
                    // Move type 2 puts the actor at the centre of the screen before any animation
                    // starts.
                    if (moveType == (byte) 2) {
                        int centerX = GameCanvas.SCREEN_HALF_WIDTH;
                        int centerY = GameCanvas.SCREEN_HALF_HEIGHT;
                        this.actorPlayer.battleSprite.setSpritePosition(centerX, centerY);
                    }
                    // Player types 3, 4, 6 and 7 get the message read from the record; monsters
                    // use their own message check with no argument.
                    if (this.actorPlayer.getType() == 3 || this.actorPlayer.getType() == 6 || this.actorPlayer.getType() == 4 || this.actorPlayer.getType() == 7) {
                        this.actorPlayer.checkBattleMsg(battleMsg);
                    } else if (this.actorPlayer instanceof Monster) {
                        ((Monster) this.actorPlayer).checkBattleMsg();
                    }
                    // Self effects go onto the engine directly, so they run alongside the attack
                    // sequence and do not wait for it.
                    if (this.selfControlList != null) {
                        for (int i = 0; i < this.selfControlList.size(); i++) {
                            AnimationControl elementAt = (AnimationControl) this.selfControlList.elementAt(i);
                            this.battleBelong.addAnimationControl(elementAt);
                        }
                    }
                    // The actor is drawn in front during the skill; resetPosition clears this when
                    // the sequence ends.
                    this.actorPlayer.battleSprite.setFront(true);
                    Player playerByPos = this.battleBelong.getPlayerByPos(targetPos);
                    // With no area targets, the single player at the target position becomes the
                    // only target, even if that is null.
                    if (targets == null || targets.length <= 0) {
                        targets = new Player[1];
                        targets[0] = playerByPos;
                    }
                    vector = new Vector();
                    // Move type 1 runs to the target and stops 50 pixels short on the actor's
                    // side; with the actor at x 200 and the target at x 80, the run ends at x 130.
                    if (moveType == (byte) 1) {
                        vector.addElement(createBattlePlayerAnimation(this.battleBelong, actorPos, 5, 6, 1, 0, false));
                        int targetX = this.battleBelong.getPosition(targetPos, 0);
                        short targetY = this.battleBelong.getPosition(targetPos, 1);
                        short actorX = this.battleBelong.getPosition(this.actorPlayer.position, 0);
                        if (actorX > targetX) {
                            targetX += 50;
                        } else if (actorX < targetX) {
                            targetX -= 50;
                        }
                        vector.addElement(createBattlePlayerMove(this.battleBelong, actorPos, targetX, targetY));
                    } else if (Define.getAnimeStartType(animeType) == (byte) 0) {
                        vector.addElement(createBattlePlayerAnimation(this.battleBelong, actorPos, 5, -99, 1, 0, false));
                    }
                    // The attack step receives the list of effect steps built at creation, so it
                    // can release them on hit.
                    vector.addElement(createBattleDoAttack(this.battleBelong, this.actorPlayer, targets, moveType, animeType, animeId, extraId, this.effectControlList));
                    // After a run-up, the actor plays animation 8 once and moves back to its own
                    // slot coordinates.
                    if (moveType == (byte) 1) {
                        vector.addElement(createBattlePlayerAnimation(this.battleBelong, actorPos, 8, -99, 1, 0, false));
                        short backX = this.battleBelong.getPosition(actorPos, 0);
                        short backY = this.battleBelong.getPosition(actorPos, 1);
                        vector.addElement(createBattlePlayerMove(this.battleBelong, actorPos, backX, backY));
                    }
                    // The sequence always ends by switching the actor to animation 4 with a loop
                    // count of -1.
                    vector.addElement(createBattlePlayerAnimation(this.battleBelong, actorPos, 4, -99, -1, 0, false));
                    setSubControlList(vector);
                }
                // The stream is closed on the normal path, on exceptions and on other throwables
                // alike; other throwables are rethrown.
                Tool.safeCloseInputStream(dataInputStream);
            } catch (Exception e) {
                Tool.safeCloseInputStream(dataInputStream);
            } catch (Throwable th) {
                Tool.safeCloseInputStream(dataInputStream);
                throw th;
            }
        }
    }

    /**
     * Move step: each frame Tool.entropy moves both coordinates toward baseX and baseY, and the
     * step ends once the sprite sits exactly on the target.
     */
    private void executePlayerMove() {
        if (this.actorPlayer == null || this.actorPlayer.battleSprite == null) {
            done();
            return;
        }
        int targetX = this.baseX;
        int targetY = this.baseY;
        this.actorPlayer.battleSprite.spriteX = (short) Tool.entropy(this.actorPlayer.battleSprite.spriteX, targetX, true);
        this.actorPlayer.battleSprite.spriteY = (short) Tool.entropy(this.actorPlayer.battleSprite.spriteY, targetY, true);
        this.counter++;
        // After more than 15 frames the sprite is snapped onto the target, so the step ends on
        // that frame even if entropy has not converged.
        if (this.counter > 15) {
            this.actorPlayer.battleSprite.setSpritePosition(targetX, targetY);
        }
        if (this.actorPlayer.battleSprite.spriteX == targetX && this.actorPlayer.battleSprite.spriteY == targetY) {
            done();
        }
    }

    /**
     * Shake step: the counter is decremented before use, so a start value of 6 gives 5 jitter
     * frames (x +2, -2, +2, -2, +2 as the count runs 5 down to 1). The sixth frame puts the sprite
     * back on its base and ends the step.
     */
    private void executePlayerShake() {
        if (this.actorPlayer == null || this.actorPlayer.battleSprite == null) {
            done();
            return;
        }
        int offsetX;
        this.counter--;
        int offsetY = 0;
        if (this.counter > 0) {
            // Odd counts shift right and even counts shift left; the vertical offset comes from
            // Tool.rand(-1, 1).
            offsetX = (this.counter & 1) != 0 ? 2 : -2;
            offsetY = Tool.rand(-1, 1);
        } else {
            offsetX = 0;
        }
        this.actorPlayer.battleSprite.setSpritePosition(this.baseX + offsetX, this.baseY + offsetY);
        if (this.counter <= 0) {
            this.actorPlayer.battleSprite.setSpritePosition(this.baseX, this.baseY);
            done();
        }
    }

    /**
     * Runs the PlayerAnimation until its action() reports completion, then applies any death swap
     * and ends; a payload of any other kind ends the step at once.
     */
    private void executePlayerAnimation() {
        if (this.obj == null) {
            done();
        } else if (this.obj instanceof PlayerAnimation) {
            PlayerAnimation playerAnimation = (PlayerAnimation) this.obj;
            if (playerAnimation.action()) {
                playerDie(playerAnimation);
                done();
            }
        } else {
            done();
        }
    }

    /**
     * When the finished animation was flagged as a death and the sprite is still visible, the
     * sprite is hidden. Its die sprite is then started on animation 1 at the same spot and added
     * to the player's effect sprites.
     */
    public void playerDie(PlayerAnimation playerAnimation) {
        if (playerAnimation != null) {
            Player player = playerAnimation.player;
            GameSprite battleSprite = player.battleSprite;
            if (player != null && battleSprite != null && battleSprite.isSpriteVisible() && playerAnimation.isDie) {
                battleSprite.setSpriteVisible(false);
                GameSprite dieSprite = player.dieSprite;
                if (dieSprite != null) {
                    dieSprite.setCurAnimation(1, 1);
                    dieSprite.setMotionTurnOff(true);
                    dieSprite.setSpritePosition(battleSprite.spriteX, battleSprite.spriteY);
                    player.battleEffectSpriteList.addElement(dieSprite);
                }
            }
        }
    }

    /**
     * Applies the stored value type and amount to the actor through addValue. It then refreshes
     * the battle info panel only when the actor is the local player or that player's pet, and
     * finishes in one frame.
     */
    private void executeHPMPUpdate() {
        boolean needUpdate = true;
        if (this.obj == null || this.actorPlayer == null) {
            done();
            return;
        }
        int[] values = (int[]) this.obj;
        if (values != null && values.length >= 2) {
            this.actorPlayer.addValue(values[0], values[1]);
        }
        boolean isOwnPlayer = false;
        if (this.actorPlayer == GameWorld.myPlayer) {
            isOwnPlayer = true;
        } else if (this.actorPlayer == GameWorld.myPlayer.getPet()) {
            isOwnPlayer = true;
        }
        if (!isOwnPlayer) {
            needUpdate = false;
        }
        if (needUpdate) {
            this.battleBelong.updateBattlePlayerInfo((byte) 2);
        }
        done();
    }

    /**
     * Ends once the NumEffect's action() reports completion, or at once if the payload is missing
     * or not a NumEffect.
     */
    private void executeNumEffect() {
        if (this.obj == null) {
            done();
        } else if (!(this.obj instanceof NumEffect)) {
            done();
        } else if (((NumEffect) this.obj).action()) {
            done();
        }
    }

    /**
     * Same pattern for a DoAttack payload: the step stays active until the attack's action()
     * returns true.
     */
    private void executeDoAttack() {
        if (this.obj == null) {
            done();
        } else if (!(this.obj instanceof DoAttack)) {
            done();
        } else if (((DoAttack) this.obj).action()) {
            done();
        }
    }

    /**
     * The delay counts down here, but the execute methods do not check it; it only holds back the
     * drawing of number effects.
     */
    public void action() {
        if (this.delayTime > 0) {
            this.delayTime--;
        }
        switch (this.type) {
            case (byte) 1:
                executeSkill();
                return;
            case (byte) 2:
                executePlayerEscape();
                return;
            case (byte) 3:
                executeNumEffect();
                return;
            case (byte) 4:
                executePlayerShake();
                return;
            case (byte) 5:
                executePlayerAnimation();
                return;
            case (byte) 6:
                excetePlayerVisible();
                return;
            case (byte) 7:
                executePlayerMove();
                return;
            case (byte) 8:
                executeDoAttack();
                return;
            case (byte) 10:
                executeHPMPUpdate();
                return;
            default:
                return;
        }
    }

    /**
     * Only number-effect steps draw anything through this method.
     */
    public void draw(Graphics graphics) {
        switch (this.type) {
            case (byte) 3:
                drawNumEffect(graphics, 0, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Delayed number effects stay hidden until their delay has counted down to zero.
     */
    public void drawNumEffect(Graphics graphics, int x, int y) {
        if (this.obj != null && (this.obj instanceof NumEffect) && this.delayTime <= 0) {
            ((NumEffect) this.obj).draw(graphics, x, y);
        }
    }

    public boolean isDone() {
        return this.isDone;
    }

    public void done() {
        this.isDone = true;
    }

    /**
     * Puts the player's sprite back on the engine's coordinates for its position and clears the
     * front flag that the skill set.
     */
    public void resetPosition(Player player) {
        if (this.battleBelong != null && player != null && player.battleSprite != null) {
            short position = this.battleBelong.getPosition(player.position, 0);
            short position2 = this.battleBelong.getPosition(player.position, 1);
            player.battleSprite.setSpritePosition(position, position2);
            player.battleSprite.setFront(false);
        }
    }

    /**
     * Runs the current child once per call. A null child is skipped at the cost of one frame. When
     * a child finishes, the next one gets its first action() in the same frame. The method returns
     * true only on the call after the last child is done, or at once when there is no list.
     */
    public boolean executeSubControls() {
        if (this.subControls == null || this.subControlIndex < 0 || this.subControlIndex >= this.subControls.length) {
            return true;
        }
        if (this.subControls[this.subControlIndex] == null) {
            this.subControlIndex++;
            return false;
        }
        this.subControls[this.subControlIndex].action();
        if (!this.subControls[this.subControlIndex].isDone()) {
            return false;
        }
        this.subControlIndex++;
        if (this.subControlIndex < this.subControls.length) {
            this.subControls[this.subControlIndex].action();
        }
        return false;
    }

    /**
     * Copies the vector into the child array, keeping its order and any null entries from
     * factories that failed. A null vector leaves the existing array in place, and the index is
     * not reset.
     */
    public void setSubControlList(Vector vector) {
        if (vector != null) {
            this.subControls = new AnimationControl[vector.size()];
            for (int i = 0; i < vector.size(); i++) {
                this.subControls[i] = (AnimationControl) vector.elementAt(i);
            }
        }
    }

    /**
     * Queues every non-null step of the array on the engine.
     */
    public void doEffectControl(AnimationControl[] animationControlArr) {
        if (this.battleBelong != null && animationControlArr != null) {
            for (AnimationControl animationControl : animationControlArr) {
                if (animationControl != null) {
                    this.battleBelong.addAnimationControl(animationControl);
                }
            }
        }
    }

    /**
     * Factories like this return null when the engine or the player at pos is missing; callers add
     * that null to their lists anyway.
     */
    public static AnimationControl createBattlePlayerMove(BattleAniEngine battleAniEngine, int pos, int baseX, int baseY) {
        if (battleAniEngine == null) {
            return null;
        }
        Player playerByPos = battleAniEngine.getPlayerByPos(pos);
        if (playerByPos == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 7);
        animationControl.actorPlayer = playerByPos;
        animationControl.baseX = baseX;
        animationControl.baseY = baseY;
        return animationControl;
    }

    /**
     * The shake's base is the sprite's current position, taken when the step is created rather
     * than when it starts running.
     */
    public static AnimationControl createBattlePlayerShake(BattleAniEngine battleAniEngine, int pos, int counter) {
        if (battleAniEngine == null) {
            return null;
        }
        Player playerByPos = battleAniEngine.getPlayerByPos(pos);
        if (playerByPos == null || playerByPos.battleSprite == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 4);
        animationControl.actorPlayer = playerByPos;
        animationControl.counter = counter;
        animationControl.baseX = playerByPos.battleSprite.spriteX;
        animationControl.baseY = playerByPos.battleSprite.spriteY;
        return animationControl;
    }

    public static AnimationControl createBattlePlayerVisible(BattleAniEngine battleAniEngine, int pos) {
        if (battleAniEngine == null) {
            return null;
        }
        Player playerByPos = battleAniEngine.getPlayerByPos(pos);
        if (playerByPos == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 6);
        animationControl.actorPlayer = playerByPos;
        return animationControl;
    }

    /**
     * The skill's effect lists are built from control.subControls now, at creation, before the
     * first action().
     */
    public static AnimationControl createBattleSkill(BattleAniEngine battleAniEngine, Control control) {
        if (battleAniEngine == null || control == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 1);
        animationControl.aniControl = control;
        animationControl.getAniEffectList(battleAniEngine, control.subControls);
        return animationControl;
    }

    public static AnimationControl createBattlePlayerEscape(BattleAniEngine battleAniEngine, Control control) {
        if (battleAniEngine == null || control == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 2);
        animationControl.aniControl = control;
        return animationControl;
    }

    /**
     * Stores the value type and amount for executeHPMPUpdate; the player may be null, which that
     * method treats as finished.
     */
    private static final AnimationControl createHPMPUpdate(BattleAniEngine battleAniEngine, int pos, int valueType, int value) {
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 10);
        animationControl.actorPlayer = battleAniEngine.getPlayerByPos(pos);
        animationControl.obj = new int[]{valueType, value};
        return animationControl;
    }

    /**
     * Builds a number-effect step with the given text, image set, speeds and image; text and image
     * may be null for image-only effects.
     */
    private static final AnimationControl createNumEffect(BattleAniEngine battleAniEngine, String text, Player player, int setIndex, int extraParam, int hSpeed, int vSpeed, Image image) {
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 3);
        NumEffect numEffect = new NumEffect(player, setIndex, extraParam, text, hSpeed, vSpeed);
        numEffect.setImage(image);
        animationControl.obj = numEffect;
        return animationControl;
    }

    /**
     * Chooses the set, speeds and text for a number: negative values use set 2000 and drift
     * sideways away from centre at vertical speed -4; values of zero or more use set 2001 and rise
     * straight at -3. MP uses set 2002, and critical uses set 2003 with the engine's critical
     * image, which overrides MP. For -35 on the left side without a critical, the text is "35",
     * the set is 2000 and the speeds are -1 and -4.
     */
    public static AnimationControl createNumEffect(BattleAniEngine battleAniEngine, int value, int pos, boolean isCritical, boolean isMp) {
        if (battleAniEngine == null) {
            return null;
        }
        Player playerByPos = battleAniEngine.getPlayerByPos(pos);
        if (playerByPos == null || playerByPos.battleSprite == null) {
            return null;
        }
        int hSpeed = Battle.isLeftSide(pos) ? -1 : 1;
        int vSpeed = -4;
        int setIndex = 2000;
        if (value >= 0) {
            vSpeed = -3;
            hSpeed = 0;
            setIndex = 2001;
        }
        if (isMp) {
            setIndex = 2002;
        }
        if (value < 0) {
            value = -value;
        }
        Image image = null;
        if (isCritical) {
            image = battleAniEngine.criticalImage;
            setIndex = 2003;
        }
        return createNumEffect(battleAniEngine, new StringBuffer().append(value).append("").toString(), playerByPos, setIndex, 0, hSpeed, vSpeed, image);
    }

    /**
     * Only number effects carry a vertical speed, so other payloads are left unchanged.
     */
    private void addVSpeed(int speed) {
        if (this.obj != null && (this.obj instanceof NumEffect)) {
            ((NumEffect) this.obj).vSpeed += speed;
        }
    }

    /**
     * Same as the full factory with isMagicField set to false.
     */
    public static AnimationControl createBattlePlayerAnimation(BattleAniEngine battleAniEngine, int pos, int animationId, int nextAnimationId, int loopTime, int moveX, boolean isDie) {
        return createBattlePlayerAnimation(battleAniEngine, pos, animationId, nextAnimationId, loopTime, moveX, isDie, false);
    }

    /**
     * Wraps a PlayerAnimation for the player at pos; the die flag is read later by playerDie once
     * the animation finishes.
     */
    public static AnimationControl createBattlePlayerAnimation(BattleAniEngine battleAniEngine, int pos, int animationId, int nextAnimationId, int loopTime, int moveX, boolean isDie, boolean isMagicField) {
        if (battleAniEngine == null) {
            return null;
        }
        Player playerByPos = battleAniEngine.getPlayerByPos(pos);
        if (playerByPos == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 5);
        PlayerAnimation playerAnimation = new PlayerAnimation(battleAniEngine, playerByPos, animationId, nextAnimationId, loopTime, moveX, isDie);
        playerAnimation.isMagicField = isMagicField;
        animationControl.obj = playerAnimation;
        return animationControl;
    }

    /**
     * The attack step gets the target array and the prepared effect steps, which may be null.
     */
    public static AnimationControl createBattleDoAttack(BattleAniEngine battleAniEngine, Player player, Player[] targets, byte moveType, int animeType, int animeId, int extraId, Vector vector) {
        if (battleAniEngine == null) {
            return null;
        }
        AnimationControl animationControl = new AnimationControl(battleAniEngine, (byte) 8);
        animationControl.obj = new DoAttack(battleAniEngine, player, targets, moveType, animeType, animeId, extraId, vector);
        return animationControl;
    }

    /**
     * Adds a one-shot effect sprite at the player's current sprite position, creating the effect
     * list on first use. The sprite is rotated for right-side players.
     */
    public static void addBattleSprite(GameSprite gameSprite, int loopTime, Player player) {
        if (player != null && player.battleSprite != null && gameSprite != null) {
            if (player.battleEffectSpriteList == null) {
                player.battleEffectSpriteList = new Vector();
            }
            gameSprite.setMotionAlive(true);
            gameSprite.setMotionTurnOff(true);
            gameSprite.setCurAnimationLoopTime(loopTime);
            gameSprite.setSpritePosition(player.battleSprite.spriteX, player.battleSprite.spriteY);
            if (!Battle.isLeftSide(player.position)) {
                gameSprite.setRotate(true);
            }
            player.battleEffectSpriteList.addElement(gameSprite);
        }
    }

    /**
     * Two effect ids map to sprites the engine keeps loaded. Any other id is looked up in the
     * effect lists of players at positions 0 to 33, and the first sprite with that name id is
     * cloned. The method returns null when none is found, so the caller can create the sprite
     * instead.
     */
    protected static GameSprite getEffectCloneSprite(BattleAniEngine battleAniEngine, int nameId) {
        if (battleAniEngine == null) {
            return null;
        }
        if (nameId == 1303) {
            return GameSprite.cloneSprite(battleAniEngine.effHitSprite);
        }
        if (nameId == 1225) {
            return GameSprite.cloneSprite(battleAniEngine.effMagicFieldSprite);
        }
        // reuse an already loaded effect sprite of any player in the battle
        for (int pos = 0; pos < 34; pos++) {
            Player playerByPos = battleAniEngine.getPlayerByPos(pos);
            if (playerByPos != null) {
                Vector vector = playerByPos.battleEffectSpriteList;
                if (vector != null) {
                    int size = vector.size();
                    for (int i = 0; i < size; i++) {
                        GameSprite gameSprite = (GameSprite) vector.elementAt(i);
                        if (!(gameSprite == null || gameSprite.getnameID() != nameId)) {
                            return GameSprite.cloneSprite(gameSprite);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Turns one per-target result Control into effect steps appended to vector. The steps are a
     * shake, a visible step, a number, an HP/MP update or a hit, death or miss animation,
     * depending on the status bits in control.counter. Here int0 is the amount and int1 the effect
     * sprite id.
     */
    public static void getAniEffectByControl(BattleAniEngine battleAniEngine, Control control, byte[] affectCounts, Vector vector) {
        Image image;
        if (control != null && battleAniEngine != null && vector != null) {
            byte valueType;
            AnimationControl animationControl;
            try {
                byte pos = control.byte0;
                int status = control.counter;
                int value = control.int0;
                int effectId = control.int1;
                boolean isCritical = Battle.isEffectStatus(status, 4);
                boolean isDie = Battle.isEffectStatus(status, 8);
                boolean isHit = Battle.isEffectStatus(status, 2);
                boolean isVisible = Battle.isEffectStatus(status, 16);
                boolean isShake = Battle.isEffectStatus(status, 32);
                boolean isMp = Battle.isEffectStatus(status, 64);
                boolean isBlock = Battle.isEffectStatus(status, 1);
                boolean isMagicField = Battle.isEffectStatus(status, 128);
                boolean isZeroValue = Battle.isEffectStatus(status, 256);
                boolean isDirectDie = Battle.isEffectStatus(status, 512);
                boolean isOffset = Battle.isEffectStatus(status, 16384);
                // A positive effect id attaches a one-shot effect sprite to the target, cloned
                // from a loaded copy when one exists.
                if (effectId > 0) {
                    GameSprite effectCloneSprite = getEffectCloneSprite(battleAniEngine, effectId);
                    if (effectCloneSprite == null) {
                        effectCloneSprite = GameSprite.createBattleEffSprite(effectId);
                    }
                    addBattleSprite(effectCloneSprite, 1, battleAniEngine.getPlayerByPos(pos));
                }
                if (isShake) {
                    vector.addElement(createBattlePlayerShake(battleAniEngine, pos, 6));
                }
                if (isVisible) {
                    vector.addElement(createBattlePlayerVisible(battleAniEngine, pos));
                }
                // Exactly one of three branches runs: a hit, an instant death, or otherwise a
                // block or miss.
                if (isHit) {
                    // An offset hit shows only an image, with no number and no HP change.
                    if (isOffset) {
                        image = GameView.offsetImg;
                        animationControl = createNumEffect(battleAniEngine, null, battleAniEngine.getPlayerByPos(pos), -1, 0, 0, -1, image);
                        updateAffectCount(animationControl, affectCounts, pos);
                        vector.addElement(animationControl);
                    } else {
                        // A nonzero amount always queues an HP/MP update (value type 92 for MP, 91
                        // otherwise). A number is shown unless it is a positive MP amount, and it
                        // is inserted at the front of the list so it is ordered before the steps
                        // already in it.
                        if (value != 0) {
                            if (isMp) {
                                valueType = (byte) 92;
                            } else {
                                valueType = (byte) 91;
                            }
                            if (!isMp || value < 0) {
                                animationControl = createNumEffect(battleAniEngine, value, pos, isCritical, isMp);
                                updateAffectCount(animationControl, affectCounts, pos);
                                vector.insertElementAt(animationControl, 0);
                            }
                            vector.addElement(createHPMPUpdate(battleAniEngine, pos, valueType, value));
                        } else if (isZeroValue) {
                            animationControl = createNumEffect(battleAniEngine, value, pos, isCritical, isMp);
                            if (animationControl != null) {
                                NumEffect numEffect = (NumEffect) animationControl.obj;
                                numEffect.setIndex = 2000;
                                numEffect.numSet = GameView.getImageSet(numEffect.setIndex);
                            }
                            updateAffectCount(animationControl, affectCounts, pos);
                            vector.insertElementAt(animationControl, 0);
                        }
                        // For non-MP hits, animation 12 then 4 plays when the amount is negative,
                        // on a magic-field hit or on a zero-value hit, and it carries the death
                        // flag.
                        if (!isMp) {
                            if (value < 0 || isMagicField || isZeroValue) {
                                vector.addElement(createBattlePlayerAnimation(battleAniEngine, pos, 12, 4, 1, 0, isDie, isMagicField));
                            }
                        }
                    }
                } else if (isDirectDie) {
                    vector.addElement(createBattlePlayerAnimation(battleAniEngine, pos, 12, 4, 1, 0, true, false));
                } else {
                    // A miss first plays animation 8 ten times while shifting 3 pixels per step
                    // away from centre (-3 on the left side); a block adds no animation. Both then
                    // show their image.
                    if (isBlock) {
                        image = GameView.blockImg;
                    } else {
                        int moveX = 3;
                        if (Battle.isLeftSide(pos)) {
                            moveX = -3;
                        }
                        vector.addElement(createBattlePlayerAnimation(battleAniEngine, pos, 8, 4, 10, moveX, false));
                        image = GameView.missImg;
                    }
                    animationControl = createNumEffect(battleAniEngine, null, battleAniEngine.getPlayerByPos(pos), -1, 0, 0, -1, image);
                    updateAffectCount(animationControl, affectCounts, pos);
                    vector.addElement(animationControl);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Staggers several effects on the same position: the nth one (count n-1) waits 2*(n-1) frames
     * and rises n-1 faster. For the third one, count 2 gives a delay of 4 and moves vSpeed -4 to
     * -6; the count then becomes 3.
     */
    private static final void updateAffectCount(AnimationControl animationControl, byte[] affectCounts, int pos) {
        if (!(animationControl == null || affectCounts == null || pos < 0 || pos >= affectCounts.length)) {
            byte count = affectCounts[pos];
            animationControl.setDelay(count * 2);
            animationControl.addVSpeed(-count);
            affectCounts[pos] = (byte) (affectCounts[pos] + 1);
        }
    }

    /**
     * One stagger counter per position (34 slots) is shared across all sub-controls of the skill.
     * Type 34 sub-controls are built without staggering into the self list; all others go into the
     * effect list.
     */
    private final void getAniEffectList(BattleAniEngine battleAniEngine, Control[] controlArr) {
        if (battleAniEngine != null && controlArr != null && controlArr.length > 0) {
            byte[] affectCounts = new byte[34];
            if (this.effectControlList == null) {
                this.effectControlList = new Vector();
            }
            if (this.selfControlList == null) {
                this.selfControlList = new Vector();
            }
            for (Control control : controlArr) {
                if (control != null) {
                    if (control.type == 34) {
                        getAniEffectByControl(battleAniEngine, control, null, this.selfControlList);
                    } else {
                        getAniEffectByControl(battleAniEngine, control, affectCounts, this.effectControlList);
                    }
                }
            }
        }
    }
}
