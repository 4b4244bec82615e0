package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.NewEscort;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

/**
 * Builds outgoing request messages and handles server replies, usually by checking a leading
 * status value, showing its error string, or handing the message to setMsgTag under its type.
 */
public class MsgHandler {

    public static Message createPlayerSee(int id)
    {
        Message msg = new Message(13532);
        msg.putInt(id);
        return msg;
    }

    public static final void processPlayerSee(Message msg)
    {
        setMsgTag(13532, msg);
    }

    // 跳转至指定地图
    public static Message createJumpCountryMessage(int countryId, int viliageID, int x, int y)
    {
	Message msg = new Message(15009);
	msg.putInt(countryId);
	msg.putInt(viliageID);
	msg.putInt(x);
	msg.putInt(y);
	return msg;
}
    public static Message createCountryLeaveMsg() {
	Message msg = new Message(15015);
	return msg; // 退出国家
    }
    
    public static Message createCountryCreateMsg(String name) {
	Message msg = new Message(15001);
	msg.putString(name);
	return msg;
    }

    public static Message createCountryActiveMsg(int countryId) {
	Message msg = new Message(15003);
	msg.putInt(countryId);
	return msg;
    }
    
    public static Message createCountryApply(int countryId){
    	Message msg = new Message(15011);
    	msg.putInt(countryId);
    	return msg;
    }
    
    public static Message createCountryRecruitMsg(int countryId, boolean bSend) {
	Message msg = new Message(15006);
	// Both choices send the same body; bSend only switches the message type to 15005.
	if (bSend)
	    msg.setType((short) 15005);
	msg.putInt(countryId);
	return msg;
    }
    
    /**
     * countryId is not written; the body holds only the on/off flag.
     */
    public static Message createCountrySetOnlineNotify(int countryId, boolean bOn) {
	Message msg = new Message(15077);
	msg.putBoolean(bOn);
	return msg;
    }
    
    public static Message createCountryTaxRate(int countryId, short rate) {
    	Message msg = new Message(15007);
    	msg.putInt(countryId);
    	msg.putShort(rate);
    	return msg;
    }
    
    public static Message createCountryEnterRate(int countryId, int enterLevel, int enterPower) {
    	Message msg = new Message(15008);
    	msg.putInt(countryId);
    	msg.putInt(enterLevel);
    	msg.putInt(enterPower);
    	return msg;
    }
    
    public static Message createCountryInvite(int id) {
    	Message msg = new Message(15010);
    	msg.putInt(id);
    	return msg;
    }
    
    public static Message createBrowseCountryInfoMsg(int countryId, byte extType) {
	Message msg = new Message(15002);
	msg.putInt(countryId);
	msg.putByte(extType);
	return msg;
    }
    
    public static Message createCountryAfficheModifyMsg(String cny) {
	Message msg = new Message(15034);
	msg.putString(cny);
	return msg;
    }

    public static Message createCountryBuildingUpgradeMsg(int cenId) {
	Message msg = new Message(15020);
	// The building id is cut to one byte, so only values from -128 to 127 survive.
	msg.putByte((byte) cenId);
	return msg;
    }
    
    public static Message createCountryBuildingRemoveMsg(int cenId) {
	Message msg = new Message(15021);
	msg.putByte((byte) cenId);
	return msg;
    }
    
    public static Message createCountryMemberListMsg(int countryId, byte rank, short currPage, 
            int onDay, byte allNum) {
	Message msg = new Message(15016);
	msg.putInt(countryId);
	msg.putByte(rank);
	msg.putShort(currPage);
	msg.putInt(onDay);
        msg.putByte(allNum);
	
	return msg;
    }
    
    public static Message createCountryMemberAppleListMsg(short currPage, int countryId) {
	Message msg = new Message(15012);
	msg.putShort(currPage);
        msg.putInt(countryId);
	return msg;
    }
    
    // 申请处理
    public static Message createCountryApplyDealMsg(int appleId, boolean bAccept) {
	Message msg = new Message(15013);
	msg.putInt(appleId);
	msg.putBoolean(bAccept);
	return msg;
    }
    
    // 踢人
    public static Message createCountryDelMemMsg(int memId) {
	Message msg = new Message(15014);
	msg.putInt(memId);
	return msg;
    }
    
    public static final void processCountryNotify(Message msg)
    {
        int countryId = msg.getInt();
        String countryName = msg.getString();
        byte level = msg.getByte();
        Player p = GameWorld.myPlayer;
        p.setCountryId(countryId);
        p.setCountryName(countryName);
        p.setCountryRank(level);
                
        
        String tipStr;
        
        // A positive id means the player joined that country; zero or negative means they were
        // removed.
        if (countryId > 0)
            tipStr = PowerString.makeColorString(
                    Utilities.manageString("Mi vào quốc gia %U thành công!", countryName), 0x00ff00);
        else
            tipStr = PowerString.makeColorString(
                    "Mi bị kích khỏi quốc gia!", 0xff0000);
         ChatMsg.addChatSystemMsg(tipStr,true);
    }
    
    public static Message createCountryListMsg(byte searchType, short nextPage, int t, String cny) 
    {
        Message msg = new Message(15004);
        msg.putByte(searchType);
        msg.putShort(nextPage);
        msg.putInt(t);
        msg.putString(cny);
	return msg;
    }
        
    
    public static Message createCountryChangeName(String countryName)
    {
        // The name change is sent as subtype 1 of the country book message, with the name written
        // after the subtype byte.
        Message msg = createCountryBookMsg((byte) 1);
        msg.putString(countryName);
        return msg;
    }
    
    // 皇帝
    public static Message createCountryKingCommand(byte type)
    {
        Message msg = createCountryBookMsg((byte) 9);
        msg.putByte(type);
        return msg;
    }
    
    // 创建战争
    public static Message createCountryCreateWarCommand(int i, int j, int k, boolean b)
    {
        Message msg = createCountryBookMsg((byte) 10);
        msg.putInt(i);
        msg.putInt(j);
        msg.putInt(k);
        msg.putBoolean(b);
        return msg;
    }
    
    public static Message createCountryChangeResource(int money, int gold, int con)
    {
        Message msg = createCountryBookMsg((byte) 3);
        msg.putInt(money);
        msg.putInt(gold);
        // con is cut to a short, so values beyond the short range wrap.
        msg.putShort((short) con);
        return msg;
    }
    
    public static Message createCountryBookMsg(byte extType)
    {
        Message msg = new Message(15022);
        msg.putByte(extType);
        return msg;
    }
    
    public static Message createCountryBookMsg(byte extType, int a)
    {
        Message msg = new Message(15022);
        msg.putByte(extType);
        msg.putByte((byte) a);
        return msg;
    }
    
    public static final void processCountryHandler(Message msg)
    {
        // The leading byte is the status; when it is negative an error string follows.
        if (msg.getByte() < 0)
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(msg.getType(), msg);
    }
    
    public static final void processCountryListHandler(Message msg)
    {
        // Here the status is an int rather than a byte, so the wire layout differs from
        // processCountryHandler.
        int t = msg.getInt();
        if (t < 0)
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(msg.getType(), msg);
    }
    
    public static Message createPetChangeName(short petId, String petName) {
	Message msg = new Message(15511);
	msg.putShort(petId);
	msg.putString(petName);
	return msg;
    }
    
    public static final void processPetChangeName(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(15511, msg);
    }
    
    // 宠物信息操作，参数随操作类型而定
    public static Message createPetInfoMsg(int extType, Object[] objar) {
	if (objar == null)
	    return null;
	
	Message msg = new Message(15512);
	
	msg.putByte((byte) extType);
	
	switch (extType) {
	// Types 1 and 5 share a layout of an int and a short; objar entries must have exactly these
	// boxed types or the casts throw.
	case 1:
	case 5:
	    msg.putInt(((Integer) objar[0]).intValue());
	    msg.putShort(((Short) objar[1]).shortValue());
	    break;
	
	case 2:
	    msg.putLong(((Long) objar[0]).longValue());
	    break;
	
	case 3:
	    msg.putLong(((Long) objar[0]).longValue());
	    msg.putShort(((Short) objar[1]).shortValue());
	    break;
	
	case 4:
	    msg.putInt(((Integer) objar[0]).intValue());
	    break;
	}
	return msg;
    }
    
    public static final void processPetInfoMsg(Message msg) {
	if (msg.getByte() < 0) {
	    UIHandler.errorMessage(msg.getString());
	} else
	    setMsgTag(15512, msg);
    }

    /** 登录奖励 */
    public static final void processLoginRewardMsg(Message msg) {
        // The reward text is only built and shown when the leading flag is true; otherwise the
        // rest of the message is left unread.
        if (msg.getBoolean()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(msg.getString()).append("\n");
            buffer.append(getLoginRewardInfo(msg));
            buffer.append("\nCó nhận bây giờ không? \n(Thông qua danh sách nhiệm vụ có thể nhận thưởng)");
            GameCanvas.setWorldShowLoginRewardMsg(buffer.toString());
        }

    }

    public static String getLoginRewardInfo(Message msg) {
        StringBuffer info = new StringBuffer();
        // A null message yields an empty string rather than reading anything.
        if (msg == null) {
            return "";
        }
        // A positive count means a list of item entries, each with a presence flag; a zero or
        // negative value means two ints, leaf then silver, are read instead.
        byte itemTyte = msg.getByte();
        if(itemTyte > 0){
            for (int i = 0; i < itemTyte; i++) {
                boolean flag = msg.getBoolean();
                // An item's fields are only present when its flag is true, so a false flag
                // consumes nothing more for that entry.
                if (flag) {
                    Item item = new Item();
                    item.name = msg.getString();
                    item.bagIcon = msg.getByte();
                    item.grade = msg.getByte();
                    item.quantity = msg.getShort();
                    info.append(item.getRewardDesc()+"\n");
                }
            }
        }else{
            int leaf = msg.getInt();
            int silver = msg.getInt();
            if(leaf > 0){
                info.append(leaf + PowerString.makeColorString("Lá", 0x9acaff)+"\n");
            }
            if(silver > 0){
                info.append(silver + PowerString.makeColorString("Bạc", 0xc45712)+"\n");
            }
        }
        return info.toString();
    }

    public static Message createMonsterBookList(int extType, int nextPage, int monsterId) {
	Message msg = new Message(13001);
	msg.putByte((byte) extType);
	msg.putShort((short) nextPage);
	msg.putInt(monsterId);

	return msg;
    }
    
    public static Message createMonsterBookDetail(short monsterId) {
	Message msg = new Message(13002);
	msg.putShort(monsterId);
	return msg;
    }
    
    public static final void processMonsterBookDetailMsg(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(msg.getType(), msg);
    }

    
    /**
     * 相册上传图片
     * 
     * @param albumType
     *            相册类型
     * @param photoId
     *            图片ID
     */
    public static Message createPhotoUpLoad(byte albumType, int photoId) {
	Player p = GameWorld.myPlayer;
	if (p == null)
	    return null;
	
	// The player's id, name and sex precede the album fields; the method returns null when there
	// is no player.
	Message msg = new Message(1);
	msg.putInt(p.getId());
	msg.putString(p.getName());
	msg.putByte(p.getSex());
	msg.putByte(albumType);
	msg.putInt(photoId);
	msg.putShort(ServerInfo.lastLoginLineId);
	return msg;
    }
    
    public static Message createPhotoViewList(int nextPage, boolean b) {
	Message msg = new Message(3);
	msg.putInt(nextPage);
	msg.putBoolean(b);
	return msg;
    }
    
    public static Message createPhotoView(int id) {
	Message msg = new Message(4);
	msg.putInt(id);
	return msg;
    }
    
    // 获取评论列表
    public static Message createPhotoCommentListMsg(int extType, int imgUserId, int photoId) {
	Message msg = new Message(5);
	msg.putInt(extType);
	msg.putInt(photoId);
	// imgUserId is cut to a short on the wire, and it is written after photoId although it comes
	// first in the parameters.
	msg.putShort((short) imgUserId);
	msg.putBoolean(true);
	msg.putInt(350524);
	return msg;
    }
    
    public static Message createGetAlbumsListMsg(int type, String owner, int id, int attrId, byte lastTime) {
	Message msg = new Message(11020);
	msg.putByte((byte) type);
	// The owner string is sent only for a nonzero type, and the server must read it under the same
	// condition.
	if (type != 0) {
	    msg.putString(owner);
	}
	msg.putInt(attrId);
	msg.putShort((short) id);
	msg.putByte(lastTime);
	return msg;
    }
    
    private final static void processGetAlbumsListMsg(Message msg) {
	setMsgTag(msg.getType(), msg);
    }
    
    public static Message createPlayerCardGenerateMsg(short id, byte grade, byte marry, String toMinecontent) {
	Message msg = new Message(11021);
	msg.putShort(id);
	msg.putByte(grade);
	msg.putByte(marry);
	msg.putString(toMinecontent);
	return msg;
    }
    
    public static Message createPlayerCardViewMsg(int playerID) {
	Message msg = new Message(11022);
	msg.putInt(playerID);
	return msg;
    }
    
    public static Message createPhotoDel(int photoId) {
	Message msg = new Message(11015);
	msg.putInt(photoId);
	return msg;
    }
    
    // 支持或反对
    public static Message createPhotoUpDownMsg(int photoId, byte extType) {
	Message msg = new Message(11016);
	msg.putInt(photoId);
	msg.putByte(extType);
	return msg;
    }
    
    public static Message createPhotoContentMsg(int photoId, String cony) {
	Message msg = new Message(11017);
	msg.putInt(photoId);
	msg.putString(cony);
	return msg;
    }
    
    // 喜欢
    public static Message createPhotoLoveMsg(int photoId, boolean b) {
	Message msg = new Message(11018);
	msg.putInt(photoId);
	msg.putBoolean(b);
	return msg;
    }
    
    public static Message createPhotoAlbumsMsg(int imgId) {
	Message msg = new Message(11019);
	msg.putInt(imgId);
	return msg;
    }
    
    public static final void processPhotoHandler(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(msg.getType(), msg);
    }
    
    public static Message createItemInfoMsg(int itemId) {
	Message msg = new Message(12016);
	msg.putInt(itemId);
	return msg;
    }
    
    public static final void processItemInfoMsg(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(msg.getType(), msg);
    }

    /** 读取套装信息 */
    public static Message createGetSuitInfoMsg(byte[] data) {
        Message msg = new Message(11501);
        if (data == null)
            msg.putByte((byte) 0);
        else {
            // The length is sent as one byte, so a data array longer than 127 entries sends a
            // wrapped count that no longer matches the bytes that follow it.
            msg.putByte((byte) data.length);
            for (byte b : data) {
                msg.putByte(b);
            }
        }
        return msg;
    }

    public static final void processGetSuitInfoMsg(Message msg) {
        // getByte returns a signed byte, so a count above 127 arrives negative and the loop then
        // runs zero times; at most 127 suits per message are read.
        int count = msg.getByte();
        for (int i = 0; i < count; i++) {
            // The suit ID is widened through Tool.byte2short before storing, while the piece count
            // on the next line is used as a signed byte.
            short id = Tool.byte2short(msg.getByte());// 套装ID
            int setNumber = msg.getByte();// 件数
            // Each piece contributes exactly five shorts, so 3 pieces give an array of 15, filled
            // in wire order by the loop below.
            short[] sd = new short[setNumber * 5];

            // 每件五个值
            for (int j = 0, c = 0; j < setNumber; j++) {
                // These five reads must stay in this order and count to match the server layout;
                // adding or dropping one shifts every later suit in the message.
                sd[c++] = msg.getByte();
                sd[c++] = Tool.byte2short(msg.getByte());
                sd[c++] = msg.getShort();
                sd[c++] = (short) msg.getByte();
                sd[c++] = (short) msg.getByte();
            }
            GameWorld.addSuit(id, sd);
        }
    }

    /** 离线任务 */
    public static Message createTaskOffLineListMsg() {
        return new Message(14512);
    }

    public static final void processTaskOffLineListMsg(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    public static Message createTaskOffLineActivateMsg(int taskId) {
        Message msg = new Message(14513);
        msg.putShort((short) taskId);
        return msg;
    }

    public static final void processTaskOffLineActivateMsg(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        }
        // Unlike the other handlers, this one always calls setMsgTag, even after showing the error
        // string.
        setMsgTag(msg.getType(), msg);
    }
    
    /** 修理身上装备 */
    public final static void processBagRepaitByTeam(Message msg) {
        Player player = GameWorld.myPlayer;
        if (player == null) 
            return;
        int remain=msg.getInt();
        // Spent silver is the old balance minus the remaining balance, e.g. 500 before and 320
        // remaining gives 180; it must be computed before money3 is overwritten on the next line.
        int silver =  player.money3 - remain;
        player.money3 = remain;
        player.setMoneyByType(13,remain);
        // The -1 item id with false is passed through to PlayerBag.repairEquip for the repair of
        // every worn item.
        PlayerBag.repairEquip(player, (short) -1,false);
        UIHandler.updateWorldIconPoint();
        String str = "Sửa mọi trang bị trên người thành công!";
        // A negative difference means the balance grew, so the cost text is only appended when the
        // result is zero or positive.
        if(silver >= 0 ){
           str += Utilities.manageString("Tổng cộng tiêu %U Đồng", String.valueOf(silver)); 
        }
       
        WorldMessage.addPromptMsg(str);
    }
    
    public final static void processEscortStartMsg(Message msg) {
        // 开始护送
        Player player = GameWorld.myPlayer;
        if (player == null) 
            return;
        // A GameMap is created here if none exists yet, so the escort set up below always has a
        // map.
        if (GameWorld.gameMap == null)
            GameWorld.gameMap = new GameMap();
        // 更新金钱
        player.setMoneyByType(11, msg.getInt());
        player.setMoneyByType(12, msg.getInt());
        player.setMoneyByType(13, msg.getInt());
        // 护送类型：0 用 Escort，1 用 NewEscort
        byte type = msg.getByte();
        Escort.escortType = type;
        
        GameSprite sprite = null;
        if (player.isInTeam()) {
            Model model = GameWorld.getModel(player.getLeaderID());
            if (model != null) {
                sprite = GameSprite.cloneSprite(model.getPlayerSprite());
            }
        }
        // The leader's sprite is used while in a team; if there is no team, no model, or the clone
        // yields null, the player's own sprite is used instead.
        if (sprite == null) {
            sprite = GameSprite.cloneSprite(player.getPlayerSprite());
        }
        // Any type other than 0 or 1 leaves escort null, and that null value is still passed to
        // createEscort.
        Escort escort = null;
        if (type == 0) {
            escort = Escort.fromBytes(msg, sprite);
        } else if (type == 1) {
            escort = NewEscort.fromBytes(msg, sprite);
        }
        GameCanvas.createEscort(escort,type);
    }
    
    /** 护送移动 */
    public static Message createEscortMoveMsg(int area,int value) {
        Message msg=new Message(14510);
        msg.putByte((byte)area);
        msg.putByte((byte)value);
        return msg;
    }
    private final static void processEscortMoveMsg(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else{
            // The status byte has already been read, so reset rewinds the message before it is
            // handed on, letting the reader see the status byte again.
            msg.reset();
            setMsgTag(14510, msg);  
       }
    }
    
    /** 护送刷新 */
    public static Message createEscortRefreshMsg(int type) {
        Message msg = new Message(14511);
        msg.putShort((short)type);
        return msg;
    }
    private final static void processEscortRefreshMsg(Message msg) {
        // setMsgTag runs before Escort reads the message, so both see the same Message object.
        setMsgTag(14511, msg); 
        Escort.processEscortRefreshMsg(msg, GameCanvas.getEscort());
    }
    
    
    /** 护送事件 */
    public static Message createEscortEventMsg(int eventid) {
        Message msg = new Message(14514);
        msg.putShort((short)eventid);
        return msg;
    }
    private final static void processEscortEventMsg(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(14514, msg);  
        
    }
    
    /** 解除护送*/
    public static Message createEscortPostQuit() {
        Message msg = new Message(14509);
        return msg;
    }
    private final static void processEscortPostQuit(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(14509, msg);  
    }
    
    /**展示镖车列表*/
    public static Message createEscortRobList(int lastId, int pageId) {
        Message msg=new Message(14515);
        msg.putByte((byte)lastId);
        msg.putShort((short)pageId);
        return msg;
    }
    
    
    /**展示心愿列表*/
    public static Message createMarryWishList(int lastId, int pageId) {
        Message msg=new Message(13555);
        msg.putByte((byte)lastId);
        msg.putShort((short)pageId);
        return msg;
    }
    
    public static Message createNewEscortRobList(int lastId, int pageId) {
        Message msg=new Message(14535);
        msg.putByte((byte)lastId);
        msg.putShort((short)pageId);
        return msg;
    }
    
    
    private static void processEscortRobList( Message msg ) {
        setMsgTag(14515, msg); 
    }
    private static void processMarryWishList( Message msg ) {
        setMsgTag(13555, msg); 
    }

    private static void processRedPacket( Message msg ) {
        setMsgTag(13558, msg); 
    
    }
    
    private static void processWishList( Message msg ) {
        setMsgTag(13556, msg); 
    
    }
    
    private static void processNewEscortRobList( Message msg ) {
        setMsgTag(14535, msg); 
    }
    /**打劫*/
    public static Message createEscortRob(int id) {
        Message msg=new Message(14516);
        msg.putInt(id);
        return msg;
    }
    private static void processEscortRob(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(14516, msg); 
    }
    
    public static Message createAchieveGetInfo() {
        Message msg=new Message(11023);
        return msg;
    }
    
    private static void processAchieveGetInfo( Message msg ) {
        setMsgTag(11023, msg); 
    }

    private static void processMarryList( Message msg ) {
        Tool.debug("MsgHandler.processMarryList() !!!");
        setMsgTag(13557, msg); 
    }
    
    
    public static Message createAchieveList(int type, int progress, int lastline, int amount) {
        Message msg=new Message(11024);
        msg.putByte((byte)type);
        msg.putByte((byte)progress);
        msg.putInt(lastline);
        msg.putShort((short)amount);
        return msg;
    }
    public static void processAchieveList(Message msg) {
        if (msg.getInt() < 0) 
            UIHandler.alertMessage(msg.getString());
        else {
            // The leading int was consumed for the status check; reset rewinds the message before
            // passing it on.
            msg.reset();
            setMsgTag(11024, msg);
        }

    }
    
    public static Message createAchieveGainReward(int id,int type) {
        Message msg=new Message(11025);
        msg.putShort((short)id);
        msg.putByte((byte)type);
        return msg;
    }
    public static void processAchieveGainReward(Message msg) {
        // The first byte is either a negative status followed by an error string, or the number of
        // rewards gained.
        int type=msg.getByte();
        if (type < 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        Player player = GameWorld.myPlayer;
        if (player == null)
            return;
        StringBuffer infor = new StringBuffer();
        // 奖励总数
        int result = type;
        infor.append(Utilities.manageString("Mi tổng cộng nhận được %U phần thưởng thành tựu!\n", String.valueOf(result)));

        // After the count come three currency ints in the order 11, 12, 13; only positive amounts
        // are applied and listed.
        type = msg.getInt();
        if (type > 0) {
            player.addValue(11, type);
            infor.append(Model.getMoneyText(11) + type + "\n");
        }

        type = msg.getInt();        
        if (type > 0) {
            player.addValue(12, type);
            infor.append(Model.getMoneyText(12) + type + "\n");
        }
          type = msg.getInt();
          if (type > 0) {
              player.addValue(13, type);
              infor.append(Model.getMoneyText(13) + type + "\n");
          }
          //处理升级信息
          processUpLevelMsg(msg, player, infor);

        // 积分信息
        type = msg.getInt();
        if(type >0)
            infor.append(Utilities.manageString("Nhận được điểm thành tựu /cFFFF00%U/p\n", new StringBuffer(String.valueOf(type)).toString() ));
        
        // 称号信息
        type = msg.getByte();
        for (int i = 0; i < type; i++) {
            infor.append(Utilities.manageString("Nhận được danh hiệu thành tựu: /c00FF00%U/p\n", msg.getString()));
        }
        // 背包已满，有未得到的奖励
        if (msg.getBoolean()) {
            infor.append("Túi đã đầy, một phần phần thưởng không thể nhận, hãy sắp xếp lại túi rồi nhận!");
        }
        // 物品信息
        processAddItemMsg(msg, 0);
        infor.append(msg.getMsgInfo());
        UIHandler.alertMessage("Phần thưởng thành tựu ", infor.toString());
        UIHandler.updateWorldPlayerInfoUI();
        
        // setMsgTag is given the message only after every field has been read.
        setMsgTag(11025, msg);
    }
    
    public static Message createAchieveTitleList() {
        Message msg=new Message(11026);
        return msg;
    }
    public static void processAchieveTitleList(Message msg) {
        setMsgTag(11026, msg);
    }
    public static Message createAchieveUseTitle(int id) {
        Message msg=new Message(11027);
        msg.putShort((short)id);
        return msg;
    }
}
