/*
 * One broadcast receiver class shared by several owners; the constructor's integer selects the
 * behaviour and how the untyped target is cast.
 */
package app.crop.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture.ViewActionConsumer;

import java.util.Optional;

/**
 * ordinalValue 0 closes a CropActivity on screen off, and anything else filters the action to a
 * consumer.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int ordinalValue;

    public final Object target;

    public EventReceiver(Object target, int ordinalValue) {
        this.ordinalValue = ordinalValue;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.ordinalValue) {
            case 0:
                // The action is checked again even though CropActivity registers this receiver
                // only for screen off; any other action is ignored.
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((CropActivity) this.target).finish();
                    return;
                }
                return;
            default:
                // Optional.ofNullable makes a broadcast with no action skip both the filter and
                // the consumer.
                Optional.ofNullable(intent.getAction()).filter(new FloatZoomFilter(24)).ifPresent(new ViewActionConsumer(5, this, intent));
                return;
        }
    }
}
