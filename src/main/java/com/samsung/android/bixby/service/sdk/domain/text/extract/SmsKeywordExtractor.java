package com.samsung.android.bixby.service.sdk.domain.text.extract;

import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.text.extract.SmsKeywordExtractorOptions;
import com.samsung.android.bixby.service.sdk.common.text.extract.SmsKeywordExtractorResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.text.TextBase;

/**
 * <p> The SMS keyword extractor class. The class uses the text service to extract keywords from a
 * message. </p>
 */

public class SmsKeywordExtractor extends TextBase {

    private static final String TAG = "SmsKeywordExtractor";

    /**
     * Constructor of the SmsKeywordExtractor class.
     *
     */
    private SmsKeywordExtractor() {

    }

    /**
     * To get an instance of the SmsKeywordExtractor class.
     *
     * @return {@link SmsKeywordExtractor}
     */
    public static SmsKeywordExtractor createInstance() {
        return new SmsKeywordExtractor();
    }


    /**
     * Please refer to {@link SmsKeywordExtractorOptions} for the options
     * while connecting to Bixby SmsKeywordExtractor.
     * @param message  Message of type String.
     * @param options keyword options
     * @return SmsKeywordExtractorResult
     * @see SmsKeywordExtractorOptions
     */
    public SmsKeywordExtractorResult extractMessageKeywords(String message, SmsKeywordExtractorOptions options) {

        // Any code other than 1 from the precondition check skips the service call and comes back
        // unchanged as the result code.
        int resultCode = checkPreConditions(1);

        // 1: preconditions met; -1: no result from service; 200: remote exception; 300: options missing
        if (1 == resultCode) {
            // Options are required here. Null options yield 300 without contacting the service.
            if (null != options) {
                try {
                    Options sdkOptions = options.getOptions();
                    L.d(TAG, "extractMessageKeywords in SDK start");

                    Result result = getTextService().extractMessageKeywords(message, sdkOptions);
                    L.d(TAG, "extractMessageKeywords in SDK response ");

                    if (null != result) {
                        L.d(TAG, "extractMessageKeywords Result data ", result.getResultData());
                        return result.convertResult(SmsKeywordExtractorResult.class);
                    } else {
                        // A null reply maps to -1, so callers can tell it apart from a remote
                        // exception (200).
                        resultCode = -1;
                    }
                } catch (RemoteException e) {
                    L.e(TAG, "exception", e);
                    resultCode = 200;
                }
            } else {
                resultCode = 300;
            }
        }

        // Failure path: a new result holding only the failure code (-1, 200, 300 or a precondition
        // code) is returned.
        SmsKeywordExtractorResult result = new SmsKeywordExtractorResult();
        result.setResultCode(resultCode);
        return result;
    }
}
