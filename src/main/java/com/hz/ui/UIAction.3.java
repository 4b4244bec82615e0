package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.core.ActivityData;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.City;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.Marry;
import com.hz.core.NewArena;
import com.hz.core.PayDescribe;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.main.WorldMap;
import com.hz.main.WorldPanel;

/**
 * Routes menu button IDs from UI pages to game actions. The IDs are matched only by number here,
 * so a button's ID must stay in step with the case that handles it.
 */
public class UIAction implements UIListener {

    /**
     *
     * 物品操作_具体操作_摆摊
     */
    public static void doItemMenuButton(UIHandler userInterface, int menuButtonID, Item item) {
        if (item != null) {
            switch (menuButtonID) {
                case 11117:
                    GameWorld.doStallBuy(item, userInterface);
                    break;
                case 11118:
                    GameWorld.doStallPetDetail(item, userInterface);
                    break;
                case 11119:
                    GameWorld.doGoodPetDetail(item, userInterface);
                    break;
            }
        }
    }

    /**
     * 菜单按钮事件
     *
     * @param menuButtonID
     */
    public final static void doMenuButton(int menuButtonID) {
        doMenuButton(null, menuButtonID, null);
    }

    public static final void doMenuButton(UIHandler userInterface, int menuButtonID) {
        doMenuButton(userInterface, menuButtonID, null);
    }

    /**
     * 菜单按钮事件
     *
     * @param userInterface
     * @param menuButtonID
     * @param obj
     */
    public final static void doMenuButton(UIHandler userInterface, int menuButtonID, Model obj) {
        // The page is taken only when the handler's object is a UIObject. For any other handler,
        // uipage and chatMsg stay null.
        UIObject uipage = null;
        if (userInterface != null && userInterface.getObj() instanceof UIObject) {
            uipage = (UIObject) userInterface.getObj();
        }
        // When no page is available, chatMsg stays null, and the chat cases (11041, 11250, 11251,
        // 11286) then do nothing.
        ChatMsg chatMsg = null;
        if (uipage != null) {
            chatMsg = uipage.getChatMsg();
        }

        switch (menuButtonID) {
            case 51:
                //游戏广告
                if (GameCanvas.advertisementgame != null) {
                    Tool.platformRequest(GameCanvas.advertisementgame.adUrl);
                    GameCanvas.advertisementgame = null;
                    GameCanvas.isshowgamead = false;
                    UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                }
                break;
            case 53:
                // Dismisses the ad the same way as case 51, but without opening its link.
                GameCanvas.advertisementgame = null;
                GameCanvas.isshowgamead = false;
                UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                break;
            case 184:
                CostReward.getCostRewardLists();
                break;
            case 902:
            case 903:
                if (uipage != null) {
                    uipage.doUpAndDownPageEvent(menuButtonID);
                }
                break;
            case 935:
            case 11209:
                UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, -1);
                break;
            case 936:
            case 11204:
                UIHandler.createMailUI((byte) 0);
                break;
            case 937:
                // The header text goes in first. isDestroyEquip then appends the broken equipment
                // to the same buffer before it is shown.
                StringBuffer equipInfo = new StringBuffer();
                equipInfo.append("Hãy vào tiệm trang bị sửa trang bị!"
                        + "\nCác trang bị hỏng");
                GameWorld.myPlayer.bag.isDestroyEquip(false, equipInfo);

                UIHandler.alertMessage(equipInfo.toString());
                break;
            case 938:
                UIHandler.createNearPlayerUI(1);
                break;
            case 941:
            case 11249:
                UIHandler.createPlayerEventUI();
                break;
            case 942:
                UIHandler.createChatMsgUI(5);
                break;
            case 944:
                GameWorld.doWorldTouristFiveLevel();
                break;
            case 945:
                GameWorld.doQuickAddHP(GameWorld.myPlayer);
                break;
            case 946:
                UIHandler.createPetInfoUI(GameWorld.getPlayerPet(), null);
                break;
            case 947:
                GameWorld.doQuickAddHP(GameWorld.getPlayerPet());
                break;
            case 11000:
                GameForm.createPrivateChatForm(obj, false);
                break;
            case 11001:
                // The relation list (UI type 60) is refreshed only when the add request succeeds.
                // userInterface is replaced with that list, whatever page sent the button.
                if (obj != null
                        && ListPlayer.doRelationAddMsg((byte) 0, (byte) 1, new Integer(obj.getId()))) {
                    userInterface = UIHandler.getUIByType(60);
                    if (userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11002:
                // Same as 11001, but with the first relation argument set to 1 instead of 0.
                if (obj != null
                        && ListPlayer.doRelationAddMsg((byte) 1, (byte) 1, new Integer(obj.getId()))) {
                    userInterface = UIHandler.getUIByType(60);
                    if (userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11003:
                if (obj != null) {
                    MsgHandler.addSyncMessage(MsgHandler.createPKAskMsg(obj.getId()));
                    UIHandler.alertMessage("Đã gửi yêu cầu quyết đấu cho đối phương, hãy đợi!");
                }
                break;
            case 11004: //邀请进入国家
                if (obj != null && SafeLock.doSafeLockVerify()) {
                    MsgHandler.addSyncMessage(MsgHandler.createCountryInvite(obj.getId()));
                }
                break;
            case 11005:
                UIHandler.createCityInfoUI(City.doViewCityInfo(obj.getId()));
                break;
            case 11006:
                if (obj != null) {
                    UIHandler.createMailSendUI(obj.getName(), (byte) 2);
                }
                break;
            case 11007:
                ShopItem.doPlayerShopListMsg(obj);
                break;
            case 11008:
                ListPlayer.doInviteTeamMsg(GameWorld.myPlayer, obj);
                break;
            case 11009:
                ListPlayer.doJoinTeamMsg(GameWorld.myPlayer, obj);
                break;
            case 11010:
                if (obj != null) {
                    //遇见玩家
                    if (obj.getType() == 3) {
                        // doSeePlayerMsg fills this ListPlayer. The UI opens only if the request
                        // succeeds.
                        ListPlayer listPlayer = new ListPlayer();
                        if (ListPlayer.doSeePlayerMsg(obj, listPlayer)) {
                            int uiIntoType = ListPlayer.getUIIntoType(userInterface);
                            UIHandler.createSeePlayerUI(listPlayer, uiIntoType);
                        }
                    } else if (obj.getType() == 5) {
                        //遇见雇佣兵
                        if (obj instanceof Mercenary && Mercenary.doMercenaryInfoMsg((Mercenary) obj, obj.getId(), false)) {
                            UIHandler.createMercenaryInfoUI((Mercenary) obj, (short) 3, null);
                        }
                    }
                }
                break;
            case 11011: //（联系人下）删除联系人
                if (obj != null) {
                    // The relation type is worked out from the relation list UI rather than the
                    // caller. Into-type 2 maps to 0, 3 to 1 and 19 to 7; any other value keeps 0.
                    userInterface = UIHandler.getUIByType(60);
                    int relationUiType = ListPlayer.getUIIntoType(userInterface);
                    byte type = 0;
                    if (relationUiType == 2) {
                        type = 0;
                    } else if (relationUiType == 3) {
                        type = 1;
                    } else if (relationUiType == 19) {
                        type = 7;
                    }
                    if (ListPlayer.doRelationDelMsg(type, obj.getId()) && userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11012:
                // The team cases (11012 to 11015) refresh with layer action 116, and only when the
                // request succeeds and a caller UI exists.
                if (ListPlayer.doDelTeamMsg(GameWorld.myPlayer) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11013:
                if (ListPlayer.doLeaveTeamMsg(GameWorld.myPlayer) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11014: //请离队员
                if (ListPlayer.doKickTeamerMsg(GameWorld.myPlayer, obj) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11015:
                if (ListPlayer.doChangeLeaderMsg(GameWorld.myPlayer, obj) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11018: //国家，踢人
                Country.doCountryDelMem(userInterface, obj);
                break;
            case 11036:
                UIHandler.createPlayerCardUI(obj, PlayerCard.doGetPlayerCard(obj));
                break;
            case 11038:
                UIHandler.createPhotoListUI(obj);
                break;
            case 11041:
                if (chatMsg != null) {
                    chatMsg.doGetLuckMoney();
                }
                break;
            case 11161:
                Country.doCountryAdjustJob(userInterface, obj);
                break;
            case 11162:
                Country.doCountryBecomeKing(userInterface, obj);
                break;
            case 11182:
                GameWorld.doItemIntegral_2(userInterface);
                break;
            case 11198:
                Enchant.doItemEnChant(userInterface, (byte) 2);
                break;
            case 11200:
                UIHandler.createWorldGridMenu();
                break;
            case 11201:
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 0, null, null, null);
                break;
            case 11202:
                UIHandler.createSystemSetUI();
                break;
            case 11203:
                UIHandler.createMercenaryListUI(GameWorld.myPlayer, (byte) 2);
                break;
            case 11205:
                int index = -1;
                // While tab status 32768 is set, the chat UI opens on index 5; otherwise it gets
                // -1.
                if (GameWorld.myPlayer.isTabStatus(32768)) {
                    index = 5;
                }
                UIHandler.createChatMsgUI(index);
                break;
            case 11206:
                GameForm.createChatForm(-1, true);
                break;
            case 11207:
                UIHandler.createPlayerMissionListUI((byte) 0, 12);
                break;
            case 11208:
                UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
                break;
            case 11210:
            case 11225:
                // The return value is not used; the call is made for its own effect before the
                // nearby player list opens.
                GameWorld.myPlayer.isPlayerTeam();
                UIHandler.createNearPlayerUI(0);
                break;
            case 11211:
                Country.doViewCountryStatus(GameWorld.myPlayer.getCountryId());
                break;
            case 11212:
                UIHandler.createCityInfoUI(City.doViewCityInfo(GameWorld.myPlayer.getId()));
                break;
            case 11213:
                UIHandler.createMercenaryListUI(GameWorld.myPlayer, (byte) 1);
                break;
            case 11214:
                Country.doViewCountryInfo(GameWorld.myPlayer.getCountryId());
                break;
            case 11216:
                UIHandler.createPlayerMissionListUI((byte) 0, 13);
                break;
            case 11217:
                UIHandler.createActivityListUI((byte) 1);
                break;
            case 11218:
                UIHandler.createMonsterListUI();
                break;
            case 11219:
                UIHandler.createRelationListUI((byte) 0, userInterface);
                break;
            case 11220:
                UIHandler.createAchieveManageUI();
                break;
            case 11221:
                UIHandler.createPhotoAlbumsListUI();
                break;
            case 11222:
                UIHandler.createPhotoListUI(GameWorld.myPlayer);
                break;
            case 11223:
                UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 34);
                break;
            case 11224:
                UIHandler.createWorldEquipUI(GameWorld.myPlayer, 1);
                break;
            case 11226:
                UIHandler.createKeyTeamUI();
                break;
            case 11227:
                UIHandler.alertMessage("Thông báo game", GameCanvas.gameNotice);
                break;
            case 11228:
                // maxVIP is reset to -1 before this logout. Logout type 3 in case 11231 leaves it
                // unchanged.
                Model.maxVIP = -1;
                GameWorld.doLogOutMsg((byte) 1, true);
                break;
            case 11229:
                UIHandler.createSettingUI(GameWorld.myPlayer);
                break;
            case 11230:
                GameWorld.doJumpRebornMap();
                break;
            case 11231:
                GameWorld.doLogOutMsg((byte) 3, true);
                break;
            case 11232:
                // Icons are updated before the world refresh request, which blocks in
                // waitForRequest.
                UIHandler.updateWorldIconPoint();
                MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
                break;
            case 11234:
                GameWorld.doStallStart(userInterface);
                break;
            case 11235:
                GameWorld.doStallEnd(userInterface);
                break;
            case 11236:
                GameWorld.doStallRecord();
                break;
            case 11237:
                UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 31);
                break;
            case 11241:
                GWindow chatWindow;
                // The chat window is looked up inside the condition. Its object is cast to
                // Integer, so that window must hold an Integer ID.
                if (userInterface != null && (chatWindow = userInterface.getGWindowByEventType(5)) != null
                        && chatWindow.getObj() != null) {
                    GameForm.createChatForm((Integer) chatWindow.getObj(), false);
                }
                break;
            case 11242:
                UIHandler.createChatMsgChannelUI();
                break;
            case 11244:
                PayDescribe.doPayDesList(null);
                break;
            case 11245:
                Photo.enterCamera((byte) 0);
                break;
            case 11246:
                if (obj != null) {
                    UIHandler.createMailSendUI(obj.getClientUid(false), (byte) 3);
                }
                break;
            case 11247:
                GameWorld.doQuitGame();
                break;
            case 11248:
                GameWorld.doRelationFlyAction(obj);
                break;
            case 11250:
                if (chatMsg != null) {
                    chatMsg.doViewChatItem(obj);
                }
                break;
            case 11251:
                if (chatMsg != null) {
                    chatMsg.doViewChatMission(obj);
                }
                break;
            case 11252: // 加师父
                ListPlayer.doRelationAddMaster(obj);
                break;
            case 11253:
                if (ListPlayer.doRelationDelMaster(obj)) {
                    userInterface = UIHandler.getUIByType(60);
                    if (userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11254:
                GameWorld.doModifyActorName();
                break;
            case 11255:
                GameWorld.doModifyPlayerName();
                break;
            case 11256:
                UIHandler.createSettingUI(GameWorld.myPlayer);
                break;
            case 11258:
                GameWorld.doBindTelephone(true);
                break;
            case 11259:
                GameWorld.doPlayerManage();
                break;
            case 11260:
                UIHandler.createSettingUI(GameWorld.myPlayer);
                break;
            case 11261: //联系CS
                UIHandler.alertMessage("Liên hệ CS:  Có thể vào game –Hệ thống - Liên hệ CS. Liên lạc thư với CS, CS thông qua thư trả lời các vấn đề của bạn.\nEmail: hotro@support.example\nHotline: 1900 0000");
                break;
            case 11262: //检测新版本
                GameWorld.doVesionCheck();
                break;
            case 11264:
                GameWorld.doResetPassword();
                break;
            case 11265: //找回密码
                GameWorld.doFindPassword();
                break;
            case 11266:
                GameWorld.doCancelBind();
                break;
            case 11270: //修改密码
                GameWorld.doChangePassword();
                break;
            case 11280:
                if (obj != null) {
                    GameWorld.doBattleSeeInter(obj.getId());
                }
                break;
            case 11281:
                WorldMap.doEnterWorldMap();
                break;
            case 11282:
                UIHandler.createWarTopUI((byte) 0);
                break;
            case 11283:
                UIHandler.createCountryStatusUI(new Country(-1), (byte) 1);
                break;
            case 11284:
                String name = GameWorld.doViewMyPlayerBuffInfo();
                if (GameWorld.myPlayer != null && GameWorld.myPlayer.playerTurnMonster != null) {
                    PlayerTurnMonster.doSeeTurnMonsterInfo(name);
                } else {
                    UIHandler.alertMessage(name);
                }
                break;
            case 11286:
                if (chatMsg != null) {
                    Country.doViewCountryInfo(chatMsg.countryID);
                }
                break;
            case 11287:
                UIHandler.createRankListUI();
                break;

            case 11288:
                SafeLock.createSafeLockChooiceMenu();
                break;

            case 11289:
                doActorBuyEvent(userInterface, 11289);
                break;
            case 11290: //查看副本成绩
            case 11291: //查看副本成绩
                // Both IDs open the same UI; the flag is true only for 11291.
                UIHandler.createSeeAchieveUI(obj, menuButtonID == 11291);
                break;
            case 11292:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 1, null);
                break;
            case 11293:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 2, null);
                break;
            case 11294:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 4, null);
                break;
            case 11295:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 6, null);
                break;
            case 11296:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 7, null);
                break;
            case 11297:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 8, null);
                break;
            case 11299:
                //发送信件
                if (obj != null) {
                    // A temporary type 3 model carrying the owner ID is built only to produce the
                    // client UID for the mail form. The cast requires obj to be a ListPlayer.
                    Model mobj = new Model((byte) 3);
                    mobj.setId(((ListPlayer) obj).getOwnerId());
                    UIHandler.createMailSendUI(mobj.getClientUid(false), (byte) 3);
                }
                break;
            case 11301: //绑定电话
                GameWorld.doBindTelephone(false);
                break;
            case 11302:
                ListPlayer.doOpenVIP(null, null);
                break;
            case 11305:
                UIHandler.createMasterListUI();
                break;
            case 11306: //抽奖活动
                UIHandler.createLotteryDrawUI((byte) 0, 20902);
                break;
            case 11309:
                ActivityData.doMixServerActivityActorJoin();
                break;
            case 11310:
                ActivityData.doMixServerActivityActorCancel();
                break;
            case 11311:
                ActivityData.doMixServerActivityCountryJoin();
                break;
            case 11312:
                ActivityData.doMixServerActivityCountryCancel();
                break;
            case 11314:
                UIHandler.createNewEscortRobListUI();
                break;
            case 11315:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 9, null);
                break;
            case 11317:
                UIHandler.alertMessage("Chức năng này chưa mở!");
                break;
            case 11318:
                SpriteGuide.doSpriteGuide((byte) 2, null, null);
                break;
            case 11319:
                // Turns auto fight off and then refreshes the world icons so the change is shown.
                GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
                UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                break;
            case 11321:
                GameWorld.doBrowseShop((short) 4, null);
                break;
            case 11322:
                SkyArena.doEnterSkyArena(null, true);
                break;
            case 11324:
                CountryBoss.processCountryBoss(true, null);
                break;
            case 11326:
                CountryBoss.doCountryBossActivity();
                break;
            case 11330:
                UIHandler.createPetRaidersUI();
                break;
            case 11331:
                UIHandler.createMountRaidersUI();
                break;
            case 11332:
                UIHandler.createPlayerRaidersUI();
                break;
            case 11333:
                PlayerRaiders.doApplyPlayerRaiders();
                break;
            case 11334:
                GameWorld.doGetWardItem();
                break;
            case 11335:
                GameWorld.doGetRandomNpcAward();
                break;
            case 11336:
                if (obj != null) {
                    ListPlayer.doChangeFriendRemards(obj);
                }
                break;
            case 11337:
                GameWorld.doBindIDCard();
                break;
            case 11339:
                GameWorld.doTradePlatSSOLink();
                break;
            case 11340:
                GameWorld.doGetInvite();
                break;
            case 11341:
                GameWorld.doBrowseShop((short) 10007, null);
                break;
            case 11344:
                LoginLotteryDraw.doEnter();
                break;
            case 11346:
                ChatUp.doChatUp(obj.getId());
                break;
            case 11348:
                UIHandler.createOnLineRewardUI();
                break;
            case 11350:
                Marry.doMarryInvitationCard((byte) 1);
                break;
            case 11351:
                Marry.doMarryInvitationCard((byte) 2);
                break;
            case 11352:
                UIHandler.createCopyUI();
                break;
            case 11353:
                ChargeActivity.doGetChargeActivityLists();
                break;
            case 11355: //查看阵法
                Skill.doWorldSeeFormation();
                break;
            case 11360:
                NewArena.doEnter(false);
                break;
            case 11362: //身份证认证
                Authentication.createIdentifyChooiceMenu();
                break;
            case 11363:
                // Refreshes the cost reward lists as well, which case 184 and case 11367 do on
                // their own.
                NewArena.doActive();
                // these two buttons also refresh the cost reward lists
                CostReward.getCostRewardLists();
                break;
            case 11367:
                CostReward.getCostRewardLists();
                break;
            case 30104:
                doWarArmyEvent(userInterface, menuButtonID);
                break;
        }
    }

    /**
     * Checks the server and connects, then sends the first game server message. It returns true
     * only when that message succeeds; every early exit returns false.
     */
    public final static boolean doPlayerListMsg(UIHandler uiHandler, ServerInfo server, boolean isShowNewInterface) {
        // A null server or one in state 4 is rejected with a message before any connection is
        // tried.
        if (server == null) {
            UIHandler.alertMessage("Server trống!");
            return false;
        }
        if (server.state == 4) {
            UIHandler.alertMessage("Server đang bảo trì!");
            return false;
        }

        ServerInfo areaServer = server.getAreaServer();
        // An area server that needs a special code stops the login here. A form is opened holding
        // the caller UI and the area server, but only if a handler was passed in; the method
        // returns false either way.
        if (areaServer != null && areaServer.isNeedSpecialCode) {
            GameForm toUiForm;
            if (uiHandler != null && (toUiForm = GameForm.createSpecialCodeForm("Mã kiểm tra")) != null) {
                toUiForm.setUI(uiHandler);
                toUiForm.setObj(areaServer);
            }
            return false;
        }
        //==========连接服务器
        if (!MsgHandler.openConnect(server.httpUrl, server.sockUrl)) {
            UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
            return false;
        }

        // The loading text is set before the blocking request so it is visible while waiting.
        MsgHandler.loadingText = "Kiểm tra phiên bản...";
        if (MsgHandler.waitForRequest(MsgHandler.createFirstGameServerMsg())) {
            if (isShowNewInterface) {
                UIAction.doPlayerListUIMsg();
            }
            // The server is recorded as the last login only after the first server message
            // succeeds, and after the player list UI has been requested.
            ServerInfo.setLastLogin(server);
        } else {
            return false;
        }


        return true;
    }
}
