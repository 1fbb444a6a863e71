/*
 * Holds zoom-ratio curves keyed by "start_end" strings and hands out the points for a zoom move
 * between two levels, given in thousandths of the ratio (500 is 0.5x, 5000 is 5x). The constructor
 * parses four built-in curve strings into point lists, each stored once in forward and once in
 * reverse order. getZoomCurveDataList returns a stored list when the key matches exactly.
 * Otherwise it picks the first stored curve that covers the requested span and clips it with
 * addSubDataList, adding endpoints where needed. After clear the map is null, so the helper must
 * not be used again.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.util.Range;

import com.samsung.android.app.galaxyraw.data.ZoomCurveItem;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.regex.Pattern;

class ZoomCurveDataHelper {
    /**
     * Insertion order matters: forward keys are put in by ascending end level, so findFirst in the
     * sub-list searches returns the shortest covering curve.
     */
    private LinkedHashMap<String, ArrayList<ZoomCurveItem>> mZoomCurveData;

    /**
     * Each ";"-terminated entry is "ratio,a,b"; the forward reader keeps the ratio and the third
     * field, and the reverse reader keeps the ratio and the second field.
     */
    private final String CURVE_DATA_0_5X_5X = "0.50,0,16;0.52,16,16;0.54,16,16;0.57,16,16;0.61,16,16;0.65,16,16;0.69,16,16;" +
            "0.74,16,16;0.80,16,16;0.86,16,16;0.92,16,16;0.99,16,16;1.21,16,16;1.26,16,16;1.32,16,16;1.39,16,16;" +
            "1.45,16,16;1.52,16,16;1.59,16,16;1.67,16,16;1.75,16,16;1.83,16,16;1.92,16,16;2.01,16,16;2.10,16,16;" +
            "2.20,16,16;2.30,16,16;2.41,16,16;2.53,16,16;2.65,16,16;2.77,16,16;2.91,16,16;3.05,16,16;3.19,16,16;" +
            "3.34,16,16;3.50,16,16;3.66,16,16;3.84,16,16;4.00,16,16;4.03,16,16;4.13,16,16;4.25,16,16;4.36,16,16;" +
            "4.48,16,16;4.60,16,16;4.73,16,16;4.87,16,16;4.99,16,16;5.00,16,0;";

    private final String CURVE_DATA_0_5X_10X = "0.50,0,32;0.60,32,32;0.76,32,32;0.98,32,32;1.21,16,16;1.31,16,16;1.42,16,16;" +
            "1.53,16,16;1.65,16,16;1.78,16,16;1.91,16,16;2.05,16,16;2.19,16,16;2.35,16,16;2.51,16,16;2.67,16,16;" +
            "2.85,16,16;3.02,16,16;3.21,16,16;3.40,16,16;3.60,16,16;3.81,16,16;4.02,16,16;4.24,16,16;4.46,16,16;" +
            "4.70,16,16;4.93,16,16;5.18,16,16;5.43,16,16;5.69,16,16;5.95,16,16;6.23,16,16;6.50,16,16;6.79,16,16;" +
            "7.08,16,16;7.38,16,16;7.68,16,16;7.99,16,16;8.31,16,16;8.64,16,16;8.97,16,16;9.31,16,16;9.65,16,16;" +
            "10.00,16,0;";

    private final String CURVE_DATA_0_5X_30X = "0.50,0,32;0.60,32,32;0.76,32,32;0.98,32,32;1.21,16,16;1.31,16,16;1.42,16,16;" +
            "1.53,16,16;1.65,16,16;1.78,16,16;1.91,16,16;2.05,16,16;2.19,16,16;2.35,16,16;2.51,16,16;2.67,16,16;" +
            "2.85,16,16;3.02,16,16;3.21,16,16;3.40,16,16;3.60,16,16;3.81,16,16;4.02,16,16;4.24,16,16;4.46,16,16;" +
            "4.70,16,16;4.93,16,16;5.18,16,16;5.43,16,16;5.69,16,16;5.95,16,16;6.23,16,16;6.50,16,16;6.79,16,16;" +
            "7.08,16,16;7.38,16,16;7.68,16,16;7.99,16,16;8.31,16,16;8.64,16,16;8.97,16,16;9.31,16,16;9.65,16,16;" +
            "10.00,16,16;10.43,16,16;10.83,16,16;11.36,16,16;12.02,16,16;12.81,16,16;13.72,16,16;14.77,16,16;" +
            "15.94,16,16;17.25,16,16;18.68,16,16;20.25,16,16;21.94,16,16;23.76,16,16;25.71,16,16;27.79,16,16;" +
            "30.00,16,0;";

    private final String CURVE_DATA_0_5X_100X = "0.50,0,32;0.60,32,32;0.76,32,32;0.98,32,32;1.21,16,16;1.31,16,16;1.42,16,16;" +
            "1.53,16,16;1.65,16,16;1.78,16,16;1.91,16,16;2.05,16,16;2.19,16,16;2.35,16,16;2.51,16,16;2.67,16,16;" +
            "2.85,16,16;3.02,16,16;3.21,16,16;3.40,16,16;3.60,16,16;3.81,16,16;4.02,16,16;4.24,16,16;4.46,16,16;" +
            "4.70,16,16;4.93,16,16;5.18,16,16;5.43,16,16;5.69,16,16;5.95,16,16;6.23,16,16;6.50,16,16;6.79,16,16;" +
            "7.08,16,16;7.38,16,16;7.68,16,16;7.99,16,16;8.31,16,16;8.64,16,16;8.97,16,16;9.31,16,16;9.65,16,16;" +
            "10.00,16,16;10.43,16,16;11.83,16,16;13.88,16,16;16.59,16,16;19.95,16,16;23.96,16,16;28.63,16,16;" +
            "33.94,16,16;39.92,16,16;46.54,16,16;53.82,16,16;61.75,16,16;70.33,16,16;79.57,16,16;89.46,16,16;" +
            "100.00,16,0;";

    ZoomCurveDataHelper() {
        mZoomCurveData = new LinkedHashMap<>();
        prepareZoomCurveData();
    }

    /**
     * The map is nulled after clearing, so any later getZoomCurveDataList call throws
     * NullPointerException on the get.
     */
    public void clear() {
        mZoomCurveData.clear();
        mZoomCurveData = null;
    }

    /**
     * An exact key such as "500_10000" returns the stored list; any other pair is cut from a
     * covering curve, with start < end using forward curves and start >= end using reverse ones.
     */
    public ArrayList<ZoomCurveItem> getZoomCurveDataList(int startZoomLevel, int endZoomLevel) {
        // orElse takes an already computed value, so the sub-list search runs on every call, even
        // when the exact lookup hits; the found entry still takes precedence.
        return Optional.ofNullable(mZoomCurveData.get(startZoomLevel + "_" + endZoomLevel)).orElse(
                startZoomLevel < endZoomLevel ? getSubZoomCurveDataList(startZoomLevel, endZoomLevel) : getReverseSubZoomCurveDataList(startZoomLevel, endZoomLevel));
    }

    /**
     * Copies into list, in stored order, every point of keyStr's curve whose ratio lies within the
     * requested span, regardless of direction. Example: 1000 to 3000 on "500_5000" keeps 1.21
     * through 2.91, puts (1.0, 16) first and appends (3.0, 0). If no point lies in the span, list
     * stays empty and no endpoints are added.
     */
    private void addSubDataList(ArrayList<ZoomCurveItem> list, String keyStr, int startZoomLevel, int endZoomLevel) {
        mZoomCurveData.get(keyStr).forEach(item -> {
            // The ratio is scaled to thousandths and truncated to int, and Range.contains includes
            // both bounds, so a point exactly at a requested level is kept rather than duplicated.
            if (new Range<>(Math.min(startZoomLevel, endZoomLevel), Math.max(startZoomLevel, endZoomLevel)).contains((int) (item.getZoomRatio() * 1000))) {
                // The start level is inserted only before the first kept point, and only when that
                // point is not already at the start ratio.
                if (list.isEmpty() && !Util.floatEquals(startZoomLevel / 1000f, item.getZoomRatio())) {
                    list.add(new ZoomCurveItem(startZoomLevel / 1000f, 16));
                }
                list.add(item);
            }
        });

        // The closing point uses 0 as its second value, like the final entry of each stored curve.
        if (!list.isEmpty() && !Util.floatEquals(endZoomLevel / 1000f, list.get(list.size() - 1).getZoomRatio())) {
            list.add(new ZoomCurveItem(endZoomLevel / 1000f, 0));
        }
    }

    /**
     * For a downward move such as 3000 to 1000, forward keys fail the first filter (500 < 3000),
     * so the first reverse key, "5000_500", is used.
     */
    private ArrayList<ZoomCurveItem> getReverseSubZoomCurveDataList(int startZoomLevel, int endZoomLevel) {
        ArrayList<ZoomCurveItem> list = new ArrayList<>();
        mZoomCurveData.keySet().stream().map(string -> string.split("_")).
                filter(strings -> Integer.parseInt(strings[0]) >= startZoomLevel).
                filter(strings -> Integer.parseInt(strings[1]) <= endZoomLevel).
                findFirst().ifPresent(strings -> addSubDataList(list, strings[0] + "_" + strings[1], startZoomLevel, endZoomLevel));
        return list;

    }

    /**
     * Needs a curve that starts at or below startZoomLevel and ends at or above endZoomLevel; when
     * none qualifies, for example an end above 100000, the returned list is empty.
     */
    private ArrayList<ZoomCurveItem> getSubZoomCurveDataList(int startZoomLevel, int endZoomLevel) {
        ArrayList<ZoomCurveItem> list = new ArrayList<>();
        mZoomCurveData.keySet().stream().map(string -> string.split("_")).
                filter(strings -> Integer.parseInt(strings[0]) <= startZoomLevel).
                filter(strings -> Integer.parseInt(strings[1]) >= endZoomLevel).
                findFirst().ifPresent(strings -> addSubDataList(list, strings[0] + "_" + strings[1], startZoomLevel, endZoomLevel));
        return list;
    }

    /**
     * The reverse keys are put in after all forward keys, so forward searches reach them only
     * after every forward curve has failed.
     */
    private void prepareZoomCurveData() {
        mZoomCurveData.put("500_5000", readZoomCurveDataFromString(CURVE_DATA_0_5X_5X));
        mZoomCurveData.put("500_10000", readZoomCurveDataFromString(CURVE_DATA_0_5X_10X));
        mZoomCurveData.put("500_30000", readZoomCurveDataFromString(CURVE_DATA_0_5X_30X));
        mZoomCurveData.put("500_100000", readZoomCurveDataFromString(CURVE_DATA_0_5X_100X));

        mZoomCurveData.put("5000_500", readReverseZoomCurveDataFromString(CURVE_DATA_0_5X_5X));
        mZoomCurveData.put("10000_500", readReverseZoomCurveDataFromString(CURVE_DATA_0_5X_10X));
        mZoomCurveData.put("30000_500", readReverseZoomCurveDataFromString(CURVE_DATA_0_5X_30X));
        mZoomCurveData.put("100000_500", readReverseZoomCurveDataFromString(CURVE_DATA_0_5X_100X));
    }

    /**
     * The same strings are read here with the second field instead of the third, so the 0.50 entry
     * carries 0 and the 5.00 entry carries 16.
     */
    private ArrayList<ZoomCurveItem> readReverseZoomCurveDataFromString(String data) {
        ArrayList<ZoomCurveItem> list = new ArrayList<>();
        // splitAsStream drops the trailing empty string left by the final ";", so no empty entry
        // reaches the parser.
        Pattern.compile(";").splitAsStream(data).sorted((str1, str2) -> -1).map(string -> {
            return string.split(",");
        }).forEach(strings -> {
            list.add(new ZoomCurveItem(Float.parseFloat(strings[0]), Integer.parseInt(strings[1])));
        });
        return list;
    }

    private ArrayList<ZoomCurveItem> readZoomCurveDataFromString(String data) {
        ArrayList<ZoomCurveItem> list = new ArrayList<>();
        Pattern.compile(";").splitAsStream(data).map(string -> {
            return string.split(",");
        }).forEach(strings -> {
            list.add(new ZoomCurveItem(Float.parseFloat(strings[0]), Integer.parseInt(strings[2])));
        });
        return list;
    }
}
