package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Boss;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.TeamBoss;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static builders and refreshers for the arena, team boss, country boss and country war screens;
 * each looks widgets up by event type and skips any that are absent.
 */
public class UIHandler {

    private Object obj;
    short subType = -1;

    // add for ui_arena
    public static void updateArenaUI(UIHandler uiHandlers, boolean isInitTeam) {
        if (uiHandlers == null)
            return;
        // Any exception during a refresh is swallowed, so a widget of an unexpected type leaves
        // the screen partly updated rather than failing the caller.
        try {
            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return;
            Arena arena = uiobj.getArena();
            if (arena == null)
                return;
            GLabel pgt;
            // Label positions are copied into arena.drawXY only on the first pass, so later
            // refreshes keep the stored coordinates even if the window has moved.
            if (isInitTeam) {
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20504);
                if (pgt != null) {
                    arena.drawXY[0][0] = pgt.getAbsX();
                    arena.drawXY[0][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20505);
                if (pgt != null) {
                    arena.drawXY[1][0] = pgt.getAbsX();
                    arena.drawXY[1][1] = pgt.getAbsY();
                }
            }
            GWindow pg = uiHandlers.getGWindowByEventType(20501);
            if (pg != null) {
                if (pg.focusWidget == null)
                    pg.setFirstFocus();
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20518);
                if (pgt != null)
                    if (uiobj.intValue1 == Arena.STATUS_NONE) {
                        pgt.setText("Đổi xem chiến");
                    } else {
                        pgt.setText("Đổi khiêu chiến");
                    }
                // Child index i is also the arena player index, so the order of children in window
                // 20501 must match the arena's player order.
                for (int i = 0; i < pg.getChildNum(); i++) {
                    GContainer cont = (GContainer) pg.getJavaChild(i);
                    if (cont == null)
                        continue;
                    GContainer con = (GContainer) cont
                            .getJavaChildByEvent(20507);
                    if (con == null)
                        continue;
                    Player player = arena.getPlayerfromIndex(i);
                    // The player, or null, is stored on the row so later event handling can read
                    // it from the row container.
                    cont.setObj(player);
                    GLabel bgt = (GLabel) cont
                            .getJavaChildByEvent(20513);
                    if (bgt != null) {
                        if (player != null) {
                            bgt.setShow(true);
                            if (player.arenaStutas == Arena.STATUS_NONE) {
                                bgt.setText(GameText.getText(215));
                            } else if (player.arenaStutas == Arena.STATUS_PK) {
                                bgt.setText(GameText.getText(181));
                            } else {
                                bgt.setText("");
                            }
                        } else {
                            bgt.setShow(false);
                        }
                    }
                    // An empty slot hides the details block 20507; the status label was already
                    // hidden above.
                    if (player == null) {
                        con.setShow(false);
                        continue;
                    }
                    con.setShow(true);
                    GGameIcon gi = (GGameIcon) con
                            .getJavaChildByEvent(20508);
                    if (gi != null) {
                        GameSprite s = GameSprite
                                .createOtherHeadSpriteByIcon(player.getIcon1());
                        s.setRotate(true);
                        gi.setSprite(s);
                    }
                    GImageNumer in = (GImageNumer) con
                            .getJavaChildByEvent(20509);
                    if (in != null)
                        in.setNumerString(String.valueOf(player.getLevel()));
                    GLabel lt = (GLabel) con
                            .getJavaChildByEvent(20510);
                    if (lt != null)
                        lt.setText(Define.getJobString(player.getJob()));
                    lt = (GLabel) con.getJavaChildByEvent(20511);
                    if (lt != null)
                        lt.setText(new StringBuffer().append(player.arenaPoint)
                                .toString());
                    lt = (GLabel) con
                            .getJavaChildByEvent(20512);
                    if (lt != null) {
                        lt.setText(new StringBuffer()
                                .append(player.Pkwincount).append("%")
                                .toString());
                    }
                    lt = (GLabel) con
                            .getJavaChildByEvent(20514);
                    if (lt != null)
                        lt.setText(Utilities.manageString(
                                GameText.getText(177),
                                new StringBuffer().append(player.getLevel())
                                        .toString()));
                }

            }
        } catch (Exception e) {

        }
    }

    // add for ui_teamboss
    public static void updateTeamBossUI(UIHandler uiHandlers, boolean isInitTeam) {
        if (uiHandlers == null)
            return;
        try {
            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return;
            TeamBoss teamboss = uiobj.getTeamBoss();
            if (teamboss == null)
                return;
            GWindow pg = uiHandlers.getGWindowByEventType(20001);

            // Layout capture and boss binding run only on init; later calls just refresh icon
            // images from what each icon already holds.
            if (isInitTeam && pg != null) {
                if (pg.focusWidget == null)
                    pg.setFirstFocus();
                pg.setXYMove(true);
                // bossXY is sized to the current child count, so one row per child slot holds x,
                // y, width and height; a null child leaves its row at zero.
                teamboss.bossXY = new int[pg.getChildNum()][4];
                for (int i = 0; i < pg.getChildNum(); i++) {
                    GWidget gt = pg.getJavaChild(i);
                    if (gt != null) {
                        teamboss.bossXY[i][0] = gt.getAbsX();
                        teamboss.bossXY[i][1] = gt.getAbsY();
                        teamboss.bossXY[i][2] = gt.getW();
                        teamboss.bossXY[i][3] = gt.getH();
                    }
                }
                GLabel pgt = (GLabel) uiHandlers.getGWidgetByEventType(20004);
                if (pgt != null) {
                    teamboss.drawXY[0][0] = pgt.getAbsX();
                    teamboss.drawXY[0][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20005);
                if (pgt != null) {
                    teamboss.drawXY[1][0] = pgt.getAbsX();
                    teamboss.drawXY[1][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(20006);
                if (pgt != null) {
                    teamboss.drawXY[2][0] = pgt.getAbsX();
                    teamboss.drawXY[2][1] = pgt.getAbsY();
                }
                for (int j = 0; j < pg.getChildNum(); j++) {
                    // Every child is cast to GIcon, so a non-icon child throws and aborts the
                    // whole refresh through the catch below.
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        Boss bo = teamboss.getBossByIndex(j);
                        if (bo != null) {
                            // uiPos records the icon slot j that the boss was bound to, tying the
                            // boss back to its widget.
                            bo.uiPos = (byte) j;
                            gt.setObj(bo);
                            gt.setShow(true);
                        } else {
                            gt.setShow(false);
                        }
                    }
                }
            }
            if (pg != null) {
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null)
                        gt.setIconData(teamboss.imageSet, TeamBoss
                                .getImgByBoss((Boss) gt.getObj()), 0, 0x03);
                }
            }

        } catch (Exception e) {
        }
    }

    // add for ui_countryboss
    public static void updateCountryBossUI(UIHandler uiHandlers,
            boolean isInitTeam) {
        if (uiHandlers == null)
            return;
        try {
            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return;
            CountryBoss countryboss = uiobj.getCountryBoss();
            if (countryboss == null)
                return;
            GGameBar gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12005);
            if (gb != null)
                gb.setValue(countryboss.countryallIron, countryboss.countryIron);
            GLabel lt = (GLabel) uiHandlers
                    .getGWidgetByEventType(12006);
            if (lt != null)
                lt.setText(new StringBuffer().append(
                        countryboss.countryallIron - countryboss.countryIron)
                        .toString());
            gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12007);
            if (gb != null)
                gb.setValue(countryboss.countryallRock, countryboss.countryRock);
            lt = (GLabel) uiHandlers.getGWidgetByEventType(12008);
            if (lt != null) {
                lt.setText(new StringBuffer().append(
                        countryboss.countryallRock - countryboss.countryRock)
                        .toString());
            }
            gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12009);
            if (gb != null)
                gb.setValue(countryboss.countryallWood, countryboss.countryWood);
            lt = (GLabel) uiHandlers.getGWidgetByEventType(12010);
            if (lt != null) {
                lt.setText(new StringBuffer().append(
                        countryboss.countryallWood - countryboss.countryWood)
                        .toString());
            }
            gb = (GGameBar) uiHandlers
                    .getGWidgetByEventType(12011);
            if (gb != null)
                gb.setValue(countryboss.countryallmoney1,
                        countryboss.countrymoney1);
            lt = (GLabel) uiHandlers.getGWidgetByEventType(12012);
            if (lt != null) {
                lt.setText(new StringBuffer().append(
                        countryboss.countryallmoney1
                                - countryboss.countrymoney1).toString());
            }
            GWindow pg = uiHandlers.getGWindowByEventType(12001);

            if (isInitTeam && pg != null) {
                if (pg.focusWidget == null)
                    pg.setFirstFocus();
                pg.setXYMove(true);
                // As with the team boss screen, bossXY has one row of x, y, width and height per
                // child, filled only on init.
                countryboss.bossXY = new int[pg.getChildNum()][4];
                for (int i = 0; i < pg.getChildNum(); i++) {
                    GWidget gt = pg.getJavaChild(i);
                    if (gt != null) {
                        countryboss.bossXY[i][0] = gt.getAbsX();
                        countryboss.bossXY[i][1] = gt.getAbsY();
                        countryboss.bossXY[i][2] = gt.getW();
                        countryboss.bossXY[i][3] = gt.getH();
                    }
                }
                GLabel pgt = (GLabel) uiHandlers.getGWidgetByEventType(12004);
                if (pgt != null) {
                    countryboss.drawXY[0][0] = pgt.getAbsX();
                    countryboss.drawXY[0][1] = pgt.getAbsY();
                }
            }
            // Unlike the team boss screen, bosses are rebound to icons on every refresh, not only
            // on init.
            if (pg != null) {
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        Boss bo = countryboss.getBossByIndex(j);
                        if (bo != null) {
                            gt.setObj(bo);
                            gt.setShow(true);
                        } else {
                            gt.setShow(false);
                        }
                    }
                }
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        // The boss read back from an icon with no boss at its index may be null,
                        // which makes bo.num throw and ends the refresh through the catch.
                        Boss bo = (Boss) gt.getObj();
                        // A boss with num zero or less is drawn with fixed image 4 of the set
                        // instead of its own icon.
                        if (bo.num <= 0) {
                            gt.setIconData(countryboss.imageSet, 4, 0, 0x03);
                        } else {
                            gt.setIconData(countryboss.imageSet, bo.icon, 0,
                                    0x03);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    // add for ui_countrywar
    public static boolean updateCountryWarUI(UIHandler uiHandlers,
            boolean isInitTeam) {

        if (uiHandlers == null) {
            return false;
        }
        try {

            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null) {
                return false;
            }
            CountryWar countryWar = uiobj.getCountryWar();
            if (countryWar == null) {
                return false;
            }

            GWindow pg = uiHandlers.getGWindowByEventType(13001);
            if (isInitTeam) {
                if (pg != null) {

                    if (pg.focusWidget == null)
                        pg.setFirstFocus();
                    pg.setXYMove(true);
                }
                for (int i = 0; pg != null && i < pg.getChildNum(); i++) {
                    GWidget gt = pg.getJavaChild(i);
                    if (gt != null) {
                        // A building's slot is its widget event type minus one, so event types 1
                        // to 12 map to buildXY rows 0 to 11 and any others are ignored.
                        int j = gt.getEventType() - 1;
                        if (j >= 0 && j < 12) {
                            countryWar.buildXY[j][0] = gt.getAbsX();
                            countryWar.buildXY[j][1] = gt.getAbsY();
                            countryWar.buildXY[j][2] = gt.getW();
                            countryWar.buildXY[j][3] = gt.getH();
                        }
                    }
                }

                GLabel pgt = (GLabel) uiHandlers.getGWidgetByEventType(13005);
                if (pgt != null) {
                    // The first label's anchor is offset by 2 pixels in both axes; the other two
                    // use the raw position.
                    countryWar.drawXY[0][0] = pgt.getAbsX() + 2;
                    countryWar.drawXY[0][1] = pgt.getAbsY() + 2;
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(13006);
                if (pgt != null) {
                    countryWar.drawXY[1][0] = pgt.getAbsX();
                    countryWar.drawXY[1][1] = pgt.getAbsY();
                }
                pgt = (GLabel) uiHandlers.getGWidgetByEventType(13007);
                if (pgt != null) {
                    countryWar.drawXY[2][0] = pgt.getAbsX();
                    countryWar.drawXY[2][1] = pgt.getAbsY();
                }
            }
            // Icons are skipped entirely while buildList is null, so building icons stay as they
            // were until the list arrives.
            if (pg != null && countryWar.buildList != null) {
                for (int j = 0; j < pg.getChildNum(); j++) {
                    GIcon gt = (GIcon) pg.getJavaChild(j);
                    if (gt != null) {
                        int istype = gt.getEventType() - 1;
                        gt.setIconData(countryWar.imageSet,
                                countryWar.getBuildIcon(istype), 0, 0x03);
                    }
                }
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // add for newi_countrywar_armylist&countrywar_mylist
    public static void createCountryWarArmyListUI(CountryWar countryWar,
            byte subType, int buildPos, int focusPos) {
        if (countryWar == null)
            return;
        UIHandler uiHandlers = UIHandler
                .createUIFromXML(131);
        uiHandlers.setDefaultListener();
        uiHandlers.show();
        uiHandlers.setSubType(subType);
        UIObject uiObj = UIObject.getUIObj(uiHandlers);
        // intValue1 starts at -1 and intValue2 holds the building position the list was opened
        // for; the refresh below reads both.
        uiObj.intValue1 = -1;
        uiObj.intValue2 = buildPos;
        uiObj.setCountryWar(countryWar);
        GWindow pg = uiHandlers.getGWindowByEventType(13104);
        if (pg != null) {
            // The page size equals the number of row slots in window 13104, so each page fills
            // exactly the visible rows.
            uiObj.setPageDisplayNum(pg.getChildNum());
        }
        pg = uiHandlers.getGWindowByEventType(13110);
        if (pg != null) {
            // focusPos is an event type, not an index; if no tab has it, focus falls back to the
            // first widget.
            GWidget gt = pg.getJavaChildByEvent(focusPos);
            if (gt != null)
                pg.setFocus(gt);
            else
                pg.setFirstFocus();
            // The window is refreshed and registered only when tab window 13110 exists, so without
            // it the handler was shown but never added.
            UIHandler.updateCountryWarArmyListUI(uiHandlers, true);
            UIHandler.addUI(uiHandlers);
        }
    }

    // add for newi_countrywar_armylist&countrywar_mylist
    public static boolean updateCountryWarArmyListUI(UIHandler uiHandlers,
            boolean isFresh) {

        if (uiHandlers == null) {
            return false;
        }
        try {
            short subType = uiHandlers.getSubType();

            UIObject uiobj = uiHandlers.getUIObject();
            if (uiobj == null)
                return false;
            CountryWar countryWar = uiobj.getCountryWar();
            if (countryWar == null)
                return false;
            GWindow pg = uiHandlers.getGWindowByEventType(13110);
            if (pg == null)
                return false;
            if (pg.focusWidget == null)
                pg.setFirstFocus();
            // The focused tab's event type picks the mode: 13111 lists armies in combat and 13112
            // the reserve; the same value later chooses each row's menu.
            int focusEventType = pg.focusWidget.getEventType();
            // A fresh call rebuilds the header and action button for the focused tab and reloads
            // page data, returning before the rows are drawn.
            if (isFresh) {
                GLabel gt1 = (GLabel) uiHandlers.getGWidgetByEventType(13102);
                GLabel gt2 = (GLabel) uiHandlers.getGWidgetByEventType(13103);
                if (focusEventType == 13111) {
                    if (subType == 0) {
                        WarBuild build = countryWar
                                .getBuildByPos(uiobj.intValue2);
                        if (gt1 != null && build != null) {
                            String text = Utilities
                                    .manageString(
                                            "%U  \u0110\u1ed9 b\u1ec1n: %U",
                                            new String[] {
                                                    build.buildName,
                                                    new StringBuffer()
                                                            .append(
                                                                    build.buildHP)
                                                            .toString() });
                            gt1.setText(text);
                        }
                        if (gt2 != null) {
                            gt2.setShow(true);
                            gt2.setText("Vào quân đội");
                            // Re-targeting gt2 to event 30050 or 30058 changes what the shared
                            // button does when pressed, not just its text.
                            uiHandlers.changeEventGWidget(gt2, 30050);
                        }
                        // For subType 0 the filter becomes the opened building; subType 1 uses -2,
                        // and the reserve tab uses -1.
                        uiobj.intValue1 = uiobj.intValue2;
                    } else if (subType == 1) {
                        if (gt1 != null)
                            gt1.setText("");
                        if (gt2 != null) {
                            gt2.setShow(true);
                            gt2.setText("Lọc");
                            uiHandlers.changeEventGWidget(gt2, 30058);
                        }
                        uiobj.intValue1 = -2;
                    }
                } else if (focusEventType == 13112) {
                    if (gt1 != null)
                        gt1
                                .setText("Quân dự bị sau khi vào quân xuất chiến mới có thể chiến đấu!");
                    if (gt2 != null)
                        gt2.setShow(false);
                    uiobj.intValue1 = -1;
                }
                uiobj.getPageData();
                return true;
            } else {
                if (subType == 1) {
                    GLabel gt = (GLabel) uiHandlers
                            .getGWidgetByEventType(30058);
                    if (gt != null) {
                        // A negative filter shows the plain filter text; otherwise the button
                        // names the chosen building.
                        if (uiobj.intValue1 < 0) {
                            gt.setText("Lọc");
                        } else {
                            gt
                                    .setText(CountryWar.getBuildName(
                                            uiobj.intValue1, true));
                        }
                    }
                }
            }
            GWindow combat = uiHandlers.getGWindowByEventType(13104);
            if (combat == null)
                return false;
            if (combat.focusWidget == null)
                combat.setFirstFocus();
            for (int j = 0; j < combat.getChildNum(); j++) {
                GContainer cont = (GContainer) combat.getJavaChild(j);
                if (cont != null) {
                    WarArmy army = countryWar.getArmyByList(j);
                    // Armies with status 1 are treated as empty slots and not shown in the list.
                    if (army != null && army.isStatus(1))
                        army = null;
                    cont.setObj(army);
                    GLabel gt = (GLabel) cont
                            .getJavaChildByEvent(13106);
                    if (gt != null) {
                        gt.setShow(false);
                        if (army != null) {
                            String text = army.getArmyInfo1();
                            if (army.isMyArmy())
                                text = PowerString.makeColorString(text,
                                        65280);
                            gt.setShow(true);
                            gt.setPowerText(text);
                        }
                    }
                    Vector menu = new Vector();
                    WarArmy.getMenuAndEvent(army, menu, new Vector(),
                            focusEventType, false);

                    gt = (GLabel) cont.getJavaChildByEvent(13107);
                    if (gt != null) {
                        String tmp = null;
                        // Only the first two menu entries are shown; a one-entry menu makes
                        // elementAt(1) throw and fail the refresh through the catch.
                        if (menu != null && !menu.isEmpty())
                            tmp = (String) menu.elementAt(0);
                        gt.setText(tmp);
                        gt.setShow(tmp != null);
                    }
                    gt = (GLabel) cont.getJavaChildByEvent(13108);
                    if (gt != null) {
                        String tmp = null;
                        if (menu != null && !menu.isEmpty())
                            tmp = (String) menu.elementAt(1);
                        gt.setText(tmp);
                        gt.setShow(tmp != null);
                    }
                }
            }

        } catch (Exception e) {

            return false;
        }
        return true;
    }
}
