package com.hz.main;

// Public string constants for the game's UI text.
public class GameText {
	public static final String STR_CANCEL_SELECT="H\u1ee7y ch\u1ecdn";//Cancel selection
	public static final String STR_CHOICE="Ch\u1ecdn";//Choose
	public static final String STR_CMD_MENU="B\u1ea3ng"; //Menu
	public static final String STR_BBS="Di\u1ec5n d\u00e0n";//Forum
	public static final String STR_CMD_CANCEL="H\u1ee7y";//Cancel

	public static final String STR_CARRAY_OUT="L\u00e0m";//Do

	/**
	 * STR_CIMPOSITE and STR_CIMPOSITE_SIM currently hold identical text. They are still
	 * independent constants and can diverge.
	 */
	public static final String STR_CIMPOSITE="Chung";//general
	public static final String STR_CIMPOSITE_SIM="Chung";//general
	public static final String STR_BORTHER="Ca ca";//brother
	public static final String STR_CHILDE="C\u00f4ng t\u1eed";//prince
	public static final String STR_CHARCTER="Nh\u00e2n v\u1eadt";//character	
	/**
	 * STR_CHAT_PRIVATE and STR_CHAT_PRIVATE_SIM are equal today. Each must be edited separately.
	 */
	public static final String STR_CHAT_PRIVATE="PM";//pm
	public static final String STR_CHAT_PRIVATE_SIM="PM";//pm
	public static final String STR_CHAGENAME_ACCOUNT_SUCCESS="S\u1eeda th\u00f4ng tin t\u00e0i kho\u1ea3n th\u00e0nh c\u00f4ng!";//Account information modified successfully!
	public static final String STR_CHAT_INPUT="Nh\u1eadp chat";//chat input
	/**
	 * The trailing space is part of the value. Anything appended directly after this label relies
	 * on it for spacing.
	 */
	public static final String STR_CMD_FACE="Th\u00eam icon ";//Add icon
	public static final String STR_CMD_UPLOAD="T\u1ea3i l\u00ean";//Upload
	/**
	 * This ends with ": " so that typed input or a name can follow the prompt directly.
	 */
	public static final String STR_CMD_TYPE_ADD_FRIEND_INPUT="Nh\u1eadp t\u00ean b\u1ea1n ho\u1eb7c id: ";//Enter friend name or id:
	public static final String STR_CMD_TYPE_INTEGRAL_BUY="\u0110\u1ed5i t\u00edch \u0111i\u1ec3m"; //Exchange points
	public static final String STR_CMD_TYPE_INTEGRAL_BUY_INPUT="H\u00e3y nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua: ";//please enter the amount to buy
	public static final String STR_CMD_ADD_ITEM="Th\u00eam Item";//Add Item
	public static final String STR_CMD_ADD_COUNTRY="Th\u00eam qu\u1ed1c gia";//Add country
	public static final String STR_CMD_ADD_MISSSION="Th\u00eam nhi\u1ec7m v\u1ee5";//Add mission
	public static  final String STR_BAG_HAVE_NULL_CAN_IDENTIFY="Trong t\u00fai kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m \u0111\u01b0\u1ee3c gi\u00e1m \u0111\u1ecbnh!";//No items in the bag can be identified!
	public static  final String STR_BAG_OPERATE_MAIL_TITLE="Ch\u1ecdn \u0111\u00ednh k\u00e8m th\u01b0 ";//Select the attached mail
	public static  final String STR_BAG_NULL="T\u00fai tr\u1ed1ng";//empty bag
	public static final String STR_BAG_WILL_FULL="T\u00fai s\u1eafp \u0111\u1ea7y";//Bag almost full
	/**
	 * %U is the placeholder the callers fill in, here with the total cost. Keep exactly one %U
	 * here, because a caller that supplies one value expects one slot.
	 */
	public static final String STR_BAG_REPAIT_ITEM_COST="T\u1ed5ng c\u1ed9ng ti\u00eau %U \u0110\u1ed3ng";//Total cost %U coins
	public static final String STR_BAG_REPAIT_ITEM_SUCCESS="S\u1eeda m\u1ecdi trang b\u1ecb tr\u00ean ng\u01b0\u1eddi th\u00e0nh c\u00f4ng!";//Repaired all worn equipment successfully!
	public static  final String STR_BAG_NO_PET="T\u00fai kh\u00f4ng c\u00f3 tr\u00e2n th\u00fa";//no pet in bag

	/**
	 * Several attribute labels below repeat values elsewhere in the class, such as
	 * STR_CHANGE_INSIGHT and STR_CHANGE_ATT_DESC_MPMAX. Those are distinct constants, so renaming
	 * an attribute may need edits in more than one place.
	 */
	public static final String STR_ATTR_HIT_RATE="Chu\u1ea9n V\u1eadt L\u00fd"; //Physical accuracy
	public static final String STR_ATTR_INSIGHT="Th\u1ea5u R\u00f5";	//Insight
	public static final String STR_ATTR_TOUGH="Mi\u1ec5n S\u00e1t Th\u01b0\u01a1ng";	//Damage immunity
	public static final String STR_ATTR_STR="S\u1ee9c"; //Strength
	public static final String STR_ATTR_ILT="Tr\u00ed";	//Intelligence
	public static final String STR_ATTR_WIS="C\u1ea3m";	//Perception
	public static final String STR_ATTR_WIL="Kh\u00e1ng Tr\u1ea1ng Th\u00e1i";	//Anti-Status
	
	
	public static final String STR_ATTR_SPEED="T\u1ed1c \u0110\u1ed9 Ra \u0110\u00f2n";	//Attack speed
	
	public static final String STR_ATTR_MP="MP T\u1ed1i \u0110a";	//MP Max
	public static final String STR_ATTR_MAGIC_PEN="Xuy\u00ean Ma Ph\u00e1p";	//Magic penetration
	public static final String STR_ATTR_HIT_MAGIC="Chu\u1ea9n Ma Ph\u00e1p";	//Magic accuracy
	
	public static final String STR_ATTR_MAGIC_BACK="Ph\u1ea3n Ma";	//Magic reflect
	
	public static final String STR_ATTR_HP="HP T\u1ed1i \u0110a";	//HP Max
	
	public static final String STR_ATTR_KEEPOUT_ATK_TIME="H\u1ed9 thu\u1eabn mi\u1ec5n th\u01b0\u01a1ng";	//Shield damage immunity
	public static final String STR_ATTR_TITLE="Danh hi\u1ec7u";	//Titles
	public static final String STR_ATTR_INTEGRAL="Vinh d\u1ef1";//Honor
	public static  final String STR_ATTR_LEVEL2="C\u1ea5p Th\u1ea7n K\u00ec ";			//Divine level
	public static  final String STR_ATTR_POSITION="\u0110\u1ecba v\u1ecb";//Position
	public static  final String STR_ATTR_REINFORCEMENTS="Vi\u1ec7n qu\u00e2n";	//Reinforcements
	/**
	 * The /c00ff00 ... /p pairs are inline colour markup inside the text. Each /c opener is closed
	 * by /p. Changing the wording must keep that pairing, or the colour runs on past the intended
	 * words.
	 */
	public static final String STR_ATT_BUFF_GUIDE_ADD_SP="Nh\u1ea5n v\u00e0o /c00ff00\u201c+\u201d/p ti\u1ebfn h\u00e0nh /c00ff00c\u1ed9ng \u0111i\u1ec3m/p";//Tap "+" to add points
	/**
	 * This holds the same text as STR_ATT_BUFF_GUIDE_ADD_SP, but it is a separate constant.
	 * Editing one does not change the other.
	 */
	public static final String STR_ATT_BUFF_GUIDE_ADD_SP_KEY="Nh\u1ea5n v\u00e0o /c00ff00\u201c+\u201d/p ti\u1ebfn h\u00e0nh /c00ff00c\u1ed9ng \u0111i\u1ec3m/p";//Tap "+" to add points

	public static final String STR_BATTLE="Chi\u1ebfn \u0111\u1ea5u";//Battle
	public static final String STR_BATTLE_RIGHT_WIN="B\u00ean ph\u1ea3i th\u1eafng";//Right win
	public static final String STR_BATTLE_LEFT_WIN="B\u00ean tr\u00e1i th\u1eafng";//Left win
	/**
	 * Takes one %U, the round number. For example, round 3 renders as "Hiệp 3".
	 */
	public static final String STR_BATTLE_ROUND="Hi\u1ec7p %U";//Round %U
	public static final String STR_BATTLE_SEE="\u0110ang xem chi\u1ebfn...";//Watching battle...
	public static final String STR_BATTLE_INIT_FAIL="Kh\u1edfi t\u1ea1o battle th\u1ea5t b\u1ea1i ";//Battle initialization failed
	public static final String STR_BATTLE_ROUND_OVER="V\u01b0\u1ee3t s\u1ed1 hi\u1ec7p t\u1ed1i \u0111a";//Exceeded the maximum number of rounds

	/**
	 * This and the next three battle messages start with "(%U)", so each expects exactly one
	 * substituted value in front of the text.
	 */
	public static final String STR_BATTLE_ATKTYPE_MAGIC_INVALID="(%U) \u1ea3o \u1ea3nh, v\u00f4 hi\u1ec7u";//(%U) illusion, invalid
	public static final String STR_BATTLE_BUFFER_INVINCIBLE="(%U) v\u00f4 \u0111\u1ecbch, kh\u00f4ng b\u1ecb s\u00e1t th\u01b0\u01a1ng ";//(%U) invincible, takes no damage
	public static final String STR_BATTLE_BUFFER_RESIST_PHYSIC="(%U) v\u1eadt c\u00f4ng v\u00f4 hi\u1ec7u!";//(%U) physical attack nullified!
	public static final String STR_BATTLE_BUFFER_RESIST_MAGIC="(%U) ma c\u00f4ng v\u00f4 hi\u1ec7u!";//(%U) magic attack nullified!
	public static final String STR_BATTLE_AUTO_CANCEL="H\u1ee7y auto";//Cancel auto
	public static final String STR_BATTLE_WAR_TIME_OUT="Th\u1eddi gian Qu\u1ed1c Chi\u1ebfn \u0111\u00e3 h\u1ebft";//Nation war time is up
	/**
	 * The single %U names the map whose monster group was not found.
	 */
	public static final String STR_BATTLE_GROUP_NULL="Kh\u00f4ng t\u00ecm th\u1ea5y nh\u00f3m qu\u00e1i v\u1eadt b\u1ea3n \u0111\u1ecba %U";//Monster group of map %U not found
	public static final String STR_BATTLE_PANEL_ORDER_ATTACK="C\u00f4ng th\u01b0\u1eddng";//Normal attack
	/**
	 * %U follows a hyphen. Skills-%U and Items-%U share this "label-%U" shape for the battle
	 * panel.
	 */
	public static final String STR_BATTLE_PANEL_ORDER_SKILL="K\u0129 n\u0103ng-%U";//Skills-%U
	public static final String STR_BATTLE_PANEL_ORDER_ITEM="V\u1eadt ph\u1ea9m-%U";//Items-%U
	public static final String STR_BATTLE_ITEM_USE_NULL="Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 d\u00f9ng";//No usable items
	public static final String STR_BATTLE_ITEM_USE_NULL_INFO="Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 d\u00f9ng trong chi\u1ebfn \u0111\u1ea5u!";//No items can be used in the battle!
	public static final String STR_BATTLE_ITEM_PET_CANNOT_USE="Tr\u00e2n th\u00fa kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m!";//Pets can not use items!
	public static final String STR_BATTLE_PET_ESCAPE="Tr\u00e2n th\u00fa kh\u00f4ng th\u1ec3 ch\u1ee7 \u0111\u1ed9ng b\u1ecf ch\u1ea1y!";//Pets can not flee on their own!
	/**
	 * The leading and trailing spaces are part of the value and pad the label on both sides.
	 */
	public static final String STR_BATTLE_SKIP=" B\u1ecf qua ";//skip
	public static final String STR_BATTLE_ANI_ENGINE_AREAN_BEGIN="Thi \u0111\u1ea5u b\u1eaft \u0111\u1ea7u, h\u00e3y ch\u00fa \u00fd chi\u1ebfn \u0111\u1ea5u.";//Competition begins, pay attention to the game.
	public static final String STR_BATTLE_ANI_ENGINE_BATTLE_SEE="Mi v\u00e0o xem chi\u1ebfn ";//You enter to watch the war
	public static final String STR_BATTLE_ARENA_OUT="Th\u1eddi gian thi \u0111\u1ea5u \u0111\u00e3 h\u1ebft ";//Competition time is out
	public static final String STR_BATTLE_ATTACK_HERE="Nh\u1ea5n v\u00e0o \u0111\u00e2y";//Tap here
	public static final String STR_BATTLE_ATTACK_CHOICE="Ch\u1ecdn t\u1ea5n c\u00f4ng";//Choose an attack
	public static final String STR_BATTLE_ATTACK_TARGET="T\u1ea5n c\u00f4ng m\u1ee5c ti\u00eau";//Attack target
	/**
	 * "5" refers to the keypad key. This text describes key input alongside the center key.
	 */
	public static final String STR_BATTLE_ATTACK_KEY_SURE="Nh\u1ea5n ph\u00edm 5/ ph\u00edm trung t\u00e2m";//Push button 5 / Center
	public static final String STR_BUY_OPERATE="Thao t\u00e1c mua";//Buying operation

	public static final String STR_BINDING_NO_SHOP="V\u1eadt ph\u1ea9m kh\u00f3a kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!";//Bound items cannot be put on sale!
	public static final String STR_BIND_CANCEL="H\u1ee7y \u0111\u0103ng k\u00ed ";//Cancel registration
	/**
	 * This long notice is one literal. Line breaks, if any, are left to the display code, since
	 * the text itself contains no \n.
	 */
	public static final String STR_BIND_INFO="H\u1ec7 th\u1ed1ng ki\u1ec3m tra t\u00e0i kho\u1ea3n v\u00e0 th\u00f4ng tin m\u1eadt m\u00e3. Sau khi ki\u1ec3m tra xong s\u1ebd g\u1eedi th\u00f4ng tin h\u1ee7y \u0111\u0103ng k\u00ed t\u1edbi s\u1ed1 \u0111i\u1ec7n tho\u1ea1i ho\u1eb7c email \u0111\u0103ng k\u00ed, h\u00e3y c\u0103n c\u1ee9 n\u1ed9i dung sms ho\u1eb7c email \u0111\u1ec3 thao t\u00e1c ";//Account check notice; cancellation info goes to the registered phone or email
	public static final String STR_BIND_INFO2="H\u1ec7 th\u1ed1ng s\u1ebd ki\u1ec3m tra t\u00e0i kho\u1ea3n v\u00e0 th\u00f4ng tin m\u1eadt m\u00e3. Sau khi ki\u1ec3m tr\u1ea3 s\u1ebd g\u1eedi th\u00f4ng tin h\u1ee7y \u0111\u0103ng k\u00ed t\u1edbi email c\u1ee7a b\u1ea1n, h\u00e3y c\u0103n c\u1ee9 n\u1ed9i dung th\u01b0 \u0111\u1ec3 thao t\u00e1c ";//Account check notice; cancellation info goes to your email
	/**
	 * Ends with "\n" so the innate status entries appended after it start on the next line.
	 */
	public static final String STR_BORNSTATUS_INFO_HAVE="Tr\u00e2n th\u00fa c\u00f3 tr\u1ea1ng th\u00e1i b\u1ea9m sinh: \n";//Pet has innate status:
	public static final String STR_BORNSTATUS_INFO_NO="Tr\u00e2n th\u00fa n\u00e0y kh\u00f4ng c\u00f3 tr\u1ea1ng th\u00e1i b\u1ea9m sinh.";//This pet has no innate status.
	public static final String STR_BORN_STATUS="Tr\u1ea1ng th\u00e1i b\u1ea9m sinh ";//Innate status
	/**
	 * "/f01" at the end is an inline markup token, not literal text. Keep it when changing the
	 * wording.
	 */
	public static final String STR_BOX_NULL="X\u00fai qu\u1ea9y, trong r\u01b0\u01a1ng kh\u00f4ng c\u00f3 g\u00ec!/f01";//Unlucky, the chest is empty!
	public static final String STR_BUIND_INFO="Th\u00f4ng tin ki\u1ebfn tr\u00fac ";//Building information
	public static final String STR_BACK_TO_PRE_PAGE="V\u1ec1 trang tr\u01b0\u1edbc";//Back to previous page
	public static final String STR_CANNOT_OPEN="Ch\u01b0a c\u00f3 nh\u00e2n v\u1eadt treo b\u00e1n ";//No character listed for sale yet
	public static final String STR_BACK_RECEIPT_EMAIL="Th\u01b0 tr\u1ea3 v\u1ec1/ x\u00e1c nh\u1eadn";//Response / confirmation letter
	public static final String STR_CHOICE_EQUIP_ITEM="Ch\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ";//Select the equipment item
	public static final String STR_CANNOT_EQUIP_THIS="Kh\u00f4ng th\u1ec3 trang b\u1ecb v\u1eadt ph\u1ea9m n\u00e0y!";//Cannot equip this item!
	public static final String STR_CHOICE_BACKGROUND="Ch\u1ecdn b\u1ed1i c\u1ea3nh";//Choose background
	public static final String STR_BACKGROUND="C\u1ea3nh %U";//scene
	public static final String STR_CHALLENGE="Khi\u00eau chi\u1ebfn";//challenge
	public static final String STR_CHANGE_PWD_SUCCESS="Thay \u0111\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng!";//Change the password success!
	public static final String STR_CHANGE_NAME_NO_SHOP="Tr\u00e2n th\u00fa b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 s\u1eeda t\u00ean!";//Pets on sale cannot be renamed!
	public static final String STR_CHANGE_INSIGHT="Th\u1ea5u R\u00f5";//Insight
	public static final String STR_CHANGE_LEADER_IS_MEMBER="B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng kh\u00f4ng th\u1ec3 th\u0103ng ng\u01b0\u1eddi kh\u00e1c l\u00e0m \u0111\u1ed9i tr\u01b0\u1edfng!";//You are not the team leader, so you cannot make others leader!
	public static final String STR_CHANGE_ATT_DESC_ATK_AGI="L\u1ef1c \u0110\u00e2m";//Stab power
	public static final String STR_CHANGE_ATT_DESC_ATK_STR="L\u1ef1c Ch\u00e9m";//Slash power
	public static final String STR_CHANGE_ATT_DESC_DEF_AGI="Ph\u00f2ng \u0110\u00e2m";//Stab defense
	public static final String STR_CHANGE_ATT_DESC_DEF_STR="Ph\u00f2ng Ch\u00e9m";//Slash defense
	public static final String STR_CHANGE_ATT_DESC_MPMAX="MP T\u1ed1i \u0110a";//MP Max
	public static final String STR_CHANGE_ATT_DESC_WIL="Kh\u00e1ng Tr\u1ea1ng Th\u00e1i";//anti-status
	/**
	 * The trailing "\n" puts the list of changed attributes below this heading.
	 */
	public static final String STR_CHANGE_ATT_DESC_INFO="Thu\u1ed9c t\u00ednh thay \u0111\u1ed5i nh\u01b0 sau: \n";//Attributes change as follows:
	public static final String STR_CHANGE_ATT_DESC_HPMAX="HP T\u1ed1i \u0110a";//HP Max
	public static final String STR_CHANGE_ATT_DESC_DODGE="N\u00e9 Tr\u00e1nh";//dodge
	public static final String STR_CHANGE_ATT_DESC_ATK_MAGIC="Ma C\u00f4ng";//Magic attack
	public static final String STR_CHANGE_ATT_DESC_DEF_MAGIC="Ma Th\u1ee7";//Magic defense
	public static final String STR_CHANGE_ATT_TOUGH="Mi\u1ec5n S\u00e1t Th\u01b0\u01a1ng";//Damage immunity
	/**
	 * The "\n" before %U puts the substituted distribution on its own line under the question.
	 */
	public static final String STR_CHANGE_ATT_ASK="Mi \u0111\u1ed3ng \u00fd ph\u00e2n ph\u1ed1i nh\u01b0 v\u1eady kh\u00f4ng? \n%U";//Agree to this distribution? %U
	public static final String STR_CANCEL_BIND="H\u1ee7y \u0111\u0103ng k\u00ed";//Cancel Register
	public static final String STR_CANCEL_ORDER="H\u1ee7y \u0111\u01a1n h\u00e0ng ";//Cancel order
	public static final String STR_CLOSE_RECRUIT="\u0110\u00f3ng chi\u00eau m\u1ed9";//Close recruitment
	public static final String STR_CHALLENGE_LIST="\u0110\u1ed5i khi\u00eau chi\u1ebfn";//Change challenge
	public static final String STR_CHALLENGE_MISSION="Nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn";//mission challenge
	public static final String STR_CHALLENGE_MISSION_CAN_ACCEPT="Nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn (C\u00f3 th\u1ec3 nh\u1eadn) ";//Task challenge (can be taken)
	public static final String STR_CHALLENGE_MISSION_COOL="Nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn (\u0110ang h\u1ed3i)";//Task challenge (cooling down)
	/**
	 * %U comes first and is followed directly by "(Xong)" with no space. The caller's value
	 * therefore sits right against the marker.
	 */
	public static final String STR_CHALLENGE_MISSION_FINISH="%U(Xong)";//%U completed
	public static final String STR_CITY_CHANGE_NAME_TITLE="S\u1eeda t\u00ean th\u00e0nh";//Rename the city
	public static final String STR_CITY_CASTELLAN_SIGN_CHANGE="S\u1eeda k\u00ed t\u00ean th\u00e0nh ch\u1ee7";//Edit the city lord's signature
	public static final String STR_CITY_SIGN_CHANGE_TITLE="S\u1eeda k\u00ed t\u00ean th\u00e0nh";//Edit the city signature
	public static final String STR_CITY_SIGN_CON="N\u1ed9i dung k\u00ed t\u00ean";//The content of the signature
	public static final String STR_CITY_NAME="T\u00ean th\u00e0nh";//City name
	public static final String STR_CITY_DO_GET_MONEY_FAIL="Kim Kh\u1ed1 \u0111\u00e3 h\u1ebft ti\u1ec1n \u0111\u1ec3 l\u1ea5y!";//The treasury has no money left to take!
	public static final String STR_CLOSE_SEARCH="\u0110\u00f3ng";//Close
	public static final String STR_CANNOT_USE_IN_WORD="Kh\u00f4ng th\u1ec3 s\u1eed d\u1ee5ng trong th\u1ebf gi\u1edbi!";//Can not be used in the world!
	public static final String STR_COLLECT="T\u00ecm";//find

	public static final String STR_COMBIN="H\u1ee3p th\u00e0nh";//synthesis
	public static final String STR_COMBIN_EQUIP="H\u1ee3p th\u00e0nh trang b\u1ecb";//synthesis equipment
	public static final String STR_COMBIN_EQUIP_ASK="S\u1eafp h\u1ee3p th\u00e0nh %U !\n%U\n c\u00f3 \u0111\u1ed3ng \u00fd h\u1ee3p th\u00e0nh kh\u00f4ng\uff1f";//About to synthesize %U! %U Agree to synthesize?
	/**
	 * The "\n " moves the result %U to the next line, indented by one space.
	 */
	public static final String STR_COMBIN_FOURTH_GET="H\u1ee3p th\u00e0nh nh\u1eadn \u0111\u01b0\u1ee3c: \n %U";//Synthesis result: %U
	/**
	 * The leading "\n" makes this text start on a new line when appended to an existing
	 * description.
	 */
	public static final String STR_COMBIN_GET="\nH\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c: %U";//Synthesis can give: %U
	public static final String STR_COMBIN_NEW_ITEM="Nh\u1eadn \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m m\u1edbi %U";//Received a new item %U
	public static final String STR_COMBIN_REPLACE_ALL="Thay thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng";//Change the attributes and skills
	public static final String STR_COMBIN_REPLACE_ASK="\uff08D\u00f9ng thay thu\u1ed9c t\u00ednh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh m\u1edbi, n\u1ebfu kh\u00f4ng gi\u1eef l\u1ea1i thu\u1ed9c t\u00ednh c\u0169)";//(Replacing gives the new attributes, otherwise the old attributes are kept)
	public static final String STR_COMBIN_REPLACE_INFO="(Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 t\u1ea1o ra thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng ng\u1eabu nhi\u00ean m\u1edbi\uff09";//(Continuing synthesis can create new random attributes and skills)
	public static final String STR_COMBIN_REPLACE_POWER="Ch\u1ec9 thay thu\u1ed9c t\u00ednh";//Just change the attributes
	public static final String STR_COMBIN_REPLACE_SKILL="Ch\u1ec9 thay k\u0129 n\u0103ng";//Only change skills
	/**
	 * The %U sits on its own line after "\n". The text tells the player to select again to
	 * confirm.
	 */
	public static final String STR_COMBIN_SELECT_ITEM_INFO="H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u h\u1ee3p th\u00e0nh, h\u1ee3p th\u00e0nh xong kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!\n%U (Nh\u1eadn l\u1ea1i x\u00e1c nh\u1eadn ch\u1ecdn) ";//Select synthesis materials, synthesis can not be undone! %U (select again to confirm)
	/**
	 * The leading "\n" and the /cff0000 ... /p colour pair make this note appear as a separate
	 * coloured line when appended to an item description.
	 */
	public static final String STR_COMBINDESC_INFO="\n/cff0000C\u01b0\u1eddng h\u00f3a trang b\u1ecb b\u1ea3o l\u01b0u b\u1ea3o th\u1ea1ch v\u00e0 th\u0103ng sao./p";//Enhanced equipment keeps its gems and star upgrades
	public static final String STR_COMBIN_CONTINUE="Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh ";//Continue synthesis
}
