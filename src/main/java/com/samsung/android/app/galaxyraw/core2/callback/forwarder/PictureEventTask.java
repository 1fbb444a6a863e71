/*
 * Defers one picture event, made of an integer and one extra argument, and sends it to one of
 * three listener types depending on the kind. Kind 0 expects a Long for a multi-exposure listener,
 * kind 1 a Uri and kind 2 a File for a picture listener, and any other kind a Long for a SW ND
 * filter listener. The argument is kept as a Comparable so one slot can hold each of these, and
 * run casts it back to the type its kind needs.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;

import java.io.File;

/**
 * Runnable task holder for picture event callback forwarding.
 */
public final class PictureEventTask implements Runnable {
    public final int mKind;
    public final CallbackForwarder mForwarder;
    public final int mCode;
    /**
     * Long, Uri and File all implement Comparable, which is why one field can carry each kind's
     * argument.
     */
    public final Comparable mArgument;
    public final CamDevice mDevice;

    public PictureEventTask(CallbackForwarder forwarder,
                            int code,
                            Object argument,
                            CamDevice camera,
                            int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mCode = code;
        // The cast happens at construction, so an argument that is not Comparable fails here with
        // ClassCastException before the task exists. A null argument passes.
        mArgument = (Comparable) argument;
        mDevice = camera;
    }

    /**
     * Builds a kind 1 task, storing the Uri as the argument and the index as the code. run then
     * hands them back in the order camera, Uri, index.
     */
    public PictureEventTask(PictureCallbackForwarder forwarder,
                            CamDevice camera,
                            Uri uri,
                            int index) {
        mKind = 1;
        mForwarder = forwarder;
        mDevice = camera;
        mArgument = uri;
        mCode = index;
    }

    /**
     * Executes callback task.
     */
    @Override
    public final void run() {
        CamDevice camera = mDevice;
        Comparable arg2 = mArgument;
        int arg1 = mCode;
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
                ((MultiExposurePictureCallback) forwarder.target).onShutter(arg1,
                        (Long) arg2, camera);
                return;

            // Here the picture listener takes the camera first, unlike the other kinds, which put
            // the code first.
            case 1:
                defaultValue = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onPostProcessingFrameCollectionCompleted(
                        camera, (Uri) arg2, arg1);
                return;
            case 2:
                defaultValue = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onPostProcessingPictureTaken(arg1,
                        (File) arg2, camera);
                return;

            // Any kind other than 0, 1 or 2 reports a shutter to the SW ND filter listener, so the
            // argument must then be a Long.
            default:
                defaultValue = SwNdFilterPictureCallbackForwarder.DEFAULT_VALUE;
                ((SwNdFilterPictureCallback) forwarder.target).onShutter(arg1, (Long) arg2,
                        camera);
        }
    }
}
