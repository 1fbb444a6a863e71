package com.samsung.android.bixby.service.sdk.common.image.detectboundary;

import android.graphics.Rect;

import com.google.gson.Gson;
import com.samsung.android.bixby.service.sdk.common.Result;

import java.util.List;

/**
 * A class representing the result of detecting boundary in an image
 */
public class ImageBoundaryDetectorResult extends Result {

	private Rect mBoundaries;
	private int mRectType;
	/**
	 * Each child is itself a result with its own children, so results form a tree. A result
	 * reachable from its own children would make toString recurse without end.
	 */
	private List<ImageBoundaryDetectorResult> mChildBoundariesList;

	/**
	 * Used to get the boundaries of the image boundary
	 * @return {@link Rect}
	 */
	public Rect getBoundaries() {
		return mBoundaries;
	}

	/**
	 * Used to set the boundaries of the image boundary
	 * @param boundaries the {@link Rect} which represents the boundary box
	 */
	public void setBoundaries(Rect boundaries) {
		mBoundaries = boundaries;
	}

	/**
	 * Used to get the type of the rect
	 * @return The rect type
	 */
	public int getRectType() {
		return mRectType;
	}

	/**
	 * Used to set the type of the rect
	 * @param rectType the rect type
	 */
	public void setRectType(int rectType) {
		mRectType = rectType;
	}

	/**
	 * Used to get the child boundary list for this result
	 * @return The list of child boundaries
	 */
	public List<ImageBoundaryDetectorResult> getChildBoundariesList() {
		return mChildBoundariesList;
	}

	/**
	 * Used to set the child boundary list for this result
	 * @param childBoundariesList The child boundaries list
	 */
	public void setChildBoundariesList(List<ImageBoundaryDetectorResult> childBoundariesList) {
		mChildBoundariesList = childBoundariesList;
	}

	@Override
	public String toString() {
		// Gson writes the nested children and the Rect's fields. Null fields, such as an unset
		// child list, are left out.
		return new Gson().toJson(this);
	}
}
