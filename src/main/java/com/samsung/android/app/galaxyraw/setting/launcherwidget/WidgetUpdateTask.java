/*
 * Wraps one WidgetUpdateService action as a Runnable, chosen by an int fixed at construction: mode
 * 0 registers the content observer and any other mode updates the widget after content changes.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

/**
 * Runs one of two WidgetUpdateService actions, selected by mode.
 */
public final class WidgetUpdateTask implements Runnable {
    public final int mode;
    public final WidgetUpdateService service;

    public WidgetUpdateTask(WidgetUpdateService widgetUpdateService, int mode) {
        this.mode = mode;
        this.service = widgetUpdateService;
    }

    @Override
    public final void run() {
        // Only 0 is tested; every other value, negatives included, takes the content-update path.
        switch (this.mode) {
            case 0:
                WidgetUpdateService.invokeRegisterContentObserver(this.service);
                return;
            default:
                WidgetUpdateService.invokeUpdateContentsChangedWidget(this.service);
                return;
        }
    }
}
