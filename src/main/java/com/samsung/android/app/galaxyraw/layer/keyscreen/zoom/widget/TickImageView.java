/*
 * An ImageView that carries one integer type tag, NORMAL_TYPE unless setType changes it; callers
 * read it back through getType, and nothing in this class acts on the tag itself.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import android.content.Context;
import android.widget.ImageView;

public class TickImageView extends ImageView {
    public static final int NORMAL_TYPE = 1;
    public static final int SHORT_CUT_TYPE = 2;
    private int mType = NORMAL_TYPE;

    public TickImageView(final Context context) {
        super(context);
    }

    public int getType() {
        return mType;
    }

    public void setType(final int type) {
        mType = type;
    }
}
