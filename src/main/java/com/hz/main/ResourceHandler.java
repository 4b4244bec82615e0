/*
 * Loads game resources packed into .pn and .pd files through Utilities.getResourceAsStream and
 * keeps a size-limited cache of map image bytes. A .pn file holds a short count and that many
 * short ids. The .pd files read by loadPackageData hold a count and then length-prefixed byte
 * blocks, so the i-th id of a .pn names the i-th block of the .pd with the same number. UI and
 * animation lookups instead map an id to a pack number by range and read one entry from a .pd that
 * carries its own id list, offset table and data. A negative result from Tool.binarySearch means
 * the id is not in the pack.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceHandler 
{
	/**
	 * Byte limit for mapImage. checkMapCache compares it against the total that
	 * Tool.countByteArrayHashSize reports.
	 */
	public static final int MAX_MAP_CACHE 		= 50000;
	
	/** 存放地图信息的pakcage数据*/
	public static byte[][] packImgData;
	/** 存放地图信息的pakcage里保存的图片id*/
	public static short[] packImgIDList;
	
	/** 资源包编号*/
	public static final int PACKAGE_DATA_MAP 	= 1;
	public static final int PACKAGE_DATA_PL 	= 2;
	public static final int PACKAGE_DATA_FR 	= 3;	//"/ani/3.pd"
	/** 存储fr图片包的id列表*/
	public static short[] packFrIDList;
	/** 存放fr图片或动画包的数据*/
	public static byte[][] packFrData;
	
	/**
	 * getAniPngPakIDByIndex returns this for ids 15000–15999, which are read as single .png files
	 * rather than from a pack.
	 */
	private static final int ANI_PNG_PAK 	= 19;
	
	/** 地图图片缓存的hashtable*/
    public static Hashtable mapImage 	= new Hashtable();
	 
	public static void clearPageData()
	{
		packImgData 	= null;
	}
	
	public static void loadAllIDList()
	{
		// Loads the map id list from /map/1.pn, plus the id list and blocks of /ani/3.pn and
		// /ani/3.pd. packImgData is not filled here.
		packImgIDList 	= loadPackageName("/map/", 1);
		packFrIDList 	= loadPackageName("/ani/", 3);
		packFrData 		= loadPackageData("/ani/", 3);
	}
	
	/** 读入包中的数据*/
	public static byte[][] loadPackageData(String path, int name)
	{
		DataInputStream packData = null;
		String filename = null;
		
		try
		{
			// For example, path /ani/ and name 3 give /ani/3.pd. Any read failure returns null
			// rather than a partial array.
			filename 	= path + name + ".pd";
			packData 	= new DataInputStream(Utilities.getResourceAsStream(filename));
			return formBytesPackData(packData);
		}
		catch (Exception ex)
		{
		}
		finally 
		{
			Tool.safeCloseInputStream(packData);
		}
		return null;
	}
	
	/** 读入每个包里数据的id列表*/
	public static short[] loadPackageName(String path, int name)
	{
		DataInputStream packName = null;
		String filename = null;
		
		try
		{
			filename 	= path + name + ".pn";
			packName 	= new DataInputStream(Utilities.getResourceAsStream(filename));
			return formBytesPackName(packName);
		}
		catch(Exception ex)
		{	
		}
		finally 
		{
			Tool.safeCloseInputStream(packName);
		}
		return null;
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private final static byte[][] formBytesPackData(DataInputStream dis) throws IOException
	{
		// Layout is a short count, then for each entry a short length followed by that many bytes.
		short count = dis.readShort();
		byte[][] content = new byte[count][];
		
		for (int i = 0; i < count; i++)
		{
			content[i] = new byte[dis.readShort()];
			dis.readFully(content[i]);
		}
			
		return content;
	}
	
	private final static short[] formBytesPackName(DataInputStream dis) throws IOException
	{
		// Layout is a short count followed by that many short values.
		short c = dis.readShort();
		short[] b = new short[c];
		
		for (int i = 0; i < c; i++)
		{
			b[i] = dis.readShort();
		}
		return b;
	}
	
////////////////////////////////////////////////////////////////////////////////////////
	
	/** 读入偏移表,用来取得相应id数据的位置和长度*/
	private final static short[] fromBytesOffsetName(DataInputStream dis) throws IOException
	{
		// The offset table has the same layout as an id list. getAniData reads entry index+1, so
		// the table needs one more offset than there are ids, the last one closing the final
		// entry.
		return formBytesPackName(dis);
	}
	
////////////////////////////////////////////////////////////////////////////////////////	
	
	/** 清除图片*/
    public static void allClear()
    {
        mapImage.clear();
    } 
	
    /** 检测地图缓存文件大小*/
	public static void checkMapCache()
	{
		Integer key;
		byte[] data;
		int total = Tool.countByteArrayHashSize(mapImage);
		
		// Nothing is dropped until the total reaches MAX_MAP_CACHE.
		if (total >= MAX_MAP_CACHE)
		{
			// Entries are dropped in Hashtable enumeration order, which follows neither insertion
			// nor use, until the total is at or below the limit. For example, from 52000 bytes,
			// dropping 1500 gives 50500 and continues; dropping 800 more gives 49700 and stops.
			for (Enumeration e = mapImage.keys(); e.hasMoreElements();)
			{
				key 	= (Integer)e.nextElement();
				data	= (byte[])mapImage.get(key);
				if (data != null)
				{
					total -= data.length;
					mapImage.remove(key);
					if (total <= MAX_MAP_CACHE)
					{
						break;
					}
				}
			}
		}
	}
	
	public static short[] getRequireMapImageAndPlList()
	{
		GameMap map = GameWorld.gameMap;
		if (map == null)
		{
			return null;
		}
		return map.getReqImageAndPlList();
	}
	
	public static boolean isMapImageInPack(short name)
	{
		// Relies on loadAllIDList having filled packImgIDList.
		return Tool.binarySearch(packImgIDList, name) >= 0;
	}
	
	public static byte[] getPackImageData(byte[][] packData, short[] nidList, int id)
	{
		int index;
		if (packData != null && packData.length > 0)
		{
			// packData[index] must be the block for nidList[index], so both arrays must come from
			// the same pack number.
			index = Tool.binarySearch(nidList, id);
			if (index >= 0)
			{
				return packData[index];
			}
		}
		return null;
	}
	
	public static boolean isNeedChangeColorId(int id)
	{
		// Returns true for ids below 11000, 12000–12999 and 14000–14999. For example, 12500 gives
		// true and 11500 gives false.
		if (id < 11000)
		{
			return true;
		}
		if (id >= 12000 && id < 13000)
		{
			return true;
		}
		if (id >= 14000 && id < 15000)
		{
			return true;
		}
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	public static byte[] getUIDataInPack(int id)
	{
		// Ids below 300 map to /ui/1.pd through /ui/5.pd; for example, id 75 reads /ui/2.pd.
		// Higher ids give null.
		int pakid = getUIPakIDByIndex(id);
		if (pakid < 0) return null;
		return getAniData(id,pakid,"/ui/");
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////

	public static byte[] getAniPlDataInPack(int id)
	{
		int pakid = getAniPlPakIDByIndex(id);
		if (pakid < 0) return null;
		return getAniData(id,pakid,"/ani/");
	}
	
	public static byte[] getAniPngDataInPack(int id)
	{
		int pakid = getAniPngPakIDByIndex(id);
		// This is checked before the negative test. Ids in ANI_PNG_PAK's range load a whole file;
		// for example, 15234 reads /ani/15234.png.
		if (pakid == ANI_PNG_PAK)
		{
			return Utilities.getFileByte("/ani/" + id + ".png");
		}
		if (pakid < 0) return null;
		return getAniData(id,pakid,"/ani/");
	}
	
	public static byte[] getAniSprDataInPack(int id)
	{
		int pakid = getAniSprPakIDByIndex(id);
		if (pakid < 0) return null;
		return getAniData(id,pakid,"/ani/");
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	
	public static byte[] getAniData(int id,int pakid,String path)
	{
		DataInputStream dis = null;
		try
		{
			dis = new DataInputStream(Utilities.getResourceAsStream(path+pakid+".pd"));
			if (dis == null) return null;
			// The pack's id list comes first, then its offset table. The data area starts right
			// after the table, so offsets count from there.
			short[] nameList = formBytesPackName(dis);
			int index = Tool.binarySearch(nameList, id);
			if (index < 0) return null;
			short[] offsetList = fromBytesOffsetName(dis);
			if (offsetList == null) return null;
			// Offsets are read unsigned (0–65535), and each entry ends where the next begins. For
			// example, offsets 0, 120, 300 at index 1 give off 120 and size 180, and skip moves
			// past the earlier entries.
			int off = (offsetList[index]&0xffff);
			int size = (offsetList[index+1]&0xffff)-off;
			byte[] dData = new byte[size];
			dis.skip(off);
			dis.readFully(dData);
			dis.close();
			return dData;
		}
		catch (Exception e)
		{
			// Any failure, including a missing pack file, gives null.
			return null;
		}
	}
	
	private final static int getUIPakIDByIndex(int i)
	{
		if (i < 60)   		return 1;
		else if (i < 80)  	return 2;
		else if (i < 110) 	return 3;
		else if (i < 160)  	return 4;
		else if (i < 300) 	return 5;
		else return -1;
	}
	
	private final static int getAniPlPakIDByIndex(int i)
	{
		// Player animation ids go to packs 200–204 by range; 20000 and above give -1.
		if (i < 6000)       return 200;
		else if (i < 8000)  return 201;
		else if (i < 8385)  return 202;
		else if (i < 10000)  return 203;
		else if (i < 20000) return 204;
		else return -1;
	}
	
	private final static int getAniPngPakIDByIndex(int i)
	{
		// Ranges are mostly coarse, but 8000–8832 is split into small packs 30–41 of about 64 ids
		// each; for example, 8200 falls in 8193–8256 and gives 33.
		if (i < 2000) return 10;
		else if (i < 4000) return 11;
		else if (i < 5000) return 12;
		else if (i < 6000) return 13;
		else if (i < 7000) return 14;
		else if (i < 8000) return 15;
		else if (i < 8065) return 30;
		else if (i < 8129) return 31;
		else if (i < 8193) return 32;
		else if (i < 8257) return 33;
		else if (i < 8321) return 34;
		else if (i < 8385) return 35;
		else if (i < 8449) return 36;
		else if (i < 8513) return 37;
		else if (i < 8577) return 38;
		else if (i < 8641) return 39;
		else if (i < 8705) return 40;
		else if (i < 8833) return 41;
		else if (i < 12000) return 16;
		else if (i < 14000) 
		{
			// Ids 12000–12116 use pack 17, and 12117–13999 use pack 22.
			return (i >= 12117 ? 22 : 17);
		}
		else if (i < 14061) return 18;
		else if (i < 14125) return 49;
		else if (i < 15000) return 48;
		else if (i < 16000) return ANI_PNG_PAK;
		else if (i < 17000) return 20;
		else if (i < 18082) return 21;
		else if (i < 19000) return 23;
		else if (i < 20000) return 24;
		else return -1;
	}
	
	private static final int getAniSprPakIDByIndex(final int i)
	{
		// Ids 1400–1999, 4000–29999 and 34999 and above give -1.
		if(i < 100)         return 50;
        else if(i < 200)    return 100;
        else if(i < 300)    return 101;
        else if(i < 400)    return 102;
        else if(i < 500)    return 103;
        else if(i < 600)    return 104;
        else if(i < 621)    return 105;
        else if(i < 700)    return 98;
        else if(i < 800)    return 106;
        else if(i < 1100)   return 109;
        else if(i < 1300)   return 107;
        else if(i < 1400)   return 108;
        else if(i >= 2000 && i < 4000)      // 每100个id一个包
        {
            // There is one pack per 100 ids, starting at 120. For example, 2950 gives 9 + 120 =
            // 129, while 2963 to 2999 use pack 130 instead.
            int id = (i - 2000) / 100 + 120;
            if (id == 129 && i >= 2000 + 963 && i < 3000)	// 该区间使用单独的资源包
            {
            	return 130;
            }
            return id;
        }
        else if(i >= 30000 && i < 34999)    // 每100个id一个包
        {
            // Same scheme, starting at 150. For example, 30250 gives 152, while 30463 to 30499 use
            // pack 180 instead of 154.
            int id = (i - 30000) / 100 + 150;
            if (id == 154 && i >= 30000 + 463 && i < 30500)	// 该区间使用单独的资源包
            {
            	return 180;
            }
            return id;
        }
        return -1;
	}
}
