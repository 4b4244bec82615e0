/*
 * Static front for a single Zoom, created lazily as an AndroidZoom on first use, that paints the
 * game and maps pointer coordinates. init stores the canvas size as the source size before
 * initialising the zoom.
 */
package com.hz.main;

import com.hz.zoom.AndroidZoom;
import com.hz.zoom.Zoom;

import javax.microedition.lcdui.Graphics;

public class ZoomHandler {
    /**
     * Copied from the canvas by init; 0 until init runs.
     */
    public static int SOURCE_WIDTH;
    public static int SOURCE_HEIGHT;
    private static Zoom zoomInstance;

    public ZoomHandler() {
    }

    private static final Zoom getInstance() {
        if (zoomInstance == null) {
            zoomInstance = new AndroidZoom();
        }
        return zoomInstance;
    }

    public static void init() {
        SOURCE_WIDTH = GameCanvas.SCREEN_WIDTH;
        SOURCE_HEIGHT = GameCanvas.SCREEN_HEIGHT;
        getInstance().init();
    }

    public static void paint(Graphics g) {
        getInstance().paint(g);

    }

    public static Graphics getGraphics() {
        return getInstance().getGraphics();
    }

    public static int getZoomPointX(int x0) {
        return getInstance().getZoomPointX(x0);
    }

    public static int getZoomPointY(int y0) {
        return getInstance().getZoomPointY(y0);
    }
}
