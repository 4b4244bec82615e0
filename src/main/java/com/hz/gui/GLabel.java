/*
 * Draws one line of text, either a plain string or a PowerString, inside a widget box, and scrolls
 * the text sideways when it is wider than the inner area. The box can also have a framed colour
 * background, an image background, box lines, an underline and up to three small icons. The
 * setters store colours, resources and bit flags in labSetting. setText, setPowerText and setFont
 * recompute the text size, and setBounds, setText and setPowerText decide whether the text needs
 * to scroll. cycle moves scrollOffset on each call, and paint reads it to place the text, clipped
 * to the inner area. getClone copies the geometry array and the label fields into a new instance.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GLabel extends GWidget implements IGCycle, IGPaint {
   /**
    * Bit values kept in labSetting. The methods test raw numbers: 1 is IS_RIGHTS_CROLL, 2 is
    * NEED_EXECUTE_CYCLE, 4 is NEED_SCROLL, 8 is SINGLE_DIR_SCROLL, 16 is FOUCS_SCROLL, 32 is
    * IS_LEFT_RIGHT_BGCOLORDISABLE and 64 is IS_UNDER; the public values from 128 upward select
    * border, underline and icon behaviour.
    */
   private static final byte IS_UNDER = 64;
   private static final byte IS_LEFT_RIGHT_BGCOLORDISABLE = 32;
   private static final byte FOUCS_SCROLL = 16;
   private static final byte NEED_SCROLL = 4;
   private static final byte NEED_EXECUTE_CYCLE = 2;
   private static final byte IS_RIGHTS_CROLL = 1;
   private static final byte SINGLE_DIR_SCROLL = 8;
   public static final short IS_HAS_UNDER_LINE = 512;
   public static final short IS_FLICKER = 256;
   protected static final short IS_SIMPLE_BORDER = 128;
   public static final short IS_HOT_KEY = 2048;
   public static final short IS_MISSION_ICON = 1024;
   public static final short IS_MONEY_ICON = 4096;
   public static final short IS_PHOTO_ICON = 8192;
   public static final short IS_VIP_ICON = 16384;
   /**
    * Declared as int because 32768 is one more than the largest short.
    */
   public static final int IS_GM_ICON = 32768;
   /**
    * Horizontal room taken by each icon kind; paint shifts the text right by these amounts and
    * draws each icon centred on a point a few pixels in from the left edge.
    */
   private static final int GM_ICON_WIDTH = 30;
   private static final int GM_ICON_WIDTH_HALF = 15;
   private static final int MISSION_ICON_WIDTH = 16;
   private static final int MISSION_ICON_WIDTH_HALF = 8;
   private static final int MONEY_ICON_WIDTH = 24;
   private static final int MONEY_ICON_WIDTH_HALF = 12;
   private static final int MONEY_ICON_VIP_WIDTH = 20;
   private static final int MONEY_ICON_VIP_WIDTH_HALF = 10;
   private static final int MONEY_ICON_VIP_LEVEL_WIDTH = 28;
   private static final int MONEY_ICON_VIP_LEVEL_WIDTH_HALF = 10;
   private static final int HOT_KEY_WIDTH = 10;
   private static final int HOT_KEY_WIDTH_HALF = 5;
   /**
    * Default step in pixels for each scroll move, and the number of extra cycle calls that pass
    * between moves; see computeScroll.
    */
   private static final int DEFULT_SPEED = 6;
   private static final int DEFULT_SPEED_DIS = 3;
   /**
    * VIP icon values at or above this are drawn from GameView.qqsuper at frame value minus 50
    * instead of from the VIP level set.
    */
   public static final byte QQSUPER = 50;
   int bgAnchor;
   int bgFrameIndex;
   int bgFrameSelectIndex;
   ImageSet bgRes;
   int bottomCornFrameIndex;
   int cornFrameIndex;
   ImageSet cornerRes;
   int[] underLineColorTable;
   /**
    * A value of -1 in either border colour means the text is drawn without an outline.
    */
   int selectBorderColor;
   int borderColor;
   String label;
   PowerString powerLabel;
   public int anchor;
   int strWidth;
   /**
    * Horizontal shift of the text in pixels, added to its x in paint; negative values move the
    * text left.
    */
   int scrollOffset;
   public int labelColor;
   public int selectLabelColor;
   int speed = 6;
   int speedDis = 3;
   /**
    * Counts cycle calls since the last scroll step.
    */
   int speedCount;
   private int labSetting;
   /**
    * A value of -1 hides the icon; paint draws an icon only when its value is 0 or more and its
    * flag bit is set.
    */
   byte iconValue = -1;
   byte iconValue2 = -1;
   byte iconValue3 = -1;

   /**
    * Several bits may be passed at once; true ORs them in, false clears them.
    */
   public void setSetting(int set, boolean b) {
      if(b) {
         this.labSetting |= set;
      } else {
         this.labSetting &= ~set;
      }

   }

   protected boolean isSetting(int set) {
      return (this.labSetting & set) != 0;
   }

   /**
    * For the VIP type the level is lowered by one, so level 1 shows frame 0, and 0 or less becomes
    * -1; for example b = 3 stores 2.
    */
   public void setIconValue(byte b, int setType) {
      if(setType == 16384) {
         if(b > 0) {
            --b;
         } else {
            b = -1;
         }
      }

      // a VIP icon is only kept when the player owns a VIP item or the level is at least 1
      if(setType == 16384 && !GameWorld.isHasVipItem() && b < 1) {
         ;
      } else {
         this.iconValue = b;
         this.setSetting(setType, true);
      }
   }

   public void setIconValue2(byte b, int setType) {
      this.iconValue2 = b;
      this.setSetting(setType, true);
   }

   public void setIconValue3(byte b, int setType) {
      this.iconValue3 = b;
      this.setSetting(setType, true);
   }

   /**
    * Starts in back-and-forth scroll mode with both border colours set to -1, so there is no
    * outline until setBorderColor is called.
    */
   public GLabel(int[] array) {
      super(array);
      this.setSetting(8, false);
      this.borderColor = -1;
      this.selectBorderColor = -1;
      this.setType(4);
   }

   /**
    * Only every (speedDis + 1)th call moves the text; with speedDis 3 the count runs 0, 1, 2, 3
    * and then resets and steps. For example, with an inner width of 100, strWidth 160 and speed 6,
    * the offset goes 0, -6, … down to -66. The next step finds -66 below -62, sets the
    * right-moving bit and returns without moving. The offset then climbs back to 6, where the bit
    * is cleared, so the text bounces between -66 and 6.
    */
   private void computeScroll() {
      if(this.speedCount < this.speedDis) {
         ++this.speedCount;
      } else {
         this.speedCount = 0;
         int speedAdd = this.speed;
         if(this.isSetting(1)) {
            if(this.scrollOffset > 2) {
               this.setSetting(1, false);
               return;
            }

            this.scrollOffset += speedAdd;
         } else {
            if(!this.isSetting(8)) {
               // Most negative offset that still leaves the text's right end at the inner right
               // edge: inner width minus text width.
               int MAX_OFF_SET = this.vmData[4] - this.strWidth - this.vmData[8] - this.vmData[10];
               if(this.scrollOffset < MAX_OFF_SET - 2) {
                  this.setSetting(1, true);
                  return;
               }

               this.scrollOffset -= speedAdd;
            } else {
               this.scrollOffset -= speedAdd;
            }

            // In one-direction mode, once the text has left the inner area fully on the left, it
            // restarts at the inner width so it comes in again from the right.
            if(this.scrollOffset + this.strWidth < 0 && this.isSetting(8)) {
               this.scrollOffset = this.vmData[4] - this.vmData[8] - this.vmData[10];
            }
         }
      }

   }

   /**
    * Grows the minimum size to fit the text, then caps the minimum at the maximum. For example,
    * text 180 wide with minimum 50 and maximum 120 ends with a minimum width of 120.
    */
   protected void resetSize() {
      int height = this.getBaseFontHeight();
      this.strWidth = this.getStringWidth();
      if(height > this.getMinH()) {
         this.setMinHeight(height);
      }

      if(this.strWidth > this.getMinW()) {
         this.setMinWidth(this.strWidth);
      }

      if(this.getMinW() > this.getMaxW()) {
         this.setMinWidth(this.getMaxW());
      }

      if(this.getMinH() > this.getMaxH()) {
         this.setMinHeight(this.getMaxH());
      }

   }

   protected int getBaseFontHeight() {
      // A PowerString, when present, is used in place of the plain label for both height and
      // width.
      return this.powerLabel != null?this.powerLabel.getHeight():this.font.getHeight();
   }

   protected int getStringWidth() {
      return this.powerLabel != null?this.powerLabel.getWidth():(this.label == null?0:this.font.stringWidth(this.label));
   }

   /**
    * Turns on NEED_SCROLL only when the text is wider than the inner width, and always restarts
    * from offset 0 moving left.
    */
   private void setScroll() {
      if(this.vmData[4] - this.vmData[8] - this.vmData[10] < this.strWidth) {
         this.setSetting(4, true);
      } else {
         this.setSetting(4, false);
      }

      this.scrollOffset = 0;
      this.setSetting(1, false);
   }

   /**
    * Painting order is frame or box lines, then image background, then text, underline and icons.
    * Each layer is painted over the one before.
    */
   public void paint() {
      Graphics g = GameCanvas.g;
      int[] itrectdata;
      int X;
      int Y;
      int W;
      int H;
      if(this.parentNeedScroll()) {
         itrectdata = this.getIntersect();
         X = itrectdata[0];
         Y = itrectdata[1];
         W = itrectdata[2];
         H = itrectdata[3];
         g.setClip(X, Y, W, H);
      } else {
         // With no scrolling parent the outer limit is the whole screen, so the text clip below is
         // bounded only by the inner rectangle.
         itrectdata = new int[]{0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT};
         g.setClip(this.vmData[6], this.vmData[7], this.vmData[4], this.vmData[5]);
      }

      if(this.isFocus()) {
         X = this.vmData[6];
         Y = this.vmData[7];
         W = this.vmData[4];
         H = this.vmData[5];
         int[] spaceing = this.getFocusColorTable();
         // With the left-right flag set, the frame box is widened outward by the colour table
         // length on both sides instead of being inset.
         if(this.isSetting(32) && spaceing != null) {
            X -= spaceing.length;
            W += spaceing.length * 2;
         }

         GameView.drawFrameBox(g, X, Y, W, H, spaceing, this.getFocusShadeColorTable(), this.getFocusFragmentTable(), this.cornerRes, this.cornFrameIndex, this.bottomCornFrameIndex);
         // Box lines are inset by one less than the colour table length so they sit inside the
         // frame's outer rings.
         int border = 0;
         if(this.colorTable != null) {
            border = this.colorTable.length - 1;
         }

         if(!this.isSetting(32)) {
            Y += border;
            H -= border * 2;
         }

         GameView.drawBoxLines(g, this.underLineColorTable, X + border, Y, W - border * 2 - 1, H, this.isSetting(64), true);
      } else if(this.colorTable != null) {
         X = this.vmData[6];
         Y = this.vmData[7];
         W = this.vmData[4];
         H = this.vmData[5];
         if(this.isSetting(32)) {
            X -= this.colorTable.length;
            W += this.colorTable.length * 2;
         }

         GameView.drawFrameBox(g, X, Y, W, H, this.colorTable, this.getShadeColorTable(), this.getFragmentTable(), this.cornerRes, this.cornFrameIndex, this.bottomCornFrameIndex);
         int border = this.colorTable.length - 1;
         if(!this.isSetting(32)) {
            Y += border;
            H -= border * 2;
         }

         GameView.drawBoxLines(g, this.underLineColorTable, X + border, Y, W - border * 2 - 1, H, this.isSetting(64), false);
      }

      if(this.bgRes != null) {
         X = this.vmData[6];
         Y = this.vmData[7];
         // Moves the reference point to match the MIDP anchor bits, HCENTER 1, RIGHT 8, VCENTER 2
         // and BOTTOM 32, so the frame lines up with the widget box.
         if((this.bgAnchor & 1) != 0) {
            X += this.getW() >> 1;
         } else if((this.bgAnchor & 8) != 0) {
            X += this.getW();
         }

         if((this.bgAnchor & 2) != 0) {
            Y += this.getH() >> 1;
         } else if((this.bgAnchor & 32) != 0) {
            Y += this.getH();
         }

         int bgFrame = this.isFocus()?this.bgFrameSelectIndex:this.bgFrameIndex;
         this.bgRes.drawFrame(g, bgFrame, X, Y, 0, this.bgAnchor);
      }

      if(this.label != null || this.powerLabel != null) {
         // Inner text rectangle: the box shifted by the offsets at vmData[17] and vmData[18],
         // minus the insets at vmData[8] to vmData[11].
         X = this.vmData[17] + this.vmData[6] + this.vmData[8];
         Y = this.vmData[18] + this.vmData[7] + this.vmData[9];
         W = this.vmData[4] - this.vmData[8] - this.vmData[10];
         H = this.vmData[5] - this.vmData[9] - this.vmData[11];
         int labelX = X + this.scrollOffset;
         int labelY = Y;
         byte iconWidth = 0;
         // Only one of the mission, money or VIP icons is honoured, checked in that order. The GM
         // and photo icons add further shifts after it.
         if(this.iconValue >= 0) {
            if(this.isSetting(1024)) {
               labelX += 16;
               iconWidth = 16;
               W -= 16;
            } else if(this.isSetting(4096)) {
               labelX += 24;
               iconWidth = 24;
               W -= 12;
            } else if(this.isSetting(16384)) {
               labelX += 28;
               iconWidth = 28;
               W -= 10;
            }
         }

         if(this.iconValue3 >= 0 && this.isSetting(32768)) {
            labelX += 30;
            W -= 30;
         }

         if(this.iconValue2 >= 0 && this.isSetting(8192)) {
            labelX += 16;
            W -= 16;
         }

         // Horizontal anchoring is applied to the room left after the icons; for example, HCENTER
         // with W 80 adds 40 to labelX.
         int labelAnchor = this.anchor;
         if((labelAnchor & 1) != 0) {
            labelX += W / 2;
         } else if((labelAnchor & 8) != 0) {
            labelX += W;
         }

         // vertical centering is done by hand, then the text is drawn top-anchored
         if((labelAnchor & 2) != 0) {
            labelY += (H - this.getBaseFontHeight()) / 2;
            // Graphics.drawString does not accept VCENTER, so bit 2 is cleared and TOP (16) is set
            // after the manual offset.
            labelAnchor &= -3;
            labelAnchor |= 16;
         } else if((labelAnchor & 32) != 0) {
            labelY += H - (H - this.getBaseFontHeight()) / 2;
         }

         // The clip is intersected with the inner rectangle so scrolled text and the underline
         // never paint over the insets or outside the parent's visible area.
         int[] underLineRect = Tool.rectGetIntersection(itrectdata[0], itrectdata[1], itrectdata[2], itrectdata[3], X, Y, W, H);
         g.setClip(underLineRect[0], underLineRect[1], underLineRect[2], underLineRect[3]);
         this.paintLabel(g, labelX, labelY, labelAnchor);
         if(this.isSetting(512)) {
            int ly = this.isFocus()?this.selectLabelColor:this.labelColor;
            // The underline sits on the bottom row of the inner rectangle, one pixel in from each
            // side, in the current text colour.
            labelY = Y + H - 1;
            int lineStartX = X + 1;
            int lineEndX = lineStartX + W - 2;
            g.setColor(ly);
            g.drawLine(lineStartX, labelY, lineEndX, labelY);
         }

         // Icons are drawn after the text, at the left of the inner rectangle and centred
         // vertically, because anchor 3 is HCENTER and VCENTER. They are not moved by
         // scrollOffset.
         if(this.iconValue >= 0) {
            if(this.isSetting(1024)) {
               if(GameView.signSet != null) {
                  GameView.signSet.drawFrame(g, this.iconValue, X + 8, Y + H / 2, 0, 3);
               }
            } else if(this.isSetting(4096)) {
               if(GameView.moneySet != null) {
                  GameView.moneySet.drawFrame(g, this.iconValue, X + 12, Y + H / 2, 0, 3);
               }
            } else if(this.isSetting(16384)) {
               if(this.iconValue >= 50) {
                  if(GameView.qqsuper != null) {
                     GameView.qqsuper.drawFrame(g, this.iconValue - 50, X + 10, Y + H / 2, 0, 3);
                  }
               } else if(GameView.vipLevelSet != null) {
                  GameView.vipLevelSet.drawFrame(g, this.iconValue, X + 10, Y + H / 2, 0, 3);
               }
            }
         }

         // The GM icon follows the first icon's width; iconWidth then grows by 30 so the photo
         // icon lands after both.
         if(this.iconValue3 >= 0 && this.isSetting(32768)) {
            if(GameView.gmSet != null) {
               GameView.gmSet.drawFrame(g, this.iconValue3, X + iconWidth + 15, Y + H / 2, 0, 3);
            }

            iconWidth += 30;
         }

         if(this.iconValue2 >= 0 && this.isSetting(8192)) {
            if(GameView.iconSet != null) {
               GameView.iconSet.drawFrame(g, this.iconValue2, X + iconWidth + 8, Y + H / 2, 0, 3);
            }
         }
      }

      // Restores the full-screen clip and the shared font, because paintLabel changes the font on
      // the shared Graphics.
      g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
      g.setFont(Utilities.FONT);
   }

   /**
    * The PowerString path ignores the border colours. The plain path outlines the text only when
    * the border colour is not -1, and the simple-border bit (128) picks the lighter outline
    * routine.
    */
   protected void paintLabel(Graphics g, int x, int y, int anchor) {
      int color = this.isFocus()?this.selectLabelColor:this.labelColor;
      if(this.powerLabel != null) {
         g.setColor(color);
         this.powerLabel.draw(g, x, y, anchor);
      } else {
         int borderColor = this.isFocus()?this.selectBorderColor:this.borderColor;
         g.setFont(this.font);
         if(borderColor != -1) {
            if(this.isSetting(128)) {
               GameView.drawSimpleBorderString(g, borderColor, color, this.label, x, y, anchor);
            } else {
               GameView.drawBorderString(g, borderColor, color, this.label, x, y, anchor);
            }
         } else {
            g.setColor(color);
            g.drawString(this.label, x, y, anchor);
         }
      }

   }

   /**
    * With focus scrolling on, the offset is reset and the scroll paused whenever neither this
    * label nor its parent has focus.
    */
   public void cycle() {
      if(this.needExecuteCycle()) {
         if(this.isSetting(16) && !this.isFocus()) {
            GContainer parent = this.getParent();
            if(parent == null || !parent.isFocus()) {
               this.resetOffSet();
               return;
            }
         }

         this.computeScroll();
      }

   }

   public int getScrollOffset() {
      return this.scrollOffset;
   }

   public String getText() {
      return this.label;
   }

   public int getLabelColor() {
      return this.labelColor;
   }

   public void setLabelColor(int color) {
      this.labelColor = color;
   }

   public int getSelectLabelColor() {
      return this.selectLabelColor;
   }

   public int getAnchor() {
      return this.anchor;
   }

   public int[] getBackColorTable() {
      return this.colorTable;
   }

   public ImageSet getCornerRes() {
      return this.cornerRes;
   }

   public int getCornFrameIndex() {
      return this.cornFrameIndex;
   }

   public int getBottomCornFrameIndex() {
      return this.bottomCornFrameIndex;
   }

   public ImageSet getBGRes() {
      return this.bgRes;
   }

   public int getbgFrameIndex() {
      return this.bgFrameIndex;
   }

   public int getbgFrameSelectIndex() {
      return this.bgFrameSelectIndex;
   }

   public int getbgAnchor() {
      return this.bgAnchor;
   }

   public int getBorderColor() {
      return this.borderColor;
   }

   public int getSelectBorderColor() {
      return this.selectBorderColor;
   }

   public boolean getIsLeftRightBgColorDisable() {
      return this.isSetting(32);
   }

   public int[] getLineColorTable() {
      return this.underLineColorTable;
   }

   public boolean getLineColorIsUnder() {
      return this.isSetting(64);
   }

   public boolean isSingleDirScroll() {
      return this.isSetting(8);
   }

   /**
    * Scrolling runs only when it has been requested and setScroll found the text too wide.
    */
   public boolean needExecuteCycle() {
      return this.isSetting(2) && this.isSetting(4);
   }

   public void resetOffSet() {
      this.scrollOffset = 0;
   }

   /**
    * A null corner resource leaves the previous corner resource and frame indices unchanged; the
    * colour table is always replaced.
    */
   public void setBack(int[] colorTable, ImageSet cornerRes, int cornerIndex, int buttomCornerIndex) {
      this.colorTable = colorTable;
      if(cornerRes != null) {
         this.cornerRes = cornerRes;
         this.cornFrameIndex = cornerIndex;
         this.bottomCornFrameIndex = buttomCornerIndex;
      }

   }

   public void setBack(int[] colorTable, ImageSet cornerRes, int cornerIndex) {
      this.setBack(colorTable, cornerRes, cornerIndex, cornerIndex);
   }

   public void setBackground(ImageSet res, int frameIndex, int frameSelectIndex, int anchor) {
      this.bgRes = res;
      this.bgFrameSelectIndex = frameSelectIndex;
      this.bgFrameIndex = frameIndex;
      this.bgAnchor = anchor;
   }

   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
      this.setScroll();
   }

   /**
    * Passing -1 as the select colour makes the focused colour equal to the normal one. Only the
    * size is recomputed here; the need to scroll is decided again on the next setBounds or
    * setText.
    */
   public void setData(String text, int labelColor, int selectLabelColor, int anchor) {
      this.label = text;
      this.labelColor = labelColor;
      this.selectLabelColor = labelColor;
      if(selectLabelColor != -1) {
         this.selectLabelColor = selectLabelColor;
      }

      this.anchor = anchor;
      this.resetSize();
   }

   public void setLeftRightBgColorDisable(boolean set) {
      this.setSetting(32, set);
   }

   public void setLineColorTable(int[] lineColorTable, boolean isUnder) {
      this.underLineColorTable = lineColorTable;
      this.setSetting(64, isUnder);
   }

   /**
    * The select border colour follows only while it is still -1, so a later setSelectBorderColor
    * call is not overwritten.
    */
   public void setBorderColor(int borderColor) {
      this.borderColor = borderColor;
      if(this.selectBorderColor == -1) {
         this.selectBorderColor = borderColor;
      }

   }

   public void setSelectBorderColor(int color) {
      this.selectBorderColor = color;
   }

   public void setFont(Font font) {
      super.setFont(font);
      this.resetSize();
   }

   /**
    * Turning the cycle off also snaps the text back to offset 0.
    */
   public void setNeedExecuteCycle(boolean set) {
      this.setSetting(2, set);
      if(!set) {
         this.resetOffSet();
      }

   }

   public void setFoucsScroll(boolean set) {
      this.setSetting(16, set);
   }

   public void setFocus(boolean focus) {
      super.setFocus(focus);
      if(!focus) {
         this.resetOffSet();
      }

   }

   /**
    * Sets the offset as a percentage of the inner width; for example, inner width 120 with scale
    * 25 gives 30.
    */
   public void setOffsetScale(int scale) {
      this.scrollOffset = (this.vmData[4] - this.vmData[8] - this.vmData[10]) * scale / 100;
   }

   public void setScrollOffset(int offset) {
      this.scrollOffset = offset;
   }

   public void setSingleDirScroll(boolean set) {
      this.setSetting(8, set);
   }

   public void setSpeed(int speed) {
      this.speed = speed;
   }

   public void setSpeedDis(int dis) {
      this.speedDis = dis;
   }

   public void setText(String text) {
      this.label = text;
      this.resetSize();
      this.setScroll();
   }

   /**
    * Once set, the PowerString takes precedence over the plain label for size and painting;
    * setText does not clear it.
    */
   public void setPowerText(String text) {
      this.powerLabel = PowerString.createPowerString(text, this.font);
      this.resetSize();
      this.setScroll();
   }

   /**
    * Geometry is copied, but colour tables and image sets are assigned by reference, so the clone
    * shares them. powerLabel and the icon values are not copied by getLabelData.
    */
   public GWidget getClone() {
      int[] vmData = this.getVMDataCopy();
      GLabel obj = new GLabel(vmData);
      super.setCloneData(obj);
      this.getLabelData(obj);
      return obj;
   }

   protected void getLabelData(GLabel obj) {
      obj.anchor = this.anchor;
      obj.selectLabelColor = this.selectLabelColor;
      obj.labelColor = this.labelColor;
      obj.borderColor = this.borderColor;
      obj.selectBorderColor = this.selectBorderColor;
      obj.cornerRes = this.cornerRes;
      obj.cornFrameIndex = this.cornFrameIndex;
      obj.bottomCornFrameIndex = this.bottomCornFrameIndex;
      obj.bgRes = this.bgRes;
      obj.bgFrameIndex = this.bgFrameIndex;
      obj.bgFrameSelectIndex = this.bgFrameSelectIndex;
      obj.bgAnchor = this.bgAnchor;
      obj.label = this.label;
      obj.strWidth = this.strWidth;
      obj.scrollOffset = this.scrollOffset;
      obj.speed = this.speed;
      obj.speedDis = this.speedDis;
      obj.speedCount = this.speedCount;
      obj.underLineColorTable = this.underLineColorTable;
      obj.labSetting = this.labSetting;
   }
}
