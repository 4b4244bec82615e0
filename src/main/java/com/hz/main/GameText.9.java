package com.hz.main;

// Public string constants used for menus, missions, masters, mercenaries, monsters
// and related game messages.
public class GameText {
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
     * Both %U slots are filled in order, the count first and the cost second. Keep that order in
     * any rewording, because the slots carry no index.
     */
    public static final String STR_MERCENARY_BUY_ASK = "Thuê %U dụng binh cần \n%U đồng ý không?";
    public static final String STR_MERCENARY_BUY_SUCCESS = "Thuê thành công";
    public static final String STR_MERCENARY_LIST = "Lính đánh thuê";
    public static final String STR_MERCENARY_LIST_SHOP = "Thuê Lính";
    public static final String STR_MERCENARY_NO_BUY_SUCCESS = "Không thuê dụng binh thành công";
    public static final String STR_MERCENARY_SHOP_DATA_NULL = "Tiệm Dung Binh tạm chưa có dung binh có thể thuê!";
    public static final String STR_MERCENARY_TIME_OUT = "Thời gian thuê dung binh <%U> đã hết!";

    /**
     * %U is not a java.util.Formatter conversion. Passing these strings to String.format would
     * throw UnknownFormatConversionException rather than fill the slot, so they need the game's
     * own substitution.
     */
    public static final String STR_MINUTE = "%U phút";

    /**
     * The trailing space lets a mission name follow directly after this prefix.
     */
    public static final String STR_MISSION_ACHIEVE = "Thành tựu nhiệm vụ ";
    public static final String STR_MISSION_BULLETIN = "Sơ lược: %U";

    public static final String STR_MISSION_CAN_SELECT_ITEM = "Vật phẩm có thể chọn";

    /**
     * The COUNTRY_* lines ending in \n are built to be joined into one multi-line block. Dropping
     * the \n runs two entries together on one line.
     */
    public static final String STR_MISSION_COUNTRY_ARMY = "Quân lực quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_IRON = "Sắt quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_PEOPLE = "Số dân quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_PROSPERITY = "Độ phồn vinh quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_STONE = "Đá quốc gia %U\n";
    public static final String STR_MISSION_COUNTRY_WOOD = "Gỗ quốc gia %U\n";
    /**
     * Here the marker pair wraps only the %U value, so just the filled-in name carries the colour
     * code.
     */
    public static final String STR_MISSION_DEL_ASK = "Mi đồng ý hủy nhiệm vụ </cff0000%U/p> không?";
    public static final String STR_MISSION_ESCORT = "Tiền cọc nhiệm vụ";
    /**
     * STR_MISSION_UNFINISH and STR_NOT_FINISH share the same text. Edits to one do not carry over
     * to the others.
     */
    public static final String STR_MISSION_FINISH = "Xong";
    public static final String STR_MISSION_LIST = "Bảng nhiệm vụ";
    /**
     * The trailing space lets a suffix follow directly after this prefix.
     */
    public static final String STR_MISSION_OFFSET_LINE = "Nhiệm vụ offline ";
    public static final String STR_MISSION_OFFSET_LINE_DESC = "Thời gian nhiệm vụ: %U";

    /**
     * This is a yes/no prompt warning that accepting the offline mission takes the player offline.
     */
    public static final String STR_MISSION_OFFSET_LINE_ASK = "Nhận nhiệm vụ offline sẽ offline, có tiếp tục không?";
    public static final String STR_MISSION_OFFSET_LINE_NULL = "Không có nhiệm vụ offline có thể nhận!";
    public static final String STR_MISSION_REWARD = "Phần thưởng";

    /**
     * ARMY2 ends in \n for stacking in a list, while this one has none and is used on its own. The
     * two are not interchangeable.
     */
    public static final String STR_MISSION_REWARD_CITY_ARMY = "Điểm quân lực của thành %U";
    public static final String STR_MISSION_REWARD_CITY_ARMY2 = "Quân lực của thành %U\n";

    /**
     * PRO ends in \n and PROS does not, so pick the one that matches how the text is joined.
     */
    public static final String STR_MISSION_REWARD_CITY_PRO = "Độ phồn vinh của thành %U\n";
    public static final String STR_MISSION_REWARD_CITY_PROS = "Độ phồn vinh thành trì %U";
    public static final String STR_MISSION_REWARD_COUNTRY_ARMY = "Điểm quân lực quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_IRON = "Sắt quốc gia %U";
    /**
     * This string has no space in "quốcgia" and no \n. LAND2 is the line-terminated form, so
     * change one without assuming the other matches.
     */
    public static final String STR_MISSION_REWARD_COUNTRY_LAND = "Đất quốcgia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_LAND2 = "Đất quốc gia %U\n";
    public static final String STR_MISSION_REWARD_COUNTRY_PEOP = "Dân chúng quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_PROS = "Độ phồn vinh quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_STONE = "Đá quốc gia %U";
    public static final String STR_MISSION_REWARD_COUNTRY_WOOD = "Gỗ quốc gia %U";
    public static final String STR_MISSION_REWARD_EXP = "Exp %U";
    public static final String STR_MISSION_REWARD_HONOR = "Cống hiến %U";
    /**
     * This is the line-terminated form of REWARD_HONOR, with different wording.
     */
    public static final String STR_MISSION_REWARD_HONOR2 = "Độ Cống Hiến %U\n";
    public static final String STR_MISSION_UNFINISH = "Chưa xong";
    /**
     * This "FAIL" constant holds the text for a successful cancellation of registration, so its
     * name and content differ.
     */
    public static final String STR_MIX_SERVER_ACTIVITY_FAIL = "Hủy báo danh thành công!";
    public static final String STR_MIX_SERVER_ACTIVITY_SUCCEE = "Báo danh thành công!";
    public static final String STR_MIX_SERVER_ACTOR_ASK = "Có đồng ý tham gia sự kiện liên server không? ";
    public static final String STR_MIX_SERVER_ACTOR_CAN_ASK = "Có hủy báo danh sự kiện liên server không? ";
    public static final String STR_MIX_SERVER_COUNTRY_ASK = "Có đồng ý tham gia sự kiện quốc gia liên server không? ";
    public static final String STR_MIX_SERVER_COUNTRY_CAN_ASK = "Có hủy báo danh sự kiện quốc gia liên server không?";
    public static final String STR_MODEL_BILL_ASK = "Có vào nạp thẻ không?";
    public static final String STR_MODEL_HELP = "Viện";
    public static final String STR_MODEL_MONEY2_REPLACE = "Thay thế \n có tiếp tục không?";
    /**
     * The trailing space lets an amount or further text follow. STR_MODEL_MONEY3_NOT_ENOUGHT has
     * none, so the two cannot be concatenated the same way.
     */
    public static final String STR_MODEL_MONEY2_NOT_ENOUGHT = "Kim Diệp không đủ ";
    public static final String STR_MODEL_MONEY3_NOT_ENOUGHT = "Đồng không đủ";
    /**
     * The /cFF0000 ... /p markers must stay paired around the text. The trailing \n lets the next
     * line be appended directly.
     */
    public static final String STR_MODEL_MONEY_HAVE = "/cFF0000(Hiện có  %U)/p\n";
    /**
     * The first %U takes the name of the lacking currency and the second takes the required
     * amount. Swapping the order in a translation would swap what is shown.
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
     * Three positional %U slots, filled left to right. Adding or removing one shifts every later
     * value into the wrong place.
     */
    public static final String STR_MONSTERAI_SKILL_INFO = "Kĩ năng %U: Lv %U kĩ năng %U";

    /**
     * The STR_MONSTER_* labels end in ": " so a value can be appended directly. Removing the
     * trailing space joins the label to the number.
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
    /**
     * STR_MONSTER_LIST_VIEW holds identical text but is a separate constant. Renaming one leaves
     * the other as it is.
     */
    public static final String STR_MONSTER_BOOK = "Hình quái";
    public static final String STR_MONSTER_BOOK_ALL_OPEN = "Hình quái (Đã xong)";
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
    /**
     * The trailing space lets more text follow directly after this prefix.
     */
    public static final String STR_MORE_COMMENT = "Bình luận khác ";
    public static final String STR_MORE_OPERATE = "Thao tác khác";
    public static final String STR_MULTIPLE = "Chung";
    /**
     * This string starts with a space and keeps "key=%U" with no space. Callers appending it to
     * other text rely on that leading space.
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
    /**
     * The trailing space lets extra detail follow after this message.
     */
    public static final String STR_NAME_NOT_FIT = "Tên nhân vật không đúng quy tắc ";
    public static final String STR_NEAR_NO_PLAYER = "Xung quanh không có người chơi khác!";
    public static final String STR_NEAR_PLAYER = "Người chơi xung quanh";
    /**
     * The first %U is the amount to deduct and the second is the cap. The /cFFFF00 ... /p pair
     * wraps the whole text, so keep both markers when editing.
     */
    public static final String STR_NEED_MONEY_ARRAY = "/cFFFF00(Cần khấu trừ %U, tối đa trừ %U)/p";
    public static final String STR_NETWORK_BUSY_WAIT = "Mạng bận, hãy thử lại!";
    /**
     * The square brackets hold a %U filled by the caller, likely a retry count. Keep the brackets
     * so the value stays set apart.
     */
    public static final String STR_NETWORK_INSTABILITY = "Mạng không ổn định, gửi lại [%U]";
    public static final String STR_NEW_MESSAGE = "Tin mới";
    /**
     * The trailing space lets a title name follow after this message.
     */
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

}
