package com.hz.main;

// Interface messages; each %U marks a slot filled in when the message is shown.
public class GameText {
    
	public final static String STR_CONGRATULATIONS = "Chúc mừng mi";
	public final static String STR_COMMAND = "Chỉ lệnh %U";
	public final static String STR_CONNECT_SERVICE_LOAD = "Kết nối server...";
	public final static String STR_CONNECT_START_FAIL = "Khởi tạo thất bại, hãy kiểm tra mạng!";
	public final static String STR_CONNECT_START_WAIT = "Đang khởi tạo, hãy thử lại sau!";
	public final static String STR_CONNECT_FAIL_TRY = "Kết nối thất bại, hãy thử lại!";
	/**
	 * Text between /c plus six hex digits and /p is a colored span, here 00FF00. Keep each opening
	 * marker paired with its /p, and keep %U inside the span.
	 */
	public final static String STR_CONG_UPDATE_LV = "/c00FF00Chúc mừng bạn thăng lên cấp %U/p";
	public final static String STR_CONG_UPDATE_LV2 = "/c00FF00Chúc mừng bạn thăng Cấp Thần Kì cấp %U/p";
	public final static String STR_CONG_GET_NEW_PET = "Chúc mừng mi nhận được trân thú mới";
	public final static String STR_COMPOSITE_INFO = "Chọn tài liệu hợp thành %U";

	public final static String STR_COOL = "Đang hồi";
	/**
	 * The trailing space lets a condition be appended directly after the label.
	 */
	public final static String STR_CONDITION = "Điều kiện: ";
	/**
	 * A trailing space is part of the text, so other text can follow directly.
	 */
	public final static String STR_CONDITION_AFTER_DATE = "Tới %U ";
	public final static String STR_CONDITION_PLAYER_HP = "HP đạt %U";
	public final static String STR_CONDITION_PLAYER_STR = "Sức Mạnh đạt %U";
	public final static String STR_CONDITION_PLAYER_ITL = "Trí Lực đạt %U";
	public final static String STR_CONDITION_PLAYER_CON = "Thể Lực đạt %U";
	public final static String STR_CONDITION_PLAYER_AGI = "Nhanh Nhẹn đạt %U";
	public final static String STR_CONDITION_PLAYER_MP = "MP đạt %U";
	public final static String STR_CONDITION_LEVEL = "Đạt cấp %U";
	public final static String STR_CONDITION_HONOR = "Cần độ Cống Hiến %U";
	public final static String STR_CONDITION_CITY_BRANCH = "Hoàn thành nhiệm vụ thành trì %U";
	public final static String STR_CONDITION_NEED_CITY_ARMY = "Cần điểm Quân Lực của thành %U";
	public final static String STR_CONDITION_NEED_CITY_DEGREE = "Cần độ Phồn Vinh của thành %U";
	public final static String STR_CONDITION_CITY_LEVEL = "Cấp thành đạt %U";
	public final static String STR_CONDITION_CITY_SCALE = "Quy mô thành đạt %U";
	public final static String STR_CONDITION_CITY_ISMASTER = "Thành chủ";
	public final static String STR_CONDITION_COUNTRY_RANK = "Bậc quan là %U";
	public final static String STR_CONDITION_COUNTRY_RANK2 = "Bậc quan đạt %U";
	/**
	 * The slot is wrapped in angle brackets, so the fill should be the bare mission name.
	 */
	public final static String STR_CONDITION_MISSION_DONE = "Xong nhiệm vụ <%U>";
	/**
	 * There are two spaces before the slot, and this is shown exactly as written.
	 */
	public final static String STR_CONDITION_MISSION_DOING = "Nhận nhiệm vụ  %U";
	public final static String STR_CONDITION_EQUIP_ITEM = "Trên người trang bị %U";
	public final static String STR_CONDITION_KILL_MONSTER = "Hủy diệt";
	public final static String STR_CONDITION_IN_GUILD = "Vào bang hội";
	public final static String STR_CONDITION_IN_MAP = "Tới bản đồ %U" ;
	/**
	 * The trailing space lets the mission text be appended directly.
	 */
	public final static String STR_CONDITION_MISSION = "Nhiệm vụ: ";
	public final static String STR_CONDITION_GET = "Nhận được";
	public final static String STR_CONDITION_SCHOOL = "Tộc %U";
	public final static String STR_CONDITION_SEX = "Nam";
	public final static String STR_CONDITION_JOB = "Phái %U";
	/**
	 * "Buf" runs straight into the slot with no space.
	 */
	public final static String STR_CONDITION_HAVE_BUFF = "Có Buf%U";
	/**
	 * The hour fills the first slot and the minute fills the second.
	 */
	public final static String STR_CONDITION_HOUR_MINUTE = "%U giờ %U phút";
	/**
	 * The month comes before the day.
	 */
	public final static String STR_CONDITION_MONTH_DAY = "Tháng %U ngày %U";
	public final static String STR_CONDITION_NEED = "Yêu cầu %U";
	public final static String STR_CONGR_ADD_SP_SUCCESS = "Chúc mừng /c00ff00cộng điểm/p thành công";
	public final static String STR_CONGR_EQUIP_SUCCESS = "Chúc mừng trang bị thành công ";
	public final static String STR_COMMENT = "Bình luận";
	public final static String STR_COMMENT_CON = "Bình luận";
	public final static String STR_COMMENT_DEL = "Xóa bình luận";
	public final static String STR_COMMENT_DEL_ASK = "Mi đồng ý xóa bình luận này không?";
	public final static String STR_COMMON = "Thường";	
	public final static String STR_COMBIN_SURE = "Đồng ý hợp thành";
	public final static String STR_COMBIN_SHOP_DATA_ERROR = "Dữ liệu tiệm hợp thành lỗi!";	
	public final static String STR_COUNTRY = "Quốc gia";
	/**
	 * The first %U is the person appointed and the second is the post, so callers pass them in
	 * that order.
	 */
	public final static String STR_COUNTRY_ADJUST_JOB_ASK	= "Mi đồng ý bổ nhiệm %U làm %U không?";
	public final static String STR_COUNTRY_AFFICHE_MODIFY = "Sửa thông báo quốc gia ";		
	public final static String STR_COUNTRY_AFFICHE_CON = "Nội dung thông báo";		
	public final static String STR_COUNTRY_ADJUST_JOB_EMPTY	= "Không có chức vị nào có thể bổ nhiệm và bãi miễn";	
	public final static String STR_COUNTRY_AFFICHE_RIGHTLESSDO	= "Chỉ có quốc vương, tể tướng, nguyên soái mới có thể sửa thông báo!";
	public final static String STR_COUNTRY_ACTIVE	= "Kích hoạt quốc gia ";
	/**
	 * The message spans two lines through "\n". The single slot at the end takes the activation
	 * cost.
	 */
	public final static String STR_COUNTRY_ACTIVE_INFO	= "Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U";
	
	/**
	 * The "5%" here is literal text; only %U marks a slot, so a bare percent sign must never be
	 * directly followed by U.
	 */
	public final static String STR_COUNTRY_ADD_ARMY_ASK	= "Dùng Chỉ Lệnh Thư, tăng quân lực 5% mức tối đa. Đồng ý không?";	
	/**
	 * The "50%" is literal text, not a slot. Only %U is substituted.
	 */
	public final static String STR_COUNTRY_ADDARMY_USELAND	= "Sau khi nhập chính xác, tiêu hao 50% đất, tăng điểm quân lực. Vượt định mức tối đa sẽ lãng phí.";	
	public final static String STR_COUNTRY_ADD_ARMY_USELAND	= "Tăng quân lực (Tiêu hao đất)";	
	public final static String STR_COUNTRY_AGREE_PAY_SUCCESS	= "Thành công đồng ý chi tiền quốc chiến";
	public final static String STR_COUNTRY_APPLY_DEAL	= "Xử lý yêu cầu";
	public final static String STR_COUNTRY_APPLY_DEAL_ALL_INFO	= "Mi đã thành công %U mọi yêu cầu của người chơi!";
	public final static String STR_COUNTRY_APPLY_DEAL_ALL	= "Xử lý mọi yêu cầu";	
	/**
	 * The first slot is the country level and the second is the amount of land granted.
	 */
	public final static String STR_COUNTRY_ADD_LAND_INFO	= "Hiện quốc gia đạt cấp %U, hiện dùng chỉ lệnh này có thể nhận %U đất trống.Lượng nhận được của chỉ lệnh này sẽ tăng theo cấp quốc gia. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";	
	public final static String STR_COUNTRY_ADD_ARMY	= "Tăng quân lực";	
	public final static String STR_COUNTRY_ADD_LAND	= "Tăng đất trống";	
	/**
	 * This has three slots filled strictly in order: house level, maximum population, then the
	 * amount this command grants. Reordering the words requires reordering the arguments.
	 */
	public final static String STR_COUNTRY_ADD_PEOPLE_INOF	= "Hiện tại cấp nhà dân là %U, dân chúng tối đa là %U.Hiện tại dùng chỉ lệnh này sẽ nhận được %U số dân chúng. Lượng nhân được của chỉ lệnh này sẽ tăng hiệu ứng theo cấp quốc gia. Chú ý: Tổng số dân chúng không thể vượt quá giới hạn. Số dân chúng vượt mức tối đa sẽ bị lãng phí. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";
	public final static String STR_COUNTRY_ADD_PEOPLE	= "Tăng số dân chúng";
	public final static String STR_COUNTRY_ADD_PROSPERITY	= "Tăng độ phồn vinh";
	/**
	 * This has three slots: country level, prosperity needed to level up, and prosperity gained.
	 * The argument order must match.
	 */
	public final static String STR_COUNTRY_ADD_PROSPERITY_INFO	= "Hiện quốc gia là cấp (%U) cần %U độ phồn vinh để thăng cấp.Dùng chỉ lệnh đặc biệt này có thể nhận thêm %U độ phồn vinh. Lượt lấy chỉ lệnh này sẽ giảm dần khi cấp quốc gia tăng. Hãy chú ý: Quốc gia thăng cấp sẽ trừ độ phồn vinh về 0. Vì thế nhận độ phồn vinh vượt quá đẳng cấp yêu cầu sẽ lãng phí. Dùng chức năng này tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không?";	
	/**
	 * This has two %U slots, filled in order, each inside its own colored span. The first fill
	 * goes to the first "Tiêu hao".
	 */
	public final static String STR_COUNTRY_ADD_UNION_ASK	= "Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?";	
	public final static String STR_COUNTRY_ADD_UNION_WAIT	= "Xin vào thế lực thành công, hãy đợi đối phương xử lý!";	
	public final static String STR_COUNTRYBOSS_FIGHT	= "Công chiếm cứ điểm";	
	public final static String STR_COUNTRYBOSS_RESOURCE_INFO	= "Tài nguyên chiến trường:\nSắt %U/%U\n ĐáU/%U\n Gỗ %U/%U\n Vàng %U/%U\n Đồng  %U/%U";
	public final static String STR_COUNTRYBOSS_FIGHT_CONTINUE	= "Tiếp tục công chiếm";	
	public final static String STR_COUNTRYBOSS_FIRST_INFO	= "Hãy chọn cứ điểm địch tiến hành tấn công. Chiến thắng sẽ nhận được cống hiến quốc gia. Công hạ thành trì địch sẽ nhận được tài nguyên quốc gia!";	
	public final static String STR_COUNTRYBOSS_SELECT_OTHER	= "Quân đội của mi đã thành công công hạ thành trì này!\nHãy tới cứ điểm khác tiếp tục chiến đấu, quân đồng minh cần chi viện!";
	/**
	 * "+5%" is shown as written. Any fill routine that treats other % sequences as slots would
	 * change this line.
	 */
	public final static String STR_COUNTRYBOSS_POWER_INFO	= "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";
	public final static String STR_COUNTRYBOSS_GET_SCORE	= "Nhận được %U điểm cống hiến quốc gia.\n";	
	public final static String STR_COUNTRYBOSS_GET_RESOURCE	= "Đoạt được tài nguyên: \n%U\n";
	public final static String STR_COUNTRYBOSS_FAIL	= "Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!";
	/**
	 * The slot sits directly before "Tới" with no separator, so the filled text supplies its own
	 * spacing or line break.
	 */
	public final static String STR_COUNTRYBOSS_BOSS_OVER_ASK	= "Quân đội của mi đã thành công công hạ thành của địch!\n%UTới cứ điểm tiếp theo chiến đấu, quân đồng minh cần chi viện!";
	/**
	 * The first slot ends the line after "\n". The second, the count of remaining enemy groups,
	 * sits in a white /cFFFFFF span.
	 */
	public final static String STR_COUNTRYBOSS_BOSS_ASK	= "Mi đánh bại quân đội địch, cứ điểm \n%U còn /cFFFFFF%U/p nhóm quân địch.";
	public final static String STR_COUNTRYBOSS_BATTLE_RESOURCE	= "Tài nguyên chiến trường";
	public final static String STR_COUNTRYBOSS_BATTLE_INFO	= "Chiến báo";	
	/**
	 * Two slots are separated by "\n": the resource text, then the count of defending troops.
	 */
	public final static String STR_COUNTRYBOSS_ASK_INFO	= "Tài nguyên của cứ điểm này: \n%U\n còn lại %U quan đội trấn thủ";
	/**
	 * This has three slots: enemy force, national contribution points, and a trailing text block.
	 */
	public final static String STR_COUNTRYBOSS_BATTLE_LOG	= "Quân đội địch: %U\n nhận được cống hiến quốc gia %U điểm\n%U";
	public final static String STR_COUNTRYBOSS_QUIT_ASK	= "Đồng ý rời Quốc Gia Công Thành?";
	public final static String STR_COUNTRYBOSS_QUIT	= "Rời Quốc Gia Công Thành";
	public final static String STR_COUNTRYBOSS_QUIT_END	= "Quốc Gia Công Thành đã kết thúc, trận chiến trước đó của mi không thể nhận cống hiến, hãy rời phó bản!";
}
