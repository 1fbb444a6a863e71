/*
 * Relative layout that inflates a panel with two image buttons around a replaceable center view,
 * and turns their clicks, long presses and releases into Runnables supplied by the caller. init
 * gives both buttons listener objects that call back through the static dispatch methods into the
 * handle methods, which run the matching action if one is set. Dark mode is worked out either from
 * a preview area or from a position threshold, and updateResources then gives each button its
 * light or dark image. Image ids and visibility conditions only take effect on the next show or
 * dark mode update.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.databinding.ImageButtonPanelBinding;


import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.Supplier;

public class FloatZoomContainerWidget extends RelativeLayout
{
    private static final int GRADIENT_ANGLE = -69;
    /**
     * Center view currently inside panelLayout, kept so setCenterView can remove it before adding
     * the next one.
     */
    private View mCurrentCenterView;
    private Runnable mLeftButtonAction;
    private int mLeftButtonDarkImageRes;
    private int mLeftButtonLightImageRes;
    private Runnable mLeftButtonLongPressAction;
    private Runnable mLeftButtonReleaseAction;
    /**
     * Orientation passed to Util when dark mode is computed from a position, so it should be set
     * before updateDarkMode(int, int) runs.
     */
    private int mOrientation;
    private Runnable mRightButtonAction;
    private int mRightButtonDarkImageRes;
    private int mRightButtonLightImageRes;
    private Runnable mRightButtonLongPressAction;
    private Runnable mRightButtonReleaseAction;
    /**
     * Read by updateButtonVisibility, as is the right button's condition below; while a condition
     * is null, its button keeps whatever visibility it already has.
     */
    private Supplier<Boolean> mShowLeftButtonCondition;
    private Supplier<Boolean> mShowRightButtonCondition;
    private ImageButtonPanelBinding mViewBinding;
    /**
     * True selects the dark image ids; only the two dark mode update paths change it, and every
     * constructor starts it at false.
     */
    private boolean mIsDarkMode;
    
    public FloatZoomContainerWidget(final Context context) {
        super(context);
        this.mIsDarkMode = false;
        this.init();
    }
    
    public FloatZoomContainerWidget(final Context context, final AttributeSet set) {
        super(context, set);
        this.mIsDarkMode = false;
        this.init();
    }
    
    public FloatZoomContainerWidget(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.mIsDarkMode = false;
        this.init();
    }
    
    // Entry points used by the listener and posted action classes.
    public static boolean dispatchRightButtonTouch(final FloatZoomContainerWidget widget, final View view, final MotionEvent motionEvent) {
        return widget.handleRightButtonTouch(view, motionEvent);
    }
    
    public static void dispatchLeftButtonClick(final FloatZoomContainerWidget widget, final View view) {
        widget.handleLeftButtonClick(view);
    }
    
    public static void dispatchRightButtonClick(final FloatZoomContainerWidget widget, final View view) {
        widget.handleRightButtonClick(view);
    }
    
    public static boolean dispatchRightButtonLongClick(final FloatZoomContainerWidget widget, final View view) {
        return widget.handleRightButtonLongClick(view);
    }
    
    public static void dispatchUpdateDarkModeFromArea(final FloatZoomContainerWidget widget, final PreviewAreaInfo previewAreaInfo) {
        widget.updateDarkModeFromArea(previewAreaInfo);
    }
    
    public static boolean dispatchLeftButtonLongClick(final FloatZoomContainerWidget widget, final View view) {
        return widget.handleLeftButtonLongClick(view);
    }
    
    public static void dispatchUpdateDarkModeFromPosition(final FloatZoomContainerWidget widget, final int n, final int n2) {
        widget.updateDarkModeFromPosition(n, n2);
    }
    
    public static boolean dispatchLeftButtonTouch(final FloatZoomContainerWidget widget, final View view, final MotionEvent motionEvent) {
        return widget.handleLeftButtonTouch(view, motionEvent);
    }
    
    void handleLeftButtonClick(final View view) {
        if (this.mLeftButtonAction != null) {
            this.mLeftButtonAction.run();
        }
    }
    
    boolean handleLeftButtonLongClick(final View view) {
        if (this.mLeftButtonLongPressAction != null) {
            this.mLeftButtonLongPressAction.run();
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it,
        // even when no long press action is set.
        return true;
    }
    
    boolean handleLeftButtonTouch(final View view, final MotionEvent motionEvent) {
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so the release action runs both when the
        // finger lifts and when the gesture is cancelled.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            if (this.mLeftButtonReleaseAction != null) {
                this.mLeftButtonReleaseAction.run();
            }
        }
        // Returning false leaves the event unconsumed, so the button's own click and long click
        // handling still run.
        return false;
    }
    
    void handleRightButtonClick(final View view) {
        if (this.mRightButtonAction != null) {
            this.mRightButtonAction.run();
        }
    }
    
    boolean handleRightButtonLongClick(final View view) {
        if (this.mRightButtonLongPressAction != null) {
            this.mRightButtonLongPressAction.run();
        }
        return true;
    }
    
    boolean handleRightButtonTouch(final View view, final MotionEvent motionEvent) {
        // Same release rule as the left button: runs on up or cancel and never consumes the event.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            if (this.mRightButtonReleaseAction != null) {
                this.mRightButtonReleaseAction.run();
            }
        }
        return false;
    }
    
    private void init() {
        this.mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.widget_float_zoom_container, (ViewGroup)this, true, DataBindingUtil.getDefaultComponent());
        // Each button starts with one drawable id for both light and dark, so a mode change alters
        // no image until setLeftButtonImageResources or setRightButtonImageResources supplies two
        // different ids.
        this.mLeftButtonLightImageRes = 2131232699;
        this.mLeftButtonDarkImageRes = 2131232699;
        this.mRightButtonLightImageRes = 2131232700;
        this.mRightButtonDarkImageRes = 2131232700;
        // The first button's three listeners are built with id 0 and the second button's with id
        // 1, each holding this widget.
        this.mViewBinding.firstButton.setOnClickListener((View.OnClickListener)new FloatZoomClickListener(this, 0));
        this.mViewBinding.firstButton.setOnLongClickListener((View.OnLongClickListener)new FloatZoomLongClickListener(this, 0));
        this.mViewBinding.firstButton.setOnTouchListener((View.OnTouchListener)new FloatZoomTouchListener(this, 0));
        this.mViewBinding.secondButton.setOnClickListener((View.OnClickListener)new FloatZoomClickListener(this, 1));
        this.mViewBinding.secondButton.setOnLongClickListener((View.OnLongClickListener)new FloatZoomLongClickListener(this, 1));
        this.mViewBinding.secondButton.setOnTouchListener((View.OnTouchListener)new FloatZoomTouchListener(this, 1));
    }
    
    private void updateDarkModeFromArea(final PreviewAreaInfo previewAreaInfo) {
        // Dark when the preview area does not contain this view, light when it does.
        this.mIsDarkMode = !previewAreaInfo.containsInArea((View)this);
        this.updateResources();
    }
    
    private void updateDarkModeFromPosition(final int n, final int n2) {
        // Dark when the Y value that Util derives from this view, mOrientation and n is greater
        // than n2; an equal value counts as light.
        this.mIsDarkMode = (Util.getViewAbsolutePositionY((View)this, this.mOrientation, n) > n2);
        this.updateResources();
    }
    
    private void updateResources() {
        // A zero id for either mode skips that button and leaves its current image; otherwise the
        // id for the current mode is applied.
        if (this.mLeftButtonLightImageRes != 0 && this.mLeftButtonDarkImageRes != 0) {
            int mLeftButtonDarkImageRes = this.mLeftButtonDarkImageRes;
            if (!this.mIsDarkMode) {
                mLeftButtonDarkImageRes = this.mLeftButtonLightImageRes;
            }
            this.mViewBinding.firstButton.setImageResource(mLeftButtonDarkImageRes);
        }
        if (this.mRightButtonLightImageRes != 0 && this.mRightButtonDarkImageRes != 0) {
            int n;
            if (this.mIsDarkMode) {
                n = this.mRightButtonDarkImageRes;
            }
            else {
                n = this.mRightButtonLightImageRes;
            }
            this.mViewBinding.secondButton.setImageResource(n);
        }
    }
    
    @Override
    public void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
    }
    
    public ImageButton getLeftButton() {
        return this.mViewBinding.firstButton;
    }
    
    public ImageButton getRightButton() {
        return this.mViewBinding.secondButton;
    }
    
    public void hide() {
        // GONE takes the widget out of layout as well as out of sight, and the partial blur on it
        // is then switched off through AnimationUtil.
        this.setVisibility(View.GONE);
        AnimationUtil.disablePartialBlur(this);
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    public void setCenterView(final View mCurrentCenterView) {
        // The old center view is removed first, so panelLayout holds at most one center view;
        // passing null only clears it.
        if (this.mCurrentCenterView != null) {
            this.mViewBinding.panelLayout.removeView(this.mCurrentCenterView);
        }
        if ((this.mCurrentCenterView = mCurrentCenterView) != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 16 is
            // CENTER_VERTICAL, so the center view spans the panel's width and is centered
            // vertically.
            final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(-1, -2);
            frameLayoutLayoutParams.gravity = 16;
            this.mViewBinding.panelLayout.addView(mCurrentCenterView, (ViewGroup.LayoutParams)frameLayoutLayoutParams);
        }
    }
    
    public void setCenterViewHorizontalMargin(final int n) {
        this.setCenterViewHorizontalMargin(n, n);
    }
    
    public void setCenterViewHorizontalMargin(int leftMargin, final int rightMargin) {
        // panelLayout's layout params must be ConstraintLayout params or the cast throws; the top
        // and bottom margins are kept as they are.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.mViewBinding.panelLayout.getLayoutParams();
        layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin);
        this.mViewBinding.panelLayout.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }
    
    public void setLeftButtonAction(final Runnable mLeftButtonAction) {
        this.mLeftButtonAction = mLeftButtonAction;
    }
    
    /**
     * Only stores the ids; the button image changes on the next updateResources call, made from
     * show or from a dark mode update.
     */
    public void setLeftButtonImageResources(final int mLeftButtonLightImageRes, final int mLeftButtonDarkImageRes) {
        this.mLeftButtonLightImageRes = mLeftButtonLightImageRes;
        this.mLeftButtonDarkImageRes = mLeftButtonDarkImageRes;
    }
    
    public void setLeftButtonLongPressAction(final Runnable mLeftButtonLongPressAction) {
        this.mLeftButtonLongPressAction = mLeftButtonLongPressAction;
    }
    
    public void setLeftButtonMargin(final int leftMargin) {
        // Only the left margin changes, and the button's layout params must be ConstraintLayout
        // params.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.mViewBinding.firstButton.getLayoutParams();
        layoutParams.setMargins(leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.mViewBinding.firstButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }
    
    public void setLeftButtonReleaseAction(final Runnable mLeftButtonReleaseAction) {
        this.mLeftButtonReleaseAction = mLeftButtonReleaseAction;
    }
    
    public void setLeftButtonSize(final int width) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.mViewBinding.firstButton.getLayoutParams();
        // Width and height both take the given value, so the button stays square.
        layoutParams.width = width;
        layoutParams.height = width;
        this.mViewBinding.firstButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }
    
    public void setOrientation(final int mOrientation) {
        this.mOrientation = mOrientation;
    }
    
    public void setRightButtonAction(final Runnable mRightButtonAction) {
        this.mRightButtonAction = mRightButtonAction;
    }
    
    public void setRightButtonImageResources(final int mRightButtonLightImageRes, final int mRightButtonDarkImageRes) {
        this.mRightButtonLightImageRes = mRightButtonLightImageRes;
        this.mRightButtonDarkImageRes = mRightButtonDarkImageRes;
    }
    
    public void setRightButtonLongPressAction(final Runnable mRightButtonLongPressAction) {
        this.mRightButtonLongPressAction = mRightButtonLongPressAction;
    }
    
    public void setRightButtonMargin(final int rightMargin) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.mViewBinding.secondButton.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin);
        this.mViewBinding.secondButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }
    
    public void setRightButtonReleaseAction(final Runnable mRightButtonReleaseAction) {
        this.mRightButtonReleaseAction = mRightButtonReleaseAction;
    }
    
    public void setRightButtonSize(final int width) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.mViewBinding.secondButton.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        this.mViewBinding.secondButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }
    
    public void setShowLeftButtonCondition(final Supplier<Boolean> mShowLeftButtonCondition) {
        this.mShowLeftButtonCondition = mShowLeftButtonCondition;
    }
    
    public void setShowRightButtonCondition(final Supplier<Boolean> mShowRightButtonCondition) {
        this.mShowRightButtonCondition = mShowRightButtonCondition;
    }
    
    public void show() {
        this.setVisibility(View.VISIBLE);
        // Alpha is reset to fully opaque, and the images and button visibility are refreshed from
        // the current state each time the widget is shown.
        this.setAlpha(1.0f);
        this.updateResources();
        this.updateButtonVisibility();
    }
    
    public void updateButtonVisibility() {
        final int n = 0;
        if (this.mShowLeftButtonCondition != null) {
            // 0 is VISIBLE and 4 is INVISIBLE, so a hidden button still keeps its space in the
            // layout.
            this.mViewBinding.firstButton.setVisibility(((boolean)this.mShowLeftButtonCondition.get()) ? 0 : 4);
        }
        if (this.mShowRightButtonCondition != null) {
            final ImageButton secondButton = this.mViewBinding.secondButton;
            int visibility = n;
            if (!(boolean)this.mShowRightButtonCondition.get()) {
                visibility = 4;
            }
            secondButton.setVisibility(visibility);
        }
    }
    
    public void updateDarkMode(final int n, final int n2) {
        // Posted so the check runs on the UI thread after messages already queued. The arguments
        // are swapped on the way in, so updateDarkMode(a, b) sets dark mode when the Y value
        // derived from b exceeds a.
        this.post(() -> updateDarkModeFromPosition(n2, n));
    }
    
    public void updateDarkMode(final PreviewAreaInfo previewAreaInfo) {
        // Also posted, so the area check runs after messages already queued rather than during the
        // caller's call.
        this.post(() -> updateDarkModeFromArea(previewAreaInfo));
    }
}
