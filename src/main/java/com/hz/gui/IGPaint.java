/*
 * Contract for objects that render themselves through a no-argument paint call.
 */
package com.hz.gui;

public interface IGPaint
{
    public void paint();
}
