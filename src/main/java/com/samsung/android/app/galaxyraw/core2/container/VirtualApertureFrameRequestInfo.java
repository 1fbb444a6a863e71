package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Arrays;

/**
 * Information set for creating VirtualAperture request list
 */
public class VirtualApertureFrameRequestInfo {

    public static final int VA_CAPTURE_TYPE_DEFAULT = 0;
    public static final int VA_CAPTURE_TYPE_ZSL = 1;

    // Frame count to capture
    private int mFrameCount;
    // Ev info for each frame to capture
    private FrameInfo[] frameInfoList;
    // VA(Virtual Aperture) capture type (default or ZSL)
    private int mCaptureType;
    // ZSL buffer count used for capture
    private int mZslBufferCount;

    /**
     * Construct with default value
     */
    public VirtualApertureFrameRequestInfo() {
        mFrameCount = 0;
        frameInfoList = new FrameInfo[0];
        mCaptureType = VA_CAPTURE_TYPE_DEFAULT;
        mZslBufferCount = 0;
    }

    /**
     * Construct with given value
     *
     * @param frameCount    Frame count to capture
     * @param frameInfoList EV value list of frames to capture
     * @param captureType   Capture type for VA (DEFAULT, ZSL)
     */
    public VirtualApertureFrameRequestInfo(int frameCount, FrameInfo[] frameInfoList, int captureType, int zslBufferCount) {
        // frameCount is stored separately and is not checked against the length of the list.
        mFrameCount = frameCount;
        // The array is kept as given and not copied.
        this.frameInfoList = frameInfoList;
        mCaptureType = captureType;
        mZslBufferCount = zslBufferCount;
    }

    /**
     * Bit test that is true when any bit of testType is set in captureType. Since DEFAULT is 0,
     * testing for DEFAULT always returns false, while ZSL (1) tests the lowest bit.
     */
    public static boolean checkCaptureType(int captureType, int testType) {
        return (captureType & testType) != 0;
    }

    /**
     * @return capture type for VA (DEFAULT, ZSL)
     */
    public int getCaptureType() {
        return mCaptureType;
    }

    /**
     * Get the frame info list to create filter EV list
     *
     * @return frame info list to create filter EV list
     */
    public FrameInfo[] getEVList() {
        return this.frameInfoList;
    }

    public int getFrameCount() {
        return mFrameCount;
    }

    public int getZslBufferCount() {
        return mZslBufferCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VirtualApertureFrameRequestInfo{");
        sb.append("mFrameCount=").append(mFrameCount);
        // Arrays.toString prints "null" when the list is null.
        sb.append(", mEVList=").append(Arrays.toString(frameInfoList));
        sb.append(", mCaptureType=").append(mCaptureType);
        sb.append(", mZslBufferCount=").append(mZslBufferCount);
        sb.append('}');
        return sb.toString();
    }
}
