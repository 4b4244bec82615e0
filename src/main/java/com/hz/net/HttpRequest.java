/*
 * Holds one request's URL, optional POST body, status flags, HTTP result code and raw response
 * bytes, and decodes the response into Message objects. parse reads a timestamp and then a counted
 * list of length-prefixed messages, while parsePhoto reads a single message. Both return null
 * instead of throwing when the bytes are missing or malformed.
 */
package com.hz.net;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class HttpRequest {
	public static final byte CONN_CONNECTION_ERROR = 99;
	public static final byte CONN_GETREADY = 103;
	public static final int IS_ABANDOMED = 0x01;
	public static final int IS_POST = 0x02;
	public static final int IS_RESPONSE_RECEIVED = 0x04;
	public static final int IS_SHORT_TIME_OUT = 0x08;
	public static final int IS_UC_REQUEST = 0x10;
	
	private int status;
	public String url;
	/**
	 * Starts at CONN_GETREADY (103) until a connection sets a real code.
	 */
	public int responseCode = 103;
	public byte[] response = null;
	public byte[] postData = null;

	/**
	 * Status is a bit set: setting IS_POST and then IS_SHORT_TIME_OUT gives 0x0A, and clearing
	 * IS_POST again leaves 0x08.
	 */
	public void setTabStatus(boolean enable, int mask) {
		if (enable) {
			this.status |= mask;
		} else {
			this.status &= ~mask;
		}
	}

	public boolean isTabStatus(int mask) {
		return (status & mask) != 0;
	}

	public HttpRequest(String url) {
		super();
		this.url = null;
		this.url = url;
	}

	/**
	 * A null argument clears the POST flag but keeps any earlier body.
	 */
	public void setPostData(byte[] postData) {
		if (postData == null) {
			setTabStatus(false, IS_POST);
		} else {
			this.postData = postData;
			setTabStatus(true, IS_POST);
		}
	}

	
	public Message parsePhoto() {
		if (response == null) {
			return null;
		}
		Message m = null;
		
		ByteArrayInputStream bin = new ByteArrayInputStream(response);
		DataInputStream in = new DataInputStream(bin);
		
		try {
			// Frame layout: a 2-byte total length that includes the 4 header bytes, then a 2-byte
			// command; a length of 10 leaves 6 data bytes. A length below 4 yields null.
			short lengthMs = in.readShort();
			short command = in.readShort();
			short length = (short) (lengthMs - 4);
			byte[] data = null;
			if (length >= 0) {
				data = new byte[length];
				if (length > 0) {
					in.readFully(data);
				}
				m = new Message(command, data);
			}
		} catch (Exception e) {
			return null;
		} finally {
			Tool.safeCloseInputStream(in);
		}
		return m;
	}

	public Message[] parse() {
		if (response == null) {
			return null;
		} else {
			ByteArrayInputStream bin = new ByteArrayInputStream(response);
			DataInputStream in = new DataInputStream(bin);

			try {
				int t = in.readInt();
				// Negative timestamps are read but not stored.
				if (t >= 0) {
					MsgHandler.timeStamp = t;
				}
				short n = in.readShort();
				Message[] ms = new Message[n];
				short command;
				byte[] data;
				int length;
				
				for (int i = 0; i < n; i++) {
					// Masking reads the length as unsigned, so values up to 65535 work here. An
					// entry shorter than 4 leaves a null slot in the array.
					length = in.readShort() & 0xFFFF;
					command = in.readShort();
					length -= 4;
					data = null;
					if (length >= 0) {
						data = new byte[length];
						if (length > 0) {
							in.readFully(data);
						}
						ms[i] = new Message(command, data);
					}
				}
				return ms;
			} catch (Exception e) {
			} finally {
				Tool.safeCloseInputStream(in);
			}
		}
		return null;
	}
}
