package fold.preview;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

/**
 * Places the preview rect in the window on foldable devices; the subclass decides for its layout.
 */
public abstract class FoldLayoutHelper {
    protected final GalaxyRaw galaxyRaw;

    public FoldLayoutHelper(GalaxyRaw galaxyRaw) {
        this.galaxyRaw = galaxyRaw;
    }

    public GalaxyRaw getGalaxyRaw() {
        return galaxyRaw;
    }

    public abstract Rect calculateRect(Size viewSize, Resolution resolution);

    /** The window size the rect is calculated in. */
    public Size getAdjustedSize(int width, int height) {
        return SizeFactory.create(width, height);
    }

    /** The largest rect of the resolution's ratio that fits the view, centred. */
    protected Rect calculateFitToDisplayRect(Size viewSize, Resolution resolution) {
        float ratio = resolution.getAspectRatio().getRatio();
        boolean portrait = viewSize.getHeight() >= viewSize.getWidth();
        int width = viewSize.getWidth();
        int height = Math.round(portrait ? width * ratio : width / ratio);
        if (height > viewSize.getHeight()) {
            height = viewSize.getHeight();
            width = Math.round(portrait ? height / ratio : height * ratio);
        }
        int left = (viewSize.getWidth() - width) / 2;
        int top = (viewSize.getHeight() - height) / 2;
        return RectFactory.create(left, top, left + width, top + height);
    }

    protected String describeLayout(Size viewSize, Size previewSize, Point position, Resolution resolution) {
        return "calculateRect : view " + viewSize + ", preview " + previewSize + " at " + position + ", " + resolution;
    }
}
