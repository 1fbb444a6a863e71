/*
 * Implements one Consumer whose action is fixed by the kind given at construction. Kind 0 copies a
 * byte array into the target's maker note, kind 1 writes a location into it, and every other kind
 * hands the accepted callback to the target buffer; the target must match the kind, since each
 * branch casts it.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.location.Location;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {

    public final int kind;

    public final Object target;

    public DispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                byte[] source = (byte[]) t;
                byte[] copy = new byte[source.length];
                DngUtils.DngMetadata dngMetadata = (DngUtils.DngMetadata) this.target;
                // The target stores its own new array before it is filled, so later changes to the
                // caller's source array do not reach it.
                dngMetadata.maker_note = copy;
                System.arraycopy(source, 0, copy, 0, source.length);
                return;
            case 1:
                Location location = (Location) t;
                double latitude = location.getLatitude();
                DngUtils.DngMetadata.setLatitude(((DngUtils.DngMetadata) this.target), latitude);
                DngUtils.DngMetadata.setLongitude((DngUtils.DngMetadata) this.target, location.getLongitude());
                DngUtils.DngMetadata.setAltitude((DngUtils.DngMetadata) this.target, location.getAltitude());
                return;
            default:
                // Any kind other than 0 or 1 lands here, with the target cast to the buffer and
                // the input cast to its callback.
                DirectBuffer.invokeBufferReleasedCallback((DirectBuffer) this.target, (DirectBuffer.BufferReleasedCallback) t);
                return;
        }
    }
}
