package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.common.Utilities;
import com.hz.core.ChatUp;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MountGuide;
import com.hz.core.OnLineReWard;
import com.hz.core.PetGuide;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
    protected int type = 0;

    public static void updateDatatoFurNaceUI(UIHandler uih, boolean isUpdate)
    {
        // Every lookup may return null, and any other runtime failure is swallowed. A broken
        // widget leaves the UI partly updated rather than throwing into the caller.
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            com.hz.core.Furnace obj = (com.hz.core.Furnace)uio.getFurnace();
            if (obj == null) return;
            GLabel glbl = null;

            // The refine progress goes to both 12802 and 12803, so either label can show it. The
            // bar below uses maxRefineNum as its total and refineNum as its fill.
            glbl = (GLabel)uih.getGWidgetByEventType(12802);
            if (glbl != null)
                glbl.setText(new StringBuffer().append(String.valueOf(obj.refineNum)).append("/").append(obj.maxRefineNum).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12803);
            if (glbl != null)
                glbl.setText(new StringBuffer().append(String.valueOf(obj.refineNum)).append("/").append(obj.maxRefineNum).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12801);
            if (glbl != null)
                glbl.setText(new StringBuffer().append(String.valueOf(obj.todayRefineNum)).append("/").append(obj.maxTodayRefineNum).toString());

            GGameBar bar = (GGameBar)uih.getGWidgetByEventType(12804);
            if (bar != null)
                bar.setValue(obj.maxRefineNum, obj.refineNum);

            glbl = (GLabel)uih.getGWidgetByEventType(12805);
            if (glbl != null)
                glbl.setText(new StringBuffer(String.valueOf(obj.furnaceQuality)).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12806);
            if (glbl != null)
                glbl.setText(new StringBuffer(String.valueOf(obj.furnaceLevel)).toString());

            glbl = (GLabel)uih.getGWidgetByEventType(12810);
            if (glbl != null)
                glbl.setText(obj.tips);

            GIcon gicon = (GIcon)uih.getGWidgetByEventType(12809);
            if (gicon != null) {
                gicon.setShow(obj.item != null);
                gicon.setIconIndex(obj.item != null ? obj.item.bagIcon : -1, obj.item != null ? obj.item.grade : -1);
            }

            // Cost rows are rebuilt only when isUpdate is true, so a plain refresh keeps the rows
            // already in the window and leaves their focus where it was.
            if (isUpdate) {
                GLabel costLabel = (GLabel)uih.getGWidgetByEventType(12813);
                GWindow win = (GWindow)uih.getGWindowByEventType(12811);
                if ((win != null) && (costLabel != null)) {
                    // The window is cleared and emptied before new clones are added. Without this
                    // step, each refresh would append another set of rows.
                    win.clear();
                    win.takeAway();

                    // Rows are added in the order Bạc, Lá, KNB, and each one only when its cost is
                    // above zero. If all three costs are zero, the window ends up empty but is
                    // still shown.
                    if (obj.costMoney3 > 0) {
                        GLabel tl = (GLabel)costLabel.getClone();
                        tl.setText(new StringBuffer().append(String.valueOf(obj.costMoney3)).append("Bạc").toString());
                        // Every cost row carries a fresh Furnace as a holder for moneytype (2 for
                        // costMoney3, 1 for costMoney2, 0 for costMoney1) and moneyvalue. The
                        // row's action reads the currency from this holder, not from the label
                        // text.
                        Furnace cmo = new Furnace();
                        cmo.moneytype = 2;
                        cmo.moneyvalue = obj.costMoney3;
                        tl.setObj(cmo);
                        win.add(tl);
                    }
                    if (obj.costMoney2 > 0) {
                        GLabel tl = (GLabel)costLabel.getClone();
                        tl.setText(new StringBuffer().append(String.valueOf(obj.costMoney2)).append("Lá").toString());
                        Furnace cmo = new Furnace();
                        cmo.moneytype = 1;
                        cmo.moneyvalue = obj.costMoney2;
                        tl.setObj(cmo);
                        win.add(tl);
                    }
                    if (obj.costMoney1 > 0) {
                        GLabel tl = (GLabel)costLabel.getClone();
                        tl.setText(new StringBuffer().append(String.valueOf(obj.costMoney1)).append("KNB").toString());
                        Furnace cmo = new Furnace();
                        cmo.moneytype = 0;
                        cmo.moneyvalue = obj.costMoney1;
                        tl.setObj(cmo);
                        win.add(tl);
                    }

                    if (win.focusWidget == null) win.setFirstFocus();
                    win.show();
                }
            }

            GLinePanel cl = (GLinePanel)uih.getGWidgetByEventType(12814);
            GWindow win = (GWindow)uih.getGWindowByEventType(12812);
            if ((win != null) && (cl != null)) {
                win.clear();
                win.takeAway();

                if ((obj != null) &&
                        (obj.vCraftsman != null) && (obj.vCraftsman.size() > 0)) {
                    GLinePanel tl = null;
                    for (int i = 0; i < obj.vCraftsman.size(); i++) {
                        // If cloning the template fails, the loop stops and the rows built so far
                        // stay in the window.
                        if ((tl = (GLinePanel)cl.getClone()) == null) {
                            break;
                        }
                        Craftsman o = (Craftsman)obj.vCraftsman.elementAt(i);
                        if (o == null) continue;
                        // The open and closed states use two separate icon frames for the same
                        // craftsman. For example, id 1 shows frame 8 when open and frame 0 when
                        // closed. This assumes the sheet holds closed frames first, then open
                        // frames, seven apart.
                        gicon = (GIcon)tl.getJavaChildByEvent(12815);
                        if (gicon != null) {
                            if (o.isOpen)
                                gicon.setIconData(GameView.craftsman, o.id + 7, 0, 3);
                            else {
                                gicon.setIconData(GameView.craftsman, o.id - 1, 0, 3);
                            }
                            gicon.isClear = true;
                        }

                        tl.setObj(o);
                        win.add(tl);
                    }

                }

                win.show();
                // An existing focus is kept. Otherwise the window restores the saved focusIndex,
                // so the selected craftsman row survives a rebuild, and falls back to the first
                // widget only when no index is stored.
                if (win.focusWidget == null)
                    if (win.focusIndex != -1)
                        win.setFocus(win.focusIndex);
                    else
                        win.setFirstFocus();
                // Money is refreshed only when the craftsman list window and template both exist.
                updateDataToPlayerMoney(uih, GameWorld.myPlayer);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * This builds a new item list window on every call and registers it with addUI. Unlike the
     * chat list, it does not reuse a window of the same type.
     */
    public static void createFurNaceItemListUI(Vector vFurnace)
    {
        // A size can never be negative, so an empty vector passes this check. The update step then
        // leaves the list window unfilled.
        if ((vFurnace == null) || (vFurnace.size() < 0)) return;
        UIHandler uih = createUIFromXML(129);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = vFurnace;

        uih.setDefaultListener();
        uih.show();

        updateDatatoFurnaceItemList(uih);
        UIHandler.addUI(uih);
    }

    public static void updateDatatoFurnaceItemList(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            GWindow win = (GWindow)uih.getGWindowByEventType(12901);
            if (win == null) return;
            GLinePanel cl = (GLinePanel)uih.getGWidgetByEventType(12902);
            if (cl == null) return;
            Vector vc = (Vector)uio.object;

            // When the vector is empty, the window is neither cleared nor shown. Rows from an
            // earlier fill would stay visible.
            if ((vc != null) && (vc.size() > 0)) {
                win.clear();
                win.takeAway();

                GLinePanel tl = null;
                GLabel gl = null;
                GIcon gicon = null;
                for (int i = 0; i < vc.size(); i++) {
                    Furnace o = (Furnace)vc.elementAt(i);
                    if (o == null) continue;

                    tl = (GLinePanel)cl.getClone();
                    if (tl == null) break;

                    gl = (GLabel)tl.getJavaChildByEvent(12903);
                    if (gl != null) {
                        // The %U placeholder is replaced with the furnace level.
                        gl.setText(Utilities.manageString("Mức %U", new StringBuffer(String.valueOf(o.furnaceLevel)).toString()));
                    }

                    // Icons 12904 to 12907 show furnace items 0 to 3 in slot order. A missing item
                    // hides its icon and sets index -1.
                    gicon = (GIcon)tl.getJavaChildByEvent(12904);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(0);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    gicon = (GIcon)tl.getJavaChildByEvent(12905);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(1);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    gicon = (GIcon)tl.getJavaChildByEvent(12906);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(2);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    gicon = (GIcon)tl.getJavaChildByEvent(12907);
                    if (gicon != null) {
                        Item t = null;
                        if (o.vItem != null)
                            t = o.doGetFurnaceItemFromV(3);
                        gicon.setShow(t != null);
                        gicon.setObj(t);
                        gicon.setIconIndex(t != null ? t.bagIcon : -1, t != null ? t.grade : -1);
                        gicon.isClear = true;
                    }

                    win.add(tl);
                }

                win.show();

                if (win.focusWidget == null)
                    win.setFirstFocus();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The id selects which prize icon gets focus. An id outside the child range leaves focus to
     * setFirstFocus.
     */
    public static void updateDatatoLoginLotteryDraw(UIHandler uih, int id)
    {
        try {
            if (uih == null) return;

            UIObject uio = uih.getUIObject();
            if (uio == null) return;

            GLabel gl = null;

            LoginLotteryDraw lld = uio.getLoginLotterDraw();
            if (lld == null) return;

            gl = (GLabel)uih.getGWidgetByEventType(16019);
            if (gl != null) {
                gl.setText(lld.vipdesc);
            }

            gl = (GLabel)uih.getGWidgetByEventType(16021);
            if (gl != null) {
                gl.setText(Utilities.manageString("Mỗi ngày miễn phí rút thưởng: %U", new StringBuffer().append(String.valueOf(lld.count)).append("/").append(lld.allCount).toString()));
            }
            GWindow win = (GWindow)uih.getGWindowByEventType(16001);
            if (win == null) return;

            // Child i of the prize window shows prize i. A child without a prize keeps whatever
            // icon and object it had before.
            for (int i = 0; i < win.getChildNum(); i++) {
                GIcon gi = (GIcon)win.getJavaChild(i);
                if (gi == null) continue;
                LoginLotteryDraw ll = lld.getLoginLotteryDraw(i);
                if (ll != null) {
                    if (ll.isItem) {
                        if (ll.item != null) {
                            gi.setIconIndex(ll.item.bagIcon, ll.item.grade);
                            gi.setNumber(ll.item.quantity);
                        }
                    }
                    else {
                        // Non-item prizes use frame type - 1 from the lottery sheet, so type
                        // starts at 1.
                        gi.setIconData(GameView.loginLottery, ll.type - 1, 0, 3);
                    }
                    gi.setObj(ll);
                }
                if (i == id) {
                    win.setFocus(i);
                }
            }
            if (win.focusWidget == null)
                win.setFirstFocus();
        } catch (Exception e) {
        }
    }

    /**
     * The chat list window is reused if one of type 161 exists. addUI is called only for a newly
     * created window, so the handler is never registered twice.
     */
    public static void createChatUpListUI(Vector vCharias)
    {
        if ((vCharias == null) || (vCharias.size() < 0)) return;
        UIHandler uih = getUIByType(161);
        boolean add = false;
        if (uih == null) {
            uih = createUIFromXML(161);
            add = true;
        }

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = vCharias;

        uih.setDefaultListener();
        uih.show();

        updateDatatoChatUpListUI(uih);
        if (add)
            UIHandler.addUI(uih);
    }

    public static void updateDatatoChatUpListUI(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            GWindow win = (GWindow)uih.getGWindowByEventType(16101);
            if (win == null) return;
            GLinePanel cl = (GLinePanel)uih.getGWidgetByEventType(16102);
            if (cl == null) return;
            Vector vc = (Vector)uio.object;

            if ((vc != null) && (vc.size() > 0)) {
                win.clear();
                win.takeAway();

                GLinePanel tl = null;
                GLabel gl = null;
                GIcon gicon = null;
                for (int i = 0; i < vc.size(); i++) {
                    ChatUp o = (ChatUp)vc.elementAt(i);
                    if (o == null) continue;

                    tl = (GLinePanel)cl.getClone();
                    if (tl == null) break;

                    gicon = (GIcon)tl.getJavaChildByEvent(16103);
                    if (gicon != null) {
                        gicon.setShow(o.isNew);
                        gicon.isClear = true;
                    }
                    gicon = (GIcon)tl.getJavaChildByEvent(16105);
                    if (gicon != null) {
                        gicon.isClear = true;
                    }
                    gl = (GLabel)tl.getJavaChildByEvent(16104);
                    if (gl != null) {
                        // The row name stays empty when the ChatUp has no player. The name colour
                        // follows the player's sex.
                        String sName = "";
                        if (o.player != null) {
                            sName = PowerString.makeColorString(o.player.getName(), ChatMsg.getSexColor(o
                                                                                                        .player.getSex()));
                        }
                        gl.setPowerText(sName);
                    }

                    tl.setObj(o);

                    win.add(tl);
                }

                win.show();

                if (win.focusWidget == null)
                    win.setFirstFocus();
            }
        }
        catch (Exception e) {
        }
    }

    public static void createOnLineRewardUI()
    {
        // Without the shared reward data there is nothing to show, so no window is created.
        if (OnLineReWard.onLineReWardInit == null) return;
        UIHandler uih = UIHandler.createUIFromXML(162);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = OnLineReWard.onLineReWardInit;

        uih.setDefaultListener();
        uih.show();

        updateDatatoOnLineRewardUI(uih);
        UIHandler.addUI(uih);
    }

    public static void updateDatatoOnLineRewardUI(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            OnLineReWard olrw = (OnLineReWard)uio.object;
            if (olrw == null) return;
            GIcon gicon = (GIcon)uih.getGWidgetByEventType(16201);
            if (gicon != null) {
                if (olrw.item != null) {
                    gicon.setIconIndex(olrw.item.bagIcon, olrw.item.grade);
                    gicon.setNumber(olrw.item.quantity);
                } else {
                    gicon.setIconIndex(-1, -1);
                    gicon.setNumber(0);
                }
            }
            GLabel gl = (GLabel)uih.getGWidgetByEventType(16202);
            if (gl != null)
                gl.setPowerText(olrw.item != null ? PowerString.makeColorString(olrw.item.name, Define.getGradeColor(olrw.item.grade)) : "");

            if (gl != null) {
                if (olrw.item != null)
                    gl.setText(olrw.item.name);
                else {
                    gl.setText("");
                }
            }
            gl = (GLabel)uih.getGWidgetByEventType(16204);
            if (gl != null) {
                // The countdown label shows while the reward time is still in the future. Label
                // 16205, the claim state, shows only once that time has passed and an item exists,
                // so the two never show together for a present item.
                gl.setShow((olrw.time - System.currentTimeMillis()) > 0L);
                gl.setText(olrw.getTime());
            }
            gl = (GLabel)uih.getGWidgetByEventType(16205);
            if (gl != null)
                gl.setShow(((olrw.time - System.currentTimeMillis()) <= 0L) && (olrw.item != null));
        }
        catch (Exception e) {
        }
    }

    public static void createPetGuideUI(PetGuide pg)
    {
        if (pg == null) return;
        UIHandler uih = createUIFromXML(163);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = pg;

        uih.setDefaultListener();
        uih.show();

        updateDatatoPetGuideUI(uih);
        addUI(uih);
    }

    public static void updateDatatoPetGuideUI(UIHandler uih)
    {
        try {
            if (uih == null) return;
            UIObject uio = uih.getUIObject();
            if (uio == null) return;
            PetGuide pg = (PetGuide)uio.object;
            if (pg == null) return;
            GWindow win = (GWindow)uih.getGWindowByEventType(16301);
            if (win == null) return;

            for (int i = 0; i < win.getChildNum(); i++) {
                GGameIcon ggi = (GGameIcon)win.getJavaChild(i);
                if (ggi == null)
                    continue;
                // The sprite is reset first, so a slot whose pet is missing or has no icon does
                // not keep an earlier pet's sprite.
                ggi.setSprite(null);
                MyPet pet = pg.getPetByIndex(i);
                if (pet != null) {
                    // Icon ids of 0 or less mean there is no sprite to build.
                    if (pet.getIcon1() > 0) {
                        GameSprite gs = GameSprite.createPetSpriteByIcon(pet.getIcon1(), false);
                        if (gs != null) ggi.setSprite(gs);
                    }
                }
                ggi.setObj(pet);
            }

            // The details below describe the focused slot, which is the first slot on a fresh
            // window. With no focus, every field is blanked.
            if (win.focusWidget == null)
                win.setFirstFocus();
            MyPet pet = null;
            if ((win != null) && (win.focusWidget != null)) {
                pet = (MyPet)win.focusWidget.getObj();
            }
            GLabel gl = (GLabel)uih.getGWidgetByEventType(16304);
            if (gl != null) {
                gl.setPowerText(pet != null ? PowerString.makeColorString(pet.getName(), Define.getGradeColor(pet
                                                                                                              .grade)) : "");
            }
            gl = (GLabel)uih.getGWidgetByEventType(16305);
            if (gl != null)
                gl.setText(pet != null ? Define.getJobString(pet.getJob()) : "");

            gl = (GLabel)uih.getGWidgetByEventType(16306);
            if (gl != null) {
                gl.setPowerText(pet != null ? PowerString.makeColorString(Define.getGradeString(pet.grade, true), Define.getGradeColor(pet.grade)) : "");
            }

            GGameBar ggb = (GGameBar)uih.getGWidgetByEventType(16307);
            // Growth and comprehension are truncated to int and drawn against a fixed total of
            // 100.
            if (ggb != null)
                ggb.setValue(100, pet != null ? (int) pet.grow : 0);

            ggb = (GGameBar)uih.getGWidgetByEventType(16308);
            if (ggb != null)
                ggb.setValue(100, pet != null ? (int) pet.compre : 0);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The update routine called here has the same pattern as the pet guide. A new window is
     * created and registered on every call.
     */
    public static void createMountGuideUI(MountGuide mg)
    {
        if (mg == null) return;
        UIHandler uih = createUIFromXML(164);

        UIObject uio = UIObject.getUIObj(uih);
        uio.object = mg;

        uih.setDefaultListener();
        uih.show();

        updateDatatoMountGuideUI(uih);
        addUI(uih);
    }

}
