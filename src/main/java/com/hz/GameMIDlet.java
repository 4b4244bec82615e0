package com.hz;

import com.hz.main.GameCanvas;
import com.belteria.common.Tool;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {

    /**
     * The static instance - singleton style
     */
	public static Display display;
    /**
     * Set by the constructor, so it refers to the most recently created midlet; the display is
     * captured alongside it.
     */
    public static GameMIDlet instance;

    /**
     * Constructor
     */
    public GameMIDlet() {
	instance = this;
	display = Display.getDisplay(this);
    }

    /**
     * Method to start the application. Called when the application is
     * started or re-started.
     */
    public void startApp() throws MIDletStateChangeException {
	// Guards against building a second canvas and thread when startApp is called again on resume
	// after a pause.
	if (GameCanvas.instance == null) {
		GameCanvas gameCanvas = new GameCanvas();
		GameCanvas.instance = gameCanvas;	
		// The canvas must be published to GameCanvas.instance before it is registered with Tool,
		// since both listeners receive that same instance.
		Tool.setGameListener(GameCanvas.instance); 
		Tool.setDoGoogleCheck(GameCanvas.instance); 
		display.setCurrent(gameCanvas);
		(new Thread(gameCanvas)).start();
	}
    }

	
    /**
     * Called when the application is paused. Normally, this does nothing.
     */
    public void pauseApp() {
    }

    /**
     * Called when the application is being destroyed.  Normally,
     * this doesn't do anything interesting.
     */
    public void destroyApp(boolean unconditional)
	throws MIDletStateChangeException {
    }

}
