package com.hz.main;

/**
 * Shared UI text constants, all in Vietnamese. %U marks a value slot filled in at run time, and
 * values fill the slots in order. /c plus six hex digits starts a colour run that /p closes. Keep
 * slot counts and markup pairs unchanged when editing, since callers supply a fixed number of
 * values.
 */
public class GameText {
    public static final String STR_GM_COMMENT = "GM b\u00ecnh lu\u1eadn";
    public static final String STR_GOOD = "\u00a92011 Example Studio";
    public static final String STR_GOODS_CANCEL_SELL_NO_SELECT = "Ch\u01b0a ch\u1ecdn v\u1eadt ph\u1ea9m h\u1ee7y treo b\u00e1n!";
    public static final String STR_GOODS_CANCEL_SELL_SUCCESS = "H\u1ee7y treo b\u00e1n th\u00e0nh c\u00f4ng!";
    public static final String STR_GOODS_SELL_NO_SELECT = "Ch\u01b0a ch\u1ecdn v\u1eadt ph\u1ea9m treo b\u00e1n!";
    public static final String STR_GOODS_SELL_SUCCESS = "Treo b\u00e1n th\u00e0nh c\u00f4ng!";
    public static final String STR_GOODS_SUPPLY_NO_SELECT = "Ch\u01b0a ch\u1ecdn v\u1eadt ph\u1ea9m t\u01b0\u01a1ng \u1ee9ng!";
    /**
     * Two slots in order: the number of items supplied, then what was received.
     */
    public static final String STR_GOOD_PROVIDE_SUCCESS_INFO = "Th\u00e0nh c\u00f4ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn %U";
    public static final String STR_GOOD_PURCHASE_GET_INFO = "Th\u00e0nh c\u00f4ng l\u1ea5y v\u1eadt ph\u1ea9m mua \u0111\u01b0\u1ee3c %U c\u00e1i";
    public static final String STR_GOOD_SUPPLY_NOW_HAVE_NUM = "(Hi\u1ec7n c\u00f3 %U c\u00e1i)";
    public static final String STR_GRADE = "Ph\u1ea9m ch\u1ea5t";
    public static final String STR_GUIDE_ADD_POINT_SURE = "H\u00e3y thao t\u00e1c /c00ff00 c\u1ed9ng \u0111i\u1ec3m/p!";
    /**
     * Starts with a newline so it can be added to another message and show on its own line. The
     * colour run closes with /p before the text ends.
     */
    public static final String STR_GUIDE_CONTINUE_TOUCH = "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p";
    /**
     * Holds two markup kinds: a /c…/p colour run around a word, and an /i code that puts an inline
     * image in the text. Keep the /i digits exactly as they are, and keep /p closing only the
     * colour run.
     */
    public static final String STR_GUIDE_NPC_TOUCH = "Th\u1eed ch\u1ea1m /c00ff00npc/p b\u00ean c\u1ea1nh, /i03020 tr\u00ean \u0111\u1ea7u hi\u1ec3n th\u1ecb c\u00f3 nhi\u1ec7m v\u1ee5 c\u1ea7n b\u1ea1n t\u1edbi ho\u00e0n th\u00e0nh.";
    public static final String STR_GUIDE_SURE = "Nh\u1ea5n ch\u1ec9 d\u1eabn thao t\u00e1c!";
    public static final String STR_HANG_SELL = "Treo b\u00e1n";
    public static final String STR_HANG_SOLD_OPERATE = "Thao t\u00e1c treo b\u00e1n";
    public static final String STR_HAVE_NOT_BUFFER = "Kh\u00f4ng c\u00f3 hi\u1ec7u \u1ee9ng BUFF!";
    /**
     * Fixed zero-duration text shown as-is with no slot, unlike the hour text that takes a count.
     */
    public static final String STR_HAVE_NO_TIME = "0 ph\u00fat";
    public static final String STR_HAVE_SEND_EMAIL = "Th\u01b0 \u0111\u00e3 g\u1eedi";
    public static final String STR_HELP_DATA_LIST = "H\u01b0\u1edbng d\u1eabn chi\u1ebfn l\u01b0\u1ee3c";
    public static final String STR_HEROINE = "N\u1eef hi\u1ec7p";
    public static final String STR_HIDDEN_LOVE = "Y\u00eau th\u1ea7m";
    public static final String STR_HIDDEN_LOVE_TEL_OTHER_ASK = "C\u00f3 n\u00f3i v\u1edbi \u0111\u1ed1i ph\u01b0\u01a1ng? ";
    public static final String STR_HONOUR = "Vinh D\u1ef1";
    public static final String STR_HOUR = "%U gi\u1edd";
    public static final String STR_HP_UNDER_QUARTER = "HP th\u1ea5p h\u01a1n 25%";
    public static final String STR_HTTP_TRY_OPEN_WAIT = "Th\u1eed k\u1ebft n\u1ed1i 2, h\u00e3y \u0111\u1ee3i...";
    /**
     * The number slot comes right before the unit word with no space, so the amount and the unit
     * join directly.
     */
    public static final String STR_HUNDRED_MILLION = "%Utr\u0103m tri\u1ec7u";
    public static final String STR_IDENTIFY_RESULT = "K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh ";
    public static final String STR_ID_NULL = "Kh\u00f4ng c\u00f3 ID n\u00e0y";
    public static final String STR_IMG_CHECK_LOGIN = "Ki\u1ec3m ch\u1ee9ng M\u00e3 Ki\u1ec3m Ch\u1ee9ng";
    public static final String STR_IMG_CHECK_LOGIN_INFO = "H\u00e3y nh\u1eadp M\u00e3 Ki\u1ec3m Ch\u1ee9ng:";
    /**
     * The leading %U comes before the colour run, so only the question is coloured. The bracketed
     * note after /p uses the normal colour.
     */
    public static final String STR_INDENTIFY_RESULT_NEW_ASK = "%U/cFF0000 \u0111\u1ed3ng \u00fd thay \u0111\u1ed5i thu\u1ed9c t\u00ednh kh\u00f4ng?/p(Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh kh\u00f4ng thay th\u1ebf thu\u1ed9c t\u00ednh ban \u0111\u1ea7u)";
    public static final String STR_INDENTIFY_RESULT_RESULT = "K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh";
    public static final String STR_INFODATA_RANK_LIST_CLOSE = "B\u1ea3ng x\u1ebfp h\u1ea1ng t\u1ea1m \u0111\u00f3ng!";
    public static final String STR_INFODATA_RANK_LIST_SUB_NULL = "B\u1ea3ng x\u1ebfp h\u1ea1ng n\u00e0y kh\u00f4ng c\u00f3 lo\u1ea1i h\u00ecnh \u0111\u1ec3 ch\u1ecdn!";
    public static final String STR_INFO_COUNTRY_APPLY = "Y\u00eau c\u1ea7u v\u00e0o qu\u1ed1c gia th\u00e0nh c\u00f4ng, \u0111\u1ee3i x\u00e1c nh\u1eadn!";
    public static final String STR_INIVITE_TEAM = "B\u1ea1n \u0111\u00e3 m\u1eddi %U t\u1ed5 \u0111\u1ed9i";
    public static final String STR_INIVITE_TEAM_IS_MEMBER = "B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng kh\u00f4ng th\u1ec3 m\u1eddi v\u00e0o \u0111\u1ed9i!";
    public static final String STR_INIVITE_TEAM_OTHER_PLAYER = "\u0110\u1ed1i ph\u01b0\u01a1ng \u0111\u00e3 c\u00f3 \u0111\u1ed9i!";
    public static final String STR_INPUT = "Nh\u1eadp";
    public static final String STR_INPUT_ERROR = "Nh\u1eadp l\u1ed7i, quy c\u00e1ch kh\u00f4ng ph\u00f9 h\u1ee3p";
    public static final String STR_INSERT = "Th\u00eam";
    public static final String STR_INSERT_ITEM = "Th\u00eam v\u1eadt ph\u1ea9m";
    public static final String STR_INTEGRAL = "\u0110i\u1ec3m";
    public static final String STR_INTEGRAL_ARENA_INFO = "\u0110i\u1ec3m thi \u0111\u1ea5u %U";
    /**
     * Takes three values in order: the cost, then the item, then the count. The newline splits the
     * message over two lines.
     */
    public static final String STR_INTEGRAL_BUY_ASK = "C\u1ea7n ti\u00eau hao %U\n mi \u0111\u1ed3ng \u00fd c\u1ea7n \u0111\u1ed5i v\u1eadt ph\u1ea9m %U x %U kh\u00f4ng?";
    public static final String STR_INTEGRAL_BUY_NUM_NULL = "S\u1ed1 l\u01b0\u1ee3ng v\u1eadt ph\u1ea9m kh\u00f4ng th\u1ec3 nh\u1ecf h\u01a1n 1!";
    public static final String STR_INTEGRAL_BUY_SUCCESS = "T\u00edch \u0111i\u1ec3m \u0111\u1ed5i v\u1eadt ph\u1ea9m th\u00e0nh c\u00f4ng!";
    public static final String STR_INTEGRAL_INFO = "\u0110i\u1ec3m Vinh D\u1ef1 %U";
    public static final String STR_INTEGRAL_NO_ITEM = "H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!";
    public static final String STR_INTEGRAL_SKYARENA_INFO = "\u0110i\u1ec3m khi\u00eau chi\u1ebfn Thi\u00ean Kh\u00f4ng %U";
    public static final String STR_IN_AUTO_RUN = "T\u1ef1 d\u00f2 \u0111\u01b0\u1eddng...";
    public static final String STR_IN_CREATE_SCREEN = "\u0110ang t\u1ea1o tr\u01b0\u1eddng c\u1ea3nh...";
    public static final String STR_IN_PROCESSING_REVIEW = "\u0110ang ki\u1ec3m tra";
    /**
     * The trailing space here and in the next entry is part of the text, so anything added after
     * it gets a gap.
     */
    public static final String STR_IN_SHOP_NO_DEL = "V\u1eadt ph\u1ea9m ti\u1ec7m b\u00e1n kh\u00f4ng th\u1ec3 v\u1ee9t b\u1ecf ";
    public static final String STR_IN_SHOP_NO_JUMP = "\u0110ang b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 nh\u1ea3y h\u00ecnh ";
    public static final String STR_IN_SHOP_NO_UNEQUIP = "V\u1eadt ph\u1ea9m ti\u1ec7m b\u00e1n kh\u00f4ng th\u1ec3 g\u1ee1 xu\u1ed1ng";
    public static final String STR_IN_SHOP_NO_USE = "Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!";
    public static final String STR_IS_FINISH = "\u0110\u00e3 xong";
    public static final String STR_ITEM_ALLCOUNT_INFO = "Trong kho: %U c\u00e1i";
    public static final String STR_ITEM_ARENA = "Ti\u1ec7m V\u1eadt Ph\u1ea9m";
    public static final String STR_ITEM_ATK_TIME = "L\u1ea7n T\u1ea5n C\u00f4ng: %U l\u1ea7n";
    public static final String STR_ITEM_ATTACK = "(Kh\u1ea3m %U)";
    public static final String STR_ITEM_ATTACK_ASK = "Mi \u0111\u1ed3ng \u00fd kh\u1ea3m n\u1ea1m sao? \nThu\u1ed9c t\u00ednh b\u1ea3o th\u1ea1ch hi\u1ec7n t\u1ea1i: \n%U";
    public static final String STR_ITEM_ATTACK_FAIL = "Kh\u1ea3m n\u1ea1m h\u1ee7y ho\u1ea1i";
    public static final String STR_ITEM_ATTACK_NEXT_RATE = "T\u1ec9 l\u1ec7 l\u1ea7n sau kh\u1ea3m th\u00e0nh c\u00f4ng";
    public static final String STR_ITEM_ATTACK_RATE = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng";
    public static final String STR_ITEM_AUTO_BIND = "T\u1ef1 \u0111\u1ed9ng kh\u00f3a";
    /**
     * Uses a full-width question mark (U+FF1F) and not the ASCII one, so it may look wider when
     * shown.
     */
    public static final String STR_ITEM_BIND_ASK = "C\u00f3 kh\u00f3a v\u1eadt ph\u1ea9m %U kh\u00f4ng\uff1f";
    /**
     * Two slots: the effect number comes right after the label with no space, and then its value.
     */
    public static final String STR_ITEM_BIND_POWER = "Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U";
    /**
     * Ends with a newline so the locked attributes can be listed after it. It has one %U slot, for
     * the item name.
     */
    public static final String STR_ITEM_BIND_SUCCESS = "%U \u0111\u00e3 kh\u00f3a th\u00e0nh c\u00f4ng!\nNh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh kh\u00f3a: \n";
    public static final String STR_ITEM_CAN_IDENTIFY = "C\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh";
    public static final String STR_ITEM_COMPOSE_SKILL = "K\u0129 n\u0103ng h\u1ee3p th\u00e0nh";
    public static final String STR_ITEM_COM_AREA = "Ph\u1ea1m vi: %U";
    public static final String STR_ITEM_COM_ATK = "T\u1ea5n c\u00f4ng: %U";
    public static final String STR_ITEM_COM_ATK_MIN = "S\u00e1t th\u01b0\u01a1ng: %U";
    public static final String STR_ITEM_COM_ATK_TIME = "L\u1ea7n T\u1ea5n C\u00f4ng: %U";
    public static final String STR_ITEM_COM_ATTACK_POWER = "Hi\u1ec7u \u1ee9ng kh\u1ea3m n\u1ea1m: %U";
    public static final String STR_ITEM_COM_DEF_AGI = "H\u1ed9 gi\u00e1p \u0111\u00e2m: %U";
    public static final String STR_ITEM_COM_DEF_MAG = "H\u1ed9 gi\u00e1p ma ph\u00e1p: %U";
    public static final String STR_ITEM_COM_DEF_STR = "H\u1ed9 gi\u00e1p ch\u00e9m: %U";
    public static final String STR_ITEM_COM_DURA = "\u0110\u1ed9 b\u1ec1n: %U";
    public static final String STR_ITEM_COM_HIT_RATE = "Chu\u1ea9n X\u00e1c v\u0169 kh\u00ed: %U";
    public static final String STR_ITEM_COM_LAST_ROUND = "Hi\u1ec7p duy tr\u00ec: %U";
    public static final String STR_ITEM_COM_REQ_LV = "Lv: %U";
    public static final String STR_ITEM_DEDICATED = "Chuy\u00ean d\u00f9ng";
    public static final String STR_ITEM_ENTER_SHOP_ASK = "%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?";
    public static final String STR_ITEM_GET_AGING = "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
    public static final String STR_ITEM_GET_ATTACK_INFO1 = "Trang b\u1ecb kh\u1ea3m n\u1ea1m c\u1ee7a mi: %U";
    public static final String STR_ITEM_GET_ATTACK_INFO2 = "\nH\u00e3y ch\u1ecdn b\u1ea3o th\u1ea1ch mu\u1ed1n kh\u1ea3m %U";
    public static final String STR_ITEM_GET_DEF_AGI = "\u0110\u00e2m %U";
    public static final String STR_ITEM_GET_DEF_ARMOR = "H\u1ed9 gi\u00e1p: %U";
    public static final String STR_ITEM_GET_DEF_MAG = "MP %U";
    public static final String STR_ITEM_GET_DEF_STR = "Ch\u00e9m %U";
    public static final String STR_ITEM_GET_INACTIVE = "Ch\u01b0a k\u00edch ho\u1ea1t";
    public static final String STR_ITEM_GET_LAST_ROUND = "K\u00e9o d\u00e0i %U hi\u1ec7p";
    public static final String STR_ITEM_GET_PAST_DUE = "\u0110\u00e3 h\u1ebft h\u1ea1n";
    public static final String STR_ITEM_GET_REQ_AGI = "%U Nhanh Nh\u1eb9n";
    public static final String STR_ITEM_GET_REQ_CON = "%U Th\u1ec3 L\u1ef1c";
    public static final String STR_ITEM_GET_REQ_ILT = "%U Tr\u00ed L\u1ef1c";
    public static final String STR_ITEM_GET_REQ_STR = "%U S\u1ee9c M\u1ea1nh";
    public static final String STR_ITEM_GET_REQ_WIS = "%U C\u1ea3m Tr\u00ed";
    public static final String STR_ITEM_GET_VIP_AGING = "K\u00ec h\u1ea1n VIP: ";
    public static final String STR_ITEM_HAS_BIND = "\u0110\u00e3 kh\u00f3a";
    public static final String STR_ITEM_HIT_RATE = "Chu\u1ea9n X\u00e1c: %U";
    public static final String STR_ITEM_INTEGRAL_CANCEL = "Th\u00e1o";
    public static final String STR_ITEM_INTEGRAL_SURE = "\u0110\u01b0a l\u00ean";
    public static final String STR_ITEM_MAXBUY_INFO = "Gi\u1edbi h\u1ea1n mua:  %U";
    public static final String STR_ITEM_NEED_BIND = "(C\u1ea7n kh\u00f3a)";
    public static final String STR_ITEM_NO_BIND = "Kh\u00f4ng kh\u00f3a";
    public static final String STR_ITEM_ONE_KEY_RECOVERY = "H\u1ed3i ph\u1ee5c h\u1ebft";
    public static final String STR_ITEM_ONE_KEY_RECOVERY_INFO = "T\u1ef1 d\u00f9ng thu\u1ed1c h\u1ed3i ph\u1ee5c h\u1ed3i HP.";
    /**
     * Two slots in order: the effect name, then its value.
     */
    public static final String STR_ITEM_POWER = "Hi\u1ec7u \u1ee9ng %U: %U";
    /**
     * The stat-shortfall messages end with a newline so that several unmet needs can be joined
     * into one message, one per line.
     */
    public static final String STR_ITEM_REQ_AGI = "Nhanh Nh\u1eb9n kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_CON = "Th\u1ec3 L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_ILT = "Tr\u00ed L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    /**
     * Same joining rule as the stat-shortfall lines: one %U slot for the number of missing levels,
     * ending with a newline.
     */
    public static final String STR_ITEM_REQ_LEVEL = "C\u1ea5p kh\u00f4ng \u0111\u1ee7, c\u00f2n thi\u1ebfu %U c\u1ea5p\n";
    public static final String STR_ITEM_REQ_STR = "S\u1ee9c M\u1ea1nh kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_WIS = "C\u1ea3m Tr\u00ed kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_SET_EFFECT = "Hi\u1ec7u \u1ee9ng \u0111\u1ed3 b\u1ed9 : ";
    /**
     * Two slots: the piece count for a set tier, then that tier's effect.
     */
    public static final String STR_ITEM_SET_NUM = "%U chi\u1ebfc: %U";
    public static final String STR_ITEM_SHOW = "Th\u00f4ng b\u00e1o \u0111\u1ea1o c\u1ee5 ";
    public static final String STR_ITEM_STAR = "Th\u0103ng sao";
    /**
     * Star-upgrade change lines take the old value, then the new one. Each ends with a newline so
     * several can be joined into one block.
     */
    public static final String STR_ITEM_STAR_ATK = "T\u1ea5n c\u00f4ng:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BIND = "Sau khi kh\u00f3a";
    /**
     * Like the other star-upgrade lines, this takes the old and new value and ends with a newline.
     * The digit in the label is written in the text and is not a slot.
     */
    public static final String STR_ITEM_STAR_BINDPOWER1 = "Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BINDPOWER2 = "Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n";
    /**
     * Starts with a space and ends with a newline, so it goes straight after a change value on the
     * same line.
     */
    public static final String STR_ITEM_STAR_BIND_ACTIVATE = " (K\u00edch ho\u1ea1t kh\u00f3a)\n";
    public static final String STR_ITEM_STAR_BIND_ADD = " (Th\u0103ng sao kh\u00f3a)\n";
    public static final String STR_ITEM_STAR_CHANGE = "T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n";
    /**
     * The remaining count is coloured by a /c…/p run. The trailing spaces and newline set its
     * place in a joined block.
     */
    public static final String STR_ITEM_STAR_COUNT = "V\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n";
    public static final String STR_ITEM_STAR_DEF_AGI = "H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_MAG = "H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_STR = "H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n";
    /**
     * The colour run here has no closing /p, so the colour may carry on into any text joined after
     * it.
     */
    public static final String STR_ITEM_STAR_FAIL = "Trangb\u1ecb /cff0000 th\u0103ng sao th\u1ea5t b\u1ea1i! \n";
    public static final String STR_ITEM_STAR_NULL = "Kh\u00f4ng c\u00f3 V\u00e9 Th\u0103ng Sao";
    public static final String STR_ITEM_STAR_NUM = "Th\u0103ng sao: %U --> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE1 = "Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE2 = "Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE3 = "Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n";
    /**
     * Success counterpart of the failure line: the colour covers only the status words, and the
     * line ends with a newline so it can lead a joined block.
     */
    public static final String STR_ITEM_STAR_SUCCEE = "Trang b\u1ecb /c00ff00 th\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
    /**
     * The % right after %U belongs to the text, so the line shows a percent sign after the number.
     * Any code filling %U slots here must leave that lone % as it is, and it must stay between %U
     * and /p so it is coloured with the number.
     */
    public static final String STR_ITEM_STAR_USE_INFO = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.";
    /**
     * Starts with a comma and a space so it can be added after another message. The slot takes the
     * amount saved.
     */
    public static final String STR_ITEM_USE_SAVE = ", ti\u1ebft ki\u1ec7m %U";

}
