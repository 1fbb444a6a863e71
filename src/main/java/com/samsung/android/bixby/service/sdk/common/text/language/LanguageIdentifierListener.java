package com.samsung.android.bixby.service.sdk.common.text.language;

/**
 * <p>Listen for the language identification result.</p>
 */
public interface LanguageIdentifierListener {
    /**
     * <p>Receives the return value which is the result of the language identification.</p>
     * @param result The identification result for the language of the text.
     */
    void onLanguageIdentified(LanguageIdentifierResult result);
}
