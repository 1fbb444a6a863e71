/*
 * Scores the sharpness of each NV21 frame with a native Laplacian measure, then rejects the
 * blurriest frames, rejecting at most REJECTION_FRAME_LIMIT in one filterResults call. process
 * only computes blurScore. filterResults works on a copy of the list: it first drops frames below
 * a hard floor of 500 or already rejected. Then, if more than three remain, it sorts the rest and
 * rejects those under 2500 from the lowest score upward.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * EngineBlur implements functionalities to create Blur Engine.
 *
 */
class EngineBlur extends EngineInterface {
    private static final String NAME = "BlurEngine";
    private static final String TAG = EngineBlur.class.getSimpleName();
    private static int REJECTION_FRAME_LIMIT = 3;
    private boolean mEngineEnabled = false;

    /**
     * Constructor.
     * Loads jni library and engine specific parameters.
     */
    public EngineBlur() {
        try {
            System.loadLibrary("rm_rapidmoments_jni_a");
            mEngineEnabled = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w(TAG, "Disabling Blur as Exception Occurred: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void init(Context context, Bundle bundle) {
        Log.d(TAG, "init E");
        super.init(context, bundle);
        if(!mEngineEnabled) {
            return;
        }
        Log.d(TAG, "init X");
    }

    @Override
    public ResultInfo process(FrameData frameObj) {
        Log.d(TAG, "process E");
        if(!mEngineEnabled) {
            return null;
        }
        ResultInfo info = new ResultInfo();
        double blurScore = getLaplacianBlurScoreNV21(frameObj.getByteArrayNV21(), frameObj.getWidth(), frameObj.getHeight());
        info.blurScore = blurScore;
        Log.d(TAG, "process X, score: " + blurScore);
        return info;
    }

    /**
     * Filters frames having blur score less than the defined threshold and evaluate score to pick the sharp ones.
     * It marks frames as rejected.
     */
    @Override
    public void filterResults(List<ResultInfo> list) {
        Log.d(TAG, "========================");
        List<ResultInfo> filteredList = new ArrayList<>(list);
        ListIterator<ResultInfo> listIterator = filteredList.listIterator();
        int count = 0;

        while (listIterator.hasNext()) {
            ResultInfo resultInfoObj = listIterator.next();
            // The limit check runs before the next frame is inspected, so once three frames have
            // been counted the method returns at once, skipping the second pass and the final log.
            // Frames already rejected by another engine are also removed and counted here.
            if(count == REJECTION_FRAME_LIMIT) {
                return;
            }
            if ((resultInfoObj.blurScore < 500.0) || (!(resultInfoObj.isAccepted()))) {
                resultInfoObj.setRejected(TAG);
                listIterator.remove();
                count++;
            }
        }

        Log.d(TAG, "Remaining frames after first filtering: " + filteredList.size());
        // With three or fewer survivors nothing more is rejected, so a short burst keeps its
        // frames even when their scores are under 2500.
        if(filteredList.size() <= 3) {
            Log.d(TAG, "No further filtering, as remaining frames are: " + filteredList.size());
            return;
        }

        // Ascending order lets the loop below stop at the first score of 2500 or more, since every
        // later frame scores at least as high. Example: accepted scores 300, 800, 1200, 3000,
        // 4000, 5000 lose 300 in the first pass, then 800 and 1200 here, which reaches the limit
        // of three.
        Collections.sort(filteredList, (obj1, obj2) -> Double.compare(obj1.blurScore, obj2.blurScore));
        Log.d(TAG, "Sorted list in ascending order: " );
        listIterator = filteredList.listIterator();
        while (listIterator.hasNext() && count < REJECTION_FRAME_LIMIT) {
            ResultInfo resultInfoObj = listIterator.next();
            if (resultInfoObj.blurScore < 2500) {
                Log.d(TAG, "Eliminating frame with blur score less than threshold...");
                resultInfoObj.setRejected(TAG);
                count++;
            } else {
                Log.d(TAG, "All remaining frames, have score higher than upper threshold. Returning....");
                break;
            }
        }

        // Iterates the caller's list, not the copy, so frames removed in the first pass are logged
        // too, with their rejected status.
        listIterator = list.listIterator();
        Log.d(TAG, "Blur engine results");
        while (listIterator.hasNext()) {
            ResultInfo resultInfoObj = listIterator.next();
            Log.d(TAG, "Blur Score: " + resultInfoObj.blurScore + " Status: " + resultInfoObj.isAccepted());
        }
        Log.d(TAG, "========================");
    }

    @Override
    public void deinit() {
        Log.d(TAG, "deinit E");
        super.deinit();
        if(!mEngineEnabled) {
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
    private native double getLaplacianBlurScoreNV21(byte[] frames, int width, int height);

}
