package com.samsung.android.bixby.service.sdk.common.image.detectboundary;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * A class representing the options used when detecting boundaries in an image
 */
public class ImageBoundaryDetectorOptions extends Options {

	/**
	 * Held by reference, so later edits to the caller's array show through. Null until set and
	 * after clear.
	 */
	private int[] mLanguageList;

	/**
	 * Used to get language list used in detecting boundaries
	 * @return languageList
	 */
	public int[] getLanguageList() {
		return mLanguageList;
	}

	/**
	 * Used to set language list used in detecting boundaries
	 * @param languageList
	 * @return {@link ImageBoundaryDetectorOptions}
	 */
	public ImageBoundaryDetectorOptions setLanguageList(int[] languageList) {
		mLanguageList = languageList;
		return this;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * Gson skips null fields by default, so after this call toString leaves the list out.
	 */
	public void clear() {
		mLanguageList = null;
	}
}
