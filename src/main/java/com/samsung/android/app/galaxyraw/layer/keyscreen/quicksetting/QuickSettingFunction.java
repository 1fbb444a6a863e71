/*
 * Wraps six static lookups as a Function, and the int fixed at construction chooses which one
 * apply runs. Cases 0 to 4 take a RecyclerView.LayoutManager and pass it to a getLinearOrientation
 * helper in one of the quick-setting list, animator or decoration classes, while every other
 * selector reads commandId from a CommandItem.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Function;

import app.camera.data.CommandItem;

// Applies the mapping chosen by the selector.
public final class QuickSettingFunction implements Function {
    public final int selector;

    public QuickSettingFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return QuickSettingView.QuickSettingIndicatorItemAnimator.getLinearOrientation((RecyclerView.LayoutManager) obj);
            case 1:
                return QuickSettingIndicatorItemDecoration.getLinearOrientation((RecyclerView.LayoutManager) obj);
            case 2:
                return QuickSettingIndicatorList.getLinearOrientation((RecyclerView.LayoutManager) obj);
            case 3:
                return QuickSettingSubItemDecoration.getLinearOrientation((RecyclerView.LayoutManager) obj);
            case 4:
                return QuickSettingView.getLinearOrientation((RecyclerView.LayoutManager) obj);
            // Any selector above 4, and any negative one, lands here, so the argument must be a
            // CommandItem or the cast fails.
            default:
                return ((CommandItem) obj).commandId;
        }
    }
}
