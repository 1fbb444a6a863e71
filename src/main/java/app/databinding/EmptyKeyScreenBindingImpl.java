/*
 * Binds the empty key-screen layout, which may span several root views, to sixteen typed fields.
 * The public constructor maps the views into a sixteen-slot array once. The private constructor
 * casts each slot for the base class, clears the layout tags on the tagged views, tags the roots
 * with this binding and marks it dirty. Dirty state is one long guarded by the instance lock, and
 * since there are no variables or observable fields, executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.EmptyShootingModeListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.EmptyZoomView;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

public final class EmptyKeyScreenBindingImpl extends EmptyKeyScreenBinding {
    /**
     * Pairs eight view ids with slots 8 to 15. Slots 0 to 7 are filled from views that carry
     * binding tags.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131363165, 8);
        sViewIds.put(2131363182, 9);
        sViewIds.put(2131362604, 10);
        sViewIds.put(2131362072, 11);
        sViewIds.put(2131363067, 12);
        sViewIds.put(2131362960, 13);
        sViewIds.put(2131362961, 14);
        sViewIds.put(2131363184, 15);
    }

    /**
     * All 64 bits set, the same value as -1. The constructor's invalidateAll replaces it with 1
     * before the first rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public EmptyKeyScreenBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor.
    private EmptyKeyScreenBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot order differs from parameter order, so each index here must match the layout's tags
        // or the id map above. A mismatch throws a ClassCastException during construction.
        super(bindingComponent, root[0], (ConstraintLayout) bindings[7], (Guideline) bindings[2], (CenterButtonView) bindings[11], (LeftButtonView) bindings[10], (ProgressCircle) bindings[13], (RelativeLayout) bindings[14], (Guideline) bindings[0], (RightButtonView) bindings[12], (ImageView) bindings[4], (EmptyShootingModeListView) bindings[8], (FrameLayout) bindings[5], (Guideline) bindings[3], (ShutterProgressWheel) bindings[9], (LottieAnimationView) bindings[15], (Guideline) bindings[1], (EmptyZoomView) bindings[6]);
        this.rootLayout.setTag(null);
        this.topGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        this.previewImage.setTag(null);
        this.shootingModeListLayout.setTag(null);
        this.endGuideline.setTag(null);
        this.startGuideline.setTag(null);
        this.zoomManager.setTag(null);
        // Tags the root views with this binding, so it can be found again from any of them.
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
        // Returns true for every variable id and stores nothing, since the binding has no variable
        // fields to hold.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
