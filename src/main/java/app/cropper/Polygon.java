package app.cropper;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The crop polygon: its corner points in resized-bitmap pixels and the smallest crop size allowed.
 */
public class Polygon {
    public ArrayList<PointF> points = new ArrayList<>();
    public int minCropSize;
}
