/*
 * Stores one RecyclerView in a final field for a binding with no observable fields, its local
 * field count being 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerBindingBase(DataBindingComponent dataBindingComponent, View root, RecyclerView recyclerView) {
        super((Object) dataBindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
