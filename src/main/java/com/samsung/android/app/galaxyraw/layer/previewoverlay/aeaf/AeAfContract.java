/*
 * Defines the pair of interfaces that split the AE/AF (exposure and focus) preview overlay into a
 * presenter that receives input and a view that draws. The presenter side takes touch, long-press
 * and fling events, lock and unlock button clicks, EV slider drags, orientation and boundary
 * changes. The view side exposes operations to show, hide and position the AE/AF group, the
 * divided AE and AF lock indicators, the focus guide, the EV slider, the hint text and the object
 * tracking rectangles.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;

import java.util.EnumSet;

public interface AeAfContract {
    /**
     * Input side of the contract; the boolean touch and fling methods return whether the presenter
     * consumed the event.
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        void onAeAfLockButtonClick();

        void onAeAfRefreshRequested(EnumSet<PreviewOverlayLayerManager.AeAfSupportUi> supportUiSet);

        boolean onAeAfTouchEvent(MotionEvent event);

        void onAeAfUnlockButtonClick();

        void onAeUnlockButtonClick();

        void onBoundaryChanged(Rect rect, boolean z);

        void onDivideAeAfTouchEvent(MotionEvent event);

        void onDivideAeTouchEvent(MotionEvent event);

        void onEvSliderChanged(int progress);

        boolean onFlingHorizontal(int velocityX);

        boolean onFlingVertical(int velocityY);

        void onFocusGuideAnimationEnd();

        boolean onLayerTouchEvent(MotionEvent event);

        boolean onLongPressEvent(MotionEvent event);

        void onOrientationChanged(int degree);

        void onShowAeAfLocked();

        void onStartEvSliderTouch();

        void onStopEvSliderTouch();

        boolean onTouchEventRequested();

        void updateAeAfMovableBoundary(Rect rect);
    }

    /**
     * Output side of the contract, bound to a Presenter through BaseContract.View; position
     * updates take a target point plus the Rect that bounds where the indicator may be drawn.
     */
    interface View extends BaseContract.View<Presenter> {
        Rect getAeAfGroupVisibleRect();

        void hideAeAfGroup(boolean immediately);

        void hideDivideAeAfLock();

        void hideDivideAeLock();

        void hideDivideAfLock();

        void hideFocusGuideView();

        void hideObjectTrackingView();

        boolean isFocusGuidVisible();

        void refreshAeAfProperty(EnumSet<PreviewOverlayLayerManager.AeAfSupportUi> supportUiSet);

        void refreshLayout();

        void setAeAfText(String str);

        void showAeAfGroup(int degree, boolean immediately);

        void showDivideAeAfAnimation();

        void showDivideAeLock();

        void showDivideAfLock();

        void showEvSlider();

        void showFocusGuideView(int x, int y);

        void updateAeAfPosition(int x, int y, Rect rect);

        void updateAeAfTextPosition();

        void updateDivideAeAfLockPosition(int x, int y, Rect rect);

        void updateDivideAeLockPosition(int x, int y, Rect rect);

        void updateDivideAfLockPosition(int x, int y, Rect rect);

        void updateEvSliderPosition();

        void updateObjectTrackingRect(Rect rect, Rect rect2, Rect rect3, Rect rect4);
    }
}
