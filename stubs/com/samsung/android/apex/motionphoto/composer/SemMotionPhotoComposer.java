// Stand-in for the vendor's SemMotionPhotoComposer client: starts and stops recording and stores clips through a RemoteComposer.
package com.samsung.android.apex.motionphoto.composer;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

/**
 * Each instance wraps its own RemoteComposer; start() and stop() only post events to its info
 * listeners on the worker thread, start() passing the bundle the Parameters builder filled, and
 * setOnInfoListener() swaps the one listener it registered. build() returns the same Parameters
 * each time, so later builder calls still change one already built.
 */
public class SemMotionPhotoComposer {
    private final RemoteComposer mComposer;
    private OnInfoListener mOnInfoListener;

    public interface OnInfoListener {
        void onInfo(int what, int ext1, int ext2, Object data);
    }

    public interface OnErrorListener {
        void onError(int what, int ext1, int ext2, Object data);
    }

    private SemMotionPhotoComposer(String referenceTag) {
        mComposer = new RemoteComposer(referenceTag);
    }

    public static class Factory {
        public static SemMotionPhotoComposer create(Context context, String referenceTag) {
            return new SemMotionPhotoComposer(referenceTag);
        }
    }

    public void setOnInfoListener(OnInfoListener listener) {
        if (mOnInfoListener != null) {
            mComposer.removeListener(mOnInfoListener);
        }
        mOnInfoListener = listener;
        if (listener != null) {
            mComposer.addListener(listener);
        }
    }

    public int getToken() throws RemoteException {
        return mComposer.getToken();
    }

    // The recording surface of an encoder; a stock device has none.
    public Surface getSurface() throws RemoteException {
        return null;
    }

    public void start(Parameters parameters) throws RemoteException {
        mComposer.post(10008, parameters.mBundle);
    }

    public void stop() throws RemoteException {
        mComposer.post(10009, null);
    }

    public long store(int rotation, long timestamp) throws RemoteException {
        return mComposer.store(rotation, timestamp);
    }

    public void setStoreData(Bundle data) throws RemoteException {
        mComposer.setStoreData(data);
    }

    public void release() {
        mComposer.release();
    }

    public static class Parameters {
        final Bundle mBundle = new Bundle();

        public static class Builder {
            private final Parameters mParameters = new Parameters();

            public Builder setPreviewSize(int width, int height) {
                mParameters.mBundle.putInt("preview-width", width);
                mParameters.mBundle.putInt("preview-height", height);
                return this;
            }

            public Builder setPreviewFpsRange(int[] range) {
                mParameters.mBundle.putIntArray("preview-fps-range", range);
                return this;
            }

            public Builder setFpsFactor(int factor) {
                return set("fps-factor", factor);
            }

            public Builder setEffectRecording(boolean effect) {
                return set("effect-recording", effect);
            }

            public Builder setUseIntrinsicTimestamp(boolean intrinsic) {
                return set("intrinsic-timestamp", intrinsic);
            }

            public Builder setAllocPreviewBuffer(boolean alloc) {
                return set("alloc-preview-buffer", alloc);
            }

            public Builder setSaveAsFlipped(boolean flipped) {
                return set("save-as-flipped", flipped);
            }

            public Builder set(String key, String value) {
                mParameters.mBundle.putString(key, value);
                return this;
            }

            public Builder set(String key, boolean value) {
                mParameters.mBundle.putBoolean(key, value);
                return this;
            }

            public Builder set(String key, int value) {
                mParameters.mBundle.putInt(key, value);
                return this;
            }

            public Parameters build() {
                return mParameters;
            }
        }
    }
}
