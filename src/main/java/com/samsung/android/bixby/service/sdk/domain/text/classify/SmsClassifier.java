package com.samsung.android.bixby.service.sdk.domain.text.classify;

import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.text.classify.SmsClassifierOptions;
import com.samsung.android.bixby.service.sdk.common.text.classify.SmsClassifierResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.text.TextBase;

/**
 * <p> The SMS classifier class. The class uses the text service to classify a message. </p>
 */

public class SmsClassifier extends TextBase {

    private static final String TAG = "SmsClassifier";

    /**
     * Constructor of the SmsClassifier class.
     */
    private SmsClassifier() {
    }

    /**
     * To get an instance of the SmsClassifier class.
     *
     * @return SmsClassifier
     */
    public static SmsClassifier createInstance() {
        return new SmsClassifier();
    }

    /**
     * Please refer to {@link SmsClassifierOptions} for the options
     * while connecting to Bixby SmsClassifier.
     *
     * @param message Message of type String.
     * @param options Options.
     * @return SmsClassifierResult.
     * @see SmsClassifierOptions
     */
    public SmsClassifierResult classifyMessage(String message, SmsClassifierOptions options) {
        // Any code other than 1 from the precondition check skips the service call and comes back
        // unchanged as the result code.
        int resultCode = checkPreConditions(1);
        // 1: preconditions met; -1: no result from service; 200: remote exception
        if (1 == resultCode) {
            try {
                // Null options are passed to the service as null rather than rejected.
                Options sdkOptions = null;
                if (options != null) {
                    sdkOptions = options.getOptions();
                }
                L.d(TAG, "options =", sdkOptions);
                L.d(TAG, "classifyMessage in SDK start");
                Result result = getTextService().classifyMessage(message, sdkOptions);
                L.d(TAG, "classifyMessage in SDK end");
                if (null != result) {
                    L.d(TAG, "classifyMessage Result:", result.getResultData());
                    return result.convertResult(SmsClassifierResult.class);
                } else {
                    // A null reply maps to -1, so callers can tell it apart from a remote
                    // exception (200).
                    resultCode = -1;
                }
            } catch (RemoteException e) {
                L.e(TAG, "exception", e);
                resultCode = 200;
            }
        }
        // Failure path: a new result carrying only the failure code is returned here.
        SmsClassifierResult result = new SmsClassifierResult();
        result.setResultCode(resultCode);
        return result;
    }
}
