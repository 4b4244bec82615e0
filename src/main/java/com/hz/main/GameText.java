package com.hz.main;

/**
 * Public string constants for in-game UI text.
 */
public class GameText {
    /**
     * Every constant here is a literal compile-time String, so Java inlines its value into each
     * class that reads it; after editing a text, recompile the callers too or they keep showing
     * the old string.
     */
    public static final String STR_ACHIEVE = "Thành tựu";
    public static final String STR_ACHIEVE_ALL = "Mọi thành tựu";
    public static final String STR_ACHIEVE_CHOICE_TITLE = "Chọn danh hiệu";
    public static final String STR_ACHIEVE_COMPARE = "So thành tựu";
    public static final String STR_ACHIEVE_DATA_NULL = "Không thể nhận dữ liệu quản lý danh hiệu!";
    /**
     * This text is English while the texts around it are Vietnamese; going by the code it is still
     * the one shown for this key.
     */
    public static final String STR_ACHIEVE_DEL_TITLE = "Title";
    public static final String STR_ACHIEVE_DEL_TITLE_ASK = "Mi đồng ý hủy danh hiệu sao?";
    public static final String STR_ACHIEVE_GAIN_REWARD = "Phần thưởng thành tựu ";
    public static final String STR_ACHIEVE_GAIN_REWARD_BAG_FULL = "Túi đã đầy, một phần phần thưởng không thể nhận, hãy sắp xếp lại túi rồi nhận!";
    /**
     * "%U" is this game's own placeholder, not a java.lang.String.format specifier, so
     * String.format leaves it untouched and a caller must substitute it. Each "%U" is filled in
     * order, and a text with several, such as STR_ACTOR_LOGIN_REWARD_INFO, needs as many
     * arguments.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_NUM = "Mi tổng cộng nhận được %U phần thưởng thành tựu!\n";
    /**
     * "/c" followed by six hex digits opens a colour run and "/p" closes it, e.g. "/cFFFF00%U/p"
     * shows the substituted value in yellow; a translation must keep each pair balanced or the
     * colour runs on into the rest of the text.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_SP = "Nhận được điểm thành tựu /cFFFF00%U/p\n";
    public static final String STR_ACHIEVE_GAIN_REWARD_TITLE = "Nhận được danh hiệu thành tựu: /c00FF00%U/p\n";
    public static final String STR_ACHIEVE_GET_REWARD = "Thành tựu này đã nhận thưởng rồi!";
    public static final String STR_ACHIEVE_INFO = "Miêu tả: %U";
    public static final String STR_ACHIEVE_LIST_TITLE = "Thông tin thành tựu";
    public static final String STR_ACHIEVE_NAME = "Tên thành tựu: %U";
    /**
     * The 200 here is written into the text itself, so a change to the ranking depth has to be
     * made in this string as well.
     */
    public static final String STR_ACHIEVE_NO_RANK = "Ngoài 200";
    public static final String STR_ACHIEVE_NO_TITLE = "Mi không có danh hiệu khác để đổi!";
    public static final String STR_ACHIEVE_POINT = "Điểm thành tựu: %U";
    public static final String STR_ACHIEVE_POINT_INFO = "%U điểm";
    public static final String STR_ACHIEVE_REACH = "Đã đạt";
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
    public static final String STR_ACTOR_BUY_PLAYER_SUCCESS = "Đã thành công mua nhân vật, /c00ff00sau khi về danh sách nhân vật có thể dùng nhân vật mới./p";
    public static final String STR_ACTOR_HAND_SELL = "Treo bán";
    /**
     * Leading and trailing "\n" characters are part of the layout, because some texts are appended
     * to others; trimming them joins lines together.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_GET_ASK = "\nCó nhận bây giờ không? \n(Thông qua danh sách nhiệm vụ có thể nhận thưởng)";
    public static final String STR_ACTOR_LOGIN_REWARD_HAS_GET = "(/cff0000Đã nhận /p)";
    public static final String STR_ACTOR_LOGIN_REWARD_INFO = "Tới cấp %U, liên tục đăng nhập %U ngày,\n có thể nhận được %U";
    public static final String STR_ACTOR_LOGIN_REWARD_SUMDAY = "Đã liên tục đăng nhập /c00FF00%U/p ngày";
    /**
     * The 6~32 length rule lives only in this prompt text, so it has to be updated by hand to
     * match the real input check.
     */
    public static final String STR_ACTOR_MODIFY_NAME_INFO = "Hãy nhập tên tài khoản (6~32 kí tự) ";
    public static final String STR_ACTOR_MODIFY_PASSWORD_INFO = "Hãy nhập mật mã (6~32 kí tự)";
    public static final String STR_ACTOR_SELL = "Bán nhân vật ";
    public static final String STR_ACTOR_SELL_ASK_DOWN = "Bạn đồng ý hạ nhân vật đang bán này xuống chứ? ";
    public static final String STR_ACTOR_SELL_ASK_UP = "Đồng ý bán nhân vật này sao? Giá bán:  %U";
    public static final String STR_ACTOR_SELL_BUY_ASK = "Bạn đồng ý mua nhân vật này chứ? Giá:  %U";
    public static final String STR_ACTOR_SELL_CANCEL = "Hạ nhân vật ";
    public static final String STR_ACTOR_SELL_FIND_DF = "Không giới hạn";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_ASC = "Cấp từ thấp tới cao";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_DESC = "Cấp từ cao tới thấp";
    public static final String STR_ACTOR_SELL_FIND_MONEY_ASC = "Giá thấp tới cao";
    public static final String STR_ACTOR_SELL_FIND_MONEY_DESC = "Giá cao tới thấp";
    /**
     * "%U" sits inside the parentheses, so the caller supplies the value that follows "Vàng" and
     * this constant is never shown as it stands.
     */
    public static final String STR_ACTOR_SELL_PRICE_LIMITS = "Nhập giá (Vàng%U): ";
    public static final String STR_ADD = "Tăng";
    public static final String STR_ADD_FRIEND_SUCCESS = "Thêm bạn thành công";
    public static final String STR_ADD_PROP = "<Thêm đạo cụ>";
    public static final String STR_ADD_TEAM_INFO = "%U đã vào đội %U";
    public static final String STR_ADJUST_ENTER_TAX_RATE = "Chỉnh thuế nhập cảnh";
    public static final String STR_ADJUST_TAX_RATE = "Thuế";
    public static final String STR_AD_LOAD_FAIL = "Quảng cáo sơ khai hóa thất bại";
    public static final String STR_AFFICHE_MODIFY = "Sửa thông báo";
    public static final String STR_AGAINST_ARMY = "Quân xuất chiến";
    public static final String STR_AGREE_APPLY = "Đồng ý yêu cầu";
    public static final String STR_ALL = "Tất cả";
    /**
     * The name and the text of this constant do not match; going by the code, it shows the
     * mission-complete text.
     */
    public static final String STR_ALLODS_GOLD_SUCCESS = "Trả nhiệm vụ thành công!";
    public static final String STR_ALL_BUILD = "Mọi kiên trúc";
    public static final String STR_ALL_DROP = "Hủy tất cả";
    public static final String STR_ALL_INFO_DUR_BROCKEN = "Hãy vào tiệm trang bị sửa trang bị!\nCác trang bị hỏng";
    public static final String STR_ALL_PEOPLE = "Mọi người";
    public static final String STR_ANY_KEY = "Nhấn tiếp tục";
    public static final String STR_AREA = "K.Vực";
    public static final String STR_AREA_LOAD = "Tải danh sách server...";
    public static final String STR_AREA_SIM = "Khu";
    public static final String STR_ARENA_ALERT_MESSAGE = "Chào mừng tới đấu trường, mí có thể /cFFFF00khiêu chiến đối thủ trong đấu trường /p, thắng sẽ nhận được tích điểm để đổi phần thưởng phong phú!";
    public static final String STR_ARENA_BATTLE_FAIL_INFO = "Mi chiến bại\nLần thì đấu này nhận được số điểm chiến đấu là /cff0000%U điểm/p\nMi còn /c00FF00%U lần/p khiêu chiến";
    public static final String STR_ARENA_BATTLE_WIN_INFO = "Chúc mừng mi chiến thắng! \nMi có thể tiếp tục chọn đối thủ, hoặc bị người chơi khác khiêu chiến, \nhãy luôn chuẩn bị chiến đấu!";
    public static final String STR_ARENA_ENTER_FAIL = "Vào đấu trường khởi tạo thất bại! ";
    public static final String STR_ARENA_EXIT_ASK = "Mi đồng ý rời đấu trường không?";
    public static final String STR_ARENA_EXIT_TITLE = "Rời trường đấu ";
    public static final String STR_ARENA_GET_POINT_INFO = "Tích điểm nhận được trong trận này là /cFFFF00%U điểm/p\nMi còn có /cFFFF00%U lần /p khiêu chiến ";
    public static final String STR_ARENA_INIT_FAIL = "Khởi tạo trường đấu thất bại!";
    public static final String STR_ARENA_IS_MEMBER_MOVE = "Chỉ đội trưởng mới có thể thực hiện! ";
    public static final String STR_ARENA_IS_OWN = "Mi đã thành lôi chủ, lúc nào cũng có người muốn khiêu chiến để đoạt chức lôi chủ, hãy chuẩn bị! ";
    public static final String STR_ARENA_OVER_NOTICE = "Thời gian mở đấu trường hôm nay đã kết thúc; mọi người chơi có thể tham gia vào ngày mai.\nTích điểm đấu trường nhận được có thể tới tiệm đổi phần thưởng.\nĐấu trường lần này nhận được /cFFFF00%U điểm!/p";
    /**
     * Several texts end in a trailing space, which adds gap when a value or another text is
     * appended, so leave it in place.
     */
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
     * The 20 inside the colour run is shown as text only, so a change to the gem rule must also be
     * made in this string.
     */
    public static final String STR_ATTACH_CAN_REPLACE_INFO = "\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p";
    public static final String STR_ATTACH_GEM_COUNT = "Khảm bảo thạch: %U\n";
    public static final String STR_ATTACH_GEM_VALUE = "Thuộc tính bảo thạch: %U\n";
    public static final String STR_ATTACH_ITEM_FAIL_INFO = "Khảm thất bại, thuộc tính khảm nạmbảo lưu, lần áu khảm nạp sẽ bắt đầu lại!";
    /**
     * STR_ATTACH_ITEM_TITLE1, TITLE2 and TITLE3 are pieces of one sentence that a caller joins in
     * order, with TITLE2 filled with the gem index; reordering or translating one piece alone
     * breaks the sentence.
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
}
