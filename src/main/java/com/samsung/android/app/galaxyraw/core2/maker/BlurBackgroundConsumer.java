/*
 * A BinaryOperator whose apply() picks one of three reduce helpers in MakerRepeatingModeManager by
 * operatorId: 0 combines two RepeatingModeInfo values, 1 combines two FrameRate values, and any
 * other id combines two Integer counts.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.container.FrameRate;

import java.util.function.BinaryOperator;

public final class BlurBackgroundConsumer implements BinaryOperator {
    // Selects which of the merged operators apply() performs.
    public final int operatorId;

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.operatorId) {
            case 0:
                return MakerRepeatingModeManager.reduceRepeatingModeInfo((MakerRepeatingModeManager.RepeatingModeInfo) obj, (MakerRepeatingModeManager.RepeatingModeInfo) obj2);
            case 1:
                return MakerRepeatingModeManager.RepeatingCount.reduceFrameRate((FrameRate) obj, (FrameRate) obj2);
            default:
                // Every id other than 0 and 1 ends here, so both arguments must be Integers or the
                // cast throws ClassCastException.
                return MakerRepeatingModeManager.RepeatingCount.reduceCount((Integer) obj, (Integer) obj2);
        }
    }

    public BlurBackgroundConsumer(int i) {
        this.operatorId = i;
    }
}
