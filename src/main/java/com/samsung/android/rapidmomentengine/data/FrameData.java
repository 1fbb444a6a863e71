/*
 * Holds one frame as the engines receive it: processing size and original size, NV21 and optional
 * colour byte arrays, faces, file path, timestamp, camera id, orientation, an optional full bitmap
 * and an attached ResultInfo. It is a plain mutable holder whose fields are set one by one through
 * setters, as FrameBuilder does. Arrays and lists are kept by reference.
 */
package com.samsung.android.rapidmomentengine.data;

import android.graphics.Bitmap;
import android.hardware.camera2.params.Face;

import java.util.List;

public class FrameData {
    /**
     * Null unless a setter stores a list; FrameBuilder only sets non-empty lists.
     */
    private List<Face> faces;
    private String filePath;
    /**
     * Size of the image in the byte arrays, which differs from origWidth and origHeight when the
     * frame was resized.
     */
    private int width;
    private int height;
    private int origWidth;
    private int origHeight;
    private int mOrientation;
    private ResultInfo resultInfo;

    private byte[] mByteArrayNV21;
    private byte[] mByteArrayBGR;
    private Bitmap mFullBitmap;
    private long mTimestamp;
    /**
     * Camera id 2 is used when setCameraID is never called; RapidEngineScorerSync picks its blur
     * threshold from this value.
     */
    private int mCameraId = 2;


    public List<Face> getFaces() {
        return faces;
    }

    public void setFaces(List<Face> faces) { this.faces = faces; }

    public FrameData() {
    }

    /**
     * Stores whatever array is passed, and FrameBuilder fills it from the RGBA input, so the field
     * name does not guarantee BGR byte order.
     */
    public void setByteArrayBGR(byte[] rgbaByte) {
        mByteArrayBGR = rgbaByte;
    }

    public void setByteArrayNV21(byte[] nv21Byte) {
        mByteArrayNV21 = nv21Byte;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrigHeight(int height) {
        this.origHeight = height;
    }

    public int getOrigHeight() {
        return origHeight;
    }

    public int getOrigWidth() {
        return origWidth;
    }

    public void setOrigWidth(int width) {
        this.origWidth = width;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public Bitmap getFullBitmap() {
        return mFullBitmap;
    }

    public void setFullBitmap(Bitmap bmp) {
        mFullBitmap = bmp;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public byte[] getByteArrayBGR() {
        return mByteArrayBGR;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getByteArrayNV21() {
        return mByteArrayNV21;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public void setCameraID(int cameraId) {
        mCameraId = cameraId;
    }

    private static boolean checkPortraitOrientation(int width, int height) {
        return (height > width);
    }
}
