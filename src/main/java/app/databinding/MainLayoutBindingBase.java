/*
 * Abstract binding for the main layout. It exposes the image view, the MainLayout root view, a
 * plain view, a SurfaceView, a CroppableSurfaceView, a TextureView and a view-stub proxy as final
 * fields set once in the constructor. It observes no fields.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.MainLayout;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;

public abstract class MainLayoutBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView imageView;
    public final MainLayout mainLayout;
    public final View view;
    public final SurfaceView surfaceView;
    public final CroppableSurfaceView croppableSurface;
    public final TextureView textureView;
    /**
     * The proxy stands in for a ViewStub: the stubbed view, and any binding for it, exist only
     * after the stub has been inflated.
     */
    public final ViewStubProxy viewStub;

    public MainLayoutBindingBase(final DataBindingComponent bindingComponent, final View root,
            final ImageView imageView, final MainLayout mainLayout,
            final View view, final SurfaceView surfaceView,
            final CroppableSurfaceView croppableSurface, final
            TextureView textureView, final ViewStubProxy
            viewStub) {
        // A local field count of zero means this binding allocates no observable listeners.
        super((Object) bindingComponent, root, 0);
        this.imageView = imageView;
        this.mainLayout = mainLayout;
        this.view = view;
        this.surfaceView = surfaceView;
        this.croppableSurface = croppableSurface;
        this.textureView = textureView;
        this.viewStub = viewStub;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
