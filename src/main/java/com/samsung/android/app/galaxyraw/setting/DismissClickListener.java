/*
 * A stateless dialog click listener: only kind is stored, and the dialog and button index go
 * straight to one of two static PreferenceSettingFragment methods.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.DialogInterface;

// Forwards dialog clicks to the static handler selected by kind.
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                PreferenceSettingFragment.logDarkScreenCancel(dialogInterface, which);
                return;
            // Any kind other than 0 takes this branch.
            default:
                PreferenceSettingFragment.logSosNoticeConfirm(dialogInterface, which);
                return;
        }
    }
}
