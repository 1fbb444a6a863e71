package com.samsung.android.bixby.service.sdk.common.image.detectscript;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

/**
 * A class representing the result of detecting the language in an image
 */
public class ImageScriptDetectorResult extends Result {

	/**
	 * Null until setDetectedLanguage is called. Gson then leaves the field out of the string built
	 * by toString.
	 */
	private String mDetectedLanguage;

	/**
	 * Used to get the language detected from the image
	 * @return The detected language string
	 */
	public String getDetectedLanguage() {
		return mDetectedLanguage;
	}

	/**
	 * Used to set the language detected from the image
	 * @param language the string representing detected language
	 */
	public void setDetectedLanguage(String language) {
		mDetectedLanguage = language;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
