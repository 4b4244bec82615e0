/*
 * Turns input on the world screen into movement of the local player over a grid of 24-pixel tiles.
 * A keypad direction becomes one pixel step. getCanMoveDisX/Y clamp that step, and findMoveDis
 * nudges it sideways when it is fully blocked, so the player slides round corners. A tap becomes a
 * target tile, then a path from GameMap.findPath, then a queue of pixel steps in myMoveVector,
 * which handleKey feeds out one step at a time while the player has no pending control. Each step
 * goes through handleMoveKey, where checkNpc may start an NPC interaction instead. Directions are
 * 0 = +x, 1 = -x, 2 = +y, 3 = -y, 4–7 diagonals and 8 = none.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class WorldPanel {
    /**
     * The UI whose frame container is hit-tested on every tap; a widget that is hit takes the tap
     * instead of the world.
     */
    public static UIHandler gameworldPanelUI = null;
    /**
     * Pixel steps of the last tap path, each packed with Tool.setKeyXY. handleKey removes the head
     * when no direction key is pressed. A direction key, a widget hit or an open UI empties the
     * whole queue.
     */
    public static Vector myMoveVector = new Vector();
    /**
     * Id of the NPC under the last tap, or -1 when there is none. checkNpc uses it so that only
     * this NPC is triggered while a tap path is still being walked.
     */
    private static short pointNpcId = -1;
    /**
     * Tile offsets tried in order when the tapped tile is blocked: the tile itself, its four
     * straight and four diagonal neighbours, then the 16 tiles of the ring two tiles out, 25 in
     * all.
     */
    private static final byte[][] POINTER_NEARFY = new byte[][]{
            new byte[]{0, 0}, new byte[]{-1, 0}, new byte[]{1, 0},
            new byte[]{0, -1},
            new byte[]{0, 1}, new byte[]{-1, -1}, new byte[]{1, -1},
            new byte[]{-1, 1}, new byte[]{1, 1},
            new byte[]{-2, 2}, new byte[]{-2, 1}, new byte[]{-2, 0},
            new byte[]{-2, -1}, new byte[]{-2, -2}, new byte[]{-1, -2},
            new byte[]{0, -2}, new byte[]{1, -2}, new byte[]{2, -2},
            new byte[]{2, -1}, new byte[]{2, 0}, new byte[]{2, 1},
            new byte[]{2, 2}, new byte[]{1, 2}, new byte[]{0, 2},
            new byte[]{-1, 2}};

    public WorldPanel() {
    }

    public static void clearMyMove() {
        if (myMoveVector != null)
            myMoveVector.removeAllElements();
    }

    private static short getPointNpcId() {
        return pointNpcId;
    }

    public static void setPointNpc(int index) {
        pointNpcId = (short) index;
    }

    /**
     * Hit-tests the tap against the panel's widgets. On a hit it shows pointer style 1, makes that
     * widget the action widget and fires layer action 0. It then returns true, so the caller drops
     * the tap instead of walking.
     */
    private static final boolean handleWorldPanelMouse(int x, int y) {
        if (gameworldPanelUI != null) {
            GContainer container = gameworldPanelUI.getFrameContainer();
            if (container != null) {
                GWidget widget = container.searchPressGWidget(x, y);
                if (widget != null) {
                    GameView.setPointer(x, y, 1);
                    gameworldPanelUI.setActionGWidget(widget);
                    gameworldPanelUI.notifyLayerAction(0);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Routes a pointer release; a coordinate of -1 means there is none. Escort mode takes the tap
     * first, then widgets, and only after that is it a walk target. While auto-move runs, the walk
     * is refused and the player is asked whether to cancel instead.
     */
    private static final void handleWorldPointer(Player player, int x, int y, int speed) {
        if (x == -1 || y == -1) {
            return;
        }

        if (GameCanvas.isEscortStatus()) {
            GameWorld.gameMap.handleEscortMouse(x, y);
            return;
        }

        if (WorldPanel.handleWorldPanelMouse(x, y)) {
            myMoveVector.removeAllElements();
            return;
        }

        GameView.setPointer(x, y, 0);

        if (player.isCanMove()) {
            if (GameWorld.myPlayer.isAutoMove()) {
                doAskCancelAutoMove();
            } else {
                WorldPanel.updatePointerMoveVector(player, x, y, speed);
            }
        }
    }

    /**
     * Shows a two-choice confirmation. A result of 10 clears the player's auto-move list; any
     * other result leaves auto-move running.
     */
    private static void doAskCancelAutoMove() {
        int select = UIHandler.waitForTwiceSureUI("H\u1ee7y t\u00ecm \u0111\u01b0\u1eddng",
                "C\u00f3 h\u1ee7y t\u00ecm \u0111\u01b0\u1eddng kh\u00f4ng? ", 17);
        if (select == 10) {
            GameWorld.myPlayer.clearAutoMoveList();
        }
    }

    /**
     * Runs on each input event. It opens the hot menu, then handles a pointer release, then either
     * takes one step for a keypad direction or pops the next queued tap step. A move is only
     * issued when the player has no pending control, so queued steps play out one per finished
     * control.
     */
    public static void handleKey(int keyType, int keyCode) {
        // The left soft key opens the hot menu (KeyUIAction.createKeyLeftMenu) over the bare world.
        if (keyType == -6 && !UIHandler.hasUI()) {
            com.hz.ui.KeyUIAction.createKeyLeftMenu();
            return;
        }
        // During auto-move, any positive key code only raises the cancel prompt and is not used
        // for movement.
        if (keyCode > 0 && GameWorld.myPlayer.isAutoMove()) {
            doAskCancelAutoMove();
            return;
        }

        Player player = GameWorld.myPlayer;
        if (player == null) return;

        byte speed = GameWorld.getSpeed(player);

        // Taps reach the world only when no UI is open.
        if (!UIHandler.hasUI()) {
            handleWorldPointer(player,
                    GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag),
                    GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag),
                    speed);
        }

        // While escorting, keys go to the escort (as taps do in handleWorldPointer) instead of walking.
        if (GameCanvas.isEscortStatus()) {
            if (!UIHandler.hasUI()) {
                GameWorld.gameMap.handleEscortKey(keyType);
            }
            return;
        }

        // A pending control blocks new moves but keeps the queue, so the tap path resumes once
        // that control finishes.
        if (player.isControlListEmpty()) {
            int pos = 0;
            byte dir = getDirByKeyPressed(keyCode);

            // With no direction key, the next queued step is used. A direction key overrides the
            // tap path and discards it.
            if (dir == 8) {
                if (myMoveVector.size() > 0) {
                    pos = ((Integer) myMoveVector.elementAt(0)).intValue();
                    myMoveVector.removeElementAt(0);
                }
            } else {
                myMoveVector.removeAllElements();
            }

            // Nothing to do: no direction key and an empty queue.
            if (dir == 8 && pos == 0) {
                return;
            }

            if (!player.isCanMove()) {
                return;
            }

            // An open UI cancels the tap path rather than pausing it.
            if (UIHandler.hasUI()) {
                myMoveVector.removeAllElements();
                return;
            }

            int x0 = 0, y0 = 0;
            // For a direction key, ask for a full step at speed, e.g. '6' at speed 4 gives (4, 0).
            // correctMoveDis then shortens or redirects it against walls; a zero result means no
            // move.
            if (pos == 0) {
                x0 = getMoveXByDir(dir, speed);
                y0 = getMoveYByDir(dir, speed);
                pos = correctMoveDis(player.getPx(), player.getPy(), x0, y0, speed);
            }

            if (pos != 0) {
                x0 = Tool.getXKey(pos);
                y0 = Tool.getYKey(pos);
                WorldPanel.handleMoveKey(player, (short) x0, (short) y0, dir);
            }
        }
    }

    /**
     * Turns a tap into a path. Screen coordinates minus the map offsets give map pixels, and
     * dividing by 24 gives the tile; with zero offsets, a tap at (100, 50) is tile (4, 2). If an
     * NPC was tapped, its tile becomes the target. The first passable tile in POINTER_NEARFY order
     * becomes the goal. If all 25 are blocked, the old queue is left as it was.
     */
    private static final void updatePointerMoveVector(Player player, int x, int y, int speed) {
        if (GameWorld.gameMap == null) return;

        int mapX = x - com.hz.map.GameMap.offsetLeftX;
        int mapY = y - com.hz.map.GameMap.offsetTopY;
        int px = mapX / 24;
        int py = mapY / 24;

        // Column and row are clamped to the last map index.
        if (px >= GameWorld.gameMap.mapColumns) {
            px = GameWorld.gameMap.mapColumns - 1;
        }

        if (py >= GameWorld.gameMap.mapRows) {
            py = GameWorld.gameMap.mapRows - 1;
        }

        boolean check = checkNpc(player, mapX, mapY, true);

        if (check) {
            NPC npc = GameWorld.getNpcByID(WorldPanel.getPointNpcId());
            if (npc != null) {
                px = npc.getGx();
                py = npc.getGy();
            }
        }

        int x1 = px, y1 = py;
        int i = 0;
        for (; (i < POINTER_NEARFY.length); i++) {
            x1 = px + POINTER_NEARFY[i][0];
            y1 = py + POINTER_NEARFY[i][1];

            if (GameWorld.gameMap.isCanPass(x1, y1)) {
                break;
            }

            // A tapped NPC's own tile stays the goal even when that tile is not passable.
            if (i == 0 && check) { //check if the point on npc.
                break;
            }

            if (i == POINTER_NEARFY.length - 1)
                return;
        }

        int x0 = player.getGx();
        int y0 = player.getGy();

        // The result replaces myMoveVector, discarding any earlier tap path.
        Vector vector = GameWorld.gameMap.findPath(x0, y0, x1, y1, 24);

        myMoveVector = changeDirMoveVectorToPixelMove(player, speed, vector);
    }

    /**
     * Converts a path of Byte directions, starting at the character's tile, into packed pixel
     * steps of at most speed each. Two different consecutive directions become one diagonal move
     * when the tile next to the current one in the second direction is passable. Steps are
     * measured from the tile origin (gx*24, gy*24). When the character stands off that origin,
     * steps are dropped up to the path point nearest its real pixel position, and a straight
     * x-then-y lead-in to that point is added in front. A null path or map gives an empty vector.
     */
    public static Vector changeDirMoveVectorToPixelMove(Model ch, int speed, Vector vector) {
        Vector pixelMoveVector = new Vector();
        if (vector == null) return pixelMoveVector;

        GameMap gameMap = GameWorld.gameMap;
        if (gameMap == null) return pixelMoveVector;

        int px = ch.getPx();
        int py = ch.getPy();

        int gx = ch.getGx();
        int gy = ch.getGy();

        int gi = gx;
        int gj = gy;

        int jx = gx * 24;
        int jy = gy * 24;
        int minX = jx;
        int minY = jy;

        // Manhattan distance from the real pixel position to the tile origin; a value of 0 turns
        // off the trimming below.
        int key = Math.abs(px - jx) + Math.abs(py - jy);

        int vsize = vector.size();
        int i = 0;
        while (i < vsize) {
            byte dir = ((Byte) vector.elementAt(i)).byteValue();
            // Entries of 8 carry no movement and are skipped.
            if (dir == 8) {
                i++;
                continue;
            }

            byte dirn = 8;
            i++;
            if (i < vsize) {
                dirn = ((Byte) vector.elementAt(i)).byteValue();
            }

            boolean tn;

            if ((dirn == 8) || (dirn == dir)) {
                tn = false;
            } else {
                tn = true;
            }

            // The tile beside the current one in the next direction. If it is blocked, the turn is
            // taken as two straight moves rather than cutting the corner.
            int num1 = WorldPanel.getFaceXY(gi, gj, dirn);

            if (!gameMap.isCanPass(Tool.getXKey(num1), Tool.getYKey(num1))) {
                tn = false;
            }

            if (!tn) {
                // One tile is 24 pixels, moved in chunks of speed with a shorter last chunk; speed
                // 5 gives 5, 5, 5, 5, 4.
                for (int s0 = 24; s0 > 0; s0 -= speed) {
                    int step = Math.min(s0, speed);

                    int i0 = WorldPanel.getMoveXByDir(dir, step);
                    int i1 = WorldPanel.getMoveYByDir(dir, step);

                    pixelMoveVector.addElement(new Integer(Tool.setKeyXY(i0, i1)));

                    jx += i0;
                    jy += i1;

                    // Trimming: a point no farther from the real position than the best so far
                    // becomes the new start, and every step before it is dropped.
                    if (key > 0) {
                        int newKey = Math.abs(px - jx) + Math.abs(py - jy);

                        if (newKey <= key) {
                            key = newKey;
                            minX = jx;
                            minY = jy;
                            pixelMoveVector.removeAllElements();
                        }
                    }
                }

                // Moves the tracked tile one step in dir.
                num1 = getFaceXY(gi, gj, dir);
                gi = Tool.getXKey(num1);
                gj = Tool.getYKey(num1);
                continue;
            }

            // Diagonal case: each chunk moves step along both dir and dirn, so these 24 pixels
            // cover one tile on each axis.
            for (int s0 = 24; s0 > 0; s0 -= speed) {
                int step = Math.min(s0, speed);

                int i0 = getMoveXByDir(dir, step);
                int i1 = getMoveYByDir(dir, step);

                int i2 = getMoveXByDir(dirn, step);
                int i3 = getMoveYByDir(dirn, step);

                i0 += i2;
                i1 += i3;

                pixelMoveVector.addElement(new Integer(Tool.setKeyXY(i0, i1)));

                jx += i0;
                jy += i1;

                if (key > 0) {
                    int newKey = Math.abs(px - jx) + Math.abs(py - jy);

                    if (newKey <= key) {
                        key = newKey;
                        minX = jx;
                        minY = jy;

                        pixelMoveVector.removeAllElements();
                    }
                }
            }

            // Moves the tracked tile one step in dir and then one in dirn. The extra i++ below
            // consumes dirn.
            num1 = getFaceXY(gi, gj, dir);
            int x0 = getFaceXY(Tool.getXKey(num1), Tool.getYKey(num1), dirn);
            gi = Tool.getXKey(x0);
            gj = Tool.getYKey(x0);

            i++;
        }

        Vector vector2 = new Vector();
        int i0, i1;

        // Builds the lead-in from the real position to the chosen start, x first and then y, in
        // chunks of speed; px 30, minX 48 and speed 8 give +8, +8, +2.
        if (minX != px) {
            if (minX > px) {
                i1 = minX - px;
                while (i1 > 0) {
                    key = Tool.setKeyXY(Math.min(i1, speed), 0);
                    vector2.addElement(new Integer(key));
                    i1 -= speed;
                }

            } else {
                i1 = px - minX;
                while (i1 > 0) {
                    key = Tool.setKeyXY(-Math.min(i1, speed), 0);
                    vector2.addElement(new Integer(key));
                    i1 -= speed;
                }

            }
        }

        if (minY != py) {
            if (minY > py) {
                i1 = minY - py;
                while (i1 > 0) {
                    key = Tool.setKeyXY(0, Math.min(i1, speed));
                    vector2.addElement(new Integer(key));
                    i1 -= speed;
                }
            } else {
                i1 = py - minY;
                while (i1 > 0) {
                    key = Tool.setKeyXY(0, -Math.min(i1, speed));
                    vector2.addElement(new Integer(key));
                    i1 -= speed;
                }
            }
        }

        // Walking backwards while inserting at 0 keeps the lead-in in order, ahead of the path
        // steps.
        for (i0 = vector2.size() - 1; i0 >= 0; i0--) {
            pixelMoveVector.insertElementAt(vector2.elementAt(i0), 0);
        }

        return pixelMoveVector;
    }

    /**
     * Queues one packed pixel step as a pixel-move control. A zero step is ignored. If checkNpc
     * starts an NPC interaction at the next position, the move is not queued.
     */
    public static void handleMoveKey(Player mainPlayer, int x0, int y0, byte dir) {
        if (x0 == 0 && y0 == 0)
            return;

        if (!checkNpc(mainPlayer, x0, y0, false)) {
            mainPlayer.addControl(Control
                    .createPixelMove(mainPlayer.getId(), x0, y0,
                            mainPlayer.getType()));
        }
    }

    /**
     * Has two modes. With check true, it resets pointNpcId, looks up the NPC under the single
     * pixel (x0, y0) and stores the first eligible NPC's id. With check false, it scans the
     * positions given by getNextMovePos for the offset and returns NPC.doNpc's result. Monsters,
     * signs and disabled NPCs never count.
     */
    public static boolean checkNpc(Player mainPlayer, int x0, int y0, boolean check) {
        int[][] xys = null;
        if (check) {
            setPointNpc(-1);
            xys = new int[][]{{x0, y0}};
        } else {
            xys = mainPlayer.getNextMovePos(x0, y0);
        }

        if (xys == null) {
            return false;
        }

        NPC npc;
        for (int i0 = 0; i0 < xys.length; i0++) {
            if (check) {
                npc = GameWorld.getPointCheckNPC(xys[i0][0], xys[i0][1]);
            } else {
                npc = GameWorld.getNPC(xys[i0][0], xys[i0][1]);
            }

            if (npc == null) {
                continue;
            }

            if (npc.npcType == NPC.NPC_MONSTER || npc.npcType == NPC.NPC_SIGN) {
                continue;
            }

            if (!npc.isEnable()) {
                continue;
            }

            if (check) {
                setPointNpc(npc.getId());
                return true;
            } else {
                // While a tap path is still queued, only the tapped NPC is triggered, so walking
                // past other NPCs does not start them; scanning moves on past them.
                if (WorldPanel.myMoveVector.size() <= 0
                        || WorldPanel.getPointNpcId() == npc.getId()) {
                    return NPC.doNpc(npc);
                }
            }
        }
        return false;
    }

    /**
     * Clamps each axis of the wanted offset to the free distance and packs the result. When both
     * axes come out zero, it asks findMoveDis for a sideways nudge instead.
     */
    public static int correctMoveDis(int px, int py, int dx, int dy, int speed) {
        int x1 = 0;
        int y1 = 0;
        if (dx != 0)
            x1 = getCanMoveDisX(px, py, dx);

        if (dy != 0)
            y1 = getCanMoveDisY(px, py, dy);

        if (x1 == 0 && y1 == 0) {
            return findMoveDis(px, py, dx, dy, speed);
        }

        return Tool.setKeyXY(x1, y1);
    }

    /**
     * Free horizontal travel from px toward dx, capped at dx. The character spans row gy and, when
     * py is not tile-aligned, row y1, so each further column must be passable in both. The
     * distance to the tile edge counts as free first. Example: px 50, dx -8: the remainder gives
     * -2, then a passable column 1 gives -26, so -8 is returned; if column 1 is blocked the result
     * is -2.
     */
    public static int getCanMoveDisX(int px, int py, int dx) {
        GameMap gameMap = GameWorld.gameMap;
        if (gameMap == null) return 0;

        int gx = px / 24;
        int r = px % 24;

        int gy = py / 24;
        int y1 = (py + 24 - 1) / 24;
        int key = 0;

        if (dx < 0) {
            if (r != 0) {
                key = 0 - r;
                if (key <= dx) return dx;
            }

            gx--;
            while (gx >= 0 && gameMap.isCanPass(gx, gy)) {
                if (y1 != gy && !gameMap.isCanPass(gx, y1)) break;

                key -= 24;
                if (key <= dx) return dx;

                gx--;
            }
        } else {
            // Moving right starts from the last column the character overlaps; the gap of 24 - r
            // up to it is free.
            gx = (px + 24 - 1) / 24;
            if (r != 0) {
                key = 0 + (24 - r);
                if (key >= dx) return dx;
            }

            gx++;
            while (gx < gameMap.mapColumns && gameMap.isCanPass(gx, gy)) {
                if (y1 != gy && !gameMap.isCanPass(gx, y1)) break;

                key += 24;
                if (key >= dx) return dx;

                gx++;
            }
        }
        return key;
    }

    /**
     * Vertical counterpart of getCanMoveDisX: the character spans columns gx and x1, so each
     * further row must be passable in both.
     */
    public static int getCanMoveDisY(int px, int py, int dy) {
        GameMap gameMap = GameWorld.gameMap;
        if (gameMap == null) return 0;

        int gy = py / 24;
        int r = py % 24;

        int gx = px / 24;
        int x1 = (px + 24 - 1) / 24;

        int key = 0;
        if (dy < 0) {
            if (r != 0) {
                key = 0 - r;
                if (key <= dy) return dy;
            }

            while (--gy >= 0 && gameMap.isCanPass(gx, gy)) {
                if (x1 != gx && !gameMap.isCanPass(x1, gy)) break;

                key -= 24;
                if (key <= dy) return dy;
            }
        } else {
            gy = (py + 24 - 1) / 24;
            if (r != 0) {
                key = 0 + (24 - r);
                if (key >= dy) return dy;
            }

            while (++gy < gameMap.mapRows && gameMap.isCanPass(gx, gy)) {
                if (x1 != gx && !gameMap.isCanPass(x1, gy)) break;

                key += 24;
                if (key >= dy) return dy;
            }
        }
        return key;
    }

    /**
     * Searches along the row at py for the nearest column the character could line up with that is
     * passable there: toward -x for dir 1, toward +x for dir 0. Returns the pixel shift needed.
     * Gives 0 when the current columns are already passable, and -1 when no column is found, the
     * row is off the map or dir is neither 0 nor 1.
     */
    private static int getCanNotMoveDisX(int px, int py, byte dir) {
        GameMap gameMap = GameWorld.gameMap;
        if (gameMap == null) return 0;

        int gx = px / 24;
        int r = px % 24;
        int x1 = (px + 24 - 1) / 24;
        int gy = py / 24;

        if (gy < 0 || gy >= gameMap.mapRows) return -1;

        int key = 0;
        if (dir == 1) {
            if (r != 0) {
                if (gameMap.isCanPass(gx, gy) && gameMap.isCanPass(x1, gy))
                    return 0;

                key = r;
            }

            gx = (px - key) / 24;
            while (gx >= 0) {
                if (gameMap.isCanPass(gx, gy)) {
                    return key;
                }

                key += 24;
                gx--;
            }

            return -1;
        } else if (dir == 0) {
            if (r != 0) {
                if (gameMap.isCanPass(gx, gy) && gameMap.isCanPass(x1, gy))
                    return 0;

                key = 24 - r;
            }

            gx = (px + key) / 24;
            while (gx < gameMap.mapColumns) {
                if (gameMap.isCanPass(gx, gy)) return key;

                key += 24;
                gx++;
            }
        }

        return -1;
    }

    /**
     * Same search down a column: toward -y for dir 3 and +y for dir 2.
     */
    private static int getCanNotMoveDisY(int px, int py, byte dir) {
        GameMap gameMap = GameWorld.gameMap;
        if (gameMap == null) return 0;

        int gy = py / 24;
        int r = py % 24;
        int y1 = (py + 24 - 1) / 24;

        int gx = px / 24;
        if (gx < 0 || gx >= gameMap.mapColumns) return -1;

        int key = 0;
        if (dir == 3) {
            if (r != 0) {
                if (gameMap.isCanPass(gx, gy) && gameMap.isCanPass(gx, y1))
                    return 0;

                key = r;
            }

            gy = (py - key) / 24;
            while (gy >= 0) {
                if (gameMap.isCanPass(gx, gy)) {
                    return key;
                }

                key += 24;
                gy--;
            }

            return -1;
        } else if (dir == 2) {
            if (r != 0) {
                if (gameMap.isCanPass(gx, gy) && gameMap.isCanPass(gx, y1))
                    return 0;

                key = 24 - r;
            }

            gy = (py + key) / 24;
            while (gy < gameMap.mapRows) {
                if (gameMap.isCanPass(gx, gy)) {
                    return key;
                }

                key += 24;
                gy++;
            }
        }

        return -1;
    }

    /**
     * Fallback for a fully blocked move. For a mostly horizontal move, it looks at the column one
     * tile ahead and finds how far a shift toward -y or +y would line up with a passable tile
     * there. It keeps only shifts the character can make now and returns one step of at most speed
     * toward the shorter one, with ties going +y. For example, y1 6 and y3 30 at speed 4 give (0,
     * -4). Mostly vertical moves do the same across the row ahead.
     */
    private static int findMoveDis(int px, int py, int dx, int dy, int speed) {
        if (GameWorld.gameMap == null) {
            return 0;
        }

        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx == 0) {
                return 0;
            }

            byte dir = 3;
            int x1 = px + (dx < 0 ? -24 : 24);
            int y1 = getCanNotMoveDisY(x1, py, dir);

            if (y1 != -1) {
                // getCanMoveDisY returns a negative distance here, so it is negated. If the
                // reachable distance is less than y1, that side is dropped.
                int y2 = -(getCanMoveDisY(px, py, -y1));
                if (y2 == 0 || y2 < y1) {
                    y1 = -1;
                }
            }

            int y3 = getCanNotMoveDisY(x1, py, (byte) 2);

            if (y3 != -1) {
                int y4 = getCanMoveDisY(px, py, y3);
                if (y4 == 0 || y4 < y3) {
                    y3 = -1;
                }
            }

            if (y1 != -1 || y3 != -1) {
                if ((y1 < y3 && y1 != -1) || y3 == -1) {
                    return Tool.setKeyXY(0, -Math.min(speed, y1));
                } else {
                    return Tool.setKeyXY(0, Math.min(speed, y3));
                }
            }
        } else {
            if (dy == 0) return 0;

            byte dir = 1;
            int y5 = py + (dy < 0 ? -24 : 24);
            int x2 = getCanNotMoveDisX(px, y5, dir);

            if (x2 != -1) {
                int x3 = -(getCanMoveDisX(px, py, -x2));
                if (x3 == 0 || x3 < x2) {
                    x2 = -1;
                }
            }

            int x4 = getCanNotMoveDisX(px, y5, (byte) 0);

            if (x4 != -1) {
                int x5 = getCanMoveDisX(px, py, x4);
                if (x5 == 0 || x5 < x4) {
                    x4 = -1;
                }
            }

            if (x2 != -1 || x4 != -1) {
                if ((x2 < x4 && x2 != -1) || x4 == -1) {
                    return Tool.setKeyXY(-Math.min(speed, x2), 0);
                } else {
                    return Tool.setKeyXY(Math.min(speed, x4), 0);
                }
            }
        }

        return 0;
    }

    /**
     * Keypad digits '6' and '4' give +x and -x, and '8' and '2' give +y and -y. Any other code
     * gives 8, meaning no direction.
     */
    public static byte getDirByKeyPressed(int keyPressed) {
        switch (keyPressed) {
            case '2':
                return 3;
            case '4':
                return 1;
            case '6':
                return 0;
            case '8':
                return 2;

            default:
                return 8;
        }
    }

    /**
     * The signs of the pixel delta pick the direction. With horizontal8, two nonzero axes give a
     * diagonal 4–7 that matches getFaceXY; without it, any x movement wins over y. A delta of (0,
     * 0) gives 8.
     */
    public static byte getDirByMovePixels(int dx, int dy, boolean horizontal8) {
        if (dx > 0) {
            if (horizontal8) {
                if (dy > 0) {
                    return 7;
                } else if (dy < 0) {
                    return 6;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }

        } else if (dx < 0) {
            if (horizontal8) {
                if (dy > 0) {
                    return 5;
                } else if (dy < 0) {
                    return 4;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }

        } else {

            if (dy > 0) {
                return 2;
            } else if (dy < 0) {
                return 3;
            } else {
                return 8;
            }
        }
    }

    /**
     * Packs the tile next to (x, y) in dir. 8, or any dir not listed, returns (x, y) itself.
     */
    public static int getFaceXY(int x, int y, int dir) {
        int xi = x;
        int yi = y;

        switch (dir) {
            case 0:
                xi++;
                break;
            case 1:
                xi--;
                break;
            case 2:
                yi++;
                break;
            case 3:
                yi--;
                break;

            case 4:
                xi--;
                yi--;
                break;
            case 5:
                xi--;
                yi++;
                break;
            case 6:
                xi++;
                yi--;
                break;
            case 7:
                xi++;
                yi++;
                break;
        }

        return Tool.setKeyXY(xi, yi);
    }

    /**
     * Only the four straight directions are reversed; diagonals and 8 give 8.
     */
    public static byte getReverseDir(int dir) {
        switch (dir) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 3;
            case 3:
                return 2;

            default:
                return 8;
        }
    }

    /**
     * Diagonal directions give 0 here. changeDirMoveVectorToPixelMove builds diagonal steps by
     * adding two straight ones.
     */
    public static int getMoveXByDir(byte dir, int speed) {
        switch (dir) {
            case 0:
                return speed;

            case 1:
                return -speed;
        }

        return 0;
    }

    public static int getMoveYByDir(byte dir, int speed) {
        switch (dir) {
            case 2:
                return speed;

            case 3:
                return -speed;
        }
        return 0;
    }

}
