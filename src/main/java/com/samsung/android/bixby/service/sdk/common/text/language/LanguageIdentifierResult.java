package com.samsung.android.bixby.service.sdk.common.text.language;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

/**
 * <p>Defines the language of the text.</p>
 */
public class LanguageIdentifierResult extends Result {

    private String mDetectedLanguage;

    /**
     * <p>Returns the detected language type of the text.</p>
     *
     * @return the detected language type.
     */
    public String getLanguage() {
        return mDetectedLanguage;
    }

    /**
     * <p>Sets the detected language type of the text.</p>
     *
     * @hide
     */
    public void setLanguage(String language) {
        mDetectedLanguage = language;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
