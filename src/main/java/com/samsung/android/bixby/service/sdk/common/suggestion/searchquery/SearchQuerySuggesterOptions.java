package com.samsung.android.bixby.service.sdk.common.suggestion.searchquery;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * A class representing the options used when requesting search query suggestions
 */
public class SearchQuerySuggesterOptions extends Options {

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * No fields are declared here, so there is nothing to reset.
	 */
	public void clear() {

	}
}
