/*
 * Plays one sprite animation. fromBytes reads a list of frame ids, each with a duration and
 * optional x/y speeds. action advances playback by one tick, and draw renders the current frame
 * taken from the owning GameSprite's frames array. action and draw share frameIndex and the
 * accumulated x/y offset; setLoopTime and init restart both. Reported width and height are the
 * largest over all frames the animation references.
 */
package com.hz.sprite;

import com.hz.common.Tool;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Animation {

    public Animation() {
    }

    /**
     * Storing the count also restarts playback through init, so changing it mid-animation jumps
     * back to frame 0 with a zero offset.
     */
    public void setLoopTime(int i) {
        loopTime = (byte) i;
        init();
    }

    public byte getLoopTime() {
        return loopTime;
    }

    public void init() {
        frameIndex = 0;
        curFrameDurationCounter = 0;
        x = 0;
        y = 0;
    }

    /**
     * Expected layout: frame count, move type, animation id and check id. Then, for each frame, an
     * id and a duration, followed by an x and a y speed byte only when the move type is MOVING. A
     * read error is caught, so the arrays keep what was read and zeros after it.
     */
    public void fromBytes(DataInputStream datainputstream, GameSprite gamesprite) {
        try {
            sprite = gamesprite;
            short frameCount = Tool.byte2short(datainputstream.readByte());
            byte moveType = datainputstream.readByte();
            animationID = datainputstream.readByte();
            CheckID = datainputstream.readByte();
            frameIds = new byte[frameCount];
            frameDuration = new byte[frameCount];
            xSpeed = new byte[frameCount];
            ySpeed = new byte[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frameIds[i] = datainputstream.readByte();
                frameDuration[i] = datainputstream.readByte();
                // For any other move type, including NOT_MOVING, the speed arrays stay all zero,
                // so action adds nothing to x and y.
                if (moveType == 16) {
                    xSpeed[i] = datainputstream.readByte();
                    ySpeed[i] = datainputstream.readByte();
                }
            }

        } catch (Exception exception) {
        }
    }

    public int getAnimationID() {
        return animationID;
    }

    public int getCheckID() {
        return CheckID;
    }

    public int getWidth() {
        if (sprite != null && frameIds != null && sprite.frames != null) {
            int i = 0;
            for (int j = 0; j < frameIds.length; j++) {
                // The byte frame id is passed through byte2short here, as in draw().
                int k = sprite.frames[Tool.byte2short(frameIds[j])].getFrameWidth(sprite);
                if (k > i) {
                    i = k;
                }
            }

            return i;
        } else {
            return 0;
        }
    }

    public int getHeight() {
        if (sprite != null && sprite.frames != null && frameIds != null) {
            int i = 0;
            for (int j = 0; j < frameIds.length; j++) {
                int k = sprite.frames[Tool.byte2short(frameIds[j])].getFrameHeight(sprite);
                if (k > i) {
                    i = k;
                }
            }

            return i;
        } else {
            return 0;
        }
    }

    public int getCurFrame() {
        return frameIndex;
    }

    /**
     * Each tick adds the current frame's speed to the offset, then moves to the next frame once
     * the counter reaches that frame's duration; a duration of 0 or 1 advances every tick.
     * loopTime -1 loops forever, a positive value counts down finished passes, and 0 stops action
     * entirely. Example: loopTime 1 with two frames of duration 2. Ticks 1-2 show frame 0 and
     * ticks 3-4 frame 1. Then loopTime drops to 0, frameIndex is held at 1, and the sprite's
     * motion is switched off if it asks for that.
     */
    public void action() {
        if (frameIds != null && frameIndex >= 0 && frameIndex < frameIds.length && loopTime != 0) {
            x += xSpeed[frameIndex];
            y += ySpeed[frameIndex];
            curFrameDurationCounter++;
            if (curFrameDurationCounter >= frameDuration[frameIndex]) {
                curFrameDurationCounter = 0;
                frameIndex++;
            }
            if (frameIndex >= frameIds.length) {
                if (loopTime == -1) {
                    frameIndex = 0;
                } else if (loopTime > 0) {
                    loopTime--;
                    frameIndex = 0;
                    if (loopTime <= 0) {
                        frameIndex = (short) (frameIds.length - 1);
                        if (sprite != null && sprite.isMotionTurnOff()) {
                            sprite.setMotionAlive(false);
                        }
                    }
                } else {
                    frameIndex = (short) (frameIds.length - 1);
                }
            }
        }
    }

    /**
     * The movement offset is mirrored along x together with the frame. With cloakOnly set nothing
     * is painted; the frame only repositions the sprite's cloak and inner sprites.
     */
    public void draw(Graphics graphics, int posX, int posY, boolean mirror, boolean cloakOnly) {
        if (sprite != null) {
            Frame frames[] = sprite.frames;
            if (frames != null && frameIds != null && frameIndex >= 0 && frameIndex < frameIds.length) {
                Frame frame = frames[Tool.byte2short(frameIds[frameIndex])];
                if (frame != null) {
                    if (mirror) {
                        posX -= x;
                    } else {
                        posX += x;
                    }
                    posY += y;
                    if (cloakOnly) {
                        frame.updateCloakCoord(posX, posY, mirror, sprite);
                    } else {
                        frame.draw(graphics, posX, posY, mirror, sprite);
                    }
                }
            }
        }
    }

    /**
     * The clone shares the frame, duration and speed arrays with the source and is bound to the
     * given sprite. Its playback fields start at their defaults, including loopTime -1.
     */
    public static Animation cloneAnimation(Animation animation, GameSprite gamesprite) {
        if (animation == null || gamesprite == null) {
            return null;
        } else {
            Animation animation1 = new Animation();
            animation1.sprite = gamesprite;
            animation1.animationID = animation.animationID;
            animation1.CheckID = animation.CheckID;
            animation1.frameIds = animation.frameIds;
            animation1.frameDuration = animation.frameDuration;
            animation1.xSpeed = animation.xSpeed;
            animation1.ySpeed = animation.ySpeed;
            return animation1;
        }
    }
    public short frameIndex;
    public short curFrameDurationCounter;
    GameSprite sprite = null;
    int animationID = -1;
    int CheckID = -1;
    byte frameIds[] = null;
    byte frameDuration[];
    byte xSpeed[] = null;
    byte ySpeed[] = null;
    int x = 0;
    int y = 0;
    public byte loopTime = -1;
    public static final byte NOT_MOVING = 4;
    public static final byte MOVING = 16;
}
