// Stand-in for the vendor framework's SemSpeechRecognizer: the voice command engine, absent on a stock device (nothing is heard).
package com.samsung.android.speech;

public class SemSpeechRecognizer {
    private ResultListener mListener;
    private int mType = -1;
    private int mRecognitionResult;

    public interface ResultListener {
        void onResults(String[] results);
    }

    public boolean isEnabled(int type) {
        return false;
    }

    public String[] getCommandStringArray(int type) {
        return null;
    }

    public void setListener(ResultListener listener) {
        mListener = listener;
    }

    public void startRecognition(int type) {
        mType = type;
    }

    public void stopRecognition() {
        mType = -1;
    }

    public int getRecognitionResult() {
        return mRecognitionResult;
    }
}
