package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * 游戏UI控制器
 */
public class UIHandler {

    /**
     * Refreshes the country status panel from a Country record. A null record leaves every widget
     * untouched. isResetData is not read here.
     */
    public static void updateCountryStatusBaseUI(UIHandler uiHandler, Country tempInfo, boolean isResetData) {
        if (tempInfo != null) {
            GWidget countryName = uiHandler.getGWidgetByEventType(7438);
            if (countryName != null) {
                GContainer buttonPanel = (GContainer) uiHandler.getGWidgetByEventType(7445);
                if (buttonPanel != null) {
                    // The country-name widget is moved into the button panel only when the panel
                    // does not already hold a child with event 7438, so repeated refreshes never
                    // add it twice.
                    if (buttonPanel.getJavaChildByEvent(7438) == null) {
                        buttonPanel.add(countryName);
                        buttonPanel.show();
                    }
                }
                // Temporary countries show only the country-name widget; world and city names show
                // only for non-temporary ones, so exactly one of the two groups is visible.
                countryName.setShow(tempInfo.isTemp());
            }
            GWidget worldName = uiHandler.getGWidgetByEventType(7436);
            if (worldName != null) {
                worldName.setShow(!tempInfo.isTemp());
            }
            GWidget cityName = uiHandler.getGWidgetByEventType(7437);
            if (cityName != null) {
                cityName.setShow(!tempInfo.isTemp());
            }

            // A temporary country only updates the button text and returns early. The status
            // image, labels, tax rate and notice area keep whatever they showed before.
            if (tempInfo.isTemp()) {
                GLabel buttonText = (GLabel) uiHandler.getGWidgetByEventType(7446);
                if (buttonText != null) {
                    // A null name leaves the previous button text in place instead of showing
                    // nothing.
                    if (tempInfo.name != null) {
                        buttonText.setText(tempInfo.name);
                    }
                }
                return;
            }

            GWidget img = uiHandler.getGWidgetByEventType(7432);
            if (img != null) {
                // The status image is visible only when the status equals 2.
                img.setShow(tempInfo.getStatus() == 2);
            }
            GLabel label1 = (GLabel) uiHandler.getGWidgetByEventType(7408);
            if (label1 != null) {
                // The displayed scale is scale + 1, so a stored scale of 0 is shown as 1 inside
                // the text template 177.
                label1.setText("" + tempInfo.name + "(" + Utilities.manageString(GameText.getText(177), "" + (tempInfo.scale + 1)) + ")");
            }

            // Rank and honor come from the country's sellPlayer when one is set, otherwise from
            // the local player. If both are null, the rank label throws.
            Player sellPlayer = GameWorld.myPlayer;
            if (tempInfo.sellPlayer != null) {
                sellPlayer = tempInfo.sellPlayer;
            }
            GLabel label3 = (GLabel) uiHandler.getGWidgetByEventType(7434);
            if (label3 != null) {
                label3.setText(sellPlayer.getCountryRankStr());
            }
            GLabel label2 = (GLabel) uiHandler.getGWidgetByEventType(7433);
            if (label2 != null) {
                label2.setText("" + sellPlayer.countryHonor);
            }

            GLabel label4 = (GLabel) uiHandler.getGWidgetByEventType(7435);
            if (label4 != null) {
                label4.setText("" + tempInfo.myBookNum);
            }

            GLabel label5 = (GLabel) uiHandler.getGWidgetByEventType(7420);
            if (label5 != null) {
                label5.setText("" + tempInfo.taxRate + "%");
            }

            GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(7428);
            if (textArea != null) {
                textArea.setText(tempInfo.affiche);
            }
        }
    }

    /**
     * Builds the face-selection window from layout 106, numbers its icons, registers it and
     * returns it. It returns null only when window 10601 is missing.
     */
    public static UIHandler createFaceUI() {
        UIHandler uiHand = createUIFromXML(106);
        try {
            GWindow idWindow = (GWindow) uiHand.getGWidgetByEventType(10601);
            if (idWindow == null) {
                return null;
            }
            idWindow.setXYMove(true);
            // Each child's icon index is its position in the window, so child order in the layout
            // decides which icon each one shows. Every child must be a GIcon, or the cast throws.
            for (int i = 0; i < idWindow.getChildNum(); i++) {
                GIcon iconChild = (GIcon) idWindow.getJavaChild(i);
                if (iconChild != null) {
                    iconChild.setIconIndex(i);
                }
            }
            // Focus is set only if the layout did not already give one, so an existing focus is
            // kept.
            if (idWindow.focusWidget == null) {
                idWindow.setFirstFocus();
            }
        } catch (Exception e) {
        }
        uiHand.show();
        UIHandler.addUI(uiHand);
        return uiHand;
    }

    /**
     * Raises world event flag 4 instead of redrawing now, so the actual refresh goes through the
     * overload that takes a handler.
     */
    public static void updateWorldPlayerInfoUI() {
        GameCanvas.setWorldEventFlag(4, true);
    }

    /**
     * refreshType 2 skips the head icon, level number and pet head/level. refreshType 0 also sets
     * the HP bars and reads values 2/3. Any other type reads values 91/92 for the mp and energy
     * bars.
     */
    public static void updateWorldPlayerInfoUI(UIHandler uiHandler, byte refreshType, boolean showPet) {
        if (uiHandler != null) {
            Player mPlayer = GameWorld.myPlayer;
            if (mPlayer != null) {
                GImageNumer combatPain = (GImageNumer) uiHandler.getGWidgetByEventType(967);
                if (combatPain != null) {
                    combatPain.setNumerString("" + mPlayer.combatPoint);
                    combatPain.setData(GameView.getImageSet(238), 0, 0);
                }

                Model petPlayer = mPlayer.getPet();
                if (refreshType != 2) {
                    try {
                        GGameIcon headIcon = (GGameIcon) uiHandler.getGWidgetByEventType(922);
                        if (headIcon != null) {
                            headIcon.setSprite(Model.myHeadSprite);
                        }
                        GImageNumer levelNum = (GImageNumer) uiHandler.getGWidgetByEventType(923);
                        if (levelNum != null) {
                            levelNum.setNumerString("" + mPlayer.get(106));
                        }
                    } catch (Exception e) {
                        // A failure while setting the head or level abandons the whole refresh, so
                        // the bars below stay stale.
                        return;
                    }
                }

                GImageNumer levelScoreNum = (GImageNumer) uiHandler.getGWidgetByEventType(966);
                if (levelScoreNum != null) {
                    levelScoreNum.setNumerString("" + mPlayer.get(118));
                }

                GIcon myLevelImage = (GIcon) uiHandler.getGWidgetByEventType(11323);
                if (myLevelImage != null) {
                    myLevelImage.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(false, (byte) 0), 0, 3);
                }

                // The value of hp feeds the bar with event 924 and mp feeds 925, so those widget
                // names do not match what they show.
                int hp = 0, mp = 0;
                if (refreshType == 0) {
                    GGameBar hpBar = (GGameBar) uiHandler.getGWidgetByEventType(957);
                    if (hpBar != null) {
                        hpBar.setValue(mPlayer.get(1), mPlayer.get(0));
                    }
                    hp = mPlayer.get(2);
                    mp = mPlayer.get(3);
                } else {
                    hp = mPlayer.get(91);
                    mp = mPlayer.get(92);
                }
                GGameBar mpBar = (GGameBar) uiHandler.getGWidgetByEventType(924);
                if (mpBar != null) {
                    mpBar.setValue(mPlayer.get(29), hp);
                }
                GGameBar engBar = (GGameBar) uiHandler.getGWidgetByEventType(925);
                if (engBar != null) {
                    engBar.setValue(mPlayer.get(30), mp);
                }
                GWidget onlyPetGrow = uiHandler.getGWidgetByEventType(931);
                if (onlyPetGrow != null) {
                    // The pet section shows only when the player has a pet and showPet is true.
                    // Otherwise it is hidden even if a pet exists.
                    if (petPlayer != null && showPet) {
                        onlyPetGrow.setShow(showPet);

                        if (refreshType != 2) {
                            GGameIcon petHead = (GGameIcon) uiHandler.getGWidgetByEventType(926);
                            String inamgeName = "" + petPlayer.getPetIcon();
                            Tool.debug("LGQ InamgeName=" + inamgeName);

                            // The pet portrait is loaded from the resource "tx_<petIcon>.png". If
                            // loading gives no image, the previous portrait stays.
                            byte[] petByte = AniResourceSave.doGetAniResourceFromBytes("tx_" + inamgeName + ".png");
                            Image petImage = Utilities.loadColorImage(petByte, null);
                            if (petHead != null && petImage != null) {
                                petHead.setImage(petImage);
                            }
                            GImageNumer petLevelNum = (GImageNumer) uiHandler.getGWidgetByEventType(927);
                            if (petLevelNum != null) {
                                petLevelNum.setNumerString(petPlayer.get(106) + "");
                            }
                        }
                        // This mirrors the player bars: refreshType 0 uses values 2/3 and sets the
                        // HP bar, other types use 91/92.
                        int petHp = 0, petMp = 0;
                        if (refreshType == 0) {
                            GGameBar petHpBar = (GGameBar) uiHandler.getGWidgetByEventType(958);
                            if (petHpBar != null) {
                                petHpBar.setValue(petPlayer.get(1), petPlayer.get(0));
                            }
                            petHp = petPlayer.get(2);
                            petMp = petPlayer.get(3);
                        } else {
                            petHp = petPlayer.get(91);
                            petMp = petPlayer.get(92);
                        }
                        GGameBar petMpBar = (GGameBar) uiHandler.getGWidgetByEventType(928);
                        if (petMpBar != null) {
                            petMpBar.setValue(petPlayer.get(29), petHp);
                        }
                        GGameBar petEngBar = (GGameBar) uiHandler.getGWidgetByEventType(929);
                        if (petEngBar != null) {
                            petEngBar.setValue(petPlayer.get(30), petMp);
                        }
                    } else {
                        onlyPetGrow.setShow(false);
                    }
                }
            }
        }
    }

    /**
     * Raises world event flag 2 so the icon refresh runs later through the overload that takes a
     * handler.
     */
    public static void updateWorldIconPoint() {
        GameCanvas.setWorldEventFlag(2, true);
    }

    /**
     * Shows or hides each world-screen button from the current player and world state. All flags
     * are read before any widget changes. Any exception stops the pass, leaving later buttons
     * unchanged.
     */
    public static void updateWorldIconPoint(UIHandler uiHandler) {
        if (uiHandler != null) {
            try {
                Player mPlayer = GameWorld.myPlayer;
                if (mPlayer != null) {
                    boolean isDesString = mPlayer.isPlayerTeam();
                    boolean destoryEquip = mPlayer.bag.isDestroyEquip(false);
                    boolean tabOne = mPlayer.isTabStatus(8192);
                    boolean tabThree = mPlayer.isTabStatus(16384);
                    boolean tabFour = mPlayer.isTabStatus(32768);
                    // The teaching button shows when the player has power, has country power, or
                    // is turned into a monster.
                    boolean isShowUpTeach = mPlayer.isPower() || mPlayer.isHasCountrypower() || (mPlayer.playerTurnMonster != null);
                    boolean isShowPlayerEventButton = GameWorld.isShowPlayerEvent();
                    boolean isShopButton = mPlayer.isShopMode();
                    boolean isShowGuideButton = GameWorld.isShowSrpiteGuide();
                    boolean isShowSrpiteGuideGlintButton = GameWorld.isShowSrpiteGuideGlint();
                    boolean isShowOnLineReward = GameWorld.isShowOnLineReward();
                    boolean isShowOnLineRewardPro = GameWorld.isShowOnLineRewardPro();
                    boolean isShowLoginLotteryDraw = GameWorld.isShowLoginLotteryDraw();
                    boolean isshowisChargeActivity = GameWorld.isShowisChargeActivity();
                    boolean isShowFormation = GameWorld.isShowFormation();
                    // This flag drives widget 11321, while isShowFormation drives 11355.
                    boolean isShowIsFormation = GameWorld.isShowWorldShop();

                    GWidget gWidget = uiHandler.getGWidgetByEventType(11284);
                    if (gWidget != null) {
                        gWidget.setShow(isShowUpTeach);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(938);
                    if (gWidget != null) {
                        gWidget.setShow(isDesString);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(937);
                    if (gWidget != null) {
                        gWidget.setShow(destoryEquip);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(936);
                    if (gWidget != null) {
                        gWidget.setShow(tabOne);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(935);
                    if (gWidget != null) {
                        gWidget.setShow(tabThree);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(941);
                    if (gWidget != null) {
                        gWidget.setShow(isShowPlayerEventButton);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(942);
                    if (gWidget != null) {
                        gWidget.setShow(tabFour);
                    }
					gWidget = uiHandler.getGWidgetByEventType(11224);
                    if (gWidget != null) {
                        // One shop-mode flag controls all three shop widgets, 11224, 11236 and
                        // 11235, together.
                        gWidget.setShow(isShopButton);
                    }
					gWidget = uiHandler.getGWidgetByEventType(11236);
                    if (gWidget != null) {
                        gWidget.setShow(isShopButton);
                    }
                     gWidget = uiHandler.getGWidgetByEventType(11235);
                    if (gWidget != null) {
                        gWidget.setShow(isShopButton);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11319);
                    if (gWidget != null) {
                        gWidget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11318);
                    if (gWidget != null) {
                        gWidget.setShow(isShowGuideButton);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11347);
                    if (gWidget != null) {
                        gWidget.setShow(isShowSrpiteGuideGlintButton);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11344);
                    if (gWidget != null) {
                        gWidget.setShow(isShowLoginLotteryDraw);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11348);
                    if (gWidget != null) {
                        gWidget.setShow(isShowOnLineReward);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11349);
                    if (gWidget != null) {
                        gWidget.setShow(isShowOnLineRewardPro);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11321);
                    if (gWidget != null) {
                        gWidget.setShow(isShowIsFormation);
                    }

                    GIcon myLevelImage = (GIcon) uiHandler.getGWidgetByEventType(11323);
                    if (myLevelImage != null) {
                        myLevelImage.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(false, (byte) 0), 0, 3);
                    }
                     gWidget = uiHandler.getGWidgetByEventType(11325);
                    if (gWidget != null) {
                        // Widgets 11325, 54 and 11366 are always hidden on every refresh, whatever
                        // their layout default.
                        gWidget.setShow(false);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(51);
                    if (gWidget != null) {
                        gWidget.setShow(GameCanvas.isshowgamead);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11353);
                    if (gWidget != null) {
                        gWidget.setShow(isshowisChargeActivity);
                    }
                    gWidget = uiHandler.getGWidgetByEventType(11355);
                    if (gWidget != null) {
                        gWidget.setShow(isShowFormation);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(54);
                    if (gWidget != null) {
                        gWidget.setShow(false);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11366);
                    if (gWidget != null) {
                        gWidget.setShow(false);
                    }

                    gWidget = uiHandler.getGWidgetByEventType(11367);
                    if (gWidget != null) {
                        gWidget.setShow(CostReward.isCostRewardOPen);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the height of widget 921, or 0 when the handler or widget is missing, so callers can
     * lay out with no null check.
     */
    public static int getWorldPlayerInfoHeight(UIHandler uiHandler) {
        if (uiHandler != null) {
            GWidget gWidget = uiHandler.getGWidgetByEventType(921);
            if (gWidget != null) {
                return gWidget.getH();
            }
        }
        return 0;
    }
    /**
     * Only runs while the game ad is enabled. A missing ad record passes a null source image to
     * the zoom call. Any exception leaves the icon unchanged.
     */
    public static void upateDataToGameAdvertisement(UIHandler uiHandler) {
        try {
            if (uiHandler != null && GameCanvas.isshowgamead) {
                GGameIcon icon = (GGameIcon) uiHandler.getGWidgetByEventType(52);
                if (icon != null) {
                    Image srcImage = null;
                    if (GameCanvas.advertisementgame != null) {
                        srcImage = Utilities.loadColorImage(GameCanvas.advertisementgame.adImgData, null);
                    }
                    //按图标尺寸缩放
                    icon.setImage(Utilities.zoomImage(srcImage, icon.getW(), icon.getH(), true));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the confirm window when one is given, otherwise creates area message window type 17.
     * Then it stores the item, trader and operation type on the window for the action handler to
     * read later.
     */
    public static void updateIdentifyMessageUI(UIHandler uiHandler, Item sellItem, Player trader, UIHandler confirmWin, Item leaveDbugItem, int operateType, String msg) {

        if (confirmWin == null) {
            confirmWin = UIHandler.createAreaMessageWin(null, null, null,
                    UIAction.getUIActionInstance(),
                    (byte) 17,
                    uiHandler);
        }

        UIObject uiObject = UIObject.getUIObj(confirmWin);
        uiObject.setItem(leaveDbugItem);
        uiObject.setPlayer(trader);
        uiObject.intValue1 = operateType;

        // Button texts are 4 and 152, plus 153 unless operateType is 2. This gives two buttons for
        // type 2 and three for every other type.
        Vector v = new Vector();
        v.addElement(GameText.getText(4));
        v.addElement(GameText.getText(152));
        if (operateType != 2) {
            v.addElement(GameText.getText(153));
        }

        UIHandler.updateAreaMessageWindowInfo(confirmWin, msg, Tool.getStringArrayByVector(v), sellItem);
    }
}
