/*
 * Defines the integer action codes a UI layer reports to its listener, and the two callbacks a
 * listener implements: one receives the reporting handler and an action code, the other is told
 * that the handler has closed.
 */
package com.hz.ui;

public interface UIListener {
    /**
     * -1 sits below every other code here, so it can signal that no action took place without
     * colliding with a real code.
     */
    public static final int ACTION_NONE = -1;
    public static final int ACTION_OK = 0;
    public static final int ACTION_BACK = 1;
    public static final int ACTION_KEY_LEFT = 2;
    public static final int ACTION_KEY_RIGHT = 3;
    public static final int ACTION_KEY_UP = 4;
    public static final int ACTION_KEY_DOWN = 5;
    public static final int ACTION_KEY_LEFT_SOFT = 6;
    public static final int ACTION_KEY_NUM1 = 7;
    public static final int ACTION_KEY_NUM3 = 8;
    public static final int ACTION_KEY_NUM7 = 9;
    public static final int ACTION_KEY_NUM9 = 10;
    public static final int ACTION_KEY_STAR = 11;
    public static final int ACTION_KEY_NUM0 = 12;
    public static final int ACTION_KEY_POUND = 13;
    public static final int ACTION_CLEAN = 14;
    public static final int ACTION_FORM_GOODS_NAME = 16;
    public static final int ACTION_FORM_GOODS_HAND_SELL = 17;
    public static final int ACTION_FORM_GOODS_PURCHASE = 19;
    public static final int ACTION_FORM_PET_CHANGE_NAME = 20;
    public static final int ACTION_UPDATE_PET_MER = 107;
    public static final int ACTION_SHOP_UPDATE = 108;
    public static final int ACTION_SKILL_UPDATE = 109;
    public static final int ACTION_TASK_UPDATE = 110;
    public static final int ACTION_MAIL_LIST = 111;
    public static final int ACTION_DEL_PET_MER = 112;
    public static final int ACTION_GOOD_PAGE_UPDATE = 113;
    public static final int ACTION_ACHIEVE_TITLE_UPDATE = 114;
    public static final int ACTION_PHOTO_COMMENT_UPDATE = 115;
    public static final int ACTION_TEAM_UPDATE = 116;
    public static final int ACTION_FROM_BAG_OPERATE = 117;
    public static final int ACTION_COUNTRY_UPDATE = 118;
    public static final int ACTION_SET_UPDATE = 119;
    public static final int ACTION_RELATION_UPDATE = 120;
    public static final int ACTION_ARMY_LIST_UPDATE_SERVER = 121;
    public static final int ACTION_ARMY_LIST_UPDATE_CLIENT = 122;
    /**
     * Values are not assigned in declaration order (QUIT is 29, OK is 30) and leave gaps, so a new
     * code has to be checked against every constant in this interface; nothing here stops two
     * names from sharing a value.
     */
    public static final int ACTION_FORM_OK = 30;
    public static final int ACTION_FORM_QUIT = 29;
    
    public static final int ACTION_FORM_LOGIN = 31;
    public static final int ACTION_FORM_REGISTER = 32;
    public static final int ACTION_FORM_SPECIAL_CODE = 35;
    public static final int ACTION_FORM_IDENTIFY_INPUT = 36;
    
    public static final int ACTION_UI_REFLASH = 50;
    public static final int ACTION_UI_ALERT_BACK = 51;
    //--------------------------------------------------------------------服务端UI消息
    public static final int ACTION_RELATION_UPDATE_SERVER = 141;//关系界面
    public static final int ACTION_SHOP_UPDATE_CLIENT = 151;//商店界面
    public static final int ACTION_EQUIP_UPDATE_CLIENT = 150;//装备强化界面
    public static final int ACTION_COUNTRY_SERACH = 152;//国家查询
    public static final int ACTION_ARMYBUILD_LIST_UPDATE_CLIENT = 131;//--作战部队查询
    public static final int ACTION_ARMYSOLDIER_LIST_UPDATE_CLIENT = 132;//--作战部队士兵查询
    public static final int ACTION_ARMYSOLDIER_LIST_UPDATE_SERVER = 133;//--作战部队士兵更新
    public static final int ACTION_UNION_LIST_UPDATE_CLIENT = 134;//--公会更新

    /**
     * Receives the handler that raised the event and the action as a plain int, so a listener may
     * see any value, not only the constants above; each implementation decides what a code means.
     */
    public void processLayerAction(UIHandler sender, int action);
    /**
     * Called with the handler that is closing; unlike processLayerAction it carries no action
     * code.
     */
    public void processLayerClose(UIHandler sender);
}
