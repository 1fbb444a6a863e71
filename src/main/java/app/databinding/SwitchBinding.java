/*
 * Base binding for the labs_setting_item layout, holding its root layout, title text and toggle
 * switch. inflate creates the concrete binding from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class SwitchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final SwitchCompat toggleSwitch;

    static {
        // Assigned 0 once in the static block, as the field is static and final.
        DEFAULT_VALUE = 0;
    }

    public SwitchBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, TextView titleText, SwitchCompat toggleSwitch) {
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
    }


    /**
     * No type argument is written here; Java infers SwitchBinding for the generic inflateInternal
     * call from the return type.
     */
    public static SwitchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.labs_setting_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
