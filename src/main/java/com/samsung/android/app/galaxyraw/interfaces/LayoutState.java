/*
 * Describes the current layout: a Type with rotatable and tablet-layout flags, the preview
 * position, resizable mode, a rotatable state, and bit flags naming what changed.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LayoutState {

    /**
     * Each type fixes two flags. PHONE and FLEX_HORIZONTAL have neither, TABLET and
     * CAPTURE_VIEW_WITH_TABLET have both, and CAPTURE_VIEW and FLEX_VERTICAL are rotatable only.
     */
    enum Type {
        PHONE(false, false),
        TABLET(true, true),
        CAPTURE_VIEW(true, false),
        CAPTURE_VIEW_WITH_TABLET(true, true),
        FLEX_VERTICAL(true, false),
        FLEX_HORIZONTAL(false, false);

        private final boolean mIsRotatableType;
        private final boolean mIsTabletLayoutSupported;

        Type(boolean isRotatableType, boolean isTabletLayoutSupported) {
            mIsRotatableType = isRotatableType;
            mIsTabletLayoutSupported = isTabletLayoutSupported;
        }

        public boolean isRotatableType() {
            return mIsRotatableType;
        }

        public boolean isTabletLayoutSupported() {
            return mIsTabletLayoutSupported;
        }

    }

    /**
     * Each flag is one bit, so flags combine: FLAG_CHANGE_TYPE | FLAG_CHANGE_DISPLAY_DEVICE is
     * 0x06.
     */
    int FLAG_CHANGE_REGISTER = 0x01;
    int FLAG_CHANGE_TYPE = 0x01 << 1;
    int FLAG_CHANGE_DISPLAY_DEVICE = 0x01 << 2;
    int FLAG_CHANGE_PREVIEW_POSITION = 0x01 << 3;
    int FLAG_CHANGE_RESIZABLE_MODE = 0x01 << 4;

    /**
     * flag = true lets lint accept OR-combined values, and SOURCE retention drops the annotation
     * after compiling.
     */
    @IntDef(flag = true, value = {
            FLAG_CHANGE_REGISTER,
            FLAG_CHANGE_TYPE,
            FLAG_CHANGE_DISPLAY_DEVICE,
            FLAG_CHANGE_PREVIEW_POSITION,
            FLAG_CHANGE_RESIZABLE_MODE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ChangedFlag {
    }

    Type getType();

    boolean isPreviewPositionTop();

    boolean isResizableMode();

    /**
     * Defaults to false whatever the Type's rotatable flag says.
     */
    default boolean isRotatableState() {
        return false;
    }

}
