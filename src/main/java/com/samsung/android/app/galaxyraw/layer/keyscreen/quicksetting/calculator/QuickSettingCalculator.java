/*
 * Defines the integer layout measurements that quick-setting views query, plus updateLayoutState
 * to change the layout they are computed for. QuickSettingCalculatorFactory creates an
 * implementation per device type. In the implementations shown, every getter returns pixels and
 * reflects the last LayoutState passed in.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public interface QuickSettingCalculator {
    int getCloseButtonItemSize();

    int getEntryButtonRightMargin();

    int getIndicatorItemSize();

    int getIndicatorListHeight();

    int getIndicatorListWidth();

    int getIndicatorRightMargin();

    int getLabButtonReplacedEndMargin();

    int getLabEntryButtonRightMargin();

    int getLabEntryButtonSize();

    int getLabListAreaSideMargin();

    int getLabListBackgroundBottomMargin();

    int getLabListBackgroundSideMargin();

    int getLabListWrapperSideMargin();

    int getListAreaSideMargin();

    int getListBackgroundSideMargin();

    int getListWrapperSideMargin();

    int getMainItemListWidth();

    int getMainListLeftOffset();

    int getMainListRightMargin();

    int getQuickSettingAreaAvailableWidth();

    int getQuickSettingItemSize();

    int getQuickSettingLabAreaAvailableWidth();

    int getQuickSettingLabItemSize();

    int getQuickSettingTopMargin();

    int getSubItemListSidePadding();

    /**
     * In the implementations shown, this only stores the state, and later getter calls pick it up.
     */
    void updateLayoutState(LayoutState state);
}
