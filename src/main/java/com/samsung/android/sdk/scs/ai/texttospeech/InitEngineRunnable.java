/*
 * Asks the text-to-speech service to initialise its engine and reports the outcome through the
 * task source. A callback must be set with setCallback before execute runs. execute then passes
 * the context's hash code and that callback to initEngine. The source completes with 0 when the
 * service returns zero, or with an exception for a missing callback, a non-zero return or a
 * RemoteException.
 */
package com.samsung.android.sdk.scs.ai.texttospeech;

import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.scs.ai.sdkcommon.texttospeech.ITextToSpeechCallback;
import com.samsung.android.sdk.scs.base.tasks.TaskRunnable;

public class InitEngineRunnable extends TaskRunnable<Integer> {

    private static final String TAG = "ScsApi@InitEngineRunnable";

    private TextToSpeechServiceExecutor mServiceExecutor;
    private ITextToSpeechCallback mCallback = null;

    public InitEngineRunnable(TextToSpeechServiceExecutor serviceExecutor) {
        this.mServiceExecutor = serviceExecutor;
    }

    public void setCallback(ITextToSpeechCallback listener) {
        this.mCallback = listener;
    }

    @Override
    public void execute() {

        // Without a callback, no service call is made and the task fails with
        // IllegalArgumentException.
        if (mCallback == null) {
            String errorString = "ERROR_INVALID_LISTENER";
            Log.e(TAG, errorString);
            mSource.setException(new IllegalArgumentException(errorString));
            return;
        }

        try {
            int appHash = mServiceExecutor.getContext().hashCode();
            int result = mServiceExecutor.getTTService().initEngine(appHash, mCallback);

            // Any non-zero return, for example -1, counts as failure; only 0 completes the task
            // with a result.
            if (result != 0) {
                String errorString = "ERROR_INITIALIZE_LISTENER";
                Log.e(TAG, errorString);
                mSource.setException(new IllegalArgumentException(errorString));
                return;
            }
            mSource.setResult(0);
        } catch (RemoteException e) {
            e.printStackTrace();
            mSource.setException(e);
        }
    }

    @Override
    public String getFeatureName() {
        return "FEATURE_TEXT_TO_SPEECH";
    }
}
