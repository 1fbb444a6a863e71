/*
 * Holds an info type with no fields and three source-only annotations for mode, state and trigger
 * values; no callback method is declared.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public interface SuperSlowMotionInfoCallback extends MakerCallback {

    class SuperSlowMotionInfo {

        @Override
        public final String toString() {
            // Formats three null arguments, so each %d slot prints "null".
            return String.format(Locale.UK, "SuperSlowMotionMode(%d), SuperSlowMotionState(%d), SuperSlowMotionTrigger(%d)", new Object[] {null, null, null});
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SuperSlowMotionMode {}

    @Retention(RetentionPolicy.SOURCE)
    @interface SuperSlowMotionState {}

    @Retention(RetentionPolicy.SOURCE)
    @interface SuperSlowMotionTrigger {}

}
