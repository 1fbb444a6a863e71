/*
 * Reads one property of a ProSliderContainerView.ProDialer, with the kind fixed in the constructor
 * choosing which. Kind 0 gives its display-level image, 1 its display-level text, and any other
 * value its auto-mode result.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import java.util.function.Function;

public final class ProDialerFunction implements Function {
    public final int kind;

    public ProDialerFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        // An argument that is not a ProDialer fails with ClassCastException here, before kind is
        // looked at.
        ProSliderContainerView.ProDialer proDialer = (ProSliderContainerView.ProDialer) obj;
        switch (i) {
            case 0:
                return proDialer.getDisplayLevelImage();
            case 1:
                return proDialer.getDisplayLevelText();
            default:
                return proDialer.isAutoMode();
        }
    }
}
