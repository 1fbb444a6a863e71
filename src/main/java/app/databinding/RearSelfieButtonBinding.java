/*
 * Binds the rear selfie button layout to a presenter. The root layout gets a ClickListener built
 * with this binding and id 1. _internalCallbackOnClick, the ClickCallback method, forwards the
 * click to the presenter's onRearSelfieButtonClicked if a presenter is set. The listener is
 * attached only when bit 0x2 is set, which invalidateAll does during construction. setPresenter
 * only stores the presenter and sets bit 0x1. So the presenter can be set before or after the
 * first executeBindings, and each click reads whichever one is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.R;
import app.databinding.ClickCallback;
import app.databinding.ClickListener;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonContract;

public final class RearSelfieButtonBinding extends RearSelfieButtonBaseBinding implements
        ClickCallback {

    /**
     * Maps the container, background and icon view ids to slots 1, 2 and 3 so mapBindings stores
     * those views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Constructed once with this binding and id 1; the same instance is set on the root layout
     * whenever a full rebind runs.
     */
    public final ClickListener mCallback1;
    /**
     * Bit 0x1 records a presenter change and 0x2 a full rebind; executeBindings acts only on 0x2.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rearselfie_button_container, 1);
        sViewsWithIds.put(R.id.rearselfie_button_background, 2);
        sViewsWithIds.put(R.id.rearselfie_button_icon, 3);
    }

    /**
     * mapBindings walks the root looking for 4 views, placing tagged views and the ids in
     * sViewsWithIds into their slots.
     */
    public RearSelfieButtonBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings
    private RearSelfieButtonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        // Only the root layout was tagged for binding, so it is the only tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first rebind, and that rebind reads this
        // field.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2. A pending 0x1 is dropped, which loses nothing because no
            // work depends on it.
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
        // Only BR.presenter is accepted. For any other id nothing is stored, and false tells the
        // caller the variable does not belong here.
        if (BR.presenter == variableId) {
            setPresenter((RearSelfieButtonContract.Presenter) variable);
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
            // Flags are copied and cleared under the lock. Any change made during the bind then
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. A presenter change needs no rebind because the
        // callback reads presenter at click time.
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void setPresenter(RearSelfieButtonContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // A rebind is requested even though bit 0x1 alone changes no view; the following
        // executeBindings clears the flag.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // presenter != null
        boolean PresentedOnClic = false;
        // presenter
        RearSelfieButtonContract.Presenter presenter = this.presenter;


        // With a null presenter the click does nothing, so clicks that happen before setPresenter
        // are ignored.
        PresentedOnClic = (presenter) != (null);
        if (PresentedOnClic) {


            presenter.onRearSelfieButtonClicked();
        }
    }
}
