/*
 * Runs HTTP work on background threads in one of two modes, chosen by the type field. One mode is
 * a one-shot connection probe for a ServerInfo. The other is a single shared sender thread that
 * holds at most one pending request and waits when it has none. addHttpSend starts that thread on
 * first use. After that it hands over a request only when the slot is empty, waking the thread
 * through notifyMe. doHttpRequest sends each request, retries once after switching the proxy if no
 * HTTP call has succeeded yet, then sets status 4 and clears the slot.
 */
package com.hz.net;

import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;

public class HttpThread implements Runnable {

	/**
	 * Shared sender created lazily by addHttpSend and stopped by closeHttpThread; probe threads
	 * from addOpenConnect are separate instances and are never stored here.
	 */
	private static HttpThread sendHttpThread = null;

	private static final byte TYPE_OPEN_CONNECT = 0;

	private static final byte TYPE_SEND_REQUEST = 1;

	private static final byte TYPE_NONE = -1;
	byte type = TYPE_NONE;
	ServerInfo serverInfo;

	HttpRequest request;
	private boolean isRunning = true;

	private boolean sleeping = false;

	/**
	 * Notifies only while the sender is parked in wait; the synchronized modifier supplies the
	 * monitor that notify requires.
	 */
	public synchronized void notifyMe() {
		if (sleeping) {
			notify();
		}
	}

	public static void closeHttpThread() {
		if (sendHttpThread != null) {
			sendHttpThread.isRunning = false;
			sendHttpThread.notifyMe();
		}
	}

	public static void addOpenConnect(ServerInfo serverInfo) {
		HttpThread sendThread = new HttpThread();
		sendThread.serverInfo = serverInfo;
		sendThread.type = TYPE_OPEN_CONNECT;
		new Thread(sendThread).start();
	}

	/**
	 * Returns false while the sender still holds an unfinished request, so only one request can be
	 * pending and callers must retry later.
	 */
	public static boolean addHttpSend(HttpRequest httpRequest) {
		if (sendHttpThread == null) {
			sendHttpThread = new HttpThread();
			sendHttpThread.request = httpRequest;
			sendHttpThread.type = TYPE_SEND_REQUEST;
			new Thread(sendHttpThread).start();
			return true;
		}
		if (sendHttpThread.request != null) {
			return false;
		}
		sendHttpThread.request = httpRequest;
		sendHttpThread.notifyMe();
		return true;
	}

	public void run() {
		switch (type) {
		case TYPE_OPEN_CONNECT:
			try {
				doOpenConnect();
			} catch (Exception e) {
			}
			break;
		case TYPE_SEND_REQUEST:
			logicSendRequest();
			break;
		default:
			break;
		}
	}

	private final void logicSendRequest() {
		do {
			if (!isRunning) {
				return;
			}
			// The null check runs under the lock, and notifyMe takes the same lock, so a request
			// handed over just before the check is seen and no wake-up is lost.
			synchronized (this) {
				try {
					if (request == null) {
						sleeping = true;
						wait();
						sleeping = false;
					}
				} catch (Exception e) {

				}
			}
			if (request != null) {
				doHttpRequest(false);
			}
		} while (true);
	}

	/**
	 * thử kết nối
	 * 
	 */
	private final boolean doOpenConnect() {

		// Skipped when a socket connection already exists; connResult becomes 1 on HTTP 200 and 2
		// otherwise, and serverInfo is cleared so the probe runs once.
		if (serverInfo != null && MsgHandler.socketConn == null) {
			if (doHttpOpen(serverInfo.httpUrl)) {
				serverInfo.connResult = 1;
			} else {
				serverInfo.connResult = 2;
			}
			serverInfo = null;
		}
		return true;
	}

	private final boolean doHttpOpen(String httpUrl) {
		MsgHandler.loadingText = "Thử kết nối 2, hãy đợi...";
		MsgHandler.waitingStartTime = System.currentTimeMillis();
		Message msg = MsgHandler.createCheckHttpMsg();
		HttpRequest httpRequest = MsgHandler.getHttpSendURL(httpUrl, msg);
		// Each probe starts with the proxy on; doHttpRequest may flip it through changeProxy if
		// the first send fails.
		HttpConnector.proxy = true;
		httpRequest.setTabStatus(true, 8);
		request = httpRequest;
		doHttpRequest(true);
		return (httpRequest.responseCode == 200);
	}

	/**
	 * thực hiện kết nối
	 */
	private final boolean doHttpRequest(boolean openMode) {
		if (request != null) {
			sendRequest();
			if (request.responseCode == 200) {
				HttpConnector.setConnSucess();
			} else {
				// Fallback happens only until the first success; in open mode it is also skipped
				// once a socket exists. Example: response 404, isConnSucess false, socketConn
				// null, so the proxy flips and the request is sent a second time.
				if (!HttpConnector.isConnSucess) {
					boolean connectSuc = true;
					if (openMode && MsgHandler.socketConn != null) {
						connectSuc = false;
					}
					if (connectSuc) {
						HttpConnector.changeProxy();
						MsgHandler.loadingText = Utilities.manageString(
								"Đổi đại diện (%U), hãy đợi...",
								HttpConnector.proxy ? "Mở" : "Đóng");
						MsgHandler.waitingStartTime = System.currentTimeMillis();
						sendRequest();
					}
				}
			}
			// Applied even after failure, so logicSendRequest returns to waiting and addHttpSend
			// accepts the next request.
			request.setTabStatus(true, 4);
			request = null;
		}
		return true;
	}

	/**
	 * Gửi 1 yêu cầu connect
	 */
	private final void sendRequest() {
		if (request != null) {
			// Requests with status bit 2 are POSTed with their postData; all others go through
			// sendHttpRequest.
			if (request.isTabStatus(2)) {

				HttpConnector.postHttpRequest(request, request.postData);
			} else {
				HttpConnector.sendHttpRequest(request, false);
			}
		}
	}
}
