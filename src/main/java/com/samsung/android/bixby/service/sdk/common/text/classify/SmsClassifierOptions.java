package com.samsung.android.bixby.service.sdk.common.text.classify;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * <p>Provides options for classifying the text.</p>
 */
public class SmsClassifierOptions extends Options {

    /**
     * Gson writes this under the key "language" rather than the field name. Renaming the field is
     * harmless; changing the key changes the JSON.
     */
    @SerializedName("language")
    private String mLanguage;

    /**
     * <p>Returns the language setting of the options.</p>
     *
     * @return the language.
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * <p>Sets the language of the options.</p>
     *
     * @param language the language which is passed as service option.
     */
    public SmsClassifierOptions setLanguage(String language) {
        // Returns this so option setters can be chained.
        mLanguage = language;
        return this;
    }
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * @hide
     */
    public void clear() {
        mLanguage = null;
    }
}
