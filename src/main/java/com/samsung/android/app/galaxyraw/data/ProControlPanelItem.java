/*
 * Holds the state of one button in a pro control panel: a fixed resource set plus mutable button
 * text and flags for enabled, selected, default-value state, subtext support and slide-animation
 * support. Each flag has its own setter and getter, and no method changes two of them together.
 */
package com.samsung.android.app.galaxyraw.data;

import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

public class ProControlPanelItem {
    /**
     * Null until setButtonText is called.
     */
    private String mButtonText;
    private final ResourceIdMap.ResourceIdSet mResourceIdSet;
    /**
     * New items start enabled, unselected and in the default-value state, with subtext and slide
     * animation off.
     */
    private boolean mIsEnabled = true;
    private boolean mIsSelected = false;
    private boolean mIsSubTextSupported;
    private boolean mIsSlideAnimationSupported;
    private boolean mIsDefaultValueState = true;

    public ProControlPanelItem(ResourceIdMap.ResourceIdSet resourceIdSet) {
        mResourceIdSet = resourceIdSet;
        mIsSubTextSupported = false;
        mIsSlideAnimationSupported = false;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public boolean getEnabled() {
        return mIsEnabled;
    }

    public ResourceIdMap.ResourceIdSet getResourceIdSet() {
        return mResourceIdSet;
    }

    public boolean isDefaultValueState() {
        return mIsDefaultValueState;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean isSlideAnimationSupported() {
        return mIsSlideAnimationSupported;
    }

    public boolean isSubTextSupported() {
        return mIsSubTextSupported;
    }

    public void setButtonText(String buttonText) {
        this.mButtonText = buttonText;
    }

    /**
     * Passing false marks the button as showing a non-default value, which isDefaultValueState
     * then reports.
     */
    public void setButtonValueState(boolean isDefault) {
        this.mIsDefaultValueState = isDefault;
    }

    public void setEnabled(boolean enabled) {
        this.mIsEnabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public void setSlideAnimationSupported(final boolean slideAnimationSupported) {
        mIsSlideAnimationSupported = slideAnimationSupported;
    }

    public void setSubTextSupported(final boolean subTextSupported) {
        mIsSubTextSupported = subTextSupported;
    }
}
