/*
 * Translates text through the remote text service and reports the outcome asynchronously.
 * translate requires options, checks preconditions, sends the text to the service with mCallback
 * and returns at once; the service later invokes mCallback, which converts the Result and hands it
 * to notifyResultToClient. Errors found before the request is sent, including missing options,
 * become a result holding only a code and take the same path, so the client listener is only ever
 * called from a post to the main thread.
 */
package com.samsung.android.bixby.service.sdk.domain.text.language;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.text.ILanguageTranslatorListener;
import com.samsung.android.bixby.service.sdk.common.text.language.LanguageTranslatorListener;
import com.samsung.android.bixby.service.sdk.common.text.language.LanguageTranslatorOptions;
import com.samsung.android.bixby.service.sdk.common.text.language.LanguageTranslatorResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.text.TextBase;

/**
 * <p> The LanguageTranslator class. The class uses Language Translator functions to translate text. </p>
 */

public class LanguageTranslator extends TextBase {

    /**
     * Only the latest listener is kept; a second translate call before the first reply redirects
     * both replies to the newer listener.
     */
    private LanguageTranslatorListener mClientListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "LanguageTranslator";

    /**
     * Constructor of the LanguageTranslator class.
     */
    private LanguageTranslator() {
    }

    /**
     * To get an instance of the LanguageTranslator class.
     *
     * @return LanguageTranslator
     */
    public static LanguageTranslator createInstance() {
        return new LanguageTranslator();
    }

    /**
     * Please refer to {@link LanguageTranslatorOptions} options for Language Translator while connecting to Bixby Language Translator.
     *
     * @param text      Text in String format.
     * @param options   Options.
     * @param listener  LanguageTranslatorListener.
     * @see LanguageTranslatorOptions
     */
    public void translate(String text, LanguageTranslatorOptions options, LanguageTranslatorListener listener) {
        int resultCode = checkPreConditions(1);
        // Assigned before any check so precondition and missing-options failures also reach this
        // listener.
        mClientListener = listener;

        // 1: preconditions met; 200: remote exception; 300: options missing
        if (1 == resultCode) {
            // Unlike LanguageIdentifier, options are mandatory; a null value yields code 300
            // without contacting the service.
            if (null != options) {
                try {
                    Options sdkOptions = options.getOptions();

                    L.d(TAG, "options =", sdkOptions);
                    L.d(TAG, "translateLanguage in SDK start");
                    getTextService().translateLanguage(text, sdkOptions, mCallback);
                    L.d(TAG, "translateLanguage in SDK end");
                    // On success nothing is posted here; the outcome arrives later through
                    // mCallback.
                    return;
                } catch (RemoteException e) {
                    L.e(TAG, "exception", e);
                    resultCode = 200;
                }
            } else {
                resultCode = 300;
            }
        }

        // For example, null options give resultCode 300, posted to the listener as a result with
        // only that code.
        LanguageTranslatorResult result = new LanguageTranslatorResult();
        result.setResultCode(resultCode);
        notifyResultToClient(result);
    }

    private void notifyResultToClient(final LanguageTranslatorResult result) {

        // Posting moves delivery to the main thread, including calls from the binder thread
        // running mCallback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != result && 1 == result.getResultCode()) {
                    L.d(TAG, "LanguageTranslatorResult =", result.getTranslatedText());
                }
                // A null listener means the result is dropped after logging.
                if (mClientListener != null) {
                    mClientListener.onLanguageTranslated(result);
                }
            }
        });
    }

    private ILanguageTranslatorListener mCallback = new ILanguageTranslatorListener.Stub() {
        @Override
        public void onLanguageTranslated(Result result) {
            LanguageTranslatorResult translatorResult;
            if (null != result) {
                L.d(TAG, "Result:", result.getResultData());
                translatorResult = result.convertResult(LanguageTranslatorResult.class);
            } else {
                translatorResult = new LanguageTranslatorResult();
                // A null reply from the service is reported as code -1.
                translatorResult.setResultCode(-1);
            }

            notifyResultToClient(translatorResult);
        }
    };
}
