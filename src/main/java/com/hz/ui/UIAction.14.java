package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Boss;
import com.hz.core.CountryBoss;
import com.hz.core.InfoData;
import com.hz.core.MessageFrame;
import com.hz.core.PetComposite;
import com.hz.core.ShopItem;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.UseByOneKey;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import java.util.Vector;

/*
 * Menu and window event handlers that route UI events to game actions,
 * plus the helpers that look up the focused object in a window.
 */
public class UIAction implements UIListener {
    /**
     * The order of these entries matters: the index of the chosen entry is the event code handled
     * in doMicroBlogShareSelect.
     */
    public static String[] menuStr = {"Chia s\u1ebb blog (K\u00e8m h\u00ecnh) ", GameText.getText(4)};

    
    /*师徒界面处理*/
    public void processMasterListLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null) {
            return;
        }
        GWindow gWindow = uiHandler.getGWindowByEventType(20809);
        if (gWindow == null) {
            return;
        }
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) {
            return;
        }
        if (buttonIndex == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doMasterList(uiHandler, gWidget.getEventType());
        }
    }

    /**
     * Unmatched codes fall back to doMenuButton, so shared menu buttons still work inside this
     * layer. listPlayer may be null and is passed on unchecked.
     */
    public static void doMasterList(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        ListPlayer listPlayer = uiObject.getListPlayer();
        switch (eventType) {
            case 20805:
                ListPlayer.doSeeMasterInfo(uiHandler, listPlayer, getMasterWindowFocusIndex(uiHandler));
                return;
            case 20804:
                ListPlayer.doMasterSelectStatus(uiHandler, listPlayer, uiHandler.getGWidgetByEventType(20804));
                return;
            case 20802:
                ListPlayer.doMasterSelectJob(uiHandler, listPlayer, uiHandler.getGWidgetByEventType(20802));
                return;
            case 11304:
                ListPlayer.doMasterListAcceptInfo(uiHandler);
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Returns 0 when window 20809 is closed, so callers cannot tell that case apart from the first
     * row being focused.
     */
    public static int getMasterWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20809);
        if (gWindow == null) {
            return 0;
        }
        return gWindow.focusIndex;
    }

    /**
     * Checks that rank window 20209 exists before dispatching, and only acts on button 0.
     */
    public void processRankListLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null) {
            return;
        }
        GWindow gWindow = (GWindow) uiHandler.getGWidgetByEventType(20209);
        if (gWindow == null) {
            return;
        }
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) {
            return;
        }
        if (buttonIndex == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doRankEvent(uiHandler, gWidget.getEventType());
        }
    }

    /**
     * The type and subtype selectors read different widgets (20203 and 20205) from the event codes
     * that trigger them (20202 and 20204).
     */
    public static void doRankEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        InfoData infoData = uiObject.getInfoData();
        switch (eventType) {
            case 20210:
                InfoData.doSeeRankPlayer(uiHandler, infoData, getRankWindowFocusIndex(uiHandler));
                return;
            case 20202:
                InfoData.doRankSelectType(uiHandler, infoData, uiHandler.getGWidgetByEventType(20203));
                return;
            case 20204:
                InfoData.doRankSelectSubType(uiHandler, infoData, uiHandler.getGWidgetByEventType(20205));
                return;
            case 20206:
                InfoData.doSeeMyRank(infoData);
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Returns 0 when window 20209 is closed, the same fallback as the master list.
     */
    public static int getRankWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20209);
        if (gWindow == null) {
            return 0;
        }
        return gWindow.focusIndex;
    }

    /**
     * Any button other than 0 is ignored, as is a press with no action widget.
     */
    public void processSkyArenaLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doSkyArenaEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Returns without acting when the UI object has no sky arena. Code 11710 requests watch info
     * with 2, and 11711 with 1.
     */
    public static void doSkyArenaEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        SkyArena skyArena = uiObject.getSkyarena();
        if (skyArena == null) {
            return;
        }
        switch (eventType) {
            case 11709:
                SkyArena.doSkyArenaPK();
                return;
            case 11710:
                SkyArena.doSkyArenaWatchInfo((byte) 2);
                return;
            case 11711:
                SkyArena.doSkyArenaWatchInfo((byte) 1);
                return;
            case 11713:
                SkyArena.doSkyArenaExit();
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    public void processArenaLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doArenaEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Returns without acting when there is no arena. Codes not listed fall back to doMenuButton.
     */
    public static void doArenaEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        Arena arena = uiObject.getArena();
        if (arena == null) {
            return;
        }
        switch (eventType) {
            case 20518:
                // Toggles the list filter between STATUS_NONE and STATUS_PK. Any other value in
                // intValue1 is left as it is, but the page data is still reset.
                if (uiObject.intValue1 == Arena.STATUS_NONE) {
                    uiObject.intValue1 = Arena.STATUS_PK;
                } else if (uiObject.intValue1 == Arena.STATUS_PK) {
                    uiObject.intValue1 = Arena.STATUS_NONE;
                }
                // The reset runs after the toggle so the next page is built from the new filter
                // value.
                uiObject.doResetPageData();
                return;
            case 20502:
                Arena.doPointMenu(arena);
                return;
            case 20503:
                Arena.doArenaExit();
                return;
            case 20515:
                Arena.doUpdateArenaNearActorList();
                return;
            case 20516:
                // A null target with id -1 starts a PK without a chosen opponent.
                Arena.doArenaPK(null, -1);
                return;
            case 20517:
                Arena.doArenaWatch();
                return;
            case 20513:
                // The focused player's arena status picks the action: STATUS_NONE starts a PK with
                // that player's id, and STATUS_PK opens the running battle to watch. Any other
                // status, or no focus, does nothing.
                Player arenaBoss = getArenaBossByWindow(uiHandler);
                if (arenaBoss != null) {
                    if (arenaBoss.arenaStutas == Arena.STATUS_NONE) {
                        Arena.doArenaPK(arenaBoss, arenaBoss.getId());
                        return;
                    } else {
                        if (arenaBoss.arenaStutas == Arena.STATUS_PK) {
                            GameWorld.doBattleSeeInter(arenaBoss.getId());
                            return;
                        }
                        return;
                    }
                }
                return;
            case 20506:
                Player arenaBoss2 = getArenaBossByWindow(uiHandler);
                // The player menu (mode 18) only opens for a focused player whose arena status is
                // not STATUS_NONE.
                if (arenaBoss2 != null && arenaBoss2.arenaStutas != Arena.STATUS_NONE) {
                    ListPlayer.doShowPlayerMenu(uiHandler, arenaBoss2, 18);
                    return;
                }
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Returns the object behind the focused widget of window 20501 as a Player, or null when the
     * window or its focus is missing. The cast has no instanceof guard, so every focusable widget
     * in that window must carry a Player.
     */
    public static Player getArenaBossByWindow(UIHandler uiHandler) {
        if (uiHandler == null) {
            return null;
        }
        GWindow gWindow = uiHandler.getGWindowByEventType(20501);
        if (gWindow == null) {
            return null;
        }
        if (gWindow.focusWidget != null) {
            return (Player) gWindow.focusWidget.getObj();
        }
        return null;
    }

    public void processTeamBossLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doTeamBossEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Returns without acting when the UI object has no team boss, so every case below can use
     * teamBoss without a null check. Codes 30201 and 30202 both lead to doFight_2 with the boss
     * focused in window 20001.
     */
    public static void doTeamBossEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        TeamBoss teamBoss = uiObject.getTeamBoss();
        if (teamBoss == null) {
            return;
        }
        switch (eventType) {
            case 20002:
                UIHandler.alertMessage(teamBoss.getIntegralInfo());
                return;
            case 20003:
                TeamBoss.doTeamBossQuit();
                return;
            case 20007:
                TeamBoss.doFight_1(uiHandler, getBossByUIWindow(uiHandler));
                return;
            case 30201:
                TeamBoss.doFight_2(teamBoss, getBossByUIWindow(uiHandler));
                return;
            case 30202:
                TeamBoss.doFight_2(teamBoss, getBossByUIWindow(uiHandler));
                return;
            case 30203:
                TeamBoss.doQuitFight();
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Boss lookup for window 20001. The cast is unchecked, so the focused widget there must hold a
     * Boss. The caller must not pass null, because uiHandler is used at once.
     */
    public static Boss getBossByUIWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20001);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (Boss) gWindow.focusWidget.getObj();
        }
        return null;
    }

    public void processCountryBossLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doCountryBossEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Same shape as the team-boss handler: 30201 and 30202 both start a fight against the focused
     * boss, and 30203 leaves it. The focused boss may be null when nothing in window 12001 has
     * focus; it is passed on unchanged.
     */
    public static void doCountryBossEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        CountryBoss countryBoss = uiObject.getCountryBoss();
        if (countryBoss == null) {
            return;
        }
        switch (eventType) {
            case 12002:
                UIHandler.alertMessage(countryBoss.getBattleLog());
                return;
            case 12003:
                CountryBoss.doCountryBossQuit();
                return;
            case 12014:
                UIHandler.alertMessage(countryBoss.getBattleResource());
                return;
            case 12013:
                CountryBoss.doFightAsk(uiHandler, getCountryBossByUIWindow(uiHandler));
                return;
            case 30201:
                CountryBoss.doFight(countryBoss, getCountryBossByUIWindow(uiHandler));
                return;
            case 30202:
                CountryBoss.doFight(countryBoss, getCountryBossByUIWindow(uiHandler));
                return;
            case 30203:
                CountryBoss.doQuitFight();
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Boss lookup for window 12001, with the same unchecked cast and the same non-null
     * precondition as getBossByUIWindow.
     */
    public static Boss getCountryBossByUIWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(12001);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (Boss) gWindow.focusWidget.getObj();
        }
        return null;
    }

    /**
     * Type 151 refreshes the shop UI without handling a button. Type 0 dispatches on the pressed
     * widget's event code. Other types are ignored.
     */
    public void processShopLayer(UIHandler uiHandler, int type) {
        if (uiHandler == null) {
            return;
        }
        if (type == 151) {
            UIHandler.updateShopUI(uiHandler, false);
            return;
        }
        if (type == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doShopEvent(uiHandler, gWidget.getEventType());
        }
    }

    /**
     * Only handler type 201 (the shop layer) is served. Other types return here even if they share
     * event codes. Unknown codes are dropped instead of going to doMenuButton, unlike the other
     * dispatchers.
     */
    public static void doShopEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        if (uiHandler.getType() != 201) {
            return;
        }
        if (uiHandler.getSubType() == 6) {
        }
        switch (eventType) {
            case 902:
                doMenuButton(uiHandler, eventType);
                return;
            case 903:
                doMenuButton(uiHandler, eventType);
                return;
            case 20108:
                UIHandler.updateShopUI(uiHandler, false);
                return;
            case 11183:
                GameWorld.doItemCombin_1(uiHandler, getShopItemByWindow(uiHandler));
                return;
            case 11517:
                // A value of 0 from the input prompt cancels the one-key combine. Any non-zero
                // count is passed on as the quantity.
                int initNum = UseByOneKey.creatInputNumUI();
                if (initNum == 0) {
                    return;
                }
                GameWorld.doItemCombinByOneKey_2(uiHandler, getShopItemByWindow(uiHandler), initNum);
                return;
            case 11184:
                GameWorld.doItemCombin_2(uiHandler, getShopItemByWindow(uiHandler));
                return;
            case 11187:
                GameWorld.doIntegralBuy(uiHandler, getShopItemByWindow(uiHandler));
                return;
            case 11195:
                PetComposite.doPetCompositeSelectMenu(uiHandler, getPetCompositeByWindow(uiHandler));
                return;
            default:
                return;
        }
    }

    /**
     * Window 20102 can hold shop items and pet composites, so the instanceof check returns null
     * rather than throwing when the focus is on the other kind.
     */
    public static ShopItem getShopItemByWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20102);
        if (gWindow == null) {
            return null;
        }
        if (gWindow.focusWidget != null) {
            Object obj = gWindow.focusWidget.getObj();
            if (obj instanceof ShopItem) {
                return (ShopItem) obj;
            }
        }
        return null;
    }

    /**
     * Reads the same window 20102 as getShopItemByWindow, but only accepts PetComposite entries.
     */
    public static PetComposite getPetCompositeByWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20102);
        if (gWindow == null) {
            return null;
        }
        if (gWindow.focusWidget != null) {
            Object obj = gWindow.focusWidget.getObj();
            if ((obj instanceof PetComposite)) {
                return (PetComposite) obj;
            }
        }
        return null;
    }

    /**
     * Button 1 releases the cached player-card images before closing. Button 0 dispatches the
     * pressed widget's event code. uiHandler is not null-checked here.
     */
    public void processPlayerCardLayer(UIHandler uiHandler, int buttonIndex) {
        if (buttonIndex == 1) {
            GameView.clearPlayerCardImageSet();
            uiHandler.close();
        } else if (buttonIndex == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doPlayerCard(uiHandler, gWidget.getEventType());
        }
    }

    public static void doPlayerCard(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        switch (eventType) {
            case 11308:
                // imgData stays empty when the map's back buffer or its graphics are missing, and
                // the share menu still opens with that empty string.
                String imgData = "";
                if (GameWorld.gameMap.m_bbGraphics != null && GameWorld.gameMap.m_bbImage != null) {
                    try {
                        // The whole UI is drawn into the map's back-buffer graphics before the
                        // capture, so the screenshot contains the open windows. GameCanvas.g is
                        // left pointing at that buffer afterwards.
                        GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
                        UIHandler.drawAll(GameCanvas.g);
                        GameWorld.gameMap.setTag((byte) 2, true);
                    } catch (Exception e) {
                    }
                    // The capture runs even when drawing threw, because the exception is swallowed
                    // above.
                    imgData = com.belteria.common.Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
                }
                // UI message frames are cleared after the capture, so they stay in the image but
                // are gone before the menu opens.
                MessageFrame.clearUIMsgFrame(uiHandler.getFrameContainer());
                doMicroBlogShareMenu(uiHandler, imgData);
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * The image data is kept in the UI object's strValue, because the menu callback (listener type
     * 47) only receives the selected index. doMicroBlogShareSelect reads it back from there.
     */
    public static void doMicroBlogShareMenu(UIHandler uiHandler, String imgData) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        uiObject.strValue = imgData;
        Vector menuStrV = new Vector();
        Vector eventTypeV = new Vector();
        Vector menuImgV = new Vector();
        // Event codes are the menu indices 0..menuStr.length-1, so the order of menuStr fixes
        // which entry triggers which case in doMicroBlogShareSelect. menuImgV is filled but never
        // passed to createChoiceMenu.
        for (int i = 0; i < menuStr.length; i++) {
            eventTypeV.addElement(i);
            menuImgV.addElement(-1);
        }
        // The 20 pixels added to the measured text width give the menu some room around its text.
        // For example, text 100 pixels wide gives a menu 120 pixels wide.
        int width = Utilities.getMenuWidth(menuStr) + 20;
        UIHandler.createChoiceMenu(menuStr, eventTypeV, width, UIAction.getUIActionInstance(), (short) 47, uiHandler);
    }

    public static void doMicroBlogShareSelect(UIHandler uiHandler, int eventType) {
        UIObject uiObject;
        if (uiHandler == null || (uiObject = uiHandler.getUIObject()) == null) {
            return;
        }
        switch (eventType) {
            // Only index 0, the first menuStr entry, shares. Index 0 is also passed on as the
            // share type, together with the stored image data. Every other index just returns.
            case 0:
                com.belteria.common.Tool.microBlogShare(eventType, uiObject.strValue);
                return;
            default:
                return;
        }
    }

    /**
     * Routes a layer action by the handler's type code. Types 18 and 300 share the create-player
     * handler; 68 and 207 share the goods handler; 215 and 217 share the login handler. Unknown
     * types are ignored.
     */
    @Override // com.hz.ui.UIListener
    public void processLayerAction(UIHandler uiHandler, int action) {
        // uiHandler must not be null, because its type is read before any check.
        switch (uiHandler.getType()) {
            case 2:
                processPlayerEquipLayer(uiHandler, action);
                return;
            case 4:
                processEquipPopLayer(uiHandler, action);
                return;
            case 7:
                processTipsInfoChangeState(uiHandler, action);
                return;
            case 13:
                processTitleChoiceMenu(uiHandler, action);
                return;
            case 14:
                processTwiceSureLayer(uiHandler, action);
                return;
            case 15:
                processAreaMessageWinLayer(uiHandler, action);
                return;
            case 16:
                processChoiceMenuByVectorList(uiHandler, action);
                return;
            case 18:
                processCreatePlayerAction(uiHandler, action);
                return;
            case 21:
                processKeyTwiceSureLayer(uiHandler, action);
                return;
            case 35:
                processWorldItemLayer(uiHandler, action);
                return;
            case 36:
                processSkillShopLayer(uiHandler, action);
                return;
            case 37:
                processPlayerMissionListLayer(uiHandler, action, null);
                return;
            case 41:
                processKeyShopLayer(uiHandler, action);
                return;
            case 42:
                processShopItemLayer(uiHandler, action);
                return;
            case 43:
                processMailLayer(uiHandler, action);
                return;
            case 44:
                processMailListLayer(uiHandler, action);
                return;
            case 46:
                processMissionLayer(uiHandler, action);
                return;
            case 54:
                processMailSendLayer(uiHandler, action);
                return;
            case 55:
                processMailReceLayer(uiHandler, action);
                return;
            case 60:
                processRelationListLayer(uiHandler, action);
                return;
            case 61:
                processMercenaryListLayer(uiHandler, action);
                return;
            case 63:
                processCityInfoLayer(uiHandler, action);
                return;
            case 64:
                processChatMsgLayer(uiHandler, action);
                return;
            case 66:
                processChatMsgChannelLayer(uiHandler, action);
                return;
            case 68:
            case 207:
                processGoodsLayer(uiHandler, action);
                return;
            case 72:
                processSeePlayerLayer(uiHandler, action);
                return;
            case 73:
                processNearPlayerLayer(uiHandler, action);
                return;
            case 74:
                processCountryInfoLayer(uiHandler, action);
                return;
            case 76:
                processCountryMemberLayer(uiHandler, action);
                return;
            case 79:
                processCountryStatusLayer(uiHandler, action);
                return;
            case 81:
                processActivityListLayer(uiHandler, action);
                return;
            case 82:
                processMonsterListLayer(uiHandler, action);
                return;
            case 83:
                processPhotoCommentListLayer(uiHandler, action);
                return;
            case 84:
                processPhotoAlbumsListLayer(uiHandler, action);
                return;
            case 85:
                processPhotoViewLayer(uiHandler, action);
                return;
            case 86:
                processPhotoListLayer(uiHandler, action);
                return;
            case 87:
                processSystemSetLayer(uiHandler, action);
                return;
            case 88:
                processSettingLayer(uiHandler, action);
                return;
            case 89:
                processEscortRobLayer(uiHandler, action);
                return;
            case 90:
                processEscortLayer(uiHandler, action);
                return;
            case 91:
                processAchieveManageLayer(uiHandler, action);
                return;
            case 92:
                processAchieveListLayer(uiHandler, action);
                return;
            case 93:
                processEscortTeamLayer(uiHandler, action);
                return;
            case 94:
                processPlayerCardLayer(uiHandler, action);
                return;
            case 95:
                processStorageLayer(uiHandler, action);
                return;
            case 96:
                processBagOperateLayer(uiHandler, action, null);
                return;
            case 97:
                processCountryMissionLayer(uiHandler, action);
                return;
            case 98:
                processCountryAssignMemLayer(uiHandler, action);
                return;
            case 102:
                processPayInfoListLayer(uiHandler, action);
                return;
            case 103:
                processCountryDonateLayer(uiHandler, action);
                return;
            case 104:
                processPlayerEventLayer(uiHandler, action);
                return;
            case 107:
                processTouristLayer(uiHandler, action);
                return;
            case 111:
                processNewEscortLayer(uiHandler, action);
                return;
            case 112:
                processNewEscortRobLayer(uiHandler, action);
                return;
            case 113:
                processActorLoginRewardListLayer(uiHandler, action);
                return;
            case 114:
                processServiceMailReceLayer(uiHandler, action);
                return;
            case 115:
                processPayAchieve(uiHandler, action);
                return;
            case 116:
                processPayDescribe(uiHandler, action);
                return;
            case 117:
                processSkyArenaLayer(uiHandler, action);
                return;
            case 118:
                processOpenVip(uiHandler, action);
                return;
            case 119:
                processCopy(uiHandler, action);
                return;
            case 120:
                processCountryBossLayer(uiHandler, action);
                return;
            case 121:
                processPetCompostieData(uiHandler, action);
                return;
            case 122:
                processAdvertisement(uiHandler, action);
                return;
            case 123:
                processPetRaiders(uiHandler, action);
                return;
            case 124:
                processMountRaiders(uiHandler, action);
                return;
            case 125:
                processPlayerRaiders(uiHandler, action);
                return;
            case 126:
                processPlayerRaidersComment(uiHandler, action);
                return;
            case 128:
                processFurnace(uiHandler, action);
                return;
            case 129:
                processFurnaceItemList(uiHandler, action);
                return;
            case 130:
                processCountryWarLayer(uiHandler, action);
                return;
            case 131:
                processCountryWarArmyListLayer(uiHandler, action);
                return;
            case 132:
                processCountryWarBuild(uiHandler, action);
                return;
            case 133:
                processMyTeamLayer(uiHandler, action);
                return;
            case 135:
                processCountryWarCommandLayer(uiHandler, action);
                return;
            case 136:
                processWarArmyLayer(uiHandler, action);
                return;
            case 140:
                processWarTopLayer(uiHandler, action);
                return;
            case 141:
                processWarUnionLayer(uiHandler, action);
                return;
            case 143:
                processCountryWarStatusLayer(uiHandler, action);
                return;
            case 160:
                processLoginLotteryDraw(uiHandler, action);
                return;
            case 161:
                processChatUp(uiHandler, action);
                return;
            case 162:
                processOnLineReWard(uiHandler, action);
                return;
            case 163:
                processPetGuide(uiHandler, action);
                return;
            case 164:
                processMountGuide(uiHandler, action);
                return;
            case 165:
                processPetEvolve(uiHandler, action);
                return;
            case 166:
                processAutoSell(uiHandler, action);
                return;
            case 167:
                processChangeActivity(uiHandler, action);
                return;
            case 168:
                processEnchant(uiHandler, action);
                return;
            case 171:
                processColorBox(uiHandler, action);
                return;
            case 173:
                processNewArena(uiHandler, action);
                return;
            case 174:
                processIdentify(uiHandler, action);
                return;
            case 175:
                processNewArenaRank(uiHandler, action);
                return;
            case 176:
                processNewArenaReward(uiHandler, action);
                return;
            case 183:
                processGuessGame(uiHandler, action);
                return;
            case 184:
                processCostReward(uiHandler, action);
                return;
            case 185:
                processwaterPipeGame(uiHandler, action);
                // falls through: the marry wish handler runs as well
            case 223:
                processMarryWishLayer(uiHandler, action);
                return;
            case 200:
                processTeamBossLayer(uiHandler, action);
                return;
            case 201:
                processShopLayer(uiHandler, action);
                return;
            case 202:
                processRankListLayer(uiHandler, action);
                return;
            case 203:
                processActorSellMyList(uiHandler, action);
                return;
            case 204:
                processActorBuyList(uiHandler, action);
                return;
            case 205:
                processArenaLayer(uiHandler, action);
                return;
            case 206:
                processSeeAchieveListLayer(uiHandler, action);
                return;
            case 208:
                processMasterListLayer(uiHandler, action);
                return;
            case 209:
                processLotteryDrawLayer(uiHandler, action);
                return;
            case 211:
                processWorldPanelLayer(uiHandler, action);
                return;
            case 212:
                processWorldGridLayer(uiHandler, action);
                return;
            case 213:
                processMainMenu(uiHandler, action);
                return;
            case 214:
                processServerListLayer(uiHandler, action);
                return;
            case 215:
            case 217:
                processLoginUIAction(uiHandler, action);
                return;
            case 216:
                processPlayerListAction(uiHandler, action);
                return;
            case 300:
                processCreatePlayerAction(uiHandler, action);
                return;
            default:
                return;
        }
    }

    /**
     * Closing always goes straight to uiHandler.close(), whatever the layer type.
     */
    @Override // com.hz.ui.UIListener
    public void processLayerClose(UIHandler uiHandler) {
        uiHandler.close();
    }
}
