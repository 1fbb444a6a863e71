/*
 * Binds a WidgetInfoUpdater, a bitmap, a string, an int and a Context so that a WidgetInfo
 * received later can go to one of two updater save routines. The constructor used fixes which
 * routine runs by setting kind. accept supplies only the WidgetInfo.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class BitmapWidgetConsumer implements Consumer {
    public final int kind;
    public final WidgetInfoUpdater updater;
    public final Bitmap bitmap;
    public final String text;
    public final int value;
    public final Context context;

    /**
     * This overload takes the Bitmap before the String and sets kind 0, which sends accept to
     * saveRecentImageBody. The overload below swaps those two arguments to select kind 1.
     */
    public BitmapWidgetConsumer(WidgetInfoUpdater widgetInfoUpdater, Bitmap bitmap, String text, int value, Context context) {
        this.kind = 0;
        this.updater = widgetInfoUpdater;
        this.bitmap = bitmap;
        this.text = text;
        this.value = value;
        this.context = context;
    }

    public BitmapWidgetConsumer(WidgetInfoUpdater widgetInfoUpdater, String text, Bitmap bitmap, int value, Context context) {
        this.kind = 1;
        this.updater = widgetInfoUpdater;
        this.text = text;
        this.bitmap = bitmap;
        this.value = value;
        this.context = context;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Any kind other than 0 goes to saveDisplayedImageBody. obj must be a WidgetInfo or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                WidgetInfoUpdater.WidgetInfo widgetInfo = (WidgetInfoUpdater.WidgetInfo) obj;
                this.updater.saveRecentImageBody(this.bitmap, this.text, this.value, this.context, widgetInfo);
                return;
            default:
                WidgetInfoUpdater.WidgetInfo widgetInfo2 = (WidgetInfoUpdater.WidgetInfo) obj;
                this.updater.saveDisplayedImageBody(this.text, this.bitmap, this.value, this.context, widgetInfo2);
                return;
        }
    }
}
