/*
 * Binds the key screen layout, which nests four included layouts and three view stubs. The public
 * constructor maps the view into 27 slots once; the private one casts them, wraps the ViewStubs in
 * ViewStubProxy objects, links the included bindings and stubs to this binding, and marks
 * everything dirty. A change reported by an included binding sets one bit of mDirtyFlags.
 * executeBindings clears the flags and runs the bindings of each included layout and each inflated
 * stub, and invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the four
 * included bindings.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView;

public final class KeyScreenViewBindingImpl extends KeyScreenViewBinding {
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes from the four included bindings, and 0x10 marks a
     * full invalidation; the -1 start value is replaced by 0x10 in the constructor.
     */
    public long mDirtyFlags = -1;

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 27 slots that mapBindings uses.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Slot 0 contains three included layouts, placed in slots 2, 3 and 4, each named by its
        // include tag and layout resource.
        sIncludes.setIncludes(0
                , new String[]{"guideline_key_screen", "guideline_preview", "key_screen_foldable_function"}
                , new int[]{2, 3, 4}
                , new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview, R.layout.key_screen_foldable_function});
        // Slot 1 contains one included layout, placed in slot 5.
        sIncludes.setIncludes(1
                , new String[]{"key_screen_bottom_buttons_layout"}
                , new int[]{5}
                , new int[]{R.layout.key_screen_bottom_buttons_layout});
        // Routes the views with these ids into slots 6 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362980, 6);
        sViewsWithIds.put(2131362504, 7);
        sViewsWithIds.put(2131362503, 8);
        sViewsWithIds.put(2131363420, 9);
        sViewsWithIds.put(2131362924, 10);
        sViewsWithIds.put(2131361995, 11);
        sViewsWithIds.put(2131363177, 12);
        sViewsWithIds.put(2131363167, 13);
        sViewsWithIds.put(2131362544, 14);
        sViewsWithIds.put(2131363004, 15);
        sViewsWithIds.put(2131362502, 16);
        sViewsWithIds.put(2131362545, 17);
        sViewsWithIds.put(2131362539, 18);
        sViewsWithIds.put(2131363166, 19);
        sViewsWithIds.put(2131362732, 20);
        sViewsWithIds.put(2131363157, 21);
        sViewsWithIds.put(2131363165, 22);
    }

    public KeyScreenViewBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Maps the single root view; the bindings for included layouts arrive already built in
        // their slots.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private KeyScreenViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 2 to 5 hold the included bindings, and slots 15, 17 and 18 hold the raw ViewStubs,
        // which are wrapped in proxies here.
        super(bindingComponent, view, (ConstraintLayout) bindings[1]
                , (BottomButtonsLayoutBinding) bindings[5]
                , (CaptureButtonsBinding) bindings[4]
                , (IndicatorView) bindings[16]
                , (Barrier) bindings[8]
                , (Guideline) bindings[7]
                , new ViewStubProxy((ViewStub) bindings[18])
                , (GuidelinesBinding) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Barrier) bindings[14]
                , new ViewStubProxy((ViewStub) bindings[17])
                , (TextView) bindings[20]
                , (GuidelinePreviewBinding) bindings[3]
                , (Guideline) bindings[10]
                , (Guideline) bindings[6]
                , new ViewStubProxy((ViewStub) bindings[15])
                , (ImageView) bindings[21]
                , (ShootingModeListView) bindings[22]
                , (FrameLayout) bindings[19]
                , (Guideline) bindings[13]
                , (Guideline) bindings[12]
                , (Guideline) bindings[9]
                , (ImageView) bindings[23]
                , (ConstraintLayout) bindings[24]
                , (View) bindings[25]
                , (View) bindings[26]
        );
        // setContainedBinding links each included binding to this one, so a rebind the child
        // requests goes through this binding. Each stub proxy is given this binding as its
        // container before any inflation happens.
        this.mainLayout.setTag(null);
        setContainedBinding(this.bottomButtons);
        setContainedBinding(this.optionalButtonLayout);
        this.zoomStub.setContainingBinding(this);
        setContainedBinding(this.keyScreenGuideline);
        this.rootLayout.setTag(null);
        this.floatZoomStub.setContainingBinding(this);
        setContainedBinding(this.guidelineLayout);
        this.quickSettingStub.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 lies above the four per-child bits, so it marks a full refresh rather than a
            // single child change.
            mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated too, so a full refresh covers the nested layouts as
        // well.
        this.keyScreenGuideline.invalidateAll();
        this.guidelineLayout.invalidateAll();
        this.optionalButtonLayout.invalidateAll();
        this.bottomButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked first, then each included binding in turn; the
        // first pending one returns true at once.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyScreenGuideline.hasPendingBindings()) {
            return true;
        }
        if (guidelineLayout.hasPendingBindings()) {
            return true;
        }
        if (optionalButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to the four included bindings after setting it here.
        super.setLifecycleOwner(lifecycleOwner);
        this.keyScreenGuideline.setLifecycleOwner(lifecycleOwner);
        this.guidelineLayout.setLifecycleOwner(lifecycleOwner);
        this.optionalButtonLayout.setLifecycleOwner(lifecycleOwner);
        this.bottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding reported a change; any id outside 0 to 3 is
        // ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeGuidelineLayout((GuidelinePreviewBinding) object, fieldId);
            case 1:
                return onChangeBottomButtons((BottomButtonsLayoutBinding) object, fieldId);
            case 2:
                return onChangeCaptureButtonHolder((CaptureButtonsBinding) object, fieldId);
            case 3:
                return onChangeGuidelinesHolder((GuidelinesBinding) object, fieldId);
        }
        return false;
    }

    // Field id 0 stands for a change of the whole included binding.
    private boolean onChangeGuidelineLayout(GuidelinePreviewBinding GuidelineLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Example: a change with fieldId 0 from this include turns flags 0x0 into 0x1
                    // and returns true; any other fieldId leaves the flags unchanged and returns
                    // false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBottomButtons(BottomButtonsLayoutBinding BottomButtons, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets bit 0x2, so flags of 0x1 become 0x3 and both changes stay recorded
                    // until executeBindings clears them.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCaptureButtonHolder(CaptureButtonsBinding CaptureButtonHolder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets bit 0x4 for the included capture buttons binding.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeGuidelinesHolder(GuidelinesBinding GuidelinesHolder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets bit 0x8 for the included guidelines binding.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are cleared before the children run, so a change reported while they execute
        // sets a fresh bit and stays pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(keyScreenGuideline);
        executeBindingsOn(guidelineLayout);
        executeBindingsOn(optionalButtonLayout);
        executeBindingsOn(bottomButtons);
        // A stub's binding is null until the stub is inflated, so only inflated stubs have their
        // bindings executed.
        if (zoomStub.getBinding() != null) {
            executeBindingsOn(zoomStub.getBinding());
        }
        if (floatZoomStub.getBinding() != null) {
            executeBindingsOn(floatZoomStub.getBinding());
        }
        if (quickSettingStub.getBinding() != null) {
            executeBindingsOn(quickSettingStub.getBinding());
        }
    }
}
