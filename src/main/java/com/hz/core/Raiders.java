/*
 * Fetches and browses a server list of pets, filtered by job. A Raiders object acts as the filter
 * and list holder: petJobIndex selects an entry of petjobSortIDTable, that entry is sent with each
 * page request, and the reply fills petVectorList with one Raiders wrapper per pet. The job choice
 * menu and its labels come from the same table, so menu positions line up with filter indexes.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Raiders
  {
  public MyPet pet;
  public String petinfo;
  public Vector petVectorList;
  /**
   * Requests counts entries starting at start, using the job filter from getpet.petJobIndex.
   * Returns the list and the server's non-negative result, or null on failure or an error reply.
   */
  public static Object[] doPetRaidersGetData(Raiders getpet, int start,int counts)
  {
    Message msg = new Message(16009);
    msg.putShort((short)start);
    msg.putInt(counts);
    msg.putByte(getpet.getJobEvent(getpet.petJobIndex));
    if (MsgHandler.waitForRequest(msg))
    {
      msg = MsgHandler.getReceiveMsg();
      if (msg != null)
      {
        int res = msg.getInt();
        if (res < 0)
        {
          UIHandler.alertMessage(msg.getString());
          return null;
        }
        // Entry count as a signed byte; each entry is pet data followed by an info string.
        byte len = msg.getByte();
        getpet.petVectorList = new Vector();
        for (int i = 0; i < len; i++)
        {
            Raiders temp = new Raiders();
          temp.pet = MyPet.fromBytesInfo(msg, null);
          // The info string is read even when the pet could not be built, so the next entry still
          // starts at the right place; that entry is added with a null pet.
          String petinfo = msg.getString();
          if (temp.pet != null)
          {
            temp.pet.petraidersinfo = petinfo;
          }
          getpet.petVectorList.addElement(temp);
        }
        return new Object[] { getpet.petVectorList, new Integer(res) };
      }
    }
    return null;
  }

  public Raiders doGetRaidersfromV(int index)
  {
    // Returns null when the list is missing or empty, or the index is out of range.
    if ((this.petVectorList == null) || (this.petVectorList.isEmpty()) || (Tool.isArrayIndexOutOfBounds(index, this.petVectorList)))
    {
      return null;
    }
    return (Raiders)this.petVectorList.elementAt(index);
  }
  public byte petJobIndex;
  /**
   * Index 0 (-1) is the all-jobs filter; the other entries are job ids passed to
   * Define.getJobString.
   */
  byte[] petjobSortIDTable = { -1, 7, 8, 9 };   //thứ tự nghề nghiệp để lọc, -1 là tất cả

  /**
   * Gives one label per table entry in table order, so a menu position is also a petJobIndex
   * value.
   */
  public Vector getSortJobMenuList()
  {
    Vector re = new Vector();

    for (int i = 0; i < this.petjobSortIDTable.length; i++)
    {
      byte petgeteventID = this.getJobEvent(i);
      if (petgeteventID < 0)
      {
        re.addElement("T\u1EA5t c\u1EA3");
      }
      else
      {
        re.addElement(Define.getJobString(petgeteventID));
      }
    }
    return re;
  }

  /**
   * Returns an empty string when petJobIndex is outside the menu.
   */
  public String getpetJobEvent()
  {
    Vector pettmp = getSortJobMenuList();
    if (Tool.isArrayIndexOutOfBounds(this.petJobIndex, pettmp))
    {
      return "";
    }
    return (String)pettmp.elementAt(this.petJobIndex);
  }

  /**
   * Out-of-range indexes give -1, the same as the all-jobs filter.
   */
  public byte getJobEvent(int index)
  {
    if (Tool.isArrayIndexOutOfBounds(index, this.petjobSortIDTable))
    {
      return -1;
    }
    return this.petjobSortIDTable[index];
  }

  public static void doPetRaidersSelectJob(UIHandler baseUI, Raiders getPetRaiders, GWidget buttonWidget)
  {
    if (getPetRaiders != null)
    {

      Vector tempMenu = getPetRaiders.getSortJobMenuList();

      Vector values = new Vector();
      Vector funs = new Vector();
      String[] s = Tool.getStringArrayByVector(tempMenu);
      for (int i = 0; i < getPetRaiders.petjobSortIDTable.length; i++)
      {
        values.addElement(new Integer(getPetRaiders.petjobSortIDTable[i]));
        funs.addElement(new Integer(-1));
      }
      // The menu width is the widest label plus 40 px. The frame is then moved to the button's x,
      // just under the button with 5 px of overlap.
      UIHandler ui = UIHandler.createChoiceMenu(s, tempMenu,
        Utilities.getMenuWidth(s) + 40, UIAction.getUIActionInstance(), (short) 50, baseUI, -1);

      if (ui != null)
      {
        GContainer frame = ui.getFrameContainer();

        if (frame != null)
        {
          if (buttonWidget != null)
          {
            frame.setPos(buttonWidget.getXX(), buttonWidget.getYY() + buttonWidget.getH() - 5);
          }
        }
      }
    }

  }

  public static void doSeePetKeyMenu(UIHandler parent, String keyInfo)
  {
    Vector menus = new Vector();
    Vector values = new Vector();
    // The second entry carries action value 12306 for the key-info window of kind 57.
    Tool.addChoiceMenu(menus, GameText.getText(4), values, -1);
    Tool.addChoiceMenu(menus, GameText.getText(79), values, 12306);

    UIHandler.createAreaMessageWin(keyInfo, Tool.getStringArrayByVector(menus),
      values, UIAction.getUIActionInstance(),
      (byte) 57, parent);
  }
}
