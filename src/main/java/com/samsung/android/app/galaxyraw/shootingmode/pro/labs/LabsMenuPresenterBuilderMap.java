/*
 * Builds the lab id to factory table that LabsMenuPresenter uses the first time it switches to a
 * lab. The constructor registers eight static factory methods under ids 0 to 6 and
 * Integer.MIN_VALUE. Each factory creates the lab's view from the camera context and then its
 * presenter from the context, engine, view and event listener. It points the view back at the
 * presenter and wraps both in a LabsMenuPresenter.Lab.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.emptylab.EmptyLabPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.emptylab.EmptyLabView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.MultiExposurePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.MultiExposureView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.NdFilterPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.NdFilterView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.OceanModePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.OceanModeView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture.VirtualAperturePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture.VirtualApertureView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector.VirtualReflectorPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector.VirtualReflectorView;

import java.util.HashMap;

// Maps lab ids to builders that create each lab's view and presenter.
class LabsMenuPresenterBuilderMap extends HashMap<Integer, LabsMenuPresenter.Builder> {
    final LabsMenuPresenter presenter;

    /**
     * Keys, not insertion order, select a lab, so 3 being put before 2 changes nothing. Ids 0 to 6
     * match the cases sendSALogLabOnOffEvents logs. The empty lab sits under Integer.MIN_VALUE,
     * which that method logs nothing for.
     */
    public LabsMenuPresenterBuilderMap(LabsMenuPresenter presenter) {
        this.presenter = presenter;
        put(0, LabsMenuPresenterBuilderMap::createMultiExposureLab);
        put(1, LabsMenuPresenterBuilderMap::createAstroLab);
        put(3, LabsMenuPresenterBuilderMap::createAstroPortraitLab);
        put(2, LabsMenuPresenterBuilderMap::createNdFilterLab);
        put(4, LabsMenuPresenterBuilderMap::createVirtualApertureLab);
        put(5, LabsMenuPresenterBuilderMap::createOceanModeLab);
        put(6, LabsMenuPresenterBuilderMap::createVirtualReflectorLab);
        put(Integer.MIN_VALUE, LabsMenuPresenterBuilderMap::createEmptyLab);
    }

    /**
     * Registered under id 4. The view is built first because the presenter constructor takes it;
     * setPresenter then closes the loop, so the view has no presenter until that call. The
     * trailing 0 is ignored by the Lab constructor.
     */
    static LabsMenuPresenter.Lab createVirtualApertureLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        VirtualApertureView virtualApertureView = new VirtualApertureView(cameraContext.getContext());
        VirtualAperturePresenter virtualAperturePresenter = new VirtualAperturePresenter(cameraContext, engine,
                virtualApertureView, labsMenuEventListener);
        virtualApertureView.setPresenter(virtualAperturePresenter);
        return new LabsMenuPresenter.Lab(virtualApertureView, virtualAperturePresenter, 0);
    }

    /**
     * Registered under Integer.MIN_VALUE and built with the same view-then-presenter wiring as the
     * other factories.
     */
    static LabsMenuPresenter.Lab createEmptyLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        EmptyLabView emptyLabView = new EmptyLabView(cameraContext.getContext());
        EmptyLabPresenter emptyLabPresenter = new EmptyLabPresenter(cameraContext, engine, emptyLabView,
                labsMenuEventListener);
        emptyLabView.setPresenter(emptyLabPresenter);
        return new LabsMenuPresenter.Lab(emptyLabView, emptyLabPresenter, 0);
    }

    /**
     * Registered under id 2; the ND filter view gets its presenter only after the presenter is
     * constructed with it.
     */
    static LabsMenuPresenter.Lab createNdFilterLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        NdFilterView ndFilterView = new NdFilterView(cameraContext.getContext());
        NdFilterPresenter ndFilterPresenter = new NdFilterPresenter(cameraContext, engine, ndFilterView,
                labsMenuEventListener);
        ndFilterView.setPresenter(ndFilterPresenter);
        return new LabsMenuPresenter.Lab(ndFilterView, ndFilterPresenter, 0);
    }

    /**
     * Registered under id 1; the astro presenter takes the engine and listener straight from the
     * setLab call.
     */
    static LabsMenuPresenter.Lab createAstroLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        AstroView astroView = new AstroView(cameraContext.getContext());
        AstroPresenter astroPresenter = new AstroPresenter(cameraContext, engine, astroView, labsMenuEventListener);
        astroView.setPresenter(astroPresenter);
        return new LabsMenuPresenter.Lab(astroView, astroPresenter, 0);
    }

    /**
     * Registered under id 0; same wiring, with the multi exposure view linked to its presenter
     * before the pair is wrapped.
     */
    static LabsMenuPresenter.Lab createMultiExposureLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        MultiExposureView multiExposureView = new MultiExposureView(cameraContext.getContext());
        MultiExposurePresenter multiExposurePresenter = new MultiExposurePresenter(cameraContext, engine,
                multiExposureView, labsMenuEventListener);
        multiExposureView.setPresenter(multiExposurePresenter);
        return new LabsMenuPresenter.Lab(multiExposureView, multiExposurePresenter, 0);
    }

    /**
     * Registered under id 6; the reflector view and presenter are paired the same way.
     */
    static LabsMenuPresenter.Lab createVirtualReflectorLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        VirtualReflectorView virtualReflectorView = new VirtualReflectorView(cameraContext.getContext());
        VirtualReflectorPresenter virtualReflectorPresenter = new VirtualReflectorPresenter(cameraContext, engine,
                virtualReflectorView, labsMenuEventListener);
        virtualReflectorView.setPresenter(virtualReflectorPresenter);
        return new LabsMenuPresenter.Lab(virtualReflectorView, virtualReflectorPresenter, 0);
    }

    /**
     * Registered under id 3; the astro portrait view and presenter are paired the same way.
     */
    static LabsMenuPresenter.Lab createAstroPortraitLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        AstroPortraitView astroPortraitView = new AstroPortraitView(cameraContext.getContext());
        AstroPortraitPresenter astroPortraitPresenter = new AstroPortraitPresenter(cameraContext, engine,
                astroPortraitView, labsMenuEventListener);
        astroPortraitView.setPresenter(astroPortraitPresenter);
        return new LabsMenuPresenter.Lab(astroPortraitView, astroPortraitPresenter, 0);
    }

    /**
     * Registered under id 5; the ocean mode view and presenter are paired the same way.
     */
    static LabsMenuPresenter.Lab createOceanModeLab(CameraContext cameraContext, Engine engine,
            LabsMenuEventListener labsMenuEventListener) {
        OceanModeView oceanModeView = new OceanModeView(cameraContext.getContext());
        OceanModePresenter oceanModePresenter = new OceanModePresenter(cameraContext, engine, oceanModeView,
                labsMenuEventListener);
        oceanModeView.setPresenter(oceanModePresenter);
        return new LabsMenuPresenter.Lab(oceanModeView, oceanModePresenter, 0);
    }
}
