/*
 * Declares the callbacks a client implements to follow engine initialisation, audio generation,
 * range reporting, synthesis start, completion or error, and voice-list reloads. Every synthesis
 * callback receives the utterance id.
 */
package com.samsung.android.sdk.scs.ai.texttospeech;

import android.os.Bundle;

public abstract class SynthesizeProgressListener {
    public abstract void onEngineInitDone(int nGlobalErrCode);

    public abstract void onGenerateAudio(String strUtteranceId, byte[] rawAudio);

    /**
     * The Bundle's start and end indices are read with the KEY_RANGE_INFO_PARAM keys declared
     * below.
     */
    public abstract void onGenerateRangeInfo(String strUtteranceId, Bundle params);

    public abstract void onSynthesizeDone(String strUtteranceId);

    public abstract void onSynthesizeError(String strUtteranceId, int nGlobalErrCode);

    public abstract void onSynthesizeStart(String strUtteranceId, int channel,
                                           int sampleRate, int audioFormat);

    public abstract void onVoiceListReloadDone(Bundle params);

    /** Keys for Range info params
     */
    public static final String KEY_RANGE_INFO_PARAM_START_INDEX = "KEY_RANGE_INFO_PARAM_START_INDEX";
    public static final String KEY_RANGE_INFO_PARAM_END_INDEX = "KEY_RANGE_INFO_PARAM_END_INDEX";
}
