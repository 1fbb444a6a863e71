/*
 * Carries one state enum and, for each listener passed to accept, calls a static notifier. Index 0
 * treats the state as an AeAfUiState for AeAfManagerImpl, and any other index treats it as an
 * Engine.CaptureState for CaptureStateManagerImpl.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

public final class CaptureStateConsumer implements Consumer {
    public final int caseIndex;
    public final Enum state;

    public CaptureStateConsumer(Enum state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        // Both the stored state and the argument are cast, so a mismatched type throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                AeAfManagerImpl.notifyAeAfUiStateListener((AeAfManager.AeAfUiState) this.state,
                        (AeAfManager.AeAfUiStateChangeListener) obj);
                return;
            default:
                CaptureStateManagerImpl.notifyListener((Engine.CaptureState) this.state,
                        (Engine.CaptureStateListener) obj);
                return;
        }
    }
}
