/*
 * Collects static platform helpers: fixed-result methods, a camera method that hands a built-in
 * PNG to a CameraListener, image scaling, and file-like storage over RMS. Storage paths start with
 * "rms:" and map to record stores named "pva" plus the file name, each keeping its data in one
 * record; doCheckHasFold returns that prefix and can first delete those stores. The device id sits
 * in a store of its own and is generated once. drawZoomImage and zoomImage share one
 * nearest-neighbour routine: the first reuses static pixel buffers, the second allocates new ones
 * per call.
 */
package com.belteria.common;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Platform helpers; file storage is backed by RMS record stores.
 */
public class Tool {
	public static final int SELECT_PICTURE_FROM_CAMERA = 600;
	public static final int QQ_PAY_QB = 701;
	/**
	 * Prefix that every storage path must start with; doCheckHasFold hands it out, and the file
	 * methods ignore paths without it.
	 */
	private static final String DIR = "rms:";
	
	public static void setGameListener(GameListener listener) {
		
	}

	public static void setDoGoogleCheck(GooglePayListener listener){
	}
	public static boolean doNetWorking(){
		return true;
	}
	/** What the camera stand-in takes: a blank grey 64x48 PNG, a placeholder for a picture. */
	private static final byte[] CAMERA_PICTURE = {
		-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 64,
		0, 0, 0, 48, 8, 2, 0, 0, 0, 46, 41, -21, 72, 0, 0, 0, 63, 73, 68, 65,
		84, 120, -38, -19, -49, 49, 13, 0, 0, 12, 3, -96, 74, -81, -12, 90, -40, -69, 4, 28,
		-112, 62, 23, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -127, -85, 1,
		58, -99, 1, 15, -116, -37, 121, 3, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126,
	};

	/** The camera stand-in: takes the placeholder picture and hands it back as a camera does. */
	public static boolean enterCamera(CameraListener cm){
		if (cm == null) {
			return false;
		}
		// The listener gets its own copy, so changes it makes never reach the shared bytes used by
		// later calls.
		byte[] picture = new byte[CAMERA_PICTURE.length];
		System.arraycopy(CAMERA_PICTURE, 0, picture, 0, picture.length);
		return cm.onPhotoBack(picture);
	}
	public static String dotakeScreenShot(Image img,int width,int height){
		return "";
	}
	
	public static void microBlogShare(int shareChannel,String data){
	}
	
	public static Vector doInitAd(int adtype,int adscreen){
		return new Vector();
	}
	
	public static void delDataTable(){
	}
	
	public static void doSaveDataToTable(Vector vdata){
	}
	public static String getPhone(){
		return "";
	}
	
	public static String getPhoneStatus(){
		return "J2ME";
	}
	
	/**
	 * Returns the stored device id, creating and storing a random one on first use.
	 */
	public static String getgetDeviceId(){
		// The id lives in store pvdev, which does not start with pva, so doCheckHasFold(true)
		// leaves it in place.
		byte[] data = read("pvdev");
		if(data!=null&&data.length>0) return new String(data);
		Random random = new Random(System.currentTimeMillis());
		// Masking with Long.MAX_VALUE clears the sign bit, so the text is "me" plus up to 16 hex
		// digits with no minus sign.
		String randomNumWord = "me" + Long.toString(random.nextLong() & Long.MAX_VALUE, 16);
		// A failed write is only printed, so the next call would create and return a different id.
		write("pvdev",randomNumWord.getBytes());
		return randomNumWord;
	}
	
	public static void setTextField(TextField tf,String s){
		if(tf!=null) tf.setString(s);
	}
	
	/**
	 * Draws the image stretched to width x height, or unscaled if the size already matches.
	 */
	public static void drawZoomImage(Graphics g, Image source, int width, int height, boolean flag) {
		if (source == null) return;
		int iSrcWidth = source.getWidth();
		int iSrcHeight = source.getHeight();
		// Scales only when both target sizes are positive and differ from the source; otherwise
		// the image is drawn as is at the origin, anchored top-left (20 is TOP|LEFT).
		if ((width > 0 && height > 0) && (width != iSrcWidth || height != iSrcHeight)) {
			int[] iSrc = zoomSource;
			int[] iTar = zoomTarget;

			// The static buffers are reused across calls and reallocated only when the pixel count
			// changes, so repeated draws at one size allocate nothing.
			if (iSrc == null || iSrc.length != iSrcWidth * iSrcHeight) {
				zoomSource = iSrc = new int[iSrcWidth * iSrcHeight];
			}
			if (iTar == null || iTar.length != width * height) {
				zoomTarget = iTar = new int[width * height];
			}
			source.getRGB(iSrc, 0, iSrcWidth, 0, 0, iSrcWidth, iSrcHeight);
			scale(iSrc, iSrcWidth, iSrcHeight, iTar, width, height);
			// processAlpha false draws every pixel opaque, ignoring the source's alpha.
			g.drawRGB(iTar, 0, width, 0, 0, width, height,false);
		} else {
			g.drawImage(source, 0, 0, 20);
		}
	}
	
	public static Image zoomImage(Image source, int width, int height, boolean rotate)
	{
		// Null, or a non-positive size, returns the argument unchanged, as does a size that
		// already matches below.
		if (source == null || width <= 0 || height <= 0 ) return source;
		if(source.getWidth() != width || source.getHeight() != height){
			int iSrcWidth = source.getWidth();
			int iSrcHeight = source.getHeight();
			int[] iSrc = new int[iSrcWidth * iSrcHeight];
			int[] iTar = new int[width * height];
			source.getRGB(iSrc, 0, iSrcWidth, 0, 0, iSrcWidth, iSrcHeight);
			scale(iSrc, iSrcWidth, iSrcHeight, iTar, width, height);
			// processAlpha true keeps the source's transparency; the arrays are fresh here, unlike
			// drawZoomImage.
			Image result=Image.createRGBImage(iTar, width, height, true);
			return result;
		} else {
			return source;
		}
	}

	/** Nearest-neighbour scaling of an ARGB pixel array. */
	private static void scale(int[] iSrc, int iSrcWidth, int iSrcHeight,
			int[] iTar, int iNewWidth, int iNewHeight) { 
		for (int y = 0; y < iNewHeight; y++) {
			// rd is the offset of source row y*iSrcHeight/iNewHeight, e.g. shrinking 480 rows to
			// 240 sends y=10 to row 20; columns map the same way through x*iSrcWidth/iNewWidth.
			int rd = y * iSrcHeight / iNewHeight * iSrcWidth;
			int rs = y * iNewWidth;
			for (int x = 0; x < iNewWidth; x++)
				iTar[rs + x] = iSrc[rd + x * iSrcWidth / iNewWidth];
		}
	}

	/**
	 * Pixel buffers kept by drawZoomImage between calls, sized to the last source and target.
	 */
	private static int zoomSource[];
	private static int zoomTarget[];
	
	
	/**
	 * @param isDelPre if true, deletes all record stores whose name starts with "pva"
	 * @return "rms:"
	 */
	public static String doCheckHasFold(boolean isDelPre){
		if(isDelPre){
			String[] stores = RecordStore.listRecordStores();
			// listRecordStores returns null when the MIDlet owns no stores, hence the null check.
			for (int i = 0; stores!=null && i < stores.length; i++) {
				if (stores[i].startsWith("pva")) {
					try {
						// A store that cannot be deleted is skipped silently.
						RecordStore.deleteRecordStore(stores[i]);
					} catch (Exception e) {
					}
				}
			}
		}
		return DIR;
	}
	
	public static void doSavedataFile(String foldPath,byte []data){
		// Paths without the prefix, or null data, are ignored without notice.
		if(foldPath!=null && foldPath.startsWith(DIR) && data!=null){
			// The text after the prefix is the file name, e.g. "rms:save1" writes store pvasave1.
			String fileName = foldPath.substring(DIR.length());
			write(storeName(fileName),data);
		}
	}
	
	public static byte[] doGetDataFromFile(String foldPath,String fileName){
		if(foldPath!=null && foldPath.startsWith(DIR) && fileName!=null){
			// Only the prefix of foldPath is checked and the name comes from fileName, so ("rms:",
			// "save1") reads what "rms:save1" saved, or null if that store does not exist.
			return read(storeName(fileName));
		}else{
			return null;
		}
	}
	
	/** Record store names are limited to 32 characters; longer names are shortened with a hash. */
	private static String storeName(String name){
		String storeName = "pva" + name;
		// The short form is pva, up to 8 hex digits of the hash and the name's last 20 characters,
		// at most 31 characters; e.g. a 40-character name becomes pva, its hash digits and its
		// final 20 characters.
		if(storeName.length()>32){
			storeName = "pva"+Integer.toHexString(name.hashCode())+storeName.substring(storeName.length()-20);
		}
		return storeName;
	}

	private static void write(String fileName,byte []bytes){
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(fileName, true);
			// Each store holds one record: the first add gets id 1, and later writes overwrite
			// that record.
			if(rs.getNumRecords()>0){
				rs.setRecord(1, bytes, 0, bytes.length);
			}else{
				rs.addRecord(bytes, 0, bytes.length);
			}
		} catch (Exception e) {
			// Errors are printed, not thrown, so callers cannot tell that a write failed.
			e.printStackTrace();
		}finally{
			close(rs);
		}
	}
	
	private static byte[] read(String fileName) {
		RecordStore rs = null;
		try {
			// false means a missing store is not created; the exception that follows lands in the
			// catch and yields null.
			rs = RecordStore.openRecordStore(fileName, false);
			if(rs.getNumRecords()>0){
				return rs.getRecord(1);
			}else{
				return null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			// Runs after the return value is taken, so the store is closed on every path.
			close(rs);
		}
	}


	/**
	 * Accepts null and swallows close errors, so it can be called from any finally block.
	 */
	private static void close(RecordStore rs) {
		if(rs!=null) {
			try {
				rs.closeRecordStore();
			} catch (Exception ex2) {
			}
		}

	}

}
