package com.hz.main;

/**
 * Vietnamese UI strings used as display text and as format templates. Each %U is a placeholder
 * filled in order by whatever formats the text, so the count and order of %U must stay the same
 * when rewording, or arguments will land in the wrong slot or be left over.
 */
public class GameText {
	/**
	 * Inline markup: /c followed by six hex digits starts a colour run, and /p ends it. Every /c
	 * needs a matching /p, or the colour carries into the text after it. Lines are split by \n, so
	 * each numbered perk stays on its own row.
	 */
	public static final String STR_NO_VIP_INFO = "Mọi nhân vật tài khoản này có đặc quyền VIP:\n" + "1.Có/c00ff00VIPTinh Linh/p，thuộc tính tăng thêm của Tinh Linh Bảo Hộ。\n" + "2.Có/c00ff00VIP đánh dấu thân phân tôn quý/phiển thị。\n" + "3.Có/c00ff00VIPshop/pquyền mua。\n" + "4.Có/c00ff00VIPđạo cụ và trang bị/p quyền sử dụng。\n" + "5.Có/c00ff00VIPThành tụ riêng/p。\n" + "6.Tiến hành/c00ff00VIPVấn đáp/p，Mỗi ngày nhận phần thưởng。\n" + "7.Có/c00ff00VIP kho riêng/p。\n" + "8.Mỗi ngày Login，đều được tặng/c00ff00VIP quà/p。\n" + "9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n" + "10.mỗi ngày độ năng động+100。";
	public static final String STR_NO_WORLD_ITEM_ATTACH = "Trong túi không có bảo thạch khảm nạm!";
	public static final String STR_NO_WORLD_ITEM_USE = "Túi không có đạo cụ có thể dùng!";
	public static final String STR_NPC_LEFT_SOFT = "Nhấn trái %U";
	public static final String STR_NPC_MISSION_ACCEPT = "Mi đã nhận nhiệm vụ <%U>";
	/**
	 * Ends with a trailing space. Several prompts here end in a space or a newline because more
	 * text is appended directly after them, so trimming them would run the words together.
	 */
	public static final String STR_NPC_MISSION_ASK = "Tiếp tục ";
	public static final String STR_NPC_MISSION_AUTO_ASK = "Có dùng tự động tìm đường không?";
	public static final String STR_NPC_MISSION_CONTINUE = "Tiếp tục khiêu chiến";
	public static final String STR_NPC_MISSION_DEST = "Mục tiêu: ";
	public static final String STR_NPC_MISSION_ESCORT = "Giao tiền cọc làm nhiệm vụ ";
	public static final String STR_NPC_MISSION_FINISH = "Mi đã hoàn thành nhiệm vụ <%U>";
	public static final String STR_NPC_MISSION_NOT_READY = "Nhiệm vụ <%U> chưa đạt điều kiện nhận.";
	public static final String STR_NPC_MISSION_SURE = "Chọn";
	public static final String STR_NPC_OLD = "Bản cũ";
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
	/**
	 * Shown when an HTTP connection opens while a socket connection is already active, so this
	 * reads as a diagnostic message rather than player-facing text.
	 */
	public static final String STR_OPEN_CONNECT_SOCKET_ERROR = "Socket đang kết nối, http tại sao vẫn mở??";
	public static final String STR_OPEN_CONNECT_TIME_OUT = "Kết nối quá lâu %U";
	public static final String STR_OPEN_CONNECT_WAIT_LOAD = "Đang kết nối......";
	public static final String STR_OPEN_MAIL_LIST_ERROR = "Mở thư thất bại";
	/**
	 * Two %U slots, filled in order. The first is the VIP label and the second is the activity
	 * name. Swapping them in a translation changes which argument goes where.
	 */
	public static final String STR_OPEN_QUESTION_NOT_VIP = "Bạn vẫn chưa là %U, không thể tham gia trả lời %U. Có mở đặc quyền VIP không?";
	public static final String STR_OPEN_RECRUIT = "Chiêu mộ";
	public static final String STR_OPEN_STORAGE_FAIL = "Mở kho thất bại!";
	public static final String STR_OPEN_VIP = "Sau khi mở %U;";
	public static final String STR_OPEN_VIP_STORAGE_FAIL = "Mở kho %U thất bại!";
	/**
	 * STR_OPERATE and STR_OPREATE hold the same text under two names. Callers may use either one,
	 * so keep the text the same in both when editing.
	 */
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
	 * Built by joining string literals, so it is still one constant. The /p on the first line
	 * closes the green heading before the rules begin, and the yellow run on rule 3 closes at the
	 * end of the string.
	 */
	public static final String STR_PARTNER_APPLY_INFO = "/c00FF00Yêu cầu kết hôn /p\n"
			+ "1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n" + "2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n"
			+ "/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p";
	public static final String STR_PARTNER_APPLY_NEED_TEAM = "Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!";
	public static final String STR_PARTNER_APPLY_SUCCESS_WAIT = "Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!";
	/**
	 * The first %U is the partner name inside a green run and the second is the cost inside a
	 * yellow run. The 1.1 multiplier is plain text, so changing the game rule does not update it
	 * here.
	 */
	public static final String STR_PARTNER_ASK = "Mi có đồng ý cùng /c00FF00%U/p kết thành phu thê?\n" + "1.Phu thê đồng thời online, nhận được exp x /cFFFF001.1/p (Bao gồm exp nhiệm vụ).\n"
			+ "2.Giữa phu thê /cFFFF00dịch chuyển/p không cần đá dịch chuyển.\n" + "3.Hai bên kết hôn cần giao: /cFFFF00%U/p.";
	public static final String STR_PARTNER_DEL = "Ly hôn";
	/**
	 * Lists the same two effects as the marriage prompt above. Keep both texts in step if the
	 * perks change.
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
	 * The leading space separates the currency unit from the amount placed before it.
	 */
	public static final String STR_PAY_DESCRIBE_MONEY = " VND";
	public static final String STR_PAY_DESCRIBE_NEWEST_FASHION = "Thời trang";
	public static final String STR_PAY_DESCRIBE_PET_DETAIL = "Chi tiết trân thú";
	public static final String STR_PAY_DESCRIBE_WAIT_DRAW_AWARD = "Nhận";
	public static final String STR_PAY_FUNCTION_ERROR = "Tính năng nạp thẻ lỗi!";
	public static final String STR_PAY_MENU = "Nạp thẻ";
	public static final String STR_PERSONAL_GROWTH = "Trưởng thành cá nhân";
	/**
	 * STR_PET and STR_PET_LIST both read "Pet", and STR_PET_EXPLAIN repeats
	 * STR_PAY_DESCRIBE_PET_DETAIL. Each constant is separate, so a change to one does not carry
	 * over to the others.
	 */
	public static final String STR_PET = "Pet";
	public static final String STR_PETCOMPOSITE_IMMEDIATELY = "Hợp thành ngay";
	public static final String STR_PETCOMPOSITE_NEED_INFO = "Hợp thành %U phẩm chất khác nhau cần những tài liệu：";
	public static final String STR_PETCOMPOSITE_SELECT_DATA = "Chọn tài liệu";
	public static final String STR_PET_ADD_SKILL = "T.năng";
	public static final String STR_PET_ADD_SKILL_ASK = "Đồng ý đổi ";
	/**
	 * The leading \n puts this note on a new line below the text before it.
	 */
	public static final String STR_PET_ADD_SKILL_INFO = "\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)";
	public static final String STR_PET_ADD_SKILL_INFO_ASK = "\n/cff0000Đồng ý thay đổi kĩ năng không?/p";
	/**
	 * Ends with a newline so the text that follows starts on its own line.
	 */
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
	 * Three %U slots, filled in order: the pet, the growth exp points, and the growth level. The
	 * rest is fixed help text, and the 1~3 range is plain text rather than a computed value.
	 */
	public static final String STR_PET_EXPLAIN_INFO = "%U trânt thú exp trưởng thành hiện tại là %U điểm.\n" + "Cấp trưởng thành trân thú hiện tại là %U.\n"
			+ "Cấp trưởng thành tăng sẽ tự động tăng thuộc tính trân thú.\n"
			+ "Trưởng thành ảnh hưởng tới exp trưởng thành của trân thú, mỗi lần thăng cấp có thể ngẫu nhiên nhận 1~3 điểm exp；Lĩnh Ngộ ảnh hưởng tới tỉ lệ lĩnh ngộ kĩ năng thiên phú của trân thú, kĩ năng thiên phú không thể thông qua Sở Kĩ Năng để học.";
	public static final String STR_PET_EXP_ADD = "Exp trân thú+";
	public static final String STR_PET_GRADE = "Phẩm chất: ";
	public static final String STR_PET_GROW_LV = "Cấp trưởng thành trân thú+";
	public static final String STR_PET_ILT = "Trí Lực: ";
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
	/**
	 * The two spaces before %U are part of the shown label, so the value appears with that gap.
	 */
	public static final String STR_PET_RESET_ITEM_GROW = "Trưởng thành:  %U";
	public static final String STR_PET_RESET_ITEM_USE = "Tiếp tục dùng Đá Tẩy Tủy ";
	public static final String STR_PET_RESET_ITME_COMPRE = "Lĩnh ngộ:  %U";
	public static final String STR_PET_RESET_NUM = "Đá Tẩy Tủy còn lại %U";
	public static final String STR_PET_SET_FIGHT = "Chiến";
	/**
	 * The trailing newline separates this requirement line from the text appended after it.
	 */
	public static final String STR_PET_SET_FIGHT_NEED_INFO = "Cần %U mới có thể để trân thú xuất chiến.\n";
	public static final String STR_PET_SKILL_NAME = "Kĩ năng thiên phú: ";
	public static final String STR_PET_STR = "Sức Mạnh: ";
	public static final String STR_PET_WIS = "Cảm Trí: ";
	public static final String STR_PET_compre = "Lĩnh Ngộ: ";
	public static final String STR_PET_grow = "Trưởng Thành: ";
	public static final String STR_PHOTO = "Hình";
	public static final String STR_PHOTO_ALBUMS_ENTER = "Vào album";
}
