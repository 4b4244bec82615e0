package com.hz.main;

/**
 * Holds the game's Vietnamese UI string constants.
 */
public class GameText {

	/**
	 * Every constant here is a compile-time String, so javac copies its value into each class that
	 * reads it. After changing a value, recompile all of those classes, not only this one.
	 */
	public final static String STR_ITME_CHANGE_PRICE = "Chỉnh đơn giá";

	public final static String STR_JOB = "Phái";

	public final static String STR_JOINCOUNTRYHANDLE = "Yêu cầu vào nước";

	/**
	 * The %U token is a placeholder that gets filled in at run time. This string has one, so
	 * whatever formats it has to supply exactly one value.
	 */
	public final static String STR_JOINTEAM = "Bạn đã xin %U cho nhập đội";

	public final static String STR_JOINTEAM_IS_PLAYER_TEAM = "Bạn đã trong đội ngũ!";

	public final static String STR_KEY = "Bản bàn phím";

	/**
	 * The "/c" marker followed by six hex digits, as in /c0000ff, switches the text colour, and
	 * "/p" ends that colour run. Any translation has to keep both markers and their pairing, or
	 * the colouring will spill over.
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
	 * This explanation claims the boost is capped at 200% and lasts 24 hours. Keep those figures
	 * in step with STR_KING_COMMAND_USE_SUCCESS, which repeats the 24 hours.
	 */
	public final static String STR_KING_COMMAND_COUNT_EXPLAIN = "Quốc gia thông qua nhiệm vụ có thể nhận độ Phồn Vinh, sẽ căn cứ vào số lượng Chỉ Lệnh Thư mà mi nhập vào để tăng lên, tối đa có thể tăng 200%. Hiệu ứng tăng duy trì 24 giờ.";

	public final static String STR_KING_COMMAND_COUNT_INFO = "Nhập số lượng Chỉ Lệnh Thư (Số)";

	/**
	 * The range 10-100 shown to the player has to match whatever limit the input check actually
	 * enforces. The string only reports the range; it does not enforce it.
	 */
	public final static String STR_KING_COMMAND_COUNT_INFO_ER = "Nhập số lượng Chỉ Lệnh Thư trong khoảng 10-100.";

	/**
	 * The "%U%" sequence is one placeholder followed by a literal percent sign, so a value of 150
	 * is shown as "150%". The placeholder is wrapped in a /c00FF00 ... /p colour run.
	 */
	public final static String STR_KING_COMMAND_USE_SUCCESS = "Mi đã dùng lệnh “Tăng Phồn Vinh“ thành công. Quốc gia thông qua nhiệm vụ có thể tăng độ Phồn Vinh nhận được /c00FF00%U%/p. Hiệu ứng tăng duy trì 24 giờ.";

	public final static String STR_LAND_LOAD = "Đang đăng nhập...";

	public final static String STR_LAST_PAGE = "Đã là trang cuối! ";

	public final static String STR_LEADER = "Đội trưởng ";

	public final static String STR_LEARN_BEGIN = "Bắt đầu học";

	public final static String STR_LEARN_SKILL_LV = "Học Lv %U ";

	public final static String STR_LEARN_SKILL_LV_SUCCESS = "Chúc mừng mi học cấp %U";

	/**
	 * Both %U placeholders are filled in order: first the member's name, then the team's. The two
	 * values have to arrive in that sequence.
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
	 * This text contains five %U placeholders, and the last three are the Vàng, Kim Diệp and Đồng
	 * amounts in that order. One line ends in "n\n" where the sibling STR_LOTTERY_DRAW_MONEY_INFO
	 * uses "\n\n", so the shown text differs between the two.
	 */
	public final static String STR_LOTTERY_DRAW_FREE_FIR_INFO = "Mi có thể thử vận may miễn phí\n%U%U(Hệ thống tự lưu số trúng thưởng, thử nhiều lần, cơ hội trúng thưởng càng lớn)\n Trong ngày, người chơi số lớn nhất và số may mắn đều được nhận 1 phần thưởng trong ngày, tiền thưởng chia đều.n\nHiện có:  /cFFFF00 Vàng%U/p  /c9acaffKim Diệp%U/p  /cc45712Đồng%U/p";

	public final static String STR_LOTTERY_DRAW_FREE_NEED = " Mi có thể thử lại ";

	public final static String STR_LOTTERY_DRAW_FREE_TITLE = "Thử vận may ";

	public final static String STR_LOTTERY_DRAW_MONEY2_TITLE = "Thử vận may(Dùng Kim Diệp)";

	public final static String STR_LOTTERY_DRAW_MONEY3_TITLE = "Thử vận may(Dùng Đồng)";

	/**
	 * This text has seven %U placeholders: the player's number, three values on the second line,
	 * then the Vàng, Kim Diệp and Đồng amounts. Its explanatory paragraph matches the free-draw
	 * text.
	 */
	public final static String STR_LOTTERY_DRAW_MONEY_INFO = " Số của tôi: /c00ff00%U/p\n%U %U %U\n(Hệ thống tự lưu số trúng thưởng, thử nhiều lần, cơ hội trúng thưởng càng lớn)\n Trong ngày, người chơi số lớn nhất và số may mắn đều được nhận 1 phần thưởng trong ngày, tiền thưởng chia đều.\n\nHiện có:  /cFFFF00 Vàng%U/p  /c9acaffKim Diệp%U/p  /cc45712Đồng%U/p";

	public final static String STR_LOTTERY_DRAW_MONEY_NEED = " Thử tiếp cần: %U";

	public final static String STR_LOTTERY_DRAW_NOT_OPEN = " Chưa tới giờ ";

	public final static String STR_LOTTERY_DRAW_PREMIUMSNUM = " Tiếp tục thử /c00ff00%U/p lần sẽ nhận được phần thưởng thần bí ";

	/**
	 * The three placeholders are, in order, the old number, the new number and today's draw count.
	 */
	public final static String STR_LOTTERY_DRAW_RESULT_INFO = "Số cũ: %U \n Số mới:  %U\n  Hôm nay mi đã thử vận may %U lần";

	public final static String STR_LOTTERY_DRAW_REWARD_HISINFO = "Số trúng thưởng: %U\nPhần thưởng: \n";

	/**
	 * The placeholders are filled in order as the result, the reward list and the winner's name.
	 */
	public final static String STR_LOTTERY_DRAW_REWARD_INFO = "%U\nPhần thưởng: \n%U\nNgười trúng thưởng: %U";

	public final static String STR_LOTTERY_DRAW_REWARD_PIC = "\nPhần thưởng thần bí nhận được: %U";

	public final static String STR_LOTTERY_DRAW_TODAY_HISREWARD = "Thưởng hôm qua";

	public final static String STR_LOTTERY_DRAW_TODAY_REWARD = "Xem thưởng ";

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

	public final static String STR_MAIL_PICK_ASK = "Nhận thư này phải trả phí \n%U, tiếp tục không? ";

	public final static String STR_MAIL_PICK_ERROR = "Lấy thư dị thường ";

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
	 * The colour markers here wrap the names of the mail folders the player is sent to. If those
	 * folders are renamed, update this text to match.
	 */
	public final static String STR_MAIL_SEND_SUCCESS_INFO = "\n1) Sau khi giao dịch thành công, hãy vào/cffff00Biên nhận/Thư trả về/p để kiểm tra\n2)Nếu đối phương kẹt thư, lâu không trả lời, mi có thể vào /cffff00Thư giao dịch đã gửi/p chủ động nhận thư ";

	public final static String STR_MAIL_SYSTEM = "Hệ thống thư";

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
	 * The rules given here (the 1.1× exp rate, the 5% Kim Diệp share, 3 days or level 40) repeat
	 * the ones in STR_MASTER_ACCEPT_INFO. Change the two strings together.
	 */
	public final static String STR_MASTER_ACCEPTDISCIPLE = "1, Cùng sư phụ đồng thời online, bạn có thể nhận được 1.1 lần exp.\n2, Dịch chuyển giữa sư đồ không cần đá dịch chuyển.\n3, Có thể tham gia các phó bản thiết kế cho sư đồ.\n4, Trở thành đệ tử nhập môn của sư phụ, chỉ cần mi nạp thẻ, sư phụ sẽ nhận được 5% Kim Diệp nạp thẻ. (Cần nhập sư đủ 3 ngày hoặc đạt cấp 40 xuất sư)";

	public final static String STR_MASTER_ACCEPTDISCIPLE_TI = "Ta muốn bái sư";

	/**
	 * This text states that the level limit is below 40, the cap is 5 disciples, and a listing is
	 * kept for 48 hours. These figures are shown to players, so keep them in line with the rules
	 * the game actually applies.
	 */
	public final static String STR_MASTER_ACCEPT_INFO = "Bạn có thể nhận người chơi dưới Lv 40 làm đệ tử, tối đa cùng lúc có thể nhận 5 đệ tử:  \n1, sau khi nhập thông báo thu đồ có thể tới Bảng Sư Đồ treo tên thu đồ, hệ thống sẽ bảo lưu giúp trong 48 giờ. Những người chơi khác có thể vào Bảng Sư Đồ để bái bạn làm sư.\n2, Thông báo thu đồ có thể chủ động hủy.\n3, Chỉ cần đệ tử nhập môn đủ 3 ngày hoặc đủ Lv 40 tự động xuất sư, mi sẽ nhận được phần thường 5% Kim Diệp mà đệ tử nạp.\n4, Dịch chuyển giữa sư đồ không cần đá dịch chuyển.\n5, Có thể tham gia các phó bản thiết kế cho sư đồ.";

}
