package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

/**
 * The id picks the lab: 0 multi exposure, 1 astro, 2 astro portrait, 3 ND filter, 4 virtual
 * aperture, 5 ocean mode, 6 virtual reflector.
 */
public final class LabBuilderDispatcher implements LabsMenuPresenter.Builder {
    public final int mId;

    public LabBuilderDispatcher(int i) {
        this.mId = i;
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuPresenter.Builder
    public final LabsMenuPresenter.Lab build(CameraContext cameraContext, Engine engine, LabsMenuEventListener labsMenuEventListener) {
        switch (this.mId) {
            case 0:
                return LabsMenuLabFactory.createMultiExposureLab(cameraContext, engine, labsMenuEventListener);
            case 1:
                return LabsMenuLabFactory.createAstroLab(cameraContext, engine, labsMenuEventListener);
            case 2:
                return LabsMenuLabFactory.createAstroPortraitLab(cameraContext, engine, labsMenuEventListener);
            case 3:
                return LabsMenuLabFactory.createNdFilterLab(cameraContext, engine, labsMenuEventListener);
            case 4:
                return LabsMenuLabFactory.createVirtualApertureLab(cameraContext, engine, labsMenuEventListener);
            case 5:
                return LabsMenuLabFactory.createOceanModeLab(cameraContext, engine, labsMenuEventListener);
            case 6:
                return LabsMenuLabFactory.createVirtualReflectorLab(cameraContext, engine, labsMenuEventListener);
            // Any other id builds an empty lab instead of failing.
            default:
                return LabsMenuLabFactory.createEmptyLab(cameraContext, engine, labsMenuEventListener);
        }
    }
}
