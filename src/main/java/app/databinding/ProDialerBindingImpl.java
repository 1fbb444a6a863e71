/*
 * Concrete dialer binding that maps five slots from one or more root views and hands them to the
 * base class by position. It keeps no variables. dirtyFlags goes to 1 on invalidateAll, which also
 * schedules a rebind, and back to 0 in executeBindings, which does nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProDialer;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class ProDialerBindingImpl extends ProDialerBinding {

    public long dirtyFlags = -1;

    /**
     * Four keys mapped to slots 1 to 4; slot 0 is the root constraint layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363400, 1);
        viewIdMap.put(2131362276, 2);
        viewIdMap.put(2131362294, 3);
        viewIdMap.put(2131362648, 4);
    }

    public ProDialerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes an array of roots; mapBindings searches all of them, and roots[0] becomes the
        // binding's root view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, viewIdMap));
    }

    // Receives the views mapped once from the roots.
    private ProDialerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from parameter order: 0 layout, 2 dialer, 3 value text, 4 button, 1
        // label. Changing only the map or only this list would cast a view to the wrong type.
        super(bindingComponent, roots[0]
                , (ConstraintLayout) bindings[0]
                , (ProDialer) bindings[2]
                , (StrokedTextView) bindings[3]
                , (ImageButton) bindings[4]
                , (TextView) bindings[1]);

        this.rootLayout.setTag(null);
        // Tags every root with this binding, so it can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
