/*
 * Read-only summary of one frame's decision: timestamp, accepted flag and rejecting engine name.
 * Its constructor and setters are package-private, so code outside the data package obtains it
 * from ResultInfo.getOutputResultInfo.
 */
package com.samsung.android.rapidmomentengine.data;

public class OutputResultInfo {
    private long mTimestamp;
    private boolean mIsAccepted;
    private String mRejectedEngineName;

    OutputResultInfo() {}

    void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    void setIsAccepted(boolean isAccepted) {
        mIsAccepted = isAccepted;
    }

    void setRejectedEngineName(String rejectedEngineName) {
        mRejectedEngineName = rejectedEngineName;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean isAccepted() {
        return mIsAccepted;
    }

    public String getRejectedEngineName() {
        return mRejectedEngineName;
    }
}
