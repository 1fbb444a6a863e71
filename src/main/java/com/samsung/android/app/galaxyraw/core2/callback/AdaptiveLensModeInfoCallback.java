package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Callback for adaptive lens mode event.
 */
public interface AdaptiveLensModeInfoCallback extends MakerCallback {
    /**
     * Adaptive lens mode
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AdaptiveLensMode {}

    /**
     * Adaptive lens mode state
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AdaptiveLensModeState {}

    /**
     * Adaptive lens conditions
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AdaptiveLensCondition {}


    /**
     * Called when the adaptive lens mode is changed.
     *
     * @param info Adaptive lens mode, adaptive lens mode state and adaptive lens condition
     * @param device CamDevice
     */
    void onAdaptiveLensModeInfoChanged(AdaptiveLensModeInfo info, CamDevice device);

    /**
     * Adaptive LensCondition, AdaptiveLensModeState and AdaptiveLensMode information.
     */
    class AdaptiveLensModeInfo {
        /**
         * The three annotations are source-retained. They mark the intended value sets but are
         * gone at runtime and check nothing.
         */
        @AdaptiveLensCondition
        public Integer condition;
        @AdaptiveLensModeState
        public Integer modeState;
        @AdaptiveLensMode
        public Integer mode;

        /**
         * Any field may still be null because all three are boxed Integers.
         */
        @Override
        public final String toString() {
            // With %d a null field prints as "null" instead of throwing. Locale.UK keeps the
            // output the same whatever the device locale is.
            return String.format(Locale.UK, "AdaptiveLensCondition(%d), AdaptiveLensModeState(%d), AdaptiveLensMode(%d)", condition, modeState, mode);
        }
    }
}
