/*
 * Holds one craftsman entry's id, name, description, price and open flag.
 */
package com.hz.core;

public class Craftsman {
    public byte id;
    public String name;
    public String desc;
    public int price;
    public boolean isOpen;
}
