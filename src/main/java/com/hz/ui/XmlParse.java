/*
 * Builds trees of GWidget objects from a binary layout stream read through DataInputStream.
 * parseUI reads one widget: a type id, indexed constructor arguments and a count of attribute
 * records, which fromGWidget and parseMethod handle, then its children recursively.
 * parseGWidgetLib reads a counted list of such trees. Each attribute record is a method id byte
 * followed by operands that are applied through the widget's setters, and checkInt turns encoded
 * layout integers into pixels relative to the screen and the font height. The stream is consumed
 * strictly in order, so each branch must read exactly the operands the writer emitted for it.
 */
package com.hz.ui;

import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GSpinner;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * Holds no state; every method is static and works only through the stream and handler passed in.
 */
public class XmlParse {    
    
    public static final byte NONE = 0;
    public static final byte BYTE = 1;
    public static final byte SHORT = 2;
    public static final byte INT = 3; // Integer
    public static final byte INT_ARRAY = 4;
    public static final byte BOOLEAN = 5;
    public static final byte STRING = 6;
    public static final byte STRING_ARRAY = 7; //字符串数组
    /**
     * ATTR_NONE matches no case in parseMethod, so a record with that id reads only its id byte.
     */
    public static final byte ATTR_NONE = -1;
    public static final byte ATTR_SET_BORDER = 0; //设置边界框类型
    public static final byte ATTR_SET_BOUNDS = 1; //设置边界信息4个整型 int-x0,int-y0,int-w0,int-h0
    public static final byte ATTR_SET_LAYOUTMODE = 2; //设置排版信息6个整型
    public static final byte ATTR_SET_FOCUSCOLORTABLE = 3; //设置焦点颜色
    public static final byte ATTR_SET_NONEEDLAYOUT = 4; //无需排版
    public static final byte ATTR_SET_POS = 5; //设置位置信息（x,y)
    public static final byte ATTR_SET_MINSIZE = 6; //设置最小大小信息（x,y)
    
    public static final byte ATTR_SET_MAXSIZE = 7; //设置最大大小信息（x,y)
    public static final byte ATTR_SET_OFFSETXY = 8; //设置偏移信息（x,y)
    public static final byte ATTR_SET_SIZE = 9; //设置大小信息（x,y)
    
    public static final byte ATTR_SET_BACK = 10; //设置背景贴图
    public static final byte ATTR_SET_DATA_LINEPANEL = 11; //设置显示数据
    public static final byte ATTR_SET_DATA_LABEL = 12; //设置显示数据 String:数据 int x,y,width
    public static final byte ATTR_SET_BACK_LABEL = 13; //设置背景贴图 int[]:色表 ImageSet:图片
    public static final byte ATTR_SET_BACK_TEXTAREA = 14; //设置背景贴图 int[]:色表 ImageSet:图片
    public static final byte ATTR_SET_DATA_ICON = 15; //设置图标数据
    public static final byte ATTR_SET_BACKGROUND_LABEL = 16; //设置背景贴图
    public static final byte ATTR_SET_FONT = 17; //设置字体
    public static final byte ATTR_SET_LINECOLORTABLE = 18; // 设置线条颜色表
    public static final byte ATTR_SET_ADDLIB = 19; //增加一个Lib元素
    public static final byte ATTR_SET_BACKGROUND_GAMEICON = 21;
    // 设置背景贴图 ImagSet: 图片 x y
    public static final byte ATTR_SET_DATA_GAMEICON = 22; //设置icon 编号
    public static final byte ATTR_SET_BORDERCOLOR = 23; // 设置边框色
    public static final byte ATTR_SET_BGCOLOR = 24; // 设置背景色
    public static final byte ATTR_SET_FGCOLOR = 25; // 设置前景色
    public static final byte ATTR_SET_VALUE = 26; //设置旧值，新值
    public static final byte ATTR_SET_DATA_TEXTAREA = 27; //设置显示数据
    public static final byte ATTR_SET_LINECOLOR = 28;
    //设置网格线颜色
    public static final byte ATTR_SET_ADD_SCROLLBAR = 29; //增加滚动条元素
    public static final byte ATTR_SET_WINDOW_CHILD_FOUCS = 30; //设置子窗口焦点
    
    public static final byte ATTR_SET_ICON_NUM_DATA = 31; //设置图片数字分割表
    public static final byte ATTR_SET_LEFT_RIGHT_BG_COLOR_DISABLE = 33; //显示信息后面的颜色关闭
    public static final byte ATTR_SET_UNDERLINECOLOR = 32;
    public static final byte ATTR_SET_LINE_SPACE = 34; //行距
    public static final byte ATTR_SET_SELECT_BORDERCOLOR = 35; //选择色
   public static final byte ATTR_SET_SHADE_COLOR_TABLE = 36; //阴影色
   public static final byte ATTR_SET_FOCUS_SHADE_COLOR_TABLE = 37; //焦点阴影色
   public static final byte ATTR_SET_PIXEL_COLOR_TABLE = 38; //像素色表
   public static final byte ATTR_SET_FOCUS_PIXEL_COLOR_TABLE = 39; //焦点像素色表
   public static final byte ATTR_SET_IMGNUMBER_DATA = 40; //数字屏参数
   public static final byte ATTR_SET_IMGNUMBER_STRING = 41; //数字屏数值
   public static final byte ATTR_SET_COLORTABLE = 42; //普通色彩表
   public static final byte ATTR_SET_FRAGMENTTABLE = 43; //普通色彩表渐变配置
   public static final byte ATTR_SET_FOCUSFRAGMENTTABLE = 44;//焦点色彩表渐变配置
   public static final byte ATTR_SET_DATA_SPINNER = 45;//转轮
   
   public static final byte ATTR_SET_GAMEBAR_TYPE = 46;  //进度条类型
   public static final byte ATTR_SET_LABEL_STATUS = 47;
   public static final byte ATTR_SET_DRAW_VIEW_IMAGE=48;
    //低三位为偏移量，其上各位依次为：字高倍数、屏宽分子、屏宽分母、屏高分子、屏高分母
    public static final int checkInt(final int value){
        final int code = Math.abs(value)/1000;
        if(code==0)return value;
        int result = value%1000;
        final int fontLines = code/10000;
        final int rest = code%10000;
        final int widthNum = rest/1000;
        final int widthDen = (rest%1000)/100;
        final int heightNum = (rest%100)/10;
        final int heightDen = rest%10;
        if(fontLines>0){
            result += Utilities.FONT_HEIGHT*fontLines;
        }
        if(widthNum>0&&widthDen>0){
            result += GameCanvas.SCREEN_WIDTH*widthNum/widthDen;
        }
        if(heightNum>0&&heightDen>0){
            result += GameCanvas.SCREEN_HEIGHT*heightNum/heightDen;
        }
        return result;
    }
    /**
     * Only the byte 1 reads as true; 0 and every other byte read as false.
     */
    private static final boolean readBoolean(final DataInputStream dis) throws Exception{
        final byte value = dis.readByte();
        return (value==1)?true:false;
    }
    /**
     * Reads the array without passing its elements through checkInt.
     */
    private static final int[] readIntArray(final DataInputStream dis) throws Exception{
        return readIntArray(dis, false);
    }

    private static final int[] readIntArray(final DataInputStream dis,final boolean isCheck)
                                                                       throws Exception{
        // The length prefix is one byte taken unsigned, so an array holds 0 to 255 ints, each read
        // as a four-byte big-endian int.
        final int size = ((int)dis.readByte()) & 0xff;
        final int[] values = new int[size];
        for(int i = 0; i < size; i++){
            values[i] = dis.readInt();
        }
        // Conversion runs after all ints are read, so it does not change how many bytes are
        // consumed.
        if(isCheck){
            for(int i = 0; i < values.length; i++){
                values[i] = checkInt(values[i]);
            }
        }
        return values;
    }

    //字符串
    private static final String[] readStringArray(final DataInputStream dis)
                                                                         throws Exception{
        // Uses the same unsigned one-byte length as readIntArray, followed by that many strings in
        // the modified UTF-8 form read by readUTF.
        final int size = ((int)dis.readByte()) & 0xff;
        final String[] values = new String[size];
        for(int i = 0; i < size; i++){
            values[i] = dis.readUTF();
        }
        return values;
    }

    /**
     * Reads one attribute record: an id byte, then operands whose count and types depend on the
     * id, which are applied to uiUnit. Java evaluates the arguments inside a call left to right,
     * so operands are consumed in the order they appear in each call.
     */
    private static final void parseMethod(final UIHandler uiHandler,
                                          final GWidget uiUnit, final DataInputStream dis){
        // With no widget nothing is read, not even the id byte.
        if(uiUnit==null){
            return;
        }
        // Any exception, including a ClassCastException from the unchecked casts below or an end
        // of stream, ends this record quietly and leaves the stream wherever reading stopped.
        try{
            final byte methodId = dis.readByte();
            switch(methodId){
                case ATTR_SET_BORDER: //设置边界框类型
                    uiUnit.setBorder(dis.readByte(), dis.readByte(), dis.readByte(),
                        dis.readByte());
                    break;
                case ATTR_SET_BOUNDS: //设置边界信息4个整型 int-x0,int-y0,int-w0,int-h0
                    // Bounds, position, min and max size, and size pass through checkInt, so they
                    // may be relative to the screen or font; offsets, layout-mode values and
                    // colours are used raw.
                    uiUnit.setBounds(
                    checkInt(
                    (dis.readInt())),checkInt((dis.readInt())),
                        checkInt((dis.readInt())), 
                        checkInt((dis.readInt()))
                    );
                    break;
                case ATTR_SET_LAYOUTMODE: //设置排版信息6个整型
                    // The six layout ints are read only for a container, so this record must be
                    // written only for container widgets to keep the stream aligned; the same
                    // holds for every instanceof-guarded case below.
                    if(uiUnit instanceof GContainer){
                        ((GContainer)uiUnit).setLayoutMode(dis.readInt(),
                            dis.readInt(), dis.readInt(), dis.readInt(),
                            dis.readInt(), dis.readInt());
                    }
                    break;
                case ATTR_SET_FOCUSCOLORTABLE: //设置焦点颜色
                    uiUnit.setFocusColorTable(readIntArray(dis));
                    break;
                case ATTR_SET_NONEEDLAYOUT: //无需排版
                    // The stored flag means no layout is needed, so it is inverted before being
                    // passed as need-layout.
                    uiUnit.SetNeedLayout(!readBoolean(dis));
                    break;
                case ATTR_SET_POS: //设置位置信息（x,y)
                    uiUnit.setPos(checkInt(dis.readInt()),
                                  checkInt(dis.readInt()));
                    break;
                case ATTR_SET_MINSIZE: //设置最小大小信息（x,y)
                    uiUnit.setMinSize(checkInt(dis.readInt()),
                                      checkInt(dis.readInt()));
                    break;
                case ATTR_SET_MAXSIZE: //设置最大大小信息（x,y)
                    uiUnit.setMaxSize(checkInt(dis.readInt()),
                                      checkInt(dis.readInt()));
                    break;
                case ATTR_SET_OFFSETXY: //设置偏移信息（x,y)
                    uiUnit.setOffsetXY(dis.readInt(), dis.readInt());
                    break;
                case ATTR_SET_SIZE: //设置大小信息（x,y)
                    uiUnit.setSize(checkInt(dis.readInt()),
                                   checkInt(dis.readInt()));
                    break;
                case ATTR_SET_BACK: //设置背景贴图
                    // Carries no operands; nothing beyond the id byte is read.
                    break;
                case ATTR_SET_DATA_LINEPANEL:
                case ATTR_SET_DATA_LABEL:
                    // Both ids share this branch, but the operand layout follows the widget type:
                    // a line panel takes an int array, an image-set id and two ints, and a label
                    // takes a UTF string and three ints.
                    if(uiUnit instanceof GLinePanel){
                        final int[] otherDatas = readIntArray(dis);
                        final int imageId = dis.readInt();
                        ((GLinePanel)uiUnit).setData(otherDatas, GameView.getImageSet(imageId), dis.readInt(),dis.readInt());
                    }else if(uiUnit instanceof GLabel){
                        ((GLabel)uiUnit).setData(dis.readUTF(), dis.readInt(), dis.readInt(),dis.readInt());
                    }
                    break;
                case ATTR_SET_BACK_LABEL:
                case ATTR_SET_BACK_TEXTAREA:
                    // A text area is tested first and takes one trailing short, a label takes two;
                    // both start with a colour table and an image-set id.
                    if(uiUnit instanceof GTextArea){
                        final int[] colorTable = readIntArray(dis);
                        final int imageId = dis.readInt();
                        ((GTextArea)uiUnit).setBack(colorTable, GameView.getImageSet(imageId), dis.readShort());
                    }else if(uiUnit instanceof GLabel){
                        final int[] colorTable = readIntArray(dis);
                        final int imageId = dis.readInt();
                        ((GLabel)uiUnit).setBack(colorTable, GameView.getImageSet(imageId), dis.readShort(), dis.readShort());
                    }
                    break;
                case ATTR_SET_DATA_ICON:
                    // Cast without a type check; the image-set id is resolved through GameView,
                    // then three ints follow.
                    final int iconId01 = dis.readInt();
                    ((GIcon)uiUnit).setIconData(GameView.getImageSet(iconId01),dis.readInt(),dis.readInt(),dis.readInt());
                    break;
                case ATTR_SET_BACKGROUND_LABEL:
                    final int backImageId = dis.readInt();
                    ((GLabel)uiUnit).setBackground(GameView.getImageSet(backImageId),dis.readInt(),dis.readInt(),dis.readInt());
                    break;
                case ATTR_SET_ADDLIB: //增加一个Lib元素
                    if(uiUnit instanceof GContainer){
                        // Looks up a template widget by id from the handler, then reads an int, a
                        // checkInt-converted int array, a string array and a raw int array for
                        // batchAdd.
                        final GWidget ui = uiHandler.getLibGWidget(dis.readInt());
                        ((GContainer)uiUnit).batchAdd(uiHandler, ui, dis.readInt(),
                            readIntArray(dis, true), readStringArray(dis),readIntArray(dis));
                    }
                    break;
                case ATTR_SET_FONT:
                    ((GPixelLabel)uiUnit).setFont(dis.readByte());
                    break;
                case ATTR_SET_LINECOLORTABLE:
                    ((GLabel)uiUnit).setLineColorTable(readIntArray(dis), readBoolean(dis));
                    break;
                case ATTR_SET_BACKGROUND_GAMEICON: //设置背景贴图 ImagSet: 图片 x y
                    final int gameIconImageId = dis.readInt();
                    ((GGameIcon)uiUnit).setBackground(GameView.getImageSet(gameIconImageId),
                        dis.readInt(), dis.readInt());
                    break;
                case ATTR_SET_DATA_GAMEICON: //设置icon 编号
                    if(uiUnit instanceof GGameIcon){
                        final int iconId = dis.readInt();
                        GameSprite sprite = null;
                        // Both flags are read before the sprite is built, matching the stream
                        // order, and rotation is set before setData.
                        final boolean isBack = readBoolean(dis);
                        final boolean isRotate = readBoolean(dis);
                        ((GGameIcon)uiUnit).setRotate(isRotate);
                        // Icon 0 clones the local player's sprite, or stays null when there is no
                        // player; a positive id creates a sprite of that id; a negative id leaves
                        // the sprite null.
                        if(iconId==0){//玩家自身
                           if(GameWorld.myPlayer!=null){
                               sprite = GameSprite
                                            .cloneSprite(GameWorld.myPlayer
                                                .getPlayerSprite());
                           }
                        }else if(iconId>0){
                            sprite = GameSprite.createSprite(iconId);
                        }
                        ((GGameIcon)uiUnit).setData(sprite, isBack);
                    }
                    break;
                case ATTR_SET_BORDERCOLOR:
                    ((GLabel)uiUnit).setBorderColor(dis.readInt());
                    break;
                case ATTR_SET_BGCOLOR:
                    // Background colour, foreground colour and bar type each read three ints, and
                    // value reads two, all only for a GGameBar.
                    if(uiUnit instanceof GGameBar){
                        ((GGameBar)uiUnit).setBgColor(dis.readInt(),dis.readInt(),dis.readInt());
                    }
                    break;
                case ATTR_SET_FGCOLOR:
                    if(uiUnit instanceof GGameBar){
                        ((GGameBar)uiUnit).setFgColor(dis.readInt(),dis.readInt(),dis.readInt());
                    }
                    break;
                case ATTR_SET_VALUE:
                    if(uiUnit instanceof GGameBar){
                        ((GGameBar)uiUnit).setValue(dis.readInt(),dis.readInt());
                    }
                    break;
                case ATTR_SET_DATA_TEXTAREA:
                    if(uiUnit instanceof GTextArea){
                        ((GTextArea)uiUnit).setData(dis.readUTF(), dis.readInt(),
                            dis.readInt(), readBoolean(dis));
                    }
                    break;
                case ATTR_SET_LINECOLOR:
                    if(uiUnit instanceof GTextArea){
                        ((GTextArea)uiUnit).setLineColor(dis.readInt());
                    }
                    break;
                // Reads a byte and four ints for GScrollBar.getScrollBar and attaches the result
                // to the container.
                case ATTR_SET_ADD_SCROLLBAR:
                    ((GContainer)uiUnit).addScrollBar(GScrollBar
                        .getScrollBar(dis.readByte(), dis.readInt(),
                            dis.readInt(), dis.readInt(),dis.readInt()));
                    break;
                case ATTR_SET_WINDOW_CHILD_FOUCS:
                    ((GWindow)uiUnit).setFocus(dis.readInt());
                    break;
                case ATTR_SET_ICON_NUM_DATA:
                    // An image-set id followed by four ints for the icon's number display.
                    final int iconId02 = dis.readInt();
                    ((GIcon)uiUnit).setNumberData(GameView.getImageSet(iconId02),dis.readInt(),dis.readInt(),dis.readInt(),dis.readInt());
                    break;
                case ATTR_SET_UNDERLINECOLOR:
                    final GLinePanel gLinePanel = ((GLinePanel)uiUnit);
                    gLinePanel.setUnderLineColor(dis.readInt());
                    break;
                case ATTR_SET_LEFT_RIGHT_BG_COLOR_DISABLE:
                    // A label is tested before a line panel; for any other widget the boolean byte
                    // is left unread.
                    if(uiUnit instanceof GLabel){
                        ((GLabel)uiUnit).setLeftRightBgColorDisable(readBoolean(dis));
                    }else if(uiUnit instanceof GLinePanel){
                        ((GLinePanel)uiUnit).setLeftRightBgColorDisable(readBoolean(dis));
                    }
                    break;
                case ATTR_SET_LINE_SPACE: //行距
                    ((GTextArea)uiUnit).setLineSpace(dis.readInt());
                    break;
                case ATTR_SET_SELECT_BORDERCOLOR:
                    ((GLabel)uiUnit).setSelectBorderColor(dis.readInt());
                    break;
                case ATTR_SET_SHADE_COLOR_TABLE:
                    uiUnit.setShadeColorTable(readIntArray(dis));
                    break;
                case ATTR_SET_FOCUS_SHADE_COLOR_TABLE:
                    uiUnit.setFocusShadeColorTable(readIntArray(dis));
                    break;
                case ATTR_SET_PIXEL_COLOR_TABLE:
                   ((GPixelLabel)uiUnit).setPixelColorTable(readIntArray(dis));
                    break;
                case ATTR_SET_FOCUS_PIXEL_COLOR_TABLE:
                    ((GPixelLabel)uiUnit).setFocusPixelColorTable(readIntArray(dis));
                     break;
                case ATTR_SET_IMGNUMBER_DATA:
                    final int iconId03 = dis.readInt();
                     ((GImageNumer)uiUnit).setData(GameView.getImageSet(iconId03),dis.readInt(),dis.readInt());
                     break;
                case ATTR_SET_IMGNUMBER_STRING:
                     ((GImageNumer)uiUnit).setNumerString(dis.readUTF());
                     break;
                case ATTR_SET_COLORTABLE:
                     uiUnit.setColorTable(readIntArray(dis));
                     break;
                case ATTR_SET_FOCUSFRAGMENTTABLE:
                     // Both fragment tables run through checkInt, unlike the plain colour tables
                     // above.
                     uiUnit.setFocusFragmentTable(readIntArray(dis, true));
                     break;
                case ATTR_SET_FRAGMENTTABLE:
                     uiUnit.setFragmentTable(readIntArray(dis, true));
                     break;
                case ATTR_SET_DATA_SPINNER:
                     final int iconId04 = dis.readInt();
                     ((GSpinner)uiUnit).setSpinnerData(GameView.getImageSet(iconId04),dis.readInt(),dis.readInt(),dis.readInt());
                     break;
                case ATTR_SET_GAMEBAR_TYPE:
                     if(uiUnit instanceof GGameBar){
                         ((GGameBar)uiUnit).setBarType(dis.readInt(),dis.readInt(),dis.readInt());
                     }
                     break;
                case ATTR_SET_LABEL_STATUS:
                     // Reads one int as the label setting and always passes true with it; other
                     // widget types read nothing.
                     if(uiUnit instanceof GLabel){
                         ((GLabel)uiUnit).setSetting(dis.readInt(),true);
                     }
                     break;
                case ATTR_SET_DRAW_VIEW_IMAGE:
                     if(uiUnit instanceof GLinePanel){
                         ((GLinePanel)uiUnit).setIsDrawViewImage(readBoolean(dis));
                     }
                    break;
            }
        }catch(final Exception ex){}
    }

    /**
     * UI测元素
     */
    private static final GWidget fromGWidget(final UIHandler uiHandler,
                                             final int id, final int[] args,
                                             final DataInputStream dis)
                                                                       throws Exception{
        // Ids 1–8 and 50–53 each select one widget class built from args; any other id leaves
        // uiUnit null.
        GWidget uiUnit = null;
        switch(id){
            case 53:
                uiUnit = new GWindow(args);
                break;
            case 50:
                uiUnit = new GContainer(args);
                break;
            case 1:
                uiUnit = new GIcon(args);
                break;
            case 4:
                uiUnit = new GLabel(args);
                break;
            case 5:
                uiUnit = new GPixelLabel(args);
                break;
            case 51:
                uiUnit = new GLinePanel(args);
                break;
            case 2:
                uiUnit = new GGameIcon(args);
                break;
            case 52:
                uiUnit = new GTextArea(args);
                break;
            case 6:
                uiUnit = new GScrollBar(args);
                break;
            case 7:
                uiUnit = new GGameBar(args);
                break;
            case 8:
                uiUnit = new GSpinner(args);
                break;
            case 3:
                uiUnit = new GImageNumer(args);
                break;
        }
        // The record count is a signed byte, so a value above 127 runs no records; with a null
        // widget each record returns from parseMethod without reading.
        final byte methodCount = dis.readByte();
        for(int i = 0; i < methodCount; i++){
            parseMethod(uiHandler, uiUnit, dis);
        }
        return uiUnit;
    }

    /**
     * UI测元素组
     */
    public static Vector parseGWidgetLib(final UIHandler uiHandler,
                                      final DataInputStream dis)
                                                                throws Exception{
        final Vector vectors = new Vector();
        // The tree count is read as a signed byte, unlike the unsigned array lengths, so at most
        // 127 trees are read; each entry is a root returned by parseUI and may be null.
        final int count = (int)dis.readByte();
        for(int i = 0; i < count; i++){
            vectors.addElement(parseUI(uiHandler, dis));
        }
        return vectors;
    }

    /**
     * UI测元素
     */
    public static GWidget parseUI(final UIHandler uiHandler,final DataInputStream dis) throws Exception{
        final byte id = dis.readByte();
        // Index 19 defaults to -1 and every other slot to 0 when the stream does not set it.
        final int[] args = new int[21];
        args[19] = -1;
        final byte size = dis.readByte();
        for(int i = 0; i < size; i++){
            final byte type = dis.readByte();
            final int value = dis.readInt();
            // Each pair is an index byte and an int; pairs whose index falls outside 0–20 still
            // consume their bytes but are dropped, and a repeated index keeps its last value.
            if(type>=0&&type<args.length){
                args[type] = value;//换算在实际数据处完成，不放在参数处
            }
        }
        final GWidget uiUnit = fromGWidget(uiHandler, id, args, dis);
        // The widget is registered with the handler before its children are parsed, so
        // registration follows pre-order; a null widget is passed along as well.
        if(uiHandler!=null){
            uiHandler.addEventGWidget(uiUnit);
        }
        // Children are parsed even when the parent is not a container, which keeps the stream
        // aligned; they are then not added anywhere.
        final int childCount = (int)dis.readByte();
        for(int i = 0; i < childCount; i++){
            final GWidget child = parseUI(uiHandler, dis);
            if(uiUnit instanceof GContainer){
                ((GContainer)uiUnit).add(child);
            }
        }
        return uiUnit;
    }
}
