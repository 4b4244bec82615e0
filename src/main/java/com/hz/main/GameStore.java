/*
 * Keeps the login details, server choice, proxy flag, last player id and two bit-flag settings
 * words in one record store slot, and reads them back. saveSystem writes these static fields into
 * a byte array in a fixed order, and saveRecord stores that array as slot 0. readSystem gets slot
 * 0 through loadRecord and reads the fields back in the same order, with ServerInfo reading and
 * writing its own part in the middle. Any new field must go into both methods at the same
 * position.
 */
package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.net.HttpConnector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameStore 
{
	private final static String RECORD_STORE 	= "sjol";
	private final static byte REC_SYSTEM	 	= 0;
	
	/** 新手引导设置*/
	private static int guideSetting;
	/** 游戏系统设置*/
	private static int gameSetting;
	
	/** 新手导引_进入主城*/
	public static final int GUIDE_INTO_CITY		= 0x0001;
	/** 新手导引_角色说明*/
	public static final int GUIDE_PLAYER		= 0x0002;
	/**	新手导引_截图说明*/
	public static final int GUIDE_CARD_SCREENSHOT	= 0x0004;
	
	/** 最后一次选择的新服务器IP*/
	public static String newGameIP 	= "";
	/** 是否第一次开启游戏*/
	public static boolean isFirstInstance;
	
	/**
	 * Tool.setBit gets the on/off choice, the flag and the current word; the change stays in
	 * memory until saveSystem runs.
	 */
	public static void setGuideSetting(boolean set, int setCode) 
	{
		guideSetting = Tool.setBit(set, setCode, guideSetting);
	}
	
	public static boolean isGuideSetting(int code)
	{
		return Tool.isBit(code, guideSetting);
	}

	public static int getGameSetting() 
	{
		return gameSetting;
	}

	public static void setGameSetting(int gameSetting) 
	{
		GameStore.gameSetting = gameSetting;
	}
	
	public static boolean isGameSetting(int code) 
	{
		return Tool.isBit(code, gameSetting);
	}
	
	public static void saveSetting()
	{
		Player player = GameWorld.myPlayer;
		if (player == null)
		{
			return;
		}
		// The live player's settings overwrite whatever readSystem loaded. With no player in
		// GameWorld, nothing is copied or written.
		gameSetting = player.getSetting();
		saveSystem();
	}
	
	/** 获取设置中第18到30位的值 */
	public static int getLoginSetting()
	{
		int setValue = 0;
		int flag;
		
		// Bits 18 through 30 (13 bits) are copied one at a time when Tool.isBit reports them set,
		// so bits 0–17 and bit 31 are always zero in the result.
		for (int i = 18; i <= 30; i++)
		{
			flag = 1 << i;
			if (Tool.isBit(flag, gameSetting))
			{
				setValue |= flag;
			}
		}
		return setValue;
	}
	
	public static void readSystem()
	{
		ByteArrayInputStream bais 	= null;
		DataInputStream 	dis 	= null;
		
		try
		{
			byte[] data = loadRecord(RECORD_STORE, REC_SYSTEM);
			// A missing record leaves every field as it was. If a read fails partway, fields read
			// before the failure keep their new values and the rest keep their old ones.
			if (data != null) 
			{
				bais = new ByteArrayInputStream(data);
				dis = new DataInputStream(bais);
				
				GameWorld.username = dis.readUTF();
				GameWorld.isSave = dis.readBoolean();
				GameWorld.password = dis.readUTF();
				GameWorld.tempUsername	= GameWorld.username;
				GameWorld.tempPassword	= GameWorld.password;
				
				ServerInfo.loadRMS(dis);
				
				HttpConnector.proxy	= dis.readBoolean();
				GameWorld.lastPlayerID = dis.readInt();
				GameStore.gameSetting = dis.readInt();
				
				GameStore.guideSetting = dis.readInt();
				GameStore.newGameIP = dis.readUTF();
				isFirstInstance = dis.readBoolean();
			}
		} 
		catch (Exception e)
		{
		}
		
		Tool.safeCloseInputStream(dis);
		Tool.safeCloseInputStream(bais);
	}
	
	public static void saveSystem()
	{
		ByteArrayOutputStream  baos	= null;
		DataOutputStream  dos		= null;

		try
		{
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			
			dos.writeUTF(GameWorld.username.trim( ));
			dos.writeBoolean(GameWorld.isSave);
			if (GameWorld.isSave)
			{
				dos.writeUTF(GameWorld.password.trim());
			}
			else
			{
				// An empty string is still written so the fixed read order in readSystem stays
				// aligned.
				dos.writeUTF("");
			}
			
			ServerInfo.saveRMS(dos);
			
			dos.writeBoolean(HttpConnector.proxy);
			dos.writeInt(GameWorld.lastPlayerID);
			dos.writeInt(GameStore.gameSetting);
			dos.writeInt(GameStore.guideSetting);
			dos.writeUTF(GameStore.newGameIP);
			dos.writeBoolean(GameStore.isFirstInstance);
			
			saveRecord(RECORD_STORE, REC_SYSTEM, baos.toByteArray());
		} 
		catch (Exception ex) 
		{
		}
		
		Tool.safeCloseOutputStream(dos);
		Tool.safeCloseOutputStream(baos);
	}
	
	/**
	 * 读取索引
	 * @param record 数据存储名
	 * @param id 要求读取的id
	 */
	public static byte[] loadRecord(String record, int id)
	{
		RecordStore rs = null;
		byte[] recData = null;
		
		try
		{
			rs = RecordStore.openRecordStore(record, true);
			
			int nRecord = rs.getNumRecords();
			// Slot id is record id+1 because record store ids start at 1. A slot past the end
			// gives null; for example, with 3 records, id 3 returns null.
			if (nRecord == 0 || id >= nRecord)
			{
				return recData;
			}
			recData = rs.getRecord(id + 1);
		} 
		catch (Exception e)
		{
		}
		finally
		{
			safeCloseRecord(rs);
		}
		return recData;
	}
	
	/**
	 * 写入索引
	 * @param record	数据存储名
	 * @param id		要求写入的id
	 * @param data		写入的数据
	 */
	public static void saveRecord(String record, int id, byte[] data)
	{
		RecordStore rs = null;
		try
		{
			// The store is opened without create, so a write only succeeds once the store exists;
			// loadRecord opens it with create set.
			rs = RecordStore.openRecordStore(record, false);
			int nRecord = rs.getNumRecords();
			if (nRecord <= id)
			{
				// When record ids run 1..n without gaps, empty records fill the space up to the
				// slot. For example, with 1 record and id 3, this adds empty records 2 and 3, then
				// the data as record 4, which is id+1.
				for (int i = nRecord; i < id; i++)
				{
					rs.addRecord(null, 0, 0);
				}
				rs.addRecord(data, 0, data.length);
			}
			else
			{
				rs.setRecord(id + 1, data, 0, data.length);
			}
		}
		catch(Exception ex)
		{
		}
		safeCloseRecord(rs);
	}
	
	/** 关闭记录*/
	private static final void safeCloseRecord(RecordStore rs)
	{
		try
		{
			if (rs != null) 
			{
				rs.closeRecordStore();
			}
		}
		catch (Exception e)
		{
		}		
	}
}
