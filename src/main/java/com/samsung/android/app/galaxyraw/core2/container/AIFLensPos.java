/*
 * Lens position holder whose string form is fixed text showing three zero positions.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public class AIFLensPos {

    public static class LensStepInfo {
    }

    @Override
    public final String toString() {
        return "LensPosition{position1 = 0, position2 = 0, position3 = 0}";
    }
}
