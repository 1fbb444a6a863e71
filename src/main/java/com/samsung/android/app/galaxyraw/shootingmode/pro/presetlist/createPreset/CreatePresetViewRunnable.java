/*
 * Runnable that calls one of two static CreatePresetView updates with the view and the int value
 * fixed at construction. Kind 0 runs the flex-horizontal update, and any other kind runs the
 * create-preset view update.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset;

public final class CreatePresetViewRunnable implements Runnable {
    public final int kind;
    public final CreatePresetView view;
    public final int value;

    /**
     * Takes value before kind, the reverse of the field order.
     */
    public CreatePresetViewRunnable(CreatePresetView createPresetView, int value, int kind) {
        this.kind = kind;
        this.view = createPresetView;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CreatePresetView.runFlexHorizontalUpdate(this.view, this.value);
                return;
            default:
                CreatePresetView.runUpdateCreatePresetView(this.view, this.value);
                return;
        }
    }
}
