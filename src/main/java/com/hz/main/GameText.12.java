package com.hz.main;

/**
 * Holds the game's fixed Vietnamese interface strings as compile-time constants. Because they are
 * static final Strings, other classes get these values copied in when they are compiled. After
 * editing a value here, rebuild the classes that use it. Throughout the file, %U marks a slot that
 * the calling code fills in. A span opened by /c plus six hex digits and closed by /p is inline
 * markup. When rewording, keep the number and order of %U markers and each /c.../p pair unchanged.
 */
public class GameText
{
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
	 * The %U sits inside a /c.../p span, so the value filled in takes that span's markup. Moving
	 * the %U outside the span would change how it is shown.
	 */
	public static final String STR_REFRESH_RANDOM_MISSION_ASK = "Cài lại nhiệm vụ có thể lập tức nhận nhiệm vụ khiêu chiếu mới, nhưng trả /cFF0000%U/p, đồng ý không? ";

	public static final String STR_REFRESH_STORAGE = "Sắp xếp kho";

	public static final String STR_REMEMBER_SAFE_LOCK_PWD = "Hãy nhớ mã an toàn: %U";

	public static final String STR_REMOVE = "Gỡ bỏ";

	public static final String STR_REMOVE_EQUIP = "Tháo";

	public static final String STR_REPAIR_EQUIP = "Sửa trang bị";

	/**
	 * This message has no %U, so the quantity 1 is fixed text, not a filled-in value.
	 */
	public static final String STR_REPAIR_EQUIP_ASK = "Sửa mọi trang bị cần 1/cff0000 Vé Sửa Dã Ngoại /p, sửa không?";

	public static final String STR_REPAIR_EQUIP_INFO = "Mi có thể vào thành, tìm /cff0000 Thủ Vệ Thành /p sửa trang bị ";

	public static final String STR_REPAIR_EQUIP_SUCCESS = "Mọi trang bị trên người sửa thành công %U";

	public static final String STR_REPAIR_EQUIP_SURE = "Sửa mọi trang bị trên người cần %U, sửa không?";

	public static final String STR_REPAIR_EQUIP_SURE_SUCCESS = "Sửa mọi trangbị thành công!";

	public static final String STR_REPLACE_INLAY_GEM = "Thay bảo thạch";

	public static final String STR_REPLACE_INLAY_GEM_ASK = "Đồng ý thay bảo thạch mới?";

	/**
	 * The \n puts the filled-in value on its own line below the success message.
	 */
	public static final String STR_REPLACE_INLAY_GEM_SUCCEE = "Thay bảo thạch thành công\n%U";

	/**
	 * Ends with \n, so anything shown after this string starts on a new line.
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
	 * The 30 is literal text, not a filled-in value. Changing the limit elsewhere leaves this
	 * message unchanged.
	 */
	public static final String STR_RESOLVE_NUM_OVER = "Vật phẩm ô phân giải không quá 30 cái!";

	/**
	 * Has two %U slots, in this order: the fee, then the list of equipment. Callers rely on that
	 * order.
	 */
	public static final String STR_RESOLVE_OINFO = "/cFF0000Chú ý sau khi phân giải không thể hoàn nguyên!/p\nCần thu phí: /cc45712%U/p Danh sách trang bị phân giải như sau: %U";

	/**
	 * The material list fills the %U after two line breaks, so it appears below the heading.
	 */
	public static final String STR_RESOLVE_SUCCESS = "Phân giải thành công, đã cho vào túi.\nNhận được các vật liệu: \n%U";

	public static final String STR_REST = "Nghỉ";

	public static final String STR_RETURN_MIAN_VIEW = "Về giao diện chính";

	/**
	 * Same text as STR_SEE. The two constants are separate, so changing one leaves the other as it
	 * is.
	 */
	public static final String STR_REVIEW = "Xem";

	public static final String STR_ROLE_LIST = "Nhân vật";

	public static final String STR_RUN_ERROR = "Vận hành lỗi";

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
	 * Has four %U slots. The ? and : between them are literal characters, not markup. Adding or
	 * dropping a slot moves every later value into the wrong place.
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

	/**
	 * The quotes around 'Update' sit inside the /c.../p span, so they take the span's markup along
	 * with the word.
	 */
	public static final String STR_SHOP_BACKUP_START = "Phiên bản hiện tại của bạn không hỗ trợ chức năng này, hãy vào giao diện tiêu đề chọn /c00ff00'Update'/p để update phiên bản!";

	public static final String STR_SHOP_CANNOT_MOVE = "Đang bày bán không thể đi";

	public static final String STR_SHOP_COMBIN = "Tiệm Hợp Thành";

	public static final String STR_SHOP_INTEGRAL = "Tiệm Điểm";

	/**
	 * Two %U slots: the quantity comes first, then what was received.
	 */
	public static final String STR_SHOP_ITEM_AUTO_PROVIDE_INFO = "Tự động cung ứng vật phẩm %U cái, nhận được %U";

	public static final String STR_SHOP_ITEM_COMBIN_ALL = "Cường hóa trang bị sau khi hợp thành: ";

	public static final String STR_SHOP_ITEM_COMBIN_MATERIAL = "Vật liệu yêu cầu: ";

	public static final String STR_SHOP_ITEM_COMBIN_NOW_HAVA = "(Hiện có %U)";

	public static final String STR_SHOP_ITEM_GOODS_PROVIDE_INFO = "Bán: %U  Giá:  %U";

	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY = "Mua Sở G.Dịch";

	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY_ASK = "Mua vật phẩm này cần \n%U đồng ý mua không? ";

	public static final String STR_SHOP_ITEM_GOOD_BUY_SUCCESS = "Mua vật phẩm Sở G.Dịch thành công";

	/**
	 * The % in 10% is a plain character. Only the %U pair marks a slot, so it needs no escaping.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO2 = "Giá vật phẩm có thể có dao động 10%, giá giao dịch có thể cao hơn hoặc thập hoăn giá bên trên.";

	/**
	 * As above, 10% here is plain text and not a slot.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 = "Giá vật phẩm dao động quá 10%, hãy xác nhận lại giá giao dịch.";

	public static final String STR_SHOP_ITEM_GOOD_PUBLISH_ORDER = "Gửi đơn đặt hàng thành công!";

	public static final String STR_SHOP_ITEM_PRICE = "Ô: %U";

	public static final String STR_SHOP_ITEM_SELL_ASK = "Đồng ý bán %U không?";

	public static final String STR_SHOP_ITEM_SHOP_INFO = "Bày bán đã bắt đầu, người khác có thể mua vật phẩm của mi!";

	public static final String STR_SHOP_ITEM_SHOP_NULL = "Không có vật phẩm bày bán ";

	/**
	 * Both slots sit inside markup spans. The first holds the count and the second the cost.
	 */
	public static final String STR_SHOP_ITEM_USE_MONEY_BUY_ASK = "Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?";

	public static final String STR_SHOP_PETCOMPOSITE = "Tiệm hợp thành trân thú";

	public static final String STR_SHOP_REFRESH_BAG = "Đang bày bán không thể sắp xếp túi ";

	public static final String STR_SHOP_SKYARENA = "Tiệm Thiên Không";

	/**
	 * The slash in Đơn giản/Đóng is inside a /c.../p span and is not a closing tag. Only /p closes
	 * a span. Several spans follow each other here; each must stay closed by its own /p.
	 */
	public static final String STR_SHOW_MAP_SET_GUIDE = "Nhảy hình tải tài nguyên quá lớn, kiến nghị vào /cffff00'Hệ thống'/p->/cffff00'Cài đặt'/p->/cffff00'Cái đặt giao diện'/pthiết lập/cffff00<Bản đồ>/p thành /cffff00Đơn giản/Đóng/p để tiết kiệm lưu lượng!";

	public static final String STR_SIGNATURE_CARD = "Kí tên thiệp";

	public static final String STR_SISTER = "Tỉ tỉ";

	/**
	 * The second %U has no text around it, so whatever the caller fills in is appended after the
	 * question.
	 */
	public static final String STR_SKILL_DROP_ASK = "Mi đồng ý hủy  kĩ năng %U sao? %U";

	public static final String STR_SKILL_GETD_DESC_COST = "Tiêu: %U";

	public static final String STR_SKILL_GETD_DESC_EXPEND = "Kĩ năng tiêu ehao: %U";

	/**
	 * The leading space is part of the value, so it can be joined straight after other text. Keep
	 * the space when editing.
	 */
	public static final String STR_SKILL_GETD_DESC_JOB = " Phái %U";

	/**
	 * Same leading space as the line above, kept for joining after other text.
	 */
	public static final String STR_SKILL_GETD_DESC_LEVEL = " Cấp %U";

	public static final String STR_SKILL_GETD_DESC_NEED = "Yêu cầu: %U";

}
