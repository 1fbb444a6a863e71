/*
 * Concrete indicator binding that receives its six views already found and passes them to the base
 * class, so it does no view lookup of its own. Its only state is mDirtyFlags, kept under the
 * instance lock: invalidateAll sets it to 1 and asks for a rebind, and executeBindings resets it
 * to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class IndicatorBindingImpl extends IndicatorBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362200, 1);
        sViewIds.put(2131362928, 2);
        sViewIds.put(2131362197, 3);
        sViewIds.put(2131362198, 4);
        sViewIds.put(2131362196, 5);
    }

    public long mDirtyFlags;

    /**
     * The parameter names differ from the base fields, but position decides where each view goes.
     * imageView becomes autoIndicator, subtitleText becomes valueText, iconView becomes
     * resetButton, containerLayout becomes itemButton and frameView becomes itemLayout.
     */
    public IndicatorBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView, StrokedTextView titleText, StrokedTextView subtitleText, ImageView iconView, LinearLayout containerLayout, FrameLayout frameView) {
        super(bindingComponent, root, imageView, titleText, subtitleText, iconView, containerLayout, frameView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
