/*
 * Carries one caller-supplied frame into the engine: NV21 bytes, optional RGBA bytes, original and
 * resized size, timestamp, faces, file path and camera id. Every constructor except the empty one
 * delegates to the ten-argument constructor, filling missing values with null for arrays, path and
 * faces and with 2 for the camera id. FrameBuilder reads it to build FrameData, using either the
 * original size to resize or the stored resized size as is.
 */
package com.samsung.android.rapidmomentengine.data;

import android.hardware.camera2.params.Face;

import java.util.ArrayList;
import java.util.List;

public class InputFrameData {
    /**
     * The empty list survives only the no-argument constructor; every other constructor assigns
     * faceList, which several pass as null, so readers must accept both null and empty.
     */
    private List<Face> mFaces = new ArrayList<>();
    private byte[] imgByteArrayNV21;
    private byte[] mImgByteArrayRGBA;
    private String mFilePath;

    private int mOrigWidth;
    private int mOrigHeight;
    /**
     * Returned by getWidth and getHeight; they describe the data when the caller has already
     * resized it, and are 0 from the five-argument constructor.
     */
    private int mResizedWidth;
    private int mResizedHeight;
    private long mTimeStamp;
    /**
     * Camera id used when none is given; the ten-argument constructor overwrites it with its
     * argument.
     */
    private int mCameraId = 2;

    public InputFrameData() {}

    /**
     * Leaves the resized size at 0 and faces, path and RGBA data null; it suits the resizing path
     * in FrameBuilder, which reads only the original size.
     */
    public InputFrameData(byte[] data,
                          int origWidth,
                          int origHeight,
                          long timeStamp,
                          int cameraId) {
        this(null, data, null, 0, 0, origWidth, origHeight,
                timeStamp, null, cameraId);
    }

    /**
     * Uses camera id 2 and no path, faces or RGBA data.
     */
    public InputFrameData(byte[] data,
                          int w,
                          int h,
                          int origWidth,
                          int origHeight,
                          long timeStamp) {
        this(null, data,null, w, h, origWidth, origHeight,
                timeStamp, null, 2);
    }

    public InputFrameData(byte[] data,
                          int w,
                          int h,
                          int origWidth,
                          int origHeight,
                          long timeStamp,
                          int cameraId) {
        this(null, data,null, w, h, origWidth, origHeight,
                timeStamp, null, cameraId);
    }

    /**
     * Same as the next constructor but with no RGBA data.
     */
    public InputFrameData(String filePath,
                          byte[] data,
                          int w, int h,
                          int origWidth,
                          int origHeight,
                          long timeStamp,
                          List<Face> faceList) {
        this(filePath, data, null, w, h, origWidth, origHeight,
                timeStamp, faceList, 2);
    }

    public InputFrameData(String filePath,
                          byte[] nv21Data,
                          byte[] rgbaData,
                          int w, int h,
                          int origWidth,
                          int origHeight,
                          long timeStamp,
                          List<Face> faceList) {
        this(filePath, nv21Data, rgbaData, w, h, origWidth, origHeight,
                timeStamp, faceList, 2);
    }

    public InputFrameData(String filePath,
                          byte[] data,
                          int w, int h,
                          int origWidth,
                          int origHeight,
                          long timeStamp,
                          List<Face> faceList,
                          int cameraId) {
        this(filePath, data, null, w, h, origWidth, origHeight,
                timeStamp, faceList, cameraId);
    }

    /**
     * All values are stored by reference without checks; the sizes are not compared with the array
     * lengths.
     */
    public InputFrameData(String filePath,
                          byte[] nv21Data,
                          byte[] rgbaData,
                          int w, int h,
                          int origWidth,
                          int origHeight,
                          long timeStamp,
                          List<Face> faceList,
                          int cameraId) {
        mFaces = faceList;
        mResizedWidth = w;
        mResizedHeight = h;
        mOrigWidth = origWidth;
        mOrigHeight = origHeight;
        mTimeStamp = timeStamp;
        imgByteArrayNV21 = nv21Data;
        mImgByteArrayRGBA = rgbaData;
        mFilePath = filePath;
        mCameraId = cameraId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public List<Face> getFaces() {
        return mFaces;
    }

    public void setFaces(List<Face> faces) {
        mFaces = faces;
    }

    public int getWidth() {
        return mResizedWidth;
    }

    public void setWidth(int w) {
        mResizedWidth = w;
    }

    public int getHeight() {
        return mResizedHeight;
    }

    public void setHeight(int h) {
        mResizedHeight = h;
    }

    public int getOrigWidth() {
        return mOrigWidth;
    }

    public void setOrigWidth(int w) {
        mOrigWidth = w;
    }

    public int getOrigHeight() {
        return mOrigHeight;
    }

    public void setOrigHeight(int h) {
        mOrigHeight = h;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long ts) {
        mTimeStamp = ts;
    }

    public byte[] getImgByteArrayNV21() {
        return imgByteArrayNV21;
    }

    public void setImgByteArrayNV21(byte[] data) {
        imgByteArrayNV21 = data;
    }

    public byte[] getImgByteArrayRGBA() {
        return mImgByteArrayRGBA;
    }

    public void setImgByteArrayRGBA(byte[] data) {
        mImgByteArrayRGBA = data;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

}
