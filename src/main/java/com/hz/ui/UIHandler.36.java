package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.MessageFrame;
import com.hz.core.MountRaiders;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {
    private Object obj;

    /**
     * Fills the pet list page. Each child container of window 12301 is one row: row i gets the
     * i-th entry of the current page, or null, and a null row is shown with empty name and job
     * text. Any exception aborts the refresh silently, leaving rows filled so far as they are.
     */
    public static void updateDataToPetRaidersUI(UIHandler handler) {
        if (null != handler) {
            try {
                UIObject template = handler.getUIObject();
                Raiders obj;
                if (null != template && null != (obj = template.getRaiders())) {
                    GWindow window = handler.getGWindowByEventType(12301);
                    if (null != window) {
                        // Focus must exist before the detail icon below reads window.focusWidget;
                        // otherwise the icon would stay hidden on the first fill.
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                Raiders tempRaiders = obj.doGetRaidersfromV(i);
                                // The row keeps its Raiders object so the focused row can be read
                                // back later through getObj() to pick the detail sprite.
                                tempObj.setObj(tempRaiders);
                                GLabel label = (GLabel) tempObj.getJavaChildByEvent(12303);
                                if (null != label) {
                                    String name = "";
                                    if (null != tempRaiders) {
                                        if (null != tempRaiders.pet) {
                                            name = tempRaiders.pet.getName();
                                        }
                                    }
                                    label.setText(name);
                                }

                                GLabel tempLabel = (GLabel) tempObj.getJavaChildByEvent(12304);
                                if (null != tempLabel) {
                                    String desc = "";
                                    if (null != tempRaiders) {
                                        if (null != tempRaiders.pet) {
                                            desc = Define.getJobString(tempRaiders.pet.getJob());
                                        }
                                    }
                                    tempLabel.setText(desc);
                                }
                            }
                        }
                        // The detail icon follows the focused row, not row 0. It is hidden when
                        // that row holds no entry; when the entry has no pet, it is still shown
                        // with whatever sprite it held before.
                        GGameIcon ggIcon = (GGameIcon) handler.getGWidgetByEventType(12305);
                        if (null != ggIcon) {
                            Raiders fRaiders = null;
                            if (null != window.focusWidget) {
                                fRaiders = (Raiders) window.focusWidget.getObj();
                                if (null != fRaiders) {
                                    if (null != fRaiders.pet) {
                                        GameSprite sprite;
                                        int w = fRaiders.pet.getIcon1();
                                        sprite = GameSprite.createPetSpriteByIcon(w, false);
                                        ggIcon.setSprite(sprite);
                                    }
                                }
                            }
                            ggIcon.setShow(null != fRaiders);
                        }

                        GLabel pLabel = (GLabel) handler.getGWidgetByEventType(12308);
                        if (null != pLabel) {
                            // obj is never null here, since the outer check already required it,
                            // so the empty-string branch never runs.
                            String petAct = null != obj ? obj.getpetJobEvent() : "";
                            pLabel.setText(petAct);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens layout 124. The page size equals the number of row children in window 12401, so a
     * layout with 5 rows shows 5 entries per page. The handler is only added to the UI list when
     * getPageData() reports success. If the window is missing, the handler is neither shown nor
     * added.
     */
    public static void createMountRaidersUI() {
        UIHandler handler = UIHandler.createUIFromXML(124);
        UIObject ui = UIObject.getUIObj(handler);
        GWindow raidersWindow = handler.getGWindowByEventType(12401);
        if (null != raidersWindow) {
            ui.setPageDisplayNum(raidersWindow.getChildNum());
            ui.setMountraiders(new MountRaiders());
            handler.setDefaultListener();
            handler.show();
            if (ui.getPageData()) {
                UIHandler.addUI(handler);
            }
        }
    }

    /**
     * Same row-per-child scheme as the pet page, for MountRaiders entries; rows with no entry or
     * no item get empty name and level text.
     */
    public static void updateDataToMountRaidersUI(UIHandler handler) {
        if (null != handler) {
            try {

                UIObject template = handler.getUIObject();
                MountRaiders mRaiders;
                if (null != template && null != (mRaiders = template.getMountraiders())) {
                    GWindow window = handler.getGWindowByEventType(12401);
                    if (null != window) {
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                MountRaiders tempMountRaiders = mRaiders.doGetMountRaidersfromV(i);
                                tempObj.setObj(tempMountRaiders);
                                //道具名称
                                GLabel name = (GLabel) tempObj.getJavaChildByEvent(12403);
                                if (null != name) {
                                    String nameString = "";
                                    if (null != tempMountRaiders) {
                                        if (null != tempMountRaiders.item) {
                                            nameString = tempMountRaiders.item.name;
                                        }
                                    }
                                    name.setText(nameString);
                                }
                                //等级
                                GLabel level = (GLabel) tempObj.getJavaChildByEvent(12404);
                                if (null != level) {
                                    String levelString = "";
                                    if (null != tempMountRaiders) {
                                        if (null != tempMountRaiders.item) {
                                            // Text 177 is a template with the item's required
                                            // level filled in by manageString.
                                            levelString = Utilities.manageString(GameText.getText(177), String.valueOf(tempMountRaiders.item.reqLv));
                                        }
                                    }
                                    level.setText(levelString);
                                }
                            }
                        }
                        //物品图片
                        GGameIcon ggIcon = (GGameIcon) handler.getGWidgetByEventType(12405);
                        if (null != ggIcon) {
                            // The icon is hidden first, so it only shows when the focused row
                            // holds an item; a stale sprite from a previous page is never
                            // displayed.
                            ggIcon.setShow(false);
                            MountRaiders mRaidersT;
                            if (null != window.focusWidget) {
                                mRaidersT = (MountRaiders) window.focusWidget.getObj();
                                if (null != mRaidersT) {
                                    if (null != mRaidersT.item) {
                                        ggIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer,
                                                mRaidersT.item));
                                        ggIcon.setShow(true);
                                    }
                                }
                            }
                        }
                        GLabel petLevelString = (GLabel) handler.getGWidgetByEventType(12408);
                        if (null != petLevelString) {
                            // mRaiders is non-null inside this block, so the ternary always takes
                            // its first branch.
                            String levelString = null != mRaiders ? mRaiders.getpetLevelEvent() : "";
                            petLevelString.setText(levelString);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs the local player, whose job seeds pjobindex before the page data is requested. The UI
     * is added when page data loads or when a playerraiders record was already set, so the panel
     * can appear even if the list request fails.
     */
    public static void createPlayerRaidersUI() {
        Player player = GameWorld.myPlayer;
        if (null != player) {
            UIHandler handler = UIHandler.createUIFromXML(125);
            UIObject ui = UIObject.getUIObj(handler);
            // Reset to an empty Vector before the page is requested, so no entries from a previous
            // use carry over.
            ui.object = new Vector<>();
            GWindow raidersWindow = handler.getGWindowByEventType(12501);
            if (null != raidersWindow) {
                ui.setPageDisplayNum(raidersWindow.getChildNum());
                PlayerRaiders pRaiders = new PlayerRaiders();
                pRaiders.pjobindex = player.getJob();
                ui.setPlayerraiders(pRaiders);
                handler.setDefaultListener();
                handler.show();
                if (ui.getPageData() || null != pRaiders.playerraiders) {
                    UIHandler.addUI(handler);
                }
            }
        }
    }

    /**
     * Fills the header area from pRaiders.playerraiders, then the list rows from pRaiders. Header
     * widgets with no record show empty text or are hidden, except iconImage, which keeps its
     * previous data.
     */
    public static void updateDataToPlayerRaidersUI(UIHandler handler) {
        if (null != handler) {
            try {

                UIObject template = handler.getUIObject();
                PlayerRaiders pRaiders = null;
                String name = "";
                if (null != template && null != (pRaiders = template.getPlayerraiders())) {
                    GLabel label = (GLabel) handler.getGWidgetByEventType(12514);
                    if (null != label) {
                        // Reset here so a label never shows a name left from an earlier header
                        // fill in this call.
                        name = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                name = pRaiders.playerraiders.pname;
                            }
                        }
                        label.setText(name);
                    }


                    //图集显示
                    GIcon iconImage = (GIcon) handler.getGWidgetByEventType(12521);
                    if (null != iconImage) {
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                // The level icon picks a frame from GameView.levelSet indexed by
                                // plevel2; the trailing 0 and 3 are passed through unchanged.
                                iconImage.setIconData(GameView.levelSet,
                                        GameWorld.doGetLevelImageSetIndex(true,
                                        pRaiders.playerraiders.plevel2), 0, 3);
                            }
                        }
                    }

                    GGameIcon ggIcon = (GGameIcon) handler.getGWidgetByEventType(12515);
                    if (null != ggIcon) {
                        GameSprite s = null;
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                s = GameSprite.createOtherHeadSpriteByIcon(pRaiders.playerraiders.picon1);
                                // createOtherHeadSpriteByIcon is assumed to return non-null; a
                                // null result throws here, and the catch below ends the whole
                                // refresh, skipping the remaining widgets and the row list.
                                s.setRotate(true);
                                ggIcon.setSprite(s);
                            }
                        }
                        ggIcon.setShow(null != s);
                    }
                    GLabel pTitleLabel = (GLabel) handler.getGWidgetByEventType(12517);
                    if (null != pTitleLabel) {
                        String pTitle = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pTitle = Define.getJobString(pRaiders.playerraiders.pjob);
                            }
                        }
                        pTitleLabel.setText(pTitle);
                    }
                    GLabel pfamilytitleLabel = (GLabel) handler.getGWidgetByEventType(12518);
                    if (null != pfamilytitleLabel) {
                        String pfamilytitle = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pfamilytitle = pRaiders.playerraiders.pdesc;
                            }
                        }
                        pfamilytitleLabel.setText(pfamilytitle);
                    }
                    // This label shows the comment count, as does pCommentIcon below.
                    GLabel versionLabel = (GLabel) handler.getGWidgetByEventType(12519);
                    if (null != versionLabel) {
                        String pfamilytitle = "";
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pfamilytitle = String.valueOf(pRaiders.playerraiders.pcommentcount);
                            }
                        }
                        versionLabel.setText(pfamilytitle);
                    }
                    GImageNumer levelString = (GImageNumer) handler.getGWidgetByEventType(12516);
                    if (null != levelString) {
                        levelString.setShow(false);
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                levelString.setNumerString(String.valueOf(pRaiders.playerraiders.plevel));
                                levelString.setShow(true);
                            }
                        }
                    }

                    GImageNumer level2String = (GImageNumer) handler.getGWidgetByEventType(12520);
                    if (null != level2String) {
                        level2String.setShow(false);
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                level2String.setNumerString(String.valueOf(pRaiders.playerraiders.plevel2));
                                level2String.setShow(true);
                            }
                        }
                    }
                    GIcon pCommentIcon = (GIcon) handler.getGWidgetByEventType(12523);
                    if (null != pCommentIcon) {
                        pCommentIcon.setShow(null != pRaiders && null != pRaiders.playerraiders);
                        if (null != pRaiders) {
                            if (null != pRaiders.playerraiders) {
                                pCommentIcon.setNumber(pRaiders.playerraiders.pcommentcount);
                            }
                        }
                    }
                    GLabel cLabel = (GLabel) handler.getGWidgetByEventType(12524);
                    if (null != cLabel) {
                        cLabel.setShow(null != pRaiders && null != pRaiders.playerraiders);
                    }
                    GContainer cCContainer = (GContainer) handler.getGWidgetByEventType(12522);
                    if (cCContainer != null) {
                        // pRaiders is non-null in this block, so the container is always shown.
                        cCContainer.setShow(null != pRaiders);
                    }
                    //职业
                    GLabel jobLabel = (GLabel) handler.getGWidgetByEventType(12526);
                    if (null != jobLabel) {
                        String pjobstr = "";
                        if (null != pRaiders) {
                            pjobstr = pRaiders.getJobStr();
                        }
                        jobLabel.setText(pjobstr);
                    }
                    GWindow window = handler.getGWindowByEventType(12501);
                    if (null != window) {
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                // pRaiders is dereferenced here without a further check; it is
                                // guaranteed non-null by the enclosing condition.
                                PlayerRaiders tempPlayerRaiders = pRaiders.doGetMountRaidersfromV(i);
                                tempObj.setObj(tempPlayerRaiders);
                                GIcon pcIcon = (GIcon) tempObj.getJavaChildByEvent(12509);
                                if (null != pcIcon) {
                                    pcIcon.setShow(null != tempPlayerRaiders);
                                    if (null != tempPlayerRaiders) {
                                        pcIcon.setNumber(tempPlayerRaiders.pcommentcount);
                                    }
                                }
                                GLabel pcLabel = (GLabel) tempObj.getJavaChildByEvent(12510);
                                if (null != pcLabel) {
                                    pcLabel.setShow(null != tempPlayerRaiders);
                                }
                                GContainer cContainer = (GContainer) tempObj.getJavaChildByEvent(12513);
                                if (cContainer != null) {

                                    cContainer.setShow(null != tempPlayerRaiders);
                                    GLabel pnameLabel = (GLabel) cContainer.getJavaChildByEvent(12503);
                                    if (null != pnameLabel) {
                                        String tpname = "";
                                        if (null != tempPlayerRaiders) {
                                            tpname = tempPlayerRaiders.pname;
                                        }
                                        pnameLabel.setText(tpname);
                                    }
                                    GLabel ptitleLabel = (GLabel) cContainer.getJavaChildByEvent(12506);
                                    if (null != ptitleLabel) {
                                        String tptitle = "";
                                        if (null != tempPlayerRaiders) {
                                            tptitle = Define.getJobString(tempPlayerRaiders.pjob);
                                        }
                                        ptitleLabel.setText(tptitle);
                                    }
                                    GLabel ptitledesLabel = (GLabel) cContainer.getJavaChildByEvent(12507);
                                    if (null != ptitledesLabel) {
                                        String ptitledes = "";
                                        if (null != tempPlayerRaiders) {
                                            ptitledes = tempPlayerRaiders.pdesc;
                                        }
                                        ptitledesLabel.setText(ptitledes);
                                    }
                                    GImageNumer lLabel = (GImageNumer) cContainer.getJavaChildByEvent(12505);
                                    if (null != lLabel) {
                                        // A missing row still gets "0" as its number string, but
                                        // is hidden on the next line, so the 0 is never visible.
                                        String plevel = String.valueOf(null != tempPlayerRaiders ? (int) tempPlayerRaiders.plevel : 0);
                                        lLabel.setNumerString(plevel);
                                        lLabel.setShow(null != tempPlayerRaiders);
                                    }
                                    GImageNumer l2Label = (GImageNumer) cContainer.getJavaChildByEvent(12511);
                                    if (null != l2Label) {
                                        String plevel2 = String.valueOf(null != tempPlayerRaiders ? (int) tempPlayerRaiders.plevel2 : 0);
                                        l2Label.setNumerString(plevel2);
                                        l2Label.setShow(null != tempPlayerRaiders);
                                    }
                                    GGameIcon iconImg = (GGameIcon) cContainer.getJavaChildByEvent(12504);
                                    if (null != iconImg) {
                                        GameSprite sprite = null;
                                        if (null != tempPlayerRaiders) {
                                            sprite = GameSprite.createOtherHeadSpriteByIcon(tempPlayerRaiders.picon1);
                                            // As in the header, a null sprite here throws and
                                            // stops filling the remaining rows.
                                            sprite.setRotate(true);
                                            iconImg.setSprite(sprite);

                                        }
                                        iconImg.setShow(null != sprite);
                                    }
                                    GIcon icon2 = (GIcon) cContainer.getJavaChildByEvent(12512);
                                    if (null != icon2) {
                                        if (tempPlayerRaiders != null) {
                                            // Rows without an entry leave this icon untouched, so
                                            // it may still show the previous page's level image.
                                            icon2.setIconData(GameView.levelSet,
                                                    GameWorld.doGetLevelImageSetIndex(true,
                                                    tempPlayerRaiders.plevel2), 0, 3);
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens layout 126 as a child of handler1, seeded with the id, job and name of the chosen
     * player. Both arguments must be non-null or nothing happens. Unlike the other lists, the
     * handler is added even when getPageData() fails, so the window appears empty rather than not
     * at all.
     */
    public static void createPlayerRaidersCommentUI(PlayerRaiders pRaiders, UIHandler handler1) {
        if (null != pRaiders && null != handler1) {
            UIHandler handler = UIHandler.createUIFromXML(126);
            UIObject ui = UIObject.getUIObj(handler);
            // Cleared before loading, so comments from an earlier player never show up in this
            // list.
            ui.object = new Vector<>();
            GWindow raidersCWindow = handler.getGWindowByEventType(12601);
            if (null != raidersCWindow) {
                ui.setPageDisplayNum(raidersCWindow.getChildNum());
                PlayerRaidersComment pRaidersComment = new PlayerRaidersComment();
                pRaidersComment.actorid = pRaiders.pid;
                pRaidersComment.actorjob = pRaiders.pjob;
                pRaidersComment.actorname = pRaiders.pname;
                ui.setPlayerraidersComment(pRaidersComment);
                // The parent link is set before show(), so the window is attached to handler1 from
                // the moment it is displayed.
                handler.setParent(handler1);
                handler.setDefaultListener();
                handler.show();
                ui.getPageData();
                UIHandler.addUI(handler);
            }
        }
    }

    /**
     * Shows the player name, the text in gmcomment, and one comment per row child of window 12601.
     * Each row child is cast directly to GTextArea, so a row of any other type throws and ends the
     * refresh.
     */
    public static void updateDataToPlayerRaidersCommentUI(UIHandler handler) {
        if (null != handler) {
            try {

                UIObject template = handler.getUIObject();
                PlayerRaidersComment pRaidersComment = null;
                if (null != template && null != (pRaidersComment = template.getPlayerraidersComment())) {

                    GLabel pNameLabel = (GLabel) handler.getGWidgetByEventType(12603);
                    if (null != pNameLabel) {
                        String pname = "";
                        if (null != pRaidersComment) {
                            pname = pRaidersComment.actorname;
                        }
                        pNameLabel.setText(pname);
                    }

                    GTextArea commentAreat = (GTextArea) handler.getGWidgetByEventType(12604);
                    if (null != commentAreat) {
                        String comment = "";
                        if (null != pRaidersComment) {
                            comment = pRaidersComment.gmcomment;
                        }
                        commentAreat.setText(comment);
                    }

                    GWindow window = handler.getGWindowByEventType(12601);
                    if (null != window) {
                        if (null == window.focusWidget) {
                            window.setFirstFocus();
                        }
                        for (int i = 0; i < window.getChildNum(); i++) {
                            GContainer tempObj = (GContainer) window.getJavaChild(i);
                            if (null != tempObj) {
                                PlayerRaidersComment tempPlayerRaidersComment = pRaidersComment.doGetRaidersCommentfromV(i);
                                tempObj.setObj(tempPlayerRaidersComment);
                                String pcommentString = "";
                                if (null != tempPlayerRaidersComment) {
                                    // Each row reads "Thread n, author: text", with n taken from
                                    // template.getIndex(i). For example, if getIndex returns 12
                                    // for row 2, that row begins "Thread 12". The three %U markers
                                    // are filled in order.
                                    pcommentString = Utilities.manageString("Thread %U, %U: %U", new String[]{String.valueOf(template.getIndex(i)), tempPlayerRaidersComment.publishname, tempPlayerRaidersComment.conent
                                            });
                                }
                                ((GTextArea) tempObj).setText(pcommentString);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null and builds nothing when player is null. Otherwise it shows layout 127 with a
     * PlayerInfoUIAction bound to the player, fills it for indexType, and registers it.
     */
    public static UIHandler createRaidersPlayerInfoUI(Player player, int indexType) {
        if (null == player) {
            return null;
        }
        UIHandler handler = UIHandler.createUIFromXML(127);
        UIObject ui = UIObject.getUIObj(handler);
        ui.setPlayer(player);
        handler.setListener(new PlayerInfoUIAction(player));
        handler.show();
        // The message strip starts two thirds of the way across the screen; for a 240-pixel width,
        // 240/3*2 = 160. Integer division comes first, so the strip never overflows the screen
        // width.
        handler.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
        PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(handler, player, indexType, true);
        UIHandler.addUI(handler);
        // Applied after the UI is added. Model setting 16384 is cleared (false) for this player.
        GameWorld.setModelSetting(player, 16384, false);
        return handler;
    }

    /**
     * A null furnace opens nothing. The data is filled before addUI, so the window is complete
     * when first registered.
     */
    public static void createFurNaceUI(Furnace furnace) {
        if (null != furnace) {
            UIHandler handler = UIHandler.createUIFromXML(128);
            UIObject ui = UIObject.getUIObj(handler);
            ui.setFurnace(furnace);
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateDatatoFurNaceUI(handler, true);
            UIHandler.addUI(handler);
        }
    }

}
