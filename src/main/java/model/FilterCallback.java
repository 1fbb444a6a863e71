/*
 * Declares two callbacks: one receives a ColorFilter with a FilterTransformation, the other a
 * layout element, a count, a list and an element to insert.
 */
package model;

import android.graphics.ColorFilter;

import filters.FilterTransformation;

import java.util.ArrayList;

public interface FilterCallback {
    void applyFilter(ColorFilter colorFilter, FilterTransformation filterTransformation);
    void onLayout(LayoutElement view, int insertCouner, ArrayList arrayList, LayoutElement insertView);
}
