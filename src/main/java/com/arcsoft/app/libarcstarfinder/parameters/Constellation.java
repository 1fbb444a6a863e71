/*
 * Record returned by GetConstellationList, holding id, name, line count, coordinate and line
 * arrays, and member stars.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class Constellation {
    public int m_ID;
    public String m_Name;

    public int m_Lines;
    public double[] m_ScreenCoord3d;

    public int[] m_LineList;
    public double[] m_LineListScreenCoord3d;
    public StarInfo[] m_Star;
    public int m_numExist;


}
