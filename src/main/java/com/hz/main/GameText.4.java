package com.hz.main;

/**
 * Text constants for the country (nation) feature: messages, prompts and labels.
 */
public class GameText 
{
	/**
	 * Two %U slots are filled in order: the first is the outcome word and the second is the player
	 * name. Swapping the arguments swaps them in the sentence.
	 */
	public final static String STR_COUNTRY_APPLY_DEAL_INFO = "Mi đã thành công %U yêu cầu của người chơi %U!";//0信息 1确认 申请知晓用 
	/**
	 * This permission message names general or above as the threshold, matching
	 * STR_COUNTRY_FIRST_ENTER_INFO3.
	 */
	public final static String STR_COUNTRY_APPLY_DEAL_LESSDO = "Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ";
	/**
	 * The 50% and the overflow rule are fixed in the text. If the land cost changes, this string
	 * must be edited to match.
	 */
	public final static String STR_COUNTRY_ARMY_USELAND_INFO = "Tiêu hao 50% đất, tăng quân lực. Vượt quá giới hạn sẽ lãng phí.";
	public final static String STR_COUNTRY_ASK = "Mi cần %U không?";//0 邀请信息
	public final static String STR_COUNTRY_ASSIGN_MEMBER_CHOICE = "Đã chọn %U";//0 官员职位属性名
	public final static String STR_COUNTRY_ASSIGN_MEMBER_ERROR = "Dữ liệu server ủy thác thành viên lỗi!";
	public final static String STR_COUNTRY_ASSIGN_RIGHTLESSDO = "Mi không có quyền ủy thác thành viên ";
	public final static String STR_COUNTRY_ASSIGN_SUCCESS = "Nhiệm vụ ủy thác thành công!";
	public final static String STR_COUNTRY_ATTACK = "(Công)";
	public final static String STR_COUNTRY_BECOME_KILL = "Quốc vương nhường ngôi";//弹出框标题
	/**
	 * This is the popup prompt paired with the STR_COUNTRY_BECOME_KILL title. %U is the player who
	 * would receive the throne.
	 */
	public final static String STR_COUNTRY_BECOME_KILL_ASK = "Mi đồng ý nhường vị trí cho %U không?";//0弹出框提示
	public final static String STR_COUNTRY_BECOME_KING = "Sau khi nhập đúng, sẽ nhường chức quốc vương.";
	public final static String STR_COUNTRY_BOOK_COOL_WAIT = "Chỉ Lệnh Thư đang hồi phục, hãy đợi!";
	/**
	 * The X before %U is literal and reads as a multiplier in front of the count.
	 */
	public final static String STR_COUNTRY_BOOK_NUM = "Chỉ Lệnh ThưX%U";//0数量
	public final static String STR_COUNTRY_BOOK_USE = "Dùng Chỉ Lệnh Thư";//使用
	public final static String STR_COUNTRY_BOOK_USE_ASK = "Dùng tính năng này cần tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không? ";//使用
	public final static String STR_COUNTRY_BOSS_ACTIVITY_INFO = "Quốc gia đã kích hoạt Quốc Gia Công Thành, sau khi hệ thống mở sự kiện này, mọi thành viên hãy tới tham chiến đúng giờ.";//弹出框信息 
	public final static String STR_COUNTRY_BUILD = "Kiến trúc";
	public final static String STR_COUNTRY_BUILD_LEVEL_NEED = "Thăng tới cấp %U cần: ";//0 等级
	public final static String STR_COUNTRY_BUILD_NEED = "Tạo cần: ";//国都建造需要
	public final static String STR_COUNTRY_BUILD_RIGHTLESSDO = "Mi không có quyển tạo hoặc thăng cấp kiến trúc ";
	public final static String STR_COUNTRY_BUILD_UPDATE = "%U thăng cấp thành công!";//0建筑名称
	public final static String STR_COUNTRY_CANNOT_DEL_BUILD = "Kiến trúc này không thể gỡ bỏ!";
	public final static String STR_COUNTRY_COMMAND_REMAINDER = "Còn lại %U";//0 时间
	public final static String STR_COUNTRY_CONTRIBUTION = "(Độ Cống Hiến %U)"; //0 贡献度
	public final static String STR_COUNTRY_CREATE_UNION_SUCCESS = "Tạo thế lực thành công!";
	public final static String STR_COUNTRY_DATE_COOL = "%U ngày hồi";//0 冷却时间
	/**
	 * %U is the success or failure word, so one string serves both outcomes.
	 */
	public final static String STR_COUNTRY_DEAL_ALL_APPLY = "Tất cả thành công %U yêu cầu!";//0 成功（失败）
	/**
	 * As in STR_COUNTRY_DEAL_ALL_APPLY, %U takes the success or failure word.
	 */
	public final static String STR_COUNTRY_DEAL_UNION_APPLY = "Thành công yêu cầu %U!";//0 成功（失败）
	public final static String STR_COUNTRY_DEFEND = "(Thủ)";
	public final static String STR_COUNTRY_DEL_BUILD = "Gỡ kiến trúc";
	public final static String STR_COUNTRY_DEL_BUILD_ASK = "Mi đồng ý gỡ %U không?"; //0 建筑名
	public final static String STR_COUNTRY_DEL_BUILD_RLESSDO = "Mi không có quyền gỡ bỏ kiến trúc ";
	public final static String STR_COUNTRY_DEL_MENBER = "Đá thành viên";// 弹出框标题
	/**
	 * The trailing \n leaves room for text below the confirmation question in the dialog.
	 */
	public final static String STR_COUNTRY_DEL_MENBER_ASK = "Mi đồng ý đá thành viên %U không?\n";// 弹出框确认信息
	public final static String STR_COUNTRY_DEL_MENBER_SUCCESS = "Mi đã thành công kích người chơi %U khỏi quốc gia!";// 成功
	public final static String STR_COUNTRY_DEL_MEN_SUCCESS = "Kích khỏi thế lực thành công!";
	public final static String STR_COUNTRY_DONATE_ERROR = "Dữ liệu quyên góp lỗi";
	public final static String STR_COUNTRY_DONATE_LACK = "Số lượng quyên góp không đủ, thiếu %U"; //0 材料名
	public final static String STR_COUNTRY_DONATE_MENU = "Góp vật tư";
	public final static String STR_COUNTRY_DONATE_SUCCESS = "Chúc mừng mi quyên góp thành công! Độ cống hiến hiện tại là %U";//0点数
	/**
	 * The leading and trailing spaces are part of the label, as in STR_COUNTRY_MIDDLE_TOWER.
	 * Trimming them changes the spacing wherever the label is joined to other text.
	 */
	public final static String STR_COUNTRY_DOWN_TOWER = " Tiễn Tháp Dưới ";
	public final static String STR_COUNTRY_DOWN_WALL = "Tường Thành Dưới";	
	public final static String STR_COUNTRY_DO_MISSION_SUCCESS = "Thao tác nhiệm vụ thành công";
	/**
	 * /cFFFF00 starts a colored run that /p ends. Keep each color code paired with its /p, or the
	 * color runs on into the text after it. The %U slot takes the dialog message.
	 */
	public final static String STR_COUNTRY_ENTER_ASK = "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p"; //0 弹出框信息
	public final static String STR_COUNTRY_ENTER_ONE_NEED_PAY = "Vào quốc gia này cần nộp phí\n";
	public final static String STR_COUNTRY_ENTER_PAY = "Phí vào";
	/**
	 * /c00ff00 … /p colors only the phrase about every team member. The trailing \n separates this
	 * line from whatever text follows it in the dialog.
	 */
	public final static String STR_COUNTRY_ENTER_TEAM_NEED_PAY = "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
	/**
	 * %U is the new tax rate. The angle brackets are literal text around it.
	 */
	public final static String STR_COUNTRY_ENTER_TWICE_SURE = "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!"; //0 税率
	public final static String STR_COUNTRY_FIGHT_NOW = "Đang khai chiến";
	/**
	 * The numbering continues in STR_COUNTRY_FIRST_ENTER_INFO2 with item 3. Items added or removed
	 * here must be renumbered there. The trailing \n lets the two strings be placed back to back.
	 */
	public final static String STR_COUNTRY_FIRST_ENTER_INFO = "Điều kiện thắng ( Đạt 1 trong các điều kiện）: \n1. Trong 10 hiệp công hạm được hoàng cung đối phương \n2.Trong 10 hiệp khiến điểm binh lực của đối phương giảm là 0\n";
	/**
	 * This is item 3 of the list started in STR_COUNTRY_FIRST_ENTER_INFO. The double \n\n leaves a
	 * blank line before the next text.
	 */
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
	/**
	 * %U is the nation name. The trailing \n matches STR_COUNTRY_DEL_MENBER_ASK.
	 */
	public final static String STR_COUNTRY_LEAVE_ASK = "Mi đồng ý rời quốc gia %U không?\n";  // 弹出框确认信息
	/**
	 * %U is the nation name and appears inside literal angle brackets.
	 */
	public final static String STR_COUNTRY_LEAVE_SUCCESS = "Mi đã rời quốc gia <%U> thành công"; // 成功
	public final static String STR_COUNTRY_LEVEL = "Cấp quốc gia";
	public final static String STR_COUNTRY_MEMBER_MISMATCH = "Không có thành viên phù hợp điều kiện!";
	public final static String STR_COUNTRY_MEMBER_NUM = "%U người"; // 人数
	/**
	 * The spaces on both sides match STR_COUNTRY_DOWN_TOWER and keep the tower labels the same
	 * width.
	 */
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
	/**
	 * This is shown before the comparison of old and new prices. STR_COUNTRY_PRICE_ADUST_INFO
	 * explains how those prices are computed.
	 */
	public final static String STR_COUNTRY_PRICE_ADUST = "Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!"; //对比表 
	/**
	 * The worked example inside this text must stay consistent with the formula it illustrates.
	 * Here 100 + 100 × 80% × 50% = 140, and the 40 above the base price is the part paid into the
	 * treasury. If the rank discounts or the formula change, recompute both the 140 and the 40.
	 * Ranks from general upward pay the base price only, which means no tax is added.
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
	public final static String STR_COUNTRY_REPORT_LIST_ROUND = "Hiệp %U: ";// 0 轮数
	public final static String STR_COUNTRY_RESIDUE = "Dư %U"; //还剩...	
	public final static String STR_COUNTRY_RESOUTSE_SUCCESS = "Chúc mừng mi đổi tư nguyên thành công!";
	public final static String STR_COUNTRY_RIGHTLESSDO = "Mi không phải quốc vương, không có quyền thao tác!";
	public final static String STR_COUNTRY_ROUND_READY_TO_FIGHT = "Vào giai đoạn chiến đấu, có thể mởi quân quyền-> Kiểm tra tình hình ->Xem chiến để xem tình hình chiến đấu của người chơi khác!";
	/**
	 * The leading spaces and the spaces around the colon set the column header for the attacker
	 * and defender sides. Changing their width misaligns the columns below.
	 */
	public final static String STR_COUNTRY_ROUND_TO_FIGHT_INFO = "              Bên công   :    Bên thủ\n";
	public final static String STR_COUNTRY_SIM = "Quốc";
	public final static String STR_COUNTRY_SOLDIER_APPLY_WAIT = "Thành công xin làm lính, hãy đợi xử lí kết quả!";
	public final static String STR_COUNTRY_SOLDIER_ATTACK = "Điểm binh lực ";
	public final static String STR_COUNTRY_SOLDIER_DEL = "Kích khỏi quân đội";
	public final static String STR_COUNTRY_SOLDIER_DEL_ASK = "Mi đồng ý kích người chơi %U khỏi quân đội không？";//0 人名
}
