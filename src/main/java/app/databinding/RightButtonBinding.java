/*
 * Binds a right-hand button layout to a presenter. The image button gets a ClickListener built
 * with this binding and id 1. _internalCallbackOnClick calls the presenter's
 * onSwitchCameraButtonClick when a presenter is set. invalidateAll sets bit 0x2, which makes
 * executeBindings attach the listener. setPresenter only stores the presenter and sets bit 0x1, so
 * a presenter set at any time is used by the next click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.R;
import app.databinding.ClickCallback;
import app.databinding.ClickListener;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract;

public final class RightButtonBinding extends RightButtonBindingBase implements
        ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Constructed once and reattached to the button on each full rebind.
     */
    public final ClickListener mCallback1;
    /**
     * 0x1 records a presenter change and 0x2 a full rebind; executeBindings acts only on 0x2.
     */
    public long mDirtyFlags;

    static {
        // Only the icon has an id without a binding tag; it goes to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }

    public RightButtonBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills three slots: tagged views at 0 and 1, and the icon at 2 through
        // sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings
    private RightButtonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[0]
                , (ImageButton) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the container and the button, the two tagged views.
        this.container.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the first executeBindings can attach it.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x2, which guarantees the listener is attached on the next
            // pass.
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
        // Only BR.presenter is accepted; for any other id the method returns false and stores
        // nothing.
        if (BR.presenter == variableId) {
            setPresenter((RightButtonContract.Presenter) variable);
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
            // Reading and clearing under one lock keeps bits set during the bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener; a presenter change needs nothing here because
        // the click reads mPresenter.
        if ((dirtyFlags & 2) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void setPresenter(RightButtonContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Schedules a rebind, which with only bit 0x1 set just clears the flags.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // presenter != null
        boolean PresentedOnClic = false;
        // presenter
        RightButtonContract.Presenter presenter = mPresenter;


        // Without a presenter the click is dropped, so the switch-camera handler runs only after
        // setPresenter.
        PresentedOnClic = (presenter) != (null);
        if (PresentedOnClic) {


            presenter.onSwitchCameraButtonClick();
        }
    }
}
