/*
 * Loads recent media: update takes one of the two UpdateType codes, and loadItem returns null
 * unless an implementation overrides it.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MediaItemLoader {
    /**
     * With SOURCE retention the annotation is checked only by tooling, so any int still compiles
     * and runs.
     */
    @IntDef({TYPE_INSERT_CAPTURED_MEDIA, TYPE_REFRESH_RECENT_MEDIA})
    @Retention(RetentionPolicy.SOURCE)
    @interface UpdateType {
    }

    int TYPE_INSERT_CAPTURED_MEDIA = 0;
    int TYPE_REFRESH_RECENT_MEDIA = 1;

    default RecentMedia loadItem(long id) {
        return null;
    }

    void update(@UpdateType int type);
}
