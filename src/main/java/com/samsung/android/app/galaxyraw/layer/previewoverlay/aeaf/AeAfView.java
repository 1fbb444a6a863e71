/*
 * Draws the AeAf touch overlay on the camera preview and acts as the view half of AeAfContract.
 * Touches on this view pass through onAeAfTouch. It filters them by mAeAfTouchBoundary and hands
 * them, in order, to the presenter, to a GestureDetector and to the group's EV slider. The
 * presenter answers through the show, hide and update methods, which move, label and animate the
 * aeAfGroup, the two divide groups and the leftImage and rightImage views. State shared across
 * these paths includes mOrientation, mSupportUiSet, the boundary rect and the per-gesture flags.
 * setPresenter must run before initialize and before any touch, because onAeAfTouch uses
 * mPresenter and mGestureDetector without null checks.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import app.databinding.AeAfLayoutBinding;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager.AeAfSupportUi;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PreviewGestureUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.EnumSet;

import static com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER;
import static com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager.AeAfSupportUi.TEXT;

/**
 * Each user action is forwarded to mPresenter, and the presenter drives what is shown through the
 * overridden contract methods.
 */
public class AeAfView extends FrameLayout implements AeAfContract.View {
    private static final String TAG = "AeAfView";
    /**
     * hideAeAfGroup(true) uses this alpha to dim the group while focus is loading instead of
     * hiding it.
     */
    private static final float AE_AF_ALPHA = 0.4f;
    private static final int AE_AF_MOVE_THRESHOLD = 6;
    private final int FLING_THRESHOLD = (int) getResources().getDimension(R.dimen.aeaf_fling_threshold);
    /**
     * Starting floor, in whole pixels, for the object tracking box.
     * updateObjectTrackingRectMinSize replaces it whenever the touch boundary changes.
     */
    private final int OBJECT_TRACKING_RECT_MIN_SIZE = (int) getResources().getDimension(R.dimen.focus_guide_size);

    private AeAfContract.Presenter mPresenter;
    private AeAfLayoutBinding mViewBinding;
    private int mOrientation;
    private GestureDetector mGestureDetector;
    /**
     * Set when the presenter consumes a touch in onAeAfTouch. While it is set, the boundary checks
     * are skipped and touches keep reaching the presenter even after the group is hidden. onDown
     * clears it, and so does an UP or POINTER_UP in the hidden branch.
     */
    private boolean mIsScaleActive;
    /**
     * Once the presenter has consumed an event, this suppresses the next onLongPress, which then
     * resets it.
     */
    private boolean mDisableLongPress;
    /**
     * Holds what the presenter returned for a long press. While it is true, onAeAfTouch swallows
     * events. It is cleared on ACTION_UP.
     */
    private boolean mIsLongPress;
    /**
     * Set when the slider handles a MOVE, so that onFling ignores the rest of that gesture.
     */
    private boolean mIsTouchEventConsumed;
    private AnimatedVectorDrawable mFocusGuideAnimView;
    private Animation mDivideAfAnimation;
    private Animation mDivideAeAnimation;
    /**
     * Applied after the normalized matrix in updateObjectTrackingRect. setTranslateMatrix replaces
     * it by reference.
     */
    private Matrix mTranslateMatrix = MatrixFactory.create();
    /**
     * onAeAfTouch and the gesture callbacks test touches against this rect. updateTouchBoundary
     * replaces it.
     */
    private Rect mAeAfTouchBoundary = RectFactory.create();
    /**
     * Decides which groups run sub-view rotate animations in updateOrientation.
     * refreshAeAfProperty replaces it.
     */
    private EnumSet<AeAfSupportUi> mSupportUiSet = EnumSet.noneOf(AeAfSupportUi.class);
    private int mObjectTrackingRectMinSize = OBJECT_TRACKING_RECT_MIN_SIZE;

    public AeAfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AeAfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout binding into this view. On foldable devices the group reads its layout
     * state through a lambda, so the presenter only has to be set by the time the group asks.
     * Every touch on this view goes to onAeAfTouch.
     */
    private void initView() {
        mViewBinding = AeAfLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.aeAfGroup.setLayoutStateSupplier(() -> getInitLayoutState());
        }
        setOnTouchListener((view, motionEvent) -> onAeAfTouch(view, motionEvent));
    }

    LayoutState getInitLayoutState() {
        return mPresenter.getLayoutState();
    }

    LayoutState getRefreshLayoutState() {
        return mPresenter.getLayoutState();
    }

    /**
     * Returns true when the touch is used. The checks run in a fixed order: boundary filter, then
     * presenter, then gesture detector, then slider. When the group is hidden, the only thing that
     * continues is a scale gesture that is already active.
     */
    boolean onAeAfTouch(View v, MotionEvent event) {
        // The vertical bounds are always checked, while the horizontal bounds are checked only on
        // foldable devices. Both checks are skipped during a scale, so a pinch that drifts outside
        // still reaches the presenter. Example: with top=100 and bottom=900, a touch at y=950 and
        // no active scale returns false.
        if (!mIsScaleActive && (mAeAfTouchBoundary.top > event.getY() || event.getY() > mAeAfTouchBoundary.bottom)) {
            return false;
        }
        if (FoldUtil.isFoldableDevice() && !mIsScaleActive && (mAeAfTouchBoundary.left > event.getX() || event.getX() > mAeAfTouchBoundary.right)) {
            return false;
        }
        if (mViewBinding.aeAfGroup.getVisibility() == VISIBLE) {
            // If the presenter consumes the event, it is treated as a scale, and the long press
            // that may be pending is disabled.
            if (mPresenter.onAeAfTouchEvent(event)) {
                mIsScaleActive = true;
                mDisableLongPress = true;
                return true;
            }

            // Clearing the flag before the detector check means the UP that ends a long press is
            // not swallowed by the flag below and can still reach the slider branch.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mIsLongPress = false;
            }
            // Events the detector consumes, and every event during a long press or a scale, stop
            // here, so the slider never sees them.
            if (mGestureDetector.onTouchEvent(event) || mIsLongPress || mIsScaleActive) {
                return true;
            }

            // The slider gets touches only while the presenter requests them. DOWN and UP report
            // the start and end of slider use, and a MOVE marks the gesture as consumed so that a
            // later fling is ignored.
            if (mPresenter.onTouchEventRequested()) {
                if (mViewBinding.aeAfGroup.onTouchSlider(event)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mPresenter.onStartEvSliderTouch();
                            break;
                        case MotionEvent.ACTION_UP:
                            mPresenter.onStopEvSliderTouch();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mIsTouchEventConsumed = true;
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        } else {
            // Lifting a finger ends the scale, so the following touches fall back to returning
            // false.
            if (mIsScaleActive && mPresenter.onAeAfTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    mIsScaleActive = false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The group's selected state marks the lock, because showAeAfGroup sets it from aelLock. A
     * click therefore toggles the lock.
     */
    void onAeAfLockClick(View v) {
        if (mViewBinding.aeAfGroup.isSelected()) {
            mPresenter.onAeAfUnlockButtonClick();
        } else {
            mPresenter.onAeAfLockButtonClick();
        }
    }

    void onDivideAfUnlockClick(View v) {
        mPresenter.onAeAfUnlockButtonClick();
    }

    /**
     * The AE divide group is hidden at once, without waiting for a call back from the presenter.
     */
    void onAeUnlockClick(View v) {
        mPresenter.onAeUnlockButtonClick();
        hideDivideAeLock();
    }

    boolean onDivideAeAfTouch(View v, MotionEvent event) {
        mPresenter.onDivideAeAfTouchEvent(event);
        return true;
    }

    /**
     * While a divide animation runs, touches are consumed without reaching the presenter, so
     * nothing acts on the groups while they are moving.
     */
    boolean onDivideAeTouch(View v, MotionEvent event) {
        if (isDivideAeAfAnimationRunning()) {
            return true;
        }

        mPresenter.onDivideAeTouchEvent(event);
        return true;
    }

    /**
     * Progress changes are dropped while the group is hidden or its slider is rotating. Otherwise
     * the raw progress is mapped through getSeekBarProgress before it goes to the presenter.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mViewBinding.aeAfGroup.getVisibility() != VISIBLE) {
                return;
            }

            if (mViewBinding.aeAfGroup.isEvSliderRotateAnimationRunning()) {
                return;
            }

            mPresenter.onEvSliderChanged(mViewBinding.aeAfGroup.getSeekBarProgress(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Restores full alpha in case hideAeAfGroup(true) dimmed the group.
            mViewBinding.aeAfGroup.setAlpha(1.0f);
            mPresenter.onStartEvSliderTouch();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mPresenter.onStopEvSliderTouch();
        }
    };

    /**
     * Returning true stops the seek bar from handling a touch itself. It handles its own touches
     * only while the presenter does not request them, because when it does, onAeAfTouch feeds the
     * slider through onTouchSlider.
     */
    final View.OnTouchListener mSeekBarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !mPresenter.onTouchEventRequested();
        }
    };

    /**
     * Maps the preview rect to screen coordinates. In portrait it returns an unchanged copy. In
     * landscape it turns the rect a quarter turn, swapping width and height. On a multi-fold main
     * screen minLength and maxLength trade places: 1080x2340 gives min 2340 and max 1080 instead
     * of 1080 and 2340. Example for forward landscape with minLength 1080 and preview
     * (0,200)-(1080,1640): left=200, top=1080-1080=0, right=200+1440=1640, bottom=0+1080=1080.
     */
    private Rect getGlobalVisiblePreviewRect(Rect previewRect) {
        Size screenPixels = Util.getScreenPixels(getContext());
        boolean isMainScreen = FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isMainScreen();

        int width = screenPixels.getWidth();
        int height = screenPixels.getHeight();
        int minLength = isMainScreen ? Math.max(width, height) : Math.min(width, height);
        int maxLength = isMainScreen ? Math.min(screenPixels.getWidth(), screenPixels.getHeight()) : Math.max(screenPixels.getWidth(), screenPixels.getHeight());

        Rect rect = RectFactory.create(previewRect);
        if (FoldUtil.isLandscape(mOrientation)) {
            if (FoldUtil.isLandscapeForward(mOrientation)) {
                rect.left = previewRect.top;
                rect.top = minLength - previewRect.right;
            } else {
                rect.left = maxLength - previewRect.bottom;
                rect.top = previewRect.left;
            }

            rect.right = rect.left + previewRect.height();
            rect.bottom = rect.top + previewRect.width();
        }
        return rect;
    }

    /**
     * Any change in size or position fully hides the group, so a group placed for the old layout
     * does not stay on screen.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            hideAeAfGroup(false);
        }
    }

    /**
     * Receives the callbacks of mGestureDetector. The constructor is private, so only this view
     * creates the listener, inside initialize. The width of the edge strip that ignores swipes
     * comes from a dimension resource.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {
        private final int mSwipeIgnoreArea;
        private boolean mIsTouchDownInDeadZone;

        private GestureListener() {
            mIsTouchDownInDeadZone = false;
            mSwipeIgnoreArea = (int) getContext().getResources().getDimension(R.dimen.aeaf_swipe_dot_area);
        }

        /**
         * Resets every per-gesture flag at the start of each gesture. It returns false so the DOWN
         * itself is not consumed and onAeAfTouch can carry on to the slider branch.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            mIsScaleActive = false;
            mDisableLongPress = false;
            mIsLongPress = false;
            mIsTouchEventConsumed = false;
            checkDeadZone(e);
            // The touch managers see each DOWN too: it ends a long press, whose lift reaches them as no tap.
            mPresenter.onLayerTouchEvent(e);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * Coordinates are truncated to int before the boundary test. A tap inside the boundary is
         * handed to the presenter, and its answer becomes the result.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!mAeAfTouchBoundary.contains((int) e.getX(), (int) e.getY())) {
                Log.w(TAG, "onSingleTapUp : Returned because it is not in touch boundary.");
                return false;
            }

            return mPresenter.onLayerTouchEvent(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!mAeAfTouchBoundary.contains((int) e.getX(), (int) e.getY())) {
                Log.w(TAG, "onLongPress : Returned because it is not in touch boundary.");
                return;
            }

            // A long press is skipped when the presenter has already consumed the gesture. Either
            // way the flag is reset for the next gesture.
            if (!mDisableLongPress) {
                mIsLongPress = mPresenter.onLongPressEvent(e);
            }
            mDisableLongPress = false;
        }

        /**
         * A swipe that starts in the edge strip, or that has a null event, is consumed with no
         * action. Moves shorter than fling_threshold on both axes are also consumed. Example: with
         * a threshold of 50, dx=30 and dy=-40 returns true and no fling is sent. In a rotatable
         * layout state the deltas are first converted for orientation. Directions 1 and 2 go to
         * onFlingVertical, and 3 and 4 go to onFlingHorizontal.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mIsTouchDownInDeadZone) {
                return true;
            }

            if (e1 == null || e2 == null) {
                return true;
            }

            if (mIsTouchEventConsumed) {
                Log.w(TAG, "onFling : Returned because touch event is consumed.");
                return false;
            }

            float flingThresholdDp = getContext().getResources().getDimension(R.dimen.fling_threshold);
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            if (Math.abs(dx) < flingThresholdDp && Math.abs(dy) < flingThresholdDp) {
                return true;
            }

            if (mPresenter.getLayoutState().isRotatableState()) {
                PointF point = PreviewGestureUtil.convertValueByOrientation(getContext(), dx, dy, true);
                dx = point.x;
                dy = point.y;
            }

            int direction = PreviewGestureUtil.getFlingDirection(dx, dy, velocityX, velocityY);
            Log.d(TAG, "onFling : direction = " + direction);
            switch (direction) {
                case 1:
                    return mPresenter.onFlingVertical(1);
                case 2:
                    return mPresenter.onFlingVertical(2);
                case 3:
                    return mPresenter.onFlingHorizontal(3);
                case 4:
                    return mPresenter.onFlingHorizontal(4);
                default:
                    return false;
            }
        }

        /**
         * Orientation 0 measures y along the height; any other orientation measures x along the
         * width. Example: with a height of 2000 and an area of 100, y=50 and y=1950 are in the
         * dead zone and y=1000 is not.
         */
        private void checkDeadZone(MotionEvent event) {
            float position = 0;
            if (mOrientation == 0) {
                position = event.getY();
            } else {
                position = event.getX();
            }
            int totalLength = (mOrientation == 0) ? getHeight() : getWidth();
            mIsTouchDownInDeadZone = position < mSwipeIgnoreArea || position > totalLength - mSwipeIgnoreArea;
        }
    }

    /**
     * True when either divide group has an animation that has started and not yet ended.
     */
    private boolean isDivideAeAfAnimationRunning() {
        if (mViewBinding.divideAeAfGroup.getAnimation() != null && mViewBinding.divideAeAfGroup.getAnimation().hasStarted()
        && !mViewBinding.divideAeAfGroup.getAnimation().hasEnded()) {
            return true;
        } else if (mViewBinding.divideAeAfGroupSecond.getAnimation() != null && mViewBinding.divideAeAfGroupSecond.getAnimation().hasStarted()
                && !mViewBinding.divideAeAfGroupSecond.getAnimation().hasEnded()) {
            return true;
        }
        return false;
    }

    private boolean isSupportView(AeAfSupportUi n) {
        return mSupportUiSet.contains(n);
    }

    /**
     * Moves the AE group half a ring size one way and the AF group the other, along x at
     * orientation 0 and along y otherwise. Each animation reverses once, so it goes out and comes
     * back over twice aeaf_multi_divide_time. Example: a ring of 100 px moves AE to +50 and AF to
     * -50, then both return to 0.
     */
    private void makeDivideAnimation() {
        if (mOrientation == 0) {
            mDivideAeAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.f,
                    Animation.ABSOLUTE, getResources().getDimension(R.dimen.aeaf_circle_ring_size) / 2.f,
                    Animation.ABSOLUTE, 0.f, Animation.ABSOLUTE, 0.f);
        } else {
            mDivideAeAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.f,
                    Animation.ABSOLUTE, 0.f, Animation.ABSOLUTE, 0.f,
                    Animation.ABSOLUTE, getResources().getDimension(R.dimen.aeaf_circle_ring_size) / 2.f);
        }
        mDivideAeAnimation.setRepeatMode(Animation.REVERSE);
        mDivideAeAnimation.setDuration(getResources().getInteger(R.integer.aeaf_multi_divide_time));
        mDivideAeAnimation.setRepeatCount(1);

        if (mOrientation == 0) {
            mDivideAfAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.f,
                    Animation.ABSOLUTE, -getResources().getDimension(R.dimen.aeaf_circle_ring_size) / 2.f,
                    Animation.ABSOLUTE, 0.f, Animation.ABSOLUTE, 0.f);
        } else {
            mDivideAfAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.f,
                    Animation.ABSOLUTE, 0.f, Animation.ABSOLUTE, 0.f,
                    Animation.ABSOLUTE, -getResources().getDimension(R.dimen.aeaf_circle_ring_size) / 2.f);
        }
        mDivideAfAnimation.setRepeatMode(Animation.REVERSE);
        mDivideAfAnimation.setDuration(getResources().getInteger(R.integer.aeaf_multi_divide_time));
        mDivideAfAnimation.setRepeatCount(1);
        // Only the AF animation has a listener. At its start, both groups are shown and the second
        // one reads AF lock. At its end the first group is hidden and the second is relabelled AE
        // lock, unless hideDivideAeAfLock or an orientation change has already nulled the
        // animations.
        mDivideAfAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mViewBinding.divideAeAfGroup.setVisibility(VISIBLE);
                mViewBinding.divideAeAfGroupSecond.setVisibility(VISIBLE);
                mViewBinding.divideAeAfGroupSecond.getAeAfText().setText(getResources().getString(R.string.aeaf_af_lock));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDivideAeAnimation != null && mDivideAfAnimation != null) {
                    mViewBinding.divideAeAfGroup.setVisibility(View.INVISIBLE);
                    mViewBinding.divideAeAfGroupSecond.setVisibility(VISIBLE);
                    mViewBinding.divideAeAfGroupSecond.getAeAfText().setText(getResources().getString(R.string.aeaf_ae_lock));
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The group fades in from 0 to full alpha while it shrinks from double size to normal, and
     * then the group's own show logic runs.
     */
    private void showTouchAeAfAnimation() {
        mViewBinding.aeAfGroup.setAlpha(0.0f);
        mViewBinding.aeAfGroup.animate()
                .alpha(1.0f)
                .setDuration(getResources().getInteger(R.integer.aeaf_fade_in_duration))
                .setInterpolator(new LinearInterpolator())
                .start();

        mViewBinding.aeAfGroup.setScaleX(2.0f);
        mViewBinding.aeAfGroup.setScaleY(2.0f);
        mViewBinding.aeAfGroup.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(getResources().getInteger(R.integer.aeaf_scale_duration))
                .setInterpolator(new CustomPath(0.22f, 0.25f, 0.0f, 1.0f))
                .start();
        mViewBinding.aeAfGroup.showAeAfGroup();
    }

    /**
     * Earlier callbacks are cleared, so only one end callback is registered. When the animation
     * ends, the guide is hidden and the presenter is told.
     */
    private void startFocusGuideAnimation() {
        mViewBinding.leftImage.setImageResource(R.drawable.shape_focus_guide_no_selected_anime);
        mFocusGuideAnimView = (AnimatedVectorDrawable) mViewBinding.leftImage.getDrawable();
        mFocusGuideAnimView.clearAnimationCallbacks();
        mFocusGuideAnimView.registerAnimationCallback(new Animatable2.AnimationCallback()  {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                mViewBinding.leftImage.setVisibility(INVISIBLE);
                mPresenter.onFocusGuideAnimationEnd();
            }
        });
        mFocusGuideAnimView.start();
    }

    /**
     * In CAPTURE_VIEW and FLEX_VERTICAL layouts the floor is half of focus_guide_size. In every
     * other layout it is the full size.
     */
    private void updateObjectTrackingRectMinSize() {
        LayoutState.Type type = mPresenter.getLayoutState().getType();
        if (type == LayoutState.Type.CAPTURE_VIEW || type == LayoutState.Type.FLEX_VERTICAL) {
            mObjectTrackingRectMinSize = getResources().getDimensionPixelSize(R.dimen.focus_guide_size) / 2;
        } else {
            mObjectTrackingRectMinSize = getResources().getDimensionPixelSize(R.dimen.focus_guide_size);
        }
    }

    /**
     * Every group gets the new orientation. Sub-view rotation runs only for the parts that
     * mSupportUiSet allows.
     */
    private void updateOrientation(int orientation) {
        mViewBinding.aeAfGroup.onOrientationChanged(orientation);
        mViewBinding.divideAeAfGroupSecond.onOrientationChanged(orientation);
        mViewBinding.divideAeAfGroup.onOrientationChanged(orientation);

        if (isSupportView(EV_SLIDER) || isSupportView(TEXT)) {
            mViewBinding.aeAfGroup.startSubViewRotateAnimation(orientation);
        }

        if (isSupportView(TEXT)) {
            mViewBinding.divideAeAfGroupSecond.startSubViewRotateAnimation(orientation);
            mViewBinding.divideAeAfGroup.startSubViewRotateAnimation(orientation);
        }
    }

    @Override
    public void setPresenter(AeAfContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Detaches the seek bar listeners and cancels rotations. initialize attaches them again.
     */
    @Override
    public void clear() {
        mViewBinding.aeAfGroup.setOnSeekBarChangeListener(null);
        mViewBinding.aeAfGroup.setOnSeekBarTouchListener(null);
        mViewBinding.aeAfGroup.cancelRotateAnimation();
        mViewBinding.divideAeAfGroupSecond.cancelRotateAnimation();
        mViewBinding.divideAeAfGroup.cancelRotateAnimation();
    }

    @Override
    public Rect getAeAfGroupVisibleRect() {
        Rect rect = RectFactory.create();
        if (mViewBinding.aeAfGroup.getVisibility() == VISIBLE) {
            mViewBinding.aeAfGroup.getGlobalVisibleRect(rect);
        }

        return rect;
    }

    @Override
    public void hideAeAfGroup(boolean loadingFocus) {
        if (loadingFocus) {
            mViewBinding.aeAfGroup.setAlpha(AE_AF_ALPHA);
        } else {
            mViewBinding.aeAfGroup.setVisibility(INVISIBLE);
        }
    }

    /**
     * Nulling both animations makes showDivideAeAfAnimation build fresh ones, and makes the AF end
     * listener skip its relabelling.
     */
    @Override
    public void hideDivideAeAfLock() {
        mDivideAeAnimation = null;
        mDivideAfAnimation = null;
        mViewBinding.divideAeAfGroupSecond.clearAnimation();
        mViewBinding.divideAeAfGroup.clearAnimation();
        mViewBinding.divideAeAfGroupSecond.setVisibility(INVISIBLE);
        mViewBinding.divideAeAfGroup.setVisibility(INVISIBLE);
    }

    @Override
    public void hideDivideAeLock() {
        mViewBinding.divideAeAfGroup.setVisibility(INVISIBLE);
    }

    @Override
    public void hideDivideAfLock() {
        mViewBinding.divideAeAfGroupSecond.setVisibility(INVISIBLE);
    }

    @Override
    public void hideFocusGuideView() {
        // Stopping the animation and clearing its callbacks happens only while it is running. The
        // view is hidden in every case.
        if (mFocusGuideAnimView != null && mFocusGuideAnimView.isRunning()) {
            mFocusGuideAnimView.stop();
            mFocusGuideAnimView.clearAnimationCallbacks();
        }
        mViewBinding.leftImage.setVisibility(INVISIBLE);
    }

    @Override
    public void hideObjectTrackingView() {
        mViewBinding.rightImage.setVisibility(INVISIBLE);
        mViewBinding.rightImage.setTranslationX(0);
        mViewBinding.rightImage.setTranslationY(0);
    }

    @Override
    public void initialize() {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        }
        mViewBinding.aeAfGroup.setOnClickListener(v -> onAeAfLockClick(v));
        mViewBinding.aeAfGroup.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mViewBinding.aeAfGroup.setOnSeekBarTouchListener(mSeekBarTouchListener);
        mViewBinding.divideAeAfGroupSecond.setOnClickListener(v -> onDivideAfUnlockClick(v));
        mViewBinding.divideAeAfGroup.setOnClickListener(v -> onAeUnlockClick(v));
        mViewBinding.divideAeAfGroupSecond.setOnTouchListener((view, motionEvent) -> onDivideAeAfTouch(view, motionEvent));
        mViewBinding.divideAeAfGroup.setOnTouchListener((view, motionEvent) -> onDivideAeTouch(view, motionEvent));
    }

    @Override
    public boolean isFocusGuidVisible() {
        return mViewBinding.leftImage.getVisibility() == VISIBLE;
    }

    /**
     * Entry point for touch managers outside this view. It returns false until initialize has
     * created the detector.
     */
    public boolean onLayerTouchEvent(MotionEvent event) {
        return mGestureDetector != null && mGestureDetector.onTouchEvent(event);
    }

    /**
     * Nulling the divide animations makes the next one be built along the axis for the new
     * orientation.
     */
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        mPresenter.onOrientationChanged(mOrientation);
        updateOrientation(orientation);
        mDivideAeAnimation = null;
        mDivideAfAnimation = null;
    }

    public void refreshAeAfMovableBoundary(Rect rect) {
        mPresenter.updateAeAfMovableBoundary(rect);
    }

    @Override
    public void refreshAeAfProperty(EnumSet<AeAfSupportUi> aeAfLockSupportUi) {
        // Stores the caller's set by reference, then informs the presenter and the group.
        mSupportUiSet = aeAfLockSupportUi;
        mPresenter.onAeAfRefreshRequested(mSupportUiSet);
        mViewBinding.aeAfGroup.setSupportUi(mSupportUiSet);
    }

    @Override
    public void refreshLayout() {
        // The old children are removed and a new binding is inflated into this view. Orientation
        // and listeners are then reapplied so they target the new children. Unlike initView, the
        // supplier is set on every device.
        removeAllViews();
        mViewBinding = AeAfLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mViewBinding.aeAfGroup.setLayoutStateSupplier(() -> getRefreshLayoutState());
        onOrientationChanged(mOrientation);
        initialize();
    }

    @Override
    public void setAeAfText(String text) {
        mViewBinding.aeAfGroup.setText(text);
    }

    public void setTranslateMatrix(Matrix matrix) {
        mTranslateMatrix = matrix;
    }

    @Override
    public void showAeAfGroup(int evIntProgress, boolean aelLock) {
        mViewBinding.aeAfGroup.cancelRotateAnimation();
        mViewBinding.aeAfGroup.setEvSliderStep(evIntProgress);
        mViewBinding.aeAfGroup.setSelected(aelLock);
        if (aelLock) {
            mViewBinding.aeAfGroup.showAeAfLockAnimation();
        } else {
            showTouchAeAfAnimation();
        }
    }

    public void showAeAfLockedIndicator() {
        mPresenter.onShowAeAfLocked();
    }

    @Override
    public void showDivideAeAfAnimation() {
        if (isDivideAeAfAnimationRunning()) {
            return;
        }

        if (mDivideAfAnimation == null) {
            makeDivideAnimation();
        }
        mViewBinding.divideAeAfGroupSecond.setAnimation(mDivideAfAnimation);
        mViewBinding.divideAeAfGroup.setAnimation(mDivideAeAnimation);
        mViewBinding.divideAeAfGroupSecond.startAnimation(mDivideAfAnimation);
        mViewBinding.divideAeAfGroup.startAnimation(mDivideAeAnimation);
        mViewBinding.divideAeAfGroupSecond.setVisibility(VISIBLE);
        mViewBinding.divideAeAfGroup.setVisibility(VISIBLE);
    }

    @Override
    public void showDivideAeLock() {
        if (mViewBinding.divideAeAfGroup.getVisibility() != VISIBLE) {
            mViewBinding.divideAeAfGroup.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showDivideAfLock() {
        // The label is reset to AF lock because the end of the divide animation may have changed
        // it to AE lock.
        mViewBinding.divideAeAfGroupSecond.getAeAfText().setText(getResources().getString(R.string.aeaf_af_lock));
        if (mViewBinding.divideAeAfGroupSecond.getVisibility() != VISIBLE) {
            mViewBinding.divideAeAfGroupSecond.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showEvSlider() {
        mViewBinding.aeAfGroup.hideLockButton();
        mViewBinding.aeAfGroup.hideCircle();
        mViewBinding.aeAfGroup.showEvSlider();
    }

    @Override
    public void showFocusGuideView(int x, int y) {
        int trackingPointSize = (int) (getResources().getDimension(R.dimen.focus_guide_selected_size));
        LayoutParams focusParams = (LayoutParams) mViewBinding.leftImage.getLayoutParams();
        focusParams.leftMargin = x - trackingPointSize / 2;
        focusParams.topMargin = y - trackingPointSize / 2;
        mViewBinding.leftImage.setLayoutParams(focusParams);
        mViewBinding.leftImage.setVisibility(VISIBLE);
        startFocusGuideAnimation();
    }

    @Override
    public void updateAeAfPosition(int x, int y, Rect displayRect) {
        Log.d(TAG, "updateAeAfPosition : x=" + x + ", y=" + y);
        mViewBinding.aeAfGroup.updateAeAfPosition(x, y, displayRect);
    }

    @Override
    public void updateAeAfTextPosition() {
        mViewBinding.aeAfGroup.updateAeAfTextPosition();
    }

    @Override
    public void updateDivideAeAfLockPosition(int x, int y, Rect displayRect) {
        Log.d(TAG, "updateDivideAeAfLockPosition : x=" + x + ", y=" + y);
        mViewBinding.divideAeAfGroupSecond.updateAeAfPosition(x, y, displayRect);
        mViewBinding.divideAeAfGroup.updateAeAfPosition(x, y, displayRect);
        mViewBinding.divideAeAfGroupSecond.setVisibility(VISIBLE);
        mViewBinding.divideAeAfGroup.setVisibility(VISIBLE);
    }

    @Override
    public void updateDivideAeLockPosition(int x, int y, Rect displayRect) {
        Log.d(TAG, "updateDivideAeLockPosition : x=" + x + ", y=" + y);
        mViewBinding.divideAeAfGroup.updateAeAfPosition(x, y, displayRect);

        if (!mViewBinding.divideAeAfGroupSecond.getAeAfText().getText().equals(getResources().getString(R.string.aeaf_af_lock))) {
            mViewBinding.divideAeAfGroupSecond.getAeAfText().setText(getResources().getString(R.string.aeaf_af_lock));
        }
        if (mViewBinding.divideAeAfGroup.getAeAfText().getVisibility() == INVISIBLE) {
            mViewBinding.divideAeAfGroup.getAeAfText().setVisibility(VISIBLE);
        }
        mViewBinding.divideAeAfGroup.setVisibility(VISIBLE);
    }

    @Override
    public void updateDivideAfLockPosition(int x, int y, Rect displayRect) {
        Log.d(TAG, "updateDivideAfLockPosition : x=" + x + ", y=" + y);
        mViewBinding.divideAeAfGroupSecond.updateAeAfPosition(x, y, displayRect);
    }

    @Override
    public void updateEvSliderPosition() {
        mViewBinding.aeAfGroup.updateEvSliderPosition();
        mViewBinding.aeAfGroup.updateEvSliderLockButtonPosition();
    }

    @Override
    public void updateObjectTrackingRect(Rect objectTrackingRect, Rect cropRegion, Rect displayRect, Rect reverseCropRegion) {
        Log.d(TAG, "updateObjectTrackingRect : trackingRect=" + objectTrackingRect + ", cropRegion=" + cropRegion);
        Matrix matrix = Util.getNormalizedMatrix(cropRegion, displayRect, reverseCropRegion);
        final boolean isFoldState = (FoldUtil.isFoldableDevice() && !FoldUtil.isDeviceTypeFold());
        if (isFoldState) {
            matrix = Util.getNormalizedMatrix(cropRegion, displayRect, reverseCropRegion, false);
        }
        RectF rectF = RectFFactory.create();
        rectF.set(objectTrackingRect);
        matrix.mapRect(rectF);
        mTranslateMatrix.mapRect(rectF);
        int rectW = Math.round(rectF.width());
        int rectH = Math.round(rectF.height());
        float diff = 0.0f;
        // A box smaller than the floor on either side becomes a square of the floor size. When a
        // mapped side is zero, the box is also moved back by half the floor. Example: with a floor
        // of 120, a 0x40 rect gets diff 60, so the square is centred on the mapped corner. An
        // 80x200 rect becomes 120x120 with diff 0.
        if (rectW < mObjectTrackingRectMinSize || rectH < mObjectTrackingRectMinSize) {
            if (rectW == 0 || rectH == 0) {
                diff = mObjectTrackingRectMinSize / 2.0f;
            }
            rectW = mObjectTrackingRectMinSize;
            rectH = mObjectTrackingRectMinSize;
        }

        LayoutParams params = (LayoutParams) mViewBinding.rightImage.getLayoutParams();
        params.width = rectW;
        params.height = rectH;
        mViewBinding.rightImage.setLayoutParams(params);
        mViewBinding.rightImage.setTranslationX(rectF.left - diff);
        mViewBinding.rightImage.setTranslationY(rectF.top - diff);
        // On foldable devices the box is shown only when its on-screen rect lies fully inside the
        // preview's on-screen rect.
        if (FoldUtil.isFoldableDevice()) {
            Rect previewVisibleOnScreen = getGlobalVisiblePreviewRect(reverseCropRegion);
            Rect visibleRect = RectFactory.create();
            mViewBinding.rightImage.getGlobalVisibleRect(visibleRect);
            boolean visible = previewVisibleOnScreen.contains(visibleRect);
            mViewBinding.rightImage.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            mViewBinding.rightImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Clips drawing to the rect, stores it by reference and tells the presenter. The tracking
     * floor is recomputed only when isChanged is true.
     */
    public void updateTouchBoundary(Rect rect, boolean isChanged) {
        Log.d(TAG, "updateTouchBoundary : " + rect);
        AeAfView.this.setClipBounds(rect);
        mAeAfTouchBoundary = rect;
        mPresenter.onBoundaryChanged(rect, isChanged);
        if (isChanged) {
            updateObjectTrackingRectMinSize();
        }
    }
}
