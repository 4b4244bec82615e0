package com.hz.main;

// Game text constants: display strings and integer text identifiers.
public class GameText {
	/**
	 * %U is the placeholder these strings use for a substituted value; every %U here is filled in
	 * order, so this string expects three arguments of the same text (the VIP label) and
	 * reordering or removing one shifts the rest.
	 */
	public static final String STR_VIP_ACTIVATE_INFO = "Trở thành %U có thể kích hoạt %U tinh linh và hưởng đặc quyền riêng. Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";

	public static final String STR_VIP_ACTIVATE_SUCCEE = "Kích hoạt thành công:  Bạn đã kích hoạt thành công VIP, nhận được đặc quyền VIP!";

	public static final String STR_VIP_ACTIVITYDATA_NOTVIP = "Bạn không phải %U, không thể thực hiện thao tác này, có mở đặc quyền %U không?";

	public static final String STR_VIP_CAN_BUY = "%U mới có thể mua \n";

	public static final String STR_VIP_ITEM_INFO = "Chỉ có tác dụng với VIP";

	/**
	 * Takes four %U values in order; callers must supply all four, and the /c00ff00 ... /p span
	 * marks colored text that must stay balanced or the color runs on.
	 */
	public static final String STR_VIP_PAST_DUE_INFO = "Đặc quyền %U đã hết hạn, duy trì đặc quyền %U, có thể tiếp tục hưởng đặc quyền %U! Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";

	public static final String STR_VIP_PAY_ASK = "Tiếp tục thao tác bạn cần chi %U, đồng ý không?";

	public static final String STR_VIP_PRIVILEGE = "chi tiết";

	/**
	 * /c00ff00 opens a green color span and /p closes it; the %U inside is the count of correct
	 * answers.
	 */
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
	 * Two values in order: the VIP label first, then the remaining time text.
	 */
	public static final String STR_VIP_TIME = "Kì hạn %U của bạn còn:  %U";

	/**
	 * Three values in order: VIP label, remaining time, then the number of days a renewal adds.
	 */
	public static final String STR_VIP_TIME_INFO = "Đặc quyền %U còn lại:  %U, chọn duy trì có thể kéo dài %U ngày dùng.";

	public static final String STR_WAITING = "Đang đợi...";

	public static final String STR_WAIT_NEXT_BATTLE = "Đợi trận sau...";

	public static final String STR_WAP_SCHEME = "Mưu lược quân sự ";

	public static final String STR_WARBUILD_DESTROY = "Đã phá hủy";

	/**
	 * Four values in order: level, durability, army, soldiers; each is followed by a line break so
	 * the block renders as four lines.
	 */
	public static final String STR_WARBUILD_GET_INFO = "(Cấp %U)\nĐộ bền: %U\nQuân đội: %U\nLính: %U\n";

	public static final String STR_WARBUILD_GET_POWER_DESC = "Dưới %U %U, %U của mi";

	public static final String STR_WARBUILD_INFO = "Miêu tả: %U";

	public static final String STR_WARBUILD_INFO_DUR = "%U  Độ bền: %U";

	/**
	 * The first %U sits before "Sắt" with no newline of its own, so whatever text is passed there
	 * must end with its own line break; the remaining eight values are iron, wood, stone, command
	 * books, army power, prosperity, camp level and land, in that order.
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
	 * /cFF0000 ... /p colors the shortfall red; the trailing newline lets several requirement
	 * lines be concatenated.
	 */
	public static final String STR_WAR_COMMAND_CAN_REQ_ARMY = "Quân lực còn thiếu /cFF0000%U điểm/p\n";

	public static final String STR_WAR_COMMAND_CAN_REQ_BOOK = "Chỉ Lệnh Thư còn thiếu /cFF0000%U cuốn/p\n";

	public static final String STR_WAR_COMMAND_CAN_REQ_CAMP = "Cấp quân doanh còn thiếu /cFF0000%U cấp/p\n";

	public static final String STR_WAR_COMMAND_DUR = "Độ bền %U điểm";

	public static final String STR_WAR_COMMAND_GET_INFO_ROUND = "Số hiệp có tác dụng: %U";

	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY = "Quân lực %U  ";

	/**
	 * The second value is followed by a literal % sign right after %U, so a value of 50 renders as
	 * "50%"; the % there is display text, not a placeholder.
	 */
	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY_RT = "Điểm quân lực %U (Điểm quân lực tối đa %U%)";

	public static final String STR_WAR_COMMAND_INFO_REQ_BOOK = "Chỉ Lệnh Thư %U  ";

	public static final String STR_WAR_COMMAND_INFO_REQ_CAMP = "Quân doanh Lv %U ";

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

	public static final String STR_WORLD_USE_ITEM_INFO = "/cFF0000Đã dùng (Dư %U)/p";

	public static final String STR_YES = "Có";

	/**
	 * TI_ values are integer text identifiers, not display strings; each must stay unique because
	 * code compares against them, so new entries need an unused number.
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

	public static final int TI_DELETE = 52;

	public static final int TI_DELETE_ARMY = 156;

	public static final int TI_DELETE_FRIEND = 194;

	public static final int TI_DEL_MASTER = 196;

	public static final int TI_DEL_RELATION = 138;

	public static final int TI_DETAIL = 79;

	public static final int TI_DISMISS_TEAM = 19;

	public static final int TI_DOWN_SHOP = 96;

	public static final int TI_DROP = 2;

	public static final int TI_ENTER = 157;

	/**
	 * TI_EQUIP takes 0, the lowest identifier; the numbering is not contiguous and constants are
	 * ordered by name, not by value.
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
	 * The number is the identifier only; it is unrelated to the X in the name.
	 */
	public static final int TI_ITEM_X = 64;

	public static final int TI_JOIN_TEAM = 16;

	public static final int TI_KICK_TEAMER = 20;

	public static final int TI_LEARN = 31;

	public static final int TI_LEAVE_COUNTRY = 197;

	public static final int TI_LEAVE_TEAM = 17;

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

}
