/*
 * Static helpers that create or start view animations and that switch a view's platform partial
 * blur on or off. Every enable-blur method first checks one camera feature flag: without it the
 * view only gets a solid fallback background color; with it they install a rounded-rect outline
 * provider (all but the canvas-preset method) and pass a SemBlurInfo, built from resource values
 * or from a PartialBlurInfo, to Sem.semSetBlurInfo. Most animation factories return configured
 * Animation or ObjectAnimator objects for the caller to start, while rotationAnimation,
 * startPartialBlurShowAnimation and startScaleAndAlphaAnimator start theirs at once.
 * SwitchAnimation projects a 3D rotation with a rise-and-return offset, and the on...Update
 * methods turn a running ValueAnimator's float value into a translation or a drawable alpha.
 */
package com.samsung.android.app.galaxyraw.util;

import android.animation.Animator;
import com.samsung.android.compat.Sem;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.SemBlurInfo;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.app.galaxyraw.R;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;
import ui.widget.GradientBorderDrawable;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Holds no state of its own: every method is static and works on the view, drawable or animator
 * passed in, or on a new object it returns.
 */
public class AnimationUtil {
    /**
     * Durations are in milliseconds, as the values handed to setDuration and setStartDelay.
     */
    public static final int DURATION_NO_ANIMATION = 0;
    /**
     * Default duration for rotationAnimation(View, float).
     */
    public static final int DURATION_ROTATE = 250;
    public static final int DURATION_100 = 100;
    public static final int DURATION_150 = 150;
    public static final int DURATION_167 = 167;
    public static final int DURATION_200 = 200;
    public static final int DURATION_300 = 300;
    public static final int DURATION_400 = 400;
    /**
     * The default duration of the fade, blink, alpha-on/off, alpha animator and blur-show helpers
     * below.
     */
    public static final int DURATION_NORMAL = DURATION_200;
    public static final float SIDE_BUTTONS_Y_TRANSLATION_DELTA = 0.074f;
    public static final long DURATION_PREVIEW_TRANSITION = 400L;
    public static final long DURATION_CAPTURE_VIEW_APPEAR = 400L;
    public static final long DURATION_CAPTURE_VIEW_DISAPPEAR = 400L;
    /**
     * The one delay among these long values, in milliseconds, not a duration.
     */
    public static final long START_DELAY_CAPTURE_VIEW_ITEM_ADD = 200;
    public static final long DURATION_CAPTURE_VIEW_ITEM_ADD = 400L;
    public static final long DURATION_CAPTURE_VIEW_ITEM_REMOVE = 50L;
    public static final long DURATION_CAPTURE_VIEW_ITEM_MOVE = 400L;
    public static final long DURATION_CAPTURE_VIEW_ITEM_SCALE_UP_DOWN = 400L;
    public static final long DURATION_CAPTURE_VIEW_ITEM_SCROLL = 400L;

    /**
     * Private so the class is never instantiated.
     */
    private AnimationUtil() {
    }

    /**
     * Builds a PartialBlurInfo from resource defaults and applies it through that overload, so
     * unlike the float and int/float overloads this path also sets a color curve.
     */
    public static void enablePartialBlur(Context context, View view) {
        enablePartialBlur(context, view, new PartialBlurInfo(context));
    }

    /**
     * Takes the background color from the preview_blur_background resource and delegates; the
     * fallback and outline handling live in the four-argument overload.
     */
    public static void enablePartialBlur(Context context, View view, float cornerRadius) {
        final int blackColor = context.getResources().getColor(R.color.preview_blur_background, null);
        enablePartialBlur(context, view, blackColor, cornerRadius);
    }

    public static void enablePartialBlur(Context context, View view, int backgroundColor,
                                         float backgroundCornerRadius) {
        // Without the flag the view just gets the preview_background color and no outline or blur;
        // disablePartialBlur does not undo this color.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG)) {
            view.setBackgroundColor(context.getResources().getColor(R.color.preview_background, null));
            return;
        }

        // The rounded rect is recomputed from the view's current size each time the outline is
        // requested, so it follows resizes; e.g. a 300x120 view with radius 24 gets a 300x120 rect
        // with 24 px corners.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), backgroundCornerRadius);
            }
        });

        // Mode 0 with radius from partial_blur_radius plus the given corner radius and color; no
        // color curve is set on this path.
        SemBlurInfo blurInfo = new SemBlurInfo.Builder(0)
                    .setRadius(context.getResources().getInteger(R.integer.partial_blur_radius))
                    .setBackgroundCornerRadius(backgroundCornerRadius)
                    .setBackgroundColor(backgroundColor)
                    .build();
        Sem.semSetBlurInfo(view, blurInfo);
    }

    /**
     *
     * @param view target view
     * @param backgroundCornerRadius corner radius of the blurred background
     * @param borderThickness border thickness; no border is drawn when it is not positive
     */
    public static void enablePartialBlur(View view, float backgroundCornerRadius, float borderThickness) {
        // Always passes mode 0, so the branch that also sets the background corner radius is
        // taken; no background color is passed.
        enablePartialBlurInternal(view, backgroundCornerRadius, 0);

        // The border is attached even when the flag is off and only the fallback color was
        // painted; a positive thickness replaces any existing foreground, while 0 or a negative
        // value leaves it untouched.
        if (borderThickness > 0) {
            view.setForeground(new GradientBorderDrawable(view.getContext(), borderThickness, backgroundCornerRadius));
        }
    }
    
    /**
     * Reads the color curve from resources instead of taking it as arguments, so every caller gets
     * the same curve and only the corner radius and mode vary.
     */
    private static void enablePartialBlurInternal(View view, float backgroundCornerRadius, int blurMode) {
        final Resources res = view.getContext().getResources();

        // Returns right after the fallback color, so neither the outline provider nor the blur
        // info is set.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG)) {
            view.setBackgroundColor(res.getColor(R.color.preview_background, null));
            return;
        }

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), backgroundCornerRadius);
            }
        });

        // Resources.getFloat reads float-typed dimen resources; the six values feed setColorCurve
        // in the order saturation, curve, minX, maxX, minY, maxY.
        final float saturation = res.getFloat(R.dimen.partial_blur_saturation);
        final float curve = res.getFloat(R.dimen.partial_blur_curve);
        final float minX = res.getFloat(R.dimen.partial_blur_min_x);
        final float maxX = res.getFloat(R.dimen.partial_blur_max_x);
        final float minY = res.getFloat(R.dimen.partial_blur_min_y);
        final float maxY = res.getFloat(R.dimen.partial_blur_max_y);
        final SemBlurInfo.Builder builder = new SemBlurInfo.Builder(blurMode);

        SemBlurInfo blurInfo;
        // Mode 2 gets no background corner radius
        if (blurMode == 2) {
            blurInfo = builder.setRadius(res.getInteger(R.integer.partial_blur_radius))
                .setColorCurve(saturation, curve, minX, maxX, minY, maxY)
                .build();
        } else {
            // Any mode other than 2, including the 0 passed by the public overload, also gets the
            // corner radius so the blurred area follows the outline.
            blurInfo = builder.setRadius(res.getInteger(R.integer.partial_blur_radius))
                .setBackgroundCornerRadius(backgroundCornerRadius)
                .setColorCurve(saturation, curve, minX, maxX, minY, maxY)
                .build();
        }

        // The blur info is applied last, after the outline provider is in place.
        Sem.semSetBlurInfo(view, blurInfo);
    }

    /**
     * Mutable holder of blur settings for enablePartialBlur(Context, View, PartialBlurInfo); the
     * constructor fills resource defaults so callers only override what differs.
     */
    public static class PartialBlurInfo {
        private int mRadius;
        private float mSaturation;
        private float mCurve;
        private float mMinX;
        private float mMaxX;
        private float mMinY;
        private float mMaxY;
        private int mBackgroundColor;
        private float mBackgroundCornerRadius;

        /**
         * Each default is read once here, so later resource changes are not seen by this instance;
         * the background starts transparent and the corner radius comes from
         * video_zoom_level_text_background_corner_radius, converted to pixels by getDimension.
         */
        public PartialBlurInfo(Context context) {
            mRadius = context.getResources().getInteger(R.integer.partial_blur_radius);
            mSaturation = ResourcesCompat.getFloat(context.getResources(),R.dimen.partial_blur_saturation);
            mCurve = ResourcesCompat.getFloat(context.getResources(),R.dimen.partial_blur_curve);
            mMinX = ResourcesCompat.getFloat(context.getResources(),R.dimen.partial_blur_min_x);
            mMaxX = ResourcesCompat.getFloat(context.getResources(),R.dimen.partial_blur_max_x);
            mMinY = ResourcesCompat.getFloat(context.getResources(),R.dimen.partial_blur_min_y);
            mMaxY = ResourcesCompat.getFloat(context.getResources(),R.dimen.partial_blur_max_y);
            mBackgroundColor = Color.TRANSPARENT;
            mBackgroundCornerRadius = context.getResources().getDimension(R.dimen.video_zoom_level_text_background_corner_radius);
        }

        /**
         * Setters only store the value; it takes effect the next time the instance is passed to
         * enablePartialBlur, except the corner radius, which an installed outline provider also
         * reads live.
         */
        public void setRadius(int radius) {
            this.mRadius = radius;
        }

        public void setSaturation(float saturation) {
            this.mSaturation = saturation;
        }

        public void setCurve(float curve) {
            this.mCurve = curve;
        }

        public void setMinX(float minX) {
            this.mMinX = minX;
        }

        public void setMaxX(float maxX) {
            this.mMaxX = maxX;
        }

        public void setMinY(float minY) {
            this.mMinY = minY;
        }

        public void setMaxY(float maxY) {
            this.mMaxY = maxY;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.mBackgroundColor = backgroundColor;
        }

        /**
         * Despite the parameter name, this is the single radius used for all four corners of both
         * the outline and the blur background.
         */
        public void setBackgroundCornerRadius(float topRadius) {
            this.mBackgroundCornerRadius = topRadius;
        }

        /**
         * The getters are static and take the instance, so a null info throws NullPointerException
         * on the first field read.
         */
        public static int getRadius(PartialBlurInfo info) {
            return info.mRadius;
        }

        public static float getSaturation(PartialBlurInfo info) {
            return info.mSaturation;
        }

        public static float getCurve(PartialBlurInfo info) {
            return info.mCurve;
        }

        public static float getMinX(PartialBlurInfo info) {
            return info.mMinX;
        }

        public static float getMaxX(PartialBlurInfo info) {
            return info.mMaxX;
        }

        public static float getMinY(PartialBlurInfo info) {
            return info.mMinY;
        }

        public static float getMaxY(PartialBlurInfo info) {
            return info.mMaxY;
        }

        public static int getBackgroundColor(PartialBlurInfo info) {
            return info.mBackgroundColor;
        }

        public static float getBackgroundCornerRadius(PartialBlurInfo info) {
            return info.mBackgroundCornerRadius;
        }
    }

    /**
     * The SemBlurInfo is built once from info's current values, while the outline provider keeps
     * info and reads its corner radius on every outline pass; changing the radius later alters the
     * outline but not the applied blur until this method runs again.
     */
    public static void enablePartialBlur(Context context, View view, PartialBlurInfo info) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG)) {
            view.setBackgroundColor(context.getResources().getColor(R.color.preview_background, null));
            return;
        }

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), PartialBlurInfo.getBackgroundCornerRadius(info));
            }
        });

        // Mode 0 with every value taken from info, including a background color and the color
        // curve.
        SemBlurInfo.Builder builder = new SemBlurInfo.Builder(0)
            .setRadius(PartialBlurInfo.getRadius(info))
            .setBackgroundCornerRadius(PartialBlurInfo.getBackgroundCornerRadius(info))
            .setBackgroundColor(PartialBlurInfo.getBackgroundColor(info));

        SemBlurInfo blurInfo = builder.setColorCurve(PartialBlurInfo.getSaturation(info),
            PartialBlurInfo.getCurve(info), PartialBlurInfo.getMinX(info), PartialBlurInfo.getMaxX(info),
            PartialBlurInfo.getMinY(info), PartialBlurInfo.getMaxY(info)).build();
        Sem.semSetBlurInfo(view, blurInfo);
    }

    /**
     * Applies a blur of mode 2 with the given color curve preset.
     *
     * @param view - view to blur.
     * @param canvasStyle - color curve preset of the blur.
     */
    public static void enablePartialBlurForCanvasMode(Context context, View view, int canvasStyle) {
        // Same fallback; on the supported path no outline provider is installed, so the view keeps
        // whatever outline it already had.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG)) {
            view.setBackgroundColor(context.getResources().getColor(R.color.preview_background, null));
            return;
        }

        // Mode 2 with only a color curve preset: no radius, corner radius or background color is
        // set.
        SemBlurInfo blurInfo = new SemBlurInfo.Builder(2)
                .setColorCurvePreset(canvasStyle)
                .build();
        Sem.semSetBlurInfo(view, blurInfo);
    }

    /**
     * Only resets the blur info; an outline provider or fallback background color set by the
     * enable methods stays on the view.
     */
    public static void disablePartialBlur(View view) {
        Sem.semSetBlurInfo(view, null);
    }

    /**
     * Variant with its own resource set: the ultra_thin_dark color curve and the
     * low_ultra_thin_dark radius, with no background color.
     */
    public static void enableLowUltraThinDarkPartialBlur(Context context, View view, float backgroundCornerRadius) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG)) {
            view.setBackgroundColor(context.getResources().getColor(R.color.preview_background, null));
            return;
        }

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), backgroundCornerRadius);
            }
        });

        // Reads through Resources.getFloat directly, as enablePartialBlurInternal does, whereas
        // PartialBlurInfo reads the same kind of values through ResourcesCompat.
        final float saturation = context.getResources().getFloat(R.dimen.partial_blur_ultra_thin_dark_saturation);
        final float curve = context.getResources().getFloat(R.dimen.partial_blur_ultra_thin_dark_curve);
        final float minX = context.getResources().getFloat(R.dimen.partial_blur_ultra_thin_dark_min_x);
        final float maxX = context.getResources().getFloat(R.dimen.partial_blur_ultra_thin_dark_max_x);
        final float minY = context.getResources().getFloat(R.dimen.partial_blur_ultra_thin_dark_min_y);
        final float maxY = context.getResources().getFloat(R.dimen.partial_blur_ultra_thin_dark_max_y);
        SemBlurInfo.Builder builder = new SemBlurInfo.Builder(0)
                .setRadius(context.getResources().getInteger(R.integer.partial_blur_low_ultra_thin_dark_radius))
                .setBackgroundCornerRadius(backgroundCornerRadius);

        SemBlurInfo blurInfo;
        blurInfo = builder.setColorCurve(saturation, curve, minX, maxX, minY, maxY).build();
        Sem.semSetBlurInfo(view, blurInfo);
    }

    /**
     * Returns the system animator duration scale, or 1.0 when the setting is absent; e.g. at 0.5 a
     * 200 ms duration scaled by it becomes 100 ms, and 0 means the user turned animator animations
     * off.
     */
    public static float getAnimatorDurationScale(Context context) {
        return Settings.Global.getFloat(
                context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f);
    }

    /**
     * Codes in separate groups whose values repeat (OPEN, FADE_IN, EXPAND_DIRECTION_LEFT_DOWN,
     * SLIDE_DIRECTION_LEFT and ROTATION_AXIS_X are all 0), so a code only means something to a
     * method that reads its own group.
     */
    public static final int OPEN = 0;
    public static final int CLOSE = 1;
    public static final int EXPAND_DIRECTION_LEFT_DOWN = 0;
    public static final int EXPAND_DIRECTION_LEFT_UP = 1;
    public static final int EXPAND_DIRECTION_RIGHT_DOWN = 2;
    public static final int EXPAND_DIRECTION_RIGHT_UP = 3;
    public static final int EXPAND_DIRECTION_CENTER = 4;
    /**
     * SwitchAnimation compares its direction against exactly these two values and applies no
     * offset for any other, including the default 0.
     */
    public static final int SWITCH_OFFSET_DIRECTION_DOWN = 100;
    public static final int SWITCH_OFFSET_DIRECTION_UP = 101;
    public static final int FADE_IN = 0;
    public static final int FADE_OUT = 1;
    public static final int SLIDE_DIRECTION_LEFT = 0;
    public static final int SLIDE_DIRECTION_RIGHT = 1;
    public static final int SLIDE_DIRECTION_UP = 2;
    public static final int SLIDE_DIRECTION_DOWN = 3;
    public static final int ROTATION_AXIS_X = 0;
    public static final int ROTATION_AXIS_Y = 1;

    /**
     * Combines a scale from 0.9 to 1 (fade in) or 1 to 0.9 (fade out) with an optional matching
     * alpha change; any other type throws IllegalArgumentException carrying the type number.
     */
    public static Animation getFadeAnimation(View view, int type, boolean withAlpha) {
        // false keeps each child's own interpolator, so the scale decelerates while the alpha
        // accelerates, both over DURATION_NORMAL.
        AnimationSet animationSet = new AnimationSet(false);

        Animation scaleAnimation;
        switch (type) {
            case FADE_IN:
                // The pivot is absolute: the view's center offset by its left and top, with
                // integer halving; e.g. width 101 and left 10 give pivot X 60, and a 0x0 view
                // pivots at its left/top.
                scaleAnimation =
                        new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.ABSOLUTE,
                                view.getWidth() / 2 + view.getLeft(), Animation.ABSOLUTE,
                                view.getHeight() / 2 + view.getTop());
                break;
            case FADE_OUT:
                scaleAnimation =
                        new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.ABSOLUTE,
                                view.getWidth() / 2 + view.getLeft(), Animation.ABSOLUTE,
                                view.getHeight() / 2 + view.getTop());
                break;
            default:
                throw new IllegalArgumentException(Integer.toString(type));
        }
        scaleAnimation.initialize(view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
        scaleAnimation.setDuration(DURATION_NORMAL);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);

        if (withAlpha) {
            // The second switch picks the alpha direction: 0 to 1 for fade in, 1 to 0 for fade
            // out.
            Animation alphaAnimation = null;
            switch (type) {
                case FADE_IN:
                    alphaAnimation = new AlphaAnimation(0, 1);
                    break;
                case FADE_OUT:
                    alphaAnimation = new AlphaAnimation(1, 0);
                    break;
                default:
                    throw new IllegalArgumentException(Integer.toString(type));
            }
            alphaAnimation.setDuration(DURATION_NORMAL);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(alphaAnimation);
        }

        return animationSet;
    }

    /**
     * Custom Animation that each frame rotates the view about one axis through its center while
     * offsetting it along the perpendicular in-plane axis, building a perspective matrix with
     * android.graphics.Camera. Setters must run before the animation starts; fields default to 0,
     * so unset degrees give no rotation and an unset depth puts the camera at z 0.
     */
    public static class SwitchAnimation extends Animation {

        float mPivotX;
        float mPivotY;
        int mFromDegrees;
        int mToDegrees;
        int mDirection;
        float mMaxOffsetY;
        float mDepth;
        int mRotationAxis;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is the center of the view's own bounds; the framework initializes an
            // animation before its first frame, so this is set when applyTransformation runs.
            mPivotX = width / 2.0f;
            mPivotY = height / 2.0f;
        }

        public void setRotationDegrees(int fromDegrees, int toDegrees) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
        }

        public void setRotationAxis(int rotationAxis) {
            mRotationAxis = rotationAxis;
        }

        public void setDirection(int direction) {
            mDirection = direction;
        }

        public void setMaxOffsetY(float maxOffsetY) {
            mMaxOffsetY = maxOffsetY;
        }

        public void setDepth(float depth) {
            mDepth = depth;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // A fresh Camera per frame keeps transforms from piling up across frames.
            Camera camera = new Camera();
            camera.setLocation(0, 0, mDepth);
            // The offset grows to its maximum at the midpoint and returns to zero at the end
            final float offsetY;
            if (interpolatedTime <= 0.5f) {
                // e.g. with mMaxOffsetY 40: t 0.25 gives 20, t 0.5 gives 40, t 0.75 gives 20 and t
                // 1 gives 0.
                offsetY = 2 * interpolatedTime * mMaxOffsetY;
            } else {
                offsetY = 2 * (1 - interpolatedTime) * mMaxOffsetY;
            }
            // Only ROTATION_AXIS_X and ROTATION_AXIS_Y apply a rotation or offset; any other axis
            // value leaves the camera with just its location.
            if (mRotationAxis == ROTATION_AXIS_X) {
                // DOWN negates the offset and UP uses it as is; on the Y axis branch the same
                // offset moves along X instead.
                if (mDirection == SWITCH_OFFSET_DIRECTION_DOWN) {
                    camera.translate(0, -offsetY, 0);
                } else if (mDirection == SWITCH_OFFSET_DIRECTION_UP) {
                    camera.translate(0, offsetY, 0);
                }
                // Linear in interpolated time; e.g. from 0 to 90 gives 45 degrees at t 0.5.
                final float rotateDegrees = mFromDegrees + (interpolatedTime * (mToDegrees - mFromDegrees));
                camera.rotateX(rotateDegrees);
            } else if (mRotationAxis == ROTATION_AXIS_Y) {
                if (mDirection == SWITCH_OFFSET_DIRECTION_DOWN) {
                    camera.translate(-offsetY, 0, 0);
                } else if (mDirection == SWITCH_OFFSET_DIRECTION_UP) {
                    camera.translate(offsetY, 0, 0);
                }
                final float rotateDegrees = mFromDegrees + (interpolatedTime * (mToDegrees - mFromDegrees));
                camera.rotateY(rotateDegrees);
            }
            // The camera result is written into the transformation's own matrix.
            Matrix matrix = t.getMatrix();
            camera.getMatrix(matrix);
            // preTranslate moves the pivot to the origin before the camera transform and
            // postTranslate moves it back, so rotation and perspective center on the view instead
            // of its top-left corner.
            matrix.preTranslate(-mPivotX, -mPivotY);
            matrix.postTranslate(mPivotX, mPivotY);
        }
    }

    /**
     * One 0 to 1 fade over DURATION_NORMAL; with useRepeat it alternates 0 to 1, 1 to 0 without
     * end until the animation is cleared.
     */
    public static Animation getBlinkAnimation(final boolean useRepeat) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(DURATION_NORMAL);
        if (useRepeat) {
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
        }
        return alphaAnimation;
    }

    public static Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                              View target, Interpolator interpolator, int duration, int startOffset,
                                              boolean isFillAfter) {
        // The pivot is the target's center relative to itself; initializing with the target's
        // current size resolves it now, e.g. 200x100 gives pivot (100, 50).
        final Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.initialize(target.getWidth(), target.getHeight(), target.getWidth(), target.getHeight());
        animation.setInterpolator(interpolator);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        // With fill-after the end scale is kept after the animation ends instead of snapping back.
        animation.setFillAfter(isFillAfter);
        return animation;
    }

    public static Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                              Interpolator interpolator, int duration, int startOffset) {
        // Not initialized here, so the pivot is resolved from the size of whichever view later
        // runs it.
        final Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setInterpolator(interpolator);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation getTranslationAnimation(float fromXDelta, float toXDelta, float fromYDelta,
                                                    float toYDelta, Interpolator interpolator, int duration) {
        // The four-float TranslateAnimation constructor treats these as absolute pixel deltas from
        // the view's laid-out position.
        final Animation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setInterpolator(interpolator);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * All alpha-on variants start at 0; only getAlphaOnAnimation(int) and
     * getAlphaOnAnimation(float, int) keep their final alpha with fill-after, the rest revert when
     * they end.
     */
    public static Animation getAlphaOnAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(DURATION_NORMAL);
        return alphaAnimation;
    }

    public static Animation getAlphaOnAnimation(float toAlpha) {
        Animation alphaAnimation = new AlphaAnimation(0, toAlpha);
        alphaAnimation.setDuration(DURATION_NORMAL);
        return alphaAnimation;
    }

    /**
     * startOffset delays the start by that many milliseconds after the animation is started.
     */
    public static Animation getAlphaOnAnimation(int duration, int startOffset, Interpolator interpolator) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setInterpolator(interpolator);
        alphaAnimation.setStartOffset(startOffset);
        return alphaAnimation;
    }

    public static Animation getAlphaOnAnimation(int duration, Interpolator interpolator) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setInterpolator(interpolator);
        return alphaAnimation;
    }

    public static Animation getAlphaOnAnimation(int duration) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static ObjectAnimator getAlphaAnimator(View view, float fromAlpha, float toAlpha) {
        // Defaults to DURATION_NORMAL with a linear interpolator.
        return getAlphaAnimator(view, fromAlpha, toAlpha, DURATION_NORMAL, new LinearInterpolator());
    }

    public static ObjectAnimator getAlphaAnimator(View view, float fromAlpha, float toAlpha, int duration) {
        return getAlphaAnimator(view, fromAlpha, toAlpha, duration, new LinearInterpolator());
    }

    public static ObjectAnimator getAlphaAnimator(View view, float fromAlpha, float toAlpha, int duration, int startDelay,
                                                  Interpolator interpolator) {

        // Unlike the View Animations above, this animates the real ALPHA property, so the final
        // value stays on the view; nothing is started here.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setStartDelay(startDelay);

        return objectAnimator;
    }

    public static ObjectAnimator getAlphaAnimator(View view, float fromAlpha, float toAlpha, int duration,
                                                  Interpolator interpolator) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);

        return objectAnimator;
    }

    public static ObjectAnimator rotationAnimation(View view, float degrees, int duration,
            Animator.AnimatorListener listener) {
        // Starts from the view's current rotation, so it continues from wherever an earlier
        // rotation left it; e.g. current 90 and degrees 0 animate 90 to 0. A null view returns
        // null without animating.
        return (view == null) ? null : rotationAnimation(view, view.getRotation(), degrees, duration, listener);
    }

    public static ObjectAnimator rotationAnimation(View view, float degrees) {
        return rotationAnimation(view, degrees, DURATION_ROTATE, null);
    }

    public static ObjectAnimator rotationAnimation(View view, float startRotation, float endRotation, int duration,
                                                   Animator.AnimatorListener listener) {

        // The "rotation" property name is resolved to View.setRotation; unlike
        // getRotationAnimator, this animator is started before it is returned.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation);
        rotationAnimator.setDuration(duration);
        if (listener != null) {
            rotationAnimator.addListener(listener);
        }
        rotationAnimator.start();
        return rotationAnimator;
    }


    public static ObjectAnimator getRotationAnimator(View view, float startRotation,
                                                     float endRotation, int duration,
                                                     Interpolator interpolator) {
        // Returned unstarted so it can join an AnimatorSet or be started later.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(interpolator);
        return rotationAnimator;
    }


    public static ObjectAnimator getTranslateYAnimator(View view, float fromYDelta, float toYDelta, int duration,
                                                       Interpolator interpolator) {
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                fromYDelta, toYDelta);
        translateYAnimator.setDuration(duration);
        translateYAnimator.setInterpolator(interpolator);
        return translateYAnimator;
    }

    public static ObjectAnimator getTranslateXAnimator(View view, float fromXDelta, float toXDelta, int duration,
                                                       Interpolator interpolator) {
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                fromXDelta, toXDelta);
        translateXAnimator.setDuration(duration);
        translateXAnimator.setInterpolator(interpolator);
        return translateXAnimator;
    }

    public static ObjectAnimator getScaleAnimator(View view, float fromFactor, float toFactor, int duration,
                                                  Interpolator interpolator) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, fromFactor, toFactor);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, fromFactor, toFactor);

        // Both holders share one animator, so X and Y scale with the same timing; e.g. 1 to 1.2
        // grows both axes by 20%.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY);
        scaleAnimator.setDuration(duration);
        scaleAnimator.setInterpolator(interpolator);
        return scaleAnimator;
    }

    /**
     * All alpha-off variants end at 0; only getAlphaOffAnimation(int) keeps the hidden state
     * through fill-after.
     */
    public static Animation getAlphaOffAnimation() {
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(DURATION_NORMAL);
        return alphaAnimation;
    }

    public static Animation getAlphaOffAnimation(int duration) {
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static Animation getAlphaOffAnimation(float fromAlpha, int duration) {
        Animation alphaAnimation = new AlphaAnimation(fromAlpha, 0);
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }

    public static Animation getAlphaOffAnimation(int duration, Interpolator interpolator) {
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setInterpolator(interpolator);
        return alphaAnimation;
    }

    public static Animation getAlphaAnimation(float fromAlpha, float toAlpha, int duration) {
        Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }

    public static Animation getAlphaOnAnimation(float toAlpha, int duration) {
        Animation alphaAnimation = new AlphaAnimation(0, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static Animation getRotateAnimation(float fromDegrees, float toDegrees, View target,
                                               Interpolator interpolator, long duration, long startOffset) {
        // The pivot is the target's center in its parent's coordinates, as in getFadeAnimation,
        // with integer halving of width and height.
        final Animation rotateAnim = new RotateAnimation(fromDegrees, toDegrees, Animation.ABSOLUTE,
                target.getWidth() / 2 + target.getLeft(), Animation.ABSOLUTE,
                target.getHeight() / 2 + target.getTop());
        rotateAnim.initialize(target.getWidth(), target.getHeight(), target.getWidth(), target.getHeight());
        rotateAnim.setStartOffset(startOffset);
        rotateAnim.setDuration(duration);
        rotateAnim.setInterpolator(interpolator);
        return rotateAnim;
    }

    public static void startPartialBlurShowAnimation(View view) {
        // Defaults to a full 0 to 1 run.
        startPartialBlurShowAnimation(view, 0.0f, 1.0f);
    }

    public static void startPartialBlurShowAnimation(View view, float start, float end) {
        // Linear over DURATION_NORMAL and started at once; each frame goes to a
        // ViewAnimationUpdateListener created with the view and 0.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION_NORMAL);
        animator.addUpdateListener(new ViewAnimationUpdateListener(view, 0));
        animator.start();
    }

    /**
     * Moves the view's translation Y back and forth between start and end without end.
     */
    public static ValueAnimator getAttentionAnimation(View view, float start, float end,
                                                      int duration, Interpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        // Built with 1 where the blur-show animation passes 0; the animator is returned unstarted
        // and, repeating without end, runs until cancelled.
        animator.addUpdateListener(new ViewAnimationUpdateListener(view, 1));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    private static void applyAttentionTranslation(View view, ValueAnimator animator) {
        // The cast holds for animators built with ValueAnimator.ofFloat, as here; an animator of
        // another value type throws ClassCastException.
        float current = (float) animator.getAnimatedValue();
        view.setTranslationY(current);
    }

    public static void onAttentionAnimatorUpdate(View view, ValueAnimator animator) {
        applyAttentionTranslation(view, animator);
    }

    private static void applyBlurShowAlpha(ValueAnimator animator, Drawable blurViewBg) {
        float current = (float) animator.getAnimatedValue();
        // Maps 0..1 onto 0..255 with rounding; e.g. 0.5 gives 127.5, rounded to 128.
        blurViewBg.setAlpha(Math.round(current * 255));
    }

    public static void onBlurShowDrawableUpdate(ValueAnimator animator, Drawable blurViewBg) {
        applyBlurShowAlpha(animator, blurViewBg);
    }

    private static void applyBlurShowBackground(View view, ValueAnimator animator) {
        // A view without a background is skipped.
        Optional<Drawable> bg = Optional.ofNullable(view.getBackground());
        bg.ifPresent(new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) {
                applyBlurShowAlpha(animator, drawable);
            }
        });
    }

    public static void onBlurShowAnimatorUpdate(View view, ValueAnimator animator) {
        applyBlurShowBackground(view, animator);
    }

    public static void clearAnimationIgnoringListener(View view) {
        // Detaching the listener first keeps callbacks raised while clearing from reaching it; a
        // view with no animation is simply cleared.
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        view.clearAnimation();
    }

    /**
     * Implementers only write onAnimationEnd, which also makes it usable as a lambda.
     */
    public interface AnimationEndListener extends Animation.AnimationListener {
        @Override
        default void onAnimationStart(Animation animation) {
        }

        @Override
        default void onAnimationRepeat(Animation animation) {
        }
    }

    public static void startScaleAndAlphaAnimator(long scaleDuration, long alphaStartDelay, long alphaDuration, long interval, View... views) {
        // Null or empty input does nothing; each non-null view gets its own set started at once
        // with the same delays, so all views animate together.
        if (views == null || views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // Alpha is zeroed first so the view stays hidden during the alpha start delay.
            view.setAlpha(0.0f);
            Animator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1.0f)
                    .setDuration(scaleDuration);
            // Scale waits alphaStartDelay while alpha waits interval: e.g. scaleDuration 300,
            // alphaStartDelay 100, alphaDuration 200 and interval 50 run the scale from 100 to 400
            // ms and the alpha from 50 to 250 ms.
            scaleXAnimator.setStartDelay(alphaStartDelay);
            Animator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1.0f)
                    .setDuration(scaleDuration);
            scaleYAnimator.setStartDelay(alphaStartDelay);
            Animator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
            alphaAnimator.setDuration(alphaDuration);
            alphaAnimator.setStartDelay(interval);

            AnimatorSet startAnimator = new AnimatorSet();
            startAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            startAnimator.start();
        }
    }
}
