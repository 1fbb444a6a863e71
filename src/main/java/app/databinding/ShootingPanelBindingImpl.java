/*
 * Implements the shooting panel binding, which has no variables of its own but wraps two included
 * bindings, includedGuidelines and previewBinding. dirtyFlags uses value 1 for a change in
 * previewBinding, 2 for includedGuidelines and 4 for invalidateAll. executeBindings clears these
 * flags and then runs both includes. hasPendingBindings, invalidateAll and setLifecycleOwner also
 * forward to both includes, so the includes stay in step with this binding.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public final class ShootingPanelBindingImpl extends ShootingPanelBinding {
    /**
     * Holds 38 slots: index 0 holds the two includes, which take slots 1 and 2, and viewIdToIndex
     * fills slots 3 to 37.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(38);

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    static {
        // The two layout names line up by position with slots 1 and 2 and with the two layout
        // resources, so all three arrays must keep the same order.
        includedLayouts.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"}, new int[]{1, 2},
                new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        // Pairs 35 keys with distinct slots from 3 to 37, one each, which leaves 0 to 2 for the
        // parent and the includes.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131361995, 3);
        viewIdToIndex.put(2131363420, 4);
        viewIdToIndex.put(2131363177, 5);
        viewIdToIndex.put(2131363042, 6);
        viewIdToIndex.put(2131362571, 7);
        viewIdToIndex.put(2131362593, 8);
        viewIdToIndex.put(2131363043, 9);
        viewIdToIndex.put(2131363492, 10);
        viewIdToIndex.put(2131361996, 11);
        viewIdToIndex.put(2131362384, 12);
        viewIdToIndex.put(2131363442, 13);
        viewIdToIndex.put(2131363049, 14);
        viewIdToIndex.put(2131362513, 15);
        viewIdToIndex.put(2131362191, 16);
        viewIdToIndex.put(2131363111, 17);
        viewIdToIndex.put(2131363477, 18);
        viewIdToIndex.put(2131363479, 19);
        viewIdToIndex.put(2131363038, 20);
        viewIdToIndex.put(2131363478, 21);
        viewIdToIndex.put(2131362287, 22);
        viewIdToIndex.put(2131362321, 23);
        viewIdToIndex.put(2131363041, 24);
        viewIdToIndex.put(2131363186, 25);
        viewIdToIndex.put(2131363187, 26);
        viewIdToIndex.put(2131362442, 27);
        viewIdToIndex.put(2131362443, 28);
        viewIdToIndex.put(2131363039, 29);
        viewIdToIndex.put(2131363427, 30);
        viewIdToIndex.put(2131362288, 31);
        viewIdToIndex.put(2131363429, 32);
        viewIdToIndex.put(2131363425, 33);
        viewIdToIndex.put(2131363422, 34);
        viewIdToIndex.put(2131363426, 35);
        viewIdToIndex.put(2131363428, 36);
        viewIdToIndex.put(2131363220, 37);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Flags are cleared before the includes run, so a change reported while the includes
        // execute sets a fresh bit and is not wiped by this pass.
        ViewDataBinding.executeBindingsOn(includedGuidelines);
        ViewDataBinding.executeBindingsOn(previewBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; after that, a pending include alone is enough to return
        // true.
        if (includedGuidelines.hasPendingBindings()) {
            return true;
        }
        if (previewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. After a preview change and an included change (1 | 2 =
            // 3), the value becomes 4, not 7.
            dirtyFlags = 4L;
        }
        // Each include is invalidated too, so all three bindings report pending until the next
        // executeBindings.
        includedGuidelines.invalidateAll();
        previewBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is previewBinding and 1 is includedGuidelines. Any other id returns false
        // and marks nothing.
        switch (localFieldId)  {
            case 1 : return onChangeIncludedGuidelines((GuidelinesBinding) object, fieldId);
                case 0 : return onChangePreviewBinding((GuidelinePreviewBinding) object, fieldId);
            default : return false;
        }
    }

    private boolean onChangeIncludedGuidelines(GuidelinesBinding object, int fieldId) {
        // Only fieldId 0 marks the include dirty, by ORing in 2. Any other field id is reported as
        // not handled.
        switch (fieldId)  {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
            default : return false;
        }
    }
    private boolean onChangePreviewBinding(GuidelinePreviewBinding object, int fieldId) {
        switch (fieldId)  {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default : return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that both includes observe with the same owner as this binding.
        includedGuidelines.setLifecycleOwner(lifecycleOwner);
        previewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, since there are no variables.
        return true;
    }

    /**
     * Forwards all arguments unchanged and does not call invalidateAll. dirtyFlags therefore
     * starts at 0, and pending state comes only from the includes until invalidateAll runs.
     */
    public ShootingPanelBindingImpl(DataBindingComponent bindingComponent, View root, ImageButton button, ImageView view1,
            ImageView view2, FrameLayout layout, LinearLayout layout1, ImageButton button1,
            GuidelinesBinding includedGuidelines, GuidelinePreviewBinding previewBinding, ImageView view3,
            FloatingContainerWidget widget, ConstraintLayout layout2, LinearLayout layout3, ConstraintLayout layout4,
            ImageButton button2, Guideline guideline, LinearLayout layout5, FrameLayout layout6, ImageView view4,
            LottieAnimationView view5, ImageView view6, LinearLayout layout7, ImageView view7, FrameLayout layout8,
            TextView view8, LinearLayout layout9, LinearLayout layout10, LinearLayout layout11) {
        super(bindingComponent, root, button, view1, view2, layout, layout1, button1, includedGuidelines,
                previewBinding, view3, widget, layout2, layout3, layout4, button2, guideline, layout5, layout6, view4,
                view5, view6, layout7, view7, layout8, view8, layout9, layout10, layout11);
    }
}
