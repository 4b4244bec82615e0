package com.hz.main;

// Public static final String constants that hold the game's display text.
public class GameText {

	/** The Constant "Bảng người chơi". */
	public static final String STR_PHOTO_ALBUMS_PLAYER              = "Bảng người chơi";

	/** The Constant "Điện thoại không hỗ trợ chụp hình!". */
	public static final String STR_PHOTO_CAMERA_UNSUPPORT           = "Điện thoại không hỗ trợ chụp hình!";

	/** The Constant "Mi có thể chọn /cff0000xóa/p hoặc /cff0000%U/pbình luận này: \nTên người chơi: %U". */
	public static final String STR_PHOTO_COMMAND_INFO               = "Mi có thể chọn /cff0000xóa/p hoặc /cff0000%U/pbình luận này: \nTên người chơi: %U";

	/** The Constant "Thread %U, %U: %U". */
	public static final String STR_PHOTO_COMMAND_SAY_CON            = "Thread %U, %U: %U";

	/** The Constant "Mi đồng ý xóa bình luận này không? ". */
	public static final String STR_PHOTO_COMMAND_SAY_DEL_ASK        = "Mi đồng ý xóa bình luận này không? ";

	/** The Constant "Nội dung đã bị ẩn.". */
	public static final String STR_PHOTO_COMMAND_SAY_HIDE           = "Nội dung đã bị ẩn.";

	/** The Constant "Bình luận của %U ". */
	public static final String STR_PHOTO_COMMENT_INFO               = "Bình luận của %U ";

	/** The Constant "Khởi tạo camera thất bại!". */
	public static final String STR_PHOTO_ENTER_CAMERA_FAIL          = "Khởi tạo camera thất bại!";

	/** The Constant "Tạo: %U Độ lớn: %U". */
	public static final String STR_PHOTO_GET_INFO                   = "Tạo: %U Độ lớn: %U";

	/** The Constant "Hiện tại". */
	public static final String STR_PHOTO_TAB_CURRENT                = "Hiện tại";

	/** The Constant "Mới". */
	public static final String STR_PHOTO_TAB_NEWEST                 = "Mới";

	/** The Constant "Hot". */
	public static final String STR_PHOTO_TAB_POPULARITY             = "Hot";

	/** The Constant "Hình đã upload thành công!". */
	public static final String STR_PHOTO_UPLOAD_SUCCESS             = "Hình đã upload thành công!";

	/** The Constant "Đã gửi yêu cầu quyết đấu cho đối phương, hãy đợi!". */
	public static final String STR_PK_OTHER_WAIT_INFO              = "Đã gửi yêu cầu quyết đấu cho đối phương, hãy đợi!";

	/** The Constant "PK thắng". */
	public static final String STR_PK_WIN_COUNT                     = "PK thắng";

	/** The Constant "Tỉ lệ PK thắng". */
	public static final String STR_PK_WIN_RATE                      = "Tỉ lệ PK thắng";

	/** The Constant "Thiệp". */
	public static final String STR_PLAYERCARD                       = "Thiệp";

	/** The Constant "Tạo thiệp". */
	public static final String STR_PLAYERCARD_MAKE                  = "Tạo thiệp";

	/** The Constant "Sửa kí tên". */
	public static final String STR_PLAYERCARD_SIGN                  = "Sửa kí tên";

	/** The Constant "Chọn style ". */
	public static final String STR_PLAYERCARD_STYLE                 = "Chọn style ";

	/** The Constant "Vị trí này không có nhân vật để thao tác!". */
	public static final String STR_PLAYERLIST_DEL_NULL              = "Vị trí này không có nhân vật để thao tác!";

	/** The Constant "Vị trí này không có nhân vật có thể đăng nhập!". */
	public static final String STR_PLAYERLIST_ENTER_GAME_NULL       = "Vị trí này không có nhân vật có thể đăng nhập!";

	/** The Constant "Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.". */
	public static final String STR_PLAYER_BIND_EMAIL                = "Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.";

	/** The Constant "Tạo lại thiệp". */
	public static final String STR_PLAYER_CARD_CREATE               = "Tạo lại thiệp";

	/** The Constant "Xem thiệp đã có". */
	public static final String STR_PLAYER_CARD_SEE                  = "Xem thiệp đã có";

	/** The Constant "/cff0000Xem ảnh của mình /pkhông thay đổi nội dung đã có, mi có thể xem hiệu ứng thiệp lưu lần trước.\n/cff0000Tạo lại thiệp /p có thể tạo lại nội dung thiệp, mỗi lần tạo lại, nội dung thiệp đều thay đổi.". */
	public static final String STR_PLAYER_CARD_SEE_OR_CREATE        = "/cff0000Xem ảnh của mình /pkhông thay đổi nội dung đã có, mi có thể xem hiệu ứng thiệp lưu lần trước.\n/cff0000Tạo lại thiệp /p có thể tạo lại nội dung thiệp, mỗi lần tạo lại, nội dung thiệp đều thay đổi.";

	/** The Constant "style 1". */
	public static final String STR_PLAYER_CARD_STYLE1               = "style 1";

	/** The Constant "style 2". */
	public static final String STR_PLAYER_CARD_STYLE2               = "style 2";

	/** The Constant "style 3". */
	public static final String STR_PLAYER_CARD_STYLE3               = "style 3";

	/** The Constant "Nhấn vào đây có thể lưu hình chụp ". */
	public static final String STR_PLAYER_CARD_TITLE                = "Nhấn vào đây có thể lưu hình chụp ";

	/** The Constant "Bạn đã phát hiện ra nơi này! Đây là hệ thống hình thú vị, tính năng chưa nghiên cứu xong. Hãy đợi cập nhật.". */
	public static final String STR_PLAYER_CARD_TODO                 = "Bạn đã phát hiện ra nơi này! Đây là hệ thống hình thú vị, tính năng chưa nghiên cứu xong. Hãy đợi cập nhật.";

	/** The Constant "Mi sắp chuyển phái thành: %U\nCảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.". */
	public static final String STR_PLAYER_CHANGE_JOB_ASK            = "Mi sắp chuyển phái thành: %U\nCảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.";

	/** The Constant "Nhập không đúng.". */
	public static final String STR_PLAYER_CHANGE_JOB_ERROR          = "Nhập không đúng.";

	/** The Constant "Hãy nhập ok xác nhận: ". */
	public static final String STR_PLAYER_CHANGE_JOB_TITLE          = "Hãy nhập ok xác nhận: ";

	/** The Constant " Cảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.". */
	public static final String STR_PLAYER_CHANGE_JOB_WARN           = " Cảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.";

	/** The Constant "Phái mới: /cff0000%U/p\nNhân vật tự động tẩy điểm và xóa kĩ năng \nHãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!". */
	public static final String STR_PLAYER_CHANGE_SUCCEE             = "Phái mới: /cff0000%U/p\nNhân vật tự động tẩy điểm và xóa kĩ năng \nHãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!";

	/** The Constant "Mi đồng ý hủy kĩ năng %U/cff00001 cấp/p chứ?%U". */
	public static final String STR_PLAYER_DROP_SKILL_ONE_ASK        = "Mi đồng ý hủy kĩ năng %U/cff00001 cấp/p chứ?%U";

	/** The Constant "Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.". */
	public static final String STR_PLAYER_EMAIL_SUCCESS             = "Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.";

	/** The Constant "Treo bán". */
	public static final String STR_PLAYER_HANG_SOLD                 = "Treo bán";

	/** The Constant "HP: ". */
	public static final String STR_PLAYER_HP                        = "HP: ";

	/** The Constant "Thông tin nhân vật ". */
	public static final String STR_PLAYER_INFO                      = "Thông tin nhân vật ";

	/** The Constant "Giao diện thuộc tính ". */
	public static final String STR_PLAYER_INFO_HEAD                 = "Giao diện thuộc tính ";

	/** The Constant "EXP Thần Kì". */
	public static final String STR_PLAYER_LEVEL2                    = "EXP Thần Kì";

	/** The Constant "Bản đồ:  %U\n". */
	public static final String STR_PLAYER_LIST_INFO_MAP             = "Bản đồ:  %U\n";

	/** The Constant "Thực hiện nhiệm vụ offline %U". */
	public static final String STR_PLAYER_LIST_OFFLINE_DOING        = "Thực hiện nhiệm vụ offline %U";

	/** The Constant ", dư %U ". */
	public static final String STR_PLAYER_LIST_OFFLINE_TIME         = ", dư %U ";

	/** The Constant "Trạng thái:  %U". */
	public static final String STR_PLAYER_LIST_STATUS               = "Trạng thái:  %U";

	/** The Constant "Đang phong hiệu ". */
	public static final String STR_PLAYER_LIST_STATUS_CLOSE         = "Đang phong hiệu ";

	/** The Constant "Đang cấm bình luận (Album) ". */
	public static final String STR_PLAYER_LIST_STATUS_COMMENTS      = "Đang cấm bình luận (Album) ";

	/** The Constant "Đang thuê ". */
	public static final String STR_PLAYER_LIST_STATUS_ENGAGE        = "Đang thuê ";

	/** The Constant "Đang đóng băng tài sản". */
	public static final String STR_PLAYER_LIST_STATUS_FROST         = "Đang đóng băng tài sản";

	/** The Constant "Đang Cấm Ngôn ". */
	public static final String STR_PLAYER_LIST_STATUS_MOUTH         = "Đang Cấm Ngôn ";

	/** The Constant "Đang bán  ". */
	public static final String STR_PLAYER_LIST_STATUS_SELL          = "Đang bán  ";

	/** The Constant "Tạm xóa còn dư %U ". */
	public static final String STR_PLAYER_LIST_TEMP_DEL             = "Tạm xóa còn dư %U ";

	/** The Constant "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.". */
	public static final String STR_PLAYER_MANAGE_SUCCESS            = "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.";

	/** The Constant "MP: ". */
	public static final String STR_PLAYER_MP                        = "MP: ";

	/** The Constant "Hãy đăng nhập vào game!". */
	public static final String STR_PLAYER_NULL_TITLE                = "Hãy đăng nhập vào game!";

	/** The Constant "Ảnh của %U". */
	public static final String STR_PLAYER_PHOTO                     = "Ảnh của %U";

	/** The Constant "Yêu cầu công lược nghề". */
	public static final String STR_PLAYER_RAIDERS_APPLY             = "Yêu cầu công lược nghề";

	/** The Constant "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).". */
	public static final String STR_PLAYER_RAIDERS_APPLY_ENTR        = "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).";

	/** The Constant "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\nChú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn.Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.". */
	public static final String STR_PLAYER_RAIDERS_APPLY_INFO        = "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\nChú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn.Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.";

	/** The Constant "đề nghị chính thức". */
	public static final String STR_PLAYER_RAIDERS_RECOMMEND         = "đề nghị chính thức";

	/** The Constant "Tổng: %U". */
	public static final String STR_PLAYER_SHOP_ALL                  = "Tổng: %U";

	/** The Constant "[%U] %U tổng cộng chi %U mua %U\n của mi". */
	public static final String STR_PLAYER_SHOP_COST                 = "[%U] %U tổng cộng chi %U mua %U\n của mi";

	/** The Constant "Kết thúc bày bán". */
	public static final String STR_PLAYER_SHOP_OVER                 = "Kết thúc bày bán";

	/** The Constant "Vật phẩm tiệm được mua!". */
	public static final String STR_PLAYER_SHOP_REPLACE              = "Vật phẩm tiệm được mua!";

	/** The Constant "Thời gian bày hàng không bán được vật phẩm!". */
	public static final String STR_PLAYER_SHOP_SELL_NULL            = "Thời gian bày hàng không bán được vật phẩm!";

	/** The Constant "Hãy đợi...". */
	public static final String STR_PLEASE_WIAT                      = "Hãy đợi...";

	/** The Constant "Hot album". */
	public static final String STR_POPULARITY_ALBUMS_LIST           = "Hot album";

	/** The Constant "Vị trí". */
	public static final String STR_POSITION                         = "Vị trí";

	/** The Constant "Nhấn 5 ". */
	public static final String STR_PRESS_5KEY                       = "Nhấn 5 ";

	/** The Constant "Nhấn đây". */
	public static final String STR_PRESS_HERE                       = "Nhấn đây";

	/** The Constant "Nhấn phím /c0000ff%U/p mở %U". */
	public static final String STR_PRESS_KEY_OPEN                   = "Nhấn phím /c0000ff%U/p mở %U";

	/** The Constant "Vương tử". */
	public static final String STR_PRINCE                           = "Vương tử";

	/** The Constant "Công chúa". */
	public static final String STR_PRINCESS                         = "Công chúa";

	/** The Constant "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?". */
	public static final String STR_PUBLISH_COUNTRY_MISSION_ASK      = "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?";

	/** The Constant "Báo". */
	public static final String STR_PUBLISH_MISSION                  = "Báo";

	/** The Constant "Đặt vào quốc khố". */
	public static final String STR_PUT_COUNTRY_STORE                = "Đặt vào quốc khố";

	/** The Constant "Cất vào kho". */
	public static final String STR_PUT_STORAGE                      = "Cất vào kho";

	/** The Constant "Ma Toản". */
	public static final String STR_QQ_DIAMOND                       = "Ma Toản";

	/** The Constant "Kích hoạt Ma Toản". */
	public static final String STR_QQ_DIAMOND_ACTIVATE              = "Kích hoạt Ma Toản";

	/** The Constant "Mọi nhân vật tài khoản này có đặc quyền Lam Toản:\n1.Có/c00ff00Lam Toản Tinh Linh/p，tăng thêm thuộc tính của Tinh Linh Bảo Hộ。\n2.có/c00ff00 đánh dấu thân phân Lam Toản/pHiển thị。\n3.Có/c00ff00Shop Lam Toản/pquyền mua。\n4.Có/c00ff00Đạo cụ và Trang bị Lam Toản/pquyền sử dụng。\n5.Có/c00ff00Thành tựu Lam Toản/p。\n6.Có/c00ff00Kho riêng Lam Toản/p。\n7.Mỗi ngày Login，đều được tặng/c00ff00 quà Lam Toản/p。\n8.Thành viên Lam Toản của Quốc gia mỗi thàng nhận phần thưởng hệ thho61ng。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.Mỗi ngày độ năng động +100。". */
	public static final String STR_QQ_DIAMOND_INFO                  = "Mọi nhân vật tài khoản này có đặc quyền Lam Toản:\n1.Có/c00ff00Lam Toản Tinh Linh/p，tăng thêm thuộc tính của Tinh Linh Bảo Hộ。\n2.có/c00ff00 đánh dấu thân phân Lam Toản/pHiển thị。\n3.Có/c00ff00Shop Lam Toản/pquyền mua。\n4.Có/c00ff00Đạo cụ và Trang bị Lam Toản/pquyền sử dụng。\n5.Có/c00ff00Thành tựu Lam Toản/p。\n6.Có/c00ff00Kho riêng Lam Toản/p。\n7.Mỗi ngày Login，đều được tặng/c00ff00 quà Lam Toản/p。\n8.Thành viên Lam Toản của Quốc gia mỗi thàng nhận phần thưởng hệ thho61ng。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.Mỗi ngày độ năng động +100。";

	/** The Constant "Mở Ma Toản có thể hưởng quyền lợi Ma Toản! Đặc quyền Ma Toản có tác dụng với mọi nhân vật thuộc tài khoản.". */
	public static final String STR_QQ_DIAMOND_IS_NOT                = "Mở Ma Toản có thể hưởng quyền lợi Ma Toản! Đặc quyền Ma Toản có tác dụng với mọi nhân vật thuộc tài khoản.";

	/** The Constant "Đặc quyền Ma Toản". */
	public static final String STR_QQ_DIAMOND_PRIVILEGE             = "Đặc quyền Ma Toản";

	/** The Constant "Duy trì Ma Toản ". */
	public static final String STR_QQ_DIAMOND_RENEWAL               = "Duy trì Ma Toản ";

	/** The Constant "Kho Ma Toản". */
	public static final String STR_QQ_DIAMOND_STORAGE               = "Kho Ma Toản";

	/** The Constant "Điểm HP đầy, không cần dùng vật phẩm hồi phục ". */
	public static final String STR_QUICK_ADDHP_FULL                 = "Điểm HP đầy, không cần dùng vật phẩm hồi phục ";

	/** The Constant "Không có vật phẩm hồi HP ". */
	public static final String STR_QUICK_ADDHP_NO_ITEM              = "Không có vật phẩm hồi HP ";

	/** The Constant "Dùng %U". */
	public static final String STR_QUICK_ADDHP_USE                  = "Dùng %U";

	/** The Constant "Rời đấu trường". */
	public static final String STR_QUIT_ARENA                       = "Rời đấu trường";

	/** The Constant "Rời quốc gia". */
	public static final String STR_QUIT_COUNTRY                     = "Rời quốc gia";

	/** The Constant "Rời áp tiêu". */
	public static final String STR_QUIT_ESCORT                      = "Rời áp tiêu";

	/** The Constant "Rời game". */
	public static final String STR_QUIT_GAME                        = "Rời game";

	/** The Constant "Đồng ý thoát game không?". */
	public static final String STR_QUIT_GAME_ASK                    = "Đồng ý thoát game không?";

	/** The Constant "Rời phó bản". */
	public static final String STR_QUIT_TEAMBOSS                    = "Rời phó bản";

	/** The Constant "Công lược". */
	public static final String STR_RAIDERS                          = "Công lược";

	/** The Constant "Điểm". */
	public static final String STR_RAIDERS_COMMENT                  = "Điểm";

	/** The Constant "Ngẫu nhiên". */
	public static final String STR_RAMDOM                           = "Ngẫu nhiên";

	/** The Constant "Xếp hạng". */
	public static final String STR_RANK                             = "Xếp hạng";
}
