/*
 * Declares a binding for the preview_overlay_ae_af layout that holds one AeAfGroup, two
 * DivideAeAfGroup views and two ImageViews as final fields. A subclass finds these views in an
 * inflated tree and passes them to the constructor. inflate builds the layout and returns the
 * subclass bound to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfGroup;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.DivideAeAfGroup;

public abstract class AeAfLayoutBinding extends ViewDataBinding {
    public AeAfLayoutBinding(DataBindingComponent dataBindingComponent, View view, AeAfGroup aeAfGroup, DivideAeAfGroup divideAeAfGroup, DivideAeAfGroup divideAeAfGroup2, ImageView imageView, ImageView imageView2) {
        // The 0 is the observable field count given to ViewDataBinding, so no model object is
        // watched for changes.
        super((Object) dataBindingComponent, view,0);
        this.aeAfGroup = aeAfGroup;
        this.divideAeAfGroup = divideAeAfGroup;
        this.divideAeAfGroupSecond = divideAeAfGroup2;
        this.leftImage = imageView;
        this.rightImage = imageView2;
    }

    public final AeAfGroup aeAfGroup;
    public final DivideAeAfGroup divideAeAfGroup;
    public final DivideAeAfGroup divideAeAfGroupSecond;
    public final ImageView leftImage;
    public final ImageView rightImage;

    public static final int bindingIndex = 0;

    public static AeAfLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and binds it with the default component;
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.preview_overlay_ae_af, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
