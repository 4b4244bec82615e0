package com.hz.main;
import com.hz.battle.BattleAniEngine;
import com.hz.core.Advertisement;
import com.hz.core.CountryWar;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.belteria.app.PipActivity;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MsgHandler {

    public static void processAchieveUseTitle(Message msg) {
        // A negative status byte is followed by an error text; otherwise the unread rest of the
        // message is left for the listener tagged with 11027.
        if (msg.getByte() < 0) {
            UIHandler.alertMessage(msg.getString());
        } else {
            setMsgTag(11027, msg);
        }
    }

    public static Message createEscortListPlayer() {
        Message msg = new Message(14517);
        return msg;
    }

    public static void processEscortListPlayer(Message msg) {
        // A negative leading status byte means the server refused; an error text follows and
        // nothing else is read.
        if (msg.getByte() < 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        // Rewinds the message so the listener tagged below reads it from the start, including the
        // status byte already read here.
        msg.reset();
        setMsgTag(14517, msg);
    }

    public static Message createAutoMoveMsg(int mapId, int pointId) {
        Message msg = new Message(10518);
        // A leading mode byte of 1 tells the server a point byte follows. Mode 2 in the overload
        // sends only the map.
        msg.putByte((byte) 1);
        // The short cast keeps the low 16 bits, so map ids must stay below 32768 to arrive
        // unchanged: 70000 would be sent as 4464.
        msg.putShort((short) mapId);
        msg.putByte((byte) pointId);
        return msg;
    }

    public static Message createAutoMoveMsg(int mapId) {
        Message msg = new Message(10518);
        // Mode 2 carries no point byte, so the message is one byte shorter than mode 1.
        msg.putByte((byte) 2);
        msg.putShort((short) mapId);
        return msg;
    }

    public static Message createGetNPCData(byte[] needNPCArr) {
        Message msg = new Message(10519);
        if (needNPCArr == null) {
            msg.putByte((byte) 0);
        } else {
            // The count goes out as one byte, so only arrays of up to 127 entries keep a positive
            // count; 200 entries would be sent as -56. A null array is sent as a count of 0 with
            // no entries.
            msg.putByte((byte) needNPCArr.length);
            for (byte b : needNPCArr) {
                msg.putByte(b);
            }
        }
        return msg;
    }

    public static Message createGetSpriteMessage(short[] animaIdArr,
                                                 short[] fragmentIdArr) {
        Message msg = new Message(10520);
        if (animaIdArr == null) {
            msg.putByte((byte) 0);
        } else {
            // Each list is a byte count followed by that many shorts. Both lists are always
            // written, a null one as count 0, so the reader can find the second list.
            msg.putByte((byte) animaIdArr.length);
            for (short s : animaIdArr) {
                msg.putShort(s);
            }
        }
        if (fragmentIdArr == null) {
            msg.putByte((byte) 0);
        } else {
            msg.putByte((byte) fragmentIdArr.length);
            for (short s : fragmentIdArr) {
                msg.putShort(s);
            }
        }
        return msg;
    }

    private static final void processGetSpriteMessage(Message msg) {

        // One flag picks the layout of the rest. The simple and the normal fragment readers each
        // expect to start right after this boolean.
        boolean isBasicFragment = msg.getBoolean();
        if (isBasicFragment) {
            FragmentData.fromSimpleData(msg);
        } else {
            FragmentData.fromNormalData(msg);
        }
    }

    /*
     * 创建VIP仓库列表请求封包
     */
    public static Message createVIPStorageListMsg() {
        Message msg = new Message(12024);
        return msg;
    }

    /*
     * 创建VIP仓库操作请求封包
     */
    public static Message createVIPStorageOperateMsg(int operateType, int itemGId) {
        Message msg = new Message(12025);
        msg.putByte((byte) operateType);
        // The item id is cut to a short. Ids above 32767 wrap to negative.
        msg.putShort((short) itemGId);
        return msg;
    }

    public static Message createPlayerMaxVIPMsg() {
        Message msg = new Message(12052);
        return msg;
    }

    public static Message createHightVIPStorageListMsg() {
        Message msg = new Message(12050);
        return msg;
    }

    public static Message createHightVIPStorageOperateMsg(int operateType,
                                                          int itemGId) {
        Message msg = new Message(
                12051);
        msg.putByte((byte) operateType);
        msg.putShort((short) itemGId);
        return msg;
    }

    /**
     * 创建仓库物品列表请求
     */
    public static Message createStorageListMsg() {
        Message msg = new Message(12017);
        return msg;
    }

    /**
     * 创建存取物品请求
     */
    public static Message createStorageOperateMsg(int operateType, int id) {
        Message msg = new Message(12018);
        msg.putByte((byte) operateType);
        msg.putShort((short) id);
        return msg;
    }

    public static Message createCountryStoragePut(int storageType, int kind,
                                                  int quantity, int itemId) {
        Message msg = new Message(15024);
        // Storage type is sent as a short and kind as a byte; quantity and item id keep their full
        // int range.
        msg.putShort((short) storageType);
        msg.putByte((byte) kind);
        msg.putInt(quantity);
        msg.putInt(itemId);
        return msg;
    }

    public static Message createCountryStorageDel(long id) {
        Message msg = new Message(15025);
        msg.putLong(id);
        return msg;
    }

    public static Message createCountryStorageList(boolean type) {
        Message msg = new Message(15026);
        msg.putBoolean(type);
        return msg;
    }

    public static Message createCountryStorageGet(boolean type, long id) {
        Message msg = new Message(15027);
        msg.putBoolean(type);
        msg.putLong(id);
        return msg;
    }

    private static void processCountryStorageGet(Message msg) {
        // On failure only the error text follows, so nothing else may be read or tagged.
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
            return;
        }
        // The fields must be read in server order: the added item first, then the remaining honour
        // int. Swapping these would misread both.
        processAddItemMsg(msg);
        // 剩余国家荣耀值: int
        int countryHonor = msg.getInt();
        // The honour value is still consumed when there is no local player, so the read position
        // stays correct for the tag below.
        if (GameWorld.myPlayer != null) {
            GameWorld.myPlayer.countryHonor = countryHonor;
        }
        // The listener receives the message positioned after the honour field.
        setMsgTag(msg.getType(), msg);
    }


    public static Message createCheckHttpMsg() {
        Message msg = new Message(5008);
        return msg;
    }

    private static final void processCheckHttpMsg(Message message) {
        // Consumes the leading byte so the listener sees the message past it; its value is not
        // checked here.
        message.getByte();
        setMsgTag(message.getType(), message);
    }

    /**
     * 国家调整职位请求
     */
    public static Message createCountryAdjustJobMessage(int playerGuid,
                                                        int jobId) {
        Message msg = new Message(15018);
        msg.putInt(playerGuid);
        msg.putByte((byte) jobId);
        return msg;
    }

    /**
     * 国王禅让请求
     */
    public static Message createCountryBecomeKingMessage(int playerGUID) {
        Message msg = new Message(15019);
        msg.putInt(playerGUID);
        return msg;
    }

    /**
     * 获取任务
     */
    public static Message createCountryGetMission(int taskType) {
        Message msg = new Message(15028);
        msg.putByte((byte) taskType);
        return msg;
    }

    public static Message createCountryAssingMission() {
        Message msg = new Message(15030);
        return msg;
    }

    /**
     * 发布任务
     */
    public static Message createCountryPublishMission(int type, Vector userList) {
        // A null list yields no message at all, so callers must check for null before sending.
        if (userList == null) {
            return null;
        }
        Message msg = new Message(15029);
        msg.putByte((byte) type);
        // One count byte, then each id cut to a short. The list must hold Integer values or the
        // cast below throws ClassCastException.
        msg.putByte((byte) userList.size());
        for (int i = 0; i < userList.size(); i++) {
            int id = (Integer) userList.elementAt(i);
            msg.putShort((short) id);
        }
        return msg;
    }

    /**
     * 任命副手
     */
    public static Message createCountryAssignMem(int type, int POS, int POS2,
                                                 boolean fd) {
        Message msg = new Message(15031);
        // The fields go out as POS2, type, POS, fd, not in parameter order; the receiver depends
        // on this order.
        msg.putShort((short) POS2);
        msg.putShort((short) type);
        msg.putInt(POS);
        msg.putBoolean(fd);
        return msg;
    }

    /**
     * 分配任务
     */
    public static Message createCountryAssignMission(int type, Vector userList) {
        // A null list yields a null message.
        if (userList == null) {
            return null;
        }
        Message msg = new Message(15032);
        msg.putShort((short) type);
        // Unlike the publish request, ids here go out as full ints after a short type and a byte
        // count.
        msg.putByte((byte) userList.size());

        for (int i = 0; i < userList.size(); i++) {
            int id = (Integer) userList.elementAt(i);
            msg.putInt((int) id);
        }
        return msg;
    }

    public static Message createCountryValidMission() {
        Message msg = new Message(15033);
        return msg;
    }

    public static Message createPayInfoList() {
        Hashtable<String, String> contents = new Hashtable<String, String>();
        contents.put("edition", GameWorld.buildVersion);
        System.out.println("************ipAddress=");
        contents.put("ip", "");
        contents.put("os", "0");
        Message message = new Message(17001);
        // A fixed leading int comes before the entry count.
        message.putInt(1);
        // The entry count comes before the pairs. Hashtable enumeration order is not defined, so
        // the key/value pairs may arrive in any order and must be matched by key.
        message.putInt(contents.size());
        Enumeration keys = contents.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) contents.get(key);
            message.putString(key);
            message.putString(value);
        }
        return message;
    }

    public static Message createUCPayInfoList() {
        Message msg = new Message(11067);
        msg.putByte((byte) 2);

        return msg;
    }

    public static Message createPayInfoBill(int money, String hfInfo,
                                            String equipName) {
        Message message = new Message(11029);
        message.putInt(money);// 钱数
        message.putString(hfInfo);
        message.putString(equipName);
        return message;
    }

    /**
     * 创建 选择充值方式
     */
    public static Message createSelectPayType(byte payType) {
        Message message = new Message(17002);
        message.putByte(payType);
        return message;
    }

    /**
     * 创建 CGGameIn游戏平台
     */
    public static Message createCGAMEInGame(String cardNumber,
                                            String cardPassword, String defineId, String telco, String bill) {
        PipActivity.DEFAULT_ACTIVITY.getClientIP();
        Message message = new Message(17002);

        // Every value must be non-null, because Hashtable rejects null values with
        // NullPointerException.
        Hashtable<String, String> contents = new Hashtable<String, String>();
        contents.put("cardNumber", cardNumber);
        contents.put("cardPassword", cardPassword);
        contents.put("clientIP", "server.example");
        contents.put("clientOS", "Android");
        contents.put("telco", telco);
        // The bill is parsed here and throws NumberFormatException if it is not a plain decimal
        // integer. It is written before the count, so adding entries after this line still keeps
        // the layout: bill, count, pairs.
        message.putInt(Integer.parseInt(bill));

        contents.put("defineId", defineId);
        // The count is taken after every entry has been put, so it matches the pairs written
        // below.
        message.putInt(contents.size());
        Enumeration keys = contents.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) contents.get(key);
            message.putString(key);
            message.putString(value);
        }
        return message;
    }

    public static Message createCGAMEBilling(int bill) {
        // A bill of zero or less yields null instead of a message.
        if (bill <= 0) {
            return null;
        } else {
            // The layout is the amount, then an entry count of 0 with no pairs.
            Message message = new Message(17001);
            message.putInt(bill);// 钱数
            message.putInt(0);
            return message;
        }
    }

    public static Message createPayInfoZhiFuBao(int money) {
        Message message = new Message(11030);
        message.putInt(money);// 钱数
        return message;
    }

    public static Message createQQPay(int money) {
        Message message = new Message(11032);
        message.putInt(money);// 钱数
        return message;
    }

    public static Message createAndroidQQPay() {
        Message message = new Message(11089);
        return message;
    }

    public static Message createQiHooPay(int money) {
        Message message = new Message(11090);
        message.putInt(money);// 钱数
        message.putByte((byte) 0);
        return message;
    }

    /**
     * 获取所有任务
     */
    public static Message createCountryGetAllMission() {
        Message msg = new Message(15036);
        return msg;
    }

    /**
     * 国民捐款
     */
    public static Message createCountryPeopleDonate(int type, int money) {
        Message msg = new Message(15023);
        msg.putByte((byte) type);
        msg.putInt(money);
        return msg;
    }

    public static Message createMailNewNotice() {
        Message message = new Message(11031);
        return message;
    }

    public static Message createRelationFly(int opera) {
        Message msg = new Message(13533);
        msg.putInt(opera);
        msg.putInt(64);
        return msg;
    }

    public static Message createChatSeeItem(int zhaoday, short[] ars) {
        Message msg = new Message(13534);
        msg.putInt(zhaoday);
        if (ars == null) {
            msg.putByte((byte) 0);
        } else {
            // Only the count and the low byte of each id are sent: 300 goes out as 44. Ids must
            // fit in a signed byte to arrive intact.
            msg.putByte((byte) ars.length);
            for (short tml : ars) {
                msg.putByte((byte) tml);
            }
        }
        return msg;
    }

    public static Message createChatSeeMission(int roleid, short[] missionIds) {
        Message msg = new Message(13535);
        msg.putInt(roleid);
        if (missionIds == null) {
            msg.putByte((byte) 0);
        } else {
            // Count byte then one short per mission id; null sends an empty list.
            msg.putByte((byte) missionIds.length);
            for (short tml : missionIds) {
                msg.putShort(tml);
            }
        }
        return msg;
    }

    public static Message createCountryMainMenu() {
        Message message = new Message(15037);
        return message;
    }

    public static Message createRelationAddMaster(int id) {
        Message msg = new Message(13536);
        msg.putInt(id);
        return msg;
    }

    public static Message createRelationDelMaster(int id) {
        Message msg = new Message(13537);
        msg.putInt(id);
        return msg;
    }

    public static Message createAutoCreatePlayer() {
        // The device id is sent as the third string after the handset and image strings.
        String mImei = com.belteria.common.Tool.getgetDeviceId();
        Message msg = new Message(5003);
        msg.putString(GameWorld.handset);
        msg.putString(GameWorld.strImgAutoCheck);
        msg.putString(mImei);
        return msg;
    }

    public static Message createAutoCreateActor(int job, int gender) {
        Message msg = new Message(10005);
        msg.putByte((byte) job);
        msg.putByte((byte) gender);
        return msg;
    }

    public static Message createModifyActorName(String name) {
        Message msg = new Message(10007);
        msg.putString(name);
        return msg;
    }

    public static Message createModifyActorNameByItem(String name, int itemId) {
        // The item id goes before the name here, unlike the plain rename request that carries only
        // the name.
        Message msg = new Message(11038);
        msg.putShort((short) itemId);
        msg.putString(name);
        return msg;
    }

    /**
     * All four strings are sent in parameter order.
     */
    public static Message createModifyPlayerName(String name, String safefJson,
                                                 String answerJson, String password) {
        Message msg = new Message(10006);
        msg.putString(name);
        msg.putString(safefJson);
        msg.putString(answerJson);
        msg.putString(password);
        return msg;
    }

    public static Message createBindPhone(String phoneNum, String code,
                                          String strPwd, boolean isBind) {
        int msgId = 10008;
        // Binding and unbinding share one payload, phone, code, password, and differ only in
        // message type.
        if (!isBind) {
            msgId = 10010;
        }
        Message msg = new Message(msgId);
        msg.putString(phoneNum);
        msg.putString(code);
        msg.putString(strPwd);
        return msg;
    }

    public static Message createResetPassword(String original,
                                              String newPassword) {
        Message msg = new Message(5009);
        msg.putString(original);
        msg.putString(newPassword);
        return msg;
    }

    public static Message createFindPassword(String message) {
        Message msg = new Message(5010);
        msg.putString(message);
        return msg;
    }

    public static Message createCancelBind(String passwordString,
                                           String phoneString) {
        Message msg = new Message(5011);
        msg.putString(passwordString);
        msg.putString(phoneString);
        return msg;
    }

    public static Message createLockPlayer(boolean isLock, String original,
                                           String encrypted) {
        Message msg = new Message(5012);
        msg.putBoolean(isLock);
        msg.putString(original);
        msg.putString(encrypted);
        return msg;
    }

    /**
     * 国家交换所请求
     */
    public static Message createCountryExchargeData() {
        Message msg = new Message(15038);
        return msg;
    }

    /**
     * 91支付
     */
    public static Message create91Pay(int money) {
        Message message = new Message(11033);
        message.putInt(money);
        return message;
    }

    /**
     * UC 充值(在java上)
     */
    public static Message createUCPay_Java(int money) {
        Message message = new Message(11081);
        message.putInt(money);

        return message;
    }

    /**
     * UC充值(在AndroidUC上的支付)
     */
    public static Message createUCPay_Android(int money) {
        Message message = new Message(11072);
        message.putInt(money);

        return message;
    }

    public static Message createUCPay_Android(int money, String orderId,
                                              int roleId) {
        Message message = new Message(11066);
        message.putInt(money);
        message.putString(orderId);
        message.putInt(roleId);

        return message;
    }

    public static void processAdvertisement(Message msg) {
        // The advertisement data is read before tagging, so the listener gets the message past it.
        Advertisement.doAdvertisementGetData(msg);
        setMsgTag(10012, msg);
    }

    public static Message createCountryWarEnter(boolean attackSide) {
        Message message = new Message(15039);
        message.putBoolean(attackSide);
        return message;
    }

    public static void processCountryWarEnter(Message msg) {
        // On failure the server sends only the error text.
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
            return;
        }
        CountryWar countryWar = new CountryWar();
        // The stage changes only after the war state has been read in full and stored. A failed
        // parse leaves the previous state in place.
        if (!countryWar.fromMsg(msg)) {
            UIHandler.errorMessage("Khởi tạo vào quốc gia thất bại!");
            return;
        }
        // Must be set before the stage change so the new stage finds the war data.
        GameCanvas.countryWar = countryWar;
        GameWorld.changeStage(50);
    }

    public static Message createCountryWarUpdate() {
        Message message = new Message(15040);
        return message;
    }

    public static Message createCountryWarArmyList(int mySide, int listType,
                                                   int type) {
        Message message = new Message(15041);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) type);
        return message;
    }

    public static Message createCountryWarOperArmy(int type, int id) {
        Message message = new Message(15042);
        message.putByte((byte) type);
        message.putInt(id);
        return message;
    }

    public static Message createCountryWarCommandList() {
        Message message = new Message(15044);
        return message;
    }

    public static Message createCountryWarUseCommand(int command) {
        Message message = new Message(15045);
        message.putShort((short) command);
        return message;
    }

    public static Message createWarDeclareList(int mySide, int listType,
                                               int page) {
        Message message = new Message(15046);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) page);
        return message;
    }

    public static Message createCommandCreateWarDeclareList(int mySide,
                                                            int listType, int page) {
        Message message = new Message(
                15076);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarDeclare(int myCountryId, int fromCountryId,
                                           int toJobId, boolean attackSide) {
        Message message = new Message(15047);
        message.putInt(myCountryId);
        message.putInt(fromCountryId);
        message.putInt(toJobId);
        message.putBoolean(attackSide);
        return message;
    }

    public static Message createWarAnswerInfo() {
        Message message = new Message(15051);
        return message;
    }

    public static Message createWarDeclareAsk(int height) {
        Message message = new Message(15048);
        message.putByte((byte) height);
        return message;
    }

    public static Message createWarBattleList() {
        Message message = new Message(15052);
        return message;
    }

    public static Message createWarBuildList() {
        Message message = new Message(15049);
        return message;
    }

    public static Message createWarBuildLevel(byte height) {
        Message message = new Message(15050);
        message.putByte(height);
        return message;
    }

    public static Message createWorldMapMsg() {
        Message msg = new Message(10521);
        return msg;
    }

    public static Message createWorldMapListMsg(int mapId) {
        Message msg = new Message(10522);
        msg.putInt(mapId);
        return msg;
    }

    public static Message createWorldMapEnterMsg(int mapId) {
        Message msg = new Message(10523);
        msg.putInt(mapId);
        msg.putInt(64);
        return msg;
    }

    public static Message createWroldMapVIPEnterMsg(int vipMapId) {
        Message msg = new Message(10524);
        msg.putInt(vipMapId);
        msg.putInt(64);
        return msg;
    }

    public static Message createWarTextInfo(int type) {
        Message message = new Message(15053);
        message.putByte((byte) type);
        return message;
    }

    public static Message createSoldierApply() {
        Message message = new Message(15054);
        return message;
    }

    /**
     * The fields go out as type, page, side, list type, not in parameter order.
     */
    public static Message createSoldierList(int mySide, int listType, int type,
                                            int page) {
        Message message = new Message(15055);
        // Type is sent first, ahead of page and the side bytes.
        message.putByte((byte) type);
        message.putShort((short) page);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        return message;
    }

    public static Message createSoldierDealApply(int pid, boolean isAgree,
                                                 byte subType) {
        Message message = new Message(
                15056);
        message.putInt(pid);
        message.putBoolean(isAgree);
        message.putByte(subType);
        return message;
    }

    public static Message createCampInfo() {
        Message message = new Message(15057);
        return message;
    }

    public static Message createDeleteSoldier(int jobId) {
        Message message = new Message(
                15059);
        message.putInt(jobId);
        return message;
    }

    public static Message createWinActionInfo() {
        Message message = new Message(15060);
        return message;
    }

    public static Message createWinActionDo(int countryJob, int unionJob, int kind) {
        Message message = new Message(15061);
        message.putInt(countryJob);
        message.putByte((byte) unionJob);
        message.putByte((byte) kind);
        return message;
    }

    public static Message createWarUnionCreate(String string) {
        Message message = new Message(15062);
        message.putString(string);
        return message;
    }

    public static Message createWarUnionList(int subType, int page) {
        Message message = new Message(15063);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarUnionMy() {
        Message message = new Message(15064);
        return message;
    }

    public static Message createWarUnionWarList(int mySide, int listType,
                                                int type) {
        Message message = new Message(
                15066);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) type);
        return message;
    }

    public static Message createWarUnionApply(int jobId) {
        Message message = new Message(15065);
        message.putInt(jobId);
        return message;
    }

    public static Message createWarUnionDealApply(int pid, boolean isAgree) {
        Message message = new Message(
                15067);
        message.putInt(pid);
        message.putBoolean(isAgree);
        return message;
    }

    public static Message createWarUnionDelMember(int pid) {
        Message message = new Message(
                15068);
        message.putInt(pid);
        return message;
    }

    public static Message createWarUnionQuit() {
        Message message = new Message(15069);
        return message;
    }

    public static Message createWarUnionChange(int jobId) {
        Message message = new Message(15070);
        message.putInt(jobId);
        return message;
    }

    public static Message createWarUnionApplyHelp(int jobId) {
        Message message = new Message(
                15058);
        message.putInt(jobId);
        return message;
    }

    public static Message createWarTopPlayer(int subType, int page) {
        Message message = new Message(15071);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarTopCountryPlayer(int subType, int page) {
        Message message = new Message(15073);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarTopCountry(int subType, int page) {
        Message message = new Message(15072);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createMailSeeItem(long mailId, byte shipRow) {
        Message message = new Message(11034);
        message.putLong(mailId);
        message.putByte(shipRow);
        return message;
    }

    public static Message createCombinShop(short npcId) {
        Message msg = new Message(11503);
        msg.putShort(npcId);
        return msg;
    }

    public static Message createCombinItem(short npcId, ShopItem item,
                                           short slot, int num) {
        // A null item yields a null message.
        if (item == null)
            return null;

        // Price and currency type come from the shop item, not from the caller. They are sent
        // after the slot and quantity.
        int price = item.getPrice();
        int moneyType = item.getMoneyType();

        Message msg = new Message(11504);
        msg.putShort(npcId);
        msg.putInt(item.id); // itemId
        msg.putShort(slot); // 来源背包的位移
        msg.putInt(num); // 数量
        msg.putByte((byte) moneyType); // 货币名称
        msg.putInt(price); // 所需货币数量
        return msg;
    }

    public static Message createCombinConfirm(byte i) {
        Message msg = new Message(11505);
        msg.putByte(i);
        return msg;
    }

    public static Message createIntegralShop(short shopId) {
        Message msg = new Message(12020);
        msg.putShort(shopId);
        return msg;
    }

    public static Message createIntegralBuy(short shopId, int goodsId, int num) {
        // Quantity is sent as one byte; values above 127 wrap to negative.
        Message msg = new Message(12021);
        msg.putShort(shopId);
        msg.putInt(goodsId);
        msg.putByte((byte) num);
        return msg;
    }

    public static Message createTeamBossStart() {
        Message msg = new Message(14518);
        return msg;
    }

    public static Message createTeamBossRefresh() {
        Message msg = new Message(14519);
        return msg;
    }

    public static Message createCountryBossRefresh() {
        Message msg = new Message(14542);
        return msg;
    }

    public static Message createPartnerFly() {
        Message msg = new Message(13538);
        msg.putInt(64);
        return msg;
    }

    public static Message createSendLuckMoney(int rebate, int id, int money,
                                              int num, String content) {
        Message msg = new Message(13558);
        // The leading 1 is fixed. Money and num are cut to single bytes, so values above 127 wrap
        // to negative.
        msg.putByte((byte) 1);
        msg.putShort((short) rebate);
        msg.putByte((byte) id);
        msg.putByte((byte) money);
        msg.putByte((byte) num);
        msg.putString(content);
        return msg;
    }

    public static Message createPartnerAdd() {
        Message msg = new Message(13539);
        return msg;
    }

    public static Message createPartnerDel() {
        Message msg = new Message(13540);
        return msg;
    }

    public static Message createCountryBossQuit() {
        Message msg = new Message(14544);
        return msg;
    }

    public static Message createCountryBossFight(int type) {
        Message msg = new Message(14543);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createCountryBossNotFight() {
        Message msg = new Message(14546);
        return msg;
    }

    public static Message createTeamBossQuit() {
        Message msg = new Message(14522);
        return msg;
    }

    public static Message createTeamBossFight(int type) {
        Message msg = new Message(14520);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createTeamBossNotFight() {
        Message msg = new Message(14524);
        return msg;
    }

    public static Message createArenaEnter(int type) {
        Message msg = new Message(14525);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createArenaRefresh() {
        Message msg = new Message(14526);
        return msg;
    }

    public static Message createArenaFight(int type) {
        Message msg = new Message(14527);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createArenaExit() {
        Message msg = new Message(14528);
        return msg;
    }

    public static Message createSkyArenaRefresh() {
        Message msg = new Message(12516);
        return msg;
    }

    public static void processBattleSeeExit(Message msg) {
        // A null message is ignored; otherwise the message body is not read, and it only closes a
        // running battle animation if one exists.
        if (msg == null) {
            return;
        }

        BattleAniEngine battleAni = GameCanvas.battleAni;
        // No battle animation means there is nothing to close.
        if (battleAni != null) {
            battleAni.doExit();
        }

    }

    public static Message createGoogleCheck(int datatype, int type,
                                            int key, int splitNum, int seqNum, int totalLength, String data) {
        Message msg = new Message(17002);

        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        // Numeric fields are sent as decimal strings inside the key/value list. The data value
        // must not be null, because Hashtable rejects null.
        hashtable.put("datatype", String.valueOf(datatype));
        hashtable.put("type", String.valueOf(type));
        hashtable.put("key", String.valueOf(key));
        hashtable.put("splitNum", String.valueOf(splitNum));
        hashtable.put("seqNum", String.valueOf(seqNum));
        hashtable.put("totleLength", String.valueOf(totalLength));
        hashtable.put("data", data);
        hashtable.put("chargeType", String.valueOf(56));
        // The leading int equals the chargeType entry value, 56, and comes before the count and
        // the pairs.
        msg.putInt(Integer.parseInt(String.valueOf(56)));

        // The count is taken before the loop and covers all eight entries.
        msg.putInt(hashtable.size());
        Enumeration keys = hashtable.keys();
        while (keys.hasMoreElements()) {
            String entryKey = (String) keys.nextElement();
            String value = (String) hashtable.get(entryKey);
            System.out.println("key=" + entryKey);
            System.out.println("value=" + value);
            msg.putString(entryKey);
            msg.putString(value);
            hashtable.remove(entryKey);
        }
        return msg;
    }

    public static Message createPayDescribe() {
        Message msg = new Message(11078);
        return msg;
    }
}
