/*
 * Holds the data of the most recent content: picture bytes, thumbnail, file path, date,
 * orientation, type, burst group id and four content Uris, exposed through the Engine.ContentData
 * getters. Picture bytes and thumbnail are read and written under mLock; the other fields are set
 * and read without a lock. updateLastContentData fills everything except the thumbnail and Uris in
 * one call, and clear resets all of it.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class LastContentData implements Engine.ContentData {
    private static final String TAG = "LastContentData";
    private int mContentBurstGroupId = 0;
    private final ContentUriSet mContentUriSet = new ContentUriSet();
    /**
     * Guards only mPictureData and mThumbnail.
     */
    private final Object mLock = new Object();
    /**
     * Starts as IMAGE, but clear sets it to null, so getContentType returns null after clear until
     * a type is set again.
     */
    private Engine.ContentData.Type mContentType = Engine.ContentData.Type.IMAGE;
    private byte[] mPictureData;
    private Bitmap mThumbnail;
    private long mDateTaken;
    private String mFilePath = null;
    private int mOrientation;

    public LastContentData() {
    }

    public void clear() {
        synchronized (mLock) {
            mPictureData = null;
            mThumbnail = null;
        }
        // The Uri set and the remaining fields are reset after the lock is released.
        this.mContentUriSet.clear();
        this.mContentBurstGroupId = 0;
        this.mOrientation = 0;
        this.mDateTaken = 0;
        this.mFilePath = null;
        this.mContentType = null;
    }

    /**
     * Drops only the picture bytes; thumbnail, path and Uris stay.
     */
    public void clearPictureData() {
        synchronized (mLock) {
            mPictureData = null;
        }
    }

    @Override
    public int getContentBurstGroupId() {
        return this.mContentBurstGroupId;
    }

    @Override
    public Uri getContentSecMpUri() {
        // Returns the value stored by setContentUriForReading.
        return this.mContentUriSet.mContentSecMpUri;
    }

    @Override
    public Engine.ContentData.Type getContentType() {
        return this.mContentType;
    }

    @Override
    public Uri getContentUriForWriting() {
        // Returns the value stored by setContentUriForWriting.
        return this.mContentUriSet.mContentMpUri;
    }

    @Override
    public long getDateTaken() {
        return this.mDateTaken;
    }

    @Override
    public String getFilePath() {
        return this.mFilePath;
    }

    @Override
    public int getOrientation() {
        return this.mOrientation;
    }

    @Override
    public byte[] getPictureData() {
        synchronized (mLock) {
            // Returns the stored array itself, so callers see the same array that was set.
            return this.mPictureData;
        }
    }

    @Override
    public Uri getRawContentMpUri() {
        // Pairs with setRawContentUriForWriting; getRawContentSecMpUri pairs with
        // setRawContentUriForReading.
        return this.mContentUriSet.mRawContentMpUri;
    }

    @Override
    public Uri getRawContentSecMpUri() {
        return this.mContentUriSet.mRawContentSecMpUri;
    }

    @Override
    public Bitmap getThumbnail() {
        synchronized (mLock) {
            return this.mThumbnail;
        }
    }

    public void setContentBurstGroupId(int groupId) {
        this.mContentBurstGroupId = groupId;
    }

    public void setContentType(Engine.ContentData.Type type) {
        this.mContentType = type;
    }

    public void setContentUriForReading(Uri uri) {
        this.mContentUriSet.mContentSecMpUri = uri;
    }

    public void setContentUriForWriting(Uri uri) {
        this.mContentUriSet.mContentMpUri = uri;
    }

    public void setDateTaken(long dateTaken) {
        this.mDateTaken = dateTaken;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public void setPictureData(byte[] pictureData) {
        synchronized (mLock) {
            this.mPictureData = pictureData;
        }
    }

    public void setRawContentUriForReading(Uri uri) {
        this.mContentUriSet.mRawContentSecMpUri = uri;
    }

    public void setRawContentUriForWriting(Uri uri) {
        this.mContentUriSet.mRawContentMpUri = uri;
    }

    public void setThumbnail(Bitmap thumbnail) {
        synchronized (mLock) {
            this.mThumbnail = thumbnail;
        }
    }

    public void updateLastContentData(ByteBuffer pictureData, String filePath, long dateTaken, int orientation, Engine.ContentData.Type type, int burstGroupId) {
        setFilePath(filePath);
        setDateTaken(dateTaken);
        setOrientation(orientation);
        setContentType(type);
        setContentBurstGroupId(burstGroupId);
        // A null buffer leaves the previous picture bytes in place while every field set above is
        // still overwritten.
        boolean setPictureData = pictureData != null;
        if (setPictureData) {
            // The array is sized by limit and the buffer is rewound first, so bytes 0 up to limit
            // are copied whatever the position was; a buffer with limit 4096 and position 4096
            // still yields 4096 bytes, and its position ends at the limit.
            byte[] newValue = new byte[pictureData.limit()];
            ((Buffer) pictureData).rewind();
            pictureData.get(newValue);
            try {
                setPictureData(newValue);
            } catch (OutOfMemoryError unused) {
                Log.e(TAG, "setImageContentData : Out of memory while creating bitmap.");
            }
        }
    }

    /**
     * The reading setters write the SecMp fields and the writing setters the Mp fields; all four
     * start null and clear nulls them again.
     */
    public static class ContentUriSet {
        Uri mContentMpUri;
        Uri mContentSecMpUri;
        Uri mRawContentMpUri;
        Uri mRawContentSecMpUri;

        /**
         * Private, so only LastContentData creates the set.
         */
        private ContentUriSet() {
            this.mContentSecMpUri = null;
            this.mRawContentSecMpUri = null;
            this.mContentMpUri = null;
            this.mRawContentMpUri = null;
        }

        public void clear() {
            this.mContentSecMpUri = null;
            this.mRawContentSecMpUri = null;
            this.mContentMpUri = null;
            this.mRawContentMpUri = null;
        }
    }
}
