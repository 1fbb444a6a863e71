/*
 * Relays software ND filter capture events to a wrapped SwNdFilterPictureCallback by posting one
 * task per event through postToHandler. Error and progress share SwNdFilterStatusTask. JPEG and
 * raw results share SwNdFilterPictureTask. The shutter event goes into PictureEventTask. Within
 * each shared task type the trailing int tells the two events apart.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

public class SwNdFilterPictureCallbackForwarder extends CallbackForwarder<SwNdFilterPictureCallback>
        implements SwNdFilterPictureCallback {

        /**
         * Returns null for a null callback, so callers get either a usable forwarder or nothing.
         */
        public static SwNdFilterPictureCallbackForwarder wrap(SwNdFilterPictureCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SwNdFilterPictureCallbackForwarder(callback, handler);
        }

        public SwNdFilterPictureCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onError(int errorCode, CamDevice camDevice) {
                // Error codes go in the same int slot that progress uses; the trailing 1 marks
                // this as the error event, while onProgress passes 0.
                postToHandler(new SwNdFilterStatusTask(this, errorCode, camDevice, 1));
        }

        @Override
        public final void onPictureTaken(ByteBuffer jpeg, PictureDataInfo info, CamDevice camDevice) {
                // The JPEG buffer is posted with trailing 1; onRawPictureTaken sends its raw
                // buffer through the same task type with 0.
                postToHandler(new SwNdFilterPictureTask(this, jpeg, info, camDevice, 1));
        }

        @Override
        public final void onProgress(int progress, CamDevice camDevice) {
                postToHandler(new SwNdFilterStatusTask(this, progress, camDevice, 0));
        }

        @Override
        public final void onRawPictureTaken(ByteBuffer raw, PictureDataInfo info, CamDevice camDevice) {
                postToHandler(new SwNdFilterPictureTask(this, raw, info, camDevice, 0));
        }

        /**
         * The shutter event is the only one here that carries a session id, and it is queued like
         * the others rather than delivered in place.
         */
        @Override
        public final void onShutter(int forCallback, Long sessionId, CamDevice camDevice) {
                // PictureEventTask takes the trailing 3 alongside the callback flag and session id.
                postToHandler(new PictureEventTask(this, forCallback, sessionId, camDevice, 3));
        }
}
