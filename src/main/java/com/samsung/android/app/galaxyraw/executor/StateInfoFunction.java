/*
 * Exposes seven one-argument lookups as a Function picked by selector: 0 and 1 read a StateInfo's
 * name and setting keys, and 2 and above query a HashMap through ActionStateSet. The result is
 * typed Object, so callers must cast it to the chosen lookup's type.
 */
package com.samsung.android.app.galaxyraw.executor;

import java.util.HashMap;
import java.util.function.Function;

public final class StateInfoFunction implements Function {
    public final int switchingValue;

    public StateInfoFunction(int switchingValue) {
        this.switchingValue = switchingValue;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.switchingValue) {
            case 0:
                return RulePathState.getStateIdName((RulePathState.StateInfo) obj);
            case 1:
                return RulePathState.getSettingKeys((RulePathState.StateInfo) obj);
            case 2:
                return ActionStateSet.getContinuousShotCountIn((HashMap) obj);
            case 3:
                return ActionStateSet.isQrScannerModeIn((HashMap) obj);
            case 4:
                return ActionStateSet.isHighResolutionOffIn((HashMap) obj);
            case 5:
                return ActionStateSet.isMotionPhotoOffIn((HashMap) obj);
            default:
                return ActionStateSet.isNightModeOffIn((HashMap) obj);
        }
    }
}
