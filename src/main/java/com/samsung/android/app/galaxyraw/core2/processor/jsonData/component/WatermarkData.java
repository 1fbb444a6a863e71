/*
 * Flattens a WatermarkInfo into Gson-friendly fields. The bitmap is kept only as the path string
 * of a file holding it, the alignment as its enum's int value, and the margin as two ints.
 * ExtraBundleData.restoreWatermarkInfo rebuilds a WatermarkInfo by loading the bitmap from this
 * path and matching the alignment value back to a constant.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.app.galaxyraw.core2.container.WatermarkInfo;

import java.nio.file.Path;
import java.nio.file.Paths;

public class WatermarkData {

    @SerializedName("watermarkBitmapPath")
    private final String watermarkBitmapPath;

    @SerializedName("alignment")
    private final int alignment;

    @SerializedName("marginSide")
    private final int marginSide;

    @SerializedName("marginBottom")
    private final int marginBottom;

    public WatermarkData(Path watermarkBitmapPath, WatermarkInfo watermarkInfo) {
        this.watermarkBitmapPath = watermarkBitmapPath.toString();
        this.alignment = watermarkInfo.alignment.value;
        this.marginSide = watermarkInfo.margin.side;
        this.marginBottom = watermarkInfo.margin.bottom;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginSide() {
        return marginSide;
    }

    public Path getWatermarkBitmapPath() {
        // The path is stored as a string and converted back on each call.
        return Paths.get(watermarkBitmapPath);
    }

    @Override
    public String toString() {
        return "WatermarkData {" +
                "watermarkBitmapPath='" + watermarkBitmapPath + '\'' +
                ", alignment=" + alignment +
                ", marginSide=" + marginSide +
                ", marginBottom=" + marginBottom +
                '}';
    }
}
