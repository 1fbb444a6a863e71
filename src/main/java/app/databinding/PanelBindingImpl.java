/*
 * Binds the panel layout, which may span several roots. It maps the views into a six-slot array,
 * casts them for the base class and wraps the stub in a ViewStubProxy linked back to this binding.
 * Dirty state is one long under the instance lock, and executeBindings clears it and then forwards
 * to the binding of whatever the stub inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;

public final class PanelBindingImpl extends PanelBinding {
    /**
     * Pairs four view ids with slots 2 to 5. Slots 0 and 1 hold frameContainer and frameView,
     * which are found by their tags, and that is why only those two tags are cleared.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131361893, 2);
        sViewIds.put(2131362343, 3);
        sViewIds.put(2131361891, 4);
        sViewIds.put(2131361888, 5);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public PanelBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor.
    private PanelBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (ImageView) bindings[5], (FrameLayout) bindings[1], (LottieAnimationView) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[2], new ViewStubProxy((ViewStub) bindings[3]));
        this.frameView.setTag(null);
        this.frameContainer.setTag(null);
        // Lets a layout inflated from the stub later be tied to this binding as its container.
        this.stubContainer.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Before inflation getBinding is null, and the nested call is skipped.
        if (this.stubContainer.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubContainer.getBinding());
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
