/*
 * Byte buffer with width and height, returned by GetStarChar for an id.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class CharInfo {
    public byte[] data;
    public int  width;
    public int  height;
}
