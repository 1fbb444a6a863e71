/*
 * Routes an int to one of two targets by the kind given at construction. SizeUpdater creates one
 * with kind 0 as its height sink.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelPresenter;

import java.util.function.IntConsumer;

public final class IntDispatchConsumer implements IntConsumer {
    public final int kind;
    public final Object target;

    public IntDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int value) {
        // Kind 0 needs target to be a SizeUpdater and sets its view height to value. Any other
        // kind needs a CollapsedPanelPresenter and removes item value.
        switch (kind) {
            case 0:
                ((SizeUpdater) target).applyLayoutHeight(value);
                return;
            default:
                CollapsedPanelPresenter.removeCollapsedPanelItem((CollapsedPanelPresenter) target, value);
                return;
        }
    }
}
