/*
 * Exposes two image-service requests that locate object boundaries in an image: all boundaries, or
 * only the largest one. Each public method rejects a null image and asks checkPreConditions(1),
 * inherited from ImageBase, whether the call may go ahead. It then sends the image and the
 * unwrapped options to the service returned by getImageService() and converts the service's Result
 * into an ImageBoundaryDetectorResult. When no converted result can be returned, a new result
 * carrying only an error code comes back, so callers read the result code rather than catch remote
 * exceptions.
 */
package com.samsung.android.bixby.service.sdk.domain.image.boundary;

import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.image.ImageData;
import com.samsung.android.bixby.service.sdk.common.image.detectboundary.ImageBoundaryDetectorOptions;
import com.samsung.android.bixby.service.sdk.common.image.detectboundary.ImageBoundaryDetectorResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.image.ImageBase;

import java.util.Objects;

/**
 * This class enables to find the Object Boundary in Image
 */
public class ImageBoundaryDetector extends ImageBase {

    private static final String TAG = "ImageBoundaryDetector";

    /**
     * Private so instances come only from createInstance, which builds a new, separate detector on
     * each call.
     */
    private ImageBoundaryDetector() {
    }


    public static ImageBoundaryDetector createInstance() {
        return new ImageBoundaryDetector();
    }


    /**
     * This method allows a user to get image Boundaries.
     *
     * @param imageData Image Data
     * @param boundaryDetectorOptions boundaryDetectorOptions
     * @return ImageBoundaryDetectorResult
     */

    public ImageBoundaryDetectorResult getBoundaries(ImageData imageData, ImageBoundaryDetectorOptions
            boundaryDetectorOptions) {

        // A null image fails at once with NullPointerException, before any precondition check or
        // remote call; null options, by contrast, are allowed.
        Objects.requireNonNull(imageData, "ImageData cannot be null");
        int errorCode = checkPreConditions(1);

        // Only a value of 1 lets the call go ahead; any other value from checkPreConditions is
        // passed back unchanged as the result code of the fallback result below.
        if (errorCode == 1) {

            try {
                // Null options are sent to the service as null rather than replaced with an empty
                // Options.
                Options options = (boundaryDetectorOptions != null) ? boundaryDetectorOptions.getOptions() : null;

                L.d(TAG, "getBoundaries in SDK start");
                Result result = getImageService().getBoundaries(imageData, options);
                L.d(TAG, "getBoundaries in SDK end");

                if (null != result) {
                    L.d(TAG, "Result of getBoundaries", result.getResultData());
                    // The service's Result is mapped onto the typed result class, and this return
                    // skips the error-code fallback.
                    return result.convertResult(ImageBoundaryDetectorResult.class);
                }
                errorCode = -1; // service returned no result
            } catch (RemoteException re) {
                L.e(TAG, "exception", re);
                errorCode = 200; // remote call failed
            }
        }

        // Reached on three paths: a precondition value other than 1 (returned as is), a null
        // service result (-1), or a RemoteException (200); only the code is set.
        ImageBoundaryDetectorResult result = new ImageBoundaryDetectorResult();
        result.setResultCode(errorCode);
        return result;
    }


    /**
     * This method allows a user to get largest image position.
     *
     * @param imageData -> Mandatory Image Data
     * @param boundaryDetectorOptions boundaryDetectorOptions
     * @return ImageBoundaryDetectorResult
     */

    public ImageBoundaryDetectorResult getLargestImageBoundary(ImageData imageData, ImageBoundaryDetectorOptions
                                                                       boundaryDetectorOptions) {
        Objects.requireNonNull(imageData, "ImageData cannot be null");

        int errorCode = checkPreConditions(1);
        if (errorCode == 1) {
            try {

                Options options = (boundaryDetectorOptions != null) ? boundaryDetectorOptions.getOptions() : null;

                L.d(TAG, "getImagePosition in SDK start");
                // Same flow as getBoundaries, but the service is asked for the largest image
                // position; the options and fallback handling are identical.
                Result result = getImageService().getLargestImagePosition(imageData, options);
                L.d(TAG, "getImagePosition in SDK end");

                if (null != result) {
                    L.d(TAG, "Result of getLargestImageBoundary ", result.getResultData());
                    return result.convertResult(ImageBoundaryDetectorResult.class);
                }
                errorCode = -1; // service returned no result
            } catch (RemoteException re) {
                L.e(TAG, "Exception in getImagePosition ", re);
                errorCode = 200; // remote call failed
            }
        }

        ImageBoundaryDetectorResult result = new ImageBoundaryDetectorResult();
        result.setResultCode(errorCode);
        return result;

    }


}
