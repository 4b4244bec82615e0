package com.hz.ui;

/**
 * Holds the numeric ids used to tell UI events apart. Values are unique only within one group, not
 * across the class. The same number shows up in several groups: 1, 2 and 3 each appear many times,
 * and 33 is both EVENT_SPRITE_ICON and EVENT_PLAYER_INFO_TAB_TITLE. So compare an id only against
 * constants of the view that raised it. A switch that mixes groups would not compile when two
 * cases share a value, or would match the wrong branch if tested with chained ifs.
 */
public class UIHandler {

	/**
	 * Equals EVENT_PLAYER_INFO_TAB_TITLE (33), so it must not be compared in the same branch chain
	 * as the player info tabs.
	 */
	public static final int EVENT_SPRITE_ICON = 33;

	/**
	 * Equals EVENT_PLAYER_LIST_ENTER, EVENT_TASKLIST_TASK_INFO and several other 3s; it is only
	 * distinct within its own context.
	 */
	public static final int EVENT_POP_SPRITE_ICON = 3;

	/**
	 * The 5xx view-level ids (502, 505, 506, 508, 511, 513) sit apart from the per-control ids
	 * below. Keep new view ids out of the ranges already used by controls in the same dispatch.
	 */
	public static final int EVENT_STORAGE_UI = 513;

	public static final int EVENT_TASK_LIST_VIEW = 508;

	public static final int EVENT_TIPS_INFO_VIEW = 505;

	public static final int EVENT_PLAYER_LIST_PANEL = 511;

	public static final int EVENT_PLAYER_INFO_VIEW = 502;

	public static final int EVENT_SHOPITEM_VIEW_WINDOW = 506;

	/**
	 * 新角色-属性界面
	 * */
	public static final int EVENT_PLAYER_INFO_TITLE = 1;
	/**
	 * The player info controls are not numbered in order: 1, 2, 5, 6, 7, 14, 16, 21, 19, 44, 45.
	 * Gaps and out-of-order values must stay as they are, because callers match on the exact
	 * number.
	 */
	public static final int EVENT_PLAYER_INFO_TAB_WINDOW = 2;
	public static final int EVENT_PLAYER_INFO_POINT_PANEL = 5;
	public static final int EVENT_PLAYER_INFO_POINT = 6;
	public static final int EVENT_PLAYER_INFO_SPRITE = 7;
	public static final int EVENT_PLAYER_INFO_RACE = 14;
	public static final int EVENT_PLAYER_INFO_RANK = 16;
	public static final int EVENT_PLAYER_INFO_SP = 21;
	public static final int EVENT_PLAYER_INFO_REDUCE = 19;
	public static final int EVENT_PLAYER_INFO_POINT_ADD_CONFIRM = 44;
	/**
	 * Still carries a value, so 45 stays taken within this group even if nothing reacts to it.
	 */
	public static final int EVENT_PLAYER_INFO_NO_USE3 = 45;
	
    // tab签
	public static final int EVENT_PLAYER_INFO_TAB_BASE = 29;
	/**
	 * The tab values run 29 to 34, but SKILL (31) is declared before ATTR (30). Match by name,
	 * never by declaration position.
	 */
	public static final int EVENT_PLAYER_INFO_TAB_SKILL = 31;
	public static final int EVENT_PLAYER_INFO_TAB_ATTR = 30;
	public static final int EVENT_PLAYER_INFO_TAB_SOCIETY = 32;
    /**
     * Shares 33 with EVENT_SPRITE_ICON, which is safe only while the two are handled in separate
     * contexts.
     */
    public static final int EVENT_PLAYER_INFO_TAB_TITLE = 33;
    /**
     * The photo tab is 34, while the photo panel controls below use the 3301 to 3311 block.
     */
    public static final int EVENT_PLAYER_INFO_TAB_PHOTO = 34;

	/**
	 * 新角色-技能列表
	 * */
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_PANEL = 37;
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_WINDOW = 38;
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_CHOICE = 39;
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_TITLE = 40;
	/**
	 * Jumps to 53 after 37 to 40, so values 41 to 52 are not this list's.
	 */
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_FRAME = 53;

    /**
     * 人物照片
     * */
	public static final int EVENT_PLAYER_INFO_PHOTO_PANEL = 3301;
	/**
	 * The photo ids form a continuous run from 3301 to 3311. A new photo control would take 3312
	 * so the run stays unbroken.
	 */
	public static final int EVENT_PLAYER_INFO_PHOTO_LIST_WINDOW = 3302;
    public static final int EVENT_PLAYER_INFO_PHOTO_LIB_PHOTO_INFO = 3303;
    public static final int EVENT_PLAYER_INFO_PHOTO_LABEL_TAKE = 3304;
    public static final int EVENT_PLAYER_INFO_PHOTO_LABEL_NAME = 3305;
    public static final int EVENT_PLAYER_INFO_PHOTO_TITLE_NAME = 3306;
    public static final int EVENT_PLAYER_INFO_PHOTO_TITLE_BUTTON = 3307;
    public static final int EVENT_PLAYER_INFO_PHOTO_BG_NAME = 3308;
    public static final int EVENT_PLAYER_INFO_PHOTO_BG_BUTTON = 3309;
    public static final int EVENT_PLAYER_INFO_PHOTO_CARD_SIGN = 3310;
    public static final int EVENT_PLAYER_INFO_PHOTO_CARD_STYLE_WINDOW = 3311;

	/**
	 * This numbering restarts at 1 and overlaps the player info ids above. It is only meaningful
	 * inside the player list view.
	 */
	public static final int EVENT_PLAYER_LIST_WINDOW = 1;
	public static final int EVENT_PLAYER_LIST_ARROWS = 2;
	public static final int EVENT_PLAYER_LIST_ENTER = 3;
	public static final int EVENT_PLAYER_LIST_DEL = 4;
	public static final int EVENT_PLAYER_LIST_INFO = 5;
	public static final int EVENT_PLAYER_LIST_MENU_WINDOW = 6;
	public static final int EVENT_PLAYER_LIST_BACK = 7;

	/**
	 * 任务列表
	 * */
	public static final int EVENT_TASKLIST_LIST_WINDOW = 1;
	public static final int EVENT_TASKLIST_TASK_NAME = 2;
	public static final int EVENT_TASKLIST_TASK_INFO = 3;
	public static final int EVENT_TASKLIST_TASK_QUIT = 4;
	public static final int EVENT_TASKLIST_TASK_PATH = 5;
	public static final int EVENT_TASKLIST_TASK_PANEL = 6;
	public static final int EVENT_TASKLIST_TASK_CON1 = 7;
	public static final int EVENT_TASKLIST_TASK_CON2 = 8;
    public static final int EVENT_TASKLIST_TASK_CON3 = 9;
    public static final int EVENT_TASKLIST_TASK_MENU = 10;
    public static final int EVENT_TASKLIST_TAB_WINDOW = 11;
    public static final int EVENT_TASKLIST_TAB_TASK = 12;
    public static final int EVENT_TASKLIST_TAB_ACTIVITY = 13;
    public static final int EVENT_TASKLIST_FRAME = 14;
    public static final int EVENT_TASKLIST_TITLE = 15;
    /**
     * Placed after 15 with 16 to 18 following. The order of the tab values is not the order the
     * tabs appear on screen.
     */
    public static final int EVENT_TASKLIST_TAB_ACTOR_LOGIN_REWARD = 16;
    public static final int EVENT_TASKLIST_TAB_COPY = 17;
    public static final int EVENT_TASKLIST_TAB_UPGRADE = 18;

	/**
	 * 任务信息
	 * */
	public static final int EVENT_TASKINFO_NAME = 1;
	public static final int EVENT_TASKINFO_REWARD = 2;
	public static final int EVENT_TASKINFO_MENU = 3;
	public static final int EVENT_TASKINFO_GAMEICON = 4;
	public static final int EVENT_TASKINFO_CONTENT = 5;
	public static final int EVENT_TASKINFO_GOAL = 6;

	/**
	 * 任务提交
	 * */
	public static final int EVENT_TASKSUMBIT_NAME = 1;
	public static final int EVENT_TASKSUMBIT_REWARD = 2;
	public static final int EVENT_TASKSUMBIT_MENU = 3;
	public static final int EVENT_TASKSUMBIT_SELECT_WINDOW = 4;
	public static final int EVENT_TASKSUMBIT_CONTENT = 5;
	public static final int EVENT_TASKSUMBIT_NPCICON = 6;
	public static final int EVENT_TASKSUMBIT_ITEMICON = 7;
	public static final int EVENT_TASKSUMBIT_ITEMNAME = 8;

	/**
	 * 997 sits outside the ranges of every group here, so the same paging event can be shared
	 * across views without colliding.
	 */
	public static final int EVENT_TEXT_AREA_PAGE = 997;

	/**
	 * 使用技能提示小面板
	 * */
	public static final int EVENT_TIPS_INFO_TITLE = 1;
	public static final int EVENT_TIPS_INFO_PAGE_PANEL = 2;
	public static final int EVENT_TIPS_INFO_TEXTAREA = 3;
	public static final int EVENT_TIPS_INFO_PAGE_WIN = 4;
	public static final int EVENT_TIPS_INFO_PAGE_LEFT = 5;
	public static final int EVENT_TIPS_INFO_PAGE_RIGHT = 6;
	public static final int EVENT_TIPS_INFO_PAGE_NUM = 7;
	public static final int EVENT_TIPS_INFO_BOTTOM = 8;
	public static final int EVENT_TIPS_INFO_TITLE_WIN = 9;

	/**
	 * 905 and 906 are the only left and right pair outside any group. Both must change together if
	 * moved.
	 */
	public static final int EVENT_TAB_WINDOW_LEFT = 905;
	public static final int EVENT_TAB_WINDOW_RIGHT = 906;

	/**
	 * 仓库
	 * */
	public static final int EVENT_STORAGE_WINDOW_PANEL = 9501;
	public static final int EVENT_STORAGE_ITEM_WINDOW = 9502;
	public static final int EVENT_STORAGE_LIB = 9503;
	public static final int EVENT_STORAGE_TITLE = 9504;

	/**
	 * 购买出售
	 * */
	public static final int EVENT_SHOPITEM_PAGE = 4203;
	public static final int EVENT_SHOPITEM_UPPAGE = 4201;
	public static final int EVENT_SHOPITEM_DOWNPAGE = 4202;
	public static final int EVENT_SHOPITEM_MONEY1 = 4213;
	public static final int EVENT_SHOPITEM_MONEY2 = 4214;
	public static final int EVENT_SHOPITEM_MONEY3 = 4215;
	public static final int EVENT_SHOPITEM_ITEM_PRICE = 4217;

	public static final int EVENT_SHOPITEM_OPERATE_PANEL = 4205;
	public static final int EVENT_SHOPITEM_OPERATE_MENU = 4225;
	public static final int EVENT_SHOPITEM_OPERATE_PRICE = 4206;
	public static final int EVENT_SHOPITEM_OPERATE_ITEMICON = 4207;
	public static final int EVENT_SHOPITEM_OPERATE_ITEMNAME = 4209;
	/**
	 * The names give quantities (ninety-nine, thirty, one), but the values 4208, 4210 and 4211 are
	 * plain ids, not those amounts.
	 */
	public static final int EVENT_SHOPITEM_OPERATE_NINETY_NINE = 4208;
	public static final int EVENT_SHOPITEM_OPERATE_THIRTY = 4210;
	public static final int EVENT_SHOPITEM_OPERATE_ONE = 4211;
	public static final int EVENT_SHOPITEM_SHOW_ITEM_PANEL = 4212;
	public static final int EVENT_SHOPITEM_OPERATE_ITEMMONEY = 4223;
	public static final int EVENT_SHOPITEM_OPERATE_ITEM_DETAIL = 4229;

	public static final int EVENT_SHOPITEM_TAB_BUY = 4220;
	public static final int EVENT_SHOPITEM_TAB_SELL = 4221;

	public static final int EVENT_SHOPITEM_ITEM_PANEL = 4216;
	public static final int EVENT_SHOPITEM_ITEM_ALL_PANEL = 4222;
    public static final int EVENT_SHOPITEM_SHOW_ITEMNAME = 4218;
    public static final int EVENT_SHOPITEM_SHOW_ITEMICON = 4219;
    public static final int EVENT_SHOPITEM_SHOW_ITEMMONEY = 4224;
	public static final int EVENT_SHOPITEM_SHOW_ITEMMONEY3 = 4226;
	public static final int EVENT_SHOPITEM_SHOW_ICONMONEY3 = 4227;
	public static final int EVENT_SHOPITEM_PLAYER_GAMEICON = 4228;

	/**
	 * 好友列表
	 * */
	public static final int EVENT_RELATION_LIST_WINDOW = 6001;
	public static final int EVENT_RELATION_LIB_NAME = 6002;
	public static final int EVENT_RELATION_LIB_SEE = 6003;
	public static final int EVENT_RELATION_LIB_CHAT = 6004;
	public static final int EVENT_RELATION_ADD_FRIEND = 6005;
	public static final int EVENT_RELATION_LIB_NAME_UNONLINE = 6006;

    /**
     * 群英榜
     * */
    public static final int EVENT_RANK_TITLE = 20201;
    public static final int EVENT_RANK_SELECT_TYPE1 = 20202;
    public static final int EVENT_RANK_CONTENT_TYPE1 = 20203;
    public static final int EVENT_RANK_SELECT_TYPE2 = 20204;
    public static final int EVENT_RANK_CONTENT_TYPE2 = 20205;
    public static final int EVENT_RANK_MY = 20206;
    public static final int EVENT_RANK_SUB_TITLE1 = 20207;
    public static final int EVENT_RANK_SUB_TITLE2 = 20208;
    public static final int EVENT_RANK_LIST_WINDOW = 20209;
    public static final int EVENT_RANK_LIB = 20210;
    public static final int EVENT_RANK_LIB_CON1 = 20211;
    public static final int EVENT_RANK_LIB_CON2 = 20212;

    /**
     * 邮件发送板
     * */
    public static final int EVENT_SENDMAIL_ITEM_WINDOW = 1;
    public static final int EVENT_SENDMAIL_REQ_MONEY1 = 2;
    public static final int EVENT_SENDMAIL_REQ_MONEY2 = 3;
    public static final int EVENT_SENDMAIL_FRIEND = 4;
    public static final int EVENT_SENDMAIL_FRIEND_NAME = 5;
    public static final int EVENT_SENDMAIL_FRIEND_DELETE = 6;
    public static final int EVENT_SENDMAIL_MONEY1 = 7;
    public static final int EVENT_SENDMAIL_MONEY2 = 8;
    public static final int EVENT_SENDMAIL_CONTETN = 9;
    public static final int EVENT_SENDMAIL_SEND_BUTTON = 10;
    public static final int EVENT_SENDMAIL_LIB_ITEM_PANEL = 11;
    public static final int EVENT_SENDMAIL_LIB_ITEM_ICOND = 12;
    public static final int EVENT_SENDMAIL_LIB_ITEM_NAME = 13;
    public static final int EVENT_SENDMAIL_LIB_ITEM_DEL = 14;
    public static final int EVENT_SENDMAIL_LIB_ITEM_ADD = 15;
    public static final int EVENT_SENDMAIL_ITEM1 = 16;
    public static final int EVENT_SENDMAIL_ITEM2 = 17;
    public static final int EVENT_SENDMAIL_ITEM3 = 18;

    /**
     * 邮件信息详情
     * */
    public static final int EVENT_RECMAIL_ITEM_WINDOW = 5501;
    public static final int EVENT_RECMAIL_MENU_WINDOW = 5511;
    public static final int EVENT_RECMAIL_CONTENT = 5504;
    public static final int EVENT_RECMAIL_PICK_ITEM = 5502;
    public static final int EVENT_RECMAIL_NAME = 5503;
    public static final int EVENT_RECMAIL_ITEM_PANEL = 5505;
    public static final int EVENT_RECMAIL_ITEM_ICON = 5506;
    public static final int EVENT_RECMAIL_ITEM_NAME = 5507;
    public static final int EVENT_RECMAIL_ITEM_INFO = 5508;
    public static final int EVENT_RECMAIL_TITLE = 5509;
    public static final int EVENT_RECMAIL_TONAME_TITLE = 5510;
    public static final int EVENT_RECMAIL_PUT_MONEY_PANEL = 5512;
    public static final int EVENT_RECMAIL_GET_MONEY_PANEL = 5513;

    /**
     * 帽子-副本断线重连
     * */
    public static final int EVENT_WARBUILD_LIST_WINDOW = 13201;

    /**
     * 帽子战排名
     * */
    public static final int EVENT_WARSORT_LIB = 13403;
    public static final int EVENT_WARSORT_LIB_CON1 = 13404;
    public static final int EVENT_WARSORT_LIB_CON2 = 13405;

    /**
     * 帽子战增益
     * */
    public static final int EVENT_WARBUFF_LIST_WINDOW = 13501;
    public static final int EVENT_WARBUFF_LIB = 13502;
    public static final int EVENT_WARBUFF_LIB_CON1 = 13503;
    public static final int EVENT_WARBUFF_LIB_USE_BUTTON = 13504;
    public static final int EVENT_WARBUFF_LIB_SEE_BUTTON = 13505;
    public static final int EVENT_WARBUFF_LIB2 = 13506;

    /**
     * 组队副本积分
     * */
    public static final int EVENT_TEAMBOSS_LIST_WINDOW = 20001;
    public static final int EVENT_TEAMBOSS_SCORE = 20002;
    public static final int EVENT_TEAMBOSS_QUIT = 20003;
    public static final int EVENT_TEAMBOSS_INTEGRAL = 20006;
    public static final int EVENT_TEAMBOSS_LIB = 20007;
    public static final int EVENT_TEAMBOSS_TIME = 20004;
    public static final int EVENT_TEAMBOSS_MONSTER_NUM = 20005;

    /**
     * 公会战
     * */
    public static final int EVENT_UNIONLIB_MYUNION_FRAME = 14201;
    public static final int EVENT_UNIONLIB_MYUNION_NAME = 14203;
    public static final int EVENT_UNIONLIB_MYUNION_LIST_WINDOW = 14202;
    public static final int EVENT_UNIONLIB_MYUNION_LEAVE = 14204;

    public static final int EVENT_UNIONLIB_CREATE_FRAME = 14207;
    public static final int EVENT_UNIONLIB_CREATE_INFO = 14208;
    public static final int EVENT_UNIONLIB_CREATE_BUTTON = 14209;

    public static final int EVENT_UNIONLIB_WAR_LIST_WINDOW = 14205;
    public static final int EVENT_UNIONLIB_WAR_LIB = 14210;
    public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY1 = 14211;
    public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY2 = 14213;
    public static final int EVENT_UNIONLIB_WAR_LIB_TIME = 14214;

    public static final int EVENT_UNIONLIB_UNION_LIST_WINDOW = 14206;
    public static final int EVENT_UNIONLIB_UNION_LIB = 14221;
    public static final int EVENT_UNIONLIB_UNION_LIB_NAME = 14222;
    public static final int EVENT_UNIONLIB_UNION_LIB_VIEW = 14223;
    public static final int EVENT_UNIONLIB_UNION_LIB_ADD = 14224;

    public static final int EVENT_UNIONLIB_MYUNION_LIB_NO = 14219;
    public static final int EVENT_UNIONLIB_MYUNION_LIB = 14215;
    public static final int EVENT_UNIONLIB_MYUNION_LIB_NAME = 14216;
    public static final int EVENT_UNIONLIB_MYUNION_LIB_STATE = 14217;
    public static final int EVENT_UNIONLIB_MYUNION_LIB_YES = 14218;
    public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW = 14220;
    /**
     * 14290 breaks the run that ends at 14224, leaving 14225 to 14289 unused by this group.
     */
    public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW_FIGHT = 14290;

    /**
     * 大地图游客登陆
     * */
    public static final int EVENT_TOURIST_LIST_WINDOW = 10701;
    public static final int EVENT_TOURIST_LIB = 10702;
    public static final int EVENT_TOURIST_LIB_GICON = 10703;
    public static final int EVENT_TOURIST_LIB_NAME = 10704;
    public static final int EVENT_TOURIST_ENTER = 10705;

    /**
     * 客服
     * */
    public static final int EVENT_SERVICER_EMAIL_SEND = 11401;
    public static final int EVENT_SERVICER_EMAIL_RECEIVE = 11402;
    public static final int EVENT_SERVICER_EMAIL_EVALUATE = 11403;
    public static final int EVENT_SERVICER_EMAIL_DEL = 11404;

    /**
     * 天梯塔
     * */
    public static final int EVENT_SKYARENA_NOW_LAYER = 11712;
    public static final int EVENT_SKYARENA_PROGRESS_MENU = 11711;
    public static final int EVENT_SKYARENA_GUARDIAN_INFO = 11710;
    public static final int EVENT_SKYARENA_GUARDIAN_SPRITE = 11708;
    public static final int EVENT_SKYARENA_GUARDIAN_KILL_NUM = 11707;
    public static final int EVENT_SKYARENA_GUARDIAN_JOB = 11706;
    public static final int EVENT_SKYARENA_GUARDIAN_NAME = 11705;
    public static final int EVENT_SKYARENA_DEFIER_SPRITE = 11704;
    public static final int EVENT_SKYARENA_DEFIER_POINT = 11703;
    public static final int EVENT_SKYARENA_DEFIER_JOB = 11702;
    public static final int EVENT_SKYARENA_DEFIER_NAME = 11701;
    public static final int EVENT_SKYARENA_DEFIER_MENU = 11709;
    public static final int EVENT_SKYARENA_QUIT = 11713;

    /**
     * 斩首令，生灭难
     * */
    public static final int EVENT_ROLE_SELL_WINDOW = 20301;
    public static final int EVENT_ROLE_SELL_LIB = 20302;

    /**
     * 查看成就
     * */
    public static final int EVENT_SEE_ACHIEVE_TITLE = 20601;
    public static final int EVENT_SEE_ACHIEVE_ALL_PLAYER = 20602;
    public static final int EVENT_SEE_ACHIEVE_COMP_PLAYER = 20603;
    public static final int EVENT_SEE_ACHIEVE_SELECT_CON = 20604;
    public static final int EVENT_SEE_ACHIEVE_EXPLAIN_PLAYER = 20605;
    public static final int EVENT_SEE_ACHIEVE_LIST_WINDOW = 20606;
    public static final int EVENT_SEE_ACHIEVE_LIB = 20607;
    public static final int EVENT_SEE_ACHIEVE_LIB_CON1 = 20608;
    public static final int EVENT_SEE_ACHIEVE_LIB_CON2 = 20609;
    public static final int EVENT_SEE_ACHIEVE_PLAYER_WINDOW = 20610;

    /**
     * 服务器选择
     * */
    public static final int EVENT_SERVER_LAST_LOGIN = 21401;
    public static final int EVENT_SERVER_INTER = 21410;
    public static final int EVENT_RECOMMEND_SERVER_WINDOW = 21411;

    /**
     * 系统设置
     * */
    public static final int EVENT_SETTING_SYSTEM_PANEL = 8701;
    public static final int EVENT_SETTING_SYSTEM_LIST_WINDOW = 8702;
    public static final int EVENT_SETTING_SYSTEM_LIB = 8703;
    public static final int EVENT_SETTING_SYSTEM_TAB = 8704;
    public static final int EVENT_SETTING_SET_TAB = 8705;
    public static final int EVENT_SETTING_SET_PANEL = 8801;
    public static final int EVENT_SETTING_SET_LIST_WINDOW = 8802;
    public static final int EVENT_SETTING_SET_LIB = 8803;
    public static final int EVENT_SETTING_SET_LIB_CON1 = 8804;
    public static final int EVENT_SETTING_SET_LIB_CON2 = 8805;
    public static final int EVENT_SETTING_TAB_SET1 = 8806;
    public static final int EVENT_SETTING_TAB_SET2 = 8807;
    public static final int EVENT_SETTING_TAB_SET1_LIB = 8808;
    public static final int EVENT_SETTING_TAB_SET2_LIB = 8809;
    public static final int EVENT_SETTING_MUSIC_TITLE = 8810;
    public static final int EVENT_SETTING_MUSIC_PANEL = 8811;

    /**
     * 特殊商人
     * */
    public static final int EVENT_SPECIAL_SHOP_LIST_WINDOW = 20102;
    public static final int EVENT_SPECIAL_SHOP_TITLE = 20101;
    public static final int EVENT_SPECIAL_SHOP_MONEY_PANEL = 20103;
    public static final int EVENT_SPECIAL_SHOP_INTEGRAL_PANEL = 20104;
    public static final int EVENT_SPECIAL_SHOP_MENU1 = 20105;
    public static final int EVENT_SPECIAL_SHOP_MENU2 = 20106;
    public static final int EVENT_SPECIAL_SHOP_ITEM_PANEL = 20107;
    public static final int EVENT_SPECIAL_SHOP_LIB = 20108;
    public static final int EVENT_SPECIAL_SHOP_ARENA_PANEL = 20109;
    public static final int EVENT_SPECIAL_SHOP_SKYARENA_PANEL = 20110;
    public static final int EVENT_SPECIAL_SHOP_SPRITE = 20111;

    /**
     * 技能购买
     * */
    public static final int EVENT_SKILL_SHOP_LIST_WINDOW = 3601;
    public static final int EVENT_SKILL_SHOP_PLAYER_CP = 3602;
    public static final int EVENT_SKILL_SHOP_TITLE_LIB = 3603;
    public static final int EVENT_SKILL_SHOP_TITLE = 3604;
    public static final int EVENT_SKILL_SHOP_LIB = 3605;
    public static final int EVENT_SKILL_SHOP_NAME = 3606;
    public static final int EVENT_SKILL_SHOP_CP = 3607;
    public static final int EVENT_SKILL_SHOP_MONEY = 3608;
    public static final int EVENT_SKILL_SHOP_MONEY_ICON = 3609;
    /**
     * LEVEL (3611) sits between BUTTON1 (3610) and BUTTON2 (3612), so the buttons are not adjacent
     * values.
     */
    public static final int EVENT_SKILL_SHOP_LEVEL = 3611;
    public static final int EVENT_SKILL_SHOP_BUTTON1 = 3610;
    public static final int EVENT_SKILL_SHOP_BUTTON2 = 3612;
    public static final int EVENT_SKILL_SHOP_CP_TITLE = 3613;
    public static final int EVENT_SKILL_SHOP_SKILL_INFO = 3614;
    public static final int EVENT_SKILL_SHOP_SUCCESS_LIB = 3615;


}
