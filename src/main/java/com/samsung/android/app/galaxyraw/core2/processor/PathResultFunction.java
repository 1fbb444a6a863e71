package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;

import java.nio.file.Path;
import java.util.function.Function;

/**
 * Selectors 0, 4 and 5 take a Path; 1 and 2 take an Integer; 3 takes an ExtraBundle.
 */
public final class PathResultFunction implements Function<Object, Object> {

    public final int selector;

    public PathResultFunction(int selector)
    {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (selector) {
            case 0:
                return RecoveryProcessManager.RecoveryProcessSequence.convertSequencePath((Path) arg0);
            case 1:
                return PostProcessDBHelper.hasBokehOrDepthFlag((Integer) arg0);
            case 2:
                // Yields whether the mode decoded from the code has the D_BOKEH property.
                return DynamicShotMode.fromCode((Integer) arg0).hasAllProperties(DynamicShotMode.Property.D_BOKEH);
            case 3:
                return PostProcessDBHelper.getBundleLong((ExtraBundle) arg0);
            case 4:
                return RecoveryProcessManager.convertRecoveryPath((Path) arg0);
            // Any selector outside 0 to 4 converts a pending path.
            default:
                return RecoveryProcessManager.convertPendingPath((Path) arg0);
        }
    }
}
