/*
 * Base binding that holds six views of an indicator item. They are set once in the constructor and
 * exposed as public final fields for callers to read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class IndicatorBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final ImageView autoIndicator;
    public final StrokedTextView titleText;
    public final StrokedTextView valueText;
    public final ImageView resetButton;
    public final LinearLayout itemButton;
    public final FrameLayout itemLayout;

    static {
        RESERVED = 0;
    }

    public IndicatorBinding(DataBindingComponent bindingComponent, View root_,
        ImageView autoIndicator, StrokedTextView titleText, StrokedTextView valueText, ImageView resetButton,
        LinearLayout itemButton, FrameLayout itemLayout) {
        // The 0 tells ViewDataBinding there are no observable local fields to listen to, so only
        // explicit invalidation can schedule a rebind.
        super((Object) bindingComponent, root_, 0);
        this.autoIndicator = autoIndicator;
        this.titleText = titleText;
        this.valueText = valueText;
        this.resetButton = resetButton;
        this.itemButton = itemButton;
        this.itemLayout = itemLayout;
    }
}
