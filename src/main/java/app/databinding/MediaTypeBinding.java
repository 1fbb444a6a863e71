/*
 * Base binding for a media type item that stores its indicator view and progress bar, passed in by
 * a subclass, as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.captureview.widget.MediaTypeIndicator;

public abstract class MediaTypeBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final MediaTypeIndicator indicatorView;
    public final ProgressBar progressBar;

    static {
        RESERVED = 0;
    }

    public MediaTypeBinding(DataBindingComponent bindingComponent, View root_,
        MediaTypeIndicator indicatorView, ProgressBar progressBar) {
        // No observable local fields are registered, hence the 0.
        super((Object) bindingComponent, root_, 0);
        this.indicatorView = indicatorView;
        this.progressBar = progressBar;
    }
}
