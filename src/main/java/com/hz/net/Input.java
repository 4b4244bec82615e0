/*
 * Reads framed packets from a socket stream on a thread started by the constructor and queues each
 * one as a Message on MsgHandler. A frame starts with an unsigned 16-bit total size and a 16-bit
 * type. The body is therefore size minus 4 bytes, or size minus 5 for listed compressed types,
 * which also skip one extra byte. A read failure while still running stops the SocketServer and
 * reports a network error unless the client closed the connection.
 */
package com.hz.net;

import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.IOException;

public class Input implements Runnable {
	private DataInputStream in;
	
	private SocketServer server = null;
	/*kiểu gói tin*/
	private short type = 0;
	/*kích thước gói tin*/
	private int size = 0;
	
	private boolean runing = true;

	public static int getSize = 0;

	public boolean isRuning() {
		return runing;
	}

	public void stop() {
		runing = false;
	}

	public Input(DataInputStream in, SocketServer server) {
		this.in = in;
		this.server = server;
		new Thread(this).start();
	}
	/*danh sách gói tin nén*/
	private final short zipMsgType[] = {};

	int reSize = 0;

	public void run() {
		while (runing) {
			try {
				byte[] reData = null;
				size = in.readShort();
				if (size != -1) {
					// Undoes sign extension, giving a range of 0 to 65535; for example, a raw -2
					// becomes 65534.
					size = size & 0x0000ffff;
					type = in.readShort();
					boolean isCompress = false;
					for (int i = 0; i < zipMsgType.length; i++) {
						if (type == zipMsgType[i]) {
							isCompress = true;
							break;
						}
					}
					if (isCompress) {
						in.readByte();
					}
					if (isCompress) {
						reData = new byte[size - 5];
					}
					if (reData == null) {
						reData = new byte[size - 4];
					}

					// read may return fewer bytes than asked for, so the rest are filled one at a
					// time; readByte throws at end of stream, which ends in the catch. For
					// example, a size of 10 yields a 6-byte body.
					reSize = in.read(reData);
					if (reSize != reData.length) {
						while (reSize < reData.length) {
							reData[reSize++] = in.readByte();
						}
					}
					MsgHandler.addMessage(new Message(type, reData));
					// Static running total of received bytes, counting the 4-byte header.
					getSize += size;
				}
			} catch (Exception e) {
				if (runing) {
					server.stopNetwork();
					if (!server.isSetting(SocketServer.IS_CLIENT_DO_CLOSE)) {
						UIHandler.toNetWorkError(2);
					}
				}
			}
		}
		try {
			in.close();
		} catch (IOException e) {
		}
		runing = false;
	}
}
