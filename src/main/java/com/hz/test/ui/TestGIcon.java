/*
 * Builds a grid of GIcon cells directly from raw attribute arrays, each showing an icon frame and
 * a number, and passes the container to UIHandler. TestGIcon1 supplies a 2x8 grid with its frame
 * tables. setIconGroup indexes those tables in row-major order with i * iconNumXCount + j, so each
 * table needs iconNumYCount * iconNumXCount entries; here both hold 16.
 */
package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

public class TestGIcon {

	public static void TestGIcon1() {
		int iconNumYCount = 2;
		int iconNumXCount = 8;
		int iconGap = 3;
		int numberIconImageId = 1002;
		short[] numberIconFrameIds = { 3, 11, 22, 3, 4, 1, 1, 2, 3, 4, 6, 1, 2,
				3, 4, 10 };
		int iconImageId = 1000;

		short[] iconFrameIds = { 0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 2, 3, 4,
				0 };
		int startX = 30;
		int startY = 10;
		int disablePosX = 0;
		int disablePosY = 0;
		int[] backColors = new int[] { // 背景
		0x0, 0x123456, 0x236543, 0x888888 };// 描绘
		setIconGroup(startX, startY, iconNumYCount, iconNumXCount, iconGap,
				(short) iconImageId, iconFrameIds, (short) numberIconImageId,
				numberIconFrameIds, disablePosX, disablePosY, backColors);
	}

	public static void setIconGroup(int startX, int starty, int iconNumYCount,
			int iconNumXCount, int iconGap, short iconImageId,
			short[] iconFrameIds, short numIconImageId,
			short[] numIconFrameIds, int disablePosX, int disablePosY,
			int[] colors) {
		// The container keeps the attribute array as created and is not laid out, so each cell's
		// position comes only from ia below.
		int[] attr = new int[40];
		GContainer container = new GContainer(attr);
		ImageSet iconImage = ImageSet
				.createImageSet("/common/", iconImageId);
		ImageSet numImage = ImageSet.createImageSet("/common/",
				numIconImageId);
		for (int i = 0; i < iconNumYCount; i++) {
			for (int j = 0; j < iconNumXCount; j++) {
				int[] ia = new int[40];
				// Slots 2 and 3 take the cell position on a pitch of gap plus frame width, and
				// slots 4 and 5 take the frame size plus 2. With a 20-pixel frame and gap 3,
				// column 2 lands at x 30+2*23=76, leaving 1 pixel between neighbouring cells.
				ia[2] = startX + j * (iconGap + iconImage.getFrameWidth(0));
				ia[3] = starty + i * (iconGap + iconImage.getFrameHeight(0));
				ia[4] = iconImage.getFrameWidth(0) + 2;
				ia[5] = iconImage.getFrameHeight(0) + 2;
				GIcon icon = new GIcon(ia);
				icon.setBack(colors, null, 0);
				icon.setIconData(iconImage, iconFrameIds[i * iconNumXCount + j],
						0, 3);

				icon.setNumberData(numImage, 0, 0, 0, 0);
				icon.setNumber(numIconFrameIds[i * iconNumXCount + j]);
				icon.setPos(ia[2], ia[3]);
				// Only the second row (i is 1) is masked.
				if (i == 1)
					icon.setMask(true, 0x8f000000);
				container.add(icon);
			}
		}
		
		UIHandler.createUI(container);
	}
}
