/*
 * Connects the text-balloon popup layout to a TextBalloonContract.Presenter and sends taps on its
 * two radio buttons to that presenter. mapBindings fills a seven-slot array of views, and the
 * superclass constructor stores them. Two OnClickListener callbacks send those taps into
 * _internalCallbackOnClick. mDirtyFlags is a bit mask, guarded by synchronizing on the binding,
 * that records what must be rebound: setPresenter and invalidateAll set bits and request a rebind,
 * and executeBindings later takes the mask and clears it. The presenter is read when a click
 * happens, so clicks go to whichever presenter was set last, and clicks with no presenter set do
 * nothing.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.generated.callback.OnClickListener;
import com.samsung.android.app.galaxyraw.layer.popup.textballoon.TextBalloonContract;

public class PopupTextBalloonBindingImpl extends PopupTextBalloonBinding implements OnClickListener.Listener {

    
    
    

    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the bindings array. Slots 0, 1 and 2 are not
        // listed here; the constructor reads them as the root and the two radio buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_balloon_sub_view_group, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.button, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
    }

    public PopupTextBalloonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupTextBalloonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of watched local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the radio buttons and the root before setRootTag tags the root with
        // this binding.
        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        this.textBalloonViewGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x2 stays set and a pending 0x1 presenter
                // bit is dropped. executeBindings never tests 0x1, so the drop changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id that setPresenter notifies under. Any other id returns false so the
        // caller learns that the variable was not taken.
        if (1 == variableId) {
            setPresenter((TextBalloonContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable TextBalloonContract.Presenter Presenter) {
        // Stored before the dirty bit is set, so a click or rebind that follows already sees the
        // new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1 to any observers, then schedules a binding pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it under the lock, so bits set while this pass
        // runs survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        final TextBalloonContract.Presenter Presenter = mPresenter;
        // Listeners are attached only on a full invalidation (0x2). A presenter change alone (0x1)
        // needs no view update, because the listeners read mPresenter at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.radioButton1.setOnClickListener(mCallback1);
            this.radioButton2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Read once into a local, so the null check and the call use the same reference even if
        // setPresenter runs on another thread in between.
        com.samsung.android.app.galaxyraw.layer.popup.textballoon.TextBalloonContract.Presenter presenter = mPresenter;



        // Source 1 is radioButton1's listener and source 2 is radioButton2's; any other id matches
        // no case and does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.onRadioButton1Click();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.onRadioButton2Click();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    // listener fields

    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listener fields are built once in the constructor and are reattached, not rebuilt, on
     * each full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;

}
