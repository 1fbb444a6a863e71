/*
 * Binds a left/right button pair: quickViewEnabled picks the left button's icon and content
 * description, and clicks on the right button reach the presenter. Setters set a dirty bit and
 * request a rebind; executeBindings takes and clears the bits under the lock, then updates only
 * the views those bits cover. The constructor maps seven views and ends with invalidateAll so the
 * first pass applies everything.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract;


public final class LeftButtonBindingImpl extends LeftButtonBinding implements ClickCallback {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * One listener with source id 1, attached to rightButton on full rebinds only.
     */
    public final ClickListener clickListener;
    public long mDirtyFlags;

    public LeftButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven slots; only 3 to 6 come from the id table, and 0 to 2 come from the views' binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private LeftButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is leftButton, 0 leftContainer, 1
        // rightButton; recheck every cast when either side changes.
        super(bindingComponent, root, (ImageButton) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[0], (ImageButton) bindings[1], (FrameLayout) bindings[5], (TextView) bindings[6], (ImageView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.leftButton.setTag(null);
        this.leftContainer.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll because the full-rebind pass attaches it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    static {
        sViewIds.put(2131362605, 3);
        sViewIds.put(2131363524, 4);
        sViewIds.put(2131363008, 5);
        sViewIds.put(2131363519, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setQuickViewEnabled((Boolean) variable);
            return true;
        } else if (BR.presenter != variableId) {
            return false;
        } else {
            setPresenter((LeftButtonContract.Presenter) variable);
            return true;
        }
    }

    // Dirty bits: 1 = quickViewEnabled, 2 = presenter, 4 = full rebind.
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a setter racing this pass sets its bit
        // afresh and gets another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean leftButtonQuickViewEnabled = this.quickViewEnabled;
        // 5 is bit 1 plus bit 4. Example: right after construction the flags are 4, and 4 & 5 = 4,
        // so icon and description are applied.
        long quickViewDirty = dirtyFlags & 5L;
        String quickViewDescription;
        Drawable quickViewIcon;
        if (quickViewDirty != 0L) {
            // Null unboxes to false, so until quickViewEnabled is set the second resource of each
            // pair is used.
            boolean enabled = ViewDataBinding.safeUnbox(leftButtonQuickViewEnabled);
            if (quickViewDirty != 0L) {
                dirtyFlags |= enabled ? 80L : 40L;
            }
            quickViewDescription = this.leftButton.getResources().getString(enabled ? 2131952276 : 2131953044);
            Context context;
            int iconId;
            if (enabled) {
                context = this.leftButton.getContext();
                iconId = 2131232806;
            } else {
                context = this.leftButton.getContext();
                iconId = 2131232807;
            }
            quickViewIcon = AppCompatResources.getDrawable(context, iconId);
        } else {
            // These nulls are never written: the same mask check below skips the view updates.
            quickViewDescription = null;
            quickViewIcon = null;
        }
        if ((5 & dirtyFlags) != 0) {
            // Content description needs API level 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.leftButton.setContentDescription(quickViewDescription);
            }
            ImageViewBindingAdapter.setImageDrawable(this.leftButton, quickViewIcon);
        }
        // Presenter changes (bit 2) need no work here because the click callback reads presenter
        // only when a click happens.
        if ((4 & dirtyFlags) != 0) {
            this.rightButton.setOnClickListener(this.clickListener);
        }
    }

    @Override // app.databinding.LeftButtonBinding
    public final void setPresenter(LeftButtonContract.Presenter _presenter) {
        this.presenter = _presenter;
        synchronized (this) {
            // executeBindings never tests bit 2; it keeps hasPendingBindings true until the next
            // pass.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // app.databinding.LeftButtonBinding
    public final void setQuickViewEnabled(Boolean _quickViewEnabled) {
        this.quickViewEnabled = _quickViewEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 6 matches the literal tested in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        LeftButtonContract.Presenter mPresenter = this.presenter;
        if (mPresenter != null) {
            mPresenter.onQuickViewButtonClick();
        }
    }
}
