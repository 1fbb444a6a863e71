/*
 * Binds the rear selfie help popup layout, which has a Lottie animation view, a title, a content
 * layout and a cancel button, to a presenter. The cancel button gets a ClickListener built with
 * this binding and id 1. _internalCallbackOnClick calls the presenter's onCancelButtonClick when a
 * presenter is set. Bit 0x2, set by invalidateAll during construction, makes executeBindings
 * attach that listener. setPresenter only stores the presenter in mPresenter and sets bit 0x1, so
 * each click uses the presenter current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.R;
import app.databinding.ClickCallback;
import app.databinding.ClickListener;
import com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp.RearSelfieHelpContract;

public final class RearSelfieHelpBinding extends RearSelfieHelpBindingBase implements
        ClickCallback {

    /**
     * Maps the cancel button, the Lottie view and the title ids to slots 2, 3 and 4 for
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once with id 1 and reattached to the cancel button on every full rebind.
     */
    public final ClickListener mCallback1;
    /**
     * 0x1 records a presenter change and 0x2 a full rebind; only 0x2 triggers work in
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.lottie_view, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public RearSelfieHelpBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills five slots from the root, using the binding tags and the ids in
        // sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings
    private RearSelfieHelpBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (LottieAnimationView) bindings[3]
                , (Button) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        // The cancel button and the content layout carried binding tags, so both are cleared once
        // they are stored.
        this.cancelButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the first rebind finds a listener to attach.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x2, forcing the listener to be attached on the next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.presenter; any other id returns false and leaves mPresenter unchanged.
        if (BR.presenter == variableId) {
            setPresenter((RearSelfieHelpContract.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and reset happen together under the lock so a concurrent setPresenter sets
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A presenter change alone skips this step, since the listener reads mPresenter only when
        // a click happens.
        if ((dirtyFlags & 2) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void setPresenter(RearSelfieHelpContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Schedules a rebind, though with only bit 0x1 set it only clears the flags.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // presenter != null
        boolean PresentedOnClic = false;
        // presenter
        RearSelfieHelpContract.Presenter presenter = mPresenter;


        // A null presenter turns the click into a no-op, for example when the popup is clicked
        // before setPresenter is called.
        PresentedOnClic = (presenter) != (null);
        if (PresentedOnClic) {


            presenter.onCancelButtonClick();
        }
    }
}
