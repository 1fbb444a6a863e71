/*
 * Mutable model for one entry of the setting list, built either from an ItemState or as a
 * field-by-field copy of another item. SettingListAdapter's DiffCallback identifies an entry by
 * category id plus type and compares the other fields to decide whether to rebind, while the view
 * holders read them to pick width, text, background and text color. The diff compares old and new
 * objects. Changing an item that was already submitted and then resubmitting that same instance
 * compares it with itself, so no change shows; the copy constructor gives the diff a separate old
 * state.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import app.camera.data.ItemState;

import app.camera.menu.CommandInfo;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.R;

public final class FlexControlSettingItem {

    public static final int CATEGORY_FOCUS = 2;

    public static final int CATEGORY_MAIN_PRO = 0;

    /**
     * Applied to the container as its background on every bind, and carried over by the copy
     * constructor.
     */
    @DrawableRes
    private int mBackgroundResourceId = R.drawable.flex_control_setting_item_background;

    /**
     * When non-null this overrides the state-derived text color in ViewHolder.initialize; null
     * falls back to that computed color.
     */
    private @Nullable Integer mCustomColor = null;

    private final int mCategoryId;

    /**
     * Supplies stringId for titles and primaryId for adapter item ids; the copy constructor shares
     * the same object rather than copying it.
     */
    private final @NonNull CommandInfo mResourceIdSet;

    private String mButtonText;

    private final int mType;

    private boolean mIsDarkMode;
    private boolean mIsDefaultValueState;
    private boolean mIsEnabled;
    private boolean mIsSelected;

    /**
     * Pairs the ItemState fields as written: visible becomes enabled, expanded becomes
     * default-value state, locked becomes dark mode and callback becomes the command info. The
     * custom color stays null and the background keeps its default.
     */
    public FlexControlSettingItem(final int categoryId, final int type, final ItemState itemState) {
        mCategoryId = categoryId;
        mType = type;
        mResourceIdSet = itemState.callback;

        mIsEnabled = itemState.visible;
        mIsSelected = itemState.selected;
        mIsDefaultValueState = itemState.expanded;
        mIsDarkMode = itemState.locked;
        mButtonText = itemState.label;
    }

    public FlexControlSettingItem(final @NonNull FlexControlSettingItem original) {
        this.mCategoryId = original.getCategoryId();
        this.mType = original.getType();
        this.mResourceIdSet = original.getResourceIdSet();

        this.mIsEnabled = original.isEnabled();
        this.mIsSelected = original.isSelected();
        this.mIsDefaultValueState = original.isDefaultValueState();
        this.mIsDarkMode = original.isDarkMode();
        this.mButtonText = original.getButtonText();
        this.mCustomColor = original.getCustomColor();
        this.mBackgroundResourceId = original.getBackgroundResourceId();
    }

    @DrawableRes
    public int getBackgroundResourceId() {
        return mBackgroundResourceId;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public @Nullable Integer getCustomColor() {
        return mCustomColor;
    }

    public @NonNull CommandInfo getResourceIdSet() {
        return mResourceIdSet;
    }

    public int getType() {
        return mType;
    }

    public boolean isDarkMode() {
        return mIsDarkMode;
    }

    public boolean isDefaultValueState() {
        return mIsDefaultValueState;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setBackgroundResourceId(@DrawableRes final int backgroundResourceId) {
        mBackgroundResourceId = backgroundResourceId;
    }

    public void setButtonText(final String buttonText) {
        mButtonText = buttonText;
    }

    public void setCustomColor(final @Nullable Integer customColor) {
        this.mCustomColor = customColor;
    }

    public void setDarkMode(final boolean darkMode) {
        this.mIsDarkMode = darkMode;
    }

    public void setDefaultValueState(final boolean defaultValueState) {
        mIsDefaultValueState = defaultValueState;
    }

    public void setEnabled(final boolean enabled) {
        mIsEnabled = enabled;
    }

    public void setSelected(final boolean selected) {
        mIsSelected = selected;
    }
}
