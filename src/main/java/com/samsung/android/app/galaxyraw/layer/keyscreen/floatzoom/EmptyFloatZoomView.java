/*
 * Provides a ZoomManager that is also a ConstraintLayout but reports zoom as unsupported and
 * ignores every command. Its category is always NOT_SUPPORT, each boolean query returns false and
 * each void method has an empty body. The Rect, list and holder getters return either an empty
 * Rect or null. Code that holds a ZoomManager can therefore call it without checking whether a
 * working zoom view exists.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

import java.util.EnumSet;
import java.util.List;

public class EmptyFloatZoomView extends ConstraintLayout implements ZoomManager {

    /**
     * The two-argument constructor is the one the framework calls when it inflates this view from
     * an XML layout.
     */
    public EmptyFloatZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyFloatZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Both refreshProperty overloads discard their arguments, so no category, UI set, position
     * type or checker passed here changes what getZoomCategory or any query returns.
     */
    @Override
    public void refreshProperty(ZoomCategory category, EnumSet<ZoomSupportUi> enumSet, ZoomPositionType type, ZoomAvailabilityChecker checker) {

    }

    @Override
    public void refreshProperty(ZoomCategory category, EnumSet<ZoomSupportUi> enumSet, ZoomPositionType type, ZoomLensDataHolder holder, ZoomAvailabilityChecker checker) {

    }

    @Override
    public ZoomCategory getZoomCategory() {
        return ZoomCategory.NOT_SUPPORT;
    }

    @Override
    public void setZoomPositionType(ZoomPositionType positionType) {

    }

    @Override
    public void resetZoomPositionType() {

    }

    @Override
    public boolean isProZoomPositionType() {
        return false;
    }

    @Override
    public void setZoomSliderMagneticEffectEnabled(boolean b) {

    }

    @Override
    public void onOrientationChanged(int i) {

    }

    @Override
    public void handleKeyDownEvent(int i) {

    }

    @Override
    public void handleKeyUpEvent(int i) {

    }

    /**
     * Returns false for every gesture type and input type.
     */
    @Override
    public boolean handleGestureEvent(int i, CameraContext.InputType inputType) {
        return false;
    }

    @Override
    public void startZoomTransition(CommandId commandId) {

    }

    @Override
    public void startZoomTransition(int i) {

    }

    /**
     * Returns a new empty Rect on each call rather than a shared instance, so a caller may change
     * it freely.
     */
    @Override
    public Rect getButtonAreaVisibleRect() {
        return new Rect();
    }

    @Override
    public Rect getLensButtonVisibleRect(CommandId commandId) {
        return new Rect();
    }

    /**
     * Unlike the CommandId overload, this one returns null, so callers need a null check.
     */
    @Override
    public Rect getLensButtonVisibleRect() {
        return null;
    }

    @Override
    public void extendArea() {

    }

    @Override
    public void reduceArea() {

    }

    /**
     * No holder is created; callers receive null.
     */
    @Override
    public ZoomLensDataHolder createLensDataHolder() {
        return null;
    }

    @Override
    public void disableZoomLevelChangeAnimation(boolean b) {

    }

    @Override
    public boolean isSliderShowing() {
        return false;
    }

    @Override
    public boolean isSliderScrolling() {
        return false;
    }

    /**
     * Returns null, not an empty list, so callers must null-check before iterating.
     */
    @Override
    public List<CommandId> getShortCutList() {
        return null;
    }

    @Override
    public boolean isScaleZoomSupported() {
        return false;
    }

    @Override
    public boolean isScaleAvailable() {
        return false;
    }

    @Override
    public void updateLensButton(int i) {

    }

    @Override
    public boolean isLensChangeAvailable() {
        return false;
    }

    @Override
    public void startZoomLevelChangeAnimation(ZoomCategory zoomCategory, int i, int zoomValue) {

    }

    @Override
    public boolean isExtend() {
        return false;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public boolean isZoomAvailable() {
        return false;
    }

    @Override
    public boolean isZoomTextVisible() {
        return false;
    }

    @Override
    public boolean isZoomTextShowing() {
        return false;
    }

    /**
     * Reports false even though no animation ever runs here.
     */
    @Override
    public boolean isAnimationFinished() {
        return false;
    }

    @Override
    public void showZoomCurrentLensZoomValue(int zoomValue) {

    }

    @Override
    public void hideZoomText(int i) {

    }

    @Override
    public void registerZoomLensTypeTextVisibilityChangeListener(ZoomLensTypeTextVisibilityChangeListener zoomLensTypeTextVisibilityChangeListener) {

    }

    @Override
    public void unregisterZoomLensTypeTextVisibilityChangeListener(ZoomLensTypeTextVisibilityChangeListener zoomLensTypeTextVisibilityChangeListener) {

    }

    /**
     * There is no state or listener to release, so clearing does nothing.
     */
    @Override
    public void clear() {

    }
}
