package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {

    public static void updateDataToEscortRobListUI(UIHandler handler,
			Vector escortVec) {
		// Any exception while filling the window is swallowed, so a child that is not a GContainer
		// stops the refresh partway and leaves the later rows unchanged.
		try {
			if (handler != null) {
				GWindow win = handler
						.getGWindowByEventType(8901);
				if (win != null) {
					if (win.focusWidget == null) {
						win.setFirstFocus();
					}
					for (int idx = 0; idx < win.getChildNum(); idx++) {
						Escort data = null;
						// When the window has more children than escorts, the extra containers get
						// a null object; their labels are cleared and their delete labels hidden.
						if (!Tool.isArrayIndexOutOfBounds(idx, escortVec)) {
							data = (Escort) escortVec.elementAt(idx);
						}
						GContainer xieContainer = (GContainer) win
								.getJavaChild(idx);
						xieContainer.setObj(data);
						GLabel label = (GLabel) xieContainer
								.getJavaChildByEvent(8903);
						if (label != null) {
							label
									.setText(data != null ? data
											.getSimpleDesc() : "");
						}
						GLabel delLabel = (GLabel) xieContainer
								.getJavaChildByEvent(8904);
						if (delLabel != null) {
							delLabel.setShow(data != null);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

    public static void createEscortTeamUI(Model[] data, byte type) {
		// The window is shown before it is filled, and it is only registered after filling, so the
		// fill step sees a window that has not been added yet.
		UIHandler ui = UIHandler.createUIFromXML(93);
		ui.setSubType(type);
		GLabel label = (GLabel) ui
				.getGWidgetByEventType(9303);
		// Only type 0 and type 1 set the title label; any other type leaves the title from the
		// layout.
		if (type == 0) {
			if (label != null) {
				label.setText("\u0110\u1ed9i \u00e1p ti\u00eau");
			}
		} else if (type == 1) {
			if (label != null) {
				label.setText("\u0110\u1ed9i qu\u00e2n \u0111\u1ed9i");
			}
		}

		ui.setDefaultListener();
		ui.show();
		UIHandler.updateDataToEscortTeamUI(ui, data);
		UIHandler.addUI(ui);
	}


    public static void updateDataToEscortTeamUI(UIHandler handler,
			Model[] data) {
		// Exceptions are swallowed, so a bad child stops the refresh partway through.
		try {
			// A null or empty array returns without touching the window, so rows from an earlier
			// fill stay visible.
			if (handler != null && data != null && data.length > 0) {
				GWindow win = handler
						.getGWindowByEventType(9301);
				if (win != null) {
					if (win.focusWidget == null) {
						win.setFirstFocus();
					}
					for (int idx = 0; idx < win.getChildNum(); idx++) {
						Model model = null;
						// Indexes past the end of data leave model null, so surplus child
						// containers are blanked instead of keeping old content.
						if (idx >= 0 && idx <= data.length - 1) {
							model = data[idx];
						}
						GContainer modelContainer = (GContainer) win
								.getJavaChild(idx);
						modelContainer.setObj(model);
						// Mode 0 reads hp and hpMax by casting to Player, so every model passed
						// here must be a Player.
						UIHandler.updateDataToModelInfo(modelContainer, model, 0);
					}
				}
			}
		} catch (Exception e) {
		}
	}


    /**
	 * Fills an item list window. Every child of the window must be an item
	 * container; the child at each index shows the item at the same index.
	 */
	public static void updateDataToItemWindow(GWindow win,
			Vector dataVec) {
		if (win != null) {
			if (win.focusWidget == null) {
				win.setFirstFocus();
			}
			for (int idx = 0; idx < win.getChildNum(); idx++) {
				Item data = null;
				if (!Tool.isArrayIndexOutOfBounds(idx, dataVec)) {
					data = (Item) dataVec.elementAt(idx);
				}
				// Each child is cast to GContainer without a check; a child of any other type
				// throws out of this method.
				GContainer dataContainer = (GContainer) win.getJavaChild(idx);
				dataContainer.setObj(data);
				UIHandler.updateDataToItemInfo(dataContainer, data);
			}
		}
	}

    public static void updateDataToItemInfo(GContainer container, Item item) {
		if (container != null) {
			// An item with status bit 512 set is treated exactly like an empty slot, so every
			// widget below is blanked for it.
			item = item != null && item.isStatusBit(512) ? null
					: item;
			GLabel itemNameLabel = (GLabel) container
					.getJavaChildByEvent(918);
			if (itemNameLabel != null) {
				String name = "";
				if (item != null) {
					name = item.name;
					if (item.isUpgradeItem) {
						name += PowerString.makeColorString("(Ti\u1ebfn b\u1eadc)",
								16776960);
					}
				}
				itemNameLabel.setPowerText(name);
			}
			GIcon icon = (GIcon) container
					.getJavaChildByEvent(917);
			if (icon != null) {
				icon.setShow(isShowItemIcon(item));
				icon.setIconIndex(item != null ? item.bagIcon : -1,
						item != null ? item.grade : -1);
				icon.setNumber(item != null ? item.quantity : -1);
				boolean mask = false;
				// A shop item whose allCount is 0 gets a masked icon. A null item or a non-shop
				// item is never masked.
				if (item instanceof ShopItem
						&& ((ShopItem) item).allCount == 0) {
					mask = true;
				}
				icon.setMask(mask);
			}
			// This block runs for an empty slot as well as a ShopItem, so price labels are cleared
			// when the slot is empty; other item kinds leave the price widgets untouched.
			if (item == null || item instanceof ShopItem) {
				ShopItem shopItem = (ShopItem) item;
				GLabel label = (GLabel) container
						.getJavaChildByEvent(911);
				if (label != null) {
					label.setText(shopItem != null ? shopItem.money1 + ""
							: "");
				}
				GIcon rmbIcon = (GIcon) container
						.getJavaChildByEvent(914);
				if (rmbIcon != null) {
					rmbIcon.setShow(UIHandler.isShowItemIcon(item));
				}
				label = (GLabel) container
						.getJavaChildByEvent(913);
				if (label != null) {
					label.setText(shopItem != null ? shopItem.money3 + ""
							: "");
				}
				rmbIcon = (GIcon) container
						.getJavaChildByEvent(916);
				if (rmbIcon != null) {
					rmbIcon.setShow(UIHandler.isShowItemIcon(item));
				}
				label = (GLabel) container
						.getJavaChildByEvent(961);
				if (label != null) {
					label
							.setText(shopItem != null ? shopItem.getPrice()
									+ "" : "");
				}
				GIcon iconMoney = (GIcon) container
						.getJavaChildByEvent(962);
				if (iconMoney != null) {
					iconMoney
							.setIconIndex(shopItem != null ? shopItem
									.getMoneyIconIndex() : -1);
				}
			}
		}
	}

    /**
     * Always returns true, so every icon tied to this check is shown, including the icons of empty
     * slots.
     */
    public static boolean isShowItemIcon(Item item) {
		boolean isShow = true;
		return isShow;
	}

	public static void updateDataToModelInfo(GContainer container, Model model) {
		// Mode -1 matches no mode branch, so no action buttons get new text or events, and the
		// bars use the generic stat path.
		updateDataToModelInfo(container, model, -1);
	}

    /**
	 * Fills a model container; mode selects which labels and action buttons
	 * are shown.
	 */
    public static void updateDataToModelInfo(GContainer container,Model model, int mode) {
		if (container != null) {
			GGameIcon gIcon = (GGameIcon) container
					.getJavaChildByEvent(30000);
			if (gIcon != null) {
				if (model != null) {
					gIcon.setSprite(GameSprite.cloneSprite(model
							.getPlayerSprite()));
				}
				gIcon.setShow(model != null);
			}
			GLabel nLabel = (GLabel) container
					.getJavaChildByEvent(30001);
			if (nLabel != null) {
				// The flag is cleared first so that an icon from a previously shown model does not
				// stay on the label.
				nLabel.setSetting(16384,false);
				// Status bit 262144 takes priority over 65536, and both take priority over the VIP
				// icon. Only ListPlayer models get any of these icons.
				if (model != null && model instanceof ListPlayer) {
					if (model.isStatusBit(262144)) {
						nLabel.setIconValue3((byte)1,32768);
					} else if (model.isStatusBit(65536)) {
						nLabel.setIconValue3((byte)0,32768);
					} else if(model.getVipLevel()>0){
						nLabel.setIconValue(model.getVipLevel2(),16384);
					}
				}
				nLabel.setText(model != null ? model.getName() : "");
				if (model instanceof MyPet) {
					if (mode == 2) {
						nLabel.setLabelColor(Define
								.getGradeColor(((MyPet) model).grade));
					}
				}
			}
			String levelText = "";
			String jobText = "";
			if (model != null) {
				levelText = Utilities.manageString(GameText.getText(177), model.getLevel() + "");
				jobText = Define.getJobString(model.getJob());
			}
			GLabel label = (GLabel) container
					.getJavaChildByEvent(30002);
			if (label != null) {
				label.setText(levelText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30003);
			if (label != null) {
				label.setText(jobText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30004);
			if (label != null) {
				label.setText(levelText + jobText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30005);
			if (label != null) {
				String teamText = "";
				if (model != null) {
					if (model.getType() == 5) {
						teamText = GameText.getText(88);
					} else if (model.getType() == 3) {
						if (model.isLeader()) {
							teamText = "\u0110\u1ed9i tr\u01b0\u1edfng ";
						} else if (model.isMember()) {
							teamText = "\u0110\u1ed9i vi\u00ean";
						}
					}
				}
				label.setText(teamText);
			}
			GGameBar bar = (GGameBar) container
					.getJavaChildByEvent(30006);
			if (bar != null) {
				if (model != null) {
					// Mode 0 takes hp from the Player fields; every other mode reads stat slots 29
					// (max) and 2 (current) through get().
					if (mode == 0) {
						bar.setValue(((Player) model).hpMax,
								((Player) model).hp);
					} else {
						bar.setValue(model.get(29), model
								.get(2));
					}
				}
				bar.setShow(model != null);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30007);
			if (label != null) {
				if (model != null) {
					if (mode == 0) {
						label.setText(((Player) model).hp + "/"
								+ ((Player) model).hpMax);
					} else {
						label
								.setText(model.get(2) + "/"
										+ model.get(29));
					}
				}
				label.setShow(model != null);
			}

			label = (GLabel) container
					.getJavaChildByEvent(30030);
			if (label != null) {
				String text = "";
				if (model != null) {
					text = Tool.isNullText(model.getCountryName()) ? "--"
							: model.getCountryName();
				}
				label.setText(text);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30027);
			if (label != null) {
				String title = (model != null ? Tool.isNullText(model.getTitle())
						? "--" : model.getTitle() : "");
				label.setText(title);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30028);
			if (label != null) {
				label.setText(model != null ? model.getClientUid(false) + ""
						: "");
			}
			label = (GLabel) container
					.getJavaChildByEvent(30029);
			if (label != null) {
				label.setText(model != null ? Define
						.getRaceString(model.getRace()) : "");
			}
			label = (GLabel) container
					.getJavaChildByEvent(30031);
			if (label != null) {
				label.setText(model != null ? Define.getRankString(model
						.getCountryRank()) : "");
			}
			label = (GLabel) container
					.getJavaChildByEvent(30038);
			if (label != null) {
				String rankText = "";
				if (model != null) {
					switch (model.getCountryRank()) {
					case 8:
						rankText = "L\u00ednh";
						break;
					case 9:
						rankText = "Vi\u1ec7n qu\u00e2n";
						break;
					}
				}
				label.setText(rankText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(11192);
			if (label != null) {
				String stateText = "";
				if (model != null) {
					if (model.isStatusBit(16)) {
						stateText = "\u0110ang treo b\u00e1n";
					} else {
						stateText = "Ch\u01b0a b\u00e1n";
					}
				}
				label.setText(stateText);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30037);
			if (label != null) {
				// These casts assume that anything accepted here is also the cast type.
				if (model instanceof Player || model instanceof ListPlayer) {
					label
							.setText(((ListPlayer) model).killInfo + "");
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30032);
			if (label != null) {
				if (model instanceof Player || model instanceof ListPlayer) {
					label.setText(((Player) model).countryHonor + "");
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30033);
			if (label != null) {
				if (model instanceof ListPlayer) {
					label.setText(Utilities.manageString("Ch\u1ec9 L\u1ec7nh Th\u01b0X%U", ((ListPlayer) model).countryBookNum + ""));
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30034);
			if (label != null) {
				if (model instanceof ListPlayer) {
					label.setText(((ListPlayer) model).getOnlineDesc());
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30035);
			if (label != null) {
				label.setShow(model != null);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30036);
			if (label != null) {
				label.setShow(model != null);
			}
			boolean isInBattle = false;
			// A mercenary counts as fighting when the player can find it by groupId. A pet counts
			// as fighting only when it is the same object as the player's current pet.
			if (model instanceof Mercenary) {
				isInBattle = GameWorld.myPlayer
						.getMercenaryById(((Mercenary) model).groupId) != null;
			} else if (model instanceof MyPet) {
				isInBattle = GameWorld.myPlayer.getPet() == model;
			}
			GIcon fightIcon = (GIcon) container
					.getJavaChildByEvent(30014);
			if (fightIcon != null) {
				fightIcon.setShow(isInBattle);
			}
			label = (GLabel) container
					.getJavaChildByEvent(30025);
			if (label != null) {
				label.setText(isInBattle ? "\u0110ang chi\u1ebfn"
						: "\u0110ang ngh\u1ec9 ");
				label.setShow(model != null);
				// Mode 4 always hides the battle-state label, even though the text was set above.
				if (mode == 4) {
					label.setShow(false);
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30023);
			if (label != null) {
				if (model instanceof Mercenary) {
					label.setText(Define
							.getMercenaryFightString(((Mercenary) model).monstertype));
				} else {
					label.setText("");
				}
			}
			label = (GLabel) container
					.getJavaChildByEvent(30022);
			if (label != null) {
				if (model instanceof Mercenary) {
					label.setText(((Mercenary) model)
							.getCoolDownTime(mode == 4));
				} else {
					label.setText("");
				}
			}
			bar = (GGameBar) container
					.getJavaChildByEvent(30024);
			if (bar != null) {
				// The strength bar is shown only for mercenaries and has a fixed maximum of 100.
				// Mode 3 always hides it.
				bar.setShow(true);
				if (model instanceof Mercenary) {
					bar.setValue(100, ((Mercenary) model).strength);
				} else {
					bar.setShow(false);
				}
				if (mode == 3) {
					bar.setShow(false);
				}
			}

			GContainer sellContainer = (GContainer) container
					.getJavaChildByEvent(30015);
			if (sellContainer != null) {
				// The container is made visible first so that a container reused from an earlier
				// model is shown again when the checks below pass.
				sellContainer.setShow(true);
				// In mode 6 the sell price appears only while status bit 16 is set. Otherwise
				// mercenaries show their three money amounts and every other model hides the
				// container.
				if (mode == 6) {
					if (model != null && model.isStatusBit(16)) {
						label = (GLabel) sellContainer.getJavaChildByEvent(11193);
						if (label != null) {
							if (model instanceof ListPlayer) {
								label.setText(((ListPlayer) model).sellPrice + "");
							} else {
								label.setText("");
							}
						}
					} else {
						sellContainer.setShow(false);
					}
				} else {
					if (model instanceof Mercenary) {
						setMoneyChangeGWidget(new int[] {
								((Mercenary) model).money1,
								((Mercenary) model).money2,
								((Mercenary) model).money3 }, sellContainer,
								false);
					} else {
						sellContainer.setShow(false);
					}
				}
			}
			// Pets without an owner or owned by another player get no action buttons
			boolean isOtherPet = false;
			// A pet is "other" when it has no owner or its owner is not the local player. Such a
			// pet hides both buttons in this container and the first and third buttons in mode 2.
			if (model != null && model instanceof MyPet) {
				MyPet myPet = (MyPet) model;
				isOtherPet = myPet.owner == null || myPet.owner != GameWorld.myPlayer;
			}
			GContainer btnContainer = (GContainer) container
					.getJavaChildByEvent(30026);
			if (btnContainer != null) {
				btnContainer.setShow(model != null);

				// The buttons are looked up by child position, so the layout must place them at
				// indexes 0 and 1 in this order.
				GLabel btn = (GLabel) btnContainer.getJavaChild(1);
				if (btn != null) {
					// Visibility is reset to true before the check, because the same container may
					// earlier have been used for another player's pet.
					btn.setShow(true);
					if (!isOtherPet) {
						btn.setText("P.\u1ea4n");
						btn.setEventType(11365);
					} else {
						btn.setShow(false);
					}
				}

				btn = (GLabel) btnContainer.getJavaChild(0);
				if (btn != null) {
					btn.setShow(true);
					if (!isOtherPet) {
						btn.setText("S\u1eeda");
						btn.setEventType(11130);
					} else {
						btn.setShow(false);
					}
				}
			}
			GContainer btnContainer2 = (GContainer) container
					.getJavaChildByEvent(30008);
			if (btnContainer2 != null) {
				btnContainer2.setShow(model != null);
				if (model != null) {
					// Buttons are taken by child index 0, 1 and 2. Modes that skip a button leave
					// its earlier text, event and visibility unchanged.
					GLabel btn = (GLabel) btnContainer2.getJavaChild(0);
					GLabel btn2 = (GLabel) btnContainer2.getJavaChild(1);
					GLabel btn3 = (GLabel) btnContainer2.getJavaChild(2);
					switch (mode) {
					case 0:
						if (btn != null) {
							btn.setText(GameText.getText(79));
							btn.setEventType(11010);
						}
						break;
					case 1:
						// In mode 1 only the team leader sees the first two buttons; the third
						// button is always left visible.
						boolean isMaster = GameWorld.myPlayer.isLeader();
						if (btn != null) {
							btn.setShow(isMaster);
							btn.setText(GameText.getText(21));
							btn.setEventType(11015);
						}
						if (btn2 != null) {
							btn2.setShow(isMaster);
							btn2.setText(GameText.getText(20));
							btn2.setEventType(11014);
						}
						if (btn3 != null) {
							btn3.setText(GameText.getText(79));
							btn3.setEventType(11010);
						}
						break;
					case 2:
						if (btn != null) {
							btn.setText(isInBattle ? "Ngh\u1ec9" : "Chi\u1ebfn");
							btn.setEventType(isInBattle ? 11132
									: 11131);
							btn.setShow(!isOtherPet);
						}
						if (btn2 != null) {
							btn2.setText("C.Ti\u1ebft");
							btn2.setEventType(11133);
						}
						if (btn3 != null) {
							btn3.setShow(!isOtherPet);
							btn3.setText("P.sinh");
							btn3.setEventType(11134);
						}
						break;
					case 3:
						if (btn != null) {
							btn.setText(isInBattle ? "Ngh\u1ec9" : "Chi\u1ebfn");
							btn.setEventType(isInBattle ? 11132
									: 11131);
						}
						if (btn2 != null) {
							btn2.setText("C.Ti\u1ebft");
							btn2.setEventType(11133);
						}
						if (btn3 != null) {
							btn3.setText("Kh\u00f4ng thu\u00ea");
							btn3.setEventType(11134);
						}
						break;
					case 4:
						if (btn != null) {
							btn.setShow(false);
						}
						if (btn2 != null) {
							btn2.setText("C.Ti\u1ebft");
							btn2.setEventType(11133);
						}
						if (btn3 != null) {
							btn3.setText("Thu\u00ea");
							btn3.setEventType(11136);
						}
						break;
					case 6:
						if (btn != null) {
							// The first button toggles on status bit 16 (the same bit as the
							// sale-state label), so its event type follows the current state.
							if (model.isStatusBit(16)) {
								btn.setText("H\u1ea1 nh\u00e2n v\u1eadt ");
								btn.setEventType(11191);
							} else {
								btn.setText("Treo b\u00e1n");
								btn.setEventType(11190);
							}
						}
						break;
					case 5:
						if (btn != null) {
							btn.setText(GameText.getText(79));
							btn.setEventType(11010);
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}
}
