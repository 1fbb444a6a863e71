/*
 * Static entry points for the text features: each method delegates to the matching type's
 * createInstance, and the private constructor blocks instantiation.
 */
package com.samsung.android.bixby.service.sdk.domain.text;

import com.samsung.android.bixby.service.sdk.domain.text.classify.SmsClassifier;
import com.samsung.android.bixby.service.sdk.domain.text.extract.SmsKeywordExtractor;
import com.samsung.android.bixby.service.sdk.domain.text.language.LanguageIdentifier;
import com.samsung.android.bixby.service.sdk.domain.text.language.LanguageTranslator;
import com.samsung.android.bixby.service.sdk.domain.text.suggest.SearchQuerySuggester;

public final class TextServiceFactory {
    private TextServiceFactory() {
    }

    /**
     * Get SmsClassifier
     */
    public static SmsClassifier createSmsClassifier() {
        return SmsClassifier.createInstance();
    }

    /**
     * Get SmsKeywordExtractor
     */
    public static SmsKeywordExtractor createSmsKeywordExtractor() {
        return SmsKeywordExtractor.createInstance();
    }

    /**
     * Get LanguageIdentifier
     */
    public static LanguageIdentifier createLanguageIdentifier() {
        return LanguageIdentifier.createInstance();
    }

    /**
     * Get LanguageTranslator
     */
    public static LanguageTranslator createLanguageTranslator() {
        return LanguageTranslator.createInstance();
    }

    /**
     * Get SearchQuerySuggester
     */
    public static SearchQuerySuggester createSearchQuerySuggester() {
        // This SearchQuerySuggester comes from the text suggest package, not the
        // suggestion.searchquery class that SuggestionServiceFactory returns.
        return SearchQuerySuggester.createInstance();
    }
}
