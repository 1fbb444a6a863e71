/*
 * Binds the astro portrait layout. The constructor maps the inflated tree into a 40-slot array,
 * passes typed slots to the parent class, and attaches click listeners to label, leftImage and
 * rightImage. Those listeners call the contract view set through setView. All binding state lives
 * in mDirtyFlags, guarded by synchronizing on this: invalidateAll, setView and the child-change
 * callbacks set bits, and executeBindings reads and clears them in one locked step. The two
 * included bindings, guideBinding and sideBinding, are invalidated, given the lifecycle owner and
 * executed together with this one, and a pending change in either counts as pending here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.ClickCallback;
import app.databinding.ClickListener;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.LabsAstroPortraitContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitGuideView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.AstroCaptureShutter;

/**
 * Implements ClickCallback so each ClickListener made in the constructor can route its click back
 * here, tagged with its own id.
 */
public final class AstroPortraitBindingImpl extends AstroPortraitBinding implements ClickCallback {

    /**
     * Filled once in the static block. Its size of 40 must match the count passed to mapBindings
     * in the constructor, or slots 38 and 39 would not exist.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(40);
        // The root (slot 0) includes two layouts. guideline_preview fills slot 4 and
        // guideline_key_screen fills slot 5. The constructor casts those slots to
        // GuidelinePreviewBinding and GuidelinesBinding.
        INCLUDES.setIncludes(0, 
            new String[] {"guideline_preview", "guideline_key_screen"},
            new int[] {4, 5},
            new int[] {com.samsung.android.app.galaxyraw.R.layout.guideline_preview, com.samsung.android.app.galaxyraw.R.layout.guideline_key_screen});
        // Keys are view ids found in the inflated tree, and values are the array slots mapBindings
        // puts those views in. Slots 0 to 5 are absent here because they come from the root, the
        // views whose tags the constructor clears, and the two includes.
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(2131362982, 6);
        VIEW_ID_TO_INDEX.put(2131363420, 7);
        VIEW_ID_TO_INDEX.put(2131361995, 8);
        VIEW_ID_TO_INDEX.put(2131362877, 9);
        VIEW_ID_TO_INDEX.put(2131363177, 10);
        VIEW_ID_TO_INDEX.put(2131361933, 11);
        VIEW_ID_TO_INDEX.put(2131362591, 12);
        VIEW_ID_TO_INDEX.put(2131362571, 13);
        VIEW_ID_TO_INDEX.put(2131362593, 14);
        VIEW_ID_TO_INDEX.put(2131362592, 15);
        VIEW_ID_TO_INDEX.put(2131361923, 16);
        VIEW_ID_TO_INDEX.put(2131361922, 17);
        VIEW_ID_TO_INDEX.put(2131361944, 18);
        VIEW_ID_TO_INDEX.put(2131361936, 19);
        VIEW_ID_TO_INDEX.put(2131361935, 20);
        VIEW_ID_TO_INDEX.put(2131361939, 21);
        VIEW_ID_TO_INDEX.put(2131361940, 22);
        VIEW_ID_TO_INDEX.put(2131362575, 23);
        VIEW_ID_TO_INDEX.put(2131361932, 24);
        VIEW_ID_TO_INDEX.put(2131362576, 25);
        VIEW_ID_TO_INDEX.put(2131361941, 26);
        VIEW_ID_TO_INDEX.put(2131361942, 27);
        VIEW_ID_TO_INDEX.put(2131361938, 28);
        VIEW_ID_TO_INDEX.put(2131361931, 29);
        VIEW_ID_TO_INDEX.put(2131362553, 30);
        VIEW_ID_TO_INDEX.put(2131362552, 31);
        VIEW_ID_TO_INDEX.put(2131362556, 32);
        VIEW_ID_TO_INDEX.put(2131362555, 33);
        VIEW_ID_TO_INDEX.put(2131362554, 34);
        VIEW_ID_TO_INDEX.put(2131362551, 35);
        VIEW_ID_TO_INDEX.put(2131361930, 36);
        VIEW_ID_TO_INDEX.put(2131363385, 37);
        VIEW_ID_TO_INDEX.put(2131363176, 38);
        VIEW_ID_TO_INDEX.put(2131362546, 39);
    }
    /**
     * Created once in the constructor and attached in executeBindings. The int given to each
     * ClickListener is the id that _internalCallbackOnClick switches on.
     */
    public final ClickListener mOnClickListener3;
    public final ClickListener mOnClickListener1;
    public final ClickListener mOnClickListener2;

    public AstroPortraitBindingImpl(View view, DataBindingComponent component) {
        // mapBindings walks the view tree and fills a 40-element array by the indices above. The
        // private constructor then casts each slot, so a slot holding a view of another type fails
        // with ClassCastException there.
        this(view, component, ViewDataBinding.mapBindings(component, view, 40, INCLUDES, VIEW_ID_TO_INDEX));
    }

    private AstroPortraitBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Arguments are matched to the parent constructor by position only, so their order must
        // follow its parameter list exactly; a swapped pair of same-typed views would compile but
        // bind the wrong views.
        super(component, view
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[16]
            , (ImageButton) bindings[24]
            , (AstroPortraitGuideView) bindings[11]
            , (ConstraintLayout) bindings[20]
            , (LabsAstroPortraitContainerView) bindings[19]
            , (TextView) bindings[21]
            , (LinearProgressIndicator) bindings[22]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[18]
            , (Guideline) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (GuidelinesBinding) bindings[5]
            , (AstroCaptureShutter) bindings[39]
            , (RadioGroup) bindings[31]
            , (RadioButton) bindings[32]
            , (ConstraintLayout) bindings[23]
            , (ImageButton) bindings[25]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (GuidelinePreviewBinding) bindings[4]
            , (RelativeLayout) bindings[38]
            , (Guideline) bindings[10]
            , (TextView) bindings[37]
            , (Guideline) bindings[7]
            );
        // The tags on these mapped views are cleared now that the array has been built from them.
        this.label.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        setContainedBinding(sideBinding);
        this.root.setTag(null);
        setContainedBinding(guideBinding);
        // Tags the root with this binding so the library can find this instance from the view
        // later.
        setRootTag(view);
        // Listeners
        mOnClickListener3 = new ClickListener(this, 3);
        mOnClickListener1 = new ClickListener(this, 1);
        mOnClickListener2 = new ClickListener(this, 2);
        // Runs last, after the listeners exist, because the 0x8 bit it sets makes the next
        // executeBindings attach them; running it earlier would attach null listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        guideBinding.invalidateAll();
        sideBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guideBinding.hasPendingBindings()) {
            return true;
        }
        if (sideBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.astroPortraitSkyView == variableId) {
            setView((com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitContract.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setView(com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitContract.View View) {
        this.view = View;
        synchronized(this) {
            // 0x4 marks the view as changed. executeBindings does not test it, since the listeners
            // pick up the new view when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than running it here, so several setters
        // in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The same owner is passed down so both includes observe with the lifecycle of this
        // binding.
        super.setLifecycleOwner(owner);
        guideBinding.setLifecycleOwner(owner);
        sideBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is guideBinding and 1 is sideBinding, as in the flag mapping below.
        // Returning true makes the library request a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGuideBinding((app.databinding.GuidelinePreviewBinding) object, fieldId);
            case 1 :
                return onChangeSideBinding((app.databinding.GuidelinesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuideBinding(app.databinding.GuidelinePreviewBinding GuideBinding, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true; a change to any other field of the include is
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideBinding(app.databinding.GuidelinesBinding SideBinding, int fieldId) {
        // Same rule for sideBinding: fieldId 0 sets 0x2, and other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.label.setOnClickListener(mOnClickListener3);
            this.leftImage.setOnClickListener(mOnClickListener2);
            this.rightImage.setOnClickListener(mOnClickListener1);
        }
        // The includes are executed on every pass, whatever the flags, so their own pending
        // changes are applied along with this one.
        executeBindingsOn(guideBinding);
        executeBindingsOn(sideBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int buttonId) {
        // The view is read once into a local so the null check and the call see the same object. With
        // no view set, the click is dropped. Id 1 comes from rightImage, 2 from leftImage and 3
        // from label.
        switch(buttonId) {
            case 1: {
                com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitContract.View view = this.view;
                if (view != null) {
                    view.onAstroPortraitQualityToastExpandClicked();
                }
                break;
            }
            case 2: {
                com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitContract.View view1 = this.view;
                if (view1 != null) {
                    view1.onAstroPortraitQualityToastCollapseClicked();
                }
                break;
            }
            case 3: {
                com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitContract.View view2 = this.view;
                if (view2 != null) {
                    view2.onAstroPortraitQualityToastCancelCaptureClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guideBinding
        flag 1 (0x2L): sideBinding
        flag 2 (0x4L): view
        flag 3 (0x8L): null
    flag mapping end*/
}
