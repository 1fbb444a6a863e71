/*
 * Immutable value describing one setting item: its id, type, value, manual-mode flag and display
 * text. Every field is final and set once in the constructor, so an instance never changes after
 * creation. equals compares all five fields, and toString adds a readable item name for logging.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

import java.util.Objects;

public final class SettingInfo {
    private final int mItemId;
    private final int mType;
    private final int mValue;
    private final boolean mIsManualMode;
    private final String mDisplayText;

    public SettingInfo(int itemId, int type, int value,
                       boolean isManualMode, String displayText) {
        mItemId = itemId;
        mType = type;
        mValue = value;
        mIsManualMode = isManualMode;
        mDisplayText = displayText;
    }

    /**
     * Maps item ids to names for logging. Ids 0 to 5 and Integer.MAX_VALUE have fixed names, and
     * any other id gives "NONE". For example, id 3 gives "ISO" and id 6 gives "NONE".
     */
    private String getItemToString() {
        switch (mItemId) {
            case 0:
                return "RESET";
            case 1:
                return "VIRTUAL_APERTURE";
            case 2:
                return "SHUTTER_SPEED";
            case 3:
                return "ISO";
            case 4:
                return "EXPOSURE_VALUE";
            case 5:
                return "WHITE_BALANCE";
            case Integer.MAX_VALUE:
                return "MANUAL_FOCUS";
            default:
                return "NONE";
        }
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getType() {
        return mType;
    }

    public int getValue() {
        return mValue;
    }

    public boolean isManualMode() {
        return mIsManualMode;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;

        // A null or non-SettingInfo argument falls back to Object.equals, which is an identity
        // check, so it returns false for null and for any other type.
        if (o instanceof SettingInfo) {
            SettingInfo settingInfo = (SettingInfo) o;

            boolean itemId = this.getItemId() == settingInfo.getItemId();
            boolean type = this.getType() == settingInfo.getType();
            boolean value = this.getValue() == settingInfo.getValue();
            boolean isManual = this.isManualMode() == settingInfo.isManualMode();
            // Objects.equals counts two null display texts as equal and one null against a
            // non-null text as unequal.
            boolean displayText = Objects.equals(this.getDisplayText(), settingInfo.getDisplayText());

            isEqual = itemId && type && value && isManual && displayText;
        } else {
            isEqual = super.equals(o);
        }

        return isEqual;
    }

    @Override
    public String toString() {
        // The item field shows the mapped name, not the raw id. For example, id 3, type 1, value
        // 100, manual true and text "100" produce "SettingInfo, item : ISO, type : 1, value : 100,
        // isManualMode : true, displayText : 100".
        return "SettingInfo"
               + ", item : " + getItemToString()
               + ", type : " + getType()
               + ", value : " + getValue()
               + ", isManualMode : " + isManualMode()
               + ", displayText : " + getDisplayText();
    }
}
