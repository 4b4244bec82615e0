package com.hz.main;

//以下是字符串常量
public class GameText {
	/**
	 * Each TI_ constant is an index into GAME_TEXT below, not an id sent anywhere. Changing a
	 * value, or inserting or removing an entry in GAME_TEXT, silently changes which text every
	 * caller gets.
	 */
	public static final int TI_MASTER = 150;
	public static final int TI_MERCENARY = 88;
	public static final int TI_MISSION = 39;
	public static final int TI_MISSION_REFLASH = 169;
	public static final int TI_MISSION_REFUSE = 66;
	public static final int TI_MISSION_RESET = 173;
	public static final int TI_MISSION_REWARD = 32;
	public static final int TI_MISSION_SUBMIT = 171;
	public static final int TI_NEAR_PLAYER = 40;
	public static final int TI_NETWORK_ERROR = 24;
	public static final int TI_NEXT_PAGE = 179;
	public static final int TI_NOT_ACCEPT_MISSION = 30;
	public static final int TI_NO_BUY_MER = 81;
	public static final int TI_NO_TALK = 131;
	public static final int TI_OK = 23;
	public static final int TI_ON_LINE = 174;
	public static final int TI_ORDER = 167;
	public static final int TI_OTHER = 70;
	public static final int TI_PET_AUTO = 149;
	public static final int TI_PET_DROP = 74;
	public static final int TI_PET_EQUIP = 72;
	public static final int TI_PET_HAND = 148;
	public static final int TI_PET_INFO = 77;
	public static final int TI_PET_ITEM = 75;
	public static final int TI_PET_LIST = 71;
	public static final int TI_PET_UP_EQUIP = 73;
	public static final int TI_PK = 22;
	public static final int TI_PLAYER_INFO = 6;
	public static final int TI_PLAYER_SHOP = 100;
	public static final int TI_PLAYER_SHOP_OWNER = 101;
	public static final int TI_PLAYER_SHOP_RECORD = 98;
	public static final int TI_PREVIOUS_PAGE = 178;
	public static final int TI_PRIVATE_CHAT = 35;
	public static final int TI_PUBLISH_ORDER = 121;
	public static final int TI_PURCHASE = 115;
	public static final int TI_PURCHASE_LIST = 120;
	public static final int TI_PUT_SHOP = 117;
	public static final int TI_QUIT = 147;
	public static final int TI_RELATION = 87;
	public static final int TI_RELATION_FLY = 195;
	public static final int TI_REMOVE_ARMY = 154;
	public static final int TI_SEARCH_NAME = 166;
	public static final int TI_SEE_ACHIEVE = 182;
	public static final int TI_SEE_CITY = 135;
	public static final int TI_SEE_COUNTRY = 187;
	public static final int TI_SEE_DETAILS = 180;
	public static final int TI_SEE_INFO = 10;
	public static final int TI_SEE_ITEM = 185;
	public static final int TI_SEE_MISSION = 186;
	public static final int TI_SEE_ORDER = 125;
	public static final int TI_SEE_PET = 204;
	public static final int TI_SEE_PHOTO = 190;
	public static final int TI_SEE_PLAYER_SHOP = 137;
	public static final int TI_SEE_STORE = 205;
	public static final int TI_SELL_ALL = 38;
	public static final int TI_SELL_ONE = 36;
	public static final int TI_SELL_TEN = 37;
	public static final int TI_SEND_GM_MAIL = 56;
	public static final int TI_SEND_MAIL = 42;
	public static final int TI_SEND_MAIL_BOX = 55;
	public static final int TI_SHOPPLAYER_BAG = 203;
	public static final int TI_SHOPPLAYER_INFO = 202;
	public static final int TI_SHOP_BUY = 62;
	public static final int TI_SHOP_BUY_NINETY_NINE = 59;
	public static final int TI_SHOP_BUY_ONE = 61;
	public static final int TI_SHOP_BUY_THIRTY = 60;
	public static final int TI_SHOP_END = 84;
	public static final int TI_SHOP_SELL = 63;
	public static final int TI_SHOP_START = 83;
	public static final int TI_SHOP_TAB_SELL = 99;
	public static final int TI_SHOW = 209;
	public static final int TI_SKILL = 90;
	public static final int TI_SOFELOCK_ALTER = 162;
	public static final int TI_SOFELOCK_REMOVE = 163;
	public static final int TI_SOFELOCK_RESET = 164;
	public static final int TI_SOFELOCK_SET = 161;
	public static final int TI_STATUS = 93;
	public static final int TI_STORAGE = 116;
	public static final int TI_SUBMIT = 170;
	public static final int TI_SUBMIT_MISSION = 28;
	public static final int TI_SUPPLY = 114;
	public static final int TI_SYSTEM_CHAT_SET = 193;
	public static final int TI_TASK_PATH = 65;
	public static final int TI_TEAM_INVITE = 184;
	public static final int TI_TEST = 7;
	public static final int TI_TO_SAY = 151;
	public static final int TI_UNKNOWN_STATUS = 175;
	public static final int TI_UN_EQUIP = 5;
	public static final int TI_UN_RELEASE = 12;
	public static final int TI_UN_SKILL = 13;
	public static final int TI_UP_LEARN = 141;
	public static final int TI_UP_LEVEL = 140;
	public static final int TI_UP_SHOP = 95;
	public static final int TI_USE = 8;
	public static final int TI_VICE_GENERAL = 144;
	public static final int TI_VIEW_BATTLE = 181;
	public static final int TI_VIEW_EMAIL = 216;
	public static final int TI_VIP_ACTIVATE = 191;
	public static final int TI_WARM_SHOW = 15;
	public static final int TI_WARN = 57;
	public static final int TI_YOU = 214;

	public static final String STR_EQUIP_COMPARE = "So s\u00e1nh";
	public static final String STR_USE = "D\u00f9ng";
	public static final String STR_LEAVE_TEAM = "R\u1eddi \u0111\u1ed9i";
	public static final String STR_DISMISS = "Gi\u1ea3i t\u00e1n";
	public static final String STR_KICK = "K\u00edch";
	public static final String STR_ASCENSION_CAPTAIN = "Th\u0103ng l\u00e0m \u0111\u1ed9i tr\u01b0\u1edfng";
	public static final String STR_COUNTRY_APPLY_AGREE = "\u0110\u1ed3ng \u00fd";

	public static final String STR_LOAD = "\u0110ang t\u1ea3i...";
	public static final String STR_MISSION_REWARD_TITLE = "Th\u01b0\u1edfng nhi\u1ec7m v\u1ee5";
	public static final String STR_BAG_FULL = "T\u00fai \u0111\u1ea7y";
	public static final String STR_AROUND = "Quanh";
	public static final String STR_PAY_EMAIL = "Th\u01b0 n\u1ea1p th\u1ebb";
	public static final String STR_SERVICE_SYSTEM_EMAIL = "CS/Th\u01b0 h\u1ec7 th\u1ed1ng";
	public static final String STR_PLAYER_EMAIL = "Th\u01b0 ng\u01b0\u1eddi ch\u01a1i";

	public static final String STR_MAIL_TYPE_RECEIPT = "Th\u01b0 x\u00e1c nh\u1eadn";
	public static final String STR_DEL = "X\u00f3a";
	public static final String STR_BUY = "Mua";
	public static final String STR_WRITE = "Vi\u1ebft th\u01b0";

	public static final String STR_PAY_DESCRIBE_SUPERSTRONG_PET = "Tr\u00e2n th\u00fa";
	public static final String STR_FREE_PET = "P.sinh";
	public static final String STR_PROP = "\u0110\u1ea1o c\u1ee5";
	public static final String STR_EMPLOY = "Thu\u00ea";
	public static final String STR_KICK_OUT = "Kh\u00f4ng thu\u00ea";
	public static final String STR_ON = "M\u1edf";
	public static final String STR_CANCEL_HANG_SELL = "Ng\u1eebng";
	public static final String STR_ROUND_SKILL_TITLE = "T\u1ef1 \u0111\u1ed9ng";
	public static final String STR_TYPE_PLAYER_SHOP_NAME = "B\u00e0y b\u00e1n";
	public static final String STR_TYPE_PLAYER_SHOP_PRICE = "S\u1eeda \u0111\u01a1n gi\u00e1";
	public static final String STR_SEE_ORDER = "Xem \u0111\u01a1n h\u00e0ng";
	public static final String STR_EQUIP_IDENTIFY = "Gi\u00e1m \u0111\u1ecbnh";
	public static final String STR_EQUIP_BIND = "Kh\u00f3a";
	public static final String STR_CHANGE_NAME = "S\u1eeda";
	public static final String STR_CITY = "Th\u00e0nh";
	public static final String STR_CANCEL_SCREEN = "H\u1ee7y \u1ea9n";
	public static final String STR_LEAVE = "R\u1eddi \u0111i";
	public static final String STR_MASTER_AND_APPRENTICE = "S\u01b0 \u0111\u1ed3";
	public static final String STR_TYPE_SAFELOCK_SET = "C\u00e0i kh\u00f3a an to\u00e0n";
	public static final String STR_TYPE_SAFELOCK_MODIFY = "S\u1eeda kh\u00f3a an to\u00e0n";
	public static final String STR_BAG = "T\u00fai";
	public static final String STR_MAIL_SEND = "G\u1eedi";

	public static final String STR_ITEM_LEVEL = "Lv %U";
	public static final String STR_CMD_TYPE_ADD_FRIEND = "Th\u00eam b\u1ea1n";
	public static final String STR_SEE_COUNTRY = "Xem qu\u1ed1c gia";
	public static final String STR_BIND_PHONE_MENU = "\u0110\u0103ng k\u00ed \u0111i\u1ec7n tho\u1ea1i";
	public static final String STR_DEL_FRIEND = "X\u00f3a b\u1ea1n";
	public static final String STR_CLICK_TRANSFER = "D\u1ecbch chuy\u1ec3n";
	public static final String STR_ACTOR_SELL_BUY = "Mua nh\u00e2n v\u1eadt";

	public static final String STR_DAY = "%U ng\u00e0y";
	public static final String STR_VIP_ACTIVATE = "K\u00edch ho\u1ea1t";

	// 游戏文本表，按 TI_ 索引取用
	static String[] GAME_TEXT = new String[] { "T.B\u1ecb", // 0 身上装备
			"Kh\u1ea3m b\u1ea3o th\u1ea1ch", // 1
			"H\u1ee7y", // 2
			STR_EQUIP_COMPARE, // 3
			"Tr\u1edf v\u1ec1", // 4
			"Th\u00e1o", // 5
			"Nh\u00e2n v\u1eadt", // 6
			"Ki\u1ec3m tra", // 7
			STR_USE, // 8
			"Tr\u1edf v\u1ec1 so s\u00e1nh", // 9
			"Xem", // 10
			"C\u00e0i th\u00e0nh h\u1eefu hi\u1ec7u", // 11
			"H\u1ee7y h\u1eefu hi\u1ec7u", // 12
			"B\u1ecf k\u0129 n\u0103ng", // 13
			"L\u1ed7i", // 14
			"G\u1ee3i \u00fd", // 15
			"Xin v\u00e0o \u0111\u1ed9i", // 16
			"R\u1eddi \u0111\u1ed9i", // 17
			"M\u1eddi \u0111\u1ed9i", STR_DISMISS, // 19
			STR_KICK, // 20
			STR_ASCENSION_CAPTAIN, // 21
			"Quy\u1ebft \u0111\u1ea5u", // 22
			STR_COUNTRY_APPLY_AGREE, // 23
			"R\u1edbt m\u1ea1ng, v\u1ec1 giao di\u1ec7n ch\u00ednh!", // 24
			STR_LOAD, // 25
			"\u0110ang t\u1ea3i b\u1ea3n \u0111\u1ed3...", // 26
			"Nh\u1eadn nhi\u1ec7m v\u1ee5", // 27
			"Xong nhi\u1ec7m v\u1ee5", // 28
			"H\u1ee7y", // 29
			"Kh\u00f4ng th\u1ec3 nh\u1eadn", // 30
			"Th\u0103ng c\u1ea5p/H\u1ecdc", // 31
			STR_MISSION_REWARD_TITLE, // 32
			STR_BAG_FULL, // 33
			"Chat", // 34
			"PM", // 35
			"B\u00e1n1", // 36
			"B\u00e1n10", // 37
			"B\u00e1nH\u1ebft", // 38
			"Nhi\u1ec7m v\u1ee5", // 39
			STR_AROUND, // 40
			"Kh\u00f4ng c\u00f3 k\u0129 n\u0103ng ch\u1ee7 \u0111\u1ed9ng", // 41
			"G\u1eedi th\u01b0", // 42
			"Th\u01b0 nh\u1eadn", // 43
			"Th\u01b0 h\u1ec7 th\u1ed1ng", // 44
			STR_PAY_EMAIL, // 45
			"Th\u01b0 th\u01b0\u1edfng nhi\u1ec7m v\u1ee5", // 46
			STR_SERVICE_SYSTEM_EMAIL, // 47
			STR_PLAYER_EMAIL, // 48
			"X\u00e1c nh\u1eadn/Th\u01b0 tr\u1ea3 v\u1ec1", // 49
			STR_MAIL_TYPE_RECEIPT, // 50
			"L\u1ea5y \u0111\u00ednh k\u00e8m", // 51
			STR_DEL, // 52
			"Th\u01b0 giao d\u1ecbch \u0111\u00e3 g\u1eedi", // 53
			"Th\u01b0 nh\u1eadn", // 54
			"Th\u01b0 g\u1eedi", // 55
			"Li\u00ean h\u1ec7 CS", // 56
			"C\u1ea3nh c\u00e1o", // 57
			"Tr\u1ea3 l\u1eddi", // 58
			"Mua99", // 59
			"Mua30", // 60
			"Mua1", // 61
			STR_BUY, // 62
			"B\u00e1n", // 63
			" x ", // 64
			"D\u00f2 \u0111\u01b0\u1eddng", // 65
			"T\u1eeb ch\u1ed1i", // 66
			"Nh\u1eadn th\u01b0\u1edfng", // 67
			"Li\u00ean h\u1ec7 ng\u01b0\u1eddi ch\u01a1i", // 68
			STR_WRITE, // 69
			"Kh\u00e1c", // 70
			STR_PAY_DESCRIBE_SUPERSTRONG_PET, // 71
			"Chi\u1ebfn", // 72
			"Ngh\u1ec9", // 73
			STR_FREE_PET, // 74
			STR_PROP, // 75
			"Kh\u00f4ng nh\u1eadn th\u01b0", // 76
			"Pet", // 77
			"Th\u00e0nh c\u00e1 nh\u00e2n", // 78
			"Chi Ti\u1ebft", // 79
			STR_EMPLOY, // 80
			STR_KICK_OUT, // 81
			"S\u1eafp x\u1ebfp", // 82
			STR_ON, // 83
			STR_CANCEL_HANG_SELL, // 84
			"V\u00e0o v\u1ecb tr\u00ed b\u00e1n", // 85
			"Th\u01b0", // 86
			"X\u00e3 giao", // 87
			"L\u00ednh thu\u00ea", // 88
			"\u0110\u00e1nh", // 89
			"Skill", // 90
			"VP", // 91
			STR_ROUND_SKILL_TITLE, // 92
			"TT", // 93
			"Ch\u1ea1y", // 94
			STR_TYPE_PLAYER_SHOP_NAME, // 95
			"H\u1ea1 xu\u1ed1ng", // 96
			STR_TYPE_PLAYER_SHOP_PRICE, // 97
			"Nh\u1eadt k\u00ed", // 98
			"B\u00e1n", // 99
			"V\u1ecb tr\u00ed b\u00e1n", // 100
			"Ch\u1ee7 ti\u1ec7m", // 101
			"Th\u1ebf Gi\u1edbi", // 102
			"Khu v\u1ef1c", // 103
			"Q.Gia", // 104
			"\u0110\u1ed9i", // 105
			"PM", // 106
			"H\u1ec7 th\u1ed1ng", // 107
			"Chat th\u1ebf gi\u1edbi", // 108
			"Chat khu v\u1ef1c", // 109
			"Chat qu\u1ed1c gia", // 110
			"Chat \u0111\u1ed9i", // 111
			"PM", // 112
			"T.b\u00e1n", // 113
			"C.\u1ee8ng", // 114
			"T.Mua", // 115
			"Kho", // 116
			"B.B\u00e1n", // 117
			"H\u1ee7y b\u1ecf", // 118
			"Danh s\u00e1ch mua", // 119
			"Danh s\u00e1ch mua l\u1ea1i", // 120
			"Ph\u00e1t \u0111\u01a1n h\u00e0ng", // 121
			"Ch\u1ecdn l\u1ea1i", "L\u1ea5y \u0111\u01a1n h\u00e0ng", // 123
			"H\u1ee7y \u0111\u01a1n h\u00e0ng", // 124
			STR_SEE_ORDER, // 125
			"B\u1ea1n", // 126
			"Th\u00eam s\u1ed5 \u0111en", // 127
			STR_EQUIP_IDENTIFY, // 128
			"Danh s\u00e1ch b\u1ea1n", // 129
			"S\u1ed5 \u0111en", // 130
			"\u1ea8n", // 131
			STR_EQUIP_BIND, // 132
			STR_CHANGE_NAME, // 133
			"M\u1eddi v\u00e0o n\u01b0\u1edbc", STR_CITY, // 135
			"Q.Gia", // 136
			"Xem", // 137
			STR_CANCEL_SCREEN, // 138
			"Chia thu\u1ed9c t\u00ednh", // 139
			"Th\u0103ng", // 140
			"H\u1ecdc", // 141
			"X\u00e2y", // 142
			"Ch\u1ee7 t\u01b0\u1edbng", "Ph\u00f3 t\u01b0\u1edbng", // 144
			"T\u1ea1m", // 145
			"V\u00e0o b\u1ea3n \u0111\u1ed3 s\u1ef1 ki\u1ec7n", STR_LEAVE, // 147
			"Pet Khi\u1ec3n", // 148
			"Pet auto", // 149
			STR_MASTER_AND_APPRENTICE, // 150
			"N\u00f3i", // 151
			"Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh", // 152
			"Thay thu\u1ed9c t\u00ednh", // 153
			STR_DEL, // 154
			"Th\u00eam", // 155
			"K\u00edch", // 156
			"V\u00e0o", // 157
			"T\u1ef1 \u0111\u1ed9ng chi\u1ebfn \u0111\u1ea5u", // 158
			"P.Gi\u1ea3i", // 159
			"Ph\u00e2n h\u1ee7y", // 160
			STR_TYPE_SAFELOCK_SET, // 161
			STR_TYPE_SAFELOCK_MODIFY, // 162
			"H\u1ee7y kh\u00f3a an to\u00e0n", // 163
			"C\u00e0i l\u1ea1i kh\u00f3a an to\u00e0n", // 164
			"T\u1ed1 c\u00e1o", // 165
			"T\u1eeb kh\u00f3a", // 166
			"\u0110\u01a1n h\u00e0ng", STR_BAG, // 168
			"L\u00e0m m\u1edbi", // 169
			STR_MAIL_SEND, // 170
			"Giao nhi\u1ec7m v\u1ee5", // 171
			"Nh\u1eadn", // 172
			"C\u00e0i l\u1ea1i nhi\u1ec7m v\u1ee5", // 173
			"Online", // 174
			"--", // 175
			"Tr\u01b0\u1edbc", // 176
			STR_ITEM_LEVEL, // 177
			"Tr\u01b0\u1edbc", // 178
			"Sau", // 179
			"Xem", // 180
			"Xem chi\u1ebfn", // 181
			"Xem th\u00e0nh t\u1ef1u", // 182
			STR_CMD_TYPE_ADD_FRIEND, // 183
			"M\u1eddi t\u1ed5 \u0111\u1ed9i", // 184
			"Xem v\u1eadt ph\u1ea9m", // 185
			"Xem nhi\u1ec7m v\u1ee5", // 186
			STR_SEE_COUNTRY, // 187
			STR_BIND_PHONE_MENU, // 188
			"Th\u01b0 \u0111\u0103ng k\u00ed", // 189
			"T.T\u1ef1u", // 190
			"Duy tr\u00ec", // 191
			"Chat k\u00eanh", // 192
			"C\u00e0i k\u00eanh", // 193
			STR_DEL_FRIEND, // 194
			STR_CLICK_TRANSFER, // 195
			"H\u1ee7y s\u01b0 \u0111\u1ed3", // 196
			"K\u00edch kh\u1ecfi qu\u1ed1c gia", // 197
			"B\u1ed5/Mi\u1ec5n nhi\u1ec7m ch\u1ee9c", // 198
			"Nh\u01b0\u1eddng ch\u1ee9c qu\u1ed1c v\u01b0\u01a1ng", // 199
			"K\u00edch kh\u1ecfi qu\u00e2n \u0111\u1ed9i", // 200
			STR_ACTOR_SELL_BUY, // 201
			"Xem thu\u1ed9c t\u00ednh", // 202
			"Xem t\u00fai", // 203
			"Xem tr\u00e2n th\u00fa", // 204
			"Xem kho", // 205
			"Li\u00ean h\u1ec7 ng\u01b0\u1eddi b\u00e1n", // 206
			"B\u00e1i s\u01b0", // 207
			"D.Thi\u1ebfp", // 208
			"Hi\u1ec3n th\u1ecb", // 209
			"\u1ea8n", // 210
			STR_DAY, // 211
			STR_VIP_ACTIVATE, // 212
			"Ti\u00eau hao", // 213
			"B\u1ea1n", // 214
			"Khi\u00eau chi\u1ebfn", // 215
			"Xem th\u01b0", // 216
			"B\u00ecnh lu\u1eadn" // 217
	};

	/**
	 * Static initializers run in textual order, so GAME_TEXT must be declared above this line;
	 * moved below, getText would see null and these menus would be filled with "T_" placeholders
	 * instead of real text.
	 */
	public static final String[][] ITEM_SHOP_TAB = { { getText(TI_SHOP_BUY), getText(TI_SHOP_TAB_SELL) },
			{ getText(TI_PLAYER_SHOP), getText(TI_PLAYER_SHOP_OWNER) },
			{ getText(TI_PLAYER_SHOP), getText(TI_PLAYER_SHOP_OWNER) },
			{ getText(TI_PLAYER_SHOP), getText(TI_PLAYER_SHOP_OWNER) }, };
	public static final int TI_TEMP_TALK = 145;
	/**
	 * TI_TEMP_TALK is declared just above this array because a static final int with a constant
	 * initializer is a compile-time constant, so its position does not matter here, unlike
	 * GAME_TEXT.
	 */
	public static final String[] RELATION_TEXT = { "B\u1ea1nTh\u00e2n", getText(126), "\u0110\u1ea1o S\u01b0",
			getText(TI_NO_TALK), getText(TI_MASTER), getText(TI_TEMP_TALK) };

	public static final String[] CHAT_CHANNEL = { getText(102), getText(103), getText(104),
			getText(105), getText(106), getText(107) };

	/**
	 * Seven entries, matched index for index with SELECT_CHANNEL2.
	 */
	public static final String[] SELECT_CHANNEL = { getText(108), getText(109), getText(110),
			getText(111), getText(112), "Li\u00ean minh", "Li\u00ean SV" };

	/**
	 * Parallel to SELECT_CHANNEL by position: entry i here belongs to channel name i there, so
	 * both arrays must keep the same length and order. Each value is a single bit, from 8 (bit 3)
	 * up to Integer.MIN_VALUE (bit 31), so several can be ORed into one mask.
	 */
	public static final int[] SELECT_CHANNEL2 = { 8, 16, 32, 64, 128, 65536, Integer.MIN_VALUE };

	/**
	 * Each menu is built once at class load from getText, so later changes to GAME_TEXT contents
	 * do not reach these arrays.
	 */
	public static final String[] MAIL_MENU = { getText(TI_SEND_MAIL_BOX), getText(43), getText(4) };
	public static final String[] MAIL_BOX_MENU = { getText(53), getText(44),
			getText(45), getText(46), getText(47), getText(48),
			getText(49), getText(50), getText(4) };
	/**
	 * Index 18 is the team-invite text written alongside STR_DISMISS in GAME_TEXT and has no TI_
	 * name.
	 */
	public static final String[] PLAYER_LIST_POP_MENU = { getText(4), getText(16),
			getText(18), getText(17), getText(20), getText(19),
			getText(21), getText(TI_PK), getText(TI_PRIVATE_CHAT), getText(78),
			getText(85), getText(126), getText(127) };

	/**
	 * Returns the text stored at index ti in GAME_TEXT. Never throws for a bad index: null table
	 * gives "T_" plus the index, out of range gives "TX_" plus the index, e.g. getText(300)
	 * returns "TX_300".
	 */
	public static String getText(int ti) {
		// This branch is reached while GAME_TEXT is still unassigned, which happens if a static
		// initializer declared above the table calls getText.
		if (GAME_TEXT == null) {
			return "T_" + ti;
		}
		// Valid indices are 0 to GAME_TEXT.length - 1, currently 0 to 217; negative ids fall
		// through to the "TX_" form as well.
		if (ti >= 0 && ti < GAME_TEXT.length) {
			return GAME_TEXT[ti];
		} else {
			return "TX_" + ti;
		}
	}

	/**
	 * Not final: setTip replaces it at run time, and getTips returns whatever was last set,
	 * including null if null was passed.
	 */
	private static String TIP_TEXT = "Ch\u00e0o m\u1eebng v\u00e0o game";

	public static String getTips() {
		return TIP_TEXT;
	}

	/**
	 * Overwrites the shared tip for every later getTips call; no synchronization, so a reader on
	 * another thread may not see the new value at once.
	 */
	public static void setTip(String toolTip) {
		GameText.TIP_TEXT = toolTip;
	}

}
