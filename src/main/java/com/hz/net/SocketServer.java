package com.hz.net;

import com.hz.common.Tool;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the socket on its own thread and pairs it with an Input reader and an OutPut writer
 * thread.
 */
public class SocketServer implements Runnable {

	/*Đối tượng thực hiện gửi gói tin*/
	private OutPut out = null;
	/*Đối tương thực hiện nhận gói tin*/
	private Input in = null;
	/*kết nối socket*/
	private SocketConnection conServer = null;
	/*đã kết nối xong*/
	protected static final byte IS_CONN_END = 1 << 0;
	/*đã yêu cầu đóng luồng*/
	protected static final byte IS_THREAD_CLOSE = 1 << 1;
	/*client thủ động đóng kết nối*/
	public static final byte IS_CLIENT_DO_CLOSE = 1 << 2;
	/*cấu hình kết nối*/
	protected byte setting;
	/*kiểm tra có phải đang được thiết lập*/
	public boolean isSetting(byte config) {
		// The setting flags are bits 0–2 of one byte; setSetting changes only the given bit.
		return (setting & config) != 0;
	}

	/**
	 * Thiết lập cấu hình
	 */
	public void setSetting(boolean isSet, byte value) {
		setting = (byte) Tool.setBit(isSet, value, setting);
	}

	/**
	 * thiết lập thuộc tính cục bộ
	 */
	protected SocketServer(String url) {
		this.url = url;
	}

	/**
	 * kiểm tra có thể gửi nhận
	 * 
	 */
	public boolean isNetOk() {
		// Both workers must exist and still be running; either one stopping makes the link
		// unusable.
		return out != null && out.isRuning() && in != null && in.isRuning();
	}
	/*địa chỉ kết nối*/
	public String url = "";

	/**
	 * thiết lập kết nối mới
	 */
	private void connectTo(String url) throws IOException {
		this.url = url;
		conServer = (SocketConnection) Connector.open(url);
		// Each stream wrapper starts its thread in its constructor, so reading and writing begin
		// as soon as they are created.
		out = new OutPut(conServer.openDataOutputStream(), this);
		in = new Input(conServer.openDataInputStream(), this);
	}

	/**
	 * tạo mới
	 */
	public static SocketServer getSocketServer(String url) {
		SocketServer server = new SocketServer(url);
		server.thread = new Thread(server);
		server.thread.start();
		return server;
	}

	public Thread thread;

	/**
	 * đả dừng gửi nhận
	 * 
	 */
	public void safeCloseThread() {
		try {
			setSetting(true, IS_THREAD_CLOSE);
			stopNetwork();
		} catch (Exception ex) {
		}
		// Marks the connection as finished even if stopNetwork threw, so anyone polling
		// isConnectEnd stops waiting.
		setSetting(true, IS_CONN_END);

	}

	/**
	 * Kết nối quá trinh socket
	 */
	public void run() {
		try {
			connectTo(url);

		} catch (Exception e) {
			stopNetwork();

		}
		setSetting(true, IS_CONN_END);
		// A close requested while Connector.open was blocking is only applied here, after the
		// connect attempt returns.
		if (isSetting(IS_THREAD_CLOSE)) {
			try {
				stopNetwork();
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * kiểm tra kết thúc kết nối
	 * 
	 */
	public boolean isConnectEnd() {
		return isSetting(IS_CONN_END);
	}

	/**
	 * thực hiện gửi gói tin
	 */
	public boolean sendMessage(Message msg) {
		// Returns false only when there is no writer. A message with no bytes counts as sent.
		if (out == null)
			return false;
		byte buffer[] = msg.getDataBytes();
		if (buffer == null)
			return true;
		out.addMsg(buffer);
		return true;
	}

	/**
	 * ngắt kết nối
	 */
	public void stopNetwork() {
		// Fields are nulled after stopping, so a second call, such as from the reader's error
		// path, does nothing.
		if (out != null) {
			out.stop();
			out = null;
		}
		if (in != null) {
			in.stop();
			in = null;
		}
		if (conServer != null) {
			try {
				conServer.close();
			} catch (IOException e) {
			}
			conServer = null;
		}
	}

}
