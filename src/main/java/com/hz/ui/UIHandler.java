package com.hz.ui;

/**
 * UI 常量：UI 消息、错误码和界面事件编号。
 */
public class UIHandler {

	/** UI消息，观察者返回 */
	public static final byte ACTION_UI_TOURIST_ACTOR_BACK = 101;

	/** UI消息，观察者切换用户 */
	public static final byte ACTION_UI_TOURIST_USER_BACK = 102;

	/**
	 * 拖动操作的最小距离
	 */
	public static final int DRAG_MIN_DISTANCE = 30;

	/** 错误码，http错误 */
	public static final int ERROR_NET_HTTP = 1;

	/** 错误码，从socket读取错误 */
	public static final int ERROR_SOCKET_INPUT = 2;

	/** 错误码，往socket写数据错误 */
	public static final int ERROR_SOCKET_OUTPUT = 3;

	/** 错误码，网络超时 */
	public static final int ERROR_NET_TIME_OUT = 4;

	/** 发送对应websvr请求出错 */
	public static final int ERROR_SEND_REQUEST = 5;

	/** 否 */
	public static final byte ASK_NO = 20;

	/** 是 */
	public static final byte ASK_YES = 10;

	/**
	 * Negative so it cannot collide with ASK_YES (10) or ASK_NO (20), which share the byte type.
	 * Any new APPLY_ code must stay within the byte range -128 to 127.
	 */
	public static final byte APPLY_HELP_ID = -10;

	/**
	 * Next negative code after APPLY_HELP_ID. Paging codes count down from -11, so -13 is the next
	 * free value.
	 */
	public static final byte APPLY_UPPAGE = -11;

	/**
	 * Paired with APPLY_UPPAGE. The two differ by one, so keep them adjacent if renumbered.
	 */
	public static final byte APPLY_DOWNPAGE = -12;

	/**
	 * The only negative int event. It sits apart from every positive event number, so it cannot
	 * clash with a generated id.
	 */
	public static final int EVENT_ALL_BACK = -1;

	/** 公共，下一页 */
	public static final int EVENT_ALL_DOWNPAGE = 903;

	/** 公共，积分 */
	public static final int EVENT_ALL_INTEGRAL = 960;

	/**
	 * Money columns 1 to 3 occupy 911 to 913. Their icons sit exactly three higher, at 914 to 916.
	 */
	public static final int EVENT_ALL_ITEM_MONEY1 = 911;

	public static final int EVENT_ALL_ITEM_MONEY2 = 912;

	public static final int EVENT_ALL_ITEM_MONEY3 = 913;

	/** 物品，money图标 */
	public static final int EVENT_ALL_ITEM_ICON_MONEY1 = 914;

	/**
	 * Icon for money 2. It equals EVENT_ALL_ITEM_MONEY2 plus 3 (912 + 3 = 915).
	 */
	public static final int EVENT_ALL_ITEM_ICON_MONEY2 = 915;

	/**
	 * Icon for money 3. It equals EVENT_ALL_ITEM_MONEY3 plus 3 (913 + 3 = 916).
	 */
	public static final int EVENT_ALL_ITEM_ICON_MONEY3 = 916;

	/** 物品，物品图标 */
	public static final int EVENT_ALL_ITEM_ICON = 917;

	/** 物品，物品名称 */
	public static final int EVENT_ALL_ITEM_NAME = 918;

	/** 物品，物品时间 */
	public static final int EVENT_ALL_ITEM_TIME = 919;

	/** 物品，排序 */
	public static final int EVENT_ALL_ITEM_ORDER = 920;

	/** 物品，单个货币图标 */
	public static final int EVENT_ALL_ITEM_ONE_MONEY_ICON = 962;

	/** 队伍信息，面板 */
	public static final int EVENT_ALL_INFO_PANEL = 921;

	/** 队伍信息，角色图标 */
	public static final int EVENT_ALL_INFO_PLAYER_ICON = 922;

	/** 队伍信息，角色等级 */
	public static final int EVENT_ALL_INFO_PLAYER_LEVEL = 923;

	/** 队伍信息，人物 血 */
	public static final int EVENT_ALL_INFO_PLAYER_HP = 924;

	/** 队伍信息，人物 蓝 */
	public static final int EVENT_ALL_INFO_PLAYER_MP = 925;

	/** 队伍信息，宠物 图标 */
	public static final int EVENT_ALL_INFO_PET_ICON = 926;

	/** 队伍信息，宠物 等级 */
	public static final int EVENT_ALL_INFO_PET_LEVEL = 927;

	/** 队伍信息，宠物 血 */
	public static final int EVENT_ALL_INFO_PET_HP = 928;

	/** 队伍信息，宠物 蓝 */
	public static final int EVENT_ALL_INFO_PET_MP = 929;

	/** 队伍信息，人物面板 */
	public static final int EVENT_ALL_INFO_PLAYER_PANEL = 930;

	/** 队伍信息，宠物面板 */
	public static final int EVENT_ALL_INFO_PET_PANEL = 931;

	/** 队伍信息，跳过动画 */
	public static final int EVENT_ALL_INFO_SKIP_ANIME = 932;

	/** 队伍信息，领导者图标 */
	public static final int EVENT_ALL_INFO_LEADER_FORCE = 933;

	/** 队伍信息，宠物自动指令 */
	public static final int EVENT_ALL_INFO_PET_ORDER_AUTO = 934;

	/** 队伍信息，新点数 */
	public static final int EVENT_ALL_INFO_NEW_POINT = 935;

	/** 队伍信息，新邮件 */
	public static final int EVENT_ALL_INFO_NEW_MAIL = 936;

	/** 队伍信息，耐久警告 */
	public static final int EVENT_ALL_INFO_DUR_BROCKEN = 937;

	/** 队伍信息，组队图标 */
	public static final int EVENT_ALL_INFO_TEAM_ICON = 938;

	/** 队伍信息，小地图 */
	public static final int EVENT_ALL_INFO_SMALL_MAP = 939;

	/** 队伍信息，手动设置设置宠物指令 */
	public static final int EVENT_ALL_INFO_PET_ORDER_HAND = 940;

	/** 提示角标 */
	public static final int EVENT_ALL_INFO_NEW_EVENT = 941;

	/**
	 * Part of the team-info block, which runs 921 to 953 without gaps. Values 954 to 956 are
	 * unused here.
	 */
	public static final int EVENT_ALL_INFO_NEW_PRIVATE_CHAT = 942;

	/** 主菜单界面 */
	public static final int EVENT_ALL_INFO_KEY_WORLD_MENU = 943;

	/**
	 * Player head icon. It is paired with the pet head at 946, which is two higher.
	 */
	public static final int EVENT_ALL_INFO_PLAYER_INFO_HEAD = 944;

	/**
	 * Player HP/MP bar. It is paired with the pet bar at 947, which is two higher.
	 */
	public static final int EVENT_ALL_INFO_PLAYER_INFO_HPMP = 945;

	/** 宠物 图标 */
	public static final int EVENT_ALL_INFO_PET_INFO_HEAD = 946;

	/** 宠物 血蓝 */
	public static final int EVENT_ALL_INFO_PET_INFO_HPMP = 947;

	/**
	 * Location markers for chat, notice, point and prompt take four consecutive values, 948 to
	 * 951.
	 */
	public static final int EVENT_ALL_INFO_CHAT_LOCATION = 948;

	/**
	 * Notice location, the second of the four consecutive location markers.
	 */
	public static final int EVENT_ALL_INFO_NOTICE_LOCATION = 949;

	/**
	 * Point location, the third of the four consecutive location markers.
	 */
	public static final int EVENT_ALL_INFO_POINT_LOCATION = 950;

	/** 提示角标位置 */
	public static final int EVENT_ALL_INFO_PROMPT_LOCATION = 951;

	/** 人物头像右 */
	public static final int EVENT_ALL_INFO_SET_EXPLAIN_1 = 952;

	/** 宠物头像右 */
	public static final int EVENT_ALL_INFO_SET_EXPLAIN_2 = 953;

	/** 人物经验 */
	public static final int EVENT_ALL_INFO_PLAYER_EXP = 957;

	/** 宠物经验 */
	public static final int EVENT_ALL_INFO_PET_EXP = 958;

	/** 竞技场积分 */
	public static final int EVENT_ALL_ARENA_POINT = 963;

	/**
	 * A second player-level field, separate from EVENT_ALL_INFO_PLAYER_LEVEL (923). It lies past
	 * the arena point at 963.
	 */
	public static final int EVENT_ALL_INFO_PLAYER_LEVEL2 = 966;

	/** 游戏事件，关闭游戏按钮 */
	public static final int EVENT_ALL_MENU_GAME_CLOSE = 11247;

	/** 主菜单 */
	/** 好友菜单界面 */
	public static final int EVENT_ALL_MENU_FRIEND = 11001;

	/** 聊天 */
	public static final int EVENT_ALL_MENU_CHAT = 11000;

	/** 公会荣誉 */
	public static final int EVENT_ALL_MENU_COUNTRY_HONOR = 11243;

	/** 游戏事件，屏蔽 */
	public static final int EVENT_ALL_MENU_BLACK = 11002;

	/** 游戏事件，切磋 */
	public static final int EVENT_ALL_MENU_PK = 11003;

	/** 公会，邀请入团 */
	public static final int EVENT_ALL_MENU_INVITE_COUNTRY = 11004;

	/** 组队，邀请 */
	public static final int EVENT_ALL_MENU_INVITE_TEAM = 11008;

	/** 组队事件，加入队伍 */
	public static final int EVENT_ALL_MENU_JOIN_TEAM = 11009;

	/** 删除关系 */
	public static final int EVENT_ALL_MENU_DEL_RELATION = 11011;

	/** 组队事件，删除组队 */
	public static final int EVENT_ALL_DEL_TEAM = 11012;

	/** 组队事件，离开队伍 */
	public static final int EVENT_ALL_LEAVE_TEAM = 11013;

	/** 组队事件，踢出队伍 */
	public static final int EVENT_ALL_KICK_TEAMER = 11014;

	/** 组队事件，更改队长 */
	public static final int EVENT_ALL_CHANGE_LEADER = 11015;

	/** 公会事件，同意公会邀请 */

	public static final int EVENT_ALL_ENTER_COUNTRY = 11016;

	/** 公会事件，同意公会申请 */
	public static final int EVENT_ALL_APPLY_COUNTRY = 11017;

	/** 公会事件，离开公会 */
	public static final int EVENT_ALL_LEAVE_COUNTRY = 11018;

	/** 名片，查看 */
	public static final int EVENT_ALL_CARD_VIEW = 11036;

	/** 名片，制作 */
	public static final int EVENT_ALL_CARD_MAKE = 11037;

	/** 公会事件，公会战 */
	public static final int EVENT_ALL_COUNTRY_WAR = 11215;

	/** 活动 */
	public static final int EVENT_ALL_MENU_ACTIVITY_LIST = 11216;

	/** 资料列表 */
	public static final int EVENT_ALL_MENU_INFODATA_LIST = 11217;

	/** 怪物图鉴 */
	public static final int EVENT_ALL_MENU_MONSTER_LIST = 11218;

	/** 成就 */
	public static final int EVENT_ALL_MENU_ACHIEVE = 11220;

	/** 相册 */
	public static final int EVENT_ALL_MENU_ALBUMS_LIST = 11221;

	/** 我的相册 */
	public static final int EVENT_ALL_MENU_MY_ALBUMS = 11222;

	/** 我的信息 */
	public static final int EVENT_ALL_MENU_MY_CARD = 11223;

	/** 公告 */
	public static final int EVENT_ALL_MENU_NOTICE = 11227;

	/** 附近 */
	public static final int EVENT_ALL_MENU_NEAR = 11225;

	/** 进入照相 */
	public static final int EVENT_ALL_MENU_ENTER_CAMERA = 11245;

	/** 聊天同信道 */
	public static final int EVENT_ALL_MENU_CHAT_SAME_CHANNEL = 11241;

	/** 聊天，设置 */
	public static final int EVENT_ALL_MENU_CHAT_SET = 11242;

	/** 充值信息 */
	public static final int EVENT_ALL_MENU_PAY_INFO = 11244;

	/** 主设置界面-联系客服 */
	public static final int EVENT_ALL_MENU_GAME_HELP = 11261;

	/** 主设置界面-宠物说明 */
	public static final int EVENT_ALL_MENU_PET_EXPLAIN = 11263;

	/** 背包，领取邮件物品 */
	public static final int EVENT_ALL_BAG_OPERATE_MAIL_ITEM = 11150;

	/** 背包，领取物品 */
	public static final int EVENT_ALL_BAG_OPERATE_GOOD_ITEM = 11151;

	/** 城市 */
	public static final int EVENT_ALL_CITY_CHANGE_NAME = 11140;

	/**
	 * City actions take four consecutive values, 11140 to 11143, starting at the rename event.
	 */
	public static final int EVENT_ALL_CITY_CHANGE_SIGN = 11141;

	/**
	 * City money collection, the third value in the 11140 to 11143 run.
	 */
	public static final int EVENT_ALL_CITY_GET_MONEY = 11142;

	/**
	 * Entering the city, the last value in the 11140 to 11143 run.
	 */
	public static final int EVENT_ALL_CITY_INTO = 11143;

	/** 商城物品 */
	public static final int EVENT_ALL_GOOD_SUPPLY_LIST = 11088;

	/**
	 * The shop list, order and sell events are not in name order. Sell is 11092 and back-sell is
	 * 11093, so check the numbers rather than the declaration order.
	 */
	public static final int EVENT_ALL_GOOD_ORDER_LIST = 11090;

	/**
	 * The player's own orders. Its value lies between order list (11090) and sell (11092).
	 */
	public static final int EVENT_ALL_GOOD_MY_ORDER = 11091;

	/**
	 * Declared before EVENT_ALL_GOOD_SELL but numbered one higher than it.
	 */
	public static final int EVENT_ALL_GOOD_BACK_SELL = 11093;

	/**
	 * Numerically comes before EVENT_ALL_GOOD_BACK_SELL, even though it is declared after it.
	 */
	public static final int EVENT_ALL_GOOD_SELL = 11092;

	/**
	 * Buy and sell operations are 11086 and 11087. They sit just below the supply list at 11088.
	 */
	public static final int EVENT_ALL_GOOD_OPE_BUY = 11086;

	/**
	 * Lies in the 11120 range with the task-order events, not next to the other buy codes.
	 */
	public static final int EVENT_ALL_GOOD_BUY = 11120;

	/**
	 * One above the supply list (11088) and one below the order list (11090).
	 */
	public static final int EVENT_ALL_GOOD_SUPPLY = 11089;

	/**
	 * Partner of EVENT_ALL_GOOD_OPE_BUY (11086). The two are one apart.
	 */
	public static final int EVENT_ALL_GOOD_OPE_SELL = 11087;

	/** 随机任务提交 */
	public static final int EVENT_ALL_GOOD_PUBLISH_ORDER = 11121;

	/** 随机任务领取 */
	public static final int EVENT_ALL_GOOD_GET_ORDER = 11122;

	/** 随机任务放弃 */
	public static final int EVENT_ALL_GOOD_CANCEL_ORDER = 11123;

	/** 货币任务提交 */
	public static final int EVENT_ALL_GOOD_SUPPLY_ORDER = 11124;

	/** 货币任务一键提交 */
	public static final int EVENT_ALL_GOOD_AUTO_SUPPLY_ORDER = 11125;

	/** 新商城买上级物品 */
	public static final int EVENT_ALL_GOOD_NEW_OPE_BUY = 11026;

	/** 可提交的任务列表 */
	public static final int EVENT_ALL_GOOD_NEW_ORDER_LIST = 11027;
	
	/** 提交任务 */
	public static final int EVENT_ALL_GOOD_NEW_SUPPLY_LIST = 11028;

	/** 邮件事件 */
	public static final int EVENT_ALL_MAIL_REPLY = 11080;

	/**
	 * Mail actions take six consecutive values, 11080 to 11085, in reply, refuse, regain, pick,
	 * delete, send order.
	 */
	public static final int EVENT_ALL_MAIL_REFUSE = 11081;

	/**
	 * Mail regain, the third value in the 11080 to 11085 run.
	 */
	public static final int EVENT_ALL_MAIL_REGAIN = 11082;

	/**
	 * Mail pick, the fourth value in the 11080 to 11085 run.
	 */
	public static final int EVENT_ALL_MAIL_PICK = 11083;

	/**
	 * Mail delete, the fifth value in the 11080 to 11085 run.
	 */
	public static final int EVENT_ALL_MAIL_DEL = 11084;

	/**
	 * Mail send, the last value in the 11080 to 11085 run. The shop buy operation starts right
	 * after, at 11086.
	 */
	public static final int EVENT_ALL_MAIL_SEND = 11085;

	/** 物品事件 */
	public static final int EVENT_ALL_ITEM_EQUIP = 11096;

	/**
	 * Item actions run without gaps from 11096 (equip) to 11119. Inserting a value inside this
	 * block would collide with an existing one.
	 */
	public static final int EVENT_ALL_ITEM_BIND = 11097;

	/**
	 * Compare. Its reverse action, un-compare, is at 11110.
	 */
	public static final int EVENT_ALL_ITEM_COMPARE = 11098;

	/**
	 * Identify, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_IDENTIFY = 11099;

	/**
	 * Inlay, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_INLAY = 11100;

	/**
	 * Delete one item. Deleting all is the next value, 11102.
	 */
	public static final int EVENT_ALL_ITEM_DEL = 11101;

	/**
	 * Delete all items, one above single delete.
	 */
	public static final int EVENT_ALL_ITEM_ALL_DEL = 11102;

	/**
	 * Un-equip. Its reverse action, equip, is at 11096.
	 */
	public static final int EVENT_ALL_ITEM_UN_EQUIP = 11103;

	/**
	 * Use item, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_USE = 11104;

	/**
	 * Item detail, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_DETAIL = 11105;

	/**
	 * Item scene, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_SCENE = 11106;

	/**
	 * Put on the shop. Taking it down is the next value, 11108.
	 */
	public static final int EVENT_ALL_ITEM_UP_SHOP = 11107;

	/**
	 * Take down from the shop, one above putting it up.
	 */
	public static final int EVENT_ALL_ITEM_DOWN_SHOP = 11108;

	/**
	 * Change price, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_CHANGE_PRICE = 11109;

	/**
	 * Reverse of EVENT_ALL_ITEM_COMPARE (11098).
	 */
	public static final int EVENT_ALL_ITEM_UN_COMPARE = 11110;

	/**
	 * Storage put and get are consecutive values, 11111 and 11112.
	 */
	public static final int EVENT_ALL_ITEM_PUT_STORAGE = 11111;

	/**
	 * Storage get, one above storage put.
	 */
	public static final int EVENT_ALL_ITEM_GET_STORAGE = 11112;

	/**
	 * Country-store put, get and delete take 11113 to 11115.
	 */
	public static final int EVENT_ALL_ITEM_PUT_COUNTRY_STORE = 11113;

	/**
	 * Country-store get, the middle of the 11113 to 11115 run.
	 */
	public static final int EVENT_ALL_ITEM_GET_COUNTRY_STORE = 11114;

	/**
	 * Country-store delete, the end of the 11113 to 11115 run.
	 */
	public static final int EVENT_ALL_ITEM_DEL_COUNTRY_STORE = 11115;

	/**
	 * Item refresh action, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_REFURSE = 11116;

	/**
	 * Stall buy, within the contiguous item block.
	 */
	public static final int EVENT_ALL_ITEM_STALL_BUY = 11117;

	/**
	 * Stall pet detail and shop pet detail are consecutive, 11118 and 11119.
	 */
	public static final int EVENT_ALL_ITEM_STALL_PET_DETAIL = 11118;

	/**
	 * The last value of the item block. The next value, 11120, is EVENT_ALL_GOOD_BUY.
	 */
	public static final int EVENT_ALL_ITEM_GOOD_PET_DETAIL = 11119;

	/** 物品，积分兑换 */
	public static final int EVENT_ALL_ITEM_INTEGRAL_CANCEL = 11180;

	/**
	 * Integral exchange uses 11180 to 11182, then jumps to 11187 for buy. Values 11183 to 11186
	 * belong to combine.
	 */
	public static final int EVENT_ALL_ITEM_INTEGRAL_SURE = 11181;

	/**
	 * Integral equip, the end of the 11180 to 11182 run.
	 */
	public static final int EVENT_ALL_ITEM_INTEGRAL_EQUIP = 11182;

	/**
	 * Placed after the combine codes. It sits between COMBIN_REPLACE (11186) and
	 * COMBIN_REPLACE_POWER (11188).
	 */
	public static final int EVENT_ALL_ITEM_INTEGRAL_BUY = 11187;

	/** 物品，合成 */
	public static final int EVENT_ALL_ITEM_COMBIN_SURE = 11183;

	/**
	 * Combine actions 11183 to 11186 are consecutive. Replace-power and replace-skill skip 11187
	 * because integral buy holds it.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_DO = 11184;

	/**
	 * Combine continue, the third value in the 11183 to 11186 run.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_CONTINUE = 11185;

	/**
	 * Combine replace. Its power and skill variants follow at 11188 and 11189.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE = 11186;

	/**
	 * One above the integral buy code (11187).
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_POWER = 11188;

	/**
	 * Replace-skill, one above replace-power.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_SKILL = 11189;

	/**
	 * Declared among combine but numbered after the VIP storage block at 11191 to 11194.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_PET_DO = 11195;

	/**
	 * Star, numbered 11190, just before the VIP storage block.
	 */
	public static final int EVENT_ALL_ITEM_STAR = 11190;

	/** 物品，VIP仓库 */
	public static final int EVENT_ALL_ITEM_VIP_SELL = 11191;

	/**
	 * VIP storage actions take 11191 to 11194.
	 */
	public static final int EVENT_ALL_ITEM_PUT_VIP_STORAGE = 11192;

	/**
	 * VIP storage get, the third value in the 11191 to 11194 run.
	 */
	public static final int EVENT_ALL_ITEM_GET_VIP_STORAGE = 11193;

	/**
	 * VIP storage refresh, the end of the 11191 to 11194 run.
	 */
	public static final int EVENT_ALL_ITEM_REFRESH_VIP_STORAGE = 11194;

	/**
	 * Army events start at 30100, above EVENT_ALL_MENU_END (11500), so a range check against that
	 * end value excludes them.
	 */
	public static final int EVENT_ALL_ARMY_VIEW_DECLARE_COUNTRY = 30100;

	/** 检查宣战，同意 */
	public static final int EVENT_ALL_ARMY_AGREE_DECLARE_MONEY = 30101;

	/** 检查宣战，不同意 */
	public static final int EVENT_ALL_ARMY_REFUSE_DECLARE_MONEY = 30102;

	/** 军营建筑升级 */
	public static final int EVENT_ALL_ARMYBUILD_UPDATE_LEVEL = 30103;

	/** 登陆进入 */
	public static final int EVENT_ALL_MENU_LOGIN_ENTER = 11238;

	/** 公会菜单 */
	public static final int EVENT_ALL_MENU_COUNTRY_ADJUST_JOB = 11161;

	/**
	 * Country menu actions take 11161 to 11164.
	 */
	public static final int EVENT_ALL_MENU_COUNTRY_BECOME_KING = 11162;

	/**
	 * Country publish task, the third value in the 11161 to 11164 run.
	 */
	public static final int EVENT_ALL_MENU_COUNTRY_PUBLISH_TASK = 11163;

	/**
	 * Country appoint task, the end of the 11161 to 11164 run.
	 */
	public static final int EVENT_ALL_MENU_COUNTRY_APPOINT_TASK = 11164;

	/** 邮件 */
	public static final int EVENT_ALL_MENU_MAIL_SEND_PLAYER = 11271;

	/**
	 * Mail menu entries take 11271 to 11278 without gaps.
	 */
	public static final int EVENT_ALL_MENU_MAIL_SEND_GM = 11272;

	/**
	 * Receive-player mail, within the 11271 to 11278 run.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PLAYER = 11273;

	/**
	 * Receive-task mail, within the 11271 to 11278 run.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_TASK = 11274;

	/**
	 * Receive-pay mail, within the 11271 to 11278 run.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PAY = 11275;

	/**
	 * Receive-system mail, within the 11271 to 11278 run.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SYSTEM = 11276;

	/**
	 * Receive-send mail, within the 11271 to 11278 run.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SEND = 11277;

	/**
	 * The last mail menu value. Keep the name spelling as it stands, since references use it.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECIEVE_BACK = 11278;

	/** 角色改名 */
	public static final int EVENT_ALL_MENU_MODIFY_ACTOR = 11254;

	/** 用户账号改名 */
	public static final int EVENT_ALL_MENU_MODIFY_PLAYER = 11255;

	/**
	 * Same value as EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY2 (11309). A switch listing both as cases
	 * would not compile.
	 */
	public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN = 11309;

	/**
	 * Same value as EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY3 (11310). They cannot both be cases of one
	 * switch.
	 */
	public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN = 11310;

	/**
	 * The mixed-server actor codes take 11309 and 11310. The country codes follow at 11311 and
	 * 11312.
	 */
	public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN = 11311;

	/**
	 * The end of the mixed-server run, just before the login reward at 11313.
	 */
	public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_CAN = 11312;
	
	/**
	 * Falls below EVENT_ALL_MENU_END (11500) like the other menu events.
	 */
	public static final int EVENT_ALL_MENU_ACTOR_LOGIN_GET_REWARD = 11313;

	/** 主设置界面 */
	public static final int EVENT_ALL_MENU_MAIN_SETTING = 11257;

	/** 快捷键界面 */
	public static final int EVENT_ALL_MENU_KEY_RESOLVE = 11285;

	/** 聊天，查看物品 */
	public static final int EVENT_ALL_MENU_CHAT_ITEM_SEE = 11250;

	public static final int EVENT_ALL_MENU_CHAT_MISSION_SEE = 11251;

	public static final int EVENT_ALL_MENU_CHAT_COUNTRY_SEE = 11286;

	/** 取消绑定 */
	public static final int EVENT_ALL_MENU_CANCEL_BIND = 11266;

	/** 绑定手机 */
	public static final int EVENT_ALL_MENU_BIND_PHONE = 11258;
	
	/** 绑定邮箱 */
	public static final int EVENT_ALL_MENU_BIND_MAIL = 11301;

	/** 修改密码 */
	public static final int EVENT_ALL_MENU_CHANGE_PASSWORD = 11270;

	/** 找回密码 */
	public static final int EVENT_ALL_MENU_FIND_PASSWORD = 11265;

	/** 锁定账号 */
	public static final int EVENT_ALL_MENU_LOCK_USER = 11267;

	/** 师徒 */
	/** 添加师徒 */
	public static final int EVENT_ALL_MENU_ADD_MASTER = 11252;

	/** 删除师徒 */
	public static final int EVENT_ALL_MENU_DEL_MASTER = 11253;
	
	/** 收徒 */
	public static final int EVENT_ALL_MENU_MASTER_ACCEPT_APPRENTICE = 11304;
	/** 师徒列表 */
	public static final int EVENT_ALL_MENU_MASTER_LIST = 11305;

	/** 游戏设置 */
	public static final int EVENT_ALL_MENU_GAME_SETTING = 11260;

	/** 玩家中心 */
	public static final int EVENT_ALL_MENU_PLATFORM_CENTER = 11279;

	/** 联系卖家 */
	public static final int EVENT_ALL_MENU_CANTACT_SELLER = 11299;

	/** 删除照片评论 */
	public static final int EVENT_ALL_MENU_PHOTO_COMMENT_DELETE = 11300;
	
	///////////////////////////////////////////
	//* 开宝箱
	///////////////////////////////////////////
	public static final int EVENT_ALL_MENU_LOTTERY_DRAW = 11306;
	//* 开宝箱一键给
	public static final int EVENT_ALL_MENU_LOTTERY_DRAW_PLAYER = 11307;
	
	//* 角色卡转照片
	public static final int EVENT_ALL_MENU_PLAYERCARD_TO_PHOTO = 11308;
 
	//* 护送列表
	public static final int EVENT_ALL_MENU_NEW_ESCORT_LIST = 11314;

	/** 菜单事件结束值 */
	public static final int EVENT_ALL_MENU_END = 11500;
	
	/** 活动框* */
	public static final int EVENT_ACTIVITY_FRAME = 8109;

	/** 活动列表窗口* */
	public static final int EVENT_ACTIVITY_LIST_WINDOW = 8102;

	/** 活动图标* */
	public static final int EVENT_ACTIVITY_TITLE = 8101;

	/** 活动名称* */
	public static final int EVENT_ACTIVITY_TITLE1 = 8106;

	/** 活动时间* */
	public static final int EVENT_ACTIVITY_TITLE2 = 8107;

	/** 活动类型信息* */
	public static final int EVENT_ACTIVITY_LIB = 8103;

	/** 活动信息* */
	public static final int EVENT_ACTIVITY_LIB_CON1 = 8104;

	/** 并行信息* */
	public static final int EVENT_ACTIVITY_LIB_CON2 = 8105;

	/**
	 * Numbered after the activity frame's neighbours, at 8108 with the frame at 8109. The activity
	 * block spans 8101 to 8110.
	 */
	public static final int EVENT_ACTIVITY_LIB_CON3 = 8108;

	/** 活动玩家 */
	public static final int EVENT_ACTIVITY_PLAYER = 8110;

	/** 名片属性框_称号 */
	public static final int EVENT_ACTOR_TITLE = 7211;

	/** actor_combat* */
	public static final int EVENT_ACTOR_COMBAT = 7214;

	/** actor_level_job* */
	public static final int EVENT_ACTOR_LEVEL_JOB = 7212;

	/** actor_level2* */
	public static final int EVENT_ACTOR_LEVEL2 = 7213;

	/** 名片属性框_国家* */
	public static final int EVENT_ACTOR_COUNTRY = 7207;

	/** 名片属性框_职业* */
	public static final int EVENT_ACTOR_JOB = 7204;

	/** 名片属性框_等级* */
	public static final int EVENT_ACTOR_LEVEL = 7203;

	/** 名片属性框_角色名字* */
	public static final int EVENT_ACTOR_NAME = 7202;

	/** 名片属性框_好友* */
	public static final int EVENT_ACTOR_FRIEND = 7205;

	/** 名片属性框_平常击杀* */
	public static final int EVENT_ACTOR_KILL = 7209;

	/** 名片属性框_平常PK* */
	public static final int EVENT_ACTOR_PK = 7208;

	/** 角色-装备 */
	public static final int EVENT_ACTOR_EQUIP_INFO = 7201;

	/** 角色-菜单 */
	public static final int EVENT_ACTOR_MENU_WINDOW = 7210;

	/** 角色-登陆窗口 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_WINDOW = 11303;

	/** 角色-登陆窗口领取框 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_FRAME = 11301;

	/** 角色-登陆奖励文本 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB = 11304;

	/** 角色-登陆天数 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_DAY = 11302;

	/** 角色-登陆奖励-副本名字 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_NAME = 11305;

	/** 角色-登陆奖励-副本每日次数 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_DAY = 11306;

	/** 角色-登陆奖励-副本icon */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_ICON = 11307;

	/** 角色-登陆奖励-副本等级 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_LEVEL = 11308;

	/** 角色-登陆奖励-副本精力 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY2 = 11309;

	/** 角色-登陆奖励-副本银币 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY3 = 11310;

	/** 角色-购买角色-总 */
	public static final int EVENT_ACTOR_BUY_PLAYER = 11289;

	/** 角色-购买-人物信息 */
	public static final int EVENT_ACTOR_BUY_INFO_PLAYER = 20401;

	/** 角色-购买-职业-框 */
	public static final int EVENT_ACTOR_BUY_JOB_SELECT = 20402;

	/** 角色-购买-职业-内容 */
	public static final int EVENT_ACTOR_BUY_JOB_CON = 20403;

	/** 角色-购买-性别-框 */
	public static final int EVENT_ACTOR_BUY_SEX_SELECT = 20404;

	/** 角色-购买-性别-内容 */
	public static final int EVENT_ACTOR_BUY_SEX_CON = 20405;

	/** 角色-购买-排列-框 */
	public static final int EVENT_ACTOR_BUY_SORT_SELECT = 20406;

	/** 角色-购买-排列-内容 */
	public static final int EVENT_ACTOR_BUY_SORT_CON = 20407;

	/** 角色-购买-列表-总 */
	public static final int EVENT_ACTOR_BUY_LIST_WINDOW = 20408;

	/** 角色-购买-列表-背景 */
	public static final int EVENT_ACTOR_BUY_LIB = 20409;

	/** 角色-购买-列表-背景-名字 */
	public static final int EVENT_ACTOR_BUY_LIB_CON1 = 20410;

	/** 角色-购买-列表-背景-内容 */
	public static final int EVENT_ACTOR_BUY_LIB_CON2 = 20411;

	/** 角色-购买-列表-背景-图标 */
	public static final int EVENT_ACTOR_BUY_LIB_ICON = 20412;

	/** 角色-购买-列表-查看 */
	public static final int EVENT_ACTOR_BUY_SEARCH_PLAYER = 20413;

	/** 角色-购买-列表-选择 */
	public static final int EVENT_ACTOR_BUY_LIB_SELECT = 20414;

	/** 成就系统* */
	public static final int EVENT_ACHIEVE_TITLE = 9101;

	/**
	 * Achievement header values run 9101 to 9110, and list values run 9201 to 9209. The hundreds
	 * digit separates the two panels.
	 */
	public static final int EVENT_ACHIEVE_SELECT_TITLE = 9102;

	/**
	 * Achievement type window, within the 9101 to 9110 header run.
	 */
	public static final int EVENT_ACHIEVE_TYPE_WINDOW = 9103;

	/**
	 * Achievement point, within the header run.
	 */
	public static final int EVENT_ACHIEVE_POINT = 9104;

	/**
	 * Achievement rank, within the header run.
	 */
	public static final int EVENT_ACHIEVE_RANK = 9105;

	/**
	 * Achievement count, within the header run.
	 */
	public static final int EVENT_ACHIEVE_COUNT = 9106;

	/**
	 * Achievement entry, within the header run.
	 */
	public static final int EVENT_ACHIEVE_LIB = 9107;

	/**
	 * Achievement entry type title, within the header run.
	 */
	public static final int EVENT_ACHIEVE_LIB_TYPE_TITLE = 9108;

	/**
	 * Achievement entry type info, within the header run.
	 */
	public static final int EVENT_ACHIEVE_LIB_TYPE_INFO = 9109;

	/**
	 * The last value of the 9101 to 9110 header run.
	 */
	public static final int EVENT_ACHIEVE_LIB_TYPE_COUNT = 9110;

	/**
	 * The first value of the 9201 to 9209 list run.
	 */
	public static final int EVENT_ACHIEVE_LIST_WINDOW = 9201;

	/**
	 * Get all rewards, within the list run.
	 */
	public static final int EVENT_ACHIEVE_GET_ALL_REWARD = 9202;

	/**
	 * List entry, within the list run.
	 */
	public static final int EVENT_ACHIEVE_LIST_LIB = 9203;

	/**
	 * List entry title, within the list run.
	 */
	public static final int EVENT_ACHIEVE_LIST_LIB_TITLE = 9204;

	/**
	 * List entry info, within the list run.
	 */
	public static final int EVENT_ACHIEVE_LIST_LIB_INFO = 9205;

	/**
	 * List entry count, within the list run.
	 */
	public static final int EVENT_ACHIEVE_LIST_LIB_COUNT = 9206;

	/**
	 * The tabs take the last three list values, 9207 to 9209.
	 */
	public static final int EVENT_ACHIEVE_TAB_1 = 9207;

	/**
	 * Second tab, 9208.
	 */
	public static final int EVENT_ACHIEVE_TAB_2 = 9208;

	/**
	 * Third tab, 9209.
	 */
	public static final int EVENT_ACHIEVE_TAB_3 = 9209;

	/** 玩家事件 */
	public static final int EVENT_ALL_MENU_PLAYER_EVENT = 11249;

	/** 国家BOSS* */
	public static final int EVENT_ALL_COUNTRY_BOSS = 11324;

	/**
	 * Two above EVENT_ALL_COUNTRY_BOSS (11324). Value 11325 is not used here.
	 */
	public static final int EVENT_ALL_COUNTRY_BOSS_ACTIVATE = 11326;

	/** 世界商城* */
	public static final int EVENT_ALL_ALL_VIEW_WORLD_SHOP = 11321;

}
