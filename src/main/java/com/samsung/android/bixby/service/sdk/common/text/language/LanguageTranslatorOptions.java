package com.samsung.android.bixby.service.sdk.common.text.language;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * <p>Provides options for language translation.</p>
 */
public class LanguageTranslatorOptions extends Options {

    /**
     * Serialized as "fromLanguage" and "toLanguage". Under Gson's default settings, a language
     * left null is left out of toString() output.
     */
    @SerializedName("fromLanguage")
    private String mFromLanguage;

    @SerializedName("toLanguage")
    private String mToLanguage;

    /**
     * <p>Returns the convert from language setting of the options.</p>
     *
     * @return the language.
     */
    public String getFromLanguage() {
        return mFromLanguage;
    }

    /**
     * <p>Sets the convert from language of the options.</p>
     *
     * @param fromLanguage The source language type which is passed as service option.
     */
    public void setFromLanguage(String fromLanguage){
        // Unlike the other options classes, these setters return void, so they cannot be chained.
        mFromLanguage = fromLanguage;
    }

    /**
     * <p>Returns the convert to language setting of the options.</p>
     *
     * @return the language.
     */
    public String getToLanguage() {
        return mToLanguage;
    }

    /**
     * <p>Sets the convert to language of the options.</p>
     *
     * @param toLanguage The destination language type which is passed as service option.
     */
    public void setToLanguage(String toLanguage){
        mToLanguage = toLanguage;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
