/*
 * Immutable snapshot of a camera layout: its type, whether it can rotate, the preview position,
 * resizable mode and a bit mask of what changed. Instances come from the nested Builder, which
 * derives the rotatable flag from the type and ORs change bits together until build.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

final class CurrentLayoutState implements LayoutState {
    private final LayoutState.Type mType;
    private final boolean mIsRotatableState;
    private final boolean mIsPreviewPositionTop;
    private final boolean mIsResizableMode;
    /**
     * Bit mask built by Builder.setChangedFlag. toString prints it in binary, so flags 2 and 8
     * together print as 1010.
     */
    private final int mChangedFlag;

    /**
     * The last argument is ignored; this constructor only delegates to the private one.
     */
    public CurrentLayoutState(LayoutState.Type type, boolean isRotatableState, boolean isPreviewPositionTop, boolean isResizableMode, int changedFlag, int unused) {
        this(type, isRotatableState, isPreviewPositionTop, isResizableMode, changedFlag);
    }

    private CurrentLayoutState(LayoutState.Type type, boolean isRotatableState, boolean isPreviewPositionTop, boolean isResizableMode, int changedFlag) {
        this.mType = type;
        this.mIsRotatableState = isRotatableState;
        this.mIsPreviewPositionTop = isPreviewPositionTop;
        this.mIsResizableMode = isResizableMode;
        this.mChangedFlag = changedFlag;
    }

    public int getChangedFlag() {
        return this.mChangedFlag;
    }

    @Override
    public Type getType() {
        return this.mType;
    }

    @Override
    public boolean isPreviewPositionTop() {
        return this.mIsPreviewPositionTop;
    }

    @Override
    public boolean isResizableMode() {
        return this.mIsResizableMode;
    }

    @Override
    public boolean isRotatableState() {
        return this.mIsRotatableState;
    }

    @Override
    public String toString() {
        return "CurrentLayoutState:: type : " + this.mType + ", isRotatableState : " + this.mIsRotatableState + ", isPreviewPositionTop : " + this.mIsPreviewPositionTop + ", isResizableMode : " + this.mIsResizableMode + ", changedFlag : " + Integer.toBinaryString(this.mChangedFlag);
    }

    public static class Builder {

        private final Type mType;

        private final boolean mIsPreviewPositionTop;

        private final boolean mIsResizableMode;

        private int mChangedFlag;

        private boolean mIsRotatableState;

        public Builder(Type type, boolean isPreviewPositionTop, boolean isResizableMode) {
            this.mType = type;
            // Derived from the type here. setRotatableState can override it before build.
            this.mIsRotatableState = convertRotatableState(type);
            this.mIsPreviewPositionTop = isPreviewPositionTop;
            this.mIsResizableMode = isResizableMode;
            // The changed flag always starts at 0, so a state built without setChangedFlag reports
            // no change bits.
            this.mChangedFlag = 0;
        }

        /**
         * Only CAPTURE_VIEW, CAPTURE_VIEW_WITH_TABLET, FLEX_VERTICAL and TABLET are rotatable;
         * every other type, PHONE included, is not. A null type throws NullPointerException in the
         * switch.
         */
        private boolean convertRotatableState(Type type) {

            switch (type) {

                case CAPTURE_VIEW:

                case CAPTURE_VIEW_WITH_TABLET:

                case FLEX_VERTICAL:

                case TABLET:

                    return true;

                default:

                    return false;

            }

        }

        public CurrentLayoutState build() {

            return new CurrentLayoutState(this.mType, this.mIsRotatableState, this.mIsPreviewPositionTop, this.mIsResizableMode, this.mChangedFlag, 0);

        }

        /**
         * ORs each flag into the mask, so repeated flags don't add up. For example,
         * setChangedFlag(2, 8) followed by setChangedFlag(2) leaves 10, binary 1010. A null array
         * is skipped, but a null element throws when it is unboxed.
         */
        public Builder setChangedFlag(Integer... flags) {

            if (flags != null) {

                for (Integer flag : flags) {

                    this.mChangedFlag = flag.intValue() | this.mChangedFlag;

                }

            }

            return this;

        }

        public Builder setRotatableState(boolean isRotatableState) {

            this.mIsRotatableState = isRotatableState;

            return this;

        }

    }

}
