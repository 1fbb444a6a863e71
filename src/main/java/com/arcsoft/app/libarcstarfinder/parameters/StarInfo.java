/*
 * Star record returned as an array by GetStarList and held in Constellation.m_Star. It carries
 * equatorial and horizontal coordinates, an m_ScreenCoord3d array, a type code and several display
 * level codes.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class StarInfo {
    public String m_Name;//天体名
    public int m_ID;//天体ID
    public int m_IsPartOfConstellation;//是否属于星座中的天体
    public double m_Magnitude;//天体星等
    public double m_Dec;//赤纬
    public double m_RA;//赤经
    public double m_AZ;//地平坐标
    public double m_ALT;
    public double[] m_ScreenCoord3d;

    public String m_SpectralType;//光谱类型
    public int m_StarType;
    public int m_DisplayLevel;
    public int m_BrightnessLevel;
    public int m_ColorLevel;
    public int m_SizeLevel;
}
