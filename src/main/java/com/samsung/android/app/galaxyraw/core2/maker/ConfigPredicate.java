/*
 * Answers yes-or-no checks on frames, stream configurations, long arrays and nodes, with lambdaId
 * selecting both the test and the argument's type. Half the branches ask a node whether it is
 * activated. The other half delegate to static checks on the maker classes. An instance holds only
 * the id and no maker state.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;
import com.samsung.android.app.galaxyraw.core2.container.FrameInfo;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureNodeBase;

import java.util.function.Predicate;

// Predicate 람다 12개 일원화
public final class ConfigPredicate implements Predicate {
    /**
     * Twelve branches, ids 0 to 10 plus a default; ids 5, 6, 7, 9, 10 and the default all call
     * isActivated on a node.
     */
    public final int lambdaId;

    public ConfigPredicate(int i) {
        this.lambdaId = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // Ids 0 and 4 both take a FrameInfo but delegate to different maker classes.
                return ExpertRawPhotoMaker.isZslFrame((FrameInfo) obj);
            case 1:
                return ExpertRawPhotoMaker.isRawStreamFormat((CamCapabilityContainer.SecStreamConfig) obj);
            case 2:
                // Expects a long[]; any other argument type throws ClassCastException.
                return ProcessingPhotoMakerBase.isValidValues((long[]) obj);
            case 3:
                return ArcHighResExpertRawPhotoMaker.isMinimumResolutionConfig((CamCapabilityContainer.SecStreamConfig) obj);
            case 4:
                return ArcHighResExpertRawPhotoMaker.isZslFrame((FrameInfo) obj);
            case 5:
                return ((ArcMfrpNodeBase) obj).isActivated();
            case 6:
                return ((AstroPhotoNodeBase) obj).isActivated();
            case 7:
                return ((MfrpNodeBase) obj).isActivated();
            case 8:
                return HighResExpertRawPhotoMaker.isRawFormat((CamCapabilityContainer.SecStreamConfig) obj);
            case 9:
                return ((MultiExposureNodeBase) obj).isActivated();
            case 10:
                return ((SwNdFilterNodeBase) obj).isActivated();
            default:
                // Any id outside 0 to 10 tests a VirtualApertureNodeBase.
                return ((VirtualApertureNodeBase) obj).isActivated();
        }
    }
}
