/*
 * Non-instantiable factory that returns a new SubLcdView for the given app as a
 * SubLcdContract.View.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import com.samsung.android.app.galaxyraw.GalaxyRaw;

public class SubLcdViewFactory {
    private SubLcdViewFactory() {
    }

    public static SubLcdContract.View create(GalaxyRaw app) {
        return new SubLcdView(app);
    }
}
