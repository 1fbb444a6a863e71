package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.data.DeviceConnection;
import app.camera.data.PresetData;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.TouchAeAfRestrictedAreaDelegate;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.FoldQuickSettingLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.AbstractPopupLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfPresenter;
import com.samsung.android.app.galaxyraw.setting.fileshare.FileShareActivity;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelPresenter;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Predicate functional interface implementation.
 * <p>
 * Evaluates a condition based on the input value and determines whether it meets
 * specific criteria or constraints. The result is a boolean indicating if the condition holds.
 * </p>
 *
 * @see Predicate
 */
public final class FloatZoomFilter implements Predicate {
    public final int branch;

    /**
     * which selects the condition test applies. The argument must be of the type its branch casts
     * to, or test throws ClassCastException. Values outside 0 to 23 fall to the string comparison.
     */
    public FloatZoomFilter(int which) {
        this.branch = which;
    }

    @Override
    public final boolean test(Object object) {
        switch (branch) {
            default: {
                // equals is called on the literal, so a null or different string gives false
                // instead of throwing.
                return "camera.action.CONFIGURATION_ORIENTATION".equals(((String) object));
            }
            case 0: {
                return ((ObjectAnimator) object).isStarted();
            }
            case 1: {
                return ((ObjectAnimator) object).isStarted();
            }
            case 2: {
                // This branch accepts null, and only a non-null animator passes.
                return Objects.nonNull((Animator) object);
            }
            case 3: {
                return ((AnimatorSet) object).isStarted();
            }
            case 4: {
                // isInstance is true for LinearLayoutManager and any subclass of it, and false for
                // null.
                return LinearLayoutManager.class.isInstance((Object) ((RecyclerView.LayoutManager) object));
            }
            case 5: {
                return FoldQuickSettingLayoutUpdater.isLinearLayoutManager((RecyclerView.LayoutManager) object);
            }
            case 6: {
                return AbstractPopupLayoutUpdater.isProTipsPopup((PopupLayerManager.PopupId) object);
            }
            case 7: {
                return AeAfPresenter.isRectNotEmpty((Rect) object);
            }
            case 8: {
                // True only when the ViewGroup also implements TouchAeAfRestrictedAreaDelegate.
                // Null gives false.
                return TouchAeAfRestrictedAreaDelegate.class.isInstance((Object) ((ViewGroup) object));
            }
            case 9: {
                return FileShareActivity.isTransferringListEntry((DeviceConnection) object);
            }
            case 10: {
                return FileShareActivity.isTransferringStatus((DeviceConnection) object);
            }
            case 11: {
                return FileShareActivity.isConnectingEntry((DeviceConnection) object);
            }
            case 12: {
                return AbstractShootingModePresenter.isFilteredPopupId((PopupLayerManager.PopupId) object);
            }
            case 13: {
                return AbstractShootingModePresenter.isExcludedPopupId((PopupLayerManager.PopupId) object);
            }
            case 14: {
                return DetailSettingContainerPresenter.filterValue((Integer) object);
            }
            case 15: {
                return ((AnimatorSet) object).isStarted();
            }
            case 16: {
                return PresetDataController.isNotCelebPreset((PresetData) object);
            }
            case 17: {
                return ProControlPanelPresenter.filterKey((CameraSettings.Key) object);
            }
            case 18: {
                return ProControlPanelPresenter.filterSettingKey((CameraSettings.Key) object);
            }
            case 19: {
                return ProControlPanelPresenter.filterCameraKey((CameraSettings.Key) object);
            }
            case 20: {
                return ProControlPanelPresenter.filterPanelKey((CameraSettings.Key) object);
            }
            case 21: {
                return ProControlPanelPresenter.filterControlKey((CameraSettings.Key) object);
            }
            case 22: {
                // isRunning is false during an animator's start delay, while the isStarted
                // branches already return true once start() has been called.
                return ((Animator) object).isRunning();
            }
            case 23: {
                // Unboxing a null Integer throws NullPointerException. Any non-zero value passes,
                // including negative ones.
                if ((Integer) object != 0) {
                    return true;
                }
                return false;
            }
        }
    }
}
