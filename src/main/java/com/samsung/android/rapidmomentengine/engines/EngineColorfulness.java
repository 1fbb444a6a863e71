/*
 * Computes a colorfulness score for each frame from its BGR bytes through native code, then
 * rejects still-accepted frames scoring below COLORFULNESS_SCORE_THRESHOLD. While the native
 * library is unavailable, process returns null and filterResults leaves the list untouched.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.List;

/**
 * EngineColorfulness implements functionalities to create Colorfulness engine.
 *
 */
class EngineColorfulness extends EngineInterface {
    private static final String NAME = "ColorfulnessEngine";
    private static final String TAG = EngineColorfulness.class.getSimpleName();
    private static double COLORFULNESS_SCORE_THRESHOLD;

    private boolean mEngineEnabled = false;

    /**
     * Constructor.
     * Loads jni library and engine specific parameters.
     */
    public EngineColorfulness() {
        // Loads the same native library as the DID engine; a failure leaves the engine disabled
        // instead of throwing.
        try {
            System.loadLibrary("rm_rapidmoments_jni_b");
            mEngineEnabled = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w(TAG, "Disabling Colorfulness as Exception Occurred: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void init(Context context, Bundle bundle) {
        // Unlike deinit, this returns before super.init when disabled, so a disabled engine never
        // reaches the base initialisation.
        if (!mEngineEnabled) {
            return;
        }
        Log.d(TAG, "init E");
        super.init(context, bundle);
        Log.d(TAG, "init X");
    }

    /**
     * Computes colorfulness score.
     * It invokes JNI interface.
     */
    @Override
    public ResultInfo process(FrameData frameObj) {
        Log.d(TAG, "process E");

        if (!mEngineEnabled) {
            return null;
        }

        byte[] inputBGRFrame = frameObj.getByteArrayBGR();
        // A missing BGR buffer yields null instead of a ResultInfo, the same result a disabled
        // engine gives.
        if (inputBGRFrame == null) {
            Log.e(TAG, "process: input byte array is null. Exiting");
            return null;
        }
        int width = frameObj.getWidth();
        int height = frameObj.getHeight();
        double score = getColorfulnessScore(inputBGRFrame, width, height);
        ResultInfo info = new ResultInfo();
        info.colorfulnessScore = score;
        Log.d(TAG, "process X, score: " + score);
        return info;
    }

    /**
     * Filters frames with low colorfulness score.
     * It marks frames as rejected.
     */
    @Override
    public void filterResults(List<ResultInfo> list) {
        if (!mEngineEnabled) {
            return;
        }

        for (ResultInfo result : list) {
            // Frames that are already rejected are skipped, so this engine does not call
            // setRejected on them again.
            if (result.isAccepted() && (result.colorfulnessScore < COLORFULNESS_SCORE_THRESHOLD)) {
                result.setRejected(TAG);
            }
        }
    }

    @Override
    public void deinit() {
        Log.d(TAG, "deinit E");
        super.deinit();
        if (!mEngineEnabled) {
            return;
        }
        Log.d(TAG, "deinit X");
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isEnabled() {
        return mEngineEnabled;
    }

    /* Native function */
    private native double getColorfulnessScore(byte[] frames, int width, int height);
}
