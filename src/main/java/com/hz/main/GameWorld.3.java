package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {
    public static int battleSend = 0;
    public static int head = 0;
    public static long nextBattleTime = 0L;
    public static int tail = 0;
    public static Player myPlayer = null;
    public static GameMap gameMap = null;
    public static Hashtable otherModels = new Hashtable();

    public static Hashtable createMonsterAIHash(Vector monsterTable) {
        Hashtable hash = new Hashtable();
        if (monsterTable != null) {
            for (int i = 0; i < monsterTable.size(); i++) {
                // Each row is a String array whose second element holds the AI type. A row with
                // only one element throws here, since the length check only guards against an
                // empty array.
                String[] info = (String[]) ((String[]) monsterTable.elementAt(i));
                if (info != null && info.length > 0) {
                    Integer aiType = new Integer(Tool.parseInt(info[1]));
                    Vector vec = (Vector) hash.get(aiType);
                    if (vec == null) {
                        vec = new Vector();
                        hash.put(aiType, vec);
                    }
                    vec.addElement(info);
                }
            }
        }
        return hash;
    }

    public static Battle getBattleByGroupID(int groupID) {
        Battle battle = null;
        MonsterGroup monsterGroup = getMonsterGroup(groupID);
        if (monsterGroup == null) {
            ChatMsg.addChatSystemMsg(Utilities.manageString("Không tìm thấy nhóm quái vật bản địa %U", new StringBuffer(String.valueOf(groupID)).toString()));
            return battle;
        }
        Player[] localBattlePlayers = MonsterGroup.getLocalBattlePlayerList(myPlayer, monsterGroup);
        // The seed is moved forward before every local battle, so consecutive local battles get
        // different seeds.
        battleSend = Tool.nextSeed(battleSend);
        return Battle.createLocalBattle(battleSend, localBattlePlayers, monsterGroup);
    }

    public static void toBattle(int monsterGroupID) {
        toBattle(monsterGroupID, false);
    }

    public static boolean toBattle(int groupID, boolean checkTime) {
        // When checkTime is set, calls are throttled to one every 5000 ms after the last battle
        // entry. Unchecked calls still push that window forward.
        if (!checkTime || System.currentTimeMillis() >= nextBattleTime) {
            boolean remoteBattle = false;
            // A battle is resolved on the server whenever other players are in the team, the group
            // ID is a net battle ID, an escort is active, or no local monster group exists for the
            // ID.
            if (myPlayer.isLeader() && myPlayer.isHasPlayerMember()) {
                remoteBattle = true;
            }
            if (Define.isNetBattleID(groupID)) {
                remoteBattle = true;
            }
            if (GameCanvas.isEscortStatus()) {
                remoteBattle = true;
            }
            Battle b = null;
            if (!remoteBattle) {
                b = getBattleByGroupID(groupID);
                if (b == null) {
                    remoteBattle = true;
                }
            }
            // The player's position is synced before the battle request so that the server sees
            // where the battle starts.
            MsgHandler.syncMoveTo();
            if (remoteBattle) {
                MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(groupID));
            } else {
                // A local battle is only announced: the message is queued, the sync timer is
                // zeroed and a soft sync is sent at once, before the stage changes to 30.
                MsgHandler.addSyncMessage(MsgHandler.createEnterLocalBattle());
                MsgHandler.nextSyncTime = 0;
                MsgHandler.doSoftSync();
                GameCanvas.battle = b;
                changeStage(30);
            }
            nextBattleTime = System.currentTimeMillis() + 5000;
            return true;
        }
        return false;
    }

    public static void doBattleSeeInter(int groupID) {
        MsgHandler.waitForRequest(MsgHandler.createFightSeeInterMsg(groupID));
    }

    // Walks back from the destination along decreasing step counts, prepending each move direction
    private static void findPath(int srcX, int srcY, int dstX, int dstY, byte searchStep, Vector moveOrder) {
        // findPath only walks back over cells already marked by searchPath. At each step it moves
        // to a neighbour whose count is one lower and puts that direction at the front, so the
        // finished Vector reads from source to destination.
        int x = dstX;
        int y = dstY;
        while (searchStep > 0) {
            searchStep--;
            int x1 = x - 1;
            int x2 = x + 1;
            int y1 = y - 1;
            int y2 = y + 1;
            // The first matching neighbour wins. A neighbour at the lower count always exists
            // because the BFS marked this cell from it.
            if (x1 >= 0 && gameMap.searchStep[y][x1] == searchStep) {
                x = x1;
                // Note that the inserted byte names the side of the current cell where the
                // neighbour lies. That is the reverse of the direction a walker moves from that
                // neighbour.
                moveOrder.insertElementAt(new Byte((byte) 0), 0);
            } else if (x2 < gameMap.mapColumns && gameMap.searchStep[y][x2] == searchStep) {
                x = x2;
                moveOrder.insertElementAt(new Byte((byte) 1), 0);
            } else if (y1 >= 0 && gameMap.searchStep[y1][x] == searchStep) {
                y = y1;
                moveOrder.insertElementAt(new Byte((byte) 2), 0);
            } else if (y2 < gameMap.mapRows && gameMap.searchStep[y2][x] == searchStep) {
                y = y2;
                moveOrder.insertElementAt(new Byte((byte) 3), 0);
            }
        }
    }

    /**
     * Only passability is checked here. The destination and isWheelYuan parameters are passed
     * through but have no effect on the result.
     */
    private static boolean canSearchCross(int x, int y, int dstX, int dstY, boolean isWheelYuan) {
        return gameMap.isCanPass(x, y);
    }

    // Breadth-first search over the map grid from the source to the destination cell
    public static Vector searchPath(int srcX, int srcY, int dstX, int dstY, boolean isWheelYuan) {
        Vector moveOrder = new Vector();
        if (gameMap == null || srcX < 0 || srcY < 0 || srcX >= gameMap.mapColumns || srcY >= gameMap.mapRows) {
            return moveOrder;
        }
        // The search state lives on the shared gameMap, so each call resets it first; cells still
        // at -1 afterwards are unvisited, and two searches must never run at once.
        gameMap.clearSearchTable();
        tail = 0;
        head = 0;
        // Coordinates and step counts are stored in bytes, so the grid must fit in byte range for
        // them to survive the casts. Step counts above 127 wrap negative and would break the walk
        // back in findPath.
        gameMap.searchStep[srcY][srcX] = (byte) 0;
        gameMap.nextSearchPosX[head] = (byte) srcX;
        byte[] bArr = gameMap.nextSearchPosY;
        int i = head;
        head = i + 1;
        bArr[i] = (byte) srcY;
        // The queue is an array pair with head as the write index and tail as the read index. Each
        // cell is enqueued at most once because it is marked with its step count at the moment it
        // is queued.
        while (head > tail) {
            byte pos_x = gameMap.nextSearchPosX[tail];
            bArr = gameMap.nextSearchPosY;
            i = tail;
            tail = i + 1;
            byte pos_y = bArr[i];
            // Every neighbour queued from this cell sits one step further out than it. For
            // example, a cell at step 3 gives its neighbours step 4.
            byte curStep = (byte) (gameMap.searchStep[pos_y][pos_x] + 1);
            int x1 = pos_x - 1;
            int x2 = pos_x + 1;
            int y1 = pos_y - 1;
            int y2 = pos_y + 1;
            // Neighbours are tried in the order -x, +y, +x, -y, which decides which of several
            // equally short paths is found. The destination is checked as it is queued, not as it
            // is dequeued, so the search stops one layer early.
            if (x1 >= 0 && canSearchCross(x1, pos_y, dstX, dstY, isWheelYuan) && gameMap.searchStep[pos_y][x1] == (byte) -1) {
                gameMap.nextSearchPosX[head] = (byte) x1;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = (byte) pos_y;
                gameMap.searchStep[pos_y][x1] = curStep;
                if (x1 == dstX && pos_y == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
            if (y2 < gameMap.mapRows && canSearchCross(pos_x, y2, dstX, dstY, isWheelYuan) && gameMap.searchStep[y2][pos_x] == (byte) -1) {
                gameMap.nextSearchPosX[head] = (byte) pos_x;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = (byte) y2;
                gameMap.searchStep[y2][pos_x] = curStep;
                if (pos_x == dstX && y2 == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
            if (x2 < gameMap.mapColumns && canSearchCross(x2, pos_y, dstX, dstY, isWheelYuan) && gameMap.searchStep[pos_y][x2] == (byte) -1) {
                gameMap.nextSearchPosX[head] = (byte) x2;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = (byte) pos_y;
                gameMap.searchStep[pos_y][x2] = curStep;
                if (x2 == dstX && pos_y == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
            if (y1 >= 0 && canSearchCross(pos_x, y1, dstX, dstY, isWheelYuan) && gameMap.searchStep[y1][pos_x] == (byte) -1) {
                gameMap.nextSearchPosX[head] = (byte) pos_x;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = (byte) y1;
                gameMap.searchStep[y1][pos_x] = curStep;
                if (pos_x == dstX && y1 == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
        }
        return moveOrder;
    }

    public static String[] getItemNameInfo(Vector items, boolean muchInfo) {
        String[] itemNames = new String[items.size()];
        for (int i = 0; i < itemNames.length; i++) {
            Item item = (Item) items.elementAt(i);
            if (item == null) {
                // An empty slot at index 1 gets its own label; empty slots at every other index
                // use text 4.
                if (i == 1) {
                    itemNames[i] = "Thay bảo thạch";
                } else {
                    itemNames[i] = GameText.getText(4);
                }
            } else if (muchInfo) {
                itemNames[i] = new StringBuffer().append(item.name).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuffer(String.valueOf(item.reqLv)).toString())).append(")").toString();
            } else {
                itemNames[i] = new StringBuffer().append(item.name).append(GameText.getText(64)).append(item.quantity).toString();
            }
        }
        return itemNames;
    }

    public static Vector getCanEquipListByPos(byte equipPos) {
        Player curPlayer = GameWorld.myPlayer;
        if (curPlayer == null || curPlayer.bag == null) {
            return null;
        }
        PlayerBag playerBag = curPlayer.bag;
        Vector allTypeList = PlayerBag.getTypeByEquipPos(equipPos);
        if (allTypeList == null || allTypeList.size() <= 0) {
            return null;
        }
        Vector hasTypeList = new Vector();
        // For weapon positions, only types for which isSameWeaponType returns a non-negative value
        // are kept. For other positions, the full type list is used.
        if (PlayerBag.isValidWeaponPos((short) equipPos)) {
            int i = 0;
            while (i < allTypeList.size()) {
                Byte byType = (Byte) allTypeList.elementAt(i);
                if (byType != null && playerBag.isSameWeaponType(byType) >= 0) {
                    hasTypeList.addElement(byType);
                }
                i++;
            }
        } else {
            hasTypeList = allTypeList;
        }
        Vector list = new Vector();
        // Only bag positions from 30 to bagEnd are scanned, so the equipment slots below 30 are
        // never offered. An item that matches more than one type in hasTypeList is added once per
        // match.
        for (int bagPos = 30; bagPos <= playerBag.bagEnd; bagPos++) {
            Item item = playerBag.store[bagPos];
            if (item != null && !item.isNotOperate()) {
                for (int j = 0; j < hasTypeList.size(); j++) {
                    Byte byType2 = (Byte) hasTypeList.elementAt(j);
                    if (item.type == byType2.byteValue() && Item.isValidEquipRequire(curPlayer, item, null)) {
                        list.addElement(item);
                    }
                }
            }
        }
        return list;
    }

    public static final void dismissTeam(int leaderID) {
        if (otherModels != null && myPlayer != null) {
            Enumeration models = otherModels.elements();
            while (models.hasMoreElements()) {
                Model member = (Model) models.nextElement();
                if (member != null && member.getLeaderID() == leaderID) {
                    member.clearMember();
                    // Only members in a two-person house whose sprite has name ID 790 get their
                    // world sprite refreshed after leaving the team.
                    if (!member.isTwoPeopleHouse() || member.getPlayerSprite() == null || member.getPlayerSprite().getnameID() != 790) {
                        continue;
                    } else {
                        member.refreshWorldSprite();
                    }
                }
            }
            if (leaderID == myPlayer.getLeaderID()) {
                myPlayer.clearMember();
                if (myPlayer.isTwoPeopleHouse()) {
                    myPlayer.refreshWorldSprite();
                }
                UIHandler.updateWorldIconPoint();
            }
        }
    }

    public static boolean doEquipAction(Player curPlayer, Item item) {
        return doEquipAction(curPlayer, item, -1, null, null);
    }

    public static boolean doEquipAction(Player curPlayer, Item item, int srcBagPos) {
        return doEquipAction(curPlayer, item, srcBagPos, null, null);
    }

    public static boolean doEquipAction(Player curPlayer, Item item, int srcBagPos, MyPet uiPet, UIHandler uiInfo) {
        if (curPlayer == null) {
            return false;
        }
        if (curPlayer.bag == null || item == null) {
            return false;
        }
        MyPet pet;
        boolean isReq = false;
        StringBuffer failReason = new StringBuffer();
        if (!Item.isValidEquipRequire(curPlayer, item, failReason)) {
            UIHandler.alertMessage(failReason.toString());
            return false;
        }
        // The instruction type picks the round trip: 0 is queued without waiting, while 2 (pet), 9
        // (item set or skill wait) and 20 (timed or VIP item) block until the server responds. The
        // server's reply byte then replaces insType.
        byte insType = 0;
        if (item.isPetType()) {
            insType = 2;
        } else if (item.getItemSetID() != 0 || item.isNeedWaitForSkill()) {
            insType = 9;
        } else if (item.isTimeItem() || item.isVipItem()) {
            insType = 20;
        }
        // srcBagPos is cast to byte, so -1 is sent as -1 and any position above 127 wraps
        // negative.
        Message requestMsg = MsgHandler.createPlayerBagMessage(insType, (byte) 1, item, (short) (byte) srcBagPos);
        if (insType == 0) {
            MsgHandler.addSyncMessage(requestMsg);
        } else if (!MsgHandler.waitForRequest(requestMsg)) {
            return false;
        } else {
            Message response = MsgHandler.getReceiveMsg();
            if (response == null) {
                return false;
            }
            insType = response.getByte();
            switch (insType) {
                case 2:
                    MyPet oldPet = (MyPet) curPlayer.getPet();
                    // Before the pet is replaced, the level of the pet leaving is saved into the
                    // item at bag slot 1 as reqLv.
                    Item petItem = curPlayer.bag.getItem(1);
                    if (!(oldPet == null || petItem == null)) {
                        petItem.reqLv = oldPet.getLevel();
                    }
                    if (uiPet != null) {
                        MyPet.fromBytesDetail(response, uiPet);
                        pet = uiPet;
                    } else {
                        pet = MyPet.fromBytesMyPlayer(response, curPlayer);
                    }
                    if (pet != null) {
                        pet.refreshWorldSprite();
                    }
                    curPlayer.setPet(pet);
                    isReq = true;
                    break;
                case 9:
                    curPlayer.fromItemSetData(response);
                    curPlayer.fromSkillData(response);
                    break;
                default:
                    break;
            }
        }
        int equipIndex = -1;
        if (srcBagPos != -1) {
            // The local bag is changed only after the server path succeeds. For type 0 it is
            // changed right away, whatever the server later says.
            equipIndex = curPlayer.bag.equipItem(item.slotPos, new byte[]{(byte) srcBagPos});
        } else {
            equipIndex = curPlayer.bag.equipItem(item.slotPos);
        }
        if (equipIndex >= 0) {
            // The icon refresh is skipped for pet equips, because the pet path has already
            // refreshed its own sprite.
            if (insType != 2) {
                curPlayer.updateAndRefreshIcon();
            }
            if (uiInfo != null && isReq) {
                Object obj = uiInfo.getObj();
                // uiPet is used without a null check here. This is only reached when isReq is set
                // and uiInfo holds a MyPet.
                if (obj != null && (obj instanceof MyPet) && uiPet.petItem != null) {
                    uiPet.petItem.slotPos = (short) 1;
                    uiInfo.setObj(uiPet);
                }
            }
            curPlayer.checkHPMP();
            UIHandler.updateWorldPlayerInfoUI();
            UIHandler.updateWorldIconPoint();
            updateMyMoveSpeed();
            return true;
        }
        String errMsg = "Không thể trang bị vật phẩm này!";
        // Item type 24 fails with an extra hint that a one-handed weapon has to be equipped first.
        if (item.type == (byte) 24) {
            errMsg = new StringBuffer().append(errMsg).append("\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)").toString();
        }
        UIHandler.alertMessage(GameText.getText(15), errMsg, true);
        return false;
    }

    public static final boolean doDelEquipAction(Player curPlayer, Item item) {
        // The safe-lock check runs before any other check, so a failed verify returns before any
        // message about the item.
        if (!SafeLock.doSafeLockVerify() || item == null) {
            return false;
        }
        if (item.isNotOperate()) {
            UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
            return false;
        }
        short itemPos = item.slotPos;
        if (PlayerBag.isValidEquipPos(itemPos)) {
            if (item.isPetType()) {
                UIHandler.alertMessage("Phóng sinh trân thú", "Trân thú xuất chiến không thể phóng sinh!");
                return false;
            }
            UIHandler.alertMessage("Vứt trang bị", "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!");
            return false;
        }
        short doMarkRet;
        if (item.isPetType()) {
            doMarkRet = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Mi đồng ý phóng sinh %U không?", item.getNameInfo()), 3);
        } else {
            doMarkRet = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Mi đồng ý vứt bỏ %U không?", item.getNameInfo()), 3);
        }
        // A confirm result of 20 means the player declined.
        if (doMarkRet == (short) 20) {
            return false;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 20, (byte) 4, item, (short) -1))) {
            return false;
        }
        // The item is removed from the local bag only after the server has acknowledged the
        // discard.
        curPlayer.bag.removeItem(itemPos);
        curPlayer.checkHPMP();
        return true;
    }

    public static final boolean doVIPSellEquipAction(Player curPlayer, Item item) {
        // This sells the whole stack; item must not be null here, since quantity is read before
        // any check.
        return doVIPSellEquipAction(curPlayer, item, item.quantity);
    }

    public static final boolean doVIPSellEquipAction(Player curPlayer, Item item, short quantity) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        PlayerBag bag = curPlayer.bag;
        if (bag == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (item.isNotOperate()) {
            UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
            return false;
        } else if (PlayerBag.isValidEquipPos(item.slotPos)) {
            UIHandler.alertMessage("Bán trang bị", "Vật phẩm đã trang bị không thể bán, hãy gỡ xuống!");
            return false;
        } else if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Bạn đồng ý bán %U không?", item.getNameInfo()), 3) == (short) 20) {
            return false;
        } else {
            // quantity is sent as a byte, so a quantity above 127 wraps in the request. The local
            // removal and the price shown use the full short value.
            if (!MsgHandler.waitForRequest(MsgHandler.createItemShopSell((short) 3, item.id, item.slotPos, (byte) quantity))) {
                return false;
            }
            bag.removeBagItemByPos(item.slotPos, quantity);
            UIHandler.alertMessage(new StringBuffer().append("Bán thành công").append(item.getNameInfo()).append(GameText.getText(64)).append(quantity).append(Utilities.manageString("\nNhận %U Đồng", new StringBuffer(String.valueOf(item.price * quantity)).toString())).toString());
            curPlayer.checkHPMP();
            return true;
        }
    }

    public static boolean doUnEquipAction(Player curPlayer, Item item) {
        return doUnEquipAction(curPlayer, item, null, null);
    }

    public static boolean doUnEquipAction(Player curPlayer, Item item, MyPet uiPet, UIHandler uiInfo) {
        if (curPlayer == null) {
            return false;
        }
        if (curPlayer.bag == null || item == null || item.isNotOperate()) {
            return false;
        }
        short orgPos = (short) 0;
        boolean isReq = false;
        byte insType = 0;
        if (item.isPetType()) {
            insType = 3;
        } else if (item.isNeedWaitForSkill()) {
            insType = 17;
        }
        Message requestMsg = MsgHandler.createPlayerBagMessage(insType, (byte) 2, item, (short) -1);
        if (insType == 0) {
            MsgHandler.addSyncMessage(requestMsg);
        } else if (!MsgHandler.waitForRequest(requestMsg)) {
            return false;
        } else {
            Message response = MsgHandler.getReceiveMsg();
            if (response == null) {
                return false;
            }
            insType = response.getByte();
            switch (insType) {
                case 3:
                    isReq = true;
                    // For a pet, the server returns the slot the pet item goes back to, and it is
                    // written into the UI pet's item.
                    orgPos = response.getShort();
                    curPlayer.setPet(null);
                    if (uiPet != null) {
                        item.reqLv = uiPet.getLevel();
                    }
                    break;
                case 17:
                    curPlayer.fromSkillData(response);
                    break;
                default:
                    break;
            }
        }
        // An unequip fails locally when the bag has no free slot, even after the server has
        // already accepted it.
        if (curPlayer.bag.unequipItem(item) < 0) {
            UIHandler.alertMessage(GameText.getText(14), "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!", true);
            return false;
        }
        if (insType != 3) {
            curPlayer.updateAndRefreshIcon();
        }
        if (uiInfo != null && isReq) {
            Object obj = uiInfo.getObj();
            if (obj != null && (obj instanceof MyPet)) {
                uiPet.petItem.slotPos = orgPos;
                uiInfo.setObj(uiPet);
            }
        }
        curPlayer.checkHPMP();
        UIHandler.updateWorldPlayerInfoUI();
        UIHandler.updateWorldIconPoint();
        updateMyMoveSpeed();
        return true;
    }

}
