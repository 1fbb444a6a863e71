/*
 * Binds the preview overlay layout, which includes a nested guideline binding and two view stubs,
 * by mapping eighteen slots from one root. The constructor links the stub proxies and the included
 * binding to this one, then marks everything dirty. Invalidation, pending checks and lifecycle
 * owner changes are forwarded to the included guideline binding. executeBindings runs the included
 * binding and any stub bindings that have been inflated. Change notifications from the included
 * binding set bit 0x1, invalidateAll sets 0x2, and no view of its own is updated.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.BottomBackground;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.FaceRectView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.LabsAstroMultiExposureContainerView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfView;

public final class PreviewOverlayBinding extends PreviewOverlayBaseBinding {

    /**
     * Eighteen slots: index 0 is the layout containing the include, and the included
     * guideline_preview binding is placed in slot 1.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(
                0,
                new String[]{"guideline_preview"},
                new int[]{1},
                new int[]{R.layout.guideline_preview});
        // Maps sixteen keys to slots 2 to 17. Together with the root at 0 and the include at 1,
        // this fills all eighteen slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362980, 2);
        sViewsWithIds.put(2131363420, 3);
        sViewsWithIds.put(2131361995, 4);
        sViewsWithIds.put(2131363177, 5);
        sViewsWithIds.put(2131362560, 6);
        sViewsWithIds.put(2131362559, 7);
        sViewsWithIds.put(2131362251, 8);
        sViewsWithIds.put(2131361990, 9);
        sViewsWithIds.put(2131362363, 10);
        sViewsWithIds.put(2131362362, 11);
        sViewsWithIds.put(2131362453, 12);
        sViewsWithIds.put(2131362759, 13);
        sViewsWithIds.put(2131362861, 14);
        sViewsWithIds.put(2131362970, 15);
        sViewsWithIds.put(2131361887, 16);
        sViewsWithIds.put(2131363472, 17);
    }

    public PreviewOverlayBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns an Object[18] whose entries are then cast to the types the base
        // class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the root.
    private PreviewOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12 and 13 are ViewStubs, wrapped in ViewStubProxy so their bindings can be reached
        // after inflation. Slot 1 holds the included binding, not a view.
        super(bindingComponent, root, (AeAfView) bindings[16], (BottomBackground) bindings[9],
                (TextView) bindings[8], (FrameLayout) bindings[10], (FaceRectView) bindings[11],
                new ViewStubProxy((ViewStub) bindings[12]), new ViewStubProxy((ViewStub) bindings[13]),
                (LabsAstroMultiExposureContainerView) bindings[7], (ImageView) bindings[14], (View) bindings[2],
                (GuidelinePreviewBinding) bindings[1], (ImageView) bindings[15], (Guideline) bindings[3],
                (LottieAnimationView) bindings[17]);

        // Links each stub proxy to this binding, so the binding created when the stub inflates
        // uses this one as its container.
        guideLineViewStub.setContainingBinding(this);
        ((PreviewOverlayLayerView) bindings[0]).setTag(null);
        multiAfViewStub.setContainingBinding(this);
        // Makes the included guideline binding report to this one as its container.
        setContainedBinding(previewGuideline);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; bit 0x1 is kept for changes reported by the
            // included binding.
            dirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so the next pass refreshes both.
        previewGuideline.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can hold its own pending work even when this one is clean.
        if (previewGuideline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included guideline binding; any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeData((GuidelinePreviewBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(GuidelinePreviewBinding Data, int fieldId) {
        // fieldId 0 signals that the whole included binding changed. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        previewGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child bindings run, so a change reported while they run
            // is not lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(previewGuideline);
        // getBinding stays null until the stub is inflated, so stubs that were never shown are
        // skipped.
        if (guideLineViewStub.getBinding() != null) {
            executeBindingsOn(guideLineViewStub.getBinding());
        }
        if (multiAfViewStub.getBinding() != null) {
            executeBindingsOn(multiAfViewStub.getBinding());
        }
    }

}
