/*
 * Abstract binding base that passes its component, root view and observable field count straight
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public BaseLayoutBinding(Object nullableObject, View view, int index) {
        super(nullableObject, view, index);
    }
}
