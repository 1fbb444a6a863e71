// Stand-in for the vendor's SemApexRecordingProxy: takes preview frames for the composer with the given token (counted, not encoded).
package com.samsung.android.apex.motionphoto.composer;

import java.nio.ByteBuffer;

public class SemApexRecordingProxy {
    private final int mToken;
    private long mQueuedFrames;
    private long mLastTimestamp;

    public SemApexRecordingProxy(int token) {
        mToken = token;
    }

    public void queueBuffer(ByteBuffer buffer, int format, long timestampUs) {
        mQueuedFrames++;
        mLastTimestamp = timestampUs;
    }

    public void release() {
        mQueuedFrames = 0;
    }
}
