/*
 * Serves three different widget-screen clicks with one class: the type fixed at construction picks
 * how target and extra are cast and which of their methods receives the clicked view.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;

public final class WidgetActionClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    public final int type;

    public WidgetActionClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 expects a crop Uri, 1 a Preference; any other value means a shape item, and a
        // target or extra of the wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                WidgetCustomActivity.dispatchCropButtonClick((WidgetCustomActivity) this.target, (Uri) this.extra, view);
                return;
            case 1:
                ((WidgetCustomFragment) this.target).selectRecentAlbumBackground((Preference) this.extra, view);
                return;
            default:
                ((WidgetShapeListPreference) this.target).onItemClicked((LinearLayout) this.extra, view);
                return;
        }
    }
}
