/*
 * STAND-IN GAME SERVER (not the real one): its image check (captcha). See GameServer.
 */
package stub.gameserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * The stand-in's rule: every tourist start (5003), and a register (5001) from a device id that
 * has made an account already, must pass the image check. The check is four digits drawn on a picture
 * (error -13 carries it, GameWorld.doImgCheckLogin shows it); the client sends the typed code with
 * the request again, and a wrong code gets a new picture.
 */
public final class ImageCheck {

	private final Set<String> devices = new HashSet<>();
	/** The code of the last picture sent to each device. */
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();

	/** Notes that this device has made an account. */
	public synchronized void accountMade(String deviceId) {
		devices.add(deviceId);
	}

	/**
	 * Whether a request from this device with this typed code must show the check first: always,
	 * or when the device has made an account; and the code is not the one of its last picture
	 * (used up when it is).
	 */
	synchronized boolean needed(String deviceId, String typed, boolean always) {
		if (!always && !devices.contains(deviceId)) {
			return false;
		}
		String code = codes.get(deviceId);
		if (code != null && code.equals(typed)) {
			codes.remove(deviceId);
			return false;
		}
		return true;
	}

	/** The code of the picture last sent to this device, or null. */
	public synchronized String code(String deviceId) {
		return codes.get(deviceId);
	}

	/** Writes error -13, its text and a new picture (a PNG with a 4-byte length) for this device. */
	void writeCheck(GameServer.Out out, String deviceId) throws IOException {
		String code;
		synchronized (this) {
			code = String.valueOf(1000 + random.nextInt(9000));
			codes.put(deviceId, code);
		}
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		g.drawString(code, 14, 22);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		out.writeByte(-13);
		out.string("Hãy nhập mã kiểm chứng trong hình!");
		out.bytes(png.toByteArray());
	}
}
