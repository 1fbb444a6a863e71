/*
 * A ZoomManager that is also a ConstraintLayout and supports nothing. Every void method has an
 * empty body, every boolean method answers false, and getZoomCategory reports NOT_SUPPORT. Object
 * results come in two kinds. createLensDataHolder, the no-argument getLensButtonVisibleRect and
 * getShortCutList return null. getButtonAreaVisibleRect and getLensButtonVisibleRect(CommandId)
 * return a new empty Rect. The class keeps no state, so its methods may be called in any order and
 * repeated calls give the same answers.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

import java.util.EnumSet;
import java.util.List;

public class EmptyZoomView extends ConstraintLayout implements ZoomManager {
    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void clear() {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public ZoomManager.ZoomLensDataHolder createLensDataHolder() {
        // Callers get null rather than an empty holder, so any code that dereferences the result
        // must check for null first.
        return null;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void disableZoomLevelChangeAnimation(boolean z) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void extendArea() {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public Rect getButtonAreaVisibleRect() {
        // A fresh Rect with all four edges at zero is made on each call, so a caller can change it
        // without affecting later calls.
        return new Rect();
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public Rect getLensButtonVisibleRect() {
        // Unlike the CommandId overload further down, this overload returns null rather than an
        // empty Rect.
        return null;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public List<CommandId> getShortCutList() {
        // This returns null, not an empty list, so callers that iterate over the result need a
        // null check.
        return null;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public ZoomManager.ZoomCategory getZoomCategory() {
        // This is the only method here that reports lack of support as a value rather than as
        // false. Callers that branch on the category see NOT_SUPPORT.
        return ZoomManager.ZoomCategory.NOT_SUPPORT;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean handleGestureEvent(int i, CameraContext.InputType inputType) {
        // The gesture is reported as not handled, so a caller that checks the result treats it as
        // unconsumed.
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void handleKeyDownEvent(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void handleKeyUpEvent(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void hideZoomText(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isAnimationFinished() {
        // This answers false on every call, since no state exists that could change it.
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isExtend() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isLensChangeAvailable() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isProZoomPositionType() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isScaleAvailable() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isScaleZoomSupported() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isSliderScrolling() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isSliderShowing() {
        return false;
    }

    /**
     * isZoomAvailable and isZoomSupported both answer false, so zoom reads as both unsupported and
     * unavailable.
     */
    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isZoomAvailable() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isZoomSupported() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isZoomTextShowing() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public boolean isZoomTextVisible() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void onOrientationChanged(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void reduceArea() {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void registerZoomLensTypeTextVisibilityChangeListener(ZoomManager.ZoomLensTypeTextVisibilityChangeListener zoomLensTypeTextVisibilityChangeListener) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void resetZoomPositionType() {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void setZoomPositionType(ZoomManager.ZoomPositionType zoomPositionType) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void setZoomSliderMagneticEffectEnabled(boolean z) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void showZoomCurrentLensZoomValue(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void startZoomLevelChangeAnimation(ZoomManager.ZoomCategory zoomCategory, int i, int i2) {
    }

    /**
     * Both startZoomTransition overloads, the int one here and the CommandId one below, do
     * nothing.
     */
    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void startZoomTransition(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void unregisterZoomLensTypeTextVisibilityChangeListener(ZoomManager.ZoomLensTypeTextVisibilityChangeListener zoomLensTypeTextVisibilityChangeListener) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void updateLensButton(int i) {
    }

    /**
     * Only the inflation constructors exist, so there is no Context-only constructor. Code that
     * creates this view directly must pass an AttributeSet, which may be null.
     */
    public EmptyZoomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EmptyZoomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public Rect getLensButtonVisibleRect(CommandId commandId) {
        // This returns a new zeroed Rect, unlike the no-argument overload, which returns null.
        return new Rect();
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void refreshProperty(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType, ZoomManager.ZoomAvailabilityChecker zoomAvailabilityChecker) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void startZoomTransition(CommandId commandId) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ZoomManager
    public void refreshProperty(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType, ZoomManager.ZoomLensDataHolder zoomLensDataHolder, ZoomManager.ZoomAvailabilityChecker zoomAvailabilityChecker) {
    }
}
