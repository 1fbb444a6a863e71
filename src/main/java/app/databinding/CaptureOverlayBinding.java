/*
 * Holds typed references to six views of a capture item layout, which subclasses pass in after the
 * views are found. inflate creates that layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomMenuView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomOverlayView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ZoomableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.RecycledBitmapDebuggableImageView;

public abstract class CaptureOverlayBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final BottomMenuView bottomMenuView;
    public final BottomOverlayView bottomOverlayView;
    public final CheckBox checkBox;
    public final ZoomableConstraintLayout zoomLayout;
    public final RecycledBitmapDebuggableImageView previewImageView;
    public final View dividerView;

    static {
        RESERVED = 0;
    }

    public CaptureOverlayBinding(DataBindingComponent bindingComponent, View root_,
        BottomMenuView bottomMenuView, BottomOverlayView bottomOverlayView, CheckBox checkBox,
        ZoomableConstraintLayout zoomLayout, RecycledBitmapDebuggableImageView previewImageView, View dividerView) {
        // The 0 is the count of observable local fields, so this binding tracks no observable
        // objects and only explicit invalidation can schedule a rebind.
        super((Object) bindingComponent, root_, 0);
        this.bottomMenuView = bottomMenuView;
        this.bottomOverlayView = bottomOverlayView;
        this.checkBox = checkBox;
        this.zoomLayout = zoomLayout;
        this.previewImageView = previewImageView;
        this.dividerView = dividerView;
    }

    /**
     * Inflates capture_view_image_item through the default DataBindingComponent. attachToRoot
     * decides whether the new view is added to root or whether root only supplies layout
     * parameters.
     */
    public static CaptureOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.capture_view_image_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
