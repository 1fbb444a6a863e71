package com.samsung.android.bixby.service.sdk.common.image.detectscript;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Options;

/**
 * A class representing the options used when detecting the script in an image
 */
public class ImageScriptDetectorOptions extends Options {

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * This class declares no fields of its own, so there is nothing to reset.
	 */
	public void clear() {
	}
}
