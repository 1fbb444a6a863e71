package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.container.SessionConfig;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.ArrayList;
import java.util.Set;

/**
 * Base class for a camera device. Callers and subclasses read and write the public fields below
 * directly. close() is left to subclasses.
 */
public abstract class CamDevice implements AutoCloseable {
    public enum CaptureState {
        IDLE, CAPTURING
    }

    public enum SessionMode {
        DEFAULT, HIGH_SPEED
    }

    public enum DeviceStatus {
        IDLE, OPENED, CLOSED, DISCONNECTED, ERROR
    }

    /**
     * These are defaults only. Both are plain public fields that any caller may change, and no
     * range is checked.
     */
    public int previewBufferCount = 3;
    public int burstCount = 5;
    /**
     * This is a raw list, so the compiler does not check what kind of listener goes in.
     */
    public final ArrayList listeners = new ArrayList<>();
    /**
     * volatile makes each write visible to other threads. A read followed by a write is still not
     * atomic, so a change that depends on the current status needs its own locking.
     */
    public volatile DeviceStatus status = DeviceStatus.IDLE;

    /**
     * Set preview surface.
     */
    public abstract void setPreviewSurface(Surface surface)
            throws CamAccessException, CamDeviceException;

    /**
     * Configure session with given surfaces.
     */
    public abstract void configureSession(SessionConfig sessionConfig)
            throws CamAccessException, CamDeviceException;

    public abstract int applySettings()
            throws CamAccessException, CamDeviceException;

    public abstract void setRequestParameter(CaptureRequest.Key<?> key, Object value)
            throws CamAccessException, CamDeviceException;

    /**
     * Start preview on the surface and make repeating request
     */
    public abstract int  startPreviewRepeating(CamDeviceRepeatingRequestCnt cnt,
            PreviewStateCallback callback) throws CamDeviceException;

    public abstract void stopRepeating()
            throws CamAccessException, CamDeviceException;

    public abstract int restartPreviewRepeating() throws CamDeviceException;

    public abstract int startBurstPictureRepeating(CamDeviceRequestOptions option) throws CamDeviceException;

    public abstract int stopBurstPictureRepeating() throws CamDeviceException;

    public abstract void setAfTrigger(int trigId) throws CamAccessException, CamDeviceException;

    public abstract void setAePreCaptureTrigger(int trigId) throws CamDeviceException;

    public abstract void setAfAndAePreCaptureTrigger(int afTrigId, int aeTrigId) throws CamDeviceException;

    public abstract int getSequenceId(int processSequenceId);

    public abstract void checkValidDeviceStatus() throws CamAccessException;

    public abstract void closeCaptureSession() throws CamDeviceException;

    @Override
    public abstract void close();

    public abstract CaptureRequest.Builder createCaptureRequest(
            Set<String> physicalCameraIds, int template)
            throws CamAccessException, CamDeviceException;

    public abstract int takePicture(CamDeviceRequestOptions option)
            throws CamDeviceException;

    public abstract int takeMultiPicture(ArrayList<CamDeviceRequestOptions> optionList)
            throws CamDeviceException;

    public abstract int captureSequence(
            ProcessRequestImpl.Sequence sequence, ArrayList<CamDeviceRequestOptions> optionList)
            throws CamDeviceException;

    public abstract CamCapability getCapability();

    public abstract String getDeviceId();

    public abstract CamDevice.CaptureState getCaptureState();

    /**
     * The state's default methods throw CamDeviceException of type INVALID_OPERATION for any
     * operation that the state does not override.
     */
    public abstract CamDeviceRepeatingState getRepeatingState();

    public interface StateCallback {
        void onCameraDeviceOpened(CamDevice camera);
        void onCameraDeviceClosed(CamDevice camera);
        void onCameraDeviceDisconnected(CamDevice camera);
        void onCameraDeviceError(CamDevice camera, int error);
    }

    public interface SessionStateCallback {
        /**
         * Will be called after configuration of camera session.
         */
        void onConfigured();

        /**
         * Will be called after configuration of camera session is not available.
         */
        void onConfigureFailed();

        void onSurfacePrepared(Surface surface);

        /**
         * This is called when the {@link CamDevice} closes its outputs, and is beginning ready
         * for a new session to start.
         */
        void onReady();

        /**
         * Called when the camera device has been completely closed and is no longer valid for
         * creating sessions.
         *
         */
        void onDeviceClosed();

        /**
         * Called when the camera has been disconnected.
         */
        void onDisconnected();
    }

    public interface RecordStateCallback {
        void onRecordStarted();

        void onRecordStopped();

        void onRecordPaused();

        void onRecordResumed();

        void onRecordError();

        void onRecordPartialCaptureResult();

        void onRecordCaptureResult();

        void onRecordRequestApplied();

        void onRecordRequestRemoved();

        void onRecordRequestError();
    }

    public interface PreviewStateCallback {
        /**
         * This method is called when result from a repeated request is available.
         */
        void onPreviewPartialCaptureResult(CaptureResult vendorPartialResult,
                CamCapability submitCapability);

        /**
         * This method is called when a repeated request has been completed.
         */
        void onPreviewCaptureResult(TotalCaptureResult vendorResult,
                CamCapability submitCapability);

        /**
         * This method is called when repeated request has been removed for some reason, and
         * the framework is no longer actively trying to request it. This can happen during internal
         * reconfiguration of the camera device, or due to the camera device being closed.
         */
        void onPreviewRequestRemoved(int requestProcessId);

        /**
         * Called when a repeated request fails to be captured.
         */
        void onPreviewRequestError(CaptureFailure failure);

        void onPreviewRequestApplied(int requestProcessId);
    }

    public interface BurstPictureCallback {
        /**
         * This method is called when one of the burst capture results is available.
         */
        void onBurstPictureTaken(ImageBuffer imageBuffer,
                CamCapability submitCapability, boolean lastImage);

        void onBurstRequestApplied(int requestSequenceId);

        /**
         * This method is called when burst request has been removed for some reason, and
         * the framework is no longer actively trying to request it. This can happen during internal
         * reconfiguration of the camera device, or due to the camera device being closed.
         */
        void onBurstRequestRemoved(int requestProcessId);

        void onBurstRequestError(CaptureFailure failure);
    }

    public interface PreviewCallback {
        void onPreviewFrame(Image image, CamCapability submitCapability);
    }

    /**
     * exposureTimeNs and timeStamp are boxed Long values, so by type they may be null. Unboxing
     * one without a check throws NullPointerException.
     */
    public interface PictureCallback {
        void onCaptureAvailable(int sequenceId, Long exposureTimeNs);

        void onShutter(int sequenceId, Long timeStamp);

        void onPictureTaken(ImageBuffer imageBuffer,
                ExtraBundle extraBundle,
                CamCapability submitCapability, boolean isLast);

        void onPictureSequenceCompleted(int sequenceId, long elapsed);

        void onError(CaptureFailure failure);
    }

    /**
     * Because this extends PictureDepthCallback, implementers must also provide onPictureDepth.
     * onShutter, onPictureSequenceCompleted and onCaptureAvailable have the same signatures as in
     * PictureCallback, so a class that implements both needs only one method for each.
     */
    public interface MultiPictureCallback extends PictureDepthCallback {
        void onShutter(int sequenceId, Long timeStamp);

        void onPictureTaken(ProcessRequest.Sequence processSequence,
                ImageBuffer imageBuffer,
                CamCapability submitCapability, boolean isLast,
                int processRequestId, int reserved);

        void onPictureSequenceCompleted(int sequenceId, long elapsed);

        /**
         * This error callback also gets the sequence, its index and the process request id.
         * PictureCallback.onError gets only the failure.
         */
        void onError(ProcessRequest.Sequence processSequence,
                CaptureFailure failure, int sequenceIdx, int processRequestId);

        void onCaptureAvailable(int sequenceId, Long exposureTimeNs);
    }

    public interface PictureDepthCallback {
        void onPictureDepth(ProcessRequest.Sequence processSequence,
                ImageBuffer imageBuffer,
                CamCapability submitCapability);
    }

    public interface ThumbnailCallback {
        void onThumbnailTaken(ImageBuffer imageBuffer,
                CamCapability submitCapability);
    }

    public abstract void setBurstPictureCallback2(BurstPictureCallback callback);

    public abstract void setPreviewCallback(PreviewCallback callback);

    public abstract void setExtraPreviewCallback(PreviewCallback callback);

    public abstract void setMultiPictureCallback2(MultiPictureCallback callback);

    public abstract void setPictureCallback2(PictureCallback callback);

    public abstract void setPictureDepthCallback2(PictureDepthCallback callback);

    public abstract void setThumbnailCallback2(ThumbnailCallback callback);
}
