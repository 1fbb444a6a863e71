/*
 * Holds one LayoutState and applies it to each object passed to accept, with mode choosing how
 * that object is treated. Modes 0 and 1 call a per-view action through AbstractBaseLayoutUpdater,
 * and mode 2 sets the state on a button action. Mode 3 and any unknown mode update all views of a
 * LayoutUpdater. Mode 4 sets whether a RotatableConstraintLayout is rotatable, based on the
 * state's type.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.AbstractButtonAction;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import java.util.function.Consumer;

public final class LayoutStateConsumer implements Consumer {
    public final int mode;
    public final LayoutState state;

    public LayoutStateConsumer(LayoutState layoutState, int mode) {
        this.mode = mode;
        this.state = layoutState;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Each mode casts its argument, so an object of the wrong type for the mode throws
                // a ClassCastException.
                AbstractBaseLayoutUpdater.runAllViewsUpdater(this.state, (Consumer) obj);
                return;
            case 1:
                AbstractBaseLayoutUpdater.runViewUpdater(this.state, (Consumer) obj);
                return;
            case 2:
                ((AbstractButtonAction) obj).setLayoutState(this.state);
                return;
            case 3:
                ((LayoutUpdater) obj).updateAllViews(this.state);
                return;
            case 4:
                ((RotatableConstraintLayout) obj).setRotatableLayout(this.state.getType().isRotatableType());
                return;
            default:
                ((LayoutUpdater) obj).updateAllViews(this.state);
                return;
        }
    }
}
