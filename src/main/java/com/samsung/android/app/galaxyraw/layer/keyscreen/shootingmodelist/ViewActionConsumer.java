/*
 * Runs one of twelve static ShootingModeListView actions on the argument it receives, chosen by a
 * selector fixed at construction. Each case casts the argument to the type its action needs, so
 * the selector and the argument type must match.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;

import android.os.Handler;
import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.function.Consumer;

public final class ViewActionConsumer implements Consumer {
    /**
     * 0 to 10 select named actions, and any other value, including negatives, falls to resetView.
     */
    public final int selector;
    public final ShootingModeListView view;

    public ViewActionConsumer(ShootingModeListView view, int i) {
        this.selector = i;
        this.view = view;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ShootingModeListView.applyFoldLayout(this.view, (FoldShootingModeListLayoutUpdater) obj);
                return;
            case 1:
                ShootingModeListView.updateView(this.view, (View) obj);
                return;
            case 2:
                ShootingModeListView.postChangeShootingMode(this.view, (Handler) obj);
                return;
            case 3:
                ShootingModeListView.removeChangeShootingMode(this.view, (Handler) obj);
                return;
            case 4:
                ShootingModeListView.postScrollUpdate(this.view, (Handler) obj);
                return;
            case 5:
                ShootingModeListView.scrollToCommand(this.view, (CommandId) obj);
                return;
            case 6:
                // Unboxes the argument, so a null argument throws NullPointerException.
                ShootingModeListView.applyOverlayVisibility(this.view, ((Integer) obj).intValue());
                return;
            case 7:
                ShootingModeListView.bindItemView(this.view, (ShootingModeListBindingBase) obj);
                return;
            case 8:
                // A wrong argument type for the selector throws ClassCastException at the cast.
                ShootingModeListView.attachAdapter(this.view, (ShootingModeListAdapter) obj);
                return;
            case 9:
                ShootingModeListView.removeAllCallbacks(this.view, (Handler) obj);
                return;
            case 10:
                ShootingModeListView.refreshFoldLayout(this.view, (FoldShootingModeListLayoutUpdater) obj);
                return;
            default:
                // Reached by selector 11 and every other value outside 0 to 10.
                ShootingModeListView.resetView(this.view, (View) obj);
                return;
        }
    }
}
