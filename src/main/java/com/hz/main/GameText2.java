/*
 * Holds user-facing text as public static final String constants, mostly Vietnamese with a few
 * Chinese-script blocks, grouped loosely by feature and sorted roughly by field name. There are no
 * methods and no mutable state, so other classes read these fields directly. Each initializer is a
 * constant expression, so the compiler copies the value into every class that references it. Many
 * values are templates: each %U is a slot that the calling code fills in order, and \n splits a
 * message into display lines. A /c followed by six hex digits opens a marked span in the text, and
 * a later /p closes it.
 */
package com.hz.main;

/**
 * Every field is static and no constructor is declared, so the compiler adds a public no-argument
 * one, and an instance would hold nothing. Because the fields are compile-time constants, editing
 * a value does not reach classes compiled against the old value until those classes are rebuilt
 * too.
 */
public class GameText2 {

        public final static String CONSUMER_ACCUMULATED = "T\u00EDch ti\u00EAu";
        public final static String EGAMEFREE_MORE_GAME = "Th\u00EAm";
        /**
         * Plain ASCII, so this one needs no escapes, unlike the two labels above it.
         */
        public final static String STR_SURE = "OK";

        /**
         * Three numbered rules, each on its own display line, joined with + across source lines.
         * Concatenating literals is still a constant expression, so the joining happens at compile
         * time. The last rule has no trailing \n. The minute and point figures in the text are
         * only prose; nothing in this class links them to the values the game applies.
         */
        public static final String CLOSE_FRIEND_EXPLAIN = "1. Hai b\u00ean l\u00e0 b\u1ea1n b\u00e8 m\u1edbi tr\u1edf th\u00e0nh b\u1ea1n th\u00e2n, c\u00f9ng online t\u0103ng th\u00e2n m\u1eadt (1 ph\u00fat +1 th\u00e2n m\u1eadt)\n" +
                "2. Khi m\u1ed9t b\u00ean x\u00f3a b\u1ea1n th\u00e2n, th\u00e2n m\u1eadt b\u1eb1ng 0. Tr\u1edf th\u00e0nh b\u1ea1n th\u00e2n l\u1ea1i s\u1ebd t\u00ednh \u0111i\u1ec3m l\u1ea1i\n" +
                "3. Hai b\u00ean c\u1ea7n online tr\u00ean phi\u00ean b\u1ea3n 33.10 \u0111\u1ec3 t\u0103ng th\u00e2n m\u1eadt, k\u1ebft h\u00f4n s\u1ebd tr\u1eeb th\u00e2n m\u1eadt.";
        /**
         * The leading \n makes this text start on a new line when it is appended after other text.
         * The sentence sits inside one marked span that ends with a full-width stop just before
         * the closing /p. Keep the opening and closing markers together when editing.
         */
        public static final String GAMETEXT_STR_COMBINDESC_INFO = "\n/cff0000C\u01b0\u1eddng ho\u00e1 trang b\u1ecb b\u1ea3o l\u01b0u b\u1ea3o th\u00e1ch, n\u00e2ng sao v\u00e0 thu\u1ed9c t\u00ednh Ph\u00f9 ma\u3002/p";

        public static final String STR_ADDLUCKMONEY = "B\u1ecf l\u00ec x\u00ec";
        public static final String STR_ANSWER = "\u0110\u00e1p \u00e1n";
        /**
         * Four display lines, each ending in \n, including the last one. So unlike STR_ANY_KEY4,
         * this value ends with a line break, and a renderer that splits on \n sees it end there.
         */
        public static final String STR_ANY_KEY2 = "Ch\u01a1i game l\u00e0nh m\u1ea1nh\n\u0110\u1ec1 ph\u00f2ng l\u1eeba g\u1ea1t\nS\u1eafp x\u1ebfp th\u1eddi gian ch\u01a1i h\u1ee3p l\u00fd\nT\u1eadn h\u01b0\u1edfng cu\u1ed9c s\u1ed1ng l\u00e0nh m\u1ea1nh\n";
        /**
         * Five lines in Chinese script, joined by \n, with no trailing break after the last. The
         * identifiers in it are literal text and are shown exactly as written.
         */
        public static final String STR_ANY_KEY3 = "\u6587\u7f51\u6e38\u5907\u5b57[2014]M-RPG007\u53f7\n" +
                "\u65b0\u5e7f\u51fa\u5ba1\u30102016\u30111527\u53f7\n" +
                "\u51fa\u7248\u7269\u53f7\uff1aISBN978-7-7979-0310-3\n" +
                "\u8457\u4f5c\u6743\u4eba\uff1a\u793a\u4f8b\u5de5\u4f5c\u5ba4\n" +
                "\u51fa\u7248\u5355\u4f4d\uff1a\u6837\u672c\u53d1\u884c\u65b9";
        /**
         * Two display lines: a short label, then a literal value on the second line that is shown
         * exactly as written.
         */
        public static final String STR_ANY_KEY4 = "Trang ch\u1ee7 duy nh\u1ea5t c\u1ee7a game:\nhttp://www.game.example";
        /**
         * Six attribute labels, from here to STR_ATTR_IGNORE_WIL, that all start with the same
         * two-word prefix. Each is a separate constant, so changing the shared wording means
         * editing all six.
         */
        public static final String STR_ATTR_IGNORE_BACK = "B\u1ecf qua ph\u1ea3n k\u00edch";
        public static final String STR_ATTR_IGNORE_BLOCK = "B\u1ecf qua \u0111\u1ee1";
        public static final String STR_ATTR_IGNORE_INSIGHT = "B\u1ecf qua \u0111\u1ed9ng s\u00e1t";
        public static final String STR_ATTR_IGNORE_MAGIC_BACK = "B\u1ecf qua h\u1ed3i ma ph\u00e1p";
        public static final String STR_ATTR_IGNORE_TOUCH = "B\u1ecf qua mi\u1ec5n s\u00e1t th\u01b0\u01a1ng";
        public static final String STR_ATTR_IGNORE_WIL = "B\u1ecf qua kh\u00e1ng tr\u1ea1ng th\u00e1i";

        /**
         * STR_AUTO_GET_PET has exactly the same characters as STR_CAN_GET further down. Equal
         * compile-time constants are interned to one String instance, so == between them is true.
         * They are still separate fields, though, and editing one leaves the other as it is.
         */
        public static final String STR_AUTO_GET_PET = "Nh\u1EADn";
        public static final String STR_AUTO_EVOLVE = "Ti\u1EBFn h\u00F3a";
        public static final String STR_AUTO_KEEP = "Gi\u1EEF l\u1EA1i (kh\u00F4ng b\u00E1n)";
        public static final String STR_AUTO_SELL = "X\u00E1c nh\u1EADn b\u00E1n (h\u1EBFt)";
        public static final String STR_AUTO_MESSAGE = "Th\u00F4ng tin VP";
        public static final String STR_AUTO_EVOLVE_SUCCESS = "Ti\u1EBFn h\u00F3a pet th\u00E0nh c\u00F4ng!";
        public static final String STR_AUTO_SELL_MENU = "B\u00E1n th\u00F4ng minh";
        /**
         * One %U slot, placed just before the currency word. Filling it with 1200 gives the total
         * label followed by "1200" and that word.
         */
        public static final String STR_AUTO_SELL_ALL_PRICES = "T\u1ED5ng: %U \u0110\u1ED3ng";
        /**
         * Two %U slots on two lines: the first follows the confirm label, and the second comes
         * just before the currency word. Callers must supply the values in that order. With
         * "Sword" and 300, the first line ends with "Sword" and the second line reads the total
         * label, 300, then the currency word.
         */
        public static final String STR_AUTO_SELL_ASK_INFO = "X\u00E1c nh\u1EADn b\u00E1n: %U\nT\u1ED5ng: %U \u0110\u1ED3ng";
        /**
         * Same two-slot, two-line layout as STR_AUTO_SELL_ASK_INFO. The first value fills the
         * success line and the second fills the amount line.
         */
        public static final String STR_AUTO_SELL_ALERT_INFO = "B\u00E1n th\u00E0nh c\u00F4ng: %U\nNh\u1EADn: %U \u0110\u1ED3ng";

        public static final String STR_BACK_LOGIN = "V\u1EC1 \u0111\u0103ng nh\u1EADp";
        public static final String STR_BAG_HAVE_NULL_CAN_UPGRADE = "Trong t\u00fai kh\u00f4ng c\u00f3 trang b\u1ecb ti\u1ebfn b\u1eadc \u0111\u1ec3 gi\u00e1m \u0111\u1ecbnh!";
        public static final String STR_BAG_HAVE_NULL_CAN_UPGRADESTAR = "Trong t\u00fai kh\u00f4ng c\u00f3 trang b\u1ecb ti\u1ebfn b\u1eadc \u0111\u1ec3 t\u0103ng sao!";
        public static final String STR_BAND_IDCARD = "X\u00E1c th\u1EF1c CMND";
        /**
         * One paragraph with no slots. The warning that verification cannot be undone is only
         * text; no code here enforces it.
         */
        public static final String STR_BAND_IDCARD_INFO = "H\u00E3y x\u00E1c th\u1EF1c MCMN \u0111\u1EC3 \u0111\u00F2i l\u1EA1i t\u00E0i kho\u1EA3n b\u1ECB m\u1EA5t ho\u1EB7c hack. H\u00E3y nh\u1EADp s\u1ED1 CMND ch\u00EDnh x\u00E1c,sau khi x\u00E1c th\u1EF1c CMND kh\u00F4ng th\u1EC3 h\u1EE7y b\u1ECF.";
        /**
         * Two %U slots, each wrapped in its own marked span. The second slot is on its own line,
         * and a third line follows with no slot.
         */
        public static final String STR_BAND_IDCARD_ASK = "T\u00EAn th\u1EADt:/c00FF00%U/p\nCMND: /c00FF00%U/p\nH\u00E3y ki\u1EC3m tra c\u1EA9n th\u1EADn, sau khi x\u00E1c th\u1EF1c kh\u00F4ng th\u1EC3 h\u1EE7y b\u1ECF.";
        /**
         * One %U slot, placed just before the closing full stop.
         */
        public static final String STR_BAND_IDCARD_SCUUESS = "X\u00E1c th\u1EF1c th\u00E0nh c\u00F4ng! S\u1ED1 CMND: %U.";
        public static final String STR_BATCH = "(Nhanh)";
        public static final String STR_BATTLE = "Chi\u1EBFn Tr\u01B0\u1EDDng";
        public static final String STR_BATTLE_SIM = "Chi\u1EBFn";
        public static final String STR_BATTLEGROUND_QUITE_FIGHT = "Tho\u00E1t C\u00F4ng Th\u1EE7 Chi\u1EBFn";
        public static final String STR_BATTLEGROUND_ENTER = "V\u00E0o map chu\u1EA9n b\u1ECB";
        public static final String STR_BATTLEGROUND_APPLY = "B\u00E1o danh chi\u1EBFn tr\u01B0\u1EDDng";
        public static final String STR_BATTLEGROUND_ATTACK_ARMY = "\u0110\u1ED9i c\u00F4ng ta";
        public static final String STR_BATTLEGROUND_DEFEND_ARMY = "\u0110\u1ED9i th\u1EE7 ta";
        public static final String STR_BATTLEGROUND_LIST_NOTHING = "Kh\u00F4ng c\u00F3 \u0111\u1ED9i";
        /**
         * The tab and space runs line up the two slots under each other, so changing the
         * whitespace moves the columns. Each slot is followed by a space and \n, which makes two
         * display lines with a start value and an end value in that order.
         */
        public static final String STR_BATTLEGROUND_INFO = "\t                     \tB\u1EAFt \u0111\u1EA7u chi\u1EBFn tr\u01B0\u1EDDng: %U \n\t                     \tK\u1EBFt th\u00FAc chi\u1EBFn tr\u01B0\u1EDDng: %U \n";
        /**
         * The five-minute window is only prose; the timing comes from whatever opens the map, not
         * from this string. Ends with \n so the next appended line starts fresh.
         */
        public static final String STR_BATTLEGROUND_INFO_MAP_READY = "Tr\u01B0\u1EDBc 5ph m\u1EDF chi\u1EBFn tr\u01B0\u1EDDng, ng\u01B0\u1EDDi ch\u01A1i \u0111\u00E3 b\u00E1o danh c\u00F3 th\u1EC3 v\u00E0o map chu\u1EA9n b\u1ECB.\n";
        /**
         * A single %U slot with the same tab-and-space padding as STR_BATTLEGROUND_INFO, so it
         * lines up when displayed under it.
         */
        public static final String STR_BATTLEGROUND_INFO_MAP_CD_TIME = "\t             \tCD v\u00E0o map Chi\u1EBFn Tr\u01B0\u1EDDng: %U \n";
        /**
         * Padded with a tab and a longer run of spaces than its neighbours, then one %U slot and
         * \n.
         */
        public static final String STR_BATTLEGROUND_INFO_ESCAPE_TIME = "\t                 \tTr\u1EEBng ph\u1EA1t b\u1ECF ch\u1EA1y: %U \n";
        public static final String STR_BATTLEGROUND_APPLY_ATTACK_ARMY = "V\u00E0o \u0111\u1ED9i c\u00F4ng";
        public static final String STR_BATTLEGROUND_APPLY_DEFEND_ARMY = "V\u00E0o \u0111\u1ED9i th\u1EE7";
        /**
         * Starts with a tab and spaces and ends with \n. It holds several durations and a reward
         * amount as prose only; the gameplay values live elsewhere.
         */
        public static final String STR_BATTLEGROUND_TOWER_INFO = "\t       Sau khi phe ta chi\u1EBFm th\u00E1p, phe th\u1EE7 trong v\u00F2ng 2ph V\u00F4 \u0110\u1ECBch ti\u1EBFn h\u00E0nh \u0111\u00F3ng qu\u00E2n v\u00E0 \u0111\u1ED5i ng\u01B0\u1EDDi. th\u1EE7 th\u00E0nh c\u00F4ng 10ph nh\u1EADn 50\u0111 Th\u1EBF L\u1EF1c. \u0110\u1ED9i c\u00F4ng \u0111\u00E1nh kh\u00F4ng h\u1EA1n ch\u1EBF s\u1ED1 l\u01B0\u1EE3ng, l\u1EA7n l\u01B0\u1EE3t \u0111\u00E1nh \u0111\u1ED9i th\u1EE7 nh\u01B0ng ph\u1EA3i \u0111\u00E1nh b\u1EA1i t\u1EA5t c\u1EA3 \u0111\u1ED9i th\u1EE7 \u0111\u1EC3 chi\u1EBFm th\u00E1p.\n";
        /**
         * Two %U slots separated by " / ", which reads as current over maximum. Filling them with
         * 800 and 1000 shows "800 / 1000" after the label.
         */
        public static final String STR_BATTLEGROUND_CITYGATE = "\u0110\u1ED9 b\u1EC1n c\u1ED5ng th\u00E0nh: %U / %U \n";
        /**
         * The status word is wrapped in a marked span, with spaces and \n after the closing /p.
         * STR_BATTLEGROUND_STATUS_INVINCIBLE has the same shape with a different hex value.
         */
        public static final String STR_BATTLEGROUND_STATUS_FIGHT = "Th\u00E1p \u0111ang /cFF0000tranh \u0111o\u1EA1t/p  \n";
        public static final String STR_BATTLEGROUND_STATUS_INVINCIBLE = "Th\u00E1p \u0111ang /c00FF00v\u00F4 \u0111\u1ECBch/p \n";
        /**
         * No slots. The task name sits in a marked span with spaces inside the span on both sides.
         * STR_BATTLEGROUND_ROB_ATTACK has the same layout.
         */
        public static final String STR_BATTLEGROUND_ROB_DEFENDERS = "Ng\u01B0\u1EDDi ch\u01A1i \u0111ang l\u00E0m NV /c00FF00 Th\u1EE7 th\u00E0nh /p, t\u1EA5n c\u00F4ng h\u1EAFn? C\u01B0\u1EDBp ti\u00EAu kh\u00F4ng c\u1EA7n giao ti\u1EC1n c\u1ECDc, h\u1EA1 \u0111\u01B0\u1EE3c y s\u1EBD ng\u0103n y s\u1EEDa th\u00E0nh, nh\u1EADn \u0111\u01B0\u1EE3c C\u00F4ng Hu\u00E2n Chi\u1EBFn Tr\u01B0\u1EDDng. N\u1EBFu th\u1EA5t b\u1EA1i s\u1EBD tr\u1EDF v\u1EC1 map chu\u1EA9n b\u1ECB.";
        public static final String STR_BATTLEGROUND_ROB_ATTACK = "Ng\u01B0\u1EDDi ch\u01A1i \u0111ang l\u00E0m NV /c00FF00 C\u00F4ng th\u00E0nh /p, t\u1EA5n c\u00F4ng h\u1EAFn? C\u01B0\u1EDBp ti\u00EAu kh\u00F4ng c\u1EA7n giao ti\u1EC1n c\u1ECDc, h\u1EA1 \u0111\u01B0\u1EE3c y s\u1EBD ng\u0103n y ph\u00E1 h\u1EE7y th\u00E0nh, nh\u1EADn \u0111\u01B0\u1EE3c C\u00F4ng Hu\u00E2n Chi\u1EBFn Tr\u01B0\u1EDDng. N\u1EBFu th\u1EA5t b\u1EA1i s\u1EBD tr\u1EDF v\u1EC1 map chu\u1EA9n b\u1ECB.";
        public static final String STR_BATTLEGROUND_GLORY_INTEGRAL = "C.Hu\u00E2n";
        public static final String STR_BATTLEGROUND_GLORY_INTEGRAL_SHOP = "Ti\u1EC7m C\u00F4ng Hu\u00E2n";
        /**
         * Starts with a tab and spaces and ends with a colon and no slot, so the faction name must
         * be joined on after it.
         */
        public static final String STR_BATTLEGROUND_FORCES_BELONGS = "\t       Th\u1EBF L\u1EF1c:";
        /**
         * Three faction names. Each can follow STR_BATTLEGROUND_FORCES_BELONGS.
         */
        public static final String STR_BATTLEGROUND_FORCES_SNOWFIELDS = "Tuy\u1EBFt Nguy\u00EAn";
        public static final String STR_BATTLEGROUND_FORCES_SWAMP = "\u0110\u1EA7m";
        public static final String STR_BATTLEGROUND_FORCES_VOLCANO = "Li\u1EC7t Di\u1EC7m Phong";
        public static final String STR_BATTLEGROUND_ENEMY_ATTACK_ARMY = "\u0110\u1ED9i c\u00F4ng \u0111\u1ECBch";
        public static final String STR_BATTLEGROUND_ENEMY_DEFEND_ARMY = "\u0110\u1ED9i th\u1EE7 \u0111\u1ECBch";

        /**
         * Both messages start with a comma and a space and have no %U, so the subject of the
         * sentence has to be joined in front of them by whatever displays them.
         */
        public static final String STR_BATTLEGROUND_DEFENDERS = ", \u0111\u00E3 s\u1EEda c\u1ED5ng th\u00E0nh phe ta, h\u00E3y c\u1ED1 g\u1EAFng tu s\u1EEda ki\u00EAn c\u1ED1.";
        public static final String STR_BATTLEGROUND_SIEGE = ", \u0111\u00E3 ph\u00E1 c\u1ED5ng th\u00E0nh \u0111\u1ECBch nghi\u00EAm tr\u1ECDng, h\u00E3y c\u1ED1 g\u1EAFng h\u1EA1 c\u1ED5ng th\u00E0nh.";

        public static final String STR_BATTLEGROUND_ENTER_MAP = "Map chi\u1EBFn tr\u01B0\u1EDDng";
        public static final String STR_BATTLEGROUND_DEFEND_CANNOMOVE = "Trong c\u00F4ng th\u1EE7 th\u00E1p kh\u00F4ng th\u1EC3 di chuy\u1EC3n!";
        public static final String STR_BATTLE_BATTLEGROUND_OUT = "H\u1EBFt gi\u1EDD chi\u1EBFn \u0111\u1EA5u";

        /**
         * Twenty rank labels, RANK0 to RANK19. RANK0 is declared last, after RANK19, so the
         * declaration order does not follow the numeric suffix. Nothing in this class maps a
         * number to a label.
         */
        public static final String STR_BATTLE_BATTLEGROUND_RANK1 = "Binh Tam";
        public static final String STR_BATTLE_BATTLEGROUND_RANK2 = "Binh Nh\u00EC";
        public static final String STR_BATTLE_BATTLEGROUND_RANK3 = "Binh Nh\u1EA5t";
        public static final String STR_BATTLE_BATTLEGROUND_RANK4 = "Binh Th\u01B0\u1EE3ng";
        public static final String STR_BATTLE_BATTLEGROUND_RANK5 = "H\u1EA1 S\u0129";
        public static final String STR_BATTLE_BATTLEGROUND_RANK6 = "Trung S\u0129";
        public static final String STR_BATTLE_BATTLEGROUND_RANK7 = "Th\u01B0\u1EE3ng S\u0129";
        public static final String STR_BATTLE_BATTLEGROUND_RANK8 = "Qu\u00E2n Tr\u01B0\u1EDFng";
        public static final String STR_BATTLE_BATTLEGROUND_RANK9 = "Thi\u1EBFu \u00DAy";
        public static final String STR_BATTLE_BATTLEGROUND_RANK10 = "Trung \u00DAy";
        public static final String STR_BATTLE_BATTLEGROUND_RANK11 = "Th\u01B0\u1EE3ng \u00DAy";
        public static final String STR_BATTLE_BATTLEGROUND_RANK12 = "Thi\u1EBFu T\u00E1";
        public static final String STR_BATTLE_BATTLEGROUND_RANK13 = "Trung T\u00E1";
        public static final String STR_BATTLE_BATTLEGROUND_RANK14 = "Th\u01B0\u1EE3ng T\u00E1";
        public static final String STR_BATTLE_BATTLEGROUND_RANK15 = "Thi\u1EBFu T\u01B0\u1EDBng";
        public static final String STR_BATTLE_BATTLEGROUND_RANK16 = "T\u01B0\u1EDBng";
        public static final String STR_BATTLE_BATTLEGROUND_RANK17 = "\u0110\u1EA1i T\u01B0\u1EDBng";
        public static final String STR_BATTLE_BATTLEGROUND_RANK18 = "Nguy\u00EAn So\u00E1i";
        public static final String STR_BATTLE_BATTLEGROUND_RANK19 = "\u0110\u1EA1i N.So\u00E1i";
        /**
         * The RANK0 label. It is declared after the numbered run even though its suffix is the
         * lowest.
         */
        public static final String STR_BATTLE_BATTLEGROUND_RANK0 = "L\u00EDnh";

        public static final String STR_BINDPHONE_CODE = "Nh\u1eadp m\u00e3 x\u00e1c th\u1ef1c";
        /**
         * The one-per-minute rate in this message is only text; the limit itself is applied
         * wherever verification requests are handled.
         */
        public static final String STR_BINDPHONE_FREQUENTLY = "Thao t\u00e1c qu\u00e1 nhi\u1ec1u, 1ph ch\u1ec9 nghi\u1ec7m ch\u1ee9ng 1 l\u1ea7n";
        public static final String STR_BINDPHONE_NULL = "S\u1ed1 \u0110T ho\u1eb7c m\u00e3 x\u00e1c th\u1ef1c kh\u00f4ng th\u1ec3 tr\u1ed1ng";
        public static final String STR_BINDPHONE_NUMBER = "Nh\u1eadp s\u1ed1 \u0110T";
        public static final String STR_BIND_ACCOUNT = "X\u00e1c th\u1ef1c TK";
        /**
         * A heading line, then two numbered points, each ending in \n except the last.
         */
        public static final String STR_BIND_ACCOUNT_INFO = "Nh\u1eafc:\n1. Ph\u1ea3i x\u00e1c th\u1ef1c t\u00e0i kho\u1ea3n tr\u01b0\u1edbc \u0111\u00e2y \u0111\u00e3 \u0111\u0103ng nh\u1eadp m\u1edbi hi\u1ec3n th\u1ecb th\u00f4ng tin nh\u00e2n v\u1eadt tr\u01b0\u1edbc \u0111\u00e2y;\n2. N\u1ebfu m\u1edbi v\u00e0o game kh\u00f4ng c\u1ea7n x\u00e1c th\u1ef1c, t\u1ea1o nh\u00e2n v\u1eadt ngay.";
        /**
         * One long Chinese-script paragraph with no slots or line breaks.
         */
        public static final String STR_BIND_ACCOUNT_LOGIN_INFO = "\u5373\u65e5\u8d77\u54aa\u5495\u6e38\u620f\u5e73\u53f0\u5df2\u4f7f\u7528\u7edf\u4e00\u8ba4\u8bc1\u4f53\u7cfb\uff0c\u4e3a\u907f\u514d\u6e38\u620f\u6570\u636e\u4e22\u5931\uff0c\u8bf7\u60a8\u5b8c\u6210\u6e38\u620f\u8d26\u53f7\u7ed1\u5b9a\u5f53\u524d\u54aa\u5495\u6e38\u620f\u8d26\u53f7\uff0c\u70b9\u51fb\u201d\u7ed1\u5b9a\u8d26\u53f7\u201c\u3002\u5982\u672a\u6709\u54aa\u5495\u6e38\u620f\u8d26\u53f7\uff0c\u8bf7\u5148\u5b8c\u6210\u5e73\u53f0\u6ce8\u518c\uff0c\u5b8c\u6210\u540e\u5373\u53ef\u767b\u5f55\u6e38\u620f\u3002\uff08\u76f4\u63a5\u70b9\u201d\u5f00\u59cb\u6e38\u620f\u201c\u76f8\u5f53\u4e8e\u65b0\u5efa\u6e38\u620f\u8d26\u53f7\uff09\u5982\u5df2\u65b0\u5efa\u6e38\u620f\u89d2\u8272\uff0c\u6b64\u65f6\u518d\u7ed1\u5b9a\u65e7\u7684\u6e38\u620f\u8d26\u53f7\uff0c\u65b0\u5efa\u7684\u89d2\u8272\u5c31\u4f1a\u81ea\u52a8\u5220\u9664\u3002";
        public static final String STR_BIND_HELP = "CSKH";
        /**
         * Chinese-script contact text. Its contents are literal and are shown exactly as written,
         * with no slots.
         */
        public static final String STR_BIND_HELP_INFO = "\u5ba2\u670d\u90ae\u7bb1\uff1ahelp@studio.example \u73a9\u5bb6\u4ea4\u6d41QQ\u7fa4\uff1a100000001\u3001100000002\u3001100000003";
        /**
         * Plain ASCII label.
         */
        public static final String STR_BIND_VERSION = "Version";

        /**
         * Interned to the same instance as STR_AUTO_GET_PET, because their characters are
         * identical.
         */
        public static final String STR_CAN_GET = "Nh\u1EADn";
        public static final String STR_CLOSE_FRIEND = "B\u1EA1nTh\u00E2n";
        public static final String STR_CHALLENGE = "Khi\u00EAu chi\u1EBFn";
        public static final String STR_CHANGE_FRIEND_REMARDS = "S\u1EEDa ghi ch\u00FA";
        public static final String STR_CHANGE_REMARDS_SUCCESS = "S\u1EEDa ghi ch\u00FA th\u00E0nh c\u00F4ng";
        public static final String STR_CHANGE_SEX_INFO = "X\u00E1c nh\u1EADn \u0111\u1ED5i gi\u1EDBi t\u00EDnh?";
        public static final String STR_CONTINUE_PAY = "Ti\u1EBFp t\u1EE5c n\u1EA1p";
        /**
         * Three labels with a numeric suffix; the digit in each name matches the digit at the end
         * of its text.
         */
        public static final String STR_CREATPLAYER_ZAOXING1 = "T\u1EA1o h\u00ECnh 1";
        public static final String STR_CREATPLAYER_ZAOXING2 = "T\u1EA1o h\u00ECnh 2";
        public static final String STR_CREATPLAYER_ZAOXING3 = "T\u1EA1o h\u00ECnh 3";
        public static final String STR_COMMON_SELL = "S\u1EA1p Th\u01B0\u1EDDng";
        public static final String STR_CARD_SELECT = "Ch\u1ECDn lo\u1EA1i ch\u1EE9ng nh\u1EADn";

        /**
         * Two related warnings about switching the stall type while a stall is running. Neither
         * one has slots.
         */
        public static final String STR_CHANGE_SELL_FAIL = "Trong s\u1EA1p kh\u00F4ng th\u1EC3 \u0111\u1ED5i lo\u1EA1i s\u1EA1p! C\u1EA7n k\u1EBFt th\u00FAc s\u1EA1p hi\u1EC7n t\u1EA1i.";
        public static final String STR_CHANGE_SELL_ASK = "Sau khi \u0111\u1ED5i lo\u1EA1i s\u1EA1p, v\u1EADt ph\u1EA9m treo b\u00E1n b\u1ECB g\u1EE1 xu\u1ED1ng, ti\u1EBFp t\u1EE5c?";
        public static final String STR_CHANGE_ACTIVITY = "H\u0110 N\u1EA1p";

        public static final String STR_CHANGE_REMARDS_INFO = "X\u00F3a ghi ch\u00E9p t\u1EE9c l\u00E0 kh\u00F4ng c\u00F3 ghi ch\u00FA cho ng\u01B0\u1EDDi n\u00E0y.";
        /**
         * One %U slot, placed after the label.
         */
        public static final String STR_CHANGE_ACTIVITY_INFO = "T\u00EDch n\u1EA1p %U";
        public static final String STR_CHAT_UP = "\u0110\u1EA1p Ti\u00EAn";
        public static final String STR_CHAT_UP2 = "Th\u1EC3 hi\u1EC7n t\u00ECnh c\u1EA3m";
        public static final String STR_CHAT_NEW = "(Tin m\u1EDBi)";

        public static final String STR_CHECK_NETWORKING_FALSE_INFO = "H\u00E3y ki\u1EC3m tra \u0111\u01B0\u1EDDng truy\u1EC1n";
        public static final String STR_CHINA_PASSPORT = "H\u1ed9 chi\u1ebfu VN";
        public static final String STR_CHOICE_RKL = "Nh\u1eadp kh\u1ea9u l\u1ec7nh";
        public static final String STR_COLORBOX_OPEN = "M\u1EDF r\u01B0\u01A1ng";
        public static final String STR_COLORBOX_OPEN_ASK1 = "S\u1ED1 ng\u00E0y hi\u1EC7n t\u1EA1i kh\u00F4ng h\u1EE3p y\u00EAu c\u1EA7u nh\u1EADn th\u01B0\u1EDFng.";
        /**
         * Two %U slots separated by a comma. The text ends with \n followed by a single space, so
         * any text appended after it starts its line with a space.
         */
        public static final String STR_COLORBOX_OPEN_ASK2 = "X\u00E1c nh\u1EADn m\u1EDF th\u01B0\u1EDFng t\u00EDch l\u0169y %U ng\u00E0y, %U kh\u00F4ng?\n ";
        public static final String STR_COLORBOX_OPEN_ASK3 = "T\u00EDch l\u0169y \u0111\u0103ng nh\u1EADp %U /cFF0000 %U ng\u00E0y/p nh\u1EADn \u201C%U\u201D!";
        public static final String STR_COLORBOX_DAY_INFO = "Ng\u00E0y %U";
        /**
         * Four %U slots over three lines. The first stands alone on the top line, the second
         * follows the login-day label, the third is inside a marked span with the word after it,
         * and the fourth ends the text. Callers must pass all four values in that order.
         */
        public static final String STR_COLORBOX_INFO = "%U\nNg\u00E0y \u0111\u0103ng nh\u1EADp %U\nNh\u1EADn th\u01B0\u1EDFng theo ng\u00E0y \u0111\u0103ng nh\u1EADp, t\u00EDch l\u0169y /cFFFF00%U ng\u00E0y/p nh\u1EADn \u0111\u01B0\u1EE3c %U!";
        public static final String STR_COMBATPOINT = "L\u1EF1c Chi\u1EBFn";

        /**
         * Two %U slots. The first is followed by a full-width exclamation mark, and the second
         * sits alone on the middle line between the two breaks.
         */
        public static final String STR_COMBIN_EQUIP_ASK = "S\u1EAFp ti\u1EBFn b\u1EADc  %U \uFF01\n%U\nC\u00F3 ti\u1EBFn b\u1EADc kh\u00F4ng?";

        public static final String STR_COMBIN_BY_ONE_KEY = "Gh\u00E9p nhanh";

        /**
         * Ends with a colon and a space and has no slot, so the amount is joined onto the end.
         */
        public static final String STR_CONGRATULATE = "Ch\u00FAc m\u1EEBng nh\u1EADn L\u00ec X\u00ec V\u00E0ng: ";
        /**
         * Also ends with a colon and a space, so a duration is appended straight after.
         */
        public static final String STR_COOLING = "CD: ";

        public static final String STR_COUNTRY_CREATE_WAR = "Ch\u1EC9 l\u1EC7nh t\u1EA5n c\u00F4ng qu\u1ED1c gia";
        public static final String STR_COUNTRY_CREATE_WAR_MONEY1 = "H\u00E3y nh\u1EADp";
        public static final String STR_COUNTRY_CREATE_WAR_CHIOCE = "H\u00E3y ch\u1ECDn c\u00E1ch tuy\u00EAn chi\u1EBFn";
        public static final String STR_COUNTRY_CREATE_WAR_ASK = "C\u1EA7n t\u1ED1n: /cFFFF00 Qu\u00E2n L\u1EF1c %U/p\n C\u1EA7n t\u1ED1n /cFFFF00 V\u00E0ng Qu\u1ED1c Kh\u1ED1 %U/p\n C\u1EA7n t\u1ED1n: /cFFFF00 Ch\u1EC9 L\u1EC7nh Th\u01B0 %U/p\nX\u00E1c nh\u1EADn c\u01B0\u1EE1ng ch\u1EBF t\u1EA5n c\u00F4ng qu\u1ED1c gia /cFFFF00\u3010%U\u3011/p?";
        public static final String STR_COUNTRY_CREATE_WAR_ID = "H\u00E3y nh\u1EADp id qu\u1ED1c gia \u0111\u1ED1i ph\u01B0\u01A1ng";
        public static final String STR_COUNTRY_ONLINE_INFORM_OPEN = "M\u1EDF th\u00F4ng b\u00E1o online Qu\u1EA3n L\u00FD Qu\u1ED1c Gia";
        public static final String STR_COUNTRY_ONLINE_INFORM_CLOSE = "\u0110\u00F3ng th\u00F4ng b\u00E1o online Qu\u1EA3n L\u00FD Qu\u1ED1c Gia";

        /**
         * Three %U slots. The first two frame a time range on the top line, and the third comes
         * after a line break. The next line starts with a space because of the " \n " sequence.
         */
        public static final String STR_COST_REWARD_INFO = "TG: %U \u0111\u1EBFn %U \n Trong H\u0110, t\u1ED5ng t\u00EDch ti\u00EAu \u0111\u1EA1t: \n%U";
        public static final String STR_COST_REWARD_NEED = "Y\u00EAu c\u1EA7u";
        public static final String STR_COST_REWARD_WIN_INFO = "Qua \u1EA3i: %U";
        public static final String STR_COST_REWARD_GET = "Nh\u1EADn \u0111\u01B0\u1EE3c: \n%U";
        /**
         * One %U slot, near the start of the sentence.
         */
        public static final String STR_COST_REWARD_GET_INFO = "Th\u01B0\u1EDFng m\u00E3 code %U kh\u00F4ng th\u1EC3 nh\u1EADn c\u00F9ng l\u00FAc trong H\u0110, ch\u1EC9 \u0111\u01B0\u1EE3c nh\u1EADn 1, nh\u1EADn th\u01B0\u1EDFng?";

        public static final String STR_DO_OPEN_VIP_EXPLAIN = "Gi\u1ea3i th\u00edch";
        /**
         * Five numbered rules. Point 5 is spread over two source lines joined by a semicolon with
         * no \n between them, so it shows as one display line. Only the end of the whole string
         * has a final \n.
         */
        public static final String STR_DO_OPEN_VIP_EXPLAIN_INFO0 = 
        		"1. M\u1EDF /c00ff00\u0110\u1EB7c quy\u1EC1n VIP Lam/p, t\u1EA5t c\u1EA3 N.V\u1EADt thu\u1ED9c t\u00E0i kho\u1EA3n N.Ch\u01A1i \u0111\u1EC1u c\u00F3 /c00ff00\u0110Q VIP Lam/p.\n" +
        		"2. \u0110Q /c00ff00VIP2 tr\u1EDF l\u00EAn/p c\u1EA7n t\u00E0i kho\u1EA3n m\u1EDF /c00ff00VIP Lam m\u1EDBi \u0111\u01B0\u1EE3c t\u0103ng c\u1EA5p th\u00E0nh VIP2/p.\n" +
        		"3. /c00ff00T\u1EEB VIP2 tr\u1EDF l\u00EAn/p ch\u1EC9 nh\u00E2n v\u1EADt \u0111ang t\u0103ng c\u1EA5p hi\u1EC7n t\u1EA1i m\u1EDBi c\u00F3 \u0111\u1EB7c quy\u1EC1n, c\u00E1c nh\u00E2n v\u1EADt kh\u00E1c kh\u00F4ng \u0111\u01B0\u1EE3c h\u01B0\u1EDFng.\n" +
        		"4. /c00ff00T\u1EEB VIP2 tr\u1EDF l\u00EAn/p mu\u1ED1n gia h\u1EA1n ti\u1EBFp c\u1EA7n \u0111\u1EB7c quy\u1EC1n /c00ff00c\u00F2n 24h ho\u1EB7c h\u1EBFt h\u1EA1n/p.\n" +
        		"5. /c00ff00T\u1EEB VIP2 tr\u1EDF l\u00EAn/p h\u1EBFt h\u1EA1n /c00ff004 ng\u00E0y sau b\u1EAFt \u0111\u1EA7u tr\u1EEB EXP/p;" +
        			"/c00ff00M\u1ED7i ng\u00E0y -1000 EXP/p, kh\u00F4ng \u0111\u1EE7 EXP s\u1EBD h\u1EA1 c\u1EA5p VIP, h\u00E3y l\u01B0u \u00FD.\n";
        public final static String STR_DO_OPEN_VIP_VIPSTR = "VIP";
        /**
         * Titles for the groups of VIP benefit text. There are four range titles:
         * STR_NO_VIP_1_3_TITLE, 4_6, 7_8 and 9. Nothing here links a title to a particular
         * STR_NO_VIP_INFO field.
         */
        public final static String STR_NO_VIP_0_TITLE = "\u0110Q VIP Lam";

        /**
         * A heading line, then ten numbered benefit lines, each ending with \n. Point 7 ends with
         * a full-width stop just after its closing /p.
         */
        public final static String STR_NO_VIP_INFO0 =
        		"\u0110\u1EB7c quy\u1EC1n VIP Lam:\n" +
        		"1. C\u00F3 /c00ff00Tinh Linh VIP Lam/p, t\u0103ng thu\u1ED9c t\u00EDnh Tinh Linh Th\u1EE7 H\u1ED9.\n" +
        		"2. C\u00F3 bi\u1EC3u t\u01B0\u1EE3ng /c00ff00VIP Lam/p.\n" +
        		"3. C\u00F3 \u0111\u1EB7c quy\u1EC1n mua trong /c00ff00Shop VIP Lam/p.\n" +
        		"4. C\u00F3 quy\u1EC1n d\u00F9ng /c00ff00\u0111\u1EA1o c\u1EE5 v\u00E0 trang b\u1ECB VIP Lam/p.\n" +
        		"5. C\u00F3 /c00ff00th\u00E0nh t\u00EDch VIP Lam/p.\n" +
        		"6. C\u00F3 /c00ff00Kho c\u00E1 nh\u00E2n VIP Lam/p.\n" +
        		"7. M\u1ED7i ng\u00E0y login nh\u1EADn /c00ff00qu\u00E0 VIP Lam/p\u3002\n" +
        		"8. Th\u00E0nh vi\u00EAn qu\u1ED1c gia VIP m\u1ED7i th\u00E1ng nh\u1EADn qu\u00E0 1 l\u1EA7n.\n" +
        		"9. D\u00F9ng Shop Dung Luy\u1EC7n, th\u00EAm l\u1EA7n dung luy\u1EC7n.\n" +
        		"10. M\u1ED7i ng\u00E0y S\u00F4i N\u1ED5i +100.\n";
        public final static String STR_NO_VIP_1_3_TITLE = "\u0110Q VIP1~3:";
        /**
         * A heading line, then ten numbered benefit lines, the same shape as STR_NO_VIP_INFO0.
         * Point 10 has no space after its number and ends with a full-width stop.
         */
        public final static String STR_NO_VIP_INFO1 =
        		"T\u1EA5t c\u1EA3 nh\u00E2n v\u1EADt c\u1EE7a t\u00E0i kho\u1EA3n \u0111\u1EC1u c\u00F3 quy\u1EC1n VIP:\n" +
        		"1. C\u00F3 /c00ff00Tinh Linh VIP/p, t\u0103ng thu\u1ED9c t\u00EDnh Tinh Linh Th\u1EE7 H\u1ED9.\n" +
        		"2. C\u00F3 hi\u1EC7n /c00ff00Bi\u1EC3u T\u01B0\u1EE3ng VIP t\u00F4n qu\u00FD/p.\n" +
        		"3. C\u00F3 quy\u1EC1n mua trong /c00ff00Shop VIP/p.\n" +
        		"4. C\u00F3 quy\u1EC1n d\u00F9ng /c00ff00\u0111\u1EA1o c\u1EE5 v\u00E0 trang b\u1ECB VIP/p.\n" +
        		"5. C\u00F3 /c00ff00th\u00E0nh t\u00EDch VIP/p.\n" +
        		"6. Ti\u1EBFn h\u00E0nh /c00ff00V\u1EA5n \u0110\u00E1p VIP/p nh\u1EADn qu\u00E0.\n" +
        		"7. C\u00F3 /c00ff00kho c\u00E1 nh\u00E2n VIP/p.\n" +
        		"8. Login m\u1ED7i ng\u00E0y /c00ff00nh\u1EADn qu\u00E0 VIP/p.\n" +
        		"9. D\u00F9ng Shop Dung Luy\u1EC7n, th\u00EAm l\u1EA7n dung luy\u1EC7n.\n" +
        		"10.M\u1ED7i ng\u00E0y S\u00F4i N\u1ED5i +100\u3002\n";
        public final static String STR_NO_VIP_4_6_TITLE = "\u0110Q VIP4~6:";
        /**
         * A heading, then six numbered points. Point 1 refers to the tier below, so the tier texts
         * from here on build on one another in order.
         */
        public final static String STR_NO_VIP_INFO2 =
        		"\u0110\u1EB7c quy\u1EC1n VIP2 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y):\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n /c00ff00VIP1/p.\n" +
        		"2. Tr\u00EAn c\u01A1 b\u1EA3n VIP1 /c00ff00th\u00EAm s\u1ED1 l\u1EA7n V\u1EA5n \u0110\u00E1p VIP/p.\n" +
        		"3. C\u00F3 /c00ff00Qu\u00E0 Login Ng\u00E0y VIP2/p.\n" +
        		"4. Tr\u00EAn c\u01A1 b\u1EA3n VIP1 /c00ff00th\u00EAm s\u1ED1 l\u1EA7n Dung Luy\u1EC7n VIP/p.\n" +
        		"5. C\u00F3 /c00ff00Shop VIP/p.\n" +
        		"6. Th\u00EAm gi\u1EDBi h\u1EA1n b\u1EA1n b\u00E8, DS \u1EA9n.\n";
        /**
         * A heading, then four numbered points. The heading has no colon, unlike STR_NO_VIP_INFO2.
         */
        public final static String STR_NO_VIP_INFO3 =
        		"\u0110\u1EB7c quy\u1EC1n VIP3 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n /c00ff00VIP2/p.\n" +
        		"2. Tr\u00EAn c\u01A1 b\u1EA3n VIP2/c00ff00th\u00EAm s\u1ED1 l\u1EA7n V\u1EA5n \u0110\u00E1p VIP/p.\n" +
        		"3. C\u00F3 /c00ff00Qu\u00E0 Login Ng\u00E0y VIP3/p.\n" +
        		"4. Tr\u00EAn c\u01A1 b\u1EA3n VIP2/c00ff00th\u00EAm s\u1ED1 l\u1EA7n Dung Luy\u1EC7n VIP/p.\n";
        public final static String STR_NO_VIP_7_8_TITLE = "\u0110Q VIP7~8:";
        /**
         * A heading, then only two numbered points.
         */
        public final static String STR_NO_VIP_INFO4 =
        		"\u0110\u1EB7c quy\u1EC1n VIP4 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n /c00ff00VIP3/p.\n" +
        		"2. C\u00F3 /c00ff00th\u00E0nh t\u00EDch VIP4/p.\n";
        public final static String STR_NO_VIP_9_TITLE = "\u0110Q VIP9:";
        /**
         * A heading, then six numbered points. The last one ends with a full-width stop after its
         * closing /p.
         */
        public final static String STR_NO_VIP_INFO5 =
        		"\u0110\u1EB7c quy\u1EC1n VIP5 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n  /c00ff00VIP4/p.\n" +
        		"2. C\u00F3 /c00ff00th\u00E0nh t\u00EDch danh hi\u1EC7u VIP5/p.\n" +
        		"3. C\u00F3 /c00ff00bi\u1EC3u t\u01B0\u1EE3ng m\u00E0u VIP5/p.\n" +
        		"4. C\u00F3 /c00ff00Shop VIP/p.\n" +
        		"5. Th\u00EAm gi\u1EDBi h\u1EA1n b\u1EA1n b\u00E8, DS \u1EA9n.\n" +
        		"6. M\u1EDF kh\u00F3a/c00ff00vipKho VIP cao (20 \u00F4)/p\u3002\n";
        /**
         * A heading, then seven numbered points. Point 5 has no space after its number.
         */
        public final static String STR_NO_VIP_INFO6 =
        		"\u0110\u1EB7c quy\u1EC1n VIP6 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n  /c00ff00VIP5/p.\n" +
        		"2. C\u00F3 /c00ff00th\u00E0nh t\u00EDch danh hi\u1EC7u VIP6/p.\n" +
        		"3. C\u00F3 /c00ff00bi\u1EC3u t\u01B0\u1EE3ng m\u00E0u VIP6/p.\n" +
        		"4. /c00ff00Giao d\u1ECBch mi\u1EC5n thu\u1EBF/p.\n" +
        		"5./c00ff00Chat kh\u00F4ng t\u1ED1n loa nh\u1ECF/p.\n" +
        		"6. R\u00FAt ng\u1EAFn CD chat /c00ff00k\u00EAnh TG/p.\n" +
        		"7. T\u0103ng s\u1ED1 \u00F4/c00ff00viptrong Kho Vip (20 \u00F4)/p\u3002\n";
        /**
         * A heading, then five numbered points.
         */
        public final static String STR_NO_VIP_INFO7 =
        		"\u0110\u1EB7c quy\u1EC1n VIP7 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n /c00ff00VIP6/p.\n" +
        		"2. C\u00F3 /c00ff00th\u00E0nh t\u00EDch danh hi\u1EC7u VIP7/p.\n" +
        		"3. C\u00F3 /c00ff00bi\u1EC3u t\u01B0\u1EE3ng m\u00E0u VIP7/p.\n" +
        		"4. /c00ff00C\u1ED9ng s\u1ED1 \u00F4 kho (12 \u00F4)/p.\n" +
        		"5. T\u0103ng s\u1ED1 \u00F4/c00ff00viptrong Kho Vip (20 \u00F4)/p\u3002\n";
        /**
         * A heading, then eight numbered points, the longest of the tier texts after INFO0 and
         * INFO1. Point 7 has no space after its number.
         */
        public final static String STR_NO_VIP_INFO8 =
        		"\u0110\u1EB7c quy\u1EC1n VIP8 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n /c00ff00VIP7/p.\n" +
        		"2. C\u00F3 /c00ff00th\u00E0nh t\u00EDch danh hi\u1EC7u VIP8/p.\n" +
        		"3. C\u00F3 /c00ff00bi\u1EC3u t\u01B0\u1EE3ng m\u00E0u VIP8/p.\n" +
        		"4. C\u00F3 /c00ff00D\u00F9ng h\u00E0ng lo\u1EA1t, h\u1EE3p th\u00E0nh (bao g\u1ED3m h\u1EE3p \u0111\u00E1, v\u00E9 EXP, Ph\u00F9 Ma), t\u00EDnh n\u0103ng b\u00E1n/p.\n" +
        		"5. C\u00F3 /c00ff00Shop VIP/p.\n" +
        		"6. /c00ff00\u01AFu \u0111\u00E3i \u0111\u1EA1o c\u1EE5 Shop VIP/p.\n" +
        		"7.Th\u00EAm gi\u1EDBi h\u1EA1n b\u1EA1n b\u00E8, DS \u1EA9n.\n" +
        		"8. T\u0103ng s\u1ED1 \u00F4/c00ff00viptrong Kho Vip (20 \u00F4)/p\u3002\n";
        /**
         * A heading, then five numbered points. It has the same layout as STR_NO_VIP_INFO7.
         */
        public final static String STR_NO_VIP_INFO9 =
        		"\u0110\u1EB7c quy\u1EC1n VIP9 (ch\u1EC9 nh\u00E2n v\u1EADt n\u00E0y)\n" +
        		"1. C\u00F3 t\u1EA5t c\u1EA3 \u0110.Quy\u1EC1n /c00ff00VIP8/p.\n" +
        		"2. C\u00F3 /c00ff00th\u00E0nh t\u00EDch danh hi\u1EC7u VIP9/p.\n" +
        		"3. C\u00F3 /c00ff00bi\u1EC3u t\u01B0\u1EE3ng m\u00E0u VIP9/p.\n" +
        		"4. /c00ff00\u0110\u1ED5i m\u00E0u ch\u1EEF k\u00EAnh chat/p.\n" +
        		"5. T\u0103ng s\u1ED1 \u00F4/c00ff00viptrong Kho Vip (20 \u00F4)/p\u3002\n";

        /**
         * Five numbered rules with a layout close to STR_DO_OPEN_VIP_EXPLAIN_INFO0. Here point 5
         * is one source line, and point 4 ends with \n and no full stop.
         */
        public static final String STR_DO_OPEN_VIP_EXPLAIN_INFO =
        		"1. M\u1EDF \u0110\u1EB7c quy\u1EC1n VIP Th\u1EBF Gi\u1EDBi, t\u1EA5t c\u1EA3 N.V\u1EADt thu\u1ED9c t\u00E0i kho\u1EA3n N.Ch\u01A1i \u0111\u1EC1u c\u00F3 /c00ff00\u0110Q VIP1/p.\n" +
        		"2. \u0110Q /c00ff00VIP2 tr\u1EDF l\u00EAn/p c\u1EA7n t\u00E0i kho\u1EA3n m\u1EDF /c00ff00VIP 1 T.Gi\u1EDBi m\u1EDBi t\u0103ng c\u1EA5p th\u00E0nh VIP2/p.\n" +
        		"3. /c00ff00T\u1EEB VIP2 tr\u1EDF l\u00EAn/p ch\u1EC9 nh\u00E2n v\u1EADt \u0111ang t\u0103ng c\u1EA5p hi\u1EC7n t\u1EA1i m\u1EDBi c\u00F3 \u0111\u1EB7c quy\u1EC1n, c\u00E1c nh\u00E2n v\u1EADt kh\u00E1c kh\u00F4ng \u0111\u01B0\u1EE3c h\u01B0\u1EDFng.\n" +
        		"4. /c00ff00T\u1EEB VIP2 tr\u1EDF l\u00EAn/p mu\u1ED1n gia h\u1EA1n ti\u1EBFp c\u1EA7n \u0111\u1EB7c quy\u1EC1n /c00ff00c\u00F2n 24h ho\u1EB7c h\u1EBFt h\u1EA1n/p\n" +
        		"5. /c00ff00T\u1EEB VIP2 tr\u1EDF l\u00EAn/p h\u1EBFt h\u1EA1n /c00ff00d4 ng\u00E0y sau b\u1EAFt \u0111\u1EA7u tr\u1EEB EXP/p;/c00ff00M\u1ED7i ng\u00E0y -1000 EXP/p, kh\u00F4ng \u0111\u1EE7 EXP s\u1EBD h\u1EA1 c\u1EA5p VIP, h\u00E3y l\u01B0u \u00FD.\n";

        public final static String STR_DUIHUAN = "\u0110\u1ED5i giftcode";
        public final static String STR_ENCHANT = "Ph\u1EE5 Ma";
        public final static String STR_ENCHANT_SHOP = "Shop VP Ph\u1EE5 Ma";

        public final static String STR_ENCHANT_ENSURE = "X\u00E1c nh\u1EADn ph\u1EE5 ma trang b\u1ECB?";
        public final static String STR_ENCHANT_ALL = "H\u1EA5p th\u1EE5 h\u1EBFt";
        /**
         * Two %U slots on two lines, with a third line asking for confirmation. The first slot
         * ends the top line, and the second comes just before the word after it.
         */
        public final static String STR_ENCHANT_CHANGE_ASK = "V\u1EADt ph\u1EA9m n\u00E0y \u0111\u00E3 c\u00F3 %U\n%U m\u1EDBi\n\u0110\u1ED5i th\u00E0nh thu\u1ED9c t\u00EDnh ph\u1EE5 ma m\u1EDBi?";

        /**
         * Three display lines. The first is entirely inside a marked span. The second has its %U
         * slot in a span right after the point label. The third ends with a %U slot for a list.
         */
        public final static String STR_ENCHANT_ASK_INFO = "/cFF0000Ch\u00FA \u00FD h\u1EA5p th\u1EE5 xong trang b\u1ECB kh\u00F4ng th\u1EC3 kh\u00F4i ph\u1EE5c!/p\nNh\u1EADn: \u0110i\u1EC3m Ph\u1EE5 Ma/cc45712%U/p\nDanh s\u00E1ch trang b\u1ECB h\u1EA5p th\u1EE5: %U";

        public final static String STR_ENCHANT_ATTACH = "Thu\u1ED9c t\u00EDnh ph\u1EE5 ma";
        public final static String STR_ENCHANT_CANCEL = "Nh\u1EADn h\u1EA5p th\u1EE5";

        public final static String STR_ENCHANT_KEY_INPUT = "H\u1EA5p th\u1EE5";
        public final static String STR_ENCHANT_EQUIP = "H\u1EA5p th\u1EE5 trang b\u1ECB";
        public final static String STR_ENCHANT_INPUT = "\u0110\u1EB7t h\u1EA5p th\u1EE5";
        /**
         * The 30-slot cap in this message is only text; the limit is enforced wherever the absorb
         * list is filled.
         */
        public final static String STR_ENCHANT_NUM_OVER = "V\u1EADt ph\u1EA9m trang b\u1ECB h\u1EA5p th\u1EE5 kh\u00F4ng th\u1EC3 tr\u00EAn 30 \u00F4!";
        public final static String STR_ENCHANT_NO_ITEM = "H\u00E3y \u0111\u1EB7t trang b\u1ECB c\u1EA7n h\u1EA5p th\u1EE5!";
        public final static String STR_ENCHANT_SELL = "S\u1EA1p Ph\u1EE5 Ma";
        public final static String STR_ENCHANT_SELL_UP_FAIL = "Treo b\u00E1n th\u1EA5t b\u1EA1i! \u0110i\u1EC3m Ph\u1EE5 Ma kh\u00F4ng \u0111\u1EE7.";
        public final static String STR_ENCHANT_START_FAIL = "B\u00E0y s\u1EA1p th\u1EA5t b\u1EA1i! \u0110i\u1EC3m Ph\u1EE5 Ma kh\u00F4ng \u0111\u1EE7.";
        public final static String STR_ENCHANT_START_SUCCESS = "B\u00E0y s\u1EA1p ph\u1EE5 ma th\u00E0nh c\u00F4ng! Ng\u01B0\u1EDDi kh\u00E1c c\u00F3 th\u1EC3 d\u00F9ng s\u1EA1p c\u1EE7a b\u1EA1n \u0111\u1EC3 ph\u1EE5 ma.";
        /**
         * One %U slot, inside a marked span at the end.
         */
        public final static String STR_ENCHANT_SUCCESS = "H\u1EA5p th\u1EE5 th\u00E0nh c\u00F4ng! Nh\u1EADn \u0111i\u1EC3m Ph\u1EE5 Ma /cc45712%U/p";
        public final static String STR_ENCHANT_SUCCESS_INFO = "Ph\u1EE5 ma trang b\u1ECB th\u00E0nh c\u00F4ng!";
        public final static String STR_ENCHANT_VALUE = "\u0110i\u1EC3m Ph\u1EE5 Ma";
        /**
         * One %U slot on the price line, then \n and a second line with no slots.
         */
        public final static String STR_ENCHANT_SHOP_BUY_INFO = "Gi\u00E1 b\u00E1n: %U\nNh\u1EA5p \u0111\u00FAp \u0111\u1EC3 mua! Thao t\u00E1c n\u00E0y kh\u00F4ng t\u1ED1n \u0111i\u1EC3m Ph\u1EE5 Ma";
        public final static String STR_ENCHANT_SHOP_BUY_NEED = "T\u1ED1n %U.";
        public final static String STR_ENCHANT_SHOP_CHOICE = "Ch\u1ECDn trang b\u1ECB";
        /**
         * The whole text is one marked span with one %U slot, followed by a bracketed remark.
         */
        public final static String STR_ENCHANT_SHOP_INFO = "/cFFFF00\u0110i\u1EC3m Ph\u1EE5 Ma: %U [Gh\u00E9p kh\u00F4ng t\u1ED1n \u0111i\u1EC3m Ph\u1EE5 Ma]/p";
        public final static String STR_ENCHANT_SHOP_ONE_NEED = "M\u1ED7i v\u1EADt ph\u1EA9m t\u1ED1n \u0111i\u1EC3m Ph\u1EE5 Ma: %U";
        public final static String STR_ENCHANT_SHOP_USE_ENCNANT = "Ph\u1EE5 Ma t\u1ED1n: %U";

        public final static String STR_EQ_UPGRADE = "Ti\u1EBFn b\u1EADc";
        public final static String STR_EQ_UPGRADE_EQUIP = "Ti\u1EBFn b\u1EADc trang b\u1ECB";

        public final static String STR_EQ_UPGRADE_GET_INFO = "Ti\u1EBFn b\u1EADc nh\u1EADn: ";
        public final static String STR_EQ_UPGRADE_IDNITIFY = "Ti\u1EBFn c\u1EA5p gi\u00E1m \u0111\u1ECBnh";
        public final static String STR_EQ_UPGRADE_SHOP = "Shop Ti\u1EBFn B\u1EADc";
        public final static String STR_EQ_UPGRADE_ITEM = "Trang b\u1ECB gi\u00E1m \u0111\u1ECBnh: ";
        public final static String STR_EQ_TRADITION_IDNITIFY = "Gi\u1EA3m \u0111\u1ECBnh truy\u1EC1n th\u1ED1ng";
        /**
         * One %U slot, at the start of the second line, with a parenthesised note after it.
         */
        public final static String STR_EQ_UPGRADE_GET_ITEM_INFO = "H\u00E3y ch\u1ECDn v\u1EADt li\u1EC7u ti\u1EBFn b\u1EADc, ch\u1ECDn xong kh\u00F4ng th\u1EC3 thu h\u1ED3i!\n%U (Nh\u1EA5p l\u1EA7n n\u1EEFa x\u00E1c nh\u1EADn)";
        public final static String STR_EQ_UPGRADE_GET_ATTRIBUTE = "Thu\u1ED9c t\u00EDnh ti\u1EBFn b\u1EADc:";
        /**
         * Two %U slots: the first right after the leading words, the second after the colon.
         * Filling them with 2 and "+5%" gives the level, a colon, then "+5%".
         */
        public final static String STR_EQ_INDENTIFY_UPGRADE_ITEM_POWER = "Hi\u1EC7u qu\u1EA3 ti\u1EBFn b\u1EADc %U: %U";

        public final static String STR_EQ_UPGRADE_ITEM_COMBIN_ERROR = "Thi\u1EBFu v\u1EADt ph\u1EA9m ti\u1EBFn b\u1EADc!";
        public final static String STR_EQ_UPGRADE_ITEM_COMBIN_SURE = "X\u00E1c nh\u1EADn ti\u1EBFn b\u1EADc";
        public final static String STR_EQ_UPGRADE_ITEM_COMBIN_ALL = "Sau khi ti\u1EBFn b\u1EADc c\u01B0\u1EDDng h\u00F3a trang b\u1ecb:";
        /**
         * The "50%" here is a literal percent sign followed by a space, not a slot. Only the
         * two-character sequence %U marks a place where a value goes.
         */
        public final static String STR_EQ_UPGRADE_ITEM_COMBIN_ALL_INFO = "L\u1EA7n \u0111\u1EA7u ti\u1EBFn b\u1EADc s\u1EBD nh\u1EADn thu\u1ED9c t\u00EDnh ti\u1EBFn b\u1EADc, sau \u0111\u00F3 c\u00F3 50% t\u1EF7 l\u1EC7 nh\u1EADn thu\u1ED9c t\u00EDnh ti\u1EBFn b\u1EADc m\u1EDBi";

        /**
         * Starts with \n so it comes after preceding text on a new line. The whole sentence is
         * inside one marked span.
         */
        public final static String STR_EQ_INDENTIFY_UPGRADE_INFO = "\n/cff0000Ti\u1EBFn b\u1EADc trang b\u1ecb gi\u1EEF l\u1EA1i thu\u1ed9c t\u00ednh \u0111\u00E1, t\u0103ng sao v\u00E0 ph\u1EE5 ma./p";

        /**
         * One %U slot, inside a marked span, then \n.
         */
        public final static String STR_EQ_INDENTIFY_UPGRADE_RESIDUE = "Cu\u1ed9n Gi\u00E1ng \u0110\u1ECBnh c\u00F2n /cFFFF00%U/p\n";
        /**
         * Two %U slots, each inside its own span and each ending its own line. They are filled in
         * the order common, then high-grade.
         */
        public final static String STR_EQUIP_INDENTIFY_LOW_RESIDUE = "C\u00F2n Cu\u1ed9n Th\u01B0\u1EDDng /cFFFF00%U/p\nC\u00F2n Cu\u1ed9n Cao C\u1EA5p /cFFFF00%U/p\n";
        public final static String STR_EQ_IDENTIFY_COMMON = "Gi\u00E1m \u0111\u1ECBnh truy\u1EC1n th\u1ED1ng";
        public final static String STR_EQ_IDENTIFY_UPGRADE = "Gi\u00E1m \u0111\u1ECBnh ti\u1EBFn b\u1EADc";
        public final static String STR_EQ_IDENTIFY_CANNOT_UPGRADE = "R\u1EA5t ti\u1EBFc, trang b\u1ecb ch\u01B0a ti\u1EBFn b\u1EADc, kh\u00F4ng th\u1EC3 gi\u00E1m \u0111\u1ecbnh.";

        public final static String STR_ENTER_NEW_PASSWORD_AGAIN = "Vui l\u00F2ng nh\u1EADp m\u1EADt kh\u1EA9u m\u1EDBi c\u1EE7a b\u1EA1n m\u1ED9t l\u1EA7n n\u1EEFa";
        public final static String STR_ENTER_NEW_PASSWORD_OTHER = "Vui l\u00F2ng nh\u1EADp m\u1EADt kh\u1EA9u kh\u00E1c";
        public final static String STR_ENTER_USERNAME_PASSWORD_NOTNULL = "S\u1ED1 t\u00E0i kho\u1EA3n, m\u1EADt kh\u1EA9u kh\u00F4ng th\u1EC3 \u0111\u1EC3 tr\u1ED1ng";
        public final static String STR_ENTER_NEW_PASSWORD_NOTMATCH = "2 l\u1EA7n m\u1EADt kh\u1EA9u nh\u1EADp v\u00E0o kh\u00F4ng ph\u00F9 h\u1EE3p";
        public final static String STR_ENTER_TRUE_USERNAME_PASSWORD = "Vui l\u00F2ng nh\u1EADp t\u00EAn ng\u01B0\u1EDDi d\u00F9ng v\u00E0 m\u1EADt kh\u1EA9u ch\u00EDnh x\u00E1c";

        public final static String STR_FRIEND_REMARDS = "Ghi ch\u00FA h\u1EA3o h\u1EEFu";
        /**
         * The 14-character limit is only stated here; whatever reads the input has to enforce it.
         */
        public final static String STR_FRIEND_REMARDS_INFO = "Nh\u1eadp ghi ch\u00fa, t\u1ed1i \u0111a 14 k\u00fd t\u1ef1";
        public final static String STR_FOREIGN_PASSPORT = "H\u1ED9 chi\u1EBFu n\u01B0\u1EDBc ngo\u00E0i";
        public final static String STR_FORGET_FORMATION = "Qu\u00EAn";
        /**
         * One %U slot, inside a marked span, followed by a space and a question mark.
         */
        public final static String STR_FORGET_FORMATION_ASK = "X\u00E1c nh\u1EADn qu\u00EAn /cFF0000%U/p ?";
        public final static String STR_FORGET_FORMATION_SUCCESS = "Qu\u00EAn th\u00E0nh c\u00F4ng!";
        /**
         * Starts with \n so the team-size line appears under the text before it. It has one %U
         * slot.
         */
        public final static String STR_FORGET_TEAM_NEED = "\nTr\u1EADn n\u00E0y c\u1EA7n: %U ng\u01B0\u1EDDi";
        public final static String STR_FORMATION = "Tr\u1EADn";
        public final static String STR_FORMATION_OPTION = "C\u00E0i \u0111\u1EB7t";
        public final static String STR_FEED_BACK = "\u00DD ki\u1EBFn";
        public final static String STR_FINISHED = "Xong";
        public final static String STR_FIGHT_VALUE = "L\u1EF1c Chi\u1EBFn: ";
        public final static String STR_FINEMARRY_APPLY = "H\u00F4n l\u1EC5 \u0111\u1EB9p";
        public final static String STR_FURNACE_LEVEL = "M\u1EE9c %U";
        public final static String STR_FURNACE_SEE_LEVEL_ITEM_LIST = "DS v\u1EADt ph\u1EA9m m\u1EE9c";
        public final static String STR_FURNACE_OPERATE = "M\u1EDF luy\u1EC7n";
        /**
         * Two %U slots, each in its own span: the first is the number of extra attempts and the
         * second is their cost. Passing 5 and 100 fills them in that order.
         */
        public final static String STR_FURNACE_INCREATENUM_ASK = "\u0110\u00E3 h\u1EBFt s\u1ED1 l\u1EA7n, c\u1EA7n t\u0103ng l\u1EA7n \u0111\u1EC3 luy\u1EC7n ti\u1EBFp, t\u0103ng /c00FF00%U/p l\u1EA7n c\u1EA7n /cFF0000%U/p, t\u0103ng kh\u00F4ng?";

        public final static String STR_GAME_PLAT_CENTER = "Trung T\u00E2m";
        public final static String STR_GAME_HELP = "H\u1ED7 tr\u1EE3";
        /**
         * Three lines: a Vietnamese sentence first, then two Chinese-script contact lines joined
         * with \n. The contact values are literal and are shown exactly as written.
         */
        public final static String STR_GAME_HELP_OPPO = "Li\u00EAn h\u1EC7 CSKH: Li\u00EAn h\u1EC7 tr\u1EF1c ti\u1EBFp trong game ho\u1EB7c g\u1EEDi th\u01B0. CSKH s\u1EBD tr\u1EA3 l\u1EDDi th\u01B0 trong ng\u00E0y l\u00E0m vi\u1EC7c.\n" +
                "\u90AE\u7BB1:service@studio.example\n" +
                "\u5BA2\u670D\u7535\u8BDD\uFF1A02000000000";
        /**
         * Five mail-category labels and one warning. STR_GM_EMAIL_SUGGEST has the same characters
         * as STR_FEED_BACK, so the two share one interned instance.
         */
        public final static String STR_GM_EMAIL_APPEAR = "Khi\u1EBFu n\u1EA1i";
        public final static String STR_GM_EMAIL_ASK = "H\u1ECFi";
        public final static String STR_GM_EMAIL_SUGGEST = "\u00DD ki\u1EBFn";
        public final static String STR_GM_EMAIL_THEME = "Ch\u1EE7 \u0111\u1EC1";
        public final static String STR_GM_EMAIL_RECHARGE_QUESTION = "L\u1ED7i n\u1EA1p";
        public final static String STR_GM_EMAIL_CONTEXT_NOT_NULL = "N\u1ED9i dung kh\u00F4ng \u0111\u1EC3 tr\u1ED1ng!";

        public static final String STR_GET_LUCKMONEY = "\u0110o\u1EA1t L\u00ec X\u00EC";
        public static final String STR_GUESSGAME_LEVEL_INFO = "Tr\u1EADn n\u00E0y: %U";
        /**
         * Five %U slots across five lines. Lines after the first start with a space. The fourth
         * slot is inside a span, and the fifth is inside a span followed by the continue question.
         * Values are filled strictly top to bottom.
         */
        public static final String STR_GUESSGAME_ENTRY_NEED_INFO = "T\u00EAn game: %U \n C\u1EA5p: %U \n S\u1ED1 l\u1EA7n: %U\n Qu\u00E0: /c00FF00%U/p\nC\u1EA7n /cFFFF00%U/p, ti\u1EBFp t\u1EE5c?";
        public static final String STR_GUESSGAME_EXIT_ASK = "X\u00E1c nh\u1EADn ho\u00E0n th\u00E0nh %U?";
        /**
         * STR_GUESSGAME_NEXT_INFO2 and STR_GUESSGAME_NEXT_INFO each hold one %U slot at the end.
         */
        public static final String STR_GUESSGAME_NEXT_INFO2 = "\u0110i\u1EC1u ki\u1EC7n th\u1EAFng: Qua \u1EA3i %U";
        public static final String STR_GUESSGAME_NEXT_INFO = "T\u1ED5ng \u1EA3i: %U";
        public static final String STR_GUESSGAME_CAN_NOT_NEXT = "Ch\u01B0a ch\u1ECDn \u0111\u1EE7 icon!";
        public static final String STR_GOOD_LOGIN_NAME = "T\u00E0i kho\u1EA3n Good Game";

        public static final String STR_HAS_GET = "\u0110\u00E3 nh\u1EADn";
        /**
         * A single character, used as a currency-style label.
         */
        public static final String STR_HAS_MONEY = "\u0110";
        public static final String STR_HAS_SURE = "N\u1EA1p ngay";
        public static final String STR_HIGHT_VIP_STORAGE = "Kho VIP cao c\u1EA5p";
        /**
         * The VIP 5 requirement is only stated in this text; it does not come from any check here.
         */
        public static final String STR_HIGHT_VIP_STORAGE_NOTENOUGH = "Kho n\u00E0y y\u00EAu c\u1EA7u Vip 5 m\u1EDBi m\u1EDF kh\u00F3a s\u1EED d\u1EE5ng";
        public static final String STR_HONGKONG_IDENTIFICATION_CARD = "CMND HK";

        public static final String STR_IDENTIFICATION_CARD = "CMND";
        public static final String STR_INVITE = "Code m\u1EDDi";
        /**
         * Two display lines. The second is wrapped in parentheses and explains what to enter when
         * there is no code.
         */
        public static final String STR_INVITE_INFO = "N\u1EBFu nh\u1EADn \u0111\u01B0\u1EE3c l\u1EDDi m\u1EDDi ng\u01B0\u1EDDi ch\u01A1i kh\u00E1c, nh\u1EADp code m\u1EDDi \u0111\u1EC3 nh\u1EADn th\u01B0\u1EDFng.\n(Ch\u00FA \u00FD: Nh\u1EADp sai code m\u1EDDi \u0111\u0103ng k\u00FD th\u1EA5t b\u1EA1i, n\u1EBFu kh\u00F4ng c\u00F3 code \u0111\u1EEBng nh\u1EADp ho\u1EB7c \u0111i\u1EC1n 0)";

        public static final String STR_ITEM_STAR = "T\u0103ng sao";
        /**
         * Four effect lines whose field suffixes 4 to 7 match shown indices 1 to 4. Each has two
         * %U slots joined by " -> ", then a space and \n. Filling the first with 120 and 150 gives
         * "...: 120 -> 150 " and a line break.
         */
        public static final String STR_ITEM_STAR_POWERVALUE4 = "Hi\u1EC7u qu\u1EA3 1: %U -> %U \n";
        public static final String STR_ITEM_STAR_POWERVALUE5 = "Hi\u1EC7u qu\u1EA3 2: %U -> %U \n";
        public static final String STR_ITEM_STAR_POWERVALUE6 = "Hi\u1EC7u qu\u1EA3 3: %U -> %U \n";
        public static final String STR_ITEM_STAR_POWERVALUE7 = "Hi\u1EC7u qu\u1EA3 4: %U -> %U \n";
        /**
         * The failure text and the success text both end with "!" and \n. They differ in the
         * span's hex value and in the wording inside the span.
         */
        public static final String STR_ITEM_UPGRADE_STAR_FAIL = "Trang b\u1ecb /cff0000 ti\u1EBFn b\u1EADc t\u0103ng sao th\u1EA5t b\u1EA1i/p!\n";
        public static final String STR_ITEM_UPGRADE_STAR_SUCCEE = "Trang b\u1ecb /c00ff00 ti\u1EBFn b\u1EADc t\u0103ng sao th\u00E0nh c\u00F4ng/p!\n";
        public static final String STR_ITEM_UPGRADE_STAR = "T\u0103ng sao ti\u1EBFn b\u1EADc";
        /**
         * One %U slot inside a span, then two spaces and \n.
         */
        public static final String STR_ITEM_UPGRADESTAR_COUNT = "Cu\u1ED9n T.B\u1EADc T\u0103ng Sao c\u00F2n: /cFFFF00%U/p  \n";
        /**
         * Two %U slots joined by a longer arrow, "-->", than the effect lines above. Filling them
         * with 3 and 4 shows "3 --> 4".
         */
        public static final String STR_ITEM_UPGRADESTAR_NUM = "Ti\u1EBFn b\u1EADc t\u0103ng sao: %U --> %U \n";

        public final static String STR_INTEGRAL_BATTLE_INFO = "C\u00F4ng Hu\u00E2n %U";

        /**
         * Seven prompt tips, one for each kind of document. Each is a single sentence with no
         * slots.
         */
        public final static String STR_INPUT_CHINA_PASSPORT_TIP = "Nh\u1EAFc: \u0110i\u1EC1n h\u1ED9 chi\u1EBFu v\u00E0 ch\u1EE9ng nh\u1EADn c\u00F3 hi\u1EC7u l\u1EF1c.";
        public final static String STR_INPUT_IDENTIFICATION_CARD_TIP = "Nh\u1EAFc: H\u00E3y nh\u1EADp CMND v\u00E0 ch\u1EE9ng nh\u1EADn c\u00F3 hi\u1EC7u l\u1EF1c.";
        public final static String STR_INPUT_FOREIGN_PASSPORT_TIP = "Nh\u1EAFc: \u0110i\u1EC1n h\u1ED9 chi\u1EBFu n\u01B0\u1EDBc ngo\u00E0i v\u00E0 ch\u1EE9ng nh\u1EADn c\u00F3 hi\u1EC7u l\u1EF1c.";
        public final static String STR_INPUT_MTP_TIP = "Nh\u1EAFc: \u0110i\u1EC1n MTPs v\u00E0 ch\u1EE9ng nh\u1EADn c\u00F3 hi\u1EC7u l\u1EF1c.";
        public final static String STR_INPUT_SOLDER_CERTIFICATE_TIP = "Nh\u1EAFc: Nh\u1EADp ch\u1EE9ng nh\u1EADn s\u0129 quan c\u00F3 hi\u1EC7u l\u1EF1c.";
        public final static String STR_INPUT_STUDENT_CARD_TIP = "Nh\u1EAFc: Nh\u1EADp b\u1EB1ng c\u1EA5p v\u00E0 ch\u1EE9ng nh\u1EADn c\u00F3 hi\u1EC7u l\u1EF1c.";
        public final static String STR_INPUT_HK_IDENTIFICATION_TIP = "Nh\u1EAFc: \u0110i\u1EC1n CMND HK v\u00E0 ch\u1EE9ng nh\u1EADn c\u00F3 hi\u1EC7u l\u1EF1c";

        public final static String STR_IDENTIFY_AUTHENTICATION = "Ki\u1EC3m tra th\u00F4ng tin";
        public final static String STR_IDENTIFY_AUTHENTICATION_CHANGE = "S\u1EEDa th\u00F4ng tin";
        public final static String STR_IDENTIFY_AUTHENTICATION_NEW = "T\u1EA3i th\u00F4ng tin m\u1EDBi";
        public final static String STR_IDENTIFY_AUTHENTICATION_CHECK = "Check th\u00F4ng tin";

        /**
         * Starts with \n so this note appears on its own line below preceding text.
         */
        public final static String STR_IDENTIFY_CHANGE_PROCESS = "\nCh\u00FA \u00FD: Quy tr\u00ECnh s\u1EEDa l\u00E0 \u0111i\u1EC1n th\u00F4ng tin \u0111\u00E3 duy\u1EC7t v\u00E0 t\u1EA3i \u1EA3nh, th\u00E0nh c\u00F4ng s\u1EBD ti\u1EBFn h\u00E0nh s\u1EEDa.";
        public final static String STR_IDENTIFY_CHANGE_SUBMIT_SUCCESS = "H\u00e3y ti\u1ebfp t\u1ee5c t\u1ea3i th\u00f4ng tin ch\u1ee9ng nh\u1eadn m\u1edbi (N\u1ebfu kh\u00f4ng t\u1ea3i th\u00f4ng tin m\u1edbi s\u1ebd b\u1ea3o l\u01b0u th\u00f4ng tin \u0111\u00e3 x\u00e1c th\u1ef1c th\u00e0nh c\u00f4ng.)";
        public final static String STR_IDENTIFY_CHANGE_TIP = "H\u00E3y \u0111i\u1EC1n l\u1EA1i th\u00F4ng tin li\u00EAn quan v\u00E0 s\u1EEDa t\u1EA3i \u1EA3nh ch\u1EE9ng nh\u1EADn.";
        public final static String STR_IDENTIFY_SUBMIT_SUCCESS = "G\u1EEDi x\u00E1c th\u1EF1c th\u00E0nh c\u00F4ng, ch\u1EDD duy\u1EC7t...";
        public final static String STR_IDENTIFY_INPUT_ID = "Nh\u1EADp ID ch\u1EE9ng nh\u1EADn";
        public final static String STR_IDENTIFY_INPUT_ENDDATE = "Nh\u1EADp x\u00E1c th\u1EF1c c\u00F3 th\u1EDDi h\u1EA1n";
        /**
         * The yyyy-mm-dd pattern is only described to the user here; nothing in this class parses
         * or checks the date.
         */
        public final static String STR_IDENTIFY_INPUT_ENDDATE_INFO = "Ch\u00FA \u00FD: Hi\u1EC7u l\u1EF1c x\u00E1c th\u1EF1c c\u00F3 d\u1EA1ng yyyy-mm-dd";
        /**
         * Four status messages with the same shape: one %U slot for the document type on the first
         * line, then a status line after \n.
         */
        public final static String STR_IDENTIFY_TYPE_VERIFYING = "Lo\u1EA1i ch\u1EE9ng nh\u1EADn: %U\n\u0110ang duy\u1EC7t x\u00E1c th\u1EF1c, h\u00E3y \u0111\u1EE3i!";
        public final static String STR_IDENTIFY_TYPE_PHOTO_NOT_UPLOAD = "Lo\u1EA1i ch\u1EE9ng nh\u1EADn: %U\nCh\u01B0a t\u1EA3i h\u00ECnh \u1EA3nh x\u00E1c th\u1EF1c!";
        public final static String STR_IDENTIFY_TYPE_CHANGET_VERIFYING = "Lo\u1EA1i ch\u1EE9ng nh\u1EADn: %U\n\u0110ang duy\u1EC7t s\u1EEDa x\u00E1c th\u1EF1c th\u00F4ng tin, h\u00E3y \u0111\u1EE3i!";
        public final static String STR_IDENTIFY_TYPE_VERIFY_PASS = "Lo\u1EA1i ch\u1EE9ng nh\u1EADn: %U\nTh\u00F4ng qua x\u00E1c th\u1EF1c th\u00F4ng tin!";

        public static final String STR_LEARN_FORMATION_SUCCESS = "H\u1ECDc tr\u1EADn th\u00E0nh c\u00F4ng!";
        public static final String STR_LEGENDMARRY_APPLY = "H\u00F4n l\u1EC5 truy\u1EC1n thuy\u1EBFt";
        public static final String STR_LOGIN_INFO = "Nh\u1EADp t\u00E0i kho\u1EA3n, m\u1EADt m\u00E3 Good Game.";
        public static final String STR_LOGIN_LOTTERYDRAW = "Login r\u00FAt th\u01B0\u1EDFng";
        /**
         * One %U slot at the end, for the free-draw count.
         */
        public static final String STR_LOGIN_LOTTERYDRAW_COUNT = "M\u1ED7i ng\u00E0y mi\u1EC5n ph\u00ED r\u00FAt th\u01B0\u1EDFng: %U";
        public static final String STR_LOGIN_LOTTERYDRAW_DESC = "R\u00FAt";
        /**
         * Ends with a colon and a space, so the reward name is appended after it.
         */
        public static final String STR_LOGIN_LOTTERYDRAW_REWARD = "B\u1EA1n r\u00FAt tr\u00FAng: ";
        public static final String STR_LUCKMONEY = "Nh\u1EADp s\u1ED1 ti\u1EC1n l\u00ec x\u00ec";
        public static final String STR_LUCKMONEY_TYPE_CHOICE = "Ch\u1ECDn ki\u1EC3u ph\u00E1t L\u00ec X\u00EC";
        public static final String STR_LUCKMONEY_WARNING = "Nh\u1EADp s\u1ED1 ch\u00EDnh x\u00E1c";
        /**
         * The cap of 10000 and, below, the cap of 20 envelopes are only stated in text; input
         * checks elsewhere have to match them.
         */
        public static final String STR_LUCKMONEY_NOT_FIT = "Ti\u1EC1n t\u1ED1i \u0111a 10000";
        public static final String STR_LUCKMONEYCOUNT = "Nh\u1EADp s\u1ED1 l\u01B0\u1EE3ng l\u00ec x\u00EC";
        public static final String STR_LUCKMONEY_COUNT_NOT_FIT = "T\u1ED1i \u0111a 20 bao l\u00ec x\u00EC";
        /**
         * Three envelope-type labels for the type-choice prompt.
         */
        public static final String STR_LUCKMONEY_TYPE_RKL = "Kh\u1EA9u l\u1EC7nh";
        public static final String STR_LUCKMONEY_TYPE_PJF = "\u0110i\u1EC3m Tr.B\u00ECnh";
        public static final String STR_LUCKMONEY_TYPE_PYQ = "V\u1EADn may";

        public static final String STR_MENU_USER_MANAGE = "Qu\u1EA3n l\u00FD TK";
        public static final String STR_MOBILE_TRAFFIC_CARD_PHOTO_TITLE = "Nh\u1EADp s\u1ED1 \u0110T: ";
        /**
         * One %U slot, for the stage number.
         */
        public static final String STR_MILESTONE_PART = "\u1EA2i %U";
        /**
         * Three %U slots, each on its own line. The second and third come after a label and a
         * colon.
         */
        public static final String STR_MILESTONE_PART_INFO = "%U\nNhi\u1EC7m v\u1EE5: %U\nTh\u01B0\u1EDFng: %U";
        /**
         * The whole text is one span with one %U slot, followed by a tilde after the closing /p
         * and a trailing \n.
         */
        public static final String STR_MILESTONE_PART_INFO_TIME = "/c00FF00Trong %U m\u1EDF nh\u1EADn th\u00EAm th\u01B0\u1EDFng~/p\n";
        public static final String STR_MILESTONE_CHAPTER = "Ch\u01B0\u01A1ng %U";
        public static final String STR_MILESTONE_MISSION_NOTOPEN = "Ch\u01B0a m\u1EDF";
        public static final String STR_MILESTONE_MISSION_FINISH = "Xong";
        /**
         * Starts with a space inside the span's opening, so it reads as a suffix after a name
         * joined before it.
         */
        public static final String STR_MILESTONE_HAS_OPEN_CANGET = "/c00FF00 \u0111\u00E3 m\u1EDF, h\u00E3y nh\u1EADn th\u01B0\u1EDFng/p";
        /**
         * Two %U slots. The first is inside a span right after "Lv", and the second ends the text.
         * Passing 30 and 2 shows a marked "Lv30" followed by the chapter number 2.
         */
        public static final String STR_MILESTONE_NOT_OPEN_TITLE = " /cFF0000Lv%U/p m\u1EDF ch\u01B0\u01A1ng %U";
        public static final String STR_MILESTONE_EXP = "EXP";

        public static final String STR_MO9_PAY_TITLE = "Thanh to\u00E1n nhanh MO9";
        /**
         * One sentence with no slots, paired with the STR_MO9_PAY_TITLE label above it.
         */
        public static final String STR_MO9_PAY_ASK = "N\u1EA1p th\u1EBB kh\u00F4ng? H\u00E3y th\u1EED Thanh to\u00E1n MO9!";
        public static final String STR_MTP = "MTPs";

        public final static String STR_NEXT = "\u1EA2i sau";
        public final static String STR_NEW_ARENA_MY_RANK = "H\u1EA1ng c\u00E1 nh\u00E2n";
        public final static String STR_NEW_ARENA_MY_MSG = "Th\u00F4ng tin";
        public final static String STR_NEW_ARENA_CLEAR_SUCCESS = "X\u00F3a CD th\u00E0nh c\u00F4ng!";
        public final static String STR_NEW_ARENA_ADJUST = "\u0110i\u1EC1u ch\u1EC9nh";
        public final static String STR_NEW_ARENA_ADJUST_SUCCESS = "\u0110i\u1EC1u ch\u1EC9nh s\u1ED1 li\u1EC7u th\u00E0nh c\u00F4ng!";
        public final static String STR_NEW_ARENA_ACTIVE_SUCCESS = "B\u00E1o danh th\u00E0nh c\u00F4ng!";
        public final static String STR_NEW_ARENA_ADD_COUNT_SUCCESS = "T\u0103ng s\u1ED1 l\u1EA7n th\u00E0nh c\u00F4ng!";
        public final static String STR_NEW_ARENA_GET_REWARD = "Nh\u1EADn th\u01B0\u1EDFng";
        /**
         * One %U slot, for the cost, in the middle of the question.
         */
        public final static String STR_NEW_ARENA_LEAD_CHALLENGE_ASK = "Khi\u00eau chi\u1ebfn-Cqao c\u1ea7n t\u1ed1n %U L\u00e1, ti\u1ebfp t\u1ee5c?";
        public final static String STR_NEW_ARENA_RANK = "BXH";
        public final static String STR_NEW_ARENA_RANK_ACTOR_NAME = "T\u00EAn";

        public final static String STR_NEW_ARENA_REFRESH = "L\u00E0m m\u1EDBi";

        public final static String STR_NEW_ARENA_REFRESH_SUCCESS = "L\u00E0m m\u1EDBi th\u00E0nh c\u00F4ng!";
        public final static String STR_NEW_ARENA_RANK_TITLE = "BXH \u0110\u1EA5u Tr\u01B0\u1EDDng Tranh B\u00E1";
        public final static String STR_NEW_ARENA_REWARD_SCORE = "\u0110i\u1EC3m";
        public final static String STR_NEW_ARENA_REWARD_TITLE = "Th\u01B0\u1EDFng \u0111i\u1EC3m";
        public final static String STR_NEW_ARENA_EXIT = "Tho\u00E1t \u0110\u1EA5u Tr\u01B0\u1EDDng";
        public final static String STR_NEW_ARENA_EXIT_ASK = "X\u00E1c nh\u1EADn tho\u00E1t \u0110\u1EA5u Tr\u01B0\u1EDDng Tranh B\u00E1?";
        public final static String STR_NEW_ARENA_RANK_SELECT = "S\u00E0n l\u1ECDc XH";
        /**
         * Three %U slots, filled in the order of the three currencies named in the text.
         */
        public final static String STR_NEW_ARENA_REWARD_POPUP = "Ch\u00FAc m\u1EEBng nh\u1EADn: V\u00E0ng %U, L\u00E1 %U, \u0110\u1ED3ng %U";

        public final static String STR_NO_SUPPER = "Phi\u00EAn b\u1EA3n kh\u00F4ng h\u1ED7 tr\u1EE3 t\u00EDnh n\u0103ng n\u00E0y!";
        public static final String STR_CANNOT_GET = "Ch\u01B0a nh\u1EADn";

        public static final String STR_ONLINE_REWARD = "Qu\u00e0 online";
        public static final String STR_ONLINE_REWARD_GET = "Nh\u1eadn qu\u00e0";
        /**
         * Ends with a colon and a space, so the item list is appended directly after it.
         */
        public static final String STR_ONLINE_REWARD_GET_ITEM_INFO = "Nh\u1eadn \u0111\u01b0\u1ee3c: ";
        public static final String STR_ONLINE_REWARD_SEE_ITEM = "Xem v\u1eadt ph\u1ea9m";
        public static final String STR_ONLINE_REWARD_TIME = "Ch\u01b0a \u0111\u1ebfn gi\u1edd nh\u1eadn";
        public static final String STR_OPEN_SKILLSHOP_ALERT_INFO = "C\u00f3 th\u1ec3 h\u1ecdc k\u1ef9 n\u0103ng t\u0103ng l\u1ef1c chi\u1ebfn nh\u00e2n v\u1eadt!";
        public static final String STR_OPTION_EXECUTED = "\u0110\u00E3 hi\u1EC7u l\u1EF1c";
        public static final String STR_OPENCRAFTMAN = "Ng\u1EABu nhi\u00EAn m\u1EDF \u0110\u1EA1i S\u01B0";
        /**
         * One %U slot, inside a span together with the currency word.
         */
        public static final String STR_OPENCRAFTMAN_ASK = "Ti\u1EBFp t\u1EE5c c\u1EA7n th\u00EAm /cFF0000%U V\u00E0ng/p, x\u00E1c nh\u1EADn?";
        /**
         * Two %U slots. The first stands alone and is followed by \n\n, which leaves a blank line.
         * The second is inside a span with the currency word.
         */
        public static final String STR_OPENCRAFTMAN_INFO = "%U\n\nB\u1EA1n c\u00F3 th\u1EC3 tr\u1EA3 ph\u00ED /cFF0000%U V\u00E0ng/p, ng\u1EABu nhi\u00EAn m\u1EDF \u0110\u1EA1i S\u01B0 L\u00F2 Luy\u1EC7n, t\u0103ng ph\u1EA9m ch\u1EA5t luy\u1EC7n.";
        /**
         * Two %U slots. The first is inside a span mid-sentence, and the second sits on its own
         * line after the question.
         */
        public static final String STR_OPRATOR_FURNACE_ASK = "\u0110ang m\u1EB7c \u0111\u1ECBnh d\u00F9ng /cFF0000%U/p ti\u1EBFn h\u00E0nh luy\u1EC7n, ti\u1EBFp t\u1EE5c?\n%U";

        /**
         * Starts with \n, then a heading line, then one %U slot on a separate line.
         */
        public static final String STR_PLAYER_COMMON_ATT = "\nThu\u1ED9c t\u00EDnh th\u01B0\u1EDDng: \n%U";
        /**
         * These three prompts each have two spaces before their %U slot. The variants marked CHA
         * and TIME add a second clause after a comma.
         */
        public static final String STR_PLAYER_TURNMONSTER_ASK = "X\u00E1c nh\u1EADn d\u00F9ng  %U?";
        public static final String STR_PLAYER_TURNMONSTER_ASK_CHA = "X\u00E1c nh\u1EADn d\u00F9ng  %U, \u0111\u1ed5i hi\u1ec7u qu\u1ea3 bi\u1ebfn th\u00E2n?";
        public static final String STR_PLAYER_TURNMONSTER_ASK_TIME = "X\u00E1c nh\u1EADn d\u00F9ng  %U, t\u0103ng th\u1EDDi gian bi\u1ebfn th\u00E2n?";
        public static final String STR_PLAYER_TURNMONSTER_CANCEL = "H\u1EE7y hi\u1EC7u qu\u1EA3 Th\u1EBB Bi\u1EBFn Th\u00E2n";
        /**
         * Three %U slots. The first follows the heading line, and the second and third share the
         * line after the skill label, with the time label between them.
         */
        public static final String STR_PLAYER_TURNMONSTER_INFO = "Thu\u1ed9c t\u00EDnh Th\u1EBB Bi\u1EBFn Th\u00E2n:\n%U\nSkill:\n%U th\u1EDDi gian c\u00F2n: %U";
        public static final String STR_PLAY_RECORD = "Ph\u00e1t voice";
        public final static String STR_PET_SEAL_SUCCESS = "Th\u00E0nh c\u00F4ng!";
        public final static String STR_PET_SEAL_FAIL = "Th\u1EA5t b\u1EA1i!";
        public final static String STR_SEAL = "P.\u1EA4n";
        /**
         * Two %U slots. The first is alone on the top line, and the second follows the explanation
         * on its own line.
         */
        public final static String STR_PET_SEAL_INFO = "%U\nPhong \u1EA5n c\u00F3 th\u1EC3 nh\u1EADn S\u00E1ch KN t\u01B0\u01A1ng \u1EE9ng ph\u1EA9m ch\u1EA5t S\u1EE7ng:\n%U";
        public final static String STR_PET_SEAL_RS_INFO = "Phong \u1EA5n nh\u1EADn %U";
        /**
         * Three %U slots. The third is followed by a literal percent sign and then \n, so filling
         * it with 80 shows "80%". The last line is a parenthesised warning inside a span.
         */
        public final static String STR_PET_SEAL_ASK = "Phong \u1EA5n %U?\nT\u1ED1n %U\nT.C\u00F4ng %U%\n/cff0000(Nh\u1EAFc: Phong \u1EA5n d\u00F9 th\u00E0nh c\u00F4ng hay kh\u00F4ng Pet \u0111\u1EC1u bi\u1ebfn m\u1EA5t)/p";
        /**
         * One %U slot, inside a span together with the currency word.
         */
        public final static String STR_PET_EVOLVE_ASK = "Ti\u1EBFp t\u1EE5c c\u1EA7n tr\u1EA3 /cFF0000%U \u0110\u1ED3ng/p, x\u00E1c nh\u1EADn?";

        /**
         * The "20%" here is a literal percent sign at the end of the text, not a slot.
         */
        public static final String STR_QQ_DIAMOND_OPENSHOP_ALERT = "KC Lam \u01b0u \u0111\u00e3i 20%";
        public static final String STR_QQ_ORDERID_NULL = "Order tr\u1ed1ng";
        /**
         * Ends with \n, unlike the other safe-lock prompts around it.
         */
        public static final String STR_QQ_SAFE_LOCK_ANSWER_INFO = "H\u00e3y ghi nh\u1edb kh\u00f3a an to\u00e0n, t\u00ecm l\u1ea1i ho\u1eb7c c\u00e0i l\u1ea1i c\u1ea7n nh\u1eadp c\u00e2u h\u1ecfi v\u00e0 \u0111\u00e1p \u00e1n\n";
        public static final String STR_QQ_SAFE_LOCK_ANSWER_NULL = "\u0110\u00e1p \u00e1n kh\u00f4ng th\u1ec3 tr\u1ed1ng!";
        public static final String STR_QQ_SAFE_LOCK_ANSWER_QUESTION = "C\u00e0i c\u00e2u h\u1ecfi";
        public static final String STR_QQ_SAFE_LOCK_FIND = "T\u00ecm l\u1ea1i Kh\u00f3a";
        public static final String STR_QQ_SAFE_LOCK_QUESTION_ANSWER = "\u0110\u00e1p \u00e1n c\u00e2u h\u1ecfi kh\u00f3a";
        public static final String STR_QQ_SAFE_LOCK_QUESTION_INFO = "Kh\u00f3a an to\u00e0n c\u00e0i xong kh\u00f4ng th\u1ec3 h\u1ee7y, c\u00e0i l\u1ea1i th\u00f4ng qua c\u00e2u h\u1ecfi an to\u00e0n, n\u1ebfu qu\u00ean \u0111\u00e1p \u00e1n h\u00e3y li\u00ean h\u1ec7 CSKH.";
        public static final String STR_QQ_SAFE_LOCK_QUESTION_SET = "C\u00e0i c\u00e2u h\u1ecfi kh\u00f3a";
        public static final String STR_QQ_SAFE_LOCK_RESET_QUESTION = "C\u00e0i l\u1ea1i c\u00e2u h\u1ecfi";

        public final static String STR_QUESTION = "C\u00E2u h\u1ECFi";
        /**
         * Has the same characters as STR_ANSWER even though the hex digits in the escapes use
         * different letter case. The two constants therefore share one interned instance.
         */
        public final static String STR_QUESTION_ANSWER = "\u0110\u00E1p \u00E1n";

        public static final String STR_RANKING = "H\u1EA1ng: ";

        public static final String STR_RECORD_TOO_LONG = "Chat voice qu\u00E1 d\u00E0i, ch\u1EC9 l\u01B0u trong 1ph";
        public static final String STR_RECORDING = "\u0110ang thu \u00E2m";
        public static final String STR_RAREMARRY_APPLY = "H\u00F4n l\u1EC5 hi\u1EBFm";

        /**
         * Ends with a colon and a space, so the remaining count is appended after it.
         */
        public static final String STR_RESIDUE_CHALLENGE = "S\u1ED1 l\u1EA7n c\u00F2n: ";
        /**
         * One %U slot, for the cost of refreshing the list.
         */
        public static final String STR_RESIDUE_REFRESH = "L\u00E0m m\u1EDBi DS t\u1ED1n %U L\u00E1, x\u00E1c nh\u1EADn?";
        public static final String STR_RESIDUE_REFRESH_TITLE = "L\u00E0m m\u1EDBi DS";
        /**
         * Two %U slots: the first for the per-attempt cost, the second inside the parenthesised
         * daily-limit line that follows \n.
         */
        public static final String STR_RESIDUE_SURPLUS = "T\u1ED1n %U V\u00E0ng th\u00EAm 1 l\u1EA7n khi\u00EAu chi\u1EBFn kh\u00F4ng?\n(Ch\u00FA \u00FD: M\u1ED7i ng\u00E0y t\u1ED1i \u0111a \u0111\u01B0\u1EE3c t\u0103ng %U l\u1EA7n khi\u00EAu chi\u1EBFn)";
        public static final String STR_RESIDUE_SURPLUS_TITLE = "T\u0103ng s\u1ED1 l\u1EA7n c\u00F2n l\u1EA1i";
        public static final String STR_RESIDUE_SURPLUS_ADD = "T\u0103ng l\u1EA7n khi\u00EAu chi\u1EBFn";
        /**
         * One %U slot, for the cost of clearing the cooldown.
         */
        public static final String STR_RESIDUE_COOLING = "X\u00F3a CD c\u1EA7n t\u1ED1n %U L\u00E1, x\u00E1c nh\u1EADn?";
        public static final String STR_RESIDUE_COOLING_CLEAR = "X\u00F3a CD";
        public static final String STR_RESIDUE_COOLING_TITLE = "CD";
        public static final String STR_RESIDUE_COOLING_CHALLENGE = "Trong CD, kh\u00F4ng th\u1EC3 thao t\u00E1c khi\u00EAu chi\u1EBFn!";

        public static final String STR_REFISTER_INFO = "C\u1EA7n nh\u1EADp th\u00F4ng tin ch\u00EDnh x\u00E1c \u0111\u1EC3 \u0111\u0103ng k\u00FD th\u00E0nh ng\u01B0\u1EDDi d\u00F9ng Good Game!";

        public static final String STR_REMARDS = "Ghi ch\u00FA";
        public static final String STR_RKL_TYPE_TITLE = "Nh\u1eadp hi\u1ec7u l\u1ec7nh";

        /**
         * One %U slot followed by a space and a unit letter. Filling it with 30 shows "30 s".
         */
        public static final String STR_SECOND = "%U s";
        public static final String STR_SELL_BY_ONE_KEY = "B\u00e1n t\u00f9y \u00fd";
        public static final String STR_SENDLUCKMONEY = "Ph\u00E1t l\u00ec x\u00ec";
        /**
         * STR_SERVER_SIM is the shortened form of STR_SERVER. STR_UNION_SIM and STR_BATTLE_SIM
         * follow the same pattern.
         */
        public static final String STR_SERVER_SIM = "LSV";
        public static final String STR_SERVER = "Li\u00EAn SV";
        public static final String STR_SINA_WEIBA = "C\u1ed5ng v\u00e0o";
        public static final String STR_SOLDER_CERTIFICATE = "Ch\u1EE9ng nh\u1EADn s\u0129 quan";

        public static final String STR_STUDENT_CARD = "B\u1EB1ng c\u1EA5p";
        public static final String STR_SWITCH_ACCOUNT = "\u0110\u1ED5i t\u00E0i kho\u1EA3n";
        public final static String STR_STOP_PLAY_RECORD = "Ng\u1EEBng thu";
        /**
         * The field name repeats the STR_ prefix. Its one %U slot sits on the line after the
         * heading.
         */
        public final static String STR_STR_NEW_ARENA_GET_REWARD = "\u0110\u00E3 nh\u1EADn th\u01B0\u1EDFng sau:\n%U";
        public final static String STR_SMARRY_APPLY = "H\u00F4n l\u1EC5 s\u1EED thi";
        public static final String STR_SUPER_CHALLENGE = "Khi\u00EAu chi\u1EBFn-Cao";

        public static final String STR_TRADE_PLAT = "C\u1ED5ng giao d\u1ECBch";
        public final static String STR_TUTOR = "\u0110\u1EA1o S\u01B0";

        /**
         * Five numbered rules, each ending with \n except the last.
         */
        public final static String TUTOR_EXPLAIN = "1. \u0110\u1EA1o S\u01B0 l\u00E0 ng\u01B0\u1EDDi h\u01B0\u1EDBng d\u1EABn t\u00E2n th\u1EE7, gi\u1EA3i \u0111\u00E1p th\u1EAFc m\u1EAFc ng\u01B0\u1EDDi ch\u01A1i m\u1EDBi.\n" +
                "2. \u0110\u1EA1o S\u01B0 ch\u1EC9 \u0111\u01B0\u1EE3c h\u01B0\u1EDBng d\u1EABn 1 ng\u01B0\u1EDDi ch\u01A1i, xin NPH duy\u1EC7t v\u00E0 \u0111\u01B0\u1EE3c c\u00F4ng nh\u1EADn\n" +
                "3. Li\u00EAn h\u1EC7 CSKH \u0111\u1EC3 xin g\u1EEDi th\u01B0 duy\u1EC7t.\n" +
                "4. N\u1EBFu \u0110\u1EA1o S\u01B0 c\u00F3 nh\u1EEFng h\u00E0nh vi vi ph\u1EA1m nh\u01B0 uy hi\u1EBFp, x\u00FAc ph\u1EA1m, mua V\u00E0ng, hack , gamer c\u00F3 th\u1EC3 g\u1EEDi th\u01B0 b\u00E1o c\u00E1o ho\u1EB7c li\u00EAn h\u1EC7 CSKH\n" +
                "5. \u0110\u1EA1o S\u01B0 c\u00F3 quy\u1EC1n t\u1EEB ch\u1ED1i tr\u1EA3 l\u1EDDi ng\u01B0\u1EDDi ch\u01A1i g\u00E2y r\u1ED1i";

        public static final String STR_TYPE_COUNTRY_LIST_SEARCH = "Nh\u1EADp t\u00EAn QG t\u00ECm ki\u1EBFm";
        public static final String STR_TYPE_REGISTER_REALNAME = "Nh\u1EADp t\u00EAn th\u1EADt";
        public static final String STR_TYPE_REGISTER_IDCARD = "Nh\u1EADp s\u1ED1 CMND";
        /**
         * Has the same characters as STR_TYPE_REGISTER_IDCARD, so the two constants share one
         * interned instance.
         */
        public static final String STR_TYPE_REGISTER_IDCARD_ERROR = "Nh\u1EADp s\u1ED1 CMND";
        /**
         * The 4-12 length rule appears here only as prompt text; validation of the name happens
         * elsewhere.
         */
        public static final String STR_TYPE_USER_NAME = "H\u00E3y nh\u1EADp t\u00E0i kho\u1EA3n Good Game (4-12 ch\u1EEF ho\u1EB7c s\u1ED1)";
        public static final String STR_BIND_ACCOUNT_NAME = "Nh\u1EADp t\u00E0i kho\u1EA3n c\u1EA7n x\u00E1c th\u1EF1c";

        public final static String STR_UNION = "Li\u00EAn minh";
        public static final String STR_UNION_SIM = "Minh";

        public final static String STR_UC_LOGIN_SUCCESS = "T\u00E0i kho\u1EA3n UC \u0111\u0103ng nh\u1EADp th\u00E0nh c\u00F4ng!";
        public final static String STR_UC_CHECK_SUCCESS = "Qua x\u00E1c th\u1EF1c";
        public final static String STR_UC_LOGIN_ERROR = "Nguy\u00EAn nh\u00E2n l\u1ED7i";
        public final static String STR_UC_PLAT_CENTER = "C\u1ED5ng Lumo";

        public static final String STR_USE_BY_ONE_KEY_NUM = "SL: ";
        /**
         * The 1-99 range is only stated here. Whatever reads the count has to apply it.
         */
        public static final String STR_USE_BY_ONE_KEY_NUM_LIMIT = "Nh\u1EADp s\u1ED1 1-99";
        public static final String STR_USE_BY_ONE_KEY = "D\u00F9ng nhanh";
        /**
         * The 50 cost appears as text only; this class does not expose it as a number.
         */
        public static final String STR_USE_GOLD = "Th\u00EAm 1 l\u1EA7n (T\u1ED1n 50 V\u00E0ng)";
        public static final String STR_USE_ITEM_ASK = "X\u00E1c nh\u1EADn d\u00F9ng %U?";
        /**
         * Two %U slots, each placed straight after a plus sign. Filling them with 3 and 10 gives
         * "+3" and "+10".
         */
        public static final String STR_USE_ITEM_COUNTRY_BOOK_BY_ONE_KEY = "Ch\u1EC9 L\u1EC7nh Th\u01B0 QG +%U. C\u1ED1ng Hi\u1EBFn c\u00E1 nh\u00E2n +%U";

        public final static String STR_VIP8_NOTENOUGH = "VIP8 tr\u1EDF l\u00EAn \u0111\u01B0\u1EE3c d\u00F9ng t\u00EDnh n\u0103ng Nhanh";
        /**
         * One %U slot directly after "VIP" with no space between, so filling it with 5 gives
         * "VIP5".
         */
        public final static String STR_VIP_ITEM_INFO = "VIP%U tr\u1EDF l\u00ean hi\u1EC7u l\u1EF1c";
        public final static String STR_VIP_RENEWAL_SUCCEE = "Gia h\u1EA1n th\u00E0nh c\u00F4ng: \u0110\u00E3 gia h\u1EA1n VIP, ti\u1EBFp t\u1EE5c h\u01B0\u1EDFng \u0111\u1EB7c quy\u1EC1n! Quy\u1EC1n l\u1EE3i VIP c\u1EE7a t\u00E0i kho\u1EA3n hi\u1EC7u l\u1EF1c cho /c00ff00nh\u00E2n v\u1EADt n\u00E0y/p.";
        public final static String STR_VIP_TIME_INFO2 = "\u0110\u1EB7c quy\u1EC1n c\u00F2n 1 ng\u00E0y n\u1EEFa h\u1EBFt h\u1EA1n, h\u00E3y gia h\u1EA1n.";
        public final static String STR_VIP_NOTENOUGH = "T\u1EEB VIP1 tr\u1EDF l\u00EAn c\u00F3 th\u1EC3 d\u00F9ng voice";
        public final static String STR_VIP_NOTENOUGH_QQ = "M\u1EDF VIP Lam ho\u1EB7c VIP2 tr\u1EDF l\u00EAn d\u00F9ng voice";
        /**
         * Four %U slots. Each one is the same tier name that appears four times in the sentence,
         * so a caller supplies that name four times in a row.
         */
        public final static String STR_VIP_PAST_DUE_INFO = "\u0110\u1EB7c quy\u1EC1n %U h\u1EBFt h\u1EB9n, gia h\u1EA1n \u0111\u1EB7c quy\u1EC1n %U \u0111\u1EC3 h\u01B0\u1EDFng quy\u1EC1n l\u1EE3i ch\u00ED t\u00F4n %U! \u0110\u1EB7c quy\u1EC1n %U c\u1EE7a t\u00E0i kho\u1EA3n hi\u1EC7u l\u1EF1c cho /c00ff00nh\u00E2n v\u1EADt n\u00E0y/p.";
        public final static String STR_VIP_LEVELUP = "T\u0103ng c\u1EA5p VIP";
        public static final String STR_VIP_LEVELUP_INFO = "Ng\u01B0\u1EDDi ch\u01A1i tr\u00EAn VIP1 ch\u1EC9 c\u00F3 nh\u00E2n v\u1EADt ti\u00EAu ph\u00ED V\u00E0ng m\u1EDBi \u0111\u01B0\u1EE3c h\u01B0\u1EDFng quy\u1EC1n t\u1EEB VIP1 tr\u1EDF l\u00EAn, h\u00E3y t\u0103ng c\u1EA5p VIP";

        /**
         * The %U slot is followed directly by "+100", so filling it with 250 shows "250+100".
         */
        public final static String STR_VITALITY_VIP_ADD_VALUE = "%U+100";
        public final static String STR_VITALITY_ANSWER_DAILY_QU = "T\u00ECm \u0111\u01B0\u1eddng \u0111\u1EBFn Th\u01B0\u01A1ng Nh\u00E2n Th\u00E0nh T\u1EF1u?";
        public final static String STR_VITALITY_ALLVALUE = "S\u00F4i N\u1ED5i: %U";
        public final static String STR_VITALITY_BUY_GOODS = "M\u1EDF giao di\u1EC7n Shop?";
        public final static String STR_VITALITY_CAN_NOT_GET = "Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
        public final static String STR_VITALITY_CAN_NOT_GET_INFO = "\u0110\u00E3 nh\u1EADn th\u01B0\u1EDFng n\u00E0y r\u1ED3i, kh\u00F4ng th\u1EC3 nh\u1EADn l\u1EA1i.";
        public final static String STR_VITALITY_ASK_FIND_PATH_SKILL = "T\u00ECm \u0111\u01B0\u1EDDng \u0111\u1ebfn Hu\u1EA5n Luy\u1EC7n K\u1EF9 N\u0103ng?";
        public final static String STR_VITALITY_ASK_NOT_FIND_PATH = "M\u1EDF giao di\u1EC7n t\u01B0\u01A1ng \u1EE9ng?";
        public final static String STR_VITALITY_DAILY_LOGIN = "M\u1EDF khung th\u01B0\u1EDFng online.";
        public final static String STR_VITALITY_DAILY_NOT_HAVE_CITY = "Ch\u01B0a t\u1EA1o th\u00E0nh cho b\u1EA3n th\u00E2n";
        public final static String STR_VITALITY_DUEL_PLAYER = "Chi\u1EBFn \u0111\u1EA5u v\u1EDBi ng\u01B0\u1EDDi ch\u01A1i kh\u00E1c?";
        public final static String STR_VITALITY_ENTER_ARENA = "V\u00E0o \u0110\u1EA5u Tr\u01B0\u1EDDng v\u00E0 ho\u00E0n th\u00E0nh 1 l\u1EA7n chi\u1EBFn \u0111\u1EA5u. T\u00ECm \u0111\u01B0\u1EDDng \u0111\u1ebfn \u0111\u00F3?";
        public final static String STR_VITALITY_ENTER_MOBPLACE = "V\u00E0o PB C\u00F4ng Th\u00E0nh v\u00E0 ti\u00EAu di\u1EC7t 1 \u0111\u1EE3t qu\u00E1i. T\u00ECm \u0111\u01B0\u1EDDng \u0111\u1ebfn \u0111\u00F3?";
        public final static String STR_VITALITY_GET_ONLINE_REWARD = "M\u1EDF khung th\u01b0\u1EDFng online?";
        public final static String STR_VITALITY_GET_REWARD = "Nh\u1EADn th\u01B0\u1EDFng";
        public final static String STR_VITALITY_GET_REWARD_SUCCESS = "Nh\u1EADn th\u01B0\u1EDFng th\u00E0nh c\u00F4ng!";
        public final static String STR_VITALITY_HAS_GET = "\u0110\u00E3 nh\u1EADn";
        public final static String STR_VITALITY_HAS_REACH = "\u0110\u01B0\u1EE3c nh\u1EADn";
        /**
         * Three numbered rules. Only the third has a %U slot, inside its sentence, and the text
         * has no trailing \n.
         */
        public final static String STR_VITALITY_INFO = "1. M\u1ED7i ng\u00E0y ch\u1EC9 nh\u1EADn r\u01B0\u01A1ng s\u00F4i n\u1ED5i 1 l\u1EA7n.\n" +
                "2. \u0110\u1ED9 s\u00F4i n\u1ED5i x\u00F3a c\u00E1ch ng\u00E0y, h\u00E3y nh\u1EADn k\u1ECBp th\u1EDDi.\n" +
                "3.\u0110\u1ED9 s\u00F4i n\u1ED5i %U c\u1ED9ng th\u00EAm 100.";
        public final static String STR_VITALITY_JION_ESCORT = "T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn ch\u1ed7 v\u1EADn ti\u00EAu?";
        public final static String STR_VITALITY_JION_DAILY_LUCKY = "M\u1EDF giao di\u1ec7n \u0111\u0103ng nh\u1EADp r\u00FAt th\u01b0\u1EDFng?";
        public final static String STR_VITALITY_JION_CITY_LUCKY = "T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn D\u1ecbch Tr\u1ea1m phi h\u00E0nh?";
        public final static String STR_VITALITY_LEVEL_NOTENOUGH = "Ch\u01B0a \u0111\u1EA1t c\u1EA5p t\u00E1ch trang b\u1ecb.";
        public final static String STR_VITALITY_NOT_OPEN = "T\u00ednh n\u0103ng S\u00F4i N\u1ED5i ch\u01B0a m\u1EDF!";
        public final static String STR_VITALITY_NOT_REACH = "Ch\u01B0a \u0111\u1EA1t";
        public final static String STR_VITALITY_RECHARGE_MONEY = "M\u1EDF giao di\u1EC7n n\u1EA1p?";
        public final static String STR_VITALITY_REFINE_EQUIPMENT = "Th\u01B0\u01A1ng Nh\u00E2n L\u00F2 Luy\u1EC7n ti\u1EBFn h\u00E0nh luy\u1EC7n 1 l\u1EA7n. T\u00ecm \u0111\u01B0\u1EDDng \u0111\u1EBfn \u0111\u00F3?";
        public final static String STR_VITALITY_RESOLVE_EQUIPMENT = "Trong giao di\u1EC7n \u0111\u1EA1o c\u1EE5 ch\u1ECDn v\u1EADt ph\u1EA9m \u0111\u1EC3 t\u00E1ch. M\u1EDF giao d\u1ECBch t\u00E1ch?";
        public final static String STR_VITALITY_STRONG_EQUIPMENT = "C\u00F3 th\u1EC3 ch\u1ECDn c\u01B0\u1EDDng h\u00F3a trang b\u1ecb b\u1ea5t k\u1EF3 tr\u00EAn giao di\u1EC7n c\u01B0\u1EDDng h\u00F3a, g\u1ED3m: Gi\u00E1m \u0111\u1ECBnh, Kh\u1EA3m, T\u0103ng sao. M\u1EDF giao di\u1EC7n c\u01B0\u1EDDng h\u00F3a?";
        public final static String STR_VITALITY_SUBMIT_DAILY_QUEST = "T\u00ecm \u0111\u01b0\u1eddng nh\u1eadn Nhi\u1ec7m V\u1EE5 Ng\u00E0y?";

        /**
         * Two short login labels in plain ASCII, with no escapes needed.
         */
        public final static String WX_LOGIN = "Wechat";
        public final static String QQ_LOGIN = "QQ";

        /**
         * One %U slot at the end, for the name of the player being addressed.
         */
        public final static String STR_YOU_SPEAK_TO = "B\u1EA1n n\u00F3i v\u1EDBi %U";
        public final static String STR_WOOADD_BUTTON = "WO+";
        public final static String STR_WOOADD_ISMARK_FALSE = "\u0110\u01B0\u1EE3c \u0111i\u1EC3m danh";
        public final static String STR_WOOADD_ISMARK_TRUE = "\u0110\u00E3 \u0111i\u1EC3m danh";
        public final static String STR_WOOADD_REWARD_FLOW = "Qu\u00E0 l\u01B0u l\u01B0\u1EE3ng";
        /**
         * Ends with a colon and a space, so the remaining amount is appended after it.
         */
        public final static String STR_WOOADD_FLOW = "T\u00E0i kho\u1EA3n l\u01B0u l\u01B0\u1EE3ng c\u00F2n: ";
        /**
         * One sentence with no slots, to be shown as written.
         */
        public final static String STR_WOOADD_FLOW_STATE = "Qu\u00E0 L\u01B0u L\u01B0\u1EE3ng L\u1EDBn Phong V\u00E2n Truy\u1EC1n K\u1EF3, m\u1ED7i ng\u00E0y nh\u1EA5p qu\u00E0 nh\u1EADn th\u01B0\u1EDFng l\u01B0u l\u01B0\u1EE3ng, \u0111\u1EBFn Trung T\u00E2m T\u00E0i Kho\u1EA3n \u0111\u1EC3 xem v\u00E0 nh\u1EADn th\u01B0\u1EDFng l\u01B0u l\u01B0\u1EE3ng.";

    }
