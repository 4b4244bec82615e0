/*
 * Describes one battle encounter read from a message: ids, type, next group, flag bits, and up to
 * 20 monster and 4 NPC ids that refer to monster templates in GameWorld. fromBytes fills it, and
 * getLocalBattlePlayerList lays out a 34-slot battle array from it. That layout puts monster
 * clones at their own indices, the player at 25, the pet at 24, mercenaries and their pets in
 * columns spreading out from 23 and 27, then NPC clones. getInfo builds a text dump.
 */
package com.hz.core;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Hashtable;

public class MonsterGroup {
    /**
     * With bit 1 set the reply carries 20 monster ids instead of 10; with bit 2 set four NPC ids
     * follow.
     */
    public static final byte FLAG_MONSTER_20 = 1;
    public static final byte FLAG_HAVE_NPC = 2;
    public static final int MONSTERGROUP_MONSTERS = 20;
    public static final int MONSTERGROUP_NPCS = 4;
    public int groupId;
    public byte type;
    public int nextBattleGroupID;
    public byte flag = 0;
    /**
     * Fixed size; unread entries stay 0, which every reader skips.
     */
    public short[] monsters = new short[20];
    public short[] npcs = new short[4];

    boolean isFlag(byte checkFlag) {
        return (this.flag & checkFlag) != 0;
    }

    /**
     * Keyed by the monster's own id, so repeated templates collapse into one entry; ids of zero or
     * below are skipped.
     */
    public Hashtable getMonsterListInGroup() {
        Hashtable ht = new Hashtable();
        if (this.monsters != null) {
            for (int i = 0; i < this.monsters.length; i++) {
                Monster monster = null;
                if (this.monsters[i] > 0) {
                    monster = GameWorld.getMonster(this.monsters[i]);
                }
                if (monster != null) {
                    ht.put(new Integer(monster.getId()), monster);
                }
            }
        }
        if (this.npcs != null) {
            for (int i2 = 0; i2 < this.npcs.length; i2++) {
                if (this.npcs[i2] > 0) {
                    Monster monster2 = null;
                    if (this.npcs[i2] > 0) {
                        monster2 = GameWorld.getMonster(this.npcs[i2]);
                    }
                    if (monster2 != null) {
                        ht.put(new Integer(monster2.getId()), monster2);
                    }
                }
            }
        }
        return ht;
    }

    public static MonsterGroup fromBytes(Message msg) {
        MonsterGroup group = new MonsterGroup();
        try {
            // Read as unsigned 16-bit, so a raw short of -1 becomes 65535. Monster ids below are
            // read signed, so values over 32767 turn negative and are skipped.
            group.groupId = msg.getShort() & 65535;
            group.type = msg.getByte();
            group.nextBattleGroupID = msg.getShort() & 65535;
            group.flag = msg.getByte();
            byte mcount = 10;
            if (group.isFlag((byte) 1)) {
                mcount = 20;
            }
            for (int i = 0; i < mcount; i++) {
                group.monsters[i] = msg.getShort();
            }
            if (group.isFlag((byte) 2)) {
                for (int i2 = 0; i2 < 4; i2++) {
                    group.npcs[i2] = msg.getShort();
                }
            }
        } catch (Exception e) {
        }
        return group;
    }

    /**
     * Slot i receives a clone of monster i with HP and MP restored, so the template is not
     * changed; missing templates and indices past the array leave the slot untouched.
     */
    public void setGroupMonsterDataToBattle(Player[] playerList) {
        if (playerList != null && this.monsters != null) {
            for (int i = 0; i < this.monsters.length; i++) {
                Monster monster = null;
                if (this.monsters[i] > 0 && i < playerList.length) {
                    monster = GameWorld.getMonster(this.monsters[i]);
                }
                if (this.monsters[i] > 0 && i < playerList.length) {
                    if (monster == null) {
                        continue;
                    } else {
                        Monster clonemon = (Monster) monster.getClone();
                        clonemon.resumeHPMP();
                        playerList[i] = clonemon;
                        clonemon.position = (byte) i;
                    }
                }
            }
        }
    }

    /**
     * The array index matches the NPC index; empty ids or missing templates leave null entries.
     */
    private Player[] getGroupNPCList() {
        if (this.npcs == null) {
            return null;
        }
        Player[] playerList = new Player[this.npcs.length];
        for (int i = 0; i < this.npcs.length; i++) {
            Monster monster = null;
            if (this.npcs[i] > 0) {
                monster = GameWorld.getMonster(this.npcs[i]);
            }
            if (this.npcs[i] > 0 && monster != null) {
                Monster clonemon = (Monster) monster.getClone();
                clonemon.resumeHPMP();
                playerList[i] = clonemon;
            }
        }
        return playerList;
    }

    public static Player[] getLocalBattlePlayerList(Player player, MonsterGroup group) {
        Player[] playerList;
        if (player == null || group == null) {
            return null;
        }
        int lefBattleIndex = 24;
        int lefMerBottomPos = 23;
        int rigMerBottomPos = 27;
        Player[] playerList2 = new Player[34];
        group.setGroupMonsterDataToBattle(playerList2);
        // Sets the caller's player position to 25 as a side effect.
        player.position = (byte) 25;
        playerList2[player.position] = player;
        MyPet mypet = (MyPet) player.getPet();
        // A dead pet gets no slot.
        if (mypet != null && mypet.isAlive()) {
            mypet.position = (byte) lefBattleIndex;
            playerList2[mypet.position] = mypet;
        }
        Model[] merList = player.getMerList();
        if (merList != null) {
            int i3 = 0;
            Model[] arr$ = merList;
            int len$ = arr$.length;
            int i$ = 0;
            while (true) {
                if (i$ >= len$) {
                    break;
                }
                Mercenary mer = (Mercenary) arr$[i$];
                if (mer != null) {
                    int posIndex = -1;
                    // Mercenaries alternate between the left and right column
                    if ((i3 & 1) == 0) {
                        // Example: the first mercenary takes 23, the second 27, the third 21, the
                        // fourth 29; each one's pet goes one slot below it.
                        int i4 = lefMerBottomPos;
                        lefMerBottomPos -= 2;
                        posIndex = i4;
                    } else {
                        int i5 = rigMerBottomPos;
                        rigMerBottomPos += 2;
                        posIndex = i5;
                    }
                    i3++;
                    // Slots outside 0..33 or on the left side are dropped, but the column pointers
                    // still moved.
                    if (posIndex >= 0 && posIndex < 34 && !Battle.isLeftSide(posIndex)) {
                        Mercenary copymer = (Mercenary) mer.getClone();
                        copymer.worldMer = mer;
                        copymer.position = (byte) posIndex;
                        playerList2[copymer.position] = copymer;
                        Mercenary mypet2 = (Mercenary) mer.getPet();
                        if (mypet2 != null) {
                            Mercenary copypet = (Mercenary) mypet2.getClone();
                            copypet.worldMer = mypet2;
                            copypet.position = (byte) (posIndex - 1);
                            playerList2[copypet.position] = copypet;
                        }
                    }
                }
                i$++;
            }
        }
        Player[] npcList = group.getGroupNPCList();
        if (npcList != null) {
            for (int i6 = 0; i6 < npcList.length; i6++) {
                Player npc = npcList[i6];
                if (npc != null) {
                    // NPCs take the next free slots after the mercenaries
                    int npcPos = lefMerBottomPos;
                    if (i6 >= 2) {
                        npcPos = rigMerBottomPos;
                    }
                    if ((i6 & 1) != 0) {
                        npcPos--;
                    }
                    if (npcPos >= 0 && npcPos < 34 && !Battle.isLeftSide(npcPos)) {
                        npc.position = (byte) npcPos;
                        playerList2[npc.position] = npc;
                    }
                }
            }
            playerList = playerList2;
        } else {
            playerList = playerList2;
        }
        return playerList;
    }

    /**
     * Zero ids and zero group numbers are omitted; monster and NPC lines are numbered from 1.
     */
    public String getInfo() {
        StringBuffer str = new StringBuffer();
        if (this.groupId != 0) {
            str.append(new StringBuffer().append("怪物战斗组:").append(this.groupId).append("\n").toString());
        }
        StringBuffer append = str.append(new StringBuffer().append("战斗类型:").append(Define.getMonsterGroupTypeString(this.type)).append("\n").toString());
        if (this.nextBattleGroupID != 0) {
            append.append(new StringBuffer().append("下一场怪物战斗:").append(this.nextBattleGroupID).append("\n").toString());
        }
        if (this.monsters.length > 0) {
            for (int i = 0; i < this.monsters.length; i++) {
                if (this.monsters[i] != 0) {
                    str.append(new StringBuffer().append("怪物").append(i + 1).append(":").append((int) this.monsters[i]).append("\n").toString());
                }
            }
        }
        if (this.npcs.length > 0) {
            for (int i2 = 0; i2 < this.npcs.length; i2++) {
                if (this.npcs[i2] != 0) {
                    str.append(new StringBuffer().append("NPC").append(i2 + 1).append(":").append((int) this.npcs[i2]).append("\n").toString());
                }
            }
        }
        return str.toString();
    }
}
