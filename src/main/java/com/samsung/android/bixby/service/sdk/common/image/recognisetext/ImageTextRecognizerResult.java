package com.samsung.android.bixby.service.sdk.common.image.recognisetext;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

import java.util.List;

/**
 * A class representing the result of recognizing text in an image
 */
public class ImageTextRecognizerResult extends Result {

	/**
	 * Kept by reference as passed to the setter. Null until set, and Gson then leaves it out of
	 * toString.
	 */
	private List<String> mRecognisedText;

	/**
	 * Used to get the recognised text
	 * @return The recognised text
	 */
	public List<String> getRecongnisedText() {
		return mRecognisedText;
	}

	/**
	 * Used to set the recognised text
	 * @param recognisedText the list of recognised text
	 */
	public void setRecongnisedText(List<String> recognisedText) {
		mRecognisedText = recognisedText;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
