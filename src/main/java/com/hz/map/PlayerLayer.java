/*
 * Stores placed map objects bucketed by 24-pixel row and draws them row by row, interleaved with
 * players, their mercenaries and pets, and NPCs, so anything in a later row overdraws earlier
 * rows. fromBytes reads a sprite ID list and the object records, then groups each object by its
 * bottom y. draw walks from the map's start row to a few rows past its end row, calling
 * drawRowObjecct and then drawing the models whose grid row matches. Which players and names
 * appear depends on setting bits of GameWorld.myPlayer and on a per-call display cap.
 */
package com.hz.map;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerLayer extends MapLayer {
	/**
	 * A negative transform marks an entry as an animation whose imagesIndex indexes mapSprites; -1
	 * also turns sprite rotation on, while -2 leaves it unchanged.
	 */
	public static final int MAP_SPRITE_ROTATE_YES = -1;
	public static final int MAP_SPRITE_ROTATE_NO = -2;
	private static final byte SHOW_SIMPLE_PLAYER_GRID = 72;
	private static final byte MAX_PLAYER_SHOW = 20;
	private static final byte DRAW_GRID_Y_OFFSET = 5;
	public short[][] centerXs = null;// 摆放物体中心点X坐标
	public short[][] bottomYs = null;// 摆放物体底部Y坐标
	public short[][] imagesIndex = null;// 摆放物体图片的下标
	public byte[][] transforms = null;// 摆放物体使用的变换
	public GameSprite[] mapSprites = null;// 摆放物体所使用的动画
	public short[] mapSpriteIDList = null;// 动画对应的ID

	public PlayerLayer(GameMap map) {
		super(MapLayer.LAYER_PLAYER, map);
	}

	/**
	 * 是否显示其他玩家
	 */
	private static final boolean isShowOtherPlayer(Model otherPlayer) {
		Model myPlayer = GameWorld.myPlayer;
		// Returns false for any null model or when myPlayer has setting bit 16777216; setting bit
		// 8388608 lifts the distance limit below.
		if ((otherPlayer == null) || (myPlayer == null) || myPlayer.isSettingBit(16777216)) {
			return false;
		}
		if (!myPlayer.isSettingBit(8388608)) {
			int distanceX = Math.abs(myPlayer.getPx() - otherPlayer.getPx());
			int distaneY = Math.abs(myPlayer.getPy() - otherPlayer.getPy());
			// Both axis distances, in getPx/getPy units, must be within 72; a player 80 away on x
			// is hidden even when level on y.
			if ((distanceX > SHOW_SIMPLE_PLAYER_GRID) || (distaneY > SHOW_SIMPLE_PLAYER_GRID)) {
				// 距离超出了显示范围
				return false;
			}
		}
		return true;
	}

	public void fromBytes(DataInputStream dis) throws IOException {
		// 先读动画列表
		byte len = dis.readByte();
		this.mapSprites = new GameSprite[len];
		this.mapSpriteIDList = new short[len];

		for (int i = 0; i < len; ++i) {
			short id = dis.readShort();
			this.mapSpriteIDList[i] = id;
		}

		short len1 = dis.readShort();
		short[] centerXTemp = new short[len1];
		short[] centerYTemp = new short[len1];
		short[] imgIndexTemp = new short[len1];
		byte[] transTemp = new byte[len1];

		// 再读摆放物体的XY ImageID trans; 若trans < 0则代表一个动画,否则代表一张图片
		for (int i = 0; i < len1; ++i) {
			centerXTemp[i] = dis.readShort();
			centerYTemp[i] = dis.readShort();
			imgIndexTemp[i] = Tool.byte2short(dis.readByte());
			transTemp[i] = dis.readByte();
		}

		// 按 y / 24 把摆放物体分到每一行
		int len2 = this.map.mapRows;

		// 创建多行动态数组
		this.centerXs = new short[len2][];
		this.bottomYs = new short[len2][];
		this.imagesIndex = new short[len2][];
		this.transforms = new byte[len2][];
		// Two passes are used: the first counts objects per row to size each row's arrays exactly,
		// and the second fills them in stream order. Integer division puts bottom y 50 in row 2, y
		// from -23 to 23 in row 0, and objects whose row is mapRows or more are dropped.
		for (int i = 0; i < len2; ++i) {
			int temp = 0;
			for (int j = 0; j < len1; ++j) {
				// y / 24
				if ((centerYTemp[j] / 24) == i) {
					++temp;
				}
			}
			// 当前行的摆放物体数量
			this.centerXs[i] = new short[temp];
			this.bottomYs[i] = new short[temp];
			this.imagesIndex[i] = new short[temp];
			this.transforms[i] = new byte[temp];
		}

		for (int i = 0; i < len2; ++i) {
			int tempB = 0;
			for (int j = 0; j < len1; ++j) {
				// y / 24
				if ((centerYTemp[j] / 24) == i) {
					this.centerXs[i][tempB] = centerXTemp[j];
					this.bottomYs[i][tempB] = centerYTemp[j];
					this.imagesIndex[i][tempB] = imgIndexTemp[j];
					this.transforms[i][tempB] = transTemp[j];
					++tempB;
				}
			}
		}
	}

	public void drawSmallMap(Graphics g) {

	}

	public void draw(Graphics g, int x, int y, int w, int h, boolean isTop) {
		Player myPlayer = GameWorld.myPlayer;
		final int startRow = this.map.mapStartGy;//开始行
		// Up to five rows past the last visible row are drawn, capped at mapRows - 1, because
		// objects are anchored by their bottom and can reach up into view. For example, mapEndGy =
		// 10 with 20 rows gives 15, and mapEndGy = 17 gives 19.
		final int endRow = ((this.map.mapEndGy + DRAW_GRID_Y_OFFSET) < this.map.mapRows) ? (this.map.mapEndGy + DRAW_GRID_Y_OFFSET) : this.map.mapRows - 1;//结束行
		int showCount = 0;
		final int startCol = this.map.mapStartGx;
		final int endCol = this.map.mapEndGx;
		int top = 0;
		if (isTop) {
			top = GameView.topImgHeight;
		}
		for (int i = startRow; i <= endRow; ++i) {
			drawRowObjecct(g, i, x, y, w, h,top);
			// 在屏幕显示内的行 绘制模型角色
			if (isTop && (i < (this.map.mapEndGy + 1))) {
				// Models are drawn only when isTop is set and only for rows up to mapEndGy;
				// drawing them right after their row's objects lets later rows cover them.
				Enumeration enu = GameWorld.otherModels.elements();
				while (enu.hasMoreElements()) {
					Model p = (Model) enu.nextElement();
					if (p != null) {
						int tempX = p.getGx();
						if (tempX >= startCol && tempX <= endCol) {
							if (p.getGy() == i) {
								final boolean isTeamMate = Model.isSameTeam(p, myPlayer);
								// Teammates always show, and others show only while fewer than 20
								// have been shown in this call; teammates also raise showCount, so
								// they use up the cap.
								if (isTeamMate || ((showCount < MAX_PLAYER_SHOW) && isShowOtherPlayer(p) && NPC.isPlayerSHow(p))) {
									++showCount;
									drawPlayerModel(g, x, y, p,false);
								}
							}
						}
					}
				}
				// 显示NPC
				NPC[] nearNPCs = GameWorld.getNPCList();
				if (nearNPCs != null) {
					for (NPC n : nearNPCs) {
						if (n != null) {
							int tempX = n.getGx();
							if (tempX >= startCol && tempX <= endCol) {
								if ((n.getGy()) == i) {
									drawModel(g, x, y, n,false);
								}
							}
						}
					}
				}
				// The local player is drawn last in its row with isTop set to true, which makes
				// drawModelName skip its name.
				if (myPlayer.getGy() == i) {
					drawPlayerModel(g, x, y, myPlayer,true);
				}
			}
		}
	}

	private static final void drawPlayerModel(Graphics g, int x, int y, Model player,boolean isTop) {
		Model[] mers = player.getMerList();
		if (mers != null && mers.length > 0) {
			for (Model m : mers) {
				if (m != null) {
					drawModel(g, x, y, m,isTop);
				}
			}
		}

		final Model pet = player.getPet();
		final boolean isTP =player.isTabStatus(256);
		if ((pet != null)&&(!isTP)) {
			final int visualY1 = player.getPy();
			final int visualY2 = pet.getPy();
			
			// Of the player and the pet, the one with the larger py is drawn second and so appears
			// in front; with tab status 256 the pet is not drawn.
			if (visualY2 > visualY1) {
				drawModel(g, x, y, player,isTop);
				drawModel(g, x, y, pet,isTop);
			} else {
				drawModel(g, x, y, pet,isTop);
				drawModel(g, x, y, player,isTop);
			}
		} else {
			drawModel(g, x, y, player,isTop);
		}
	}
	
	private static final void drawModel(Graphics g, int x, int y, Model p,boolean isTop) {
		// The screen anchor sits half a 24-pixel cell right of px and one cell below py, shifted
		// by the view offset.
		final int visualX = p.getPx() + x + 12;
		final int visualY = p.getPy() + y + 24;
		if (p instanceof NPC) {
			NPC npc = (NPC) p;
			if (!npc.isVisible()) {
				return;
			}
			GameSprite sprite = p.getPlayerSprite();
			int h = 0;
			// Without a loaded sprite, only a non-monster with tab status 65536 falls back to
			// defaultNpcImg; otherwise nothing is drawn, not even the name.
			if (sprite == null) {
				// 外形资源还未加载
				if (npc.npcType != NPC.NPC_MONSTER && npc.isTabStatus(65536)&&GameView.defaultNpcImg != null) {
					Utilities.drawGameImage(g, GameView.defaultNpcImg, visualX, visualY,Graphics.HCENTER | Graphics.BOTTOM);
					h = GameView.defaultNpcImg.getHeight();
				} else {
					return;
				}
			} else {
				sprite.draw(g, visualX, visualY);
				h = sprite.getHeight();
			}
			// y now holds the top of the drawn figure, so the name, the sign and the welcome frame
			// stack above it.
			y = visualY - h;
			String s = p.getName();
			if(s != null && !s.equals("")){
				if (npc.npcType == NPC.NPC_MONSTER) {
					GameView.drawSimpleBorderString(g, 1380111, 16716288, s, visualX, y, Graphics.HCENTER
							| Graphics.BOTTOM);
				} else {
					GameView.drawBorderString(g, 0, 1900540, s, visualX, y, Graphics.HCENTER
							| Graphics.BOTTOM);
				}
			}
			GameView.drawNPCSign(g, npc, visualX, y);
			if(npc.welcomeFrame != null){
				npc.welcomeFrame.doUpdate(visualX, y,2);
			}
		} else {
			// Non-NPC models are hidden under tab status 524288 or while their sprite is missing
			// or invisible; mercenaries get no name or icon.
			if (!p.isTabStatus(524288)) {
				GameSprite sprite = p.getPlayerSprite();
				if (sprite != null && sprite.isSpriteVisible()) {
					sprite.draw(g, visualX, visualY);
					if (!(p instanceof Mercenary)) {
						final int height = sprite.getHeight();
						y = visualY - height;
						drawModelName(g, p, visualX, y,isTop);
						drawModelIcon(g, p, visualX, y, height, sprite.getRotate());
					}
				}
			}
		}
	}

	private static final void drawModelIcon(Graphics g, Model p, int centerX, int y, int h, boolean isRotate) {
		// Mode 1 centres stallImg on the feet (y + h), using transform 1 when the sprite is
		// rotated; modes 50 to 52 hang fightImg from the head top; other modes draw nothing.
		switch (p.getMode()) {
		case 1:
			Utilities.drawGameImage(g, GameView.stallImg, centerX, y + h, Graphics.HCENTER
					| Graphics.VCENTER, (isRotate ? 1 : 0));
			break;
		case 50:
		case 51:
		case 52:
			Utilities.drawGameImage(g, GameView.fightImg, centerX, y, Graphics.HCENTER
					| Graphics.TOP);
			break;
		}
	}

	private static final void drawModelName(Graphics g, Model p, int x, int y,boolean isTop) {
		if(!isTop){
			// Setting bit 2097152 of myPlayer hides every name. Shop mode shows shopName instead,
			// and setting bit 1048576 adds the title one font height above the name.
			if (p.getName() != null && !GameWorld.myPlayer.isSettingBit(2097152)) {
				if (p.isShopMode()) {
					GameView.drawBorderString(g, 16737038, 16777215, p.shopName,
							x, y, Graphics.HCENTER | Graphics.BOTTOM);
				} else {
					if (GameWorld.myPlayer.isSettingBit(1048576)) {
						// 显示人名和头衔
						GameView.drawBorderString(g, 5263183, 16777215, p.getName(),
								x, y, Graphics.HCENTER | Graphics.BOTTOM);
						if (!Tool.isNullText(p.getTitle())) {
							GameView.drawBorderString(g, 0, 16711926, p.getTitle(),
									x, y - Utilities.FONT_HEIGHT, Graphics.HCENTER | Graphics.BOTTOM);
						}
					} else {
						GameView.drawSimpleBorderString(g, 5263183, 16777215,
								p.getName(), x, y, Graphics.HCENTER | Graphics.BOTTOM);
					}
				}

			}
		}
	}
	
	private final void drawRowObjecct(Graphics g, int row, int x, int y, int w, int h,int top) {
		if (this.map.isTag((byte) 4)) {
			return;
		}
		int bottom = top + h;
		int right = 0 + w;
		short[] imgs = this.imagesIndex[row];
		byte[] trans = this.transforms[row];
		for (int i = 0; i < imgs.length; ++i) {
			short s = imgs[i];
			byte t = trans[i];
			int visualX = this.centerXs[row][i] + x;
			int visualY = this.bottomYs[row][i] + y;
			// 直接使用动画和资源
			if (t < 0) {
				GameSprite mapSprite = this.mapSprites[s];
				if (mapSprite == null) {
					// 资源还未加载
					continue;
				}
				if (t == MAP_SPRITE_ROTATE_YES) {
					mapSprite.setRotate(true);
				}
				// action() runs once per entry on each call, so a sprite shared by several entries
				// advances once for each of them.
				mapSprite.action();
				mapSprite.draw(g, visualX, visualY);
			} else {
				Image tempImg = this.map.mapImages[s].getImage();
				if(tempImg == null){
					continue;
				}
				// 当前区域出现时处理
				int halfW = tempImg.getWidth() >> 1;
				int tempH = tempImg.getHeight();
				// Images are culled around their centre x and bottom y: they are skipped when
				// entirely outside [0, w), when the bottom is at or above top, or when the top is
				// at or below top + h.
				if ((visualX + halfW <= 0 || visualX - halfW >= right) ||
						(visualY <= top || visualY - tempH >= bottom)) {
					continue;
				}
				
				Utilities.drawGameRegion(g, tempImg, 0, 0, tempImg.getWidth(),
						tempImg.getHeight(), t, visualX, visualY, Graphics.HCENTER
								| Graphics.BOTTOM);
			}
		}
	}
}
