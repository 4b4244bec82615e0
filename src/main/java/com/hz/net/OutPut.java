/*
 * Writes queued byte arrays to a socket stream in FIFO order on a thread started by the
 * constructor. addMsg appends to the queue and wakes the writer. The writer waits on this object's
 * monitor while the queue is empty, and stop wakes it so it can exit and close the stream. A write
 * failure stops the whole SocketServer.
 */
package com.hz.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class OutPut implements Runnable {
	/**
	 * Hàng đợi gói tin cần gửi
	 */
	private Vector msgs = new Vector();

	private DataOutputStream out;

	private SocketServer server = null;

	private boolean runing = true;

	public boolean isRuning() {
		return runing;
	}

	public void stop() {
		runing = false;
		synchronized (this) {
			notifyAll();
		}
	}

	public OutPut(DataOutputStream out, SocketServer server) {
		this.out = out;
		this.server = server;
		new Thread(this).start();
	}

	public static int sendSize = 0;

	public void addMsg(byte[] msg) {

		msgs.addElement(msg);
		synchronized (this) {
			notifyAll();
		}

	}

	public void run() {
		while (runing) {
			if (msgs.size() > 0) {
				byte buffer[] = (byte[]) msgs.elementAt(0);
				msgs.removeElementAt(0);
				try {
					out.write(buffer);
					out.flush();
					// Static, so it totals bytes written by every OutPut instance.
					sendSize += buffer.length;
				} catch (Exception e) {
					server.stopNetwork();
					break;
				}
			} else {
				synchronized (this) {
					if (runing) {
						try {
							// Rechecked under the lock: addMsg notifies while holding this same
							// monitor, so a message added after the outer size check still wakes
							// this wait.
							if (msgs.size() == 0)
								wait();
						} catch (InterruptedException e) {
						}
					} else
						break;
				}
			}
		}
		try {
			out.close();
		} catch (IOException e) {
		}
	}
}
