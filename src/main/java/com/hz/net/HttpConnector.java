/*
 * Runs one background worker thread that takes HttpRequest objects from a queue in order and
 * fetches each one with a GET through sendHttpRequest, either directly or through a fixed gateway
 * address when proxy is set. A request answered with 200 moves into the result vector and flags
 * MsgHandler that HTTP data arrived. Other codes are retried after a growing pause until
 * errorCounter reaches HTTP_RETRY_TIME, then the queue is dropped and a network error is shown.
 * Callers enqueue with doSend and later collect decoded messages through getResponses. Counters
 * and the read buffer are static, so every instance shares them.
 */
package com.hz.net;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.ui.UIHandler;
import com.belteria.android.io.AndroidURLConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpConnector implements Runnable {
	public static final int BUFFER_SIZE = 256;

	public static final int HTTP_RETRY_TIME = 5;

	public static boolean repeatSendTest = false;
	public static boolean isConnSucess = false;
	public static boolean proxy = false;
	/**
	 * Counts the extra POST attempts made by postHttpRequest's recursive retry; it is reset to 0
	 * on success, on giving up and on IOException.
	 */
	private static byte postSendCounter = 0;
	public static byte sendCounter = 0;
	/**
	 * Shared failure count: sendHttpRequest raises it on non-200 responses, redirects and
	 * exceptions, and run uses it both for the retry limit and as the shift in the back-off delay.
	 */
	public static byte errorCounter = 0;
	/**
	 * Read buffer for sendHttpRequest; being static, it is shared by all callers.
	 */
	public static byte[] BUFFER = new byte[BUFFER_SIZE];
	/**
	 * True only while the worker is blocked in wait(), so notifyMe knows whether a notify is
	 * needed.
	 */
	private boolean sleeping = false;
	public boolean isRunning = true;
	public Vector result = new Vector();
	public Vector requestQueue = new Vector();
	public static String referer = "";

	public static void setConnSucess() {
		isConnSucess = true;
	}

	/**
	 * Flips between direct and gateway routing; once setConnSucess has been called, the route
	 * stays fixed.
	 */
	public static void changeProxy() {
		if (!isConnSucess) {
			proxy = !proxy;
		}
	}

	/**
	 * Resets the shared error count and starts the worker immediately, so run is already waiting
	 * on the empty queue when construction returns.
	 */
	public HttpConnector() {
		errorCounter = 0;
		new Thread(this).start();
	}

	/**
	 * Requests with no URL are dropped silently; others are appended and the worker is woken.
	 */
	public void doSend(HttpRequest request) {
		if ((request == null) || request.url == null) {
			return;
		}

		requestQueue.addElement(request);
		notifyMe();
	}

	
	/**
	 * Synchronized on this so that notify targets the same monitor that run waits on.
	 */
	public synchronized void notifyMe() {
		if (sleeping) {
			notify();
		}
	}

	
	/**
	 * Parses every finished request in arrival order and concatenates their messages into one
	 * array that grows per request. For example, results yielding 2 and 3 messages give a
	 * 5-element array, with the first two from the earlier request. Returns null when nothing is
	 * stored or no request yields messages, and clears the results either way.
	 */
	public Message[] getResponses() {
		Message[] ms = null;
		synchronized (result) {
			if (!result.isEmpty()) {
				int number = 0;
						
				for (int i = 0; i < result.size(); i++) {
					Message[] msgss = ((HttpRequest) result.elementAt(i)).parse();
					if (msgss != null) {
						if (msgss.length > 0) {
							Message[] merged = new Message[msgss.length + number];
							if (ms != null) {
								System.arraycopy(ms, 0, merged, 0, number);
							}
							ms = merged;
							int j = 0;
							while (j < msgss.length) {
								if (number < ms.length) {
									ms[number] = msgss[j];
									number++;
									j++;
								}
							}
						}
					}
				}
				result.removeAllElements();
			}
		}

		return ms;
	}

	public boolean isBusy() {
		return (!requestQueue.isEmpty());
	}
	
	public boolean isInResult( HttpRequest h) {
		if(h == null){
			return false;
		}
		return result.contains(h);
	}

	Random random = new Random();

	/**
	 * Returns a value in 0..seed-1 for a positive seed; the remainder keeps the sign of nextInt,
	 * so abs is applied afterwards. A zero seed returns 0 instead of dividing by zero.
	 */
	int rand(int seed) {
		if (seed == 0) {
			return 0;
		} else {
			return Math.abs(random.nextInt() % seed);
		}
	}

	public void run() {
		while (isRunning) {
			synchronized (this) {
				// Loops because wait can return with the queue still empty; if isRunning was
				// cleared, the thread ends after waking.
				while (requestQueue.size() == 0) {
					try {
						sleeping = true;
						wait();
						sleeping = false;
					} catch (Exception e) {
					}

					if (!isRunning) {
						return;
					}
				}
			}
							
			if (requestQueue.size() != 0) {
				HttpRequest request = (HttpRequest) requestQueue.elementAt(0);
				sendHttpRequest(request, false);
				// On failure the request stays at the head of the queue, so continue sends it
				// again.
				if ((request != null) && (request.responseCode != 200)) {
					// After HTTP_RETRY_TIME (5) counted failures the whole queue is discarded and
					// the UI reports a network error with argument 1.
					if (errorCounter >= HTTP_RETRY_TIME) {
						requestQueue.removeAllElements();
						errorCounter = 0;
						UIHandler.toNetWorkError(1);
						continue;
					} else {
						WorldMessage.addSystemChat(Utilities.manageString(
								"M\u1ea1ng kh\u00f4ng \u1ed5n \u0111\u1ecbnh, g\u1eedi l\u1ea1i [%U]",
								errorCounter + ""));
						// The pause doubles with each failure: 200 << 1 is 400 ms, 200 << 4 is
						// 3200 ms.
						Tool.sleep(200 << errorCounter);
						continue;
					}
								
				} else if (request != null) {
					synchronized (result) {
						result.addElement(request);
					}
					MsgHandler.msgReceiveTag = MsgHandler.MSG_RECEIVE_HTTP;
				}
				
				try {
					// The request is removed only after success, followed by a pause scaled by
					// errorCounter before the next one.
					requestQueue.removeElementAt(0);
					Thread.sleep(200 << errorCounter);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Compares byte by byte; two nulls count as equal, a single null does not.
	 */
	boolean equalData(byte[] byteA, byte[] byteB) {
		if (byteA == null) {
			if (byteB != null) {
				return false;
			}
		} else if (byteB == null) {
			return false;
		} else {
			if (byteA.length != byteB.length) {
				return false;
			}

			for (int i = 0; i < byteA.length; i++) {
				if (byteA[i] != byteB[i]) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Sends postData as a raw octet-stream POST to the unchanged request URL and reads a 200
	 * answer fully into request.response. Any other code retries recursively while postSendCounter
	 * is 0 or 1, so there are at most three attempts. An IOException marks the request with
	 * CONN_CONNECTION_ERROR.
	 */
	public static void postHttpRequest(HttpRequest request, byte[] postData) {
		if (postData == null || request == null) {
			return;
		}

		HttpConnection httpConnection = null;
		InputStream inputStream = null;
		String _url = request.url;
		OutputStream outputStream = null;		
		try {			
			httpConnection = (HttpConnection) Connector.open(_url,
					Connector.READ_WRITE, true);
			
			httpConnection.setRequestMethod(HttpConnection.POST);
				
			httpConnection.setRequestProperty(
					"Connection", "close");
			
			httpConnection.setRequestProperty("User-Agent",
					"Profile/MIDP-2.0 Configuration/CLDC-1.0");
	
			httpConnection.setRequestProperty("Content-Type",
					"application/octet-stream");
			
			httpConnection.setRequestProperty("Content-Length",
					String.valueOf(postData.length));
			
			outputStream = httpConnection.openOutputStream();
			outputStream.write(postData);
			outputStream.flush();
			request.responseCode = httpConnection.getResponseCode();
	
			if (request.responseCode == 200) {
				int offset, rbts;
				byte[] ns = new byte[1024];
				postSendCounter = 0;
				inputStream = httpConnection.openInputStream();
				ByteArrayOutputStream rq = new ByteArrayOutputStream();
				offset = 0;
	
				// Reads into a 1024-byte chunk and wraps offset to 0 once it is full; each read is
				// copied to rq at once, so wrapping loses no data.
				while ((rbts = inputStream.read(ns, offset, ns.length
						- offset)) >= 0) {
					rq.write(ns, offset, rbts);
					offset += rbts;
					if (offset >= ns.length) {
						offset = 0;
					}
				}
	
				request.response = rq.toByteArray();
				Tool.safeCloseInputStream(inputStream);
				Tool.safeCloseOutputStream(outputStream);
				if (httpConnection != null) {
					try {
						httpConnection.close();
					} catch (Exception e) {
	
					}
				}
				return;
			}
			// retry a failed post at most twice more
			if (postSendCounter <= 1) {
				postSendCounter++;
				postHttpRequest(request, postData);
			} else {
				postSendCounter = 0;
				httpConnection.close();
			}
			if (httpConnection != null) {
				try {
					httpConnection.close();
				} catch (Exception e) {

				}
			}
		} catch (IOException e) {
			request.responseCode = HttpRequest.CONN_CONNECTION_ERROR;
			postSendCounter = 0;
		}
	}

	public static void sendHttpRequest(HttpRequest request, boolean redirected) {
		if (request == null) {
			return;
		}

		HttpConnection httpConnection = null;
		InputStream inputStream = null;
		String _url = request.url;

		try {
			// Strips the scheme so the host can be cut out at the first slash.
			if (request.url.startsWith("http://")) {
				request.url = request.url.substring(7);				
			}

			int aidx = 0;
			String fullUrl;

			if (proxy) {
				// route through the WAP gateway, the real host goes in X-Online-Host
				aidx = request.url.indexOf('/');
				String temp = request.url.substring(aidx);
				fullUrl = "http://10.0.0.172:80" + temp;
			} else {
				fullUrl = "http://" + request.url;
			}

			httpConnection = (HttpConnection) Connector.open(fullUrl,
					Connector.READ, true);
			// Requests flagged for a short time-out get a 10-second connect timeout.
			if (request.isTabStatus(HttpRequest.IS_SHORT_TIME_OUT)) {
				AndroidURLConnection.setConnectTimeout(httpConnection,
						10000);
			}
			httpConnection.setRequestMethod(HttpConnection.GET);

			if (proxy) {
				httpConnection.setRequestProperty("X-Online-Host", request.url
						.substring(0, aidx));
			}
			int debugCode = httpConnection.getResponseCode();
			request.responseCode = debugCode;
			Thread.yield();
			
			if (debugCode != 200) {
				if (debugCode != 302) {
					errorCounter++;
					request.responseCode = debugCode;
					httpConnection.close();
					return;
				} else {
					String loc = httpConnection.getHeaderField("Location");
					errorCounter++;
					// Stops redirecting once errorCounter exceeds 2; responseCode stays 302.
					if (errorCounter > 2) {
						return;
					}
					request.url = loc;
					sendHttpRequest(request, true);
					return;
				}
			}

			String type = httpConnection.getType();

			if (type == null || type.startsWith("audio/midi")
					|| redirected == true) {
				errorCounter = 0;
			} else {
				if (sendCounter >= 1) {
					sendCounter = 0;
					return;
				}
				sendCounter++;
				// Restores the URL saved before the scheme was stripped.
				request.url = _url;
				sendHttpRequest(request, false);
				return;
			}

			int offset, rbts;
			int total = 0;
			
			inputStream = httpConnection.openInputStream();
			ByteArrayOutputStream rq = new ByteArrayOutputStream();

			offset = 0;
			// Fills the shared 256-byte buffer in turn and appends each chunk to rq; the yield
			// lets other threads run between reads.
			while ((rbts = inputStream.read(BUFFER, offset, BUFFER_SIZE
					- offset)) >= 0) {			
				rq.write(BUFFER, offset, rbts);
				offset += rbts;
				if (offset >= BUFFER_SIZE) {					
					total += offset;
					offset = 0;
				}
				Thread.yield();
			}

			request.response = rq.toByteArray();
			rq.close();
			
		} catch (Exception e) {
			errorCounter++;
			request.responseCode = HttpRequest.CONN_CONNECTION_ERROR;
		} finally {
			Tool.safeCloseInputStream(inputStream);
			if (httpConnection != null) {
				try {
					httpConnection.close();
				} catch (Exception e) {
				}
			}

		}
		// Clears the retry guard after a completed read or an exception; the early returns skip
		// this.
		sendCounter = 0;
	}
}
