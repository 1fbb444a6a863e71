// Stand-in for the vendor imaging library's ASVLOFFSCREEN: an image handed to its engines (size, pixel format, pitches, planes).
package com.arcsoft.libarccommon.parameters;

public class ASVLOFFSCREEN {
    public int m_Width;
    public int m_Height;
    public int m_PixelFormat;
    public int m_Pitch0;
    public int m_Pitch1;
    public byte[] m_Plane0;
    public byte[] m_Plane1;
}
