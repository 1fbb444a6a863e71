/*
 * Binds the bottom-buttons layout, which may have several root views, to typed fields. The public
 * constructor maps the views into a ten-slot array once. The private constructor casts each slot
 * for the base class and wraps the ViewStub in a ViewStubProxy. Dirty state lives in mDirtyFlags
 * under the instance lock: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it and then runs any pending bindings of the layout inflated from the stub. No variables
 * or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

public final class BottomButtonsLayoutBindingImpl extends BottomButtonsLayoutBinding {
    /**
     * Pairs one view id with slot 6, the slot the constructor wraps as a ViewStub. The other slots
     * are filled from view tags that mapBindings finds.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362963, 6);
    }

    /**
     * Starts with every bit set (-1), so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public BottomButtonsLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor.
    private BottomButtonsLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0],
            (CenterButtonView) bindings[3],
            (Guideline) bindings[0],
            (Guideline) bindings[1],
            (LeftButtonView) bindings[2],
            (RelativeLayout) bindings[5],
            new ViewStubProxy((ViewStub) bindings[6]),
            (TextView) bindings[9],
            (RightButtonView) bindings[4],
            (ShutterProgressWheel) bindings[7],
            (LottieAnimationView) bindings[8]);
        this.centerButton.setTag(null);
        this.centerHorizontalAnchor.setTag(null);
        this.centerVerticalAnchor.setTag(null);
        this.leftButton.setTag(null);
        this.progressCircleBackground.setTag(null);
        // Links the stub to this binding, so a layout later inflated from it knows its containing
        // binding.
        this.progressCircleStub.setContainingBinding(this);
        this.progressCountView.setTag(null);
        this.rightButton.setTag(null);
        this.shutterProgressWheel.setTag(null);
        this.shutterSpinningWheel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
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
            // The flag is cleared under the lock before the nested work, so an invalidateAll that
            // arrives meanwhile sets it again and is not lost.
            this.mDirtyFlags = 0;
        }
        // getBinding is null until the stub has been inflated, so no nested bindings run before
        // then.
        if (this.progressCircleStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.progressCircleStub.getBinding());
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
