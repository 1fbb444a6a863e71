/*
 * Forwards thumbnails to a wrapped ThumbnailCallback. The draft and final thumbnail events are
 * both wrapped in a ThumbnailTakenRunnable with the JPEG buffer, its DataInfo and the device, then
 * handed to postToHandler. The two events differ only in the trailing int given to the task.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;

import java.nio.ByteBuffer;

public class ThumbnailCallbackForwarder extends CallbackForwarder<ThumbnailCallback>
        implements ThumbnailCallback {

        /**
         * Null callback yields null, so a forwarder is created only when someone wants thumbnails.
         */
        public static ThumbnailCallbackForwarder wrap(ThumbnailCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new ThumbnailCallbackForwarder(callback, handler);
        }

        public ThumbnailCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onDraftThumbnailTaken(ByteBuffer jpeg, ThumbnailCallback.DataInfo info, CamDevice camDevice) {
                // Draft thumbnail: trailing 0. The task type is the one used for final thumbnails,
                // so only this constant separates the two events.
                postToHandler(new ThumbnailTakenRunnable(this, jpeg, info, camDevice, 0));
        }

        @Override
        public final void onThumbnailTaken(ByteBuffer jpeg, ThumbnailCallback.DataInfo info, CamDevice camDevice) {
                // Final thumbnail: trailing 1, with arguments otherwise laid out as for the draft
                // event above.
                postToHandler(new ThumbnailTakenRunnable(this, jpeg, info, camDevice, 1));
        }
}
