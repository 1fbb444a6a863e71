/*
 * Sizes a container that holds a selectable dialer and a divider for the EXPAND and NORMAL size
 * types. It also switches the dialer, its manual/auto button and the divider around each resize.
 * SizeUpdater.updateHeight stores the size type and asks calculateToHeight for a target. It then
 * calls onUpdateStarted as the change begins and onUpdateEnded after it. The hooks and the height
 * choice all read the dialer's current item id, so each result depends on whether an item is set
 * at that moment.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.FlexControlConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.SizeType;

public class SelectableSettingSizeUpdater extends SizeUpdater {

    private final FlexControlProDialer mSelectableDialer;
    private final View mDivider;

    public SelectableSettingSizeUpdater(View view, FlexControlProDialer selectableDialer,
            View divider) {
        super(view);
        mSelectableDialer = selectableDialer;
        mDivider = divider;
    }

    /**
     * Picks one of three dimension resources per size type. A true flag gives the plain expand or
     * normal height. An item id other than UNSET_ID gives the full height. Otherwise the result is
     * the initial height, which EXPAND and NORMAL share. For example, NORMAL with the flag false
     * and an item set gives the normal full height. SizeUpdater passes its isImmediate argument
     * here as the flag.
     */
    @Override
    public int calculateToHeight(boolean isFromItemSelect) {
        SizeType componentState = getSizeType();
        switch (componentState) {
            case EXPAND:
                if (isFromItemSelect) {
                    return getContext().getResources().getDimensionPixelSize(
                            R.dimen.flex_control_panel_slider_container_expand_height);
                } else if (mSelectableDialer.getItemId() != FlexControlConstants.UNSET_ID) {
                    return getContext().getResources().getDimensionPixelSize(
                            R.dimen.flex_control_panel_slider_container_expand_full_height);
                } else {
                    return getContext().getResources().getDimensionPixelSize(
                            R.dimen.flex_control_panel_slider_container_initial_height);
                }
            case NORMAL:
                if (isFromItemSelect) {
                    return getContext().getResources().getDimensionPixelSize(
                            R.dimen.flex_control_panel_slider_container_normal_height);
                } else if (mSelectableDialer.getItemId() != FlexControlConstants.UNSET_ID) {
                    return getContext().getResources().getDimensionPixelSize(
                            R.dimen.flex_control_panel_slider_container_normal_full_height);
                } else {
                    return getContext().getResources().getDimensionPixelSize(
                            R.dimen.flex_control_panel_slider_container_initial_height);
                }
            // Any size type other than EXPAND or NORMAL is rejected. By the time this throws,
            // updateHeight has already stored that type.
            default:
                throw new IllegalArgumentException(
                        "Selectable type does not support this componentState(" + componentState
                                + ")");
        }
    }

    @Override
    public void onUpdateEnded(boolean isFromItemSelect) {
        switch (getSizeType()) {
            case EXPAND:
                mSelectableDialer.updateDialerVisibility(true);
                mSelectableDialer.updateManualAutoButtonVisibility(getShowAutoManualButton());
                break;
            case NORMAL:
                // With id Integer.MAX_VALUE, the dialer that onUpdateStarted hid stays hidden and
                // the manual/auto button stays off. The divider shown at start is hidden again
                // only when no item is set.
                int itemId = mSelectableDialer.getItemId();
                if (itemId != Integer.MAX_VALUE) {
                    mSelectableDialer.updateDialerVisibility(true);
                    mSelectableDialer.updateManualAutoButtonVisibility(getShowAutoManualButton());
                }
                if (itemId == FlexControlConstants.UNSET_ID) {
                    mDivider.setVisibility(View.GONE);
                }

                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onUpdateStarted(boolean isFromItemSelect) {
        switch (getSizeType()) {
            case EXPAND:
                // Before resizing, the manual/auto button is hidden and the divider is shown.
                // onUpdateEnded restores the button from getShowAutoManualButton.
                mSelectableDialer.updateManualAutoButtonVisibility(false);
                mDivider.setVisibility(View.VISIBLE);
                break;
            case NORMAL:
                if (mSelectableDialer.getItemId() == Integer.MAX_VALUE) {
                    mSelectableDialer.updateDialerVisibility(false);
                }
                mSelectableDialer.updateManualAutoButtonVisibility(false);
                mDivider.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }
}
