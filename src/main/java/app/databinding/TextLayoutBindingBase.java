/*
 * Stores a title view and its constraint layout with no observable fields, and provides a static
 * inflate helper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;

public abstract class TextLayoutBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextLayoutBindingBase(DataBindingComponent dataBindingComponent, View root, TextView titleView, ConstraintLayout rootLayout) {
        super((Object) dataBindingComponent, root, 0);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    public static TextLayoutBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.popup_toast with the default component; the return type is inferred
        // from this method, so the mapper must produce a TextLayoutBindingBase for that layout or
        // the call fails with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_toast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
