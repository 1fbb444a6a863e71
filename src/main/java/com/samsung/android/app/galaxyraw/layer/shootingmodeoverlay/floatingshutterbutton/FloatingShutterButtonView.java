/*
 * A draggable floating shutter button: tapping it fires the first button's click, dragging moves
 * it around the screen, and a long press briefly shows a second button that removes it. Raw
 * touches arrive in onTouch, which runs the spring scale animations and passes events to a
 * GestureDetector; the detector's listener turns on dragging when a scroll is recognised, and MOVE
 * and UP then move the view and report its rectangle to the presenter. The position is kept as
 * layout margins and stored in shared preferences as fractions of the portrait display size, with
 * separate keys when the device is folded. setPresenter must run before initialize,
 * initialCoordinate or any touch, because those paths dereference mPresenter, and initialize must
 * run before touches because it creates the detector.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton;

import app.camera.config.CameraFeature;
import app.camera.config.CameraUiFeature;
import app.databinding.ImageButtonBaseBinding;
import app.view.FeatureSupport;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Optional;

/**
 * The view half of a presenter contract; it listens to touches on its own first button rather than
 * on the layout itself.
 */
public class FloatingShutterButtonView extends LinearLayout implements FloatingShutterButtonContract.View, View.OnTouchListener {
    /**
     * Scale target while a finger is down, and the scale a long press grows to.
     */
    private static final float MIN_FLOATING_BUTTON_SCALE_RATIO = 0.91f;
    private static final float MAX_FLOATING_BUTTON_SCALE_RATIO = 1.1f;
    /**
     * The touch spring uses the library's low stiffness with no bounce; the long-press spring uses
     * a damping ratio below 1 so it overshoots and wobbles.
     */
    private static final float STIFFNESS_RATIO_TOUCH = SpringForce.STIFFNESS_LOW;
    private static final float DAMPING_RATIO_TOUCH = SpringForce.DAMPING_RATIO_NO_BOUNCY;
    private static final float STIFFNESS_RATIO_LONG_PRESS = 170.0f;
    private static final float DAMPING_RATIO_LONG_PRESS = 0.45f;
    /**
     * Drawable id read from the first attribute of the styleable in initView; it stays 0 when the
     * view is built without attributes.
     */
    private int mButtonResource;
    private ImageButtonBaseBinding mViewBinding;
    private GestureDetector mGestureDetector;
    private FloatingShutterButtonContract.Presenter mPresenter;
    /**
     * Turned on by GestureListener.onScroll and checked by MOVE and UP in onTouch; it is cleared
     * on every UP, so each drag must first be recognised as a scroll.
     */
    private boolean mEnableFloating = false;
    /**
     * Created in initialize, so they are null before it runs, which is why each use is wrapped in
     * Optional.
     */
    private SpringAnimation mScaleXAnimator;
    private SpringAnimation mScaleYAnimator;
    /**
     * Navigation bar height, plus task bar height when both apply; refreshed in initialCoordinate
     * and onOrientationChanged and used as an edge margin in rotatable layouts.
     */
    private int mPaddingBottom;

    public FloatingShutterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FloatingShutterButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToParent true, so the two buttons become children of this layout.
        mViewBinding = ImageButtonBaseBinding.inflate(inflater, this, true);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingShutterButtonView);
            mButtonResource = a.getResourceId(0, 0);
            a.recycle();
        }
    }

    @Override
    public void initialize() {
        mViewBinding.firstButton.setOnTouchListener(this);
        // The second button removes the floating shutter: both buttons fade out and the presenter
        // is told only after the first button's fade ends.
        mViewBinding.secondButton.setOnClickListener(view -> {
            mViewBinding.secondButton.animate()
                    .alpha(0)
                    .setDuration(getResources().getInteger(R.integer.short_animation_duration))
                    .withEndAction(() -> {
                        mViewBinding.secondButton.setVisibility(GONE);
                        // Alpha and scale are put back to 1 once hidden, so the next show starts
                        // opaque and at normal size after a long press has scaled it to 1.1.
                        mViewBinding.secondButton.setAlpha(1);
                        announceForAccessibility(getResources().getString(R.string.shutter) + ", " + getResources().getString(R.string.floating_shutter_removed));
                    });
            mViewBinding.firstButton.animate()
                    .alpha(0)
                    .setDuration(getResources().getInteger(R.integer.short_animation_duration))
                    .withEndAction(() -> {
                        mPresenter.onFloatingShutterButtonRemoved();
                        mViewBinding.firstButton.setAlpha(1);
                        mViewBinding.firstButton.setScaleX(1);
                        mViewBinding.firstButton.setScaleY(1);
                    });
            SamsungAnalyticsLogUtil.sendSALog("0123");
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        mViewBinding.firstButton.setImageResource(mButtonResource);
        // Final position 1 is the normal scale; each touch handler later retargets the spring and
        // changes its stiffness and damping.
        mScaleXAnimator = new SpringAnimation(mViewBinding.firstButton, SpringAnimation.SCALE_X, 1);
        mScaleYAnimator = new SpringAnimation(mViewBinding.firstButton, SpringAnimation.SCALE_Y, 1);
    }

    @Override
    public void initialCoordinate() {
        // mPaddingBottom has to be refreshed before the compensation below, which reads it.
        mPaddingBottom = getPaddingBottomForRotatableLayout();
        Point point = getPosition();
        if (mPresenter.getLayoutState().getType().isRotatableType()) {
            point = compensateFloatingShutterPositionForRotatableLayout(point);
        }
        // Only applies the margins; nothing is written back to preferences here.
        updateMargins(point.x, point.y, 0, 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPresenter.onFloatingShutterButtonTouchDown();
                // While the remove button is visible, the press does not shrink the button.
                if (mViewBinding.secondButton.getVisibility() != VISIBLE) {
                    Optional.ofNullable(mScaleXAnimator)
                            .ifPresent(animator -> {
                                animator.getSpring().setStiffness(STIFFNESS_RATIO_TOUCH);
                                animator.getSpring().setDampingRatio(DAMPING_RATIO_TOUCH);
                                animator.animateToFinalPosition(MIN_FLOATING_BUTTON_SCALE_RATIO);
                            });
                    Optional.ofNullable(mScaleYAnimator)
                            .ifPresent(animator -> {
                                animator.getSpring().setStiffness(STIFFNESS_RATIO_TOUCH);
                                animator.getSpring().setDampingRatio(DAMPING_RATIO_TOUCH);
                                animator.animateToFinalPosition(MIN_FLOATING_BUTTON_SCALE_RATIO);
                            });
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEnableFloating) {
                    // Centres the view under the finger, e.g. raw (500, 800) with a 200×200 view
                    // asks for (400, 700) before translateLayout clamps it.
                    translateLayout((int) motionEvent.getRawX() - getWidth() / 2, (int) motionEvent.getRawY() - getHeight() / 2);
                    Rect floatingButtonRect = RectFactory.create();
                    getGlobalVisibleRect(floatingButtonRect);
                    // The presenter receives the button's on-screen rectangle on each move.
                    mPresenter.onFloatingShutterButtonTouchMoving(floatingButtonRect);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mEnableFloating) {
                    if (mViewBinding.secondButton.getVisibility() != VISIBLE) {
                        Optional.ofNullable(mScaleXAnimator)
                                .ifPresent(animator -> {
                                    animator.getSpring().setStiffness(STIFFNESS_RATIO_TOUCH);
                                    animator.getSpring().setDampingRatio(DAMPING_RATIO_TOUCH);
                                    animator.animateToFinalPosition(1f);
                                });
                        Optional.ofNullable(mScaleYAnimator)
                                .ifPresent(animator -> {
                                    animator.getSpring().setStiffness(STIFFNESS_RATIO_TOUCH);
                                    animator.getSpring().setDampingRatio(DAMPING_RATIO_TOUCH);
                                    animator.animateToFinalPosition(1f);
                                });
                    }
                    Rect floatingButtonRect = RectFactory.create();
                    getGlobalVisibleRect(floatingButtonRect);
                    // A true result means the drop position removes the button; the margins are
                    // then re-applied from the stored position and removal is announced.
                    if (mPresenter.onFloatingShutterButtonTouchUp(floatingButtonRect)) {
                        mPresenter.onFloatingShutterButtonRemoved();
                        Point point = getPosition();
                        updateMargins(point.x, point.y, 0, 0);
                        SamsungAnalyticsLogUtil.sendSALog("0126");
                        announceForAccessibility(getResources().getString(R.string.shutter) + ", " + getResources().getString(R.string.floating_shutter_removed));
                    } else {
                        SamsungAnalyticsLogUtil.sendSALog("0121");
                        announceForAccessibility(getResources().getString(R.string.floating_shutter_moved));
                    }
                }
                // Reset even when no drag happened, so a plain tap leaves dragging off.
                mEnableFloating = false;
                break;
        }
        // Because onDown returns true, DOWN is consumed here and the button's own click handling
        // does not run; clicks come from performClick in onSingleTapUp.
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    public void refreshFloatingShutterButton(boolean updateIcon) {
        mPresenter.onRefreshFloatingShutterButton(updateIcon);
    }

    @Override
    public void updateLayoutState(LayoutState state, int mode) {
        // Re-reads the stored position for the new layout, then resets the button's size from the
        // dimension resource.
        initialCoordinate();

        LinearLayout.LayoutParams params = (LayoutParams) mViewBinding.firstButton.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.floating_shutter_button_size);
        params.height = getResources().getDimensionPixelSize(R.dimen.floating_shutter_button_size);
        mViewBinding.firstButton.setLayoutParams(params);
    }

    @Override
    public void setEnabled(boolean enabled) {
        mViewBinding.firstButton.setEnabled(enabled);
        // A disabled button is dimmed to 45% opacity instead of being hidden.
        mViewBinding.firstButton.setAlpha(enabled ? 1 : 0.45f);
    }

    @Override
    public void clear() {
        // Each spring is cancelled only if it is running; a null check covers calls made before
        // initialize.
        if (mScaleXAnimator != null && mScaleXAnimator.isRunning()) {
            mScaleXAnimator.cancel();
        }
        if (mScaleYAnimator != null && mScaleYAnimator.isRunning()) {
            mScaleYAnimator.cancel();
        }
    }

    @Override
    public void setPresenter(FloatingShutterButtonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void show(boolean update) {
        // The presenter is told the button was created only when update is true.
        setVisibility(VISIBLE);
        if (update) {
            mPresenter.onFloatingShutterButtonCreated();
        }
    }

    @Override
    public void hide(boolean animated) {
        // An already hidden view returns at once, so its stored position is not rewritten.
        if (getVisibility() == GONE) {
            return;
        }
        if (animated) {
            // The fade runs only while the remove button is showing; otherwise the view just
            // disappears.
            if (mViewBinding.secondButton.getVisibility() == VISIBLE) {
                mViewBinding.secondButton.animate()
                        .alpha(0)
                        .setDuration(getResources().getInteger(R.integer.short_animation_duration))
                        .withEndAction(() -> {
                            mViewBinding.secondButton.setVisibility(GONE);
                            mViewBinding.secondButton.setAlpha(1);
                        });
                mViewBinding.firstButton.animate()
                        .alpha(0)
                        .setDuration(getResources().getInteger(R.integer.short_animation_duration))
                        .withEndAction(() -> mViewBinding.firstButton.setAlpha(1));
            }

            // The current margins are stored as the position, so the next getPosition returns
            // where the button was hidden.
            MarginLayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
            setPosition(params.leftMargin, params.topMargin);
        }
        setVisibility(GONE);
    }

    public void updateFloatingShutterButtonPosition(int x, int y) {
        // Uses the same centring as a drag, so x and y name the point where the button's centre
        // should be.
        translateLayout(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void setButtonClickListener(OnClickListener listener) {
        // The listener fires through performClick in GestureListener.onSingleTapUp.
        mViewBinding.firstButton.setOnClickListener(listener);
    }

    @Override
    public void announceForAccessibility(CharSequence text) {
        // Announcements go through the first button so accessibility services attribute them to
        // it.
        mViewBinding.firstButton.announceForAccessibility(text);
    }

    public void onOrientationChanged(int currentOrientation) {
        // Only rotatable layouts are adjusted; the position is compensated for the new navigation
        // bar side, applied and saved.
        if (mPresenter.getLayoutState().getType().isRotatableType()) {
            mPaddingBottom = getPaddingBottomForRotatableLayout();
            Point point = compensateFloatingShutterPositionForRotatableLayout(getPosition());
            updateMargins(point.x, point.y, 0, 0);
            setPosition(point.x, point.y);
        }
    }

    /**
     * Converts a screen-space target into margins for the view's rotated frame and clamps it to
     * the display. With rotation 90, display height 2400, button width 200 and y 500, newX is 2400
     * − 500 − 200 = 1700; with no rotation, width 1080 and x 1000, newX is clamped to 880.
     */
    private void translateLayout(int x, int y) {
        if (mPresenter.getLayoutState().getType().isRotatableType()) {
            translateLayoutForRotatableType(x, y);
            return;
        }

        // Non-rotatable layouts take their bounds from the display metrics; the rotatable path
        // uses the root view's size.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        int width = mViewBinding.firstButton.getWidth();
        int height = mViewBinding.firstButton.getHeight();

        // Safe inset on the side the view's top edge faces for the current rotation
        DisplayCutout cutout = getDisplay() == null ? null : getDisplay().getCutout();
        // Rotation −90 falls through to the right inset. The bottom limit on the vertical axis is
        // enlarged by this amount, letting the button reach into the cutout area.
        int cutoutSize = cutout == null ? 0 : getRotation() == 0 ? cutout.getSafeInsetTop() : getRotation() == 90 ? cutout.getSafeInsetLeft() : cutout.getSafeInsetRight();

        int newX;
        int newY;
        switch ((int)getRotation()) {
            case -90: {
                // At −90 the screen y becomes the margin x and the screen x is mirrored into the
                // margin y.
                newX = Math.min(Math.max(0, y), displayHeight - width);
                newY = Math.min(Math.max(0, displayWidth - x - width), displayWidth + cutoutSize - height);
                break;
            }
            case 90: {
                newX = Math.min(Math.max(0, displayHeight - y - width), displayHeight - width);
                newY = Math.min(Math.max(0, x), displayWidth + cutoutSize - height);
                break;
            }
            default: {
                newX = Math.min(Math.max(0, x), displayWidth - width);
                newY = Math.min(Math.max(0, y), displayHeight + cutoutSize - height);
                break;
            }
        }

        // Margins are applied and also saved on every call, so the stored position follows the
        // drag continuously.
        updateMargins(newX, newY, 0, 0);
        setPosition(newX, newY);
    }

    /**
     * Same mapping as translateLayout, but it keeps mPaddingBottom free on the navigation bar
     * side: off the bottom edge unrotated, off the far x edge at −90 and off the near x edge at
     * 90.
     */
    private void translateLayoutForRotatableType(int x, int y) {
        int displayWidth = getRootView().getWidth();
        int displayHeight = getRootView().getHeight();
        int width = mViewBinding.firstButton.getWidth();
        int height = mViewBinding.firstButton.getHeight();

        int newX;
        int newY;
        switch ((int)getRotation()) {
            case -90: {
                newX = Math.min(Math.max(0, y), displayHeight - mPaddingBottom - width);
                newY = Math.min(Math.max(0, displayWidth - x - width), displayWidth - height);
                break;
            }
            case 90: {
                // At 90 the padding is a lower bound, so the button cannot go below
                // mPaddingBottom.
                newX = Math.min(Math.max(mPaddingBottom, displayHeight - y - width), displayHeight - width);
                newY = Math.min(Math.max(0, x), displayWidth - height);
                break;
            }
            default: {
                newX = Math.min(Math.max(0, x), displayWidth - width);
                newY = Math.min(Math.max(0, y), displayHeight - mPaddingBottom - height);
                break;
            }
        }

        updateMargins(newX, newY, 0, 0);
        setPosition(newX, newY);
    }

    private Point getPosition() {
        // Defaults come from fraction resources; the default y is the shutter-area guide line
        // minus its resource fraction.
        float percentX = getContext().getResources().getFraction(R.fraction.floating_shutter_button_default_position_x, 1, 1);
        float percentY = FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE)
                - getContext().getResources().getFraction(R.fraction.floating_shutter_button_default_position_y, 1, 1);

        // Saved positions are fractions of the portrait display size
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD) && FoldUtil.isFolded()) {
            // Each axis falls back to its default on its own when no value is stored for it.
            if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x")) {
                percentX = SharedPreferencesHelper.loadPreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x", percentX);
            }
            if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y")) {
                percentY = SharedPreferencesHelper.loadPreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y", percentY);
            }
        } else {
            if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_percent_pos_x")) {
                percentX = SharedPreferencesHelper.loadPreferences(getContext(), "pref_floating_camera_button_percent_pos_x", percentX);
            }
            if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_percent_pos_y")) {
                percentY = SharedPreferencesHelper.loadPreferences(getContext(), "pref_floating_camera_button_percent_pos_y", percentY);
            }
        }

        Size displaySize = getPortraitDisplaySize();
        // Fractions become pixels against the portrait size and are clamped from above so the
        // button stays on screen, e.g. 0.9 × 1080 = 972 becomes min(972, 1080 − 200) = 880.
        int posX = (int) Math.min(percentX * displaySize.getWidth(), displaySize.getWidth() - getContext().getResources().getDimension(R.dimen.floating_shutter_button_size));
        int posY = (int) Math.min(percentY * displaySize.getHeight(), displaySize.getHeight() - getContext().getResources().getDimension(R.dimen.floating_shutter_button_size));

        return PointFactory.create(posX, posY);
    }

    /**
     * Inverse of getPosition: pixels are divided by the portrait size, e.g. x 880 on a 1080-wide
     * display is stored as about 0.815. The default guide-line offset is not added back, so stored
     * y is a plain fraction.
     */
    private void setPosition(int x, int y) {
        Size displaySize = getPortraitDisplaySize();
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD) && FoldUtil.isFolded()) {
            SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x", x / (float) displaySize.getWidth());
            SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y", y / (float) displaySize.getHeight());
        } else {
            SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_percent_pos_x", x / (float) displaySize.getWidth());
            SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_percent_pos_y", y / (float) displaySize.getHeight());
        }
    }

    private void updateMargins(int left, int top, int right, int bottom) {
        // The cast requires the parent to be a ConstraintLayout; requestLayout is needed for the
        // new margins to take effect.
        MarginLayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        requestLayout();
    }

    private Size getPortraitDisplaySize() {
        int width, height;
        // Foldable devices use Util.getScreenPixels, others the resource display metrics; in
        // landscape the two sides are swapped so the result is always in portrait terms.
        if (FoldUtil.isFoldableDevice()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Util.getScreenPixels(getContext()).getWidth();
                height = Util.getScreenPixels(getContext()).getHeight();
            } else {
                width = Util.getScreenPixels(getContext()).getHeight();
                height = Util.getScreenPixels(getContext()).getWidth();
            }
        } else {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = getContext().getResources().getDisplayMetrics().widthPixels;
                height = getContext().getResources().getDisplayMetrics().heightPixels;
            } else {
                width = getContext().getResources().getDisplayMetrics().heightPixels;
                height = getContext().getResources().getDisplayMetrics().widthPixels;
            }
        }

        return SizeFactory.create(width, height);
    }

    private int getPaddingBottomForRotatableLayout() {
        int paddingBottom = (int) Util.getNavigationBarHeight(getContext());
        // The task bar height is added only when the task bar and gesture navigation are both
        // enabled.
        if (FoldUtil.isTaskBarEnabled(getContext()) && FoldUtil.isGestureNavigationBarEnabled(getContext())) {
            paddingBottom += (int) Util.getTaskBarHeight(getContext());
        }
        return paddingBottom;
    }

    // Keeps the button clear of the navigation bar side for the current device orientation
    private Point compensateFloatingShutterPositionForRotatableLayout(Point point) {
        int deviceOrientation = Util.getDeviceOrientation(getContext());
        int buttonSize = getContext().getResources().getDimensionPixelSize(R.dimen.floating_shutter_button_size);
        Size portrait = getPortraitDisplaySize();

        // Orientation 0 moves the button up by the padding if its bottom would reach into it, e.g.
        // height 2400, padding 130, y 2150, size 200: 2350 < 2270 is false, so y becomes 2020.
        if (deviceOrientation == 0 && (portrait.getHeight() - mPaddingBottom) < point.y + buttonSize) {
            point.y -= mPaddingBottom;
        }
        if (deviceOrientation == 90 && point.x < mPaddingBottom) {
            point.x = mPaddingBottom;
        }
        if (deviceOrientation == -90 && (portrait.getWidth() - mPaddingBottom) < point.x + buttonSize) {
            point.x -= mPaddingBottom;
        }

        // The input point is changed in place as well; a fresh copy is returned.
        return PointFactory.create(point.x, point.y);
    }

    public class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // A tap is ignored while the remove button is shown.
            if (mViewBinding.secondButton.getVisibility() == VISIBLE) {
                return false;
            }
            Optional.ofNullable(mScaleXAnimator)
                    .ifPresent(animator -> {
                        animator.getSpring().setStiffness(STIFFNESS_RATIO_TOUCH);
                        animator.getSpring().setDampingRatio(DAMPING_RATIO_TOUCH);
                        animator.animateToFinalPosition(1f);
                    });
            Optional.ofNullable(mScaleYAnimator)
                    .ifPresent(animator -> {
                        animator.getSpring().setStiffness(STIFFNESS_RATIO_TOUCH);
                        animator.getSpring().setDampingRatio(DAMPING_RATIO_TOUCH);
                        animator.animateToFinalPosition(1f);
                    });
            // The click the caller registered with setButtonClickListener is fired from here.
            return mViewBinding.firstButton.performClick();
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // The first recognised scroll turns dragging on; later MOVE events in onTouch then
            // move the view.
            mEnableFloating = true;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // Shows the remove button and springs the first button up to 1.1; after the long
            // animation duration, the posted action hides the remove button again and springs back
            // to 1.
            mViewBinding.secondButton.setVisibility(VISIBLE);
            Optional.ofNullable(mScaleXAnimator)
                    .ifPresent(animator -> {
                        animator.getSpring().setStiffness(STIFFNESS_RATIO_LONG_PRESS);
                        animator.getSpring().setDampingRatio(DAMPING_RATIO_LONG_PRESS);
                        animator.animateToFinalPosition(MAX_FLOATING_BUTTON_SCALE_RATIO);
                    });
            Optional.ofNullable(mScaleYAnimator)
                    .ifPresent(animator -> {
                        animator.getSpring().setStiffness(STIFFNESS_RATIO_LONG_PRESS);
                        animator.getSpring().setDampingRatio(DAMPING_RATIO_LONG_PRESS);
                        animator.animateToFinalPosition(MAX_FLOATING_BUTTON_SCALE_RATIO);
                    });
            mViewBinding.secondButton.postDelayed(() -> {
                mViewBinding.secondButton.setVisibility(GONE);
                Optional.ofNullable(mScaleXAnimator)
                        .ifPresent(animator -> {
                            animator.getSpring().setStiffness(STIFFNESS_RATIO_LONG_PRESS);
                            animator.getSpring().setDampingRatio(DAMPING_RATIO_LONG_PRESS);
                            animator.animateToFinalPosition(1);
                        });
                Optional.ofNullable(mScaleYAnimator)
                        .ifPresent(animator -> {
                            animator.getSpring().setStiffness(STIFFNESS_RATIO_LONG_PRESS);
                            animator.getSpring().setDampingRatio(DAMPING_RATIO_LONG_PRESS);
                            animator.animateToFinalPosition(1);
                        });

            }, getResources().getInteger(R.integer.long_animation_duration));
            // For a horizontal layout sitting exactly at the right edge, the button is moved left
            // by its enlarged width plus a dimension offset, so the scaled button and second
            // button fit on screen.
            if (getOrientation() == HORIZONTAL && getPosition().x == getResources().getDisplayMetrics().widthPixels - getWidth()) {
                translateLayout(getResources().getDisplayMetrics().widthPixels - (int) (getWidth() * MAX_FLOATING_BUTTON_SCALE_RATIO) - (int) getResources().getDimension(R.dimen.floating_shutter_second_button_translate_valus), getPosition().y);
            }
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // Flings are not handled; dragging comes from MOVE events.
            return false;
        }
    }
}
