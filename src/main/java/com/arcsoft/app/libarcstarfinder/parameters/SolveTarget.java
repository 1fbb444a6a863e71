/*
 * Input to PlateSolvingOrient: an image plus the field-of-view, rotation, location and date fields
 * also found in ScreenField. It has no view size, Radius or MvpMatrix.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

import com.arcsoft.app.libarcstarfinder.jni.ArcStarFinderJNI;
import com.arcsoft.libarccommon.parameters.ASVLOFFSCREEN;

public class SolveTarget {
    public ASVLOFFSCREEN  image;
    public double           fFovHoriz;
    public double           fFovVert;
    public double[]   Rotation;
    public double[]   CompensRotation;
    public ArcStarFinderJNI.PositionInfo location;
    public ArcStarFinderJNI.DateInfo     date;
}
