/*
 * Binds one shortcut button and has no expressions to run: mDirtyFlags is only a pending marker
 * that invalidateAll sets to 1 and executeBindings clears. It starts at 0 and the constructor does
 * not invalidate, so a new instance reports no pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;

public final class ZoomShortcutBinding extends ZoomShortcutBindingBase {

    public long mDirtyFlags;

    public ZoomShortcutBinding(DataBindingComponent dataBindingComponent, View view, ZoomShortcutButton shortcutButton) {
        super(dataBindingComponent, view, shortcutButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
