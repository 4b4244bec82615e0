package com.hz.ui;

/**
 * Holds integer ids for UI events and widgets, grouped by screen. Values repeat across groups (1
 * is used for a city name, a chat channel list, a choice menu label, a confirm text area, a battle
 * order menu and a player creation icon). An id is therefore only unique within its own group, and
 * a handler should compare against constants from the group of the screen it serves.
 */
public class UIHandler {

	/**
	 * City screen ids run from 1 to 19 in order. Adding a city id means taking 20 or more, because
	 * values below 20 are already used in this group.
	 */
	public static final int EVENT_CITY_NAME = 1;
	public static final int EVENT_CITY_NAME_MODIFY = 2;
	public static final int EVENT_CITY_SCALE = 3;
	public static final int EVENT_CITY_STATUS = 4;
	public static final int EVENT_CITY_DEGREE = 5;
	public static final int EVENT_CITY_ARMY = 6;
	public static final int EVENT_CITY_MASTER_NAME = 7;
	public static final int EVENT_CITY_MASTER_LEVEL = 8;
	public static final int EVENT_CITY_MASTER_SPRITE = 9;
	public static final int EVENT_CITY_SIGN = 10;
	public static final int EVENT_CITY_SIGN_MODIFY = 11;
	public static final int EVENT_CITY_ENTER_MENU = 12;
	public static final int EVENT_CITY_COUNTRY_NAME = 13;
	public static final int EVENT_CITY_UNION_NAME = 14;
	public static final int EVENT_CITY_MONEY1 = 15;
	public static final int EVENT_CITY_MONEY2 = 16;
	public static final int EVENT_CITY_MONEY3 = 17;
	public static final int EVENT_CITY_MONEY_GET_MENU = 18;
	public static final int EVENT_CITY_FRAME_CONTAINER = 19;
	
	/**
	 * Chat channel window ids. These take 1 to 4 and overlap with the chat message ids below, so
	 * the two sets should be dispatched by different handlers.
	 */
	public static final int EVENT_CHATMSG_CHANNEL_LIST_WINDOW = 1;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_WINDOW = 2;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_NAME = 3;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_OPEN = 4;
	
	/**
	 * Chat message ids are listed out of numeric order. Together they cover 1 to 5, 8 and 9,
	 * leaving 6 and 7 free. EVENT_CHATMSG_LIST_WINDOW has the same value, 1, as
	 * EVENT_CHATMSG_CHANNEL_LIST_WINDOW.
	 */
	public static final int EVENT_CHATMSG_TAB_LIB = 9;
	public static final int EVENT_CHATMSG_TAB_WINDOW = 5;
	public static final int EVENT_CHATMSG_LIB_MSG = 8;
	public static final int EVENT_CHATMSG_LIST_WINDOW = 1;
	public static final int EVENT_CHATMSG_INPUT_MSG = 4;
	public static final int EVENT_CHATMSG_SELECT_CHANNEL = 3;
	public static final int EVENT_CHATMSG_RELATION = 2;
	
	/**
	 * Choice menu ids, numbered 1 to 6.
	 */
	public static final int EVENT_CHOICE_MENU_LABEL = 1;
	public static final int EVENT_CHOICE_MENU_WINDOW = 2;
	public static final int EVENT_CHOICE_MENU_PLAYER_NAME = 3;
	public static final int EVENT_CHOICE_MENU_PLAYER_ID = 4;
	public static final int EVENT_CHOICE_MENU_TEXTAREA = 5;
	public static final int EVENT_CHOICE_MENU_FRAME_PANEL = 6;
	
	/**
	 * Confirm dialog ids, numbered 1 to 4.
	 */
	public static final int EVENT_CONFIRM_TEXT_AREA = 1;
	public static final int EVENT_CONFIRM_COMMAND_LEFT = 2;
	public static final int EVENT_CONFIRM_COMMAND_RIGHT = 3;
	public static final int EVENT_CONFIRM_TITLE = 4;
	
	/**
	 * This value sits in the 500 range with EVENT_EQUIP_UI_1 (500), EVENT_EQUIP_POP_VIEW (501),
	 * EVENT_CREATE_PLAYER_PANEL (510) and EVENT_BAG_OPERATE_UI (515). It must stay different from
	 * those four. The battle widget ids below use 1 to 13 and 20 to 24, so they cannot collide
	 * with it.
	 */
	public static final int EVENT_BATTLE_UI = 503;
	/**
	 * This is the largest battle order id, even though it is listed first. The order ids run from
	 * 1 to 13 with no gaps.
	 */
	public static final int EVENT_BATTLE_ORDER_MENU_POP = 13;
	public static final int EVENT_BATTLE_ORDER_MENU = 1;
	public static final int EVENT_BATTLE_ORDER_ATTACK = 2;
	public static final int EVENT_BATTLE_ORDER_SKILL = 3;
	public static final int EVENT_BATTLE_ORDER_ITEM = 4;
	public static final int EVENT_BATTLE_ORDER_CATCH = 5;
	public static final int EVENT_BATTLE_ORDER_AUTO = 6;
	public static final int EVENT_BATTLE_ORDER_ESCAPE = 7;
	public static final int EVENT_BATTLE_ORDER_CHAT_ROOM = 8;
	public static final int EVENT_BATTLE_ORDER_CHAT_INPUT = 9;
	public static final int EVENT_BATTLE_ORDER_CHAT_INFO = 10;
	public static final int EVENT_BATTLE_ORDER_CHAT_MSG = 11;
	public static final int EVENT_BATTLE_ORDER_CHAT_BACK = 12;
	/**
	 * The battle popup ids take 20 to 24. The equipment and bag ids use 30 and above, which keeps
	 * these values clear of them.
	 */
	public static final int EVENT_BATTLE_POP_WINDOW = 20;
	public static final int EVENT_BATTLE_POP_LIB = 21;
	public static final int EVENT_BATTLE_POP_HOT_KEY = 22;
	public static final int EVENT_BATTLE_POP_ICON = 23;
	public static final int EVENT_BATTLE_POP_LABEL = 24;
	
	/**
	 * Equipment and bag ids use 30, 32, 34, 38 and 39, then 41 to 45.
	 */
	public static final int EVENT_EQUIP_PANEL = 30;
	public static final int EVENT_EQUIP_UI_1 = 500;
	public static final int EVENT_EQUIP_UI_REFRESH = 38;
	
	public static final int EVENT_EQUIP_SHOP_LIB = 39;
	public static final int EVENT_EQUIP_SHOP_BAG_WINDOW = 41;
	public static final int EVENT_EQUIP_ABOVE_PANEL = 42;
	public static final int EVENT_EQUIP_SHOP_BUTTON = 43;
	public static final int EVENT_EQUIP_BAG_BIG_PANEL = 44;
	public static final int EVENT_EQUIP_BAG_MONEY_PANEL = 45;
	
	/**
	 * These equipment ids use small values (6 to 9). They overlap with the choice menu ids and the
	 * battle order ids, so they only stay distinct inside their own screen.
	 */
	public static final int EVENT_EQUIP_POS_FRAME_PANEL = 6;
	public static final int EVENT_EQUIP_COMPARE = 7;
	public static final int EVENT_EQUIP_COMPARE_OLD = 8;
	public static final int EVENT_EQUIP_COMPARE_NEW = 9;
	
	/**
	 * EVENT_EQUIP_POP_MENU (4) and EVENT_EQUIP_POP_VIEW (501) belong together even though their
	 * values are far apart.
	 */
	public static final int EVENT_EQUIP_POP_MENU = 4;
	public static final int EVENT_EQUIP_POP_VIEW = 501;
	
	public static final int EVENT_BAG_TAB = 32;
	public static final int EVENT_BAG_GRID_PANEL = 34;
	
	/**
	 * The bag operate ids use values in the 9600 range, next to EVENT_BAG_OPERATE_UI.
	 */
	public static final int EVENT_BAG_OPERATE_UI = 515;
	public static final int EVENT_BAG_OPERATE_TITLE = 9601;
	public static final int EVENT_BAG_OPERATE_ITEM_INFO = 9602;
	
	/**
	 * Athletics ids are listed out of numeric order. They use 20501 to 20504 and 20515 to 20518,
	 * which leaves 20505 to 20514 unused in this group.
	 */
	public static final int EVENT_ATHLETICS_SCORE = 20502;
	public static final int EVENT_ATHLETICS_LIST_WINDOW = 20501;
	public static final int EVENT_ATHLETICS_QUIT = 20503;
	public static final int EVENT_ATHLETICS_TIME = 20504;
	public static final int EVENT_ATHLETICS_QUICK_PK = 20516;
	public static final int EVENT_ATHLETICS_UPDATE_LIST = 20515;
	public static final int EVENT_ATHLETICS_RANDOM_WATCH = 20517;
	public static final int EVENT_ATHLETICS_SHOW_ALL = 20518;
	
	/**
	 * Bill ids take 10201 to 10204.
	 */
	public static final int EVENT_BILL_LIST_WINDOW = 10201;
	public static final int EVENT_BILL_LIB = 10202;
	public static final int EVENT_BILL_LIB_TITLE = 10203;
	public static final int EVENT_BILL_LIB_INFO = 10204;
	
	/**
	 * Country info ids run from 7401 to 7450 with no gaps. The next new id in this block would be
	 * 7451.
	 */
	public static final int EVENT_COUNTRY_INFO_PANEL = 7401;
	public static final int EVENT_COUNTRY_TAB_WINDOW = 7402;
	public static final int EVENT_COUNTRY_TAB_INFO = 7403;
	public static final int EVENT_COUNTRY_TAB_BUILDING = 7404;
	public static final int EVENT_COUNTRY_TAB_MEMBER = 7405;
	public static final int EVENT_COUNTRY_TAB_MISSION = 7406;
	public static final int EVENT_COUNTRY_TAB_POWER = 7407;
	public static final int EVENT_COUNTRY_NAME = 7408;
	public static final int EVENT_COUNTRY_LEVEL = 7409;
	public static final int EVENT_COUNTRY_KING = 7410;
	public static final int EVENT_COUNTRY_UNION = 7411;
	public static final int EVENT_COUNTRY_ARMY = 7412;
	public static final int EVENT_COUNTRY_DEGREE = 7413;
	public static final int EVENT_COUNTRY_FIGHT_COUNT = 7414;
	public static final int EVENT_COUNTRY_FIGHT_RATE = 7415;
	public static final int EVENT_COUNTRY_POPU_NUM = 7416;
	public static final int EVENT_COUNTRY_PEOPLE_NUM = 7417;
	public static final int EVENT_COUNTRY_FREE_LAND = 7418;
	public static final int EVENT_COUNTRY_FREE_BUILDING = 7419;
	public static final int EVENT_COUNTRY_TAX_RATE = 7420;
	public static final int EVENT_COUNTRY_ENTER_MONEY1 = 7421;
	public static final int EVENT_COUNTRY_ENTER_MONEY3 = 7422;
	public static final int EVENT_COUNTRY_MONEY1 = 7423;
	public static final int EVENT_COUNTRY_MONEY3 = 7424;
	public static final int EVENT_COUNTRY_WOOD = 7425;
	public static final int EVENT_COUNTRY_STONE = 7426;
	public static final int EVENT_COUNTRY_IRON = 7427;
	public static final int EVENT_COUNTRY_AFFICHE = 7428;
	public static final int EVENT_COUNTRY_AFFICHE_MODIFY = 7429;
	public static final int EVENT_COUNTRY_ENTER_MENU = 7430;
	public static final int EVENT_COUNTRY_APPLY_MENU = 7431;
	public static final int EVENT_COUNTRY_ACTIVE_MENU = 7432;
	public static final int EVENT_COUNTRY_HONOR = 7433;
	public static final int EVENT_COUNTRY_RANK = 7434;
	public static final int EVENT_COUNTRY_BOOK_NUM = 7435;
	public static final int EVENT_COUNTRY_STATUS_PANEL = 7436;
	public static final int EVENT_COUNTRY_AFFICHE_PANEL = 7437;
	public static final int EVENT_COUNTRY_CREATE_PANEL = 7438;
	public static final int EVENT_COUNTRY_STATUS_MENU_WINDOW = 7439;
	public static final int EVENT_COUNTRY_CREATE_TEXTAREA = 7440;
	public static final int EVENT_COUNTRY_CREATE_MENU = 7441;
	public static final int EVENT_COUNTRY_STATUS_TAB_WINDOW = 7442;
	public static final int EVENT_COUNTRY_TAB_STATUS = 7443;
	public static final int EVENT_COUNTRY_TAB_LIST = 7444;
	public static final int EVENT_COUNTRY_STATUS_FRAME = 7445;
	public static final int EVENT_COUNTRY_NAME_MODIFY = 7446;
	public static final int EVENT_COUNTRY_DONATE_MENU = 7447;
	public static final int EVENT_COUNTRY_MONEY2 = 7448;
	public static final int EVENT_COUNTRY_TAB_CITY = 7449;
	public static final int EVENT_COUNTRY_APPLY_NUM = 7450;
	
	/**
	 * Country building ids take 7501 to 7509. They are listed out of numeric order, and each value
	 * appears only once.
	 */
	public static final int EVENT_COUNTRY_BUILDING_BUILD = 7508;
	public static final int EVENT_COUNTRY_BUILDING_DEL = 7507;
	public static final int EVENT_COUNTRY_BUILDING_VIEW = 7509;
	
	public static final int EVENT_COUNTRY_BUILDING_WINDOW = 7504;
	public static final int EVENT_COUNTRY_BUILDING_FRAME = 7501;
	public static final int EVENT_COUNTRY_BUILDING_FREE_LAND = 7502;
	public static final int EVENT_COUNTRY_BUILDING_NUM = 7503;
	
	public static final int EVENT_COUNTRY_BUILDING_NAME_LABEL = 7506;
	public static final int EVENT_COUNTRY_BUILDING_LIB_PANEL = 7505;
	
	/**
	 * The country command, button and power ids share the 79xx block. Together they cover 7901 to
	 * 7914 with no gaps, so the next free value is 7915.
	 */
	public static final int EVENT_COUNTRY_COMMAND_TIME = 7911;
	public static final int EVENT_COUNTRY_COMMAND_NAME_LABEL = 7909;
	public static final int EVENT_COUNTRY_COMMAND_LIB_PANEL = 7908;
	public static final int EVENT_COUNTRY_COMMAND_WINDOW = 7907;
	
	public static final int EVENT_COUNTRY_COMMAND_BUTTON = 7910;
	
	public static final int EVENT_COUNTRY_BUTTON_EnterRate = 7906;
	public static final int EVENT_COUNTRY_BUTTON_TaxRate = 7905;
	public static final int EVENT_COUNTRY_BUTTON_KING_PASS = 7904;
	public static final int EVENT_COUNTRY_BUTTON_OpenRecruit = 7903;
	
	public static final int EVENT_COUNTRY_KING_PASS_TIME = 7902;
	public static final int EVENT_COUNTRY_POWER_FRAME = 7901;
	
	public static final int EVENT_COUNTRY_POWER_enterMoney3 = 7914;
	public static final int EVENT_COUNTRY_POWER_enterMoney1 = 7913;
	public static final int EVENT_COUNTRY_POWER_TaxRate = 7912;
	
	/**
	 * Country list ids take 8001 to 8010.
	 */
	public static final int EVENT_COUNTRY_LIST_FRAME = 8001;
	public static final int EVENT_COUNTRY_LIST_FILTER = 8002;
	public static final int EVENT_COUNTRY_LIST_TITLE_NAME = 8003;
	public static final int EVENT_COUNTRY_LIST_COUNTRY_NAME = 8004;
	public static final int EVENT_COUNTRY_LIST_LEVEL = 8005;
	public static final int EVENT_COUNTRY_LIST_BUTTON_VIEW = 8006;
	public static final int EVENT_COUNTRY_LIST_BUTTON_ENTER = 8007;
	public static final int EVENT_COUNTRY_LIST_CHOICE_LIB = 8008;
	public static final int EVENT_COUNTRY_LIST_CHOICE_WINDOW = 8009;
	public static final int EVENT_COUNTRY_LIST_WAR_DECLARE = 8010;
	
//	=============== 国战 ===================
	public static final int EVENT_COUNTRYWAR_BUILD_WINDOW = 13001;
	/**
	 * Country war ids use 13001 and 13005 to 13010. The values 13002 to 13004 are not assigned in
	 * this class.
	 */
	public static final int EVENT_COUNTRYWAR_INFO = 13005;
	
	public static final int EVENT_COUNTRYWAR_SOLDIER_ATTACK = 13006;
	public static final int EVENT_COUNTRYWAR_SOLDIER_DEFEND = 13007;
	public static final int EVENT_COUNTRYWAR_MY_SPRITE = 13008;
	
	public static final int EVENT_COUNTRYWAR_BUILD_ATTACK = 13009;
	public static final int EVENT_COUNTRYWAR_BUILD_DEFEND = 13010;
	
	/**
	 * EVENT_BIG_TAB_WINDOW is the only id in the 200 range.
	 */
	public static final int EVENT_BIG_TAB_WINDOW = 240;
	
	/**
	 * Card ids run from 9401 to 9415 with no gaps.
	 */
	public static final int EVENT_CARD_FRAME_PANEL  = 9401;
	public static final int EVENT_CARD_NAME = 9402;
	public static final int EVENT_CARD_PLAYER_SPRITE = 9403;
	public static final int EVENT_CARD_PET_SPRITE = 9404;
	public static final int EVENT_CARD_PLAYER_NAME = 9405;
	
	public static final int EVENT_CARD_PLAYER_LEVEL_AND_JOB = 9406;
	public static final int EVENT_CARD_COUNTRY_NAME = 9407;
	public static final int EVENT_CARD_PLAYER_LEVEL = 9408;
	public static final int EVENT_CARD_PLAYER_JOB = 9409;
	public static final int EVENT_CARD_PLAYER_SEX = 9410;
	public static final int EVENT_CARD_SIGN = 9411;
	public static final int EVENT_CARD_TITLE = 9412;
	public static final int EVENT_CARD_INFO = 9413;
	public static final int EVENT_CARD_WEAPONINFO_NAME = 9414;
	public static final int EVENT_CARD_ACHIEVEMENT_NAME = 9415;
	
	/**
	 * Debug ids take 9998 and 9999. EVENT_BACK (998) sits outside this range.
	 */
	public static final int EVENT_DEBUG_LIST_WINDOW = 9998;
	public static final int EVENT_DEBUG_WORLD_WIDNOW = 9999;
	
//	======================= 押镖 =========================
	public static final int EVENT_ESCORT_LIST_WINDOW = 9001;
	/**
	 * Escort list ids take 9001 to 9003. The rob ids below use 8903 and 8904 instead, so escort
	 * values are not one contiguous block.
	 */
	public static final int EVENT_ESCORT_LIB = 9002;
	
	public static final int EVENT_ESCORT_QUIT = 9003;
	public static final int EVENT_ESCORT_ROB_INFO = 8903;
	public static final int EVENT_ESCORT_ROB_ENTER = 8904;
	
	/**
	 * Country member ids run from 7701 to 7724 with no gaps. The next free value is 7725.
	 */
	public static final int EVENT_COUNTRY_MEMBER_FRAME = 7701;
	public static final int EVENT_COUNTRY_MEMBER_WINDOW = 7702;
	public static final int EVENT_COUNTRY_MEMBER_CHOICE_LIB = 7703;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_LIB = 7704;
	public static final int EVENT_COUNTRY_MEMBER_NAME = 7705;
	public static final int EVENT_COUNTRY_MEMBER_RANK = 7706;
	public static final int EVENT_COUNTRY_MEMBER_JOB_AND_LEVEL = 7707;
	public static final int EVENT_COUNTRY_MEMBER_HONOR = 7708;
	public static final int EVENT_COUNTRY_MEMBER_BOOK = 7709;
	public static final int EVENT_COUNTRY_MEMBER_ONLINE = 7710;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_YES = 7711;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_NO = 7712;
	
	public static final int EVENT_COUNTRY_MEMBER_NUM = 7713;
	public static final int EVENT_COUNTRY_MEMBER_STATUS_FILTER = 7714;
	public static final int EVENT_COUNTRY_MEMBER_RANK_FILTER = 7715;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_PANEL = 7716;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_APPLY_PANEL = 7717;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ALL = 7718;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ONLINE = 7719;
	public static final int EVENT_COUNTRY_MEMBER_LIST_OFF_ONLINE = 7720;
	public static final int EVENT_COUNTRY_MEMBER_LIST_APPLY = 7721;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_YES = 7722;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_NO = 7723;
	public static final int EVENT_COUNTRY_SEARCH_MEMBER_WINDOW = 7724;
	
	/**
	 * These ids take 9801 to 9807, next to the 9701 to 9718 block below.
	 */
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SELECT_INFO = 9801;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SUBMIT = 9802;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_MEM = 9803;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_RANK = 9804;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIST_WINDOW = 9805;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB = 9806;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB_SELECT = 9807;
	
//	=================== 国家玩法 ========================
	public static final int EVENT_COUNTRY_97_LIST_WINDOW = 9701;
	public static final int EVENT_COUNTRY_97_LOW_TAB = 9702;
	public static final int EVENT_COUNTRY_97_MIDDLE_TAB = 9703;
	public static final int EVENT_COUNTRY_97_HIGH_TAB = 9704;
	public static final int EVENT_COUNTRY_97_APPOINT_TAB = 9705;
	public static final int EVENT_COUNTRY_97_TITLE_INFO = 9706;
	
	public static final int EVENT_COUNTRY_97_PUBLISH = 9709;
	public static final int EVENT_COUNTRY_97_COMMON_LIB = 9710;
	public static final int EVENT_COUNTRY_97_APPOINT_LIB = 9711;
	
	public static final int EVENT_COUNTRY_97_MISSION_NAME = 9712;
	public static final int EVENT_COUNTRY_97_MISSION_BOUND = 9713;
	public static final int EVENT_COUNTRY_97_MISSION_DETAIL = 9714;
	public static final int EVENT_COUNTRY_97_MISSION_SELECT = 9715;
	public static final int EVENT_COUNTRY_97_MISSION_APPOINT = 9716;
	public static final int EVENT_COUNTRY_97_MISSION_UPPER_ROUND = 9717;
	public static final int EVENT_COUNTRY_97_TITLE = 9718;
	
	//	=================== 国家76玩法 ========================
	public static final int EVENT_COUNTRY_76_PANEL = 7601;
	public static final int EVENT_COUNTRY_76_LIST_WINDOW = 7602;
	public static final int EVENT_COUNTRY_76_COMMON_LIB = 7603;
	public static final int EVENT_COUNTRY_76_APPOINT_LIB = 7604;
	public static final int EVENT_COUNTRY_76_MISSION_LIB = 7605;
	public static final int EVENT_COUNTRY_76_MISSION_NAME = 7606;
	public static final int EVENT_COUNTRY_76_MISSION_UPPER_BOUND = 7607;
	public static final int EVENT_COUNTRY_76_MISSION_DETAIL = 7608;
	public static final int EVENT_COUNTRY_76_TITLE = 7609;
	
	//	=================== 宗主国设定宗属国社团排行刷新 ========================
	public static final int EVENT_COUNTRY_MAIN_MENU_TODAY = 10501;
	public static final int EVENT_COUNTRY_MAIN_MENU_TOMORROW = 10502;
	public static final int EVENT_COUNTRY_MAIN_MENU_ASSIGN = 10503;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIST_WINDOW = 10504;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB = 10505;
	public static final int EVENT_COUNTRY_MAIN_MENU_POINT = 10506;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_NAME = 10507;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_BUTTON = 10508;
	public static final int EVENT_COUNTRY_MAIN_MENU_PANEL = 10509;
	
	//	=================== 宗主国捐献玩法 ========================
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY1 = 10301;
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY3 = 10302;
	public static final int EVENT_COUNTRY_DONATE_TAB_WOOD = 10303;
	public static final int EVENT_COUNTRY_DONATE_TAB_STONE = 10304;
	public static final int EVENT_COUNTRY_DONATE_TAB_IRON = 10305;
	public static final int EVENT_COUNTRY_DONATE_BUTTON = 10306;
	public static final int EVENT_COUNTRY_DONATE_LIST_WINDOW = 10307;
	public static final int EVENT_COUNTRY_DONATE_LIB = 10308;
	public static final int EVENT_COUNTRY_DONATE_LIB_CON1 = 10309;
	public static final int EVENT_COUNTRY_DONATE_LIB_CON2 = 10310;

	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY1 = 10311;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY3 = 10312;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_WOOD = 10313;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_STONE = 10314;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_IRON = 10315;
	
//	=================== 人物创建（PlayerCreateScreen）==============================
	public static final int EVENT_CREATE_PLAYER_PANEL = 510;
	public static final int EVENT_CREATE_PLAYER_GAMEICON = 1;
	public static final int EVENT_CREATE_PLAYER_SEX = 2;
	public static final int EVENT_CREATE_PLAYER_RACE = 3;
	public static final int EVENT_CREATE_PLAYER_JOB = 4;
	public static final int EVENT_CREATE_PLAYER_MODEL = 5;
	public static final int EVENT_CREATE_PLAYER_BUTTON = 6;
	public static final int EVENT_CREATE_PLAYER_INFO = 7;
	public static final int EVENT_CREATE_PLAYER_WINDOW = 8;
	
	/**
	 * EVENT_BACK (998) does not overlap any other value in this class.
	 */
	public static final int EVENT_BACK = 998;
}
