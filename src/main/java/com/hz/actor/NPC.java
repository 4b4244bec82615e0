/*
 * Represents a map NPC. It decodes NPC definitions from a byte stream, runs each NPC's idle
 * wandering and timed reappearance every tick, and keeps visibility, enable and passability in
 * `status` bits. Mission progress can make an NPC appear or vanish. The expected order is:
 * `parseNPCData` (which goes through `loadNPC`, `fromBytes` and `init`), then `initNPCListData` to
 * create sprites and register player-hiding NPCs, then `doNpc` when the player talks to the NPC.
 * `doNpc` may fetch mission data from the server and open a menu or mission dialog through
 * `UIHandler`. The chosen entry returns through `handlerMissionNPCAction`, which opens a mission
 * view or starts a map jump, battle, shop, skill shop or trade.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.RandomMission;
import com.hz.main.Control;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

/**
 * Extends `Model` with NPC data. The parallel arrays in each category (jump map, battle, shop,
 * teacher) share one index: entry i of `menuX`, the matching ID array and the two requirement
 * arrays all describe one menu option.
 */
public class NPC extends Model
{

    public byte[] jumpMapGx;
    public byte[] jumpMapGy;
    public short businessIcon;
    public String topic;
    /**
     * Missions offered by this NPC, as filled by `doGetMissionData`. The field stays null until
     * the first successful download.
     */
    public Vector missions;
    public String welcome;
    public MessageFrame welcomeFrame;
    /**
     * Half-width and half-height of the wandering box around (`sourceGx`, `sourceGy`). Both must
     * be positive for the NPC to move at all. `isInJumpMapArea` uses the same box.
     */
    public byte rangeX;
    public byte rangeY;
    public byte missionGroupID;
    /**
     * One of the `NPC_*` type codes. It selects the wire layout in `fromBytes` and the menu built
     * in `doNpc`.
     */
    public byte npcType;
    /**
     * Wall-clock time in milliseconds before which `logic` will not start another wander step.
     */
    private long nextMoveTime;
    public byte[] battleReqMissionState;
    public byte[] jumpMapReqMissionState;
    public byte[] shopReqMissionState;
    /**
     * Four entries, filled only when status bit 8 is set. Entries [0] and [1] are the mission ID
     * and state that make the NPC appear. Entries [2] and [3] are the mission ID and state that
     * make it disappear. A mission ID of 0 or less disables that trigger.
     */
    public short[] missionData;
    public short[] shopReqMissionID;
    public short[] shopID;
    public short[] jumpMapReqMissionID;
    public short[] battleReqMissionID;
    public short[] jumpMapID;
    public short[] battleID;
    public short[] teacherId;
    public String[] menuBattle;
    public String[] menuJumpMap;
    public String[] menuShop;
    public String[] menuTeacher;
    public short[] teacherReqMissionID;
    public byte[] teacherReqMissionState;
    public String talkDetail;
    /**
     * Pixel distance on each axis within which a player-hiding NPC suppresses the player; see
     * `isNear`.
     */
    private static final byte SHOW_PLAYER_GRID = 72;
    /**
     * Up to three visible NPCs with the hide-player bit, registered by `checkSetHidePlayer` and
     * cleared by `clearHideNPCs`. Any further such NPC is not registered.
     */
    public static NPC hideCheckNPC1 = null;
    public static NPC hideCheckNPC2 = null;
    public static NPC hideCheckNPC3 = null;
    public static final byte NPC_MISSION = 0;
    public static final byte NPC_MONSTER = 1;
    public static final byte NPC_SHOP = 2;
    public static final byte NPC_JUMP_MAP = 3;
    public static final byte NPC_SIGN = 4;
    public static final byte NPC_POWER = 5;
    public static final byte NPC_GIFT = 6;
    public static final byte NPC_TEACHER = 7;
    public static final byte NPC_JUMP_MAP_AREA = 8;
    public static final byte NPC_TRADE = 9;
    public static final byte NPC_GUILD = 10;
    public static final byte NPC_BUILDING = 11;
    public static final byte NPC_PET_RECOVER = 12;
    /**
     * Bits of `status`. The low bits come from the wire byte in `fromBytes`. Bits 1024 and 2048
     * are filled by `init` from the loaded visible and enable bits, so `resetVisibleData` can
     * restore them later.
     */
    public static final byte STATUS_VISIBLE = 1;
    public static final byte STATUS_ENABLE = 2;
    public static final byte STATUS_PASSABLE = 4;
    public static final byte STATUS_HIDE_PLAYER = 64;
    public static final byte STATUS_JUMP_ICON = 32;
    public static final byte STATUS_MISSION_DATA_USE = 8;
    public static final byte STATUS_MISSION_LOAD_EVERY_TIME = 16;
    public static final short STATUS_GUIDE_NPC = 128;
    public static final short STATUS_INIT_VISIBLE = 1024;
    public static final short STATUS_INIT_ENABLE = 2048;
    /**
     * First element of the Object[] choice entries built for the mission UI, and dispatched on in
     * `handlerMissionNPCAction`.
     */
    public static final byte CHOICE_TYPE_STRING = 0;
    public static final byte CHOICE_TYPE_MISSION = 1;
    public static final byte CHOICE_TYPE_POWERNPC = 2;
    public static final byte CHOICE_TYPE_JUMP_MAP = 3;
    public static final byte CHOICE_TYPE_SHOP = 4;
    public static final byte CHOICE_TYPE_SKILL_SHOP = 5;
    public static final byte CHOICE_TYPE_TRADE = 6;
    public static final byte CHOICE_TYPE_QUIT = 7;
    public static final byte CHOICE_TYPE_TRADE_OLD = 8;
    /**
     * Second element of a `CHOICE_TYPE_POWERNPC` entry. It selects which parallel array family the
     * third element (the index) refers to.
     */
    public static final byte POWER_NPC_JUMPMAP = 0;
    public static final byte POWER_NPC_BATTLE = 1;
    public static final byte POWER_NPC_SHOP = 2;
    public static final byte POWER_NPC_TEACHER = 3;
    /**
     * Bounds, in seconds, of the random pause between wander steps; see `updateNextMoveTime`.
     */
    public static final int MOVE_MIN_INTERVAL = 2;
    public static final int MOVE_MAX_INTERVAL = 5;
    /**
     * Mission status codes compared against `Mission.getMissionStatus`. `doMissionNpc` uses
     * `NPC_MSS_NONE` to find the entries it may open directly.
     */
    public static final byte NPC_MSS_NONE = 0;
    public static final byte NPC_MSS_SUBMIT = 1;
    public static final byte NPC_MSS_NOT_SUBMIT = 2;
    public static final byte NPC_MSS_ACCEPT = 3;
    public static final byte NPC_MSS_NOT_ACCEPT = 4;
    public static final int SHOW_WELCOME_RANGE = 48;
    /**
     * Reappearance delay read for monster NPCs. `hide(true)` multiplies it by 10 to get the
     * countdown in `logic` ticks.
     */
    private short comeOutTime;
    /**
     * Ticks left before a hidden NPC shows again. A value of -1 means no countdown is running. A
     * value of 0 also leaves the NPC hidden, because `logic` only counts down from positive
     * values.
     */
    short comeOutCounter;
    /**
     * Grid cell where the NPC was placed when loaded. The wander range and the jump-area test are
     * measured from this cell, not from the current position.
     */
    public int sourceGx = 0, sourceGy = 0;

    /**
     * Applies the mission triggers in `missionData` once each. Tab bit 1024 records that the
     * appear trigger fired and tab bit 2048 records that the disappear trigger fired, so neither
     * fires twice. Because the disappear check runs second, if both conditions hold in one call
     * the NPC ends hidden. Clearing the countdown also stops `logic` from bringing it back.
     */
    public void checkRelaMissionVisible()
    {
        if (missionData != null)
        {
            if (!isTabStatus(1024) && missionData[0] > 0)
            {
                if (Mission.checkPlayerMissionStatus(GameWorld.myPlayer, (short) missionData[0], (byte) missionData[1]))
                {
                    setTabStatus(true, 1024);
                    setVisible(true);
                    setEnable(true);
                }
            }

            if (!isTabStatus(2048) && missionData[2] > 0)
            {
                if (Mission.checkPlayerMissionStatus(GameWorld.myPlayer, (short) missionData[2], (byte) missionData[3]))
                {
                    setTabStatus(true, 2048);
                    setVisible(false);
                    setEnable(false);
                    comeOutCounter = -1;
                }
            }
        }
    }

    /**
     * Decides whether the sprite for `spriteID` must be requested from the server. Only
     * server-side sprites that are not yet loaded qualify. When the NPC has mission triggers and
     * is currently hidden, a non-monster is skipped. A monster is requested only if its appear
     * trigger has fired and its disappear trigger has not.
     */
    public boolean isNeedLoadFromServer(int spriteID)
    {
        if (FragmentData.isServerSpr(spriteID) && getPlayerSprite() == null)
        {
            if (missionData != null)
            {
                if (!isVisible())
                {
                    if (npcType == NPC_MONSTER)
                    {
                        if (!isTabStatus(1024) || isTabStatus(2048))
                        {
                            return false;
                        }
                    }
                    else
                    {
                        return false;
                    }
                }
            }

            // sprite must be requested from the server
            setTabStatus(true, 65536);
            return true;
        }

        return false;
    }

    /**
     * Undoes `checkRelaMissionVisible`. It clears both trigger flags, restores the visibility and
     * enable state saved in `init`, and cancels any pending reappearance. The triggers can then
     * fire again on the next check.
     */
    public void resetVisibleData()
    {
        setTabStatus(false, 1024);
        setTabStatus(false, 2048);
        setVisible(isInitVisible());
        setEnable(isInitEnable());
        comeOutCounter = -1;
    }

    /**
     * Linear search of this NPC's downloaded missions by ID. It returns null when nothing has been
     * downloaded yet or when no entry matches.
     */
    public Mission getMissonById(short missionID)
    {
        if (missions == null)
        {
            return null;
        }

        for (int i = 0; i < missions.size(); i++)
        {
            Mission m = (Mission) missions.elementAt(i);

            if (m != null)
            {
                if (m.getId() == missionID)
                {
                    return m;
                }
            }
        }

        return null;
    }

    /**
     * Starts with no missions, no reappearance countdown, and a move time of 0 so the first
     * eligible `logic` call can wander immediately.
     */
    public NPC()
    {
        super((byte) 1);
        missions = null;
        comeOutCounter = -1;
        nextMoveTime = 0L;
    }

    /**
     * Hides and disables a visible NPC and starts its reappearance countdown. With `do_come_out`
     * the delay is `comeOutTime`×10 ticks (for example 30 gives 300 ticks); otherwise it is a
     * fixed 150 ticks. A call on an already hidden NPC changes nothing, so it does not restart the
     * countdown.
     */
    public void hide(boolean do_come_out)
    {
        if (isVisible())
        {
            setVisible(false);
            setEnable(false);

            if (do_come_out)
            {
                comeOutCounter = (short) (comeOutTime * 10);
            }
            else
            {
                comeOutCounter = 150;
            }
        }
    }

    /**
     * Per-tick update. While a reappearance countdown runs, `super.logic()` is skipped, so a
     * hidden NPC neither animates nor moves. Once the counter reaches 0 the NPC is shown and
     * enabled again. Otherwise a new wander step is queued only when no control is pending, the
     * pause has elapsed and the NPC is on screen.
     */
    public void logic()
    {
        if (comeOutCounter > 0)
        {
            --comeOutCounter;

            if (comeOutCounter <= 0)
            {
                setVisible(true);
                setEnable(true);
            }
        }
        else
        {
            super.logic();

            if (controlList.isEmpty() && System.currentTimeMillis() > nextMoveTime && isNPCInScreen(GameMap.offsetX, GameMap.offsetY))
            {
                createMoveControl();
            }
        }
    }

    /**
     * Queues at most one single-cell move toward a neighbouring cell. It starts after a random
     * direction and tries seven directions in cyclic order, modulo 8. It takes the first cell that
     * is on the map, passable and within `rangeX`/`rangeY` of the source cell. Jump-area NPCs,
     * hidden NPCs, disabled NPCs and NPCs with a zero range never move.
     */
    private void createMoveControl()
    {
        if (!isVisible() || !isEnable() || npcType == NPC_JUMP_MAP_AREA)
        {
            return;
        }

        if (rangeX > 0 && rangeY > 0)
        {
            GameMap gameMap = GameWorld.gameMap;

            if (gameMap != null)
            {
                // The next move time is pushed forward before any direction is tested, so a fully
                // blocked NPC still waits a full interval before trying again.
                updateNextMoveTime();

                int offset = Tool.rand(0, 7);
                int facePoint = 8;
                int fx = 0;
                int fy = 0;
                int lastX = getGx();
                int lastY = getGy();

                for (int i = 0; i < 7; i++)
                {
                    // Example: if the random start is 6, the directions tried are 7, 0, 1, 2, 3, 4
                    // and 5.
                    offset = (offset + 1) % 8;

                    if (offset != 8)
                    {
                        facePoint = WorldPanel.getFaceXY(lastX, lastY, offset);
                        fx = Tool.getXKey(facePoint);
                        fy = Tool.getYKey(facePoint);

                        if (fx >= 0 && fx < gameMap.mapColumns && fy >= 0 && fy < gameMap.mapRows
                                && gameMap.isCanPass(fx, fy)
                                && Math.abs(fx - this.sourceGx) <= this.rangeX
                                && Math.abs(fy - this.sourceGy) <= this.rangeY)
                        {
                            Control moveControl = Control.createMove(id, (byte) offset, (byte) 2, getType());
                            controlList.addElement(moveControl);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues one to three random one-cell moves in a single call, each from the cell reached by
     * the previous accepted move. Unlike `createMoveControl`, it does not exclude jump-area NPCs.
     */
    protected void createMoveControlOld()
    {
        if (!isVisible() || !isEnable())
        {
            return;
        }

        if (rangeX > 0 && rangeY > 0)
        {
            GameMap gameMap = GameWorld.gameMap;

            if (gameMap == null)
            {
                return;
            }

            int count = 0;
            updateNextMoveTime();
            count = Tool.rand(1, 3);

            int offset = 8;
            int facePoint = 8;
            int fx = 0;
            int fy = 0;
            int lastX = getGx();
            int lastY = getGy();

            for (int i = 0; i < count; i++)
            {
                offset = Tool.rand(0, 7);

                if (offset != 8)
                {
                    facePoint = WorldPanel.getFaceXY(lastX, lastY, offset);
                    fx = Tool.getXKey(facePoint);
                    fy = Tool.getYKey(facePoint);

                    if (fx >= 0 && fx < gameMap.mapColumns && fy >= 0 && fy < gameMap.mapRows
                            && gameMap.isCanPass(fx, fy)
                            && Math.abs(fx - this.sourceGx) <= this.rangeX
                            && Math.abs(fy - this.sourceGy) <= this.rangeY)
                    {
                        // Later steps are tested from the accepted cell, so the whole chain stays
                        // inside the wander box.
                        lastX = fx;
                        lastY = fy;
                        Control moveControl = Control.createMove(id, (byte) offset, (byte) 2, getType());
                        controlList.addElement(moveControl);
                    }
                }
            }
        }
    }

    /**
     * Sets the next wander time 2 to 5 seconds ahead. For example, a roll of 3 gives now + 3000
     * ms.
     */
    private void updateNextMoveTime()
    {
        int time = Tool.rand(MOVE_MIN_INTERVAL, MOVE_MAX_INTERVAL);
        nextMoveTime = System.currentTimeMillis() + time * 1000;
    }

    /**
     * Builds a 36×50 box around the NPC's screen position and tests it against the screen
     * rectangle. The screen position is the pixel position plus the map offset. Example: with px =
     * 100, py = 200 and zero offsets, the box starts at (94, 174).
     */
    private boolean isNPCInScreen(int screenX, int screenY)
    {
        int px = getPx();
        int py = getPy();
        return Tool.isColliding(px + screenX - 6, py + screenY + 24 - 50, 36, 50, 0, 0, GameMap.screenWidth, GameMap.screenHeight);
    }

    /**
     * The sign byte is the first field of every NPC record; `fromBytes` reads it before the ID.
     */
    private final void readNPCSign(DataInputStream dis) throws Exception
    {
        byte sign = dis.readByte();
        setSign(sign);
    }

    public int getSign()
    {
        return icon2;
    }

    /**
     * Only values 0 to 4 (`NPC_SIGN`) are stored; anything else becomes 0. For example, 7 becomes
     * 0.
     */
    public void setSign(byte sign)
    {
        if (sign >= 0 && sign <= NPC_SIGN)
        {
            icon2 = sign;
        }
        else
        {
            icon2 = 0;
        }
    }

    /**
     * Takes over the menu, mission and type data of a freshly fetched definition. Position, status
     * and sprite are left unchanged. The arrays are assigned by reference, so this NPC and `src`
     * share them afterwards.
     */
    public void copyCountryBuildingNPCData(NPC src)
    {
        if (src != null)
        {
            missionData = src.missionData;
            comeOutTime = src.comeOutTime;
            menuJumpMap = src.menuJumpMap;
            jumpMapID = src.jumpMapID;
            jumpMapGx = src.jumpMapGx;
            jumpMapGy = src.jumpMapGy;
            jumpMapReqMissionID = src.jumpMapReqMissionID;
            jumpMapReqMissionState = src.jumpMapReqMissionState;
            menuBattle = src.menuBattle;
            battleID = src.battleID;
            battleReqMissionID = src.battleReqMissionID;
            battleReqMissionState = src.battleReqMissionState;
            menuShop = src.menuShop;
            shopID = src.shopID;
            shopReqMissionID = src.shopReqMissionID;
            shopReqMissionState = src.shopReqMissionState;
            menuTeacher = src.menuTeacher;
            teacherId = src.teacherId;
            teacherReqMissionID = src.teacherReqMissionID;
            teacherReqMissionState = src.teacherReqMissionState;
            missionGroupID = src.missionGroupID;
            npcType = src.npcType;
            talkDetail = src.talkDetail;
            topic = src.topic;
        }
    }

    /**
     * Decodes one NPC record in a fixed order: sign, id, mission group, type, icon, business icon,
     * name, welcome text, talk text, status byte, direction, grid x/y and ranges. The four
     * `missionData` values follow only when status bit 8 is set, and then a type-specific tail.
     * Any read error makes the method return null. The loaded cell is kept as the wandering
     * origin.
     */
    public static NPC fromBytes(DataInputStream dis)
    {
        try
        {
            NPC npc = new NPC();
            npc.readNPCSign(dis);
            npc.id = dis.readByte();
            npc.missionGroupID = dis.readByte();
            npc.npcType = dis.readByte();
            npc.icon1 = dis.readShort();
            npc.businessIcon = dis.readShort();
            npc.name = dis.readUTF();
            npc.welcome = dis.readUTF();
            npc.talkDetail = dis.readUTF();
            npc.status = Tool.byte2short(dis.readByte());
            npc.setDir((byte) dis.readByte());
            byte gx = dis.readByte();
            byte gy = dis.readByte();
            npc.setPosition(gx, gy);
            npc.rangeX = dis.readByte();
            npc.rangeY = dis.readByte();

            // `isUseMissionData` reads `status`, so it must come after the status byte has been
            // assigned above.
            if (npc.isUseMissionData())
            {
                npc.missionData = new short[4];
                npc.missionData[0] = dis.readShort();
                npc.missionData[1] = dis.readByte();
                npc.missionData[2] = dis.readShort();
                npc.missionData[3] = dis.readByte();
            }

            switch (npc.npcType)
            {
                // The mission case falls through to the shared `break`; for these types nothing
                // more is read.
                case NPC_MISSION:
                    readMissionNPCData(npc, dis);
                case NPC_SIGN:
                case NPC_GIFT:
                case NPC_GUILD:
                case NPC_BUILDING:
                case NPC_PET_RECOVER:
                    break;
                case NPC_MONSTER:
                    // A monster stores its single battle in slot 0, matching the one-slot arrays
                    // of the other single-purpose types.
                    npc.battleID = new short[1];
                    npc.battleID[0] = dis.readShort();
                    npc.comeOutTime = Tool.byte2short(dis.readByte());
                    break;
                case NPC_SHOP:
                    npc.topic = dis.readUTF();
                    npc.shopID = new short[1];
                    npc.shopID[0] = dis.readShort();
                    break;
                case NPC_JUMP_MAP:
                // Jump-map and jump-area NPCs share one layout: topic, target map ID and target
                // grid cell, each stored in slot 0.
                case NPC_JUMP_MAP_AREA:
                    npc.topic = dis.readUTF();
                    npc.jumpMapID = new short[1];
                    npc.jumpMapID[0] = dis.readShort();
                    npc.jumpMapGx = new byte[1];
                    npc.jumpMapGx[0] = dis.readByte();
                    npc.jumpMapGy = new byte[1];
                    npc.jumpMapGy[0] = dis.readByte();
                    break;
                case NPC_TEACHER:
                    npc.topic = dis.readUTF();
                    npc.teacherId = new short[1];
                    npc.teacherId[0] = dis.readShort();
                    break;
                case NPC_POWER:
                    readPowerNPCData(npc, dis);
                    break;
                case NPC_TRADE:
                    npc.topic = dis.readUTF();
            }

            npc.sourceGx = gx;
            npc.sourceGy = gy;
            return npc;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static void readMissionNPCData(NPC npc, DataInputStream dis) throws Exception
    {
    }

    /**
     * Reads the four menu families of a power NPC in the order jump map, battle, shop, teacher.
     * Each family starts with a signed count byte. A count of 0 or less leaves that family's
     * arrays null, and `addPowerNPCChoice` skips null families. Each entry carries a label, a
     * target ID, (for jump maps) a grid cell, and a required mission ID and state.
     */
    public static void readPowerNPCData(NPC npc, DataInputStream dis) throws Exception
    {
        if (npc != null)
        {
            readMissionNPCData(npc, dis);
            int tmpLength = dis.readByte();
            int i = 0;

            if (tmpLength > 0)
            {
                npc.menuJumpMap = new String[tmpLength];
                npc.jumpMapID = new short[tmpLength];
                npc.jumpMapGx = new byte[tmpLength];
                npc.jumpMapGy = new byte[tmpLength];
                npc.jumpMapReqMissionID = new short[tmpLength];
                npc.jumpMapReqMissionState = new byte[tmpLength];

                for (i = 0; i < tmpLength; i++)
                {
                    npc.menuJumpMap[i] = dis.readUTF();
                    npc.jumpMapID[i] = dis.readShort();
                    npc.jumpMapGx[i] = dis.readByte();
                    npc.jumpMapGy[i] = dis.readByte();
                    npc.jumpMapReqMissionID[i] = dis.readShort();
                    npc.jumpMapReqMissionState[i] = dis.readByte();
                }
            }

            tmpLength = dis.readByte();
            i = 0;

            if (tmpLength > 0)
            {
                npc.menuBattle = new String[tmpLength];
                npc.battleID = new short[tmpLength];
                npc.battleReqMissionID = new short[tmpLength];
                npc.battleReqMissionState = new byte[tmpLength];

                for (i = 0; i < tmpLength; i++)
                {
                    npc.menuBattle[i] = dis.readUTF();
                    npc.battleID[i] = dis.readShort();
                    npc.battleReqMissionID[i] = dis.readShort();
                    npc.battleReqMissionState[i] = dis.readByte();
                }
            }

            tmpLength = dis.readByte();
            i = 0;

            if (tmpLength > 0)
            {
                npc.menuShop = new String[tmpLength];
                npc.shopID = new short[tmpLength];
                npc.shopReqMissionID = new short[tmpLength];
                npc.shopReqMissionState = new byte[tmpLength];

                for (i = 0; i < tmpLength; i++)
                {
                    npc.menuShop[i] = dis.readUTF();
                    npc.shopID[i] = dis.readShort();
                    npc.shopReqMissionID[i] = dis.readShort();
                    npc.shopReqMissionState[i] = dis.readByte();
                }
            }

            tmpLength = dis.readByte();
            i = 0;

            if (tmpLength > 0)
            {
                npc.menuTeacher = new String[tmpLength];
                npc.teacherId = new short[tmpLength];
                npc.teacherReqMissionID = new short[tmpLength];
                npc.teacherReqMissionState = new byte[tmpLength];

                for (i = 0; i < tmpLength; i++)
                {
                    npc.menuTeacher[i] = dis.readUTF();
                    npc.teacherId[i] = dis.readShort();
                    npc.teacherReqMissionID[i] = dis.readShort();
                    npc.teacherReqMissionState[i] = dis.readByte();
                }
            }
        }
    }

    /**
     * Status bit 128 marks a guide NPC. `initNPCListData` turns the game guide on for such an NPC
     * when its sign is 3.
     */
    public boolean isGuide()
    {
        return (status & 0x80) != 0;
    }

    public void clearGuide()
    {
        status &= ~0x80;
    }

    public boolean isEnable()
    {
        return (status & 2) != 0;
    }

    public void setEnable(boolean flag)
    {
        if (flag)
        {
            status |= 2;
        }
        else
        {
            status &= ~2;
        }
    }

    /**
     * Also syncs the sprite, so a later-created sprite must copy the state again, as `initSprite`
     * does.
     */
    public void setVisible(boolean flag)
    {
        if (flag)
        {
            status |= 1;
        }
        else
        {
            status &= ~1;
        }

        if (playerSprite != null)
        {
            playerSprite.setSpriteVisible(flag);
        }
    }

    public boolean isPassble()
    {
        return (status & 4) != 0;
    }

    public void setPassable(boolean flag)
    {
        if (flag)
        {
            status |= 4;
        }
        else
        {
            status &= ~4;
        }
    }

    public boolean isVisible()
    {
        return (status & 1) != 0;
    }

    public boolean isInitVisible()
    {
        return (status & 1024) != 0;
    }

    public void setInitVisible(boolean flag)
    {
        if (flag)
        {
            status |= 1024;
        }
        else
        {
            status &= ~1024;
        }
    }

    public boolean isInitEnable()
    {
        return (status & 2048) != 0;
    }

    public void setInitEnable(boolean flag)
    {
        if (flag)
        {
            status |= 2048;
        }
        else
        {
            status &= ~2048;
        }
    }

    public boolean isUseMissionData()
    {
        return (status & 8) != 0;
    }

    public boolean isMissionLoadEveryTime()
    {
        return (status & 16) != 0;
    }

    public boolean isJumpIcon()
    {
        return (status & 32) != 0;
    }

    public static void clearHideNPCs()
    {
        hideCheckNPC1 = null;
        hideCheckNPC2 = null;
        hideCheckNPC3 = null;
    }

    private boolean isHidePlayer()
    {
        return (status & 64) != 0;
    }

    /**
     * Registers this NPC in the first free hide slot when it is visible and has status bit 64.
     * Once all three slots are filled, further NPCs are ignored until `clearHideNPCs` runs.
     */
    public void checkSetHidePlayer()
    {
        if (isVisible() && isHidePlayer())
        {
            NPC tmp = hideCheckNPC1;

            if (tmp == null)
            {
                hideCheckNPC1 = this;
            }
            else
            {
                tmp = hideCheckNPC2;

                if (tmp == null)
                {
                    hideCheckNPC2 = this;
                }
                else
                {
                    tmp = hideCheckNPC3;

                    if (tmp == null)
                    {
                        hideCheckNPC3 = this;
                    }
                }
            }
        }
    }

    /**
     * The player is drawn unless it lies within 72 pixels, on both axes, of a registered NPC that
     * is visible and still has the hide bit. Example: dx = 50 and dy = 80 is not near, so the
     * player shows.
     */
    public static boolean isPlayerSHow(Model player)
    {
        return player != null && !isNear(hideCheckNPC1, player) && !isNear(hideCheckNPC2, player) && !isNear(hideCheckNPC3, player);
    }

    private static boolean isNear(NPC npc, Model player)
    {
        if (npc != null && npc.isVisible() && npc.isHidePlayer())
        {
            int dx = Math.abs(npc.getPx() - player.getPx());
            int dy = Math.abs(npc.getPy() - player.getPy());
            return dx <= SHOW_PLAYER_GRID && dy <= SHOW_PLAYER_GRID;
        }

        return false;
    }

    /**
     * Runs once after decoding. It converts the texts, saves the loaded visible and enable bits as
     * the initial state for `resetVisibleData`, builds the welcome bubble, and then applies the
     * mission triggers. The save must happen before `checkRelaMissionVisible` changes visibility.
     */
    private void init()
    {
        talkDetail = Mission.convertDesc(talkDetail);
        welcome = Mission.convertDesc(welcome);
        setInitVisible(isVisible());
        setInitEnable(isEnable());
        initWelcomeFrame();
        checkRelaMissionVisible();
    }

    /**
     * Creates a local sprite only for a positive icon that is not served remotely. Server sprites
     * are handled through `isNeedLoadFromServer` instead.
     */
    private void initSprite()
    {
        if (icon1 > 0 && !FragmentData.isServerSpr(icon1))
        {
            playerSprite = GameSprite.createSprite(icon1);

            if (playerSprite != null)
            {
                playerSprite.setSpriteVisible(isVisible());
            }

            setAnimationByDir(false);
        }
    }

    /**
     * Monsters and NPCs with empty welcome text get no welcome bubble. The bubble is a third of
     * the screen wide.
     */
    private void initWelcomeFrame()
    {
        if (!Tool.isNullText(welcome) && npcType != NPC_MONSTER)
        {
            welcomeFrame = new MessageFrame(welcome, GameCanvas.SCREEN_WIDTH / 3, 1, 1, true);
            setTabStatus(true, 8);
        }
    }

    /**
     * Prepares a freshly loaded NPC list. It resets the hide registry, creates sprites and
     * registers hide-player NPCs. It also clears login flag 65536 and sets it again only if a
     * non-monster guide NPC with sign 3 is found. A null entry ends the pass, so NPCs after it are
     * not prepared.
     */
    public static void initNPCListData(NPC npcs[])
    {
        clearHideNPCs();

        if (npcs != null)
        {
            GameWorld.setLoginSetting(false, 65536);

            for (int i = 0; i < npcs.length; i++)
            {
                NPC npc = npcs[i];

                if (npc == null)
                {
                    return;
                }

                npc.initSprite();
                npc.checkSetHidePlayer();

                if (npc.npcType != NPC_MONSTER)
                {
                    if (npc.isGuide() && npc.getSign() == 3)
                    {
                        GameWorld.setGuide(1);
                        GameWorld.setLoginSetting(true, 65536);
                    }
                }
            }
        }
    }

    /**
     * The count is one leading byte. Each NPC is decoded and then initialised in turn. A failed
     * decode surfaces as an exception from `init`, which aborts the whole list.
     */
    public static NPC[] loadNPC(DataInputStream dis) throws Exception
    {
        short length = Tool.byte2short(dis.readByte());
        NPC npcs[] = new NPC[length];
        NPC npc = null;

        for (int i = 0; i < length; i++)
        {
            npc = fromBytes(dis);
            npc.init();
            npcs[i] = npc;
        }

        return npcs;
    }

    /**
     * Wraps raw bytes in a stream for `loadNPC`. Null or empty input, or any failure while
     * reading, yields null rather than a partial list. Both streams are closed in every case.
     */
    public static final NPC[] parseNPCData(byte[] infos)
    {
        NPC[] npcs = null;

        if (infos != null && infos.length > 0)
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(infos);
            DataInputStream dis = new DataInputStream(bis);

            try
            {
                npcs = loadNPC(dis);
            }
            catch (Exception ex)
            {
            }
            finally
            {
                Tool.safeCloseInputStream(bis);
                Tool.safeCloseInputStream(dis);
            }
        }

        return npcs;
    }

    /**
     * Blocking request for an NPC's missions. The response holds a count byte and that many
     * mission byte blocks. Monster-group, monster and monster-AI data follow in the same message,
     * and the AI part is processed only when the monster data was. The downloaded list replaces
     * `npc.missions`. A failed request leaves the old list in place.
     */
    private static void doGetMissionData(NPC npc)
    {
        if (npc != null)
        {
            GameWorld.npcid = npc.id;

            if (MsgHandler.waitForRequest(MsgHandler.createGetMissionDataMsg((short) npc.id)))
            {
                Message message = MsgHandler.getReceiveMsg();

                if (message != null)
                {
                    byte length = message.getByte();
                    Vector missionList = new Vector();

                    for (int i = 0; i < length; i++)
                    {
                        missionList.addElement(Mission.fromBytes(message.getBytes()));
                    }

                    npc.missions = missionList;

                    MsgHandler.processDataMonsterGroupMsg(message);

                    if (MsgHandler.processDataMonsterMsg(message))
                    {
                        MsgHandler.processDataMonsterAIMsg(message);
                    }
                }
            }
        }
    }

    /**
     * Replaces a country-building NPC's data with a fresh server copy. This happens only on an
     * allocated country map and only for NPC IDs 1 to 13. Tab bit 4096 is set before the request,
     * so each NPC is fetched at most once, even when the request fails.
     */
    public static void doGetCountryBuildingNPC(NPC npc)
    {
        if (npc != null && !npc.isTabStatus(4096))
        {
            npc.setTabStatus(true, 4096);
            int mapID = GameWorld.getCurMapID();

            if (Define.isAllocateCountryMap(mapID))
            {
                int npcID = npc.getId();

                if (npcID >= 1 && npcID <= 13)
                {
                    NPC[] buildNPCs = doGetNPCData(new byte[]
                            {
                                (byte) npcID
                            });

                    if (buildNPCs != null && buildNPCs.length > 0)
                    {
                        npc.copyCountryBuildingNPCData(buildNPCs[0]);
                    }
                }
            }
        }
    }

    /**
     * Sends the NPC IDs and parses the reply with `parseNPCData`. It returns null when the request
     * or the parse fails.
     */
    public static NPC[] doGetNPCData(byte[] ids)
    {
        Message message = null;

        if (MsgHandler.waitForRequest(MsgHandler.createGetNPCData(ids)))
        {
            message = MsgHandler.getReceiveMsg();

            if (message != null)
            {
                return NPC.parseNPCData(message.getBytes());
            }
        }

        return null;
    }

    /**
     * Entry point when the player talks to an enabled NPC. It may refresh country-building data,
     * and it downloads missions for mission and power NPCs. Then it opens the mission view when a
     * mission can be submitted here, otherwise the special-type menu, otherwise the mission menu
     * if there is talk text or a mission. It returns true whenever a player exists, even when no
     * menu opened.
     */
    public static boolean doNpc(NPC npc)
    {
        if (npc != null && npc.isEnable())
        {
            Player player = GameWorld.myPlayer;

            if (player != null)
            {
                player.setAnimationByDir(false);
                doGetCountryBuildingNPC(npc);

                // 检测npc身上的任务是否需要重新下载，通过npc.isTabStatus(4)标志判断
                if (npc.npcType == NPC_MISSION || npc.npcType == NPC_POWER)
                {
                    if (npc.isMissionLoadEveryTime() || !npc.isTabStatus(4))
                    {
                        doGetMissionData(npc);
                        // Tab bit 4 is set even when the download failed, so without status bit 16
                        // there is no automatic retry.
                        npc.setTabStatus(true, 4);
                    }
                }

                if (Mission.isHaveSubmitMission(player, npc))
                {
                    doMissionNpc(player, npc);
                }
                else
                {
                    if (doSpecialNpc(player, npc))
                    {
                    }
                    else if (npc.talkDetail != null || npc.missions != null && npc.missions.size() > 0)
                    {
                        doMissionNpc(player, npc);
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Builds the menu for jump-map, jump-area, teacher, shop and trade NPCs and returns false for
     * every other type. The text and ID vectors stay parallel: the topic entry carries {type,
     * npc}, trade NPCs get an extra old-version entry, and a quit entry is always last.
     */
    private static boolean doSpecialNpc(Player player, NPC npc)
    {
        if (npc == null)
        {
            return false;
        }

        Vector operatorText = new Vector();
        Vector operatorID = new Vector();
        int type = -1;

        if (npc.npcType == NPC_JUMP_MAP || npc.npcType == NPC_JUMP_MAP_AREA)
        {
            type = CHOICE_TYPE_JUMP_MAP;
        }
        else if (npc.npcType == NPC_TEACHER)
        {
            type = CHOICE_TYPE_SKILL_SHOP;
        }
        else if (npc.npcType == NPC_SHOP)
        {
            type = CHOICE_TYPE_SHOP;
        }
        else if (npc.npcType == NPC_TRADE)
        {
            type = CHOICE_TYPE_TRADE;
        }

        if (type < 0)
        {
            return false;
        }

        operatorText.addElement(
                new Object[]
                {
                    npc.topic
                });
        operatorID.addElement(
                new Object[]
                {
                    new Integer(type), npc
                });

        if (npc.npcType == NPC_TRADE)
        {
            operatorText.addElement(
                    new Object[]
                    {
                        npc.topic + "(" + "Bản cũ" + ")"
                    });
            operatorID.addElement(
                    new Object[]
                    {
                        new Integer(CHOICE_TYPE_TRADE_OLD), npc
                    });
        }

        operatorText.addElement(
                new Object[]
                {
                    GameText.getText(147)
                });
        operatorID.addElement(
                new Object[]
                {
                    new Integer(CHOICE_TYPE_QUIT)
                });
        UIObject uiObj = new UIObject(null);
        uiObj.setPlayer(player);
        uiObj.setNpc(npc);
        String text = npc.talkDetail;
        UIHandler.createMissionUI(npc.name, text, operatorText, operatorID, null, (byte) 1, uiObj);
        return true;
    }

    /**
     * Chooses the mission view. If the player already holds the mission, it shows progress (8), or
     * the submit screen (10) when the mission is complete and can be submitted at this NPC on this
     * map. Otherwise an acceptable mission opens the accept screen (7), the escort screen (4) or
     * the direct-submit screen (5). Escort is checked first, so a mission that is both escort and
     * direct-submit gets 4. A mission that cannot be accepted only raises an alert.
     */
    public static void handleChoiceMissionAction(Mission mission, NPC missionNpc)
    {
        Player player = GameWorld.myPlayer;

        if (player == null || mission == null || missionNpc == null)
        {
            return;
        }

        Mission playerMission = player.getMissionById(mission.getId());

        if (playerMission != null)
        {
            if (!mission.isComplete(player) || !mission.isVisibleAndSubmit(missionNpc, GameWorld.getCurMapID()))
            {
                doMissionInfoView(player, mission, missionNpc, (byte) 8);
            }
            else
            {
                doMissionInfoView(player, mission, missionNpc, (byte) 10);
            }
        }
        else
        {
            if (mission.isCanAccept(player))
            {
                int operaType = 7;

                if (mission.isEscort())
                {
                    operaType = 4;
                }
                else if (mission.isDirectSubmit())
                {
                    operaType = 5;
                }

                doMissionInfoView(player, mission, missionNpc, (byte) operaType);
            }
            else
            {
                String tip1 = Utilities.manageString(
                        "Nhiệm vụ <%U> chưa đạt điều kiện nhận.",
                        PowerString.makeColorString(mission.name, 0xffff00));
                String tip2 = tip1 + "\n" + mission.dialogNotStartNotReady;
                UIHandler.alertMessage(tip2);
            }
        }
    }

    /**
     * Mission view opened from a mail, with one button whose ID is 11083. The label switches to
     * text 4 when the mail has tab bit 1.
     */
    public static void doMissionInfoView(Mail mail)
    {
        UIObject uiObj = new UIObject(null);
        uiObj.setMail(mail);
        Vector operatorText = new Vector();
        Vector operatorID = new Vector();
        String operatorStr = GameText.getText(67);
        if (mail.isTabStatus(1))
        {
            operatorStr = GameText.getText(4);
        }
        operatorText.addElement(
                new Object[]
                {
                    operatorStr
                });
        operatorID.addElement(new Integer(11083));
        UIHandler.createMissionUI(mail.title, mail.getMissionRewardDesc(), operatorText, operatorID, mail.selectItem, (byte) 11, uiObj);
    }

    public static void doMissionInfoView(Player player, Mission mission, NPC missionNpc, byte operaType)
    {
        doMissionInfoView(player, mission, missionNpc, operaType, null);
    }

    /**
     * Builds the description and buttons for one mission view, chosen by `operaType`. Unlike the
     * NPC menus, each entry in the ID vector here is a bare Integer action ID. `UIHandler`
     * receives the ID list together with `operaType`. An unhandled `operaType`, or case 14 for a
     * non-random mission, produces an empty description and no buttons.
     */
    public static void doMissionInfoView(Player player, Mission mission, NPC missionNpc, byte operaType, UIHandler uiHandler)
    {
        UIObject uiObj = new UIObject(null);
        uiObj.setPlayer(player);
        uiObj.setMission(mission);
        uiObj.setNpc(missionNpc);
        String descStr = "";
        Vector operatorText = new Vector();
        Vector operatorID = new Vector();
        Item selectItem[] = null;
        switch (operaType)
        {
            case 8:
                descStr = mission.getDoingDesc(false);

                // The continue-challenge button, with ID 1000, appears only for missions that
                // start a battle on acceptance.
                if (mission.acceptBattleID > 0)
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                "Tiếp tục khiêu chiến"
                            });
                    operatorID.addElement(new Integer(1000));
                }

                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(65)
                        });
                operatorID.addElement(new Integer(11024));
                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(29)
                        });
                operatorID.addElement(new Integer(11025));
                break;
            case 7:
                descStr = mission.getDetails(false);

                if (mission.isRandomMission())
                {
                    descStr = RandomMission.getRandomMissionDoingDesc((RandomMission) mission) + mission.getDetails(false);
                }

                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(27)
                        });
                operatorID.addElement(new Integer(11023));
                break;
            case 9:
                descStr = mission.getDetails(true);

                if (mission.isRandomMission())
                {
                    descStr = RandomMission.getRandomMissionDoingDesc((RandomMission) mission) + mission.getDetails(true);
                    operatorText.addElement(
                            new Object[]
                            {
                                GameText.getText(4)
                            });
                    operatorID.addElement(new Integer(-1));
                    // A random mission with `rmissionStatus` 1 gets an extra 11026 button, and its
                    // 11030 button is relabelled with text 173 instead of 169.
                    byte rmissionStatus = ((RandomMission) mission).rmissionStatus;
                    String submitText = GameText.getText(169);

                    if (rmissionStatus == 1)
                    {
                        operatorText.addElement(
                                new Object[]
                                {
                                    GameText.getText(171)
                                });
                        operatorID.addElement(new Integer(11026));
                        submitText = GameText.getText(173);
                    }

                    operatorText.addElement(
                            new Object[]
                            {
                                GameText.getText(29)
                            });
                    operatorID.addElement(new Integer(11025));
                    operatorText.addElement(
                            new Object[]
                            {
                                submitText
                            });
                    operatorID.addElement(new Integer(11030));
                }
                else
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                GameText.getText(65)
                            });
                    operatorID.addElement(new Integer(11024));
                    operatorText.addElement(
                            new Object[]
                            {
                                GameText.getText(29)
                            });
                    operatorID.addElement(new Integer(11025));
                }

                break;
            case 10:
                descStr = mission.getSubmitDetails();
                String submitText = GameText.getText(28);
                operatorText.addElement(
                        new Object[]
                        {
                            submitText
                        });
                operatorID.addElement(new Integer(11026));
                // Only the submit view passes the mission's selectable items, so the UI can offer
                // a reward choice.
                selectItem = mission.selectItems;
                break;
            case 4:
                descStr = mission.getEscortDesc();
                operatorText.addElement(
                        new Object[]
                        {
                            "Giao tiền cọc làm nhiệm vụ "
                        });
                operatorID.addElement(new Integer(11023));
                break;
            case 5:
                descStr = mission.desc;

                // When there is a start-finish dialog, the button leads to it (11095); otherwise
                // it submits immediately (11026).
                if (!Tool.isNullText(mission.dialogStartFinish))
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                "Tiếp tục "
                            });
                    operatorID.addElement(new Integer(11095));
                }
                else
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                "Chọn"
                            });
                    operatorID.addElement(new Integer(11026));
                }

                break;
            case 6:
                descStr = mission.dialogStartFinish;
                operatorText.addElement(
                        new Object[]
                        {
                            "Chọn"
                        });
                operatorID.addElement(new Integer(11026));
                break;
            case 14:
                if (mission.isRandomMission())
                {
                    descStr = ((RandomMission) mission).getRandomMissionTime();
                    operatorText.addElement(
                            new Object[]
                            {
                                GameText.getText(4)
                            });
                    operatorID.addElement(new Integer(-1));
                    operatorText.addElement(
                            new Object[]
                            {
                                GameText.getText(169)
                            });
                    operatorID.addElement(new Integer(11030));
                }

                break;
            case 13:
                descStr = Utilities.manageString(
                        "Mi đã hoàn thành nhiệm vụ <%U>",
                        PowerString.makeColorString(mission.name, 0xffff00))
                        + "\nCó dùng tự động tìm đường không?";
                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(65)
                        });
                operatorID.addElement(new Integer(11024));
                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(4)
                        });
                operatorID.addElement(new Integer(-1));
                break;
            case 12:
                // The fallback summary is used only when the mission has no short description. The
                // submit condition is appended as a target line when the mission provides one.
                String simpleDesc = mission.simpleDesc;

                if (Tool.isNullText(simpleDesc))
                {
                    simpleDesc = Utilities.manageString("Mi đã nhận nhiệm vụ <%U>", PowerString.makeColorString(mission.name, 0xffff00));
                }

                String submitCondition = mission.getConditionDesc(mission.submitCondition);

                if (!Tool.isNullText(submitCondition))
                {
                    simpleDesc = simpleDesc + "\n" + PowerString.makeColorString("Mục tiêu: ", 0xffff00) + submitCondition;
                }

                descStr = simpleDesc + "\nCó dùng tự động tìm đường không?";
                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(65)
                        });
                operatorID.addElement(new Integer(11024));
                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(4)
                        });
                operatorID.addElement(new Integer(-1));
                break;
            case 3:
                descStr = mission.getOffsetLineDesc();
                operatorText.addElement(
                        new Object[]
                        {
                            GameText.getText(27)
                        });
                operatorID.addElement(new Integer(11094));
                break;
            default:
                break;
        }

        UIHandler.createMissionUI(mission.name, descStr, operatorText, operatorID, selectItem, operaType, uiObj, uiHandler);
    }

    /**
     * Dispatches a menu entry built by this class. Element 0 is the choice type. For a string
     * choice, element 1 is the text. For a mission choice, element 1 is the Mission. For a
     * power-NPC choice, element 1 is the menu family and element 2 is the index into that family's
     * arrays. Single-purpose types always use slot 0.
     */
    public static void handlerMissionNPCAction(NPC npc, Object[] operaObj)
    {
        int operaType = ((Integer) operaObj[0]).intValue();

        switch (operaType)
        {
            case CHOICE_TYPE_STRING:
                UIHandler.alertMessage((String) operaObj[1]);
                break;
            case CHOICE_TYPE_MISSION:
                handleChoiceMissionAction((Mission) operaObj[1], npc);
                break;
            case CHOICE_TYPE_POWERNPC:
                byte npcType = ((Integer) operaObj[1]).byteValue();
                byte index = ((Integer) operaObj[2]).byteValue();

                switch (npcType)
                {
                    case POWER_NPC_JUMPMAP:
                        GameWorld.doJumpMap(npc.jumpMapID[index],
                                npc.jumpMapGx[index],
                                npc.jumpMapGy[index]);
                        break;
                    case POWER_NPC_BATTLE:
                        GameWorld.toBattle(npc.battleID[index]);
                        break;
                    case POWER_NPC_SHOP:
                        GameWorld.doBrowseShop(npc.shopID[index], npc);
                        break;
                    case POWER_NPC_TEACHER:
                        GameWorld.openShopSkill(npc.teacherId[index]);
                        break;
                }

                break;
            case CHOICE_TYPE_JUMP_MAP:
                GameWorld.doJumpMap(npc.jumpMapID[0],
                        npc.jumpMapGx[0],
                        npc.jumpMapGy[0]);
                break;
            case CHOICE_TYPE_SHOP:
                GameWorld.doBrowseShop(npc.shopID[0], npc);
                break;
            case CHOICE_TYPE_SKILL_SHOP:
                GameWorld.openShopSkill(npc.teacherId[0]);
                break;
            case CHOICE_TYPE_TRADE:
            case CHOICE_TYPE_TRADE_OLD:
                Player player = GameWorld.myPlayer;

                // Trade opens only outside shop mode, after all UI has been closed. `true` selects
                // the current trade screen and `false` the old one.
                if (player != null && !player.isShopMode())
                {
                    UIHandler.closeAllUI();
                    UIHandler.createGoodsUI(operaType == CHOICE_TYPE_TRADE);
                }
                break;
            case CHOICE_TYPE_QUIT:
                UIHandler.closeAllUI();
                break;
        }
    }

    /**
     * Builds the mission menu. It first lists the player's own missions that are visible and
     * submittable at this NPC on this map. It then lists this NPC's missions that the player
     * neither holds nor has finished, hiding status 3 unless the mission allows it. Power NPCs
     * then get their menu families. Entries whose status is 0 are also collected in `missionIDs`
     * for the shortcuts below.
     */
    private static void doMissionNpc(Player player, NPC npc)
    {
        if (player == null || npc == null || npc.npcType == NPC_MONSTER || npc.npcType == NPC_SIGN)
        {
            return;
        }

        int mapID = GameWorld.getCurMapID();
        Vector operatorText = new Vector();
        Vector operatorID = new Vector();
        Vector missionIDs = new Vector();
        Mission[] playerMissions = player.missionList;

        if (playerMissions != null && playerMissions.length > 0)
        {
            for (int i = 0; i < playerMissions.length; i++)
            {
                Mission mission = playerMissions[i];

                if (mission != null)
                {
                    if (mission.isVisibleAndSubmit(npc, mapID))
                    {
                        byte missionStatus = mission.getMissionStatus(player);
                        String text = mission.name;
                        operatorText.addElement(
                                new Object[]
                                {
                                    text, new Integer(missionStatus)
                                });
                        Object[] operaObj = new Object[]
                        {
                            new Integer(CHOICE_TYPE_MISSION), mission
                        };
                        operatorID.addElement(operaObj);

                        if (missionStatus == NPC_MSS_NONE)
                        {
                            missionIDs.addElement(operaObj);
                        }
                    }
                }
            }
        }

        if (npc.missions != null && npc.missions.size() > 0)
        {
            for (int i = 0; i < npc.missions.size(); i++)
            {
                Mission mission = (Mission) npc.missions.elementAt(i);

                if (mission != null)
                {
                    if (player.getMissionById(mission.getId()) == null && !Mission.isMissionFinish(player, mission.getId()))
                    {
                        byte missionStatus = mission.getMissionStatus(player);

                        // Status 3 (not acceptable yet) missions are listed only when the mission
                        // says to show them.
                        if (missionStatus != 3 || mission.isShowNotAcceptMission(player))
                        {
                            String text = mission.name;
                            operatorText.addElement(
                                    new Object[]
                                    {
                                        text, new Integer(missionStatus)
                                    });
                            Object[] operaObj = new Object[]
                            {
                                new Integer(CHOICE_TYPE_MISSION), mission
                            };
                            operatorID.addElement(operaObj);

                            if (missionStatus == NPC_MSS_NONE)
                            {
                                missionIDs.addElement(operaObj);
                            }
                        }
                    }
                }
            }
        }

        if (npc.npcType == NPC_POWER)
        {
            addPowerNPCChoice(player, npc, operatorText, operatorID);
        }

        // Shortcuts skip the menu. When the only entry is a mission, it opens directly. When a
        // mission NPC has several entries but exactly one of them has status 0, that one opens.
        // Example: entries with statuses 0 and 1 open the status-0 mission.
        if (operatorText.size() == 1 && operatorID.size() == 1)
        {
            Object[] operaObj = (Object[]) operatorID.elementAt(0);

            if (operaObj != null)
            {
                if (((Integer) operaObj[0]).intValue() == CHOICE_TYPE_MISSION)
                {
                    handlerMissionNPCAction(npc, operaObj);
                    return;
                }
            }
        }
        else if (missionIDs.size() == 1 && npc.npcType == NPC_MISSION)
        {
            handlerMissionNPCAction(npc, (Object[]) missionIDs.elementAt(0));
            return;
        }

        // With no shortcut taken, a quit entry is appended and the full menu opens, even when it
        // has no other entries.
        operatorText.addElement(
                new Object[]
                {
                    GameText.getText(147)
                });
        operatorID.addElement(
                new Object[]
                {
                    new Integer(CHOICE_TYPE_QUIT)
                });
        UIObject uiObj = new UIObject(null);
        uiObj.setPlayer(player);
        uiObj.setNpc(npc);
        String text = npc.talkDetail;
        UIHandler.createMissionUI(npc.name, text, operatorText, operatorID, null, (byte) 1, uiObj);
    }

    /**
     * Appends power-NPC entries family by family, in the same order as `readPowerNPCData`. An
     * entry is shown only when the player's status for its required mission matches the required
     * state. The entry records its family and its array index, so `handlerMissionNPCAction` can
     * look up the target.
     */
    private static void addPowerNPCChoice(Player player, NPC npc, Vector operatorText, Vector operatorID)
    {
        if (npc == null || operatorText == null || operatorID == null)
        {
            return;
        }

        int i = 0;

        if (npc.menuJumpMap != null && npc.menuJumpMap.length > 0)
        {
            for (i = 0; i < npc.menuJumpMap.length; i++)
            {
                if (Mission.checkPlayerMissionStatus(player, npc.jumpMapReqMissionID[i], npc.jumpMapReqMissionState[i]))
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                npc.menuJumpMap[i]
                            });
                    operatorID.addElement(
                            new Object[]
                            {
                                new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_JUMPMAP), new Integer((byte) i)
                            });
                }
            }
        }

        i = 0;

        if (npc.menuBattle != null && npc.menuBattle.length > 0)
        {
            for (i = 0; i < npc.menuBattle.length; i++)
            {
                if (Mission.checkPlayerMissionStatus(player, npc.battleReqMissionID[i], npc.battleReqMissionState[i]))
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                npc.menuBattle[i]
                            });
                    operatorID.addElement(
                            new Object[]
                            {
                                new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_BATTLE), new Integer((byte) i)
                            });
                }
            }
        }

        i = 0;

        if (npc.menuShop != null && npc.menuShop.length > 0)
        {
            for (i = 0; i < npc.menuShop.length; i++)
            {
                if (Mission.checkPlayerMissionStatus(player, npc.shopReqMissionID[i], npc.shopReqMissionState[i]))
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                npc.menuShop[i]
                            });
                    operatorID.addElement(
                            new Object[]
                            {
                                new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_SHOP), new Integer((byte) i)
                            });
                }
            }
        }

        i = 0;

        if (npc.menuTeacher != null && npc.menuTeacher.length > 0)
        {
            for (i = 0; i < npc.menuTeacher.length; i++)
            {
                if (Mission.checkPlayerMissionStatus(player, npc.teacherReqMissionID[i], npc.teacherReqMissionState[i]))
                {
                    operatorText.addElement(
                            new Object[]
                            {
                                npc.menuTeacher[i]
                            });
                    operatorID.addElement(
                            new Object[]
                            {
                                new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_TEACHER), new Integer((byte) i)
                            });
                }
            }
        }
    }

    /**
     * Inclusive box test around the source cell. Example: with `sourceGx` = 10 and `rangeX` = 2, x
     * values 8 through 12 are inside.
     */
    public boolean isInJumpMapArea(int x, int y)
    {
        return x >= sourceGx - rangeX && x <= sourceGx + rangeX
                && y >= sourceGy - rangeY && y <= sourceGy + rangeY;
    }
}
