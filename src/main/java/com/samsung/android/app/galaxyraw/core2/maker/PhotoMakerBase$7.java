package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureRequest;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferCallbackForwarderHelper;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.sec.android.app.TraceWrapper;

import java.util.List;
import java.util.Optional;

/**
 * Session lifecycle callbacks. Every handler locks the maker, so they run one at a time and
 * exclude other code that synchronizes on the maker.
 */
class PhotoMakerBase$7 implements CamDevice.SessionStateCallback {
    final PhotoMakerBase maker;

    /**
     * Static entry so a consumer object can reach the private notifyCallbackReady.
     */
    public static void dispatchCamDeviceReady(PhotoMakerBase$7 sessionStateCallback, MakerStateCallback callback) {
        sessionStateCallback.notifyCallbackReady(callback);
    }

    public static Size computeThumbnailSize(List list, Size size) {
        return findThumbnailSize(list, size);
    }

    public PhotoMakerBase$7(PhotoMakerBase photoMakerBase) {
        this.maker = photoMakerBase;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.SessionStateCallback
    public void onConfigureFailed() {
        synchronized (this.maker) {
            CLog.infoFormat(this.maker.getMakerTag(), "onConfigureFailed E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            try {
                // Waits for the maker initialization thread before touching maker state, so
                // release does not overlap initialization.
                this.maker.joinInitializeMakerThread();
                this.maker.setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.CONNECT_FAILED);
                // The capability is fetched before mCamDevice is cleared below. Reordering would
                // dereference null.
                CamCapability capability = this.maker.mCamDevice.getCapability();
                TraceWrapper.traceBegin(this.maker.getMakerTag() + "-releaseMaker");
                this.maker.releaseMaker(capability);
                TraceWrapper.traceEnd();
                if (capability.isFeature11Supported()) {
                    PictureProcessorManager.getInstance().resumePPP();
                }
                this.maker.mCamDevice = null;
                this.maker.mMakerPicStreamConfig.clear();
            } catch (IllegalStateException e) {
                CLog.error(this.maker.getMakerTag(), "onConfigureFailed - " + e);
            }
            CLog.infoFormat(this.maker.getMakerTag(), "onConfigureFailed X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
        }
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.SessionStateCallback
    public void onConfigured() {
        synchronized (this.maker) {
            CLog.infoFormat(this.maker.getMakerTag(), "[CAMFWKPI] onConfigured E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // If this throws, no callbacks are installed and the state is not set to
                // CONNECTED.
                this.maker.getCamDeviceSessionState().checkTransitState(MakerUtils.CamDeviceSessionState.CONNECTED);
                this.maker.mCamDevice.setPreviewCallback(this.maker.mCamDeviceMainPreviewCallback);
                this.maker.mCamDevice.setExtraPreviewCallback(this.maker.mCamDeviceSubPreviewCallback);
                this.maker.mCamDevice.setPictureCallback2(this.maker.mCamDevicePictureCallback);
                this.maker.mCamDevice.setMultiPictureCallback2(this.maker.mCamDeviceMultiPictureCallback);
                this.maker.mCamDevice.setThumbnailCallback2(this.maker.mCamDeviceThumbnailCallback);
                this.maker.mCamDevice.setPictureDepthCallback2(this.maker.mCamDevicePictureDepthCallback);
                this.maker.mCamDevice.setBurstPictureCallback2(this.maker.mCamDeviceBurstPictureCallback);
                List thumbnailSizes = this.maker.mCamDevice.getCapability().getThumbnailSizes();
                // The FIRST_COMP picture size is mapped to the supported thumbnail size closest in
                // aspect ratio. With no FIRST_COMP size, or a null mapping result, 0x0 is used.
                Size size = (Size) Optional.ofNullable(this.maker.mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP)).map(new SizeListFunction(thumbnailSizes, 1)).orElse(new Size(0, 0));
                CLog.info(this.maker.getMakerTag(), "Jpeg thumbnail size: " + size);
                // Written into the picture request builders before the session is prepared, so
                // those builders already carry the thumbnail size.
                SemCaptureRequest.writeKeyValueForCamera(this.maker.mPictureRequestBuilderMap, this.maker.mCamDevice.getDeviceId(), CaptureRequest.JPEG_THUMBNAIL_SIZE, size);
                // Callback registration above does not wait for initialization. Everything from
                // here on does.
                this.maker.joinInitializeMakerThread();
                PhotoMakerBase.prepareConfiguredSession(this.maker);
                PhotoMakerBase.completeConfiguredSession(this.maker);
                if (this.maker.mCamDevice.getCapability().isFeature11Supported()) {
                    PictureProcessorManager.getInstance().resumePPP();
                }
                // CONNECTED is set only after every step above succeeded.
                this.maker.setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.CONNECTED);
            } catch (IllegalStateException e) {
                CLog.error(this.maker.getMakerTag(), "onConfigured - " + e);
            }
            // Recomputed on each onConfigured, even when setup failed.
            this.maker.mEnablePppLogging = DebugUtils.isDebugBuild() && DebugUtils.isPppLoggingEnabled();
            // The elapsed time uses the wall clock, so a clock change during setup skews it.
            CLog.infoFormat(this.maker.getMakerTag(), "[CAMFWKPI] onConfigured X - sessionStateCallback(%s) - %d ms", Integer.toHexString(System.identityHashCode(this)), System.currentTimeMillis() - currentTimeMillis);
        }
    }

    private static Size findThumbnailSize(List<Size> supportedThumbnailSizes, Size picSize) {
        return CalculationUtils.findClosestSizeByRatio(picSize, supportedThumbnailSizes);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.SessionStateCallback
    public void onSurfacePrepared(Surface surface) {
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.SessionStateCallback
    public void onReady() {
        synchronized (this.maker) {
            CLog.infoFormat(this.maker.getMakerTag(), "onReady E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            try {
                this.maker.joinInitializeMakerThread();
                // Fires only when a MakerStateCallback is registered. The callback receives the
                // maker and the device current at this moment.
                Optional.ofNullable(this.maker.mMakerStateCallback).ifPresent(new SessionReadyConsumer(this, 1));
            } catch (IllegalStateException e) {
                CLog.error(this.maker.getMakerTag(), "onReady - " + e);
            }
            CLog.infoFormat(this.maker.getMakerTag(), "onReady X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
        }
    }

    private void notifyCallbackReady(MakerStateCallback callback) {
        callback.onCamDeviceReady(this.maker, this.maker.mCamDevice);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.SessionStateCallback
    public void onDisconnected() {
        synchronized (this.maker) {
            CLog.infoFormat(this.maker.getMakerTag(), "onDisconnected E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            try {
                this.maker.joinInitializeMakerThread();
                this.maker.setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.DISCONNECTED);
                // Release happens only if the state now reads DISCONNECTED. Otherwise the device,
                // stream config and forwarders are kept.
                if (this.maker.getCamDeviceSessionState() == MakerUtils.CamDeviceSessionState.DISCONNECTED) {
                    TraceWrapper.traceBegin(this.maker.getMakerTag() + "-releaseMaker");
                    this.maker.releaseMaker(this.maker.mCamDevice.getCapability());
                    TraceWrapper.traceEnd();
                    // Forwarders are released on disconnect and device close but not on configure
                    // failure.
                    BufferCallbackForwarderHelper.release(this.maker.mMainPreviewCallbackForwarder);
                    BufferCallbackForwarderHelper.release(this.maker.mSubPreviewCallbackForwarder);
                    BufferCallbackForwarderHelper.release(this.maker.mBurstPictureCallbackForwarder);
                    this.maker.mCamDevice = null;
                    this.maker.mMakerPicStreamConfig.clear();
                }
            } catch (IllegalStateException e) {
                CLog.error(this.maker.getMakerTag(), "onDisconnected - " + e);
            }
            CLog.infoFormat(this.maker.getMakerTag(), "onDisconnected X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
        }
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.SessionStateCallback
    public void onDeviceClosed() {
        synchronized (this.maker) {
            CLog.infoFormat(this.maker.getMakerTag(), "onDeviceClosed E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            try {
                this.maker.joinInitializeMakerThread();
                this.maker.setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.DEVICE_CLOSED);
                TraceWrapper.traceBegin(this.maker.getMakerTag() + "-releaseMaker");
                this.maker.releaseMaker(this.maker.mCamDevice.getCapability());
                TraceWrapper.traceEnd();
                BufferCallbackForwarderHelper.release(this.maker.mMainPreviewCallbackForwarder);
                BufferCallbackForwarderHelper.release(this.maker.mSubPreviewCallbackForwarder);
                BufferCallbackForwarderHelper.release(this.maker.mBurstPictureCallbackForwarder);
                this.maker.mCamDevice = null;
                this.maker.mMakerPicStreamConfig.clear();
            } catch (IllegalStateException e) {
                CLog.error(this.maker.getMakerTag(), "onDeviceClosed - " + e);
            }
            CLog.infoFormat(this.maker.getMakerTag(), "onDeviceClosed X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
        }
    }
}
