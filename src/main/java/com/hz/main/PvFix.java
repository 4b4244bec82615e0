/*
 * Adds behaviour around GameCanvas title, key and paint handling. On stage 1, title stamps a start
 * time and starts a background thread that prints the stage, paint count, top UI and last error to
 * System.err after each 3-second sleep. On stage 2, title leaves the screen after a touch, an
 * event or 2 seconds. key picks a widget to act on before handing the key to the UI's own
 * handleKey0. paint counts frames and draws the text of the last caught throwable over them. The
 * static paints and lastError are written by the paint code and read by the logging thread.
 */
package com.hz.main;

import com.hz.GameMIDlet;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Graphics;

public class PvFix
{
    /**
     * Set on stage 1; stage 2 measures the 2-second wait from it.
     */
    private static long titleStart;
    private static String lastError;
    private static Thread debugThread;
    private static int paints;

    /** Title screen hook: starts a periodic debug logger on the first stage and
     *  leaves the title after a touch, an event or 2 seconds. */
    public static int title(GameCanvas canvas, int param, int event)
    {
        if (param == 1)
        {
            titleStart = System.currentTimeMillis();
            // The null check keeps it to one logging thread however often stage 1 recurs. The
            // thread loops with no exit.
            if (debugThread == null)
            {
                debugThread = new Thread()
                {
                    public void run()
                    {
                        while (true)
                        {
                            try { Thread.sleep(3000); } catch (InterruptedException e) { }
                            UIHandler top = UIHandler.getTopUI();
                            System.err.println("PVDBG stage=" + GameCanvas.gStage + " paints=" + paints
                                    + " top=" + (top == null ? "-" : top.getType() + "/" + top.getFrameSystemType())
                                    + " fpw=" + GameView.forcePaintWorld + " form=" + (GameForm.currentForm != null)
                                    + " cur=" + GameMIDlet.display.getCurrent() + " err=" + lastError);
                        }
                    }
                };
                debugThread.start();
            }
        }

        if (param == 2)
        {
            // Stay on the title while nothing was touched and less than 2s have passed.
            if (event == 0 && GameCanvas.pointPressedFlag == Integer.MIN_VALUE
                    && GameCanvas.pointReleasedFlag == Integer.MIN_VALUE
                    && System.currentTimeMillis() - titleStart <= 2000)
            {
                return 0;
            }
            // Returning 5 leaves the title. The press flag is reset to MIN_VALUE, the same value
            // the check above treats as no touch.
            GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
            return 5;
        }
        // Every stage except 2 reaches this call, including stage 1 after its setup.
        return canvas.doTitleMovie0(param, event);
    }

    /** For the confirm keys (53 / -6) with no action widget set, act on the focused
     *  widget or else the first visible button, then pass the key on to handleKey0. */
    public static void key(UIHandler ui, int c)
    {
        // This runs only when no action widget is set yet. A visible focused widget is preferred
        // over firstButton, which also moves window focus to the button it returns. Every key,
        // found widget or not, still goes to handleKey0.
        if ((c == 53 || c == -6) && ui.getActionGWidget() == null)
        {
            GWidget focus = focused(ui.getFrameContainer());
            if (focus == null)
            {
                focus = firstButton(ui.getFrameContainer());
            }
            if (focus != null)
            {
                ui.setActionGWidget(focus);
            }
        }
        ui.handleKey0(c);
    }

    /** Recursively find the focused (visible) widget. */
    private static GWidget focused(GContainer container)
    {
        if (container == null)
        {
            return null;
        }
        // A window's own visible focusWidget is returned before any child is searched. Hidden
        // child containers are skipped with their whole subtree.
        if (container instanceof GWindow && ((GWindow)container).focusWidget != null
                && ((GWindow)container).focusWidget.isShow())
        {
            return ((GWindow)container).focusWidget;
        }
        for (int i = 0; container.children != null && i < container.children.size(); i++)
        {
            Object child = container.children.elementAt(i);
            if (child instanceof GContainer && ((GContainer)child).isShow())
            {
                GWidget find = focused((GContainer)child);
                if (find != null)
                {
                    return find;
                }
            }
        }
        return null;
    }

    /** Recursively find the first visible button (one with an event) in document order. */
    private static GWidget firstButton(GContainer container)
    {
        for (int i = 0; container != null && container.children != null && i < container.children.size(); i++)
        {
            // Every child is cast to GWidget; hidden ones and their subtrees are skipped.
            GWidget child = (GWidget)container.children.elementAt(i);
            if (child == null || !child.isShow())
            {
                continue;
            }
            if (child instanceof GContainer)
            {
                GWidget find = firstButton((GContainer)child);
                if (find != null)
                {
                    return find;
                }
            }
            else if (child.getEventType() > 0)
            {
                // A leaf with an event type above zero counts as a button. If its parent is a
                // window, that window also gets its focus moved, so this search changes UI state.
                if (container instanceof GWindow)
                {
                    ((GWindow)container).setFocus(child);
                }
                return child;
            }
        }
        return null;
    }

    /** Render the game, drawing the last paint exception over the frame. */
    public static void paint(GameCanvas canvas, Graphics g)
    {
        paints++;
        try
        {
            // Any Throwable from the real paint is caught so the frame still finishes and the
            // message can be shown.
            canvas.paint0(g);
        }
        catch (Throwable t)
        {
            error(t);
        }
        if (lastError != null)
        {
            // The clip is reset to the whole canvas so a clip left by paint0 cannot cut off the
            // text. Nothing in this class clears lastError, so once set it is drawn on every later
            // frame.
            g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
            g.setColor(0xFF0000);
            g.drawString(lastError, 2, 2, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Prints the trace, keeps the message for paint and the debug line, and returns it to the
     * caller.
     */
    public static String error(Throwable t)
    {
        t.printStackTrace();
        lastError = t.toString();
        return lastError;
    }
}
