/*
 * One Runnable class carries calls for several unrelated types: the astro presenter's location
 * update, ND filter view and pro slider container refreshes, a floating widget's background state,
 * fragment strict-mode handling and a WorkManager worker. The kind picks the branch, and run casts
 * target and value to the types that branch needs. A pair built with the wrong kind therefore
 * fails with ClassCastException only when the runnable executes, not at construction. All three
 * fields are final, so an instance performs the same call each time it runs.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky;

import android.location.Location;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.NdFilterView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

// Shared runnable that forwards a target and a value to the callback selected by kind.
public final class AstroDispatchAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * No checks are made here; a kind that does not match the target and value types is only
     * caught by the casts in run.
     */
    public AstroDispatchAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        Object value = this.value;
        // Kinds 0 to 8 each have a branch; every other int, negative ones included, falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                AstroPresenter.invokeLocationChanged((AstroPresenter) target, (Location) value);
                return;
            case 1:
                NdFilterView.invokeUpdateSliderBackground((NdFilterView) target, (PreviewAreaInfo) value);
                return;
            case 2:
                NdFilterView.invokeUpdateEffectListLayout((NdFilterView) target, (LayoutState) value);
                return;
            case 3:
                ProSliderContainerView.invokeUpdatePreviewArea((ProSliderContainerView) target, (PreviewAreaInfo) value);
                return;
            case 4:
                ProSliderContainerView.invokeUpdateValue((ProSliderContainerView) target, (Integer) value);
                return;
            case 5:
                ProSliderContainerView.invokeUpdateFloatingWidget((ProSliderContainerView) target, (FloatingContainerWidget) value);
                return;
            case 6:
                FragmentStrictMode.b((FragmentStrictMode.Policy) target, (Violation) value);
                return;
            case 7:
                FragmentStrictMode.a((String) target, (Violation) value);
                return;
            case 8:
                FloatingContainerWidget floatingContainerWidget = (FloatingContainerWidget) target;
                PreviewAreaInfo previewAreaInfo = (PreviewAreaInfo) value;
                int i = FloatingContainerWidget.DEFAULT_VALUE;
                // true ^ x is !x, so the widget is marked expanded only when the preview area does
                // not contain it; for example, containsInArea returning false gives expanded true.
                // The background is then refreshed to match the new flag.
                floatingContainerWidget.expanded = true ^ previewAreaInfo.containsInArea(floatingContainerWidget);
                floatingContainerWidget.updateBackgroundState();
                return;
            default:
                ConstraintTrackingWorker.c((ConstraintTrackingWorker) target, (ListenableFuture) value);
                return;
        }
    }
}
