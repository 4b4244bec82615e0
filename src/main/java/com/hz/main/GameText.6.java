package com.hz.main;

/**
 * Holds the client's Vietnamese UI text as constants. Templates mark each substitution point with
 * %U instead of a java.util.Formatter specifier, so String.format leaves %U untouched and the
 * substitution has to happen elsewhere.
 */
public class GameText {
	
	
public static final String STR_DEL_Team_IS_MEMBER = "Bạn không phải đội trưởng, không thể giải tán!";
public static final String STR_DETAIL = "C.Tiết";
public static final String STR_DIALOGUE = "Đối thoại: ";
public static final String STR_DISAGREE_APPLY = "Từ chối yêu cầu";
public static final String STR_DONATION = "G.Nhập";
public static final String STR_DOWN_SHOP = "Hạ";
/**
 * Fills two %U slots in order, first the monster level and then the number of groups left, with a
 * newline between the two lines. Reordering the slots here would swap the values on screen.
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
 * The single %U is placed on its own line between blank lines, so the chosen item list stands
 * apart from the warning text below it.
 */
public static final String STR_ENSURE_COMPOSITE_INFO = "Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.";
/**
 * Ends with a trailing space, as do several other prompts here, because a name or value is
 * appended directly after it.
 */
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
 * Besides %U, this text carries inline colour markup: /c followed by six hex digits starts a
 * colour and /p ends it. Both markers must stay paired and the hex digits kept intact when editing
 * or translating.
 */
public static final String STR_EQUIP_INDENTIFY_RESIDUE = "Vé còn lại/cFFFF00%U cái/p\n";
public static final String STR_EQUIP_INTEGRAL = "Phân giải trang bị";
/**
 * Begins with a newline because it is appended under an existing line of text.
 */
public static final String STR_EQUIP_THIS_BEFORE = "\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)";
public static final String STR_ERROR_CHAR = "Không nhập kí tự không hợp lệ";
/**
 * Takes two values in order: a message first and then the error code.
 */
public static final String STR_ERROR_CODE_INFO = "%U, lỗi mã %U";
public static final String STR_ERROR_JUMP_SHOP_ASK = "%U có vào tiệm mua không?";
public static final String STR_ESCORT_ATTACK_MISSION = "Nhiệm vụ tấn công";
/**
 * The deposit %U is followed directly by the next sentence with no space or newline, so any
 * spacing has to come from the substituted value or the text runs together.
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
 * Starts with a comma and ends with a newline, so it only reads correctly when appended after
 * another message rather than shown alone.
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
 * Takes a count first, shown inside the brackets before the word for people, and then a
 * description.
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
 * Two colour runs here: the stone cost in red (FF0000) and the VIP note in green (00ff00). Each
 * /c... run is closed by /p. The lowercase hex digits in the green code sit next to uppercase ones
 * elsewhere.
 */
public static final String STR_GAMEUPGRADE_JUMPMAP_ASK = "Tới bản đồ này cần tiêu hao /cFF0000%U/p đá dịch chuyển, đồng ý không?\n/c00ff00 (Chú ý: VIP không tiêu hao đá dịch chuyển.)/p";
public static final String STR_GAMEUPGRADE_LOCK_EXP = "Cấp hủy khóa Lv %U ";
public static final String STR_GAMEWORLD_BIND_EMAIL = "Email đăng kí của bạn là ";
public static final String STR_GAMEWORLD_BIND_PHONE = "Số điện thoại đăng kí của bạn là ";
public static final String STR_GAMEWORLD_BIND_PHONE_INFO = "%U hãy nhớ kĩ!";
public static final String STR_GAME_ACTIVITY_LIST = "Sự kiện";
public static final String STR_GAME_AREALIST_NULL = "Không có danh sách server có thể vào!";
public static final String STR_GAME_HELP = "Liên hệ CS:  Có thể vào game –Hệ thống - Liên hệ CS. Liên lạc thư với CS, CS thông qua thư trả lời các vấn đề của bạn.\nEmail: hotro@support.example\nHotline: 1900 0000";
public static final String STR_GAME_INFODATA_LIST = "Chiến lược";
/**
 * Names the field gameMap as it stands, so it reads as a diagnostic rather than a player-facing
 * message.
 */
public static final String STR_GAME_MAP_NULL = "gameMap trống!";
public static final String STR_GAME_NOTICE = "Thông báo game";
/**
 * STR_GAME_SET and STR_GAME_SETTING are separate constants with different text, so change each one
 * at the places where it is used.
 */
public static final String STR_GAME_SET = "Cài đặt";
public static final String STR_GAME_SETTING = "Cái đặt";
public static final String STR_GAME_SETTING_ASK = "Đồng ý cài đặt như vậy không?\n";
public static final String STR_GEM = "Khảm";
public static final String STR_GET_ACHIEVE = "Nhận danh hiệu thành tựu: %U";
public static final String STR_GET_ACHIEVE_PAY_ASK = "Hiện mi vẫn không thể nhận thành tựu nạp thẻ, có tiến hành nạp không?";
public static final String STR_GET_ALL_REWARD = "Nhận mọi phần thưởng ";
public static final String STR_GET_BUFFER_INFO = "Nhận được BUFF %U\n";
public static final String STR_GET_CODE = "Lấy mật mã ";
public static final String STR_GET_FIRST_INFO = "Hãy chọn quân đoàn quái vật tấn công!\nHạ quái trong phó bản nhận điểm vinh dự, điểm vinh dự có thể đổi trang bị đạo cụ. \nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 điểm Vinh Dự!";
public static final String STR_GET_MONEY3 = "\nNhận %U Đồng";
/**
 * Two %U slots in order: the remaining wait time, then a cost shown in red markup.
 */
public static final String STR_GET_RANDOM_MISSION_INFO = "Còn %U mi mới có thể nhận lại nhiệm vụ khiêu chiến \nHoặc có thể trả /cFF0000%U/p lập tức cập nhật nhiệm vụ.";
public static final String STR_GET_STORAGE = "Lấy ra";
public static final String STR_GET_WAR_COMMAND_ERROR = "Nhận danh sách kế mưu chiến trường lỗi ";
public static final String STR_GIRL = "Cô nương";
public static final String STR_GIVE_UP_PATHFINDING = "Hủy tìm đường";
public static final String STR_GIVE_UP_PATHFINDING_ASK = "Có hủy tìm đường không? ";
	
}
