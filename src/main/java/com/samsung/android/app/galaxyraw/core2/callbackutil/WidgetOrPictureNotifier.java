/*
 * Serves two unrelated deliveries through one Consumer; the constructor used sets mode and decides
 * what the shared Object fields hold. In mode 0 a progress value, a buffer, picture info and a
 * device go to MultiExposurePictureCallback.onProgress. In mode 1 a widget info object, a URI
 * string, a number and a Context go to WidgetInfoUpdater.saveRecentImageUriBody.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

public final class WidgetOrPictureNotifier implements Consumer {
    public final int mode;
    public final int value;
    /**
     * Holds the Context in mode 1 and the CamDevice in mode 0; target and data are reused the same
     * way, so the casts in accept are right only for the matching mode.
     */
    public final Object context;
    public final Object target;
    public final Object data;

    public WidgetOrPictureNotifier(WidgetInfoUpdater widgetInfoUpdater, String uriString, int value, Context context) {
        this.mode = 1;
        this.target = widgetInfoUpdater;
                this.data = uriString;
                this.value = value;
                this.context = context;
    }

    public WidgetOrPictureNotifier(int value, ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo,
                            CamDevice camDevice) {
        this.mode = 0;
        this.value = value;
        this.target = byteBuffer;
        this.data = pictureDataInfo;
        this.context = camDevice;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ((MultiExposurePictureCallback) obj).onProgress(value, (ByteBuffer) target,  (PictureDataInfo) data, (CamDevice) context);
                break;
            default:
                // In mode 1 the consumed object is the widget info and the updater comes from
                // target, the reverse of mode 0, where the consumed object is the callback.
                WidgetInfoUpdater.WidgetInfo widgetInfo = (WidgetInfoUpdater.WidgetInfo) obj;
                WidgetInfoUpdater widgetInfoUpdater = (WidgetInfoUpdater) target;
                String uriString = (String) data;
                int number = value;
                widgetInfoUpdater.saveRecentImageUriBody(uriString, number, (Context) context, widgetInfo);
                break;
        }
    }
}
