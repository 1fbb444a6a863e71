/*
 * Decides when the floating shutter button is shown or hidden, writes that visibility into camera
 * settings, and plays haptics while the user drags the button over the center shutter button area.
 * Visibility depends on shooting-mode support, an on/off setting for the current screen, two
 * launch intent extras and a saved percentage position in shared preferences. On devices that
 * support it, the folded sub display has its own setting and position keys. start registers fold
 * listeners and builds the overlap checker. Touch down sizes the checker's target rectangle, touch
 * moving plays haptics on each boundary crossing, and touch up reports whether the button ended
 * inside it.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.Objects;

public class FloatingShutterButtonPresenter
        implements FloatingShutterButtonContract.Presenter, CameraContext.ChangeDisplayDeviceTypeListener {

    private final CameraContext mCameraContext;
    private final FloatingShutterButtonContract.View mView;
    /**
     * Null until start creates it; the create and touch callbacks pass it to static helpers that
     * dereference it, so they rely on start having run first.
     */
    private CenterButtonOverlapChecker mCenterButtonOverlapChecker;

    public FloatingShutterButtonPresenter(CameraContext cameraContext, FloatingShutterButtonContract.View view) {
        mCameraContext = cameraContext;
        mView = view;
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int prev) {
        // Forwards to the view only when LayoutUtil.isStateChanged reports a change between prev
        // and the current state for the value passed here; other layout changes are ignored.
        if (LayoutUtil.isStateChanged(prev, 4)) {
            mView.updateLayoutState(layoutState, prev);
        }
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {
        // Hides the button before the display switch, animating only when the matching floating
        // camera button setting equals 1. The sub display key is used when that feature is
        // supported and the main screen is not active. onChangeDisplayDeviceTypeCompleted then
        // re-evaluates visibility.
        mView.hide(mCameraContext.getCameraSettings().get((FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)
                && !FoldUtil.isMainScreen()) ? CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD :
                CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 1);
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        onRefreshFloatingShutterButton(true);
    }

    @Override
    public void start() {
        // Layout and display-type listeners are registered only on foldable devices, and stop
        // unregisters them under the same check.
        if (FoldUtil.isDeviceTypeFold()) {
            mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
            mCameraContext.registerChangeDisplayDeviceTypeListener(this);
        }
        mView.initialCoordinate();
        // A new checker is built on each start, so its overlap flag is false and its target
        // rectangle is empty.
        mCenterButtonOverlapChecker = new CenterButtonOverlapChecker();
    }

    @Override
    public void stop() {
        if (FoldUtil.isDeviceTypeFold()) {
            mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
            mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
        }
        // Here the sub display key is chosen by the folded state rather than by whether the main
        // screen is active.
        mView.hide(mCameraContext.getCameraSettings().get((FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)
                && FoldUtil.isFolded()) ? CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD :
                CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 1);
    }

    @Override
    public void clear() {

    }

    @Override
    public void onRefreshFloatingShutterButton(boolean updateVisibility) {
        // All three conditions must hold to show the button. For example, a supported mode with
        // the setting on but no saved x and y position takes the hide branch and records
        // visibility 0. When shown here, the button appears without animation.
        if (updateVisibility && isFloatingShutterButtonAvailable() && isExistSavedButtonPosition()) {
            mView.show(false);
            mCameraContext.getCameraSettings().set(CameraSettings.Key.FLOATING_SHUTTER_BUTTON_VISIBILITY,
                    1);
        } else {
            // The hide animates only when the floating camera button setting for the current
            // screen is 1; any other value hides it at once.
            mView.hide(mCameraContext.getCameraSettings().get((FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)
                    && FoldUtil.isFolded()) ? CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD : CameraSettings.Key.FLOATING_CAMERA_BUTTON)
                    == 1);
            mCameraContext.getCameraSettings().set(CameraSettings.Key.FLOATING_SHUTTER_BUTTON_VISIBILITY,
                    0);
        }
    }

    @Override
    public void onFloatingShutterButtonCreated() {
        mCameraContext.playHaptic(CameraContext.HapticPattern.FLOATING_SHUTTER_SHOW_HIDE);
        // Clears the overlap flag so the first drag into the center area after creation triggers a
        // haptic.
        CenterButtonOverlapChecker.resetOverlap(mCenterButtonOverlapChecker);
        SamsungAnalyticsLogUtil.sendSALog("0120");
        // The spoken text is the button description and the enabled message joined by a comma and
        // a space.
        mView.announceForAccessibility(mCameraContext.getContext().getResources().getString(R.string.auto_shot_camera_button_content_description)
                + ", " + mCameraContext.getContext().getResources().getString(R.string.auto_shot_for_floating_shutter_button_enabled));
        mCameraContext.getCameraSettings().set(CameraSettings.Key.FLOATING_SHUTTER_BUTTON_VISIBILITY,
                1);
    }

    @Override
    public void onFloatingShutterButtonRemoved() {
        // Deletes the saved percentage position for the current screen. isExistSavedButtonPosition
        // then returns false, so later refreshes keep the button hidden until a new position is
        // stored.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)
                && FoldUtil.isFolded()) {
            if (SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x")) {
                SharedPreferencesHelper.removePreferences(mCameraContext.getApplicationContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x");
            }
            if (SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y")) {
                SharedPreferencesHelper.removePreferences(mCameraContext.getApplicationContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y");
            }
        } else {
            if (SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(), "pref_floating_camera_button_percent_pos_x")) {
                SharedPreferencesHelper.removePreferences(mCameraContext.getApplicationContext(), "pref_floating_camera_button_percent_pos_x");
            }
            if (SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(), "pref_floating_camera_button_percent_pos_y")) {
                SharedPreferencesHelper.removePreferences(mCameraContext.getApplicationContext(), "pref_floating_camera_button_percent_pos_y");
            }
        }
        // Hides without animation, whatever the settings that control animation elsewhere.
        mView.hide(false);
        mCameraContext.getCameraSettings().set(CameraSettings.Key.FLOATING_SHUTTER_BUTTON_VISIBILITY,
                0);
    }

    /**
     * Returns false if the shooting mode lacks support, if the floating camera button setting for
     * the current screen is 0, or if the launch intent sets selfie_tone_camera. Otherwise it
     * returns true only when CREATE_MY_FILTER_SELECTED_IMAGE_URI is absent or empty.
     */
    private boolean isFloatingShutterButtonAvailable() {
        if (!mCameraContext.getShootingModeFeature().isFloatingShutterButtonSupported()) {
            return false;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)) {
            if (FoldUtil.isFolded()) {
                if (mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD) ==
                        0) {
                    return false;
                }
            } else {
                if (mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) ==
                        0) {
                    return false;
                }
            }
        } else {
            if (mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) ==
                    0) {
                return false;
            }
        }
        if (mCameraContext.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false)) {
            return false;
        }

        return Objects.isNull(mCameraContext.getActivity().getIntent().getStringExtra(
                "CREATE_MY_FILTER_SELECTED_IMAGE_URI")) ||
                Objects.equals(mCameraContext.getActivity().getIntent().getStringExtra(
                        "CREATE_MY_FILTER_SELECTED_IMAGE_URI"), "");
    }

    /**
     * True only when both the x and y percentage keys exist for the current screen; a lone x or y
     * counts as no saved position. The sub display keys apply only when that feature is supported
     * and the device is folded.
     */
    private boolean isExistSavedButtonPosition() {
        boolean ret = false;

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)) {
            if (FoldUtil.isFolded()) {
                ret = SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(),
                        "pref_floating_camera_button_sub_lcd_percent_pos_x") &&
                        SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(),
                                "pref_floating_camera_button_sub_lcd_percent_pos_y");
            } else {
                ret = SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(),
                        "pref_floating_camera_button_percent_pos_x") &&
                        SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(),
                                "pref_floating_camera_button_percent_pos_y");
            }
        } else {
            ret = SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(),
                    "pref_floating_camera_button_percent_pos_x") &&
                    SharedPreferencesHelper.contains(mCameraContext.getApplicationContext(),
                            "pref_floating_camera_button_percent_pos_y");
        }
        return ret;
    }

    @Override
    public void onFloatingShutterButtonTouchDown() {
        // The target is the rect from getViewVisibleRect(1), expanded on every side by a rounded
        // padding: fake cover size minus half the gap between the complex and center button sizes.
        // For example, sizes 100, 80 and 60 give 100 - (80 - 60) / 2 = 90 pixels.
        CenterButtonOverlapChecker.updateRect(mCenterButtonOverlapChecker,
                mCameraContext.getLayerManager().getKeyScreenLayerManager().getViewVisibleRect(1),
                Math.round(mCameraContext.getApplicationContext().getResources().getDimension(R.dimen.complex_shutter_button_size_fake_cover_main)
                        - ((mCameraContext.getApplicationContext().getResources().getDimension(R.dimen.complex_shutter_button_size_main) -
                        mCameraContext.getApplicationContext().getResources().getDimension(R.dimen.center_shutter_button_size_main)) / 2)));
    }

    @Override
    public void onFloatingShutterButtonTouchMoving(Rect floatingShutterButtonViewRect) {
        // A haptic plays on each move into or out of the center area, not on every move event.
        if (CenterButtonOverlapChecker.checkHaptic(mCenterButtonOverlapChecker, floatingShutterButtonViewRect)) {
            mCameraContext.playHaptic(CameraContext.HapticPattern.FLOATING_SHUTTER_SHOW_HIDE);
        }
    }

    @Override
    public boolean onFloatingShutterButtonTouchUp(Rect floatingShutterButtonViewRect) {
        // True only when the button's bounds lie wholly inside the expanded center rect, which is
        // recomputed on each touch down. An empty center rect contains nothing.
        return CenterButtonOverlapChecker.checkContains(mCenterButtonOverlapChecker, floatingShutterButtonViewRect);
    }

    /**
     * Holds the expanded center button rectangle and whether the dragged button was inside it at
     * the last check. The public static methods simply forward to the given instance, which must
     * not be null.
     */
    public static class CenterButtonOverlapChecker {
        /**
         * Empty until updateRect runs. Rect.contains on an empty rect returns false, so checks
         * made before the first touch down report no overlap.
         */
        private final Rect mCenterButtonRect = RectFactory.create();
        private boolean mIsContain = false;

        public static boolean checkContains(CenterButtonOverlapChecker centerButtonOverlapChecker, Rect floatingShutterButtonViewRect) {
            return centerButtonOverlapChecker.isContains(floatingShutterButtonViewRect);
        }

        private boolean isContains(Rect floatingShutterButtonViewRect) {
            return mCenterButtonRect.contains(floatingShutterButtonViewRect);
        }

        public static boolean checkHaptic(CenterButtonOverlapChecker centerButtonOverlapChecker, Rect floatingShutterButtonViewRect) {
            return centerButtonOverlapChecker.needHaptic(floatingShutterButtonViewRect);
        }

        /**
         * Compares the current containment with the stored flag and updates the flag when it
         * changes. For example, with the flag false, a move fully inside returns true and sets the
         * flag, the next inside move returns false, and moving out returns true again.
         */
        private boolean needHaptic(Rect floatingShutterButtonViewRect) {
            boolean nowContain = mCenterButtonRect.contains(floatingShutterButtonViewRect);
            if (mIsContain == nowContain) {
                return false;
            }

            mIsContain = nowContain;
            return true;
        }

        public static void resetOverlap(CenterButtonOverlapChecker centerButtonOverlapChecker) {
            centerButtonOverlapChecker.resetFlag();
        }

        private void resetFlag() {
            mIsContain = false;
        }

        public static void updateRect(CenterButtonOverlapChecker centerButtonOverlapChecker, Rect rect, int y) {
            centerButtonOverlapChecker.updateCenterButtonRect(rect, y);
        }

        // Grows the given rect by the padding and copies it into the center button area.
        private void updateCenterButtonRect(Rect rect, int y) {
            // The compound assignments also enlarge the caller's rect by y in place. For example,
            // (100, 200, 300, 400) with y 10 becomes (90, 190, 310, 410) in both rects. A negative
            // y shrinks them.
            mCenterButtonRect.left = rect.left -= y;
            mCenterButtonRect.top = rect.top -= y;
            mCenterButtonRect.right = rect.right += y;
            mCenterButtonRect.bottom = rect.bottom += y;
        }
    }
}
