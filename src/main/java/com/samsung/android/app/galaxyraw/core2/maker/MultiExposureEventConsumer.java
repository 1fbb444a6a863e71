package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

// Passes a received object to one of the maker's handlers, chosen by index.
public final class MultiExposureEventConsumer implements Consumer {
    public final int index;
    public final MultiExposurePhotoMaker maker;

    /**
     * The index is fixed at construction, so an instance always routes to the same handler.
     */
    public MultiExposureEventConsumer(MultiExposurePhotoMaker maker, int index) {
        this.index = index;
        this.maker = maker;
    }

    @Override
    public final void accept(Object obj) {
        // Indexes 0 to 4 pick the result, status, event, info and data handlers; any other index
        // falls back to handleUpdate. The object is forwarded without a type check.
        int i = this.index;
        MultiExposurePhotoMaker multiExposurePhotoMaker = this.maker;
        switch (i) {
            case 0:
                MultiExposurePhotoMaker.handleResult(multiExposurePhotoMaker, obj);
                return;
            case 1:
                MultiExposurePhotoMaker.handleStatus(multiExposurePhotoMaker, obj);
                return;
            case 2:
                MultiExposurePhotoMaker.handleEvent(multiExposurePhotoMaker, obj);
                return;
            case 3:
                MultiExposurePhotoMaker.handleInfo(multiExposurePhotoMaker, obj);
                return;
            case 4:
                MultiExposurePhotoMaker.handleData(multiExposurePhotoMaker, obj);
                return;
            default:
                MultiExposurePhotoMaker.handleUpdate(multiExposurePhotoMaker, obj);
                return;
        }
    }
}
