/*
 * Builds a table sized to the number of SceneStateManager.State constants that maps fixed indices
 * to case numbers. MONITORING (1) maps to 1, WAITING (2) to 2, ANALYZING (3) to 3 and IDLE (0) to
 * 4. Each store has its own NoSuchFieldError handler, so a failed store leaves that slot at 0
 * while the others are still filled.
 */
package com.samsung.android.app.galaxyraw.core2.util;

class SceneStateSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$SceneStateManager$State = new int[SceneStateManager.State.values().length];

    static {
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$SceneStateManager$State[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$SceneStateManager$State[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$SceneStateManager$State[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$SceneStateManager$State[0] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
