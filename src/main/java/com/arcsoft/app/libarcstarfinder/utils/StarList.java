/*
 * Keeps a list of StarInfo entries copied from an array. InitList replaces the contents only for a
 * non-null, non-empty array, otherwise the old entries stay; unGraphType is not read.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import com.arcsoft.app.libarcstarfinder.parameters.StarInfo;

import java.util.ArrayList;

public class StarList {

	ArrayList<StarInfo> starArray = new ArrayList<StarInfo>();
	
	public void InitList(StarInfo[] starsArray, int unGraphType) {
		if (starsArray != null && starsArray.length > 0) {
			
			starArray.clear();

			for (int i = 0; i < starsArray.length; i++) {
				starArray.add(starsArray[i]);
			}
		}
	}
	
	public ArrayList<StarInfo> getStarArrayList() {
		// Returns the live list, so changes made by callers affect it.
		return starArray;
	}
}
