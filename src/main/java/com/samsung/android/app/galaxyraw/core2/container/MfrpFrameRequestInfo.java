/*
 * Holds a shot mode number and an array of per-frame info. Both are set once at construction and
 * only read back afterwards. The only logic is in toString, which renders the array inline after
 * its size.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public class MfrpFrameRequestInfo {
    private int mMfrpShotMode;
    private FrameInfo[] frameInfoList;

    public MfrpFrameRequestInfo() {
        mMfrpShotMode = 0;
        // The default is an empty array rather than null, so toString reports size 0 and skips the
        // bracketed list.
        frameInfoList = new FrameInfo[0];
    }

    public MfrpFrameRequestInfo(int MfrpShotMode, FrameInfo[] frameInfoList) {
        mMfrpShotMode = MfrpShotMode;
        this.frameInfoList = frameInfoList;
    }

    public FrameInfo[] getFrameInfoList() {
        return this.frameInfoList;
    }

    public int getMfrpShotMode() {
        return mMfrpShotMode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MfrpFrameRequestInfo {");

        sb.append("MfrpShotMode: ").append(mMfrpShotMode);

        sb.append(", frameInfoList size: ").append(frameInfoList.length);

        // With two frames A and B this appends ", frameInfoList[A,B]". After each element the loop
        // writes a comma, except after the last one, where it writes the closing bracket.
        if (frameInfoList.length > 0) {
            sb.append(", frameInfoList[");
            for (int i = 0; i < frameInfoList.length; i++) {
                sb.append(frameInfoList[i]);
                if (i == frameInfoList.length - 1) {
                    sb.append(']');
                } else {
                    sb.append(',');
                }
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
