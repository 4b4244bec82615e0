/*
 * Contract for widgets cycled repeatedly, with a speed and an on-off flag.
 */
package com.hz.gui;

public interface IGCycle
{
    public void setSpeed(int value);

    public void cycle();

    public boolean needExecuteCycle();

    public void setNeedExecuteCycle(boolean value);
}
