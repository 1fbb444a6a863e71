/*
 * Drives the exposure monitor menu. The selected mode is kept in the EXPOSURE_MONITOR setting and
 * pushed to the engine's AE/AF manager, with a level taken from a resource string array when the
 * mode is 1. start() reads the setting, sizes dark mode, fills the slider, applies the mode, shows
 * the panel and a toast, and registers for preview size and transition events. stop() hides the
 * slider and popups and unregisters both listeners, so the two calls must be paired. Item clicks
 * and slider moves write settings first and then update the engine.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor;

import android.graphics.Rect;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuPresenter;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import java.util.Arrays;
import java.util.List;

public class ExposureMonitorPresenter extends AbstractMenuPresenter<ExposureMonitorContract.View>
        implements ExposureMonitorContract.Presenter,
        PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener,
        PreviewTransitionManager.PreviewTransitionStateListener {
    private static final String TAG = "ExposureMonitorPresenter";
    private final Engine mEngine;
    /**
     * Slider index i maps to key i in this list. getValues and setValue both use this order, so a
     * slider reporting index 1 writes the zebra pattern setting.
     */
    private final List<CameraSettings.Key> mSettingKeyList = Arrays.asList(
            CameraSettings.Key.EXPOSURE_MONITOR,
            CameraSettings.Key.EXPOSURE_MONITOR_ZEBRA_PATTERN,
            CameraSettings.Key.EXPOSURE_MONITOR
    );

    public ExposureMonitorPresenter(CameraContext cameraContext, ExposureMonitorContract.View view,
                                    Engine engine, MenuLayerManager.MenuId menuId) {
        super(cameraContext, view, menuId);
        mEngine = engine;
    }

    private PreviewAreaInfo getPreviewAreaInfo() {
        return mCameraContext.getPreviewManager().getPreviewAreaInfo();
    }

    /**
     * Reads the current setting for each key in list order, giving one value per slider entry.
     */
    private int[] getValues() {
        final int[] values = new int[mSettingKeyList.size()];
        for (int i = 0; i < mSettingKeyList.size(); i++) {
            values[i] = mCameraSettings.get(mSettingKeyList.get(i));
        }
        return values;
    }

    /**
     * Only position 1 carries a level: the stored zebra pattern index selects an entry of the
     * string array, which is parsed as an int. For example, index 2 reads the third entry. Any
     * other position sends level 0. The entry must parse as an integer and the index must lie
     * within the array, or an exception is thrown.
     */
    private void setExposureMonitorMode(int position) {
        int level = 0;
        if (position == 1) {
            int index = mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR_ZEBRA_PATTERN);
            String[] values = mCameraContext.getApplicationContext().getResources()
                    .getStringArray(R.array.exposure_monitor_zebra_pattern_values);
            level = Integer.valueOf(values[index]);
        }

        Log.i(TAG, "setExposureMonitorMode position : " + position + ", level : " + level);
        mEngine.getAeAfManager().setExposureMonitorMode(position, level);
    }

    private void setValue(int index, int value) {
        mCameraSettings.set(mSettingKeyList.get(index), value);
    }

    @Override
    public void clear() {
    }

    @Override
    public Rect getPreviewRect() {
        return mCameraContext.getPreviewManager().getPreviewLayoutRect();
    }

    @Override
    public boolean onEmptyAreaTouch(boolean isTouchEnd, int x, int y) {
        // A touch inside the pro-tips view is left unconsumed while PRO_TIPS_TYPE is -1; otherwise
        // the base empty-area rules apply.
        if (mView.getProTipsViewVisibleRect().contains(x, y)
                && mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == -1) {
            return false;
        }
        return super.onEmptyAreaTouch(isTouchEnd, x, y);
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onItemClicked(int position) {
        // Any toast for this menu is hidden before the mode changes.
        mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
                PopupLayerManager.PopupId.PRO_EXPOSURE_MONITOR_SLIDER_TOAST,
                PopupLayerManager.PopupId.PRO_EXPOSURE_MONITOR_TOAST);

        // The chosen mode is saved before the engine is told. The slider is refilled only for
        // position 1, since onSliderChanged ignores input in every other mode.
        mCameraSettings.set(CameraSettings.Key.EXPOSURE_MONITOR, position);
        if (position == 1) {
            mView.initSlider(getValues());
        }
        setExposureMonitorMode(position);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateDarkMode(previewAreaInfo);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean force, boolean immediately) {
        // Passes only the preview bottom edge and the current window height, the same inputs
        // start() uses on non-fold devices.
        mView.updateDarkMode(rect.bottom, mCameraContext.getCurrentWindowHeight());
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState state,
                                         Rect potentialRect, Rect rect) {
        // Only the settled rect is passed on; potentialRect is not used.
        mView.updatePreviewGuideLine(state, rect);
    }

    @Override
    public void onScrollTickReached() {
        mCameraContext.playHaptic(CameraContext.HapticPattern.SLIDER);
    }

    @Override
    public void onScrollEvent(int direction, ScrollState state) {
        // do nothing
    }

    @Override
    public void onSliderChanged(int index, int progress) {
        // Slider moves are ignored unless mode 1 is active.
        if (mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR) != 1) {
            return;
        }

        // progress serves both as the stored value and as the index into the level array. A
        // progress of 3 stores 3 and sends the integer parsed from the fourth entry, so progress
        // must lie within the array.
        setValue(index, progress);
        String[] values = mCameraContext.getApplicationContext().getResources()
                .getStringArray(R.array.exposure_monitor_zebra_pattern_values);
        String levelText = values[progress];
        int level = Integer.valueOf(levelText);
        mEngine.getAeAfManager().setExposureMonitorMode(1, level);
        // The level text, not the parsed int, is sent with the analytics event.
        SamsungAnalyticsLogUtil.sendSALog("1344", levelText);
    }

    @Override
    public boolean onVolumeKeyDown() {
        // Hides this menu by its fixed id rather than mMenuId, and consumes the key.
        mCameraContext.getLayerManager().getMenuLayerManager().hideMenu(
                MenuLayerManager.MenuId.EXPOSURE_MONITOR_MENU);
        return true;
    }

    @Override
    public void start() {
        Log.i(TAG, "start");
        int position = mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR);

        // Fold devices size dark mode from preview area info; other devices use the preview layout
        // bottom and the window height.
        if (FoldUtil.isDeviceTypeFold()) {
            mView.updateDarkMode(getPreviewAreaInfo());
        } else {
            mView.updateDarkMode(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom,
                    mCameraContext.getCurrentWindowHeight());
        }

        // The slider values and selection are set before the engine mode is applied and before the
        // panel is shown.
        mView.initSlider(getValues());
        mView.setItemSelected(position);
        setExposureMonitorMode(position);

        mView.showPanel();
        mView.showItem(position, true);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.MENU_EXPOSURE_MONITOR, true);

        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .registerPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager()
                .registerPreviewTransitionStateListener(this);

        // Mode 1 shows the slider toast and any other mode shows the plain toast, both with the
        // same text.
        if (position == 1) {
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(
                    PopupLayerManager.PopupId.PRO_EXPOSURE_MONITOR_SLIDER_TOAST,
                    R.string.talkback_monitor_commodity);
        } else {
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(
                    PopupLayerManager.PopupId.PRO_EXPOSURE_MONITOR_TOAST,
                    R.string.talkback_monitor_commodity);
        }
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");
        // Teardown mirrors start(): the UI is reset, every popup is hidden, visibility is reported
        // as false, and both listeners registered in start() are removed.
        mView.hideActiveSlider();
        mView.resetPanelAlpha();
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.MENU_EXPOSURE_MONITOR, false);

        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager()
                .unregisterPreviewTransitionStateListener(this);
    }
}
