/*
 * Sends a click to either the cancel or the confirm handler of the stored PresetEditNameActivity,
 * so two buttons can share one listener class with kind telling them apart.
 */
package com.samsung.android.app.galaxyraw;

public final class PresetNameClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.samsung.android.app.galaxyraw.PresetEditNameActivity activity;

    public PresetNameClickListener(com.samsung.android.app.galaxyraw.PresetEditNameActivity presetEditNameActivity, int kind) {
        this.kind = kind;
        this.activity = presetEditNameActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                this.activity.onCancelClick(view);
                return;
            // Any kind other than 0 confirms.
            default:
                this.activity.onConfirmClick(view);
                return;
        }
    }
}
