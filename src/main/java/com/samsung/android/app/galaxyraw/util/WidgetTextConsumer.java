/*
 * Holds a WidgetInfo, a string and a kind, all fixed at construction. accept casts its argument to
 * JsonPrimitive before the switch, so a value of any other type throws ClassCastException whatever
 * the kind.
 */
package com.samsung.android.app.galaxyraw.util;

import com.google.gson.JsonPrimitive;

import java.util.function.Consumer;

/**
 * Routes a stored JSON value, together with a fixed string, to the preference restore of the load
 * path chosen by kind.
 */
public final class WidgetTextConsumer implements Consumer {
    public final int kind;
    public final WidgetInfoUpdater.WidgetInfo info;
    public final String text;

    public WidgetTextConsumer(WidgetInfoUpdater.WidgetInfo widgetInfo, String text, int kind) {
        this.kind = kind;
        this.info = widgetInfo;
        this.text = text;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object jsonPrimitive) {
        JsonPrimitive updateResult = (JsonPrimitive) jsonPrimitive;
        // All three branches make the identical restorePreferenceString call with the same
        // arguments, so kind has no effect on the outcome. Kind 0, 1 or 9 restore alike.
        switch (this.kind) {
            case 0:
                WidgetInfoUpdater.restorePreferenceString(this.info, this.text, updateResult);
                return;
            case 1:
                WidgetInfoUpdater.restorePreferenceString(this.info, this.text, updateResult);
                return;
            default:
                WidgetInfoUpdater.restorePreferenceString(this.info, this.text, updateResult);
                return;
        }
    }
}
