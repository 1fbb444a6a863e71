/*
 * Single Builder whose id, fixed at construction, picks which LabsMenuPresenterBuilderMap factory
 * creates the Lab. The camera context, engine and labs menu event listener go to the chosen
 * factory unchanged. Ids 0 to 6 select the multi-exposure, astro, astro-portrait, ND filter,
 * virtual aperture, ocean mode and virtual reflector labs, in that order. Any other id gets the
 * empty lab.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public final class LabBuilderDispatcher implements LabsMenuPresenter.Builder {
    public final int mId;

    public LabBuilderDispatcher(int i) {
        this.mId = i;
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuPresenter.Builder
    public final LabsMenuPresenter.Lab build(CameraContext cameraContext, Engine engine, LabsMenuEventListener labsMenuEventListener) {
        // For example, id 3 returns createNdFilterLab's result, while id 7 or -1 returns
        // createEmptyLab's, so an out-of-range id never fails here.
        switch (this.mId) {
            case 0:
                return LabsMenuPresenterBuilderMap.createMultiExposureLab(cameraContext, engine, labsMenuEventListener);
            case 1:
                return LabsMenuPresenterBuilderMap.createAstroLab(cameraContext, engine, labsMenuEventListener);
            case 2:
                return LabsMenuPresenterBuilderMap.createAstroPortraitLab(cameraContext, engine, labsMenuEventListener);
            case 3:
                return LabsMenuPresenterBuilderMap.createNdFilterLab(cameraContext, engine, labsMenuEventListener);
            case 4:
                return LabsMenuPresenterBuilderMap.createVirtualApertureLab(cameraContext, engine, labsMenuEventListener);
            case 5:
                return LabsMenuPresenterBuilderMap.createOceanModeLab(cameraContext, engine, labsMenuEventListener);
            case 6:
                return LabsMenuPresenterBuilderMap.createVirtualReflectorLab(cameraContext, engine, labsMenuEventListener);
            default:
                return LabsMenuPresenterBuilderMap.createEmptyLab(cameraContext, engine, labsMenuEventListener);
        }
    }
}
