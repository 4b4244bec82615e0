package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.InfoData;
import com.hz.core.MessageFrame;
import com.hz.core.Photo;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class UIHandler {

	private Object obj;
	
	/**
	 * Updates the data of the photo comment list UI.
	 * 
	 * @param uiHandler 
	 * @return
	 */
	public static boolean updateDataToPhotoCommentListUI( UIHandler uiHandler, Vector photoCommentList, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return false;
		}
		try { 
			UIObject uiObject = ( UIObject )( uiHandler.getObj() );
			if( uiObject == null ) { 
				return false;
			}
			// Only request the page data.
			if( bSetObj ) { 
				return uiObject.getPageData();
			} 
			Model pModel = uiObject.getModel();
			if( pModel == null ) { 
				return false;
			}
			GWindow window = uiHandler.getGWindowByEventType( 8303 );
			if( window == null ) { 
				return false;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			
			// Every child slot is visited even when the list is shorter; slots past its end get a
			// null object and empty text, so stale rows from an earlier page are cleared.
			for( int i = 0; i < window.getChildNum(); ++i ) { 
				Model comment = null;
				if( !Tool.isArrayIndexOutOfBounds( i, photoCommentList ) ) { 
					comment = ( Model )( photoCommentList.elementAt( i ) ); 
				}
				GContainer container = ( GContainer )( window.getJavaChild( i ) );
				container.setObj( comment );
				
				if( comment != null ) { 
					if( comment.isTabStatus( 1048576 ) ) { 
						( ( GTextArea )( container ) ).setText( "N\u1ed9i dung \u0111\u00e3 b\u1ecb \u1ea9n." );
					} else { 
						String infoStr = Utilities.manageString( "Thread %U, %U: %U", new String[] {
								( uiObject.getIndex( i ) + "" ), comment.getName(), comment.getInfo()
						} );
						( ( GTextArea )( container ) ).setText( infoStr );
					}
				} else { 
					( ( GTextArea )( container ) ).setText( "" );
				}
				
				GIcon icon = ( GIcon )( container.getJavaChildByEvent( 11300 ) );
				if( icon != null ) { 
					// The icon is shown only on filled rows of the player's own model.
					if( pModel.getId() == GameWorld.getPlayerID() && comment != null ) { 
						icon.setShow( true );
					} else { 
						icon.setShow( false );
					}
				}
			}
			// The counters are refreshed after every update, whatever the list contents.
			updatePhotoAlbumsUI( uiHandler );
			return true;
		} catch( Exception e ) { 
		}
		return false;
	}
	
	/**
	 * Creates the photo list UI.
	 * 
	 * @param model
	 */
	public static void createPhotoListUI( Model model ) { 
		if( model == null ) { 
			return;
		}
		UIObject uiObject = Photo.doViewPhotoAlbums( model );
		if( uiObject == null ) { 
			return;
		}
		UIHandler u = UIHandler.createUIFromXML( 86 );
		u.setObj( uiObject );
		u.setDefaultListener();
		u.show();
		
		// The UIObject is attached before the first update, because every update reads it back
		// through the handler.
		updateDataToPhotoListUI( u, true );
		UIHandler.addUI( u );
	}
	
	/**
	 * Updates the data of the photo list.
	 * 
	 * @param uiHandler
	 * @param bSetObj
	 */
	public static void updateDataToPhotoListUI( UIHandler uiHandler, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			Vector photoList = ( Vector )( uiObject.object ); // Photo list.
			GWindow window = uiHandler.getGWindowByEventType( 8602 );
			if( window == null ) { 
				return;
			}
			// The title and rows are filled only on the first call; later calls refresh only the
			// focused image and counters.
			if( bSetObj ) { 
				Model pModel = uiObject.getModel();
				GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 8601 ) );
				if( label != null ) { 
					String infoStr = Utilities.manageString( "\u1ea2nh c\u1ee7a %U", pModel.getName() );
					// The player's own album gets a fixed title in place of the formatted owner
					// name.
					if( pModel.getId() == GameWorld.getPlayerID() ) { // Own player
						infoStr = "Album";
					}
					label.setText( infoStr );
				}
				// Children past the end of the photo list are hidden rather than given a null
				// object, and the next loop removes them, so the window ends up holding exactly
				// one widget per photo. Example: 6 slots and 4 photos leave 4 widgets.
				for( int i = 0; i < window.getChildNum(); ++i ) { 
					GWidget widget = window.getJavaChild( i );
					if( Tool.isArrayIndexOutOfBounds( i, photoList ) ) { 
						widget.setShow( false );
					} else { 
						widget.setObj( photoList.elementAt( i ) );
					}
				}
				// Removal runs from the last child down so that removing a hidden widget does not
				// shift the indices still to be visited; a forward loop would skip the child after
				// each removal.
				for( int i = window.getChildNum() - 1; i >= 0; --i ) { 
					GWidget widget = window.getJavaChild( i );
					if( !widget.isShow() ) { 
						window.remove( widget, false );
					}
				}
			}
			
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			// Without a focused photo, a null image is passed to zoomImage; any exception this
			// causes is swallowed.
			Image image = null;
			if( window.focusWidget != null ) { 
				// Every child is expected to hold a Photo, as set by the loop above when bSetObj
				// is true.
				Photo photo = ( Photo )( window.focusWidget.getObj() );
				image = photo.viewImage;
			}
			
			// Show the focused photo scaled to the icon size.
			GGameIcon icon = ( GGameIcon )( uiHandler.getGWidgetByEventType( 8608 ) );
			if( icon != null ) { 
				image = Utilities.zoomImage( image, icon.getW(), icon.getH(), true );
				icon.setImage( image );
			}
			updatePhotoAlbumsUI( uiHandler );
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Updates the photo counters shown in the photo album.
	 * 
	 * @param uiHandler
	 */
	public static void updatePhotoAlbumsUI( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		UIObject uiObject = ( UIObject )( uiHandler.getObj() );
		if( uiObject == null ) { 
			return;
		}
		Photo photo = uiObject.getPhoto();
		if( photo == null ) { 
			return;
		}
		
		// All four counters are read before any widget lookup; a missing icon only skips its own
		// counter.
		int countTop = photo.getCountTop();
		int countDown = photo.getCountDown();
		int countLove = photo.getCountLove();
		int countComment =photo.getCountComment();
		
		// Votes.
		GIcon top = ( GIcon )( uiHandler.getGWidgetByEventType( 11031 ) );
		if( top != null ) { 
			top.setNumber( countTop );
		}
		// Down votes.
		GIcon down = ( GIcon )( uiHandler.getGWidgetByEventType( 11032 ) );
		if( down != null ) { 
			down.setNumber( countDown );
		}
		// Loves.
		GIcon love = ( GIcon )( uiHandler.getGWidgetByEventType( 11033 ) );
		if( love != null ) { 
			love.setNumber( countLove );
		}
		// Comments.
		GIcon comment = ( GIcon )( uiHandler.getGWidgetByEventType( 11035 ) );
		if( comment != null ) { 
			comment.setNumber( countComment) ;
		}
	}
	
	/**
	 * Creates the photo view UI.
	 * 
	 * @param model
	 */
	public static void createPhotoViewUI( Model model, Photo photo, UIHandler parent ) { 
		if( photo == null ) { 
			return;
		}
		Photo.doViewPhoto( photo );
		
		UIHandler u = UIHandler.createUIFromXML( 85 );
		// The UIObject is bound to the new handler by its constructor and is read back later
		// through getObj.
		UIObject uiObject = new UIObject( u );
		uiObject.setPhoto( photo );
		uiObject.setModel( model );
		
		u.setParent( parent );
		u.setDefaultListener();
		u.show();
		
		updateDataToPhotoViewUI( u );
		UIHandler.addUI( u );
	}
	
	/**
	 * Updates the data of the photo view UI.
	 * @param uiHandler
	 */
	public static void updateDataToPhotoViewUI( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = ( UIObject )( uiHandler.getObj() );
			if( uiObject == null ) { 
				return;
			}
			Photo photo = uiObject.getPhoto();
			if( photo == null ) { 
				return;
			}
			
			// Show the photo scaled to the icon size.
			GGameIcon icon = ( GGameIcon )( uiHandler.getGWidgetByEventType( 8501 ) );
			if( icon != null ) { 
				Image image = Utilities.zoomImage( photo.viewImage, icon.getW(), icon.getH(), true );
				icon.setImage( image );
			}
			
			GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 8503 ) );
			if( label != null ) { 
				label.setText( photo.getInfo() );
			}
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Creates the monster list UI.
	 */
	public static void createMonsterListUI() { 
		UIHandler u = UIHandler.createUIFromXML( 82 );
		UIObject uiObject = new UIObject( u );
		
		u.setDefaultListener();
		u.show();
		
		// Add the message frame.
		GContainer container = u.getFrameContainer();
		// The message frame must be the first top-draw item, because the monster list update reads
		// it back at index 0.
		container.addTopDraw( new com.hz.core.MessageFrame( MessageFrame.WIDTH_MAX, 2, true ) );
		
		// intValue1 starts at 1; the picture label tests this value to choose between its two
		// captions.
		uiObject.intValue1 = 1;
		// Set the number of records the screen can show.
		GWindow childWindow = u.getGWindowByEventType( 8201 );
		// Without the row window, the UI is shown but never registered and no data is requested.
		if( childWindow == null ) { 
			return;
		}
		// The page size equals the number of row slots in the window, so one page fills the screen
		// exactly.
		uiObject.setPageDisplayNum( childWindow.getChildNum() );
		// Request the data.
		uiObject.getPageData();
		UIHandler.addUI( u );
	}
	
	public static void updateDataToMonsterListUI( UIHandler uiHandler ) { 
		updateDataToMonsterListUI( uiHandler, null, false );
	}
	
	/**
	 * Updates the data of the monster list.
	 * 
	 * @param uiHandler
	 */
	public static void updateDataToMonsterListUI( UIHandler uiHandler, Vector monsterList ) { 
		updateDataToMonsterListUI( uiHandler, monsterList, true );
	}
	
	private static void updateDataToMonsterListUI( UIHandler uiHandler, Vector monsterList, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = ( UIObject )( uiHandler.getObj() );
			if( uiObject == null ) { 
				return;
			}
			GWindow window = uiHandler.getGWindowByEventType( 8201 );
			if( window == null ) { 
				return;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			if( bSetObj ) { 
				for( int i = 0; i < window.getChildNum(); ++i ) { 
					ListPlayer listPlayer = null;
					if( !Tool.isArrayIndexOutOfBounds( i, monsterList ) ) { 
						listPlayer = ( ListPlayer )( monsterList.elementAt( i ) );
					}
					GLinePanel linePanel = ( GLinePanel )( window.getJavaChild( i ) );
					if( linePanel == null ) { 
						continue;
					}
					linePanel.setObj( listPlayer );
					
					GLabel label = ( GLabel )( linePanel.getJavaChildByEvent( 8203 ) );
					if( label != null ) { 
						String ssString = "";
						if( listPlayer != null ) { 
							String nameStr = "";
							// A non-positive id marks an entry shown with placeholder marks
							// instead of a name or map.
							if( listPlayer.getId() > 0 ) { 
								nameStr = listPlayer.getName();
							} else { 
								nameStr = "\uff1f\uff1f\uff1f";
							}
							ssString = listPlayer.partnerId + ".   " + nameStr;
						}
						label.setText( ssString );
					}
					
					label = ( GLabel )( linePanel.getJavaChildByEvent( 8204 ) );
					if( label != null ) { 
						String ssString = "";
						if( listPlayer != null ) { 
							if( listPlayer.getId() > 0 ) { 
								ssString = listPlayer.mapName;
							} else { 
								ssString = "\uff1f\uff1f\uff1f";
							}
						} else { 
							ssString = "";
						}
						label.setText( ssString );
					}
				}
				// Percentage label.
				GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 8206 ) );
				if( label != null ) { 
					int oo = 0;
					if( uiObject.intValue2 != 0 ) { 
						// Percentage of intValue3 over intValue2, using integer division. Example:
						// 7 of 20 gives 35%. A zero total shows 0% instead of dividing by zero.
						oo = uiObject.intValue3 * 100 / uiObject.intValue2;
					}
					label.setText( oo + "%" );
				}
				
				// Monster picture label.
				label = ( GLabel )( uiHandler.getGWidgetByEventType( 8207 ) );
				if( label != null ) { 
					String ssString = "";
					if( uiObject.intValue1 == 1 ) { 
						ssString = "H\u00ecnh qu\u00e1i";
					} else { 
						ssString = "H\u00ecnh qu\u00e1i (\u0110\u00e3 xong)";
					}
					label.setText( ssString );
				}
			}
			
			// Filling the rows and showing the focused description are exclusive: a call with a
			// new list only fills the rows, and a call without one only refreshes the frame.
			if( bSetObj ) { 
				return;
			}
			// Show the description frame of the focused monster.
			MessageFrame frame = ( MessageFrame )( uiHandler.getFrameContainer().getJavaTopDraw( 0 ) );
			if( frame == null ) { 
				return;
			}
			// A null focusWidget throws here and the catch ends the update silently; setFirstFocus
			// above is meant to prevent that.
			ListPlayer listPlayer = ( ListPlayer )( window.focusWidget.getObj() );
			if( listPlayer == null || !listPlayer.isHasMonsterBook() ) { 
				frame.doClear();
				return;
			}
			String msgString = Utilities.manageString( "%U\nMi\u00eau t\u1ea3 k\u0129 n\u0103ng: %U", new String[] {
					listPlayer.getInfo(), listPlayer.getTitle()
			} );
			// The frame opens on the left when the focused row is in the first half of the window.
			// Example: with 8 rows, indices 0 to 3 count as left.
			boolean bLeft = ( window.focusIndex < window.getChildNum() / 2 );
			frame.doUpdate( msgString, window.focusWidget, bLeft, 2 );
			frame.setImageSprite( listPlayer.tempObj, bLeft ? 0 : 1   );
			// The frame is widened by the image width only when an image is present.
			if( listPlayer.tempObj != null ) { 
				frame.updateFrc( 1, ( ( Image )( listPlayer.tempObj ) ).getWidth() );
			}
			// Sets how long the description frame stays drawn.
			frame.setDrawCount( 60 );
			return;
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Creates the UI listing the characters put up for sale.
	 * 
	 * @param listActorSell
	 * @param size
	 * @param cs
	 */
	public static void createActorSellListUI( Vector listActorSell, int size, int cs ) { 
		UIHandler uiHandler = UIHandler.createUIFromXML( 203 );
		
		UIObject uiObject = UIObject.getUIObj( uiHandler );
		uiObject.object = listActorSell;
		uiObject.intValue1 = size;
		uiObject.intValue2 = cs;
		
		uiHandler.setDefaultListener();
		uiHandler.show();
		
		updateDataToActorSellList( uiHandler );
		UIHandler.addUI( uiHandler );
	}
	
	/**
	 * Updates the data of the characters put up for sale.
	 * 
	 * @param uiHandler
	 */
	public static void updateDataToActorSellList( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			Vector actorSqueeList = ( Vector )( uiObject.object );
			GWindow pWindow = uiHandler.getGWindowByEventType( 20301 );
			if( pWindow == null ) { 
				return;
			}
			GContainer pContainer = uiHandler.getGWindowByEventType( 20302 );
			if( pContainer == null ) { 
				return;
			}
			int focusIndex = pWindow.focusIndex;
			int childYPos = 0;
			if( pWindow.getScrollBar() != null ) { 
				childYPos = pWindow.getScrollBar().getScrollPos();
			}
			
			// The window is rebuilt from clones of the template container, so the focus index and
			// scroll position are saved first and restored after the rebuild.
			pWindow.clear();
			// The loop runs over the list size, so an empty list leaves the window empty; a null
			// list throws, and the exception is swallowed below.
			for( int i = 0; i < actorSqueeList.size(); ++i ) { 
				Model model = null;
				if( !Tool.isArrayIndexOutOfBounds( i, actorSqueeList ) ) { 
					model = ( Model )( actorSqueeList.elementAt( i ) );
				}
				GContainer w = ( GContainer )( pContainer.getClone() );
				if( w == null ) { 
					continue;
				}
				pWindow.add( w );
				w.setObj( model );
				
				// Clearing isClear on each clone's icon keeps the icon image from being cleared.
				GGameIcon pIcon = ( GGameIcon )( w.getJavaChildByEvent( 30000 ) );
				if( pIcon != null ) { 
					pIcon.isClear = false;
				}
				updateDataToModelInfo( w, model, 6 );
			}
			pWindow.show();
			if( pWindow.focusWidget == null ) { 
				pWindow.setFirstFocus();
			} else { 
				// The focus is restored only when some focus survives the rebuild; the children
				// are then shifted up by the saved scroll position so the view does not jump back
				// to the top.
				pWindow.setPrevFocus( focusIndex );
				pWindow.setChildrenOffset( 0, -childYPos );
			}
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Creates the character buy list UI.
	 */
	public static void createActorBuyListUI() { 
		UIHandler uiHandler = UIHandler.createUIFromXML( 204 );
		UIObject uiObject = UIObject.getUIObj( uiHandler );
		// Set the number of records the screen can show.
		GWindow window = uiHandler.getGWindowByEventType( 20408 );
		if( window == null ) { 
			return;
		}
		uiObject.setPageDisplayNum( window.getChildNum() );
		ListPlayer listPlayer = new ListPlayer();
		uiObject.setListPlayer( listPlayer );
		// Request the data.
		boolean res = uiObject.getPageData();
		if( !res ) { 
			alertMessage( "Ch\u01b0a c\u00f3 nh\u00e2n v\u1eadt treo b\u00e1n " );
			return;
		}
		uiHandler.show();
		uiHandler.setDefaultListener();
		
		updateActorBuyListUI( uiHandler, true );
		UIHandler.addUI( uiHandler );
	}
	
	/**
	 * Updates the data of the character buy list.
	 * @param uiHandler
	 */
	public static void updateActorBuyListUI( UIHandler uiHandler, boolean bSetObj ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			ListPlayer listPlayer = uiObject.getListPlayer();
			if( listPlayer == null ) { 
				return;
			}
			
			GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType(
					20403 ) );
			if( label != null ) { 
				// Each header shows a fixed caption at first, then the current filter or sort
				// value.
				String ssString = bSetObj ? "Ph\u00e1i" : listPlayer.getJobStr();
				label.setText( ssString );
			}
			
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20405 ) );
			if( label != null ) { 
				String ssString = bSetObj ? "Gi\u1edbi" : listPlayer.getSexStr();
				label.setText( ssString );
			}
			
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20407 ) );
			if( label != null ) { 
				String ssString = bSetObj ? "Th\u1ee9 t\u1ef1" : ListPlayer.getSortString( listPlayer.actorBuySortIndex );
				label.setText( ssString );
			}
			
			GWindow window = uiHandler.getGWindowByEventType( 20408 );
			if( window == null ) { 
				return;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			
			// The first call only sets the header captions and focus; the rows are filled on a
			// later call with bSetObj false.
			if( bSetObj ) { 
				return;
			}
			for( int i = 0; i < window.getChildNum(); ++i ) { 
				GContainer w = ( GContainer )( window.getJavaChild( i ) );
				if( w == null ) { 
					continue;
				}
				ListPlayer actor = listPlayer.getListPlayerInfoData( i );
				w.setObj( actor );
				
				String levelString = "";
				String jobNameString = "";
				if ( actor != null ) { 
					levelString = Utilities.manageString( GameText.getText( 177 ), actor.getLevel() + "" );
					jobNameString = Define.getJobString( actor.getJob() );
				}
				
				// Name.
				label = ( GLabel )( w.getJavaChildByEvent( 20410 ) );
				if( label != null ) { 
					String ssString = actor != null ? actor.getName() + "(" + levelString + jobNameString + ")" : "";
					label.setText( ssString );
				}
				
				// Price.
				label = ( GLabel )( w.getJavaChildByEvent( 20411 ) );
				if( label != null ) { 
					String priceStr = actor != null ? actor.sellPrice + "" : "";
					label.setText( priceStr );
				}
				
				// Icon shown only for filled rows.
				GIcon icon = ( GIcon )( w.getJavaChildByEvent( 20412 ) );
				if( icon != null ) { 
					// The icon is shown only for rows holding a character.
					icon.setShow( true );
					if( actor == null ) { 
						icon.setShow( false );
					}
				}
			}
			updateDataToPlayerMoney( uiHandler, GameWorld.myPlayer );
			// Update the sprite of the focused character for sale.
			updateDataToActorSellBuySprite( uiHandler, ( ListPlayer )( window.focusWidget.getObj() ) );
		} catch( Exception e ) { 
		}
	}
	
	/**
	 * Updates the GGameIcon showing the sprite of the character for sale.
	 * 
	 * @param uiHandler
	 * @param actor
	 */
	public static void updateDataToActorSellBuySprite( UIHandler uiHandler, ListPlayer actor ) { 
		if( uiHandler == null ) { 
			return;
		}
		GGameIcon pIcon = ( GGameIcon )( uiHandler.getGWidgetByEventType( 30000 ) );
		if( pIcon == null ) { 
			return;
		}
		if( actor != null ) { 
			pIcon.setSprite( actor.sellSprite );
		}
		// The sprite is replaced only for a non-null actor; a null actor just hides the icon and
		// keeps the old sprite.
		pIcon.setShow( actor != null );
	}
	
	/**
	 * Does nothing.
	 * @param uiHandler
	 */
	public static void updateDataToActorSellBuyKeySprite( UIHandler uiHandler ) { 
	}
	
	/**
	 * Creates the rank list UI.
	 */
	public static void createRankListUI() { 
		UIHandler uiHandler = UIHandler.createUIFromXML( 202 );
		UIObject uiObject = UIObject.getUIObj( uiHandler );
		// Set the number of records the screen can show.
		GWindow window = uiHandler.getGWindowByEventType( 20209 );
		if( window == null ) { 
			return;
		}
		uiObject.setPageDisplayNum( window.getChildNum() );
		// The UI is shown only when rank data is available.
		InfoData infoData = InfoData.doGetRankList();
		if( infoData == null ) { 
			return;
		}
		uiObject.setInfoData( infoData );
		uiObject.getPageData();
		
		uiHandler.show();
		uiHandler.setDefaultListener();
		UIHandler.addUI( uiHandler );
	}
	
	/**
	 * Updates the data of the rank list.
	 * @param uiHandler
	 */
	public static void updateRankListUI( UIHandler uiHandler ) { 
		if( uiHandler == null ) { 
			return;
		}
		try { 
			UIObject uiObject = uiHandler.getUIObject();
			if( uiObject == null ) { 
				return;
			}
			InfoData infoData = uiObject.getInfoData();
			if( infoData == null ) { 
				return;
			}
			GLabel label = ( GLabel )( uiHandler.getGWidgetByEventType( 20203 ) );
			if( label != null ) { 
				label.setText( infoData.getRankTypeStr( infoData.typeIndex ) );
			}
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20205 ) );
			if( label != null ) { 
				label.setText( infoData.getRankSubTypeStr( infoData.subTypeIndex ) );
			}
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20207 ) );
			if( label != null ) { 
				label.setText( infoData.getSubTitle( 0 ) );
			}
			label = ( GLabel )( uiHandler.getGWidgetByEventType( 20208 ) );
			if( label != null ) { 
				label.setText( infoData.getSubTitle( 1 ) );
			}
			
			GWindow window = uiHandler.getGWindowByEventType( 20209 );
			if( window == null ) { 
				return;
			}
			if( window.focusWidget == null ) { 
				window.setFirstFocus();
			}
			
			for( int i = 0; i < window.getChildNum(); ++i ) { 
				InfoData listRank = infoData.getRankListInfoData( i );
				
				GContainer w = ( GContainer )( window.getJavaChild( i ) );
				if( w == null ) { 
					continue;
				}
				w.setObj( listRank );
				
				label = ( GLabel )( w.getJavaChildByEvent( 20211 ) );
				if( label != null ) { 
					// All three icon settings are reset first, because the row widgets are reused
					// across pages and would otherwise keep the previous entry's icons.
					label.setSetting( 16384, false );
					label.setSetting( 8192, false );
					label.setSetting( 32768, false );
					if( listRank != null ) { 
						// The isTeacherGM values 1 and 2 each set one icon; only other values show
						// the VIP and photo icons.
						if( listRank.isTeacherGM == 1 ) { 
							label.setIconValue3( ( byte ) 1, 32768 );
						} else if( listRank.isTeacherGM == 2 ) { 
							label.setIconValue3( ( byte ) 0, 32768 );
						} else { 
							label.setIconValue( listRank.vipLevel2, 16384 );
							// Has a photo -> show the photo icon.
							if( listRank.isHasPhoto() ) { 
								label.setIconValue2( ( byte ) 6, 8192 );
							}
						}
					}
					label.setText( listRank != null ? listRank.getRankStr( 0 ) : "" );
				}
				label = ( GLabel )( w.getJavaChildByEvent( 20212 ) );
				if( label != null ) { 
					label.setText( listRank != null ? listRank.getRankStr( 1 ) : "" );
				}
			}
		} catch( Exception e ) { 
		}
	}

}
