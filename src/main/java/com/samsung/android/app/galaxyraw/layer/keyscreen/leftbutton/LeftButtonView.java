/*
 * Drives the camera key screen's left button: it inflates its layout through data binding, sizes
 * child views from dimension resources, and shows the latest quick-view thumbnail. initialize()
 * gets a thumbnail loader from the presenter and registers this view as its listener. Each loaded
 * bitmap goes into the next slot of a ring of ten ImageViews and fades or slides in; a delayed
 * main-thread message later clears every other slot. The view also runs widget animations (icon
 * and title scale-in, title fade, a horizontal shake) and a collapse animation that returns the
 * whole view from its expanded scale and offset to rest. initialize() must run before any
 * thumbnail callback, because it creates the slots and wires the loader.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton;

import app.view.FeatureSupport;

import app.databinding.LeftButtonBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.camera.config.CameraFeature;

import interpolator.CubicBezierInterpolator;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;
import com.sec.android.app.TraceWrapper;

import java.lang.ref.WeakReference;

public class LeftButtonView extends FrameLayout implements LeftButtonContract.View, QuickViewThumbnailLoader.QuickViewThumbnailLoadListener {
    private static String TAG = LeftButtonView.class.getSimpleName();
    /**
     * Message code for the delayed slot cleanup; the message's arg1 carries the ring index to
     * keep.
     */
    private static final int MSG_CLEAR_UNUSED_QUICK_VIEW_IMAGE = 1;
    /**
     * Number of thumbnail slots in the ring; indices wrap modulo this size.
     */
    private static final int THUMBNAIL_IMAGE_BUFFER = 10;
    private boolean mDarkMode;
    private boolean mIsInitialized;

    private LeftButtonContract.Presenter mPresenter;
    private AnimatorSet mWidgetViewAnimatorSet;
    private ValueAnimator mQuickViewThumbnailAnimator;
    private AnimatorSet mWidgetViewErrorAnimatorSet;
    private QuickViewThumbnailLoader mQuickViewThumbnailLoader;
    /**
     * Ring of thumbnail views; all entries stay null until initialize() creates them and adds them
     * to rightContainer.
     */
    private ImageView[] mThumbnailImage = new ImageView[THUMBNAIL_IMAGE_BUFFER];
    /**
     * Slot the next loaded thumbnail will be drawn into; it is also the slot that
     * getImageThumbnailView() returns and that the empty-state image uses.
     */
    private int mIndexNewThumbnail = 0;
    /**
     * Non-null once a thumbnail has loaded; onQuickViewThumbnailEmpty() resets it to null, which
     * isThumbnailEmpty() reports.
     */
    private Bitmap mLatestThumbnail = null;
    private int mCenterButtonId;
    private ObjectAnimator mQuickViewThumbnailScaleDownAnimator;
    /**
     * Handler on the main looper, so cleanup messages run on the UI thread whatever thread posts
     * them.
     */
    private MainHandler mHandler = new MainHandler(this);
    /**
     * Field initializers run after the super constructor, so getResources() is already usable
     * here; the timeout is twice the slide duration, e.g. 300 ms gives 600 ms.
     */
    private final int TIMEOUT_CLEAR_UNUSED_QUICK_VIEW_IMAGE = getResources().getInteger(R.integer.quick_view_image_translation_duration)*2;
    /**
     * Read when the widget scale-in set ends: if true, the shake animation starts and the flag is
     * cleared.
     */
    private boolean mIsWidgetErrorAnimationRequested = false;
    private LeftButtonBinding mViewBinding;

    public LeftButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LeftButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
     * binding's views live inside this view.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.key_screen_left_button, this, true);
    }

    /**
     * Resizes every child of rightContainer except ImageButtons to the button background size. The
     * cast assumes FrameLayout params, which initialize() uses for each slot.
     */
    private void updateLeftButtonThumbnailImg() {
        int thumbnailViewSize = (int) getResources().getDimensionPixelSize(R.dimen.left_button_bg_width_height);
        for (int i = 0; i < mViewBinding.rightContainer.getChildCount(); i++) {
            View child = mViewBinding.rightContainer.getChildAt(i);
            if (child instanceof ImageButton) {
                continue;
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            lp.width = thumbnailViewSize;
            lp.height = thumbnailViewSize;
            child.setLayoutParams(lp);
        }
    }

    private void updateBackgroundSize() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewBinding.leftIcon.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.left_button_bg_width_height);
        lp.height = getResources().getDimensionPixelSize(R.dimen.left_button_bg_width_height);
        mViewBinding.leftIcon.setLayoutParams(lp);
    }

    private void updateWidgetStroke() {
        FrameLayout.LayoutParams widgetIconLayoutParams = (FrameLayout.LayoutParams) mViewBinding.rightIcon.getLayoutParams();
        widgetIconLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.rear_quick_widget_icon_size);
        widgetIconLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.rear_quick_widget_icon_size);
        mViewBinding.rightIcon.setLayoutParams(widgetIconLayoutParams);
    }

    private void updateWidgetTitle() {
        FrameLayout.LayoutParams widgetTitleLayoutParam = (FrameLayout.LayoutParams) mViewBinding.labelText.getLayoutParams();
        widgetTitleLayoutParam.width = getResources().getDimensionPixelSize(R.dimen.rear_quick_widget_text_container_width);
        widgetTitleLayoutParam.height = getResources().getDimensionPixelSize(R.dimen.rear_quick_widget_text_view_size);
        widgetTitleLayoutParam.topMargin = getResources().getDimensionPixelSize(R.dimen.rear_quick_widget_text_view_top_margin);
        mViewBinding.labelText.setLayoutParams(widgetTitleLayoutParam);

        mViewBinding.labelText.setTextAppearance(R.style.widget_text_appearance);
    }

    private void updateQuickViewButtonLayout() {
        FrameLayout.LayoutParams thumbnailContainerLayoutParams = (FrameLayout.LayoutParams) mViewBinding.rightContainer.getLayoutParams();
        thumbnailContainerLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.rear_quick_button_icon_container_width_height);
        thumbnailContainerLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.rear_quick_button_icon_container_width_height);
        mViewBinding.rightContainer.setLayoutParams(thumbnailContainerLayoutParams);
    }

    @Override
    public void setPresenter(LeftButtonContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Re-applies all resource-driven sizes; the thumbnail slots are only covered once initialize()
     * has added them to rightContainer.
     */
    public void updateLayoutParams() {
        updateBackgroundSize();
        updateWidgetStroke();
        updateWidgetTitle();
        updateQuickViewButtonLayout();
        updateLeftButtonThumbnailImg();
    }

    /**
     * Only CHANGING is enabled, so children that shift because of a layout change animate, while
     * views that appear or disappear do so at once.
     */
    private void enableButtonMoveAnimation() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);
    }

    /**
     * The flag is stored even before initialization, but initialize() does not apply it; a value
     * set earlier shows only when setDarkMode runs again.
     */
    public void setDarkMode(boolean enable) {
        mDarkMode = enable;
        if (!mIsInitialized) {
            return;
        }
        mViewBinding.leftIcon.setBackgroundResource(enable ?
                R.drawable.towards_shared_btn_background_dim : R.drawable.towards_shared_btn_background_bright);
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public void setInitialized() {
        mIsInitialized = true;
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    /**
     * Renders the source bitmap into a new bitmap of the same size, clipped to a centered circle
     * whose radius is half the width, and offset by distance along one axis. The axis depends on
     * this view's exact rotation: 90 draws at y = -distance, -90 at y = +distance, and any other
     * value at x = +distance. Example: a 100 px wide bitmap with distance 40 at rotation 0 is
     * drawn from x = 40, so its right 40 px fall outside the canvas. A new bitmap is allocated on
     * every call.
     */
    private Bitmap getTranslationBitmap(float distance, Bitmap bitmap) {
        Bitmap dstBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);
        Path clip = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clip.addCircle(bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f, bitmap.getWidth() / 2.0f, Path.Direction.CW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.clipPath(clip);
        if (getRotation() == 90.0f) {
            canvas.drawBitmap(bitmap, 0, -distance, paint);
        } else if (getRotation() == -90.0f) {
            canvas.drawBitmap(bitmap, 0, distance, paint);
        } else {
            canvas.drawBitmap(bitmap, distance, 0, paint);
        }

        return dstBmp;
    }

    @Override
    public boolean isThumbnailEmpty() {
        return mLatestThumbnail == null;
    }

    /**
     * Posts the load to this view's message queue so it runs on the UI thread after pending work;
     * nothing happens until initialize() has set the loader.
     */
    public void updateQuickViewThumbnail(Bitmap thumbnailBitmap, int imageDegree) {
        if (mQuickViewThumbnailLoader != null) {
            this.post(() -> loadQuickViewThumbnailWith(thumbnailBitmap, imageDegree));
        }
    }

    /**
     * Same as the overload above but asks the loader to load without a supplied bitmap.
     */
    public void updateQuickViewThumbnail() {
        if (mQuickViewThumbnailLoader != null) {
            this.post(this::loadQuickViewThumbnail);
        }
    }

    private void loadQuickViewThumbnailWith(Bitmap latestImageThumbnail, int degree) {
        mQuickViewThumbnailLoader.loadQuickViewThumbnail(latestImageThumbnail, degree);
    }

    private void loadQuickViewThumbnail() {
        mQuickViewThumbnailLoader.loadQuickViewThumbnail();
    }

    /**
     * The new bitmap is drawn into the current slot and the index then advances. Example: with
     * index 9, slot 9 is animated and the index wraps to (9 + 1) % 10 = 0. The cleanup message
     * then keeps only slot 9 visible once the timeout passes.
     */
    @Override
    public void onQuickViewThumbnailLoaded(Bitmap newThumbnail, boolean needTranslationAnimation) {
        mLatestThumbnail = newThumbnail;
        int prevIndex = mIndexNewThumbnail;
        mIndexNewThumbnail = (mIndexNewThumbnail + 1) % mThumbnailImage.length;

        if (needTranslationAnimation) {
            startQuickViewTranslationAnimation(prevIndex, newThumbnail);
        } else {
            startQuickViewAlphaAnimation(prevIndex, newThumbnail);
        }

        // Dropping the earlier pending message matters: it names an older slot, so if it ran it
        // would clear the slot that was just loaded.
        mHandler.removeMessages(MSG_CLEAR_UNUSED_QUICK_VIEW_IMAGE);
        mHandler.sendMessageDelayed(
                Message.obtain(mHandler, MSG_CLEAR_UNUSED_QUICK_VIEW_IMAGE, prevIndex, 0),
                TIMEOUT_CLEAR_UNUSED_QUICK_VIEW_IMAGE);
    }

    /**
     * Clears the bitmap of all ten slots, then shows a drawable resource in the slot at
     * mIndexNewThumbnail and raises it above its siblings. It also closes the
     * "UpdateQuickViewThumbnail" async trace section with cookie 0, as both thumbnail animations
     * do when they end.
     */
    @Override
    public void onQuickViewThumbnailEmpty() {
        mLatestThumbnail = null;
        for (int i = 0; i < THUMBNAIL_IMAGE_BUFFER; i++) {
            mThumbnailImage[i].setImageBitmap(null);
        }
        mThumbnailImage[mIndexNewThumbnail].setImageResource(2131232814);
        mThumbnailImage[mIndexNewThumbnail].bringToFront();
        mThumbnailImage[mIndexNewThumbnail].setVisibility(View.VISIBLE);

        PerformanceLog.log("Update - QuickViewThumbnail", false);
        TraceWrapper.asyncTraceEnd("UpdateQuickViewThumbnail", 0);
    }

    @Override
    public ImageView getImageThumbnailView() {
        return mThumbnailImage[mIndexNewThumbnail];
    }

    /**
     * bringToFront moves the view to the end of rightContainer's child list, so the newest slot
     * draws over older ones.
     */
    private void updateThumbnailBitmap(ImageView thumbnail, Bitmap newThumbnail) {
        thumbnail.setImageBitmap(newThumbnail);
        thumbnail.setVisibility(View.VISIBLE);
        thumbnail.bringToFront();
    }

    /**
     * Fades the new thumbnail from alpha 0 to 1. Alpha is zeroed after the bitmap is set so no
     * frame shows it at full opacity.
     */
    private void startQuickViewAlphaAnimation(int index, Bitmap newThumbnail) {
        ImageView thumbnail = mThumbnailImage[index];
        updateThumbnailBitmap(thumbnail, newThumbnail);
        thumbnail.setAlpha(0f);

        // Stored so cancelAllAnimator() can stop it; each new load overwrites the field, so only
        // the latest thumbnail animator is reachable.
        ValueAnimator quickViewThumbnailAnimator = mQuickViewThumbnailAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        quickViewThumbnailAnimator.setDuration(getResources().getInteger(R.integer.quick_view_image_animation_translation_duration));
        quickViewThumbnailAnimator.setInterpolator(new CubicBezierInterpolator(1));
        quickViewThumbnailAnimator.addUpdateListener(valueAnimator -> setThumbnailAlpha(thumbnail, valueAnimator));
        quickViewThumbnailAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TraceWrapper.asyncTraceEnd("UpdateQuickViewThumbnail", 0);
            }
        });
        quickViewThumbnailAnimator.start();
    }

    /**
     * Slides the thumbnail into its circular frame. The animated value runs from 1 to 0 and is
     * multiplied by the bitmap width, so the offset goes from a full width, where nothing shows
     * inside the clip, down to 0. Example: with a 200 px wide bitmap, a value of 0.5 draws it
     * shifted by 100 px. Each frame replaces the slot's bitmap with a freshly clipped render.
     */
    private void startQuickViewTranslationAnimation(int index, Bitmap newThumbnail) {
        ImageView thumbnail = mThumbnailImage[index];
        updateThumbnailBitmap(thumbnail, newThumbnail);

        float translationDistance = newThumbnail.getWidth();
        ValueAnimator quickViewThumbnailAnimator = mQuickViewThumbnailAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        quickViewThumbnailAnimator.setDuration(getResources().getInteger(R.integer.quick_view_image_translation_duration));
        quickViewThumbnailAnimator.setInterpolator(new PathInterpolator(.25f, .5f, 0f, 1f));
        quickViewThumbnailAnimator.addUpdateListener((valueAnimator) -> {
                thumbnail.setImageBitmap(getTranslationBitmap((Float) valueAnimator.getAnimatedValue() * translationDistance,
                        newThumbnail));
        });
        quickViewThumbnailAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TraceWrapper.asyncTraceEnd("UpdateQuickViewThumbnail", 0);
            }
        });
        quickViewThumbnailAnimator.start();
    }

    /**
     * Requires setPresenter() to have been called first. The loader is taken from the presenter
     * and this view becomes its listener. The ring is rebuilt at index 0, with each slot centered
     * and sized like the button background. The binding variables are then set, and the layout
     * transition is installed. The initialized flag is set last, so setDarkMode() and
     * updateButton() act only once the views exist.
     */
    @Override
    public void initialize() {
        mViewBinding.leftContainer.setVisibility(View.VISIBLE);
        if (mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(
                    getResources().getInteger(R.integer.confirm_button_inout_animation_time),
                    0,
                    getResources().getInteger(R.integer.mode_button_animation_ease_out_loop_count),
                    getResources().getInteger(R.integer.mode_button_animation_ease_in_loop_count),
                    mViewBinding.leftContainer);
        }

        mQuickViewThumbnailLoader = mPresenter.getQuickViewThumbnailLoader();
        mQuickViewThumbnailLoader.setQuickViewThumbnailLoadListener(this);

        mIndexNewThumbnail = 0;
        for (int i = 0; i < mThumbnailImage.length; i++) {
            mThumbnailImage[i] = new ImageView(getContext());
            mThumbnailImage[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            mViewBinding.rightContainer.addView(mThumbnailImage[i],
                    new FrameLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.left_button_bg_width_height),
                            getResources().getDimensionPixelSize(R.dimen.left_button_bg_width_height),
                            Gravity.CENTER));
        }
        mViewBinding.rightButton.setTooltipText(getResources().getString(R.string.lensbox));
        // Whether the quick-view part is enabled depends on the device feature flag passed to the
        // binding.
        mViewBinding.setQuickViewEnabled(FeatureSupport.isSupported(CameraFeature.SUPPORT_SWITCH_FACING_WHILE_RECORDING));
        mViewBinding.setPresenter(mPresenter);
        enableButtonMoveAnimation();
        setInitialized();
    }

    /**
     * Detaches the listener before releasing the loader, so no callback reaches this view
     * afterwards. The null check covers a view whose initialize() never ran.
     */
    @Override
    public void clear() {
        if(mQuickViewThumbnailLoader != null){
            mQuickViewThumbnailLoader.setQuickViewThumbnailLoadListener(null);
            mQuickViewThumbnailLoader.release();
        }
    }

    @Override
    public void registerAssistantMenu() {
        mPresenter.onRegisterAssistantMenu();
    }

    /**
     * Order matters: cancelling the widget set fires its end callback, which may start the shake
     * set. Cancelling the shake set afterwards stops that newly started set as well. The
     * scale-down and title-shrink animators are not touched here.
     */
    @Override
    public void cancelAllAnimator() {
        cancelAnimator(mQuickViewThumbnailAnimator);
        cancelAnimatorSet(mWidgetViewAnimatorSet);
        cancelAnimatorSet(mWidgetViewErrorAnimatorSet);
    }

    /**
     * State changes before initialization are dropped rather than forwarded to the presenter.
     */
    public void updateButton(KeyScreenLayerManager.CenterButtonState state) {
        if (!isInitialized()) {
            return;
        }

        mPresenter.onButtonStateChanged(state);
    }

    @Override
    public void setToolTipText(String tooltipText) {
        mViewBinding.rightButton.setTooltipText(tooltipText);
    }

    @Override
    public void setCenterButtonId(int buttonId) {
        this.mCenterButtonId = buttonId;
    }

    /**
     * Rotates the thumbnail container and the left button by the given degree. On fold devices
     * this call relies on the LayoutTransition installed by initialize(), and after it, layout
     * moves are no longer animated.
     */
    public void onOrientationChanged(int degree) {
        AnimationUtil.rotationAnimation(mViewBinding.rightContainer, degree);
        AnimationUtil.rotationAnimation(mViewBinding.leftButton, degree);
        if (FoldUtil.isDeviceTypeFold()) {
            getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        }
    }

    /**
     * Holds the view only weakly, so a delayed cleanup message does not keep a detached view
     * alive; a cleared reference makes the message a no-op.
     */
    public static class MainHandler extends Handler {
        private final WeakReference<LeftButtonView> mLeftButtonView;

        public MainHandler(LeftButtonView view) {
            super(Looper.getMainLooper());
            this.mLeftButtonView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mLeftButtonView.get() == null) {
                return;
            }

            if (msg.what == MSG_CLEAR_UNUSED_QUICK_VIEW_IMAGE) {
                clearUnusedThumbnails(mLeftButtonView.get(), msg.arg1);
            }
        }
    }

    /**
     * Clears and hides every slot except currentIndex. Example: with currentIndex 3, slots 0 to 2
     * and 4 to 9 are emptied.
     */
    private void clearUnusedQuickViewThumbnail(int currentIndex) {
        for (int i = 0; i < THUMBNAIL_IMAGE_BUFFER; i++) {
            if (i == currentIndex) {
                continue;
            }
            mThumbnailImage[i].setImageBitmap(null);
            mThumbnailImage[i].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setWidgetQuickViewTitle(String title) {
        mViewBinding.labelText.setText(title);
    }

    @Override
    public void setWidgetViewVisibility(int visibility) {
        mViewBinding.rightIcon.setVisibility(visibility);
        mViewBinding.labelText.setVisibility(visibility);
    }

    /**
     * Runs the title alpha from 0 to 1 when visible is true, and from 1 to 0 otherwise. The
     * animator is not stored in a field, so cancelAllAnimator() cannot stop it.
     */
    @Override
    public void setWidgetTitleVisibilityOnShrink(boolean visible, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(
                visible ? 0f : 1f,
                !visible ? 0f : 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new LeftButtonAnimatorUpdateListener(this, 2));
        animator.start();
    }

    @Override
    public void startWidgetViewAnimation() {
        ValueAnimator widgetIconScaleAnimator = setWidgetViewScaleAnimator(0f, 1f,
                getContext().getResources().getInteger(R.integer.widget_icon_expand_animation_duration));

        ValueAnimator widgetTitleAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        widgetTitleAlphaAnimator.setDuration(getContext().getResources().getInteger(R.integer.widget_title_fade_in_animation_duration));
        widgetTitleAlphaAnimator.setInterpolator(new LinearInterpolator());
        widgetTitleAlphaAnimator.addUpdateListener(new LeftButtonAnimatorUpdateListener(this, 0));

        mWidgetViewAnimatorSet = new AnimatorSet();
        mWidgetViewAnimatorSet.play(widgetIconScaleAnimator).with(widgetTitleAlphaAnimator);
        mWidgetViewAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setWidgetViewVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mIsWidgetErrorAnimationRequested) {
                    startWidgetViewErrorAnimation();
                    mIsWidgetErrorAnimationRequested = false;
                }
            }
        });
        mWidgetViewAnimatorSet.start();
    }

    /**
     * Five equal-length legs play one after another, moving the offset 0 → +t0 → −t1 → +t2 → −t3 →
     * 0, so the shake always finishes back at zero.
     */
    private void startWidgetViewErrorAnimation() {
        mWidgetViewErrorAnimatorSet = new AnimatorSet();
        mWidgetViewErrorAnimatorSet.playSequentially(
                setWidgetErrorTranslateAnimator(0f, getResources().getDimension(R.dimen.widget_error_animation_translate_0)),
                setWidgetErrorTranslateAnimator(getResources().getDimension(R.dimen.widget_error_animation_translate_0),
                        -getResources().getDimension(R.dimen.widget_error_animation_translate_1)),
                setWidgetErrorTranslateAnimator(-getResources().getDimension(R.dimen.widget_error_animation_translate_1),
                        getResources().getDimension(R.dimen.widget_error_animation_translate_2)),
                setWidgetErrorTranslateAnimator(getResources().getDimension(R.dimen.widget_error_animation_translate_2),
                        -getResources().getDimension(R.dimen.widget_error_animation_translate_3)),
                setWidgetErrorTranslateAnimator(-getResources().getDimension(R.dimen.widget_error_animation_translate_3),
                        0f)
        );
        mWidgetViewErrorAnimatorSet.start();
    }

    /**
     * Builds a scale animator from startValue to endValue with a CustomPath curve; its update
     * listener is created with code 1.
     */
    private ValueAnimator setWidgetViewScaleAnimator(float startValue, float endValue, int duration) {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(startValue, endValue);
        scaleAnimator.setInterpolator(new CustomPath(0.2f, 0.2f, 0.0f, 1.2f));
        scaleAnimator.setDuration(duration);
        scaleAnimator.addUpdateListener(new LeftButtonAnimatorUpdateListener(this, 1));
        return scaleAnimator;
    }

    /**
     * Each shake leg is linear, and its duration comes from the shaking_animation_multiplier
     * resource.
     */
    private ValueAnimator setWidgetErrorTranslateAnimator(float startValue, float endValue) {
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(startValue, endValue);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(getResources().getInteger(R.integer.shaking_animation_multiplier));
        translateAnimator.addUpdateListener(new LeftButtonAnimatorUpdateListener(this, 3));
        return translateAnimator;
    }

    /**
     * Applies the same scale to both the widget icon and its label, so the two grow as one.
     */
    void onWidgetViewScaleUpdate(ValueAnimator valueAnimator) {
        mViewBinding.rightIcon.setScaleX((float) valueAnimator.getAnimatedValue());
        mViewBinding.rightIcon.setScaleY((float) valueAnimator.getAnimatedValue());
        mViewBinding.labelText.setScaleX((float) valueAnimator.getAnimatedValue());
        mViewBinding.labelText.setScaleY((float) valueAnimator.getAnimatedValue());
    }

    /**
     * Moves the whole view rather than the widget alone. The collapse animator also writes
     * TRANSLATION_X on this view.
     */
    void onWidgetErrorTranslationUpdate(ValueAnimator valueAnimator) {
        setTranslationX((float) valueAnimator.getAnimatedValue());
    }

    void onWidgetTitleAlphaUpdate(ValueAnimator valueAnimator) {
        mViewBinding.labelText.setAlpha((float) valueAnimator.getAnimatedValue());
    }

    void onWidgetTitleShrinkUpdate(ValueAnimator valueAnimator) {
        mViewBinding.labelText.setAlpha((float) valueAnimator.getAnimatedValue());
    }

    /**
     * Listeners are removed before cancel(), so the cancel fires no end or cancel callbacks. As a
     * result, the trace section is not ended, and the scale-down reset to scale 1 and offset 0
     * does not run. isStarted() also covers an animator still inside its start delay.
     */
    private void cancelAnimator(ValueAnimator valueAnimator) {
        if (valueAnimator != null && valueAnimator.isStarted()) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }

    /**
     * An AnimatorSet's cancel() notifies its listeners, so the widget set's end callback still
     * runs here.
     */
    private void cancelAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
    }

    /**
     * Any earlier collapse is stopped first. Starting the new one is deferred to the next
     * pre-draw, so it begins on the first frame drawn after this call. The listener removes itself
     * so it fires once, and it returns true so that draw still proceeds.
     */
    public void startQuickViewThumbnailScaleDownAnimation() {
        cancelAnimator(mQuickViewThumbnailScaleDownAnimator);
        mQuickViewThumbnailScaleDownAnimator = getScaleDownAnimator();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                mQuickViewThumbnailScaleDownAnimator.start();
                return true;
            }
        });
    }

    /**
     * Builds the expanded start state: offsets are the button size times resource factors.
     * Example: a 100 px size with a factor of 0.1 starts 10 px off, then animates to scale 1 and
     * offset 0. If cancelled with its listener still attached, it snaps straight to that rest
     * state.
     */
    private ObjectAnimator getScaleDownAnimator() {
        float widthAndHeight = getResources().getDimension(R.dimen.left_button_bg_width_height);
        float expandedX = widthAndHeight * getResources().getFloat(R.dimen.left_button_expanded_translate_x);
        float expandedY = widthAndHeight * getResources().getFloat(R.dimen.left_button_expanded_translate_y);
        float expandedScale = getResources().getFloat(R.dimen.left_button_expanded_scale);

        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, expandedScale, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, expandedScale, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, expandedX, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, expandedY, 0f));
        scaleDown.setDuration(getResources().getInteger(R.integer.button_background_collapse_duration));
        scaleDown.setInterpolator(new PathInterpolator(.22f, .25f, 0f, 1f));
        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.i(TAG, "getScaleDownAnimator : onAnimationCancel");
                setScaleX(1f);
                setScaleY(1f);
                setTranslationX(0f);
                setTranslationY(0f);
            }
        });
        return scaleDown;
    }

    /**
     * These static helpers expose instance members through static calls; MainHandler uses
     * clearUnusedThumbnails to reach the private cleanup.
     */
    public static void updateWidgetViewScale(LeftButtonView view, ValueAnimator valueAnimator) {
        view.onWidgetViewScaleUpdate(valueAnimator);
    }

    public static void updateWidgetErrorTranslation(LeftButtonView view, ValueAnimator valueAnimator) {
        view.onWidgetErrorTranslationUpdate(valueAnimator);
    }

    public static void updateWidgetTitleAlpha(LeftButtonView view, ValueAnimator valueAnimator) {
        view.onWidgetTitleAlphaUpdate(valueAnimator);
    }

    public static void updateWidgetTitleAlphaOnShrink(LeftButtonView view, ValueAnimator valueAnimator) {
        view.onWidgetTitleShrinkUpdate(valueAnimator);
    }

    public static void clearUnusedThumbnails(LeftButtonView view, int currentIndex) {
        view.clearUnusedQuickViewThumbnail(currentIndex);
    }

    public static void startWidgetErrorAnimation(LeftButtonView view) {
        view.startWidgetViewErrorAnimation();
    }

    /**
     * Drops a pending shake request without playing it.
     */
    public static void clearWidgetErrorAnimationRequest(LeftButtonView view) {
        view.mIsWidgetErrorAnimationRequested = false;
    }

    /**
     * Unlike updateQuickViewThumbnail(), this calls the loader directly on the caller's thread
     * with no null check, so initialize() must have run.
     */
    public static void reloadQuickViewThumbnail(LeftButtonView view) {
        view.loadQuickViewThumbnail();
    }

    public static void postQuickViewThumbnail(LeftButtonView view, Bitmap bitmap, int rotation) {
        view.loadQuickViewThumbnailWith(bitmap, rotation);
    }

    public static void setThumbnailAlpha(ImageView imageView, ValueAnimator valueAnimator) {
        imageView.setAlpha((float) valueAnimator.getAnimatedValue());
    }

    /**
     * Null until startQuickViewThumbnailScaleDownAnimation() has run at least once.
     */
    public static ObjectAnimator getQuickViewThumbnailScaleDownAnimator(LeftButtonView view) {
        return view.mQuickViewThumbnailScaleDownAnimator;
    }

    public static boolean isWidgetErrorAnimationRequested(LeftButtonView view) {
        return view.mIsWidgetErrorAnimationRequested;
    }

    public static String getLogTag() {
        return TAG;
    }
}
