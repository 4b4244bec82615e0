package com.hz.ui;

/**
 * Holds only constants: UI event ids, per-screen sub-type codes, slot positions and bit flags.
 * Values repeat across groups, so a number is read only together with the group it belongs to.
 */
public class UIHandler {
	/** 点击界面物品图标 */
	public static final int EVENT_WORLD_ITEM_ICON = 1;
	/** 点击界面物品信息 */
	public static final int EVENT_WORLD_ITEM_INFO = 2;
	/** 点击界面物品使用按键 */
	public static final int EVENT_WORLD_ITEM_USE = 3;
	/** 点击界面物品选择按键 */
	public static final int EVENT_WORLD_ITEM_SELECT = 4;
	/** 点击界面物品列表 */
	public static final int EVENT_WORLD_ITEM_LIST_WINDOW = 5;
	/** 点击界面物品名字 */
	public static final int EVENT_WORLD_ITEM_NAME = 6;
	/** 点击底部邮件 */
	public static final int EVENT_WORLD_MENU_EMAIL = 7;
	/** 点击底部界面菜单一右侧 */
	public static final int EVENT_WORLD_MENU_ONE_RIGHT = 8;
	/** 点击底部界面菜单一左侧 */
	public static final int EVENT_WORLD_MENU_ONE_LEFT = 9;
	/** 点击底部界面菜单二整个 */
	public static final int EVENT_WORLD_MENU_TWO_FRAME = 10;
	/** 点击底部界面聊天室 */
	public static final int EVENT_WORLD_MENU_CHAT_ROOM = 11;
	/** 点击底部界面文字框 */
	public static final int EVENT_WORLD_MENU_CHAT_INPUT = 12;
	/** 点击底部界面任务按钮 */
	public static final int EVENT_WORLD_MENU_MISSION = 13;
	/** 点击底部界面装备按钮 */
	public static final int EVENT_WORLD_MENU_EQUIP = 14;
	/** 点击底部界面人物按钮 */
	public static final int EVENT_WORLD_MENU_PLAYER = 15;
	/** 点击底部界面好友按钮 */
	public static final int EVENT_WORLD_MENU_FRIEND = 16;
	/** 点击底部界面国家按钮 */
	public static final int EVENT_WORLD_MENU_CONNTRY = 17;
	/** 点击底部界面菜单二右侧 */
	public static final int EVENT_WORLD_MENU_TWO_RIGHT = 18;
	/** 点击底部界面菜单二左侧 */
	public static final int EVENT_WORLD_MENU_TWO_LEFT = 19;
	/** 点击底部界面菜单GRID */
	public static final int EVENT_WORLD_MENU_GRID = 1;
	/** 点击底部界面菜单物品GRID */
	public static final int EVENT_WORLD_MENU_ITEM = 4;
	/** 点击底部界面菜单系统设置 */
	public static final int EVENT_WORLD_MENU_SETTING = 5;
	/** 点击底部界面菜单宠物 */
	public static final int EVENT_WORLD_MENU_PET = 6;
	/** 点击底部界面菜单一 */
	public static final int EVENT_WORLD_MENU_ONE_FRAME = 3;
	/**
	 * Event id 50, set apart from the small ids of the bottom-menu group above.
	 */
	public static final int EVENT_WORLD_BOTTOM_PANEL = 50;//底部panel

	/**
	 * Stands alone, between the small bottom-menu ids and the five-digit screen ids below.
	 */
	public static final int EVNET_ALL_ITEM_ONE_MONEY = 961;

	/** 世界地图 */
	public static final int EVENT_WORLD_MAP_FRAME = 10901;
	/**
	 * The world map ids run on from 10901 without gaps, so a new entry here should take 10907 to
	 * keep the run unbroken.
	 */
	public static final int EVENT_WORLD_MAP_WINDOW = 10902;
	public static final int EVENT_WORLD_MAP_LIB = 10903;
	public static final int EVENT_WORLD_MAP_INFO = 10904;
	public static final int EVENT_WORLD_MAP_NAME = 10905;
	public static final int EVENT_WORLD_MAP_TITLE = 10906;

	/** 军队 */
	public static final int EVENT_WAR_ARMY_TITLE = 13101;
	/**
	 * The army screen ids run on from 13101 to 13112; a new one should take 13113 or later.
	 */
	public static final int EVENT_WAR_ARMY_INFO = 13102;
	public static final int EVENT_WAR_ARMY_BUTTON1 = 13103;
	public static final int EVENT_WAR_ARMY_LIST_WINDOW = 13104;
	public static final int EVENT_WAR_ARMY_LIB = 13105;
	public static final int EVENT_WAR_ARMY_LIB_LABEL1 = 13106;
	public static final int EVENT_WAR_ARMY_LIB_BUTTON1 = 13107;
	public static final int EVENT_WAR_ARMY_LIB_BUTTON2 = 13108;
	public static final int EVENT_WAR_ARMY_BUTTON2 = 13109;
	public static final int EVENT_WAR_ARMY_TAB_WINDOW = 13110;
	public static final int EVENT_WAR_ARMY_TAB_FIGHT = 13111;
	public static final int EVENT_WAR_ARMY_TAB_READY = 13112;

	/**
	 * The war team screen starts its own block at 13301.
	 */
	public static final int EVENT_WARTEAM_LIST_WINDOW = 13301;

	/**
	 * The war sort ids skip from 13402 to 13406.
	 */
	public static final int EVENT_WARSORT_LIST_WINDOW = 13401;
	public static final int EVENT_WARSORT_SELECT = 13402;
	public static final int EVENT_WARSORT_LIB_CON3 = 13406;

	/** 国战排行 */
	public static final int EVENT_WARTOP_TAB_WINDOW = 14001;
	/**
	 * The war ranking ids run 14002 to 14010, then jump to 14090 for the country view.
	 */
	public static final int EVENT_WARTOP_TAB_PLAYER = 14002;
	public static final int EVENT_WARTOP_TAB_COUNTRYPLAYER = 14003;
	public static final int EVENT_WARTOP_TAB_COUNTRY = 14004;
	public static final int EVENT_WARTOP_TITLE_PANEL_PLAYER = 14005;
	public static final int EVENT_WARTOP_TITLE_PANEL_COUNTRY = 14006;
	public static final int EVENT_WARTOP_LIST_WINDOW = 14007;
	public static final int EVENT_WARTOP_LIB = 14008;
	public static final int EVENT_WARTOP_LIB_NAME = 14009;
	public static final int EVENT_WARTOP_LIB_INFO = 14010;
	public static final int EVENT_WARTOP_LIB_VIEW_COUNTRY = 14090;

	/** 国战状态 */
	public static final int EVENT_WARSTATUS_TITLE1 = 14301;
	/**
	 * The war status ids run from 14301 but skip 14314.
	 */
	public static final int EVENT_WARSTATUS_TITLE2 = 14302;
	public static final int EVENT_WARSTATUS_TITLE3 = 14303;
	public static final int EVENT_WARSTATUS_LIST_WINDOW = 14304;
	public static final int EVENT_WARSTATUS_TAB_WINDOW = 14305;
	public static final int EVENT_WARSTATUS_TAB_STATUS = 14306;
	public static final int EVENT_WARSTATUS_TAB_VIEW_FIGHT = 14307;
	public static final int EVENT_WARSTATUS_STATUS_LIB = 14308;
	public static final int EVENT_WARSTATUS_STATUS_LIB_POS = 14309;
	public static final int EVENT_WARSTATUS_STATUS_LIB_HP = 14310;
	public static final int EVENT_WARSTATUS_STATUS_LIB_NUM = 14311;
	public static final int EVENT_WARSTATUS_VIEW_LIB = 14312;
	public static final int EVENT_WARSTATUS_VIEW_LIB_POS = 14313;
	public static final int EVENT_WARSTATUS_VIEW_LIB_BUTTON = 14315;
	public static final int EVENT_WARSTATUS_TAB_REPORT = 14316;
	public static final int EVENT_WARSTATUS_REPORT_LIB = 14317;

	/**
	 * Frame border width; this is a plain size, not an event id.
	 */
	public static final int FRAME_BORDER = 7;

	/**
	 * Tab indexes for the near list start at 0.
	 */
	public static final int NEAR_TAB_PLAYER = 0;
	public static final int NEAR_TAB_TEAM = 1;

	/**
	 * Equip, stall and resolve modes are numbered 0 to 2.
	 */
	public static final int PLAYER_EQUIP_EQUIP = 0;
	public static final int PLAYER_EQUIP_STALL = 1;
	public static final int PLAYER_EQUIP_RESOLVE = 2;

	/** 公共入口分隔subtype 附加选择道具*/
	public static final byte SUB_TYPE_ATTACH = 0x01;
	
	/** 弹出的张贴广告的商品信息 */
	public static final byte SUB_TYPE_GOODS_PROVIDE = 0x00;
	/** 武将信息界面  */
	public static final byte PLAYER_INFO_WORLD = 0x00;
	/** 武将信息界面  */
	public static final byte PLAYER_INFO_BATTLE_INIT = 0x01;
	/** 武将信息界面  */
	public static final byte PLAYER_INFO_BATTLE_ANIME = 0x02;
	
	/** 竞标界面装备位置 攻击方城门 */
	public static final int SLOTPOS_ATTACK_PALACE = 0x01;
	/** 竞标界面装备位置 攻击方上城门 */
	public static final int SLOTPOS_ATTACK_UP_WALL = 0x02;
	/** 竞标界面装备位置 攻击方下城门 */
	public static final int SLOTPOS_ATTACK_DOWN_WALL = 0x03;
	/** 竞标界面装备位置 攻击方上塔楼 */
	public static final int SLOTPOS_ATTACK_UP_TOWER = 0x04;
	/** 竞标界面装备位置 攻击方中间塔楼 */
	public static final int SLOTPOS_ATTACK_MIDDLE_TOWER = 0x05;
	/** 竞标界面装备位置 攻击方下塔楼 */
	public static final int SLOTPOS_ATTACK_DOWN_TOWER = 0x06;
	/** 竞标界面装备位置 防守方城门 */
	public static final int SLOTPOS_DEFEND_PALACE = 0x07;
	/** 竞标界面装备位置 防守方上城门 */
	public static final int SLOTPOS_DEFEND_UP_WALL = 0x08;
	/** 竞标界面装备位置 防守方下城门 */
	public static final int SLOTPOS_DEFEND_DOWN_WALL = 0x09;
	/** 竞标界面装备位置 防守方上塔楼 */
	public static final int SLOTPOS_DEFEND_UP_TOWER = 0x0A;
	/** 竞标界面装备位置 防守方中间塔楼 */
	public static final int SLOTPOS_DEFEND_MIDDLE_TOWER = 0x0B;
	/** 竞标界面装备位置 防守方下塔楼 */
	public static final int SLOTPOS_DEFEND_DOWN_TOWER = 0x0C;
	
	/**
	 * The attach gem-change sub-type is 0x32, well above the other attach code 0x01.
	 */
	public static final byte SUB_TYPE_ATTACH_CHANGE_GEM = 0x32;
	
	/**
	 * Model UI codes run 0x01 to 0x06, and escort team takes 0x00.
	 */
	public static final int MODEL_UI_MY_TEAM = 0x01;
	/**我的宝宝 */
	public static final int MODEL_UI_MY_PET = 0x02;
	public static final int MODEL_UI_MY_MERCENARY = 0x03;
	/**佣兵模块 */
	public static final int MODEL_UI_SHOP_MERCENARY = 0x04;
	/**我的军队模块 */
	public static final int MODEL_UI_MY_ARMY = 0x05;
	/**出售模块 */
	public static final int MODEL_UI_MY_ACTOR_SELL = 0x06;
	/**
	 * Escort team uses 0x00, the same value as SUB_TYPE_ESCORT_TEAM.
	 */
	public static final int MODEL_UI_ESCORT_TEAM = 0x00;
	
	/** 国家信息基本界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_BASE = 0x50;
	/** 国家信息国战界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_WAR = 0x01;
	/** 国家信息建筑界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_BULID = 0x51;
	/** 国家信息成员界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_MEMBER = 0x52;
	/** 国家信息国战任务界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_MISSION = 0x53;
	/** 国家信息普通界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_NORMAL = 0x00;
	/** 国家信息战力界面 */
	public static final byte SUB_TYPE_COUNTRY_INFO_POWER = 0x54;
	/** 宣战信息界面 */
	public static final byte SUB_TYPE_DECLARE_INFO = 0x14;
	/**彩票列表 */
	public static final byte SUB_LOTTERY_DRAW_NOW = 0x0;
	/**
	 * Draw history is 0x1, next to SUB_LOTTERY_DRAW_NOW at 0x0.
	 */
	public static final byte SUB_LOTTERY_DRAW_HISTORY = 0x1;
	/**
	 * This code has the same value, 0x01, as several other sub-types in this class.
	 */
	public static final byte SUB_TYPE_ARMY_TEAM = 0x01;
	/** 建筑信息分支 */
	public static final byte SUB_TYPE_BUILD_INFO = 0x13;
	/** 领取登录奖励 */
	public static final byte SUB_TYPE_ACTOR_LOGIN_REWARD = 0x2f;
	/**建造战队 */
	public static final byte SUB_TYPE_COUNTRYWAR_BUILD_TEAM= 0x00;
	/**全军事件 */
	public static final byte SUB_TYPE_COUNTRYWAR_ALL_ARMY= 0x01;
	/** 切换军队界面*/
	public static final byte SUB_TYPE_ARMY_POP_MENU = 0x15;
	
	/** 军队信息（详情） */
	public static final byte SUB_TYPE_CHOICE_ARMY_DETAIL = 0x1b;
	// 选择解散兵营
	public static final byte SUB_TYPE_CHOICE_BUILD_DESTORY = 0x1e;
	// 国家自由市场 卖
	public static final byte SUB_TYPE_GOOD_LIST_SUPPLY = 0x01;
	/**
	 * Buy is 0x00 and supply is 0x01 within the free market list.
	 */
	public static final byte SUB_TYPE_GOOD_LIST_BUY = 0x00;
	/**
	 * The country war menu codes are 0x5b to 0x5d, listed out of numeric order.
	 */
	public static final byte SUB_TYPE_COUNTRY_WAR_COMMAND_MENU = 0x5d;
	public static final byte SUB_TYPE_COUNTRY_WAR_MENU = 0x5b;
	public static final byte SUB_TYPE_COUNTRY_WAR_ARMY_MENU = 0x5c;
	// 佣兵商店 buy
	public static final byte SUB_MERCENARY_LIST_SHOP = 0x00;
	/**
	 * The card creation menu is 0x59.
	 */
	public static final byte SUB_TYPE_CREATE_CARD_MENU = 0x59;

	// 继续合成
	public static final byte SUB_TYPE_COMBIN_CONTINUE = 0x1c;
	/**
	 * Combine select is 0x1b, the same value as SUB_TYPE_CHOICE_ARMY_DETAIL.
	 */
	public static final byte SUB_TYPE_COMBIN_SELECT = 0x1b;
	/**
	 * The item star sub-type is 0x31.
	 */
	public static final byte SUB_TYPE_ITEM_STAR = 0x31;
	// 物品情报
	public static final byte SUB_TYPE_GOOD_SEARCH_TYPE_NEW = 0x29;
	/**
	 * The older goods search type is 0x38; the new one above it is 0x29.
	 */
	public static final byte SUB_TYPE_GOOD_SEARCH_TYPE = 0x38;
	// 徽章兑换
	public static final byte SUB_TYPE_INTEGRAL = 0x19;
	/**
	 * Mercenary list codes: shop 0x00, mine 0x01, my pet 0x02, escort 0x03, other pet 0x04.
	 */
	public static final byte SUB_MERCENARY_LIST_ESCORT = 0x03;
	public static final byte SUB_MERCENARY_LIST_OTHER_PET = 0x04;
	/** 家族 选择加入 */
	public static final byte SUB_TYPE_CHOICE_UNION_LIST = 0x1f;
	/**包裹入口分隔subtype*/
	public static final byte SUB_KEY_BAG_STALL= 0x01;
	/**包裹入口分隔subtype*/
	public static final byte SUB_KEY_BAG_RESOLVE= 0x02;
	/**
	 * Goods buy key code.
	 */
	public static final byte SUB_TYPE_KEY_GOOD_BUY = 0x0c;
	/** 发布物品*/
	public static final byte SUB_TYPE_GOOD_NEW_PUBLISH_LIST = 0x2b;
	/**
	 * The new goods screens use 0x2a and 0x2b for lists, and 0x69 to 0x6b for menus.
	 */
	public static final byte SUB_TYPE_GOOD_NEW_ORDER_LIST = 0x2a;
	public static final byte SUB_TYPE_GOOD_NEW_MAIN_MENU = 0x69;
	public static final byte SUB_TYPE_GOOD_NEW_PURCHASE_MENU = 0x6a;
	public static final byte SUB_TYPE_GOOD_NEW_SUPPLY_MENU = 0x6b;
	public static final byte SUB_TYPE_GOOD_OPE_SELL = 0x08;
	
	/**
	 * Country assign 0x56, mission 0x55, boss 0x77.
	 */
	public static final byte SUB_TYPE_COUNTRY_ASSIGN_MENU = 0x56;
	public static final byte SUB_TYPE_COUNTRY_MISSION_MENU = 0x55;
	public static final byte SUB_TYPE_COUNTRY_BOSS_MENU = 0x77;
	/**
	 * Master job select 0x2c, accept 0x23, menu 0x6d.
	 */
	public static final byte SUB_TYPE_MASTER_SELECT_JBO = 0x2c;
	public static final byte SUB_TYPE_MASTER_ACCEPT = 0x23;
	public static final byte SUB_TYPE_MASTER_MENU = 0x6d;
	
	// 佣兵 我的佣兵
	public static final byte SUB_MERCENARY_LIST_MY = 0x01;
	/**组队*/
	public static final byte SUB_TYPE_CHOICE_NEAR_SELECT = 0x0f;
	
	/**
	 * Mercenary pop-up menu sub-type.
	 */
	public static final byte SUB_TYPE_CHOICE_MERCENARY_POP_MENU = 0x33;
	// 城市信息
	public static final byte SUB_TYPE_CITY_INFO_MENU = 0x42;
	// 帐号详情
	public static final byte SUB_TYPE_CHOICE_SAFELOCK_MENU = 0x25;
	
	/**
	 * Mission sub-types mostly count up from 0x00 to 0x0f; list and chat or NPC codes share the
	 * low values.
	 */
	public static final byte SUB_MISSION_LIST_PLAYER = 0x00;
	public static final byte SUB_MISSION_LIST_CHAT = 0x01;
	public static final byte SUB_MISSION_NPC_MENU = 0x01;
	public static final byte SUB_MISSION_ESCORT_INFO = 0x04;
	public static final byte SUB_MISSION_OFFLINE_LIST = 0x02;
	public static final byte SUB_MISSION_OFFLINE_INFO = 0x03;
	public static final byte SUB_MISSION_DIRECT_STEP1 = 0x05;
	public static final byte SUB_MISSION_DIRECT_STEP2 = 0x06;
	public static final byte SUB_MISSION_MAIL = 0x0b;
	public static final byte SUB_MISSION_ONE_ACCEPT = 0x0c;
	public static final byte SUB_MISSION_ONE_SUBMIT = 0x0d;
	public static final byte SUB_RANDOM_MISSION_CHANGE = 0x0e;
	public static final byte SUB_SPRITE_GUIDE = 0x0f;
	/**
	 * Activity list and chat settings both use 0x00.
	 */
	public static final byte SUB_ACTIVITY_LIST = 0x00;
	public static final byte SUB_SET_CHAT = 0x00;

	/**
	 * The goods menus use 0x3c to 0x3f.
	 */
	public static final byte SUB_TYPE_GOOD_ORDER_MENU = 0x3e;
	public static final byte SUB_TYPE_GOOD_SUPPLY_MENU = 0x3d;
	public static final byte SUB_TYPE_GOOD_MY_MENU = 0x3f;
	public static final byte SUB_TYPE_GOOD_PURCHASE_MENU = 0x3c;

	// 进入士兵列表栏
	public static final byte SUB_TYPE_CHOICE_SOLDIER_SELECT = 0x1d;
	/**
	 * Build select is 0x1c, the same value as SUB_TYPE_COMBIN_CONTINUE.
	 */
	public static final byte SUB_TYPE_CHOICE_BUILD_SELECT = 0x1c;
	/**
	 * Arena menu 0x67; entering an arena fight is 0x20.
	 */
	public static final byte SUB_TYPE_ARENA_MENU = 0x67;
	public static final byte SUB_TYPE_ARENA_ENTER_FIGHT = 0x20;
	// 正式合成
	public static final byte SUB_TYPE_COMBIN_SURE = 0x1a;
	/**
	 * Choice menus for world, equip item and identify item.
	 */
	public static final byte SUB_TYPE_CHOICE_WORLD_MENU = 0x01;
	public static final byte SUB_TYPE_CHOICE_EQUIP_ITEM_MENU = 0x03;
	public static final byte SUB_TYPE_CHOICE_IDENTIFY_ITEM_MENU = 0x04;
	// 军队界面
	public static final byte SUB_TYPE_CHOICE_ARMY_POWER_MENU = 0x1a;

	/** 是否能吞输入事件的标记，是否显示页面 */
	private static final byte FLAG_CATCH_INPUT = 0x0000001;
	/**
	 * Actor select codes: job 0x26, sex 0x27, sort 0x28.
	 */
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SORT = 0x28;
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_JOB = 0x26;
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SEX = 0x27;
	/**
	 * Goods grade 0x0d and level 0x0e.
	 */
	public static final byte SUB_TYPE_CHOICE_GOODS_GRADE = 0x0d;
	public static final byte SUB_TYPE_CHOICE_GOODS_LEVEL = 0x0e;
	/**
	 * Identify sub-type.
	 */
	public static final byte SUB_TYPE_IDENTIFY = 0x11;
	/** 是否切换过界面 */
	private static final byte FLAG_IS_COLSE = 0x0000002;
	/** 是否拖动滚动条的开关 */
	private static final byte FLAG_IS_PRESSS_CROLLBAR = 0x0000004;
	/** 是否拖放释放过 */
	private static final byte FLAG_IS_DRAG_RELEASE = 0x0000008;
	/**
	 * Mission accept is 0x07, between DIRECT_STEP2 (0x06) and DOING (0x08).
	 */
	public static final byte SUB_MISSION_ACCEPT= 0x07;

	/**聊天界面查看列表*/
	public static final byte SUB_TYPE_CHAT_ITEM_VIEW= 0x0d;
	/** 聊天界面查看做任务*/
	public static final byte SUB_TYPE_CHAT_MISSION_VIEW= 0x0e;
	
	// 正式 物品直购
	public static final byte SUB_TYPE_GOOD_MAIN_MENU = 0x37;

	/**
	 * Bag operate codes: mail 0x00, goods supply 0x01, chat 0x02.
	 */
	public static final byte SUB_BAG_OPERATE_CHAT = 0x02;

	/** 是否超出关闭界面 */
	public static final byte FLAG_IS_OUT_CLOSE = 0x0000010;
	/** 是否发送鼠标释放事件 */
	private static final byte FLAG_IS_MOUSE_REPEATED = 0x0000020;
	/** 是否畫出空間內置的UI */
	private static final byte FLAG_IS_DRAW_INNER_UI = 0x0000040;
	/**加点提示*/
	protected static final int FLAG_IS_ADD_POINT_GUIDE= 0x0000080;
	/**加点提示*/
	public static final int FLAG_IS_ADD_POINT_SURE= 0x0000100;
	/**
	 * From 0x80 up the flags are int, because 0x80 and higher no longer fit in a Java byte, whose
	 * maximum is 127. Each flag is one bit, so flags combine with | and are tested with &.
	 */
	public static final int FLAG_IS_EVENTMSG_VERIFY =0x0000200;
	//new 交易提示
	public static final int FLAG_IS_NEW_TRADE = 0x0000400;
	//删除照片对话
	public static final int FLAG_IS_DELETE_PHOTO_SAY = 0x0000800;
	/**
	 * Each new flag doubles the previous one: 0x1000, 0x2000, 0x4000, 0x8000.
	 */
	public static final int FLAG_IS_VIP_SHOW_MES_SHOW = 0x0001000;
	public static final int FLAG_IS_SHOW_STAR= 0x0002000;
	public static final int FLAG_IS_SHOW_SPRITE_GUIDE=0x0004000;
	public static final int FLAG_IS_SUPERQQ_SHOW_MES=0x0008000;
	
	/**
	 * Escort menu 0x39, rob list 0x3a; team 0x00 and event 0x0a.
	 */
	public static final byte SUB_TYPE_ESCORT_MENU = 0x39;
	public static final byte SUB_TYPE_ESCORT_TEAM = 0x00;
	public static final byte SUB_TYPE_ESCORT_EVENT = 0x0a;
	/**
	 * Mission submit and view codes continue from 0x08 to 0x0a.
	 */
	public static final byte SUB_MISSION_SUBMIT_NORMAL= 0x0a;
	public static final byte SUB_MISSION_DOING= 0x08;
	public static final byte SUB_MISSION_VIEW= 0x09;
	public static final byte SUB_TYPE_ESCORT_ROB_LIST_MENU = 0x3a;
	/** 已经拥有的称号*/
	public static final byte SUB_TYPE_CHOICE_ACHIEVE_TITLE_LIST = 0x15;//0x15
	/**
	 * Achievement list menu.
	 */
	public static final byte SUB_TYPE_ACHIEVE_LIST_MENU = 0x3b;
	/** 兵营 */
	public static final byte SUB_TYPE_ARMYUI_CAMP_MENU = 0x5e;
	/** 士兵 */
	public static final byte SUB_TYPE_ARMYUI_SOLDIER_MENU = 0x5f;
	/** 建造 */
	public static final byte SUB_TYPE_ARMYUI_BUILD_MENU = 0x60;
    /**
     * Arena see menu 0x71 and shortcut menu 0x72.
     */
    public static final byte SUB_TYPE_ARENA_SEE_MENU = 0x71;
    public static final byte SUB_TYPE_ARENA_SHORT_CUT_MENU = 0x72;
    /**
     * My pet list is 0x02 within the mercenary list group.
     */
    public static final byte SUB_MERCENARY_LIST_MY_PET = 0x02;
	/** 合成 */
	public static final byte SUB_TYPE_CHOICE_PETCOMPOSITE_MENU = 0x78;
	/** 号召列表 */
	public static final byte SUB_INFO_DATA_LIST = 0x01;
	/**
	 * Donate 0x00 and resource exchange 0x01.
	 */
	public static final byte SUB_PEOPLE_DONATE = 0x00;
	public static final byte SUB_RESOURSE_EXCHANGE = 0x01;
	/** 选择 个人仓库 国家仓库从哪个仓库取 */
	public static final byte SUB_STORAGE_PLAYER = 0x00;
	/**
	 * Storage sources number from 0x00 (player) to 0x05 (other player VIP).
	 */
	public static final byte SUB_STORAGE_COUNTRY = 0x01;
	public static final byte SUB_STORAGE_COUNTRY_SYSTEM = 0x02;
	public static final byte SUB_STORAGE_OTHER_PLAYER = 0x03;
	public static final byte SUB_STORAGE_PLAYER_VIP = 0x04;
	public static final byte SUB_STORAGE_OTHER_PLAYER_VIP = 0x05;
	// 点击好物推荐
	public static final byte SUB_BAG_OPERATE_GOOD_SUPPLY = 0x01;
	// 点击邮件
	public static final byte SUB_BAG_OPERATE_MAIL = 0x00;

	/** 国家任务 */
	public static final byte SUB_COUNTRY_MISSION_PUBLISH = 0x00;
	/**
	 * Publish, assign and operate are 0 to 2; today and tomorrow reuse 0 and 1.
	 */
	public static final byte SUB_COUNTRY_MISSION_ASSIGN = 0x01;
	public static final byte SUB_COUNTRY_MISSION_OPERATE = 0x02;
	public static final byte SUB_COUNTRY_MISSION_TODAY = 0x00;
	public static final byte SUB_COUNTRY_MISSION_TOMORROW = 0x01;

	/** 宠物信息 */
	public static final byte SUB_PET_INFO_DEFAULT = 0x00;
	/**
	 * Pet info modes are 0x00 to 0x04.
	 */
	public static final byte SUB_PET_INFO_SEE_PLAYER = 0x01;
	public static final byte SUB_PET_INFO_CHAT = 0x02;
	public static final byte SUB_PET_INFO_SELL = 0x03;
	public static final byte SUB_PET_INFO_PETCOMPOSITE = 0x04;
	/** 宠物道具 */
	public static final byte SUB_PET_ITEM_LIST = 0x01;
	/**
	 * Pet item codes start at 0x01.
	 */
	public static final byte SUB_PET_ITEM_RESET2 = 0x02;
	public static final byte SUB_PET_ITEM_RESET = 0x03;
	public static final byte SUB_PET_ITEM_ADD_SKILL = 0x04;
	public static final byte SUB_PET_ITEM_AGE = 0x05;

	/** 商店 */
	public static final byte SUB_SHOPITEM_SHOP = 0x00;
	/**
	 * Shop item sources are 0 to 2; shop kinds are numbered separately from 0 to 4.
	 */
	public static final byte SUB_SHOPITEM_PLAYER_SHOP = 0x01;
	public static final byte SUB_SHOPITEM_GOOD_SELL = 0x02;
	public static final byte SUB_SHOP_COMBIN = 0x00;
	public static final byte SUB_SHOP_INTEGRAL = 0x01;
	public static final byte SUB_SHOP_ARENA = 0x02;
	public static final byte SUB_SHOP_SKYARENA = 0x03;
	public static final byte SUB_SHOP_PETCOMPOSITE = 0x04;

	/**
	 * Actor sell menu 0x64 and buy menu 0x65.
	 */
	public static final byte SUB_TYPE_ACTIVITY_LIST = 0x07;
	public static final byte SUB_TYPE_ACTOR_SELL_MENU = 0x64;
	public static final byte SUB_TYPE_ACTOR_BUY_MENU = 0x65;

	/**
	 * Country choice lists run from 0x12; card style and war list both use 0x18.
	 */
	public static final byte SUB_TYPE_CHOICE_COUNTRY_LIST = 0x12;
	public static final byte SUB_TYPE_CHOICE_COUNTRY_MENBER = 0x13;
	public static final byte SUB_TYPE_CHOICE_COUNTRY_RANK = 0x14;
	public static final byte SUB_TYPE_CHOICE_CARD_BG_LIST = 0x16;
	public static final byte SUB_TYPE_CHOICE_COUNTRY_GRADE = 0x17;
	public static final byte SUB_TYPE_CHOICE_CARD_STYLE_LIST = 0x18;
	public static final byte SUB_TYPE_CHOICE_WAR_LIST = 0x18;
	public static final byte SUB_TYPE_CHOICE_PLAYER_MANAGE = 0x19;
	public static final byte SUB_TYPE_CHOICE_WAR_DECALRE = 0x21;
	public static final byte SUB_TYPE_CHOICE_WARTOP_COUNTRY = 0x22;
	public static final byte SUB_TYPE_CHOICE_RANK_SELECT_TYPE = 0x23;
	public static final byte SUB_TYPE_CHOICE_RANK_SELECT_SUBTYPE = 0x24;
	public static final byte SUB_TYPE_CHOICE_PHOTO_LIST_MENU = 0x34;

	/**
	 * Game upgrade list is 0x34, the same value as the photo list menu.
	 */
	public static final byte SUB_TYPE_GAMEUPGRADE_LIST = 0x34;
	public static final byte SUB_TYPE_COUNTRYBOSS_FIGHT = 0x35;
	public static final byte SUB_TYPE_COUNTRYBOSS_ASK = 0x36;

	/** 国家状态 */
	public static final byte SUB_TYPE_COUNTRY_STATUS_NORMAL = 0x00;
	/**
	 * Country status modes are 0 to 2; the menus take 0x44 to 0x46.
	 */
	public static final byte SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE = 0x01;
	public static final byte SUB_TYPE_COUNTRY_STATUS_OTHER_PLAYER = 0x02;
	public static final byte SUB_TYPE_COUNTRY_STATUS_TEMP_MENU = 0x44;
	public static final byte SUB_TYPE_COUNTRY_STATUS_MENU = 0x45;
	public static final byte SUB_TYPE_COUNTRY_STATUS_LIST = 0x46;

	/**
	 * Delete photo dialog sub-type.
	 */
	public static final byte SUB_TYPE_DELETE_PHOTO_SAY = 0x6c;

	/** 彩票 */
	public static final byte SUB_TYPE_LOTTERY_DRAW = 0x24;
	/**
	 * Lottery draw 0x24, HDO see 0x25, menu 0x6e.
	 */
	public static final byte SUB_TYPE_LOTTERY_DRAW_HDOSEE = 0x25;
	public static final byte SUB_TYPE_LOTTERY_DRAW_MENU = 0x6e;

	/** 邮件 */
	public static final byte SUB_TYPE_MAIL_LIST_MAIL = 0x00;
	/**
	 * Mail list and mail both use 0x00; the receive menu is 0x36.
	 */
	public static final byte SUB_TYPE_MAIL_MAIL = 0x00;
	public static final byte SUB_TYPE_MAIL_RECE_MENU = 0x36;
	
}
