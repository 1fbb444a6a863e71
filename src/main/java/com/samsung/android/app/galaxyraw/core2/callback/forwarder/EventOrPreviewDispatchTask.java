/*
 * Holds either an event finder result or a preview frame until run forwards it to the matching
 * listener. Each constructor fixes the kind, 0 for event finder and 1 for preview, and stores its
 * arguments in the same three generic slots. run must therefore cast them back to the types that
 * constructor put there. Preview size and format are joined into a DataInfo only when run
 * executes, not when the task is built.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.EventFinderResultCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Runnable task for callback forwarding of:
 * 1. EventFinder
 * 2. PreviewBuffer
 */
public final class EventOrPreviewDispatchTask implements Runnable {
    public final int mKind;
    public final CallbackForwarder mForwarder;
    /**
     * Generic slots shared by both payload shapes. The key holds a Long result or a ByteBuffer
     * frame, the value an Integer error or a Size, and the param a byte array or an ImgFormat.
     */
    public final Comparable mKey;
    public final Object mValue;
    public final Serializable mParam;
    public final CamDevice mDevice;

    public EventOrPreviewDispatchTask(
            EventFinderResultCallbackForwarder forwarder,
            Long result,
            Integer error,
            byte[] info,
            CamDevice camera) {
        // Event finder tasks are always kind 0, so run reads the slots back as Long, Integer and
        // byte array.
        this.mKind = 0;
        this.mForwarder = forwarder;
        this.mKey = result;
        this.mValue = error;
        this.mParam = info;
        this.mDevice = camera;
    }

    /**
     * EventOrPreviewDispatchTask Constructor for preview.
     * @param forwarder CallbackForwarder instance
     * @param bb Frame buffer data
     * @param size Frame size(width &height)
     * @param timeStamp Not stored.
     * @param format Frame format.
     * @param camera CamDevice instance.
     */
    public EventOrPreviewDispatchTask(
            PreviewBufferCallbackForwarder forwarder,
            ByteBuffer bb,
            Size size,
            long timeStamp,
            ImgFormat format,
            CamDevice camera
    ) {
        // Preview tasks are always kind 1. The frame buffer is stored by reference, so the
        // listener sees its contents as they are when run executes.
        this.mKind = 1;
        this.mForwarder = forwarder;
        this.mKey = bb;
        this.mValue = size;
        this.mParam = format;
        this.mDevice = camera;
    }

    /**
     * Executes callback dispatch task.
     */
    @Override
    public final void run() {
        Comparable arg0 = this.mKey ;
        switch (mKind) {
            case 0: {
                int defaultValue = EventFinderResultCallbackForwarder.DEFAULT_VALUE;
                ((EventFinderResultCallback) this.mForwarder.target).onEventFinderResult(
                        (Long) arg0, (Integer) this.mValue, (byte[]) this.mParam, this.mDevice);
                return;
            }
            // Only kind 1 can reach here, since the constructors set no other kind. A new DataInfo
            // is made for every frame from the stored size and format.
            default: {
                CLog.Tag tag = PreviewBufferCallbackForwarder.TAG;
                PreviewCallback callback = (PreviewCallback) this.mForwarder.target;
                PreviewCallback.DataInfo info = new PreviewCallback.DataInfo((Size) this.mValue, (ImgFormat) this.mParam);
                callback.onPreviewFrame((ByteBuffer) arg0, info, this.mDevice);
            }
        }
    }
}
