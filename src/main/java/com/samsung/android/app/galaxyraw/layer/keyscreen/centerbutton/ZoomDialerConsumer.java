/*
 * Applies one stored float to a target and to the argument it is given, with the action picked by
 * kind. Kinds 6 and 7 update shortcut selection on a zoom view or a shortcut list. Any other kind
 * turns a scroll distance into a ratio for a scroll listener.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import app.databinding.ZoomShortcutBindingBase;



import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollGestureListener2;

import java.util.function.Consumer;

public final class ZoomDialerConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final float value;

    public ZoomDialerConsumer(Object target, float value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The casts depend on kind, so a target or argument of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 6:
                ZoomView.invokeUpdateShortcutSelection((ZoomView) this.target, this.value, (ZoomShortcutBindingBase) obj);
                return;
            case 7:
                ZoomShortcutListView.updateButtonSelection((ZoomShortcutListView) this.target, this.value, (ZoomShortcutBindingBase) obj);
                return;
            default:
                // The value is divided by the container width and clamped. For example, 150 over a
                // 300-wide container gives 0.5, -20 gives 0 and 450 gives 1. With a zero width, a
                // positive value gives infinity, which clamps to 1.
                float width = ((DialerScrollView) this.target).binding.container.getWidth();
                float ratio = this.value / width;
                // clamp the scroll ratio to [0, 1]
                if (!(ratio <= 0.0f)) {
                    if (ratio >= 1.0f) {
                        ratio = 1.0f;
                    }
                } else {
                    ratio = 0.0f;
                }
                ((ScrollGestureListener2) obj).onScrollMove(ratio);
                return;
        }
    }
}
