/*
 * Binding with no variables whose only state is a dirty flag. invalidateAll sets the flag to 1 and
 * schedules a rebind, hasPendingBindings reports whether it is nonzero, and executeBindings resets
 * it to 0 without touching any view.
 */
package app.databinding;

import android.view.View;

public final class BaseLayoutBindingImpl extends BaseLayoutBinding {

    /**
     * The field has no initializer, so it begins at 0 and hasPendingBindings stays false until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    public BaseLayoutBindingImpl(Object nullableObject, View view, int i) {
        super(nullableObject, view, i);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int anInt, Object object) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int anInt, Object object, int anInt1) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

}
