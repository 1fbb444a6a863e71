package com.samsung.android.app.galaxyraw.flexible.layoutupdater;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;

/**
 * Wraps a mode's layout updater on phones and flip devices: the wrapped updater runs after this one,
 * and only for the views that the common view getter provides.
 */
public class PhoneCommonLayoutUpdater extends AbstractLayoutUpdaterDecorator {
    public PhoneCommonLayoutUpdater(Context context, CommonViewGetter commonViewGetter, LayoutUpdater layoutUpdater) {
        super(context, commonViewGetter, layoutUpdater);
    }
}
