/*
 * Parses four embedded zoom curves into forward and reversed lists of scale/int pairs. Each list
 * is stored under a key made of the start and end zoom in thousandths, such as "500_5000" and
 * "5000_500". getZoomCurveDataList returns a stored curve when the key matches exactly. Otherwise
 * it slices the first stored curve, in insertion order, whose range spans the request, through
 * addSubDataList, and pads the slice with exact start and end points. All parsing happens in the
 * constructor; after clear() drops the map, lookups throw NullPointerException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data;

import app.camera.data.FloatIntPair;

import android.util.Range;

import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.regex.Pattern;

public class ZoomCurveData {
    /**
     * Each ';'-terminated entry is scale,int,int; the trailing ';' adds no empty entry because
     * splitAsStream discards trailing empty strings.
     */
    private static final String CURVE_DATA_0_5X_10X = "0.50,0,32;0.60,32,32;0.76,32,32;0.98,32,32;1.21,16,16;1.31,16,16;1.42,16,16;1.53,16,16;1.65,16,16;1.78,16,16;1.91,16,16;2.05,16,16;2.19,16,16;2.35,16,16;2.51,16,16;2.67,16,16;2.85,16,16;3.02,16,16;3.21,16,16;3.40,16,16;3.60,16,16;3.81,16,16;4.02,16,16;4.24,16,16;4.46,16,16;4.70,16,16;4.93,16,16;5.18,16,16;5.43,16,16;5.69,16,16;5.95,16,16;6.23,16,16;6.50,16,16;6.79,16,16;7.08,16,16;7.38,16,16;7.68,16,16;7.99,16,16;8.31,16,16;8.64,16,16;8.97,16,16;9.31,16,16;9.65,16,16;10.00,16,0;";
    private static final String CURVE_DATA_0_5X_100X = "0.50,0,32;0.60,32,32;0.76,32,32;0.98,32,32;1.21,16,16;1.31,16,16;1.42,16,16;1.53,16,16;1.65,16,16;1.78,16,16;1.91,16,16;2.05,16,16;2.19,16,16;2.35,16,16;2.51,16,16;2.67,16,16;2.85,16,16;3.02,16,16;3.21,16,16;3.40,16,16;3.60,16,16;3.81,16,16;4.02,16,16;4.24,16,16;4.46,16,16;4.70,16,16;4.93,16,16;5.18,16,16;5.43,16,16;5.69,16,16;5.95,16,16;6.23,16,16;6.50,16,16;6.79,16,16;7.08,16,16;7.38,16,16;7.68,16,16;7.99,16,16;8.31,16,16;8.64,16,16;8.97,16,16;9.31,16,16;9.65,16,16;10.00,16,16;10.43,16,16;11.83,16,16;13.88,16,16;16.59,16,16;19.95,16,16;23.96,16,16;28.63,16,16;33.94,16,16;39.92,16,16;46.54,16,16;53.82,16,16;61.75,16,16;70.33,16,16;79.57,16,16;89.46,16,16;100.00,16,0;";
    private static final String CURVE_DATA_0_5X_30X = "0.50,0,32;0.60,32,32;0.76,32,32;0.98,32,32;1.21,16,16;1.31,16,16;1.42,16,16;1.53,16,16;1.65,16,16;1.78,16,16;1.91,16,16;2.05,16,16;2.19,16,16;2.35,16,16;2.51,16,16;2.67,16,16;2.85,16,16;3.02,16,16;3.21,16,16;3.40,16,16;3.60,16,16;3.81,16,16;4.02,16,16;4.24,16,16;4.46,16,16;4.70,16,16;4.93,16,16;5.18,16,16;5.43,16,16;5.69,16,16;5.95,16,16;6.23,16,16;6.50,16,16;6.79,16,16;7.08,16,16;7.38,16,16;7.68,16,16;7.99,16,16;8.31,16,16;8.64,16,16;8.97,16,16;9.31,16,16;9.65,16,16;10.00,16,16;10.43,16,16;10.83,16,16;11.36,16,16;12.02,16,16;12.81,16,16;13.72,16,16;14.77,16,16;15.94,16,16;17.25,16,16;18.68,16,16;20.25,16,16;21.94,16,16;23.76,16,16;25.71,16,16;27.79,16,16;30.00,16,0;";
    private static final String CURVE_DATA_0_5X_5X = "0.50,0,16;0.52,16,16;0.54,16,16;0.57,16,16;0.61,16,16;0.65,16,16;0.69,16,16;0.74,16,16;0.80,16,16;0.86,16,16;0.92,16,16;0.99,16,16;1.21,16,16;1.26,16,16;1.32,16,16;1.39,16,16;1.45,16,16;1.52,16,16;1.59,16,16;1.67,16,16;1.75,16,16;1.83,16,16;1.92,16,16;2.01,16,16;2.10,16,16;2.20,16,16;2.30,16,16;2.41,16,16;2.53,16,16;2.65,16,16;2.77,16,16;2.91,16,16;3.05,16,16;3.19,16,16;3.34,16,16;3.50,16,16;3.66,16,16;3.84,16,16;4.00,16,16;4.03,16,16;4.13,16,16;4.25,16,16;4.36,16,16;4.48,16,16;4.60,16,16;4.73,16,16;4.87,16,16;4.99,16,16;5.00,16,0;";
    /**
     * Keys are start_end in thousandths of zoom. Insertion order puts the narrowest curve first,
     * and that order decides which curve the first-match searches pick.
     */
    private LinkedHashMap<String, ArrayList<FloatIntPair>> mZoomCurveData = new LinkedHashMap<>();

    public ZoomCurveData() {
        prepareZoomCurveData();
    }

    /**
     * Only reversed keys can pass both filters, because a forward key would need start <= 500
     * together with end >= its upper bound. For example, 8000 to 1000 skips 5000_500 and picks
     * 10000_500.
     */
    private ArrayList<FloatIntPair> getReverseSubZoomCurveDataList(int start, int end) {
        ArrayList<FloatIntPair> list = new ArrayList<>();
        // Picks the first descending curve whose range covers start..end
        mZoomCurveData.keySet().stream().map(key -> key.split("_")).filter(range -> Integer.parseInt(range[0]) >= start).filter(range -> Integer.parseInt(range[1]) <= end).findFirst().ifPresent(range -> addSubDataList(list, range[0] + "_" + range[1], start, end));
        return list;
    }

    /**
     * Only forward keys can match when start < end, since a reversed key would need end <= 500.
     * For example, 1000 to 8000 fails 500_5000 and takes 500_10000.
     */
    private ArrayList<FloatIntPair> getSubZoomCurveDataList(int start, int end) {
        ArrayList<FloatIntPair> list = new ArrayList<>();
        // Picks the first ascending curve whose range covers start..end
        mZoomCurveData.keySet().stream().map(key -> key.split("_")).filter(range -> Integer.parseInt(range[0]) <= start).filter(range -> Integer.parseInt(range[1]) >= end).findFirst().ifPresent(range -> addSubDataList(list, range[0] + "_" + range[1], start, end));
        return list;
    }

    private void prepareZoomCurveData() {
        readZoomCurveDataFromString("500_5000", "5000_500", CURVE_DATA_0_5X_5X);
        readZoomCurveDataFromString("500_10000", "10000_500", CURVE_DATA_0_5X_10X);
        readZoomCurveDataFromString("500_30000", "30000_500", CURVE_DATA_0_5X_30X);
        readZoomCurveDataFromString("500_100000", "100000_500", CURVE_DATA_0_5X_100X);
    }

    private void readZoomCurveDataFromString(String key, String reverseKey, String curveData) {
        ArrayList<FloatIntPair> list = new ArrayList<>();
        ArrayList<FloatIntPair> reverseList = new ArrayList<>();
        // The third value of each entry feeds the forward curve, the second one the reversed curve
        Pattern.compile(";").splitAsStream(curveData).map(entry -> entry.split(",")).forEach(values -> {
            list.add(new FloatIntPair(Float.parseFloat(values[0]), Integer.parseInt(values[2])));
            reverseList.add(new FloatIntPair(Float.parseFloat(values[0]), Integer.parseInt(values[1])));
        });
        // Reversing makes the second-field list run from the highest scale down, so a reversed key
        // walks its curve from its start to its end; "0.50,0,32" ends up last there as (0.50, 0)
        // and first in the forward list as (0.50, 32).
        Collections.reverse(reverseList);
        mZoomCurveData.put(key, list);
        mZoomCurveData.put(reverseKey, reverseList);
    }

    /**
     * Keeps, in the chosen curve's own order, each point whose scale times 1000, truncated to int,
     * lies inclusively between start and end, so the result runs in the requested direction.
     */
    private void addSubDataList(ArrayList<FloatIntPair> list, String key, int start, int end) {
        mZoomCurveData.get(key).forEach(point -> {
            if (new Range<>(Math.min(start, end), Math.max(start, end)).contains(Integer.valueOf((int) (point.scale * 1000.0f)))) {
                // Before the first kept point, inserts the exact start scale paired with 16 unless
                // that point already sits there; for example, 1000 to 3000 on 500_10000 prepends
                // 1.0 before 1.21.
                if (list.isEmpty()) {
                    float startScale = ((float) start) / 1000.0f;
                    if (!Util.floatEquals(startScale, point.scale)) {
                        list.add(new FloatIntPair(startScale, 16));
                    }
                }
                list.add(point);
            }
        });
        // Closes the slice with the exact end scale paired with 0, unless the last kept point
        // already equals it; the example above appends 3.0 after 2.85. An empty slice gets neither
        // padding.
        if (!list.isEmpty()) {
            float f = ((float) end) / 1000.0f;
            if (!Util.floatEquals(f, list.get(list.size() - 1).scale)) {
                list.add(new FloatIntPair(f, 0));
            }
        }
    }

    public void clear() {
        mZoomCurveData.clear();
        mZoomCurveData = null;
    }

    /**
     * An exact key returns the stored list itself, so a caller that changes it alters later
     * results. A start equal to end takes the descending search.
     */
    public ArrayList<FloatIntPair> getZoomCurveDataList(int start, int end) {
        ArrayList<FloatIntPair> curveDataList = mZoomCurveData.getOrDefault(start + "_" + end,
                start < end ? getSubZoomCurveDataList(start, end) : getReverseSubZoomCurveDataList(start, end));
        Objects.requireNonNull(curveDataList);
        return curveDataList;
    }
}
