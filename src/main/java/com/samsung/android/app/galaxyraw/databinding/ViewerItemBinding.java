/*
 * Gives typed access to the two views of the viewer_item layout, a ScalableImageView and the root
 * LinearLayout, and provides static factories that inflate that layout or wrap a view inflated
 * from it. All factories reach ViewDataBinding with the viewer_item resource, and the
 * component-less ones add DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.miniviewer.ScalableImageView;

public abstract class ViewerItemBinding extends ViewDataBinding {
    public final ScalableImageView displayImage;

    public final LinearLayout imageLayout;
    
    /**
     * The two views have different types, so passing them in swapped order fails to compile.
     */
    protected ViewerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
														ScalableImageView displayImage,
														LinearLayout imageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayImage = displayImage;
        this.imageLayout = imageLayout;
    }

    public static ViewerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast throws ClassCastException if viewer_item yields a binding of another class.
        return (ViewerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewer_item, root, attachToRoot,
                component);
    }

    public static ViewerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewerItemBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and no attach, the item comes back detached; the caller must add it
        // to a container.
        return (ViewerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewer_item, null, false,
                component);
    }

    public static ViewerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewerItemBinding bind(View view, Object component) {
        // Wraps an already inflated viewer_item view instead of inflating one.
        return (ViewerItemBinding) bind(component, view, R.layout.viewer_item);
    }

}
