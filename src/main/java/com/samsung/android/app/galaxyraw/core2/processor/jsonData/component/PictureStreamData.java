package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

/* The saved form of a picture stream: what a restored request needs of it. */
public record PictureStreamData(ImgFormat format, Size size, SensorPixelMode sensorPixelMode) {
    public PictureStreamData(PictureStreamInfo info) {
        this(info.format, info.size, info.sensorPixelMode);
    }
}
