/*
 * Checks that the LED cover service connection replays requests held while unbound once the
 * service connects and clears their pending flags, against a local Binder that records each
 * transaction code it receives.
 */
package app.cover.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LedCoverServiceConnectionTest {
    private final List<Integer> mCodes = new ArrayList<>();

    // The cover service: records each transaction code it receives.
    private final Binder mService = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException unless the caller wrote this interface token, so a wrong
            // descriptor fails the test.
            data.enforceInterface("com.sec.android.cover.ledback.ILedBackSdkService");
            mCodes.add(code);
            // The reply reports no exception, so the calling side reads a normal result.
            reply.writeNoException();
            return true;
        }
    };

    /**
     * Fields are set directly so the test can drive the connection without binding a real service.
     */
    private LedBackManager manager() {
        LedBackManager manager = new LedBackManager();
        manager.mQueue = new LinkedList<>();
        manager.mServiceConnection = new LedCoverServiceConnection(manager);
        return manager;
    }

    @Test
    public void connectingReplaysPendingRequestsInOrder() {
        LedBackManager manager = manager();
        manager.mLedCoverServiceBound = true;
        manager.pendingReset = true;
        manager.pendingSetPreview = true;
        manager.pendingCoverAppData = true;

        manager.mServiceConnection.onServiceConnected(new ComponentName("c", "s"), mService);

        assertTrue(manager.connected);
        // The three pending requests must arrive as codes 15, 5 and 11, in that order.
        assertEquals(List.of(15, 5, 11), mCodes);
        assertFalse(manager.pendingReset || manager.pendingSetPreview || manager.pendingCoverAppData);
    }

    @Test
    public void requestsAfterDisconnectWaitForTheNextConnection() {
        LedBackManager manager = manager();
        manager.mLedCoverServiceBound = true;
        manager.mServiceConnection.onServiceConnected(new ComponentName("c", "s"), mService);
        manager.mServiceConnection.onServiceDisconnected(new ComponentName("c", "s"));

        // While disconnected the request is only marked pending, not sent.
        manager.applyPreviewValue(3);
        assertTrue(mCodes.isEmpty());
        assertTrue(manager.pendingPreviewSet);

        manager.mServiceConnection.onServiceConnected(new ComponentName("c", "s"), mService);
        // Reconnecting sends only the held preview request, as code 13.
        assertEquals(List.of(13), mCodes);
        assertFalse(manager.pendingPreviewSet);
    }
}
