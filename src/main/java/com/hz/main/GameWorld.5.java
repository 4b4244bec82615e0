package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {
    public static Player myPlayer = null;

    public static boolean doWorldUseItemAction(Player player, Item item, boolean isShowResult, Item petBag,
            MyPet pushPet, int useCount, boolean isAllUse) {
        if (player == null) {
            return false;
        }

        // Adding HP/MP skips the safe-lock prompt. Every other item needs the lock to verify
        // first.
        if (!SafeLock.isAbleToAddHPMP(item) && !SafeLock.doSafeLockVerify()) {
            return false;
        }

        PlayerBag playerBag = player.bag;
        if (playerBag == null || item == null) {
            return false;
        }

        // Items flagged as not operable cannot be used and are refused here with a message.
        if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
        }

        byte msgId = 0;
        short useItemPosition = item.slotPos;

        // The bag copy at the item's slot is used from here on. The item that was passed in is
        // only used for its kind tests, id, name and slot.
        Item useItem = playerBag.getBagItemBySlotPos(useItemPosition);
        if (useItem == null) {
            return false;
        }

        StringBuffer reason = new StringBuffer();
        if (!Item.isValidEquipRequire(player, useItem, reason)) {
            UIHandler.alertMessage(GameText.getText(14), reason.toString(), false);
            return false;
        }

        StringBuffer result = new StringBuffer();
        // Argument 1 checks that the item can be used in the world.
        if (!useItem.isCanUse(1)) {
            UIHandler.alertMessage(GameText.getText(14), "Không thể sử dụng trong thế giới!", false);
            return false;
        }

        // Name-change items are handed off completely and never reach the request below.
        if (item.isChangeNameItem()) {
            return doModifyActorName(false, useItemPosition);
        }
        if (Define.isChangeJobItem(item.id)) {
            String title = GameText.getText(15);
            String msg = Utilities.manageString("Mi sắp chuyển phái thành: %U\n"
                    + "Cảnh báo: \n"
                    + "1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n"
                    + "2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n"
                    + " 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.",
                    PowerString.makeColorString(item.name, 0xFF0000));
            // Only answer 10 counts as agreement. Any other value, including a closed dialog,
            // cancels the change-job use before the extra input check.
            int result2 = UIHandler.waitForTwiceSureUI(title, msg, 3);
            if (result2 != 10) {
                return false;
            }
            if (!doChangeJobCheck()) {
                UIHandler.alertMessage("Nhập không đúng.");
                return false;
            }
        }

        // Request type sent to the server; 0 means the use is only queued, without waiting for a reply
        if (Define.isChangeJobItem(item.id)) {
            msgId = 18;
        } else if (item.isPetEgg()) {
            msgId = 1;
        } else if (item.isChestItem()) {
            msgId = 4;
        } else if (item.isCountryBook()) {
            msgId = 8;
        } else if (item.isOpenStoreItem()) {
            msgId = 10;
        } else if (item.isPetAddSkill()) {
            msgId = 19;
        } else if (item.isPetAgeItem()) {
            msgId = 14;
        } else if (item.isPetResetItem()) {
            msgId = 13;
        } else if (item.isPetExpItem()) {
            msgId = 12;
        } else if (item.isPlayerExpItem()) {
            msgId = 11;
        } else if (item.isRepairItem()) {
            msgId = 15;
        } else if (item.isTitleItem()) {
            msgId = 16;
        } else if (item.isChangeSexItem()) {
            msgId = 21;
        } else if (item.isCpPointAddItem()) {
            msgId = 22;
        } else if (item.isSpPointAddItem()) {
            msgId = 23;
        } else if (item.isProsperityDegreePointAddItem()) {
            msgId = 24;
        } else if (item.isSkillPlayerItem()) {
        	msgId = 25;
        } else if (item.isSkillPetItem()) {
        	msgId = 26;
        } else if (GameCanvas.gStage == 53 || GameCanvas.gStage == 51
                || GameCanvas.gStage == 62 || GameCanvas.isEscortStatus()
                || item.isTimeItem() || item.isVipItem() || GameCanvas.isSkyArenaStatus()) {
            msgId = 20;
        }

        short petItemPosition = -1;
        if (petBag != null) {
            petItemPosition = petBag.slotPos;
        }

        // Items that act on a pet but were given no pet slot fall back to bag item 1 and the
        // player's active pet. Without both of them the use is refused.
        if (item.isPetCanUseItem() && petItemPosition == -1) {
            petBag = player.bag.getItem(1);
            pushPet = (MyPet) player.getPet();
            if (petBag == null || pushPet == null) {
                UIHandler.alertMessage("Mi chưa chọn trân thú xuất chiến!");
                return false;
            }
            petItemPosition = petBag.slotPos;
        }

        // The reset confirmation is shown only when the pet is above level 1. Answer 20 cancels
        // the use; any other answer goes ahead.
        if (pushPet != null && pushPet.getLevel() > 1) {

            if (item.isPetResetItem()) {

                if (UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", Utilities.manageString(
                        "Cấp trân thú là %U, đạo cụ này sẽ khiến /cff0000trân thú biến thành cấp 1 /p, mi đồng ý dùng đạo cụ này không?",
                        String.valueOf(pushPet.getLevel())),
                        3) == 20) {
                    return false;
                }
            }
        }

        if (item.isChangeSexItem()) {

            if (UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", "Xác nhận đổi giới tính?",
                    3) == 20) {
                return false;
            }
        }

        if (item.isChangeSexItem() || item.isCpPointAddItem() || item.isSpPointAddItem()
                || item.isProsperityDegreePointAddItem() || item.isSkillPlayerItem() || item.isSkillPetItem()) {
            String msg = Utilities.manageString("Xác nhận dùng %U?",
                    PowerString.makeColorString(item.name, 0xffffff));
            if (UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", msg,
                    3) == 20) {
                return false;
            }
        }
        int petRepairMoney = 0;
        String titleName = "";

        Message requestMsg;
        // Use-all sends sub-type 8 with the count. A single use sends sub-type 3 without a count.
        if (isAllUse) {
            requestMsg = MsgHandler.createPlayerBagMessage(msgId, (byte) 8, item, petItemPosition, false,
                    useCount);
        } else {
            requestMsg = MsgHandler.createPlayerBagMessage(msgId, (byte) 3, item, petItemPosition);
        }

        // With msgId 0 the request is queued and the item is taken out of the bag locally, without
        // waiting for the server. Every other id blocks until a reply arrives and only then
        // removes the item. A failed or empty reply leaves the bag unchanged.
        if (msgId == 0) {
            MsgHandler.addSyncMessage(requestMsg);
            if (playerBag.removeBagItemByPos(useItemPosition, useCount) != 1) {
                return false;
            }
        } else {
            if (!MsgHandler.waitForRequest(requestMsg)) {
                return false;
            }

            Message resultMessage = MsgHandler.getReceiveMsg();
            if (resultMessage == null) {
                return false;
            }

            // The item is removed before the reply body is read. If the bag removal does not
            // report exactly 1, the method returns false and the reply is left unparsed.
            if (playerBag.removeBagItemByPos(useItemPosition, useCount) != 1) {
                return false;
            }

            // The first byte of the reply selects how the rest of the message is read. Each case
            // must read its fields in exactly the order the server wrote them.
            byte command = resultMessage.getByte();

            switch (command) {

                case 10:
                    player.numStroe = resultMessage.getByte();
                    break;
                case 11:
                    MsgHandler.processUpLevelMsg(resultMessage, player, result);
                    break;

                // Pet eggs (1) and chests (4) share the same reply layout. A nonzero flag comes
                // before a slot, an int and a count of items to remove, and only then does the
                // added-item list follow.
                case 1:
                case 4: {
                    byte addflag = resultMessage.getByte();

                    if (addflag != 0) {
                        short Removeflag = resultMessage.getShort();
                        // This int is read only to move past it, so the item list that follows is
                        // read from the right position.
                        resultMessage.getInt();
                        playerBag.removeBagItemByPos(Removeflag, addflag);
                    }
                    MsgHandler.processAddItemMsg(resultMessage, 2);

                    result.append(resultMessage.getMsgInfo());
                    if (command == 1) {
                        doQuickEquipPet(player);
                    }
                    break;
                }
                case 15:
                    petRepairMoney = PlayerBag.repairEquip(GameWorld.myPlayer, (short) -1, false);
                    break;
                case 19:
                    doPetAddSkill(player, pushPet, resultMessage, playerBag, useItem, item, petBag);
                    break;

                // The grow and compre star strings are captured before the pet is refreshed from
                // the reply. This lets the menu show old --> new values. Moving these two calls
                // after fromBytes would make both sides the same.
                case 13: {

                    // If pushPet is null here, this line throws. A null pet is only ruled out
                    // earlier for items that pass isPetCanUseItem.
                    String stringWF1 = dogetResetItemInfo(pushPet.grow);
                    String stringZ1 = dogetResetItemInfo(pushPet.compre);
                    Item.fromBytes(petBag, resultMessage);
                    MyPet.fromBytesDetail(resultMessage, pushPet);

                    String stringWF = dogetResetItemInfo(pushPet.grow);
                    String stringZ = dogetResetItemInfo(pushPet.compre);

                    int haveNum = playerBag.getItemNumByID(40004);
                    String resetItemInfo = Utilities
                            .manageString("Đá Tẩy Tủy còn lại %U", String.valueOf(haveNum)) + "\n";
                    resetItemInfo += Utilities.manageString("Trưởng thành:  %U", stringWF1 + " --> " + stringWF)
                            + "\n";
                    resetItemInfo += Utilities.manageString("Lĩnh ngộ:  %U", stringZ1 + " --> " + stringZ)
                            + "\n";
                    // The repeat-use menu appears only for item 40004, the same id whose remaining
                    // count is shown above.
                    if (item.id == 40004) {
                        doPetUseResetItemMenu(player, pushPet, petBag, resetItemInfo);
                    }
                }
                    break;
                case 14:
                {
                    if (pushPet != null) {
                        // The reply carries a remaining duration. Adding the current time turns it
                        // into an absolute expiry time.
                        pushPet.ageTime = (resultMessage.getLong() + System.currentTimeMillis());
                        UIHandler.alertMessage("Tuổi thọ trân thú đã hồi phục!");
                    }
                }
                    break;
                case 16: {
                    titleName = resultMessage.getString();
                }
                    break;
                case 18: {
                    MsgHandler.processDataPlayerDetail(resultMessage, player);
                    player.skillList = MsgHandler.processDataPlayerSkillMsg(resultMessage, true);
                    // The caller's own change-job handling falls through into the notice below.
                    // That notice is built from the job the player has after
                    // processDataPlayerDetail.
                    setModelSetting(player, 16384, true);
                }

                    String jobMsg = "";
                    jobMsg = Utilities.manageString(
                            "Phái mới: /cff0000%U/p\n" + "Nhân vật tự động tẩy điểm và xóa kĩ năng \n"
                                    + "Hãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!",
                            Define.getJobString(player.getJob()));

                    UIHandler.alertMessage(jobMsg);

                    break;
                case 12: {
                    MsgHandler.parsePetReward(resultMessage, pushPet, result);

                    Item.fromBytes(petBag, resultMessage);

                }
                    break;

                case 21: {
                    int modelID = resultMessage.getInt();
                    int modelID2 = resultMessage.getInt();
                    int modelID3 = resultMessage.getInt();
                    byte sex = resultMessage.getByte();
                    String doNotice = resultMessage.getString();

                    player.setIcon1(modelID);
                    player.setIcon2(modelID2);
                    player.setIcon3(modelID3);
                    player.setSex(sex);
                    player.refreshPlayerAllSprite();

                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 22: {

                    short cp = resultMessage.getShort();
                    String doNotice = resultMessage.getString();

                    player.cp = cp;

                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 23: {

                    int sp = resultMessage.getInt();
                    String doNotice = resultMessage.getString();

                    player.sp = sp;
                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 24: {
                    resultMessage.getInt();
                    String doNotice = resultMessage.getString();

                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 25: {
                    String prosperityDegree = resultMessage.getString();

                    UIHandler.alertMessage(prosperityDegree);

                }
                    break;
                case 26: {
                    String prosperityDegree = resultMessage.getString();

                    UIHandler.alertMessage(prosperityDegree);
                }
                    break;
                default:
                    break;
            }
        }

        // Runs only after a successful removal, whichever path was taken.
        useItem.usePower(player);

        if (isShowResult) {
            if (item.isPetEgg()) {
                UIHandler.alertMessage("Trứng trân thú", result.toString());
            } else if (item.isChestItem()) {
                String chestInfo = result.toString();

                // An empty chest result is replaced with a fixed "nothing inside" text.
                if (Tool.isNullText(chestInfo)) {
                    chestInfo = "Xúi quẩy, trong rương không có gì!/f01";
                }
                UIHandler.alertMessage("Mở rương nhận được ", chestInfo);
            } else if (item.isRepairItem()) {
                UIHandler.alertMessage("Sửa trang bị",
                        Utilities.manageString("Mọi trang bị trên người sửa thành công %U",
                                petRepairMoney > 0 ? Utilities.manageString(
                                        ", tiết kiệm %U", "" + petRepairMoney + Model.getMoneyText(13)) : "。"));
                UIHandler.updateWorldIconPoint();
            } else if (item.isCountryBook()) {
                String countryInfo = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";
                // With a positive count the numbers scale: for example, 3 books give Chỉ Lệnh Thư
                // +3 and Cống Hiến +300. Otherwise the fixed +1/+100 text is used.
                if (useCount > 0) {
                    countryInfo = Utilities.manageString("Chỉ Lệnh Thư QG +%U. Cống Hiến cá nhân +%U",
                            new String[] { useCount + "", 100 * useCount + "" });
                }
                UIHandler.alertMessage("Dùng thành công", countryInfo);
            } else if (item.isTitleItem()) {
                UIHandler.alertMessage("Dùng thành công", Utilities.manageString("Nhận danh hiệu /c00FF00%U/p", titleName));
            } else {
                if (isAllUse && item.isCanUseByOneKeyItem()) {
                    UIHandler.alertMessage("Dùng thành công", useItem.getPowerDesc() + "X" + useCount, true);
                } else {
                    UIHandler.alertMessage("Dùng thành công", useItem.getPowerDesc(), true);
                }
            }
        }
        UIHandler.updateWorldPlayerInfoUI();

        return true;
    }

    /**
     * Maps an aptitude value to a star string by halving it into steps of 5. For example, 46 → 23
     * → "★★" and 100 → 50 → "★★★★★". Values below 20, including negatives, give "☆". Some strings
     * have a trailing space.
     */
    public static String dogetResetItemInfo(int zizhi) {

        int z = zizhi / 2;

        if (z < 10) {
            return "☆";
        } else if (z >= 10 && z < 15) {
            return "★";
        } else if (z >= 15 && z < 20) {
            return "★☆";
        } else if (z >= 20 && z < 25) {
            return "★★";
        } else if (z >= 25 && z < 30) {
            return "★★☆";
        } else if (z >= 30 && z < 35) {
            return "★★★";
        } else if (z >= 35 && z < 40) {
            return "★★★☆ ";
        } else if (z >= 40 && z < 45) {
            return "★★★★ ";
        } else if (z >= 45 && z < 50) {
            return "★★★★☆";
        }

        else if (z < 50) {
            return "";
        } else if (z >= 50) {
            return "★★★★★";
        }

        return "";
    }

    /**
     * Shows or refreshes the reset result window with a close option. A "continue" option is added
     * only while stone 40004 is still in the bag. The pet and the stone are attached so that the
     * selection handler can get them back.
     */
    public static void doPetUseResetItemMenu(Player player, MyPet pet, Item deletItem, String resetItemInfo) {

        if (player == null || pet == null || deletItem == null) {
            return;
        }

        PlayerBag playerBag = player.bag;
        if (playerBag == null) {
            return;
        }

        playerBag.getPetItemAddSkillList();

        int haveNum = playerBag.getItemNumByID(40004);
        Vector data = new Vector();
        data.addElement(GameText.getText(4));

        if (haveNum > 0) {
            data.addElement("Tiếp tục dùng Đá Tẩy Tủy ");
        }
        // Closes the window of type 35/3 before the result window opens. An existing 15/48 window
        // is updated in place rather than opened a second time.
        UIHandler.closeUIByType(35, 3);
        UIHandler areaMessageWin = UIHandler.getUIByType(15, 48);
        if (null != areaMessageWin) {
            UIHandler.updateAreaMessageWindowInfo(areaMessageWin, resetItemInfo, Tool.getStringArrayByVector(data),
                    new Object[] { pet, deletItem });
        } else {
            UIHandler.createAreaMessageWin(
                    resetItemInfo,
                    Tool.getStringArrayByVector(data),
                    new Object[] { pet, deletItem }, UIAction.getUIActionInstance(),
                    (byte) 48, null);
        }
    }

    /**
     * Handles a choice from the reset menu. It uses the shared myPlayer rather than a player
     * passed in. The choice is matched by exact label text, so that text must stay the same as the
     * one added in doPetUseResetItemMenu, including the trailing space.
     */
    public static void doPetUseResetItemMenuSelect(MyPet pet, Item petItem, String actionType) {

        if (pet == null || petItem == null) {
            return;
        }

        PlayerBag playerBag = myPlayer.bag;
        if (playerBag == null) {
            return;
        }
        int haveNum = playerBag.getItemNumByID(40004);

        if (actionType.equals("Tiếp tục dùng Đá Tẩy Tủy ") && haveNum > 0) {
            // The count check above makes sure the reset list is not empty before element 0 is
            // read.
            Item tempItem = (Item) playerBag.getPetItemReset1().elementAt(0);
            if (GameWorld.doWorldUseItemAction(myPlayer, tempItem, true, petItem, pet)) {
                // After a successful reuse, the open info window of type 52 is refreshed for this
                // pet.
                UIHandler uiByType = UIHandler.getUIByType(52);
                if (uiByType != null) {
                    PlayerInfoUIAction.updatePlayerBaseUI(uiByType, pet, true,true,false);
                }
            }
        }

    }

    /**
     * Reads the skill-stone reply in two parts: first the pet's current skill ids, then the new
     * skills. The pet counts as full only when every id is -1, including when the count is 0.
     */
    public static void doPetAddSkill(Player player, MyPet pet, Message resultMessage, PlayerBag playerBag,
            Item deletItem, Item item, Item useItem2) {

        if (player == null || resultMessage == null || pet == null || playerBag == null || deletItem == null
                || item == null) {
            return;
        }

        Vector oldPetSkillIds = new Vector();
        Vector newSkillid = new Vector();

        StringBuffer titleInfo = new StringBuffer();

        // The remaining count is read after the caller has already removed the used stone, so it
        // is the count after this use.
        int petItemAddSkill = playerBag.getItemNumByID(deletItem.id);
        titleInfo.append(Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n",
                String.valueOf(petItemAddSkill))
                + "\n");
        boolean isFull = true;

        byte numSkill = resultMessage.getByte();
        for (int i = 0; i < numSkill; i++) {
            short skillId = resultMessage.getShort();

            if (skillId != -1) {
                isFull = false;
            }

            // Only ids that match a skill the pet already has are collected as old skills. Unknown
            // ids and -1 are skipped.
            if (pet.getSkillByID(skillId) != null) {
                oldPetSkillIds.addElement(pet.getSkillByID(skillId));
            }
        }

        byte size = resultMessage.getByte();
        for (int i = 0; i < size; i++) {
            newSkillid.addElement(Skill.fromBytes(resultMessage));
        }

        // In the full case, the new skills are added straight to the pet's list and only their
        // names are shown. Otherwise the old and new skills are shown side by side to let the
        // player choose.
        if (isFull) {
            StringBuffer message = new StringBuffer();
            for (int i = 0; i < newSkillid.size(); i++) {
                Skill skill = (Skill) newSkillid.elementAt(i);
                if (skill != null) {
                    message.append(skill.getName() + "\n");
                    pet.skillList.addElement(skill);
                }
            }

            doPetAddSkillMenu2(message.toString(), pet, useItem2);
        } else {
            titleInfo.append(getPetAddSkillInfo(oldPetSkillIds, newSkillid, isFull));
            doPetAddSkillMenu(item, titleInfo.toString(), player, pet, oldPetSkillIds, newSkillid, useItem2);
        }
    }
}
