/*
 * Holds the Sequencer log tag and an empty SequenceCallback interface.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public class Sequencer {
    static final CLog.Tag LOG_TAG = new CLog.Tag("Sequencer");

    public interface SequenceCallback {
    }

}
