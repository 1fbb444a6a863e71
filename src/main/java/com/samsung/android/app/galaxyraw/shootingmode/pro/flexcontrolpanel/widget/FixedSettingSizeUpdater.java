/*
 * Sizes a target view to one of two fixed heights, collapsed or normal, and changes what each
 * fixed dialer shows before and after the resize. Heights come from dimension resources chosen by
 * the current size type. On start, collapsing hides each dialer with its auto/manual button, and
 * going normal hides only the display text. On end, collapsing shows the text, and going normal
 * shows the dialer and, if enabled, its button. Any other size type throws
 * IllegalArgumentException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

import android.content.Context;
import android.view.View;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.SizeType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FixedSettingSizeUpdater extends SizeUpdater {

    /**
     * Filled once in the constructor, in the order the dialers are passed, and never changed
     * afterward.
     */
    private final List<FlexControlProDialer> mFixedDialerList = new ArrayList<>();

    public FixedSettingSizeUpdater(View target, FlexControlProDialer... fixedDialers) {
        super(target);

        mFixedDialerList.addAll(Stream.of(fixedDialers).collect(Collectors.toList()));
    }

    @Override
    public int calculateToHeight(boolean isOverscroll) {
        return calculateHeight(getSizeType());
    }

    private int calculateHeight(SizeType state) {
        Context context = getContext();
        // Only COLLAPSE and NORMAL have a height here, and the exception message names any other
        // state.
        switch (state) {
            case COLLAPSE:
                return context.getResources().getDimensionPixelSize(2131168159);
            case NORMAL:
                return context.getResources().getDimensionPixelSize(2131168158);
            default:
                throw new IllegalArgumentException("Fixed type does not support this componentState(" + state + ")");
        }
    }

    @Override
    public void onUpdateStarted(boolean isMaximizing) {
        switch (getSizeType()) {
            case COLLAPSE:
                // Hides the dialer and its auto/manual button but leaves the display text for
                // onUpdateEnded to show.
                mFixedDialerList.forEach(FixedSettingSizeUpdater::hideDialer);
                break;
            case NORMAL:
                mFixedDialerList.forEach(FixedSettingSizeUpdater::hideDisplayText);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onUpdateEnded(boolean isMaximizing) {
        switch (getSizeType()) {
            case COLLAPSE:
                mFixedDialerList.forEach(FixedSettingSizeUpdater::showDisplayText);
                break;
            case NORMAL:
                // A lambda is used here because showing a dialer reads getShowAutoManualButton
                // from this instance.
                mFixedDialerList.forEach(fixedDialer -> showDialer(this, fixedDialer));
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public static void showDialer(FixedSettingSizeUpdater fixedSettingSizeUpdater, FlexControlProDialer fixedDialer) {
        fixedSettingSizeUpdater.applyShowDialer(fixedDialer);
    }

    public static void hideDisplayText(FlexControlProDialer fixedDialer) {
        applyHideDisplayText(fixedDialer);
    }

    public static void showDisplayText(FlexControlProDialer fixedDialer) {
        applyShowDisplayText(fixedDialer);
    }

    public static void hideDialer(FlexControlProDialer fixedDialer) {
        applyHideDialer(fixedDialer);
    }

    private void applyShowDialer(FlexControlProDialer fixedDialer) {
        fixedDialer.updateDialerVisibility(true);
        // The button appears only when the updater allows it, while applyHideDialer always forces
        // it off.
        fixedDialer.updateManualAutoButtonVisibility(getShowAutoManualButton());
    }

    private static void applyHideDialer(FlexControlProDialer fixedDialer) {
        fixedDialer.updateDialerVisibility(false);
        fixedDialer.updateManualAutoButtonVisibility(false);
    }

    private static void applyHideDisplayText(FlexControlProDialer fixedDialer) {
        fixedDialer.updateDisplayTextVisibility(false);
    }

    private static void applyShowDisplayText(FlexControlProDialer fixedDialer) {
        fixedDialer.updateDisplayTextVisibility(true);
    }
}
