package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One request or reply: a 16-bit type and a body. The body is one growable buffer; put* calls
 * append to its end and get* calls read from a cursor that starts at the first byte, so a message
 * built with put* can be read back after reset().
 * <p>
 * Body encoding, all big-endian as DataOutputStream writes it:
 * byte 1 byte; boolean 1 byte (0 = false, 1 = true, any non-zero reads as true); short 2 bytes;
 * int 4 bytes; long 8 bytes; String as writeUTF (unsigned 16-bit byte count, then modified
 * UTF-8; null is sent as ""); byte[] as a 4-byte int count, then the bytes (null is sent as
 * count 0; a negative count reads as null).
 * <p>
 * Frame (getDataBytes), used on the socket and, concatenated, inside the http D parameter:
 * unsigned 16-bit size counting the 4 header bytes, 16-bit type, body.
 */
public class Message {
	/**
	 * Sent as 16 bits; getDataBytes writes it high byte first.
	 */
	private short type;

	/**
	 * May be longer than count; bytes past count are not part of the body.
	 */
	private byte[] data;
	/*số byte hợp lệ trong data*/
	private int count;
	/*vị trí đọc*/
	private int pos;

	/*văn bản do bộ xử lý gắn vào (vật phẩm nhận được...)*/
	private StringBuffer msgInfo = null;

	/**
	 * A second text buffer, kept apart from msgInfo and used the same way.
	 */
	private StringBuffer tempSb = null;

	/**
	 * An empty request of the given type.
	 */
	public Message(int type) {
		this.type = (short) type;
		data = new byte[32];
		count = 0;
		pos = 0;
	}

	/**
	 * A received message; the body array is used as it is and reading starts at its first byte.
	 */
	public Message(int type, byte[] body) {
		this.type = (short) type;
		if (body == null) {
			body = new byte[0];
		}
		// Kept as the body without a copy; count is its full length.
		data = body;
		count = body.length;
		pos = 0;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	/**
	 * Moves the read cursor back to the first byte of the body.
	 */
	public void reset() {
		pos = 0;
	}

	/**
	 * The whole message as one frame: size (body + 4, unsigned 16 bits), type, body.
	 */
	public byte[] getDataBytes() {
		// The size field keeps only the low 16 bits: a 10-byte body gives 14, written 0x00 0x0E,
		// and a body over 65531 bytes wraps the field while the frame still holds it all.
		int size = count + 4;
		byte[] frame = new byte[size];
		frame[0] = (byte) (size >> 8);
		frame[1] = (byte) size;
		frame[2] = (byte) (type >> 8);
		frame[3] = (byte) type;
		System.arraycopy(data, 0, frame, 4, count);
		return frame;
	}

	// ---------- write ----------

	private void ensure(int more) {
		if (count + more > data.length) {
			// Doubles the array, or takes the exact need if that is more: 32 bytes with count 30
			// and 8 more needed grows to 64.
			int len = data.length * 2;
			if (len < count + more) {
				len = count + more;
			}
			byte[] newData = new byte[len];
			System.arraycopy(data, 0, newData, 0, count);
			data = newData;
		}
	}

	public void putByte(byte b) {
		ensure(1);
		data[count++] = b;
	}

	public void putBoolean(boolean b) {
		putByte(b ? (byte) 1 : (byte) 0);
	}

	public void putShort(short s) {
		ensure(2);
		data[count++] = (byte) (s >> 8);
		data[count++] = (byte) s;
	}

	public void putInt(int i) {
		ensure(4);
		data[count++] = (byte) (i >> 24);
		data[count++] = (byte) (i >> 16);
		data[count++] = (byte) (i >> 8);
		data[count++] = (byte) i;
	}

	public void putLong(long l) {
		// High word first, which keeps the whole long big-endian.
		putInt((int) (l >> 32));
		putInt((int) l);
	}

	public void putString(String s) {
		if (s == null) {
			s = "";
		}
		// Goes through writeUTF so the 2-byte length and modified UTF-8 match what readUTF reads
		// in getString.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeUTF(s);
			dos.flush();
		} catch (IOException e) {
			// writeUTF refuses text that encodes to more than 65535 bytes; that surfaces here as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e.toString());
		}
		byte[] b = bos.toByteArray();
		ensure(b.length);
		System.arraycopy(b, 0, data, count, b.length);
		count += b.length;
	}

	public void putBytes(byte[] b) {
		if (b == null) {
			// Written as count 0, so the reader gets an empty array, not null.
			putInt(0);
			return;
		}
		putInt(b.length);
		ensure(b.length);
		System.arraycopy(b, 0, data, count, b.length);
		count += b.length;
	}

	// ---------- read ----------

	/*đọc quá cuối gói tin thì ném lỗi, bộ xử lý sẽ bắt*/
	private void need(int n) {
		// Checked before any read, so a failed read leaves pos where it was.
		if (pos + n > count) {
			throw new ArrayIndexOutOfBoundsException("Message " + type + ": read past end");
		}
	}

	public byte getByte() {
		need(1);
		return data[pos++];
	}

	public boolean getBoolean() {
		return getByte() != 0;
	}

	public short getShort() {
		need(2);
		int s = ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
		pos += 2;
		return (short) s;
	}

	public int getInt() {
		need(4);
		int i = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
				| ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
		pos += 4;
		return i;
	}

	public long getLong() {
		long high = getInt();
		// Masked so the sign of the low word does not spread into the high 32 bits.
		long low = getInt() & 0xffffffffL;
		return (high << 32) | low;
	}

	public String getString() {
		need(2);
		// The length is looked at without moving pos; pos moves only after the whole string is
		// read.
		int len = ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
		need(2 + len);
		// The stream covers only this string's bytes, so readUTF cannot run into the next field.
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, pos, 2 + len));
		String s;
		try {
			s = dis.readUTF();
		} catch (IOException e) {
			throw new IllegalArgumentException(e.toString());
		}
		pos += 2 + len;
		return s;
	}

	public byte[] getBytes() {
		int len = getInt();
		// The 4 count bytes stay consumed; pos now points past them.
		if (len < 0) {
			return null;
		}
		need(len);
		byte[] b = new byte[len];
		System.arraycopy(data, pos, b, 0, len);
		pos += len;
		return b;
	}

	// ---------- attached text ----------

	/**
	 * Appends text that a handler collected while reading (for example the items received), so a
	 * later caller can show it.
	 */
	public void addMsgInfo(String info) {
		if (msgInfo == null) {
			msgInfo = new StringBuffer();
		}
		msgInfo.append(info);
	}

	public String getMsgInfo() {
		return msgInfo == null ? "" : msgInfo.toString();
	}

	public void addTempSb(String s) {
		if (tempSb == null) {
			tempSb = new StringBuffer();
		}
		tempSb.append(s);
	}

	public String getTempSb() {
		return tempSb == null ? "" : tempSb.toString();
	}
}
