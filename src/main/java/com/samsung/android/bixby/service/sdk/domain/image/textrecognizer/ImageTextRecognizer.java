/*
 * Provides OCR and dominant-script detection over an image by calling the image service. Both
 * public methods follow one pattern: reject a null image, go ahead only when checkPreConditions(1)
 * from ImageBase returns 1, unwrap the optional ImageTextRecognizerOptions, call the service
 * through getImageService(), and convert its Result into the typed result. When nothing can be
 * converted, a new result holding only an error code is returned. scriptDetection makes the same
 * service call as ImageScriptDetector.detectScript but takes text-recognizer options.
 */
package com.samsung.android.bixby.service.sdk.domain.image.textrecognizer;

import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.image.ImageData;
import com.samsung.android.bixby.service.sdk.common.image.detectscript.ImageScriptDetectorResult;
import com.samsung.android.bixby.service.sdk.common.image.recognisetext.ImageTextRecognizerOptions;
import com.samsung.android.bixby.service.sdk.common.image.recognisetext.ImageTextRecognizerResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.image.ImageBase;

import java.util.Objects;

/**
 * This class enables OCR (Optical Character Recognition) capabilities
 */
public class ImageTextRecognizer extends ImageBase {

    private static final String TAG = "ImageTextRecognizer";


    private ImageTextRecognizer() {
    }

    /**
     * Factory for a new recognizer each time; no instance is shared between calls.
     */
    public static ImageTextRecognizer createInstance() {
        return new ImageTextRecognizer();
    }

    /**
     * Method that allows to recognise the Text from Image.
     *
     * @param imageData -> Image Data
     * @param recognizerOptions --> recognizerOptions
     * @return ImageTextRecognizerResult
     */

    public ImageTextRecognizerResult recognizeText(ImageData imageData, ImageTextRecognizerOptions recognizerOptions) {

        Objects.requireNonNull(imageData, "ImageData cannot be null");

        // The precondition value doubles as the failure code, so any value other than 1 is
        // returned as is.
        int errorCode = checkPreConditions(1);

        if (errorCode == 1) {
            try {
                Options options = (recognizerOptions != null) ? recognizerOptions.getOptions() : null;

                L.d(TAG, "recognizeText API in SDK start");
                Result result = getImageService().recognizeText(imageData, options);
                L.d(TAG, "recognizeText API in SDK end");

                if (result != null) {
                    L.d(TAG, "recognizeText Result data ", result.getResultData());
                    // Success path: the typed result is built from the service's Result, and the
                    // fallback below is skipped.
                    return result.convertResult(ImageTextRecognizerResult.class);
                }
                errorCode = -1; // service returned no result
            } catch (RemoteException re) {
                L.e(TAG, "exception", re);
                errorCode = 200; // remote call failed
            }
        }

        // Example: a RemoteException leaves errorCode at 200, so the caller receives a result
        // whose code is 200 and which has only that code set.
        ImageTextRecognizerResult result = new ImageTextRecognizerResult();
        result.setResultCode(errorCode);
        return result;
    }


    /**
     * Method that allows to find Dominant Script in the Image.
     *
     * @param imageData -> Image Data
     * @param scriptDetectionOptions --> scriptDetectionOptions
     * @return ImageScriptDetectorResult
     */

    public ImageScriptDetectorResult scriptDetection(ImageData imageData, ImageTextRecognizerOptions scriptDetectionOptions) {

        Objects.requireNonNull(imageData, "ImageData cannot be null");

        int errorCode = checkPreConditions(1);

        if (errorCode == 1) {
            try {

                // The options come from the text-recognizer options type, even though the service
                // call is detectScript.
                Options options = (scriptDetectionOptions != null) ? scriptDetectionOptions.getOptions() : null;

                L.d(TAG, "ScriptDetection API in SDK start");
                Result result = getImageService().detectScript(imageData, options);

                if (result != null) {
                    L.d(TAG, "ScriptDetection Result data ", result.getResultData());
                    return result.convertResult(ImageScriptDetectorResult.class);
                }

                errorCode = -1; // service returned no result
            } catch (RemoteException re) {
                L.e(TAG, "exception", re);
                errorCode = 200; // remote call failed
            }
        }

        // Returns the script-detector result type, not the text-recognizer one, so callers read it
        // the same way as ImageScriptDetector output.
        ImageScriptDetectorResult result = new ImageScriptDetectorResult();
        result.setResultCode(errorCode);
        return result;

    }
}
