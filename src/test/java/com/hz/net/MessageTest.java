/*
 * Builds a request with one value of each body type and checks that its frame begins with the
 * frame's full length. It wraps that frame and an empty second frame in an http reply body and
 * parses them with HttpRequest.parse. Each value must read back in order, and reading from the
 * empty body must throw.
 */
package com.hz.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** The body layout and the frame that both transports carry (socket: Input; http: HttpRequest.parse). */
public class MessageTest {

	@Test
	public void framesReadBackThroughTheHttpReplyParser() throws Exception {
		Message request = new Message(5002);
		request.putByte((byte) -3);
		request.putShort((short) 40000);
		request.putInt(-7);
		request.putLong(1L << 40);
		request.putBoolean(true);
		request.putString("Tài khoản");
		request.putBytes(new byte[] {1, 2, 3});
		byte[] frame = request.getDataBytes();
		// The first two bytes, big-endian, give the frame's whole length, which includes the 4
		// header bytes (a length short and a type short).
		assertEquals("size counts the 4 header bytes", frame.length, ((frame[0] & 0xff) << 8) | (frame[1] & 0xff));

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		// The parser is given an int (-1) and a short (2) ahead of the frames, and from these
		// bytes it yields the two messages written.
		out.writeInt(-1);
		out.writeShort(2);
		out.write(frame);
		// A message with no body puts only its 4 header bytes into the frame.
		out.write(new Message(10001).getDataBytes());
		HttpRequest reply = new HttpRequest("game.example");
		reply.response = body.toByteArray();
		Message[] messages = reply.parse();

		assertEquals(2, messages.length);
		Message m = messages[0];
		assertEquals(5002, m.getType());
		assertEquals(-3, m.getByte());
		// 40000 is above the largest signed short, so the value reads back as (short) 40000, which
		// is -25536.
		assertEquals((short) 40000, m.getShort());
		assertEquals(-7, m.getInt());
		assertEquals(1L << 40, m.getLong());
		assertTrue(m.getBoolean());
		assertEquals("Tài khoản", m.getString());
		assertArrayEquals(new byte[] {1, 2, 3}, m.getBytes());
		assertEquals(10001, messages[1].getType());
		try {
			// The empty body makes getByte throw ArrayIndexOutOfBoundsException instead of
			// returning a default value.
			messages[1].getByte();
			fail("an empty body has nothing to read");
		} catch (ArrayIndexOutOfBoundsException expected) {
			// the handlers catch this per message
		}
	}
}
