// Stand-in for the Bixby service SDK's text-service SearchQuerySuggester: asks the text service for a search query.
package com.samsung.android.bixby.service.sdk.domain.text.suggest;

import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.text.suggest.SearchQuerySuggesterOptions;
import com.samsung.android.bixby.service.sdk.common.text.suggest.SearchQuerySuggesterResult;
import com.samsung.android.bixby.service.sdk.domain.text.TextBase;

public class SearchQuerySuggester extends TextBase {
    private SearchQuerySuggester() {
    }

    public static SearchQuerySuggester createInstance() {
        return new SearchQuerySuggester();
    }

    // Result codes as the other SDK calls: 300 empty query, -1 no answer, 200 remote failure.
    public SearchQuerySuggesterResult getSuggestedQuery(String query, SearchQuerySuggesterOptions options) {
        int resultCode = checkPreConditions(1);
        if (resultCode == 1) {
            if (TextUtils.isEmpty(query)) {
                resultCode = 300;
            } else {
                try {
                    Result result = getTextService().getSuggestedQuery(query, options != null ? options.getOptions() : null);
                    if (result != null) {
                        return result.convertResult(SearchQuerySuggesterResult.class);
                    }
                    resultCode = -1;
                } catch (RemoteException e) {
                    resultCode = 200;
                }
            }
        }
        SearchQuerySuggesterResult result = new SearchQuerySuggesterResult();
        result.setResultCode(resultCode);
        return result;
    }
}
