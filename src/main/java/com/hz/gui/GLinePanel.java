/*
 * A container that paints its own background before anything else. It draws an optional framed
 * colour box, with a focused variant, optional top and bottom view images and an optional
 * one-pixel underline, then calls paintData for subclass drawing. Painting is clipped to the panel
 * or its visible part inside a scrolling parent, and the full-screen clip is restored afterwards.
 * getClone copies geometry, base, container and panel fields into a new instance.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

public class GLinePanel extends GContainer implements IGPaint {
   int frameIndex;
   int bottomFrameIndex;
   ImageSet cornerRes;
   int underLineColor = -1;
   boolean isLeftRightBgColorDisable;
   boolean isDrawViewImage;
   /**
    * Only stored, copied and returned here.
    */
   int iscanbatchuse = 0;

   public GLinePanel(int[] array) {
      super(array);
      this.setType(51);
   }

   public void paint() {
      Graphics g = GameCanvas.g;
      if(this.parentNeedScroll()) {
         int[] itrectdata = this.getIntersect();
         int X = itrectdata[0];
         int Y = itrectdata[1];
         int W = itrectdata[2];
         int H = itrectdata[3];
         g.setClip(X, Y, W, H);
      } else {
         g.setClip(this.vmData[6], this.vmData[7], this.vmData[4], this.vmData[5]);
      }

      int X;
      int Y;
      int W;
      int H;
      // When focused, the focus colour tables replace colorTable. With the left-right flag set,
      // the box is widened by the table length on both sides; in the focused case this happens
      // only when that table is not null.
      if(this.isFocus()) {
         X = this.vmData[17] + this.vmData[6];
         Y = this.vmData[18] + this.vmData[7];
         W = this.vmData[4];
         H = this.vmData[5];
         int[] spaceing = this.getFocusColorTable();
         if(this.isLeftRightBgColorDisable && spaceing != null) {
            X -= spaceing.length;
            W += spaceing.length * 2;
         }

         GameView.drawFrameBox(g, X, Y, W, H, spaceing, this.getFocusShadeColorTable(), this.getFocusFragmentTable(), this.cornerRes, this.frameIndex, this.bottomFrameIndex);
      } else if(this.colorTable != null) {
         X = this.vmData[17] + this.vmData[6];
         Y = this.vmData[18] + this.vmData[7];
         W = this.vmData[4];
         H = this.vmData[5];
         if(this.isLeftRightBgColorDisable) {
            X -= this.colorTable.length;
            W += this.colorTable.length * 2;
         }

         GameView.drawFrameBox(g, X, Y, W, H, this.colorTable, this.getShadeColorTable(), this.getFragmentTable(), this.cornerRes, this.frameIndex, this.bottomFrameIndex);
      }

      if(this.isDrawViewImage) {
         // The top image is anchored at the panel's top-left corner. The bottom image uses anchor
         // 36, BOTTOM plus LEFT, so it sits on the panel's bottom edge.
         Utilities.drawGameImage(g, GameView.topViewImg, this.vmData[6], this.vmData[7], 0);
         Utilities.drawGameImage(g, GameView.bottomViewImg, this.vmData[6], this.vmData[7] + this.vmData[5], 36);
      }

      // -1 disables the underline; otherwise a line is drawn on the panel's last row, ending two
      // pixels short of the full width.
      if(this.underLineColor != -1) {
         g.setColor(this.underLineColor);
         X = this.vmData[17] + this.vmData[6];
         Y = this.vmData[18] + this.vmData[7] + this.getH() - 1;
         g.drawLine(X, Y, this.getW() + X - 2, Y);
      }

      this.paintData(g);
      g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
   }

   /**
    * Empty hook called last in paint, inside the panel clip, for subclasses to draw their
    * contents.
    */
   public void paintData(Graphics graphics) {
   }

   /**
    * A null corner resource keeps the previous corner resource and frame indices; the colour table
    * is always replaced.
    */
   public void setData(int[] backColorTable, ImageSet cornerRes, int cornerIndex, int buttomCornerIndex) {
      this.colorTable = backColorTable;
      if(cornerRes != null) {
         this.cornerRes = cornerRes;
         this.frameIndex = cornerIndex;
         this.bottomFrameIndex = buttomCornerIndex;
      }

   }

   public void setData(int[] colorTable, ImageSet cornerRes, int cornerIndex) {
      this.setData(colorTable, cornerRes, cornerIndex, cornerIndex);
   }

   public void setUnderLineColor(int color) {
      this.underLineColor = color;
   }

   public void setLeftRightBgColorDisable(boolean isLeftRightBgColorDisable) {
      this.isLeftRightBgColorDisable = isLeftRightBgColorDisable;
   }

   public void setIsDrawViewImage(boolean b) {
      this.isDrawViewImage = b;
   }

   public void setIsCanBatchUse(int can) {
      this.iscanbatchuse = can;
   }

   public int[] getColorTable() {
      return this.colorTable;
   }

   public ImageSet getCornerRes() {
      return this.cornerRes;
   }

   public int getFrameIndex() {
      return this.frameIndex;
   }

   public int getBottomFrameIndex() {
      return this.bottomFrameIndex;
   }

   public int getUnderLineColor() {
      return this.underLineColor;
   }

   public int getIsCanBatchUse() {
      return this.iscanbatchuse;
   }

   /**
    * Builds the clone from a copy of the geometry array, then applies the base, container and
    * panel data in that order.
    */
   public GWidget getClone() {
      int[] vmData = this.getVMDataCopy();
      GLinePanel obj = new GLinePanel(vmData);
      super.setCloneData(obj);
      super.setGContainerData(obj);
      this.setGLinePanelData(obj);
      return obj;
   }

   /**
    * Resources are shared with the clone; colorTable is set by setCloneData.
    */
   protected void setGLinePanelData(GLinePanel obj) {
      obj.cornerRes = this.cornerRes;
      obj.frameIndex = this.frameIndex;
      obj.bottomFrameIndex = this.bottomFrameIndex;
      obj.underLineColor = this.underLineColor;
      obj.isLeftRightBgColorDisable = this.isLeftRightBgColorDisable;
      obj.isDrawViewImage = this.isDrawViewImage;
      obj.iscanbatchuse = this.iscanbatchuse;
   }
}
