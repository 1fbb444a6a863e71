package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Callback for Hyper lapse info event.
 */
public interface HyperlapseInfoCallback {
    /**
     * Hyper lapse states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface HyperlapseState {}

    /**
     * Hyper lapse triggers.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface HyperlapseTrigger {}


    /**
     * Called when the Hyper lapse info is updated.
     *
     * @param timestamp Timestamp
     * @param info {@link HyperlapseInfo} including HyperlapseState and HyperlapseTrigger
     * @param device CamDevice
     */
    void onHyperlapseInfoChanged(Long timestamp, HyperlapseInfo info, CamDevice device);

    /**
     * Hyper lapse info.
     * @see #onHyperlapseInfoChanged
     */
    class HyperlapseInfo {
        /**
         * Hyper lapse state.
         */
        public Integer hyperlapseState;

        /**
         * Hyper lapse trigger.
         */
        public Integer hyperlapseTrigger;

        /**
         * Both fields are boxed Integers and may be null. %d prints a null as "null" instead of
         * throwing.
         */
        @Override
        public final String toString() {
            // Locale.UK keeps the digits the same whatever the device locale is.
            return String.format(Locale.UK, "HyperlapseState(%d), HyperlapseTrigger(%d)", hyperlapseState, hyperlapseTrigger);
        }
    }
}
