/*
 * Creates the logging service, binds to it and wraps the returned binder in a Messenger, then
 * checks that a foreground notification was posted. It sends a sequence-count change of 3 and
 * polls the service's overlay until its count view shows the formatted string. The overlay is the
 * first view the shadowed window manager has recorded.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The bound logging service goes foreground and its overlay shows the sequence counts its clients send. */
@RunWith(RobolectricTestRunner.class)
public class PostProcessorLoggingServiceTest {
    @Test
    public void overlayShowsTheActivatedSequenceCount() throws Exception {
        PostProcessorLoggingService service = Robolectric.buildService(PostProcessorLoggingService.class).create().get();
        // The Messenger sends to the handler behind the binder that onBind returns.
        Messenger messenger = new Messenger(service.onBind(new Intent(service, PostProcessorLoggingService.class)));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The count travels in arg1; arg2 is 0.
        messenger.send(Message.obtain(null, PostProcessorLoggingService.MSG_PPP_ACTIVATED_SEQUENCE_COUNT_CHANGED, 3, 0));
        // Index 0 assumes the overlay is the first view added to this service's window manager.
        View overlay = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        TextView count = overlay.findViewById(R.id.activated_sequence_num);
        // The expected text is the app's string resource formatted with 3, so the check does not
        // depend on the wording.
        String expected = service.getString(R.string.pp_activated_sequence_count_viewer, 3);
        // At most 50 rounds of a 20 ms sleep plus a main-looper idle, about 1 s. contentEquals
        // compares the CharSequence directly, and a timeout falls through to the assert below.
        for (int i = 0; i < 50 && !expected.contentEquals(count.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, count.getText().toString());
    }
}
