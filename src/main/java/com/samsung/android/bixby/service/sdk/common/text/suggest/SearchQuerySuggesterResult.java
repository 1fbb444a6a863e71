package com.samsung.android.bixby.service.sdk.common.text.suggest;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

/**
 * <p>Defines the suggested query string.</p>
 */
public class SearchQuerySuggesterResult extends Result {

    private String mQueryString;
    private String mTagType;

    /**
     * <p>Returns the suggested query string.</p>
     *
     * @return a QueryString which is a complete form of a given query string.
     */
    public String getQueryString() {
        return mQueryString;
    }

    /**
     * <p>Returns the tag type of the suggestion.</p>
     *
     * @return the tag type.
     */
    public String getTagType() {
        return mTagType;
    }

    /**
     * <p>Sets the suggested query string.</p>
     *
     * @hide
     */
    public void setQueryString(String queryString) {
        mQueryString = queryString;
    }

    /**
     * <p>Sets the tag type of the suggestion.</p>
     *
     * @hide
     */
    public void setTagType(String tagType) {
        mTagType = tagType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
