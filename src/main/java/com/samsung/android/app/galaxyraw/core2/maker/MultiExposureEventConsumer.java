/*
 * Lets one class serve as six different callbacks on a MultiExposurePhotoMaker. The index fixed at
 * construction picks which static handler gets the maker and the accepted object: 0 to 4 go to
 * result, status, event, info and data, and any other value goes to handleUpdate.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

// Passes a received object to one of the maker's handlers, chosen by index.
public final class MultiExposureEventConsumer implements Consumer {
    public final int index;
    /**
     * Kept so that the static handlers act on this particular maker instance.
     */
    public final MultiExposurePhotoMaker maker;

    public MultiExposureEventConsumer(MultiExposurePhotoMaker maker, int index) {
        this.index = index;
        this.maker = maker;
    }

    @Override
    public final void accept(Object obj) {
        // The object is passed on without a cast, so any type check happens inside the chosen
        // handler.
        switch (this.index) {
            case 0:
                MultiExposurePhotoMaker.handleResult(this.maker, obj);
                return;
            case 1:
                MultiExposurePhotoMaker.handleStatus(this.maker, obj);
                return;
            case 2:
                MultiExposurePhotoMaker.handleEvent(this.maker, obj);
                return;
            case 3:
                MultiExposurePhotoMaker.handleInfo(this.maker, obj);
                return;
            case 4:
                MultiExposurePhotoMaker.handleData(this.maker, obj);
                return;
            default:
                MultiExposurePhotoMaker.handleUpdate(this.maker, obj);
                return;
        }
    }
}
