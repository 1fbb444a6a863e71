package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base binding for the capture background. It holds an ImageView and a GL surface view.
 */
public abstract class CaptureBackgroundBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView glSurface;
    public final android.widget.ImageView imageView;

    static {
        INCLUDE_INDEX$space = 0;
    }

    public CaptureBackgroundBinding(DataBindingComponent bindingComponent, View root
        , android.widget.ImageView imageView
        , com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView glSurface
    ) {
        // 0 observable local fields. Constructor arguments arrive in a different order from the
        // field declarations.
        super((Object) bindingComponent, root, 0);
        this.glSurface = glSurface;
        this.imageView = imageView;
    }
}
