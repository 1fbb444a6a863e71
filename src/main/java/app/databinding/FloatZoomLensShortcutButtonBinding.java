/*
 * Binds a shortcut button layout that has no variables or expressions, so its whole state is a
 * one-bit dirty flag. invalidateAll sets the flag under the object lock and asks for a rebind,
 * hasPendingBindings reads it under the same lock, and executeBindings clears it without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutButton;

/**
 * Binding of float_zoom_lens_shortcut_button, with no variables; its views are all found by tag.
 */
public final class FloatZoomLensShortcutButtonBinding extends FloatZoomShortcutBindingBase {
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    /**
     * The views arrive ready-made and go straight to the base class in the same order.
     */
    public FloatZoomLensShortcutButtonBinding(DataBindingComponent bindingComponent, View root, RelativeLayout root1,
            ImageView icon, TextView label, ImageView secondIcon, LinearLayout layout,
            FloatZoomLensShortcutButton shortcutButton, TextView subtitle) {
        super(bindingComponent, root, root1, icon, label, secondIcon, layout, shortcutButton, subtitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any invalidation marks the whole layout, since there is only one bit to set.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock that invalidateAll and executeBindings also take means a set
            // or a clear is seen whole.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so a caller cannot tell a known id from an
        // unknown one.
        return true;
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
}
