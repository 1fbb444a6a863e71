/*
 * Static entry point that hands out SearchQuerySuggester objects through that class's
 * createInstance; the private constructor keeps the factory itself from being instantiated.
 */
package com.samsung.android.bixby.service.sdk.domain.suggestion;

import com.samsung.android.bixby.service.sdk.domain.suggestion.searchquery.SearchQuerySuggester;

public final class SuggestionServiceFactory {
    private SuggestionServiceFactory() {
    }

    /**
     * Get SearchQuerySuggester
     *
     * @return searchQuerySuggester
     */
    public static SearchQuerySuggester createSearchQuerySuggester() {
        return SearchQuerySuggester.createInstance();
    }
}
