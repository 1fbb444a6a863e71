/*
 * Maps the inflated astro sky view tree into an array once, hands the widgets to its base class,
 * and wires the sky guide button so that a tap reaches the presenter view. Dirty state lives in
 * one long bitmask guarded by synchronizing on the binding. invalidateAll, setView and field
 * changes in the nested bindings set bits, and executeBindings clears all of them in one step
 * before acting. The two included layouts, keyScreenGuideline and previewGuideline, receive every
 * lifecycle owner, invalidation and execution call, so they update together with this binding.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.ClickCallback;
import app.databinding.ClickListener;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.AstroCaptureShutter;

public final class AstroSkyBinding extends AstroSkyBindingBase implements ClickCallback {
    /**
     * Describes the two layouts included under slot 0, the root: guideline_key_screen fills slot 2
     * of the mapped array and guideline_preview fills slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 4 through 31 of the mapped array; slots 0 and 1 have no entry, so
     * mapBindings finds those views by their binding tags instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Created once with source id 1 and reused whenever executeBindings attaches it, so the button
     * never receives a new listener object.
     */
    public final ClickListener skyGuideClickListener;
    /**
     * Bit 8 requests attaching the click listener, bit 4 records a new presenter view, and bits 1
     * and 2 record changes reported by the nested bindings; the starting -1 is overwritten by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1;

    static {
        // 32 is the size of the mapped array and matches the count passed to mapBindings.
        INCLUDES = new IncludedLayouts(32);
        INCLUDES.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"}, new int[]{2, 3}, new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        VIEW_IDS.put(2131362982, 4);
        VIEW_IDS.put(2131363420, 5);
        VIEW_IDS.put(2131361995, 6);
        VIEW_IDS.put(2131362877, 7);
        VIEW_IDS.put(2131363177, 8);
        VIEW_IDS.put(2131362591, 9);
        VIEW_IDS.put(2131362571, 10);
        VIEW_IDS.put(2131362593, 11);
        VIEW_IDS.put(2131362592, 12);
        VIEW_IDS.put(2131361923, 13);
        VIEW_IDS.put(2131361922, 14);
        VIEW_IDS.put(2131363195, 15);
        VIEW_IDS.put(2131363196, 16);
        VIEW_IDS.put(2131363385, 17);
        VIEW_IDS.put(2131362574, 18);
        VIEW_IDS.put(2131361927, 19);
        VIEW_IDS.put(2131362577, 20);
        VIEW_IDS.put(2131361947, 21);
        VIEW_IDS.put(2131361948, 22);
        VIEW_IDS.put(2131361945, 23);
        VIEW_IDS.put(2131361926, 24);
        VIEW_IDS.put(2131362548, 25);
        VIEW_IDS.put(2131362547, 26);
        VIEW_IDS.put(2131362557, 27);
        VIEW_IDS.put(2131362550, 28);
        VIEW_IDS.put(2131362549, 29);
        VIEW_IDS.put(2131363176, 30);
        VIEW_IDS.put(2131362546, 31);
    }

    public AstroSkyBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Maps all 32 slots from the inflated tree in a single pass, then delegates to the private
        // constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 32, INCLUDES, VIEW_IDS));
    }

    // Takes the views mapped once by the public constructor.
    private AstroSkyBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot order here must match the parameter order of AstroSkyBindingBase; slot 16 is
        // passed as a plain View, and slots 2 and 3 hold the nested bindings built from INCLUDES.
        super(dataBindingComponent, view,
                (TextView) bindings[14],
                (ConstraintLayout) bindings[13],
                (ImageButton) bindings[19],
                (Guideline) bindings[6],
                (GuidelinesBinding) bindings[2],
                (AstroCaptureShutter) bindings[31],
                (RadioGroup) bindings[26],
                (RadioButton) bindings[27],
                (ConstraintLayout) bindings[18],
                (ImageButton) bindings[20],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[0],
                (GuidelinePreviewBinding) bindings[3],
                (RelativeLayout) bindings[30],
                (Guideline) bindings[8],
                (ImageButton) bindings[1],
                (ConstraintLayout) bindings[15],
                (View) bindings[16],
                (TextView) bindings[17],
                (Guideline) bindings[5]);
        // Marks each nested binding as owned by this one, so its rebind requests go through this
        // binding instead of being scheduled separately.
        setContainedBinding(keyScreenGuideline);
        // Binding tags left on views during inflation are cleared once the views have been mapped.
        rootLayout.setTag((Object)null);
        setContainedBinding(previewGuideline);
        skyGuideButton.setTag((Object)null);
        // Tags the root with this binding so that later lookups of the binding from that view find
        // it.
        setRootTag(view);
        skyGuideClickListener = new ClickListener(this, 1);
        // Sets the mask to 8 so the first executeBindings attaches the click listener, and also
        // invalidates both nested bindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is read and zeroed under the lock, so a bit set by another thread after this
        // point waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 8 triggers work here: after invalidateAll the mask is 8 and the listener is
        // attached, while a pass after setView alone sees 4, and 4 & 8 is 0, so the listener
        // already on the button stays as it is.
        if ((dirtyFlags & 8) != 0) {
            skyGuideButton.setOnClickListener(skyGuideClickListener);
        }
        // The nested bindings run after this binding's own step on every pass, whatever bits were
        // set.
        executeBindingsOn(keyScreenGuideline);
        executeBindingsOn(previewGuideline);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first; the nested bindings are asked only when
            // this mask is zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyScreenGuideline.hasPendingBindings()) {
            return true;
        }
        if (previewGuideline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any bits already pending are replaced by 8.
            mDirtyFlags = 8;
        }
        keyScreenGuideline.invalidateAll();
        previewGuideline.invalidateAll();
        // Schedules a pass rather than running executeBindings directly.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is a GuidelinePreviewBinding and field 1 a GuidelinesBinding; only fieldId
        // 0 from either one marks this binding dirty, setting bit 1 or bit 2, and the return value
        // reports whether it did.
        switch (localFieldId) {
            case 0:
                GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                GuidelinesBinding guidelinesBinding = (GuidelinesBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both nested bindings get the same owner, so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        keyScreenGuideline.setLifecycleOwner(lifecycleOwner);
        previewGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.astroSkyView is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.astroSkyView != variableId) {
            variableSet = false;
        } else {
            // The cast expects an AstroContract.View or null under this id; any other object
            // throws ClassCastException.
            setView((AstroContract.View) variable);
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // The presenter view is read at click time, so a view set after binding still receives the
        // click; sourceId is not consulted, because this binding creates a single listener.
        AstroContract.View view = this.view;
        boolean viewJavaLangObjectNull = (view) != (null);
        // With no presenter view set, the click is dropped silently.
        if (viewJavaLangObjectNull) {
            view.onSkyGuideButtonClicked();
        }
    }

    @Override
    public final void setView(@Nullable AstroContract.View view) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.view = view;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of property id 2 are notified before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
