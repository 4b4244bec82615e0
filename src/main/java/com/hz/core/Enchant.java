/*
 * Client-side enchant features: collecting bag items into an absorb list and sending it to the
 * server for a preview or a committed absorb, fetching the bag items a given enchant item can be
 * applied to, applying an enchant item from the bag or buying one from another model's shop, and
 * switching the player's shop between two types. Each server action builds a Message, blocks in
 * MsgHandler.waitForRequest, reads the reply from MsgHandler.getReceiveMsg, and treats a negative
 * first value as an error whose following string is alerted. State is shared through GameWorld
 * statics: tempEnChantList is filled by doItemEnChantOnUI and consumed by doItemEnChant, and
 * shopList is dropped when the shop type changes. Enchant instances are small holders used as
 * choice-menu payloads.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * Instances only carry data for menu entries and the enchant UI; all behaviour lives in the static
 * methods.
 */
public class Enchant
{
    /**
     * Sent as the confirm byte of message 11519: a SEE request only builds a confirmation window
     * from the reply, while a SURE request also needs the safe lock and applies the result to the
     * local player and bag.
     */
    public static final byte ENCHANT_TYPE_SEE = 1;

    public static final byte ENCHANT_TYPE_SURE = 2;

    /**
     * Menu labels for shop types 1 and 2, at indices 0 and 1 in doChangeShopTypeMenu.
     */
    public static final String[] shoptype = {"S\u1ea1p Th\u01b0\u1eddng", "S\u1ea1p Ph\u1ee5 Ma"};

    /**
     * Feature switch read by isOepn together with the level threshold.
     */
    public static boolean isOpen = false;

    /**
     * Inclusive threshold: level 20 passes, level 19 fails.
     */
    public static final byte ENCHANT_OPEN_LEVEL = 20;

    /**
     * The item the holder acts on: the enchant item targets were fetched for, or in shop entries
     * the target that a bought enchant is applied to.
     */
    public Item item = null;

    /**
     * Bag items the server reported as valid targets, resolved locally by slot.
     */
    public Vector vItemList = null;

    /**
     * Id of the model whose shop is browsed; sent first in message 11524.
     */
    public int enchantplayerid;

    /**
     * Shop item being bought; it is cast to ShopItem to read its price.
     */
    public Item enchantshopitem = null;

    public static final byte EVENT_TYPE_COMMON_SELL = 1;

    public static final byte EVENT_TYPE_ENCHANT_SELL = 2;

    /**
     * Returns true only when a local player exists, its level is at least ENCHANT_OPEN_LEVEL and
     * isOpen is set; a missing player gives false.
     */
    public static boolean isOepn()
    {
        Player player = GameWorld.myPlayer;
        if (null == player)
        {
            return false;
        }
        if (player.getLevel() >= ENCHANT_OPEN_LEVEL && Enchant.isOpen)
        {
            return true;
        }
        return false;
    }

    /**
     * Adds item to or removes it from GameWorld.tempEnChantList, creating the list on first use,
     * then passes isAdd to item.setIntegral and notifies the ui with action 150 so it can redraw.
     * Returns false without changes when the safe lock check fails or item is null.
     */
    public static boolean doItemEnChantOnUI(UIHandler ui, Item item, boolean isAdd)
    {
        if (!SafeLock.doSafeLockVerify())
        {
            return false;
        }
        if (null == item)
        {
            return false;
        }
        if (null == GameWorld.tempEnChantList)
        {
            GameWorld.tempEnChantList = new Vector();
        }
        if (isAdd)
        {
            // The add path caps the list at 30: with 30 entries already present the 31st is
            // refused with an alert and the item is left unmarked.
            if (GameWorld.tempEnChantList.size() >= 30)
            {
                UIHandler.alertMessage("V\u1eadt ph\u1ea9m trang b\u1ecb h\u1ea5p th\u1ee5 kh\u00f4ng th\u1ec3 tr\u00ean 30 \u00f4!");
                return false;
            }
            GameWorld.tempEnChantList.addElement(item);
        }
        else
        {
            GameWorld.tempEnChantList.removeElement(item);
        }
        // Runs on removal too, even when the item was not in the list, since Vector.removeElement
        // ignores absent elements.
        item.setIntegral(isAdd);
        if (null != ui)
        {
            ui.notifyLayerAction(150);
        }
        return true;
    }

    /**
     * Sends every entry of tempEnChantList as slot and id pairs in message 11519. The reply is an
     * int result followed by an int enchant value. In SEE mode the result is shown as the point
     * gain in a two-choice window; in SURE mode the enchant value is stored on the player, each
     * listed item is removed from the bag by slot, and the list is discarded so the next
     * doItemEnChantOnUI call starts a fresh one.
     */
    public static boolean doItemEnChant(UIHandler ui, byte confirm)
    {

        if (ENCHANT_TYPE_SURE == confirm)
        {
            if (!SafeLock.doSafeLockVerify())
            {
                return false;
            }
        }
        if (null == GameWorld.tempEnChantList || GameWorld.tempEnChantList.isEmpty())
        {
            UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n h\u1ea5p th\u1ee5!");
            return false;
        }

        Player player = GameWorld.myPlayer;
        if (null == player)
        {
            return false;
        }
        PlayerBag bag = player.bag;
        if (null == bag)
        {
            return false;
        }

        // Built only in SEE mode, one line per item with a leading newline, so two items give
        // "\nA\nB".
        String listName = "";
        Message msg = new Message(11519);
        msg.putByte(confirm);
        // The count goes out as a byte; the 30-entry cap in doItemEnChantOnUI keeps it in range.
        msg.putByte((byte) GameWorld.tempEnChantList.size());
        for (int idx = 0; idx < GameWorld.tempEnChantList.size(); idx++)
        {
            Item item = (Item) GameWorld.tempEnChantList.elementAt(idx);
            if (null != item)
            {
                msg.putShort(item.slotPos);
                msg.putInt(item.id);
                if (ENCHANT_TYPE_SEE == confirm)
                {
                    listName = listName + "\n"
                            + item.getNameInfo();
                }
            }
        }
        if (!MsgHandler.waitForRequest(msg))
        {
            return false;
        }
        msg = MsgHandler.getReceiveMsg();
        if (null == msg)
        {
            return false;
        }
        // A negative result means the server sent an error string next instead of the enchant
        // value.
        int result = msg.getInt();
        if (result < 0)
        {
            UIHandler.alertMessage(msg.getString());
            return false;
        }
        int enchantvalue = msg.getInt();
        if (ENCHANT_TYPE_SEE == confirm)
        {
            // manageString fills the %U markers in order: first the result, then the item name
            // list.
            String str = Utilities.manageString(
                    "/cFF0000Ch\u00fa \u00fd h\u1ea5p th\u1ee5 xong trang b\u1ecb kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!/p\nNh\u1eadn: \u0110i\u1ec3m Ph\u1ee5 Ma/cc45712%U/p\nDanh s\u00e1ch trang b\u1ecb h\u1ea5p th\u1ee5: %U",
                    new String[]
                    {
                        result + "", listName
                    });
            Vector confirmMenu = new Vector();
            Vector choiceMenu = new Vector();
            // The first choice carries 11198 as its action and the cancel text carries -1; both go
            // to UIAction with window type 61.
            Tool.addChoiceMenu(confirmMenu, "H\u1ea5p th\u1ee5 h\u1ebft", choiceMenu, 11198);
            Tool.addChoiceMenu(confirmMenu, GameText.getText(4), choiceMenu, -1);
            UIHandler.createAreaMessageWin(str, Tool
                    .getStringArrayByVector(confirmMenu), choiceMenu,
                    UIAction.getUIActionInstance(), (byte) 61, ui);
        }
        if (ENCHANT_TYPE_SURE == confirm)
        {
            String str = Utilities.manageString(
                    "H\u1ea5p th\u1ee5 th\u00e0nh c\u00f4ng! Nh\u1eadn \u0111i\u1ec3m Ph\u1ee5 Ma /cc45712%U/p",
                    result + "");

            UIHandler.alertMessage(str);       
            player.setEnchantValue(enchantvalue);
            // Items are removed by the slot they held when added, before the list is cleared and
            // set to null.
            for (int idx = 0; idx < GameWorld.tempEnChantList.size(); idx++)
            {
                Item item = (Item) GameWorld.tempEnChantList.elementAt(idx);
                if (null != item)
                {
                    bag.removeItem(item.slotPos);                   
                }
            }         
            GameWorld.tempEnChantList.removeAllElements();
            GameWorld.tempEnChantList = null;
            if (null != ui)
            {
                ui.notifyLayerAction(150);
            }
        }
        return true;
    }

    /**
     * Asks the server (message 11521) which bag items the given item can be applied to. The reply
     * holds a result byte, a count byte, then a short slot and int id per target. With isShowShop
     * the targets become a purchase menu for the browsed shop; otherwise the holder opens the
     * enchant UI directly.
     */
    public static void doEnchantGetLists(Item item, boolean isShowShop, UIHandler ui)
    {
        Player player = GameWorld.myPlayer;
        if (null == player)
        {
            return;
        }
        PlayerBag bag = player.bag;
        if (null == bag)
        {
            return;
        }
        if (null == item)
        {
            return;
        }
        if (!SafeLock.doSafeLockVerify())
        {
            return;
        }

        Message msg = new Message(11521);
        msg.putInt(item.id);
        if (!MsgHandler.waitForRequest(msg))
        {
            return;
        }
        msg = MsgHandler.getReceiveMsg();
        if (null == msg)
        {
            return;
        }
        byte result = msg.getByte();
        if (result < 0)
        {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        Enchant enchant = new Enchant();
        enchant.item = item;
        enchant.vItemList = new Vector();
        byte count = msg.getByte();
        for (int idx = 0; idx < count; idx++)
        {
            short slotpos = msg.getShort();
            // item id, not used
            msg.getInt();
            // Targets are looked up in the local bag by slot and the sent id is ignored; empty
            // slots are skipped, so the list can be shorter than count.
            Item bagItem = bag.getItem(slotpos);
            if (null == bagItem)
            {
                continue;
            }
            enchant.vItemList.addElement(bagItem);
        }
        if (null != enchant.vItemList)
        {
            // The shop path needs ui's object to be a UIObject with a model, whose id is stored in
            // every target entry.
            if (isShowShop)
            {
                UIObject uiobj = (UIObject) ui.getObj();
                if (null == uiobj)
                {
                    return;
                }
                Model model = uiobj.getModel();
                if (null == model)
                {
                    return;
                }
                Vector menu = new Vector();
                Vector list = new Vector();
                // menu and list stay parallel because each addition appends to both: the cancel
                // entry with payload -1, an info entry whose holder has item and enchantshopitem
                // both set to the shop item, then one entry per target.
                Tool.addChoiceMenu(menu, GameText.getText(4), list, -1);            
                if (null != item)
                {
                    Enchant enchantget = new Enchant();
                    menu.addElement("Th\u00f4ng tin VP");
                    enchantget.item = item;
                    enchantget.enchantshopitem = item;
                    list.addElement(enchantget);                    
                }
                for (int idx = 0; idx < enchant.vItemList.size(); idx++)
                {
                    Item m_item = (Item) enchant.vItemList.elementAt(idx);
                    if (null != m_item)
                    {
                        Enchant enchantget = new Enchant();
                        enchantget.item = m_item;
                        enchantget.enchantplayerid = model.getId();
                        enchantget.enchantshopitem = item;
                        String name = m_item.name;
                        // Upgrade items get a suffix on their menu label.
                        if (m_item.isUpgradeItem)
                        {
                            name += "(Ti\u1ebfn b\u1eadc)";
                        }
                        menu.addElement(name);
                        list.addElement(enchantget);
                    }
                }
                // The shop item's price from getMoneyString fills the %U of the info text shown
                // above the menu.
                String info = Utilities
                        .manageString(
                                "Gi\u00e1 b\u00e1n: %U\nNh\u1ea5p \u0111\u00fap \u0111\u1ec3 mua! Thao t\u00e1c n\u00e0y kh\u00f4ng t\u1ed1n \u0111i\u1ec3m Ph\u1ee5 Ma",
                                ((ShopItem) item)
                                        .getMoneyString());
                UIHandler.createAreaMessageWin(info, Tool
                        .getStringArrayByVector(menu), list, UIAction
                        .getUIActionInstance(), (byte) 63, ui);
            }
            else
            {
                UIHandler.createEnchantUI(enchant);
            }
        }
    }

    /**
     * Applies the enchant item m_item from the bag onto bagItem. After a confirmation, the ui is
     * closed and message 11520 sends the target slot and id, then the enchant item's slot and id.
     * On success one enchant item is removed from the bag, the target is rebuilt from the reply,
     * the player's enchant value is updated and the UI of type 2 is refreshed.
     */
    public static void doEnchantItemUse(Item m_item, Item bagItem, UIHandler ui)
    {
        if (null == m_item)
        {
            return;
        }
        if (null == bagItem)
        {
            return;
        }
        if (null == ui)
        {
            return;
        }
        // An existing enchant counts only when both the power and value of a pair are nonzero; for
        // example power1 5 with value1 0 and an empty second pair takes the simple confirm.
        if ((0 != bagItem.enchantPower1 && 0 != bagItem.enchantPowerValue1)
                || (0 != bagItem.enchantPower2 && 0 != bagItem.enchantPowerValue2))
        {
            // The clone copies the enchant item's power2/power3 pairs into its enchant pairs so
            // getEnchantInfo can show what the target would receive; it is used only for the text.
            Item newItem = m_item.clone();
            newItem.enchantPower1 = m_item.power2;
            newItem.enchantPowerValue1 = m_item.powerValue2;
            newItem.enchantPower2 = m_item.power3;
            newItem.enchantPowerValue2 = m_item.powerValue3;

            String str = Utilities
                    .manageString(
                            "V\u1eadt ph\u1ea9m n\u00e0y \u0111\u00e3 c\u00f3 %U\n%U m\u1edbi\n\u0110\u1ed5i th\u00e0nh thu\u1ed9c t\u00ednh ph\u1ee5 ma m\u1edbi?",
                            new String[]
                            {
                                bagItem.getEnchantInfo(),
                                newItem.getEnchantInfo()
                            });
            int result = UIHandler
                    .waitForTwiceSureUI(GameText.getText(15), str, 6);
            // The replacement prompt proceeds only when the result is 10.
            if (10 != result)
            {
                return;
            }
        }
        else
        {
            int result = UIHandler.waitForTwiceSureUI("Ph\u1ee5 Ma",
                    "X\u00e1c nh\u1eadn ph\u1ee5 ma trang b\u1ecb?", 3);
            // The simple prompt returns only on 20, so any other result proceeds.
            if (20 == result)
            {
                return;
            }
        }
        // The window is closed before the request, so later failures leave it closed.
        ui.close();

        Player player = GameWorld.myPlayer;
        if (null == player)
        {
            return;
        }
        PlayerBag bag = player.bag;
        if (null == bag)
        {
            return;
        }
        Message msg = new Message(11520);
        msg.putShort(bagItem.slotPos);
        msg.putInt(bagItem.id);
        msg.putShort(m_item.slotPos);
        msg.putInt(m_item.id);
        if (!MsgHandler.waitForRequest(msg))
        {
            return;
        }
        msg = MsgHandler.getReceiveMsg();
        if (null == msg)
        {
            return;
        }
        byte result = msg.getByte();
        if (result < 0)
        {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        // the enchant item is consumed
        bag.removeBagItemByPos(m_item.slotPos, 1);
        // After the result byte the reply holds the target item's data, which Item.fromBytes
        // writes into bagItem in place; it must consume those bytes before the enchant value int
        // is read.
        try
        {
            Item.fromBytes(bagItem, msg);
        }
        catch (Exception e)
        {
        }
        player.setEnchantValue(msg.getInt());
        if (null != ui)
        {
            // The passed ui was closed above, so the refresh goes to the UI of type 2 looked up
            // afresh.
            ui = UIHandler.getUIByType(2);
            if (null != ui)
            {
                ui.notifyLayerAction(150);
            }
        }
        UIHandler.alertMessage("Ph\u1ee5 ma trang b\u1ecb th\u00e0nh c\u00f4ng!");
    }

    /**
     * Buys the enchant in enchant.enchantshopitem from another model's shop and applies it onto
     * enchant.item. The price text is put in front of the confirmation, then message 11524 sends
     * the shop owner's id, the shop item's slot and id and the target's slot and id. The reply
     * gives a result byte, the new money1 and money3, and the target's data; the shop entry's
     * quantity then drops by one in the parent's page list.
     */
    public static void doEnchantShopBuy(Enchant enchant, UIHandler ui)
    {
        if (null == enchant)
        {
            return;
        }
        if (null == enchant.item)
        {
            return;
        }
        if (null == enchant.enchantshopitem)
        {
            return;
        }
        if (null == ui)
        {
            return;
        }
        UIHandler parent = ui.getParent();
        if (null == parent)
        {
            return;
        }
        if (!SafeLock.doSafeLockVerify())
        {
            return;
        }
        String enchantinfo = ((ShopItem) enchant.enchantshopitem).getMoneyString();
        // An empty price gives an empty prefix; otherwise it is formatted into the cost sentence.
        if (Tool.isNullText(enchantinfo))
        {
            enchantinfo = "";
        }
        else
        {
            enchantinfo = Utilities.manageString("T\u1ed1n %U.", enchantinfo);
        }
        // Same existing-enchant rule and preview as in doEnchantItemUse.
        if ((0 != enchant.item.enchantPower1 && 0 != enchant.item.enchantPowerValue1)
                || (0 != enchant.item.enchantPower2 && 0 != enchant.item.enchantPowerValue2))
        {
            Item newItem = enchant.enchantshopitem.clone();
            newItem.enchantPower1 = enchant.enchantshopitem.power2;
            newItem.enchantPowerValue1 = enchant.enchantshopitem.powerValue2;
            newItem.enchantPower2 = enchant.enchantshopitem.power3;
            newItem.enchantPowerValue2 = enchant.enchantshopitem.powerValue3;
            
            String str = enchantinfo + "\n" +Utilities.manageString(
                    "V\u1eadt ph\u1ea9m n\u00e0y \u0111\u00e3 c\u00f3 %U\n%U m\u1edbi\n\u0110\u1ed5i th\u00e0nh thu\u1ed9c t\u00ednh ph\u1ee5 ma m\u1edbi?",
                    new String[]
                    {
                        enchant.item.getEnchantInfo(),
                        newItem.getEnchantInfo()
                    });
            int result = UIHandler
                    .waitForTwiceSureUI(GameText.getText(15), str, 6);
            if (10 != result)
            {
                return;
            }
        }
        else
        {
            String str = enchantinfo + "\n"
                    + "X\u00e1c nh\u1eadn ph\u1ee5 ma trang b\u1ecb?";
            int result = UIHandler.waitForTwiceSureUI("Ph\u1ee5 Ma", str, 3);
            if (20 == result)
            {
                return;
            }
        }
        ui.close();

        // The money check runs after confirmation and closing, so on insufficient funds the method
        // returns with the window already closed.
        if (enchant.enchantshopitem instanceof ShopItem)
        {
            if (!Model.checkEnoughMoney(
                    ((ShopItem) enchant.enchantshopitem).money1,
                    ((ShopItem) enchant.enchantshopitem).money2,
                    ((ShopItem) enchant.enchantshopitem).money3))
            {
                return;
            }
        }
        Player player = GameWorld.myPlayer;
        if (null == player)
        {
            return;
        }
        PlayerBag bag = player.bag;
        if (null == bag)
        {
            return;
        }
        Message msg = new Message(11524);
        msg.putInt(enchant.enchantplayerid);
        msg.putShort(enchant.enchantshopitem.slotPos);
        msg.putInt(enchant.enchantshopitem.id);
        msg.putShort(enchant.item.slotPos);
        msg.putInt(enchant.item.id);
        if (!MsgHandler.waitForRequest(msg))
        {
            return;
        }
        msg = MsgHandler.getReceiveMsg();
        if (null == msg)
        {
            return;
        }
        byte result = msg.getByte();
        if (result < 0)
        {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        // money1 and money3 are overwritten in reply order; money2 is not changed.
        player.money1 = msg.getInt();        
        player.money3 = msg.getInt();
        try
        {
            Item.fromBytes(enchant.item, msg);
        }
        catch (Exception e)
        {
        }
        UIObject uiobj = (UIObject) parent.getObj();
        if (null != uiobj)
        {
            Vector list = uiobj.getPageObjList();
            // With quantity 1 the entry drops to 0 and is removed from the page list; with 3 it
            // drops to 2 and stays. The parent is notified with action 108 either way.
            enchant.enchantshopitem.quantity--;
            if (enchant.enchantshopitem.quantity <= 0)
            {
                list.removeElement(enchant.enchantshopitem);
            }
            parent.notifyLayerAction(108);
        }
        UIHandler
                .alertMessage("Ph\u1ee5 ma trang b\u1ecb th\u00e0nh c\u00f4ng!"+enchantinfo);
    }

    /**
     * Opens a choice menu of the two shop types with payloads 1 and 2 and type 56, as wide as the
     * widest label plus 40; with a widget it is placed at the widget's x and just above its bottom
     * edge.
     */
    public static void doChangeShopTypeMenu(UIHandler ui, GWidget widget)
    {
        Vector menu = new Vector();
        Vector list = new Vector();
        Vector selected = new Vector();
        Tool.addChoiceMenu(menu, shoptype[0], list, 1);
        Tool.addChoiceMenu(menu, shoptype[1], list, 2);
        int max = Utilities.getMenuWidth(shoptype);
        ui = UIHandler.createChoiceMenu(Tool.getStringArrayByVector(menu), list,
                max+40,
                UIAction.getUIActionInstance(), (short) 56, ui, -1);
        if (null == ui)
        {
            return;
        }
        GContainer cont = ui.getFrameContainer();
        if (null == cont)
        {
            return;
        }
        if (null != widget)
        {
            cont.setPos(widget.getXX(), widget.getYY()
                    + widget.getH() - 5);
        }
    }

    // status flag 262144 is set while the enchant shop type is active
    public static void doChangeShopType(UIHandler ui, int shoptype)
    {
        // Switches the shop type held by ui: type 2 sets the status flag, type 1 clears it, and
        // requesting the current type returns quietly. If shopList has items, the user must
        // confirm; the selling mark is then cleared on the matching bag items and shopList is
        // dropped before the flag changes and the equip UI is updated for the player held by the
        // frame container.
        if(null==ui)
            return;
        GContainer cont=ui.getFrameContainer();
        Player player=(Player)cont.getObj();
        if(null==player)
            return;
        Player myplayer=GameWorld.myPlayer;
        if(null==myplayer)
            return;
        // In shop mode, requesting the current type returns quietly; any other value, including
        // unknown ones, is refused with an alert.
        if(myplayer.isShopMode()){
            if(1==shoptype){
                if(!ui.isStatusFlag(262144)){
                    return;
                }
            }else if(2==shoptype){
                if(ui.isStatusFlag(262144)){
                    return;
                }
            }
            UIHandler.alertMessage("Trong s\u1EA1p kh\u00F4ng th\u1EC3 \u0111\u1ED5i lo\u1EA1i s\u1EA1p! C\u1EA7n k\u1EBFt th\u00FAc s\u1EA1p hi\u1EC7n t\u1EA1i.");
            return;
        }
        // Outside shop mode, the same current-type check applies and unknown values return without
        // any alert.
        switch(shoptype){
            case 1:
                if(!ui.isStatusFlag(262144)){
                    return;
                }
                break;
            case 2:
                if(ui.isStatusFlag(262144)){
                    return;
                }
                break;
            default:
                return ;
        }
        if(null!=GameWorld.shopList&&GameWorld.shopList.size()>0){
            int result=UIHandler.waitForTwiceSureUI(GameText.getText(15),
                    "Sau khi \u0111\u1ED5i lo\u1EA1i s\u1EA1p, v\u1EADt ph\u1EA9m treo b\u00E1n b\u1ECB g\u1EE1 xu\u1ED1ng, ti\u1EBFp t\u1EE5c?" ,
                    6);
            if (10 != result)
            {
                return;
            }
            Item item;
            for (int k = 0; k < GameWorld.shopList.size(); k++)
            {
                item = (Item) GameWorld.shopList.elementAt(k);
                if (null == item)
                {
                    continue;
                }
                if(null==myplayer)
                    continue;
                if(null==myplayer.bag)
                    continue;
                // Each shop entry is resolved to the bag item at the same slot, and the selling
                // mark is cleared on that bag item; slots with no bag item are skipped.
                item=myplayer.bag.getItem(item.slotPos);
                if(null==item){
                    continue;
                }
                item.setSelling(false);
            }
            GameWorld.shopList=null;
        }
        // Applies the switch: the flag is cleared for type 1 and set for type 2.
        switch(shoptype){
            case 1:
                if(!ui.isStatusFlag(262144))
                    return ;
                ui.setStatusFlag(false, 262144);
                break;
            case 2:
                if(ui.isStatusFlag(262144))
                    return;
                ui.setStatusFlag(true, 262144);
                break;
            default:
                return ;
        }
        // The equip UI is redrawn for the frame's player so it reflects the new shop type.
        UIHandler.updateDataToPlayerEquipUI(ui, player, false);
    }

}
