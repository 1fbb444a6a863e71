package app.crop.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import connectivity.BurstCountSwipeConsumer;
import util.AnimatorCancelConsumer;
import request.ActivatedStateSupplier;
import tracker.PreviewAreaInfoImpl;

import com.bumptech.glide.i_2;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture.ViewActionConsumer;

import java.util.ArrayList;
import java.util.Optional;
import java.util.Set;

/**
 * ordinalValue 0 closes a CropActivity on screen off, 1 tracks connectivity on a
 * BurstCountSwipeConsumer, and anything else filters the action to a consumer.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int ordinalValue;

    public final Object target;

    public EventReceiver(Object obj, int ordinalValue) {
        this.ordinalValue = ordinalValue;
        this.target = obj;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.ordinalValue) {
            case 0:
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((CropActivity) this.target).finish();
                    return;
                }
                return;
            case 1:
                BurstCountSwipeConsumer burstCountSwipeConsumer = (BurstCountSwipeConsumer) this.target;
                // Only a change in state acts. Repeated broadcasts with the same connectivity do
                // nothing.
                boolean wasConnected = burstCountSwipeConsumer.connected;
                burstCountSwipeConsumer.connected = BurstCountSwipeConsumer.isConnected(context);
                if (wasConnected != ((BurstCountSwipeConsumer) this.target).connected) {
                    // Level 3 is Log.DEBUG.
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + ((BurstCountSwipeConsumer) this.target).connected);
                    }
                    listener.ActivatedStateSupplier stateSupplier = ((BurstCountSwipeConsumer) this.target).stateSupplier;
                    boolean nowConnected = ((BurstCountSwipeConsumer) this.target).connected;
                    if (nowConnected) {
                        // On reconnect, under the lock, each pending request that is neither done
                        // nor active is cleared. It is then kept in retainedItems or released,
                        // depending on keepInList.
                        synchronized ((i_2) stateSupplier.lock) {
                            PreviewAreaInfoImpl previewAreaInfoImpl = (PreviewAreaInfoImpl) stateSupplier.target;
                            ArrayList snapshot = AnimatorCancelConsumer.copyOf((Set) previewAreaInfoImpl.pendingItems);
                            int size = snapshot.size();
                            for (int index = 0; index < size; index++) {
                                ActivatedStateSupplier request = (ActivatedStateSupplier) snapshot.get(index);
                                if (!request.isDone() && !request.isActive()) {
                                    request.clear();
                                    if (previewAreaInfoImpl.keepInList) {
                                        ((ArrayList) previewAreaInfoImpl.retainedItems).add(request);
                                    } else {
                                        request.release();
                                    }
                                }
                            }
                        }
                    }
                    if (nowConnected) {
                        return;
                    } else {
                        stateSupplier.getClass();
                    }
                }
                return;
            default:
                // Broadcasts with no action are dropped before the filter runs.
                Optional.ofNullable(intent.getAction()).filter(new FloatZoomFilter(24)).ifPresent(new ViewActionConsumer(5, this, intent));
                return;
        }
    }
}
