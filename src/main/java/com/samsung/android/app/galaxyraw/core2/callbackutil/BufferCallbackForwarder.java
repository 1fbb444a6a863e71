/*
 * Connects camera-side picture and preview calls to MakerInterface targets through a
 * BufferForwarder. Calls such as onBurstPictureTaken or onPreviewFrame hand their buffer to the
 * forwarder. The ForwardCallback installed in setBufferForwarder then receives the resulting
 * ForwardData and calls the target with the buffer plus a metadata object built from format, size,
 * timestamp or capture result. Until a non-null forwarder is set, incoming frames are dropped; the
 * target is fixed at construction, while the forwarder can be swapped or cleared.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.graphics.ImageFormat;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class BufferCallbackForwarder<Callback_T> {
    private static final CLog.Tag TAG = new CLog.Tag(BufferCallbackForwarder.class.getSimpleName());
    final protected Callback_T mTarget;
    /**
     * The forwarding methods read this once into a local, so the null check and the forward call
     * use the same reference even if setBufferForwarder replaces it in between.
     */
    protected BufferForwarder mBufferForwarder;

    protected BufferCallbackForwarder(final Callback_T target) {
        mTarget = target;
    }

    public BufferForwarder getBufferForwarder() {
        return mBufferForwarder;
    }

    public Callback_T getTarget() {
        return mTarget;
    }

    /**
     * Both subclasses install their ForwardCallback on a non-null forwarder before storing it;
     * passing null clears the field and stops forwarding.
     */
    abstract public void setBufferForwarder(final BufferForwarder bufferForwarder);

    public static class BurstPictureBufferCallbackForwarder extends BufferCallbackForwarder<MakerInterface.BurstPictureCallback>{
        private BurstPictureBufferCallbackForwarder(final MakerInterface.BurstPictureCallback target) {
            super(target);
        }

        /**
         * Returns null for a null target, so callers must check the result rather than rely on
         * getting a forwarder.
         */
        public static BurstPictureBufferCallbackForwarder newInstance(final MakerInterface.BurstPictureCallback target) {
            BurstPictureBufferCallbackForwarder bufferCallbackForwarder = null;
            if(target != null) {
                bufferCallbackForwarder = new BurstPictureBufferCallbackForwarder(target);
            }
            return bufferCallbackForwarder;
        }

        /**
         * The sequence id travels as the notify object; onNotify below passes it back to the
         * target only if it arrives as an Integer.
         */
        public void onBurstPictureCompleted(int sequenceId) {
            BufferForwarder bufferForwarder = mBufferForwarder;
            if(bufferForwarder != null) {
                bufferForwarder.notify(sequenceId);
            } else {
                //ignore callback
            }
        }

        public void onBurstPictureTaken(ImageBuffer pictureData, CamDevice camDevice) {
            BufferForwarder bufferForwarder = mBufferForwarder;
            if (bufferForwarder != null) {
                bufferForwarder.forward(pictureData, camDevice);
            } else {
                //ignore callback
            }
        }

        /**
         * Passes the capture result along with the image so it can end up in the PictureDataInfo
         * built in onBufferForward.
         */
        public void onBurstPictureTaken(final Image pictureData, final TotalCaptureResult captureResult, CamDevice camDevice) {
            BufferForwarder bufferForwarder = mBufferForwarder;
            if (bufferForwarder != null) {
                bufferForwarder.forward(pictureData, captureResult, camDevice);
            } else {
                //ignore callback
            }
        }



        @Override
        public void setBufferForwarder(final BufferForwarder bufferForwarder) {
            if(bufferForwarder != null) {
                bufferForwarder.setForwardCallback(new BufferForwarder.ForwardCallback() {
                    @Override
                    public void onBufferForward(final BufferForwarder.ForwardData forwardData) {
                        // Only YUV_420_888 and JPEG reach the target; any other format, e.g.
                        // ImageFormat.RAW_SENSOR, produces just the error log and the buffer is
                        // not delivered.
                        if(((forwardData.format != ImageFormat.YUV_420_888) && (forwardData.format != ImageFormat.JPEG))) {
                            CLog.e(TAG, "BurstPictureBufferCallbackForwarder setBufferForwarder - unsupported pictureFormat %d",
                                    forwardData.format);
                        } else {
                            mTarget.onBurstPictureTaken(forwardData.forwardBuffer,
                                    new PictureDataInfo(forwardData.format,forwardData.size, forwardData.captureResult),
                                    forwardData.camDevice);
                        }
                    }

                    @Override
                    public void onNotify(final BufferForwarder.ForwardData forwardData) {
                        Object objNotifyObject = forwardData.notifyObject;
                        // Notify objects of any other type are dropped without a log.
                        if ((objNotifyObject instanceof Integer)) {
                            mTarget.onBurstPictureCompleted(((Integer) objNotifyObject), forwardData.camDevice);
                        }
                    }
                });
            }
            // Assigned after the callback is installed; a null argument clears the field so later
            // frames are ignored.
            mBufferForwarder = bufferForwarder;
        }
    }

    public static class PreviewBufferCallbackForwarder extends BufferCallbackForwarder<MakerInterface.PreviewCallback> {
        private PreviewBufferCallbackForwarder(final MakerInterface.PreviewCallback target) {
            super(target);
        }

        public static PreviewBufferCallbackForwarder newInstance(final MakerInterface.PreviewCallback target) {
            PreviewBufferCallbackForwarder previewBufferCallbackForwarder = null;
            if(target != null) {
                previewBufferCallbackForwarder = new PreviewBufferCallbackForwarder(target);
            }

            return previewBufferCallbackForwarder;
        }

        public void onPreviewFrame(Image previewData, CamDevice camDevice) {
            BufferForwarder bufferForwarder = mBufferForwarder;
            if (bufferForwarder != null) {
                // Preview images carry no capture result here, so null is forwarded in its place.
                bufferForwarder.forward(previewData,null,camDevice);
            } else {
                //ignore callback
            }
        }

        public void onPreviewFrame(ImageBuffer previewData, CamDevice camDevice) {
            BufferForwarder bufferForwarder = mBufferForwarder;
            if (bufferForwarder != null) {
                bufferForwarder.forward(previewData,camDevice);
            } else {
                //ignore callback
            }
        }

        @Override
        public void setBufferForwarder(final BufferForwarder bufferForwarder) {
            if(bufferForwarder != null) {
                bufferForwarder.setForwardCallback(new BufferForwarder.ForwardCallback() {
                    @Override
                    public void onBufferForward(final BufferForwarder.ForwardData forwardData) {
                        // Unlike the burst path there is no format filter: each forwarded buffer
                        // reaches the target with size, timestamp and format wrapped in DataInfo.
                        mTarget.onPreviewFrame(forwardData.forwardBuffer,
                                new MakerInterface.PreviewCallback.DataInfo(forwardData.size,
                                                                            forwardData.timestamp,
                                                                            forwardData.format),
                                forwardData.camDevice);
                    }

                    @Override
                    public void onNotify(final BufferForwarder.ForwardData forwardData) {
                        // preview callback does nothing
                    }
                });
            }
            mBufferForwarder = bufferForwarder;
        }
    }
}
