/*
 * Captures a string, two ints and a list. Each (Integer, WidgetInfo) pair it receives is passed,
 * along with them, to WidgetInfoUpdater.collectMatchingWidgetIdBody.
 */
package com.samsung.android.app.galaxyraw.util;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class WidgetListConsumer implements BiConsumer {
    public final String text;
    public final int mode;
    public final int index;
    public final ArrayList items;

    public WidgetListConsumer(ArrayList arrayList, String text, int mode, int index) {
        this.text = text;
        this.mode = mode;
        this.index = index;
        // The list is stored by reference, so any change the callee makes to it is seen by whoever
        // supplied it.
        this.items = arrayList;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        WidgetInfoUpdater.WidgetInfo widgetInfo = (WidgetInfoUpdater.WidgetInfo) obj2;
        WidgetInfoUpdater.collectMatchingWidgetIdBody(this.text, this.mode, this.index, this.items, num, widgetInfo);
    }
}
