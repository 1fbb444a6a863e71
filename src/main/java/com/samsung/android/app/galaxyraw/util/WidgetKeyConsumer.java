package com.samsung.android.app.galaxyraw.util;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import com.google.gson.JsonPrimitive;

import java.util.function.Consumer;

/**
 * Dispatches a stored JSON value to the setting restore for the load path chosen by kind; the info and
 * key are fixed at construction.
 */
public final class WidgetKeyConsumer implements Consumer {
    public final int kind;
    public final WidgetInfoUpdater.WidgetInfo info;
    public final CameraSettings.Key key;

    public WidgetKeyConsumer(WidgetInfoUpdater.WidgetInfo widgetInfo, CameraSettings.Key key, int kind) {
        this.kind = kind;
        this.info = widgetInfo;
        this.key = key;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object jsonPrimitive) {
        // Only 0 and 1 have their own cases; every other value, negative ones too, runs the
        // on-load restore.
        switch (this.kind) {
            case 0:
                // Any argument that is not a JsonPrimitive throws ClassCastException here.
                JsonPrimitive updateResult = (JsonPrimitive) jsonPrimitive;
                WidgetInfoUpdater.restoreSettingValue(this.info, this.key, updateResult);
                return;
            case 1:
                JsonPrimitive updateResult2 = (JsonPrimitive) jsonPrimitive;
                WidgetInfoUpdater.restoreSettingValue(this.info, this.key, updateResult2);
                return;
            default:
                JsonPrimitive updateResult3 = (JsonPrimitive) jsonPrimitive;
                WidgetInfoUpdater.restoreSettingValue(this.info, this.key, updateResult3);
                return;
        }
    }
}
