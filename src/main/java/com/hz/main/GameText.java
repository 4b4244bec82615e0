package com.hz.main;

/**
 * Public string constants for in-game UI text.
 */
public class GameText {
    /**
     * Every STR_ field is a constant variable in the Java sense: a static final String whose
     * initializer is a compile-time constant. A class that reads one gets the value copied in when
     * it is compiled, and reading it does not start GameText's initialization. After editing any
     * text here, recompile the classes that use it or they keep the old wording. STR_ACHIEVE_ALL
     * and STR_ACHIEVE_COMPARE hold the same text as STR_SEE_ACHIEVE_ALL and STR_SEE_ACHIEVE_COMP
     * further down, but each is its own field, so a change to one leaves the other as it was.
     */
    public static final String STR_ACHIEVE = "Thành tựu";
    public static final String STR_ACHIEVE_ALL = "Mọi thành tựu";
    public static final String STR_ACHIEVE_CHOICE_TITLE = "Chọn danh hiệu";
    public static final String STR_ACHIEVE_COMPARE = "So thành tựu";
    public static final String STR_ACHIEVE_DATA_NULL = "Không thể nhận dữ liệu quản lý danh hiệu!";
    /**
     * The value is the English word Title, in a different language from the Vietnamese texts
     * around it; whatever displays it shows that word exactly as written.
     */
    public static final String STR_ACHIEVE_DEL_TITLE = "Title";
    public static final String STR_ACHIEVE_DEL_TITLE_ASK = "Mi đồng ý hủy danh hiệu sao?";
    /**
     * The text ends with a space after "thành tựu", so a value or another string placed straight
     * after it starts one gap away; trimming the literal would make the two words touch.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD = "Phần thưởng thành tựu ";
    public static final String STR_ACHIEVE_GAIN_REWARD_BAG_FULL = "Túi đã đầy, một phần phần thưởng không thể nhận, hãy sắp xếp lại túi rồi nhận!";
    /**
     * This text and the next two each end with a newline, so when several are joined into one
     * report each lands on its own line. Here the single %U is the number of achievement rewards
     * received. In the next two texts the %U sits inside a /c…/p span, so the supplied points or
     * title name is the part that carries the span's marking, not the label before it.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_NUM = "Mi tổng cộng nhận được %U phần thưởng thành tựu!\n";
    public static final String STR_ACHIEVE_GAIN_REWARD_SP = "Nhận được điểm thành tựu /cFFFF00%U/p\n";
    public static final String STR_ACHIEVE_GAIN_REWARD_TITLE = "Nhận được danh hiệu thành tựu: /c00FF00%U/p\n";
    public static final String STR_ACHIEVE_GET_REWARD = "Thành tựu này đã nhận thưởng rồi!";
    /**
     * Like STR_ACHIEVE_NAME and STR_ACHIEVE_POINT below, this puts its one %U after a label, a
     * colon and a space, so the value follows "Miêu tả: " on the same line; STR_ACHIEVE_POINT_INFO
     * instead puts the slot first and the word "điểm" after it.
     */
    public static final String STR_ACHIEVE_INFO = "Miêu tả: %U";
    public static final String STR_ACHIEVE_LIST_TITLE = "Thông tin thành tựu";
    public static final String STR_ACHIEVE_NAME = "Tên thành tựu: %U";
    /**
     * The figure 200 is part of the text only: it tells the player their rank is outside the top
     * 200. Nothing in this class ties the number to the length of any ranking, so if that length
     * changes this wording has to be edited separately.
     */
    public static final String STR_ACHIEVE_NO_RANK = "Ngoài 200";
    public static final String STR_ACHIEVE_NO_TITLE = "Mi không có danh hiệu khác để đổi!";
    public static final String STR_ACHIEVE_POINT = "Điểm thành tựu: %U";
    public static final String STR_ACHIEVE_POINT_INFO = "%U điểm";
    public static final String STR_ACHIEVE_REACH = "Đã đạt";
    /**
     * The one %U sits mid-question between "dùng danh hiệu" and "nhé?", so the title name is read
     * inside the sentence; the constant after it is a short heading with no slot.
     */
    public static final String STR_ACHIEVE_USE_TITLE_ASK = "Mi đồng ý dùng danh hiệu %U nhé?";
    public static final String STR_ACHIEVE_USE_TITLE_TITLE = "Dùng danh hiệu";
    public static final String STR_ACTIVE_SKILL = "Chủ động";
    public static final String STR_ACTIVITYE_DATA_POLL = "Bỏ phiếu";
    public static final String STR_ACTIVITY_JUMP_MAP_NOT_VIP = "Không phải VIP không được vào!";
    public static final String STR_ACTIVITY_LIST = "Danh sách nhiệm vụ";
    public static final String STR_ACTOR_BUY_CHOICE_JOB = "Lọc phái";
    public static final String STR_ACTOR_BUY_CHOICE_NAME = "Tìm tên";
    public static final String STR_ACTOR_BUY_CHOICE_SEX = "Lọc giới";
    public static final String STR_ACTOR_BUY_CHOICE_TYPE = "Lọc điều kiện";
    /**
     * A single /c00ff00 span opens before the second clause and is closed by /p as the very last
     * characters, so that whole clause carries the span's marking. When rewording, keep /p at the
     * end so the span still stops where the text stops.
     */
    public static final String STR_ACTOR_BUY_PLAYER_SUCCESS = "Đã thành công mua nhân vật, /c00ff00sau khi về danh sách nhân vật có thể dùng nhân vật mới./p";
    public static final String STR_ACTOR_HAND_SELL = "Treo bán";
    /**
     * The first character is a newline, so whatever this is placed after ends on the line above; a
     * second newline puts the bracketed remark on its own line, and the text has no slot.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_GET_ASK = "\nCó nhận bây giờ không? \n(Thông qua danh sách nhiệm vụ có thể nhận thưởng)";
    public static final String STR_ACTOR_LOGIN_REWARD_HAS_GET = "(/cff0000Đã nhận /p)";
    /**
     * Three %U slots in this order: the level to reach, the run of consecutive login days, and the
     * reward. A newline after the second clause, followed by a space, pushes the reward onto its
     * own line. With level 10, 7 days and a reward name, the first line reads "Tới cấp 10, liên
     * tục đăng nhập 7 ngày," and the reward follows below.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_INFO = "Tới cấp %U, liên tục đăng nhập %U ngày,\n có thể nhận được %U";
    public static final String STR_ACTOR_LOGIN_REWARD_SUMDAY = "Đã liên tục đăng nhập /c00FF00%U/p ngày";
    /**
     * The 6~32 range is written into the text; nothing in this class checks a name or password
     * against it. STR_TYPE_REGISTER_NAME and STR_TYPE_REGISTER_PWD further down state the same
     * 6~32 range, so a change to one range should be repeated in all four prompts.
     */
    public static final String STR_ACTOR_MODIFY_NAME_INFO = "Hãy nhập tên tài khoản (6~32 kí tự) ";
    public static final String STR_ACTOR_MODIFY_PASSWORD_INFO = "Hãy nhập mật mã (6~32 kí tự)";
    public static final String STR_ACTOR_SELL = "Bán nhân vật ";
    public static final String STR_ACTOR_SELL_ASK_DOWN = "Bạn đồng ý hạ nhân vật đang bán này xuống chứ? ";
    /**
     * Both sale questions put two spaces before the %U that carries the price, after "Giá bán:"
     * here and "Giá:" in STR_ACTOR_SELL_BUY_ASK; the down-listing question above has no slot.
     */
    public static final String STR_ACTOR_SELL_ASK_UP = "Đồng ý bán nhân vật này sao? Giá bán:  %U";
    public static final String STR_ACTOR_SELL_BUY_ASK = "Bạn đồng ý mua nhân vật này chứ? Giá:  %U";
    public static final String STR_ACTOR_SELL_CANCEL = "Hạ nhân vật ";
    /**
     * This text and the four after it are the filter and sort labels for the sale list: no limit,
     * level low to high and high to low, price low to high and high to low. None has a slot.
     */
    public static final String STR_ACTOR_SELL_FIND_DF = "Không giới hạn";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_ASC = "Cấp từ thấp tới cao";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_DESC = "Cấp từ cao tới thấp";
    public static final String STR_ACTOR_SELL_FIND_MONEY_ASC = "Giá thấp tới cao";
    public static final String STR_ACTOR_SELL_FIND_MONEY_DESC = "Giá cao tới thấp";
    /**
     * The %U is glued to "Vàng" with no space, inside the round bracket, and the prompt ends with
     * a colon and a space so the typed price follows on the same line.
     */
    public static final String STR_ACTOR_SELL_PRICE_LIMITS = "Nhập giá (Vàng%U): ";
    public static final String STR_ADD = "Tăng";
    public static final String STR_ADD_FRIEND_SUCCESS = "Thêm bạn thành công";
    public static final String STR_ADD_PROP = "<Thêm đạo cụ>";
    /**
     * Two slots: the player who joined first, then the team. STR_LEAVE_TEAM_INFO further down has
     * the same two-slot shape for leaving, with one extra trailing space.
     */
    public static final String STR_ADD_TEAM_INFO = "%U đã vào đội %U";
    public static final String STR_ADJUST_ENTER_TAX_RATE = "Chỉnh thuế nhập cảnh";
    public static final String STR_ADJUST_TAX_RATE = "Thuế";
    public static final String STR_AD_LOAD_FAIL = "Quảng cáo sơ khai hóa thất bại";
    public static final String STR_AFFICHE_MODIFY = "Sửa thông báo";
    public static final String STR_AGAINST_ARMY = "Quân xuất chiến";
    public static final String STR_AGREE_APPLY = "Đồng ý yêu cầu";
    public static final String STR_ALL = "Tất cả";
    public static final String STR_ALLODS_GOLD_SUCCESS = "Trả nhiệm vụ thành công!";
    public static final String STR_ALL_BUILD = "Mọi kiên trúc";
    public static final String STR_ALL_DROP = "Hủy tất cả";
    /**
     * The newline separates the advice to visit the equipment shop from the heading "Các trang bị
     * hỏng", which ends the text with no colon, space or newline after it.
     */
    public static final String STR_ALL_INFO_DUR_BROCKEN = "Hãy vào tiệm trang bị sửa trang bị!\nCác trang bị hỏng";
    public static final String STR_ALL_PEOPLE = "Mọi người";
    public static final String STR_ANY_KEY = "Nhấn tiếp tục";
    public static final String STR_AREA = "K.Vực";
    public static final String STR_AREA_LOAD = "Tải danh sách server...";
    public static final String STR_AREA_SIM = "Khu";
    public static final String STR_ARENA_ALERT_MESSAGE = "Chào mừng tới đấu trường, mí có thể /cFFFF00khiêu chiến đối thủ trong đấu trường /p, thắng sẽ nhận được tích điểm để đổi phần thưởng phong phú!";
    /**
     * Three lines joined by newlines with two slots: the battle points sit in a /cff0000 span with
     * "điểm", and the remaining challenge count sits in a /c00FF00 span with "lần". With 12 and 3,
     * the second line ends "12 điểm" and the last says 3 lần remain.
     */
    public static final String STR_ARENA_BATTLE_FAIL_INFO = "Mi chiến bại\nLần thì đấu này nhận được số điểm chiến đấu là /cff0000%U điểm/p\nMi còn /c00FF00%U lần/p khiêu chiến";
    public static final String STR_ARENA_BATTLE_WIN_INFO = "Chúc mừng mi chiến thắng! \nMi có thể tiếp tục chọn đối thủ, hoặc bị người chơi khác khiêu chiến, \nhãy luôn chuẩn bị chiến đấu!";
    public static final String STR_ARENA_ENTER_FAIL = "Vào đấu trường khởi tạo thất bại! ";
    public static final String STR_ARENA_EXIT_ASK = "Mi đồng ý rời đấu trường không?";
    public static final String STR_ARENA_EXIT_TITLE = "Rời trường đấu ";
    /**
     * Two slots, each wrapped in a /cFFFF00 span and split by a newline: first the points from
     * this match, then the number of challenges left. STR_ARENA_BATTLE_FAIL_INFO above carries the
     * same pair of values with different span colours.
     */
    public static final String STR_ARENA_GET_POINT_INFO = "Tích điểm nhận được trong trận này là /cFFFF00%U điểm/p\nMi còn có /cFFFF00%U lần /p khiêu chiến ";
    public static final String STR_ARENA_INIT_FAIL = "Khởi tạo trường đấu thất bại!";
    public static final String STR_ARENA_IS_MEMBER_MOVE = "Chỉ đội trưởng mới có thể thực hiện! ";
    public static final String STR_ARENA_IS_OWN = "Mi đã thành lôi chủ, lúc nào cũng có người muốn khiêu chiến để đoạt chức lôi chủ, hãy chuẩn bị! ";
    /**
     * Three sentences on three lines and one slot near the end, the day's arena points. Its
     * /cFFFF00 span also covers "điểm!", and /p closes the text.
     */
    public static final String STR_ARENA_OVER_NOTICE = "Thời gian mở đấu trường hôm nay đã kết thúc; mọi người chơi có thể tham gia vào ngày mai.\nTích điểm đấu trường nhận được có thể tới tiệm đổi phần thưởng.\nĐấu trường lần này nhận được /cFFFF00%U điểm!/p";
    public static final String STR_ARENA_RANDOM_CHALLENGE = "Khiêu chiến nhanh ";
    public static final String STR_ARENA_RANDOM_VIEW_BATTLE = "Xem chiến ngẫu nhiên";
    public static final String STR_ARENA_SELECT_FIGHT = "Hãy chọn đấu trường";
    public static final String STR_ARENA_WAIT_FIGHT = "Đang đợi chiến đấu";
    public static final String STR_ARENA_WAIT_MEMBER = "Đợi đội trưởng thao tác";
    public static final String STR_ARMYCAMP_APPLY_WAR = "Yêu cầu tham chiến";
    public static final String STR_ARMYSOLDIER_FIGHT_SOLDIER = "Thành viên quốc chiến ";
    public static final String STR_ARMYSOLDIER_TYPE_HELP_APPLY = "D.sách viện quân yêu cầu ";
    public static final String STR_ARMYSOLDIER_TYPE_MY_APPLY = "D.sách lính yêu cầu ";
    public static final String STR_ARMY_PRIVATES = "Quân đội/Lính";
    public static final String STR_ARMY_TEAM = "Đội quân đội";
    public static final String STR_ASSIGNED = "Ủy thác";
    public static final String STR_ASSIGNED_MEMBER = "Thành viên ủy thác: %U";
    public static final String STR_ASSIGNED_MEMBERS = "Ủy thác thành viên này";
    public static final String STR_ASSIGNED_MEMBERS_DEL = "Hủy thành viên này";
    public static final String STR_ASSIGNED_MEMBERS_FINISH = "Hoàn thành ủy thác";
    public static final String STR_ASSIGNED_MISSION = "Ủy thác";
    /**
     * Starts with two newlines, so it sits below any preceding text with a blank line between. An
     * outer /cffff00 span holds the whole sentence. Inside it, /c00ff0020/p marks the figure 20:
     * the tag takes the six hex digits 00ff00, and the 20 after them is text. The outer span
     * closes at the last /p.
     */
    public static final String STR_ATTACH_CAN_REPLACE_INFO = "\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p";
    public static final String STR_ATTACH_GEM_COUNT = "Khảm bảo thạch: %U\n";
    public static final String STR_ATTACH_GEM_VALUE = "Thuộc tính bảo thạch: %U\n";
    public static final String STR_ATTACH_ITEM_FAIL_INFO = "Khảm thất bại, thuộc tính khảm nạmbảo lưu, lần áu khảm nạp sẽ bắt đầu lại!";
    /**
     * Read in order, TITLE1, TITLE2 and TITLE3 spell one sentence, with the gem's position in
     * TITLE2's %U. TITLE1 has no trailing space and TITLE2 no leading one, so joined end to end as
     * they stand, "thành công" and "viên" would touch. TITLE2's trailing space would then fall
     * before TITLE3's "!".
     */
    public static final String STR_ATTACH_ITEM_TITLE1 = "Mi đã khảm nạm thành công";
    public static final String STR_ATTACH_ITEM_TITLE2 = "viên bảo thạch thứ %U ";
    public static final String STR_ATTACH_ITEM_TITLE3 = "!";
    public static final String STR_ATTACH_MAIL_FAIL = "Lấy đính kèm thất bại";
    public static final String STR_ATTACH_MAIL_SUCCESS = "Lấy đính kèm thành công";
    public static final String STR_ATTRIBUTE = "Thuộc tính";
    public static final String STR_ATTRIBUTE_INFO = "Miêu tả thuộc tính";
    public static final String STR_ATTR_AGI = "Nhanh";
    public static final String STR_ATTR_ARENA = "Thi đấu";
    public static final String STR_ATTR_ATK = "Lực Tấn Công";
    public static final String STR_ATTR_ATK_TIME = "Lần Tấn Công";
    public static final String STR_ATTR_AUTO_HP = "Tự Hồi HP";
    public static final String STR_ATTR_AUTO_MP = "Tự Hồi MP";
    public static final String STR_ATTR_BACK = "Phản Kích";
    public static final String STR_ATTR_BLOCK = "Đỡ Đòn";
    public static final String STR_ATTR_BORNSTATUS = "Trạng thái bẩm sinh";
    public static final String STR_ATTR_BRK = "Phá Giáp";
    public static final String STR_ATTR_CON = "Thể";
    public static final String STR_ATTR_CRITICAL = "Điểm Chí Mạng";
    public static final String STR_ATTR_DEF_FIELD = "Thuẫn Pháp Lực";
    public static final String STR_ATTR_EQUIP_ATK = "S.Thương Vũ Khí";
    public static final String STR_ATTR_FORCE_HIT = "Ép Chuẩn Xác";
    public static final String STR_ATTR_GET_HP = "Hút HP";
    public static final String STR_ATTR_GET_MP = "Hút MP";

	// Public string constants for the game's UI text.
	public static final String STR_CANCEL_SELECT="H\u1ee7y ch\u1ecdn";//Cancel selection
	public static final String STR_CHOICE="Ch\u1ecdn";//Choose
	public static final String STR_CMD_MENU="B\u1ea3ng"; //Menu
	public static final String STR_BBS="Di\u1ec5n d\u00e0n";//Forum
	/**
	 * The same escaped literal appears on its own at GAME_TEXT indexes 2 and 29 (TI_DROP and
	 * TI_DELECT_MISSION). The table repeats the characters rather than naming this constant, so
	 * editing STR_CMD_CANCEL does not change those table entries.
	 */
	public static final String STR_CMD_CANCEL="H\u1ee7y";//Cancel

	public static final String STR_CARRAY_OUT="L\u00e0m";//Do

	/**
	 * STR_CIMPOSITE and STR_CIMPOSITE_SIM hold the same literal, and so do STR_CHAT_PRIVATE and
	 * STR_CHAT_PRIVATE_SIM a few lines down; each is still a separate field.
	 */
	public static final String STR_CIMPOSITE="Chung";//general
	public static final String STR_CIMPOSITE_SIM="Chung";//general
	public static final String STR_BORTHER="Ca ca";//brother
	public static final String STR_CHILDE="C\u00f4ng t\u1eed";//prince
	public static final String STR_CHARCTER="Nh\u00e2n v\u1eadt";//character	
	/**
	 * The text "PM" also appears as separate literals at GAME_TEXT indexes 35, 106 and 112,
	 * reached through TI_PRIVATE_CHAT, TI_CHATMSG_PLAYER and TI_CHANNEL_PLAYER. The table does not
	 * refer to these two constants, so the table entries and these fields change independently.
	 */
	public static final String STR_CHAT_PRIVATE="PM";//pm
	public static final String STR_CHAT_PRIVATE_SIM="PM";//pm
	public static final String STR_CHAGENAME_ACCOUNT_SUCCESS="S\u1eeda th\u00f4ng tin t\u00e0i kho\u1ea3n th\u00e0nh c\u00f4ng!";//Account information modified successfully!
	public static final String STR_CHAT_INPUT="Nh\u1eadp chat";//chat input
	public static final String STR_CMD_FACE="Th\u00eam icon ";//Add icon
	public static final String STR_CMD_UPLOAD="T\u1ea3i l\u00ean";//Upload
	/**
	 * Both input prompts end in a colon and a space, so the value the player types follows on the
	 * same line.
	 */
	public static final String STR_CMD_TYPE_ADD_FRIEND_INPUT="Nh\u1eadp t\u00ean b\u1ea1n ho\u1eb7c id: ";//Enter friend name or id:
	public static final String STR_CMD_TYPE_INTEGRAL_BUY="\u0110\u1ed5i t\u00edch \u0111i\u1ec3m"; //Exchange points
	public static final String STR_CMD_TYPE_INTEGRAL_BUY_INPUT="H\u00e3y nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua: ";//please enter the amount to buy
	public static final String STR_CMD_ADD_ITEM="Th\u00eam Item";//Add Item
	public static final String STR_CMD_ADD_COUNTRY="Th\u00eam qu\u1ed1c gia";//Add country
	public static final String STR_CMD_ADD_MISSSION="Th\u00eam nhi\u1ec7m v\u1ee5";//Add mission
	public static  final String STR_BAG_HAVE_NULL_CAN_IDENTIFY="Trong t\u00fai kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m \u0111\u01b0\u1ee3c gi\u00e1m \u0111\u1ecbnh!";//No items in the bag can be identified!
	public static  final String STR_BAG_OPERATE_MAIL_TITLE="Ch\u1ecdn \u0111\u00ednh k\u00e8m th\u01b0 ";//Select the attached mail
	public static  final String STR_BAG_NULL="T\u00fai tr\u1ed1ng";//empty bag
	public static final String STR_BAG_WILL_FULL="T\u00fai s\u1eafp \u0111\u1ea7y";//Bag almost full
	/**
	 * The one %U is the total repair cost, set between the escaped words around it with a space on
	 * each side.
	 */
	public static final String STR_BAG_REPAIT_ITEM_COST="T\u1ed5ng c\u1ed9ng ti\u00eau %U \u0110\u1ed3ng";//Total cost %U coins
	public static final String STR_BAG_REPAIT_ITEM_SUCCESS="S\u1eeda m\u1ecdi trang b\u1ecb tr\u00ean ng\u01b0\u1eddi th\u00e0nh c\u00f4ng!";//Repaired all worn equipment successfully!
	public static  final String STR_BAG_NO_PET="T\u00fai kh\u00f4ng c\u00f3 tr\u00e2n th\u00fa";//no pet in bag

	public static final String STR_ATTR_HIT_RATE="Chu\u1ea9n V\u1eadt L\u00fd"; //Physical accuracy
	public static final String STR_ATTR_INSIGHT="Th\u1ea5u R\u00f5";	//Insight
	public static final String STR_ATTR_TOUGH="Mi\u1ec5n S\u00e1t Th\u01b0\u01a1ng";	//Damage immunity
	public static final String STR_ATTR_STR="S\u1ee9c"; //Strength
	public static final String STR_ATTR_ILT="Tr\u00ed";	//Intelligence
	public static final String STR_ATTR_WIS="C\u1ea3m";	//Perception
	public static final String STR_ATTR_WIL="Kh\u00e1ng Tr\u1ea1ng Th\u00e1i";	//Anti-Status
	
	
	public static final String STR_ATTR_SPEED="T\u1ed1c \u0110\u1ed9 Ra \u0110\u00f2n";	//Attack speed
	
	public static final String STR_ATTR_MP="MP T\u1ed1i \u0110a";	//MP Max
	public static final String STR_ATTR_MAGIC_PEN="Xuy\u00ean Ma Ph\u00e1p";	//Magic penetration
	public static final String STR_ATTR_HIT_MAGIC="Chu\u1ea9n Ma Ph\u00e1p";	//Magic accuracy
	
	public static final String STR_ATTR_MAGIC_BACK="Ph\u1ea3n Ma";	//Magic reflect
	
	public static final String STR_ATTR_HP="HP T\u1ed1i \u0110a";	//HP Max
	
	public static final String STR_ATTR_KEEPOUT_ATK_TIME="H\u1ed9 thu\u1eabn mi\u1ec5n th\u01b0\u01a1ng";	//Shield damage immunity
	public static final String STR_ATTR_TITLE="Danh hi\u1ec7u";	//Titles
	public static final String STR_ATTR_INTEGRAL="Vinh d\u1ef1";//Honor
	public static  final String STR_ATTR_LEVEL2="C\u1ea5p Th\u1ea7n K\u00ec ";			//Divine level
	public static  final String STR_ATTR_POSITION="\u0110\u1ecba v\u1ecb";//Position
	public static  final String STR_ATTR_REINFORCEMENTS="Vi\u1ec7n qu\u00e2n";	//Reinforcements
	/**
	 * STR_ATT_BUFF_GUIDE_ADD_SP and STR_ATT_BUFF_GUIDE_ADD_SP_KEY hold identical text. It has two
	 * /c00ff00 … /p spans: one around the quoted plus sign and one around the closing phrase.
	 */
	public static final String STR_ATT_BUFF_GUIDE_ADD_SP="Nh\u1ea5n v\u00e0o /c00ff00\u201c+\u201d/p ti\u1ebfn h\u00e0nh /c00ff00c\u1ed9ng \u0111i\u1ec3m/p";//Tap "+" to add points
	public static final String STR_ATT_BUFF_GUIDE_ADD_SP_KEY="Nh\u1ea5n v\u00e0o /c00ff00\u201c+\u201d/p ti\u1ebfn h\u00e0nh /c00ff00c\u1ed9ng \u0111i\u1ec3m/p";//Tap "+" to add points

	public static final String STR_BATTLE="Chi\u1ebfn \u0111\u1ea5u";//Battle
	public static final String STR_BATTLE_RIGHT_WIN="B\u00ean ph\u1ea3i th\u1eafng";//Right win
	public static final String STR_BATTLE_LEFT_WIN="B\u00ean tr\u00e1i th\u1eafng";//Left win
	/**
	 * The one %U is the round number, after the escaped word and a space;
	 * STR_COUNTRY_WAR_ROUND_NUM and STR_COUNTRY_REPORT_LIST_ROUND further down carry round numbers
	 * in their own layouts.
	 */
	public static final String STR_BATTLE_ROUND="Hi\u1ec7p %U";//Round %U
	public static final String STR_BATTLE_SEE="\u0110ang xem chi\u1ebfn...";//Watching battle...
	public static final String STR_BATTLE_INIT_FAIL="Kh\u1edfi t\u1ea1o battle th\u1ea5t b\u1ea1i ";//Battle initialization failed
	public static final String STR_BATTLE_ROUND_OVER="V\u01b0\u1ee3t s\u1ed1 hi\u1ec7p t\u1ed1i \u0111a";//Exceeded the maximum number of rounds

	/**
	 * This message and the next three each start with (%U), a value in round brackets at the head
	 * of the text, followed by an escaped remark; the bracketed slot is the only value in each.
	 */
	public static final String STR_BATTLE_ATKTYPE_MAGIC_INVALID="(%U) \u1ea3o \u1ea3nh, v\u00f4 hi\u1ec7u";//(%U) illusion, invalid
	public static final String STR_BATTLE_BUFFER_INVINCIBLE="(%U) v\u00f4 \u0111\u1ecbch, kh\u00f4ng b\u1ecb s\u00e1t th\u01b0\u01a1ng ";//(%U) invincible, takes no damage
	public static final String STR_BATTLE_BUFFER_RESIST_PHYSIC="(%U) v\u1eadt c\u00f4ng v\u00f4 hi\u1ec7u!";//(%U) physical attack nullified!
	public static final String STR_BATTLE_BUFFER_RESIST_MAGIC="(%U) ma c\u00f4ng v\u00f4 hi\u1ec7u!";//(%U) magic attack nullified!
	public static final String STR_BATTLE_AUTO_CANCEL="H\u1ee7y auto";//Cancel auto
	public static final String STR_BATTLE_WAR_TIME_OUT="Th\u1eddi gian Qu\u1ed1c Chi\u1ebfn \u0111\u00e3 h\u1ebft";//Nation war time is up
	/**
	 * One %U at the very end, after the escaped text, for the map whose monster group was not
	 * found.
	 */
	public static final String STR_BATTLE_GROUP_NULL="Kh\u00f4ng t\u00ecm th\u1ea5y nh\u00f3m qu\u00e1i v\u1eadt b\u1ea3n \u0111\u1ecba %U";//Monster group of map %U not found
	public static final String STR_BATTLE_PANEL_ORDER_ATTACK="C\u00f4ng th\u01b0\u1eddng";//Normal attack
	/**
	 * The skill and item order labels attach their %U right after a hyphen with no spaces, so the
	 * value is glued to the label.
	 */
	public static final String STR_BATTLE_PANEL_ORDER_SKILL="K\u0129 n\u0103ng-%U";//Skills-%U
	public static final String STR_BATTLE_PANEL_ORDER_ITEM="V\u1eadt ph\u1ea9m-%U";//Items-%U
	public static final String STR_BATTLE_ITEM_USE_NULL="Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 d\u00f9ng";//No usable items
	public static final String STR_BATTLE_ITEM_USE_NULL_INFO="Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 d\u00f9ng trong chi\u1ebfn \u0111\u1ea5u!";//No items can be used in the battle!
	public static final String STR_BATTLE_ITEM_PET_CANNOT_USE="Tr\u00e2n th\u00fa kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m!";//Pets can not use items!
	public static final String STR_BATTLE_PET_ESCAPE="Tr\u00e2n th\u00fa kh\u00f4ng th\u1ec3 ch\u1ee7 \u0111\u1ed9ng b\u1ecf ch\u1ea1y!";//Pets can not flee on their own!
	/**
	 * Padded with a space on each side of the escaped word, so it keeps a gap from neighbouring
	 * text wherever it is placed.
	 */
	public static final String STR_BATTLE_SKIP=" B\u1ecf qua ";//skip
	public static final String STR_BATTLE_ANI_ENGINE_AREAN_BEGIN="Thi \u0111\u1ea5u b\u1eaft \u0111\u1ea7u, h\u00e3y ch\u00fa \u00fd chi\u1ebfn \u0111\u1ea5u.";//Competition begins, pay attention to the game.
	public static final String STR_BATTLE_ANI_ENGINE_BATTLE_SEE="Mi v\u00e0o xem chi\u1ebfn ";//You enter to watch the war
	public static final String STR_BATTLE_ARENA_OUT="Th\u1eddi gian thi \u0111\u1ea5u \u0111\u00e3 h\u1ebft ";//Competition time is out
	public static final String STR_BATTLE_ATTACK_HERE="Nh\u1ea5n v\u00e0o \u0111\u00e2y";//Tap here
	public static final String STR_BATTLE_ATTACK_CHOICE="Ch\u1ecdn t\u1ea5n c\u00f4ng";//Choose an attack
	public static final String STR_BATTLE_ATTACK_TARGET="T\u1ea5n c\u00f4ng m\u1ee5c ti\u00eau";//Attack target
	/**
	 * Key 5 is named in the text itself. STR_KEY_SURE and STR_PRESS_5KEY elsewhere also refer to
	 * key 5, so a change of key needs all of them edited.
	 */
	public static final String STR_BATTLE_ATTACK_KEY_SURE="Nh\u1ea5n ph\u00edm 5/ ph\u00edm trung t\u00e2m";//Push button 5 / Center
	public static final String STR_BUY_OPERATE="Thao t\u00e1c mua";//Buying operation

	public static final String STR_BINDING_NO_SHOP="V\u1eadt ph\u1ea9m kh\u00f3a kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!";//Bound items cannot be put on sale!
	public static final String STR_BIND_CANCEL="H\u1ee7y \u0111\u0103ng k\u00ed ";//Cancel registration
	public static final String STR_BIND_INFO="H\u1ec7 th\u1ed1ng ki\u1ec3m tra t\u00e0i kho\u1ea3n v\u00e0 th\u00f4ng tin m\u1eadt m\u00e3. Sau khi ki\u1ec3m tra xong s\u1ebd g\u1eedi th\u00f4ng tin h\u1ee7y \u0111\u0103ng k\u00ed t\u1edbi s\u1ed1 \u0111i\u1ec7n tho\u1ea1i ho\u1eb7c email \u0111\u0103ng k\u00ed, h\u00e3y c\u0103n c\u1ee9 n\u1ed9i dung sms ho\u1eb7c email \u0111\u1ec3 thao t\u00e1c ";//Account check notice; cancellation info goes to the registered phone or email
	public static final String STR_BIND_INFO2="H\u1ec7 th\u1ed1ng s\u1ebd ki\u1ec3m tra t\u00e0i kho\u1ea3n v\u00e0 th\u00f4ng tin m\u1eadt m\u00e3. Sau khi ki\u1ec3m tr\u1ea3 s\u1ebd g\u1eedi th\u00f4ng tin h\u1ee7y \u0111\u0103ng k\u00ed t\u1edbi email c\u1ee7a b\u1ea1n, h\u00e3y c\u0103n c\u1ee9 n\u1ed9i dung th\u01b0 \u0111\u1ec3 thao t\u00e1c ";//Account check notice; cancellation info goes to your email
	public static final String STR_BORNSTATUS_INFO_HAVE="Tr\u00e2n th\u00fa c\u00f3 tr\u1ea1ng th\u00e1i b\u1ea9m sinh: \n";//Pet has innate status:
	public static final String STR_BORNSTATUS_INFO_NO="Tr\u00e2n th\u00fa n\u00e0y kh\u00f4ng c\u00f3 tr\u1ea1ng th\u00e1i b\u1ea9m sinh.";//This pet has no innate status.
	public static final String STR_BORN_STATUS="Tr\u1ea1ng th\u00e1i b\u1ea9m sinh ";//Innate status
	/**
	 * Besides the escaped text, this ends in a /f01 tag with nothing after it. Keep the tag intact
	 * and at the end when rewording, just as the /c and /p tags elsewhere are kept.
	 */
	public static final String STR_BOX_NULL="X\u00fai qu\u1ea9y, trong r\u01b0\u01a1ng kh\u00f4ng c\u00f3 g\u00ec!/f01";//Unlucky, the chest is empty!
	public static final String STR_BUIND_INFO="Th\u00f4ng tin ki\u1ebfn tr\u00fac ";//Building information
	public static final String STR_BACK_TO_PRE_PAGE="V\u1ec1 trang tr\u01b0\u1edbc";//Back to previous page
	public static final String STR_CANNOT_OPEN="Ch\u01b0a c\u00f3 nh\u00e2n v\u1eadt treo b\u00e1n ";//No character listed for sale yet
	public static final String STR_BACK_RECEIPT_EMAIL="Th\u01b0 tr\u1ea3 v\u1ec1/ x\u00e1c nh\u1eadn";//Response / confirmation letter
	public static final String STR_CHOICE_EQUIP_ITEM="Ch\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ";//Select the equipment item
	public static final String STR_CANNOT_EQUIP_THIS="Kh\u00f4ng th\u1ec3 trang b\u1ecb v\u1eadt ph\u1ea9m n\u00e0y!";//Cannot equip this item!
	public static final String STR_CHOICE_BACKGROUND="Ch\u1ecdn b\u1ed1i c\u1ea3nh";//Choose background
	/**
	 * One %U after the escaped word and a space, at the end of the text.
	 */
	public static final String STR_BACKGROUND="C\u1ea3nh %U";//scene
	public static final String STR_CHALLENGE="Khi\u00eau chi\u1ebfn";//challenge
	public static final String STR_CHANGE_PWD_SUCCESS="Thay \u0111\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng!";//Change the password success!
	public static final String STR_CHANGE_NAME_NO_SHOP="Tr\u00e2n th\u00fa b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 s\u1eeda t\u00ean!";//Pets on sale cannot be renamed!
	public static final String STR_CHANGE_INSIGHT="Th\u1ea5u R\u00f5";//Insight
	public static final String STR_CHANGE_LEADER_IS_MEMBER="B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng kh\u00f4ng th\u1ec3 th\u0103ng ng\u01b0\u1eddi kh\u00e1c l\u00e0m \u0111\u1ed9i tr\u01b0\u1edfng!";//You are not the team leader, so you cannot make others leader!
	/**
	 * The STR_CHANGE_ATT_DESC_* labels from here are bare names with no slot, so any number or
	 * arrow shown beside them is added from outside.
	 */
	public static final String STR_CHANGE_ATT_DESC_ATK_AGI="L\u1ef1c \u0110\u00e2m";//Stab power
	public static final String STR_CHANGE_ATT_DESC_ATK_STR="L\u1ef1c Ch\u00e9m";//Slash power
	public static final String STR_CHANGE_ATT_DESC_DEF_AGI="Ph\u00f2ng \u0110\u00e2m";//Stab defense
	public static final String STR_CHANGE_ATT_DESC_DEF_STR="Ph\u00f2ng Ch\u00e9m";//Slash defense
	public static final String STR_CHANGE_ATT_DESC_MPMAX="MP T\u1ed1i \u0110a";//MP Max
	public static final String STR_CHANGE_ATT_DESC_WIL="Kh\u00e1ng Tr\u1ea1ng Th\u00e1i";//anti-status
	/**
	 * Ends with a colon, a space and a newline, so text placed after it starts on a fresh line.
	 */
	public static final String STR_CHANGE_ATT_DESC_INFO="Thu\u1ed9c t\u00ednh thay \u0111\u1ed5i nh\u01b0 sau: \n";//Attributes change as follows:
	public static final String STR_CHANGE_ATT_DESC_HPMAX="HP T\u1ed1i \u0110a";//HP Max
	public static final String STR_CHANGE_ATT_DESC_DODGE="N\u00e9 Tr\u00e1nh";//dodge
	public static final String STR_CHANGE_ATT_DESC_ATK_MAGIC="Ma C\u00f4ng";//Magic attack
	public static final String STR_CHANGE_ATT_DESC_DEF_MAGIC="Ma Th\u1ee7";//Magic defense
	public static final String STR_CHANGE_ATT_TOUGH="Mi\u1ec5n S\u00e1t Th\u01b0\u01a1ng";//Damage immunity
	/**
	 * The %U stands alone on the line after the question, following a newline, so a value that
	 * spans several lines appears under the question.
	 */
	public static final String STR_CHANGE_ATT_ASK="Mi \u0111\u1ed3ng \u00fd ph\u00e2n ph\u1ed1i nh\u01b0 v\u1eady kh\u00f4ng? \n%U";//Agree to this distribution? %U
	public static final String STR_CANCEL_BIND="H\u1ee7y \u0111\u0103ng k\u00ed";//Cancel Register
	public static final String STR_CANCEL_ORDER="H\u1ee7y \u0111\u01a1n h\u00e0ng ";//Cancel order
	public static final String STR_CLOSE_RECRUIT="\u0110\u00f3ng chi\u00eau m\u1ed9";//Close recruitment
	public static final String STR_CHALLENGE_LIST="\u0110\u1ed5i khi\u00eau chi\u1ebfn";//Change challenge
	public static final String STR_CHALLENGE_MISSION="Nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn";//mission challenge
	public static final String STR_CHALLENGE_MISSION_CAN_ACCEPT="Nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn (C\u00f3 th\u1ec3 nh\u1eadn) ";//Task challenge (can be taken)
	public static final String STR_CHALLENGE_MISSION_COOL="Nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn (\u0110ang h\u1ed3i)";//Task challenge (cooling down)
	/**
	 * The %U comes first, and the bracketed escaped remark is attached right after it with no
	 * space.
	 */
	public static final String STR_CHALLENGE_MISSION_FINISH="%U(Xong)";//%U completed
	public static final String STR_CITY_CHANGE_NAME_TITLE="S\u1eeda t\u00ean th\u00e0nh";//Rename the city
	public static final String STR_CITY_CASTELLAN_SIGN_CHANGE="S\u1eeda k\u00ed t\u00ean th\u00e0nh ch\u1ee7";//Edit the city lord's signature
	public static final String STR_CITY_SIGN_CHANGE_TITLE="S\u1eeda k\u00ed t\u00ean th\u00e0nh";//Edit the city signature
	public static final String STR_CITY_SIGN_CON="N\u1ed9i dung k\u00ed t\u00ean";//The content of the signature
	public static final String STR_CITY_NAME="T\u00ean th\u00e0nh";//City name
	public static final String STR_CITY_DO_GET_MONEY_FAIL="Kim Kh\u1ed1 \u0111\u00e3 h\u1ebft ti\u1ec1n \u0111\u1ec3 l\u1ea5y!";//The treasury has no money left to take!
	public static final String STR_CLOSE_SEARCH="\u0110\u00f3ng";//Close
	public static final String STR_CANNOT_USE_IN_WORD="Kh\u00f4ng th\u1ec3 s\u1eed d\u1ee5ng trong th\u1ebf gi\u1edbi!";//Can not be used in the world!
	public static final String STR_COLLECT="T\u00ecm";//find

	public static final String STR_COMBIN="H\u1ee3p th\u00e0nh";//synthesis
	public static final String STR_COMBIN_EQUIP="H\u1ee3p th\u00e0nh trang b\u1ecb";//synthesis equipment
	/**
	 * Two slots: the first in the opening phrase, the second alone on its own line between two
	 * newlines, followed by the closing question.
	 */
	public static final String STR_COMBIN_EQUIP_ASK="S\u1eafp h\u1ee3p th\u00e0nh %U !\n%U\n c\u00f3 \u0111\u1ed3ng \u00fd h\u1ee3p th\u00e0nh kh\u00f4ng\uff1f";//About to synthesize %U! %U Agree to synthesize?
	public static final String STR_COMBIN_FOURTH_GET="H\u1ee3p th\u00e0nh nh\u1eadn \u0111\u01b0\u1ee3c: \n %U";//Synthesis result: %U
	public static final String STR_COMBIN_GET="\nH\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c: %U";//Synthesis can give: %U
	public static final String STR_COMBIN_NEW_ITEM="Nh\u1eadn \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m m\u1edbi %U";//Received a new item %U
	public static final String STR_COMBIN_REPLACE_ALL="Thay thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng";//Change the attributes and skills
	public static final String STR_COMBIN_REPLACE_ASK="\uff08D\u00f9ng thay thu\u1ed9c t\u00ednh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh m\u1edbi, n\u1ebfu kh\u00f4ng gi\u1eef l\u1ea1i thu\u1ed9c t\u00ednh c\u0169)";//(Replacing gives the new attributes, otherwise the old attributes are kept)
	public static final String STR_COMBIN_REPLACE_INFO="(Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 t\u1ea1o ra thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng ng\u1eabu nhi\u00ean m\u1edbi\uff09";//(Continuing synthesis can create new random attributes and skills)
	public static final String STR_COMBIN_REPLACE_POWER="Ch\u1ec9 thay thu\u1ed9c t\u00ednh";//Just change the attributes
	public static final String STR_COMBIN_REPLACE_SKILL="Ch\u1ec9 thay k\u0129 n\u0103ng";//Only change skills
	/**
	 * The %U begins the second line, after a newline, and is followed by a bracketed hint with a
	 * trailing space.
	 */
	public static final String STR_COMBIN_SELECT_ITEM_INFO="H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u h\u1ee3p th\u00e0nh, h\u1ee3p th\u00e0nh xong kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!\n%U (Nh\u1eadn l\u1ea1i x\u00e1c nh\u1eadn ch\u1ecdn) ";//Select synthesis materials, synthesis can not be undone! %U (select again to confirm)
	/**
	 * Starts with a newline and wraps the whole sentence in one /cff0000 span closed by /p at the
	 * end.
	 */
	public static final String STR_COMBINDESC_INFO="\n/cff0000C\u01b0\u1eddng h\u00f3a trang b\u1ecb b\u1ea3o l\u01b0u b\u1ea3o th\u1ea1ch v\u00e0 th\u0103ng sao./p";//Enhanced equipment keeps its gems and star upgrades
	public static final String STR_COMBIN_CONTINUE="Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh ";//Continue synthesis


    
	// Interface messages; each %U marks a slot filled in when the message is shown.
	public final static String STR_CONGRATULATIONS = "Chúc mừng mi";
	public final static String STR_COMMAND = "Chỉ lệnh %U";
	public final static String STR_CONNECT_SERVICE_LOAD = "Kết nối server...";
	public final static String STR_CONNECT_START_FAIL = "Khởi tạo thất bại, hãy kiểm tra mạng!";
	public final static String STR_CONNECT_START_WAIT = "Đang khởi tạo, hãy thử lại sau!";
	public final static String STR_CONNECT_FAIL_TRY = "Kết nối thất bại, hãy thử lại!";
	/**
	 * Both level-up messages sit wholly inside a /c00FF00 span with the new level in the %U; the
	 * second names the separate "Cấp Thần Kì" level. Neither ends with a newline, unlike
	 * STR_UPDATE_LV_EXP and STR_UPDATE_LV_EXP2 further down.
	 */
	public final static String STR_CONG_UPDATE_LV = "/c00FF00Chúc mừng bạn thăng lên cấp %U/p";
	public final static String STR_CONG_UPDATE_LV2 = "/c00FF00Chúc mừng bạn thăng Cấp Thần Kì cấp %U/p";
	public final static String STR_CONG_GET_NEW_PET = "Chúc mừng mi nhận được trân thú mới";
	public final static String STR_COMPOSITE_INFO = "Chọn tài liệu hợp thành %U";

	public final static String STR_COOL = "Đang hồi";
	/**
	 * A label ending in a colon and a space, so a condition placed after it reads on the same
	 * line. Most STR_CONDITION_* texts below follow the form "label đạt %U", one slot for the
	 * required amount.
	 */
	public final static String STR_CONDITION = "Điều kiện: ";
	/**
	 * The %U here is a point in time, followed by a trailing space; STR_CONDITION_HOUR_MINUTE and
	 * STR_CONDITION_MONTH_DAY further down each have two slots.
	 */
	public final static String STR_CONDITION_AFTER_DATE = "Tới %U ";
	public final static String STR_CONDITION_PLAYER_HP = "HP đạt %U";
	public final static String STR_CONDITION_PLAYER_STR = "Sức Mạnh đạt %U";
	public final static String STR_CONDITION_PLAYER_ITL = "Trí Lực đạt %U";
	public final static String STR_CONDITION_PLAYER_CON = "Thể Lực đạt %U";
	public final static String STR_CONDITION_PLAYER_AGI = "Nhanh Nhẹn đạt %U";
	public final static String STR_CONDITION_PLAYER_MP = "MP đạt %U";
	public final static String STR_CONDITION_LEVEL = "Đạt cấp %U";
	public final static String STR_CONDITION_HONOR = "Cần độ Cống Hiến %U";
	public final static String STR_CONDITION_CITY_BRANCH = "Hoàn thành nhiệm vụ thành trì %U";
	public final static String STR_CONDITION_NEED_CITY_ARMY = "Cần điểm Quân Lực của thành %U";
	public final static String STR_CONDITION_NEED_CITY_DEGREE = "Cần độ Phồn Vinh của thành %U";
	public final static String STR_CONDITION_CITY_LEVEL = "Cấp thành đạt %U";
	public final static String STR_CONDITION_CITY_SCALE = "Quy mô thành đạt %U";
	public final static String STR_CONDITION_CITY_ISMASTER = "Thành chủ";
	public final static String STR_CONDITION_COUNTRY_RANK = "Bậc quan là %U";
	public final static String STR_CONDITION_COUNTRY_RANK2 = "Bậc quan đạt %U";
	/**
	 * The mission name sits inside angle brackets, while STR_CONDITION_MISSION_DOING on the next
	 * line has two spaces before its slot and no brackets.
	 */
	public final static String STR_CONDITION_MISSION_DONE = "Xong nhiệm vụ <%U>";
	public final static String STR_CONDITION_MISSION_DOING = "Nhận nhiệm vụ  %U";
	public final static String STR_CONDITION_EQUIP_ITEM = "Trên người trang bị %U";
	public final static String STR_CONDITION_KILL_MONSTER = "Hủy diệt";
	public final static String STR_CONDITION_IN_GUILD = "Vào bang hội";
	public final static String STR_CONDITION_IN_MAP = "Tới bản đồ %U" ;
	public final static String STR_CONDITION_MISSION = "Nhiệm vụ: ";
	public final static String STR_CONDITION_GET = "Nhận được";
	public final static String STR_CONDITION_SCHOOL = "Tộc %U";
	/**
	 * Fixed text with no slot, unlike most of its neighbours; it always reads "Nam".
	 */
	public final static String STR_CONDITION_SEX = "Nam";
	public final static String STR_CONDITION_JOB = "Phái %U";
	/**
	 * There is no space between "Buf" and the slot, so the value is glued to the word.
	 */
	public final static String STR_CONDITION_HAVE_BUFF = "Có Buf%U";
	/**
	 * Two slots in the order hour, then minute: 8 and 30 give "8 giờ 30 phút".
	 */
	public final static String STR_CONDITION_HOUR_MINUTE = "%U giờ %U phút";
	/**
	 * Two slots in the order month, then day: 5 and 20 give "Tháng 5 ngày 20", month first.
	 */
	public final static String STR_CONDITION_MONTH_DAY = "Tháng %U ngày %U";
	public final static String STR_CONDITION_NEED = "Yêu cầu %U";
	public final static String STR_CONGR_ADD_SP_SUCCESS = "Chúc mừng /c00ff00cộng điểm/p thành công";
	public final static String STR_CONGR_EQUIP_SUCCESS = "Chúc mừng trang bị thành công ";
	public final static String STR_COMMENT = "Bình luận";
	public final static String STR_COMMENT_CON = "Bình luận";
	public final static String STR_COMMENT_DEL = "Xóa bình luận";
	public final static String STR_COMMENT_DEL_ASK = "Mi đồng ý xóa bình luận này không?";
	public final static String STR_COMMON = "Thường";	
	public final static String STR_COMBIN_SURE = "Đồng ý hợp thành";
	public final static String STR_COMBIN_SHOP_DATA_ERROR = "Dữ liệu tiệm hợp thành lỗi!";	
	public final static String STR_COUNTRY = "Quốc gia";
	/**
	 * Two slots: the person first, then the post. The question asks whether to appoint the first
	 * value as the second.
	 */
	public final static String STR_COUNTRY_ADJUST_JOB_ASK	= "Mi đồng ý bổ nhiệm %U làm %U không?";
	public final static String STR_COUNTRY_AFFICHE_MODIFY = "Sửa thông báo quốc gia ";		
	public final static String STR_COUNTRY_AFFICHE_CON = "Nội dung thông báo";		
	public final static String STR_COUNTRY_ADJUST_JOB_EMPTY	= "Không có chức vị nào có thể bổ nhiệm và bãi miễn";	
	public final static String STR_COUNTRY_AFFICHE_RIGHTLESSDO	= "Chỉ có quốc vương, tể tướng, nguyên soái mới có thể sửa thông báo!";
	public final static String STR_COUNTRY_ACTIVE	= "Kích hoạt quốc gia ";
	/**
	 * A newline separates the explanation from the cost line, whose one %U at the end is what
	 * activation needs.
	 */
	public final static String STR_COUNTRY_ACTIVE_INFO	= "Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U";
	
	/**
	 * The 5% is plain text: its % is followed by a space, not U, so it is not a slot, and this
	 * question carries no values at all.
	 */
	public final static String STR_COUNTRY_ADD_ARMY_ASK	= "Dùng Chỉ Lệnh Thư, tăng quân lực 5% mức tối đa. Đồng ý không?";	
	/**
	 * The 50% land cost is fixed text. STR_COUNTRY_ARMY_USELAND_INFO further down states the same
	 * 50% cost in shorter words, so the two should change together.
	 */
	public final static String STR_COUNTRY_ADDARMY_USELAND	= "Sau khi nhập chính xác, tiêu hao 50% đất, tăng điểm quân lực. Vượt định mức tối đa sẽ lãng phí.";	
	public final static String STR_COUNTRY_ADD_ARMY_USELAND	= "Tăng quân lực (Tiêu hao đất)";	
	public final static String STR_COUNTRY_AGREE_PAY_SUCCESS	= "Thành công đồng ý chi tiền quốc chiến";
	public final static String STR_COUNTRY_APPLY_DEAL	= "Xử lý yêu cầu";
	public final static String STR_COUNTRY_APPLY_DEAL_ALL_INFO	= "Mi đã thành công %U mọi yêu cầu của người chơi!";
	public final static String STR_COUNTRY_APPLY_DEAL_ALL	= "Xử lý mọi yêu cầu";	
	/**
	 * Two slots: the country's current level, then the amount of free land the command yields. The
	 * text also says one Chỉ Lệnh Thư is used and that the yield grows with country level.
	 */
	public final static String STR_COUNTRY_ADD_LAND_INFO	= "Hiện quốc gia đạt cấp %U, hiện dùng chỉ lệnh này có thể nhận %U đất trống.Lượng nhận được của chỉ lệnh này sẽ tăng theo cấp quốc gia. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";	
	public final static String STR_COUNTRY_ADD_ARMY	= "Tăng quân lực";	
	public final static String STR_COUNTRY_ADD_LAND	= "Tăng đất trống";	
	/**
	 * Three slots in order: the housing level, the population cap and the amount this command
	 * adds. With 4, 5000 and 300, the text reads level 4, cap 5000 and 300 gained. It then warns
	 * that anything above the cap is wasted and that one Chỉ Lệnh Thư is used.
	 */
	public final static String STR_COUNTRY_ADD_PEOPLE_INOF	= "Hiện tại cấp nhà dân là %U, dân chúng tối đa là %U.Hiện tại dùng chỉ lệnh này sẽ nhận được %U số dân chúng. Lượng nhân được của chỉ lệnh này sẽ tăng hiệu ứng theo cấp quốc gia. Chú ý: Tổng số dân chúng không thể vượt quá giới hạn. Số dân chúng vượt mức tối đa sẽ bị lãng phí. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";
	public final static String STR_COUNTRY_ADD_PEOPLE	= "Tăng số dân chúng";
	public final static String STR_COUNTRY_ADD_PROSPERITY	= "Tăng độ phồn vinh";
	/**
	 * Three slots: the country level in brackets, the prosperity needed to level up, and the extra
	 * prosperity the command gives. The text says levelling resets prosperity to 0. With 1000
	 * needed and 1200 gained, the 200 above the requirement is what it calls wasted.
	 */
	public final static String STR_COUNTRY_ADD_PROSPERITY_INFO	= "Hiện quốc gia là cấp (%U) cần %U độ phồn vinh để thăng cấp.Dùng chỉ lệnh đặc biệt này có thể nhận thêm %U độ phồn vinh. Lượt lấy chỉ lệnh này sẽ giảm dần khi cấp quốc gia tăng. Hãy chú ý: Quốc gia thăng cấp sẽ trừ độ phồn vinh về 0. Vì thế nhận độ phồn vinh vượt quá đẳng cấp yêu cầu sẽ lãng phí. Dùng chức năng này tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không?";	
	/**
	 * Two slots, each in its own /cFFFF00 span on separate lines. An earlier span is /cFFFF005 trở
	 * lên/p: the tag takes the six hex digits FFFF00, and the 5 after them is text, stating level
	 * 5 or higher.
	 */
	public final static String STR_COUNTRY_ADD_UNION_ASK	= "Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?";	
	public final static String STR_COUNTRY_ADD_UNION_WAIT	= "Xin vào thế lực thành công, hãy đợi đối phương xử lý!";	
	public final static String STR_COUNTRYBOSS_FIGHT	= "Công chiếm cứ điểm";	
	/**
	 * Ten slots in five "%U/%U" pairs, one pair per resource on its own line, in this order: Sắt,
	 * Đá, Gỗ, Vàng, Đồng. The heading comes first, before a newline.
	 */
	public final static String STR_COUNTRYBOSS_RESOURCE_INFO	= "Tài nguyên chiến trường:\nSắt %U/%U\n Đá %U/%U\n Gỗ %U/%U\n Vàng %U/%U\n Đồng  %U/%U";
	public final static String STR_COUNTRYBOSS_FIGHT_CONTINUE	= "Tiếp tục công chiếm";	
	public final static String STR_COUNTRYBOSS_FIRST_INFO	= "Hãy chọn cứ điểm địch tiến hành tấn công. Chiến thắng sẽ nhận được cống hiến quốc gia. Công hạ thành trì địch sẽ nhận được tài nguyên quốc gia!";	
	public final static String STR_COUNTRYBOSS_SELECT_OTHER	= "Quân đội của mi đã thành công công hạ thành trì này!\nHãy tới cứ điểm khác tiếp tục chiến đấu, quân đồng minh cần chi viện!";
	/**
	 * A whole line in one /c00FF00 span, closed by /p just before a final newline. The "+5%" is
	 * text, since its % is followed by a space, not U.
	 */
	public final static String STR_COUNTRYBOSS_POWER_INFO	= "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";
	public final static String STR_COUNTRYBOSS_GET_SCORE	= "Nhận được %U điểm cống hiến quốc gia.\n";	
	public final static String STR_COUNTRYBOSS_GET_RESOURCE	= "Đoạt được tài nguyên: \n%U\n";
	public final static String STR_COUNTRYBOSS_FAIL	= "Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!";
	/**
	 * The %U sits right before "Tới" with no space or newline between them. Unless the value ends
	 * with its own break, the next sentence runs straight on from it.
	 */
	public final static String STR_COUNTRYBOSS_BOSS_OVER_ASK	= "Quân đội của mi đã thành công công hạ thành của địch!\n%UTới cứ điểm tiếp theo chiến đấu, quân đồng minh cần chi viện!";
	/**
	 * Two slots: the first after a newline, the second, the number of enemy groups left, in a
	 * /cFFFFFF span.
	 */
	public final static String STR_COUNTRYBOSS_BOSS_ASK	= "Mi đánh bại quân đội địch, cứ điểm \n%U còn /cFFFFFF%U/p nhóm quân địch.";
	public final static String STR_COUNTRYBOSS_BATTLE_RESOURCE	= "Tài nguyên chiến trường";
	public final static String STR_COUNTRYBOSS_BATTLE_INFO	= "Chiến báo";	
	/**
	 * Two slots: the resource list on its own line between newlines, then the number of defending
	 * troops left.
	 */
	public final static String STR_COUNTRYBOSS_ASK_INFO	= "Tài nguyên của cứ điểm này: \n%U\n còn lại %U quan đội trấn thủ";
	/**
	 * Three slots on three lines: the enemy army, the contribution points gained, and a last value
	 * after a newline.
	 */
	public final static String STR_COUNTRYBOSS_BATTLE_LOG	= "Quân đội địch: %U\n nhận được cống hiến quốc gia %U điểm\n%U";
	public final static String STR_COUNTRYBOSS_QUIT_ASK	= "Đồng ý rời Quốc Gia Công Thành?";
	public final static String STR_COUNTRYBOSS_QUIT	= "Rời Quốc Gia Công Thành";
	public final static String STR_COUNTRYBOSS_QUIT_END	= "Quốc Gia Công Thành đã kết thúc, trận chiến trước đó của mi không thể nhận cống hiến, hãy rời phó bản!";


	/**
	 * Text constants for the country (nation) feature: messages, prompts and labels.
	 */
	public final static String STR_COUNTRY_APPLY_DEAL_INFO = "Mi đã thành công %U yêu cầu của người chơi %U!";//0信息 1确认 申请知晓用 
	public final static String STR_COUNTRY_APPLY_DEAL_LESSDO = "Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ";
	public final static String STR_COUNTRY_ARMY_USELAND_INFO = "Tiêu hao 50% đất, tăng quân lực. Vượt quá giới hạn sẽ lãng phí.";
	public final static String STR_COUNTRY_ASK = "Mi cần %U không?";//0 邀请信息
	public final static String STR_COUNTRY_ASSIGN_MEMBER_CHOICE = "Đã chọn %U";//0 官员职位属性名
	public final static String STR_COUNTRY_ASSIGN_MEMBER_ERROR = "Dữ liệu server ủy thác thành viên lỗi!";
	public final static String STR_COUNTRY_ASSIGN_RIGHTLESSDO = "Mi không có quyền ủy thác thành viên ";
	public final static String STR_COUNTRY_ASSIGN_SUCCESS = "Nhiệm vụ ủy thác thành công!";
	public final static String STR_COUNTRY_ATTACK = "(Công)";
	public final static String STR_COUNTRY_BECOME_KILL = "Quốc vương nhường ngôi";//弹出框标题
	public final static String STR_COUNTRY_BECOME_KILL_ASK = "Mi đồng ý nhường vị trí cho %U không?";//0弹出框提示
	public final static String STR_COUNTRY_BECOME_KING = "Sau khi nhập đúng, sẽ nhường chức quốc vương.";
	public final static String STR_COUNTRY_BOOK_COOL_WAIT = "Chỉ Lệnh Thư đang hồi phục, hãy đợi!";
	/**
	 * The count goes straight after the letter X with no space: 3 gives "Chỉ Lệnh ThưX3".
	 */
	public final static String STR_COUNTRY_BOOK_NUM = "Chỉ Lệnh ThưX%U";//0数量
	public final static String STR_COUNTRY_BOOK_USE = "Dùng Chỉ Lệnh Thư";//使用
	public final static String STR_COUNTRY_BOOK_USE_ASK = "Dùng tính năng này cần tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không? ";//使用
	public final static String STR_COUNTRY_BOSS_ACTIVITY_INFO = "Quốc gia đã kích hoạt Quốc Gia Công Thành, sau khi hệ thống mở sự kiện này, mọi thành viên hãy tới tham chiến đúng giờ.";//弹出框信息 
	public final static String STR_COUNTRY_BUILD = "Kiến trúc";
	/**
	 * Ends with a colon and a space so the requirement list follows on the same line;
	 * STR_COUNTRY_BUILD_NEED just below has the same ending.
	 */
	public final static String STR_COUNTRY_BUILD_LEVEL_NEED = "Thăng tới cấp %U cần: ";//0 等级
	public final static String STR_COUNTRY_BUILD_NEED = "Tạo cần: ";//国都建造需要
	public final static String STR_COUNTRY_BUILD_RIGHTLESSDO = "Mi không có quyển tạo hoặc thăng cấp kiến trúc ";
	public final static String STR_COUNTRY_BUILD_UPDATE = "%U thăng cấp thành công!";//0建筑名称
	public final static String STR_COUNTRY_CANNOT_DEL_BUILD = "Kiến trúc này không thể gỡ bỏ!";
	/**
	 * This and STR_COUNTRY_DATE_COOL and STR_COUNTRY_REMAINDER_COOL each carry one time value.
	 * DATE_COOL appends "ngày hồi", while REMAINDER_COOL appends only "hồi", so in that one any
	 * unit has to come inside the value itself.
	 */
	public final static String STR_COUNTRY_COMMAND_REMAINDER = "Còn lại %U";//0 时间
	public final static String STR_COUNTRY_CONTRIBUTION = "(Độ Cống Hiến %U)"; //0 贡献度
	public final static String STR_COUNTRY_CREATE_UNION_SUCCESS = "Tạo thế lực thành công!";
	public final static String STR_COUNTRY_DATE_COOL = "%U ngày hồi";//0 冷却时间
	public final static String STR_COUNTRY_DEAL_ALL_APPLY = "Tất cả thành công %U yêu cầu!";//0 成功（失败）
	public final static String STR_COUNTRY_DEAL_UNION_APPLY = "Thành công yêu cầu %U!";//0 成功（失败）
	public final static String STR_COUNTRY_DEFEND = "(Thủ)";
	public final static String STR_COUNTRY_DEL_BUILD = "Gỡ kiến trúc";
	public final static String STR_COUNTRY_DEL_BUILD_ASK = "Mi đồng ý gỡ %U không?"; //0 建筑名
	public final static String STR_COUNTRY_DEL_BUILD_RLESSDO = "Mi không có quyền gỡ bỏ kiến trúc ";
	public final static String STR_COUNTRY_DEL_MENBER = "Đá thành viên";// 弹出框标题
	public final static String STR_COUNTRY_DEL_MENBER_ASK = "Mi đồng ý đá thành viên %U không?\n";// 弹出框确认信息
	public final static String STR_COUNTRY_DEL_MENBER_SUCCESS = "Mi đã thành công kích người chơi %U khỏi quốc gia!";// 成功
	public final static String STR_COUNTRY_DEL_MEN_SUCCESS = "Kích khỏi thế lực thành công!";
	public final static String STR_COUNTRY_DONATE_ERROR = "Dữ liệu quyên góp lỗi";
	public final static String STR_COUNTRY_DONATE_LACK = "Số lượng quyên góp không đủ, thiếu %U"; //0 材料名
	public final static String STR_COUNTRY_DONATE_MENU = "Góp vật tư";
	public final static String STR_COUNTRY_DONATE_SUCCESS = "Chúc mừng mi quyên góp thành công! Độ cống hiến hiện tại là %U";//0点数
	/**
	 * The tower and wall labels are padded differently. STR_COUNTRY_DOWN_TOWER, MIDDLE_TOWER and
	 * UP_TOWER have a space on both sides, STR_COUNTRY_DOWN_WALL has none, and STR_COUNTRY_UP_WALL
	 * has a leading space only; any layout built from them inherits that padding.
	 */
	public final static String STR_COUNTRY_DOWN_TOWER = " Tiễn Tháp Dưới ";
	public final static String STR_COUNTRY_DOWN_WALL = "Tường Thành Dưới";	
	public final static String STR_COUNTRY_DO_MISSION_SUCCESS = "Thao tác nhiệm vụ thành công";
	/**
	 * The %U comes first and the question follows. A newline then leads into a /cFFFF00 note in
	 * round brackets saying reinforcements entering an allied country pay no entry fee.
	 */
	public final static String STR_COUNTRY_ENTER_ASK = "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p"; //0 弹出框信息
	public final static String STR_COUNTRY_ENTER_ONE_NEED_PAY = "Vào quốc gia này cần nộp phí\n";
	public final static String STR_COUNTRY_ENTER_PAY = "Phí vào";
	/**
	 * Ends with a newline. The words for every team member sit in a /c00ff00 span mid-sentence.
	 */
	public final static String STR_COUNTRY_ENTER_TEAM_NEED_PAY = "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
	/**
	 * The new tax rate goes inside angle brackets, followed by a request to confirm again.
	 */
	public final static String STR_COUNTRY_ENTER_TWICE_SURE = "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!"; //0 税率
	public final static String STR_COUNTRY_FIGHT_NOW = "Đang khai chiến";
	/**
	 * This text and STR_COUNTRY_FIRST_ENTER_INFO2 form one numbered list. This one carries items 1
	 * and 2 and ends with a newline. INFO2 starts at item 3 and ends with two newlines, leaving a
	 * blank line before INFO3. Each item states a limit of 10 rounds.
	 */
	public final static String STR_COUNTRY_FIRST_ENTER_INFO = "Điều kiện thắng ( Đạt 1 trong các điều kiện）: \n1. Trong 10 hiệp công hạm được hoàng cung đối phương \n2.Trong 10 hiệp khiến điểm binh lực của đối phương giảm là 0\n";
	public final static String STR_COUNTRY_FIRST_ENTER_INFO2 = "3. Trong 10 hiệp Hoàng Cung của ta không bị hạ \n\n";
	public final static String STR_COUNTRY_FIRST_ENTER_INFO3 = "Thân phận của mi là quân dự bị, hãy chọn cứ điểm có thể vào. Chỉ cần gia nhập quân đội sẽ có thể tham gia quốc chiến. Tướng quân hoặc trên tướng quân có thể dùng quyền điệu khiển đội ngũ.";
	public final static String STR_COUNTRY_INSERT_ARMY_SUCCESS = "Thành công vào quân đội "; 
	public final static String STR_COUNTRY_INSUFFICIENT_COND = "Không đủ điều kiện!"; 
	public final static String STR_COUNTRY_IRON = "Sắt";
	public final static String STR_COUNTRY_ISSIGN_MEM_CHOOSE = "Lọc thành viên";
	public final static String STR_COUNTRY_ISSIGN_MEM_CHOOSE_R = "Lọc bậc quan";
	public final static String STR_COUNTRY_IS_MEMBER = "Mi đã là thành viên của quốc gia này!";
	public final static String STR_COUNTRY_LAND = "Đất trống";
	public final static String STR_COUNTRY_LEAVE = "Rời quốc gia";
	public final static String STR_COUNTRY_LEAVE_ASK = "Mi đồng ý rời quốc gia %U không?\n";  // 弹出框确认信息
	public final static String STR_COUNTRY_LEAVE_SUCCESS = "Mi đã rời quốc gia <%U> thành công"; // 成功
	public final static String STR_COUNTRY_LEVEL = "Cấp quốc gia";
	public final static String STR_COUNTRY_MEMBER_MISMATCH = "Không có thành viên phù hợp điều kiện!";
	/**
	 * The %U is a head count, followed by "người".
	 */
	public final static String STR_COUNTRY_MEMBER_NUM = "%U người"; // 人数
	public final static String STR_COUNTRY_MIDDLE_TOWER = " Tiễn Tháp Giữa ";
	public final static String STR_COUNTRY_MISSION_NOT_TO_YOU = "Nhiệm vụ này không ủy thác cho mi!";
	public final static String STR_COUNTRY_MISSION_POINT = "Điểm n.vụ: %U"; //0 点数
	public final static String STR_COUNTRY_MISSION_PUBLISH = "Gửi nhiệm vụ lựa chọn";
	public final static String STR_COUNTRY_MISSION_RIGHTLESSDO = "Mi không có quyền thông báo nhiệm vụ";
	public final static String STR_COUNTRY_MONEY1 = "Vàng quốc khố";
	public final static String STR_COUNTRY_MONEY3 = "Đồng quốc khố";
	public final static String STR_COUNTRY_NOTIFY_ADD = "Mi vào quốc gia %U thành công!"; //弹出信息  0:国家名
	public final static String STR_COUNTRY_NOTIFY_QUIT = "Mi bị kích khỏi quốc gia!";
	public final static String STR_COUNTRY_NOT_BUILD = "(Chưa tạo)";
	public final static String STR_COUNTRY_NOW_HAVE = "(Hiện có %U)"; //0 数量
	public final static String STR_COUNTRY_NOW_LEVEL = "(Hiện tại cấp %U)"; //0 等级
	public final static String STR_COUNTRY_OBJ_NULL = "Đối tượng quốc gia không tồn tại!";
	public final static String STR_COUNTRY_PALACE = "Hoàng Cung ";	
	public final static String STR_COUNTRY_PRICE_ADUST = "Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!"; //对比表 
	/**
	 * This is the formula shown to players: total = old price + old price × country tax × class
	 * discount. The text's own example uses tax 80%, a noble's 50% discount and an old price of
	 * 100: 100 + 100 × 0.8 × 0.5 = 140, of which 40 goes to the treasury. A common citizen at 75%
	 * would pay 100 + 100 × 0.8 × 0.75 = 160 for the same item. Nothing in this class computes the
	 * price; it only holds this text.
	 */
	public final static String STR_COUNTRY_PRICE_ADUST_INFO = "Giá tiêu phí quốc gia:  Giá cũ+Giá cũ×Thuế quốc gia×Chiết khấu=Tổng giá\nVí dụ:  Thuế quốc gia 80%, đạo cụ quý tộc mua giá cũ 100 thì 100 (Giá cũ)+100 (Giá cũ)×80%(Thuế)×50%(Chiết khấu) =140 (Tổng giá) Trong đó 40 là thuế nộp vào quốc khố \nChiết khấu các giai cấp:  \nKhông là bá tánh 100%\nBá tánh thường 75%\nQuý tộc 50%\nLãnh chủ 20%\nTử tước 15%\nBá tước 10%\nTướng quân và các giai cấp cao hơn chỉ cần trả giá gốc";
	public final static String STR_COUNTRY_PROSPERITY = "Phồn vinh quốc gia";	
	public final static String STR_COUNTRY_QUIT_UNION_ASK = "Mi đồng ý ra khỏi thế lực đồng minh không？"; // 弹出窗标题
	public final static String STR_COUNTRY_QUIT_UNION_SUCCESS = "Ra khỏi thế lực thành công"; // 返回信息
	public final static String STR_COUNTRY_RECALL = "Bãi miễn";	
	public final static String STR_COUNTRY_RECALL_ASK = "Mi đồng ý bãi miễn %U không?";	
	public final static String STR_COUNTRY_REFUSE_PAY_SUCCESS = "Thành công từ chối chi tiền quốc chiến";
	public final static String STR_COUNTRY_REMAINDER_COOL = "%U hồi";
	public final static String STR_COUNTRY_REMOVE_ARMY_SUCCESS = "Xóa quân đội thành công";
	/**
	 * Ends with a colon and a space, so the round's report text follows the number on the same
	 * line.
	 */
	public final static String STR_COUNTRY_REPORT_LIST_ROUND = "Hiệp %U: ";// 0 轮数
	public final static String STR_COUNTRY_RESIDUE = "Dư %U"; //还剩...	
	public final static String STR_COUNTRY_RESOUTSE_SUCCESS = "Chúc mừng mi đổi tư nguyên thành công!";
	public final static String STR_COUNTRY_RIGHTLESSDO = "Mi không phải quốc vương, không có quyền thao tác!";
	public final static String STR_COUNTRY_ROUND_READY_TO_FIGHT = "Vào giai đoạn chiến đấu, có thể mởi quân quyền-> Kiểm tra tình hình ->Xem chiến để xem tình hình chiến đấu của người chơi khác!";
	/**
	 * The runs of spaces before "Bên công" and around the colon set the two column headings apart,
	 * and the final newline puts rows underneath; changing the spacing moves the headings.
	 */
	public final static String STR_COUNTRY_ROUND_TO_FIGHT_INFO = "              Bên công   :    Bên thủ\n";
	public final static String STR_COUNTRY_SIM = "Quốc";
	public final static String STR_COUNTRY_SOLDIER_APPLY_WAIT = "Thành công xin làm lính, hãy đợi xử lí kết quả!";
	public final static String STR_COUNTRY_SOLDIER_ATTACK = "Điểm binh lực ";
	public final static String STR_COUNTRY_SOLDIER_DEL = "Kích khỏi quân đội";
	public final static String STR_COUNTRY_SOLDIER_DEL_ASK = "Mi đồng ý kích người chơi %U khỏi quân đội không？";//0 人名



	public static final String STR_COUNTRY_SOLDIER_DEL_SUCCESS = "Thành công kích người chơi khỏi quân đội!";

	public static final String STR_COUNTRY_STONE = "Đá";

	public static final String STR_COUNTRY_STORAGE_GET = "Vật phẩm đổi";

	/**
	 * Two slots on two lines: the contribution the item needs, then the contribution the player
	 * has. The second newline comes before a comma, so the third line opens with ", có tiếp tục
	 * đổi không?".
	 */
	public static final String STR_COUNTRY_STORAGE_GET_ASK = "Độ cống hiến vật phẩm này cần là %U\nĐộ cống hiến hiện ta mi có là %U\n, có tiếp tục đổi không? ";

	public static final String STR_COUNTRY_STORAGE_GET_FAIL = "Độ Cống Hiến không đủ, cần %U độ Cống Hiến!";

	public static final String STR_COUNTRY_STORAGE_SUPER_LIMIT = "Số lượng nhập lớn hơn số lương vật phẩm!";

	public static final String STR_COUNTRY_UNION = "Đồng minh";

	public static final String STR_COUNTRY_UNION_APPLY_NOW = "Đang yêu cầu";

	public static final String STR_COUNTRY_UNION_APPLY_SUCCESS = "Yêu cầu viện quân thành công, hãy đợi đối phương xử lý kết quả!";

	public static final String STR_COUNTRY_UNION_CHANGE_SUCCESS = "Thành công chuyển thế lực!";

	public static final String STR_COUNTRY_UNION_DEL_MEN_ASK = "Mi đồng ý kích [%U] ra khỏi thế lực không?";

	public static final String STR_COUNTRY_UNION_OWNER = "Minh chủ";

	/**
	 * These four are the union status names. STR_COUNTRY_UNION_STATUS_WAR holds the same text as
	 * STR_COUNTRY_WAR, but each is a separate field.
	 */
	public static final String STR_COUNTRY_UNION_STATUS_NORMAL = "Bình thường";

	public static final String STR_COUNTRY_UNION_STATUS_PROTECT = "Bảo vệ";

	public static final String STR_COUNTRY_UNION_STATUS_TEST = "Diễn tập";

	public static final String STR_COUNTRY_UNION_STATUS_WAR = "Quốc chiến";

	public static final String STR_COUNTRY_UP_TOWER = " Tiễn Tháp Trên ";

	public static final String STR_COUNTRY_UP_WALL = " Tường Thành Trên";

	public static final String STR_COUNTRY_USE_BOOK_SUCCESS = "Dùng Chỉ Lệnh Thư thành công!";

	public static final String STR_COUNTRY_USE_COMMAND_SUCCESS = "Dùng kế mưu %U thành công ";

	public static final String STR_COUNTRY_WAR = "Quốc chiến";

	/**
	 * One slot, the legion name, mid-sentence after "quân đoàn".
	 */
	public static final String STR_COUNTRY_WAR_ADD_ARMY_INFO = "Mi đã gia nhập quân đoàn %U, hãy đợi mọi quân đội chuẩn bị xong, quốc chiến sẽ bắt đầu!";

	public static final String STR_COUNTRY_WAR_AGREE_INVITE = "Đồng ý lời mời";

	public static final String STR_COUNTRY_WAR_AGREE_PAY = "Đồng ý chi tiền";

	public static final String STR_COUNTRY_WAR_ASSAULT = "Tiến công";

	/**
	 * Two slots on separate lines: the attacking side with "(Công)", then a "vs" line, then the
	 * defending side with "(Thủ)". The whole block ends with a newline.
	 */
	public static final String STR_COUNTRY_WAR_ATTACK = "%U(Công)\nvs\n%U(Thủ)\n";

	public static final String STR_COUNTRY_WAR_DECLARE = "Quốc gia tuyên chiến";

	/**
	 * Four slots. The army points and the Chỉ Lệnh Thư count each sit in a /cFFFF00 span on their
	 * own line. The target country follows in square brackets inside a span, and a last value
	 * comes before "không".
	 */
	public static final String STR_COUNTRY_WAR_DECLARE_INFO = "Cần tiêu hao /cFFFF00điểm quân lực %U/p\n Cần tiêu hao/cFFFF00Chỉ Lệnh Thư %U/p\nMi đồng ý gửi quốc gia/cFFFF00[%U]/p %U không？";

	/**
	 * Four slots: the declaring country and its level, then two amounts in /cFFFF00 and /cc45712
	 * spans. The rest lists four numbered penalties for a losing side, with the figures written
	 * into the text: one building level lost, an 8-hour warning, army down 50% and prosperity down
	 * 30% of the level's cap, and 15% of treasury funds and materials.
	 */
	public static final String STR_COUNTRY_WAR_DEC_INFO = "%U (Cấp %U) tuyên chiến với mi: \nTiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nMi có thể chọn chi tiền quốc chiến bằng địch, quốc chiến thắng có thể nhận về toàn bộ tiền quốc chiến.\n Nếu mi từ chối chi, sau khi quốc chiến thắng lợi có thể nhận được tiền quốc chiến của đối phương, tiền chiến tranh trừ vào quốc khố.\n Nhưng nếu quốc chiến thất bại, quốc gia mi sẽ bị trừng phạt: \n 1. Kiến trúc bất kì bị giáng 1 cấp \n 2. Nhận cảnh cáo của đối thủ , kéo dài 8 tiếng \n 3. Quân lực giảm 50%, độ phồn vinh giảm 30% mức tối đa của cấp hiện tại\n 4. Mất 15% tiền và vật liệu quốc khố";

	public static final String STR_COUNTRY_WAR_DEL_ARMY = "Kích khỏi quân đội";

	public static final String STR_COUNTRY_WAR_DEL_ARMY_ASK = "Mi đồng ý kích [/c00FF00%U/p] khỏi quân đội không？";

	public static final String STR_COUNTRY_WAR_DEL_ARMY_SUCCESS = "Thành côngkích khỏi quân đội";

	public static final String STR_COUNTRY_WAR_END = "Quốc chiến đã kết thúc!";

	public static final String STR_COUNTRY_WAR_ENTER_FAIL = "Khởi tạo vào quốc gia thất bại!";

	public static final String STR_COUNTRY_WAR_GARRISON = "Thủ giữ";

	/**
	 * STR_COUNTRY_WAR_INFO_APPEND and _APPEND2 differ only in their first word. Each has three
	 * slots: two amounts in /cFFFF00 and /cc45712 spans, then, after a newline, the defender's
	 * response.
	 */
	public static final String STR_COUNTRY_WAR_INFO_APPEND = "Tiền đặt cọc: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U";

	public static final String STR_COUNTRY_WAR_INFO_APPEND2 = "Tiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U";

	public static final String STR_COUNTRY_WAR_LOW = "Tiền quốc chiến không nhỏ hơn 0";

	/**
	 * The 10-second warning is fixed text, wrapped wholly in a /c00FF00 span.
	 */
	public static final String STR_COUNTRY_WAR_NOTICE = "/c00FF00Cách chiến đấu chưa tới 10s, hãy chuẩn bị!/p";

	public static final String STR_COUNTRY_WAR_OPEN_TOUCH_BUILD = "Hiện mi chưa có cách %U";

	public static final String STR_COUNTRY_WAR_PUNISH = "Thực hiện trừng phạt";

	/**
	 * Two slots: the country to punish, in square brackets, and the time left, in brackets at the
	 * end. The four numbered penalties, the 48-hour message and the 2-hour choice window are all
	 * fixed text.
	 */
	public static final String STR_COUNTRY_WAR_PUNISH_INFO = "Mi có thể trừng phạt [%U] : \n1.Giảm 1 cấp kiến trúc của đối phương\n2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)";

	public static final String STR_COUNTRY_WAR_PUNISH_SUCCESS = "Thực hiện trừng phạt thành công!";

	public static final String STR_COUNTRY_WAR_QUIT = "Rời chiến trường ";

	public static final String STR_COUNTRY_WAR_QUIT_ASK = "Mi đồng ý rời khỏi chiến trường quốc chiến？";

	/**
	 * Ends with a space, so whatever is appended to it follows a gap.
	 */
	public static final String STR_COUNTRY_WAR_REACH_TIME_WAIT = "Hãy đợi ";

	public static final String STR_COUNTRY_WAR_REAL = "Chính thức tuyên chiến";

	public static final String STR_COUNTRY_WAR_REAL_SUCCESS = "Tuyên chiến chính thức thành công";

	public static final String STR_COUNTRY_WAR_REFUSE_INVITE = "Từ chối lời mời";

	public static final String STR_COUNTRY_WAR_REFUSE_PAY = "Từ chối chi tiền";

	public static final String STR_COUNTRY_WAR_REMOVE_ARMY = "Xóa quân đội";

	public static final String STR_COUNTRY_WAR_REMOVE_ARMY_ASK = "Mi đồng ý xóa quân đội [/c00FF00%U/p] không？";

	public static final String STR_COUNTRY_WAR_ROUND_FIGHT = "Chiến đấu";

	public static final String STR_COUNTRY_WAR_ROUND_NULL = "Chưa biết";

	public static final String STR_COUNTRY_WAR_ROUND_NUM = "Số hiệp: %U";

	public static final String STR_COUNTRY_WAR_ROUND_READY = "Chuẩn bị";

	public static final String STR_COUNTRY_WAR_ROUND_REPORT = "Chiến báo hiệp đấu %U";

	/**
	 * This and STR_COUNTRY_WAR_STATUS_NORMAL both end with a space, so more text can follow either
	 * directly.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_APPLY = "Quốc gia này trong trạng thái đang yêu cầu ";

	public static final String STR_COUNTRY_WAR_STATUS_NORMAL = "Và không tham gia quốc chiến nào ";

	public static final String STR_COUNTRY_WAR_STATUS_PROTECT = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";

	/**
	 * Starts with a space and ends with a newline; STR_COUNTRY_WAR_STATUS_WAR below also ends with
	 * a newline but has no leading space.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_TEST = " Hình thức quốc chiến: Diễn tập\n";

	public static final String STR_COUNTRY_WAR_STATUS_WAR = "Hình thức quốc chiến: Chính thức\n";

	public static final String STR_COUNTRY_WAR_TEST = "Diễn tập quốc chiến";

	/**
	 * Two slots: the inviting country and its level. A newline follows, then a note that a drill
	 * costs no resources or buildings.
	 */
	public static final String STR_COUNTRY_WAR_TEST_DEC_INFO = "%U (Cấp %U) mời quốc gia mi vào diễn tập quốc chiến.\nDiễn tập quốc chiến chỉ dùng để diễn luyện, không tốn tài nguyên và kiến trúc.";

	public static final String STR_COUNTRY_WAR_TEST_QUIT_ASK = "Mi đồng ý rời xem chiến không? ";

	public static final String STR_COUNTRY_WAR_TEST_SUCCESS = "Tuyên chiến diễn tập thành công";

	public static final String STR_COUNTRY_WAR_TIME = "Thời gian: %U\n";

	/**
	 * These three texts are payment choices: TYEP_BUILD reads "refuse to pay", TYEP_MONEY "agree
	 * to pay" and TYEP_XXX "not yet decided". Go by the text, not the name suffix, when picking
	 * one.
	 */
	public static final String STR_COUNTRY_WAR_TYEP_BUILD = "Từ chối chi trả";

	public static final String STR_COUNTRY_WAR_TYEP_MONEY = "Đồng ý chi trả";

	public static final String STR_COUNTRY_WAR_TYEP_XXX = "Chưa quyết định chi";

	public static final String STR_COUNTRY_WAR_VIEW_WAR = "Trong hình thức xem chiến ";

	public static final String STR_COUNTRY_WOOD = "Gỗ";

	public static final String STR_CP_POINT = "Điểm thuộc tính";

	public static final String STR_CREATE_COUNTRY = "Tạo quốc gia ";

	public static final String STR_CREATE_FAIL = "Tạo thất bại, dữ liệu vượt ranh giới";

	public static final String STR_CREATE_GAMEUI_FAIL = "Tạo UI cài đặt thất bại!!";

	/**
	 * Two slots flank "Chỉ Lệnh Thư" at the very end with no spaces. The text also states level 5
	 * to join a union and level 8 to create one, and uses two newlines before the cost part.
	 */
	public static final String STR_CREATE_UNION_INFO = "Quốc gia của mi không thuộc thế lực nào. Mi có thể tạo thế lực của mình，hoặc thông qua “Thế lực khác” chọn 1 thế lực để gia nhập. (Gia nhập thế lực cần cấp quốc gia đạt cấp 5 trở lên)\n\nTạo thế lực quốc gia cần quốc gia chi: (Quốc gia đạt Lv 8 trở lên)\n%UChỉ Lệnh Thư%U";

	public static final String STR_CROSS_POSITION = "(Vượt chức)";

	public static final String STR_CU = "Đồng";

	/**
	 * The %U is in brackets after "Đổi đại diện", and the trailing "hãy đợi..." asks the player to
	 * wait.
	 */
	public static final String STR_CUTOFF_PROXY_WAIT = "Đổi đại diện (%U), hãy đợi...";

	public static final String STR_DATE = "Thời gian";

	public static final String STR_DEDUCT = "Khấu trừ";

	public static final String STR_DEL_EQUIP = "Vứt trang bị";

	public static final String STR_DEL_EQUIP_ASK = "Mi đồng ý vứt bỏ %U không?";

	public static final String STR_DEL_FRIEND_SUCCEE = "Xóa bạn thành công!";

	public static final String STR_DEL_MASTER_ASK_CON = "Bạn đồng ý hủy quan hệ sư đồ với %U sao?";

	public static final String STR_DEL_MASTER_SUCCEE = "Hủy sư đồ thành công";

	public static final String STR_DEL_PET = "Phóng sinh trân thú";

	public static final String STR_DEL_PET_ASK = "Mi đồng ý phóng sinh %U không?";

	public static final String STR_DEL_PHOTO = "Xóa ảnh";

	/**
	 * Holds the same text, trailing space included, as STR_PHOTO_COMMENT_INFO; the two are
	 * separate fields.
	 */
	public static final String STR_DEL_PHOTO_SAY_COMMENT_INFO = "Bình luận của %U ";

	/**
	 * States a 15-minute wait and ends with a newline. The bracketed part says Kim Diệp can
	 * refresh at once.
	 */
	public static final String STR_DEL_RANDOM_MISSION_ASK = "Hủy nhiệm vụ khiêu chiếncần đợi 15 phút mới có thể nhận mới \n(Dùng Kim Diệp có thể lập tức cập nhật)\n";

	public static final String STR_DEL_ROLE = "Xóa nhân vật";

	public static final String STR_DEL_TEAM_SUCCEE = "Giải tán thành công!";


	
	
public static final String STR_DEL_Team_IS_MEMBER = "Bạn không phải đội trưởng, không thể giải tán!";
public static final String STR_DETAIL = "C.Tiết";
public static final String STR_DIALOGUE = "Đối thoại: ";
public static final String STR_DISAGREE_APPLY = "Từ chối yêu cầu";
public static final String STR_DONATION = "G.Nhập";
public static final String STR_DOWN_SHOP = "Hạ";
/**
 * Two slots split by a newline: the monster level first, then the number of monster groups left.
 */
public static final String STR_DO_FIGHT_INFO = "Quái vật ở đây cấp %U\nCòn %U nhóm quái";
public static final String STR_DO_OPEN_DIAMOND = "Mở Ma Toản";
public static final String STR_DO_OPEN_VIP = "Mở VIP";
public static final String STR_DO_SEE_PLAYER_NOT_ONLINE = "Đối phương offline không thể xe thông tin!";
public static final String STR_DO_SUCCESS = "Thao tác thành công!";
public static final String STR_DROP = "Hủy";
public static final String STR_DURABLE = "Độ bền";
public static final String STR_EMAIL = "Thư";
public static final String STR_EMAIL_TITLE = "Tiêu đề";
public static final String STR_ENEMY = "Địch";
public static final String STR_ENEMY_STATUS = "Địch tình";
public static final String STR_ENRY_ATTACK = "Vào tấn công";
public static final String STR_ENSURE_COMPOSITE = "Chọn hợp thành";
/**
 * The %U stands alone between newlines, and a blank line separates it from the warning that
 * material pets vanish and are not returned.
 */
public static final String STR_ENSURE_COMPOSITE_INFO = "Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.";
public static final String STR_ENTER_CITY = "Có thể trực tiếp vào thành ";
public static final String STR_ENTER_COUNTRY = "Vào quốc gia";
public static final String STR_ENTER_EMAIL = "Nhập email";
public static final String STR_ENTER_EMAIL_OR_PHONE = "Nhập số điện thoại hoặc email đăng kí ";
public static final String STR_ENTER_FIGHT = "Vào chiến đấu";
public static final String STR_ENTER_NEW_PASSWORD_NULL = "Mật mã mới không thể trống";
public static final String STR_ENTER_PASSWORD = "Nhập mật mã";
public static final String STR_ENTER_PASSWORD_AGAIN = "Nhập mật mã mới";
public static final String STR_ENTER_USERNAME = "Nhập tài khoản ";
public static final String STR_ENTER_WORLD_SHOP = "Vào shop";
public static final String STR_ENTRY_CITY = "Vào thành cá nhân";
public static final String STR_ENTRY_PHOTO = "Chụp hình";
public static final String STR_EQUIP = "Trang bị";
public static final String STR_EQUIP_BAG_BIG_PANEL_NULL = "Container thao tác túi không tồn tại!";
public static final String STR_EQUIP_DEL_EQUIP = "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!";
/**
 * A count in a /cFFFF00 span with "cái", then a newline.
 */
public static final String STR_EQUIP_INDENTIFY_RESIDUE = "Vé còn lại/cFFFF00%U cái/p\n";
public static final String STR_EQUIP_INTEGRAL = "Phân giải trang bị";
/**
 * Starts with a newline and puts its advice in round brackets, so it sits below any text it
 * follows.
 */
public static final String STR_EQUIP_THIS_BEFORE = "\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)";
public static final String STR_ERROR_CHAR = "Không nhập kí tự không hợp lệ";
/**
 * Two slots: the message first, then the error code after "lỗi mã". A text and 7 give "…, lỗi mã
 * 7".
 */
public static final String STR_ERROR_CODE_INFO = "%U, lỗi mã %U";
public static final String STR_ERROR_JUMP_SHOP_ASK = "%U có vào tiệm mua không?";
public static final String STR_ESCORT_ATTACK_MISSION = "Nhiệm vụ tấn công";
/**
 * One slot, the deposit, placed right before "Nếu" with no space. A newline separates the part
 * about rewards from the part about the deposit.
 */
public static final String STR_ESCORT_ATTACK_MISSION_INFO = "Mi đồng ý muốn tấn công người chơi này sao? Y đang thực hiện nhiệm vụ phó bản.Nếu thành công đánh bại họ, mi sẽ nhận được một phần trong số thưởng nhiệm vụ của họ.\nNếu đồng ý cần giao tiền cọc: %UNếu thất bại sẽ trừ mọi tiền cọc. Nếu tấn công thành công tiền cọc sẽ gửi trả về thư của mi.";
public static final String STR_ESCORT_MISSION = "Nhiệm vụ áp tiêu";
public static final String STR_ESCORT_MISSION_END = "Nhiệm vụ kết thúc";
public static final String STR_ESCORT_MISSION_FAIL = "Nhiệm vụ thất bại!";
public static final String STR_ESCORT_MISSION_QUIT = "Thoát nhiệm vụ";
public static final String STR_ESCORT_MISSION_QUIT_ASK = "Mi đồng ý thoát nhiệm vụ, tiền cọc không trả lại ";
public static final String STR_ESCORT_MISSION_QUIT_SUCCESS = "Thoát nhiệm thành công, tiền cọc không trả lại.";
public static final String STR_ESCORT_MISSION_SUCCESS = "Nhiệm vụ thành công";
/**
 * Starts with a comma and a space and ends with a newline, so it reads as a continuation of text
 * placed before it.
 */
public static final String STR_ESCORT_MISSION_SUCCESS_INFO = ", hãy lưu ý thư phần thưởng!\n";
public static final String STR_ESCORT_MISSION_TEAM = "Đội ngũ nhiệm vụ";
public static final String STR_ESCORT_MOVE_COOL = "CD di dộng đang chờ, hãy đợi!";
public static final String STR_ESCORT_MOVE_IS_MEMBER = "Đội viên không thể thao tác chuyển chỉ lệnh!";
public static final String STR_ESCORT_MOVE_TIME_OUT = "Thời gian di động đã hết, game sẽ tự động giúp mi di chuyển!";
public static final String STR_ESCORT_NEAR_GRIRD = "Không thể di chuyển vị trí vượt ô, hãy chọn ô bên cạnh!";
public static final String STR_ESCORT_NOW_GRIRD = "Hiện các ô không cần thao tác!";
public static final String STR_ESCORT_NO_SHOP = "Vật phẩm đang áp tiêu không thể bày bán!";
public static final String STR_ESCORT_PLAYER_LIST_NULL = "Đội ngũ nhiệm vụ không có dữ liệu!";
public static final String STR_ESCORT_ROB_LIST_NULL = "Không có đội ngũ đang làm nhiệm vụ!";
public static final String STR_ESCORT_ROB_MOVE = "Chưa tới hiệp của mi, cần đợi đối phương dịch chuyển mới có thể hành động!";
public static final String STR_ESCORT_ROB_SUCCESS = "Cướp thành công";
/**
 * Two slots: a head count with "người" inside square brackets, then a value glued straight after
 * the closing bracket.
 */
public static final String STR_ESCORT_SIMPLE_DESC = "[%U người]%U";
public static final String STR_ESCORT_STATE_FAVOURER_BATTLE = "Đối phương đang chiến đấu, hãy đợi...";
public static final String STR_ESCORT_STATE_FAVOURER_NORMAL = "Đối phương đang hành động, hãy đợi...";
public static final String STR_ESCORT_STATE_FAVOURER_OFFLINE = "Đối phương offline, hãy đợi...";
public static final String STR_ESCORT_STATE_FINISH_CANCEL = "Người thực hiện hủy nhiệm vụ!";
public static final String STR_ESCORT_STATE_FINISH_SYSTEM = "Người thực hiện đã chết trong nhiệm vụ!";
public static final String STR_ESCORT_STATUS_MOVE = "Mi đã truyền chỉ lệnh, hãy đợi server cập nhật!";
public static final String STR_ESCORT_TEAM = "Đội áp tiêu";
public static final String STR_ESCORT_TIME = "Tính giờ";
public static final String STR_ESCORT_TIME_OUT = "Quá giờ";
public static final String STR_ESCORT_TURN_FAVOURER = "Lưu ý loại vẫn còn %U lần!";
public static final String STR_ESCORT_TURN_FAVOURER_INFO = "Tính năng quan sát áp tiêu tạm không mở!";
public static final String STR_ESCORT_WAIT = "Chờ đợi";
public static final String STR_EVERT_DAY = "Thường ngày";
public static final String STR_EXCHANGE = "Đổi";
public static final String STR_EXCHANGE_TREASURY = "Kim khố";
public static final String STR_EXECUTEABLE = "Có thể thực hiện";
public static final String STR_EXIT_SEE_BATTLE = "Thoát xem chiến";
public static final String STR_EXP = "EXP: %U";
public static final String STR_EXPLAIN = "Chi tiết";
public static final String STR_EXTRACTION_ORDER = "Lấy đơn hàng ";
public static final String STR_FIGHTON = "Tiếp tục chiến đấu";
public static final String STR_FIND_PASSWORD = "Tìm lại tài khoản ";
public static final String STR_FIND_PSD_EMAIL_PHONE = "Hệ thống sẽ dùng SMS hoặc email để gửi tài khoản vào số điện thoại hoặc email đăng kí ";
public static final String STR_FIND_PSD_SEND_TO_EMAIL = "Hệ thống sẽ dùng email để gửi thông tin tài khoản vào email đăng kí của bạn.";
public static final String STR_FINISH_ALL = "Xong hết";
public static final String STR_FIRST_ENTER_CITY = "Hãy vào thành trước!";
public static final String STR_FIRST_PAGE = "Đã là trang đầu!";
public static final String STR_FONT = "Chữ";
public static final String STR_FONT_HEIGHT = "Chữ cao: %U";
public static final String STR_FREE = "Nghỉ";
public static final String STR_FUNCTION_NOT_OPEN = "Chức năng này chưa mở!";
/**
 * One slot, the number of transport stones, in a /cFF0000 span. After a newline comes a /c00ff00
 * note in brackets that VIP players use none.
 */
public static final String STR_GAMEUPGRADE_JUMPMAP_ASK = "Tới bản đồ này cần tiêu hao /cFF0000%U/p đá dịch chuyển, đồng ý không?\n/c00ff00 (Chú ý: VIP không tiêu hao đá dịch chuyển.)/p";
public static final String STR_GAMEUPGRADE_LOCK_EXP = "Cấp hủy khóa Lv %U ";
/**
 * This and STR_GAMEWORLD_BIND_PHONE end with a space, so a value placed after them follows a gap;
 * STR_GAMEWORLD_BIND_PHONE_INFO puts its own value first.
 */
public static final String STR_GAMEWORLD_BIND_EMAIL = "Email đăng kí của bạn là ";
public static final String STR_GAMEWORLD_BIND_PHONE = "Số điện thoại đăng kí của bạn là ";
public static final String STR_GAMEWORLD_BIND_PHONE_INFO = "%U hãy nhớ kĩ!";
public static final String STR_GAME_ACTIVITY_LIST = "Sự kiện";
public static final String STR_GAME_AREALIST_NULL = "Không có danh sách server có thể vào!";
public static final String STR_GAME_HELP = "Liên hệ CS:  Có thể vào game –Hệ thống - Liên hệ CS. Liên lạc thư với CS, CS thông qua thư trả lời các vấn đề của bạn.\nEmail: hotro@support.example\nHotline: 1900 0000";
public static final String STR_GAME_INFODATA_LIST = "Chiến lược";
public static final String STR_GAME_MAP_NULL = "gameMap trống!";
public static final String STR_GAME_NOTICE = "Thông báo game";
public static final String STR_GAME_SET = "Cài đặt";
public static final String STR_GAME_SETTING = "Cái đặt";
public static final String STR_GAME_SETTING_ASK = "Đồng ý cài đặt như vậy không?\n";
public static final String STR_GEM = "Khảm";
public static final String STR_GET_ACHIEVE = "Nhận danh hiệu thành tựu: %U";
public static final String STR_GET_ACHIEVE_PAY_ASK = "Hiện mi vẫn không thể nhận thành tựu nạp thẻ, có tiến hành nạp không?";
public static final String STR_GET_ALL_REWARD = "Nhận mọi phần thưởng ";
public static final String STR_GET_BUFFER_INFO = "Nhận được BUFF %U\n";
public static final String STR_GET_CODE = "Lấy mật mã ";
/**
 * Three sentences on three lines. The last says that clearing every monster before the dungeon
 * time runs out gives x2 honour points.
 */
public static final String STR_GET_FIRST_INFO = "Hãy chọn quân đoàn quái vật tấn công!\nHạ quái trong phó bản nhận điểm vinh dự, điểm vinh dự có thể đổi trang bị đạo cụ. \nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 điểm Vinh Dự!";
/**
 * Starts with a newline, so the copper amount lands on a line below whatever precedes it.
 */
public static final String STR_GET_MONEY3 = "\nNhận %U Đồng";
/**
 * Two slots: the wait time, then a refresh cost in a /cFF0000 span.
 */
public static final String STR_GET_RANDOM_MISSION_INFO = "Còn %U mi mới có thể nhận lại nhiệm vụ khiêu chiến \nHoặc có thể trả /cFF0000%U/p lập tức cập nhật nhiệm vụ.";
public static final String STR_GET_STORAGE = "Lấy ra";
public static final String STR_GET_WAR_COMMAND_ERROR = "Nhận danh sách kế mưu chiến trường lỗi ";
public static final String STR_GIRL = "Cô nương";
public static final String STR_GIVE_UP_PATHFINDING = "Hủy tìm đường";
public static final String STR_GIVE_UP_PATHFINDING_ASK = "Có hủy tìm đường không? ";


    public static final String STR_GM_COMMENT = "GM b\u00ecnh lu\u1eadn";
    public static final String STR_GOOD = "\u00a92011 Example Studio";
    public static final String STR_GOODS_CANCEL_SELL_NO_SELECT = "Ch\u01b0a ch\u1ecdn v\u1eadt ph\u1ea9m h\u1ee7y treo b\u00e1n!";
    public static final String STR_GOODS_CANCEL_SELL_SUCCESS = "H\u1ee7y treo b\u00e1n th\u00e0nh c\u00f4ng!";
    public static final String STR_GOODS_SELL_NO_SELECT = "Ch\u01b0a ch\u1ecdn v\u1eadt ph\u1ea9m treo b\u00e1n!";
    public static final String STR_GOODS_SELL_SUCCESS = "Treo b\u00e1n th\u00e0nh c\u00f4ng!";
    public static final String STR_GOODS_SUPPLY_NO_SELECT = "Ch\u01b0a ch\u1ecdn v\u1eadt ph\u1ea9m t\u01b0\u01a1ng \u1ee9ng!";
    /**
     * Two slots: the count of items supplied, then what was received.
     */
    public static final String STR_GOOD_PROVIDE_SUCCESS_INFO = "Th\u00e0nh c\u00f4ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn %U";
    public static final String STR_GOOD_PURCHASE_GET_INFO = "Th\u00e0nh c\u00f4ng l\u1ea5y v\u1eadt ph\u1ea9m mua \u0111\u01b0\u1ee3c %U c\u00e1i";
    public static final String STR_GOOD_SUPPLY_NOW_HAVE_NUM = "(Hi\u1ec7n c\u00f3 %U c\u00e1i)";
    public static final String STR_GRADE = "Ph\u1ea9m ch\u1ea5t";
    public static final String STR_GUIDE_ADD_POINT_SURE = "H\u00e3y thao t\u00e1c /c00ff00 c\u1ed9ng \u0111i\u1ec3m/p!";
    /**
     * Starts with a newline and consists of a single /cffff00 span holding a bracketed hint.
     */
    public static final String STR_GUIDE_CONTINUE_TOUCH = "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p";
    /**
     * Carries a /c00ff00 span and an /i tag followed by five digits. Keep both exactly as written
     * when rewording, as with the other tags.
     */
    public static final String STR_GUIDE_NPC_TOUCH = "Th\u1eed ch\u1ea1m /c00ff00npc/p b\u00ean c\u1ea1nh, /i03020 tr\u00ean \u0111\u1ea7u hi\u1ec3n th\u1ecb c\u00f3 nhi\u1ec7m v\u1ee5 c\u1ea7n b\u1ea1n t\u1edbi ho\u00e0n th\u00e0nh.";
    public static final String STR_GUIDE_SURE = "Nh\u1ea5n ch\u1ec9 d\u1eabn thao t\u00e1c!";
    public static final String STR_HANG_SELL = "Treo b\u00e1n";
    public static final String STR_HANG_SOLD_OPERATE = "Thao t\u00e1c treo b\u00e1n";
    public static final String STR_HAVE_NOT_BUFFER = "Kh\u00f4ng c\u00f3 hi\u1ec7u \u1ee9ng BUFF!";
    public static final String STR_HAVE_NO_TIME = "0 ph\u00fat";
    public static final String STR_HAVE_SEND_EMAIL = "Th\u01b0 \u0111\u00e3 g\u1eedi";
    public static final String STR_HELP_DATA_LIST = "H\u01b0\u1edbng d\u1eabn chi\u1ebfn l\u01b0\u1ee3c";
    public static final String STR_HEROINE = "N\u1eef hi\u1ec7p";
    public static final String STR_HIDDEN_LOVE = "Y\u00eau th\u1ea7m";
    public static final String STR_HIDDEN_LOVE_TEL_OTHER_ASK = "C\u00f3 n\u00f3i v\u1edbi \u0111\u1ed1i ph\u01b0\u01a1ng? ";
    public static final String STR_HONOUR = "Vinh D\u1ef1";
    public static final String STR_HOUR = "%U gi\u1edd";
    /**
     * The % after 25 is the last character and is not followed by U, so it is text and the message
     * has no slot.
     */
    public static final String STR_HP_UNDER_QUARTER = "HP th\u1ea5p h\u01a1n 25%";
    public static final String STR_HTTP_TRY_OPEN_WAIT = "Th\u1eed k\u1ebft n\u1ed1i 2, h\u00e3y \u0111\u1ee3i...";
    /**
     * The %U has no space before the escaped unit, so the value is glued to it.
     */
    public static final String STR_HUNDRED_MILLION = "%Utr\u0103m tri\u1ec7u";
    public static final String STR_IDENTIFY_RESULT = "K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh ";
    public static final String STR_ID_NULL = "Kh\u00f4ng c\u00f3 ID n\u00e0y";
    public static final String STR_IMG_CHECK_LOGIN = "Ki\u1ec3m ch\u1ee9ng M\u00e3 Ki\u1ec3m Ch\u1ee9ng";
    public static final String STR_IMG_CHECK_LOGIN_INFO = "H\u00e3y nh\u1eadp M\u00e3 Ki\u1ec3m Ch\u1ee9ng:";
    /**
     * The %U opens the text and is followed directly by a /cFF0000 span, then a bracketed note.
     */
    public static final String STR_INDENTIFY_RESULT_NEW_ASK = "%U/cFF0000 \u0111\u1ed3ng \u00fd thay \u0111\u1ed5i thu\u1ed9c t\u00ednh kh\u00f4ng?/p(Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh kh\u00f4ng thay th\u1ebf thu\u1ed9c t\u00ednh ban \u0111\u1ea7u)";
    public static final String STR_INDENTIFY_RESULT_RESULT = "K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh";
    public static final String STR_INFODATA_RANK_LIST_CLOSE = "B\u1ea3ng x\u1ebfp h\u1ea1ng t\u1ea1m \u0111\u00f3ng!";
    public static final String STR_INFODATA_RANK_LIST_SUB_NULL = "B\u1ea3ng x\u1ebfp h\u1ea1ng n\u00e0y kh\u00f4ng c\u00f3 lo\u1ea1i h\u00ecnh \u0111\u1ec3 ch\u1ecdn!";
    public static final String STR_INFO_COUNTRY_APPLY = "Y\u00eau c\u1ea7u v\u00e0o qu\u1ed1c gia th\u00e0nh c\u00f4ng, \u0111\u1ee3i x\u00e1c nh\u1eadn!";
    public static final String STR_INIVITE_TEAM = "B\u1ea1n \u0111\u00e3 m\u1eddi %U t\u1ed5 \u0111\u1ed9i";
    public static final String STR_INIVITE_TEAM_IS_MEMBER = "B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng kh\u00f4ng th\u1ec3 m\u1eddi v\u00e0o \u0111\u1ed9i!";
    public static final String STR_INIVITE_TEAM_OTHER_PLAYER = "\u0110\u1ed1i ph\u01b0\u01a1ng \u0111\u00e3 c\u00f3 \u0111\u1ed9i!";
    public static final String STR_INPUT = "Nh\u1eadp";
    public static final String STR_INPUT_ERROR = "Nh\u1eadp l\u1ed7i, quy c\u00e1ch kh\u00f4ng ph\u00f9 h\u1ee3p";
    public static final String STR_INSERT = "Th\u00eam";
    public static final String STR_INSERT_ITEM = "Th\u00eam v\u1eadt ph\u1ea9m";
    public static final String STR_INTEGRAL = "\u0110i\u1ec3m";
    public static final String STR_INTEGRAL_ARENA_INFO = "\u0110i\u1ec3m thi \u0111\u1ea5u %U";
    /**
     * Three slots: a first value followed by a newline, then two slots joined by " x " before the
     * closing question.
     */
    public static final String STR_INTEGRAL_BUY_ASK = "C\u1ea7n ti\u00eau hao %U\n mi \u0111\u1ed3ng \u00fd c\u1ea7n \u0111\u1ed5i v\u1eadt ph\u1ea9m %U x %U kh\u00f4ng?";
    public static final String STR_INTEGRAL_BUY_NUM_NULL = "S\u1ed1 l\u01b0\u1ee3ng v\u1eadt ph\u1ea9m kh\u00f4ng th\u1ec3 nh\u1ecf h\u01a1n 1!";
    public static final String STR_INTEGRAL_BUY_SUCCESS = "T\u00edch \u0111i\u1ec3m \u0111\u1ed5i v\u1eadt ph\u1ea9m th\u00e0nh c\u00f4ng!";
    public static final String STR_INTEGRAL_INFO = "\u0110i\u1ec3m Vinh D\u1ef1 %U";
    public static final String STR_INTEGRAL_NO_ITEM = "H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!";
    public static final String STR_INTEGRAL_SKYARENA_INFO = "\u0110i\u1ec3m khi\u00eau chi\u1ebfn Thi\u00ean Kh\u00f4ng %U";
    public static final String STR_IN_AUTO_RUN = "T\u1ef1 d\u00f2 \u0111\u01b0\u1eddng...";
    public static final String STR_IN_CREATE_SCREEN = "\u0110ang t\u1ea1o tr\u01b0\u1eddng c\u1ea3nh...";
    public static final String STR_IN_PROCESSING_REVIEW = "\u0110ang ki\u1ec3m tra";
    public static final String STR_IN_SHOP_NO_DEL = "V\u1eadt ph\u1ea9m ti\u1ec7m b\u00e1n kh\u00f4ng th\u1ec3 v\u1ee9t b\u1ecf ";
    public static final String STR_IN_SHOP_NO_JUMP = "\u0110ang b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 nh\u1ea3y h\u00ecnh ";
    public static final String STR_IN_SHOP_NO_UNEQUIP = "V\u1eadt ph\u1ea9m ti\u1ec7m b\u00e1n kh\u00f4ng th\u1ec3 g\u1ee1 xu\u1ed1ng";
    public static final String STR_IN_SHOP_NO_USE = "Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!";
    public static final String STR_IS_FINISH = "\u0110\u00e3 xong";
    public static final String STR_ITEM_ALLCOUNT_INFO = "Trong kho: %U c\u00e1i";
    public static final String STR_ITEM_ARENA = "Ti\u1ec7m V\u1eadt Ph\u1ea9m";
    public static final String STR_ITEM_ATK_TIME = "L\u1ea7n T\u1ea5n C\u00f4ng: %U l\u1ea7n";
    public static final String STR_ITEM_ATTACK = "(Kh\u1ea3m %U)";
    /**
     * Ends with a newline followed by %U, so a gem attribute list that spans several lines appears
     * under the question.
     */
    public static final String STR_ITEM_ATTACK_ASK = "Mi \u0111\u1ed3ng \u00fd kh\u1ea3m n\u1ea1m sao? \nThu\u1ed9c t\u00ednh b\u1ea3o th\u1ea1ch hi\u1ec7n t\u1ea1i: \n%U";
    public static final String STR_ITEM_ATTACK_FAIL = "Kh\u1ea3m n\u1ea1m h\u1ee7y ho\u1ea1i";
    public static final String STR_ITEM_ATTACK_NEXT_RATE = "T\u1ec9 l\u1ec7 l\u1ea7n sau kh\u1ea3m th\u00e0nh c\u00f4ng";
    public static final String STR_ITEM_ATTACK_RATE = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng";
    public static final String STR_ITEM_AUTO_BIND = "T\u1ef1 \u0111\u1ed9ng kh\u00f3a";
    public static final String STR_ITEM_BIND_ASK = "C\u00f3 kh\u00f3a v\u1eadt ph\u1ea9m %U kh\u00f4ng\uff1f";
    /**
     * Two slots: the first glued straight onto the escaped label before the colon, the second
     * after the colon and a space.
     */
    public static final String STR_ITEM_BIND_POWER = "Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U";
    /**
     * One slot at the start, then a newline. The text ends with a colon, a space and another
     * newline, so the bound attributes follow on new lines.
     */
    public static final String STR_ITEM_BIND_SUCCESS = "%U \u0111\u00e3 kh\u00f3a th\u00e0nh c\u00f4ng!\nNh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh kh\u00f3a: \n";
    public static final String STR_ITEM_CAN_IDENTIFY = "C\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh";
    public static final String STR_ITEM_COMPOSE_SKILL = "K\u0129 n\u0103ng h\u1ee3p th\u00e0nh";
    public static final String STR_ITEM_COM_AREA = "Ph\u1ea1m vi: %U";
    public static final String STR_ITEM_COM_ATK = "T\u1ea5n c\u00f4ng: %U";
    public static final String STR_ITEM_COM_ATK_MIN = "S\u00e1t th\u01b0\u01a1ng: %U";
    public static final String STR_ITEM_COM_ATK_TIME = "L\u1ea7n T\u1ea5n C\u00f4ng: %U";
    public static final String STR_ITEM_COM_ATTACK_POWER = "Hi\u1ec7u \u1ee9ng kh\u1ea3m n\u1ea1m: %U";
    public static final String STR_ITEM_COM_DEF_AGI = "H\u1ed9 gi\u00e1p \u0111\u00e2m: %U";
    public static final String STR_ITEM_COM_DEF_MAG = "H\u1ed9 gi\u00e1p ma ph\u00e1p: %U";
    public static final String STR_ITEM_COM_DEF_STR = "H\u1ed9 gi\u00e1p ch\u00e9m: %U";
    public static final String STR_ITEM_COM_DURA = "\u0110\u1ed9 b\u1ec1n: %U";
    public static final String STR_ITEM_COM_HIT_RATE = "Chu\u1ea9n X\u00e1c v\u0169 kh\u00ed: %U";
    public static final String STR_ITEM_COM_LAST_ROUND = "Hi\u1ec7p duy tr\u00ec: %U";
    public static final String STR_ITEM_COM_REQ_LV = "Lv: %U";
    public static final String STR_ITEM_DEDICATED = "Chuy\u00ean d\u00f9ng";
    public static final String STR_ITEM_ENTER_SHOP_ASK = "%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?";
    public static final String STR_ITEM_GET_AGING = "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
    /**
     * INFO1 carries one slot after a colon and a space; INFO2 starts with a newline and has its
     * slot at the end.
     */
    public static final String STR_ITEM_GET_ATTACK_INFO1 = "Trang b\u1ecb kh\u1ea3m n\u1ea1m c\u1ee7a mi: %U";
    public static final String STR_ITEM_GET_ATTACK_INFO2 = "\nH\u00e3y ch\u1ecdn b\u1ea3o th\u1ea1ch mu\u1ed1n kh\u1ea3m %U";
    public static final String STR_ITEM_GET_DEF_AGI = "\u0110\u00e2m %U";
    public static final String STR_ITEM_GET_DEF_ARMOR = "H\u1ed9 gi\u00e1p: %U";
    public static final String STR_ITEM_GET_DEF_MAG = "MP %U";
    public static final String STR_ITEM_GET_DEF_STR = "Ch\u00e9m %U";
    public static final String STR_ITEM_GET_INACTIVE = "Ch\u01b0a k\u00edch ho\u1ea1t";
    public static final String STR_ITEM_GET_LAST_ROUND = "K\u00e9o d\u00e0i %U hi\u1ec7p";
    public static final String STR_ITEM_GET_PAST_DUE = "\u0110\u00e3 h\u1ebft h\u1ea1n";
    /**
     * These five requirement texts put the slot first and the attribute name after it.
     */
    public static final String STR_ITEM_GET_REQ_AGI = "%U Nhanh Nh\u1eb9n";
    public static final String STR_ITEM_GET_REQ_CON = "%U Th\u1ec3 L\u1ef1c";
    public static final String STR_ITEM_GET_REQ_ILT = "%U Tr\u00ed L\u1ef1c";
    public static final String STR_ITEM_GET_REQ_STR = "%U S\u1ee9c M\u1ea1nh";
    public static final String STR_ITEM_GET_REQ_WIS = "%U C\u1ea3m Tr\u00ed";
    public static final String STR_ITEM_GET_VIP_AGING = "K\u00ec h\u1ea1n VIP: ";
    public static final String STR_ITEM_HAS_BIND = "\u0110\u00e3 kh\u00f3a";
    public static final String STR_ITEM_HIT_RATE = "Chu\u1ea9n X\u00e1c: %U";
    public static final String STR_ITEM_INTEGRAL_CANCEL = "Th\u00e1o";
    public static final String STR_ITEM_INTEGRAL_SURE = "\u0110\u01b0a l\u00ean";
    public static final String STR_ITEM_MAXBUY_INFO = "Gi\u1edbi h\u1ea1n mua:  %U";
    public static final String STR_ITEM_NEED_BIND = "(C\u1ea7n kh\u00f3a)";
    public static final String STR_ITEM_NO_BIND = "Kh\u00f4ng kh\u00f3a";
    public static final String STR_ITEM_ONE_KEY_RECOVERY = "H\u1ed3i ph\u1ee5c h\u1ebft";
    public static final String STR_ITEM_ONE_KEY_RECOVERY_INFO = "T\u1ef1 d\u00f9ng thu\u1ed1c h\u1ed3i ph\u1ee5c h\u1ed3i HP.";
    public static final String STR_ITEM_POWER = "Hi\u1ec7u \u1ee9ng %U: %U";
    /**
     * Each shortfall text has one slot for the missing amount and ends with a newline, so several
     * failed requirements stack on separate lines.
     */
    public static final String STR_ITEM_REQ_AGI = "Nhanh Nh\u1eb9n kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_CON = "Th\u1ec3 L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_ILT = "Tr\u00ed L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_LEVEL = "C\u1ea5p kh\u00f4ng \u0111\u1ee7, c\u00f2n thi\u1ebfu %U c\u1ea5p\n";
    public static final String STR_ITEM_REQ_STR = "S\u1ee9c M\u1ea1nh kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_WIS = "C\u1ea3m Tr\u00ed kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_SET_EFFECT = "Hi\u1ec7u \u1ee9ng \u0111\u1ed3 b\u1ed9 : ";
    public static final String STR_ITEM_SET_NUM = "%U chi\u1ebfc: %U";
    public static final String STR_ITEM_SHOW = "Th\u00f4ng b\u00e1o \u0111\u1ea1o c\u1ee5 ";
    public static final String STR_ITEM_STAR = "Th\u0103ng sao";
    /**
     * The star-upgrade change lines share the shape "label: %U -> %U", with a trailing space and
     * newline, old value first and new value second. 120 and 135 give "… 120 -> 135".
     * STR_ITEM_STAR_NUM uses "-->" instead of "->".
     */
    public static final String STR_ITEM_STAR_ATK = "T\u1ea5n c\u00f4ng:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BIND = "Sau khi kh\u00f3a";
    public static final String STR_ITEM_STAR_BINDPOWER1 = "Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BINDPOWER2 = "Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BIND_ACTIVATE = " (K\u00edch ho\u1ea1t kh\u00f3a)\n";
    public static final String STR_ITEM_STAR_BIND_ADD = " (Th\u0103ng sao kh\u00f3a)\n";
    public static final String STR_ITEM_STAR_CHANGE = "T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n";
    /**
     * The remaining ticket count sits in a /cFFFF00 span; two spaces and a newline close the line.
     */
    public static final String STR_ITEM_STAR_COUNT = "V\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n";
    public static final String STR_ITEM_STAR_DEF_AGI = "H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_MAG = "H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_STR = "H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_FAIL = "Trangb\u1ecb /cff0000 th\u0103ng sao th\u1ea5t b\u1ea1i! \n";
    public static final String STR_ITEM_STAR_NULL = "Kh\u00f4ng c\u00f3 V\u00e9 Th\u0103ng Sao";
    public static final String STR_ITEM_STAR_NUM = "Th\u0103ng sao: %U --> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE1 = "Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE2 = "Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE3 = "Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n";
    public static final String STR_ITEM_STAR_SUCCEE = "Trang b\u1ecb /c00ff00 th\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
    /**
     * A bare % follows the slot inside the /cFFFF00 span, so a rate of 35 reads as 35%.
     */
    public static final String STR_ITEM_STAR_USE_INFO = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.";
    /**
     * Starts with a comma and a space, so it trails another text; one slot for the amount saved.
     */
    public static final String STR_ITEM_USE_SAVE = ", ti\u1ebft ki\u1ec7m %U";



	/**
	 * Holds the game's Vietnamese UI string constants.
	 */
	public final static String STR_ITME_CHANGE_PRICE = "Chỉnh đơn giá";

	public final static String STR_JOB = "Phái";

	public final static String STR_JOINCOUNTRYHANDLE = "Yêu cầu vào nước";

	public final static String STR_JOINTEAM = "Bạn đã xin %U cho nhập đội";

	public final static String STR_JOINTEAM_IS_PLAYER_TEAM = "Bạn đã trong đội ngũ!";

	public final static String STR_KEY = "Bản bàn phím";

	/**
	 * The /c0000ff … /p span covers the words for the direction keys.
	 */
	public final static String STR_KEY_ADD_SP = "Nhấn /c0000ffphím phương hướng /p để thêm điểm ";

	public final static String STR_KEY_ADD_SP_SURE = "Nhấn phím /c0000ff5/phím giữa /pchọn cộng điểm ";

	public final static String STR_KEY_ADD_SP_SURE_LEFT = "Nhấn /c0000ffphím trái/Phím giữa /p để thêm điểm";

	public final static String STR_KEY_SPRITE_GUIDE = "Trợ thủ";

	public final static String STR_KEY_SURE = "(Nhấn phím 5 /Phím giữa thao tác)";

	public final static String STR_KICK_TEAM_IS_MEMBER = "Bạn không phải đội trưởng, không thể kích!";

	public final static String STR_KICK_TEAM_MEMBER_SUCCEE = "Kích đội viên thành công";

	public final static String STR_KID = "Tiểu tử";

	public final static String STR_KILL = "Tiêu diệt";

	public final static String STR_KILL_COUNT = "Số quái giết";

	public final static String STR_KIND = "Loại";

	/**
	 * The 200% cap and the 24-hour duration are written into the text; nothing in this class
	 * applies them.
	 */
	public final static String STR_KING_COMMAND_COUNT_EXPLAIN = "Quốc gia thông qua nhiệm vụ có thể nhận độ Phồn Vinh, sẽ căn cứ vào số lượng Chỉ Lệnh Thư mà mi nhập vào để tăng lên, tối đa có thể tăng 200%. Hiệu ứng tăng duy trì 24 giờ.";

	public final static String STR_KING_COMMAND_COUNT_INFO = "Nhập số lượng Chỉ Lệnh Thư (Số)";

	/**
	 * States the accepted count range 10-100 for Chỉ Lệnh Thư; the range lives only in this text.
	 */
	public final static String STR_KING_COMMAND_COUNT_INFO_ER = "Nhập số lượng Chỉ Lệnh Thư trong khoảng 10-100.";

	/**
	 * One slot in a /c00FF00 span, directly followed by a bare %, so 50 reads as 50%. The 24-hour
	 * duration is fixed text.
	 */
	public final static String STR_KING_COMMAND_USE_SUCCESS = "Mi đã dùng lệnh “Tăng Phồn Vinh“ thành công. Quốc gia thông qua nhiệm vụ có thể tăng độ Phồn Vinh nhận được /c00FF00%U%/p. Hiệu ứng tăng duy trì 24 giờ.";

	public final static String STR_LAND_LOAD = "Đang đăng nhập...";

	public final static String STR_LAST_PAGE = "Đã là trang cuối! ";

	public final static String STR_LEADER = "Đội trưởng ";

	public final static String STR_LEARN_BEGIN = "Bắt đầu học";

	public final static String STR_LEARN_SKILL_LV = "Học Lv %U ";

	public final static String STR_LEARN_SKILL_LV_SUCCESS = "Chúc mừng mi học cấp %U";

	/**
	 * Same two-slot shape as STR_ADD_TEAM_INFO, player first and team second, but with one
	 * trailing space.
	 */
	public final static String STR_LEAVE_TEAM_INFO = "%U đã rời đội %U ";

	public final static String STR_LEAVE_TEAM_NOT_ON_TEAM = " Bạn không ở trong đội, không cần rời đi!";

	public final static String STR_LEAVE_TEAM_SUCCEE = "Rời đội thành công!";

	public final static String STR_LEVEL = "Lv";

	public final static String STR_LIST_ALL = "Tất cả";

	public final static String STR_LIST_DESC_NOT_ONLINE = "Offline";

	public final static String STR_LIST_DESC_PARTNER = "Bạn đời";

	public final static String STR_LIST_DESC_RELATION_MASTER = "Sư phụ";

	public final static String STR_LIST_DESC_RELATION_PRENTICE = "Đệ tử";

	public final static String STR_LIST_NULL = "Không";

	public final static String STR_LOADING = "Tải dữ liệu...";

	public final static String STR_LOAD_ROLE = "Tải nhân vật...";

	public final static String STR_LOTTERY_DRAW_COUNT_OVER = " Số lần thử của bạn hôm nay đã hết.";

	/**
	 * Five slots: two adjacent ones with nothing between them on the second line, then three
	 * currency amounts glued after Vàng, Kim Diệp and Đồng, each in its own span.
	 * STR_LOTTERY_DRAW_MONEY_INFO has the same currency tail.
	 */
	public final static String STR_LOTTERY_DRAW_FREE_FIR_INFO = "Mi có thể thử vận may miễn phí\n%U%U(Hệ thống tự lưu số trúng thưởng, thử nhiều lần, cơ hội trúng thưởng càng lớn)\n Trong ngày, người chơi số lớn nhất và số may mắn đều được nhận 1 phần thưởng trong ngày, tiền thưởng chia đều.n\nHiện có:  /cFFFF00 Vàng%U/p  /c9acaffKim Diệp%U/p  /cc45712Đồng%U/p";

	public final static String STR_LOTTERY_DRAW_FREE_NEED = " Mi có thể thử lại ";

	public final static String STR_LOTTERY_DRAW_FREE_TITLE = "Thử vận may ";

	public final static String STR_LOTTERY_DRAW_MONEY2_TITLE = "Thử vận may(Dùng Kim Diệp)";

	public final static String STR_LOTTERY_DRAW_MONEY3_TITLE = "Thử vận may(Dùng Đồng)";

	/**
	 * Seven slots: the player's number in a /c00ff00 span, three space-separated values on the
	 * next line, and the same three currency amounts as STR_LOTTERY_DRAW_FREE_FIR_INFO at the end.
	 */
	public final static String STR_LOTTERY_DRAW_MONEY_INFO = " Số của tôi: /c00ff00%U/p\n%U %U %U\n(Hệ thống tự lưu số trúng thưởng, thử nhiều lần, cơ hội trúng thưởng càng lớn)\n Trong ngày, người chơi số lớn nhất và số may mắn đều được nhận 1 phần thưởng trong ngày, tiền thưởng chia đều.\n\nHiện có:  /cFFFF00 Vàng%U/p  /c9acaffKim Diệp%U/p  /cc45712Đồng%U/p";

	public final static String STR_LOTTERY_DRAW_MONEY_NEED = " Thử tiếp cần: %U";

	public final static String STR_LOTTERY_DRAW_NOT_OPEN = " Chưa tới giờ ";

	public final static String STR_LOTTERY_DRAW_PREMIUMSNUM = " Tiếp tục thử /c00ff00%U/p lần sẽ nhận được phần thưởng thần bí ";

	/**
	 * Three slots, each on its own line: the old number, the new number, and how many draws the
	 * player made today.
	 */
	public final static String STR_LOTTERY_DRAW_RESULT_INFO = "Số cũ: %U \n Số mới:  %U\n  Hôm nay mi đã thử vận may %U lần";

	public final static String STR_LOTTERY_DRAW_REWARD_HISINFO = "Số trúng thưởng: %U\nPhần thưởng: \n";

	/**
	 * Three slots on three lines: the draw, the reward list after "Phần thưởng: ", and the winner.
	 */
	public final static String STR_LOTTERY_DRAW_REWARD_INFO = "%U\nPhần thưởng: \n%U\nNgười trúng thưởng: %U";

	public final static String STR_LOTTERY_DRAW_REWARD_PIC = "\nPhần thưởng thần bí nhận được: %U";

	public final static String STR_LOTTERY_DRAW_TODAY_HISREWARD = "Thưởng hôm qua";

	public final static String STR_LOTTERY_DRAW_TODAY_REWARD = "Xem thưởng ";

	/**
	 * This text, STR_MAIL_GROSS, STR_MAIL_PAY and STR_MAIL_PRESENT each carry one slot and end
	 * with a newline, so each ends its own line when placed together.
	 */
	public final static String STR_MAIL_AFFIX = "Đính kèm:  %U\n";

	public final static String STR_MAIL_BACK_SUCCESS = "Về thư thành công!";

	public final static String STR_MAIL_BOX = "Thư";

	public final static String STR_MAIL_BOX_NO_MAIL = "Không có thư để nhận";

	public final static String STR_MAIL_CHOICE_PEOPLE = "<Chọn người chơi>";

	public final static String STR_MAIL_DEL_SUCCESS = "Xóa thư thành công!";

	public final static String STR_MAIL_GROSS = "Tổng: %U\n";

	public final static String STR_MAIL_HAS_DEL = "Đã xóa ";

	public final static String STR_MAIL_HAS_READ = "Đã đọc";

	public final static String STR_MAIL_INFORM_ASK = "Sau khi báo thư sẽ được gửi tới GM kiểm tra có vấn đề hay không, có đồng ý báo không?";

	public final static String STR_MAIL_INFORM_SUCCESS = "Cám ơn đã báo!";

	public final static String STR_MAIL_INPUT_CON = "<Nội dung>";

	public final static String STR_MAIL_LIST_NOTHING = "Hòm thư không có thư!";

	public final static String STR_MAIL_NEW = "Mới";

	public final static String STR_MAIL_NO_NAME = "Người nhận không thể trống!";

	public final static String STR_MAIL_PAY = "Trả phí: %U\n";

	/**
	 * The fee sits on its own line after a newline, before ", tiếp tục không?".
	 */
	public final static String STR_MAIL_PICK_ASK = "Nhận thư này phải trả phí \n%U, tiếp tục không? ";

	public final static String STR_MAIL_PICK_ERROR = "Lấy thư dị thường ";

	/**
	 * STR_MAIL_PICK_GET_NUM and STR_MAIL_PICK_READ_NUM each hold one slot for the mail's position
	 * and end with "...".
	 */
	public final static String STR_MAIL_PICK_GET_NUM = "Lấy bức thứ %U...";

	public final static String STR_MAIL_PICK_MONEY_INFO = "Tổng cộng lấy tiền %U\n";

	public final static String STR_MAIL_PICK_NULL = "Hiện tại mi không có thư để lấy";

	public final static String STR_MAIL_PICK_READ_NUM = "Đọc bức %U...";

	public final static String STR_MAIL_PICK_SUCCESS_INFO = "Thành công lấy thư trang hiện tại \n%U";

	public final static String STR_MAIL_PRESENT = "Tặng: %U\n";

	public final static String STR_MAIL_READ_MAIL = "Thư giao dịch";

	public final static String STR_MAIL_SEND_ASK = "/cFF0000Nhưng không điền phí nhận /p, có tiếp tục gửi không? ";

	public final static String STR_MAIL_SEND_GM_SUCCESS = "Thư CS gửi thành công!";

	public final static String STR_MAIL_SEND_SUCCESS = "Gửi thư thành công!";

	/**
	 * Starts with a newline and lists two numbered points on separate lines, each naming a mail
	 * folder in a /cffff00 span.
	 */
	public final static String STR_MAIL_SEND_SUCCESS_INFO = "\n1) Sau khi giao dịch thành công, hãy vào/cffff00Biên nhận/Thư trả về/p để kiểm tra\n2)Nếu đối phương kẹt thư, lâu không trả lời, mi có thể vào /cffff00Thư giao dịch đã gửi/p chủ động nhận thư ";

	public final static String STR_MAIL_SYSTEM = "Hệ thống thư";

	/**
	 * The three mail title forms put the name in square brackets: before "trả về", before "gửi
	 * cho", and after "cho".
	 */
	public final static String STR_MAIL_TITLE_TYPE_BACK = "[%U] trả về";

	public final static String STR_MAIL_TITLE_TYPE_OTHER = "[%U] gửi cho";

	public final static String STR_MAIL_TITLE_TYPE_SEND = "cho [%U]";

	public final static String STR_MAIL_TYPE_BACK = "Thư trả lại";

	public final static String STR_MAIL_TYPE_SEND = "Thư đã nhận";

	public final static String STR_MAIL_UNKNOWN_MAIL = "Thư chưa rõ!";

	public final static String STR_MAIN_LINE_MISSION = "Nhiệm vụ chính";

	public final static String STR_MAKE_FRIEND_SUCCEE = "Thêm bạn thành công!";

	public final static String STR_MANAGER_ARMY = "Quản lý quân đội";

	public final static String STR_MANOR = "Lãnh địa";

	public final static String STR_MAP = "B.đồ";

	public final static String STR_MASTER_ACCEPT = "Ta muốn thu đồ";

	/**
	 * Four numbered points; the 1.1× exp, the 5% share, 3 days and level 40 are all fixed text.
	 */
	public final static String STR_MASTER_ACCEPTDISCIPLE = "1, Cùng sư phụ đồng thời online, bạn có thể nhận được 1.1 lần exp.\n2, Dịch chuyển giữa sư đồ không cần đá dịch chuyển.\n3, Có thể tham gia các phó bản thiết kế cho sư đồ.\n4, Trở thành đệ tử nhập môn của sư phụ, chỉ cần mi nạp thẻ, sư phụ sẽ nhận được 5% Kim Diệp nạp thẻ. (Cần nhập sư đủ 3 ngày hoặc đạt cấp 40 xuất sư)";

	public final static String STR_MASTER_ACCEPTDISCIPLE_TI = "Ta muốn bái sư";

	/**
	 * States level 40, at most 5 disciples at once and a 48-hour listing, all as text, over five
	 * numbered points.
	 */
	public final static String STR_MASTER_ACCEPT_INFO = "Bạn có thể nhận người chơi dưới Lv 40 làm đệ tử, tối đa cùng lúc có thể nhận 5 đệ tử:  \n1, sau khi nhập thông báo thu đồ có thể tới Bảng Sư Đồ treo tên thu đồ, hệ thống sẽ bảo lưu giúp trong 48 giờ. Những người chơi khác có thể vào Bảng Sư Đồ để bái bạn làm sư.\n2, Thông báo thu đồ có thể chủ động hủy.\n3, Chỉ cần đệ tử nhập môn đủ 3 ngày hoặc đủ Lv 40 tự động xuất sư, mi sẽ nhận được phần thường 5% Kim Diệp mà đệ tử nạp.\n4, Dịch chuyển giữa sư đồ không cần đá dịch chuyển.\n5, Có thể tham gia các phó bản thiết kế cho sư đồ.";


	// Public string constants used for menus, missions, masters, mercenaries, monsters
	// and related game messages.
    public static final String STR_MASTER_ACCEPT_MANIFESTO = "Hãy nhập tuyên ngôn thu đồ: ";
    public static final String STR_MASTER_ACCEPT_PLAYER = "Đăng tên thu đồ";
    public static final String STR_MASTER_FIND_JOB = "Lọc phái";
    public static final String STR_MASTER_FIND_STATUS = "Lọc trạng thái";
    public static final String STR_MASTER_SUCCEE = "Đăng tên thành công";
    public static final String STR_MEMBER = "Đội viên";

    public static final String STR_MEMBER_MAIL_TASK = "Các phần thưởng đã gửi vào thư nhiệm vụ!";
    public static final String STR_MENU_ALL_NO = "Từ chối tất";
    public static final String STR_MENU_ALL_YES = "Đồng ý tất";
    public static final String STR_MENU_SELECT = "Lọc";

    public static final String STR_MERCENARY_BUY = "Thuê dụng binh";
    /**
     * Two slots: the number of mercenaries, then, after a newline, the cost.
     */
    public static final String STR_MERCENARY_BUY_ASK = "Thuê %U dụng binh cần \n%U đồng ý không?";
    public static final String STR_MERCENARY_BUY_SUCCESS = "Thuê thành công";
    public static final String STR_MERCENARY_LIST = "Lính đánh thuê";
    public static final String STR_MERCENARY_LIST_SHOP = "Thuê Lính";
    public static final String STR_MERCENARY_NO_BUY_SUCCESS = "Không thuê dụng binh thành công";
    public static final String STR_MERCENARY_SHOP_DATA_NULL = "Tiệm Dung Binh tạm chưa có dung binh có thể thuê!";
    /**
     * The mercenary name sits in angle brackets.
     */
    public static final String STR_MERCENARY_TIME_OUT = "Thời gian thuê dung binh <%U> đã hết!";

    public static final String STR_MINUTE = "%U phút";

    public static final String STR_MISSION_ACHIEVE = "Thành tựu nhiệm vụ ";
    public static final String STR_MISSION_BULLETIN = "Sơ lược: %U";

    public static final String STR_MISSION_CAN_SELECT_ITEM = "Vật phẩm có thể chọn";

    /**
     * Country reward lines that each end with a newline. STR_MISSION_REWARD_CITY_ARMY2, _CITY_PRO,
     * _COUNTRY_LAND2 and _HONOR2 below also end with one, while their neighbours without the 2 do
     * not.
     */
    public static final String STR_MISSION_COUNTRY_ARMY = "Quân lực quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_IRON = "Sắt quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_PEOPLE = "Số dân quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_PROSPERITY = "Độ phồn vinh quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_STONE = "Đá quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_WOOD = "Gỗ quốc gia %U\n";
    /**
     * The mission name sits in a /cff0000 span that is itself inside angle brackets: "</cff0000"
     * opens it and "/p>" closes it.
     */
    public static final String STR_MISSION_DEL_ASK = "Mi đồng ý hủy nhiệm vụ </cff0000%U/p> không?";
    public static final String STR_MISSION_ESCORT = "Tiền cọc nhiệm vụ";
    public static final String STR_MISSION_FINISH = "Xong";
    public static final String STR_MISSION_LIST = "Bảng nhiệm vụ";
    public static final String STR_MISSION_OFFSET_LINE = "Nhiệm vụ offline ";
    public static final String STR_MISSION_OFFSET_LINE_DESC = "Thời gian nhiệm vụ: %U";

    public static final String STR_MISSION_OFFSET_LINE_ASK = "Nhận nhiệm vụ offline sẽ offline, có tiếp tục không?";
    public static final String STR_MISSION_OFFSET_LINE_NULL = "Không có nhiệm vụ offline có thể nhận!";
    public static final String STR_MISSION_REWARD = "Phần thưởng";

    /**
     * CITY_ARMY and CITY_ARMY2 differ in wording and in the final newline; pick the one whose
     * ending matches how the lines are stacked.
     */
    public static final String STR_MISSION_REWARD_CITY_ARMY = "Điểm quân lực của thành %U";
    public static final String STR_MISSION_REWARD_CITY_ARMY2 = "Quân lực của thành %U\n";

    public static final String STR_MISSION_REWARD_CITY_PRO = "Độ phồn vinh của thành %U\n";
    public static final String STR_MISSION_REWARD_CITY_PROS = "Độ phồn vinh thành trì %U";
    public static final String STR_MISSION_REWARD_COUNTRY_ARMY = "Điểm quân lực quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_IRON = "Sắt quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_LAND = "Đất quốcgia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_LAND2 = "Đất quốc gia %U\n";
    public static final String STR_MISSION_REWARD_COUNTRY_PEOP = "Dân chúng quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_PROS = "Độ phồn vinh quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_STONE = "Đá quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_WOOD = "Gỗ quốc gia %U";
    public static final String STR_MISSION_REWARD_EXP = "Exp %U";
    public static final String STR_MISSION_REWARD_HONOR = "Cống hiến %U";
    public static final String STR_MISSION_REWARD_HONOR2 = "Độ Cống Hiến %U\n";
    public static final String STR_MISSION_UNFINISH = "Chưa xong";
    public static final String STR_MIX_SERVER_ACTIVITY_FAIL = "Hủy báo danh thành công!";
    public static final String STR_MIX_SERVER_ACTIVITY_SUCCEE = "Báo danh thành công!";
    public static final String STR_MIX_SERVER_ACTOR_ASK = "Có đồng ý tham gia sự kiện liên server không? ";
    public static final String STR_MIX_SERVER_ACTOR_CAN_ASK = "Có hủy báo danh sự kiện liên server không? ";
    public static final String STR_MIX_SERVER_COUNTRY_ASK = "Có đồng ý tham gia sự kiện quốc gia liên server không? ";
    public static final String STR_MIX_SERVER_COUNTRY_CAN_ASK = "Có hủy báo danh sự kiện quốc gia liên server không?";
    public static final String STR_MODEL_BILL_ASK = "Có vào nạp thẻ không?";
    public static final String STR_MODEL_HELP = "Viện";
    public static final String STR_MODEL_MONEY2_REPLACE = "Thay thế \n có tiếp tục không?";
    public static final String STR_MODEL_MONEY2_NOT_ENOUGHT = "Kim Diệp không đủ ";
    public static final String STR_MODEL_MONEY3_NOT_ENOUGHT = "Đồng không đủ";
    /**
     * A /cFF0000 span holding the amount in brackets, with two spaces before the slot, ended by a
     * newline.
     */
    public static final String STR_MODEL_MONEY_HAVE = "/cFF0000(Hiện có  %U)/p\n";
    /**
     * Two slots: the currency name first, then the amount needed.
     */
    public static final String STR_MODEL_MONEY_NOT_ENOUGHT = "%U không đủ, cần %U";
    public static final String STR_MODEL_MONEY_NOT_ENOUGHT_TI = "Tiền không đủ";
    public static final String STR_MODEL_SOLDIER = "Binh";
    public static final String STR_MODIFY_NAME_SUCESS = "Sửa thông tin nhân vật thành công!";
    public static final String STR_MONEY = "Tiền Thế Giới ";
    public static final String STR_MONEY1 = "KNB";
    public static final String STR_MONEY2 = "Lá";
    public static final String STR_MONEY3 = "Bạc";
    public static final String STR_MONSTERAI_ID = "Id quái: %U";

    /**
     * Three slots: one after "Kĩ năng", one after "Lv", and one after the second "kĩ năng".
     */
    public static final String STR_MONSTERAI_SKILL_INFO = "Kĩ năng %U: Lv %U kĩ năng %U";

    /**
     * The monster detail labels from here each end with a colon and a space, so the value follows
     * on the same line.
     */
    public static final String STR_MONSTER_ATK_AGI = "Lực Đâm: ";
    public static final String STR_MONSTER_ATK_DODGE = "Né Tránh: ";
    public static final String STR_MONSTER_ATK_MAGIC = "Ma Công: ";
    public static final String STR_MONSTER_ATK_MAX = "Sát thương tối đa: ";
    public static final String STR_MONSTER_ATK_MIN = "Sát thương tối thiểu: ";
    public static final String STR_MONSTER_ATK_STR = "Lực Chém: ";
    public static final String STR_MONSTER_ATK_TYPE = "Loại tấn công: ";
    public static final String STR_MONSTER_BACK = "Phản hồi vật lý: ";
    public static final String STR_MONSTER_BLOCK = "Đỡ Đòn: ";
    public static final String STR_MONSTER_BOOK = "Hình quái";
    public static final String STR_MONSTER_BOOK_ALL_OPEN = "Hình quái (Đã xong)";
    /**
     * Two slots: a first value, then, after a newline, the skill description.
     */
    public static final String STR_MONSTER_BOOK_DESC = "%U\nMiêu tả kĩ năng: %U";

    public static final String STR_MONSTER_BORN_STATUS = "Kĩ năng miễn dịch bẩm sinh: ";
    public static final String STR_MONSTER_BRKARMOR = "Phá Giáp: ";
    public static final String STR_MONSTER_CRITICAL = "Chí Mạng: ";
    public static final String STR_MONSTER_DEF_AGI = "Phòng Đâm: ";
    public static final String STR_MONSTER_DEF_FIELD = "Lực phòng thủ: ";
    public static final String STR_MONSTER_DEF_MAGIC = "Ma Thủ: ";
    public static final String STR_MONSTER_DEF_STR = "Phòng Chém: ";
    public static final String STR_MONSTER_ESCAPECOND = "Tình hình bỏ chạy: ";
    public static final String STR_MONSTER_ESCAPE_RATE = "Bỏ chạy thành công: ";
    public static final String STR_MONSTER_HITMAGIC = "Chuẩn Ma Pháp: ";

    public static final String STR_MONSTER_HITRATE = "Chuẩn Vật Lý: ";
    public static final String STR_MONSTER_HP_MAX = "HP Tối Đa: ";
    public static final String STR_MONSTER_ICON = "Icon: ";
    public static final String STR_MONSTER_INSIGHT = "Thấu Rõ: ";
    public static final String STR_MONSTER_LIFE_ABSR = "Hút HP: ";
    public static final String STR_MONSTER_LIST_VIEW = "Hình quái";
    public static final String STR_MONSTER_MAGIC_BACK = "Phản Ma: ";
    public static final String STR_MONSTER_MAGIC_PENT = "Đâm Pháp Thuật: ";
    public static final String STR_MONSTER_MANA_ABSP = "Hút MP: ";
    public static final String STR_MONSTER_MONSTERTYPE = "Loại quái: ";
    public static final String STR_MONSTER_MP_MAX = "MP Tối Đa: ";
    public static final String STR_MONSTER_REWARD_EXP = "Exp rớt: ";
    public static final String STR_MONSTER_REWARD_MONEY = "Rớt %U";
    public static final String STR_MONSTER_SPEED = "Tốc Độ Ra Đòn: ";
    public static final String STR_MONSTER_TOUGH = "Cường Nhẫn: ";
    public static final String STR_MONSTER_WIL = "Ý Chí: ";
    public static final String STR_MORE_COMMENT = "Bình luận khác ";
    public static final String STR_MORE_OPERATE = "Thao tác khác";
    public static final String STR_MULTIPLE = "Chung";
    /**
     * The %U follows "key=" with no space.
     */
    public static final String STR_MULTIPLEDATA_ERROR = " Trang bộ nhớ cache lỗi,key=%U chưa khởi tạo!";

    public static final String STR_MYPET_CHANGE_NAME = "Sửa tên trân thú ";
    public static final String STR_MYPET_CHANGE_NAME_ASK = "Tiếp tục không? ";
    public static final String STR_MYPET_CHANGE_NAME_COST = "Sửa tên trân thú cần %U";

    public static final String STR_MYPLAYER_NO_MERCENARY = "Bạn chưa có dụng binh!";

    public static final String STR_MYPLAYER_NO_PET = "Bạn chưa có trân thú!";

    public static final String STR_MYPLAYER_NO_PET_MER = "Bạn chưa có trân thú hoặc dụng binh!";

    public static final String STR_MY_COMMENT = "Bình luận của tôi";
    public static final String STR_MY_COUNTRY = "Quốc gia của ta";
    public static final String STR_MY_ORDER = "Đơn hàng của tôi";
    public static final String STR_MY_PHOTO_ALBUM = "Album";
    public static final String STR_MY_SUPPLY = "Tôi cần cung ứng";

    public static final String STR_NAME = "Tên";
    public static final String STR_NAME_MATCH = "Kết hợp tên";
    public static final String STR_NAME_NOT_FIT = "Tên nhân vật không đúng quy tắc ";
    public static final String STR_NEAR_NO_PLAYER = "Xung quanh không có người chơi khác!";
    public static final String STR_NEAR_PLAYER = "Người chơi xung quanh";
    /**
     * Two slots in one /cFFFF00 span: the amount to deduct, then the maximum.
     */
    public static final String STR_NEED_MONEY_ARRAY = "/cFFFF00(Cần khấu trừ %U, tối đa trừ %U)/p";
    public static final String STR_NETWORK_BUSY_WAIT = "Mạng bận, hãy thử lại!";
    /**
     * The slot is in square brackets at the end.
     */
    public static final String STR_NETWORK_INSTABILITY = "Mạng không ổn định, gửi lại [%U]";
    public static final String STR_NEW_MESSAGE = "Tin mới";
    public static final String STR_NEW_TITLE_INFO = "Dùng danh hiệu mới có thể giúp nhân vật nhận được mọi thuộc tính của danh hiệu ";
    public static final String STR_NO = "Không";
    public static final String STR_NOTICE = "Thông báo";
    public static final String STR_NOT_EFFECT = "Không có tác dụng";
    public static final String STR_NOT_FINISH = "Chưa xong";
    public static final String STR_NOT_HAVE_COMMENT = "Tạm chưa có bình luận của album này!";
    public static final String STR_NOT_OPEN = "Chức năng này tạm không hỗ trợ";
    public static final String STR_NOT_SELECT_ITEM = "Bạn chưa chọn vật phẩm thao tác!";

    public static final String STR_NO_DATA_ACTIVITY_LIST = "Không có danh sách sự kiện!";

    public static final String STR_NO_DATA_INFO_DATA = "Không có sách lược!";
    public static final String STR_NO_DATA_LIST = "Không có dữ liệu trong danh sách";
    public static final String STR_NO_DESC = "Chưa miêu tả!";

    public static final String STR_NO_ITEM = "Không có vật phẩm";
    public static final String STR_NO_MAIL = "Thư không tồn tại!";
    public static final String STR_NO_ONLINE_SEE_PLAYER = "Đợi người chơi online rồi xem!";
    public static final String STR_NO_REPLACE_INLAY_GEM = "Trong túi không có bảo thạch có thể thay!";
    public static final String STR_NO_TALK_SUCCEE = "Thành công ẩn người chơi";
    public static final String STR_NO_TOP_LIMIT = "Không giới hạn";


	/**
	 * Built from ten literals joined with +. Every operand is a constant, so the compiler folds
	 * them into one String and the field is still a compile-time constant. Each part but the last
	 * ends with a newline, giving ten numbered lines with /c00ff00 spans.
	 */
	public static final String STR_NO_VIP_INFO = "Mọi nhân vật tài khoản này có đặc quyền VIP:\n" + "1.Có/c00ff00VIPTinh Linh/p，thuộc tính tăng thêm của Tinh Linh Bảo Hộ。\n" + "2.Có/c00ff00VIP đánh dấu thân phân tôn quý/phiển thị。\n" + "3.Có/c00ff00VIPshop/pquyền mua。\n" + "4.Có/c00ff00VIPđạo cụ và trang bị/p quyền sử dụng。\n" + "5.Có/c00ff00VIPThành tụ riêng/p。\n" + "6.Tiến hành/c00ff00VIPVấn đáp/p，Mỗi ngày nhận phần thưởng。\n" + "7.Có/c00ff00VIP kho riêng/p。\n" + "8.Mỗi ngày Login，đều được tặng/c00ff00VIP quà/p。\n" + "9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n" + "10.mỗi ngày độ năng động+100。";
	public static final String STR_NO_WORLD_ITEM_ATTACH = "Trong túi không có bảo thạch khảm nạm!";
	public static final String STR_NO_WORLD_ITEM_USE = "Túi không có đạo cụ có thể dùng!";
	public static final String STR_NPC_LEFT_SOFT = "Nhấn trái %U";
	/**
	 * The mission name sits in angle brackets, as in STR_NPC_MISSION_FINISH and
	 * STR_NPC_MISSION_NOT_READY.
	 */
	public static final String STR_NPC_MISSION_ACCEPT = "Mi đã nhận nhiệm vụ <%U>";
	public static final String STR_NPC_MISSION_ASK = "Tiếp tục ";
	public static final String STR_NPC_MISSION_AUTO_ASK = "Có dùng tự động tìm đường không?";
	public static final String STR_NPC_MISSION_CONTINUE = "Tiếp tục khiêu chiến";
	public static final String STR_NPC_MISSION_DEST = "Mục tiêu: ";
	public static final String STR_NPC_MISSION_ESCORT = "Giao tiền cọc làm nhiệm vụ ";
	public static final String STR_NPC_MISSION_FINISH = "Mi đã hoàn thành nhiệm vụ <%U>";
	public static final String STR_NPC_MISSION_NOT_READY = "Nhiệm vụ <%U> chưa đạt điều kiện nhận.";
	public static final String STR_NPC_MISSION_SURE = "Chọn";
	public static final String STR_NPC_OLD = "Bản cũ";
	/**
	 * Both challenge-mission notices end with a space.
	 */
	public static final String STR_NPC_RANDOM_MISSION_END1 = "Mi có thể tới đây nhận và trả nhiệm vụ khiêu chiến. Nhiệm vụ khiên chiến sẽ reset số lần hoàn thành vào giờ tròn ";
	public static final String STR_NPC_RANDOM_MISSION_END2 = "Mi đã hoàn thành mọi nhiệm vụ khiêu chiến, hãy đợi sau khi reset lại nhận ";
	public static final String STR_NULL = "Trống";
	public static final String STR_NULL_ENTER = "Nội dung nhập không thể trống";
	public static final String STR_OFF = "Đóng";
	public static final String STR_OFFLINE_MISSION_DEL_ASK = "Đang tiếp tục nhiệm vụ offline, đăng nhập sẽ hủy nhiệm vụ offline, tiếp tục không?";
	public static final String STR_OFFLINE_MISSION_NOW = "Đang làm nhiệm vụ offline ";
	public static final String STR_ONE_DROP = "Hủy 1 cấp ";
	public static final String STR_OPEN_AT_ONCE = "Mở ngay";
	public static final String STR_OPEN_BOX_GET = "Mở rương nhận được ";
	public static final String STR_OPEN_CONNECT_SOCKET_ERROR = "Socket đang kết nối, http tại sao vẫn mở??";
	public static final String STR_OPEN_CONNECT_TIME_OUT = "Kết nối quá lâu %U";
	public static final String STR_OPEN_CONNECT_WAIT_LOAD = "Đang kết nối......";
	public static final String STR_OPEN_MAIL_LIST_ERROR = "Mở thư thất bại";
	public static final String STR_OPEN_QUESTION_NOT_VIP = "Bạn vẫn chưa là %U, không thể tham gia trả lời %U. Có mở đặc quyền VIP không?";
	public static final String STR_OPEN_RECRUIT = "Chiêu mộ";
	public static final String STR_OPEN_STORAGE_FAIL = "Mở kho thất bại!";
	/**
	 * Ends with a semicolon right after the slot.
	 */
	public static final String STR_OPEN_VIP = "Sau khi mở %U;";
	public static final String STR_OPEN_VIP_STORAGE_FAIL = "Mở kho %U thất bại!";
	public static final String STR_OPERATE = "Thao tác";
	public static final String STR_OPERATE_GOOD_SUPPLY_TITLE = "Ta muốn cung ứng vật phẩm";
	public static final String STR_OPREATE = "Thao tác";
	public static final String STR_OR = "hoặc";
	public static final String STR_ORDER_RELEASING = "Thu mua";
	public static final String STR_OUT_SIDE = "Ta";
	public static final String STR_OVER = "Kết thúc";
	public static final String STR_PARTICULARS = "Chi tiết";
	public static final String STR_PARTNER = "Kết hôn";
	public static final String STR_PARTNERFLY_SUCCESS = "Dịch chuyển tới bên bạn đời thành công!";
	public static final String STR_PARTNER_APPLY = "Yêu cầu kết hôn ";
	/**
	 * Joined at compile time into one constant: a /c00FF00 heading line, then three numbered
	 * rules. The second rule sets the threshold above 35, and the third is wrapped in a /cFFFF00
	 * span.
	 */
	public static final String STR_PARTNER_APPLY_INFO = "/c00FF00Yêu cầu kết hôn /p\n"
			+ "1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n" + "2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n"
			+ "/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p";
	public static final String STR_PARTNER_APPLY_NEED_TEAM = "Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!";
	public static final String STR_PARTNER_APPLY_SUCCESS_WAIT = "Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!";
	/**
	 * Two slots: the partner's name in a /c00FF00 span, and at the end the cost each side pays in
	 * a /cFFFF00 span. The 1.1 multiplier is fixed text.
	 */
	public static final String STR_PARTNER_ASK = "Mi có đồng ý cùng /c00FF00%U/p kết thành phu thê?\n" + "1.Phu thê đồng thời online, nhận được exp x /cFFFF001.1/p (Bao gồm exp nhiệm vụ).\n"
			+ "2.Giữa phu thê /cFFFF00dịch chuyển/p không cần đá dịch chuyển.\n" + "3.Hai bên kết hôn cần giao: /cFFFF00%U/p.";
	public static final String STR_PARTNER_DEL = "Ly hôn";
	/**
	 * One slot, the partner's name; the two benefits lost are listed as fixed numbered text.
	 */
	public static final String STR_PARTNER_DEL_ASK = "Mi đồng ý hủy quan hệ phu thê với /c00FF00%U/p?\n"
			+ "Sau khi hủy hôn nhân sẽ mất đi hiệu ứng : \n"
			+ "1.Phu thê đồng thời online sẽ nhận được exp x /cFFFF001.1/p (Gồm exp nhiệm vụ).\n"
			+ "2.Giữ phu thê /cFFFF00dịch chuyển/p không cần dùng đá dịch chuyển.";
	public static final String STR_PARTNER_DEL_SUCCESS = "Ly hôn thành công!";
	public static final String STR_PASSIVE_SKILL = "Bị động";
	public static final String STR_PAY_DESCEIBE_MOUNT_DETAIL = "Chi tiết thú cưỡi";
	public static final String STR_PAY_DESCRIBE_DRAW_AWARD = "Lĩnh thưởng";
	public static final String STR_PAY_DESCRIBE_FASHION_DETAIL = "Chi tiết thời trang";
	public static final String STR_PAY_DESCRIBE_FOREVER_MOUNT = "Thú cưỡi";
	public static final String STR_PAY_DESCRIBE_IN_RECHARGE = "Nạp thẻ ";
	public static final String STR_PAY_DESCRIBE_LEVEL = "Nhận thưởng cần đạt Lv %U";
	/**
	 * Starts with a space, so it trails an amount.
	 */
	public static final String STR_PAY_DESCRIBE_MONEY = " VND";
	public static final String STR_PAY_DESCRIBE_NEWEST_FASHION = "Thời trang";
	public static final String STR_PAY_DESCRIBE_PET_DETAIL = "Chi tiết trân thú";
	public static final String STR_PAY_DESCRIBE_WAIT_DRAW_AWARD = "Nhận";
	public static final String STR_PAY_FUNCTION_ERROR = "Tính năng nạp thẻ lỗi!";
	public static final String STR_PAY_MENU = "Nạp thẻ";
	public static final String STR_PERSONAL_GROWTH = "Trưởng thành cá nhân";
	public static final String STR_PET = "Pet";
	public static final String STR_PETCOMPOSITE_IMMEDIATELY = "Hợp thành ngay";
	public static final String STR_PETCOMPOSITE_NEED_INFO = "Hợp thành %U phẩm chất khác nhau cần những tài liệu：";
	public static final String STR_PETCOMPOSITE_SELECT_DATA = "Chọn tài liệu";
	public static final String STR_PET_ADD_SKILL = "T.năng";
	public static final String STR_PET_ADD_SKILL_ASK = "Đồng ý đổi ";
	public static final String STR_PET_ADD_SKILL_INFO = "\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)";
	public static final String STR_PET_ADD_SKILL_INFO_ASK = "\n/cff0000Đồng ý thay đổi kĩ năng không?/p";
	public static final String STR_PET_ADD_SKILL_NUM = "Đá Tiềm Năng trân thú còn lại %U \n";
	public static final String STR_PET_ADD_SKILL_USE = "Tiếp tục dùng đá tiềm năng ";
	public static final String STR_PET_AGI = "Nhanh Nhẹn: ";
	public static final String STR_PET_CON = "Thể Lực: ";
	public static final String STR_PET_DEL_EQUIP = "Trân thú xuất chiến không thể phóng sinh!";
	public static final String STR_PET_DESCRIBE = "Miêu tả trân thú: ";
	public static final String STR_PET_EGG = "Trứng trân thú";
	public static final String STR_PET_ENTER_DETAIL_USE = "Vào giao diện chi tiết trân thú sử dụng!";
	public static final String STR_PET_EXPLAIN = "Chi tiết trân thú";
	/**
	 * Three slots: a name, the growth exp and the growth level, followed by two lines of
	 * explanation; the 1~3 exp range is text.
	 */
	public static final String STR_PET_EXPLAIN_INFO = "%U trânt thú exp trưởng thành hiện tại là %U điểm.\n" + "Cấp trưởng thành trân thú hiện tại là %U.\n"
			+ "Cấp trưởng thành tăng sẽ tự động tăng thuộc tính trân thú.\n"
			+ "Trưởng thành ảnh hưởng tới exp trưởng thành của trân thú, mỗi lần thăng cấp có thể ngẫu nhiên nhận 1~3 điểm exp；Lĩnh Ngộ ảnh hưởng tới tỉ lệ lĩnh ngộ kĩ năng thiên phú của trân thú, kĩ năng thiên phú không thể thông qua Sở Kĩ Năng để học.";
	public static final String STR_PET_EXP_ADD = "Exp trân thú+";
	public static final String STR_PET_GRADE = "Phẩm chất: ";
	public static final String STR_PET_GROW_LV = "Cấp trưởng thành trân thú+";
	public static final String STR_PET_ILT = "Trí Lực: ";
	/**
	 * One slot for the pet's level, followed by a /cff0000 span saying it will drop to level 1.
	 */
	public static final String STR_PET_ITEM_RESET_ASK = "Cấp trân thú là %U, đạo cụ này sẽ khiến /cff0000trân thú biến thành cấp 1 /p, mi đồng ý dùng đạo cụ này không?";
	public static final String STR_PET_JOB = "Loại: ";
	public static final String STR_PET_LIST = "Pet";
	public static final String STR_PET_MERCENARY_LIST = "D.sách trân thú và dung binh ";
	public static final String STR_PET_NAME = "Tên: ";
	public static final String STR_PET_NOT_SET_FIGHT = "Mi chưa chọn trân thú xuất chiến!";
	public static final String STR_PET_NO_ITEM_ASK = "Mi không đó đạo cụ này, có thể vào shop mua, vào không?";
	public static final String STR_PET_RAIDERS_GRASP = "Skill có thể lĩnh ngộ";
	public static final String STR_PET_RESET = "T.Tủy";
	public static final String STR_PET_RESET2 = "T.Sinh";
	public static final String STR_PET_RESET_AGE_INFO = "Tuổi thọ trân thú đã hồi phục!";
	public static final String STR_PET_RESET_ITEM_GROW = "Trưởng thành:  %U";
	public static final String STR_PET_RESET_ITEM_USE = "Tiếp tục dùng Đá Tẩy Tủy ";
	public static final String STR_PET_RESET_ITME_COMPRE = "Lĩnh ngộ:  %U";
	public static final String STR_PET_RESET_NUM = "Đá Tẩy Tủy còn lại %U";
	public static final String STR_PET_SET_FIGHT = "Chiến";
	/**
	 * Ends with a newline after its one slot.
	 */
	public static final String STR_PET_SET_FIGHT_NEED_INFO = "Cần %U mới có thể để trân thú xuất chiến.\n";
	public static final String STR_PET_SKILL_NAME = "Kĩ năng thiên phú: ";
	public static final String STR_PET_STR = "Sức Mạnh: ";
	public static final String STR_PET_WIS = "Cảm Trí: ";
	public static final String STR_PET_compre = "Lĩnh Ngộ: ";
	public static final String STR_PET_grow = "Trưởng Thành: ";
	public static final String STR_PHOTO = "Hình";
	public static final String STR_PHOTO_ALBUMS_ENTER = "Vào album";



	// Public static final String constants that hold the game's display text.
	/** The Constant "Bảng người chơi". */
	public static final String STR_PHOTO_ALBUMS_PLAYER              = "Bảng người chơi";

	/** The Constant "Điện thoại không hỗ trợ chụp hình!". */
	public static final String STR_PHOTO_CAMERA_UNSUPPORT           = "Điện thoại không hỗ trợ chụp hình!";

	/** The Constant "Mi có thể chọn /cff0000xóa/p hoặc /cff0000%U/pbình luận này: \nTên người chơi: %U". */
	public static final String STR_PHOTO_COMMAND_INFO               = "Mi có thể chọn /cff0000xóa/p hoặc /cff0000%U/pbình luận này: \nTên người chơi: %U";

	/** The Constant "Thread %U, %U: %U". */
	public static final String STR_PHOTO_COMMAND_SAY_CON            = "Thread %U, %U: %U";

	/** The Constant "Mi đồng ý xóa bình luận này không? ". */
	public static final String STR_PHOTO_COMMAND_SAY_DEL_ASK        = "Mi đồng ý xóa bình luận này không? ";

	/** The Constant "Nội dung đã bị ẩn.". */
	public static final String STR_PHOTO_COMMAND_SAY_HIDE           = "Nội dung đã bị ẩn.";

	/** The Constant "Bình luận của %U ". */
	public static final String STR_PHOTO_COMMENT_INFO               = "Bình luận của %U ";

	/** The Constant "Khởi tạo camera thất bại!". */
	public static final String STR_PHOTO_ENTER_CAMERA_FAIL          = "Khởi tạo camera thất bại!";

	/** The Constant "Tạo: %U Độ lớn: %U". */
	public static final String STR_PHOTO_GET_INFO                   = "Tạo: %U Độ lớn: %U";

	/** The Constant "Hiện tại". */
	public static final String STR_PHOTO_TAB_CURRENT                = "Hiện tại";

	/** The Constant "Mới". */
	public static final String STR_PHOTO_TAB_NEWEST                 = "Mới";

	/** The Constant "Hot". */
	public static final String STR_PHOTO_TAB_POPULARITY             = "Hot";

	/** The Constant "Hình đã upload thành công!". */
	public static final String STR_PHOTO_UPLOAD_SUCCESS             = "Hình đã upload thành công!";

	/** The Constant "Đã gửi yêu cầu quyết đấu cho đối phương, hãy đợi!". */
	public static final String STR_PK_OTHER_WAIT_INFO              = "Đã gửi yêu cầu quyết đấu cho đối phương, hãy đợi!";

	/** The Constant "PK thắng". */
	public static final String STR_PK_WIN_COUNT                     = "PK thắng";

	/** The Constant "Tỉ lệ PK thắng". */
	public static final String STR_PK_WIN_RATE                      = "Tỉ lệ PK thắng";

	/** The Constant "Thiệp". */
	public static final String STR_PLAYERCARD                       = "Thiệp";

	/** The Constant "Tạo thiệp". */
	public static final String STR_PLAYERCARD_MAKE                  = "Tạo thiệp";

	/** The Constant "Sửa kí tên". */
	public static final String STR_PLAYERCARD_SIGN                  = "Sửa kí tên";

	/** The Constant "Chọn style ". */
	public static final String STR_PLAYERCARD_STYLE                 = "Chọn style ";

	/** The Constant "Vị trí này không có nhân vật để thao tác!". */
	public static final String STR_PLAYERLIST_DEL_NULL              = "Vị trí này không có nhân vật để thao tác!";

	/** The Constant "Vị trí này không có nhân vật có thể đăng nhập!". */
	public static final String STR_PLAYERLIST_ENTER_GAME_NULL       = "Vị trí này không có nhân vật có thể đăng nhập!";

	/** The Constant "Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.". */
	public static final String STR_PLAYER_BIND_EMAIL                = "Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.";

	/** The Constant "Tạo lại thiệp". */
	public static final String STR_PLAYER_CARD_CREATE               = "Tạo lại thiệp";

	/** The Constant "Xem thiệp đã có". */
	public static final String STR_PLAYER_CARD_SEE                  = "Xem thiệp đã có";

	/** The Constant "/cff0000Xem ảnh của mình /pkhông thay đổi nội dung đã có, mi có thể xem hiệu ứng thiệp lưu lần trước.\n/cff0000Tạo lại thiệp /p có thể tạo lại nội dung thiệp, mỗi lần tạo lại, nội dung thiệp đều thay đổi.". */
	public static final String STR_PLAYER_CARD_SEE_OR_CREATE        = "/cff0000Xem ảnh của mình /pkhông thay đổi nội dung đã có, mi có thể xem hiệu ứng thiệp lưu lần trước.\n/cff0000Tạo lại thiệp /p có thể tạo lại nội dung thiệp, mỗi lần tạo lại, nội dung thiệp đều thay đổi.";

	/** The Constant "style 1". */
	public static final String STR_PLAYER_CARD_STYLE1               = "style 1";

	/** The Constant "style 2". */
	public static final String STR_PLAYER_CARD_STYLE2               = "style 2";

	/** The Constant "style 3". */
	public static final String STR_PLAYER_CARD_STYLE3               = "style 3";

	/** The Constant "Nhấn vào đây có thể lưu hình chụp ". */
	public static final String STR_PLAYER_CARD_TITLE                = "Nhấn vào đây có thể lưu hình chụp ";

	/** The Constant "Bạn đã phát hiện ra nơi này! Đây là hệ thống hình thú vị, tính năng chưa nghiên cứu xong. Hãy đợi cập nhật.". */
	public static final String STR_PLAYER_CARD_TODO                 = "Bạn đã phát hiện ra nơi này! Đây là hệ thống hình thú vị, tính năng chưa nghiên cứu xong. Hãy đợi cập nhật.";

	/** The Constant "Mi sắp chuyển phái thành: %U\nCảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.". */
	public static final String STR_PLAYER_CHANGE_JOB_ASK            = "Mi sắp chuyển phái thành: %U\nCảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.";

	/** The Constant "Nhập không đúng.". */
	public static final String STR_PLAYER_CHANGE_JOB_ERROR          = "Nhập không đúng.";

	/** The Constant "Hãy nhập ok xác nhận: ". */
	public static final String STR_PLAYER_CHANGE_JOB_TITLE          = "Hãy nhập ok xác nhận: ";

	/** The Constant " Cảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.". */
	public static final String STR_PLAYER_CHANGE_JOB_WARN           = " Cảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.";

	/** The Constant "Phái mới: /cff0000%U/p\nNhân vật tự động tẩy điểm và xóa kĩ năng \nHãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!". */
	public static final String STR_PLAYER_CHANGE_SUCCEE             = "Phái mới: /cff0000%U/p\nNhân vật tự động tẩy điểm và xóa kĩ năng \nHãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!";

	/** The Constant "Mi đồng ý hủy kĩ năng %U/cff00001 cấp/p chứ?%U". */
	public static final String STR_PLAYER_DROP_SKILL_ONE_ASK        = "Mi đồng ý hủy kĩ năng %U/cff00001 cấp/p chứ?%U";

	/** The Constant "Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.". */
	public static final String STR_PLAYER_EMAIL_SUCCESS             = "Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.";

	/** The Constant "Treo bán". */
	public static final String STR_PLAYER_HANG_SOLD                 = "Treo bán";

	/** The Constant "HP: ". */
	public static final String STR_PLAYER_HP                        = "HP: ";

	/** The Constant "Thông tin nhân vật ". */
	public static final String STR_PLAYER_INFO                      = "Thông tin nhân vật ";

	/** The Constant "Giao diện thuộc tính ". */
	public static final String STR_PLAYER_INFO_HEAD                 = "Giao diện thuộc tính ";

	/** The Constant "EXP Thần Kì". */
	public static final String STR_PLAYER_LEVEL2                    = "EXP Thần Kì";

	/** The Constant "Bản đồ:  %U\n". */
	public static final String STR_PLAYER_LIST_INFO_MAP             = "Bản đồ:  %U\n";

	/** The Constant "Thực hiện nhiệm vụ offline %U". */
	public static final String STR_PLAYER_LIST_OFFLINE_DOING        = "Thực hiện nhiệm vụ offline %U";

	/** The Constant ", dư %U ". */
	public static final String STR_PLAYER_LIST_OFFLINE_TIME         = ", dư %U ";

	/** The Constant "Trạng thái:  %U". */
	public static final String STR_PLAYER_LIST_STATUS               = "Trạng thái:  %U";

	/** The Constant "Đang phong hiệu ". */
	public static final String STR_PLAYER_LIST_STATUS_CLOSE         = "Đang phong hiệu ";

	/** The Constant "Đang cấm bình luận (Album) ". */
	public static final String STR_PLAYER_LIST_STATUS_COMMENTS      = "Đang cấm bình luận (Album) ";

	/** The Constant "Đang thuê ". */
	public static final String STR_PLAYER_LIST_STATUS_ENGAGE        = "Đang thuê ";

	/** The Constant "Đang đóng băng tài sản". */
	public static final String STR_PLAYER_LIST_STATUS_FROST         = "Đang đóng băng tài sản";

	/** The Constant "Đang Cấm Ngôn ". */
	public static final String STR_PLAYER_LIST_STATUS_MOUTH         = "Đang Cấm Ngôn ";

	/** The Constant "Đang bán  ". */
	public static final String STR_PLAYER_LIST_STATUS_SELL          = "Đang bán  ";

	/** The Constant "Tạm xóa còn dư %U ". */
	public static final String STR_PLAYER_LIST_TEMP_DEL             = "Tạm xóa còn dư %U ";

	/** The Constant "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.". */
	public static final String STR_PLAYER_MANAGE_SUCCESS            = "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.";

	/** The Constant "MP: ". */
	public static final String STR_PLAYER_MP                        = "MP: ";

	/** The Constant "Hãy đăng nhập vào game!". */
	public static final String STR_PLAYER_NULL_TITLE                = "Hãy đăng nhập vào game!";

	/** The Constant "Ảnh của %U". */
	public static final String STR_PLAYER_PHOTO                     = "Ảnh của %U";

	/** The Constant "Yêu cầu công lược nghề". */
	public static final String STR_PLAYER_RAIDERS_APPLY             = "Yêu cầu công lược nghề";

	/** The Constant "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).". */
	public static final String STR_PLAYER_RAIDERS_APPLY_ENTR        = "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).";

	/** The Constant "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\nChú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn.Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.". */
	public static final String STR_PLAYER_RAIDERS_APPLY_INFO        = "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\nChú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn.Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.";

	/** The Constant "đề nghị chính thức". */
	public static final String STR_PLAYER_RAIDERS_RECOMMEND         = "đề nghị chính thức";

	/** The Constant "Tổng: %U". */
	public static final String STR_PLAYER_SHOP_ALL                  = "Tổng: %U";

	/** The Constant "[%U] %U tổng cộng chi %U mua %U\n của mi". */
	public static final String STR_PLAYER_SHOP_COST                 = "[%U] %U tổng cộng chi %U mua %U\n của mi";

	/** The Constant "Kết thúc bày bán". */
	public static final String STR_PLAYER_SHOP_OVER                 = "Kết thúc bày bán";

	/** The Constant "Vật phẩm tiệm được mua!". */
	public static final String STR_PLAYER_SHOP_REPLACE              = "Vật phẩm tiệm được mua!";

	/** The Constant "Thời gian bày hàng không bán được vật phẩm!". */
	public static final String STR_PLAYER_SHOP_SELL_NULL            = "Thời gian bày hàng không bán được vật phẩm!";

	/** The Constant "Hãy đợi...". */
	public static final String STR_PLEASE_WIAT                      = "Hãy đợi...";

	/** The Constant "Hot album". */
	public static final String STR_POPULARITY_ALBUMS_LIST           = "Hot album";

	/** The Constant "Vị trí". */
	public static final String STR_POSITION                         = "Vị trí";

	/** The Constant "Nhấn 5 ". */
	public static final String STR_PRESS_5KEY                       = "Nhấn 5 ";

	/** The Constant "Nhấn đây". */
	public static final String STR_PRESS_HERE                       = "Nhấn đây";

	/** The Constant "Nhấn phím /c0000ff%U/p mở %U". */
	public static final String STR_PRESS_KEY_OPEN                   = "Nhấn phím /c0000ff%U/p mở %U";

	/** The Constant "Vương tử". */
	public static final String STR_PRINCE                           = "Vương tử";

	/** The Constant "Công chúa". */
	public static final String STR_PRINCESS                         = "Công chúa";

	/** The Constant "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?". */
	public static final String STR_PUBLISH_COUNTRY_MISSION_ASK      = "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?";

	/** The Constant "Báo". */
	public static final String STR_PUBLISH_MISSION                  = "Báo";

	/** The Constant "Đặt vào quốc khố". */
	public static final String STR_PUT_COUNTRY_STORE                = "Đặt vào quốc khố";

	/** The Constant "Cất vào kho". */
	public static final String STR_PUT_STORAGE                      = "Cất vào kho";

	/** The Constant "Ma Toản". */
	public static final String STR_QQ_DIAMOND                       = "Ma Toản";

	/** The Constant "Kích hoạt Ma Toản". */
	public static final String STR_QQ_DIAMOND_ACTIVATE              = "Kích hoạt Ma Toản";

	/** The Constant "Mọi nhân vật tài khoản này có đặc quyền Lam Toản:\n1.Có/c00ff00Lam Toản Tinh Linh/p，tăng thêm thuộc tính của Tinh Linh Bảo Hộ。\n2.có/c00ff00 đánh dấu thân phân Lam Toản/pHiển thị。\n3.Có/c00ff00Shop Lam Toản/pquyền mua。\n4.Có/c00ff00Đạo cụ và Trang bị Lam Toản/pquyền sử dụng。\n5.Có/c00ff00Thành tựu Lam Toản/p。\n6.Có/c00ff00Kho riêng Lam Toản/p。\n7.Mỗi ngày Login，đều được tặng/c00ff00 quà Lam Toản/p。\n8.Thành viên Lam Toản của Quốc gia mỗi thàng nhận phần thưởng hệ thho61ng。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.Mỗi ngày độ năng động +100。". */
	public static final String STR_QQ_DIAMOND_INFO                  = "Mọi nhân vật tài khoản này có đặc quyền Lam Toản:\n1.Có/c00ff00Lam Toản Tinh Linh/p，tăng thêm thuộc tính của Tinh Linh Bảo Hộ。\n2.có/c00ff00 đánh dấu thân phân Lam Toản/pHiển thị。\n3.Có/c00ff00Shop Lam Toản/pquyền mua。\n4.Có/c00ff00Đạo cụ và Trang bị Lam Toản/pquyền sử dụng。\n5.Có/c00ff00Thành tựu Lam Toản/p。\n6.Có/c00ff00Kho riêng Lam Toản/p。\n7.Mỗi ngày Login，đều được tặng/c00ff00 quà Lam Toản/p。\n8.Thành viên Lam Toản của Quốc gia mỗi thàng nhận phần thưởng hệ thho61ng。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.Mỗi ngày độ năng động +100。";

	/** The Constant "Mở Ma Toản có thể hưởng quyền lợi Ma Toản! Đặc quyền Ma Toản có tác dụng với mọi nhân vật thuộc tài khoản.". */
	public static final String STR_QQ_DIAMOND_IS_NOT                = "Mở Ma Toản có thể hưởng quyền lợi Ma Toản! Đặc quyền Ma Toản có tác dụng với mọi nhân vật thuộc tài khoản.";

	/** The Constant "Đặc quyền Ma Toản". */
	public static final String STR_QQ_DIAMOND_PRIVILEGE             = "Đặc quyền Ma Toản";

	/** The Constant "Duy trì Ma Toản ". */
	public static final String STR_QQ_DIAMOND_RENEWAL               = "Duy trì Ma Toản ";

	/** The Constant "Kho Ma Toản". */
	public static final String STR_QQ_DIAMOND_STORAGE               = "Kho Ma Toản";

	/** The Constant "Điểm HP đầy, không cần dùng vật phẩm hồi phục ". */
	public static final String STR_QUICK_ADDHP_FULL                 = "Điểm HP đầy, không cần dùng vật phẩm hồi phục ";

	/** The Constant "Không có vật phẩm hồi HP ". */
	public static final String STR_QUICK_ADDHP_NO_ITEM              = "Không có vật phẩm hồi HP ";

	/** The Constant "Dùng %U". */
	public static final String STR_QUICK_ADDHP_USE                  = "Dùng %U";

	/** The Constant "Rời đấu trường". */
	public static final String STR_QUIT_ARENA                       = "Rời đấu trường";

	/** The Constant "Rời quốc gia". */
	public static final String STR_QUIT_COUNTRY                     = "Rời quốc gia";

	/** The Constant "Rời áp tiêu". */
	public static final String STR_QUIT_ESCORT                      = "Rời áp tiêu";

	/** The Constant "Rời game". */
	public static final String STR_QUIT_GAME                        = "Rời game";

	/** The Constant "Đồng ý thoát game không?". */
	public static final String STR_QUIT_GAME_ASK                    = "Đồng ý thoát game không?";

	/** The Constant "Rời phó bản". */
	public static final String STR_QUIT_TEAMBOSS                    = "Rời phó bản";

	/** The Constant "Công lược". */
	public static final String STR_RAIDERS                          = "Công lược";

	/** The Constant "Điểm". */
	public static final String STR_RAIDERS_COMMENT                  = "Điểm";

	/** The Constant "Ngẫu nhiên". */
	public static final String STR_RAMDOM                           = "Ngẫu nhiên";

	/** The Constant "Xếp hạng". */
	public static final String STR_RANK                             = "Xếp hạng";


	/**
	 * Its text differs from STR_ROUND_SKILL_TITLE further down, which is the one GAME_TEXT uses at
	 * index 92.
	 */
	public static final String STR_ROUND_SKILL = "Từ động phóng";

	public static final String STR_RANK_CHOICE_RANKMY = "Xếp hạng của tôi";

	public static final String STR_RANK_CHOICE_RANKSUBTYPE = "Xem lựa chọn";

	public static final String STR_RANK_CHOICE_RANKTYPE = "Xếp hạng khác";

	public static final String STR_RANK_SOLDIER = "Lính";

	public static final String STR_REACH = "Đạt: ";

	public static final String STR_RECEIVE_DATA = "Nhận dữ liệu";

	public static final String STR_RECEIVE_EMAIL = "Nhận thư";

	public static final String STR_RECOVER = "Hồi phục";

	public static final String STR_RECOVE_DEL = "Khôi phục";

	public static final String STR_RECOVE_ROLE = "Khôi phục";

	public static final String STR_REDUCE = "Giảm";

	public static final String STR_REFRESH_BAG = "Sắp xếp túi";

	public static final String STR_REFRESH_MENU = "Làm mới";

	public static final String STR_REFRESH_RANDOM_MISSION = "Cập nhật nhiệm vụ khiêu chiến ";

	/**
	 * One slot for the cost, in a /cFF0000 span.
	 */
	public static final String STR_REFRESH_RANDOM_MISSION_ASK = "Cài lại nhiệm vụ có thể lập tức nhận nhiệm vụ khiêu chiếu mới, nhưng trả /cFF0000%U/p, đồng ý không? ";

	public static final String STR_REFRESH_STORAGE = "Sắp xếp kho";

	public static final String STR_REMEMBER_SAFE_LOCK_PWD = "Hãy nhớ mã an toàn: %U";

	public static final String STR_REMOVE = "Gỡ bỏ";

	public static final String STR_REMOVE_EQUIP = "Tháo";

	public static final String STR_REPAIR_EQUIP = "Sửa trang bị";

	/**
	 * The "1" before the /cff0000 span is text; the span holds the ticket name.
	 */
	public static final String STR_REPAIR_EQUIP_ASK = "Sửa mọi trang bị cần 1/cff0000 Vé Sửa Dã Ngoại /p, sửa không?";

	public static final String STR_REPAIR_EQUIP_INFO = "Mi có thể vào thành, tìm /cff0000 Thủ Vệ Thành /p sửa trang bị ";

	public static final String STR_REPAIR_EQUIP_SUCCESS = "Mọi trang bị trên người sửa thành công %U";

	public static final String STR_REPAIR_EQUIP_SURE = "Sửa mọi trang bị trên người cần %U, sửa không?";

	public static final String STR_REPAIR_EQUIP_SURE_SUCCESS = "Sửa mọi trangbị thành công!";

	public static final String STR_REPLACE_INLAY_GEM = "Thay bảo thạch";

	public static final String STR_REPLACE_INLAY_GEM_ASK = "Đồng ý thay bảo thạch mới?";

	public static final String STR_REPLACE_INLAY_GEM_SUCCEE = "Thay bảo thạch thành công\n%U";

	/**
	 * The cost sits in a /cffff00 span, and the text ends with a newline.
	 */
	public static final String STR_REPLACE_INLAY_GEN_NEED = "Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n";

	public static final String STR_REQUEST_ADD_MASTER = "Thành công gửi yêu cầu bái sư, hãy chờ đợi!";

	public static final String STR_REQUEST_LIST_MENU = "D. Sách yêu cầu";

	public static final String STR_RESET_PASSWORD = "Cài lại mật mã";

	public static final String STR_RESET_PSD_INFO = "Hệ thống sẽ kiểm tra thông tin tài khoản và số điện thoại hoặc email đăng kí, sau khi kiểm chứng sẽ gửi mật mã mới tới điện thoại hoặc email ";

	public static final String STR_RESET_PSD_INFO2 = "Hệ thống sẽ kiểm tra tài khoản và email, sau khi nhập đúng hệ thống sẽ gửi mật mã mới vào email.";

	public static final String STR_RESOLVE_ALL = "Phân giải tất cả";

	public static final String STR_RESOLVE_ITEM_ERROR = "Dữ liệu vật phẩm ô phân giải lỗi!";

	public static final String STR_RESOLVE_ITEM_NOT_EQUIP = "Trong ô phân giải không thể có vật phẩm không phải trang bị!";

	/**
	 * The 30-item limit is stated in the text only.
	 */
	public static final String STR_RESOLVE_NUM_OVER = "Vật phẩm ô phân giải không quá 30 cái!";

	/**
	 * Two slots: the fee in a /cc45712 span and the list of items at the end, after a red warning
	 * line.
	 */
	public static final String STR_RESOLVE_OINFO = "/cFF0000Chú ý sau khi phân giải không thể hoàn nguyên!/p\nCần thu phí: /cc45712%U/p Danh sách trang bị phân giải như sau: %U";

	/**
	 * The materials list fills the slot on a new line after "Nhận được các vật liệu: ".
	 */
	public static final String STR_RESOLVE_SUCCESS = "Phân giải thành công, đã cho vào túi.\nNhận được các vật liệu: \n%U";

	public static final String STR_REST = "Nghỉ";

	public static final String STR_RETURN_MIAN_VIEW = "Về giao diện chính";

	public static final String STR_REVIEW = "Xem";

	public static final String STR_ROLE_LIST = "Nhân vật";

	public static final String STR_RUN_ERROR = "Vận hành lỗi";

	/**
	 * Ends with a newline. The example sentence names what cannot be done before the safety lock
	 * is entered.
	 */
	public static final String STR_SAFELOCK_EXPLAIN = "Khóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\nMỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\nVí dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n";

	public static final String STR_SAFE_LOCK_REMOVE_SUCCESS = "Hủy khóa an toàn thành công!";

	public static final String STR_SALES_RECORD = "Log tiêu thụ";

	public static final String STR_SCHEDULE = "Tiến độ";

	public static final String STR_SEARCH = "Tra";

	public static final String STR_SEARCH_ALBUMS_ALL = "Xem tất cả";

	public static final String STR_SEARCH_ALBUMS_CURRENT = "Hot trong ngày";

	public static final String STR_SEARCH_ALBUMS_ID = "Tìm ID ";

	public static final String STR_SEARCH_ALBUMS_MAN = "Chỉ xem nam";

	public static final String STR_SEARCH_ALBUMS_NEW = "Tải lên mới";

	public static final String STR_SEARCH_ALBUMS_NULL = "Không có dữ liệu phù hợp ";

	public static final String STR_SEARCH_ALBUMS_RANK = "Bảng Hot";

	public static final String STR_SEARCH_ALBUMS_RECOMMEND = "Xem đề cử";

	public static final String STR_SEARCH_ALBUMS_WOMAN = "Chỉ xem nữ";

	public static final String STR_SECRET = "Riêng";

	public static final String STR_SEE = "Xem";

	public static final String STR_SEEK = "Tìm";

	public static final String STR_SEE_ACHIEVE_ALL = "Mọi thành tựu";

	public static final String STR_SEE_ACHIEVE_COMP = "So thành tựu";

	public static final String STR_SEE_ACHIEVE_EXPLAIN = "So sánh thành tựu:  So sánh với người chơi này, bạn vẫn chưa đạt được các thành tựu sau.";

	public static final String STR_SEE_ACHIEVE_TITLE = "Thành tựu của %U";

	public static final String STR_SEE_ARMY = "Xem quân đội";

	public static final String STR_SEE_BATTLE_CONTIUNE = "Tiếp tục xem chiến";

	/**
	 * Four slots packed as "%U(%U?%U: %U)": one value, then three inside brackets separated by a
	 * literal "?" and ": ". Newlines split the three sentences.
	 */
	public static final String STR_SEE_BATTLE_WAITING = "Mi đã vào danh sách khiêu chiến lôi chủ, đang đợi chiến đấu.\nMi có thể chọn tiếp tục xem chiến hoặc thực hiện thao tác khác.\nTrước mi còn có %U(%U?%U: %U) đang đợi khiêu chiến! ";

	public static final String STR_SEE_DETAIL = "Xem chi tiết";

	public static final String STR_SEE_PET_KEY_TIP = "(Nhấn phím 5 để xem chi tiết)";

	public static final String STR_SEE_PET_TIP = "(Nhấn lựa chọn xem chi tiết)";

	public static final String STR_SEE_STATUS = "Xem trạng thái";

	public static final String STR_SEND_SUCCESS = "Dịch chuyển thành công";

	public static final String STR_SEQUENCE = "%U lần";

	public static final String STR_SERVER_NULL = "Server trống!";

	public static final String STR_SERVER_STATE_STOP = "Server đang bảo trì!";

	public static final String STR_SERVICE_EMAIL = "CSThư";

	public static final String STR_SET_AUTO_SKILL = "Thiết lập kĩ năng auto";

	public static final String STR_SET_FIGHT_NOW = "Đang chiến";

	public static final String STR_SET_REST_NOW = "Đang nghỉ ";

	public static final String STR_SET_SELECT = "Cài đặt chọn";

	public static final String STR_SEUL = "Đại hiệp";

	public static final String STR_SEX = "Giới";

	public static final String STR_SEX_FEMALE = "Phù thủy";

	public static final String STR_SEX_MALE = "Lữ khách";

	public static final String STR_SHARE_TO_MICROBLOG = "Chia sẻ blog (Kèm hình) ";

	public static final String STR_SHOPITEM_BUY_SUCCESS = "Mua thành công";

	public static final String STR_SHOPITEM_GOOD_SELL = "Sở G.Dịch-Thao tác bán";

	public static final String STR_SHOPITEM_NO_SELETE_ITEM = "Không có vật phẩm lựa chọn";

	public static final String STR_SHOPITEM_SELL_SUCCESS = "Bán thành công";

	public static final String STR_SHOP_ARENA = "Tiệm Thi Đấu";

	public static final String STR_SHOP_BACKUP_START = "Phiên bản hiện tại của bạn không hỗ trợ chức năng này, hãy vào giao diện tiêu đề chọn /c00ff00'Update'/p để update phiên bản!";

	public static final String STR_SHOP_CANNOT_MOVE = "Đang bày bán không thể đi";

	public static final String STR_SHOP_COMBIN = "Tiệm Hợp Thành";

	public static final String STR_SHOP_INTEGRAL = "Tiệm Điểm";

	public static final String STR_SHOP_ITEM_AUTO_PROVIDE_INFO = "Tự động cung ứng vật phẩm %U cái, nhận được %U";

	public static final String STR_SHOP_ITEM_COMBIN_ALL = "Cường hóa trang bị sau khi hợp thành: ";

	public static final String STR_SHOP_ITEM_COMBIN_MATERIAL = "Vật liệu yêu cầu: ";

	/**
	 * Same text as STR_COUNTRY_NOW_HAVE; the two are separate fields.
	 */
	public static final String STR_SHOP_ITEM_COMBIN_NOW_HAVA = "(Hiện có %U)";

	/**
	 * Two slots, amount sold and price, with two spaces before the price.
	 */
	public static final String STR_SHOP_ITEM_GOODS_PROVIDE_INFO = "Bán: %U  Giá:  %U";

	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY = "Mua Sở G.Dịch";

	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY_ASK = "Mua vật phẩm này cần \n%U đồng ý mua không? ";

	public static final String STR_SHOP_ITEM_GOOD_BUY_SUCCESS = "Mua vật phẩm Sở G.Dịch thành công";

	/**
	 * The 10% figure in this and the next note is text, followed by a comma, not U.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO2 = "Giá vật phẩm có thể có dao động 10%, giá giao dịch có thể cao hơn hoặc thập hoăn giá bên trên.";

	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 = "Giá vật phẩm dao động quá 10%, hãy xác nhận lại giá giao dịch.";

	public static final String STR_SHOP_ITEM_GOOD_PUBLISH_ORDER = "Gửi đơn đặt hàng thành công!";

	public static final String STR_SHOP_ITEM_PRICE = "Ô: %U";

	public static final String STR_SHOP_ITEM_SELL_ASK = "Đồng ý bán %U không?";

	public static final String STR_SHOP_ITEM_SHOP_INFO = "Bày bán đã bắt đầu, người khác có thể mua vật phẩm của mi!";

	public static final String STR_SHOP_ITEM_SHOP_NULL = "Không có vật phẩm bày bán ";

	/**
	 * Two slots: the count in /cFFFF00, then the cost in /cff0000.
	 */
	public static final String STR_SHOP_ITEM_USE_MONEY_BUY_ASK = "Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?";

	public static final String STR_SHOP_PETCOMPOSITE = "Tiệm hợp thành trân thú";

	public static final String STR_SHOP_REFRESH_BAG = "Đang bày bán không thể sắp xếp túi ";

	public static final String STR_SHOP_SKYARENA = "Tiệm Thiên Không";

	/**
	 * Several /cffff00 spans around quoted menu names, joined by arrows; each opens with /cffff00
	 * and closes with /p.
	 */
	public static final String STR_SHOW_MAP_SET_GUIDE = "Nhảy hình tải tài nguyên quá lớn, kiến nghị vào /cffff00'Hệ thống'/p->/cffff00'Cài đặt'/p->/cffff00'Cái đặt giao diện'/pthiết lập/cffff00<Bản đồ>/p thành /cffff00Đơn giản/Đóng/p để tiết kiệm lưu lượng!";

	public static final String STR_SIGNATURE_CARD = "Kí tên thiệp";

	public static final String STR_SISTER = "Tỉ tỉ";

	/**
	 * Two slots: the skill name, then a value after the question.
	 */
	public static final String STR_SKILL_DROP_ASK = "Mi đồng ý hủy  kĩ năng %U sao? %U";

	public static final String STR_SKILL_GETD_DESC_COST = "Tiêu: %U";

	public static final String STR_SKILL_GETD_DESC_EXPEND = "Kĩ năng tiêu ehao: %U";

	/**
	 * STR_SKILL_GETD_DESC_JOB and _LEVEL begin with a space, so they can be appended to other
	 * text; _COST, _EXPEND and _NEED start with their label.
	 */
	public static final String STR_SKILL_GETD_DESC_JOB = " Phái %U";

	public static final String STR_SKILL_GETD_DESC_LEVEL = " Cấp %U";

	public static final String STR_SKILL_GETD_DESC_NEED = "Yêu cầu: %U";


    public final static String STR_TOURIST_REGISTER = "Khách đăng kí ";

    public final static String STR_TOURIST_REGISTER_ASK = "Tài khoản khách không thể thao tác chức năng này, hãy đăng kí xong rồi thực hiện, đăng kí không?";

    public final static String STR_TOURST_SUBMIT_MISSION_INFO = "TK khách không nhận được EXP, có đăng ký TK chính thức không?";

    public final static String STR_TREAD = "Ghét";

    public final static String STR_TYPE = "Loại";

    public final static String STR_TYPE_ACTOR_SELL_SEARCH = "Tìm nhân vật bán ra ";

    public final static String STR_TYPE_ACTOR_SELL_SEARCH_NAME = "Nhập tên hoặc Id nhân vật: ";

    public final static String STR_TYPE_BILL = "Nạp %U";

    public final static String STR_TYPE_BILL_NAME = "Nhập số thẻ: ";

    public final static String STR_TYPE_BILL_PWD = "Nhập mật mã thẻ: ";

    public final static String STR_TYPE_BIND_EMAIL = "Đăng kí email ";

    public final static String STR_TYPE_BIND_EMAIL_INPUT = "Hãy nhập email ";

    public final static String STR_TYPE_BIND_PHONE = "Đăng kí số điện thoại ";

    public final static String STR_TYPE_BIND_PHONE_INPUT = "Hãy nhập số điện thoại ";

    public final static String STR_TYPE_CHANGE_PASSWORD = "Sửa mật mã";

    public final static String STR_TYPE_CHAT_BEGIN = "Gửi chat %U";

    public final static String STR_TYPE_CHAT_CHANNEL_CHOICE = "Chọn kênh chat: ";

    public final static String STR_TYPE_CHAT_PRIVATE_CHOICE = "Chọn đối tượng PM: ";

    public final static String STR_TYPE_COUNTRY_ENTER_RATE = "Sửa thuế nhập cảnh ";

    /**
     * Two slots: a label, then the maximum in brackets, ending with a colon and a space for input.
     */
    public final static String STR_TYPE_COUNTRY_ENTER_RATE_CON = "%U (Tối đa %U): ";

    public final static String STR_TYPE_COUNTRY_NAME = "Nhập tên quốc gia";

    public final static String STR_TYPE_COUNTRY_STORE_CONVERT = "Nhập điểm cống hiến trao đổi: ";

    public final static String STR_TYPE_COUNTRY_STORE_PUT = "Đặt vào kho quốc gia";

    public final static String STR_TYPE_COUNTRY_TAXRATE = "Sửa thuế suất";

    /**
     * States the 0-100 range; like the other ranges in this class, it is text only.
     */
    public final static String STR_TYPE_COUNTRY_TAXRATE_NUM = "Thuế suất quốc gia (0-100)";

    public final static String STR_TYPE_CREATE_UNION = "Tạo thế lực";

    public final static String STR_TYPE_CREATE_UNION_NAME = "Tên thế lực: ";

    public final static String STR_TYPE_GOODS_HAND_SELL = "Bảng treo bán (Nhập tổng giá)";

    public final static String STR_TYPE_GOODS_HAND_SELL_INFO = "Chú ý: Giá treo bán là tổng giá đạo cụ, không phải đơn giá, nhập thận trọng!";

    /**
     * One slot for the maximum count, in brackets before the colon.
     */
    public final static String STR_TYPE_GOODS_HAND_SELL_NUM = "Nhập số lượng vật phẩm (Nhiều nhất %U cái): ";

    public final static String STR_TYPE_GOODS_HAND_SELL_PRICE = "(Nhập tổng giá): ";

    public final static String STR_TYPE_GOODS_PROVIDE = "Sở G.Dịch";

    public final static String STR_TYPE_GOODS_PROVIDE_SEAR_KEY = "Nhập từ khóa vật phẩm cần tìm ";

    public final static String STR_TYPE_GOODS_PROVIDE_SEAR_NAME = "Nhập số lượng vật phẩm cung ứng (Hệ thống tự động bán theo mức gia cao nhất)";

    /**
     * The value is the English word Purchase, unlike the Vietnamese around it.
     */
    public final static String STR_TYPE_GOODS_PURCHASE = "Purchase";

    public final static String STR_TYPE_GOODS_PURCHASE_NUM = "Nhập số lượng mua: ";

    public final static String STR_TYPE_GOODS_PURCHASE_PRICE = "Nhập đơn giá: ";

    public final static String STR_TYPE_GOOD_LIST_BUY = "Sở G.Dịch- Bảng mua";

    public final static String STR_TYPE_GOOD_LIST_SUPPLY = "Sở G.Dịch-Bảng cung ứng";

    public final static String STR_TYPE_GOOD_PURCHASE_MENU = "Sở G.Dịch – Vật phẩm mua";

    public final static String STR_TYPE_LOCK_USER = "Đóng băng tài khoản";

    public final static String STR_TYPE_LOCK_USER_INFO1 = "Hệ thống kiểm tra tài khoản và số đăng kí, sau khi kiểm tra xong sẽ gửi thông tin tới số điện thoại đăng kí, hãy căn cứ nội dung tin nhắn để thao tác.";

    public final static String STR_TYPE_LOCK_USER_INFO2 = "Hãy xác nhận tài khoản này đã đăng kí số điện thoại.";

    public final static String STR_TYPE_LOCK_USER_PHONE = "Nhập số điện thoại đăng kí ";

    public final static String STR_TYPE_LOGIN = "Đăng nhập";

    public final static String STR_TYPE_LOGIN_NAME = "Tên user";

    public final static String STR_TYPE_LOGIN_PWD = "Mật mã";

    public final static String STR_TYPE_MAIL_ATTACH_ITEM = "Số lượng vật phẩm đính kèm";

    public final static String STR_TYPE_MAIL_ATTACH_ITEM_NUM = "Nhập số lượng vật phẩm: ";

    public final static String STR_TYPE_MAIL_CONTENT = "Nội dung thư";

    public final static String STR_TYPE_MAIL_CONTENT_ENTER = "Nhập nội dung: ";

    public final static String STR_TYPE_MAIL_GM_SEND = "Liên hệ CS";

    public final static String STR_TYPE_MAIL_GM_SEND_QUESTION = "Nhãn vấn đề: ";

    public final static String STR_TYPE_MAIL_GM_SEND_SUGGEST = "Kiến nghị";

    public final static String STR_TYPE_MAIL_MONEY = "Tặng tiền";

    public final static String STR_TYPE_MAIL_MONEY_ENTER = "Nhập %U";

    public final static String STR_TYPE_MAIL_NAME = "Người nhận";

    public final static String STR_TYPE_MAIL_NAME_ENTER = "Nhập người nhận: ";

    public final static String STR_TYPE_MAIL_REQMONEY = "Tiền trả phí";

    public final static String STR_TYPE_MAIL_SEND = "Người gửi";

    public final static String STR_TYPE_MODIFY_ACCCOUNT = "Sửa thông tin tài khoản ";

    public final static String STR_TYPE_MODIFY_NAME = "Sửa thông tin nhân vật";

    /**
     * The 2~12 range is text only; compare the 6~32 range in STR_TYPE_REGISTER_NAME.
     */
    public final static String STR_TYPE_MODIFY_NAME_INFO = "Hãy nhập tên nhân vật (2~12 kí tự) ";

    public final static String STR_TYPE_PET_CHANGE_NAME = "Sửa tên trân thú";

    public final static String STR_TYPE_PET_NEW_NAME = "Nhập tên trân thú mới ";

    public final static String STR_TYPE_PHOTO_ALBUMS_SEARCH = "Tìm album ";

    public final static String STR_TYPE_PHOTO_ALBUMS_SEARCH_N = "Nhập chủ nhân album: ";

    public final static String STR_TYPE_PHOTO_PREVIEW = "Xem trước hình (%U)";

    public final static String STR_TYPE_PLAYER_NAME = "Tạo nhân vật";

    public final static String STR_TYPE_PLAYER_SHOP_BUY = "Bảng vật phẩm tiệm mua vào ";

    /**
     * Two slots: the item in square brackets, then the maximum.
     */
    public final static String STR_TYPE_PLAYER_SHOP_BUY_NAME = "Nhập số lượng vật phẩm mua [%U] (Tối đa %U cái): ";

    public final static String STR_TYPE_PLAYER_SHOP_NAME_ENTER = "Hãy nhập tên bày bán";

    public final static String STR_TYPE_PLAYER_SHOP_SELL = "Bảng bày bán bán ra";

    public final static String STR_TYPE_PLAYER_SHOP_SELL_NUM = "Nhập số lượng vật phẩm (Tối đa %U cái): ";

    public final static String STR_TYPE_PLAYER_SHOP_SELL_PRICE = "Nhập đơn giá: ";

    public final static String STR_TYPE_REGISTER = "Đăng kí";

    public final static String STR_TYPE_REGISTER_NAME = "Nhập tên user (6~32 kí tự)";

    public final static String STR_TYPE_REGISTER_PWD = "Nhập mật mã (6~32 kí tự)";

    /**
     * The 4~6 digit rule is stated here and again in STR_TYPE_SAFELOCK_SET_PWD.
     */
    public final static String STR_TYPE_SAFELOCK_MODIFY_NEW_PWD = "Nhập mật mã khóa an toàn mới (4~6 số)";

    public final static String STR_TYPE_SAFELOCK_MODIFY_OLD_PWD = "Nhập mật mã khóa an toàn cũ ";

    public final static String STR_TYPE_SAFELOCK_REMOVE = "Hủy khóa an toàn ";

    public final static String STR_TYPE_SAFELOCK_REMOVE_INFO = "Sau khi hủy khóa an toàn, các nhân vật tiến hành mọi thao tác đều không bị khóa an toàn hạn chế.";

    public final static String STR_TYPE_SAFELOCK_REMOVE_PWD = "Nhập mật mã khóa an toàn";

    public final static String STR_TYPE_SAFELOCK_SET_INFO = "Cài mã an toàn cần đăng kí số điện thoại hoặc email trước \n";

    public final static String STR_TYPE_SAFELOCK_SET_PWD = "Hãy nhập mật mã khóa an toàn (4~6 số)";

    public final static String STR_TYPE_SAFELOCK_VERIFY = "Khóa an toàn";

    public final static String STR_TYPE_SAFELOCK_VERIFY_INFO = "Tài khoản đã cài khóa an toàn, phải nhập mã an toàn mới có thể tiếp tục thao tác.\nChú ý: Tài khoản hủy đăng kí số điện thoại hoặc email sẽ tự động hủy khóa an toàn.";

    public final static String STR_TYPE_WAR_DECLARE = "Tiền quốc chiến";

    public final static String STR_TYPE_WAR_DECLARE_INFO1 = "Chú ý: Nhập tiền quốc chiến, đối phương sẽ phải chi tiền quốc chiến bằng mi. (Nếu đối phương từ chối, chiến bại sẽ bị trừng phạt）";

    public final static String STR_TYPE_WAR_DECLARE_INFO2 = "Tiền quốc chiến do hệ thống khấu trừ, sau khi kết thúc quốc chiến, bên thắng sẽ nhận toàn bộ.";

    public final static String STR_TYPE_WIN_ACTION_DO = "Thực hiện trừng phạt ";

    public final static String STR_TYPE_WIN_ACTION_DO_ERROR = "Chọn cảnh cáo đối phương 1 câu: ";

    public final static String STR_TYPE_WIN_ACTION_DO_LEVEL = "Chọn giáng cấp kiến trúc 1 cấp: ";

    public final static String STR_TYPE_WIN_ACTION_WARN = "Trừng phạt quốc chiến-Cảnh cáo";

    public final static String STR_TYPE_WIN_ACTION_WARN_TO = "Cảnh cáo đối phương: ";

    public final static String STR_UNEQUIP_BAG_NULL_ENG = "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!";

    public final static String STR_UNEQUIP_INDENTIFY = "Giải trừ trang bị mới có thể giám định!";

    /**
     * These put the slot before a bracketed tag. STR_COUNTRY_ATTACK and STR_COUNTRY_DEFEND hold
     * the bare "(Công)" and "(Thủ)" tags with no slot.
     */
    public final static String STR_UNIONLIB_MYUNION_LIB_VIEW = "%U (Địch)";

    public final static String STR_UNIONLIB_UNION_LIB_ADD_APPLY = "Yêu cầu vào thế lực";

    public final static String STR_UNIONLIB_UNION_LIB_VIEW = "Xem thế lực";

    public final static String STR_UNION_APPLY_HELP_APPLY = "Xin viện quân";

    public final static String STR_UNION_CHANGE = "Nhường chức min chủ";

    public final static String STR_UNION_COUNTRY_ASSAULT = "%U (Công)";

    public final static String STR_UNION_COUNTRY_GARRISON = "%U (Thủ)";

    public final static String STR_UNION_KICK_OUT_MENBER = "Kích khỏi thế lực";

    public final static String STR_UNION_LEAVE = "Rời thế lực";

    public final static String STR_UNIT_PRICE = "Đơn giá";

    public final static String STR_UNLIMITED = "Tất cả";

    public final static String STR_UNPARTNER = "Mi chưa kết hôn!";

    /**
     * Both are one /cFFFF00 span ended by a newline; in the second, the slot follows "Thần Kì"
     * with no space.
     */
    public final static String STR_UPDATE_LV_EXP = "/cFFFF00Exp %U/p\n";

    public final static String STR_UPDATE_LV_EXP2 = "/cFFFF00EXP Thần Kì%U/p\n";

    public final static String STR_UP_SHOP = "Đưa lên";

    public final static String STR_USE_ITEM_COUNTRY_BOOK = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";

    public final static String STR_USE_ITEM_TITLE_INFO = "Nhận danh hiệu /c00FF00%U/p";

    /**
     * Four slots: a name, the skill in /cffff00, the new level in /cffff00, and the SP cost glued
     * to "sp". STR_USE_LEARN_SKILL_ITEM_NEW has three slots and the same ending.
     */
    public final static String STR_USE_LEARN_SKILL_ITEM_ADD = "%U có /cffff00%U/p thăng cấp lên /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n";

    public final static String STR_USE_LEARN_SKILL_ITEM_NEW = "%U sẽ học kĩ năng mới /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n";

    public final static String STR_USE_SUCCESS = "Dùng thành công";

    public final static String STR_VERIIFICATION_CODE = "Mã kiểm tra";

    public final static String STR_VERSION_CHECK = "Kiểm tra phiên bản...";

    public final static String STR_VIEW_BATTLE_LIST = "Đổi xem chiến";

    /**
     * The bracketed note is one /cFFFF00 span.
     */
    public final static String STR_VIEW_MAP_NEED_PORTAL_STONE = "/cFFFF00(Cần đá dịch chuyển)/p";

    public final static String STR_VIP = "VIP";


	// Game text constants: display strings and integer text identifiers.
	public static final String STR_VIP_ACTIVATE_INFO = "Trở thành %U có thể kích hoạt %U tinh linh và hưởng đặc quyền riêng. Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";

	/**
	 * Several VIP texts repeat %U even where the same word is meant. Each occurrence is its own
	 * slot, so STR_VIP_PAST_DUE_INFO takes four values and STR_VIP_SHOP_NOT_VIP three.
	 */
	public static final String STR_VIP_ACTIVATE_SUCCEE = "Kích hoạt thành công:  Bạn đã kích hoạt thành công VIP, nhận được đặc quyền VIP!";

	public static final String STR_VIP_ACTIVITYDATA_NOTVIP = "Bạn không phải %U, không thể thực hiện thao tác này, có mở đặc quyền %U không?";

	public static final String STR_VIP_CAN_BUY = "%U mới có thể mua \n";

	public static final String STR_VIP_ITEM_INFO = "Chỉ có tác dụng với VIP";

	public static final String STR_VIP_PAST_DUE_INFO = "Đặc quyền %U đã hết hạn, duy trì đặc quyền %U, có thể tiếp tục hưởng đặc quyền %U! Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";

	public static final String STR_VIP_PAY_ASK = "Tiếp tục thao tác bạn cần chi %U, đồng ý không?";

	public static final String STR_VIP_PRIVILEGE = "chi tiết";

	public static final String STR_VIP_QUESTION_ANSWER_RIGHT = "Đã trả lời đúng /c00ff00%U/p câu";

	public static final String STR_VIP_QUESTION_ERROR = "Sai rồi! \n";

	public static final String STR_VIP_QUESTION_FINISH = "Bạn đã trả lời hết mọi câu hỏi ngày hôm này, mai hãy tới.";

	public static final String STR_VIP_QUESTION_MY_COUNT = "Hôm nay bạn còn %U lần trả lời";

	public static final String STR_VIP_QUESTION_PASS_ALL = "Chúc mừng bạn trả lời đúng mọi câu hỏi, phần thưởng thêm sẽ được phát qua thư.";

	public static final String STR_VIP_QUESTION_RIGHT = "Đúng rồi! \nNhận được %U\n";

	public static final String STR_VIP_QUESTION_TITLE = "Hãy chọn đáp án đúng: \n";

	public static final String STR_VIP_RENEWAL = "Chi tiết";

	public static final String STR_VIP_RENEWAL_ASK = "Đặc quyền %U đã hết hạn, sau khi duy trì có thể tiếp tục hưởng đặc quyền %U! Có duy trì %U không?";

	public static final String STR_VIP_RENEWAL_SUCCEE = "Duy trì thành công:  Bạn đã thành công duy trì đặc quyền VIP! Có tác dụng với /c00ff00mọi nhân vật/p trong tài khoản đặc quyền VIP.";

	public static final String STR_VIP_SELL_EQUIP = "Bán trang bị";

	public static final String STR_VIP_SELL_EQUIP_ASK = "Bạn đồng ý bán %U không?";

	public static final String STR_VIP_SELL_EQUIP_INFO = "Vật phẩm đã trang bị không thể bán, hãy gỡ xuống!";

	public static final String STR_VIP_SELL_FAIL = "Bán thất bại ";

	public static final String STR_VIP_SHOP_NOT_VIP = "Bạn không phải %U, không thể mua vật phẩm %U. Có mở đặc quyền %U?";

	public static final String STR_VIP_SHOP_RENEWAL = "Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?";

	public static final String STR_VIP_STORAGE = "Kho VIP";

	public static final String STR_VIP_STORAGE_SEE = "Xem kho %U";

	public static final String STR_VIP_STOREAGE_CNNONT_OPEN = "Bạn không phải %U, không thể mở kho %U. Có mở đặc quyền %U không?";

	/**
	 * Two slots: the membership name, then the time left.
	 */
	public static final String STR_VIP_TIME = "Kì hạn %U của bạn còn:  %U";

	/**
	 * Three slots: the name, the time left, and the number of days a renewal adds.
	 */
	public static final String STR_VIP_TIME_INFO = "Đặc quyền %U còn lại:  %U, chọn duy trì có thể kéo dài %U ngày dùng.";

	public static final String STR_WAITING = "Đang đợi...";

	public static final String STR_WAIT_NEXT_BATTLE = "Đợi trận sau...";

	public static final String STR_WAP_SCHEME = "Mưu lược quân sự ";

	public static final String STR_WARBUILD_DESTROY = "Đã phá hủy";

	/**
	 * Four slots on four lines: the level in brackets, durability, army and soldiers.
	 */
	public static final String STR_WARBUILD_GET_INFO = "(Cấp %U)\nĐộ bền: %U\nQuân đội: %U\nLính: %U\n";

	/**
	 * Three slots in one line, separated by a space and a comma.
	 */
	public static final String STR_WARBUILD_GET_POWER_DESC = "Dưới %U %U, %U của mi";

	public static final String STR_WARBUILD_INFO = "Miêu tả: %U";

	public static final String STR_WARBUILD_INFO_DUR = "%U  Độ bền: %U";

	/**
	 * Nine slots: one right after the heading, then eight labelled lines in this order: Sắt, Gỗ,
	 * Đá, Chỉ Lệnh Thư, Quân lực, Phồn vinh, Cấp quân doanh, Đất. The first slot is glued to "Sắt"
	 * with no newline between them.
	 */
	public static final String STR_WARBUILD_INFO_NEED = "Thăng cấp cần: \n%USắt: %U\nGỗ: %U\nĐá: %U\nChỉ Lệnh Thư: %U\nQuân lực: %U\nPhồn vinh: %U\nCấp quân doanh: %U\nĐất: %U\n";

	public static final String STR_WARBUILD_TO_OTHER_ARMY_EFF = "Hiệu ứng quân đối địch : %U";

	public static final String STR_WARBUILD_TO_OTHER_EFF = "Hiệu ứng đối với bên địch : %U";

	public static final String STR_WARBUILD_TO_OUR_ARMY_EFF = "Hiệu ứng với quân ta : %U";

	public static final String STR_WARBUILD_TO_OUR_EFF = "Hiệu ứng đối với bên mình : %U";

	public static final String STR_WARSTATUS_TAB_REPORT = "Tình hình hiệp đấu";

	public static final String STR_WAR_ADD_ARMY = "Vào quân đội";

	public static final String STR_WAR_ARMY_LIST = "Quân đội chiến trường";

	public static final String STR_WAR_ARMY_MENU = "Quân đội của tôi";

	public static final String STR_WAR_ARMY_SELECT = "Lọc quân đội";

	public static final String STR_WAR_ARMY_TAB_READY_FAIL = "Quân dự bị sau khi vào quân xuất chiến mới có thể chiến đấu!";

	public static final String STR_WAR_BUILD = "%U kiến trúc";

	/**
	 * Each of the three shortfall lines holds one value in /cFF0000 and ends with a newline.
	 */
	public static final String STR_WAR_COMMAND_CAN_REQ_ARMY = "Quân lực còn thiếu /cFF0000%U điểm/p\n";

	public static final String STR_WAR_COMMAND_CAN_REQ_BOOK = "Chỉ Lệnh Thư còn thiếu /cFF0000%U cuốn/p\n";

	public static final String STR_WAR_COMMAND_CAN_REQ_CAMP = "Cấp quân doanh còn thiếu /cFF0000%U cấp/p\n";

	public static final String STR_WAR_COMMAND_DUR = "Độ bền %U điểm";

	public static final String STR_WAR_COMMAND_GET_INFO_ROUND = "Số hiệp có tác dụng: %U";

	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY = "Quân lực %U  ";

	/**
	 * The second slot is followed by a bare %, inside the brackets.
	 */
	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY_RT = "Điểm quân lực %U (Điểm quân lực tối đa %U%)";

	public static final String STR_WAR_COMMAND_INFO_REQ_BOOK = "Chỉ Lệnh Thư %U  ";

	public static final String STR_WAR_COMMAND_INFO_REQ_CAMP = "Quân doanh Lv %U ";

	/**
	 * Two slots: a name, then its level in brackets.
	 */
	public static final String STR_WAR_COMMAND_LEVEL_INFO = "%U (Lv %U)";

	public static final String STR_WAR_DECLARE = "Tuyên chiến";

	public static final String STR_WAR_EMBATTLE = "Xem chiến đấu";

	public static final String STR_WAR_INIT_FAIL = "Khởi tạo War thất bại ";

	public static final String STR_WAR_MY_ARMY_NO_PLAYER = "Bạn chưa tổ đội, trong quân đội chỉ có mình bạn!";

	public static final String STR_WAR_OPE_ARMY = "Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ";

	public static final String STR_WAR_OPE_COMMAND = "Chỉ có Quốc Vương cùng Nguyên Soái mới có thể dùng mưu kế ";

	public static final String STR_WAR_QUIT_MENU = "Rời chiến trường";

	public static final String STR_WAR_SOLDIER_ARRAY = "Bảng chiến trường";

	public static final String STR_WAR_VIEW_COUNTRY_INFO = "Thông tin quốc gia";

	public static final String STR_WEL_WORLD_OL = "Chào mừng đến Phong Vân Truyền Kỳ";

	public static final String STR_WEL_WORLD_OL_UC = "Chào mừng tới Vùng Đất Anh Hùng OL ";

	public static final String STR_WORLD = "T.Giới";

	public static final String STR_WORLD_CHAT_ROOM = "Phòng chat";

	public static final String STR_WORLD_ITEM_ATTACH_WARN = "Trang bị này lần trước khảm thất bại, nếu tiếp tục khảm sẽ xóa thuộc tính khảm lúc trước, tính toán lại";

	public static final String STR_WORLD_SHOP = "Shop";

	public static final String STR_WORLD_SIM = "Thế";

	/**
	 * The remaining count is in the brackets, and the whole text is one /cFF0000 span.
	 */
	public static final String STR_WORLD_USE_ITEM_INFO = "/cFF0000Đã dùng (Dư %U)/p";

	public static final String STR_YES = "Có";

	/**
	 * The TI_ values from here are positions in GAME_TEXT: getText(TI_ACCEPT) returns
	 * GAME_TEXT[172]. They are listed by name, not by value, so neighbouring constants point far
	 * apart in the table. Inserting or removing an entry in GAME_TEXT shifts every later index and
	 * leaves each TI_ beyond that point on the wrong text. Add new entries at the end with the
	 * next index.
	 */
	public static final int TI_ACCEPT = 172;

	public static final int TI_ACCEPT_MISSION = 27;

	public static final int TI_ACTIVATE = 212;

	public static final int TI_ADD_BLACK = 127;

	public static final int TI_ADJUST_JOB = 198;

	public static final int TI_ADUST_PRICE = 97;

	public static final int TI_APPRENTICE = 207;

	public static final int TI_ARMY_DELETE = 200;

	public static final int TI_ATTACK = 89;

	public static final int TI_ATTR_SET = 139;

	public static final int TI_AUTO = 92;

	public static final int TI_AUTO_FIGHT = 158;

	public static final int TI_AUTO_RELEASE = 11;

	/**
	 * Index 4 is the back entry. MAIL_MENU and MAIL_BOX_MENU pass 4 as their last getText call,
	 * and PLAYER_LIST_POP_MENU as its first, all as the number 4 rather than TI_BACK.
	 */
	public static final int TI_BACK = 4;

	public static final int TI_BACK_COMPARE = 9;

	public static final int TI_BACK_SELECT = 122;

	public static final int TI_BAG = 168;

	public static final int TI_BAG_FULL = 33;

	public static final int TI_BATTLE_NO_SKILL = 41;

	public static final int TI_BECOME_KING = 199;

	public static final int TI_BEFORE = 176;

	public static final int TI_BIND = 132;

	public static final int TI_BIND_EMAIL = 189;

	public static final int TI_BIND_PHONE = 188;

	public static final int TI_BLACK_LIST = 130;

	public static final int TI_BUILD = 142;

	public static final int TI_BUY_LIST = 119;

	public static final int TI_BUY_MERCENARY = 80;

	public static final int TI_BUY_PLAYER = 201;

	public static final int TI_CANCEL_HANG_SELL = 118;

	public static final int TI_CANCEL_ORDER = 124;

	public static final int TI_CANTACT_SELLER = 206;

	public static final int TI_CARD_VIEW = 208;

	public static final int TI_CHALLENGE = 215;

	public static final int TI_CHANGE_ATTRIBUTE = 153;

	public static final int TI_CHANGE_LEADER = 21;

	public static final int TI_CHANGE_NAME = 133;

	public static final int TI_CHANNEL_COUNTRY = 110;

	public static final int TI_CHANNEL_MAP = 109;

	public static final int TI_CHANNEL_PLAYER = 112;

	public static final int TI_CHANNEL_TEAM = 111;

	public static final int TI_CHANNEL_WORLD = 108;

	public static final int TI_CHAT = 34;

	/**
	 * The TI_CHATMSG_* values run 102 to 107 in the order world, map, country, team, player,
	 * system, matching CHAT_CHANNEL. The TI_CHANNEL_* values run 108 to 112 and feed the first
	 * five SELECT_CHANNEL entries.
	 */
	public static final int TI_CHATMSG_COUNTRY = 104;

	public static final int TI_CHATMSG_MAP = 103;

	public static final int TI_CHATMSG_PLAYER = 106;

	public static final int TI_CHATMSG_SYSTEM = 107;

	public static final int TI_CHATMSG_TEAM = 105;

	public static final int TI_CHATMSG_WORLD = 102;

	public static final int TI_CHAT_SAME_CHANNEL = 192;

	public static final int TI_CITY_INFO = 78;

	public static final int TI_COMMENTS = 217;

	public static final int TI_COMPARE_EQUIP = 3;

	public static final int TI_CONSUME = 213;

	public static final int TI_CONTINUE_IDNITIFY = 152;

	public static final int TI_COUNTRY_INFO = 136;

	public static final int TI_DAY = 211;

	public static final int TI_DELECT_MISSION = 29;

	/**
	 * TI_DELETE (52) and TI_REMOVE_ARMY (154) both resolve to STR_DEL, so one text serves both
	 * actions.
	 */
	public static final int TI_DELETE = 52;

	public static final int TI_DELETE_ARMY = 156;

	public static final int TI_DELETE_FRIEND = 194;

	public static final int TI_DEL_MASTER = 196;

	public static final int TI_DEL_RELATION = 138;

	public static final int TI_DETAIL = 79;

	public static final int TI_DISMISS_TEAM = 19;

	public static final int TI_DOWN_SHOP = 96;

	/**
	 * TI_DROP (2) and TI_DELECT_MISSION (29) point at separate table entries holding the same
	 * escaped literal as STR_CMD_CANCEL.
	 */
	public static final int TI_DROP = 2;

	public static final int TI_ENTER = 157;

	/**
	 * TI_EQUIP is 0, the first entry in the table.
	 */
	public static final int TI_EQUIP = 0;

	public static final int TI_EQUIP_REFRESH = 82;

	public static final int TI_ERROR = 14;

	public static final int TI_ESCAPE = 94;

	public static final int TI_FRIEND = 126;

	public static final int TI_FRIEND_LIST = 129;

	public static final int TI_GEM = 1;

	public static final int TI_GENERAL = 143;

	public static final int TI_GET_MISSION = 67;

	public static final int TI_GET_ORDER = 123;

	public static final int TI_HANG_SELL = 113;

	public static final int TI_HIDE = 210;

	public static final int TI_IDENTIFY = 128;

	public static final int TI_INSERT_ARMY = 155;

	public static final int TI_INTEGRAL = 159;

	public static final int TI_INTEGRAL_EQUIP = 160;

	public static final int TI_INTO_ACTIVITY_MAP = 146;

	public static final int TI_INVITE_COUNTRY = 134;

	public static final int TI_INVITE_TEAM = 18;

	public static final int TI_IN_SHOP = 85;

	public static final int TI_ITEM = 91;

	/**
	 * Index 64 holds " x ", padded with one space on each side.
	 */
	public static final int TI_ITEM_X = 64;

	public static final int TI_JOIN_TEAM = 16;

	public static final int TI_KICK_TEAMER = 20;

	public static final int TI_LEARN = 31;

	public static final int TI_LEAVE_COUNTRY = 197;

	public static final int TI_LEAVE_TEAM = 17;

	/**
	 * Index 177 is STR_ITEM_LEVEL, which carries a %U, so getText(TI_LEVEL) returns a template,
	 * not finished text; TI_DAY (211, STR_DAY) likewise returns a template.
	 */
	public static final int TI_LEVEL = 177;

	public static final int TI_LOADING = 25;

	public static final int TI_MAIL = 86;

	public static final int TI_MAIL_BOX = 43;

	public static final int TI_MAIL_PICK_ITEM = 51;

	public static final int TI_MAIL_PLAYER = 68;

	public static final int TI_MAIL_REFUSE = 76;

	public static final int TI_MAIL_REGAIN = 54;

	public static final int TI_MAIL_REPLY = 58;

	public static final int TI_MAIL_REPORT = 165;

	/**
	 * The eight TI_MAIL_TYPE_* values, 44 to 50 and 53, together with TI_BACK, are exactly the
	 * indexes MAIL_BOX_MENU passes to getText. That array writes them as numbers, so renumbering a
	 * constant here would not move the menu.
	 */
	public static final int TI_MAIL_TYPE_BACK = 49;

	public static final int TI_MAIL_TYPE_MONEY = 45;

	public static final int TI_MAIL_TYPE_PLAYER = 48;

	public static final int TI_MAIL_TYPE_RECEIPT = 50;

	public static final int TI_MAIL_TYPE_SEND = 53;

	public static final int TI_MAIL_TYPE_SERVICE = 47;

	public static final int TI_MAIL_TYPE_SYSTEM = 44;

	public static final int TI_MAIL_TYPE_TASK = 46;

	public static final int TI_MAIL_WRITE = 69;

	public static final int TI_MAKE_FRIEND = 183;

	public static final int TI_MAP_CREATEING = 26;


	//以下是字符串常量
	public static final int TI_MASTER = 150;
	public static final int TI_MERCENARY = 88;
	public static final int TI_MISSION = 39;
	public static final int TI_MISSION_REFLASH = 169;
	public static final int TI_MISSION_REFUSE = 66;
	public static final int TI_MISSION_RESET = 173;
	public static final int TI_MISSION_REWARD = 32;
	public static final int TI_MISSION_SUBMIT = 171;
	public static final int TI_NEAR_PLAYER = 40;
	public static final int TI_NETWORK_ERROR = 24;
	public static final int TI_NEXT_PAGE = 179;
	public static final int TI_NOT_ACCEPT_MISSION = 30;
	public static final int TI_NO_BUY_MER = 81;
	public static final int TI_NO_TALK = 131;
	/**
	 * TI_OK (23) resolves to STR_COUNTRY_APPLY_AGREE, so editing that constant's text also changes
	 * this table entry.
	 */
	public static final int TI_OK = 23;
	public static final int TI_ON_LINE = 174;
	public static final int TI_ORDER = 167;
	public static final int TI_OTHER = 70;
	public static final int TI_PET_AUTO = 149;
	public static final int TI_PET_DROP = 74;
	public static final int TI_PET_EQUIP = 72;
	public static final int TI_PET_HAND = 148;
	public static final int TI_PET_INFO = 77;
	public static final int TI_PET_ITEM = 75;
	public static final int TI_PET_LIST = 71;
	public static final int TI_PET_UP_EQUIP = 73;
	public static final int TI_PK = 22;
	public static final int TI_PLAYER_INFO = 6;
	/**
	 * TI_PLAYER_SHOP and TI_PLAYER_SHOP_OWNER (100 and 101) fill each of rows 1 to 3 of
	 * ITEM_SHOP_TAB.
	 */
	public static final int TI_PLAYER_SHOP = 100;
	public static final int TI_PLAYER_SHOP_OWNER = 101;
	public static final int TI_PLAYER_SHOP_RECORD = 98;
	/**
	 * TI_PREVIOUS_PAGE (178) and TI_BEFORE (176) are separate entries with the same escaped
	 * literal; TI_NEXT_PAGE is 179.
	 */
	public static final int TI_PREVIOUS_PAGE = 178;
	public static final int TI_PRIVATE_CHAT = 35;
	public static final int TI_PUBLISH_ORDER = 121;
	public static final int TI_PURCHASE = 115;
	public static final int TI_PURCHASE_LIST = 120;
	public static final int TI_PUT_SHOP = 117;
	public static final int TI_QUIT = 147;
	public static final int TI_RELATION = 87;
	public static final int TI_RELATION_FLY = 195;
	public static final int TI_REMOVE_ARMY = 154;
	public static final int TI_SEARCH_NAME = 166;
	public static final int TI_SEE_ACHIEVE = 182;
	public static final int TI_SEE_CITY = 135;
	public static final int TI_SEE_COUNTRY = 187;
	public static final int TI_SEE_DETAILS = 180;
	/**
	 * TI_SEE_INFO (10), TI_SEE_PLAYER_SHOP (137) and TI_SEE_DETAILS (180) point at three entries
	 * holding the same escaped literal.
	 */
	public static final int TI_SEE_INFO = 10;
	public static final int TI_SEE_ITEM = 185;
	public static final int TI_SEE_MISSION = 186;
	public static final int TI_SEE_ORDER = 125;
	public static final int TI_SEE_PET = 204;
	public static final int TI_SEE_PHOTO = 190;
	public static final int TI_SEE_PLAYER_SHOP = 137;
	public static final int TI_SEE_STORE = 205;
	public static final int TI_SELL_ALL = 38;
	/**
	 * TI_SELL_ONE, TI_SELL_TEN and TI_SELL_ALL are consecutive, 36 to 38. The buy trio
	 * TI_SHOP_BUY_NINETY_NINE, _THIRTY and _ONE runs 59 to 61 in that order, holding "Mua99",
	 * "Mua30" and "Mua1".
	 */
	public static final int TI_SELL_ONE = 36;
	public static final int TI_SELL_TEN = 37;
	public static final int TI_SEND_GM_MAIL = 56;
	public static final int TI_SEND_MAIL = 42;
	public static final int TI_SEND_MAIL_BOX = 55;
	public static final int TI_SHOPPLAYER_BAG = 203;
	public static final int TI_SHOPPLAYER_INFO = 202;
	public static final int TI_SHOP_BUY = 62;
	public static final int TI_SHOP_BUY_NINETY_NINE = 59;
	public static final int TI_SHOP_BUY_ONE = 61;
	public static final int TI_SHOP_BUY_THIRTY = 60;
	public static final int TI_SHOP_END = 84;
	/**
	 * TI_SHOP_SELL (63) and TI_SHOP_TAB_SELL (99) are separate entries with the same literal;
	 * ITEM_SHOP_TAB uses 99.
	 */
	public static final int TI_SHOP_SELL = 63;
	public static final int TI_SHOP_START = 83;
	public static final int TI_SHOP_TAB_SELL = 99;
	public static final int TI_SHOW = 209;
	public static final int TI_SKILL = 90;
	public static final int TI_SOFELOCK_ALTER = 162;
	public static final int TI_SOFELOCK_REMOVE = 163;
	public static final int TI_SOFELOCK_RESET = 164;
	public static final int TI_SOFELOCK_SET = 161;
	public static final int TI_STATUS = 93;
	public static final int TI_STORAGE = 116;
	public static final int TI_SUBMIT = 170;
	public static final int TI_SUBMIT_MISSION = 28;
	public static final int TI_SUPPLY = 114;
	public static final int TI_SYSTEM_CHAT_SET = 193;
	public static final int TI_TASK_PATH = 65;
	public static final int TI_TEAM_INVITE = 184;
	public static final int TI_TEST = 7;
	public static final int TI_TO_SAY = 151;
	/**
	 * Index 175 holds "--".
	 */
	public static final int TI_UNKNOWN_STATUS = 175;
	public static final int TI_UN_EQUIP = 5;
	public static final int TI_UN_RELEASE = 12;
	public static final int TI_UN_SKILL = 13;
	public static final int TI_UP_LEARN = 141;
	public static final int TI_UP_LEVEL = 140;
	public static final int TI_UP_SHOP = 95;
	public static final int TI_USE = 8;
	public static final int TI_VICE_GENERAL = 144;
	public static final int TI_VIEW_BATTLE = 181;
	public static final int TI_VIEW_EMAIL = 216;
	public static final int TI_VIP_ACTIVATE = 191;
	public static final int TI_WARM_SHOW = 15;
	public static final int TI_WARN = 57;
	/**
	 * TI_YOU (214) and TI_FRIEND (126) point at entries with the same escaped literal, and so do
	 * TI_HIDE (210) and TI_NO_TALK (131).
	 */
	public static final int TI_YOU = 214;

	/**
	 * The constants from here to STR_VIP_ACTIVATE are the ones GAME_TEXT names in its initializer.
	 * Each is a compile-time constant, so the table receives the literal itself. STR_EQUIP_COMPARE
	 * fills index 3, STR_USE 8, STR_DISMISS 19, STR_KICK 20, STR_ASCENSION_CAPTAIN 21 and
	 * STR_COUNTRY_APPLY_AGREE 23.
	 */
	public static final String STR_EQUIP_COMPARE = "So s\u00e1nh";
	public static final String STR_USE = "D\u00f9ng";
	/**
	 * STR_LEAVE_TEAM is not named by the table: index 17 repeats the same escaped literal as a
	 * separate string.
	 */
	public static final String STR_LEAVE_TEAM = "R\u1eddi \u0111\u1ed9i";
	public static final String STR_DISMISS = "Gi\u1ea3i t\u00e1n";
	public static final String STR_KICK = "K\u00edch";
	public static final String STR_ASCENSION_CAPTAIN = "Th\u0103ng l\u00e0m \u0111\u1ed9i tr\u01b0\u1edfng";
	public static final String STR_COUNTRY_APPLY_AGREE = "\u0110\u1ed3ng \u00fd";

	/**
	 * STR_LOAD fills index 25, STR_MISSION_REWARD_TITLE 32, STR_BAG_FULL 33, STR_AROUND 40,
	 * STR_PAY_EMAIL 45, STR_SERVICE_SYSTEM_EMAIL 47 and STR_PLAYER_EMAIL 48.
	 */
	public static final String STR_LOAD = "\u0110ang t\u1ea3i...";
	public static final String STR_MISSION_REWARD_TITLE = "Th\u01b0\u1edfng nhi\u1ec7m v\u1ee5";
	public static final String STR_BAG_FULL = "T\u00fai \u0111\u1ea7y";
	public static final String STR_AROUND = "Quanh";
	public static final String STR_PAY_EMAIL = "Th\u01b0 n\u1ea1p th\u1ebb";
	public static final String STR_SERVICE_SYSTEM_EMAIL = "CS/Th\u01b0 h\u1ec7 th\u1ed1ng";
	public static final String STR_PLAYER_EMAIL = "Th\u01b0 ng\u01b0\u1eddi ch\u01a1i";

	/**
	 * STR_MAIL_TYPE_RECEIPT fills index 50, STR_DEL both 52 and 154, STR_BUY 62 and STR_WRITE 69.
	 */
	public static final String STR_MAIL_TYPE_RECEIPT = "Th\u01b0 x\u00e1c nh\u1eadn";
	public static final String STR_DEL = "X\u00f3a";
	public static final String STR_BUY = "Mua";
	public static final String STR_WRITE = "Vi\u1ebft th\u01b0";

	/**
	 * In declaration order, these constants fill indexes 71, 74, 75, 80, 81, 83, 84, 92, 95, 97,
	 * 125, 128, 132, 133, 135, 138, 147, 150, 161, 162, 168 and 170.
	 */
	public static final String STR_PAY_DESCRIBE_SUPERSTRONG_PET = "Tr\u00e2n th\u00fa";
	public static final String STR_FREE_PET = "P.sinh";
	public static final String STR_PROP = "\u0110\u1ea1o c\u1ee5";
	public static final String STR_EMPLOY = "Thu\u00ea";
	public static final String STR_KICK_OUT = "Kh\u00f4ng thu\u00ea";
	public static final String STR_ON = "M\u1edf";
	public static final String STR_CANCEL_HANG_SELL = "Ng\u1eebng";
	public static final String STR_ROUND_SKILL_TITLE = "T\u1ef1 \u0111\u1ed9ng";
	public static final String STR_TYPE_PLAYER_SHOP_NAME = "B\u00e0y b\u00e1n";
	public static final String STR_TYPE_PLAYER_SHOP_PRICE = "S\u1eeda \u0111\u01a1n gi\u00e1";
	public static final String STR_SEE_ORDER = "Xem \u0111\u01a1n h\u00e0ng";
	public static final String STR_EQUIP_IDENTIFY = "Gi\u00e1m \u0111\u1ecbnh";
	public static final String STR_EQUIP_BIND = "Kh\u00f3a";
	public static final String STR_CHANGE_NAME = "S\u1eeda";
	public static final String STR_CITY = "Th\u00e0nh";
	public static final String STR_CANCEL_SCREEN = "H\u1ee7y \u1ea9n";
	public static final String STR_LEAVE = "R\u1eddi \u0111i";
	public static final String STR_MASTER_AND_APPRENTICE = "S\u01b0 \u0111\u1ed3";
	public static final String STR_TYPE_SAFELOCK_SET = "C\u00e0i kh\u00f3a an to\u00e0n";
	public static final String STR_TYPE_SAFELOCK_MODIFY = "S\u1eeda kh\u00f3a an to\u00e0n";
	public static final String STR_BAG = "T\u00fai";
	public static final String STR_MAIL_SEND = "G\u1eedi";

	/**
	 * STR_ITEM_LEVEL fills 177 and STR_DAY fills 211; both carry a %U. The constants between them
	 * fill 183, 187, 188, 194, 195 and 201, and STR_VIP_ACTIVATE fills 212.
	 */
	public static final String STR_ITEM_LEVEL = "Lv %U";
	public static final String STR_CMD_TYPE_ADD_FRIEND = "Th\u00eam b\u1ea1n";
	public static final String STR_SEE_COUNTRY = "Xem qu\u1ed1c gia";
	public static final String STR_BIND_PHONE_MENU = "\u0110\u0103ng k\u00ed \u0111i\u1ec7n tho\u1ea1i";
	public static final String STR_DEL_FRIEND = "X\u00f3a b\u1ea1n";
	public static final String STR_CLICK_TRANSFER = "D\u1ecbch chuy\u1ec3n";
	public static final String STR_ACTOR_SELL_BUY = "Mua nh\u00e2n v\u1eadt";

	public static final String STR_DAY = "%U ng\u00e0y";
	public static final String STR_VIP_ACTIVATE = "K\u00edch ho\u1ea1t";

	// 游戏文本表，按 TI_ 索引取用
	static String[] GAME_TEXT = new String[] { "T.B\u1ecb", // 0 身上装备
			"Kh\u1ea3m b\u1ea3o th\u1ea1ch", // 1
			"H\u1ee7y", // 2
			STR_EQUIP_COMPARE, // 3
			"Tr\u1edf v\u1ec1", // 4
			"Th\u00e1o", // 5
			"Nh\u00e2n v\u1eadt", // 6
			"Ki\u1ec3m tra", // 7
			STR_USE, // 8
			"Tr\u1edf v\u1ec1 so s\u00e1nh", // 9
			"Xem", // 10
			"C\u00e0i th\u00e0nh h\u1eefu hi\u1ec7u", // 11
			"H\u1ee7y h\u1eefu hi\u1ec7u", // 12
			"B\u1ecf k\u0129 n\u0103ng", // 13
			"L\u1ed7i", // 14
			"G\u1ee3i \u00fd", // 15
			"Xin v\u00e0o \u0111\u1ed9i", // 16
			"R\u1eddi \u0111\u1ed9i", // 17
			"M\u1eddi \u0111\u1ed9i", STR_DISMISS, // 19
			STR_KICK, // 20
			STR_ASCENSION_CAPTAIN, // 21
			"Quy\u1ebft \u0111\u1ea5u", // 22
			STR_COUNTRY_APPLY_AGREE, // 23
			"R\u1edbt m\u1ea1ng, v\u1ec1 giao di\u1ec7n ch\u00ednh!", // 24
			STR_LOAD, // 25
			"\u0110ang t\u1ea3i b\u1ea3n \u0111\u1ed3...", // 26
			"Nh\u1eadn nhi\u1ec7m v\u1ee5", // 27
			"Xong nhi\u1ec7m v\u1ee5", // 28
			"H\u1ee7y", // 29
			"Kh\u00f4ng th\u1ec3 nh\u1eadn", // 30
			"Th\u0103ng c\u1ea5p/H\u1ecdc", // 31
			STR_MISSION_REWARD_TITLE, // 32
			STR_BAG_FULL, // 33
			"Chat", // 34
			"PM", // 35
			"B\u00e1n1", // 36
			"B\u00e1n10", // 37
			"B\u00e1nH\u1ebft", // 38
			"Nhi\u1ec7m v\u1ee5", // 39
			STR_AROUND, // 40
			"Kh\u00f4ng c\u00f3 k\u0129 n\u0103ng ch\u1ee7 \u0111\u1ed9ng", // 41
			"G\u1eedi th\u01b0", // 42
			"Th\u01b0 nh\u1eadn", // 43
			"Th\u01b0 h\u1ec7 th\u1ed1ng", // 44
			STR_PAY_EMAIL, // 45
			"Th\u01b0 th\u01b0\u1edfng nhi\u1ec7m v\u1ee5", // 46
			STR_SERVICE_SYSTEM_EMAIL, // 47
			STR_PLAYER_EMAIL, // 48
			"X\u00e1c nh\u1eadn/Th\u01b0 tr\u1ea3 v\u1ec1", // 49
			STR_MAIL_TYPE_RECEIPT, // 50
			"L\u1ea5y \u0111\u00ednh k\u00e8m", // 51
			STR_DEL, // 52
			"Th\u01b0 giao d\u1ecbch \u0111\u00e3 g\u1eedi", // 53
			"Th\u01b0 nh\u1eadn", // 54
			"Th\u01b0 g\u1eedi", // 55
			"Li\u00ean h\u1ec7 CS", // 56
			"C\u1ea3nh c\u00e1o", // 57
			"Tr\u1ea3 l\u1eddi", // 58
			"Mua99", // 59
			"Mua30", // 60
			"Mua1", // 61
			STR_BUY, // 62
			"B\u00e1n", // 63
			" x ", // 64
			"D\u00f2 \u0111\u01b0\u1eddng", // 65
			"T\u1eeb ch\u1ed1i", // 66
			"Nh\u1eadn th\u01b0\u1edfng", // 67
			"Li\u00ean h\u1ec7 ng\u01b0\u1eddi ch\u01a1i", // 68
			STR_WRITE, // 69
			"Kh\u00e1c", // 70
			STR_PAY_DESCRIBE_SUPERSTRONG_PET, // 71
			"Chi\u1ebfn", // 72
			"Ngh\u1ec9", // 73
			STR_FREE_PET, // 74
			STR_PROP, // 75
			"Kh\u00f4ng nh\u1eadn th\u01b0", // 76
			"Pet", // 77
			"Th\u00e0nh c\u00e1 nh\u00e2n", // 78
			"Chi Ti\u1ebft", // 79
			STR_EMPLOY, // 80
			STR_KICK_OUT, // 81
			"S\u1eafp x\u1ebfp", // 82
			STR_ON, // 83
			STR_CANCEL_HANG_SELL, // 84
			"V\u00e0o v\u1ecb tr\u00ed b\u00e1n", // 85
			"Th\u01b0", // 86
			"X\u00e3 giao", // 87
			"L\u00ednh thu\u00ea", // 88
			"\u0110\u00e1nh", // 89
			"Skill", // 90
			"VP", // 91
			STR_ROUND_SKILL_TITLE, // 92
			"TT", // 93
			"Ch\u1ea1y", // 94
			STR_TYPE_PLAYER_SHOP_NAME, // 95
			"H\u1ea1 xu\u1ed1ng", // 96
			STR_TYPE_PLAYER_SHOP_PRICE, // 97
			"Nh\u1eadt k\u00ed", // 98
			"B\u00e1n", // 99
			"V\u1ecb tr\u00ed b\u00e1n", // 100
			"Ch\u1ee7 ti\u1ec7m", // 101
			"Th\u1ebf Gi\u1edbi", // 102
			"Khu v\u1ef1c", // 103
			"Q.Gia", // 104
			"\u0110\u1ed9i", // 105
			"PM", // 106
			"H\u1ec7 th\u1ed1ng", // 107
			"Chat th\u1ebf gi\u1edbi", // 108
			"Chat khu v\u1ef1c", // 109
			"Chat qu\u1ed1c gia", // 110
			"Chat \u0111\u1ed9i", // 111
			"PM", // 112
			"T.b\u00e1n", // 113
			"C.\u1ee8ng", // 114
			"T.Mua", // 115
			"Kho", // 116
			"B.B\u00e1n", // 117
			"H\u1ee7y b\u1ecf", // 118
			"Danh s\u00e1ch mua", // 119
			"Danh s\u00e1ch mua l\u1ea1i", // 120
			"Ph\u00e1t \u0111\u01a1n h\u00e0ng", // 121
			"Ch\u1ecdn l\u1ea1i", "L\u1ea5y \u0111\u01a1n h\u00e0ng", // 123
			"H\u1ee7y \u0111\u01a1n h\u00e0ng", // 124
			STR_SEE_ORDER, // 125
			"B\u1ea1n", // 126
			"Th\u00eam s\u1ed5 \u0111en", // 127
			STR_EQUIP_IDENTIFY, // 128
			"Danh s\u00e1ch b\u1ea1n", // 129
			"S\u1ed5 \u0111en", // 130
			"\u1ea8n", // 131
			STR_EQUIP_BIND, // 132
			STR_CHANGE_NAME, // 133
			"M\u1eddi v\u00e0o n\u01b0\u1edbc", STR_CITY, // 135
			"Q.Gia", // 136
			"Xem", // 137
			STR_CANCEL_SCREEN, // 138
			"Chia thu\u1ed9c t\u00ednh", // 139
			"Th\u0103ng", // 140
			"H\u1ecdc", // 141
			"X\u00e2y", // 142
			"Ch\u1ee7 t\u01b0\u1edbng", "Ph\u00f3 t\u01b0\u1edbng", // 144
			"T\u1ea1m", // 145
			"V\u00e0o b\u1ea3n \u0111\u1ed3 s\u1ef1 ki\u1ec7n", STR_LEAVE, // 147
			"Pet Khi\u1ec3n", // 148
			"Pet auto", // 149
			STR_MASTER_AND_APPRENTICE, // 150
			"N\u00f3i", // 151
			"Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh", // 152
			"Thay thu\u1ed9c t\u00ednh", // 153
			STR_DEL, // 154
			"Th\u00eam", // 155
			"K\u00edch", // 156
			"V\u00e0o", // 157
			"T\u1ef1 \u0111\u1ed9ng chi\u1ebfn \u0111\u1ea5u", // 158
			"P.Gi\u1ea3i", // 159
			"Ph\u00e2n h\u1ee7y", // 160
			STR_TYPE_SAFELOCK_SET, // 161
			STR_TYPE_SAFELOCK_MODIFY, // 162
			"H\u1ee7y kh\u00f3a an to\u00e0n", // 163
			"C\u00e0i l\u1ea1i kh\u00f3a an to\u00e0n", // 164
			"T\u1ed1 c\u00e1o", // 165
			"T\u1eeb kh\u00f3a", // 166
			"\u0110\u01a1n h\u00e0ng", STR_BAG, // 168
			"L\u00e0m m\u1edbi", // 169
			STR_MAIL_SEND, // 170
			"Giao nhi\u1ec7m v\u1ee5", // 171
			"Nh\u1eadn", // 172
			"C\u00e0i l\u1ea1i nhi\u1ec7m v\u1ee5", // 173
			"Online", // 174
			"--", // 175
			"Tr\u01b0\u1edbc", // 176
			STR_ITEM_LEVEL, // 177
			"Tr\u01b0\u1edbc", // 178
			"Sau", // 179
			"Xem", // 180
			"Xem chi\u1ebfn", // 181
			"Xem th\u00e0nh t\u1ef1u", // 182
			STR_CMD_TYPE_ADD_FRIEND, // 183
			"M\u1eddi t\u1ed5 \u0111\u1ed9i", // 184
			"Xem v\u1eadt ph\u1ea9m", // 185
			"Xem nhi\u1ec7m v\u1ee5", // 186
			STR_SEE_COUNTRY, // 187
			STR_BIND_PHONE_MENU, // 188
			"Th\u01b0 \u0111\u0103ng k\u00ed", // 189
			"T.T\u1ef1u", // 190
			"Duy tr\u00ec", // 191
			"Chat k\u00eanh", // 192
			"C\u00e0i k\u00eanh", // 193
			STR_DEL_FRIEND, // 194
			STR_CLICK_TRANSFER, // 195
			"H\u1ee7y s\u01b0 \u0111\u1ed3", // 196
			"K\u00edch kh\u1ecfi qu\u1ed1c gia", // 197
			"B\u1ed5/Mi\u1ec5n nhi\u1ec7m ch\u1ee9c", // 198
			"Nh\u01b0\u1eddng ch\u1ee9c qu\u1ed1c v\u01b0\u01a1ng", // 199
			"K\u00edch kh\u1ecfi qu\u00e2n \u0111\u1ed9i", // 200
			STR_ACTOR_SELL_BUY, // 201
			"Xem thu\u1ed9c t\u00ednh", // 202
			"Xem t\u00fai", // 203
			"Xem tr\u00e2n th\u00fa", // 204
			"Xem kho", // 205
			"Li\u00ean h\u1ec7 ng\u01b0\u1eddi b\u00e1n", // 206
			"B\u00e1i s\u01b0", // 207
			"D.Thi\u1ebfp", // 208
			"Hi\u1ec3n th\u1ecb", // 209
			"\u1ea8n", // 210
			STR_DAY, // 211
			STR_VIP_ACTIVATE, // 212
			"Ti\u00eau hao", // 213
			"B\u1ea1n", // 214
			"Khi\u00eau chi\u1ebfn", // 215
			"Xem th\u01b0", // 216
			"B\u00ecnh lu\u1eadn" // 217
	};

	/**
	 * GAME_TEXT, declared just above, is package-private and not final. Its numbering comments
	 * mark each entry, but a few lines carry two entries and only the second number. For example,
	 * index 18 sits before STR_DISMISS on the line marked 19, and the same holds for 122, 134,
	 * 143, 146 and 167. Static fields initialize in source order, so GAME_TEXT is set before this
	 * array's getText calls run. Row 0 pairs 62 with 99; rows 1 to 3 repeat 100 and 101.
	 */
	public static final String[][] ITEM_SHOP_TAB = { { getText(TI_SHOP_BUY), getText(TI_SHOP_TAB_SELL) },
			{ getText(TI_PLAYER_SHOP), getText(TI_PLAYER_SHOP_OWNER) },
			{ getText(TI_PLAYER_SHOP), getText(TI_PLAYER_SHOP_OWNER) },
			{ getText(TI_PLAYER_SHOP), getText(TI_PLAYER_SHOP_OWNER) }, };
	/**
	 * Declared here rather than with the other TI_ constants, but before RELATION_TEXT, which
	 * reads it. As a compile-time constant, 145 is fixed when the class compiles anyway.
	 */
	public static final int TI_TEMP_TALK = 145;
	/**
	 * Six relation labels. Positions 0 and 2 are literals fixed here. Positions 1, 3, 4 and 5 come
	 * from the table: 126 (TI_FRIEND, written as a number), TI_NO_TALK, TI_MASTER and
	 * TI_TEMP_TALK.
	 */
	public static final String[] RELATION_TEXT = { "B\u1ea1nTh\u00e2n", getText(126), "\u0110\u1ea1o S\u01b0",
			getText(TI_NO_TALK), getText(TI_MASTER), getText(TI_TEMP_TALK) };

	/**
	 * Six chat-message labels read from indexes 102 to 107, the TI_CHATMSG_* values written as
	 * numbers.
	 */
	public static final String[] CHAT_CHANNEL = { getText(102), getText(103), getText(104),
			getText(105), getText(106), getText(107) };

	/**
	 * Seven channel choices: table entries 108 to 112, the TI_CHANNEL_* values, then two literals
	 * with no table index. SELECT_CHANNEL2 also has seven entries, one flag per choice at the same
	 * position, so the two arrays must stay in step.
	 */
	public static final String[] SELECT_CHANNEL = { getText(108), getText(109), getText(110),
			getText(111), getText(112), "Li\u00ean minh", "Li\u00ean SV" };

	/**
	 * One int flag per SELECT_CHANNEL entry: 8 to 128 are 2^3 to 2^7, 65536 is 2^16, and
	 * Integer.MIN_VALUE is the lone sign bit, 0x80000000. Each value has exactly one bit set, so
	 * no two overlap and they can be OR-ed into one mask. For example, the world and team entries
	 * give 8 | 64 = 72.
	 */
	public static final int[] SELECT_CHANNEL2 = { 8, 16, 32, 64, 128, 65536, Integer.MIN_VALUE };

	/**
	 * Three entries: index 55 (TI_SEND_MAIL_BOX), 43 (TI_MAIL_BOX, written as a number) and 4, the
	 * back entry.
	 */
	public static final String[] MAIL_MENU = { getText(TI_SEND_MAIL_BOX), getText(43), getText(4) };
	/**
	 * Nine entries: 53 (TI_MAIL_TYPE_SEND), then 44 to 50 in ascending order, then 4 for back. All
	 * are written as numbers rather than TI_ names.
	 */
	public static final String[] MAIL_BOX_MENU = { getText(53), getText(44),
			getText(45), getText(46), getText(47), getText(48),
			getText(49), getText(50), getText(4) };
	/**
	 * Thirteen entries, all table lookups: 4 first, then 16, 18, 17, 20, 19 and 21 in that order,
	 * then TI_PK, TI_PRIVATE_CHAT, 78, 85, 126 and 127. Only two are written through TI_ names.
	 * The numbers equal TI_BACK, TI_JOIN_TEAM, TI_INVITE_TEAM, TI_LEAVE_TEAM, TI_KICK_TEAMER,
	 * TI_DISMISS_TEAM, TI_CHANGE_LEADER, TI_CITY_INFO, TI_IN_SHOP, TI_FRIEND and TI_ADD_BLACK.
	 */
	public static final String[] PLAYER_LIST_POP_MENU = { getText(4), getText(16),
			getText(18), getText(17), getText(20), getText(19),
			getText(21), getText(TI_PK), getText(TI_PRIVATE_CHAT), getText(78),
			getText(85), getText(126), getText(127) };

	/**
	 * Looks up the text for a TI_ index. GAME_TEXT holds 218 entries, 0 to 217, so every TI_ value
	 * in this class falls in range. The result is the stored String itself, and entries 177 and
	 * 211 still contain a %U. A bad index never throws; the branches below return a marker string
	 * instead.
	 */
	public static String getText(int ti) {
		// Covers a null table reference. That happens when a static initializer placed before
		// GAME_TEXT's calls in, or when code in the package has set the non-final field to null.
		// The result is "T_" plus the index, so getText(168) then gives "T_168".
		if (GAME_TEXT == null) {
			return "T_" + ti;
		}
		// Checks both ends of the range before indexing. getText(TI_BAG) with 168 passes and
		// returns GAME_TEXT[168], which is STR_BAG.
		if (ti >= 0 && ti < GAME_TEXT.length) {
			return GAME_TEXT[ti];
		} else {
			// Negative or too-large indexes get "TX_" plus the number instead of an
			// ArrayIndexOutOfBoundsException: getText(218) yields "TX_218" and getText(-1) yields
			// "TX_-1".
			return "TX_" + ti;
		}
	}

	/**
	 * The current tip, starting as the escaped default. It is private, static and not final, so
	 * setTip replaces the one shared value that every getTips call returns.
	 */
	private static String TIP_TEXT = "Ch\u00e0o m\u1eebng v\u00e0o game";

	/**
	 * Returns whatever setTip last stored, or the default if setTip has not been called.
	 */
	public static String getTips() {
		return TIP_TEXT;
	}

	/**
	 * Replaces the shared tip for every later getTips call. The argument is stored unchecked, so
	 * passing null makes getTips return null.
	 */
	public static void setTip(String toolTip) {
		GameText.TIP_TEXT = toolTip;
	}
}
