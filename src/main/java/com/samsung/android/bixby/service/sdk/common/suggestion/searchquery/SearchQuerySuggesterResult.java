package com.samsung.android.bixby.service.sdk.common.suggestion.searchquery;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

/**
 * A class representing a suggested search query
 */
public class SearchQuerySuggesterResult extends Result {
	private String mQueryString;
	/**
	 * Both are null until their setters run, and Gson then leaves them out of toString. Any
	 * string, including null, is stored as given.
	 */
	private String mTagType;

	/**
	 * Used to get the string corresponding to the suggested query
	 * @return The queryString
	 */
	public String getQueryString() {
		return mQueryString;
	}

	/**
	 * Used to get the tag type of the suggested query
	 * @return The tag type
	 */
	public String getTagType() {
		return mTagType;
	}

	/**
	 * Used to set the string corresponding to the suggested query
	 * @param queryString the suggested query
	 */
	public void setQueryString(String queryString) {
		mQueryString = queryString;
	}

	/**
	 * Used to set the tag type of the suggested query
	 * @param tagType the tag type
	 */
	public void setTagType(String tagType) {
		mTagType = tagType;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
