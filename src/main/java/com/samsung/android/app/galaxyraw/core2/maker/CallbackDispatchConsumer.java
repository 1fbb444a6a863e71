/*
 * Dispatches a single Consumer argument to one of ten actions chosen by lambdaId. The actions are:
 * stopping a panorama forwarder, reporting a completed or canceled sequence id, starting or
 * cancelling astro, multi-exposure or ND-filter work on a node, and clearing repeating-mode info.
 * Only the id is held, with no reference to any maker.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PanoramaEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;

import java.util.function.Consumer;

public final class CallbackDispatchConsumer implements Consumer {
    /**
     * Selects the action and so fixes the type the argument is cast to; for example, id 4 expects
     * an AstroPhotoNodeBase and id 1 an Integer.
     */
    public final int lambdaId;

    public CallbackDispatchConsumer(int i) {
        this.lambdaId = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            case 0:
                MakerCallbackManager.stopPanoramaForwarder((PanoramaEventCallbackForwarder) obj);
                return;
            case 1:
                // The Integer is passed boxed, so a null argument reaches the handler as null
                // rather than failing at this cast.
                ProcessingPhotoMakerBase.handleCompletedSequenceId((Integer) obj);
                return;
            case 2:
                ProcessingPhotoMakerBase.handleCanceledSequenceId((Integer) obj);
                return;
            case 3:
                ((AstroPhotoNodeBase) obj).cancelMakeAstroPhoto();
                return;
            case 4:
                ((AstroPhotoNodeBase) obj).makeAstroPhoto();
                return;
            case 5:
                ((MakerRepeatingModeManager.RepeatingModeInfo) obj).clear();
                return;
            case 6:
                ((MultiExposureNodeBase) obj).cancelMakeMultiExposure();
                return;
            case 7:
                ((MultiExposureNodeBase) obj).makeMultiExposure();
                return;
            case 8:
                ((SwNdFilterNodeBase) obj).cancelMakeSwNdFilterPicture();
                return;
            // Every id above 8, or below 0, lands here, so a wrong argument type shows up as a
            // ClassCastException naming SwNdFilterNodeBase.
            default:
                ((SwNdFilterNodeBase) obj).makeSwNdFilter();
                return;
        }
    }
}
