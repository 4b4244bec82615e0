/*
 * Builds, reuses and draws layered animated sprites whose binary resource holds fragment files
 * (image parts), then frames, then animations, read in that order by fromBytes. The factory
 * methods turn packed icon integers into a resource nameID. They first try to clone a matching
 * sprite already held by the player, other models, NPCs or battle players, and otherwise read
 * bytes from the FragmentData table, AniResourceSave, the classpath or the resource pack.
 * doChangeSpriteIcon then decodes appearance fields from the icons and either swaps or loads
 * fragment images. Each sprite keeps a flag word, a current animation, a packed size and optional
 * cloak and inner sprites; action advances them and draw renders them.
 */
package com.hz.sprite;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSprite {
	/**
	 * Sentinel passed as fmRight by createPetSpriteByIcon; in doChangeSpriteIcon an fmRight of -99
	 * makes the weapon and flash slots keep the file's own number.
	 */
	public static final byte ANIMATION_NONE = -99;

	/**
	 * Animation IDs are matched against Animation.animationID by getAnimation, so each group below
	 * only means something for sprites whose resource defines those IDs, and the groups reuse the
	 * same small numbers.
	 */
	public static final byte ANIMATION_STAND = 0;
	public static final byte ANIMATION_STAND_BACK = 1;
	public static final byte ANIMATION_MOVE = 2;
	public static final byte ANIMATION_MOVE_BACK = 3;

	public static final byte ANIMATION_ARROW_LEFT_DOWN = 0;
	public static final byte ANIMATION_ARROW_RIGHT_UP = 1;
	public static final byte ANIMATION_ARROW_DOWN = 2;
	public static final byte ANIMATION_ARROW_LEFT = 3;
	public static final byte ANIMATION_ARROW_UP = 4;
	
	public static final byte ANIMATION_MAP_POINTER_PRESS = 0;
	public static final byte ANIMATION_UI_POINTER_PRESS = 1;
	
	public static final byte ANIMATION_BATTLE_CURSOR = 0;
	public static final byte ANIMATION_BATTLE_DIE = 1;
	public static final byte ANIMATION_BATTLE_BONES = 2;
	public static final byte ANIMATION_BATTLE_CURSOR_CANNOT = 3;
	public static final byte ANIMATION_BATTLE_CURSOR_RANGE = 4;
	public static final byte ANIMATION_BATTLE_STAND = 4;
	public static final byte ANIMATION_BATTLE_ATTACK_START = 5;
	public static final byte ANIMATION_BATTLE_ATTACK_MOVE = 6;
	public static final byte ANIMATION_BATTLE_ATTACK_ACTION = 7;
	public static final byte ANIMATION_BATTLE_ATTACK_FALLBACK = 8;
	public static final byte ANIMATION_BATTLE_ATTACK_USE = 9;
	public static final byte ANIMATION_BATTLE_ATTACK_THROW = 10;
	public static final byte ANIMATION_BATTLE_ATTACK_DEF = 11;
	public static final byte ANIMATION_BATTLE_ATTACK_HURT = 12;
	public static final byte ANIMATION_BATTLE_ATTACK_SKILL = 13;
	public static final byte ANIMATION_BATTLE_DEF_START = 14;
	public static final byte ANIMATION_BATTLE_ATTACK_GUN = 15;

	/**
	 * Base resource nameIDs: createSprite reads "sprite_<nameID>.spr", getDefaultSprNameID picks
	 * one of the four *_START values by sex and battle, and getSpriteNameIDByWeapon adds a weapon
	 * offset to it.
	 */
	public static final short SPR_INDEX_MAN_WORLD_START = 100;
	public static final short SPR_INDEX_WOMAN_WORLD_START = 300;
	public static final short SPR_INDEX_MAN_BATTLE_START = 200;
	public static final short SPR_INDEX_WOMAN_BATTLE_START = 400;
	/**
	 * MINI names are used instead of the START ranges whenever GameStore setting 268435456 is on.
	 */
	public static final short SPR_INDEX_MAN_WORLD_MINI = 1;
	public static final short SPR_INDEX_WOMAN_WORLD_MINI = 2;
	public static final short SPR_INDEX_MAN_BATTLE_MINI = 11;
	public static final short SPR_INDEX_WOMAN_BATTLE_MINI = 12;
	public static final short SPR_INDEX_PET_WORLD_START = 500;
	public static final short SPR_INDEX_PET_WORLD_MINI = 3;
	public static final short SPR_INDEX_PET_BATTLE_START = 600;
	public static final short SPR_INDEX_PET_BATTLE_MINI = 13;
	/**
	 * Mounted world sprites are 700 or 900 plus hourseID, for the two-person mount and for riders
	 * holding no mapped weapon.
	 */
	public static final short SPR_INDEX_MAN_HOUSE_WORLD_START = 700;
	public static final short SPR_INDEX_WOMAN_HOUSE_WORLD_START = 900;
	/**
	 * getHorseSpriteNameIDByWeapon starts at 2000 + (hourseID - 1) * 100; a base reaching 4000
	 * gets 26000 added, so hourseID 21 gives 4000 + 26000 = 30000, the START_ADD block that
	 * createSprite's fallback range 30000..39999 also covers.
	 */
	public static final short SPR_INDEX_WEAPON_HOUSE_ADD_DIS = 26000;
	public static final short SPR_INDEX_WEAPON_HOUSE_START = 2000;
	public static final short SPR_INDEX_WEAPON_HOUSE_END = 4000;
	public static final short SPR_INDEX_WEAPON_HOUSE_START_ADD = 30000;
	/**
	 * Cloak sprites load as 1100 + cloakID in createSpriteByIcon.
	 */
	public static final short SPR_INDEX_CLOAK_START = 1100;
	public static final short SPR_INDEX_EFF_START = 1300;

	/**
	 * Fixed resource nameIDs for single-purpose sprites; SPRITE_JUMP_MAP (1338) also gets a forced
	 * height in initWidthAndHeight.
	 */
	public static final int SPRITE_MAN_HEAD = 1213;
	public static final int SPRITE_WOMAN_HEAD = 1214;
	public static final int SPRITE_CURSOR = 1209;
	public static final int SPRITE_HLIGHT = 1212;
	public static final int SPRITE_GUIDE_ARROW = 1221;
	public static final int SPRITE_POINTER_EFFECT = 1216;
	public static final int SPRITE_USE_ITEM_EFFECT = 1215;
	public static final int SPRITE_LEVUP_UP = 1217;
	public static final int SPRITE_SUPER_QQ = 1227;
	public static final int SPRITE_VIP = 1228;
	public static final int SPRITE_VIP_VIP3 = 1359;
	public static final int SPRITE_VIP_VIP4 = 1360;
	public static final int SPRITE_VIP_VIP5 = 1361;
	public static final int SPRITE_VIP_VIP6 = 1362;
	public static final int SPRITE_VIP_VIP7 = 1363;
	public static final int SPRITE_VIP_VIP8 = 1364;
	public static final int SPRITE_VIP_VIP9 = 1365;
	public static final int SPRITE_DEF_FIELD = 1225;
	public static final int SPRITE_MYPLAYER_POS = 1231;
	public static final int SPRITE_BATTLE_LOADING = 1232;
	public static final int ANI_BATTLE_CUR = 1207;
	public static final int SPRITE_JUMP_MAP = 1338;

	public static final short EFF_RANGE = 1;
	public static final short EFF_HIT = 1303;

	public static final int SPRITE_HEIGHT = 60;

	public static final byte HOUSE_NUM_S40 = 6;
	/**
	 * hourseID 11 picks nameID 711 or 911 in createSpriteByIcon.
	 */
	public static final byte HOUSE_TWO_PEOPLE = 11;

	/**
	 * Loaded by createHouseTwoPeopleSprite and also passed as cloakID to doChangeSpriteIcon, where
	 * it selects the sex-matched replacement branch.
	 */
	public static final int HOUSE_TWO_PEOPLE_SPRITE = 790;
	/**
	 * Bits of spriteStatusFlag; each setter clears its bit before setting it, so repeated calls do
	 * not stack. Values above 0x40 are declared short because 128 and up do not fit in a byte.
	 */
	private static final byte FLAG_HASH_DATA = 0x01;
	private static final byte FLAG_MOTION_TURN_OFF = 0x02;
	private static final byte FLAG_MOTION_ALIVE = 0x04;
	private static final byte FLAG_SPRITE_VISIBLE = 0x08;
	private static final byte FLAG_ROTATE = 0x10;
	private static final byte FLAG_LOAD_PNG = 0x20;
	private static final byte FLAG_FRONT = 0x40;

	private static final short FLAG_SIMPLE_SPRITE = 128;

	private static final short FLAG_HIGH_TRANSPORT = 256;

	private static final short FLAG_VIP = 0x200;

	private static final short FLAG_SUPERQQ = 0x400;

	public static final int PNG_HAIR = 0;
	public static final int PNG_FACE = 1;
	public static final int PNG_HAND = 2;
	public static final int PNG_FEET = 3;
	public static final int PNG_SHOULDER = 4;
	public static final int PNG_BACK = 5;
	public static final int PNG_CLOTHES = 6;
	public static final int PNG_TROUSERS = 7;
	public static final int PNG_WEAPON = 8;

	public static final int PNG_HELMET = 10;
	public static final int PNG_EQUIP_OTHER = 11;
	public static final int PNG_PET = 12;
	public static final int PNG_PET_ORHTER = 13;
	public static final int PNG_TRANSPORT = 14;
	public static final int PNG_WEAPON_FLASH = 15;
	public static final int PNG_MINI = 16;

	/**
	 * Parallel to the usedIndex array from fromFragmentFileBytes: position i holds the fragment
	 * whose raw data index is usedIndex[i].
	 */
	FragmentFile[] fragmentFiles = null;
	Frame[] frames = null;
	Animation[] animations = null;

	/**
	 * Only changed through setCurAnimation, which restarts the animation when it switches.
	 */
	private Animation curAnimation;
	/**
	 * Resource number this sprite was loaded from; 0 for sprites made by createSimplePngSprite.
	 */
	int nameID = -1;

	/**
	 * Width and height packed by Tool.setKeyXY and read back by getWidth and getHeight.
	 */
	int widthAndHeight;

	private int spriteStatusFlag;

	/**
	 * Offsets added to the origin passed to draw and drawSimple.
	 */
	public short spriteX;
	public short spriteY;

	/**
	 * -1 until setVipIndex runs, which never stores less than 1.
	 */
	public int VipIndex = -1;

	/**
	 * cloakSprite is advanced in action and drawn in draw; innerSprite is only drawn.
	 */
	GameSprite cloakSprite;
	public GameSprite innerSprite;

	public Animation getCurAnimation() {
		return curAnimation;
	}

	/**
	 * Returns -1 when no animation is selected.
	 */
	public int getCurAniID() {
		Animation animation = getCurAnimation();
		if (animation != null) {
			return animation.getAnimationID();
		}
		return -1;
	}

	/**
	 * A null animation only fills the size from simplePng and returns false. Selecting the
	 * animation already current returns true without restarting, so per-tick calls do not reset
	 * its frame; a new one gets loopTime -1 and init() before play.
	 */
	public boolean setCurAnimation(Animation animation) {
		if (animation == null) {
			if (simplePng != null)
				this.initWidthAndHeight(simplePng.getWidth(),
						simplePng.getHeight());
			return false;
		}
		if (this.getCurAnimation() == animation) {
			return true;
		}
		this.curAnimation = animation;
		this.initWidthAndHeight(this.curAnimation.getWidth(), this.curAnimation
				.getHeight());
		this.curAnimation.loopTime = -1;
		this.curAnimation.init();
		return true;
	}

	/**
	 * Each dimension is only filled while it is still 0, so the first animation's size sticks:
	 * 40x60 followed by 50x70 stays 40x60. A sprite with nameID 1338 gets height 40 in place of
	 * the animation's own.
	 */
	private final void initWidthAndHeight(int width, int height) {
		int width1 = getWidth();
		if (width1 == 0) {
			width1 = width;
		}
		int height1 = getHeight();
		if (height1 == 0) {
			height1 = height;
			if (this.nameID == 1338) {
				height1 = 40;
			}
		}
		widthAndHeight = Tool.setKeyXY(width1, height1);
	}

	/**
	 * Used after loading and cloning so every sprite with animations starts on entry 0.
	 */
	public void setFirstAnimation() {
		if (animations != null && animations.length > 0) {
			setCurAnimation(animations[0]);
		}
	}

	public boolean setCurAnimation(int id) {
		Animation animation = getAnimation(id);
		return setCurAnimation(animation);
	}

	/**
	 * The loop time is applied after the switch because setCurAnimation resets loopTime to -1
	 * whenever the animation changes.
	 */
	public void setCurAnimation(int id, int loopTime) {
		setCurAnimation(id);
		setCurAnimationLoopTime(loopTime);
	}

	public void setCurAnimationLoopTime(int loopTime) {
		Animation animation = this.getCurAnimation();
		if (animation != null) {
			animation.setLoopTime(loopTime);
		}
	}

	public int getCurAnimationLoopTime() {
		Animation animation = this.getCurAnimation();
		if (animation != null) {
			return animation.getLoopTime();
		}
		return -1;
	}

	/**
	 * Linear search returning the first non-null entry with the ID, or null when animations is
	 * null or nothing matches.
	 */
	private final Animation getAnimation(int animationID) {
		if (animations == null) {
			return null;
		}
		for (int i = 0; i < animations.length; i++) {
			Animation animation = animations[i];
			if (animation != null && animation.animationID == animationID) {
				return animation;
			}
		}
		return null;
	}

	public int getWidth() {
		return Tool.getXKey(widthAndHeight);
	}

	public int getHeight() {
		return Tool.getYKey(widthAndHeight);
	}

	public int getnameID() {
		return nameID;
	}

	/**
	 * Only entry point for construction: new sprites start visible and motion-alive with every
	 * other flag clear.
	 */
	private GameSprite(int nameID) {
		this.nameID = nameID;
		setSpriteVisible(true);
		setMotionAlive(true);
	}

	public Image simplePng;

	/**
	 * No animations are loaded, so draw falls back to drawSimple through the simple-sprite flag.
	 */
	public static GameSprite createSimplePngSprite(Image simplePng) {
		final GameSprite sprite = new GameSprite(0);
		sprite.setSimpleSprite(true);
		sprite.simplePng = simplePng;
		return sprite;
	}

	public static GameSprite createSprite(int nameID) {
		return createSprite(nameID, false);
	}

	public static GameSprite createBattleEffSprite(int nameID) {
		return createSprite(nameID, true);
	}

	/**
	 * loadPng is true on these public paths; createWorkerSprite alone also sets hashData, which
	 * makes the FragmentData table the first source for the sprite and its fragments.
	 */
	public static GameSprite createSprite(int nameID, boolean battle) {
		return createSprite(nameID, true, false, battle);
	}

	public static GameSprite createWorkerSprite(int nameID, boolean battle) {
		return createSprite(nameID, true, true, battle);
	}

	private static final GameSprite createSprite(int nameID, boolean loadPng,
			boolean hashData, boolean battle) {
		return createSprite(nameID, loadPng, hashData, battle, -1);
	}

	/**
	 * Lookup order: nameID <= 0 gives null; a sprite already held elsewhere is cloned and only its
	 * load flags are updated; otherwise a new sprite is read from FragmentData (hashData only),
	 * AniResourceSave, "/ani/ani2/", then the pack. Any exception yields null.
	 */
	private static final GameSprite createSprite(int nameID, boolean loadPng,
			boolean hashData, boolean battle, int sex) {
		if (nameID <= 0) {
			return null;
		}
		try {
			GameSprite sprite = getSpriteByName(nameID, battle);
			if (sprite != null) {
				sprite.setLoadPngFromByte(loadPng);
				sprite.setHashData(hashData);
				return sprite;
			}
			sprite = new GameSprite(nameID);
			sprite.setLoadPngFromByte(loadPng);
			sprite.setHashData(hashData);
			try {
				DataInputStream dis = null;
				FragmentData frData;
				// FragmentData type 2 holds a whole image, so the sprite becomes a simple-png
				// sprite with no frames or animations.
				if (hashData && (frData = FragmentData.getSprByID(nameID)) != null) {
					byte[] b = frData.data;
					if (frData.type == 2) {
						sprite.setSimpleSprite(true);
						sprite.simplePng = Utilities.loadColorImage(b, null);
						return sprite;
					}
					dis = new DataInputStream(new ByteArrayInputStream(b));
				}
				
				if (dis == null) {
					byte[] b = AniResourceSave
							.doGetAniResourceFromBytes("sprite_" + nameID
									+ ".spr");
					if (b == null)
						b = Utilities.getFileByte("/ani/ani2/sprite_" + nameID
								+ ".spr");
					if (b == null)
						b = ResourceHandler.getAniSprDataInPack(nameID);
					if (b == null) {
						// Pet names 500..699 with no data fall back to pack entry 600 in battle
						// and 500 elsewhere.
						if ((nameID >= 500) && (nameID < 700)) {
							if (battle) {
								b = ResourceHandler.getAniSprDataInPack(600);
							} else {
								b = ResourceHandler.getAniSprDataInPack(500);
							}
						}
						// Mount, weapon-mount and 30000-block names fall back to entry 701 only
						// for sex 0; any other sex, including the -1 passed by the four-argument
						// overload, gets 901.
						if (((nameID >= 700) && (nameID <= 999))
								|| ((nameID >= 2000) && (nameID < 4000))
								|| ((nameID >= 30000) && (nameID <= 39999))) {
							if (sex == 0) {
								b = ResourceHandler.getAniSprDataInPack(701);
							} else {
								b = ResourceHandler.getAniSprDataInPack(901);
							}
						}
					}
					if (b != null) {
						dis = new DataInputStream(new ByteArrayInputStream(b));
					}
				}
				if (dis == null) {
					return null;
				}
				
				sprite.fromBytes(dis, battle);
			} catch (Exception e) {
				return null;
			}
			return sprite;
		} catch (Exception ex) {
		}
		return null;
	}

	public static GameSprite createHeadSpriteByIcon(int icon) {
		// Bit 0 of the icon is the sex and picks the head resource.
		int sex = (icon >> 0) & 0x01;
		final int spriteNameID = sex == 0 ? SPRITE_MAN_HEAD : SPRITE_WOMAN_HEAD;
		GameSprite headSprite = Model.myHeadSprite;
		// The player's own head sprite is reused as is when its nameID matches, so
		// doChangeSpriteIcon edits that shared instance and the caller gets the same object back.
		if (headSprite != null && headSprite.nameID == spriteNameID) {

		} else {
			headSprite = createSprite(spriteNameID);
		}
		if (headSprite != null) {
			// icon2 and icon3 are 0 here, but doChangeSpriteIcon still lifts superQ and wingNum3
			// to 1.
			headSprite.doChangeSpriteIcon(icon, 0, 0, sex, 0, 0, 0, 0, false,
					false);
		}
		return headSprite;
	}

	/**
	 * Unlike createHeadSpriteByIcon this always builds or clones a separate sprite.
	 */
	public static GameSprite createOtherHeadSpriteByIcon(int icon) {
		final int sex = (icon >> 0) & 0x01;
		final int spriteNameID = sex == 0 ? SPRITE_MAN_HEAD : SPRITE_WOMAN_HEAD;
		GameSprite headSprite = createSprite(spriteNameID);
		if (headSprite != null) {
			headSprite.doChangeSpriteIcon(icon, 0, 0, sex, 0, 0, 0, 0, false,
					false);
		}
		return headSprite;
	}

	public static GameSprite createPetSpriteByIcon(int icon, boolean battle) {
		// Bits 0-5 are the pet index and bits 6-7 the sub value: icon 133 (0x85) gives index 5 and
		// sub 2, so nameID 504 in the world or 604 in battle.
		int petIndex = (icon >> 0) & 0x3F;
		int petSub = (icon >> 6) & 0x03;
		if (petIndex <= 0) {
			return null;
		}
		boolean loadPng = false;
		int nameID;
		// With this setting on, the single mini pet resource is loaded with loadPng and no
		// appearance change is applied.
		if (GameStore.isGameSetting(268435456)) {
			if (battle) {
				nameID = SPR_INDEX_PET_BATTLE_MINI;
			} else {
				nameID = SPR_INDEX_PET_WORLD_MINI;
			}
			loadPng = true;
		} else {
			if (battle) {
				nameID = SPR_INDEX_PET_BATTLE_START + petIndex - 1;
			} else {
				nameID = SPR_INDEX_PET_WORLD_START + petIndex - 1;
			}
		}
		final GameSprite sprite = createSprite(nameID, loadPng, false, battle);
		if (sprite != null && !loadPng) {
			// petSub and petIndex travel in the cloakID and hourseID slots, and ANIMATION_NONE
			// fills fmRight.
			sprite.doChangeSpriteIcon(icon, 0, 0, 0, 0, ANIMATION_NONE,
					petSub, petIndex, false, battle);
		}
		return sprite;
	}
	/**
	 * Overwritten by every createSpriteByIcon call; createRandomSprite rebuilds a sprite from the
	 * last icons stored here.
	 */
	static int randIcon1, randIcon2, randIcon3;
	public static GameSprite createRandomSprite() {
		GameSprite sprite = createSpriteByIcon(randIcon1, randIcon2, randIcon3, false);
		if (sprite != null) {
			sprite.setCurAnimation(GameSprite.ANIMATION_MOVE);
		}
		return sprite;
	}
	
	private static GameSprite createMiniSpriteByIcon(int icon1, int icon2,
			int icon3, boolean isBattle) {
		// Sex is bit 0 of icon1; the weapon fields are bits 6-13 and 16-23 of icon2.
		int sex = (icon1 >> 0) & 0x01;
		int nameID = getDefaultMiniSprNameID(sex, isBattle);

		final GameSprite sprite = createSprite(nameID, false, false, isBattle,
				sex);
		if (sprite != null) {
			int fmLeft = (icon2 >> 6) & 0xff;
			int fmRight = (icon2 >> 16) & 0xff;
			// Values above 192 are lowered by 96, so 200 becomes 104.
			if (fmLeft > 192) {
				fmLeft = fmLeft - 96;
			}
			if (fmRight > 192) {
				fmRight = fmRight - 96;
			}

			sprite.doChangeSpriteIcon(icon1, icon2, icon3, sex, fmLeft,
					fmRight, 0, 0, false, isBattle);
		}
		return sprite;

	}

	/**
	 * Returns null when either model is null. Both models' icons are applied to one sprite loaded
	 * as nameID 790.
	 */
	public static GameSprite createHouseTwoPeopleSprite(Model myPlayer,
			Model house) {
		if (myPlayer == null || house == null) {
			return null;
		}
		final GameSprite sprite = createSprite(HOUSE_TWO_PEOPLE_SPRITE, false,
				false, false);
		if (sprite != null) {
			// 获得坐骑ID
			int hourseID = (myPlayer.getIcon3() >> 22) & 0xF;
			// Passing 790 as cloakID selects the branch that replaces only the parts whose file
			// number matches the given sex, so the rider's call and the other model's call fill
			// different halves of the same sprite.
			sprite.doChangeSpriteIcon(myPlayer.getIcon1(),
					myPlayer.getIcon2(), myPlayer.getIcon3(),
					myPlayer.getSex(), 0, 0, HOUSE_TWO_PEOPLE_SPRITE,
					hourseID, false, false);
			// The second call passes hourseID 0, so the mount slot keeps what the first call set.
			sprite.doChangeSpriteIcon(house.getIcon1(), house.getIcon2(),
					house.getIcon3(), house.getSex(), 0, 0,
					HOUSE_TWO_PEOPLE_SPRITE, 0, false, false);
			myPlayer.setTabStatus(false, 524288);
			house.setTabStatus(true, 524288);
		}
		return sprite;
	}

	/**
	 * Records the icons for createRandomSprite, then derives the body resource from sex, mount and
	 * weapons, loads it, applies the icon appearance, and adds a cloak sprite when cloakID is set.
	 */
	public static GameSprite createSpriteByIcon(int icon1, int icon2,
			int icon3, boolean isBattle) {
		randIcon1 = icon1;
		randIcon2 = icon2;
		randIcon3 = icon3;
		// With GameStore setting 268435456 on, every character uses the mini resources instead.
		if (GameStore.isGameSetting(268435456)) {
			return createMiniSpriteByIcon(icon1, icon2, icon3, isBattle);
		}

		int sex = (icon1 >> 0) & 0x01;
		int fmLeft = (icon2 >> 6) & 0xff;
		int fmRight = (icon2 >> 16) & 0xff;
		// cloakID is bits 0-3 of icon3; bit 28 is added on top, shifted left by
		// Tool.getBitNum(15).
		int cloakID = (icon3 >> 0) & 0xf;
		int superQ = (icon3 >> 28) & 0x1;
		if (superQ > 0) {
			cloakID += superQ << Tool.getBitNum(15);
		}
		// hourseID is bits 22-25 of icon3, with bit 29 added shifted by Tool.getBitNum(15) and bit
		// 31 shifted one place further.
		int hourseID = (icon3 >> 22) & 0xF;
		superQ = (icon3 >> 29) & 0x1;
		if (superQ > 0) {
			hourseID += superQ << Tool.getBitNum(15);
		}
		superQ = (icon3 >> 31) & 0x1;
		if (superQ > 0) {
			hourseID += superQ << (Tool.getBitNum(15) + 1);
		}
		// Dual means both hands hold something; it selects the dual offsets in both name mappings.
		boolean dualWeapon = (fmLeft > 0) && (fmRight > 0);

		GameSprite sprite;
		int nameID;
		// The mount only picks the resource outside battle; in battle the foot-based default plus
		// weapon offset is used.
		if (hourseID > 0 && !isBattle) {
			if (hourseID == GameSprite.HOUSE_TWO_PEOPLE) {
				if (sex == 0) {
					nameID = SPR_INDEX_MAN_HOUSE_WORLD_START + hourseID;
				} else {
					nameID = SPR_INDEX_WOMAN_HOUSE_WORLD_START + hourseID;
				}
			} else {
				nameID = getHorseSpriteNameIDByWeapon(sex, hourseID, fmLeft,
						fmRight, dualWeapon);
			}
		} else {
			nameID = getDefaultSprNameID(sex, isBattle);
			nameID = getSpriteNameIDByWeapon(nameID, fmLeft, fmRight,
					dualWeapon, isBattle);
		}
		sprite = createSprite(nameID, false, false, isBattle, sex);

		if (sprite != null) {
			sprite.doChangeSpriteIcon(icon1, icon2, icon3, sex, fmLeft,
					fmRight, cloakID, hourseID, dualWeapon, isBattle);

			if (cloakID > 0) {
				// Same icons are applied to the cloak so its parts follow the wearer.
				sprite.cloakSprite = createSprite(SPR_INDEX_CLOAK_START
						+ cloakID, isBattle);
				if (sprite.cloakSprite != null) {
					sprite.cloakSprite.doChangeSpriteIcon(icon1, icon2, icon3,
							sex, fmLeft, fmRight, cloakID, hourseID,
							dualWeapon, isBattle);
				}
			}
			// hourseID 2 or 4 outside battle sets the high-transport flag, which cloneSprite
			// copies along.
			if (hourseID == 2 || hourseID == 4) {
				if (!isBattle) {
					sprite.setHighTransport(true);
				}
			}
		}
		return sprite;
	}

	/**
	 * Decodes appearance fields from the three icon words, applies overrides when bit 30 of icon3
	 * is set, then walks fragmentFiles using fileNameID / 1000 as each file's category.
	 */
	private final void doChangeSpriteIcon(int icon1, int icon2, int icon3,
			int sex, int fmLeft, int fmRight, int cloakID, int hourseID,
			boolean dualWeapon, boolean isBattle) {
		// icon1 layout: hair bits 7-10, face 11-12, clothes 13-16, trousers 17-18, shoes 19-20,
		// adornments 21-22, 23-24 and 30-31, helmet 25-29.
		int hairNum = (icon1 >> 7) & 0xF;
		int faceNum = (icon1 >> 11) & 0x03;
		int clothesNum = (icon1 >> 13) & 0xF;
		int trousersNum = (icon1 >> 17) & 0x03;
		int shoesNum = (icon1 >> 19) & 0x03;
		int faceAdornment = (icon1 >> 21) & 0x03;
		int faceAdornment2 = (icon1 >> 23) & 0x03;
		// Trousers value 3 forces faceAdornment 4 before any overrides.
		if (trousersNum == 3) {
			faceAdornment = 4;
		}
		int hlmNum = (icon1 >> 25) & 0x1F;
		int faceAdornment3 = (icon1 >> 30) & 0x03;
		// Flash number is bits 0-3 of icon2 with bit 31 added shifted by Tool.getBitNum(15); the
		// flash variant is bits 4-5.
		int weaponflashNum = (icon2 >> 0) & 0x0f;
		int weaponflashSad = (icon2 >> 4) & 0x03;
		int weaponflashNum2 = (icon2 >> 31) & 0x01;
		if (weaponflashNum2 > 0) {
			weaponflashNum += weaponflashNum2 << Tool.getBitNum(15);
		}
		/** 武器类型 */
		int fmdh2 = (icon2 >> 14) & 0x03;
		/** 武器类型 */
		int fmdh3 = (icon2 >> 24) & 0x03;
		int oAndSadNum = (icon2 >> 28) & 0x07;
		// icon3 layout here: wing bits 4-5, superQ bits 6-11 with variant bits 12-13, wingNum3
		// bits 14-19 with variant bits 20-21.
		int wingNum = (icon3 >> 4) & 0x03;
		int superQ = (icon3 >> 6) & 0x3f;
		int sunDan3 = (icon3 >> 12) & 0x03;

		int wingNum3 = (icon3 >> 14) & 0x3f;
		int sunDan4 = (icon3 >> 20) & 0x03;
		// Zero superQ and wingNum3 become 1, so their slots are still handled when icon3 is 0.
		if (superQ <= 0) {
			superQ = 1;
		}
		if (wingNum3 <= 0) {
			wingNum3 = 1;
		}

		// With bit 30 set, superQ values 23, 24, 26 and 29..42 override other fields: for 31..40
		// the helmet becomes superQ + 2 and the flash superQ + 1 (33 gives helmet 35, flash 34),
		// with sunDan3 as the variant; sex 1 also gets faceAdornment 5.
		int superQgun = (icon3 >> 30) & 0x1;
		if (superQgun > 0) {
			if (superQ == 23 || superQ == 24) {
				trousersNum = 4;
				faceAdornment = 5;
			} else if (superQ == 26) {
				trousersNum = 5;
				faceAdornment = 6;
			}
			switch (superQ) {
			case 29:
				hlmNum = 43;
				faceAdornment3 = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 30:
				hlmNum = 32;
				faceAdornment3 = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 31:
				hlmNum = 33;
				faceAdornment3 = sunDan3;
				weaponflashNum = 32;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 32:
				hlmNum = 34;
				faceAdornment3 = sunDan3;
				weaponflashNum = 33;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 33:
				hlmNum = 35;
				faceAdornment3 = sunDan3;
				weaponflashNum = 34;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 34:
				hlmNum = 36;
				faceAdornment3 = sunDan3;
				weaponflashNum = 35;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 35:
				hlmNum = 37;
				faceAdornment3 = sunDan3;
				weaponflashNum = 36;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 36:
				hlmNum = 38;
				faceAdornment3 = sunDan3;
				weaponflashNum = 37;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 37:
				hlmNum = 39;
				faceAdornment3 = sunDan3;
				weaponflashNum = 38;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 38:
				hlmNum = 40;
				faceAdornment3 = sunDan3;
				weaponflashNum = 39;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 39:
				hlmNum = 41;
				faceAdornment3 = sunDan3;
				weaponflashNum = 40;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			case 40:
				hlmNum = 42;
				faceAdornment3 = sunDan3;
				weaponflashNum = 41;
				weaponflashSad = sunDan3;
				if (sex == 1) {
					faceAdornment = 5;
				}
				break;
			// 41 and 42 keep the helmet and take clothes 16 + sunDan3 or 20 + sunDan3, trousers 6
			// and faceAdornment 7.
			case 41:
				weaponflashNum = 42;
				clothesNum = sunDan3 + 16;
				trousersNum = 6;
				faceAdornment = 7;
				break;
			case 42:
				weaponflashNum = 43;
				clothesNum = sunDan3 + 20;
				trousersNum = 6;
				faceAdornment = 7;
				break;
			}
		}

		// Bits 26-27 of icon3 choose the variant within the mount group of four.
		int superQMiniIcon = (icon3 >> 26) & 0x03;
		final boolean petHouse = (cloakID == HOUSE_TWO_PEOPLE_SPRITE);
		if (fragmentFiles != null) {
			int spriteId;
			FragmentFile weaponFile = null;
			for (int i = 0; i < fragmentFiles.length; i++) {
				FragmentFile file = fragmentFiles[i];
				if (file == null) {

					continue;
				}
				int fileNameID = file.getNameID();
				spriteId = -1;
				boolean sef = false;
				int jj = fileNameID / 1000;

				// File number n belongs to sex ((n - 1) >> 2) & 1, so numbers 1-4 are sex 0 and
				// 5-8 are sex 1; only files whose sex bit matches the argument are touched.
				if (petHouse) {
					// only parts matching the given sex are replaced
					switch (jj) {
					case 0:
						if (hairNum > 0) {
							if (((((fileNameID - 1) >> 2) & 0x1) == sex)) {
								// Each hair number owns 8 IDs, four per sex: hairNum 2, sex 1,
								// faceNum 3 gives 16 - 7 + 4 + 3 = 16.
								spriteId = hairNum << 3;
								spriteId = spriteId - 7 + (sex << 2) + faceNum;
							}
						}
						break;
					case 1:
						if (clothesNum > 0) {
							if (((((fileNameID - 1) >> 2) & 0x1) == sex)) {
								spriteId = clothesNum << 3;
								// Clothes use the same 8-per-number layout with no variant:
								// clothesNum 2, sex 0 gives 1009.
								spriteId = spriteId + 1000 - 7 + (sex << 2);
							}
						}
						break;
					case 4:
						if (((((fileNameID - 1) >> 2) & 0x1) == sex)) {
							if (weaponflashNum > 0) {
								spriteId = weaponflashNum << 3;
								// Flash IDs: weaponflashNum 34, sex 1, variant 2 gives 4272 - 7 +
								// 4 + 2 = 4271.
								spriteId = spriteId + 4000 - 7
										+ (sex << 2) + weaponflashSad;
							}
						}
						break;
					case 6:
						if (superQ > 0) {
							if (((((fileNameID - 1) >> 2) & 0x1) == sex)) {
								spriteId = superQ << 3;
								// superQ 1, sex 0, variant 0 gives 6001, which is why a zero icon3
								// still maps this slot.
								spriteId = spriteId + 6000 - 7
										+ (sex << 2) + sunDan3;
							}
						}
						break;
					case 7:
						if (wingNum3 > 0) {
							if (((((fileNameID - 1) >> 2) & 0x1) == sex)) {
								spriteId = wingNum3 << 3;
								spriteId = spriteId + 7000 - 7
										+ (sex << 2) + sunDan4;
							}
						}
						break;
					case 14: {
						if (hourseID > 0) {
							// (fileNameID - 1) & 3 is the position in the file's group of four, so
							// subtracting it finds the group start and the variant picks a member:
							// 14007 sits at position 2, and variant 1 gives 14006.
							int jj1 = (fileNameID - 1) & 0x3;
							spriteId = fileNameID - jj1 + superQMiniIcon;
						}
					}
						break;
					default:
						// Other categories only get their own image loaded when missing; either
						// way no replacement follows.
						if (file.isNullImage()) {
							file.loadImage("/ani/", (short) fileNameID);
							break;
						}
						continue;
					}

					if (spriteId == -1) {
						continue;
					} else {
						// A different ID is fetched through updateFragmentByPngName; when no
						// fragment comes back the slot's image is cleared rather than left showing
						// the old part.
						if (spriteId != fileNameID) {
							if (!sef || weaponFile == null
									|| weaponFile.getNameID() != spriteId) {
								file = updateFragmentByPngName(
										"/ani/", (short) spriteId, isBattle);
								if (file == null) {
									fragmentFiles[i].clearImage();
								} else {
									fragmentFiles[i] = file;
								}
							} else {
								fragmentFiles[i] = FragmentFile
										.cloneFragmentFile(weaponFile);
								if (fragmentFiles[i].isNullImage()) {
									fragmentFiles[i].loadImage("/ani/",
											(short) spriteId);
								}
							}
						}

						// A fragment reused from elsewhere may not have its image yet, so it is
						// loaded under the new ID.
						if (file != null && file.isNullImage()) {
							file.loadImage("/ani/", (short) spriteId);
						}
					}
				} else {
					// Outside the two-person case no file is replaced below; the image loads in
					// the default case and in the last part of case 16 still fill in missing
					// images.
					switch (jj) {
					case 0:
						if (hairNum > 0) {
							spriteId = hairNum << 3;
							spriteId = spriteId - 7 + (sex << 2) + faceNum;
						}
						break;
					case 1:
						if (clothesNum > 0) {
							spriteId = clothesNum << 3;
							spriteId = spriteId + 1000 - 7 + (sex << 2);
						}
						break;
					case 2:
						if (trousersNum > 0) {
							spriteId = trousersNum << 3;
							spriteId = spriteId + 2000
									- 7 + (sex << 2) + shoesNum;
						}
						break;
					case 3:
						if (faceAdornment > 0) {
							spriteId = faceAdornment << 3;
							spriteId = spriteId + 3000
									- 7 + (sex << 2) + faceAdornment2;
						}
						break;
					case 4:
						if (weaponflashNum > 0) {
							spriteId = weaponflashNum << 3;
							spriteId = spriteId + 4000
									- 7 + (sex << 2) + weaponflashSad;
						}
						break;
					case 5:
						if (cloakID > 0) {
							spriteId = cloakID << 2;
							spriteId = spriteId + 5000 - 3 + wingNum;
						}
						break;
					case 6:
						if (superQ > 0) {
							spriteId = superQ << 3;
							spriteId = spriteId + 6000
									- 7 + (sex << 2) + sunDan3;
						}
						break;
					case 7:
						if (wingNum3 > 0) {
							spriteId = wingNum3 << 3;
							spriteId = spriteId
									+ 7000 - 7
									+ (sex << 2) + sunDan4;
						}
						break;
					case 8: // 武器
						if (dualWeapon) {
							if (weaponFile == null) {
								if (fmLeft > 0) {
									spriteId = getWeaponIcon(fmLeft, fmdh2);
								}
								weaponFile = file;
							} else {
								if (fmRight > 0) {
									spriteId = getWeaponIcon(fmRight, fmdh3);
								}
							}
						} else {
							if (fmLeft > 0) {
								spriteId = getWeaponIcon(fmLeft, fmdh2);
							}
							if (fmRight > 0) {
								spriteId = getWeaponIcon(fmRight, fmdh3);
							} else if (fmRight == -99) {
								spriteId = fileNameID;
							}
						}
						break;
					case 10:
						if (hlmNum > 0) {
							spriteId = hlmNum << 2;
							spriteId = spriteId + 10000 - 3 + faceAdornment3;
						}
						break;
					case 12: {
						if (hourseID > 0) {
							int jj1 = (fileNameID - 1) & 0x3;
							spriteId = fileNameID - jj1 + cloakID;
						}
					}
						break;
					case 14: {
						if (hourseID > 0) {
							int jj1 = (fileNameID - 1) & 0x3;
							spriteId = fileNameID - jj1 + superQMiniIcon;
						}
					}
						break;
					case 15: {
						if (oAndSadNum > 0) {
							int jj1 = (fileNameID - 1) & 0x3;
							spriteId = fileNameID - jj1 + oAndSadNum - 1;
						} else if (fmRight == -99) {
							spriteId = fileNameID;
						}
					}
						break;
					case 16: {
						if (fileNameID >= 16100 && fileNameID < 16200) {
							spriteId = getSpriteNameIDByWeapon(16100, fmLeft,
									fmRight, false, true);
							if (spriteId == 16100) {
								spriteId = -1;
							}
						} else if (fileNameID >= 16007 && fileNameID < 16100) {
							// Bits 3-6 of icon1 are read as a direction for fragments
							// 16007..16099.
							int direction = (icon1 >> 3) & 0x0f;
							boolean f = (fileNameID == 16007
									|| fileNameID == 16008
									|| fileNameID == 16011
									|| fileNameID == 16013
									|| fileNameID == 16015
									|| fileNameID == 16017
									|| fileNameID == 16019 || fileNameID == 16021);
							if (direction == 4) {
								if (f) {
									spriteId = (sex == 0 ? 16015 : 16017);
								} else {
									spriteId = (sex == 0 ? 16016 : 16018);
								}
							} else if (direction == 2) {
								if (f) {
									spriteId = (sex == 0 ? 16019 : 16021);
								} else {
									spriteId = (sex == 0 ? 16020 : 16022);
								}
							} else if (direction == 1) {
								if (f) {
									spriteId = (sex == 0 ? 16011 : 16013);
								} else {
									spriteId = (sex == 0 ? 16012 : 16014);
								}
							} else {
								if (f) {
									spriteId = (sex == 0 ? 16007 : 16008);
								} else {
									spriteId = (sex == 0 ? 16009 : 16010);
								}
							}
						} else {
							// 16xxx files outside both ranges keep their own number and only load
							// a missing image.
							if (file.isNullImage()) {
								file.loadImage("/ani/", (short) fileNameID);
							}
						}
					}
						break;
					default:
						if (file.isNullImage()) {
							file.loadImage("/ani/", (short) fileNameID);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Reuses a loaded clone of the fragment from another sprite when one exists, loading its image
	 * if missing, or creates a new fragment with loadPng on.
	 */
	private final FragmentFile updateFragmentByPngName(String path,
			short fragmentID, boolean battle) {
		final FragmentFile oldFr = getFragmentByName(fragmentID, battle);
		if (oldFr == null) {
			return FragmentFile.createFragmentFile(path, fragmentID, true, null,
					null);
		} else {
			if (oldFr.isNullImage()) {
				oldFr.loadImage(path, fragmentID);
				return oldFr;
			} else {
				return oldFr;
			}
		}
	}

	/**
	 * Four IDs per weapon from 8001 upward: weaponID 5, sad 1 gives 20 + 8000 - 3 + 1 = 8018.
	 */
	private static final int getWeaponIcon(int weaponID, int sad) {
		int spriteId;
		spriteId = (weaponID << 2) + 8000 - 3;
		spriteId += sad;
		return spriteId;
	}

	private static final int getDefaultSprNameID(int sex, boolean batlle) {
		if (sex == 0) {
			if (!batlle) {
				return SPR_INDEX_MAN_WORLD_START;
			}
			return SPR_INDEX_MAN_BATTLE_START;
		}
		if (!batlle) {
			return SPR_INDEX_WOMAN_WORLD_START;
		}
		return SPR_INDEX_WOMAN_BATTLE_START;
	}

	private static final int getDefaultMiniSprNameID(int sex, boolean batlle) {
		if (sex == 0) {
			if (!batlle) {
				return SPR_INDEX_MAN_WORLD_MINI;
			}
			return SPR_INDEX_MAN_BATTLE_MINI;
		}
		if (!batlle) {
			return SPR_INDEX_WOMAN_WORLD_MINI;
		}
		return SPR_INDEX_WOMAN_BATTLE_MINI;
	}

	/**
	 * Weapon type is ((fm - 1) >> 4) + 13, so each type covers 16 weapon numbers (1-16 give 13,
	 * 17-32 give 14). Types 24..27 are remapped to 0, 34, 35, 36, and a nonzero right type wins
	 * over the left. Example: world man 100 with fmRight 200 gives (199 >> 4) + 13 = 25, then 34,
	 * so 134.
	 */
	private static final int getSpriteNameIDByWeapon(int spriteNameID,
			int fmLeft, int fmRight, boolean dualWeapon, boolean batlle) {
		int leftWeaponType, rightWeaponType;
		leftWeaponType = 0;
		if (fmLeft > 0) {
			leftWeaponType = ((fmLeft - 1) >> 4) + 0x0d;
			if (leftWeaponType == 24) {
				leftWeaponType = 0;
			} else if (leftWeaponType == 25) { // 长枪
				leftWeaponType = 34;
			} else if (leftWeaponType == 26) {// 火箭炮
				leftWeaponType = 35;
			} else if (leftWeaponType == 27) {
				leftWeaponType = 0x24; // 小炮
			}
		}

		rightWeaponType = 0;
		if (fmRight > 0) {
			rightWeaponType = ((fmRight - 1) >> 4) + 0x0d;
			if (rightWeaponType == 24) {
				rightWeaponType = 0;
			} else if (rightWeaponType == 25) { // 长枪
				rightWeaponType = 34;
			} else if (rightWeaponType == 26) {
				rightWeaponType = 35;
			} else if (rightWeaponType == 27) {
				rightWeaponType = 36;
			}
		}

		int cmpId = leftWeaponType;
		if (rightWeaponType != 0) {
			cmpId = rightWeaponType;
		}
		// 0 and 17 leave the base name; 13, 15 and 21 add their own value, or 63, 65 and 71 when
		// dual; 35 and 36 add 72 and 73; any other type is added directly.
		switch (cmpId) {
		case 0:
		case 17:
		case 24:
			break;
		case 13:
			spriteNameID = spriteNameID + (dualWeapon ? 63 : 13);
			break;
		case 0x0f:
			spriteNameID = spriteNameID + (dualWeapon ? 65 : 15);
			break;
		case 0x15:
			spriteNameID = spriteNameID + (dualWeapon ? 71 : 21);
			break;
		case 35:// 火箭炮
			spriteNameID = spriteNameID + 72;
			break;
		case 36:
			spriteNameID = spriteNameID + 73;
			break;
		default:
			spriteNameID += cmpId;
			break;
		}
		return spriteNameID;
	}

	/**
	 * Like getSpriteNameIDByWeapon but type 24 is not remapped and lands on the unarmed case, and
	 * offsets are added to a per-mount base. Example: hourseID 3, sex 1, fmLeft 40 gives type 15
	 * and 2200 + 50 + 15 = 2265, or 2285 when dual.
	 */
	private static final int getHorseSpriteNameIDByWeapon(int sex, int hourseID,
			int fmLeft, int fmRight, boolean dualWeapon) {
		int leftWeaponType, rightWeaponType;
		leftWeaponType = 0;
		if (fmLeft > 0) {
			leftWeaponType = ((fmLeft - 1) >> 4) + 0x0d;
			if (leftWeaponType == 25) { // 长枪
				leftWeaponType = 34;
			} else if (leftWeaponType == 26) {
				leftWeaponType = 35;
			} else if (leftWeaponType == 27) {
				leftWeaponType = 0x24;
			}
		}

		rightWeaponType = 0;
		if (fmRight > 0) {
			rightWeaponType = ((fmRight - 1) >> 4) + 0x0d;
			if (rightWeaponType == 25) { // 长枪
				rightWeaponType = 34;
			} else if (rightWeaponType == 26) {
				rightWeaponType = 35;
			} else if (rightWeaponType == 27) {
				rightWeaponType = 36;
			}
		}
		int cmpId = leftWeaponType;
		if (rightWeaponType != 0) {
			cmpId = rightWeaponType;
		}

		int hSpriteNameID = (hourseID - 1) * 100
				+ GameSprite.SPR_INDEX_WEAPON_HOUSE_START;

		if (hSpriteNameID >= GameSprite.SPR_INDEX_WEAPON_HOUSE_END) {
			hSpriteNameID += GameSprite.SPR_INDEX_WEAPON_HOUSE_ADD_DIS;
		}
		// The woman's variants sit 50 above the man's within each 100-wide mount block.
		if (sex == 1) {
			hSpriteNameID += 50;
		}
		int result;

		switch (cmpId) {
		case 0:
		case 17:
		case 24:
			// Unarmed riders use the plain mount resource, 700 or 900 plus hourseID.
			if (sex == 0) {
				result = hourseID
						+ GameSprite.SPR_INDEX_MAN_HOUSE_WORLD_START;
			} else {
				result = hourseID
						+ GameSprite.SPR_INDEX_WOMAN_HOUSE_WORLD_START;
			}
			break;
		case 13:
			result = hSpriteNameID + (dualWeapon ? 33 : 13);
			break;
		case 0x0f:
			result = hSpriteNameID + (dualWeapon ? 35 : 15);
			break;
		case 0x15:
			result = hSpriteNameID + (dualWeapon ? 41 : 21);
			break;
		case 35:
			result = hSpriteNameID + 42;
			break;
		case 36:
			result = hSpriteNameID + 43;
			break;
		default:
			result = hSpriteNameID + cmpId;
			break;
		}
		return result;
	}

	/**
	 * Checks the model's body sprite, then its cloak, then its pet's sprite, returning a clone
	 * without cloak so the caller can change it without touching the original.
	 */
	private static final GameSprite getSpriteInModel(Model model, int nameID) {
		if (model == null) {
			return null;
		}
		GameSprite sprite = model.getPlayerSprite();
		if (sprite != null) {
			if (sprite.nameID == nameID) {
				return cloneSprite(sprite, false);
			}
			GameSprite cloakSprite = sprite.cloakSprite;
			if (cloakSprite != null && cloakSprite.nameID == nameID) {
				return cloneSprite(cloakSprite, false);
			}
		}
		Model pet;
		if ((pet = model.getPet()) != null
				&& (sprite = pet.getPlayerSprite()) != null
				&& sprite.nameID == nameID) {
			return cloneSprite(sprite, false);
		}
		return null;
	}

	/**
	 * getFragmentFileByNameID skips fragments with no image, so only already loaded parts are
	 * found; the result is a clone.
	 */
	private static final FragmentFile getFragmentInModel(Model model,
			short nameID) {
		if (model == null) {
			return null;
		}
		GameSprite sprite = model.getPlayerSprite();
		if (sprite != null) {
			FragmentFile fr = sprite.getFragmentFileByNameID(nameID);
			if (fr != null) {
				return FragmentFile.cloneFragmentFile(fr);
			}
			GameSprite cloakSprite = sprite.cloakSprite;
			if (cloakSprite != null && (fr = cloakSprite.getFragmentFileByNameID(nameID)) != null) {
				return FragmentFile.cloneFragmentFile(fr);
			}
		}
		
		Model pet;
		if ((pet = model.getPet()) != null
				&& (sprite = pet.getPlayerSprite()) != null) {
			FragmentFile fr = sprite.getFragmentFileByNameID(nameID);
			if (fr != null) {
				return FragmentFile.cloneFragmentFile(fr);
			}
		}
		
		return null;
	}

	/**
	 * Returns null whenever otherModels is null, even before the local player is checked;
	 * otherwise the local player comes first, then the table in its enumeration order.
	 */
	private static final GameSprite getSpriteInAllModelList(int nameID) {
		Hashtable models = GameWorld.otherModels;
		if (models == null) {
			return null;
		}
		GameSprite sprite = getSpriteInModel(GameWorld.myPlayer, nameID);
		if (sprite == null) {

			for (Enumeration e = models.elements(); e.hasMoreElements();) {
				sprite = getSpriteInModel((Model) e.nextElement(), nameID);
				if (sprite != null) {
					return sprite;
				}
			}
			return null;
		}
		return sprite;
	}

	private static final FragmentFile getFragmentInAllModelList(short nameID) {
		Hashtable models = GameWorld.otherModels;
		if (models == null) {
			return null;
		}
		FragmentFile file = getFragmentInModel(GameWorld.myPlayer, nameID);
		if (file == null) {

			for (Enumeration e = models.elements(); e.hasMoreElements();) {
				file = getFragmentInModel((Model) e.nextElement(), nameID);
				if (file != null) {
					return file;
				}
			}
			return null;
		}
		return file;
	}

	/**
	 * First NPC whose body sprite has the nameID wins.
	 */
	private static final GameSprite getSpriteInNPCList(int nameID) {
		NPC[] npcList = GameWorld.getNPCList();
		if (npcList == null) {
			return null;
		}
		for (Model npc : npcList) {
			GameSprite sprite;
			if (npc != null && (sprite = npc.getPlayerSprite()) != null
					&& sprite.nameID == nameID) {
				return cloneSprite(sprite, false);
			}
		}
		return null;
	}

	private static final FragmentFile getFragmentInNPCList(short nameID) {
		NPC[] npcList = GameWorld.getNPCList();
		if (npcList == null) {
			return null;
		}
		FragmentFile fr;
		for (Model npc : npcList) {
			if (npc != null && (fr = getFragmentInModel(npc, nameID)) != null) {
				return fr;
			}
		}
		return null;
	}

	/**
	 * Looks only at battleSprite of each battle player; null when no battle is running.
	 */
	private static final GameSprite getSpriteInBattle(int nameID) {
		if (GameCanvas.battle == null) {
			return null;
		}

		Player[] players = GameCanvas.battle.playerList;
		if (players == null) {
			return null;
		}

		GameSprite sprite;
		for (Player player : players) {
			if (player != null && (sprite = player.battleSprite) != null
					&& sprite.nameID == nameID) {
				return cloneSprite(sprite, false);
			}
		}
		return null;
	}

	private static final FragmentFile getFragmentInBattle(short nameID) {
		if (GameCanvas.battle == null) {
			return null;
		}

		Player[] players = GameCanvas.battle.playerList;
		if (players == null) {
			return null;
		}

		GameSprite sprite;
		FragmentFile fr;
		for (Player player : players) {
			if (player != null && (sprite = player.battleSprite) != null
					&& (fr = sprite.getFragmentFileByNameID(nameID)) != null) {
				return FragmentFile.cloneFragmentFile(fr);
			}
		}
		return null;
	}

	/**
	 * Battle lookups try battle players then NPCs; world lookups try the player and other models
	 * then NPCs. Battle lookups never check the model list.
	 */
	private static final GameSprite getSpriteByName(int nameID, boolean battle) {
		if (battle) {
			GameSprite sprite = getSpriteInBattle(nameID);
			if (sprite != null) {
				return sprite;
			}
			sprite = getSpriteInNPCList(nameID);
			if (sprite != null) {
				return sprite;
			}
		} else {
			GameSprite sprite = getSpriteInAllModelList(nameID);
			if (sprite != null) {
				return sprite;
			}
			sprite = getSpriteInNPCList(nameID);
			if (sprite != null) {
				return sprite;
			}
		}
		return null;
	}

	/**
	 * Unlike getSpriteByName, a battle lookup falls through to the model list and NPCs when no
	 * battle player has the fragment.
	 */
	public static FragmentFile getFragmentByName(short nameID, boolean battle) {
		FragmentFile fr;
		if (battle) {
			if ((fr = getFragmentInBattle(nameID)) != null) {
				return fr;
			}
		}
		if ((fr = getFragmentInAllModelList(nameID)) != null) {
			return fr;
		}
		if ((fr = getFragmentInNPCList(nameID)) != null) {
			return fr;
		}
		return null;
	}

	public static GameSprite cloneSprite(GameSprite sprite) {
		return cloneSprite(sprite, true);
	}

	/**
	 * The copy shares frames and simplePng but gets its own fragment clones and animations bound
	 * to it, starts on the first animation, and carries the simple, high-transport, badge and VIP
	 * index settings. Position, rotate, front and load flags are not copied; a VIP index of -1
	 * becomes 1 through setVipIndex.
	 */
	public static GameSprite cloneSprite(GameSprite srcSprite, boolean containCloak) {
		if (srcSprite == null) {
			return null;
		}
		final GameSprite sprite = new GameSprite(srcSprite.getnameID());
		sprite.simplePng = srcSprite.simplePng;
		sprite.setSimpleSprite(srcSprite.isSimpleSprite());
		sprite.setHighTransport(srcSprite.isHighTransport());
		sprite.setVipDraw(srcSprite.isVipDraw());
		sprite.setVipIndex(srcSprite.getVipIndex());
		sprite.setSuperQQDraw(srcSprite.isSuperQQDraw());
		sprite.frames = srcSprite.frames;
		FragmentFile fr;
		if (srcSprite.fragmentFiles != null) {
			sprite.fragmentFiles = new FragmentFile[srcSprite.fragmentFiles.length];
			for (int i = 0; i < sprite.fragmentFiles.length; i++) {
				fr = FragmentFile.cloneFragmentFile(srcSprite.fragmentFiles[i]);
				sprite.fragmentFiles[i] = fr;
			}
		}
		if (srcSprite.animations != null) {
			sprite.animations = new Animation[srcSprite.animations.length];
			for (int i = 0; i < sprite.animations.length; i++) {
				sprite.animations[i] = Animation.cloneAnimation(srcSprite.animations[i], sprite);
			}
			sprite.setFirstAnimation();
		}

		if (containCloak && srcSprite.cloakSprite != null) {
			// The cloak is copied without its own cloak, one level only.
			sprite.cloakSprite = cloneSprite(srcSprite.cloakSprite, false);
		}
		return sprite;
	}

	/**
	 * Order matters: frames need the usedIndex table from the fragment section, and animations
	 * refer to the frames before the first one is selected.
	 */
	private final void fromBytes(DataInputStream dis, boolean isBattle) throws Exception {
		byte[] usedIndex = fromFragmentFileBytes(dis, isBattle,
				isLoadPngFromByte(), isHashData());
		fromFrameBytes(dis, usedIndex);
		fromAnimationBytes(dis);
		setFirstAnimation();
	}

	private final byte[] fromFragmentFileBytes(DataInputStream dis,
			boolean battle, boolean loadPng, boolean isHashData) throws Exception {

		// A count of zero or less leaves fragmentFiles null and returns a null usedIndex, which
		// makes getFragmentFileIndex answer -1 for every frame lookup.
		short fileLength = Tool.byte2short(dis.readByte());
		if (fileLength <= 0) {
			return null;
		}
		fragmentFiles = new FragmentFile[fileLength];
		byte index;
		short fileNameID;
		byte[] usedIndex = new byte[fileLength];
		FragmentData fData;
		byte [] fileData, extraData;
		FragmentFile file;
		for (int i = 0; i < fileLength; i++) {
			// Each entry is a byte index as used by frame data, then a short fragment number.
			index = dis.readByte();
			usedIndex[i] = index;
			fileNameID = dis.readShort();
			fileData = null;
			extraData = null;
			if (isHashData && (fData = FragmentData.getFrDataByID(fileNameID)) != null) {
				fileData = fData.data;
				extraData = fData.pngData;
			}
			// A fragment already loaded by another sprite is reused as a clone, only loading its
			// image when missing and loadPng is on; otherwise a new one is built, from
			// FragmentData bytes when hashData found them.
			file = getFragmentByName(fileNameID,
									battle);
			if (file != null) {
				if (file.isNullImage() && loadPng) {
					file.loadImage("/ani/", fileNameID,
							extraData);
				}
				fragmentFiles[i] = file;
			} else {
				fragmentFiles[i] = FragmentFile.createFragmentFile(
						"/ani/",
						fileNameID,
						loadPng,
						fileData,
						extraData);
			}
		}
		return usedIndex;
	}

	private final void fromFrameBytes(DataInputStream dis, byte[] usedIndex) throws Exception {
		// A frame count of zero or less leaves frames null.
		short frameLength = Tool.byte2short(dis.readByte());
		if (frameLength > 0) {
			frames = new Frame[frameLength];
			for (int i = 0; i < frames.length; i++) {
				Frame frame = new Frame();
				frame.fromBytes(dis, usedIndex, this);
				frames[i] = frame;
			}
		}
	}
	
	private final void fromAnimationBytes(DataInputStream dis) throws Exception {
		short frameLength = Tool.byte2short(dis.readByte());
		if (frameLength > 0) {
			animations = new Animation[frameLength];
			for (int i = 0; i < animations.length; i++) {
				Animation ani = new Animation();
				// Each Animation reads its own entry and keeps this sprite as owner.
				ani.fromBytes(dis, this);
				animations[i] = ani;
			}
		}
	}

	/**
	 * First fragment with a loaded image and the given number; fragments without an image are
	 * skipped, so unloaded parts are never handed out for reuse.
	 */
	protected FragmentFile getFragmentFileByNameID(short nameID) {
		if (fragmentFiles == null) {
			return null;
		}
		int size = fragmentFiles.length;
		FragmentFile file;
		for (byte i = 0; i < size; i++) {
			file = fragmentFiles[i];
			if (file == null || file.gameImage == null) {
				continue;
			}
			if (file.getNameID() == nameID) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Maps a raw index from frame data to its position in fragmentFiles: for usedIndex {3, 7, 9},
	 * index 7 gives 1; absent values or a null table give -1.
	 */
	protected static byte getFragmentFileIndex(byte[] usedIndex, byte index) {
		if (usedIndex == null) {
			return -1;
		}
		int size = usedIndex.length;
		for (byte i = 0; i < size; i++) {
			if (usedIndex[i] == index) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Out-of-range positions, a missing fragmentFiles array or an empty slot give -1 instead of
	 * throwing.
	 */
	protected byte getFragmentIndexById(byte fileIndex, byte id) {
		FragmentFile file;
		if (fragmentFiles == null
				|| (fileIndex < 0 || fileIndex >= fragmentFiles.length)) {
			return -1;
		}
		file = fragmentFiles[fileIndex];
		if (file == null) {
			return -1;
		}
		return file.getIndexById(id);
	}

	/**
	 * Copies the whole flag word, so visibility, motion, rotation and every other flag of this
	 * sprite are replaced, along with its position.
	 */
	public void updateBattleSpriteStatus(GameSprite sprite) {

		if (sprite != null) {
			this.spriteStatusFlag = sprite.spriteStatusFlag;
			this.spriteX = sprite.spriteX;
			this.spriteY = sprite.spriteY;
		}
	}

	public void setSimpleSprite(boolean simpleSprite) {
		spriteStatusFlag &= (~FLAG_SIMPLE_SPRITE);
		if (simpleSprite) {
			spriteStatusFlag |= FLAG_SIMPLE_SPRITE;
		}
	}

	public boolean isSimpleSprite() {
		return (spriteStatusFlag & FLAG_SIMPLE_SPRITE) != 0;
	}

	public void setHashData(boolean hashData) {
		spriteStatusFlag &= (~FLAG_HASH_DATA);
		if (hashData) {
			spriteStatusFlag |= FLAG_HASH_DATA;
		}
	}

	public boolean isHashData() {
		return (spriteStatusFlag & FLAG_HASH_DATA) != 0;
	}

	public void setMotionTurnOff(boolean motionTurnOff) {
		spriteStatusFlag &= (~FLAG_MOTION_TURN_OFF);
		if (motionTurnOff) {
			spriteStatusFlag |= FLAG_MOTION_TURN_OFF;
		}
	}

	public boolean isMotionTurnOff() {
		return (spriteStatusFlag & FLAG_MOTION_TURN_OFF) != 0;
	}

	public void setMotionAlive(boolean motionAlive) {
		spriteStatusFlag &= (~FLAG_MOTION_ALIVE);
		if (motionAlive) {
			spriteStatusFlag |= FLAG_MOTION_ALIVE;
		}
	}

	public boolean isMotionAlive() {
		return (spriteStatusFlag & FLAG_MOTION_ALIVE) != 0;
	}

	public void setSpriteVisible(boolean spriteVisible) {
		spriteStatusFlag &= (~FLAG_SPRITE_VISIBLE);
		if (spriteVisible) {
			spriteStatusFlag |= FLAG_SPRITE_VISIBLE;
		}
	}

	public boolean isSpriteVisible() {
		return (spriteStatusFlag & FLAG_SPRITE_VISIBLE) != 0;
	}

	public void setVipDraw(boolean b) {
		spriteStatusFlag &= (~FLAG_VIP);
		if (b) {
			spriteStatusFlag |= FLAG_VIP;
		}
	}

	public boolean isVipDraw() {
		return (spriteStatusFlag & FLAG_VIP) != 0;
	}

	/**
	 * Values of 0 or less are stored as 1, so -5 becomes 1.
	 */
	public void setVipIndex(int index) {
		if (index <= 0)
			index = 1;
		VipIndex = index;
	}

	public int getVipIndex() {
		return VipIndex;
	}

	public void setSuperQQDraw(boolean b) {
		spriteStatusFlag &= (~FLAG_SUPERQQ);
		if (b) {
			spriteStatusFlag |= FLAG_SUPERQQ;
		}
	}

	public boolean isSuperQQDraw() {
		return (spriteStatusFlag & FLAG_SUPERQQ) != 0;
	}

	public void setRotate(boolean rotate) {
		spriteStatusFlag &= (~FLAG_ROTATE);
		if (rotate) {
			spriteStatusFlag |= FLAG_ROTATE;
		}
	}

	public boolean getRotate() {
		return (spriteStatusFlag & FLAG_ROTATE) != 0;
	}

	public void setFront(boolean front) {
		spriteStatusFlag &= (~FLAG_FRONT);
		if (front) {
			spriteStatusFlag |= FLAG_FRONT;
		}
	}

	public boolean isFront() {
		return (spriteStatusFlag & FLAG_FRONT) != 0;
	}

	public void setLoadPngFromByte(boolean loadPngFromByte) {
		spriteStatusFlag &= (~FLAG_LOAD_PNG);
		if (loadPngFromByte) {
			spriteStatusFlag |= FLAG_LOAD_PNG;
		}
	}

	public boolean isLoadPngFromByte() {
		return (spriteStatusFlag & FLAG_LOAD_PNG) != 0;
	}

	public void setHighTransport(boolean b) {
		spriteStatusFlag &= (~FLAG_HIGH_TRANSPORT);
		if (b) {
			spriteStatusFlag |= FLAG_HIGH_TRANSPORT;
		}
	}

	public boolean isHighTransport() {
		return (spriteStatusFlag & FLAG_HIGH_TRANSPORT) != 0;
	}

	/**
	 * The casts keep only the low 16 bits: 40000 is stored as -25536.
	 */
	public void setSpritePosition(int x, int y) {
		spriteX = (short) x;
		spriteY = (short) y;
	}

	/**
	 * Nothing advances unless motion-alive and an animation is set; the cloak advances only
	 * together with the body and innerSprite is not advanced here.
	 */
	public void action() {
		if (this.isMotionAlive()) {
			final Animation animation = getCurAnimation();
			if (animation == null) {
				return;
			}
			animation.action();
			if (cloakSprite != null) {
				cloakSprite.action();
			}

		}

	}

	/**
	 * Anchored bottom-center at the origin plus spriteX/spriteY; the rotate flag is passed as
	 * transform 1 or 0.
	 */
	private final void drawSimple(Graphics g, int pX, int pY) {
		if (simplePng != null) {
			boolean rotate = this.getRotate();
			int x = pX + this.spriteX;
			int y = pY + this.spriteY;
			Utilities.drawGameImage(g, simplePng, x, y, Graphics.BOTTOM
					| Graphics.HCENTER, rotate ? 1 : 0);
		}
	}

	/**
	 * Drawn only when both visible and motion-alive; without an animation only simple-png sprites
	 * draw anything.
	 */
	public void draw(Graphics g, int pX, int pY) {
		if (isSpriteVisible() && isMotionAlive()) {
			Animation animation = getCurAnimation();
			if (animation == null) {
				if (isSimpleSprite()) {
					drawSimple(g, pX, pY);
				}
				return;
			}
			boolean rotate = getRotate();
			Animation cloakAni;
			int x = pX + spriteX;
			int y = pY + spriteY;
			// The cloak and inner sprites are each drawn at their own spriteX and spriteY after a
			// body pass with the last argument true; the body is then drawn again with false.
			if (cloakSprite != null
					&& (cloakAni = cloakSprite.getCurAnimation()) != null) {
				animation.draw(g, x, y, rotate, true);
				cloakAni.draw(g, cloakSprite.spriteX, cloakSprite.spriteY,
						rotate, false);
			}
			Animation innerAni;
			if (innerSprite != null
					&& (innerAni = innerSprite.getCurAnimation()) != null) {
				animation.draw(g, x, y, rotate, true);
				innerAni.draw(g, innerSprite.spriteX, innerSprite.spriteY,
						rotate, false);
			}
			animation.draw(g, x, y, rotate, false);
			// The VIP badge takes precedence over the other badge; both sit 20 pixels to the
			// facing side and 10 pixels below the top, so height 60 at y 200 draws at y 150.
			if (isVipDraw()) {
				int px = 0;
				if (rotate) {
					px = x - 20;
				} else {
					px = x + 20;
				}
				GameView.drawVipSprite(g, px, y - (getHeight() - 10), VipIndex);
			} else if (isSuperQQDraw()) {
				int px = 0;
				if (rotate) {
					px = x - 20;
				} else {
					px = x + 20;
				}
				GameView
						.drawSuperQQSprite(g, px, y - (getHeight() - 10));
			}
		}
	}
}
