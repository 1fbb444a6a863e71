/*
 * Turns each frame into a feature descriptor and keypoint array through native code, then groups
 * frames whose descriptors match and scores each group by its size. process fills descriptor and
 * points on a new ResultInfo. filterResults keeps only accepted frames that have both, then hands
 * that copy to the shared cluster routine. That routine repeatedly calls isSimilar against the
 * first unclustered frame, and scoreFramesInCluster then appends one score to every clustered
 * frame. When the native library fails to load, the engine stays disabled: process returns null
 * and filterResults does nothing.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * EngineAiDID implements functionalities to create DID Engine.
 *
 */
class EngineAiDID extends EngineInterface implements ClusterInterface {
    private static final String TAG = EngineAiDID.class.getSimpleName();
    private boolean mEngineEnabled = false;

    /**
     * Constructor.
     * Loads jni library and engine specific parameters.
     */
    public EngineAiDID() {
        // A load failure is caught here rather than thrown, so constructing the engine never
        // fails; mEngineEnabled stays false and the later calls that check it return early.
        try {
            System.loadLibrary("rm_rapidmoments_jni_b");
            mEngineEnabled = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w(TAG, "Disabling AiDID as Exception Occurred: " + e.getLocalizedMessage());
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean isEnabled() {
        return mEngineEnabled;
    }

    /**
     * Computes feature descriptor and keypoints.
     */
    @Override
    public ResultInfo process(FrameData frameObj) {
        Log.d(TAG, "process E");

        if(!mEngineEnabled) {
            return null;
        }

        byte[] featureByteArray;
        double[] keyPointsByteArray;

        // The native call is expected to return a two-element array of a byte descriptor and a
        // double keypoint array. Any other shape, or null, leaves both fields null, and
        // filterResults then skips the frame.
        Object[] featurePlusPoints = getFeaturesAndKeyPointsByteArray(frameObj.getByteArrayNV21(), frameObj.getWidth(), frameObj.getHeight());

        if (featurePlusPoints != null && featurePlusPoints.length == 2) {
            featureByteArray = (byte[]) featurePlusPoints[0];
            keyPointsByteArray = (double[]) featurePlusPoints[1];
        } else {
            Log.w(TAG, "DID JNI did not provide descriptor and keypoints");
            featureByteArray = null;
            keyPointsByteArray = null;
        }

        ResultInfo info = new ResultInfo();
        info.descriptor = featureByteArray;
        info.points = keyPointsByteArray;

        Log.d(TAG, "process X");
        return info;
    }

    /**
     * Checks if two frames are similar.
     * It invokes JNI interface to evaluate similarity between two descriptors.
     */
    @Override
    public boolean isSimilar(ResultInfo info1, ResultInfo info2) {
        Log.d(TAG, "isSimilar E");
        boolean status = isSimilar(info1.descriptor, info2.descriptor, info1.points, info2.points, 0, 0);
        Log.d(TAG, "isSimilar X: " + status);
        return status;
    }

    /**
     * Clusters the frames and scores them by the size of their cluster.
     * The frames which belongs to same cluster represents a seq.
     */
    private void filterList(List<ResultInfo> list) {
        Log.d(TAG, "filterList E");
        Map<Integer, List<ResultInfo>> clusterMap = cluster(list);
        // Weight 1.0 adds the raw cluster score, where smaller clusters score higher. Example:
        // four frames split 3 and 1 give ratios 0.75 and 0.25. The large cluster gets (int)(1.25)
        // - 2.5 = -1.5 and the lone frame gets (int)(3.75) - 2.5 = 0.5.
        scoreFramesInCluster(clusterMap, 1.0f);
        Log.d(TAG, "filterList X");
    }

    /**
     * Adds score to frames from different clusters.
     */
    @Override
    public void filterResults(List<ResultInfo> list) {
        Log.d(TAG, "filterResults E");

        if(!mEngineEnabled) {
            return;
        }

        // The stream builds a new list, which matters because cluster removes every frame it
        // assigns: the caller's list keeps all its entries while only the copy is emptied.
        // Rejected frames, and frames without a descriptor or keypoints, never reach isSimilar.
        List<ResultInfo> filteredList = list.stream()
                .filter(d -> (d.isAccepted() && d.points != null && d.descriptor != null))
                .collect(Collectors.toList());
        if (filteredList.isEmpty()) {
            return;
        }
        filterList(filteredList);
        Log.d(TAG, "filterResults X");
    }

    @Override
    public void filterResultForGroup(List<List<ResultInfo>> groupList) {
    }

    /* native functions */
    private native Object[] getFeaturesAndKeyPointsByteArray(byte[] data1, int width, int height);

    private native boolean isSimilar(byte[] src_descriptor, byte[] dst_descriptor, double[] src_points, double[] dst_points, int keyPoints_src_offset, int keyPoints_dst_offset);

}
