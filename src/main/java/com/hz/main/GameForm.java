/*
 * Builds and runs the game's text-entry screens on LCDUI Forms. Each static factory lays out the
 * fields for one input type and shows the form through setListener or setCurrentForm; the matching
 * logic handler later turns the entries into a Message. commandAction only records the pressed
 * Command, and logic() takes it and dispatches on type. The handler closes the form with okToGame,
 * which keeps the message, or backToGame, which discards it, and either one reports a code to the
 * owning UIHandler if one is set. Callers can block in waitForGameForm, which drives the game loop
 * until the close bit is set and then fetches the static input message; the current form, the
 * pending message, the chat channel, unsent chat text and the luck-money settings are static and
 * shared by every form.
 */
package com.hz.main;

import com.hz.GameMIDlet;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Mission;
import com.hz.core.Photo;
import com.hz.gui.GWindow;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import com.hz.ui.UIObject;
import com.belteria.app.PipActivity;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Acts as the listener for its own commands. itemStateChanged is empty, so field edits are read
 * only when a handler runs, through Utilities.getForm.
 */
public class GameForm extends Form implements UIListener, CommandListener, ItemStateListener {

    GameForm oldForm;
    /**
     * Owning UI layer. okToGame and backToGame report their close code to it through
     * notifyLayerAction, and setUI hands back its UIObject; while it is null, closing notifies no
     * one.
     */
    UIHandler ui;
    /**
     * Selects both the layout built by the factory and the handler that logic() dispatches to. The
     * constructor also gives it to the shared input message.
     */
    public int type;
    /**
     * The form most recently shown by setCurrentForm. Showing another form marks this one closed,
     * and okToGame and backToGame reset it to null.
     */
    public static GameForm currentForm = null;
    /**
     * Caller-supplied context. logicPhotoForm casts it to Photo, and the special-code handler
     * updates it when it is a ServerInfo.
     */
    Object obj;
    /**
     * Bit set of the STATUS_ flags below, written through Tool.setBit and read through Tool.isBit.
     */
    int status;
    /**
     * Set by okToGame, backToGame and, on the replaced form, setCurrentForm. waitForGameForm polls
     * it to stop looping.
     */
    private static final int STATUS_IS_CLOSE = 0x01;
    /**
     * The verification-image form sets these together with the close bit on Back and Refresh. Both
     * of those commands discard the input message, so a caller tells them apart only through
     * isStatus.
     */
    public static final int STATUS_IS_BACK = 0x02;
    public static final int STATUS_IS_REFLASH = 0x04;
    /**
     * Form type codes, which logic() switches on, so each code must stay distinct. A type with no
     * case there falls to logicInputStringForm, which reads a single string; TYPE_SAFELOCK_SET,
     * TYPE_SAFELOCK_VERIFY, TYPE_SAFELOCK_REMOVE, TYPE_COUNTRY_taxRate, TYPE_PLAYER_SHOP_NAME and
     * TYPE_WIN_ACTION_WARN rely on that default.
     */
    public static final int TYPE_NONE = 0x0000;
    public static final int TYPE_LOGIN = 0x0001;
    public static final int TYPE_REGISTER = 0x0002;
    public static final int TYPE_PLAYER_NAME = 0x0003;
    public static final int TYPE_CHAT = 0x0004;
    public static final int TYPE_MAIL_REQMONEY = 0x0006;
    public static final int TYPE_MAIL_MONEY = 0x0007;
    public static final int TYPE_MAIL_CONTENT = 0x0008;
    public static final int TYPE_MAIL_NAME = 0x0009;
    public static final int TYPE_MAIL_GM_SEND = 0x000A;
    public static final int TYPE_CITY_NAME = 0x000B;
    public static final int TYPE_CITY_SIGN = 0x000C;
    public static final int TYPE_PLAYER_SHOP_SELL = 0x000D;
    public static final int TYPE_PLAYER_SHOP_BUY = 0x000E;
    public static final int TYPE_PLAYER_SHOP_PRICE = 0x000F;
    public static final int TYPE_PLAYER_SHOP_NAME = 0x0010;
    public static final int TYPE_GOODS_NAME = 0x0011;
    public static final int TYPE_GOODS_HAND_SELL = 0x0012;
    public static final int TYPE_GOODS_AUTO_PROVIDE = 0x0013;
    public static final int TYPE_GOODS_PURCHASE = 0x0014;
    public static final int TYPE_COUNTRY_NAME = 0x0015;
    public static final int TYPE_PET_CHANGE_NAME = 0x0016;
    public static final int TYPE_COUNTRY_AFFICHE = 0x0017;
    public static final int TYPE_COUNTRY_taxRate = 0x0018;
    public static final int TYPE_COUNTRY_enterRate = 0x0019;
    public static final int TYPE_GOODS_PROVIDE = 0x001A;
    public static final int TYPE_PHOTO_COMMENT = 0x001B;
    public static final int TYPE_PLAYER_CARD_SIGN = 0x001C;
    public static final int TYPE_PHOTO_ALBUMS_SEARCH = 0x001D;
    public static final int TYPE_COUNTRY_STORE_PUT = 0x001E;
    public static final int TYPE_MAIL_ATTACH_ITEM = 0x001F;
    public static final int TYPE_WAR_DECLARE = 0x0020;
    public static final int TYPE_WIN_ACTION_WARN = 0x0021;
    public static final int TYPE_WIN_ACTION_DO = 0x0023;
    public static final int TYPE_CREATE_UNION = 0x0022;
    public static final int TYPE_ADD_FRIEND = 0x0024;
    public static final int TYPE_INTEGRAL_BUY = 0x0025;
    public static final int TYPE_SPECIAL_CODE = 0x0028;
    public static final int TYPE_BILL = 0x0029;
    public static final int TYPE_MODIFY_ACTOR = 0x002A;
    public static final int TYPE_BIND_PHONE = 0x002C;
    public static final int TYPE_RESET_PASSWORD = 0x002D;
    public static final int TYPE_FIND_PASSWORD = 0x002E;
    public static final int TYPE_CHANGE_PASSWORD = 0x0031;
    public static final int TYPE_LOCK_USER = 0x0030;
    public static final int TYPE_CANCEL_BIND = 0x002F;
    public static final int TYPE_MODIFY_PLAYER = 0x002B;
    public static final int TYPE_PHOTO_PREVIEW = 0x0032;
    
    public static final int TYPE_ACTOR_SELL = 0x0033;
    
    public static final int TYPE_SAFELOCK_SET = 0x0034;
    public static final int TYPE_SAFELOCK_MODIFY = 0x0035;
    public static final int TYPE_SAFELOCK_REMOVE = 0x0036;
    public static final int TYPE_ACTOR_SELL_SEARCH = 0x0039;
    public static final int TYPE_BIND_MAIL = 0x003A;
    public static final int TYPE_SAFELOCK_VERIFY = 0x0038;
    
    public static final int TYPE_IMG_CHECK = 0x0040;
    
    public static final int TYPE_BECOME_KING = 0x003D;
    public static final int TYPE_CHANGE_JOB = 0x003C;
    public static final int TYPE_MASTER_ACCEPT = 0x003B;
    public static final int TYPE_KING_CMD = 0x003F;
    public static final int TYPE_ARMY_LAND = 0x003E;
    public static final int TYPE_PLAYER_RAIDERS = 0x0041;
    public static final int TYPE_PRAIDERS_COM = 0x0042;
    public static final int TYPE_FRIEND_REMARDS = 0x0043; 
    public static final int TYPE_BIND_IDCARD = 0x0044;
    public static final int TYPE_REGISTER_INVITE = 0x0045;
    public static final int TYPE_REGISTER_INVITE_IDCARD = 0x0046; 
    public static final int TYPE_PLAYER_IDENTIFY = 0x0047;
    public static final int TYPE_QQ_SAFELOCK_QUESTION = 0x0048;
    public static final int TYPE_MOBILE_TRAFFIC_CARD = 0x0049;
    public static final int TYPE_LUCKMONEY = 0x004B;
    public static final int TYPE_CHOICE_LUCKMONEY = 0x004C;
    public static final int TYPE_COUNTRY_LIST_SEARCH = 0x004D;
    /**
     * Maximum field sizes in characters, passed as the TextField maxSize. MAX_CHAT_LEN also bounds
     * restored and inserted chat text.
     */
    public static final int MAX_CITY_SIGN_LEN = 100;
    public static final int MAX_MAIL_CONTENT_LEN = 100;
    public static final int MAX_CHAT_LEN = 120;
    public static final int MAX_PHOTO_COMMENT = 50;
    public static final int MAX_PLAYER_CARD_SIGN_COMMENT = 50;
    /**
     * Positions in the list returned by getChatChannelList, used as the result of
     * getFormSelectIndexByChannel.
     */
    public static final int FORM_CHANNEL_WORLD = 0;
    public static final int FORM_CHANNEL_MAP = 1;
    public static final int FORM_CHANNEL_COUNTRY = 2;
    public static final int FORM_CHANNEL_TEAM = 3;
    public static final int FORM_CHANNEL_UNION = 4;
    public static final int FORM_CHANNEL_SERVER = 5;

    // Maps a chat channel to its index in the channel choice list of the chat form.
    private static final int getFormSelectIndexByChannel(int chatChannelType) {
        int index = 0;
        // Only WORLD and the listed channels have cases, and any other channel, MAP included,
        // keeps index 0. Index 0 is the first label, which getChatChannel maps back to MAP.
        // Example: WORLD gives 1, which is the label 'K.Vực', and getChatChannel turns that label
        // back into WORLD.
        switch (chatChannelType) {
            case ChatMsg.CHAT_CHANNEL_WORLD:
                index = FORM_CHANNEL_MAP;
                break;
            case ChatMsg.CHAT_CHANNEL_COUNTRY:
                index = FORM_CHANNEL_COUNTRY;
                break;
            case ChatMsg.CHAT_CHANNEL_PARTY:
                index = FORM_CHANNEL_TEAM;
                break;
            case ChatMsg.CHAT_CHANNEL_UNION:
                index = FORM_CHANNEL_UNION;
                break;
            case ChatMsg.CHAT_CHANNEL_SERVER:
                index = FORM_CHANNEL_SERVER;
                break;
        }
        return index;
    }
    /**
     * Inverse of the channel list: it matches the exact label text and returns that label's
     * channel. Unknown text falls back to WORLD. name must not be null, since equals is called on
     * it.
     */
    public static final short getChatChannel(String name) {
        short ret = ChatMsg.CHAT_CHANNEL_WORLD;
        if (name.equals("Liên SV")) {
            ret = ChatMsg.CHAT_CHANNEL_SERVER;
        } else if (name.equals("T.Giới")) {
            ret = ChatMsg.CHAT_CHANNEL_MAP;
        } else if (name.equals("K.Vực")) {
            ret = ChatMsg.CHAT_CHANNEL_WORLD;
        } else if (name.equals("Quốc gia")) {
            ret = ChatMsg.CHAT_CHANNEL_COUNTRY;
        } else if (name.equals("Đội")) {
            ret = ChatMsg.CHAT_CHANNEL_PARTY;
        } else if (name.equals("Liên minh")) {
            ret = ChatMsg.CHAT_CHANNEL_UNION;
        }
        return ret;
    }

    /**
     * Labels in the order that the FORM_CHANNEL_ indices expect, returned as a new array on each
     * call. getChatChannel and chatFormTitleUpdate compare against these exact strings, so a label
     * change has to be made in all three places.
     */
    public static final String[] getChatChannelList() {
        return new String[]{"T.Giới", "K.Vực", "Quốc gia", "Đội", "Liên minh", "Liên SV"};
    }
    
    public static final int MAX_COUNTRY_NAME_LEN = 12;
    public static final int MAX_NAME_LENGTH = 12;
    public static final int MAX_USERNAME_LENGTH = 32;
    public static final int MAX_CITY_NAME_LEN = 20;
    public static final int MAX_MASTER_MANIFESTO = 100;
    /**
     * Limit for the remark field in createFriendsRemards, matching the 14 characters stated in its
     * label.
     */
    public static final int MAX_FRIEND_REMARDS = 14;
    public int getType() {
        return type;
    }

    /**
     * Updates a single STATUS_ bit through Tool.setBit. This class only ever sets bits, so a
     * closed form stays closed for waitForGameForm.
     */
    void setStatus(boolean flag, int bit) {
        status = Tool.setBit(flag, bit, status);
    }

    public boolean isStatus(int bit) {
        return Tool.isBit(bit, status);
    }

    /**
     * Attaches the owning UI layer and returns its UIObject, or null when ui is null.
     */
    public UIObject setUI(UIHandler ui) {
        this.ui = ui;
        if (ui != null) {
            return ui.getUIObject();
        }
        return null;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
    /**
     * One message shared by whichever form was constructed last. Every GameForm constructor
     * replaces it, handlers append to it, and backToGame clears it to null.
     */
    private static Message inputMsg = null;

    /**
     * Returns the pending message only if it belongs to a form of the requested type, after
     * calling reset() on it. The result is null after a Back, because backToGame cleared the
     * message, and also when a later form of another type has replaced it.
     */
    public static Message getInputMsg(int type) {
        if (inputMsg != null && inputMsg.getType() == type) {
            inputMsg.reset();
            return inputMsg;
        }
        return null;
    }
    /**
     * Which of these commands a form shows depends on the factory. setListener adds OK and Back,
     * the chat form adds Send, the insert commands and Back, and the photo preview adds Upload and
     * Back. Handlers compare commands by reference, and each form instance gets its own Command
     * objects from these initializers.
     */
    Command cmdMenu = new Command("Bảng", Command.STOP, 1),
            cmdOK = new Command(GameText.getText(23), Command.STOP, 1),
            cmdCancel = new Command("Hủy", Command.BACK, 1),
            cmdBack = new Command(GameText.getText(4), Command.SCREEN, 1),
            cmdSend = new Command("Gửi", Command.STOP, 1),
            cmdFace = new Command("Thêm icon ", Command.SCREEN, 2),
            cmdAddItem = new Command("Thêm Item", Command.SCREEN, 2),
            cmdAddMission = new Command("Thêm nhiệm vụ", Command.SCREEN, 2),
            cmdAddLuckMoney = new Command("Bỏ lì xì", Command.SCREEN, 2),
            cmdAddCountry = new Command("Thêm quốc gia", Command.SCREEN, 2),
            cmdRefresh = new Command("Làm mới", Command.SCREEN, 2),
            cmdUpload = new Command("Tải lên", Command.STOP, 1);
    /**
     * Last command pressed, stored by commandAction and taken and cleared by logic(), so each
     * press is handled once. When logic() runs with nothing pressed it passes null, and no handler
     * closes the form or sends anything for null.
     */
    Command actionCmd;

    ChoiceGroup choiceGroup = null;

    public GameForm(int type) {
        this(type, "");
    }

    /**
     * Creating any form replaces the shared input message with an empty one tagged with this type,
     * so only the newest form's input can be collected.
     */
    public GameForm(int type, String title) {
        super(title);
        this.type = type;
        inputMsg = new Message(type);
    }

    /**
     * Adds OK and Back, routes commands to this form and shows it immediately. Most factories call
     * this last, so building a form also displays it and marks any previous current form closed.
     */
    public void setListener() {
        addCommand(cmdOK);
        addCommand(cmdBack);
        setCommandListener(this);
        setCurrentForm();
    }

    private static final void setChatChannel(int channel) {
        chatChannelType = channel;
    }

    private static final void setLuckMoneyType(int type) {
        luckMoneyType = type;
    }

    /**
     * Last chat channel used. createChatForm(-1) reopens it, the chat and luck-money forms update
     * it, and the luck-money requests send it.
     */
    static int chatChannelType = ChatMsg.CHAT_CHANNEL_WORLD;
    /**
     * Luck-money mode from 1 to 3, equal to the choice index plus one. It persists between
     * luck-money forms and preselects the same mode next time.
     */
    static int luckMoneyType = 1;
    /**
     * Amount and count accepted by logicSendLuckMoney, kept here so that the code-entry form can
     * send them later. createLuckMoneyForm resets both to 0.
     */
    static int luckMoney = 0;
    static int luckMoneyCount = 0;

    // Runs the game loop until the form is closed, then returns its input message.
    public static Message waitForGameForm(GameForm gameForm) {
        if (gameForm == null) {
            return null;
        }
        // Drops pending key and pointer input first, so a press made before the form opened is not
        // acted on by the loop.
        GameCanvas.cleanKey();
        GameCanvas.cleanPointerKey();
        // Each pass runs one game-loop step and then sleeps 50 ms. The loop ends only when the
        // close bit is set, either by the form's own okToGame or backToGame or by setCurrentForm
        // when another form replaces it. A null result means Back, or that the shared message now
        // belongs to a form of another type.
        for (;;) {
            GameCanvas.instance.logic();
            if (gameForm.isStatus(GameForm.STATUS_IS_CLOSE)) {
                return GameForm.getInputMsg(gameForm.getType());
            } else {
                Tool.sleep(50);
            }
        }
    }

    /**
     * Quantity field limited to two digits, so 0 to 99 can be entered. logicInputIntForm reads it
     * with 0 as the fallback.
     */
    public static GameForm createIntegralBuyForm() {
        GameForm form = new GameForm(GameForm.TYPE_INTEGRAL_BUY, "Đổi tích điểm");
        TextField tf = new TextField("Hãy nhập số lượng mua: ", "1", 2, TextField.NUMERIC);
        form.append(tf);
        form.setListener();
        return form;
    }

    /**
     * The choice group holds ID at index 0 and name at index 1, with name preselected;
     * logicAddFriend depends on that order.
     */
    public static GameForm createAddFriend() {
        GameForm form = new GameForm(GameForm.TYPE_ADD_FRIEND, "Thêm bạn");
        TextField tf = new TextField(null, "", 20, TextField.ANY);
        form.append(tf);
        ChoiceGroup group = new ChoiceGroup("Nhập tên bạn hoặc id: ", ChoiceGroup.EXCLUSIVE);
        group.append("ID", null);
        group.setSelectedIndex(group.append("Tên", null), true);
        form.append(group);
        form.setListener();
        return form;
    }
    
    private void logicAddFriend(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            // The choice-group entry is parsed as the selected index, and adding one gives the
            // search type that is sent: ID is 1, name is 2. When ID search is chosen and
            // Define.checkID rejects the text, an alert appears and the form stays open.
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String name = infos[0];
                byte searchType = (byte) (Tool.parseInt(infos[1], 0) + 1);
                if (searchType == 1 && !Define.checkID(name)) {
                    Utilities.alertForm("Không có ID này", this);
                    return;
                }
                // Written as the search-type byte first, then the text.
                inputMsg.putByte(searchType);
                inputMsg.putString(name);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    /**
     * Lists each non-null building entry, read as a byte array of id then level, with the label
     * 'name(level)'. It also lists each warning from warnInfoList, using the string at index 1 of
     * its Object array, and both groups preselect their first entry.
     */
    public static GameForm createWinActionDo(Country country) {
        GameForm form = new GameForm(GameForm.TYPE_WIN_ACTION_DO, "Thực hiện trừng phạt ");
        ChoiceGroup group = new ChoiceGroup("Chọn giáng cấp kiến trúc 1 cấp: ", ChoiceGroup.EXCLUSIVE);
        byte info[] = null;
        for (int i = 0; i < country.buildingList.size(); i++) {
            info = (byte[]) country.buildingList.elementAt(i);
            if (info != null) {
                byte id = info[0];
                byte level = info[1];
                group.append("" + Define.getBuildingText(id) + "(" + level + ")", null);
            }
        }
        group.setSelectedIndex(0, true);
        form.append(group);

        {
            ChoiceGroup group2 = new ChoiceGroup("Chọn cảnh cáo đối phương 1 câu: ", ChoiceGroup.EXCLUSIVE);
            Object warn[] = null;
            for (int i = 0; i < country.warnInfoList.size(); i++) {
                warn = (Object[]) country.warnInfoList.elementAt(i);
                group2.append((String) warn[1], null);
            }
            group2.setSelectedIndex(0, true);
            form.append(group2);
        }
        form.setListener();
        return form;
    }

    private void logicWinActionDo(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // Sends the two selected indices as ints, the building choice first and the
                // warning choice second.
                inputMsg.putInt(Tool.parseInt(infos[0], 0));
                inputMsg.putInt(Tool.parseInt(infos[1], 0));
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    /**
     * Union name of up to 20 characters. logicInputStringForm reads it and ignores an empty entry.
     */
    public static GameForm createUnionCreate() {
        GameForm form = new GameForm(GameForm.TYPE_CREATE_UNION, "Tạo thế lực");
        TextField tf = new TextField("Tên thế lực: ", "", 20, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    /**
     * No case in logic() handles this type, so the default string handler sends the warning text,
     * up to 100 characters.
     */
    public static GameForm createWarWinWarn() {
        GameForm form = new GameForm(GameForm.TYPE_WIN_ACTION_WARN, "Trừng phạt quốc chiến-Cảnh cáo");
        TextField tf = new TextField("Cảnh cáo đối phương: ", "", 100, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    public static GameForm createWarDeclare() {
        GameForm form = new GameForm(GameForm.TYPE_WAR_DECLARE, "Tiền quốc chiến");
        // Two numeric amounts of up to 12 digits each. The appended notes are plain text and are
        // not read back.
        TextField tf = new TextField("KNB", "0", 12, TextField.NUMERIC);
        form.append(tf);
        tf = new TextField("Bạc", "0", 12, TextField.NUMERIC);
        form.append(tf);
        appendString(form, "Chú ý: Nhập tiền quốc chiến, đối phương sẽ phải chi tiền quốc chiến bằng mi. (Nếu đối phương từ chối, chiến bại sẽ bị trừng phạt）");
        appendString(form, "Tiền quốc chiến do hệ thống khấu trừ, sau khi kết thúc quốc chiến, bên thắng sẽ nhận toàn bộ.");
        form.setListener();
        return form;
    }

    private void logicWarDeclare(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String knb = infos[0];
                String bind = infos[1];
                // Each amount uses 0 as the fallback given to Tool.parseInt, and both are sent as
                // ints in field order.
                inputMsg.putInt(Tool.parseInt(knb, 0));
                inputMsg.putInt(Tool.parseInt(bind, 0));
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createResetPassword(byte loginType, String contentSMS) {
        GameForm form = new GameForm(GameForm.TYPE_RESET_PASSWORD, "Cài lại mật mã");
        TextField tf = new TextField("Nhập tài khoản ", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        // loginType 1 asks for a phone number or email and explains both cases. Any other value
        // asks for email only and also shows contentSMS; both variants have exactly two text
        // fields, which logicResetPassword requires.
        if (loginType == 1) {
            tf = new TextField("Nhập số điện thoại hoặc email đăng kí ", "", 100, TextField.ANY);
            form.append(tf);
            appendString(form, "Hệ thống sẽ kiểm tra thông tin tài khoản và số điện thoại hoặc email đăng kí, sau khi kiểm chứng sẽ gửi mật mã mới tới điện thoại hoặc email ");
            appendString(form, "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ");
        } else {
            tf = new TextField("Nhập email", "", 100, TextField.ANY);
            form.append(tf);
            appendString(form, "Hệ thống sẽ kiểm tra tài khoản và email, sau khi nhập đúng hệ thống sẽ gửi mật mã mới vào email.");
            appendString(form, contentSMS);
        }
        form.setListener();
        return form;
    }

    private void logicResetPassword(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String name = infos[0];
                String mail = infos[1];
                // Sends the account, then the contact, as two strings.
                inputMsg.putString(name);
                inputMsg.putString(mail);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createFindPassword(byte loginType, String contentSMS) {
        GameForm form = new GameForm(GameForm.TYPE_FIND_PASSWORD, "Tìm lại tài khoản ");
        // Both variants have a single text field, and logicFindPassword expects exactly one entry.
        if (loginType == 1) {
            TextField tf = new TextField("Nhập số điện thoại hoặc email đăng kí ", "", 100, TextField.ANY);
            form.append(tf);
            appendString(form, "Hệ thống sẽ dùng SMS hoặc email để gửi tài khoản vào số điện thoại hoặc email đăng kí ");
            appendString(form, "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ");
        } else {
            TextField tf = new TextField("Nhập email", "", 100, TextField.ANY);
            form.append(tf);
            appendString(form, "Hệ thống sẽ dùng email để gửi thông tin tài khoản vào email đăng kí của bạn.");
            appendString(form, contentSMS);
        }
        form.setListener();
        return form;
    }

    private void logicFindPassword(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String mail = infos[0];
                inputMsg.putString(mail);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    /**
     * Four fields in the order account, current password, new password, repeat, which
     * logicChangePassword reads by position.
     */
    public static GameForm createChangePassword() {
        GameForm form = new GameForm(GameForm.TYPE_CHANGE_PASSWORD, "Sửa mật mã");
        TextField tf = new TextField("Nhập tài khoản ", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        tf = new TextField("Nhập mật mã", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        tf = new TextField("Nhập mật mã mới", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        tf = new TextField("Vui lòng nhập mật khẩu mới của bạn một lần nữa", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicChangePassword(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 4) {
                String name = infos[0];
                String oldPass = infos[1];
                String newPass = infos[2];
                String newPass2 = infos[3];
                // The checks run in this order, and the first failure alerts and leaves the form
                // open. First blanks, then a match with the credentials kept from the last login
                // in GameWorld.tempUsername and tempPassword, then a length of 6 to 32, then the
                // repeat, then that the new password differs. Example: a five-character new
                // password stops at the length check even when account and old password match.
                if (Tool.isNullText(name) || Tool.isNullText(oldPass) || Tool.isNullText(newPass)) {
                    Utilities.alertForm("Số tài khoản, mật khẩu không thể để trống", this);
                    return;
                }
                if (!(name.equals(GameWorld.tempUsername) && oldPass.equals(GameWorld.tempPassword))) {
                    Utilities.alertForm("Vui lòng nhập tên người dùng và mật khẩu chính xác", this);
                    return;
                }
                if (newPass.length() < 6 || newPass.length() > 32) {
                    Utilities.alertForm("Nhập mật mã (6~32 kí tự)", this);
                    return;
                }
                if (!newPass.equals(newPass2)) {
                    Utilities.alertForm("2 lần mật khẩu nhập vào không phù hợp", this);
                    return;
                }
                if (newPass.equals(oldPass)) {
                    Utilities.alertForm("Vui lòng nhập mật khẩu khác", this);
                    return;
                }
                // Only the account, old and new password are sent; the repeat is used only for the
                // local check.
                inputMsg.putString(name);
                inputMsg.putString(oldPass);
                inputMsg.putString(newPass);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createCancelBind(byte loginType, String contentSMS) {
        GameForm form = new GameForm(GameForm.TYPE_CANCEL_BIND, "Hủy đăng kí ");
        // Account and password fields are always present. loginType only chooses the explanatory
        // text, and contentSMS is shown for types other than 1.
        TextField tf = new TextField("Nhập tài khoản ", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        tf = new TextField("Nhập mật mã", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        if (loginType == 1) {
            appendString(form, "Hệ thống kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm tra xong sẽ gửi thông tin hủy đăng kí tới số điện thoại hoặc email đăng kí, hãy căn cứ nội dung sms hoặc email để thao tác ");
            appendString(form, "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ");
        } else {
            appendString(form, "Hệ thống sẽ kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm trả sẽ gửi thông tin hủy đăng kí tới email của bạn, hãy căn cứ nội dung thư để thao tác ");
            appendString(form, contentSMS);
        }
        form.setListener();
        return form;
    }

    private void logicCancelBind(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String name = infos[0];
                String pass = infos[1];
                inputMsg.putString(name);
                inputMsg.putString(pass);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createLockUser() {
        GameForm form = new GameForm(GameForm.TYPE_LOCK_USER, "Đóng băng tài khoản");
        TextField tf = new TextField("Nhập tài khoản ", "", MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        // Numeric field of up to 12 digits for the registered phone number.
        tf = new TextField("Nhập số điện thoại đăng kí ", "", 12, TextField.NUMERIC);
        form.append(tf);
        appendString(form, "Hệ thống kiểm tra tài khoản và số đăng kí, sau khi kiểm tra xong sẽ gửi thông tin tới số điện thoại đăng kí, hãy căn cứ nội dung tin nhắn để thao tác.");
        appendString(form, "Hãy xác nhận tài khoản này đã đăng kí số điện thoại.");
        form.setListener();
        return form;
    }

    private void logicLockUser(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String name = infos[0];
                String pass = infos[1];
                // The second string sent is the text of the phone field.
                inputMsg.putString(name);
                inputMsg.putString(pass);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createBindPhone(String mail, boolean mailOrphone) {
        // mailOrphone true builds the phone variant with type TYPE_BIND_PHONE, and false builds
        // the email variant with TYPE_BIND_MAIL. The field starts with the given text, and both
        // types share logicBindPhone.
        String label = "Đăng kí số điện thoại ";
        String content = "Hãy nhập số điện thoại ";
        int id = GameForm.TYPE_BIND_PHONE;
        if (!mailOrphone) {
            label = "Đăng kí email ";
            content = "Hãy nhập email ";
            id = GameForm.TYPE_BIND_MAIL;
        }
        GameForm form = new GameForm(id, label);
        TextField tf = new TextField(content, mail, 100, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicBindPhone(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String phone = infos[0];
                StringBuffer error = new StringBuffer();
                // Only the phone variant is validated. Tool.isPhoneString receives a buffer that
                // it can fill with the message shown in the alert, while email text is sent
                // unchecked.
                if (type == GameForm.TYPE_BIND_PHONE && !Tool.isPhoneString(phone, error)) {
                    Utilities.alertForm(error.toString(), this);
                    return;
                }
                inputMsg.putString(phone);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createModifyActorName(String name) {
        // A TextField cannot start with more text than its maximum size. A longer name is
        // therefore cut to its first MAX_NAME_LENGTH - 1 characters, 11 for the limit of 12,
        // before prefilling.
        if (!Tool.isNullText(name) && name.length() > MAX_NAME_LENGTH) {
            name = name.substring(0, MAX_NAME_LENGTH - 1);
        }
        GameForm form = new GameForm(GameForm.TYPE_MODIFY_ACTOR, "Sửa thông tin nhân vật");
        TextField tf = new TextField("Hãy nhập tên nhân vật (2~" + MAX_NAME_LENGTH + " kí tự) ", name, MAX_NAME_LENGTH, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicModifyActorName(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String name = infos[0];
                // Names that GameWorld.isTouristActorName accepts are refused, and the form stays
                // open.
                if (GameWorld.isTouristActorName(name)) {
                    Utilities.alertForm("Tên nhân vật không đúng quy tắc ", this);
                    return;
                }
                inputMsg.putString(name);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createModifyPlayerName(String name, String pass) {
        GameForm form = new GameForm(GameForm.TYPE_MODIFY_PLAYER, "Sửa thông tin tài khoản ");

        // The account field comes first, then any pending GameWorld.tempChangeNameInfo, shown once
        // and then cleared, then the password. The info line is a plain string item, and
        // logicModifyPlayerName expects two entries.
        TextField tf = new TextField("Hãy nhập tên tài khoản (6~" + MAX_USERNAME_LENGTH + " kí tự) ", name, MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);

        if (!Tool.isNullText(GameWorld.tempChangeNameInfo)) {
            form.append(GameWorld.tempChangeNameInfo);
            GameWorld.tempChangeNameInfo = "";
        }

        tf = new TextField("Hãy nhập mật mã (6~" + MAX_USERNAME_LENGTH + " kí tự)", pass, MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicSendLuckMoney(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 3) {
                String lucM = infos[0];
                String lucC = infos[1];
                // Both numbers go through Integer.parseInt on fields that accept any characters.
                // Empty or non-numeric text ends in the catch, which closes the form and shows an
                // alert.
                try {
                    int myLucMo = Integer.parseInt(lucM);
                    int myLucCount = Integer.parseInt(lucC);
                    // The amount must be 0 to 10000 and the count 0 to 20. Outside those ranges
                    // the form closes with an alert instead of staying open; for example, 10001
                    // closes it with the amount message.
                    if (myLucMo < 0 || myLucMo > 10000) {
                        backToGame();
                        UIHandler.alertMessage("Tiền tối đa 10000");
                        return;
                    }
                    if (myLucCount < 0 || myLucCount > 20) {
                        backToGame();
                        UIHandler.alertMessage("Tối đa 20 bao lì xì");
                        return;
                    }
                    // Stored statically because mode 2 finishes in a separate form that sends
                    // these values.
                    luckMoney = myLucMo;
                    luckMoneyCount = myLucCount;
                    // the luck money type choice group is the third item of the form
                    int selectIndex = ((ChoiceGroup) get(2)).getSelectedIndex() + 1;
                    setLuckMoneyType(selectIndex);
                    // Mode 2 asks for a code in a second form; the other modes send at once with a
                    // fixed code string.
                    if (2 == luckMoneyType) {
                        creatChoiceLuckMoneyType();
                    } else {
                        Message msg = null;
                        // Blocks until the reply arrives. A negative first byte means failure
                        // followed by a message string; otherwise an int follows and replaces the
                        // player's money1. If the request fails or no reply is read, neither
                        // branch runs and this form stays open.
                        if (MsgHandler.waitForRequest(MsgHandler.createSendLuckMoney(luckMoney, luckMoneyCount, chatChannelType, luckMoneyType, "123"))
                                && (msg = MsgHandler.getReceiveMsg()) != null) {
                            if (msg.getByte() < 0) {
                                UIHandler.errorMessage(msg.getString());
                                okToGame();
                            } else {
                                int integral = msg.getInt();
                                GameWorld.myPlayer.money1 = integral;
                                backToGame();
                            }
                        }
                    }

                } catch (Exception ex) {
                    backToGame();
                    UIHandler.alertMessage("Nhập số chính xác");
                }
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    private void logicChoiceRKLTYpe(Command c) {
        String infos[] = null;
        // Reads the code before checking the command. A null code, or one that is blank after
        // trimming, keeps the form open.
        if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
            String str = infos[0];
            String ma = infos[0];
            if (ma == null) {
                return;
            }
            ma = ma.trim();
            Message msg = null;
            if (c == cmdOK) {
                if (ma.equals("")) {
                    return;
                } else if (MsgHandler.waitForRequest(MsgHandler.createSendLuckMoney(luckMoney, luckMoneyCount, chatChannelType, luckMoneyType, ma))
                        && (msg = MsgHandler.getReceiveMsg()) != null) {
                    if (msg.getByte() < 0) {
                        UIHandler.alertMessage(msg.getString());
                        okToGame();
                        return;
                    } else {
                        int integral = msg.getInt();
                        GameWorld.myPlayer.money1 = integral;
                        okToGame();
                        return;
                    }
                }

            } else if (c == cmdBack) {
                backToGame();
            }
        }
    }

    private void logicModifyPlayerName(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String name = infos[0];
                String pass = infos[1];
                // Account names that GameWorld.isTouristPlayerName accepts are refused, and the
                // form stays open.
                if (GameWorld.isTouristPlayerName(name)) {
                    Utilities.alertForm("Nhập tài khoản khách không hợp lệ ", this);
                    return;
                }
                inputMsg.putString(name);
                inputMsg.putString(pass);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createBillForm(String id, String label, String msk) {
        // Card number and card password fields of 32 characters each, with msk appended as wrapped
        // text when it is not blank. Utilities.manageString builds the title from the pattern and
        // the label prefixed with '-'.
        GameForm form = new GameForm(GameForm.TYPE_BILL, Utilities.manageString("Nạp %U", "-" + label));
        TextField tf = new TextField("Nhập số thẻ: ", "", 32, TextField.ANY);
        form.append(tf);
        tf = new TextField("Nhập mật mã thẻ: ", "", 32, TextField.ANY);
        form.append(tf);
        if (!Tool.isNullText(msk)) {
            appendString(form, msk);
        }
        form.setListener();
        return form;
    }

    public static GameForm createBillForm(String label, String msk) {
        // Same layout as the three-argument overload.
        GameForm form = new GameForm(GameForm.TYPE_BILL, Utilities.manageString("Nạp %U", "-" + label));
        TextField tf = new TextField("Nhập số thẻ: ", "", 32, TextField.ANY);
        form.append(tf);
        tf = new TextField("Nhập mật mã thẻ: ", "", 32, TextField.ANY);
        form.append(tf);
        if (!Tool.isNullText(msk)) {
            appendString(form, msk);
        }
        form.setListener();
        return form;
    }

    private void logicBill(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // Sends the card number, then the card password, as strings.
                inputMsg.putString(infos[0]);
                inputMsg.putString(infos[1]);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    // Wraps the text to the screen width and appends it two lines per StringItem (label and text).
    public static final void appendString(GameForm form, String content) {
        if (form == null) {
            return;
        }
        // Wraps using the shared font and the screen width. A null split adds nothing, and a null
        // form was already rejected above.
        String strs[] = Utilities.splitString(content, Utilities.FONT, GameCanvas.SCREEN_WIDTH);
        if (strs == null) {
            return;
        }
        // i advances inside the body, one or two steps per item. Example: five wrapped lines give
        // three items, holding lines (1,2), (3,4) and (5, empty).
        for (int i = 0; i < strs.length;) {
            String text1 = "", text2 = "";
            if (i < strs.length) {
                text1 = strs[i];
                i++;
            }
            if (i < strs.length) {
                text2 = strs[i];
                i++;
            }
            StringItem item = new StringItem(text1, text2);
            form.append(item);
        }
    }

    public static GameForm createMailAttachItem(int value) {
        GameForm form = new GameForm(GameForm.TYPE_MAIL_ATTACH_ITEM, "Số lượng vật phẩm đính kèm");
        // Quantity limited to two digits and prefilled with value.
        TextField tf = new TextField("Nhập số lượng vật phẩm: ", value + "", 2, TextField.NUMERIC);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicMailAttachItem(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                // A blank or unparsable entry uses 1 as the fallback.
                int value = Tool.parseInt(infos[0], 1);
                inputMsg.putInt(value);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createCountryStorePut(int value) {
        GameForm form = new GameForm(GameForm.TYPE_COUNTRY_STORE_PUT, "Đặt vào kho quốc gia");
        // Quantity field of two digits prefilled with value, then a contribution-points field of
        // five digits with default 1.
        TextField tf = new TextField("Nhập số lượng vật phẩm: ", value + "", 2, TextField.NUMERIC);
        form.append(tf);
        tf = new TextField("Nhập điểm cống hiến trao đổi: ", "1", 5, TextField.NUMERIC);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicCountryStorePut(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // Both values use 0 as the fallback and are sent as two ints, quantity first. When
                // the entries cannot be read, the form stays open.
                int num = Tool.parseInt(infos[0], 0);
                int fame = Tool.parseInt(infos[1], 0);
                inputMsg.putInt(num);
                inputMsg.putInt(fame);
                okToGame();
            }

        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createCountrySearch() {
        GameForm form = new GameForm(GameForm.TYPE_COUNTRY_LIST_SEARCH, "Nhập tên QG tìm kiếm");
        TextField tf = new TextField("", "", 12, TextField.ANY);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicCountrySearch(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            // Only a null result closes the form here. The first entry is sent without any length
            // or blank check, and the form closes with code 152 instead of the default 30.
            if ((infos = Utilities.getForm(this)) == null) {
                backToGame();
                return;
            }
            String name = infos[0]; // Tên QG
            inputMsg.putString(name);
            okToGame(152);
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createActorSellSearch() {
        GameForm form = new GameForm(GameForm.TYPE_ACTOR_SELL_SEARCH, "Tìm nhân vật bán ra ");
        TextField tf = new TextField("", "", 20, TextField.ANY);
        form.append(tf);
        // Unlike createAddFriend, name is index 0 and ID is index 1, with ID preselected.
        ChoiceGroup group = new ChoiceGroup("Nhập tên hoặc Id nhân vật: ", ChoiceGroup.EXCLUSIVE);
        group.append("Tên", null);
        group.setSelectedIndex(group.append("ID", null), true);
        form.append(group);
        form.setListener();
        return form;
    }

    private void logicActorSellSearch(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // The search type is 2 plus the selected index, so name gives 2 and ID gives 3.
                byte searchByID = (byte) (2 + Tool.parseInt(infos[1], 0));
                inputMsg.putByte(searchByID);
                inputMsg.putString(infos[0]);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSearchAlbums() {
        GameForm form = new GameForm(GameForm.TYPE_PHOTO_ALBUMS_SEARCH, "Tìm album ");
        TextField tf = new TextField("Nhập chủ nhân album: ", "", 20, TextField.ANY);
        form.append(tf);
        // Name at index 0, preselected, and ID at index 1.
        ChoiceGroup group = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        int temp = group.append("Tên", null);
        group.append("ID", null);
        group.setSelectedIndex(temp, true);
        form.append(group);
        form.setListener();
        return form;
    }

    private void logicSearchAlbums(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String pName = infos[0]; // Tên chủ nhân
                String type = infos[1];
                int pType = 0;
                // A blank owner or a missing choice keeps the form open without an alert.
                if (pName == null || pName.equals("")) {
                    return;
                }
                if (type == null || type.equals("")) {
                    return;
                }
                pType = Tool.parseInt(type, 0);
                // Name search sends type 2 with the text. ID search sends type 1 with the text
                // turned into a full ID by Define.getIdByAreaID, using the player's own ID; the
                // type goes first as an int, then the string.
                switch (pType) {
                    case 0:
                        pType = 2;
                        break;
                    case 1:
                        pType = 1;
                        pName = Define.getIdByAreaID(pName, GameWorld.getPlayerID()) + "";
                        break;
                }
                inputMsg.putInt(pType);
                inputMsg.putString(pName);
                okToGame();
            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createPetChangeNameForm(String name) {
        // Single field limited to MAX_PET_NAME_LEN, handled by logicInputStringForm.
        return createInputForm(GameForm.TYPE_PET_CHANGE_NAME, "Sửa tên trân thú", "Nhập tên trân thú mới ", name, MAX_PET_NAME_LEN, TextField.ANY);
    }

    public static GameForm createGoodsPurchaseForm() {
        // Returns null without building a form when SafeLock.doSafeLockVerify fails, so callers
        // must handle null.
        if (!SafeLock.doSafeLockVerify()) {
            return null;
        }
        GameForm form = new GameForm(GameForm.TYPE_GOODS_PURCHASE, "Purchase");

        // Plain text heading, not an input. It is followed by unit prices in the two currencies,
        // eight digits each, and a quantity of up to three digits that defaults to 1.
        form.append("Nhập đơn giá: ");

        TextField tf = new TextField(Model.getMoneyText(11) + ":", "", 8, TextField.NUMERIC);
        form.append(tf);
        tf = new TextField(Model.getMoneyText(13) + ":", "", 8, TextField.NUMERIC);
        form.append(tf);

        tf = new TextField("Nhập số lượng mua: ", "1", 3, TextField.NUMERIC);
        form.append(tf);
        form.setListener();
        return form;
    }

    private void logicGoodsPurchase(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 3) {
                // Missing prices count as 0 and a missing quantity as 1. The values are sent as
                // coin, gold, quantity, and the form closes with code 19.
                int coin = Tool.parseInt(infos[0], 0);
                int gold = Tool.parseInt(infos[1], 0);
                int num = Tool.parseInt(infos[2], 1);
                inputMsg.putInt(coin);
                inputMsg.putInt(gold);
                inputMsg.putInt(num);
                okToGame(19);
            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createGoodsProvideForm(int value, int gType, int maxNum) {
        // gType becomes the form type, and maxNum is the maximum length of the field in
        // characters, not a limit on the count. TYPE_GOODS_PROVIDE and TYPE_GOODS_AUTO_PROVIDE are
        // both read by logicInputIntForm with fallback 1.
        return createInputForm(gType, "Sở G.Dịch", "Nhập số lượng vật phẩm cung ứng (Hệ thống tự động bán theo mức gia cao nhất)",
                value + "", maxNum, TextField.NUMERIC);
    }

    public static GameForm createGoodsHandSellForm(int maxNum) {
        // Also gated by the safe lock. It asks for total prices in both currencies, plus a
        // quantity field prefilled with maxNum only when more than one item can be sold.
        if (!SafeLock.doSafeLockVerify()) {
            return null;
        }
        GameForm form = new GameForm(GameForm.TYPE_GOODS_HAND_SELL, "Bảng treo bán (Nhập tổng giá)");

        TextField tf = new TextField(Model.getMoneyText(11) + "(Nhập tổng giá): ", "", 8, TextField.NUMERIC);
        form.append(tf);
        tf = new TextField(Model.getMoneyText(13) + "(Nhập tổng giá): ", "", 8, TextField.NUMERIC);
        form.append(tf);

        if (maxNum > 1) {
            tf = new TextField(Utilities.manageString("Nhập số lượng vật phẩm (Nhiều nhất %U cái): ", "" + maxNum), "" + maxNum, 2, TextField.NUMERIC);
            form.append(tf);
        }

        form.append("Chú ý: Giá treo bán là tổng giá đạo cụ, không phải đơn giá, nhập thận trọng!");
        form.setListener();
        return form;
    }

    private void logicGoodsHandSell(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            // Two entries mean there was no quantity field, so the count is 1. With three entries
            // the count is read with fallback 1, and the form closes with code 17.
            if ((infos = Utilities.getForm(this)) != null && infos.length >= 2) {
                int coin = Tool.parseInt(infos[0], 0);
                int gold = Tool.parseInt(infos[1], 0);
                int num = 1;
                if (infos.length == 3) {
                    num = Tool.parseInt(infos[2], 1);
                }
                inputMsg.putInt(coin);
                inputMsg.putInt(gold);
                inputMsg.putInt(num);
                okToGame(17);
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createGoodsNameForm(String name) {
        // Keyword search of up to 20 characters.
        return createInputForm(GameForm.TYPE_GOODS_NAME, "Sở G.Dịch", "Nhập từ khóa vật phẩm cần tìm ", name, 20, TextField.ANY);
    }

    private void logicGoodsName(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String name = infos[0];
                // Empty keywords are sent unchanged, and the form closes with code 16.
                inputMsg.putString(name);
                okToGame(16);

            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createPlayerShopNameForm(String name) {
        // Stall name of up to 32 characters, read by the default string handler.
        return createInputForm(GameForm.TYPE_PLAYER_SHOP_NAME, "Bày bán", "Hãy nhập tên bày bán", name, 32, TextField.ANY);
    }

    public static GameForm createPlayerShopSellForm(int value, int maxValue, boolean isShopCall, short effect) {
        // Unit price, a currency choice with the first currency preselected, and a quantity field
        // only when maxValue is above 1. When isShopCall is set, a note gives the per-item effect
        // cost.
        GameForm form = new GameForm(GameForm.TYPE_PLAYER_SHOP_SELL, "Bảng bày bán bán ra");
        TextField tf = new TextField("Nhập đơn giá: ", value + "", 8, TextField.NUMERIC);
        form.append(tf);

        ChoiceGroup group = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        group.setSelectedIndex(group.append(Model.getMoneyText(11), null), true);
        group.append(Model.getMoneyText(13), null);
        form.append(group);

        if (maxValue > 1) {
            tf = new TextField(Utilities.manageString("Nhập số lượng vật phẩm (Tối đa %U cái): ", "" + maxValue), "" + maxValue, 2, TextField.NUMERIC);
            form.append(tf);
        }

        if (isShopCall) {
            appendString(form, Utilities.manageString("Mỗi vật phẩm tốn điểm Phụ Ma: %U", effect + ""));
        }

        form.setListener();
        return form;
    }

    private final void logicPlayerShopSellForm(Command c) {
        String infos[] = null;
        int factor = 0;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length >= 2) {
                String type = infos[1];
                if (type == null || type.equals("")) {
                    return;
                }
                factor = Integer.parseInt(type);
                // Choice index 0 maps to currency code 11 and index 1 to code 13, the same codes
                // passed to Model.getMoneyText for the labels.
                switch (factor) {
                    case 0:
                        factor = 11;
                        break;
                    case 1:
                        factor = 13;
                        break;
                }
                // A price or quantity of 0 or less keeps the form open silently, and so does
                // unparsable text, since the fallback is 0. Example: price '0' returns here, while
                // price '50' with no quantity field sends 11 or 13, then 50, then 1.
                int value = Tool.parseInt(infos[0], 0);
                if (value <= 0) {
                    return;
                }
                int num = 1;
                if (infos.length == 3) {
                    num = Tool.parseInt(infos[2], 0);
                    if (num <= 0) {
                        return;
                    }
                }

                // The order is currency code, unit price, quantity.
                inputMsg.putInt(factor);
                inputMsg.putInt(value);
                inputMsg.putInt(num);
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createPlayerShopBuyForm(String namn, int num) {
        GameForm form = new GameForm(GameForm.TYPE_PLAYER_SHOP_BUY, "Bảng vật phẩm tiệm mua vào ");
        // Quantity of up to two digits prefilled with num. manageString fills the label with the
        // item name and the maximum.
        TextField tf = new TextField(Utilities.manageString("Nhập số lượng vật phẩm mua [%U] (Tối đa %U cái): ",
                new String[]{namn, "" + num}), "" + num, 2, TextField.NUMERIC);
        form.append(tf);
        form.setListener();
        return form;
    }

    private final void logicPlayerShopBuyForm(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String type = infos[0];
                if (type == null || type.equals("")) {
                    return;
                }
                // A blank entry keeps the form open; otherwise the value is parsed with fallback
                // 1.
                inputMsg.putInt(Tool.parseInt(type, 1));
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createPlayerShopPriceForm(int type, int value) {
        GameForm form = new GameForm(GameForm.TYPE_PLAYER_SHOP_PRICE, "Sửa đơn giá");
        TextField tf = new TextField("Nhập đơn giá: ", value + "", 8, TextField.NUMERIC);
        form.append(tf);

        ChoiceGroup group = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        group.append(Model.getMoneyText(11), null);
        group.append(Model.getMoneyText(13), null);
        // type greater than 0 preselects the second currency.
        group.setSelectedIndex(((type > 0) ? 1 : 0), true);
        form.append(group);

        form.setListener();
        return form;
    }

    private final void logicPlayerShopPriceForm(Command c) {
        String infos[] = null;
        int factor = 0;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String type = infos[1];
                if (type == null || type.equals("")) {
                    return;
                }
                factor = Integer.parseInt(type);
                // Same mapping as the sell form, 0 to 11 and 1 to 13. It sends the currency code,
                // then the price, with fallback 1 for unparsable text.
                switch (factor) {
                    case 0:
                        factor = 11;
                        break;
                    case 1:
                        factor = 13;
                        break;
                }
                String value = infos[0];
                if (value == null || value.trim().equals("")) {
                    return;
                }
                inputMsg.putInt(factor);
                inputMsg.putInt(Tool.parseInt(value, 1));
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }
    /**
     * Unsent chat text, kept when the chat form is dismissed with Back and restored by
     * createChatForm. It is cleared after a successful send.
     */
    static String chatTempString = "";

    private final void chatFormTitleUpdate(int channelType) {
        String title = "";
        // The title text mirrors the channel list labels. TEMP leaves it empty, and PRIVATE shows
        // the partner's remark when one is set, otherwise the name, or nothing when there is no
        // partner.
        switch (channelType) {
            case ChatMsg.CHAT_CHANNEL_MAP:
                title = "T.Giới";
                break;
            case ChatMsg.CHAT_CHANNEL_WORLD:
                title = "K.Vực";
                break;
            case ChatMsg.CHAT_CHANNEL_TEMP:
                break;
            case ChatMsg.CHAT_CHANNEL_SERVER:
                title = "Liên SV";
                break;
            case ChatMsg.CHAT_CHANNEL_COUNTRY:
                title = "Quốc gia";
                break;
            case ChatMsg.CHAT_CHANNEL_PARTY:
                title = "Đội";
                break;
            case ChatMsg.CHAT_CHANNEL_UNION:
                title = "Liên minh";
                break;
            case ChatMsg.CHAT_CHANNEL_PRIVATE:
                if (chatPrivateModel != null) {
                    String name = chatPrivateModel.getName();
                    if (!Tool.isNullText(chatPrivateModel.getRemark())) {
                        name = chatPrivateModel.getRemark();
                    }
                    title = name;
                }
                break;
            default:
                break;
        }
        setTitle(Utilities.manageString("Gửi chat %U", "-" + title));
    }
    /**
     * Partner for private chat, null for channel chat.
     */
    Model chatPrivateModel;
    public static GameForm createPrivateChatForm(Model player, boolean idClose) {
        // A null player gives null; otherwise the chat form is built on the private channel.
        if (player == null) {
            return null;
        }
        return createChatForm(ChatMsg.CHAT_CHANNEL_PRIVATE, player, idClose);
    }

    public static GameForm createChatForm(int oldChat, boolean idClose) {
        // When oldChat is PRIVATE and talk partners are queued, private chat opens with the first
        // one. An oldChat of -1 means the last used channel, and TEMP, or PRIVATE with nobody
        // queued, falls back to WORLD.
        if (oldChat == ChatMsg.CHAT_CHANNEL_PRIVATE && ChatMsg.tempTalkMsgList.size() > 0) {
            return createPrivateChatForm(((Model) ChatMsg.tempTalkMsgList.elementAt(0)), idClose);
        }
        if (oldChat == -1) {
            oldChat = chatChannelType;
        }
        if (oldChat == ChatMsg.CHAT_CHANNEL_TEMP
                || oldChat == ChatMsg.CHAT_CHANNEL_PRIVATE) {
            oldChat = ChatMsg.CHAT_CHANNEL_WORLD;
        }
        return createChatForm(oldChat, null, idClose);
    }
    /**
     * Message field of the chat form. It is null for other form types, so the insert methods do
     * nothing there.
     */
    TextField chatField;

    /**
     * Shared builder for channel and private chat. It returns null for private chat without a
     * partner.
     */
    private static final GameForm createChatForm(int currentTabType, Model privateModel, boolean idClose) {
        // When idClose is set, every open UI layer is closed before the form is shown.
        if (idClose) {
            UIHandler.closeAllUI();
        }
        GameForm form = new GameForm(GameForm.TYPE_CHAT);
        // Sets the shared channel before the title and the choice list are built from it.
        setChatChannel(currentTabType);
        form.chatPrivateModel = privateModel;
        form.chatFormTitleUpdate(currentTabType);
        // restore the unsent text, unless it no longer fits
        String text = chatTempString;
        // Example: a draft of 119 characters is restored, while one of 120 or more leaves the
        // field empty.
        if (text != null && text.length() >= MAX_CHAT_LEN) {
            text = "";
        }
        form.chatField = new TextField("Nhập", text, MAX_CHAT_LEN, TextField.ANY);
        form.append(form.chatField);
        form.addCommand(form.cmdSend);

        ChoiceGroup cg = null;
        int index = 0;

        // Channel chat lists every channel and preselects the current one, falling back to index 0
        // if the mapped index is out of range. Private chat lists known partners, shown as
        // 'remark(name)' when a remark exists, and preselects the one that
        // ChatMsg.chatPrivateSelect returns.
        if (currentTabType != ChatMsg.CHAT_CHANNEL_PRIVATE) {
            String[] list = getChatChannelList();
            cg = new ChoiceGroup("Chọn kênh chat: ", ChoiceGroup.EXCLUSIVE, list, null);
            index = getFormSelectIndexByChannel(chatChannelType);
            if (index >= list.length) {
                index = 0;
            }
        } else {
            if (privateModel == null) {
                return null;
            }
            Vector list = ChatMsg.chatPrivateList(privateModel);
            cg = new ChoiceGroup("Chọn đối tượng PM: ", ChoiceGroup.EXCLUSIVE);

            for (int i = 0; i < list.size(); i++) {
                Model pv = (Model) list.elementAt(i);
                String text1 = pv.getName();
                if (!Tool.isNullText(pv.getRemark())) {
                    text1 = pv.getRemark() + "(" + pv.getName() + ")";
                }
                cg.append(text1, null);
            }
            index = ChatMsg.chatPrivateSelect(privateModel, list);
        }
        cg.setSelectedIndex(index, true);
        form.append(cg);

        form.addCommand(form.cmdFace);

        form.addCommand(form.cmdAddItem);

        form.addCommand(form.cmdAddMission);

        form.addCommand(form.cmdAddLuckMoney);
        // The country-insert command appears only for a player whose country id is above 0.
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.getCountryId() > 0) {
            form.addCommand(form.cmdAddCountry);
        }
        // Uses Send instead of OK, so the chat form does not go through setListener. The lines
        // below register the listener and show the form.
        form.addCommand(form.cmdBack);
        form.setCommandListener(form);
        form.setCurrentForm();
        return form;
    }

    private static final GameForm createLuckMoneyForm(int channel) {
        // Returns null when the safe-lock check fails. Otherwise it closes all UI layers, records
        // the channel, and builds the amount field (five characters), the count field (two
        // characters) and a three-way mode choice preselected from luckMoneyType, in the order
        // logicSendLuckMoney reads them.
        if (!SafeLock.doSafeLockVerify()) {
            return null;
        }
        UIHandler.closeAllUI();
        GameForm form = new GameForm(GameForm.TYPE_LUCKMONEY, "Phát lì xì");
        setChatChannel(channel);
        TextField textField1 = new TextField("Nhập số tiền lì xì", "", 5, TextField.ANY);
        form.append(textField1);
        TextField textField2 = new TextField("Nhập số lượng lì xì", "", 2, TextField.ANY);
        form.append(textField2);
        String[] ss = {"Vận may", "Khẩu lệnh", "Điểm Tr.Bình"};
        ChoiceGroup cg = new ChoiceGroup("Chọn kiểu phát Lì Xì", ChoiceGroup.EXCLUSIVE, ss, null);
        cg.setSelectedIndex(luckMoneyType - 1, true);
        form.append(cg);
        luckMoney = 0;
        luckMoneyCount = 0;
        form.setListener();
        return form;
    }

    private static final GameForm creatChoiceLuckMoneyType() {
        // Opens the single-field form for the code that mode 2 requires; logicChoiceRKLTYpe
        // handles it.
        UIHandler.closeAllUI();
        GameForm form = createInputForm(
                GameForm.TYPE_CHOICE_LUCKMONEY,
                "Tạo nhân vật",
                "Nhập hiệu lệnh", "", MAX_CHAT_LEN, TextField.ANY);
        return form;
    }

    public static GameForm createInputForm(int type, String title, String[] labels, String[] value, int[] maxLen, int[] constraints) {
        GameForm form = null;
        // Builds one text field per index. Any null array or any length mismatch returns null
        // without showing anything; for example, two labels with one maximum length give null.
        if (labels == null || value == null || maxLen == null || constraints == null
                || labels.length != value.length
                || labels.length != maxLen.length
                || labels.length != constraints.length) {
            return form;
        }

        form = new GameForm(type, title);
        TextField tf = null;
        for (int i = 0; i < labels.length; i++) {
            tf = new TextField(labels[i], value[i], maxLen[i], constraints[i]);
            form.append(tf);
        }
        form.setListener();
        return form;
    }

    public static GameForm createInputForm(int type, String title, String label, String value, int maxLen, int constraints) {
        // Single-field convenience wrapper over the array version.
        return createInputForm(type, title, new String[]{label}, new String[]{value}, new int[]{maxLen}, new int[]{constraints});
    }

    private void logicChatForm(Command c) {
        try {
            String infos[] = null;
            if (c == cmdSend) {
                // The chat form has two input items, the message field and the channel or partner
                // choice. A blank message is ignored and the form stays open.
                if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                    String msg = infos[0];
                    if (msg == null || msg.trim().equals("")) {
                        return;
                    }

                    int chan = 0;
                    int targetID = -1;
                    // The choice group is item 1, after the text field, and its selected label
                    // decides the target.
                    ChoiceGroup group = (ChoiceGroup) get(1);
                    String value = group.getString(group.getSelectedIndex());
                    Model p = null;

                    // In private mode, ChatMsg.chatPrivateModel matches the label to a partner,
                    // whose ID is sent. Otherwise the label is mapped to a channel and saved as
                    // the shared channel; targetID stays -1 for channel chat or when no partner
                    // matches.
                    if (chatChannelType == ChatMsg.CHAT_CHANNEL_PRIVATE
                            && chatPrivateModel != null) {
                        p = ChatMsg.chatPrivateModel(chatPrivateModel, value);
                        if (p != null) {
                            targetID = p.getId();
                        }
                        chan = ChatMsg.CHAT_CHANNEL_PRIVATE;
                    } else {
                        chan = chatChannelType = getChatChannel(value);
                    }
                    Player player = GameWorld.myPlayer;
                    if (player != null) {
                        // Clears one player setting bit per channel before sending, and private
                        // chat also records the partner with ChatMsg.addTempTalkModel. Nothing is
                        // sent while GameWorld.myPlayer is null.
                        switch (chan) {
                            case ChatMsg.CHAT_CHANNEL_PRIVATE:
                                player.clearSettingBit(128);
                                ChatMsg.addTempTalkModel(p);
                                break;
                            case ChatMsg.CHAT_CHANNEL_PARTY:
                                player.clearSettingBit(64);
                                break;
                            case ChatMsg.CHAT_CHANNEL_COUNTRY:
                                player.clearSettingBit(32);
                                break;
                            case ChatMsg.CHAT_CHANNEL_WORLD:
                                player.clearSettingBit(16);
                                break;
                            case ChatMsg.CHAT_CHANNEL_UNION:
                                player.clearSettingBit(65536);
                                break;
                            case ChatMsg.CHAT_CHANNEL_MAP:
                                player.clearSettingBit(8);
                                break;
                            case ChatMsg.CHAT_CHANNEL_SERVER:
                                player.clearSettingBit(Integer.MIN_VALUE);
                                break;
                        }
                        // The message is queued rather than awaited; the saved draft is then
                        // cleared and the form closes.
                        MsgHandler.addSyncMessage(MsgHandler.createChatMsg(chan, msg, targetID));
                        chatTempString = "";
                        okToGame();
                    }
                }
            } else if (c == cmdAddCountry) {
                doInsertCountry();
            } else if (c == cmdAddItem) {
                // Opens a picker with this form as its listener and closes the form. The picker's
                // result comes back through processLayerAction, and the insert methods call
                // setCurrentForm to show this form again with its text kept.
                UIHandler chatItemForm = UIHandler.createBagOperateUI((byte) 2, null, null);
                if (chatItemForm != null) {
                    chatItemForm.setListener(this);
                }
                okToGame();

            } else if (c == cmdAddMission) {
                UIHandler missionForm = UIHandler.createPlayerMissionListUI((byte) 1, 12);
                if (missionForm != null) {
                    missionForm.setListener(this);
                }
                okToGame();
            } else if (c == cmdAddLuckMoney) {
                // Takes the channel from the current selection before opening the luck-money form
                // for it.
                ChoiceGroup group = (ChoiceGroup) get(1);
                String value = group.getString(group.getSelectedIndex());
                chatChannelType = getChatChannel(value);
                createLuckMoneyForm(getChatChannel(value));
            } else if (c == cmdFace) {
                UIHandler face = UIHandler.createFaceUI();
                if (face != null) {
                    face.setListener(this);
                }
                okToGame();
            } else if (c == cmdBack) {
                // Back keeps the typed text in chatTempString for the next chat form.
                if (chatField != null) {
                    chatTempString = chatField.getString();
                }
                backToGame();
            }
        } catch (Exception e) {
        }
    }

    public static GameForm createCountryTaxRate(int cruRate) {
        // Three-digit field prefilled with the current rate. No case in logic() handles this type,
        // so the default string handler sends the text.
        GameForm form = new GameForm(GameForm.TYPE_COUNTRY_taxRate, "Sửa thuế suất");
        TextField tf = new TextField("Thuế suất quốc gia (0-100)", "" + cruRate, 3, TextField.NUMERIC);
        form.append(tf);
        appendString(form, "Giá tiêu phí quốc gia:  Giá cũ+Giá cũ×Thuế quốc gia×Chiết khấu=Tổng giá\n"
                + "Ví dụ:  Thuế quốc gia 80%, đạo cụ quý tộc mua giá cũ 100 thì 100 (Giá cũ)+100 (Giá cũ)×80%(Thuế)×50%(Chiết khấu) =140 (Tổng giá) Trong đó 40 là thuế nộp vào quốc khố \n"
                + "Chiết khấu các giai cấp:  \n"
                + "Không là bá tánh 100%\n"
                + "Bá tánh thường 75%\n"
                + "Quý tộc 50%\n"
                + "Lãnh chủ 20%\n"
                + "Tử tước 15%\n"
                + "Bá tước 10%\n"
                + "Tướng quân và các giai cấp cao hơn chỉ cần trả giá gốc");
        form.setListener();
        return form;
    }

    private void logicSpecialCodeForm(Command c) {
        if (c == cmdOK) {
            String infos[] = Utilities.getForm(this);
            if (infos != null && infos.length >= 1) {
                String code = infos[0];
                if (code == null || code.equals("")) {
                    return;
                }
                // Closes the form with code -1 before running GameWorld.doSpecialCode. On success
                // a ServerInfo context is marked as no longer needing a code and the owner gets
                // code 35; a blank code keeps the form open.
                okToGame(-1);
                if (GameWorld.doSpecialCode(code)) {
                    if (obj != null && obj instanceof ServerInfo) {
                        ((ServerInfo) obj).isNeedSpecialCode = false;
                    }
                    notifyFormQuit(35);
                }
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    private void logicInputStringForm(Command c) {
        if (c == cmdOK) {
            String infos[] = Utilities.getForm(this);
            // Default handler: sends the first entry as one string and ignores any later entries.
            // An empty or null first entry keeps the form open.
            if (infos != null && infos.length >= 1) {
                String str = infos[0];
                if (str == null || str.equals("")) {
                    return;
                }
                inputMsg.putString(str);
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    private void logicInputIntForm(Command c, int defVal) {
        if (c == cmdOK) {
            String infos[] = Utilities.getForm(this);
            // Requires exactly one entry, parsed with defVal as the fallback and sent as one int.
            if (infos != null && infos.length == 1) {
                int value = Tool.parseInt(infos[0], defVal);
                inputMsg.putInt(value);
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createkingCommandForm() {
        // Quantity field of up to 12 digits, handled by logicInputIntForm with fallback 0. The
        // note is appended after the form is already shown.
        GameForm form = GameForm.createInputForm(GameForm.TYPE_KING_CMD, "Dùng Chỉ Lệnh Thư",
                "Nhập số lượng Chỉ Lệnh Thư (Số)", "", 12, TextField.NUMERIC);
        appendString(form, "Quốc gia thông qua nhiệm vụ có thể nhận độ Phồn Vinh, sẽ căn cứ vào số lượng Chỉ Lệnh Thư mà mi nhập vào để tăng lên, tối đa có thể tăng 200%. Hiệu ứng tăng duy trì 24 giờ.");
        return form;
    }

    public static GameForm createPlayerNameForm(String name) {
        // Name field limited to MAX_NAME_LENGTH.
        return createInputForm(GameForm.TYPE_PLAYER_NAME, "Tạo nhân vật", "Hãy nhập tên nhân vật (2~12 kí tự) ", name, MAX_NAME_LENGTH, TextField.ANY);
    }

    public static GameForm createCountryNameForm(String text, String rm) {
        // rm prefills the field, and null becomes empty.
        if (rm == null) {
            rm = "";
        }
        return createInputForm(GameForm.TYPE_COUNTRY_NAME, text, "Nhập tên quốc gia", rm, MAX_COUNTRY_NAME_LEN, TextField.ANY);
    }

    private void logicCountryName(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String name = infos[0];
                name = infos[0];
                // A blank name keeps the form open silently, and a name that Utilities.checkName
                // rejects gets an alert.
                if (name == null || name.trim().equals("")) {
                    return;
                }
                if (!Utilities.checkName(name)) {
                    Utilities.alertForm("Không nhập kí tự không hợp lệ", this);
                    return;
                }
                inputMsg.putString(name);
                okToGame();
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSpecialCodeForm(String token) {
        // token becomes the field label, with MAX_SPECIAL_CODE_LEN as the limit.
        return createInputForm(GameForm.TYPE_SPECIAL_CODE, "Nhập", token, "", MAX_SPECIAL_CODE_LEN, TextField.ANY);
    }

    private void logicPlayerName(Command c) {
        String infos[] = null;
        // Reads and trims the name before checking the command. OK refuses a blank or invalid name
        // with an alert.
        if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
            String name = infos[0];
            name = infos[0];
            if (name == null) {
                return;
            }
            name = name.trim();
            if (c == cmdOK) {
                if (name.equals("") || !Utilities.checkName(name)) {
                    Utilities.alertForm("Không nhập kí tự không hợp lệ", this);
                    return;
                }
                inputMsg.putString(name);
                okToGame();
            } else if (c == cmdBack) {
                inputMsg.putString(name);
                backToGame();
            }
        }
    }

    public static GameForm createLoginForm(String user, String pass) {
        GameForm form = new GameForm(GameForm.TYPE_LOGIN, "Đăng nhập");

        // Username and password fields prefilled with the given values.
        TextField tf = new TextField("Tên user", user, MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);

        tf = new TextField("Mật mã", pass, MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);

        form.setListener();
        return form;
    }

    private void logicLogin(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // Credentials are stored trimmed in GameWorld rather than in the input message,
                // and the form closes with code 31. logicChangePassword later compares its input
                // against these values.
                GameWorld.tempUsername = infos[0].trim();
                if (Tool.isNullText(GameWorld.tempUsername)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                GameWorld.tempPassword = infos[1].trim();
                if (Tool.isNullText(GameWorld.tempPassword)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }

                okToGame(31);
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }
    public static final int MAX_PET_NAME_LEN = 12;
    public static final int MAX_SPECIAL_CODE_LEN = 30;
    public static final int MAX_BIND_PHONE = 12;
    public static final int MAX_COUNTRY_AFFICHE_LEN = 100;
    /**
     * Limits for fields built further down. MAX_SAFELOCK_PWD_LEN caps the safe-lock fields at six
     * digits.
     */
    public static final int MAX_SAFELOCK_PWD_LEN = 6;
    public static final int MAX_ACTOR_PRICE_MAX = 6;
    public static final int MAX_OTHER_PRICE_MAX = 8;
    public static final int MAX_LUCKMONEY_LEN = 5;
    public static final int MAX_LUCKMONEY_COUNT_LEN = 2;

    public static GameForm createSendGMMail() {
        GameForm form = new GameForm(GameForm.TYPE_MAIL_GM_SEND, "Liên hệ CS");
        // Subject text plus four categories, with the first preselected.
        TextField tf = new TextField("Nhãn vấn đề: ", "", 100, TextField.ANY);
        form.append(tf);
        ChoiceGroup group = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        int index = group.append("Hỏi", null);
        group.append("Khiếu nại", null);
        group.append("Lỗi nạp", null);
        group.append("Ý kiến", null);
        group.setSelectedIndex(index, true);
        form.append(group);
        form.setListener();
        return form;
    }

    private void logicMailGM(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String text = infos[1];

                // A blank category entry is ignored silently, while blank text gets an alert. The
                // category index is sent as an int, then the text.
                if (text == null || text.equals("")) {
                    return;
                }
                int type = Tool.parseInt(text, 0);
                String content = infos[0];
                if (content == null || content.equals("")) {
                    Utilities.alertForm("Nội dung không để trống!", this);
                    return;
                }
                inputMsg.putInt(type);
                inputMsg.putString(content);
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSendMailName(String name, int defIndex) {
        GameForm form = new GameForm(GameForm.TYPE_MAIL_NAME, "Người nhận");
        TextField tf = new TextField("Nhập người nhận: ", name, 20, TextField.ANY);
        form.append(tf);

        ChoiceGroup group = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        group.append("Tên", null);
        group.append("ID", null);
        int value = 0;
        // defIndex 3, the value logicMailName sends for ID, preselects ID; anything else
        // preselects name.
        if (defIndex == 3) {
            value = 1;
        }
        group.setSelectedIndex(value, true);
        form.append(group);
        form.setListener();
        return form;
    }

    private void logicMailName(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String pName = infos[0];
                int type = Tool.parseInt(infos[1], 0);

                // Name maps to 2 and a checked ID to 3. The recipient string is sent first and the
                // type int second, the reverse of the album search's order.
                switch (type) {
                    case 0:
                        type = 2;
                        break;
                    case 1: // ID
                        if (!Define.checkID(pName)) {
                            Utilities.alertForm("Không có ID này", this);
                            return;
                        }
                        type = 3;
                        break;
                }
                inputMsg.putString(pName);
                inputMsg.putInt(type);
                okToGame();

            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSendMailContent(String str) {
        // Content of up to MAX_MAIL_CONTENT_LEN characters.
        return createInputForm(GameForm.TYPE_MAIL_CONTENT, "Nội dung thư", "Nhập nội dung: ", str, MAX_MAIL_CONTENT_LEN, TextField.ANY);
    }

    private void logicMailContent(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String content = infos[0];

                // Empty content is sent unchanged.
                inputMsg.putString(content);
                okToGame();
            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSendMailMoney(int coin, int gold) {
        // Two numeric fields, coin then gold, labelled through Model.getMoneyText(11) and (13), 20
        // digits each and prefilled.
        return createInputForm(GameForm.TYPE_MAIL_MONEY, "Tặng tiền",
                new String[]{Utilities.manageString("Nhập %U", Model.getMoneyText(11) + ":"),
                    Utilities.manageString("Nhập %U", Model.getMoneyText(13) + ":")},
                new String[]{coin + "", gold + ""},
                new int[]{20, 20},
                new int[]{TextField.NUMERIC, TextField.NUMERIC});
    }

    private void logicMailMoney(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // Blank or unparsable amounts use fallback 0 and are sent as two ints in field
                // order.
                int coin = Tool.parseInt(infos[0], 0);
                int gold = Tool.parseInt(infos[1], 0);

                inputMsg.putInt(coin);
                inputMsg.putInt(gold);
                okToGame();

            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSendMailReqMoney(int coin, int gold) {
        // Same layout as createSendMailMoney under another type and title.
        return createInputForm(GameForm.TYPE_MAIL_REQMONEY, "Tiền trả phí",
                new String[]{Utilities.manageString("Nhập %U", Model.getMoneyText(11) + ":"),
                    Utilities.manageString("Nhập %U", Model.getMoneyText(13) + ":")},
                new String[]{coin + "", gold + ""},
                new int[]{20, 20},
                new int[]{TextField.NUMERIC, TextField.NUMERIC});
    }

    private void logicMailReqMoney(Command c) {
        String infos[] = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                // Same parsing and order as logicMailMoney.
                int coin = Tool.parseInt(infos[0], 0);
                int gold = Tool.parseInt(infos[1], 0);

                inputMsg.putInt(coin);
                inputMsg.putInt(gold);
                okToGame();
            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createPhotoPreviewForm(Photo photo) {
        GameForm form = new GameForm(GameForm.TYPE_PHOTO_PREVIEW);
        // A null photo gives a title containing 'null' and no image. Otherwise the title shows
        // width x height and the size in KB to one decimal; for example, 2560 bytes gives
        // 2560/1024 = 2 and (2560 % 1024)/100 = 5, so '2.5K'.
        if (photo == null) {
            form.setTitle(Utilities.manageString("Xem trước hình (%U)", "null"));
        } else {
            Image splashImage = photo.viewImage;
            int size = photo.getDataLength();
            form.setTitle(Utilities.manageString("Xem trước hình (%U)",
                    splashImage.getWidth() + "x"
                            + splashImage.getHeight() + ","
                            + (size / 1024) + "." + (size % 1024 / 100) + "K"));
            int uw = splashImage.getWidth();
            int uh = splashImage.getHeight();
            int screenwidth = PipActivity.displayWidth;
            int screenheight = PipActivity.displayHeight;
            // The scale factors use integer division against a 320x480 base, so they are whole
            // numbers. A 640x960 display doubles both sides, and a 480x800 display keeps the
            // original size.
            int w = (screenwidth / 320) * uw;
            int h = (screenheight / 480) * uh;
            ImageItem item = new ImageItem("", Utilities.zoomImage(splashImage, w, h, true), ImageItem.LAYOUT_DEFAULT, "(Trống)");
            form.append(item);
        }
        // Shows Upload and Back instead of OK and Back.
        form.addCommand(form.cmdUpload);
        form.addCommand(form.cmdBack);
        form.setCommandListener(form);
        form.setCurrentForm();
        return form;
    }

    public void logicIdentity(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String username = infos[0];
                String password = infos[1];

                // Both entries must be non-blank and are sent as two strings in field order.
                if (Tool.isNullText(username)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                if (Tool.isNullText(password)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                inputMsg.putString(username);
                inputMsg.putString(password);
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    private void logicPhotoForm(Command c) {
        if (c == cmdUpload) {
            // Closes first, then uploads according to Photo.phototype. Type 0 uploads the Photo
            // held in obj, type 1 sends its image data and type to
            // Authentication.doUploadIdentify, and other values upload nothing.
            okToGame();
            Photo photoForm = (Photo) obj;
            if (Photo.phototype == 0) {
                photoForm.doUploadPhoto();
            } else if (1 == Photo.phototype) {
                Authentication.doUploadIdentify(photoForm.getImgData(), photoForm.imgType);
            }
        } else if (c == cmdBack) {

            backToGame();
        }
    }

    public static GameForm createRegisterForm() {
        GameForm form = new GameForm(GameForm.TYPE_REGISTER, "Đăng kí");

        // Prefilled with the credentials typed last, so a failed registration can be retried
        // without retyping.
        TextField tf = new TextField("Nhập tên user (6~" + MAX_USERNAME_LENGTH + " kí tự)", GameWorld.tempUsername, MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);

        tf = new TextField("Nhập mật mã (6~" + MAX_USERNAME_LENGTH + " kí tự)", GameWorld.tempPassword, MAX_USERNAME_LENGTH, TextField.ANY);
        form.append(tf);

        form.setListener();
        return form;
    }

    private void logicRegister(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length >= 2) {
                // Credentials are stored trimmed in GameWorld for the registration request, and
                // the form closes with code 32.
                GameWorld.tempUsername = infos[0].trim();
                if (Tool.isNullText(GameWorld.tempUsername)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                GameWorld.tempPassword = infos[1].trim();
                if (Tool.isNullText(GameWorld.tempPassword)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                // Real name and ID card come third and fourth where the form asks for them; an
                // invite form has its code last (empty or not a number is 0).
                if (infos.length >= 4) {
                    GameWorld.tempRealName = infos[2].trim();
                    GameWorld.tempIDCard = infos[3].trim();
                }
                // Example: createRegisterInviteForm has three text fields, so the invite code is
                // entry 2. createRegisterInviteForm2 has five, so it is entry 4.
                GameWorld.tempInvite = type == TYPE_REGISTER ? 0 : Tool.parseInt(infos[infos.length - 1], 0);
                okToGame(32);
            } else {
                backToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createCountryEnterRateModify(int defNum, int defJin) {
        // Two numeric fields of ten digits for the two entry fees, prefilled with the current
        // values.
        return createInputForm(GameForm.TYPE_COUNTRY_enterRate, "Sửa thuế nhập cảnh ",
                new String[]{Utilities.manageString("%U (Tối đa %U): ", new String[]{Model.getMoneyText(11), "100"}),
                    Utilities.manageString("%U (Tối đa %U): ", new String[]{Model.getMoneyText(13), "100000"})},
                new String[]{"" + defNum, defJin + ""},
                new int[]{10, 10},
                new int[]{TextField.NUMERIC, TextField.NUMERIC});
    }

    private void logicCountryEnterRateModify(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String num = infos[0];
                String jin = infos[1];

                // Sent as the raw strings, not parsed.
                inputMsg.putString(num);
                inputMsg.putString(jin);
                okToGame();
            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSafeLockSetForm() {
        GameForm form = new GameForm(GameForm.TYPE_SAFELOCK_SET, "Cài khóa an toàn");
        // Numeric password of four to six digits. No case in logic() handles this type, so the
        // default handler sends it as a string.
        TextField tf = new TextField("Hãy nhập mật mã khóa an toàn (4~" + MAX_SAFELOCK_PWD_LEN + " số)", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
        form.append(tf);
        appendString(form, "Cài mã an toàn cần đăng kí số điện thoại hoặc email trước \n"
                + "Khóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\n"
                + "Mỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\n"
                + "Ví dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n");
        form.setListener();
        return form;
    }

    public static GameForm createUseByOneKayForm() {
        // Shares TYPE_SAFELOCK_SET and therefore the default handler; it has a single numeric
        // field of up to six digits.
        GameForm form = new GameForm(GameForm.TYPE_SAFELOCK_SET, "");
        TextField tf = new TextField("SL: ", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
        form.append(tf);
        form.setListener();
        return form;
    }

    public static GameForm createSafeLockModifForm() {
        GameForm form = new GameForm(GameForm.TYPE_SAFELOCK_MODIFY, "Sửa khóa an toàn");
        // Old password first, then the new one.
        TextField tf = new TextField("Nhập mật mã khóa an toàn cũ ", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
        form.append(tf);

        tf = new TextField("Nhập mật mã khóa an toàn mới (4~" + MAX_SAFELOCK_PWD_LEN + " số)", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
        form.append(tf);

        appendString(form, "Khóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\n"
                + "Mỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\n"
                + "Ví dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n");
        form.setListener();
        return form;
    }

    private void logicSafeLockModifyForm(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length >= 2) {
                String oldPwd = infos[0];
                String newPwd = infos[1];

                // Sent as two strings, the old password first.
                inputMsg.putString(oldPwd);
                inputMsg.putString(newPwd);
                okToGame();
            } else {
                return;
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static GameForm createSafeLockRemoveForm() {
        GameForm form = new GameForm(GameForm.TYPE_SAFELOCK_REMOVE, "Hủy khóa an toàn ");
        // Handled by the default string handler.
        TextField tf = new TextField("Nhập mật mã khóa an toàn", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
        form.append(tf);

        appendString(form, "Sau khi hủy khóa an toàn, các nhân vật tiến hành mọi thao tác đều không bị khóa an toàn hạn chế.");
        form.setListener();
        return form;
    }

    public static GameForm createSafeLockVerifyForm() {
        GameForm form = new GameForm(GameForm.TYPE_SAFELOCK_VERIFY, "Khóa an toàn");
        // Handled by the default string handler.
        TextField tf = new TextField("Nhập mật mã khóa an toàn", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
        form.append(tf);

        appendString(form, "Tài khoản đã cài khóa an toàn, phải nhập mã an toàn mới có thể tiếp tục thao tác.\n"
                + "Chú ý: Tài khoản hủy đăng kí số điện thoại hoặc email sẽ tự động hủy khóa an toàn.");
        form.setListener();
        return form;
    }

    public static GameForm createImgCheckLoginForm(byte[] img, byte imgType) {
        GameForm form = new GameForm(GameForm.TYPE_IMG_CHECK, "Kiểm chứng Mã Kiểm Chứng");
        // Decodes the verification image with Utilities.loadColorImage, scales it the same way as
        // the photo preview, and adds a Refresh command next to OK and Back.
        Image code = Utilities.loadColorImage(img, null);

        int uw = code.getWidth();
        int uh = code.getHeight();
        int screenwidth = PipActivity.displayWidth;
        int screenheight = PipActivity.displayHeight;
        int w = (screenwidth / 320) * uw;
        int h = (screenheight / 480) * uh;
        ImageItem imgItem = new ImageItem("", Utilities.zoomImage(code, w, h, true), ImageItem.LAYOUT_DEFAULT, "(Trống)");

        form.append(imgItem);

        TextField tf = new TextField("Hãy nhập Mã Kiểm Chứng:", "", 30, TextField.ANY);
        form.append(tf);

        form.addCommand(form.cmdRefresh);

        form.setListener();

        return form;
    }

   private void logicImgCheckLoginForm(Command c) {
       String infos[] = null;
        // Refresh and Back both close through backToGame, which drops the input, and then set a
        // status bit so that the caller can tell them apart with isStatus.
        if (c == cmdOK) { 
            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
                String imgCode = infos[0];
                inputMsg.putString(imgCode);
                okToGame();
            }
        } else if (c == cmdRefresh) {
            backToGame();
            setStatus(true, STATUS_IS_REFLASH);
        } else if (c == cmdBack) {
            backToGame();
            setStatus(true, STATUS_IS_BACK);
        }
       
   }
   public static GameForm createFriendsRemards(){
	   // Single field of up to MAX_FRIEND_REMARDS characters, with a note appended after the form
	   // is shown.
	   GameForm form = createInputForm(GameForm.TYPE_FRIEND_REMARDS, "Ghi chú hảo hữu", 
	                    "Nhập ghi chú, tối đa 14 ký tự", "",MAX_FRIEND_REMARDS, TextField.ANY);
	   appendString(form, "Xóa ghi chép tức là không có ghi chú cho người này.");
	   return form;
   }
   public void logicFriendsRemards(Command c){
	     String infos[] = null;
	        if (c == cmdOK) {
	            // Sends the remark as one string, even when it is empty.
	            if ((infos = Utilities.getForm(this)) != null && infos.length == 1) {
	                String name = infos[0];
	                inputMsg.putString(name);
	                okToGame();
	            }
	        } else if (c == cmdBack) {
	            backToGame();
	        }
   }
   public static GameForm createBindIDCard() {
        GameForm form = new GameForm(GameForm.TYPE_BIND_IDCARD, "Xác thực CMND");
        // Real name and ID-card number fields, prefilled from GameWorld.
        TextField tf = new TextField("Nhập tên thật", GameWorld.tempRealName, 100, TextField.ANY);
        form.append(tf);

        tf = new TextField("Nhập số CMND", GameWorld.tempIDCard, 18, TextField.ANY);
        form.append(tf);
        
        appendString(form,
                "Hãy xác thực MCMN để đòi lại tài khoản bị mất hoặc hack. Hãy nhập số CMND chính xác,sau khi xác thực CMND không thể hủy bỏ.");
        form.setListener();
        return form;
    }
   public void logicBindIDCard(Command c) {
        String[] infos = null;
        if (c == cmdOK) {
            if ((infos = Utilities.getForm(this)) != null && infos.length == 2) {
                String username = infos[0];
                String password = infos[1];

                // Both must be non-blank and are sent as two strings in field order.
                if (Tool.isNullText(username)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                if (Tool.isNullText(password)) {
                    Utilities.alertForm("Nội dung nhập không thể trống", this);
                    return;
                }
                inputMsg.putString(username);
                inputMsg.putString(password);
                okToGame();
            }
        } else if (c == cmdBack) {
            backToGame();
        }
    }

    public static final GameForm createIdentifyForm(Authentication auth) {
        GameForm form = null;
        // auth.isUpdate changes only the title. The fields are prefilled from auth.cardNum and
        // auth.cardDate.
        if (auth.isUpdate) {
            form = new GameForm(TYPE_PLAYER_IDENTIFY, "Sửa thông tin");
        } else {
            form = new GameForm(TYPE_PLAYER_IDENTIFY, "Kiểm tra thông tin");
        }
        TextField tf = new TextField("Nhập ID chứng nhận", auth.cardNum, 100, TextField.ANY);
        form.append(tf);
        tf = new TextField("Nhập xác thực có thời hạn", auth.cardDate, 100, TextField.ANY);
        form.append(tf);
        appendString(form, "Chú ý: Hiệu lực xác thực có dạng yyyy-mm-dd");
        form.setListener();
        return form;
    }
   	public static GameForm createRegisterInviteForm(String title) {
	    GameForm form = new GameForm(TYPE_REGISTER_INVITE, "Đăng kí");
	    // Three text fields: account (12 characters), password (12) and a nine-digit invite code
	    // labelled by title. Any pending registration info is shown once between the first two and
	    // then cleared.
	    TextField tf = new TextField("Hãy nhập tài khoản Nova Play (4-12 chữ hoặc số)", GameWorld.tempUsername, 12, TextField.ANY);
	    form.append(tf);
	    if (!Tool.isNullText(GameWorld.tempRegisterInfo)) {
	        form.append(GameWorld.tempRegisterInfo);
	        GameWorld.tempRegisterInfo = "";
	    }
	    tf = new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 12, TextField.ANY);
	    form.append(tf);
	    tf = new TextField(title, "", 9, TextField.NUMERIC);
	    form.append(tf);
	    appendString(form, "Cần nhập thông tin chính xác để đăng ký thành người dùng Nova Play!");
	    appendString(form, "Nếu nhận được lời mời người chơi khác, nhập code mời để nhận thưởng.\n" +
	    		"(Chú ý: Nhập sai code mời đăng ký thất bại, nếu không có code đừng nhập hoặc điền 0)");
	    form.setListener();
	    return form;
   	}
   	
   	public static GameForm createRegisterForm2(String name,String cardNum) {
	    // Account, password, real name and ID card, with the last two labelled by name and
	    // cardNum. As TYPE_REGISTER, its invite code is always 0.
	    GameForm form = new GameForm(TYPE_REGISTER, "Đăng kí");
	    TextField tf = new TextField("Hãy nhập tài khoản Nova Play (4-12 chữ hoặc số)", GameWorld.tempUsername, 12, TextField.ANY);
	    form.append(tf);
	    if (!Tool.isNullText(GameWorld.tempRegisterInfo)) {
	        form.append(GameWorld.tempRegisterInfo);
	        GameWorld.tempRegisterInfo = "";
	    }
	    tf = new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 12, TextField.ANY);
	    form.append(tf);
	    tf = new TextField(name, GameWorld.tempRealName, 100, TextField.ANY);
	    form.append(tf);
	    tf = new TextField(cardNum, GameWorld.tempIDCard, 18, TextField.ANY);
	    form.append(tf);
	    appendString(form, "Cần nhập thông tin chính xác để đăng ký thành người dùng Nova Play!");
	    form.setListener();
	    return form;
   	}
   	
	public static GameForm createRegisterInviteForm2(String name,String cardNum,String Msg) {
	    // Five fields: the four of createRegisterForm2 plus a nine-digit invite code labelled by
	    // Msg.
	    GameForm form = new GameForm(TYPE_REGISTER_INVITE_IDCARD, "Đăng kí");
	    TextField tf = new TextField("Hãy nhập tài khoản Nova Play (4-12 chữ hoặc số)", GameWorld.tempUsername, 12, TextField.ANY);
	    form.append(tf);
	    if (!Tool.isNullText(GameWorld.tempRegisterInfo)) {
	        form.append(GameWorld.tempRegisterInfo);
	        GameWorld.tempRegisterInfo = "";
	    }
	    tf = new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 12, TextField.ANY);
	    form.append(tf);
	    tf = new TextField(name, GameWorld.tempRealName, 100, TextField.ANY);
	    form.append(tf);
	    tf = new TextField(cardNum, GameWorld.tempIDCard, 18, TextField.ANY);
	    form.append(tf);
	    tf = new TextField(Msg, "", 9, TextField.NUMERIC);
	    form.append(tf);
	    appendString(form, "Cần nhập thông tin chính xác để đăng ký thành người dùng Nova Play!");
	    appendString(form, "Nếu nhận được lời mời người chơi khác, nhập code mời để nhận thưởng.\n" +
	    		"(Chú ý: Nhập sai code mời đăng ký thất bại, nếu không có code đừng nhập hoặc điền 0)");
	    form.setListener();
	    return form;
   	}

    public void logic() {
        // Takes the pending command and clears it before dispatching, so a handler that keeps the
        // form open does not see the same press twice.
        Command c = actionCmd;
        actionCmd = null;
        // Each case calls the handler for the type its factory builds, and types without a case
        // use logicInputStringForm.
        switch (type) {
            case GameForm.TYPE_LOGIN:
                logicLogin(c);
                break;
            case GameForm.TYPE_REGISTER:
            case TYPE_REGISTER_INVITE:
            case TYPE_REGISTER_INVITE_IDCARD:
                logicRegister(c);
                break;
            case GameForm.TYPE_PLAYER_NAME:
                logicPlayerName(c);
                break;
            case GameForm.TYPE_CHAT:
                logicChatForm(c);
                break;
            case GameForm.TYPE_MAIL_REQMONEY:
                logicMailReqMoney(c);
                break;
            case GameForm.TYPE_MAIL_MONEY:
                logicMailMoney(c);
                break;
            case GameForm.TYPE_MAIL_CONTENT:
                logicMailContent(c);
                break;
            case GameForm.TYPE_MAIL_NAME:
                logicMailName(c);
                break;
            case GameForm.TYPE_MAIL_GM_SEND:
                logicMailGM(c);
                break;
            case GameForm.TYPE_PLAYER_SHOP_SELL:
                logicPlayerShopSellForm(c);
                break;
            case GameForm.TYPE_PLAYER_SHOP_BUY:
                logicPlayerShopBuyForm(c);
                break;
            case GameForm.TYPE_PLAYER_SHOP_PRICE:
                logicPlayerShopPriceForm(c);
                break;
            case GameForm.TYPE_GOODS_NAME:
                logicGoodsName(c);
                break;
            case GameForm.TYPE_GOODS_HAND_SELL:
                logicGoodsHandSell(c);
                break;
            case GameForm.TYPE_GOODS_PURCHASE:
                logicGoodsPurchase(c);
                break;
            case GameForm.TYPE_GOODS_AUTO_PROVIDE:
            case GameForm.TYPE_GOODS_PROVIDE:
                logicInputIntForm(c, 1);
                break;
            case GameForm.TYPE_COUNTRY_STORE_PUT:
                logicCountryStorePut(c);
                break;
            case GameForm.TYPE_PHOTO_COMMENT:
            case GameForm.TYPE_PLAYER_CARD_SIGN:
                logicInputStringForm(c);
                break;
            case GameForm.TYPE_PHOTO_ALBUMS_SEARCH:
                logicSearchAlbums(c);
                break;
            case GameForm.TYPE_PET_CHANGE_NAME:
            case GameForm.TYPE_CITY_NAME:
            case GameForm.TYPE_CITY_SIGN:
            case GameForm.TYPE_COUNTRY_AFFICHE:
                logicInputStringForm(c);
                break;
            case GameForm.TYPE_COUNTRY_NAME:
                logicCountryName(c);
                break;
            case GameForm.TYPE_COUNTRY_enterRate:
                logicCountryEnterRateModify(c);
                break;
            case GameForm.TYPE_INTEGRAL_BUY:
                logicInputIntForm(c, 0);
                break;
            case GameForm.TYPE_COUNTRY_LIST_SEARCH: // Tìm QG
                logicCountrySearch(c);
                break;
            case GameForm.TYPE_MAIL_ATTACH_ITEM:
                logicMailAttachItem(c);
                break;
            case GameForm.TYPE_WAR_DECLARE:
                logicWarDeclare(c);
                break;
            case GameForm.TYPE_WIN_ACTION_DO:
                logicWinActionDo(c);
                break;
            case GameForm.TYPE_CREATE_UNION:
                logicInputStringForm(c);
                break;
            case GameForm.TYPE_ADD_FRIEND:
                logicAddFriend(c);
                break;
            case GameForm.TYPE_MODIFY_ACTOR:
                logicModifyActorName(c);
                break;
            case GameForm.TYPE_MODIFY_PLAYER:
                logicModifyPlayerName(c);
                break;
            case GameForm.TYPE_ACTOR_SELL:
                logicInputIntForm(c, 0);
                break;
            case GameForm.TYPE_SPECIAL_CODE:
                logicSpecialCodeForm(c);
                break;
            case GameForm.TYPE_BIND_PHONE:
	    	case GameForm.TYPE_BIND_MAIL:
	        	logicBindPhone(c);
	            break;
            case GameForm.TYPE_BILL:
                logicBill(c);
                break;
            case GameForm.TYPE_PHOTO_PREVIEW:
                logicPhotoForm(c);
                break;
            case GameForm.TYPE_RESET_PASSWORD:
                logicResetPassword(c);
                break;
            case GameForm.TYPE_FIND_PASSWORD:
                logicFindPassword(c);
                break;
            case GameForm.TYPE_CANCEL_BIND:
                logicCancelBind(c);
                break;
            case GameForm.TYPE_CHANGE_PASSWORD:
                logicChangePassword(c);
                break;
            case GameForm.TYPE_LOCK_USER:
                logicLockUser(c);
                break;
            case GameForm.TYPE_SAFELOCK_MODIFY:
                logicSafeLockModifyForm(c);
                break;
            case TYPE_IMG_CHECK:
            	logicImgCheckLoginForm(c);
            	break;
            case GameForm.TYPE_KING_CMD:	    	
            	logicInputIntForm(c, 0);
            	break;
            case GameForm.TYPE_ACTOR_SELL_SEARCH:
            	logicActorSellSearch(c);
            	break;
            case TYPE_FRIEND_REMARDS:
            	logicFriendsRemards(c);
                break;
            case TYPE_PLAYER_IDENTIFY:
                logicIdentity(c);
                break;
            case GameForm.TYPE_BIND_IDCARD:
                logicBindIDCard(c);
                break;
            case TYPE_LUCKMONEY:
                logicSendLuckMoney(c);
                break;
            case TYPE_CHOICE_LUCKMONEY:
                logicChoiceRKLTYpe(c);
                break;
            default:
                logicInputStringForm(c);
                break;
        }

    }

    protected void backToGame() {
        // Shows the game canvas, marks the form closed, forgets it as current and drops the shared
        // input, so waitForGameForm returns null. The owner gets code 29.
        GameMIDlet.display.setCurrent(GameCanvas.instance);
        setStatus(true, STATUS_IS_CLOSE);
        currentForm = null;
        inputMsg = null;
        notifyFormQuit(29);
    }

    protected void okToGame(int type) {
        // Like backToGame, but it keeps the input message for the caller and reports the given
        // code.
        GameMIDlet.display.setCurrent(GameCanvas.instance);
        setStatus(true, STATUS_IS_CLOSE);
        currentForm = null;
        notifyFormQuit(type);
    }

    protected void okToGame() {
        // Default success code is 30.
        okToGame(30);
    }

    private void notifyFormQuit(int type) {
        // Does nothing when no owner was set with setUI.
        if (ui != null) {
            ui.notifyLayerAction(type);
        }
    }

    public void commandAction(Command c, Displayable d) {
        // Only records the command. A second press before logic() runs replaces the first.
        actionCmd = c;
    }

    public void itemStateChanged(Item item) {
    }

    // Appends the text to the chat field if it still fits within MAX_CHAT_LEN.
    private final void insertChatMsg(String str, boolean checkLen) {
        if (Tool.isNullText(str) || chatField == null) {
            return;
        }
        String chat = chatField.getString();
        // Rejects the insert unless the result stays under MAX_CHAT_LEN. Example: 110 characters
        // plus a 10-character tag is refused, since 110 >= 120 - 10, while 109 plus 10 is
        // accepted.
        if (chat.length() >= MAX_CHAT_LEN - str.length()) {
            return;
        }

        // When checkLen is set, the new text goes through the other Tool class's setTextField;
        // otherwise it is set directly.
        if (checkLen) {
            com.belteria.common.Tool.setTextField(chatField, chat + str);
        } else {
            chatField.setString(chat + str);
        }
    }

    public void setCurrentForm() {
        // Marks any other current form closed, so its waiting loop ends, then makes this form
        // current and shows it.
        if (currentForm != null && currentForm != this) {
            currentForm.setStatus(true, STATUS_IS_CLOSE);
        }
        currentForm = this;
        GameMIDlet.display.setCurrent(this);
    }

    public void doInsertMission(Mission mission) {
        if (mission != null) {
            // Inserts a mission tag and shows the form again, since opening the picker closed it.
            insertChatMsg(PowerString.makeMissionString(mission.getId()), false);
            setCurrentForm();
        }
    }

    public void doInsertItem(com.hz.core.Item item) {
        // A null item alerts without showing the form again.
        if (item == null) {
            UIHandler.alertMessage("Bạn chưa chọn vật phẩm thao tác!");
            return;
        }
        insertChatMsg(PowerString.makeBagString(item.slotPos), false);
        setCurrentForm();
    }

    public void doInsertFace(int index) {
        insertChatMsg(PowerString.makeFaceString(index), false);
        setCurrentForm();
    }

    public void doInsertCountry() {
        // Unlike the other insert methods it does not call setCurrentForm, because the form is
        // still showing when the command runs.
        insertChatMsg(PowerString.makeCountryString(), true);
    }

    private final void processFaceLayer(UIHandler ui, int type) {
        // Result type 1 closes the picker and returns to the form. Type 0 reads the focus index of
        // the widget found by event type 10601 and inserts that face; if no such widget is found,
        // the picker stays open, and other types are ignored.
        if (type == 1) {
            ui.close();
            setCurrentForm();
            return;
        } else if (type == 0) {
            GWindow uiWin = (GWindow) ui.getGWidgetByEventType(10601);
            if (uiWin != null) {
                ui.close();
                doInsertFace(uiWin.focusIndex);
            }
        }
    }

    public void processLayerAction(UIHandler ui, int type) {
        // Routes picker results by layer type: 37 goes to the mission-list handler, 96 to the bag
        // handler and 106 to processFaceLayer. Other types are ignored.
        switch (ui.getType()) {
            case 37:
                UIAction.processPlayerMissionListLayer(ui, type, this);
                break;
            case 96:
                UIAction.processBagOperateLayer(ui, type, this);
                break;
            case 106:
                processFaceLayer(ui, type);
                break;
        }
    }

    public void processLayerClose(UIHandler ui) {
        // Closes the layer without changing the form.
        ui.close();
    }
    
}
