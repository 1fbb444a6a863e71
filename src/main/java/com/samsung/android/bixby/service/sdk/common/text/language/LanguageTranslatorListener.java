package com.samsung.android.bixby.service.sdk.common.text.language;

/**
 * <p>Listens for the language translation result.</p>
 */
public interface LanguageTranslatorListener {
    /**
     * <p>Receives the return value which is the result of the language translation.</p>
     * @param result A language translation result to be converted to the specified language.
     */
    void onLanguageTranslated(LanguageTranslatorResult result);
}
