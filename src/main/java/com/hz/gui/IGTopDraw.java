/*
 * Contract for objects that draw themselves through one no-argument method.
 */
package com.hz.gui;

public interface IGTopDraw {
    public void draw();
}
