/*
 * Pairs a fold-aware view with its presenter and gives every callback a default, so implementers
 * override only what they use.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface FoldBaseContract {
    interface View<P extends Presenter> {
        default void updateLayoutState(LayoutState layoutState, int layoutStateChangedBit) { }
    }

    interface Presenter extends LayoutStateManager.LayoutStateChangedListener {
        @Override
        default void onLayoutStateChanged(LayoutState layoutState, int layoutStateChangedBit) { }
        default boolean isFlexModePreviewPositionTop() { return true; }
        default boolean isPinnedEdgeMode() { return false; }
        default boolean isLCDSwitched() { return false; }

        /**
         * Builds a new EmptyLayoutState on each call, so the default never returns null.
         */
        default LayoutState getLayoutState() {
            return new EmptyLayoutState();
        }
    }
}
