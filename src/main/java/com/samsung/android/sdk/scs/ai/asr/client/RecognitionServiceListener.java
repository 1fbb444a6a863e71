/*
 * Receives callbacks from the remote recognition service over the binder interface and passes them
 * to the client-side RecognitionListener, taking the recognized text from the "result" key of each
 * bundle and handing the whole bundle along as extra info.
 */
package com.samsung.android.sdk.scs.ai.asr.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.samsung.android.scs.ai.sdkcommon.asr.IRecognitionListener;

class RecognitionServiceListener extends IRecognitionListener.Stub {
    private RecognitionListener mClientListener;

    RecognitionServiceListener(RecognitionListener clientListener) {
        this.mClientListener = clientListener;
    }

    @Override
    public void onError(int errorCode) throws RemoteException {
        // The service reports only a numeric code, so a fixed message is attached before
        // forwarding.
        mClientListener.onError(errorCode, "Service Error");
    }

    @Override
    public void onResults(Bundle results) throws RemoteException {
        String text = results.getString("result");
        mClientListener.onResults(text, results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) throws RemoteException {
        String text = partialResults.getString("result");
        mClientListener.onPartialResults(text, partialResults);
    }
}
