/*
 * Record returned by GetNebulaList. It shares StarInfo's name, id, magnitude, coordinate and level
 * fields and adds m_ShapeType and three border arrays. It has neither StarInfo's constellation
 * flag nor m_StarType.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class NebulaInfo {
    public String m_Name;
    public int    m_ID;
    public double m_Magnitude;
    public double m_Dec;
    public double m_RA;
    public double m_AZ;
    public double m_ALT;

    public String m_SpectralType;//光谱类型
    public int    m_DisplayLevel;
    public int    m_BrightnessLevel;
    public int    m_ColorLevel;
    public int    m_SizeLevel;
    public int    m_ShapeType;
    public double[] m_ScreenCoord3d;
    public double[] ScreenCoord3d_border;
    public double[]  AZ_border;
    public double[]  Alt_border;

}
