/*
 * Applies one of many unrelated single-argument actions, chosen by kind, to the object passed to
 * accept(). This lets one Consumer class stand in for many small lambdas across zoom, pro-mode,
 * service and layout code. The kind is fixed at construction and decides what type the argument
 * must have, because each case casts obj to the type its action needs. An object of any other type
 * raises ClassCastException inside accept(). A null argument fails with NullPointerException in
 * the cases that call a method on it.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderMagneticScrollHelper;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewBlackArea;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.service.FileShareService;
import com.samsung.android.app.galaxyraw.service.SamsungAccountCallbackService;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FixedSettingSizeUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.AbstractImageEditLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.FlipImageEditorLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.FoldImageEditLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.PhoneImageEditLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import ui.widget.AccessibilityScrollListener;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ZoomDispatchConsumer implements Consumer {
    /**
     * The values are not contiguous: 0, 7, 9, 16, 17 and 26 have no case of their own and fall
     * through to the default branch.
     */
    public final int kind;

    public ZoomDispatchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ((ZoomSliderContract.ScrollEventListener) obj).onFlingScrollStart();
                return;
            case 2:
                ((ZoomSliderContract.ScrollEventListener) obj).onFlingScrollEnd();
                return;
            case 3:
                ((ZoomSliderMagneticScrollHelper) obj).clear();
                return;
            case 4:
                ((ZoomSliderContract.ScrollEventListener) obj).onScrollForward();
                return;
            case 5:
                ((ZoomSliderContract.ScrollEventListener) obj).onScrollBackward();
                return;
            case 6:
                ((ArrayList) obj).clear();
                return;
            case 8:
                ((Inclinometer.InclinometerStateChangeListener) obj).onInclinometerAlignAdjusted();
                return;
            case 10:
                ((SamsungAccountCallbackService.CompleteListener) obj).onCompleted();
                return;
            case 11:
                ((Toast) obj).cancel();
                return;
            case 12:
                ((FileShareService) obj).startDiscovery();
                return;
            case 13:
                // Cases 13 to 15 call no method on the dialer itself but pass it to static helpers
                // of FixedSettingSizeUpdater, so their effect is defined in that class.
                FixedSettingSizeUpdater.showDisplayText((FlexControlProDialer) obj);
                return;
            case 14:
                FixedSettingSizeUpdater.hideDialer((FlexControlProDialer) obj);
                return;
            case 15:
                FixedSettingSizeUpdater.hideDisplayText((FlexControlProDialer) obj);
                return;
            case 18:
                ((HistogramView.HistogramValueChangedListener) obj).onHistogramValueChanged();
                return;
            case 19:
                ((ImageEditContract.Presenter) obj).clear();
                return;
            case 20:
                // Cases 20 to 23 hand the same ConstraintLayout.LayoutParams type to a different
                // static reset helper, one per layout updater class, so the caller chooses the
                // updater by kind alone.
                AbstractImageEditLayoutUpdater.resetLayoutParams((ConstraintLayout.LayoutParams) obj);
                return;
            case 21:
                FlipImageEditorLayoutUpdater.resetFlipLayoutParams((ConstraintLayout.LayoutParams) obj);
                return;
            case 22:
                FoldImageEditLayoutUpdater.resetFoldLayoutParams((ConstraintLayout.LayoutParams) obj);
                return;
            case 23:
                PhoneImageEditLayoutUpdater.resetPhoneLayoutParams((ConstraintLayout.LayoutParams) obj);
                return;
            case 24:
                // Cases 24 and 27 both call LayoutUtil.clearMargins, and the cast picks the
                // compile-time parameter type. A LinearLayout.LayoutParams would also pass the
                // case 27 cast, since it extends ViewGroup.MarginLayoutParams.
                LayoutUtil.clearMargins((LinearLayout.LayoutParams) obj);
                return;
            case 25:
                ((AnimatorSet) obj).cancel();
                return;
            case 27:
                LayoutUtil.clearMargins((ViewGroup.MarginLayoutParams) obj);
                return;
            case 28:
                ((AccessibilityScrollListener) obj).onScrollForward();
                return;
            // Every kind without its own case, such as 0, 7, 9, 16, 17, 26 or 29, lands here and
            // treats obj as an AccessibilityScrollListener scrolling backward. Case 28 is the
            // matching forward step.
            default:
                ((AccessibilityScrollListener) obj).onScrollBackward();
                return;
        }
    }
}
