package com.samsung.android.sdk.scs.ai.asr;

import android.os.Bundle;

/**
 * The interface for listener to receiving the recognition results
 */
public interface SpeechRecognitionListener {

    /**
     * Called when an error occurs
     *
     * @param errorCode Error code
     * @param errorMsg  Error detail message
     */
    void onError(@ErrorCode int errorCode, String errorMsg);

    /**
     * Called when any results are available.
     *
     * @param results   The final results obtained
     * @param extraInfo Any extra informations related to the results
     */
    void onResults(String results, Bundle extraInfo);

    /**
     * Called when any partial results are available.
     *
     * @param results   The partial results obtained for the request
     * @param extraInfo Any integration specific information related to the results
     */
    void onPartialResults(String results, Bundle extraInfo);
}
