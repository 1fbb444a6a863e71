package listener;

import android.view.View;

/**
 * Layout-change listener the zoom sliders hand to removeOnLayoutChangeListener: it forwards each
 * layout change to the slider it was made for (kind 1 the float zoom slider, 2 the zoom slider).
 */
public final class ZoomSliderLayoutChangeListener implements View.OnLayoutChangeListener {
    public final View.OnLayoutChangeListener target;
    public final int kind;

    public ZoomSliderLayoutChangeListener(View.OnLayoutChangeListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        target.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
