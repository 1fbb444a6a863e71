/*
 * Wraps eight boolean tests as a Predicate, and the selector fixed at construction chooses which
 * one test runs. Five cases check a RecyclerView.LayoutManager through isLinearLayoutManager
 * helpers in the list, animator, decoration and view classes. One case reads the enabled flag of a
 * CommandItem, and the last two ask QuickSettingView about a CommandId.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.function.Predicate;

import app.camera.data.CommandItem;

// Evaluates the test chosen by the selector.
public final class QuickSettingPredicate implements Predicate {
    public final int selector;

    public QuickSettingPredicate(int i) {
        this.selector = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.selector) {
            case 0:
                return QuickSettingView.QuickSettingIndicatorItemAnimator.isLinearLayoutManager((RecyclerView.LayoutManager) obj);
            case 1:
                return QuickSettingIndicatorItemDecoration.isLinearLayoutManager((RecyclerView.LayoutManager) obj);
            case 2:
                return QuickSettingIndicatorList.isLinearLayoutManager((RecyclerView.LayoutManager) obj);
            // Reads the field directly, so a null CommandItem throws NullPointerException.
            case 3:
                return ((CommandItem) obj).enabled;
            case 4:
                return QuickSettingSubItemDecoration.isLinearLayoutManager((RecyclerView.LayoutManager) obj);
            case 5:
                return QuickSettingView.isLinearLayoutManager((RecyclerView.LayoutManager) obj);
            case 6:
                return QuickSettingView.isCommandSupported((CommandId) obj);
            // Selector 7, and any value outside 0 to 6, lands here and needs a CommandId argument.
            default:
                return QuickSettingView.isCommandVisible((CommandId) obj);
        }
    }
}
