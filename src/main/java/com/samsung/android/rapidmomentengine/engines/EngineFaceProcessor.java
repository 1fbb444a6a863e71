/*
 * Scores camera frames for facial attributes through a native face library and groups frames whose
 * faces match. process first measures the first detected face against the original image area and
 * skips native analysis for small faces; otherwise it decodes the native result array into one
 * FaceFeatureInfo per face, holding the strongest of four expression scores, a blink state and the
 * raw head pose. filterResults keeps accepted results with at least one face and clusters them
 * with isSimilar, which compares face count, expression and a coarse head-pose bucket of the first
 * face only. A missing library disables the engine.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.content.Context;
import android.hardware.camera2.params.Face;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FaceFeatureInfo;
import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class EngineFaceProcessor extends EngineInterface implements ClusterInterface {
    private static final String TAG = EngineFaceProcessor.class.getSimpleName();
    /**
     * Number of leading slots before the first face block; slot 0 of these holds the face count.
     */
    private static final int ATTRIBUTE_GENERAL_COUNT = 3;
    private boolean mEngineEnabled = false;
    /**
     * Size of each face's block in the native array, so face i starts at i * 22 + 3.
     */
    private static final int ATTRIBUTE_PER_FACE = 22;
    /**
     * Faces covering less than this fraction of the original image area skip native analysis.
     */
    private static final float FACE_RATIO_THRESHOLD = 0.02f;

    public EngineFaceProcessor() {
        try {
            System.loadLibrary("rm-faceprocessor-jni");
            mEngineEnabled = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w(TAG, "Disabling FaceProcessor as Exception Occurred: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void init(Context context, Bundle info) {
        super.init(context, info);
        if (!mEngineEnabled) {
            return;
        }
        // Native setup runs only when the library loaded; deinit mirrors this for teardown.
        FaceProcessorinit();
    }
    @Override
    public void deinit() {
        super.deinit();
        if (!mEngineEnabled) {
            return;
        }
        FaceProcessordeinit();
    }

    private native void FaceProcessorinit();

    private native void FaceProcessordeinit();

    private native double[] FaceProcessorRunByteArray(byte[] nv21ByteArray, int w, int h);

    @Override
    public ResultInfo process(FrameData frameData) {
        if (!mEngineEnabled) {
            return null;
        }

        Log.d(TAG, "process E : " + frameData.getWidth() + " x " + frameData.getHeight());
        float faceRatio = EngineFaceProcessorHelper.calculateFaceRatioInOrigImage(frameData);
        Log.d(TAG, "calculateFaceRatioInOrigImage: " + faceRatio);
        ResultInfo resultInfo = new ResultInfo();
        // The ratio is -1 when faces or sizes are missing, which fails the >= 0 test, so such
        // frames still reach the native call; e.g. a 100 x 100 face in a 1000 x 1000 original
        // gives 0.01 and returns here without a face count or feature list being set.
        if (faceRatio >= 0.f && faceRatio < FACE_RATIO_THRESHOLD) {
            Log.d(TAG, "returning resultInfo without any expression either because no face or smaller face ratio");
            Log.d(TAG, "process X");
            return resultInfo;
        }
        int width = frameData.getWidth() ;
        int height = frameData.getHeight() ;
        byte[] bytearrNV21 = frameData.getByteArrayNV21();
        List<FaceFeatureInfo> faceFeatureInfoList = new ArrayList<>();
        double[] attributes = FaceProcessorRunByteArray(bytearrNV21, width, height );
        if (attributes != null) {
            // Slot 0 carries the face count as a double, rounded to the nearest int before use as
            // a loop bound.
            int faceCount = (int) Math.round(attributes[0]);
            resultInfo.setFaceCount(faceCount);
            for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
                Double[] confidenceLikelihood = new Double[4];
                // e.g. the second face (index 1) starts at 25, so its neutral score is read from
                // 33 and its yaw from 39.
                int startIndex = faceIndex * ATTRIBUTE_PER_FACE + ATTRIBUTE_GENERAL_COUNT;
                confidenceLikelihood[0] = attributes[startIndex + EngineFaceProcessorHelper.EMOTION_NEUTRAL_INDEX];
                confidenceLikelihood[1] = attributes[startIndex + EngineFaceProcessorHelper.EMOTION_LIKE_INDEX];
                confidenceLikelihood[2] = attributes[startIndex + EngineFaceProcessorHelper.EMOTION_DISLIKE_INDEX];
                confidenceLikelihood[3] = attributes[startIndex + EngineFaceProcessorHelper.EMOTION_SURPRISE_INDEX];
                double yaw = attributes[startIndex + EngineFaceProcessorHelper.YAW_STARTING_INDEX];
                double pitch = attributes[startIndex + EngineFaceProcessorHelper.PITCH_STARTING_INDEX];
                double roll = attributes[startIndex + EngineFaceProcessorHelper.ROLL_STARTING_INDEX];
                // Offset 0 of each block is the blink code; the int cast truncates toward zero.
                int blinkStatus = (int) attributes[startIndex];
                FaceFeatureInfo faceFeatureInfo = new FaceFeatureInfo();
                // Expression and blink state are derived in the helper, while yaw, pitch and roll
                // are stored as read.
                EngineFaceProcessorHelper.evalExpressionType(confidenceLikelihood, faceFeatureInfo);
                EngineFaceProcessorHelper.evalBlinkType(blinkStatus, faceFeatureInfo);
                faceFeatureInfo.setHeadpose(yaw, pitch, roll);
                faceFeatureInfoList.add(faceFeatureInfo);
                Log.d(TAG, "FaceFeatureInfo: " + faceFeatureInfo.toString());
            }
        } else {
            Log.d(TAG, "No face attributes found");
        }

        // Set even when empty, so every result that reached native analysis carries a non-null
        // list.
        resultInfo.setFaceFeatureInfoList(faceFeatureInfoList);
        Log.d(TAG, "process X");
        return resultInfo;

    }

    @Override
    public void filterResults(List<ResultInfo> inputResults) {
        if (!mEngineEnabled) {
            return;
        }
        Log.d(TAG, "filterResults E");
        // Only accepted results with a positive face count are clustered; the stream builds a new
        // list and leaves the caller's list unchanged.
        inputResults = inputResults.stream().filter(
                element -> element.isAccepted() && element.getFaceCount() > 0).collect(Collectors.toList()
        );
        if (inputResults.isEmpty()) return;
        filterList(inputResults);
        Log.d(TAG, "filterResults X");
    }

    @Override
    public String getName() {
        return EngineFaceProcessor.class.getSimpleName();
    }

    @Override
    public boolean isSimilar(ResultInfo result1, ResultInfo result2) {
        // If either result lacks face features, the pair is never similar.
        if (result1.getFaceFeatureInfoList() != null
                && result2.getFaceFeatureInfoList() != null
                && !result1.getFaceFeatureInfoList().isEmpty()
                && !result2.getFaceFeatureInfoList().isEmpty()) {
            // Only the first face in each list is compared, and only after the face counts are
            // equal.
            if (result1.getFaceCount() == result2.getFaceCount() &&
                    result1.getFaceFeatureInfoList().get(0).getExpression()
                            == result2.getFaceFeatureInfoList().get(0).getExpression()) {
                return isHeadPoseSimilar(result1.getFaceFeatureInfoList().get(0), result2.getFaceFeatureInfoList().get(0));
            }
        }
        return false;
    }

    /**
     * Faces match in pose when both fall in the same bucket, which includes both being -1.
     */
    private boolean isHeadPoseSimilar(FaceFeatureInfo result1, FaceFeatureInfo result2) {
        return EngineFaceProcessorHelper.getHeadPoseIndex(result1.getHeadpose().getYaw(), result1.getHeadpose().getPitch()) ==
                EngineFaceProcessorHelper.getHeadPoseIndex(result2.getHeadpose().getYaw(), result2.getHeadpose().getPitch());
    }

    private void filterList(List<ResultInfo> faceData) {
        Log.d(TAG, "filterList E");
        Map<Integer, List<ResultInfo>> clusters = cluster(faceData);
        scoreFramesInCluster(clusters, 1.f);
        Log.d(TAG, "filterList X");
    }

    @Override
    public boolean isEnabled() {
        return mEngineEnabled;
    }

    /**
     * Decodes native per-face values into FaceFeatureInfo fields and sorts head pose into five
     * coarse directions or -1.
     */
    private static class EngineFaceProcessorHelper {
        // Offsets within one face's attribute block
        private static final int EMOTION_NEUTRAL_INDEX = 8;
        private static final int EMOTION_LIKE_INDEX = 9;
        private static final int EMOTION_DISLIKE_INDEX = 10;
        private static final int EMOTION_SURPRISE_INDEX = 11;
        private static final int YAW_STARTING_INDEX = 14;
        private static final int PITCH_STARTING_INDEX = 15;
        private static final int ROLL_STARTING_INDEX = 16;

        // Headpose related
        private static final int MIDDLE = 0;
        private static final int LEFT = 1;
        private static final int RIGHT = 2;
        private static final int DOWN = 3;
        private static final int UP = 4;

        /**
         * Codes 0 to 3 map to the blink states in that order; any other code, such as a negative
         * value, maps to NO_STATUS.
         */
        private static void evalBlinkType(int blink, FaceFeatureInfo faceFeatureInfo) {
            switch (blink) {
                case 0:
                    faceFeatureInfo.setBlinkStatus(FaceFeatureInfo.BlinkStatus.BOTH_OPEN);
                    break;
                case 1:
                    faceFeatureInfo.setBlinkStatus(FaceFeatureInfo.BlinkStatus.LEFT_WINK);
                    break;
                case 2:
                    faceFeatureInfo.setBlinkStatus(FaceFeatureInfo.BlinkStatus.RIGHT_WINK);
                    break;
                case 3:
                    faceFeatureInfo.setBlinkStatus(FaceFeatureInfo.BlinkStatus.BOTH_BLINK);
                    break;
                default:
                    faceFeatureInfo.setBlinkStatus(FaceFeatureInfo.BlinkStatus.NO_STATUS);
                    break;
            }
        }

        /**
         * Scores arrive ordered neutral, like, dislike, surprise, matching the array filled in
         * process, and the winning position picks the expression.
         */
        private static void evalExpressionType(Double[] confidenceLikelihood, FaceFeatureInfo faceFeatureInfo) {
            int maxConfidenceExpression = findMaxConfidenceExpression(confidenceLikelihood);
            switch (maxConfidenceExpression) {
                case 0:
                    faceFeatureInfo.setExpression(FaceFeatureInfo.ExpressionType.EXP_NEUTRAL);
                    break;
                case 1:
                    faceFeatureInfo.setExpression(FaceFeatureInfo.ExpressionType.EXP_LIKE);
                    break;
                case 2:
                    faceFeatureInfo.setExpression(FaceFeatureInfo.ExpressionType.EXP_DISLIKE);
                    break;
                case 3:
                    faceFeatureInfo.setExpression(FaceFeatureInfo.ExpressionType.EXP_SURPRISE);
                    break;
                default:
                    faceFeatureInfo.setExpression(FaceFeatureInfo.ExpressionType.EXP_DEFAULT);
                    break;
            }
        }

        private static int findMaxConfidenceExpression(Double[] confidenceLikelihood) {
            List<Double> list = Arrays.asList(confidenceLikelihood);
            // indexOf returns the first match, so ties go to the earlier expression; e.g. equal
            // neutral and like scores yield neutral.
            Double maxVal = Collections.max(list);
            return list.indexOf(maxVal);

        }

        /**
         * Returns -1 for a null frame, a non-positive original area or no detected faces;
         * otherwise only the first face's bounds are measured.
         */
        private static float calculateFaceRatioInOrigImage(FrameData frameData) {
            Log.d(TAG, "calculateFaceRatioInOrigImage: E");
            if (frameData == null) {
                return -1.0f;
            }
            // Uses the original image dimensions, not the width and height of the NV21 buffer
            // passed to native code.
            int originalImageArea = frameData.getOrigWidth() * frameData.getOrigHeight();
            if (originalImageArea <= 0) {
                return -1.0f;
            }

            if (frameData.getFaces() == null || frameData.getFaces().isEmpty()) {
                return -1.0f;
            }

            int faceArea = EngineFaceProcessorHelper.getFaceArea(frameData.getFaces());
            Log.d(TAG, "calculateFaceRatioInOrigImage: faceArea: " + faceArea);
            Log.d(TAG, "calculateFaceRatioInOrigImage: origArea: " + originalImageArea);
            Log.d(TAG, "calculateFaceRatioInOrigImage: X");
            return (float) faceArea / (float) originalImageArea;
        }

        private static int getFaceArea(List<Face> faces) {
            return faces.get(0).getBounds().width() * faces.get(0).getBounds().height();
        }

        private static final double THETA = 90.0f;

        /**
         * Divides the absolute yaw and pitch by 90 and adds them to decide MIDDLE; outside that,
         * yaw beyond 10 either way takes precedence over pitch, e.g. yaw 15 with pitch 30 returns
         * LEFT.
         */
        private static int getHeadPoseIndex(double currYaw, double currPitch) {
            // THETA = 90
            double ratioYaw = currYaw / (THETA);
            double ratioPitch = currPitch / (THETA);
            double value = Math.abs(ratioYaw) + Math.abs(ratioPitch);

            // e.g. yaw 5, pitch 4 gives 0.1 and MIDDLE, while yaw 6, pitch 6 gives about 0.133,
            // yet neither angle passes 10, so it falls through to -1.
            if (value < 0.1111) { //eps1
                return MIDDLE;
            } else if (10.0 < currYaw) {
                return LEFT;
            } else if (-10.0 > currYaw) {
                return RIGHT;
            } else if (10.0 < currPitch) {
                return DOWN;
            } else if (-10.0 > currPitch) {
                return UP;
            }

            return -1;
        }
    }
}
