/*
 * Holds achievement data and runs the server exchanges for the achievement summary, paged
 * achievement lists, reward claims, the title list, title switching, score-ranking pages and shop
 * point lists. Each static request method builds a message through MsgHandler and blocks on
 * waitForRequest. It then reads the reply from MsgHandler.getReceiveMsg in a fixed field order
 * that has to match the reply layout exactly. One instance can serve as the summary holder, with
 * typeObj, the now fields, the cached title list, the list vectors and the query settings. List
 * entries are fresh Achieve objects that each carry one achievement's reward fields.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 成就的数据
 */
public class Achieve
{
    /** 成就类型 */
    public static final int ACHIEVE_TYPE_1 = 1;
    public static final int ACHIEVE_TYPE_2 = 2;
    public static final int ACHIEVE_TYPE_3 = 3;
    public static final int ACHIEVE_TYPE_4 = 4;
    
    /**
     * Maps a zero-based type index to its type constant. Its length of four sets the row count of
     * typeObj, and ACHIEVE_TYPE_TEXT is indexed in parallel with it.
     */
    public static final int[] ACHIEVE_TYPE = 
        {ACHIEVE_TYPE_1,ACHIEVE_TYPE_2,ACHIEVE_TYPE_3,ACHIEVE_TYPE_4 };
    
    public static final String[] ACHIEVE_TYPE_TEXT = 
        {"Tr\u01b0\u1edfng th\u00e0nh c\u00e1 nh\u00e2n","Th\u00e0nh t\u1ef1u nhi\u1ec7m v\u1ee5 ","Vinh D\u1ef1","Chung"};
    
    /** 取消称号 */
    public static final int ACHIEVE_CANCEL_TITLE = -1;

    /** 全部领取奖励*/
    public static final int ACHIEVE_ALL_REWARD = -1;
    
    /** 没有领取奖励*/
    public static final int ACHIEVE_NO_GET_REWARD = 0;
    /** 已经领取奖励*/
    public static final int ACHIEVE_GET_REWARD = 1;
    
    public static final int ACHIEVE_TAB_TYPE_1 = 1;
    public static final int ACHIEVE_TAB_TYPE_2 = 2;
    public static final int ACHIEVE_TAB_TYPE_3 = 3;
    
    /**
     * Any index outside 0..3 yields -1; otherwise the constant at that position is returned, e.g.
     * index 2 gives ACHIEVE_TYPE_3, which is 3.
     */
    public static int getAchieveType(int typeIdx)
    {
        if(typeIdx < 0 || typeIdx >= ACHIEVE_TYPE.length)
        {
            return -1;
        }
        return ACHIEVE_TYPE[typeIdx];
    }
    
    public static String getAchieveTypeText(int typeIdx)
    {
        // An out-of-range index yields the literal text "null", not a null reference, so callers
        // can append the result without a check.
        return ((typeIdx < 0 || typeIdx >= ACHIEVE_TYPE_TEXT.length)?"null":ACHIEVE_TYPE_TEXT[typeIdx]);
    }
    
    /**
     * Only the three tab events 9207, 9208 and 9209 map to a tab type, giving 1, 2 and 3 in that
     * order; every other event yields -1.
     */
    public static int getTabTypeByTabEvent(int event)
    {
        switch(event)
        {
            case 9207:
                return Achieve.ACHIEVE_TAB_TYPE_1;
            case 9208:
                return Achieve.ACHIEVE_TAB_TYPE_2;
            case 9209:
                return Achieve.ACHIEVE_TAB_TYPE_3;
        }
        return -1;
    }
    
    /** 各类型成就数据: 新成就数量, 现有数量, 总数量 */
    private int[][] typeObj = new int[ACHIEVE_TYPE.length][3];
    
    /** 成就标识ID*/
    private int id;
    /** 领取成就 */
    private boolean isGetReward; 
    /** 成就名称*/
    private String name;
    /** 成就简单描述*/
    private String simpleDesc;
    /** 成就点数*/
    private int point;
    /** 成就称号*/
    private String title;
    /** 成就描述*/
    private String desc;
    /** 成就经验奖励*/
    private int exp;
    /** 成就货币奖励1*/
    private int money1;
    /** 成就货币奖励2*/
    private int money2; 
    /** 成就货币奖励3*/
    private int money3;
    
    /** 成就道具奖励*/
    private Item item;
    
    /** 现目称号*/
    private String nowTitle;  
    /** 现目积分*/
    private int nowPoint; 
    /** 现目排名*/
    private int nowRank; 
    /** 累计数量*/
    private int nowCount; 

    /** 大的成就类型*/
    private int bigType;
    
    /** 奖励的Power ID */
    public short power1;
    public String strGet;
    public boolean isCanGet;
    public boolean isHasItem;
    public MyPet payPet;
    public boolean isHasPaypet;
    
    /**
     * These vectors are replaced on each ranking or shop fetch and are then read by index through
     * getSeeAchieveInfoData and doGetPayAchieve.
     */
    Vector seechieveList = new Vector();
    Vector payVectorList = new Vector();
    
    /**
     * playType and checkType are sent with every ranking request built from this object; they
     * default to normal play and search-all.
     */
    public byte playType = 1;
    public static final byte PLAYER_TYPE_NORMAL = 1;
    public static final byte PLAYER_TYPE_SHOP = 2;
    
    public byte checkType = SEARCH_ALL;
    public static final byte SEARCH_ALL = 1;
    public static final byte SEARCH_COMPOSE = 2;
    
    public boolean isOtherAchieveFirstRequest = true;
    
    
    /**
     * Bounds-checked read of typeObj. Column 0 is the new count, 1 the current count and 2 the
     * total, per the field comment. A bad index on either axis gives -1 rather than an exception.
     */
    public int getTypeObjData(int typeIdx,int idx)
    {
        if(typeIdx < 0 || typeIdx >= typeObj.length || idx < 0 || idx >= typeObj[typeIdx].length)
        {
            return -1;
        }
        return   typeObj[typeIdx][idx];
    }
    
    /**
     * 显示新成就
     * @param typeIdx
     * @return
     */
    public int getNewAchieveNum(int typeIdx)
    {
        // Returns -1 when typeIdx is invalid, so callers should not treat the result as a count
        // without checking it.
        return getTypeObjData(typeIdx,0);
    }
    
    /** 
     * 已达成数量/总数量
     * @param typeIdx
     * @return
     */
    public String getTypeInfo(int typeIdx)
    {
        // Appends "current/total" after the prefix, e.g. counts 5 and 20 give a prefix followed by
        // 5/20. An invalid index shows -1/-1.
        StringBuffer sbf = new StringBuffer("\u0110\u1ea1t: ");
        sbf.append(new StringBuffer(String.valueOf(getTypeObjData(typeIdx,1))).append("/")
                .append(getTypeObjData(typeIdx,2)).toString());
        return sbf.toString();
    }
    
    /** 
     * 获取成就具体信息
     * @return
     */
    public String getAchieveDesc()
    {
        StringBuffer sbf = new StringBuffer();
        sbf.append(Utilities.manageString("T\u00ean th\u00e0nh t\u1ef1u: %U", name)).append("\n");
        sbf.append(Utilities.manageString("Mi\u00eau t\u1ea3: %U", desc)).append("\n");
        // The title line appears only when Tool.isNullText rejects the title as empty. Reward
        // lines appear only for positive amounts, so zero exp, zero money or a null item adds
        // nothing.
        if(!Tool.isNullText(title))
        {
            sbf.append(Utilities.manageString("Nh\u1eadn danh hi\u1ec7u th\u00e0nh t\u1ef1u: %U", PowerString.makeColorString(title, 0x00ff00))).append("\n");
        }
        if(exp > 0)
        {
            sbf.append(Utilities.manageString("EXP: %U", new StringBuffer(String.valueOf(exp)).toString())).append("\n");
        }
        if(money1 > 0)
        {
            sbf.append(new StringBuffer().append("KNB:").append(money1).append("\n").toString());
        }
        if(money2 > 0)
        {
            // money2 and money3 take their labels from Model.getMoneyText with codes 12 and 13,
            // while money1 uses a fixed label.
            sbf.append(new StringBuffer().append(Model.getMoneyText(12)).append(":").append(money2).append("\n").toString());
        }
        if(money3 > 0)
        {
            sbf.append(new StringBuffer().append(Model.getMoneyText(13)).append(":").append(money3).append("\n").toString());
        }
        if(item != null)
        {
            sbf.append(item.getRewardDesc());
        }
        
        return sbf.toString();
    }
    
    
    
    
    /**
     * Overload that passes null, so the summary call allocates a new Achieve.
     */
    public static Achieve doAchieveManageMsg()
    {
        return doAchieveManageMsg(null);
    }
    /**
     * 成就管理的信息
     * @return
     */    
    public static Achieve doAchieveManageMsg(Achieve data)
    {
        // 发送请求获取成就信息
        if(MsgHandler.waitForRequest(MsgHandler.createAchieveGetInfo()))
        {
            Message msg = MsgHandler.getReceiveMsg();
            
            if(msg != null)
            {
                // A null argument gets a fresh object. Otherwise the caller's instance is
                // refreshed in place and returned, which keeps its cached lists and settings.
                if(data == null)
                {
                    data = new Achieve();
                }
                // Read order is the title string, the point int, the rank short and the count
                // short. typeObj follows row by row with three shorts per type, which makes twelve
                // shorts for four types.
                data.nowTitle = msg.getString();
                data.nowPoint = msg.getInt();
                data.nowRank = msg.getShort();
                
                data.nowCount = msg.getShort();
                
                for(int i = 0;i < data.typeObj.length;i++)
                {
                    for(int j = 0;j < data.typeObj[i].length;j++)
                    {
                        data.typeObj[i][j] = msg.getShort();
                    }
                }
                // Dropping the cached title list makes the next doAchieveChangeTitle fetch it
                // again after each summary refresh.
                data.titleObj = null;
                return   data;
            }
        }
        
        // Null comes back when the request fails or no reply message is available.
        return null;
    }
    
    /**
     * 成就任务列表
     * @param type 大成就类型
     * @param page 页数
     * @param tabType 标签类型
     * @return
     */
    public static Object[] doAchieveListMsg(Achieve data,int type,int page,int tabType)
    {
        // 发送请求获取成就列表
        if(data == null || !MsgHandler.waitForRequest(
                MsgHandler.createAchieveList(data.getBigType(),type,tabType,page)))
        {
            // data is required because its bigType is sent along with type, tabType and page. A
            // null data or a failed request returns null without reading anything.
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if(msg == null)
        {
            return null;
        }
        // The leading int is handed back to the caller as the second result element. size then
        // sets how many entries follow in the message.
        int count = msg.getInt();
        
        short size = msg.getShort();
        Vector v = new Vector();
        
        for(int i = 0;i < size;i++)
        {
            // Each entry is a new Achieve. The simple description is read only when the preceding
            // boolean is true; otherwise simpleDesc stays null and getSimpleDesc falls back to
            // desc.
            Achieve am = new Achieve();
            
            //成就ID
            am.id = msg.getShort();
            //成就名
            am.name = msg.getString();
            //成就简单描述
            if(msg.getBoolean())
            {
                am.simpleDesc = msg.getString();
            }
            //成就点数
            am.point = msg.getInt();
            // 成就称号
            am.title = msg.getString();
            //成就描述
            am.desc = msg.getString();
            //经验
            am.exp = msg.getInt();
            //货币1
            am.money1 = msg.getInt();
            //货币2
            am.money2 = msg.getInt();
            //货币3
            am.money3 = msg.getInt();
            //道具数量, -1为没有道具
            byte itemCount = msg.getByte();
            // A name, an icon short and a grade byte follow only when the count byte is not -1.
            // That byte becomes the quantity, so a count of 0 still creates an Item.
            if (itemCount != -1)
            {
                am.item = new Item();
                am.item.name = msg.getString();
                am.item.bagIcon = msg.getShort();
                am.item.grade = msg.getByte();
                am.item.quantity = itemCount;
            }
           
           
            v.addElement(am);
        }
        
        // The result is a Vector of Achieve followed by an Integer count, and callers must cast by
        // position.
        return new Object[] { v, new Integer(count) };
    }
    
    /**
     * 领取成就奖励
     * @param data
     * @param tabType
     * @return
     */
    public static boolean doAchieveGainRewardMsg(Achieve data,int tabType)
    {
        // Returns false for null data, and also for an already-claimed achievement after showing
        // an alert. The local claimed flag is set only after a reply arrives.
        boolean ret = false;
        if(data != null)
        {
            if(data.isGetReward)
            {
                // 已经领取过
                UIHandler.alertMessage("Th\u00e0nh t\u1ef1u n\u00e0y \u0111\u00e3 nh\u1eadn th\u01b0\u1edfng r\u1ed3i!");
            }
            else
            {
                
                ret = doAchieveGainRewardMsg(data.getId(), tabType);
                if(ret)
                {
                    //领取奖励成功
                    data.isGetReward = true;
                }
            }
        }
        return ret;
    }
    /**
     * Success means only that a reply message exists, and none of its contents are read. Callers
     * pass ACHIEVE_ALL_REWARD (-1) as the id to claim every reward on a tab, and the shop screen
     * passes bigType as the second argument.
     */
    public static boolean doAchieveGainRewardMsg(int id,int tabType)
    {
        if(!MsgHandler.waitForRequest(
                MsgHandler.createAchieveGainReward(id,tabType)))
        {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        return (msg != null);
    }
    
    /**主角的成就称号列表*/
    private Object[][] titleObj;
    
    /**
     *  改变称号
     *  列表元素: 0 成就ID, 1 称号,
     *  2/3 Power1ID/Value1,
     *  4/5 Power2ID/Value2
     */
    public void doAchieveChangeTitle(UIHandler handler)
    {
        // The title list is fetched once and then cached until doAchieveManageMsg clears it. A
        // failed fetch leaves the cache null, so the next call retries, and the UI shows the
        // no-title alert meanwhile.
        if(titleObj == null)
        {
            titleObj = doAchieveTitleListMsg(handler);
        }
        doOpenTitleListUI(handler, titleObj);
    }
    
    /** 
     * 打开称号UI 
     */
    public static void doOpenTitleListUI(UIHandler handler,Object[][] obj)
    {
        
        // A null or empty title list shows an alert instead of building a menu.
        if(obj != null && obj.length > 0)
        {
            // listName and listVal stay parallel. Index 0 is the back entry with a null value, and
            // index 1 is the cancel entry whose array holds only ACHIEVE_CANCEL_TITLE. Each
            // following index is one title row carrying its full six-element array.
            Vector listName = new Vector();
            Vector listVal = new Vector();
            
            //返回
            listName.addElement(GameText.getText(4));
            listVal.addElement(null);
            
            listName.addElement("Title");
            listVal.addElement( new Object[] { new Integer(ACHIEVE_CANCEL_TITLE)});
            
            for(int i = 0;i < obj.length;i++)
            {
                listVal.addElement(obj[i]);
                listName.addElement(obj[i][1]);
            }
            // The menu is opened with id 21 and UIAction as listener; the value array of the
            // chosen entry is the input doAchieveUseTitleMsg expects.
            UIHandler.createChoiceMenu((String[])Tool.getStringArrayByVector(listName),listVal,-1, UIAction.getUIActionInstance(), 
                    (short) 21,handler);
        }
        else
        {
            UIHandler.alertMessage("Mi kh\u00f4ng c\u00f3 danh hi\u1ec7u kh\u00e1c \u0111\u1ec3 \u0111\u1ed5i!");
            
        }
    }
    
    
    public static Object[][] doAchieveTitleListMsg(UIHandler handler)
    {
        Object[][] data = null;
        if(MsgHandler.waitForRequest(
                MsgHandler.createAchieveTitleList()))
        {
            Message msg = MsgHandler.getReceiveMsg();
            
            if(msg != null)
            {
                // The row count is a single signed byte and sizes the array directly. The two
                // power ids arrive as bytes and are widened with Tool.byte2short, while their
                // values are shorts.
                byte count = msg.getByte();
                data = new Object[count][6];
                for(int i = 0;i < count;i++)
                {
                    data[i][0] = new Integer(msg.getShort());
                    data[i][1] = msg.getString();
                    data[i][2] = new Integer(Tool.byte2short(msg.getByte()));
                    data[i][3] = new Integer(msg.getShort());
                    
                    data[i][4] = new Integer(Tool.byte2short(msg.getByte()));
                    data[i][5] = new Integer(msg.getShort());
                }
            }
        }
        return   data;
    }
    
    
    /**
     * @param data
     */
    public static boolean doAchieveUseTitleMsg(Object[] data)
    {
        // Both the selected array and the local player are needed; if either is null, nothing is
        // sent and false is returned.
        Player player = GameWorld.myPlayer;
        if(data != null && player != null)
        {
            String msg = "";
            
            int id = ((Integer)data[0]).intValue();
            // The cancel entry holds a single element, so its id must be checked before data[1]
            // through data[5] are read.
            if(id == ACHIEVE_CANCEL_TITLE)
            {
                msg = "Mi \u0111\u1ed3ng \u00fd h\u1ee7y danh hi\u1ec7u sao?";
            }
            else
            {
                String title = (String)data[1];
                int power1ID = ((Integer)data[2]).intValue();
                int power1Val = ((Integer)data[3]).intValue();
                int power2ID = ((Integer)data[4]).intValue();
                int power2Val = ((Integer)data[5]).intValue();
                // Power descriptions are added only for ids above zero, one colored line each,
                // before the confirmation question with the colored title.
                if(power1ID > 0)
                {
                    msg = new StringBuffer(String.valueOf(msg)).append(PowerString.makeColorString
                            (Define.getPowerDesc(power1ID, (short)power1Val), 0xff00)).append("\n").toString();
                }
                if(power2ID > 0)
                {
                    msg = new StringBuffer(String.valueOf(msg)).append(PowerString.makeColorString(Define.getPowerDesc(power2ID, (short)power2Val), 0xff00)).append("\n").toString();
                }
                msg = (new StringBuffer().append(msg).append(Utilities.manageString("Mi \u0111\u1ed3ng \u00fd d\u00f9ng danh hi\u1ec7u %U nh\u00e9?", 
                            PowerString.makeColorString(title, 0xffff00))).toString());
                
            }
            // A result of 20 from the two-step confirm is treated as declining, and the method
            // returns false without sending a request.
            if(UIHandler.waitForTwiceSureUI("D\u00f9ng danh hi\u1ec7u", msg, 3) == 20)
            {
                return false;
            }
            if(!MsgHandler.waitForRequest(
                    MsgHandler.createAchieveUseTitle(id)))
            {
                return false;
            }
            
            Message msge = MsgHandler.getReceiveMsg();
            if(msge != null)
            {
                // The reply carries the title the server applied and two power id/value pairs as
                // shorts. These are copied onto the player, and the world player panel is redrawn,
                // for a cancel as well as a change.
                String title = msge.getString();
                //改变称号
                short title_Power1 = msge.getShort();
                short titlePowerValue1 = msge.getShort();
                short title_Power2 = msge.getShort();
                short titlePowerValue2 = msge.getShort();
                //设置称号
                player.setTitle(title);
                player.titlePower1 = title_Power1;
                player.titlePowerValue1 = titlePowerValue1;
                player.titlePower2 = title_Power2;
                player.titlePowerValue2 = titlePowerValue2;
                
                UIHandler.updateWorldPlayerInfoUI();
                return true;
            }
        }
        return false;
    }
    
/**关于成就UI事件的放法*/
    public static void doEventAchieveList(int event,Achieve data,UIHandler handler)
    {
        // Events are ignored when the handler has no UIObject attached.
        UIObject uio = null;
        if(handler != null && handler.getObj() != null)
        {
            uio = (UIObject) handler.getObj();
        }
        if(uio == null)return;
        switch(event) 
        {
            case 9202:
                // Events 9202 and 9206 claim only when uio.intValue1 equals ACHIEVE_GET_REWARD,
                // passing uio.intValue3 as the tab type. 9202 claims everything and resets the
                // page data, while 9206 claims the single entry and requests a page update.
                if(uio.intValue1 == ACHIEVE_GET_REWARD)
                {
                    if(doAchieveGainRewardMsg(ACHIEVE_ALL_REWARD, uio.intValue3))
                    {
                        uio.intValue2 = ACHIEVE_GET_REWARD;
                        uio.setMultpleNoLoad(3);
                        uio.doResetPageData();                      
                    }
                }
                break;
            case 9203:
                if(data != null)
                {
                    // 成就信息
                    UIHandler.alertMessage("Th\u00f4ng tin th\u00e0nh t\u1ef1u", data.getAchieveDesc(),6,true);
                }
                break;
            case 9206:
                if(uio.intValue1 == ACHIEVE_GET_REWARD)
                {
                    if(doAchieveGainRewardMsg(data, uio.intValue3))
                    {
                        uio.intValue2 = ACHIEVE_GET_REWARD;
                        uio.setMultpleNoLoad(3);
                        uio.doRequestPageUpdate();                      
                    }
                }
                break;
            default :
                // Any other event goes to the generic menu button handling.
                UIAction.doMenuButton(handler,event,null);
        }
    }
    
    
    public Achieve()
    {
        
    }
    
    /** 
     * 成就标识ID
     * @return
     */
    public int getId()
    {
        return id;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    /** 
     * 成就名称
     * @return
     */
    public String getName()
    {
        // Once the claimed flag is set, the name is shown with a parenthesized suffix, so the list
        // reflects claims made through doAchieveGainRewardMsg.
        return (isGetReward() ? 
                (new StringBuffer().append(name).append("(").append("\u0110\u00e3 \u0111\u1ea1t").append(")").toString()) : name);
    }
    public void setName(String name)
    {
        this.name = name;
    }
    /**
     * 成就简单描述
     * @return
     */
    public String getSimpleDesc()
    {
        // An empty simple description falls back to the full description.
        return Tool.isNullText(simpleDesc) ? desc : simpleDesc;
    }
    public void setSimpleDesc(String simpleDesc)
    {
        this.simpleDesc = simpleDesc;
    }
    
    /** 
     * 成就点数
     * @return
     */
    public int getPoint()
    {
        return point;
    }
    public void setPoint(int point)
    {
        this.point = point;
    }
    
    /**
     * 称号
     * @return
     */
    public String getTitle()
    {
        return title;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    /** 
     * 成就描述
     * @return
     */
    public String getDesc()
    {
        return desc;
    }
    public void setDesc(String desc)
    {
        this.desc = desc;
    }
    
    /** 
     * 经验
     * @return
     */
    public int getExp()
    {
        return exp;
    }
    public void setExp(int exp)
    {
        this.exp = exp;
    }
    
    /**
     * 货币1
     * @return
     */
    public int getMoney1()
    {
        return money1;
    }
    public void setMoney1(int money1)
    {
        this.money1 = money1;
    }
    
    /** 
     * 货币2
     * @return
     */
    public int getMoney2()
    {
        return money2;
    }
    public void setMoney2(int money2)
    {
        this.money2 = money2;
    }
    
    /**
     * 货币3
     * @return
     */
    public int getMoney3()
    {
        return money3;
    }
    public void setMoney3(int money3)
    {
        this.money3 = money3;
    }

    
    /** 
     * 物品
     * @return
     */
    public Item getItem()
    {
        return item;
    }
    public void setItem(Item item)
    {
        this.item = item;
    }
    
    /** 
     * 当前称号
     * @return
     */
    public String getNowTitle()
    {
        // A fixed placeholder is shown while the player has no current title.
        return Tool.isNullText(nowTitle) ? "<Ch\u1ecdn danh hi\u1ec7u>" : nowTitle;
    }
    public void setNowTitle(String nowTitle)
    {
        this.nowTitle = nowTitle;
    }
    
    /** 
     * 当前积分
     */
    public int getNowPoint()
    {
        return nowPoint;
    }
    public void setNowPoint(int nowPoint)
    {
        this.nowPoint = nowPoint;
    }
    
    /**
     * 当前排名, -1为200名以外
     */
    public String getNowRankStr()
    {
        // Per the comment, rank -1 stands for a place beyond 200 and shows fixed text; every other
        // value shows as its number.
        return nowRank == -1 ? "Ngo\u00e0i 200" : new StringBuffer(String.valueOf(nowRank)).toString();
    }
    public void setNowRank(int nowRank)
    {
        this.nowRank = nowRank;
    }
    
    /** 
     * 累计成就数量
     */
    public int getNowCount()
    {
        return nowCount;
    }
    public void setNowCount(int nowCount)
    {
        this.nowCount = nowCount;
    }

    
    /** 
     * 大的成就的类型
     * @return
     */
    public int getBigType()
    {
        return bigType;
    }
    public void setBigType(int bigType)
    {
        this.bigType = bigType;
    }
    
    /**判断是否领取了礼品*/
    public boolean isGetReward()
    {
        return isGetReward;
    }
    
    public byte getPlayType()
    {
        return playType;
    }
    public void setPlayType(byte playType)
    {
        this.playType = playType;
    }
    
    public byte getCheckType()
    {
        return checkType;
    }
    public void setCheckType(byte checkType)
    {
        this.checkType = checkType;
    }
    
    
    /**
    * 获得成就点数排行的信息,#
    * param int id,  成员ID，     
    * param 触发类型byte playType  商店,普通 byte checkType  ALL,本周
    * param int page,
    * param int pageSize,PAGE栏位数
    */
   public static Object[] doSeeAchieveListMsg(Achieve data, int page, int pageSize)
   {    
       
       // Sends this object's id, playType and checkType with the page values. A null data or a
       // failed request returns null.
       if(data == null || !MsgHandler.waitForRequest(
               createSeeAchieveList(data.id,data.playType,data.checkType,page, pageSize)))
           return null;
       Message msg = MsgHandler.getReceiveMsg();
       if(msg != null)
       {
           int count = msg.getInt();
           // A negative count marks an error: the string that follows is posted as a world prompt,
           // null is returned, and the previous list is kept.
           if(count < 0)
           {
               WorldMessage.addPromptMsg(msg.getString());
               return null;
           }
           short size = msg.getShort();
           // The list is replaced before parsing, so earlier pages are dropped even if fewer rows
           // arrive.
           data.seechieveList = new Vector();
           for(int i = 0; i < size; i++)
           {
               Achieve item = fromBytesToSeeAchieveList(msg);
               if(item != null)
                   data.seechieveList.addElement(item);
           }
           return new Object[] { data.seechieveList, new Integer(count) };
       }
       return null;
   } 
   
   public static Message createSeeAchieveList(int id,int playType,int checkType,int page, int pageSize)
   {
       // Field order is the id int, playType byte, checkType byte, pageSize int and page short.
       // The casts truncate, e.g. a page of 70000 does not fit in a short.
       Message msg = new Message(11050);
       msg.putInt(id);
       msg.putByte((byte)playType);
       msg.putByte((byte)checkType);
       msg.putInt(pageSize);
       msg.putShort((short)(page));
       return msg;
   }
   /**
    * 解析服务器发过来的数据
    * @param msg
    * @return
    */
   public static Achieve fromBytesToSeeAchieveList(Message msg)
   {
       if(msg == null
               )
           return null;
       Achieve data = new Achieve();
       // Ranking rows carry only three fields, in this order: the name, the point int and the
       // short description.
       data.name = msg.getString();
       data.point = msg.getInt();
       data.simpleDesc = msg.getString();
       return data;
   }
   
   /** 展示玩家的某一条积分**/
   public Achieve getSeeAchieveInfoData(int index ) {
      // An empty list or an out-of-range index gives null rather than throwing.
      if(seechieveList == null || seechieveList.isEmpty()
              || Tool.isArrayIndexOutOfBounds(index, seechieveList)
              )return null;
      return (Achieve) seechieveList.elementAt(index);
   } 
   
   /**
    * 商城的积分
    * @param data
    * @param page
    * @param type
    * @return
    */
   public static Object[] doPayAchieveList(Achieve data, int page,int type)
   {
       if(data == null)
           return null;
       
       // The shop request is built inline with the type as an int and the page as a short.
       Message msg = new Message(11083);
       msg.putInt(type);
       msg.putShort((short)page);
       if(MsgHandler.waitForRequest(msg))
       {
           msg = MsgHandler.getReceiveMsg();
           if(msg != null)
           {
               int count = msg.getInt();
               if(count < 0)
               {
                   // An error here is shown as a modal alert, whereas the ranking list posts a
                   // world prompt.
                   UIHandler.alertMessage(msg.getString());
                   return null;
               }
               short size = msg.getShort();
               data.payVectorList = new Vector();
               for(int i = 0; i < size; i++)
               {
                   Achieve achieve = fromBytesToPayAchieveList(msg);
                   if(achieve != null)
                       data.payVectorList.addElement(achieve);
               }
               
               return new Object[] { data.payVectorList, new Integer(count) };
           }
       }
       return null;
   }
   
   public static Achieve fromBytesToPayAchieveList(Message msg)
   {
       if(msg == null)
           return null; 
       
       Achieve data = new Achieve();
    	
       
       // The item block is optional: the power1 short, then the item attributes via
       // Item.fromBytesAtts2, then the quantity short. Durability is set to durMax, so the reward
       // item shows as full.
       data.isHasItem = msg.getBoolean();
       if(data.isHasItem)
       {
    	   
    	   
           data.power1 = msg.getShort();
           try {
			
			data.item = new Item();
			Item.fromBytesAtts2(data.item, msg);
			short number = msg.getShort();
			data.item.quantity = number;
			data.item.durability = data.item.durMax;
		
		} catch (Exception e) {
		}
           // Only when power1 equals 109 does a boolean follow, and pet data is read after it only
           // when that boolean is true.
           if(data.power1 == 109)
           {
               data.isHasPaypet = msg.getBoolean();
               if(data.isHasPaypet)
               {
                   // 从字节条到宠物
            	   
                   data.payPet = MyPet.fromBytesInfo(msg, GameWorld.myPlayer);
               }
           }
           
       }
       // The fixed tail always follows: strGet, the id short, the bigType byte, name, point,
       // title, desc, exp, the three money ints and the isCanGet flag.
       data.strGet = msg.getString();
       
       data.id = msg.getShort();
       data.bigType = msg.getByte();
       data.name = msg.getString();
       data.point = msg.getInt();
       data.title = msg.getString();
       data.desc = msg.getString();
       data.exp = msg.getInt();
       data.money1 = msg.getInt();
       data.money2 = msg.getInt();
       data.money3 = msg.getInt();
       data.isCanGet = msg.getBoolean();
       
       return data;
   } 
   
   /**
    * An empty list or an out-of-range index gives null rather than throwing.
    */
   public Achieve doGetPayAchieve(int index)
   {
       if(payVectorList == null || payVectorList.isEmpty()
               || Tool.isArrayIndexOutOfBounds(index, payVectorList)
               )return null;
       return (Achieve) payVectorList.elementAt(index);
   }
   
   public void doSeePayAchieveItem(UIHandler handler,boolean showItemInfo)
   {
       if(handler != null)
       {
           String infoDesc = "";
           // A pet description takes precedence over the item description; with neither present,
           // the text stays empty.
           if(isHasPaypet && payPet != null)
           {
               infoDesc = payPet.getDescribe();
           }
           else if(isHasItem && item != null)
           {
        	
               infoDesc = item.getDesc(null);
           }
           // With showItemInfo set, only the item or pet text is shown. Otherwise the full
           // achievement description opens in window 51 with this object attached, a back button,
           // and a second button chosen by isCanGet.
           if(showItemInfo)
           {
               UIHandler.alertMessage(infoDesc);
           }
           else
           {
               infoDesc = getAchieveDesc();
               Vector vector = new Vector();
               Vector vector2 = new Vector();
               vector.addElement(GameText.getText(4));
               if(isCanGet)
               {
                   vector.addElement(GameText.getText(67));
               }
               else
               {
                   vector.addElement("N\u1ea1p th\u1ebb ");
               }
               
               UIHandler.createAreaMessageWin(infoDesc, 
                       (String[])Tool.getStringArrayByVector(vector), this, UIAction.getUIActionInstance(), 
                       (byte) 51,handler);
               
           }
       }
   }
   
   public static void doSeePayAchieveItemSelect(UIHandler handler,Achieve data)
   {
       if(handler != null && data != null)
       {
           // Claims with bigType as the second argument. On success, the current UIObject reloads
           // its page data so the list shows the new state.
           if(doAchieveGainRewardMsg(data.id,data.bigType))
           {
               UIObject uio = handler.getUIObject();
               if(uio != null)
               {
                   uio.getPageData();
               }
           }
       }
   }
   
   
}
