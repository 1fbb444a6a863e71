/*
 * Declares show, hide and set calls for the app's indicators, such as auto share, HDR10+ and
 * remaining count.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface IndicatorManager {


    void hideAutoShareIndicator();

    void hideHdr10PlusIndicator();

    void hideRemainCountIndicator();

    boolean isAutoConnectionRunning();

    void playAutoIndicatorTransitionAnimation();

    /**
     * An empty default, so implementers that don't override it ignore the call.
     */
    default void setStackFromTop(boolean isStackFromTop) {

    }

    void setIsAutoConnection(boolean isAutoConnected);

    default void setIndicatorLayoutVisibility(boolean isVisible) {

    }

    void setRemainCountIndicator(int remainCount);

    void showAutoShareIndicator();

    void showHdr10PlusIndicator();
}
