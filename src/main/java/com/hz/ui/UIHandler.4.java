package com.hz.ui;

/**
 * Integer event identifiers used for UI handling, grouped by screen.
 */
public class UIHandler {
	//游戏世界主UI
	public final static int EVENT_GAMEWORLD_PANEL				= 900;
	/**
	 * All fields here are static final ints with constant initializers, so Java inlines their
	 * values into every class that reads them. After changing a value, recompile every user, or
	 * stale numbers will linger in old class files.
	 */
	public final static int EVENT_INFO_MENU_UI					= 504;		//信息菜单主UI
	public final static int EVENT_KEY_SHOP_TITLE				= 4101;		//商店界面标题
	public final static int EVENT_KEY_SHOP_UP_WINDOW			= 4102;		//商店界面装备淬炼窗口
	public final static int EVENT_MAINMENU_UI					= 901;		//底部动画按钮UI
	
	/**
	 * Several screens outside the small per-screen groups use four- or five-digit ids. The pattern
	 * is a screen number times 100 plus an item index, for example 8201 to 8207 for the monster
	 * screen and 15401 to 15403 for the team screen.
	 */
	public final static int EVENT_LOGIN_UI						= 516;		//登录界面UI
	public final static int EVENT_MER_KEY_WINDOW				= 76;		//移除技能按钮
	
	/**
	 * The two settings ids follow the same pattern, screen 87 with items 06 and 07.
	 */
	public final static int	EVENT_KEY_SETTING_CON1				= 8706;//系统功能设置
	public final static int	EVENT_KEY_SETTING_CON2          	= 8707;
	
	public final static int EVENT_KEY_STALL_UI					= 514;		//摆摊按钮
	public final static int EVENT_KEY_STALL_LEFT_SOFT   		= 6701;    	// 摆摊左软键
	public final static int EVENT_KEY_STALL_TITLE   			= 6702;    	// 摆摊标题
	
	public final static int EVENT_KEY_TEAM_LIST_WINDOW			= 15401;
	public final static int EVENT_KEY_TEAM_LIB					= 15402;
	public final static int EVENT_KEY_TEAM_INFO_PANEL			= 15403;
	
	public final static int EVENT_MONSTER_LIST_WINDOW			= 8201;
	public final static int EVENT_MONSTER_LIB					= 8202;
	public final static int EVENT_MONSTER_LIB_CON1				= 8203;//道具及怪物掉落信息
	public final static int EVENT_MONSTER_LIB_CON2				= 8204;//道具及怪物掉落名称	
	public final static int EVENT_MONSTER_BUTTON				= 8205;	
	public final static int EVENT_MONSTER_BOOK_RATE				= 8206;
	public final static int EVENT_MONSTER_TITLE					= 8207;  //标签
	
	/**
	 * These ids are declared out of numeric order. The list window is 15101, the lib 15102, the
	 * title 15103 and the price title 15104, so they do not match the order written.
	 */
	public final static int EVENT_KEY_GOOD_TITLE                = 15103;
	public final static int EVENT_KEY_GOOD_LIB                  = 15102;
	public final static int EVENT_KEY_GOOD_PRICE_TITLE          = 15104;
	public final static int EVENT_KEY_GOOD_LIST_WINDOW          = 15101;
	
	
	public final static int EVENT_KEY_GOOD_TYPE_LIST_WINDOW     = 15301;
	public final static int EVENT_KEY_GOOD_TYPE_LIB             = 15302;
	public final static int EVENT_KEY_GOOD_TYPE_TITLE           = 15303;
	
	// 物品搜索
	public final static int EVENT_GOOD_SEARCH_LIST_WINDOW       = 15001;
	public final static int EVENT_GOOD_SEARCH_OK                = 15002;
	public final static int EVENT_GOOD_SEARCH_GRADE             = 15003;
	public final static int EVENT_GOOD_SEARCH_LEVEL             = 15004;
	public final static int EVENT_GOOD_SEARCH_TYPE              = 15005;
	public final static int EVENT_GOOD_SEARCH_NAME              = 15006;
	
	/******************************************************************************/

	public final static int EVENT_OK					= 999;
	/**
	 * EVENT_OK at 999 and EVENT_MISSION_FIGHT at 1000 sit above the small per-screen indexes but
	 * below the four-digit screen ranges.
	 */
	public final static int EVENT_MISSION_FIGHT			= 1000;

	// 信息菜单
	public final static int	EVENT_INFO_MENU_TEXT_AREA		= 1;
	public final static int	EVENT_INFO_MENU_WINDOW			= 2;
	public final static int	EVENT_INFO_MENU_LABEL_LIB		= 3;
	public final static int EVENT_INFO_MENU_PAGE            = 4;

	// 登录
	public final static int EVENT_LOGIN_NAME					= 1;
	public final static int EVENT_LOGIN_SAVE					= 2;		// 记住用户名
	public final static int EVENT_LOGIN_PWD						= 3;
	public final static int EVENT_LOGIN_MENU_WINDOW				= 4;
	public final static int EVENT_LOGIN_ENTERGAME				= 5;
	public final static int EVENT_LOGIN_SERVERNAME				= 6;		// 服务器名	
	public final static int EVENT_LOGIN_CHANGESERVER			= 7;		// 更换区号
	public final static int EVENT_LOGIN_WINDOW                  = 8;        // 登录主窗口
	public final static int EVENT_LOGIN_PLATFORM_CENTRE         = 9;       //平台中心 
	
	// 登陆等待动画
	public final static int EVENT_LOGIN_WAIT_TIP				= 1;
	public final static int EVENT_LOGIN_WAIT_SPRITE				= 2;
	public final static int EVENT_LOGIN_WAIT_READ				= 3;

	// 人物信息
	public final static int EVENT_PLAYER_INFO_MSG_PANEL			= 0x03;
	public final static int EVENT_PLAYER_INFO_ATTR_WINDOW		= 0x04;
	public final static int EVENT_PLAYER_INFO_ADD				= 0x12;
	public final static int EVENT_PLAYER_INFO_COUNTRY_NAME		= 0x11;
	public final static int EVENT_PLAYER_INFO_JOB				= 0x0f;
	public final static int EVENT_PLAYER_INFO_EXP_BAR			= 0x0c;
	public final static int EVENT_PLAYER_INFO_EXP_VALUE			= 0x0d;
	public final static int EVENT_PLAYER_INFO_HP_BAR			= 0x08;
	public final static int EVENT_PLAYER_INFO_HP_VALUE			= 0x09;

	public final static int EVENT_PLAYER_INFO_MP_BAR			= 0x0a;
	public final static int EVENT_PLAYER_INFO_MP_VALUE			= 0x0b;

	public final static int EVENT_PLAYER_INFO_ATTR_STR			= 0x18;
	public final static int EVENT_PLAYER_INFO_ATTR_CON			= 0x19;
	public final static int EVENT_PLAYER_INFO_ATTR_AGI			= 0x1a;
	public final static int EVENT_PLAYER_INFO_ATTR_ILT			= 0x1b;

	public final static int EVENT_PLAYER_INFO_ATTR_WIS			= 0x1c;

	public final static int EVENT_PLAYER_INFO_ATTR_LIST_WINDOW	= 0x23;

	public final static int EVENT_PLAYER_INFO_ATTR_LIST_CHOICE	= 0x24;

	/**
	 * 切换显示 玩家信息属性值
	 */
	public final static int EVENT_PLAYER_INFO_ATTR_VALUE1		= 0x29;
	public final static int EVENT_PLAYER_INFO_ATTR_VALUE2		= 0x2a;
	public final static int EVENT_PLAYER_INFO_ATTR_NAME			= 0x2b;

	public final static int	EVENT_PLAYER_INFO_FRAME				= 0x36;

	public final static int EVENT_PLAYER_INFO_LEVEL				= 0x32;
	public final static int EVENT_PLAYER_INFO_ID				= 0x33;
	public final static int EVENT_PLAYER_INFO_NAME				= 0x34;

	/**
	 * 0x5c is 92 and 0x5b is 91. This pair is declared in descending order.
	 */
	public final static int EVENT_PLAYER_INFO_LEVEL2				= 0x5c;//变身等级
	public final static int EVENT_PLAYER_INFO_LEVEL_JOB				= 0x5b;//变身提示

	// 侍从详细信息
	public final static int EVENT_MER_DETAIL_INFO_MONSTER_TYPE	= 0x46;
	public final static int EVENT_MER_DETAIL_INFO				= 0x47;

	// 玩家信息属性界面
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_ICON			= 3101;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_NAME			= 3102;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_VALUE		= 3103;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_VIEW			= 3104;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_DELETE		= 3105;

	// 邮件界面
	public final static int EVENT_MAIL_WINDOW					= 0x01;
	public final static int EVENT_MAIL_TAB_TITLE  = 0x02;
	public final static int EVENT_MAIL_OPERATE_MENU        = 0x03;
	public final static int EVENT_MAIL_OPERATE_TITLE  = 0x04;
	public final static int EVENT_MAIL_OPERATE_INFO        = 0x05;
	public final static int EVENT_MAIL_TITLE                = 0x06;   //邮件标题
	public final static int EVENT_MAIL_NEW_NOTICE  = 0x07;
	
	// 邮件列表
	public final static int EVENT_MAIL_LIST_TITLE             = 0x01;    //标题图片
	public final static int EVENT_MAIL_LIST_WINDOW  = 0x02;    //邮件列表
	public final static int EVENT_MAIL_LIST_UPPAGE          = 0x03;   //邮件列表上翻页
	public final static int EVENT_MAIL_LIST_DOWNPAGE          = 0x04;   //邮件列表下翻页
	public final static int EVENT_MAIL_LIST_PAGE                   = 0x05;   //邮件列表显示
	public final static int EVENT_MAIL_LIST_MAIL_TITLE     = 0x06;   //列表左侧标题，如提取附件
	public final static int EVENT_MAIL_LIST_MAIL_STATUS  = 0x07;   //邮件状态.如①   ②   ③
	public final static int EVENT_MAIL_LIST_OPERATE_TITLE  = 0x08;   //信息标题。如 无附件。有附件。盟会留言
	public final static int EVENT_MAIL_LIST_OPERATE_INFO       = 0x09;   //邮件列表左侧导航
	public final static int EVENT_MAIL_LIST_LIB_MAIL                = 0x0a;
	public final static int EVENT_MAIL_LIST_ALL_ATTACH        = 0x0f;   //附件全部提取

	public final static int EVENT_MAIL_LIST_FRIEND_INFO                = 0x0d;
	public final static int EVENT_MAIL_LIST_FRIEND_NAME                = 0x0c;
	public final static int EVENT_MAIL_LIST_FRIEND_CHAT                = 0x0e;
	public final static int EVENT_MAIL_LIST_CONTACT_SERVICE               = 16;
	// 任务对话框
	public final static int EVENT_MISSION_FRAME_PANEL               = 3;
	public final static int EVENT_MISSION_ICON               = 2;
	public final static int EVENT_MISSION_NAME               = 1;
	public final static int EVENT_MISSION_AREA_PANEL        = 12;
	
	public final static int EVENT_MISSION_TEXTAREA          = 5;
	public final static int EVENT_MISSION_MENU_WINDOW       = 6;
	public final static int EVENT_MISSION_ITEM_WINDOW       = 7;
	public final static int EVENT_MISSION_MENU_LIB           = 8;

	public final static int EVENT_MISSION_ITEM_Lib  = 9;
	public final static int EVENT_MISSION_ITEM_ICON  = 10;
	public final static int EVENT_MISSION_ITEM_NAME         = 11;

	public final static int EVENT_MISSION_TITLE_PANEL         = 4;
	
	//任务
	public final static int EVENT_MISSION_LABEL=3;
	public final static int EVENT_MISSION_WINDOWS=4;
	public final static int EVENT_MISSION_LIST=1;
	public final static int EVENT_MISSION_SPRITE=2;
	
	// 物品描述
	public final static int EVENT_ITEM_INFO = 0x01;
	public final static int EVENT_ITEM_DESC = 2;
	public final static int EVENT_ITEM_NAME = 31;

    //怪物的备注
	public final static int EVENT_NOTE = 910;


	// 宠物信息界面
	public final static int EVENT_PET_MER_ATTR_PANEL			= 0X3A;
	public final static int EVENT_PET_MER_INFO_ATTR_GRADE		= 0X40;
	public final static int EVENT_PET_MER_INFO_ATTR_ATKTYPE		= 0X41;
	public final static int EVENT_PET_MER_INFO_ATTR_AGE			= 0X42;

	public final static int EVENT_PET_MER_INFO_GROW_LEVEL		= 0X3E;
	
	public final static int EVENT_PET_MER_INFO_TAB_BASE			= 0X3C;
	public final static int EVENT_PET_MER_INFO_TAB_MIX			= 0X3D;
	/**
	 * 0X1FB is 507, far outside this group's 0x37 to 0x54 range and close to EVENT_GOODS (0x1FD,
	 * 509) and EVENT_KEY_SHOP (0x200, 512). Take care when adding ids near 500.
	 */
	public final static int EVENT_PET_MER_INFO_VIEW				= 0X1FB;

	public final static int EVENT_PET_MER_INFO_PET_LIST_WINDOW	= 0X43;
	public final static int EVENT_PET_MER_INFO_PET_LIST_CHOICE	= 0X44;
	
	// 悬挂信息按钮
	public final static int EVENT_PET_MER_INFO_MSG_PANEL		= 0X37;
	public final static int EVENT_PET_MER_INFO_SPRITE_SHADOW	= 0X38;
	public final static int EVENT_PET_MER_INFO_SPRITE_PANEL		= 0X39;

	public final static int EVENT_PET_MER_INFO_GROW_RATE		= 0X50;
	public final static int EVENT_PET_MER_INFO_COMPRE_RATE		= 0X51;
	public final static int EVENT_PET_MER_INFO_GROW_RATE_RAMDOM	= 0X53;
	public final static int EVENT_PET_MER_INFO_COMPRE_RATE_RAMDOM=0X54;
	public final static int EVENT_PET_MER_OPER_WINDOW			= 0X3B;

	public final static int EVENT_PET_MER_INFO_VIP				= 0X52;

	/**
	 * The nearby-player ids use range 73xx. The team menu items below continue it from 7308 to
	 * 7313 but are declared out of numeric order.
	 */
	public static final int EVENT_NEAR_SELECT_TYPE = 7301;
	public static final int EVENT_NEAR_LIST_WINDOW = 7302;
	public static final int EVENT_NEAR_NAME = 7303;
	public static final int EVENT_NEAR_SEE_INFO = 7304;
	public static final int EVENT_NEAR_STATUS = 7305;
	public static final int EVENT_NEAR_PLAYER_LIB = 7306;
	public static final int EVENT_NEAR_TEAM_LIB = 7307;

	// 附近玩家菜单
	public static final int EVENT_NEAR_TEAM_NAME = 7311;
	public static final int EVENT_NEAR_TEAM_TYPE = 7312;
	public static final int EVENT_NEAR_TEAM_GICON = 7308;
	public static final int EVENT_NEAR_TEAM_LEAVE = 7309;
	public static final int EVENT_NEAR_TEAM_MENU = 7310;
	public static final int EVENT_NEAR_SPRITE = 7313;


	/**
	 * 0x1FD is 509 and 0x200 is 512. These are in the same decimal range as screen ids such as
	 * EVENT_INFO_MENU_UI (504), EVENT_KEY_STALL_UI (514) and EVENT_LOGIN_UI (516).
	 */
	public static final int EVENT_GOODS = 0x1FD;
	public static final int EVENT_KEY_SHOP = 0x200;

	// 物品购买
	public static final int EVENT_GOODS_BUY_LIST_WINDOW = 6801;
	public static final int EVENT_GOODS_BUY_FIND_NAME = 6802;
	public static final int EVENT_GOODS_BUY_FIND = 6803;
	public static final int EVENT_GOODS_BUY_GRADE = 6804;
	public static final int EVENT_GOODS_BUY_FIND_GRADE = 6805;
	public static final int EVENT_GOODS_BUY_LEVEL = 6806;
	public static final int EVENT_GOODS_BUY_FIND_LEVEL = 6807;
	public static final int EVENT_GOODS_BUY_LIB_ITEM_NAME = 6809;
	public static final int EVENT_GOODS_BUY_LIB_ITEM_ICON = 6810;
	public static final int EVENT_GOODS_BUY_TAB = 6811;
	public static final int EVENT_GOODS_BUY_LIST = 6812;
	public static final int EVENT_GOODS_BUY_LIST_ONEHAND = 6813;
	public static final int EVENT_GOODS_BUY_LIST_TWOHAND = 6814;
	public static final int EVENT_GOODS_BUY_LIST_BACK = 6815;
	public static final int EVENT_GOODS_BUY_LIST_BUY = 6816;
	public static final int EVENT_GOODS_BUY_LIST_DETAIL = 6828;

	// 物品收购
	public static final int EVENT_GOODS_PURCHASE_TYPE_PANEL = 6817;
	public static final int EVENT_GOODS_PURCHASE_TYPE_WINDOW = 6818;
	public static final int EVENT_GOODS_PURCHASE_TYPE_INFO = 6819;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_PANEL = 6820;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMCOUNT = 6821;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMTIME = 6822;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY1 = 6823;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY3 = 6824;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_WINDOW = 6825;
	public static final int EVENT_GOODS_PURCHASE_MYLIST_MENU_WINDOW = 6826;
	public static final int EVENT_GOODS_PURCHASE_LIST_BIG_PANEL = 6827;

	// 新物品交易界面
	public static final int EVENT_GOODS_NEW_BUY_TYPE = 20701;
	public static final int EVENT_GOODS_NEW_PURCHASE_TYPE = 20702;
	public static final int EVENT_GOODS_NEW_PUBLISH_TYPE = 20703;
	public static final int EVENT_NEW_SHOPITEM_SHOW_ITEM_PANEL = 20704;
	public static final int EVENT_NEW_SHOPITEM_PLAYER_GAMEICON = 20705;
	public static final int EVENT_NEW_SHOPITEM_SEARCH_NAME = 20706;
	public static final int EVENT_GOODS_NEW_BUY_LIST_DETAIL = 20707;
	public static final int EVENT_GOODS_NEW_BUY_LIST_BUY = 20708;
	public static final int EVENT_GOODS_NEW_PLANEL_MONEY_BUY = 20709;
	public static final int EVENT_GOODS_NEW_PLANEL_MONEY_SUPPLY = 20710;
	public static final int EVENT_GOODS_NEW_PLANEL_MONEY_PURCHASE = 20711;

	/**
	 * 0x2969 is 10601 and 0x296a is 10602, which fits the screen*100+index pattern for screen 106.
	 */
	public static final int	EVENT_FACE_WINDOW			= 0x2969;
	public static final int	EVENT_FACE_CHOICE_LIB		= 0x296a;
	
	/**
	 * 0x4b is 75, next to the decimal mercenary ids 73, 74 and 76.
	 */
	public static final int EVENT_MER_TAB_TEAM = 0x4b;
	public static final int EVENT_PLAYER_EVENT_LIST_WINDOW = 10401;
	public static final int EVENT_PLAYER_EVENT_LIB = 10402;
	public static final int EVENT_PLAYER_EVENT_LIB_NAME = 10403;

    // 宠物和侍从界面
    public final static int EVENT_MER_DETAIL_INFO_PANEL_STAT_LEVEL	= 74;
    public final static int EVENT_MER_PLAYER_INFO_ICON2		= 73;

    // 侍从列表
    public static final int EVENT_MERCENARY_LIST_WONDOW = 6101;
    public static final int EVENT_MERCENARY_PANEL = 6102;
    public static final int EVENT_MERCENARY_PET_PANEL = 6103;
    public static final int EVENT_MERCENARY_TITLE = 6104;
    public static final int EVENT_MERCENARY_LIST_TITLE1 = 6105;
    public static final int EVENT_MERCENARY_LIST_TITLE2 = 6106;

    public static final int EVENT_MER_PET_INNER_PET_LIB = 6501;
    public static final int EVENT_MER_PET_INNER_MER_LIB = 6502;
    public static final int EVENT_MER_PET_INNER_SHOP_MER_LIB = 6503;

    // 护送
    public static final int EVENT_ESCORT_ROB_LIST_WINDOW = 8901;
    public static final int EVENT_ESCORT_ROB_LIB = 8902;
    public static final int EVENT_ESCORT_TIME = 9004;
    public static final int EVENT_ESCORT_VIEW = 9005;
    public static final int EVENT_ESCORT_TEAM_WINDOW = 9301;
    public static final int EVENT_ESCORT_TEAM_LIB = 9302;
    public static final int EVENT_ESCORT_TITLE = 9303;

    public static final int EVENT_NEW_ESCORT_ROB_LIST_WINDOW = 11201;
    public static final int EVENT_NEW_ESCORT_ROB_LIB = 11202;
    public static final int EVENT_NEW_ESCORT_ROB_INFO = 11203;
    public static final int EVENT_NEW_ESCORT_ROB_ENTER = 11204;

    // 相册评论
    public static final int EVENT_PHOTO_COMMENT_TITLE = 8301;
    public static final int EVENT_PHOTO_COMMENT_LIB = 8302;
    public static final int EVENT_PHOTO_COMMENT_WINDOW = 8303;

    // 相册列表
    public static final int EVENT_PHOTO_ALBUMS_TITLE = 8401;
    public static final int EVENT_PHOTO_ALBUMS_LIB = 8402;
    public static final int EVENT_PHOTO_ALBUMS_WINDOW = 8403;
    public static final int EVENT_PHOTO_ALBUMS_NAME = 8404;
    public static final int EVENT_PHOTO_ALBUMS_ENTER = 8405;
    public static final int EVENT_PHOTO_ALBUMS_SEARCH = 8406;
    public static final int EVENT_PHOTO_TAB_POPULARITY = 8407;
    public static final int EVENT_PHOTO_TAB_CURRENT = 8408;
    public static final int EVENT_PHOTO_TAB_NEWEST = 8409;
    public static final int EVENT_PHOTO_TAB_WINDOW = 8410;
    public static final int EVENT_PHOTO_TAB_LABEL = 8411;

    // 照片
    public static final int EVENT_PHOTO_IMAGE = 8501;
    public static final int EVENT_PHOTO_MENU_WINDOW = 8502;
    public static final int EVENT_PHOTO_INFO = 8503;
    public static final int EVENT_PHOTO_TITLE = 8601;
    public static final int EVENT_PHOTO_LIST_WINDOW = 8602;
    public static final int EVENT_PHOTO_TOP = 8603;
    public static final int EVENT_PHOTO_STEP = 8604;
    public static final int EVENT_PHOTO_LOVE = 8605;
    public static final int EVENT_PHOTO_SAY = 8606;
    public static final int EVENT_PHOTO_COMMENT_LIST = 8607;
    public static final int EVENT_PHOTO_VIEW_IMAGE = 8608;

    // 充值成就
    public static final int EVENT_PAY_ACHIEVE_WINDOW = 11501;
    public static final int EVENT_PAY_ACHIEVE_LIB = 11502;
    public static final int EVENT_PAY_ACHIEVE_LIB_TITLE = 11503;
    public static final int EVENT_PAY_ACHIEVE_LIB_ACHIEVE = 11504;
    public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_NAME = 11505;
    public static final int EVENT_PAY_ACHIEVE_LIB_SPRITE = 11506;
    public static final int EVENT_PAY_ACHIEVE_LIB_ITEM = 11507;
    public static final int EVENT_PAY_ACHIEVE_LIB_EXP = 11508;
    public static final int EVENT_PAY_ACHIEVE_LIB_ICON2 = 11509;
    public static final int EVENT_PAY_ACHIEVE_LIB_MONEY2 = 11510;
    public static final int EVENT_PAY_ACHIEVE_LIB_ICON3 = 11511;
    public static final int EVENT_PAY_ACHIEVE_LIB_MONEY3 = 11512;
    public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_BACKGROUND = 11513;
    public static final int EVENT_PAY_ACHIEVE_LIB_LINE = 11514;

    // 师徒列表
    public static final int EVENT_MASTER_LIST_JOB = 20801;
    public static final int EVENT_MASTER_LIST_SELECT_JOB = 20802;
    public static final int EVENT_MASTER_LIST_STATUS = 20803;
    public static final int EVENT_MASTER_LIST_SELECT_STATUS = 20804;
    public static final int EVENT_MASTER_LIST_LIB = 20805;
    public static final int EVENT_MASTER_LIST_LIB_CON1 = 20806;
    public static final int EVENT_MASTER_LIST_LIB_CON2 = 20807;
    public static final int EVENT_MASTER_LIST_LIB_CON3 = 20808;
    public static final int EVENT_MASTER_LIST_WINDOW = 20809;

    // 抽奖
    public static final int EVENT_LOTTERY_DRAW_LIST_TAB_WINDOW = 20901;
    public static final int EVENT_LOTTERY_DRAW_LIST_TAB_NOW = 20902;
    public static final int EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY = 20903;
    public static final int EVENT_LOTTERY_DRAW_LIST_MY_NUM = 20904;
    public static final int EVENT_LOTTERY_DRAW_LIST_ITEM = 20905;
    public static final int EVENT_LOTTERY_DRAW_LIST_MONEY2 = 20906;
    public static final int EVENT_LOTTERY_DRAW_LIST_MONEY3 = 20907;
    public static final int EVENT_LOTTERY_DRAW_LIST_LIB = 20908;
    public static final int EVENT_LOTTERY_DRAW_LIST_LIB_CON1 = 20909;
    public static final int EVENT_LOTTERY_DRAW_LIST_LIB_CON2 = 20910;
    public static final int EVENT_LOTTERY_DRAW_LIST_WINDOW = 20911;
    public static final int EVENT_LOTTERY_DRAW_LIST_FRAME = 20912;
    public static final int EVENT_LOTTERY_DRAW_LUCKY_CON = 20913;

    // 抽奖历史
    public static final int EVENT_LOTTERY_DRAW_HISTORY_FRAME = 21001;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_LIB = 21002;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON1 = 21003;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON2 = 21004;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_WINDOW = 21005;

    /** 系统菜单 ID 定义 start */
    public static final int EVENT_MAIN_MENU_WINDOW					= 21301;
    /** 系统菜单 ID 定义 end */

}
