package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.animation.ValueAnimator;
import android.view.SurfaceView;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;

import java.util.function.Consumer;

/**
 * The selector picks one fixed call to run on the accepted object, always passing the stored flag
 * first. The object must have the type that case expects, or the cast throws ClassCastException.
 */
public final class DispatchingConsumer implements Consumer {
    public final int selector;

    public final boolean flag;

    /**
     * The argument order is the flag first, then the selector.
     */
    public DispatchingConsumer(boolean isDarkMode, int selector) {
        this.selector = selector;
        flag = isDarkMode;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The flag is passed as is. What it means depends on the call chosen, not only on dark
        // mode.
        boolean value = flag;
        switch (selector) {
            case 0:
                FloatZoomLensShortcutListView.applyDarkMode(value, (FloatZoomLensShortcutListAdapter) obj);
                return;
            case 1:
                FloatZoomView.cancelAnimatorWithListeners(value, (ValueAnimator) obj);
                return;
            case 2:
                FloatZoomLensListView.forwardChildDarkMode(value, (FloatZoomLensListAdapter) obj);
                return;
            case 3:
                ZoomLensShortcutListView.applyDarkMode(value, (ZoomLensShortcutListAdapter) obj);
                return;
            case 4:
                ZoomView.stopValueAnimator(value, (ValueAnimator) obj);
                return;
            case 5:
                ZoomLensListView.setAdapterDarkMode(value, (ZoomLensListAdapter) obj);
                return;
            case 6:
                DetailSettingContainerPresenter.updateSettingItem(value, (FlexControlSettingItem) obj);
                return;
            case 7:
                DetailSettingContainerView.setDialerFixedState(value, (FlexControlProDialer) obj);
                return;
            case 8:
                FloatingFocusCollapsedPanelView.setHolderSelected(value, (FloatingFocusCollapsedPanelAdapter.ViewHolder) obj);
                return;
            // Any selector outside 0 to 8, including a negative one, lands here and treats the
            // object as a SurfaceView.
            default:
                ((SurfaceView) obj).setKeepScreenOn(value);
                return;
        }
    }
}
