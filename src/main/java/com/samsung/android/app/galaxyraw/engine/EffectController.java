/*
 * Runs camera frames through a SecEffectProcessor instance so that preview, recording and captured
 * pictures get colour filters, user-made "my filter" effects or a fixed effect chosen by an
 * integer mode. The engine calls createEffectProcessor to build the processor and its input
 * SurfaceTexture, then startEffectProcessor to wire surfaces and apply the first effect, and
 * destroyEffectProcessor to tear both down and clear the mode. Between start and stop the class
 * listens to filter, intensity, beauty and flip settings and pushes each accepted change to the
 * processor. Stills and preview snapshots come back through a listener that feeds the engine's
 * thumbnail and picture processors and signals its request queue.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.PlugInFilterManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.plugin.PlugInFilterStorage;
import com.samsung.android.app.galaxyraw.plugin.PlugInMyFilterStorage;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.camera.effect.SecEffectProcessor;

import java.nio.ByteBuffer;
import java.util.ArrayList;

class EffectController implements CameraSettings.CameraSettingChangedListener {

    private static final String TAG = "EffectController";

    /**
     * Message codes the processor passes to onPictureTaken: 3 marks a preview snapshot and 2 marks
     * a still capture.
     */
    private static final int EFFECT_PROCESSOR_MSG_SNAP_IMAGE = 3;
    private static final int EFFECT_PROCESSOR_MSG_STILL_IMAGE = 2;

    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    /**
     * Settings keys that start registers and stop unregisters; the list is filled once in the
     * constructor.
     */
    private final ArrayList<CameraSettings.Key> mSettingChangedListenerKeys = new ArrayList<>();
    /**
     * Current processor mode, 0 meaning no effect processing; startEffectProcessor,
     * enableFilterBypass and the isValid checks select behaviour from this value.
     */
    private int mSecEffectProcessorMode = 0;
    private SecEffectProcessor mSecEffectProcessor = null;
    /**
     * Input surface handed to the processor in startEffectProcessor; it exists only between create
     * and destroy.
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * Receives results from the processor on the looper of the handler passed to
     * createEffectProcessor.
     */
    private final SecEffectProcessor.EffectProcessorListener mSecEffectProcessorListener =
            new SecEffectProcessor.EffectProcessorListener() {
                @Override
                public void onInfo(int message) {
                    Log.v(TAG, "EffectProcessorListener.onInfo : message = " + message);
                }

                @Override
                public void onPictureTaken(int message, byte[] data, int format) {

                }

                @Override
                public void onPictureTaken(int message, ByteBuffer data, int format) {
                    Log.i(TAG, "EffectProcessorListener.onPictureTaken : message = " + message + ", format = " + format);
                    if (message == EFFECT_PROCESSOR_MSG_SNAP_IMAGE) {
                        // A snapshot is turned into a bitmap only when a TAKE_PREVIEW_SNAPSHOT
                        // request is waiting; otherwise the data is ignored, and in both cases the
                        // still branch is skipped.
                        if (mEngine.getRequestQueue().isWaiting(RequestId.TAKE_PREVIEW_SNAPSHOT)) {
                            byte[] buffer = new byte[data.capacity()];
                            data.get(buffer);
                            // The copied bytes are read as YUV at the engine's fixed surface size,
                            // the same size given to the input SurfaceTexture in
                            // createEffectProcessor.
                            Bitmap bitmap = ImageUtils.convertYuvToRGB(mEngine.getCameraContext().getApplicationContext(), buffer,
                                    mEngine.getFixedSurfaceSize().getWidth(), mEngine.getFixedSurfaceSize().getHeight());
                            mEngine.getCameraContext().getLayerManager().getPreviewAnimationLayerManager().onPreviewSnapShotTaken(bitmap);
                            mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
                        }
                        return;
                    }
                    if (message == EFFECT_PROCESSOR_MSG_STILL_IMAGE) {

                        // Picks a thumbnail size that matches the current picture resolution among
                        // the sizes the capability reports.
                        Size thumbnailSize = Util.findThumbnailSize(
                                mEngine.getCapability().getAvailableThumbnailSizes(),
                                Resolution.getResolution(mCameraSettings.getCameraResolution()).getSize());

                        // The thumbnail is made from the processor's own buffer before that buffer
                        // is copied below.
                        mEngine.getThumbnailProcessor().process(data, thumbnailSize, 256, mEngine.getOrientationForCapture());

                        long start = System.currentTimeMillis();
                        ByteBuffer outBuffer = ByteBuffer.allocate(data.capacity());
                        // Rewinding returns the position to 0, so the put copies the whole buffer
                        // even if the thumbnail step moved the position; without it the copy would
                        // start wherever the last reader stopped.
                        data.rewind();
                        outBuffer.put(data);
                        Log.i(TAG, "onPictureTaken : Buffer allocation took " + (System.currentTimeMillis() - start) + "ms");

                        // Format 1 from the effect processor means HEIF output
                        InternalEngine.PictureSavingType maxFormat = (1 == format)
                                ? InternalEngine.PictureSavingType.HEIF : InternalEngine.PictureSavingType.JPEG;
                        // The heap copy, not the processor's buffer, goes to the picture
                        // processor, stamped with the current time.
                        mEngine.getPictureProcessor().process(outBuffer, Util.getCurrentTimeInMillis(), maxFormat);

                        // Listeners are told on the UI thread; the request queue and timers below
                        // are handled on the callback thread right away.
                        mEngine.postToUiThread(() -> mEngine.getCaptureEventListeners().forEach(Engine.CaptureEventListener::onCaptureCompleted));

                        mEngine.getRequestQueue().notifyRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);

                        mEngine.startTransientCaptureStopTimer();
                        mEngine.resetAeAfTriggerForTakingPicture();
                    }
                }
            };

    /**
     * Only collects the keys; nothing is registered until start is called.
     */
    EffectController(CommonEngine engine) {
        mEngine = engine;
        mCameraContext = mEngine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
        initializeSettingChangedListenerKey();
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Changes that arrive before createEffectProcessor or after destroyEffectProcessor are
        // ignored.
        if (!isEffectProcessorActivated()) {
            return;
        }
        Log.d(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + newValue);
        // All three checks must pass. For example, FRONT_PHOTO_FILTER_INTENSITY_LEVEL while the
        // mode is 2 fails isValidMode, and a BACK key while the front camera is open fails
        // isValidFacing. isValidTab is checked for every key, so SAVE_AS_FLIPPED is also dropped
        // in mode 6 or 7 while the filter tab is 0.
        if (!isValidMode(key) || !isValidFacing(key) || !isValidTab()) {
            Log.w(TAG, "onCameraSettingChanged : Return because it is invalid condition, key=" + key.name());
            return;
        }
        switch (key) {
            case BACK_PHOTO_FILTER:
            case FRONT_PHOTO_FILTER:
                // A new filter is applied with the stored intensity for that filter kind, so the
                // current intensity is kept.
                setFilterEffect(newValue, mCameraSettings.getPhotoFilterIntensityLevel());
                break;
            case BACK_PHOTO_FILTER_INTENSITY_LEVEL:
            case FRONT_PHOTO_FILTER_INTENSITY_LEVEL:
            case BACK_VIDEO_FILTER_INTENSITY_LEVEL:
            case FRONT_VIDEO_FILTER_INTENSITY_LEVEL:
            case BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL:
            case FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL:
            case BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL:
            case FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL:
                setFilterIntensityLevel(newValue);
                break;
            case BACK_VIDEO_FILTER:
            case FRONT_VIDEO_FILTER:
                setFilterEffect(newValue, mCameraSettings.getVideoFilterIntensityLevel());
                break;
            case BACK_PHOTO_MY_FILTER:
            case FRONT_PHOTO_MY_FILTER:
                setMyFilterEffect(newValue, mCameraSettings.getPhotoMyFilterIntensityLevel());
                break;
            case BACK_VIDEO_MY_FILTER:
            case FRONT_VIDEO_MY_FILTER:
                setMyFilterEffect(newValue, mCameraSettings.getVideoMyFilterIntensityLevel());
                break;
            case SAVE_AS_FLIPPED:
                setSaveAsFlipped(newValue);
                break;
            case BEAUTY_FILTER_EFFECT_ENABLED:
                // A value of 0 means the beauty filter effect is off, which turns on bypass; any
                // other value restores the filter for the current mode.
                enableFilterBypass(newValue == 0);
                break;
        }
    }

    /**
     * Does nothing if a processor already exists, so the mode is not changed by a second call;
     * destroyEffectProcessor must run first.
     */
    void createEffectProcessor(int mode, int displayRotation, Handler handler) {
        Log.i(TAG, "createEffectProcessor - mode:" + mode + "Rotation : " + displayRotation);
        if (mSecEffectProcessor != null) {
            Log.w(TAG, "createEffectProcessor : returned because mSecEffectProcessor is not null.");
            return;
        }
        mSecEffectProcessorMode = mode;

        // With the back camera and an odd display rotation (1 or 3), the processor is built with
        // the extra constructor argument 3; every other case uses the shorter constructor.
        if (mCameraSettings.getCameraFacing() == CameraCharacteristics.LENS_FACING_BACK && displayRotation % 2 == 1) {
            mSecEffectProcessor = new SecEffectProcessor(mEngine.getCameraContext().getApplicationContext(), 0, 3, handler.getLooper());
        } else {
            mSecEffectProcessor = new SecEffectProcessor(mEngine.getCameraContext().getApplicationContext(), 0, handler.getLooper());
        }

        mSecEffectProcessor.setEffectProcessorListener(mSecEffectProcessorListener);

        // The input texture takes the engine's fixed surface size as its default buffer size.
        mSurfaceTexture = new SurfaceTexture(0);
        mSurfaceTexture.setDefaultBufferSize(mEngine.getFixedSurfaceSize().getWidth(), mEngine.getFixedSurfaceSize().getHeight());
    }

    void destroyEffectProcessor() {
        Log.i(TAG, "destroyEffectProcessor");
        if (mSecEffectProcessor != null) {
            // The listener is cleared first so that no picture callback reaches the engine while
            // the processor is stopped and released.
            mSecEffectProcessor.setEffectProcessorListener(null);
            mSecEffectProcessor.stopProcessing();
            mSecEffectProcessor.release();
            mSecEffectProcessor = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // Resetting the mode makes isEffectProcessorRequired false again after teardown.
        mSecEffectProcessorMode = 0;
    }

    SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * True while a processor instance exists, whatever the mode.
     */
    boolean isEffectProcessorActivated() {
        return mSecEffectProcessor != null;
    }

    /**
     * Based only on the mode, which createEffectProcessor sets before the instance exists and
     * destroyEffectProcessor clears.
     */
    boolean isEffectProcessorRequired() {
        return mSecEffectProcessorMode != 0;
    }

    /**
     * When the post picture processing feature is on, only modes 4 and 5 need the processor for
     * capture; without it, any nonzero mode does.
     */
    boolean isEffectProcessorTakePictureRequired() {
        if (Feature.get(BooleanTag.SUPPORT_POST_PICTURE_PROCESSING)) {
            return mSecEffectProcessorMode == 4
                    || mSecEffectProcessorMode == 5;
        }
        return mSecEffectProcessorMode != 0;
    }

    void setEffectParameter(String parameter) {
        setEffectProcessorParameter(parameter);
    }

    void setRecordingSurface(Surface surface) {
        if (!isEffectProcessorActivated()) {
            Log.w(TAG, "setRecordingSurface : Returned, because EffectProcessor is not activated.");
            return;
        }
        Log.v(TAG, "setRecordingSurface");
        mSecEffectProcessor.setRecordingSurface(surface);
    }

    void start() {
        // Registers this object for each collected key; it must be paired with stop so that the
        // same keys are unregistered.
        mSettingChangedListenerKeys.forEach(key -> mCameraSettings.registerCameraSettingChangedListener(key, this));
    }

    /**
     * Requires createEffectProcessor first, since it uses both the processor and the input
     * SurfaceTexture. The processor is initialized, its surfaces and camera direction are set,
     * processing starts, and only then are the fps hint and the first effect applied.
     */
    void startEffectProcessor(Surface outputPinSurface) {
        if (!isEffectProcessorActivated()) {
            Log.w(TAG, "startEffectProcessor : Returned, because EffectProcessor is not activated.");
            return;
        }
        Log.i(TAG, "startEffectProcessor");
        mSecEffectProcessor.initialize();
        mSecEffectProcessor.setInputSurface(mSurfaceTexture);
        mSecEffectProcessor.setOutputSurface(outputPinSurface, 0);
        // Camera mode 1 is passed for any facing other than back, 0 for back.
        mSecEffectProcessor.setCameraMode(mCameraSettings.getCameraFacing() != CameraCharacteristics.LENS_FACING_BACK ? 1 : 0);
        if (mCameraSettings.getCameraFacing() == CameraCharacteristics.LENS_FACING_FRONT) {
            mSecEffectProcessor.setSaveAsFlipped(mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED));
        }
        mSecEffectProcessor.startProcessing();
        setFpsParam();
        // Apply the initial effect for the processor mode
        switch (mSecEffectProcessorMode) {
            case 1:
                setFilterEffect(mCameraSettings.getPhotoFilter(), mCameraSettings.getPhotoFilterIntensityLevel());
                break;
            case 2:
                setFilterEffect(mCameraSettings.getVideoFilter(), mCameraSettings.getVideoFilterIntensityLevel());
                break;
            case 3:
                mSecEffectProcessor.setEffect(447);
                break;
            case 4:
                mSecEffectProcessor.setEffect(425);
                break;
            case 5:
                mSecEffectProcessor.setEffect(450);
                break;
            case 6:
                setMyFilterEffect(mCameraSettings.getPhotoMyFilter(), mCameraSettings.getPhotoMyFilterIntensityLevel());
                break;
            case 7:
                setMyFilterEffect(mCameraSettings.getVideoMyFilter(), mCameraSettings.getVideoMyFilterIntensityLevel());
                break;
        }
    }

    void stop() {
        mSettingChangedListenerKeys.forEach(key -> mCameraSettings.unregisterCameraSettingChangedListener(key, this));
    }

    void takePicture(ByteBuffer buffer) {
        if (!isEffectProcessorActivated()) {
            Log.w(TAG, "takePicture : Returned, because EffectProcessor is not activated.");
            return;
        }
        Log.i(TAG, "takePicture");

        // Only a HEIF setting of exactly 1 enables HEIF; every other value sends 0.
        int heifEnabled;
        if (mCameraSettings.get(CameraSettings.Key.HEIF) == 1) {
            heifEnabled = 1;
        } else {
            heifEnabled = 0;
        }
        mSecEffectProcessor.takepicture(buffer, heifEnabled);
    }

    void takePreviewSnapshot() {
        if (!isEffectProcessorActivated()) {
            Log.e(TAG, "takePreviewSnapshot : Returned, because EffectProcessor is not activated.");
            return;
        }
        Log.i(TAG, "takePreviewSnapshot");
        mSecEffectProcessor.snapshot();
    }

    /**
     * Bypass only sends an intensity of 0 and leaves the filter selected; turning bypass off
     * reselects the mode's filter with its stored intensity. Modes 3, 4 and 5 get nothing on that
     * path.
     */
    private void enableFilterBypass(boolean bypass) {
        if (bypass) {
            setFilterIntensityLevel(0);
            return;
        }
        switch (mSecEffectProcessorMode) {
            case 1:
                setFilterEffect(mCameraSettings.getPhotoFilter(), mCameraSettings.getPhotoFilterIntensityLevel());
                break;
            case 2:
                setFilterEffect(mCameraSettings.getVideoFilter(), mCameraSettings.getVideoFilterIntensityLevel());
                break;
            case 6:
                setMyFilterEffect(mCameraSettings.getPhotoMyFilter(), mCameraSettings.getPhotoMyFilterIntensityLevel());
                break;
            case 7:
                setMyFilterEffect(mCameraSettings.getVideoMyFilter(), mCameraSettings.getVideoMyFilterIntensityLevel());
        }
    }

    /**
     * Holds exactly the keys handled in onCameraSettingChanged: the filter, my filter and
     * intensity keys for each camera direction, plus the beauty and flip keys.
     */
    private void initializeSettingChangedListenerKey() {
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_PHOTO_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_PHOTO_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_VIDEO_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_VIDEO_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_PHOTO_MY_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_VIDEO_MY_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BEAUTY_FILTER_EFFECT_ENABLED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_PHOTO_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_PHOTO_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_VIDEO_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_VIDEO_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_PHOTO_MY_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_VIDEO_MY_FILTER);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL);
        mSettingChangedListenerKeys.add(CameraSettings.Key.SAVE_AS_FLIPPED);
    }

    /**
     * FRONT keys are accepted only with the front camera and BACK keys only with the back camera;
     * keys without a direction, such as the beauty and flip keys, always pass.
     */
    private boolean isValidFacing(CameraSettings.Key key) {
        int facing = mCameraSettings.getCameraFacing();
        switch (key) {
            case FRONT_PHOTO_FILTER:
            case FRONT_VIDEO_FILTER:
            case FRONT_PHOTO_MY_FILTER:
            case FRONT_VIDEO_MY_FILTER:
            case FRONT_PHOTO_FILTER_INTENSITY_LEVEL:
            case FRONT_VIDEO_FILTER_INTENSITY_LEVEL:
            case FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL:
            case FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL:
                return facing == CameraCharacteristics.LENS_FACING_FRONT;
            case BACK_PHOTO_FILTER:
            case BACK_VIDEO_FILTER:
            case BACK_PHOTO_MY_FILTER:
            case BACK_VIDEO_MY_FILTER:
            case BACK_PHOTO_FILTER_INTENSITY_LEVEL:
            case BACK_VIDEO_FILTER_INTENSITY_LEVEL:
            case BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL:
            case BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL:
                return facing == CameraCharacteristics.LENS_FACING_BACK;
        }
        return true;
    }

    /**
     * Each filter kind is tied to one mode: photo filter 1, video filter 2, photo my filter 6,
     * video my filter 7. Keys outside these groups pass in every mode.
     */
    private boolean isValidMode(CameraSettings.Key key) {
        switch (key) {
            case FRONT_PHOTO_FILTER:
            case BACK_PHOTO_FILTER:
            case BACK_PHOTO_FILTER_INTENSITY_LEVEL:
            case FRONT_PHOTO_FILTER_INTENSITY_LEVEL:
                return mSecEffectProcessorMode == 1;
            case FRONT_VIDEO_FILTER:
            case BACK_VIDEO_FILTER:
            case BACK_VIDEO_FILTER_INTENSITY_LEVEL:
            case FRONT_VIDEO_FILTER_INTENSITY_LEVEL:
                return mSecEffectProcessorMode == 2;
            case FRONT_PHOTO_MY_FILTER:
            case BACK_PHOTO_MY_FILTER:
            case BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL:
            case FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL:
                return mSecEffectProcessorMode == 6;
            case FRONT_VIDEO_MY_FILTER:
            case BACK_VIDEO_MY_FILTER:
            case BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL:
            case FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL:
                return mSecEffectProcessorMode == 7;
        }
        return true;
    }

    /**
     * With no plug-in filter manager every change is allowed. Tab 0 rejects the my filter modes 6
     * and 7, tab 3 rejects the filter modes 1 and 2, and any other tab value accepts all modes.
     */
    private boolean isValidTab() {
        PlugInFilterManager filterManager = mCameraContext.getPlugInFilterManager();
        if (filterManager == null) {
            return true;
        }

        int currentFilterTab = filterManager.getCurrentFilterTab();
        boolean isValid = true;
        if (currentFilterTab == 0) {
            if (mSecEffectProcessorMode == 7
                    || mSecEffectProcessorMode == 6) {
                isValid = false;
            }
        } else if (currentFilterTab == 3) {
            if (mSecEffectProcessorMode == 2
                    || mSecEffectProcessorMode == 1) {
                isValid = false;
            }
        }
        if (!isValid) {
            Log.w(TAG, "isValidTab is false : " + currentFilterTab);
        }
        return isValid;
    }

    /**
     * Forwards the text parameter only while the processor exists; a NullPointerException from the
     * call is logged and not rethrown.
     */
    private void setEffectProcessorParameter(String param) {
        try {
            if (isEffectProcessorActivated()) {
                mSecEffectProcessor.setEffectParameter(param);
            }
        } catch (NullPointerException e) {

            Log.w(TAG, "mSecEffectProcessor is null");
        }
    }

    private void setEffectProcessorParameter(int type, byte[] value) {
        try {
            if (isEffectProcessorActivated()) {
                mSecEffectProcessor.setEffectParameter(type, value);
            }
        } catch (NullPointerException e) {

            Log.w(TAG, "mSecEffectProcessor is null");
        }
    }

    private void setEffectProcessorParameter(int type, Object value, int firstArg, int secondArg) {
        try {
            if (isEffectProcessorActivated()) {
                mSecEffectProcessor.setEffectParameter(type, value, firstArg, secondArg);
            }
        } catch (NullPointerException e) {

            Log.w(TAG, "mSecEffectProcessor is null");
        }
    }

    /**
     * Id 0 clears the filter recorded for capture and sets effect 400. Any other id is looked up
     * in PlugInFilterStorage for its name, package and effect value, each lookup told whether
     * plug-in filters are loaded. The capture settings are updated before the preview effect
     * changes.
     */
    private void setFilter(int filterId) {
        Log.v(TAG, "setFilter : filterId=" + filterId);
        if (!isEffectProcessorActivated()) {
            Log.w(TAG, "setFilter : Returned, because EffectProcessor is not activated.");
            return;
        }
        if (filterId == 0) {
            setFilterForProcessingPicture(100, null, null);
            mSecEffectProcessor.setEffect(400);
        } else {
            final boolean isFilterLoaded = mCameraContext.getPlugInFilterManager().isFilterLoaded(PlugInFilterManager.Type.FILTER);
            setFilterForProcessingPicture(100,
                    PlugInFilterStorage.getFilterNameByFilterId(mCameraContext.getApplicationContext(), filterId, isFilterLoaded),
                    PlugInFilterStorage.getFilterPackageNameByFilterId(mCameraContext.getApplicationContext(), filterId, isFilterLoaded));
            mSecEffectProcessor.setEffect(PlugInFilterStorage.getFilterForSet(mCameraContext.getApplicationContext(), filterId, isFilterLoaded));
        }
    }

    /**
     * The intensity is sent after the filter is selected, so it applies to the newly chosen
     * filter.
     */
    private void setFilterEffect(int resId, int intensity) {
        setFilter(resId);
        setFilterIntensityLevel(intensity);
    }

    /**
     * Records the filter in the engine's private settings so that captured pictures can use it;
     * filter uses mode 100 and my filter uses 102.
     */
    private void setFilterForProcessingPicture(int mode, String id, String packageName) {
        mEngine.setPrivateSetting(MakerPrivateKey.filterMode, mode);
        mEngine.setPrivateSetting(MakerPrivateKey.filterId, Pair.create(id, packageName));
    }

    /**
     * The private setting keeps the raw level while the processor gets ten times that value, for
     * example level 7 becomes "intensity=70". The private setting is written even when the
     * processor is not active.
     */
    private void setFilterIntensityLevel(int level) {
        mEngine.setPrivateSetting(MakerPrivateKey.FILTER_INTENSITY, level);
        setEffectProcessorParameter("intensity=" + (level * 10));
    }

    /**
     * Asks the processor for 60 fps only in a recording mode whose camcorder resolution is a 60
     * fps one; otherwise nothing is sent.
     */
    private void setFpsParam() {
        if (mCameraContext.getShootingModeFeature().isRecordingMode() && CameraResolution.is60FpsCamcorderResolution(Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)))) {
            mSecEffectProcessor.setProcessorParameter("processor,fps=60");
        }
    }

    /**
     * Id 10001 is rejected first, since the log marks it as the create my filter entry and not a
     * my filter id. Id 0 clears the capture filter with mode 102 and sets effect 400. Id 10002
     * sets the effect from a fixed file name and leaves the capture settings alone. Any other id
     * is looked up in PlugInMyFilterStorage with no package name.
     */
    private void setMyFilter(int myFilterId) {
        Log.v(TAG, "setMyFilter : myFilterId = " + myFilterId);
        if (myFilterId == 10001) {
            Log.d(TAG, "setMyFilter : Returned because create my filter is not my filter set id.");
            return;
        }
        if (!isEffectProcessorActivated()) {
            Log.w(TAG, "setMyFilter : Returned because EffectProcessor is not activated.");
            return;
        }
        if (myFilterId == 0) {
            setFilterForProcessingPicture(102, null, null);
            mSecEffectProcessor.setEffect(400);
        } else if (myFilterId == 10002) {
            mSecEffectProcessor.setEffect("[TEMP]my_filter_preview.sel");
        } else {
            final boolean isFilterLoaded = mCameraContext.getPlugInFilterManager().isFilterLoaded(PlugInFilterManager.Type.MY_FILTER);
            setFilterForProcessingPicture(102,
                    PlugInMyFilterStorage.getFilterNameByFilterId(mCameraContext.getApplicationContext(), myFilterId, isFilterLoaded),
                    null);
            mSecEffectProcessor.setEffect(PlugInMyFilterStorage.getMyFilterForSet(mCameraContext.getApplicationContext(), myFilterId, isFilterLoaded));
        }
    }

    private void setMyFilterEffect(int resId, int intensity) {
        // The intensity is stored before setMyFilter, so it is recorded even when setMyFilter
        // returns early, for example for id 10001. setFilterIntensityLevel then writes it again
        // and sends it to the processor.
        mEngine.setPrivateSetting(MakerPrivateKey.FILTER_INTENSITY, intensity);
        setMyFilter(resId);
        setFilterIntensityLevel(intensity);
    }

    /**
     * Uses the processor without a null check; its only caller, onCameraSettingChanged, returns
     * early when no processor exists.
     */
    private void setSaveAsFlipped(int value) {
        mSecEffectProcessor.setSaveAsFlipped(value);
    }
}
