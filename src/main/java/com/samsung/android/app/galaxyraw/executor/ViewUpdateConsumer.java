/*
 * Carries a target object and an int into a Consumer and, per selector, passes them with the
 * consumed element to one of five static helpers on ActionStateSet or on the lens-list and
 * slider-container view classes.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

public final class ViewUpdateConsumer implements Consumer {
    public final Object target;
    public final int value;
    public final int switchingValue;

    /**
     * This constructor fixes the selector at 0, so the consumer always calls
     * ActionStateSet.addStateParam with the stored list and int.
     */
    public ViewUpdateConsumer(int i, ArrayList obj) {
        this.switchingValue = 0;
        this.target = obj;
        this.value = i;
    }

    /**
     * The int value comes before the selector: new ViewUpdateConsumer(view, 5, 2) stores value 5
     * and calls the ZoomLensListView helper. Selector 0 here would cast the ViewGroup to ArrayList
     * and throw ClassCastException.
     */
    public ViewUpdateConsumer(ViewGroup viewGroup, int i, int i2) {
        this.switchingValue = i2;
        this.target = viewGroup;
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        // Selectors 1 to 3 and the default each cast the target to a different view class, so the
        // ViewGroup given must match the selector.
        switch (this.switchingValue) {
            case 0:
                ActionStateSet.addStateParam(this.value, (ArrayList) this.target, (HashMap) obj);
                return;
            case 1:
                FloatZoomLensListView.applyScrollOrientation((FloatZoomLensListView) this.target, this.value, (LinearLayoutManager) obj);
                return;
            case 2:
                ZoomLensListView.applyScrollOrientation((ZoomLensListView) this.target, this.value, (LinearLayoutManager) obj);
                return;
            case 3:
                FloatingSliderContainerView.notifySliderValueChanged((FloatingSliderContainerView) this.target, this.value, (IFloatingControlPanel.FloatingControlSliderEventListener) obj);
                return;
            // Any selector above 3, or a negative one, treats the target as a
            // ProSliderContainerView and the element as a FloatingContainerWidget.
            default:
                ProSliderContainerView.applyWidgetState((ProSliderContainerView) this.target, this.value, (FloatingContainerWidget) obj);
                return;
        }
    }
}
