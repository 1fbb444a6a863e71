/*
 * Gives layout updaters access to views by UpdaterViewId and to two optional guideline bindings.
 * The constructor passes the empty supplier map to the subclass's onInitialized, so suppliers are
 * registered once at construction and each view is fetched again on every get. get throws
 * IllegalArgumentException when an ID has no supplier or its supplier yields null. The guideline
 * getters throw IllegalStateException when the object was built without that binding.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutupdater;

import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;

import android.view.View;

import com.samsung.android.app.galaxyraw.core2.processor.gppm.ProcessorFunction;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public abstract class CommonViewGetter {
    private final Map<UpdaterViewId, Supplier<View>> mViewSupplierMap = new EnumMap(UpdaterViewId.class);
    private final GuidelinesBinding mGuidelineKeyScreenBinding;
    private final GuidelinePreviewBinding mGuidelinePreviewBinding;

    public abstract void onInitialized(Map<UpdaterViewId, Supplier<View>> map);

    public CommonViewGetter() {
        // Both bindings stay null, so both guideline getters throw.
        this(null, null);
    }

    public CommonViewGetter(GuidelinesBinding guidelinesBinding, GuidelinePreviewBinding guidelineLayoutBinding2) {
        this.mGuidelineKeyScreenBinding = guidelinesBinding;
        this.mGuidelinePreviewBinding = guidelineLayoutBinding2;
        // This runs inside the superclass constructor, before any subclass field initializers, so
        // a subclass's onInitialized cannot rely on its own fields yet; suppliers that read those
        // fields later, when called, see them set.
        onInitialized(this.mViewSupplierMap);
    }

    public final boolean contains(UpdaterViewId updaterViewId) {
        // An ID without a registered supplier gives false without calling any supplier.
        return Optional.ofNullable(this.mViewSupplierMap.get(updaterViewId)).map(new ProcessorFunction(23)).isPresent();
    }

    public final <T extends View> T get(UpdaterViewId updaterViewId) {
        Supplier<View> supplier = this.mViewSupplierMap.get(updaterViewId);
        if (supplier != null) {
            View view = (View) supplier.get();
            if (view != null) {
                // The cast is unchecked, so asking for the wrong view type fails with a
                // ClassCastException at the caller's assignment, not here.
                return (T) view;
            }
            throw new IllegalArgumentException("ID(" + updaterViewId + ") : view does not exist.");
        }
        throw new IllegalArgumentException("ID(" + updaterViewId + ") : not initialized.");
    }

    public final GuidelinesBinding getGuidelineKeyScreen() {
        if (this.mGuidelineKeyScreenBinding != null) {
            return this.mGuidelineKeyScreenBinding;
        }
        throw new IllegalStateException("Key screen guideline does not exist");
    }

    public final GuidelinePreviewBinding getGuidelinePreview() {
        if (this.mGuidelinePreviewBinding != null) {
            return this.mGuidelinePreviewBinding;
        }
        throw new IllegalStateException("Preview guideline does not exist");
    }
}
