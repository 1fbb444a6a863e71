/*
 * Abstract binding that exposes a Guideline and an ImageSwitcher as final fields and passes the
 * root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageSwitcher;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineSwitcherBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final Guideline guideline;
    public final ImageSwitcher imageSwitcher;

    public GuidelineSwitcherBindingBase(final DataBindingComponent bindingComponent,
            final View root, final Guideline guideline,
            final ImageSwitcher imageSwitcher) {
        // Zero local fields, so nothing is observed.
        super((Object) bindingComponent, root, 0);
        this.guideline = guideline;
        this.imageSwitcher = imageSwitcher;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
