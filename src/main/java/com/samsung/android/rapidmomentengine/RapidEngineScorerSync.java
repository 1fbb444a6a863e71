/*
 * Runs a two-stage filter over a stream of NV21 camera frames. init picks the engine list for the
 * requested mode and keeps the blur and DID engines by index, and start clears the per-session
 * counters. Each processFrame call resizes the frame and rejects it when its blur score falls
 * below a camera-dependent threshold; otherwise it runs the DID engine and rejects frames similar
 * to the last accepted one. A running drop-rate check force-accepts frames once more than 0.3 of
 * the session's frames have been dropped. The calls must come in the order init, start, any number
 * of processFrame, stop, deinit, and mPreviousInfo, mTotalFrames and mSelectedFrames carry state
 * between them.
 */
package com.samsung.android.rapidmomentengine;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameBuilder;
import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.InputFrameData;
import com.samsung.android.rapidmomentengine.data.OutputResultInfo;
import com.samsung.android.rapidmomentengine.data.ResultInfo;
import com.samsung.android.rapidmomentengine.engines.ClusterInterface;
import com.samsung.android.rapidmomentengine.engines.EngineInterface;
import com.samsung.android.rapidmomentengine.engines.EngineManager;
import com.samsung.android.rapidmomentengine.utils.TimeProfiler;

import java.util.List;

public class RapidEngineScorerSync {
    private static final String TAG = RapidEngineScorerSync.class.getSimpleName();
    /**
     * Engines for the mode chosen in init; mEngineBlur and mEngineDID are elements of this same
     * list, picked by index.
     */
    private List<EngineInterface> mRapidEngines = null;
    private EngineInterface mEngineDID = null;
    private EngineInterface mEngineBlur = null;
    /**
     * Result of the last frame accepted through the DID stage, including force-accepted ones; a
     * frame force-accepted at the blur stage does not replace it. It is null after start and stop,
     * which disables the similarity check for the next frame.
     */
    private ResultInfo mPreviousInfo = null;
    /**
     * Counters for the current session, reset by start; their difference is the number of dropped
     * frames used by checkOverRejection.
     */
    private int mTotalFrames;
    private int mSelectedFrames;

    public RapidEngineScorerSync() {
        Log.i(TAG, "Rapid Engine Library version: 1.0.0.7 , BuildMode: " + "rm_a".toUpperCase());
    }

    public void init(Context applicationContext, Bundle rmOptions) {
        Log.d(TAG, "init: E");
        Log.d(TAG, "processFrame: Updated thresholding logic");
        // The mode comes from the "key_mode" option, 0 when absent; the same key is read again
        // below so the indices refer to this list.
        mRapidEngines = EngineManager.getEnginesByMode(rmOptions.getInt("key_mode", 0));
        if (mRapidEngines != null) {
            mRapidEngines.forEach(engine -> {
                if (engine == null)
                    return;

                TimeProfiler.startTimeTrace("RapidMomentSync", engine.getName(), "Init");
                engine.init(applicationContext, rmOptions);
                TimeProfiler.endTimeTrace();
            });
        }

        // Index 1 of the returned array locates the blur engine and index 2 the DID engine within
        // mRapidEngines. A -1 entry or a null array leaves the field null, and processFrame
        // requires both, so the chosen mode must provide them.
        int[] idx = EngineManager.getEnginesIndicesByMode(rmOptions.getInt("key_mode", 0));
        if (idx != null) {
            if (idx[1] != -1)
                mEngineBlur = mRapidEngines.get(idx[1]);
            if (idx[2] != -1)
                mEngineDID = mRapidEngines.get(idx[2]);
        }
        Log.d(TAG, "init X");
    }

    public void start() {
        mPreviousInfo = null;
        mTotalFrames = 0;
        mSelectedFrames = 0;
    }

    public OutputResultInfo processFrame(InputFrameData inData) {
        Log.d(TAG, "processFrame " + inData.getTimeStamp());
        // Counted before any decision, so the current frame already weighs as dropped when
        // checkOverRejection runs.
        mTotalFrames++;
        FrameData fd = FrameBuilder.buildResizedNV21FrameFromInputFrameData(inData);

        long startTime = TimeProfiler.getTimeStamp();
        ResultInfo blurResultInfo = mEngineBlur.process(fd);
        TimeProfiler.printElapsedTime(startTime,
                "RapidMomentSync", "EngineBlur", "Process");

        blurResultInfo.setTimestamp(inData.getTimeStamp());
        // Reject frames with low Blur Score w/ threshold (camera id 1 uses a lower threshold)
        double blurScoreThreshold = fd.getCameraId() == 1 ?
                500.0 :
                1500.0;
        // Scores below the threshold are rejected; for example, a score of 800 passes for camera
        // id 1 (threshold 500) but is rejected for any other id (threshold 1500).
        if (blurResultInfo.blurScore < blurScoreThreshold) {
            Log.d(TAG, "processFrame: " + "blurScore - " + blurResultInfo.blurScore +
                    ", threshold: " + blurScoreThreshold + ", rejecting " + inData.getTimeStamp());
            blurResultInfo.setRejected(mEngineBlur.getName());
            // A blur-rejected result is returned directly, without DID processing. If the drop
            // rate is too high it is force-accepted and counted as selected, but mPreviousInfo
            // keeps the earlier frame.
            if (checkOverRejection()) {
                mSelectedFrames++;
                Log.i(TAG, "processFrame: Force accepting the frame..");
                blurResultInfo.setAccepted();
                return blurResultInfo.getOutputResultInfo();
            }
            return blurResultInfo.getOutputResultInfo();
        }
        // A fresh result collects the blur and DID outputs through mergeInfo, which copies only
        // the fields each engine actually set.
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setTimestamp(inData.getTimeStamp());
        resultInfo.mergeInfo(blurResultInfo);

        startTime = TimeProfiler.getTimeStamp();
        ResultInfo didResultInfo = mEngineDID.process(fd);
        TimeProfiler.printElapsedTime(startTime,
                "RapidMomentSync", "EngineDID", "Process");

        resultInfo.mergeInfo(didResultInfo);

        startTime = TimeProfiler.getTimeStamp();
        if (mPreviousInfo != null) {
            // The DID engine must also implement ClusterInterface, or this cast throws; the
            // current frame is compared only with the last accepted one, never with earlier
            // frames.
            if (((ClusterInterface) mEngineDID).isSimilar(mPreviousInfo, resultInfo)) {
                Log.d(TAG, "processFrame: similar to previous selected frame. Rejecting " + inData.getTimeStamp());
                resultInfo.setRejected(mEngineDID.getName());
            }
        }
        TimeProfiler.printElapsedTime(startTime,
                "RapidMomentSync", "EngineDID", "Filter");

        // Runs for accepted frames too, where setAccepted only resets the rejecting engine name to
        // the default. The first frame after start always ends up accepted, because at that point
        // 1 of 1 frames counts as dropped.
        if (checkOverRejection()) {
            Log.i(TAG, "processFrame: Force accepting the frame...");
            resultInfo.setAccepted();
        }
        // Only accepted frames become the comparison base for the next frame and count as
        // selected.
        if (resultInfo.isAccepted()) {
            mPreviousInfo = resultInfo;
            mSelectedFrames++;
        }
        return resultInfo.getOutputResultInfo();
    }

    private boolean checkOverRejection() {
        // The current frame is already in mTotalFrames but not yet in mSelectedFrames. Example:
        // after 10 frames with 7 selected, an 11th gives (11-7)/11 ≈ 0.36 > 0.3, so it is forced
        // through. processFrame increments mTotalFrames first, so the divisor is never zero here.
        int totalDroppedFrames = mTotalFrames - mSelectedFrames;
        float dropRate = (float) totalDroppedFrames / mTotalFrames;
        Log.i(TAG, "processFrame: CurrentRejection rate = " + dropRate);

        if (dropRate > 0.3f) {
            Log.i(TAG, " above threshold: 0.3...");
            return true;
        }
        return false;
    }

    public void stop() {
        mPreviousInfo = null;
        // The logged drop ratio is 1 - selected/total; with no frames it prints NA instead of
        // dividing by zero.
        Log.i(TAG, "RM Drop ratio: (" + (mTotalFrames - mSelectedFrames) + "/" + mTotalFrames + ")=" + (mTotalFrames > 0 ? (1 - (float) mSelectedFrames / mTotalFrames) : "NA"));
    }

    public void deinit() {
        Log.d(TAG, "deinit E");
        // Calls deinit on every non-null engine, in the same list order that init used.
        mRapidEngines.forEach(engine -> {
            if (engine == null)
                return;

            TimeProfiler.startTimeTrace("RapidMomentSync", engine.getName(), "DeInit");
            engine.deinit();
            TimeProfiler.endTimeTrace();
        });
        Log.d(TAG, "deinit X");
    }
}
