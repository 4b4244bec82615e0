/*
 * Builds a bordered panel that holds one icon showing a copy of the player's sprite and shows it.
 * The icon's size comes from frame 0 of a loaded image set, which is also its background. Layout
 * and absolute positioning are done before the panel is handed to the UI handler.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GLinePanel;
import com.hz.image.ImageSet;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestGameIcon {

	/**
	 * 游戏图标上显示游戏精灵
	 */
	public static void testCase1(){
		int[] bgColor = new int[21];
		GLinePanel panel = new GLinePanel(bgColor);
		panel.setBounds(10, 10, 200, 200);
		panel.setData(new int[]{0x2992B0},null,-1);
		
		ImageSet equipFrame = ImageSet.createImageSet("/common/", ((short)102));
		int[] iconStatus = new int[21];
		GGameIcon gameIcon = new GGameIcon(iconStatus);
		// The sprite is cloned so the icon draws its own copy rather than the live player sprite.
		GameSprite sprite = GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite());
		int width =40;
		int height = 60;
		// If the image set fails to load, the icon falls back to 40x60.
		if(equipFrame!=null){
			width = equipFrame.getFrameWidth(0);
			height = equipFrame.getFrameHeight(0);
		}
		gameIcon.setBounds(20, 20, width, height);
		gameIcon.setData(sprite,true);
		gameIcon.setBackground(equipFrame, 0, 3);
		gameIcon.setOffsetXY(0, -10);
		panel.add(gameIcon);
		panel.layout();
		panel.setAbs();
		UIHandler.createUI(panel);
	}
}
