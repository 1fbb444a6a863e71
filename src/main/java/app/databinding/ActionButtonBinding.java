/*
 * Abstract binding base that keeps a button and an overlay view for one layout and leaves
 * dirty-flag handling to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    public final Button button;
    public final View overlay;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root, Button button, View overlay) {
        // The 0 tells ViewDataBinding that this layout has no observable fields to track.
        super((Object) bindingComponent, root, 0);
         this.button = button;
         this.overlay = overlay;
    }

}
