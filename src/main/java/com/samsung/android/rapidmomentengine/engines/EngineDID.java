/*
 * Wraps a native hashing library as a frame engine; if the constructor cannot load the library,
 * the engine stays disabled, so init and deinit only call the base class and process returns null.
 * process turns each NV21 frame into a hash stored on its result. filterResults later groups
 * accepted hashed results whose hashes differ in fewer than five bits, then scores the frames
 * inside each group through the cluster helpers.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class EngineDID extends EngineInterface implements ClusterInterface {
    private static final String TAG = EngineDID.class.getSimpleName();
    private static final String NAME = EngineDID.class.getSimpleName();
    /**
     * Exclusive upper bound on the bit distance: a distance of 4 counts as similar, 5 does not.
     */
    private static final int HASH_SIMILARITY_THRESHOLD = 5;
    /**
     * Set only by the constructor after the library loads; the public methods check it before
     * doing any native work.
     */
    private boolean mEngineEnabled = false;

    public EngineDID() {
        try {
            System.loadLibrary("rm_rapidmoments_jni_a");
            mEngineEnabled = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w(TAG, "Disabling DID as Exception Occurred: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void init(Context context, Bundle info) {
        Log.d(TAG, "init E");
        super.init(context, info);
        if (!mEngineEnabled) {
            return;
        }
        Log.d(TAG, "init X");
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


    private native long[] getDIDHashNV21(byte[] nv21ByteArray, int w, int h);

    private static void printHash(long[] hashVal) {
        StringBuilder didhashlogs = new StringBuilder("Hash: ");
        for (long hash : hashVal) {
            didhashlogs.append(Long.toHexString(hash));
            didhashlogs.append(" ");
        }
        Log.d(TAG, didhashlogs.toString());

    }
    @Override
    public ResultInfo process(FrameData frameData) {
        Log.d(TAG, "process E");
        if (!mEngineEnabled) {
            return null;
        }
        byte[] bytearrNV21 = frameData.getByteArrayNV21();
        int width = frameData.getWidth();
        int height = frameData.getHeight();
        ResultInfo resultInfo = new ResultInfo();
        // The native hash is stored unchecked; getHashDist later reads four words from it.
        resultInfo.didHash = getDIDHashNV21(bytearrNV21, width, height);
        printHash(resultInfo.didHash);
        Log.d(TAG, "process X");

        return resultInfo;
    }

    private long getHashDist(long[] has1, long[] hash2) {
        long sum = 0;
        // Compares exactly four words, so both hashes need at least four; e.g. two differing bits
        // in the first word and one in the third give 3, which isSimilar accepts.
        for (int x = 0; x < 4; x++) {
            sum += countBits(has1[x] ^ hash2[x]);
        }
        Log.v(TAG, "did hash hamming : " + sum);
        return sum;
    }
    @Override
    public void filterResults(List<ResultInfo> preFilteredResultDids) {
        if (!mEngineEnabled) {
            return;
        }
        // filtering logic
        preFilteredResultDids = preFilteredResultDids.stream().filter(elem -> elem.isAccepted() && elem.didHash != null).collect(Collectors.toList());
        // The filter produces a new list and leaves the caller's list unchanged; dropping results
        // without a hash keeps getHashDist from reading a null array.
        if (preFilteredResultDids.isEmpty()) return;
        Log.v(TAG, "Creating clusters");

        filterList(preFilteredResultDids);
    }

    @Override
    public boolean isSimilar(ResultInfo result1, ResultInfo result2) {
        return getHashDist(result1.didHash, result2.didHash) < HASH_SIMILARITY_THRESHOLD;
    }

    private void filterList(List<ResultInfo> dids) {
        Log.d(TAG, "filterList E");
        Map<Integer, List<ResultInfo>> clusters = cluster(dids);
        scoreFramesInCluster(clusters, 1.0f);
        Log.d(TAG, "filterList X");
    }

    private static long countBits(long num) {
        // get LSB bitwise
        long count = 0;
        while (num != 0) {
            count += num & 1;
            // The unsigned shift fills with zeros, so a negative value still reaches zero within
            // 64 steps; e.g. 0b1011 adds 1, 1, 0, 1 for a count of 3.
            num >>>= 1;
        }
        return count;
    }


    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isEnabled() {
        return mEngineEnabled;
    }
}
