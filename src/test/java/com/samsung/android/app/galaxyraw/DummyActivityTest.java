/*
 * Checks that DummyActivity stays open while ScoverManager reports the first cover state and
 * finishes once a second state arrives. The two states differ only in the third constructor
 * argument.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cover screen placeholder stays while the cover is closed and closes when the cover opens. */
@RunWith(RobolectricTestRunner.class)
public class DummyActivityTest {
    @Test
    public void finishesWhenTheCoverOpens() {
        // Set before the activity is built, so it starts with this state already in place.
        ScoverManager.updateCoverState(new ScoverState(ScoverState.TYPE_NONE, true, false, false));
        DummyActivity activity = Robolectric.buildActivity(DummyActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        ScoverManager.updateCoverState(new ScoverState(ScoverState.TYPE_NONE, true, true, false));
        // The check comes straight after the update, with no looper idling in between.
        assertTrue(activity.isFinishing());
    }
}
