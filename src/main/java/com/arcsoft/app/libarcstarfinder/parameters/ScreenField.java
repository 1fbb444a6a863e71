/*
 * Input to GetStarList: view size, Radius, field of view, Rotation, CompensRotation, MvpMatrix,
 * location and date. GetStarList's logging reads nine entries each from Rotation and
 * CompensRotation.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

import com.arcsoft.app.libarcstarfinder.jni.ArcStarFinderJNI;

public class ScreenField {
    public int UIWidth;
    public int UIHeight;
    public double        Radius;
    public double fFovHoriz;
    public double fFovVert;
    public double[]   Rotation;
    public double[]   CompensRotation;
    public double[]   MvpMatrix;
    public ArcStarFinderJNI.PositionInfo location;
    public ArcStarFinderJNI.DateInfo     date;
}
