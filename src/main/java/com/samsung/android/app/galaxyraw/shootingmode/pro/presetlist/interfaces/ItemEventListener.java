/*
 * Callbacks a preset list raises for item taps, reordering, drag start and end, and delete taps.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.interfaces;

public interface ItemEventListener {
    void onClick(int position);
    void onMove(int fromPosition, int toPosition);
    void onDragStart(int position);
    void onDragEnd(int position);
    void onDeleteClick(int position);
}
