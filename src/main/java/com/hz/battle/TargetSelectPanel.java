/*
 * Lets the player pick battle targets by keys or pointer, confirming with a second press on the
 * same position. The cursor itself is kept by the parent BattlePanel. Each move goes through
 * dealCursorLogic and initCursor, which ask Battle for the positions the action would hit and
 * store them in targetPos. The cursor is enabled only if isCursorEnable finds a fitting player in
 * that area. The selected item or skill must be set before moving, because the enable test uses
 * it.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.Skill;

public class TargetSelectPanel {
    private static final int INIT_FAIL = -1;
    private static final int INIT_SUCCESS = 1;
    private static final int MAX_SIDE_ROW = 2;
    private static final int MOVE_DOWN = 1;
    private static final int MOVE_LEFT = 2;
    private static final int MOVE_RIGHT = 3;
    private static final int MOVE_UP = 0;
    BattleAniEngine aniEngnie;
    /**
     * Passed unchanged to Battle.getSelectArea; the value 35 uses Battle.getPetOwnerPos instead.
     */
    private byte areaType;
    Battle battle;
    private boolean isFinshSelect;
    BattlePanel parentBattlePanel;
    Item selectItem;
    Skill selectSkill;
    private byte[] targetPos;

    public byte[] getTargetPos() {
        return this.targetPos;
    }

    public void setTargetPos(byte[] targetPos) {
        this.targetPos = targetPos;
    }

    public boolean isFinshSelect() {
        return this.isFinshSelect;
    }

    public void setFinshSelect(boolean isFinshSelect) {
        this.isFinshSelect = isFinshSelect;
    }

    public void setSelectItem(Item selectItem) {
        this.selectItem = selectItem;
    }

    public void setSelectSkill(Skill selectSkill) {
        this.selectSkill = selectSkill;
    }

    public TargetSelectPanel(BattlePanel panel, byte areaType) {
        this.parentBattlePanel = panel;
        if (panel != null) {
            this.aniEngnie = this.parentBattlePanel.battleAni;
            this.battle = this.parentBattlePanel.battle;
        }
        this.areaType = areaType;
    }

    /**
     * Keeps the current cursor if it already covers a usable target. Otherwise it takes
     * Battle.searchAICursor's choice (or position 0) and commits it even when disabled.
     */
    public void init() {
        if (initCursor(this.parentBattlePanel.getCursor(), this.areaType, true) != 1) {
            int cursorDes = 0;
            Player player = this.parentBattlePanel.getOrderPlayer();
            if (!(this.parentBattlePanel == null || player == null || this.battle == null)) {
                cursorDes = this.battle.searchAICursor(player, this.areaType);
            }
            initCursor(cursorDes, this.areaType, false);
        }
    }

    public void logic() {
    }

    /**
     * Positions sit two per row, so the index is row*2 + column + side offset. On the side
     * starting at 20, cursor 23 is row 1, column 1. Up and down wrap within the side. Stepping
     * past a column crosses to the other side and clamps the row to that side's count, so right
     * from 23 gives 2 if that side has two rows.
     */
    private final void moveKeyCursor(int direction) {
        byte cursor = this.parentBattlePanel.getCursor();
        int row = 0;
        int side = Battle.getPositionSide(cursor);
        // positions on the right side start at index 20
        int column = 0;
        if (side == 1) {
            row = this.battle.rowLeft;
        } else {
            row = this.battle.rowRight;
            column = 20;
        }
        int rowIndex = (cursor - column) / 2;
        int columnIndex = (cursor - column) % 2;
        switch (direction) {
            case 0:
                rowIndex--;
                if (rowIndex < 0) {
                    rowIndex = row - 1;
                    break;
                }
                break;
            case 1:
                rowIndex++;
                if (rowIndex >= row) {
                    rowIndex = 0;
                    break;
                }
                break;
            case 2:
                columnIndex--;
                if (columnIndex < 0) {
                    if (side == 1) {
                        column = 20;
                        if (rowIndex >= this.battle.rowRight) {
                            rowIndex = this.battle.rowRight - 1;
                        }
                    } else {
                        column = 0;
                        if (rowIndex >= this.battle.rowLeft) {
                            rowIndex = this.battle.rowLeft - 1;
                        }
                    }
                    columnIndex = 1;
                    break;
                }
                break;
            case 3:
                columnIndex++;
                if (columnIndex >= 2) {
                    if (side == 1) {
                        column = 20;
                        if (rowIndex >= this.battle.rowRight) {
                            rowIndex = this.battle.rowRight - 1;
                        }
                    } else {
                        column = 0;
                        if (rowIndex >= this.battle.rowLeft) {
                            rowIndex = this.battle.rowLeft - 1;
                        }
                    }
                    columnIndex = 0;
                    break;
                }
                break;
        }
        // Because this goes through dealCursorLogic, landing on the same position confirms it, as
        // when wrapping a one-row side.
        dealCursorLogic((rowIndex * 2) + columnIndex + column);
    }

    /**
     * Keys 50, 56, 52 and 54 move up, down, left and right. Key 53 re-selects, and so confirms,
     * the cursor, and 35 opens battle chat. Key -7 goes back to the battle menu, or, when tag 2048
     * is set, clears the selection and opens the pop menu.
     */
    public void handleKey(int iKeyCode) {
        if (iKeyCode != -7) {
            switch (iKeyCode) {
                case 35:
                    this.parentBattlePanel.doBattleChat();
                    return;
                case 53:
                    dealCursorLogic(this.parentBattlePanel.getCursor());
                    return;
                default:
                    switch (iKeyCode) {
                        case 50:
                            moveKeyCursor(0);
                            return;
                        case 51:
                        case 55:
                        case 57:
                        default:
                            return;
                        case 52:
                            moveKeyCursor(2);
                            return;
                        case 54:
                            moveKeyCursor(3);
                            return;
                        case 56:
                            break;
                    }
                    moveKeyCursor(1);
                    return;
            }
        } else if (this.aniEngnie == null || !this.aniEngnie.isTag(2048)) {
            this.parentBattlePanel.gotoBattleMenu();
        } else {
            this.parentBattlePanel.cleanTargetSelect();
            this.parentBattlePanel.gotoPopMenu();
        }
    }

    /**
     * Checks all 34 positions in order and acts on the first box that holds the point. Each box is
     * centred on the position's x, rises h pixels from its y and is 30 pixels wider than the
     * side's posData width. Coordinates of -1 are ignored.
     */
    public void handlerMouse(int mx, int my) {
        if (mx != -1 && my != -1) {
            for (byte i = 0; i < 34; i++) {
                short x = this.aniEngnie.getPosition(i, 0);
                short y = this.aniEngnie.getPosition(i, 1);
                int w = 0;
                int h = 0;
                if (Battle.isLeftSide(i)) {
                    w = this.aniEngnie.getPosData(2) + 30;
                    h = this.aniEngnie.getPosData(0);
                } else {
                    w = this.aniEngnie.getPosData(3) + 30;
                    h = this.aniEngnie.getPosData(1);
                }
                if (Tool.rectIn(x - (w / 2), y - h, w, h, mx, my)) {
                    dealCursorLogic(i);
                    return;
                }
            }
        }
    }

    /**
     * Selecting a new position only moves the cursor. Selecting the same one again finishes the
     * selection, but only if the cursor is enabled.
     */
    public void dealCursorLogic(int tCursor) {
        if (this.parentBattlePanel.getCursor() == tCursor) {
            if (this.parentBattlePanel.isCursorEnable()) {
                setFinshSelect(true);
            }
        } else {
            initCursor(tCursor, this.areaType, false);
        }
    }

    /**
     * Returns 1 once the cursor and area are stored. Returns -1 if there is no order player, or if
     * checkMod is set and the area has no usable target. Without checkMod, a disabled cursor is
     * still stored.
     */
    public int initCursor(int tCursor, byte areaType, boolean checkMod) {
        byte[] areaPos = null;
        Player orderPlayer = this.parentBattlePanel.getOrderPlayer();
        if (orderPlayer == null) {
            return INIT_FAIL;
        }
        if (this.battle != null) {
            if (areaType == 35) {
                int pos = Battle.getPetOwnerPos(orderPlayer);
                if (pos >= 0) {
                    areaPos = new byte[]{(byte) pos};
                }
            } else {
                areaPos = this.battle.getSelectArea(orderPlayer.position, tCursor, areaType);
            }
        }
        boolean isCursorEnable = isCursorEnable(areaPos);
        if (!checkMod || isCursorEnable) {
            this.parentBattlePanel.setCursorEnable(isCursorEnable);
            this.parentBattlePanel.setCursor((byte) tCursor);
            setTargetPos(areaPos);
            return 1;
        }
        return INIT_FAIL;
    }

    /**
     * True when at least one occupied position passes the rule for the order index. Index 3 with
     * an item skips dead players unless isRebornItem. Index 2 with a skill needs the skill usable
     * and the target without battle status 1, and dead players count only for a reborn skill.
     * Index 1 counts valid players other than the order player, and 5 counts valid players. Any
     * other case counts any player.
     */
    private final boolean isCursorEnable(byte[] posTemp) {
        if (posTemp == null) {
            return false;
        }
        byte orderIndex = this.parentBattlePanel.getOrderIndex();
        int count = 0;
        for (byte b : posTemp) {
            Player player = this.battle.getPlayerByPos(b);
            if (player != null) {
                if (this.selectItem != null && orderIndex == 3) {
                    if (player.isDead() && !this.selectItem.isRebornItem()) {
                        continue;
                    }
                    count++;
                } else if (this.selectSkill != null && orderIndex == 2) {
                    if (Skill.isCanUse(this.parentBattlePanel.getOrderPlayer(), this.selectSkill, null) && !player.isBattleStatus(1)) {
                        if (player.isDead() && !this.selectSkill.isRebornSkill()) {
                            continue;
                        }
                        count++;
                    }
                } else if (orderIndex == 1) {
                    if (this.battle.isValidBattlePlayer(player)) {
                        Player owner = this.parentBattlePanel.getOrderPlayer();
                        if (owner != null && player.position == owner.position) {
                            continue;
                        }
                        count++;
                    }
                } else {
                    if (orderIndex == 5 && !this.battle.isValidBattlePlayer(player)) {
                        continue;
                    }
                    count++;
                }
            }
        }
        if (count > 0) {
            return true;
        }
        return false;
    }
}
