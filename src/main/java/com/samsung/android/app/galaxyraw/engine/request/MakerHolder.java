/*
 * Keeps one maker per camera device for the current shooting mode and camera id, and forwards
 * callback registration and a few queries to those makers. initializeMaker builds the makers into
 * mMakerList, keyed by device id. The state callback from getMakerStateCallback then stores public
 * settings for each device as it connects. Once every id of the camera id's list has connected, it
 * picks the main-camera maker as mMaker and notifies the listener. Most setters reach only mMaker,
 * so they depend on that round having finished; a few loop over every maker. start creates the
 * handler that every setter passes along, and the two update methods switch camera ids, reusing
 * existing makers where they can.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.callback.AdaptiveLensModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AgifEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BokehInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BrightnessValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstShotFpsCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CameraRunningDebugInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ColorTemperatureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CompositionGuideEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DepthInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DofMultiInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotCaptureDurationCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.EvCompensationValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.EventFinderResultCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ExposureTimeCallback;
import com.samsung.android.app.galaxyraw.core2.callback.FaceDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.FoodEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.HandGestureDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensDirtyDetectCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LightConditionCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LiveHdrStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiViewInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PalmDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PanoramaEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewSnapShotCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.QRCodeDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.STPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SensorSensitivityCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SingleBokehEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SlowMotionEventDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SmartScanEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.StillCaptureProgressCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SuperSlowMotionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwFaceDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.TouchAeStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ZoomLockStateCallback;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MakerHolder {
    private static final String TAG = "MakerHolder";

    /**
     * Maker for the main camera, chosen when a connection round completes or in updateMultiMaker;
     * most setters call it directly, and it stays null until the first of those runs.
     * initializeMaker and updateSingleMaker leave it unchanged.
     */
    private MakerInterface mMaker;
    /**
     * Bound to mCallbackThread's looper by startCallbackHandler and handed to every maker setter;
     * until start runs it is null and is passed on as is.
     */
    private Handler mCallbackHandler;
    private HandlerThread mCallbackThread;

    /**
     * Keyed by the camera id exactly as given to addConnectionInfo, not by device id, unlike the
     * two maps below.
     */
    private final Map<Integer, MakerConnectionInfo> mConnectionInfoList = new HashMap<>();
    /**
     * One maker per device id, filled by initializeMaker and reduced to a single entry by
     * updateSingleMaker.
     */
    private final Map<Integer, MakerInterface> mMakerList = new ConcurrentHashMap<>();
    /**
     * Filled only in onCamDeviceConnected, so a device has settings only once it has connected
     * since the last initializeMaker cleared the map.
     */
    private final Map<Integer, MakerPublicSettings> mMakerSettingsList = new ConcurrentHashMap<>();
    private final MakerStateListener mMakerStateListener;

    /**
     * Connections counted in the current round; returns to zero only when the round completes, and
     * initializeMaker does not reset it.
     */
    private int mNumOfConnectingMaker = 0;
    /**
     * -1 means unset for all three ids; for mTargetCameraId it makes getTargetCameraId fall back
     * to the main camera id.
     */
    private int mShootingModeId = -1;
    private int mCameraId = -1;
    private int mTargetCameraId = -1;

    /**
     * Looks up by the device id derived from the given camera id; the map yields null when no
     * maker was built for that device.
     */
    public MakerInterface getCurrentMaker(int cameraId) {
        return mMakerList.get(CameraId.getDeviceId(cameraId));
    }

    /**
     * Uses the target camera, so after setTargetCameraId this can differ from the settings of
     * mMaker; returns null with a warning until that device has connected.
     */
    public MakerPublicSettings getMakerPublicSettings() {
        int cameraId = getTargetCameraId();
        if (!mMakerSettingsList.containsKey(CameraId.getDeviceId(cameraId))) {
            Log.w(TAG, "getMakerPublicSettings : maker setting is not exist");
            return null;
        }
        return mMakerSettingsList.get(CameraId.getDeviceId(cameraId));
    }

    /**
     * Resolves through the target camera id each call, not through mMaker, so the two point at
     * different makers once a non-main target is set.
     */
    public MakerInterface getCurrentMaker() {
        return mMakerList.get(CameraId.getDeviceId(getTargetCameraId()));
    }

    /**
     * Same lookup as the overload above but for an explicit camera id; null with a warning when
     * that device has not connected yet.
     */
    public MakerPublicSettings getMakerPublicSettings(int cameraId) {
        if (!mMakerSettingsList.containsKey(CameraId.getDeviceId(cameraId))) {
            Log.w(TAG, "getMakerPublicSettings : maker setting is not exist");
            return null;
        }
        return mMakerSettingsList.get(CameraId.getDeviceId(cameraId));
    }

    public MakerHolder(MakerStateListener listener) {
        mMakerStateListener = listener;
    }

    private int getMainCameraId() {
        return CameraId.getMainCameraId(mCameraId);
    }

    /**
     * Shared by all makers of a round; the connect handler counts devices so the listener hears
     * onConnected once per round rather than once per device.
     */
    private final MakerStateCallback mMakerStateCallback = new MakerStateCallback() {
        @Override
        public void onCamDeviceConnectFailed(MakerInterface maker, CamDevice cam) {
            Log.e(TAG, "onCamDeviceConnectFailed : " + maker);
            mMakerStateListener.onConnectFailed();
        }

        @Override
        public void onCamDeviceConnected(MakerInterface maker, CamDevice cam) {
            // For example, with two ids in getIdList(mCameraId), the first connect stores its
            // settings, raises the count to 1, which is below 2, and returns with a warning; the
            // second raises it to 2, resets it, selects the main maker and calls onConnected.
            int deviceId = CameraId.getDeviceId(cam);
            Log.i(TAG, "onCamDeviceConnected : cameraId=" + deviceId + ", maker=" + maker);
            mMakerSettingsList.put(deviceId, new MakerPublicSettings(maker));
            mNumOfConnectingMaker++;

            if (mNumOfConnectingMaker < CameraId.getIdList(mCameraId).size()) {
                Log.w(TAG, "onCamDeviceConnected : There are still connecting devices to maker, " +
                        "the number of connected devices : " + mNumOfConnectingMaker);
                return;
            }
            // Reset before notifying so the next initializeMaker round counts from zero; failed
            // connects and disconnects never touch the count.
            mNumOfConnectingMaker = 0;
            // Picks the main maker from the camera id current at the moment the round completes.
            mMaker = mMakerList.get(CameraId.getDeviceId(CameraId.getMainCameraId(mCameraId)));
            mMakerStateListener.onConnected();
        }

        @Override
        public void onCamDeviceDisconnected(MakerInterface maker, CamDevice cam) {
            Log.i(TAG, "onCamDeviceDisconnected : " + maker);
            mMakerStateListener.onDisconnected();
        }

        @Override
        public void onCamDeviceReady(MakerInterface maker, CamDevice cam) {
            Log.i(TAG, "onCamDeviceReady : " + maker);
            mMakerStateListener.onCamDeviceReady();
        }
    };

    /**
     * A second call while the thread exists returns early, so one thread and handler serve every
     * maker until stop.
     */
    private void startCallbackHandler() {
        if (mCallbackThread != null) {
            return;
        }
        Log.d(TAG, "startCallbackHandler");
        mCallbackThread = new HandlerThread("CamDeviceCallbackThread");
        mCallbackThread.start();
        mCallbackHandler = new Handler(mCallbackThread.getLooper());
    }

    /**
     * quitSafely lets messages already queued run before the looper ends, and join waits for the
     * thread to finish; an interrupt is swallowed and the reference is still dropped, and the
     * method does nothing when the thread was never started.
     */
    private void stopCallbackHandler() {
        Log.v(TAG, "stopCallbackHandler E");
        if (mCallbackThread != null) {
            mCallbackThread.quitSafely();
            try {
                mCallbackThread.join();
            } catch (InterruptedException ignore) {
            }
            mCallbackThread = null;
        }
        Log.v(TAG, "stopCallbackHandler X");
    }

    /**
     * A later call with the same camera id replaces the earlier info.
     */
    public void addConnectionInfo(int cameraId, MakerConnectionInfo cameraParam) {
        mConnectionInfoList.put(cameraId, cameraParam);
    }

    /**
     * The checked CamAccessException is rethrown wrapped in a RuntimeException, so callers see an
     * unchecked failure; the maker used is the target one.
     */
    public void cancelCurrentCapture() {
        try {
            getCurrentMaker().cancelTakePicture();
        } catch (CamAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void clearConnectionInfo() {
        mConnectionInfoList.clear();
    }

    public void dumpLastCaptureResult() {
    }

    public Handler getCallbackHandler() {
        return mCallbackHandler;
    }

    public MakerConnectionInfo getConnectionInfo(int cameraId) {
        return mConnectionInfoList.get(cameraId);
    }

    /**
     * Read from mMaker, the main maker, not from the target maker.
     */
    public CaptureResult getLatestRepeatingCaptureResult() {
        return mMaker.getLatestRepeatingCaptureResult();
    }

    public MakerStateCallback getMakerStateCallback() {
        return mMakerStateCallback;
    }

    /**
     * Asks the target maker, so the value follows setTargetCameraId.
     */
    public <T> T getPrivateSetting(MakerPrivateKey<T> key) {
        return getCurrentMaker().getPrivateSetting(key);
    }

    /**
     * An explicit target wins; otherwise the main camera id derived from mCameraId is used, which
     * changes whenever mCameraId does.
     */
    public int getTargetCameraId() {
        if (mTargetCameraId != -1) {
            return mTargetCameraId;
        }
        return getMainCameraId();
    }

    /**
     * Records mode and camera id, resets the target to the main camera, and builds one maker per
     * id in the camera id's list; it connects nothing itself, and the round is finished by the
     * state callback.
     */
    public void initializeMaker(int currentShootingModeId, int currentCameraId, InternalEngine engine, Handler callbackHandler) {
        mShootingModeId = currentShootingModeId;
        mCameraId = currentCameraId;
        mTargetCameraId = getMainCameraId();
        // The maker and settings maps are cleared. mMaker keeps pointing at the previous main
        // maker until onCamDeviceConnected runs.
        mMakerList.clear();
        mMakerSettingsList.clear();

        // The maker class is chosen per id from the shooting mode, that id and the engine, so
        // devices of one camera id can get different maker classes.
        for (int id : CameraId.getIdList(currentCameraId)) {
            Class<? extends MakerInterface> makerClass = MakerBuilder.getMakerClass(currentShootingModeId, id, engine);
            MakerInterface maker = MakerBuilder.build(makerClass, engine, callbackHandler);
            mMakerList.put(CameraId.getDeviceId(id), maker);
            Log.i(TAG, "initializeMaker : Created maker - cameraId=" + id + ", maker=" + maker);
        }
    }

    /**
     * Answered by the target maker, not mMaker.
     */
    public boolean isPostprocessingSupported() {
        return getCurrentMaker().isPostprocessingSupported();
    }

    /**
     * Like most setters below, this registers on mMaker alone with the shared handler, so it must
     * follow a completed connection round or updateMultiMaker.
     */
    public void setAdaptiveLensModeInfoCallback(AdaptiveLensModeInfoCallback callback) {
        mMaker.setAdaptiveLensModeInfoCallback(callback, mCallbackHandler);
    }

    public void setAeInfoCallback(AeInfoCallback callback) {
        mMaker.setAeInfoCallback(callback, mCallbackHandler);
    }

    public void setAfInfoCallback(AfInfoCallback callback) {
        mMaker.setAfInfoCallback(callback, mCallbackHandler);
    }

    public void setAgifEventCallback(AgifEventCallback callback) {
        mMaker.setAgifEventCallback(callback, mCallbackHandler);
    }

    public void setBokehInfoCallback(BokehInfoCallback callback) {
        mMaker.setBokehInfoCallback(callback, mCallbackHandler);
    }

    public void setBrightnessValueCallback(BrightnessValueCallback callback) {
        mMaker.setBrightnessValueCallback(callback, mCallbackHandler);
    }

    public void setBurstPictureCallback(BurstPictureCallback callback) {
        // Makers whose getMakerType returns 2 skip this registration and only log a warning; every
        // other type registers.
        if (mMaker.getMakerType() == 2) {
            Log.w(TAG, "setBurstPictureCallback : Not supported. return.");
            return;
        }
        mMaker.setBurstPictureCallback(callback, mCallbackHandler);
    }

    public void setBurstShotFpsCallback(BurstShotFpsCallback callback) {
        // Same type check as for burst pictures: type 2 makers are not registered.
        if (mMaker.getMakerType() == 2) {
            Log.w(TAG, "setBurstShotFpsCallback : Not supported. return.");
            return;
        }
        mMaker.setBurstShotFpsCallback(callback, mCallbackHandler);
    }

    public void setCameraRunningDebugInfoCallback(CameraRunningDebugInfoCallback callback) {
        mMaker.setCameraRunningDebugInfoCallback(callback, mCallbackHandler);
    }

    public void setColorTemperatureCallback(ColorTemperatureCallback callback) {
        mMaker.setColorTemperatureCallback(callback, mCallbackHandler);
    }

    public void setCompositionGuideEventCallback(CompositionGuideEventCallback callback) {
        mMaker.setCompositionGuideEventCallback(callback, mCallbackHandler);
    }

    public void setDepthInfoCallback(DepthInfoCallback callback) {
        mMaker.setDepthInfoCallback(callback, mCallbackHandler);
    }

    public void setDofMultiInfoCallback(DofMultiInfoCallback callback) {
        mMaker.setDofMultiInfoCallback(callback, mCallbackHandler);
    }

    public void setDynamicShotCaptureDurationCallback(DynamicShotCaptureDurationCallback callback) {
        mMaker.setDynamicShotCaptureDurationCallback(callback, mCallbackHandler);
    }

    /**
     * Registered on every maker in the map, so each device reports its own dynamic shot info to
     * the same callback.
     */
    public void setDynamicShotInfoCallback(DynamicShotInfoCallback callback) {
        for (Map.Entry<Integer, MakerInterface> entry : mMakerList.entrySet()) {
            entry.getValue().setDynamicShotInfoCallback(callback, mCallbackHandler);
        }
    }

    public void setEvCompensationValueCallback(EvCompensationValueCallback callback) {
        mMaker.setEvCompensationValueCallback(callback, mCallbackHandler);
    }

    public void setEventFinderResultCallback(EventFinderResultCallback callback) {
        mMaker.setEventFinderResultCallback(callback, mCallbackHandler);
    }

    public void setExposureTimeCallback(ExposureTimeCallback callback) {
        mMaker.setExposureTimeCallback(callback, mCallbackHandler);
    }

    public void setFaceDetectionCallback(FaceDetectionInfoCallback callback) {
        mMaker.setFaceDetectionInfoCallback(callback, mCallbackHandler);
    }

    public void setFoodEventCallback(FoodEventCallback callback) {
        mMaker.setFoodEventCallback(callback, mCallbackHandler);
    }

    public void setHandGestureDetectionInfoCallback(HandGestureDetectionInfoCallback callback) {
        mMaker.setHandGestureDetectionInfoCallback(callback, mCallbackHandler);
    }

    public void setLensDirtyDetectCallback(LensDirtyDetectCallback callback) {
        mMaker.setLensDirtyDetectCallback(callback, mCallbackHandler);
    }

    public void setLensInfoCallback(LensInfoCallback callback) {
        mMaker.setLensInfoCallback(callback, mCallbackHandler);
    }

    public void setLightConditionCallback(LightConditionCallback callback) {
        mMaker.setLightConditionCallback(callback, mCallbackHandler);
    }

    public void setLiveHdrStateCallback(LiveHdrStateCallback callback) {
        mMaker.setLiveHdrStateCallback(callback, mCallbackHandler);
    }

    /**
     * Registered on every maker; an exception from any maker ends the loop, leaving makers later
     * in iteration unregistered, and is only logged.
     */
    public void setMainPreviewCallback(PreviewCallback callback) {
        try {
            for (Map.Entry<Integer, MakerInterface> entry : mMakerList.entrySet()) {
                entry.getValue().setMainPreviewCallback(callback, mCallbackHandler);
            }
        } catch (CamAccessException | InvalidOperationException e) {
            Log.e(TAG, "Failed to set preview callback");
        }
    }

    /**
     * Only the entry whose key equals the device id of camera id 20 is registered; when no such
     * entry exists the callback is set nowhere.
     */
    public void setMultiViewCropRoiInfoCallback(MultiViewInfoCallback callback) {
        for (Map.Entry<Integer, MakerInterface> entry : mMakerList.entrySet()) {
            if (entry.getKey() != CameraId.getDeviceId(20)) {
                continue;
            }
            entry.getValue().setMultiViewInfoCallback(callback, mCallbackHandler);
        }
    }

    public void setNdValueCallback(SwNdFilterInfoCallback callback) {
        Log.d(TAG, "setNdValueCallback: ");
        mMaker.setSwNdFilterInfoCallback(callback, mCallbackHandler);
    }

    public void setObjectTrackingInfoCallback(ObjectTrackingInfoCallback callback) {
        mMaker.setObjectTrackingInfoCallback(callback, mCallbackHandler);
    }

    public void setPalmDetectionCallback(PalmDetectionEventCallback callback) {
        mMaker.setPalmDetectionEventCallback(callback, mCallbackHandler);
    }

    public void setPanoramaEventCallback(PanoramaEventCallback callback) {
        mMaker.setPanoramaEventCallback(callback, mCallbackHandler);
    }

    public void setPictureCallback(PictureCallback callback) {
        mMaker.setPictureCallback(callback, mCallbackHandler);
    }

    /**
     * Registered on every maker, not only the main one.
     */
    public void setPreviewSnapShotCallback(PreviewSnapShotCallback callback) {
        for (Map.Entry<Integer, MakerInterface> entry : mMakerList.entrySet()) {
            entry.getValue().setPreviewSnapShotCallback(callback, mCallbackHandler);
        }
    }

    /**
     * Every maker gets the same preview state callback and handler.
     */
    public void setPreviewStateCallback(PreviewStateCallback callback) {
        for (Map.Entry<Integer, MakerInterface> entry : mMakerList.entrySet()) {
            entry.getValue().setPreviewStateCallback(callback, mCallbackHandler);
        }
    }

    public void setQrCodeDetectionEventCallback(QRCodeDetectionEventCallback callback) {
        mMaker.setQRCodeDetectionEventCallback(callback, mCallbackHandler);
    }

    public void setRawPictureCallback(RawPictureCallback callback) {
        // Same type check as the burst setters: type 2 makers skip raw picture registration.
        if (mMaker.getMakerType() == 2) {
            Log.w(TAG, "setRawPictureCallback : Not supported. return.");
            return;
        }
        mMaker.setRawPictureCallback(callback, mCallbackHandler);
    }

    public void setSceneDetectionCallback(SceneDetectionEventCallback callback) {
        mMaker.setSceneDetectionEventCallback(callback, mCallbackHandler);
    }

    public void setSceneDetectionInfoCallback(SceneDetectionInfoCallback callback) {
        mMaker.setSceneDetectionInfoCallback(callback, mCallbackHandler);
    }

    public void setSensorSensitivityCallback(SensorSensitivityCallback callback) {
        mMaker.setSensorSensitivityCallback(callback, mCallbackHandler);
    }

    public void setSingleBokehEventCallback(SingleBokehEventCallback callback) {
        mMaker.setSingleBokehEventCallback(callback, mCallbackHandler);
    }

    /**
     * Every maker in the map gets the same callback and handler.
     */
    public void setSingleTakePictureCallback(STPictureCallback callback) {
        for (Map.Entry<Integer, MakerInterface> entry : mMakerList.entrySet()) {
            entry.getValue().setSTPictureCallback(callback, mCallbackHandler);
        }
    }

    public void setSlowMotionEventDetectionEventCallback(SlowMotionEventDetectionEventCallback callback) {
        mMaker.setSlowMotionEventDetectionEventCallback(callback, mCallbackHandler);
    }

    public void setSmartScanEventCallback(SmartScanEventCallback callback) {
        mMaker.setSmartScanEventCallback(callback, mCallbackHandler);
    }

    public void setStillCaptureProgressCallback(StillCaptureProgressCallback callback) {
        mMaker.setStillCaptureProgressCallback(callback, mCallbackHandler);
    }

    /**
     * Unlike the main preview callback, this goes to mMaker only; access or operation failures are
     * logged and swallowed.
     */
    public void setSubPreviewCallback(PreviewCallback callback) {
        try {
            mMaker.setSubPreviewCallback(callback, mCallbackHandler);
        } catch (CamAccessException | InvalidOperationException e) {
            Log.e(TAG, "Failed to set sub preview callback");
        }
    }

    public void setSuperSlowMotionInfoCallback(SuperSlowMotionInfoCallback callback) {
        Log.d(TAG, "setSuperSlowMotionInfoCallback");
        mMaker.setSuperSlowMotionInfoCallback(callback, mCallbackHandler);
    }

    public void setSwFaceDetectionEventCallback(SwFaceDetectionEventCallback callback) {
        mMaker.setSwFaceDetectionEventCallback(callback, mCallbackHandler);
    }

    /**
     * Sent to the target maker, so it follows setTargetCameraId rather than mMaker.
     */
    public void setSwNdFilterDefaultExposureSettings(int[] sensitivityList, long[] exposureList, float[] apertureList) {
        getCurrentMaker().setSwNdFilterDefaultExposureSettings(sensitivityList, exposureList, apertureList);
    }

    /**
     * Not validated; it stays until initializeMaker, updateMultiMaker or updateSingleMaker resets
     * it, and setting -1 restores the main-camera fallback.
     */
    public void setTargetCameraId(int cameraId) {
        mTargetCameraId = cameraId;
    }

    public void setThumbnailCallback(ThumbnailCallback callback) {
        mMaker.setThumbnailCallback(callback, mCallbackHandler);
    }

    public void setTouchAeStateCallback(TouchAeStateCallback callback) {
        mMaker.setTouchAeStateCallback(callback, mCallbackHandler);
    }

    public void setVirtualApertureCallback(VirtualApertureInfoCallback callback) {
        Log.d(TAG, "setVirtualApertureValueCallback");
        mMaker.setVirtualApertureInfoCallback(callback, mCallbackHandler);
    }

    public void setVirtualReflectorInfoCallback(VirtualReflectorInfoCallback callback) {
        mMaker.setVirtualReflectorInfoCallback(callback, mCallbackHandler);
    }

    public void setZoomLockStateCallback(ZoomLockStateCallback callback) {
        mMaker.setZoomLockStateCallback(callback, mCallbackHandler);
    }

    /**
     * Needed before the setters so they pass a live handler rather than null.
     */
    public void start() {
        startCallbackHandler();
    }

    /**
     * Ends the callback thread; a later start creates a new one because the thread reference is
     * cleared.
     */
    public void stop() {
        stopCallbackHandler();
    }

    /**
     * An unchanged id does nothing; if the previous id was not a multi-camera id, everything is
     * rebuilt and a new connection round is required.
     */
    public void updateMultiMaker(int cameraId, InternalEngine engine, Handler callbackHandler) {
        if (mCameraId == cameraId) {
            return;
        }
        if (!CameraId.isMultiCameraId(mCameraId)) {
            initializeMaker(mShootingModeId, cameraId, engine, callbackHandler);
            return;
        }

        // For a previous multi-camera id no maker is rebuilt: the main maker is reselected from
        // the existing map, and the map yields null if the new main device has no entry.
        mCameraId = cameraId;
        mTargetCameraId = getMainCameraId();
        mMaker = mMakerList.get(CameraId.getDeviceId(getMainCameraId()));
    }

    /**
     * Starts from the maker of the current device; it is kept if MakerBuilder picks the same class
     * for the new id, otherwise a new one is built.
     */
    public void updateSingleMaker(int cameraId, InternalEngine engine, Handler callbackHandler) {
        MakerInterface updateMaker = mMakerList.get(CameraId.getDeviceId(mCameraId));
        Class<? extends MakerInterface> newMakerClass = MakerBuilder.getMakerClass(mShootingModeId, cameraId, engine);
        // Compares exact runtime classes, so a subclass of the chosen class still leads to a new
        // maker.
        if (!updateMaker.getClass().equals(newMakerClass)) {
            updateMaker = MakerBuilder.build(newMakerClass, engine, callbackHandler);
            Log.i(TAG, "updateSingleMaker : Initialized new maker - cameraId=" + cameraId + ", maker=" + updateMaker);
        }

        // The target is set to the new camera id itself, not through getMainCameraId.
        mCameraId = cameraId;
        mTargetCameraId = mCameraId;
        // The map ends with exactly one entry, the kept or new maker under the new device id;
        // mMaker and the settings map are not updated here.
        mMakerList.clear();
        mMakerList.put(CameraId.getDeviceId(mCameraId), updateMaker);
        Log.i(TAG, "updateSingleMaker : maker - cameraId=" + cameraId + ", maker=" + updateMaker);
    }

    /**
     * Receives the state callback's events; onConnected fires once per completed round, while the
     * other three fire once per device event.
     */
    public interface MakerStateListener {
        void onConnected();
        void onConnectFailed();
        void onDisconnected();
        void onCamDeviceReady();
    }
}
