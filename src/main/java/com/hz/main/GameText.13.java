package com.hz.main;

/**
 * Holds the Vietnamese user-facing strings as compile-time constants. Because they are static
 * final String literals, the compiler copies each value into every class that uses it, so after
 * editing one, the classes that reference it must be rebuilt too or they keep showing the old
 * text.
 */
public class GameText
{
    public final static String STR_TOURIST_REGISTER = "Khách đăng kí ";

    public final static String STR_TOURIST_REGISTER_ASK = "Tài khoản khách không thể thao tác chức năng này, hãy đăng kí xong rồi thực hiện, đăng kí không?";

    public final static String STR_TOURST_SUBMIT_MISSION_INFO = "TK khách không nhận được EXP, có đăng ký TK chính thức không?";

    public final static String STR_TREAD = "Ghét";

    public final static String STR_TYPE = "Loại";

    public final static String STR_TYPE_ACTOR_SELL_SEARCH = "Tìm nhân vật bán ra ";

    public final static String STR_TYPE_ACTOR_SELL_SEARCH_NAME = "Nhập tên hoặc Id nhân vật: ";

    /**
     * Each %U is a placeholder that a formatter fills in before display. The number and order of
     * %U markers must match the arguments the callers pass, so do not add, remove or reorder them
     * without changing every caller.
     */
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
     * This takes two values in order: first the label, then the maximum shown inside "Tối đa".
     */
    public final static String STR_TYPE_COUNTRY_ENTER_RATE_CON = "%U (Tối đa %U): ";

    public final static String STR_TYPE_COUNTRY_NAME = "Nhập tên quốc gia";

    public final static String STR_TYPE_COUNTRY_STORE_CONVERT = "Nhập điểm cống hiến trao đổi: ";

    public final static String STR_TYPE_COUNTRY_STORE_PUT = "Đặt vào kho quốc gia";

    public final static String STR_TYPE_COUNTRY_TAXRATE = "Sửa thuế suất";

    public final static String STR_TYPE_COUNTRY_TAXRATE_NUM = "Thuế suất quốc gia (0-100)";

    public final static String STR_TYPE_CREATE_UNION = "Tạo thế lực";

    public final static String STR_TYPE_CREATE_UNION_NAME = "Tên thế lực: ";

    public final static String STR_TYPE_GOODS_HAND_SELL = "Bảng treo bán (Nhập tổng giá)";

    public final static String STR_TYPE_GOODS_HAND_SELL_INFO = "Chú ý: Giá treo bán là tổng giá đạo cụ, không phải đơn giá, nhập thận trọng!";

    /**
     * The prompt asks for a quantity and names a maximum, but it only shows that limit. Any real
     * cap has to be enforced where the entered number is handled.
     */
    public final static String STR_TYPE_GOODS_HAND_SELL_NUM = "Nhập số lượng vật phẩm (Nhiều nhất %U cái): ";

    public final static String STR_TYPE_GOODS_HAND_SELL_PRICE = "(Nhập tổng giá): ";

    public final static String STR_TYPE_GOODS_PROVIDE = "Sở G.Dịch";

    public final static String STR_TYPE_GOODS_PROVIDE_SEAR_KEY = "Nhập từ khóa vật phẩm cần tìm ";

    public final static String STR_TYPE_GOODS_PROVIDE_SEAR_NAME = "Nhập số lượng vật phẩm cung ứng (Hệ thống tự động bán theo mức gia cao nhất)";

    /**
     * Unlike its neighbours, this value is in English, so it appears to the user untranslated.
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
     * The 2~12 length range is stated only for the user to read. The same applies to the 6~32 and
     * 4~6 ranges in the register and safe-lock prompts below, since none of these constants checks
     * input.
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
     * This takes two %U values in order: first the item inside the brackets, then the maximum
     * count.
     */
    public final static String STR_TYPE_PLAYER_SHOP_BUY_NAME = "Nhập số lượng vật phẩm mua [%U] (Tối đa %U cái): ";

    public final static String STR_TYPE_PLAYER_SHOP_NAME_ENTER = "Hãy nhập tên bày bán";

    public final static String STR_TYPE_PLAYER_SHOP_SELL = "Bảng bày bán bán ra";

    public final static String STR_TYPE_PLAYER_SHOP_SELL_NUM = "Nhập số lượng vật phẩm (Tối đa %U cái): ";

    public final static String STR_TYPE_PLAYER_SHOP_SELL_PRICE = "Nhập đơn giá: ";

    public final static String STR_TYPE_REGISTER = "Đăng kí";

    public final static String STR_TYPE_REGISTER_NAME = "Nhập tên user (6~32 kí tự)";

    public final static String STR_TYPE_REGISTER_PWD = "Nhập mật mã (6~32 kí tự)";

    public final static String STR_TYPE_SAFELOCK_MODIFY_NEW_PWD = "Nhập mật mã khóa an toàn mới (4~6 số)";

    public final static String STR_TYPE_SAFELOCK_MODIFY_OLD_PWD = "Nhập mật mã khóa an toàn cũ ";

    public final static String STR_TYPE_SAFELOCK_REMOVE = "Hủy khóa an toàn ";

    public final static String STR_TYPE_SAFELOCK_REMOVE_INFO = "Sau khi hủy khóa an toàn, các nhân vật tiến hành mọi thao tác đều không bị khóa an toàn hạn chế.";

    public final static String STR_TYPE_SAFELOCK_REMOVE_PWD = "Nhập mật mã khóa an toàn";

    /**
     * The trailing \n suggests more text is appended after this notice when it is displayed.
     */
    public final static String STR_TYPE_SAFELOCK_SET_INFO = "Cài mã an toàn cần đăng kí số điện thoại hoặc email trước \n";

    public final static String STR_TYPE_SAFELOCK_SET_PWD = "Hãy nhập mật mã khóa an toàn (4~6 số)";

    public final static String STR_TYPE_SAFELOCK_VERIFY = "Khóa an toàn";

    /**
     * The \n breaks the message into two lines. The second line warns that unbinding the phone or
     * email removes the safe lock.
     */
    public final static String STR_TYPE_SAFELOCK_VERIFY_INFO = "Tài khoản đã cài khóa an toàn, phải nhập mã an toàn mới có thể tiếp tục thao tác.\nChú ý: Tài khoản hủy đăng kí số điện thoại hoặc email sẽ tự động hủy khóa an toàn.";

    public final static String STR_TYPE_WAR_DECLARE = "Tiền quốc chiến";

    /**
     * The closing parenthesis here is the full-width character ）, not an ASCII ). Keep it as is if
     * any code matches or measures this text.
     */
    public final static String STR_TYPE_WAR_DECLARE_INFO1 = "Chú ý: Nhập tiền quốc chiến, đối phương sẽ phải chi tiền quốc chiến bằng mi. (Nếu đối phương từ chối, chiến bại sẽ bị trừng phạt）";

    public final static String STR_TYPE_WAR_DECLARE_INFO2 = "Tiền quốc chiến do hệ thống khấu trừ, sau khi kết thúc quốc chiến, bên thắng sẽ nhận toàn bộ.";

    public final static String STR_TYPE_WIN_ACTION_DO = "Thực hiện trừng phạt ";

    public final static String STR_TYPE_WIN_ACTION_DO_ERROR = "Chọn cảnh cáo đối phương 1 câu: ";

    public final static String STR_TYPE_WIN_ACTION_DO_LEVEL = "Chọn giáng cấp kiến trúc 1 cấp: ";

    public final static String STR_TYPE_WIN_ACTION_WARN = "Trừng phạt quốc chiến-Cảnh cáo";

    public final static String STR_TYPE_WIN_ACTION_WARN_TO = "Cảnh cáo đối phương: ";

    public final static String STR_UNEQUIP_BAG_NULL_ENG = "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!";

    public final static String STR_UNEQUIP_INDENTIFY = "Giải trừ trang bị mới có thể giám định!";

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
     * Text between /c and /p is drawn in the colour given by the six hex digits after /c, which
     * here is yellow (RRGGBB FFFF00). The /p ends the coloured span, so each /c needs a matching
     * /p or the colour runs on into the following text.
     */
    public final static String STR_UPDATE_LV_EXP = "/cFFFF00Exp %U/p\n";

    public final static String STR_UPDATE_LV_EXP2 = "/cFFFF00EXP Thần Kì%U/p\n";

    public final static String STR_UP_SHOP = "Đưa lên";

    public final static String STR_USE_ITEM_COUNTRY_BOOK = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";

    public final static String STR_USE_ITEM_TITLE_INFO = "Nhận danh hiệu /c00FF00%U/p";

    /**
     * This takes four %U values in order: the actor, the skill, the new level, and then the sp
     * cost, which sits directly before the literal "sp". The trailing \n is part of the message
     * layout.
     */
    public final static String STR_USE_LEARN_SKILL_ITEM_ADD = "%U có /cffff00%U/p thăng cấp lên /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n";

    /**
     * This takes three %U values in order: the actor, the new skill, and the sp cost.
     */
    public final static String STR_USE_LEARN_SKILL_ITEM_NEW = "%U sẽ học kĩ năng mới /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n";

    public final static String STR_USE_SUCCESS = "Dùng thành công";

    public final static String STR_VERIIFICATION_CODE = "Mã kiểm tra";

    public final static String STR_VERSION_CHECK = "Kiểm tra phiên bản...";

    public final static String STR_VIEW_BATTLE_LIST = "Đổi xem chiến";

    public final static String STR_VIEW_MAP_NEED_PORTAL_STONE = "/cFFFF00(Cần đá dịch chuyển)/p";

    public final static String STR_VIP = "VIP";
}
