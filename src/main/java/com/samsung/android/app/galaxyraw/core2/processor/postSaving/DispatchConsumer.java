package com.samsung.android.app.galaxyraw.core2.processor.postSaving;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingViewAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;
import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

import java.util.function.Consumer;

/**
 * Binds one int to one target action chosen by opcode. accept() casts its argument to the type
 * that opcode expects, so passing a mismatched object throws ClassCastException.
 */
public final class DispatchConsumer implements Consumer {
    public final int opcode;
    public final int value;

    /**
     * The argument order is (value, opcode), the reverse of the field order. Swapping them at a
     * call site quietly selects a different action.
     */
    public DispatchConsumer(int value, int opcode) {
        this.opcode = opcode;
        this.value = value;
    }

    @Override
    public final void accept(Object o) {
        // Every target gets this same int. What it means is defined by each target method, not
        // here.
        int value = this.value;
        switch (opcode) {
            // Opcodes 0–20 forward to static helpers that take the value first and the cast object
            // second. Opcodes 2 and 10 accept any ViewGroup, and 16–18 all act on a
            // FlexControlSettingItem.
            case 0:
                PostSavingStateManagerGroup.recoverManager(value, (PostSavingStateManager) o);
                return;
            case 1:
                FloatZoomLensShortcutListView.applyOrientation(value, (FloatZoomLensShortcutListAdapter) o);
                return;
            case 2:
                FloatZoomView.updateScrollOrientation2(value, (ViewGroup) o);
                return;
            case 3:
                FloatZoomLensListView.applyAdapterOrientation(value, (FloatZoomLensListAdapter) o);
                return;
            case 4:
                FloatZoomSliderView.notifyScrollChanged(value, (FloatZoomSliderContract.ScrollEventListener) o);
                return;
            case 5:
                FloatZoomShortcutListView.setAdapterOrientation(value, (FloatZoomShortcutListAdapter) o);
                return;
            case 6:
                QuickSettingView.applyOrientationToHolder(value, (QuickSettingViewAdapter.ViewHolder) o);
                return;
            case 7:
                QuickSettingView.updateOrientationOnParent2(value, (QuickSettingViewAdapter.ViewHolder) o);
                return;
            case 8:
                ShootingModeListView.applyAdapterSelection(value, (ShootingModeListAdapter) o);
                return;
            case 9:
                ZoomLensShortcutListView.applyOrientation(value, (ZoomLensShortcutListAdapter) o);
                return;
            case 10:
                ZoomView.updateLayoutScrollOrientation(value, (ViewGroup) o);
                return;
            case 11:
                ZoomLensListView.setOrientationOfAdapter(value, (ZoomLensListAdapter) o);
                return;
            case 12:
                ZoomSliderView.notifyScrollChanged(value, (ZoomSliderContract.ScrollEventListener) o);
                return;
            case 13:
                ZoomShortcutListView.applyOrientation(value, (ZoomShortcutListAdapter) o);
                return;
            case 14:
                PreviewOverlayLayerView.applyGuideLineColor(value, (GuideLineView) o);
                return;
            case 15:
                ShootingModeLayerView.notifyOrientationChanged(value, (LayerManager.ViewOrientationEventListener) o);
                return;
            case 16:
                DetailSettingContainerPresenter.applyItemSelected(value, (FlexControlSettingItem) o);
                return;
            case 17:
                DetailSettingContainerPresenter.applyItemEnabled(value, (FlexControlSettingItem) o);
                return;
            case 18:
                DetailSettingContainerPresenter.applyItemTint(value, (FlexControlSettingItem) o);
                return;
            case 19:
                CollapsedPanelPresenter.notifyMainItemEnabled(value, (ItemStateListener) o);
                return;
            case 20:
                ProSliderContainerView.applyContainerBackground(value, (FloatingContainerWidget) o);
                return;
            // setText(int) treats the value as a string resource id, not as a number to display.
            // An id that doesn't resolve throws Resources.NotFoundException.
            case 21:
                ((TextView) o).setText(value);
                return;
            // The value must be one of View.VISIBLE, View.INVISIBLE or View.GONE.
            case 22:
                {
                    SurfaceView view = (SurfaceView) o;
                    int cropFlag = CroppableSurfaceView.cropFlag;
                    view.setVisibility(value);
                    return;
                }
            // Every opcode outside 0–22 lands here and uses the value as an ARGB background color.
            // The object must still be a SurfaceView, or the cast throws.
            default:
                {
                    View view = (SurfaceView) o;
                    int cropFlag = CroppableSurfaceView.cropFlag;
                    view.setBackgroundColor(value);
                    return;
                }
        }
    }
}
