/*
 * Holds the client-side state of one actor in the world, whether player, pet, mercenary, NPC or
 * monster, and drives its per-tick movement and sprite. A leader keeps a members Vector and a
 * merList of mercenaries. Each step the leader makes is saved in a five-slot ring buffer, and each
 * follower is queued a pixel-move Control that replays the oldest saved step, so the team walks
 * the same path in single file. A pet trails its owner through the follower field. Many flags
 * share intValue1 through setTabStatus. Static helpers check and set the own player's three
 * currencies.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Model
{

  public static final int       KEEPOUT_ATK_TIME               = 250;
  public static final int       MAX_KEEPOUT_ATK_TIME           = 100;
  /**
   * Flag bits kept in intValue1 through setTabStatus/isTabStatus. They share that int with
   * PET_INNER_SHOW, HIDE_SPIRTE, STATUS_CLOSE and the battle bits 27 to 30, so any new flag must
   * use a bit none of these use.
   */
  public static final int       MOVE_END_CHECK                 = 0x01;
  public static final int       LAST_MOVE_FILL                 = 0x02;
  public static final int       MOVE_NPC_WELCOME               = 0x08;

  public static final byte      MAX_PROBABILITY                = 100;
  public static final int       MAX_OTHER_PROBABILITY          = 1000;

  /**
   * Type codes choose the sprite builder in createSprite and decide how members are matched.
   * Players match by id and mercenaries by Mercenary.groupId.
   */
  public static final byte      TYPE_NONE                      = 0;
  public static final byte      TYPE_NPC                       = 1;
  public static final byte      TYPE_MONSTER                   = 2;
  public static final byte      TYPE_PLAYER                    = 3;
  public static final byte      TYPE_PET                       = 4;
  public static final byte      TYPE_MERCENARY                 = 5;
  public static final byte      TYPE_PLAYER_MONSTER            = 6;
  public static final byte      TYPE_PET_MONSTER               = 7;
  public static final byte      TYPE_PLAYER_COMPETE            = 8;
  public static final byte      TYPE_COMPETE_PET               = 9;

  /**
   * Set once by the constructor or setType. Many paths cast to Mercenary only after checking that
   * this equals TYPE_MERCENARY, so a wrong type here causes a ClassCastException.
   */
  private byte                  type;

  private byte                  dir;
  /**
   * Eight facing codes, 0 to 7, plus DIR_NONE. setDir stores only right, left, up, down or none,
   * and maps each diagonal onto its horizontal side. move still accepts all eight.
   */
  public static final byte      DIR_START                      = 0;
  public static final byte      DIR_RIGHT                      = 0;
  public static final byte      DIR_LEFT                       = 1;
  public static final byte      DIR_DOWN                       = 2;
  public static final byte      DIR_UP                         = 3;
  public static final byte      DIR_LEFT_UP                    = 4;
  public static final byte      DIR_LEFT_DOWN                  = 5;
  public static final byte      DIR_RIGHT_UP                   = 6;
  public static final byte      DIR_RIGHT_DOWN                 = 7;
  public static final byte      DIR_END                        = 7;
  public static final byte      DIR_NONE                       = 8;
  public static final byte      DIR_NUM                        = DIR_NONE;

  /**
   * Queue of pending Controls. excuteControlList runs only the head element each tick and drops it
   * once it reports status 2.
   */
  protected Vector              controlList                    = new Vector();
  /**
   * Pixel coordinates. One grid cell is 24 pixels (see setPosition, getGx and getGy).
   */
  int                           py, px;
  /**
   * Shared bit field. It holds the tab-status flags (MOVE_END_CHECK, LAST_MOVE_FILL,
   * PET_INNER_SHOW, HIDE_SPIRTE and others) and bits 27 to 30 copied by setBattleIntValue.
   */
  private int                   intValue1;
  int                           id;
  byte                          race;
  byte                          job;

  String                        name                           = "";
  String                        info                           = "";
  String                        title                          = "";
  int                           status                         = 0;
  int                           icon1;
  int                           icon2;
  int                           icon3;
  int                           iconpet1;
  byte                          level;
  byte                          sex;
  int                           setting;
  /**
   * Mode values. The battle modes are grouped at 0x32 to 0x35 so that isBattleMode can test them
   * with a single >= comparison.
   */
  public static final byte      MODE_NORMAL                    = 0;
  public static final byte      MODE_SHOP                      = 1;
  public static final byte      MODE_BATTLE_REMOTE             = 0x33;
  public static final byte      MODE_BATTLE_LOCAL              = 0x32;
  public static final byte      MODE_BATTLE_PK                 = 0x34;
  public static final byte      MODE_BATTLE_OB                 = 0x35;
  byte                          mode                           = MODE_NORMAL;
  public String                 shopName                       = "";
  byte                          shoptype;

  /**
   * -1 means no country. fromBytes reads a country name and rank only when the received id is 0 or
   * more, and clearCountry restores -1.
   */
  int                           countryId                      = -1;
  String                        countryName                    = "";
  byte                          countryRank;
  int                           closeness;
  byte                          vipLevel;
  byte                          vipLevel2;
  byte                          isVIPActive;

  byte                          superQqLevel;
  byte                          level2;
  String                        remark;

  int                           enchantValue;

  /**
   * 精英团人数上限
   */
  public static final int       MAX_MERCENARY_MEMBER           = 2;
  /** 最近的移动记录 */
  byte[][]                      lastMove                       = null;
  /** 循环控制值的开始索引 */
  byte                          lastMoveBeginIndex;

  /** 队长ID */
  int                           leaderID                       = -1;
  /** 队伍成员 */
  Vector                        members                        = null;
  /** 关与精英的一切都保存在这里啊 */
  Model[]                       merList;
  /** 玩家宠物类-此为宠物的管理类，管理模型和显示 */
  private Model                 pet;
  public static final int       MAX_PLAYER_HP                  = 9999999;
  public static final int       MAX_PLAYER_MP                  = 9999999;
  public static final int       MAX_MOSTER_HP                  = 5000000;
  /**
   * Bits 27 to 29. They fall in the range that setBattleIntValue copies into intValue1.
   */
  public static final int       BUFFER_DIE_1HP_CHECK           = 1 << 27;
  public static final int       BUFFER_DIE_FULLHP_CHECK        = 1 << 28;
  public static final int       BUFFER_DIE_DELAY_CHECK         = 1 << 29;
  public static final int       BUFFER_REMOVE_STATUS           = 90;
  public static final int       IGNORE_BACK                    = 200;
  public static final int       IGNORE_MAGIC_BACK              = 201;

  /** 忽视全攻 */
  public static final int       IGNORE_BLOCK                   = 202;
  /** 忽视洞悉 */
  public static final int       IGNORE_INSIGHT                 = 203;
  /** 忽视意志 */
  public static final int       IGNORE_WIL                     = 204;

  /** 忽视低于1/3时的秒杀概率 */
  public static final int       IGNORE_TOUCH                   = 205;

  /** 第一个脸的图标的开始ID */
  public static final int       START_FACE                     = 1000;
  /** 第一个头发图标的开始ID */
  public static final int       START_HAIR                     = 0;
  /** 第一个手套图标的ID */
  public static final int       START_HAND                     = 2000;
  /** 第一个鞋子图标的开始ID */
  public static final int       START_FEET                     = 3000;
  /** 第一个肩甲图标的开始ID */
  public static final int       START_SHOULDER                 = 4000;
  /** 第一个背部图标的开始ID */
  public static final int       START_BACK                     = 5000;
  /** 第一个衣服图标的开始ID */
  public static final int       START_CLOTHES                  = 6000;
  /** 第一个裤子图标的开始ID */
  public static final int       START_TROUSERS                 = 7000;
  /** 第一个武器图标的开始ID */
  public static final int       START_WEAPON                   = 8000;
  /** 第一个头盔图标的开始ID */
  public static final int       START_HELMET                   = 10000;
  /** 第一个宠图标的开始ID */
  public static final int       START_PET                      = 12000;
  /** 第一个精灵载具图标的开始ID */
  public static final int       START_TRANSPORT                = 14000;
  public static final int       START_FLASH                    = 15000;

  public static final int       START_MINI_SPRITE              = 16000;

  /** 玩家数据字段缓冲有作用的ID开始 */
  public static final int       UID                            = 101;

  /**
   * Keys accepted by get. The *_SET keys and LEVEL, LEVEL2 and ENCHANTVALUE are the ones addValue
   * acts on.
   */
  public static final int       ID                             = 102;
  public static final int       SEX                            = 103;
  public static final int       RACE                           = 104;
  public static final int       JOB                            = 105;
  public static final int       LEVEL                          = 106;
  public static final int       LEVEL2                         = 118;
  public static final int       ICON                           = 107;
  public static final int       SETTING                        = 108;
  public static final int       STATUS                         = 109;
  public static final int       COUNTRY_ID                     = 110;
  public static final int       COUNTRY_RANK                   = 111;
  public static final int       COUNTRY_NAME                   = 112;
  public static final int       PX                             = 113;
  public static final int       PY                             = 114;
  /**
   * Through addValue these three keys overwrite the field, while LEVEL, LEVEL2 and ENCHANTVALUE
   * add to it.
   */
  public static final int       COUNTRY_RANK_SET               = 115;
  public static final int       COUNTRY_ID_SET                 = 116;
  public static final int       STATUS_SET                     = 117;
  public static final int       COMBATPOINT                    = 122;
  public static final int       ENCHANTVALUE                   = 121;
  public static final int       PET_INFO                       = 32;
  public static final int       BACK                           = 55;
  public static final int       BACK_MAX                       = 64;
  // 战斗中的
  public static final int       LEFT_WEAPON_TYPE               = 71;
  public static final int       RIGHT_WEAPON_TYPE              = 72;
  public static final int       LEFT_ATK_MIN                   = 73;
  public static final int       LEFT_ATK_MAX                   = 74;
  public static final int       RIGHT_ATK_MIN                  = 75;
  public static final int       RIGHT_ATK_MAX                  = 76;
  public static final int       LEFT_ATK_TIME                  = 77;
  public static final int       RIGHT_ATK_TIME                 = 78;

  public static final int       PET_COLOR                      = 81;
  public static final int       PET_GRADE                      = 82;
  public static final int       PET_GROW_LEVEL                 = 83;

  public static final int       HP_DISPLAY                     = 91;
  public static final int       MP_DISPLAY                     = 92;

  public static final int       SPEED                          = 31;
  public static final int       ATK_TYPE                       = 32;
  public static final int       ATK_MIN                        = 33;
  public static final int       ATK_MAX                        = 34;
  public static final int       ATK_TIME                       = 35;
  public static final int       ATK_STR                        = 36;
  public static final int       ATK_AGI                        = 37;
  public static final int       ATK_MAGIC                      = 38;
  public static final int       DEF_STR                        = 39;
  public static final int       DEF_AGI                        = 40;
  public static final int       DEF_MAGIC                      = 41;
  public static final int       DODGE                          = 42;
  public static final int       HIT_RATE                       = 43;
  /** 命中魔法效果 */
  public static final int       HIT_MAGIC                      = 44;
  /** 暴击率 */
  public static final int       CRITICAL                       = 45;
  /** 强攻率 */
  public static final int       FORCE_HIT                      = 46;
  /** 经验加成率 */
  public static final int       EXP_UP                         = 47;

  public static final int       WIL                            = 48;
  public static final int       TOUGH                          = 49;
  public static final int       BLOCK                          = 51;
  public static final int       BRK_ARMOR                      = 52;
  public static final int       INSIGHT                        = 53;
  public static final int       DEF_FIELD                      = 54;

  public static final int       MAGIC_BACK                     = 56;
  public static final int       LIFE_ABSORPTION                = 57;
  public static final int       MANA_ABSORPTION                = 58;
  public static final int       MAGIC_PENETRATION              = 59;
  public static final int       HEAL_RECOVERY                  = 60;
  public static final int       MANA_RECOVERY                  = 61;
  public static final int       RECOVERY                       = 62;
  public static final int       ARGO                           = 63;
  public static final int       DEL_STATUS                     = 64;
  public static final int       HELP_COUNTRY                   = 66;
  public static final int       LOVE_PLAYER                    = 67;
  public static final int       INTEGRAL                       = 68;
  public static final int       PARTNER_NAME                   = 69;
  public static final int       PARTNER_ID                     = 22;
  public static final int       MASTER_ID                      = 23;
  public static final int       MASTER_FLAG                    = 65;
  public static final int       TOTAL_ONLINE                   = 21;
  public static final int       KILL_COUNT                     = 18;
  public static final int       CITY_ID                        = 17;
  public static final int       COUNTRY_HONOR                  = 16;

  public static final int       PK_WIN_COUNT                   = 19;
  public static final int       PK_LOSE_COUNT                  = 20;
  public static final int       LONG_TROUSERS_IN_TRANSPORT     = 51;

  public static final int       APPRENTICE1                    = 24;
  public static final int       APPRENTICE2                    = 25;
  public static final int       APPRENTICE3                    = 26;
  public static final int       APPRENTICE4                    = 27;
  public static final int       APPRENTICE5                    = 28;

  /**
   * Currency keys. getMoneyText maps them to labels and player.get reads balances with them in
   * checkEnoughMoney and setPlayerMoney.
   */
  public static final int       CP                             = 4;
  public static final int       EXP2                           = 119;
  public static final int       EXPMAX2                        = 120;
  public static final int       EXP                            = 0;
  public static final int       MONEY1                         = 11;
  public static final int       MONEY2                         = 12;
  public static final int       MONEY3                         = 13;
  public static final int       EXPMAX                         = 1;
  public static final int       HP                             = 2;
  public static final int       MP                             = 3;
  public static final int       SP                             = 5;
  public static final int       WIS                            = 10;
  public static final int       STR                            = 6;
  public static final int       MPMAX                          = 30;
  public static final int       HPMAX                          = 29;
  public static final int       AGI                            = 8;
  public static final int       ILT                            = 9;
  public static final int       CON                            = 7;
  public static final int       NUM_BAG                        = 14;
  public static final int       NUM_STROE                      = 15;

  public static final int       SET_EXP                        = 5001;
  public static final int       SET_EXPMAX                     = 5002;
  public static final int       SET_EXP2                       = 5003;
  public static final int       SET_EXPMAX2                    = 5004;

  public static final int       MAX_DEF                        = 65535;
  public static final int       MIN_DEF_FIELD                  = -999999;
  public static final int       MIN_MANA_RECOVERY              = -999999;
  public static final int       MIN_HEAL_RECOVERY              = -999999;
  public static final int       MAX_ATK                        = 99999999;
  public static final short     MAX_BASE_ATTRIBUTE             = Short.MAX_VALUE;
  public static final int       MAX_OTHER_ATTRIBUTE            = 1000000;
  public static final int       MIN_HIT_MAGIC                  = 20;
  public static final int       MAX_FORCE_RATE                 = 70;
  public static final int       MAX_HIT_TIME                   = 99;
  public static final int       MIN_HIT_TIME                   = 1;

  public static final int       MIN_FORCE_HITRATE              = 30;
  public static final int       MIN_HIT_RATE                   = MIN_FORCE_HITRATE;
  public static final int       NPC_MISSION_LOAD               = 4;

  /** 精英信息 */
  public static final int       MERCENARY_INFO                 = 16;

  /** 怪物图鉴信息 */
  public static final int       MONSTER_BOOK_INFO              = 128;

  /**
   * BIT_n is a mask of the n lowest bits set, so BIT_4 = 15 = binary 1111, and in general the
   * value is 2^n - 1.
   */
  public static final int       BIT_1                          = 1;
  public static final int       BIT_2                          = 3;
  public static final int       BIT_3                          = 7;
  public static final int       BIT_4                          = 15;
  public static final int       BIT_5                          = 31;
  public static final int       BIT_6                          = 63;
  public static final int       BIT_7                          = 127;
  public static final int       BIT_8                          = 255;
  public static final int       BIT_9                          = 511;

  public static final byte      COUNTRY_FFLAG_NONE             = 1;
  public static final byte      COUNTRY_FFLAG_IS_VIP           = 1;
  public static final byte      COUNTRY_FFLAG_IS_VIP_CQ        = 2;
  public static final byte      COUNTRY_FFLAG_IS_TEACHER       = 2;
  public static final byte      COUNTRY_FFLAG_IS_GM            = 4;
  public static final byte      COUNTRY_MEMBER_IS_VIP          = 1;
  public static final byte      COUNTRY_MEMBER_IS_VIP_CQ       = 2;

  /** 无状态 */
  public static final int       STATUS_NONE                    = 0;
  /** 有人在线 */
  public static final int       STATUS_ONLINE                  = 1;
  /** 有人删号 */
  public static final int       STATUS_TEMP_DEL                = 1 << 2;
  /** 确定删号 */
  public static final int       STATUS_ALL_DEL                 = 1 << 1;
  /** 有人摆摊 */
  public static final int       STATUS_SELL                    = 1 << 4;
  /** 有人离线 */
  public static final int       STATUS_FROST                   = 1 << 3;
  /** 有人订婚 */
  public static final int       STATUS_ENGAGE                  = 1 << 5;
  /** 有人闭关 */
  public static final int       STATUS_CLOSE                   = 1 << 6;
  /** 有人语音 */
  public static final int       STATUS_MOUTH                   = 1 << 7;
  /** 点评外显 */
  public static final int       STATUS_COMMENTS                = 1 << 8;
  /** 援兵 */
  public static final int       STATUS_IS_HELP                 = 1 << 14;
  /** 士兵 */
  public static final int       STATUS_IS_SOLDIER              = 1 << 13;
  /** 玩家im卡 */
  public static final int       STATUS_IS_CARD                 = 1 << 11;
  /** 玩家图像卡 */
  public static final int       STATUS_IS_PHOTO                = 1 << 15;
  /** img是VIP头像，VIP男，VIP女 */
  public static final short     PHOTO_FLAG_VIP                 = 0x01;
  /** 腾讯超级VIP */
  public static final short     PHOTO_IS_VIP_CQ                = 0x01 << 1;
  /** VIP */
  public static final int       STATUS_VIP                     = 1 << 10;
  public static final int       STATUS_CAN_MASTER              = 1 << 12;

  public static final int       STATUS_IS_GM                   = 1 << 16;
  /** 是否有城市信息 */
  public static final int       STATUS_IS_CITY                 = 1 << 17;
  /** 是否导师 */
  public static final int       STATUS_IS_TEACHER              = 1 << 18;

  /** 游客 */
  public static final int       STATUS_IS_TOURIST              = 1 << 20;
  /** 机器人 */
  public static final int       STATUS_IS_ROBOT                = 1 << 21;
  /** 腾讯超级用户 */
  public static final int       STATUS_VIP_TX_CQ               = 1 << 19;

  /** 离线挂机 */
  public static final int       OFFLINE_DOING                  = 1 << 9;

  /**
   * Bit 30. It is the highest of the four bits (27 to 30) that setBattleIntValue copies.
   */
  public static final int       TAG_IS_KEEP_OUT                = 1 << 30;

  public final static int       MAX_STORE_NUM                  = 60;

  public static final int       ATTR_NEW_NOTICE                = 1 << 14;
  public static final int       MAIL_NEW_NOTICE                = 1 << 13;
  public static final int       CHAT_NEW_NOTICE                = 1 << 15;

  public static final int       HIDE_PHOTO_COMMAND             = 1 << 20;

  /** 两个成员时隐藏 */
  public static final int       HIDE_SPIRTE                    = 1 << 19;

  /** 如果有npc任务数据到达时 */
  public static final int       NPC_MISSION_DISPLAY            = 1 << 10;
  public static final int       NPC_MISSION_HIDE               = 1 << 11;
  /** 阵营变换信息 */
  public static final int       NPC_COUNTRY_BLOAD              = 1 << 12;
  /** 离线任务信息 */
  public static final int       STATUS_OFFLINEMISSION          = 1 << 9;
  /** 玩家出场数据 */
  public static final int       SPRITE_LOADING_NPC             = 1 << 16;

  public static final int       SELL_PLAYER_INFO_LOAD          = 1 << 17;
  public static final int       SELL_PLAYER_STORE_LOAD         = 1 << 18;
  public static final int       SELL_PLAYER_STORE_VIP_LOAD     = 1 << 21;
  /**
   * -1 means not yet fetched. getPlayerMaxVIP fills it from the server on first successful use.
   */
  public static byte            maxVIP                         = -1;

  /**
   * Tab flag (bit 8 of intValue1). When set, and checkPetInner agrees, the pet's sprite is drawn
   * as the inner sprite of this model's sprite.
   */
  public static final int       PET_INNER_SHOW                 = 256;

  /**
   * Rebuilt by refreshWorldSprite. Every sprite-related method checks it for null before use.
   */
  GameSprite                    playerSprite                   = null;
  /**
   * Static head sprite shared by the whole client. It is rebuilt only when refreshWorldSprite runs
   * on the model whose id is GameWorld.getPlayerID().
   */
  public static GameSprite      myHeadSprite                   = null;

  /**
   * 当前跟随主人 null-没跟随 其它-跟随主人
   */
  private Model                 follower                       = null;

  public int getPetIcon()
  {
    return PetHeadIcon;
  }

  int PetHeadIcon;

  /**
   * Restores the "no country" state. Rank is set to -1 as well, so getCountryRankStr then works
   * from rank -1.
   */
  public void clearCountry()
  {
    countryId = -1;
    countryName = "";
    countryRank = -1;
  }

  /**
   * 获取跟随的精英列表
   *
   * @return
   */
  public Model[] getMerList()
  {
    return merList;
  }

  /**
   * 通过团队id找到精英对象
   *
   * @param groupID
   * @return
   */
  public Model getMercenaryById(int groupID)
  {
    // Linear scan of the mercenary slots. It casts only entries whose type is TYPE_MERCENARY, and
    // returns the first slot whose groupId matches, or null.
    if (merList == null)
    {
      return null;
    }
    Model model;
    for (int i = 0; i < merList.length; i++)
    {
      model = merList[i];
      if (model != null && model.type == Model.TYPE_MERCENARY)
      {
        if (((Mercenary) model).groupId == groupID)
        {
          return model;
        }
      }
    }
    return null;
  }

  /**
   * 加入精英到跟随列表，
   *
   * @param m
   * @return boolean 加入精英是否成功。
   */
  public boolean addMercenary(Model m)
  {
    /* 模型是个精英 */
    if (m != null && m.type == Model.TYPE_MERCENARY)
    {
      /* 找到空闲的离开索引 */
      if (merList == null)
      {
        // Created lazily with MAX_MERCENARY_MEMBER (2) slots.
        merList = new Model[MAX_MERCENARY_MEMBER];
      }
      // Stays 0 when every slot is full. The mercenary in slot 0 is then displaced below.
      int idx = 0;
      for (int i = 0; i < merList.length; i++)
      {
        if (merList[i] == null)
        {
          idx = i;
          break;
        }
      }

      // The mercenary must first join the team as a member. If addMember refuses, for example
      // because this model is itself a follower, the slot list is left unchanged.
      if (!addMember(m))
      {
        return false;
      }
      // The previous occupant of the chosen slot is removed from the members list by its groupId
      // before the new mercenary takes the slot.
      Model tempMercenary = merList[idx];

      if (tempMercenary != null)
      {
        removeMercenary(((Mercenary) tempMercenary).groupId);
      }
      merList[idx] = m;
      return true;
    }
    return false;
  }

  /**
   * 删除跟随精英列表
   *
   * @param m
   * @return boolean 是否删除精英成功。
   */
  public boolean removeMercenary(Model m)
  {
    /* 模型是个精英 */
    if (m != null && m.type == Model.TYPE_MERCENARY && merList != null)
    {
      Model tempMer;
      for (int i = 0; i < merList.length; i++)
      {
        tempMer = merList[i];
        // 如果找到相同团队精英
        if (tempMer != null && tempMer.type == m.type)
        {
          // Matches by groupId, not by object identity, so a different Mercenary instance with the
          // same group also counts as found.
          if (((Mercenary) tempMer).groupId == ((Mercenary) m).groupId)
          {
            // 删除团队精英
            removeMercenary(((Mercenary) tempMer).groupId);
            // The slot is emptied only after the team member with that groupId has been removed
            // through removeMember.
            merList[i] = null;
            return true;
          }
        }
      }
      /* 并没有找啊 */
      return false;
    }
    return false;
  }

  /**
   * 通过团队id删除模型
   *
   * @param groupId
   * @return
   */
  private boolean removeMercenary(int groupId)
  {
    // Goes through the same removal path as players, but matches on groupId. It returns false
    // without change when this model is a follower member.
    return removeMember(groupId, Model.TYPE_MERCENARY);
  }

  /**
   * 清除所有跟随精英，并从队伍中删除精英成员
   */
  public void clearMercenary()
  {
    // merList is dropped first, so getMercenaryById below finds nothing, and every mercenary in
    // members is removed. Player members stay.
    if (merList != null && merList.length >= 0)
    {
      merList = null;
      if (members != null && members.size() > 0)
      {
        Model model;
        // Walks backward so that removing an element does not shift the indexes still to be
        // visited.
        for (int i = members.size() - 1; i >= 0; i--)
        {
          model = (Model) members.elementAt(i);
          if (model == null)
          {
            members.removeElement(model);
          }
          else
          {
            if (model.getType() == Model.TYPE_MERCENARY)
            {
              // 如果不是被精英占用的模型，删除掉。
              if (getMercenaryById(((Mercenary) model).groupId) == null)
              {
                // 删除掉。
                members.removeElement(model);
              }
            }
          }

        }
      }
      // If nothing is left, the team is dissolved. leaderID goes to -1, which makes isInTeam
      // false, and the move buffer is reset.
      if (members == null || members.size() <= 0)
      {
        members = null;
        setLeaderID(-1);
        cleanLastMove();
      }
    }
  }

  /**
   * 绑定当前宠物，宠物是自己拥有的所有权
   *
   * @param p
   *          void 绑定宠物之前清空老宠物内容
   */
  public void setPet(Model p)
  {
    // The inner-display flag and inner sprite are cleared first, so a previous pet never stays
    // drawn inside the owner, even when p is null.
    pet = p;
    setTabStatus(false, PET_INNER_SHOW);
    if (playerSprite != null)
    {
      playerSprite.innerSprite = null;
    }
    if (pet != null)
    {
      // Makes the pet trail this model. checkFollowMove on the pet reads this reference every
      // tick.
      pet.follower = this;

      // Pet style is the low six bits of the pet's icon1, (icon1 >> 0) & 63. Only the listed style
      // values request inner display. For example, icon1 = 67 gives 67 & 63 = 3, which turns the
      // flag on.
      switch ((pet.icon1 >> OFFSET_PET_STYLE) & LEN_PET_STYLE)
      {
        case 3:
        case 4:
        case 7:
        case 13:
        case 17:
        case 26:
        {
          setTabStatus(true, PET_INNER_SHOW);
        }
        break;
      }
      // Applies the flag right away. The flag is cleared again if the owner's sprite does not
      // qualify.
      checkPetInner();
    }
  }

  public Model getPet()
  {
    return pet;
  }

  /** 检测精灵内显状态修复 */
  public void checkPetInner()
  {
    // Nothing happens while the pet or this model's sprite is missing. The flag then stays as it
    // was until the next call, usually from refreshWorldSprite.
    if (pet != null)
    {

      if (playerSprite != null)
      {
        playerSprite.innerSprite = null;
        if (this.isTabStatus(PET_INNER_SHOW))
        {
          // Inner display is only kept for sprites whose name id is 100 or more. For lower ids the
          // flag is cleared, so later calls do not try again.
          if (playerSprite.getnameID() >= 100)
          {
            playerSprite.innerSprite = pet.playerSprite;
          }
          else
          {
            setTabStatus(false, PET_INNER_SHOW);
          }
        }
      }
    }
  }

  /** 强制刷新宠物的跟随策略为pixelMove遍历 */
  public void refreshPetPixelMove()
  {
    // Only players with a pet take part. The pet is queued the oldest step in the owner's ring
    // buffer, the same step the first team follower would replay.
    if (type == TYPE_PLAYER && pet != null)
    {
      final Model pet = this.pet;
      byte[] followLastDir = this.getLastMove();
      // Before the buffer has filled once (five saved steps), getLastMove returns null and no move
      // is queued.
      if (this.isTabStatus(LAST_MOVE_FILL))
      {
        // 保证主人走的路线 正好宠物处于上面路线记录
        if (followLastDir != null)
        {
          // The owner's id is passed as the target, with the pet's type, so the Control knows
          // whose path the pet follows.
          pet.addControl(Control.createPixelMove(this.getId(), followLastDir[0],
              followLastDir[1], pet.getType()));
        }
      }
    }
  }

  public int getLeaderID()
  {
    return leaderID;
  }

  public void setLeaderID(int leaderID)
  {
    this.leaderID = leaderID;
  }

  public Vector getMembers()
  {
    return members;
  }

  public boolean isLeader()
  {
    // True only for the model whose id equals the stored leader id. addMember sets both the leader
    // and the new member to this model's id.
    return leaderID == id;
  }

  public boolean isInTeam()
  {
    // Ids of 0 or less never count as a team. The -1 set by clearMember and clearMercenary means
    // no team.
    return leaderID > 0;
  }

  public boolean isMember()
  {
    // A follower member, as opposed to the leader. Several methods (addMember, removeMember,
    // isCanMove) refuse to act on such a model.
    return isInTeam() && !isLeader();
  }

  /**
   * 是否拥有玩家成员。
   * 
   * @return
   */
  public boolean isHasPlayerMember()
  {
    // Mercenaries, pets and null entries are skipped. Only a TYPE_PLAYER member makes this true.
    if (members == null)
    {
      return false;
    }
    Model model;
    for (int i = 0; i < members.size(); i++)
    {
      model = (Model) members.elementAt(i);
      if (model != null && model.type == Model.TYPE_PLAYER)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * 是否玩家当前对伍队伍
   * 
   * @return
   */
  public boolean isPlayerTeam()
  {
    // 如果在队伍中
    if (isInTeam())
    {
      // 如果不是队长
      if (!isLeader())
      {
        // Being a follower member always counts, whatever the leader's own member list holds.
        return true;
      }
      else
      {
        // 如果是队长，并且拥有玩家成员
        if (isHasPlayerMember())
        {
          // A leader counts only when at least one player is among its members. A leader with only
          // mercenaries returns false.
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 是否玩家当前队长
   * 
   * @return
   */
  public boolean isPlayerLeader()
  {
    // 如果是队长
    if (isLeader())
    {
      // 并且拥有玩家成员
      if (isHasPlayerMember())
      {
        // A leader whose team holds mercenaries only is not a player leader.
        return true;
      }
    }
    return false;
  }

  /**
   * 判断两个模型是否是同一个队伍
   * 
   * @param model1
   * @param model2
   * @return
   */
  public static boolean isSameTeam(Model model1, Model model2)
  {
    // Both must hold a positive leader id and the ids must be equal. Two models with leaderID -1
    // are therefore never in the same team.
    return model1 != null
        && model2 != null
        && model1.getLeaderID() > 0
        && model2.getLeaderID() > 0
        && model1.getLeaderID() == model2.getLeaderID();
  }

  public boolean getMemberById(int id)
  {
    // Checks only player members, by id. Mercenaries are ignored even if their id field matches.
    if (members == null || members.size() <= 0)
    {
      return false;
    }
    Model element;
    for (int i = 0; i < members.size(); i++)
    {
      element = (Model) members.elementAt(i);
      if (element.getType() == Model.TYPE_PLAYER && element.id == id)
      {
        return true;
      }
    }
    return false;
  }

  public boolean addMember(Model newMember)
  {
    // Returns false with no change for null. Any other rejection happens before members is
    // touched.
    if (newMember == null)
    {
      return false;
    }
    // 如果是玩家，清空团
    if (newMember.type == Model.TYPE_PLAYER)
    {
      // A joining player first drops its own mercenaries. If it led only mercenaries,
      // clearMercenary also resets its leaderID to -1, which lets the isInTeam check below pass.
      newMember.clearMercenary();
    }

    // 如果成员准备已经在队伍中
    if (newMember.isInTeam())
    {
      // A model that already has a positive leaderID, in this team or any other, is refused.
      return false;
    }
    // 如果自己就是主人哈
    if (newMember.type == Model.TYPE_PLAYER && newMember.getId() == getId())
    {
      // A player cannot be added to its own team. Matching is by id, so another instance of the
      // same player is refused too.
      return false;
    }
    // 如果自己准备跟随别人归属
    if (isMember())
    {
      // Only a leader, or a model not yet in a team, can take members.
      return false;
    }
    /* 补齐阵型 */
    boolean isHasModel = false;
    Model model;
    // Looks for an existing entry of the same type and identity: the same player id, or the same
    // mercenary groupId.
    if (members != null)
    {
      for (int i = 0; i < members.size(); i++)
      {
        model = (Model) members.elementAt(i);
        if (model == null)
        {
          continue;
        }
        // 如果已经拥有该宠物精英，替换掉
        if (model.type == newMember.type)
        {
          if (newMember.type == Model.TYPE_PLAYER
              && model.getId() == newMember.getId())
          {
            isHasModel = true;
            break;
          }
          else if (newMember.type == Model.TYPE_MERCENARY
              && ((Mercenary) model).groupId == ((Mercenary) newMember).groupId)
          {
            isHasModel = true;
            break;
          }

        }
      }
    }
    // 如果拥有相同的，必须删除
    if (isHasModel)
    {
      // 删除玩家
      if (newMember.type == Model.TYPE_PLAYER)
      {
        // A duplicate is removed first and then re-added at the tail, so each player or group
        // appears at most once.
        removeMember(newMember.getId());
      }
      // 删除精英
      else if (newMember.type == Model.TYPE_MERCENARY)
      {
        removeMercenary(((Mercenary) newMember).groupId);
      }
    }

    if (members == null)
    {
      members = new Vector();
    }
    // Both ends of the link get this model's id. The first successful add also makes this model a
    // leader.
    leaderID = id;
    newMember.leaderID = id;
    // 最后一个成员。
    Model lastmember;
    // 如果团队成员最少存在一个
    if (members.size() > 0)
    {
      // New members join at the end of the chain. Each member replays the steps of the model in
      // front of it.
      lastmember = ((Model) members.lastElement());
    }
    else
    {
      // 否则团队成员就是我本身，
      lastmember = this;
    }
    if (lastmember != null)
    {
      // The model in front gets an empty move buffer. Its next five steps are recorded from the
      // new member's starting point, so the newcomer does not replay older steps from elsewhere.
      lastmember.cleanLastMove();
      newMember.setPos(lastmember.getPx(), lastmember.getPy());
    }
    // The newcomer's pending Controls of type 14 and any auto-move list are dropped, so its own
    // queued movement does not fight the team following.
    newMember.removeControlByType(14);
    newMember.clearAutoMoveList();

    // The newcomer enters at the tail of members.
    members.addElement(newMember);
    // 如果两人同屏时，更换形象。
    if (isTwoPeopleHouse() && getSex() != newMember.getSex()
        && newMember.type == Model.TYPE_PLAYER)
    {
      // For a two-person transport with a player of the other sex, the leader sprite is rebuilt so
      // createPlayerSprite can pick the shared sprite. A sprite whose name id is 0x316 keeps its
      // current look.
      final GameSprite sprite = playerSprite;
      // 排除者
      if (sprite == null || sprite.getnameID() != 0x316)
      {
        refreshWorldSprite();
      }
    }
    return true;
  }

  public boolean removeMember(int id)
  {
    // Removes a player member by id. Mercenaries use the private overload with their groupId.
    return removeMember(id, Model.TYPE_PLAYER);
  }

  /**
   * 删除跟随玩家或精英，自己是成员时不能删除
   *
   * @param modelId
   * @param type
   * @return
   */
  private boolean removeMember(int modelId, byte type)
  {
    // A follower member cannot remove anyone. It returns false and nothing changes.
    if (isMember())
    {
      return false;
    }
    Model element;
    if (members != null)
    {
      for (int i = 0; i < members.size(); i++)
      {
        element = (Model) members.elementAt(i);
        if (element == null)
        {
          continue;
        }
        // For players the key is id, and for mercenaries it is groupId. Any other type keeps
        // elementId 0.
        if (element.type == type)
        {
          int elementId = 0;
          if (element.type == Model.TYPE_PLAYER)
          {
            elementId = element.id;
          }
          else if (element.type == Model.TYPE_MERCENARY)
          {
            elementId = ((Mercenary) element).groupId;
          }
          if (elementId == modelId)
          {
            // The removed model gets its own member list cleaned and may lose its leaderID. Every
            // remaining follower and pet is then snapped back onto this model's position.
            members.removeElement(element);

            element.clearMember();

            // initFollowPos also empties every move buffer, so the remaining chain restarts
            // following from a common spot.
            initFollowPos();

            /* 如果两人同屏时，更换形象。 */
            if (isTwoPeopleHouse() && element.type == Model.TYPE_PLAYER)
            {
              // Rebuilds this model's sprite after a player leaves, so a combined two-person
              // sprite is replaced by a single one.
              refreshWorldSprite();
            }
          }
        }
      }
    }
    // 如果删除后成员为0，清除队伍。
    if (members == null || members.size() <= 0)
    {
      // An empty list dissolves the team. Note that true is returned even when no entry matched.
      clearMember();
    }
    // True means this model was allowed to change its list, not that an element was found.
    return true;
  }

  public void initFollowPos()
  {
    /* 初始化宠物的位置 */
    if (pet != null)
    {
      // The pet, each member and each member's pet are all put on this model's pixel position.
      pet.setPos(px, py);
    }
    /* 更新跟随数据。 */
    Model model;
    if (members != null)
    {
      for (int i = 0; i < members.size(); i++)
      {
        model = (Model) members.elementAt(i);
        if (model != null)
        {
          model.setPos(px, py);
          // Clearing each member's buffer stops it from passing steps recorded before the snap to
          // the member behind it.
          model.cleanLastMove();
          /* 初始化跟随宠物的位置 */
          if (model.pet != null)
          {
            model.pet.setPos(model.px, model.py);
          }
        }
      }
    }
    // This model's own buffer is cleared as well, so followers wait for five fresh steps before
    // they replay anything.
    cleanLastMove();
  }

  /**
   * 清除离线成员
   */
  public void clearMember()
  {
    // 取消隐藏
    this.setTabStatus(false, HIDE_SPIRTE);

    // Walks backward so removals don't skip elements.
    if (members != null && members.size() > 0)
    {
      Model model;
      for (int i = members.size() - 1; i >= 0; i--)
      {
        model = (Model) members.elementAt(i);

        if (model == null)
        {
          members.removeElement(model);
        }
        else
        {
          // Mercenaries still held in merList stay as members. Those no longer in a slot are
          // removed.
          if (model.getType() == Model.TYPE_MERCENARY)
          {
            // 如果不是被精英占用的模型，删除掉。
            if (getMercenaryById(((Mercenary) model).groupId) == null)
            {
              // 删除掉。
              members.removeElement(model);
            }

          }
          else
          {
            // Every non-mercenary member, such as a player, is removed unconditionally.
            members.removeElement(model);
          }
        }

      }
    }
    // With nothing left, the team is dissolved. leaderID becomes -1 and the buffer is reset.
    if (members == null || members.size() <= 0)
    {
      members = null;
      setLeaderID(-1);
      cleanLastMove();
    }
  }

  /**
   * 刷新跟随专用，跟随
   */
  public void refreshFollowTeamPixelMove()
  {
    // 如果有跟随队员。
    if (type == Model.TYPE_PLAYER && isLeader() && members != null
        && members.size() > 0)
    {
      byte[] followLastDir;
      Control control = null;
      // The chain starts at the leader. Each member replays the oldest step of the model just
      // ahead of it.
      Model lastMember = this;
      // 如果只有一个跟随者，那么以玩家为移动根。
      Model model;
      for (int i = 0; i < members.size(); i++)
      {
        model = (Model) members.elementAt(i);
        if (model != null)
        {
          // This is the leader's full-buffer flag. getLastMove on lastMember additionally requires
          // that member's own buffer to be full.
          if (this.isTabStatus(LAST_MOVE_FILL))
          {
             // For lastMember this is the oldest of its last five saved steps. The member behind
             // therefore trails it by five steps.
             followLastDir = lastMember.getLastMove();
            // 保证主人走的路线 正好宠物处于上面路线记录
            if (followLastDir != null)
            {
              if (model.type == Model.TYPE_PLAYER)
              {
                // A player member is given its own id as the target of the move.
                control = Control.createPixelMove(model.getId(),
                    followLastDir[0], followLastDir[1], model.type);
              }
              else if (model.type == Model.TYPE_MERCENARY)
              {
                // A mercenary is given the leader's id together with its groupId, so the Control
                // can locate it among the leader's mercenaries.
                control = Control.createPixelMove(id, followLastDir[0],
                    followLastDir[1], model.type,
                    ((Mercenary) model).groupId);
              }
              model.addControl(control);

              // The chain moves forward only when a move was queued. A member whose predecessor
              // has no full buffer breaks the chain for the ones behind it in this pass.
              lastMember = model;
            }
          }
        }
      }
    }
  }

  public byte[] getLastMove()
  {
    // Null until five steps have been saved since the last clean, because LAST_MOVE_FILL is set
    // only when the ring index wraps to 0.
    if (!isTabStatus(LAST_MOVE_FILL) || lastMove == null)
    {
      return null;
    }

    // The slot at the start index is the oldest of the last five. After seven saves the index is
    // 2, and slot 2 holds save three, the oldest of saves three to seven.
    return (lastMove[lastMoveBeginIndex]);
  }

  /**
   * 保存最后一次的宠物跳动信息
   *
   * @param gx
   * @param gy
   */
  public void saveLastMove(int gx, int gy)
  {
    if (lastMove == null)
    {
      // Five slots of {dx, dy}, allocated on the first save.
      lastMove = new byte[5][2];
    }
    // Overwrites the oldest slot, the one getLastMove just returned. This is why refreshMoveData
    // queues follower moves before it saves the new step.
    byte[] m = lastMove[lastMoveBeginIndex];
    // Steps are narrowed to byte, so only deltas from -128 to 127 survive intact.
    m[0] = (byte) gx;
    m[1] = (byte) gy;
    // Advances the ring index modulo 5. Saves 1 to 5 fill slots 0 to 4, and the fifth wraps the
    // index to 0.
    lastMoveBeginIndex = (byte) ((lastMoveBeginIndex + 1) % lastMove.length);

    // The first wrap marks the buffer as full. From then on getLastMove returns data.
    if (lastMoveBeginIndex == 0)
    {
      setTabStatus(true, LAST_MOVE_FILL);
    }
  }

  public void cleanLastMove()
  {
    // Clearing the flag makes getLastMove return null until five new steps are saved. The zeroing
    // below only wipes the stored deltas.
    setTabStatus(false, LAST_MOVE_FILL);
    lastMoveBeginIndex = 0;
    if (lastMove != null)
    {
      for (int i = 0; i < lastMove.length; i++)
      {
        byte[] m = lastMove[i];
        m[0] = m[1] = (byte) 0;
      }
    }
  }

  /**
   * 玩家数据string标记
   *
   * @param msg
   * @param data
   */
  public static void fromBytes(Message msg, Model data)
  {
    // Reads in fixed wire order: vipLevel2, id, name, info, title, level, level2, icon1 to icon3,
    // setting, status, mode, optional shop data, country id, optional country name and rank, grid
    // position, vipLevel. The reads must stay in step with the sender.
    byte b = msg.getByte();
    data.setVipLevel2(b);
    int playerId = msg.getInt();

    data.setId(playerId);
    data.setName(msg.getString());
    data.setInfo(msg.getString());
    data.setTitle(msg.getString());

    data.setLevel(msg.getByte());
    data.setLevel2(msg.getByte());
    data.setIcon1(msg.getInt());
    data.setIcon2(msg.getInt());
    data.setIcon3(msg.getInt());
    data.setSetting(msg.getInt());
    data.setStatus(msg.getInt());
    data.setMode(msg.getByte());// 用於模式，若在摆摊模式，则显示摆摊名称字面；
    // Shop name and type are present only when the received mode equals MODE_SHOP.
    if (data.isShopMode())
    {
      data.shopName = msg.getString();
      data.setShoptype(msg.getByte());
    }
    int s = msg.getInt();
    data.setCountryId(s);
    // Country name and rank follow only when the id is 0 or more. A negative id means no country
    // and nothing more is read.
    if (s >= 0)
    {
      data.setCountryName(msg.getString());
      data.setCountryRank(msg.getByte());
    }
    // Two bytes give the grid cell. setPosition multiplies each by 24 and re-snaps any pet or
    // members.
    data.setPosition(msg.getByte(), msg.getByte());
    // Written to the field directly, not through setVipLevel.
    data.vipLevel = msg.getByte();
  }

  public boolean isHasPhoto()
  {
    return isStatusBit(STATUS_IS_PHOTO);
  }

  /** 返回是否包含有card信息 */
  public boolean isHasCard()
  {
    return isStatusBit(STATUS_IS_CARD);
  }

  /** 返回是否包含有地区信息 */
  public boolean isHasCity()
  {
    return isStatusBit(STATUS_IS_CITY);
  }

  /** 返回是否包含有是否为游客信息 */
  public boolean isTourist()
  {
    return isStatusBit(STATUS_IS_TOURIST);
  }

  /** 返回是否包含有是否为机器人信息 */
  public boolean isRobot()
  {
    return isStatusBit(STATUS_IS_ROBOT);
  }

  /**
   * 获取玩家的状态返回字符串
   *
   * @return
   */
  public String getModelString()
  {
    // The text is built in order: a team tag (only for player teams), then the mode text. The
    // fallback is used only if both add nothing.
    StringBuffer buffer = new StringBuffer();
    byte modelStatus;
    // 如果是队伍中的，
    if (isPlayerTeam())
    {
      if (isLeader())
      {
        buffer.append("(Đội trưởng )");
      }
      else if (isMember())
      {
        buffer.append("(Đội viên)");
      }
    }
    modelStatus = getMode();
    // MODE_NORMAL and any unlisted mode add nothing here.
    switch (modelStatus)
    {
      case Model.MODE_SHOP:
        // Shop type 1 and 0 have their own texts. Any other shop type adds nothing, so the
        // fallback applies.
        if (1 == getShoptype())
        {
          buffer.append("Phụ Ma");
        }
        else
          if (getShoptype() == 0)
          {
            buffer.append(GameText.getText(117));
          }

        break;

      case Model.MODE_BATTLE_LOCAL:
      {
        buffer.append("Chiến đấu");
      }
      break;
      case Model.MODE_BATTLE_PK:
      {
        buffer.append(GameText.getText(22));
      }
      break;
      case Model.MODE_BATTLE_REMOTE:
      {
        buffer.append("Chiến đấu");
      }
      break;
      case Model.MODE_BATTLE_OB:
      {
        buffer.append(GameText.getText(181));
      }
      break;
    }
    // 以上都不是
    if (Tool.isNullText(buffer.toString()))
    {
      // Reached when no team tag or mode text was appended, as judged by Tool.isNullText.
      buffer.append("Nghỉ");
    }

    return buffer.toString();
  }

  /**
   * Bit-field layouts inside the packed icon ints, read as (icon >> OFFSET) & LEN. LEN is a mask,
   * not a width: LEN_JOB = 15 spans four bits. Fields sharing an offset live in different icon
   * words.
   */
  public static final int OFFSET_SEX             = 0;
  public static final int LEN_SEX                = 1;

  public static final int OFFSET_RACE            = 1;
  public static final int LEN_RACE               = 3;

  public static final int OFFSET_JOB             = 3;
  public static final int LEN_JOB                = 15;

  public static final int OFFSET_PET_COLOR       = 6;
  public static final int LEN_PET_COLOR          = 3;

  public static final int OFFSET_PET_STYLE       = 0;
  public static final int LEN_PET_STYLE          = 63;

  public static final int OFFSET_CLOTHES_STYLE   = 6;
  public static final int LEN_CLOTHES_STYLE      = 63;

  public static final int OFFSET_CLOTHES_COLOR   = 12;
  public static final int LEN_CLOTHES_COLOR      = 3;

  public static final int OFFSET_TROUSERS_COLOR  = 20;
  public static final int LEN_TROUSERS_COLOR     = 3;

  public static final int OFFSET_HAIR_STYLE      = 7;
  public static final int LEN_HAIR_STYLE         = 15;

  public static final int OFFSET_HAIR_COLOR      = 11;
  public static final int LEN_HAIR_COLOR         = 3;

  public static final int OFFSET_TROUSERS_STYLE  = 14;
  public static final int LEN_TROUSERS_STYLE     = 63;

  public static final int OFFSET_FACE_STYLE      = 13;
  public static final int LEN_FACE_STYLE         = 15;

  public static final int OFFSET_LWEAPON_COLOR   = 14;
  public static final int LEN_LWEAPON_COLOR      = 3;

  public static final int OFFSET_BACK_COLOR      = 4;
  public static final int LEN_BACK_COLOR         = 3;

  public static final int OFFSET_LWEAPON_STYLE   = 6;
  public static final int LEN_LWEAPON_STYLE      = 255;

  public static final int OFFSET_TRANSPORT_COLOR = 26;
  public static final int LEN_TRANSPORT_COLOR    = 3;

  public static final int OFFSET_LVUP_STYLE      = 8;
  public static final int LEN_LVUP_STYLE         = 15;

  public static final int OFFSET_BACK_STYLE      = 0;
  public static final int LEN_BACK_STYLE         = 15;

  public static final int OFFSET_BACK_ADD        = 28;
  public static final int LEN_BACK_ADD           = 1;

  public static final int OFFSET_SHOULDER_STYLE  = 0;
  public static final int LEN_SHOULDER_STYLE     = 15;

  public static final int OFFSET_SHOULDER_COLOR  = 4;
  public static final int LEN_SHOULDER_COLOR     = 3;

  public static final int OFFSET_HAND_COLOR      = 19;
  public static final int LEN_HAND_COLOR         = 3;

  public static final int OFFSET_RWEAPON_STYLE   = 16;
  public static final int LEN_RWEAPON_STYLE      = 255;

  public static final int OFFSET_RWEAPON_COLOR   = 24;
  public static final int LEN_RWEAPON_COLOR      = 3;

  public static final int OFFSET_FEET_COLOR      = 23;
  public static final int LEN_FEET_COLOR         = 3;

  public static final int OFFSET_HAND_STYLE      = 17;
  public static final int LEN_HAND_STYLE         = 3;

  public static final int OFFSET_TRANSPORT_STYLE = 22;
  public static final int LEN_TRANSPORT_STYLE    = 15;

  public static final int OFFSET_FEET_STYLE      = 21;
  public static final int LEN_FEET_STYLE         = 3;

  public static final int OFFSET_HELMET_STYLE    = 25;
  public static final int LEN_HELMET_STYLE       = 31;

  public static final int OFFSET_VIP             = 26;
  public static final int LEN_VIP                = 3;

  public static final int OFFSET_TRANSPORT_ADD   = 29;
  public static final int LEN_TRANSPORT_ADD      = 1;

  public static final int OFFSET_HELMET_COLOR    = 30;
  public static final int LEN_HELMET_COLOR       = 3;

  public static final int OFFSET_FASH_ADD        = OFFSET_HELMET_COLOR;
  public static final int LEN_FASH_ADD           = 1;

  public static final int OFFSET_SHOULDER_ADD    = 31;
  public static final int LEN_SHOULDER_ADD       = 1;

  public static final int OFFSET_TRANSPORT_ADD_2 = 31;
  public static final int LEN_TRANSPORT_ADD_2    = 1;

  public static final int OFFSET_WEAPON_FLASH    = 28;
  public static final int LEN_WEAPON_FLASH       = 7;

  private boolean isGetSexRaceJobByIcon()
  {
    // Other players' sex, race and job are taken from icon1. The own player and any model with
    // icon1 == 0 use the stored fields instead.
    return type == Model.TYPE_PLAYER
    // 不是自己
    && this.id != GameWorld.getPlayerID()
        // 并且从图像才能获取
        && icon1 != 0;
  }

  /**
   * 获得玩家性别
   *
   * @return
   */
  public byte getSex()
  {
    if (isGetSexRaceJobByIcon())
    {
      // Bit 0 of icon1. For example, icon1 = 11 (binary 1011) gives sex 1.
      return (byte) ((icon1 >> OFFSET_SEX) & LEN_SEX);
    }
    return sex;
  }

  /**
   * 获得玩家的阵营
   *
   * @return
   */
  public byte getRace()
  {
    if (isGetSexRaceJobByIcon())
    {
      // Bits 1 and 2 of icon1. With icon1 = 11, (11 >> 1) & 3 = 5 & 3 = 1.
      return (byte) ((icon1 >> OFFSET_RACE) & LEN_RACE);
    }
    return race;
  }

  /**
   * 获得玩家的职业
   *
   * @return
   */
  public byte getJob()
  {
    if (isGetSexRaceJobByIcon())
    {
      // Bits 3 to 6 of icon1. With icon1 = 11, (11 >> 3) & 15 = 1.
      return (byte) ((icon1 >> OFFSET_JOB) & LEN_JOB);
    }
    return job;
  }

  /**
   * 判断裤子样式是否为长裤
   *
   * @param icon
   * @return
   */

  public static boolean isLongTrouses(int icon)
  {
    // Trouser style values 52 and above count as long.
    return icon >= 52;
  }

  /**
   * 设置手套和鞋子的样式位
   *
   * @param icon
   * @return
   */
  protected static int setHandAndFeet(int icon)
  {

    // Forces the low bit of the hand-style field (bits 17 and 18) and of the feet-style field
    // (bits 21 and 22). Each field then reads as 1 or 3, never 0 or 2.
    icon |= 1 << OFFSET_HAND_STYLE;

    icon |= 1 << OFFSET_FEET_STYLE;

    return icon;

  }


  /**
   * Root attribute constructor.
   *
   * @param type
   *          The model type.
   */
  public Model(byte type)
  {
    // New models face down. type is fixed here and read by most team and sprite logic.
    this.dir = DIR_DOWN;
    this.type = type;
  }

  /**
   * Always builds a player with the given id and name. Every other field keeps its default.
   */
  public Model(int id, String name)
  {
    this.dir = DIR_DOWN;
    this.type = Model.TYPE_PLAYER;
    this.id = id;
    this.name = name;
  }

  public boolean isCanMove()
  {

    // In shop mode an alert is shown and movement is refused. Otherwise only the leader or a model
    // outside a team may move, and only while escort status is off.
    if (!isShopMode())
    {
      return !isMember() && !GameCanvas.isEscortStatus();
    }
    UIHandler.alertMessage("Đang bày bán không thể đi");
    return false;

  }

  public void addValue(int type, int value)
  {
    // Keys other than those listed are ignored.
    switch (type)
    {

      case COUNTRY_RANK_SET:
        countryRank = (byte) value;
      break;
      case COUNTRY_ID_SET:
        countryId = value;
      break;
      case STATUS_SET:
        status = value;
      break;
      case LEVEL:
        // 如果等级大于0
        if (value > 0)
        {

          // Only positive increments apply. They are combined through Tool.sumValue with the
          // bounds 0 and 120 and then narrowed to a byte.
          level = (byte) Tool.sumValue(level, value, 0, 120);
        }
      break;
      case ENCHANTVALUE:
          // Added with no bound, unlike the two level keys.
          enchantValue+=value;
          break;
      case LEVEL2:
        // 如果等级大于0
        if (value > 0)
        {
        
          level2 = (byte) Tool.sumValue(level2, value, 0, 120);
        }
      break;
    }

  }

  /**
   * 获取玩家数据
   *
   * @param type
   * @return
   */
  public int get(int type)
  {
    // Returns raw fields. Unlike getSex, getRace and getJob, SEX, RACE and JOB here ignore the
    // icon1 encoding.
    switch (type)
    {
      case ID:
        return id;
      case SEX:
        return sex;
      case RACE:
        return race;
      case JOB:
        return job;
      case LEVEL:
        return level;
      case LEVEL2:
        return level2;
      case SETTING:
        return setting;
      case STATUS:
        return status;
      case COUNTRY_ID:
        return countryId;
      case COUNTRY_RANK:
        return countryRank;
      case PX:
        return px;
      case PY:
        return py;
    }
    // Any key not listed, such as ICON or COUNTRY_NAME, yields 0.
    return 0;
  }

  public byte getDir()
  {
    return dir;
  }

  public void setDir(byte dir)
  {
    // Values not listed leave dir unchanged.
    switch (dir)
    {
      case DIR_RIGHT:
        this.dir = DIR_RIGHT;
      break;
      case DIR_UP:
        this.dir = DIR_UP;
      break;
      case DIR_LEFT:
        this.dir = DIR_LEFT;
      break;
      case DIR_DOWN:
        this.dir = DIR_DOWN;
      break;
      // Diagonals collapse onto their horizontal side, so setSpriteRotateByDir can still choose a
      // mirror state.
      case DIR_RIGHT_UP:
        this.dir = DIR_RIGHT;
      break;
      case DIR_RIGHT_DOWN:
        this.dir = DIR_RIGHT;
      break;
      case DIR_LEFT_UP:
        this.dir = DIR_LEFT;
      break;
      case DIR_LEFT_DOWN:
        this.dir = DIR_LEFT;
      break;
      case DIR_NONE:
        this.dir = DIR_NONE;
      break;

    }
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public int getIcon1()
  {
    return icon1;
  }

  public void setIcon1(int icon)
  {
    this.icon1 = icon;
  }

  public int getIcon2()
  {
    return icon2;
  }

  public void setIcon2(int icon)
  {
    this.icon2 = icon;
  }

  public int getIcon3()
  {
    return icon3;
  }

  public void setIcon3(int icon)
  {
    this.icon3 = icon;
  }

  public void setRace(byte race)
  {
    this.race = race;
  }

  public int getCountryId()
  {
    return countryId;
  }

  public void setCountryId(int countryId)
  {
    this.countryId = countryId;
  }

  public String getCountryName()
  {
    return countryName;
  }

  public void setCountryName(String countryName)
  {
    this.countryName = countryName;
  }

  public byte getCountryRank()
  {
    return countryRank;
  }

  public String getCountryRankStr()
  {
    // The base text comes from the rank. A soldier suffix takes priority over a helper suffix, and
    // at most one is appended.
    String str = Define.getRankString(countryRank);

    if (isStatusBit(Model.STATUS_IS_SOLDIER))
    {
      str += ("(Binh)");
    }
    else
      if (isStatusBit(Model.STATUS_IS_HELP))
      {
        str += ("(Viện)");
      }

    return str;
  }

  public void setCountryRank(byte countryRank)
  {
    this.countryRank = countryRank;
  }

  public byte getVipLevel()
  {
    return vipLevel;
  }

  public void setVipLevel(byte vipLevel)
  {
    this.vipLevel = vipLevel;
  }

  public byte getVipLevel2()
  {
    return vipLevel2;
  }

  public void setVipLevel2(byte vipLevel2)
  {
    this.vipLevel2 = vipLevel2;
  }

  public void setIsVIPActive(byte isActive)
  {
    this.isVIPActive = isActive;
  }

  public byte getIsVIPActive()
  {
    return isVIPActive;
  }

  public int getCloseness()
  {
    return closeness;
  }

  public void setCloseness(int closeness)
  {
    this.closeness = closeness;
  }

  public void setJob(byte job)
  {
    this.job = job;
  }

  /**
   * 获得状态位的总值
   *
   * @return
   */
  public int getStatus()
  {
    return status;
  }

  /**
   * 缓存角色状态值
   *
   * @param st
   */
  public void setStatus(int st)
  {
    status = st;
  }

  /**
   * 返回状态中是否含有该位
   *
   * @param mask
   */
  public boolean isStatusBit(int mask)
  {
    // True if any bit of mask is set in status, so a multi-bit mask matches on a partial overlap.
    return (status & mask) != 0;
  }

  public void setStatusBit(int mask)
  {
    status |= (mask);
  }

  public void clearStatusBit(int mask)
  {
    status &= ~mask;
  }

  /**
   * 设置标志
   */
  public boolean isSettingBit(int mask)
  {
    // Same any-bit test as isStatusBit, applied to setting.
    return ((setting & mask) != 0);
  }

  public void setSettingBit(int mask)
  {
    setting |= (mask);
  }

  public void clearSettingBit(int mask)
  {
    setting &= ~ (mask);
  }

  /**
   * set玩家模式
   */
  public void setMode(byte mode)
  {
    this.mode = mode;
  }

  /**
   * get玩家模式
   */
  public byte getMode()
  {
    return mode;
  }

  public byte getSuperQqLevel()
  {
    return superQqLevel;
  }

  public void setSuperQqLevel(byte superQqLevel)
  {
    this.superQqLevel = superQqLevel;
  }

  public byte getLevel2()
  {
    return level2;
  }

  public void setLevel2(byte level2)
  {
    this.level2 = level2;
  }

  public String getRemark()
  {
    return remark;
  }

  public void setRemark(String remark)
  {
    this.remark = remark;
  }

  public int getEnchantValue()
  {
    return enchantValue;
  }

  public void setEnchantValue(int enchantValue)
  {
    this.enchantValue = enchantValue;
  }

  public byte getShoptype()
  {
    return shoptype;
  }

  public void setShoptype(byte shoptype)
  {
    this.shoptype = shoptype;
  }

  public int getIconpet1()
  {
    return iconpet1;
  }

  public void setIconpet1(int iconpet1)
  {
    this.iconpet1 = iconpet1;
  }

  /**
   * 将当前model 的绑定对象清空.
   */
  public void clearData()
  {
    pet = null;
    merList = null;

  }

  public boolean isBattleMode()
  {
    // Covers the four battle modes 0x32 to 0x35. Normal (0) and shop (1) are below that.
    return mode >= MODE_BATTLE_LOCAL;
  }

  public boolean isBattleRemote()
  {
    // Local battle and observer mode are battle modes but not remote ones.
    return mode == MODE_BATTLE_REMOTE || mode == MODE_BATTLE_PK;
  }

  public boolean isShopMode()
  {
    return mode == MODE_SHOP;
  }

  public void setShopMode(boolean is)
  {
    setMode(is ? MODE_SHOP : MODE_NORMAL);
  }

  /** 得到当前状态 */
  public String getInfo()
  {
    return info;
  }

  /**
   * set状态信息
   *
   * @param info
   */
  public void setInfo(String info)
  {
    this.info = info;
  }

  /**
   * 设置位置
   *
   * @param gx
   * @param gy
   */
  public void setPosition(int gx, int gy)
  {
    // Grid to pixels at 24 per cell. Grid (3, 5) becomes pixel (72, 120).
    px = (gx * 24);
    py = (gy * 24);
    // Followers and the pet are moved only when they exist. initFollowPos then also clears every
    // move buffer.
    if (pet != null || members != null)
    {
      initFollowPos();
    }
  }

  public void setPos(int x, int y)
  {
    px = x;
    py = y;
  }

    public int[][] getNextMovePos(int dx, int dy)
  {
    // Returns the grid cells the model would overlap after moving by (dx, dy). One cell is
    // returned when aligned on both axes, two when off-grid on one axis, four when off-grid on
    // both.
    int xx = px + dx;
    int yy = py + dy;
    int posx = xx / 24;
    int posy = yy / 24;
    // Off-grid on both axes, so the box spans two columns and two rows. Pixel (30, 50) gives cells
    // (1,2), (1,3), (2,2) and (2,3), in the listed order.
    if (xx % 24 != 0 && yy % 24 != 0)
    {

      return (new int[][] {
          {
              posx, posy + 1
          }, {
              posx, posy
          }, {
              posx + 1, posy + 1
          }, {
              posx + 1, posy
          }
      });

    }
    else
      if (yy % 24 != 0)
      {

        // Only y is off-grid. The box covers this row and the row below.
        return (new int[][] {
            {
                posx, posy + 1
            }, {
                posx, posy
            }
        });
      }
      else
        if (xx % 24 != 0)
        {
          // Only x is off-grid. Pixel (30, 48) gives cells (1,2) and (2,2).
          return (new int[][] {
              {
                  posx, posy
              }, {
                  posx + 1, posy
              }
          });
        }
        else
        {
          // Aligned on both axes, so the box sits in exactly one cell.
          return (new int[][] {
              {
                  posx, posy
              }
          });

        }
  }

  public void logicPlayer()
  {
    // Ticks this model, then the pet, then each mercenary slot, so followers see the owner's
    // position and buffer after this tick's move.
    logic();
    if (pet != null)
    {
      pet.logic();
    }
    if (merList != null)
    {
      for (int i = 0; i < merList.length; i++)
      {
        if (merList[i] != null)
        {
          merList[i].logic();
        }
      }
    }
  }

  public void logic()
  {
    if (playerSprite != null)
    {
      // The sprite animation advances before the Control queue runs.
      playerSprite.action();
    }
     excuteControlList(controlList);
  }

  /** 清空自动移动控制 */
  public void clearAutoMoveList()
  {
  }

  public void excuteControlList(Vector controlList)
  {

    // 没有控制时尝试跟随，跟随产生的控制立即执行
    if (controlList.size() == 0 && !checkFollowMove())
    {
      // An empty queue first tries to add a follow step. When checkFollowMove adds one, execution
      // falls through and runs it in the same tick.
      if (isTabStatus(MOVE_END_CHECK))
      {
        // The idle animation is set once after movement ends. Clearing MOVE_END_CHECK keeps later
        // idle ticks from repeating it.
        this.setAnimationByDir(false);
        this.setTabStatus(false, Model.MOVE_END_CHECK);
      }
      return;
    }
    // Only the head Control runs per tick. Later ones wait until it finishes.
    Control c = (Control) controlList.elementAt(0);
    c.execute();
    // Status 2 on a Control removes it from the queue. Until then the same Control runs again next
    // tick.
    if (c.isStatus(2))
    {
      controlList.removeElement(c);
    }
  }

  /**
   * 是否有可跟随的物件
   */
  public boolean isFollower()
  {
    return follower != null;
  }

  /**
   * 检测自己是否能够跟随上另外一个单位物体移动
   */
  private final boolean checkFollowMove()
  {
    // follower is the model this one trails, such as the owner of a pet set by setPet. Without
    // one, nothing is followed.
    if (follower == null)
    {
      return false;
    }
    int dx = follower.getPx() - getPx();
    int dy = follower.getPy() - getPy();
    int cx = Math.abs(dx);
    int cy = Math.abs(dy);

    // No step while within 48 pixels (two cells) by Manhattan distance. The trailing model stops
    // close behind.
    if (cx + cy <= 48)
    {

      return false;
    }

    int moveX = 0;
    int moveY = 0;
    // Step size per axis comes from GameWorld.getSpeed for this model.
    byte range = GameWorld.getSpeed(this);
    // Each axis more than one cell (24 px) away gets a step toward the target. With dx = 60, dy =
    // -10 and speed 4, the move is (4, 0).
    if (cx > 24)
    {
      if (dx > 0)
      {
        moveX += range;
      }
      else
      {
        moveX -= range;
      }
    }
    if (cy > 24)
    {
      if (dy > 0)
      {
        moveY += range;
      }
      else
      {
        moveY -= range;
      }
    }
    // 两个方向都没超过一格时，沿距离较大的方向移动
    if (moveX == 0 && moveY == 0)
    {
      if (cy > cx)
      {
        if (dy > 0)
        {
          moveY += range;
        }
        else
        {
          moveY -= range;
        }
      }
      else
      {
        if (dx > 0)
        {
          moveX += range;
        }
        else
        {
          moveX -= range;
        }
      }

    }
    // The step is queued as a pixel move keyed to the followed model's id. excuteControlList runs
    // it at once.
    Control c = Control.createPixelMove(follower.getId(), moveX, moveY, this.getType());
    controlList.addElement(c);
    return true;
  }

  public void move(byte dir, short step)
  {
    // Diagonals move the full step on both axes. Any other dir code, including DIR_NONE, does
    // nothing.
    switch (dir)
    {
      case DIR_RIGHT:
        move(step, 0);
      break;
      case DIR_LEFT:
        move(-step, 0);
      break;
      case DIR_DOWN:
        move(0, step);
      break;
      case DIR_UP:
        move(0, -step);
      break;
      case DIR_LEFT_UP:
        move(-step, -step);
      break;
      case DIR_LEFT_DOWN:
        move(-step, step);
      break;
      case DIR_RIGHT_UP:
        move(step, -step);
      break;
      case DIR_RIGHT_DOWN:
        move(step, step);
      break;
    }
  }

  public void move(int dx, int dy)
  {
    // Position changes first. refreshMoveData then updates followers with the delta.
    px += dx;
    py += dy;
    refreshMoveData(dx, dy);
  }

  /** 有移动发生后的数据刷新 */
  public void refreshMoveData(int dx, int dy)
  {
    // Only players and mercenaries drive team following.
    if (type == TYPE_PLAYER || type == TYPE_MERCENARY)
    {
      // 刷新宠物，精英专用。
      refreshFollowTeamPixelMove();
      // 如果在队伍记录移动数据
      if (isInTeam())
      {
        // Follower moves are queued before this step is saved. saveLastMove overwrites the same
        // oldest slot that getLastMove just handed to the followers.
        saveLastMove(dx, dy);
      }
    }
  }

  public GameSprite getPlayerSprite()
  {
    return playerSprite;
  }

  /**
   * 设置当前model对应的sprite，供外界调用
   *
   * @param sprite
   */
  public void setPlayerSprite(GameSprite sprite)
  {
    this.playerSprite = sprite;
  }

  public void refreshPlayerAllSprite()
  {
    if (pet != null)
    {
      pet.refreshWorldSprite();
    }
    refreshWorldSprite();
    if (merList != null)
    {
      for (int i = 0; i < merList.length; i++)
      {
        if (merList[i] != null)
        {
          merList[i].refreshWorldSprite();
        }
      }
    }
  }

  public void refreshWorldSprite()
  {
    // The sprite is rebuilt, not patched. Facing and inner-pet state are then applied to the new
    // sprite.
    playerSprite = createSprite(false);
    setSpriteRotateByDir();
    // The shared head sprite is rebuilt only for the own player's model, always from icon1 and
    // always set rotated.
    if (id == GameWorld.getPlayerID())
    {
      Model.myHeadSprite = GameSprite.createHeadSpriteByIcon(icon1);
      Model.myHeadSprite.setRotate(true);
    }
    // The new sprite has no inner sprite yet, so the pet is reattached if PET_INNER_SHOW still
    // applies.
    checkPetInner();
  }

  public GameSprite createSprite(boolean isHead)
  {
    // Player-like types share createPlayerSprite, pets use the pet icon builder, and NPCs and
    // monsters use the plain builder. TYPE_NONE and unknown types get null.
    switch (type)
    {
      case Model.TYPE_PLAYER_COMPETE:
      case Model.TYPE_MERCENARY:
      case Model.TYPE_PLAYER:
      case Model.TYPE_PLAYER_MONSTER:
      {
        // Head sprites skip all VIP decoration below.
        GameSprite sprite = createPlayerSprite(isHead);
        if (sprite != null && !isHead)
        {
          // 如果是自己，并且不是vip的
          if (this == GameWorld.myPlayer && !isStatusBit(Model.STATUS_VIP))
          {
            // 如果是腾讯超级用户，就设置大标志
            if (isStatusBit(Model.STATUS_VIP_TX_CQ))
            {
              // Only the own player without the STATUS_VIP bit reaches here. The super draw is set
              // only when STATUS_VIP_TX_CQ is also set.
              sprite.setSuperQQDraw(true);
            }
          }
          else
            // 如果VIP等级大于50，就设置大标志
            if (getVipLevel() >= 50 && this != GameWorld.myPlayer)
            {
              if (getVipLevel() > 1)
              {
                sprite.setVipDraw(true);
              }
              sprite.setSuperQQDraw(true);
            }
            else
            {
              // Other models, and the own player with STATUS_VIP, fall here. vipLevel2 = 5 enables
              // the VIP draw with index 2. A vipLevel2 of 0 disables it and sets index -3.
              sprite.setVipDraw(this.getVipLevel2() > 0);
              // 3级 才是vip 1
              sprite.setVipIndex(this.getVipLevel2() - 3);
            }
        }
        return sprite;
      }
      case Model.TYPE_COMPETE_PET:
      case Model.TYPE_PET:
      case Model.TYPE_PET_MONSTER:
      {
        // Pet types always have the VIP draw off.
        GameSprite s = GameSprite.createPetSpriteByIcon(icon1, isHead);
        if (s != null)
        {
          s.setVipDraw(false);
        }
        return s;
      }
      case Model.TYPE_NPC:
      case Model.TYPE_MONSTER:
      {
        return GameSprite.createSprite(icon1, isHead);
      }
    }
    return null;
  }

  /**
   * 返回是否两个角色同屏
   *
   * @return
   */
  public final boolean isTwoPeopleHouse()
  {
    // Transport-add flags at bits 29 and 31 of icon3 both disable the two-person case.
    int hide1 = (icon3 >> OFFSET_TRANSPORT_ADD) & LEN_TRANSPORT_ADD;
    int hide2 = (icon3 >> OFFSET_TRANSPORT_ADD_2) & LEN_TRANSPORT_ADD_2;
    if (hide1 != 0 || hide2 != 0)
    {
      return false;
    }
    // The transport style is bits 22 to 25 of icon3. icon3 = 11 << 22 with both add bits clear
    // returns true.
    return ((icon3 >> OFFSET_TRANSPORT_STYLE) & LEN_TRANSPORT_STYLE) == 11;
  }

  /**
   * 清除成员的隐藏状态，为重置显示
   */
  public void clearMemberHideStatus()
  {
    // 如果是队长
    if (isLeader())
    {
      // Only a leader clears its members' HIDE_SPIRTE flags. A follower member's call does
      // nothing.
      if (members != null)
      {
        Model model;
        for (int i = 0; i < members.size(); i++)
        {
          model = (Model) members.elementAt(i);
          if (model != null)
          {
            model.setTabStatus(false, HIDE_SPIRTE);
          }
        }
      }
    }
  }

  private final GameSprite createPlayerSprite(boolean isHead)
  {
    // A combined sprite is only possible for a player leader with members, when building a full
    // (non-head) sprite.
    if (isLeader() && members != null && !isHead
        && type == Model.TYPE_PLAYER)
    {
      // Game setting 268435456 (bit 28) being set turns the combined two-person sprite off.
      if (!GameStore.isGameSetting(268435456))
      {
        if (isTwoPeopleHouse())
        {
          // The first player member of the other sex is paired with this leader. Mercenaries never
          // qualify.
          byte sex = getSex();
          Model another = null;
          Model member;
          for (int i = 0; i < members.size(); i++)
          {
            member = (Model) members.elementAt(i);
            if (member != null && member.type == Model.TYPE_PLAYER
                && (sex != member.getSex()))
            {
              another = member;
              break;
            }
          }
          // Without such a member the normal single sprite is built below.
          if (another != null)
          {
            return GameSprite.createHouseTwoPeopleSprite(this, another);
          }
        }
      }
    }
    // 内含宠物 icon 优先外观
    if (iconpet1 != 0)
    {
      // A nonzero iconpet1 replaces the normal appearance with a pet sprite.
      return GameSprite.createPetSpriteByIcon(iconpet1, isHead);
    }
    // Otherwise the sprite is built from all three packed icon words.
    return GameSprite.createSpriteByIcon(icon1, icon2, icon3, isHead);
  }

  public void setType(byte type)
  {
    this.type = type;
  }

  public byte getType()
  {
    return type;
  }

  public boolean isPlayerType()
  {
    return type == Model.TYPE_PLAYER;
  }

  /**
   * Integer division by the 24-pixel cell. Pixel 71 is in cell 2.
   */
  public int getGx()
  {
    return px / 24;
  }

  public int getGy()
  {
    return py / 24;
  }

  public int getPx()
  {
    return px;
  }

  public int getPy()
  {
    return py;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public int getId()
  {
    return id;
  }

  public String getClientUid(boolean isShowName)
  {
    // The id is formatted through Define.getAreaID using login setting 1. The isShowName flag only
    // chooses whether the result is wrapped in "(ID:...)".
    String uid = Define.getAreaID(id, GameWorld.isLoginSetting(1));

    if (isShowName)
    {
      return "(ID:" + uid + ")";
    }
    else
    {
      return uid;
    }
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public byte getLevel()
  {
    return level;
  }

  public void setLevel(byte lvl)
  {
    this.level = lvl;
  }

  public void setSex(byte sex)
  {
    this.sex = sex;
  }

  public int getSetting()
  {
    return setting;
  }

  public void setSetting(int setting)
  {
    this.setting = setting;
  }

  public void setAnimationByDir(boolean isMove)
  {
    if (playerSprite != null)
    {
      if (isMove)
      {
        // Animation index 2 is used while moving.
        playerSprite.setCurAnimation(2);
      }
      else
      {
        // For idle, animation 0 is tried, and 4 is used when setCurAnimation reports that 0
        // failed.
        if (!playerSprite.setCurAnimation(0))
        {
          playerSprite.setCurAnimation(4);
        }
      }
      setSpriteRotateByDir();
    }
  }

  public void setSpriteRotateByDir()
  {
    if (playerSprite != null)
    {// 检查是否需要旋转
      // Right means rotated and left means not rotated. Up, down and DIR_NONE keep the current
      // rotation.
      boolean rotate = playerSprite.getRotate();
      switch (dir)
      {
        case DIR_RIGHT:
          rotate = true;
        break;
        case DIR_LEFT:
          rotate = false;
        break;
      }
      // setRotate is called only on a change.
      if (rotate != playerSprite.getRotate())
      {
        playerSprite.setRotate(rotate);
      }
    }
  }

  public void addControl(Control control)
  {
    if (control != null)
    {
      // Null Controls are dropped, so callers may pass a Control that could not be created.
      controlList.addElement(control);
    }
  }

  public void removeControlByType(int type)
  {
    // Delegates to Control with this model's own queue.
    Control.removeControlByType(controlList, type);
  }

  public boolean isControlListEmpty()
  {
    return controlList.isEmpty();
  }

  /**
   * 获取当前作战时的模型的中间数值缓存
   *
   * @return
   */
  public int getIntValue1()
  {
    return intValue1;
  }

  /**
   * 设置当前作战时的模型的中间数值缓存
   *
   * @param value
   */
  public void setIntValue1(int value)
  {
    intValue1 = value;
  }

  public void setBattleIntValue(int tar)
  {
    // Bits 27 to 30 of intValue1 are set or cleared one by one according to Tool.isBit for each
    // mask and tar. All other bits, the tab flags included, are left alone.
    for (int i = 27; i <= 30; i++)
    {
      int sb = 1 << i;

      if (Tool.isBit(sb, tar))
      {
        intValue1 |= sb;
      }
      else
      {
        intValue1 &= ~sb;
      }
    }
  }

  /**
   * 设置当前作战时模型的临时状态
   *
   * @param isAdd
   * @param bit
   */
  public void setTabStatus(boolean isAdd, int bit)
  {
    // Sets or clears every bit of the mask in intValue1. The same call serves single flags and
    // multi-bit masks.
    if (isAdd)
    {
      intValue1 = (intValue1 | bit);
    }
    else
    {
      intValue1 = (intValue1 & (~bit));
    }
  }

  public boolean isTabStatus(int bit)
  {
    return (intValue1 & bit) != 0;
  }

  public static String getMoneyText(int type)
  {
    // Any key other than the three money keys gets the default label.
    switch (type)
    {
      case MONEY1:
        return "KNB";
      case MONEY2:
        return "Lá";
      case MONEY3:
        return "Bạc";
      default:
        return "Tiền Thế Giới ";
    }
  }

  /**
   * 检测玩家是否有足够的钱数 (默认铜币是不能被替代的)
   *
   * @param moneyOne
   * @param moneyTwo
   * @param moneyThree
   * @return
   */
  public static boolean checkEnoughMoney(int moneyOne, int moneyTwo,
      int moneyThree)
  {
    return checkEnoughMoney(moneyOne, moneyTwo, moneyThree, false);
  }

  /**
   * 检测玩家是否有足够的钱数,如果需要检测第三个钱,最后一个参数为true,否则字段写false
   *
   * @param moneyOne
   * @param moneyTwo
   * @param moneyThree
   * @param idMonger3
   * @return
   */
  public static boolean checkEnoughMoney(int moneyOne, int moneyTwo,
      int moneyThree, boolean idMonger3)
  {
    StringBuffer sb = new StringBuffer();
    Player player = GameWorld.myPlayer;
    if (player == null)
    {
      return false;
    }
    boolean isEnough = true;
    // 是否需要用第一个钱币替代
    boolean isChange = false;
    // 第一个钱币
    boolean isMonger1 = true;
    // 第二个钱币
    boolean isMonger2 = true;
    // 第三个钱币
    boolean isMonger3 = true;
    int tips = 0;
    String tip2 = "";
    // 玩家现在拥有的钱币
    final int oldMonger1 = player.get(Model.MONEY1);
    final int oldMonger2 = player.get(Model.MONEY2);
    final int oldMonger3 = player.get(Model.MONEY3);

    // A shortfall in the first currency always fails, because nothing can stand in for it.
    if (oldMonger1 - moneyOne < 0)
    {
      sb.append((Utilities.manageString("%U không đủ, cần %U",
          new String[] {
              Model.getMoneyText(Model.MONEY1),
              new StringBuffer().append(moneyOne).toString()
          })
      + Utilities.manageString("/cFF0000(Hiện có  %U)/p\n",
          new StringBuffer().append(player.get(Model.MONEY1))
              .toString())));
      isEnough = false;
      isMonger1 = false;
    }

     tip2 = "";
    // A shortfall in the second currency may be covered by the first. tips is the combined
    // surplus. Holding 100 of the first (needing 20) and 10 of the second (needing 50) gives tips
    // = -40 + 80 = 40, so substitution is offered.
    if (oldMonger2 - moneyTwo < 0)
    {
      tips = oldMonger2 - moneyTwo + oldMonger1 - moneyOne;
      isChange = true;
     tip2 = (Utilities.manageString("%U không đủ, cần %U",
          new String[] {
              Model.getMoneyText(Model.MONEY2),
              PowerString.makeColorString(new StringBuffer().append(
                  -(oldMonger2 - moneyTwo)).append(
                  Model.getMoneyText(Model.MONEY1)).toString(),
                  0xff0000)
          }))
          + "Thay thế \n có tiếp tục không?";
      // 如果替代后仍不够
      if (tips < 0)
      {
        // Reached when tips < 0, meaning even both currencies together cannot pay. The second
        // currency is then marked short.
        sb.append((Utilities.manageString("%U không đủ, cần %U",
            new String[] {
                Model.getMoneyText(Model.MONEY2),
                new StringBuffer().append(moneyTwo).toString()
            })
        + Utilities.manageString("/cFF0000(Hiện có  %U)/p\n",
            new StringBuffer().append(player.get(Model.MONEY2))
                .toString())));
        isEnough = false;
        isMonger2 = false;
      }
    }

    // A shortfall in the third currency always ends in false. idMonger3 only decides whether the
    // player sees the recharge prompt (true) or the plain alert below (false).
    if (oldMonger3 - moneyThree < 0)
    {
      sb.append((Utilities.manageString("%U không đủ, cần %U",
          new String[] {
              Model.getMoneyText(Model.MONEY3),
              new StringBuffer().append(moneyThree).toString(),
          })
      + Utilities.manageString("/cFF0000(Hiện có  %U)/p\n",
          new StringBuffer().append(player.get(Model.MONEY3))
              .toString())));
      isEnough = false;
      isMonger3 = false;

    }

    // 如果钱够了
    if (isMonger1 && isMonger2 && (isMonger3 || !idMonger3))
    {
      // 如果不同意替代
      if (isMonger2 && isChange
       && UIHandler.waitForTwiceSureUI("Kim Diệp không đủ ", tip2, 3) != 10)
      {
        // When substitution is needed, any answer other than 10 from the confirm dialog cancels
        // the whole check.
        return false;
      }
      // 如果铜币不够
      if (!isMonger3)
      {
        // Reached only when idMonger3 is false and the third currency is short.
        UIHandler.alertMessage("Đồng không đủ", sb.toString());
        return false;
      }
      return isEnough;
    }
    else
    {
      // When any required currency is short, an answer of 10 opens the payment list. The method
      // still returns false.
      if (UIHandler.waitForTwiceSureUI("Tiền không đủ", sb
          .toString()
            + "Có vào nạp thẻ không?",
          6) == 10)
      {
        // 如果同意则打开充值列表
        UIHandler.createPayInfoListUI();
      }
    }
    return false;
  }

  /**
   * 设置玩家的三个钱，这是玩家钱币唯一的修改地方
   *
   * @param moneyOne
   *          第一个钱的金额
   * @param moneyTwo
   *          第二个钱的金额
   * @param moneyThree
   *          第三个钱的开销
   * @return 返回是否更新成功
   */
  public static boolean setPlayerMoney(int moneyOne, int moneyTwo,
      int moneyThree, StringBuffer sb)
  {
    // 钱的金额不能是负数，
    if (moneyOne < 0 || moneyTwo < 0 || moneyThree < 0)
    {
      // Negative totals are refused before anything is read or changed.
      return false;
    }
    // 拿到目前的玩家。
    final Player player = GameWorld.myPlayer;
    if (player == null)
    {
      return false;
    }
    // A null buffer is replaced locally, so the change text is then built but not returned to the
    // caller.
    if (sb == null)
    {
      sb = new StringBuffer();
    }

    // 钱的金额 与 玩家目前拥有的钱差
    final int dif1 = moneyOne - player.get(Model.MONEY1);
    final int dif2 = moneyTwo - player.get(Model.MONEY2);
    final int dif3 = moneyThree - player.get(Model.MONEY3);
    // 不够的情况
    if (dif1 < 0)
    {
      // One line is written per changed currency. An unchanged currency writes nothing. With 500
      // held and moneyOne = 300, dif1 = -200 gives a deduction line of 200.
      sb.append("Khấu trừ"
          + PowerString.makeColorString("KNB" + -dif1, 0xffff00))
          .append("\n");
    }
    // 增加的情况
    else if (dif1 > 0)
    {
      sb.append("Tăng" + PowerString.makeColorString("KNB" + dif1, 0xffff00))
          .append("\n");
    }
    if (dif2 < 0)
    {
      sb.append("Khấu trừ"
          + PowerString.makeColorString("Lá" + -dif2, 0x9acaff))
          .append("\n");
    }
    // 增加的情况
    else if (dif2 > 0)
    {
      sb.append("Tăng" + PowerString.makeColorString("Lá" + dif2, 0x9acaff))
          .append("\n");
    }
    if (dif3 < 0)
    {
      sb.append("Khấu trừ"
          + PowerString.makeColorString("Bạc" + -dif3, 0xc45712))
          .append("\n");
    }
    // 增加的情况
    else if (dif3 > 0)
    {
      sb.append("Tăng" + PowerString.makeColorString("Bạc" + dif3, 0xc45712))
          .append("\n");
    }

    // The new totals are written only after all text is built. Each value replaces the balance
    // rather than adding to it.
    player.money1 = moneyOne;
    player.money2 = moneyTwo;
    player.money3 = moneyThree;
    return true;
  }

  /**
   * 清除精英和宠物的删除标记
   *
   * @param model
   */
  public static void cleanDelType(Model model)
  {
    Model[] merList = model.getMerList();
    Model mercenary;
    for (int i = 0; merList != null && i < merList.length; i++)
    {
      mercenary = merList[i];
      if (mercenary != null)
      {
        // STATUS_CLOSE is used here as a tab bit in intValue1 of each mercenary and the pet, not
        // as a bit of status.
        mercenary.setTabStatus(false, Model.STATUS_CLOSE);
      }
    }
    Model pet = model.getPet();
    if (pet != null)
    {
      pet.setTabStatus(false, Model.STATUS_CLOSE);
    }
  }

  public static byte getPlayerMaxVIP()
  {
    // -1 means not fetched. A successful reply is cached, and later calls skip the request.
    if (Model.maxVIP == -1)
    {
      // Blocks on the request until MsgHandler reports a result.
      if (MsgHandler.waitForRequest(MsgHandler.createPlayerMaxVIPMsg()))
      {
        Message msg = MsgHandler.getReceiveMsg();
        if (msg != null)
        {
          maxVIP = msg.getByte();
        }
        else
        {
          // A failed request or missing reply returns 0 without caching. maxVIP stays -1, so the
          // next call asks again.
          return 0;
        }
      }
      else
      {
        return 0;
      }
    }
    return maxVIP;
  }
}
