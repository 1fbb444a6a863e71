/*
 * Output of PlateSolvingOrient: a found flag, two compensation rotation arrays, smoothing
 * counters, two average-difference values and an error code.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class SolveTargetResult {
    public boolean  bFind;
    public double[]   CompensRotation;
    public double[]   SmoothCompensRotation;
    public int      i32SmoothCount;
    public int      i32MaxSmoothCount;
    public double   fInitRealVrAvgDiff;
    public double   fOptRealVrAvgDiff;
    public long    errRet;
}
