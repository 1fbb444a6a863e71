/*
 * Adapts AeAfManagerImpl's int-taking change handlers to the ValueSetter interface; caseIndex
 * fixes at construction which handler set passes the received value to.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class AeAfValueSetter implements AeAfManagerImpl.ValueSetter {
    public final int caseIndex;
    public final AeAfManagerImpl impl;

    public AeAfValueSetter(AeAfManagerImpl aeAfManagerImpl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.impl = aeAfManagerImpl;
    }

    @Override
    public final void set(int value) {
        // 0 and 1 are the back and front flash handlers and 2 is the AF lens position handler;
        // every other index goes to the tracking AF handler.
        switch (this.caseIndex) {
            case 0:
                this.impl.handleBackFlashSettingChanged(value);
                return;
            case 1:
                this.impl.handleFrontFlashSettingChanged(value);
                return;
            case 2:
                this.impl.handleAfLensPositionChanged(value);
                return;
            default:
                this.impl.handleTrackingAfSettingChanged(value);
                return;
        }
    }
}
