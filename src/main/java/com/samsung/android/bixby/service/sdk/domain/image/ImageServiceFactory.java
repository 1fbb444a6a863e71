/*
 * Gives one static entry point for the image text recognizer, boundary detector and script
 * detector, each obtained from that class's own createInstance.
 */
package com.samsung.android.bixby.service.sdk.domain.image;

import com.samsung.android.bixby.service.sdk.domain.image.boundary.ImageBoundaryDetector;
import com.samsung.android.bixby.service.sdk.domain.image.scriptdetector.ImageScriptDetector;
import com.samsung.android.bixby.service.sdk.domain.image.textrecognizer.ImageTextRecognizer;

public final class ImageServiceFactory {
    /**
     * Each call returns whatever createInstance returns, so whether instances are shared is
     * decided there.
     */
    public static ImageTextRecognizer createImageTextRecognizer() {
        return ImageTextRecognizer.createInstance();
    }

    public static ImageBoundaryDetector createImageBoundaryDetector() {
        return ImageBoundaryDetector.createInstance();
    }

    public static ImageScriptDetector createImageScriptDetector() {
        return ImageScriptDetector.createInstance();
    }

}
