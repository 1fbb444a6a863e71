/*
 * Builds a center-button binding from one or more root views. The public constructor runs
 * mapBindings once over 13 slots, and the private one casts each slot to its view type and passes
 * them to the parent. It then clears the tags on four of those views, tags the roots with this
 * binding and marks it dirty. With no variables or observed fields, executeBindings only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class CenterButtonViewBindingImpl extends CenterButtonViewBinding {
    /**
     * The -1 initial value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    /**
     * Maps a view id to its slot in the mapBindings result, here slots 4 to 12; slots 0 to 3 are
     * not in this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362016, 4);
        sViewsWithIds.put(2131362805, 5);
        sViewsWithIds.put(2131363473, 6);
        sViewsWithIds.put(2131362075, 7);
        sViewsWithIds.put(2131362076, 8);
        sViewsWithIds.put(2131362871, 9);
        sViewsWithIds.put(2131362872, 10);
        sViewsWithIds.put(2131363246, 11);
        sViewsWithIds.put(2131363247, 12);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    public CenterButtonViewBindingImpl(DataBindingComponent bindingComponent, View[] bindings) {
        // 13 is the slot count; null means the layout includes no other layouts.
        this(bindingComponent, bindings, mapBindings(bindingComponent, bindings, 13, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CenterButtonViewBindingImpl(DataBindingComponent bindingComponent, View[] bindings, Object[] boundViews) {
        // Slot order differs from argument order: slot 4 is the first view argument and slot 0 the
        // second.
        super(bindingComponent, bindings[0]
                , (TextView) boundViews[4]
                , (ImageView) boundViews[0]
                , (ConstraintLayout) boundViews[1]
                , (Guideline) boundViews[7]
                , (Guideline) boundViews[8]
                , (ImageView) boundViews[5]
                , (LottieAnimationView) boundViews[3]
                , (ImageButton) boundViews[9]
                , (ImageView) boundViews[10]
                , (ImageButton) boundViews[11]
                , (ImageView) boundViews[12]
                , (ConstraintLayout) boundViews[2]
                , (LottieAnimationView) boundViews[6]
        );
        this.centerButtonImage.setTag(null);
        this.centerButtonLayout.setTag(null);
        this.pauseStopAnimationView.setTag(null);
        this.pauseStopLayout.setTag(null);
        // Tags every root view in bindings with this binding so the binding can be looked up from
        // any of them.
        setRootTag(bindings);
        invalidateAll();
    }
}
