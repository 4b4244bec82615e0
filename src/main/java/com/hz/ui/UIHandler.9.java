package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler
{
    private Object obj;
    short subType = -1;

    /**
     * Registers the container and then, recursively, every descendant; null children are skipped.
     * Nested containers are registered through their own recursive call.
     */
    private void initEventTypeByContainer(GContainer container)
    {
        if (container != null)
        {
            addEventGWidget(container);
            for (int i = 0; i < container.children.size(); i++) {
                GWidget widget = (GWidget) container.children.elementAt(i);
                    if (widget != null)
            {
                        if (widget instanceof GContainer) {
                            initEventTypeByContainer((GContainer) widget);
                        } else
                            addEventGWidget(widget);
                    }
            }
        }
    }

    /**
     * Returns null when model is null or building fails; any exception is swallowed. Layout 13
     * must supply a window (type 2) and a label template (type 1), or the cast or call throws and
     * null is returned.
     */
    public static UIHandler createTitleChoiceMenu(String[] items, Object obj, UIHandler parent, Model model, String content)
    {
        if (model == null)
        {
            return null;
        }
        try
        {
            UIHandler handler = createUIFromXML(13);
            handler.setDefaultListener();
            handler.setParent(parent);
            UIObject.getUIObj(handler).setModel(model);
            if (model != null)
            {
                GLabel nameLabel = (GLabel) handler.getGWidgetByEventType(3);
                if (nameLabel != null)
                {
                    // The local player's name comes from GameWorld.myPlayer rather than the model.
                    nameLabel.setPowerText(model.getId() == GameWorld.getPlayerID() ? GameWorld.myPlayer.getName() : model.getName());
                }
                GLabel uidLabel = (GLabel) handler.getGWidgetByEventType(4);
                if (uidLabel != null)
                {
                    uidLabel.setText(model.getClientUid(true));
                }
                else if (nameLabel != null)
                {
                    nameLabel.setText(new StringBuffer().append(String.valueOf(model.getName())).append(model.getClientUid(true)).toString());
                }
                GLabel remarkLabel = (GLabel) handler.getGWidgetByEventType(7);
                if (remarkLabel != null)
                {
                    String remark = model.getRemark();
                    if (!Tool.isNullText(remark))
                    {
                        remark = new StringBuffer().append("Ghi chú: ").append(remark).toString();
                    }
                    remarkLabel.setText(remark);
                }
            }
            GTextArea textArea = (GTextArea) handler.getGWidgetByEventType(5);
            if (textArea != null)
            {
                // With empty content the text area is removed from its panel, so no blank area
                // takes space.
                if (Tool.isNullText(content))
                {
                    GContainer textPanel = (GContainer) handler.getGWidgetByEventType(6);
                    if (textPanel != null)
                    {
                        textPanel.remove(textArea, false);
                    }
                }
                else
                {
                    textArea.setText(content);
                }
            }
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            window.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), items, -1);
            window.setObj(obj);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }


    public static UIHandler createHotChoiceMenu(String[] items, int[] keys, int[] values, int x, int y, byte subType) {
        return createHotChoiceMenu(items, keys, values, x, y, subType, null, KeyUIAction.getUIActionInstance(), null);
    }

	public static UIHandler createHotChoiceMenu(String[] items, int[] keys, int[] values, int x, int y, byte subType, UIHandler parent, UIListener listener, Object obj) {
        try {
            UIHandler handler = createUIFromXML(16);
            handler.setParent(parent);
            handler.setSubType(subType);
            handler.setListener(listener);
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            // Menu width is the widest item plus 30 pixels of padding.
            window.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), items, keys, values, Utilities.getMenuWidth(items)+(30)); 
            window.setCatchHotKey(true);
            window.setObj(obj);
            int screen_height = GameCanvas.SCREEN_HEIGHT;
            GWidget bottomBar;
            // keep the menu above the world panel's bottom bar
            if (!(WorldPanel.gameworldPanelUI == null || (bottomBar = WorldPanel.gameworldPanelUI.getGWidgetByEventType(50)) == null)) {
                screen_height -= bottomBar.getH();
            }
            int h = handler.getFrameContainer().getH();
            if (y + h > screen_height) {
                y = screen_height - h;
            }
            handler.getFrameContainer().setPos(x, y);
            handler.getFrameContainer().show();
            addUI(handler);
            return handler;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key vector is used twice: converted to an int array for the hot keys, and stored as the
     * window object.
     */
    public static UIHandler createHotChoiceMenu(String[] items, Vector vector, int[] values, byte subType, UIHandler parent)
    {
        try
        {
            UIHandler handler = createUIFromXML(16);
            handler.setSubType(subType);
            handler.setParent(parent);
            handler.setListener(KeyUIAction.getUIActionInstance());
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            GLabel label = (GLabel) handler.getGWidgetByEventType(1);
            int menuWidth = Utilities.getMenuWidth(items)+(30);
            window.addChoiceMenu(label, items, Tool.getIntArrayByVector(vector), values,menuWidth );
            window.setCatchHotKey(true);
            window.setObj(vector);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static  UIHandler createChoiceMenu(String[] items, Object obj, int width, UIListener listener, short subType, UIHandler parent)
    {
        return createChoiceMenu(items, obj, width, listener, subType, parent, -1);
    }

    public static UIHandler createChoiceMenu(String[] items, Object obj, int width, UIListener listener, short subType, UIHandler parent, int maxHeight)
    {
        try
        {
            UIHandler handler = createUIFromXML(16);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            GWindow window = (GWindow) handler.getGWidgetByEventType(2);
            // A maxHeight of zero or below leaves the layout's own height limit.
            if (maxHeight > 0) {
                window.setMaxHeight(maxHeight);
            }
            window.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), items, width);
            window.setObj(obj);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static UIHandler createAreaMessageWin2(String text, String[] items, Object obj, UIListener listener, byte subType, UIHandler parent)
    {
        return createAreaMessageWin2(text, items, obj, null, listener, subType, parent);
    }

    public static UIHandler createAreaMessageWin2(String text, String[] items, Object obj, int[] values, UIListener listener, byte subType, UIHandler parent)
    {
        try
        {
            UIHandler handler = createUIFromXML(40);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            updateAreaMessageUI(handler, text, items, obj, values, true);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static UIHandler createAreaMessageWin(String text, String[] items, Object obj, UIListener listener, byte subType, UIHandler parent)
    {
        return createAreaMessageWin(text, items, obj, null, listener, subType, parent);
    }

    public static UIHandler createAreaMessageWin(String text, String[] items, Object obj, int[] values, UIListener listener, byte subType, UIHandler parent)
    {
        try
        {
            UIHandler handler = createUIFromXML(15);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            updateAreaMessageUI(handler, text, items, obj, values, true);
            handler.show();
            addUI(handler);
            return handler;
        }
        catch (Exception exc)
        {
        }
        return null;
    }

    public static void updateAreaMessageWindowInfo(UIHandler handler, String text, String[] items, Object obj)
    {
        GWindow gWindow = (GWindow) handler.getGWidgetByEventType(2);
        GLabel label = (GLabel) handler.getGWidgetByEventType(3);
        // Focus and scroll position are saved before clear() wipes them and are put back after
        // show() rebuilds the layout.
        int scrollPos = 0;
        int focusIndex = 0;
        if (gWindow != null)
        {
            gWindow.setObj(obj);
            focusIndex = gWindow.focusIndex;
            if (gWindow.getScrollBar() != null)
            {
                scrollPos = gWindow.getScrollBar().getScrollPos();
            }
            gWindow.clear();
            gWindow.setMinHeight(0);
            gWindow.addChoiceMenu(label, items, -1);
        }
        updateAreaMessageTextAreaInfo(handler, text);
        GContainer gContainer = handler.getFrameContainer();
        if (gContainer != null)
        {
            gContainer.setMinHeight(0);
        }
        handler.show();
        // restore the previous focus and scroll position if still valid
        if (gWindow != null)
        {
            // If the new menu has fewer entries than the saved focus index, focus goes to the
            // first entry and the saved scroll is dropped. Otherwise both are restored; the scroll
            // is applied as a negative child offset.
            if (focusIndex >= gWindow.getChildNum())
            {
                gWindow.setFirstFocus();
                gWindow.setScrollBar(gWindow.focusWidget);
            }
            else
            {
                gWindow.setFocus(focusIndex);
                gWindow.setChildrenOffset(0, -scrollPos);
            }
        }
    }

    public static void updateAreaMessageTextAreaInfo(UIHandler handler, String text)
    {
        GTextArea textArea;
        // Empty text leaves the current text unchanged instead of clearing it.
        if (handler != null && (textArea = (GTextArea) handler.getGWidgetByEventType(1)) != null && !Tool.isNullText(text))
        {
            textArea.setText(text);
        }
    }

    public static void updateAreaMessageUI(UIHandler handler, String text, String[] items, Object obj, int[] values, boolean z)
    {
        try
        {
            GContainer frame = handler.getFrameContainer();

            // Only a frame of event type 504 is filled in; any other layout is left unchanged and
            // is not shown.
            if (frame.getEventType()==504)
            {
                GWindow window = (GWindow) handler.getGWidgetByEventType(2);
                GLabel label = (GLabel) handler.getGWidgetByEventType(3);
                if (z && window != null)
                {
                    if (items != null)
                    {
                        window.addChoiceMenu(label, items, null, values, -1);
                    }
                    window.setObj(obj);
                }
                GTextArea textArea = (GTextArea) handler.getGWidgetByEventType(1);
                if (textArea != null)
                {
                    // give the text area the space left over by a short menu
                    if (items != null && items.length <= 2 && label!= null && window != null)
                    {
                        int spaceH = window.getMaxH() - ( items.length)* label.getMinH() ;
                        if( spaceH  > 0 ){
                            textArea.setMaxHeight( textArea.getMaxH() + spaceH);
                            textArea.setH(textArea.getMaxH());
                        }                        
                    }

                    updateAreaMessageTextAreaInfo(handler, text);
                }
                handler.show();

            }
        }
        catch (Exception localException){}
    }

    public static  void updateAttachMessageUI(UIHandler handler, Player player, String str, boolean z)
    {
        if (player != null)
        {
            try
            {
                Item item = (Item) handler.getObj();
                PlayerBag equipBag = player.bag;
                if (equipBag != null)
                {
                    Vector gemList = equipBag.getAttachGemItemList(item);
                    if (gemList == null)
                    {
                        gemList = new Vector();
                    }
                    // A null entry is put at index 0 so the menu has a leading slot that is not a
                    // gem; menu indexes are thus one above gemList indexes.
                    gemList.insertElementAt((Item)null, 0);
                    // With an attach value of at least 20 and a replaceable inlay gem, a second
                    // null slot at index 1 shifts the real gems to start at index 2.
                    if (item.attachValue >= 20 && Item.isReplaceInlayGem(item.attachPower))
                    {
                        gemList.insertElementAt((Item)null, 1);
                    }

                    String[] menuList = GameWorld.getItemNameInfo(gemList, false);
                    String attackInfo = item.getAttackInfo(z);
                    if (str != null)
                    {
                        attackInfo = new StringBuffer().append(attackInfo).append("\n").append(str).toString();
                    }
                    if (!z)
                    {
                        attackInfo = new StringBuffer().append(attackInfo).append(item.getAttachRateDesc(z)).toString();
                    }
                    attackInfo = new StringBuffer().append(attackInfo).append("\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p").toString();
                    // gemList, leading null slots included, becomes the window object, so a chosen
                    // menu index maps straight back to this vector.
                    updateAreaMessageWindowInfo(handler, attackInfo, menuList, gemList);
                }
            }
            catch (Exception localException){}
        }
    }
    
    public static final short waitForTwiceSureUI(String title, String content)
    {
        return waitForTwiceSureUI(title, content, 3);
    }

    public static final short waitForTwiceSureUI(String title, String content, int anchor)
    {
        return waitForTwiceSureUI(title, content, GameText.getText(23), GameText.getText(4), anchor);
    }

    // Runs the game loop until the dialog closes; subType 1 means nothing was chosen.
    public static final short waitForTwiceSureUI(String title, String content, String leftCmdStr, String rightCmdStr, int anchor) {
        UIHandler dialog = createTwiceSureUI(title, content, leftCmdStr, rightCmdStr, anchor);
        if (dialog == null) {
            return (short) 20;
        }
        dialog.setSubType((short) 1);
        // Pending key and pointer input is cleared so a press that opened the dialog is not read
        // as its answer.
        GameCanvas.cleanKey();
        GameCanvas.cleanPointerKey();
        while (true) {
            GameCanvas.instance.logic();
            if (dialog.isClosed()) {
                // A command handler is expected to overwrite subType before closing; an untouched
                // 1 means no choice was made.
                if (dialog.subType == (short) 1) {
                    return (short) 20;
                }
                return dialog.subType;
            }
            GameCanvas.instance.doRepaint();
            Tool.sleep(50);
        }
    }

    public static final short waitForKeyTwiceSureUI(String title, String content, String[] selects)
    {
        Vector keys = new Vector();
        keys.addElement(new Integer(20));
        keys.addElement(new Integer(10));
        return waitForKeyTwiceSureUI(title, content, selects, keys);
    }

    /**
     * Same blocking loop as waitForTwiceSureUI: a preset subType of 1 still present after close,
     * or a dialog that failed to build, both yield 20.
     */
    public static final short waitForKeyTwiceSureUI(String title, String content, String[] selects, Vector keys) {
        UIHandler dialog = createKeyTwiceSureUI(title, content, selects, keys);
        if (dialog == null) {
            return (short) 20;
        }
        dialog.setSubType((short) 1);
        GameCanvas.cleanKey();
        GameCanvas.cleanPointerKey();
        while (true) {
            GameCanvas.instance.logic();
            if (dialog.isClosed()) {
                if (dialog.subType == (short) 1) {
                    return (short) 20;
                }
                return dialog.subType;
            }
            GameCanvas.instance.doRepaint();
            Tool.sleep(50);
        }
    }

    public static UIHandler createKeyTwiceSureUI(String title, String text, String[] cmds)
    {
        Vector vector = new Vector();
        vector.addElement(new Integer(20));
        vector.addElement(new Integer(10));
        return createKeyTwiceSureUI(title, text, cmds, vector);
    }

    public static UIHandler createKeyTwiceSureUI(String title, String text, String[] cmds, Vector keyActions)
    {
        try
        {
            // The test has an empty body, so this method always returns null and the waiting
            // variants above always return 20 at once.
            if ( !Tool.isNullText(text) && cmds != null && keyActions != null && cmds.length != keyActions.size())
            {
            }
        }
        catch (Exception localException){}
        return null;
    }

    public static final UIHandler createTwiceSureUI(String message, String content)
    {
        return createTwiceSureUI(message, content, 3, null, null,0,null);
    }

    public static final UIHandler createTwiceSureUI(String message, String content, int anchor)
    {
        return createTwiceSureUI(message, content, anchor, null,null,0,null);
    }

    public static final UIHandler createTwiceSureUI(String title, String content, String leftCmdStr, String rightCmdStr, int anchor)
    {
        return createTwiceSureUI(title, content, anchor, leftCmdStr, rightCmdStr,0,null);
    }
    
    public static final UIHandler createTwiceSureUI(String title, String content, String leftCmdStr, String rightCmdStr, long actionType, Object other)
    {
        return createTwiceSureUI(title, content, 3, leftCmdStr, rightCmdStr,actionType,other);
    }

    /**
     * actionType is accepted but not used here; other is stored on the frame for the listener.
     * Blank button or title strings keep the layout's defaults.
     */
    public static final UIHandler createTwiceSureUI(String title, String content, int anchor, String leftCmdStr, String rightCmdStr, long actionType, Object other) {
        try {
            UIHandler dialog = createUIFromXML(14);
            dialog.setDefaultListener();
            dialog.getFrameContainer().setObj(other);
            GTextArea gTextArea = (GTextArea) dialog.getGWidgetByEventType(1);
            if (gTextArea != null) {
                gTextArea.setText(content);
                gTextArea.setAnchor(anchor);
            }
            GLabel gLabel = (GLabel) dialog.getGWidgetByEventType(2);
            if (!(gLabel == null || Tool.isNullText(leftCmdStr))) {
                gLabel.setText(leftCmdStr);
            }
            gLabel = (GLabel) dialog.getGWidgetByEventType(3);
            if (!(gLabel == null || Tool.isNullText(rightCmdStr))) {
                gLabel.setText(rightCmdStr);
            }
            gLabel = (GLabel) dialog.getGWidgetByEventType(4);
            if (!(gLabel == null || Tool.isNullText(title))) {
                gLabel.setText(title);
            }
            dialog.show();
            addUI(dialog);
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * actionType is ignored; any network error shows the same text and moves to stage 127.
     */
    public static void toNetWorkError(int actionType)
    {
        GameCanvas.gString = GameText.getText(24);
        GameWorld.changeStage(127);
    }

    public static UIHandler errorMessage(String str)
    {
        return alertMessage(GameText.getText(14), str,true);
    }

    public static UIHandler warnMessage(String str)
    {
        return alertMessage(GameText.getText(57), str,true);
    }

    public static UIHandler alertMessage(String str)
    {
        return alertMessage(GameText.getText(15), str,true);
    }
    
	public static UIHandler alertMessage(String title, String content)
	{
		return alertMessage(title, content,true);
	}

    public static UIHandler alertMessage(String title, String content, boolean isShowLastLayer)
    {
        return alertMessage(title, content, 3, (byte)0,isShowLastLayer);
    }

    public static UIHandler alertMessage(String title, String content, int anchor,boolean isShowLastLayer)
    {
        return alertMessage(title, content, anchor, (byte)0,isShowLastLayer);
    }

    public static UIHandler alertMessage(String title, String content, byte subType, boolean isShowLastLayer)
    {
        return alertMessage(title, content, 3, subType,isShowLastLayer);
    }

    public static UIHandler alertMessage(String title, String content, int alignType, byte subType, boolean isShowLastLayer)
    {
        // Returns null without building a window when content is empty.
        if (Tool.isNullText(content))
        {
            return null;
        }
        try
        {
            UIHandler tipUI = createUIFromXML(7);
            tipUI.setDefaultListener();
            tipUI.setSubType(subType);
            tipUI.setShowLastLayer(isShowLastLayer);
            GContainer frame = tipUI.getFrameContainer();
            GLabel titleLabel;
            if (title != null && title.length() != 0 && (titleLabel = (GLabel) tipUI.getGWidgetByEventType(1)) != null)
            {
                titleLabel.setText(title);
            }
            GLinePanel gLinePanel = (GLinePanel) tipUI.getGWidgetByEventType(2);
            GTextArea textArea = (GTextArea) tipUI.getGWidgetByEventType(3);
            textArea.setAnchor(alignType);
            textArea.setText(content);
            gLinePanel.add(textArea);
            // The scroll bar widget is added only when the text overflows the area.
            if (textArea.needScrollBar)
            {
                gLinePanel.add(tipUI.getGWidgetByEventType(4));
            }
            frame.add(gLinePanel);
            updateDataToTipInfoUI(tipUI, 0 ,false);
            tipUI.show();
            addUI(tipUI);
            return tipUI;
        }
        catch (Exception localException){}
        return null;
    }

	public static void createSkillShopUI(int skillShopId, Vector skillList, Hashtable table)
	{
		// Builds the skill shop page. A null skill list is replaced by an empty one so paging
		// always has a list.
		UIHandler handler = createUIFromXML(36);
		UIObject uiObj = new UIObject(handler);
		handler.setDefaultListener();
		byte type = Define.getTypeBySkillShopID(skillShopId);
		Player player = GameWorld.myPlayer;
		// type 1 is the pet's skill shop
		if(type == 1)	player = (Player)player.getPet();
		if(skillList==null) skillList = new Vector();
		uiObj.setPageObjList(skillList);
		uiObj.object = table;
		uiObj.setPlayer(player);
		// The message frame is placed at two thirds of the screen width minus 20. Example: a
		// 240-pixel screen gives x = 140.
		MessageFrame msgFrame = new MessageFrame
			( (GameCanvas.SCREEN_WIDTH/3*2) - 20, 2,true);
		handler.getFrameContainer().addTopDraw(msgFrame);
		updateDataToSkillShopUI(handler, true);
		addUI(handler);
	}
}
