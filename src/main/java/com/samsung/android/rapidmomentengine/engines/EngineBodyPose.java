/*
 * Detects human body joints with a native tracker and groups frames whose first detected pose
 * looks alike, scoring each group by its size. init must run before process, because it starts the
 * native tracker and reads the body cap and joints-per-body counts into the static fields that
 * process and the pose maths index with. process runs the tracker on every other frame and gives
 * the frames in between the cached joints. filterResults passes accepted frames with at least one
 * body to the shared cluster routine, whose isSimilar calls compare normalised joint distances
 * against fixed limits per body part.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * EngineBodyPose implements functionalities to create BodyPose Engine.
 *
 */

class EngineBodyPose extends EngineInterface implements ClusterInterface {
    private static final String TAG = EngineBodyPose.class.getSimpleName();
    private static final int SKIP_RATE = 2;
    private int mSkipCounter ;
    private boolean mEngineEnabled = false;
    /**
     * Static, so the values read in init are shared by all instances; until init runs they are 0
     * and process builds no bodies.
     */
    private static int MAX_BODY_CAP;
    private static int ARC_HT_BODY_POINT_NUM;
    /**
     * Joints from the last frame the tracker actually ran on; skipped frames get a new list
     * holding these same Point arrays.
     */
    private List<Point[]> mBodyPointsListCached;

    /**
     * Constructor.
     * Loads jni library and engine specific parameters.
     */
    public EngineBodyPose() {
        try {
            System.loadLibrary("rm-humantracking-jni");
            mEngineEnabled = true;
            mBodyPointsListCached = new ArrayList<>();
            mSkipCounter = 0;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w(TAG, "Disabling BodyTracking as Exception Occurred: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void init(Context context, Bundle bundle) {
        super.init(context, bundle);
        if(!mEngineEnabled) {
            return;
        }
        BodyPoseInit();
        MAX_BODY_CAP = GET_MAX_BODY_CAP();
        ARC_HT_BODY_POINT_NUM = GET_ARC_HT_BODY_POINT_NUM();
    }

    @Override
    public void deinit() {
        super.deinit();
        if(!mEngineEnabled) {
            return;
        }
        BodyPoseDeinit();
    }

    /**
     * It checks the skipped frames to reduce the computation and feed the cached coordinates.
     */
    @Override
    public ResultInfo process(FrameData frameObj) {
        Log.d(TAG, "process E");
        if(!mEngineEnabled) {
            return null;
        }
        byte[] inputImage = null;
        int[] bodyPointsStore = null;

        ResultInfo info = new ResultInfo();
        // With SKIP_RATE 2, mSkipCounter cycles 0, 1, 0, 1. At 0 the tracker runs; at 1 this
        // branch copies the previous result. A skipped frame still advances the counter, so the
        // frame after it runs the tracker again.
        if (mSkipCounter != 0) {
            info.bodyPointsList = new ArrayList<>(mBodyPointsListCached);
            mSkipCounter = (mSkipCounter + 1) % SKIP_RATE;
            return info;
        }

        inputImage = frameObj.getByteArrayNV21();
        if (inputImage != null) {
            Log.d(TAG, "process Input array NOT null");
            bodyPointsStore = HTRunDirectBuffer(inputImage, frameObj.getWidth(), frameObj.getHeight());
        } else {
            Log.d(TAG, "process Input array IS null");
        }

        StringBuilder bodyPoints = new StringBuilder();
        // The native result is a flat int array with ARC_HT_BODY_POINT_NUM x,y pairs per body:
        // joint j of body i has x at i*ARC_HT_BODY_POINT_NUM*2 + 2j and y right after it. A body
        // whose first pair is (-1, -1) ends the list, so fewer than MAX_BODY_CAP bodies can be
        // returned. A null array, including when the frame had no NV21 bytes, adds no bodies.
        for (int i = 0; i < MAX_BODY_CAP; ++i) {
            if (bodyPointsStore != null) {
                if (bodyPointsStore[(i * ARC_HT_BODY_POINT_NUM * 2)] == -1 && bodyPointsStore[(i * ARC_HT_BODY_POINT_NUM * 2) + 1] == -1) {
                    break;
                }
                Point[] pointArray = new Point[ARC_HT_BODY_POINT_NUM];
                for (int j = 0; j < ARC_HT_BODY_POINT_NUM; ++j) {
                    /* copy the pointer list from native */
                    Point p1 = new Point((bodyPointsStore[(i * ARC_HT_BODY_POINT_NUM * 2) + (j * 2)]), (bodyPointsStore[(i * ARC_HT_BODY_POINT_NUM * 2) + (j * 2) + 1]));
                    pointArray[j] = new Point(p1);
                    /* Print all the copied pointers */
                    bodyPoints.append(pointArray[j] + "  ");
                }
                /* add pointArray to bodyPointsList */
                info.bodyPointsList.add(pointArray);

            } else {
                Log.d(TAG, "Body Points array IS null");
                break;
            }
        }
        Log.d(TAG, "bodyPointsStr: " + bodyPoints);
        mBodyPointsListCached = info.bodyPointsList;
        mSkipCounter = (mSkipCounter + 1) % SKIP_RATE;
        Log.d(TAG, "process X");
        return info;
    }


    /* --- Pre-process Function for bodyTracking Engine ---*/
    /**
     *  Returns Torso length.
     */
    private double getTorsoLength(List<Point[]> data) {
        // Only the first detected body is used; the torso is the straight-line distance between
        // joints 6 and 7. For example, (10,20) to (13,24) gives sqrt(9+16) = 5.
        Point[] pointData = data.get(0);
        int x1 = pointData[6].x;
        int y1 = pointData[6].y;
        int x2 = pointData[7].x;
        int y2 = pointData[7].y;

        int xSqr = (x2 - x1) * (x2 - x1);
        int ySqr = (y2 - y1) * (y2 - y1);
        return Math.sqrt((((xSqr) + (ySqr))));
    }

    /**
     *  Returns center of Mass.
     */
    private Point getCenterOfMass(Point[] pointData) {
        // Integer sums and division truncate, e.g. x values summing to 10 over 4 joints give a
        // centre x of 2.
        int x_sum = 0;
        int y_sum = 0;
        for (int i = 0; i < ARC_HT_BODY_POINT_NUM; ++i) {
            x_sum += pointData[i].x;
            y_sum += pointData[i].y;
        }
        return new Point(x_sum / ARC_HT_BODY_POINT_NUM, (y_sum / ARC_HT_BODY_POINT_NUM));
    }

    /**
     * Shifts the given array in place so its centre of mass sits at the origin, which makes the
     * joint distances ignore where the body stands in the frame. The Point objects stored in the
     * ResultInfo are changed.
     */
    private Point[] modifyOrigin(Point[] pointData) {
        Point com1 = getCenterOfMass(pointData);
        for (int i = 0; i < ARC_HT_BODY_POINT_NUM; ++i) {
            pointData[i].x -= com1.x;
            pointData[i].y -= com1.y;
        }
        return pointData;
    }

    /**
     * Returns the summed distance between the given joints of two poses.
     */
    private double getPointDist(List<Point[]> data1, List<Point[]> data2, int[] param) {
        // Both first bodies are re-centred on every call. After the first call their coordinate
        // sums have magnitude below the joint count, so the truncated centre is 0 and the later
        // calls from isSimilar leave the points unchanged.
        Point[] pointData1 = data1.get(0);
        Point[] pointData2 = data2.get(0);
        pointData1 = modifyOrigin(pointData1);
        pointData2 = modifyOrigin(pointData2);
        int x1;
        int y1;
        int x2;
        int y2;
        double res = 0.0;
        for (int i = 0; i < param.length; ++i) {
            x1 = pointData1[param[i]].x;
            y1 = pointData1[param[i]].y;
            x2 = pointData2[param[i]].x;
            y2 = pointData2[param[i]].y;
            int x_Sqr = (x2 - x1) * (x2 - x1);
            int y_Sqr = (y2 - y1) * (y2 - y1);
            res += Math.sqrt(((x_Sqr) + (y_Sqr)));
        }
        return res;
    }

    @Override
    public boolean isSimilar(ResultInfo info1, ResultInfo info2) {
        Log.d(TAG, "isSimilar E");

        boolean response = true; //initialize the response value to true, change this to false, whenever dissimilarity persists.
        /* Fetch list<Point[]> data set */
        List<Point[]> bpt1 = info1.bodyPointsList;
        List<Point[]> bpt2 = info2.bodyPointsList;

        Log.d(TAG, "rdebug: body point list size" +bpt1.size());
        Log.d(TAG, "rdebug: body point ssize"+ bpt1.get(0).length);
        Log.d(TAG, "rdebug: body point ssize"+ bpt2.get(0).length);
        // Distances are divided by the mean torso length of the two poses so the same limits apply
        // whatever size the bodies appear in the image.
        double norm_factor = (getTorsoLength(bpt1) + getTorsoLength(bpt2)) / 2.0;  //taking average of both Torso.

        Log.d(TAG, "norm_factor: " + norm_factor);
        /*if norm factor ends up coming 0, reset it to 1 to avoid DIV0 issue.*/
        if (Math.abs(norm_factor) < 1e-323) {
            // 1e-323 is near the smallest positive double, so in effect only a zero mean torso
            // length is replaced by 1 here.
            Log.d(TAG, "norm_factor=0, resetting to 1 to prevent DIV0.");
            norm_factor = 1;
        }
        /* Maximum normalized distances per body part for two poses to count as similar */
        double fudge_right_leg = 0.8;
        double fudge_left_leg = 0.8;
        double fudge_head = 0.45;
        double fudge_right_hand = 0.8;
        double fudge_left_hand = 0.8;
        double fudge_total_body = 2.2;

        // Each value sums the joint-to-joint distances over the listed joint indices and divides
        // by the torso normaliser. Example: a mean torso of 110 and right-leg distances summing to
        // 88 give exactly 0.8, which still passes because the test below is strictly greater; 89
        // gives about 0.81 and makes the poses dissimilar.
        double leg1 = getPointDist(bpt1, bpt2, new int[]{0, 1, 2}) / norm_factor;
        Log.d(TAG, "Right Leg: " + leg1);
        double leg2 = getPointDist(bpt1, bpt2, new int[]{5, 4, 3}) / norm_factor;
        Log.d(TAG, "Left Leg: " + leg2);
        double torso = getPointDist(bpt1, bpt2, new int[]{6, 7}) / norm_factor;
        Log.d(TAG, "Torso: " + torso);
        double head = getPointDist(bpt1, bpt2, new int[]{8, 9}) / norm_factor;
        Log.d(TAG, "Head: " + head);
        double hand1 = getPointDist(bpt1, bpt2, new int[]{12, 11, 10}) / norm_factor;
        Log.d(TAG, "Right Hand: " + hand1);
        double hand2 = getPointDist(bpt1, bpt2, new int[]{13, 14, 15}) / norm_factor;
        Log.d(TAG, "Left Hand: " + hand2);
        // The torso has no limit of its own and counts only in this total, which must stay at or
        // under 2.2.
        double total_body = leg1 + leg2 + head + hand1 + hand2 + torso;
        Log.d(TAG, "Total Body: " + total_body);

        /*Boolean checks to verify if any of the condition persists */
        if ((leg1 > fudge_right_leg) || (leg2 > fudge_left_leg) || (head > fudge_head) || (hand1 > fudge_right_hand) || (hand2 > fudge_left_hand) || (total_body > fudge_total_body)) {
            response = false;
        }
        Log.d(TAG, "isSimilar X: " + response);

        return response;
    }

    /**
     * Clusters the frames and scores them by the size of their cluster.
     * The frames which belongs to same cluster represents a seq.
     */
    private void filterList(List<ResultInfo> list) {
        Log.d(TAG, "filterList E");
        Map<Integer, List<ResultInfo>> clusterMap = cluster(list);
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

        // A new list is built so that cluster, which removes each frame it assigns, empties only
        // the copy. Requiring a non-empty body list ensures getTorsoLength and getPointDist always
        // find a first body.
        List<ResultInfo> filteredList = list.stream()
                .filter(d -> (d.isAccepted() & !d.bodyPointsList.isEmpty()))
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

    @Override
    public boolean isEnabled() {
        return mEngineEnabled;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /*Native Function call*/
    private native int[] HTRunDirectBuffer(byte[] byteArray, int width, int height);

    private native void BodyPoseInit();

    private native void BodyPoseDeinit();

    private native int GET_MAX_BODY_CAP();

    private native int GET_ARC_HT_BODY_POINT_NUM();
}
