/*
 * Declares no fields of its own, so toString gives Gson's JSON form of whatever fields Options
 * holds.
 */
package com.samsung.android.bixby.service.sdk.common.text.language;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * <p>Provides options for language identification.</p>
 */
public class LanguageIdentifierOptions extends Options {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
