/*
 * Read-only carrier of a shot mode, a processing mode and a frame list. The values are set once
 * through a constructor and rendered by toString for logs.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public class ArcMfrpFrameRequestInfo {
    private int mArcMfrpProcessingMode;
    private int mArcMfrpShotMode;
    private FrameInfo[] mFrameInfoList;

    /**
     * The defaults use an empty array rather than null, so toString can read its length.
     */
    public ArcMfrpFrameRequestInfo() {
        this.mArcMfrpShotMode = 0;
        this.mArcMfrpProcessingMode = 0;
        this.mFrameInfoList = new FrameInfo[0];
    }

    public ArcMfrpFrameRequestInfo(int arcShotMode, int processingMode, FrameInfo[] frameInfoList) {
        this.mArcMfrpShotMode = arcShotMode;
        this.mArcMfrpProcessingMode = processingMode;
        // The array is kept by reference, so later edits by the caller show through the getter. A
        // null array makes toString throw on its length.
        this.mFrameInfoList = frameInfoList;
    }

    public int getArcMfrpShotMode() {
        return this.mArcMfrpShotMode;
    }

    public int getmArcMfrpProcessingMode() {
        return this.mArcMfrpProcessingMode;
    }

    public FrameInfo[] getFrameInfoList() {
        return this.mFrameInfoList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ArcMfrpRequestInfo {, ArcMfrpShotMode: ").append(this.mArcMfrpShotMode);
        sb.append(", ArcMfrpProcessingMode: ").append(this.mArcMfrpProcessingMode);
        sb.append(", EvList size: ").append(this.mFrameInfoList.length);
        // With an empty list the bracket part is skipped, e.g. "ArcMfrpRequestInfo {,
        // ArcMfrpShotMode: 0, ArcMfrpProcessingMode: 0, EvList size: 0}".
        if(this.mFrameInfoList.length > 0) {
            sb.append(", EvList[");
            for(int i = 0; i < this.mFrameInfoList.length; i++) {
                sb.append(this.mFrameInfoList[i]);
                // The last element closes the bracket instead of adding a comma, so two frames a
                // and b render as "EvList[a,b]".
                if(i == this.mFrameInfoList.length - 1) {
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
