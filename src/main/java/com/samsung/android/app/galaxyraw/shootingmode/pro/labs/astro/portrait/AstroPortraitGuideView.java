/*
 * Draws a circular face guide ring with a help text, and drives both from a three-state machine of
 * IDLE, TORCH and READY. Torch changes and face-detection results go through changeState, which
 * keeps the previous state, recolours the ring, swaps the text and posts a re-layout of the text
 * for the current orientation. While faces are seen, the ring's alpha follows the area of the
 * first face. The ring's center and radius are taken once from the divider's first layout, and
 * onDraw and the touch hit test both use them.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

import app.databinding.TextGuidelineBinding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.HashMap;
import java.util.Map;

public class AstroPortraitGuideView extends FrameLayout {
    public enum State {
        IDLE,
        TORCH,
        READY
    }

    final float RATIO_SLOPE = -3.333e-6f;

    private static final String TAG = "AstroPortraitGuideView";
    private final float CIRCLE_THICKNESS = 20;
    private final float CIRCLE_STROKE_THICKNESS = 1;
    private final int MAXIMUM_ALPHA = 255;
    /**
     * Every state has an entry, so setAstroPortraitGuideHelpText finds text for any non-null
     * state.
     */
    private final Map<State, Integer> stateToastMap = new HashMap<State, Integer>() {{
        put(State.IDLE, R.string.astro_portrait_initial_toast);
        put(State.TORCH, R.string.astro_portrait_initial_toast_torch_on);
        put(State.READY, R.string.astro_portrait_toast_good_light);
    }};
    /**
     * These are compared with the face rectangle's area, not with a distance. A far face has a
     * small area, so FAR_BEST_DISTANCE is the lower bound of the in-range band and
     * NEAR_BEST_DISTANCE is the upper bound.
     */
    float FAR_BEST_DISTANCE = 14762.0f;
    float NEAR_BEST_DISTANCE = 131976.0f;
    float BEST_DISTANCE = 87318.0f;
    float MAX_RATIO_OUT_OF_RANGE = 0.5f;
    /**
     * Ring geometry, in this view's coordinates. All three values stay 0 until the divider's first
     * global layout.
     */
    private float mCenterX, mCenterY, mRadius;
    /**
     * mPreviousState is where READY falls back to when faces disappear.
     */
    private State mCurrentState = State.IDLE, mPreviousState = State.IDLE;
    private Paint mPaint = new Paint(), mOuterStrokePaint = new Paint(), mInnerStrokePaint = new Paint();
    private int mOrientation;
    private AstroPortraitGuideView.AstroPortraitGuideClickListener mAstroPortraitGuideClickListener;
    private TextGuidelineBinding mViewBinding;
    private boolean mIsHistogramVisible = false;

    public AstroPortraitGuideView(Context context) {
        super(context);
        initView();
    }

    public AstroPortraitGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        LayoutInflater viewLayoutInflater = LayoutInflater.from(getContext());
        mViewBinding = TextGuidelineBinding.inflate(viewLayoutInflater, this, true);
        // The listener removes itself on its first call, so the geometry is taken only once.
        // onSizeChanged only calls super, so later size changes leave the geometry unchanged.
        mViewBinding.divider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBinding.divider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isLaidOut()) {
                    mCenterX = mViewBinding.divider.getX() + mViewBinding.divider.getWidth() / 2f;
                    mCenterY = mViewBinding.divider.getY() + mViewBinding.divider.getHeight() / 2f;
                    // For a 400x300 divider the radius is 300 / 2 - 20 = 130.
                    mRadius = Math.min(mViewBinding.divider.getWidth(), mViewBinding.divider.getHeight()) / 2f - CIRCLE_THICKNESS;
                    Log.i(TAG, "Circle center: (" + mCenterX + "," + mCenterY + "), radius: " + mRadius);

                }
            }
        });
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CIRCLE_THICKNESS);
        mPaint.setColor(getContext().getColor(R.color.white));
        mPaint.setAntiAlias(true);
        mOuterStrokePaint.setStyle(Paint.Style.STROKE);
        mOuterStrokePaint.setStrokeWidth(CIRCLE_STROKE_THICKNESS);
        mOuterStrokePaint.setColor(getContext().getColor(R.color.white_50));
        mOuterStrokePaint.setAntiAlias(true);

        mInnerStrokePaint.setStyle(Paint.Style.STROKE);
        mInnerStrokePaint.setStrokeWidth(CIRCLE_STROKE_THICKNESS);
        mInnerStrokePaint.setColor(getContext().getColor(R.color.white_50));
        mInnerStrokePaint.setAntiAlias(true);
        // FrameLayout skips onDraw by default, so this call is needed for the rings to appear.
        setWillNotDraw(false);
    }

    private boolean isTouchInsideTheCircle(float x, float y) {
        // Subtracting this view's position puts the event into this view's frame, which is the
        // frame of the center. For example, a touch at x 350 on a view at x 100 is compared as
        // 250. A point exactly on the radius counts as inside.
        float uiX = x - getX();
        float uiY = y - getY();
        double delltaXSquare = Math.pow(uiX - mCenterX, 2);
        double delltaYSquare = Math.pow(uiY - mCenterY, 2);
        float distanceFromCenter = (float) Math.sqrt(delltaYSquare + delltaXSquare);
        if (distanceFromCenter <= mRadius) {
            Log.i(TAG, "TOUCH IS INSIDE THE CIRCLE");
            return true;
        } else {
            Log.i(TAG, "TOUCH IS OUTSIDE THE CIRCLE");
            return false;
        }
    }

    private void reapplyCurrentOrientation() {
        onOrientationChanged(mOrientation);
    }

    private void onAstroPortraitGuideClicked() {
        mAstroPortraitGuideClickListener.onAstroPortraitGuideClicked();
    }

    private void updateGuideTransparency(Rect[] faces) {
        final float ratioGuide = calculateRatioForFaces(faces);
        // The ratio of 0 to 1 is scaled to an alpha of 0 to 255 and truncated, so 0.4 gives 102.
        mPaint.setAlpha((int) (ratioGuide * MAXIMUM_ALPHA));
        invalidate();

    }

    /**
     * Only faces[0] is read, so the array must be non-empty, which handleFaceDetection ensures.
     * The result drops from 1 to 0.5 just past either end of the band.
     */
    private float calculateRatioForFaces(Rect[] faces) {
        float faceSize = Util.getAreaForRect(faces[0]);
        Log.i(TAG, "faceRectArea: " + faceSize);
        // case when the first face is in range
        if (faceSize >= FAR_BEST_DISTANCE && faceSize <= NEAR_BEST_DISTANCE) return 1f;
        // if face is smaller than needed.
        // ratio will be in the range of 0 to 0.5f.
        if (faceSize < FAR_BEST_DISTANCE) {
            // An area of 7381, half of FAR_BEST_DISTANCE, gives 0.5 * 0.5 = 0.25.
            return (faceSize / FAR_BEST_DISTANCE) * MAX_RATIO_OUT_OF_RANGE;
        }
        // worst hit to the ratio is 80%, which results in 0.2f.
        final float slope = -3.333e-6f;
        // The ratio starts at 0.5 at NEAR_BEST_DISTANCE and falls by about 0.1 for every 30000 of
        // extra area, so an area of 161976 gives about 0.40. From roughly 221985 upward the 0.2
        // floor applies.
        float actualRatio = slope * (faceSize - NEAR_BEST_DISTANCE) + MAX_RATIO_OUT_OF_RANGE;
        return Math.max(0.2f, actualRatio);
    }

    public void animateAstroPortraitGuideHelpText(int orientation, boolean isHistogramVisible, Rect captureRoiRect) {
        // Only a change in histogram visibility can animate. The flag is stored even when the
        // orientation is not 0 and nothing moves, so a later call at orientation 0 with the same
        // visibility returns here without animating.
        if (isHistogramVisible == mIsHistogramVisible) {
            return;
        }
        mIsHistogramVisible = isHistogramVisible;
        float trasX = 0;
        float histogramOffset = 0;
        if (orientation == 0) {
            int toastWidth = mViewBinding.title.getWidth();
            int captureRoiWidth = captureRoiRect.width();
            // Half of the leftover width centers the title in the capture region: a region 1000
            // wide and a title 600 wide give 200.
            int centerShiftFactor = (captureRoiWidth - toastWidth) / 2;
            // Subtracting this offset moves the title back to the divider's left edge before the
            // histogram or centering offset is added. For example, with the title's left at 150
            // and the divider's left at 50, the offset is 100, and without the histogram trasX is
            // -100 + 200 = 100.
            int viewStartOffset = (mViewBinding.title.getLeft() - mViewBinding.divider.getLeft());
            if (isHistogramVisible) {
                histogramOffset = getResources().getDimension(R.dimen.shooting_mode_histogram_area_width);
                trasX = histogramOffset + -viewStartOffset;
            } else {
                trasX = -viewStartOffset + centerShiftFactor;
            }

            ObjectAnimator toastAnimation = ObjectAnimator.ofFloat(mViewBinding.title, "translationX", trasX);
            toastAnimation.setDuration(getResources().getInteger(R.integer.astro_hdr_capture_toast_translation_anim_duration));
            toastAnimation.start();
        }
    }

    /**
     * The method compares the states it is given, not mCurrentState, so callers pass mCurrentState
     * as currentState.
     */
    public void changeState(State currentState, State nextState) {
        if (currentState == nextState) return;
        Log.i(TAG, "changeState :: currentState: " + currentState + " nextState: " + nextState);
        mPreviousState = currentState;
        mCurrentState = nextState;
        setGuideColor(mCurrentState);
    }

    /**
     * Transparency is recomputed on every non-empty frame, even when already READY. An empty array
     * leaves READY for the state saved by the last transition.
     */
    public void handleFaceDetection(Rect[] faces) {
        if (faces.length > 0) {
            // when face is found
            changeState(mCurrentState, State.READY);
            // This step must run after changeState, because setColor in setGuideColor also sets
            // the alpha from the colour and would undo the face-based transparency.
            updateGuideTransparency(faces);
        } else if (mCurrentState == State.READY) {
            // When both stored states are READY, as after initializeState(READY), this call does
            // nothing and the view stays READY.
            changeState(mCurrentState, mPreviousState);
        }
    }

    public void initializeState(State state) {
        mPreviousState = mCurrentState = state;
        setGuideColor(mCurrentState);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw:: centerX: " + mCenterX + " centerY: " + mCenterY + " Radius: " + mRadius);
        // The 20 px stroke is centered on mRadius and spans mRadius - 10 to mRadius + 10, so the
        // two 1 px circles trace its outer and inner edges.
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        canvas.drawCircle(mCenterX, mCenterY, mRadius + 10, mOuterStrokePaint);
        canvas.drawCircle(mCenterX, mCenterY, mRadius - 10, mInnerStrokePaint);
    }

    public void onOrientationChanged(int orientation) {
        Log.i(TAG, "onOrientationChangedorientation: " + orientation);
        mOrientation = orientation;
        // height holds the measured width and width holds the measured height. Only their
        // difference is used, in the ±90 cases.
        int height = mViewBinding.title.getMeasuredWidth();
        int width = mViewBinding.title.getMeasuredHeight();
        final int marginBottom = (int) getResources().getDimension(R.dimen.text_helper_layout_margin_bottom);
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.title.getLayoutParams();
        // Constraints, margins and translations are all reset first, so each orientation starts
        // from the same layout.
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        mViewBinding.title.setTranslationX(0);
        mViewBinding.title.setTranslationY(0);
        switch (orientation) {
            case 90:
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToBottom = mViewBinding.startGuideline.getId();
                layoutParams.topToTop = mViewBinding.endGuideline.getId();
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.text_helper_layout_margin_side));
                mViewBinding.title.setLayoutParams(layoutParams);
                mViewBinding.title.setRotation(orientation);
                // Rotation is about the title's center, so it is shifted by half the gap between
                // its measured width and height. A title 300 by 60 gives (300 - 60) / 2 = 120.
                final float trasXOrientation90 = (height - width) / 2f;
                mViewBinding.title.setTranslationX(trasXOrientation90);
                break;
            case -90:
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = mViewBinding.startGuideline.getId();
                layoutParams.topToTop = mViewBinding.endGuideline.getId();
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.text_helper_layout_margin_side));
                mViewBinding.title.setLayoutParams(layoutParams);
                mViewBinding.title.setRotation(orientation);
                // This is the same shift mirrored to the left: a title 300 by 60 gives -120.
                final float trasXOrientationn90 = (height - width) / -2f;
                mViewBinding.title.setTranslationX(trasXOrientationn90);
                // there is no need of translation y at this point.
                break;
            case 0:
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = mViewBinding.divider.getId();
                layoutParams.topToTop = mViewBinding.endGuideline.getId();
                // With the histogram shown, the title is anchored at the start only, with a
                // margin. Otherwise both its start and end attach to the parent, which centers it
                // horizontally.
                if (mIsHistogramVisible) {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.text_helper_layout_margin_start));
                } else {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                }
                layoutParams.bottomMargin = marginBottom;
                mViewBinding.title.setLayoutParams(layoutParams);
                mViewBinding.title.setRotation(orientation);
                break;
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void onTorchStateChanged(boolean isTorchOn) {
        if (isTorchOn) {
            changeState(mCurrentState, State.TORCH);
        } else {
            changeState(mCurrentState, State.IDLE);
        }
    }

    public boolean onTouch(MotionEvent event) {
        Log.i(TAG, "onTouch: " + event.getAction());
        // Only a single-pointer ACTION_CANCEL inside the circle, while not READY, counts as a
        // click. The listener must be set beforehand, because it is called without a null check.
        if (event.getAction() == MotionEvent.ACTION_CANCEL && event.getPointerCount() == 1) {
            if (isTouchInsideTheCircle(event.getX(), event.getY()) && mCurrentState != State.READY) {
                onAstroPortraitGuideClicked();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This view never consumes touches here. Its click handling runs only through onTouch,
        // which is called from outside the view.
        return false;
    }

    public void setAstroPortraitGuideClickListener(AstroPortraitGuideClickListener listener) {
        mAstroPortraitGuideClickListener = listener;
    }

    public void setAstroPortraitGuideHelpText(State nextState) {
        // A null state has no entry, so the text stays unchanged.
        if (stateToastMap.containsKey(nextState)) {
            final int stringId = stateToastMap.get(nextState);
            String helpToastText = getContext().getString(stringId);
            mViewBinding.title.setText(helpToastText);
            Log.i(TAG, "Current HelpToast details: " + helpToastText);
        }
    }

    public void setAstroPortraitGuideHelpTextVisibility(boolean visible) {
        mViewBinding.title.setVisibility(visible ? VISIBLE : GONE);
        setAstroPortraitGuideHelpText(mCurrentState);
    }

    public void setGuideColor(State nextState) {
        switch (nextState) {
            case IDLE:
                mPaint.setColor(getContext().getColor(R.color.white));
                break;
            case TORCH:
                mPaint.setColor(getContext().getColor(R.color.manual_shooting_seekbar_track));
                break;
            case READY:
                mPaint.setColor(getContext().getColor(R.color.astro_guide_view_set));
                break;
            default:
                // nothing to do
                break;
        }
        setAstroPortraitGuideHelpText(nextState);
        invalidate();
        // The call is posted to the title so the re-layout runs later on the UI thread, after the
        // new text has been measured. onOrientationChanged reads the title's measured size.
        mViewBinding.title.post(this::reapplyCurrentOrientation);
    }

    public interface AstroPortraitGuideClickListener {
        void onAstroPortraitGuideClicked();

        void onFaceDetected(boolean isFaceDetected);
    }
}
