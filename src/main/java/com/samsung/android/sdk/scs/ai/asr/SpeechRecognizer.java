package com.samsung.android.sdk.scs.ai.asr;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.scs.ai.asr.client.RecognitionConfig;
import com.samsung.android.sdk.scs.ai.asr.client.RecognitionListener;
import com.samsung.android.sdk.scs.ai.asr.client.SpeechRecognizerClient;

import java.io.InputStream;
import java.util.Locale;

/**
 * SpeechRecognizer provides access to the speech recognition service.
 * This class will recognize audio inputs and translate it into text.
 *
 * <p>The speech recognition feature of the SCS service must be available on the device.</p>
 */
public class SpeechRecognizer {
    /**
     * Set only by prepare() and cleared by release(); start() refuses to run while it is false.
     */
    private boolean mPrepared = false;

    private final ListenerWrapper mListener;
    private final SpeechRecognizerClient mClient;

    /**
     * Constructor
     *
     * @param context  {@link android.content.ContextWrapper#getApplicationContext()}, this will be used to bind to the recognizer service
     * @param listener callback listener of recognition results
     */
    public SpeechRecognizer(Context context, SpeechRecognitionListener listener) {
        // The same wrapper is handed to the client, so errors raised here and errors raised by the
        // client reach one listener.
        mListener = new ListenerWrapper(listener);
        mClient = new SpeechRecognizerClient(context, mListener);
    }

    /**
     * Sets up the speech recognizer with the specified configuration.
     * This method prepares the engine for audio input and binds internal resources.
     *
     * <p>
     * Note that all above methods (start, cancel, release) must be run after prepare() is called successfully,
     * or they will not work properly.
     * </p>
     * <p>
     * Note that this can take some time to load the remote service
     * and <b>must be called before starting speech recognition</b>.
     * </p>
     * {@link SpeechRecognizer#release}.
     *
     * @param locale Recognition locale
     *
     * @return a boolean indicates the result of the prepare() is successful or fail
     */
    public boolean prepare(Locale locale) {
        RecognitionConfig config = new RecognitionConfig.Builder().setLocale(locale).build();
        // The flag follows the latest prepare() result, so a failed re-prepare blocks start() even
        // after an earlier success.
        mPrepared = mClient.prepare(config);
        return mPrepared;
    }

    /**
     * Starts listening for speech and returns the recognition result to {@link SpeechRecognitionListener}.
     *
     * @param is InputStream which includes audio signal
     *
     * @return true if start request is successful, false otherwise
     */
    public boolean start(InputStream is) {
        if (!mPrepared) {
            // The failure is reported through the listener as well as the return value, so callers
            // that only watch callbacks still see it.
            mListener.onError(ErrorCode.CLIENT, "Recognizer is NOT prepared");
            return false;
        }
        return mClient.start(is);
    }

    /**
     * Cancels the speech recognition.
     * <b>User doesn't have to run cancel() method when speech utterance ended.</b>
     */
    public void cancel() {
        mClient.cancel();
    }

    /**
     * Releases the relevant resources.
     */
    public void release() {
        mClient.destroy();
        // Cleared after destroy, so start() is rejected until prepare() is called again.
        mPrepared = false;
    }

    // Wrapper class for safe external API
    private static class ListenerWrapper implements RecognitionListener {
        private SpeechRecognitionListener listener;

        public ListenerWrapper(SpeechRecognitionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(@ErrorCode int errorCode, String errorMsg) {
            listener.onError(errorCode, errorMsg);
        }

        @Override
        public void onResults(String results, Bundle extraInfo) {
            listener.onResults(results, extraInfo);
        }

        @Override
        public void onPartialResults(String results, Bundle extraInfo) {
            listener.onPartialResults(results, extraInfo);
        }
    }
}
