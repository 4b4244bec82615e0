/*
 * Holds the data behind one UI screen and that screen's paging state. It keeps references to
 * game-model objects and generic int, string and object slots that screen code reads and writes.
 * It also pages a list, either by asking a per-screen fetch routine for one page or by slicing a
 * list already held on the client. getPageData is the hub: it fills curPageObjList and totalNum,
 * recomputes maxPage, saves state into the active cached PageObj when that bit is set, then calls
 * updatePageDataToUI. updatePageDataToUI picks a refresh routine by the handler's type and writes
 * the "current/max" page labels. Several paginations can share one object: initMultiplePage
 * registers them by key, and getMultipleData swaps one into the live fields before loading.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.Arena;
import com.hz.core.City;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.GuessGame;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.MountRaiders;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewEscort;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.core.WarArmy;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GLabel;
import com.hz.main.ChatMsg;
import com.hz.main.GameWorld;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  界面数据及分页处理
 */
public class UIObject {
    /**
     * 游戏数据
     */
    private ActivityData activiteData;
    private ActorLoginReward actorloginreward;
    private Arena arena;
    private Achieve achieve;
    private ChatMsg chatMsg;
    private City city;
    private Country country;
    private CountryWar countryWar;
    private WarArmy warArmy;
    private Escort escort;
    private NewEscort newescort;
    private Item item;
    /**
     * Passed with intValue1 to the purchase-list fetch when intValue2 is 114.
     */
    private Item orderItem;// 订单提交货品
    private ShopItem shopItem;
    private Mail mail;
    private Mercenary mercenary;
    private ListPlayer listPlayer;
    private MyPet pet;//宠物
    private Model model;
    private NPC npc;
    private InfoData infoData;
    private LotteryDraw lotteryDraw;
    private PayInfo payInfo;
    private PayDescribe paydescribe;
    private Photo photo; //照片
    private PlayerCard card;
    private Mission mission;
    private Milestone milestone;
    private Player player;
    private Raiders raiders;
    private MountRaiders mountraiders;
    private PlayerRaiders playerraiders;
    private PlayerRaidersComment playerraidersComment;
    private Furnace furnace;
    private LoginLotteryDraw loginLotterDraw;
    private Enchant enchant;
    private Vitality vitality;
    private NewArena newArena;
    private NewArenaRank newArenaRank;
    private GuessGame guessGame;
    private CostReward costReward;
    private WaterPipeGame waterPipeGame;
    /**
     * 全部分页数据
     */
    private Vector pageObjList;
    /**
     * 当前页数据
     */
    private Vector curPageObjList;
    /**
     * 当前页
     */
    private int curPage;
    /**
     * 总页数
     */
    private int maxPage;
    /**
     * 每页显示数量
     */
    private int pageDisplayNum;
    /**
     * 总数
     */
    private int totalNum;
    /**
     * 临时数组
     */
    public Vector tempObjList;
    private GameUpGrade gameupgrade;
    private CountryBoss countryBoss;
    private PetComposite petcomposite;
    private Skill skill;

    /**
     * 第一位：是否已加载数据
     */
    public static final int PAGE_SET_LOAD = 1;
    /**
     * 第二位：是否需要分页数据客户端处理产生
     */
    public static final int PAGE_SET_CLIENT_DATA = 2;
    /**
     * 第三位：是否每次需要更新
     */
    public static final int PAGE_SET_REQUEST_UPDATE = 4;
    /**
     * 第四位：是否需要缓存分页数据
     */
    public static final int PAGE_SET_MULTIPLE = 8;
    /**
     * Power of two like the PAGE_SET_ constants above, so it names a fifth distinct bit of status.
     */
    public static final int IS_GUIDE = 16;
    /**
     * Generic slots whose meaning depends on the screen type. getPageData passes intValue1 to
     * several fetch routines, compares intValue2 with 62 and 114 to choose between the shop
     * fetches, and casts intValue2 to byte for the album list.
     */
    public int intValue1;
    public int intValue2;
    public int intValue3;
    public int intValue4;
    /**
     * Holds different types depending on the screen. removePhoto expects a Vector of Photo,
     * getHashtableValue a Hashtable, the shop search an Object[] and the album list a String.
     * updatePageDataToUI overwrites it with the current page list for types 201, 121 and 168.
     */
    public Object object;
    /**
     * Starts as an empty string rather than null.
     */
    public String strValue = "";
    /**
     * 分页状态位
     */
    int status;

    /**
     * Sets or clears flag i in status through Tool.setBit. i is meant to be one of the PAGE_SET_
     * constants, each a single power of two.
     */
    public void setStatusBit(boolean value, int i) {
        this.status = Tool.setBit(value, i, this.status);
    }

    public boolean isStatusBit(int i) {
        return Tool.isBit(i, this.status);
    }

    public void setPageLoad(boolean value) {
        this.setStatusBit(value, PAGE_SET_LOAD);
    }

    public void setPageClientData(boolean value) {
        this.setStatusBit(value, PAGE_SET_CLIENT_DATA);
    }

    public void setPageRequestUpdate(boolean value) {
        this.setStatusBit(value, PAGE_SET_REQUEST_UPDATE);
    }

    /**
     * Source of the type and subType that select both the fetch routine and the refresh routine.
     * When it is null, getPageData returns false and updatePageDataToUI does nothing.
     */
    UIHandler uiHandler;

    /**
     * Links the handler back to this object through setObj, so each side can reach the other. A
     * null handler is accepted and simply left unlinked.
     */
    public UIObject(UIHandler uiHandler) {
        this.uiHandler = uiHandler;
        if (uiHandler != null) {
            uiHandler.setObj(this);
        }
    }

    public static UIObject getUIObj(UIHandler uiHandler) {
        return new UIObject(uiHandler);
    }

    /**
     * Matches by Photo id rather than by identity and removes only the first match, then returns.
     * Nothing happens unless object currently holds a Vector and p is non-null.
     */
    public void removePhoto(Photo p) {
        if (p != null && this.object != null && this.object instanceof Vector) {
            Vector vector = (Vector) this.object;
            for (int i = 0; i < vector.size(); i++) {
                Object object = vector.elementAt(i);
                if (object != null && object instanceof Photo) {
                    Photo photo = (Photo) object;
                    if (photo.id == p.id) {
                        vector.removeElement(photo);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Looks the id up as an Integer key and returns the value as text only when the stored value
     * is an Integer. A missing key, a non-Integer value, or object not being a Hashtable all give
     * the fixed fallback string.
     */
    public String getHashtableValue(int id) {
        if (this.object instanceof Hashtable) {
            Hashtable hashtable = (Hashtable) this.object;
            Object object = hashtable.get(new Integer(id));
            if (object != null && object instanceof Integer) {
                return object.toString();
            }
        }
        return "Không";
    }

    /**
     * Snapshot of the seven paging fields for one keyed list. setData copies the live outer fields
     * into the snapshot and getData copies the snapshot back out. curPage and totalNum start at
     * zero and curPageObjList at null until the first load through getPageData.
     */
    private class PageObj {
        private Vector pageObjList;
        private Vector curPageObjList;
        private int pageDisplayNum;
        private int totalNum;
        private int curPage;
        private int maxPage;
        private int status;

        public PageObj(int pageDisplayNum, int status,
                       Vector pageObjList) {
            this.status = status;
            // Forcing the multiple bit on matters. Once getData copies this status into the outer
            // object, getPageData sees the bit and calls setData after every load, so the snapshot
            // keeps up with paging.
            this.status = Tool.setBit(true, PAGE_SET_MULTIPLE, this.status);
            this.pageDisplayNum = pageDisplayNum;
            this.pageObjList = pageObjList;
        }

        /**
         * Called from getPageData while this snapshot is the active pageObj, so page changes made
         * through the live fields are kept for the next time its key is selected.
         */
        public void setData() {
            this.totalNum = UIObject.this.totalNum;
            this.pageObjList = UIObject.this.pageObjList;
            this.curPage = UIObject.this.curPage;
            this.curPageObjList = UIObject.this.curPageObjList;
            this.maxPage = UIObject.this.maxPage;
            this.pageDisplayNum = UIObject.this.pageDisplayNum;
            this.status = UIObject.this.status;
        }

        /**
         * Overwrites all live paging fields, including pageObjList, so whatever list was being
         * paged before is replaced until another key is selected.
         */
        public void getData() {
            UIObject.this.totalNum = this.totalNum;
            UIObject.this.pageObjList = this.pageObjList;
            UIObject.this.curPage = this.curPage;
            UIObject.this.curPageObjList = this.curPageObjList;
            UIObject.this.maxPage = this.maxPage;
            UIObject.this.pageDisplayNum = this.pageDisplayNum;
            UIObject.this.status = this.status;
        }

        /**
         * Clears only the load bit. The next getMultipleData for this key then goes through
         * doLoadPageData's fetch branch instead of redrawing the cached page.
         */
        public void setNoLoad() {
            this.status = Tool.setBit(false, PAGE_SET_LOAD, this.status);
        }

    }

    /**
     * Integer keys to PageObj snapshots. It is created on the first initMultiplePage call.
     */
    Hashtable pageHash;
    /**
     * The snapshot most recently selected by getMultipleData. It stays assigned afterwards, so
     * later getPageData calls keep writing into it while the status has the multiple bit.
     */
    PageObj pageObj;

    /**
     * Registers a snapshot under key with the given page size and initial status. Hashtable.put
     * replaces any snapshot already stored under the same key, so re-registering starts that list
     * over from page 0.
     */
    public void initMultiplePage(int key, int pageDisplayNum, int status,
                                 Vector pageObjList) {
        PageObj pageObj = new PageObj(pageDisplayNum, status, pageObjList);
        if (this.pageHash == null) {
            this.pageHash = new Hashtable();
        }
        this.pageHash.put(new Integer(key), pageObj);
    }

    public boolean getMultipleData(int eventType) {
        return this.getMultipleData(eventType, false);
    }

    /**
     * Restores the keyed snapshot into the live fields. When isCoverCurPage is false it goes
     * through doLoadPageData, which fetches only if the list was never loaded and otherwise
     * redraws the cached page. When true it always reloads the current page. An unregistered key
     * shows an alert with the key formatted into the message and returns false.
     */
    public boolean getMultipleData(int eventType, boolean isCoverCurPage) {
        this.pageObj = (PageObj) this.pageHash.get(new Integer(eventType));
        if (this.pageObj == null) {
            UIHandler.alertMessage(Utilities.manageString(" Trang bộ nhớ cache lỗi,key=%U chưa khởi tạo!",
                    new StringBuffer().append(eventType).toString()));
            return false;
        }
        this.pageObj.getData();
        if (!isCoverCurPage) {
            this.doLoadPageData();
        } else {
            this.getPageData();
        }
        return true;
    }

    /**
     * Does nothing when no keyed list was registered or the key is unknown.
     */
    public void setMultpleNoLoad(int eventType) {
        if (this.pageHash != null) {
            PageObj pageObj = (PageObj) this.pageHash.get(new Integer(eventType));
            if (pageObj != null) {
                pageObj.setNoLoad();
            }
        }
    }

    /**
     * Ceiling division with a floor of one page, followed by clamping curPage to the last page.
     * Example: totalNum 23 and pageDisplayNum 10 give 2 remainder 3, so maxPage 3, and a curPage
     * of 5 becomes 2. totalNum 0 still gives maxPage 1 with curPage at most 0. With a page size of
     * zero or less, nothing is changed.
     */
    private void initPageParam() {
        if (this.pageDisplayNum > 0) {
            this.maxPage = this.totalNum / this.pageDisplayNum;
            if (this.totalNum % this.pageDisplayNum > 0) {
                this.maxPage = this.maxPage + 1;
            }
            if (this.maxPage < 1) {
                this.maxPage = 1;
            }

            if (this.curPage > this.maxPage - 1) {
                this.curPage = this.maxPage - 1;
            }
        }
    }

    private void resetCurPage() {
        this.curPage = 0;
    }

    /**
     * Removes from the full list only. curPageObjList, totalNum and maxPage stay stale until the
     * next getPageData.
     */
    public void removePageObj(Object obj) {
        if (obj != null && this.pageObjList != null && !this.pageObjList.isEmpty()) {
            this.pageObjList.removeElement(obj);
        }
    }

    /**
     * Slices indices from curPage*pageDisplayNum up to, but not including, that plus
     * pageDisplayNum, skipping those Tool reports out of range. Example: 20 items, page size 10,
     * curPage 2 gives an empty slice, so it steps back to curPage 1 and retries, yielding items 10
     * to 19. It returns false only when pageObjList is null, and totalNum is always reset from the
     * list size.
     */
    private boolean setCurPageObjList() {
        if (this.pageObjList == null) {
            return false;
        }
        this.totalNum = this.pageObjList.size();
        this.curPageObjList = new Vector();
        int startIndex = this.curPage * this.pageDisplayNum;
        int endIndex = startIndex + this.pageDisplayNum;
        for (int i = startIndex; i < endIndex; i++) {
            if (Tool.isArrayIndexOutOfBounds(i, this.pageObjList)) {
                continue;
            }
            this.curPageObjList.addElement(this.pageObjList.elementAt(i));
        }
        // The retry walks back one page per call until a non-empty page or page 0 is reached.
        // After the last item on the last page is removed, the view lands on the previous page
        // instead of an empty one.
        if (this.curPageObjList.isEmpty() && this.totalNum > 0
                && this.curPage > 0) {
            this.curPage = this.curPage - 1;
            return this.setCurPageObjList();
        }
        return true;
    }

    /**
     * Also true before any page has been built, when curPageObjList is still null.
     */
    public boolean isCurPageObjListEmpty() {
        return this.curPageObjList == null || this.curPageObjList.isEmpty();
    }

    /**
     * 上翻页
     */
    private boolean prevPage() {
        // At page 0 it shows an alert and returns false without reloading. Otherwise it moves back
        // one page and reloads through getPageData.
        if (this.curPage <= 0) {
            UIHandler.alertMessage("Đã là trang đầu!");
            return false;
        }
        this.curPage--;
        return this.getPageData();
    }

    public boolean isPrevPage() {
        return this.curPage > 0;
    }

    /**
     * 下翻页
     */
    private boolean nextPage() {
        // The bound comes from maxPage as last computed by initPageParam. For server-paged lists
        // that value rests on the total reported with the previous page.
        if (this.curPage >= this.maxPage - 1) {
            UIHandler.alertMessage("Đã là trang cuối! ");
            return false;
        }
        this.curPage++;
        return this.getPageData();
    }

    public boolean isNextPage() {
        return this.curPage < this.maxPage - 1;
    }

    /**
     * The first call marks the list loaded before fetching, so a fetch that returns no data still
     * counts as loaded. Later calls only redraw the current page until the load bit is cleared
     * with setPageLoad(false) or setMultpleNoLoad.
     */
    public void doLoadPageData() {
        if (!this.isStatusBit(PAGE_SET_LOAD)) {
            this.setStatusBit(true, PAGE_SET_LOAD);
            this.getPageData();
        } else {
            this.updatePageDataToUI();
        }
    }

    /**
     * Refetches only when PAGE_SET_REQUEST_UPDATE is set. Otherwise it redraws what is already
     * held.
     */
    public void doRequestPageUpdate() {
        if (this.isStatusBit(PAGE_SET_REQUEST_UPDATE)) {
            this.getPageData();
        } else {
            this.updatePageDataToUI();
        }
    }

    /**
     * Returns to the first page and reloads it, so it works for both server-paged and
     * client-sliced lists.
     */
    public void doResetPageData() {
        //初始化当前页数为0
        this.resetCurPage();
        this.getPageData();
    }

    /**
     * Key code 2 maps to the previous-page action 902 and 3 to the next-page action 903. Any other
     * key becomes -1, which doUpAndDownPageEvent rejects with false, so the key is not consumed.
     */
    public boolean doUpAndDownPageAction(int keyCode) {
        int actionType = -1;
        // 2：上键，3：下键；902：上翻页，903：下翻页
        if (keyCode == 2) {
            actionType = 902;
        } else if (keyCode == 3) {
            actionType = 903;
        }
        return this.doUpAndDownPageEvent(actionType);
    }

    /**
     * Returns true for 902 and 903 even when already on the first or last page and only an alert
     * was shown. The caller therefore treats the key as handled either way.
     */
    public boolean doUpAndDownPageEvent(int actionType) {
        if (actionType == 902) {
            this.prevPage();
            return true;
        } else if (actionType == 903) {
            this.nextPage();
            return true;
        }
        return false;
    }

    /**
     * With PAGE_SET_CLIENT_DATA clear, it picks a fetch routine by type, plus subType for type 79
     * and intValue2 for the shop types. With the bit set, it slices pageObjList instead. Either
     * way it then recomputes the page count, saves the active snapshot, and refreshes the UI only
     * when data was obtained. The result says whether the current page has any entries.
     */
    public boolean getPageData() {
        if (this.uiHandler == null) {
            return false;
        }
        boolean isExcuteUpdate = false;
        if (!this.isStatusBit(PAGE_SET_CLIENT_DATA)) {
            Object[] objs = null;
            int type = this.uiHandler.getType();
            short subType = this.uiHandler.getSubType();
            // Fetch routines take a 1-based page number while curPage is 0-based. For example,
            // curPage 0 requests page 1.
            int curPage1 = this.curPage + 1;
            if (type == 44) {
                objs = Mail.doMailListMsg(this.intValue1, this.pageDisplayNum,
                        curPage1);
            } else if (type == 61) {
                objs = Mercenary.doMercenaryListMsg(this.pageDisplayNum,
                        curPage1);
            } else if (type == 60) {
                objs = ListPlayer.doRelationListMsg(this.uiHandler,
                        this.pageDisplayNum, curPage1);
            } else if ((type == 68 || type == 151)
                    && this.intValue2 == 62) {
                objs = ShopItem.doGoodsSellFindMsg((Object[]) this.object,
                        this.pageDisplayNum, curPage1);
            } else if ((type == 68 || type == 151 || type == 207)
                    && this.intValue2 == 114) {
                objs = ShopItem.doGoodsPurchaseListMsg(this.intValue1,
                        this.orderItem, this.pageDisplayNum, curPage1);
            } else if (type == 207) {
                objs = ShopItem.doGoodsSellFindMsg((Object[]) this.object,
                        this.pageDisplayNum, curPage1);
            } else if (type == 82) {
                objs = ListPlayer.doMonsterBookListMsg(this, this.intValue1,
                        this.pageDisplayNum, curPage1);
            } else if (type == 79) {
                // Only subTypes 0, 1 and 3 have a fetch. Any other subType leaves objs null, so
                // the method returns false.
                if (subType == 0) {
                    objs = Country.doCountryList(this.country,
                            this.pageDisplayNum, curPage1);
                } else if (subType == 1) {
                    //宣战列表
                    objs = Country.doWarDeclareList(this.country,
                            this.pageDisplayNum, curPage1);
                } else if (subType == 3) {
                    //创建部队
                    objs = Country.doCommandCreateWarDeclareList(
                            this.country, this.pageDisplayNum, curPage1);
                }
            } else if (type == 74) {
                objs = Country.doCountryMemberList(this.country,
                        this.pageDisplayNum, curPage1);
            } else if (type == 89) {
                objs = Escort.doEscortRobListMsg(this.pageDisplayNum,
                        curPage1);
            } else if (type == 112) {
                objs = NewEscort.doEscortRobListMsg(this.pageDisplayNum, curPage1);
            } else if (type == 223) {
                objs = MarryWish.doMarryWishListMsg(this.pageDisplayNum, curPage1);
            } else if (type == 92) {
                objs = Achieve.doAchieveListMsg(this.achieve, this.intValue1,
                        this.pageDisplayNum, curPage1);
            } else if (type == 206) {
                objs = Achieve.doSeeAchieveListMsg(this.achieve,
                        this.pageDisplayNum, curPage1);
            } else if (type == 83) {
                objs = Photo.doPhotoCommentListMsg(this.model,
                        this.pageDisplayNum, curPage1);
            } else if (type == 84) {
                objs = Photo.doGetAlbumsList(this.intValue1, (String) this.object,
                        this.pageDisplayNum, curPage1, (byte) this.intValue2);
            } else if (type == 98) {
                objs = Country.doCountryAssignMemList(this.pageDisplayNum,
                        curPage1, this.intValue1, this.country);
            } else if (type == 131) {
                objs = CountryWar.doWarArmyList(this.countryWar,
                        this.intValue1, this.pageDisplayNum, curPage1);
            } else if (type == 136) {
                objs = Country.doGetSoldierList(this.country,
                        this.pageDisplayNum, curPage1);
            } else if (type == 141) {
                objs = Country.doUIGetUnionList(this.uiHandler, this.country,
                        this.pageDisplayNum, curPage1);
            } else if (type == 140) {
                objs = Country.doUIGetWarTopList(this.uiHandler, this.country,
                        this.pageDisplayNum, curPage1);
            } else if (type == 202) {
                objs = InfoData.doViewRankInfo(this.infoData,
                        this.pageDisplayNum, curPage1);
            } else if (type == 204) {
                objs = ListPlayer.doActorBuy(this.listPlayer,
                        this.pageDisplayNum, curPage1);
            } else if (type == 208) {
                objs = ListPlayer.doMasterList(this.listPlayer,
                        this.pageDisplayNum, curPage1);
            } else if (type == 209) {
                objs = LotteryDraw.doActorLotteryDrawList(this.uiHandler,
                        this.lotteryDraw, this.pageDisplayNum, curPage1);
            } else if (type == 205) {
                objs = Arena.doArenaNearActorList(this.uiHandler, this.arena,
                        this.intValue1, this.pageDisplayNum, curPage1);
            } else if (type == 115) {
                objs = Achieve.doPayAchieveList(this.achieve,
                        this.pageDisplayNum, curPage1);
            } else if (type == 123) {
                objs = Raiders.doPetRaidersGetData(this.raiders,
                        this.pageDisplayNum, curPage1);
            } else if (type == 124) {
                objs = MountRaiders.doGetMountRaidersData(mountraiders, this.pageDisplayNum, curPage1);
            } else if (type == 125) {
                objs = PlayerRaiders.doGetPlayerRaidersData(playerraiders, this.pageDisplayNum, curPage1);
            } else if (type == 126) {
                objs = PlayerRaidersComment.doPlayerRaidersCommentGetData(playerraidersComment, this.pageDisplayNum, curPage1);
            } else if (type == 175) {
                objs = NewArenaRank.doNewArenaRankActorList(this.uiHandler, this.newArenaRank, this.intValue1, this.pageDisplayNum, curPage1);
            }
            // Returns before touching the current page, total or UI, so the previously shown list
            // stays. That happens for an unmatched type or a fetch that produced nothing.
            if (objs == null) {
                return false;
            }
            this.curPageObjList = new Vector();
            this.totalNum = 0;
            // A fetch result must be a two-element array holding the page Vector and an Integer
            // total. Any other length leaves an empty page with total 0 and skips the UI refresh.
            if ((objs != null) && (objs.length == 2)) {
                this.curPageObjList = (Vector) objs[0];
                this.totalNum = ((Integer) objs[1]).intValue();
                isExcuteUpdate = true;
            }
        } else {
            isExcuteUpdate = this.setCurPageObjList();
        }
        // Run after totalNum is known from either path, so maxPage and the curPage clamp reflect
        // the new data.
        this.initPageParam();
        // Keeps the active keyed snapshot in step with the live fields. The pageObj check covers a
        // multiple bit set while no snapshot was ever selected.
        if (this.isStatusBit(PAGE_SET_MULTIPLE) && this.pageObj != null) {
            this.pageObj.setData();
        }
        if (isExcuteUpdate) {
            this.updatePageDataToUI();
        }
        return !this.isCurPageObjListEmpty();
    }


    /**
     * Chooses a refresh routine by handler type. Types 201, 121 and 168 first publish the page
     * through object because their routines take only the handler. Types 68 and 207 also refresh
     * the player's money, and 209 updates two views. Unlisted types only get the page labels. Any
     * exception stops the remaining steps and is not passed on.
     */
    private void updatePageDataToUI() {
        if (this.uiHandler != null) {
            int type = this.uiHandler.getType();
            try {
                switch (type) {
                    case 205:
                        UIHandler.updateArenaUI(this.uiHandler, false);
                        break;
                    case 173:
                        UIHandler.updateDatatoNewArena(uiHandler, curPageObjList);
                        break;
                    case 89:
                        UIHandler.updateDataToEscortRobListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 112:
                        UIHandler.updateDataToNewEscortRobListUI(this.uiHandler, this.curPageObjList);
                        break;
                    case 209:
                        UIHandler.updateDataToLotteryDrawUI(this.uiHandler, false);
                        UIHandler.updateArenaUI(this.uiHandler, false);
                        break;
                    case 82:
                        UIHandler.updateDataToMonsterListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 201:
                        this.object = this.curPageObjList;
                        UIHandler.updateShopUI(this.uiHandler, false);
                        break;
                    case 60:
                        UIHandler.updateDataToRelationListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 79:
                        UIHandler.updateCountryStatusUI(this.uiHandler,
                                this.country, false);
                        break;
                    case 74:
                        UIHandler.updateCountryInfoMemberUI(this.uiHandler,
                                this.country, true);
                        break;
                    case 202:
                        UIHandler.updateRankListUI(this.uiHandler);
                        break;
                    case 204:
                        UIHandler.updateActorBuyListUI(this.uiHandler, false);
                        break;
                    case 208:
                        UIHandler.updateDataToMasterListUI(this.uiHandler,
                                false);
                        break;
                    case 44:
                        UIHandler.updateDataToMailListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 61:
                        UIHandler.updateDataToMercenaryListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 42:
                        UIHandler.updateDataToShopItemUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 68:
                    case 207:
                        UIHandler.updateDataToShopItemUI(this.uiHandler,
                                this.curPageObjList);
                        UIHandler.updateDataToPlayerMoney(this.uiHandler,
                                GameWorld.myPlayer, true);
                        break;
                    case 41:
                        UIHandler.updateDataToKeyShopUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 73:
                        UIHandler.updateDataToNearPlayerUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 92:
                        UIHandler.updateDataToAchieveListUI(this.uiHandler,
                                this.curPageObjList, false);
                        break;
                    case 206:
                        UIHandler.updatedataToSeeAchieveUI(this.uiHandler);
                        break;
                    case 83:
                        UIHandler.updateDataToPhotoCommentListUI(this.uiHandler,
                                this.curPageObjList, false);
                        break;
                    case 84:
                        UIHandler.updateDataToPhotoAlbumsListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 98:
                        UIHandler.updateCountryAssignMember(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 131:
                        UIHandler.updateCountryWarArmyListUI(this.uiHandler,
                                false);
                        break;
                    case 136:
                        UIHandler.updateCountryArmySoldierUI(this.uiHandler,
                                this.country, false);
                        break;
                    case 140:
                        UIHandler.updateWarTopUI(this.uiHandler,
                                this.country, false);
                        break;
                    case 141:
                        UIHandler.updateWarUnionUI(this.uiHandler,
                                this.country, false);
                        break;
                    case 153:
                        UIHandler.updateDataToGoodTypeUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 151:
                        UIHandler.updateDataToKeyGoodListUI(this.uiHandler,
                                this.curPageObjList);
                        break;
                    case 115:
                        UIHandler.updateDataToPayAchieveUI(this.uiHandler);
                        break;
                    case 121:
                        this.object = this.curPageObjList;
                        UIHandler.updateDataToPetCompositeDataUI(this.uiHandler);
                        break;
                    case 124:
                        UIHandler.updateDataToMountRaidersUI(this.uiHandler);
                        break;
                    case 123:
                        UIHandler.updateDataToPetRaidersUI(this.uiHandler);
                        break;
                    case 125:
                        UIHandler.updateDataToPlayerRaidersUI(uiHandler);
                        break;
                    case 126:
                        UIHandler.updateDataToPlayerRaidersCommentUI(uiHandler);
                        break;
                    case 175:
                        UIHandler.updateNewArenaRankUI(uiHandler);
                        break;
                    case 223:
                        MarryWish.updateDataToMarryWishListUI(this.uiHandler, this.curPageObjList);
                        break;
                    case 168:
                        this.object = this.curPageObjList;
                        UIHandler.updateDatatoEnchantUI(this.uiHandler);
                        break;
                    default:
                        break;
                }
                // The widgets for event types 904 and 964 receive the same page text. Either may
                // be absent from a screen, hence the null checks.
                GLabel pageLabel = (GLabel) uiHandler.getGWidgetByEventType(904);
                if (pageLabel != null) {
                    pageLabel.setText(getPageText());
                }
                GLabel pageOtherLabel = (GLabel) uiHandler.getGWidgetByEventType(964);
                if (pageOtherLabel != null) {
                    pageOtherLabel.setText(getPageText());
                }
                // Runs after the labels and only when no earlier step threw.
                MessageFrame.clearUIMsgFrame(this.uiHandler.getFrameContainer());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the 1-based current page over the page count. For example, curPage 1 with maxPage 3
     * gives "2/3".
     */
    private String getPageText() {
        return new StringBuffer().append(String.valueOf(this.curPage + 1))
                .append("/")
                .append(this.maxPage).toString();
    }

    /**
     * Turns a row index on the current page into a 1-based position in the whole list. For
     * example, curPage 2, page size 10 and index 4 give 25.
     */
    public int getIndex(int index) {
        return this.curPage * this.pageDisplayNum + index + 1;
    }

    public Vector getCurObjList() {
        return this.curPageObjList;
    }

    /**
     * A null argument is replaced by an empty Vector, so client-side slicing after this setter
     * finds a list. totalNum is not recomputed until getPageData.
     */
    public void setPageObjList(Vector vector) {
        this.pageObjList = vector;
        if (this.pageObjList == null) {
            this.pageObjList = new Vector();
        }
    }

    public Vector getPageObjList() {
        return this.pageObjList;
    }

    /**
     * maxPage is not recomputed here and stays stale until the next getPageData.
     */
    public void setPageDisplayNum(int displayNum) {
        this.pageDisplayNum = displayNum;
    }

    public int getPageDisplayerNum() {
        return this.pageDisplayNum;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    /**
     * The next getPageData overwrites this, from the fetch result or from the list size.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Skill getSkill() {
        return skill;
    }

    public void setSkill(Skill skill) {
        this.skill = skill;
    }

    public NPC getNpc() {
        return npc;
    }

    public void setNpc(NPC npc) {
        this.npc = npc;
    }

    public Mission getMission() {
        return mission;
    }

    public void setMission(Mission mission) {
        this.mission = mission;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Item getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(Item orderItem) {
        this.orderItem = orderItem;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public ListPlayer getListPlayer() {
        return listPlayer;
    }

    public void setListPlayer(ListPlayer listPlayer) {
        this.listPlayer = listPlayer;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public PlayerCard getPlayerCard() {
        return card;
    }

    public void setPlayerCard(PlayerCard card) {
        this.card = card;
    }

    public LotteryDraw getLotteryDraw() {
        return lotteryDraw;
    }

    public void setLotteryDraw(LotteryDraw lotteryDraw) {
        this.lotteryDraw = lotteryDraw;
    }

    public Arena getArena() {
        return arena;
    }

    public void setArena(Arena arena) {
        this.arena = arena;
    }

    public TeamBoss getTeamBoss() {
        return teamBoss;
    }

    public void setTeamBoss(TeamBoss teamBoss) {
        this.teamBoss = teamBoss;
    }

    public Mercenary getMercenary() {
        return this.mercenary;
    }

    public void setMercenary(Mercenary mercenary) {
        this.mercenary = mercenary;
    }

    public Mail getMail() {
        return mail;
    }

    public void setMail(Mail mail) {
        this.mail = mail;
    }

    public ShopItem getShopItem() {
        return shopItem;
    }

    public void setShopItem(ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public Escort getEscort() {
        return escort;
    }

    public void setEscort(Escort escort) {
        this.escort = escort;
    }

    public NewEscort getNewescort() {
        return newescort;
    }

    public void setNewescort(NewEscort newescort) {
        this.newescort = newescort;
    }

    public Achieve getAchieve() {
        return achieve;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public UIObject setAchieve(Achieve achieve) {
        this.achieve = achieve;
        return this;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public MyPet getMyPet() {
        return pet;
    }

    public void setMyPet(MyPet pet) {
        this.pet = pet;
    }

    public CountryWar getCountryWar() {
        return countryWar;
    }

    public void setCountryWar(CountryWar countryWar) {
        this.countryWar = countryWar;
    }

    public WarArmy getWarArmy() {
        return warArmy;
    }

    public void setWarArmy(WarArmy warArmy) {
        this.warArmy = warArmy;
    }

    public InfoData getInfoData() {
        return infoData;
    }

    public void setInfoData(InfoData infoData) {
        this.infoData = infoData;
    }

    public ActivityData getActiviteData() {
        return activiteData;
    }

    public void setActiviteData(ActivityData activiteData) {
        this.activiteData = activiteData;
    }

    public ActorLoginReward getActorloginreward() {
        return actorloginreward;
    }

    public void setActorloginreward(ActorLoginReward actorloginreward) {
        this.actorloginreward = actorloginreward;
    }

    private SpriteGuide spriteguide;

    public SpriteGuide getSpriteguide() {
        return spriteguide;
    }

    public void setSpriteguide(SpriteGuide spriteguide) {
        this.spriteguide = spriteguide;
    }

    public PayDescribe getPaydescribe() {
        return paydescribe;
    }

    public void setPaydescribe(PayDescribe paydescribe) {
        this.paydescribe = paydescribe;
    }

    public SkyArena getSkyarena() {
        return skyarena;
    }

    public void setSkyarena(SkyArena skyarena) {
        this.skyarena = skyarena;
    }

    public GameUpGrade getGameupgrade() {
        return gameupgrade;
    }

    public void setGameupgrade(GameUpGrade gameupgrade) {
        this.gameupgrade = gameupgrade;
    }

    /**
     * Declared after their getters and setters above but still ordinary instance fields; they
     * start out null.
     */
    private SkyArena skyarena;
    private TeamBoss teamBoss;

    public CountryBoss getCountryBoss() {
        return countryBoss;
    }

    public void setCountryBoss(CountryBoss countryBoss) {
        this.countryBoss = countryBoss;
    }

    public PetComposite getPetcomposite() {
        return petcomposite;
    }

    public void setPetcomposite(PetComposite petcomposite) {
        this.petcomposite = petcomposite;
    }

    public Raiders getRaiders() {
        return raiders;
    }

    public void setRaiders(Raiders raiders) {
        this.raiders = raiders;
    }

    public MountRaiders getMountraiders() {
        return mountraiders;
    }

    public void setMountraiders(MountRaiders mountraiders) {
        this.mountraiders = mountraiders;
    }

    public PlayerRaiders getPlayerraiders() {
        return playerraiders;
    }

    public void setPlayerraiders(PlayerRaiders playerraiders) {
        this.playerraiders = playerraiders;
    }

    public PlayerRaidersComment getPlayerraidersComment() {
        return playerraidersComment;
    }

    public void setPlayerraidersComment(PlayerRaidersComment playerraidersComment) {
        this.playerraidersComment = playerraidersComment;
    }

    public Furnace getFurnace() {
        return furnace;
    }

    public void setFurnace(Furnace furnace) {
        this.furnace = furnace;
    }

    public LoginLotteryDraw getLoginLotterDraw() {
        return loginLotterDraw;
    }

    public void setLoginLotterDraw(LoginLotteryDraw loginLotterDraw) {
        this.loginLotterDraw = loginLotterDraw;
    }

    public Enchant getEnchant() {
        return enchant;
    }

    public void setEnchant(Enchant enchant) {
        this.enchant = enchant;
    }

    public Vitality getVitality() {
        return vitality;
    }

    public void setVitality(Vitality vitality) {
        this.vitality = vitality;
    }

    public Milestone getMilestone() {
        return milestone;
    }

    public void setMilestone(Milestone milestone) {
        this.milestone = milestone;
    }

    public NewArena getNewArena() {
        return newArena;
    }

    public void setNewArena(NewArena newArena) {
        this.newArena = newArena;
    }

    public NewArenaRank getNewArenaRank() {
        return newArenaRank;
    }

    public void setNewArenaRank(NewArenaRank newArenaRank) {
        this.newArenaRank = newArenaRank;
    }

    public void setGuessGame(GuessGame guessGame) {
        this.guessGame = guessGame;
    }

    public GuessGame getGuessGame() {
        return guessGame;
    }

    public void setCostReward(CostReward costReward) {
        this.costReward = costReward;
    }

    public CostReward getCostReward() {
        return costReward;
    }

    public void setWaterPipeGame(WaterPipeGame waterPipeGame) {
        this.waterPipeGame = waterPipeGame;
    }

    public WaterPipeGame getWaterPipeGame() {
        return waterPipeGame;
    }
}
