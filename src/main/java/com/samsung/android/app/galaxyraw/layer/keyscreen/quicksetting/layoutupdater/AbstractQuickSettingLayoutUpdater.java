/*
 * Base layout updater for the quick-setting panel. It ties a QuickSettingBinding, a resolution
 * supplier and a QuickSettingCalculator to thirteen update hooks, each taking a LayoutState.
 * onInitializeUpdaterMap registers each hook under one UpdaterViewId of the quick-setting area.
 * Every hook here does nothing, so a subclass overrides only the ones its layout needs.
 * onInitialized prepares the root view and the barrier. Subclasses can ask, through two suppliers,
 * whether the main or sub list is active; the answer comes from view visibility at the moment of
 * the call.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import app.databinding.QuickSettingBinding;

import android.content.Context;
import android.view.View;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class AbstractQuickSettingLayoutUpdater extends AbstractBaseLayoutUpdater {
    /**
     * Both suppliers are bound in the constructor to the visibility checks below, so each call
     * reads the current visibility rather than a cached flag.
     */
    protected final BooleanSupplier mIsMainListActivatedSupplier;
    protected final BooleanSupplier mIsSubListActivatedSupplier;
    protected final QuickSettingBinding mViewBinding;
    protected final Supplier<Resolution> mResolutionSupplier;
    protected final QuickSettingCalculator mCalculator;

    public AbstractQuickSettingLayoutUpdater(Context context, QuickSettingBinding viewBinding, Supplier<Resolution> resolutionSupplier, QuickSettingCalculator calculator) {
        super(context);
        mViewBinding = viewBinding;
        mResolutionSupplier = resolutionSupplier;
        mCalculator = calculator;
        mIsMainListActivatedSupplier = this::isMainListActivated;
        mIsSubListActivatedSupplier = this::isSubListActivated;
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        // Each key is bound to a method reference on this instance, so the subclass override is
        // what runs when the entry is invoked; put replaces any entry already stored under the
        // same key.
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LIST_AREA, this::updateListArea);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_MAIN_ITEM_LIST, this::updateMainItemList);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_INDICATOR, this::updateIndicator);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_ENTRY_BUTTON, this::updateEntryButton);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_SUB_INDICATOR, this::updateSubIndicatorArea);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_CLOSE_BUTTON, this::updateCloseButton);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_SUB_ITEM_LIST, this::updateSubItemList);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LIST_BACKGROUND, this::updateListBackground);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_LIST_AREA, this::updateLabListArea);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_ITEM_LIST, this::updateLabItemList);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_ENTRY_BUTTON, this::updateLabEntryButton);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_CLOSE_BUTTON, this::updateLabCloseButton);
        map.put(UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_LIST_BACKGROUND, this::updateLabListBackground);
    }

    @Override
    public void onInitialized() {
        // Turning off child clipping lets children of quickSettingView draw outside its bounds.
        mViewBinding.quickSettingView.setClipChildren(false);
        // The barrier is pointed at the start guideline and the shortcut view root, so it follows
        // whichever of the two reaches further in the barrier's direction.
        mViewBinding.barrier.setReferencedIds(new int[] { mViewBinding.startGuideline.getId(), mViewBinding.shortcutView.getRoot().getId() });
    }

    /**
     * The list counts as active only when bottomList is exactly VISIBLE; INVISIBLE and GONE both
     * read as inactive.
     */
    boolean isMainListActivated() {
        return mViewBinding.bottomList.getVisibility() == View.VISIBLE;
    }

    /**
     * Same rule as above, applied to footerList for the sub list.
     */
    boolean isSubListActivated() {
        return mViewBinding.footerList.getVisibility() == View.VISIBLE;
    }

    /**
     * The hooks from here on are no-ops by default; a subclass that does not override one leaves
     * that view's layout params untouched for any LayoutState.
     */
    public void updateListArea(LayoutState layoutState) {

    }

    public void updateListBackground(LayoutState layoutState) {

    }

    public void updateMainItemList(LayoutState layoutState) {

    }

    public void updateIndicator(LayoutState layoutState) {

    }

    public void updateEntryButton(LayoutState layoutState) {

    }

    public void updateSubIndicatorArea(LayoutState layoutState) {

    }

    public void updateCloseButton(LayoutState layoutState) {

    }

    public void updateSubItemList(LayoutState layoutState) {

    }

    public void updateLabListArea(LayoutState layoutState) {

    }

    public void updateLabItemList(LayoutState layoutState) {

    }

    public void updateLabEntryButton(LayoutState layoutState) {

    }

    public void updateLabCloseButton(LayoutState layoutState) {

    }

    public void updateLabListBackground(LayoutState layoutState) {

    }

}
