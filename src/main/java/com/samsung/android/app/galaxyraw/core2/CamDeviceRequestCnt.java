/*
 * Immutable bundle of eight request counts for a camera device, covering record, preview, depth
 * and extra streams. Values are collected in a mutable Builder obtained from create(), then copied
 * into final fields when build() runs. Later builder changes do not alter an object already built,
 * and any count never set stays at the int default of 0.
 */
package com.samsung.android.app.galaxyraw.core2;

public class CamDeviceRequestCnt {
    private final int mFirstRecordRequestCnt;
    private final int mSecondRecordRequestCnt;

    private final int mMainPreviewCbRequestCnt;
    private final int mSubPreviewCbRequestCnt;
    private final int mMainPreviewRequestCnt;
    private final int mPreviewDepthRequestCnt;

    private final int mArCoreRequestCnt;
    private final int mPreviewExtraRequestCnt;

    /**
     * Private, so instances come only from Builder.build(); a count added to Builder must also be
     * copied here and given a getter, or it stays at 0 in the built object.
     */
    private CamDeviceRequestCnt(final Builder builder) {
        mFirstRecordRequestCnt = builder.mFirstRecordRequestCnt;
        mSecondRecordRequestCnt = builder.mSecondRecordRequestCnt;
        mMainPreviewCbRequestCnt = builder.mMainPreviewCbRequestCnt;
        mSubPreviewCbRequestCnt = builder.mSubPreviewCbRequestCnt;
        mMainPreviewRequestCnt = builder.mMainPreviewRequestCnt;
        mPreviewDepthRequestCnt = builder.mPreviewDepthRequestCnt;
        mArCoreRequestCnt = builder.mArCoreRequestCnt;
        mPreviewExtraRequestCnt = builder.mPreviewExtraRequestCnt;
    }

    public int getFirstRecordRequestCnt() {
        return mFirstRecordRequestCnt;
    }

    public int getSecondRecordRequestCnt() {
        return mSecondRecordRequestCnt;
    }

    public int getMainPreviewCbRequestCnt() {
        return mMainPreviewCbRequestCnt;
    }

    public int getSubPreviewCbRequestCnt() {
        return mSubPreviewCbRequestCnt;
    }

    public int getMainPreviewRequestCnt() {
        return mMainPreviewRequestCnt;
    }

    public int getPreviewDepthRequestCnt() {
        return mPreviewDepthRequestCnt;
    }

    public int getArCoreRequestCnt() {
        return mArCoreRequestCnt;
    }

    public int getPreviewExtraRequestCnt() {
        return mPreviewExtraRequestCnt;
    }

    /**
     * Returns a new builder on every call, so separate callers never share builder state.
     */
    public static Builder create() {
        return new Builder();
    }

    /**
     * Setters return this so calls chain, e.g.
     * create().setMainPreviewRequestCnt(1).setFirstRecordRequestCnt(2).build() gives 1 and 2 with
     * the other six counts at 0. No setter checks its value, so negative counts pass through
     * unchanged.
     */
    public static final class Builder {
        private int mFirstRecordRequestCnt;
        private int mSecondRecordRequestCnt;

        private int mMainPreviewCbRequestCnt;
        private int mSubPreviewCbRequestCnt;
        private int mMainPreviewRequestCnt;
        private int mPreviewDepthRequestCnt;

        private int mArCoreRequestCnt;
        private int mPreviewExtraRequestCnt;

        /**
         * Package-private, so code outside this package gets a builder only through create().
         */
        Builder() {

        }

        public Builder setFirstRecordRequestCnt(final int firstRecordRequestCnt) {
            mFirstRecordRequestCnt = firstRecordRequestCnt;
            return this;
        }

        public Builder setSecondRecordRequestCnt(final int secondRecordRequestCnt) {
            mSecondRecordRequestCnt = secondRecordRequestCnt;
            return this;
        }

        public Builder setMainPreviewCbRequestCnt(final int mainPreviewCbRequestCnt) {
            mMainPreviewCbRequestCnt = mainPreviewCbRequestCnt;
            return this;
        }

        public Builder setSubPreviewCbRequestCnt(final int subPreviewCbRequestCnt) {
            mSubPreviewCbRequestCnt = subPreviewCbRequestCnt;
            return this;
        }

        public Builder setMainPreviewRequestCnt(final int mainPreviewRequestCnt) {
            mMainPreviewRequestCnt = mainPreviewRequestCnt;
            return this;
        }

        public Builder setPreviewDepthRequestCnt(final int previewDepthRequestCnt) {
            mPreviewDepthRequestCnt = previewDepthRequestCnt;
            return this;
        }

        public Builder setArCoreRequestCnt(final int arCoreRequestCnt) {
            mArCoreRequestCnt = arCoreRequestCnt;
            return this;
        }

        public Builder setPreviewExtraRequestCnt(final int previewExtraRequestCnt) {
            mPreviewExtraRequestCnt = previewExtraRequestCnt;
            return this;
        }

        /**
         * Snapshots the builder's current values; calling it again after more setters yields a
         * separate object holding the new values.
         */
        public CamDeviceRequestCnt build() {
            return new CamDeviceRequestCnt(this);
        }
    }
}
