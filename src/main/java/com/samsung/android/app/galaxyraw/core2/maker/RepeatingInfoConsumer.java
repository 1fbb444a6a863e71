/*
 * Applies each RepeatingKeyInfo it consumes to a single RepeatingModeInfo: kind 0 calls
 * addKeyInfo, and any other kind calls updateKeyInfo.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

public final class RepeatingInfoConsumer implements Consumer {
    public final int kind;
    public final MakerRepeatingModeManager.RepeatingModeInfo modeInfo;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Every nonzero kind, not only 1, takes the update path, and a consumed object that is not
        // a RepeatingKeyInfo throws ClassCastException.
        switch (this.kind) {
            case 0:
                MakerRepeatingModeManager.RepeatingModeInfo.addKeyInfo(this.modeInfo, (MakerRepeatingModeManager.RepeatingKeyInfo) obj);
                return;
            default:
                MakerRepeatingModeManager.RepeatingModeInfo.updateKeyInfo(this.modeInfo, (MakerRepeatingModeManager.RepeatingKeyInfo) obj);
                return;
        }
    }

    public RepeatingInfoConsumer(MakerRepeatingModeManager.RepeatingModeInfo repeatingModeInfo, int i) {
        this.kind = i;
        this.modeInfo = repeatingModeInfo;
    }
}
