/*
 * Drives the camera preview shown on a second display through the view's presentation dialog. It
 * turns camera settings, light conditions, shooting-mode changes, preview and burst events and
 * local timer broadcasts into calls on a SubLcdContract.View. start registers those listeners and
 * broadcasts and connects the extra texture view, and stop undoes them under the same
 * isRearSelfieLaunch check, so the two must be called as a pair. Preview geometry comes from the
 * preview manager's fixed surface size and the view's LCD size, in getPreviewSize, getPreviewRect
 * and getPreviewDisplayMatrix. Between startPreviewHandler and stopPreviewHandler, a background
 * HandlerThread copies the main SurfaceView into a bitmap every 30 ms and hands it to the view on
 * the UI thread.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.lang.ref.WeakReference;

/**
 * Implements the contract's presenter plus five listener interfaces; registerListener and
 * unregisterListener attach and detach it for the BACK_FLASH and GUIDE_LINE settings, light
 * condition, shooting mode, preview and burst events.
 */
class SubLcdPresenter implements SubLcdContract.Presenter, CameraSettings.CameraSettingChangedListener,
        CallbackManager.LightConditionListener, CameraSettings.ShootingModeChangedListener,
        Engine.PreviewEventListener, Engine.BurstCaptureEventListener {
    private static final String TAG = "SubLcdPresenter";
    /**
     * Delay in milliseconds before the first pixel copy and between copies, because handleMessage
     * re-sends the message after each copy; this schedules at most about 33 copies per second.
     */
    private static final int MSG_PIXEL_COPY_DELAY = 30;
    private static final int MSG_PIXEL_COPY = 1;
    /**
     * Set from the last light condition, where 4 or 5 turn it on; refreshFlashIcon reads it when
     * BACK_FLASH is 1.
     */
    private boolean mIsAutoFlashRequired = false;
    /**
     * Last mode received by onShootingModeChanged, passed to isDualPreviewRestrictionCondition; it
     * starts at 3 until a change arrives.
     */
    private int mCurrentShootingMode = 3;
    /**
     * Set by changeMode and reset to -1 by stop; onShootingModeChanged and
     * isDualPreviewRestrictionCondition act on the sub LCD only while it is 1.
     */
    private int mMode;
    private CameraSettings.Key mFitToCoverScreenSettingKey = CameraSettings.Key.FIT_TO_COVER_SCREEN;
    /**
     * Only notifyRecordingPaused sets this; recording start, resume and stop all clear it.
     */
    private boolean mIsRecordingPaused = false;
    private SubLcdContract.View mView;
    private Engine mEngine;
    private CameraContext mCameraContext;
    /**
     * Null whenever no copy thread exists: onStartPreviewCompleted then hides the effect preview,
     * and startPreviewHandler then creates a new thread and handler.
     */
    private HandlerThread mPixelCopyThread;
    private PixelCopyHandler mPixelCopyThreadHandler;
    private CameraSettings mCameraSettings;
    /**
     * Maps the four actions added in registerLocalBroadcast onto view calls; the guide text is
     * hidden while a shutter timer runs and shown again when the timer is canceled.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: action = " + action);
            switch (action) {
                case "camera.action.SHUTTER_TIMER_STARTED":
                    mView.shutterTimerStarted(mEngine.getShutterTimerManager().getTimerMode());
                    mView.setGuideTextLayoutVisibility(false);
                    break;
                case "camera.action.SHUTTER_TIMER_UPDATED":
                    // Tick falls back to 0 when the intent carries no shutterTimerTick extra.
                    int timerTick = intent.getIntExtra("shutterTimerTick", 0);
                    Log.v(TAG, "shutterTimerTick : " + timerTick);
                    mView.shutterTimerUpdate(timerTick);
                    break;
                case "camera.action.SHUTTER_TIMER_CANCELED":
                    mView.shutterTimerCanceled();
                    mView.setGuideTextLayoutVisibility(true);
                    break;
                case "camera.action.RECORDING_START_TIMER_TICK":
                    long timerTickMS = intent.getLongExtra("recordingTimerTick", 0);
                    mView.startRecordingTimerTick(timerTickMS);
                    break;
            }
        }
    };

    public SubLcdPresenter(SubLcdContract.View view, Engine engine, CameraContext cameraContext) {
        mView = view;
        mEngine = engine;
        mCameraContext = cameraContext;
        // The settings object is read once here and then used for most reads and for listener
        // registration.
        mCameraSettings = mCameraContext.getCameraSettings();
    }

    /**
     * Needs the presentation dialog: it creates the extra texture view inside the dialog's
     * texture_view_contianer and then sizes it. Without a dialog it only logs and returns.
     */
    private void connectExtraPreview() {
        if (mView.getPresentationDialog() == null) {
            Log.v(TAG, "connectExtraPreview, presentation is null");
            return;
        }

        mCameraContext.getPreviewManager().createExtraTextureView(mView.getPresentationDialog().findViewById(R.id.texture_view_contianer));
        calculateExtraTextureViewLayout();
    }

    private void connectSurfaceToExtraPreview() {
        // Posted to the UI thread because it creates views; the running check is made when the
        // runnable executes, not when it is posted.
        runOnUiThread(this::connectExtraPreviewIfRunning);
    }

    /**
     * Reads the size the extra texture view currently has in its layout params;
     * updatePreviewLayoutAnimation uses it as the start of the animation.
     */
    private Size getCurrentPreviewSize() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCameraContext.getPreviewManager()
                .getExtraTextureView().getLayoutParams();
        return new Size(lp.width, lp.height);
    }

    /**
     * Fits the fixed surface to one LCD side and derives the other side from the surface's aspect
     * ratio, used crosswise: fixed width over height times the LCD width, or height over width
     * times the LCD height. Example: a fixed surface of 1440 by 1080 on a fold device with LCD
     * width 512 gives 512 by 682.
     */
    private Size getPreviewSize() {
        // The top margin comes from a dimension resource only on SUPPORT_LARGE_COVER_SCREEN
        // devices, and only the fit-off, landscape-surface branch below subtracts it.
        int marginTop = FeatureSupport.isSupported(CameraFeature.SUPPORT_LARGE_COVER_SCREEN)
                ? mCameraContext.getContext().getResources()
                .getDimensionPixelSize(2131166112) : 0;

        int width = mCameraContext.getPreviewManager().getFixedSurfaceSize().getWidth();
        int height = mCameraContext.getPreviewManager().getFixedSurfaceSize().getHeight();
        int surfaceWidth;
        int surfaceHeight;
        // Fold devices always fill the LCD width, whatever the fit-to-cover setting is.
        if (FoldUtil.isDeviceTypeFold()) {
            surfaceWidth = mView.getLcdSize().x;
            surfaceHeight = (int) ((float) width / height * surfaceWidth);
        } else {
            // With fit-to-cover on and a surface narrower than it is tall, large-cover-screen
            // devices fill the LCD height instead of the LCD width.
            if (mCameraSettings.get(mFitToCoverScreenSettingKey) == 1 && width < height) {
                if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_LARGE_COVER_SCREEN)) {
                    surfaceWidth = mView.getLcdSize().x;
                    surfaceHeight = (int) ((float) width / height * surfaceWidth);
                } else {
                    surfaceHeight = mView.getLcdSize().y;
                    surfaceWidth = (int) ((float) height / width * surfaceHeight);
                }
            } else if (mCameraSettings.get(mFitToCoverScreenSettingKey) == 1 && width >= height) {
                surfaceWidth = mView.getLcdSize().x;
                surfaceHeight = (int) ((float) width / height * surfaceWidth);
            } else if (mCameraSettings.get(mFitToCoverScreenSettingKey) == 0 && width >= height) {
                surfaceHeight = mView.getLcdSize().y - marginTop;
                surfaceWidth = (int) ((float) height / width * surfaceHeight);
            } else {
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LARGE_COVER_SCREEN)) {
                    surfaceWidth = mView.getLcdSize().x;
                    surfaceHeight = (int) ((float) width / height * surfaceWidth);
                } else {
                    surfaceHeight = mView.getLcdSize().y;
                    surfaceWidth = (int) ((float) height / width * surfaceHeight);
                }
            }
        }
        return new Size(surfaceWidth, surfaceHeight);
    }

    /**
     * True only when the facing supports dual preview, the facing is not 1 (the front camera, per
     * the log in onLightConditionChanged) and DUAL_PREVIEW is non-zero.
     */
    private boolean isDualPreviewAvailable(int cameraFacing, int shootingMode) {
        if (mCameraContext.getShootingModeFeature().isDualPreviewSupported(cameraFacing)) {
            if (cameraFacing == 1) {
                return false;
            }
            if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when mMode is 1, the current facing is 0 and that facing does not support dual preview;
     * in that case onRestrictionToastRequested shows the cover screen popup.
     */
    private boolean isDualPreviewRestrictionCondition(int shootingMode) {
        return (mMode == 1
                && !mCameraContext.getShootingModeFeature().isDualPreviewSupported(mCameraContext.getCameraSettings().getCameraFacing()))
                && mCameraContext.getCameraSettings().getCameraFacing() == 0;
    }

    /**
     * Long captures are long exposures, astro captures, or multi-exposure captures when
     * LABS_MULTI_EXPOSURE_SHUTTER is not 1. isSwipeButtonAvailable hides the swipe button while
     * such a capture is running.
     */
    private boolean isLongCapture() {
        return isLongExposureCapture() || mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE
                || (mEngine.getCurrentCaptureType() == Engine.CaptureType.MULTI_EXPOSURE_CAPTURE
                    && mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) != 1);
    }

    private boolean isLongExposureCapture() {
        // Compares the shutter speed setting value with 27; any value above it counts as long
        // exposure.
        return mCameraContext.getCameraSettings().getShutterSpeed() > 27;
    }

    /**
     * All three conditions must hold: no interval capture is running, rear selfie is supported,
     * and no long capture is in progress.
     */
    private boolean isSwipeButtonAvailable() {
        return !mEngine.getShutterTimerManager().isIntervalCaptureRunning()
                && mCameraContext.getShootingModeFeature().isRearSelfieSupported()
                && !(mCameraContext.isCapturing() && isLongCapture());
    }

    void clearView() {
        mView.clear();
    }

    /**
     * Runs on the UI thread from connectSurfaceToExtraPreview and skips connecting while the
     * camera is not running.
     */
    void connectExtraPreviewIfRunning() {
        if (!mCameraContext.isRunning()) {
            Log.d(TAG, "connectSurfaceToExtraPreview - return, because camera is not running");
            return;
        }

        connectExtraPreview();
    }

    void slidePreviewRectIn() {
        mView.startPreviewRectSlideInAnimation();
    }

    /**
     * Resizes the blur image to the computed preview size before the view starts animating the
     * given bitmap.
     */
    void animatePreview(Bitmap bitmap) {
        Size previewSize = getPreviewSize();
        mView.updateBlurImageSize(previewSize);
        mView.startPreviewAnimation(bitmap);
    }

    void hideEffectPreview2() {
        mView.hideEffectPreview();
    }

    void showEffectPreview2() {
        mView.showEffectPreview();
    }

    void updatePreview2(Bitmap bitmap) {
        mView.updatePreview(bitmap);
    }

    /**
     * The flash icon is on when BACK_FLASH is 2, or when it is 1 and the last light condition
     * asked for auto flash; in every other case it is off.
     */
    private void refreshFlashIcon() {
        if (mCameraSettings.get(CameraSettings.Key.BACK_FLASH) == 2
                || (mCameraSettings.get(CameraSettings.Key.BACK_FLASH) == 1 && mIsAutoFlashRequired)) {
            mView.refreshFlashIcon(true);
        } else {
            mView.refreshFlashIcon(false);
        }
    }

    private void refreshRecordingIcon(int cameraFacing) {
        // The recording icon and its guide text layout are enabled only on non-fold devices with
        // facing 0, dual preview supported, single take unsupported and no capture running; every
        // other case disables both.
        if (!FoldUtil.isDeviceTypeFold() && cameraFacing == 0
                && mCameraContext.getShootingModeFeature().isDualPreviewSupported(cameraFacing)
                && !mCameraContext.getShootingModeFeature().isSingleTakePictureSupported()
                && !mCameraContext.isCapturing()) {
            mView.refreshRecordingIcon(true);
            mView.updateGuideTextLayoutParams(true);
        } else {
            mView.refreshRecordingIcon(false);
            mView.updateGuideTextLayoutParams(false);
        }
    }

    /**
     * Must be balanced by unregisterListener; start and stop call the two under the same
     * isRearSelfieLaunch check.
     */
    private void registerListener() {
        Log.v(TAG, "registerListener");

        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.GUIDE_LINE, this);
        mEngine.getCallbackManager().registerLightConditionListener(this);
        mCameraContext.getCameraSettings().registerShootingModeChangedListener(this);
        mEngine.registerPreviewEventListener(this);
        mEngine.registerBurstCaptureEventListener(this);
    }

    private void registerLocalBroadcast() {
        Log.v(TAG, "registerLocalBroadcast");

        IntentFilter localBroadcastFilter = new IntentFilter();
        localBroadcastFilter.addAction("camera.action.SHUTTER_TIMER_STARTED");
        localBroadcastFilter.addAction("camera.action.SHUTTER_TIMER_UPDATED");
        localBroadcastFilter.addAction("camera.action.SHUTTER_TIMER_CANCELED");
        localBroadcastFilter.addAction("camera.action.RECORDING_START_TIMER_TICK");
        // Registers the final receiver field, which unregisterLocalBroadcast passes again to
        // detach the same instance.
        CameraLocalBroadcastManager.register(mCameraContext.getContext(), mLocalBroadcastReceiver, localBroadcastFilter);
    }

    private void requestState(int state) {
        mCameraContext.getDeviceStateManager().requestState(state);
    }

    private void unregisterListener() {
        Log.v(TAG, "unregisterListener");

        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.GUIDE_LINE, this);
        mEngine.getCallbackManager().unregisterLightConditionListener(this);
        mCameraContext.getCameraSettings().unregisterShootingModeChangedListener(this);
        mEngine.unregisterPreviewEventListener(this);
        mEngine.unregisterBurstCaptureEventListener(this);
    }

    private void unregisterLocalBroadcast() {
        Log.v(TAG, "unregisterLocalBroadcast");
        CameraLocalBroadcastManager.unregister(mCameraContext.getContext(), mLocalBroadcastReceiver);
    }

    /**
     * Called from the PixelCopy callback on the copy thread; the bitmap reaches the view on the UI
     * thread.
     */
    private void updateCopiedPreview(Bitmap bitmap) {
        runOnUiThread(() -> updatePreview2(bitmap));
    }

    /**
     * Applies the target size to the preview and effect preview at once;
     * updatePreviewLayoutAnimation reaches the same size step by step.
     */
    private void updatePreviewLayout() {
        Size size = getPreviewSize();
        mView.updatePreviewSize(size);
        mView.updateEffectPreviewSize(size);
        // Flips the texture view about its X axis; getPreviewDisplayMatrix likewise starts with a
        // vertical flip.
        mCameraContext.getPreviewManager().getExtraTextureView().setRotationX(180);
    }

    /**
     * Animates from the texture view's current layout size to getPreviewSize over 400 ms. Each
     * frame interpolates both sides linearly; for example, 512 by 682 to 512 by 910 gives 512 by
     * 796 at value 0.5. It then resizes the preview, effect preview and blur image and refreshes
     * the rounded corner background.
     */
    private void updatePreviewLayoutAnimation() {
        Size endSize = getPreviewSize();
        Size startSize = getCurrentPreviewSize();
        int widthDiff = endSize.getWidth() - startSize.getWidth();
        int heightDiff = endSize.getHeight() - startSize.getHeight();

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(400);
        // The path interpolator shapes only the curve of the 0 to 1 value; the interpolated sizes
        // are truncated to int on every frame.
        animator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0, 1));

        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            Size updateSize = new Size((int) (startSize.getWidth() + animatedValue * widthDiff),
                    (int) (startSize.getHeight() + animatedValue * heightDiff));
            mView.updatePreviewSize(updateSize);
            mView.updateEffectPreviewSize(updateSize);
            mView.updateBlurImageSize(updateSize);
            updateRoundedCornerBackgroundView();
        });
        mCameraContext.getPreviewManager().getExtraTextureView().setRotationX(180);
        animator.start();
    }

    /**
     * Returns early until the extra texture view exists. It resets the created flag and refreshes
     * the LCD size before computing the layout, because getPreviewSize reads that size. The view
     * becomes visible only when DUAL_PREVIEW is 1 and facing 0 supports dual preview.
     */
    public void calculateExtraTextureViewLayout() {
        Log.d(TAG, "calculateExtraTextureViewLayout");
        if (mCameraContext.getPreviewManager().getExtraTextureView() == null) {
            Log.w(TAG, "calculateExtraTextureViewLayout : Returned because extra textureView is not created yet");
            return;
        }
        mCameraContext.getPreviewManager().setExtraPreviewTextureViewCreated(false);
        mView.updateLcdSize();
        updatePreviewLayout();
        if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) == 1
                && mCameraContext.getShootingModeFeature().isDualPreviewSupported(mCameraSettings.getCameraFacing())
                && mCameraSettings.getCameraFacing() == 0) {
            mCameraContext.getPreviewManager().setExtraTextureViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancelRequest() {
        mCameraContext.getDeviceStateManager().cancelRequest();
    }

    public void changeMode(int mode) {
        mMode = mode;
    }

    @Override
    public void clear() {
    }

    /**
     * Builds a matrix that maps a 2000 by 2000 square centred on the origin onto the preview. It
     * flips Y, rotates by the sensor orientation, scales to the preview size and moves the centre
     * to the preview centre, then offsets the result into its LCD position.
     */
    @Override
    public Matrix getPreviewDisplayMatrix() {
        int sensorOrientation = mEngine.getCapability().getSensorOrientation() % 360;

        // Default preview height is the LCD width times fixed width over fixed height; for
        // example, 512 with a 1440 by 1080 surface gives 682.
        int extraPreviewWidth = mView.getLcdSize().x;
        int extraPreviewHeight = (int) ((float) extraPreviewWidth / mCameraContext.getPreviewManager()
                .getFixedSurfaceSize().getHeight() * mCameraContext.getPreviewManager().getFixedSurfaceSize().getWidth());
        int marginTop = FeatureSupport.isSupported(CameraFeature.SUPPORT_LARGE_COVER_SCREEN)
                ? mCameraContext.getContext().getResources().getDimensionPixelSize(2131166112) : 0;

        // Flip devices with fit-to-cover off fill the LCD height minus the top margin instead, as
        // getPreviewSize does for a landscape surface.
        if (FoldUtil.isDeviceTypeFlip() && mCameraContext.getCameraSettings().get(mFitToCoverScreenSettingKey) == 0) {
            extraPreviewHeight = mView.getLcdSize().y - marginTop;
            extraPreviewWidth = (int) ((float) mCameraContext.getPreviewManager().getFixedSurfaceSize().getHeight() / mCameraContext.getPreviewManager().getFixedSurfaceSize().getWidth()
                    * extraPreviewHeight);
        }

        Matrix matrix = MatrixFactory.create();
        matrix.postScale(1, -1);
        matrix.postRotate(sensorOrientation);
        final int FD_WIDTH = 2000;
        final int FD_HEIGHT = 2000;
        // Scale example: a 512 by 682 preview gives factors 0.256 and 0.341, so the corner (-1000,
        // -1000) lands at (-256, -341) and the next translate moves it to (0, 0).
        matrix.postScale(extraPreviewWidth / (float) FD_WIDTH, extraPreviewHeight / (float) FD_HEIGHT);
        matrix.postTranslate(extraPreviewWidth / 2f, extraPreviewHeight / 2f);

        // Fold devices place the preview at a fraction of the LCD height read from a resource, and
        // return without the centering offsets below.
        if (FoldUtil.isDeviceTypeFold()) {
            int deviceHeight = mView.getLcdSize().y;
            float topMatrix =
                    mCameraContext.getContext().getResources().getFraction(2131296307, 1, 1);
            matrix.postTranslate(0f, deviceHeight * topMatrix);
            return matrix;
        }
        // With fit-to-cover off, the preview is centred horizontally below the top margin; with it
        // on, the preview is centred vertically.
        if (mCameraContext.getCameraSettings().get(mFitToCoverScreenSettingKey) == 0) {
            matrix.postTranslate((mView.getLcdSize().x - extraPreviewWidth) / 2f, marginTop);
        } else {
            matrix.postTranslate(0f, (mView.getLcdSize().y - extraPreviewHeight) / 2f);
        }
        return matrix;
    }

    /**
     * Gives the preview's rectangle in LCD coordinates at full LCD width, with the top centred
     * vertically except on fold devices. Example: LCD height 748 and preview height 682 give top
     * 33 and bottom 715. The guide lines are sized from this rectangle.
     */
    @Override
    public Rect getPreviewRect() {
        int extraPreviewWidth = mView.getLcdSize().x;
        int extraPreviewHeight = (int) ((float) extraPreviewWidth / mCameraContext.getPreviewManager()
                .getFixedSurfaceSize().getHeight() * mCameraContext.getPreviewManager().getFixedSurfaceSize().getWidth());
        float top;
        if (FoldUtil.isDeviceTypeFold()) {
            top = (mView.getLcdSize().y * mCameraContext.getContext().getResources()
                    .getFraction(2131296307, 1, 1));
        } else {
            top = (float) (mView.getLcdSize().y - extraPreviewHeight) / 2;
        }
        return RectFactory.create(0, (int) top, extraPreviewWidth, (int) top + extraPreviewHeight);
    }

    public void hidePalmRect() {
        mView.hidePalmRect();
    }

    @Override
    public boolean isFitToCoverScreenEnabled() {
        return mCameraContext.getCameraSettings().get(mFitToCoverScreenSettingKey) == 1;
    }

    @Override
    public boolean isPalmEnabled() {
        return mCameraSettings.get(CameraSettings.Key.PALM_DETECTION) == 1;
    }

    @Override
    public boolean isRecordingPaused() {
        return mIsRecordingPaused;
    }

    @Override
    public boolean isRunning() {
        return mCameraContext.isRunning();
    }

    public void notifyRecordingPaused() {
        mIsRecordingPaused = true;
        mView.videoRecordingPaused();
    }

    public void notifyRecordingResumed() {
        mIsRecordingPaused = false;
        mView.videoRecordingResumed();
    }

    public void notifyRecordingStarted() {
        mIsRecordingPaused = false;
        mView.videoRecordingStarted();
    }

    /**
     * Re-evaluates the recording icon because its condition includes isCapturing.
     */
    public void notifyRecordingStopped() {
        mIsRecordingPaused = false;
        refreshRecordingIcon(mCameraSettings.getCameraFacing());
        mView.videoRecordingStopped();
    }

    /**
     * Only the bottom edges are compared: a larger end bottom slides the preview rect in on the UI
     * thread, a smaller one is stored in the view as a pending animation, and equal bottoms do
     * nothing.
     */
    @Override
    public void onAreaAnimationRequested(Rect endRect, Rect startRect) {
        if (endRect.bottom > startRect.bottom) {
            runOnUiThread(this::slidePreviewRectIn);
        } else if (endRect.bottom < startRect.bottom) {
            mView.setPendingAnimation(endRect);
        }
    }

    @Override
    public void onBurstCaptureCompleted() {
        mView.hideToast();
        onRefreshSwipeButton();
    }

    @Override
    public void onBurstCaptureProgress(int captureCount) {
    }

    @Override
    public void onBurstCaptureStarted() {
        // Ignored unless DUAL_PREVIEW is exactly 1; the swipe button then stays hidden until
        // onBurstCaptureCompleted refreshes it.
        if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) != 1) {
            return;
        }
        mView.onBurstCaptureStarted();
        mView.refreshSwipeButton(false);
    }

    /**
     * Only BACK_FLASH and GUIDE_LINE are registered. A GUIDE_LINE value of 0 hides the lines, and
     * any other value shows them sized to getPreviewRect.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldVlaue, int newValue) {
        Log.v(TAG, "onCameraSettingChanged : key = " + key + ", nextValue = " + newValue);

        switch (key) {
            case BACK_FLASH:
                refreshFlashIcon();
                mView.refreshIndicator();
                break;
            case GUIDE_LINE:
                mView.updateGuideLineSize(getPreviewRect(), newValue != 0);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the setting, where 0 becomes 1 and any other value becomes 0, then updates the
     * button and animates the preview. The setting must be written first because getPreviewSize
     * reads it.
     */
    @Override
    public void onFitToCoverScreenButtonClicked() {
        Log.i(TAG, "onFitToCoverScreenButtonClicked");

        if (mCameraContext.getCameraSettings().get(mFitToCoverScreenSettingKey) == 0) {
            mCameraContext.getCameraSettings().set(mFitToCoverScreenSettingKey, 1);
            mView.setFitToScreenButtonResource(true);
        } else {
            mCameraContext.getCameraSettings().set(mFitToCoverScreenSettingKey, 0);
            mView.setFitToScreenButtonResource(false);
        }
        updatePreviewLayoutAnimation();
    }

    /**
     * Passes key down and key up from the presentation dialog to the activity; any other action is
     * not consumed.
     */
    @Override
    public boolean onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return mCameraContext.getActivity().onKeyDown(keyCode, event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return mCameraContext.getActivity().onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public void onLightConditionChanged(int condition) {
        // The auto-flash flag is updated before the facing check, so refreshFlashIcon sees the
        // latest condition even when this call returns early for facing 1.
        mIsAutoFlashRequired = condition == 4
                || condition == 5;

        int cameraFacing = mCameraSettings.getCameraFacing();
        if (cameraFacing == 1) {
            Log.d(TAG, "front flash is not supported");
            return;
        }
        // Only the PHOTO_TORCH flash type, with FLASH set to 1, refreshes the icon and indicator
        // here.
        switch (mCameraContext.getShootingModeFeature().getSupportedFlashType(cameraFacing)) {
            case PHOTO_TORCH:
                if (mCameraSettings.get(CameraSettings.Key.FLASH) == 1) {
                    if (mIsAutoFlashRequired) {
                        mView.refreshFlashIcon(true);
                    } else {
                        mView.refreshFlashIcon(false);
                    }
                    mView.refreshIndicator();
                }
                break;
            default:
                break;
        }
    }

    public void onPause() {
        mView.onPause();
    }

    @Override
    public void onPreviewAnimationRequested(Bitmap bitmap) {
        runOnUiThread(() -> animatePreview(bitmap));
    }

    /**
     * Stops this presenter first, then turns rear selfie on, sets REAR_SELFIE_MODE to 1 and
     * requests device state 6. It saves an entry count of 1, which later makes
     * onRefreshSwipeButton hide the swipe arrow and guide text.
     */
    @Override
    public void onRearSelfieModeChanged() {
        Log.i(TAG, "onRearSelfieModeChanged");

        stop();
        cancelRequest();
        mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        mCameraContext.getRearSelfieManager().setRearSelfie(true);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshRearSelfieShootingMode();
        mCameraContext.getRearSelfieManager().showRearSelfieGuideView();
        mCameraSettings.set(CameraSettings.Key.REAR_SELFIE_MODE, 1);
        requestState(6);
        SharedPreferencesHelper.savePreferences(mCameraContext.getContext(), "rear_selfie_entry_count", 1);
    }

    @Override
    public void onRefreshSwipeButton() {
        // The arrow and guide text stay hidden once the saved rear selfie entry count reaches 1.
        mView.refreshSwipeButton(isSwipeButtonAvailable());
        if (SharedPreferencesHelper.loadPreferences(mCameraContext.getContext(), "rear_selfie_entry_count", 0) >= 1) {
            mView.hideSwipeButtonArrowAndGuideText();
        }
    }

    public void onRestrictionToastRequested() {
        if (isDualPreviewRestrictionCondition(mCurrentShootingMode)) {
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.COVER_SCREEN_POPUP,
                    mCameraContext.getContext().getString(2131952423));
        }
    }

    /**
     * Changes the sub LCD only while mMode is 1. When dual preview is available, it connects if no
     * dialog exists yet, shows the layouts and requests state 4; otherwise it hides the layouts.
     * The swipe button is refreshed in every case.
     */
    @Override
    public void onShootingModeChanged(int mode, int cameraFacing, boolean isFacingSwitching) {
        Log.d(TAG, String.format("onShootingModeChanged: shooting mode - %d, facing - %d, isFacingSwitch - %b, mMode - %d", mode, cameraFacing, isFacingSwitching, mMode));
        mCurrentShootingMode = mode;
        mView.setLiveFocusGuideVisibility(false);

        if (mMode == 1) {
            if (isDualPreviewAvailable(cameraFacing, mode)) {
                if (mView.getPresentationDialog() == null) {
                    updateDualPreviewStatus(true);
                }
                mCameraContext.getPreviewManager().setExtraTextureViewVisibility(View.VISIBLE);
                mView.setVisibleSubLcdLayout(View.VISIBLE);
                mView.setVisiblePreviewLayout(View.VISIBLE);
                refreshFlashIcon();
                requestState(4);
            } else {
                // During a facing switch the dialog stays connected, and further below a black
                // image view is shown.
                if (mView.getPresentationDialog() != null && !isFacingSwitching) {
                    updateDualPreviewStatus(false);
                }
                mView.setVisiblePreviewLayout(View.INVISIBLE);
                mView.setVisibleSubLcdLayout(View.INVISIBLE);
            }
            refreshRecordingIcon(cameraFacing);
            if (isFacingSwitching) {
                mView.showBlackImageView();
            }
            mView.refreshIndicator();
        }
        onRefreshSwipeButton();
    }

    @Override
    public void onShutterAnimationRequested() {
        mView.startShutterAnimation();
        mView.refreshIndicator();
    }

    /**
     * Here dual preview availability depends only on facing and feature support, not on the
     * DUAL_PREVIEW setting. The effect preview is hidden only when no copy thread exists, and
     * guide lines are skipped on a rear selfie launch.
     */
    @Override
    public void onStartPreviewCompleted() {
        int cameraFacing = mCameraSettings.getCameraFacing();
        boolean isDualPreviewAvailable = cameraFacing != 1
                && mCameraContext.getShootingModeFeature().isDualPreviewSupported(mCameraSettings.getCameraFacing());
        if (mPixelCopyThread == null) {
            runOnUiThread(this::hideEffectPreview2);
        }
        mView.onStartPreviewCompleted(isDualPreviewAvailable);
        if (!mCameraContext.isRearSelfieLaunch()) {
            mView.updateGuideLineSize(getPreviewRect(), mCameraSettings.get(CameraSettings.Key.GUIDE_LINE) != 0);
        }
        updateRoundedCornerBackgroundView();
    }

    @Override
    public void onStartPreviewRequested() {
    }

    public void onToastHideRequested() {
        mView.hideToast();
        onRefreshSwipeButton();
    }

    public void onToastRequested(String message) {
        // The swipe button stays hidden while the toast shows, until onToastHideRequested restores
        // it.
        mView.showToast(message);
        mView.refreshSwipeButton(false);
    }

    /**
     * Posts to the activity's UI thread; callbacks and the copy thread use it for view work.
     */
    @Override
    public void runOnUiThread(Runnable runnable) {
        mCameraContext.getActivity().runOnUiThread(runnable);
    }

    public void showLiveFocusGuide(boolean isShow) {
        mView.showLiveFocusGuide(isShow);
    }

    /**
     * A rear selfie launch only connects the sub LCD and requests state 4. Other launches also
     * connect the extra preview and register listeners and broadcasts, which stop undoes under the
     * same check.
     */
    @Override
    public void start() {
        Log.d(TAG, "start");
        mView.connectSubLcd();
        if (mCameraContext.isRearSelfieLaunch()) {
            requestState(4);
        } else {
            connectSurfaceToExtraPreview();
            registerListener();
            registerLocalBroadcast();
        }
    }

    /**
     * Creates the copy thread and handler only when none exists, then drops any queued copy
     * message and queues one after 30 ms, so only one copy loop runs. It also shows the effect
     * preview on the UI thread.
     */
    public void startPreviewHandler() {
        Log.d(TAG, "startPreviewHandler");
        if (mPixelCopyThread == null) {
            mPixelCopyThread = new HandlerThread("PixelCopyThread");
            mPixelCopyThread.start();
            mPixelCopyThreadHandler = new PixelCopyHandler(this, mPixelCopyThread.getLooper());
        }
        mPixelCopyThreadHandler.removeMessages(MSG_PIXEL_COPY);
        mPixelCopyThreadHandler.sendEmptyMessageDelayed(MSG_PIXEL_COPY, MSG_PIXEL_COPY_DELAY);
        runOnUiThread(this::showEffectPreview2);
    }

    /**
     * Resetting mMode to -1 makes later shooting mode changes leave the sub LCD alone until
     * changeMode sets it again.
     */
    @Override
    public void stop() {
        Log.d(TAG, "stop");
        mMode = -1;
        cancelRequest();
        if (!mCameraContext.isRearSelfieLaunch()) {
            unregisterListener();
            unregisterLocalBroadcast();
        }
        mView.disconnectSubLcd();
        runOnUiThread(this::clearView);
    }

    /**
     * Makes the extra texture view visible again, drops the queued copy message and quits the
     * thread safely, blocking until it ends. An interrupt while joining is ignored, and the thread
     * field is cleared either way. The handler field is replaced only when startPreviewHandler
     * creates a new thread.
     */
    public void stopPreviewHandler() {
        Log.d(TAG, "stopPreviewHandler");
        mCameraContext.getPreviewManager().setExtraTextureViewVisibility(View.VISIBLE);
        if (mPixelCopyThreadHandler != null) {
            mPixelCopyThreadHandler.removeMessages(MSG_PIXEL_COPY);
        }
        if (mPixelCopyThread != null) {
            mPixelCopyThread.quitSafely();
            try {
                mPixelCopyThread.join();
            } catch (InterruptedException e) {
            }
            mPixelCopyThread = null;
        }
    }

    /**
     * Does nothing in rear selfie mode. With true, it requests state 4, connects the sub LCD and
     * extra preview if the dialog is missing or not showing, then shows the layouts and refreshes
     * icons, indicator and swipe button. With false, it disconnects, cancels the state request and
     * stops the copy thread.
     */
    public void updateDualPreviewStatus(boolean isOnlyChangeDualPreviewStatus) {
        if (mCameraContext.getCameraSettings().get(CameraSettings.Key.REAR_SELFIE_MODE) == 1) {
            Log.v(TAG, "updateDualPreviewStatus returned, this is rear selfie mode");
            return;
        }

        Log.i(TAG, "updateDualPreviewStatus:" + isOnlyChangeDualPreviewStatus);

        if (isOnlyChangeDualPreviewStatus) {
            requestState(4);
            if (mView.getPresentationDialog() == null || !mView.getPresentationDialog().isShowing()) {
                mView.connectSubLcd();
                connectSurfaceToExtraPreview();
            }
            mCameraContext.getPreviewManager().setExtraTextureViewVisibility(View.VISIBLE);
            mView.setVisibleSubLcdLayout(View.VISIBLE);
            mView.setVisiblePreviewLayout(View.VISIBLE);
            refreshFlashIcon();
            refreshRecordingIcon(mCameraSettings.getCameraFacing());
            mView.refreshIndicator();
            onRefreshSwipeButton();
        } else {
            mView.disconnectSubLcd();
            cancelRequest();
            stopPreviewHandler();
        }
    }

    /**
     * Refreshes the LCD size before laying out again, because getPreviewSize depends on it.
     */
    public void updateMatrix() {
        mView.updateLcdSize();
        updatePreviewLayout();
    }

    public void updatePalmRect(Rect palmRect) {
        mView.updatePalmRect(palmRect);
    }

    public void updatePauseRecordingLayout() {
        mView.startPauseBackgroundAnimation();
    }

    public void updateResumeRecordingLayout() {
        mView.startResumeBackgroundAnimation();
    }

    /**
     * Builds the rounded background rect from the texture view's start margin, top margin, width
     * and height. It does nothing before that view exists, and runs on every animation frame so
     * the background follows the resize.
     */
    public void updateRoundedCornerBackgroundView() {
        if (mCameraContext.getPreviewManager().getExtraTextureView() != null) {
            ViewGroup.MarginLayoutParams previewLayoutParams =
                    (ViewGroup.MarginLayoutParams) mCameraContext.getPreviewManager().getExtraTextureView().getLayoutParams();
            Rect rect = RectFactory.create(previewLayoutParams.getMarginStart(),
                    previewLayoutParams.topMargin,
                    previewLayoutParams.getMarginStart() + previewLayoutParams.width,
                    previewLayoutParams.topMargin + previewLayoutParams.height);
            mView.updateRoundedCornerBackgroundView(rect);
        }
    }

    /**
     * Holds the presenter through a WeakReference, so queued messages do not keep it reachable;
     * each MSG_PIXEL_COPY copies one frame and schedules the next.
     */
    public static class PixelCopyHandler extends Handler {
        private final WeakReference<SubLcdPresenter> mSubScreenPresenter;

        private PixelCopyHandler(SubLcdPresenter subLcdPresenter, Looper looper) {
            super(looper);
            mSubScreenPresenter = new WeakReference<>(subLcdPresenter);
        }

        /**
         * Copies only while the engine is PREVIEWING and the surface view has a positive size. The
         * bitmap uses the same width-based height formula as getPreviewRect. PixelCopy scales the
         * surface into it and calls back on this handler's thread, which posts the bitmap to the
         * UI thread; failures are only logged.
         */
        private void copyPreviewSurface() {
            SubLcdPresenter presenter = mSubScreenPresenter.get();
            SurfaceView surfaceView = presenter.mCameraContext.getPreviewManager().getSurfaceView();

            if (!presenter.mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                Log.w(TAG, "current state is not PREVIEWING");
                return;
            }
            if (surfaceView == null || surfaceView.getWidth() <= 0 || surfaceView.getHeight() <= 0) {
                return;
            }
            int extraPreviewWidth = presenter.mView.getLcdSize().x;
            int extraPreviewHeight = (int) ((float) extraPreviewWidth /
                    presenter.mCameraContext.getPreviewManager().getFixedSurfaceSize().getHeight() *
                    presenter.mCameraContext.getPreviewManager().getFixedSurfaceSize().getWidth());

            Bitmap bitmap = Bitmap.createBitmap(extraPreviewWidth, extraPreviewHeight, Bitmap.Config.ARGB_8888);

            PixelCopy.request(surfaceView, bitmap, copyResult -> {
                if (copyResult == PixelCopy.SUCCESS) {
                    presenter.updateCopiedPreview(bitmap);
                } else {
                    Log.e(TAG, "copy failed : " + copyResult);
                }
            }, this);
        }

        /**
         * The loop ends without rescheduling when the presenter is gone or the camera is not
         * running, and only startPreviewHandler restarts it. A copy skipped for state or zero size
         * still reschedules.
         */
        @Override
        public void handleMessage(Message msg) {
            SubLcdPresenter subScreenPresenter = mSubScreenPresenter.get();
            if (subScreenPresenter == null) {
                Log.w(TAG, "handleMessage - subScreenPresenter is not running, return.");
                return;
            }
            if (!subScreenPresenter.mCameraContext.isRunning()) {
                Log.w(TAG, "handleMessage - Activity is not running, return");
                return;
            }
            switch (msg.what) {
                case MSG_PIXEL_COPY:
                    copyPreviewSurface();
                    sendEmptyMessageDelayed(MSG_PIXEL_COPY, MSG_PIXEL_COPY_DELAY);
                    break;
            }
        }
    }
}
