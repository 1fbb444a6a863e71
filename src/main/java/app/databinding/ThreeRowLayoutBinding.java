/*
 * Holds the left, center and right RelativeLayout panels and inflates
 * R.layout.shooting_mode_pro_pro_horizontal_scroll_view with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;

public abstract class ThreeRowLayoutBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final android.widget.RelativeLayout centerPanel;
    public final android.widget.RelativeLayout leftPanel;
    public final android.widget.RelativeLayout rightPanel;

    static {
        INCLUDE_INDEX$space = 0;
    }

    /**
     * Parameters run left, center, right, while the fields are declared center, left, right.
     * Positional callers must follow the parameters, because all three share a type.
     */
    public ThreeRowLayoutBinding(DataBindingComponent bindingComponent, View root
        , android.widget.RelativeLayout leftPanel
        , android.widget.RelativeLayout centerPanel
        , android.widget.RelativeLayout rightPanel
    ) {
        // Passes 0 observed local fields.
        super((Object) bindingComponent, root, 0);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
    }

    public static ThreeRowLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root. Otherwise root, if not null, only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ThreeRowLayoutBinding>inflateInternal(inflater,
                R.layout.shooting_mode_pro_pro_horizontal_scroll_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
