/*
 * Turns a click into a call to one of three static CreatePresetView handlers, passing the stored
 * view and the clicked View. The kind fixed at construction picks the handler: 0 for the name, 1
 * for back, and any other value for save.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset;

import android.view.View;

public final class CreatePresetClickListener implements View.OnClickListener {
    public final int kind;
    public final CreatePresetView presetView;

    public CreatePresetClickListener(CreatePresetView createPresetView, int kind) {
        this.kind = kind;
        this.presetView = createPresetView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CreatePresetView.handleNameClick(this.presetView, view);
                return;
            case 1:
                CreatePresetView.handleBackClick(this.presetView, view);
                return;
            // Any kind other than 0 or 1 lands here, so save is the fallback handler.
            default:
                CreatePresetView.handleSaveClick(this.presetView, view);
                return;
        }
    }
}
