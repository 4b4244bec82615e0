package com.hz.ui;

/**
 * Holds the numeric ids for UI events, grouped by screen or feature. Each is a static final int
 * set to a literal, so it is a compile-time constant that Java copies into every class that uses
 * it. Changing a value only reaches those classes once they are recompiled too. Grouping follows
 * feature, not number: ranges such as 9xx, 10xxx, 11xxx, 13xxx, 14xxx, 20xxx, 21xxx and 30xxx sit
 * side by side, and within a group the values are not always ascending.
 */
public class UIHandler {
	/**
	 * The 9xx ids are spread across the class: 959 and 965 sit far below, next to unrelated
	 * groups. Check the whole class before taking a value in this range.
	 */
	public static final int EVENT_ALL_UPPAGE = 902;
	public static final int EVENT_ALL_PAGEINFO = 904;
	public static final int EVENT_ALL_PAGEINFO_NEW = 964;
	/**
	 * The three MONEY ids follow one another (907, 908, 909). Code that steps from MONEY1 by an
	 * offset relies on that order staying as it is.
	 */
	public static final int EVENT_ALL_MONEY1 = 907;
	public static final int EVENT_ALL_MONEY2 = 908;
	public static final int EVENT_ALL_MONEY3 = 909;
	
	/**
	 * The REMARK1 variants of the three money ids follow one another too (954 to 956), in the same
	 * MONEY1/2/3 order as the plain ones.
	 */
	public static final int EVENT_ALL_REMARK1_MONEY1 = 954;
	public static final int EVENT_ALL_REMARK1_MONEY2 = 955;
	public static final int EVENT_ALL_REMARK1_MONEY3 = 956;
	
	/**
	 * The 30000 block is shared by the MODEL, WAR, UNION and TEAMBOSS ids. Values were added out
	 * of declaration order, so a new id must be checked against the whole block and not just its
	 * neighbours.
	 */
	public final static int EVENT_ALL_MODEL_GAMESPRITE        =  30000;
	public final static int EVENT_ALL_MODEL_NAME              =  30001;
	public final static int EVENT_ALL_MODEL_LEVEL             =  30002;
	public final static int EVENT_ALL_MODEL_JOB               =  30003;
	public final static int EVENT_ALL_MODEL_LV_JOB            =  30004;
	/**
	 * LEVEL_BAR is 30024 even though it is listed between 30002 and 30003. Don't assume
	 * declaration order matches numeric order.
	 */
	public final static int EVENT_ALL_MODEL_LEVEL_BAR         =  30024;
	public final static int EVENT_ALL_MODEL_TEAM              =  30005;
	public final static int EVENT_ALL_MODEL_HP_BAR            =  30006;
	public final static int EVENT_ALL_MODEL_HP_VALUE          =  30007;
	public final static int EVENT_ALL_MODEL_MENU_WINDOW       =  30008;
	public final static int EVENT_ALL_MODEL_MENU_1            =  30009;
	public final static int EVENT_ALL_MODEL_MENU_2            =  30010;
	public final static int EVENT_ALL_MODEL_MENU_3            =  30011;
	public final static int EVENT_ALL_MODEL_MENU_BUTTON1      =  30012;
	public final static int EVENT_ALL_MODEL_MENU_BUTTON2      =  30013;
	/**
	 * BUTTON_PANEL, TITLE and ID (30026 to 30028) continue after FIGHT_TEXT (30025) further down,
	 * not after BUTTON2.
	 */
	public final static int EVENT_ALL_MODEL_MENU_BUTTON_PANEL =  30026;
	public final static int EVENT_ALL_MODEL_TITLE             =  30027;
	public final static int EVENT_ALL_MODEL_ID                =  30028;
	
	public final static int EVENT_ALL_MODEL_FIGHT             =  30014;
	public final static int EVENT_ALL_MODEL_MONEY_PANEL       =  30015;
	public final static int EVENT_ALL_MODEL_MONEY1            =  30016;
	public final static int EVENT_ALL_MODEL_MONEY2            =  30017;
	public final static int EVENT_ALL_MODEL_MONEY3            =  30018;
	public final static int EVENT_ALL_MODEL_MONEY1_ICON       =  30019;
	public final static int EVENT_ALL_MODEL_MONEY2_ICON       =  30020;
	public final static int EVENT_ALL_MODEL_MONEY3_ICON       =  30021;
	public final static int EVENT_ALL_MODEL_FIGHT_TEXT        =  30025;
	
	public final static int EVENT_ALL_MODEL_TIME       =  30022;
	public final static int EVENT_ALL_MODEL_TYPE       =  30023;
	
	public final static int EVENT_ALL_MODEL_RACE       =  30029;
	
	public final static int EVENT_ALL_MODEL_COUNTRY_NAME   =  30030;
	public final static int EVENT_ALL_MODEL_COUNTRY_RANK   =  30031;
	public final static int EVENT_ALL_MODEL_COUNTRY_HONOR  =  30032;
	public final static int EVENT_ALL_MODEL_COUNTRY_BOOK   =  30033;
	public final static int EVENT_ALL_MODEL_ONLINE         =  30034;
	
	public final static int EVENT_ALL_MODEL_COUNTRY_APPLY_YES    =  30035;
	public final static int EVENT_ALL_MODEL_COUNTRY_APPLY_NO     =  30036;
	
	public final static int EVENT_ALL_MODEL_WAR_KILL_INFO        =  30037;
	public final static int EVENT_ALL_MODEL_WAR_SHENFEN          =  30038;
	/**
	 * The WAR ids here run from 30050 to 30070 but are not listed in order; 30050, 30053 and 30054
	 * appear out of sequence.
	 */
	public static final int EVENT_ALL_WAR_ARMY_DETAIL            =  30051;
	public static final int EVENT_ALL_WAR_MY_ARMY                =  30052;
	public static final int EVENT_ALL_WAR_SOLDIER_ARRAY          =  30054;
	public static final int EVENT_ALL_WAR_ARMY_LIST              =  30053;
	public static final int EVENT_ALL_WAR_ADD_ARMY               =  30050;
	public static final int EVENT_ALL_WAR_ARMY_MENU              =  30055;
	public static final int EVENT_ALL_WAR_POWER_MENU             =  30056;
	public static final int EVENT_ALL_WAR_QUIT_MENU              =  30057;
	public static final int EVENT_ALL_WAR_ARMY_SELECT            =  30058;
	public static final int EVENT_ALL_WAR_EMBATTLE               =  30059;
	public static final int EVENT_ALL_WAR_READY_ARMY_LIST        =  30060;
	public static final int EVENT_ALL_WAP_SCHEME                 =  30061;
	public static final int EVENT_ALL_WAR_ARMY_REMOVE            =  30062;
	public static final int EVENT_ALL_WAR_ARMY_INSERT            =  30063;
	public static final int EVENT_ALL_WAR_ARMY_DELETE            =  30064;
	public static final int EVENT_ALL_WAR_READY_ARMY_INSERT      =  30065;
	public static final int EVENT_ALL_WAR_COMMAND_USE            =  30066;
	public static final int EVENT_ALL_WAR_COMMAND_SEE            =  30067;
	public static final int EVENT_ALL_WAR_ARMY_LIST_MENU         =  30068;
	public static final int EVENT_ALL_WAR_ARMY_BUILD_LIST        =  30069;
	public static final int EVENT_ALL_WAR_VIEW_COUNTRY           =  30070;
	
	public static final int EVENT_ALL_WAR_WIN_DO_WARN            =  30105;
	public static final int EVENT_ALL_WAR_WIN_DO_DESTORY         =  30106;
	public static final int EVENT_ALL_UNION_DEL_MENBER           =  30107;
	public static final int EVENT_ALL_UNION_CHANGE               =  30108;
	public static final int EVENT_ALL_UNIONLIST_COUNTRY_VIEW     =  30109;
	public static final int EVENT_ALL_UNION_APPLY_HELP           =  30110;
	
	public static final int EVENT_ALL_WAR_DECLARE_NORMAL         =  30111;
	public static final int EVENT_ALL_WAR_DECLARE_TEST           =  30112;
	
	/**
	 * SOLDIER_REMOVE is 30104, one below WIN_DO_WARN above. The 30104 to 30112 run is split across
	 * three groups.
	 */
	public static final int EVENT_ALL_SOLDIER_REMOVE             =  30104; 
	
	public static final int EVENT_ALL_TEAMBOSS_ENTER_FIGHT       =  30201;
	public static final int EVENT_ALL_TEAMBOSS_CONTINUE_FIGHT    =  30202;
	public static final int EVENT_ALL_TEAMBOSS_QUIT_FIGHT        =  30203;
	/**
	 * The ARMYCAMP ids start at 13601 and are numbered separately from the 30000 block.
	 */
	public static final int EVENT_ARMYCAMP_COUNTRY_NAME          =  13601;
	public static final int EVENT_ARMYCAMP_COUNTRY_KING          =  13602;
	public static final int EVENT_ARMYCAMP_CAMP_LEVEL            =  13603;
	public static final int EVENT_ARMYCAMP_LEAGUE_NAME           =  13604;
	public static final int EVENT_ARMYCAMP_LEAGUE_NUM            =  13605;
	
	public static final int EVENT_ARMYCAMP_ARMY_VALUE            =  13606;
	public static final int EVENT_ARMYCAMP_SOLDIER_VALUE         =  13607;
	public static final int EVENT_ARMYCAMP_SOLDIER_NUM           =  13608;
	public static final int EVENT_ARMYCAMP_HELP_NUM              =  13609;
	
	public static final int EVENT_ARMYCAMP_WAR_NUM               =  13610;
	public static final int EVENT_ARMYCAMP_WAR_RATE              =  13611;
	public static final int EVENT_ARMYCAMP_WAR_ENEMY             =  13612;
	public static final int EVENT_ARMYCAMP_WAR_TIME              =  13613;
	/**
	 * BET_MONEY1 is 13614 and BET_MONEY3 is 13615, so the two are adjacent. The next group starts
	 * at 13617, and 13616 is not used in this class.
	 */
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY1        =  13614;
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY3        =  13615;
	
	
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY1        =  13617;
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY2        =  13618;
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY3        =  13619;
	
	public static final int EVENT_ARMYCAMP_COUNTRY_WOOD          =  13620;
	public static final int EVENT_ARMYCAMP_COUNTRY_STONE         =  13621;
	public static final int EVENT_ARMYCAMP_COUNTRY_IRON          =  13622;
	
	/**
	 * BOOKNUM (13632) comes after the tab and frame ids (13623 to 13631) in value, though it is
	 * listed before them.
	 */
	public static final int EVENT_ARMYCAMP_BOOKNUM               =  13632;
	public static final int EVENT_ARMYCAMP_APPLY_WAR             =  13628;
	public static final int EVENT_ARMPCAMP_DECLARE_WAR           =  13629;
	
	public static final int EVENT_ARMYUI_TAB_CMPA                =  13623;
	public static final int EVENT_ARMYUI_TAB_SOLDIER             =  13624;
	public static final int EVENT_ARMYUI_TAB_WAR_PLACE           =  13625;
	public static final int EVENT_ARMYUI_TAB_WAR_FIGHT           =  13626;
	public static final int EVENT_ARMYUI_TAB_SORT                =  13627;
	public static final int EVENT_ARMYUI_TAB_WINDOW              =  13630;
	public static final int EVENT_ARMYUI_CAMP_FRAME              =  13631;
	/**
	 * The ARMYSOLDIER, ARMYBUILD and ARMYUNION screens each use their own hundred: 138xx, 139xx
	 * and 141xx.
	 */
	public static final int EVENT_ARMYSOLDIER_LIST_WINDOW        =  13801;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_PANEL =  13802;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_SELECT=  13803;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_PANEL   =  13804;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_YES =  13805;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_NO  =  13806;
	
	public static final int EVENT_ARMYSOLDIER_SOLDIER_LIB        =  13807;
	public static final int EVENT_ARMYSOLDIER_APPLY_LIB          =  13808;
	public static final int EVENT_ARMYUI_SOLDIER_FRAME           =  13809;
	public static final int EVENT_ARMYSOLDIER_TYPE_FIGHT_SOLDIER =  13810;
	public static final int EVENT_ARMYSOLDIER_TYPE_MY_APPLY      =  13811;
	public static final int EVENT_ARMYSOLDIER_TYPE_HELP_APPLY    =  13812;
	public static final int EVENT_ARMYSOLDIER_TYPE_WINDOW        =  13813;
	public static final int EVENT_ARMYBUILD_LIST_WINDOW          =  13901;
	public static final int EVENT_ARMYBUILD_LIB                  =  13902;
	public static final int EVENT_ARMYBUILD_LIB_NAME             =  13903;
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_SEE       =  13904;
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_UPDATE    =  13905;	
	public static final int EVENT_ARMYUI_BUILD_FRAME             =  13906;
	public static final int EVENT_ARMYUNION_TAB_WINDOW           =  14101;
	public static final int EVENT_ARMYUNION_TAB_MYUNION          =  14102;
	public static final int EVENT_ARMYUNION_TAB_COUNTRYWAR       =  14103;
	public static final int EVENT_ARMYUNION_TAB_OTHERWAR         =  14104;
	public static final int EVENT_ARMYUNION_TAB_UNIONLIST        =  14105;
	public static final int EVENT_ARMYUNION_PAGE_PANEL           =  14106;

	/**
	 * The ATHLETICS ids use 205xx. INTEGRAL is 20505, just below LIB at 20506, and LIB_CON at
	 * 20507 comes before LIB_SPRITE at 20508.
	 */
	public static final int EVENT_ATHLETICS_LIB                  =  20506;
	
	public static final int EVENT_ATHLETICS_LIB_SPRITE            =  20508;
	public static final int EVENT_ATHLETICS_LIB_CON               =  20507;
	public static final int EVENT_ATHLETICS_LIB_LEVEL             =  20509	;
	public static final int EVENT_ATHLETICS_LIB_JOB               =  20510;
	public static final int EVENT_ATHLETICS_LIB_INTEGRAL          =  20511;
	
	public static final int EVENT_ATHLETICS_LIB_WIN_RATE          =  20512;
	public static final int EVENT_ATHLETICS_LIB_PLAY              =  20513;
	public static final int EVENT_ATHLETICS_LIB_LEVEL2            =  20514;
	
	public static final int EVENT_ATHLETICS_INTEGRAL=20505;
	/**
	 * The server-list ids use 214xx. Area entries take 21403 to 21406, line entries 21407 to
	 * 21409, and server states 21412 to 21416.
	 */
	public static final int EVENT_ALL_SERVER_LIST_WINDOW          =  21402;
	public static final int EVENT_ALL_SERVER_AREA_LIB              =  21403;
	public static final int EVENT_ALL_SERVER_AREA_NAME            =  21404;
	public static final int EVENT_ALL_SERVER_AREA_ACTOR_NUM       =  21405;
	public static final int EVENT_ALL_SERVER_AREA_STATUS          =  21406;
	
	public static final int EVENT_ALL_SERVER_LINE_LIB              =  21407;
	public static final int EVENT_ALL_SERVER_LINE_NAME            =  21408;
	public static final int EVENT_ALL_SERVER_LINE_STATUS          =  21409;
	
	public static final int EVENT_ALL_SERVER_WINDOW               =  21412; 
	public static final int EVENT_ALL_SERVER_LIB_MAINTAIN           =  21413;
	public static final int EVENT_ALL_SERVER_LIB_FULL             =  21414;
	public static final int EVENT_ALL_SERVER_LIB_EXPLODE          =  21415;
	public static final int EVENT_ALL_SERVER_LIB_COMMON           =  21416;
	

	/**
	 * MENU ids in the 112xx and 113xx range are spread over several groups below. Search the whole
	 * class for a value before adding a new one.
	 */
	public static final int EVENT_ALL_MENU_REGISTER       = 11239;
	public static final int EVENT_ALL_MENU_PLAYER_SETTING = 11256;
	public static final int EVENT_ALL_MENU_USER_MANAGE    = 11259;
	public static final int EVENT_ALL_MENU_VERSION_UPDATE = 11262;
	public static final int EVENT_ALL_MENU_RESET_PASSWORD = 11264;
	public static final int EVENT_ALL_MENU_UNLOCK_USER    = 11268;
	public static final int EVENT_ALL_MENU_USER_APPEAL    = 11269;
	
	
	public static final int EVENT_ALL_MENU_RANK = 11287;
	public static final int EVENT_ALL_MENU_SAFELOCK = 11288;
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE = 11290;
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE_SHOP = 11291;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_INFO  = 11292;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_BAG   = 11293;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_PETLIST = 11294;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE = 11295;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_CITY  = 11296;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_COUNTRY = 11297;
	
	
	public static final int EVENT_ALL_MENU_RECMAIL_REPORT = 11298;
	public static final int EVENT_ALL_MENU_SHOW_STAR = 11316;
	public static final int EVENT_ALL_MENU_TITLE_DOING = 11317;
	
	public static final int EVENT_ALL_MENU_VIP_ACTIVATE  = 11302;
	public static final int EVENT_ALL_MENU_VIP_PRIVILEGE = 11303;
	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP = 11315;
	
	
	public static final int EVENT_ALL_MENU_SEND_MAIL_BY_ID = 11246;
	/**
	 * SKYARENA_POINT is 965, in the 9xx range, though it is declared among 11xxx menu ids.
	 */
	public static final int EVENT_ALL_SKYARENA_POINT = 965;
	public static final int EVENT_ALL_PAY_ACHIEVE = 11320;
	public static final int EVENT_ALL_SKY_ARENA_MENU = 11322;
	public static final int EVENT_ALL_PLAYER_LEVEL2_ICON = 11323;
	public static final int EVENT_ALL_NINE_ONE_ICON = 11325;
	public static final int EVENT_ALL_PETCOMPOSITE_IMMEDIATELY = 11327;
	public static final int EVENT_ALL_PETCOMPOSITE_SELECT_DATA = 11328;
	
	public static final int EVENT_ALL_MENU_RELATION_FLY    = 11248;
	public static final int EVENT_ALL_MENU_RELATION        = 11219;
	public static final int EVENT_ALL_MENU_PLAYER_TRY_PLAYER    = 11240;
	
	public static final int EVENT_ALL_MENU_STALL_START     = 11234;
	public static final int EVENT_ALL_MENU_STALL_END       = 11235;
	public static final int EVENT_ALL_MENU_STALL_RECORD    = 11236;
	public static final int EVENT_ALL_MENU_SKILL_TAB       = 11237;
	public static final int EVENT_ALL_MENU_WORLD_GRID      = 11200;
	public static final int EVENT_ALL_MENU_WORLD_ITEM      = 11201;
	public static final int EVENT_ALL_MENU_WORLD_SETTING   = 11202;
	public static final int EVENT_ALL_MENU_WORLD_PET       = 11203;
	public static final int EVENT_ALL_MENU_WORLD_MAIL      = 11204;
	public static final int EVENT_ALL_MENU_WORLD_CHAT_ROOM = 11205;
	public static final int EVENT_ALL_MENU_WORLD_CHAT_INPUT= 11206;
	public static final int EVENT_ALL_MENU_WORLD_MISSION   = 11207;
	public static final int EVENT_ALL_MENU_WORLD_EQUIP     = 11208;
	public static final int EVENT_ALL_MENU_WORLD_PLAYER    = 11209;
	public static final int EVENT_ALL_MENU_WORLD_NEAR      = 11210;
	public static final int EVENT_ALL_MENU_WORLD_COUNTRY   = 11211;
	public static final int EVENT_ALL_MENU_WORLD_CITY      = 11212;
	public static final int EVENT_ALL_MENU_WORLD_MERCENARY = 11213;
	public static final int EVENT_ALL_MY_COUNTRY           = 11214;
	public static final int EVENT_ALL_MENU_WORLD_MAP       = 11281;
	public static final int EVENT_ALL_MENU_VIEW_BATTLE     = 11280;
	public static final int EVENT_ALL_MENU_WAR_RANKLIST    = 11282;
	public static final int EVENT_ALL_MENU_WAR_DECLARE     = 11283;
	public static final int EVENT_ALL_VIEW_WORLD_BUFF      = 11284;
	public static final int EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE   = 11318;
	public static final int EVENT_ALL_VIEW_WORLD_DEL_AUTO_FIRE  = 11319;
	public static final int EVENT_ALL_MENU_TEAM            = 11226;
	public static final int EVENT_ALL_MENU_SHOPING         = 11224;

	
	/**
	 * RANDOM_MISSION_MENU (11029) and RANDOM_MISSION_REFLASH (11030) have the same values as
	 * PHOTO_DELETE and PHOTO_VIEW below. A single switch cannot list both names of a pair as case
	 * labels, because Java rejects duplicate case values. A handler that receives 11029 or 11030
	 * cannot tell the pair apart by id alone.
	 */
	public static final int EVENT_ALL_RANDOM_MISSION_MENU     = 11029;
	public static final int EVENT_ALL_RANDOM_MISSION_REFLASH  = 11030;
	/**
	 * The skill and task ids (11019 to 11027, 11039, 11094, 11095) are listed in no numeric order,
	 * and 11021 to 11023 are declared much further down.
	 */
	public static final int EVENT_ALL_SKILL_DROP          = 11020;
	public static final int EVENT_ALL_SKILL_VIEW          = 11019;
	public static final int EVENT_ALL_TASK_SUBMIT         = 11026;
	public static final int EVENT_ALL_TASK_DEL            = 11025;
	public static final int EVENT_ALL_TASK_ITEM_SEE       = 11027;
	public static final int EVENT_ALL_TASK_PATH           = 11024;
	public static final int EVENT_ALL_TASK_DIRECT_STEP2   = 11095;
	public static final int EVENT_ALL_TASK_OFF_ACTIVATE   = 11094;
	public static final int EVENT_ALL_SKILL_AUTO_INITIATIVE = 11039;
	
	
	public static final int EVENT_ALL_MENU_SEE_CITY        = 11005;

	public static final int EVENT_ALL_MENU_SEND_MAIL       = 11006;
	
	
	public static final int EVENT_ALL_MENU_SEE_SHOP        = 11007;
	public static final int EVENT_ALL_MENU_SEE_INFO        = 11010;
	public static final int EVENT_ALL_MENU_SYSTEM_PLAYER_LIST    = 11228;
	
	public static final int EVENT_ALL_MENU_SYSTEM_CHAT_SET        = 11229;
	public static final int EVENT_ALL_MENU_SYSTEM_MOVE            = 11230;
	public static final int EVENT_ALL_MENU_SYSTEM_QUIT            = 11231;
	public static final int EVENT_ALL_MENU_SYSTEM_REFLASH         = 11232;
	public static final int EVENT_ALL_MENU_SYSTEM_DEBUG_MENU      = 11233;
	
	/**
	 * PHOTO ids run from 11028 to 11035, plus 11038. DELETE and VIEW share their values with the
	 * RANDOM_MISSION pair above, so any dispatch on these numbers must be keyed by the screen as
	 * well as the id.
	 */
	public static final int EVENT_ALL_PHOTO_UPLOAD         = 11028;
	public static final int EVENT_ALL_PHOTO_DELETE         = 11029;
	public static final int EVENT_ALL_PHOTO_VIEW           = 11030;
	public static final int EVENT_ALL_PHOTO_TOP            = 11031;
	public static final int EVENT_ALL_PHOTO_STEP           = 11032;
	public static final int EVENT_ALL_PHOTO_LOVE           = 11033;           
	public static final int EVENT_ALL_PHOTO_SAY            = 11034;
	public static final int EVENT_ALL_PHOTO_MORE_SAY       = 11035;
	public static final int EVENT_ALL_PHOTO_OTHER_VIEW     = 11038;
	
	/**
	 * The PLAYERSELL ids (11190 to 11193) are declared before the PLAYERCARD ids (11170 to 11173),
	 * even though they are higher.
	 */
	public static final int EVENT_ALL_PLAYERSELL_SELL     = 11190;
	public static final int EVENT_ALL_PLAYERSELL_CANCEL   = 11191;
	public static final int EVENT_ALL_PLAYERSELL_STATUS   = 11192;
	public static final int EVENT_ALL_PLAYERSELL_PRICE    = 11193;
	public static final int EVENT_ALL_PLAYERCARD_TITLE      = 11170;
	public static final int EVENT_ALL_PLAYERCARD_BACKGROUND = 11171;
	public static final int EVENT_ALL_PLAYERCARD_STYLE      = 11172;
	public static final int EVENT_ALL_PLAYERCARD_INFO       = 11173;
	/**
	 * QUIT_BATTLE_SEE is 959, in the 9xx range, next to the 11xxx card ids.
	 */
	public static final int EVENT_ALL_QUIT_BATTLE_SEE          = 959;
	
	
	/**
	 * SKILL_LEARN, SKILL_AUTO_SET and TASK_ACCEPT (11021 to 11023) fill the gap between SKILL_DROP
	 * (11020) and TASK_PATH (11024) declared above.
	 */
	public static final int EVENT_ALL_SKILL_LEARN = 11021;
	public static final int EVENT_ALL_SKILL_AUTO_SET= 11022;
	public static final int EVENT_ALL_TASK_ACCEPT         = 11023;
	public static final int EVENT_ALL_MER_PET_CHANGE_NAME = 11130;
	public static final int EVENT_ALL_MER_PET_FIGHT       = 11131;
	public static final int EVENT_ALL_MER_PET_NOT_FIGHT   = 11132;
	public static final int EVENT_ALL_MER_PET_DETAIL      = 11133;
	public static final int EVENT_ALL_MER_PET_DROP        = 11134;
	public static final int EVENT_ALL_MER_PET_ITEM        = 11135;
	/**
	 * ITEM_RESET2 is 11137 and BUY is 11136, so they are listed in reverse. ITEM_RESET is 11138,
	 * above both.
	 */
	public static final int EVENT_ALL_MER_PET_ITEM_RESET2 = 11137;
	public static final int EVENT_ALL_MER_PET_BUY         = 11136;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET=11138;
	public static final int EVENT_ALL_MER_PET_ADD_SKILL = 11139;
	
	
	
	
	
	/**
	 * The SETTING ids use 100xx and are not in order: the SHOW_CHAT pair is 10061 and 10062, the
	 * transport and pet toggles are 10058 and 10059, and the music toggles are 10081 and 10082.
	 */
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_ALL           = 10061;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_MORE          = 10062;
	public static final int EVENT_ALL_SETTING_SHOW_TRANSPORT_OFF      = 10058;
	public static final int EVENT_ALL_SETTING_SHOW_PET_OFF            = 10059;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_ALL         = 10072;
	public static final int EVENT_ALL_SETTING_MUSIC_BACKGROUND_OFF    = 10081;
	public static final int EVENT_ALL_SETTING_MUSIC_EFFECT_OFF        = 10082;
	
}
