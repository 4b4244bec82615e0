package com.hz.ui;

import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler
{
	

	short subType = -1;
	protected int type = 0;
	public Vector gwidetLib = new Vector();

	private static GWidget repeatedGWidget = null;

	private static short mouseDragDistance = 0;
	static final String[][] SETTING_TEXT = { { "Hi\u1ec7n t\u00ean", "\u0110\u01a1n gi\u1ea3n" },
			{ "B\u1ea3n \u0111\u1ed3 nh\u1ecf ", "\u0110\u01a1n gi\u1ea3n" }, { "Hi\u1ec7n n.v\u1eadt", "\u0110\u01a1n gi\u1ea3n" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i", "Cho ph\u00e9p th\u1ee7 c\u00f4ng" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng m\u1eddi v\u00e0o \u0111\u1ed9i", "Cho ph\u00e9p th\u1ee7 c\u00f4ng" },
			{ "S\u1ed1 d\u00f2ng chat", "1 h\u00e0ng" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng b\u00e1i s\u01b0", "Cho ph\u00e9p th\u1ee7 c\u00f4ng" },
			{ "B\u1ea3n \u0111\u1ed3(Cho nh\u1ea3y h\u00ecnh)", "M.\u0111\u1ecbnh" },
			{ "H\u00ecnh \u0111\u1ed9ng(Cho nh\u1ea3y h\u00ecnh)", "M\u1eb7c \u0111\u1ecbnh" },
			{ "H\u00ecnh nh\u00e2n v\u1eadt(Cho nh\u1ea3y h\u00ecnh)", "M\u1eb7c \u0111\u1ecbnh" },
			{ "S\u1ed1 n.v\u1eadt", "T\u1ea5t c\u1ea3" }, { "", "" }, { "", "" }, { "", "" },
			{ "", "" }, { "", "" }, { "", "" }, { "", "" }, { "", "" },
			{ "", "" }, 
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng m\u1eddi v\u00e0o \u0111\u1ed9i" , "T\u1ef1 \u0111\u1ed9ng t\u1eeb ch\u1ed1i" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i", "Cho ph\u00e9p t\u1ef1 \u0111\u1ed9ng" },
			{ "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i", "T\u1ef1 \u0111\u1ed9ng t\u1eeb ch\u1ed1i" },
			{ "Chat th\u1ebf gi\u1edbi", "\u0110\u00f3ng" },
			{ "Chat khu v\u1ef1c", "\u0110\u00f3ng" },
			{ "Chat qu\u1ed1c gia", "\u0110\u00f3ng" },
			{ "Chat \u0111\u1ed9i", "\u0110\u00f3ng" },
			{ "PM", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n th\u00fa c\u01b0\u1ee1i", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n tr\u00e2n th\u00fa", "\u0110\u00f3ng" },
			{ "L\u1ec7nh tr\u00e2n th\u00fa", "\u0110\u00f3ng" },
			{ "S\u1ed1 d\u00f2ng chat", "L\u01b0u" },
			{ "S\u1ed1 d\u00f2ng chat", "3 h\u00e0ng" },
			{ "S\u1ed1 d\u00f2ng chat", "\u0110\u00f3ng" },

			{ "\u0110\u1ed1i ph\u01b0\u01a1ng b\u00e1i s\u01b0", "T\u1ef1 \u0111\u1ed9ng t\u1eeb ch\u1ed1i" },
			{ "Tr\u1ee3 Gi\u00fap", "\u0110\u00f3ng" },
			{ "Li\u00ean bang", "\u0110\u00f3ng" },{ "", "" },
			{ "B\u1ea3n \u0111\u1ed3 nh\u1ecf", "Chi ti\u1ebft" },
			{ "B\u1ea3n \u0111\u1ed3 nh\u1ecf", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n t\u00ean", "Chi ti\u1ebft" },
			{ "Hi\u1ec7n t\u00ean", "\u0110\u00f3ng" },
			{ "Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i", "L\u01b0u" },
			{ "Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i", "Chi ti\u1ebft" },
			{ "Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i", "\u0110\u00f3ng" },
			{ "B\u1ea3n \u0111\u1ed3(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u01a1n gi\u1ea3n" },
			{ "B\u1ea3n \u0111\u1ed3(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u00f3ng" },
			{ "H\u00ecnh \u0111\u1ed9ng(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u01a1n gi\u1ea3n" },
			{ "H\u00ecnh nh\u00e2n v\u1eadt(Cho nh\u1ea3y h\u00ecnh)", "\u0110\u01a1n gi\u1ea3n" },
			{ "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i(Cho nh\u1ea3y h\u00ecnh)", "50 ng\u01b0\u1eddi" },
			{ "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i(Cho nh\u1ea3y h\u00ecnh)", "20 ng\u01b0\u1eddi" }, };

	// SETTING_TEXT is indexed by event id, starting at EVENT_SETTING_SET_NAME_SIMPLE
	static String getSettingText(int idx, int v) {
		// Maps an event id to its row: 10030 gives row 0, 10031 row 1. Events below 10030, or more
		// than the table's row count above it, throw ArrayIndexOutOfBoundsException. v must be 0
		// or 1, picking the first or second string of the pair.
		return SETTING_TEXT[idx - EVENT_SETTING_SET_NAME_SIMPLE][v];
	}

	public static final int EVENT_ALL_SETTING_JOIN_ACCEPT = 10051;
	public static final int EVENT_SETTING_SET_JOIN = 10033;
	public static final int EVENT_ALL_SETTING_JOIN_REJECT = 10052;
	public static final int EVENT_SETTING_SET_INVITE = 10034;
	public static final int EVENT_ALL_SETTING_INVITE_REJECT = 10050;
	public static final int EVENT_SETTING_MASTER_ACCEPT = 10036;
	public static final int EVENT_ALL_SETTING_MASTER_REJECT = 10064;

	public static final int EVENT_ALL_SETTING_PET_PLAN_OFF = 10060;
	public static final int EVENT_ALL_SETTING_SPRITE_GUIDE_OFF = 10065;
	
	public static final int EVENT_SETTING_SET_CHAT = 10035;
	 public static final int EVENT_ALL_SETTING_SHOW_CHAT_OFF = 10063;
	 
	public static final int EVENT_ALL_SETTING_CHAT_WORLD_OFF = 10053;
	public static final int EVENT_ALL_SETTING_CHAT_MAP_OFF = 10054;
	public static final int EVENT_ALL_SETTING_CHAT_COUNTRY_OFF = 10055;
	public static final int EVENT_ALL_SETTING_CHAT_TEAM_OFF = 10056;
	public static final int EVENT_ALL_SETTING_CHAT_PRIVATE_OFF = 10057;

	static final int[][] SETTING_1 = {
		{ EVENT_ALL_SETTING_JOIN_ACCEPT, EVENT_SETTING_SET_JOIN, EVENT_ALL_SETTING_JOIN_REJECT },
		{ EVENT_SETTING_SET_INVITE, EVENT_ALL_SETTING_INVITE_REJECT }, 
		{ EVENT_SETTING_MASTER_ACCEPT, EVENT_ALL_SETTING_MASTER_REJECT },
		{ EVENT_ALL_SETTING_PET_PLAN_OFF,0 },
		{ EVENT_ALL_SETTING_SPRITE_GUIDE_OFF,0 }, 
		{ EVENT_SETTING_SET_CHAT, EVENT_ALL_SETTING_SHOW_CHAT_OFF },
		{ EVENT_ALL_SETTING_CHAT_WORLD_OFF, 0 },
		{ EVENT_ALL_SETTING_CHAT_MAP_OFF, 0 },
		{ EVENT_ALL_SETTING_CHAT_COUNTRY_OFF, 0 }, 
		{ EVENT_ALL_SETTING_CHAT_TEAM_OFF, 0 }, 
		{ EVENT_ALL_SETTING_CHAT_PRIVATE_OFF, 0 },
		{ 10066,0 }		
	};
	static final String[] EXPLAIN_1 = { "\u0110\u1ed1i ph\u01b0\u01a1ng xin v\u00e0o \u0111\u1ed9i",
		"\u0110\u1ed1i ph\u01b0\u01a1ng m\u1eddi v\u00e0o \u0111\u1ed9i",
		"\u0110\u1ed1i ph\u01b0\u01a1ng b\u00e1i s\u01b0",
		"M\u1edf:  Truy\u1ec1n l\u1ec7nh tr\u00e2n th\u00fa th\u1ee7 c\u00f4ng \n\u0110\u00f3ng:  Tr\u00e2n th\u00fa t\u1ef1 \u0111\u1ed9ng t\u1ea5n c\u00f4ng",
		"M\u1edf:  Hi\u1ec7n Tr\u1ee3 Gi\u00fap\n\u0110\u00f3ng:  \u0110\u00f3ng Tr\u1ee3 Gi\u00fap",
		"S\u1ed1 d\u00f2ng chat", 
		"Chat th\u1ebf gi\u1edbi",
		"Chat khu v\u1ef1c",
		"Chat qu\u1ed1c gia",
		"Chat \u0111\u1ed9i", 
		"PM",
		"Li\u00ean bang" };

	public static final int EVENT_SETTING_SET_NAME_SIMPLE = 10030;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_ALL = 10070;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_OFF = 10071;
	// show name
	public static final int EVENT_SETTING_SET_MAP_SIMPLE = 10031;
	public static final int EVENT_ALL_SETTING_MINI_MAP_ALL = 10068;
	public static final int EVENT_ALL_SETTING_MINI_MAP_OFF = 10069;
	// mini map

	public static final int EVENT_SETTING_SET_PLAYER_SIMPLE = 10032;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_FAR = 10073;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_OFF = 10074;

	// show players

	public static final int EVENT_SETTING_MAP_IMG_DEFAULT = 10037;
	public static final int EVENT_ALL_SETTING_MAP_IMG_MINI = 10075;
	public static final int EVENT_ALL_SETTING_MAP_IMG_OFF = 10076;

	// map
	public static final int EVENT_SETTING_SPRITE_DEFAULT = 10038;
	public static final int EVENT_ALL_SETTING_SPRITE_MINI = 10077;

	// actions
	public static final int EVENT_SETTING_PLAYER_DEFAULT = 10039;
	public static final int EVENT_ALL_SETTING_PLAYER_MINI = 10078;

	// character image
	public static final int EVENT_SETTING_PLAYER_NUM_ALL = 10040;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_50 = 10079;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_20 = 10080;

	// player count
	static final int[][] SETTING_2 = {
		{ EVENT_SETTING_SET_NAME_SIMPLE, EVENT_ALL_SETTING_SHOW_NAME_ALL,EVENT_ALL_SETTING_SHOW_NAME_OFF },
		{ EVENT_SETTING_SET_MAP_SIMPLE, EVENT_ALL_SETTING_MINI_MAP_ALL,EVENT_ALL_SETTING_MINI_MAP_OFF },
		{ EVENT_SETTING_SET_PLAYER_SIMPLE, EVENT_ALL_SETTING_SHOW_PLAYER_FAR,EVENT_ALL_SETTING_SHOW_PLAYER_OFF },
		{ EVENT_SETTING_MAP_IMG_DEFAULT, EVENT_ALL_SETTING_MAP_IMG_MINI,EVENT_ALL_SETTING_MAP_IMG_OFF},
		{ EVENT_SETTING_SPRITE_DEFAULT, EVENT_ALL_SETTING_SPRITE_MINI },
		{ EVENT_SETTING_PLAYER_DEFAULT, EVENT_ALL_SETTING_PLAYER_MINI },
		{ EVENT_SETTING_PLAYER_NUM_ALL, EVENT_ALL_SETTING_PLAYER_NUM_50,EVENT_ALL_SETTING_PLAYER_NUM_20 } };
	static final String[] EXPLAIN_2 = {
		"\u0110\u01a1n gi\u1ea3n:  Hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i m\u1eb7c \u0111\u1ecbnh\nChi ti\u1ebft:  T\u00ean ng\u01b0\u1eddi ch\u01a1i hi\u1ec7n r\u00f5 r\u00e0ng/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i/c00ff00(M\u01b0\u1ee3t)/p",
		"\u0110\u01a1n gi\u1ea3n:  Kh\u00f4ng hi\u1ec7n qu\u00e1i\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n b\u1ea3n \u0111\u1ed3 nh\u1ecf/c00ff00(M\u01b0\u1ee3t)/p",
		"\u0110\u01a1n gi\u1ea3n:  Ch\u1ec9 hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i quanh m\u00ecnh\nChi ti\u1ebft:  Hi\u1ec7n to\u00e0n b\u1ed9/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i kh\u00e1c/c00ff00(M\u01b0\u1ee3t)/p",
		"M\u1eb7c \u0111\u1ecbnh:  B\u1ea3n \u0111\u1ed3 \u0111\u1eb9p\n\u0110\u01a1n gi\u1ea3n:  B\u1ea3n \u0111\u1ed3 \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n nguy\u00ean t\u1ed1 b\u1ea3n \u0111\u1ed3/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p",
		"M\u1eb7c \u0111\u1ecbnh:  NPC phong ph\u00fa, h\u00ecnh \u0111\u1ed9ng qu\u00e1i v\u1eadt\n\u0110\u01a1n gi\u1ea3n:  H\u00ecnh \u0111\u1ed9ng b\u1ea3n ti\u1ebft ki\u1ec7m/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p",
		"M\u1eb7c \u0111\u1ecbnh:  Nhi\u1ec1u h\u00ecnh \u0111\u1ed5i trang b\u1ecb\n\u0110\u01a1n gi\u1ea3n:  T\u1ec9 l\u1ec7 nh\u1ecf, h\u00ecnh \u0111\u1ed9ng t\u00e1c \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m b\u1ed9 nh\u1edb, game m\u01b0\u1ee3t)/p",
		"T\u1ea5t c\u1ea3:  T\u1ea3i m\u1ecdi ng\u01b0\u1eddi ch\u01a1i b\u1ea3n \u0111\u1ed3\n50 ho\u1eb7c 20 ng\u01b0\u1eddi:  T\u1ea3i kh\u00f4ng qu\u00e1 50 ho\u1eb7c 20 ng\u01b0\u1eddi tr\u00ean b\u1ea3n \u0111\u1ed3 (/c00ff00Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng/p,/cff0000Nh\u01b0ng \u1ea3nh h\u01b0\u1edfng t\u1edbi t\u01b0\u01a1ng t\u00e1c/p)\nNhi\u1ec1u ng\u01b0\u1eddi v\u00e0 c\u1ea7n x\u00e3 giao, c\u00f3 th\u1ec3 thi\u1ebft l\u1eadp <T\u1ea5t c\u1ea3>, l\u00fac kh\u00e1c n\u00ean thi\u1ebft l\u1eadp <50/20> ng\u01b0\u1eddi" };
	/**
	 * The active menu and its explanation list start as the first set of tables. They are static
	 * and mutable, so reassigning them changes findSettingIndex, isMultiple and the bit helpers
	 * for every handler at once.
	 */
	static int[][] SETTING_MENU = SETTING_1;
	static String[] SETTING_EXPLAIN = EXPLAIN_1;

	// returns the row of SETTING_MENU that holds the event, or -1
	final static int findSettingIndex(int event) {
		// The search runs over whichever table SETTING_MENU currently points to, so the result
		// depends on that choice. The 0 placeholders in toggle rows never match a real event id.
		// The first matching row wins.
		for (int iv = 0; iv < SETTING_MENU.length; iv++) {
			for (int i = 0; i < SETTING_MENU[iv].length; i++)
				if (SETTING_MENU[iv][i] == event)
					return iv;
		}
		return -1;
	}

	// a row of the form { event, 0 } or { event, 1 } is a single on/off toggle
	final static boolean isMultiple(int iv) {
		// Only rows with exactly two entries whose second entry is 0 or 1 count as toggles.
		// Two-entry rows whose second entry is a real event id, such as the invite row, are
		// treated as groups instead.
		return SETTING_MENU[iv].length == 2
				&& (SETTING_MENU[iv][1] == 0 || SETTING_MENU[iv][1] == 1);
	}

	// events from EVENT_ALL_SETTING_INVITE_REJECT upwards are stored as bits of the setting mask
	final static int setSettingIndex(int setting, int event) {
		int iv = findSettingIndex(event);
		if (iv >= 0) {
			// Bit position is the event's offset from 10050, so 10050 is bit 0 and 10080 is bit
			// 30. Events below 10050 give a negative shift, which Java masks to the low five bits,
			// so they never yield a bit that is theirs alone.
			int b = 1 << (event - EVENT_ALL_SETTING_INVITE_REJECT);
			// A two-entry row ending in 0 or 1 is a single toggle: flip its own bit and return
			// without touching any other row member.
			if (isMultiple(iv)) {
				boolean is = !Tool.isBit(b, setting);
				return Tool.setBit(is, b, setting);
			}

			// A row with several entries acts like a radio group. First clear the bit of every
			// member at or above 10050, then set only the chosen one. Choosing a member below
			// 10050 leaves all bits cleared, and that state means the low member is selected.
			for (int i = 0; i < SETTING_MENU[iv].length; i++) {
				if (SETTING_MENU[iv][i] >= EVENT_ALL_SETTING_INVITE_REJECT) {
					setting = Tool.setBit(false, 1 << (SETTING_MENU[iv][i] - EVENT_ALL_SETTING_INVITE_REJECT), setting);
				}
			}
			// An event below 10050 has no bit of its own, so the mask is returned with only the
			// group cleared.
			if (event >= EVENT_ALL_SETTING_INVITE_REJECT)
				return Tool.setBit(true, b, setting);
			return setting;
		}

		// An event found in no row of the active menu leaves the mask unchanged.
		return setting;
	}

	final static boolean getSettingIndex(int setting, int event) {
		int iv = findSettingIndex(event);
		if (iv < 0)
			return false;
		if (isMultiple(iv)) {
			boolean is = Tool.isBit(1 << (event - EVENT_ALL_SETTING_INVITE_REJECT), setting);
			// A trailing 0 marks an inverted toggle: a set bit means the option is off. For
			// example, with the chat-world row, bit 3 set makes the query return false.
			if (SETTING_MENU[iv][1] == 0) {
				return !is;
			}
			return is;
		}

		// A member below 10050 counts as selected only while no sibling at or above 10050 has its
		// bit set. This mirrors the clear-then-set rule in setSettingIndex.
		if (event < EVENT_ALL_SETTING_INVITE_REJECT) {
			for (int i = 0; i < SETTING_MENU[iv].length; i++) {
				if (SETTING_MENU[iv][i] >= EVENT_ALL_SETTING_INVITE_REJECT) {
					if (Tool.isBit(
							1 << (SETTING_MENU[iv][i] - EVENT_ALL_SETTING_INVITE_REJECT),
							setting))
						return false;
				}
			}
			return true;
		} else
			return Tool.isBit(1 << (event - EVENT_ALL_SETTING_INVITE_REJECT), setting);
	}


	/**
	 * flagStatus is a plain bit mask. Bit 1 means input is caught, bit 2 means the handler is
	 * closed, and bit 16 is set by the constructor.
	 */
	public void setStatusFlag(boolean value, int flag) {
		if (value) {
			flagStatus |= flag;
		} else {
			flagStatus &= ~flag;
		}
	}

	public boolean isStatusFlag(int flag) {
		return (flagStatus & flag) != 0;
	}

	public void setSubType(short type) {
		subType = type;
	}

	public short getSubType() {
		return subType;
	}

	public Hashtable getVMGWidgets() {
		return vmGWidgets;
	}

	public boolean isClosed() {
		return isStatusFlag(2);
	}

	public void close() {
		setStatusFlag(true, 2);
	}

	public boolean isCatchInput() {
		return isStatusFlag(1);
	}

	public void setCatchInput(boolean catchInput) {
		setStatusFlag(catchInput, 1);
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public GContainer getFrameContainer() {
		return uiFrame;
	}

	public int getFrameSystemType() {
		return uiFrame != null ? uiFrame.getSystemType() : 0;
	}

	public UIHandler getParent() {
		return parent;
	}

	public void setParent(UIHandler parent) {
		this.parent = parent;
	}

	public Object getObj() {
		return obj;
	}

	public UIObject getUIObject() {
		return obj != null && obj instanceof UIObject ? (UIObject) obj : null;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public UIHandler getInnerUIHandler() {
		return innerUIHandler;
	}

	public void setInnerUIHandler(UIHandler innerUIHandler) {
		this.innerUIHandler = innerUIHandler;
	}

	public GWidget getActionGWidget() {
		return actionGWidget;
	}

	public GWidget getOldActionGWidget() {
		return this.oldGWidget;
	}

	public void setActionGWidget(GWidget actionGWidget) {
		// The previous action widget is kept so getOldActionGWidget can report it. Setting the
		// same widget twice makes both references equal.
		oldGWidget = this.actionGWidget;
		this.actionGWidget = actionGWidget;
	}

	public void setDefaultListener() {
		listener = UIAction.getUIActionInstance();
	}

	public void setListener(UIListener listener) {
		this.listener = listener;
	}
	
	public UIListener getListener()
	{
		return this.listener;
	}

	/**
	 * Only the hide path does anything: passing false sets the frame's system type to 3. Passing
	 * true leaves the current type in place, and a missing frame is ignored.
	 */
	public void setShowLastLayer(boolean show) {
		GContainer layer = getFrameContainer();
		if (layer != null) {
			if (!show)
				layer.setSystemType(3);
		}
	}

	public void notifyLayerClose() {
		if (listener == null)
			return;
		// Any exception the listener throws is swallowed, so a failing listener cannot stop the
		// close.
		try {
			listener.processLayerClose(this);
		} catch (Exception e) {}

	}

	public void notifyLayerAction(int event) {
		if (listener == null)
			return;
		// Listener exceptions are swallowed here too. With no listener set, the event is dropped
		// without notice.
		try {
			listener.processLayerAction(this, event);
		} catch (Exception e) {}
	}

	public GWidget getLibGWidget(int index) {
		return gwidetLib != null && index >= 0 && index < gwidetLib.size() ? (GWidget) gwidetLib
				.elementAt(index)
				: null;
	}

	public GWindow getGWindowByEventType(int eventType) {
		GWidget widget = getGWidgetByEventType(eventType);
		if (widget instanceof GWindow)
			return (GWindow) widget;
		return null;
	}

	/**
	 * Lookups go through the event-type table. It stays null until the first widget is registered,
	 * and until then every lookup returns null.
	 */
	public GWidget getGWidgetByEventType(int eventType) {
		if (vmGWidgets == null)
			return null;
		return (GWidget) vmGWidgets.get(new Integer(eventType));
	}

	/**
	 * Copies every widget registered on another handler into this one. On an equal event type, the
	 * copied widget replaces the existing one.
	 */
	public void addEventGWidget(UIHandler uiHandler) {
		Hashtable ht;
		if (uiHandler != null && (ht = uiHandler.getVMGWidgets()) != null) {
			Enumeration enu = ht.keys();
			while (enu.hasMoreElements()) {
				addEventGWidget((GWidget) ht.get((Integer) enu.nextElement()));
			}
		}
	}

	public void addEventGWidget(GWidget widget) {
		// Widgets with a negative event type are never registered. A later widget with the same
		// type replaces the earlier entry.
		if (widget != null && widget.getEventType() >= 0) {
			if (vmGWidgets == null)
				vmGWidgets = new Hashtable();
			vmGWidgets.put(new Integer(widget.getEventType()), widget);
		}
	}

	/**
	 * Removes whatever entry is stored under this widget's current event type, even if that entry
	 * is a different widget.
	 */
	public void removeEventGWidget(GWidget widget) {
		if (widget == null)
			return;
		if (vmGWidgets == null)
			return;
		Integer key = new Integer(widget.getEventType());
		vmGWidgets.remove(key);
	}

	/**
	 * The entry under the old event type is not removed, so the widget stays reachable under both
	 * keys. If the new type is negative, the widget is not registered under it.
	 */
	public void changeEventGWidget(GWidget widget, int eventType) {
		if (widget == null)
			return;
		widget.setEventType(eventType);
		addEventGWidget(widget);
	}

	/**
	 * Construction goes only through createUI. A new handler starts open, with bit 16 set, and
	 * catches input when it is modal.
	 */
	private UIHandler(boolean isModal) {
		setStatusFlag(false, 2);
		setStatusFlag(true, 16);
		setCatchInput(isModal);
	}

	/**
	 * The order matters: the frame must be assigned before initEventTypeByContainer reads it. The
	 * handler gets the default listener and is registered with addUI before it is returned, and it
	 * is always created modal.
	 */
	public static UIHandler createUI(GContainer layer) {
		UIHandler ui = new UIHandler(true);
		ui.uiFrame = layer;
		ui.initEventTypeByContainer(layer);
		ui.setDefaultListener();
		addUI(ui);
		return ui;
	}

	private static Vector uiList = new Vector();

	private static final Hashtable uiHash = new Hashtable();

	protected UIListener listener;

	private GContainer uiFrame;

	private Object obj;

	private UIHandler parent;

	private UIHandler innerUIHandler;

	private GWidget actionGWidget;

	private GWidget oldGWidget;

	int flagStatus;

	private Hashtable vmGWidgets;
}
