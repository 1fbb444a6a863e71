/*
 * Delivers preview Images to a PreviewCallback by one of two routes, chosen by the inherited
 * enabled flag. When the flag is set, the frame is offered to the current BufferForwarder, and the
 * ForwardCallback built by createForwardCallback queues each buffer it receives as a
 * ValueCallbackTask. When it is clear, the frame is copied here into a new packed direct
 * ByteBuffer and queued as an EventOrPreviewDispatchTask. A failed forward, or an unsupported or
 * failing copy, is logged and the frame is dropped.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.media.Image;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwardData;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.NotifyForwardData;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.NativeUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.nio.ByteBuffer;
import java.util.Optional;

public class PreviewBufferCallbackForwarder extends BufferCallbackForwarder<PreviewCallback> {
    public static final CLog.Tag TAG = new CLog.Tag("PreviewBufferCallbackForwarder");

    public PreviewBufferCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    public final void copyAndPostOnPreviewFrame(Image srcImage, CamDevice camDevice) {
        if (enabled) {
            boolean postCallback;
            // If rejectIfDisabled("forward") returns true, the forward counts as failed, so the
            // failure is logged without touching the forwarder.
            if (rejectIfDisabled("forward")) {
                postCallback = false;
            } else {
                BufferForwarder forwarder;
                // Reads the field once, under this object's monitor, into a local, so a concurrent
                // replacement cannot change which forwarder is used partway through the call.
                synchronized (this) {
                    forwarder = bufferForwarder;
                }
                // A null forwarder maps to FALSE through orElse. Otherwise BufferNotifyFunction
                // with code 1 runs on the image, and its Boolean result decides whether the
                // failure log fires.
                postCallback = (Boolean) Optional.ofNullable(forwarder)
                        .map(new BufferNotifyFunction(srcImage, camDevice, 1))
                        .orElse(Boolean.FALSE);
            }

            if (!postCallback) {
                CLog.c(TAG, "onPreviewFrame failed, forward failed");
            }
        } else {
            // Copy the frame into a packed buffer and post it to the callback handler
            ImgFormat format = ImgFormat.fromCode(srcImage.getFormat());
            Size size = new Size(srcImage.getWidth(), srcImage.getHeight());
            StrideInfo srcStrideInfo = new StrideInfo(srcImage);
            long timestampNs = srcImage.getTimestamp();

            // Only the two YUV layouts are copied; any other format falls to default and is
            // dropped with a debug log.
            switch (format) {
            case YUV_420_888:
            case YCBCR_P010:
                try {
                    ImageInfo srcInfo = ImageInfo.create(
                            new ImageInfoConsumer(format, size, srcStrideInfo, timestampNs));

                    // Sized by computeSize for this format and frame size, with null as the second
                    // argument; because each frame gets a fresh buffer, the queued task shares no
                    // memory with srcImage.
                    ByteBuffer dstBuffer = ByteBuffer.allocateDirect(format.computeSize(size, null));

                    ImageBuffer src = ImageBuffer.wrapByteBuffer(
                            NativeUtils.getByteBufferFromImage(srcImage), srcInfo);

                    // Packed source data is bulk-copied. Otherwise convertNV21ToPackedNV21 writes
                    // a packed copy into dstBuffer, which is wrapped with null info.
                    if (srcStrideInfo.isPackedFormat()) {
                        src.get(dstBuffer);
                    } else {
                        ImageUtils.convertNV21ToPackedNV21(src,
                                ImageBuffer.wrapByteBuffer(dstBuffer, null));
                    }
                    // Writing advanced dstBuffer's position; rewinding sets it back to 0 so the
                    // receiver reads from the first byte.
                    dstBuffer.rewind();

                    postToHandler(new EventOrPreviewDispatchTask(
                            this, dstBuffer, size, timestampNs, format, camDevice));
                } catch (Exception e) {
                    CLog.c(TAG, "copyAndPostOnPreviewFrame failed, " + e);
                }
                break;
            default:
                CLog.d(TAG, "copyAndPostOnPreviewFrame failed, "
                        + "unsupported format %s for preview callback", format);

                break;
            }
        }
    }

    @Override
    public final CLog.Tag getLogTag() {
        return TAG;
    }

    @Override
    public final BufferForwarder.ForwardCallback createForwardCallback() {
        return new BufferForwarder.ForwardCallback() {
            @Override
            public void onNotify(NotifyForwardData data) {}

            @Override
            public void onBuffer(BufferForwardData data) {
                ByteBuffer buffer = data.buffer;
                ImageInfo info = data.info;
                CamDevice camDevice = data.device;

                ValueCallbackTask task = new ValueCallbackTask(PreviewBufferCallbackForwarder.this, buffer, info, camDevice, 3);

                postToHandler(task);
            }
        };
    }
}
