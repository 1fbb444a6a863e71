/*
 * Submits one synthesis request to the text-to-speech service and completes the task source with
 * the service's integer return. Callers set text, locale, voice type, params, utterance id and
 * callback through the setters before execute runs. execute rejects null or empty text. It then
 * calls plain synthesize when the params flag is true or when neither voice type nor locale is
 * set, synthesizeByVoiceType when a voice type is set, and otherwise synthesizeByLocale. A
 * RemoteException completes the source exceptionally.
 */
package com.samsung.android.sdk.scs.ai.texttospeech;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.scs.ai.sdkcommon.texttospeech.ITextToSpeechCallback;
import com.samsung.android.sdk.scs.base.tasks.TaskRunnable;

import java.util.Locale;

public class SynthesizeRunnable extends TaskRunnable<Integer> {

    private static final String TAG = "ScsApi@SynthesizeRunnable";

    TextToSpeechServiceExecutor mServiceExecutor;
    private CharSequence mText = "";
    private VoiceType mVoiceType = null;
    private Locale mLocale = null;
    private Bundle mParams = null;
    /**
     * Passed to the service with each request unless setUtteranceId replaces it.
     */
    private String mUtteranceId = "tts_synthesize";
    private ITextToSpeechCallback mCallback = null;

    public SynthesizeRunnable(TextToSpeechServiceExecutor serviceExecutor) {
        this.mServiceExecutor = serviceExecutor;
    }

    public void setText(CharSequence stUtterance) {
        this.mText = stUtterance;
    }

    public void setLanguage(Locale locSet) {
        this.mLocale = locSet;
    }

    public void setVoiceType(VoiceType voiceType) {
        this.mVoiceType = voiceType;
    }

    public void setParams(Bundle params) {
        this.mParams = params;
    }

    public void setUtteranceId(String id) {
        this.mUtteranceId = id;
    }

    public void setCallback(ITextToSpeechCallback listener) {
        this.mCallback = listener;
    }

    @Override
    public void execute() {
        int result = -2;

        if (mText == null || mText.equals("")) {
            String errorString = "ERROR_EMPTY_INPUT";
            Log.e(TAG, errorString);
            mSource.setException(new IllegalArgumentException(errorString));
            return;
        }

        try {
            int appHash = mServiceExecutor.getContext().hashCode();
            // The flag wins over voice type and locale: when it is true, plain synthesize runs
            // even if both are set.
            boolean bParamFollowBixbyVoiceSettings =
                    mParams.getBoolean("PARAM_FOLLOW_BIXBY_VOICE_SETTINGS", false);

            if (bParamFollowBixbyVoiceSettings) {
                result = mServiceExecutor.getTTService().synthesize(appHash, mCallback,
                        mText, mParams, mUtteranceId);
            } else if (mVoiceType != null || mLocale != null) {
                // Voice type takes precedence over locale; when both are set, the locale is
                // ignored.
                if (mVoiceType != null) {
                    result = mServiceExecutor.getTTService().synthesizeByVoiceType(appHash, mCallback,
                            mText, mParams, mUtteranceId, mVoiceType);
                } else if (mLocale != null) {
                    // The locale is sent as three-letter codes plus its variant string, e.g.
                    // Locale.US gives "eng" and "USA".
                    result = mServiceExecutor.getTTService().synthesizeByLocale(appHash, mCallback,
                            mText, mParams, mUtteranceId,
                            mLocale.getISO3Language(), mLocale.getISO3Country(), mLocale.getVariant());
                }
            } else {
                result = mServiceExecutor.getTTService().synthesize(appHash, mCallback,
                        mText, mParams, mUtteranceId);
            }
            mSource.setResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
            mSource.setException(e);
        }
    }

    @Override
    public String getFeatureName() {
        return "FEATURE_TEXT_TO_SPEECH";
    }
}
