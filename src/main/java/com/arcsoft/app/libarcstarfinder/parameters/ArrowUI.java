/*
 * Result of FindStarOrient: a selection flag and an integer angle.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class ArrowUI {
    public boolean m_bSelect;
    public int m_Angle;
}
