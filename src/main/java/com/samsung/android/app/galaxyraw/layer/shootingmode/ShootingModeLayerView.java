/*
 * Hosts a single child layer in the bound shootingModeLayer container and routes events to it.
 * addView swaps in the new child and caches it as the orientation, touch and optional
 * TouchAeAfRestrictedAreaDelegate target, and clear drops those references. Orientation changes
 * are stored in mOrientation, so a child added later still receives the latest value after its
 * first layout. Volume and back key events go through a separate adapter built by
 * getKeyEventListener, which forwards them to the listeners set through the two setters.
 * setViewBinding must run before addView or clear, since both dereference the binding.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmode;

import app.databinding.ShootingModeLayerBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.TouchAeAfRestrictedAreaDelegate;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.Optional;

public class ShootingModeLayerView extends FrameLayout implements ShootingModeLayerManager, ShootingModeLayerContract.View,
        LayerManager.ViewOrientationEventListener, LayerTouchEventListener {
    private static final String TAG = "ShootingModeLayerView";
    /**
     * Set only by setViewBinding; a binding of another class fails the cast there.
     */
    private ShootingModeLayerBinding mViewBinding;
    private ShootingModeLayerManager.BackInvokeEventListener mBackInvokeEventListener;
    private ShootingModeLayerManager.VolumeKeyEventListener mVolumeKeyEventListener;
    /**
     * These three point at the child last passed to addView, or are null before the first addView
     * and after clear.
     */
    private LayerManager.ViewOrientationEventListener mViewOrientationEventListener;
    private LayerTouchEventListener mLayerTouchEventListener;
    /**
     * Null when the current child does not implement TouchAeAfRestrictedAreaDelegate, which makes
     * the restricted-rect getters fall back to factory rects.
     */
    private TouchAeAfRestrictedAreaDelegate mTouchAeAfRestrictedAreaDelegate;
    /**
     * Last orientation received, 0 until onOrientationChanged first runs; it is replayed to each
     * newly added child.
     */
    private int mOrientation;

    public ShootingModeLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Logs the start timestamp; the matching end timestamp is logged when setViewBinding
        // receives the binding.
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }

    /**
     * This constructor logs nothing, so only the two-argument path produces the start timestamp.
     */
    public ShootingModeLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewBinding(ViewDataBinding viewBinding) {
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
        mViewBinding = (ShootingModeLayerBinding) viewBinding;
    }

    @Override
    public void setPresenter(ShootingModeLayerContract.Presenter presenter) {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void addView(ViewGroup viewGroup) {
        // MATCH_PARENT in both directions makes the child fill the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Removing existing children first keeps at most one child layer in the container, which
        // the single cached listener fields assume.
        mViewBinding.shootingModeLayer.removeAllViews();
        mViewBinding.shootingModeLayer.addView(viewGroup, layoutParams);
        // Both casts throw ClassCastException if the child does not implement these interfaces;
        // the restricted-area delegate below is optional instead.
        mViewOrientationEventListener = (LayerManager.ViewOrientationEventListener) viewGroup;
        mLayerTouchEventListener = (LayerTouchEventListener) viewGroup;
        // filter yields an empty Optional for a child without the delegate interface, so orElse
        // stores null instead of throwing.
        mTouchAeAfRestrictedAreaDelegate = Optional.of(viewGroup)
                .filter(v -> v instanceof TouchAeAfRestrictedAreaDelegate)
                .map(v -> (TouchAeAfRestrictedAreaDelegate) viewGroup)
                .orElse(null);
        // Hand the current orientation to the added layer once, after its first layout.
        viewGroup.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int aLeft, int aTop, int aRight, int aBottom, int bLeft, int bTop, int bRight, int bBottom) {
                // Reads mOrientation at layout time, not at addView time, so a rotation that
                // arrives between the two is still delivered.
                notifyOrientationChanged(ShootingModeLayerView.this
                        .mOrientation, (LayerManager.ViewOrientationEventListener)view);
                // Removing itself inside the callback makes this a one-shot notification; later
                // changes reach the child through onOrientationChanged instead.
                view.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    public void setVolumeKeyEventListener(ShootingModeLayerManager.VolumeKeyEventListener volumeKeyEventListener) {
        mVolumeKeyEventListener = volumeKeyEventListener;
    }

    @Override
    public void setBackInvokedEventListener(ShootingModeLayerManager.BackInvokeEventListener backInvokeEventListener) {
        mBackInvokeEventListener = backInvokeEventListener;
    }

    @Override
    public void clear() {
        // The child views are removed and the listener fields are reset until the next addView.
        mViewBinding.shootingModeLayer.removeAllViews();
        // mOrientation and the key event listeners are left in place, so they survive a clear and
        // apply to the next child.
        mViewOrientationEventListener = null;
        mLayerTouchEventListener = null;
        mTouchAeAfRestrictedAreaDelegate = null;

    }

    /**
     * Returns a new adapter on each call that reads the listener fields when an event arrives, so
     * listeners set after this call are still used, but both must be set before the first back or
     * volume event or the call on the null field throws.
     */
    public LayerKeyEventListenerAdapter getKeyEventListener() {
        return new LayerKeyEventListenerAdapter() {

            @Override
            public boolean onBackInvoked() {
                // Returns the back listener's result unchanged: true only when it consumed the
                // back event.
                if (mBackInvokeEventListener.onBackInvoked()) {
                    return true;
                }

                return false;
            }
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Only volume up and down are offered to the volume listener; any other key, or a
                // volume key the listener declines, falls through to the adapter's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    if (mVolumeKeyEventListener.onVolumeKeyDown(keyCode)) {
                        return true;
                    }
                }

                return super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                // Mirrors onKeyDown for key release, calling onVolumeKeyUp instead.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    if (mVolumeKeyEventListener.onVolumeKeyUp(keyCode)) {
                        return true;
                    }
                }

                return super.onKeyUp(keyCode, event);
            }
        };
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Stored even when no child is attached, so the next addView can replay it.
        mOrientation = orientation;
        Optional.ofNullable(mViewOrientationEventListener).ifPresent(listener -> {
            notifyOrientationChanged(orientation, listener);
        });
    }

    @Override
    public boolean onLayerTouchEvent(MotionEvent motionEvent) {
        // Without a child the touch is reported as not consumed.
        if (mLayerTouchEventListener != null) {
            return mLayerTouchEventListener.onLayerTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public Rect getTouchAeAfRestrictedLeftGlobalRect() {
        // Delegates to the child when it provides restricted areas, otherwise builds a new rect
        // from RectFactory on each call.
        return Optional.ofNullable(mTouchAeAfRestrictedAreaDelegate)
                .map(TouchAeAfRestrictedAreaDelegate::getTouchAeAfRestrictedLeftGlobalRect)
                .orElseGet(() -> createLeftRestrictedRect());
    }

    @Override
    public Rect getTouchAeAfRestrictedRightGlobalRect() {
        // Same fallback as the left getter, applied to the right area.
        return Optional.ofNullable(mTouchAeAfRestrictedAreaDelegate)
                .map(TouchAeAfRestrictedAreaDelegate::getTouchAeAfRestrictedRightGlobalRect)
                .orElseGet(() -> createRightRestrictedRect());
    }

    private static Rect createRightRestrictedRect() {
        return RectFactory.create();
    }

    private static Rect createLeftRestrictedRect() {
        return RectFactory.create();
    }

    /**
     * Static helper shared by the replay in addView and the live forwarding in
     * onOrientationChanged.
     */
    private static void notifyOrientationChanged(int orientation, LayerManager.ViewOrientationEventListener viewOrientationEventListener) {
        viewOrientationEventListener.onOrientationChanged(orientation);
    }
}
