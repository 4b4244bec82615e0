package com.hz.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the map view and the sprites rest on: camera offsets and packed x/y keys. */
public class ToolTest {

	@Test
	public void cameraStaysInsideTheMapAndCentresASmallOne() {
		// a 640 px map on a 320 px screen, centre 160
		assertEquals(0, Tool.getOffsetValue(100, 640, 320, 160));
		// 160 - 300 = -140 lies between -(640 - 320) and 0, so it is kept as it is.
		assertEquals(-140, Tool.getOffsetValue(300, 640, 320, 160));
		// 160 - 600 = -440 is clamped to 320 - 640 = -320.
		assertEquals(-320, Tool.getOffsetValue(600, 640, 320, 160));
		// A map narrower than the screen is centred: (320 - 200) / 2 = 60.
		assertEquals(60, Tool.getOffsetValue(50, 200, 320, 160));
	}

	@Test
	public void packedKeysKeepNegativeSteps() {
		int key = Tool.setKeyXY(-3, -70);
		assertEquals(-3, Tool.getXKey(key));
		assertEquals(-70, Tool.getYKey(key));
		key = Tool.setKeyXY(1200, 40000);
		assertEquals(1200, Tool.getXKey(key));
	}
}
