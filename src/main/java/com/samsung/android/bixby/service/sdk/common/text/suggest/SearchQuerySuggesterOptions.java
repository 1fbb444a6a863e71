/*
 * Declares no option fields of its own; toString renders the object as JSON through Gson, and
 * clear has nothing to reset.
 */
package com.samsung.android.bixby.service.sdk.common.text.suggest;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Options;

public class SearchQuerySuggesterOptions extends Options {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * @hide
     */
    public void clear() {
    }
}
