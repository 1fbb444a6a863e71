/*
 * Abstract data-binding base that exposes a single Button; subclasses pass the view in and
 * implement the rebinding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final Button button;

    public ButtonBinding(DataBindingComponent _bindingComponent, View _root, Button _button) {
        // Zero observable local fields are tracked.
        super((Object) _bindingComponent, _root, 0);
        this.button = _button;
    }
}
