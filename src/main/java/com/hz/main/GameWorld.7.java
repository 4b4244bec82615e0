package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.MarryWish;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.TeamBoss;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {
   public static short shopID = -1;
   public static Player myPlayer = null;
   public static Hashtable otherModels = new Hashtable();
   public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;

   /**
    * Clears the storage list in the bag, then refills it from the server reply. Returns false on a
    * null player or bag, a failed request or a missing reply; the storage stays cleared in those
    * cases.
    */
   public static boolean doStorageListAction(Player player) {
      if (player != null && player.bag != null) {
         player.bag.clearStorageItem();
         Message msg = MsgHandler.createStorageListMsg();
         if (!MsgHandler.waitForRequest(msg)) {
            return false;
         } else {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg == null) {
               return false;
            } else {
               // The item count is a signed byte, so a count above 127 reads as negative and the
               // loop adds nothing.
               byte itemCNT = recvMsg.getByte();
               Vector items = new Vector();

               for(int i = 0; i < itemCNT; ++i) {
                  Item item = Item.fromBytes(recvMsg);
                  items.addElement(item);
               }

               player.bag.initBagItem(items);
               return true;
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doVIPStorageListAction(Player player) {
      if (player != null && player.bag != null) {
         player.bag.clearVipStorageItem();
         Message msg = MsgHandler.createVIPStorageListMsg();
         if (!MsgHandler.waitForRequest(msg)) {
            return false;
         } else {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg == null) {
               return false;
            } else {
               byte itemCNT = recvMsg.getByte();
               // An empty reply for a non-VIP player is taken as a refused VIP storage. The player
               // is offered to open or renew VIP, and the method returns false whatever is chosen.
               if (itemCNT == 0 && !isVip(player)) {
                  String vipTxt = Utilities.manageString("Bạn không phải %U, không thể mở kho %U. Có mở đặc quyền %U không?", new String[]{"VIP", "VIP", "VIP"});
                  // A player with a VIP level whose VIP has run out gets the renewal text instead
                  // of the open text.
                  if (player.getVipLevel() > 0 && isVipOverDue(player)) {
                     vipTxt = Utilities.manageString("Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?", new String[]{"VIP", "VIP", "VIP"});
                  }

                  short ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), vipTxt, 3);
                  // 20 is the cancel result of the confirm dialog. Any other result closes all UI
                  // and tries the item in bag slot 17.
                  if (ret == 20) {
                     return false;
                  } else {
                     UIHandler.closeAllUI();
                     Item oItem = player.bag.getItem(17);
                     if (oItem == null) {
                        return false;
                     } else {
                        ListPlayer.doOpenVIP(oItem, null);
                        return false;
                     }
                  }
               } else {
                  Vector items = new Vector();

                  for(int i = 0; i < itemCNT; ++i) {
                     Item item = Item.fromBytes(recvMsg);
                     items.addElement(item);
                  }

                  player.bag.initBagItem(items);
                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doHightVIPStorageListAction(Player player) {
      if (player != null && player.bag != null) {
         player.bag.clearHightVipStorageItem();
         Message msg = MsgHandler.createHightVIPStorageListMsg();
         if (!MsgHandler.waitForRequest(msg)) {
            return false;
         } else {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg == null) {
               return false;
            } else {
               byte itemCNT = recvMsg.getByte();
               Vector items = new Vector();

               for(int i = 0; i < itemCNT; ++i) {
                  Item item = Item.fromBytes(recvMsg);
                  items.addElement(item);
               }

               player.bag.initBagItem(items);
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * oper 0 takes the item out of storage, and 1 puts it in. The bag is changed locally only after
    * the server has answered, so a failed request leaves the bag untouched.
    */
   public static boolean doStorageOpeAction(Player player, Item item, int oper) {
      if (player != null && player.bag != null && item != null) {
         if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
         } else if (oper != 0 && oper != 1) {
            return false;
         } else {
            Message msg = MsgHandler.createStorageOperateMsg(oper, item.slotPos);
            if (!MsgHandler.waitForRequest(msg)) {
               return false;
            } else {
               Message recvMsg = MsgHandler.getReceiveMsg();
               if (recvMsg == null) {
                  return false;
               } else {
                  switch(oper) {
                  case 0:
                     player.bag.getItemByStorage(item);
                     break;
                  case 1:
                     player.bag.putItemByStorage(item);
                  }

                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doVIPStorageOpeAction(Player player, Item item, int oper) {
      if (player != null && player.bag != null && item != null) {
         if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
         } else if (oper != 0 && oper != 1) {
            return false;
         } else {
            Message msg = MsgHandler.createVIPStorageOperateMsg(oper, item.slotPos);
            if (!MsgHandler.waitForRequest(msg)) {
               return false;
            } else {
               Message recvMsg = MsgHandler.getReceiveMsg();
               if (recvMsg == null) {
                  return false;
               } else {
                  switch(oper) {
                  case 0:
                     player.bag.getItemByVIPStorage(item);
                     break;
                  case 1:
                     player.bag.putItemByVIPStorage(item);
                  }

                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doHightVIPStorageOpeAction(Player player, Item item, int oper) {
      if (player != null && player.bag != null && item != null) {
         // Putting into the high VIP storage needs VIP level 5 that has not run out. Any failed
         // check returns false. Only result 10 from the dialog goes on to the VIP level-up flow.
         if (oper == 1) {
            Tool.debug("LGQisVip" + isVip(player));
            // A player who is not VIP at all passes this gate, and the server reply decides the
            // outcome.
            if (isVip(player) && (player.getVipLevel2() < 5 || isVipOverDue(player))) {
               short ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), "Kho này yêu cầu Vip 5 mới mở khóa sử dụng", 3);
               if (ret == 20) {
                  return false;
               }

               if (ret == 10) {
                  UIHandler.closeAllUI();
                  ListPlayer.doOpenVIPLevelUp(item, null);
                  return false;
               }

               return false;
            }
         }

         if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
         }

         if (oper != 0 && oper != 1) {
            return false;
         } else {
            Message msg = MsgHandler.createHightVIPStorageOperateMsg(oper, item.slotPos);
            if (!MsgHandler.waitForRequest(msg)) {
               return false;
            } else {
               Message recvMsg = MsgHandler.getReceiveMsg();
               if (recvMsg == null) {
                  return false;
               } else {
                  switch(oper) {
                  case 0:
                     player.bag.getItemByHightVIPStorage(item);
                     break;
                  case 1:
                     player.bag.putItemByHightVIPStorage(item);
                  }

                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Revives a dead actor. HP is refilled to the value of attribute 29 when attribute 106 is below
    * 10, and set to 1 otherwise.
    */
   private static void hpRecover(Player player) {
      if (player != null) {
         if (player.get(106) < 10) {
            player.hp = player.get(29);
         } else {
            player.hp = 1;
         }

         // The battle sprite is hidden again if the actor is still dead or carries battle status
         // 1, and only while the battle animation is still counting.
         if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isEndCounter() && player.battleSprite != null) {
            boolean setvisi = true;
            if (player.isBattleStatus(1) || player.isDead()) {
               setvisi = false;
            }

            player.battleSprite.setSpriteVisible(setvisi);
         }
      }

   }

   /**
    * On a loss, the bag equipment power 98 adds that amount to attributes 2 and 3 first, before
    * dead actors are revived. The revive covers the player, the player's pet, and every mercenary
    * and its pet.
    */
   public static void handeBattleEndHp(boolean isWin) {
      Player player = myPlayer;
      if (player != null) {
         Mercenary oMer;
         Mercenary oPet;
         if (!isWin) {
            int remainLevel = player.getBagEquipPowerValue(98);
            if (remainLevel > 0) {
               Define.addValuePlayer(player, 2, remainLevel, true, 29);
               Define.addValuePlayer(player, 3, remainLevel, true, 30);
            }
         }

         if (player.isDead()) {
            hpRecover(player);
         }

         Player playerPet = (Player)player.getPet();
         if (playerPet != null && playerPet.isDead()) {
            hpRecover(playerPet);
         }

         Model[] merList = player.getMerList();
         if (merList != null) {
            Model[] mers = merList;
            int merCNT = merList.length;

            for(int i = 0; i < merCNT; ++i) {
               Model aMerList = mers[i];
               oMer = (Mercenary)aMerList;
               if (oMer != null) {
                  if (oMer.isDead()) {
                     hpRecover(oMer);
                  }

                  oPet = (Mercenary)oMer.getPet();
                  if (oPet != null && oPet.isDead()) {
                     hpRecover(oPet);
                  }
               }
            }
         }

      }
   }

   /**
    * The HP handling is given the battle-end flag as its win flag. Time-limited equipment is
    * checked before durability, and HP/MP are clamped last, after equipment changes.
    */
   public static void handleMyPlayerDurability(boolean isDurDamage, boolean isBattleEnd) {
      Player player = myPlayer;
      if (player != null) {
         handeBattleEndHp(isBattleEnd);
         PlayerBag bag = player.bag;
         if (bag != null) {
            bag.checkEquipTimeItem();
            bag.handlePlayerDurability(isDurDamage);
            player.checkHPMP();
         }

      }
   }

   /**
    * Returns true when shopID is a fixed function ID handled here, and false so doBrowseShop falls
    * back to the normal shop kinds.
    */
   private static boolean doSpecialShop(short shopID, NPC npc) {
      if (shopID == 10033) {
         Arena.doEnterArena((byte)1, true);
         return true;
      } else if (shopID == 10034) {
         Arena.doEnterArena((byte)2, true);
         return true;
      } else {
         Message msg;
         if (shopID == 10002) {
            msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("Tạo quốc gia ", ""));
            if (msg == null) {
               return false;
            } else {
               Country.doCreateCountry(msg.getString());
               return true;
            }
         } else if (shopID == 10001) {
            doRepairEquip();
            return true;
         } else if (shopID == 10007) {
            if (!SafeLock.doSafeLockVerify()) {
               return true;
            } else {
               GameForm.createSpecialCodeForm("Lấy mật mã ");
               return true;
            }
         } else if (shopID == 10004) {
            msg = MsgHandler.createSetRebornMapMsg(getCurMapID());
            MsgHandler.waitForRequest(msg);
            return true;
         } else if (shopID == 10005) {
            UIHandler.createEscortRobListUI();
            return true;
         } else if (shopID == 10006) {
            Mission.doOffLineList(npc);
            return true;
         } else if (shopID == 10037) {
            UIHandler.createStorageUI((byte)4, myPlayer);
            return true;
         } else if (shopID == 12003) {
            UIHandler.createStorageUI((byte)6, myPlayer);
            return true;
         } else if (shopID == 10008) {
            UIHandler.createStorageUI((byte)0, myPlayer);
            return true;
         } else if (shopID == 10009) {
            UIHandler.createStorageUI((byte)1, myPlayer);
            return true;
         } else if (shopID == 10010) {
            UIHandler.createStorageUI((byte)2, myPlayer);
            return true;
         } else if (shopID == 10011) {
            CountryWar.doEnterWar(true);
            return true;
         } else if (shopID == 10012) {
            Country.doGetWarDeclareInfo();
            return true;
         } else if (shopID == 10013) {
            CountryWar.doEnterWar(false);
            return true;
         } else if (shopID == 10014) {
            UIHandler.createCountryArmyUI();
            return true;
         } else if (shopID == 10015) {
            UIHandler.createWarUnionUI();
            return true;
         } else if (shopID == 10016) {
            Country.doWinActionInfo();
            return true;
         } else if (shopID == 10003) {
            UIHandler.createCountryMemberMission(new Country(-1), (byte)2);
            return true;
         } else if (shopID == 10017) {
            doPartnerApply();
            return true;
         } else if (shopID == 10018) {
            doPartnerDel();
            return true;
         } else if (shopID == 12000) {
            MarryWish.createWishListUI();
            return true;
         } else if (shopID == 10019) {
            TeamBoss.doEnterTeamBoss();
            return true;
         } else if (shopID == 10031) {
            ListPlayer.doActorSellList();
            return true;
         } else if (shopID == 10032) {
            UIHandler.createActorBuyListUI();
            return true;
         } else if (shopID == 10035) {
            ListPlayer.doOpenQuestion(false, false);
            return true;
         } else if (shopID == 10036) {
            ListPlayer.doOpenQuestion(true, false);
            return true;
         } else if (shopID == 10038) {
            ListPlayer.doOpenQuestion(false, true);
            return true;
         } else if (shopID == 10039) {
            Country.doCountryGetVipItem();
            return true;
         } else if (shopID > 10039 && shopID < 10040) {
            UIHandler.alertMessage("Phiên bản hiện tại của bạn không hỗ trợ chức năng này, hãy vào giao diện tiêu đề chọn /c00ff00'Update'/p để update phiên bản!");
            return true;
         } else if (shopID >= 11201 && shopID <= 11500) {
            setLoginSetting(true, 131072);
            UIAction.doMenuButton(null, shopID, null);
            setLoginSetting(false, 131072);
            return true;
         } else {
            return false;
         }
      }
   }

   public static void doBrowseShop(short shopID, NPC npc) {
      if (!doSpecialShop(shopID, npc)) {
         if (Define.isSoldierShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createMercenaryListUI(myPlayer, (byte)0);
         } else if (Define.isComposeShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)0);
         } else if (Define.isIntegralShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)1);
         } else if (Define.isArenaShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)2);
         } else if (Define.isSkyArenaShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)3);
         } else if (Define.isPetShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)4);
         } else if (Define.isFurnaceShop(shopID)) {
            GameWorld.shopID = shopID;
            Furnace.doOpenFurnaceShop(shopID);
         } else if (!Define.isEnchantShop(shopID) && !Define.isEnchantCountryShop(shopID)) {
            if (Define.isAdvancedShop(shopID)) {
               GameWorld.shopID = shopID;
               UIHandler.createShopUI((byte)6);
            } else if (Define.isGuessGameShop(shopID)) {
               GameWorld.shopID = shopID;
               GuessGame.doGetSimpleGameInfo(shopID);
            } else {
               ShopItem.openItemShop(shopID);
            }
         } else {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)5);
         }
      }

   }

   public static final void openShopSkill(short shopID) {
      byte kind = Define.getTypeBySkillShopID(shopID);
      // Kind 1 is the pet skill shop and needs an equipped pet. The first-visit alert is shown
      // only for kind 0 and only when doOpenSkillAlert allows it.
      if (kind == 1 && myPlayer.getPet() == null) {
         UIHandler.alertMessage("Hãy trang bị trân thú rồi tới tiệm kĩ năng trân thú!");
      } else {
         Object[] data = getShopSkillList(shopID);
         if (data != null) {
            Vector skillList = (Vector)data[0];
            Hashtable skillMapLev = (Hashtable)data[1];
            GameWorld.shopID = shopID;
            UIHandler.createSkillShopUI(shopID, skillList, skillMapLev);
            if (kind == 0 && doOpenSkillAlert()) {
               UIHandler.alertMessage("Có thể học kỹ năng tăng lực chiến nhân vật!");
               OPEN_SKILLSHOP_ALERT_FIRST = false;
            }

         }
      }
   }

   /**
    * Returns {Vector of Skill, Hashtable of skill id to level}, or null on a failed request, a
    * shop ID mismatch, an error count (< 0, followed by a message string) or an empty shop.
    */
   public static Object[] getShopSkillList(int shopID) {
      Message msg = MsgHandler.createBrowseSkillShop((short)shopID);
      if (!MsgHandler.waitForRequest(msg)) {
         return null;
      } else {
         Message recvMsg = MsgHandler.getReceiveMsg();
         if (recvMsg == null) {
            return null;
         } else {
            short recvID = recvMsg.getShort();
            if (recvID != shopID) {
               UIHandler.alertMessage("ID tiệm kĩ năng không phù hợp ");
               return null;
            } else {
               byte skillCNT = recvMsg.getByte();
               if (skillCNT < 0) {
                  UIHandler.errorMessage(recvMsg.getString());
                  return null;
               } else if (skillCNT == 0) {
                  UIHandler.alertMessage("Sở kĩ năng không có kĩ năng có thể học ");
                  return null;
               } else {
                  // This byte sits between the count and the skill records, so it must be read
                  // here to keep the stream aligned.
                  GameCanvas.gAction = recvMsg.getByte();
                  Vector vct = new Vector();
                  Hashtable hash = new Hashtable();

                  for(int i = 0; i < skillCNT; ++i) {
                     Skill skill = Skill.fromShopBytes(recvMsg);
                     vct.addElement(skill);
                     byte level = recvMsg.getByte();
                     hash.put(new Integer(skill.id), new Integer(level));
                  }

                  return new Object[]{vct, hash};
               }
            }
         }
      }
   }

   public static Vector getTypeModel(int type) {
      Vector result = new Vector();
      Enumeration enumeration = otherModels.elements();

      while(enumeration.hasMoreElements()) {
         Model oM = (Model)enumeration.nextElement();
         if (oM != null) {
            // Type 7 collects models sharing the local player's team leader, and only when the
            // local player is in a team. These results skip the shuffle, VIP sort and robot
            // ordering below.
            if (type == 7) {
               if (myPlayer.isPlayerTeam() && myPlayer.getLeaderID() == oM.getLeaderID()) {
                  result.addElement(oM);
               }
               continue;
            }

            switch(type) {
            case 1:
               // The inner test is always true once isShopMode() holds, so case 1 keeps shop-mode
               // models of shop type 0 and case 2 those of shop type 1.
               if (oM.isShopMode() && (!oM.isShopMode() || oM.getShoptype() == 0)) {
                  result.addElement(oM);
               }
               break;
            case 2:
               if (oM.isShopMode() && (!oM.isShopMode() || 1 == oM.getShoptype())) {
                  result.addElement(oM);
               }
               break;
            case 3:
               if (oM.isPlayerTeam()) {
                  result.addElement(oM);
               }
               break;
            case 4:
               if (oM.isBattleMode()) {
                  result.addElement(oM);
               }
               break;
            case 5:
               if (oM.isHasPhoto()) {
                  result.addElement(oM);
               }
               break;
            case 6:
               // Type 6 keeps models that are in no team, no shop mode and no battle; any type not
               // listed takes every non-null model.
               if (!oM.isPlayerTeam() && !oM.isShopMode() && !oM.isBattleMode()) {
                  result.addElement(oM);
               }
               break;
            default:
               result.addElement(oM);
            }
         }
      }

      if (type == 7) {
         return result;
      }

      // shuffle, then order by VIP level with real players ahead of robots
      Vector copy = new Vector();

      for(int i = result.size() - 1; i >= 0; --i) {
         int lastIndex = result.size() - 1;
         if (lastIndex < 0) {
            return robotModelList(sortVipModelList(copy));
         }

         int randIndex = Tool.rand(0, lastIndex);
         // The bounds check skips a pass without removing anything if Tool.rand ever returns an
         // index outside result; that element then stays behind and is not copied.
         if (!Tool.isArrayIndexOutOfBounds(randIndex, result)) {
            copy.addElement(result.elementAt(randIndex));
            result.removeElementAt(randIndex);
         }
      }

      // The shuffle runs first so models with equal VIP level come out in random order.
      // sortVipModelList keeps the relative order of equal levels, so the randomness survives the
      // sort.
      copy = sortVipModelList(copy);
      return robotModelList(copy);
   }

   /**
    * Stable insertion sort by descending getVipLevel. A new model goes before the first entry with
    * a strictly lower level, after all entries of equal or higher level. Example: levels 2,5,2,3
    * give 5,3,2,2 with the two 2s in input order.
    */
   private static final Vector sortVipModelList(Vector list) {
      Vector vct = new Vector(list.size());

      for(int i = 0; i < list.size(); ++i) {
         Model oAdd = (Model)list.elementAt(i);
         int j = 0;

         while(true) {
            if (j >= vct.size()) {
               // Reached only when no lower-level entry was found, so the model is appended at the
               // end; j always equals vct.size() here.
               if (j == vct.size()) {
                  vct.addElement(oAdd);
               }
               break;
            }

            Model oIn = (Model)vct.elementAt(j);
            if (oAdd.getVipLevel() > oIn.getVipLevel()) {
               vct.insertElementAt(oAdd, j);
               break;
            }

            ++j;
         }
      }

      return vct;
   }

   /**
    * Stable partition: non-robot models first, then robots, each group keeping the VIP-sorted
    * order. Null entries are dropped; a null or empty list is returned as is.
    */
   private static final Vector robotModelList(Vector list) {
      if (list != null && list.size() > 0) {
         Vector result = new Vector();
         Vector vctPlayer = new Vector();
         Vector vctRobot = new Vector();

         Model oM;
         int i;
         for(i = 0; i < list.size(); ++i) {
            oM = (Model)list.elementAt(i);
            if (oM != null) {
               if (!oM.isRobot()) {
                  vctPlayer.addElement(oM);
               } else {
                  vctRobot.addElement(oM);
               }
            }
         }

         for(i = 0; i < vctPlayer.size(); ++i) {
            oM = (Model)vctPlayer.elementAt(i);
            if (oM != null) {
               result.addElement(oM);
            }
         }

         for(i = 0; i < vctRobot.size(); ++i) {
            oM = (Model)vctRobot.elementAt(i);
            if (oM != null) {
               result.addElement(oM);
            }
         }

         return result;
      } else {
         return list;
      }
   }
}
