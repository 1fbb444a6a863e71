package fold.preview;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

/**
 * Foldables that are not of the fold type: the preview fits the window, centred.
 */
public final class DefaultLayoutHelper extends FoldLayoutHelper {
    public DefaultLayoutHelper(GalaxyRaw galaxyRaw) {
        super(galaxyRaw);
    }

    @Override
    public Rect calculateRect(Size viewSize, Resolution resolution) {
        return calculateFitToDisplayRect(viewSize, resolution);
    }
}
