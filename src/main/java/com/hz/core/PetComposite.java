/*
 * Runs the client side of pet composition, where a pet is combined into a higher grade by spending
 * owned pets and money. doGetPetCompositeShopData loads the shop entries and their grade recipes,
 * doPetCompositeSelectMenu shows the recipes, and doPetCompositeSelect loads the chosen recipe's
 * pet. doPetCompositeSelectPetData and doPetCompositeImmediately fetch the material candidates and
 * costs, and doPetCompositeEnSure confirms and sends the final request. One PetComposite instance
 * can be a shop entry, a recipe, an owned candidate pet or a selection state. Every request blocks
 * on MsgHandler.waitForRequest, and each reply is read field by field in a fixed order.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 宠物合成类
 * 
 */
public class PetComposite {
	/**合成需求宠物图标*/
	public byte petbackicon ;
	/**合成需求金币*/
	public int petneedmoney1 ;
	/**合成需求草叶*/
	public int petneedmoney2 ;
	/**合成需求礼金*/
	public int petneedmoney3 ;
	/**需求合成品质颜色*/
	public byte petneegrade ;
	/**合成需求描述*/
	public String petneedinfo ;
	/**合成宠物ID*/
	public int petid ;
	/**合成宠物名字*/
	public String petname ;
	/**合成宠物品质*/
	public byte petgrade ;
	/**合成需求数量*/
	public byte petneednum ;
	/** 是否选中 */
	public boolean ischoice ;
	/** 宠物类型 */
	public short pettype ;
	/** 宠物槽位 */
	public short petslotpos ;
	/** 宠物等级 */
	public byte petlevel ;
	/** 准备合成的主宠物 */
	public MyPet petcompositepet ;
	/**
	 * In a shop entry's nested holder this holds recipe entries. In an instance built by
	 * doPetCompositeSelectPetData it holds the player's candidate pets, each carrying ischoice and
	 * petslotpos.
	 */
	public Vector vcompositeList ;
	/**
	 * In a shop entry this is a nested instance whose only used field is vcompositeList. The menu
	 * and requirement text read the recipes through it, so it must be set before they are called.
	 */
	public PetComposite petcomposite ;
	
	/**
	 * 宠物界面我的宠物二级菜单宠物合成点击事件 请求服务器端合成出售类型
	 */
	public static Vector doGetPetCompositeShopData (){
		// Returns null if the request fails, if no reply arrives, or if the leading status byte is
		// negative (the string after it is then shown as an alert). Otherwise the reply holds a
		// byte count of entries, and each entry is a pet record, a name, an icon byte, an int
		// recipe count and that many recipes.
		Message msg = new Message(11509);
		msg.putShort(GameWorld.shopID);
		if(MsgHandler.waitForRequest(msg)){
			if((msg = MsgHandler.getReceiveMsg()) != null){
				Vector vPetShopData = new Vector();
				if(msg.getByte() < 0){
					//出错
					UIHandler.alertMessage(msg.getString());
					return null;
				}
				// The count is a signed byte, so a negative value skips the loop and yields an
				// empty list rather than null.
				int len = msg.getByte();
				PetComposite petshop ;
				MyPet tempPet ;
				for (int i = 0; i < len; i++) {
					petshop = new PetComposite();
					petshop.petcomposite = new PetComposite();
					// The pet record must be consumed before the name and icon that follow it,
					// because nothing delimits fields in the reply.
					tempPet = MyPet.fromBytesInfo(msg, GameWorld.myPlayer);
					petshop.petcompositepet = tempPet;
					tempPet.setName(msg.getString());
					petshop.petbackicon = msg.getByte();
					int compositeLen = msg.getInt();
					petshop.petcomposite.vcompositeList = new Vector();
					PetComposite composite ;
					for (int j = 0; j < compositeLen; j++) {
						// getPetCompositefrombytes returns null only for a null message, so in
						// practice every recipe read here is added.
						composite = getPetCompositefrombytes(msg);
						if(composite != null){
							petshop.petcomposite.vcompositeList.addElement( composite );
						}
					}
					vPetShopData.addElement(petshop);
				}
				return vPetShopData;
			}
		}
		return null;
	}

	/**
	 * 从消息中读取一条宠物合成数据
	 */
	public static PetComposite getPetCompositefrombytes(Message msg) {
		if( msg==null ) return null;
		PetComposite petcomposite = new PetComposite();
		// The read order (int id, string name, short type, byte grade, byte count, three int
		// costs, byte required grade) must match the server layout exactly, or every later record
		// is misread.
		petcomposite.petid = msg.getInt();
		petcomposite.petname = msg.getString();
		petcomposite.pettype = msg.getShort();
		petcomposite.petgrade = msg.getByte();
		petcomposite.petneednum = msg.getByte();
		petcomposite.petneedmoney1 = msg.getInt();
		petcomposite.petneedmoney2 = msg.getInt();
		petcomposite.petneedmoney3 = msg.getInt();
		petcomposite.petneegrade = msg.getByte();
		return petcomposite;
	}
	
	/**
	 * 显示宠物合成品质选择菜单
	 * @param ui 	点击按钮界面
	 * @param petc 	合成数据
	 */
	public static void doPetCompositeSelectMenu(UIHandler ui , PetComposite petc ) {
	    // Nothing is shown when the list is missing or empty. petc.petcomposite itself must be
	    // non-null, as doGetPetCompositeShopData leaves it.
	    if( ui==null || petc==null || petc.petcomposite.vcompositeList==null || petc.petcomposite.vcompositeList.size()<=0 ) return;
	    Vector vList = new Vector( );
	    Vector vIds = new Vector();
	    // vList holds labels and vIds holds values at matching indexes, so a menu choice maps
	    // straight back to its recipe. Null recipes are skipped in both vectors to keep them
	    // aligned.
	    Tool.addChoiceMenu( vList , GameText.getText(4) , vIds , -1);
	    for(int i=0 ; i<petc.petcomposite.vcompositeList.size() ; i++) {
	        PetComposite petT = (PetComposite)petc.petcomposite.vcompositeList.elementAt(i);
	        if( petT==null ) continue;
	        vList.addElement("Hợp thành" + Define.getGradeString(petT.petgrade, true));
	        vIds.addElement(petT);
	    }
	    // The window body is the multi-line requirement text, and the recipe labels become the
	    // choices handled by UIAction with code 55.
	    UIHandler.createAreaMessageWin( petc.getPetCompositeNeedInfo( ) , Tool.getStringArrayByVector(vList) , vIds, UIAction.getUIActionInstance() , (byte) 55,  ui );
	}
	
	/**
	 * 得到宠物合成的说明
	 */
	private String getPetCompositeNeedInfo( ){
		// Needs petcompositepet to be set, since its name goes into the header. Each recipe then
		// adds one line.
		String info = Utilities.manageString("Hợp thành %U phẩm chất khác nhau cần những tài liệu：" , petcompositepet.getName() ) ;
		PetComposite petT ;
		for(int i=0 ; i<petcomposite.vcompositeList.size( ) ; i++) {
		    petT = (PetComposite)petcomposite.vcompositeList.elementAt(i);
		    if( petT==null ) continue;
		    info = info + "\n" +  petT.getPetCompositeInfo();
		}
		return info;
	}
	
	/**
	 * 得到某一条合成信息描述
	 */
	private String getPetCompositeInfo() {
	    // Returns an empty line when no player is loaded, even though the text itself does not use
	    // the player.
	    if( GameWorld.myPlayer==null ) return "";
	    // Builds the grade label, then the material name coloured by petneegrade's grade colour,
	    // then an "X" count only when the count is positive. Each nonzero cost is appended with
	    // its label, so a count of 2 with costs 500/0/0 ends in "X2 KNB500".
	    String info = Define.getGradeString(petgrade, true)+" : "+ PowerString.makeColorString(petname, Define.getGradeColor(petneegrade) )+
                (petneednum > 0 ? "X"+petneednum : "");
	    if( petneedmoney1>0 ) {
	        info = info + " KNB"+petneedmoney1;
	    }
	    if( petneedmoney2>0 ) {
	        info = info + " Lá"+petneedmoney2;
	    }
	    if( petneedmoney3>0 ) {
	        info += " Bạc" + petneedmoney3;
	    }
	    return info;
	}

	/**
	 * 点击宠物合成UI左下角有该合成界面
	 * @param ui            点击按钮界面
	 * @param petcomposite  被选择的宠物合成数据
	 */
	public static void doPetCompositeSelect( UIHandler ui , PetComposite petcomposite ){
		if( ui==null || petcomposite==null ) return;
		// Sends type, grade, shop id and recipe id. The reply is a detailed pet record followed by
		// a short type and a byte.
		Message msg = new Message(11511);
		msg.putShort(petcomposite.pettype);
		msg.putByte(petcomposite.petgrade);
		msg.putShort(GameWorld.shopID);
		msg.putInt(petcomposite.petid);
		if(MsgHandler.waitForRequest(msg)){
			if((msg = MsgHandler.getReceiveMsg()) != null){
				petcomposite.petcompositepet = new MyPet(null) ;
				MyPet.fromBytesDetail(msg, petcomposite.petcompositepet );
				short temptype = msg.getShort();
				byte tempgrade = msg.getByte();
				
				if(petcomposite.petcompositepet != null){
				    // petneedid keeps the recipe id, and doPetCompositeSelectPetData and
				    // doPetCompositeImmediately send it back later. The byte read after the type
				    // is stored in petmaxage.
				    petcomposite.petcompositepet.pettype = temptype;
				    petcomposite.petcompositepet.petmaxage = tempgrade;
				    petcomposite.petcompositepet.petneedid = petcomposite.petid;
				    petcomposite.petcompositepet.refreshWorldSprite();
				    // The sprite is refreshed before the pet info UI opens in mode 4, so the UI
				    // shows the new type.
				    UIHandler.createPetInfoUI(petcomposite.petcompositepet , ui , (byte) 4);
				}
			}
		}
	}
	
	/**
     * 点击宠物合成UI左下角有该合成界面
     * @param ui    点击按钮界面
     * @param pet   要合成的宠物
     */
    public static void doPetCompositeImmediately( UIHandler ui , MyPet pet){
        if( pet==null ) return;
        // Sends the same four fields as the selection request, taken from the pet: type, grade,
        // shop id and petneedid.
        Message msg = new Message(11513);
        msg.putShort(pet.pettype);
        msg.putByte(pet.grade);
        msg.putShort(GameWorld.shopID);
        msg.putInt(pet.petneedid);
        if(MsgHandler.waitForRequest(msg)){
            if((msg = MsgHandler.getReceiveMsg()) != null){
                // The success flag and the message string are read in both cases. On failure the
                // string is the alert; on success it becomes the confirmation text.
                boolean issuccess = msg.getBoolean();
                String infostr = msg.getString();     //服务器端返回提示介绍信息
                if(issuccess){
                    int len = msg.getByte();
                    short slotpos[] = new short[len];
                    for (int i = 0; i < len; i++){
                        slotpos[i] = msg.getShort();
                    }
                    // The slot list and the three costs go to doPetCompositeEnSure, which asks for
                    // confirmation. Its boolean result is not used here.
                    int money1 = msg.getInt();
                    int money2 = msg.getInt();
                    int money3 = msg.getInt();
                    
                    //参数1 ： 合成宠物ID          参数2 ： 宠物品质
                    //参数3 ： 选中宠物需要的槽位   参数4 ： 确认提示信息
                    //参数5 ： 选中宠物需要花费的金币1
                    //参数6 ： 选中宠物需要花费的金币2
                    //参数7 ： 选中宠物需要花费的金币3
                    //参数8 :  服务器端得到所花费的物品的id值
                    doPetCompositeEnSure(pet.pettype , pet.grade , slotpos , infostr ,money1 ,money2 ,money3 , pet.petneedid);
                }else {
                    UIHandler.alertMessage(infostr);
                }
            }
        }
    }
	
	/**
	 * 点击宠物合成UI左下角有该合成界面确认事件
	 * 宠物合成分两个现实，第一个显示刚开始的点击事件，第二个是显示真正合成某一个类型下的宠物的确认界面
	 * @param pettype   被选择宠物合成类型
	 * @param petgrade  被选择宠物合成品质
	 * @param slotpos   选中宠物需要的消耗的自己拥有的宠物的槽位
	 * @param infostr   确认提示信息
	 * @param money1    选中宠物需要花费的金币1
	 * @param money2    选中宠物需要花费的金币2
	 * @param money3    选中宠物需要花费的金币3
	 * @param id        服务器端得到所花费的物品的id值
	 */
	public static boolean doPetCompositeEnSure( short pettype , byte petgrade , short[]slotpos , String infostr , int money1 , int money2 , int money3 , int id){
		Player player = GameWorld.myPlayer;
		// The order is player check, safe lock, confirmation dialog, then money check. Any failure
		// returns false before anything is sent.
		if( player==null || player.bag==null ) return false;
		if( SafeLock.doSafeLockVerify( ) == false ) {
		    return false;
		}
		
		//宠物合成确认界面
		short b = UIHandler.waitForTwiceSureUI(GameText.getText(15), infostr , 3 );
		// Any dialog result other than 10, or too little money for any of the three amounts,
		// aborts.
		if( b != 10 || !Model.checkEnoughMoney(money1, money2, money3) ) {
		    return false;
		}
		   
		Message msg = new Message(11512);
		msg.putShort(pettype);
		msg.putByte(petgrade);
		msg.putShort(GameWorld.shopID);
		// The slot count is sent as a single byte, followed by each slot as a short, so slotpos
		// must be non-null.
		msg.putByte((byte)slotpos.length);
		for (short s : slotpos) {
			msg.putShort( s );
		}
		msg.putInt(money1);
		msg.putInt(money2);
		msg.putInt(money3);
		msg.putInt(id);
		
		if(MsgHandler.waitForRequest(msg)){
			if((msg = MsgHandler.getReceiveMsg()) != null){
				// processAddItemMsg consumes the item section first. After it come three int
				// balances, an int count and that many slot shorts.
				String mes = MsgHandler.processAddItemMsg(msg, 2);
				
				//玩家钱数
				int p1 = msg.getInt();
				int p2 = msg.getInt();
				int p3 = msg.getInt();
                // The balances replace the local values instead of subtracting the costs, so the
                // client matches the server's totals.
                player.money1 = p1;
				player.money2 = p2;
				player.money3 = p3;
				
				//合成成功删除使用宠物
				int len = msg.getInt();
				for (int i = 0; i < len; i++) {
					// The removed slots come from the reply, not from the slotpos that was sent.
					player.bag.removeItem( msg.getShort() );
				}
				UIHandler.alertMessage(mes);
				
				//更新人物信息ui
				UIHandler.updateWorldPlayerInfoUI();
				// The player money panel is refreshed only if a UI of that type is currently open.
				UIHandler playerUI = UIHandler.getUIByType( 201 , 4) ;
				if(playerUI != null){
					UIHandler.updateDataToPlayerMoney(playerUI, player);
				}
				return true;
			}
		}
		return false;
	}
	
	/**
     * 点击宠物合成UI左下角有该合成界面
     * @param mypet     要合成的宠物
     */
    public static PetComposite doPetCompositeSelectPetData( MyPet mypet ){
		if( mypet==null ) return null;
		PetComposite petc = null;
		Message msg = new Message(11510);
		// The reply starts with a boolean. If true, it carries a byte needed count, a short type,
		// a byte grade and a byte count of owned pets, each with a boolean chosen flag, short
		// slot, string name, byte level and byte grade. Three int costs and a description string
		// follow. If false, a single string is shown as an alert.
		msg.putShort(mypet.pettype);
		msg.putByte(mypet.grade);
		msg.putShort(GameWorld.shopID);
		msg.putInt( mypet.petneedid );
		if(MsgHandler.waitForRequest(msg)){
			if((msg = MsgHandler.getReceiveMsg()) != null){
			    // The result is non-null whenever a reply arrives, even when composition is
			    // refused. In that case only default fields are set; null means no reply.
			    petc = new PetComposite();
			    boolean canCompose = msg.getBoolean();
			    if( canCompose==true ) {
			        // The id is copied from the pet's petneedid rather than read from the reply.
			        petc.petid = mypet.petneedid;
			        petc.petneednum = msg.getByte();
			        petc.pettype = msg.getShort();
			        petc.petgrade = msg.getByte();
			        petc.vcompositeList = new Vector( );
			        int len = msg.getByte();
			        PetComposite petT ;
			        //自己拥有的宠物列表
			        for(int i=0 ; i<len ; i++) {
			            petT = new PetComposite( );
			            petT.ischoice = msg.getBoolean();
			            petT.petslotpos = msg.getShort();
			            petT.petname = msg.getString( );
			            petT.petlevel = msg.getByte();
			            petT.petgrade = msg.getByte();
			            if( petT!=null ) {
			                petc.vcompositeList.addElement( petT );
			            }
			        }
			        petc.petneedmoney1 = msg.getInt( );
			        petc.petneedmoney2 = msg.getInt( );
			        petc.petneedmoney3 = msg.getInt( );
			        petc.petneedinfo = msg.getString( );
			    }else {
			        UIHandler.alertMessage( msg.getString() );
			    }
			}
		}
		return petc;
    }
    
    /**
     * 更新宠物合成选择列表
     * @param petc
     */
    public void updateVcompositeList( PetComposite petc ) {
        // Replaces every entry whose petslotpos equals petc's. A petc with no matching slot is not
        // added, and petc must be non-null.
        if( this.vcompositeList!=null && this.vcompositeList.size( )>0 ) {
            PetComposite petT ;
            for(int i=0 ; i<this.vcompositeList.size() ; i++) {
                petT = (PetComposite) this.vcompositeList.elementAt(i);
                if( petT==null ) continue;
                if( petT.petslotpos==petc.petslotpos ) {
                    this.vcompositeList.setElementAt( petc , i );
                }
            }
        }
    }
	
	/**
	 * Returns true when no materials are needed. Otherwise the chosen count must equal petneednum
	 * exactly: with 3 needed, 2 or 4 chosen gives false, and an empty list gives false.
	 */
	public boolean isFullFit() {
	    if( this.petneednum<=0 ) return true;
	    if( this.vcompositeList!=null && this.vcompositeList.size()>0 ) {
	        PetComposite petT ;
	        int pnum = 0;
	        for(int i=0 ; i<this.vcompositeList.size() ; i++) {
	            petT = (PetComposite) vcompositeList.elementAt(i);
	            if( petT!=null && petT.ischoice==true ) {
	                pnum++;
	            }
	        }
	        return pnum==this.petneednum;
	    }
	    return false;
	}
	
	/**
	 * 获得选中数量的信息  (1/3)
	 */
	public String getSelectInfo() {
		// Starts with " × " and the needed count. The chosen count is appended in parentheses only
		// when positive, coloured one way when it matches and another when it doesn't. Needing 3
		// with 1 chosen gives " × 3 (1)" inside the template.
		String info = "" + " × " + this.petneednum;
		if( this.vcompositeList!=null && this.vcompositeList.size()>0 ) {
		    PetComposite petT ;
		    int pnum = 0;
		    for(int i=0 ; i<this.vcompositeList.size() ; i++) {
                petT = (PetComposite) vcompositeList.elementAt(i);
                if( petT!=null && petT.ischoice==true ) {
                    pnum++;
                }
            }
		    if( pnum>0 ) {
		        int color = 0x0000ff00;
		        if( pnum!=this.petneednum ) {
		            color = 0x00ff0000;
		        }
		        info = info + " (" + PowerString.makeColorString(""+pnum, color) + ")";
		    }
		}
		info = Utilities.manageString("Chọn tài liệu hợp thành %U" , info );
		return info;
	}
	
	/**
	 * 得到消耗宠物槽位数组
	 */
	public short[] getSelectslotposArray() {
	    if( this.vcompositeList==null || this.vcompositeList.size()<=0 ) return null;
	    // The array length is petneednum, filled with the first chosen slots in list order; extra
	    // choices are ignored and unfilled tail entries stay 0. Needing 2 with slots 5, 7 and 9
	    // chosen gives {5, 7}.
	    short[] posArr = new short[this.petneednum];
	    PetComposite petT;
	    int count = 0;
	    for(int i=0 ; i<this.vcompositeList.size() ; i++) {
	        petT = (PetComposite) this.vcompositeList.elementAt(i);
	        if( petT!=null && petT.ischoice==true ) {
	            if( count>(petneednum-1) ) {
	                break;
	            }
	            posArr[count] = petT.petslotpos;
	            count++;
	        }
	    }
	    
	    return posArr;
	}
	
	/**
	 * 宠物确认信息字符串
	 */
	public String getEnSureSelectInfo( ) {
	    Player player = GameWorld.myPlayer ;
	    if( player==null ) return "";
	    String info = "";
	    // One line is added per nonzero cost, showing the required amount coloured by whether the
	    // player's balance covers it.
	    if( this.petneedmoney1>0 ) {
	        info = info + "KNB" + getMoneyStr( player.money1 , this.petneedmoney1 , 11) + "\n";
	    }
	    if( this.petneedmoney2>0 ) {
	        info = info + "Lá" + getMoneyStr( player.money2 , this.petneedmoney2 , 12) + "\n";
	    }
	    if( this.petneedmoney3>0 ) {
	        info = info + "Bạc" + getMoneyStr( player.money3 , this.petneedmoney3 , 13) + "\n";
	    }
	    if( this.vcompositeList!=null && this.vcompositeList.size()>0 ) {
	        Vector v = new Vector();
	        // Chosen pets with the same name, grade and level collapse into one line. New labels
	        // are appended at tempCount, which always equals v.size(), so tempA[i] counts v's i-th
	        // label; two identical level-10 pets print once with "× 2".
	        int[] tempA = new int[this.vcompositeList.size()];
	        int tempCount = 0;
	        
	        PetComposite petT ;
	        String sfd;
	        for(int i=0 ;i<this.vcompositeList.size() ; i++) {
	            petT = (PetComposite) this.vcompositeList.elementAt(i);
	            if( petT!=null && petT.ischoice==true ) {
	                sfd = "/c"+Integer.toHexString(Define.getGradeColor(petT.petgrade)) + petT.petname + "/p  " + 
	                Utilities.manageString(GameText.getText(177) , petT.petlevel + "");
	                if( v.contains( sfd )==false ) {
	                    v.addElement( sfd );
	                    tempA[tempCount] = 1;
	                    tempCount++;
	                }else {
	                    int index = v.lastIndexOf(sfd);
	                    tempA[index] = tempA[index] + 1;
	                }
	            }
	        }
	        
	        for(int i=0 ;i<v.size() ;i++) {
	            sfd = (String) v.elementAt(i);
	            info = info + sfd + " × " + tempA[i] + "\n";
	        }
	    }
	    // The cost and material text fills the first slot of the template, and petneedinfo from
	    // the server fills the second.
	    info = Utilities.manageString( "Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.", new String[]{info,this.petneedinfo});
	    return info ;
	}
	
	/**
	 * 得到钱数对比
	 */
	public String getMoneyStr( int selfmoney , int nowneed , int type) {
	    // A shortfall keeps the default colour. When covered, types 11, 12 and 13 each pick their
	    // own colour, and any other type keeps the default. Only the required amount is printed,
	    // not the balance.
	    int color = 0x00FF0000;
	    if( selfmoney>=nowneed ) {
	        switch (type) {
	        case 11 :
	            color = 0x00FFFF00;
	            break;
	        case 12 :
	            color = 0x009ACAFF;
	            break;
	        case 13 :
	            color = 0x00C45712;
	            break;
            }
	    }
	    return PowerString.makeColorString(""+nowneed, color);
	}
	
}
