/*
 * Base binding that keeps one MultiAfView handed in by a subclass and registers no observable
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;

public abstract class MultiAfBinding extends ViewDataBinding {
    public final MultiAfView multiAfView;

    public MultiAfBinding(DataBindingComponent bindingComponent, View root_,
        MultiAfView multiAfView) {
        super((Object) bindingComponent, root_, 0);
        this.multiAfView = multiAfView;
    }
}
