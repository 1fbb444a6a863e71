/*
 * Lets the user pinch a copy of this layout up to 5× and drag it around, then animates the copy
 * back when the fingers lift. A second finger going down asks the Strategy for a copy view and
 * places it at this layout's window position. The copy and a tinted shadow go into a container
 * found in the activity's decor view, and this layout is hidden. During the gesture the
 * ScaleGestureDetector scales the copy and moves drag it by the drift of the finger centroid.
 * Lifting a finger runs a return animation whose end action removes the copy and shadow and shows
 * this layout again. Events arrive through handleTouchEvent, and setStrategy must be called first
 * or no zoom ever starts.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.Zoomable;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.ArrayList;
import java.util.List;

public class ZoomableConstraintLayout extends ConstraintLayout implements Zoomable {
    private static final String TAG = "ZoomableConstraintLayout";

    private static final float MIN_SCALE_FACTOR = 1.f;
    private static final float MAX_SCALE_FACTOR = 5.f;

    /**
     * Listeners are told when a zoom starts and ends. Each listener appears at most once, because
     * registration skips ones already present.
     */
    private final List<ZoomEventListener> mZoomEventListeners = new ArrayList<>();
    /**
     * Window position of this layout, captured when a zoom starts. It is the base for the copy's
     * translation while dragging and the target of the return animation.
     */
    private final Point mTargetViewCoordinates = PointFactory.create();
    /**
     * Centroid of the fingers when the second finger went down. Drag offsets are measured from
     * this point.
     */
    private final Point mStartCenterCoordinates = PointFactory.create();
    /**
     * Size used to centre the copy horizontally over this layout in the return animation. It stays
     * 0×0 until setZoomableSize is called.
     */
    private Size mZoomableSize = SizeFactory.create(0, 0);
    private ScaleGestureDetector mScaleGestureDetector;
    private ViewGroup mTargetContainer;
    private View mShadow;
    private View mZoomableView;
    private Strategy mStrategy = null;
    private boolean mIsZoomed = false;
    /**
     * Set while the return animation runs. handleTouchEvent ignores all events until it clears, so
     * a new pinch cannot start over a copy that is still flying back.
     */
    private boolean mAnimatingZoomEnding = false;

    /**
     * Runs from the return animation's end action and also directly from clear(), so it must cope
     * with no zoom having happened yet.
     */
    private final Runnable mEndingZoomAction = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "perform ending zoom action");
            // The container is only looked up when a zoom starts, so before the first zoom there
            // is nothing to remove from.
            if (mTargetContainer != null) {
                removeFromDecorView(mShadow);
                removeFromDecorView(mZoomableView);
            }
            setVisibility(VISIBLE);
            mZoomableView = null;
            mStartCenterCoordinates.set(0, 0);
            mAnimatingZoomEnding = false;
            mIsZoomed = false;
        }
    };

    public ZoomableConstraintLayout(Context context) {
        this(context, null);
    }

    public ZoomableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());
    }

    /**
     * Scale gestures only take effect on the copy created by startZoomingView. Without a copy,
     * onScale returns false and the zoom flag stays false.
     */
    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private static final String TAG = ZoomableConstraintLayout.TAG + "@ScaleGestureListener";
        private float mScaleFactor = 1.0f; // current scale factor

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mZoomableView == null) {
                return false;
            }

            // The detector reports the change since the last event, so the factors are multiplied
            // together and then clamped. For example, 1.0 × 1.5 = 1.5, and then × 4 = 6 is clamped
            // to 5.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(MIN_SCALE_FACTOR,
                    Math.min(mScaleFactor, MAX_SCALE_FACTOR));

            mZoomableView.setScaleX(mScaleFactor);
            mZoomableView.setScaleY(mScaleFactor);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Log.d(TAG, "onScaleBegin");
            // The zoom counts as active only when a copy exists to scale.
            mIsZoomed = mZoomableView != null;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d(TAG, "onScaleEnd");
            // Each gesture scales a fresh copy, so the accumulated factor restarts at 1 instead of
            // carrying over from the previous pinch.
            mScaleFactor = 1.f;
        }
    }

    private void addToDecorView(View view) {
        // Removing first means a reused view, such as the shadow from an earlier zoom, can be
        // added again. It also places each view last, above its siblings. Because the shadow is
        // added before the copy, the copy draws on top of it.
        mTargetContainer.removeView(view);
        mTargetContainer.addView(view);
    }

    /**
     * Returns the position relative to the window, not the screen, which matches the decor-view
     * container the copy is placed in.
     */
    private Point getViewCoordinates(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return PointFactory.create(location[0], location[1]);
    }

    private boolean startZoomingView() {
        Log.i(TAG, "startZoomingView");
        if (!isZoomable()) {
            return false;
        }

        // The context must be an Activity, because the cast fails otherwise.
        Activity activity = (Activity) getContext();
        mTargetContainer = activity.getWindow().getDecorView().findViewById(R.id.main_layer_captureview_layer);
        mZoomableView = mStrategy.createZoomableView();

        Point viewCoordinates = getViewCoordinates(this);
        mTargetViewCoordinates.set(viewCoordinates.x, viewCoordinates.y);

        mZoomableView.setX(mTargetViewCoordinates.x);
        mZoomableView.setY(mTargetViewCoordinates.y);

        // The shadow is created once and kept between zooms. Its background color is set again
        // every time because endZoomingView clears it after the fade-out.
        if (mShadow == null) {
            mShadow = new View(getContext());
        }
        mShadow.setBackgroundColor(getContext().getColor(R.color.capture_zoom_view_shadow_color));

        addToDecorView(mShadow);
        addToDecorView(mZoomableView);
        // This layout is made invisible rather than gone, so it keeps its place in the layout
        // while only the copy shows.
        setVisibility(View.INVISIBLE);

        mShadow.startAnimation(AnimationUtil.getAlphaAnimation(0f, 1f, 100));
        return true;
    }

    private void endZoomingView() {
        Log.i(TAG, "endZoomingView");
        if (mZoomableView != null) {
            mAnimatingZoomEnding = true;
            // The copy returns over 400 ms to scale 1 at the captured y and a centred x = targetX
            // − (zoomableWidth − width)/2. For example, with targetX 100, zoomable width 1200 and
            // own width 1000, x = 100 − 100 = 0. The end action then tears the zoom down.
            mZoomableView.animate()
                    .x(mTargetViewCoordinates.x - (mZoomableSize.getWidth() - getWidth()) / 2.f)
                    .y(mTargetViewCoordinates.y)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(400L)
                    .setInterpolator(new PathInterpolator(0.4f, 0.6f, 0.f, 1.f))
                    .withEndAction(mEndingZoomAction)
                    .start();
        }

        if (mShadow != null) {
            Animation alphaAnimation = AnimationUtil.getAlphaAnimation(1f, 0f, 100);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mShadow != null) {
                        // Removing the background after the fade keeps the shadow from drawing at
                        // full alpha once the animation stops.
                        mShadow.setBackground(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mShadow.startAnimation(alphaAnimation);
        }
    }

    private void removeFromDecorView(View view) {
        mTargetContainer.removeView(view);
    }

    private Point getCenterCoordinates(MotionEvent e) {
        if (e.getPointerCount() >= 1) {
            int sumX = 0, sumY = 0;
            for (int i = 0, pointerCount = e.getPointerCount(); i < pointerCount; ++i) {
                // Compound assignment truncates each float coordinate into the int sum. For
                // example, pointers at x 100.7 and 300.2 give 100 then 400, and the centroid x is
                // 400/2 = 200.
                sumX += e.getX(i);
                sumY += e.getY(i);
            }
            return PointFactory.create(sumX / e.getPointerCount(), sumY / e.getPointerCount());
        }
        // With no pointers the centroid is the origin.
        return PointFactory.create();
    }

    @Override
    public void handleTouchEvent(MotionEvent event) {
        if (mAnimatingZoomEnding) {
            return;
        }

        // Every event goes to the detector before the switch, so its gesture state stays
        // consistent even for actions the switch ignores.
        mScaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                handleTouchPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handleTouchPointerUp(event);
                break;
            default:
                break;
        }
    }

    private void handleTouchUp() {
        if (mIsZoomed) {
            endZoomingView();
            mZoomEventListeners.forEach(ZoomEventListener::onZoomEnded);
        }
    }

    private void handleTouchPointerUp(MotionEvent event) {
        // The pointer count at ACTION_POINTER_UP still includes the finger being lifted. Going
        // from two fingers to one ends the zoom, but lifting one of three fingers does not.
        if (event.getPointerCount() <= 2 && mIsZoomed) {
            endZoomingView();
            mZoomEventListeners.forEach(ZoomEventListener::onZoomEnded);
        }
    }

    private void handleTouchMove(MotionEvent event) {
        if (event.getPointerCount() <= 2) {
            if (mIsZoomed && mZoomableView != null) {
                Point center = getCenterCoordinates(event);
                float centerOffsetX = center.x - mStartCenterCoordinates.x;
                float centerOffsetY = center.y - mStartCenterCoordinates.y;
                // Translation = centroid drift + captured window position. For example, a start
                // centroid of (500, 800), a current centroid of (540, 760) and a target of (0,
                // 200) give a translation of (40, 160).
                mZoomableView.setTranslationX(centerOffsetX + mTargetViewCoordinates.x);
                mZoomableView.setTranslationY(centerOffsetY + mTargetViewCoordinates.y);
            }
        }
    }

    private void handleTouchPointerDown(MotionEvent event) {
        // At ACTION_POINTER_DOWN a count of at most 2 means this is the second finger. A third
        // finger does not restart the zoom.
        if (event.getPointerCount() <= 2) {
            Point center = getCenterCoordinates(event);
            mStartCenterCoordinates.set(center.x, center.y);
            // Listeners hear onZoomStarted only when a copy was actually created, meaning a
            // strategy is set and it reports zoom as available.
            mIsZoomed = startZoomingView();
            if (mIsZoomed) {
                mZoomEventListeners.forEach(ZoomEventListener::onZoomStarted);
            }
        }
    }

    @Override
    public boolean isZoomed() {
        return mIsZoomed;
    }

    @Override
    public void registerZoomEventListener(ZoomEventListener listener) {
        if (!mZoomEventListeners.contains(listener)) {
            mZoomEventListeners.add(listener);
        }
    }

    @Override
    public void unregisterZoomEventListener(ZoomEventListener listener) {
        mZoomEventListeners.remove(listener);
    }

    @Override
    public void setZoomableSize(Size size) {
        mZoomableSize = size;
    }

    @Override
    public void setStrategy(Strategy strategy) {
        mStrategy = strategy;
    }

    @Override
    public boolean isZoomable() {
        return mStrategy != null && mStrategy.isZoomAvailable();
    }

    @Override
    public void clear() {
        // Any zoom in progress is torn down at once, without the return animation. Dropping the
        // strategy then makes isZoomable false until setStrategy is called again.
        mEndingZoomAction.run();
        mStrategy = null;
    }
}
