/*
 * Routes a view click by the index given at construction: index 0 sends it to the activity's
 * navigation handler, and any other index sends it to a row holder's lab toggle.
 */
package com.samsung.android.app.galaxyraw.setting.labs;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target is cast to match the index, so it must be an activity for 0 and a row holder
        // otherwise, or the click throws a ClassCastException.
        switch (this.index) {
            case 0:
                LabsSettingActivity.handleNavigationClick(((LabsSettingActivity) this.target), view);
                return;
            default:
                LabsSettingAdapter.ViewHolder.handleLabClick(((LabsSettingAdapter.ViewHolder) this.target), view);
                return;
        }
    }
}
