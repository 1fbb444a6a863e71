/*
 * Runs one fixed action on whatever object it receives, picked by the kind given to the
 * constructor. The action may be a zoom or scroll callback, an animator cancel, end or start,
 * clearing a collection, or a visibility or constraint change on a View. Each kind casts the
 * argument to the one type it expects, so the caller must pair a kind with objects of that type. A
 * mismatched object fails with ClassCastException before anything runs. The raw Consumer type lets
 * one instance stand in wherever a Consumer of any element type is needed, such as a forEach over
 * listeners or animators.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.Zoomable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.AbstractButtonAction;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderMagneticScrollHelper;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.CarouselLayoutManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomCurveData;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept. It is final, so one instance always performs the same action.
     */
    public final int kind;

    public ActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 28 have their own branches. Any other value falls through to
        // hiding a View with GONE.
        switch (this.kind) {
            case 0:
                ((Zoomable.ZoomEventListener) obj).onZoomEnded();
                break;
            case 1:
                ((Zoomable.ZoomEventListener) obj).onZoomStarted();
                break;
            case 2:
                // Kinds 2 and 3 share one helper and differ only in the second value passed to
                // LayoutUtil.connectVerticalChain: -1 for kind 2, 0 for kind 3.
                alignInParent((View) obj, -1);
                break;
            case 3:
                alignInParent((View) obj, 0);
                break;
            case 4:
                ((AbstractButtonAction) obj).cancelTouchEvent();
                break;
            case 5:
                ((AnimatedVectorDrawable) obj).reset();
                break;
            case 6:
                ((SpringAnimation) obj).cancel();
                break;
            case 7:
                ((SpringAnimation) obj).skipToEnd();
                break;
            case 8:
                ((ValueAnimator) obj).cancel();
                break;
            case 9:
                ((ValueAnimator) obj).end();
                break;
            case 10:
                ((List) obj).clear();
                break;
            case 11:
                ((ValueAnimator) obj).cancel();
                ((ValueAnimator) obj).removeAllListeners();
                break;
            case 12:
                ((ZoomCurveData) obj).clear();
                break;
            case 13:
                ((View) obj).setVisibility(View.INVISIBLE);
                break;
            case 14:
                ((ObjectAnimator) obj).cancel();
                break;
            case 15:
                ((ObjectAnimator) obj).cancel();
                break;
            case 16:
                ((View) obj).setVisibility(View.INVISIBLE);
                break;
            case 17:
                ((Animator) obj).start();
                break;
            case 18:
                ((AnimatorSet) obj).cancel();
                break;
            case 19:
                ((SparseIntArray) obj).clear();
                break;
            case 20:
                ((FloatZoomSliderContract.ScrollEventListener) obj).onFlingScrollStart();
                break;
            case 21:
                ((FloatZoomSliderContract.ScrollEventListener) obj).onFlingScrollEnd();
                break;
            case 22:
                ((FloatZoomSliderMagneticScrollHelper) obj).clear();
                break;
            case 23:
                ((Map) obj).clear();
                break;
            case 24:
                ((FloatZoomSliderContract.ScrollEventListener) obj).onScrollForward();
                break;
            case 25:
                ((FloatZoomSliderContract.ScrollEventListener) obj).onScrollBackward();
                break;
            case 26:
                ((ValueAnimator) obj).cancel();
                break;
            case 27:
                ((CarouselLayoutManager.CenterItemReachMaxSizeListener) obj).onMaxSizeReached();
                break;
            case 28:
                ZoomView.clearValueAnimator((ValueAnimator) obj);
                break;
            default:
                ((View) obj).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Needs a view whose parent is a ConstraintLayout, since the params are cast to
     * ConstraintLayout.LayoutParams.
     */
    private static void alignInParent(View view, int bottom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        LayoutUtil.connectVerticalChain(layoutParams, 0, bottom);
        // The params are set back on the view so that the edited constraints trigger a new layout
        // pass. Editing the object alone would not request one.
        view.setLayoutParams(layoutParams);
    }
}
