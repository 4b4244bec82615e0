package com.hz.ui;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import java.util.Hashtable;
import com.hz.common.Tool;
import com.hz.gui.GWindow;
import java.util.Enumeration;
import java.util.Vector;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.core.Milestone;
import com.hz.core.Skill;
import com.hz.core.Vitality;
import com.hz.gui.GIcon;
import com.hz.string.PowerString;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.GameUpGrade;
import com.hz.core.Mission;
import com.hz.core.RandomMission;
import com.hz.main.GameView;
import com.hz.core.PlayerCard;
import com.hz.core.ShopItem;
import com.hz.actor.ListPlayer;
import com.hz.core.Advertisement;
import com.hz.core.Country;
import com.hz.core.ObjectData;
import com.hz.core.PayInfo;
import com.hz.gui.GGameIcon;
import com.hz.main.SafeLock;
import com.hz.sprite.GameSprite;
import com.belteria.common.AndAdvertisement;
import com.hz.core.Achieve;
import com.hz.core.Escort;
import com.hz.gui.GImageNumer;
import com.hz.main.ServerInfo;
import com.hz.actor.Mercenary;
import com.hz.actor.MyPet;
import com.hz.gui.GGameBar;
import com.hz.core.LotteryDraw;
import com.hz.core.NewEscort;
import com.hz.main.GameStore;
import com.hz.main.ChatMsg;
import com.hz.core.Authentication;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.InfoData;
import com.hz.core.Photo;
import javax.microedition.lcdui.Image;
import com.hz.core.PetComposite;
import com.hz.core.AutoSellItem;
import com.hz.gui.GPixelLabel;
import com.hz.actor.NPC;
import com.hz.core.Enchant;
import com.hz.core.SpriteGuide;
import com.hz.gui.GScrollBar;
import com.hz.string.PixelFont;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import com.hz.main.PvFix;
import com.hz.core.City;
import com.hz.core.Mail;
import com.hz.core.AniResourceSave;
import com.hz.core.CostReward;
import com.hz.core.Arena;
import com.hz.core.Boss;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.TeamBoss;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.core.PayDescribe;
import com.hz.core.OpenVip;
import com.hz.core.Raiders;
import com.hz.core.SkyArena;
import com.hz.core.Furnace;
import com.hz.core.MountRaiders;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.ChatUp;
import com.hz.core.Craftsman;
import com.hz.core.MountGuide;
import com.hz.core.OnLineReWard;
import com.hz.core.PetGuide;
import com.hz.core.ChargeActivity;
import com.hz.core.ColorBox;
import com.hz.core.PetEvolve;
import com.hz.core.GuessGame;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.WaterPipeGame;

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

	/**
	 * Holds the numeric ids for UI events, grouped by screen or feature. Each is a static final int
	 * set to a literal, so it is a compile-time constant that Java copies into every class that uses
	 * it. Changing a value only reaches those classes once they are recompiled too. Grouping follows
	 * feature, not number: ranges such as 9xx, 10xxx, 11xxx, 13xxx, 14xxx, 20xxx, 21xxx and 30xxx sit
	 * side by side, and within a group the values are not always ascending.
	 */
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



	/**
	 * Holds integer ids for UI events and widgets, grouped by screen. Values repeat across groups (1
	 * is used for a city name, a chat channel list, a choice menu label, a confirm text area, a battle
	 * order menu and a player creation icon). An id is therefore only unique within its own group, and
	 * a handler should compare against constants from the group of the screen it serves.
	 */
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


	/**
	 * Integer event identifiers used for UI handling, grouped by screen.
	 */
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



	/**
	 * Holds the numeric ids used to tell UI events apart. Values are unique only within one group, not
	 * across the class. The same number shows up in several groups: 1, 2 and 3 each appear many times,
	 * and 33 is both EVENT_SPRITE_ICON and EVENT_PLAYER_INFO_TAB_TITLE. So compare an id only against
	 * constants of the view that raised it. A switch that mixes groups would not compile when two
	 * cases share a value, or would match the wrong branch if tested with chained ifs.
	 */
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


	/**
	 * Holds only constants: UI event ids, per-screen sub-type codes, slot positions and bit flags.
	 * Values repeat across groups, so a number is read only together with the group it belongs to.
	 */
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


	/**
	 * Sub-type codes share one small number space, and many values repeat under different names (0, 1,
	 * 3, 5, 45, 46 and 48 each appear more than once). A sub-type therefore means something only
	 * together with the panel type or menu it is checked against. Look at the existing uses of a value
	 * before reusing it.
	 */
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


	

	short subType = -1;
	protected int type = 0;
	public Vector gwidetLib = new Vector();

	static final String[][] SETTING_TEXT = { { "Hi\u1ec7n t\u00ean", "\u0110\u01a1n gi\u1ea3n" },
			{ "B\u1ea3n \u0111\u1ed3 nh\u1ecf ", "\u0110\u01a1n gi\u1ea3n" }, { "Hi\u1ec7n n.v\u1eadt", "\u0110\u01a1n gi\u1ea3n" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i", "Cho ph\u00e9p th\u1ee7 c\u00f4ng" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng m\u1eddi v\u00e0o \u0111\u1ed9i", "Cho ph\u00e9p th\u1ee7 c\u00f4ng" },
			{ "S\u1ed1 d\u00f2ng chat", "1 h\u00e0ng" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng b\u00e1i s\u01b0", "Cho ph\u00e9p th\u1ee7 c\u00f4ng" },
			{ "B\u1ea3n \u0111\u1ed3(Cho nh\u1ea3y h\u00ecnh)", "M.\u0111\u1ecbnh" },
			{ "H\u00ecnh \u0111\u1ed9ng(Cho nh\u1ea3y h\u00ecnh)", "M\u1eb7c \u0111\u1ecbnh" },
			{ "H\u00ecnh nh\u00e2n v\u1eadt(Cho nh\u1ea3y h\u00ecnh)", "M\u1eb7c \u0111\u1ecbnh" },
			{ "S\u1ed1 n.v\u1eadt", "T\u1ea5t c\u1ea3" }, { "", "" }, { "", "" }, { "", "" },
			{ "", "" }, { "", "" }, { "", "" }, { "", "" }, { "", "" },
			{ "", "" }, 
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng m\u1eddi v\u00e0o \u0111\u1ed9i" , "T\u1ef1 \u0111\u1ed9ng t\u1eeb ch\u1ed1i" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i", "Cho ph\u00e9p t\u1ef1 \u0111\u1ed9ng" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i", "T\u1ef1 \u0111\u1ed9ng t\u1eeb ch\u1ed1i" },
			{ "Chat th\u1ebf gi\u1edbi", "\u0110\u00f3ng" },
			{ "Chat khu v\u1ef1c", "\u0110\u00f3ng" },
			{ "Chat qu\u1ed1c gia", "\u0110\u00f3ng" },
			{ "Chat \u0111\u1ed9i", "\u0110\u00f3ng" },
			{ "PM", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n th\u00fa c\u01b0\u1ee1i", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n tr\u00e2n th\u00fa", "\u0110\u00f3ng" },
			{ "L\u1ec7nh tr\u00e2n th\u00fa", "\u0110\u00f3ng" },
			{ "S\u1ed1 d\u00f2ng chat", "L\u01b0u" },
			{ "S\u1ed1 d\u00f2ng chat", "3 h\u00e0ng" },
			{ "S\u1ed1 d\u00f2ng chat", "\u0110\u00f3ng" },

			{ "\u0110\u1ed1i ph\u01b0\u01a1ng b\u00e1i s\u01b0", "T\u1ef1 \u0111\u1ed9ng t\u1eeb ch\u1ed1i" },
			{ "Tr\u1ee3 Gi\u00fap", "\u0110\u00f3ng" },
			{ "Li\u00ean bang", "\u0110\u00f3ng" },{ "", "" },
			{ "B\u1ea3n \u0111\u1ed3 nh\u1ecf", "Chi ti\u1ebft" },
			{ "B\u1ea3n \u0111\u1ed3 nh\u1ecf", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n t\u00ean", "Chi ti\u1ebft" },
			{ "Hi\u1ec7n t\u00ean", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i", "L\u01b0u" },
			{ "Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i", "Chi ti\u1ebft" },
			{ "Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i", "\u0110\u00f3ng" },
			{ "B\u1ea3n \u0111\u1ed3(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u01a1n gi\u1ea3n" },
			{ "B\u1ea3n \u0111\u1ed3(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u00f3ng" },
			{ "H\u00ecnh \u0111\u1ed9ng(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u01a1n gi\u1ea3n" },
			{ "H\u00ecnh nh\u00e2n v\u1eadt(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u01a1n gi\u1ea3n" },
			{ "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i(Cho nh\u1ea3y h\u00ecnh)", "50 ng\u01b0\u1eddi" },
			{ "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i(Cho nh\u1ea3y h\u00ecnh)", "20 ng\u01b0\u1eddi" }, };

	// SETTING_TEXT is indexed by event id, starting at EVENT_SETTING_SET_NAME_SIMPLE
	static String getSettingText(int idx, int v) {
		// Maps an event id to its row: 10030 gives row 0, 10031 row 1. Events below 10030, or more
		// than the table's row count above it, throw ArrayIndexOutOfBoundsException. v must be 0
		// or 1, picking the first or second string of the pair.
		return SETTING_TEXT[idx - EVENT_SETTING_SET_NAME_SIMPLE][v];
	}

	public static final int EVENT_ALL_SETTING_JOIN_ACCEPT = 10051;
	public static final int EVENT_SETTING_SET_JOIN = 10033;
	public static final int EVENT_ALL_SETTING_JOIN_REJECT = 10052;
	public static final int EVENT_SETTING_SET_INVITE = 10034;
	public static final int EVENT_ALL_SETTING_INVITE_REJECT = 10050;
	public static final int EVENT_SETTING_MASTER_ACCEPT = 10036;
	public static final int EVENT_ALL_SETTING_MASTER_REJECT = 10064;

	public static final int EVENT_ALL_SETTING_PET_PLAN_OFF = 10060;
	public static final int EVENT_ALL_SETTING_SPRITE_GUIDE_OFF = 10065;
	
	public static final int EVENT_SETTING_SET_CHAT = 10035;
	 public static final int EVENT_ALL_SETTING_SHOW_CHAT_OFF = 10063;
	 
	public static final int EVENT_ALL_SETTING_CHAT_WORLD_OFF = 10053;
	public static final int EVENT_ALL_SETTING_CHAT_MAP_OFF = 10054;
	public static final int EVENT_ALL_SETTING_CHAT_COUNTRY_OFF = 10055;
	public static final int EVENT_ALL_SETTING_CHAT_TEAM_OFF = 10056;
	public static final int EVENT_ALL_SETTING_CHAT_PRIVATE_OFF = 10057;

	static final int[][] SETTING_1 = {
		{ EVENT_ALL_SETTING_JOIN_ACCEPT, EVENT_SETTING_SET_JOIN, EVENT_ALL_SETTING_JOIN_REJECT },
		{ EVENT_SETTING_SET_INVITE, EVENT_ALL_SETTING_INVITE_REJECT }, 
		{ EVENT_SETTING_MASTER_ACCEPT, EVENT_ALL_SETTING_MASTER_REJECT },
		{ EVENT_ALL_SETTING_PET_PLAN_OFF,0 },
		{ EVENT_ALL_SETTING_SPRITE_GUIDE_OFF,0 }, 
		{ EVENT_SETTING_SET_CHAT, EVENT_ALL_SETTING_SHOW_CHAT_OFF },
		{ EVENT_ALL_SETTING_CHAT_WORLD_OFF, 0 },
		{ EVENT_ALL_SETTING_CHAT_MAP_OFF, 0 },
		{ EVENT_ALL_SETTING_CHAT_COUNTRY_OFF, 0 }, 
		{ EVENT_ALL_SETTING_CHAT_TEAM_OFF, 0 }, 
		{ EVENT_ALL_SETTING_CHAT_PRIVATE_OFF, 0 },
		{ 10066,0 }		
	};
	static final String[] EXPLAIN_1 = { "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i",
		"\u0110\u1ed1i ph\u01b0\u01a1ng m\u1eddi v\u00e0o \u0111\u1ed9i",
		"\u0110\u1ed1i ph\u01b0\u01a1ng b\u00e1i s\u01b0",
		"M\u1edf:  Truy\u1ec1n l\u1ec7nh tr\u00e2n th\u00fa th\u1ee7 c\u00f4ng \n\u0110\u00f3ng:  Tr\u00e2n th\u00fa t\u1ef1 \u0111\u1ed9ng t\u1ea5n c\u00f4ng",
		"M\u1edf:  Hi\u1ec7n Tr\u1ee3 Gi\u00fap\n\u0110\u00f3ng:  \u0110\u00f3ng Tr\u1ee3 Gi\u00fap",
		"S\u1ed1 d\u00f2ng chat", 
		"Chat th\u1ebf gi\u1edbi",
		"Chat khu v\u1ef1c",
		"Chat qu\u1ed1c gia",
		"Chat \u0111\u1ed9i", 
		"PM",
		"Li\u00ean bang" };

	public static final int EVENT_SETTING_SET_NAME_SIMPLE = 10030;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_ALL = 10070;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_OFF = 10071;
	// show name
	public static final int EVENT_SETTING_SET_MAP_SIMPLE = 10031;
	public static final int EVENT_ALL_SETTING_MINI_MAP_ALL = 10068;
	public static final int EVENT_ALL_SETTING_MINI_MAP_OFF = 10069;
	// mini map

	public static final int EVENT_SETTING_SET_PLAYER_SIMPLE = 10032;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_FAR = 10073;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_OFF = 10074;

	// show players

	public static final int EVENT_SETTING_MAP_IMG_DEFAULT = 10037;
	public static final int EVENT_ALL_SETTING_MAP_IMG_MINI = 10075;
	public static final int EVENT_ALL_SETTING_MAP_IMG_OFF = 10076;

	// map
	public static final int EVENT_SETTING_SPRITE_DEFAULT = 10038;
	public static final int EVENT_ALL_SETTING_SPRITE_MINI = 10077;

	// actions
	public static final int EVENT_SETTING_PLAYER_DEFAULT = 10039;
	public static final int EVENT_ALL_SETTING_PLAYER_MINI = 10078;

	// character image
	public static final int EVENT_SETTING_PLAYER_NUM_ALL = 10040;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_50 = 10079;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_20 = 10080;

	// player count
	static final int[][] SETTING_2 = {
		{ EVENT_SETTING_SET_NAME_SIMPLE, EVENT_ALL_SETTING_SHOW_NAME_ALL,EVENT_ALL_SETTING_SHOW_NAME_OFF },
		{ EVENT_SETTING_SET_MAP_SIMPLE, EVENT_ALL_SETTING_MINI_MAP_ALL,EVENT_ALL_SETTING_MINI_MAP_OFF },
		{ EVENT_SETTING_SET_PLAYER_SIMPLE, EVENT_ALL_SETTING_SHOW_PLAYER_FAR,EVENT_ALL_SETTING_SHOW_PLAYER_OFF },
		{ EVENT_SETTING_MAP_IMG_DEFAULT, EVENT_ALL_SETTING_MAP_IMG_MINI,EVENT_ALL_SETTING_MAP_IMG_OFF},
		{ EVENT_SETTING_SPRITE_DEFAULT, EVENT_ALL_SETTING_SPRITE_MINI },
		{ EVENT_SETTING_PLAYER_DEFAULT, EVENT_ALL_SETTING_PLAYER_MINI },
		{ EVENT_SETTING_PLAYER_NUM_ALL, EVENT_ALL_SETTING_PLAYER_NUM_50,EVENT_ALL_SETTING_PLAYER_NUM_20 } };
	static final String[] EXPLAIN_2 = {
		"\u0110\u01a1n gi\u1ea3n:  Hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i m\u1eb7c \u0111\u1ecbnh\nChi ti\u1ebft:  T\u00ean ng\u01b0\u1eddi ch\u01a1i hi\u1ec7n r\u00f5 r\u00e0ng/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i/c00ff00(M\u01b0\u1ee3t)/p",
		"\u0110\u01a1n gi\u1ea3n:  Kh\u00f4ng hi\u1ec7n qu\u00e1i\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n b\u1ea3n \u0111\u1ed3 nh\u1ecf/c00ff00(M\u01b0\u1ee3t)/p",
		"\u0110\u01a1n gi\u1ea3n:  Ch\u1ec9 hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i quanh m\u00ecnh\nChi ti\u1ebft:  Hi\u1ec7n to\u00e0n b\u1ed9/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i kh\u00e1c/c00ff00(M\u01b0\u1ee3t)/p",
		"M\u1eb7c \u0111\u1ecbnh:  B\u1ea3n \u0111\u1ed3 \u0111\u1eb9p\n\u0110\u01a1n gi\u1ea3n:  B\u1ea3n \u0111\u1ed3 \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n nguy\u00ean t\u1ed1 b\u1ea3n \u0111\u1ed3/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p",
		"M\u1eb7c \u0111\u1ecbnh:  NPC phong ph\u00fa, h\u00ecnh \u0111\u1ed9ng qu\u00e1i v\u1eadt\n\u0110\u01a1n gi\u1ea3n:  H\u00ecnh \u0111\u1ed9ng b\u1ea3n ti\u1ebft ki\u1ec7m/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p",
		"M\u1eb7c \u0111\u1ecbnh:  Nhi\u1ec1u h\u00ecnh \u0111\u1ed5i trang b\u1ecb\n\u0110\u01a1n gi\u1ea3n:  T\u1ec9 l\u1ec7 nh\u1ecf, h\u00ecnh \u0111\u1ed9ng t\u00e1c \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m b\u1ed9 nh\u1edb, game m\u01b0\u1ee3t)/p",
		"T\u1ea5t c\u1ea3:  T\u1ea3i m\u1ecdi ng\u01b0\u1eddi ch\u01a1i b\u1ea3n \u0111\u1ed3\n50 ho\u1eb7c 20 ng\u01b0\u1eddi:  T\u1ea3i kh\u00f4ng qu\u00e1 50 ho\u1eb7c 20 ng\u01b0\u1eddi tr\u00ean b\u1ea3n \u0111\u1ed3 (/c00ff00Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng/p,/cff0000Nh\u01b0ng \u1ea3nh h\u01b0\u1edfng t\u1edbi t\u01b0\u01a1ng t\u00e1c/p)\nNhi\u1ec1u ng\u01b0\u1eddi v\u00e0 c\u1ea7n x\u00e3 giao, c\u00f3 th\u1ec3 thi\u1ebft l\u1eadp <T\u1ea5t c\u1ea3>, l\u00fac kh\u00e1c n\u00ean thi\u1ebft l\u1eadp <50/20> ng\u01b0\u1eddi" };
	/**
	 * The active menu and its explanation list start as the first set of tables. They are static
	 * and mutable, so reassigning them changes findSettingIndex, isMultiple and the bit helpers
	 * for every handler at once.
	 */
	static int[][] SETTING_MENU = SETTING_1;
	static String[] SETTING_EXPLAIN = EXPLAIN_1;

	// returns the row of SETTING_MENU that holds the event, or -1
	final static int findSettingIndex(int event) {
		// The search runs over whichever table SETTING_MENU currently points to, so the result
		// depends on that choice. The 0 placeholders in toggle rows never match a real event id.
		// The first matching row wins.
		for (int iv = 0; iv < SETTING_MENU.length; iv++) {
			for (int i = 0; i < SETTING_MENU[iv].length; i++)
				if (SETTING_MENU[iv][i] == event)
					return iv;
		}
		return -1;
	}

	// a row of the form { event, 0 } or { event, 1 } is a single on/off toggle
	final static boolean isMultiple(int iv) {
		// Only rows with exactly two entries whose second entry is 0 or 1 count as toggles.
		// Two-entry rows whose second entry is a real event id, such as the invite row, are
		// treated as groups instead.
		return SETTING_MENU[iv].length == 2
				&& (SETTING_MENU[iv][1] == 0 || SETTING_MENU[iv][1] == 1);
	}

	// events from EVENT_ALL_SETTING_INVITE_REJECT upwards are stored as bits of the setting mask
	final static int setSettingIndex(int setting, int event) {
		int iv = findSettingIndex(event);
		if (iv >= 0) {
			// Bit position is the event's offset from 10050, so 10050 is bit 0 and 10080 is bit
			// 30. Events below 10050 give a negative shift, which Java masks to the low five bits,
			// so they never yield a bit that is theirs alone.
			int b = 1 << (event - EVENT_ALL_SETTING_INVITE_REJECT);
			// A two-entry row ending in 0 or 1 is a single toggle: flip its own bit and return
			// without touching any other row member.
			if (isMultiple(iv)) {
				boolean is = !Tool.isBit(b, setting);
				return Tool.setBit(is, b, setting);
			}

			// A row with several entries acts like a radio group. First clear the bit of every
			// member at or above 10050, then set only the chosen one. Choosing a member below
			// 10050 leaves all bits cleared, and that state means the low member is selected.
			for (int i = 0; i < SETTING_MENU[iv].length; i++) {
				if (SETTING_MENU[iv][i] >= EVENT_ALL_SETTING_INVITE_REJECT) {
					setting = Tool.setBit(false, 1 << (SETTING_MENU[iv][i] - EVENT_ALL_SETTING_INVITE_REJECT), setting);
				}
			}
			// An event below 10050 has no bit of its own, so the mask is returned with only the
			// group cleared.
			if (event >= EVENT_ALL_SETTING_INVITE_REJECT)
				return Tool.setBit(true, b, setting);
			return setting;
		}

		// An event found in no row of the active menu leaves the mask unchanged.
		return setting;
	}

	final static boolean getSettingIndex(int setting, int event) {
		int iv = findSettingIndex(event);
		if (iv < 0)
			return false;
		if (isMultiple(iv)) {
			boolean is = Tool.isBit(1 << (event - EVENT_ALL_SETTING_INVITE_REJECT), setting);
			// A trailing 0 marks an inverted toggle: a set bit means the option is off. For
			// example, with the chat-world row, bit 3 set makes the query return false.
			if (SETTING_MENU[iv][1] == 0) {
				return !is;
			}
			return is;
		}

		// A member below 10050 counts as selected only while no sibling at or above 10050 has its
		// bit set. This mirrors the clear-then-set rule in setSettingIndex.
		if (event < EVENT_ALL_SETTING_INVITE_REJECT) {
			for (int i = 0; i < SETTING_MENU[iv].length; i++) {
				if (SETTING_MENU[iv][i] >= EVENT_ALL_SETTING_INVITE_REJECT) {
					if (Tool.isBit(
							1 << (SETTING_MENU[iv][i] - EVENT_ALL_SETTING_INVITE_REJECT),
							setting))
						return false;
				}
			}
			return true;
		} else
			return Tool.isBit(1 << (event - EVENT_ALL_SETTING_INVITE_REJECT), setting);
	}


	/**
	 * flagStatus is a plain bit mask. Bit 1 means input is caught, bit 2 means the handler is
	 * closed, and bit 16 is set by the constructor.
	 */
	public void setStatusFlag(boolean value, int flag) {
		if (value) {
			flagStatus |= flag;
		} else {
			flagStatus &= ~flag;
		}
	}

	public boolean isStatusFlag(int flag) {
		return (flagStatus & flag) != 0;
	}

	public void setSubType(short type) {
		subType = type;
	}

	public short getSubType() {
		return subType;
	}

	public Hashtable getVMGWidgets() {
		return vmGWidgets;
	}

	public boolean isClosed() {
		return isStatusFlag(2);
	}

	public void close() {
		setStatusFlag(true, 2);
	}

	public boolean isCatchInput() {
		return isStatusFlag(1);
	}

	public void setCatchInput(boolean catchInput) {
		setStatusFlag(catchInput, 1);
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public GContainer getFrameContainer() {
		return uiFrame;
	}

	public int getFrameSystemType() {
		return uiFrame != null ? uiFrame.getSystemType() : 0;
	}

	public UIHandler getParent() {
		return parent;
	}

	public void setParent(UIHandler parent) {
		this.parent = parent;
	}

	public Object getObj() {
		return obj;
	}

	public UIObject getUIObject() {
		return obj != null && obj instanceof UIObject ? (UIObject) obj : null;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public UIHandler getInnerUIHandler() {
		return innerUIHandler;
	}

	public void setInnerUIHandler(UIHandler innerUIHandler) {
		this.innerUIHandler = innerUIHandler;
	}

	public GWidget getActionGWidget() {
		return actionGWidget;
	}

	public GWidget getOldActionGWidget() {
		return this.oldGWidget;
	}

	public void setActionGWidget(GWidget actionGWidget) {
		// The previous action widget is kept so getOldActionGWidget can report it. Setting the
		// same widget twice makes both references equal.
		oldGWidget = this.actionGWidget;
		this.actionGWidget = actionGWidget;
	}

	public void setDefaultListener() {
		listener = UIAction.getUIActionInstance();
	}

	public void setListener(UIListener listener) {
		this.listener = listener;
	}
	
	public UIListener getListener()
	{
		return this.listener;
	}

	/**
	 * Only the hide path does anything: passing false sets the frame's system type to 3. Passing
	 * true leaves the current type in place, and a missing frame is ignored.
	 */
	public void setShowLastLayer(boolean show) {
		GContainer layer = getFrameContainer();
		if (layer != null) {
			if (!show)
				layer.setSystemType(3);
		}
	}

	public void notifyLayerClose() {
		if (listener == null)
			return;
		// Any exception the listener throws is swallowed, so a failing listener cannot stop the
		// close.
		try {
			listener.processLayerClose(this);
		} catch (Exception e) {}

	}

	public void notifyLayerAction(int event) {
		if (listener == null)
			return;
		// Listener exceptions are swallowed here too. With no listener set, the event is dropped
		// without notice.
		try {
			listener.processLayerAction(this, event);
		} catch (Exception e) {}
	}

	public GWidget getLibGWidget(int index) {
		return gwidetLib != null && index >= 0 && index < gwidetLib.size() ? (GWidget) gwidetLib
				.elementAt(index)
				: null;
	}

	public GWindow getGWindowByEventType(int eventType) {
		GWidget widget = getGWidgetByEventType(eventType);
		if (widget instanceof GWindow)
			return (GWindow) widget;
		return null;
	}

	/**
	 * Lookups go through the event-type table. It stays null until the first widget is registered,
	 * and until then every lookup returns null.
	 */
	public GWidget getGWidgetByEventType(int eventType) {
		if (vmGWidgets == null)
			return null;
		return (GWidget) vmGWidgets.get(new Integer(eventType));
	}

	/**
	 * Copies every widget registered on another handler into this one. On an equal event type, the
	 * copied widget replaces the existing one.
	 */
	public void addEventGWidget(UIHandler uiHandler) {
		Hashtable ht;
		if (uiHandler != null && (ht = uiHandler.getVMGWidgets()) != null) {
			Enumeration enu = ht.keys();
			while (enu.hasMoreElements()) {
				addEventGWidget((GWidget) ht.get((Integer) enu.nextElement()));
			}
		}
	}

	public void addEventGWidget(GWidget widget) {
		// Widgets with a negative event type are never registered. A later widget with the same
		// type replaces the earlier entry.
		if (widget != null && widget.getEventType() >= 0) {
			if (vmGWidgets == null)
				vmGWidgets = new Hashtable();
			vmGWidgets.put(new Integer(widget.getEventType()), widget);
		}
	}

	/**
	 * Removes whatever entry is stored under this widget's current event type, even if that entry
	 * is a different widget.
	 */
	public void removeEventGWidget(GWidget widget) {
		if (widget == null)
			return;
		if (vmGWidgets == null)
			return;
		Integer key = new Integer(widget.getEventType());
		vmGWidgets.remove(key);
	}

	/**
	 * The entry under the old event type is not removed, so the widget stays reachable under both
	 * keys. If the new type is negative, the widget is not registered under it.
	 */
	public void changeEventGWidget(GWidget widget, int eventType) {
		if (widget == null)
			return;
		widget.setEventType(eventType);
		addEventGWidget(widget);
	}

	/**
	 * Construction goes only through createUI. A new handler starts open, with bit 16 set, and
	 * catches input when it is modal.
	 */
	private UIHandler(boolean isModal) {
		setStatusFlag(false, 2);
		setStatusFlag(true, 16);
		setCatchInput(isModal);
	}

	/**
	 * The order matters: the frame must be assigned before initEventTypeByContainer reads it. The
	 * handler gets the default listener and is registered with addUI before it is returned, and it
	 * is always created modal.
	 */
	public static UIHandler createUI(GContainer layer) {
		UIHandler ui = new UIHandler(true);
		ui.uiFrame = layer;
		ui.initEventTypeByContainer(layer);
		ui.setDefaultListener();
		addUI(ui);
		return ui;
	}

	private static Vector uiList = new Vector();

    /**
     * Registers the container and then, recursively, every descendant; null children are skipped.
     * Nested containers are registered through their own recursive call.
     */
    private void initEventTypeByContainer(GContainer container)
    {
        if (container != null)
        {
            addEventGWidget(container);
            for (int i = 0; i < container.children.size(); i++) {
                GWidget widget = (GWidget) container.children.elementAt(i);
                    if (widget != null)
            {
                        if (widget instanceof GContainer) {
                            initEventTypeByContainer((GContainer) widget);
                        } else
                            addEventGWidget(widget);
                    }
            }
        }
    }

    /**
     * Returns null when model is null or building fails; any exception is swallowed. Layout 13
     * must supply a window (type 2) and a label template (type 1), or the cast or call throws and
     * null is returned.
     */
    public static UIHandler createTitleChoiceMenu(String[] items, Object obj, UIHandler parent, Model model, String content)
    {
        if (model == null)
        {
            return null;
        }
        try
        {
            UIHandler handler = createUIFromXML(13);
            handler.setDefaultListener();
            handler.setParent(parent);
            UIObject.getUIObj(handler).setModel(model);
            if (model != null)
            {
                GLabel nameLabel = (GLabel) handler.getGWidgetByEventType(3);
                if (nameLabel != null)
                {
                    // The local player's name comes from GameWorld.myPlayer rather than the model.
                    nameLabel.setPowerText(model.getId() == GameWorld.getPlayerID() ? GameWorld.myPlayer.getName() : model.getName());
                }
                GLabel uidLabel = (GLabel) handler.getGWidgetByEventType(4);
                if (uidLabel != null)
                {
                    uidLabel.setText(model.getClientUid(true));
                }
                else if (nameLabel != null)
                {
                    nameLabel.setText(new StringBuffer().append(String.valueOf(model.getName())).append(model.getClientUid(true)).toString());
                }
                GLabel remarkLabel = (GLabel) handler.getGWidgetByEventType(7);
                if (remarkLabel != null)
                {
                    String remark = model.getRemark();
                    if (!Tool.isNullText(remark))
                    {
                        remark = new StringBuffer().append("Ghi chú: ").append(remark).toString();
                    }
                    remarkLabel.setText(remark);
                }
            }
            GTextArea textArea = (GTextArea) handler.getGWidgetByEventType(5);
            if (textArea != null)
            {
                // With empty content the text area is removed from its panel, so no blank area
                // takes space.
                if (Tool.isNullText(content))
                {
                    GContainer textPanel = (GContainer) handler.getGWidgetByEventType(6);
                    if (textPanel != null)
                    {
                        textPanel.remove(textArea, false);
                    }
                }
                else
                {
                    textArea.setText(content);
                }
            }
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            window.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), items, -1);
            window.setObj(obj);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }


    public static UIHandler createHotChoiceMenu(String[] items, int[] keys, int[] values, int x, int y, byte subType) {
        return createHotChoiceMenu(items, keys, values, x, y, subType, null, KeyUIAction.getUIActionInstance(), null);
    }

	public static UIHandler createHotChoiceMenu(String[] items, int[] keys, int[] values, int x, int y, byte subType, UIHandler parent, UIListener listener, Object obj) {
        try {
            UIHandler handler = createUIFromXML(16);
            handler.setParent(parent);
            handler.setSubType(subType);
            handler.setListener(listener);
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            // Menu width is the widest item plus 30 pixels of padding.
            window.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), items, keys, values, Utilities.getMenuWidth(items)+(30)); 
            window.setCatchHotKey(true);
            window.setObj(obj);
            int screen_height = GameCanvas.SCREEN_HEIGHT;
            GWidget bottomBar;
            // keep the menu above the world panel's bottom bar
            if (!(WorldPanel.gameworldPanelUI == null || (bottomBar = WorldPanel.gameworldPanelUI.getGWidgetByEventType(50)) == null)) {
                screen_height -= bottomBar.getH();
            }
            int h = handler.getFrameContainer().getH();
            if (y + h > screen_height) {
                y = screen_height - h;
            }
            handler.getFrameContainer().setPos(x, y);
            handler.getFrameContainer().show();
            addUI(handler);
            return handler;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key vector is used twice: converted to an int array for the hot keys, and stored as the
     * window object.
     */
    public static UIHandler createHotChoiceMenu(String[] items, Vector vector, int[] values, byte subType, UIHandler parent)
    {
        try
        {
            UIHandler handler = createUIFromXML(16);
            handler.setSubType(subType);
            handler.setParent(parent);
            handler.setListener(KeyUIAction.getUIActionInstance());
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            GLabel label = (GLabel) handler.getGWidgetByEventType(1);
            int menuWidth = Utilities.getMenuWidth(items)+(30);
            window.addChoiceMenu(label, items, Tool.getIntArrayByVector(vector), values,menuWidth );
            window.setCatchHotKey(true);
            window.setObj(vector);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static  UIHandler createChoiceMenu(String[] items, Object obj, int width, UIListener listener, short subType, UIHandler parent)
    {
        return createChoiceMenu(items, obj, width, listener, subType, parent, -1);
    }

    public static UIHandler createChoiceMenu(String[] items, Object obj, int width, UIListener listener, short subType, UIHandler parent, int maxHeight)
    {
        try
        {
            UIHandler handler = createUIFromXML(16);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            // A maxHeight of zero or below leaves the layout's own height limit.
            if (maxHeight > 0) {
                window.setMaxHeight(maxHeight);
            }
            window.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), items, width);
            window.setObj(obj);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static UIHandler createAreaMessageWin2(String text, String[] items, Object obj, UIListener listener, byte subType, UIHandler parent)
    {
        return createAreaMessageWin2(text, items, obj, null, listener, subType, parent);
    }

    public static UIHandler createAreaMessageWin2(String text, String[] items, Object obj, int[] values, UIListener listener, byte subType, UIHandler parent)
    {
        try
        {
            UIHandler handler = createUIFromXML(40);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            updateAreaMessageUI(handler, text, items, obj, values, true);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static UIHandler createAreaMessageWin(String text, String[] items, Object obj, UIListener listener, byte subType, UIHandler parent)
    {
        return createAreaMessageWin(text, items, obj, null, listener, subType, parent);
    }

    public static UIHandler createAreaMessageWin(String text, String[] items, Object obj, int[] values, UIListener listener, byte subType, UIHandler parent)
    {
        try
        {
            UIHandler handler = createUIFromXML(15);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            updateAreaMessageUI(handler, text, items, obj, values, true);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static void updateAreaMessageWindowInfo(UIHandler handler, String text, String[] items, Object obj)
    {
        GWindow gWindow = (GWindow) handler.getGWidgetByEventType(2);
        GLabel label = (GLabel) handler.getGWidgetByEventType(3);
        // Focus and scroll position are saved before clear() wipes them and are put back after
        // show() rebuilds the layout.
        int scrollPos = 0;
        int focusIndex = 0;
        if (gWindow != null)
        {
            gWindow.setObj(obj);
            focusIndex = gWindow.focusIndex;
            if (gWindow.getScrollBar() != null)
            {
                scrollPos = gWindow.getScrollBar().getScrollPos();
            }
            gWindow.clear();
            gWindow.setMinHeight(0);
            gWindow.addChoiceMenu(label, items, -1);
        }
        updateAreaMessageTextAreaInfo(handler, text);
        GContainer gContainer = handler.getFrameContainer();
        if (gContainer != null)
        {
            gContainer.setMinHeight(0);
        }
        handler.show();
        // restore the previous focus and scroll position if still valid
        if (gWindow != null)
        {
            // If the new menu has fewer entries than the saved focus index, focus goes to the
            // first entry and the saved scroll is dropped. Otherwise both are restored; the scroll
            // is applied as a negative child offset.
            if (focusIndex >= gWindow.getChildNum())
            {
                gWindow.setFirstFocus();
                gWindow.setScrollBar(gWindow.focusWidget);
            }
            else
            {
                gWindow.setFocus(focusIndex);
                gWindow.setChildrenOffset(0, -scrollPos);
            }
        }
    }

    public static void updateAreaMessageTextAreaInfo(UIHandler handler, String text)
    {
        GTextArea textArea;
        // Empty text leaves the current text unchanged instead of clearing it.
        if (handler != null && (textArea = (GTextArea) handler.getGWidgetByEventType(1)) != null && !Tool.isNullText(text))
        {
            textArea.setText(text);
        }
    }

    public static void updateAreaMessageUI(UIHandler handler, String text, String[] items, Object obj, int[] values, boolean withMenu)
    {
        try
        {
            GContainer frame = handler.getFrameContainer();

            // Only a frame of event type 504 is filled in; any other layout is left unchanged and
            // is not shown.
            if (frame.getEventType()==504)
            {
                GWindow window = (GWindow) handler.getGWidgetByEventType(2);
                GLabel label = (GLabel) handler.getGWidgetByEventType(3);
                if (withMenu && window != null)
                {
                    if (items != null)
                    {
                        window.addChoiceMenu(label, items, null, values, -1);
                    }
                    window.setObj(obj);
                }
                GTextArea textArea = (GTextArea) handler.getGWidgetByEventType(1);
                if (textArea != null)
                {
                    // give the text area the space left over by a short menu
                    if (items != null && items.length <= 2 && label!= null && window != null)
                    {
                        int spaceH = window.getMaxH() - ( items.length)* label.getMinH() ;
                        if( spaceH  > 0 ){
                            textArea.setMaxHeight( textArea.getMaxH() + spaceH);
                            textArea.setH(textArea.getMaxH());
                        }                        
                    }

                    updateAreaMessageTextAreaInfo(handler, text);
                }
                handler.show();

            }
        }
        catch (Exception e){}
    }

    public static  void updateAttachMessageUI(UIHandler handler, Player player, String str, boolean isAttach)
    {
        if (player != null)
        {
            try
            {
                Item item = (Item) handler.getObj();
                PlayerBag equipBag = player.bag;
                if (equipBag != null)
                {
                    Vector gemList = equipBag.getAttachGemItemList(item);
                    if (gemList == null)
                    {
                        gemList = new Vector();
                    }
                    // A null entry is put at index 0 so the menu has a leading slot that is not a
                    // gem; menu indexes are thus one above gemList indexes.
                    gemList.insertElementAt((Item)null, 0);
                    // With an attach value of at least 20 and a replaceable inlay gem, a second
                    // null slot at index 1 shifts the real gems to start at index 2.
                    if (item.attachValue >= 20 && Item.isReplaceInlayGem(item.attachPower))
                    {
                        gemList.insertElementAt((Item)null, 1);
                    }

                    String[] menuList = GameWorld.getItemNameInfo(gemList, false);
                    String attackInfo = item.getAttackInfo(isAttach);
                    if (str != null)
                    {
                        attackInfo = new StringBuffer().append(attackInfo).append("\n").append(str).toString();
                    }
                    if (!isAttach)
                    {
                        attackInfo = new StringBuffer().append(attackInfo).append(item.getAttachRateDesc(isAttach)).toString();
                    }
                    attackInfo = new StringBuffer().append(attackInfo).append("\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p").toString();
                    // gemList, leading null slots included, becomes the window object, so a chosen
                    // menu index maps straight back to this vector.
                    updateAreaMessageWindowInfo(handler, attackInfo, menuList, gemList);
                }
            }
            catch (Exception e){}
        }
    }
    
    public static final short waitForTwiceSureUI(String title, String content)
    {
        return waitForTwiceSureUI(title, content, 3);
    }

    public static final short waitForTwiceSureUI(String title, String content, int anchor)
    {
        return waitForTwiceSureUI(title, content, GameText.getText(23), GameText.getText(4), anchor);
    }

    // Runs the game loop until the dialog closes; subType 1 means nothing was chosen.
    public static final short waitForTwiceSureUI(String title, String content, String leftCmdStr, String rightCmdStr, int anchor) {
        UIHandler dialog = createTwiceSureUI(title, content, leftCmdStr, rightCmdStr, anchor);
        if (dialog == null) {
            return (short) 20;
        }
        dialog.setSubType((short) 1);
        // Pending key and pointer input is cleared so a press that opened the dialog is not read
        // as its answer.
        GameCanvas.cleanKey();
        GameCanvas.cleanPointerKey();
        while (true) {
            GameCanvas.instance.logic();
            if (dialog.isClosed()) {
                // A command handler is expected to overwrite subType before closing; an untouched
                // 1 means no choice was made.
                if (dialog.subType == (short) 1) {
                    return (short) 20;
                }
                return dialog.subType;
            }
            GameCanvas.instance.doRepaint();
            Tool.sleep(50);
        }
    }

    public static final short waitForKeyTwiceSureUI(String title, String content, String[] selects)
    {
        Vector keys = new Vector();
        keys.addElement(new Integer(20));
        keys.addElement(new Integer(10));
        return waitForKeyTwiceSureUI(title, content, selects, keys);
    }

    /**
     * Same blocking loop as waitForTwiceSureUI: a preset subType of 1 still present after close,
     * or a dialog that failed to build, both yield 20.
     */
    public static final short waitForKeyTwiceSureUI(String title, String content, String[] selects, Vector keys) {
        UIHandler dialog = createKeyTwiceSureUI(title, content, selects, keys);
        if (dialog == null) {
            return (short) 20;
        }
        dialog.setSubType((short) 1);
        GameCanvas.cleanKey();
        GameCanvas.cleanPointerKey();
        while (true) {
            GameCanvas.instance.logic();
            if (dialog.isClosed()) {
                if (dialog.subType == (short) 1) {
                    return (short) 20;
                }
                return dialog.subType;
            }
            GameCanvas.instance.doRepaint();
            Tool.sleep(50);
        }
    }

    public static UIHandler createKeyTwiceSureUI(String title, String text, String[] cmds)
    {
        Vector vector = new Vector();
        vector.addElement(new Integer(20));
        vector.addElement(new Integer(10));
        return createKeyTwiceSureUI(title, text, cmds, vector);
    }

    public static UIHandler createKeyTwiceSureUI(String title, String text, String[] cmds, Vector keyActions)
    {
        try
        {
            // The test has an empty body, so this method always returns null and the waiting
            // variants above always return 20 at once.
            if ( !Tool.isNullText(text) && cmds != null && keyActions != null && cmds.length != keyActions.size())
            {
            }
        }
        catch (Exception e){}
        return null;
    }

    public static final UIHandler createTwiceSureUI(String message, String content)
    {
        return createTwiceSureUI(message, content, 3, null, null,0,null);
    }

    public static final UIHandler createTwiceSureUI(String message, String content, int anchor)
    {
        return createTwiceSureUI(message, content, anchor, null,null,0,null);
    }

    public static final UIHandler createTwiceSureUI(String title, String content, String leftCmdStr, String rightCmdStr, int anchor)
    {
        return createTwiceSureUI(title, content, anchor, leftCmdStr, rightCmdStr,0,null);
    }
    
    public static final UIHandler createTwiceSureUI(String title, String content, String leftCmdStr, String rightCmdStr, long actionType, Object other)
    {
        return createTwiceSureUI(title, content, 3, leftCmdStr, rightCmdStr,actionType,other);
    }

    /**
     * actionType is accepted but not used here; other is stored on the frame for the listener.
     * Blank button or title strings keep the layout's defaults.
     */
    public static final UIHandler createTwiceSureUI(String title, String content, int anchor, String leftCmdStr, String rightCmdStr, long actionType, Object other) {
        try {
            UIHandler dialog = createUIFromXML(14);
            dialog.setDefaultListener();
            dialog.getFrameContainer().setObj(other);
            GTextArea gTextArea = (GTextArea) dialog.getGWidgetByEventType(1);
            if (gTextArea != null) {
                gTextArea.setText(content);
                gTextArea.setAnchor(anchor);
            }
            GLabel gLabel = (GLabel) dialog.getGWidgetByEventType(2);
            if (!(gLabel == null || Tool.isNullText(leftCmdStr))) {
                gLabel.setText(leftCmdStr);
            }
            gLabel = (GLabel) dialog.getGWidgetByEventType(3);
            if (!(gLabel == null || Tool.isNullText(rightCmdStr))) {
                gLabel.setText(rightCmdStr);
            }
            gLabel = (GLabel) dialog.getGWidgetByEventType(4);
            if (!(gLabel == null || Tool.isNullText(title))) {
                gLabel.setText(title);
            }
            dialog.show();
            addUI(dialog);
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * actionType is ignored; any network error shows the same text and moves to stage 127.
     */
    public static void toNetWorkError(int actionType)
    {
        GameCanvas.gString = GameText.getText(24);
        GameWorld.changeStage(127);
    }

    public static UIHandler errorMessage(String str)
    {
        return alertMessage(GameText.getText(14), str,true);
    }

    public static UIHandler warnMessage(String str)
    {
        return alertMessage(GameText.getText(57), str,true);
    }

    public static UIHandler alertMessage(String str)
    {
        return alertMessage(GameText.getText(15), str,true);
    }
    
	public static UIHandler alertMessage(String title, String content)
	{
		return alertMessage(title, content,true);
	}

    public static UIHandler alertMessage(String title, String content, boolean isShowLastLayer)
    {
        return alertMessage(title, content, 3, (byte)0,isShowLastLayer);
    }

    public static UIHandler alertMessage(String title, String content, int anchor,boolean isShowLastLayer)
    {
        return alertMessage(title, content, anchor, (byte)0,isShowLastLayer);
    }

    public static UIHandler alertMessage(String title, String content, byte subType, boolean isShowLastLayer)
    {
        return alertMessage(title, content, 3, subType,isShowLastLayer);
    }

    public static UIHandler alertMessage(String title, String content, int alignType, byte subType, boolean isShowLastLayer)
    {
        // Returns null without building a window when content is empty.
        if (Tool.isNullText(content))
        {
            return null;
        }
        try
        {
            UIHandler tipUI = createUIFromXML(7);
            tipUI.setDefaultListener();
            tipUI.setSubType(subType);
            tipUI.setShowLastLayer(isShowLastLayer);
            GContainer frame = tipUI.getFrameContainer();
            GLabel titleLabel;
            if (title != null && title.length() != 0 && (titleLabel = (GLabel) tipUI.getGWidgetByEventType(1)) != null)
            {
                titleLabel.setText(title);
            }
            GLinePanel gLinePanel = (GLinePanel) tipUI.getGWidgetByEventType(2);
            GTextArea textArea = (GTextArea) tipUI.getGWidgetByEventType(3);
            textArea.setAnchor(alignType);
            textArea.setText(content);
            gLinePanel.add(textArea);
            // The scroll bar widget is added only when the text overflows the area.
            if (textArea.needScrollBar)
            {
                gLinePanel.add(tipUI.getGWidgetByEventType(4));
            }
            frame.add(gLinePanel);
            updateDataToTipInfoUI(tipUI, 0 ,false);
            tipUI.show();
            addUI(tipUI);
            return tipUI;
        }
        catch (Exception e){}
        return null;
    }

	public static void createSkillShopUI(int skillShopId, Vector skillList, Hashtable table)
	{
		// Builds the skill shop page. A null skill list is replaced by an empty one so paging
		// always has a list.
		UIHandler handler = createUIFromXML(36);
		UIObject uiObj = new UIObject(handler);
		handler.setDefaultListener();
		byte type = Define.getTypeBySkillShopID(skillShopId);
		Player player = GameWorld.myPlayer;
		// type 1 is the pet's skill shop
		if(type == 1)	player = (Player)player.getPet();
		if(skillList==null) skillList = new Vector();
		uiObj.setPageObjList(skillList);
		uiObj.object = table;
		uiObj.setPlayer(player);
		// The message frame is placed at two thirds of the screen width minus 20. Example: a
		// 240-pixel screen gives x = 140.
		MessageFrame msgFrame = new MessageFrame
			( (GameCanvas.SCREEN_WIDTH/3*2) - 20, 2,true);
		handler.getFrameContainer().addTopDraw(msgFrame);
		updateDataToSkillShopUI(handler, true);
		addUI(handler);
	}


	public static void updateDataToSkillShopUI(UIHandler h, boolean isReset)
	{
		if (h == null) {
			return;
		}
		try {
			//get UIObject list data
			UIObject uiObject = h.getUIObject();
			if (uiObject == null) {
				return;
			}

			Player myPlayer = uiObject.getPlayer();
			if (myPlayer == null) {
				return;
			}

			// skill list window
			GWindow gWindow = (GWindow) h
					.getGWidgetByEventType(3601);
			if (gWindow == null) {
				return;
			}

			GLabel skLabel = (GLabel) h
					.getGWidgetByEventType(3602);
			if (skLabel != null) {
				skLabel.setText(myPlayer.get(5) + "Điểm");
			}

			updateDataToPlayerMoney(h, GameWorld.myPlayer);

			int focuNum = gWindow.focusIndex;
			int offset = 0;
			if (gWindow.getScrollBar() != null) {
				offset = gWindow.getScrollBar().getScrollPos();
			}
			// The focus index and scroll offset are captured before the window is cleared, because
			// takeAway drops the children they refer to; lines 90-91 restore them when isReset is
			// false.
			gWindow.takeAway();

			// line templates: section title, skill not learnable yet, skill learnable
			GLinePanel titleWigPan = (GLinePanel) h
					.getGWidgetByEventType(3603);
			GLinePanel nosatisfySkillPan = (GLinePanel) h
					.getGWidgetByEventType(3605);
			GLinePanel satisfySkillPan = (GLinePanel) h
					.getGWidgetByEventType(3615);

			// If any of the three line templates is missing, the window stays emptied and the UI
			// is not shown again.
			if (titleWigPan != null && nosatisfySkillPan != null
					&& satisfySkillPan != null) {
				// Sections are appended in this fixed order (types 3, 1, 2, 4), so the saved focus
				// index only lands on the same row if the list contents are unchanged.
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 3, "Chủ động");
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 1, "Bị động");
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 2, "Tự động");
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 4, "Quên");

				h.show();
				if (isReset)
					gWindow.setFirstFocus();
				else {
					gWindow.setPrevFocus(focuNum);
					gWindow.setChildrenOffset(0, -offset);
				}

				skLabel = (GLabel) h
						.getGWidgetByEventType(3614);
				if (skLabel != null) {
					int orderCount = 0;
					if (myPlayer.skillList != null
							&& myPlayer.skillList.size() > 0) {
						for (int i = 0; i < myPlayer.skillList.size(); i++) {
							Skill skill = (Skill) myPlayer.skillList
									.elementAt(i);

							// Only skills that are not add-skills and not pet talent skills count
							// toward the used-slot total shown as count/limit.
							if (skill == null || skill.isAddSkill())
								continue;
							
							//pet talent skills are not counted
							if (Define.isPetTalentSkill((short) skill.id))
								continue;
							
							orderCount++;
						}
					}
					skLabel.setText(orderCount + "/" + GameCanvas.gAction);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Appends one titled section of skill rows for skType to gWindow, cloning a template row per
	 * skill.
	 */
	private static void updateDataToSkillList(UIObject uiObject,
			GWindow gWindow, GLinePanel titleWigPan,
			GLinePanel nosatisfySkillPan, GLinePanel satisfySkillPan,
			Player myPlayer, byte skType, String title)
	{
		//Get specific skill list.
		Vector vect = Player.getSkillListByType(uiObject.getPageObjList(),
				skType);
		// A type with no skills adds no section title at all, so empty sections never appear.
		if (vect == null || vect.size() <= 0)
			return;

		GLinePanel gLinePan;
		GLabel gLabel;

		gLinePan = (GLinePanel) titleWigPan.getClone();
		gLabel = (GLabel) gLinePan
				.getJavaChildByEvent(3604);
		if (gLabel != null) {
			gLabel.setText(title);
		}
		gWindow.add(gLinePan);
		// The two weapon values are read once per section and passed to isValidSkillWeapon for
		// every skill row.
		int w = myPlayer.get(71);
		int w_e = myPlayer.get(72);

		for (int i = 0; i < vect.size(); i++) {
			Skill skill = (Skill) vect.elementAt(i);
			if (skill == null) {
				continue;
			}

			int lev = myPlayer.getSkillLevelByID(skill.id);
			// A row uses the "learnable" template when the player's current level of this skill is
			// at least the level the skill entry requires.
			boolean iMetSkill = lev >= skill.level;

			if (iMetSkill) {
				gLinePan = (GLinePanel) satisfySkillPan.getClone();
			} else {
				gLinePan = (GLinePanel) nosatisfySkillPan.getClone();
			}

			gLinePan.setObj(skill);

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3606);
			if (gLabel != null) {
				String nameStr = String.valueOf(skill.name);
				// Skills for another job are still listed, with a suffix appended to the name.
				if (myPlayer.getJob() != skill.reqJob) {
					nameStr += "(Vượt chức)";
				}
				gLabel.setText(nameStr);

				if (!Skill.isValidSkillWeapon(w, w_e, skill)) {
					gLabel.setLabelColor(0xff0000);
				}
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3612);
			if (gLabel != null) {
				gLabel.setText(Utilities.manageString(GameText.getText(177), ""
						+ skill.level));
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3607);
			if (gLabel != null) {
				gLabel.setText(skill.sp + "");
				if (myPlayer.sp < skill.sp) {
					gLabel.setLabelColor(0xff0000);
				}
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3608);
			if (gLabel != null) {
				gLabel.setText(skill.getMoney() + "");
				// The money check reads GameWorld.myPlayer rather than the myPlayer argument,
				// using the skill's own money type as the attribute key.
				if (GameWorld.myPlayer.get(skill.getMoneyType()) < skill
						.getMoney()) {
					gLabel.setLabelColor(0xff0000);
				}
			}

			GIcon gIcon = (GIcon) gLinePan
					.getJavaChildByEvent(3609);
			if (gIcon != null) {
				gIcon.setIconIndex(skill.getMoneyIcon());
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3610);
			if (gLabel != null) {
				// Shows current level over the value stored for this skill id in the UI object's
				// table.
				gLabel.setText(lev + "/"
						+ uiObject.getHashtableValue(skill.id));
			}

			gWindow.add(gLinePan);
		}
	}
	
	/**
	 * Builds the mission list UI; event, when positive, picks the initially focused tab, otherwise
	 * tab 12 is used.
	 */
	public static UIHandler createPlayerMissionListUI(byte type, int event)
	{
		UIHandler h = createUIFromXML(37);
		UIObject.getUIObj(h).object = null;
		h.setDefaultListener();
		
		h.setSubType(type);
		if(type==0)
			h.getFrameContainer().addTopDraw(new MessageFrame(MessageFrame.WIDTH_MAX,2,true));
		
		// default tab is the mission list
		int ev = 12;
		if(event>0)
		{
			ev = event;
			GWindow gw = h.getGWindowByEventType(11);
			if(gw!=null)
				gw.setFocus(gw.getJavaChildByEvent(event));
		}
		UIAction.doPlayerMissionListEvent(h,ev,null);
		
		h.show();
		UIHandler.addUI(h);
		
		// The guide for this screen is shown once: the login flag is cleared before the guide is
		// set.
		if(GameWorld.isLoginSetting(2048))
		{
			GameWorld.setLoginSetting(false,2048);
			GameWorld.setGuide(4);
		}
		return h;
	}
	
	/**
	 * With isReset, every page frame is detached first and only the page of the focused tab is
	 * re-added, so exactly one page is shown at a time.
	 */
	public static void updatePlayerMissionListUI(UIHandler h, boolean isReset)
	{ 
		try{
			if(h!=null)
			{
				GContainer gc = h.getFrameContainer();
				if(isReset)
				{
					// remove is called with false for each page, including pages never loaded, in
					// which case the lookup may return null.
					gc.remove(h.getGWidgetByEventType(14),false);
					gc.remove(h.getGWidgetByEventType(8109),false);
					gc.remove(h.getGWidgetByEventType(16901),false);
					gc.remove(h.getGWidgetByEventType(11913),false);
					gc.remove(h.getGWidgetByEventType(17001),false);
					gc.remove(h.getGWidgetByEventType(11301),false);
				}
				
				// the focused tab button decides which page is shown
				int ev = 12;
				GWindow gw = h.getGWindowByEventType(11);
				if(gw!=null)
				{
					if(gw.focusWidget!=null)
						ev = gw.focusWidget.getEventType();					
					// Re-focusing the tab keeps the tab bar consistent with ev even when focus was
					// already set.
					gw.setFocus(gw.getJavaChildByEvent(ev));
				}
			
				if(isReset)
				{
					GWidget frame;
					// pages other than the mission list are loaded on first use
					switch(ev)
					{
					case 12:
						gc.add(h.getGWidgetByEventType(14));
						break;
					case 13:
						frame = h.getGWidgetByEventType(8109);			
						if(frame==null)
						{
							// A missing page is loaded from its XML layout and registered with the
							// handler, then looked up again by event type.
							h.addEventGWidget(createUIFromXML(81));	
							frame = h.getGWidgetByEventType(8109);						
						}
						gc.add(frame);
						break;
					case 16:
						frame = h.getGWidgetByEventType(16901);			
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(169));	
							frame = h.getGWidgetByEventType(16901);						
						}
						gc.add(frame);
						break;
					// Tabs 17 and 18 share one page and one update routine.
					case 17:
					case 18:
						frame = h.getGWidgetByEventType(11913);			
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(119));	
							frame = h.getGWidgetByEventType(11913);						
						}
						gc.add(frame);
						break;
					case 19:
						frame = h.getGWidgetByEventType(17001);			
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(170));	
							frame = h.getGWidgetByEventType(17001);						
						}
						gc.add(frame);
						break;
					case 20:
						frame = h.getGWidgetByEventType(11301);
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(113));
							frame = h.getGWidgetByEventType(11301);
						}
						gc.add(frame);
						break;
					}
					gc.show();
				}
				
				switch(ev)
				{
				case 12:
					updateDataToPlayerMissionListUI(h,isReset);
					break;
				case 13:
					updateDataToPlayerActivityUI(h,isReset);
					break;
				case 16:
					updteDataToVitality(h);					
					break;
				case 17:
				case 18:
					updateDataToGameUpGradeUI(h);					
					break;
				case 19:
					updteDataToMilestone(h);
					break;
				case 20:
					updteDataToActorLoginReward(h);
					break;
				}
				
				if(isReset)
					h.show();
			}
		}catch(Exception e){}		
	}
	
	/**
	 * Rebuilds the milestone window: one label per chapter, and part lines only for the chapter
	 * whose id equals defaultchapterId.
	 */
	public static void updteDataToMilestone(UIHandler h)
	{
		try{
			if(h == null || GameWorld.myPlayer == null)
				return;
			UIObject obj = h.getUIObject();
			if(obj==null)
				return;			
			
			Milestone mmm = obj.getMilestone();
			
			if(mmm==null)
				return;
			
			GWindow gw = h.getGWindowByEventType(17002);
			GLabel gl = (GLabel)h.getGWidgetByEventType(17003); 
			GLinePanel ml = (GLinePanel)h.getGWidgetByEventType(17004);
			
			if(gw!=null)
			{
				gw.takeAway();
				
				if(mmm!=null && mmm.vChapterMilestone!=null)
				{
					for(int i = 0; i < mmm.vChapterMilestone.size();i++)
					{
						Milestone	 ms = (Milestone )mmm.vChapterMilestone.elementAt(i);
						if(ms!=null)
						{
							GLabel chapterLabel;
							if( (chapterLabel=(GLabel)gl.getClone())!=null)
							{
								chapterLabel.setObj(ms);
								String mst = Utilities.manageString("Chương %U",Utilities.getChangeChnChar(ms.chapterId));
								chapterLabel.setText(mst+"."+ms.chapterCon);
								gw.add(chapterLabel);
								
								// only the selected chapter lists its parts
								if(	mmm.defaultchapterId == ms.chapterId)
								{
									if(ms.vPart!=null)
									{
										for(int j = 0; j < ms.vPart.size();j++)
										{
											Milestone ps =(Milestone) ms.vPart.elementAt(j); 
											if(ps!=null)
											{
												GLinePanel partPanel;
												if( (partPanel=(GLinePanel)ml.getClone())!=null)
												{
													mst = Utilities.manageString("Ải %U",Utilities.getChangeChnChar(ps.partId));
													
													String state = "";
													switch(ps.misState)
													{
													case 0:
														state = PowerString.makeColorString("(Chưa mở)",0xB0A67A);
														break;
													case 2:
														state =  PowerString.makeColorString("(Xong)",0x00FF00);													
														break;
													} 
													
													String text = "";
													boolean hasrw = false;
													// In an open chapter with an unclaimed reward (rTime
													// above zero), a single claim line replaces the part
													// list.
													if(ms.chapterOpen)
													{
														if(ms.rTime>0&&!ms.hasgetreward)
														{
															text = "/c00FF00 đã mở, hãy nhận thưởng/p";
															hasrw = true;
														}
														else
															text =mst+"."+ps.partName+state;
														// Every part line in an open chapter is marked as
														// gettable, whether or not a reward line is shown.
														ps.isCanGetdate = true;
													}
													else
													{
														// A locked chapter shows one line naming the
														// required level and chapter number.
														text = " /cFF0000Lv%U/p mở chương %U";
														text = Utilities.manageString(text,new String[]{ms.level+"",Utilities.getChangeChnChar(ms.chapterId)});
														hasrw = true;
														ps.isCanGetdate = false;
													}
													
													GLabel partLabel = (GLabel)partPanel.getJavaChildByEvent(17005);
													if(partLabel!=null)
													{			
														partLabel.setPowerText(text);
													}			
													// Reward and locked lines carry the chapter object
													// instead of the part, so selection handlers receive
													// the chapter.
													if(hasrw)
													{
														partLabel = (GLabel)partPanel.getJavaChildByEvent(17006);
														if(partLabel!=null)
														{			
															partLabel.setText("Phần thưởng");
															partLabel.setShow(ms.rTime>0);
														}						
														ms.isCanGetdate = true;
														partPanel.setObj(ms);
													}
													else
														partPanel.setObj(ps); 
													gw.add(partPanel);
													// a reward or locked line ends the part list
													if(hasrw)
														break;
												}
											}
										}
									}
								}
							}
						}
					}
				}					
				gw.show();
			}
		}catch(Exception e){}		
	}
	
	/**
	 * Refreshes the vitality page: reward icons, task lines, total value and the claimable
	 * indicator.
	 */
	public static void updteDataToVitality(UIHandler h)
	{
		try{
			if(h == null || GameWorld.myPlayer == null)
				return;
			UIObject obj = h.getUIObject();
			if(obj==null)				
				return;
			Vitality vt = obj.getVitality();	
			
			GLabel gl;
			int readnum = 0;
			GWindow gw = h.getGWindowByEventType(16902);
			GLinePanel pm = (GLinePanel)h.getGWidgetByEventType(16903);
			GLinePanel line;
			
			if(gw!=null)
			{
				gw.takeAway();
				if(vt!=null && vt.vItemVitality!=null)
				{
					for(int i = 0; i < vt.vItemVitality.size(); i++)
					{
						Vitality v = (Vitality)vt.vItemVitality.elementAt(i);
						if(v!=null)
						{
							// Stops filling the list if the template cannot be cloned, leaving
							// rows added so far.
							if( (line=(GLinePanel)pm.getClone())==null)				
								break;
							line.setObj(v);
							
							GIcon ga = (GIcon)line.getJavaChildByEvent(16904);
							if(ga!=null)
							{
								// Icons start masked; only status 1 (claimable) is unmasked and
								// counted in readnum.
								ga.setMask(true);
								if(v.status ==0)
									ga.setIconIndex(28);
								else if(1 == v.status)
								{
									ga.setIconIndex(28);
									ga.setMask(false);
									readnum++;
								}
								else if(2 == v.status)
									ga.setIconIndex(28);
									
								ga.setObj(v);						
							}
							
							gl = (GLabel)line.getJavaChildByEvent(16905);
							if(gl!=null)
							{
								if(v.status ==0)
									gl.setPowerText(PowerString.makeColorString(v.rewardid+"",0xff0000));
								else if(1 == v.status)
									gl.setPowerText(PowerString.makeColorString("Được nhận",0x00FF00));
								else if(2 == v.status)
									gl.setPowerText(PowerString.makeColorString("Đã nhận",0xB0A67A));
							}
							
							gw.add(line);
						}
					}
				}
				gw.show();
			}
			
			gw = h.getGWindowByEventType(16910);
			if(gw!=null)
			{
				pm = (GLinePanel)h.getGWidgetByEventType(16911);
				gw.takeAway();
				if(vt!=null && vt.vConVitality!=null)
				{
					for(int i = 0; i < vt.vConVitality.size(); i++)
					{
						Vitality v = (Vitality)vt.vConVitality.elementAt(i);
						if(v!=null)
						{
							if( (line=(GLinePanel)pm.getClone())==null)				
								break;
							line.setObj(v);
							
							boolean b = false;
							// A task counts as finished when progress equals activeCount exactly;
							// progress above the count is not shown as finished.
							if(v.progress == v.activeCount)
								b = true;
							
							// finished tasks are shown in green
							int fcl = 0xFADA89;
							if(b)
								fcl = 0x00FF00;
							
							gl = (GLabel)line.getJavaChildByEvent(16912);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(v.content,fcl));
							}
							gl = (GLabel)line.getJavaChildByEvent(16913);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(v.progress+"/"+v.activeCount,fcl));
							}
							gl = (GLabel)line.getJavaChildByEvent(16914);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(v.activeValue+"",fcl));
							}
							gl = (GLabel)line.getJavaChildByEvent(16915);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(b?"√":"",fcl));
							}							
							gw.add(line);
						}
					}
				}
				gw.show();
			}
			
			gl = (GLabel)h.getGWidgetByEventType(16906);
			if(gl!=null)
			{
				// Labels fall back to empty or hidden when no vitality data exists.
				gl.setText(vt!=null?Utilities.manageString("Sôi Nổi: %U",vt.allvalue+""):"");
			}
			
			gl = (GLabel)h.getGWidgetByEventType(16909);
			if(gl!=null)
			{
				// The indicator takes focus only when at least one reward is claimable.
				gl.setFocus(readnum>0);
			}
			
			gl = (GLabel)h.getGWidgetByEventType(16907);
			if(gl!=null)
			{
				String cs = "";
				if(vt!=null)
					cs = Utilities.manageString("%U+100","VIP");
				gl.setText(cs);
			}	
			
			gl = (GLabel)h.getGWidgetByEventType(16908);
			if(gl!=null)
			{
				gl.setShow(vt!=null);
			}			
		}catch(Exception e){}		
	}


	public static void updateDataToGameUpGradeUI(UIHandler handler)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = handler.getUIObject();
				if (uiObject != null)
				{
					// Clears the window's rows before rebuilding, so each call shows only the
					// current upgrade list and never appends to an older one.
					GWindow gameUpGradeWindow = handler.getGWindowByEventType(11901);
					if (gameUpGradeWindow != null)
					{
						gameUpGradeWindow.takeAway();
						// The row template is looked up under 11902 first and under 11903 only
						// when that is missing; each entry gets its own clone, so the template
						// itself is never added to the window.
						GLinePanel gameUpGradePan = (GLinePanel) handler.getGWidgetByEventType(11902);
						if (gameUpGradePan == null)
						{
							gameUpGradePan = (GLinePanel) handler.getGWidgetByEventType(11903);

						}
						if (gameUpGradePan != null)
						{
							GLinePanel curDetailPan;
							GameUpGrade gameUpGrade = uiObject.getGameupgrade();
							if (gameUpGrade != null)
							{
								Vector gameUpGradeList = gameUpGrade.gameUpGradeList;
								// Non-GameUpGrade and null entries are skipped, so the window can
								// end up with fewer rows than the list has entries, or none.
								for (int i = 0; i < gameUpGradeList.size(); i++)
								{
									Object temp = gameUpGradeList.elementAt(i);
									if (temp != null && temp instanceof GameUpGrade)
									{
										GameUpGrade detail = (GameUpGrade) temp;
										GameUpGrade curDetail = detail;
										curDetailPan = (GLinePanel) gameUpGradePan.getClone();
										curDetailPan.setObj(curDetail);

										GLabel title = (GLabel) curDetailPan.getJavaChildByEvent(11905);
										if (title != null)
										{
											title.setText(curDetail != null ? curDetail.title : "");
										}
										GLabel msg = (GLabel) curDetailPan.getJavaChildByEvent(11906);
										if (msg != null)
										{
											msg.setShow(curDetail != null);
											String showMsg = "";
											if (curDetail != null)
											{
												showMsg = "Chưa xong";
												// Status 2 is the only value shown as finished;
												// every other status, including 0 and 1, reads as
												// not finished.
												if (curDetail.status == 2)
												{
													showMsg = "Đã xong";
												}
											}
											msg.setText(showMsg);
										}

										GIcon statusIcon = (GIcon) curDetailPan.getJavaChildByEvent(11904);
										if (statusIcon != null)
										{
											statusIcon.setShow(curDetail != null);
											if (curDetail != null)
											{
												statusIcon.setIconData(GameView.gameUpGradeSet, curDetail.doGetIconIndex(), 0, 3);
											}
											statusIcon.isClear = true;
										}

										GIcon icon = (GIcon) curDetailPan.getJavaChildByEvent(11907);
										if (icon != null)
										{
											icon.setShow(curDetail != null);
											// The second icon is set only for finished entries;
											// for others it stays visible with whatever data the
											// cloned template carried.
											if (curDetail != null && curDetail.status == 2)
											{
												icon.setIconData(GameView.gameUpGradeSet, 0, 0, 3);
											}
											icon.isClear = true;
										}

										gameUpGradeWindow.add(curDetailPan);
									}
								}

								gameUpGradeWindow.show();

								// Focus is set after show() so the detail panel below is filled
								// from the focused row; with no rows focusWidget stays null and
								// the detail area is left unchanged.
								if (gameUpGradeWindow.focusWidget == null)
								{
									gameUpGradeWindow.setFirstFocus();
								}
								if (gameUpGradeWindow.focusWidget != null)
								{
									updateDataToGameUpGradeUIInfo(handler, (GameUpGrade) gameUpGradeWindow.focusWidget.getObj());
								}
							}
						}
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * Fills the detail area for one entry; a null entry blanks the title, level, transfer and
	 * description widgets. The handler must not be null.
	 */
	public static void updateDataToGameUpGradeUIInfo(UIHandler handler, GameUpGrade curDetail)
	{
		GLabel gameUpGradeTitle = (GLabel) handler.getGWidgetByEventType(11908);
		if (gameUpGradeTitle != null)
		{
			gameUpGradeTitle.setText(curDetail != null ? "\u3010" + curDetail.title + "\u3011" : "");
		}

		GLabel gameUpGradeLevel = (GLabel) handler.getGWidgetByEventType(11909);
		if (gameUpGradeLevel != null)
		{
			String showMsg = "";
			if (curDetail != null)
			{
				// Status 0 with a map id above 0 shows the title, status 1 shows the required
				// level, and every other case leaves the text empty.
				if (curDetail.mapid > 0 && curDetail.status == 0)//Không có điều kiện mà có mapid thì chuyển kênh để làm
				{
					showMsg = curDetail.title;
				}
				else if (curDetail.status == 1)//Chưa đủ điều kiện thì hiển thị điều kiện
				{
					showMsg = Utilities.manageString("Cấp hủy khóa Lv %U ", String.valueOf(curDetail.level));
				}
			}
			gameUpGradeLevel.setText(showMsg);
		}

		GLabel gameUpGradeTrans = (GLabel) handler.getGWidgetByEventType(11911);
		if (gameUpGradeTrans != null)
		{
			String showMsg = "";
			// Visibility and text use the same test, so the transfer label shows only when it also
			// has text.
			gameUpGradeTrans.setShow(curDetail != null && curDetail.mapid > 0 && curDetail.status == 0);//Phải có bản đồ mới chuyển đến và chưa kích hoạt
			if (curDetail != null && curDetail.mapid > 0 && curDetail.status == 0)
			{
				showMsg = "(Dịch chuyển)";
			}

			gameUpGradeTrans.setText(showMsg);
		}

		GTextArea gameUpGradeDesc = (GTextArea) handler.getGWidgetByEventType(11910);
		if (gameUpGradeDesc != null)
		{
			gameUpGradeDesc.setText(curDetail != null ? curDetail.desc : "");
		}
	}

	/**
	 * Rebuilds the login reward rows. It needs a logged-in player, because each row compares its
	 * required level with the player's level.
	 */
	public static void updteDataToActorLoginReward(UIHandler handler)
	{
		if (handler != null)
		{
			try
			{
				Player player = GameWorld.myPlayer;
				if (player != null)
				{
					UIObject uiObject = handler.getUIObject();
					if (uiObject != null)
					{
						GWindow actorLoginRewwardWindow = handler.getGWindowByEventType(11303);
						if (actorLoginRewwardWindow != null)
						{
							actorLoginRewwardWindow.takeAway();
							GLinePanel actorLoginRewwardPan = (GLinePanel) handler.getGWidgetByEventType(11304);
							if (actorLoginRewwardPan != null)
							{
								if (uiObject.getActorloginreward() != null)
								{
									ActorLoginReward actorloginreward = uiObject.getActorloginreward();
									GLinePanel tempPan;

									// Shows the running total of login days from the reward
									// container. The null check always passes here, since the
									// container was already tested.
									GLabel have = (GLabel) handler.getGWidgetByEventType(11302);
									if (have != null)
									{
										have.setPowerText(actorloginreward == null ? "" : Utilities.manageString("Đã liên tục đăng nhập /c00FF00%U/p ngày", String.valueOf(actorloginreward.sumDay)));
									}

									Vector actorLoginRewardList = actorloginreward.actorLoginRewardList;
									for (int i = 0; i < actorLoginRewardList.size(); i++)
									{
										Object temp = actorLoginRewardList.elementAt(i);
										if (temp instanceof ActorLoginReward)
										{
											ActorLoginReward item = (ActorLoginReward) temp;
											ActorLoginReward curDetail = item;
											tempPan = (GLinePanel) actorLoginRewwardPan.getClone();
											tempPan.setObj(curDetail);

											GLabel rewardItem = (GLabel) tempPan.getJavaChildByEvent(11305);
											if (rewardItem != null)
											{
												if (curDetail != null)
												{
													// An item reward takes the place of money: only the
													// first item of itemList is described, and both
													// money labels hide when rewItemSize is above 0.
													if (curDetail.rewItemSize > 0)
													{
														Item actItem = curDetail.itemList.size() > 0 ? (Item) curDetail.itemList.elementAt(0) : null;
														rewardItem.setPowerText(actItem != null ? actItem.getRewardDesc() : "");
														rewardItem.setShow(true);
													}
													else
													{
														rewardItem.setShow(false);
													}
												}
											}

											GLabel rewardMoney1 = (GLabel) tempPan.getJavaChildByEvent(11309);
											if (rewardMoney1 != null)
											{
												if (curDetail != null)
												{
													if (curDetail.rewItemSize <= 0 && curDetail.rewardmoney2 > 0)
													{
														rewardMoney1.setText(curDetail != null ? String.valueOf(curDetail.rewardmoney2) : "");
														rewardMoney1.setShow(true);
													}
													else
													{
														rewardMoney1.setShow(false);
													}
												}
											}

											GLabel rewardMoney2 = (GLabel) tempPan.getJavaChildByEvent(11310);
											if (rewardMoney2 != null)
											{
												if (curDetail != null)
												{
													if (curDetail.rewItemSize <= 0 && curDetail.rewardmoney3 > 0)
													{
														rewardMoney2.setText(curDetail != null ? String.valueOf(curDetail.rewardmoney3) : "");
														// When the first money value is absent the second
														// label moves to (6, 0) to take its slot. It is
														// never moved back, which only works because each
														// row starts from a fresh clone.
														if (curDetail.rewardmoney2 <= 0)
														{
															rewardMoney2.setPos(6, 0);
														}
														rewardMoney2.setShow(true);
													}
													else
													{
														rewardMoney2.setShow(false);
													}
												}
											}

											GLabel rewardDay = (GLabel) tempPan.getJavaChildByEvent(11306);
											if (rewardDay != null)
											{
												if (curDetail != null)
												{
													// A day requirement counts as reached when reqDay is
													// at most sumDay; for example, reqDay 3 with sumDay
													// 5 is drawn green.
													boolean reacheday = curDetail.reqDay <= actorloginreward.sumDay;
													// green when reached, red otherwise
													int color = reacheday ? 0x00FF00 : 0xFF0000;
													rewardDay.setPowerText(Utilities.manageString(GameText.getText(211),
														PowerString.makeColorString(String.valueOf(curDetail.reqDay), color)));

													// Claimed rewards hide both requirement labels and
													// show the drawScore label instead, so the two are
													// never visible together.
													if (curDetail.isGet)
													{
														rewardDay.setShow(false);
													}
													else
													{
														rewardDay.setShow(true);
													}
												}
												else
												{
													rewardDay.setText("");
												}
											}
											GLabel reqLevel = (GLabel) tempPan.getJavaChildByEvent(11308);
											if (reqLevel != null)
											{
												if (curDetail != null)
												{
													boolean reacheday = curDetail.reqLevel <= player.getLevel();
													int color = reacheday ? 0x00FF00 : 0xFF0000;
													reqLevel.setPowerText(Utilities.manageString(GameText.getText(177),
														PowerString.makeColorString(String.valueOf(curDetail.reqLevel), color)));
													if (curDetail.isGet)
													{
														reqLevel.setShow(false);
													}
													else
													{
														reqLevel.setShow(true);
													}
												}
												else
												{
													reqLevel.setText("");
												}
											}
											GLabel drawScore = (GLabel) tempPan.getJavaChildByEvent(11313);
											if (drawScore != null)
											{
												if (curDetail != null)
												{
													if (curDetail.isGet)
													{
														drawScore.setShow(true);
													}
													else
													{
														drawScore.setShow(false);
													}
												}
											}

											actorLoginRewwardWindow.add(tempPan);
										}

									}

									actorLoginRewwardWindow.show();
									// Unlike the upgrade window, this window only sets first focus
									// and fills no detail panel.
									if (actorLoginRewwardWindow.focusWidget == null)
									{
										actorLoginRewwardWindow.setFirstFocus();
									}
								}

							}
						}
					}
				}

			}
			catch (Exception ex)
			{
			}
		}
	}
	/**
	 * hasRePage is not read; the list always comes from uiObject.object and is used only when that
	 * is a Vector.
	 */
	public static void updateDataToPlayerActivityUI(UIHandler handler, boolean hasRePage)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = handler.getUIObject();
				if (uiObject != null)
				{
					GWindow activityWindow = handler.getGWindowByEventType(8102);
					if (activityWindow != null)
					{
						activityWindow.takeAway();
						GLinePanel activityPan = (GLinePanel) handler.getGWidgetByEventType(8103);
						if (activityPan != null)
						{
							if (uiObject.object != null && uiObject.object instanceof Vector)
							{
								GLinePanel curActivityPan;
								Vector activityList = (Vector) uiObject.object;
								for (int i = 0; i < activityList.size(); i++)
								{
									Object temp = activityList.elementAt(i);
									if (temp != null && temp instanceof ActivityData)
									{
										ActivityData activity = (ActivityData) temp;
										ActivityData curActivity = activity;
										curActivityPan = (GLinePanel) activityPan.getClone();
										curActivityPan.setObj(curActivity);

										GLabel day = (GLabel) curActivityPan.getJavaChildByEvent(8104);
										if (day != null)
										{
											day.setPowerText(curActivity != null ? curActivity.dateInfo : "");
										}
										GLabel name = (GLabel) curActivityPan.getJavaChildByEvent(8105);
										if (name != null)
										{
											// Activities with a map or shop hide their name label
											// and show the 8110 label instead; all others show the
											// title and hide it.
											if (curActivity != null && (curActivity.isHasMap() || curActivity.isHasShop()))//带地图和商店的活动
											{
												name.setShow(false);
											}
											else
											{
												name.setShow(true);
												name.setPowerText(curActivity != null ? curActivity.title : "");
											}
										}

										GLabel time = (GLabel) curActivityPan.getJavaChildByEvent(8108);
										if (time != null)
										{
											// The time label is always hidden here, whatever the
											// activity data.
											time.setShow(false);
										}

										GLabel again = (GLabel) curActivityPan.getJavaChildByEvent(8110);
										if (again != null && curActivity != null)
										{
											if (curActivity.isHasMap() || curActivity.isHasShop())
											{
												again.setShow(true);//地图和商店的活动都需要显示去做
											}
											else
											{
												again.setShow(false);
											}
										}

										activityWindow.add(curActivityPan);
									}
								}

								activityWindow.show();
								if (activityWindow.focusWidget == null)
								{
									activityWindow.setFirstFocus();
								}
							}
						}

					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}
	public static void createKeyGoodMyUI()
	{
	}

	public static void createKeyGoodTypeUI(int page, Vector list, boolean isCannotRepeat)
	{
	}

	public static void updateDataToGoodNewTypeUI(UIHandler handler, int page, Vector list)
	{
	}
	/**
	 * With no list, this only resets the page data of the object from getObj(), not getUIObject(),
	 * and the item window is left as it is.
	 */
	public static void updateDataToGoodTypeUI(UIHandler handler)
	{
		UIHandler.updateDataToGoodTypeUI(handler, null, true);
	}

	/**
	 * Fills the 15301 window with the given list and refreshes the player's money.
	 */
	public static void updateDataToGoodTypeUI(UIHandler handler, Vector goodlist)
	{
		UIHandler.updateDataToGoodTypeUI(handler, goodlist, false);
	}
	private static void updateDataToGoodTypeUI(UIHandler handler, Vector goodlist, boolean isClear)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = (UIObject) handler.getObj();
				if (uiObject != null)
				{
					if (isClear)
					{
						uiObject.doResetPageData();
					}
					else
					{
						UIHandler.updateDataToItemWindow(handler.getGWindowByEventType(15301), goodlist);
						UIHandler.updateDataToPlayerMoney(handler, GameWorld.myPlayer);
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}

	public static void createKeyGoodListUI(byte goodType,int page, Object item, UIHandler parent)
	{
	}

	public static void updateDataToKeyNewGoodListUI(byte goodType,int page, Object item, UIHandler parent)
	{
	}

	public static void updateDataToKeyGoodListUI(UIHandler handler)
	{
		updateDataToKeyGoodListUI(handler, null, true);
	}
	public static void updateDataToKeyGoodListUI(UIHandler handler, Vector goodlist)
	{
		updateDataToKeyGoodListUI(handler, goodlist, false);
	}
	/**
	 * Same pattern as the good type list, but the items go to window 15101.
	 */
	private static void updateDataToKeyGoodListUI(UIHandler handler, Vector goodlist, boolean isClear)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = (UIObject) handler.getObj();
				if (uiObject != null)
				{
					if (isClear)
					{
						uiObject.doResetPageData();
					}
					else
					{
						UIHandler.updateDataToItemWindow(handler.getGWindowByEventType(15101), goodlist);
						UIHandler.updateDataToPlayerMoney(handler, GameWorld.myPlayer);
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}
	public static void createKeyGoodSearchUI(boolean isfirst)
	{
	}

	public static void updateDataToPlayerMissionListUI(UIHandler handler, boolean isfirst)
	{
		if (handler != null)
		{
			try
			{
				GLabel missionListTipTemp = (GLabel) handler.getGWidgetByEventType(15);
				GWindow missionListWindow = handler.getGWindowByEventType(1);
			
				if (missionListWindow != null)
				{
					// Focus row and scroll offset are saved before clear() so the list can come
					// back to the same spot after it is rebuilt.
					int curRow = missionListWindow.focusIndex;
					int scrollPos = missionListWindow.getScrollBar() != null ? missionListWindow.getScrollBar().getScrollPos() : 0;
					missionListWindow.clear();
					//Lấy 1 hàng để clone
					GLinePanel missionListPan = (GLinePanel) handler.getGWidgetByEventType(6);
					if (missionListPan != null)
					{
						Player player = GameWorld.myPlayer;
						if (player != null)
						{
							// random missions from level 30, not in sub type 1
							boolean hasRandomMission = player.getLevel() >= 30 && handler.getSubType() != 1;
							if (hasRandomMission)
							{
								RandomMission randomMission = RandomMission.doRandomMissionInfo();
								StringBuffer missionMsg = new StringBuffer();
								if (randomMission != null)
								{
									//Hiển thị tiêu đề liệt kê
									if (missionListTipTemp != null)
									{
										String totalCount = randomMission.getRandomMissionCount();
										GLabel missionListTip = (GLabel) missionListTipTemp.getClone();
										missionListTip.setText("Nhiệm vụ khiêu chiến" + totalCount);
										missionListWindow.add(missionListTip);
									}

									GLinePanel curMissionPan = (GLinePanel) missionListPan.getClone();
									curMissionPan.setObj(randomMission);

									GLabel missionState = (GLabel) curMissionPan.getJavaChildByEvent(9);
									if (missionState != null)
									{
										// Status 2 and 4 switch the state label to event 11029 or
										// 11023, so choosing that row fires a different action.
										// Statuses outside 0 to 4 leave both the label and the
										// description text empty.
										switch (randomMission.rmissionStatus)
										{
											case 0:
											{
												missionMsg.append(randomMission.name);
												missionState.setText(GameText.getText(79));
												break;
											}
											case 1:
											{
												missionMsg.append(Utilities.manageString("%U(Xong)", randomMission.name));
												missionState.setText(GameText.getText(170));
												break;
											}
											case 2:
											{
												missionMsg.append("Nhiệm vụ khiêu chiến (Đang hồi)");
												missionState.setText(GameText.getText(10));
												missionState.setEventType(11029);
												break;
											}
											case 3:
											{
												missionMsg.append("Nhiệm vụ khiêu chiến (Có thể nhận) ");
												missionState.setText(GameText.getText(172));
												missionState.setEventType(11023);
												break;
											}
											case 4:
											{
												missionMsg.append("Xong hết");
												missionState.setText(GameText.getText(10));
												missionState.setEventType(11023);
												break;
											}
										}
									}
									GLabel missionDesc = (GLabel) curMissionPan.getJavaChildByEvent(7);
									if (missionDesc != null)
									{
										missionDesc.setText(missionMsg.toString());
									}
									missionListWindow.add(curMissionPan);
								}
							}

							//Hiển thị liệt kê nhiệm vụ
							Mission[] doingMissionArray = player.missionList;
							// A length of 0 still passes, so the main mission header is added and
							// focus restored even when the player has no missions.
							if (doingMissionArray != null && doingMissionArray.length >= 0)
							{
								if (missionListTipTemp != null)
								{
									GLabel missionListTip = (GLabel) missionListTipTemp.getClone();
									missionListTip.setText("Nhiệm vụ chính");
									missionListWindow.add(missionListTip);
								}
								// 顯示有顯示之任務
								for (int i = 0; i < doingMissionArray.length; i++)
								{
									Mission mission = doingMissionArray[i];
									if (mission != null)
									{
										GLinePanel curMissionPan = (GLinePanel) missionListPan.getClone();
										curMissionPan.setObj(mission);

										GLabel missionDay = (GLabel) curMissionPan.getJavaChildByEvent(7);
										if (missionDay != null)
										{
											missionDay.setPowerText(mission.getNameInfo());
										}

										missionListWindow.add(curMissionPan);
									}
								}
								missionListWindow.show();
								if (missionListWindow.focusWidget == null)
								{
									missionListWindow.setFirstFocus();
								}
								else
								{
									// When focus already exists, the saved row and scroll offset
									// are applied again, so a refresh does not jump back to the
									// top.
									missionListWindow.setPrevFocus(curRow);
									missionListWindow.setChildrenOffset(0, -scrollPos);
								}
								UIHandler.updateDataToPlayerMissionInfo(handler, true);

							}
						}
					}
				}

			}
			catch (Exception ex)
			{
			}
		}
	}
	public static void updateDataToPlayerMissionInfo(UIHandler handler, boolean isShow)
	{
		if (handler != null)
		{
			try
			{
				GWindow missionListWindow = handler.getGWindowByEventType(1);
				if (missionListWindow == null)
				{
					return;
				}
				// Assumes draw slot 0 of the frame container holds a MessageFrame; anything else
				// throws, and the exception is swallowed.
				MessageFrame frame = (MessageFrame)handler.getFrameContainer().getJavaTopDraw(0);
				if (frame == null)
				{
					return;
				}
				if (missionListWindow.focusWidget != null)
				{
					// The focused row's object must be a Mission; the random mission row works
					// because its stored RandomMission is cast back as a Mission.
					Mission mission = (Mission)missionListWindow.focusWidget.getObj();
					if (mission != null)
					{
						String missionDesc = null;
						if (mission.isRandomMission())
						{
							missionDesc = RandomMission.getRandomMissionDoingDesc((RandomMission)mission);
						}
						else
						{
							missionDesc = mission.getDoingDesc(true);
						}
						// When isShow is false, doUpdate gets a null text, which clears the frame
						// instead of showing the mission.
						missionDesc = isShow ? missionDesc : null;

						// The placement flag is true while the focused row is in the upper half of
						// the screen, so the frame position follows the row.
						frame.doUpdate(missionDesc, missionListWindow.focusWidget, missionListWindow.focusWidget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT, 2);
						frame.setDrawCount(120);
					}
				}
				else
				{
					// With nothing focused the draw count is set to 0, which hides the message
					// frame.
					frame.setDrawCount(0);
				}
			}
			catch (Exception ex)
			{
			}
		}
	}


	/**
	 * Screen-building helpers for the shop and search windows. Each handler keeps its widgets in a
	 * table keyed by Integer event type, and that key is how these methods look up and borrow widgets.
	 */
    public static void updateDataToKeyGoodSearchUI(UIHandler handler) {
        try {
            if (handler == null){
                return;
            }
            GWindow gWindow = handler.getGWindowByEventType(15001);
            if (gWindow == null){
                return;
            }
            if (gWindow.focusWidget == null){
                gWindow.setFirstFocus();
            }
            String textItem[] = { "Chọn", "Phẩm chất", "Lv", "Loại", "Kết hợp tên" };
            for (int i = 0; i < gWindow.getChildNum(); i++) {
                GContainer gChild = (GContainer)gWindow.getJavaChild(i);
                if (gChild == null){
                    continue;
                }
                Object obj = gChild.getObj();
                int eventType = gChild.getEventType();
                GLabel label = (GLabel)gChild.getJavaChild(0);
                if (label != null) {
                    // Captions go by child position. Any child after the fifth gets an empty
                    // caption.
                    label.setText(i < textItem.length ? textItem[i] : "");
                }
                GLabel valLabel = (GLabel)gChild.getJavaChild(1);
                if (valLabel == null){
                    continue;
                }
                String valText = "";
                switch (eventType) {
                case 15003: // grade
                    if (obj == null){
                        // Grade 3 is only the first-show default. Storing it on the widget keeps
                        // the user's later choice across refreshes.
                        obj = new Byte((byte)3);
                        gChild.setObj(obj);
                    }
                    byte grade = ((Byte)obj).byteValue();
                    valLabel.setLabelColor(Define.getGradeColor(grade));
                    valText = Define.getGradeString(grade,false);
                    break;
                case 15004: // level range, defaults to the player's level bracket
                    if (obj == null){
                        int level = GameWorld.myPlayer.getLevel();
                        // This rounds up to a bracket of ten levels. Level 25 gives 2 + 1 = 3,
                        // level 20 gives 2, and level 0 gives 0. The result is stored on the
                        // widget, so the player's level only sets the default the first time.
                        obj = new Byte((byte)((level/10 + (level%10>0?1:0))));
                        gChild.setObj(obj);
                    }
                    valText = Define.getGoodsLevelText(((Byte)obj).byteValue());
                    break;
                case 15005: // goods type
                    if (obj == null){
                        obj = new Byte((byte)0);
                        gChild.setObj(obj);
                    }
                    valText = Define.getGoodsTypeText(((Byte)obj).byteValue());
                    break;
                case 15006: // name
                    if (obj == null){
                        obj = new String("");
                        gChild.setObj(obj);
                    }
                    valText = (String)obj;
                    break;
                default:
                    break;
                }
                valLabel.setText(valText);
            }
        } catch (Exception e) {
        }
    }
    public static void updateDataToKeyGoodNewSearchUI(UIHandler handler) {
        try {
            if (handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            GLabel attrLabel1 = (GLabel)handler.getGWidgetByEventType(15005);
            if (attrLabel1 != null) {
                if (attrLabel1.getObj() == null){
                    attrLabel1.setObj(new Byte((byte)0));
                }
                attrLabel1.setText(Define.getGoodsTypeText(((Byte)attrLabel1.getObj()).byteValue()));
            }
            GLabel attrLabel2 = (GLabel)handler.getGWidgetByEventType(15003);
            if (attrLabel2 != null) {
                if (attrLabel2.getObj() == null){
                    attrLabel2.setObj(new Byte((byte)3));
                }
                byte grade = ((Byte)attrLabel2.getObj()).byteValue();
                attrLabel2.setLabelColor(Define.getGradeColor(grade));
                attrLabel2.setText(Define.getGradeString(grade,false));
            }
            GLabel attrLabel3 = (GLabel)handler.getGWidgetByEventType(15004);
            if (attrLabel3 != null) {
                if (attrLabel3.getObj() == null){
                    attrLabel3.setObj(new Byte((byte)0));
                }
                attrLabel3.setText(Define.getGoodsLevelText(((Byte)attrLabel3.getObj()).byteValue()));
            }
            GLabel attrLabel4 = (GLabel)handler.getGWidgetByEventType(15006);
            if (attrLabel4 != null) {
                if (attrLabel4.getObj() == null){
                    attrLabel4.setObj(new String(""));
                }
                attrLabel4.setText(attrLabel4.getObj().toString());
            }
            // The search criteria are read from the labels only after every label has its default.
            // Otherwise the lookup would meet null objects.
            uiObj.object = ShopItem.getGoodsFindDataByUI(handler, handler.isStatusFlag(1024));
            uiObj.setPageClientData(false);
            uiObj.setPageRequestUpdate(false);
            // The old query data is dropped. Because client data and request-update are both
            // turned off, the reset starts from the new criteria.
            uiObj.doResetPageData();
        } catch (Exception e) {
        }

    }
    //world shop UI=========================================================
    public static void createGoodsUI(boolean flag) {
    	// Item suit data is refreshed from the bag before the layout is built, so the screens see
    	// current equipment.
    	GameWorld.doGetItemSuit(GameWorld.myPlayer.getBagAllEquip());
    	
        int id = 68;
        if (flag){
            id = 207;
        }
        UIHandler handler = createUIFromXML(id);
        UIObject.getUIObj(handler);
        handler.setDefaultListener();
        handler.show();
        // Flag 1024 records which variant was opened. Later refreshes read it back instead of
        // taking a parameter.
        handler.setStatusFlag(flag, 1024);

        handler.getFrameContainer().addTopDraw(new MessageFrame(
                GameCanvas.SCREEN_WIDTH/3*2, 2, true));
        if (flag){
            // The flag is passed inverted, so the layout 207 variant skips the first-page reset
            // done for layout 68.
            updateDataToGoodsUI(handler, false);
        }else{
            updateDataToGoodsUI(handler, true);
        }
        addUI(handler);
    }

    public static void updateDataToGoodsUI(UIHandler handler, boolean flag) {
        try {
            if (handler == null){
                return;
            }
            GWindow gWindow = handler.getGWindowByEventType(240);
            if (gWindow == null){
                return;
            }
            // Refocusing on the stored index makes focusWidget the current tab's label. Its text
            // then picks which panels and data are shown.
            gWindow.setFocus(gWindow.focusIndex);
            GLabel label = (GLabel)gWindow.focusWidget;
            if (label == null){
                return;
            }
            String labelStr = label.getText();
            // Panels are swapped before any data is filled in, so the fills below find the widgets
            // that belong to this tab.
            delAndAddGWidgetToGoods(handler, labelStr);
            UIAction.processEquipMessageClear(handler);
            boolean selectFlag = handler.isStatusFlag(1024);
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            GWindow listWindow = (GWindow)handler.getGWidgetByEventType(20704);
            if (labelStr.equals(GameText.getText(62))) {
                // The list size can only be known once the list window exists. The page size must
                // be set before the reset or paging uses a stale count.
                if (flag && listWindow != null && selectFlag){
                    uiObj.setPageDisplayNum(listWindow.getChildNum());
                    updateDataToGoodsBuy(handler, false, selectFlag);
                    uiObj.doResetPageData();
                }
                updateDataToGoodsBuy(handler, true, handler.isStatusFlag(1024));
            }else if(labelStr.equals(GameText.getText(113))){
                updateDataToPlayerEquipUI(handler, GameWorld.myPlayer, true);
            }else if(labelStr.equals(GameText.getText(114))){
                updateDataToGoodsPurchaseTypeWindow(handler, labelStr);
                updateDataToPlayerEquipUI(handler, GameWorld.myPlayer, true);
                if (flag && selectFlag){
                    uiObj.setOrderItem(null);
                    UIAction.processGoodsInitPage(handler, labelStr);
                }
            }else if (labelStr.equals(GameText.getText(115))) {
                updateDataToGoodsPurchaseTypeWindow(handler, labelStr);
                updateDataToGoodsPurchase(handler, true);
                if (flag && selectFlag){
                    uiObj.setOrderItem(null);
                    UIAction.processGoodsInitPage(handler, labelStr);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every tab panel is removed first and then only the ones for the chosen tab are added back. A
     * tab text that matches none of the branches leaves the container with none of these panels.
     */
    public static void delAndAddGWidgetToGoods(UIHandler handler, String labelStr){
        GContainer container = handler.getFrameContainer();
        if(container != null){
            GLinePanel purchaseListPanel = (GLinePanel)handler.getGWidgetByEventType(6811);
            container.remove(purchaseListPanel, false);
            GLinePanel publishListPanel = (GLinePanel)handler.getGWidgetByEventType(6812);
            container.remove(publishListPanel, false);

            GLinePanel keyInfoPanel = (GLinePanel)handler.getGWidgetByEventType(39);
            if(keyInfoPanel == null){
                // borrow the missing widgets from a freshly loaded layout
                UIHandler tempUI = createUIFromXML(67);
                for(Enumeration enu=tempUI.vmGWidgets.keys();enu.hasMoreElements();){
                    Integer elem = (Integer)enu.nextElement();
                    if(handler.vmGWidgets.get(elem) == null){
                        handler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(elem));
                    }
                }
            }
            container.remove(keyInfoPanel, false);
            GLinePanel buyPanel = (GLinePanel)handler.getGWidgetByEventType(44);
            GLinePanel infoPanel = (GLinePanel)handler.getGWidgetByEventType(42);
            if(buyPanel == null){
                UIHandler tempUI = createUIFromXML(2);
                for(Enumeration enu=tempUI.vmGWidgets.keys();enu.hasMoreElements();){
                    Integer elem = (Integer)enu.nextElement();
                    if(handler.vmGWidgets.get(elem) == null){
                        handler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(elem));
                    }
                }
            }
            container.remove(buyPanel, false);
            container.remove(infoPanel, false);
            GLinePanel purchaseInfoPanel = (GLinePanel)handler.getGWidgetByEventType(6817);
            GLinePanel purchasePanel = (GLinePanel)handler.getGWidgetByEventType(6820);
            // Either panel missing is enough to borrow layout 70, because the purchase tabs show
            // both panels together.
            if(purchaseInfoPanel == null || purchasePanel == null){
                UIHandler tempUI = createUIFromXML(70);
                for(Enumeration enu=tempUI.vmGWidgets.keys();enu.hasMoreElements();){
                    Integer elem = (Integer)enu.nextElement();
                    if(handler.vmGWidgets.get(elem) == null){
                        handler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(elem));
                    }
                }
            }
            container.remove(purchaseInfoPanel, false);
            container.remove(purchasePanel, false);
            GLinePanel suitPanel = (GLinePanel)handler.getGWidgetByEventType(6827);
            container.remove(suitPanel, false);

            if(labelStr.equals(GameText.getText(62))){
                container.add(purchaseListPanel);
            }else if(labelStr.equals(GameText.getText(119))){
            	container.add(publishListPanel);
            }else if(labelStr.equals(GameText.getText(113))){
            	container.add(keyInfoPanel);
                container.add(buyPanel);
            }else if(labelStr.equals(GameText.getText(114))){
                container.add(purchaseInfoPanel);
                container.add(buyPanel);
            }else if(labelStr.equals(GameText.getText(115))){
                container.add(purchaseInfoPanel);
                container.add(purchasePanel);
            }else if(labelStr.equals(GameText.getText(120))){
                container.add(suitPanel);
            }
            // Showing again after the swap makes the container lay out the panels that were just
            // added.
            handler.show();
        }
    }

    public static void updateDataToGoodsBuy(UIHandler handler, boolean updateShow, boolean itemSelect){
        try {
            if(handler == null){
                return;
            }
            // The search text field is read through here before the grade and level labels are
            // filled.
            getStringByGWidgetEvent(handler, 6802, true);
            byte grade = 0;
            GLabel gLabel = (GLabel)handler.getGWidgetByEventType(6804);
            if(gLabel != null){
                if (gLabel.getObj() == null){
                    gLabel.setObj(new Byte((byte)3));
                }
                grade = ((Byte)gLabel.getObj()).byteValue();
                gLabel.setLabelColor(Define.getGradeColor(grade));
                gLabel.setText(Define.getGradeString(grade,false));
            }
            gLabel = (GLabel)handler.getGWidgetByEventType(6806);
            if(gLabel != null){
                if (gLabel.getObj() == null){
                    gLabel.setObj(new Byte((byte)0));
                }
                gLabel.setText(Define.getGoodsLevelText(((Byte)gLabel.getObj()).byteValue()));
            }
            // itemSelect fills the search-result list. Without it, only the category icons are
            // refreshed, and only when updateShow is set.
            if(itemSelect){
                GLabel goodType = (GLabel)handler.getGWidgetByEventType(20701);
                if(goodType != null){
                    Byte type = new Byte((byte)0);
                    if(goodType.getObj() == null){
                        goodType.setObj(type);
                    }
                    goodType.setText(Define.getGoodsTypeText(((Byte)goodType.getObj()).byteValue()));
                }
                UIObject uiObj = (UIObject)handler.getObj();
                if (uiObj == null){
                    return;
                }
                GWindow listWindow = handler.getGWindowByEventType(20704);
                if (listWindow == null){
                    return;
                }
                // The page size follows the number of row widgets in the list window.
                uiObj.setPageDisplayNum(listWindow.getChildNum());
                uiObj.object = ShopItem.getGoodsFindDataByUI(handler, itemSelect);
                String text = GameText.getText(166);
                GLabel labelText = (GLabel)handler.getGWidgetByEventType(6802);
                if (labelText != null) {
                    // Typed search text takes the place of the default caption. The field is then
                    // cleared so the next search starts empty.
                    if (!Tool.isNullText(labelText.getText())) {
                        text = labelText.getText();
                    }
                    labelText.setText("");
                }
                labelText = (GLabel)handler.getGWidgetByEventType(20706);
                if (labelText != null) {
                    labelText.setText(text);
                }
                uiObj.setPageClientData(false);
                uiObj.setPageRequestUpdate(false);
                uiObj.doResetPageData();
            }else{
                GWindow typeWindow;
                if (updateShow && (typeWindow = handler.getGWindowByEventType(6801)) != null){
                    typeWindow.setFocus(typeWindow.focusIndex);
                    int childnum = typeWindow.getChildNum();
                    for (int i=0; i<childnum; i++){
                        GIcon typeIcon = (GIcon)typeWindow.getJavaChild(i);
                        if (typeIcon == null){
                            continue;
                        }
                        // Type values start at 1, so the first icon carries type 1, while the icon
                        // table lookup still uses the 0-based position i.
                        int typeIndex = i + 1;
                        typeIcon.setObj(new Byte((byte)typeIndex));
                        typeIcon.setText(Define.getGoodsTypeText(typeIndex));
                        // A negative grade is clamped to 0 for the icon.
                        typeIcon.setIconIndex(Define.getGoodsIcon(i), grade < 0 ? 0 : (int)grade);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    public static void updateDataToGoodsPurchase(UIHandler handler, boolean itemSelect){
        try {
            if(handler == null){
                return;
            }
            GWindow window = handler.getGWindowByEventType(6825);
            if (window == null){
                return;
            }
            if (itemSelect){
                int childnum = window.getChildNum();
                for (int i=0; i<childnum; i++){
                    ShopItem tempItem = null;
                    // There can be more row widgets than shop entries. Extra rows get a null item,
                    // the empty-slot text and icon -1, so no earlier item's data is left on them.
                    if (!Tool.isArrayIndexOutOfBounds(i, GameWorld.shopList)){
                        tempItem = (ShopItem)GameWorld.shopList.elementAt(i);
                    }
                    GLinePanel linePanel = (GLinePanel)window.getJavaChild(i);
                    if (linePanel == null){
                        continue;
                    }
                    linePanel.setObj(tempItem);
                    GLabel tempLabel = (GLabel)linePanel.getJavaChildByEvent(6809);
                    if (tempLabel != null){
                        tempLabel.setText(tempItem != null ? tempItem.name : "Không có vật phẩm");
                    }
                    GIcon tempIcon = (GIcon)linePanel.getJavaChildByEvent(6810);
                    if(tempIcon != null){
                        tempIcon.setIconIndex(tempItem != null ? (int)tempItem.bagIcon : -1,
                                tempItem != null ? (int)tempItem.grade : -1);
                    }
                }
               // A focused row is needed below, because the details come from the focused row's
               // item.
               if (window.focusWidget == null){
                   window.setFocus(window.focusIndex);
               }
               GWindow tempWin = handler.getGWindowByEventType(6826);
               if (tempWin != null){
                   GLabel labelText = (GLabel)tempWin.getJavaChild(0);
                   labelText.setText(GameText.getText(123));
                   labelText = (GLabel)tempWin.getJavaChild(1);
                   labelText.setText(GameText.getText(124));
               }
            }
            // Any exception here is caught below, and the detail labels then keep their earlier
            // text.
            ShopItem item = (ShopItem)window.focusWidget.getObj();
            GLabel itemData = (GLabel)handler.getGWidgetByEventType(6821);
            if (itemData != null){
                // This is shown as purchased count over total quantity, for example 3/10.
                itemData.setText(item != null ? (item.goodPurchaseCount + "/" + item.quantity) : "");
            }
            itemData = (GLabel)handler.getGWidgetByEventType(6822);
            if (itemData != null){
                // expireTime is treated as minutes when it is formatted.
                itemData.setText(item != null ? Utilities.getTimeStrByMin((int)item.expireTime, true) : "");
            }
            itemData = (GLabel)handler.getGWidgetByEventType(6823);
            if (itemData != null){
                itemData.setText(item != null ? ""+item.money1 : "");
            }
            itemData = (GLabel)handler.getGWidgetByEventType(6824);
            if (itemData != null){
                itemData.setText(item != null ? ""+item.money3 : "");
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToPurchaseList(UIHandler handler){
        try {
            if(handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            GLabel goodType = (GLabel)handler.getGWidgetByEventType(20702);
            // The list is only rebuilt once a purchase type has been chosen. doResetPageData still
            // runs either way.
            if (goodType != null && goodType.getObj() != null){
                goodType.setText(Define.getPurchaseTypeText(((Byte)goodType.getObj()).byteValue()));
                // The first element of the returned array is used as the page list. Client data is
                // on, so paging comes from this list and no request is sent.
                uiObj.setPageObjList((Vector)ShopItem.doGoodsPurchaseTypeListMsg(((Byte)goodType.getObj()).byteValue())[0]);
                uiObj.setPageClientData(true);
                uiObj.setPageRequestUpdate(false);
            }
            uiObj.doResetPageData();
        } catch (Exception e) {
        }
    }
    
    public static void updateDataToPublishList(UIHandler handler){
        try {
            if(handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            // The selected order is cleared before the type check, so it is dropped even when no
            // type label exists.
            uiObj.setOrderItem(null);
            GLabel goodType = (GLabel)handler.getGWidgetByEventType(20703);
            if (goodType == null){
                return;
            }
            if (goodType != null && goodType.getObj() != null){
                goodType.setText(Define.getPurchaseTypeText(((Byte)goodType.getObj()).byteValue()));
                // The chosen purchase type and the fixed 114 are handed to the page reset through
                // these fields.
                uiObj.intValue1 = ((Byte)goodType.getObj()).byteValue();
                uiObj.intValue2 = 114;
                uiObj.doResetPageData();
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToGoodsPurchaseTypeWindow(UIHandler handler, String labelStr){
        try {
            if(handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            // Switching tabs clears the selected order so the new tab does not act on the last
            // one.
            uiObj.setOrderItem(null);
            GWindow window = handler.getGWindowByEventType(6818);
            if (window == null){ 
                return;
            }
          
            window.setFocus(window.focusIndex);
            int childnum = window.getChildNum();
            for (int i=0; i<childnum; i++){
                GLinePanel linePanel = (GLinePanel)window.getJavaChild(i);
                if (linePanel == null){
                    continue;
                }
                int typeIndex = i + 1;
                // Each row stores the purchase type code for its 1-based position, and the
                // handlers read that code when the row is chosen.
                linePanel.setObj(new Byte(Define.getPurchaseType(typeIndex)));
                GLabel tempLabel = (GLabel)linePanel.getJavaChildByEvent(6809);
                if (tempLabel != null){
                    tempLabel.setText(Define.getPurchaseTypeText(typeIndex));
                }
                GIcon tempIcon = (GIcon)linePanel.getJavaChildByEvent(6810);
                if(tempIcon != null){
                    tempIcon.setIconIndex(Define.getPurchaseIcon(i), 0);
                }
            }
            GLabel labelText = (GLabel)handler.getGWidgetByEventType(6819);
            if (labelText != null) {
                // The caption follows the tab. Any other tab text leaves the label as it was.
                if (labelStr.equals(GameText.getText(114))){
                    labelText.setText("Xem đơn hàng");
                }else if (labelStr.equals(GameText.getText(115))){
                    labelText.setText("Thu mua");
                }
            }
        } catch (Exception e) {
        }
    }

    public static void createWorldGridMenu() {
        UIHandler handler = createUIFromXML(212);
        handler.setDefaultListener();
        handler.show();
        addUI(handler);
    }
    public static void createCreateCardUI() {
        Player player = GameWorld.myPlayer;
        if (player == null){
            return;
        }
        UIHandler handler = createUIFromXML(155);
        // The card is built from the player before the UI object is linked, so the photo update
        // below can read both.
        PlayerCard playerCard = PlayerCard.doGetPlayerCard(player);
        UIObject uiObj = UIObject.getUIObj(handler);
        uiObj.setPlayerCard(playerCard);
        uiObj.setPlayer(player);
        handler.setListener(KeyUIAction.getUIActionInstance());
        handler.show();
        PlayerInfoUIAction.updatePlayerPhotoUI(handler, player, true);
        addUI(handler);
    }


	/**
	 * Builds and refreshes the game's UI screens from numbered XML layouts; each create method follows
	 * the pattern load layout, fill data, attach default listener, show, then register with addUI.
	 */
	public static void createLoginMenuUI() {
		// The login ad is shown at most once: the flag is cleared whether or not initUI2 succeeds,
		// so later calls go straight to the login menu.
		if (GameCanvas.isshowloginad) {
			Vector vadList = com.belteria.common.Tool.doInitAd(GameWorld.CP_ID, 0);
			if ((vadList != null) && (vadList.size() > 0)) {
				AndAdvertisement vad = null;
				Advertisement ad = null;
				if (GameCanvas.advertisement == null) {
					GameCanvas.advertisement = new Advertisement();
				}
				if (GameCanvas.advertisement != null) {
					GameCanvas.advertisement.vadList = new Vector();
					// Each ad gets its own copy of the image bytes, and entries with no image data
					// are skipped, so vadList may end up shorter than the fetched list or empty.
					for (int i = 0; i < vadList.size(); i++) {
						vad = (AndAdvertisement)vadList.elementAt(i);
						ad = new Advertisement();
						if ((vad == null) || (vad.adImgData == null) || (vad.adImgData.length <= 0)) {
							continue;
						}
						ad.adImgData = new byte[vad.adImgData.length];
						System.arraycopy(vad.adImgData, 0, ad.adImgData, 0, vad.adImgData.length);
						ad.adDesc = vad.adDesc;
						ad.adUrl = vad.adUrl;
						ad.adtype = ((byte)vad.adtype);
						GameCanvas.advertisement.vadList.addElement(ad);
					}
				}
			}
			// When ads are present and initUI2 succeeds, the method returns without building the
			// login menu; otherwise it falls through to the normal login layout.
			if ((GameCanvas.advertisement != null) && (GameCanvas.advertisement.vadList != null) && (GameCanvas.advertisement.vadList.size() > 0))
			{
				if (GameCanvas.advertisement.initUI2()) {
					GameCanvas.isshowloginad = false;
					return;
				}
				GameCanvas.isshowloginad = false;
			}
		}
		UIHandler ui = createUIFromXML(215);
		ui.setDefaultListener();
		ui.show();
		addUI(ui);
		ui.setStatusFlag(false, 16);
		updateDataToLoginUI(ui);
	}

	public static void createMainMenuUI()
	{
		UIHandler ui = createUIFromXML(213);
		ui.setDefaultListener();
		GWindow window = ui.getGWindowByEventType(21301);
		if (window != null) {
			window.setFirstFocus();
		}
		ui.show();
		addUI(ui);
	}

	public static void createTouristUI() {
		// The tourist screen offers two fixed characters, one of each sex, each with a random
		// model from Tool.rand(0, 2).
		ListPlayer p1 = new ListPlayer();
		p1.setSex((byte)0);
		p1.setModel((byte)Tool.rand(0, 2));
		p1.setName("L\u1eef kh\u00e1ch");

		ListPlayer p2 = new ListPlayer();
		p2.setSex((byte)1);
		p2.setModel((byte)Tool.rand(0, 2));
		p2.setName("Ph\u00f9 th\u1ee7y");

		Vector playerList = new Vector();
		playerList.addElement(p1);
		playerList.addElement(p2);

		UIHandler ui = createUIFromXML(107);
		UIObject obj = UIObject.getUIObj(ui);
		obj.object = playerList;
		updateDataToTouristUI(ui);
		ui.setDefaultListener();
		ui.show();
		addUI(ui);
	}

	public static void updateDataToTouristUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		try {
			UIObject obj = ui.getUIObject();
			if (obj != null) {
				Vector playerList = (Vector)obj.object;
				if (playerList != null) {
					GWindow window = ui.getGWindowByEventType(10701);
					if (window != null) {
						if (window.focusWidget == null) {
							window.setFirstFocus();
						}
						// Child i of the window is paired with element i of playerList; a window
						// with more children than list entries throws, and the catch below ends
						// the refresh quietly.
						for (int i = 0; i < window.getChildNum(); i++) {
							GContainer container = (GContainer)window.getJavaChild(i);
							if (container != null) {
								ListPlayer p = (ListPlayer)playerList.elementAt(i);
								if (p != null) {
									container.setObj(p);

									// The style data and world sprite are refreshed before the
									// sprite is cloned, so the icon shows the current look rather
									// than a stale one.
									p.setStyleDataToIcon();
									p.refreshWorldSprite();

									GGameIcon playerIcon = (GGameIcon)container.getJavaChildByEvent(10703);

									if (playerIcon != null) {
										playerIcon.setSprite(GameSprite.cloneSprite(p.getPlayerSprite()));
									}
									GLabel nameLabel = (GLabel)container.getJavaChildByEvent(10704);

									if (nameLabel != null) {
										nameLabel.setText(p.getName());
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}

	public static void createPlayerEventUI() {
		GameWorld.refreshPlayerEvent();
		UIHandler ui = createUIFromXML(104);

		ui.setDefaultListener();
		ui.show();

		updateDataToPlayerEventUI(ui);

		addUI(ui);
	}

	public static void updateDataToPlayerEventUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		try {
			GWindow window = ui.getGWindowByEventType(10401);
			if (window != null) {
				// The scroll position is saved before takeAway and restored by the negative offset
				// at the end, so rebuilding the list does not jump back to the top.
				int scrollPos = 0;
				if (window.getScrollBar() != null) {
					scrollPos = window.getScrollBar().getScrollPos();
				}
				window.takeAway();

				GContainer container = (GContainer)ui.getGWidgetByEventType(10402);
				if (container != null) {
					Vector eventList = GameWorld.playerEventList;

					for (int i = 0; i < eventList.size(); i++) {
						ObjectData objectData = (ObjectData)eventList.elementAt(i);
						if (objectData != null) {
							// The container found by 10402 serves only as a template; every event
							// gets a fresh clone, so the template itself is not added to the
							// window.
							GContainer clone = (GContainer)container.getClone();

							clone.setObj(objectData);

							GLabel descLabel = (GLabel)clone.getJavaChildByEvent(10403);
							if (descLabel != null) {
								descLabel.setText(new StringBuffer().append("[").append(objectData.str0).append("]").append(objectData.str1).toString());
							}
							window.add(clone);
						}
					}
					window.show();
					// Focus is restored by index after the rebuild; if that index no longer holds
					// a widget, the next check falls back to the first child.
					window.setFocus(window.focusIndex);

					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					window.setChildrenOffset(0, -scrollPos);
				}
			}
		} catch (Exception e) {}
	}

	public static void createUCAndroidPayInfoUI(PayInfo payInfo) {
		if (payInfo != null) {
			Vector menuNameList = new Vector();
			Vector actionList = new Vector();

			Tool.addChoiceMenu(menuNameList, "N\u1ea1p th\u1ebb", actionList, 11244);
			Tool.addChoiceMenu(menuNameList, GameText.getText(4), actionList, -1);

			String[] cmdArray = Tool.getStringArrayByVector(menuNameList);

			String message = payInfo.getPayListInfo();

			createAreaMessageWin(message, cmdArray, actionList, UIAction.getUIActionInstance(), (byte)40, null);
		}
	}

	public static void createPayInfoListUI2(PayInfo payInfo) {
		if (payInfo != null) {
			// The caller's instance is replaced by the one getNewOnlyInstance returns; a null
			// result aborts with an alert before any layout is built.
			payInfo = PayInfo.getNewOnlyInstance(payInfo, false, payInfo.isNew);
			if (payInfo == null) {
				alertMessage("T\u00ednh n\u0103ng n\u1ea1p th\u1ebb l\u1ed7i!");
				return;
			}
			UIHandler ui = createUIFromXML(102);

			UIObject obj = UIObject.getUIObj(ui);

			obj.setPayInfo(payInfo);

			updateDataToPayInfoListUI(ui, true);

			ui.setDefaultListener();
			ui.show();

			addUI(ui);
		}
	}

	public static boolean isPayMultilayer() {
		return true;
	}

	public static void createPayInfoListUI() {
		if (!GameWorld.checkTourist()) {
			PayInfo payInfo = PayInfo.getOnlyInstance();
			if (payInfo == null) {
				alertMessage("T\u00ednh n\u0103ng n\u1ea1p th\u1ebb l\u1ed7i!");
				return;
			}
			UIHandler ui = createUIFromXML(102);
			UIObject obj = UIObject.getUIObj(ui);
			obj.setPayInfo(payInfo);
			updateDataToPayInfoListUI(ui, true);
			ui.setDefaultListener();
			ui.show();
			addUI(ui);
		}
	}

	public static void createGooglePayInfoListUI(PayInfo payInfo) {
		if (!GameWorld.checkTourist()) {
			if (payInfo == null) {
				alertMessage("\u5145\u503c\u529f\u80fd\u51fa\u932f!");
				return;
			}
			UIHandler ui = createUIFromXML(102);
			UIObject obj = UIObject.getUIObj(ui);
			obj.setPayInfo(payInfo);
			updateDataToPayInfoListUI(ui, true);
			ui.setDefaultListener();
			ui.show();
			addUI(ui);
		}
	}

	public static void updateDataToPayInfoListUI(UIHandler ui, boolean isUseMoney) {
		if (ui == null) {
			return;
		}
		try {
			// Money is refreshed even when isUseMoney is false; only the bill list depends on the
			// flag.
			updateDataToPlayerMoney(ui, GameWorld.myPlayer);
			GWindow window;
			if (isUseMoney) {
				PayInfo payInfo = ui.getUIObject().getPayInfo();
				if (payInfo != null) {
					window = ui.getGWindowByEventType(10201);

					if (window != null)
					{
						window.takeAway();

						GContainer container = (GContainer)ui.getGWidgetByEventType(10202);
						if (container != null) {
							Vector billList = payInfo.getBillList();
							if ((billList != null) && (billList.size() > 0)) {
								for (int i = 0; i < billList.size(); i++) {
									PayInfo info = (PayInfo)billList.elementAt(i);
									if (info != null) {
										GContainer clone = (GContainer)container.getClone();
										clone.setObj(info);
										GLabel label = (GLabel)clone.getJavaChildByEvent(10203);
										if (label != null) {
											label.setText(info.getTitle());
										}
										// The info widget may be a GLabel or a GTextArea depending
										// on the layout; any other widget type is left unchanged.
										GWidget gw = clone.getJavaChildByEvent(10204);
										if (gw != null) {
											String text = info.getInfo();
											if ((gw instanceof GLabel)) {
												((GLabel)gw).setText(text);
											} else if ((gw instanceof GTextArea)) {
												((GTextArea)gw).setText(text);
											}
										}
										window.add(clone);
									}
								}
								if (window.focusWidget == null)
									window.setFirstFocus();
							}
						}
					}
				}
			}
		}
		catch (Exception e) {}
	}

	public static UIHandler createBagOperateUI(byte type, UIHandler parent, Object obj) {
		// Returns null without building anything when the safe-lock check fails, so callers must
		// handle a null result.
		if (!SafeLock.doSafeLockVerify()) {
			return null;
		}
		UIHandler ui = createUIFromXML(96);
		ui.setSubType(type);
		ui.setParent(parent);

		ui.getFrameContainer().setObj(GameWorld.myPlayer);

		// Layout 96 may lack the bag widgets. In that case a bag layout (2) is built and every
		// widget whose event key layout 96 does not already hold is copied over; the widgets
		// already in layout 96 take priority.
		if ((GContainer)ui.getGWidgetByEventType(44) == null) {
			// Take over the bag widgets from the bag layout that this layout lacks
			UIHandler bagUI = createUIFromXML(2);
			Enumeration keys = bagUI.vmGWidgets.keys();
			while (keys.hasMoreElements()) {
				Integer key = (Integer)keys.nextElement();
				if (ui.vmGWidgets.get(key) == null) {
					ui.addEventGWidget((GWidget)bagUI.vmGWidgets.get(key));
				}
			}
			GContainer bagFrameContainer = (GContainer)ui.getGWidgetByEventType(44);
			// Unlike createStorageUI, this path still returns the half-built UI after the alert,
			// without showing or registering it.
			if ((bagFrameContainer == null) ) {
				alertMessage("Container thao t\u00e1c t\u00fai kh\u00f4ng t\u1ed3n t\u1ea1i!");
				return ui;
			}
			ui.getFrameContainer().add(bagFrameContainer);
		}
		GLabel label = (GLabel)ui.getGWidgetByEventType(9601);
		GLabel okLabel = (GLabel)ui.getGWidgetByEventType(38);
		// Type 0 selects mail attachments: every bag item's status is cleared first, then the
		// slots of the items passed in through obj are marked again, so obj must be an Item[] in
		// this case.
		if (type == 0) {
			if (label != null) {
				label.setText("Ch\u1ecdn \u0111\u00ednh k\u00e8m th\u01b0 ");
			}
			if (okLabel != null) {
				okLabel.setText("Th\u00eam");
				// Type 0 and type 2 re-point the OK label to event 11150, so pressing it runs the
				// "add" action in place of the layout's default.
				okLabel.setEventType(11150);
			}
			PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
			if (obj != null) {
				Item[] itemArray = (Item[])obj;
				for (int i = 0; (itemArray != null) && (i < itemArray.length); i++) {
					Item item = itemArray[i];
					if (item != null) {
						GameWorld.myPlayer.bag.getItem(item.slotPos).setMailSelect(true);
					}
				}
			}
		} else if (type == 1) {
			if (label != null) {
				label.setText("Ta mu\u1ed1n cung \u1ee9ng v\u1eadt ph\u1ea9m");
			}
		} else if (type == 2) {
			if (label != null) {
				label.setText("Th\u00eam v\u1eadt ph\u1ea9m");
			}
			if (okLabel != null) {
				okLabel.setText("Th\u00eam");
				okLabel.setEventType(11150);
			}
		}
		ui.setDefaultListener();
		ui.show();
		updateDataToBagOperateUI(ui, true);
		addUI(ui);
		return ui;
	}

	public static void updateDataToBagOperateUI(UIHandler ui, boolean isRefresh) {
		if (ui == null) {
			return;
		}
		try {
			GWindow window = (GWindow)ui.getGWidgetByEventType(34);
			if (window != null) {
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
				if (isRefresh) {
					updateDataToMyPlayerBag(ui, GameWorld.myPlayer);
				}
				// If no focus could be set, focusWidget is null and this throws; the catch leaves
				// the description text unchanged.
				Item item = (Item)window.focusWidget.getObj();

				GTextArea descTextArea = (GTextArea)ui.getGWidgetByEventType(9602);
				if (descTextArea != null) {
					// The width is reduced by 14 before laying out the description; for example, a
					// 200-wide area wraps the text at 186.
					descTextArea.setText(item != null ? item.getDesc(GameWorld.myPlayer, descTextArea.getW() - 14, true) : "");

					GLinePanel panel = (GLinePanel)ui.getGWidgetByEventType(11356);
					if (panel != null) {
						panel.setShow(false);
					}
				}
			}
		} catch (Exception e) {}
	}

	public static UIHandler createStorageUI(byte type, Player player) {
		if ((player == null) || (player.bag == null)) {
			return null;
		}
		UIHandler ui = createUIFromXML(95);

		ui.setSubType(type);

		ui.getFrameContainer().setObj(player);

		UIObject obj = UIObject.getUIObj(ui);
		obj.setPlayer(player);

		// Flag 8192 starts cleared; the label in updateDataToStorageUI and each item icon read it
		// to choose between the two storage modes.
		ui.setStatusFlag(false, 8192);

		Country country = new Country(GameWorld.myPlayer.getCountryId());
		obj.setCountry(country);

		GContainer bagFrameContainer = (GContainer)ui.getGWidgetByEventType(44);

		// The same bag-layout merge as in createBagOperateUI, but a missing bag container here
		// aborts with null.
		if (bagFrameContainer == null) {
			// Take over the bag widgets from the bag layout that this layout lacks
			UIHandler bagUI = createUIFromXML(2);
			Enumeration keys = bagUI.vmGWidgets.keys();
			while (keys.hasMoreElements()) {
				Integer key = (Integer)keys.nextElement();
				if (ui.vmGWidgets.get(key) == null) {
					ui.addEventGWidget((GWidget)bagUI.vmGWidgets.get(key));
				}
			}
			bagFrameContainer = (GContainer)ui.getGWidgetByEventType(44);
			if ((bagFrameContainer == null) ) {
				alertMessage("Container t\u00fai kho kh\u00f4ng t\u1ed3n t\u1ea1i!");
				return null;
			}
			ui.getFrameContainer().add(bagFrameContainer);
		}
		GLabel label = (GLabel)ui.getGWidgetByEventType(9504);
		if (label == null) {
			alertMessage("Ti\u00eau \u0111\u1ec1 kho kh\u00f4ng t\u1ed3n t\u1ea1i!");
			return null;
		}
		if (type == 0) {
			// Types that need a server listing return null when that request fails, before the
			// listener is attached or the UI is registered.
			if (!GameWorld.doStorageListAction(player)) {
				alertMessage("M\u1edf kho th\u1ea5t b\u1ea1i!");
				return null;
			}
			label.setText("Kho c\u00e1 nh\u00e2n");
		} else if (type == 3) {
			label.setText("Kho c\u00e1 nh\u00e2n");
		} else if (type == 1) {
			if (!country.doCountryStorageList(false))
				return null;
			label.setText("Kho qu\u1ed1c gia");
		}
		else if (type == 2) {
			if (!country.doCountryStorageList(true))
				return null;
			label.setText("Ph\u00fac l\u1ee3i qu\u1ed1c gia");
		}
		else if (type == 4) {
			if (!GameWorld.doVIPStorageListAction(player)) {
				return null;
			}
			label.setText("Kho VIP");
		}
		else if (type == 6)
		{
			((GWindow)ui.getGWidgetByEventType(9502)).clear();
			if (!GameWorld.doHightVIPStorageListAction(player)) {
				return null;
			}
			label.setText("Kho VIP cao c\u1ea5p");
		}
		else if (type == 5) {
			label.setText("Kho VIP");
		}
		ui.setDefaultListener();
		ui.show();

		GameWorld.doGetItemSuit(player.getBagAllEquip());
		updateDataToStorageUI(ui, true);
		addUI(ui);
		return ui;
	}

	public static void updateDataToStorageUI(UIHandler ui, boolean isRefresh)
	{
		if (ui == null) {
			return;
		}
		try {
			int type = ui.getSubType();
			UIObject obj = (UIObject)ui.getObj();
			if (obj == null) {
				return;
			}
			Player player = obj.getPlayer();
			if (player == null) {
				return;
			}
			Country country = obj.getCountry();
			if (country == null) {
				return;
			}
			GWindow window = (GWindow)ui.getGWidgetByEventType(9502);
			if (window == null) {
				return;
			}
			byte vipLevel = Model.getPlayerMaxVIP();

			if (isRefresh) {
				if (type == 1) {
					GIcon icon = (GIcon)ui.getGWidgetByEventType(9503);
					// The country layout's default set is taken to be 60 slots; the extra slots
					// are cloned for numStore above 60, so 75 stored slots add 15 icons.
					if ((icon != null) && (country.numStore > 60)) {
						for (int k = 60; k < country.numStore; k++) {
							GIcon newIcon = (GIcon)icon.getClone();
							if (newIcon == null) {
								break;
							}
							window.add(newIcon);
						}
						window.show();
					}
				}
				if ((type == 4) || (type == 5)) {
					GIcon icon = (GIcon)ui.getGWidgetByEventType(9503);
					if (icon != null) {
						// Slot count grows with VIP level: 90 by default, 102 at level 7, 114 at 8
						// and 126 at 9, so level 8 adds 114 - 60 = 54 clones to the layout's 60.
						int maxChildNum = 90;

						if (vipLevel == 7) {
							maxChildNum = 102;
						} else if (vipLevel == 8) {
							maxChildNum = 114;
						} else if (vipLevel == 9) {
							maxChildNum = 126;
						}
						for (int k = 60; k < maxChildNum; k++) {
							GIcon newIcon = (GIcon)icon.getClone();
							if (newIcon == null) {
								break;
							}
							window.add(newIcon);
						}
						window.show();
					}
				}
				if (type == 6) {
					GIcon icon = (GIcon)ui.getGWidgetByEventType(9503);
					if (icon != null) {
						int maxChildNum = 100;
						for (int k = 0; k < maxChildNum; k++) {
							GIcon newIcon = (GIcon)icon.getClone();
							if (newIcon == null) {
								break;
							}
							window.add(newIcon);
						}
						window.show();
					}
				}
			}
			// Window child i maps to a bag slot by a fixed base per type: personal storage starts
			// at 90, VIP at 150 and high VIP at 276, so child 5 of VIP storage is bag slot 155.
			// Country storage uses i directly.
			for (int i = 0; i < window.getChildNum(); i++) {
				GIcon icon = (GIcon)window.getJavaChild(i);

				boolean isValidInit = false;
				Item item = null;
				if ((type == 0) || (type == 3)) {
					int pos = 90 + i;
					isValidInit = player.bag.isValidStoragePos(pos);
					item = player.bag.getItem(pos);
				}
				else if ((type == 1) || (type == 2)) {
					isValidInit = country.isValidStoragePos(i);
					item = country.getStoreItem(i);
				}
				else if ((type == 4) || (type == 5)) {
					int pos = 150 + i;
					isValidInit = player.bag.isValidVipStoragePos(pos);
					item = player.bag.getItem(pos);
				}
				else if (type == 6)
				{
					int pos = 276 + i;
					isValidInit = player.bag.isValidHightVipStoragePos(pos);
					item = player.bag.getItem(pos);
				}
				// Slots the owner has not unlocked are masked instead of filled; the icon of an
				// unlocked slot is drawn from the item, which may be null.
				if (!isValidInit)
					icon.setMask(true);
				else {
					updateItemToGIcon(item, icon, ui.isStatusFlag(8192));
				}
			}
			if (isRefresh) {
				window.setFirstFocus();

				window.setCatchKey(true);
				window.setKeyValue(true);
				updateItemNameToBagUI(ui, window.focusWidget);
			}
			// The player's own bag is refreshed after the storage grid, so both sides show the
			// same moment.
			updateDataToMyPlayerBag(ui, obj.getPlayer());

			GLabel label = (GLabel)ui.getGWidgetByEventType(11316);
			if (label != null) {
				if (ui.isStatusFlag(8192))
					label.setText("\u0110\u00f3ng");
				else {
					label.setText("Tra");
				}

			}

			GLinePanel panel = (GLinePanel)ui.getGWidgetByEventType(11356);
			if (panel != null) {
				panel.setShow(false);
			}

		} catch (Exception e) {}
	}



    /**
     * Opens the server list. Nothing opens when gameAreaList is null or empty. The screen is only
     * registered with addUI when filling it succeeds.
     */
    public static void createServerListUI() {
        if (ServerInfo.gameAreaList == null || ServerInfo.gameAreaList.size() <= 0) {
            alertMessage("Không có danh sách server có thể vào!");
            return;
        }

        UIHandler uiHandler = createUIFromXML(214);
        uiHandler.setDefaultListener();
        uiHandler.show();

        // Shows the name of the last server logged into, if the layout has that label.
        GLabel serverNameWidget = (GLabel) uiHandler.getGWidgetByEventType(21401);
        if (serverNameWidget != null) {
            serverNameWidget.setText(ServerInfo.getLastLoginName());
        }

        if(updateDataToServerListUI(uiHandler, true)) {
            addUI(uiHandler);
        }
    }

    /**
     * Refreshes the server list screen in one of two layouts. If neither the recommended list
     * (21411) nor the full list (21412) exists, the single list 21402 is filled instead. isAddData
     * is true on first build and false on refresh. Returns false when the layout lacks its windows
     * or any exception is thrown.
     */
    public static boolean updateDataToServerListUI(UIHandler serverListUI, boolean isAddData) {
        if (serverListUI == null) {
            return false;
        }
        try {
            Vector serverList = ServerInfo.gameAreaList;
            GWindow recommendList = serverListUI.getGWindowByEventType(21411);
            GWindow allServerList = serverListUI.getGWindowByEventType(21412);
            if (recommendList == null && allServerList == null) { //更新普通UI
                GWindow normalServerList = serverListUI.getGWindowByEventType(21402);
                if (normalServerList == null) {
                    return false;
                }
                // On first build with nothing selected, the first server becomes the selection.
                // This is why createServerListUI rejects an empty gameAreaList before calling
                // here, since elementAt(0) would throw.
                if (isAddData && normalServerList.getObj() == null) { //选中第一个
                    normalServerList.setObj(serverList.elementAt(0));
                }
                GContainer orginContainer = (GContainer) serverListUI.getGWidgetByEventType(21403);
                GContainer lineItem = (GContainer) serverListUI.getGWidgetByEventType(21407);
                if (orginContainer == null || lineItem == null) {
                    return false;
                }
                GContainer container = null;
                GLabel widgetItem = null;

                // The scroll position is read before clear() so a refresh can restore it
                // afterwards.
                int offsetY = 0;
                if (normalServerList.getScrollBar() != null) {
                    offsetY = normalServerList.getScrollBar().getScrollPos();
                }
                normalServerList.clear();
                for (int i = 0; i < serverList.size(); i++) {
                    ServerInfo info = (ServerInfo) serverList.elementAt(i);
                    if (info == null) {
                        continue;
                    }
                    container = (GContainer) orginContainer.getClone();
                    container.setObj(info);
                    widgetItem = (GLabel) container.getJavaChildByEvent(21404);
                    if (widgetItem != null) {
                        widgetItem.setText(info.name + info.getTag());
                    }
                    widgetItem = (GLabel) container.getJavaChildByEvent(21405);
                    if (widgetItem != null) {
                        widgetItem.setText(String.valueOf(info.actorCount));
                    }
                    widgetItem = (GLabel) container.getJavaChildByEvent(21406);
                    if (widgetItem != null) {
                        widgetItem.setText(info.getStatus());
                    }
                    normalServerList.add(container);
                    // The line rows for the selected server are added straight after its own row.
                    // They appear as its sub-entries and push later servers down.
                    if (info.equal(normalServerList.getObj())) { //选中当前的
                        normalServerList.setFocus(container);
                        if (!info.isSingleLineArea()) { //多线
                            Vector lineList = info.getLineList();
                            if (lineList == null || lineList.size() <= 0) {
                                // The server row is already added, so skipping here only drops the
                                // missing line rows.
                                continue;
                            }
                            ServerInfo lineInfo = null;
                            for (int j = 0; j < lineList.size(); j++) {
                                lineInfo = (ServerInfo) lineList.elementAt(j);
                                if (lineInfo == null) {
                                    continue;
                                }
                                container = (GContainer) lineItem.getClone();
                                container.setObj(lineInfo);
                                widgetItem = (GLabel) container.getJavaChildByEvent(21408);
                                if (widgetItem != null) {
                                    widgetItem.setText(lineInfo.name);
                                }
                                widgetItem = (GLabel) container.getJavaChildByEvent(21409);
                                if (widgetItem != null) {
                                    widgetItem.setText(lineInfo.getStatus());
                                }
                                normalServerList.add(container);
                            }
                        }
                    }
                }
                // After clear() there may be no focused widget, so focus falls back to the stored
                // index. The line rows count toward that index.
                if (normalServerList.focusWidget == null) {
                    normalServerList.setFocus(normalServerList.focusIndex); //指定index获取widget
                }
                serverListUI.show();
                // Only a refresh restores the old scroll. A first build stays at the top, and
                // restoring runs after show() so the new layout is in place.
                if (!isAddData) {
                    normalServerList.setChildrenOffset(0, -offsetY);
                }
                return true;
            }
            GWidget orginWidget = null;

            if (recommendList != null) {
                recommendList.clear();
                // The recommended list takes at most the first two servers (indices 0 and 1). The
                // full list below skips exactly those two, so no server appears in both.
                for (int i = 0; i < serverList.size() && i <= 1; i++) {
                    ServerInfo info = (ServerInfo) serverList.elementAt(i);
                    if (info == null) {
                        continue;
                    }
                    // The template follows the server state: 3 uses 21414, 2 uses 21415, 4 and 6
                    // use 21413, and any other state uses 21416.
                    if (info.state == 3) {
                        orginWidget = serverListUI.getGWidgetByEventType(21414);
                    } else if (info.state == 2) {
                        orginWidget = serverListUI.getGWidgetByEventType(21415);
                    } else if (info.state != 4 && info.state != 6) {
                        orginWidget = serverListUI.getGWidgetByEventType(21416);
                    } else {
                        orginWidget = serverListUI.getGWidgetByEventType(21413);
                    }
                    if (orginWidget != null) {
                        GLabel serverWidget = (GLabel) orginWidget.getClone();
                        serverWidget.setObj(info);
                        serverWidget.setText(info.name);
                        // Every clone is given event 21414 whatever template it came from. The
                        // click handler can then tell a recommended entry from a full-list one
                        // (21415) by event alone.
                        serverWidget.setEventType(21414);
                        recommendList.add(serverWidget);
                    }
                }
                if (recommendList.focusWidget == null) {
                    recommendList.setFocus(recommendList.focusIndex); //指定index获取widget
                }
            }
            if (allServerList != null) {
                // The scroll offset is kept across clear() the same way as in the single-list
                // layout.
                int offsetY = 0;
                if (allServerList.getScrollBar() != null) {
                    offsetY = allServerList.getScrollBar().getScrollPos();
                }
                allServerList.clear();
                ServerInfo info = null;
                for (int i = 0; i < serverList.size(); i++) {
                    info = (ServerInfo) serverList.elementAt(i);
                    // Indices 0 and 1 are already shown in the recommended list.
                    if (info == null || i <= 1) {
                        continue;
                    }
                    if (info.state == 3) {
                        orginWidget = serverListUI.getGWidgetByEventType(21414);
                    } else if (info.state == 2) {
                        orginWidget = serverListUI.getGWidgetByEventType(21415);
                    } else if (info.state != 4 && info.state != 6) {
                        orginWidget = serverListUI.getGWidgetByEventType(21416);
                    } else {
                        orginWidget = serverListUI.getGWidgetByEventType(21413);
                    }
                    if (orginWidget != null) {
                        GLabel serverWidget = (GLabel) orginWidget.getClone();
                        serverWidget.setObj(info);
                        serverWidget.setText(info.name);
                        // All full-list entries share event 21415, whatever their state template.
                        serverWidget.setEventType(21415);
                        allServerList.add(serverWidget);
                    }
                }
                if (allServerList.focusWidget == null) {
                    allServerList.setFocus(allServerList.focusIndex); //指定index获取widget
                }
                if (!isAddData) {
                    allServerList.setChildrenOffset(0, -offsetY);
                }
            }
            serverListUI.show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the achievement view of another model. isHuo selects play type 2, otherwise 1. No
     * window opens if the layout lacks window 20606.
     */
    public static void createSeeAchieveUI(Model model, boolean isHuo) {
        if (model == null) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(206);
        UIObject uiObject = UIObject.getUIObj(uiHandler);

        GWindow achieveWindow = uiHandler.getGWindowByEventType(20606);
        if (achieveWindow == null) {
            return;
        }
        // One page holds as many entries as the window has row slots.
        uiObject.setPageDisplayNum(achieveWindow.getChildNum());

        Achieve achieve = new Achieve();
        achieve.setId(model.getId());
        if (isHuo) {
            achieve.setPlayType((byte) 2);
        } else {
            achieve.setPlayType((byte) 1);
        }
        uiObject.setAchieve(achieve);
        // Requests the first page for this achievement set. The rows are refilled by
        // updatedataToSeeAchieveUI.
        uiObject.getPageData();

        uiHandler.setDefaultListener();
        uiHandler.show();
        GLabel playerTitleLabel = (GLabel) uiHandler.getGWidgetByEventType(20601);
        if (playerTitleLabel != null) {
            playerTitleLabel.setText(Utilities.manageString("Thành tựu của %U", model.getName()));
        }
        updatedataToSeeAchieveUI(uiHandler);

        addUI(uiHandler);
    }

    /**
     * Fills every row slot of window 20606 from the achieve page data. Slots with no entry get
     * empty texts and a null object, so stale rows from a previous page are cleared. Exceptions
     * are ignored and leave the screen partly filled.
     */
    public static void updatedataToSeeAchieveUI(UIHandler uiHandler) {
        if (uiHandler == null) {
            return;
        }
        try {
            UIObject uiObject = uiHandler.getUIObject();
            if (uiObject == null) {
                return;
            }
            Achieve achieve = uiObject.getAchieve();
            if (achieve == null) {
                return;
            }
            GLabel widget = (GLabel) uiHandler.getGWidgetByEventType(20604);
            if (widget != null && achieve != null) {
                // A checkType of 1 means all achievements are listed. Any other value shows the
                // comparison label.
                if (achieve.checkType == 1) {
                    widget.setText("Mọi thành tựu");
                } else {
                    widget.setText("So thành tựu");
                }
            }

            GWindow achieveGWindow = uiHandler.getGWindowByEventType(20610);
            if (achieveGWindow != null && achieveGWindow.focusWidget == null) {
                achieveGWindow.setFirstFocus();
            }
            achieveGWindow = uiHandler.getGWindowByEventType(20606);
            if (achieveGWindow != null) {
                if (achieveGWindow.focusWidget == null) {
                    achieveGWindow.setFirstFocus();
                }
                for (int i = 0; i < achieveGWindow.getChildNum(); i++) {
                    GContainer achieveGContainer = (GContainer) achieveGWindow.getJavaChild(i);
                    if (achieveGContainer != null) {
                        Achieve achieveInfo = achieve.getSeeAchieveInfoData(i);
                        achieveGContainer.setObj(achieveInfo);
                        
                        GLabel achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(20608);
                        if (achieveGLabel != null) {
                            achieveGLabel.setText(achieveInfo != null?achieveInfo.getName():"");
                        }
                        
                        achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(20609);
                        if (achieveGLabel != null) {
                            achieveGLabel.setText(achieveInfo != null?Utilities.manageString("%U điểm", new StringBuffer(String.valueOf(achieveInfo.getPoint())).toString()):"");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the title or achievement management screen. Nothing opens if the summary message
     * yields no data.
     */
    public static void createAchieveManageUI() {
        Achieve achieve = Achieve.doAchieveManageMsg();
        if (achieve == null) {
            alertMessage("Không thể nhận dữ liệu quản lý danh hiệu!");
            return;
        }
        UIHandler uiHandler = createUIFromXML(91);
        UIObject.getUIObj(uiHandler).setAchieve(achieve);

        uiHandler.setDefaultListener();
        uiHandler.show();
        updateDataToAchieveManageUI(uiHandler);
        addUI(uiHandler);
    }

    /**
     * Writes the current title, points, rank and count, then one row per achievement type. Each
     * row's object is the type id from Achieve.getAchieveType(i), which later handlers read back.
     * The row count comes from the layout, not from the data. Exceptions are ignored.
     */
    public static void updateDataToAchieveManageUI(UIHandler uiHandler) {
        if (uiHandler == null) {
            return;
        }
        try {
            UIObject uiObject = uiHandler.getUIObject();
            if (uiObject == null) {
                return;
            }
            Achieve achieve = uiObject.getAchieve();
            GWindow achieveGWindow = uiHandler.getGWindowByEventType(240);
            if (achieveGWindow != null && achieveGWindow.focusWidget == null) {
                achieveGWindow.setFirstFocus();
            }
            GLabel widget = (GLabel) uiHandler.getGWidgetByEventType(9101);
            if (widget != null) {
                widget.setText(achieve.getNowTitle());
            }
            widget = (GLabel) uiHandler.getGWidgetByEventType(9104);
            if (widget != null) {
                widget.setText(new StringBuffer(String.valueOf(achieve.getNowPoint())).toString());
            }
            widget = (GLabel) uiHandler.getGWidgetByEventType(9105);
            if (widget != null) {
                widget.setText(achieve.getNowRankStr());
            }
            widget = (GLabel) uiHandler.getGWidgetByEventType(9106);
            if (widget != null) {
                widget.setText(new StringBuffer(String.valueOf(achieve.getNowCount())).toString());
            }

            achieveGWindow = uiHandler.getGWindowByEventType(9103);
            if (achieveGWindow != null) {
                if (achieveGWindow.focusWidget == null) {
                    achieveGWindow.setFirstFocus();
                }
                for (int i = 0; i < achieveGWindow.getChildNum(); i++) {
                    GContainer achieveGContainer = (GContainer) achieveGWindow.getJavaChild(i);
                    // Each row slot is assumed to be a non-null container. A null one ends the
                    // loop through the caught exception.
                    achieveGContainer.setObj(new Integer(Achieve.getAchieveType(i)));
                    GLabel titleLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9108);
                    if (titleLabel != null) {
                        titleLabel.setText(Achieve.getAchieveTypeText(i));
                    }
                    titleLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9109);
                    if (titleLabel != null) {
                        titleLabel.setText(achieve.getTypeInfo(i));
                    }
                    GIcon titleIcon = (GIcon) achieveGContainer.getJavaChildByEvent(9110);
                    if (titleIcon != null) {
                        titleIcon.setNumber(achieve.getNewAchieveNum(i));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the achievement list under fatherUI for the big type held by achieve.
     */
    public static void createAchieveListUI(Achieve achieve,UIHandler fatherUI) {
        if (achieve == null) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(92);
        uiHandler.setParent(fatherUI);
        UIObject uiObject = UIObject.getUIObj(uiHandler).setAchieve(achieve);
        // intValue1 holds the focused tab, intValue2 the page number and intValue3 the big type.
        // Handlers read them back from uiObject.
        uiObject.intValue1 = 0; //当前FocusTab
        uiObject.intValue2 = 0; //分页时记录页数
        uiObject.intValue3 = achieve.getBigType(); //分大类时记录大类

        uiHandler.setDefaultListener();
        uiHandler.show();
        GWindow achieveGWindow = uiHandler.getGWindowByEventType(240);
        if (achieveGWindow != null) {
            // When the big type has no new achievements, the first tab is removed, so tab indices
            // shift by one. getNewAchieveNum is indexed from 0 while getBigType is taken here as
            // 1-based.
            if (achieve.getNewAchieveNum(achieve.getBigType() - 1) <= 0) {
                achieveGWindow.remove(achieveGWindow.getJavaChild(0), false);
            }
            GWindow achieveDataWindow = uiHandler.getGWindowByEventType(9201);
            if (achieveDataWindow != null) {
                int dataSize = achieveDataWindow.getChildNum();
                // Sets up paging for every remaining tab, with a page size equal to the number of
                // row slots in 9201.
                for (int i = 0; i < achieveGWindow.getChildNum(); i++) {
                    int eventType = achieveGWindow.getJavaChild(i).getEventType();
                    uiObject.initMultiplePage(Achieve.getTabTypeByTabEvent(eventType), dataSize, 0, null);
                }
                // isChangeTab is true here, so this call only selects the tab and requests its
                // data. The rows are filled when the data comes back.
                updateDataToAchieveListUI(uiHandler,null, true); //更新数据
                addUI(uiHandler);
            }
        }
    }

    /**
     * There are two modes. With isChangeTab, it records the focused tab in intValue1 and requests
     * that tab's data. Without it, it fills the row slots from infoList. Slots past the end of the
     * list, or all of them when infoList is null, are blanked and their reward widgets hidden.
     */
    public static void updateDataToAchieveListUI(UIHandler uiHandler, Vector infoList, boolean isChangeTab) {
        if (uiHandler == null) {
            return;
        }
        try {
            UIObject uiObject = uiHandler.getUIObject();
            if (uiObject == null) {
                return;
            }
            GWindow achieveTabGWindow = uiHandler.getGWindowByEventType(240);
            if (achieveTabGWindow == null) {
                return;
            }
            if (achieveTabGWindow.focusWidget == null) {
                achieveTabGWindow.setFirstFocus();
            }
            // Relies on setFirstFocus above having produced a focused tab. A null one ends the
            // method through the caught exception.
            int index = Achieve.getTabTypeByTabEvent(achieveTabGWindow.focusWidget.getEventType()); //当前FocusTab

            GWindow achieveListGWindow = uiHandler.getGWindowByEventType(9201);
            if (achieveListGWindow == null) {
                return;
            }
            if (achieveListGWindow.focusWidget == null) {
                achieveListGWindow.setFirstFocus();
            }

            if (!isChangeTab) {
                for (int i = 0; i < achieveListGWindow.getChildNum(); i++) {
                    Achieve achieveInfo = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, infoList)) {
                        achieveInfo = (Achieve) infoList.elementAt(i);
                    }
                    GContainer achieveGContainer = (GContainer) achieveListGWindow.getJavaChild(i);
                    achieveGContainer.setObj(achieveInfo);

                    GLabel achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9204);
                    if (achieveGLabel != null) {
                        achieveGLabel.setText(achieveInfo != null?achieveInfo.getName():"");
                    }
                    
                    achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9205);
                    if (achieveGLabel != null) {
                        achieveGLabel.setText(achieveInfo != null?achieveInfo.getSimpleDesc():"");
                    }

                    GIcon rewardGIcon = (GIcon) achieveGContainer.getJavaChildByEvent(9206);
                    if (rewardGIcon != null) {
                        // Reward widgets only show for achievements whose reward has not been
                        // claimed.
                        rewardGIcon.setShow(achieveInfo != null && !achieveInfo.isGetReward());
                        if (achieveInfo != null) {
                            rewardGIcon.setNumber(achieveInfo.getPoint());
                        }
                    }

                    rewardGIcon = (GIcon) achieveGContainer.getJavaChildByEvent(9211);
                    if (rewardGIcon != null) {
                        rewardGIcon.setShow(achieveInfo != null && !achieveInfo.isGetReward());
                    }

                    GImageNumer rewardGImageNumer = (GImageNumer) achieveGContainer.getJavaChildByEvent(9210);
                    if (rewardGImageNumer != null) {
                        rewardGImageNumer.setShow(achieveInfo != null && !achieveInfo.isGetReward());
                        if (achieveInfo != null) {
                            // The point number is drawn with image set 516.
                            rewardGImageNumer.setData(GameView.getImageSet(516), 0, 0);
                            rewardGImageNumer.setNumerString(new StringBuffer(String.valueOf(achieveInfo.getPoint())).toString());
                        }
                    }
                }
            } else {
                GWidget kej_bt = uiHandler.getGWidgetByEventType(9202);
                if(kej_bt != null) {
                    // Button 9202 only appears on tab index 1.
                    kej_bt.setShow(index == 1);
                }
                
                uiObject.intValue1 = index;
                uiObject.getMultipleData(index);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the escort rob list after the safe lock check passes. If the first page is empty, an
     * alert is shown instead and the screen is never registered.
     */
    public static void createNewEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(112);
        UIObject uiObject = UIObject.getUIObj(uiHandler);

        uiHandler.setDefaultListener();
        uiHandler.show();
        GWindow escortWindow = uiHandler.getGWindowByEventType(11201);
        if (escortWindow != null) {
            uiObject.setPageDisplayNum(escortWindow.getChildNum());
            if(!uiObject.getPageData()) {
                alertMessage("Không có đội ngũ đang làm nhiệm vụ!");
            }else {
                addUI(uiHandler);
            }
        }
    }

    /**
     * Fills each row slot of 11201 from infoList. Empty slots get a null object, no text and a
     * hidden loot label, so they can't be acted on. Exceptions are ignored.
     */
    public static void updateDataToNewEscortRobListUI(UIHandler uiHandler, Vector infoList) {
        if (uiHandler == null) {
            return;
        }
        try {
            GWindow escortWindow = uiHandler.getGWindowByEventType(11201);
            if (escortWindow != null) {
                if (escortWindow.focusWidget == null) {
                    escortWindow.setFirstFocus();
                }
                for (int i = 0; i < escortWindow.getChildNum(); i++) {
                    Escort escortInfo = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, infoList)) {
                        escortInfo = (Escort) infoList.elementAt(i);
                    }
                    GContainer escortGContainer = (GContainer) escortWindow.getJavaChild(i);
                    escortGContainer.setObj(escortInfo);
                    
                    GLabel escortGLabel = (GLabel) escortGContainer.getJavaChildByEvent(11203);
                    if (escortGLabel != null) {
                        escortGLabel.setText(escortInfo != null? escortInfo.getSimpleDesc():"");
                    }
                    
                    GLabel lootGLabel = (GLabel) escortGContainer.getJavaChildByEvent(11204);
                    if (lootGLabel != null) {
                        lootGLabel.setShow(escortInfo != null);
                    }
                }
            }
        } catch (Exception e) {
        }

    }
    
    /**
     * This is the older escort rob list layout (89/8901). It follows the same flow: a safe lock
     * check, then registration only if the first page has data.
     */
    public static void createEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(89);
        UIObject uiObject = UIObject.getUIObj(uiHandler);

        uiHandler.setDefaultListener();
        uiHandler.show();
        GWindow escortWindow = uiHandler.getGWindowByEventType(8901);
        if (escortWindow != null) {
            uiObject.setPageDisplayNum(escortWindow.getChildNum());
            if(!uiObject.getPageData()) {
                alertMessage("Không có đội ngũ đang làm nhiệm vụ!");
            }else {
                addUI(uiHandler);
            }
        }
    }



    public static void updateDataToEscortRobListUI(UIHandler handler,
			Vector escortVec) {
		// Any exception while filling the window is swallowed, so a child that is not a GContainer
		// stops the refresh partway and leaves the later rows unchanged.
		try {
			if (handler != null) {
				GWindow win = handler
						.getGWindowByEventType(8901);
				if (win != null) {
					if (win.focusWidget == null) {
						win.setFirstFocus();
					}
					for (int idx = 0; idx < win.getChildNum(); idx++) {
						Escort data = null;
						// When the window has more children than escorts, the extra containers get
						// a null object; their labels are cleared and their delete labels hidden.
						if (!Tool.isArrayIndexOutOfBounds(idx, escortVec)) {
							data = (Escort) escortVec.elementAt(idx);
						}
						GContainer xieContainer = (GContainer) win
								.getJavaChild(idx);
						xieContainer.setObj(data);
						GLabel label = (GLabel) xieContainer
								.getJavaChildByEvent(8903);
						if (label != null) {
							label
									.setText(data != null ? data
											.getSimpleDesc() : "");
						}
						GLabel delLabel = (GLabel) xieContainer
								.getJavaChildByEvent(8904);
						if (delLabel != null) {
							delLabel.setShow(data != null);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

    public static void createEscortTeamUI(Model[] data, byte type) {
		// The window is shown before it is filled, and it is only registered after filling, so the
		// fill step sees a window that has not been added yet.
		UIHandler ui = UIHandler.createUIFromXML(93);
		ui.setSubType(type);
		GLabel label = (GLabel) ui
				.getGWidgetByEventType(9303);
		// Only type 0 and type 1 set the title label; any other type leaves the title from the
		// layout.
		if (type == 0) {
			if (label != null) {
				label.setText("\u0110\u1ed9i \u00e1p ti\u00eau");
			}
		} else if (type == 1) {
			if (label != null) {
				label.setText("\u0110\u1ed9i qu\u00e2n \u0111\u1ed9i");
			}
		}

		ui.setDefaultListener();
		ui.show();
		UIHandler.updateDataToEscortTeamUI(ui, data);
		UIHandler.addUI(ui);
	}


    public static void updateDataToEscortTeamUI(UIHandler handler,
			Model[] data) {
		// Exceptions are swallowed, so a bad child stops the refresh partway through.
		try {
			// A null or empty array returns without touching the window, so rows from an earlier
			// fill stay visible.
			if (handler != null && data != null && data.length > 0) {
				GWindow win = handler
						.getGWindowByEventType(9301);
				if (win != null) {
					if (win.focusWidget == null) {
						win.setFirstFocus();
					}
					for (int idx = 0; idx < win.getChildNum(); idx++) {
						Model model = null;
						// Indexes past the end of data leave model null, so surplus child
						// containers are blanked instead of keeping old content.
						if (idx >= 0 && idx <= data.length - 1) {
							model = data[idx];
						}
						GContainer modelContainer = (GContainer) win
								.getJavaChild(idx);
						modelContainer.setObj(model);
						// Mode 0 reads hp and hpMax by casting to Player, so every model passed
						// here must be a Player.
						UIHandler.updateDataToModelInfo(modelContainer, model, 0);
					}
				}
			}
		} catch (Exception e) {
		}
	}


    /**
	 * Fills an item list window. Every child of the window must be an item
	 * container; the child at each index shows the item at the same index.
	 */
	public static void updateDataToItemWindow(GWindow win,
			Vector dataVec) {
		if (win != null) {
			if (win.focusWidget == null) {
				win.setFirstFocus();
			}
			for (int idx = 0; idx < win.getChildNum(); idx++) {
				Item data = null;
				if (!Tool.isArrayIndexOutOfBounds(idx, dataVec)) {
					data = (Item) dataVec.elementAt(idx);
				}
				// Each child is cast to GContainer without a check; a child of any other type
				// throws out of this method.
				GContainer dataContainer = (GContainer) win.getJavaChild(idx);
				dataContainer.setObj(data);
				UIHandler.updateDataToItemInfo(dataContainer, data);
			}
		}
	}

    public static void updateDataToItemInfo(GContainer container, Item item) {
		if (container != null) {
			// An item with status bit 512 set is treated exactly like an empty slot, so every
			// widget below is blanked for it.
			item = item != null && item.isStatusBit(512) ? null
					: item;
			GLabel itemNameLabel = (GLabel) container
					.getJavaChildByEvent(918);
			if (itemNameLabel != null) {
				String name = "";
				if (item != null) {
					name = item.name;
					if (item.isUpgradeItem) {
						name += PowerString.makeColorString("(Ti\u1ebfn b\u1eadc)",
								16776960);
					}
				}
				itemNameLabel.setPowerText(name);
			}
			GIcon icon = (GIcon) container
					.getJavaChildByEvent(917);
			if (icon != null) {
				icon.setShow(isShowItemIcon(item));
				icon.setIconIndex(item != null ? item.bagIcon : -1,
						item != null ? item.grade : -1);
				icon.setNumber(item != null ? item.quantity : -1);
				boolean mask = false;
				// A shop item whose allCount is 0 gets a masked icon. A null item or a non-shop
				// item is never masked.
				if (item instanceof ShopItem
						&& ((ShopItem) item).allCount == 0) {
					mask = true;
				}
				icon.setMask(mask);
			}
			// This block runs for an empty slot as well as a ShopItem, so price labels are cleared
			// when the slot is empty; other item kinds leave the price widgets untouched.
			if (item == null || item instanceof ShopItem) {
				ShopItem shopItem = (ShopItem) item;
				GLabel label = (GLabel) container
						.getJavaChildByEvent(911);
				if (label != null) {
					label.setText(shopItem != null ? shopItem.money1 + ""
							: "");
				}
				GIcon rmbIcon = (GIcon) container
						.getJavaChildByEvent(914);
				if (rmbIcon != null) {
					rmbIcon.setShow(UIHandler.isShowItemIcon(item));
				}
				label = (GLabel) container
						.getJavaChildByEvent(913);
				if (label != null) {
					label.setText(shopItem != null ? shopItem.money3 + ""
							: "");
				}
				rmbIcon = (GIcon) container
						.getJavaChildByEvent(916);
				if (rmbIcon != null) {
					rmbIcon.setShow(UIHandler.isShowItemIcon(item));
				}
				label = (GLabel) container
						.getJavaChildByEvent(961);
				if (label != null) {
					label
							.setText(shopItem != null ? shopItem.getPrice()
									+ "" : "");
				}
				GIcon iconMoney = (GIcon) container
						.getJavaChildByEvent(962);
				if (iconMoney != null) {
					iconMoney
							.setIconIndex(shopItem != null ? shopItem
									.getMoneyIconIndex() : -1);
				}
			}
		}
	}

    /**
     * Always returns true, so every icon tied to this check is shown, including the icons of empty
     * slots.
     */
    public static boolean isShowItemIcon(Item item) {
		boolean isShow = true;
		return isShow;
	}

	public static void updateDataToModelInfo(GContainer container, Model model) {
		// Mode -1 matches no mode branch, so no action buttons get new text or events, and the
		// bars use the generic stat path.
		updateDataToModelInfo(container, model, -1);
	}

    /**
	 * Fills a model container; mode selects which labels and action buttons
	 * are shown.
	 */
    public static void updateDataToModelInfo(GContainer container,Model model, int mode) {
		if (container != null) {
			GGameIcon gIcon = (GGameIcon) container
					.getJavaChildByEvent(30000);
			if (gIcon != null) {
				if (model != null) {
					gIcon.setSprite(GameSprite.cloneSprite(model
							.getPlayerSprite()));
				}
				gIcon.setShow(model != null);
			}
			GLabel nLabel = (GLabel) container
					.getJavaChildByEvent(30001);
			if (nLabel != null) {
				// The flag is cleared first so that an icon from a previously shown model does not
				// stay on the label.
				nLabel.setSetting(16384,false);
				// Status bit 262144 takes priority over 65536, and both take priority over the VIP
				// icon. Only ListPlayer models get any of these icons.
				if (model != null && model instanceof ListPlayer) {
					if (model.isStatusBit(262144)) {
						nLabel.setIconValue3((byte)1,32768);
					} else if (model.isStatusBit(65536)) {
						nLabel.setIconValue3((byte)0,32768);
					} else if(model.getVipLevel()>0){
						nLabel.setIconValue(model.getVipLevel2(),16384);
					}
				}
				nLabel.setText(model != null ? model.getName() : "");
				if (model instanceof MyPet) {
					if (mode == 2) {
						nLabel.setLabelColor(Define
								.getGradeColor(((MyPet) model).grade));
					}
				}
			}
			String levelText = "";
			String jobText = "";
			if (model != null) {
				levelText = Utilities.manageString(GameText.getText(177), model.getLevel() + "");
				jobText = Define.getJobString(model.getJob());
			}
			GLabel label = (GLabel) container
					.getJavaChildByEvent(30002);
			if (label != null) {
				label.setText(levelText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30003);
			if (label != null) {
				label.setText(jobText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30004);
			if (label != null) {
				label.setText(levelText + jobText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30005);
			if (label != null) {
				String teamText = "";
				if (model != null) {
					if (model.getType() == Model.TYPE_MERCENARY) {
						teamText = GameText.getText(88);
					} else if (model.getType() == Model.TYPE_PLAYER) {
						if (model.isLeader()) {
							teamText = "\u0110\u1ed9i tr\u01b0\u1edfng ";
						} else if (model.isMember()) {
							teamText = "\u0110\u1ed9i vi\u00ean";
						}
					}
				}
				label.setText(teamText);
			}
			GGameBar bar = (GGameBar) container
					.getJavaChildByEvent(30006);
			if (bar != null) {
				if (model != null) {
					// Mode 0 takes hp from the Player fields; every other mode reads stat slots 29
					// (max) and 2 (current) through get().
					if (mode == 0) {
						bar.setValue(((Player) model).hpMax,
								((Player) model).hp);
					} else {
						bar.setValue(model.get(29), model
								.get(2));
					}
				}
				bar.setShow(model != null);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30007);
			if (label != null) {
				if (model != null) {
					if (mode == 0) {
						label.setText(((Player) model).hp + "/"
								+ ((Player) model).hpMax);
					} else {
						label
								.setText(model.get(2) + "/"
										+ model.get(29));
					}
				}
				label.setShow(model != null);
			}

			label = (GLabel) container
					.getJavaChildByEvent(30030);
			if (label != null) {
				String text = "";
				if (model != null) {
					text = Tool.isNullText(model.getCountryName()) ? "--"
							: model.getCountryName();
				}
				label.setText(text);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30027);
			if (label != null) {
				String title = (model != null ? Tool.isNullText(model.getTitle())
						? "--" : model.getTitle() : "");
				label.setText(title);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30028);
			if (label != null) {
				label.setText(model != null ? model.getClientUid(false) + ""
						: "");
			}
			label = (GLabel) container
					.getJavaChildByEvent(30029);
			if (label != null) {
				label.setText(model != null ? Define
						.getRaceString(model.getRace()) : "");
			}
			label = (GLabel) container
					.getJavaChildByEvent(30031);
			if (label != null) {
				label.setText(model != null ? Define.getRankString(model
						.getCountryRank()) : "");
			}
			label = (GLabel) container
					.getJavaChildByEvent(30038);
			if (label != null) {
				String rankText = "";
				if (model != null) {
					switch (model.getCountryRank()) {
					case 8:
						rankText = "L\u00ednh";
						break;
					case 9:
						rankText = "Vi\u1ec7n qu\u00e2n";
						break;
					}
				}
				label.setText(rankText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(11192);
			if (label != null) {
				String stateText = "";
				if (model != null) {
					if (model.isStatusBit(16)) {
						stateText = "\u0110ang treo b\u00e1n";
					} else {
						stateText = "Ch\u01b0a b\u00e1n";
					}
				}
				label.setText(stateText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30037);
			if (label != null) {
				// These casts assume that anything accepted here is also the cast type.
				if (model instanceof Player || model instanceof ListPlayer) {
					label
							.setText(((ListPlayer) model).killInfo + "");
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30032);
			if (label != null) {
				if (model instanceof Player || model instanceof ListPlayer) {
					label.setText(((Player) model).countryHonor + "");
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30033);
			if (label != null) {
				if (model instanceof ListPlayer) {
					label.setText(Utilities.manageString("Ch\u1ec9 L\u1ec7nh Th\u01b0X%U", ((ListPlayer) model).countryBookNum + ""));
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30034);
			if (label != null) {
				if (model instanceof ListPlayer) {
					label.setText(((ListPlayer) model).getOnlineDesc());
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30035);
			if (label != null) {
				label.setShow(model != null);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30036);
			if (label != null) {
				label.setShow(model != null);
			}
			boolean isInBattle = false;
			// A mercenary counts as fighting when the player can find it by groupId. A pet counts
			// as fighting only when it is the same object as the player's current pet.
			if (model instanceof Mercenary) {
				isInBattle = GameWorld.myPlayer
						.getMercenaryById(((Mercenary) model).groupId) != null;
			} else if (model instanceof MyPet) {
				isInBattle = GameWorld.myPlayer.getPet() == model;
			}
			GIcon fightIcon = (GIcon) container
					.getJavaChildByEvent(30014);
			if (fightIcon != null) {
				fightIcon.setShow(isInBattle);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30025);
			if (label != null) {
				label.setText(isInBattle ? "\u0110ang chi\u1ebfn"
						: "\u0110ang ngh\u1ec9 ");
				label.setShow(model != null);
				// Mode 4 always hides the battle-state label, even though the text was set above.
				if (mode == 4) {
					label.setShow(false);
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30023);
			if (label != null) {
				if (model instanceof Mercenary) {
					label.setText(Define
							.getMercenaryFightString(((Mercenary) model).monstertype));
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30022);
			if (label != null) {
				if (model instanceof Mercenary) {
					label.setText(((Mercenary) model)
							.getCoolDownTime(mode == 4));
				} else {
					label.setText("");
				}
			}
			bar = (GGameBar) container
					.getJavaChildByEvent(30024);
			if (bar != null) {
				// The strength bar is shown only for mercenaries and has a fixed maximum of 100.
				// Mode 3 always hides it.
				bar.setShow(true);
				if (model instanceof Mercenary) {
					bar.setValue(100, ((Mercenary) model).strength);
				} else {
					bar.setShow(false);
				}
				if (mode == 3) {
					bar.setShow(false);
				}
			}

			GContainer sellContainer = (GContainer) container
					.getJavaChildByEvent(30015);
			if (sellContainer != null) {
				// The container is made visible first so that a container reused from an earlier
				// model is shown again when the checks below pass.
				sellContainer.setShow(true);
				// In mode 6 the sell price appears only while status bit 16 is set. Otherwise
				// mercenaries show their three money amounts and every other model hides the
				// container.
				if (mode == 6) {
					if (model != null && model.isStatusBit(16)) {
						label = (GLabel) sellContainer.getJavaChildByEvent(11193);
						if (label != null) {
							if (model instanceof ListPlayer) {
								label.setText(((ListPlayer) model).sellPrice + "");
							} else {
								label.setText("");
							}
						}
					} else {
						sellContainer.setShow(false);
					}
				} else {
					if (model instanceof Mercenary) {
						setMoneyChangeGWidget(new int[] {
								((Mercenary) model).money1,
								((Mercenary) model).money2,
								((Mercenary) model).money3 }, sellContainer,
								false);
					} else {
						sellContainer.setShow(false);
					}
				}
			}
			// Pets without an owner or owned by another player get no action buttons
			boolean isOtherPet = false;
			// A pet is "other" when it has no owner or its owner is not the local player. Such a
			// pet hides both buttons in this container and the first and third buttons in mode 2.
			if (model != null && model instanceof MyPet) {
				MyPet myPet = (MyPet) model;
				isOtherPet = myPet.owner == null || myPet.owner != GameWorld.myPlayer;
			}
			GContainer btnContainer = (GContainer) container
					.getJavaChildByEvent(30026);
			if (btnContainer != null) {
				btnContainer.setShow(model != null);

				// The buttons are looked up by child position, so the layout must place them at
				// indexes 0 and 1 in this order.
				GLabel btn = (GLabel) btnContainer.getJavaChild(1);
				if (btn != null) {
					// Visibility is reset to true before the check, because the same container may
					// earlier have been used for another player's pet.
					btn.setShow(true);
					if (!isOtherPet) {
						btn.setText("P.\u1ea4n");
						btn.setEventType(11365);
					} else {
						btn.setShow(false);
					}
				}

				btn = (GLabel) btnContainer.getJavaChild(0);
				if (btn != null) {
					btn.setShow(true);
					if (!isOtherPet) {
						btn.setText("S\u1eeda");
						btn.setEventType(11130);
					} else {
						btn.setShow(false);
					}
				}
			}
			GContainer btnContainer2 = (GContainer) container
					.getJavaChildByEvent(30008);
			if (btnContainer2 != null) {
				btnContainer2.setShow(model != null);
				if (model != null) {
					// Buttons are taken by child index 0, 1 and 2. Modes that skip a button leave
					// its earlier text, event and visibility unchanged.
					GLabel btn = (GLabel) btnContainer2.getJavaChild(0);
					GLabel btn2 = (GLabel) btnContainer2.getJavaChild(1);
					GLabel btn3 = (GLabel) btnContainer2.getJavaChild(2);
					switch (mode) {
					case 0:
						if (btn != null) {
							btn.setText(GameText.getText(79));
							btn.setEventType(11010);
						}
						break;
					case 1:
						// In mode 1 only the team leader sees the first two buttons; the third
						// button is always left visible.
						boolean isMaster = GameWorld.myPlayer.isLeader();
						if (btn != null) {
							btn.setShow(isMaster);
							btn.setText(GameText.getText(21));
							btn.setEventType(11015);
						}
						if (btn2 != null) {
							btn2.setShow(isMaster);
							btn2.setText(GameText.getText(20));
							btn2.setEventType(11014);
						}
						if (btn3 != null) {
							btn3.setText(GameText.getText(79));
							btn3.setEventType(11010);
						}
						break;
					case 2:
						if (btn != null) {
							btn.setText(isInBattle ? "Ngh\u1ec9" : "Chi\u1ebfn");
							btn.setEventType(isInBattle ? 11132
									: 11131);
							btn.setShow(!isOtherPet);
						}
						if (btn2 != null) {
							btn2.setText("C.Ti\u1ebft");
							btn2.setEventType(11133);
						}
						if (btn3 != null) {
							btn3.setShow(!isOtherPet);
							btn3.setText("P.sinh");
							btn3.setEventType(11134);
						}
						break;
					case 3:
						if (btn != null) {
							btn.setText(isInBattle ? "Ngh\u1ec9" : "Chi\u1ebfn");
							btn.setEventType(isInBattle ? 11132
									: 11131);
						}
						if (btn2 != null) {
							btn2.setText("C.Ti\u1ebft");
							btn2.setEventType(11133);
						}
						if (btn3 != null) {
							btn3.setText("Kh\u00f4ng thu\u00ea");
							btn3.setEventType(11134);
						}
						break;
					case 4:
						if (btn != null) {
							btn.setShow(false);
						}
						if (btn2 != null) {
							btn2.setText("C.Ti\u1ebft");
							btn2.setEventType(11133);
						}
						if (btn3 != null) {
							btn3.setText("Thu\u00ea");
							btn3.setEventType(11136);
						}
						break;
					case 6:
						if (btn != null) {
							// The first button toggles on status bit 16 (the same bit as the
							// sale-state label), so its event type follows the current state.
							if (model.isStatusBit(16)) {
								btn.setText("H\u1ea1 nh\u00e2n v\u1eadt ");
								btn.setEventType(11191);
							} else {
								btn.setText("Treo b\u00e1n");
								btn.setEventType(11190);
							}
						}
						break;
					case 5:
						if (btn != null) {
							btn.setText(GameText.getText(79));
							btn.setEventType(11010);
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}


	/**
	 * Static helpers that fill escort, player card, lottery draw and master list
	 * windows with game data.
	 */
    /**
     * Shows up to two currency amounts (the first positive ones) with their icons.
     */
    public static void setMoneyChangeGWidget(int[] moneyAmounts, GContainer container, boolean showAllSlots) {
        if (moneyAmounts == null || container == null) {
            return;
        }
        // Both indexes start at the array ends so an all-zero array still yields valid positions;
        // an empty array makes lastIndex -1 and the read below throws.
        int firstIndex = 0;
        int lastIndex = moneyAmounts.length - 1;
        for (int index = 0; index < moneyAmounts.length; index++) {
            if (moneyAmounts[index] > 0) {
                firstIndex = index;
                break;
            }
        }
        // When no positive amount sits before the last slot, both slots resolve to the same index;
        // firstIndex is reset to 0 so the grey slot shows slot 0 and the blue slot shows the last
        // one. Example: {0,0,7} shows 0 in grey and 7 in blue.
        if (firstIndex != lastIndex) {
            // Searches past the first positive amount for the next one; if none is found,
            // lastIndex stays at the final slot, which may hold zero and then stays hidden unless
            // showAllSlots is set. Example: {5,0,0} shows 5 in grey and hides the blue slot.
            for (int index2 = firstIndex + 1; index2 < moneyAmounts.length; index2++) {
                if (moneyAmounts[index2] > 0) {
                    lastIndex = index2;
                    break;
                }
            }
        } else {
            firstIndex = 0;
        }
        // Each slot's icon index equals its array position, so the icon strip must be ordered like
        // the amount array.
        int firstAmount = moneyAmounts[firstIndex];
        int firstIcon = firstIndex;
        int secondAmount = moneyAmounts[lastIndex];
        int secondIcon = lastIndex;
        GLabel labelGrey = (GLabel) container.getJavaChildByEvent(30016);
        GIcon imageGrey = (GIcon) container.getJavaChildByEvent(30019);
        if (labelGrey != null && imageGrey != null) {
            // Zero or negative amounts hide the slot unless the caller asks for every slot to be
            // shown.
            boolean showFirst = firstAmount > 0 || showAllSlots;
            labelGrey.setShow(showFirst);
            imageGrey.setShow(showFirst);
            if (showFirst) {
                labelGrey.setText(new StringBuffer().append(firstAmount).toString());
                imageGrey.setIconIndex(firstIcon);
            }
        }
        GLabel labelBlue = (GLabel) container.getJavaChildByEvent(30017);
        GIcon imageBlue = (GIcon) container.getJavaChildByEvent(30020);
        // The grey pair is filled even when the blue pair is absent; the early return only skips
        // the second slot.
        if (labelBlue == null || imageBlue == null) {
            return;
        }
        boolean showSecond = secondAmount > 0 || showAllSlots;
        labelBlue.setShow(showSecond);
        imageBlue.setShow(showSecond);
        if (showSecond) {
            labelBlue.setText(new StringBuffer().append(secondAmount).toString());
            imageBlue.setIconIndex(secondIcon);
        }
    }

    public static void updateDataToEscortUI(boolean forceRefresh) {
        UIObject uiObject;
        Escort escort;
        GWindow escortWindow;
        try {
            UIHandler escortUI = GameWorld.gameMap.getEscortUI();
            // Every link of the chain must exist before anything is touched; the assignments
            // inside the condition keep later lines from seeing nulls.
            if (escortUI != null && (uiObject = (UIObject) escortUI.getObj()) != null && (escort = uiObject.getEscort()) != null && (escortWindow = escortUI.getGWindowByEventType(9001)) != null) {
                // Gives the window a focused child when it has none, so later focus-based lookups
                // have a widget to work with.
                if (escortWindow.focusWidget == null) {
                    escortWindow.setFirstFocus();
                }
                // Layout-dependent positions are only recomputed on a forced refresh; icon images
                // are refreshed on every call.
                if (forceRefresh) {
                    escortWindow.setXYMove(true);
                    byte[][] eventList = escort.getEventList();
                    // Negative event cells are disabled. Example: row 1, col 2 maps to child 1*4+2
                    // = 6.
                    for (int row = 0; row < eventList.length; row++) {
                        for (int col = 0; col < eventList[row].length; col++) {
                            if (eventList[row][col] < 0) {
                                // the event grid has four cells per row
                                escortWindow.getJavaChild((row * 4) + col).setUnOperate();
                            }
                        }
                    }
                    ListPlayer player = escort.getEscortModel();
                    if (player != null) {
                        // The escort needs the screen rectangle of the cell its model stands on so
                        // it can draw the model there.
                        GWidget view = escortWindow.getJavaChild(escort.getIndexNow(player));
                        escort.setAbsByGWidget(view.getAbsX(), view.getAbsY(), view.getW(), view.getH(), player);
                    }
                    ListPlayer anotherPlayer = escort.getEscortRobModel();
                    if (anotherPlayer != null) {
                        GWidget view2 = escortWindow.getJavaChild(escort.getIndexNow(anotherPlayer));
                        escort.setAbsByGWidget(view2.getAbsX(), view2.getAbsY(), view2.getW(), view2.getH(), anotherPlayer);
                    }
                    GWidget timeView = escortUI.getGWidgetByEventType(9004);
                    // The timer is drawn two pixels inside the time widget's top-left corner.
                    escort.setTimeXY(timeView.getAbsX() + 2, timeView.getAbsY() + 2);
                }
                // Every child is cast to GIcon, so the window must contain only icon cells; any
                // other type throws and the whole update stops silently.
                for (int index = 0; index < escortWindow.getChildNum(); index++) {
                    GIcon icon = (GIcon) escortWindow.getJavaChild(index);
                    if (icon != null) {
                        icon.isShow();
                        icon.setIconData(escort.getImageSet(), escort.getEventImage(index), 0, 3);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToNewEscortUI(boolean forceRefresh) {
        UIObject uiObject;
        NewEscort escort;
        GWindow escortWindow;
        try {
            UIHandler escortUI = GameWorld.gameMap.getEscortUI();
            // The escort held by the UI object is cast to NewEscort; a plain Escort makes the cast
            // fail and the update is dropped by the catch.
            if (escortUI != null && (uiObject = (UIObject) escortUI.getObj()) != null && (escort = (NewEscort) uiObject.getEscort()) != null && (escortWindow = escortUI.getGWindowByEventType(9001)) != null) {
                if (escortWindow.focusWidget == null) {
                    escortWindow.setFirstFocus();
                }
                if (forceRefresh) {
                    GWidget timeView = escortUI.getGWidgetByEventType(9004);
                    if (timeView != null) {
                        escort.setTimeXY(timeView.getAbsX() + 2, timeView.getAbsY() + 2);
                    }
                }
                GIcon iconWidget = (GIcon) escortUI.getGWidgetByEventType(9002);
                if (iconWidget != null) {
                    // Row 1 of drawXY receives the icon size and row 2 receives the whole frame
                    // size.
                    escort.drawXY[1][0] = iconWidget.getW();
                    escort.drawXY[1][1] = iconWidget.getH();
                    escort.drawXY[2][0] = escortUI.getFrameContainer().getW();
                    escort.drawXY[2][1] = escortUI.getFrameContainer().getH();
                }
            }
        } catch (Exception e) {
        }
    }

    public static void createPlayerCardUI(Model caster, PlayerCard playerCard) {
        // The player card window is built from layout 94; the model and card are attached before
        // the first fill so the UI object already carries them.
        UIHandler uiHandler = createUIFromXML(94);
        uiHandler.setDefaultListener();
        UIObject uiObject = new UIObject(uiHandler);
        uiObject.setModel(caster);
        uiObject.setPlayerCard(playerCard);
        uiHandler.show();
        updateDataToPlayerCardUI(uiHandler, playerCard);
        addUI(uiHandler);
    }

    private static final void updateDataToPlayerCardUI(final UIHandler ui, PlayerCard playerCard) {
        try {
            // The screenshot hint appears only once: guide flag 4 is set and saved before it is
            // drawn, so it stays off on later openings even if the drawing fails.
            if (!GameStore.isGuideSetting(4)) {
                GameStore.setGuideSetting(true, 4);
                GameStore.saveSystem();
                GWidget widget = ui.getGWidgetByEventType(11308);
                if (widget != null) {
                    // The hint points at the horizontal centre of the widget's top edge.
                    int x = widget.getAbsX() + (widget.getW() / 2);
                    int y = widget.getAbsY();
                    MessageFrame up = new MessageFrame(1);
                    up.doUpdateGuide("Nhấn vào đây có thể lưu hình chụp ", x, y, 4);
                    ui.getFrameContainer().addTopDraw(up);
                }
            }
            GLabel nameLabel = (GLabel) ui.getGWidgetByEventType(9405);
            if (nameLabel != null) {
                nameLabel.setText(playerCard.actorname);
            }
            GLabel levelLabel = (GLabel) ui.getGWidgetByEventType(9408);
            if (levelLabel != null) {
                levelLabel.setText(Utilities.manageString(GameText.getText(177), new StringBuffer().append(playerCard.level).toString()));
            }
            GLabel jobLabel = (GLabel) ui.getGWidgetByEventType(9409);
            if (jobLabel != null) {
                jobLabel.setText(Define.getJobString(playerCard.job));
            }
            GLabel titleLabel = (GLabel) ui.getGWidgetByEventType(9412);
            if (titleLabel != null) {
                titleLabel.setText(playerCard.title);
            }
            GLabel countryLabel = (GLabel) ui.getGWidgetByEventType(9407);
            if (countryLabel != null) {
                countryLabel.setText(playerCard.countryName);
            }
            GGameIcon actorIcon = (GGameIcon) ui.getGWidgetByEventType(9403);
            if (actorIcon != null) {
                actorIcon.setSprite(playerCard.getActorSprite());
            }
            GGameIcon petIcon = (GGameIcon) ui.getGWidgetByEventType(9404);
            if (petIcon != null) {
                petIcon.setSprite(playerCard.getPetSprite());
            }
            GTextArea describeArea = (GTextArea) ui.getGWidgetByEventType(9411);
            if (describeArea != null) {
                describeArea.setText(playerCard.signature);
            }
            GTextArea detailArea = (GTextArea) ui.getGWidgetByEventType(9413);
            if (detailArea != null) {
                detailArea.setText(playerCard.getDesc());
            }
            GLabel weaponLabel = (GLabel) ui.getGWidgetByEventType(9414);
            if (weaponLabel != null) {
                weaponLabel.setText(playerCard.weaponInfoName);
            }
            GLabel achievementLabel = (GLabel) ui.getGWidgetByEventType(9415);
            if (achievementLabel != null) {
                achievementLabel.setText(playerCard.achievementName);
            }
        } catch (Exception e) {
        }
    }

    public static void createLotteryDrawUI(byte subType, int lotteryId) {
        UIHandler uiHandler = createUIFromXML(209);
        // The draw object must be attached before the tab pages are set up and the first action
        // runs, since both read the UI object.
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        uiObject.setLotteryDraw(new LotteryDraw());
        uiHandler.setDefaultListener();
        uiHandler.setSubType(subType);
        uiHandler.show();
        // Layout 210 holds the history page; it is added once here and can be added again if the
        // page is later removed.
        uiHandler.addEventGWidget(createUIFromXML(210));
        GWindow tabWindow = uiHandler.getGWindowByEventType(20901);
        if (tabWindow != null) {
            tabWindow.setFirstFocus();
            GWindow lotteryWindow = uiHandler.getGWindowByEventType(20911);
            GWidget tabRadio = uiHandler.getGWidgetByEventType(20902);
            if (tabRadio != null && lotteryWindow != null) {
                uiObject.initMultiplePage(tabRadio.getEventType(), lotteryWindow.getChildNum(), 0, null);
            }
            GWindow historyWindow = uiHandler.getGWindowByEventType(21005);
            GWidget historyRadio = uiHandler.getGWidgetByEventType(20903);
            if (historyRadio != null && historyWindow != null) {
                uiObject.initMultiplePage(historyRadio.getEventType(), historyWindow.getChildNum(), 0, null);
            }
            // The first action uses whichever tab setFirstFocus chose; a null focus widget throws
            // here and the window is never registered.
            UIAction.doLotteryDraw(uiHandler, tabWindow.focusWidget.getEventType());
            addUI(uiHandler);
        }
    }

    public static void updateDataToLotteryDrawUI(UIHandler ui, boolean refreshLayout) {
        if (ui != null) {
            try {
                GContainer container = ui.getFrameContainer();
                if (refreshLayout) {
                    // Both tab pages are taken off the frame before only the selected one is put
                    // back, so at most one page is visible at a time.
                    container.remove(ui.getGWidgetByEventType(20912), false);
                    container.remove(ui.getGWidgetByEventType(21001), false);
                }
                // The first tab is the fallback when the tab window or its focus is missing.
                int tabType = 20902;
                GWindow tabWindow = ui.getGWindowByEventType(20901);
                if (tabWindow != null && tabWindow.focusWidget != null) {
                    tabType = tabWindow.focusWidget.getEventType();
                }
                if (tabWindow != null) {
                    tabWindow.setFocus(tabWindow.getJavaChildByEvent(tabType));
                }
                if (refreshLayout) {
                    GWidget pageWindow;
                    switch (tabType) {
                        case 20902:
                            pageWindow = ui.getGWidgetByEventType(20912);
                            container.add(pageWindow);
                            break;
                        case 20903:
                            pageWindow = ui.getGWidgetByEventType(21001);
                            if (pageWindow == null) {
                                // The history page is rebuilt from layout 210 if it is no longer
                                // found.
                                ui.addEventGWidget(createUIFromXML(210));
                                pageWindow = ui.getGWidgetByEventType(21001);
                            }
                            container.add(pageWindow);
                            break;
                    }
                    container.show();
                }
                switch (tabType) {
                    case 20902:
                        // The sub type tracks the active tab: 0 for the current draw and 1 for
                        // history.
                        ui.setSubType((short) 0);
                        updateDataToLotteryDrawNowUI(ui);
                        break;
                    case 20903:
                        ui.setSubType((short) 1);
                        updateDataToLotteryDrawHistoryUI(ui);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    public static void updateDataToLotteryDrawNowUI(UIHandler ui) {
        if (ui != null) {
            try {
                GWindow root = (GWindow) ui.getGWidgetByEventType(20911);
                GLabel period;
                GLabel correctCountLabel;
                if (root != null) {
                    if (root.focusWidget == null) {
                        root.setFirstFocus();
                    }
                    UIObject uiObject = ui.getUIObject();
                    if (uiObject != null) {
                        LotteryDraw draw = uiObject.getLotteryDraw();
                        if (draw != null) {
                            period = (GLabel) ui.getGWidgetByEventType(20913);
                            if (period != null) {
                                period.setText(draw.strluckyNumber);
                            }
                            correctCountLabel = (GLabel) ui.getGWidgetByEventType(20904);
                            if (correctCountLabel != null) {
                                correctCountLabel.setText(new StringBuffer().append(draw.myResult).toString());
                            }
                            GLabel prizeLabel = (GLabel) ui.getGWidgetByEventType(20905);
                            if (prizeLabel != null) {
                                if (draw.item != null) {
                                    prizeLabel.setPowerText(draw.item.getRewardDesc());
                                } else {
                                    prizeLabel.setText("");
                                }
                            }
                            GLabel moneyLabel = (GLabel) ui.getGWidgetByEventType(20906);
                            if (moneyLabel != null) {
                                moneyLabel.setText(new StringBuffer().append(draw.rewardMoney2).toString());
                            }
                            GLabel deferredMoneyLabel = (GLabel) ui.getGWidgetByEventType(20907);
                            if (deferredMoneyLabel != null) {
                                deferredMoneyLabel.setText(new StringBuffer().append(draw.rewardMoney3).toString());
                            }
                            // Each slot container keeps its player as its object, so selecting a
                            // row finds that player; empty slots get null, a blank name and a
                            // hidden count.
                            for (int i = 0; i < root.getChildNum(); i++) {
                                GContainer container = (GContainer) root.getJavaChild(i);
                                if (container != null) {
                                    ListPlayer player = draw.getLotteryDrawPlayer(i);
                                    container.setObj(player);
                                    GLabel nameLabel = (GLabel) container.getJavaChildByEvent(20909);
                                    if (nameLabel != null) {
                                        String name = "";
                                        if (player != null) {
                                            name = player.getName();
                                        }
                                        nameLabel.setText(name);
                                    }
                                    GLabel countLabel = (GLabel) container.getJavaChildByEvent(20910);
                                    if (countLabel != null) {
                                        if (player != null) {
                                            countLabel.setShow(true);
                                        } else {
                                            countLabel.setShow(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static void updateDataToLotteryDrawHistoryUI(UIHandler ui) {
        if (ui != null) {
            try {
                GWindow historyWindow = (GWindow) ui.getGWidgetByEventType(21005);
                if (historyWindow != null) {
                    if (historyWindow.focusWidget == null) {
                        historyWindow.setFirstFocus();
                    }
                    UIObject uiObject = ui.getUIObject();
                    if (uiObject != null) {
                        LotteryDraw draw = uiObject.getLotteryDraw();
                        if (draw != null) {
                            // History rows follow the same rule: a missing player leaves the name
                            // and date blank.
                            for (int i = 0; i < historyWindow.getChildNum(); i++) {
                                GContainer container = (GContainer) historyWindow.getJavaChild(i);
                                if (container != null) {
                                    ListPlayer player = draw.getLotteryDrawHistoryPlayer(i);
                                    container.setObj(player);
                                    GLabel nameLabel = (GLabel) container.getJavaChildByEvent(21003);
                                    if (nameLabel != null) {
                                        String name = "";
                                        if (player != null) {
                                            name = player.getName();
                                        }
                                        nameLabel.setText(name);
                                    }
                                    GLabel dateLabel = (GLabel) container.getJavaChildByEvent(21004);
                                    if (dateLabel != null) {
                                        String date = "";
                                        if (player != null) {
                                            date = player.rewardDate;
                                        }
                                        dateLabel.setText(date);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static void createMasterListUI() {
        UIHandler uiHandler = createUIFromXML(208);
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        GWindow listWindow = uiHandler.getGWindowByEventType(20809);
        if (listWindow != null) {
            // The page size equals the number of row containers, so one page of data fills the
            // list exactly.
            uiObject.setPageDisplayNum(listWindow.getChildNum());
            uiObject.setListPlayer(new ListPlayer());
            uiObject.getPageData();
            uiHandler.show();
            uiHandler.setDefaultListener();
            // The first fill passes true, so it sets the header and status but leaves the rows
            // untouched.
            updateDataToMasterListUI(uiHandler, true);
            addUI(uiHandler);
        }
    }

    public static void updateDataToMasterListUI(UIHandler ui, boolean hasLeader) {
        ListPlayer listPlayer;
        try {
            Player player = GameWorld.myPlayer;
            if (ui != null && player != null) {
                UIObject uiObject = ui.getUIObject();
                if (uiObject != null && (listPlayer = uiObject.getListPlayer()) != null) {
                    GLabel levelLabel = (GLabel) ui.getGWidgetByEventType(11304);
                    // Below level 40 the label is replaced; at 40 or above it keeps its layout
                    // text.
                    if (levelLabel != null && player.getLevel() < 40) {
                        levelLabel.setText("Ta muốn bái sư");
                    }
                    GLabel headLabel = (GLabel) ui.getGWidgetByEventType(20801);
                    if (headLabel != null) {
                        headLabel.setText(hasLeader ? "Phái" : listPlayer.getMasterJobStr());
                    }
                    GLabel statusLabel = (GLabel) ui.getGWidgetByEventType(20803);
                    if (statusLabel != null) {
                        statusLabel.setText(listPlayer.getStatusStr());
                    }
                    GWindow listWindow = ui.getGWindowByEventType(20809);
                    if (listWindow != null) {
                        if (listWindow.focusWidget == null) {
                            listWindow.setFirstFocus();
                        }
                        // Rows are filled only when hasLeader is false.
                        if (!hasLeader) {
                            for (int i = 0; i < listWindow.getChildNum(); i++) {
                                GContainer container = (GContainer) listWindow.getJavaChild(i);
                                if (container != null) {
                                    ListPlayer player2 = listPlayer.getMasterListPlayer(i);
                                    container.setObj(player2);
                                    String playerInfo = "";
                                    if (player2 != null) {
                                        playerInfo = new StringBuffer().append(Utilities.manageString(GameText.getText(177), new StringBuffer().append(player2.getLevel()).toString())).append(Define.getJobString(player2.getJob())).toString();
                                    }
                                    GLabel nameLabel = (GLabel) container.getJavaChildByEvent(20806);
                                    GLabel vipLabel = (GLabel) container.getJavaChildByEvent(20808);
                                    if (nameLabel != null) {
                                        nameLabel.setShow(true);
                                        if (vipLabel != null) {
                                            // Both icon flags are cleared on every refresh so a
                                            // reused row does not keep the icons of its previous
                                            // player.
                                            vipLabel.setSetting(16384, false);
                                            vipLabel.setSetting(8192, false);
                                            vipLabel.setShow(false);
                                        }
                                        String displayName = "";
                                        nameLabel.setSetting(16384, false);
                                        nameLabel.setSetting(8192, false);
                                        if (player2 != null) {
                                            if (GameWorld.isVip(player2)) {
                                                nameLabel.setIconValue(player2.getVipLevel2(), 16384);
                                            }
                                            if (Tool.isBit(1, player2.flag)) {
                                                nameLabel.setIconValue2((byte) 6, 8192);
                                            }
                                            displayName = player2.getName();
                                            // When status bit 1 is clear, the name is shown in the
                                            // second label instead, which shows only the flag icon
                                            // and never the VIP icon.
                                            if (!player2.isStatusBit(1)) {
                                                nameLabel.setShow(false);
                                                if (vipLabel != null) {
                                                    vipLabel.setShow(true);
                                                    if (Tool.isBit(1, player2.flag)) {
                                                        vipLabel.setIconValue2((byte) 6, 8192);
                                                    }
                                                }
                                            }
                                        }
                                        nameLabel.setText(displayName);
                                        if (vipLabel != null) {
                                            vipLabel.setText(displayName);
                                        }
                                    }
                                    GLabel infoLabel = (GLabel) container.getJavaChildByEvent(20807);
                                    if (infoLabel != null) {
                                        // Empty rows get a blank info text.
                                        if (player2 == null) {
                                            playerInfo = "";
                                        }
                                        infoLabel.setText(playerInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


	/**
	 * Static builders and refreshers for list-style screens; each refresh method reads its widgets by
	 * event type and returns quietly when a required window is absent.
	 */
	public static void createRelationListUI(byte subType, UIHandler handler) {
		UIHandler relationUI = createUIFromXML(60);
		UIObject uio = new UIObject(relationUI);
		relationUI.setDefaultListener();
		relationUI.setSubType(subType);
		relationUI.setParent(handler);
		relationUI.show();
		GWindow gWin = relationUI.getGWindowByEventType(240);
		if (gWin != null) {
			gWin.setLRMove();
			GWindow gw;
			// The UI is refreshed and registered only when both the left-right tab window (240)
			// and the list window (6001) exist; otherwise it is shown but never added.
			if ((gw = relationUI.getGWindowByEventType(6001)) != null) {
				// Page size equals the number of rows in the list window, so each row slot holds
				// exactly one entry per page.
				uio.setPageDisplayNum(gw.getChildNum());
				updateDataToRelationListUI(relationUI);
				addUI(relationUI);
			}
		}
	}

	public static void updateDataToRelationListUI(UIHandler ui, Vector v) {
		updateDataToRelationListUI(ui, v, false);
	}

	public static void updateDataToRelationListUI(UIHandler ui) {
		updateDataToRelationListUI(ui, null, true);
	}

	/**
	 * With isAll true only the tab-dependent widgets and paging setup are refreshed; with isAll
	 * false the rows are filled from v. Any exception is swallowed, leaving rows as they were.
	 */
	private static void updateDataToRelationListUI(UIHandler ui, Vector v, boolean isAll) {
		if (ui != null) {
			try {
				UIObject uio;
				if ((uio = (UIObject) ui.getObj()) != null) {
					GWindow lrWin;
					if ((lrWin = ui.getGWindowByEventType(240)) == null) {
						return;
					}
					if (lrWin.focusWidget == null) {
						lrWin.setFirstFocus();
					}
					lrWin.setLRContent(GameText.RELATION_TEXT);
					lrWin.setLRShowArrow(ui);
					String curSubText;
					// The focused tab label's text selects which list is shown; an empty label
					// aborts the refresh.
					if (Tool.isNullText(curSubText = ((GLabel) lrWin.focusWidget).getText()))
						return;
					if (isAll) {
						GWidget g2;
						if ((g2 = ui.getGWidgetByEventType(6005)) != null) {
							g2.setShow(curSubText.equals(GameText.getText(126)));
						}
						if ((g2 = ui.getGWidgetByEventType(6008)) != null) {
							g2.setShow(curSubText.equals("BạnThân") || curSubText.equals("Đạo Sư"));
						}
						if (curSubText.equals(GameText.getText(145))) {
							// The tab matching text 145 pages over the locally held temporary talk
							// list instead of requesting data.
							uio.setPageClientData(true);
							uio.setPageObjList(ChatMsg.tempTalkMsgList);
						} else {
							uio.setPageClientData(false);
							uio.setPageRequestUpdate(false);
						}
						uio.getPageData();
						return;
					}
					GWindow gWindow;
					if ((gWindow = ui.getGWindowByEventType(6001)) == null) {
						return;
					}
					if (gWindow.focusWidget == null) {
						gWindow.setFirstFocus();
					}
					boolean flag = curSubText.equals(GameText.getText(145));
					boolean flag2 = curSubText.equals("BạnThân");
					int num = gWindow.getChildNum();
					for (int j = 0; j < num; ++j) {
						Model m = null;
						// Rows beyond the end of v, or null entries, get a null model and render
						// as empty. Entries with tab status 64 are blanked on every tab except the
						// text-145 one.
						if (!Tool.isArrayIndexOutOfBounds(j, v)
								&& (m = (Model) v.elementAt(j)) != null && m.isTabStatus(64) && !flag) {
							m = null;
						}
						GLinePanel gCount;
						if ((gCount = (GLinePanel) gWindow.getJavaChild(j)) != null) {
							gCount.setObj(m);
							GLabel txt = (GLabel) gCount.getJavaChildByEvent(6002);
							GLabel icon_2 = (GLabel) gCount.getJavaChildByEvent(6006);
							GLabel icon_3 = (GLabel) gCount.getJavaChildByEvent(6007);
							if (txt != null) {
								// Both icon settings are cleared first so a reused row does not
								// keep icons from its previous model.
								txt.setSetting(16384, false);
								txt.setSetting(32768, false);
								txt.setShow(true);
								if (icon_2 != null) {
									icon_2.setSetting(16384, false);
									icon_2.setSetting(32768, false);
									icon_2.setShow(false);
								}
								String text = "";
								if (flag && m != null) {
									text = m.getName();
									if (m.getVipLevel() > 0) {
										txt.setIconValue(m.getVipLevel2(), 16384);
									}
								} else if (m != null) {
									if (m instanceof ListPlayer) {
										if (((ListPlayer) m).isFlag(4)) {
											txt.setIconValue3((byte) 1, 32768);
										} else if (((ListPlayer) m).isFlag(2)) {
											txt.setIconValue3((byte) 0, 32768);
										} else {
											if (m.getVipLevel2() > 1) {
												txt.setIconValue(m.getVipLevel2(), 16384);
											}
											if (m.getVipLevel2() == 1) {
												txt.setIconValue(m.getVipLevel2(), 16384);
											}
										}
										text = ((ListPlayer) m).getListDesc(true);
										// Without status bit 1 the main label is hidden and icon_2
										// shows the same text instead.
										if (!m.isStatusBit(1)) {
											txt.setShow(false);
											if (icon_2 != null) {
												icon_2.setShow(true);
											}
										}
									} else {
										text = m.getName();
									}
								}
								boolean isDin = false;
								// A ListPlayer with a non-empty remark has its text drawn in
								// colour 16776960.
								if (m instanceof ListPlayer && !Tool.isNullText(m.getRemark())) {
									isDin = true;
								}
								if (isDin) {
									txt.setPowerText(PowerString.makeColorString(text, 16776960));
								} else {
									txt.setPowerText(text);
								}
								if (icon_2 != null) {
									icon_2.setText(text);
								}
							}
							GLabel icon = (GLabel) gCount.getJavaChildByEvent(6003);
							if (icon != null) {
								icon.setShow(m != null);
							}
							GLabel icon2 = (GLabel) gCount.getJavaChildByEvent(6004);
							if (icon2 != null) {
								icon2.setShow(m != null);
							}
							GLabel icon_4 = (GLabel) gCount.getJavaChildByEvent(6009);
							GLabel icon_5 = (GLabel) gCount.getJavaChildByEvent(6010);
							// Closeness and partner icons appear only on the "BạnThân" tab; that
							// branch casts m to ListPlayer, so every entry there must be one.
							if (flag2) {
								if (m != null) {
									icon_3.setShow(true);
									icon_3.setText((((ListPlayer) m).getCloseness()) + "");
									if (icon_4 != null && icon_5 != null) {
										if (((ListPlayer) m).isPartner()) {
											icon_4.setShow(true);
											icon_5.setShow(false);
										} else {
											icon_4.setShow(false);
											icon_5.setShow(true);
										}
									}
								} else if (icon_4 != null && icon_5 != null) {
									icon_4.setShow(false);
									icon_5.setShow(false);
									icon_3.setShow(false);
								}
							} else {
								// On other tabs icon_3, icon_4 and icon_5 are used without null
								// checks; a missing one throws and ends the refresh for the
								// remaining rows.
								icon_4.setShow(false);
								icon_5.setShow(false);
								icon_3.setShow(false);
							}
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void createSeePlayerUI(Player p, int attach) {
		if (p != null) {
			UIHandler ui = createUIFromXML(72);
			ui.setObj(p);
			ui.setDefaultListener();
			ui.show();
			// The message frame added here is top draw 0, which the non-all refresh later reads to
			// show item tips; its width is two thirds of the screen, e.g. 160 for a 240-wide
			// screen.
			ui.getFrameContainer().addTopDraw(
					new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
			updateDataToSeePlayerUI(ui, attach);
			addUI(ui);
		}
	}

	public static void updateDataToSeePlayerUI(UIHandler ui) {
		updateDataToSeePlayerUI(ui, false, -1);
	}

	public static void updateDataToSeePlayerUI(UIHandler ui, int menuType) {
		updateDataToSeePlayerUI(ui, true, menuType);
	}

	/**
	 * With all true every field, the equipment icons and the action menu are rebuilt; with all
	 * false only the tip for the focused slot is shown. The object must be a ListPlayer.
	 */
	public static void updateDataToSeePlayerUI(UIHandler ui, boolean all,
			int type) {
		if (ui != null) {
			GWidget w;
			try {
				ListPlayer np;
				if ((np = (ListPlayer) ui.getObj()) != null) {
					GWindow gWindow;
					if ((gWindow = ui.getGWindowByEventType(30)) == null) {
						return;
					}
					MessageFrame mf;
					Object topDraw;
					int selFocus;
					GLabel txt;
					if (all) {
						if ((txt = (GLabel) ui.getGWidgetByEventType(7202)) != null) {
							txt.setText(np.getName() + np.getClientUid(true));
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7203)) != null) {
							txt.setText(np.getLevel() + "");
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7204)) != null) {
							txt.setText(Define.getJobString(np.getJob()));
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7205)) != null) {
							txt.setText(Tool.isNullText(np.partnerName) ? "Không"
									: np.partnerName);
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7214)) != null) {
							txt.setText(np.combatPoint + "");
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7207)) != null) {
							String pcName = np.getCountryName();
							if (Tool.isNullText(pcName)) {
								pcName = "Không";
							}
							txt.setText(pcName);
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7208)) != null) {
							txt.setText(np.getPKWin());
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7209)) != null) {
							txt.setText(np.killCount + "");
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7211)) != null) {
							String pcName = np.getTitle();
							if (Tool.isNullText(pcName)) {
								pcName = "Không";
							}
							txt.setText(pcName);
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7212)) != null) {
							txt.setText(Utilities.manageString(
									GameText.getText(177),
									np.getLevel() + "")
									+ Define.getJobString(np.getJob()));
						}
						if ((txt = (GLabel) ui
								.getGWidgetByEventType(7213)) != null) {
							txt.setText(Utilities.manageString(
									GameText.getText(177),
									np.getLevel2() + ""));
						}
						GGameIcon ggi;
						if ((ggi = (GGameIcon) ui
								.getGWidgetByEventType(33)) != null) {
							ggi.setSprite(GameSprite.cloneSprite(np
									.getPlayerSprite()));
						}
						updateBagEquipItemToGIcon(ui, np.bag);
						if (gWindow.focusWidget == null) {
							gWindow.setFirstFocus();
						}
						GWindow sw;
						if ((sw = ui
								.getGWindowByEventType(7210)) != null) {
							GWidget w3;
							Vector v = ListPlayer.doShowPlayerMenu(np, type);
							// All menu entries are hidden first so only those returned for this
							// player and type become visible.
							for (int i = 0, size = sw.getChildNum(); i < size; ++i) {
								((GLabel) sw.getJavaChild(i)).setShow(false);
							}
							for (int i = 0, size = v.size(); i < size; ++i) {
								int id = ((Integer) v.elementAt(i)).intValue();
								w3 = null;
								// Id 11011 maps to a different child by menu type: 11001 for types
								// 2 and 19, 11002 for type 3, and nothing for other types.
								if (id == 11011) {
									// which removal entry is shown depends on the list the player was opened from
									String titleStr = null;
									if (type == 2
											|| type == 19) {
										w3 = sw
												.getJavaChildByEvent(11001);
										titleStr = "Xóa bạn";
									} else if (type == 3) {
										w3 = sw
												.getJavaChildByEvent(11002);
										titleStr = "Hủy ẩn";
									}
									if (w3 != null) {
										w3.setShow(true);
										((GLabel) w3).setText(titleStr);
										// The entry keeps the requested id, not the child's event
										// id, so its handler sees 11011.
										w3.setObj(new Integer(id));
									}
								} else {
									w3 = sw.getJavaChildByEvent(id);
									if (w3 != null) {
										w3.setShow(true);
										w3.setObj(new Integer(id));
									}
								}
							}
						}
					}
					if (all) {
						topDraw = ui
								.getFrameContainer().getJavaTopDraw(0);
						// When the first top draw is a selection rectangle, it is moved onto the
						// focused child so the highlight follows the refreshed focus.
						if (topDraw != null && topDraw instanceof UISelectRect) {
							w = gWindow.getJavaChild(gWindow.focusIndex);
							((UISelectRect) topDraw).setBounds(w);
						}
						return;
					}
					topDraw = ui
							.getFrameContainer().getJavaTopDraw(0);
					if (!(topDraw instanceof MessageFrame)) {
						return;
					}
					mf = (MessageFrame) topDraw;
					w = gWindow.focusWidget;
					if (w == null) {
						return;
					}
					// A slot with no item passes null to alertMessage.
					Item item = ((Item) w.getObj());
					selFocus = gWindow.focusIndex;
					String tips = item == null ? null : item.getDesc(np,
							mf.getAttribute(8), true);
					alertMessage(tips);
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void updateDataToSeePlayerEquipItemUI(UIHandler ui) {
		if (ui != null) {
			ListPlayer np = (ListPlayer) ui.getObj();
			if (np != null) {
				GLabel btn;
				if ((btn = (GLabel) ui
						.getGWidgetByEventType(11316)) != null) {
					if (ui.isStatusFlag(8192)) {
						btn.setText("Đóng");
					} else {
						btn.setText("Tra");
					}
					updateBagEquipItemToGIcon(ui, np.bag);
				}
			}
		}
	}

	/** The own team as it stands: its leader, then the members the leader holds; null when in none. */
	static Vector keyTeam() {
		Player p = GameWorld.myPlayer;
		Model leader;
		if (p == null || !p.isPlayerTeam() || (leader = GameWorld.getModel(p.getLeaderID())) == null) {
			return null;
		}
		Vector team = new Vector();
		team.addElement(leader);
		Vector members = leader.getMembers();
		for (int i = 0; members != null && i < members.size(); i++) {
			team.addElement(members.elementAt(i));
		}
		return team;
	}

	public static void createKeyTeamUI() {
		Vector team = keyTeam();
		if (team == null) {
			alertMessage("Bạn không ở trong đội!");
			return;
		}
		UIHandler ui = createUIFromXML(154);
		UIObject.getUIObj(ui).object = team;
		ui.setListener(KeyUIAction.getUIActionInstance());
		ui.show();
		updateDataToKeyTeamUI(ui, true);
		addUI(ui);
	}

	/**
	 * The team list in the UIObject must be non-empty. Rows are rebuilt only when selectChange is
	 * set, but the detail panel 15403 always tracks the focused row.
	 */
	public static void updateDataToKeyTeamUI(UIHandler ui, boolean selectChange) {
		if (ui != null) {
			try {
				UIObject uiObject;
				Vector v;
				if ((uiObject = ui.getUIObject()) != null) {
					if ((v = (Vector) uiObject.object) != null && v.size() > 0) {
						GWindow gWindow;
						if ((gWindow = ui
								.getGWindowByEventType(15401)) == null) {
							return;
						}
						if (gWindow.focusWidget == null) {
							gWindow.setFirstFocus();
						}
						if (selectChange) {
							// move the team leader to the first slot
							for (int i = 0, size = v.size(); i < size; ++i) {
								Model model = (Model) v.elementAt(i);
								if (model != null && model.isLeader()) {
									// Moving the leader mutates the shared list, so later reads
									// see the leader at index 0; the loop stops after the first
									// leader found.
									v.removeElement(model);
									v.insertElementAt(model, 0);
									break;
								}
							}
							for (int j = 0, size = gWindow.getChildNum(); j < size; ++j) {
								Model timePlayer = null;
								if (!Tool.isArrayIndexOutOfBounds(j, v)) {
									timePlayer = (Model) v.elementAt(j);
								}
								GContainer ai;
								(ai = (GContainer) gWindow.getJavaChild(j))
										.setObj(timePlayer);
								UIHandler.updateDataToModelInfo(ai, timePlayer);
							}
						}
						UIHandler.updateDataToModelInfo(
								(GContainer) ui
										.getGWidgetByEventType(15403),
								(Model) gWindow.focusWidget.getObj());
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void createNearPlayerUI(int menu) {
		// The screen is not built when no other models are nearby, and an alert is shown instead.
		if (GameWorld.otherModels.size() <= 0) {
			alertMessage("Người chơi xung quanh",
					"Xung quanh không có người chơi khác!");
			return;
		}
		UIHandler ui = createUIFromXML(73);
		UIObject uio = new UIObject(ui);
		// Nearby players are paged from client data, and a page refresh is requested.
		uio.setPageClientData(true);
		uio.setPageRequestUpdate(true);
		uio.intValue1 = 0;
		ui.setDefaultListener();
		ui.show();
		GWindow gw;
		if ((gw = ui.getGWindowByEventType(7302)) != null) {
			uio.setPageDisplayNum(gw.getChildNum());
			if ((gw = ui.getGWindowByEventType(240)) != null) {
				gw.setFocus(menu);
			}
			updateDataToNearPlayerUI(ui);
			addUI(ui);
		}
	}

	public static void updateDataToNearPlayerUI(UIHandler ui) {
		updateDataToNearPlayerUI(ui, null, true);
	}

	public static void updateDataToNearPlayerUI(UIHandler ui, Vector v) {
		updateDataToNearPlayerUI(ui, v, false);
	}



    public static void updateDataToNearPlayerUI(UIHandler ui, Vector nearPlayer, boolean init) {
        try {
            if (ui != null) {
                UIObject uiObj = (UIObject) ui.getObj();
                Player myPlayer = GameWorld.myPlayer;
                if (uiObj == null || myPlayer == null) {
                    return;
                }
                GWindow tableWindow = ui.getGWindowByEventType(7302);
                if (tableWindow == null) {
                    return;
                }
                if (tableWindow.focusWidget == null) {
                    tableWindow.setFirstFocus();
                }
                String type = GameText.getText(40);
                GWindow typeWnd = ui.getGWindowByEventType(240);
                if (typeWnd != null) {
                    if (typeWnd.focusWidget == null) {
                        typeWnd.setFirstFocus();
                    }
                    type = ((GLabel) typeWnd.focusWidget).getText();
                }

                if (!init) {
                    GLabel nearLabel = (GLabel) ui.getGWidgetByEventType(7301);
                    if (nearLabel != null) {
                        // The label's text depends on the tab: the near tab shows the type from
                        // intValue1, the team tab shows leader or member text, and it is hidden
                        // when the player has no team.
                        if (type.equals(GameText.getText(40))) {
                            nearLabel.setShow(true);
                            nearLabel.setText(Define.getNearStr(uiObj.intValue1));
                        } else if (type.equals(GameText.getText(105))) {
                            if (myPlayer.isPlayerTeam()) {
                                nearLabel.setShow(true);
                                nearLabel.setText(GameText.getText(myPlayer.isLeader() ? 19 : 17));
                            } else {
                                nearLabel.setShow(false);
                            }
                        }
                    }
                    // Every row in the window is visited even when nearPlayer is shorter; rows
                    // past its end get a null model and are drawn blank, so old entries from the
                    // previous page are cleared.
                    for (int i = 0; i < tableWindow.getChildNum(); i++) {
                        Model player = null;
                        if (!Tool.isArrayIndexOutOfBounds(i, nearPlayer)) {
                            player = (Model) nearPlayer.elementAt(i);
                        }
                        GContainer contain = (GContainer) tableWindow.getJavaChild(i);
                        contain.setObj(player);
                        if (type.equals(GameText.getText(40))) {
                            GLabel nameLabel = (GLabel) contain.getJavaChildByEvent(7303);
                            if (nameLabel != null) {
                                String nameStr = "";
                                // All three icon flags are cleared first, so a row reused for
                                // another player keeps no icon from the last one.
                                nameLabel.setSetting(8192, false);
                                nameLabel.setSetting(16384, false);
                                nameLabel.setSetting(32768, false);
                                if (player != null) {
                                    // Only one status icon is shown: the 262144 bit wins over
                                    // 65536, which wins over a VIP level above 0.
                                    if (player.isStatusBit(262144)) {
                                        nameLabel.setIconValue3((byte)0x01, 32768);
                                    } else if (player.isStatusBit(65536)) {
                                        nameLabel.setIconValue3((byte)0x00, 32768);
                                    } else if (player.getVipLevel() > 0) {
                                        nameLabel.setIconValue(player.getVipLevel2(), 16384);
                                    }
                                    if (player.isHasPhoto()) {
                                        nameLabel.setIconValue2((byte)0x06, 8192);
                                    }
                                    if (player.isShopMode()) {
                                        nameStr = player.shopName;
                                    } else {
                                        nameStr = player.getName();
                                        // A non-empty remark takes the place of the player's own
                                        // name; shop-mode players show only their shop name, with
                                        // no level or job suffix.
                                        if (!Tool.isNullText(player.getRemark())) {
                                            nameStr = player.getRemark();
                                        }
                                        nameStr = nameStr + "("
                                                + Utilities.manageString(GameText.getText(177), new StringBuffer(String.valueOf(player.getLevel())).toString())
                                                + Define.getJobString(player.getJob())
                                                + ")";
                                    }
                                }
                                nameLabel.setText(nameStr);
                            }
                            GLabel guildLabel = (GLabel) contain.getJavaChildByEvent(7305);
                            guildLabel.setText(player != null ? player.getModelString() : "");
                            GLabel locationLabel = (GLabel) contain.getJavaChildByEvent(7304);
                            if (locationLabel != null) {
                                locationLabel.setShow(player != null);
                            }
                        } else if (type.equals(GameText.getText(105))) {
                            updateDataToModelInfo(contain, player, 1);
                        }
                    }
                    // The preview sprite follows whichever row has focus; a focused empty row has
                    // a null model, so the sprite is hidden.
                    updateDataToNearPlayerSprite((Model) tableWindow.focusWidget.getObj(), ui);
                } else {
                    // On init, every row is removed from last to first so removing a child does
                    // not shift the indexes still to be visited; new rows are then cloned from a
                    // template.
                    for (int i = tableWindow.getChildNum() - 1; i >= 0; i--) {
                        tableWindow.remove(tableWindow.getJavaChild(i), false);
                    }
                    Vector listData = new Vector();

                    if (type.equals(GameText.getText(40))) {
                        listData = GameWorld.getTypeModel(uiObj.intValue1);
                        GLinePanel oneItemNear = (GLinePanel) ui.getGWidgetByEventType(7306);
                        // The near-player list gets one row per page slot, while the team list
                        // always gets four rows.
                        for (int i = 0; i < uiObj.getPageDisplayerNum(); i++) {
                            tableWindow.add(oneItemNear.getClone());
                        }
                    } else if (type.equals(GameText.getText(105))) {
                        listData = GameWorld.getTypeModel(7);
                        GLinePanel oneItemTeam = (GLinePanel) ui.getGWidgetByEventType(7307);
                        for (int i = 0; i < 4; i++) {
                            tableWindow.add(oneItemTeam.getClone());
                        }
                    }
                    // The rows must be in the window before setPageData/getPageData run, because
                    // the paging code fills them through the non-init path.
                    ui.show();
                    uiObj.setPageObjList(listData);
                    uiObj.getPageData();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the type tab window exists, has focus, and the focused label reads
     * text 40; the team tab or a window without focus hides the sprite.
     */
    public static boolean isShowNearPlayerSprite(UIHandler ui) {
        GWindow typeWnd = ui.getGWindowByEventType(240);
        if (typeWnd != null && typeWnd.focusWidget != null) {
            if (!((GLabel) typeWnd.focusWidget).getText().equals(GameText.getText(40))) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static void updateDataToNearPlayerSprite(Model player, UIHandler ui) {
        try {
            if (ui != null) {
                boolean showSprite = isShowNearPlayerSprite(ui);
                GGameIcon spriteObj = (GGameIcon) ui.getGWidgetByEventType(7313);
                if (spriteObj != null) {
                    if (player != null && showSprite) {
                        spriteObj.setSprite(player.createSprite(false));
                        spriteObj.setShow(true);
                    } else {
                        spriteObj.setShow(false);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static void updateDataToNearPlayerKeySprite(UIHandler ui) {
        try {
            if (ui != null) {
                UIHandler keyUI = ui.getInnerUIHandler();
                if (keyUI != null) {
                    GContainer keySprites = (GContainer) keyUI.getGWidgetByEventType(6501);
                    // The key sprite box is always taken out of the frame first and added back
                    // only when the focused row holds a model, so an empty row leaves it hidden.
                    keyUI.getFrameContainer().remove(keySprites, false);
                    if (keySprites != null) {
                        GWindow window = ui.getGWindowByEventType(7302);
                        if (window != null) {
                            GWidget widget = window.focusWidget;
                            Model player = (Model) widget.getObj();
                            // Example: with 8 rows, rows 4 to 7 put the box so its bottom sits 20
                            // pixels above the row's bottom; rows 0 to 3 put its top 20 pixels
                            // below the row's top.
                            if (player != null) {
                                // Place the sprite box above or below the focused row, depending on its half of the list
                                keySprites.setPos(8,
                                        window.focusIndex >= window.getChildNum() / 2
                                        ? widget.getAbsY() - keySprites.getH() + widget.getH() - 20
                                        : widget.getAbsY() + 20);
                                GGameIcon spriteObj = (GGameIcon) keySprites.getJavaChildByEvent(30000);
                                if (spriteObj != null) {
                                    if (player != null) {
                                        spriteObj.setSprite(player.createSprite(false));
                                    }
                                    spriteObj.setShow(player != null);
                                }
                                keyUI.getFrameContainer().add(keySprites);
                                keyUI.getFrameContainer().show();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static void createSettingUI(Player parent) {
        int settingIcon;
        if (parent != null) {
            settingIcon = parent.getSetting();
        } else {
            settingIcon = GameStore.getGameSetting();
        }
        UIHandler uiTemp = createUIFromXML(88);
        UIObject uiObj = UIObject.getUIObj(uiTemp);
        uiObj.setPlayer(parent);
        uiObj.intValue1 = settingIcon;
        // Copy over the widgets of UI 108 that the settings UI does not have yet
        UIHandler uiGame = createUIFromXML(108);
        // Only event types that UI 88 lacks are taken from UI 108, so a widget UI 88 already
        // registers under the same key is never replaced.
        Enumeration enu = uiGame.vmGWidgets.keys();
        while (enu.hasMoreElements()) {
            Integer keyID = (Integer) enu.nextElement();
            if (uiTemp.vmGWidgets.get(keyID) == null) {
                uiTemp.addEventGWidget((GWidget) uiGame.vmGWidgets.get(keyID));
            }
        }
        // With no player the settings come from GameStore, and the 8806 tab widget is hidden.
        if (parent == null) {
            GWidget pokemonPacket = uiTemp.getGWidgetByEventType(8806);
            if (pokemonPacket != null) {
                pokemonPacket.setShow(false);
            }
        }
        // If the settings UI fails to fill in, an alert is shown and the UI is never added, so it
        // is never registered as open.
        if (!updateDataToSettingUI(uiTemp, true)) {
            alertMessage("Tạo UI cài đặt thất bại!!");
            return;
        }
        uiTemp.setDefaultListener();
        uiTemp.show();
        addUI(uiTemp);
    }

    public static boolean updateDataToSettingUI(UIHandler ui, boolean init) {
        try {
            if (ui == null) {
                return false;
            }
            UIObject obj = ui.getUIObject();
            if (obj == null) {
                return false;
            }
            GWindow menuWnd = ui.getGWindowByEventType(240);
            if (menuWnd == null) {
                return false;
            }
            // Re-applying the current focus index makes sure focusWidget is set before its event
            // type is read; the event type chooses which settings tab and tables are used.
            menuWnd.setFocus(menuWnd.focusIndex);
            int eventType = menuWnd.focusWidget.getEventType();
            if (init) { //update menu
                // SETTING_MENU is cleared before the tab is checked, so if the focused tab is
                // neither 8806 nor 8807 the method returns false with SETTING_MENU left null and a
                // later non-init call fails in the loop below.
                SETTING_MENU = null;
                if (eventType == 8806) {
                    SETTING_MENU = SETTING_1;
                    SETTING_EXPLAIN = EXPLAIN_1;
                } else if (eventType == 8807) {
                    SETTING_MENU = SETTING_2;
                    SETTING_EXPLAIN = EXPLAIN_2;
                } else {
                    return false;
                }
                GContainer bg = ui.getFrameContainer();
                if (bg == null) {
                    return false;
                }
                GContainer menu1 = (GContainer) ui.getGWidgetByEventType(8808);
                GContainer menu2 = (GContainer) ui.getGWidgetByEventType(8809);
                if (menu1 == null || menu2 == null) {
                    return false;
                }
                // Both menu containers are removed first and only the chosen one is added back, so
                // exactly one settings menu sits in the frame at a time.
                bg.remove(menu1, false);
                bg.remove(menu2, false);
                GContainer menu = null;
                if (eventType == 8806) {
                    menu = menu1;
                } else if (eventType == 8807) {
                    menu = menu2;
                }
                if (menu == null) {
                    return false;
                }
                bg.add(menu);
                // The re-added menu is laid out and placed in the frame, then absolute positions
                // are recomputed for its new place.
                menu.layout();
                bg.align();
                bg.setAbs();
            }
            int settingIcon = obj.intValue1;

            // Each SETTING_MENU row is one setting; for rows where isMultiple(i) holds, only the
            // first event type is read and focused, and the loop breaks before the rest of the row
            // is visited.
            for (int i = 0; i < SETTING_MENU.length; i++) {
                for (int j = 0; j < SETTING_MENU[i].length; j++) {
                    GWidget settingOption = ui.getGWidgetByEventType(SETTING_MENU[i][j]);
                    if (settingOption != null) {
                        settingOption.setFocus(getSettingIndex(settingIcon, SETTING_MENU[i][j]));
                    }
                    if (isMultiple(i)) {
                        break;
                    }
                }
            }
            GLabel settingInfo = (GLabel) ui.getGWidgetByEventType(8810);
            if (settingInfo != null) {
                settingInfo.setShow(false);
            }
            GLinePanel oneItem = (GLinePanel) ui.getGWidgetByEventType(8811);
            if (oneItem != null) {
                oneItem.setShow(false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void createSystemSetUI() {
        UIHandler systemSetUI = createUIFromXML(87);
        systemSetUI.setDefaultListener();
        systemSetUI.show();
        // The system UI is shown before it is filled in but only added when filling succeeds.
        if (updateDataToSystemSetUI(systemSetUI, true, true)) {
            addUI(systemSetUI);
        }
    }

    /**
     * Builds two parallel vectors: the label at index i goes with the event type at index i. Items
     * already present as widgets in the UI are skipped. The settings, refresh, request-list,
     * character, lag and quit items are always added, with quit always last.
     */
    private static final void addSystemMenu(UIHandler ui, Vector menu, Vector eventTypes) {
        if (ui.getGWidgetByEventType(11244) == null) {
            menu.addElement("Nạp thẻ");
            eventTypes.addElement(new Integer(11244));
        }
        menu.addElement("Cài đặt");
        eventTypes.addElement(new Integer(11256));
        // These four entries appear only when the player's value 106 is at least 10.
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
            if (ui.getGWidgetByEventType(11227) == null) {
                menu.addElement("Thông báo game");
                eventTypes.addElement(new Integer(11227));
            }
            if (ui.getGWidgetByEventType(11216) == null) {
                menu.addElement("Sự kiện");
                eventTypes.addElement(new Integer(11216));
            }
            if (ui.getGWidgetByEventType(11217) == null) {
                menu.addElement("Chiến lược");
                eventTypes.addElement(new Integer(11217));
            }
            if (ui.getGWidgetByEventType(11287) == null) {
                menu.addElement("Xếp hạng");
                eventTypes.addElement(new Integer(11287));
            }
        }
        menu.addElement("Làm mới");
        eventTypes.addElement(new Integer(11232));
        menu.addElement("D. Sách yêu cầu");
        eventTypes.addElement(new Integer(11249));
        menu.addElement("Nhân vật");
        eventTypes.addElement(new Integer(11228));
        final int ev = 11230;
        menu.addElement("Thoát lag");
        eventTypes.addElement(new Integer(ev));
        if (Tool.isBit(128, GameWorld.loginSetting)) {
            menu.addElement("Code mời");
            eventTypes.addElement(new Integer(11340));
        }

        if (LoginLotteryDraw.showInMenu()) {
            menu.addElement("Login rút thưởng");
            eventTypes.addElement(new Integer(11344));
        }

        if (GameWorld.isShowisChargeActivity()) {
            menu.addElement("HĐ Nạp");
            eventTypes.addElement(new Integer(11353));
        }

        if (Authentication.isAuthenticationShow) {
            menu.addElement("Kiểm tra thông tin");
            eventTypes.addElement(new Integer(11362));
        }
        menu.addElement("Rời game");
        eventTypes.addElement(new Integer(11231));
    }

    public static boolean updateDataToSystemSetUI(UIHandler ui, boolean useData, boolean init) {
        try {
            if (ui == null) {
                return false;
            }
            if (useData) { //use data
                Vector menu = new Vector();
                Vector eventTypes = new Vector();
                addSystemMenu(ui, menu, eventTypes);
                String[] menuArr = Tool.getStringArrayByVector(menu);
                int[] eventTypesArr = Tool.getIntArrayByVector(eventTypes);
                if (menuArr == null || menuArr.length <= 0) {
                    return false;
                }
                GWidget menuObj = ui.getGWidgetByEventType(8703);
                if (menuObj == null) {
                    return false;
                }
                GLinePanel oneItem = (GLinePanel) ui.getGWidgetByEventType(8701);
                if (oneItem == null) {
                    return false;
                }
                // With init false, the checks above still run but the window is left as it is.
                if (!init) {
                    return true;
                }
                GWindow wnd = ui.getGWindowByEventType(8702);
                if (wnd != null) {
                    for (int i = 0; i < menuArr.length; i++) {
                        GLabel os = (GLabel) menuObj.getClone();
                        os.setText(menuArr[i]);
                        os.setObj(menuArr[i]);
                        wnd.add(os);
                    }
                    // The window keeps the event-type array whose order matches its label
                    // children, so the focused index gives the action to run.
                    wnd.setObj(eventTypesArr);
                    wnd.show();
                    wnd.setFirstFocus();
                } else {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void createPhotoAlbumsListUI() {
        UIHandler photoAlbumsListUI = createUIFromXML(84);
        UIObject uiObj = UIObject.getUIObj(photoAlbumsListUI);
        photoAlbumsListUI.setDefaultListener();
        photoAlbumsListUI.show();
        GWindow photoAlbumsList = photoAlbumsListUI.getGWindowByEventType(8403);
        if (photoAlbumsList != null) {
            uiObj.setPageDisplayNum(photoAlbumsList.getChildNum());
            // intValue2 starts at -1 and object at an empty string before the first request.
            uiObj.intValue1 = 0;
            uiObj.intValue2 = -1;
            uiObj.object = "";
            updateDataToPhotoAlbumsListUI(photoAlbumsListUI);
            addUI(photoAlbumsListUI);
        }
    }

    public static void updateDataToPhotoAlbumsListUI(UIHandler ui) {
        updateDataToPhotoAlbumsListUI(ui, null, true);
    }

    public static void updateDataToPhotoAlbumsListUI(UIHandler ui, Vector photoAlbumsList) {
        updateDataToPhotoAlbumsListUI(ui, photoAlbumsList, false);
    }

    /**
     * Init only requests the first page; the actual rows are filled when the data comes back
     * through the two-argument overload.
     */
    private static void updateDataToPhotoAlbumsListUI(UIHandler ui, Vector photoAlbumsList, boolean init) {
        try {
            if (ui != null) {
                UIObject obj = (UIObject) ui.getObj();
                if (obj == null) {
                    return;
                }
                if (!init) {
                    GWindow menuWnd = ui.getGWindowByEventType(8410);
                    if (menuWnd != null && menuWnd.focusWidget == null) {
                        menuWnd.setFirstFocus();
                    }
                    GLabel menu = (GLabel) ui.getGWidgetByEventType(8411);
                    if (menu != null) {
                        // intValue1 chooses the ranking caption: 3 and 4 have their own text, and
                        // any other value, including the 0 set at creation, shows the default
                        // board.
                        switch (obj.intValue1) {
                            case 3: //hot trong ngay
                                menu.setText("Hot trong ngày");
                                break;
                            case 4: //tai len moi
                                menu.setText("Tải lên mới");
                                break;
                            default: //bang hot
                                menu.setText("Bảng Hot");
                                break;
                        }
                    }
                    GWindow listWnd = ui.getGWindowByEventType(8403);
                    if (listWnd != null) {
                        if (listWnd.focusWidget == null) {
                            listWnd.setFirstFocus();
                        }
                        for (int i = 0; i < listWnd.getChildNum(); i++) {
                            Model owner = null;
                            // Slots past the end of the list get a null owner, so leftover rows
                            // from the previous page are blanked and their friend icon is hidden.
                            if (!Tool.isArrayIndexOutOfBounds(i, photoAlbumsList)) {
                                owner = (Model) photoAlbumsList.elementAt(i);
                            }
                            GContainer contain = (GContainer) listWnd.getJavaChild(i);
                            contain.setObj(owner);
                            GLabel name = (GLabel) contain.getJavaChildByEvent(8404);
                            name.setSetting(16384, false);
                            if (owner != null && owner.getVipLevel() > 0) {
                                name.setIconValue(owner.getVipLevel2(), 16384);
                            }
                            // Each row is numbered with the page-adjusted index from getIndex(i),
                            // so numbering continues across pages.
                            if (name != null) {
                                name.setText(owner != null
                                        ? obj.getIndex(i) + "、" + owner.getName()
                                        : "");
                            }
                            GLabel iconFriend = (GLabel) contain.getJavaChildByEvent(8405);
                            if (iconFriend != null) {
                                iconFriend.setShow(owner != null);
                            }
                        }
                    }
                } else {
                    obj.getPageData();
                }
            }
        } catch (Exception e) {

        }
    }

    public static void createPhotoCommentListUI(Model owner, UIHandler photoAlbumsListUI) {
        if (owner != null && photoAlbumsListUI != null) {
            UIHandler photoCommentListUI = createUIFromXML(83);
            UIObject uiObj = UIObject.getUIObj(photoCommentListUI);
            photoCommentListUI.setParent(photoAlbumsListUI);
            photoCommentListUI.setDefaultListener();
            photoCommentListUI.show();
            // Status flag 2048 is set on the comment UI before its first data request.
            photoCommentListUI.setStatusFlag(true, 2048);
            GLabel title = (GLabel) photoCommentListUI.getGWidgetByEventType(8301);
            if (title != null) {
                String s = Utilities.manageString("Bình luận của %U ", owner.getName());
                // The player's own album gets a fixed title in place of the formatted name.
                if (owner.getId() == GameWorld.getPlayerID()) {
                    s = "Bình luận của tôi";
                }
                title.setText(s);
            }
            GWindow photoAlbumsList = photoCommentListUI.getGWindowByEventType(8303);
            if (photoAlbumsList != null) {
                uiObj.setPageDisplayNum(photoAlbumsList.getChildNum());
                uiObj.setPageRequestUpdate(true);
                uiObj.setModel(owner);
                uiObj.setPhoto(photoAlbumsListUI.getUIObject().getPhoto());
                // The comment UI is only added when the first fill succeeds; otherwise an alert
                // says the album has no comments yet.
                if (!updateDataToPhotoCommentListUI(photoCommentListUI, null, true)) {
                    alertMessage("Tạm chưa có bình luận của album này!");
                } else {
                    addUI(photoCommentListUI);
                }
            }
        }
    }



	/**
	 * Updates the data of the photo comment list UI.
	 * 
	 * @param uiHandler 
	 * @return
	 */
	public static boolean updateDataToPhotoCommentListUI( UIHandler uiHandler, Vector photoCommentList, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return false;
		}
		try { 
			UIObject uiObject = ( UIObject )( uiHandler.getObj() );
			if( uiObject == null ) { 
				return false;
			}
			// Only request the page data.
			if( bSetObj ) { 
				return uiObject.getPageData();
			} 
			Model pModel = uiObject.getModel();
			if( pModel == null ) { 
				return false;
			}
			GWindow window = uiHandler.getGWindowByEventType( 8303 );
			if( window == null ) { 
				return false;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			
			// Every child slot is visited even when the list is shorter; slots past its end get a
			// null object and empty text, so stale rows from an earlier page are cleared.
			for( int i = 0; i < window.getChildNum(); ++i ) { 
				Model comment = null;
				if( !Tool.isArrayIndexOutOfBounds( i, photoCommentList ) ) { 
					comment = ( Model )( photoCommentList.elementAt( i ) ); 
				}
				GContainer container = ( GContainer )( window.getJavaChild( i ) );
				container.setObj( comment );
				
				if( comment != null ) { 
					if( comment.isTabStatus( 1048576 ) ) { 
						( ( GTextArea )( container ) ).setText( "N\u1ed9i dung \u0111\u00e3 b\u1ecb \u1ea9n." );
					} else { 
						String infoStr = Utilities.manageString( "Thread %U, %U: %U", new String[] {
								( uiObject.getIndex( i ) + "" ), comment.getName(), comment.getInfo()
						} );
						( ( GTextArea )( container ) ).setText( infoStr );
					}
				} else { 
					( ( GTextArea )( container ) ).setText( "" );
				}
				
				GIcon icon = ( GIcon )( container.getJavaChildByEvent( 11300 ) );
				if( icon != null ) { 
					// The icon is shown only on filled rows of the player's own model.
					if( pModel.getId() == GameWorld.getPlayerID() && comment != null ) { 
						icon.setShow( true );
					} else { 
						icon.setShow( false );
					}
				}
			}
			// The counters are refreshed after every update, whatever the list contents.
			updatePhotoAlbumsUI( uiHandler );
			return true;
		} catch( Exception e ) { 
		}
		return false;
	}
	
	/**
	 * Creates the photo list UI.
	 * 
	 * @param model
	 */
	public static void createPhotoListUI( Model model ) { 
		if( model == null ) { 
			return;
		}
		UIObject uiObject = Photo.doViewPhotoAlbums( model );
		if( uiObject == null ) { 
			return;
		}
		UIHandler u = UIHandler.createUIFromXML( 86 );
		u.setObj( uiObject );
		u.setDefaultListener();
		u.show();
		
		// The UIObject is attached before the first update, because every update reads it back
		// through the handler.
		updateDataToPhotoListUI( u, true );
		UIHandler.addUI( u );
	}
	
	/**
	 * Updates the data of the photo list.
	 * 
	 * @param uiHandler
	 * @param bSetObj
	 */
	public static void updateDataToPhotoListUI( UIHandler uiHandler, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			Vector photoList = ( Vector )( uiObject.object ); // Photo list.
			GWindow window = uiHandler.getGWindowByEventType( 8602 );
			if( window == null ) { 
				return;
			}
			// The title and rows are filled only on the first call; later calls refresh only the
			// focused image and counters.
			if( bSetObj ) { 
				Model pModel = uiObject.getModel();
				GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 8601 ) );
				if( label != null ) { 
					String infoStr = Utilities.manageString( "\u1ea2nh c\u1ee7a %U", pModel.getName() );
					// The player's own album gets a fixed title in place of the formatted owner
					// name.
					if( pModel.getId() == GameWorld.getPlayerID() ) { // Own player
						infoStr = "Album";
					}
					label.setText( infoStr );
				}
				// Children past the end of the photo list are hidden rather than given a null
				// object, and the next loop removes them, so the window ends up holding exactly
				// one widget per photo. Example: 6 slots and 4 photos leave 4 widgets.
				for( int i = 0; i < window.getChildNum(); ++i ) { 
					GWidget widget = window.getJavaChild( i );
					if( Tool.isArrayIndexOutOfBounds( i, photoList ) ) { 
						widget.setShow( false );
					} else { 
						widget.setObj( photoList.elementAt( i ) );
					}
				}
				// Removal runs from the last child down so that removing a hidden widget does not
				// shift the indices still to be visited; a forward loop would skip the child after
				// each removal.
				for( int i = window.getChildNum() - 1; i >= 0; --i ) { 
					GWidget widget = window.getJavaChild( i );
					if( !widget.isShow() ) { 
						window.remove( widget, false );
					}
				}
			}
			
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			// Without a focused photo, a null image is passed to zoomImage; any exception this
			// causes is swallowed.
			Image image = null;
			if( window.focusWidget != null ) { 
				// Every child is expected to hold a Photo, as set by the loop above when bSetObj
				// is true.
				Photo photo = ( Photo )( window.focusWidget.getObj() );
				image = photo.viewImage;
			}
			
			// Show the focused photo scaled to the icon size.
			GGameIcon icon = ( GGameIcon )( uiHandler.getGWidgetByEventType( 8608 ) );
			if( icon != null ) { 
				image = Utilities.zoomImage( image, icon.getW(), icon.getH(), true );
				icon.setImage( image );
			}
			updatePhotoAlbumsUI( uiHandler );
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Updates the photo counters shown in the photo album.
	 * 
	 * @param uiHandler
	 */
	public static void updatePhotoAlbumsUI( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		UIObject uiObject = ( UIObject )( uiHandler.getObj() );
		if( uiObject == null ) { 
			return;
		}
		Photo photo = uiObject.getPhoto();
		if( photo == null ) { 
			return;
		}
		
		// All four counters are read before any widget lookup; a missing icon only skips its own
		// counter.
		int countTop = photo.getCountTop();
		int countDown = photo.getCountDown();
		int countLove = photo.getCountLove();
		int countComment =photo.getCountComment();
		
		// Votes.
		GIcon top = ( GIcon )( uiHandler.getGWidgetByEventType( 11031 ) );
		if( top != null ) { 
			top.setNumber( countTop );
		}
		// Down votes.
		GIcon down = ( GIcon )( uiHandler.getGWidgetByEventType( 11032 ) );
		if( down != null ) { 
			down.setNumber( countDown );
		}
		// Loves.
		GIcon love = ( GIcon )( uiHandler.getGWidgetByEventType( 11033 ) );
		if( love != null ) { 
			love.setNumber( countLove );
		}
		// Comments.
		GIcon comment = ( GIcon )( uiHandler.getGWidgetByEventType( 11035 ) );
		if( comment != null ) { 
			comment.setNumber( countComment) ;
		}
	}
	
	/**
	 * Creates the photo view UI.
	 * 
	 * @param model
	 */
	public static void createPhotoViewUI( Model model, Photo photo, UIHandler parent ) { 
		if( photo == null ) { 
			return;
		}
		Photo.doViewPhoto( photo );
		
		UIHandler u = UIHandler.createUIFromXML( 85 );
		// The UIObject is bound to the new handler by its constructor and is read back later
		// through getObj.
		UIObject uiObject = new UIObject( u );
		uiObject.setPhoto( photo );
		uiObject.setModel( model );
		
		u.setParent( parent );
		u.setDefaultListener();
		u.show();
		
		updateDataToPhotoViewUI( u );
		UIHandler.addUI( u );
	}
	
	/**
	 * Updates the data of the photo view UI.
	 * @param uiHandler
	 */
	public static void updateDataToPhotoViewUI( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = ( UIObject )( uiHandler.getObj() );
			if( uiObject == null ) { 
				return;
			}
			Photo photo = uiObject.getPhoto();
			if( photo == null ) { 
				return;
			}
			
			// Show the photo scaled to the icon size.
			GGameIcon icon = ( GGameIcon )( uiHandler.getGWidgetByEventType( 8501 ) );
			if( icon != null ) { 
				Image image = Utilities.zoomImage( photo.viewImage, icon.getW(), icon.getH(), true );
				icon.setImage( image );
			}
			
			GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 8503 ) );
			if( label != null ) { 
				label.setText( photo.getInfo() );
			}
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Creates the monster list UI.
	 */
	public static void createMonsterListUI() { 
		UIHandler u = UIHandler.createUIFromXML( 82 );
		UIObject uiObject = new UIObject( u );
		
		u.setDefaultListener();
		u.show();
		
		// Add the message frame.
		GContainer container = u.getFrameContainer();
		// The message frame must be the first top-draw item, because the monster list update reads
		// it back at index 0.
		container.addTopDraw( new com.hz.core.MessageFrame( MessageFrame.WIDTH_MAX, 2, true ) );
		
		// intValue1 starts at 1; the picture label tests this value to choose between its two
		// captions.
		uiObject.intValue1 = 1;
		// Set the number of records the screen can show.
		GWindow childWindow = u.getGWindowByEventType( 8201 );
		// Without the row window, the UI is shown but never registered and no data is requested.
		if( childWindow == null ) { 
			return;
		}
		// The page size equals the number of row slots in the window, so one page fills the screen
		// exactly.
		uiObject.setPageDisplayNum( childWindow.getChildNum() );
		// Request the data.
		uiObject.getPageData();
		UIHandler.addUI( u );
	}
	
	public static void updateDataToMonsterListUI( UIHandler uiHandler ) { 
		updateDataToMonsterListUI( uiHandler, null, false );
	}
	
	/**
	 * Updates the data of the monster list.
	 * 
	 * @param uiHandler
	 */
	public static void updateDataToMonsterListUI( UIHandler uiHandler, Vector monsterList ) { 
		updateDataToMonsterListUI( uiHandler, monsterList, true );
	}
	
	private static void updateDataToMonsterListUI( UIHandler uiHandler, Vector monsterList, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = ( UIObject )( uiHandler.getObj() );
			if( uiObject == null ) { 
				return;
			}
			GWindow window = uiHandler.getGWindowByEventType( 8201 );
			if( window == null ) { 
				return;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			if( bSetObj ) { 
				for( int i = 0; i < window.getChildNum(); ++i ) { 
					ListPlayer listPlayer = null;
					if( !Tool.isArrayIndexOutOfBounds( i, monsterList ) ) { 
						listPlayer = ( ListPlayer )( monsterList.elementAt( i ) );
					}
					GLinePanel linePanel = ( GLinePanel )( window.getJavaChild( i ) );
					if( linePanel == null ) { 
						continue;
					}
					linePanel.setObj( listPlayer );
					
					GLabel label = ( GLabel )( linePanel.getJavaChildByEvent( 8203 ) );
					if( label != null ) { 
						String ssString = "";
						if( listPlayer != null ) { 
							String nameStr = "";
							// A non-positive id marks an entry shown with placeholder marks
							// instead of a name or map.
							if( listPlayer.getId() > 0 ) { 
								nameStr = listPlayer.getName();
							} else { 
								nameStr = "\uff1f\uff1f\uff1f";
							}
							ssString = listPlayer.partnerId + ".   " + nameStr;
						}
						label.setText( ssString );
					}
					
					label = ( GLabel )( linePanel.getJavaChildByEvent( 8204 ) );
					if( label != null ) { 
						String ssString = "";
						if( listPlayer != null ) { 
							if( listPlayer.getId() > 0 ) { 
								ssString = listPlayer.mapName;
							} else { 
								ssString = "\uff1f\uff1f\uff1f";
							}
						} else { 
							ssString = "";
						}
						label.setText( ssString );
					}
				}
				// Percentage label.
				GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 8206 ) );
				if( label != null ) { 
					int oo = 0;
					if( uiObject.intValue2 != 0 ) { 
						// Percentage of intValue3 over intValue2, using integer division. Example:
						// 7 of 20 gives 35%. A zero total shows 0% instead of dividing by zero.
						oo = uiObject.intValue3 * 100 / uiObject.intValue2;
					}
					label.setText( oo + "%" );
				}
				
				// Monster picture label.
				label = ( GLabel )( uiHandler.getGWidgetByEventType( 8207 ) );
				if( label != null ) { 
					String ssString = "";
					if( uiObject.intValue1 == 1 ) { 
						ssString = "H\u00ecnh qu\u00e1i";
					} else { 
						ssString = "H\u00ecnh qu\u00e1i (\u0110\u00e3 xong)";
					}
					label.setText( ssString );
				}
			}
			
			// Filling the rows and showing the focused description are exclusive: a call with a
			// new list only fills the rows, and a call without one only refreshes the frame.
			if( bSetObj ) { 
				return;
			}
			// Show the description frame of the focused monster.
			MessageFrame frame = ( MessageFrame )( uiHandler.getFrameContainer().getJavaTopDraw( 0 ) );
			if( frame == null ) { 
				return;
			}
			// A null focusWidget throws here and the catch ends the update silently; setFirstFocus
			// above is meant to prevent that.
			ListPlayer listPlayer = ( ListPlayer )( window.focusWidget.getObj() );
			if( listPlayer == null || !listPlayer.isHasMonsterBook() ) { 
				frame.doClear();
				return;
			}
			String msgString = Utilities.manageString( "%U\nMi\u00eau t\u1ea3 k\u0129 n\u0103ng: %U", new String[] {
					listPlayer.getInfo(), listPlayer.getTitle()
			} );
			// The frame opens on the left when the focused row is in the first half of the window.
			// Example: with 8 rows, indices 0 to 3 count as left.
			boolean bLeft = ( window.focusIndex < window.getChildNum() / 2 );
			frame.doUpdate( msgString, window.focusWidget, bLeft, 2 );
			frame.setImageSprite( listPlayer.tempObj, bLeft ? 0 : 1   );
			// The frame is widened by the image width only when an image is present.
			if( listPlayer.tempObj != null ) { 
				frame.updateFrc( 1, ( ( Image )( listPlayer.tempObj ) ).getWidth() );
			}
			// Sets how long the description frame stays drawn.
			frame.setDrawCount( 60 );
			return;
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Creates the UI listing the characters put up for sale.
	 * 
	 * @param listActorSell
	 * @param size
	 * @param cs
	 */
	public static void createActorSellListUI( Vector listActorSell, int size, int cs ) { 
		UIHandler uiHandler = UIHandler.createUIFromXML( 203 );
		
		UIObject uiObject = UIObject.getUIObj( uiHandler );
		uiObject.object = listActorSell;
		uiObject.intValue1 = size;
		uiObject.intValue2 = cs;
		
		uiHandler.setDefaultListener();
		uiHandler.show();
		
		updateDataToActorSellList( uiHandler );
		UIHandler.addUI( uiHandler );
	}
	
	/**
	 * Updates the data of the characters put up for sale.
	 * 
	 * @param uiHandler
	 */
	public static void updateDataToActorSellList( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			Vector actorSqueeList = ( Vector )( uiObject.object );
			GWindow pWindow = uiHandler.getGWindowByEventType( 20301 );
			if( pWindow == null ) { 
				return;
			}
			GContainer pContainer = uiHandler.getGWindowByEventType( 20302 );
			if( pContainer == null ) { 
				return;
			}
			int focusIndex = pWindow.focusIndex;
			int childYPos = 0;
			if( pWindow.getScrollBar() != null ) { 
				childYPos = pWindow.getScrollBar().getScrollPos();
			}
			
			// The window is rebuilt from clones of the template container, so the focus index and
			// scroll position are saved first and restored after the rebuild.
			pWindow.clear();
			// The loop runs over the list size, so an empty list leaves the window empty; a null
			// list throws, and the exception is swallowed below.
			for( int i = 0; i < actorSqueeList.size(); ++i ) { 
				Model model = null;
				if( !Tool.isArrayIndexOutOfBounds( i, actorSqueeList ) ) { 
					model = ( Model )( actorSqueeList.elementAt( i ) );
				}
				GContainer w = ( GContainer )( pContainer.getClone() );
				if( w == null ) { 
					continue;
				}
				pWindow.add( w );
				w.setObj( model );
				
				// Clearing isClear on each clone's icon keeps the icon image from being cleared.
				GGameIcon pIcon = ( GGameIcon )( w.getJavaChildByEvent( 30000 ) );
				if( pIcon != null ) { 
					pIcon.isClear = false;
				}
				updateDataToModelInfo( w, model, 6 );
			}
			pWindow.show();
			if( pWindow.focusWidget == null ) { 
				pWindow.setFirstFocus();
			} else { 
				// The focus is restored only when some focus survives the rebuild; the children
				// are then shifted up by the saved scroll position so the view does not jump back
				// to the top.
				pWindow.setPrevFocus( focusIndex );
				pWindow.setChildrenOffset( 0, -childYPos );
			}
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Creates the character buy list UI.
	 */
	public static void createActorBuyListUI() { 
		UIHandler uiHandler = UIHandler.createUIFromXML( 204 );
		UIObject uiObject = UIObject.getUIObj( uiHandler );
		// Set the number of records the screen can show.
		GWindow window = uiHandler.getGWindowByEventType( 20408 );
		if( window == null ) { 
			return;
		}
		uiObject.setPageDisplayNum( window.getChildNum() );
		ListPlayer listPlayer = new ListPlayer();
		uiObject.setListPlayer( listPlayer );
		// Request the data.
		boolean res = uiObject.getPageData();
		if( !res ) { 
			alertMessage( "Ch\u01b0a c\u00f3 nh\u00e2n v\u1eadt treo b\u00e1n " );
			return;
		}
		uiHandler.show();
		uiHandler.setDefaultListener();
		
		updateActorBuyListUI( uiHandler, true );
		UIHandler.addUI( uiHandler );
	}
	
	/**
	 * Updates the data of the character buy list.
	 * @param uiHandler
	 */
	public static void updateActorBuyListUI( UIHandler uiHandler, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			ListPlayer listPlayer = uiObject.getListPlayer();
			if( listPlayer == null ) { 
				return;
			}
			
			GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType(
					20403 ) );
			if( label != null ) { 
				// Each header shows a fixed caption at first, then the current filter or sort
				// value.
				String ssString = bSetObj ? "Ph\u00e1i" : listPlayer.getJobStr();
				label.setText( ssString );
			}
			
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20405 ) );
			if( label != null ) { 
				String ssString = bSetObj ? "Gi\u1edbi" : listPlayer.getSexStr();
				label.setText( ssString );
			}
			
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20407 ) );
			if( label != null ) { 
				String ssString = bSetObj ? "Th\u1ee9 t\u1ef1" : ListPlayer.getSortString( listPlayer.actorBuySortIndex );
				label.setText( ssString );
			}
			
			GWindow window = uiHandler.getGWindowByEventType( 20408 );
			if( window == null ) { 
				return;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			
			// The first call only sets the header captions and focus; the rows are filled on a
			// later call with bSetObj false.
			if( bSetObj ) { 
				return;
			}
			for( int i = 0; i < window.getChildNum(); ++i ) { 
				GContainer w = ( GContainer )( window.getJavaChild( i ) );
				if( w == null ) { 
					continue;
				}
				ListPlayer actor = listPlayer.getListPlayerInfoData( i );
				w.setObj( actor );
				
				String levelString = "";
				String jobNameString = "";
				if ( actor != null ) { 
					levelString = Utilities.manageString( GameText.getText( 177 ), actor.getLevel() + "" );
					jobNameString = Define.getJobString( actor.getJob() );
				}
				
				// Name.
				label = ( GLabel )( w.getJavaChildByEvent( 20410 ) );
				if( label != null ) { 
					String ssString = actor != null ? actor.getName() + "(" + levelString + jobNameString + ")" : "";
					label.setText( ssString );
				}
				
				// Price.
				label = ( GLabel )( w.getJavaChildByEvent( 20411 ) );
				if( label != null ) { 
					String priceStr = actor != null ? actor.sellPrice + "" : "";
					label.setText( priceStr );
				}
				
				// Icon shown only for filled rows.
				GIcon icon = ( GIcon )( w.getJavaChildByEvent( 20412 ) );
				if( icon != null ) { 
					// The icon is shown only for rows holding a character.
					icon.setShow( true );
					if( actor == null ) { 
						icon.setShow( false );
					}
				}
			}
			updateDataToPlayerMoney( uiHandler, GameWorld.myPlayer );
			// Update the sprite of the focused character for sale.
			updateDataToActorSellBuySprite( uiHandler, ( ListPlayer )( window.focusWidget.getObj() ) );
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Updates the GGameIcon showing the sprite of the character for sale.
	 * 
	 * @param uiHandler
	 * @param actor
	 */
	public static void updateDataToActorSellBuySprite( UIHandler uiHandler, ListPlayer actor ) { 
		if( uiHandler == null ) { 
			return;
		}
		GGameIcon pIcon = ( GGameIcon )( uiHandler.getGWidgetByEventType( 30000 ) );
		if( pIcon == null ) { 
			return;
		}
		if( actor != null ) { 
			pIcon.setSprite( actor.sellSprite );
		}
		// The sprite is replaced only for a non-null actor; a null actor just hides the icon and
		// keeps the old sprite.
		pIcon.setShow( actor != null );
	}
	
	/**
	 * Does nothing.
	 * @param uiHandler
	 */
	public static void updateDataToActorSellBuyKeySprite( UIHandler uiHandler ) { 
	}
	
	/**
	 * Creates the rank list UI.
	 */
	public static void createRankListUI() { 
		UIHandler uiHandler = UIHandler.createUIFromXML( 202 );
		UIObject uiObject = UIObject.getUIObj( uiHandler );
		// Set the number of records the screen can show.
		GWindow window = uiHandler.getGWindowByEventType( 20209 );
		if( window == null ) { 
			return;
		}
		uiObject.setPageDisplayNum( window.getChildNum() );
		// The UI is shown only when rank data is available.
		InfoData infoData = InfoData.doGetRankList();
		if( infoData == null ) { 
			return;
		}
		uiObject.setInfoData( infoData );
		uiObject.getPageData();
		
		uiHandler.show();
		uiHandler.setDefaultListener();
		UIHandler.addUI( uiHandler );
	}
	
	/**
	 * Updates the data of the rank list.
	 * @param uiHandler
	 */
	public static void updateRankListUI( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			InfoData infoData = uiObject.getInfoData();
			if( infoData == null ) { 
				return;
			}
			GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 20203 ) );
			if( label != null ) { 
				label.setText( infoData.getRankTypeStr( infoData.typeIndex ) );
			}
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20205 ) );
			if( label != null ) { 
				label.setText( infoData.getRankSubTypeStr( infoData.subTypeIndex ) );
			}
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20207 ) );
			if( label != null ) { 
				label.setText( infoData.getSubTitle( 0 ) );
			}
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20208 ) );
			if( label != null ) { 
				label.setText( infoData.getSubTitle( 1 ) );
			}
			
			GWindow window = uiHandler.getGWindowByEventType( 20209 );
			if( window == null ) { 
				return;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			
			for( int i = 0; i < window.getChildNum(); ++i ) { 
				InfoData listRank = infoData.getRankListInfoData( i );
				
				GContainer w = ( GContainer )( window.getJavaChild( i ) );
				if( w == null ) { 
					continue;
				}
				w.setObj( listRank );
				
				label = ( GLabel )( w.getJavaChildByEvent( 20211 ) );
				if( label != null ) { 
					// All three icon settings are reset first, because the row widgets are reused
					// across pages and would otherwise keep the previous entry's icons.
					label.setSetting( 16384, false );
					label.setSetting( 8192, false );
					label.setSetting( 32768, false );
					if( listRank != null ) { 
						// The isTeacherGM values 1 and 2 each set one icon; only other values show
						// the VIP and photo icons.
						if( listRank.isTeacherGM == 1 ) { 
							label.setIconValue3( ( byte ) 1, 32768 );
						} else if( listRank.isTeacherGM == 2 ) { 
							label.setIconValue3( ( byte ) 0, 32768 );
						} else { 
							label.setIconValue( listRank.vipLevel2, 16384 );
							// Has a photo -> show the photo icon.
							if( listRank.isHasPhoto() ) { 
								label.setIconValue2( ( byte ) 6, 8192 );
							}
						}
					}
					label.setText( listRank != null ? listRank.getRankStr( 0 ) : "" );
				}
				label = ( GLabel )( w.getJavaChildByEvent( 20212 ) );
				if( label != null ) { 
					label.setText( listRank != null ? listRank.getRankStr( 1 ) : "" );
				}
			}
		} catch( Exception e ) { 
		}
	}


	/**
	 * 用于记录显示新GUI的数据句柄代码
	 */
    /**
     * 活动列表
     * @param type  0表示任务列表 ,1表示游戏帮助列表
     */
    public static void createActivityListUI(byte type) {
        UIHandler infoHandler = createUIFromXML(81);
        UIObject uiObj = new UIObject(infoHandler);
        infoHandler.setSubType((short) type);
        infoHandler.setDefaultListener();
        infoHandler.show();
        Vector infoVector = null;
        GLabel infoTitleLabel = (GLabel) infoHandler.getGWidgetByEventType(8101);
        if (infoTitleLabel != null) {
            GLabel infoTimeLabel = (GLabel) infoHandler.getGWidgetByEventType(8106);
            GLabel infoNameLabel = (GLabel) infoHandler.getGWidgetByEventType(8107);
            if (infoTimeLabel != null && infoNameLabel != null) {
                infoVector = new Vector();
                if (type == 0) {
                    infoTitleLabel.setText("Danh sách nhiệm vụ");
                    infoTimeLabel.setText("Thời gian");
                    infoNameLabel.setText("Tiêu đề");
                    infoVector = ActivityData.doBrowseActivityList();
                } else if (type == 1) {
                    infoTitleLabel.setText("Hướng dẫn chiến lược");
                    infoTimeLabel.setText("Tiêu đề");
                    infoNameLabel.setText("");
                    Object[] obj = InfoData.doBrowseGameHelpList(0);
                    // The help list returns an array whose first slot is the entry list and second
                    // slot an Integer kept for the trailing navigation row.
                    infoVector = (Vector) obj[0];
                    uiObj.intValue1 = ((Integer) obj[1]).intValue();
                } else {
                    return;
                }
                // An empty list stops with a message before the window is registered, so nothing
                // is added to the UI stack.
                if (infoVector == null || infoVector.size() <= 0) {
                    if (type == 0) {
                        alertMessage("Không có danh sách sự kiện!");
                    } else if (type == 1) {
                        alertMessage("Không có sách lược!");
                    }
                    return;
                }
                updateDataToActivityListUI(infoHandler, infoVector);
                addUI(infoHandler);
            }
        }
    }

    /**
     * 活动列表 更新数据
     */
    public static void updateDataToActivityListUI(UIHandler handler, Vector v) {
        if (handler == null) {
            return;
        }
        try {
            UIObject uiObj = (UIObject) handler.getObj();
            if (uiObj == null) {
                return;
            }
            short type = handler.getSubType();
            if (type == 1) {
                GLabel infoTitleLabel = (GLabel) handler.getGWidgetByEventType(8101);
                if (infoTitleLabel != null) {
                    String title = "Hướng dẫn chiến lược";
                    if (uiObj.object != null && uiObj.object instanceof String) {
                        String iTitle = (String) uiObj.object;
                        if (!Tool.isNullText(iTitle)) {
                            title = iTitle;
                        }
                    }
                    infoTitleLabel.setText(title);
                }
            }
            GWindow infoWindow = handler.getGWindowByEventType(8102);
            if (infoWindow == null) {
                return;
            }
            GLinePanel baseInfoContent = (GLinePanel) handler.getGWidgetByEventType(8103);
            if (baseInfoContent == null) {
                return;
            }
            infoWindow.clear();
            if (v != null && v.size() > 0) {
                int len = v.size();
                for (int i = 0; i < len; i++) {
                    Object obj = null;
                    ActivityData activity = null;
                    InfoData info = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, v)) {
                        obj = v.elementAt(i);
                        if (obj != null && obj instanceof ActivityData) {
                            activity = (ActivityData) obj;
                        }
                        if (obj != null && obj instanceof InfoData) {
                            info = (InfoData) obj;
                        }
                    }
                    if (obj != null) {
                        //创建界面对象
                        GLinePanel baseInfo = (GLinePanel) baseInfoContent.getClone();
                        baseInfo.setObj(obj);

                        GLabel timeLabel = (GLabel) baseInfo.getJavaChildByEvent(8104);
                        if (timeLabel != null) {
                            if (activity != null) {
                                timeLabel.setPowerText(activity.dateInfo);
                            } else if (info != null) {
                                timeLabel.setShow(false);
                            }
                        }
                        GLabel nameLabel = (GLabel) baseInfo.getJavaChildByEvent(8105);
                        if (nameLabel != null) {
                            if (activity != null) {
                                // Activities linked to a map or shop hide the title and show the
                                // focus marker instead.
                                if (activity.isHasMap() || activity.isHasShop()) {
                                    nameLabel.setShow(false);
                                } else {
                                    nameLabel.setShow(true);
                                    nameLabel.setPowerText(activity.title);
                                }
                            } else if (info != null) {
                                nameLabel.setShow(false);
                            }
                        }
                        GLabel menuLabel = (GLabel) baseInfo.getJavaChildByEvent(8108);
                        if (menuLabel != null) {
                            if (activity != null) {
                                menuLabel.setShow(false);
                            } else if (info != null) {
                                menuLabel.setPowerText(info.menu);
                            }
                        }
                        GLabel focusLabel = (GLabel) baseInfo.getJavaChildByEvent(8110);
                        if (focusLabel != null) {
                            if (activity != null && (activity.isHasMap() || activity.isHasShop())) {
                                focusLabel.setShow(true);
                            } else {
                                focusLabel.setShow(false);
                            }
                        }
                        infoWindow.add(baseInfo);
                    }
                }
                // The help list gets one extra row at the end: "back to previous page" when the
                // stored value is not -1, otherwise "leave".
                if (type == 1) {
                    GLinePanel baseInfo = (GLinePanel) baseInfoContent.getClone();
                    // The row's object is the stored page value, so selecting it can tell which
                    // page to return to.
                    baseInfo.setObj(new Integer(uiObj.intValue1));
                    ((GLabel) baseInfo.getJavaChildByEvent(8104)).setShow(false);
                    ((GLabel) baseInfo.getJavaChildByEvent(8105)).setShow(false);
                    GLabel menuLabel = (GLabel) baseInfo.getJavaChildByEvent(8108);
                    if (menuLabel != null) {
                        menuLabel.setPowerText(uiObj.intValue1 != -1 ? "Về trang trước" : "Rời đi");
                    }
                    GLabel focusLabel = (GLabel) baseInfo.getJavaChildByEvent(8110);
                    if (focusLabel != null) {
                        focusLabel.setShow(false);
                    }
                    infoWindow.add(baseInfo);
                }
            }
            handler.show();
            // Focus is set only when none exists, so a refresh keeps the current selection.
            if (infoWindow.focusWidget == null) {
                infoWindow.setFirstFocus();
            }
        } catch (Exception e) {
        }

    }

    public static void createChatMsgChannelUI() {
        UIHandler handler = createUIFromXML(66);
        handler.setDefaultListener();
        handler.show();
        addUI(handler);
        updateDataToChatMsgChannelUI(handler, GameWorld.myPlayer);
    }

    public static void updateDataToChatMsgChannelUI(UIHandler handler, Player player) {
        if (handler == null || player == null) {
            return;
        }
        try {
            GWindow syComposeHeadWindow = handler.getGWindowByEventType(1);
            if (syComposeHeadWindow == null) {
                return;
            }
            int len = syComposeHeadWindow.getChildNum();
            for (int i = 0; i < len; i++) {
                GWindow syComposeStuffItemInfoView = (GWindow) syComposeHeadWindow.getJavaChild(i);
                if (syComposeStuffItemInfoView == null) {
                    continue;
                }
                if (syComposeStuffItemInfoView.getEventType() != 2) {
                    continue;
                }
                GLabel info = (GLabel) syComposeStuffItemInfoView.getJavaChildByEvent(3);
                if (info != null) {
                    // Row i is labelled from SELECT_CHANNEL[i] and its setting bit comes from
                    // SELECT_CHANNEL2[i], so both arrays must have an entry for every child of the
                    // window.
                    info.setText(GameText.SELECT_CHANNEL[i]);
                }
                GLabel gou = (GLabel) syComposeStuffItemInfoView.getJavaChildByEvent(4);
                if (gou != null) {
                    // A set bit shows the row unchecked and a clear bit shows it checked.
                    if (player.isSettingBit(GameText.SELECT_CHANNEL2[i])) {
                        gou.setFocus(false);
                    } else {
                        gou.setFocus(true);
                    }
                }
            }
        } catch (Exception e) {
        }

    }
    /**
     * 显示聊天消息日志
     */
    public static void createChatMsgUI(int prevWindowIndex) {
        // Clears setting 32768 on the local player when the chat log is opened.
        GameWorld.setModelSetting(GameWorld.myPlayer, 32768, false);
        /**创建聊天消息界面*/
        UIHandler handler = createUIFromXML(64);
        UIObject.getUIObj(handler);
        handler.setDefaultListener();
        handler.show();
        GWindow msgLRWindow = handler.getGWindowByEventType(5);
        if (msgLRWindow != null) {
            // The channel window switches channels with left and right keys.
            msgLRWindow.setLRMove();
            //更新数据
            updateDataToChatMsgUI(handler, prevWindowIndex);
            addUI(handler);
        }
    }

    /**
     * 更新聊天消息数据
     */
    public static void updateDataToChatMsgUI(UIHandler handler, int prevWindowIndex) {
        updateDataToChatMsgUI(handler, null, prevWindowIndex);
    }

    /**
     * 更新聊天消息数据
     */
    public static void updateDataToChatMsgUI(UIHandler handler, ChatMsg pcmd, int prevWindowIndex) {
        if (handler == null) {
            return;
        }
        try {
            /**获取频道名称和对应的事件数据*/
            Vector showVector = new Vector();
            Vector eventVector = new Vector();
            ChatMsg.getChatStr(showVector, eventVector);
            // The channel names and their event values are paired by index, so an empty or
            // mismatched pair of lists stops the update before any widget is touched.
            if (showVector.size() <= 0 || eventVector.size() <= 0 || showVector.size() != eventVector.size()) {
                return;
            }
            GWindow msgLRWindow = handler.getGWindowByEventType(5);
            if (msgLRWindow == null) {
                return;
            }
            String[] str = Tool.getStringArrayByVector(showVector);
            msgLRWindow.setLRContent(str, eventVector, prevWindowIndex);
            msgLRWindow.setLRShowArrow(handler);
            if (msgLRWindow.focusWidget == null) {
                msgLRWindow.setFirstFocus();
            }
            /**获取当前选中的频道*/
            int channelType = -1;
            // setFirstFocus above is expected to give the channel window a focused widget; its
            // object holds the channel number as an Integer, and anything else leaves the channel
            // at -1 and ends the update.
            Object obj = msgLRWindow.focusWidget.getObj();
            if (obj != null && obj instanceof Integer) {
                channelType = ((Integer) obj).intValue();
            }
            if (channelType == -1) {
                return;
            }
            msgLRWindow.setObj(new Integer(channelType));
            /**获取内容窗口*/
            GWindow contentWindow = handler.getGWindowByEventType(1);
            if (contentWindow == null) {
                return;
            }
            /**重新设置数据*/
            GWidget infoView = handler.getGWidgetByEventType(8);
            if (infoView == null) {
                return;
            }
            if (infoView instanceof GLabel) {
                ((GLabel) infoView).setNeedExecuteCycle(true);
                ((GLabel) infoView).setFoucsScroll(true);
            }
            /**第一次进入 加载所有聊天记录*/
            if (pcmd == null) {
                contentWindow.clear();
                Vector chatVector = ChatMsg.getChatMsgVector(channelType);
                int len = chatVector.size();
                for (int i = 0; i < len; i++) {
                    ChatMsg data = (ChatMsg) chatVector.elementAt(i);
                    if (data == null) {
                        continue;
                    }
                    // 频道10显示所有频道的消息
                    if (channelType != 10 && data.channel != channelType) {
                        continue;
                    }
                    GWidget infoObj = (GWidget) infoView.getClone();
                    infoObj.setObj(data);
                    if (infoObj instanceof GLabel) {
                        ((GLabel) infoObj).setPowerText(data.getChatMsgUIText());
                    } else if (infoObj instanceof GTextArea) {
                        ((GTextArea) infoObj).setText(data.getChatMsgUIText());
                    }
                    contentWindow.add(infoObj);
                }
                contentWindow.show();
                contentWindow.setFirstFocus();
                return;
            }
            /**信息处理*/
            if (channelType != 10 && channelType != pcmd.channel) {
                return;
            }
            int focusScrollPos = 0;
            if (contentWindow.getScrollBar() != null) {
                focusScrollPos = contentWindow.getScrollBar().getScrollPos();
            }
            GWidget infoObj = (GWidget) infoView.getClone();
            infoObj.setObj(pcmd);
            if (infoObj instanceof GLabel) {
                ((GLabel) infoObj).setPowerText(pcmd.getChatMsgUIText());
            } else if (infoObj instanceof GTextArea) {
                ((GTextArea) infoObj).setText(pcmd.getChatMsgUIText());
            }
            /**追加到最前的位置*/
            contentWindow.insert(infoObj, 0);
            /**删除最后超过40条的数据*/
            int allNum = contentWindow.getChildNum();
            // Only one row is added per call, so dropping the single last child is enough to keep
            // the window at most 40 messages, with the oldest at the bottom.
            if (allNum > 40) {
                contentWindow.remove(contentWindow.getJavaChild(allNum - 1), false);
            }
            /**转到最顶部*/
            contentWindow.getScrollBar().setScrollPos(0);
            contentWindow.show();
            if (allNum <= 1) {
                contentWindow.setFirstFocus();
                return;
            }
            /**继续设置焦点在当前选中的信息框上*/
            int focusIndex = contentWindow.focusIndex;
            // Keeps the previously focused message under focus after the new row is inserted at
            // index 0: the old index shifts down by one, capped at 39, the last slot once the list
            // is trimmed to 40. For example, focus at 12 moves to 13; focus at 39 stays 39.
            contentWindow.setFocus(focusIndex < 39 ? focusIndex + 1 : 39);
            // Restores the scroll offset read before the insert, so the visible area stays where
            // it was even though the scroll bar was just set to the top.
            contentWindow.setChildrenOffset(0, -focusScrollPos);
        } catch (Exception e) {
        }

    }

    /**
     * 创建佣兵信息界面
     */
    public static void createMercenaryInfoUI(Mercenary drbsData, short backSubType, UIHandler parentHandler) {
        if (drbsData == null) {
            return;
        }
        //创建界面
        UIHandler infoHandler = UIHandler.createUIFromXML(62);
        infoHandler.setListener(new PlayerInfoUIAction(drbsData));
        infoHandler.setSubType(backSubType);
        infoHandler.setParent(parentHandler);
        infoHandler.setObj(drbsData);
        PlayerInfoUIAction.updateDataToPetMerInfoUI(infoHandler, drbsData, -1, true);
        PlayerInfoUIAction.updateMerOpeMenu(infoHandler, drbsData);//更新菜单信息
        infoHandler.show();
        UIHandler.addUI(infoHandler);
    }

    /**
     * 创建佣兵列表界面
     *
     * @param subType 0雇佣佣兵 1我的佣兵 2宠物和佣兵 4玩家的宠物
     */
    public static void createMercenaryListUI(Player player, byte subType) {
        UIHandler infoHandler = UIHandler.createUIFromXML(61);
        UIObject uiObj = UIObject.getUIObj(infoHandler);

        uiObj.setPlayer(player);

        infoHandler.setSubType(subType);
        infoHandler.setDefaultListener();
        GLabel titleLabel = (GLabel) infoHandler.getGWidgetByEventType(6104);
        if (titleLabel == null) {
            return;
        }
        GWindow piPiPanel = infoHandler.getGWindowByEventType(240);
        if (piPiPanel == null) {
            return;
        }
        // Pet views and the own-mercenary view page through data held on the client and request an
        // update; the hiring view instead hides the left tab panel.
        if (subType == 2 || subType == 4) {
            titleLabel.setText("Pet");
            titleLabel.setShow(false);

            uiObj.setPageClientData(true);
            uiObj.setPageRequestUpdate(true);
            Model.cleanDelType(player);
        } else if (subType == 1) {
            titleLabel.setText("Lính đánh thuê");
            titleLabel.setShow(false);
            // The list shows the view of the focused tab, so this view starts on the mercenary tab.
            piPiPanel.setFocus(piPiPanel.getJavaChildByEvent(11213));

            uiObj.setPageClientData(true);
            uiObj.setPageRequestUpdate(true);
            Model.cleanDelType(player);

        } else if (subType == 0) {
            titleLabel.setText("Thuê Lính");
            if (piPiPanel != null) {
                piPiPanel.setShow(false);
            }
        }

        GWindow listWindow = infoHandler.getGWindowByEventType(6101);
        if (listWindow != null) {
            // The page size equals the number of row slots the layout provides.
            uiObj.setPageDisplayNum(listWindow.getChildNum());
        } else {
            return;
        }
        if (subType == 1) {
            Vector infoVector = Mercenary.doMercenaryMyListMsg(player);
            // A null list means the player has no mercenaries, and the window is not opened; an
            // empty list still opens it.
            if (infoVector == null) {
                alertMessage("Lính đánh thuê", "Bạn chưa có dụng binh!");
                return;
            } else if (infoVector.size() <= 0) {
            }
            uiObj.tempObjList = infoVector;
        } else if (subType == 2) {
            Vector bagPetList = MyPet.doGetBagPetItem(player);
            uiObj.tempObjList = Mercenary.doMercenaryMyListMsg(player);
            if ((bagPetList == null || bagPetList.size() <= 0) && (uiObj.tempObjList == null || uiObj.tempObjList.size() <= 0)) {
                alertMessage("D.sách trân thú và dung binh ", "Bạn chưa có trân thú hoặc dụng binh!");
                return;
            }
        } else if (subType == 4) {
            MyPet.doGetBagPetItem(player);
            GWidget bgWidget = infoHandler.getGWidgetByEventType(11213);
            if (bgWidget != null) {
                bgWidget.setShow(false);
            }
        }
        // The window is shown and registered only if the first data load succeeds.
        if (updateDataToMercenaryListUI(infoHandler) == false) { //获取满足条件的数据 进行判断
            return;
        }
        //显示
        infoHandler.show();
        addUI(infoHandler);
    }

    /**
     * Used when the window is first built: selects the template and loads data, with no list
     * given.
     */
    public static boolean updateDataToMercenaryListUI(UIHandler handler) {
        return updateDataToMercenaryListUI(handler, null, true);
    }

    /**
     * Used for paging refreshes: fills the existing rows from the given page list.
     */
    public static boolean updateDataToMercenaryListUI(UIHandler handler, Vector v) {
        return updateDataToMercenaryListUI(handler, v, false);
    }

    /**
     * 界面使用动态数据加载方式 动态更新数据
     *
     * @param isFirst 为true时初始化列表并获取数据 否则用list刷新列表显示
     */
    private static boolean updateDataToMercenaryListUI(UIHandler handler, Vector list, boolean isFirst) {
        if (handler == null) {
            return false;
        }
        try {
            short subType = handler.getSubType();
            UIObject uiObj = handler.getUIObject();
            if (uiObj == null) {
                return false;
            }
            GWindow listWindow = handler.getGWindowByEventType(6101);
            if (listWindow == null) {
                return false;
            }
            if (listWindow.focusWidget == null) {
                listWindow.setFirstFocus();
            }
            GWindow leftListWindow = handler.getGWindowByEventType(240);
            if (leftListWindow != null && subType != 0) {
                if (leftListWindow.focusWidget == null) {
                    leftListWindow.setFirstFocus();
                }
                // The focused tab of the left list overrides the stored sub type for this pass:
                // 11203 selects the pet view (2) unless the list shows another player's pets (4),
                // and 11213 selects the mercenary view (1). Sub type 0 ignores the tabs.
                int eventType = leftListWindow.focusWidget.getEventType();
                if (eventType == 11203) {
                    if (subType != 4) {
                        subType = 2;
                    }
                } else if (eventType == 11213) {
                    subType = 1;
                }
            }
            // The first pass only picks the row template, loads the full data set into the paging
            // object and sets the column heading; rows are filled later through the refresh path
            // with the page's list.
            if (isFirst) {
                GWidget infoView = null;
                if (subType == 2 || subType == 4) {
                    infoView = handler.getGWidgetByEventType(6103);
                } else if (subType == 1 || subType == 0) {
                    infoView = handler.getGWidgetByEventType(6102);
                } else {
                    return false;
                }
                if (infoView == null) {
                    return false;
                }
                // The row template differs by view: 6103 for pets, 6102 for mercenaries and
                // hiring. Any other sub type makes the first pass fail.
                listWindow.updateJavaChild(infoView);
                Vector petMerVector = null;
                if (subType == 1) {
                    petMerVector = uiObj.tempObjList;
                } else if (subType == 2) {
                    petMerVector = MyPet.doGetBagPetItem(GameWorld.myPlayer);
                } else if (subType == 4) {
                    petMerVector = MyPet.doGetBagPetItem(uiObj.getPlayer());
                }
                uiObj.setPageObjList(petMerVector); //此处获取所有满足条件的数据
                GLabel tli = (GLabel) handler.getGWidgetByEventType(6106);
                if (subType == 2 || subType == 1 || subType == 4) {
                    if (tli != null) {
                        tli.setText("Trạng thái ");
                    }
                } else {
                    if (tli != null) {
                        tli.setText("Thực lực");
                    }
                }
                // Only the hiring view treats an empty first page as a failure and warns the
                // player; the other views open even with no entries.
                if (uiObj.getPageData() == false && subType == 0) {
                    alertMessage("Tiệm Dung Binh tạm chưa có dung binh có thể thuê!");
                    return false;
                }
                return true;
            }
            //刷新显示在界面上的对象数据
            int showType = 0;
            switch (subType) {
                case 0:
                    showType = 4;
                    break;
                case 4:
                case 2:
                    showType = 2;
                    break;
                case 1:
                    showType = 3;
                    break;
            }
            int len = listWindow.getChildNum();
            for (int i = 0; i < len; i++) {
                Player merData = null;
                // Every row in the window is visited; rows past the end of the list, or whose
                // entry has tab status 64, get a null object so the row shows empty.
                if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                    merData = (Player) list.elementAt(i); //取出所有Dung Binh或 PET
                }
                if (merData != null && merData.isTabStatus(64) == true) {
                    merData = null;
                }
                //更新显示
                GContainer container = (GContainer) listWindow.getJavaChild(i);
                container.setObj(merData);
                updateDataToModelInfo(container, merData, showType);
            }
            return true;
        } catch (Exception e) {
        }
        // A failure inside the update still reports success, so the caller goes on to show the
        // window.
        return true;
    }

    public static void updateDataToMerPetInnerUI(UIHandler handler) {
    }

    /**
     * 创建商店界面
     * type 0、5、6 组合商店 1、2、3 积分商店 4 宠物合成商店
     */
    public static void createShopUI(byte type) {
        UIHandler shopHandler = createUIFromXML(201);
        shopHandler.setSubType(type);
        UIObject uiObj = UIObject.getUIObj(shopHandler);
        Vector shopVector = null;
        // An empty vector is placed in the object slot before any shop data is loaded.
        uiObj.object = new Vector();
        GWindow shopListWindow = shopHandler.getGWindowByEventType(20102);
        if (shopListWindow == null) {
            return;
        }
        uiObj.setPageDisplayNum(shopListWindow.getChildNum());
        boolean isCenShop = false;
        // Every shop type fetches its items first and opens nothing if the list is null or empty;
        // only types 0 to 6 load data.
        if (type == 0 || type == 5 || type == 6) {
            shopVector = GameWorld.doEnterCombinShop();
            if (shopVector == null || shopVector.isEmpty() == true) {
                return;
            }
            GameWorld.doGetItemSuit(shopVector);
            uiObj.setPageObjList(shopVector);
            uiObj.setPageClientData(true);
            uiObj.setItem(null);
            uiObj.setShopItem(null);
            isCenShop = true;
        } else if (type == 1 || type == 2 || type == 3) {
            shopVector = GameWorld.doGetIntegralShopList();
            if (shopVector == null || shopVector.isEmpty() == true) {
                return;
            }
            GameWorld.doGetItemSuit(shopVector);
            uiObj.setPageObjList(shopVector);
            uiObj.setPageClientData(true);
            isCenShop = true;
        } else if (type == 4) {
            shopVector = PetComposite.doGetPetCompositeShopData();
            if (shopVector == null || shopVector.isEmpty() == true) {
                return;
            }
            uiObj.setPageObjList(shopVector);
            uiObj.setPageClientData(true);
            isCenShop = true;
        }
        if (isCenShop == true) {
            //设置特殊消息类型
            MessageFrame topDrawFrame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
            shopHandler.getFrameContainer().addTopDraw(topDrawFrame);
        }
        // The shop rows are filled before the page data is read and before the window is shown.
        UIHandler.updateShopUI(shopHandler, true);
        uiObj.getPageData();
        shopHandler.setDefaultListener();
        //显示
        shopHandler.show();
        UIHandler.addUI(shopHandler);
    }


    public static void updateShopUI(UIHandler uih, boolean updateUI) {
        if (uih == null) return;
        try {
            short subType = uih.getSubType();
            UIObject uiObject = uih.getUIObject();
            if (uiObject == null) return;
            if (updateUI) {
                GWidget vipWidget = uih.getGWidgetByEventType(20104);
                if (vipWidget != null) vipWidget.setShow(false);
                GWidget lingshuWidget = uih.getGWidgetByEventType(20103);
                if (lingshuWidget != null) lingshuWidget.setShow(false);
                GWidget beadWidget = uih.getGWidgetByEventType(20109);
                if (beadWidget != null) beadWidget.setShow(false);
                // Only the currency widget for the current sub-type is shown again below, so all
                // four are hidden first; without this a widget from the previously viewed shop
                // would stay visible.
                GWidget srdbWidget =uih.getGWidgetByEventType(20110);
                if (srdbWidget != null) srdbWidget.setShow(false);
                GLabel tabLabel = (GLabel) uih.getGWidgetByEventType(20101);
                GLabel commandLabel = (GLabel) uih.getGWidgetByEventType(20105);
                // Sub-types 0 and 5 share labels and command, and 5 then overrides the tab title.
                // Sub-types 0, 5 and 6 send event 11183 and 4 sends 11195, while 1, 2 and 3 all
                // send 11187. Any other value leaves labels and widgets as they were hidden above.
                switch (subType) {
                    case 0:
                    case 5:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Hợp Thành");
                            if (5 == subType) {
                                tabLabel.setText("Shop VP Phụ Ma");
                            }
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Hợp thành");
                            uih.changeEventGWidget(commandLabel, 11183);
                        }
                        // This widget is dereferenced without a null check. If the layout lacks
                        // it, the NullPointerException is swallowed by the outer catch and the
                        // item list below is not refreshed.
                        lingshuWidget.setShow(true);
                        break;
                    case 1:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Điểm");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Đổi");
                            uih.changeEventGWidget(commandLabel, 11187);
                        }
                        vipWidget.setShow(true);
                        break;
                    case 2:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Thi Đấu");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Đổi");
                            uih.changeEventGWidget(commandLabel, 11187);
                        }
                        beadWidget.setShow(true);
                        break;
                    case 3:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Thiên Không");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Đổi");
                            uih.changeEventGWidget(commandLabel, 11187);
                        }
                        srdbWidget.setShow(true);
                        break;
                    case 4:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm hợp thành trân thú");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Hợp thành");
                            uih.changeEventGWidget(commandLabel, 11195);
                        }
                        lingshuWidget.setShow(true);
                        break;
                    case 6:
                        if (tabLabel != null) {
                            tabLabel.setText("Shop Tiến Bậc");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Tiến bậc");
                            uih.changeEventGWidget(commandLabel, 11183);
                        }
                        lingshuWidget.setShow(true);
                        break;
                    default:
                        break;
                }
            }
            // Sub-type 4 holds PetComposite entries instead of ShopItem, so it takes a separate
            // refresh path; casting its elements to ShopItem here would fail.
            if (subType != 4) {
                Vector vector = (Vector) uiObject.object;
                GWindow mainWindow = uih.getGWindowByEventType(20102);
                if (mainWindow != null) {
                    // Every child slot is written, so slots past the end of the vector get a null
                    // ShopItem and are cleared instead of keeping stale data from an earlier page.
                    for (int i = 0; i < mainWindow.getChildNum(); i++) {
                        GContainer container = (GContainer) mainWindow.getJavaChild(i);
                        if (container != null) {
                            ShopItem si = null;
                            if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
                                si = (ShopItem) vector.elementAt(i);
                            }
                            container.setObj(si);
                            updateDataToItemInfo(container, si);
                        }
                    }
                    // Focus is forced before it is read on the next line. If the window has no
                    // children focusWidget can still be null, and the exception ends the refresh
                    // silently.
                    if (mainWindow.focusWidget == null) {
                        mainWindow.setFirstFocus();
                    }
                    ShopItem si = (ShopItem) mainWindow.focusWidget.getObj();
                    updateDataToItemInfo((GContainer) uih.getGWidgetByEventType(20107), si);
                    updateDataToMsgFrame(uih, mainWindow);

                    // The comparison sprite is built only for equippable items; otherwise the icon
                    // is hidden so it does not show the previous item's comparison.
                    boolean showIcon = (si != null && si.isCanEquip());
                    GGameIcon gicon = (GGameIcon) uih.getGWidgetByEventType(20111);
                    if (gicon != null) {
                        if (showIcon) {
                            gicon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, si));
                        }
                        gicon.setShow(showIcon);
                    }
                    updateDataToPlayerMoney(uih, GameWorld.myPlayer);
                }
            } else {
                updateDatatoPetComposite(uih);
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToMsgFrame(UIHandler uih, GWindow shopWindow) {
        if (uih == null || shopWindow == null) return;
        if (uih.getFrameContainer() == null) return;
        Object o = uih.getFrameContainer().getJavaTopDraw(0);
        if (o == null || !(o instanceof MessageFrame)) return;
        MessageFrame f = (MessageFrame) o;
        Item item = null;
        if (shopWindow.focusWidget != null) {
            item = (Item) shopWindow.focusWidget.getObj();
        }
        // Items in the first half of the slots get a swapped view position. For example, with 8
        // slots, focus indexes 0 to 3 count as the first half.
        boolean isSwapViewPos = (shopWindow.focusIndex < (shopWindow.getChildNum() / 2));
        String msg = null;
        if (item != null) {
            msg = item.getDesc(GameWorld.myPlayer, f.getAttribute(8));
        }
        GWidget actionWidget = uih.getActionGWidget();
        // The description is shown as an alert only while the widget that raised the action has
        // event type 20108. msg may be null when nothing is focused.
        if(actionWidget!=null&&actionWidget.getEventType()==20108) UIHandler.alertMessage(msg);
    }

    /**
     * Refresh for the pet composite shop (sub-type 4). It returns early on an empty list, so stale
     * slots are left unchanged in that case.
     */
    public static void updateDatatoPetComposite(UIHandler uih) {
        if (uih == null) return;
        try {
            UIObject uiObject = uih.getUIObject();
            if (uiObject == null) return;
            Vector vector = (Vector) uiObject.object;
            if (vector == null || vector.size() <= 0) return;
            GWindow mainWindow = uih.getGWindowByEventType(20102);
            if (mainWindow != null) {
                GLabel tabLabel = (GLabel) uih.getGWidgetByEventType(15104);
                if (tabLabel != null) {
                }
                for (int i = 0; i < mainWindow.getChildNum(); i++) {
                    GContainer container = (GContainer) mainWindow.getJavaChild(i);
                    if (container != null) {
                        PetComposite pc = null;
                        if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
                            pc = (PetComposite) vector.elementAt(i);
                        }
                        container.setObj(pc);
                        updateDataToPetCompositeInfo(container, pc);
                    }
                }
                if (mainWindow.focusWidget == null) {
                    mainWindow.setFirstFocus();
                }
                GameSprite show = null;
                // With no composite in the focused slot, the info panel and message frame are not
                // updated, and the sprite stays null so the icon below is hidden.
                if (mainWindow.focusWidget.getObj() != null) {
                    PetComposite pc = (PetComposite) mainWindow.focusWidget.getObj();
                    updateDataToPetCompositeInfo(
                            (GContainer) uih.getGWidgetByEventType(20107), pc);
                    updateDataToPetCompoisteMsgFrame(uih, mainWindow);
                    if (pc != null && pc.petcompositepet != null) {
                        show = GameSprite.createPetSpriteByIcon(pc.petcompositepet.getIcon1(), false);
                    }
                }

                GGameIcon gicon = (GGameIcon) uih.getGWidgetByEventType(20111);
                if (gicon != null) {
                    gicon.setSprite(show);
                    gicon.setShow(show != null);

                }
                updateDataToPlayerMoney(uih, GameWorld.myPlayer);
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToPetCompoisteMsgFrame(UIHandler uih, GWindow shopWindow) {
        if (uih == null || shopWindow == null) return;
        if (uih.getFrameContainer() == null) return;
        Object o = uih.getFrameContainer().getJavaTopDraw(0);
        if (o == null || !(o instanceof MessageFrame)) return;
        MessageFrame f = (MessageFrame) o;
        PetComposite item = null;
        GWidget widget = shopWindow.focusWidget;
        if (widget != null) {
            item = (PetComposite) shopWindow.focusWidget.getObj();
        }
        boolean isSwapViewPos = (shopWindow.focusIndex < (shopWindow.getChildNum() / 2));
        String msg = null;
        if (item != null) {
            // Only pc is null-checked here; a composite whose petcompositepet is null would throw,
            // and this method has no catch of its own.
            msg = item.petcompositepet.getPetCompositeDesc();
        }
        f.doUpdate(msg, widget, isSwapViewPos, 2);
        // The frame's display time is derived from the length of the description text.
        f.setDrawCount(MessageFrame.getTimeByStr(msg));
    }

    public static void updateDataToPetCompositeInfo(GContainer container, PetComposite pc) {
        if (container == null) {
            return;
        }
        GLabel petName = (GLabel) container.getJavaChildByEvent(918);
        if (petName != null) {
            // A null composite clears the name. A composite with a null petcompositepet throws
            // here, although the icon code below allows that case.
            petName.setText(pc != null ? pc.petcompositepet.getName() : "");
        }
        GIcon back_icon = (GIcon) container.getJavaChildByEvent(917);
        if (back_icon != null) {
            back_icon.setShow(true);
            if (pc != null) {
                // The second argument is the pet grade, or -1 when there is no pet; (-1, -1)
                // clears the icon.
                back_icon.setIconIndex(pc.petbackicon, pc.petcompositepet != null ? (int) pc.petcompositepet.grade : -1);
            } else {
                back_icon.setIconIndex(-1, -1);
            }
        }
        // The slot's extra icon and label are used by other shop kinds and are always hidden for
        // pet composites.
        GIcon gIcon = (GIcon) container.getJavaChildByEvent(962);
        if (gIcon != null) {
            gIcon.setShow(false);
        }
        GLabel label = (GLabel) container.getJavaChildByEvent(961);
        if (label != null) {
            label.setShow(false);
        }
    }

    public static void createShopItemUI(Vector vector, Object obj, int type) {
        boolean isShowVipLight = false;
        boolean isShowSuperQQ = false;

        if (type == 0) {
            boolean isVipShop = Define.isVipShop(GameWorld.shopID);
            if (isVipShop) {
                Player myPlayer = GameWorld.myPlayer;
                if (myPlayer == null || myPlayer.bag == null) return;
                Item itemTemp = myPlayer.bag.getItem(17);
                if (itemTemp != null) {
                    // The VIP hint shows when the player holds the item in bag slot 17 but is not
                    // an active VIP: either the VIP level is 0 or that item's expiry time has
                    // passed.
                    if (!(myPlayer.getVipLevel() > 0 && (itemTemp.expireTime - System.currentTimeMillis()) > 0)) {
                        isShowVipLight = true;
                    }
                }
            }

            if (Define.isSuperQQShop(GameWorld.shopID)) {
                isShowSuperQQ = true;
            }
        }

        // Both status flags are set before show() so the first drawn frame already reflects them.
        UIHandler uih = UIHandler.createUIFromXML(42);
        UIObject uiObject = new UIObject(uih);
        uih.setStatusFlag(isShowVipLight, 4096);
        uih.setStatusFlag(isShowSuperQQ, 32768);

        uih.setDefaultListener();
        // Narrowing through byte keeps only the low 8 bits of type. Values 0 to 127 pass
        // unchanged, while 200 would become -56.
        uih.setSubType((short) (byte) type);
        uih.show();
        uiObject.setModel((Model) obj);
        uiObject.setPageClientData(true);
        uiObject.setPageRequestUpdate(true);
        uiObject.tempObjList = vector;
        // The number of visible slots sets how many entries one page holds, so this must run
        // before the first data update below.
        GWindow mainWindow = (GWindow) uih.getGWidgetByEventType(4212);
        if (mainWindow != null) {
            uiObject.setPageDisplayNum(mainWindow.getChildNum());
            GWindow pageWindow = uih.getGWindowByEventType(240);
            if (pageWindow != null) {
                // The sub-type indexes ITEM_SHOP_TAB directly, so a sub-type with no row here
                // throws. Tab labels beyond the row's length are set to empty.
                String[] pageNames = GameText.ITEM_SHOP_TAB[uih.getSubType()];
                for (int i = 0; i < pageWindow.getChildNum(); i++) {
                    GLabel l = (GLabel) pageWindow.getJavaChild(i);
                    if (l != null) {
                        String v = "";
                        if (!Tool.isArrayIndexOutOfBounds(i, pageNames)) {
                            v = pageNames[i];
                        }
                        l.setText(v);
                    }
                }
                // The message frame is added as top-draw entry 0, which is the index the describe
                // routines above read back.
                uih.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                UIHandler.updateDataToShopItemUI(uih);

                addUI(uih);

                if (type == 0) {
                    if (Define.isVipShop(GameWorld.shopID)) {
                    }
                }
            }
        }
    }

    public static void updateDataToKeyShopUI(UIHandler uih) {
        updateDataToKeyShopUI(uih, null, true);
    }

    public static void updateDataToKeyShopUI(UIHandler uih, Vector vector) {
        updateDataToKeyShopUI(uih, vector, false);
    }

    /**
     * When b is false, the given vector is written straight into the icons and the method returns.
     * When b is true, the page data is requested and the list is refreshed from that page.
     */
    private static void updateDataToKeyShopUI(UIHandler uih, Vector vector, boolean b) {
        if (uih == null) return;
        try {
            UIObject uiObject = (UIObject) uih.getObj();
            if (uiObject == null) return;
            short subType = uih.getSubType();
            // Both windows must exist; 34 acts only as a presence check before mainWindow is
            // replaced by window 4102.
            GWindow mainWindow = (GWindow) uih.getGWidgetByEventType(34);
            if (mainWindow == null) return;
            mainWindow = uih.getGWindowByEventType(4102);
            if (mainWindow == null) return;
            if (!b) {
                for (int i = 0; i < mainWindow.getChildNum(); i++) {
                    GIcon gIcon = (GIcon) mainWindow.getJavaChild(i);
                    Item si = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
                        si = (Item) vector.elementAt(i);
                    }
                    // Slots past the end of the vector receive null so their icons are cleared.
                    UIHandler.updateItemToGIcon(si, gIcon, false);
                }
                updateDataToMyPlayerBag(uih, GameWorld.myPlayer);
                return;
            }
            if (subType == 0 || subType == 2 || subType == 1 || subType == 3) {
                uiObject.setPageClientData(true);
                uiObject.setPageRequestUpdate(true);
            }
            uiObject.getPageData();

            mainWindow.setFirstFocus();
            mainWindow.setCatchKey(true);
            mainWindow.setKeyValue(true);
            GWidget item = mainWindow.focusWidget;
            updateDataToItemMoney(uih, item != null ? (Item) item.getObj() : null);
            UIHandler.updateItemNameToBagUI(uih, item);
        } catch (Exception e) {
        }
    }

    public static void updateKeyShopView(UIHandler uih) {
        if (uih == null) return;
        try {
            MessageFrame theFrame = null;
            // The key shop view uses top-draw entry 1, not 0, so that frame must have been added
            // second.
            Object o = uih.getFrameContainer().getJavaTopDraw(1);
            if (o == null || !(o instanceof MessageFrame)) return;
            theFrame = (MessageFrame) o;

            GWindow mainWindow = uih.getGWindowByEventType(4102);
            if (mainWindow == null || !mainWindow.canCatchKey()) {
                theFrame.doClear();
                return;
            }
            GWidget item = mainWindow.focusWidget;
            if (item == null || item.getObj() == null) {
                theFrame.doClear();
                return;
            }

            Item key = (Item) item.getObj();
            // Only equipment with a positive icon id gets a comparison preview; anything else
            // clears the frame.
            if (!key.isEquipClass() || key.icon <= 0) {
                theFrame.doClear();
                return;
            }

            GameSprite show = Player.getCompareSprite(GameWorld.myPlayer, key);
            GWidget zero = mainWindow.getJavaChild(0);
            int px = zero.getAbsX();
            int py = zero.getAbsY();
            // When the focused slot is on the left half of the screen, the preview moves to the
            // right edge so it does not cover the selection.
            if (item.getAbsX() < GameCanvas.SCREEN_HALF_WIDTH) {
                px = GameCanvas.SCREEN_WIDTH;
            }
            theFrame.doUpdateKeyShopView(px, py, show);

        } catch (Exception e) {
        }
    }

    public static void updateDataToShopItemUI(UIHandler uih) {
        updateDataToShopItemUI(uih, null, true);
    }

    public static void updateDataToShopItemUI(UIHandler uih, Vector vector) {
        updateDataToShopItemUI(uih, vector, false);
    }


	/**
	 * Fills the shop list rows from items. Item i goes to row i. Rows past the end of items, and
	 * items with status bit 512, get a null item, so the row is blanked instead of keeping its old
	 * content.
	 */
	private static void updateDataToShopItemUI(UIHandler ui,Vector items,boolean isBackTrack){
		// Any exception ends the whole update silently. Rows not yet reached keep their previous
		// content, and the info panel and money display are not refreshed.
		if(ui==null) return ;try{
			boolean isVipWebShopType=ui.isStatusFlag(1024);
			UIObject uiObj=ui.getUIObject();
			if(uiObj==null) return ;
			GWindow titleW=ui.getGWindowByEventType(240);
			if(null ==titleW) return ;
			if(titleW.focusWidget ==null) titleW.setFirstFocus();
			String currentTitle=((GLabel)titleW.focusWidget).getText();
			// When returning to a type 42 page, only the page list is reloaded and the rows are
			// not redrawn here. On the tab titled by text 101 nothing happens at all.
			if(isBackTrack&&ui.getType()==42 ){
				if(currentTitle.equals(GameText.getText(101))){
				return;
				}else {
				// the current tab title selects the data source of the page list
				Vector tempListVector=null;
				if(currentTitle.equals(GameText.getText(62))||currentTitle.equals(GameText.getText(100))){
							tempListVector=uiObj.tempObjList;
					}else if(currentTitle.equals(GameText.getText(99))){
							tempListVector=PlayerBag.getPagItemVector(GameWorld.myPlayer);
							// The auto-sell list is fetched once per entry into auto-sell. The
							// flag is then cleared so later back-tracks skip the fetch.
							if(ShopItem.isEnterAutoSell){
							AutoSellItem.doGetItemLists();
							ShopItem.isEnterAutoSell=false;
						}
					}
					// If the title matches none of the tabs, tempListVector stays null and is
					// passed as is.
					uiObj.setPageObjList(tempListVector);
					uiObj.getPageData();
					return;
				}
			}

			String shopItemUIValue=currentTitle;
			
			int dataEventType=4212;
			// VIP shop tab uses its own item list
			if(isVipWebShopType&&shopItemUIValue.equals(GameText.getText(62))){
				dataEventType=20704;
			}
			GWindow windowInfo=(GWindow)ui.getGWidgetByEventType(dataEventType);
			if(null ==windowInfo) return ;

	 	// Gives the window a focused row, because focusWidget is read after the loop to fill the
	 	// info panel.
	 	if(windowInfo.focusWidget ==null) windowInfo.setFirstFocus();
		
			// The number of rows comes from the window's children, not from items, so a longer
			// items vector is cut to the visible rows.
			for(int i=0;i<windowInfo.getChildNum();i++){
				Item item=null;
				if(!Tool.isArrayIndexOutOfBounds(i,items)){
					item =(Item)items.elementAt(i);
					if(item.isStatusBit(512))
					item =null;
				}

				GLinePanel shopItemLineParent=(GLinePanel)windowInfo.getJavaChild(i);
				shopItemLineParent.setObj(item);
				
				GLabel labelNameItem=(GLabel)shopItemLineParent.getJavaChildByEvent(4218);
				if(null !=labelNameItem) labelNameItem.setPowerText(item==null?"":item.name+(item.isUpgradeItem?PowerString.makeColorString("(Tiến bậc)",0xffff00):""));
				
				GIcon iconItem=(GIcon)shopItemLineParent.getJavaChildByEvent(4219);
				if(null !=iconItem) {
					iconItem.setIconIndex(item==null?-1:item.bagIcon,item==null?-1:item.grade);
					iconItem.setNumber((item !=null&&item.quantity>1)?item.quantity:0);
					
					// sold-out shop items are greyed out
					boolean isMaskItemLabel=false;
					// Only ShopItem entries can be greyed. A plain Item is never masked.
					if(item instanceof ShopItem&&((ShopItem)item).allCount ==0)
					isMaskItemLabel=true;
					iconItem.setMask(isMaskItemLabel);
				}
				GIcon leftHotLabel=(GIcon)shopItemLineParent.getJavaChildByEvent( 4230 );
				GIcon leftNewLabel=(GIcon)shopItemLineParent.getJavaChildByEvent( 4231 );
				// Both badges are hidden first so a reused row never keeps a badge from its
				// previous item. A hotTypeOrNewItem of 1 shows hot, 2 shows new, and any other
				// value shows neither.
				if(leftHotLabel !=null&&leftNewLabel !=null){
					leftHotLabel.setShow(false);
					leftNewLabel.setShow(false);
					if(item instanceof ShopItem){
						if(( ( ShopItem )item).hotTypeOrNewItem ==1){
							leftHotLabel.setShow(true);
						}else if(( ( ShopItem )item).hotTypeOrNewItem ==2){
							leftNewLabel.setShow(true);
						}
					}
				
					}
				
				GIcon iconMoneyItem=(GIcon)shopItemLineParent.getJavaChildByEvent(4224);
				if(null !=iconMoneyItem){
				// Types 68 and 207 show money1 with icon 0 here and money3 with icon 2 below.
				// Other types show getPrice with the item's own money icon. A price of 0 or less
				// shows no icon and no text in either case.
				if(ui.getType() !=68 &&ui.getType() !=207 )
					iconMoneyItem.setIconIndex(item==null?-1:(item.getPrice()>0?item.getMoneyIconIndex():-1));
				else
					iconMoneyItem.setIconIndex((item !=null &&((ShopItem)item).money1>0)?0:-1);
				}
				GLabel labelValueItem=(GPixelLabel)shopItemLineParent.getJavaChildByEvent(4217);
				if(null !=labelValueItem)
					if(ui.getType() !=68 &&ui.getType() !=207 )
						labelValueItem.setText(item==null?"":((item.getPrice()>0)?(new StringBuffer(String.valueOf(item.getPrice())).toString()):""));
					else
						labelValueItem.setText( ( item !=null &&(( ShopItem )item).money1>0)?(new StringBuffer(String.valueOf( ( ( ShopItem )item).money1 )).toString()):"");
				// shop types show a second currency
				if(ui.getType() ==68 ||ui.getType() ==207){
					iconMoneyItem=(GIcon)shopItemLineParent.getJavaChildByEvent(4227);
					if(null !=iconMoneyItem) iconMoneyItem.setIconIndex(item !=null &&(( ShopItem )item).money3>0?2:-1);
					labelValueItem=(GPixelLabel)shopItemLineParent.getJavaChildByEvent(4226);
					if(null !=labelValueItem)
						labelValueItem.setText( ( item !=null &&(( ShopItem )item).money3>0)?(new StringBuffer(String.valueOf( ( ( ShopItem )item).money3 )).toString()):"");
				}

				if(ui.getType()==68||ui.getType() ==207){
					GLabel labelTuijian=(GLabel)shopItemLineParent.getJavaChildByEvent(4210);
					if(null !=labelTuijian){
					// Label 4210 is shown only on rows that hold an item.
					if(item==null) labelTuijian.setShow(false);				
					else labelTuijian.setShow(true);
					}
				}
			}
			// refresh the right-hand info panel
				updateDataToShopItemInfo( ui,shopItemUIValue,(Item )windowInfo.focusWidget.getObj() );
				updateDataToPlayerMoney( ui,GameWorld.myPlayer );

				}catch(Exception e){}
		return;
}
	/**
	 * getType is called on ui before the null check further down, so a null ui fails here.
	 */
	public static void updateDataToShopItemInfo(UIHandler ui,String shopItemUIValue,Item shopItem) {if(ui.getType() == 68 ||ui.getType() ==207)
	      {GLabel labelTitle =( GLabel )ui.getGWidgetByEventType( 6816 ); if(labelTitle !=null)
	           labelTitle.setText( shopItemUIValue );
	            GLabel petCount=( GLabel )ui.getGWidgetByEventType( 6828 );
	            if(petCount !=null) petCount.setShow( shopItem==null?false:( shopItem.isPetType()?true:false ) );
                  petCount=( GLabel )ui.getGWidgetByEventType( 20707 );
	             if(petCount !=null) petCount.setShow( shopItem==null?false:( shopItem.isPetType()?true:false ) );
	             GLinePanel panelShopCollect=( GLinePanel )ui.getGWidgetByEventType( 11121 );
	             // The collect panels 11121 and 11090 are shown only for type 207. The reset
	             // labels 6813 and 6814 are always hidden in these shop types.
	             if(panelShopCollect !=null) panelShopCollect.setShow(ui.getType() == 207 ?true :false );
	             panelShopCollect=( GLinePanel )ui.getGWidgetByEventType( 11090 );
	             if(panelShopCollect !=null) panelShopCollect.setShow(ui.getType() == 207 ?true :false );
	             GLabel petReset=( GLabel )ui.getGWidgetByEventType( 6813 );
	             if(petReset !=null) petReset.setShow(false );
	             petReset=( GLabel )ui.getGWidgetByEventType( 6814 );
	             if(petReset !=null) petReset.setShow(false );
	    }
	   if(ui !=null){
		boolean canCompare=ui.isStatusFlag( 1024 );

		if(shopItem !=null &&shopItem instanceof ShopItem)
			shopItem =( ShopItem )shopItem;
		
		// The compare sprite appears only for equippable items. Without it, panel 4229 moves to x
		// = 3.
		boolean isShowCompareSprite=(  ( shopItem !=null &&shopItem.isCanEquip())?true:false );

		GGameIcon iconSpriteItem=( GGameIcon )ui.getGWidgetByEventType( 4228 );
		if( canCompare &&shopItemUIValue.equals( GameText.getText( 62 ) ))
			iconSpriteItem=( GGameIcon )ui.getGWidgetByEventType( 20705 );
		if(null !=iconSpriteItem){
				iconSpriteItem.setShow(	isShowCompareSprite );			
				iconSpriteItem.setSprite( isShowCompareSprite ==true ?Player.getCompareSprite( GameWorld.myPlayer, shopItem ):null );
			}
			
			GLinePanel panelShubiao=( GLinePanel )ui.getGWidgetByEventType( 4229 );
			if(null !=panelShubiao)
				panelShubiao.setPos(( iconSpriteItem !=null && isShowCompareSprite )?( iconSpriteItem.getX() +iconSpriteItem.getW() ):3,  panelShubiao.getY() );
			GPixelLabel priceLabel =( GPixelLabel )ui.getGWidgetByEventType( 4206 );
			if(priceLabel !=null){
				// total price of the whole stack
				String priceText;
				if(shopItem !=null){
					priceText=new StringBuffer(String.valueOf(shopItem.getPrice())).toString();
					// The price label shows the total for the stack. For example, a price of 50
					// and a quantity of 3 shows 150. A quantity of 0 or less shows the unit price.
					if(shopItem.quantity>0)
						priceText=new StringBuffer(String.valueOf(shopItem.getPrice()*shopItem.quantity)).toString();
				}else
					priceText="";
				priceLabel.setText( priceText );
			}

		GIcon bagIcon =( GIcon )ui.getGWidgetByEventType( 4207 );
		if(null !=bagIcon)
			bagIcon.setIconIndex( shopItem==null?-1:shopItem.bagIcon,shopItem==null?-1:shopItem.grade );

		GLabel shopItemLabel =( GLabel )ui.getGWidgetByEventType( 4209 );
		if(null !=shopItemLabel)
			shopItemLabel.setText( shopItem==null?"":shopItem.name );
		
		GIcon moneyIcon =( GIcon )ui.getGWidgetByEventType( 4223 );
		if(null !=moneyIcon)
			moneyIcon.setIconIndex( shopItem==null?-1:shopItem.getMoneyIconIndex() );
		
		// action buttons of the right-hand panel
		GWindow  funBtnW=( GWindow )ui.getGWindowByEventType( 4225 );
		GLabel touYj  =( GLabel )ui.getGWidgetByEventType( 4208 );
		GLabel coffinBtn  =( GLabel )ui.getGWidgetByEventType( 4210 );
		GLabel resetBtn  =( GLabel )ui.getGWidgetByEventType( 4211 );
		if(funBtnW !=null){
			// The button window is emptied and rebuilt each time, so the set of buttons always
			// matches the current item and tab. With no item, it stays empty.
			funBtnW.clear();
			if(shopItem !=null){
			if(shopItemUIValue.equals( GameText.getText( 62 ) ))
				{	
					// On the tab titled by text 62, stackable items get three buttons and single
					// items get one. The same three label widgets are reused with different texts
					// on every tab.
					if(shopItem.stackNum>1){
					funBtnW.add( touYj );
					touYj.setText( GameText.getText( 59 ));
					funBtnW.add( coffinBtn);
					coffinBtn.setText( GameText.getText( 60 ));
					funBtnW.add( resetBtn );
					resetBtn.setText( GameText.getText( 61 ));
				}else {
					funBtnW.add( resetBtn);
					resetBtn.setText( GameText.getText( 62 ) );
				}
				
				}else if(shopItemUIValue.equals( GameText.getText( 99 ) )){
				if(shopItem.stackNum>1){
					funBtnW.add( coffinBtn);
					coffinBtn.setText( GameText.getText( 38 ));
					funBtnW.add( resetBtn);
					resetBtn.setText( GameText.getText( 36 ));

				}else {
					funBtnW.add( resetBtn);
					resetBtn.setText( GameText.getText( 63 ));
				}
				}else if(shopItemUIValue.equals( GameText.getText( 100 ) ))
				{
					// The extra button on the tab titled by text 100 is added only for pet items.
					// Its main button text depends on sub type 3.
					if(shopItem.isPetType()){
					funBtnW.add( coffinBtn);
					coffinBtn.setText( GameText.getText( 79 ));
					}
					funBtnW.add( resetBtn);
					if(3 ==ui.getSubType())
						resetBtn.setText( "Chọn trang bị" );
					else
						resetBtn.setText( GameText.getText( 62 ));
				}

			}
		}

		// The description is built only when draw slot 0 of the frame container holds a
		// MessageFrame. Its attribute 8 is passed to getDesc.
		MessageFrame bltFrame =(	MessageFrame )ui.getFrameContainer().getJavaTopDraw( 0 );
		if(bltFrame ==null) return ;
		GWindow lineWindow =(	GWindow )ui.getGWindowByEventType( 4212 );
		// Picks the same row window that updateDataToShopItemUI filled, so focusIndex refers to
		// the right row.
		if(canCompare&&shopItemUIValue.equals(GameText.getText(62))) lineWindow=( GWindow )ui.getGWindowByEventType( 20704 );
		if(null == lineWindow) return ;

			GLinePanel shubiao =	(      GLinePanel )lineWindow.getJavaChild(lineWindow.focusIndex );
		if(shubiao==null || ( GIcon )shubiao.getJavaChildByEvent( 4219 )==null ) return ;

		String vipFullDesc="";
		// The VIP notice and the discount notice both apply only to the tab titled by text 62.
		// When both flags are set, the discount text from flag 32768 wins.
		if(ui.isStatusFlag( 4096 ) &&shopItemUIValue.equals( GameText.getText( 62 ) ))
			  vipFullDesc =PowerString.makeColorString(Utilities.manageString("%U mới có thể mua \n","VIP"),0xff0000);
		if(ui.isStatusFlag( 32768)&&shopItemUIValue.equals( GameText.getText( 62 ) ))
			  {
			  	Player self=GameWorld.myPlayer;
			  	if(self!=null)
			  	{
			  	if(self.getSuperQqLevel()>0)
			  		vipFullDesc ="/cFF0000Hội viên Siêu ! được giảm giá 10%./p\n";
			  	else
			  		vipFullDesc ="/cFF0000Hội viên siêu Q được giảm giá 10%./p\n";
			  }
			}
		// With no item, desc is null and the notice is not used.
		String desc =(	shopItem ==null?null:vipFullDesc +shopItem.getDesc( GameWorld.myPlayer,bltFrame.getAttribute( 8 ) ) );

		GWidget evtWidget=ui.getActionGWidget();
		if(evtWidget !=null){
			// The description is shown as an alert only when the triggering widget has event type
			// 4222. Any other event just refreshes the panel.
			switch(evtWidget.getEventType()){
			case 4222:{
				UIHandler.alertMessage( desc );
				break;
			}
			}
		}
	}
	}
	public static void createWorldItemListUI( Player player,byte resetSubType,Item item, MyPet pet, UIHandler CurrentUI) {
				try{
					PlayerBag bag=player.bag;
					if(bag==null) return ;
					Vector vWorldItemList =null;
					
					// Sub types 0 to 5 choose the bag list. This mapping must match
					// updateDataToWorldItemListUI, which rebuilds the list from the sub type
					// stored on the window.
					if( resetSubType == 0 ){
						vWorldItemList =bag.getCanUseItemList( 1 );
					}else if( resetSubType == 1 ){
						vWorldItemList =bag.getCanUsePetItemList2( );
					}else if( resetSubType == 3){
						vWorldItemList =bag.getPetItemReset1( );
					}else if( resetSubType == 2 ){
						vWorldItemList =bag.getPetItemReset2( );
					}else if( resetSubType == 4 ){
						vWorldItemList =bag.getPetItemAddSkillList( );
						}else if( resetSubType == 5 ){
						vWorldItemList =bag.getPetAgeItem( );
						}
					if(vWorldItemList==null ||vWorldItemList.size() <=0){
						// pet items can be bought in the shop; offer to go there
						if(resetSubType==3 || resetSubType== 2 || resetSubType==4 || resetSubType==5){
							int select=UIHandler.waitForTwiceSureUI(GameText.getText( 15 ),"Mi không đó đạo cụ này, có thể vào shop mua, vào không?",3);
							// Only the result 10 opens the shop. Any other answer simply returns.
							if(select ==10) {
								GameWorld.doBrowseShop((short)3,null);
								}
							return ;
						}
						UIHandler.alertMessage("Túi không có đạo cụ có thể dùng!");
						return ;
					}
					UIHandler newUI=UIHandler.createUIFromXML( 35);
					UIObject uiObj=UIObject.getUIObj( newUI );
					uiObj.setItem( item );
					uiObj.setMyPet( pet );
				
					// The sub type is set before the update call because
					// updateDataToWorldItemListUI reads it back to choose the list.
					newUI.setSubType( ( short )resetSubType );
					newUI.setDefaultListener();
						newUI.show();
						newUI.setParent( CurrentUI );
						addUI(newUI);
						updateDataToWorldItemListUI(newUI,player);
				}catch(Exception e){}
	}
	 public static void updateDataToWorldItemListUI(	UIHandler newUI,Player self){
		if(newUI !=null){
				try{
					short resetSubType=newUI.getSubType();

					PlayerBag bag=null;
					if(self==null||(bag=self.bag)==null)
						return ;
					Vector propList=null;
					if( resetSubType ==0){
						propList=bag.getCanUseItemList( 1 );
						// The quick HP entry is put at the top only when sub type 0 has usable
						// items, so an empty bag still shows an empty list.
						if(propList!=null&&propList.size()>0)
							propList.insertElementAt(Item.getOneKeyQuickHP(), 0);
					}else if( resetSubType == 1 ){
						propList=bag.getCanUsePetItemList2( );
					}
					else if( resetSubType == 2 ){
						propList=bag.getPetItemReset2();
					}
					else if( resetSubType == 3){
						propList=bag.getPetItemReset1( );
					}
					else if( resetSubType == 4){
						propList=bag.getPetItemAddSkillList( );
					}
					else if( resetSubType == 5){
						propList=bag.getPetAgeItem( );
					}
							if(propList==null||propList.size()<=0){
								propList=new Vector( );
							}
							GWindow w=newUI.getGWindowByEventType(5);
							if(null !=w){
								if(w.focusWidget==null) w.setFirstFocus( );
								// Focus and scroll position are saved before clear so the player
								// stays on the same spot after a refresh.
								int lastFocusIndex=w.focusIndex;
								int windowScrollPos=0;
								if(w.getScrollBar()!=null) windowScrollPos=w.getScrollBar().getScrollPos( );
								
								w.clear( );
								GLinePanel shubiaoLine=(GLinePanel)newUI.getGWidgetByEventType( 4 );
								if(shubiaoLine !=null){byte val=GameWorld.myPlayer.getVipLevel2( );
									// batch-usable pet exp books for active high VIP levels are listed first
									for(int i=0;i<propList.size( );i++){
										Item bagItem=(Item)propList.elementAt( i );
										if(bagItem!=null&&val>7&&!GameWorld.isVipOverDue(GameWorld.myPlayer)&&bagItem.isPetExpBook( )&&bagItem.quantity>1){
											GLinePanel bagItemLine=(GLinePanel)shubiaoLine.getClone(  );

											bagItemLine.setIsCanBatchUse(1);
											bagItemLine.setObj( bagItem );
											
											GLabel nameLabel=(GLabel)bagItemLine.getJavaChildByEvent( 6 );
											if(nameLabel !=null){
												String expValue=bagItem.name;
												if(bagItem.quantity>0)
													expValue+="(Nhanh)"+GameText.getText( 64 )+bagItem.quantity;
												nameLabel.setText( expValue );
											}
											w.add( bagItemLine );
										}									
									}
									for(int i=0;i<propList.size( );i++){
										Item bagItem=(Item)propList.elementAt( i );
										if(bagItem!=null&&(val <=7||GameWorld.isVipOverDue(GameWorld.myPlayer)||!bagItem.isPetExpBook( )||bagItem.quantity<=1)){
											GLinePanel bagItemLine=(GLinePanel)shubiaoLine.getClone(  );
											bagItemLine.setObj( bagItem );
											
											GLabel nameLabel=(GLabel)bagItemLine.getJavaChildByEvent( 6 );
											if(nameLabel !=null){
												String expValue=bagItem.name;
												if(bagItem.quantity>0)
													expValue+=GameText.getText( 64 )+bagItem.quantity;
												nameLabel.setText( expValue );
											}

											w.add( bagItemLine );
										}
									
									}
									newUI.show();
									
									// If the old focus index is now past the end, for example
									// after the last item was used up, focus moves back to a valid
									// row. Otherwise the same index is kept.
									if(lastFocusIndex>=w.getChildNum( )){
										w.setPrevFocus( lastFocusIndex );
										w.setChildrenOffset(0,-windowScrollPos);	
									}else {
										w.setFocus( lastFocusIndex );
										w.setChildrenOffset(0,-windowScrollPos);
									}
									GLinePanel tempWidget=(GLinePanel)w.focusWidget;
									Item item=null;
									if(tempWidget!=null) item=(Item)tempWidget.getObj();
									updateDataToWorldItemInfo(newUI ,item,null );
								}
							}

				}catch(Exception e){}
		}
	}
	public static void updateDataToWorldItemInfo(UIHandler newUI, Item curItem,String operationMsg) {
		if(newUI !=null){
			GTextArea itemInfo=(GTextArea)newUI.getGWidgetByEventType( 2 );
			if(itemInfo !=null){
				if(curItem!=null){
					String use=	curItem.getPowerDesc();
					if(	Tool.isNullText( use )	)
					use=	curItem.getInfo();
					// When an operation message is given, it is shown as an alert above the text.
					// The method then returns without updating the icon.
					if( operationMsg!=null ){
					itemInfo.setAlertText( operationMsg+"\n"+use );
					return ;
					}
					itemInfo.setText( use );
				}else
					itemInfo.setText( "" );
			}
			GIcon itemIcon=(GIcon)newUI.getGWidgetByEventType( 1 );
			if(itemIcon !=null){
				if(curItem!=null)
					itemIcon.setIconIndex( curItem.bagIcon,curItem.grade );
				else
					itemIcon.setIconIndex( -1 );
			}

		}
	}



    // Cache of raw UI file data keyed by UI type
    private static final Hashtable uiHash = new Hashtable();

    /**
     * Returns null without opening anything when player is null. On the first showing after login,
     * setting 32768 is cleared and guide 21 runs once.
     */
    public static UIHandler createWorldPlayerInfoUI(Player player, int type) {
        if (player == null) {
            return null;
        }
        UIHandler UI = createUIFromXML(3);
        UIObject.getUIObj(UI).setPlayer(player);
        UI.setListener(new PlayerInfoUIAction(player));
        UI.show();
        PlayerInfoUIAction.updateDataToPlayerInfoUI(UI, player, type, true);
        addUI(UI);
        GameWorld.setModelSetting(player, 16384, false);
        if (GameWorld.isLoginSetting(32768)) {
            GameWorld.setLoginSetting(false, 32768);
            GameWorld.setGuide(21);
            UI.setStatusFlag(true, 128);
        } 
        return UI;
    }

    public static void createPetInfoUI(MyPet pet, UIHandler parentUI) {
        createPetInfoUI(pet, parentUI, (byte) 0);
    }

    /**
     * With subtype 1, the widget of event type 31 is hidden. A null pet opens nothing.
     */
    public static void createPetInfoUI(MyPet pet, UIHandler parentUI, byte subtype) {
        if (pet != null) {
            UIHandler uiHandler = createUIFromXML(52);
            uiHandler.setListener(new PlayerInfoUIAction(pet));
            uiHandler.setParent(parentUI);
            uiHandler.setObj(pet);
            uiHandler.setSubType(subtype);
            if (subtype == 1) {
                GWidget gwidget = uiHandler.getGWidgetByEventType(31);
                if (gwidget != null) {
                    gwidget.setShow(false);
                }
            }
            PlayerInfoUIAction.updatePetOpeMenuNew(uiHandler, pet);
            PlayerInfoUIAction.updateDataToPetMerInfoUI(uiHandler, pet, -1, true);
            uiHandler.show();
            addUI(uiHandler);
        }
    }

    public static void createKeyStallUI(Player player, byte state) {
    }

    /**
     * subType selects the item source: 1 and 4 use shopList, 2 uses tempList and 3 uses
     * tempEnChantList. Any exception is swallowed and leaves the UI partly updated.
     */
    public static void updateDataToKeyStallUI(UIHandler uiHandler, boolean isInit) {
        try {
            if (uiHandler != null) {
                short subType = uiHandler.getSubType();
                UIObject uiObject = uiHandler.getUIObject();
                if (uiObject != null) {
                    Player player = uiObject.getPlayer();
                    if (player == null) {
                        return;
                    }
                    GWindow gwindow = uiHandler.getGWindowByEventType(41);
                    if (gwindow != null) {
                        Vector items = null;
                        if (subType == 1) {
                            items = GameWorld.shopList;
                        } else if (subType == 2) {
                            items = GameWorld.tempList;
                        } else if (subType == 3) {
                            items = GameWorld.tempEnChantList;
                        } else if (subType == 4) {
                            items = GameWorld.shopList;
                        }
                        int i = 0;
                        while (i < gwindow.getChildNum()) {
                            GIcon gicon = (GIcon) gwindow.getJavaChild(i);
                            if (gicon != null) {
                                Item item = null;
                                // Icons beyond the end of the list, or all icons when the list is
                                // null, are given a null item and so appear empty.
                                if (!Tool.isArrayIndexOutOfBounds(i, items)) {
                                    item = (Item) items.elementAt(i);
                                }
                                updateItemToGIcon(item, gicon, false);
                            }
                            i++;
                        }
                        
                        GLabel label = (GLabel) uiHandler.getGWidgetByEventType(6701);
                        if (label != null) {
                            if (subType == 1 || subType == 4) {
                                if (!player.isShopMode()) {
                                    label.setText("B\u00e0y b\u00e1n");
                                } else {
                                    label.setText("B\u1ea3ng");
                                }
                            } else if (subType == 2) {
                                label.setText(GameText.getText(159));
                            } else if (subType == 3) {
                                label.setText("H\u1ea5p th\u1ee5");
                            }
                        }
                        // Focus and key capture are set up only on the first fill, so later
                        // refreshes keep the current focus.
                        if (isInit) {
                            gwindow.setFirstFocus();
                            gwindow.setCatchKey(true);
                            gwindow.setKeyValue(true);
                            updateItemNameToBagUI(uiHandler, gwindow.focusWidget);
                            GLabel nu = (GLabel) uiHandler.getGWidgetByEventType(6702);
                            if (nu != null) {
                                if (subType == 1) {
                                    nu.setText("B\u00e0y b\u00e1n");
                                } else if (subType == 2) {
                                    nu.setText("Ph\u00e2n gi\u1ea3i trang b\u1ecb");
                                } else if (subType == 3) {
                                    nu.setText("Ph\u1ee5 Ma");
                                } else if (subType == 4) {
                                    nu.setText("S\u1ea1p Ph\u1ee5 Ma");
                                }
                            }
                        }
                        updateDataToMyPlayerBag(uiHandler, uiObject.getPlayer());
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The resolve and enchant menu entries are found by their label text and stay visible only
     * when looking at one's own equipment with that feature enabled. For another player the second
     * entry is hidden as well.
     */
    public static void createWorldEquipUI(Player otherPlayer, int focusIndex) {
        if (otherPlayer == null) {
            return;
        }
        if (otherPlayer.bag == null) {
            errorMessage("T\u00fai tr\u1ed1ng");
            return;
        }
        boolean isOther = otherPlayer != GameWorld.myPlayer;
        GameWorld.doGetItemSuit(otherPlayer.getBagAllEquip());
        UIHandler UI = createUIFromXML(2);
        UI.setDefaultListener();
        UI.show();
        addUI(UI);
        UI.setStatusFlag(false, 1024);
        GWindow wndFunction = (GWindow) UI.getGWidgetByEventType(240);
        if (wndFunction != null) {
            wndFunction.setFocus(focusIndex);
            if (!(GameWorld.isShowResolveMenu() && !isOther)) {
                int i = 0;
                while (i < wndFunction.getChildNum()) {
                    GLabel label = (GLabel) wndFunction.getJavaChild(i);
                    if (label != null && label.getText().equals(GameText.getText(159))) {
                        label.setShow(false);
                        break;
                    }
                    i++;
                }
               
            }
            if (!(Enchant.isOepn() && !isOther)) {
                int i = 0;
                while (i < wndFunction.getChildNum()) {
                    GLabel label = (GLabel) wndFunction.getJavaChild(i);
                    if (label != null && label.getText().equals("Ph\u1ee5 Ma")) {
                        label.setShow(false);
                        break;
                    }
                    i++;
                }
            }
            if (isOther) {
                GWidget desGWidget = wndFunction.getJavaChild(1);
                if (desGWidget != null) {
                    desGWidget.setShow(false);
                }
            }
        }
        // The shop list is kept only while the player is in shop mode; the temporary lists are
        // always reset before the equipment UI is filled.
        if (!otherPlayer.isShopMode()) {
            GameWorld.shopList = null;
        }
        GameWorld.tempList = null;
        GameWorld.tempEnChantList = null;
        updateDataToPlayerEquipUI(UI, otherPlayer, true);
        if (GameWorld.isLoginSetting(4096)) {
            GameWorld.setLoginSetting(false, 4096);
            GameWorld.setGuide(8);
        }
    }

    public static UIHandler createMissionUI(String name, String desc, Vector optionList, Vector actionList, Item[] items, byte type, UIObject uiObject) {
        return createMissionUI(name, desc, optionList, actionList, items, type, uiObject, null);
    }

    public static UIHandler createMissionUI(String missionName, String missDetail, Vector titles, Vector actions, Item[] rewardItems, byte type, UIObject uiObject, UIHandler parentUI) {
        // Returns null when there are neither options nor detail text, as the dialog would be
        // empty.
        if ((titles == null || titles.size() <= 0) && Tool.isNullText(missDetail)) {
            return null;
        }
        UIHandler UI = createUIFromXML(46);
        UI.setParent(parentUI);
        UI.setDefaultListener();
        UI.setSubType(type);
        UI.setObj(uiObject);
        updateDataToMissionUI(UI, missionName, missDetail, titles, actions, rewardItems);
        UI.show();
        addUI(UI);
        GameWorld.setGuide(2);
        return UI;
    }

    /**
     * This public variant empties the menu first, so a refresh does not keep the old option
     * buttons.
     */
    public static final void updateDataToMissionUI(UIHandler uiHandler, String missionName, String missDetail, Vector titles, Vector actions) {
        GWindow wndMenu = (GWindow) uiHandler.getGWidgetByEventType(6);
        if (wndMenu != null) {
            wndMenu.clear();
        }
        updateDataToMissionUI(uiHandler, missionName, missDetail, titles, actions, null);
    }

    private static final void updateDataToMissionUI(UIHandler uiHandler, String missionName, String missDetail, Vector titles, Vector actions, Item[] rewardItems) {
        try {
            GContainer missionWnd = (GContainer) uiHandler.getGWidgetByEventType(3);
            if (missionWnd != null) {
                boolean isBaiSu = uiHandler.getSubType() == 15;
                GWindow wndMenu = (GWindow) uiHandler.getGWidgetByEventType(6);
                GLabel btnStandardMenu = (GLabel) uiHandler.getGWidgetByEventType(8);
                GLabel lbTitle = (GLabel) uiHandler.getGWidgetByEventType(1);
                if (lbTitle != null) {
                    lbTitle.setText(missionName);
                }
                GGameIcon imgIcon = (GGameIcon) uiHandler.getGWidgetByEventType(2);
                if (imgIcon != null) {
                    NPC npc = null;
                    UIObject uiObject = (UIObject) uiHandler.getObj();
                    if (uiObject != null) {
                        npc = uiObject.getNpc();
                    }
                    if (npc != null) {
                        imgIcon.setSprite(GameSprite.cloneSprite(npc.getPlayerSprite()));
                    }
                    if (isBaiSu) {
                        int bgX = 0;
                        if (SpriteGuide.srpiteGuide != null && (SpriteGuide.srpiteGuide.getWidth() - imgIcon.getW()) / 2 - 10 < 0) {
                            bgX = 0;
                        }
                        imgIcon.setData(GameSprite.createSimplePngSprite(SpriteGuide.srpiteGuide), true);
                        imgIcon.setOffsetXY(bgX, 0);
                        imgIcon.setRotate(false);
                    }
                }
                GContainer topWnd = (GContainer) uiHandler.getGWidgetByEventType(4);
                GTextArea taMissionContent = (GTextArea) uiHandler.getGWidgetByEventType(5);
                if (taMissionContent != null) {
                    // With few options and no rewards, the text area takes over the menu's spare height
                    if ((rewardItems == null || rewardItems.length <= 0) && titles.size() <= 2 && btnStandardMenu != null && wndMenu != null) {
                        int delta = wndMenu.getMaxH() - (titles.size() * btnStandardMenu.getMinH());
                        if (delta > 0) {
                            taMissionContent.setMaxHeight(taMissionContent.getMaxH() + delta);
                            taMissionContent.setH(taMissionContent.getMaxH());
                        }
                    }
                    taMissionContent.setText(missDetail);
                }
                // With no detail text, the text area is collapsed to height 0 and removed.
                if (Tool.isNullText(missDetail)) {
                    taMissionContent.setMaxHeight(0);
                    taMissionContent.setH(0);
                    missionWnd.remove(taMissionContent, false);
                }
                GWindow wndMission = (GWindow) uiHandler.getGWidgetByEventType(7);
                if (rewardItems != null && rewardItems.length > 0) {
                    int i = 0;
                    while (i < wndMission.getChildNum()) {
                        GLabel lableItemReword = (GLabel) wndMission.getJavaChild(i);
                        if (lableItemReword != null && lableItemReword.getEventType() == 9) {
                            // Reward labels past the end of the rewards array are cleared and can
                            // no longer be focused.
                            if (i >= rewardItems.length) {
                                lableItemReword.setEnableFocus(0);
                                lableItemReword.setText("");
                            } else {
                                Item item = rewardItems[i];
                                if (item != null) {
                                    lableItemReword.setPowerText(item.getRewardDesc());
                                    lableItemReword.setObj(item);
                                }
                            }
                        }
                        i++;
                    }
                    wndMission.setFirstFocus();
                } else {
                    wndMission.setMaxHeight(0);
                    wndMission.setH(0);
                    missionWnd.remove(wndMission, false);
                }
                int missionContentHeight = 0;
                if (topWnd != null) {
                    missionContentHeight = 0 + topWnd.getMaxH();
                }
                if (taMissionContent != null) {
                    missionContentHeight += taMissionContent.getH();
                }
                if (wndMission != null) {
                    missionContentHeight += wndMission.getMaxH();
                }
                // With more than two options the menu gets the screen height left after the other
                // parts, minus a 30 px margin.
                if (titles.size() > 2 && btnStandardMenu != null && wndMenu != null) {
                    wndMenu.setMaxHeight((GameCanvas.SCREEN_HEIGHT - missionContentHeight) - 30);
                }
                int i = 0;
                while (i < titles.size()) {
                    // Each option holds its text in slot 0; the optional slot 1 is a count shown
                    // in brackets for sub type 15, and an icon value for all other sub types.
                    Object[] option = (Object[]) titles.elementAt(i);
                    if (option != null) {
                        GLabel btnStandardMenu2 = (GLabel) btnStandardMenu.getClone();
                        String buffer = (String) option[0];
                        if (isBaiSu && option.length > 1) {
                            int number = (Integer) option[1];
                            if (number > 0) {
                                StringBuffer buffer2 = new StringBuffer();
                                buffer2.append(buffer);
                                buffer2.append("(").append(number).append(")");
                                buffer = buffer2.toString();
                            }
                        }
                        btnStandardMenu2.setText(buffer);
                        if (option.length > 1 && !isBaiSu) {
                            btnStandardMenu2.setIconValue(((Integer) option[1]).byteValue(), 1024);
                        }
                        Object actionObj = null;
                        // Actions are matched to options by index, so actions must have at least
                        // as many entries as titles when it is not empty.
                        if (actions != null && actions.size() > 0) {
                            actionObj = actions.elementAt(i);
                        }
                        btnStandardMenu2.setObj(actionObj);
                        wndMenu.add(btnStandardMenu2);
                    }
                    i++;
                }
                wndMenu.setFirstFocus();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A new handler is always returned, even when its frame failed to load, so callers can use it
     * without a null check.
     */
    public static UIHandler createUIFromXML(int uiType) {
        UIHandler uiHandler = new UIHandler(true);
        uiHandler.setType(uiType);
        uiHandler.uiFrame = loadUIFromXML(uiHandler, uiType);
        return uiHandler;
    }

    private static final DataInputStream getUIInputStream(int index) {
        DataInputStream dataInputStream;
        // The cache holds at most ten raw files; on reaching ten it is emptied as a whole, not
        // trimmed one entry at a time.
        if (uiHash.size() >= 10) {
            uiHash.clear();
        }
        Integer id = new Integer(index);
        byte[] data = (byte[]) uiHash.get(id);
        if (data == null) {
            // The path is built from the type number, for example type 46 loads "/ui/46.ui".
            data = Utilities.getFileByte(new StringBuffer().append("/ui/").append(index).append(".ui").toString());
            uiHash.put(id, data);
        }
        // Each call wraps the cached bytes in a fresh stream, so several UIs of the same type can
        // be parsed independently.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        dataInputStream = new DataInputStream(byteArrayInputStream);
        return dataInputStream;
    }

    private static final GContainer loadUIFromXML(UIHandler uiHandler, int uiType) {
        try {
            DataInputStream res = getUIInputStream(uiType);
            // The widget library must be parsed before the UI tree from the same stream, since
            // both read it in order.
            uiHandler.gwidetLib = XmlParse.parseGWidgetLib(uiHandler, res);
            return (GContainer) XmlParse.parseUI(uiHandler, res);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Lays out the frame at absolute positions and centres it; a frame larger than the screen is
     * pinned to 0 on that axis. Example: a 200 px wide frame on a 240 px screen is placed at x =
     * 20.
     */
    public void show() {
        if (uiFrame != null) {
            uiFrame.setAbs();
            uiFrame.layout();
            GContainer uiWindow = uiFrame;
            int w = uiWindow.getW();
            int h = uiWindow.getH();
            int x = 0;
            int y = 0;
            if (GameCanvas.SCREEN_WIDTH > w) {
                x = (GameCanvas.SCREEN_WIDTH - w) / 2;
            }
            if (GameCanvas.SCREEN_HEIGHT > h) {
                y = (GameCanvas.SCREEN_HEIGHT - h) / 2;
            }
            uiWindow.setPos(x, y);
        }
    }

    /**
     * The world is repainted every frame only while no open UI has frame system type 1.
     */
    private static void updateWorldPaint() {
        GameView.forcePaintWorld = true;
        for (int i = 0; i < uiList.size(); i++) {
            UIHandler handler = (UIHandler) uiList.elementAt(i);
            if (handler != null && handler.getFrameSystemType() == 1) {
                GameView.forcePaintWorld = false;
                break;
            }
        }
    }

    /**
     * Each UI added is drawn on top of those before it; getTopUI() returns the one added last.
     */
    public static void addUI(UIHandler frame) {
        if (frame != null) {
            uiList.addElement(frame);
            updateWorldPaint();
        }
    }

    /**
     * Closing the last UI also releases cached images, UI data and font data through clear().
     */
    public static void deleteUI(UIHandler frame) {
        if (frame != null) {
            uiList.removeElement(frame);
            if (uiList.isEmpty()) {
                clear();
            }
            updateWorldPaint();
        }
    }

    public static UIHandler getTopUI() {
        if (uiList.isEmpty()) {
            return null;
        }
        return (UIHandler) uiList.lastElement();
    }

    public static UIHandler getUIByType(int uiType) {
        return getUIByType(uiType, -1);
    }

    /**
     * Returns the earliest opened UI that matches; a subType of -1 matches any sub type.
     */
    public static UIHandler getUIByType(int uiType, int subType) {
        UIHandler uiHandler = null;
        if (uiList.isEmpty()) {
            return null;
        }
        int i = 0;
        while (i < uiList.size()) {
            uiHandler = (UIHandler) uiList.elementAt(i);
            if (uiHandler != null && uiHandler.getType() == uiType && (subType == -1 || subType == uiHandler.getSubType())) {
                return uiHandler;
            }
            i++;
        }
        return null;
    }

    public static void notifyUIAction(int uiType, int action) {
        UIHandler uiHandler = getUIByType(uiType);
        if (uiHandler != null) {
            uiHandler.notifyLayerAction(action);
        }
    }

    public static boolean hasUI() {
        return getTopUI() != null;
    }

    public static void closeUIByType(int uiType) {
        closeUIByType(uiType, -1);
    }

    /**
     * Walks from the top down so that removing an entry does not shift the entries still to be
     * checked. A subType of -1 matches any sub type.
     */
    public static void closeUIByType(int uiType, int subType) {
        if (!uiList.isEmpty()) {
            int i = uiList.size() - 1;
            while (i >= 0) {
                UIHandler uiHandler = (UIHandler) uiList.elementAt(i);
                if (uiHandler != null && uiHandler.getType() == uiType && (subType == -1 || subType == uiHandler.getSubType())) {
                    deleteUI(uiHandler);
                }
                i--;
            }
        }
    }

    public static void closeTopUI() {
        if (!uiList.isEmpty()) {
            deleteUI((UIHandler) uiList.lastElement());
        }
    }

    /**
     * Each UI gets its type-specific cleanup before it is removed, working from the top down.
     */
    public static void closeAllUI() {
        while (!uiList.isEmpty()) {
            UIHandler frame = (UIHandler) uiList.lastElement();
            cleanDataUI(frame);
            deleteUI(frame);
        }
    }

    /**
     * Types 14, 15 and 21 are closed directly, while types 2, 3, 54 and 67 receive layer action
     * 14; all other types need no cleanup.
     */
    public static void cleanDataUI(UIHandler uiHandler) {
        if (uiHandler != null) {
            switch (uiHandler.getType()) {
                case 14: 
                case 15: {
                    uiHandler.close();
                    break;
                }
                case 2: 
                case 3: 
                case 54: 
                case 67: {
                    uiHandler.notifyLayerAction(14);
                    break;
                }
                case 21: {
                    uiHandler.close();
                    break;
                }
            }
        }
    }

    private static void clear() {
        GameView.clearAllImage();
        GameWorld.clearUIData();
        PixelFont.clear();
        GameView.forcePaintWorld = true;
    }

    public void cycle() {
        if (uiFrame == null) {
            close();
        } else if (uiFrame.isShow()) {
            uiFrame.cycleContainer();
        }
    }

    public void draw(Graphics g) {
        if (uiFrame != null && uiFrame.isShow()) {
            uiFrame.paintContainer();
            // The inner handler is drawn over this frame only while status flag 64 is set.
            if (isStatusFlag(64) && innerUIHandler != null) {
                innerUIHandler.draw(g);
            }
        }
    }
    /**
     * Shared by all handlers, as only one pointer gesture is tracked at a time.
     */
    private static GWidget repeatedGWidget;

    /**
     * Ending a drag always clears flag 8 and drops the dragged container.
     */
    void logicReleaseDragContainer() {
        byte code = 8;
        if (isStatusFlag(code)) {
            if (dragGContainer == null) {
                setStatusFlag(false, code);
            } else {
                setStatusFlag(false, code);
                dragGContainer = null;
            }
        }
    }
    /**
     * Static for the same reason: it measures the current gesture whatever UI received it.
     */
    private static short mouseDragDistance = 0;

    private void handlerMouseRepeated() {
        if (GameCanvas.isPointerRepeatePress()) {
            int x = GameCanvas.getXFromPointer(GameCanvas.pointRepeatedFlag);
            int y = GameCanvas.getYFromPointer(GameCanvas.pointRepeatedFlag);
            if (x != -1 && y != -1) {
                // Flag 32 caches the widget hit by the first repeat event; later repeats reuse it
                // without searching the tree again.
                if (!isStatusFlag(32)) {
                    repeatedGWidget = uiFrame.searchRepeatedGWidget(x, y);
                    setStatusFlag(true, 32);
                }
                if (repeatedGWidget != null) {
                    setActionGWidget(repeatedGWidget);
                    setWindowFoucsGWidget(repeatedGWidget);
                    notifyLayerAction(0);
                }
            }
        }
    }

    private void handlerMousePressed() {
        if (uiFrame == null) {
            return;
        }
        int x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
        int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
        if (x != -1 && y != -1) {
            dragGContainer = null;
            setStatusFlag(false, 4);
            GWidget gwidget = uiFrame.searchDragGWidget(x, y);
            if (gwidget != null) {
                if (gwidget instanceof GContainer) {
                    dragGContainer = (GContainer) gwidget;
                } else if (gwidget instanceof GScrollBar) {
                    dragGContainer = (GContainer) ((GScrollBar) gwidget).getParent();
                    setStatusFlag(true, 4);
                }
            }
            pressX = x;
            pressY = y;
            // Both drag distances restart at zero on every press, so the 30 px threshold is
            // measured per gesture.
            dragDistance = 0;
            mouseDragDistance = 0;
            setStatusFlag(false, 32);
            // The widget for a repeated press is looked up again, once, after each new press, as
            // flag 32 is also cleared here.
            repeatedGWidget = null;
            // Marks the press as consumed; pressX and pressY become the base for the following
            // drag steps.
            GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
        }
    }

    private void handlerMouseDragged() {
        if (uiFrame == null) {
            return;
        }
        int x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
        int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
        if (x != -1 && y != -1) {
            // deltaY is taken against the previous pointer position, so each event scrolls by the
            // step since the last one, not since the press.
            int deltaY = y - pressY;
            int dragDis = Math.abs(deltaY) + Math.abs(x - pressX);
            if (dragGContainer != null) {
                dragDistance += dragDis;
            }
            // The distance is stored in a short and wraps past 32767, but any drag that long has
            // already crossed the 30 threshold.
            mouseDragDistance = (short) (mouseDragDistance + dragDis);
            // Once the pointer has moved 30 px in total since the press, the gesture counts as a
            // drag and any pending repeated press is cancelled.
            if (mouseDragDistance >= 30) {
                GameCanvas.clearRepeatedPress();
            }
            pressX = x;
            pressY = y;
            if (dragGContainer != null) {
                GScrollBar sb = dragGContainer.getScrollBar();
                if (sb != null) {
                    // Scale the pointer movement on the scroll bar to the content scroll distance
                    int h = sb.getH() - 30;
                    // A bar of height 30 or less leaves no track, so the raw pointer delta is used
                    // unscaled and no division by zero occurs.
                    if (h > 0) {
                        int mDh = deltaY * sb.getTotalDis();
                        deltaY = mDh / h;
                    }
                }
                // A drag that started on a scroll bar moves content opposite to a drag that
                // started on the container itself, so the sign is flipped.
                if (isStatusFlag(4)) {
                    deltaY = -deltaY;
                }
                dragGContainer.pointerDrag(0, deltaY);
            }
            // Marks the drag event as consumed so the same coordinates are not handled again on
            // the next frame.
            GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
        }
    }


	/**
	 * Handles the UI stack: pointer and key input, key dispatch, window focus changes
	 * and the per-screen data refresh helpers.
	 */
	private GWidget handlerInnerUIMouseReleased(int eventX, int eventY) {
		if (innerUIHandler != null) {
			GContainer gContainer = innerUIHandler.getFrameContainer();
			if (gContainer != null) {
				GWidget gWidget = gContainer.searchPressGWidget(eventX, eventY);
				if (gWidget != null) {
					innerUIHandler.setActionGWidget(gWidget);
					innerUIHandler.notifyLayerAction(0);
					return gWidget;
				}
			}
		}
		return null;
	}
	
	private void handlerMouseReleased() {
		if (uiFrame != null) {
			int eventX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int eventY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			if (eventX != -1 && eventY != -1) {
				GameView.setPointer(eventX, eventY, 1);
				setStatusFlag(true, 8);
				GWidget gWidget = uiFrame.searchPressGWidget(eventX, eventY);
				// 点击位置落在指定控件区域内时，改由该控件响应
				GWidget obj;
				// On dialog type 64, a release on an event-8 widget is handed to the event-4
				// widget when the point lies inside that widget's rectangle; the overlapping
				// widget wins over the one found first by the search.
				if (getType() == 64 && gWidget != null && gWidget.getEventType() == 8 && (obj = getGWidgetByEventType(4)) != null && Tool.rectIn(obj.getXX(), obj.getYY(), obj.getW(), obj.getH(), eventX, eventY)) {
					gWidget = obj;
				}
				// Same redirect for types 37 and 119: a hit on widget 11902 goes to widget 11912
				// when the release point is inside 11912.
				if ((getType() == 37 || getType() == 119) && gWidget != null && gWidget.getEventType() == 11902 && (obj = getGWidgetByEventType(11912)) != null && Tool.rectIn(obj.getXX(), obj.getYY(), obj.getW(), obj.getH(), eventX, eventY)) {
					gWidget = obj;
				}
				// Same redirect for type 171: a hit on widget 17104 goes to widget 17109 when the
				// release point is inside 17109.
				if (getType() == 171 && gWidget != null && gWidget.getEventType() == 17104 && (obj = getGWidgetByEventType(17109)) != null && Tool.rectIn(obj.getXX(), obj.getYY(), obj.getW(), obj.getH(), eventX, eventY)) {
					gWidget = obj;
				}
				// Set even when null, so a release on empty space clears the previous action
				// widget before the inner handler or the outside-click check runs.
				setActionGWidget(gWidget);
				if (gWidget == null) {
					// A release that misses this frame is offered to the nested handler first;
					// only if it also misses does the outside-frame close check apply.
					if (handlerInnerUIMouseReleased(eventX, eventY) != null) {
						return;
					}
					// A short tap (drag under 30) outside the frame closes it through the right
					// soft key when status flag 16 is set, except for system type 1 frames.
					if (dragDistance < 30 && isStatusFlag(16) && !Tool.rectIn(uiFrame.getXX(), uiFrame.getYY(), uiFrame.getW(), uiFrame.getH(), eventX, eventY)) {
						if (getFrameSystemType() != 1) {
							handleKey(-7);
						}
						return;
					}
					return;
				}
				// Scroll bars react only to near-taps (drag up to 10); the half of the bar that
				// was hit picks the scroll direction.
				if (gWidget instanceof GScrollBar) {
					if (dragDistance > 10) {
						return;
					}
					GScrollBar gScrollBar = (GScrollBar) gWidget;
					GContainer gContainer;
					if ((gContainer = gScrollBar.getParent()) == null) {
						return;
					}
					if (gScrollBar.isRectInTop(eventX, eventY)) {
						gContainer.moveDown();
					} else {
						gContainer.moveUp();
					}
				} else if (dragDistance < 30) {
					setWindowFoucsGWidget(gWidget);
					if (!handleSpecificPressed(gWidget)) {
						// Event type 998 acts as a close button and maps to the right soft key;
						// every other widget acts as confirm (key 5).
						if (gWidget.getEventType() == 998) {
							handleKey(-7);
						} else {
							handleKey(53);
						}
					}
				}
			}
		}
	}

	/**
	 * Order matters: press and drag update dragDistance before release reads it to tell a tap from
	 * a drag.
	 */
	private void handlerMouse() {
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
		handlerMouseRepeated();
	}
	
	/**
	 * 在控件所属的各级窗口中设置焦点
	 */
	public static final void setWindowFoucsGWidget(GWidget gwidget) {
		// Walks up the parent chain so every enclosing GWindow focuses the path down to this
		// widget; a widget that cannot take focus changes nothing.
		if (gwidget != null && gwidget.isEnableFocus()) {
			GContainer gcontainer = gwidget.getParent();
			if (gcontainer != null) {
				if (gcontainer instanceof GWindow) {
					((GWindow) gcontainer).setFocus(gwidget);
				}
				setWindowFoucsGWidget(gcontainer);
			}
		}
	}
	
	/**
	 * 特定界面的点击处理，返回true表示已处理
	 */
	private boolean handleSpecificPressed(GWidget gwidget) {
		switch (getType()) {
			default:
				return false;
		}
	}

	private boolean handleSpecificUIKey(int key) {
		// On these dialog types the right soft key triggers layer action 1 instead of the generic
		// close, so the normal key switch is skipped.
		switch (getType()) {
			case 2:
			case 3:
			case 7:
			case 14:
			case 21:
			case 37:
			case 44:
			case 52:
			case 54:
			case 62:
			case 63:
			case 66:
			case 67:
			case 74:
			case 79:
			case 88:
			case 92:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 101:
			case 103:
			case 104:
			case 106:
			case 117:
			case 130:
			case 151:
			case 160:
			case 173:
			case 205:
			case 213:
			case 214:
			case 215:
			case 216:
			case 217:
				if (key == -7) {
					notifyLayerAction(1);
					return true;
				}
				break;
		}
		return false;
	}

	public int handleKeyRepeat() {
		// Repeat is reported only for type 3, which gets the held key back; every other type
		// ignores held keys.
		if (!GameCanvas.isKeyRepeatePress()) {
			return 0;
		}
		switch (type) {
			case 3:
				return GameCanvas.pressingkey;
		}
		return 0;
	}
	
	public void handleKey(int key) {
		// All key input goes through PvFix.key, which receives this handler; handleKey0 holds the
		// dispatch itself.
		PvFix.key(this, key);
	}

	public void handleKey0(int key) {
		if (uiFrame != null) {
			GContainer catchContainer = null;
			// Key 0 means no new press this frame, so a held key may stand in through
			// handleKeyRepeat.
			if (key == 0) {
				key = handleKeyRepeat();
			}
			if (key != 0 && !handleSpecificUIKey(key)) {
				switch (key) {
					case 49:// '1'
					case 51:// '3'
					case 55:// '7'
					case 57:// '9'
					case 35:// '#'
					case 42:// '*'
					case 48:// '0'
						catchContainer = uiFrame.getCatchKeyContainer(true, 0);
						if (catchContainer != null) {
							catchContainer.hotKeyPress(key);
							notifyLayerAction(0);
						}
						break;
					case 50:// '2' 上
						catchContainer = uiFrame.getCatchKeyContainer(false, 256);
						if (catchContainer != null) {
							catchContainer.keyPressUp();
						}
						break;
					case 56:// '8' 下
						catchContainer = uiFrame.getCatchKeyContainer(false, 512);
						if (catchContainer != null) {
							catchContainer.keyPressDown();
						}
						break;
					case 52:// '4'左
						catchContainer = uiFrame.getCatchKeyContainer(false, 1024);
						if (catchContainer != null) {
							catchContainer.keyPressLeft();
						}
						break;
					case 54:// '6' 右
						catchContainer = uiFrame.getCatchKeyContainer(false, 2048);
						if (catchContainer != null) {
							catchContainer.keyPressRight();
						}
						break;
					case 53:// '5' 确认
					case -6:// 左软键
						notifyLayerAction(0);
						break;
					case -7:// 右软键
						notifyLayerClose();
						break;
					default:
						break;

				}
				// After navigation the window's new focus becomes the action widget so the
				// per-screen update below sees the change.
				if (catchContainer != null && catchContainer instanceof GWindow) {
					setActionGWidget(((GWindow) catchContainer).focusWidget);
				}
				updateUI(key, catchContainer);
			}
		}
	}

	private final void updateUI(int key, GContainer c) {
		// Exceptions from the per-screen updates are swallowed so a failed refresh never breaks
		// input handling.
		try {
			switch (uiFrame.getEventType()) {
				case 516:// 登录ui
					updateLoginUI(key, c);
					break;
				case 508:
				case 504:
					updateVitalityKey(key, c);
					updateKeyUpDown(key);
					break;
				case 505:
					updateTipsInfoUI(key);
					break;
				case 502:
					updatePlayerPetMerInfoUI(key, c, false);
					break;
				case 507:
					updatePlayerPetMerInfoUI(key, c, true);
					break;
				case 511:
					if (key == 52) {
						notifyLayerAction(2);
					} else if (key == 54) {
						notifyLayerAction(3);
					}
					break;
				case 500:
				case 509:
				case 512:
				case 513:
				case 514:
				case 515:
					updateEquipUI(key, c);
					break;
				case 12817: // 冶炼
					updateFurnaceKey(key, c);
					break;
				case 12709:
					updatePlayerRaidersPlayerInfo(key, c);
					break;
				default:
					break;
			}
		} catch (Exception e) {

		}
	}

	private void updateLoginUI(int key, GContainer c) {}

	private void equipUIKeyWindowChange(int oldWindow, int newWindow) {
		GWidget oldFocusGWidget = null;
		GWindow win = getGWindowByEventType(oldWindow);
		if (win != null) {
			win.setFocus(win.oldFocusIndex);
			win.setCatchKey(false);
		}
		win = getGWindowByEventType(newWindow);
		if (win != null) {
			win.setCatchKey(true);
			win.setKeyValue(true);
			if (newWindow == 30) {
				win.setXYMove(true);
			}
			if (win.focusWidget == null) {
				win.setFirstFocus();
			}
			oldFocusGWidget = win.focusWidget;
		}
		updateItemNameToBagUI(this, oldFocusGWidget);
		if (type == 41) {
			// oldFocusGWidget is null here if the new window is missing; type 41 then throws.
			updateDataToItemMoney(this, (Item) oldFocusGWidget.getObj());
		}
	}

	private void equipUIWindowChange(boolean focusEquip) {
		GWidget oldFocusGWidget = null;
		GWindow windowBag = (GWindow) getGWidgetByEventType(34);
		GWindow windowEquip = (GWindow) getGWidgetByEventType(30);
		if (focusEquip) {
			if (windowBag != null) {
				windowBag.setFocus((GWidget) null);
			}
			oldFocusGWidget = windowEquip.focusWidget;
		} else {
			if (windowEquip != null) {
				windowEquip.setFocus((GWidget) null);
			}
			oldFocusGWidget = windowBag.focusWidget;
		}
		updateItemNameToBagUI(this, oldFocusGWidget);
	}

	private void raidersPlayerInfoKeyWindowChange(GWindow keyWindow, GWidget keyGWidget, GWindow windowFoucs, boolean windowKey, boolean windowValue) {
		if (windowValue) {
			if (windowFoucs != null) {
				windowFoucs.setKeyValue(false);
				windowFoucs.setFocus((GWidget) null);
			}
			keyWindow.setCatchKey(true);
			keyGWidget.setFocus(true);
		} else {
			if (windowFoucs != null) {
				windowFoucs.setKeyValue(true);
				if (windowKey) {
					// windowKey chooses the last child as the focus target, otherwise the first.
					windowFoucs.setFocus(windowFoucs.getJavaChild(windowFoucs.getChildNum() - 1));
				} else {
					windowFoucs.setFirstFocus();
				}
			}
			keyWindow.setCatchKey(false);
			keyGWidget.setFocus(false);
		}
	}

	private void updatePlayerRaidersPlayerInfo(int key, GContainer c) {}

	private void updateFurnaceKey(int key, GContainer c) {}

	private void furnaceKeysetFocusWindow(GWindow keyWindow, GWindow c) {
		keyWindow.setCatchKey(true);
		keyWindow.setXYMove(true);
		keyWindow.setKeyValue(true);
		c.setCatchKey(false);
		c.setXYMove(false);
		c.setKeyValue(false);
	}

	private void vitalityKeySetFocusWindow(GWindow keyWindow, GWindow focusWindow) {
		keyWindow.setFirstFocus();
		keyWindow.setCatchKey(true);
		keyWindow.setKeyValue(true);
		focusWindow.setFirstFocus();
		focusWindow.setCatchKey(false);
		focusWindow.setKeyValue(false);
	}

	private void colorBoxKeySetFocusWindow(GWindow keyWindow, GWindow focusWindow) {
		keyWindow.setFirstFocus();
		keyWindow.setCatchKey(true);
		keyWindow.setKeyValue(true);

		focusWindow.setCatchKey(false);
		focusWindow.setKeyValue(false);
		// Child casts depend on the window: 17107 holds GLabels, 17103 holds GLinePanels.
		if (focusWindow == getGWindowByEventType(17107)) {
			GLabel l;
			for (int i = 0; i < focusWindow.getChildNum(); i++) {
				l = (GLabel) focusWindow.getJavaChild(i);
				if (l != null) {
					l.setFocus(false);
				}
			}
		} else {
			if (focusWindow == getGWindowByEventType(17103)) {
				GLinePanel l;
				for (int i = 0; i < focusWindow.getChildNum(); i++) {
					l = (GLinePanel) focusWindow.getJavaChild(i);
					if (l != null) {
						l.setFocus(false);
					}
				}
			}
		}
	}

	private void updateVitalityKey(int key, GContainer c) {
		if (c == null) {
			return;
		}
		GWindow win = (GWindow) c;
		if (null == win) {
			return;
		}
		GWindow focusWindow;
		win.getEventType();
		Object topEffect = getFrameContainer().getJavaTopDraw(0);
		// The selection highlight stays visible only while the focus in window 11 is on widget 16.
		if (topEffect != null && topEffect instanceof UISelectRect) {
			focusWindow = getGWindowByEventType(11);
			if (focusWindow != null && focusWindow.focusWidget != null) {
				if (16 != focusWindow.focusWidget.getEventType()) {
					((UISelectRect) topEffect).setShow(false);
				}
			}
		}
	}

	private void updateColorBoxKey(int key, GContainer c) {
		if (c == null) {
			return;
		}
		GWindow win = (GWindow) c;
		if (null == win) {
			return;
		}
		win.getEventType();
	}

	private void updateEquipUI(int key, GContainer c) {
		GWidget focusGWidget = getActionGWidget();
		GWindow win = null;
		// Refresh only when the action widget changed since the last key, so repeated keys on one
		// widget do no extra work.
		if (focusGWidget != null && getOldActionGWidget() != focusGWidget && (win = focusGWidget.getParentWindow()) != null) {
			switch (win.getEventType()) {
				case 30:
					equipUIWindowChange(true);
					break;
				case 32:
					updateDataToMyPlayerBag(this, (Player) uiFrame.getObj());
					((GWindow) getGWidgetByEventType(34)).setFirstFocus();
					equipUIWindowChange(false);
					break;
				case 34:
					equipUIWindowChange(false);
					break;
				case 240:
					if (uiFrame.getEventType() == 500 && getGWindowByEventType(32) != null) {
						updateDataToPlayerEquipUI(this, uiFrame.getObj(), false);
					}
					break;
			}
		}
	}

	private void playerInfoKeyWindowChange(GWindow keyWindow, GWidget keyGWidget, GWindow windowFoucs, boolean windowKey, boolean windowValue) {
		if (windowValue) {
			if (windowFoucs != null) {
				windowFoucs.setKeyValue(false);
				windowFoucs.setFocus((GWidget) null);
			}
			keyWindow.setCatchKey(true);
			keyGWidget.setFocus(true);
		} else {
			if (windowFoucs != null) {
				windowFoucs.setGWidgetSetting(256, true);
				windowFoucs.setGWidgetSetting(512, true);
				if (windowKey) {
					windowFoucs.setFocus(windowFoucs.getJavaChild(windowFoucs.getChildNum() - 1));
				} else {
					windowFoucs.setFirstFocus();
				}
			}
			keyWindow.setCatchKey(false);
			keyGWidget.setFocus(false);
		}
	}

	private void updatePlayerPetMerInfoUI(int key, GContainer c, boolean isPet) {
		GWidget focusGWidget = getActionGWidget();
		GWindow win = null;
		if (focusGWidget != null && getOldActionGWidget() != focusGWidget && (win = focusGWidget.getParentWindow()) != null) {
			switch (win.getEventType()) {
				case 2:
					if (isPet) {
						PlayerInfoUIAction.updateDataToPetMerInfoUI(this, uiFrame.getObj(),
								focusGWidget.getEventType(), true);
					} else {
						PlayerInfoUIAction.updateDataToPlayerInfoUI(this, uiFrame.getObj(),
								focusGWidget.getEventType(), true);
					}
					break;
			}
		}
	}

	private void updateTipsInfoUI(int key) {
		if (getActionGWidget() != null) {
			switch (getActionGWidget().getEventType()) {
				case 3:
					updateDataToTipInfoUI(this, 1, true);
					break;
				case 5:
					updateDataToTipInfoUI(this, -1, false);
					break;
				case 6:
					updateDataToTipInfoUI(this, 1, false);
					break;
				case 8:
					notifyLayerAction(1);
					break;
			}
		}
	}

	private void updateKeyUpDown(int key) {
		if (key == 50) {
			notifyLayerAction(4);
		} else {
			if (key == 56) {
				notifyLayerAction(5);
			}
		}
	}
	public static void logic() {
		// Only the topmost UI gets cycle and input; input is skipped when it is closed or does not
		// catch input.
		UIHandler ui = getTopUI();
		if (ui != null) {
			ui.cycle();
			if (!ui.isClosed() && ui.isCatchInput()) {
				ui.handlerMouse();
				ui.handleKey(GameCanvas.gkey);
				// Consumed keys and a pending pointer release are cleared so the next frame does
				// not handle them again.
				GameCanvas.gkey = 0;
				if (GameCanvas.pointReleasedFlag != Integer.MIN_VALUE) {
					GameCanvas.cleanPointerKey();
				}
			}
			// Checked after input, so a UI closed by this frame's key or tap is removed in the
			// same frame.
			if (ui.isClosed()) {
				deleteUI(ui);
			}
		}
	}
	
	public static void drawAll(Graphics g) {
		UIHandler gui;
		int size = uiList.size();
		for (int i = 0; i < size; i++) {
			gui = (UIHandler) uiList.elementAt(i);
			if (gui != null) {
				// 其后存在系统类型为1或3的界面时不绘制该界面
				boolean status = true;
				// A later system type 1 or 3 UI covers the whole screen, so the ones beneath it
				// are not drawn at all.
				for (int j = i + 1; j < size; j++) {
					int systemType = ((UIHandler) uiList.elementAt(j)).getFrameSystemType();
					if (systemType == 1 || systemType == 3) {
						status = false;
						break;
					}
				}
				if (status) {
					// Only the bottom UI of system type 1 clears the screen; on screens taller
					// than 480 it also draws the extra background frames at 240 px above and below
					// centre, except for type 218.
					if (i == 0) {
						int systemType = gui.getFrameSystemType();
						if (systemType == 1) {
							GameView.clearScreen(g);
							if (GameCanvas.SCREEN_HEIGHT > 480 && GameView.uiBackgroundSet != null) {
								switch (gui.getType()) {
									case 218:
										break;
									default:
										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 40);
										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 36);

										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 24);
										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 20);
										break;
								}
							}
						}
					}
					gui.draw(g);
				}
			}
		}
	}

	/**
	 * 数据绑定
	 */

	public static void updateDataToLoginUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			GLabel label = (GLabel) uiHandler
					.getGWidgetByEventType(1);
			if (label != null) {
				label.setText(GameWorld.tempUsername);
			}
			label = (GLabel) uiHandler
					.getGWidgetByEventType(3);
			if (label != null) {
				String password = GameWorld.tempPassword;
				// A stored password is shown as six asterisks whatever its length; an empty one
				// shows as is.
				if (!Tool.isNullText(password)) {
					password = "******";
				}
				label.setText(password);
			}
			label = (GLabel) uiHandler
					.getGWidgetByEventType(2);
			if (label != null) {
				// Save-password is shown by the focus state if the label has focus fragments, else
				// by a check mark.
				if (label.getFocusFragmentTable() != null) {
					label.setFocus(GameWorld.isSave);
				} else {
					label.setText(GameWorld.isSave ? "\u221a" : "");
				}
			}
			label = (GLabel) uiHandler
					.getGWidgetByEventType(6);
			if (label != null) {
				label.setText(ServerInfo.getLastLoginName());
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToPlayerListUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			GWidget gwidget = uiHandler
					.getGWidgetByEventType(2);
			if (gwidget != null) {
				// The page-switch widget is hidden when there are fewer than 2 pages.
				if (GameCanvas.gMaxPage < 2) {
					gwidget.setShow(false);
				} else {
					gwidget.setShow(true);
				}
			}
			GWindow win = uiHandler
					.getGWindowByEventType(1);
			if (win != null) {
				if (win.focusWidget == null) {
					win.setFirstFocus();
				}
				GGameIcon icon;
				// Room for 4 slots only: a window with more than 4 children throws and ends the
				// refresh.
				int[][] position = new int[4][2];
				for (int i = 0; i < win.getChildNum(); i++) {
					icon = (GGameIcon) win.getJavaChild(i);
					if (icon != null) {
						position[i][0] = icon.getX();
						position[i][1] = icon.getY();

						ListPlayer player = GameCanvas.getCharListPlayer(i);
						if (player == null) {

							// Empty slots show a placeholder sprite.
							icon.setSprite(null);
							icon.setSprite(GameSprite
									.createSimplePngSprite(Utilities
											.readPNGFile("/common/300.png")));
						} else {
							icon.setSprite(player.createSprite(false));
							icon.setAction(true);
						}
					}
				}
				// The original slot positions are kept on the window so changePlayerListPosition
				// can rotate icons among them.
				win.setObj(position);
				updatePlayerListInfo(uiHandler, GameCanvas
						.getCharListPlayer(win.focusIndex));
			}
		} catch (Exception e) {
		}
	}

	public static final void changePlayerListPosition(UIHandler uiHandler,
			int addPosValue) {
		try {
			GWindow win = (GWindow) uiHandler
					.getGWidgetByEventType(1);
			if (win != null) {
				int[][] position = (int[][]) win
						.getObj();
				if (position == null) {
					return;
				}
				GGameIcon icon;
				// Rotates the icons: with 4 children and addPosValue 1, child 1 moves to slot 0,
				// child 2 to slot 1, and child 0 to slot 3. The icon put into slot 0 supplies the
				// player shown in the info panel.
				for (int i = 0; i < win.getChildNum(); i++) {
					icon = (GGameIcon) win
							.getJavaChild((addPosValue + i)
									% win.getChildNum());
					if (icon != null) {
						icon.setPos(position[i][0], position[i][1]);
						if (i == 0) {
							updatePlayerListInfo(uiHandler, (ListPlayer) icon
									.getObj());
						}
					}
				}
			}

		} catch (Exception e) {
		}
	}



	/**
	 * Returns the index of the child whose position matches the first row of the int[][] kept as
	 * the window's object, read as {x, y}. Returns -1 for a null window, a null record, no match,
	 * or any exception such as a failed cast.
	 */
	public static final int findPlayerListDownPos(GWindow pscroll) {
		if(pscroll == null){
			return -1;
		}

		try {
			int[][] recorder = (int[][])pscroll.getObj();
			if(recorder == null){
				return -1;
			}

			for(int i = 0 ; i < pscroll.getChildNum() ; i++){
				GGameIcon item = (GGameIcon)pscroll.getJavaChild(i);
				// Children are matched by their current x and y, not by reference, so a child
				// moved after the record was stored will no longer match.
				if(item != null && item.getX() == recorder[0][0] && item.getY() == recorder[0][1]){
					return i;
				}
			}
		}catch(Exception poe){}

		return -1;
	}

	/**
	 * A null player clears the info text. The action label is then left untouched.
	 */
	public static final void updatePlayerListInfo(UIHandler ui, ListPlayer list_player) {
		try {
			GTextArea info = (GTextArea)ui.getGWidgetByEventType(5);
			if(info != null){
				if(list_player == null){
					info.setText("");
				}else{
					info.setText(ListPlayer.getPlayerListInfo(list_player));

					GLabel label = (GLabel)ui.getGWidgetByEventType(4);
					if(label != null){
						// Status bit 4 decides whether the action label offers restoring or
						// deleting the character.
						if(list_player.isStatusBit(4)){
							label.setText("Khôi phục");
						}else{
							label.setText("Xóa nhân vật");
						}
					}
				}
			}
		}catch(Exception poe){}
	}

	/*-------------------------------------------------------------------------------------------------*/

	public static void updateDataToCreatePlayerUI(UIHandler ui, ListPlayer list_player) {
		// Stores the player as the frame container's object, so later handlers on this UI can
		// reach the player being edited.
		if(ui == null || list_player == null){
			return;
		}

		try {
			ui.getFrameContainer().setObj(list_player);

			//性别
			GWindow menu = (GWindow)ui.getGWidgetByEventType(2);
			if(menu != null){
				menu.setFocus(list_player.getSex());
			}

			//种族
			menu = (GWindow)ui.getGWidgetByEventType(3);
			if(menu != null){
				menu.setFocus(list_player.getRace());
			}
			// This must run after the race is focused, because the job entries are relabelled from
			// the player's race.
			updateCreatePlayerRace(ui, list_player);

			//样式
			 menu = (GWindow)ui.getGWidgetByEventType(5);
			 if(menu != null){
				 menu.setFocus(list_player.getModel());
			 }

			 //描述
			GTextArea info = (GTextArea)ui.getGWidgetByEventType(7);
			if(info != null){
				info.setText(Define.getJobInfoString(list_player.getJob()));
			}

			//显示
			list_player.setStyleDataToIcon();
			list_player.refreshWorldSprite();

			GGameIcon animation = (GGameIcon)ui.getGWidgetByEventType(1);
			if(animation != null){
				// The preview gets its sprite through cloneSprite rather than being handed the
				// player's own sprite object.
				animation.setSprite(GameSprite.cloneSprite(list_player.getPlayerSprite()));
			}

			//焦点
			 menu = (GWindow)ui.getGWidgetByEventType(8);
			 // Focus is set to the first entry only when nothing holds focus yet, so a user's
			 // earlier choice is kept.
			 if(menu != null && menu.focusWidget == null){
				 menu.setFirstFocus();
			 }
		}catch(Exception poe){}
	}

	public static final void updateDataToLoginWaitUI(UIHandler ui, String msg, boolean is_tips) {
		if(ui == null){
			return;
		}

		// If filling the tips or logo throws, the method returns early and the message label is
		// not updated either.
		if(is_tips){
			try {
				//游戏提示
				GTextArea info = (GTextArea)ui.getGWidgetByEventType(1);
				if(info != null){
					info.setText(GameText.getTips());
				}

				//Interface logo
				GGameIcon log = (GGameIcon)ui.getGWidgetByEventType(2);
				if(log != null){
					log.setSprite(GameSprite.createRandomSprite());
				}
			}catch(Exception poe){
				return;
			}
		}

		//消息
		GLabel label = (GLabel)ui.getGWidgetByEventType(3);
		if(label != null){
			label.setText(msg);
		}
	}

	/*-------------------------------------------------------------------------------------------------*/

	private static final void updateCreatePlayerRace(UIHandler ui, ListPlayer list_player) {
		GWindow menu = (GWindow)ui.getGWidgetByEventType(4);
		if(menu == null){
			return;
		}

		byte race = list_player.getRace();
		for(int i = 0 ; i < menu.getChildNum() ; i++){
			GLabel label = (GLabel)menu.getJavaChild(i);
			byte job = Define.getJobByRace(race, i);
			label.setText(Define.getJobString(job));
			if(job == list_player.getJob()){
				menu.setFocus(label);
			}
		}
	}

	public static void updateDataToEquipPopUI(UIHandler ui, Object src, Object dst, boolean use_compare) {
		if(ui == null || (src == null) || dst == null){
			return;
		}

		try {
			//主容器
			GContainer pop_main = (GContainer)ui.getGWidgetByEventType(501);
			// Zero minimum height lets the popup shrink to fit the content rebuilt below.
			pop_main.setMinHeight(0);

			//装备图标
			GWindow bar = (GWindow)ui.getGWidgetByEventType(4);
			if(bar != null){
				bar.setObj(dst);
			}

			//介绍
			GWidget widget = ui.getGWidgetByEventType(7);
			int oy = 0;
			if(widget != null){
				oy = widget.getMinH();
			}
			// The intro widget is taken out first and put back at index 0 only when comparing, so
			// it never appears twice.
			pop_main.remove(widget, false);

			if(use_compare){
				pop_main.insert(widget, 0);
			}else{
				pop_main.remove(widget, false);
			}

			//滚动条
			GWidget sbar = ui.getGWidgetByEventType(998);
			// The scroll bar is detached here and re-added after show(), placing it as the last
			// child at the right edge of the laid-out popup.
			pop_main.remove(sbar, false);

			Item item = null;
			if(dst instanceof Item){
				item = (Item)dst;
			}

			Player player = null;
			if(src instanceof Player){
				player = (Player)src;
			}

			GTextArea info = (GTextArea)ui.getGWidgetByEventType(2);
			if(info != null){
				// In this layout, when not comparing, the intro's height oy goes to the text area,
				// since the intro widget is not shown.
				if(bar != null && bar.layoutData[0] == 2){
					if(use_compare){
						info.setMaxHeight(info.getMinH());
					}else{
						info.setMaxHeight(info.getMinH() + oy);
					}
				}
				info.setH(info.getMaxH());

				String desc = null;
				if(use_compare){
					if(player.bag != null){
						Item citem = PlayerBag.getCompareEquip(player.bag, item.type);
						desc = Item.getEquipCompareDesc(item, citem, (byte)0);

						GGameIcon gi = (GGameIcon)ui.getGWidgetByEventType(9);
						if(gi != null){
							gi.setSprite(Player.getCompareSprite(player, item));
						}
					}
				}else{
					desc = item.getNameInfo();
					// Items with slot position 17 show no quantity and price line.
					if(item.slotPos != 17){
						desc += GameText.getText(64) + item.quantity + "  " + PowerString.makeIconString(2, 2) + item.price;
					}
					// 14 pixels are taken off the area width for the description wrap.
					desc += "\n" + item.getDesc(player, info.getW()-14);
				}

				info.setText(desc);
				info.updatePageGWidgetY();
			}

			ui.show();

			if(sbar != null){
				pop_main.add(sbar);

				// Right-aligns the bar. For example, a popup 200 wide with a bar 16 wide gives x =
				// 184, and a 10-wide text scroll bar moves it to 174.
				int px = pop_main.getW() - sbar.getW();
				if(!use_compare && info != null && info.needScrollBar && info.getScrollBar() != null){
					px -= info.getScrollBar().getW();
				}
				sbar.setPos(px, 0);
			}
		}catch(Exception poe){}
	}

	/*-------------------------------------------------------------------------------------------------*/

	//创建新的邮件界面
	public static void createMailUI(byte sub_type) {
		UIHandler ui = UIHandler.createUIFromXML(43);
		Mail mail = new Mail();
		mail.newMailNoticeAction();

		UIObject t_ui_obj = UIObject.getUIObj(ui);
		t_ui_obj.setMail(mail);
		ui.setSubType(sub_type);

		// The menu is filled before show() and before the UI is registered, so it first appears
		// complete.
		updateDataToMailUI(ui);
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);

		GameWorld.setModelSetting(GameWorld.myPlayer, 8192, false);
	}

	//邮件菜单
	public static void updateDataToMailUI(UIHandler ui) {
		try {
			Mail mail = ui.getUIObject().getMail();
			short type = ui.getSubType();

			GLabel label = (GLabel)ui.getGWidgetByEventType(6);
			if(label != null && type == 0){
				label.setText("Hệ thống thư");
			}

			//菜单
			GWindow menu = ui.getGWindowByEventType(1);
			if(menu == null){
				return;
			}

			// Clears earlier entries so that rebuilding the menu does not append duplicates.
			menu.takeAway();

			GLabel menu_title = (GLabel)ui.getGWidgetByEventType(2);
			if(menu_title == null){
				return;
			}

			GLinePanel menu_line = (GLinePanel)ui.getGWidgetByEventType(3);
			if(menu_line == null){
				return;
			}

			// Only sub type 0 gets entries. Other sub types show an empty menu.
			if(type == 0){
				addMailUITab(menu, menu_title, 55);
				// Tabs and entries are clones of the template title and line. The event types
				// 11271 to 11278 tell the listener which entry was chosen.
				addMailUIMenu(menu, menu_line, -1, 68, "Viết thư", 11271);
				addMailUIMenu(menu, menu_line, -1, 56, "Viết thư", 11272);

				addMailUITab(menu, menu_title, 43);

				addMailUIMenu(menu, menu_line, mail.newMailNum[0], 48, "Xem", 11273);
				addMailUIMenu(menu, menu_line, mail.newMailNum[1], 46, "Xem", 11274);
				addMailUIMenu(menu, menu_line, mail.newMailNum[2], 45, "Xem", 11275);
				addMailUIMenu(menu, menu_line, mail.newMailNum[3], 47, "Xem", 11276);

				addMailUITab(menu, menu_title, 70);

				addMailUIMenu(menu, menu_line, -1, 53, "Xem", 11277);
				addMailUIMenu(menu, menu_line, mail.newMailNum[4], 49, "Xem", 11278);
			}
			menu.show();
		}catch(Exception poe){}
	}

	public static void addMailUITab(GWindow menu, GLabel label, int str_id) throws Exception {
		GLabel line = (GLabel)label.getClone();
		line.setText(GameText.getText(str_id));
		menu.add(line);
	}

	public static void addMailUIMenu(GWindow menu, GLinePanel line, int num, int str_id, String info, int event_type) throws Exception {
		GLinePanel gp = (GLinePanel)line.getClone();
		GLabel label = (GLabel)gp.getJavaChildByEvent(4);
		label.setText(GameText.getText(str_id));
		label = (GLabel)gp.getJavaChildByEvent(5);
		// A count is appended only when positive, so -1 marks entries that never show one.
		if(num > 0){
			info += " " + PowerString.makeColorString("(" + num + ")", 0xffff00);
		}
		label.setPowerText(info);
		gp.setEventType(event_type);
		menu.add(gp);
	}

	public static void createMailListUI(byte mail_type, int str_bit, String title, UIHandler parent_ui) {
		UIHandler ui = UIHandler.createUIFromXML(44);
		ui.setSubType(mail_type);
		ui.setParent(parent_ui);

		UIObject t_ui_obj = new UIObject(ui);
		t_ui_obj.setMail(parent_ui.getUIObject().getMail());
		t_ui_obj.intValue1 = str_bit;

		ui.setDefaultListener();
		ui.show();

		GLabel label = (GLabel)ui.getGWidgetByEventType(1);
		if(label != null){
			label.setText(title);
		}

		//邮件列表，按类型有不同的选择列
		GWidget ww = null;
		GLinePanel mail_line = null;
		label = (GLabel)ui.getGWidgetByEventType(8);
		if(mail_type == 0){
			mail_line = (GLinePanel)ui.getGWidgetByEventType(10);

			if(label != null){
				label.setText("Tiêu đề");
			}

			ww = ui.getGWidgetByEventType(9);
			GWidget ww2 = ui.getGWidgetByEventType(15);
			GWidget ww3 = ui.getGWidgetByEventType(16);
			// Column visibility depends on the mail kind. All-attachment lists hide columns 9 and
			// 16. Otherwise column 15 is hidden, and either 16 or 9 is also hidden, depending on
			// whether it is a service mail.
			if(Mail.isAllAttach(str_bit)){
				if(ww != null){
					ww.setShow(false);
				}
				if(ww3 != null){
					ww3.setShow(false);
				}
			}else{
				if(ww2 != null){
					ww2.setShow(false);
				}

				if(!Mail.isServiceEmail(str_bit)){
					if(ww3 != null){
						ww3.setShow(false);
					}
				}else{
					if(ww != null){
						ww.setShow(false);
					}
				}
			}
		}

		if(mail_line != null){
			GWindow mail_sw = ui.getGWindowByEventType(2);
			if(mail_sw != null){
				// The template line is replicated into the rows, and the row count becomes the
				// page size.
				mail_sw.updateJavaChild(mail_line);
				t_ui_obj.setPageDisplayNum(mail_sw.getChildNum());

				// With no page data the user gets an alert and the UI is never registered.
				if(!t_ui_obj.getPageData()){
					alertMessage(title, "Hòm thư không có thư!", true);
				}else{
					UIHandler.addUI(ui);
				}
			}
		}
	}

	public static void updateDataToMailListUI(UIHandler ui, Vector data) {
		GWindow t_mail_sw = ui.getGWindowByEventType(2);
		if(t_mail_sw == null){
			return;
		}

		if(t_mail_sw.focusWidget == null){
			t_mail_sw.setFirstFocus();
		}

		Mail mail;
		GLinePanel line;
		GLabel label;
		for(int i = 0 ; i < t_mail_sw.getChildNum() ; i++){
			mail = null;
			// Rows past the end of the data get a null object and blank labels, so leftovers from
			// an earlier page are cleared.
			if(!Tool.isArrayIndexOutOfBounds(i, data)){
				mail = (Mail)data.elementAt(i);
			}

			line = (GLinePanel)t_mail_sw.getJavaChild(i);
			if(line != null){
				line.setObj(mail);

				label = (GLabel)line.getJavaChildByEvent(6);
				if(label != null){
					label.setText((mail == null)?"":mail.title);
				}

				label = (GLabel)line.getJavaChildByEvent(7);
				if(label != null){
					label.setText((mail == null)?"":mail.getStatusDesc());
				}
			}
		}
	}

	//发信
	public static void createMailSendUI(String name_send, byte mail_type) {
		UIHandler ui = UIHandler.createUIFromXML(54);
		ui.setDefaultListener();
		ui.show();

		Mail mail = new Mail();
		mail.sendType = mail_type;
		mail.setToName(name_send);

		UIObject t_ui_obj = UIObject.getUIObj(ui);
		t_ui_obj.setMail(mail);

		updateDataToMailSendUI(ui);
		UIHandler.addUI(ui);
	}

	public static void updateDataToMailSendUI(UIHandler ui) {
		if(ui == null){
			return;
		}

		try {
			UIObject ui_obj = ui.getUIObject();
			if(ui_obj == null){
				return;
			}

			Mail mail = ui_obj.getMail();
			if(mail == null){
				return;
			}

			GLabel label = (GLabel)ui.getGWidgetByEventType(5);
			if(label != null){
				label.setText(mail.getToName(true));
			}

			//金钱
			label = (GLabel)ui.getGWidgetByEventType(7);
			if(label != null){
				label.setText(mail.money1 + "");
			}

			label = (GLabel)ui.getGWidgetByEventType(8);
			if(label != null){
				label.setText(mail.money3 + "");
			}

			//费用
			label = (GLabel)ui.getGWidgetByEventType(2);
			if(label != null){
				label.setText(mail.reqMoney1 + "");
			}

			label = (GLabel)ui.getGWidgetByEventType(3);
			if(label != null){
				label.setText(mail.reqMoney3 + "");
			}

			//内容
			GTextArea info = (GTextArea)ui.getGWidgetByEventType(9);
			if(info != null){
				info.setText(mail.getContent(true));
			}

			//物品
			GWindow item_pos = ui.getGWindowByEventType(1);
			if(item_pos == null){
				return;
			}

			if(item_pos.focusWidget == null){
				item_pos.setFirstFocus();
			}

			int idx = 0;
			for(int i = 0 ; i < item_pos.getChildNum() ; i++){
				GWidget widget = item_pos.getJavaChild(i);
				// Only containers with event types 11, 16, 17 or 18 are attachment slots. All
				// other children are skipped.
				if(widget == null || !(widget instanceof GContainer) ||
				(widget.getEventType() != 11 &&
					widget.getEventType() != 16 &&
					widget.getEventType() != 17 &&
					widget.getEventType() != 18)
				){
					continue;
				}

				Item item = null;
				// Attachments fill the slots in order. idx advances only when an item is taken, so
				// slots beyond the attachment count show the placeholder.
				if(mail.attachItem != null && idx >= 0 && idx < mail.attachItem.length){
					item = mail.attachItem[idx];
					idx++;
				}

				//子容器
				widget.setObj(item);

				GContainer item_container = (GContainer)widget;

				GIcon icon = (GIcon)item_container.getJavaChildByEvent(12);
				if(icon != null){
					icon.setIconIndex((item != null)?item.bagIcon:-1, (item != null)?item.grade:-1);
					// A number badge appears only for stacks of more than one.
					icon.setNumber((item != null && item.quantity > 1)?item.quantity:0);
				}

				label = (GLabel)item_container.getJavaChildByEvent(13);
				if(label != null){
					String desc = "<Thêm đạo cụ>";
					if(item != null){
						desc = item.name;
						if(item.isUpgradeItem){
							desc += PowerString.makeColorString("(Tiến bậc)", 0xffff00);
						}
					}
					label.setPowerText(desc);
				}

				label = (GLabel)item_container.getJavaChildByEvent(14);
				if(label != null){
					label.setShow((item != null));
				}
			}
		}catch(Exception poe){}
	}

	/*-------------------------------------------------------------------------------------------------*/

	public static void createCityInfoUI(City city) {
		if(city!=null){
			UIHandler ui = UIHandler.createUIFromXML(63);

			UIObject t_ui_obj = UIObject.getUIObj(ui);
			t_ui_obj.setCity(city);

			ui.setDefaultListener();
			ui.show();
			UIHandler.addUI(ui);

			// The city info is filled after the UI is shown and registered.
			updateCityInfoUI(ui, city, true);
		}
	}

	/*-------------------------------------------------------------------------------------------------*/

	public static void createCountryDonateUI(UIHandler parent_ui, Country country, byte type) {
		// Nothing opens unless the safe lock check passes.
		if(!SafeLock.doSafeLockVerify() || country == null){
			return;
		}

		UIHandler ui = UIHandler.createUIFromXML(103);

		UIObject t_ui_obj = UIObject.getUIObj(ui);
		t_ui_obj.setCountry(country);
		ui.setSubType(type);
		ui.setParent(parent_ui);

		ui.setDefaultListener();
		ui.show();
		// Type 0 loads donation data and type 1 loads resource data. Any other type loads neither
		// before the update.
		if(type == 0){
			country.getLoadDonateData();
		}else if(type == 1){
			country.getLoadResourseData();
		}

		updateCountryDonateUI(ui,true);
		UIHandler.addUI(ui);
	}


	
	/**
	 * UI处理
	 */
	/**
	 * 创建军团招募申请审核界面
	 * @param country 军团
	 */
	public static void createCountryMemberMission(Country country, byte curPage){
		if(country == null){
			alertMessage("Đối tượng quốc gia không tồn tại!");
			return;
		}
		UIHandler cm = createUIFromXML(76);
		UIObject.getUIObj(cm).setCountry(country);
		cm.setSubType((short)curPage);
		cm.setDefaultListener();
		cm.show();
		GLabel textDateReq = (GLabel)cm.getGWidgetByEventType(7609);
		if(curPage == 0){//招募申请界面
			Country.getCountryInfo(country, (byte)3);
			if(textDateReq != null){
				textDateReq.setText("Hôm nay");
			}
		}else if(curPage == 2){//已接申请界面
			Country.getCountryValidMission(country);
			if(textDateReq != null){
				textDateReq.setText("Hôm nay");
			}
		}else if(curPage == 1){//留待明天界面
			Country.getCountryMissionInfo(country);
			if(textDateReq != null){
				textDateReq.setText("Mai");
			}
		}
		updateCountryInfoTaskUI(cm, country);
		UIHandler.addUI(cm);
	}

	/**
	 * 军团捐献列表界面更新数据
	 * @param ui 要更新的对象
	 * @param bool 是否重建列表
	 */
	public static void updateCountryDonateUI(UIHandler ui, boolean bool){
		try{
			if(ui == null){
				return;
			}
			short subType=ui.getSubType();
			Country country = ui.getUIObject().getCountry();
			if(country == null){
				return;
			}
			if(bool){
				GWindow gw = ui.getGWindowByEventType(240);
				if(gw == null){
					return;
				}
				// In the resource view (subType 1) the two donate-only children are hidden before
				// the list is built.
				if(subType==1){
					gw.getJavaChildByEvent(10301).setShow(false);
					gw.getJavaChildByEvent(10302).setShow(false);
				}
				// Everything below reads focusWidget, so a window with no focus gets its first
				// child focused before the event type is taken as the donate or resource category
				// index.
				if(gw.focusWidget == null){
					gw.setFirstFocus();
				}
				GLabel btnText = (GLabel)ui.getGWidgetByEventType(10306);
				int curIndex = gw.focusWidget.getEventType();
				String[][] texts = null;
				int[][] itemsNum=null;
				if(subType==0){
					texts= country.getCountryDonateText(curIndex);
					itemsNum=country.getCountryDonateObj(curIndex);
				}else if(subType==1){
					texts=country.getCountryResourseText(curIndex);
					itemsNum=country.getCountryResourseObj(curIndex);
					if(btnText!=null){
						btnText.setText("Đổi");
					}
				}

				if(texts==null||itemsNum==null){
					return;
				}
				GWindow gw2 = ui.getGWindowByEventType(10307);
				if(gw2==null){
					return;
				}
				// The list window is emptied before new clones are added; skipping this would
				// append a second copy of every row on each rebuild.
				gw2.takeAway();
				
				GContainer itemTmp = (GContainer)ui.getGWidgetByEventType(10308);
				if(itemTmp == null){
					return;
				}
				// The loop runs over texts.length and indexes itemsNum in step with it, so both
				// arrays from Country must be the same length or the outer catch ends the rebuild
				// with only some items added.
				for (int i = 0; i < texts.length; i++) {
					GContainer newGc=(GContainer)itemTmp.getClone();
					newGc.setObj(itemsNum[i]);
					GLabel text = (GLabel)newGc.getJavaChildByEvent(10309);
					if(text!=null){
						text.setText(texts[i][0]);
					}
					GLabel text1 = (GLabel)newGc.getJavaChildByEvent(10310);
					if(text1!=null){
						text1.setText(texts[i][1]);
					}
					gw2.add(newGc);
				}
				if(gw2.focusWidget == null){
					gw2.setFirstFocus();
				}
				gw2.show();
			}
			// Currency and resource labels are refreshed on every call, even when bool is false
			// and the list is left as it is.
			GLabel money = (GLabel)ui.getGWidgetByEventType(10311);
			if(money != null){
				money.setText(Tool.getMoneyText(country.money1,1));
			}

			GLabel point = (GLabel)ui.getGWidgetByEventType(10312);
			if(point != null){
				point.setText(Tool.getMoneyText(country.money3,1));
			}
			
			GLabel wood = (GLabel)ui.getGWidgetByEventType(10313);
			if(wood != null){
				wood.setText(Tool.getMoneyText(country.wood,1));
			}
			
			GLabel stone = (GLabel)ui.getGWidgetByEventType(10314);
			if(stone != null){
				stone.setText(Tool.getMoneyText(country.stone,1));
			}
			
			GLabel iron = (GLabel)ui.getGWidgetByEventType(10315);
			if(iron != null){
				iron.setText(Tool.getMoneyText(country.iron,1));
			}
		}catch(Exception e){}
	}
	
	/**
	 * 军团成员视角的军团任务分配界面
	 * @param country 军团
	 */
	public static void createCountryAssignMember(Country country, UIHandler parent, int page, int maxNum){
		if(SafeLock.doSafeLockVerify() == false || country == null){
			return;
		}
		// Previous assignment choices are cleared before the window is built, so each opening
		// starts with nothing selected.
		country.clearLoadAssign();
		UIHandler ui = createUIFromXML(98);
		ui.setParent(parent);
		GWindow cmList = ui.getGWindowByEventType(9805);
		if(cmList == null){
			return;
		}
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		uiObj.intValue1 = page;
		uiObj.intValue2 = maxNum;
		// Paging data is requested only once; setPageDisplayNum uses the number of fixed rows in
		// the list window as the page size.
		uiObj.setPageRequestUpdate(false);//仅申请一次
		uiObj.setPageDisplayNum(cmList.getChildNum());
		if(uiObj.getPageData() == false){
			alertMessage("Dữ liệu server ủy thác thành viên lỗi!");
			return;
		}
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);
	}
	
	/**
	 * 军团军团成员分配界面
	 * @param ui
	 * @param assignList
	 */
	public static void updateCountryAssignMember(UIHandler ui, Vector assignList){
		try{
			if(ui == null){
				return;
			}
			UIObject uiObj = ui.getUIObject();
			if(uiObj == null){
				return;
			}
			Country country = uiObj.getCountry();
			if(country == null){
				return;
			}
			GWindow gw = ui.getGWindowByEventType(9805);
			if(gw == null){
				return;
			}
			if(gw.focusWidget == null){
				gw.setFirstFocus();
			}
			// The rows are fixed children of the window, not clones; slots past the end of
			// assignList get a null player, which hides their selection marker and clears their
			// data.
			for(int i = 0; i < gw.getChildNum(); i++){
				ListPlayer player = null;
				if(Tool.isArrayIndexOutOfBounds(i, assignList) == false){
					player = (ListPlayer)assignList.elementAt(i);
				}
				GContainer item = (GContainer)gw.getJavaChild(i);
				item.setObj(player);
				UIHandler.updateDataToModelInfo(item, player);
				GLabel selectedEv = (GLabel)item.getJavaChildByEvent(9807);
				if(selectedEv != null){
					selectedEv.setShow(player != null);
					// Focus on the marker shows whether this player is already in the country's
					// assign list.
					selectedEv.setFocus(country.isAssignMem(player));
				}
			}
			GLabel tipText1 = (GLabel)ui.getGWidgetByEventType(9801);
			if(tipText1 != null){
				// The counter reads chosen/limit, for example "3/5" when three members are picked
				// and intValue2 (maxNum) is 5.
				tipText1.setText(Utilities.manageString("Đã chọn %U", String.valueOf(country.assignModelList.size()) + "/" + uiObj.intValue2));
			}
		}catch(Exception e){}
	}
	
	/**
	 * 军团任务界面
	 * @param country 军团
	 * @param parent 父UI
	 * @param type 任务布置方式:0任务列表,1任务审核
	 * @param commitCountryNum 要布置的军团国家地区
	 */
	public static void createCountryMission(Country country, UIHandler parent, byte type, int commitCountryNum){
		if(country == null){
			return;
		}
		// Only the task-list mode (0) asks for SafeLock verification; any type other than 0 or 1
		// returns before a window is created.
		if(type == 0){
			if(SafeLock.doSafeLockVerify() == false){
				return;
			}
			country.doCountryMissionList(commitCountryNum);
		}else if(type == 1){
			country.doCountryMissionAppointList();
		}else{
			return;
		}
		UIHandler ui = createUIFromXML(97);
		ui.setParent(parent);
		ui.setSubType((short)type);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		// The current usePoint is stored when the window opens, and commitCountryNum is kept in
		// intValue2 for the building text in the subtitle.
		uiObj.intValue1 = country.usePoint;
		uiObj.intValue2 = commitCountryNum;
		updateCountryMission(ui);
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);
	}
	
	/**
	 * 军团任务界面更新
	 * @param ui 要更新的对象
	 */
	public static void updateCountryMission(UIHandler ui){
		try{
			if(ui == null){
				return;
			}
			short type = ui.getSubType();
			UIObject uiObj = ui.getUIObject();
			if(uiObj == null){
				return;
			}
			Country country = uiObj.getCountry();
			if(country == null){
				return;
			}
			GContainer item1 = (GContainer)ui.getGWidgetByEventType(9710);
			GContainer item2 = (GContainer)ui.getGWidgetByEventType(9711);
			if(item1 == null || item2 == null){
				return;
			}
			GContainer template = null;
			GLabel subTitle1 = (GLabel)ui.getGWidgetByEventType(9706);
			GLabel subTitle2 = (GLabel)ui.getGWidgetByEventType(9718);
			GLabel subTitle3 = (GLabel)ui.getGWidgetByEventType(9709);
			if(type == 0){
				if(subTitle1 != null){
					subTitle1.setText(Utilities.manageString("Điểm n.vụ: %U", String.valueOf(country.usePoint) + "/" + country.issuePoint));
				}
				if(subTitle2 != null){
					subTitle2.setText(Define.getBuildingText2(uiObj.intValue2));
				}
				if(subTitle3 != null){
					subTitle3.setShow(true);
				}
				template = item1;
			}else if(type == 1){
				if(subTitle1 != null){
					subTitle1.setText("Ủy thác");
				}
				if(subTitle2 != null){
					subTitle2.setText("Ủy thác");
				}
				if(subTitle3 != null){
					subTitle3.setShow(false);				
				}
				template = item2;				
			}
			GWindow gw = ui.getGWindowByEventType(9701);//领取任务列表
			if(gw == null){
				return;
			}
			// The scroll position is saved before takeAway and applied again after the rebuild, so
			// refreshing the list does not jump back to the top.
			int tmpWidY = 0;
			if(gw.getScrollBar() != null){
				tmpWidY = gw.getScrollBar().getScrollPos();
			}
			gw.takeAway();
			Vector taskList = country.missionPublicList;
			for(int i = 0; taskList != null && i < taskList.size(); i++){
				 ObjectData taskData = (ObjectData)taskList.elementAt(i);
				 if(taskData == null){
					 continue;
				 }
				 // Mode 0 clones template 9710 and mode 1 clones 9711; any other subType leaves
				 // template null, so the first task throws and the outer catch stops the refresh.
				 GContainer item = (GContainer)template.getClone();
				 item.setObj(taskData);
				 
				 GLabel text1 = (GLabel)item.getJavaChildByEvent(9712);
				 if(text1 != null){
					text1.setText(taskData.getCountryMission().name + "("+ taskData.byte0 + ")");
				 }
				 
				 GLabel text2 = (GLabel)item.getJavaChildByEvent(9713);
				 if(text2 != null){
					 int val = taskData.getCountryRightNum();
					 // A right count of -1 means no limit; any other value is shown as a number of
					 // times.
					 String text = val == -1 ? "Không giới hạn": Utilities.manageString("%U lần", String.valueOf(val));
					 text2.setText(text);
				 }
				 
				 GLabel lv = (GLabel)item.getJavaChildByEvent(9717);
				 if(lv != null){
					 lv.setText(taskData.getUpperBoundDesc());
				 }
				
				 GIcon icon1_1 = (GIcon)item.getJavaChildByEvent(9715);
				 if(icon1_1 != null){
					 icon1_1.setFocus(taskData.isStatus(1));
				 }
				 
				 gw.add(item);
			}
			gw.show();
			// Focus is set again at the old index after the rebuild, and if that index no longer
			// points to a child the first one is used.
			gw.setFocus(gw.focusIndex);
			if(gw.focusWidget == null){
				gw.setFirstFocus();
			}
			gw.setChildrenOffset(0, -tmpWidY);
		}catch(Exception e){}
	}
	
	/**
	 * 军团信息界面
	 * @param country 军团
	 * @param type 0军团信息,1军团财产
	 */
	public static void createCountryInfo(Country country, UIHandler parent, byte type){
		if(country == null){
			return;
		}
		UIHandler ui = createUIFromXML(74);
		ui.setSubType((short)type);
		ui.setParent(parent);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		ui.setDefaultListener();
		ui.show();
		// In the info view the barracks buttons are hidden for a player outside this country; the
		// assets view (type 1) also hides the donate button for everyone.
		if(type == 0){
			if(country.isMyCountry(GameWorld.myPlayer) == false){
				GWidget btn1 = ui.getGWidgetByEventType(7406);//修建军营按钮
				if(btn1 != null){
					btn1.setShow(false);
				}
				GWidget btn2 = ui.getGWidgetByEventType(7407);//扩建营帐按钮
				if(btn2 != null){
					btn2.setShow(false);
				}
			}
		}else if(type == 1){
			GWidget btn1 = ui.getGWidgetByEventType(7404);//捐献资财按钮
			if(btn1 != null){
				btn1.setShow(false);
			}
			GWidget btn2 = ui.getGWidgetByEventType(7406);//修建军营按钮
			if(btn2 != null){
				btn2.setShow(false);
			}
			GWidget btn3 = ui.getGWidgetByEventType(7407);//扩建营帐按钮
			if(btn3 != null){
				btn3.setShow(false);
			}
		}
		updateCountryInfoUI(ui, country, true);
		UIHandler.addUI(ui);
	}
	
	/**
	 * 军团状态界面
	 * @param country 军团
	 * @param type 0管理部队,1政事方略,2调动部队,3招募军团
	 */
	public static void createCountryStatusUI(Country country, byte type){
		// Only the troop management view (0) closes all other windows first.
		if(type == 0){
			closeAllUI();
		}
		UIHandler ui = createUIFromXML(79);
		ui.setSubType((short)type);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		ui.setDefaultListener();
		ui.show();
		if(type == 0){
			// The enemy-list tab is focused only when the player's own city can be found, but the
			// city, possibly null, is stored either way.
			City playerCity = City.doViewCityInfo(GameWorld.getPlayerID());
			if(playerCity != null){
				GWindow tabWindow = ui.getGWindowByEventType(7442);
				GWidget item4 = ui.getGWidgetByEventType(7449);//敌对列表
				if(tabWindow != null){
					tabWindow.setFocus(item4);
				}
			}
			uiObj.setCity(playerCity);
			updateCountryStatusUI(ui, country, true);
		}else if(type == 2){
			GWindow tabWindow = ui.getGWindowByEventType(7442);
			GWidget item = ui.getGWidgetByEventType(7443);//我的部队
			if(tabWindow != null){
				for(int i = 0; i < tabWindow.getChildNum(); i++){
					GWidget w = tabWindow.getJavaChild(i);
					w.setShow(false);
				}
				// If tabWindow exists but the wanted tab widget is missing, item is null here and
				// this call throws.
				item.setShow(true);
				tabWindow.setFocus(item);
			}
			updateCountryStatusUI(ui, country, true);
		}else if(type == 1 || type == 3){
			// Views 1 and 3 need SafeLock verification after the window is shown; if it fails, the
			// window is never registered with addUI.
			if(SafeLock.doSafeLockVerify() == false){
				return;
			}
			GWindow tabWindow = ui.getGWindowByEventType(7442);
			GWidget item = ui.getGWidgetByEventType(7444);//可加盟的国家
			if(tabWindow != null){
				for(int i = 0; i < tabWindow.getChildNum(); i++){
					GWidget w = tabWindow.getJavaChild(i);
					w.setShow(false);
				}
				item.setShow(true);
				tabWindow.setFocus(item);
			}
			updateCountryStatusUI(ui, country, true);
			// A failed page request leaves the window unregistered only when there is also no
			// cached object list to show.
			if(uiObj.getPageData() == false){
				if(uiObj.getCurObjList() == null){
					return;
				}
			}
		}
		UIHandler.addUI(ui);
	}
	
	/**
	 * 收件用界面
	 */
	public static void createMailReceUI(Mail mail){
		if(mail == null){
			return;
		}
		UIHandler ui = createUIFromXML(55);
		// The mail windows attach a new UIObject directly instead of fetching one with getUIObj
		// like the country windows do.
		UIObject cmUIObject = new UIObject(ui);
		cmUIObject.setMail(mail);
		ui.setDefaultListener();
		ui.show();
		
		updateDataToMailReceUI(ui, mail);
		
		UIHandler.addUI(ui);
	}
	
	/**
	 * 系统信收信字
	 * @param mail
	 */
	public static void createServiceMailReceUI(Mail mail){
		if(mail == null){
			return;
		}
		UIHandler ui = createUIFromXML(114);
		UIObject cmUIObject = new UIObject(ui);
		cmUIObject.setMail(mail);
		ui.setDefaultListener();
		ui.show();
	
		updateDataToServiceMailReceUI(ui, mail);
		
		UIHandler.addUI(ui);
	}
	/**
	 * 系统信收信字
	 * @param ui
	 * @param mail
	 */
	public static void updateDataToServiceMailReceUI(UIHandler ui, Mail mail){
		if(ui == null || mail == null){
			return;
		}
		try{
			// The service mail window shows the sender text and the mail body in two separate text
			// areas.
			GTextArea textView = (GTextArea)ui.getGWidgetByEventType(11401);
			if(textView != null){
				textView.setText(mail.sendcontent);
			}
			textView = (GTextArea)ui.getGWidgetByEventType(11402);			//邮件内容文本输入框
			if(textView != null){
				textView.setText(mail.getContent());
			}
			
		}catch(Exception e){}
	}


    /**
     * Fills the mail reading window from a Mail: recipient, status title, attachments, attached
     * and requested money, body and the operation menu. Any exception is swallowed, so a wrong
     * widget cast leaves the window partly filled.
     */
    public static void updateDataToMailReceUI(UIHandler ui,Mail data) {
                if (ui != null) {
            try {
                GLabel label = (GLabel) ui.getGWidgetByEventType(5503);
                if (label != null) {
                    label.setText(data.getToName());
                }
                GLabel time = (GLabel) ui.getGWidgetByEventType(11298);
                if (time != null) {
                    // The time label is hidden unless bit 32 is set; it is never shown again here,
                    // so a reused window keeps it hidden.
                    if (!data.isTypeBit(32)) {
                        time.setShow(false);
                    }
                }
                label = (GLabel) ui.getGWidgetByEventType(5509);
                if (label != null) {
                    if (data.isTypeBit(1)) {
                        label.setText("Thư đã nhận");
                    } else if (data.isTypeBit(64)) {
                        label.setText("Thư trả lại");
                    } else if (data.isTypeBit(128)) {
                        label.setText("Thư xác nhận");
                    }
                    else{                        
                       label.setText("Nhận thư");
                    }
                }
                //设置邮件标记事件类型
               label = (GLabel) ui.getGWidgetByEventType(5502);
               // Only mail with type bit 1 switches this label's event type to 11082; other mail
               // keeps its layout event type.
               if(label!= null && data.isTypeBit(1)){
                   label.setEventType(11082);
               }
               label = (GLabel) ui.getGWidgetByEventType(5510);
                if (label != null) {
                    if (data.isTypeBit(1)) {
                        label.setText("Người nhận:");
                    } else {
                        label.setText("Người gửi:");
                    }
                }
                GWindow window = ui.getGWindowByEventType(5501);
                if (window != null) {
                    if (window.focusWidget == null) {
                        window.setFirstFocus();
                    }
                    Item[] attach = data.attachItem;
                    int k = 0;
                    for (int i = 0; attach != null && i < attach.length; i++) {
                        Item item = attach[i];
                        if (item == null) {
                            continue;
                        }
                        // Panel slots are indexed by k, which counts only non-null attachments, so
                        // a null entry in attachItem leaves no empty gap in the list.
                        GLinePanel panel = (GLinePanel) window.getJavaChild(k);
                        if (panel != null) {
                            panel.setObj(item);
                            GIcon icon = (GIcon) panel.getJavaChildByEvent(5506);
                            if (icon != null) {
                                icon.setIconIndex(item.bagIcon, item.grade);
                                if (item.quantity > 1) {
                                    icon.setNumber(item.quantity);
                                }
                            }
                            GLabel iconLabel = (GLabel) panel.getJavaChildByEvent(5507);
                            if (iconLabel != null) {
                                String name = item.name;
                                if (item.isUpgradeItem) {
                                    name += PowerString.makeColorString("(Tiến bậc)", 0x00FFFF00);
                                }
                                iconLabel.setPowerText(name);
                            }
                        }
                        k++;
                    }

                    setMoneyChangeGWidget(new int[]{data.money1, data.money2, data.money3},
                            (GContainer) ui.getGWidgetByEventType(5512), true);

                    setMoneyChangeGWidget(new int[]{data.reqMoney1, data.reqMoney2,
                                data.reqMoney3},
                            (GContainer) ui.getGWidgetByEventType(5513),
                            true);

                    GTextArea content = (GTextArea) ui.getGWidgetByEventType(5504);
                    if (content != null) {
                        content.setText(data.getContent());
                    }

                    GWindow opWindow= ui.getGWindowByEventType(5511);
                    if (opWindow!=null) {
                        Vector vText = new Vector();
                        Vector vEventType = new Vector();
                        Mail.getMailOperateMenu(data,vText, vEventType);
                        k = 0;
                        // Menu entries are filled from the last child backwards, so the first
                        // entry from getMailOperateMenu lands in the last slot; slots beyond the
                        // entry count are hidden.
                        for (int i=opWindow.getChildNum()-1; i>=0; i--)
                        {
                            GLabel op= (GLabel) opWindow.getJavaChild(i);
                            if (op!=null) {
                            if(Tool.isArrayIndexOutOfBounds(k, vText))
                               op.setShow(false);
                            else {
                               String txt = (String) vText.elementAt(k);
                               Integer eventType = (Integer)vEventType.elementAt(k);
                               op.setText(txt);
                               op.setObj(eventType);
                               k++;

                            }
                        }
                    }
                }
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * Rebuilds the equipment/shop screen for a player according to the selected tab. The tab
     * titled by text 0 shows equipment; other tabs show a shop list taken from shopList, tempList
     * (tab 159) or tempEnChantList ("Phụ Ma"). Exceptions are swallowed.
     */
    public static void updateDataToPlayerEquipUI(UIHandler ui,Object playerObj,boolean isFirst){
            try{
	    if(ui!=null && playerObj!=null && playerObj instanceof Player) {
                 Player playerMain = GameWorld.myPlayer;
                 Player player = (Player)playerObj;
                 if(player.bag!=null) {
                       if(playerMain!=null) {
                            GContainer body = ui.getFrameContainer();
                            if(body!=null) {
                                body.setObj(player);

                                GLinePanel attPannle =(GLinePanel) ui.getGWidgetByEventType(39);
                                // When the stat panel is missing it is rebuilt from layout 67 and
                                // its panel, shop window (41) and swap label (43) are registered,
                                // so later lookups by those event types find them.
                                if (attPannle == null) {
                                    //重新创建attPannle
                                    UIHandler att = UIHandler.createUIFromXML(67);
                                    if(att!=null) {
                                        attPannle = (GLinePanel)att.getGWidgetByEventType(39);
                                        ui.addEventGWidget(attPannle);
                                        ui.addEventGWidget(attPannle.getJavaChildByEvent(41));
                                        ui.addEventGWidget(attPannle.getJavaChildByEvent(43));
                                    }
                                }
                                // The stat panel, equipment window and bag window are all detached
                                // before one of the first two and the bag are added back, so they
                                // are re-added in a fixed order each refresh and never appear
                                // twice.
                                body.remove(attPannle,false);
                                GWindow equipWin = ui.getGWindowByEventType(30);
                                body.remove(equipWin,false);
                                GLinePanel bagWin=(GLinePanel) ui.getGWidgetByEventType(42);
                                body.remove(bagWin,false);

                                GWindow focus = (GWindow)ui.getGWidgetByEventType(240);
                                String focusTitle = null;
                                if(focus!=null) { //取当前选中的标签
                                    focus.setFocus(focus.focusIndex);
                                    focusTitle = ((GLabel)focus.focusWidget).getText();
                                }
                                // With no tab window or no tab text the equipment tab (text 0) is
                                // assumed.
                                if(focusTitle == null) {
                                    focusTitle = GameText.getText(0);
                                }
                                GLabel half = (GLabel) ui.getGWidgetByEventType(38);
                                GLabel changeEquip = (GLabel) ui.getGWidgetByEventType(43);
                                if (null != half) {
                                    half.setShow(true);
                                }
                                if (null != changeEquip) {
                                    changeEquip.setShow(true);
                                }
                                if (focusTitle.equals(GameText.getText(0))) {
                                    body.add(equipWin);  //显示更换装备
                                    GGameIcon alias = (GGameIcon) ui.getGWidgetByEventType(33);
                                    if(alias!=null){
                                        alias.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
                                    }
                                    updateBagEquipItemToGIcon(ui, player.bag);//更新装备

                                    if(half!=null){
                                        half.setText(GameText.getText(82));
                                        // The half label stays visible only when viewing the local
                                        // player.
                                        if(player != GameWorld.myPlayer) { //非主角
                                            half.setShow(false);
                                        }
                                    }
                                } else {
                                    // This branch sets the half label to text 114 only when the
                                    // tab title equals text 114, which already rules out 117, 113,
                                    // 159 and "Phụ Ma"; the extra checks never change the result.
                                    if (!focusTitle.equals(GameText.getText(117))
                                            && !focusTitle.equals(GameText.getText(113))
                                            && !focusTitle.equals(GameText.getText(159))
                                            && !focusTitle.equals("Phụ Ma")
                                            && focusTitle.equals(GameText.getText(114)) && half!=null) {
                                        half.setText(GameText.getText(114));
                                    }
                                    
                                    body.add(attPannle);//显示商城

                                    Vector vItems = GameWorld.shopList;
                                    if (focusTitle.equals(GameText.getText(159))) {
                                        vItems = GameWorld.tempList;
                                    } else if (focusTitle.equals("Phụ Ma")) {
                                        vItems = GameWorld.tempEnChantList;
                                    }

                                    GWindow mallWin = ui.getGWindowByEventType(41);
                                    if (mallWin != null) {
                                        int mallWidth = mallWin.getChildNum();
                                        for (int i = 0; i < mallWidth; i++) {
                                            GIcon mallIcon = (GIcon)mallWin.getJavaChild(i);
                                            if(mallIcon!=null){
                                                Item item = null;
                                                // Shop icons past the end of the list get a null
                                                // item, which clears them.
                                                if (!Tool.isArrayIndexOutOfBounds(i, vItems)) {
                                                    item = (Item)vItems.elementAt(i);
                                                }
                                                updateItemToGIcon(item, mallIcon, ui.isStatusFlag(8192));
                                            }
                                        }
                                    }

                                    if (half != null) {
                                        if (focusTitle.equals(GameText.getText(117))) {
                                            half.setText(GameText.getText(98));
                                        } else if (focusTitle.equals(GameText.getText(113))) {
                                            half.setText(GameText.getText(113));
                                        } else if (focusTitle.equals(GameText.getText(159)) || focusTitle.equals("Phụ Ma")) {
                                            half.setShow(false);
                                        }
                                    }
                                    if (null != changeEquip) {
                                        if (focusTitle.equals(GameText.getText(117))) {
                                            changeEquip.setText(GameText.getText(player.isShopMode() ? 84 : 83));
                                        } else if (focusTitle.equals(GameText.getText(113))) {
                                            changeEquip.setText(GameText.getText(118));
                                        } else if (focusTitle.equals(GameText.getText(159))) {
                                            changeEquip.setText(GameText.getText(160));
                                        } else if (focusTitle.equals("Phụ Ma")) {
                                            changeEquip.setText("Hấp thụ trang bị");
                                        }
                                    }
                                }
                                body.add(bagWin);

                                updateDataToMyPlayerBag(ui, player);
                                GWindow bag = (GWindow)ui.getGWidgetByEventType(34);
                                if (bag != null) {
                                    if(isFirst) {
                                        bag.setFocus(0); //设置第一个的焦点
                                        UIHandler.updateItemNameToBagUI(ui,bag.getJavaChild(0));
                                    }

                                    GLabel opName = (GLabel) ui.getGWidgetByEventType(11316);
                                    if (opName != null) {
                                        if (ui.isStatusFlag(8192)) {
                                                opName.setText("Đóng");
                                            } else {
                                                opName.setText("Tra");
                                            }
                                    }

                                    // Flag 262144 is refreshed only while the local player is in
                                    // shop mode; it is set for any shop type other than 0 and
                                    // otherwise keeps its previous value.
                                    if(playerMain.isShopMode()){
                                        if (0 == playerMain.getShoptype()) {
                                            ui.setStatusFlag(false, 262144);
                                        }
                                        else{
                                            ui.setStatusFlag(true, 262144);
                                        }
                                    }

                                    GLinePanel enchantGriad = (GLinePanel) ui.getGWidgetByEventType(11356);
                                    if ( null != enchantGriad ) {
                                        if ( focusTitle.equals(GameText.getText(117)) 
                                            && Enchant.isOepn() ) {
                                            // The enchant grid shows only on the tab titled by
                                            // text 117 and only while Enchant.isOepn() is true; on
                                            // every other tab it is hidden.
                                            enchantGriad.setShow(true);
                                        } else {
                                            enchantGriad.setShow(false);
                                        }

                                        GLabel enchantHalf = (GLabel) enchantGriad.getJavaChildByEvent(11357);
                                        if ( null != enchantHalf ) {
                                            enchantHalf.setShow(true);
                                            if(ui.isStatusFlag(262144)){
                                                enchantHalf.setText("Sạp Phụ Ma");
                                            }
                                            else{
                                                enchantHalf.setText("Sạp Thường");
                                            }
                                        }
                                    }
                                    ui.show();
                                }
                            }
                        }
                 }
           }
           }catch(Exception e){
        }
    }   
    public static void updateDataToTipInfoUI(UIHandler ui,int type,boolean isAutoClose){
	          updateDataToTipInfoUI(ui, type, 3, 7, isAutoClose);
    }

    /**
     * Pages the text area: a positive type goes forward, negative back, zero only refreshes the
     * page label. With isAutoClose, paging forward from the last page closes the layer and skips
     * the label update. The page label reads "current/total" with the page counted from 1, e.g.
     * curPage 0 of 3 shows "1/3".
     */
    public static void updateDataToTipInfoUI(UIHandler ui,int type,int textAreaEventType,int pageLabelEventType,boolean isAutoClose){
	          try {
	                GTextArea text= (GTextArea) ui.getGWidgetByEventType(textAreaEventType);
	                if(type>0) {
	                    if(isAutoClose && text.curPage+1==text.totalPage) {
	                        ui.notifyLayerAction(1);
	                        return;
	                    }
	                    text.moveDownPage();
	                }
	                else if(type<0)
	                    text.moveUpPage(); //上一页
	                
	                GPixelLabel pageLable=(GPixelLabel)ui.getGWidgetByEventType(pageLabelEventType);
	                if(pageLable!=null)
	                	pageLable.setText((text.curPage+1)+"/"+text.totalPage);
	                
	            }
	            catch(Exception e) {}
    }

    /**
     * Equipment slots are event types 0 to 17. A set gets a colour index only when more than one
     * of its pieces is equipped; indexes are given 0, 1, 2... in slot order of the first piece
     * found, so two partial sets in slots 2 and 5 get 0 and 1.
     */
    public static final void updateBagEquipItemToGIcon(UIHandler ui,PlayerBag bag){
           if(bag!=null) {
               Hashtable settable = new Hashtable();
               int setNum = 0;
               for(int i=0;i<=17;i++){
                  Item item = bag.getItem(i);
                  if(item!=null){
                     Integer setId = new Integer(item.getItemSetID());
                     if(bag.getEquipItemSetNum(setId.intValue())>1){
                        if(settable.get(setId)==null){
                           settable.put(setId, new Integer(setNum));
                           setNum++;
                        }
                     }
                  }
               }

               for(int i=0;i<=17;i++){
                    GIcon icon =(GIcon) ui.getGWidgetByEventType(i);
                    if(icon!=null) {
                        // The background frame is i and its alternate is i+18, so the layout needs
                        // 36 background frames in newEquipPos.
                        icon.setBackground(GameView.newEquipPos,i,i+18,0);

                        Item item = bag.getItem(i);
                        updateItemToGIcon(item,icon, ui.isStatusFlag(8192));

                        if(item!=null){
                           // Reset first so an item left over from another set loses its colour.
                           icon.setItemSetColorIndex(-1);
                           Integer setId = new Integer(item.getItemSetID());
                           Object temp = settable.get(setId);
                           if(temp!=null){
                              Integer index = (Integer)temp;
                              icon.setItemSetColorIndex(index.intValue());
                           }
                        }
                    }
                }

               // Slot 17 is masked once its expireTime is at or before the current time; an empty
               // slot keeps whatever mask it had.
               GIcon zb = (GIcon)ui.getGWidgetByEventType(17);
               if (null != zb) {
                   Item zbItem = bag.getItem(17);
                   if (null != zbItem) {
                       long timeLen = zbItem.expireTime - System.currentTimeMillis();
                       if (timeLen <= 0) {
                           zb.setMask(true);
                       } else {
                           zb.setMask(false);
                       }
                   }
               }
           }
    }

    /**
     * Draws one item into an icon; a null item clears icon, count and object. Quantity shows only
     * above 1. Locked, mail-attached or points-related items, and shop items with allCount 0, are
     * greyed. Stars are drawn only when isForce is true.
     */
    public static final void updateItemToGIcon(Item item,GIcon icon,boolean isForce) {
           if(icon!=null){
                    short id = -1;
                    byte lv = -1;
                    short quantity =0;
                    if(item!=null) {
                         id = item.bagIcon;
                         lv = item.grade;
                         if(item.quantity>1)  //只有数量大于1的才显示数量
                                quantity =item.quantity;
                   }
                    icon.setIconIndex(id,lv);

                    icon.setNumber(quantity);
                    icon.setObj(item);
                   boolean isMask = false;
                   if (null != item) {
                       if (item.isNotOperate() //锁定的
                               || item.isMailSelect()  //邮件附加的
                               || item.isIntegral()   // 和积分相关，积分特产、鱼丸
                               ) {
                           isMask = true;
                       }
                   }
                   if (item instanceof ShopItem) {
                       if (0 == ((ShopItem) item).allCount) {
                           isMask = true;
                       }
                   }
                   icon.clearsetIconStarNum();
                   if (null != item && isForce) {
                       if (item.ascensionStar > 0 && item.star > 0) {
                           icon.setIconStarNum(item.star,1);
                       }
                       if (item.attachDone > 0) {
                           icon.setIconStarNum(item.attachDone,0);
                       }
                   }
                   icon.setMask(isMask);
        }
    }

    public static final  void updateItemNameToBagUI(UIHandler ui,GWidget iconWidget){
             if(iconWidget!=null) {
                  GContainer body = ui.getFrameContainer();
                  if(body!=null) { //画选择框
                      Object selectWindow = body.getJavaTopDraw(0);
                      if(selectWindow!=null && selectWindow instanceof UISelectRect){
                           UISelectRect rect = (UISelectRect)selectWindow;
                           rect.setBounds(iconWidget);
                      }
                   }
                   Object obj = iconWidget.getObj();
                   GWidget nameLabel = ui.getGWidgetByEventType(31);
                   if(nameLabel!=null && nameLabel instanceof GLabel) {
                       GLabel label = (GLabel)nameLabel;
                       if(obj!=null && obj instanceof Item) {
                           Item item = (Item)obj;
                           String str = "";
                           if(item.isUpgradeItem) {
                               str = PowerString.makeColorString("(Tiến bậc)",0x00FFFF00);
                           }
                           //修改物品名显示信息
                           label.setPowerText(item.name+str + GameText.getText(64)+(item.quantity>=1?(int)item.quantity:1));
                       }
                       else{
                            label.setText("--");
                       }
                   		// Shop view 41 and bag operation view 96 refresh their side panels after
                   		// each selection change.
                   		switch (ui.getType()) {
                   		case 41:
                   			updateKeyShopView(ui);
                   			break;
                                case 96:
                                    UIHandler.updateDataToBagOperateUI(ui, false);
                                    break;
                   		default:
                   			break;
                   		}
            	}
             }
    }
    /**
     * A missing widget or object gives 0; text that is not a number throws NumberFormatException.
     */
    public static int getIntByGWidgetEvent(UIHandler ui,int eventType, boolean isShow) {
		String text = getStringByGWidgetEvent(ui, eventType, isShow);
		if (text == null)
			return 0;
		return Integer.parseInt(text);
	}

    /**
     * Returns "" when the widget or its object is missing or not a String or Integer; with isShow
     * the text is also written back into a label or text area, so an empty value blanks the
     * widget.
     */
    public static String getStringByGWidgetEvent(UIHandler ui, int eventType, boolean isShow) {
		GWidget gw = ui.getGWidgetByEventType(eventType);
		String text = "";
		if (gw != null && gw.getObj() != null) {
			Object obj = gw.getObj();
			if (obj instanceof String) {
				text = (String) gw.getObj();
			} else if (obj instanceof Integer) {
				text = "" + ((Integer) gw.getObj()).intValue();
			}
		}
		if (text != null && isShow) {
			if (gw instanceof GLabel) {
				((GLabel) gw).setText(text);
			}
			if (gw instanceof GTextArea) {
				((GTextArea) gw).setText(text);
			}
		}
		return text;
	}

    //更新玩家角色最基本钱币信息
    public static void updateDataToPlayerMoney(UIHandler ui,Player player) {
	       updateDataToPlayerMoney(ui,player, false);
    }

    /**
     * isFirst switches the three currency labels from event types 907-909 to 954-956. Views 68 and
     * 207 write the coins into the panel of the focused tab instead; if no tab window or focused
     * tab exists the method returns before updating anything, including soul and arena points.
     */
    public static void updateDataToPlayerMoney(UIHandler ui,Player player,boolean isFirst) {
    	if (ui != null && player != null) {
    		int sliverEventID = 907;
    		int goldEventID = 908;
    		int stoneEventID = 909;
    		if (isFirst) {
    			sliverEventID = 954;
    			goldEventID = 955;
    			stoneEventID = 956;
    		}

    		GContainer subc = null;

                boolean isGoing = false; //是否更新当前活动TAB数据
                if(ui.getType()==68||ui.getType()==207){
                    isGoing =true;
                }
                if(isGoing){
                    GWindow bag = ui.getGWindowByEventType(240);
                    if(bag==null) {
                       return;
                    }
                    GLabel currentTab= (GLabel) bag.focusWidget;
                    if(currentTab==null) {
                       return;
                    }
                    boolean isRefine = ui.isStatusFlag(1024);
					String tabStr = currentTab.getText();
					if (tabStr.equals(GameText.getText(62))) {
						 if(isRefine) {
	                        subc = (GContainer) ui.getGWidgetByEventType(20709);
		                }
		                else {
		                        subc = (GContainer) ui.getGWidgetByEventType(20710);
		                }
					} else if (tabStr.equals(GameText.getText(114))) {
						subc = (GContainer) ui.getGWidgetByEventType(20710);
						GContainer inBag = (GContainer) ui.getGWidgetByEventType(45);
						// The tab titled by text 114 also updates the in-bag coin panel (45)
						// besides panel 20710.
						updatePanelPlayerMoney(inBag, player, sliverEventID,goldEventID,stoneEventID);
					} else if (tabStr.equals(GameText.getText(115))) {
						subc = (GContainer) ui.getGWidgetByEventType(20711);
					}
		       		if(subc!=null) {
						updatePanelPlayerMoney(subc, player, sliverEventID,goldEventID,stoneEventID);
		       		 }
				}

                // The plain labels are used only when no tab panel was chosen, so views without
                // tabs still show money.
                if(subc==null){
                    GLabel stone=(GLabel)ui.getGWidgetByEventType(sliverEventID);
                    if(stone!=null)
                        stone.setText(Tool.getMoneyText(player.get(11),1));

                    GLabel gold=(GLabel)ui.getGWidgetByEventType(goldEventID);
                    if(gold!=null)
                        gold.setText(Tool.getMoneyText(player.get(12),1));

                    GLabel money=(GLabel)ui.getGWidgetByEventType(stoneEventID);
                    if(money!=null)
                        money.setText(Tool.getMoneyText(player.get(13),1));
                }

                GLabel soul=(GLabel)ui.getGWidgetByEventType(960);
                if(soul!=null)
                       soul.setText(Tool.getMoneyText(player.get(68),1));

                GLabel arena=(GLabel)ui.getGWidgetByEventType(963);
                if(arena!=null)
                       arena.setText(Tool.getMoneyText(player.arenaPoint,1));

                GLabel skyarena = (GLabel)ui.getGWidgetByEventType(965);
                if(skyarena!=null) {
                     skyarena.setText(Tool.getMoneyText(player.skyarenaPoint,1));
                }
    	}
    }


	/**
	 * Fills up to three money labels from player values 11, 12 and 13; a missing container or
	 * label is skipped, but player must not be null when a label exists.
	 */
	private static final void updatePanelPlayerMoney(GContainer container,
			Player player, int money1Id, int money2Id, int money3Id) {
		if (container != null) {
			GLabel moneyLabel = null;
			
			moneyLabel = (GLabel)container.getJavaChildByEvent(money1Id);
			if (moneyLabel != null) {
				moneyLabel.setText(Tool.getMoneyText(player.get(11), 1));
			}
			
			moneyLabel = (GLabel)container.getJavaChildByEvent(money2Id);
			if (moneyLabel != null) {
				moneyLabel.setText(Tool.getMoneyText(player.get(12), 1));
			}
			
			moneyLabel = (GLabel)container.getJavaChildByEvent(money3Id);
			if (moneyLabel != null) {
				moneyLabel.setText(Tool.getMoneyText(player.get(13), 1));
			}
		}
	}
	
	/**
	 * update item money
	 * @param item
	 */
	public static void updateDataToItemMoney(UIHandler handler, Item item) {
		// A null handler does nothing; a null item still resets all three labels to "0".
		if (handler != null) {
			GLabel moneyLabel = null;
			boolean isShopItem = false;
			if (item instanceof ShopItem) {
				isShopItem = true;
			}
			
			moneyLabel = (GLabel)handler.getGWidgetByEventType(911);
			if (moneyLabel != null) {
				String moneyText = "0";
				if (item != null) {
					// A plain Item has no first or second money, so these labels show 0; only a
					// ShopItem carries money1 and money2.
					moneyText = new StringBuffer().append(isShopItem?((ShopItem)item).money1:0).toString();
				}
				moneyLabel.setText(moneyText);
			}
			moneyLabel = (GLabel)handler.getGWidgetByEventType(912);
			if (moneyLabel != null) {
				String moneyText = "0";
				if (item != null) {
					moneyText = new StringBuffer().append(isShopItem?((ShopItem)item).money2:0).toString();
				}
				moneyLabel.setText(moneyText);
			}
			moneyLabel = (GLabel)handler.getGWidgetByEventType(913);
			if (moneyLabel != null) {
				String moneyText = "0";
				if (item != null) {
					// For a plain Item the third label shows its price instead of 0; a null item
					// shows "0" in all three labels.
					moneyText = new StringBuffer().append(isShopItem?((ShopItem)item).money3:item.price).toString();
				}
				moneyLabel.setText(moneyText);
			}
		}
		
	}
	
	/**
	 * update my player bag and money
	 * @param player
	 */
	public static void updateDataToMyPlayerBag(UIHandler handler, Player player) {
		int i = 0;
		GWindow win = (GWindow)handler.getGWidgetByEventType(32);
		GWindow winTmp = null;
		GIcon icon = null;
		Item item = null;
		
		// Only pages 0 and 1 are valid; any other focus index leaves the bag and money labels
		// unchanged.
		if (win != null && win.focusIndex >= 0 && win.focusIndex < 2) {
			int focusIndex = win.focusIndex;
			//update bag page
			win.setFocus(focusIndex);
			
			winTmp = (GWindow)handler.getGWidgetByEventType(34);
			if (winTmp != null) {
				// Bag slots start at 30 and each page holds 30, so page 0 reads slots 30..59 and
				// page 1 reads 60..89; one icon per slot, in child order.
				int indexOffset = focusIndex*30+30;
				
				for (i=0; i<winTmp.getChildNum(); i++) {
					icon = (GIcon)winTmp.getJavaChild(i);
					
					item = player.bag.getItem(indexOffset+i);
					
					updateItemToGIcon(item, icon, handler.isStatusFlag(8192));
				}
				
				//update the money
				updateDataToPlayerMoney(handler, player);
			}
		}
	}
	
	/**
	 * update city info ui
	 * @param handler
	 * @param city
	 */
	public static void updateCityInfoUI(UIHandler handler, City city, boolean isGuide) {
		// A null handler or city leaves the screen untouched.
		if (handler != null && city != null) {
			
			//guide for enter city
			try {
				// The enter-city guide shows once: only when asked for, when login setting bit 17
				// is on, when guide 1 has not been seen yet, and only for the city owned by this
				// player.
				if (isGuide && GameWorld.isLoginSetting(1<<17) && !GameStore.isGuideSetting(1) && city.getMasterId() == GameWorld.getPlayerID()) {
					// The seen flag is set and saved before the guide is built, so a failure below
					// still keeps it from showing again.
					GameStore.setGuideSetting(true, 1);
					GameStore.saveSystem();
					GWidget obj = handler.getGWidgetByEventType(11143);
					if (obj != null) {
						// The guide points at the horizontal centre of the top edge of widget
						// 11143.
						int x = obj.getAbsX()+obj.getW()/2;
						int y = obj.getAbsY();
						MessageFrame mFrame = new MessageFrame(1);
						mFrame.doUpdateGuide(new StringBuffer().append("Nhấn đây"
								+ "Có thể trực tiếp vào thành ").toString(), x, y, 4);
						handler.getFrameContainer().addTopDraw(mFrame);
						
						obj = handler.getGWidgetByEventType(998);
						if (obj != null) {
							obj.setShow(false);
						}
						
						//disable other input
						handler.getUIObject().setStatusBit(true, 16);
					}
				}
			} catch (Exception e) {
				// Any failure in the guide step returns at once, so none of the city labels below
				// are refreshed.
				return;
			}
			
			
			GLabel label = null;
			//info tab
			label = (GLabel)handler.getGWidgetByEventType(1);
			if (label != null) {
				label.setText(city.cityName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(3);
			if (label != null) {
				label.setText(city.cityScaleName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(4);
			if (label != null) {
				label.setText(city.cityStatusName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(5);
			if (label != null) {
				label.setText(new StringBuffer().append(city.prosperityDegree).toString());
			}
			
			label = (GLabel)handler.getGWidgetByEventType(6);
			if (label != null) {
				label.setText(new StringBuffer().append(city.armyStrength).toString());
			}
			
			//master tab
			label = (GLabel)handler.getGWidgetByEventType(7);
			if (label != null) {
				label.setText(city.masterName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(8);
			if (label != null) {
				label.setText(new StringBuffer().append(city.masterLevel).toString());
			}
			
			GGameIcon ggIcon = (GGameIcon)handler.getGWidgetByEventType(9);
			if (ggIcon != null) {
				ggIcon.setSprite(city.getMasterSprite());
			}
			
			GTextArea gTextArea = (GTextArea)handler.getGWidgetByEventType(10);
			if (gTextArea != null) {
				gTextArea.setText(city.citySign);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(13);
			if (label != null) {
				// A null or empty country or union name shows "Không".
				label.setText(Tool.isNullText(city.masterCountryName)?"Không":city.masterCountryName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(14);
			if (label != null) {
				label.setText(Tool.isNullText(city.masterUnionName)?"Không":city.masterUnionName);
			}
			
			//money tab
			label = (GLabel)handler.getGWidgetByEventType(15);
			if (label != null) {
				label.setText(new StringBuffer().append(city.money1).toString());
			}
			
			label = (GLabel)handler.getGWidgetByEventType(16);
			if (label != null) {
				label.setText(new StringBuffer().append(city.money2).toString());
			}
			
			label = (GLabel)handler.getGWidgetByEventType(17);
			if (label != null) {
				label.setText(new StringBuffer().append(city.money3).toString());
			}
			
			
			// The three owner-only widgets are shown only when the city master is the current
			// player.
			boolean isMy = (city.getMasterId() == GameWorld.getPlayerID());
			label = (GLabel)handler.getGWidgetByEventType(11140);
			if (label != null) {
				label.setShow(isMy);
			}
			label = (GLabel)handler.getGWidgetByEventType(11141);
			if (label != null) {
				label.setShow(isMy);
			}
			label = (GLabel)handler.getGWidgetByEventType(11142);
			if (label != null) {
				label.setShow(isMy);
			}
		}
		
	}
	
	/**
	 * update country info
	 * @param handler
	 * @param country
	 * @param newTab
	 */
	public static void updateCountryInfoUI(UIHandler handler, Country country, boolean newTab) {
		// Any exception in this update is swallowed, so a partly built tab can stay on screen.
		if (handler != null) {
			try {
				GContainer container = handler.getFrameContainer();
				
				// On a tab change all five tab pages are removed first, so only the page chosen
				// below is left in the container.
				if (newTab) {
					//remove all tab
					container.remove(handler.getGWidgetByEventType(7401), false);
					container.remove(handler.getGWidgetByEventType(7901), false);
					container.remove(handler.getGWidgetByEventType(7501), false);
					container.remove(handler.getGWidgetByEventType(7701), false);
					container.remove(handler.getGWidgetByEventType(10509), false);
					
				}
				
				//update tab
				int curTabType = 7403;
				GWindow tabWin = handler.getGWindowByEventType(7402);
				if (tabWin != null && tabWin.focusWidget != null) {
					curTabType = tabWin.focusWidget.getEventType();
				}
				
				if (newTab) {
					switch (curTabType) {
					case 7403:
						container.add(handler.getGWidgetByEventType(7401));
						break;
					case 7404:
						// Tab pages other than the base one are built from XML only on first use
						// and reused after that.
						if (handler.getGWidgetByEventType(7501) == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(75));
						}
						container.add(handler.getGWidgetByEventType(7501));
						break;
					case 7405:
						if (handler.getGWidgetByEventType(7701) == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(77));
						}
						container.add(handler.getGWidgetByEventType(7701));
						break;
					case 7406:
						GWidget gWidget = handler.getGWidgetByEventType(10509);
						if (gWidget == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(105));
							gWidget = handler.getGWidgetByEventType(10509);
						}
						// This page is fetched again after it is built, so the newly added widget
						// is the one put in the container.
						container.add(gWidget);
						break;
					case 7407:
						if (handler.getGWidgetByEventType(7901) == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(78));
						}
						container.add(handler.getGWidgetByEventType(7901));
						break;
					}
					container.show();
				}
				
				
				//update data
				switch (curTabType) {
				case 7403:
					updateCountryInfoBaseUI(handler, country, newTab);
					break;
				case 7404:
					updateCountryInfoBuildingUI(handler, country, newTab);
					break;
				case 7405:
					updateCountryInfoMemberUI(handler, country, newTab);
					break;
				case 7406:
					updateCountryTaskMainMenuUI(handler, country);
					break;
				case 7407:
					updateCountryInfoPowerUI(handler, country, newTab);
					break;
				}
				
				// Focus is set back on the current tab button after the container is rebuilt.
				if (tabWin != null) {
					tabWin.setFocus(tabWin.getJavaChildByEvent(curTabType));
				}
			} catch (Exception e) {}
		}
	}  

	/**
	 * update country task main menu
	 * @param handler
	 * @param country
	 * @throws Exception
	 */
	public static void updateCountryTaskMainMenuUI(UIHandler handler, Country country) throws Exception {
		// Does nothing for a null handler or country.
		if (handler != null && country != null) {
			Player mPlayer = GameWorld.myPlayer;
			GLabel label = (GLabel)handler.getGWidgetByEventType(10503);
			if (label != null) {
				label.setShow(country.isAssignMission(mPlayer));
			}
			
			
			//update mission list
			GWindow missionList = handler.getGWindowByEventType(10504);
			if (missionList != null) {
				// The list is cleared before it is filled again, so repeated calls do not stack
				// rows.
				missionList.takeAway();
				
				int[] data = null;
				GContainer cloneOBJ = (GContainer)handler.getGWidgetByEventType(10505);
				GContainer objTmp = null;
				
				if (cloneOBJ != null) {
					for (int i=0; i<country.taskMainType.size(); i++) {
						// Each entry is an int array: index 0 gives the building text, index 1 the
						// value shown in brackets, e.g. {b, 3} shows "<text>(3)". Null entries are
						// skipped.
						data = (int[])country.taskMainType.elementAt(i);
						if (data != null) {
							// Each row is a clone of template 10505 and keeps its data array
							// through setObj.
							objTmp = (GContainer)cloneOBJ.getClone();
							if (objTmp != null) {
								objTmp.setObj(data);
								//set info
								label = (GLabel)objTmp.getJavaChildByEvent(10507);
								if (label != null) {
									label.setText(new StringBuffer().append(String.valueOf(Define.getBuildingText2(data[0])))
											.append("(").append(data[1]).append(")").toString());
								}
								//status
								label = (GLabel)objTmp.getJavaChildByEvent(10508);
								if (label != null) {
									// The status label depends only on the player, so every row
									// gets the same visibility.
									label.setShow(country.isPublishMission(mPlayer));
								}
								
								missionList.add(objTmp);
							}
						}
					}
					
					missionList.show();
					
					// Existing focus is kept; the first row gets focus only when nothing is
					// focused.
					if (missionList.focusWidget == null) {
						missionList.setFirstFocus();
					}
					
					//mission points
					label = (GLabel)handler.getGWidgetByEventType(10506);
					if (label != null) {
						// Shows used points over issued points, e.g. 2 and 5 give "2/5" in the %U
						// slot.
						label.setText(Utilities.manageString("Điểm n.vụ: %U", new StringBuffer().append(String.valueOf(country.usePoint))
								.append("/").append(country.issuePoint).toString()));
					}
				}
			}
		}
	}
	
	/**
	 * update country ui base
	 * @param handler
	 * @param country
	 * @param newTab
	 * @throws Exception
	 */
	public static void updateCountryInfoBaseUI(UIHandler handler, Country country, boolean newTab) throws Exception {
		
		GLabel label = null;
		
		//name
		label = (GLabel)handler.getGWidgetByEventType(7408);
		if (label != null) {
			label.setText(country.name);
		}
		
		//scale
		label = (GLabel)handler.getGWidgetByEventType(7409);
		if (label != null) {
			label.setText(Utilities.manageString(GameText.getText(177),
			new StringBuffer().append(String.valueOf(country.scale+1)).toString()));
		}
		
		//kingname
		label = (GLabel)handler.getGWidgetByEventType(7410);
		if (label != null) {
			label.setText(country.kingName);
		}
		
		//union
		label = (GLabel)handler.getGWidgetByEventType(7411);
		if (label != null) {
			label.setText(country.getUnionName());
		}
		
		//army
		label = (GLabel)handler.getGWidgetByEventType(7412);
		if (label != null) {
			label.setText(new StringBuffer().append(country.armyStrength).toString());
		}
		
		//prosperity
		label = (GLabel)handler.getGWidgetByEventType(7413);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.prosperity))
			.append(" / ").append(country.prosperityMax).toString());
		}
		
		//book
		label = (GLabel)handler.getGWidgetByEventType(7435);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.bookNum)).toString());
		}
		
		//warCount
		label = (GLabel)handler.getGWidgetByEventType(7414);
		if (label != null) {
			label.setText(new StringBuffer().append(country.warCount).toString());
		}
		
		//win rate
		label = (GLabel)handler.getGWidgetByEventType(7415);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.warWinRate))
			.append("%").toString());
		}
		
		//populace
		label = (GLabel)handler.getGWidgetByEventType(7416);
		if (label != null) {
			label.setText(new StringBuffer().append(country.populaceNum).toString());
		}
		
		//population number/max
		label = (GLabel)handler.getGWidgetByEventType(7417);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.allPeopleNum))
			.append("/").append(country.maxPeopleNum).toString());
		}
		
		//apply number
		label = (GLabel)handler.getGWidgetByEventType(7450);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.applyPeopleNum)).toString());
		}
		
		
		//freeLand
		label = (GLabel)handler.getGWidgetByEventType(7418);
		if (label != null) {
			label.setText(new StringBuffer().append(country.freeLand).toString());
		}
		
		//taxation
		label = (GLabel)handler.getGWidgetByEventType(7420);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.taxRate))
			.append("%").toString());
		}
		
		//entry 1
		label = (GLabel)handler.getGWidgetByEventType(7421);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.entryTaxMoney1, 1));
		}
		
		//entry 3
		label = (GLabel)handler.getGWidgetByEventType(7422);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.entryTaxMoney3, 1));
		}
		
		
		//money 1
		label = (GLabel)handler.getGWidgetByEventType(7423);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.money1, 1));
		}
		
		//money 2
		label = (GLabel)handler.getGWidgetByEventType(7448);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.money2, 1));
		}
		
		//money 3
		label = (GLabel)handler.getGWidgetByEventType(7424);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.money3, 1));
		}
		
		//wood
		label = (GLabel)handler.getGWidgetByEventType(7425);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.wood, 1));
		}
		
		//stone
		label = (GLabel)handler.getGWidgetByEventType(7426);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.stone, 1));
		}
		
		//iron
		label = (GLabel)handler.getGWidgetByEventType(7427);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.iron, 1));
		}
		
		//affiche
		GTextArea gTextArea = (GTextArea)handler.getGWidgetByEventType(7428);
		if (gTextArea != null) {
			gTextArea.setText(country.affiche);
		}
		
		//king only
		label = (GLabel)handler.getGWidgetByEventType(7429);
		if (label != null) {
			// Shown only when the current player is this country's king.
			label.setShow(country.isKing(GameWorld.myPlayer));
		}
		
		label = (GLabel)handler.getGWidgetByEventType(7431);
		if (label != null) {
			// On the player's own country this button gets a new text and event type 7447; on
			// other countries it is left as laid out.
			boolean isMy = false;
			if (country.id == GameWorld.myPlayer.getCountryId()) {
				isMy = true;
			}
			if (isMy) {
				label.setText("G.Nhập");
				label.setEventType(7447);
			}
		}
		
	}



    /**
     * 国家建筑界面更新.
     *
     * @param uiHandler
     *            界面handler
     * @param country
     *            国家
     * @param isFrame
     *            是否是框架
     */
    public static void updateCountryInfoBuildingUI(UIHandler uiHandler,
            Country country, boolean isFrame) throws Exception{

        int count = country.getHaveBuildNum(); // 已经建筑数量
        // The total is free build slots plus built ones, shown as count/total at 112. For example,
        // 3 built and 2 free gives "3/5".
        int total = country.freeBuild + count;
        Player player = GameWorld.myPlayer;
        GWindow buildingWindow = (GWindow) uiHandler
                .getGWidgetByEventType(7504);
        GLinePanel xmlBuildingItem = (GLinePanel) uiHandler
                .getGWidgetByEventType(7505);

        if (buildingWindow != null && xmlBuildingItem != null) {
            /** 得到上次滚动的位置 */
            int uYpositon = 0;
            if (buildingWindow.getScrollBar() != null) {
                uYpositon = buildingWindow.getScrollBar().getScrollPos();
            }
            // 删除所有的元素
            buildingWindow.clear();
            // 初始化元素
            for (int i = 0; i < country.getBuildingListNum(); i++) {
                int id = country.getBuildingAttrByIndex(i, 0);
                int level = country.getBuildingAttrByIndex(i, 1);

                boolean isBuildingCanDelete = Country.isBuildingCanDelete(id,
                        level);
                GLinePanel buildingItem = (GLinePanel) xmlBuildingItem
                        .getClone();
                /** 设置建筑名字 */
                GLabel buildingName = (GLabel) buildingItem
                        .getJavaChildByEvent(7506);
                if (buildingName != null) {
                    buildingName.setPowerText(country.getBuildingName(id,
                            level));
                }
                GLabel buildingAction = (GLabel) buildingItem
                        .getJavaChildByEvent(7507);
                if (buildingAction != null) {
                    // 设置是否可删除
                    buildingAction
                            .setShow(isBuildingCanDelete && country.isRemoveBuild(player));
                }
                GLabel buildingCreate = (GLabel) buildingItem
                        .getJavaChildByEvent(7508);
                if (buildingCreate != null) {
                    // Level 0 or below means the building does not exist yet, so the button offers
                    // creation instead of upgrade.
                    if (level <= 0) {
                        buildingCreate.setText(GameText
                                .getText(142));// 创建
                    } else {
                        buildingCreate.setText(GameText
                                .getText(140));// 升级
                    }

                    // Creating and upgrading share one permission check on the player.
                    buildingCreate.setShow(country.isCreateBuild(player));
                }
                // 添加到window中
                buildingWindow.add(buildingItem);
            }
            buildingWindow.show();
            // Focus is only reset when nothing is focused, so an existing focus survives the
            // refresh.
            if (buildingWindow.focusWidget == null) {
                buildingWindow.setFirstFocus();
            }
            buildingWindow.setChildrenOffset(0, -uYpositon);
        }

        // 空闲土地数量
        GLabel freeLand = (GLabel) uiHandler
                .getGWidgetByEventType(7502);
        if (freeLand != null) {
            String text = new StringBuffer().append(country.freeLand)
                    .toString();
            freeLand.setText(text);
        }
        // 已建/总数量
        GLabel totalLabel = (GLabel) uiHandler
                .getGWidgetByEventType(7503);
        if (totalLabel != null) {
            String text = new StringBuffer().append(count).append("/")
                    .append(total).toString();
            totalLabel.setText(text);
        }
    }

    /**
     * 国家 任务更新
     *
     * @param uiHandler
     * @param country
     *            国家数据
     */
    public static void updateCountryInfoTaskUI(UIHandler uiHandler,
            Country country) {
        try {
            if (country != null) {
                GWindow windowTask = (GWindow) uiHandler
                        .getGWindowByEventType(7602);
                if (windowTask != null) {
                    // 初始化
                    GContainer containerCommonMission = (GContainer) uiHandler
                            .getGWidgetByEventType(7603);
                    GContainer containerAppointMission = (GContainer) uiHandler
                            .getGWidgetByEventType(7604);
                    GContainer containerRequest = (GContainer) uiHandler
                            .getGWidgetByEventType(7605);

                    // All three template containers must exist, otherwise the task window is left
                    // unchanged.
                    if (containerCommonMission != null && containerAppointMission != null && containerRequest != null) {
                        /** 得到上次滚动的位置 */
                        int uYpositon = 0;
                        // The scroll position is saved before the rebuild and restored at 161, so
                        // refreshing the list keeps the player's place.
                        if (windowTask.getScrollBar() != null) {
                            uYpositon = windowTask.getScrollBar().getScrollPos();
                        }
                        // 加包装
                        windowTask.takeAway();
                        windowTask.add(containerCommonMission);
                        // containerRequest is the row template that gets cloned for each mission
                        // in both lists.
                        updateCountryInfoTaskUI(uiHandler, windowTask,
                                containerRequest, country.missionCommonList,
                                country);
                        windowTask.add(containerAppointMission);
                        updateCountryInfoTaskUI(uiHandler, windowTask,
                                containerRequest, country.missionAppointList,
                                country);
                        // 刷新显示
                        windowTask.show();
                        if (windowTask.focusWidget == null) {
                            windowTask.setFirstFocus();
                        }
                        windowTask.setChildrenOffset(0, -uYpositon);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 国家 任务更新
     *
     * @param uiHandler
     * @param windowToAdd
     *            添加到的window
     * @param containerSrc
     *            源container
     * @param obtList
     *            请求或者任务数据列表
     * @param country
     *            任务所属国家
     */
    public static void updateCountryInfoTaskUI(UIHandler uiHandler,
            GWindow windowToAdd, GContainer containerSrc, Vector obtList,
            Country country) throws Exception{
            Player player = GameWorld.myPlayer;
            short type = uiHandler.getSubType();
            for (int i = 0; obtList != null && i < obtList.size(); i++) {

                final ObjectData obt = (ObjectData) obtList.elementAt(i);
                if (obt != null) {
                    final Mission mission;
                    if((mission = obt.getCountryMission()) != null){
                    // For subtype 2 on the player's own country, missions the player has already
                    // finished are skipped. In every other case all missions are listed.
                    if (type == 2 && country.isMyMission
                            && Mission.isMissionFinish(player, mission.getId())) {
                        // 过滤掉国家内部已经完成的任务
                    } else {
                        GContainer container = (GContainer) containerSrc
                                .getClone();
                        // The row holds its ObjectData, and so does the operation label at 225, so
                        // a click on either can find the mission it belongs to.
                        container.setObj(obt);
                        // Name
                        GLabel labelName = (GLabel) container
                                .getJavaChildByEvent(7606);
                        if (labelName != null) {
                            labelName.setText(new StringBuffer()
                                    .append((mission.name)).append("(").append(obt.byte0)
                                    .append(")").toString());
                        }
                        // MISSION属性
                        if (uiHandler.getType() == 76) {
                            labelName.setIconValue(mission.getMissionStatus(player),
                                    1024);
                        }

                        // Upper
                        GLabel label = (GLabel) container
                                .getJavaChildByEvent(7607);
                        if (label != null) {
                            label.setText(obt.getUpperBoundDesc());
                        }
                        // Opera
                        GLabel labelOpera = (GLabel) container
                                .getJavaChildByEvent(7608);
                        if (labelOpera != null) {
                            labelOpera.setObj(obt);
                            // The operation label shows the action text for the player's own
                            // country under subtype 2, and the view text otherwise, matching the
                            // filter at 194.
                            if (type == 2
                                    && country.isMyMission) {
                                labelOpera.setText("Thao tác");
                            } else {
                                labelOpera.setText("Xem");
                            }
                        }

                        // 添加到父窗口
                        windowToAdd.add(container);
                    }
                  }
                }
            }

    }

    /**
     * 国家成员 显示
     *
     * @param uiHandler
     * @param country
     * @param isFrame
     */
    public static void updateCountryInfoMemberUI(UIHandler uiHandler,
            Country country, boolean isFrame) throws Exception{
            if (country != null) {
                // Search status 3 is the rank search. It shows the rank selector instead of the
                // text filter and uses the rank row template 7704 instead of 7703.
                boolean isSearchRank = country.searchMemberStatus == 3;
                GLinePanel xmlItem = null;
                // 排名选择
                if (isFrame) {
                    GLinePanel textItem = (GLinePanel) uiHandler
                            .getGWidgetByEventType(7716);
                    if (textItem != null) {
                        textItem.setShow(!isSearchRank);
                    }

                    GLinePanel rankItem = (GLinePanel) uiHandler
                            .getGWidgetByEventType(7717);
                    if (rankItem != null) {
                        rankItem.setShow(isSearchRank);
                    }

                    if (isSearchRank) {
                        xmlItem = (GLinePanel) uiHandler
                                .getGWidgetByEventType(7704);
                    } else {
                        xmlItem = (GLinePanel) uiHandler
                                .getGWidgetByEventType(7703);
                    }
                }   
                // 国家成员信息展示
                GWindow windowMember = (GWindow) uiHandler
                        .getGWidgetByEventType(7702);
                if (windowMember != null) {
                    // 更新列表显示
                    windowMember.updateJavaChild(xmlItem);
                    // 设置更新国家成员显示
                    UIObject uiObject = uiHandler.getUIObject();
                    if (uiObject != null) {
                        // The page size is the number of rows the window built from the template,
                        // so the model's paging follows the layout.
                        uiObject.setPageDisplayNum(windowMember.getChildNum());
                        uiObject.setStatusBit(false, 4);
                        Vector memberList = country.memberList;
                        if (memberList != null) {
                            // 设置显示
                            for (int i = 0; i < windowMember.getChildNum(); i++) {
                                ListPlayer p = null;
                                // 带有该状态的成员不显示
                                if (!Tool.isArrayIndexOutOfBounds(i, memberList)) {
                                    p = (ListPlayer) memberList.elementAt(i);
                                    // Members carrying tab status 64 are not shown. Their row
                                    // still exists and is bound to null, so the rows stay aligned
                                    // with memberList indices.
                                    if (p.isTabStatus(64)) {
                                        p = null;
                                    }
                                }
                                GContainer container = (GContainer) windowMember
                                        .getJavaChild(i);
                                if (container != null) {
                                    container.setObj(p);
                                    updateDataToModelInfo(container, p);
                                }
                            }

                            if (windowMember.focusWidget == null) {
                                windowMember.setFirstFocus();
                            }

                            // 总数
                            GLabel numLabel = (GLabel) uiHandler
                                    .getGWidgetByEventType(7713);
                            if(numLabel != null){
                                numLabel.setText(Utilities.manageString("%U ng\u01b0\u1eddi",
										new StringBuffer(String.valueOf(uiObject.getTotalNum()))
										.toString()));
                            }
                           
                            // Rank
                            GLabel rankLabel = (GLabel) uiHandler
                                    .getGWidgetByEventType(7715);
                            if (rankLabel != null) {
                                String rankText = "Lọc";
                                // Rank and status indices 0 or below keep the default label.
                                // Higher values index Define.rankText and Define.searchMemText
                                // directly, so they must be within those tables.
                                if (country.searchRankID > 0) {
                                    rankText = Define.rankText[country.searchRankID];
                                } 
                                rankLabel.setText(rankText);
                            }
                            // Status
                            GLabel statusLabel = (GLabel) uiHandler
                                    .getGWidgetByEventType(7725);
                            if (statusLabel != null) {
                                String text = "Tất cả";
                                if (country.searchMemberStatus > 0) {
                                    text = Define.searchMemText[country.searchMemberStatus];
                                }
                                statusLabel.setText(text);
                            }

                            /** 非本国时隐藏该按钮 */
                            GWindow windowRank = uiHandler
                                    .getGWindowByEventType(7724);
                            // The rank button is only hidden, never shown again here, when the
                            // viewed country is not the player's own.
                            if (!country.isMyCountry(GameWorld.myPlayer)
                                    && windowRank != null) {
                                GWidget label = (GWidget) windowRank
                                        .getJavaChildByEvent(7721);
                                if (label != null) {
                                    label.setShow(false);
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * 国家信息界面
     *
     * @param uiHandler
     * @param country
     *            国家
     * @param isFrame
     *            是否是框架
     */
    public static void updateCountryInfoPowerUI(UIHandler uiHandler,
            Country country, boolean isFrame) throws Exception{
            if (isFrame) {
                GWindow commandWindow = (GWindow) uiHandler.getGWidgetByEventType(7907);
                GLinePanel commandItem = (GLinePanel) uiHandler.getGWidgetByEventType(7908);
                
                if(commandWindow != null && commandItem != null){
                    commandWindow.clear();
                    // 更新，当进入的时候,所以要回到原始位置
                    if (commandWindow.getScrollBar() != null) {
                        commandWindow.getScrollBar().setScrollPos(0);
                    }
                    
                    byte[] comandList = country.getComandList();
                    for (int i = 0; i < comandList.length; i++) {
                        GLinePanel buildingItem = (GLinePanel) commandItem.getClone();
                        GLabel num = (GLabel) buildingItem.getJavaChildByEvent(7909);
                        if (num != null) {
                            num.setText(Define.getCountryBookText(comandList[i]));
                        }
                        
                        // 设置状态
                        Object[] commandData = null;
                        boolean isCool = false;
                        // Commands with no cool-down entry get commandData null and isCool false.
                        // Their time label is then hidden and they show the non-cooling status
                        // text.
                        if (country.commandCoolList != null && i >= 0 && i < country.commandCoolList.length && country.commandCoolList[i][0] != null) {
                            commandData = country.commandCoolList[i];
                            // Each commandCoolList entry is read as a Boolean cool-down flag at
                            // index 0 and, at 410, an Integer minute count at index 1. Entries are
                            // matched to commands by position i, so both arrays must stay in the
                            // same order.
                            isCool = ((Boolean) commandData[0]).booleanValue();
                        }
                        GLabel statusLabel = (GLabel) buildingItem.getJavaChildByEvent(7910);
                        if (statusLabel != null) {
                            String text = "Làm";
                            if (isCool) {
                                text = "\u0110ang h\u1ed3i";
                            }
                            statusLabel.setText(text);
                        }
                        
                        // 设置时间
                        GLabel timeLabel = (GLabel) buildingItem.getJavaChildByEvent(7911);
                        if (timeLabel != null) {
                            timeLabel.setShow(commandData != null);
                            if (commandData != null) {
                                String timeStr = Utilities.getTimeStrByMin(((Integer) commandData[1]).intValue(), true);
                                String timeText = Utilities.manageString("%U h\u1ed3i", timeStr);
                                if (isCool) {
                                    timeText = Utilities.manageString("C\u00f2n l\u1ea1i %U", timeStr);
                                }
                                timeLabel.setText(timeText);
                            }
                        }
                        // The row carries its cool-down state as a Boolean, so whoever handles a
                        // click on the row can read it from the row object.
                        buildingItem.setObj(new Boolean(isCool));
                        commandWindow.add(buildingItem);
                    }
                    
                    commandWindow.show();
                    if (commandWindow.focusWidget == null) {
                        commandWindow.setFirstFocus();
                    }
                }
            }
            
            // 设置税率
            GLabel taxrate = (GLabel) uiHandler.getGWidgetByEventType(7912);
            if (taxrate != null) {
                String text = new StringBuffer().append(country.taxRate).append("%").toString();
                taxrate.setText(text);
            }
    
            // 执行锦囊数量
            GLabel bookLabel = (GLabel) uiHandler.getGWidgetByEventType(7435);
            if (bookLabel != null) {
                bookLabel.setText(new StringBuffer(String.valueOf(country.bookNum)).toString());
            }
    
            // 设置国家二级显示
            GLabel checkinTaxLabel = (GLabel) uiHandler.getGWidgetByEventType(7913);
            if (checkinTaxLabel != null){
                checkinTaxLabel.setText(new StringBuffer().append(country.entryTaxMoney1).toString());
            }
            GLabel peixiTaxLabel = (GLabel) uiHandler.getGWidgetByEventType(7914);
            if (peixiTaxLabel != null){
                peixiTaxLabel.setText(new StringBuffer().append(country.entryTaxMoney3).toString());
            }
    
            // 开启招募,取消显示 填"X"
            GLabel recruitLabel = (GLabel) uiHandler.getGWidgetByEventType(7903);
            if (recruitLabel != null){
                // A label with a focus fragment table shows the flag through its focus state.
                // Otherwise it falls back to "X" or an empty string, depending on
                // GameWorld.isSave, not on the country flag.
                if (recruitLabel.getFocusFragmentTable() != null) {
                    recruitLabel.setFocus(country.isOpenRecruit);
                } else {
                    recruitLabel.setText(GameWorld.isSave ? "X" : "");
                }
            }
            
            // 设置提醒
            GLabel setNotify = (GLabel) uiHandler.getGWidgetByEventType(8012);
            if (setNotify != null){
                // The same fallback as the recruit label, using country.onlineNotify when a focus
                // table exists.
                if (setNotify.getFocusFragmentTable() != null) {
                    setNotify.setFocus(country.onlineNotify);
                } else {
                    setNotify.setText(GameWorld.isSave ? "X" : "");
                }
            }
    
            // 国王改变冷却
            GLabel kingChange = (GLabel) uiHandler.getGWidgetByEventType(7902);
            if (kingChange != null){
                // A cool-down of 0 or less means a king change is available now. Otherwise the
                // remaining count is put into the label template.
                String text = ((country.coolKingChange <= 0) ? "Có thể thực hiện"
                        : Utilities.manageString("%U ngày hồi",
                                new StringBuffer(String.valueOf(country.coolKingChange)) 
                                .toString()));
                kingChange.setText(text);
            }
    }

    /**
     * 国家情报
     *
     * @param uiHandler
     *            界面handler
     * @param country
     *            国家
     * @param isFrame
     *            是否是框架
     */
    public static void updateCountryStatusUI(UIHandler uiHandler, Country country,
            boolean isFrame) {
        try {
            if (uiHandler == null) {
                return;
            }
            UIObject model = uiHandler.getUIObject();
            if (model == null) {
                return;
            }
            City city = model.getCity();
            GContainer frameContainer = uiHandler.getFrameContainer();

            // 重置显示
            if (isFrame) {
                frameContainer.remove(uiHandler.getGWidgetByEventType(19), false);
                frameContainer.remove(uiHandler.getGWidgetByEventType(7445), false);
                // The false argument is passed to every remove, so the widgets can be added again
                // later.
                frameContainer.remove(uiHandler.getGWidgetByEventType(8001), false);
            }
            GWindow switchWindow = uiHandler.getGWindowByEventType(7442);
            
            // With no focused tab, the view defaults to the base status panel 7443.
            int eventType = 7443;
            // 初始显示
            if (switchWindow != null && switchWindow.focusWidget != null) {
                eventType = switchWindow.focusWidget.getEventType();
            }
            GWidget item;
            switch (eventType) {
            case 7443:{
                if (isFrame) {
                    frameContainer.add(uiHandler.getGWidgetByEventType(7445));
                }
            }
                break;
            case 7449:{
                if (isFrame) {
                    // The city panel and the list panel are built from XML the first time they are
                    // needed and then reused through their event type.
                    if ((item = uiHandler.getGWidgetByEventType(19)) == null) {
                        uiHandler.addEventGWidget(UIHandler.createUIFromXML(63));
                        item = uiHandler.getGWidgetByEventType(19);
                    }
                    // The city panel is only attached when the model has a city. updateCityInfoUI
                    // still runs, possibly with a null city.
                    if (city != null) {
                        frameContainer.add(item);
                    }
                }
            }
                break;
            case 7444:{
                if (isFrame) {
                    if (uiHandler.getGWidgetByEventType(8001) == null) {
                        uiHandler.addEventGWidget(UIHandler.createUIFromXML(80));
                    }
                    frameContainer.add(uiHandler.getGWidgetByEventType(8001));
                }
            }
                break;
            default:
                break;
            }

            if (isFrame) {
                frameContainer.show();
            }

            // The data is filled in only after the panel is attached and shown, in a second switch
            // over the same event type.
            switch (eventType) {
            case 7443:
                updateCountryStatusBaseUI(uiHandler, country, isFrame);
                break;
            case 7449:
                updateCityInfoUI(uiHandler, city, isFrame);
                break;
            case 7444:
                updateCountryStatusListUI(uiHandler, country, isFrame);
                break;
            default:
                break;
            }

            if (switchWindow != null) {
                // Focus is set back on the chosen tab so the next refresh picks the same panel.
                switchWindow.setFocus(switchWindow.getJavaChildByEvent(eventType));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 国家列表
     *
     * @param uiHandler
     * @param country
     * @param isFrame
     */
    public static void updateCountryStatusListUI(UIHandler uiHandler,
            Country country, boolean isFrame) {
        short subType = uiHandler.getSubType();
        if (country == null)
            return;
        GWindow countryWindow = (GWindow) uiHandler
                .getGWidgetByEventType(8009);
        GLinePanel xmlItem = (GLinePanel) uiHandler
                .getGWidgetByEventType(8008);
        if (countryWindow != null) {
            countryWindow.updateJavaChild(xmlItem);
            UIObject model = uiHandler.getUIObject();
            if (model != null) {
                model.setPageDisplayNum(countryWindow.getChildNum());
            }
            Vector arrayCountry = country.countryList;
            if (arrayCountry != null) {
                // 建筑名字设置
                GLabel buildName = (GLabel) uiHandler
                        .getGWidgetByEventType(8003);
                if (buildName != null) {
                    buildName.setText(Define
                            .getBuildingText(country.searchBuildingID));
                }

                // 显示顺序
                for (int i = 0; i < countryWindow.getChildNum(); i++) {
                    GContainer container = (GContainer) countryWindow
                            .getJavaChild(i);
                    if (container != null) {
                        Country referenceCountry = null;
                        // Rows beyond the country list get a null reference and have their buttons
                        // and flag hidden.
                        if (!Tool.isArrayIndexOutOfBounds(i, arrayCountry)) {
                            referenceCountry = (Country) arrayCountry.elementAt(i);
                        } 
                        // referenceCountry没数据不显示
                        GLabel xStep = (GLabel) container.getJavaChildByEvent(8006);
                        if (xStep != null) {
                            xStep.setShow(referenceCountry != null);
                        }
                        // referenceCountry没数据不显示, 特定子类型下改为宣战按钮
                        GLabel reference = (GLabel) container.getJavaChildByEvent(8007);
                        if (reference != null) {
                            reference.setShow(referenceCountry != null);
                            // Under subtypes 1 and 3 the reference button is relabeled and
                            // retargeted to event 8010.
                            if (subType == 1 || subType == 3) {
                                reference.setText("Tuy\u00ean chi\u1ebfn");
                                reference.setEventType(8010);
                            }
                        }

                        // 国家图标
                        GIcon flag = (GIcon) container
                                .getJavaChildByEvent(8011);
                        if (flag != null) {
                            // The flag is hidden first, so rows without data never keep an old
                            // flag.
                            flag.setShow(false);
                            if (referenceCountry != null) {
                                flag.setShow(referenceCountry.idefinecation);
                            }
                        }

                        if (referenceCountry != null) {
                            /** 国家名字显示 */
                            GLabel countryName = (GLabel) container
                                    .getJavaChildByEvent(8004);
                            if (countryName != null) {
                                countryName.setText(referenceCountry.name);
                            }
                            /** 设置国家的建筑显示 */
                            GLabel countryBuild = (GLabel) container
                                    .getJavaChildByEvent(8005);
                            if (countryBuild != null) {
                                // 转换成等级显示
                                String levelText = Utilities
                                        .manageString(
                                                GameText.getText(177),
                                                new StringBuffer(
                                                        String.valueOf(referenceCountry
                                                                .getStatusLevel(country.searchBuildingID)))
                                                        .toString());
                                countryBuild.setText(levelText);
                            }
                        }
                    }
                }
                if (countryWindow.focusWidget == null) {
                    countryWindow.setFirstFocus();
                }
            }
        }
    }



	/**
	 * 游戏UI控制器
	 */
    /**
     * Refreshes the country status panel from a Country record. A null record leaves every widget
     * untouched. isResetData is not read here.
     */
    public static void updateCountryStatusBaseUI(UIHandler uiHandler, Country tempInfo, boolean isResetData) {
        if (tempInfo != null) {
            GWidget countryName = uiHandler.getGWidgetByEventType(7438);
            if (countryName != null) {
                GContainer buttonPanel = (GContainer) uiHandler.getGWidgetByEventType(7445);
                if (buttonPanel != null) {
                    // The country-name widget is moved into the button panel only when the panel
                    // does not already hold a child with event 7438, so repeated refreshes never
                    // add it twice.
                    if (buttonPanel.getJavaChildByEvent(7438) == null) {
                        buttonPanel.add(countryName);
                        buttonPanel.show();
                    }
                }
                // Temporary countries show only the country-name widget; world and city names show
                // only for non-temporary ones, so exactly one of the two groups is visible.
                countryName.setShow(tempInfo.isTemp());
            }
            GWidget worldName = uiHandler.getGWidgetByEventType(7436);
            if (worldName != null) {
                worldName.setShow(!tempInfo.isTemp());
            }
            GWidget cityName = uiHandler.getGWidgetByEventType(7437);
            if (cityName != null) {
                cityName.setShow(!tempInfo.isTemp());
            }

            // A temporary country only updates the button text and returns early. The status
            // image, labels, tax rate and notice area keep whatever they showed before.
            if (tempInfo.isTemp()) {
                GLabel buttonText = (GLabel) uiHandler.getGWidgetByEventType(7446);
                if (buttonText != null) {
                    // A null name leaves the previous button text in place instead of showing
                    // nothing.
                    if (tempInfo.name != null) {
                        buttonText.setText(tempInfo.name);
                    }
                }
                return;
            }

            GWidget img = uiHandler.getGWidgetByEventType(7432);
            if (img != null) {
                // The status image is visible only when the status equals 2.
                img.setShow(tempInfo.getStatus() == 2);
            }
            GLabel label1 = (GLabel) uiHandler.getGWidgetByEventType(7408);
            if (label1 != null) {
                // The displayed scale is scale + 1, so a stored scale of 0 is shown as 1 inside
                // the text template 177.
                label1.setText("" + tempInfo.name + "(" + Utilities.manageString(GameText.getText(177), "" + (tempInfo.scale + 1)) + ")");
            }

            // Rank and honor come from the country's sellPlayer when one is set, otherwise from
            // the local player. If both are null, the rank label throws.
            Player sellPlayer = GameWorld.myPlayer;
            if (tempInfo.sellPlayer != null) {
                sellPlayer = tempInfo.sellPlayer;
            }
            GLabel label3 = (GLabel) uiHandler.getGWidgetByEventType(7434);
            if (label3 != null) {
                label3.setText(sellPlayer.getCountryRankStr());
            }
            GLabel label2 = (GLabel) uiHandler.getGWidgetByEventType(7433);
            if (label2 != null) {
                label2.setText("" + sellPlayer.countryHonor);
            }

            GLabel label4 = (GLabel) uiHandler.getGWidgetByEventType(7435);
            if (label4 != null) {
                label4.setText("" + tempInfo.myBookNum);
            }

            GLabel label5 = (GLabel) uiHandler.getGWidgetByEventType(7420);
            if (label5 != null) {
                label5.setText("" + tempInfo.taxRate + "%");
            }

            GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(7428);
            if (textArea != null) {
                textArea.setText(tempInfo.affiche);
            }
        }
    }

    /**
     * Builds the face-selection window from layout 106, numbers its icons, registers it and
     * returns it. It returns null only when window 10601 is missing.
     */
    public static UIHandler createFaceUI() {
        UIHandler uiHand = createUIFromXML(106);
        try {
            GWindow idWindow = (GWindow) uiHand.getGWidgetByEventType(10601);
            if (idWindow == null) {
                return null;
            }
            idWindow.setXYMove(true);
            // Each child's icon index is its position in the window, so child order in the layout
            // decides which icon each one shows. Every child must be a GIcon, or the cast throws.
            for (int i = 0; i < idWindow.getChildNum(); i++) {
                GIcon iconChild = (GIcon) idWindow.getJavaChild(i);
                if (iconChild != null) {
                    iconChild.setIconIndex(i);
                }
            }
            // Focus is set only if the layout did not already give one, so an existing focus is
            // kept.
            if (idWindow.focusWidget == null) {
                idWindow.setFirstFocus();
            }
        } catch (Exception e) {
        }
        uiHand.show();
        UIHandler.addUI(uiHand);
        return uiHand;
    }

    /**
     * Raises world event flag 4 instead of redrawing now, so the actual refresh goes through the
     * overload that takes a handler.
     */
    public static void updateWorldPlayerInfoUI() {
        GameCanvas.setWorldEventFlag(4, true);
    }

    /**
     * refreshType 2 skips the head icon, level number and pet head/level. refreshType 0 also sets
     * the HP bars and reads values 2/3. Any other type reads values 91/92 for the mp and energy
     * bars.
     */
    public static void updateWorldPlayerInfoUI(UIHandler uiHandler, byte refreshType, boolean showPet) {
        if (uiHandler != null) {
            Player mPlayer = GameWorld.myPlayer;
            if (mPlayer != null) {
                GImageNumer combatPain = (GImageNumer) uiHandler.getGWidgetByEventType(967);
                if (combatPain != null) {
                    combatPain.setNumerString("" + mPlayer.combatPoint);
                    combatPain.setData(GameView.getImageSet(238), 0, 0);
                }

                Model petPlayer = mPlayer.getPet();
                if (refreshType != 2) {
                    try {
                        GGameIcon headIcon = (GGameIcon) uiHandler.getGWidgetByEventType(922);
                        if (headIcon != null) {
                            headIcon.setSprite(Model.myHeadSprite);
                        }
                        GImageNumer levelNum = (GImageNumer) uiHandler.getGWidgetByEventType(923);
                        if (levelNum != null) {
                            levelNum.setNumerString("" + mPlayer.get(106));
                        }
                    } catch (Exception e) {
                        // A failure while setting the head or level abandons the whole refresh, so
                        // the bars below stay stale.
                        return;
                    }
                }

                GImageNumer levelScoreNum = (GImageNumer) uiHandler.getGWidgetByEventType(966);
                if (levelScoreNum != null) {
                    levelScoreNum.setNumerString("" + mPlayer.get(118));
                }

                GIcon myLevelImage = (GIcon) uiHandler.getGWidgetByEventType(11323);
                if (myLevelImage != null) {
                    myLevelImage.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(false, (byte) 0), 0, 3);
                }

                // The value of hp feeds the bar with event 924 and mp feeds 925, so those widget
                // names do not match what they show.
                int hp = 0, mp = 0;
                if (refreshType == 0) {
                    GGameBar hpBar = (GGameBar) uiHandler.getGWidgetByEventType(957);
                    if (hpBar != null) {
                        hpBar.setValue(mPlayer.get(1), mPlayer.get(0));
                    }
                    hp = mPlayer.get(2);
                    mp = mPlayer.get(3);
                } else {
                    hp = mPlayer.get(91);
                    mp = mPlayer.get(92);
                }
                GGameBar mpBar = (GGameBar) uiHandler.getGWidgetByEventType(924);
                if (mpBar != null) {
                    mpBar.setValue(mPlayer.get(29), hp);
                }
                GGameBar engBar = (GGameBar) uiHandler.getGWidgetByEventType(925);
                if (engBar != null) {
                    engBar.setValue(mPlayer.get(30), mp);
                }
                GWidget onlyPetGrow = uiHandler.getGWidgetByEventType(931);
                if (onlyPetGrow != null) {
                    // The pet section shows only when the player has a pet and showPet is true.
                    // Otherwise it is hidden even if a pet exists.
                    if (petPlayer != null && showPet) {
                        onlyPetGrow.setShow(showPet);

                        if (refreshType != 2) {
                            GGameIcon petHead = (GGameIcon) uiHandler.getGWidgetByEventType(926);
                            String inamgeName = "" + petPlayer.getPetIcon();
                            Tool.debug("LGQ InamgeName=" + inamgeName);

                            // The pet portrait is loaded from the resource "tx_<petIcon>.png". If
                            // loading gives no image, the previous portrait stays.
                            byte[] petByte = AniResourceSave.doGetAniResourceFromBytes("tx_" + inamgeName + ".png");
                            Image petImage = Utilities.loadColorImage(petByte, null);
                            if (petHead != null && petImage != null) {
                                petHead.setImage(petImage);
                            }
                            GImageNumer petLevelNum = (GImageNumer) uiHandler.getGWidgetByEventType(927);
                            if (petLevelNum != null) {
                                petLevelNum.setNumerString(petPlayer.get(106) + "");
                            }
                        }
                        // This mirrors the player bars: refreshType 0 uses values 2/3 and sets the
                        // HP bar, other types use 91/92.
                        int petHp = 0, petMp = 0;
                        if (refreshType == 0) {
                            GGameBar petHpBar = (GGameBar) uiHandler.getGWidgetByEventType(958);
                            if (petHpBar != null) {
                                petHpBar.setValue(petPlayer.get(1), petPlayer.get(0));
                            }
                            petHp = petPlayer.get(2);
                            petMp = petPlayer.get(3);
                        } else {
                            petHp = petPlayer.get(91);
                            petMp = petPlayer.get(92);
                        }
                        GGameBar petMpBar = (GGameBar) uiHandler.getGWidgetByEventType(928);
                        if (petMpBar != null) {
                            petMpBar.setValue(petPlayer.get(29), petHp);
                        }
                        GGameBar petEngBar = (GGameBar) uiHandler.getGWidgetByEventType(929);
                        if (petEngBar != null) {
                            petEngBar.setValue(petPlayer.get(30), petMp);
                        }
                    } else {
                        onlyPetGrow.setShow(false);
                    }
                }
            }
        }
    }

    /**
     * Raises world event flag 2 so the icon refresh runs later through the overload that takes a
     * handler.
     */
    public static void updateWorldIconPoint() {
        GameCanvas.setWorldEventFlag(2, true);
    }

    /**
     * Shows or hides each world-screen button from the current player and world state. All flags
     * are read before any widget changes. Any exception stops the pass, leaving later buttons
     * unchanged.
     */
    public static void updateWorldIconPoint(UIHandler uiHandler) {
        if (uiHandler != null) {
            try {
                Player mPlayer = GameWorld.myPlayer;
                if (mPlayer != null) {
                    boolean isDesString = mPlayer.isPlayerTeam();
                    boolean destoryEquip = mPlayer.bag.isDestroyEquip(false);
                    boolean tabOne = mPlayer.isTabStatus(8192);
                    boolean tabThree = mPlayer.isTabStatus(16384);
                    boolean tabFour = mPlayer.isTabStatus(32768);
                    // The teaching button shows when the player has power, has country power, or
                    // is turned into a monster.
                    boolean isShowUpTeach = mPlayer.isPower() || mPlayer.isHasCountrypower() || (mPlayer.playerTurnMonster != null);
                    boolean isShowPlayerEventButton = GameWorld.isShowPlayerEvent();
                    boolean isShopButton = mPlayer.isShopMode();
                    boolean isShowGuideButton = GameWorld.isShowSrpiteGuide();
                    boolean isShowSrpiteGuideGlintButton = GameWorld.isShowSrpiteGuideGlint();
                    boolean isShowOnLineReward = GameWorld.isShowOnLineReward();
                    boolean isShowOnLineRewardPro = GameWorld.isShowOnLineRewardPro();
                    boolean isShowLoginLotteryDraw = GameWorld.isShowLoginLotteryDraw();
                    boolean isshowisChargeActivity = GameWorld.isShowisChargeActivity();
                    boolean isShowFormation = GameWorld.isShowFormation();
                    // This flag drives widget 11321, while isShowFormation drives 11355.
                    boolean isShowIsFormation = GameWorld.isShowWorldShop();

                    GWidget gWidget = uiHandler.getGWidgetByEventType(11284);
                    if (gWidget != null) {
                        gWidget.setShow(isShowUpTeach);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(938);
                    if (gWidget != null) {
                        gWidget.setShow(isDesString);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(937);
                    if (gWidget != null) {
                        gWidget.setShow(destoryEquip);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(936);
                    if (gWidget != null) {
                        gWidget.setShow(tabOne);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(935);
                    if (gWidget != null) {
                        gWidget.setShow(tabThree);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(941);
                    if (gWidget != null) {
                        gWidget.setShow(isShowPlayerEventButton);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(942);
                    if (gWidget != null) {
                        gWidget.setShow(tabFour);
                    }
					gWidget = uiHandler.getGWidgetByEventType(11224);
                    if (gWidget != null) {
                        // One shop-mode flag controls all three shop widgets, 11224, 11236 and
                        // 11235, together.
                        gWidget.setShow(isShopButton);
                    }
					gWidget = uiHandler.getGWidgetByEventType(11236);
                    if (gWidget != null) {
                        gWidget.setShow(isShopButton);
                    }
                     gWidget = uiHandler.getGWidgetByEventType(11235);
                    if (gWidget != null) {
                        gWidget.setShow(isShopButton);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11319);
                    if (gWidget != null) {
                        gWidget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11318);
                    if (gWidget != null) {
                        gWidget.setShow(isShowGuideButton);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11347);
                    if (gWidget != null) {
                        gWidget.setShow(isShowSrpiteGuideGlintButton);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11344);
                    if (gWidget != null) {
                        gWidget.setShow(isShowLoginLotteryDraw);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11348);
                    if (gWidget != null) {
                        gWidget.setShow(isShowOnLineReward);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11349);
                    if (gWidget != null) {
                        gWidget.setShow(isShowOnLineRewardPro);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11321);
                    if (gWidget != null) {
                        gWidget.setShow(isShowIsFormation);
                    }

                    GIcon myLevelImage = (GIcon) uiHandler.getGWidgetByEventType(11323);
                    if (myLevelImage != null) {
                        myLevelImage.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(false, (byte) 0), 0, 3);
                    }
                     gWidget = uiHandler.getGWidgetByEventType(11325);
                    if (gWidget != null) {
                        // Widgets 11325, 54 and 11366 are always hidden on every refresh, whatever
                        // their layout default.
                        gWidget.setShow(false);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(51);
                    if (gWidget != null) {
                        gWidget.setShow(GameCanvas.isshowgamead);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11353);
                    if (gWidget != null) {
                        gWidget.setShow(isshowisChargeActivity);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11355);
                    if (gWidget != null) {
                        gWidget.setShow(isShowFormation);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(54);
                    if (gWidget != null) {
                        gWidget.setShow(false);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11366);
                    if (gWidget != null) {
                        gWidget.setShow(false);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11367);
                    if (gWidget != null) {
                        gWidget.setShow(CostReward.isCostRewardOPen);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the height of widget 921, or 0 when the handler or widget is missing, so callers can
     * lay out with no null check.
     */
    public static int getWorldPlayerInfoHeight(UIHandler uiHandler) {
        if (uiHandler != null) {
            GWidget gWidget = uiHandler.getGWidgetByEventType(921);
            if (gWidget != null) {
                return gWidget.getH();
            }
        }
        return 0;
    }
    /**
     * Only runs while the game ad is enabled. A missing ad record passes a null source image to
     * the zoom call. Any exception leaves the icon unchanged.
     */
    public static void upateDataToGameAdvertisement(UIHandler uiHandler) {
        try {
            if (uiHandler != null && GameCanvas.isshowgamead) {
                GGameIcon icon = (GGameIcon) uiHandler.getGWidgetByEventType(52);
                if (icon != null) {
                    Image srcImage = null;
                    if (GameCanvas.advertisementgame != null) {
                        srcImage = Utilities.loadColorImage(GameCanvas.advertisementgame.adImgData, null);
                    }
                    //按图标尺寸缩放
                    icon.setImage(Utilities.zoomImage(srcImage, icon.getW(), icon.getH(), true));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the confirm window when one is given, otherwise creates area message window type 17.
     * Then it stores the item, trader and operation type on the window for the action handler to
     * read later.
     */
    public static void updateIdentifyMessageUI(UIHandler uiHandler, Item sellItem, Player trader, UIHandler confirmWin, Item leaveDbugItem, int operateType, String msg) {

        if (confirmWin == null) {
            confirmWin = UIHandler.createAreaMessageWin(null, null, null,
                    UIAction.getUIActionInstance(),
                    (byte) 17,
                    uiHandler);
        }

        UIObject uiObject = UIObject.getUIObj(confirmWin);
        uiObject.setItem(leaveDbugItem);
        uiObject.setPlayer(trader);
        uiObject.intValue1 = operateType;

        // Button texts are 4 and 152, plus 153 unless operateType is 2. This gives two buttons for
        // type 2 and three for every other type.
        Vector v = new Vector();
        v.addElement(GameText.getText(4));
        v.addElement(GameText.getText(152));
        if (operateType != 2) {
            v.addElement(GameText.getText(153));
        }

        UIHandler.updateAreaMessageWindowInfo(confirmWin, msg, Tool.getStringArrayByVector(v), sellItem);
    }



	/**
	 * Static builders and refreshers for the arena, team boss, country boss and country war screens;
	 * each looks widgets up by event type and skips any that are absent.
	 */
    // add for ui_arena
    public static void updateArenaUI(UIHandler uiHandlers, boolean isInitTeam) {
        if (uiHandlers == null)
            return;
        // Any exception during a refresh is swallowed, so a widget of an unexpected type leaves
        // the screen partly updated rather than failing the caller.
        try {
            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return;
            Arena arena = uiobj.getArena();
            if (arena == null)
                return;
            GLabel pgt;
            // Label positions are copied into arena.drawXY only on the first pass, so later
            // refreshes keep the stored coordinates even if the window has moved.
            if (isInitTeam) {
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20504);
                if (pgt != null) {
                    arena.drawXY[0][0] = pgt.getAbsX();
                    arena.drawXY[0][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20505);
                if (pgt != null) {
                    arena.drawXY[1][0] = pgt.getAbsX();
                    arena.drawXY[1][1] = pgt.getAbsY();
                }
            }
            GWindow pg = uiHandlers.getGWindowByEventType(20501);
            if (pg != null) {
                if (pg.focusWidget == null)
                    pg.setFirstFocus();
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20518);
                if (pgt != null)
                    if (uiobj.intValue1 == Arena.STATUS_NONE) {
                        pgt.setText("Đổi xem chiến");
                    } else {
                        pgt.setText("Đổi khiêu chiến");
                    }
                // Child index i is also the arena player index, so the order of children in window
                // 20501 must match the arena's player order.
                for (int i = 0; i < pg.getChildNum(); i++) {
                    GContainer cont = (GContainer) pg.getJavaChild(i);
                    if (cont == null)
                        continue;
                    GContainer con = (GContainer) cont
                            .getJavaChildByEvent(20507);
                    if (con == null)
                        continue;
                    Player player = arena.getPlayerfromIndex(i);
                    // The player, or null, is stored on the row so later event handling can read
                    // it from the row container.
                    cont.setObj(player);
                    GLabel bgt = (GLabel) cont
                            .getJavaChildByEvent(20513);
                    if (bgt != null) {
                        if (player != null) {
                            bgt.setShow(true);
                            if (player.arenaStutas == Arena.STATUS_NONE) {
                                bgt.setText(GameText.getText(215));
                            } else if (player.arenaStutas == Arena.STATUS_PK) {
                                bgt.setText(GameText.getText(181));
                            } else {
                                bgt.setText("");
                            }
                        } else {
                            bgt.setShow(false);
                        }
                    }
                    // An empty slot hides the details block 20507; the status label was already
                    // hidden above.
                    if (player == null) {
                        con.setShow(false);
                        continue;
                    }
                    con.setShow(true);
                    GGameIcon gi = (GGameIcon) con
                            .getJavaChildByEvent(20508);
                    if (gi != null) {
                        GameSprite s = GameSprite
                                .createOtherHeadSpriteByIcon(player.getIcon1());
                        s.setRotate(true);
                        gi.setSprite(s);
                    }
                    GImageNumer in = (GImageNumer) con
                            .getJavaChildByEvent(20509);
                    if (in != null)
                        in.setNumerString(String.valueOf(player.getLevel()));
                    GLabel lt = (GLabel) con
                            .getJavaChildByEvent(20510);
                    if (lt != null)
                        lt.setText(Define.getJobString(player.getJob()));
                    lt = (GLabel) con.getJavaChildByEvent(20519);
                    if (lt != null)
                        lt.setText(player.getName());
                    lt = (GLabel) con.getJavaChildByEvent(20511);
                    if (lt != null)
                        lt.setText(new StringBuffer().append(player.arenaPoint)
                                .toString());
                    lt = (GLabel) con
                            .getJavaChildByEvent(20512);
                    if (lt != null) {
                        lt.setText(new StringBuffer()
                                .append(player.Pkwincount).append("%")
                                .toString());
                    }
                    lt = (GLabel) con
                            .getJavaChildByEvent(20514);
                    if (lt != null)
                        lt.setText(Utilities.manageString(
                                GameText.getText(177),
                                new StringBuffer().append(player.getLevel())
                                        .toString()));
                }

            }
        } catch (Exception e) {

        }
    }

    // add for ui_teamboss
    public static void updateTeamBossUI(UIHandler uiHandlers, boolean isInitTeam) {
        if (uiHandlers == null)
            return;
        try {
            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return;
            TeamBoss teamboss = uiobj.getTeamBoss();
            if (teamboss == null)
                return;
            GWindow pg = uiHandlers.getGWindowByEventType(20001);

            // Layout capture and boss binding run only on init; later calls just refresh icon
            // images from what each icon already holds.
            if (isInitTeam && pg != null) {
                if (pg.focusWidget == null)
                    pg.setFirstFocus();
                pg.setXYMove(true);
                // bossXY is sized to the current child count, so one row per child slot holds x,
                // y, width and height; a null child leaves its row at zero.
                teamboss.bossXY = new int[pg.getChildNum()][4];
                for (int i = 0; i < pg.getChildNum(); i++) {
                    GWidget gt = pg.getJavaChild(i);
                    if (gt != null) {
                        teamboss.bossXY[i][0] = gt.getAbsX();
                        teamboss.bossXY[i][1] = gt.getAbsY();
                        teamboss.bossXY[i][2] = gt.getW();
                        teamboss.bossXY[i][3] = gt.getH();
                    }
                }
                GLabel pgt = (GLabel) uiHandlers.getGWidgetByEventType(20004);
                if (pgt != null) {
                    teamboss.drawXY[0][0] = pgt.getAbsX();
                    teamboss.drawXY[0][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20005);
                if (pgt != null) {
                    teamboss.drawXY[1][0] = pgt.getAbsX();
                    teamboss.drawXY[1][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20006);
                if (pgt != null) {
                    teamboss.drawXY[2][0] = pgt.getAbsX();
                    teamboss.drawXY[2][1] = pgt.getAbsY();
                }
                for (int j = 0; j < pg.getChildNum(); j++) {
                    // Every child is cast to GIcon, so a non-icon child throws and aborts the
                    // whole refresh through the catch below.
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        Boss bo = teamboss.getBossByIndex(j);
                        if (bo != null) {
                            // uiPos records the icon slot j that the boss was bound to, tying the
                            // boss back to its widget.
                            bo.uiPos = (byte) j;
                            gt.setObj(bo);
                            gt.setShow(true);
                        } else {
                            gt.setShow(false);
                        }
                    }
                }
            }
            if (pg != null) {
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null)
                        gt.setIconData(teamboss.imageSet, TeamBoss
                                .getImgByBoss((Boss) gt.getObj()), 0, 0x03);
                }
            }

        } catch (Exception e) {
        }
    }

    // add for ui_countryboss
    public static void updateCountryBossUI(UIHandler uiHandlers,
            boolean isInitTeam) {
        if (uiHandlers == null)
            return;
        try {
            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return;
            CountryBoss countryboss = uiobj.getCountryBoss();
            if (countryboss == null)
                return;
            GGameBar gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12005);
            if (gb != null)
                gb.setValue(countryboss.countryallIron, countryboss.countryIron);
            GLabel lt = (GLabel) uiHandlers
                    .getGWidgetByEventType(12006);
            if (lt != null)
                lt.setText(new StringBuffer().append(
                        countryboss.countryallIron - countryboss.countryIron)
                        .toString());
            gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12007);
            if (gb != null)
                gb.setValue(countryboss.countryallRock, countryboss.countryRock);
            lt = (GLabel) uiHandlers.getGWidgetByEventType(12008);
            if (lt != null) {
                lt.setText(new StringBuffer().append(
                        countryboss.countryallRock - countryboss.countryRock)
                        .toString());
            }
            gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12009);
            if (gb != null)
                gb.setValue(countryboss.countryallWood, countryboss.countryWood);
            lt = (GLabel) uiHandlers.getGWidgetByEventType(12010);
            if (lt != null) {
                lt.setText(new StringBuffer().append(
                        countryboss.countryallWood - countryboss.countryWood)
                        .toString());
            }
            gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12011);
            if (gb != null)
                gb.setValue(countryboss.countryallmoney1,
                        countryboss.countrymoney1);
            lt = (GLabel) uiHandlers.getGWidgetByEventType(12012);
            if (lt != null) {
                lt.setText(new StringBuffer().append(
                        countryboss.countryallmoney1
                                - countryboss.countrymoney1).toString());
            }
            GWindow pg = uiHandlers.getGWindowByEventType(12001);

            if (isInitTeam && pg != null) {
                if (pg.focusWidget == null)
                    pg.setFirstFocus();
                pg.setXYMove(true);
                // As with the team boss screen, bossXY has one row of x, y, width and height per
                // child, filled only on init.
                countryboss.bossXY = new int[pg.getChildNum()][4];
                for (int i = 0; i < pg.getChildNum(); i++) {
                    GWidget gt = pg.getJavaChild(i);
                    if (gt != null) {
                        countryboss.bossXY[i][0] = gt.getAbsX();
                        countryboss.bossXY[i][1] = gt.getAbsY();
                        countryboss.bossXY[i][2] = gt.getW();
                        countryboss.bossXY[i][3] = gt.getH();
                    }
                }
                GLabel pgt = (GLabel) uiHandlers.getGWidgetByEventType(12004);
                if (pgt != null) {
                    countryboss.drawXY[0][0] = pgt.getAbsX();
                    countryboss.drawXY[0][1] = pgt.getAbsY();
                }
            }
            // Unlike the team boss screen, bosses are rebound to icons on every refresh, not only
            // on init.
            if (pg != null) {
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        Boss bo = countryboss.getBossByIndex(j);
                        if (bo != null) {
                            gt.setObj(bo);
                            gt.setShow(true);
                        } else {
                            gt.setShow(false);
                        }
                    }
                }
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        // The boss read back from an icon with no boss at its index may be null,
                        // which makes bo.num throw and ends the refresh through the catch.
                        Boss bo = (Boss) gt.getObj();
                        // A boss with num zero or less is drawn with fixed image 4 of the set
                        // instead of its own icon.
                        if (bo.num <= 0) {
                            gt.setIconData(countryboss.imageSet, 4, 0, 0x03);
                        } else {
                            gt.setIconData(countryboss.imageSet, bo.icon, 0,
                                    0x03);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    // add for ui_countrywar
    public static boolean updateCountryWarUI(UIHandler uiHandlers,
            boolean isInitTeam) {

        if (uiHandlers == null) {
            return false;
        }
        try {

            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null) {
                return false;
            }
            CountryWar countryWar = uiobj.getCountryWar();
            if (countryWar == null) {
                return false;
            }

            GWindow pg = uiHandlers.getGWindowByEventType(13001);
            if (isInitTeam) {
                if (pg != null) {

                    if (pg.focusWidget == null)
                        pg.setFirstFocus();
                    pg.setXYMove(true);
                }
                for (int i = 0; pg != null && i < pg.getChildNum(); i++) {
                    GWidget gt = pg.getJavaChild(i);
                    if (gt != null) {
                        // A building's slot is its widget event type minus one, so event types 1
                        // to 12 map to buildXY rows 0 to 11 and any others are ignored.
                        int j = gt.getEventType() - 1;
                        if (j >= 0 && j < 12) {
                            countryWar.buildXY[j][0] = gt.getAbsX();
                            countryWar.buildXY[j][1] = gt.getAbsY();
                            countryWar.buildXY[j][2] = gt.getW();
                            countryWar.buildXY[j][3] = gt.getH();
                        }
                    }
                }

                GLabel pgt = (GLabel) uiHandlers.getGWidgetByEventType(13005);
                if (pgt != null) {
                    // The first label's anchor is offset by 2 pixels in both axes; the other two
                    // use the raw position.
                    countryWar.drawXY[0][0] = pgt.getAbsX() + 2;
                    countryWar.drawXY[0][1] = pgt.getAbsY() + 2;
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(13006);
                if (pgt != null) {
                    countryWar.drawXY[1][0] = pgt.getAbsX();
                    countryWar.drawXY[1][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(13007);
                if (pgt != null) {
                    countryWar.drawXY[2][0] = pgt.getAbsX();
                    countryWar.drawXY[2][1] = pgt.getAbsY();
                }
            }
            // Icons are skipped entirely while buildList is null, so building icons stay as they
            // were until the list arrives.
            if (pg != null && countryWar.buildList != null) {
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        int istype = gt.getEventType() - 1;
                        gt.setIconData(countryWar.imageSet,
                                countryWar.getBuildIcon(istype), 0, 0x03);
                    }
                }
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // add for newi_countrywar_armylist&countrywar_mylist
    public static void createCountryWarArmyListUI(CountryWar countryWar,
            byte subType, int buildPos, int focusPos) {
        if (countryWar == null)
            return;
        UIHandler uiHandlers = UIHandler
                .createUIFromXML(131);
        uiHandlers.setDefaultListener();
        uiHandlers.show();
        uiHandlers.setSubType(subType);
        UIObject uiObj = UIObject.getUIObj(uiHandlers);
        // intValue1 starts at -1 and intValue2 holds the building position the list was opened
        // for; the refresh below reads both.
        uiObj.intValue1 = -1;
        uiObj.intValue2 = buildPos;
        uiObj.setCountryWar(countryWar);
        GWindow pg = uiHandlers.getGWindowByEventType(13104);
        if (pg != null) {
            // The page size equals the number of row slots in window 13104, so each page fills
            // exactly the visible rows.
            uiObj.setPageDisplayNum(pg.getChildNum());
        }
        pg = uiHandlers.getGWindowByEventType(13110);
        if (pg != null) {
            // focusPos is an event type, not an index; if no tab has it, focus falls back to the
            // first widget.
            GWidget gt = pg.getJavaChildByEvent(focusPos);
            if (gt != null)
                pg.setFocus(gt);
            else
                pg.setFirstFocus();
            // The window is refreshed and registered only when tab window 13110 exists, so without
            // it the handler was shown but never added.
            UIHandler.updateCountryWarArmyListUI(uiHandlers, true);
            UIHandler.addUI(uiHandlers);
        }
    }

    // add for newi_countrywar_armylist&countrywar_mylist
    public static boolean updateCountryWarArmyListUI(UIHandler uiHandlers,
            boolean isFresh) {

        if (uiHandlers == null) {
            return false;
        }
        try {
            short subType = uiHandlers.getSubType();

            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return false;
            CountryWar countryWar = uiobj.getCountryWar();
            if (countryWar == null)
                return false;
            GWindow pg = uiHandlers.getGWindowByEventType(13110);
            if (pg == null)
                return false;
            if (pg.focusWidget == null)
                pg.setFirstFocus();
            // The focused tab's event type picks the mode: 13111 lists armies in combat and 13112
            // the reserve; the same value later chooses each row's menu.
            int focusEventType = pg.focusWidget.getEventType();
            // A fresh call rebuilds the header and action button for the focused tab and reloads
            // page data, returning before the rows are drawn.
            if (isFresh) {
                GLabel gt1 = (GLabel) uiHandlers.getGWidgetByEventType(13102);
                GLabel gt2 = (GLabel) uiHandlers.getGWidgetByEventType(13103);
                if (focusEventType == 13111) {
                    if (subType == 0) {
                        WarBuild build = countryWar
                                .getBuildByPos(uiobj.intValue2);
                        if (gt1 != null && build != null) {
                            String text = Utilities
                                    .manageString(
                                            "%U  \u0110\u1ed9 b\u1ec1n: %U",
                                            new String[] {
                                                    build.buildName,
                                                    new StringBuffer()
                                                            .append(
                                                                    build.buildHP)
                                                            .toString() });
                            gt1.setText(text);
                        }
                        if (gt2 != null) {
                            gt2.setShow(true);
                            gt2.setText("Vào quân đội");
                            // Re-targeting gt2 to event 30050 or 30058 changes what the shared
                            // button does when pressed, not just its text.
                            uiHandlers.changeEventGWidget(gt2, 30050);
                        }
                        // For subType 0 the filter becomes the opened building; subType 1 uses -2,
                        // and the reserve tab uses -1.
                        uiobj.intValue1 = uiobj.intValue2;
                    } else if (subType == 1) {
                        if (gt1 != null)
                            gt1.setText("");
                        if (gt2 != null) {
                            gt2.setShow(true);
                            gt2.setText("Lọc");
                            uiHandlers.changeEventGWidget(gt2, 30058);
                        }
                        uiobj.intValue1 = -2;
                    }
                } else if (focusEventType == 13112) {
                    if (gt1 != null)
                        gt1
                                .setText("Quân dự bị sau khi vào quân xuất chiến mới có thể chiến đấu!");
                    if (gt2 != null)
                        gt2.setShow(false);
                    uiobj.intValue1 = -1;
                }
                uiobj.getPageData();
                return true;
            } else {
                if (subType == 1) {
                    GLabel gt = (GLabel) uiHandlers
                            .getGWidgetByEventType(30058);
                    if (gt != null) {
                        // A negative filter shows the plain filter text; otherwise the button
                        // names the chosen building.
                        if (uiobj.intValue1 < 0) {
                            gt.setText("Lọc");
                        } else {
                            gt
                                    .setText(CountryWar.getBuildName(
                                            uiobj.intValue1, true));
                        }
                    }
                }
            }
            GWindow combat = uiHandlers.getGWindowByEventType(13104);
            if (combat == null)
                return false;
            if (combat.focusWidget == null)
                combat.setFirstFocus();
            for (int j = 0; j < combat.getChildNum(); j++) {
                GContainer cont = (GContainer) combat.getJavaChild(j);
                if (cont != null) {
                    WarArmy army = countryWar.getArmyByList(j);
                    // Armies with status 1 are treated as empty slots and not shown in the list.
                    if (army != null && army.isStatus(1))
                        army = null;
                    cont.setObj(army);
                    GLabel gt = (GLabel) cont
                            .getJavaChildByEvent(13106);
                    if (gt != null) {
                        gt.setShow(false);
                        if (army != null) {
                            String text = army.getArmyInfo1();
                            if (army.isMyArmy())
                                text = PowerString.makeColorString(text,
                                        65280);
                            gt.setShow(true);
                            gt.setPowerText(text);
                        }
                    }
                    Vector menu = new Vector();
                    WarArmy.getMenuAndEvent(army, menu, new Vector(),
                            focusEventType, false);

                    gt = (GLabel) cont.getJavaChildByEvent(13107);
                    if (gt != null) {
                        String tmp = null;
                        // Only the first two menu entries are shown; a one-entry menu makes
                        // elementAt(1) throw and fail the refresh through the catch.
                        if (menu != null && !menu.isEmpty())
                            tmp = (String) menu.elementAt(0);
                        gt.setText(tmp);
                        gt.setShow(tmp != null);
                    }
                    gt = (GLabel) cont.getJavaChildByEvent(13108);
                    if (gt != null) {
                        String tmp = null;
                        if (menu != null && !menu.isEmpty())
                            tmp = (String) menu.elementAt(1);
                        gt.setText(tmp);
                        gt.setShow(tmp != null);
                    }
                }
            }

        } catch (Exception e) {

            return false;
        }
        return true;
    }



	/**
	 * Tạo cửa sổ thông tin chi tiết công trình chiến tranh
	 * 
	 * @param ch
	 * @param cw
	 * @param pos
	 */
	public static void createWarBuildInfo(UIHandler ch, CountryWar cw, int pos) {
		if (cw == null) {
			return;
		}

		WarBuild wb = cw.getBuildByPos(pos);

		if (wb == null) {
			return;
		}

		Vector menu = new Vector();
		Vector switchV = new Vector();
		boolean isEnemy = cw.isEnemyBuildPos(pos);

		/** Thông tin công trình */
		Tool.addChoiceMenu(menu, (isEnemy ? "Tiến công" : "Thủ giữ") + CountryWar.getBuildName(pos, false), switchV, 30050);

		/** Quản lý quân đội */
		Tool.addChoiceMenu(menu, (CountryWar.isOpeArmy(GameWorld.myPlayer) ? "Quản lý quân đội" : "Xem quân đội"), switchV, 30069);

		/** Đóng */
		Tool.addChoiceMenu(menu, GameText.getText(4), switchV, -1);

		/** hiện menu */
		createAreaMessageWin(
			wb.getInfo(), 
			Tool.getStringArrayByVector(menu), 
			switchV, 
			UIAction.getUIActionInstance(), 
			(byte) 19, 
			ch);
	}

	/**
	 * Tạo cửa sổ thông tin chi tiết quân chiến tranh.
	 * 
	 * @param ch
	 * @param wa
	 */
	public static void createWarArmyPopupMenu(UIHandler ch, WarArmy wa) {
		if (ch == null || wa == null) {
			return;
		}

		Vector menu = new Vector();
		Vector switchV = new Vector();
		int eventType = 13111;

		/** lấy sự kiện đang được focus */
		GWindow gwin = ch.getGWindowByEventType(13110);

		if (gwin != null && gwin.focusWidget != null) {
			eventType = gwin.focusWidget.getEventType();
		}

		/** Thông tin quân đội */
		WarArmy.getMenuAndEvent(wa, menu, switchV, eventType, true);

		/** Đóng */
		Tool.addChoiceMenu(menu, GameText.getText(4), switchV, -1);

		/** hiện menu */
		createChoiceMenu(
			Tool.getStringArrayByVector(menu), 
			switchV, 
			-1, 
			UIAction.getUIActionInstance(), 
			(short) 27, ch);
	}

	/**
	 * Tạo menu quản lý chiến tranh quốc gia
	 * 
	 * @param ch
	 */
	public static void createWarPowerMenu(UIHandler ch) {
		Vector menu = new Vector();
		Vector switchV = new Vector();

		/** Xem các thông tin liên quan đến chiến đấu */
		Tool.addChoiceMenu(menu, "Xem chiến đấu", switchV, 30059);

		/** Quản lý quân đội chiến trường */
		Tool.addChoiceMenu(menu, "Quân đội chiến trường", switchV, 30053);

		/** Sử dụng mưu lược quân sự */
		Tool.addChoiceMenu(menu, "Mưu lược quân sự ", switchV, 30061);

		/** Bảng chiến trường */
		Tool.addChoiceMenu(menu, "Bảng chiến trường", switchV, 30054);

		/** Thông tin liên quan đến quốc gia */
		Tool.addChoiceMenu(menu, "Thông tin quốc gia",switchV, 30070);

		/** Đóng */
		Tool.addChoiceMenu(menu, GameText.getText(4), switchV, -1);

		/** hiện menu */
		createChoiceMenu(
			Tool.getStringArrayByVector(menu), 
			switchV, 
			-1, 
			UIAction.getUIActionInstance(),
			(short) 26,
			ch);
	}

	/**
	 * Menu chọn công trình chiến tranh
	 * 
	 * @param ch
	 */
	public static void createWarBuildSelectMenu(UIHandler ch) {
		Vector menu = new Vector();
		Vector switchV = new Vector();

		/** Tất cả */
		menu.addElement("Tất cả");
		switchV.addElement(new Integer(-2));

		/** Các công trinh khác */
		for (int i = 0; i < 12; ++i) {
			menu.addElement(CountryWar.getBuildName(i, true));
			switchV.addElement(new Integer(i));
		}

		/** Đóng */
		menu.addElement(GameText.getText(4));
		switchV.addElement(null);

		/** hiện menu */
		createChoiceMenu(
			Tool.getStringArrayByVector(menu), 
			switchV, 
			-1, 
			UIAction.getUIActionInstance(),
			(short) 28,
			ch);
	}

	/**
	 * Tạo cửa sổ đội cá nhân chiến tranh quốc gia
	 * 
	 * @param cw
	 */
	public static void createMyTeamUI(CountryWar cw) {
		if (!GameWorld.myPlayer.isPlayerTeam()) {
			// A solo player gets this alert and no window, since the team list would hold only the
			// player.
			alertMessage("Bạn chưa tổ đội, trong quân đội chỉ có mình bạn!");
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(133);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);

		ch.setDefaultListener();
		ch.show();

		updateMyTeamUI(ch);
		UIHandler.addUI(ch);
	}

	/**
	 * @param ch
	 */
	public static void updateMyTeamUI(UIHandler ch) {
		if (ch == null) {
			return;
		}

		// Any exception while filling rows is swallowed, leaving the window partly updated instead
		// of failing the caller.
		try {
			/** Thông tin quân đội đội nhóm cá nhân */
			GWindow gwin = ch.getGWindowByEventType(13301);

			if (gwin == null) {
				return;
			}

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}

			Vector teamList = GameWorld.getTypeModel(7);

			// One pass per child row of the window, not per team member, so rows beyond the team
			// list get a null model and are shown empty rather than keeping stale data.
			for (int i = 0; i < gwin.getChildNum(); ++i) {
				Model m = null;

				if (!Tool.isArrayIndexOutOfBounds(i, teamList)) {
					m = (Model) teamList.elementAt(i);
				}

				GContainer gcon = (GContainer) gwin.getJavaChild(i);
				gcon.setObj(m);
				updateDataToModelInfo(gcon, m, 5);
			}
		} catch (Exception e) {}
	}

	/**
	 * Tạo giao diện lệnh chỉ huy
	 * 
	 * @param cw
	 * @param wa
	 * @param airH
	 *            cửa sổ cha
	 */
	public static void createCountryWarOpeBuild(
		CountryWar cw, 
		WarArmy wa, 
		UIHandler airH) {
		// The safe lock check comes before the null checks, so a failed verify returns even when
		// both arguments are present.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		if (cw == null || wa == null) {
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(132);
		// The new window is tied to the calling window as its parent before it is shown.
		ch.setParent(airH);

		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);
		uiObj.setWarArmy(wa);

		ch.setDefaultListener();

		ch.show();

		GWindow gwin = ch.getGWindowByEventType(13201);

		if (gwin != null) {
			gwin.setFirstFocus();
			gwin.setXYMove(true);
		}

		UIHandler.addUI(ch);
	}

	/**
	 * Tạo giao diện danh sách kế mưu chiến tranh
	 * 
	 * @param cw
	 */
	public static void createCountryWarCommandListUI(CountryWar cw) {
		if (cw == null) {
			return;
		}

		// The command list is fetched before the window is built; on failure only the alert is
		// shown and no window is created.
		if (!CountryWar.doCommandList(cw)) {
			alertMessage("Nhận danh sách kế mưu chiến trường lỗi ");
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(135);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);

		ch.setDefaultListener();
		ch.show();

		updateCountryWarCommandListUI(ch);

		UIHandler.addUI(ch);
	}

	/**
	 * Update command list UI
	 * 
	 * @param ch
	 */
	public static void updateCountryWarCommandListUI(UIHandler ch) {
		if (ch == null) {
			return;
		}

		try {
			UIObject uiObj = ch.getUIObject();

			if (uiObj == null) {
				return;
			}

			CountryWar cw = uiObj.getCountryWar();

			if (cw == null) {
				return;
			}

			GWindow gwin = ch.getGWindowByEventType(13501);

			if (gwin == null) {
				return;
			}

			// The list window is emptied first because each refresh appends fresh label and row
			// clones; without this, rows from the previous refresh would stay.
			gwin.takeAway();

			GContainer gcon = (GContainer) ch.getGWidgetByEventType(13502);

			if (gcon == null) {
				return;
			}

			GLabel gl = (GLabel) ch.getGWidgetByEventType(13506);

			if (gl == null) {
				return;
			}

			// Command set 1 is added before set 2, so its heading and rows always appear above
			// those of set 2 in the list.
			udpateCommandContainer(cw.command1List, gwin, gcon, gl, Utilities.manageString("Chỉ lệnh %U", "1"));
			udpateCommandContainer(cw.command2List, gwin, gcon, gl, Utilities.manageString("Chỉ lệnh %U", "2"));

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}

			gwin.show();
		} catch (Exception e) {}
	}

	/**
	 * Update data command
	 * 
	 * @param childList
	 * @param gwin
	 * @param gcon
	 * @param gl
	 * @param tack
	 */
	public static void udpateCommandContainer(Vector childList, GWindow gwin, GContainer gcon, GLabel gl, final String tack) {
		// An empty or null list adds nothing, not even its heading label, so a set with no
		// commands leaves no trace in the window.
		if (childList == null || childList.size() <= 0) {
			return;
		}

		// The heading is a clone of the template label, leaving the template itself untouched for
		// the next call.
		GLabel tackLab = (GLabel) gl.getClone();
		tackLab.setText(tack);
		gwin.add(tackLab);

		for (int i = 0; i < childList.size(); ++i) {
			WarCommand wc = (WarCommand) childList.elementAt(i);

			// Null entries are skipped, so the number of rows can be smaller than the list size.
			if (wc == null) {
				continue;
			}

			GContainer menuContainer = (GContainer) gcon.getClone();
			menuContainer.setObj(wc);

			GLabel tLab = (GLabel) menuContainer.getJavaChildByEvent(13503);

			if (tLab != null) {
				tLab.setPowerText(wc.getNameInfo());
			}

			gwin.add(menuContainer);
		}
	}

	/**
	 * Tạo giao diện tình hình hiệp đấu của quân sỹ quốc gia mình
	 * 
	 * @param cw
	 */
	public static void createCountryWarStatusUI(CountryWar cw) {
		if (cw == null) {
			return;
		}

		// Status parameters are cleared before the window is built, so the first fill starts from
		// a cleared state.
		cw.clearWarStatusParam();
		UIHandler ch = UIHandler.createUIFromXML(143);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);

		ch.setDefaultListener();
		ch.show();

		updateCountryWarStatusUI(ch);

		UIHandler.addUI(ch);
	}

	/**
	 * Update
	 * 
	 * @param ch
	 */
	public static void updateCountryWarStatusUI(UIHandler ch) {
		if (ch == null) {
			return;
		}

		try {
			UIObject uiObj = ch.getUIObject();

			if (uiObj == null) {
				return;
			}

			CountryWar cw = uiObj.getCountryWar();

			if (cw == null) {
				return;
			}

			GWindow tHead = ch.getGWindowByEventType(14305);

			if (tHead == null) {
				return;
			}

			if (tHead.focusWidget == null) {
				tHead.setFirstFocus();
			}

			// The focused header tab picks which of the three pages fills the shared list window;
			// setFirstFocus above ensures a focus exists before reading it.
			final int tHeadFoucEventType = tHead.focusWidget.getEventType();

			GWindow gwin = ch.getGWindowByEventType(14304);

			if (gwin == null) {
				return;
			}

			// The shared list window is emptied before any page is filled, so switching tabs
			// replaces the rows instead of mixing pages.
			gwin.takeAway();

			final GLabel tHeadLabel1 = (GLabel) ch.getGWidgetByEventType(14301);
			final GLabel tHeadLabel2 = (GLabel) ch.getGWidgetByEventType(14302);
			final GLabel tHeadLabel3 = (GLabel) ch.getGWidgetByEventType(14303);

			// Each tab rewrites the three header labels; a blank string hides a column the page
			// does not use.
			if (tHeadFoucEventType == 14306) {
				if (tHeadLabel1 != null) {
					tHeadLabel1.setText("Vị trí");
				}

				if (tHeadLabel2 != null) {
					tHeadLabel2.setText("Độ bền");
				}

				if (tHeadLabel3 != null) {
					tHeadLabel3.setText("Quân đội/Lính");
				}

				final GContainer gcon = (GContainer) ch.getGWidgetByEventType(14308);

				if (gcon == null) {
					return;
				}

				// One cloned row per slot of buildList; null slots are skipped, so rows stay in
				// slot order with gaps closed.
				for (int i = 0; i < cw.buildList.length; ++i) {
					GContainer cMenCon = (GContainer) gcon.getClone();

					if (cMenCon == null) {
						continue;
					}

					WarBuild wb = cw.buildList[i];

					if (wb == null) {
						continue;
					}

					GLabel tLab = (GLabel) cMenCon.getJavaChildByEvent(14309);

					if (tLab != null) {
						tLab.setText(wb.buildName);
					}

					tLab = (GLabel) cMenCon.getJavaChildByEvent(14310);

					if (tLab != null) {
						tLab.setText(wb.getHPInfo());
					}

					tLab = (GLabel) cMenCon.getJavaChildByEvent(14311);

					if (tLab != null) {
						tLab.setText(wb.getArmyNumInfo());
					}

					gwin.add(cMenCon);
				}
			} else if (tHeadFoucEventType == 14316) {
				if (tHeadLabel1 != null) {
					tHeadLabel1.setText("Tình hình hiệp đấu");
				}

				if (tHeadLabel2 != null) {
					tHeadLabel2.setText("");
				}

				if (tHeadLabel3 != null) {
					tHeadLabel3.setText("");
				}

				final GTextArea gcon = (GTextArea) ch.getGWidgetByEventType(14317);

				if (gcon == null || cw.reportList == null) {
					return;
				}

				for (int i = 0; i < cw.reportList.size(); ++i) {
					final String message = (String) cw.reportList.elementAt(i);

					if (Tool.isNullText(message)) {
						continue;
					}

					GTextArea cMenCon = (GTextArea) gcon.getClone();

					if (cMenCon != null) {
						cMenCon.setText(message);
					}

					// If the clone is null, null is still passed to add, unlike the other pages
					// which skip the row.
					gwin.add(cMenCon);
				}
			} else if (tHeadFoucEventType == 14307) {
				if (tHeadLabel1 != null) {
					tHeadLabel1.setText("Vị trí");
				}

				if (tHeadLabel2 != null) {
					tHeadLabel2.setText("Quân xuất chiến");
				}

				if (tHeadLabel3 != null) {
					tHeadLabel3.setText("");
				}

				final GContainer gcon = (GContainer) ch.getGWidgetByEventType(14312);

				if (gcon == null || cw.viewArmyList == null) {
					return;
				}

				for (int i = 0; i < cw.viewArmyList.size(); ++i) {
					WarArmy wa = (WarArmy) cw.viewArmyList.elementAt(i);

					if (wa == null) {
						continue;
					}

					GContainer cMenCon = (GContainer) gcon.getClone();

					if (cMenCon == null) {
						continue;
					}

					cMenCon.setObj(wa);

					GLabel tLab = (GLabel) cMenCon.getJavaChildByEvent(14313);

					if (tLab != null) {
						tLab.setText(wa.getArmyInfo2());
					}

					gwin.add(cMenCon);
				}
			}

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}

			gwin.show();
		} catch (Exception e) {}
	}

	/**
	 * Tạo giao diện quân đội quốc gia
	 */
	public static void createCountryArmyUI() {
		// Returning early when the camp info is null means no window is created and nothing is
		// registered.
		Country cu = Country.doGetCampInfo();

		if (cu == null) {
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(136);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountry(cu);

		ch.setDefaultListener();
		ch.show();

		updateCountryArmyUI(ch, cu, true);

		UIHandler.addUI(ch);
	}

	/**
	 * Cập nhật trang đang chọn của giao diện quân đội quốc gia
	 * 
	 * @param ch
	 * @param cu
	 * @param isCreate
	 *            true thì gắn lại trang con vào khung
	 */
	public static void updateCountryArmyUI(
		UIHandler ch, 
		Country cu, 
		boolean isCreate) {
		if (ch == null) {
			return;
		}

		try {
			GContainer frame = ch.getFrameContainer();

			// On create, all three sub pages are first detached from the frame so that only the
			// page for the selected tab is attached below.
			if (isCreate) {
				/** gỡ các trang con khỏi khung */
				frame.remove(ch.getGWidgetByEventType(13631), false);
				frame.remove(ch.getGWidgetByEventType(13809), false);
				frame.remove(ch.getGWidgetByEventType(13906), false);
			}

			// With no focused tab the first tab, 13623, is used as the default page.
			int eventType = 13623;
			GWindow gwin = ch.getGWindowByEventType(13630);

			if (gwin != null && gwin.focusWidget != null) {
				eventType = gwin.focusWidget.getEventType();
			}

			if (gwin != null) {
				gwin.setFocus(gwin.getJavaChildByEvent(eventType));
			}

			if (isCreate) {
				/** gắn trang con theo tab đang chọn, tạo khi chưa có */
				switch (eventType) {
					case 13623:
						frame.add(ch.getGWidgetByEventType(13631));
						break;
					case 13624: {
						GWidget page = ch.getGWidgetByEventType(13809);

						// The pages for the second and third tabs are built from their own layouts
						// only the first time they are needed, then reused.
						if (page == null) {
							ch.addEventGWidget(createUIFromXML(138));
							page = ch.getGWidgetByEventType(13809);
						}

						frame.add(page);
						break;
					}
					case 13625: {
						GWidget page = ch.getGWidgetByEventType(13906);

						if (page == null) {
							ch.addEventGWidget(createUIFromXML(139));
							page = ch.getGWidgetByEventType(13906);
						}

						frame.add(page);
						break;
					}
					default:
						break;
				}
			}

			// This runs on every call, while attaching pages only happens when isCreate is true,
			// so a refresh updates the page that is already shown.
			switch (eventType) {
				case 13623:
					updateCountryArmyCampUI(ch, cu, isCreate);
					break;
				case 13624:
					updateCountryArmySoldierUI(ch, cu, isCreate);
					break;
				case 13625:
					updateCountryArmyBuildUI(ch, cu, isCreate);
					break;
				default:
					break;
			}

			if (isCreate) {
				ch.show();
			}
		} catch (Exception e) {}
	}

	/**
	 * Cập nhật trang lính của quân đội quốc gia
	 * 
	 * @param ch
	 * @param cu
	 * @param isCreate
	 */
	public static void updateCountryArmySoldierUI(
		UIHandler ch, 
		Country cu, 
		boolean isCreate) {
		if (ch == null || cu == null) {
			return;
		}

		try {
			UIObject uiObj = ch.getUIObject();

			if (uiObj == null) {
				return;
			}

			// soldierType 1 shows the 13802 group and uses row template 13807; any other type
			// shows 13804 and template 13808.
			boolean isOtherType = cu.soldierType != 1;

			GContainer gcon = (GContainer) ch.getGWidgetByEventType(13802);

			if (gcon != null) {
				gcon.setShow(!isOtherType);
			}

			gcon = (GContainer) ch.getGWidgetByEventType(13804);

			if (gcon != null) {
				gcon.setShow(isOtherType);
			}

			GWindow typeWin = ch.getGWindowByEventType(13813);

			if (typeWin != null) {
				// Types are numbered from 1 while focus indexes from 0, so type 1 focuses the
				// first tab.
				typeWin.setFocus(cu.soldierType - 1);
			}

			GLabel rankLab = (GLabel) ch.getGWidgetByEventType(13803);

			if (rankLab != null) {
				// A negative soldierRank means no rank filter, and the label reads "Lọc" instead
				// of a rank name.
				String rank = "Lọc";

				if (cu.soldierRank >= 0) {
					rank = Define.getRankString(cu.soldierRank);
				}

				rankLab.setText(rank);
			}

			/** mẫu dòng theo loại lính */
			GContainer itemCon;

			if (isOtherType) {
				itemCon = (GContainer) ch.getGWidgetByEventType(13808);
			} else {
				itemCon = (GContainer) ch.getGWidgetByEventType(13807);
			}

			GWindow gwin = ch.getGWindowByEventType(13801);

			if (gwin == null) {
				return;
			}

			// The row count is rebuilt from the chosen template, and that count is stored as the
			// page size before rows are filled.
			gwin.updateJavaChild(itemCon);
			uiObj.setPageDisplayNum(gwin.getChildNum());

			for (int i = 0; i < gwin.getChildNum(); ++i) {
				Model soldier = cu.getSoldier(i);

				// Soldiers carrying status flag 64 are shown as empty rows instead of their data.
				if (soldier != null && soldier.isTabStatus(64)) {
					soldier = null;
				}

				GContainer child = (GContainer) gwin.getJavaChild(i);

				if (child != null) {
					child.setObj(soldier);
				}

				updateDataToModelInfo(child, soldier);
			}

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}
		} catch (Exception e) {}
	}

	public static void updateCountryArmyBuildUI(
		UIHandler ch, 
		Country cu, 
		boolean isCreate) {
		if (ch != null) {
			try {
				// The camp page update is run first, then the building rows are filled on top of
				// it.
				updateCountryArmyCampUI(ch, cu, isCreate);

				GWindow gwin = ch.getGWindowByEventType(13901);

				if (gwin != null) {
					// A null building or row leaves that row unchanged, so it keeps whatever it
					// showed before.
					for (int i = 0; i < gwin.getChildNum(); ++i) {
						WarBuild wb = cu.getWarBuild(i);

						if (wb == null) {
							continue;
						}

						GContainer gcon = (GContainer) gwin.getJavaChild(i);

						if (gcon == null) {
							continue;
						}

						gcon.setObj(wb);

						GLabel tLab = (GLabel) gcon.getJavaChildByEvent(13903);

						if (tLab != null) {
							tLab.setText(wb != null ? wb.getBuildName() : "");
						}

						tLab = (GLabel) gcon.getJavaChildByEvent(13905);

						if (tLab != null) {
							tLab.setShow(wb != null && wb.isCanUpdate());
						}

						tLab = (GLabel) gcon.getJavaChildByEvent(13904);

						if (tLab != null) {
							tLab.setShow(wb != null);
						}
					}

					if (gwin.focusWidget == null) {
						gwin.setFirstFocus();
					}
				}
			} catch (Exception e) {}
		}
	}



	/**
	 * Fills the army camp window with the country's data.
	 * @param ui the army camp window
	 * @param country country info
	 */
	public static void updateCountryArmyCampUI(UIHandler ui, Country country, boolean isRefresh) {
		// Every label lookup is null-checked, so a window layout that lacks some of these event
		// types still fills the labels it has. Any exception thrown while filling is swallowed, so
		// labels after the failing one keep their old text.
		if (ui == null || country == null) return;
		try {
			GLabel glabel = ((GLabel)ui.getGWidgetByEventType(13601));
			if (glabel != null)
			glabel.setText(country.name);

			glabel = ((GLabel)ui.getGWidgetByEventType(13602));
			if (glabel != null)
			glabel.setText(country.kingName);

			glabel = ((GLabel)ui.getGWidgetByEventType(13603));
			if (glabel != null)
			glabel.setText(Utilities.manageString(GameText.getText(177), country.campLevel + ""));

			glabel = ((GLabel)ui.getGWidgetByEventType(13604));
			if (glabel != null)
			glabel.setText(country.getUnionName());

			glabel = ((GLabel)ui.getGWidgetByEventType(13605));
			if (glabel != null)
			glabel.setText(country.unionNum + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13606));
			if (glabel != null)
			glabel.setText(country.armyStrength + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13607));
			if (glabel != null)
			glabel.setText(country.militaryStrength + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13608));
			if (glabel != null)
			glabel.setText(country.soldierNum + " / " + country.soldierMax);

			glabel = ((GLabel)ui.getGWidgetByEventType(13609));
			if (glabel != null)
			glabel.setText(country.helpNum + " / " + country.helpMax);

			glabel = ((GLabel)ui.getGWidgetByEventType(13610));
			if (glabel != null)
			glabel.setText(country.warCount + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13611));
			if (glabel != null)
			glabel.setText(country.warWinRate + "%");

			glabel = ((GLabel)ui.getGWidgetByEventType(13612));
			if (glabel != null)
			glabel.setText(country.getFightCountry());

			glabel = ((GLabel)ui.getGWidgetByEventType(13613));
			if (glabel != null)
			glabel.setText(country.getFightTime());

			glabel = ((GLabel)ui.getGWidgetByEventType(13614));
			if (glabel != null)
			glabel.setText(country.getFightMoney1());

			glabel = ((GLabel)ui.getGWidgetByEventType(13615));
			if (glabel != null)
			glabel.setText(country.getFightMoney3());

			glabel = ((GLabel)ui.getGWidgetByEventType(13617));
			if (glabel != null)
			glabel.setText(country.getMoney1());

			glabel = ((GLabel)ui.getGWidgetByEventType(13618));
			if (glabel != null)
			glabel.setText(country.getMoney2());

			glabel = ((GLabel)ui.getGWidgetByEventType(13619));
			if (glabel != null)
			glabel.setText(country.getMoney3());

			glabel = ((GLabel)ui.getGWidgetByEventType(13620));
			if (glabel != null)
			glabel.setText(country.getWood());

			glabel = ((GLabel)ui.getGWidgetByEventType(13621));
			if (glabel != null)
			glabel.setText(country.getStone());

			glabel = ((GLabel)ui.getGWidgetByEventType(13622));
			if (glabel != null)
			glabel.setText(country.getIron());

			glabel = ((GLabel)ui.getGWidgetByEventType(13632));
			if (glabel != null)
			glabel.setText(country.bookNum + "");
		} catch (Exception exception) {
		}
	}

	/**
	 * Shows the upgrade info of the next army building level.
	 * @param warBuild the current army building
	 */
	public static void createArmyBuildUpdateUI(UIHandler ui, WarBuild warBuild) {
		// Nothing is shown unless the safe-lock check passes. It also returns early when there is
		// no next level, so no upgrade window opens at the top level.
		if (!SafeLock.doSafeLockVerify()) return;
		if (warBuild != null && warBuild.nextWarBuild != null) {
			Vector m_info = new Vector();
			Vector m_event = new Vector();
			Tool.addChoiceMenu(m_info, GameText.getText(140), m_event, 30103);
			Tool.addChoiceMenu(m_info, GameText.getText(4), m_event, -1);
			// The menu lists event 30103 and then -1, and event -1 is used for the final entry of
			// every menu built here. The text shown describes the next building level, not the
			// current one.
			createAreaMessageWin(warBuild.nextWarBuild.getArmyBuildInfo(true), Tool.getStringArrayByVector(m_info), m_event, UIAction.getUIActionInstance(), (byte) 21, ui);
		}
	}

	public static void createSoldierRankSelect(UIHandler ui) {
		Vector tempInfo = new Vector();
		Vector tempEvent = new Vector();
		// This first entry has event -1, the same as the closing entry added last, so both entries
		// send the same event.
		tempInfo.addElement("T\u1ea5t c\u1ea3");
		tempEvent.addElement(new Integer(-1));
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)10), tempEvent, 10);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)11), tempEvent, 11);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)5), tempEvent, 5);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)6), tempEvent, 6);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)7), tempEvent, 7);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)9), tempEvent, 9);
		Tool.addChoiceMenu(tempInfo, GameText.getText(4), tempEvent, -1);
		createChoiceMenu(Tool.getStringArrayByVector(tempInfo), tempEvent, -1, UIAction.getUIActionInstance(), (short)29, ui);
	}

	/**
	 * Opens the war union window for the player's country.
	 */
	public static void createWarUnionUI() {
		Player player = GameWorld.myPlayer;
		if (player == null) return;

		UIHandler ui = null;
		UIObject obj = null;
		// The UI object is fetched right after loading, so the Country is attached before the
		// listener is set and the window is shown. The second layout (142) supplies the tab panels
		// that updateWarUnionUI later removes and re-adds.
		ui = createUIFromXML(141);
		obj = UIObject.getUIObj(ui);
		obj.setCountry(new Country(player.getCountryId()));
		ui.setDefaultListener();
		ui.show();
		ui.addEventGWidget(UIHandler.createUIFromXML(142));
		GWindow gwindow = ui.getGWindowByEventType(14101);
		// If tab window 14101 is missing, or it has no focusable tab, the window is never passed
		// to addUI.
		if (gwindow == null) return;
		gwindow.setFirstFocus();
		if (gwindow.focusWidget == null) return;
		GWindow gwindow1 = ui.getGWindowByEventType(14205);
		GWidget gwidget = ui.getGWidgetByEventType(14103);
		// Paging for the war tabs 14103 and 14104 is sized from the child count of panel 14205,
		// because they share that panel. The union-list tab 14105 uses panel 14206.
		if (gwidget != null && gwindow1 != null) obj.initMultiplePage(gwidget.getEventType(), gwindow1.getChildNum(), 0, null);
		gwidget = ui.getGWidgetByEventType(14104);
		if (gwidget != null && gwindow1 != null) obj.initMultiplePage(gwidget.getEventType(), gwindow1.getChildNum(), 0, null);
		gwidget = ui.getGWidgetByEventType(14105);
		if (gwidget != null) {
			gwindow1 = ui.getGWindowByEventType(14206);
			if (gwindow1 != null) obj.initMultiplePage(gwidget.getEventType(), gwindow1.getChildNum(), 0, null);
		}
		// The war union event runs once for the tab that setFirstFocus picked, so the window opens
		// filled for that tab.
		UIAction.doWarUnionEvent(ui, gwindow.focusWidget.getEventType());
		addUI(ui);
	}

	/**
	 * Refreshes the war union window for the selected tab.
	 * @param obj the country shown in the window
	 * @param isRefresh rebuild the tab panels in the frame and show it again
	 */
	public static void updateWarUnionUI(UIHandler ui, Country obj, boolean isRefresh) {
		// Both the frame container and the window for event 14101 are read before any tab panel is
		// re-added, so the focused tab decides which panels go back in. Without a focused widget,
		// eventType stays 14102 and the own-union tab is shown.
		if (ui == null) return;
		try {
			GContainer mainContainer = ui.getFrameContainer();
			int eventType = 14102;
			// On refresh all four tab panels are first taken out of the frame. Only the panels of
			// the current tab are added back below, so a tab never shows a leftover panel from
			// another tab.
			if (isRefresh) {
				mainContainer.remove(ui.getGWidgetByEventType(14201), false);
				mainContainer.remove(ui.getGWidgetByEventType(14207), false);
				mainContainer.remove(ui.getGWidgetByEventType(14205), false);
				mainContainer.remove(ui.getGWidgetByEventType(14206), false);
			}
			GWindow gwindow = ui.getGWindowByEventType(14101);
			if (gwindow != null) {
				if (gwindow.focusWidget != null) eventType = gwindow.focusWidget.getEventType();
				gwindow.setFocus(gwindow.getJavaChildByEvent(eventType));
			}
			// The tabs for events 14103 and 14104 share panel 14205 and differ only in which war
			// list is passed below. An eventType matching no case re-adds no panel and fills
			// nothing.
			if (isRefresh) switch (eventType) {
				case 14102:
					mainContainer.add(ui.getGWidgetByEventType(14201));
					mainContainer.add(ui.getGWidgetByEventType(14207));
					break;

				case 14103:
				case 14104:
					mainContainer.add(ui.getGWidgetByEventType(14205));
					break;

				case 14105:
					mainContainer.add(ui.getGWidgetByEventType(14206));
					break;
			}
			switch (eventType) {
				case 14102:
					UIHandler.updateWarUnionMyUnion(ui, obj, isRefresh);
					break;

				case 14103:
					UIHandler.updateWarUnionWarList(ui, obj, obj.myWarList, isRefresh);
					break;

				case 14104:
					UIHandler.updateWarUnionWarList(ui, obj, obj.warList, isRefresh);
					break;

				case 14105:
					UIHandler.updateWarUnionUnionList(ui, obj, isRefresh);
					break;
			}
			// The window is shown again only after the panels are back in the frame and filled, so
			// the refreshed layout is the one displayed.
			if (isRefresh) ui.show();
		} catch (Exception exception) {
		}
	}

	public static void updateWarUnionMyUnion(UIHandler ui, Country obj, boolean isRefresh) {
		if (ui == null) return;
		try {
			GContainer gcontainer = ((GContainer)ui.getGWidgetByEventType(14106));
			if (gcontainer != null) gcontainer.setShow(false);
			// A country belongs to a union only when leagueid is positive. Panel 14201 is shown
			// when it is in a union, and 14207 is shown when it is not.
			boolean hasUnion = obj.leagueid > 0L;
			GContainer mainContainer = ((GContainer)ui.getGWidgetByEventType(14201));
			if (mainContainer != null) mainContainer.setShow(hasUnion);
			mainContainer = ((GContainer)ui.getGWidgetByEventType(14207));
			if (mainContainer != null) mainContainer.setShow(!hasUnion);
			if (!hasUnion) {
				GTextArea gtextarea = ((GTextArea)ui.getGWidgetByEventType(14208));
				// Each %U marker in the text is filled in order from the array. The first takes
				// the colored cost string and the second takes "5".
				if (gtextarea != null) gtextarea.setText(Utilities.manageString("Qu\u1ed1c gia c\u1ee7a mi kh\u00f4ng thu\u1ed9c th\u1ebf l\u1ef1c n\u00e0o. Mi c\u00f3 th\u1ec3 t\u1ea1o th\u1ebf l\u1ef1c c\u1ee7a m\u00ecnh\uff0cho\u1eb7c th\u00f4ng qua \u201cTh\u1ebf l\u1ef1c kh\u00e1c\u201d ch\u1ecdn 1 th\u1ebf l\u1ef1c \u0111\u1ec3 gia nh\u1eadp. (Gia nh\u1eadp th\u1ebf l\u1ef1c c\u1ea7n c\u1ea5p qu\u1ed1c gia \u0111\u1ea1t c\u1ea5p 5 tr\u1edf l\u00ean)\n\nT\u1ea1o th\u1ebf l\u1ef1c qu\u1ed1c gia c\u1ea7n qu\u1ed1c gia chi: (Qu\u1ed1c gia \u0111\u1ea1t Lv 8 tr\u1edf l\u00ean)\n%UCh\u1ec9 L\u1ec7nh Th\u01b0%U", new String[] { new StringBuffer().append(String.valueOf(PowerString.makeColorString("KNB100", 16776960))).append("  ").append(PowerString.makeColorString("B\u1ea1c1000000", 12867346)).append("  ").toString(), new StringBuffer(String.valueOf(5)).toString()}));
				return;
			}
			GLabel glabel = ((GLabel)ui.getGWidgetByEventType(14203));
			if (glabel != null) glabel.setText(obj.unionName);
			GContainer gcontainer1 = ((GContainer)ui.getGWidgetByEventType(14215));
			GWindow gwindow = ui.getGWindowByEventType(14202);
			if (gwindow == null || gcontainer1 == null) return;
			// Old rows are taken out of the window before each member row is cloned from template
			// 14215, so repeated updates do not pile up duplicate rows. Null entries in
			// myUnionList get no row.
			gwindow.takeAway();
			for (int i = 0; obj.myUnionList != null && i < obj.myUnionList.size(); i++)
				if (!Tool.isArrayIndexOutOfBounds(i, obj.myUnionList)) {
					Country country1 = (Country)obj.myUnionList.elementAt(i);
					if (country1 != null) {
						GContainer gcontainer2 = ((GContainer)gcontainer1.getClone());
						gcontainer2.setObj(country1);
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14216));
						if (glabel != null) glabel.setText(country1.getUnionInfo3());
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14217));
						if (glabel != null) {
							// For a member that is applying to join, the status label is hidden
							// and labels 14218 and 14219 are shown. Event numbers 14218 and 14219
							// are also the accept and reject entries in createUnionMyUnionMenu.
							glabel.setShow(!country1.isApplyUnion());
							glabel.setText(Country.getUnionStatusText(country1.getStatus()));
						}
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14218));
						if (glabel != null) glabel.setShow(country1.isApplyUnion());
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14219));
						if (glabel != null) glabel.setShow(country1.isApplyUnion());
						gwindow.add(gcontainer2);
					}
				}
			gwindow.show();
			// Focus is set only when the window has none, so an existing selection is kept across
			// refreshes.
			if (gwindow.focusWidget != null) return;
			 gwindow.setFirstFocus();
		} catch (Exception exception) {
		}
	}

	public static void updateWarUnionWarList(UIHandler ui, Country obj, Vector warList, boolean isRefresh) {
		if (ui == null) return;

		try {
			GContainer gcontainer = ((GContainer)ui.getGWidgetByEventType(14106));
			if (gcontainer != null) gcontainer.setShow(true);
			GWindow gwindow = ui.getGWindowByEventType(14205);
			if (gwindow == null) return;
			if (gwindow.focusWidget == null)  gwindow.setFirstFocus();
			// The rows are fixed slots in the window, not cloned. Row i shows warList element i,
			// and any slot past the end of the list gets a null object with all of its children
			// hidden. For example, with 3 entries and 5 slots, slots 3 and 4 are blank.
			for (int i = 0; i < gwindow.getChildNum(); i++) {
				GContainer object = (GContainer)gwindow.getJavaChild(i);
				if (object == null) continue;
				Country country1 = null;
				if (!Tool.isArrayIndexOutOfBounds(i, warList)) country1 = (Country)warList.elementAt(i);
				object.setObj(country1);
				for (int k = 0; k < object.getChildNum(); k++) object.getJavaChild(k).setShow(country1 != null);
				if (country1 != null) {
					GLabel glabel = ((GLabel)object.getJavaChildByEvent(14211));
					if (glabel != null) glabel.setText(country1.countryName1);
					glabel = ((GLabel)object.getJavaChildByEvent(14213));
					if (glabel != null) glabel.setText(country1.countryName2);
					glabel = ((GLabel)object.getJavaChildByEvent(14214));
					if (glabel != null) glabel.setText(country1.countryFightTime);
				}
			}
		} catch (Exception exception) {
		}
	}

	public static void updateWarUnionUnionList(UIHandler ui, Country obj, boolean isRefresh) {
		if (ui == null) return;
		try {
			GContainer gcontainer = ((GContainer)ui.getGWidgetByEventType(14106));
			if (gcontainer != null) gcontainer.setShow(true);
			GWindow gwindow = ui.getGWindowByEventType(14206);
			if (gwindow == null) return;
			if (gwindow.focusWidget == null)  gwindow.setFirstFocus();
			for (int i = 0; i < gwindow.getChildNum(); i++) {
				GContainer object = ((GContainer)gwindow.getJavaChild(i));
				if (object == null) continue;
				Country country1 = null;
				// Like the war list, slot i maps to unionList element i. Empty slots keep the row
				// visible with empty text, and labels 14223 and 14224 are hidden.
				if (!Tool.isArrayIndexOutOfBounds(i, obj.unionList)) country1 = (Country)obj.unionList.elementAt(i);
				object.setObj(country1);
				GLabel glabel = ((GLabel)object.getJavaChildByEvent(14222));
				if (glabel != null) glabel.setText(country1 != null ? country1.getUnionInfo2() : "");
				glabel = ((GLabel)object.getJavaChildByEvent(14223));
				if (glabel != null) glabel.setShow(country1 != null);
				glabel = ((GLabel)object.getJavaChildByEvent(14224));
				if (glabel != null) glabel.setShow(country1 != null);
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Opens the action menu for a country of the own union.
	 * @param myUnion the selected union country
	 * @param uiHandler the parent UI handler
	 * @param replyInfo unused
	 */
	public static void createUnionMyUnionMenu(Country myUnion, UIHandler uiHandler, Country replyInfo) {
		Vector m_Info = new Vector();
		Vector m_Event = new Vector();
		String desc = "";
		// With a null country the menu holds only the closing entry and the description is empty.
		if (myUnion != null) {
			byte status = myUnion.getStatus();
			desc = myUnion.getWarFightInfo();
			Tool.addChoiceMenu(m_Info, myUnion.name, m_Event, 14220);
			// The fighting country is listed for status 2 or 3, and the request for reinforcements
			// only for status 2.
			if (status == 2 || status == 3) {
				Tool.addChoiceMenu(m_Info, Utilities.manageString("%U (\u0110\u1ecbch)", myUnion.fightCountry), m_Event, 14290);
				if (status == 2) Tool.addChoiceMenu(m_Info, "Xin vi\u1ec7n qu\u00e2n", m_Event, 30110);
			}
			// When flag 4194304 is not set, the kick and leader-handover entries are added only
			// for a player with rank 1. When it is set, accept and reject entries are offered
			// instead.
			if (!myUnion.isLoad(4194304)) {
				if (GameWorld.isMyPlayerRank((byte) 1)) {
					Tool.addChoiceMenu(m_Info, "K\u00edch kh\u1ecfi th\u1ebf l\u1ef1c", m_Event, 30107);
					Tool.addChoiceMenu(m_Info, "Nh\u01b0\u1eddng ch\u1ee9c min ch\u1ee7", m_Event, 30108);
				}
			} else {
				Tool.addChoiceMenu(m_Info, "\u0110\u1ed3ng \u00fd y\u00eau c\u1ea7u", m_Event, 14218);
				Tool.addChoiceMenu(m_Info, "T\u1eeb ch\u1ed1i y\u00eau c\u1ea7u", m_Event, 14219);
			}
		}
		Tool.addChoiceMenu(m_Info, GameText.getText(4), m_Event, -1);
		createAreaMessageWin(desc, Tool.getStringArrayByVector(m_Info), m_Event, UIAction.getUIActionInstance(), (byte)23, uiHandler);
	}

	/**
	 * Opens a choice menu listing the countries of the union.
	 * @param unionCountry the country holding the union list
	 */
	public static void createUnionListCountry(Country unionCountry) {
		if (unionCountry == null || unionCountry.myUnionList == null || unionCountry.myUnionList.isEmpty()) return ;
		Vector m_Info = new Vector();
		Vector m_Event = new Vector();
		for (int i = 0; i < unionCountry.myUnionList.size(); i++) {
			Country country = (Country)unionCountry.myUnionList.elementAt(i);
			if (country == null) continue;
			// The event of each entry is the country id, so the handler for window type 31
			// receives ids and not fixed event numbers.
			Tool.addChoiceMenu(m_Info, country.getUnionInfo1(), m_Event, country.id);
		}
		createChoiceMenu(Tool.getStringArrayByVector(m_Info), m_Event, -1, UIAction.getUIActionInstance(), (short)31, null);
	}

	/**
	 * Opens the action menu for a war between two countries.
	 * @param warCountry the war entry
	 * @param uiHandler the parent UI handler
	 */
	public static void createUnionWarListMenu(Country warCountry, UIHandler uiHandler) {
		if (warCountry == null || uiHandler == null || uiHandler.getUIObject() == null) return;
		String chohu = warCountry.getWarFightInfo2();
		Vector m_Info = new Vector();
		Vector m_Event = new Vector();
		Tool.addChoiceMenu(m_Info, Utilities.manageString("%U (C\u00f4ng)", warCountry.countryName1), m_Event, warCountry.countryID1);
		Tool.addChoiceMenu(m_Info, Utilities.manageString("%U (Th\u1ee7)", warCountry.countryName2), m_Event, warCountry.countryID2);
		// The reinforcement entry uses event -10 and appears only when fightID is positive. The
		// two country entries use the country ids as their events.
		if (warCountry.fightID > 0) {
			m_Info.addElement("Xin vi\u1ec7n qu\u00e2n");
			m_Event.addElement(new Integer(-10));
		}
		Tool.addChoiceMenu(m_Info, GameText.getText(4), m_Event, -1);
		createAreaMessageWin(chohu, Tool.getStringArrayByVector(m_Info), m_Event, UIAction.getUIActionInstance(), (byte)24, uiHandler);
	}


   public static void createWarDeclare(UIHandler handler, Country country) {
      Vector vector = new Vector();
      Vector vector1 = new Vector();
      // The choice ids are paired in order with the menu texts; the cancel entry uses -1.
      Tool.addChoiceMenu(vector, "Chính thức tuyên chiến", vector1, 30111);
      Tool.addChoiceMenu(vector, "Diễn tập quốc chiến", vector1, 30112);
      Tool.addChoiceMenu(vector, GameText.getText(4), vector1, -1);
      // The country is attached to the menu's UI object so the chosen action knows which country
      // it targets.
      UIObject.getUIObj(
         createChoiceMenu(
            Tool.getStringArrayByVector(vector), vector1, -1, UIAction.getUIActionInstance(), (short)33, handler
         )
      )
         .setCountry(country);
   }

   public static void createWarTopUI(byte uiType) {
      UIHandler handler = createUIFromXML(140);
      UIObject uiObject = UIObject.getUIObj(handler);
      handler.setSubType((short)uiType);
      uiObject.setCountry(new Country(-1));
      GWindow topCountryWin = handler.getGWindowByEventType(14007);
      if (topCountryWin != null) {
         GWindow topWarWin = handler.getGWindowByEventType(14001);
         if (topWarWin != null) {
            // Type 1 shows only the first ranking tab: the other two tabs are hidden and focus is
            // forced onto the first.
            if (uiType == 1) {
               GWidget topCountryWidget = topWarWin.getJavaChildByEvent(14003);
               if (topCountryWidget != null) {
                  topCountryWidget.setShow(false);
               }

               topCountryWidget = topWarWin.getJavaChildByEvent(14004);
               if (topCountryWidget != null) {
                  topCountryWidget.setShow(false);
               }

               topWarWin.setFocus(topWarWin.getJavaChildByEvent(14002));
            }

            // The number of rows in the info window sets the page size for every tab of the war
            // window.
            int eventType = topCountryWin.getChildNum();

            // A paging state is set up for each tab's event type so switching tabs can page
            // independently.
            for (int i = 0; i < topWarWin.getChildNum(); i++) {
               uiObject.initMultiplePage(topWarWin.getJavaChild(i).getEventType(), eventType, 0, null);
            }

            handler.setDefaultListener();
            handler.show();
            addUI(handler);
            // Focus must be set before the first event is dispatched, since focusWidget is
            // dereferenced right below; with no focusable child this throws.
            if (topWarWin.focusWidget == null) {
               topWarWin.setFirstFocus();
            }

            UIAction.doWarTopEvent(handler, topWarWin.focusWidget.getEventType());
         }
      }
   }

   public static void updateWarTopUI(UIHandler handler, Country country, boolean show) {
      if (handler != null) {
         try {
            GContainer mainWidget = handler.getFrameContainer();
            // The two detail panels are detached first so only the one matching the focused tab is
            // re-added below.
            if (show) {
               mainWidget.remove(handler.getGWidgetByEventType(14005), false);
               mainWidget.remove(handler.getGWidgetByEventType(14006), false);
            }

            // Defaults to the first tab when the window or its focus is missing.
            int eventType = 14002;
            GWindow labelWidget = handler.getGWindowByEventType(14001);
            if (labelWidget != null && labelWidget.focusWidget != null) {
               eventType = labelWidget.focusWidget.getEventType();
            }

            if (labelWidget != null) {
               labelWidget.setFocus(labelWidget.getJavaChildByEvent(eventType));
            }

            if (show) {
               // Tabs 14002 and 14003 share the player panel; tab 14004 uses the country panel.
               switch (eventType) {
                  case 14002:
                  case 14003:
                     mainWidget.add(handler.getGWidgetByEventType(14005));
                     break;
                  case 14004:
                     mainWidget.add(handler.getGWidgetByEventType(14006));
               }

               mainWidget.show();
            }

            switch (eventType) {
               case 14002:
               case 14003:
                  updateWarTopPlayer(handler, eventType, country, show);
                  break;
               case 14004:
                  updateWarTopCountry(handler, country, show);
            }

            if (show) {
               handler.show();
            }
         } catch (Exception e) {
         }
      }
   }

   public static void updateWarTopPlayer(UIHandler handler, int eventType, Country country, boolean show) {
      if (handler != null && country != null) {
         try {
            GWindow infoWin = handler.getGWindowByEventType(14007);
            if (infoWin != null) {
               Vector list = null;
               // Any event type other than 14002 or 14003 leaves list null, so every row is
               // cleared to empty text.
               if (eventType == 14002) {
                  list = country.topWarPlayerList;
               } else if (eventType == 14003) {
                  list = country.topCountryPlayerList;
               }

               // Rows beyond the list length get a null object and blank labels, so stale entries
               // from an earlier page do not remain.
               for (int i = 0; i < infoWin.getChildNum(); i++) {
                  ListPlayer player = null;
                  if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                     player = (ListPlayer)list.elementAt(i);
                  }

                  GContainer container = (GContainer)infoWin.getJavaChild(i);
                  if (container != null) {
                     container.setObj(player);
                     GLabel nameLabel = (GLabel)container.getJavaChildByEvent(14009);
                     if (nameLabel != null) {
                        nameLabel.setText(player != null ? player.getWarTopNameInfo() : "");
                     }

                     GLabel killLabel = (GLabel)container.getJavaChildByEvent(14010);
                     if (killLabel != null) {
                        killLabel.setText(player != null ? player.killInfo : "");
                     }
                  }
               }

               if (infoWin.focusWidget == null) {
                  infoWin.setFirstFocus();
               }
            }
         } catch (Exception e) {
         }
      }
   }

   public static void updateWarTopCountry(UIHandler handler, Country country, boolean show) {
      if (handler != null && country != null) {
         try {
            GWindow infoWin = handler.getGWindowByEventType(14007);
            if (infoWin != null) {
               // Each row shows the country name with its scale placed into text 177 inside
               // parentheses, and its war info beside it.
               Vector list = country.topCountryList;

               for (int i = 0; i < infoWin.getChildNum(); i++) {
                  Country info = null;
                  if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                     info = (Country)list.elementAt(i);
                  }

                  GContainer container = (GContainer)infoWin.getJavaChild(i);
                  if (container != null) {
                     container.setObj(info);
                     GLabel nameLabel = (GLabel)container.getJavaChildByEvent(14009);
                     if (nameLabel != null) {
                        nameLabel.setText(
                           info != null
                              ? info.name + "( " + Utilities.manageString(GameText.getText(177), info.getScale() + "") + " )"
                              : ""
                        );
                     }

                     GLabel killLabel = (GLabel)container.getJavaChildByEvent(14010);
                     if (killLabel != null) {
                        killLabel.setText(info != null ? info.warInfo : "");
                     }
                  }
               }

               if (infoWin.focusWidget == null) {
                  infoWin.setFirstFocus();
               }
            }
         } catch (Exception e) {
         }
      }
   }

   public static void createWarTopCountryMenu(UIHandler handler, Country country) {
      // The menu is built only when the handler has an attached UI object to carry the selection.
      if (handler != null && country != null && handler.getUIObject() != null) {
         Vector menuList = new Vector();
         Vector eventList = new Vector();
         Tool.addChoiceMenu(menuList, "Xem quốc gia", eventList, 14090);
         Tool.addChoiceMenu(menuList, GameText.getText(4), eventList, -1);
         createChoiceMenu(Tool.getStringArrayByVector(menuList), eventList, -1, UIAction.getUIActionInstance(), (short)34, handler);
      }
   }

   public static void createPayDescribeUI(PayDescribe pd) {
      UIHandler handler = createUIFromXML(116);
      // With no describe data or no layout loaded, the pay info list is shown instead.
      if (pd == null || handler == null || handler.uiFrame == null) {
         createPayInfoListUI();
      } else {
         UIObject object = UIObject.getUIObj(handler);
         object.setPaydescribe(pd);
         // The message frame drawn on top is two thirds of the screen wide, e.g. 160 for a
         // 240-pixel screen; it is later read back as top draw 0 to show item descriptions.
         handler.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
         // The first fill passes show false so no description popup opens while the window is
         // built.
         updateDataToPayDescribe(handler, 0, false);
         handler.setDefaultListener();
         handler.show();
         addUI(handler);
      }
   }

   public static void updateDataToPayDescribe(UIHandler handler, int eventType, boolean show) {
      if (handler != null) {
         try {
            UIObject object = handler.getUIObject();
            if (object != null) {
               Player player = GameWorld.myPlayer;
               if (player != null) {
                  PayDescribe pd = object.getPaydescribe();
                  // pd is dereferenced here before any of the later "pd != null" checks, so a null
                  // describe object lands in the catch below and the whole update is skipped.
                  Vector gainList = pd.achievementInfo;
                  PayDescribe gainInfo = null;
                  if (!gainList.isEmpty()) {
                     gainInfo = (PayDescribe)gainList.elementAt(0);
                  }

                  Item item1 = pd.item1;
                  Item item2 = pd.item2;
                  MyPet pet = pd.mypet;
                  GLabel argLabel = (GLabel)handler.getGWidgetByEventType(11601);
                  if (argLabel != null) {
                     argLabel.setText(pd != null ? pd.topDesc : "");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11609);
                  if (argLabel != null) {
                     argLabel.setText(pd != null ? pd.bottomDesc : "");
                  }

                  GTextArea argTextArea = (GTextArea)handler.getGWidgetByEventType(11614);
                  if (argTextArea != null) {
                     argTextArea.setText(pd != null ? pd.topDesc : "");
                  }

                  argTextArea = (GTextArea)handler.getGWidgetByEventType(11615);
                  if (argTextArea != null) {
                     argTextArea.setText(pd != null ? pd.bottomDesc : "");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11606);
                  if (argLabel != null) {
                     argLabel.setText(pd.chargeMoney + " VND");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11607);
                  if (argLabel != null) {
                     if (pd.achieveMoney == 0) {
                        // With achieveMoney 0 and no first gain entry, the target shows as "--";
                        // e.g. chargeMoney 50000 gives "50000 / --".
                        argLabel.setText(gainInfo != null ? pd.chargeMoney + " / " + gainInfo.gainValue : pd.chargeMoney + " / --");
                     } else if (pd.achieveMoney > 0) {
                        // The first achievement entry's gainValue takes priority over achieveMoney
                        // as the target; achieveMoney shows only when achievementInfo is empty,
                        // and a negative achieveMoney leaves the label text unchanged.
                        argLabel.setText(gainInfo != null ? pd.chargeMoney + " / " + gainInfo.gainValue : pd.chargeMoney + " / " + pd.achieveMoney);
                     }
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11608);
                  if (argLabel != null) {
                     // The claim label appears only when a first gain entry exists, its gainValue
                     // is positive and chargeMoney has reached it; e.g. chargeMoney 100 against
                     // gainValue 100 shows "Lĩnh thưởng", 99 shows "Nhận".
                     if (gainInfo != null && pd.chargeMoney >= gainInfo.gainValue && gainInfo.gainValue > 0) {
                        argLabel.setText("Lĩnh thưởng");
                     } else {
                        argLabel.setText("Nhận");
                     }
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11610);
                  if (argLabel != null) {
                     argLabel.setShow(true);
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11622);
                  if (argLabel != null) {
                     argLabel.setText(pd != null ? pd.count + "" : "");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11624);
                  if (argLabel != null) {
                     // A non-positive exp is shown as " --" after the slash.
                     String mexp = " --";
                     if (pd.exp > 0) {
                        mexp = pd.exp + "";
                     }

                     argLabel.setText(pd != null ? pd.chargeMoney + " /" + mexp : "");
                  }

                  GGameBar argGameBar = (GGameBar)handler.getGWidgetByEventType(11623);
                  if (argGameBar != null) {
                     argGameBar.setValue(pd.exp, pd.chargeMoney);
                  }

                  GWindow argWin = handler.getGWindowByEventType(11602);
                  if (argWin != null) {
                     // Child 1 holds item1, child 0 the pet and child 2 item2, so the slot order
                     // on screen is pet, item1, item2.
                     GContainer container = (GContainer)argWin.getJavaChild(1);
                     if (container != null) {
                        GGameIcon icon = (GGameIcon)container.getJavaChildByEvent(11604);
                        if (icon != null && item1 != null) {
                           icon.setSprite(Player.getCompareSprite(player, item1));
                        }

                        GLabel nameLabel = (GLabel)container.getJavaChildByEvent(11613);
                        if (nameLabel != null && item1 != null) {
                           nameLabel.setText(item1.name);
                        }
                     }

                     container = (GContainer)argWin.getJavaChild(0);
                     if (container != null) {
                        GGameIcon icon = (GGameIcon)container.getJavaChildByEvent(11604);
                        // Only a positive icon id builds a pet sprite; otherwise the icon keeps
                        // its previous sprite.
                        if (icon != null && pet != null && pet.getIcon1() > 0) {
                           GameSprite pet_mini = GameSprite.createPetSpriteByIcon(pet.getIcon1(), false);
                           if (pet_mini != null) {
                              icon.setSprite(pet_mini);
                           }
                        }

                        GLabel nameLabel = (GLabel)container.getJavaChildByEvent(11613);
                        if (nameLabel != null && pet != null) {
                           nameLabel.setText(pet.getName());
                        }
                     }

                     container = (GContainer)argWin.getJavaChild(2);
                     if (container != null) {
                        GGameIcon icon = (GGameIcon)container.getJavaChildByEvent(11604);
                        if (icon != null && item2 != null) {
                           icon.setSprite(Player.getCompareSprite(player, item2));
                        }

                        GLabel nameLabel = (GLabel)container.getJavaChildByEvent(11613);
                        if (nameLabel != null && item2 != null) {
                           nameLabel.setText(item2.name);
                        }
                     }

                     argWin = handler.getGWindowByEventType(11616);
                     if (argWin != null) {
                        // Rows are driven by paydescribeList, not by the window's child count, so
                        // surplus window children keep whatever they showed before; a missing
                        // child returns null and that row is skipped.
                        for (int i = 0; i < pd.paydescribeList.size(); i++) {
                           GContainer rowContainer = (GContainer)argWin.getJavaChild(i);
                           PayDescribe payDescribe = (PayDescribe)pd.paydescribeList.elementAt(i);
                           if (rowContainer != null) {
                              rowContainer.setObj(payDescribe);
                              GIcon iconIcon = (GIcon)rowContainer.getJavaChildByEvent(11618);
                              if (iconIcon != null) {
                                 Item argItem = null;
                                 if (payDescribe != null) {
                                    argItem = payDescribe.item;
                                 }

                                 iconIcon.setIconIndex(argItem != null ? argItem.bagIcon : -1, argItem != null ? argItem.grade : -1);
                                 iconIcon.setNumber(argItem != null ? argItem.quantity : -1);
                                 // payDescribe is dereferenced here without the null check used
                                 // around it, so a null list entry ends the update through the
                                 // catch.
                                 iconIcon.setMask(payDescribe.isHasGet());
                              }

                              iconIcon = (GIcon)rowContainer.getJavaChildByEvent(11620);
                              if (iconIcon != null) {
                                 boolean bool = false;
                                 if (payDescribe != null) {
                                    bool = payDescribe.isCanGet();
                                 }

                                 iconIcon.setShow(bool);
                              }

                              iconIcon = (GIcon)rowContainer.getJavaChildByEvent(11621);
                              if (iconIcon != null) {
                                 boolean bool = false;
                                 if (payDescribe != null) {
                                    bool = payDescribe.isHasGet();
                                 }

                                 iconIcon.setShow(bool);
                              }

                              GLabel nameLabel = (GLabel)rowContainer.getJavaChildByEvent(11619);
                              if (nameLabel != null) {
                                 nameLabel.setText("");
                              }
                           }
                        }

                        if (argWin.focusWidget == null) {
                           argWin.setFirstFocus();
                        }
                     }

                     if (show) {
                        MessageFrame describeFrame = (MessageFrame)handler.getFrameContainer().getJavaTopDraw(0);
                        if (describeFrame != null) {
                           argWin = handler.getGWindowByEventType(11602);
                           if (argWin != null) {
                              // The description shown depends on which of the three reward slots
                              // has focus, and eventType picks item1, the pet or item2; any other
                              // event type shows a null message.
                              GLinePanel linePanel = (GLinePanel)argWin.getJavaChild(argWin.focusIndex);
                              if (linePanel != null) {
                                 String describe = null;
                                 if (eventType == 11611) {
                                    if (item1 != null) {
                                       describe = item1.getDesc(GameWorld.myPlayer, describeFrame.getAttribute(8));
                                    } else {
                                       describe = null;
                                    }
                                 }

                                 if (eventType == 11603) {
                                    describe = pet != null ? pet.getDescribe() : null;
                                 }

                                 if (eventType == 11612) {
                                    if (item2 != null) {
                                       describe = item2.getDesc(GameWorld.myPlayer, describeFrame.getAttribute(8));
                                    } else {
                                       describe = null;
                                    }
                                 }

                                 alertMessage(describe);
                              }
                           }
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static void createPayAchieveUI() {
      UIHandler handler = createUIFromXML(115);
      UIObject object = UIObject.getUIObj(handler);
      object.setAchieve(new Achieve());
      // Without the list window the UI is built but never shown or registered.
      GWindow subWin = handler.getGWindowByEventType(11501);
      if (subWin != null) {
         // Page size equals the number of row widgets, so one page fills the window exactly.
         object.setPageDisplayNum(subWin.getChildNum());
         object.getPageData();
         handler.setDefaultListener();
         handler.show();
         addUI(handler);
      }
   }


	/**
	 * Static helpers that fill the widgets of XML-built windows with game data. Widgets are found by
	 * event type, and a missing widget is skipped without error.
	 */
	// <-------------------- Achieve -------------------->
	public static void updateDataToPayAchieveUI(UIHandler uiHandler) {
		if(uiHandler == null) return;
		try {
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj != null) {
				Achieve payachieve = uiObj.getAchieve();
				if(payachieve != null) {
					GWindow payachieveWindow = uiHandler.getGWindowByEventType(11501);
					if(payachieveWindow != null) {
						// Focus is set only when nothing has focus yet, so a repeated refresh
						// keeps the user's current selection.
						if(payachieveWindow.focusWidget == null) payachieveWindow.setFirstFocus();
						for(int i = 0; i < payachieveWindow.getChildNum(); i++) {
							GContainer pageContainer = (GContainer)payachieveWindow.getJavaChild(i);
							if(pageContainer != null) {
								// Each child container of the window is one page slot, and slot i
								// shows achievement i. A null result still reaches the widgets
								// below, which then clear or hide themselves.
								Achieve achieve = payachieve.doGetPayAchieve(i);
								pageContainer.setObj(achieve);
								
								// name
								GLabel widget = (GLabel)pageContainer.getJavaChildByEvent(11503);
								if(widget != null) {
									if(achieve != null) {
										int color = 0xffff00;// yellow
										// Rewards that cannot be claimed yet are drawn in a paler
										// yellow than claimable ones.
										if(!achieve.isCanGet) {
											color = 0xffd07e;
										}
										widget.setPowerText(PowerString
												.makeColorString(achieve
														.getName()
														+ achieve.strGet, color));
										widget.setShow(true);
									} else {
										widget.setText("");
										widget.setShow(false);
									}
								}
								
								// point
								widget = (GLabel)pageContainer.getJavaChildByEvent(11504);
								if(widget != null) {
									widget.setText(
											(achieve != null) ? 
											Utilities.manageString("\u0110i\u1ec3m th\u00e0nh t\u1ef1u: %U", achieve.getPoint() + "") : "");
								}
								
								// petOrItem
								widget = (GLabel)pageContainer.getJavaChildByEvent(11505);
								if(widget != null) {
									widget.setShow(false);
									if(achieve != null) {
										// For power1 109 the pet name is shown when a pet is
										// present; otherwise this label falls back to the item
										// name, if there is one.
										if(achieve.power1 == 109 && achieve.isHasPaypet && achieve.payPet != null) {
											widget.setPowerText(
													PowerString
															.makeColorString(
																	achieve.payPet.getName(),
																	Define.getGradeColor(achieve.payPet.grade)));
											widget.setShow(true);
										} else {
											if(achieve.getItem() != null) {
												widget.setPowerText(
														PowerString
																.makeColorString(
																		achieve.getItem().name,
																		Define.getGradeColor(achieve.getItem().grade)));
												widget.setShow(true);
											}
										}
									}
								}
								
								// exp
								widget = (GLabel)pageContainer.getJavaChildByEvent(11508);
								if(widget != null) {
									widget.setText((achieve != null) ? Utilities
											.manageString("EXP: %U", achieve
													.getExp()
													+ "") : "");
								}
								
								// money2
								GIcon moneyIcon = (GIcon)pageContainer.getJavaChildByEvent(11509);
								if(moneyIcon != null) {
									moneyIcon.setShow(false);
									if(achieve != null) {
										// The currency icon and its amount label both appear only
										// for an amount above zero, so a zero reward leaves the
										// slot blank.
										if(achieve.getMoney2() > 0) {
											moneyIcon.setShow(true);
										}
									}
								}
								widget = (GLabel)pageContainer.getJavaChildByEvent(11510);
								if(widget != null) {
									widget.setText(
											(achieve != null && achieve.getMoney2() > 0) ? 
													(achieve.getMoney2()+"") : "");
								}
								
								// money3
								moneyIcon = (GIcon)pageContainer.getJavaChildByEvent(11511);
								if(moneyIcon != null) {
									moneyIcon.setShow(false);
									if(achieve != null) {
										if(achieve.getMoney3() > 0) {
											moneyIcon.setShow(true);
										}
									}
								}
								widget = (GLabel)pageContainer.getJavaChildByEvent(11512);
								if(widget != null) {
									widget.setText(
											(achieve != null && achieve.getMoney3() > 0) ? 
													(achieve.getMoney3()+"") : "");
								}
								
								// desc
								widget = (GLabel)pageContainer.getJavaChildByEvent(11514);
								if(widget != null) widget.setShow(achieve != null);
								
								// hint
								widget = (GLabel)pageContainer.getJavaChildByEvent(11513);
								if(widget != null) widget.setShow(false);
								
								// item
								GIcon icon = (GIcon)pageContainer.getJavaChildByEvent(11507);
								if(icon != null) {
									icon.setShow(false);
									if(achieve != null) {
										// A power1 of 109 marks a pet reward: the bag icon is used
										// only when the reward has no pet, and the pet itself is
										// drawn as a sprite in the game icon below.
										if(achieve.power1 == 109) {
											if(!achieve.isHasPaypet && achieve.getItem() != null && achieve.isHasItem) {
												icon.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
												// A quantity of 1 passes 0, so no count is drawn for
												// a single item.
												icon.setNumber(achieve.getItem().quantity > 1 ? (int)achieve.getItem().quantity : 0);
												icon.setShow(true);
												// The hint label was hidden above and is shown again
												// only when an item icon is shown, so hint and icon
												// stay visible together.
												if(widget != null) widget.setShow(true);
											}
										} else {
											if(achieve.getItem() != null && achieve.isHasItem) {
												if(achieve.getItem().type != 11 && achieve.getItem().type != 12) {
													icon.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
													icon.setNumber(achieve.getItem().quantity > 1 ? (int)achieve.getItem().quantity : 0);
													icon.setShow(true);
													if(widget != null) widget.setShow(true);
												}
											}
										}
									}
								}
								
								// icon
								GGameIcon gameicon = (GGameIcon)pageContainer.getJavaChildByEvent(11506);
								if(gameicon != null) {
									gameicon.setSprite(null);
									gameicon.setShow(false);
									if(achieve != null) {
										if(achieve.power1 == 109) {
											if(achieve.isHasPaypet && achieve.payPet != null) {
												gameicon.setSprite(GameSprite.createPetSpriteByIcon(achieve.payPet.getIcon1(), false));
												gameicon.setShow(true);
											}
										} else {
											if(achieve.getItem() != null && achieve.isHasItem) {
												if(achieve.getItem().type == 11 || achieve.getItem().type == 12) {
													// Item types 11 and 12 get a sprite of the player
													// wearing the item instead of a bag icon, which is
													// why the bag icon branch above skips these two
													// types.
													gameicon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, achieve.getItem()));
													gameicon.setShow(true);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	
	
	// <-------------------- SkyArena -------------------->
	public static void updateDataToSkyArenaUI(UIHandler uiHandler, boolean newIcon) {
		if(uiHandler == null) return;
		try {
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj != null) {
				SkyArena skyarena = uiObj.getSkyarena();
				if(skyarena != null) {
					Player player = GameWorld.myPlayer;
					if(player != null) {
						GLabel label;
						GGameIcon gameicon;
						// lead player
						label = (GLabel)uiHandler.getGWidgetByEventType(11701);
						if(label != null) {
							label.setText((skyarena.leadPlayer != null) ? skyarena.leadPlayer.getName() : "");
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11702);
						if(label != null) {
							label.setText((skyarena.leadPlayer != null) ? 
									Define.getJobString(skyarena.leadPlayer.getJob()) : "");
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11703);
						if(label != null) {
							label.setText((skyarena.leadPlayer != null) ? skyarena.leadPlayer.skyarenaPoint + "" : "");
						}
						gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(11704);
						if(gameicon != null) {
							if(newIcon) {
								// Members see the leading player's own sprite, while other players
								// see a clone of their own sprite in this slot.
								if(player.isMember()) {
									gameicon.setSprite((skyarena.leadPlayer != null) ? 
											(GameSprite.cloneSprite(skyarena.leadPlayer.createSprite(false))) : null);
								} else {
									gameicon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
								}
							}
							gameicon.setShow((skyarena.leadPlayer != null) ? true : false);
						}
						
						// arena player
						label = (GLabel)uiHandler.getGWidgetByEventType(11705);
						if(label != null) {
							label.setText(skyarena.name);
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11706);
						if(label != null) {
							label.setText(Define.getJobString(skyarena.job));
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11707);
						if(label != null) {
							label.setText(skyarena.killNumber + "");
						}
						gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(11708);
						if(gameicon != null) {
							if(newIcon) {
								// The opponent sprite is built from a temporary Player that
								// carries only the three icon ids the arena record holds.
								Player tmpPlayer = new Player();
								tmpPlayer.setIcon1(skyarena.icon1);
								tmpPlayer.setIcon2(skyarena.icon2);
								tmpPlayer.setIcon3(skyarena.icon3);
								gameicon.setSprite(GameSprite.cloneSprite(tmpPlayer.createSprite(false)));
							}
						}
						
						// tier
						label = (GLabel)uiHandler.getGWidgetByEventType(11712);
						if(label != null) {
							label.setText(Utilities.manageString("Th\u1ee5 h\u1ed9 t\u1ea7ng %U", skyarena.tier + ""));
						}
						
					}
				}
			}
		} catch (Exception e) {}
	}

	
	
	// <-------------------- Open VIP -------------------->
	public static void createOpenVIPUI(OpenVip openvip) {
		UIHandler uiHandler = UIHandler.createUIFromXML(118);
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDataToOpenVIPUI(uiHandler, openvip);
		addUI(uiHandler);
	}

	public static void updateDataToOpenVIPUI(UIHandler uiHandler, OpenVip openvip) {
		if(uiHandler == null) return ;
		try {
			GTextArea textarea = (GTextArea)uiHandler.getGWidgetByEventType(11806);
			if(textarea != null) {
				textarea.setText((openvip != null) ? openvip.strInfo : "");
			}
			GLabel title = (GLabel)uiHandler.getGWidgetByEventType(11807);
			if(title != null) {
				title.setText("M\u1edf VIP");
			}
			GLabel vip = (GLabel)uiHandler.getGWidgetByEventType(11812);
			if(vip != null) {
				int level = GameWorld.myPlayer.getVipLevel2();
				vip.setText("VIP" + level);
			}
			GGameBar gamebar = (GGameBar)uiHandler.getGWidgetByEventType(11814);
			if(gamebar != null) {
				gamebar.setValue(openvip.maxExp, openvip.curExp);
			}
			GLabel content = (GLabel)uiHandler.getGWidgetByEventType(11813);
			if(content != null) {
				content.setText(openvip.curExp + "/" + openvip.maxExp);
			}
			
			GWindow openvipWindow = uiHandler.getGWindowByEventType(11801);
			if(openvipWindow != null) {
				if(openvipWindow.focusWidget == null) openvipWindow.setFirstFocus();
				
				GWindow rightWindow = uiHandler.getGWindowByEventType(11817);
				rightWindow.setFirstFocus();
				GTextArea notearea = (GTextArea)uiHandler.getGWidgetByEventType(11815);
				notearea.setText("T\u1ea5t c\u1ea3 nh\u00e2n v\u1eadt c\u1ee7a t\u00e0i kho\u1ea3n \u0111\u1ec1u c\u00f3 quy\u1ec1n VIP:\n" +
					"1. C\u00f3 /c00ff00Tinh Linh VIP/p, t\u0103ng thu\u1ed9c t\u00ednh Tinh Linh Th\u1ee7 H\u1ed9.\n" +
					"2. C\u00f3 hi\u1ec7n /c00ff00Bi\u1ec3u T\u01b0\u1ee3ng VIP t\u00f4n qu\u00fd/p.\n" +
					"3. C\u00f3 quy\u1ec1n mua trong /c00ff00Shop VIP/p.\n" +
					"4. C\u00f3 quy\u1ec1n d\u00f9ng /c00ff00\u0111\u1ea1o c\u1ee5 v\u00e0 trang b\u1ecb VIP/p.\n" +
					"5. C\u00f3 /c00ff00th\u00e0nh t\u00edch VIP/p.\n" +
					"6. Ti\u1ebfn h\u00e0nh /c00ff00V\u1ea5n \u0110\u00e1p VIP/p nh\u1eadn qu\u00e0.\n" +
					"7. C\u00f3 /c00ff00kho c\u00e1 nh\u00e2n VIP/p.\n" +
					"8. Login m\u1ed7i ng\u00e0y /c00ff00nh\u1eadn qu\u00e0 VIP/p.\n" +
					"9. D\u00f9ng Shop Dung Luy\u1ec7n, th\u00eam l\u1ea7n dung luy\u1ec7n.\n" +
					"10.M\u1ed7i ng\u00e0y S\u00f4i N\u1ed5i +100\u3002\n" );
				
				// Child i is paired with element i of itemVector. Having more children than items
				// throws, and the catch below then stops the loop at that point.
				for(int i = 0; i < openvipWindow.getChildNum(); i++) {
					GContainer container = (GContainer)openvipWindow.getJavaChild(i);
					if(container != null) {
						Item item = (Item)openvip.itemVector.elementAt(i);
						if(item != null) container.setObj(item);
						GIcon icon = (GIcon)container.getJavaChildByEvent(11803);
						if(icon != null) {
							icon.setIconIndex((item != null ?
									(int)item.bagIcon : -1),
							(item != null ? 
									(int)item.grade : -1));
						}
						GLabel name = (GLabel)container.getJavaChildByEvent(11804);
						if(name != null) {
							name.setText(item != null ? item.name : "");
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	
	
	// <-------------------- PetComposite -------------------->
	public static void createPetCompositeDataUI(MyPet compost) {
		if(compost != null) {
			UIHandler uiHandler = createUIFromXML(121);
			UIObject uiObj = UIObject.getUIObj(uiHandler);
			uiObj.object = new Vector<PetComposite>();
			
			GWindow datawin = uiHandler.getGWindowByEventType(12101);
			if(datawin != null) {
				// The page size equals the number of slot containers, so one page fills the window
				// exactly.
				uiObj.setPageDisplayNum(datawin.getChildNum());
				
				PetComposite petcomposite = PetComposite.doPetCompositeSelectPetData(compost);
				if(petcomposite != null && petcomposite.vcompositeList != null) {
					uiObj.setPageObjList(petcomposite.vcompositeList);
					uiObj.setPageClientData(true);
					uiObj.setPetcomposite(petcomposite);
					// The number of pets the composite needs is kept in intValue1 for later reads
					// from the UIObject.
					uiObj.intValue1 = petcomposite.petneednum;
					uiObj.getPageData();
					
					uiHandler.setDefaultListener();
					uiHandler.show();
					addUI(uiHandler);
				}
			}
		}
	}

	public static void updateDataToPetCompositeDataUI(UIHandler uiHandler) {
		if(uiHandler == null) return ;
		try {
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj != null) {
				PetComposite composite = uiObj.getPetcomposite();
				Vector list = (Vector)uiObj.object;
				GWindow datawin = uiHandler.getGWindowByEventType(12101);
				if(datawin != null) {
					if(datawin.focusWidget == null) datawin.setFirstFocus();
					
					GLabel label;
					label = (GLabel)uiHandler.getGWidgetByEventType(12107);
					if(label != null) {
						label.setPowerText(composite != null ? composite.getSelectInfo() : "");
					}
					label = (GLabel)uiHandler.getGWidgetByEventType(12106);
					if(label != null) {
						label.setShow(composite != null ? composite.isFullFit() : false);
					}
					
					for(int i  = 0; i < datawin.getChildNum(); i++) {
						GContainer datacon = (GContainer)datawin.getJavaChild(i);
						if(datacon != null) {
							PetComposite subcomposite = null;
							// Slots past the end of the current page list get a null object and
							// are hidden or cleared, so stale entries from a previous page do not
							// stay on screen.
							if(!Tool.isArrayIndexOutOfBounds(i, list)) {
								subcomposite = (PetComposite)list.elementAt(i);
							}
							datacon.setObj(subcomposite);
							
							GIcon icon = (GIcon)datacon.getJavaChildByEvent(12103);
							if(icon != null) {
								icon.setFocus(subcomposite != null ? subcomposite.ischoice : false);
								icon.setShow(subcomposite != null);
							}
							label = (GLabel)datacon.getJavaChildByEvent(12104);
							if(label != null) {
								String info = "";
								if(subcomposite != null) {
									info += Utilities.manageString
											(GameText.getText(177), subcomposite.petlevel + "");
									info += "  ";
									info += PowerString.makeColorString(	subcomposite.petname, 
											Define.getGradeColor(subcomposite.petgrade));
								}
								label.setPowerText(info);
							}
							label = (GLabel)datacon.getJavaChildByEvent(12105);
							if(label != null) {
								label.setShow(subcomposite != null);
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}



	// <-------------------- Advertisement -------------------->
	public static void createAdvertisementUI(Advertisement advertisement) {
		if(advertisement != null) {
			// Nothing is shown when there are no ads; an empty list never opens window 122.
			if(advertisement.vadList != null && advertisement.vadList.size() > 0) {
				UIHandler uiHandler = createUIFromXML(122);
				// The call is made only for its side effect of attaching a UIObject to the
				// handler.
				UIObject.getUIObj(uiHandler);
				
				uiHandler.setDefaultListener();
				uiHandler.show();
				addUI(uiHandler);
				
				// The data is filled in after the window is registered, so the window is already
				// shown when this call runs.
				updateDataToAdvertisement(uiHandler, advertisement);
			}
		}
	}
	
	public static void updateDataToAdvertisement(UIHandler uiHandler, Advertisement advertisement) {
		if(uiHandler == null) return ;
		try {
			GGameIcon gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(12203);
			if(gameicon != null) {
				Image img = null;
				gameicon.setShow(false);
				if(advertisement != null &&
					advertisement.adcurrentad != null) {
					img = Utilities.loadColorImage(advertisement.adcurrentad.adImgData, null);
					gameicon.setShow(true);
				}
				
				// With no current ad, img stays null and the icon stays hidden; the zoom call
				// still runs on the null image.
				Image zoomImg = Utilities.zoomImage(img, gameicon.getW(), gameicon.getH(), true);
				
				gameicon.setImage(zoomImg);
			}
			
			GLabel lbDesc = (GLabel)uiHandler.getGWidgetByEventType(12204);
			if(lbDesc != null) {
				String str = "";
				if(advertisement != null &&
					advertisement.adcurrentad != null) {
					str = advertisement.adcurrentad.adDesc;
				}
				lbDesc.setText(str);
			}
			
			GLabel lbUser = (GLabel)uiHandler.getGWidgetByEventType(12205);
			if(lbUser != null) {
				lbUser.setText(ServerInfo.getLastLoginName());
			}
		} catch (Exception e) {}
	}	
	
	
	
	// <-------------------- Pet Raiders -------------------->
	public static void createPetRaidersUI() {
		UIHandler uiHandler = createUIFromXML(123);
		UIObject uiObj = UIObject.getUIObj(uiHandler);
		GWindow win = uiHandler.getGWindowByEventType(12301);
		if(win != null) {
			uiObj.setPageDisplayNum(win.getChildNum());
			uiObj.setRaiders(new Raiders());
			uiHandler.setDefaultListener();
			uiHandler.show();
			if(uiObj.getPageData()) {
				addUI(uiHandler);
			}
		}
	}


    /**
     * Fills the pet list page. Each child container of window 12301 is one row: row i gets the
     * i-th entry of the current page, or null, and a null row is shown with empty name and job
     * text. Any exception aborts the refresh silently, leaving rows filled so far as they are.
     */
    public static void updateDataToPetRaidersUI(UIHandler handler) {
        if (null != handler) {
            try {
                UIObject template = handler.getUIObject();
                Raiders obj;
                if (null != template && null != (obj = template.getRaiders())) {
                    GWindow window = handler.getGWindowByEventType(12301);
                    if (null != window) {
                        // Focus must exist before the detail icon below reads window.focusWidget;
                        // otherwise the icon would stay hidden on the first fill.
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                Raiders tempRaiders = obj.doGetRaidersfromV(i);
                                // The row keeps its Raiders object so the focused row can be read
                                // back later through getObj() to pick the detail sprite.
                                tempObj.setObj(tempRaiders);
                                GLabel label = (GLabel) tempObj.getJavaChildByEvent(12303);
                                if (null != label) {
                                    String name = "";
                                    if (null != tempRaiders) {
                                        if (null != tempRaiders.pet) {
                                            name = tempRaiders.pet.getName();
                                        }
                                    }
                                    label.setText(name);
                                }

                                GLabel tempLabel = (GLabel) tempObj.getJavaChildByEvent(12304);
                                if (null != tempLabel) {
                                    String desc = "";
                                    if (null != tempRaiders) {
                                        if (null != tempRaiders.pet) {
                                            desc = Define.getJobString(tempRaiders.pet.getJob());
                                        }
                                    }
                                    tempLabel.setText(desc);
                                }
                            }
                        }
                        // The detail icon follows the focused row, not row 0. It is hidden when
                        // that row holds no entry; when the entry has no pet, it is still shown
                        // with whatever sprite it held before.
                        GGameIcon ggIcon = (GGameIcon) handler.getGWidgetByEventType(12305);
                        if (null != ggIcon) {
                            Raiders fRaiders = null;
                            if (null != window.focusWidget) {
                                fRaiders = (Raiders) window.focusWidget.getObj();
                                if (null != fRaiders) {
                                    if (null != fRaiders.pet) {
                                        GameSprite sprite;
                                        int w = fRaiders.pet.getIcon1();
                                        sprite = GameSprite.createPetSpriteByIcon(w, false);
                                        ggIcon.setSprite(sprite);
                                    }
                                }
                            }
                            ggIcon.setShow(null != fRaiders);
                        }

                        GLabel pLabel = (GLabel) handler.getGWidgetByEventType(12308);
                        if (null != pLabel) {
                            // obj is never null here, since the outer check already required it,
                            // so the empty-string branch never runs.
                            String petAct = null != obj ? obj.getpetJobEvent() : "";
                            pLabel.setText(petAct);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens layout 124. The page size equals the number of row children in window 12401, so a
     * layout with 5 rows shows 5 entries per page. The handler is only added to the UI list when
     * getPageData() reports success. If the window is missing, the handler is neither shown nor
     * added.
     */
    public static void createMountRaidersUI() {
        UIHandler handler = UIHandler.createUIFromXML(124);
        UIObject ui = UIObject.getUIObj(handler);
        GWindow raidersWindow = handler.getGWindowByEventType(12401);
        if (null != raidersWindow) {
            ui.setPageDisplayNum(raidersWindow.getChildNum());
            ui.setMountraiders(new MountRaiders());
            handler.setDefaultListener();
            handler.show();
            if (ui.getPageData()) {
                UIHandler.addUI(handler);
            }
        }
    }

    /**
     * Same row-per-child scheme as the pet page, for MountRaiders entries; rows with no entry or
     * no item get empty name and level text.
     */
    public static void updateDataToMountRaidersUI(UIHandler handler) {
        if (null != handler) {
            try {

                UIObject template = handler.getUIObject();
                MountRaiders mRaiders;
                if (null != template && null != (mRaiders = template.getMountraiders())) {
                    GWindow window = handler.getGWindowByEventType(12401);
                    if (null != window) {
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                MountRaiders tempMountRaiders = mRaiders.doGetMountRaidersfromV(i);
                                tempObj.setObj(tempMountRaiders);
                                //道具名称
                                GLabel name = (GLabel) tempObj.getJavaChildByEvent(12403);
                                if (null != name) {
                                    String nameString = "";
                                    if (null != tempMountRaiders) {
                                        if (null != tempMountRaiders.item) {
                                            nameString = tempMountRaiders.item.name;
                                        }
                                    }
                                    name.setText(nameString);
                                }
                                //等级
                                GLabel level = (GLabel) tempObj.getJavaChildByEvent(12404);
                                if (null != level) {
                                    String levelString = "";
                                    if (null != tempMountRaiders) {
                                        if (null != tempMountRaiders.item) {
                                            // Text 177 is a template with the item's required
                                            // level filled in by manageString.
                                            levelString = Utilities.manageString(GameText.getText(177), String.valueOf(tempMountRaiders.item.reqLv));
                                        }
                                    }
                                    level.setText(levelString);
                                }
                            }
                        }
                        //物品图片
                        GGameIcon ggIcon = (GGameIcon) handler.getGWidgetByEventType(12405);
                        if (null != ggIcon) {
                            // The icon is hidden first, so it only shows when the focused row
                            // holds an item; a stale sprite from a previous page is never
                            // displayed.
                            ggIcon.setShow(false);
                            MountRaiders mRaidersT;
                            if (null != window.focusWidget) {
                                mRaidersT = (MountRaiders) window.focusWidget.getObj();
                                if (null != mRaidersT) {
                                    if (null != mRaidersT.item) {
                                        ggIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer,
                                                mRaidersT.item));
                                        ggIcon.setShow(true);
                                    }
                                }
                            }
                        }
                        GLabel petLevelString = (GLabel) handler.getGWidgetByEventType(12408);
                        if (null != petLevelString) {
                            // mRaiders is non-null inside this block, so the ternary always takes
                            // its first branch.
                            String levelString = null != mRaiders ? mRaiders.getpetLevelEvent() : "";
                            petLevelString.setText(levelString);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs the local player, whose job seeds pjobindex before the page data is requested. The UI
     * is added when page data loads or when a playerraiders record was already set, so the panel
     * can appear even if the list request fails.
     */
    public static void createPlayerRaidersUI() {
        Player player = GameWorld.myPlayer;
        if (null != player) {
            UIHandler handler = UIHandler.createUIFromXML(125);
            UIObject ui = UIObject.getUIObj(handler);
            // Reset to an empty Vector before the page is requested, so no entries from a previous
            // use carry over.
            ui.object = new Vector<>();
            GWindow raidersWindow = handler.getGWindowByEventType(12501);
            if (null != raidersWindow) {
                ui.setPageDisplayNum(raidersWindow.getChildNum());
                PlayerRaiders pRaiders = new PlayerRaiders();
                pRaiders.pjobindex = player.getJob();
                ui.setPlayerraiders(pRaiders);
                handler.setDefaultListener();
                handler.show();
                if (ui.getPageData() || null != pRaiders.playerraiders) {
                    UIHandler.addUI(handler);
                }
            }
        }
    }

    /**
     * Fills the header area from pRaiders.playerraiders, then the list rows from pRaiders. Header
     * widgets with no record show empty text or are hidden, except iconImage, which keeps its
     * previous data.
     */
    public static void updateDataToPlayerRaidersUI(UIHandler handler) {
        if (null != handler) {
            try {

                UIObject template = handler.getUIObject();
                PlayerRaiders pRaiders = null;
                String name = "";
                if (null != template && null != (pRaiders = template.getPlayerraiders())) {
                    GLabel label = (GLabel) handler.getGWidgetByEventType(12514);
                    if (null != label) {
                        // Reset here so a label never shows a name left from an earlier header
                        // fill in this call.
                        name = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                name = pRaiders.playerraiders.pname;
                            }
                        }
                        label.setText(name);
                    }


                    //图集显示
                    GIcon iconImage = (GIcon) handler.getGWidgetByEventType(12521);
                    if (null != iconImage) {
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                // The level icon picks a frame from GameView.levelSet indexed by
                                // plevel2; the trailing 0 and 3 are passed through unchanged.
                                iconImage.setIconData(GameView.levelSet,
                                        GameWorld.doGetLevelImageSetIndex(true,
                                        pRaiders.playerraiders.plevel2), 0, 3);
                            }
                        }
                    }

                    GGameIcon ggIcon = (GGameIcon) handler.getGWidgetByEventType(12515);
                    if (null != ggIcon) {
                        GameSprite s = null;
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                s = GameSprite.createOtherHeadSpriteByIcon(pRaiders.playerraiders.picon1);
                                // createOtherHeadSpriteByIcon is assumed to return non-null; a
                                // null result throws here, and the catch below ends the whole
                                // refresh, skipping the remaining widgets and the row list.
                                s.setRotate(true);
                                ggIcon.setSprite(s);
                            }
                        }
                        ggIcon.setShow(null != s);
                    }
                    GLabel pTitleLabel = (GLabel) handler.getGWidgetByEventType(12517);
                    if (null != pTitleLabel) {
                        String pTitle = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pTitle = Define.getJobString(pRaiders.playerraiders.pjob);
                            }
                        }
                        pTitleLabel.setText(pTitle);
                    }
                    GLabel pfamilytitleLabel = (GLabel) handler.getGWidgetByEventType(12518);
                    if (null != pfamilytitleLabel) {
                        String pfamilytitle = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pfamilytitle = pRaiders.playerraiders.pdesc;
                            }
                        }
                        pfamilytitleLabel.setText(pfamilytitle);
                    }
                    // This label shows the comment count, as does pCommentIcon below.
                    GLabel versionLabel = (GLabel) handler.getGWidgetByEventType(12519);
                    if (null != versionLabel) {
                        String pfamilytitle = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pfamilytitle = String.valueOf(pRaiders.playerraiders.pcommentcount);
                            }
                        }
                        versionLabel.setText(pfamilytitle);
                    }
                    GImageNumer levelString = (GImageNumer) handler.getGWidgetByEventType(12516);
                    if (null != levelString) {
                        levelString.setShow(false);
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                levelString.setNumerString(String.valueOf(pRaiders.playerraiders.plevel));
                                levelString.setShow(true);
                            }
                        }
                    }

                    GImageNumer level2String = (GImageNumer) handler.getGWidgetByEventType(12520);
                    if (null != level2String) {
                        level2String.setShow(false);
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                level2String.setNumerString(String.valueOf(pRaiders.playerraiders.plevel2));
                                level2String.setShow(true);
                            }
                        }
                    }
                    GIcon pCommentIcon = (GIcon) handler.getGWidgetByEventType(12523);
                    if (null != pCommentIcon) {
                        pCommentIcon.setShow(null != pRaiders && null != pRaiders.playerraiders);
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pCommentIcon.setNumber(pRaiders.playerraiders.pcommentcount);
                            }
                        }
                    }
                    GLabel cLabel = (GLabel) handler.getGWidgetByEventType(12524);
                    if (null != cLabel) {
                        cLabel.setShow(null != pRaiders && null != pRaiders.playerraiders);
                    }
                    GContainer cCContainer = (GContainer) handler.getGWidgetByEventType(12522);
                    if (cCContainer != null) {
                        // pRaiders is non-null in this block, so the container is always shown.
                        cCContainer.setShow(null != pRaiders);
                    }
                    //职业
                    GLabel jobLabel = (GLabel) handler.getGWidgetByEventType(12526);
                    if (null != jobLabel) {
                        String pjobstr = "";
                        if (null != pRaiders) {
                            pjobstr = pRaiders.getJobStr();
                        }
                        jobLabel.setText(pjobstr);
                    }
                    GWindow window = handler.getGWindowByEventType(12501);
                    if (null != window) {
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                // pRaiders is dereferenced here without a further check; it is
                                // guaranteed non-null by the enclosing condition.
                                PlayerRaiders tempPlayerRaiders = pRaiders.doGetMountRaidersfromV(i);
                                tempObj.setObj(tempPlayerRaiders);
                                GIcon pcIcon = (GIcon) tempObj.getJavaChildByEvent(12509);
                                if (null != pcIcon) {
                                    pcIcon.setShow(null != tempPlayerRaiders);
                                    if (null != tempPlayerRaiders) {
                                        pcIcon.setNumber(tempPlayerRaiders.pcommentcount);
                                    }
                                }
                                GLabel pcLabel = (GLabel) tempObj.getJavaChildByEvent(12510);
                                if (null != pcLabel) {
                                    pcLabel.setShow(null != tempPlayerRaiders);
                                }
                                GContainer cContainer = (GContainer) tempObj.getJavaChildByEvent(12513);
                                if (cContainer != null) {

                                    cContainer.setShow(null != tempPlayerRaiders);
                                    GLabel pnameLabel = (GLabel) cContainer.getJavaChildByEvent(12503);
                                    if (null != pnameLabel) {
                                        String tpname = "";
                                        if (null != tempPlayerRaiders) {
                                            tpname = tempPlayerRaiders.pname;
                                        }
                                        pnameLabel.setText(tpname);
                                    }
                                    GLabel ptitleLabel = (GLabel) cContainer.getJavaChildByEvent(12506);
                                    if (null != ptitleLabel) {
                                        String tptitle = "";
                                        if (null != tempPlayerRaiders) {
                                            tptitle = Define.getJobString(tempPlayerRaiders.pjob);
                                        }
                                        ptitleLabel.setText(tptitle);
                                    }
                                    GLabel ptitledesLabel = (GLabel) cContainer.getJavaChildByEvent(12507);
                                    if (null != ptitledesLabel) {
                                        String ptitledes = "";
                                        if (null != tempPlayerRaiders) {
                                            ptitledes = tempPlayerRaiders.pdesc;
                                        }
                                        ptitledesLabel.setText(ptitledes);
                                    }
                                    GImageNumer lLabel = (GImageNumer) cContainer.getJavaChildByEvent(12505);
                                    if (null != lLabel) {
                                        // A missing row still gets "0" as its number string, but
                                        // is hidden on the next line, so the 0 is never visible.
                                        String plevel = String.valueOf(null != tempPlayerRaiders ? (int) tempPlayerRaiders.plevel : 0);
                                        lLabel.setNumerString(plevel);
                                        lLabel.setShow(null != tempPlayerRaiders);
                                    }
                                    GImageNumer l2Label = (GImageNumer) cContainer.getJavaChildByEvent(12511);
                                    if (null != l2Label) {
                                        String plevel2 = String.valueOf(null != tempPlayerRaiders ? (int) tempPlayerRaiders.plevel2 : 0);
                                        l2Label.setNumerString(plevel2);
                                        l2Label.setShow(null != tempPlayerRaiders);
                                    }
                                    GGameIcon iconImg = (GGameIcon) cContainer.getJavaChildByEvent(12504);
                                    if (null != iconImg) {
                                        GameSprite sprite = null;
                                        if (null != tempPlayerRaiders) {
                                            sprite = GameSprite.createOtherHeadSpriteByIcon(tempPlayerRaiders.picon1);
                                            // As in the header, a null sprite here throws and
                                            // stops filling the remaining rows.
                                            sprite.setRotate(true);
                                            iconImg.setSprite(sprite);

                                        }
                                        iconImg.setShow(null != sprite);
                                    }
                                    GIcon icon2 = (GIcon) cContainer.getJavaChildByEvent(12512);
                                    if (null != icon2) {
                                        if (tempPlayerRaiders != null) {
                                            // Rows without an entry leave this icon untouched, so
                                            // it may still show the previous page's level image.
                                            icon2.setIconData(GameView.levelSet,
                                                    GameWorld.doGetLevelImageSetIndex(true,
                                                    tempPlayerRaiders.plevel2), 0, 3);
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens layout 126 as a child of handler1, seeded with the id, job and name of the chosen
     * player. Both arguments must be non-null or nothing happens. Unlike the other lists, the
     * handler is added even when getPageData() fails, so the window appears empty rather than not
     * at all.
     */
    public static void createPlayerRaidersCommentUI(PlayerRaiders pRaiders, UIHandler handler1) {
        if (null != pRaiders && null != handler1) {
            UIHandler handler = UIHandler.createUIFromXML(126);
            UIObject ui = UIObject.getUIObj(handler);
            // Cleared before loading, so comments from an earlier player never show up in this
            // list.
            ui.object = new Vector<>();
            GWindow raidersCWindow = handler.getGWindowByEventType(12601);
            if (null != raidersCWindow) {
                ui.setPageDisplayNum(raidersCWindow.getChildNum());
                PlayerRaidersComment pRaidersComment = new PlayerRaidersComment();
                pRaidersComment.actorid = pRaiders.pid;
                pRaidersComment.actorjob = pRaiders.pjob;
                pRaidersComment.actorname = pRaiders.pname;
                ui.setPlayerraidersComment(pRaidersComment);
                // The parent link is set before show(), so the window is attached to handler1 from
                // the moment it is displayed.
                handler.setParent(handler1);
                handler.setDefaultListener();
                handler.show();
                ui.getPageData();
                UIHandler.addUI(handler);
            }
        }
    }

    /**
     * Shows the player name, the text in gmcomment, and one comment per row child of window 12601.
     * Each row child is cast directly to GTextArea, so a row of any other type throws and ends the
     * refresh.
     */
    public static void updateDataToPlayerRaidersCommentUI(UIHandler handler) {
        if (null != handler) {
            try {

                UIObject template = handler.getUIObject();
                PlayerRaidersComment pRaidersComment = null;
                if (null != template && null != (pRaidersComment = template.getPlayerraidersComment())) {

                    GLabel pNameLabel = (GLabel) handler.getGWidgetByEventType(12603);
                    if (null != pNameLabel) {
                        String pname = "";
                        if (null != pRaidersComment) {
                            pname = pRaidersComment.actorname;
                        }
                        pNameLabel.setText(pname);
                    }

                    GTextArea commentAreat = (GTextArea) handler.getGWidgetByEventType(12604);
                    if (null != commentAreat) {
                        String comment = "";
                        if (null != pRaidersComment) {
                            comment = pRaidersComment.gmcomment;
                        }
                        commentAreat.setText(comment);
                    }

                    GWindow window = handler.getGWindowByEventType(12601);
                    if (null != window) {
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                PlayerRaidersComment tempPlayerRaidersComment = pRaidersComment.doGetRaidersCommentfromV(i);
                                tempObj.setObj(tempPlayerRaidersComment);
                                String pcommentString = "";
                                if (null != tempPlayerRaidersComment) {
                                    // Each row reads "Thread n, author: text", with n taken from
                                    // template.getIndex(i). For example, if getIndex returns 12
                                    // for row 2, that row begins "Thread 12". The three %U markers
                                    // are filled in order.
                                    pcommentString = Utilities.manageString("Thread %U, %U: %U", new String[]{String.valueOf(template.getIndex(i)), tempPlayerRaidersComment.publishname, tempPlayerRaidersComment.conent
                                            });
                                }
                                ((GTextArea) tempObj).setText(pcommentString);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null and builds nothing when player is null. Otherwise it shows layout 127 with a
     * PlayerInfoUIAction bound to the player, fills it for indexType, and registers it.
     */
    public static UIHandler createRaidersPlayerInfoUI(Player player, int indexType) {
        if (null == player) {
            return null;
        }
        UIHandler handler = UIHandler.createUIFromXML(127);
        UIObject ui = UIObject.getUIObj(handler);
        ui.setPlayer(player);
        handler.setListener(new PlayerInfoUIAction(player));
        handler.show();
        // The message strip starts two thirds of the way across the screen; for a 240-pixel width,
        // 240/3*2 = 160. Integer division comes first, so the strip never overflows the screen
        // width.
        handler.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
        PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(handler, player, indexType, true);
        UIHandler.addUI(handler);
        // Applied after the UI is added. Model setting 16384 is cleared (false) for this player.
        GameWorld.setModelSetting(player, 16384, false);
        return handler;
    }

    /**
     * A null furnace opens nothing. The data is filled before addUI, so the window is complete
     * when first registered.
     */
    public static void createFurNaceUI(Furnace furnace) {
        if (null != furnace) {
            UIHandler handler = UIHandler.createUIFromXML(128);
            UIObject ui = UIObject.getUIObj(handler);
            ui.setFurnace(furnace);
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateDatatoFurNaceUI(handler, true);
            UIHandler.addUI(handler);
        }
    }


    public static void updateDatatoFurNaceUI(UIHandler uih, boolean isUpdate)
    {
        // Every lookup may return null, and any other runtime failure is swallowed. A broken
        // widget leaves the UI partly updated rather than throwing into the caller.
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            com.hz.core.Furnace obj = (com.hz.core.Furnace)uio.getFurnace();
            if (obj == null) return;
            GLabel glbl = null;

            // The refine progress goes to both 12802 and 12803, so either label can show it. The
            // bar below uses maxRefineNum as its total and refineNum as its fill.
            glbl = (GLabel)uih.getGWidgetByEventType(12802);
            if (glbl != null)
                glbl.setText(new StringBuffer().append(String.valueOf(obj.refineNum)).append("/").append(obj.maxRefineNum).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12803);
            if (glbl != null)
                glbl.setText(new StringBuffer().append(String.valueOf(obj.refineNum)).append("/").append(obj.maxRefineNum).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12801);
            if (glbl != null)
                glbl.setText(new StringBuffer().append(String.valueOf(obj.todayRefineNum)).append("/").append(obj.maxTodayRefineNum).toString());

            GGameBar bar = (GGameBar)uih.getGWidgetByEventType(12804);
            if (bar != null)
                bar.setValue(obj.maxRefineNum, obj.refineNum);

            glbl = (GLabel)uih.getGWidgetByEventType(12805);
            if (glbl != null)
                glbl.setText(new StringBuffer(String.valueOf(obj.furnaceQuality)).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12806);
            if (glbl != null)
                glbl.setText(new StringBuffer(String.valueOf(obj.furnaceLevel)).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12810);
            if (glbl != null)
                glbl.setText(obj.tips);

            GIcon gicon = (GIcon)uih.getGWidgetByEventType(12809);
            if (gicon != null) {
                gicon.setShow(obj.item != null);
                gicon.setIconIndex(obj.item != null ? obj.item.bagIcon : -1, obj.item != null ? obj.item.grade : -1);
            }

            // Cost rows are rebuilt only when isUpdate is true, so a plain refresh keeps the rows
            // already in the window and leaves their focus where it was.
            if (isUpdate) {
                GLabel costLabel = (GLabel)uih.getGWidgetByEventType(12813);
                GWindow win = uih.getGWindowByEventType(12811);
                if ((win != null) && (costLabel != null)) {
                    // The window is cleared and emptied before new clones are added. Without this
                    // step, each refresh would append another set of rows.
                    win.clear();
                    win.takeAway();

                    // Rows are added in the order Bạc, Lá, KNB, and each one only when its cost is
                    // above zero. If all three costs are zero, the window ends up empty but is
                    // still shown.
                    if (obj.costMoney3 > 0) {
                        GLabel tl = (GLabel)costLabel.getClone();
                        tl.setText(new StringBuffer().append(String.valueOf(obj.costMoney3)).append("Bạc").toString());
                        // Every cost row carries a fresh Furnace as a holder for moneytype (2 for
                        // costMoney3, 1 for costMoney2, 0 for costMoney1) and moneyvalue. The
                        // row's action reads the currency from this holder, not from the label
                        // text.
                        Furnace cmo = new Furnace();
                        cmo.moneytype = 2;
                        cmo.moneyvalue = obj.costMoney3;
                        tl.setObj(cmo);
                        win.add(tl);
                    }
                    if (obj.costMoney2 > 0) {
                        GLabel tl = (GLabel)costLabel.getClone();
                        tl.setText(new StringBuffer().append(String.valueOf(obj.costMoney2)).append("Lá").toString());
                        Furnace cmo = new Furnace();
                        cmo.moneytype = 1;
                        cmo.moneyvalue = obj.costMoney2;
                        tl.setObj(cmo);
                        win.add(tl);
                    }
                    if (obj.costMoney1 > 0) {
                        GLabel tl = (GLabel)costLabel.getClone();
                        tl.setText(new StringBuffer().append(String.valueOf(obj.costMoney1)).append("KNB").toString());
                        Furnace cmo = new Furnace();
                        cmo.moneytype = 0;
                        cmo.moneyvalue = obj.costMoney1;
                        tl.setObj(cmo);
                        win.add(tl);
                    }

                    if (win.focusWidget == null) win.setFirstFocus();
                    win.show();
                }
            }

            GLinePanel cl = (GLinePanel)uih.getGWidgetByEventType(12814);
            GWindow win = uih.getGWindowByEventType(12812);
            if ((win != null) && (cl != null)) {
                win.clear();
                win.takeAway();

                if ((obj != null) &&
                        (obj.vCraftsman != null) && (obj.vCraftsman.size() > 0)) {
                    GLinePanel tl = null;
                    for (int i = 0; i < obj.vCraftsman.size(); i++) {
                        // If cloning the template fails, the loop stops and the rows built so far
                        // stay in the window.
                        if ((tl = (GLinePanel)cl.getClone()) == null) {
                            break;
                        }
                        Craftsman o = (Craftsman)obj.vCraftsman.elementAt(i);
                        if (o == null) continue;
                        // The open and closed states use two separate icon frames for the same
                        // craftsman. For example, id 1 shows frame 8 when open and frame 0 when
                        // closed. This assumes the sheet holds closed frames first, then open
                        // frames, seven apart.
                        gicon = (GIcon)tl.getJavaChildByEvent(12815);
                        if (gicon != null) {
                            if (o.isOpen)
                                gicon.setIconData(GameView.craftsman, o.id + 7, 0, 3);
                            else {
                                gicon.setIconData(GameView.craftsman, o.id - 1, 0, 3);
                            }
                            gicon.isClear = true;
                        }

                        tl.setObj(o);
                        win.add(tl);
                    }

                }

                win.show();
                // An existing focus is kept. Otherwise the window restores the saved focusIndex,
                // so the selected craftsman row survives a rebuild, and falls back to the first
                // widget only when no index is stored.
                if (win.focusWidget == null)
                    if (win.focusIndex != -1)
                        win.setFocus(win.focusIndex);
                    else
                        win.setFirstFocus();
                // Money is refreshed only when the craftsman list window and template both exist.
                updateDataToPlayerMoney(uih, GameWorld.myPlayer);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * This builds a new item list window on every call and registers it with addUI. Unlike the
     * chat list, it does not reuse a window of the same type.
     */
    public static void createFurNaceItemListUI(Vector vFurnace)
    {
        // A size can never be negative, so an empty vector passes this check. The update step then
        // leaves the list window unfilled.
        if ((vFurnace == null) || (vFurnace.size() < 0)) return;
        UIHandler uih = createUIFromXML(129);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = vFurnace;

        uih.setDefaultListener();
        uih.show();

        updateDatatoFurnaceItemList(uih);
        UIHandler.addUI(uih);
    }

    public static void updateDatatoFurnaceItemList(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            GWindow win = uih.getGWindowByEventType(12901);
            if (win == null) return;
            GLinePanel cl = (GLinePanel)uih.getGWidgetByEventType(12902);
            if (cl == null) return;
            Vector vc = (Vector)uio.object;

            // When the vector is empty, the window is neither cleared nor shown. Rows from an
            // earlier fill would stay visible.
            if ((vc != null) && (vc.size() > 0)) {
                win.clear();
                win.takeAway();

                GLinePanel tl = null;
                GLabel gl = null;
                GIcon gicon = null;
                for (int i = 0; i < vc.size(); i++) {
                    Furnace o = (Furnace)vc.elementAt(i);
                    if (o == null) continue;

                    tl = (GLinePanel)cl.getClone();
                    if (tl == null) break;

                    gl = (GLabel)tl.getJavaChildByEvent(12903);
                    if (gl != null) {
                        // The %U placeholder is replaced with the furnace level.
                        gl.setText(Utilities.manageString("Mức %U", new StringBuffer(String.valueOf(o.furnaceLevel)).toString()));
                    }

                    // Icons 12904 to 12907 show furnace items 0 to 3 in slot order. A missing item
                    // hides its icon and sets index -1.
                    gicon = (GIcon)tl.getJavaChildByEvent(12904);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(0);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    gicon = (GIcon)tl.getJavaChildByEvent(12905);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(1);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    gicon = (GIcon)tl.getJavaChildByEvent(12906);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(2);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    gicon = (GIcon)tl.getJavaChildByEvent(12907);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(3);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    win.add(tl);
                }

                win.show();

                if (win.focusWidget == null)
                    win.setFirstFocus();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The id selects which prize icon gets focus. An id outside the child range leaves focus to
     * setFirstFocus.
     */
    public static void updateDatatoLoginLotteryDraw(UIHandler uih, int id)
    {
        try {
            if (uih == null) return;

            UIObject uio = uih.getUIObject();
            if (uio == null) return;

            GLabel gl = null;

            LoginLotteryDraw lld = uio.getLoginLotterDraw();
            if (lld == null) return;

            gl = (GLabel)uih.getGWidgetByEventType(16019);
            if (gl != null) {
                gl.setText(lld.vipdesc);
            }

            gl = (GLabel)uih.getGWidgetByEventType(16021);
            if (gl != null) {
                gl.setText(Utilities.manageString("Mỗi ngày miễn phí rút thưởng: %U", new StringBuffer().append(String.valueOf(lld.count)).append("/").append(lld.allCount).toString()));
            }
            GWindow win = uih.getGWindowByEventType(16001);
            if (win == null) return;

            // Child i of the prize window shows prize i. A child without a prize keeps whatever
            // icon and object it had before.
            for (int i = 0; i < win.getChildNum(); i++) {
                GIcon gi = (GIcon)win.getJavaChild(i);
                if (gi == null) continue;
                LoginLotteryDraw ll = lld.getLoginLotteryDraw(i);
                if (ll != null) {
                    if (ll.isItem) {
                        if (ll.item != null) {
                            gi.setIconIndex(ll.item.bagIcon, ll.item.grade);
                            gi.setNumber(ll.item.quantity);
                        }
                    }
                    else {
                        // Non-item prizes use frame type - 1 from the lottery sheet, so type
                        // starts at 1.
                        gi.setIconData(GameView.loginLottery, ll.type - 1, 0, 3);
                    }
                    gi.setObj(ll);
                }
                if (i == id) {
                    win.setFocus(i);
                }
            }
            if (win.focusWidget == null)
                win.setFirstFocus();
        } catch (Exception e) {
        }
    }

    /**
     * The chat list window is reused if one of type 161 exists. addUI is called only for a newly
     * created window, so the handler is never registered twice.
     */
    public static void createChatUpListUI(Vector vCharias)
    {
        if ((vCharias == null) || (vCharias.size() < 0)) return;
        UIHandler uih = getUIByType(161);
        boolean add = false;
        if (uih == null) {
            uih = createUIFromXML(161);
            add = true;
        }

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = vCharias;

        uih.setDefaultListener();
        uih.show();

        updateDatatoChatUpListUI(uih);
        if (add)
            UIHandler.addUI(uih);
    }

    public static void updateDatatoChatUpListUI(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            GWindow win = uih.getGWindowByEventType(16101);
            if (win == null) return;
            GLinePanel cl = (GLinePanel)uih.getGWidgetByEventType(16102);
            if (cl == null) return;
            Vector vc = (Vector)uio.object;

            if ((vc != null) && (vc.size() > 0)) {
                win.clear();
                win.takeAway();

                GLinePanel tl = null;
                GLabel gl = null;
                GIcon gicon = null;
                for (int i = 0; i < vc.size(); i++) {
                    ChatUp o = (ChatUp)vc.elementAt(i);
                    if (o == null) continue;

                    tl = (GLinePanel)cl.getClone();
                    if (tl == null) break;

                    gicon = (GIcon)tl.getJavaChildByEvent(16103);
                    if (gicon != null) {
                        gicon.setShow(o.isNew);
                        gicon.isClear = true;
                    }
                    gicon = (GIcon)tl.getJavaChildByEvent(16105);
                    if (gicon != null) {
                        gicon.isClear = true;
                    }
                    gl = (GLabel)tl.getJavaChildByEvent(16104);
                    if (gl != null) {
                        // The row name stays empty when the ChatUp has no player. The name colour
                        // follows the player's sex.
                        String sName = "";
                        if (o.player != null) {
                            sName = PowerString.makeColorString(o.player.getName(), ChatMsg.getSexColor(o
                                                                                                        .player.getSex()));
                        }
                        gl.setPowerText(sName);
                    }

                    tl.setObj(o);

                    win.add(tl);
                }

                win.show();

                if (win.focusWidget == null)
                    win.setFirstFocus();
            }
        }
        catch (Exception e) {
        }
    }

    public static void createOnLineRewardUI()
    {
        // Without the shared reward data there is nothing to show, so no window is created.
        if (OnLineReWard.onLineReWardInit == null) return;
        UIHandler uih = UIHandler.createUIFromXML(162);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = OnLineReWard.onLineReWardInit;

        uih.setDefaultListener();
        uih.show();

        updateDatatoOnLineRewardUI(uih);
        UIHandler.addUI(uih);
    }

    public static void updateDatatoOnLineRewardUI(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            OnLineReWard olrw = (OnLineReWard)uio.object;
            if (olrw == null) return;
            GIcon gicon = (GIcon)uih.getGWidgetByEventType(16201);
            if (gicon != null) {
                if (olrw.item != null) {
                    gicon.setIconIndex(olrw.item.bagIcon, olrw.item.grade);
                    gicon.setNumber(olrw.item.quantity);
                } else {
                    gicon.setIconIndex(-1, -1);
                    gicon.setNumber(0);
                }
            }
            GLabel gl = (GLabel)uih.getGWidgetByEventType(16202);
            if (gl != null)
                gl.setPowerText(olrw.item != null ? PowerString.makeColorString(olrw.item.name, Define.getGradeColor(olrw.item.grade)) : "");

            if (gl != null) {
                if (olrw.item != null)
                    gl.setText(olrw.item.name);
                else {
                    gl.setText("");
                }
            }
            gl = (GLabel)uih.getGWidgetByEventType(16204);
            if (gl != null) {
                // The countdown label shows while the reward time is still in the future. Label
                // 16205, the claim state, shows only once that time has passed and an item exists,
                // so the two never show together for a present item.
                gl.setShow((olrw.time - System.currentTimeMillis()) > 0L);
                gl.setText(olrw.getTime());
            }
            gl = (GLabel)uih.getGWidgetByEventType(16205);
            if (gl != null)
                gl.setShow(((olrw.time - System.currentTimeMillis()) <= 0L) && (olrw.item != null));
        }
        catch (Exception e) {
        }
    }

    public static void createPetGuideUI(PetGuide pg)
    {
        if (pg == null) return;
        UIHandler uih = createUIFromXML(163);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = pg;

        uih.setDefaultListener();
        uih.show();

        updateDatatoPetGuideUI(uih);
        addUI(uih);
    }

    public static void updateDatatoPetGuideUI(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            PetGuide pg = (PetGuide)uio.object;
            if (pg == null) return;
            GWindow win = uih.getGWindowByEventType(16301);
            if (win == null) return;

            for (int i = 0; i < win.getChildNum(); i++) {
                GGameIcon ggi = (GGameIcon)win.getJavaChild(i);
                if (ggi == null)
                    continue;
                // The sprite is reset first, so a slot whose pet is missing or has no icon does
                // not keep an earlier pet's sprite.
                ggi.setSprite(null);
                MyPet pet = pg.getPetByIndex(i);
                if (pet != null) {
                    // Icon ids of 0 or less mean there is no sprite to build.
                    if (pet.getIcon1() > 0) {
                        GameSprite gs = GameSprite.createPetSpriteByIcon(pet.getIcon1(), false);
                        if (gs != null) ggi.setSprite(gs);
                    }
                }
                ggi.setObj(pet);
            }

            // The details below describe the focused slot, which is the first slot on a fresh
            // window. With no focus, every field is blanked.
            if (win.focusWidget == null)
                win.setFirstFocus();
            MyPet pet = null;
            if ((win != null) && (win.focusWidget != null)) {
                pet = (MyPet)win.focusWidget.getObj();
            }
            GLabel gl = (GLabel)uih.getGWidgetByEventType(16304);
            if (gl != null) {
                gl.setPowerText(pet != null ? PowerString.makeColorString(pet.getName(), Define.getGradeColor(pet
                                                                                                              .grade)) : "");
            }
            gl = (GLabel)uih.getGWidgetByEventType(16305);
            if (gl != null)
                gl.setText(pet != null ? Define.getJobString(pet.getJob()) : "");

            gl = (GLabel)uih.getGWidgetByEventType(16306);
            if (gl != null) {
                gl.setPowerText(pet != null ? PowerString.makeColorString(Define.getGradeString(pet.grade, true), Define.getGradeColor(pet.grade)) : "");
            }

            GGameBar ggb = (GGameBar)uih.getGWidgetByEventType(16307);
            // Growth and comprehension are truncated to int and drawn against a fixed total of
            // 100.
            if (ggb != null)
                ggb.setValue(100, pet != null ? (int) pet.grow : 0);

            ggb = (GGameBar)uih.getGWidgetByEventType(16308);
            if (ggb != null)
                ggb.setValue(100, pet != null ? (int) pet.compre : 0);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The update routine called here has the same pattern as the pet guide. A new window is
     * created and registered on every call.
     */
    public static void createMountGuideUI(MountGuide mg)
    {
        if (mg == null) return;
        UIHandler uih = createUIFromXML(164);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = mg;

        uih.setDefaultListener();
        uih.show();

        updateDatatoMountGuideUI(uih);
        addUI(uih);
    }


	public static void updateDatatoMountGuideUI(UIHandler uiHandler )
	{
		if( uiHandler == null )
			return;
		try{
			Player player = GameWorld.myPlayer;
			if( player == null)
				return;
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null )
				return;
			MountGuide mg = (MountGuide)uiObj.object;
			if( mg == null)
				return;
			GWindow win = uiHandler.getGWindowByEventType(16401);
			if( win == null)
				return;
			// Icon slot i shows pet i from the guide; every slot is emptied first so a slot past
			// the last pet stays blank.
			for( int i =0; i < win.getChildNum(); i++ )
			{
				GGameIcon icon = (GGameIcon)win.getJavaChild(i);
				if( icon == null)
					continue;
				icon.setSprite(null);
				Item item = mg.getPetByIndex(i);
				if( item != null){
					icon.setSprite(Player.getCompareSprite(player, item ));
				}
				icon.setObj(item);
			}
			if( win.focusWidget == null )
			{
				win.setFirstFocus();
			}
			// The focused icon's item drives the name and description labels, so these run after
			// focus is ensured.
			Item item = null;
			if( win.focusWidget != null )
			{
				item = (Item)win.focusWidget.getObj();
			}
			GLabel label = (GLabel)uiHandler.getGWidgetByEventType(16404);
			if( label != null && item != null )
			{
				label.setPowerText(PowerString.makeColorString(item.name,Define.getGradeColor(item.grade)));
			}
			GTextArea textArea = (GTextArea)uiHandler.getGWidgetByEventType(16405);
			if( textArea != null )
			{
				String desc = "";
				if( item != null )
				{
					desc = item.getDesc(null);
				}
				// With no focused item the description is set to an empty string, which clears any
				// earlier text.
				textArea.setText(desc);
			}
		}catch( Exception e ){}
	}
	

/**
 * The UI is shown before its data is filled; a null argument opens nothing.
 */
public static void createPetEvolveUI(PetEvolve petevolve)
{
	if( petevolve != null )
	{
		UIHandler uiHandler  = createUIFromXML(165);
		UIObject uiObj       = UIObject.getUIObj(uiHandler);
		uiObj.object         = petevolve;
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDatatoPetEvolveUI(uiHandler);
	    UIHandler.addUI(uiHandler);
	}
	
}

public static void updateDatatoPetEvolveUI(UIHandler uiHandler)
{
	try{
		if( uiHandler ==null)
			return;
		Player player = GameWorld.myPlayer;
		if( player == null)
			return;
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj == null )
			return;
		PetEvolve petevolve = (PetEvolve)uiObj.object;
		if( petevolve == null)
			return;
		GWindow win = uiHandler.getGWindowByEventType(16501);
		if( win == null)
			return;
		for( int i = 0; i < win.getChildNum(); i++ )
		{
			GGameIcon icon = (GGameIcon)win.getJavaChild(i);
			if( icon == null)
				continue;
			icon.setSprite(null);
			// Slot 0 shows the current pet and slot 1 the evolved pet; any further slots stay
			// empty.
			if( i == 0 )
			{
				GameSprite sprite = GameSprite.createPetSpriteByIcon(petevolve.nowPeticon1,false);
				if( sprite != null )
				{
					icon.setSprite(sprite);
				}
			}else if( 1 == i )
			{
				GameSprite sprite = GameSprite.createPetSpriteByIcon(petevolve.peticon1,false);
				if( sprite != null )
				{
					icon.setSprite(sprite);
				}
			}
		}
		GLabel costlabel = (GLabel)uiHandler.getGWidgetByEventType(16504);
		if( costlabel != null )
		{
			costlabel.setText(String.valueOf(""+petevolve.costmoney)+"Bạc");
		}
		GLabel nowlabel = (GLabel)uiHandler.getGWidgetByEventType(16505);
		if( nowlabel != null )
		{
			nowlabel.setPowerText(PowerString.makeColorString(petevolve.nowName,Define.getGradeColor(petevolve.nowGrade)));
		}
		GLabel label = (GLabel)uiHandler.getGWidgetByEventType(16506);
		if( label != null )
		{
			label.setPowerText(PowerString.makeColorString(petevolve.petname,Define.getGradeColor(petevolve.grade)));
		}
		}catch( Exception e ){}
	
}

/**
 * 全自动出售界面
 */
public static void createAutoSellUI(AutoSellItem autoselle)
{
	if( autoselle !=null )
	{
		UIHandler uiHandler = createUIFromXML(166);
		UIObject uiObj      = UIObject.getUIObj(uiHandler);
		uiObj.object        = autoselle;
		uiHandler.setDefaultListener();
		// Unlike the other builders, data is filled before show, so the window's own show inside
		// the update runs first.
		updateDatatoAutoSellUI(uiHandler);
		uiHandler.show();
	    UIHandler.addUI(uiHandler);
	}
}
public static void updateDatatoAutoSellUI( UIHandler uiHandler )
{
	try{
		if( uiHandler ==null)
		return;
		Player player = GameWorld.myPlayer;
		if( player == null)
		return;
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj == null )
		return;
		AutoSellItem autoselle = (AutoSellItem)uiObj.object;
		if( autoselle == null)
		return;
		GWindow win = uiHandler.getGWindowByEventType(16601);
		if( win == null )
		return;
		// Detaching and clearing the window first means a repeat refresh rebuilds the rows from
		// the current list instead of appending to old ones.
		win.takeAway();
		win.clear();
		
		GLabel alllabel = (GLabel)uiHandler.getGWidgetByEventType(16605);
		if( alllabel != null )
		{
			String str = "Tổng: %U Đồng";
			alllabel.setText(Utilities.manageString(str,""+autoselle.allpices));
		}

		// The total label is already set above, so an empty or null list still shows the total
		// before returning with an empty window.
		if( autoselle.vItemLists == null || autoselle.vItemLists.size() < 1 )
			return;
		GLinePanel temppanel = (GLinePanel)uiHandler.getGWidgetByEventType(16602);
		if( temppanel == null )
		return;
		for( int i = 0; i < autoselle.vItemLists.size(); i++ )
		{
			// Each row is a clone of the template panel; a null clone ends the loop, so later
			// items get no row at all.
			GLinePanel gpanel = (GLinePanel)temppanel.getClone();
			if( gpanel == null )
				break;
			Item item = (Item)autoselle.vItemLists.elementAt(i);
			// A null entry is skipped after its clone was made, so that clone is dropped and never
			// added.
			if( item == null)
				continue;

			GLabel nameLabel = (GLabel)gpanel.getJavaChildByEvent(16603);
			if( nameLabel != null )
			{
				nameLabel.setPowerText(String.valueOf(item.getNameInfo())+"X"+item.quantity);
			}
			GIcon icon = (GIcon)gpanel.getJavaChildByEvent(16604);
			if( icon != null )
			{
				icon.isClear = true;
			}
			gpanel.setObj(item);
			win.add(gpanel);
		}
		win.show();
		if( win.focusWidget == null )
			win.setFirstFocus();
		}catch( Exception e ){}
	
}

/**
 * 充值活动界面
 * @param chargeActivity 我的充值活动数据
 */
public static void createChargeActivityUI(ChargeActivity chargeActivity)
{
	if( chargeActivity != null )
	{
		UIHandler uiHandler = createUIFromXML(167);
		UIObject uiObj      = UIObject.getUIObj(uiHandler);
		uiObj.object        = chargeActivity;
		uiHandler.setDefaultListener();
		uiHandler.show();
	    UIHandler.addUI(uiHandler);
	    // The UI is registered before its data is filled, so the handler is already tracked when
	    // the update runs.
	    updateDatatoChargeActivityUI(uiHandler);
	}
}
public static void updateDatatoChargeActivityUI(UIHandler uiHandler )
{
	try{
		if( uiHandler ==null)
			return;
		Player player = GameWorld.myPlayer;
		if( player == null)
			return;
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj == null )
			return;
		ChargeActivity chargeActivity = (ChargeActivity)uiObj.object;
		if( chargeActivity == null)
			return;
		GWindow win = uiHandler.getGWindowByEventType( 16701 );
		if( win == null )
			return;
		// Row i shows entry i of the activity; a missing entry gets an empty, masked icon and
		// blank labels.
		for( int i =0; i < win.getChildNum(); i++ )
		{
			GLinePanel linepanel = (GLinePanel)win.getJavaChild(i);
			if( linepanel == null )
				continue;
			ChargeActivity tempcharge = chargeActivity.getChargeActivity(i);
			GIcon icon = (GIcon)linepanel.getJavaChildByEvent(16703);
			if( icon != null )
			{
				if( tempcharge != null && tempcharge.item != null )
				{
					icon.setIconIndex(tempcharge.item.bagIcon,tempcharge.item.grade);
					icon.setNumber(tempcharge.item.quantity);
					// The reward icon is unmasked only when status equals 1.
					icon.setMask( tempcharge.status !=  1 );
				}else
				{
					icon.setIconIndex(-1,-1);
					icon.setNumber(0);
					icon.setMask(true);
				}
			}
			GLabel statuslabel = (GLabel)linepanel.getJavaChildByEvent(16704);
			if( statuslabel != null )
			{
				if( tempcharge != null )
				{
					statuslabel.setText(tempcharge.getStatusText());
				}else
				{
					statuslabel.setText("");
				}
				
			}
			GLabel costlabel = (GLabel)linepanel.getJavaChildByEvent(16705);
			if( costlabel != null )
			{
				if( tempcharge != null )
				{
					costlabel.setText(String.valueOf(tempcharge.demand)+"Đ");
				}else
				{
					costlabel.setText("");
				}			
			}
			linepanel.setObj(tempcharge);
		}
		if( win.focusWidget == null )
			win.setFirstFocus();
		GGameBar gamebar = (GGameBar)uiHandler.getGWidgetByEventType( 16709 );
		if( gamebar != null )
		{
			// The bar's maximum comes first, then the current total.
			gamebar.setValue(chargeActivity.maxChargeTotal,chargeActivity.chargeTotal);
		}
		GTextArea chargenum = (GTextArea)uiHandler.getGWidgetByEventType(16707);
		if( chargenum != null )
		{
			chargenum.setText(Utilities.manageString("Tích nạp %U",""+chargeActivity.chargeTotal));
		}
		GTextArea descTextarea = (GTextArea)uiHandler.getGWidgetByEventType(16710);
		if( descTextarea != null )
		{
			descTextarea.setText(chargeActivity.desc);
		}
		}catch( Exception e ){}
	
}


/**
 * 精血神铸界面
 * @param enchant 精血神铸内存数据
 */
public static void createEnchantUI(Enchant enchant)
{
	// Nothing is built unless the enchant data, its item list and its item are all present.
	if( enchant == null || enchant.vItemList == null || enchant.item == null   )
	return;
	UIHandler uiHandler = UIHandler.createUIFromXML(168);
	UIObject uiObj = UIObject.getUIObj(uiHandler);
	uiObj.object = new Vector();
	uiObj.setEnchant(enchant);
	GWindow wp_item_window = uiHandler.getGWindowByEventType(20102);
	if( wp_item_window == null )
		return;
	// The page size equals the slot count in the item window, so one page fills every slot exactly
	// once.
	uiObj.setPageDisplayNum( wp_item_window.getChildNum() );
	uiObj.setPageObjList(enchant.vItemList);
	uiObj.setPageClientData(true);
	uiHandler.getFrameContainer().addTopDraw( new MessageFrame(GameCanvas.SCREEN_WIDTH/3*2,2,true));
	
	// The first refresh runs before the page data is loaded, so slots first show whatever the new
	// empty vector holds.
	UIHandler.updateDatatoEnchantUI(uiHandler);
	uiObj.getPageData();
	uiHandler.setDefaultListener();
	uiHandler.show();
    UIHandler.addUI(uiHandler);
	
}
public static void updateDatatoEnchantUI( UIHandler uiHandler )
{
	try{
		if( uiHandler == null )
			return;
		uiHandler.getSubType();
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj != null )
		{
			Vector objlist =  (Vector)uiObj.object;
			GWindow wp_item_window = uiHandler.getGWindowByEventType(20102);
			if( wp_item_window  != null )
			{
				for( int i = 0; i < wp_item_window.getChildNum(); i++)
				{
					GContainer container = (GContainer)wp_item_window.getJavaChild(i);
					if( container == null )
						continue;
					Item item = null;
					// Slots past the end of the current page list get a null item, which clears
					// them.
					if( !Tool.isArrayIndexOutOfBounds(i,objlist) )
					{
						item = (Item)objlist.elementAt(i);
					}
					container.setObj(item);
					UIHandler.updateDataToItemInfo(container,item);
					
				}
				if( wp_item_window.focusWidget == null )
				{
					wp_item_window.setFirstFocus();
				}
				// This assumes focus is set after setFirstFocus; if none is, the exception ends
				// the refresh silently here.
				Item item = (Item)wp_item_window.focusWidget.getObj();
				GContainer inlay_container = (GContainer)uiHandler.getGWidgetByEventType(20107);
				UIHandler.updateDataToItemInfo(inlay_container,item);
				updateDataToMsgFrame(uiHandler,wp_item_window);
				
				// The sprite preview is shown only for equippable items and hidden otherwise,
				// including for no item.
				boolean isequip = false;
				if( item != null )
				{
					if( item.isCanEquip())
					{
						isequip = true;
					}
					
				}
				
				GGameIcon gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(20111);
				if( gameicon != null )
				{
					if( isequip )
					{
						GameSprite gameSprite = Player.getCompareSprite(GameWorld.myPlayer,item);
						gameicon.setSprite(gameSprite);
					}
					gameicon.setShow(isequip);
				}
				updateDataToPlayerMoney(uiHandler,GameWorld.myPlayer);
			}
			
		}
    }catch(Exception e){}
}

/**
 * 副本开启界面
 */
public static void createCopyUI()
{
	GameUpGrade upgrade = GameUpGrade.doGameUpgradeGetData((byte)1);
	if( upgrade !=null )
	{
		UIHandler uiHandler = UIHandler.createUIFromXML(119);
		UIObject.getUIObj(uiHandler).setGameupgrade(upgrade);
		UIHandler.updateDataToGameUpGradeUI(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
	    UIHandler.addUI(uiHandler);
	}
}

public static void createColorBox(ColorBox colorbox)
{
	if( colorbox !=  null )
	{
		UIHandler uiHandler = createUIFromXML(171);
		UIObject  uiObj     = UIObject.getUIObj(uiHandler);
		uiObj.object        = colorbox;
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDatatoColorBox(uiHandler);
	    UIHandler.addUI(uiHandler);
	}
}
public static void updateDatatoColorBox( UIHandler uiHandler )
{
	try{
		if( uiHandler == null )
		{
			return;
		}
		Player player = GameWorld.myPlayer;
		if( player == null )
		{
			return;
		}
		UIObject uiobj = uiHandler.getUIObject();
		if( uiobj == null )
		{
			return;
		}
		ColorBox colorBox = (ColorBox)uiobj.object;
		if( colorBox == null )
		{
			return;
		}
		GWindow boxwindow     = uiHandler.getGWindowByEventType( 17103);
		GLinePanel line_panel = (GLinePanel)uiHandler.getGWidgetByEventType(17104);
		GTextArea description = (GTextArea)uiHandler.getGWidgetByEventType(17102);
		if( description != null )
		{
			String nameinfo = "";
			if( colorBox.vColorBox != null )
			{
				// The hint names the first item of the last day's reward, shown as the goal
				// reward.
				ColorBox temp = (ColorBox)colorBox.vColorBox.lastElement();
				if( temp != null && temp.vItemsData != null )
				{
					Item item = (Item)temp.vItemsData.elementAt(0);
					if( item != null )
					{
						nameinfo =  PowerString.makeColorString( item.name ,Define.getGradeColor(item.grade));
					}
				}
			}
			String iteminfo = null;
			if( colorBox.item != null )
			{
				iteminfo = colorBox.item.getNameInfo();
				// Price and quantity are left out of the text for items with slotPos 17.
				if( colorBox.item.slotPos != 17 )
				{
					iteminfo += GameText.getText(64)+colorBox.item.quantity+"  "+PowerString.makeIconString(2,2)+colorBox.item.price;
				}
				iteminfo += "\n"+colorBox.item.getDesc( colorBox.player,(description.getW() - 14));
			}
			String [] param = new String[4];
			param[0] = iteminfo+"";
			// The day count is green once thatDay reaches maxDay, red before that.
			param[1] = PowerString.makeColorString(colorBox.thatDay +"/"+colorBox.maxDay,colorBox.thatDay >= colorBox.maxDay ? 65280 : 16711680);
			param[2] = colorBox.maxDay+"";
			param[3] = nameinfo;
		    String info = "%U\nNgày đăng nhập %U\nNhận thưởng theo ngày đăng nhập, tích lũy /cFFFF00%U ngày/p nhận được %U!";
			description.setText(Utilities.manageString(info,param));
		}
		if( boxwindow != null )
		{
			boxwindow.takeAway();
			if( colorBox != null )
			{
				if( colorBox.vColorBox != null )
				{
					for( int i = 0; i < colorBox.vColorBox.size(); i++ )
					{
						// Rows come from cloning the template panel; detaching the window first
						// stops rows from piling up on each refresh.
						GLinePanel temppanel = (GLinePanel)line_panel.getClone();
						if( temppanel == null )
						{
							break;
						}
						ColorBox temp = (ColorBox)colorBox.vColorBox.elementAt(i);
						if( temp != null )
						{
							Item item = null;
							if( temp.vItemsData != null )
							{
								item = (Item)temp.vItemsData.elementAt(0);
							}
							GIcon icon = (GIcon)temppanel.getJavaChildByEvent(17105);
							if( icon != null )
							{
								icon.isClear = true;
								if( item != null )
								{
									icon.setIconIndex(item.bagIcon,item.grade);
								}else
								{
									icon.setIconIndex(-1,-1);
								}
								if( temp.isCanGet == false )
								{
									icon.setMask(true);
								}else
								{
									icon.setMask(false);
								}
							}
							GLabel label = (GLabel)temppanel.getJavaChildByEvent(17106);
							if( label != null )
							{
								// Day label colours: claimable days are green, past unclaimable
								// days use the muted colour, and the rest stay yellow.
								int  color = 16776960;
								if( temp.isCanGet == true )
								{
									color = 65280;
								}else
								{
									if( temp.days < colorBox.thatDay )
									{
										color = 11576954;
									}
								}
								label.setPowerText(PowerString.makeColorString(Utilities.manageString("Ngày %U",temp.days+""),color));
							}
							temppanel.setObj(temp);
							boxwindow.add(temppanel);
						}
					}
				}
			}
			boxwindow.show();
		}
		
		GWindow window = uiHandler.getGWindowByEventType(17107);
		GLabel temp    = (GLabel)uiHandler.getGWidgetByEventType(17108);
		if( temp != null && window != null )
		{
			window.takeAway();
			// At most one button is added: the close-style button when the box belongs to another
			// player or none, otherwise the open button in the first pass only.
			for( int i = 0; i < 2; i++ )
			{
				GLabel button = (GLabel)temp.getClone();
				if( button == null )
				{
					break;
				}
				if( colorBox.player == null || player != colorBox.player)
				{
					button.setText(GameText.getText(4));
					button.setEventType(998);
					window.add(button);
					break;
				}else if( i == 0)
				{
					button.setText("Mở rương");
					button.setEventType(17109);
					window.add(button);
				}
			}
			window.show();
			
		}
	}catch(Exception e ){}
}



    

    /**
     * Fills the arena screen with the player's own values and one page of opponents. It returns
     * early when there is no player, UI object, arena or list window.
     */
    public static void updateDatatoNewArena(UIHandler ui, Vector  vPageData)
    {
    	try{
			if(ui == null || GameWorld.myPlayer == null)
	    		return ;
			UIObject uiObj = ui.getUIObject();
			if(uiObj == null)
				return ;	
			NewArena newArena = uiObj.getNewArena();
			if(newArena == null){
				return ;
			}

			GLabel infolb = (GLabel)ui.getGWidgetByEventType(17302);
			if(infolb != null)	{
				// Screen positions are stored in drawXY rather than drawn here. Row 0 holds the
				// info label and row 1 holds the fought label.
				newArena.drawXY[0][0] = infolb.getAbsX();
				newArena.drawXY[0][1] = infolb.getAbsY();		
			}

			/**显示战力*/
			GLabel myValuelb =  (GLabel)ui.getGWidgetByEventType(17303);
			if(myValuelb != null){		
				myValuelb.setText("Lực Chiến: " + newArena.fightValue);
			}
			/**显示名次*/
			GLabel myindexlb =  (GLabel)ui.getGWidgetByEventType(17304);	
			if(myindexlb != null){	
				myindexlb.setText("Hạng: " + newArena.rank);
			}
			/**显示得分*/
			GLabel myscorelb =  (GLabel)ui.getGWidgetByEventType(17321);	
			if(myscorelb != null){	
				myscorelb.setText("Điểm:" + newArena.score);
			}
			GLabel fightedlb =  (GLabel)ui.getGWidgetByEventType(17317);	
			if(fightedlb != null){	
				newArena.drawXY[1][0] = fightedlb.getAbsX();
				newArena.drawXY[1][1] = fightedlb.getAbsY();	
			}
			
			GWindow winObj = ui.getGWindowByEventType(17307);
			if (winObj == null)
					return;
			// There is one container per visible slot. Slots past the end of vPageData get a null
			// object, which hides their content and their challenge label.
			for (int m = 0; m < winObj.getChildNum(); m++) {
				GContainer GContObj = (GContainer) winObj.getJavaChild(m);
				if (GContObj == null)
					continue;

				NewArena naObj =null;
				if(Tool.isArrayIndexOutOfBounds(m, vPageData)==false)
					 naObj = ((NewArena) vPageData.elementAt(m));
				GContObj.setObj(naObj);
				GContainer conListObj = (GContainer) GContObj	.getJavaChildByEvent(17308);
				GLabel fightlb = (GLabel) GContObj.getJavaChildByEvent(17314);
				if (fightlb != null) {
					String fightStr = "";
					if (naObj != null) {
						// The text "Khiêu chiến-Cao" is shown for entries with isLead set.
						if (naObj.isLead == true)
							fightStr = "Khiêu chiến-Cao";
						else
							fightStr = "Khiêu chiến";
					}
					fightlb.setText(fightStr);
					fightlb.setShow(naObj != null);
				}

				if (conListObj != null) {

					if (naObj == null)
						conListObj.setShow(false);
					else {
						conListObj.setShow(true);	
						GGameIcon roleIcon = (GGameIcon)conListObj.getJavaChildByEvent(17309);					
						if(roleIcon != null)		
						{
							GameSprite sp = GameSprite.createOtherHeadSpriteByIcon(naObj.icon1);
							sp.setRotate(true);
							roleIcon.setSprite(sp);							
						}								
						GImageNumer imgindexlb = (GImageNumer)conListObj.getJavaChildByEvent(17310);
						if(imgindexlb != null)					
							imgindexlb.setNumerString(String.valueOf(naObj.level));
						
						GImageNumer imgscorelb = (GImageNumer)conListObj.getJavaChildByEvent(17311);
						if(imgscorelb != null)					
							imgscorelb.setNumerString(String.valueOf(naObj.leve2));
						GLabel valuelb = (GLabel)conListObj.getJavaChildByEvent(17312);
						if(valuelb != null)
							valuelb.setText("Hạng: "+naObj.rank + " " + "Lực Chiến: " + naObj.fightValue);
						GLabel namelb = (GLabel)conListObj.getJavaChildByEvent(17313);
						if(namelb != null)
							namelb.setText(String.valueOf(Define.getJobString((byte)naObj.job)) +"  " +naObj.name);				
					}
				}

			}
    	}
    	catch(Exception err){}
		return ;

    }

    /**
     * Opens the identity UI only for a non-null Authentication. The object must be attached before
     * updateDataToIdentifyUI runs, because that method reads it back from uiObj.object.
     */
    public static void createIdentifyUI(Authentication identify)
    {
    	if(identify != null)
    	{
			UIHandler ui = UIHandler.createUIFromXML(174);
			UIObject.getUIObj(ui).object = identify;
			ui.setDefaultListener();
			ui.show();
			updateDataToIdentifyUI(ui);
			UIHandler.addUI(ui);
    	}
    }

    public static void updateDataToIdentifyUI(UIHandler ui)
    {
		if(ui == null)
			return ;
		try
		{
			UIObject uiObj = ui.getUIObject();		
			if(uiObj == null){
				return ;
			}
			Authentication identify = (Authentication)uiObj.object;
			if(identify == null){
				return ;
			}
			
			GLabel nameTitle = (GLabel)ui.getGWidgetByEventType(17402);
			if(nameTitle != null)
			{
				String str = "Kiểm tra thông tin";
				// The title has three states: plain check when isUpdate is false, and a modify or
				// reload wording when it is true, chosen by isModify.
				if(identify.isUpdate)
				{
					if(identify.isModify)
						str = "Tải thông tin mới";
					else
						str="Sửa thông tin";
				}
				nameTitle.setText(str);
			}
			
			GLabel selectlb = (GLabel)ui.getGWidgetByEventType(17406);	
			if(selectlb != null)
			{
				// A Byte 0 is stored once, as a default, and an existing value is never
				// overwritten here.
				if(selectlb.getObj() == null)
				{
					selectlb.setObj(new Byte((byte)0x00));
				}
				selectlb.setLabelColor(0xE5E5E5);
				selectlb.setText(Authentication.getIdentifyTypeByIndex((short)identify.selectindex, true));
				
			}

			GLabel numberlb = (GLabel)ui.getGWidgetByEventType(17403);
			if(numberlb != null)
			{
				numberlb.setLabelColor(0xE5E5E5);
				numberlb.setText(identify.cardNum);				
			}

			GLabel valuelb = (GLabel)ui.getGWidgetByEventType(17404);
			if(valuelb != null)
			{
				valuelb.setLabelColor(0xE5E5E5);
				valuelb.setText(identify.cardDate);				
			}
			
			GTextArea idalb = (GTextArea)ui.getGWidgetByEventType(17405);
			if(idalb != null)
			{
				String text = Authentication.getIdentifyTypeByIndex((short)identify.selectindex,false);
				// The extra note about the modify procedure is added only in update mode.
				if(identify.isUpdate)
					text = text + "\nChú ý: Quy trình sửa là điền thông tin đã duyệt và tải ảnh, thành công sẽ tiến hành sửa.";
				idalb.setText(text);				
			}
		}
		catch(Exception err)
		{}
    }
    
    
    /**
     * The rank type is taken from the first search entry and defaults to 0 when there is none.
     */
    public static void createNewArenaRankUI(NewArenaRank naobj){
    	byte indexType = 0 ;
    	if ( naobj !=null )
    	{
    		NewArenaRank nar = naobj.getNewArenaSearchByIndex(0);
    		if ( nar !=null )
    			indexType = nar.ranktype ;
    	}
    	
    	UIHandler ui = UIHandler.createUIFromXML(175);
    	UIObject uiObj = UIObject.getUIObj(ui);
        GWindow  rankLineWin = ui.getGWindowByEventType(17502);
        if (rankLineWin == null )
        	return ;        
        // The page size equals the number of row containers in the layout, so each page fills
        // exactly the rows the window has.
        uiObj.setPageDisplayNum(rankLineWin.getChildNum());
        uiObj.setNewArenaRank( naobj );
        uiObj.intValue1 = indexType ;
		ui.setDefaultListener();
		// The UI is shown and registered only when getPageData succeeds; otherwise it is created
		// but never displayed.
		if( uiObj.getPageData() )
		{
			ui.show();
			UIHandler.addUI(ui);
		}
    }
    
    /**
     * The reward object is attached before the update, which reads it from uiObj.object.
     */
    public static void createNewArenaRewardUI(NewArenaReward nr)
    {
    	if(nr != null)
    	{
			UIHandler ui = UIHandler.createUIFromXML(176);
			UIObject.getUIObj(ui).object = nr;
			ui.setDefaultListener();
			ui.show();
			updateNewArenaRewardUI(ui);
			UIHandler.addUI(ui);
    	}
    }
    
    
    public static void updateNewArenaRankUI(UIHandler ui){
    	if(ui == null)
    		return ;
    	try{
    		UIObject uiObj = ui.getUIObject();
    		if ( uiObj ==null )
    			return ;
    		
    		NewArenaRank naroot = uiObj.getNewArenaRank();
    		if ( naroot ==null )
    			return ;    
    		
    		GWindow  rankLineWin = ui.getGWindowByEventType(17502);
    		if(	rankLineWin == null )
    			return ;
    		// Focus is set only when none exists yet, so a refresh keeps the user's current row
    		// selected.
    		if( rankLineWin.focusWidget == null)
    			rankLineWin.setFirstFocus();

    		GLabel titleLb = (GLabel)ui.getGWidgetByEventType(17511);
    		if(titleLb!=null)
    			titleLb.setText("BXH Đấu Trường Tranh Bá");
    		
    		GLabel searchLb = (GLabel)ui.getGWidgetByEventType(17509);
    		if(searchLb!=null)
    		{
				String searchName = naroot.getSearchName();
				searchLb.setText(searchName);
    		}
    		GLabel nameLb = (GLabel)ui.getGWidgetByEventType(17512);
    		if(nameLb!=null)
				nameLb.setText("Tên");
    		
    		GLabel valueNameLb = (GLabel)ui.getGWidgetByEventType(17513);
    		if(valueNameLb!=null)
    			valueNameLb.setText(naroot.valueName);
    		
    		for (int m = 0; m < rankLineWin.getChildNum(); m++) 
    		{
				GContainer GContObj = (GContainer) rankLineWin.getJavaChild(m);
				if (GContObj == null) continue;
				
				NewArenaRank naChildObj = naroot.getNewArenaActorByIndex(m);
				
				GContObj.setObj(naChildObj);
						
				GLabel rankLb = (GLabel) GContObj	.getJavaChildByEvent(17504);
				if( rankLb != null )
				{
					// Rows beyond the available entries get empty text, and the VIP icon setting
					// is cleared.
					String oldText = naChildObj != null ?  ( naChildObj.rank +"  " + naChildObj.actorname ) : "";
					rankLb.setText(oldText);					
					// The icon flag is reset on every row before it is set again, so a reused row
					// does not keep the previous entry's VIP icon.
					rankLb.setSetting(16384, false);
					if(naChildObj != null)
						rankLb.setIconValue(naChildObj.vipLv, 16384);
				}
					
				GLabel valueLb = (GLabel) GContObj	.getJavaChildByEvent(17506);
				if( valueLb != null )
				{
					String containerValueStr  = naChildObj != null ? new StringBuffer( String.valueOf(naChildObj.actorValue) ).toString() : "";
					valueLb.setText(containerValueStr);
				}
    		}
    		
    		
    	}
    	catch(Exception err){}
    }


    public static void updateNewArenaRewardUI(UIHandler ui)
    {

    	try{
    		if(ui == null || GameWorld.myPlayer ==null)
    			return ;
    		
    		UIObject uiObj = ui.getUIObject();
    		if(uiObj ==null)
    			return ;
    		
    		NewArenaReward nrRoot = (NewArenaReward)uiObj.object;
    		if( nrRoot ==null)
    			return ;
    		
    		GWindow bgW = ui.getGWindowByEventType(17602);
    		if(bgW ==null)
    			return ;
    		
    		// The reward rows are rebuilt from scratch on every call, so the window's old clones
    		// are detached and cleared first; skipping this would stack a second copy of each row
    		// under the first.
    		bgW.takeAway();
    		bgW.clear();
			GLabel titleLb = (GLabel)ui.getGWidgetByEventType(17611);
			if(titleLb != null)
				titleLb.setText("Thưởng điểm");
			
    		GLinePanel rewardLine = (GLinePanel) ui.getGWidgetByEventType(17603);
    		if( rewardLine != null && nrRoot.allList != null)
    		{
    			for(int i=0;i<nrRoot.allList.size();i++)
    			{
    				// Each reward entry gets its own copy of the template line. If cloning fails,
    				// the whole method returns before bgW.show() and focus run, leaving the window
    				// emptied but not redrawn.
    				GLinePanel lineR = (GLinePanel) rewardLine.getClone();
    				if( lineR == null)
    					return;
    				NewArenaReward nrChildRead = (NewArenaReward)(nrRoot.allList.elementAt(i));
    				if( nrChildRead == null)
    					continue;
    				lineR.setObj(nrChildRead);
    				// An entry shows either its first item or the three money values, never both.
    				// A null or empty item list selects the money display.
    				boolean isItemReward = nrChildRead.rwItemList != null && nrChildRead.rwItemList.size() > 0 ;// true 给道具

        				
    				GLabel itemIcon = (GLabel)lineR.getJavaChildByEvent(17607);
    				if(itemIcon != null)
    				{
    					Item item = null;
    					if(isItemReward)
    					{
    						item = (Item)nrChildRead.rwItemList.firstElement();
    						if( item != null)
    						{    						        							
    							itemIcon.setPowerText( item != null ?  item.getRewardDesc() : "" );    						
    							itemIcon.setShow(true);
    						}  						
    					}
    					else
    						itemIcon.setShow(false);
    					// The item is attached even when it is null, so a row without an item
    					// reward carries no stale item from the template.
    					itemIcon.setObj(item);
    				}
    				GLabel silverGoldLb = (GLabel)lineR.getJavaChildByEvent(17613);
    				if(silverGoldLb != null)
    				{
    					if(isItemReward)
    						silverGoldLb.setShow(false);
    					else
    					{
    						silverGoldLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwMoney1)).toString());
    						silverGoldLb.setShow(true);
    					}
    				}

    				GLabel copperLb = (GLabel)lineR.getJavaChildByEvent(17609);
    				if( copperLb != null )
    				{
    					if(isItemReward)
    						copperLb.setShow(false);
    					else
    					{
    						copperLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwMoney2)).toString());
    						copperLb.setShow(true);
    					}
    				}

    				GLabel upLb = (GLabel)lineR.getJavaChildByEvent(17610);
    				if(upLb != null)
    				{
    					if(isItemReward)
    						upLb.setShow(false);
    					else
    					{
    						upLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwMoney3)).toString());
    						upLb.setShow(true);
    					}
    				}



    				GLabel istake = (GLabel)lineR.getJavaChildByEvent(17605);
    				if(istake != null)
    				{
    					// rwState picks exactly one of three status labels: 1, 2 or 3. Any other
    					// value hides all three.
    					if(nrChildRead.rwState == 1)
    						istake.setShow(true);
    					else
    						istake.setShow(false);
    				}

    				GLabel hadTke = (GLabel)lineR.getJavaChildByEvent(17612);
    				if(hadTke != null)
    				{
    					if(nrChildRead.rwState == 2)
    						hadTke.setShow(true);
    					else
    						hadTke.setShow(false);
    				}
    				
    				GLabel notOk = (GLabel)lineR.getJavaChildByEvent(17606);
    				if(notOk != null)
    				{
    					if(nrChildRead.rwState == 3)
    						notOk.setShow(true);
    					else
    						notOk.setShow(false);
					}
					
					
					GLabel jifenLb = (GLabel)lineR.getJavaChildByEvent(17604);
					if( jifenLb != null)
					{
						jifenLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwTotalScore)).toString());
					}
    				
    				
    				bgW.add(lineR);
    			}
    			
    			// The window is shown and focused only after all lines are added, and only when
    			// the template line and list exist.
    			bgW.show();
    			
    			
    			if(bgW.focusWidget == null)
    				bgW.setFirstFocus();
    		}
			
    	}
    	catch(Exception err){}
    		
    	
    }
    
    /**
     * Refreshes the guess game screen from the GuessGame held by the UI object. It returns
     * silently when the UI, its object or the game is null.
     */
    public static void updateDatatoGuessGame(UIHandler ui,boolean isFirst) {

		if (ui == null)
			return;

		UIObject uiObj = ui.getUIObject();
		if (uiObj == null)
			return;

		GuessGame guess = uiObj.getGuessGame();
		if (guess == null)
			return;

		// Label positions are recorded only on the first call; later refreshes keep the
		// coordinates captured then.
		if (isFirst) {
			GLabel gamename = (GLabel) ui.getGWidgetByEventType(18312);
			if (gamename != null) {
				guess.drawXY[0][0] = gamename.getAbsX();
				guess.drawXY[0][1] = gamename.getAbsY();
			}
			GLabel showlb = (GLabel) ui.getGWidgetByEventType(18311);
			if (showlb != null) {
				guess.drawXY[1][0] = showlb.getAbsX();
				guess.drawXY[1][1] = showlb.getAbsY();
			}
		}

		GIcon showList = (GIcon) ui.getGWidgetByEventType(18305);
		if (showList != null) {

			GLabel gamename1 = (GLabel) ui.getGWidgetByEventType(18309);
			if (gamename1 != null)
				gamename1.setText(guess.gamename);

			GTextArea gamecontext = (GTextArea) ui.getGWidgetByEventType(18314);
			if (gamecontext != null)
				gamecontext.setText(guess.gameinfo);

			GLabel nameok = (GLabel) ui.getGWidgetByEventType(18308);
			if (nameok != null) {
				int size = 0;
				if (guess.vGuessGameView != null)
					size = guess.vGuessGameView.size();
				nameok.setText("OK");
				// "Xong" replaces "OK" only on the last view. For example, 4 views and nowindex 3
				// gives 4 - 1 == 3. With no views, size is 0, so this only matches when nowindex
				// is -1.
				if (size - 1 == guess.nowindex)
					nameok.setText("Xong");
			}

			GWindow maincontext = ui.getGWindowByEventType(18302);
			if (maincontext != null) {
				// Same rebuild rule as the reward list: detach and clear before adding clones, or
				// icons from the previous round remain.
				maincontext.takeAway();
				maincontext.clear();
				if (guess.vGuessGameView != null) {
					GuessGame gamenow = guess.getGuessFromViewByIndex(guess.nowindex);
					if (gamenow != null) {
						if (gamenow.vGuessGame != null && gamenow.vGuessGame.size() > 0) {
							for (int t = 0; t < gamenow.vGuessGame.size(); t++) {
								GuessGame gg = (GuessGame) gamenow.vGuessGame.elementAt(t);
								if (gg == null)
									continue;
								GIcon clone = (GIcon) showList.getClone();
								if (clone == null)
									break;
								clone.setObj(gg);
								// The real icon is shown only when isshowwindow is set. Otherwise
								// every slot uses the fixed index 35 with color -1, so the same
								// number of slots appear without revealing their content.
								if (guess.isshowwindow == true)
									clone.setIconIndex(gg.iconindex, gg.iconcolorindex);
								else
									// 未显示时用默认图标
									clone.setIconIndex(35, -1);
								maincontext.add(clone);
							}
						}
					}
				}
				maincontext.show();
			}

			// The second and third windows are filled only when both their template icons exist. A
			// missing 18306 template also skips the 18307 window.
			GIcon nocheck = (GIcon) ui.getGWidgetByEventType(18306);
			if (nocheck != null) {
				GWindow maincontext1 = ui.getGWindowByEventType(18303);
				if (maincontext1 != null) {
					maincontext1.takeAway();
					maincontext1.clear();
					if (guess.vGuessGameView != null) {
						GuessGame gamenow = guess.getGuessFromViewByIndex(guess.nowindex);
						if (gamenow != null) {
							if (gamenow.vGuessGame != null && gamenow.vGuessGame.size() > 0) {
								for (int t = 0; t < gamenow.vGuessGame.size(); t++) {
									GuessGame gg = (GuessGame) gamenow.vGuessGame.elementAt(t);
									if (gg == null)
										continue;
									GIcon clone = (GIcon) nocheck.getClone();
									if (clone == null)
										break;
									clone.setObj(gg);

									// This window uses the "sel" icon variants of the same entries
									// that the first window draws.
									clone.setIconIndex(gg.iconindexsel, gg.iconcolorindexsel);
									maincontext1.add(clone);
								}
							}
						}
					}
					maincontext1.show();
				}

				GIcon nochange = (GIcon) ui.getGWidgetByEventType(18307);
				if (nochange != null) {
					GWindow maincontext2 = ui.getGWindowByEventType(18304);
					if (maincontext2 != null) {
						maincontext2.takeAway();
						maincontext2.clear();
						// This third window lists vGuessGameChoice rather than the current view's
						// entries, so it does not depend on nowindex.
						if (guess.vGuessGameChoice != null && guess.vGuessGameChoice.size() > 0) {
							for (int t = 0; t < guess.vGuessGameChoice.size(); t++) {
								GuessGame gg = (GuessGame) guess.vGuessGameChoice.elementAt(t);
								if (gg == null)
									continue;
								GIcon clone = (GIcon) nochange.getClone();
								if (clone == null)
									break;
								clone.setObj(gg);
								clone.setIconIndex(gg.iconindex, gg.iconcolorindex);
								maincontext2.add(clone);
							}
						}
						maincontext2.show();
					}
				}
			}
		}
	}



	/**
	 * Does nothing when costReward is null; the data is attached to the UI object before the
	 * refresh reads it back.
	 */
	public static void createCostRewardUI(CostReward costReward) {
		if(costReward!=null){
			UIHandler uih = createUIFromXML(184);
			UIObject uio = UIObject.getUIObj(uih);
			uio.setCostReward(costReward);
			uih.setDefaultListener();
			uih.show();
			UIHandler.updateDataToCostReward(uih);
			UIHandler.addUI(uih);
		}
	}
	
	public static void updateDataToCostReward(UIHandler uih){
		// Any exception ends the refresh silently, leaving the widgets as far as they got.
		try {
			if(uih!=null){
				UIObject uio = uih.getUIObject();
				if (uio!=null) {
					CostReward costReward = uio.getCostReward();
					if(costReward!=null){
						String money ="";
						money +="KNB"+costReward.totalmoney1+"  ";
						money +="L\u00E1"+costReward.totalmoney2+"  ";
						money +="B\u1EA1c"+costReward.totalmoney3+"  ";
						GTextArea gTextArea = (GTextArea)uih.getGWidgetByEventType(18403);
						if(gTextArea!=null){
							// Each %U is filled in order from spr: start time, end time, then the
							// money summary.
							String str="TG: %U \u0111\u1EBFn %U \n Trong H\u0110, t\u1ED5ng t\u00EDch ti\u00EAu \u0111\u1EA1t: \n%U";
							String[] spr={costReward.starttime,costReward.endtime,money};
							gTextArea.setText(Utilities.manageString(str, spr));
						}
						//updata gicon
						{
							GWindow gWindow= uih.getGWindowByEventType(18404);
							if(gWindow!=null){
								GLinePanel gIcon = (GLinePanel)uih.getGWidgetByEventType(18405);
								// The list is emptied before cloning so repeated refreshes do not
								// stack duplicate rows; the template widget 18405 is looked up
								// before this and cloned from, not shown itself.
								gWindow.takeAway();
								gWindow.clear();
								if (costReward.vCostReward!=null&&costReward.vCostReward.size()>0) {
									for (int i = 0; i < costReward.vCostReward.size(); i++) {
										// Each reward gets its own clone of the template row; a
										// null clone or null entry skips that index without adding
										// a row.
										GLinePanel gIcon_new=(GLinePanel)gIcon.getClone();
										if (gIcon_new!=null) {
											CostReward costReward2=(CostReward)costReward.vCostReward.elementAt(i);
											if (costReward2!=null) {
												gIcon_new.setObj(costReward2);
												GIcon sonGIcon=(GIcon)gIcon_new.getJavaChildByEvent(18406);
												if (sonGIcon!=null) {
													if(costReward2.rewardtype>0&&costReward2.rewarItem!=null){
														sonGIcon.setIconIndex(costReward2.rewarItem.bagIcon, costReward2.rewarItem.grade);
														// A quantity of 1 or less passes 0, so single items
														// show no count.
														sonGIcon.setNumber((costReward2.rewarItem.quantity>1)?(int)costReward2.rewarItem.quantity:0);
													}else{
														// A non-positive rewardtype selects a money icon: -1
														// maps to frame 0, -2 to frame 1, -3 to frame 2 of
														// GameView.moneySet.
														sonGIcon.setIconData(GameView.moneySet, (-costReward2.rewardtype)-1, 0, 3);
													}
												}
												GLabel gLabel = (GLabel)gIcon_new.getJavaChildByEvent(18411);
												if(gLabel!=null){
													// Rows are numbered from 1, so the first reward
													// shows "1".
													gLabel.setText(new StringBuffer(String.valueOf(i+1)).toString());
												}
												
												GIcon moneyGIcon = (GIcon)gIcon_new.getJavaChildByEvent(18408);
												if(moneyGIcon!=null){
													// needmoneytype uses the same negative encoding as
													// rewardtype, so -2 picks frame 1.
													moneyGIcon.setIconData(GameView.moneySet, (-costReward2.needmoneytype)-1, 0, 3);
												}
												GLabel gLabel2 = (GLabel)gIcon_new.getJavaChildByEvent(18407);
												if(gLabel2!=null){
													gLabel2.setText("Y\u00EAu c\u1EA7u");
												}
												GLabel gLabel3 = (GLabel)gIcon_new.getJavaChildByEvent(18409);
												if(gLabel3!=null){
													gLabel3.setText(new StringBuffer(String.valueOf(costReward2.needmoney)).toString());
												}
												
												GLabel gLabel4 = (GLabel)gIcon_new.getJavaChildByEvent(18410);
												if(gLabel4!=null){
													String str="Ch\u01B0a \u0111\u1EA1t";
													// Already-claimed status is checked first and
													// overrides the status field and the money
													// comparison below.
													if(costReward.getFromTypeArrayIsCanGet((byte)costReward2.rewardtypeid)){
														str="\u0110\u00E3 nh\u1EADn";
													}else{
														// With status 0, a met threshold in the currency
														// named by needmoneytype changes the label;
														// otherwise it stays at the default set above.
														if (costReward2.status==0) {
															if(costReward2.needmoneytype==-1){
																if(costReward2.needmoney<=costReward2.totalmoney1){
																	str="Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
																}
															}
															if(costReward2.needmoneytype==-2){
																if(costReward2.needmoney<=costReward2.totalmoney2){
																	str="Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
																}
															}
															if(costReward2.needmoneytype==-3){
																if(costReward2.needmoney<=costReward2.totalmoney3){
																	str="Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
																}
															}
														} else 
														if (costReward2.status==1) {
															str="\u0110\u01B0\u1EE3c nh\u1EADn";
														}
													}
													gLabel4.setText(str);
												}
												gWindow.add(gIcon_new);
											}
										}
									}
								}
								gWindow.show();
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void updateDatatoWaterPipeGameUI(UIHandler uih,boolean isStart_EndXY) {
		if (uih!=null) {
			try {
				UIObject uio = uih.getUIObject();
				if (uio!=null) {
					WaterPipeGame waterPipeGame = uio.getWaterPipeGame();
					if(waterPipeGame!=null){
						// Start and end screen positions are copied into drawXY only when
						// requested; row 0 holds the start point and row 1 the end point.
						if (isStart_EndXY) {//初始化起点和终点XY
							GLabel starPos = (GLabel) uih.getGWidgetByEventType(18512);
							if (starPos!=null) {
								waterPipeGame.drawXY[0][0] = starPos.getAbsX();
								waterPipeGame.drawXY[0][1] = starPos.getAbsY();
							}
							GLabel endPos = (GLabel) uih.getGWidgetByEventType(18506);
							if (endPos!=null) {
								waterPipeGame.drawXY[1][0] = endPos.getAbsX();
								waterPipeGame.drawXY[1][1] = endPos.getAbsY();
							}
						}
						
						GIcon startIcon=(GIcon)uih.getGWidgetByEventType(18505);
						GIcon endIcon=(GIcon)uih.getGWidgetByEventType(18511);
						// Nothing is refreshed unless both the start icon and end icon templates
						// exist, since both are cloned below.
						if (startIcon!=null&&endIcon!=null) {
							GLabel gameNameLabel = (GLabel)uih.getGWidgetByEventType(18501);
							if (gameNameLabel!=null) {
								gameNameLabel.setText(waterPipeGame.gamename);
							}
							GTextArea gameInfoArea = (GTextArea)uih.getGWidgetByEventType(18507);
							if (gameInfoArea!=null) {
								gameInfoArea.setText(waterPipeGame.gameinfo);
							}
							GWindow gWindow=null;
							// Only row counts 5 and 7 pick a grid; the other grid is hidden. Any
							// other value leaves gWindow null and skips the grid fill.
							if (waterPipeGame.rownum==5) {
								gWindow = uih.getGWindowByEventType(18502);
								GWindow gWindow2 = uih.getGWindowByEventType(18503);
								if (gWindow2!=null) {
									gWindow2.setShow(false);
								}
							} else if(waterPipeGame.rownum==7){
								gWindow = uih.getGWindowByEventType(18503);
								GWindow gWindow2 = uih.getGWindowByEventType(18502);
								if (gWindow2!=null) {
									gWindow2.setShow(false);
								}
							}
							if (gWindow!=null) {
								// Grid children map one-to-one to pipe pieces by index; passable
								// pieces use the second image set, and imgid is 1-based.
								for (int i = 0; i < gWindow.getChildNum(); i++) {
									GIcon gIcon = (GIcon)gWindow.getJavaChild(i);
									if (gIcon!=null) {
										WaterPipeGame waterPipe = waterPipeGame.getVWaterPipeGameByArrayIndex(i);
										gIcon.setObj(waterPipe);
										if (waterPipe!=null) {
											if (waterPipe.iscanpass) {
												gIcon.setIconData(GameView.waterPipeGame2, waterPipe.imgid-1, 0, 3);
											} else {
												gIcon.setIconData(GameView.waterPipeGame1, waterPipe.imgid-1, 0, 3);
											}
										}
									}
								}
							}
							{
								GWindow gWindow2 = uih.getGWindowByEventType(18504);
								if(gWindow2!=null){
									GIcon gIcon = (GIcon)uih.getGWidgetByEventType(18505);
									if(gWindow2!=null){
										gWindow2.takeAway();
										gWindow2.clear();
										// At most four pieces are shown, with an end-icon clone
										// added between consecutive ones, so the strip holds up to
										// seven widgets.
										if (waterPipeGame.vWaterPipeGame!=null&&waterPipeGame.vWaterPipeGame.size()>0) {
											int row=0;
											for (int i = 0; i < waterPipeGame.vWaterPipeGame.size(); i++) {
												GIcon gIcon_new=(GIcon)gIcon.getClone();
												GIcon gIcon2_new=(GIcon)endIcon.getClone();
												if (gIcon_new!=null&&gIcon2_new!=null) {
													WaterPipeGame waterPipe=(WaterPipeGame)waterPipeGame.vWaterPipeGame.elementAt(i);
													if (waterPipe!=null) {
														if (row<4) {
															gIcon_new.setObj(waterPipe);
															gIcon_new.setIconData(GameView.waterPipeGame1, waterPipe.imgid-1, 0, 3);
															gWindow2.add(gIcon_new);
															if (row<3) {
																gWindow2.add(gIcon2_new);
															}
														} else {
															break;
														}
														row++;
													}
												} else {
													// A failed clone stops the whole strip, not just
													// that entry.
													break;
												}
											}
										}
										gWindow2.show();
										// Focus is set only when none exists, so a refresh keeps
										// the player's current focus.
										if(gWindow2.focusWidget==null){
											gWindow2.setFirstFocus();
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
