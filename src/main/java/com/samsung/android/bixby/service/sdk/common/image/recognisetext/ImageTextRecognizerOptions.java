package com.samsung.android.bixby.service.sdk.common.image.recognisetext;

import android.graphics.Rect;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * A class representing the options used when recognizing text in an image
 */
public class ImageTextRecognizerOptions extends Options {

	private int[] mLanguageList;
	/**
	 * Both arrays are kept by reference, so edits to the caller's arrays after setting show
	 * through. Null means not set.
	 */
	private Rect[] mBoundaries;

	/**
	 * Used to get the list of languages that are considered for text recognition
	 * @return The list of languages
	 */
	public int[] getLanguageList() {
		return mLanguageList;
	}

	/**
	 * Used to set the list of languages that are considered for text recognition
	 * @param languageList the mentioned language list
	 * @return {@link ImageTextRecognizerOptions}
	 */
	public ImageTextRecognizerOptions setLanguageList(int[] languageList) {
		mLanguageList = languageList;
		return this;
	}

	/**
	 * Used to get the list of boundaries for text recognition
	 * @return The list of boundaries for text recognition
	 */
	public Rect[] getBoundaries() {
		return mBoundaries;
	}

	/**
	 * Used to set the list of boundaries for text recognition
	 * @param boundaries the list of boundaries for text recognition
	 * @return {@link ImageTextRecognizerOptions}
	 */
	public ImageTextRecognizerOptions setBoundaries(Rect[] boundaries) {
		mBoundaries = boundaries;
		return this;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * Gson skips nulls by default, so after this call neither array appears in toString. The
	 * setters return this, so a cleared instance can be refilled in one chained call.
	 */
	public void clear() {
		mLanguageList = null;
		mBoundaries = null;
	}
}
