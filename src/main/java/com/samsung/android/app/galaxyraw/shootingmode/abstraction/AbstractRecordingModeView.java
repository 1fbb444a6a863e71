/*
 * Android view base for recording modes: an AbstractShootingModeView that also declares the
 * recording view contract, leaving the update methods to subclasses.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import android.content.Context;

public abstract class AbstractRecordingModeView<P extends AbstractRecordingModeContract.Presenter> extends
        AbstractShootingModeView<P>
        implements AbstractRecordingModeContract.View<P> {

    public AbstractRecordingModeView(Context context) {
        super(context);
    }
}
