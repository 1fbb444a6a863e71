/*
 * Declares the key-screen controls. Views are picked by a bit marker and can be enabled, disabled,
 * shown, hidden or measured; the interface also covers the center shutter button, shutter progress
 * wheel, quick-setting lists and indicators, thumbnail and progress circle. Bit markers are single
 * bits combined with OR, so one call can address several views. The OptionalView enum ties two
 * optional buttons to a key bit and a visibility predicate over capture, timer and fold state.
 * Defaults return an empty Region, a RectFactory rect or NORMAL size, and the other defaults do
 * nothing.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Pair;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.List;
import java.util.function.Predicate;

public interface KeyScreenLayerManager extends TouchAeAfRestrictedAreaDelegate {

    /**
     * Each view constant is one bit, so masks combine with OR: CENTER_BUTTON | RIGHT_BUTTON gives
     * 0x3 and addresses both buttons in one enableView or hideView call. The values are not
     * declared in bit order; QUICK_SETTING_INDICATOR is 0x08 and SHOOTING_MODE_SHORTCUT is 0x20.
     */
    int CENTER_BUTTON = 0x00000001;
    int RIGHT_BUTTON = 0x00000002;
    int LEFT_BUTTON = 0x00000004;
    int INDICATORS = 0x00000010;
    int QUICK_SETTING_INDICATOR = 0x00000008;
    int ZOOM_BAR = 0x00000040;
    int QUICK_SETTING_LIST = 0x00000080;
    int QUICK_SETTING_LABS_LIST = 0x00000100;
    int FLOAT_ZOOM_BAR = 0x00000200;
    int SHOOTING_MODE_SHORTCUT = 0x00000020;
    /**
     * Equals FLOAT_ZOOM_BAR, the highest single bit defined above.
     */
    int MAX_BIT_MARKER = 0x00000200;
    /**
     * Sets all 32 bits, so it covers every view constant and any bit not yet assigned.
     */
    int ALL = 0xffffffff;

    /**
     * Returned by getCenterButtonState and set by setCenterButtonState.
     */
    enum CenterButtonState {
        IDLE, STARTING, CAPTURING, PAUSING, STOPPING
    }

    enum CenterButtonSizeType {
        SMALL, NORMAL, LARGE
    }

    /**
     * Paired with an Integer in the Pair that refreshCenterButton takes.
     */
    enum CenterButtonCapturingResourceType {
        NORMAL, STOP, CUSTOM, PAUSE_STOP, QUICK_TAKE, QUICK_TAKE_PAUSE_STOP
    }

    /**
     * setCenterButtonAction takes a List of these, so several gestures can be set at once.
     */
    enum CenterButtonAction {
        LONG_PRESS, SWIPE_DOWN, SWIPE_UP, SWIPE_RIGHT, SWIPE_LEFT
    }

    /**
     * Registered per CommandId. The boolean return is the listener's result for that click.
     */
    interface QuickSettingButtonClickListener {
        boolean onQuickSettingButtonClick(CommandId commandId);
    }

    interface ShutterProgressWheelAnimationEndListener {
        void onShutterProgressWheelAnimationEnd();
    }

    /**
     * These four methods take a bit-marker mask built from the constants above.
     */
    void enableView(int viewBitMarker);

    void disableView(int viewBitMarker);

    void showView(int viewBitMarker);

    void hideView(int viewBitMarker);

    /**
     * The Rect and Region queries also take a bit marker. The Region form defaults to a new empty
     * Region.
     */
    Rect getViewRect(int viewBitMarker);

    Rect getViewVisibleRect(int viewBitMarker);

    default Region getViewVisibleRegion(int viewBitMarker) {
        return new Region();
    }

    IndicatorManager getIndicatorManager();

    ShootingModeShortcut getShootingModeShortcut();

    void updateShootingModeShortcut();

    ImageView getImageThumbnailView();

    boolean isThumbnailEmpty();

    Rect getQuickSettingEntryButtonVisibleRect();

    Rect getQuickSettingIndicatorItemVisibleRect(CommandId commandId);

    Region getQuickSettingIndicatorItemVisibleRegion();

    Region getQuickSettingItemVisibleRegion();

    void showQuickSettingMainList(boolean isAnimate);

    void hideQuickSettingMainList(boolean isAnimate);

    void updateQuickViewThumbnail();

    void updateQuickViewThumbnail(Bitmap bitmap, int orientation);

    void refreshButton();

    void hideCaptureViewButton();

    void showCaptureViewButton();

    void hideCaptureViewText();

    void showCaptureViewText();

    boolean isSwitchCameraAvailable();

    boolean isCaptureAvailable();

    void setCapturingCount(int count);

    void setProgressCaptureCount(int count);

    void showProgressCaptureCount(boolean isNeedAnimate);

    void startShutterProgressWheelForSingleCapture(boolean needRotateAnimation);

    void startShutterProgressWheel(boolean needRotateAnimation);

    void startShutterSpinningWheelAnimation();

    void stopShutterSpinningWheelAnimation();

    void setShutterProgressWheelAnimationEndListener(ShutterProgressWheelAnimationEndListener listener);

    void setShutterProgress(float progress);

    void setShutterProgressForNDAuto(float progress, int captureCount);

    float getShutterProgress();

    /**
     * The default returns RectFactory.create() instead of a measured circle.
     */
    default Rect getProgressCircleRect() {
        return RectFactory.create();
    }

    boolean isShutterSpinningWheelAnimationRunning();

    boolean isShutterProgressWheelVisible();

    void endShutterProgressWheel();

    boolean isQuickSettingMainListActive();

    boolean isQuickSettingSubListActive();

    boolean isQuickSettingLabListVisible();


    void showBurstShotCounter(boolean forceShow);

    void hideBurstShotCounter();

    void updateStopTimerShutterSize(boolean isEnable);

    void hideQuickSettingList(boolean animate, boolean clear);

    void hideQuickSettingLabsList(boolean animate, boolean clear);

    void refreshQuickSetting(List<CommandId> commandIdList);

    void refreshQuickSetting(CommandId commandId, int currentOptionIndex);

    void refreshQuickSettingIndicator(List<CommandId> commandIdList);

    void refreshQuickSettingLabs(List<CommandId> list);

    void playQuickSettingsLabsLottieAnimation(String command, CommandId commandId);

    void registerQuickSettingButtonClickListener(CommandId commandId, QuickSettingButtonClickListener clickListener);

    void unregisterQuickSettingButtonClickListener(CommandId commandId);

    void hideQuickSettingSubList();

    void hideQuickSettingIndicatorSubList();

    void showProgressCircleWithBackground();

    void updateProgressCircle(int percent);

    void showProgressCircleWithoutBackground();

    void hideProgressCircle();

    boolean isQuickSettingMainListTranslating();

    void hideProgressWheelBackgroundForSingleCapture();

    void requestCenterButtonFocus(int keyCode);

    void updateRemainCounter();

    void saveLatestThumbnail();

    void startQuickViewThumbnailScaleDownAnimation();

    void reduceQuickSettingListArea(boolean isReduced);

    /**
     * The Pair carries the capturing resource type together with an Integer.
     */
    void refreshCenterButton(CommandId currentCategory, Pair<CenterButtonCapturingResourceType, Integer> centerButtonResource);

    void setCenterButtonState(CenterButtonState centerButtonState);

    /**
     * One overload also takes a center button face as an int.
     */
    void setCenterButtonEnabled(boolean isEnabled, int centerButtonFace);

    void setCenterButtonEnabled(boolean isEnabled);

    CenterButtonState getCenterButtonState();

    void setCenterButtonAction(List<CenterButtonAction> actions);

    void resetCenterButtonScale();

    void resetProgressAfterSingleCapture();

    boolean isIndicatorSubListVisible();

    boolean isTranslateListAvailable();

    /**
     * Takes the screen size, an X translation, start and end Y margins and a margin, all as ints.
     */
    void translateIndicator(int screenWidth, int screenHeight, int translationX, int startMarginY,
                            int endMarginY, int margin);

    boolean isQuickSettingIndicatorSubListActive();

    void startQuickSettingItemIntroduceAnimation(CommandId selectedCategory);

    boolean isShutterProgressAnimationRunning();

    ZoomManager getZoomManager();

    Rect getOptionalViewVisibleRect(int bitMarker);

    /**
     * The optional-view methods default to no-ops and take the same bit markers as the core view
     * methods.
     */
    default void showOptionalView(int viewBitMarker) {
    }

    default void hideOptionalView(int viewBitMarker) {
    }

    default void hidePreviewExpandButton() {
    }

    default void enableOptionalView(int viewBitMarker) {
    }

    default void disableOptionalView(int viewBitMarker) {
    }

    default void showCameraAccessWarning(int cameraId) {
    }

    void handleOceanModeButtonVisibility(boolean isOceanMode);

    boolean isOceanModeButtonVisibilityHandlingNeeded(int displayDeviceType);

    default void updateProgressCircleBackground(boolean isVisible) {
    }

    default void updateVirtualApertureLottieProgress(float progress, boolean isAnimate) {
    }

    default void updateVirtualApertureLottieView(CenterButtonContract.ApertureShutterButtonState state) {
    }

    /**
     * The default is NORMAL, and refreshCenterButtonSizeType does nothing by default.
     */
    default CenterButtonSizeType getCenterButtonSizeType() {
        return CenterButtonSizeType.NORMAL;
    }

    default void refreshCenterButtonSizeType() { }

    default void refreshRearSelfieButton() { }

    default void refreshRearSelfieShootingMode() { }

    /**
     * Each optional view carries a key bit from the view constants and a predicate over
     * DependencyParams. CAPTURE_VIEW_BUTTON is keyed to CENTER_BUTTON and REAR_SELFIE_BUTTON to
     * QUICK_SETTING_INDICATOR.
     */
    enum OptionalView {
        CAPTURE_VIEW_BUTTON(CENTER_BUTTON, new DependencyPredicate(0)),
        REAR_SELFIE_BUTTON(QUICK_SETTING_INDICATOR, new DependencyPredicate(1));

        /**
         * All 32 bits are set, as with ALL.
         */
        public static int KEY_ALL = 0xffffffff;
        private final int mKey;
        private final Predicate<DependencyParams> mDependencyChecker;

        OptionalView(int key, Predicate<DependencyParams> predicate) {
            mKey = key;
            mDependencyChecker = predicate;
        }

        public int getKey() {
            return mKey;
        }

        /**
         * Wraps the six arguments in a new DependencyParams on each call and returns the
         * predicate's test result.
         */
        public boolean isVisibleState(boolean isLongTakeCaptureState, boolean isBurstCaptureState,
                                      boolean isTimerRunning, boolean isFolded, int shootingMode, int bitMarker) {
            return mDependencyChecker.test(new DependencyParams(isLongTakeCaptureState, isBurstCaptureState,
                    isTimerRunning, isFolded, shootingMode, bitMarker));
        }

        /**
         * True only when no long take, burst or timer is active and the bit marker has at least
         * one set bit. For example, bitMarker 0 gives bitCount 0 and false, while ALL (-1) gives
         * bitCount 32 and passes.
         */
        static boolean isCaptureViewButtonVisibleState(DependencyParams params) {
            return !DependencyParams.isLongTakeCaptureState(params)
                    && !DependencyParams.isBurstCaptureState(params)
                    && !DependencyParams.isTimerRunning(params)
                    && Integer.bitCount(DependencyParams.getBitMarker(params)) > 0;
        }

        /**
         * Works like the capture view check, except that burst state is not consulted and the
         * device must be folded. Folded, with no long take, no timer and bitMarker CENTER_BUTTON
         * (0x1), gives true; unfolded gives false.
         */
        static boolean isRearSelfieButtonVisibleState(DependencyParams params) {
            return !DependencyParams.isLongTakeCaptureState(params)
                    && !DependencyParams.isTimerRunning(params)
                    && DependencyParams.isFolded(params)
                    && Integer.bitCount(DependencyParams.getBitMarker(params)) > 0;
        }

        /**
         * Immutable value holder for one visibility check. The static accessors read fields from
         * the instance passed in.
         */
        public static class DependencyParams {
            private final boolean mIsLongTakeCaptureState;
            private final boolean mIsBurstCaptureState;
            private final boolean mIsTimerRunning;
            private final boolean mIsFolded;
            private final int mShootingMode;
            private final int mBitMarker;

            public DependencyParams(boolean isLongTakeCaptureState, boolean isBurstCaptureState,
             boolean isTimerRunning, boolean isFolded, int shootingMode, int bitMarker) {
                mIsLongTakeCaptureState = isLongTakeCaptureState;
                mIsBurstCaptureState = isBurstCaptureState;
                mIsTimerRunning = isTimerRunning;
                mIsFolded = isFolded;
                mShootingMode = shootingMode;
                mBitMarker = bitMarker;
            }

            public static int getBitMarker(DependencyParams params) {
                return params.mBitMarker;
            }

            public static boolean isLongTakeCaptureState(DependencyParams params) {
                return params.mIsLongTakeCaptureState;
            }

            public static boolean isBurstCaptureState(DependencyParams params) {
                return params.mIsBurstCaptureState;
            }

            public static boolean isTimerRunning(DependencyParams params) {
                return params.mIsTimerRunning;
            }

            public static boolean isFolded(DependencyParams params) {
                return params.mIsFolded;
            }

        }
    }
}
