/*
 * Bundles a target object, an int and a second object so that a later run() can make one of eight
 * calls into profile-writing, remote-worker and view classes. Both constructors fill the same four
 * final fields but take their arguments in different orders, so callers must follow the order of
 * the constructor they use. run() casts target and kind to the types its chosen case expects, so a
 * mismatched pair throws ClassCastException only when the runnable executes.
 */
package androidx.profileinstaller;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.multiprocess.IWorkManagerImplCallback;
import androidx.work.multiprocess.ListenableWorkerImpl;
import androidx.work.multiprocess.RemoteWorkerWrapper;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.VerticalBarSliderView;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView;

import java.util.Optional;

// Shared runnable whose index selects which deferred call runs on the target.
public final class DispatchRunnable implements Runnable {
    public final int index;
    public final Object kind;
    public final int payload;
    public final Object target;

    public DispatchRunnable(int payload, Object target, int index, Object kind) {
        this.payload = payload;
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object kind = this.kind;
        int payload = this.payload;
        Object target = this.target;
        // Indexes 0 to 6 each map to one call, and any other value, negatives included, takes the
        // dialer branch below. For example, index 3 with a Bitmap in kind calls
        // LeftButtonView.postQuickViewThumbnail(target, bitmap, payload).
        switch (this.index) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) target, payload, kind);
                return;
            case 1:
                ListenableWorkerImpl.a((RemoteWorkerWrapper) target, payload, (IWorkManagerImplCallback) kind);
                return;
            case 2:
                CaptureViewListView.scrollToPreviousItem((CaptureViewListView) target, (RecyclerView) kind, payload);
                return;
            case 3:
                LeftButtonView.postQuickViewThumbnail((LeftButtonView) target, (Bitmap) kind, payload);
                return;
            case 4:
                ZoomView.refreshLensButtonBackground((ZoomView) target, payload, (PreviewAreaInfo) kind);
                return;
            case 5:
                Histogram.drawHistogramAsync((Histogram) target, (int[]) kind, payload);
                return;
            case 6:
                VerticalBarSliderView.runScrollToBar((VerticalBarSliderView) target, (View) kind, payload);
                return;
            default:
                int defaultValue = DialerScrollView.DEFAULT_VALUE;
                DialerScrollView dialerScrollView = (DialerScrollView) target;
                // Calling getClass() here makes a null target throw NullPointerException before
                // kind is run.
                dialerScrollView.getClass();
                // In this branch kind is an optional Runnable: a null kind is skipped, and a
                // non-null one runs before the scroll.
                Optional.ofNullable((Runnable) kind).ifPresent(Runnable::run);
                // Both paths turn payload into a horizontal position through dialerTick and keep y
                // at 0. A scroll started by the user animates, and any other scroll jumps straight
                // there.
                if (dialerScrollView.scrolledByUser) {
                    dialerScrollView.smoothScrollTo(dialerScrollView.binding.dialerTick.getPositionForValue(payload), 0);
                    return;
                } else {
                    dialerScrollView.scrollTo(dialerScrollView.binding.dialerTick.getPositionForValue(payload), 0);
                    return;
                }
        }
    }

    /**
     * Fills the same fields as the first constructor, but target must be a ViewGroup and the
     * arguments arrive as (target, kind, payload, index).
     */
    public DispatchRunnable(ViewGroup viewGroup, Object kind, int payload, int index) {
        this.index = index;
        this.target = viewGroup;
        this.kind = kind;
        this.payload = payload;
    }
}
