/*
 * Dialog click listener that routes on its type code: type 0 forwards the dialog and the clicked
 * button to WidgetCustomFragment.onPrimaryDialogClick, and every other type only dismisses the
 * fragment's background setting dialog.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.DialogInterface;

public final class WidgetCustomDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final WidgetCustomFragment fragment;

    public WidgetCustomDialogListener(WidgetCustomFragment widgetCustomFragment, int type) {
        this.type = type;
        this.fragment = widgetCustomFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                WidgetCustomFragment.onPrimaryDialogClick(this.fragment, dialogInterface, which);
                return;
            // For any type other than 0 the clicked button is ignored.
            default:
                this.fragment.dismissBackgroundSettingDialog();
                return;
        }
    }

}
