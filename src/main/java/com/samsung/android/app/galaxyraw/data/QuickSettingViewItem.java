/*
 * Models one quick-setting button: its command id, plus the setting key, drawable and landscape
 * support resolved from that id at construction, together with mutable level, selection, enabled
 * and badge state. equals and hashCode both rest on the command id alone, so items with the same
 * id count as duplicates regardless of their state. getContentDescription builds the accessible
 * text from the current image level when the command has a setting key, and from the item's own
 * command id otherwise. clone gives a shallow copy whose state can change without touching the
 * original.
 */
package com.samsung.android.app.galaxyraw.data;

import android.content.Context;

import com.samsung.android.app.galaxyraw.command.CommandIdMap;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.resourcedata.QuickSettingResourceIdMap;

public class QuickSettingViewItem implements Cloneable {
    private final CommandId mCommandId;
    private final CameraSettings.Key mSettingKey;
    private final int mDrawableResId;
    private boolean mIsEnabled;
    private boolean mIsSelected;
    private boolean mIsBadgeActivated;
    private int mImageLevel;
    private boolean mIsLandscapeDrawableSupported;

    public QuickSettingViewItem(CommandId id, int level, boolean isSelected, boolean isEnabled, boolean isBadgeActivated) {
        mCommandId = id;
        // The resource map is queried twice for the same command id, once here for the drawable
        // and once below for landscape support.
        mDrawableResId = QuickSettingResourceIdMap.get(mCommandId).getImageResourceId();
        // May be null for commands without a setting; getContentDescription checks for that.
        mSettingKey = CommandIdMap.getSettingKey(mCommandId);
        mImageLevel = level;
        mIsSelected = isSelected;
        mIsEnabled = isEnabled;
        mIsBadgeActivated = isBadgeActivated;
        mIsLandscapeDrawableSupported = QuickSettingResourceIdMap.get(mCommandId).isLandscapeDrawableSupported();
    }

    @Override
    public QuickSettingViewItem clone() {
        try {
            // Because the class implements Cloneable, Object.clone copies every field, and the
            // copy shares the CommandId and setting key references; the catch returns this
            // instance only as a fallback.
            return (QuickSettingViewItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    @Override
    public boolean equals(Object item) {
        if (item == null) {
            return false;
        }

        QuickSettingViewItem quickSettingViewItem = (QuickSettingViewItem) item;
        // Only the command id is compared, so items that differ in level, selection or badge state
        // are equal; hashCode uses the same field so the two stay consistent.
        if (!mCommandId.equals(quickSettingViewItem.mCommandId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return mCommandId.hashCode();
    }

    public CommandId getCommandId() {
        return mCommandId;
    }

    public String getContentDescription(Context context) {
        CommandId commandId;
        if (mSettingKey != null) {
            // The image level selects a level-specific command id, so the description follows the
            // value currently shown rather than the button's base id.
            commandId = CommandIdMap.getCommandId(mSettingKey, mImageLevel);
        } else {
            commandId = mCommandId;
        }

        QuickSettingResourceIdMap.QuickSettingResourceIdSet quickSettingResourceIdSet = QuickSettingResourceIdMap.get(commandId);
        // A positive id means the resource is present; an explicit content description takes
        // priority over the title and subtitle.
        if (quickSettingResourceIdSet.getContentDescriptionId() > 0) {
            return context.getString(quickSettingResourceIdSet.getContentDescriptionId());
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // With title "T" and subtitle "S" the result is "T, S"; with no title the result is an
            // empty string, even if a subtitle id is set.
            if (quickSettingResourceIdSet.getTitleId() > 0) {
                stringBuilder.append(context.getString(quickSettingResourceIdSet.getTitleId()));
                if (quickSettingResourceIdSet.getSubTitleId() > 0) {
                    // A format value of 0 means the subtitle is used as is; any other value is
                    // passed to getString as the format argument for the subtitle string.
                    if (quickSettingResourceIdSet.getFormatValue() == 0) {
                        stringBuilder.append(", ").append(context.getString(quickSettingResourceIdSet.getSubTitleId()));
                    } else {
                        stringBuilder.append(", ").append(context.getString(quickSettingResourceIdSet.getSubTitleId(), quickSettingResourceIdSet.getFormatValue()));
                    }
                }
            }
            return stringBuilder.toString();
        }
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    public boolean getEnabled() {
        return mIsEnabled;
    }

    public void setEnabled(boolean enable) {
        mIsEnabled = enable;
    }

    public int getImageLevel() {
        return mImageLevel;
    }

    public void setImageLevel(int level) {
        mImageLevel = level;
    }

    public boolean getSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean isBadgeActivated() {
        return mIsBadgeActivated;
    }

    public void setBadgeActivated(boolean badgeActivated) {
        this.mIsBadgeActivated = badgeActivated;
    }

    public boolean isLandscapeDrawableSupported() {
        return mIsLandscapeDrawableSupported;
    }
}
