package com.hz.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import java.util.Hashtable;

/**
 * Sub-type codes share one small number space, and many values repeat under different names (0, 1,
 * 3, 5, 45, 46 and 48 each appear more than once). A sub-type therefore means something only
 * together with the panel type or menu it is checked against. Look at the existing uses of a value
 * before reusing it.
 */
public class UIHandler {
    /**
     * Byte constants must stay within -128..127. The highest value here is 121, so a new code
     * above 127 needs the type widened, not just a new number.
     */
    public static final byte SUB_TYPE_TIPS_NO_CHANGE = 0;
    public static final byte SUB_TYPE_WAIT_FOR_ASK = 1;
    /** 查看别人的角色信息 */
    public static final byte SUB_TYPE_SEE_PLAYER = 3;
    /** 游戏浮动按钮 */
    public static final byte SUB_TYPE_TIPS_MAIN_MENU = 5;
    public static final byte SUB_TYPE_SET_EXPLAIN = 18;
    /** 改人物属性 */
    public static final byte SUB_TYPE_MODIFY_PLAYER = 16;
    /** 改角色属性 */
    public static final byte SUB_TYPE_MODIFY_ACTOR = 15;
    /** 联盟面板菜单 */
    public static final byte SUB_TYPE_MY_UNION_MENU = 23;
    /** 战场时 显示战即时数据 */
    public static final byte SUB_TYPE_WAR_WIN_INFO = 22;
    /** 小挂卖菜单 */
    public static final byte SUB_TYPE_STALL_BUY_MENU = 11;
    /** 对话（友好度） */
    public static final byte SUB_TYPE_RELATION_LIST_CHAT = 0;
    /** 对话（邮寄） */
    public static final byte SUB_TYPE_RELATION_LIST_MAIL = 1;
    /** 商店 */
    public static final byte SUB_TYPE_SHOP = 4;
    /** 技能商店 */
    public static final byte SUB_TYPE_SHOP_SKILL = 5;
    /** 技能面板 */
    public static final byte SUB_TYPE_SKILL_MENU = 6;
    /** 活动npcUI */
    public static final byte SUB_TYPE_PLAYER_EVENT = 2;
    public static final byte SUB_TYPE_PLAYER_EVENT_ESCORT = 3;
    public static final byte SUB_TYPE_PLAYER_EVENT_MARRY = 4;
    public static final byte SUB_TYPE_PLAYER_EVENT_MASTER = 5;
    public static final byte SUB_TYPE_PLAYER_EVENT_JOINCOUNTRYHANDLE = 6;
    public static final byte SUB_TYPE_PLAYER_EVENT_LONGIN_REWARD = 7;
    
    public static final byte SUB_TYPE_POLL_LIST = 41;
    public static final byte SUB_TYPE_VIP_LIST = 33;
    public static final byte SUB_TYPE_QUESTION_ANSWER = 34;
    
    /** 联盟主界面 */
    public static final byte SUB_TYPE_UNION_LIST_MENU = 97;
    public static final byte SUB_TYPE_PAT_ACHIEVE_MENU = 51;
    public static final byte SUB_TYPE_SEE_ACHIEVE_MENU = 102;
    public static final byte SUB_TYPE_RANK_ONE_MENU = 99;
    public static final byte SUB_TYPE_TEAMBOSS_MENU = 98;
    /**
     * 30 and 31 sit next to each other as the two team-boss prompts, entering the fight and asking
     * whether to continue.
     */
    public static final byte SUB_TYPE_TEAMBOSS_ENTER_FIGHT = 30;//组队boss弹出面板消息
    public static final byte SUB_TYPE_TEAMBOSS_ASK_CONTINUE = 31;//组队boss选择是否继续面板消息
    public static final byte SUB_TYPE_PARTNER_APPLY = 29;
    public static final byte SUB_TYPE_TEAM_MENU = 64;
    public static final byte SUB_TYPE_STALL_END_MENU = 65;
    public static final byte  SUB_TYPE_PLAYER_LIST_MENU = 67;
    public static final byte SUB_TYPE_NEAR_MENU= 87;
    public static final byte SUB_TYPE_PHOTOALBUM_MENU = 104;
    /**
     * 112 is the sub-type code. The panel type for the same screen is TYPE_PAY_DESCEIBE, which is
     * 116, so the two numbers are not meant to match.
     */
    public static final byte SUB_TYPE_PAY_DESCRIBE = 112;
    public static final byte SUB_TYPE_PETCOMPOSITEDATA_MENU = 121;
    public static final byte SUB_TYPE_MICROBLOG_MENU = 47;
    public static final byte SUB_TYPE_OPEN_VIP_MENU = 118;
    public static final byte SUB_TYPE_SKYARENA_MENU = 116;
    public static final byte SUB_TYPE_SKYARENA_SHORT_CUT_MENU = 117;
    /**
     * 世界BOSS列表
     */
    public static final byte SUB_WORLD_ITEM_LIST = 0;
    public static final byte SUB_WARTOP_ARMY = 0;
    /**
     * 军团战中的我要排名菜单
     */
    public static final byte SUB_WARTOP_WAR = 1;
    /**
     * The int panel types form a second number space, separate from the byte sub-types. TYPE_*
     * values must stay unique among themselves, because sub-type values overlap them, for example
     * 67 and 87.
     */
    public final static int TYPE_DEBUG_WORLD_MENU_1 = 1;
    /**
     * Values from 200 up group the grid, login and world menus. Adding a type here means picking a
     * number not already taken in this list.
     */
    public final static int TYPE_GRID_ECTYPE = 200;
    public final static int TYPE_SPECIAL_SHOP = 201;
    public final static int TYPE_RANK = 202;
    public final static int TYPE_ACTOR_SELL_LIST = 203;
    public final static int TYPE_ACTOR_BUY_LIST = 204;
    public final static int TYPE_ARENA = 205;
    public final static int TYPE_SEE_ACHIEVE_LIST = 206;
    public final static int TYPE_GOODS_NEW = 207;
    public final static int TYPE_MASTER_LIST = 208;
    public final static int TYPE_LOTTERY_DRAW = 209;
    public final static int TYPE_LOTTERY_DRAW_HISTORY = 210;
    public final static int TYPE_GAMEWORLD_GRID_MENU = 212;
    public final static int TYPE_MAIN_MENU = 213;
    public final static int TYPE_SERVER_LIST = 214;
    public final static int TYPE_LOGIN_MENU = 215;
    public final static int TYPE_PLAYER_LIST = 216;
    public final static int TYPE_LOGIN_MENU_QQ = 217;
    public final static int TYPE_LOGIN_WAIT = 218;
    /**
     * 默认类型
     */
    public final static int TYPE_DEFAULT = 0;
    /**
     * 装备等星界面
     */
    public final static int TYPE_EQUIP_POP = 4;
    public final static int TYPE_GAMEWORLD_MENU = 211;
    /**
     * 查看人物面板
     */
    public final static int TYPE_PLAYER_INFO = 3;
    /**
     * 确认弹框
     */
    public final static int TYPE_CONFIRM_WIN = 14;

    public final static int TYPE_CHOICE_MENU = 16;

    public final static int TYPE_TITLE_CHOICE_MENU = 13;

    public final static int TYPE_INFO_MENU = 15;

    public final static int TYPE_CREATE_PLAYER = 18;

    public static final int TYPE_TIPS_INFO = 7;

    public static final int TYPE_PLAYER_EQUIP = 2;

    /**
     * The TYPE_KEY_* entries (21, 41, 150-155) are the key-driven variants of panels listed
     * elsewhere, and they use their own numbers.
     */
    public static final int TYPE_INFO_MENU_HIGH = 40;
    public static final int TYPE_KEY_PLAYER_CARD = 155;
    public static final int TYPE_KEY_SHOP = 41;

    public static final int TYPE_KEY_CONFIRM_WIN = 21;

    public static final int TYPE_MAIL = 43;
    public static final int TYPE_MAIL_LIST = 44;
    public static final int TYPE_SHOPITEM = 42;

    public static final int TYPE_PLAYER_INFO_TAB_ATTR_LIST = 31;
    public static final int TYPE_PLAYER_INFO_TAB_SKILL_LIST = 32;
    //悬赏令 刷新记录界面
    public static final int TYPE_TASK_LIST = 37;
    public static final int TYPE_PLAYER_INFO_TAB_PHOTO_LIST = 33;

    public static final int TYPE_MISSION = 46;
    /**
     * 领取信件
     */
    public static final int TYPE_RECE_MAIL = 55;
    /**
     * 发送邮件
     */
    public static final int TYPE_SEND_MAIL = 54;
    /** 世界首领 */
    public static final int TYPE_WORLD_ITEM_LIST = 35;
    public static final int TYPE_SKILL_SHOP = 36;
    /**
     * 宠物面板
     */
    public static final int TYPE_PET_MER_NFO = 52;
    public static final int TYPE_RELATION_LIST = 60;
    public static final int TYPE_MERCENARY_LIST = 61;
    public static final int TYPE_MERCENARY_INFO = 62;
    public static final int TYPE_CITY_INFO = 63;
    public static final int TYPE_STORAGE = 95;
    public static final int TYPE_BAG_OPERATE = 96;
    public static final int TYPE_PLAYER_CARD = 94;
    public static final int TYPE_CHATMSG = 64;
    public static final int TYPE_MER_PET_INNER = 65;
    public static final int TYPE_CHATMSG_CHANNEL = 66;
    /**
     * 商城
     */
    public final static int TYPE_EQUIP_SHOP = 67;
    public static final int TYPE_GOODS = 68;
    public static final int TYPE_GOODS_BUY_LIST = 69;
    public static final int TYPE_GOODS_PURCHASE = 70;
    public static final int TYPE_GOODS_PURCHASE_LIST = 71;
    public static final int TYPE_SEE_ACTOR = 72;
    public static final int TYPE_NEAR_PLAYER = 73;
    public static final int TYPE_COUNTRY_INFO = 74;
    /**
     * 军团建筑菜单和军团建筑内容
     */
    public static final int TYPE_COUNTRY_BUILDING = 75;
    public static final int TYPE_COUNTRY_TASK = 76;
    public static final int TYPE_COUNTRY_MEMBER = 77;
    public static final int TYPE_COUNTRY_POWER = 78;
    public static final int TYPE_COUNTRY_STATUS = 79;
    public static final int TYPE_COUNTRY_LIST = 80;
    public static final int TYPE_ACTIVITY_LIST = 81;
    public static final int TYPE_MONSTER_LIST = 82;
    public static final int TYPE_ALBUMS_COMMENT_LIST = 83;
    public static final int TYPE_PHOTO_ALBUMS_LIST = 84;
    public static final int TYPE_PHOTO_VIEW = 85;
    public static final int TYPE_PHOTO_LIST = 86;
    /**
     * 系统设置
     */
    public final static int TYPE_SETTING_SYSTEM = 87;
    public final static int TYPE_SETTING_SET = 88;

    /**
     * 成就管理
     */
    public static final int TYPE_ACHIEVE_MANAGE = 91;
    public static final int TYPE_ACHIEVE_LIST = 92;
    public static final int TYPE_ESCORT_TEAM = 93;
    public static final int TYPE_ESCORT = 90;
    public static final int TYPE_ESCORT_ROB_LIST = 89;
    public static final int TYPE_COUNTRY_ASSIGN_MEM = 98;

    /**
     * 军团任务
     */
    public static final int TYPE_COUNTRY_MISSION = 97;
    public static final int TYPE_BATTLE_PANEL = 100;
    public static final int TYPE_BATTLE_POP = 101;
    /**
     * 帐单列表
     */
    public static final int TYPE_BILL_LIST = 102;
    /**
     * 军团捐献界面
     */
    public static final int TYPE_COUNTRY_DONATE = 103;
    /**
     * 主玩家事件
     */
    public static final int TYPE_PLAYER_EVENT = 104;
    public static final int TYPE_COUNTRY_MAIN_MENU = 105;
    /**
     * 形象，比如称号，技能特效等
     */
    public static final int TYPE_FACE = 106;
    /**
     * 跟游客相关的窗口
     */
    public final static int TYPE_TOURIST = 107;
    public static final int TYPE_SETTING_2 = 108;

    /** 世界地图面板 */
    public static final int TYPE_WORLD_MAP_PANEL = 110;
    /** 世界地图 */
    public static final int TYPE_WORLD_MAP_LIST = 109;
    public static final int TYPE_NEW_ESCORT = 111;
    public static final int TYPE_NEW_ESCORT_ROB_LIST = 112;
    public static final int TYPE_ACTOR_LOGIC_REWARD = 113;
    /** 服务邮箱*/
    public static final int TYPE_SERVICE_EMAIL = 114;
    public static final int TYPE_PAY_ACHIEVE = 115;
    public static final int TYPE_PAY_DESCEIBE = 116;
    public static final int TYPE_SKY_ARENA = 117;
    
      /**
     * 军团
     */
    public static final int TYPE_COUNTRY_WAR = 130;
    public static final int TYPE_COUNTRY_WAR_ARMY_LIST = 131;
    public static final int TYPE_COUNTRY_WAR_BUILD = 132;
    public static final int TYPE_COUNTRY_WAR_TEAM = 133;
    public static final int TYPE_COUNTRY_WAR_BUFF_LIST = 135;
    /** 军团战 */
    public final static int TYPE_ARMY_CAMP = 136;
    public final static int TYPE_ARMY_UNION_LIB = 142; //联盟列表
    public final static int TYPE_ARMY_SORT = 140;
    public final static int TYPE_COUNTRY_WAR_STATUS = 143; //战报处理
    public final static int TYPE_ARMY_SOLDIER = 138; //军团士兵
    public static final int TYPE_ARMY_UNION = 141; //联盟列表
    public final static int TYPE_ARMY_WAR = 139; //军团战 
    public final static int TYPE_KEY_GOOD_LIST = 151;
    public final static int TYPE_KEY_GOOD_SEARCH = 150;
    public static final int TYPE_KEY_GOOD_MY = 152;
    public static final int TYPE_KEY_GOOD_TYPE = 153;
    public static final int TYPE_KEY_TEAM_LIST = 154;
    /**
     * 900 sits far above every other type, which keeps the debug list clear of gameplay types.
     */
    public static final int TYPE_DEBUG_LIST_MENU = 900;
    /**
     * This is a compile-time constant, so any branch on isKey is fixed when the code is compiled.
     * Changing it means recompiling every class that reads it.
     */
    public final static boolean isKey = false;
    /**
     * Displayed settings help text with inline markup codes inside it. Editing it changes the
     * shown text directly, and the newline characters separate the lines as they appear.
     */
    static final String TAB_EXPLAIN_1 = "/cffff00Lệnh trân thú/p\nMở:  Truyền lệnh trân thú thủ công\nĐóng:  Trân thú tự động tấn công";
    /**
     * This is one long literal covering several settings entries. Keep the markup tokens paired
     * when editing, or the surrounding text can take the wrong formatting.
     */
    static final String TAB_EXPLAIN_2 = "/cffff00Hiện tên người/p\nĐơn giản:  Hiện tên người chơi mặc định\nChi tiết:  Tên người chơi hiện rõ ràng/cff0000(Ảnh hưởng độ mượt)/p\nĐóng:  Không hiện tên người chơi/c00ff00(Mượt)/p\n/cffff00Bản đồ nhỏ/p\nĐơn giản:  Không hiện quái\nĐóng:  Không hiện bản đồ nhỏ/c00ff00(Mượt)/p\n/cffff00Hiện người chơi/p\nĐơn giản:  Chỉ hiện người chơi quanh mình\nChi tiết:  Hiện toàn bộ/cff0000(Ảnh hưởng độ mượt)/p\n Đóng:  Không hiện người chơi khác/c00ff00(Mượt)/p\n/cffff00Bản đồ/p\nMặc định:  Bản đồ đẹp\nĐơn giản:  Bản đồ đơn giản/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n Đóng:  Không hiện nguyên tố bản đồ/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n/cffff00Hình động/p\nMặc định:  NPC phong phú,Hình động quái vật\nĐơn giản:  Hình động bản tiết kiệm/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n/cffff0Hình nhân vật/p\nMặc định:  Nhiều hình đổi trang bị\nĐơn giản:  Tỉ lệ nhỏ, hình động tác đơn giản/c00ff00(Tiết kiệm bộ nhớ, game mượt)/p\n/cffff00Số người chơi/p\nTất cả:  Tải mọi người chơi bản đồ\n50 hoặc 20 người:  Tải không quá 50 hoặc 20 người trên bản đồ (/c00ff00Tiết kiệm lưu lượng/p, /cff0000Nhưng ảnh hưởng tới tương tác/p)\nNhiều người và cần xã giao, có thể thiết lập <Tất cả>, lúc khác nên thiết lập <50/20> người";
    /**
     * 53 is also a sub-type here, separate from the panel types above.
     */
    public static final byte SUB_TYPE_SYSTEM_SET_MENU= 53;
    public static final byte SUB_TYPE_SERVICE_EMAIL_KEY_MENU = 115;
   /** master select status */
   public static final byte SUB_TYPE_MASTER_SELECT_STATUS = 45;
   /** skill drop */
   public static final byte SUB_TYPE_PLAYER_SKILL_DROP = 44;
   public static final byte SUB_TYPE_PHOTO_SAY_MENU = 42;
   /** show playerCard */
   public static final byte SUB_TYPE_PLAYER_CARD_MENU = 43;
   /** uc_android 拉起充值的界面 */
   public static final byte SUB_TYPE_UC_ANDROID_PAY_INFO = 40;
   /** 服务专用邮箱*/
   public static final byte SUB_TYPE_SERVICE_EMAIL = 111;
   /**
    * 45 is shared with SUB_TYPE_MASTER_SELECT_STATUS.
    */
   public static final byte SUB_TYPE_PET_ADD_SKILL_MENU = 45;
   public static final byte SUB_TYPE_PHOTO_COMMENT_MENU = 88;
   public static final byte SUB_TYPE_PHOTO_ALBUMS_MENU = 90;
   /**
    * 46 is shared with SUB_TYPE_PET_ADD_SKILL_MENU2.
    */
   public static final byte SUB_TYPE_SEARCH_ALBUMS_LIST = 46;
	/** 服务器列表 线路提示*/
    public static final byte SUB_TYPE_SERVERLIST_LINE = 49;
    /**
     * This duplicates SUB_TYPE_SEARCH_ALBUMS_LIST (46), so a single switch cannot separate the
     * two.
     */
    public static final byte SUB_TYPE_PET_ADD_SKILL_MENU2 = 46;

    /**
     * 精灵突破道具
     */
    public static final byte SUB_TYPE_PET_RESET_ITEM_MENU = 48;
    /** 刷新保存提示 */
    public static final byte SUB_TYPE_STORAGE_REFRESH = 48;
    
    /**
     * 精灵掠矿面板
     */
    public static final byte SUB_TYPE_PET_RAIDERS_MENU = 50;
    /**
     * 精灵合体成功界面
     */
    public static final byte SUB_TYPE_PETCOMPOSITE_GRADE = 55;

    /**
     * The widget the current action is bound to. oldGWidget holds the earlier one, so the handler
     * can move from one to the other.
     */
    private GWidget actionGWidget;
    /** drag state */
    int dragDistance;
    GContainer dragGContainer;
    int flagStatus;
    /**
     * A handler can nest another handler, and parent points back up the chain. Keep both links
     * consistent when attaching or detaching.
     */
    private UIHandler innerUIHandler;
    protected UIListener listener;
    private Object obj;
    private GWidget oldGWidget;
    private UIHandler parent;
    /** position of the last press */
    int pressX;
    int pressY;
    private GContainer uiFrame;
    /**
     * A raw Hashtable, so its keys and values are Objects and must be cast by the callers that
     * read them.
     */
    private Hashtable vmGWidgets;
    
   	    }
