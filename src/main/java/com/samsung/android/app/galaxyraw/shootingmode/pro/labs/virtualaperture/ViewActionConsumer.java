/*
 * Adapts several unrelated view callbacks to one Consumer so each can be passed where a Consumer
 * is expected. The constructor fixes an action id, a target and an extra argument. accept then
 * casts those two, plus the accepted value, to the types the chosen branch needs and calls into
 * it. Id 0 forwards a layout updater to a VirtualApertureView, id 4 adds key-screen guidelines, id
 * 5 applies a rotatable layout's pending visibility and orientation, and every other id handles a
 * tablet background preview rectangle.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture;

import app.crop.ui.EventReceiver;
import app.databinding.GuidelinesBinding;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.FoldPresetListLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.debug.GuidelineDebugUtil;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.TabletBackgroundView;

import java.util.ArrayList;
import java.util.function.Consumer;

// Shared consumer; actionId selects which callback runs on the accepted value.
public final class ViewActionConsumer implements Consumer {
    /**
     * Fixed at construction; any id other than 0, 4 and 5 falls to the default branch.
     */
    public final int actionId;
    public final Object target;
    public final Object argument;


    @Override
    public final void accept(Object actionArg) {
        Object value = actionArg;
        // Each cast assumes the constructor arguments match the id, so a mismatch throws
        // ClassCastException when a value is accepted, not when the consumer is built.
        switch (this.actionId) {
            case 0:
                VirtualApertureView.forwardLayoutUpdate((VirtualApertureView) this.target, (LayoutState) this.argument, (LayoutUpdater) value);
                break;
            case 4:
                GuidelineDebugUtil.addKeyScreenGuidelines((ConstraintLayout) this.target, (GuidelinesBinding) this.argument, (GuidelinesBinding) value);
                break;
            case 5:
                final RotatableConstraintLayout w = (RotatableConstraintLayout) ((EventReceiver) this.target).target;
                final String s = (String) value;
                final Intent intent = (Intent) this.argument;
                // A pending visibility is applied once and then cleared, so a repeated call leaves
                // the current visibility alone.
                if (RotatableConstraintLayout.getExpectedVisibility(w) != null) {
                    w.setVisibility(RotatableConstraintLayout.getExpectedVisibility(w));
                    RotatableConstraintLayout.clearExpectedVisibility(w);
                }
                // Orientation work runs only when the layout can rotate, an expected orientation
                // is pending and the intent's orientation extra equals it. For example, with 90
                // expected, an extra of 90 refreshes the layout and clears the expectation, while
                // an extra of 270 keeps it pending for a later call.
                if ((RotatableConstraintLayout.getRotateAction(w) != null || RotatableConstraintLayout.isRotatableLayout(w)) && RotatableConstraintLayout.getExpectedOrientation(w) != null && intent.getIntExtra("orientation", -1) == RotatableConstraintLayout.getExpectedOrientation(w)) {
                    if (RotatableConstraintLayout.getRotateAction(w) != null) {
                        // The rotate action gets true only when the view is turned to -90 degrees.
                        // Without one, the layout's own handler gets the rotation truncated to
                        // int.
                        RotatableConstraintLayout.getRotateAction(w).refreshLayout(w.getRotation() == -90.0f);
                    } else {
                        w.onOrientationChanged((int) w.getRotation());
                    }
                    RotatableConstraintLayout.clearExpectedOrientation(w);
                    break;
                }
                break;
            default:
                Rect rect = (Rect) value;
                TabletBackgroundView view = (TabletBackgroundView) this.target;
                Log.i("TabletBackgroundView", "updatePreviewGuideLine : previewRect = " + (Rect) this.argument);
                // The tablet background binds the key-screen guide lines, not the preview ones, so there is no
                // preview guide line to move here; only the follow-up is posted.
                // Posted so the follow-up runs after the current message rather than inside this
                // call.
                view.post(new DispatchRunnable(view, 28));
                break;
        }
    }

    public ViewActionConsumer(final int actionId, final Object target, final Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }
}
