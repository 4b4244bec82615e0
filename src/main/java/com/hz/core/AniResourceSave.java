/*
 * Downloads animation resource packs from the server into a local folder and reads them back as
 * byte arrays. doGetNewAniResource reads the local version from version.txt and sends it to the
 * server. The reply lists pack IDs, and each pack is then requested in turn and its files are
 * written under strAniFilePath. That static path is shared by the download, the version reader and
 * doGetAniResourceFromBytes, so the readers depend on the folder the download routine resolved.
 */
package com.hz.core;

import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.belteria.common.Tool;

import java.util.Vector;

public class AniResourceSave {
	
	public static final String ANIRESOURCESAVE_ANI_PATH = "sjolani/";
	/**
	 * Set only through Tool.doCheckHasFold inside doGetNewAniResource, and prefixed to every file
	 * read or written here.
	 */
	public static String strAniFilePath = "".intern();
	
	/**
	 * Becomes true only after every listed pack has been handled. Early returns on a failed
	 * request or a null reply leave it false, so a later call tries again.
	 */
	public static boolean isHasGetNewAniResource = false;
	public static boolean isJavaSupport = false;
	
	
//---------------------------------------------------------------/新的动作资源包下载
	/**
	 * 下载新的动作资源
	 */
	public static void doGetNewAniResource() {
		if(isHasGetNewAniResource == false){
			// Resolved before the version read because doGetAniResourceVersion looks up
			// version.txt relative to strAniFilePath.
			strAniFilePath = Tool.doCheckHasFold(false);
			// 取得当前的版本号.
			int iCurraniVersion = doGetAniResourceVersion(null, "version.txt".intern());
			// The local version is sent, or 0 when no version file could be read. The reply is a
			// byte count followed by that many int pack IDs.
			Message msg = new Message(10535);
			msg.putInt(iCurraniVersion);
			if(MsgHandler.waitForRequest(msg)){
				Message bckMessage = MsgHandler.getReceiveMsg();
				if(bckMessage != null){
					byte len = bckMessage.getByte();
					// The IDs are collected before any pack is requested, because bckMessage is
					// replaced by each pack reply inside the next loop.
					Vector aniTypeVector = new Vector(); //需要更新的文件包Vector
					for (int i = 0; i < len; i++) {
						int aniType = bckMessage.getInt(); //需要更新的文件包ID
						aniTypeVector.addElement(new Integer(aniType));
					}
					for (int i = 0; i < aniTypeVector.size(); i++) {
						Object obj = aniTypeVector.elementAt(i);
						if(obj == null){
							continue;
						}
						int aniType = ((Integer)obj).intValue();
						msg = new Message(10534);
						msg.putInt(iCurraniVersion);
						msg.putInt(aniType); 
						// Each pack request repeats the version and adds the pack ID. A failed
						// request or null reply ends the whole routine, and files already saved
						// stay on disk.
						if(MsgHandler.waitForRequest(msg)){
							bckMessage = MsgHandler.getReceiveMsg();
							if(bckMessage == null){
								return;
							}
							boolean isUpdate = bckMessage.getBoolean(); //是否需要更新文件包
							if (isUpdate) {
								// The folder is created with true only while handling the first
								// listed pack, and only if that pack needs an update.
								if(i == 0){
									strAniFilePath = Tool.doCheckHasFold(true); //创建存储文件夹
								}
								// After the boolean, the reply holds a short file count and then
								// name and bytes pairs in that order.
								short fileSize = bckMessage.getShort(); // 共有几个文件
								for (int j = 0; j < fileSize; j++) {
									String fileName = bckMessage.getString(); // 动作文件名
									byte[] bytes = bckMessage.getBytes(); // 动作文件byte[]
									// A rejected name is skipped, but its bytes were still read,
									// so the message stays aligned for the next pair.
									if (isNameInsideFolder(fileName)) {
										Tool.doSavedataFile(strAniFilePath + fileName, bytes);
									}
								}
							}
						}else{
							return;
						}
					}
					isHasGetNewAniResource = true;
				}
			}
		}
	}
	
	/**
	 * Rejects null, empty, names starting with a slash or backslash, and any path segment that is
	 * exactly two dots. For "a/../b", the segment ends at k=4 with start=2, has length 2 and is
	 * "..", so it returns false. "..a" has length 3 and passes.
	 */
	private static boolean isNameInsideFolder(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		char first = name.charAt(0);
		if (first == '/' || first == '\\') {
			return false;
		}
		int len = name.length();
		int start = 0;
		// k runs up to len so the last segment is checked too. For example, "a/.." is caught at
		// k=4.
		for (int k = 0; k <= len; k++) {
			if (k == len || name.charAt(k) == '/' || name.charAt(k) == '\\') {
				if (k - start == 2 && name.charAt(start) == '.' && name.charAt(start + 1) == '.') {
					return false;
				}
				start = k + 1;
			}
		}
		return true;
	}
	
	/**
	 * Returns the integer before the first comma in the file text: "12,5" gives 12. Returns 0 when
	 * the name is empty or the file could not be read.
	 */
	public static int doGetAniResourceVersion(Object context, String fileName){
		int iversion = 0;
		if (!com.hz.common.Tool.isNullText(fileName)) {
			byte[] data = Tool.doGetDataFromFile(strAniFilePath, fileName);// 从首字段开始，读取数据，存入字节数组中
			if (data != null) {
				String s = new String(data, 0, data.length); // 动画版本号,包的个数
				s = s.substring(0, s.indexOf(",".intern()));
				if (!com.hz.common.Tool.isNullText(s)) {
					iversion = Integer.parseInt(s);
				}
			}
		}
		return iversion;
	}

	/**
	 * 取得动作资源字节数组
	 */
	public static byte[] doGetAniResourceFromBytes(String strIDPack) {
		// Returns null when either the folder path or the pack ID is empty.
		byte[] bytes = null;
		if (!com.hz.common.Tool.isNullText(strAniFilePath)) {
			if (!com.hz.common.Tool.isNullText(strIDPack)) {
				bytes = Tool.doGetDataFromFile(strAniFilePath, strIDPack);
			}
		}
		return bytes;
	}
	
}
