package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Define;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class MsgHandler {

    public static byte WORLD_REFLASH_ALL = 1;
    public static byte WORLD_REFLASH_BASE = 2;
    public static byte worldReflashType = WORLD_REFLASH_NONE;
    private static Message receiveMsg = null;

    public static final void processEscortEventReword(Message msg) {
        Player myP = GameWorld.myPlayer;
        if (myP == null || myP.bag == null) return;
        byte result = msg.getByte();
        // A negative result carries no further fields, so nothing else is read.
        if (result >= 0) {
            StringBuffer disBuff = new StringBuffer();
            String rewordMsg = msg.getString();
            if (!Tool.isNullText(rewordMsg))
                disBuff.append(rewordMsg).append("\n");
            short itemType = msg.getShort();//物品类型
            // A negative item type means no item field pair follows; the item ID is read only to
            // advance past it.
            if (itemType >= 0) {
                msg.getInt();//物品id
                byte cost = msg.getByte();//要消耗的物品个数
                //从背包删除
                myP.bag.removeBagItemByPos(itemType, cost);
            }
            short BuffType = msg.getShort();//Buff类型
            if (BuffType > 0) {
                short deleteBuffType = msg.getShort();
                // Some buff types change the world state directly and only get a description; the
                // rest are added as fight powers.
                if (Define.processWorldPower(myP, BuffType, deleteBuffType)) {
                    disBuff.append(Define.getPowerDesc(
                            BuffType, deleteBuffType)).append(
                            "\n");
                } else {
                    myP.addFightPower(BuffType, deleteBuffType);
                    disBuff.append(Utilities.manageString("Nhận được BUFF %U\n", Define.getPowerDesc(BuffType, deleteBuffType)));
                }
            }
            // The check runs before the server's HP and MP are stored, so those server values
            // replace whatever it computed.
            myP.checkHPMP();
            int newHP = msg.getInt();
            int newMP = msg.getInt();
            myP.hp = newHP;
            myP.mp = newMP;
            // Money types 11, 12 and 13 arrive in this fixed order.
            myP.setMoneyByType(
                    11,
                    msg.getInt());
            myP.setMoneyByType(
                    12,
                    msg.getInt());
            myP.setMoneyByType(
                    13,
                    msg.getInt());
            boolean isCanGetItem = msg.getBoolean();//能否领取附属道具
            if (isCanGetItem) {
                // The item message is parsed from the same stream, and its info text is appended
                // afterwards to the shown result.
                processAddItemMsg(msg, 0);
                disBuff.append(msg.getMsgInfo());
            }
            if (!Tool.isNullText(disBuff.toString()) && GameCanvas.getEscort() != null)
                GameCanvas.getEscort().setBattleMsg(disBuff.toString());
        }
    }

    private static final void processLocalBattleReward(Message msg) {
        byte type = msg.getByte(); //小于0：错误代码
        // An error ends handling after the message is shown, and forces a full world refresh.
        if (type < 0) {
            String errorMsg = msg.getString();
            WorldMessage.addSystemChat(Utilities.manageString("%U, lỗi mã %U",
                    new String[]{errorMsg, String.valueOf(type)}));
            worldReflashType = WORLD_REFLASH_ALL;
            return;
        }
        // Only type 2 carries a reward and mission-status block; other non-negative types skip
        // straight to the flags below.
        if (type == 2) {
            parseBattleNormalReward(msg);
            processMissionNPCStatus(msg);
        }

        // The flags that follow must be read in this order even when the player is absent: power
        // flag, mercenary check, refresh flag, country-power flag.
        if (!msg.getBoolean()) {
            Player myP = GameWorld.myPlayer;
            if (myP != null) {
                myP.power = -1;
            }
        }
        processMyMercenaryCheck(msg);
        if (msg.getBoolean()) {
            worldReflashType = WORLD_REFLASH_BASE;
        }

        if (!msg.getBoolean()) {
            Player myP = GameWorld.myPlayer;
            if (myP != null) {
                myP.countrypowerValue = 0;
            }
        }
        GameWorld.handleMyPlayerDurability(false, false);
        UIHandler.updateWorldIconPoint();
        UIHandler.updateWorldPlayerInfoUI();
    }

    private static final void processEnterRemoteBattle(Message msg) {
        byte type = msg.getByte();
        if (type < 0) //失败
        {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            // In stage 55 a failed entry also refreshes the arena's nearby actor list.
            if (GameCanvas.gStage == 55) {
                Arena.doUpdateArenaNearActorList();
            }
            return;
        } else {
            processRemoteBattleNotify(msg);
        }
    }

    /**
     *  处理战斗模型走消息协议
     */
    public static final Player parseBattleModel(final Message msg) {
        int id = msg.getInt();
        byte type = msg.getByte();
        String name = msg.getString();
        byte pos = msg.getByte();
        int hp = msg.getInt();
        int hpMax = msg.getInt();
        int mp = msg.getInt();
        int mpMax = msg.getInt();
        int status = msg.getInt();

        int iconType = 0;
        int iconId = 0;
        int iconLevel = 0;

        // Types 1, 2 and 4 send only one icon value; every other type sends three icon fields.
        switch (type) {
            case 1:
            case 2:
            case 4:
                iconId = msg.getInt();
                break;
            default:
                iconId = msg.getInt();
                iconType = msg.getInt();
                iconLevel = msg.getInt();
                break;
        }

        short mercenaryId = -1;
        boolean isBaseMercenary = false;
        // Only type 5 carries the mercenary ID and base flag, which must be read before the common
        // fields below.
        if (type == 5) {
            mercenaryId = msg.getShort();
            isBaseMercenary = msg.getBoolean();
        }

        int bornStatus = msg.getInt();
        int keepOut_atk_time = msg.getInt();
        Skill skillFormation = null;       //阵法技能信息（可能没有）
        boolean exsit = msg.getBoolean();
        if (exsit) {
            skillFormation = Skill.fromByteFormationSkill(msg);
        }
        // Every field is read before the branch below, so an early null return still leaves the
        // stream at the next model.
        short petIconClass = msg.getShort();


        Player myPlayer = GameWorld.myPlayer;
        Player battlePlayer;
        // A model with this player's ID updates the live player, pet or mercenary instead of
        // creating a monster; any other ID becomes a new Monster.
        if (myPlayer != null && myPlayer.getId() == id) {
            if (type == 4) {
                Player myPet = (Player) myPlayer.getPet();
                if (myPet != null) {
                    myPet.position = pos;
                    myPet.bStatus = status;
                    myPet.hp = hp;
                    myPet.mp = mp;
                    battlePlayer = myPet;
                } else {
                    return null;
                }
            } else if (type == 5) {
                //如果是玩家的雇佣兵，则克隆一个,在战斗中显示
                Mercenary base = (Mercenary) myPlayer.getMercenaryById(mercenaryId);
                if (base != null) {
                    // When the flag is false the battle unit is the mercenary's own pet rather
                    // than the mercenary.
                    if (!isBaseMercenary) {
                        base = (Mercenary) base.getPet();
                    }
                    if (base != null) {
                        // The battle uses a clone so battle changes do not touch the world
                        // mercenary, which stays linked through worldMer.
                        Mercenary battleMercenary = (Mercenary) base.getClone();
                        battleMercenary.worldMer = base;
                        battleMercenary.position = pos;
                        battleMercenary.bStatus = status;
                        battleMercenary.hp = hp;
                        battleMercenary.mp = mp;
                        battlePlayer = battleMercenary;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                myPlayer.position = pos;
                myPlayer.bStatus = status;
                myPlayer.hp = hp;
                myPlayer.mp = mp;
                battlePlayer = myPlayer;
            }
        } else {
            Monster monster = new Monster();
            monster.setType(type);
            monster.setId(id);
            monster.setName(name);
            monster.position = pos;
            monster.hp = hp;
            monster.hpMax = hpMax;
            monster.mp = mp;
            monster.mpMax = mpMax;
            monster.bStatus = status;
            monster.setIcon1(iconId);
            monster.setIcon2(iconType);
            monster.setIcon3(iconLevel);
            monster.bornStatus = bornStatus;
            monster.keepout_atk_time = keepOut_atk_time;
            monster.formationSkill = skillFormation;
            monster.setIconpet1(petIconClass);
            battlePlayer = monster;
        }
        return battlePlayer;
    }

    /**
     * 进入远程战斗
     */
    public static final void processRemoteBattleNotify(final Message msg) {
        msg.getInt();    //战斗ID
        byte battleType = msg.getByte();
        byte battleResult = msg.getByte();
        byte round = msg.getByte();
        int roundEndTime = msg.getInt();
        int waitStatus = msg.getInt();
        int nextBattleGroupID = msg.getInt();    //下一波怪物组ID

        Player[] players; //战场List
        // Slots are indexed by battle position; positions outside 0 to 33 and null models are
        // dropped after being read.
        players = new Player[34];

        Player battlePlayer;
        byte playerCount = msg.getByte();
        for (int i = 0; i < playerCount; i++) {
            battlePlayer = parseBattleModel(msg);
            if (battlePlayer != null && battlePlayer.position >= 0 && battlePlayer.position < players.length) {
                players[battlePlayer.position] = battlePlayer;
            }
        }

        Battle battle = Battle.createRemoteBattle(0L, players, null);
        battle.setType(battleType);
        battle.setBattleResult(battleResult);
        battle.round = round;
        // The server sends the time remaining, so it is turned into an absolute local deadline.
        battle.roundEndTime = System.currentTimeMillis() + roundEndTime;
        battle.waitStatus = waitStatus;
        battle.nextBattleGroupID = nextBattleGroupID;
        battle.setRemoteWaiting(false);
        GameCanvas.battle = battle;
        GameWorld.changeStage(30);
    }

    /**
     *  战斗回合消息
     */
    private static final void processBattleUpdate(final Message msg) {
        byte isSuccess = msg.getByte();   //小于0：失败代码
        // This loop runs once at most; break serves as an early exit and return is the normal
        // path.
        do {
            Battle battle = GameCanvas.battle;
            BattleAniEngine battleAni = GameCanvas.battleAni;
            if (battle != null && battleAni != null) {
                battleAni.setTag(64, false);
                if (isSuccess < 0) {
                    UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
                    break;
                }

                // A zero result with a sub-type other than 4 is only a wait-status update, with no
                // round data after it.
                if (isSuccess == 0) {
                    if (msg.getByte() != 4) {
                        battle.waitStatus = msg.getInt();
                        break;
                    }
                }

                byte battleResult = msg.getByte(); //战斗结果
                byte round = msg.getByte();
                int roundEndTime = msg.getInt();
                int waitStatus = msg.getInt();
                battle.setBattleResult(battleResult);
                battle.round = round;
                battle.roundEndTime = System.currentTimeMillis() + roundEndTime;
                battle.waitStatus = waitStatus;
                battle.setRemoteWaiting(false);

                byte playerCount = msg.getByte();
                for (int i = 0; i < playerCount; i++) {
                    byte pos = msg.getByte();
                    int hp = msg.getInt();
                    int mp = msg.getInt();
                    int status = msg.getInt();
                    int playerPlayerTurnTime = msg.getInt();
                    int playerKeepoutATKTime = msg.getInt();
                    Player player = battle.getPlayerByPos(pos);
                    if (player != null) {
                        player.hp = hp;
                        player.mp = mp;
                        player.bStatus = status;
                        player.setBattleIntValue(playerPlayerTurnTime);
                        player.keepout_atk_time = playerKeepoutATKTime;
                    }
                }

                byte numAniData = msg.getByte();
                for (int i = 0; i < numAniData; i++) {
                    battle.addAniControl(Control.fromBytes(msg.getBytes()));
                }
                battleAni.makeBattleAni();

                // A non-zero result means the battle ended, so the end-of-battle fields follow, in
                // this order.
                if (battleResult != 0) {
                    battleAni.updateMercenaryHpMP();
                    if (msg.getBoolean()) {
                        // Sub-type 4 carries PK win and loss counts instead of the normal reward
                        // block.
                        if (msg.getByte() == 4)
                        {
                            //PK胜负次数
                            int wincount = msg.getInt();
                            int losecount = msg.getInt();
                            Player myP = GameWorld.myPlayer;
                            if (myP != null) {
                                myP.Pkwincount = wincount;
                                myP.Pklosecount = losecount;
                            }
                        } else {
                            parseBattleNormalReward(msg);
                            processMissionNPCStatus(msg);
                        }
                    }
                    if (!msg.getBoolean()) {
                        Player myP = GameWorld.myPlayer;
                        if (myP != null) {
                            myP.power = -1;
                        }
                    }
                    if (!msg.getBoolean()) {
                        Player myP = GameWorld.myPlayer;
                        if (myP != null) {
                            myP.countrypowerValue = 0;
                        }
                    }
                    processMyMercenaryCheck(msg);
                    GameWorld.handleMyPlayerDurability(false, true);
                    UIHandler.updateWorldIconPoint();
                    UIHandler.updateWorldPlayerInfoUI();
                }
                return;
            }
            break;
        } while (true);
    }


    private static final void processReqAskMsg(final Message msg) {
        byte answer = msg.getByte();
        // A zero answer carries no text.
        if (answer != 0) {
            ChatMsg.addChatSystemMsg(msg.getString(), true);
        }
    }

    private static final void processJoinTeamMsg(final Message msg) {
        int memberID = msg.getInt();
        int leaderID = msg.getInt();
        Model leaderModel = GameWorld.getModel(leaderID);
        if (leaderModel == null)
            return;

        Model joinMem = GameWorld.getModel(memberID);
        // The chat line is shown only if adding succeeded and this player is in the leader's team.
        boolean ret = leaderModel.addMember(joinMem);
        if (ret) {
            if (Model.isSameTeam(GameWorld.myPlayer, leaderModel)) {
                int myPlayId = GameWorld.getPlayerID();
                UIHandler.updateWorldIconPoint();
                String memName, leaderName;
                if (joinMem != null)
                    memName = memberID == myPlayId ? GameText
                            .getText(214) : PowerString
                            .makeColorString(
                                    joinMem.getName(),
                                    65280);
                else
                    memName = "Đội viên";
                if (leaderModel != null)
                    leaderName = leaderID == myPlayId ? GameText
                            .getText(214) : PowerString
                            .makeColorString(
                                    leaderModel.getName(),
                                    65280);
                else
                    leaderName = "Đội trưởng ";

                String msgs[] = new String[2];
                msgs[0] = memName;
                msgs[1] = leaderName;
                ChatMsg.addChatSystemMsg(Utilities.manageString("%U đã vào đội %U", msgs), true);
            }
        }
    }

    private static final void processLeaveTeamMsg(final Message msg) {
        int leaderID = msg.getInt();
        int leaveMemID = msg.getInt();
        byte teamPose = msg.getByte();
        byte resultCode = msg.getByte();
        Model leaderModel = GameWorld.getModel(leaderID);
        Model leaveMem = GameWorld.getModel(leaveMemID);
        // Membership is checked before the member is removed, so a player leaving this team is
        // still recognized as being in it.
        boolean isInMyTeam = Model.isSameTeam(GameWorld.myPlayer, leaderModel);
        if (leaderModel != null)
            leaderModel.removeMember(leaveMemID);
        if (leaveMem != null) {
            leaveMem.setPosition(teamPose, resultCode);
        }
        if (isInMyTeam) {
            int myPlayId = GameWorld.getPlayerID();
            UIHandler.updateWorldIconPoint();
            String memName, leaderName;
            if (leaveMem != null)
                memName = leaveMemID == myPlayId ? GameText
                        .getText(214) : PowerString
                        .makeColorString(
                                leaveMem.getName(),
                                65280);
            else
                memName = "Đội viên";
            if (leaderModel != null)
                leaderName = leaderID == myPlayId ? GameText
                        .getText(214) : PowerString
                        .makeColorString(
                                leaderModel.getName(),
                                65280);
            else
                leaderName = "Đội trưởng ";
            String msgs[] = new String[2];
            msgs[0] = memName;
            msgs[1] = leaderName;
            ChatMsg.addChatSystemMsg(Utilities.manageString("%U đã rời đội %U ", msgs), true);
        }
    }

    private static final void processSelfLeaveTeamMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode == 0) {
            // A zero result carries no text and is passed on under this fixed tag.
            setMsgTag(13507, msg);
        } else {
            String message = msg.getString();
            UIHandler.alertMessage(message);
        }
    }

    private static final void processChangeLeaderMsg(final Message msg) {
        int playerId = msg.getInt();
        // A leader change rebuilds the team: the old one is dismissed, then the new team data is
        // read.
        GameWorld.dismissTeam(playerId);
        processDataTeamMsg(msg);
    }

    private static final void processDismissTeamMsg(final Message msg) {
        int playerId = msg.getInt();
        GameWorld.dismissTeam(playerId);
    }

    private static final void processTeamSetMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode == 0) {
            setMsgTag(13506, msg);
        } else {
            String message = msg.getString();
            UIHandler.alertMessage(GameText.getText(14), message, true);
        }
    }

    private static final void processWorldDataMsg(final Message msg) {
        byte resultCode = msg.getByte();    //小于0：失败代码
        if (resultCode < 0) {
            ChatMsg.addChatSystemMsg(msg.getString());
        } else {
            // Only code 0 carries a block-flag payload; a positive code goes straight to the tag.
            if (resultCode == 0) {
                processDataBlockFlagMsg(msg);
            }
            setMsgTag(msg.getType(), msg);
        }
    }

    private static final void processJumpMapMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode != 0) {
            String errInfo = msg.getString();
            ChatMsg.addChatSystemMsg(errInfo);
            Player myP = GameWorld.myPlayer;
            if (myP != null) {
                myP.clearAutoMoveList();
            }
        } else {
            processDataBlockFlagMsg(msg);
            setMsgTag(msg.getType(), msg);
        }
    }

    private static final void processJumpCityMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode != 0) {
            String errInfo = msg.getString();
            UIHandler.alertMessage(GameText.getText(14), errInfo, true);
        } else {
            processDataBlockFlagMsg(msg);
            setMsgTag(msg.getType(), msg);
        }
    }

    /**
     *  处理分块标志消息
     */
    public static void processDataBlockFlagMsg(final Message msg) {
        Player myP = GameWorld.myPlayer;
        if (myP == null) {
            return;
        }
        int mapID = msg.getInt();    //地图ID
        int orgMapId;
        // A mirror map sends its original map ID as an extra short; otherwise the map ID is its
        // own original.
        if (Define.isAllocateMirrorMap(mapID)) {
            orgMapId = msg.getShort();
        } else
            orgMapId = mapID;
        GameWorld.orgMapID = (short) orgMapId;
        myP.setPosition(msg.getByte(), msg.getByte());
        int blockFlag = msg.getInt();
        // Bit 2 also drives which stage the map branch switches to (16 instead of 15), so it is
        // tested once up front, before the loop consumes any fields.
        boolean isBackToCity = (blockFlag & 2) != 0;
        // Fields are read strictly in ascending bit order, so the server must write the blocks in
        // the same order; reordering these cases or reading a block under the wrong bit shifts
        // every later field in the message.
        for (int i = 0; i < 32; i++) {
            int flag = blockFlag & (1 << i);
            if (flag == 0) {
                continue;
            }
            // flag holds only the single isolated bit, so each case matches one power of two; a
            // set bit with no case here reads nothing, and any payload the server sent for it
            // would desync the rest.
            switch (flag) {
                case 2:   //自己的属性基础数据
                {
                    processDataPlayerDetail(msg, myP);
                }
                break;
                case 4: //任务状态信息
                {
                    myP.missionStatus = msg.getBytes();
                }
                break;
                case 8: //任务列表信息
                {
                    processDataPlayerMission(msg, myP);
                }
                break;
                case 16: //玩家背包的物品数据
                {
                    Vector itemList = processDataPlayerItemMsg(msg);
                    PlayerBag bag = myP.bag;
                    if (bag == null) {
                        bag = new PlayerBag(myP);
                        myP.setBag(bag);
                    } else {
                        bag.clearEquipAndBagItem();
                    }
                    bag.initBagItem(itemList);
                    GameWorld.updateMyMoveSpeed();
                }
                break;
                case 32: //玩家技能
                {
                    myP.skillList = processDataPlayerSkillMsg(msg, true);
                }
                break;
                case 64: //视域内的所有玩家包数据
                {
                    // The world is cleared only on a real map change; a refresh of the same map
                    // keeps existing sprites and just merges the new player list.
                    if (GameWorld.getCurMapID() != mapID) {
                        GameWorld.allClear();
                    }
                    short count = msg.getShort();
                    Model[] models = new Model[count];
                    for (int j = 0; j < count; ++j) {
                        Model player = new Model((byte) 3);
                        player = processDataPlayerListBase(msg, player);
                        models[j] = player;
                    }

                    // 处理id对应的物体列表
                    handlePlayerListBase(models);

                    // Team membership is rebuilt from scratch: members are cleared first, then the
                    // team block that follows the player list refills them.
                    myP.clearMember();
                    processDataTeamMsg(msg);
                    int leaderID = myP.getLeaderID();    //如果是队员
                    if (leaderID > 0) {
                        final Model model = GameWorld.getModel(leaderID);
                        // For a two-person house the sprite refresh happens inline only when the
                        // leader is this player; otherwise it is queued to the worker so the
                        // leader's data can be requested first.
                        if (model != null && model.isTwoPeopleHouse()) //目标是双人房先请求
                        {
                            if (model.getId() == GameWorld.getPlayerID()) //如果是队长自己
                            {
                                model.refreshWorldSprite();
                            } else {
                                Worker.addWork(32, model);
                            }
                        }
                    } else {
                        if (myP.isTwoPeopleHouse()) {
                            myP.refreshWorldSprite();
                        }
                    }
                }
                break;
                // Bits 256 and 512 share one payload layout: compressed map bytes, name, tip, then
                // a weather byte.
                case 256: //地图数据
                case 512:
                {
                    GameMap map = parseMapData(msg.getBytes(), msg.getString(), msg.getString(), mapID);
                    Weather.update(msg.getByte());
                    if (map != null) {
                        // Image data from the map being replaced is carried over before
                        // GameWorld.gameMap is overwritten, so it must run while the old map is
                        // still reachable.
                        map.copyOldImage(GameWorld.gameMap);
                    }
                    // A null map from a failed parse is still stored, so later readers of
                    // GameWorld.gameMap must tolerate null.
                    GameWorld.gameMap = map;
                    if (isBackToCity) {
                        GameWorld.changeStage(16);
                    } else {
                        GameWorld.changeStage(15);
                    }
                }
                break;
                case 1024: //NPC列表
                {
                    byte[] data = msg.getBytes();
                    // An empty array is passed through uncompressed, and a failed inflate turns
                    // into null, so parseNPCData must accept both an empty and a null array.
                    if (data != null) {
                        try {
                            if (data.length > 0) {
                                int len = data.length;
                                data = GZIP.inflate(data);
                            }
                        } catch (Exception ex) {
                            data = null;
                        }
                    }
                    GameWorld.setNPCList(NPC.parseNPCData(data));

                    GameWorld.hideMonsterNearMyPlayer();
                    FragmentData.doMapSpriteRequest(false, true);
                }
                break;
                case 2048: //怪物群数据
                {
                    processDataMonsterGroupMsg(msg);
                }
                break;
                case 4096: //一个或多个怪物
                {
                    if (processDataMonsterMsg(msg)) {
                        processDataMonsterAIMsg(msg);
                    }
                }
                break;
                case 8192: //地图图片列表
                {
                    processDataMapImageMsg(msg);
                }
                break;
                case 16384: {
                    String newMapName = msg.getString();

                    GameMap gameMap = GameWorld.gameMap;
                    if (gameMap != null && newMapName != null) {
                        gameMap.name = newMapName;
                    }
                    GameWorld.cityDegree = msg.getInt();
                    GameWorld.cityArmy = msg.getInt();
                }
                break;
                case 32768: //城市信息
                {
                    GameWorld.cityMasterId = msg.getInt();
                    String newMapName = msg.getString();
                    GameWorld.cityDegree = msg.getInt();
                    GameWorld.cityArmy = msg.getInt();
                    GameWorld.cityScale = msg.getByte();
                    GameWorld.cityLevel = msg.getByte();
                    GameMap gameMap = GameWorld.gameMap;
                    if (gameMap != null && newMapName != null) {
                        gameMap.name = newMapName;
                    }
                }
                break;
                case 65536: {
                    GameCanvas.gameNotice = msg.getString();
                    GameCanvas.setWorldShowMsg("Thông báo game", GameCanvas.gameNotice);
                }
                break;
                // The formation list is read before the optional current formation, and the pet
                // always mirrors the player's formation, including being cleared to null.
                case 1048576: {//阵法技能
                    Vector formationList = Skill.doGetFormation(msg);
                    boolean hasFormationSkill = msg.getBoolean();
                    MyPet myPet = (MyPet) myP.getPet();
                    if (hasFormationSkill) {
                        myP.formationSkill = Skill.fromByteFormationSkill(msg);
                        if (myPet != null) {
                            myPet.formationSkill = myP.formationSkill;
                        }
                    } else {
                        myP.formationSkill = null;
                        if (myPet != null) {
                            myPet.formationSkill = null;
                        }
                    }
                    myP.formationList = formationList;
                }
                break;
                case 4194304: {
                    boolean clear = msg.getBoolean();
                    // The turn-monster payload is read only when the flag is true; if false
                    // nothing more belongs to this block.
                    if (clear)
                        PlayerTurnMonster.doChangeTurnMonsterPush(msg);
                }
                break;
            }
        }
    }

    private static final GameMap parseMapData(byte[] mapData, String mapName, String tip, int mapID) {
        GameText.setTip(tip);
        GameMap map = null;

        // A missing or empty map payload still yields an empty map carrying the ID and name, so
        // callers get a non-null map in that case.
        if (mapData == null || mapData.length <= 0) {
            map = new GameMap();
            map.setMapID(mapID);
            map.name = mapName;
            return map;
        }

        // A failed inflate leaves the raw bytes in place, and loadMap is then tried on them; any
        // load failure falls through and returns null.
        try {
            mapData = GZIP.inflate(mapData);
        } catch (Exception ex) {
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(mapData);
        DataInputStream dataIn = new DataInputStream(bais);
        try {
            map = GameMap.loadMap(dataIn);
            if (map != null) {
                map.setMapID(mapID);
                map.name = mapName;
            }
        } catch (Exception e) {
        } finally {
            Tool.safeCloseInputStream(bais);
            Tool.safeCloseInputStream(dataIn);
        }
        return map;
    }

    /**
     * 分配地图图片消息协议
     */
    private static final void processDataMapImageMsg(final Message message) {
        // The count is read as unsigned, allowing 0 to 255 images.
        int imageCount = message.getByte() & 0xFF;
        Vector mapImageArray = new Vector();
        for (int i = 0; i < imageCount; i++) {
            int imageID = message.getShort();
            mapImageArray.addElement(new Integer(imageID));
        }
        for (int i = 0; i < mapImageArray.size(); i++) {
            Object imageIDObj = mapImageArray.elementAt(i);
            if (imageIDObj == null) {
                continue;
            }
            int imageID = ((Integer) imageIDObj).intValue();
            Message fetchMsg = new Message(10536);
            fetchMsg.putShort((short) imageID);
            // Each image ID is fetched with a blocking request in turn; the first failed request
            // ends the loop, and a missing reply abandons the rest.
            if (!waitForRequest(fetchMsg)) {
                break;
            } else {
                Message fetchReceiveMsg = getReceiveMsg();
                if (fetchReceiveMsg == null) {
                    return;
                }
                short sIDNum = fetchReceiveMsg.getShort(); //ID个数
                for (int j = 0; j < sIDNum; j++) {
                    // Only the low 16 bits of the returned ID are used as the cache key, matching
                    // the short IDs requested above; for example 0x00012345 is stored under
                    // 0x2345.
                    int imagesId = (int) fetchReceiveMsg.getInt() & 0xFFFF;
                    byte images[] = fetchReceiveMsg.getBytes();
                    ResourceHandler.mapImage.put(new Integer(imagesId), images);
                }
            }
        }
    }

    /**
     * 处理怪物消息
     *
     * @return 是否处理成功
     */
    public static boolean processDataMonsterMsg(Message msg) {
        // The count is a signed byte, so more than 127 monsters would read as negative and be
        // treated as none.
        byte sMonsterCt = msg.getByte();        //怪物个数
        // Returning false tells the caller no AI block follows, so the AI data is read only when
        // at least one monster was parsed.
        if (sMonsterCt <= 0) {
            return false;
        }
        for (int i = 0; i < sMonsterCt; i++) {
            GameWorld.addMonster(Monster.fromBytes(msg));
        }
        return true;
    }
}
