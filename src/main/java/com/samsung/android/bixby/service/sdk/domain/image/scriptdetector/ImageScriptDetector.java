/*
 * Asks the image service for the dominant script of an image and returns it as an
 * ImageScriptDetectorResult. detectScript rejects a null image and goes ahead only when
 * checkPreConditions(1), from ImageBase, returns 1. It sends the image with the unwrapped options
 * through getImageService() and converts the service's Result. Apart from the NullPointerException
 * for a null image, every failure becomes a result that carries only a code instead of an
 * exception.
 */
package com.samsung.android.bixby.service.sdk.domain.image.scriptdetector;

import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.image.ImageData;
import com.samsung.android.bixby.service.sdk.common.image.detectscript.ImageScriptDetectorOptions;
import com.samsung.android.bixby.service.sdk.common.image.detectscript.ImageScriptDetectorResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.image.ImageBase;

import java.util.Objects;

/**
 * This class enables to find the Dominant script from an Image
 */
public class ImageScriptDetector extends ImageBase {

    private static final String TAG = "ImageTextRecognizer";


    private ImageScriptDetector() {
    }


    /**
     * Each call returns a new detector, since the constructor is private.
     */
    public static ImageScriptDetector createInstance() {
        return new ImageScriptDetector();
    }

    /**
     * Method allow to find the dominant script from a given images.
     *
     * @param imageData Image Data
     * @param scriptDetectorOptions scriptDetectorOptions
     * @return ImageScriptDetectorResult
     */

    public ImageScriptDetectorResult detectScript(ImageData imageData, ImageScriptDetectorOptions
            scriptDetectorOptions) {

        Objects.requireNonNull(imageData, "imageData cannot be null");

        int errorCode = checkPreConditions(1);

        // Any precondition value other than 1 skips the service call and is returned unchanged as
        // the result code.
        if (errorCode == 1) {
            try {

                // Null options reach the service as null.
                Options options = (scriptDetectorOptions != null) ? scriptDetectorOptions.getOptions() : null;

                L.d(TAG, "detectScript in SDK start");
                Result result =  getImageService().detectScript(imageData, options);
                L.d(TAG, "detectScript in SDK end");

                if (null != result) {
                    L.d(TAG, "detectScript Result data ", result.getResultData());
                    return  result.convertResult(ImageScriptDetectorResult.class);
                }

                errorCode = -1; // service returned no result
            } catch (RemoteException re) {
                L.e(TAG, "exception", re);
                errorCode = 200; // remote call failed
            }
        }

        // Fallback for a failed precondition, a null service result (-1) or a RemoteException
        // (200); only the code is filled in, and no detection data is set.
        ImageScriptDetectorResult result = new ImageScriptDetectorResult();
        result.setResultCode(errorCode);
        return result;
    }
}
