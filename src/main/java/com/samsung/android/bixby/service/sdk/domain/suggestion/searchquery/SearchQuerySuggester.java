/*
 * Asks the suggestion service for a suggested search query once the base-class checks pass. It
 * returns either the service's result converted to SearchQuerySuggesterResult or a new result
 * holding only a local code.
 */
package com.samsung.android.bixby.service.sdk.domain.suggestion.searchquery;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.suggestion.searchquery.SearchQuerySuggesterOptions;
import com.samsung.android.bixby.service.sdk.common.suggestion.searchquery.SearchQuerySuggesterResult;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.suggestion.SuggestionBase;

public class SearchQuerySuggester extends SuggestionBase {
    private static final String TAG = "SearchQuerySuggester";

    private SearchQuerySuggester() {
    }

    /**
     * Each call builds a new suggester, and all of them share SuggestionBase's static manager.
     */
    public static SearchQuerySuggester createInstance() {
        return new SearchQuerySuggester();
    }

    public SearchQuerySuggesterResult getSuggestedQuery(String query, SearchQuerySuggesterOptions options) {
        // requires service version 1
        int resultCode = checkPreConditions(1);
        if (1 == resultCode) {
            try {
                // Emptiness is checked only after the preconditions, so an empty query while
                // disconnected reports 100 rather than 300; null and "" both count as empty.
                if (!TextUtils.isEmpty(query)) {
                    Options sdkOptions = (options != null) ? options.getOptions() : null;
                    Result serviceResult = getSuggestionService().getSuggestedQuery(query, sdkOptions);
                    if (serviceResult != null) {
                        L.d(TAG, "getSuggestedQuery Result data ", serviceResult.getResultData());
                        return serviceResult.convertResult(SearchQuerySuggesterResult.class);
                    } else {
                        resultCode = -1;
                    }
                } else {
                    // 300: empty query
                    resultCode = 300;
                }
            } catch (RemoteException e) {
                L.e(TAG, "exception", e);
                // A failed remote call is reported with the same 200 code as an unsupported
                // version.
                resultCode = 200;
            }
        }

        // Reached only on failure, so the code here is never 1; for example, a null service result
        // gives -1.
        SearchQuerySuggesterResult result = new SearchQuerySuggesterResult();
        result.setResultCode(resultCode);
        return result;
    }
}
