/*
 * Maps camera2 Face bounds into another coordinate space and returns one Rect per face, in input
 * order. Each face's bounds are copied first. When a transform is requested and a face region is
 * given, the bounds are also mapped through a matrix from Util.getNormalizedMatrix and rounded
 * outward. The six-argument overload differs only in passing previewFullRectFlag to the matrix
 * builder.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.params.Face;

import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

class FaceRectConverter {
    private FaceRectConverter() {
    }

    public static Rect[] getRect(Face[] faces, Rect faceRegion, Rect sensorArraySize,
            Rect previewRect, boolean withPreviewTransform) {
        Rect[] faceRect = RectFactory.createArray(faces.length);
        // Empty input returns the empty array before any matrix is built.
        if (faces.length == 0) {
            return faceRect;
        }

        // One RectF is reused for every face; each iteration overwrites it before mapping.
        RectF rectF = RectFFactory.create();
        // With the transform off or no face region, the matrix stays null and each result is the
        // raw sensor-space bounds.
        Matrix matrix = (withPreviewTransform && faceRegion != null)
                ? Util.getNormalizedMatrix(faceRegion, sensorArraySize, previewRect) : null;

        for (int i = 0; i < faces.length; i++) {
            faceRect[i] = RectFactory.create(faces[i].getBounds());
            if (matrix != null) {
                rectF.set(faces[i].getBounds());
                matrix.mapRect(rectF);
                // roundOut widens to whole pixels so the mapped area is fully covered; for
                // example, a mapped left and right of 10.2 and 20.7 become 10 and 21.
                rectF.roundOut(faceRect[i]);
            }
        }
        return faceRect;
    }

    public static Rect[] getRect(Face[] faces, Rect faceRegion, Rect sensorArraySize,
            Rect previewRect, boolean withPreviewTransform,
            boolean previewFullRectFlag) {
        Rect[] faceRect = RectFactory.createArray(faces.length);
        if (faces.length == 0) {
            return faceRect;
        }

        RectF rectF = RectFFactory.create();
        // Same null rule as the five-argument form: no transform flag or no face region means the
        // sensor bounds are returned unmapped.
        Matrix matrix = (withPreviewTransform && faceRegion != null)
                ? Util.getNormalizedMatrix(faceRegion, sensorArraySize, previewRect, previewFullRectFlag) : null;

        for (int i = 0; i < faces.length; i++) {
            faceRect[i] = RectFactory.create(faces[i].getBounds());
            if (matrix != null) {
                rectF.set(faces[i].getBounds());
                matrix.mapRect(rectF);
                rectF.roundOut(faceRect[i]);
            }
        }
        return faceRect;
    }

}
