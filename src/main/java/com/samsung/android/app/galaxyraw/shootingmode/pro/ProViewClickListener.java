/*
 * An Android click listener that forwards the clicked View, together with the bound ProView, to
 * one of three ProView handlers chosen by kind.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import android.view.View;

public final class ProViewClickListener implements View.OnClickListener {
    public final ProView view;
    public final int kind;

    public ProViewClickListener(ProView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is passed on unchanged. Kinds other than 0 and 1 reach
        // clickTipsButtonIfVisible.
        switch (kind) {
            case 0:
                ProView.handleFocusButtonClick(view, v);
                break;
            case 1:
                ProView.onPresetButtonPressed(view, v);
                break;
            default:
                ProView.clickTipsButtonIfVisible(view, v);
                break;
        }
    }
}
