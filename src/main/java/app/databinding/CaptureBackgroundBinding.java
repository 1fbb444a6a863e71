/*
 * Holds typed references to the star guide surface view and the blending overlay image, and
 * inflates R.layout.lab_astro_multi_exposure_layout with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;

public abstract class CaptureBackgroundBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView starGuideView;
    public final android.widget.ImageView blendingOverlay;

    static {
        INCLUDE_INDEX$space = 0;
    }

    public CaptureBackgroundBinding(DataBindingComponent bindingComponent, View root
        , android.widget.ImageView blendingOverlay
        , com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView starGuideView
    ) {
        // Passes 0 observed local fields, so nothing in this binding tracks observable data.
        super((Object) bindingComponent, root, 0);
        this.starGuideView = starGuideView;
        this.blendingOverlay = blendingOverlay;
    }

    public static CaptureBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root (when not
        // null) only supplies layout parameters and the caller must add the returned root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lab_astro_multi_exposure_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
