package com.hz.main;


/**
 * Holds the client's fixed UI text as compile-time constants. Each %U is a positional slot that
 * callers fill in order, so adding, removing or reordering a %U changes which value lands where.
 * These strings must not go through String.format, because U is not a valid Java conversion and
 * would throw.
 */
public class GameText {

	public static final String STR_COUNTRY_SOLDIER_DEL_SUCCESS = "Thành công kích người chơi khỏi quân đội!";

	public static final String STR_COUNTRY_STONE = "Đá";

	public static final String STR_COUNTRY_STORAGE_GET = "Vật phẩm đổi";

	/**
	 * Takes two values in order: the cost first, then the player's current amount. The line break
	 * before the comma is part of the text and shows as a new line.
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

	public static final String STR_COUNTRY_UNION_STATUS_NORMAL = "Bình thường";

	public static final String STR_COUNTRY_UNION_STATUS_PROTECT = "Bảo vệ";

	public static final String STR_COUNTRY_UNION_STATUS_TEST = "Diễn tập";

	public static final String STR_COUNTRY_UNION_STATUS_WAR = "Quốc chiến";

	public static final String STR_COUNTRY_UP_TOWER = " Tiễn Tháp Trên ";

	public static final String STR_COUNTRY_UP_WALL = " Tường Thành Trên";

	public static final String STR_COUNTRY_USE_BOOK_SUCCESS = "Dùng Chỉ Lệnh Thư thành công!";

	public static final String STR_COUNTRY_USE_COMMAND_SUCCESS = "Dùng kế mưu %U thành công ";

	public static final String STR_COUNTRY_WAR = "Quốc chiến";

	public static final String STR_COUNTRY_WAR_ADD_ARMY_INFO = "Mi đã gia nhập quân đoàn %U, hãy đợi mọi quân đội chuẩn bị xong, quốc chiến sẽ bắt đầu!";

	public static final String STR_COUNTRY_WAR_AGREE_INVITE = "Đồng ý lời mời";

	public static final String STR_COUNTRY_WAR_AGREE_PAY = "Đồng ý chi tiền";

	public static final String STR_COUNTRY_WAR_ASSAULT = "Tiến công";

	/**
	 * The three lines put the first %U above "vs" and the second below it. The trailing newline
	 * lets more text be appended under it.
	 */
	public static final String STR_COUNTRY_WAR_ATTACK = "%U(Công)\nvs\n%U(Thủ)\n";

	public static final String STR_COUNTRY_WAR_DECLARE = "Quốc gia tuyên chiến";

	/**
	 * Coloured segments open with /c plus six hex digits and close with /p. Each /c needs its /p,
	 * or the colour runs into the following text. Takes four %U values in order. The last mark is
	 * a full-width question mark, not ASCII.
	 */
	public static final String STR_COUNTRY_WAR_DECLARE_INFO = "Cần tiêu hao /cFFFF00điểm quân lực %U/p\n Cần tiêu hao/cFFFF00Chỉ Lệnh Thư %U/p\nMi đồng ý gửi quốc gia/cFFFF00[%U]/p %U không？";

	/**
	 * Takes four %U values in order: name, level, then two amounts, each inside its own colour
	 * segment. The later "50%", "30%" and "15%" are literal percent signs, not slots. Any filler
	 * that scans for '%' must only act on "%U".
	 */
	public static final String STR_COUNTRY_WAR_DEC_INFO = "%U (Cấp %U) tuyên chiến với mi: \nTiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nMi có thể chọn chi tiền quốc chiến bằng địch, quốc chiến thắng có thể nhận về toàn bộ tiền quốc chiến.\n Nếu mi từ chối chi, sau khi quốc chiến thắng lợi có thể nhận được tiền quốc chiến của đối phương, tiền chiến tranh trừ vào quốc khố.\n Nhưng nếu quốc chiến thất bại, quốc gia mi sẽ bị trừng phạt: \n 1. Kiến trúc bất kì bị giáng 1 cấp \n 2. Nhận cảnh cáo của đối thủ , kéo dài 8 tiếng \n 3. Quân lực giảm 50%, độ phồn vinh giảm 30% mức tối đa của cấp hiện tại\n 4. Mất 15% tiền và vật liệu quốc khố";

	public static final String STR_COUNTRY_WAR_DEL_ARMY = "Kích khỏi quân đội";

	public static final String STR_COUNTRY_WAR_DEL_ARMY_ASK = "Mi đồng ý kích [/c00FF00%U/p] khỏi quân đội không？";

	public static final String STR_COUNTRY_WAR_DEL_ARMY_SUCCESS = "Thành côngkích khỏi quân đội";

	public static final String STR_COUNTRY_WAR_END = "Quốc chiến đã kết thúc!";

	public static final String STR_COUNTRY_WAR_ENTER_FAIL = "Khởi tạo vào quốc gia thất bại!";

	public static final String STR_COUNTRY_WAR_GARRISON = "Thủ giữ";

	/**
	 * Has the same layout as STR_COUNTRY_WAR_INFO_APPEND2, with only the leading label different.
	 * Both take three values: two coloured amounts, then the defender's response text.
	 */
	public static final String STR_COUNTRY_WAR_INFO_APPEND = "Tiền đặt cọc: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U";

	public static final String STR_COUNTRY_WAR_INFO_APPEND2 = "Tiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U";

	public static final String STR_COUNTRY_WAR_LOW = "Tiền quốc chiến không nhỏ hơn 0";

	public static final String STR_COUNTRY_WAR_NOTICE = "/c00FF00Cách chiến đấu chưa tới 10s, hãy chuẩn bị!/p";

	public static final String STR_COUNTRY_WAR_OPEN_TOUCH_BUILD = "Hiện mi chưa có cách %U";

	public static final String STR_COUNTRY_WAR_PUNISH = "Thực hiện trừng phạt";

	/**
	 * Takes two values: the target name first, then the remaining time at the end. The hour
	 * figures are fixed text and do not come from any value here.
	 */
	public static final String STR_COUNTRY_WAR_PUNISH_INFO = "Mi có thể trừng phạt [%U] : \n1.Giảm 1 cấp kiến trúc của đối phương\n2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)";

	public static final String STR_COUNTRY_WAR_PUNISH_SUCCESS = "Thực hiện trừng phạt thành công!";

	public static final String STR_COUNTRY_WAR_QUIT = "Rời chiến trường ";

	public static final String STR_COUNTRY_WAR_QUIT_ASK = "Mi đồng ý rời khỏi chiến trường quốc chiến？";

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
	 * Ends with a space so that text can be joined straight after it.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_APPLY = "Quốc gia này trong trạng thái đang yêu cầu ";

	/**
	 * Ends with a space so that text can be joined straight after it.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_NORMAL = "Và không tham gia quốc chiến nào ";

	public static final String STR_COUNTRY_WAR_STATUS_PROTECT = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";

	/**
	 * Starts with a space and ends with a newline, unlike STR_COUNTRY_WAR_STATUS_WAR. Joining the
	 * two side by side keeps these differences.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_TEST = " Hình thức quốc chiến: Diễn tập\n";

	public static final String STR_COUNTRY_WAR_STATUS_WAR = "Hình thức quốc chiến: Chính thức\n";

	public static final String STR_COUNTRY_WAR_TEST = "Diễn tập quốc chiến";

	public static final String STR_COUNTRY_WAR_TEST_DEC_INFO = "%U (Cấp %U) mời quốc gia mi vào diễn tập quốc chiến.\nDiễn tập quốc chiến chỉ dùng để diễn luyện, không tốn tài nguyên và kiến trúc.";

	public static final String STR_COUNTRY_WAR_TEST_QUIT_ASK = "Mi đồng ý rời xem chiến không? ";

	public static final String STR_COUNTRY_WAR_TEST_SUCCESS = "Tuyên chiến diễn tập thành công";

	public static final String STR_COUNTRY_WAR_TIME = "Thời gian: %U\n";

	/**
	 * Although the name ends in BUILD, the text means "refused to pay". It pairs with
	 * STR_COUNTRY_WAR_TYEP_MONEY and STR_COUNTRY_WAR_TYEP_XXX as the three response states.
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
	 * Takes two %U values, one before and one after the fixed item name. Callers supply any
	 * spacing around them.
	 */
	public static final String STR_CREATE_UNION_INFO = "Quốc gia của mi không thuộc thế lực nào. Mi có thể tạo thế lực của mình，hoặc thông qua “Thế lực khác” chọn 1 thế lực để gia nhập. (Gia nhập thế lực cần cấp quốc gia đạt cấp 5 trở lên)\n\nTạo thế lực quốc gia cần quốc gia chi: (Quốc gia đạt Lv 8 trở lên)\n%UChỉ Lệnh Thư%U";

	public static final String STR_CROSS_POSITION = "(Vượt chức)";

	public static final String STR_CU = "Đồng";

	/**
	 * Takes a single value inside the parentheses.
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

	public static final String STR_DEL_PHOTO_SAY_COMMENT_INFO = "Bình luận của %U ";

	public static final String STR_DEL_RANDOM_MISSION_ASK = "Hủy nhiệm vụ khiêu chiếncần đợi 15 phút mới có thể nhận mới \n(Dùng Kim Diệp có thể lập tức cập nhật)\n";

	public static final String STR_DEL_ROLE = "Xóa nhân vật";

	public static final String STR_DEL_TEAM_SUCCEE = "Giải tán thành công!";

}
