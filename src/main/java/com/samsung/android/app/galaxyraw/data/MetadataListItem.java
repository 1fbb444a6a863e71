/*
 * Immutable row for a metadata list: an icon resource int, a heading and two description lines,
 * returned unchanged by the getters.
 */
package com.samsung.android.app.galaxyraw.data;

public class MetadataListItem {

    private final String mHeading;
    private final String mDescription1;
    private final String mDescription2;
    private final int mIcon;

    /**
     * Arguments come in the order icon, heading, first description, second description, which
     * differs from the field order above.
     */
    public MetadataListItem(int icon, String headerText, String desc1, String desc2) {
        mIcon = icon;
        mHeading = headerText;
        mDescription1 = desc1;
        mDescription2 = desc2;
    }

    public String getDescription1() {
        return mDescription1;
    }

    public String getDescription2() {
        return mDescription2;
    }

    public String getHeading() {
        return mHeading;
    }

    public int getIcon() {
        return mIcon;
    }
}
