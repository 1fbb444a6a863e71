package com.samsung.android.rapidmomentengine.engines;

import android.util.Log;

import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * ClusterInterface implements functionalities to cluster frames.
 * The frames which belongs to same cluster represents a Seq.
 */
public interface ClusterInterface {

    static int NUM_OF_SPLITS = 5;
    static String TAG = initTag();

    private static String initTag() {
        return ClusterInterface.class.getSimpleName();
    }

    default void addToMap(Map<Integer, List<ResultInfo>> clusterMap, ResultInfo info, int key) throws NullPointerException {
        // Null results are dropped rather than stored.
        if (info == null) {
            return;
        }
        if (!clusterMap.containsKey(key)) {
            List<ResultInfo> list = new ArrayList<>();
            list.add(info);
            clusterMap.put(key, list);
        } else {
            clusterMap.get(key).add(info);
        }
    }

    public boolean isSimilar(ResultInfo info1, ResultInfo info2);

    /**
     * Forms the frame clusters
     * It takes the first remaining frame and compares it with every other remaining frame. If the frames match, they have similar representation and hence belong to same cluster.
     */
    default Map<Integer, List<ResultInfo>> cluster(List<ResultInfo> list) {
        Log.d(TAG, "filterList E");
        Map<Integer, List<ResultInfo>> clusterMap = new HashMap<>();
        int key = 0;

        while (!list.isEmpty()) {
            Log.d(TAG, "list size E " + list.size());
            ListIterator<ResultInfo> listIterator = list.listIterator();
            ResultInfo current = listIterator.next();
            // The list passed in is consumed. Each frame is removed once it joins a cluster, so
            // the caller's list is empty on return.
            listIterator.remove();
            addToMap(clusterMap, current, key);
            while (listIterator.hasNext()) {
                ResultInfo next = listIterator.next();
                // Frames are compared only with the cluster's first frame, so two members need not
                // be similar to each other.
                if (isSimilar(current, next)) {
                    listIterator.remove();
                    addToMap(clusterMap, next, key);
                }
            }
            // Keys run 0, 1, 2, ... with one key per cluster, and no cluster is empty.
            ++key;
            Log.d(TAG, "list size X " + list.size());
        }
        return clusterMap;
    }

    /**
     * Adds the score to respective frames of cluster.
     */
    default void assignScore(List<ResultInfo> list, float score) {
        list.forEach(d -> d.scores.add(score));
    }

    /**
     * Scores each cluster by its relative size and adds the weighted score to its frames.
     */
    default void scoreFramesInCluster(Map<Integer, List<ResultInfo>> clusterMap, float weightage) {
        Log.d(TAG, "scoreFramesInCluster E");
        int totalSize = clusterMap.values().stream().mapToInt(List::size).sum();
        for (Map.Entry<Integer, List<ResultInfo>> entry : clusterMap.entrySet()) {
            List<ResultInfo> list = entry.getValue();
            int size = list.size();

            // For maps built by cluster(), every list holds a frame, so totalSize is at least 1
            // here.
            float ratio = (float) size / totalSize;
            float rescore = computeClusterScore(ratio);
            assignScore(list, rescore * weightage);
            Log.d(TAG, "list size " + size + ", total size: " + totalSize + ", score: " + rescore);
        }
        Log.d(TAG, "scoreFramesInCluster X");
    }

    default float computeClusterScore(float ratio) {
        // Maps a cluster's share of all frames to a score between -2.5 and 2.5, with smaller
        // clusters scoring higher. With ratio 0.1, (1 - 0.1) * 5 = 4.5 truncates to 4, giving 4 -
        // 2.5 = 1.5. One cluster holding every frame gets 0 - 2.5 = -2.5.
        return (int) ((1 - ratio) * NUM_OF_SPLITS) - (NUM_OF_SPLITS / 2.0f);
    }
}
