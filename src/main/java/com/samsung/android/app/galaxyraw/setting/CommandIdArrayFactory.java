package com.samsung.android.app.galaxyraw.setting;

import android.content.DialogInterface;

// Forwards dialog clicks to the PreferenceSettingFragment handler selected by kind.
public final class CommandIdArrayFactory implements DialogInterface.OnClickListener {
    /**
     * 0 routes to the location-tag secure-lock confirm handler. Every other value goes to the
     * dark-screen turn-off confirm handler.
     */
    public final int kind;
    public final PreferenceSettingFragment fragment;

    public CommandIdArrayFactory(PreferenceSettingFragment preferenceSettingFragment, int kind) {
        this.kind = kind;
        this.fragment = preferenceSettingFragment;
    }

    /**
     * The clicked button index which is passed through unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                this.fragment.new PreferenceDialogClickListener().onClick(dialogInterface, which);
                return;
            default:
                this.fragment.new PreferenceClickListener().onClick(dialogInterface, which);
                return;
        }
    }
}
