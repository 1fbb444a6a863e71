/*
 * Holds one WidgetInfo and a kind code, both fixed at construction. accept supplies only the
 * JsonPrimitive, and the restore always targets the info captured here. Three static
 * WidgetInfoUpdater routines can be reached, and the kind values share them as laid out in the
 * switch.
 */
package com.samsung.android.app.galaxyraw.util;

import com.google.gson.JsonPrimitive;

import java.util.function.Consumer;

/**
 * Dispatches a stored JSON value to the bitmap restore routine selected by kind.
 */
public final class WidgetInfoConsumer implements Consumer {
    public final int kind;
    public final WidgetInfoUpdater.WidgetInfo info;

    public WidgetInfoConsumer(WidgetInfoUpdater.WidgetInfo widgetInfo, int kind) {
        this.kind = kind;
        this.info = widgetInfo;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object jsonPrimitive) {
        // The cast runs before dispatch, so a non-JsonPrimitive argument throws
        // ClassCastException for every kind.
        JsonPrimitive updateResult = (JsonPrimitive) jsonPrimitive;
        // Kinds 0, 3 and 5 go to restoreRecentBitmap and kind 2 goes to restoreDisplayedBitmap.
        // Kinds 1 and 4, and every other value including negatives, go to restoreSelectedBitmap,
        // so kind 7 behaves exactly like kind 1.
        switch (this.kind) {
            case 0:
                WidgetInfoUpdater.restoreRecentBitmap(this.info, updateResult);
                return;
            case 1:
                WidgetInfoUpdater.restoreSelectedBitmap(this.info, updateResult);
                return;
            case 2:
                WidgetInfoUpdater.restoreDisplayedBitmap(this.info, updateResult);
                return;
            case 3:
                WidgetInfoUpdater.restoreRecentBitmap(this.info, updateResult);
                return;
            case 4:
                WidgetInfoUpdater.restoreSelectedBitmap(this.info, updateResult);
                return;
            case 5:
                WidgetInfoUpdater.restoreRecentBitmap(this.info, updateResult);
                return;
            default:
                WidgetInfoUpdater.restoreSelectedBitmap(this.info, updateResult);
                return;
        }
    }
}
