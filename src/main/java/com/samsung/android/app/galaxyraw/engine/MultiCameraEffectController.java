/*
 * Manages a multi-camera effect processor that composes frames from several cameras into one
 * preview. createProcessor builds the processor for the current display rotation, makes one
 * SurfaceTexture per camera id at the fixed surface size, and registers for recording-type setting
 * changes. startProcessor then binds those textures as inputs and the preview surface as output,
 * and destroyProcessor unregisters the listeners and releases the processor and textures. The view
 * mode and the picture-in-picture rectangle are cached in fields so they are applied again when
 * the processor is created or the recording type changes.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.camera.effect.SecMultiProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiCameraEffectController implements CameraSettings.CameraSettingChangedListener {

    private static final String TAG = "MultiCameraEffectController";

    /**
     * One input texture per camera id in the current id list; filled by createProcessor, read by
     * startProcessor and getSurfaceTexture, and cleared on destroy.
     */
    private final Map<Integer, SurfaceTexture> mSurfaceTextureMap = new ConcurrentHashMap<>();
    private SecMultiProcessor mSecMultiCameraProcessor;
    /**
     * View mode sent to the processor, set from the recording type or from createProcessor's
     * argument.
     */
    private int mEffectMode = 0;
    /**
     * Last picture-in-picture rectangle in surface coordinates, kept across processor recreation
     * so its center can be sent again.
     */
    private RectF mLatestPipRect;

    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    MultiCameraEffectController(CommonEngine engine) {
        mEngine = engine;
        mCameraContext = engine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int prevValue, int nextValue) {
        switch (key) {
            case MULTI_RECORDING_TYPE:
            case DUAL_RECORDING_TYPE:
                if (mSecMultiCameraProcessor == null) {
                    return;
                }

                // Recording type 0 selects view mode 1 and type 1 selects mode 0; any other value
                // keeps the previous mode.
                switch (nextValue) {
                    case 0:
                        mEffectMode = 1;
                        break;
                    case 1:
                        mEffectMode = 0;
                        break;
                }

                mSecMultiCameraProcessor.changeViewMode(mEffectMode);

                // Sends the cached center again after the mode change.
                if (mLatestPipRect != null) {
                    mSecMultiCameraProcessor.setPipRect(
                            (mLatestPipRect.left + mLatestPipRect.right) / 2f,
                            (mLatestPipRect.top + mLatestPipRect.bottom) / 2f
                    );
                }
                break;
            case SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING:
                // Only turning the option on forces view mode 1; turning it off leaves the mode as
                // it is.
                if (mSecMultiCameraProcessor == null || nextValue == 0) {
                    return;
                }

                mEffectMode = 1;
                mSecMultiCameraProcessor.changeViewMode(1);
                break;
        }
    }

    void createProcessor(int effectMode, Handler effectProcessorHandler) {
        Log.i(TAG, "createProcessor");
        // A second call without destroyProcessor is ignored, so the listeners are not registered
        // twice.
        if (mSecMultiCameraProcessor != null) {
            Log.w(TAG, "createProcessor : returned because mSecMultiCameraProcessor is not null.");
            return;
        }

        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.MULTI_RECORDING_TYPE, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.DUAL_RECORDING_TYPE, this);

        // An effectMode of 1 gives view mode 1 and 2 gives 0; any other value keeps the cached
        // mode.
        switch (effectMode) {
            case 1:
                mEffectMode = 1;
                break;
            case 2:
                mEffectMode = 0;
                break;
        }

        // An odd rotation is treated as landscape and uses the constructor that takes the extra
        // argument 3.
        if (mCameraContext.getDisplayRotation() % 2 == 1) { // landscape
            mSecMultiCameraProcessor = new SecMultiProcessor(
                    mEngine.getCameraContext().getApplicationContext(), 0,
                    3, effectProcessorHandler.getLooper()
            );
        } else {
            mSecMultiCameraProcessor = new SecMultiProcessor(
                    mEngine.getCameraContext().getApplicationContext(), 0,
                    effectProcessorHandler.getLooper()
            );
        }

        for (int cameraId : CameraId.getIdList(mCameraSettings.getCameraId())) {
            // Each texture uses texture name 0 and the fixed surface size, so every input has the
            // same dimensions.
            SurfaceTexture mainSurfaceTexture = new SurfaceTexture(0);
            mainSurfaceTexture.setDefaultBufferSize(
                    mEngine.getFixedSurfaceSize().getWidth(), mEngine.getFixedSurfaceSize().getHeight());
            mSurfaceTextureMap.put(cameraId, mainSurfaceTexture);
        }

        mSecMultiCameraProcessor.changeViewMode(mEffectMode);

        if (mLatestPipRect != null) {
            mSecMultiCameraProcessor.setPipRect(
                    (mLatestPipRect.left + mLatestPipRect.right) / 2f,
                    (mLatestPipRect.top + mLatestPipRect.bottom) / 2f
            );
        }
    }

    void destroyProcessor() {
        Log.i(TAG, "destroyProcessor");

        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.MULTI_RECORDING_TYPE, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.DUAL_RECORDING_TYPE, this);

        // The listener is cleared before processing stops and the processor is released.
        if (mSecMultiCameraProcessor != null) {
            mSecMultiCameraProcessor.setEffectProcessorListener(null);
            mSecMultiCameraProcessor.stopProcessing();
            mSecMultiCameraProcessor.release();
            mSecMultiCameraProcessor = null;
        }

        mSurfaceTextureMap.clear();
    }

    SurfaceTexture getSurfaceTexture(int cameraId) {
        return mSurfaceTextureMap.get(cameraId);
    }

    boolean isProcessorActivated() {
        return mSecMultiCameraProcessor != null;
    }

    /**
     * Maps the on-screen rectangle into surface coordinates, grows it about its center by
     * offsetSize, caches it, and sends the aspect ratio, scaled height and center to the
     * processor; it does nothing without an active processor.
     */
    void setPipRectPosition(RectF rectF, float offsetSize) {
        if (isProcessorActivated()) {
            float rectRatio = (float) mCameraContext.getCurrentWindowWidth() / mEngine.getFixedSurfaceSize().getHeight();

            RectF newRectF = new RectF(rectF.left / rectRatio, rectF.top / rectRatio,
                    rectF.right / rectRatio, rectF.bottom / rectRatio);

            float oldWidth = newRectF.right - newRectF.left;
            float oldHeight = newRectF.bottom - newRectF.top;

            float newWidth = newRectF.right * offsetSize - newRectF.left * offsetSize;
            float newHeight = newRectF.bottom * offsetSize - newRectF.top * offsetSize;

            // For example, window width 1080 and surface height 1440 give a ratio of 0.75, so
            // (75,75,225,150) becomes (100,100,300,200). With offsetSize 1.5 this becomes 300 by
            // 150 with offsets of 50 and 25, giving (50,75,350,225), aspect 2 and center
            // (200,150).
            float offsetWidth = (newWidth - oldWidth) / 2;
            float offsetHeight = (newHeight - oldHeight) / 2;

            RectF offsetRectF = new RectF(
                    newRectF.left - offsetWidth, newRectF.top - offsetHeight,
                    newRectF.right + offsetWidth, newRectF.bottom + offsetHeight
            );

            mLatestPipRect = offsetRectF;

            mSecMultiCameraProcessor.setPipInfo(
                    oldWidth / oldHeight,
                    newHeight,
                    0f,
                    0f
            );
            mSecMultiCameraProcessor.setPipRect(
                    (offsetRectF.left + offsetRectF.right) / 2f,
                    (offsetRectF.top + offsetRectF.bottom) / 2f
            );
        }
    }

    void setRecordingSurface(Surface recordingSurface) {
        if (!isProcessorActivated()) {
            Log.w(TAG, "setRecordingSurface : Returned because multi camera processor is not activated.");
            return;
        }

        Log.v(TAG, "setRecordingSurface");
        mSecMultiCameraProcessor.setRecordingSurface(recordingSurface);
    }

    /**
     * Must follow createProcessor, because the inputs are the textures created there.
     */
    void startProcessor(Surface previewSurface) {
        if (!isProcessorActivated()) {
            Log.w(TAG, "startProcessor : Returned, because multi camera effect processor is not activated.");
            return;
        }

        Log.i(TAG, "startProcessor");

        mSecMultiCameraProcessor.initialize();
        // Facing 1 maps to camera mode 0 and any other facing to 1; each input below uses the same
        // mapping.
        mSecMultiCameraProcessor.setCameraMode(
                mCameraSettings.getCameraFacing() == 1
                        ? 0
                        : 1
        );

        int index = 0;
        // Inputs are indexed from 0 in id-list order.
        for (int cameraId : CameraId.getIdList(mCameraSettings.getCameraId())) {
            mSecMultiCameraProcessor.setInputSurfaceWithId(
                    mSurfaceTextureMap.get(cameraId),
                    mCameraSettings.getCameraFacing(cameraId) == 1
                            ? 0
                            : 1,
                    index++);
        }

        mSecMultiCameraProcessor.setOutputSurface(previewSurface, 0);
        mSecMultiCameraProcessor.startProcessing();
        // The cached view mode is applied again once processing has started.
        mSecMultiCameraProcessor.changeViewMode(mEffectMode);
    }

    /**
     * Dereferences the processor without checking it, so it needs createProcessor to have run and
     * destroyProcessor not to have run since.
     */
    void switchFacing() {
        Log.i(TAG, "switchFacing");
        mSecMultiCameraProcessor.frontRearSwitch();
    }
}
