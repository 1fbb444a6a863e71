/*
 * Holds the root ConstraintLayout and the included GuidelinesBinding of a key screen layout, and
 * inflates R.layout.menu_lab_empty with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class KeyScreenBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final GuidelinesBinding keyScreenBinding;
    public final ConstraintLayout rootLayout;

    static {
        INCLUDE_INDEX$space = 0;
    }

    public KeyScreenBinding(DataBindingComponent bindingComponent, View root, GuidelinesBinding keyScreenBinding,
            ConstraintLayout rootLayout) {
        // Reserves one observed local field, which KeyScreenGuideBinding maps to keyScreenBinding
        // as local field 0.
        super((Object) bindingComponent, root, 1);
        this.keyScreenBinding = keyScreenBinding;
        this.rootLayout = rootLayout;
    }

    public static KeyScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result of inflateInternal is inferred as KeyScreenBinding from the return
        // type, so no cast is written.
        return inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.menu_lab_empty, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
