/*
 * Identifies the language of a text through the remote text service and reports the outcome
 * asynchronously. identifyLanguage checks preconditions, sends the text and options to the service
 * with mCallback, and returns at once; the service later invokes mCallback, which converts the
 * Result and hands it to notifyResultToClient. Errors found before the request is sent become a
 * result holding only a code and take the same path, so the client listener is never called from
 * within identifyLanguage itself but only from a post to the main thread.
 */
package com.samsung.android.bixby.service.sdk.domain.text.language;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.text.ILanguageIdentifierListener;
import com.samsung.android.bixby.service.sdk.common.text.language.LanguageIdentifierListener;
import com.samsung.android.bixby.service.sdk.common.text.language.LanguageIdentifierOptions;
import com.samsung.android.bixby.service.sdk.common.text.language.LanguageIdentifierResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.text.TextBase;

/**
 * <p> The LanguageIdentifier class. The class uses Language Identifier functions to detect language from text. </p>
 */

public class LanguageIdentifier extends TextBase {

    /**
     * Only the most recent listener is kept, so if identifyLanguage is called again before a reply
     * arrives, both replies go to the newer listener.
     */
    private LanguageIdentifierListener mClientListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "LanguageIdentifier";

    /**
     * Constructor of the LanguageIdentifier class.
     */
    private LanguageIdentifier() {

    }

    /**
     * To get an instance of the LanguageIdentifier class.
     *
     * @return LanguageIdentifier
     */
    public static LanguageIdentifier createInstance() {
        return new LanguageIdentifier();
    }

    /**
     * Please refer to {@link LanguageIdentifierOptions} for the options while connecting to Bixby Language Identifier.
     *
     * @param text      Text in String format.
     * @param options   Options.
     * @param listener  LanguageIdentifierListener.
     * @see LanguageIdentifierOptions
     */
    public void identifyLanguage(String text, LanguageIdentifierOptions options, LanguageIdentifierListener listener) {
        int resultCode = checkPreConditions(1);
        // Set before the precondition check so that failure results also reach this listener.
        mClientListener = listener;

        // 1: preconditions met; 200: remote exception
        if (1 == resultCode) {
            try {
                Options sdkOptions = null;
                if (options != null) {
                    sdkOptions = options.getOptions();
                }
                L.d(TAG, "options =", sdkOptions);
                L.d(TAG, "identifyLanguage in SDK start");
                getTextService().identifyLanguage(text, sdkOptions, mCallback);
                L.d(TAG, "identifyLanguage in SDK end");
                // On success nothing is posted here; the outcome arrives later through mCallback.
                return;
            } catch (RemoteException e) {
                L.e(TAG, "exception", e);
                resultCode = 200;
            }
        }
        // For example, a RemoteException leaves resultCode 200, and the listener receives a result
        // carrying just that code.
        LanguageIdentifierResult result = new LanguageIdentifierResult();
        result.setResultCode(resultCode);
        notifyResultToClient(result);
    }

    private void notifyResultToClient(final LanguageIdentifierResult result) {

        // Posting moves delivery to the main thread, including when called from the binder thread
        // running mCallback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != result && 1 == result.getResultCode()) {
                    L.d(TAG, "Language Identifier detected language =", result.getLanguage());
                }
                // With a null listener the result is dropped after logging.
                if (mClientListener != null) {
                    mClientListener.onLanguageIdentified(result);
                }
            }
        });
    }

    private ILanguageIdentifierListener mCallback = new ILanguageIdentifierListener.Stub() {
        @Override
        public void onLanguageIdentified(Result result) {
            LanguageIdentifierResult identifierResult;
            if (null != result) {
                L.d(TAG, "Result:", result.getResultData());
                identifierResult = result.convertResult(LanguageIdentifierResult.class);
            } else {
                identifierResult = new LanguageIdentifierResult();
                // A null reply from the service is reported as code -1.
                identifierResult.setResultCode(-1);
            }

            notifyResultToClient(identifierResult);
        }
    };
}
