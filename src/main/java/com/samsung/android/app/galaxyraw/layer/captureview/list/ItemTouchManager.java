/*
 * Routes multi-finger touches on the capture list to the item under the first finger so that item
 * can pinch-zoom, while a gesture detector sees every event. The holder is picked on ACTION_DOWN
 * and kept until the next down. A second finger makes the list intercept the gesture if that
 * holder is touchable and still bound. After that, onTouchEvent forwards move and pointer events
 * to the holder.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;

import java.util.Optional;
import com.samsung.android.compat.Sem;

public class ItemTouchManager extends GestureDetector.SimpleOnGestureListener
        implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat mGestureDetector;

    private ViewHolder mTargetViewHolder = null;

    public ItemTouchManager(Context context) {
        mGestureDetector = new GestureDetectorCompat(context, this);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // Finds the child nearest the touch point and keeps its holder only if it is the
                // capture ViewHolder type; otherwise pinch handling is off for this gesture.
                mTargetViewHolder = Optional.ofNullable(
                        Sem.seslFindNearChildViewUnder(recyclerView, ev.getX(), ev.getY())).map
                        (recyclerView::findContainingViewHolder).filter(ViewHolder.class::isInstance).map(ViewHolder.class::cast).orElse(null);
            }
            case MotionEvent.ACTION_POINTER_DOWN -> {
                if (mTargetViewHolder != null && mTargetViewHolder.getStateHelper().isItemTouchable() && mTargetViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mTargetViewHolder.onPinchZoomTouchEvent(ev);
                    return true;
                }
            }
        }
        return mGestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        if (mTargetViewHolder != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN,
                        MotionEvent.ACTION_MOVE -> {
                    if (mTargetViewHolder.getStateHelper().isItemTouchable()) {
                        mTargetViewHolder.onPinchZoomTouchEvent(ev);
                    }
                }
                // Cancel and pointer-up reach the holder even when it is no longer touchable, so
                // it can end the pinch.
                case MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_POINTER_UP -> mTargetViewHolder.onPinchZoomTouchEvent(ev);
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { /*ignore*/ }
}
