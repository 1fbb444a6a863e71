package com.samsung.android.bixby.service.sdk.common.text.language;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

/**
 * <p>Defines the translated text.</p>
 */
public class LanguageTranslatorResult extends Result {

    private String mResult;

    /**
     * <p>Returns the translated text.</p>
     *
     * @return text the translated text.
     */
    public String getTranslatedText() {
        return mResult;
    }

    /**
     * <p>Sets the translated text of the text.</p>
     *
     * @hide
     */
    public void setTranslatedText(String translatedText) {
        mResult = translatedText;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
