/*
 * Abstract binding base for two text views. A static factory inflates its item layout into an
 * optional parent.
 */
package app.databinding;

import android.view.View;
import com.samsung.android.app.galaxyraw.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextPairBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
        // No observable fields are tracked.
        super((Object) bindingComponent, root, 0);
         this.firstText = firstText;
         this.secondText = secondText;
    }

    public final TextView firstText;
    public final TextView secondText;


    /**
     * When attachToRoot is false, the view takes its layout params from root but is not added to
     * it. The default binding component is used.
     */
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.outbound_transfers_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
