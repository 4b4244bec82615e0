/*
 * Handles the character-creation screen: doCreatePlayerAction applies a UI event to a ListPlayer
 * (race, sex and job from a portrait choice, or stepping the face model), then
 * updateDataToCreatePlayerUI pushes that player's state back into the screen's widgets. The
 * widgets are found by event type through the UIHandler (30001 portrait window, 30002 portrait
 * icon, 30005 model label, 7 job text, 1 face icon, 300 focus window). updateDataToCreatePlayerUI
 * is also public and callable alone, as long as the handler already holds those widgets.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class CreatPlayer {
    /** ---------------捏脸界面-------------- */
    /*************************************************************************** 种族/职业/靓仔 *************************************************************************/
    /**
     * 种族
     */
    public final static int EAST = 0;
    public final static int WEST = 1;

    /**
     * 职业
     */
    public final static int SOLDIER = 0;
    public final static int SORCERER = 1;

    /**
     * 种族+性别+职业
     */

    public final static int EAST_BOY_SOLDIER = 0;
    /**
     * Combined index is race*4 + sex*2 + job, each part 0 or 1; for example WEST_GIRL_SORCERER =
     * 1*4 + 1*2 + 1 = 7, which is also its slot in the portrait window.
     */
    public final static int EAST_BOY_SORCERER = 1;
    public final static int EAST_GIRL_SOLDIER = 2;
    public final static int EAST_GIRL_SORCERER = 3;
    public final static int WEST_BOY_SOLDIER = 4;
    public final static int WEST_BOY_SORCERER = 5;
    public final static int WEST_GIRL_SOLDIER = 6;
    public final static int WEST_GIRL_SORCERER = 7;

    /**
     * 性别
     */
    public final static int BOY = 0;
    public final static int GIRL = 1;

    /**
     * Label text indexed by the player's model value, so the model must stay in 0..2.
     */
    public static final String[] MODEL = { 
        /** 捏脸UI名字 */
        "Tạo hình 1", "Tạo hình 2", "Tạo hình 3" };

    /** 捏脸UI，什么事件类型不同，我们就进行不同的处理 */
    public static final void doCreatePlayerAction(UIHandler uiHandler,
            final ListPlayer creatPlayer, final int eventType, int id) {
        // eventType picks the branch of the first switch, and id is only read for 30001, where it
        // is matched against the combined race/sex/job indexes.
        byte tempModel;
        final byte value = 1;
        Tool.debug("doCreatePlayerAction=====" + eventType + " ,uiHandler.type= " 
                + uiHandler.getType());
        switch (eventType) {
        // 捏脸角色选择 actionID
        case 30001:
            // Race 0 and job 0 are set before the id check, so an id outside 0..7 still leaves an
            // east character with whatever sex it had.
            creatPlayer.setRace((byte) 0);
            creatPlayer.initJobByRace(0);
            if (EAST_BOY_SOLDIER == id) {
                creatPlayer.setRace((byte) 0);
                creatPlayer.setSex((byte) 0);
                creatPlayer.initJobByRace(0);
                Tool.debug("0********0********0");
            } else if (EAST_BOY_SORCERER == id) {
                creatPlayer.setRace((byte) 0);
                creatPlayer.setSex((byte) 0);
                creatPlayer.initJobByRace(1);
            } else if (EAST_GIRL_SOLDIER == id) {
                creatPlayer.setRace((byte) 0);
                creatPlayer.setSex((byte) 1);
                creatPlayer.initJobByRace(0);
            } else if (EAST_GIRL_SORCERER == id) {
                creatPlayer.setRace((byte) 0);
                creatPlayer.setSex((byte) 1);
                creatPlayer.initJobByRace(1);
            } else if (WEST_BOY_SOLDIER == id) {
                creatPlayer.setRace((byte) 1);
                creatPlayer.setSex((byte) 0);
                creatPlayer.initJobByRace(0);
            } else if (WEST_BOY_SORCERER == id) {
                creatPlayer.setRace((byte) 1);
                creatPlayer.setSex((byte) 0);
                creatPlayer.initJobByRace(1);
            } else if (WEST_GIRL_SOLDIER == id) {
                creatPlayer.setRace((byte) 1);
                creatPlayer.setSex((byte) 1);
                creatPlayer.initJobByRace(0);
            } else if (WEST_GIRL_SORCERER == id) {
                creatPlayer.setRace((byte) 1);
                creatPlayer.setSex((byte) 1);
                creatPlayer.initJobByRace(1);
            }
            Tool.debug(creatPlayer.getRace()+"********"+creatPlayer.getSex()+"********"+creatPlayer.getJob());

            break;
        // 脸型
        case 30003:
           
            // Below zero or at zero wraps to 2; other values are written back unchanged here.
            tempModel = creatPlayer.getModel();
            if (tempModel <= 0) {
                tempModel = 2;
            } else {
                int decreased = tempModel - 1;
            }
            creatPlayer.setModel(tempModel);
            break;
        case 30004:
            // Above 2 wraps to 0; other values are written back unchanged here.
            tempModel = creatPlayer.getModel();
            if (tempModel > 2) {
                tempModel = 0;
            } else {
                int increased = tempModel + 1;
            }
            creatPlayer.setModel(tempModel);
            break;
        default:
            break;
        }

        // The second switch goes by the event type of the widget the handler reports as acting,
        // not by the eventType argument, and the UI is refreshed only when such a widget exists.
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget != null) {
            switch (gWidget.getEventType()) {
            // 脸型UI按键刷新
            case 30003:
               
                // Steps the face model down through 0..2 with wrap-around; for example 1 becomes
                // 0, and 0 becomes 2.
                tempModel = creatPlayer.getModel();
                if (tempModel == 0) {
                    tempModel = 2;
                } else {
                    tempModel -= value;
                }
                creatPlayer.setModel(tempModel);
                break;
            case 30004:
                // Steps the face model up with wrap-around; for example 1 becomes 2, and 2 becomes
                // 0, so MODEL stays in range.
                tempModel = creatPlayer.getModel();
                if (tempModel == 2) {
                    tempModel = 0;
                } else {
                    tempModel += value;
                }
                creatPlayer.setModel(tempModel);
                break;
             
            default:
                break;
            }
            updateDataToCreatePlayerUI(uiHandler, creatPlayer);
        }
      
    }

    /** 当处于捏脸界面，则将自己选择的捏脸数据传送到捏脸UI上，进行刷新显示 */
    public static void updateDataToCreatePlayerUI(final UIHandler uiHandler,final ListPlayer creatPlayer) {
        // A null handler or player makes the refresh a no-op.
        if (uiHandler == null || creatPlayer == null) {
            return;
        }
        try {
            // The player becomes the container's object before any widget is touched.
            uiHandler.getFrameContainer().setObj(creatPlayer);
            GWindow windowBtn = (GWindow) uiHandler
                    .getGWidgetByEventType(30001);
            GIcon iconPortrait = (GIcon) uiHandler
                    .getGWidgetByEventType(30002);
            
            Tool.debug(creatPlayer.getRace()+"********"+creatPlayer.getSex()+"********"+creatPlayer.getJob());
            // 东方小子
            if (creatPlayer.getRace() == 0 && creatPlayer.getSex() == 0 && 1 == creatPlayer.getJob()) {
                windowBtn.setFocus(EAST_BOY_SOLDIER);
                iconPortrait.setIconData(GameView.newCreatPlayer, 0, 0,3);
            }
            // 东方小子法
            else if (creatPlayer.getRace() == 0 && creatPlayer.getSex() == 0 && 2 == creatPlayer.getJob()) {
                windowBtn.setFocus(EAST_BOY_SORCERER);
                iconPortrait.setIconData(GameView.newCreatPlayer1, 0, 0,3);
            }
            // 东方女侠
            else if (creatPlayer.getRace() == 0 && 1 == creatPlayer.getSex() && 1 == creatPlayer.getJob()) {
                windowBtn.setFocus(EAST_GIRL_SOLDIER);
                iconPortrait.setIconData(GameView.newCreatPlayer2, 0, 0,3);
            }
            // 东方女侠法
            else if (creatPlayer.getRace() == 0 && 1 == creatPlayer.getSex() && 2 == creatPlayer.getJob()) {
                windowBtn.setFocus(EAST_GIRL_SORCERER);
                iconPortrait.setIconData(GameView.newCreatPlayer3, 0, 0,3);
            }
            // 西方武士
            else if (1 == creatPlayer.getRace() && creatPlayer.getSex() == 0 && 3 == creatPlayer.getJob()) {
                windowBtn.setFocus(WEST_BOY_SOLDIER);
                iconPortrait.setIconData(GameView.newCreatPlayer4, 0, 0,3);
            }
            // 西方武士法
            else if (1 == creatPlayer.getRace() && creatPlayer.getSex() == 0 && 4 == creatPlayer.getJob()) {
                windowBtn.setFocus(WEST_BOY_SORCERER);
                iconPortrait.setIconData(GameView.newCreatPlayer5, 0, 0,3);
            }
            // 西方女侠
          else  if (1 == creatPlayer.getRace() && 1 == creatPlayer.getSex() && 3 == creatPlayer.getJob()) {
                windowBtn.setFocus(WEST_GIRL_SOLDIER);
                iconPortrait.setIconData(GameView.newCreatPlayer6, 0, 0,3);
            }
            // 西方女侠法
           else if (1 == creatPlayer.getRace() && 1 == creatPlayer.getSex() && 4 == creatPlayer.getJob()) {
                windowBtn.setFocus(WEST_GIRL_SORCERER);               
                iconPortrait.setIconData(GameView.newCreatPlayer7, 0, 0,3);
            }  
            ((GLabel) uiHandler
                    .getGWidgetByEventType(30005))
                    .setText(MODEL[creatPlayer.getModel()]);
            // The text area is optional; Define supplies the description for the job number.
            GTextArea intr = (GTextArea) uiHandler
                    .getGWidgetByEventType(7);
            if (intr != null) {
                intr.setText(Define.getJobInfoString(creatPlayer.getJob()));
            }
            // ========================载入动画=====================================
            creatPlayer.setStyleDataToIcon();
            creatPlayer.refreshWorldSprite();
            // 对选择人物的脸型Sprite进行设置
            GGameIcon facegGameIcon = (GGameIcon) uiHandler
                    .getGWidgetByEventType(1);
            if (facegGameIcon != null) {
                // A clone is handed to the icon rather than the player's own sprite object.
                facegGameIcon.setSprite(GameSprite
                        .cloneSprite(creatPlayer.getPlayerSprite()));
            }
            GWindow win = (GWindow) uiHandler
            .getGWidgetByEventType(300);
            // Focus is given only when window 300 has none, so an existing focus is kept across
            // refreshes.
            if (win != null && win.focusWidget == null) {
                win.setFirstFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
