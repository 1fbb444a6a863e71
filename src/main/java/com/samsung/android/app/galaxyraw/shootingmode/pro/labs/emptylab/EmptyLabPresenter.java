/*
 * Presenter for the empty lab: it hands its collaborators to the shared lab presenter and
 * otherwise does no work of its own.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.emptylab;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter;

public class EmptyLabPresenter extends AbstractLabsPresenter<EmptyLabContract.View>
        implements EmptyLabContract.Presenter {

    public EmptyLabPresenter(CameraContext context, Engine engine, EmptyLabContract.View view,
            LabsMenuEventListener listener) {
        super(context, engine, view, listener);
    }

    /**
     * Nothing is prepared before preview starts, so the frame count, capability and maker settings
     * are ignored.
     */
    @Override
    public void onStartPreviewPrepared(int frames, Capability capability, Engine.MakerSettings makerSettings) {
    }

    /**
     * Returns null because this lab has no settings key of its own.
     */
    @Override
    public CameraSettings.Key getCurrentLabKey() {
        return null;
    }
}
