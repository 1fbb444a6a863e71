/*
 * Holds one reference to each of eleven callback types so they can be set and fetched later. Each
 * setter replaces the slot's previous callback with the one given, null included. Each getter
 * returns whatever was set last, or null if the slot was never set. There is no logic beyond
 * storing and returning these references, and slots do not affect one another.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.callback.AeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstShotFpsCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DofMultiInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PostProcessorStatusCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.TouchAeStateCallback;

public class MakerCallbackHolder {

    /**
     * Each field starts as null and holds at most one callback of its type at a time.
     */
    private AfInfoCallback mAfInfoCallback;
    private AeInfoCallback mAeInfoCallback;
    private BurstPictureCallback mBurstPictureCallback;
    private PictureCallback mPictureCallback;
    private RawPictureCallback mRawPictureCallback;
    private PreviewStateCallback mPreviewStateCallback;
    private TouchAeStateCallback mTouchAeStateCallback;
    private BurstShotFpsCallback mBurstShotFpsCallback;
    private DofMultiInfoCallback mDofMultiInfoCallback;
    private ObjectTrackingInfoCallback mObjectTrackingInfoCallback;
    private PostProcessorStatusCallback mPostProcessorStatusCallback;

    public AeInfoCallback getAeInfoCallback() {
        return mAeInfoCallback;
    }

    /**
     * Passing null clears this slot. A later getAeInfoCallback() then returns null.
     */
    public void setAeInfoCallback(AeInfoCallback aeInfoCallback) {
        this.mAeInfoCallback = aeInfoCallback;
    }

    public AfInfoCallback getAfInfoCallback() {
        return mAfInfoCallback;
    }

    public void setAfInfoCallback(AfInfoCallback afInfoCallback) {
        this.mAfInfoCallback = afInfoCallback;
    }

    /**
     * Setting a new burst picture callback drops the previous one. The holder does not notify the
     * old callback.
     */
    public void setBurstPictureCallback(BurstPictureCallback burstPictureCallback) {
        this.mBurstPictureCallback = burstPictureCallback;
    }

    public BurstPictureCallback getBurstPictureCallback() {
        return mBurstPictureCallback;
    }

    /**
     * The normal and raw picture callbacks are separate slots, so setting one leaves the other as
     * it was.
     */
    public void setPictureCallback(PictureCallback pictureCallback) {
        this.mPictureCallback = pictureCallback;
    }

    public PictureCallback getPictureCallback() {
        return mPictureCallback;
    }

    public RawPictureCallback getRawPictureCallback() {
        return mRawPictureCallback;
    }

    public void setRawPictureCallback(RawPictureCallback rawPictureCallback) {
        this.mRawPictureCallback = rawPictureCallback;
    }

    public PreviewStateCallback getPreviewStateCallback() {
        return mPreviewStateCallback;
    }

    public void setPreviewStateCallback(PreviewStateCallback previewStateCallback) {
        this.mPreviewStateCallback = previewStateCallback;
    }

    public TouchAeStateCallback getTouchAeStateCallback() {
        return mTouchAeStateCallback;
    }

    public void setTouchAeStateCallback(TouchAeStateCallback touchAeStateCallback) {
        this.mTouchAeStateCallback = touchAeStateCallback;
    }

    /**
     * The burst-shot frame-rate callback is kept apart from the burst picture callback, so each
     * must be set on its own.
     */
    public void setBurstShotFpsCallback(BurstShotFpsCallback burstShotFpsCallback) {
        this.mBurstShotFpsCallback = burstShotFpsCallback;
    }

    public BurstShotFpsCallback getBurstShotFpsCallback() {
        return mBurstShotFpsCallback;
    }

    public void setDofMultiInfoCallback(DofMultiInfoCallback dofMultiInfoCallback) {
        this.mDofMultiInfoCallback = dofMultiInfoCallback;
    }

    public DofMultiInfoCallback getDofMultiInfoCallback() {
        return mDofMultiInfoCallback;
    }

    public void setObjectTrackingInfoCallback(ObjectTrackingInfoCallback objectTrackingInfoCallback) {
        this.mObjectTrackingInfoCallback = objectTrackingInfoCallback;
    }

    public ObjectTrackingInfoCallback getObjectTrackingInfoCallback() {
        return mObjectTrackingInfoCallback;
    }

    public PostProcessorStatusCallback getPostProcessorStatusCallback() {
        return mPostProcessorStatusCallback;
    }

    /**
     * Like the other slots, this one stores the reference exactly as given and keeps no history of
     * earlier callbacks.
     */
    public void setPostProcessorStatusCallback(PostProcessorStatusCallback postProcessorStatusCallback) {
        this.mPostProcessorStatusCallback = postProcessorStatusCallback;
    }
}
