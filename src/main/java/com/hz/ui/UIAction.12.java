package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import java.util.Vector;

/**
 * Routes UI events for the country screens (status, info, war ranking, union) to Country,
 * UIHandler and ListPlayer actions. Every entry point returns early when the handler, its UIObject
 * or the country it holds is null.
 */
public class UIAction implements UIListener {

    /**
     * Handles country-status screen events. The country acted on is the one held by the UIObject.
     * ob is only the target country, and it may be null for events that do not use it.
     */
    public static void doCountryStatusEvent(int eventType, UIHandler ui, Country ob){
        if (ui == null)
            return;
        short subType = ui.getSubType();
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country temp = uiObj.getCountry();
        if (temp == null)
            return;
        // While sellPlayer is set, every status event is ignored, including the default menu
        // fallback.
        if (temp.sellPlayer != null){
            return;
        }

        switch (eventType){
        case 7429:
            // 修改公告
            if (temp.doCountryAfficheModify()){
                UIHandler.updateCountryStatusUI(ui, temp, false);
            }
            break;

        case 7432:
            Country.doCountryActive(temp.id, temp);
            UIHandler.updateCountryStatusUI(ui, temp, false);
            break;

        case 7441:
        {
            // 发送创建国家命令
            int cId = Country.doCreateCountry(temp.name);
            if (cId >= 0){
                // A negative id means creation failed. The id is only stored after success, and
                // the fresh info is fetched before the UI redraws.
                temp.id = cId;
                Country.getCountryInfo(temp);
                UIHandler.updateCountryStatusUI(ui, temp, false);
            }
        }
            break;

        case 7443:
            UIHandler.updateCountryStatusUI(ui, temp, true);
            break;

        case 7444:
        {
            // The page data is reloaded only when the sub-type is 0. Other sub-types just redraw.
            if (subType == 0){
                UIHandler.updateCountryStatusUI(ui, temp, true);
                uiObj.doLoadPageData();
            }
        }
            break;

        case 7446:
        {
            // 输入国家名称
            Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("T\u1ea1o qu\u1ed1c gia ", temp.name));
            // A null message means the name form was dismissed, so the name is left as it was.
            if (msg != null){
                temp.name = msg.getString();
                // Re-enters this method as event 7441 with the name just entered. The null target
                // is fine because 7441 does not read ob.
                doCountryStatusEvent(7441, ui, null);
            }
        }
            break;

        case 7449:
            // Entering this view needs the player's own city. Without one, an alert is shown and
            // the UI is left unchanged.
            if (uiObj.getCity() == null){
                UIHandler.alertMessage("Ch\u01b0a t\u1ea1o th\u00e0nh cho b\u1ea3n th\u00e2n");
                break;
            }
            UIHandler.updateCountryStatusUI(ui, temp, true);
            break;

        case 8002:
        {
            Vector vStr = new Vector();
            Vector vTag = new Vector();
            // Each building gets its index as the menu tag. The trailing entry has a null tag,
            // which the listener for menu type 18 sees as the cancel choice.
            for (int i = 0; i < Define.buildingText.length; i++){
                vStr.addElement(Define.buildingText[i]);
                vTag.addElement(new Integer(i));
            }
            vStr.addElement(GameText.getText(4));
            vTag.addElement(null);
            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vStr), vTag, -1,
                    UIAction.getUIActionInstance(), (short) 18, ui);
        }
            break;

        case 8006:
            // 查看国家信息
            if (ob != null){
                Country.doViewCountryInfo(ob.id);
            }
            break;

        case 8007:
            Country.doEnterCountry(ob, ui);
            break;

        case 8010:
            // Sub-type 3 sends the war declaration command at once. Any other sub-type opens the
            // declaration UI first.
            if (subType == 3){
                temp.doCommandCreateWarDeclare(ob);
            } else {
                UIHandler.createWarDeclare(ui, ob);
            }
            break;

        case 8011:
            if (!Tool.isNullText(temp.idefinecationInfo))
                UIHandler.alertMessage(temp.idefinecationInfo);
            break;

        case 8013:
            // 搜索国家
            GameForm.createCountrySearch().setUI(ui);
            break;

        case 11016:
            Country.doEnterCountry(temp, ui);
            break;

        case 11018:
            // 离开国家
            Country.doLeaveCountry(temp);
            break;

        case 11140:
        case 11141:
        case 11142:
            // These three city buttons are passed through with their own event type, so City
            // decides which one was pressed.
            City.doCityMenuButton(eventType, uiObj.getCity(), ui);
            break;

        case 11214:
            UIHandler.createCountryInfo(temp, ui, (byte) 0);
            break;

        case 11215:
            UIHandler.createCountryArmyUI();
            break;

        case 30111:
            Country.doWarDeclare(ob, false);
            break;

        case 30112:
            Country.doWarDeclare(ob, true);
            break;

        default:
            // Events not listed here fall back to the shared menu buttons.
            doMenuButton(ui, eventType);
            break;
        }

    }


    // =============国家信息===============
    public void processCountryInfoLayer(UIHandler handler, int action){
        // Layer callback for the country info screen. Action 1 closes the layer, 50 reloads, 118
        // re-runs the focused title tab, and 0 is a widget click. All other actions are ignored.
        if (handler == null)
            return ;
        UIObject uiObj = (UIObject)handler.getObj();
        if (uiObj == null){
            return;
        }
        Country ob = uiObj.getCountry();
        if (ob == null)
            return;
        if (action == 1){
            UIHandler parent = handler.getParent();
            // Tells the parent layer to reload (action 50) before this layer closes, so it shows
            // changes made here.
            if (parent != null)
                parent.notifyLayerAction(50);
            handler.close();
            return;
        }else
        if (action == 50){
            uiObj.doLoadPageData();
            return;
        } else if (action == 118){
            // Re-runs the tab that has focus in title window 7402. This assumes that window exists
            // and has a focused widget.
            doCountryInfoEvent(handler.getGWindowByEventType(7402).focusWidget.getEventType(), handler, null);
            return;
        }
        if (action != 0)
            return;
        GWidget w = handler.getActionGWidget();
        if (w == null)
            return;
        int eventType = w.getEventType();

        // Paging buttons are handled first. If one was consumed, no other handling runs for it.
        if (uiObj.doUpAndDownPageEvent(eventType)){
            return;
        }

        GWindow window = w.getParentWindow();
        int type = -1;
        if (window != null)
            type = window.getEventType();
        if (type == 7402){
            // 标题项点击
            if (w == handler.getOldActionGWidget())
                return;
            doCountryInfoEvent(eventType, handler, null);
            return;
        }
        if (type == 7702){
            // The focus index has to be inside memberList. That list is read live, so an
            // out-of-range focus is dropped rather than cast.
            if (Tool.isArrayIndexOutOfBounds(window.focusIndex, ob.memberList))
                return;
            ListPlayer lp = (ListPlayer)ob.memberList.elementAt(window.focusIndex);
            switch (eventType){
            case 7703:
            case 7704:
            case 30035:
            case 30036:
                doCountryInfoEvent(eventType, handler, lp);
                break;
            }
        }

        // The command-use button only counts inside command window 7907.
        if (type == 7907 && eventType == 7910){
            doCountryInfoEvent(eventType, handler, null);
            return;
        }
        if (type == 7504){
            switch (eventType){
            case 7507:
            case 7508:
            case 7509:
                doCountryInfoEvent(eventType, handler, null);
                break;
            }
        }
        // 功能菜单单击
        switch (eventType){
        case 7429:
        case 7430:
        case 7431:
        case 7447:
            doCountryInfoEvent(eventType, handler, null);
            break;
        case 7714:
        case 7715:
        case 7718:
        case 7719:
        case 7720:
        case 7721:
        case 7722:
        case 7723:
            doCountryInfoEvent(eventType, handler, null);
            break;
        case 7903:
        case 7904:
        case 7905:
        case 7906:
        case 8012:
            doCountryInfoEvent(eventType, handler, null);
            break;
        case 10501:
        case 10502:
        case 10503:
        case 10508:
            doCountryInfoEvent(eventType, handler, null);
            break;
        }
    }

    /**
     * Carries out a country info event. w is building window 7504, and doubleW is mission window
     * 10504. The building cases read w.focusIndex without a null check, so they rely on that
     * window existing. ob is the selected ListPlayer for member events and null otherwise.
     */
    public static final void doCountryInfoEvent(int eventType, UIHandler handler, Object ob){
        if (handler == null)
            return;
        UIObject uiObj = handler.getUIObject();
        if (uiObj == null)
            return;
        Country country = uiObj.getCountry();
        if (country == null)
            return;

        GWindow w = handler.getGWindowByEventType(7504);
        GWindow doubleW = handler.getGWindowByEventType(10504);

        switch (eventType){
        case 7403:
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;

        case 7404:
            Country.getCountryBuildingInfo(country);
            // 刷新ui
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;

        case 7405:
            // 刷新ui
            UIHandler.updateCountryInfoUI(handler, country, true);
            uiObj.doLoadPageData();
            break;
        case 7406:
            Country.getCountryMainMenu(country, false);
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;
        case 7407:
            Country.getCountryBuildingInfo(country);
            Country.getCountryInfo(country, (byte)2);
            // 刷新ui
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;
        case 7429:
            // 修改公告
            if (country.doCountryAfficheModify()){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
        	break;

        case 7430:
            Country.doEnterCountry(country, handler);
            break;

        case 7431:
            // 申请加入国家
            country.doCountryApply();
            break;

        case 7447:
            UIHandler.createCountryDonateUI(handler, country, (byte)0);
            break;

        // 建筑界面
        case 7507:
            if (country.doCountryBuildingRemove(w.focusIndex)){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7508:
            // 升级
            if (country.doCountryBuildingUpgrade(w.focusIndex)){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7509:
            // 查看信息
            UIHandler.alertMessage("Th\u00f4ng tin ki\u1ebfn tr\u00fac ", country.getBuildingInfo(w.focusIndex, false), 6, (byte)-1, true);
            break;

        case 7703:
            // 自己不弹出菜单
            if (ob != null && ((ListPlayer)ob).getId() != GameWorld.getPlayerID()){
                int menuType = GameWorld.myPlayer.getCountryId() == country.id ? 5 : 8;
                ListPlayer.doShowPlayerMenu(handler, (ListPlayer)ob, menuType);
            }
            break;
        case 7704:
            // 玩家菜单
            ListPlayer.doShowPlayerMenu(handler, (ListPlayer)ob, 6);
            break;

        case 7714:
        {
            Vector vStr = new Vector();
            Vector vTag = new Vector();
            // Index 3 is added only when this is the player's own country. Tags keep the original
            // index, so the menu listener still gets the right option after one is skipped.
            for (int i = 0; i < Define.searchMemText.length; i++){
                // 第3项只对本国显示
                if (i != 3 || country.isMyCountry(GameWorld.myPlayer)){
                    vStr.addElement(Define.searchMemText[i]);
                    vTag.addElement(new Integer(i));
                }
            }
            vStr.addElement(GameText.getText(4));
            vTag.addElement(null);
            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vStr), vTag, -1,
                    UIAction.getUIActionInstance(), (short) 19, handler);
        }
            break;

        case 7715:
        {
            // 阶位筛选
            Vector vStr = new Vector();
            Vector vTag = new Vector();
            vStr.addElement("T\u1ea5t c\u1ea3");
            vTag.addElement(new Integer(0));

            // Ranks are listed in display order, not numeric order: 10 and 11 come between 4 and
            // 5. Each tag is the rank value itself, 0 means all ranks, and -1 means cancel.
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 1), vTag, 1);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 2), vTag, 2);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 3), vTag, 3);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 4), vTag, 4);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 10), vTag, 10);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 11), vTag, 11);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 5), vTag, 5);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 6), vTag, 6);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 7), vTag, 7);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 8), vTag, 8);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 9), vTag, 9);
            Tool.addChoiceMenu(vStr, GameText.getText(4), vTag, -1);

            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vStr), vTag, -1,
                    UIAction.getUIActionInstance(), (short) 20, handler);
        }
            break;

        case 7718:
            // Changing the member filter resets the paging, so the list reloads from the first
            // page.
            country.searchMemberStatus = 0;
            uiObj.doResetPageData();
            break;

        case 7719:
            country.searchMemberStatus = 1;
            uiObj.doResetPageData();
            break;

        case 7720:
            country.searchMemberStatus = 2;
            uiObj.doResetPageData();
            break;

        case 7721:
            country.searchMemberStatus = 3;
            uiObj.doResetPageData();
            break;

        case 7722:
            Country.doCountryApplyAllDeal(handler, country, true);
            break;

        case 7723:
            Country.doCountryApplyAllDeal(handler, country, false);
            break;

        case 7903:
            // Sends the opposite of the current recruit state. The UI redraws only once the change
            // is confirmed.
            if (country.doCountryRecruit(!country.isOpenRecruit)){
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7904:
            // The safe-lock check runs before the king check. Only a verified king is moved to tab
            // 7405, which then reloads.
            if (SafeLock.doSafeLockVerify()){
                if (!country.isKing(GameWorld.myPlayer)){
                    UIHandler.alertMessage("Mi kh\u00f4ng ph\u1ea3i qu\u1ed1c v\u01b0\u01a1ng, kh\u00f4ng c\u00f3 quy\u1ec1n thao t\u00e1c!");
                    break;
                }
                GWindow titleW = handler.getGWindowByEventType(7402);
                if (titleW != null){
                    titleW.setFocus(handler.getGWidgetByEventType(7405));
                    UIHandler.updateCountryInfoUI(handler, country, true);
                    uiObj.doLoadPageData();
                }
            }
            break;

        case 7905:
            if (country.doCountryTaxRateModify()){
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7906:
            if (country.doCountryEnterRateModify()){
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7910:
        {
            GWindow commandW = handler.getGWindowByEventType(7907);
            // 指令冷却中
            if ((Boolean) commandW.getJavaChild(commandW.focusIndex).getObj()){
                UIHandler.alertMessage("Ch\u1ec9 L\u1ec7nh Th\u01b0 \u0111ang h\u1ed3i ph\u1ee5c, h\u00e3y \u0111\u1ee3i!");
                break;
            }
            // 根据指令类型执行
            byte commandType = country.getCommandType(commandW.focusIndex);
            if (commandType == 1){
                if (country.doCountryChangeName(commandType)){
                    UIHandler.updateCountryInfoUI(handler, country, true);
                }
                break;
            }
            if (commandType == 3){
                UIHandler.createCountryDonateUI(handler, country, (byte) 1);
                break;
            }
            if (commandType == 9){
                if (country.doCountryKingCommand(commandType)){
                    UIHandler.updateCountryInfoUI(handler, country, true);
                }
                break;
            }
            if (commandType == 10){
                if (country.doCountryCreateWarCommand(commandType)){
                    UIHandler.updateCountryInfoUI(handler, country, true);
                }
                break;
            }
            if (country.doCountryBookUse(commandType)){
                UIHandler.updateCountryInfoUI(handler, country, true);
            }
        }
            break;

        case 8012:
            // 设置在线提示
            if (country.doCountrySetOnlineNotify(!country.onlineNotify)){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;
        case 10501:
            UIHandler.createCountryMemberMission(country,(byte)0);
            break;
        case 10502:
            UIHandler.createCountryMemberMission(country,(byte)1);
            break;
        case 10503:
        	UIHandler.createCountryMission(country, handler, (byte) 1, -1);
            break;
        case 10508:
            if(doubleW!= null && doubleW.focusWidget != null){
            	// The focused mission widget holds an int array, and its first element is the id
            	// passed on.
            	UIHandler.createCountryMission(country, handler, (byte)0, ((int[])doubleW.focusWidget.getObj())[0]);
            }
            break;

        case 30035:
            Country.doCountryApplyDeal(handler, country, (ListPlayer)ob, true);
            break;

        case 30036:
            Country.doCountryApplyDeal(handler, country, (ListPlayer)ob, false);
            break;

        default:
            // Any other event is treated as a player menu action, but only when a ListPlayer was
            // passed in.
            if (ob instanceof ListPlayer){
                doMenuButton(handler, eventType, (Model)ob);
            }
            break;
        }
    }

    //######### 国家排榜
    public void processWarTopLayer(UIHandler ob, int action){
        if (ob == null){
            return ;
        }

        if (action == 0){
            GWidget w = ob.getActionGWidget();
            if (w == null)
                return;
            doWarTopEvent(ob, w.getEventType());
        }
    }

    public static void doWarTopEvent(UIHandler ui, int eventType){
        if (ui == null)
            return;
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country od = uiObj.getCountry();
        if (od == null)
            return;
        switch (eventType)
        {
        case 902:
        case 903:
            doMenuButton(ui, eventType);
            break;
        case 14002:
        case 14003:
        case 14004:
            // 获取数据
            UIHandler.updateWarTopUI(ui, od, true);
            uiObj.getMultipleData(eventType);
            break;
        case 14008:
        {
            GWindow wd = ui.getGWindowByEventType(14001);
            // The focused tab in window 14001 decides what the selected row holds. Tab 14004 lists
            // countries, while 14002 and 14003 list players.
            if (wd != null && wd.focusWidget != null){
                int op = wd.focusWidget.getEventType();
                switch (op){
                case 14004:
                    // 国家菜单
                    UIHandler.createWarTopCountryMenu(ui, (Country)getWarTopObjectByWindow(ui));
                    break;
                case 14002:
                case 14003:
                    // 玩家菜单
                    ListPlayer.doShowPlayerMenu(ui, (ListPlayer)getWarTopObjectByWindow(ui), 12);
                    break;
                }
            }
        }
            break;
        case 14090:
        {
            // 查看国家信息
            Country c = (Country)getWarTopObjectByWindow(ui);
            if (c != null)
                Country.doViewCountryInfo(c.id);
        }
            break;
        }

    }

    // 取得工作窗口中的数据
    public static Object getWarTopObjectByWindow(UIHandler ui){
        // Returns the object on the focused row of list window 14007. It returns null when the
        // window or its focus is missing.
        GWindow w = ui.getGWindowByEventType(14007);
        if (w != null && w.focusWidget != null){
            return w.focusWidget.getObj();
        }
        return null;
    }

    // ############# 联盟
    public void processWarUnionLayer(UIHandler ui, int action){
        if (ui == null)
            return;
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country od = uiObj.getCountry();
        // Action 134 redraws the union UI without forcing a refresh. It runs even when the country
        // is null, so the update has to handle that.
        if (action == 134){
            UIHandler.updateWarUnionUI(ui, od, false);
        } else if (action == 0){
            GWidget w = ui.getActionGWidget();
            if (w != null)
                doWarUnionEvent(ui, w.getEventType());
        }
    }

    public static void doWarUnionEvent(UIHandler ui, int eventType){
        if (ui == null)
            return;
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country od = uiObj.getCountry();
        if (od == null)
            return;
        switch (eventType)
        {
        case 902:
        case 903:
            doMenuButton(ui, eventType);
            break;
        case 14102:
            // 获取数据
            Country.doGetMyUnion(od);
            UIHandler.updateWarUnionUI(ui, od, true);
            break;

        case 14103:
        case 14104:
        case 14105:
            // 获取数据
            UIHandler.updateWarUnionUI(ui, od, true);
            // Unlike the war ranking tabs, these union tabs pass true as the second argument to
            // getMultipleData.
            uiObj.getMultipleData(eventType, true);
            break;
        case 14204:
            //退出联盟
            Country.doQuitUnion(od, ui);
            break;
        case 14209:
            Country.doCreateUnion(od, ui);
            break;
        case 14210:
            UIHandler.createUnionWarListMenu(getUnionWarListByUI(ui), ui);
            break;
        case 14215:
            UIHandler.createUnionMyUnionMenu(getMyUnionCountryByUI(ui), ui, od);
            break;
        case 14218:
            Country.doDealApplyUnion(od, getMyUnionCountryByUI(ui), true, ui);
            break;
        case 14219:
            Country.doDealApplyUnion(od, getMyUnionCountryByUI(ui), false, ui);
            break;
        case 14220:
        {
            //查看国家
            Country cc = getMyUnionCountryByUI(ui);
            if (cc != null){
                Country.doViewCountryInfo(cc.id);
            }
        }
            break;
        case 14223:
            UIHandler.createUnionListCountry(getUnionListByUI(ui));
            break;
        case 14224:
        {
            Country bb = getUnionListByUI(ui);
            if (bb != null){
                Country.doAddUnion(bb, od);
            }
        }
            break;
        case 14290:
        {
            //查看交战国家
            Country aa = getMyUnionCountryByUI(ui);
            if (aa != null){
                // Opens the country this ally is fighting, found through fightID, and not the ally
                // itself.
                Country.doViewCountryInfo(aa.fightID);
            }
        }
            break;
        case 30107:
        	Country.doUnionDelMember(od, getMyUnionCountryByUI(ui), ui);
        	break;
        case 30108:
           	Country.doUnionChange(od, getMyUnionCountryByUI(ui), ui);
        	break;
        case 30110:
        	Country.doUnionApplyHelp(getMyUnionCountryByUI(ui));
        	break;
        }

    }

    // 取得我联盟窗口中的数据
    public static Country getMyUnionCountryByUI(UIHandler ui){
        // Focused entry of my-union window 14202. The cast assumes that window only holds Country
        // objects, and it returns null when there is no focus.
        GWindow w = ui.getGWindowByEventType(14202);
        if (w != null && w.focusWidget != null){
            return (Country)w.focusWidget.getObj();
        }
        return null;
    }

    // 取得联盟列表窗口中的数据
    public static Country getUnionListByUI(UIHandler ui){
        // Focused entry of union list window 14206. It returns null when the window or its focus
        // is missing.
        GWindow w = ui.getGWindowByEventType(14206);
        if (w != null && w.focusWidget != null){
            return (Country)w.focusWidget.getObj();
        }
        return null;
    }

    // 取得盟友列表窗口中的数据
    public static Country getUnionWarListByUI(UIHandler ui){
        // Focused entry of window 14205. It returns null when the window or its focus is missing.
        GWindow w = ui.getGWindowByEventType(14205);
        if (w != null && w.focusWidget != null){
            return (Country)w.focusWidget.getObj();
        }
        return null;
    }
}
