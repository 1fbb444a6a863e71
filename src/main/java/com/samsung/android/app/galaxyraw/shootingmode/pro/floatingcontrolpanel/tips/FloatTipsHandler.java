/*
 * Contract for a tips handler: whether a tip applies to its subject, which popup shows it, and a
 * type code.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.tips;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

public interface FloatTipsHandler {
    boolean isApplicable();

    PopupLayerManager.PopupId getPopupId();

    int getTipsType();
}
