package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

/**
 * Subclasses pass the indicator views in the parameter order below. Each one is set only once.
 */
public abstract class IndicatorBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final ImageView imageView;
    public final StrokedTextView titleText;
    public final StrokedTextView subtitleText;
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final FrameLayout frameView;

    static {
        RESERVED = 0;
    }

    public IndicatorBinding(DataBindingComponent bindingComponent, View root_,
        ImageView imageView, StrokedTextView titleText, StrokedTextView subtitleText, ImageView iconView,
        LinearLayout containerLayout, FrameLayout frameView) {
        // Zero observed local fields, so no field listeners are created.
        super((Object) bindingComponent, root_, 0);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.frameView = frameView;
    }
}
