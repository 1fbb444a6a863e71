/*
 * Holds the data the attach screen shows, filled in one setData call from AttachModeManager before
 * AttachFragment is created. Only the attach type is exposed as LiveData for observing; the other
 * getters return the current value, which is null before setData runs.
 */
package com.samsung.android.app.galaxyraw;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class AttachViewModel extends ViewModel {
    private MutableLiveData<Uri> mSaveUri;
    private MutableLiveData<Uri> mContentUri;
    private MutableLiveData<AttachModeManager.AttachType> mAttachType;
    private MutableLiveData<byte[]> mPictureData;
    private MutableLiveData<Integer> mOrientation;
    private MutableLiveData<Bitmap> mThumbnail;

    public AttachViewModel() {
        this.mSaveUri = new MutableLiveData<>();
        this.mContentUri = new MutableLiveData<>();
        this.mAttachType = new MutableLiveData<>();
        this.mPictureData = new MutableLiveData<>();
        this.mOrientation = new MutableLiveData<>();
        this.mThumbnail = new MutableLiveData<>();
    }

    public LiveData<AttachModeManager.AttachType> getAttachType() {
        return this.mAttachType;
    }

    public Uri getContentUri() {
        return this.mContentUri.getValue();
    }

    /**
     * Unboxes the stored Integer, so setData must have run first or this throws.
     */
    public int getOrientation() {
        return this.mOrientation.getValue();
    }

    public byte[] getPictureData() {
        return this.mPictureData.getValue();
    }

    public Uri getSaveUri() {
        return this.mSaveUri.getValue();
    }

    public Bitmap getThumbnail() {
        return this.mThumbnail.getValue();
    }

    /**
     * LiveData.setValue must run on the main thread; every field is overwritten together, so a
     * later call fully replaces the previous capture.
     */
    public void setData(@NonNull AttachModeManager.AttachType attachType, Uri saveUri, @NonNull Engine.ContentData contentData) {
        this.mAttachType.setValue(attachType);
        this.mSaveUri.setValue(saveUri);
        this.mPictureData.setValue(contentData.getPictureData());
        this.mThumbnail.setValue(contentData.getThumbnail());
        this.mOrientation.setValue(contentData.getOrientation());
        this.mContentUri.setValue(contentData.getContentUriForWriting());
    }

    /**
     * Ignores modelClass and always builds an AttachViewModel, so the unchecked cast holds only
     * when AttachViewModel is requested.
     */
    public static class AttachViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AttachViewModel();
        }
    }
}
