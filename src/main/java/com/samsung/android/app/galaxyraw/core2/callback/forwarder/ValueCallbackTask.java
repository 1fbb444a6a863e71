/*
 * One Runnable type serves several callback interfaces, each carrying two untyped payloads. run
 * picks the interface by kind and casts the target and both payloads to match it. A payload whose
 * type does not fit its kind fails with a ClassCastException on the handler thread when the task
 * runs.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PalmDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RecordingMotionSpeedModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RunningPhysicalIdCallback;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.nio.ByteBuffer;

/**
 * The task the value forwarders post: 0 object detection, 1 object tracking, 2 palm, 3 preview
 * buffer, 4 preview frame, 5 motion speed, 6 running physical id.
 */
public final class ValueCallbackTask implements Runnable {
    public final CallbackForwarder forwarder;
    public final Object first;
    public final Object second;
    public final CamDevice device;
    /**
     * Any kind outside 0 to 5 takes the default branch, so it is treated as running physical id
     * rather than ignored.
     */
    public final int kind;

    public ValueCallbackTask(CallbackForwarder forwarder, Object first, Object second, CamDevice device, int kind) {
        this.forwarder = forwarder;
        this.first = first;
        this.second = second;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The target is read at run time, so the task uses whatever target the forwarder holds
        // when the handler executes it.
        Object target = forwarder.target;
        switch (kind) {
            // For kind 0, first must be a MeteringRectangle[] and second a Rect.
            case 0:
                ((ObjectDetectionInfoCallback) target).onObjectDetected((MeteringRectangle[]) first, (Rect) second, device);
                return;
            case 1:
                ((ObjectTrackingInfoCallback) target).onObjectTrackingInfoChanged((Long) first,
                        (ObjectTrackingInfoCallback.ObjectTrackingInfo) second, device);
                return;
            case 2:
                ((PalmDetectionEventCallback) target).onPalmDetection((Long) first, (Rect) second, device);
                return;
            // Kind 3 builds the DataInfo from the ImageInfo's size and format when the task runs.
            // Kind 4 passes a DataInfo the poster already built.
            case 3:
                ImageInfo info = (ImageInfo) second;
                ((PreviewCallback) target).onPreviewFrame((ByteBuffer) first,
                        new PreviewCallback.DataInfo(info.size, info.getFormat()), device);
                return;
            case 4:
                ((PreviewCallback) target).onPreviewFrame((ByteBuffer) first, (PreviewCallback.DataInfo) second, device);
                return;
            case 5:
                ((RecordingMotionSpeedModeInfoCallback) target).onRecordingMotionSpeedModeInfoChanged((Long) first,
                        (RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo) second, device);
                return;
            // This callback takes the device first, unlike the others, with first as the Long and
            // second as the String.
            default:
                ((RunningPhysicalIdCallback) target).onRunningPhysicalIdChanged(device, (Long) first, (String) second);
        }
    }
}
