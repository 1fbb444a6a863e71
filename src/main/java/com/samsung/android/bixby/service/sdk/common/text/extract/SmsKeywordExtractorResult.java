package com.samsung.android.bixby.service.sdk.common.text.extract;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.service.sdk.common.Result;

import java.util.HashMap;

/**
 * <p>Defines the keywords extracted from the text.</p>
 */
public class SmsKeywordExtractorResult extends Result {

    /**
     * Null until setKeywords() is called or Gson fills it. The getter returns this same map, not a
     * copy, so changes to it are seen here.
     */
    @SerializedName("keywords")
    private HashMap<String, String> mKeywords;

    /**
     * <p>Returns the extracted keywords.</p>
     *
     * @return The extracted keywords.
     */
    public HashMap<String, String> getKeywords() {
        return mKeywords;
    }

    /**
     * <p>Sets the extracted keywords.</p>
     *
     * @hide
     */
    public void setKeywords(HashMap<String, String> words) {
        mKeywords = words;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
