/*
 * Mutable record for one face: setters overwrite the blink state, expression and head pose, and
 * getters hand them back.
 */
package com.samsung.android.rapidmomentengine.data;

/**
 * What the face engine found for one face: its expression, eye state and head pose in degrees.
 */
public class FaceFeatureInfo {
    public enum BlinkStatus {
        BOTH_OPEN, LEFT_WINK, RIGHT_WINK, BOTH_BLINK, NO_STATUS
    }

    public enum ExpressionType {
        EXP_NEUTRAL, EXP_LIKE, EXP_DISLIKE, EXP_SURPRISE, EXP_DEFAULT
    }

    public static class Headpose {
        private final double mYaw;
        private final double mPitch;
        private final double mRoll;

        /**
         * Package-private, so code outside this package gets a Headpose only through getHeadpose
         * after setHeadpose has built it.
         */
        Headpose(double yaw, double pitch, double roll) {
            mYaw = yaw;
            mPitch = pitch;
            mRoll = roll;
        }

        public double getYaw() {
            return mYaw;
        }

        public double getPitch() {
            return mPitch;
        }

        public double getRoll() {
            return mRoll;
        }
    }

    /**
     * Start values stay until a setter runs, so a fresh object returns NO_STATUS, EXP_DEFAULT and
     * a pose of 0, 0, 0 rather than null.
     */
    private BlinkStatus mBlinkStatus = BlinkStatus.NO_STATUS;
    private ExpressionType mExpression = ExpressionType.EXP_DEFAULT;
    private Headpose mHeadpose = new Headpose(0, 0, 0);

    public BlinkStatus getBlinkStatus() {
        return mBlinkStatus;
    }

    public void setBlinkStatus(BlinkStatus blinkStatus) {
        mBlinkStatus = blinkStatus;
    }

    public ExpressionType getExpression() {
        return mExpression;
    }

    public void setExpression(ExpressionType expression) {
        mExpression = expression;
    }

    public Headpose getHeadpose() {
        return mHeadpose;
    }

    /**
     * Builds a new Headpose instead of changing the old one, so a Headpose returned earlier by
     * getHeadpose keeps its old angles.
     */
    public void setHeadpose(double yaw, double pitch, double roll) {
        mHeadpose = new Headpose(yaw, pitch, roll);
    }

    @Override
    public String toString() {
        // Reads the private Headpose fields directly, which Java allows because Headpose is nested
        // in this class.
        return "FaceFeatureInfo{blink=" + mBlinkStatus + ", expression=" + mExpression + ", yaw=" + mHeadpose.mYaw
                + ", pitch=" + mHeadpose.mPitch + ", roll=" + mHeadpose.mRoll + '}';
    }
}
