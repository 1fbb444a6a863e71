/*
 * Draws rounded outlines for up to ten detected faces on the preview and can speak face-position
 * guidance when TTS is on. updateFaceRect takes face rectangles plus a Matrix that maps them into
 * view coordinates, enlarges them and stores them in ten preallocated RectF slots that onDraw
 * reads. The outlines turn on when the face count changes. If auto-hide is enabled, they fade out
 * two seconds after the last count change. mOldDetectedFaceCount is refreshed at the end of each
 * update and is the basis for every count-change check.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FaceAreaManager;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.RectFFactory;

import java.util.ArrayList;

public class FaceRectView extends View {
    private static final String TAG = "FaceRectView";

    /**
     * Capacity 10 matches the ten slots filled in init and the cap in updateFaceRect.
     */
    private final ArrayList<RectF> mFaceRectList = new ArrayList<>(10);
    private final Paint mPaint = new Paint();

    private int mDetectedFaceCount;
    /**
     * Face count from the previous updateFaceRect, compared with the current one to detect
     * changes.
     */
    private int mOldDetectedFaceCount;
    private float mRadius;
    private boolean mIsFaceRectVisible;

    private int mOrientation;
    private boolean mIsQuickSelfie = false;
    private boolean mIsShowQuickselfieGuide = false;
    private boolean mIsFaceRectAutoHideEnabled = true;
    /**
     * -1 means no guide position has been computed yet; resetFaceRect restores it.
     */
    private int mFacePositionGuideIndex = -1;

    private static final long DELAY_TIME_TO_HIDE_FACE_RECT = 2000L;

    private void handleFacePositionGuide(Rect[] faces, Matrix mapper) {
        // Speaks the face position guide when TTS is on, unless the QuickSelfie guide is shown.
        if (VoiceAssistantManager.isTtsEnabled(getContext())
                && !(mIsQuickSelfie && mIsShowQuickselfieGuide)
                && getClipBounds() != null) {
            int guideIndex = FaceAreaManager.getFacePositionIndex(
                    getContext(), faces, getClipBounds(), mapper, mDetectedFaceCount, mOrientation);
            // Speaks when the face count changed, or when a single face moved to a different
            // position index; the spoken count is the unclamped faces.length.
            if (isFaceCountChanged() || (mDetectedFaceCount == 1 && mFacePositionGuideIndex != guideIndex)) {
                FaceAreaManager.speak(getContext(), faces.length, guideIndex);
            }
            mFacePositionGuideIndex = guideIndex;
        }
    }

    private void init() {
        // Filling all ten slots up front lets onDraw index any i below the clamped count.
        for (int i = 0; i < 10; i++) {
            mFaceRectList.add(RectFFactory.create());
        }
        mDetectedFaceCount = 0;
        mOldDetectedFaceCount = 0;
        mIsFaceRectVisible = false;
        mRadius = getContext().getResources().getDimension(R.dimen.facerect_radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.facerect_stroke_width));
        mPaint.setColor(getResources().getColor(R.color.quickview_facerect_color, null));
        mPaint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    void hideFaceRectImmediately() {
        setVisibility(INVISIBLE);
        // Restores full alpha after a fade so the next time the view is shown it is opaque.
        setAlpha(1f);
    }

    void autoHideFaceRect() {
        if (mIsFaceRectVisible && mIsFaceRectAutoHideEnabled) {
            // Cleared before hiding so onDraw stops drawing and a count change is needed to show
            // outlines again.
            mIsFaceRectVisible = false;
            hideFaceRect(true);
        }
    }

    private final Runnable mHideFaceRectRunnable = new Runnable() {
        @Override
        public void run() {
            autoHideFaceRect();
        }
    };

    private void startHideFaceRectTimer() {
        Log.v(TAG, "startHideFaceRectTimer");
        // Removing the pending runnable first keeps a single hide scheduled, two seconds after the
        // latest call.
        removeCallbacks(mHideFaceRectRunnable);
        postDelayed(mHideFaceRectRunnable, DELAY_TIME_TO_HIDE_FACE_RECT);
    }

    public void clear() {
        // Only cancels a pending auto-hide; the stored rectangles and counts are untouched.
        removeCallbacks(mHideFaceRectRunnable);
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int getFaceCount() {
        return mDetectedFaceCount;
    }

    public void hideFaceRect(boolean withAnimation) {
        if (withAnimation) {
            // Fades alpha to 0 and only then makes the view INVISIBLE and resets alpha.
            animate()
                    .alpha(0f)
                    .setDuration(getResources().getInteger(R.integer.panorama_alpha_anim_duration))
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            hideFaceRectImmediately();
                        }
                    });
        } else {
            hideFaceRectImmediately();
        }
    }

    public boolean isFaceCountChanged() {
        return mDetectedFaceCount != mOldDetectedFaceCount;
    }

    public boolean isFaceRectVisible() {
        return mIsFaceRectVisible;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsFaceRectVisible) {
            return;
        }
        // Draws only the first mDetectedFaceCount slots; stale slots past that index are ignored.
        for (int i = 0; i < mDetectedFaceCount; i++) {
            RectF rectF = mFaceRectList.get(i);
            canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);
        }
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    public void resetFaceRect() {
        // Hides at once, without a fade.
        if (mIsFaceRectVisible) {
            mIsFaceRectVisible = false;
            hideFaceRect(false);
        }
        mOldDetectedFaceCount = 0;
        mDetectedFaceCount = 0;
        mFacePositionGuideIndex = -1;
    }

    public void setFaceRectAutoHideEnabled(boolean enable) {
        Log.v(TAG, "setFaceRectAutoHideEnabled : enable=" + enable);
        mIsFaceRectAutoHideEnabled = enable;
    }

    public void setFaceRectColor(int color) {
        mPaint.setColor(color);
    }

    public void setIsShowQuickselfieGuide(boolean isShowQuickselfieGuide) {
        mIsShowQuickselfieGuide = isShowQuickselfieGuide;
    }

    public void setQuickSelfie(boolean quickSelfie) {
        mIsQuickSelfie = quickSelfie;
    }

    public void updateFaceRect(Rect[] faces, Matrix mapper) {
        mDetectedFaceCount = faces.length;
        // Clamped to the ten preallocated slots.
        if (mDetectedFaceCount > 10) {
            mDetectedFaceCount = 10;
        }
        if (faces.length == 0) {
            // Guidance runs before the reset, so a change to zero faces can still be announced.
            handleFacePositionGuide(faces, mapper);
            mOldDetectedFaceCount = mDetectedFaceCount;
            resetFaceRect();
            return;
        }
        // Outlines are turned on only when the count changes; the same count after an auto-hide
        // keeps them hidden.
        if (isFaceCountChanged()) {
            mIsFaceRectVisible = true;
            if (mIsFaceRectAutoHideEnabled) {
                startHideFaceRectTimer();
            }
        }
        if (mIsFaceRectVisible) {
            for (int i = 0; i < mDetectedFaceCount; i++) {
                Rect face = faces[i];
                RectF faceRect = RectFFactory.create(face);
                mapper.mapRect(faceRect);
                // Enlarge the face rect by 10% around its center.
                float delX = (faceRect.width() * 1.1f - faceRect.width())
                        / 2f;
                float delY = (faceRect.height() * 1.1f - faceRect.height())
                        / 2f;
                faceRect.set(faceRect.left - delX, faceRect.top - delY, faceRect.right + delX,
                        faceRect.bottom + delY);
                // Copied into the preallocated slot so onDraw keeps reading the same RectF
                // objects.
                mFaceRectList.get(i).set(faceRect);
            }
            // In quick-selfie mode the slots are updated, but this method neither shows nor
            // redraws the view.
            if (!mIsQuickSelfie) {
                if (getVisibility() == VISIBLE) {
                    invalidate();
                } else {
                    setVisibility(VISIBLE);
                }
            }

        }
        handleFacePositionGuide(faces, mapper);
        // Stored last so the next call compares against this update's count.
        mOldDetectedFaceCount = mDetectedFaceCount;
    }

    public void updateFaceRectDrawingArea(Rect previewAreaRect) {
        setClipBounds(previewAreaRect);
    }
}
