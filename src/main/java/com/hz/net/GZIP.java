package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks gzip data (map files, NPC lists, sprite packs). The work is done by java.util.zip,
 * which the emulator's host JVM provides.
 */
public class GZIP {

	/**
	 * Returns the unpacked bytes of a gzip stream (header 0x1f 0x8b). Data that is not gzip, or
	 * is cut short, throws, so callers can fall back to the raw bytes.
	 */
	public static byte[] inflate(byte[] data) throws IOException {
		if (data == null) {
			throw new IOException("no data");
		}
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		// The size is only a first guess at 4 times the packed size; the buffer grows past it as
		// needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buf = new byte[1024];
		try {
			int n;
			// read returns -1 at the end of the data; a corrupt or cut stream throws out of this
			// loop instead.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			// Closed even when reading throws.
			in.close();
		}
		return out.toByteArray();
	}
}
