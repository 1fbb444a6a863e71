/*
 * Defers one progress-style event, an index, a key and a payload, to one of three listeners. Kind
 * 0 sends a buffer and picture description to a multi-exposure listener, and kind 1 a Uri and File
 * to a picture listener. Any other kind sends a Long key, mode and state array to a scene
 * detection listener. Both slots are generic, so run casts them to the types its kind needs.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Runnable task holder for progress-related callback forwarding.
 * Carries event payload, an index, and the related camera reference.
 */
public final class ProgressEventTask implements Runnable {
    public final int mKind;
    public final CallbackForwarder mForwarder;
    public final int mIndex;
    /**
     * Holds a ByteBuffer, a Uri or a Long depending on the kind; each of these implements
     * Comparable.
     */
    public final Comparable mArgument;
    /**
     * Holds a PictureDataInfo, a File or a long array depending on the kind.
     */
    public final Object mPayload;
    public final CamDevice mDevice;

    public ProgressEventTask(CallbackForwarder forwarder, int index, Comparable alignKey,
                             Object copyKey, CamDevice device, int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mIndex = index;
        mArgument = alignKey;
        mPayload = copyKey;
        mDevice = device;
    }

    /**
     * Always builds a kind 2 task, storing the mode in the index slot and the state array as the
     * payload.
     */
    public ProgressEventTask(SceneDetectionInfoCallbackForwarder forwarder, Long key,
                             int mode, long[] state, CamDevice device) {
        mKind = 2;
        mForwarder = forwarder;
        mArgument = key;
        mIndex = mode;
        mPayload = state;
        mDevice = device;
    }

  /**
   * Executes callback task.
   */
    @Override
    public final void run() {
        CamDevice device = mDevice;
        Object copyKey = mPayload;
        int index = mIndex;
        Comparable alignKey = mArgument;
        CallbackForwarder forwarder = mForwarder;

      switch (mKind) {
          case 0:
              int defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
              ((MultiExposurePictureCallback) forwarder.target).onProgress(index,
                      (ByteBuffer) alignKey, (PictureDataInfo) copyKey, device);
              return;

          case 1:
              defaultValue = PictureCallbackForwarder.CALLBACK_TYPE;
              ((PictureCallback) forwarder.target).onDraftPostProcessingPictureTaken(index,
                      (Uri) alignKey, (File) copyKey, device);
              return;

          // Kind 2 lands here, as do all values other than 0 and 1. The key must be a Long and the
          // payload a long array, or the casts throw ClassCastException.
          default:
              defaultValue = SceneDetectionInfoCallbackForwarder.DEFAULT_VALUE;
              ((SceneDetectionInfoCallback) forwarder.target).onSceneDetectionInfoChanged(
                      (Long) alignKey, index, (long[]) copyKey, device);
      }
    }
}
