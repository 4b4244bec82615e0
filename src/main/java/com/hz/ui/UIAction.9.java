package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.Mission;
import com.hz.core.PetComposite;
import com.hz.core.PlayerBag;
import com.hz.core.SpriteGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.net.Message;

/**
 * Routes UI events from the chat, mercenary, mail and mission layers to their handlers. Each
 * handler returns early when its layer, UIObject or required window is null, so a layer built
 * without that data ignores the event.
 */
public class UIAction implements UIListener {

    /**
     * Acts only on eventType 0, a widget action. The widget's own event type then picks the
     * action, and nothing happens unless the layer has the window with event type 5.
     */
    private void processChatMsgLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        GWindow gWindow = layer.getGWindowByEventType(5);
        if (gWindow == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                switch (gWidget.getEventType()) {
                    case 2:
                        doMenuButton(11219);
                        break;
                    case 3:
                        doMenuButton(11242);
                        break;
                    case 4:
                        doMenuButton(layer, 11241);
                        break;
                    // Case 8 is a chat line: it builds a Model from the sender id and name to open
                    // the player menu. It records the message on the UIObject first, when there is
                    // one.
                    case 8: {
                        ChatMsg chatMsg = (ChatMsg) gWidget.getObj();
                        if (chatMsg != null) {
                            if (uIObject != null) {
                                uIObject.setChatMsg(chatMsg);
                            }
                            Model model = new Model(chatMsg.getSenderId(), chatMsg.getName());
                            model.setRemark(chatMsg.getRemark());
                            ListPlayer.doShowPlayerMenu(layer, model, 1, chatMsg.getText());
                        }
                        break;
                    }
                    case 9:
                        UIHandler.updateDataToChatMsgUI(layer, -1);
                        break;
                    // Cases 905 and 906 page the window left or right, then refresh the chat UI
                    // with -1, as case 9 does without paging.
                    case 905:
                        gWindow.doLRLeft(true);
                        UIHandler.updateDataToChatMsgUI(layer, -1);
                        break;
                    case 906:
                        gWindow.doLRRight(true);
                        UIHandler.updateDataToChatMsgUI(layer, -1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Event 112 removes the focused object from the page, and 107 requests a page update. These
     * are the same codes that doMerPetMenuButton sends back through notifyLayerAction after a
     * delete or a successful action.
     */
    private void processMercenaryListLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        GWindow gWindow = layer.getGWindowByEventType(6101);
        if (gWindow != null && gWindow.focusWidget != null) {
            Object obj = gWindow.focusWidget.getObj();
            if (eventType == 112) {
                uIObject.removePageObj(obj);
                return;
            }
            if (eventType == 107) {
                uIObject.doRequestPageUpdate();
                return;
            }
            if (eventType == 0) {
                GWidget gWidget = layer.getActionGWidget();
                if (gWidget != null) {
                    int event_type = gWidget.getEventType();
                    // Up/down paging takes priority. A widget inside the window with event type
                    // 240 only refreshes the list, and only GLabel widgets reach the mercenary/pet
                    // menu.
                    if (uIObject.doUpAndDownPageEvent(event_type)) {
                        return;
                    }
                    GWindow gw = gWidget.getParentWindow();
                    if (gw != null && gw.getEventType() == 240) {
                        UIHandler.updateDataToMercenaryListUI(layer);
                        return;
                    }
                    if (gWidget instanceof GLabel) {
                        doMerPetMenuButton(obj, layer, event_type);
                    }
                }
            }
        }
    }

    /**
     * Runs a menu action on a Mercenary or MyPet and returns whether it succeeded. If obj is
     * neither type, both locals stay null and most branches do nothing. On true, sends 107 to the
     * layer; when update is set, it also marks the Model tab status and sends 112 first.
     */
    public static boolean doMerPetMenuButton(Object obj, UIHandler layer, int eventType) {
        if (obj == null) {
            return false;
        }
        Mercenary mercenary = null;
        MyPet mp = null;
        if (obj instanceof Mercenary) {
            mercenary = (Mercenary) obj;
        } else if (obj instanceof MyPet) {
            mp = (MyPet) obj;
        }
        boolean update = false;
        boolean result = false;
        if (eventType == 998) {
            if (layer != null) {
                layer.notifyLayerAction(1);
            }
        } else if (eventType == 11329) {
            UIHandler.alertMessage(mp.petraidersinfo);
        } else if (eventType == 11327) {
            PetComposite.doPetCompositeImmediately(layer, mp);
        } else if (eventType == 11328) {
            UIHandler.createPetCompositeDataUI(mp);
        } else if (eventType == 11131) {
            if (mercenary != null) {
                result = Mercenary.doMercenarySetStatus(mercenary, (byte) 2);
            } else if (mp != null) {
                result = GameWorld.doEquipAction(GameWorld.myPlayer, mp.petItem, 1, mp, layer);
            }
        } else if (eventType == 11132) {
            if (mercenary != null) {
                result = Mercenary.doMercenarySetStatus(mercenary, (byte) 1);
            } else if (mp != null) {
                result = GameWorld.doUnEquipAction(GameWorld.myPlayer, mp.petItem, mp, layer);
            }
        } else if (eventType == 11133) {
            if (mercenary != null) {
                if (Mercenary.doMercenaryInfoMsg(mercenary, GameWorld.getPlayerID(), (layer.getSubType() == 0))) {
                    UIHandler.createMercenaryInfoUI(mercenary, layer.getSubType(), layer);
                    return true;
                }
            } else if (mp != null) {
                Player pl = null;
                UIObject uIObject = layer.getUIObject();
                if (uIObject != null) {
                    pl = uIObject.getPlayer();
                }
                if (pl != null && pl != GameWorld.myPlayer) {
                    ListPlayer.doSeeSellActorInfo(pl, (byte) 5, mp);
                    return true;
                } else if (MyPet.doPetSeeMsg(mp)) {
                    UIHandler.createPetInfoUI(mp, layer);
                    return true;
                }
            }
        } else if (eventType == 11136) {
            if (mercenary != null) {
                result = Mercenary.doMercenaryBuyMsg(mercenary, layer);
                update = result;
            }
        } else if (eventType == 11134) {
            if (mercenary != null) {
                result = Mercenary.doMercenaryDelMsg(mercenary);
            } else if (mp != null) {
                result = GameWorld.doDelEquipAction(GameWorld.myPlayer, mp.petItem);
            }
            update = result;
        } else if (eventType == 11135) {
           if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 1, mp.petItem, mp, layer);
            }
        } else if (eventType == 11137) {
            if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 2, mp.petItem, mp, layer);
            }
        } else if (eventType == 11138) {
            if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 3, mp.petItem, mp, layer);
            }
        } else if (eventType == 11139) {
            if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 4, mp.petItem, mp, layer);
            }
        } else if (eventType == 11130) {
            if (mp != null) {
                result = MyPet.doPetChangeNameMsg(mp, layer);
            }
        } else if (eventType == 11365) {
            if (mp != null) {
                result = MyPet.doGetPetSealDetails(mp, layer);
            }
        } else if (eventType == 11263) {
            if (mp != null) {
                // viplevel stays empty when the pet's VIP level is 0. A stage suffix is added only
                // above level 1; for example, level 3 formats text 177 with "3" and appends it to
                // "VIP".
                String viplevel = "";
                if (mp.getVipLevel() > 0) {
                    String vipstage = "";
                    if (mp.getVipLevel() > 1) {
                        vipstage = Utilities.manageString(GameText.getText(177), String.valueOf(mp.getVipLevel()));
                    }
                    viplevel = Utilities.manageString("C\u1ea7n %U m\u1edbi c\u00f3 th\u1ec3 \u0111\u1ec3 tr\u00e2n th\u00fa xu\u1ea5t chi\u1ebfn.\n", "VIP" + vipstage);
                }
                UIHandler.alertMessage("Chi ti\u1ebft tr\u00e2n th\u00fa", Utilities.manageString("%U tr\u00e2nt th\u00fa exp tr\u01b0\u1edfng th\u00e0nh hi\u1ec7n t\u1ea1i l\u00e0 %U \u0111i\u1ec3m.\nC\u1ea5p tr\u01b0\u1edfng th\u00e0nh tr\u00e2n th\u00fa hi\u1ec7n t\u1ea1i l\u00e0 %U.\nC\u1ea5p tr\u01b0\u1edfng th\u00e0nh t\u0103ng s\u1ebd t\u1ef1 \u0111\u1ed9ng t\u0103ng thu\u1ed9c t\u00ednh tr\u00e2n th\u00fa.\nTr\u01b0\u1edfng th\u00e0nh \u1ea3nh h\u01b0\u1edfng t\u1edbi exp tr\u01b0\u1edfng th\u00e0nh c\u1ee7a tr\u00e2n th\u00fa, m\u1ed7i l\u1ea7n th\u0103ng c\u1ea5p c\u00f3 th\u1ec3 ng\u1eabu nhi\u00ean nh\u1eadn 1~3 \u0111i\u1ec3m exp\uff1bL\u0129nh Ng\u1ed9 \u1ea3nh h\u01b0\u1edfng t\u1edbi t\u1ec9 l\u1ec7 l\u0129nh ng\u1ed9 k\u0129 n\u0103ng thi\u00ean ph\u00fa c\u1ee7a tr\u00e2n th\u00fa, k\u0129 n\u0103ng thi\u00ean ph\u00fa kh\u00f4ng th\u1ec3 th\u00f4ng qua S\u1edf K\u0129 N\u0103ng \u0111\u1ec3 h\u1ecdc.", new String[]{viplevel, String.valueOf(mp.cp), String.valueOf(mp.growLevel)}));
            }
        }

        // The cast to Model assumes every object that can set update is a Model subtype, namely
        // the Mercenary buy/delete or pet delete paths.
        if (update) {
            ((Model) obj).setTabStatus(true, 64);
            if (layer != null) {
                layer.notifyLayerAction(112);
            }
        }
        if (result && layer != null) {
            layer.notifyLayerAction(107);
        }
        return result;
    }

    /**
     * Service mail forwards every widget event type unchanged to Mail.doMenuButton.
     */
    private void processServiceMailReceLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                Mail.doMenuButton(layer, mail, gWidget.getEventType());
            }
        }
    }

    private void processMailReceLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                switch (gWidget.getEventType()) {
                    case 11298:
                        Mail.doMenuButton(layer, mail, 11298);
                        break;
                    case 11082:
                        Mail.doMenuButton(layer, mail, 11082);
                        break;
                    // Widget 5502 is forwarded as menu code 11083, not under its own number.
                    case 5502:
                        Mail.doMenuButton(layer, mail, 11083);
                        break;
                    // An attachment button reads its Item from the parent GLinePanel. Without one,
                    // the method returns before the popup-window check below.
                    case 5508:
                        GLinePanel gLine = (GLinePanel) gWidget.getParent();
                        if (gLine != null && gLine.getObj() != null) {
                            Mail.doMenuButton(layer, mail, (Item) gLine.getObj(), 910);
                            break;
                        }
                        return;
                }
                // Widgets inside the window with event type 5511 carry their menu code as an
                // Integer in the focused label's object.
                GContainer co = gWidget.getParent();
                if (co != null && co instanceof GWindow) {
                    GWindow gWindow = (GWindow) co;
                    if (co.getEventType() == 5511) {
                        GLabel label = (GLabel) gWindow.focusWidget;
                        if (label != null) {
                            Mail.doMenuButton(layer, mail, ((Integer) label.getObj()).intValue());
                        }
                        return;
                    }
                }
            }
        }
    }

    private void processMailSendLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }

        // Events 1 and 14 close the send layer and first clear the bag item status flag 1 on the
        // player, so items offered as attachments are released.
        if (eventType == 1 || eventType == 14) {
            PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
            layer.close();
            return;
        }

        // Event 117 delivers an item chosen from the bag. An item already attached only replaces
        // its slot. Otherwise widget 15 appends the item, and any other widget puts it at the
        // focused slot of window 1.
        if (eventType == 117) {
            Item item = uIObject.getItem();
            if (item != null) {
                uIObject.setItem(null);
                int index = mail.isSameAttachItem(item);
                if (index >= 0) {
                    mail.setAttachItem(item, index);
                    UIHandler.updateDataToMailSendUI(layer);
                    return;
                }
                boolean update = false;
                if (layer.getActionGWidget().getEventType() == 15) {
                    update = mail.addAttachItem(item);
                } else {
                    update = mail.setAttachItem(item, layer.getGWindowByEventType(1).getFocusIndex());
                }
                if (update) {
                    UIHandler.updateDataToMailSendUI(layer);
                }
            }

            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                doMailSendMenu(gWidget.getEventType(), mail, layer);
            }
        }
    }

    /**
     * Always returns false; every case works through side effects and UI refresh. The form-based
     * cases wait for GameForm input and change the mail only when a reply arrives.
     */
    public static boolean doMailSendMenu(int eventType, Mail mail, UIHandler layer) {
        if (mail == null) {
            return false;
        }
        switch (eventType) {
            case 5:
                String des = GameForm.createSendMailName(mail.getToName(), mail.sendType);
                Message msg = GameForm.waitForGameForm(des);
                if (msg != null) {
                    mail.setToName(msg.getString());
                    mail.sendType = (byte) msg.getInt();
                    UIHandler.updateDataToMailSendUI(layer);
                }
                break;
            case 6:
                mail.setToName("");
                UIHandler.updateDataToMailSendUI(layer);
                break;
            case 4:
                UIHandler.createRelationListUI((byte) 1, layer);
                break;
            case 9:
                des = GameForm.createSendMailContent(mail.getContent());
                msg = GameForm.waitForGameForm(des);
                if (msg != null) {
                    mail.setContent(msg.getString());
                    UIHandler.updateDataToMailSendUI(layer);
                }
                break;
            // The paired money fields are read from the reply in the same order they were passed
            // to the form, and only after the safe-lock check passes.
            case 2:
            case 3:
                if (SafeLock.doSafeLockVerify()) {
                    msg = GameForm.waitForGameForm(GameForm.createSendMailReqMoney(mail.reqMoney1, mail.reqMoney3));
                    if (msg != null) {
                        mail.reqMoney1 = msg.getInt();
                        mail.reqMoney3 = msg.getInt();
                        UIHandler.updateDataToMailSendUI(layer);
                    }
                }
                break;

            case 7:
            case 8:
                if (SafeLock.doSafeLockVerify()) {
                    msg = GameForm.waitForGameForm(GameForm.createSendMailMoney(mail.money1, mail.money3));
                    if (msg != null) {
                        mail.money1 = msg.getInt();
                        mail.money3 = msg.getInt();
                        UIHandler.updateDataToMailSendUI(layer);
                    }
                }
                break;
            case 10:
                Mail.doMenuButton(layer, mail, 11085);
                break;
            case 11:
            case 15:
                UIHandler.createBagOperateUI((byte) 0, layer, mail.attachItem);
                break;
            // Case 14 removes the attachment matching the focused slot's item in window 1 by
            // clearing that index.
            case 14:
                int idx = mail.isSameAttachItem((Item) layer.getGWindowByEventType(1).focusWidget.getObj());
                if (idx >= 0) {
                    mail.setAttachItem(null, idx);
                    UIHandler.updateDataToMailSendUI(layer);
                }
                break;
        }
        return false;
    }

    /**
     * Expects window 2 to have a focus widget. Case 10 opens the focused mail and lowers the
     * new-mail count by intValue1 only when the detail request succeeds.
     */
    public static void doMailListLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        GWindow gWindow = layer.getGWindowByEventType(2);
        if (gWindow == null) {
            return;
        }
        Object obj = gWindow.focusWidget.getObj();
        switch (eventType) {
            case 10:
                if (Mail.doMailDetailMsg((Mail) obj) && mail != null) {
                    mail.removeNewMailNum(uIObject.intValue1);
                }
                break;
            case 16://邮寄
                Mail.doMailSendGM();
                break;
            default:
                doMenuButton(layer, eventType);
                break;
        }
    }

    private void processMailListLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        // Closing the list sends 50 to the parent layer, which makes the mail hub refresh its
        // counts.
        if (eventType == 1) {
            UIHandler pl = layer.getParent();
            if (pl != null) {
                pl.notifyLayerAction(50);
            }
            layer.close();
            return;
        }
        if (eventType == 111) {
            uIObject.doRequestPageUpdate();
            return;
        }
        GWindow gWindow = layer.getGWindowByEventType(2);
        if (gWindow == null) {
            return;
        }
        Object obj = gWindow.focusWidget.getObj();
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                int event_type = gWidget.getEventType();
                if (uIObject.doUpAndDownPageEvent(event_type)) {
                    return;
                }
                if (event_type == 10) {
                    if (Mail.doMailDetailMsg((Mail) obj) && mail != null) {
                        mail.removeNewMailNum(uIObject.intValue1);
                    }
                } else if (event_type == 15) {
                    // Collects all attachments in the current page list, using intValue1 as the
                    // mail category.
                    Mail.doAllAttach(uIObject.getCurObjList(), uIObject.intValue1);//附件领取
                } else if (event_type == 16) {
                    Mail.doMailSendGM();//邮寄
                }
                return;
            }
        }
    }

    private void processMailLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }
        if (eventType == 50) {
            UIHandler.updateDataToMailUI(layer);
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                int event_type = gWidget.getEventType();
                if (event_type == 11271) {
                    UIHandler.createMailSendUI(null, (byte) 255);
                } else if (event_type == 11272) {
                    Mail.doMailSendGM();
                } else if (event_type == 11273) {
                    // Each list button passes a category value: 32, 8, 4, 18, 1 or 192.
                    UIHandler.createMailListUI((byte) 0, 32, "Thư người chơi", layer);
                } else if (event_type == 11274) {
                    UIHandler.createMailListUI((byte) 0, 8, "Thưởng nhiệm vụ", layer);
                } else if (event_type == 11275) {
                    UIHandler.createMailListUI((byte) 0, 4, "Thư nạp thẻ", layer);
                } else if (event_type == 11276) {
                    UIHandler.createMailListUI((byte) 0, 18, "CS/Thư hệ thống", layer);
                } else if (event_type == 11277) {
                    UIHandler.createMailListUI((byte) 0, 1, "Thư đã gửi", layer);
                } else if (event_type == 11278) {
                    UIHandler.createMailListUI((byte) 0, 192, "Thư trả về/ xác nhận", layer);
                }
                return;
            }
        }
    }

    /**
     * Runs only for events 0 and 6. The subtype selects the mission, mail or sprite-guide menu,
     * and askContents comes from the focused widget of window 6.
     */
    private void processMissionLayer(UIHandler layerHandler, int eventType) {
        if (eventType == 0 || eventType == 6) {
            UIObject info = (UIObject) layerHandler.getObj();
            NPC npc = null;
            Mail mail = null;
            SpriteGuide spriteGuide = null;
            if (info != null) {
                npc = info.getNpc();
                mail = info.getMail();
                info.getItem();
                spriteGuide = info.getSpriteguide();
            }
            GWindow window = layerHandler.getGWindowByEventType(6);
            if (window != null) {
                GWidget gWidget = layerHandler.getActionGWidget();
                if (gWidget != null) {
                    // Widget 9 is an item preview. It stores the item on the UIObject and views it
                    // without running the subtype menu.
                    if (gWidget.getEventType() == 9 && info != null) {
                        Item item = (Item) gWidget.getObj();
                        info.setItem(item);
                        item.doViewItem();
                        return;
                    }
                }
                Object askContents = window.focusWidget.getObj();
                Item item = null;
                if (info != null) {
                    item = info.getItem();
                }
                switch (layerHandler.getSubType()) {
                    case 1:
                        layerHandler.close();
                        if (askContents != null) {
                            NPC.handlerMissionNPCAction(npc, (Object[]) askContents);
                        }
                        break;
                    case 2:
                        layerHandler.close();
                        Mission mission = (Mission) askContents;
                        NPC.doMissionInfoView(GameWorld.myPlayer, mission, npc, (byte) 3);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14: {

                        // Subtype 4 must pass the safe-lock check first. The layer closes only
                        // when the mission menu reports success.
                        int second = layerHandler.getSubType();
                        if (second == 4 && !SafeLock.doSafeLockVerify()) {
                            return;
                        }

                        if (Mission.doMenuButton(layerHandler, npc, item, (Integer) askContents, null)) {
                            layerHandler.close();
                        }
                    }
                    break;
                    case 11:
                        Mail.doMenuButton(layerHandler, mail, item, ((Integer) askContents).intValue());
                        break;
                    case 15:
                        SpriteGuide.doMenuButton(layerHandler, spriteGuide, (Integer) askContents);
                        break;
                }
            }
        }
    }
// 任务列表

    public static void processPlayerMissionListLayer(UIHandler lay, int eventType, GameForm gameForm) {
        UIHandler layerHandler = lay;
        if (layerHandler == null) {
            return;
        }

        // Event 1 closes the list and, when a form was passed in, makes it current again. Event
        // 110 refreshes the list.
        if (eventType == 1) {
            layerHandler.close();
            if (gameForm != null) {
                gameForm.setCurrentForm();
            }
            return;
        }
        if (eventType == 110) {
            UIHandler.updateDataToPlayerMissionListUI(layerHandler, true);
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layerHandler.getActionGWidget();
            if (gWidget != null) {
                int event_type = gWidget.getEventType();
                doPlayerMissionListEvent(layerHandler, event_type, gameForm);
            }
        }
    }

}
