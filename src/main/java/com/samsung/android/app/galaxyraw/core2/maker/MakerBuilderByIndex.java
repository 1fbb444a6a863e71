/*
 * Builds a new maker for the given Context and Handler, with lambdaId choosing which of ten maker
 * classes to instantiate. Each instance serves as a MakerFactory.MakerBuilder, so the index alone
 * decides which concrete maker a build call returns.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;

// 10개 maker 생성자 ref를 index 기반으로 단일 클래스 매핑
public final class MakerBuilderByIndex implements MakerFactory.MakerBuilder {
    /**
     * 0 expert raw, 1 high-res, 2 arc high-res, 3 multi-exposure, 4 astro, 5 ND filter, 6 virtual
     * aperture, 7 virtual reflector, 8 virtual aperture night, anything else aqua scene.
     */
    public final int lambdaId;

    public MakerBuilderByIndex(int i) {
        this.lambdaId = i;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerFactory.MakerBuilder
    public final MakerInterface build(Context context, Handler handler) {
        // Every call constructs a fresh maker and nothing is cached, so two build calls with the
        // same id give two distinct instances.
        switch (this.lambdaId) {
            case 0:
                return new ExpertRawPhotoMaker(context, handler);
            case 1:
                return new HighResExpertRawPhotoMaker(context, handler);
            case 2:
                return new ArcHighResExpertRawPhotoMaker(context, handler);
            case 3:
                return new MultiExposurePhotoMaker(context, handler);
            case 4:
                return new AstroPhotoMaker(context, handler);
            case 5:
                return new SwNdFilterPhotoMaker(context, handler);
            case 6:
                return new VirtualAperturePhotoMaker(context, handler);
            case 7:
                return new VirtualReflectorPhotoMaker(context, handler);
            case 8:
                return new VirtualApertureNightPhotoMaker(context, handler);
            default:
                // An unknown id yields an ExpertRawAquaScenePhotoMaker rather than an error.
                return new ExpertRawAquaScenePhotoMaker(context, handler);
        }
    }
}
