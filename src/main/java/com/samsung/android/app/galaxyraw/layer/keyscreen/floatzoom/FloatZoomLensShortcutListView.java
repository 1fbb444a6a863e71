/*
 * Shows the lens zoom shortcuts as a horizontal RecyclerView and keeps their look in step with the
 * preview. initialize builds the adapter and layout. The background methods switch between a dark
 * and a light style depending on where the list sits against a black area.
 * updateLensShortcutButton marks the button matching the current zoom, and the collapse and expand
 * methods slide the children with springs. Dark mode is kept both here and in the adapter: this
 * class repaints the children already shown, while the adapter applies it to rows bound later.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.databinding.FloatZoomShortcutBindingBase;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

public class FloatZoomLensShortcutListView extends RecyclerView {

    /**
     * These spring values are shared by collapse and expand; a damping ratio below 1 lets the
     * buttons overshoot slightly before settling.
     */
    private static final float SPRING_VI_STIFFNESS = 200f;
    private static final float SPRING_VI_DAMPING_RATIO = 0.75f;

    private boolean mIsDarkMode;
    private FloatZoomLensShortcutListAdapter mAdapter;
    private final Map<View, SpringAnimation> mSpringAnimations = new WeakHashMap<>();

    private float convertZoomLevelToZoomRatio(int zoomLevel) {
        // Integer division drops the last two digits before scaling, so levels differing only
        // there give the same ratio: 2550 becomes 25, then 2500, then 2.5f, and 2599 also gives
        // 2.5f.
        return (int) (zoomLevel / 100) * 100 / 1000f;
    }

    private static void setAdapterOrientation(int orientation, FloatZoomLensShortcutListAdapter adapter) {
        adapter.setOrientation(orientation);
    }

    private static void setAdapterDarkMode(boolean isDarkMode, FloatZoomLensShortcutListAdapter adapter) {
        adapter.setDarkMode(isDarkMode);
    }

    private void applyChildBackgroundState(boolean isNeedChange, FloatZoomShortcutBindingBase viewBinding) {
        FloatZoomLensShortcutButton button = (FloatZoomLensShortcutButton) viewBinding.getRoot();
        int drawable = R.drawable.float_zoom_shortcut_background_advanced;
        // Dark mode wins over the reduce-transparency style; isNeedChange only matters in light
        // mode.
        if (mIsDarkMode) {
            drawable = R.drawable.float_zoom_shortcut_background_advanced_dark;
        } else if (isNeedChange) {
            drawable = R.drawable.float_zoom_shortcut_background_advanced_change;
        }
        button.setBackground(AppCompatResources.getDrawable(getContext(), drawable));
    }

    private void applyShortcutButtonSelection(float zoomRatio, FloatZoomShortcutBindingBase viewBinding) {
        FloatZoomLensShortcutButton button = (FloatZoomLensShortcutButton) viewBinding.getRoot();
        // Both sides pass through the same conversion, so the exact float comparison selects the
        // button whose value truncates to the same ratio as the current zoom level.
        button.setSelected(convertZoomLevelToZoomRatio(button.getZoomValue()) == zoomRatio);
        int drawable = mIsDarkMode
                ? R.drawable.float_zoom_shortcut_background_advanced_dark
                : Util.isReduceTransparencyOn(getContext())
                        ? R.drawable.float_zoom_shortcut_background_advanced_change
                        : R.drawable.float_zoom_shortcut_background_advanced;
        button.setBackground(AppCompatResources.getDrawable(getContext(), drawable));
    }

    private void setDarkMode(boolean isDarkMode) {
        mIsDarkMode = isDarkMode;
        // The adapter only stores the flag for later binds; children already shown are repainted
        // by updateChildBackground.
        Optional.ofNullable((FloatZoomLensShortcutListAdapter) getAdapter())
                .ifPresent(adapter -> setAdapterDarkMode(isDarkMode, adapter));
    }

    private void updateChildBackground() {
        boolean isNeedChange = Util.isReduceTransparencyOn(getContext());
        for (int index = 0; index < getChildCount(); index++) {
            Optional.ofNullable((FloatZoomShortcutBindingBase) DataBindingUtil.bind(getChildAt(index)))
                    .ifPresent(new FloatZoomConsumer(0, this, isNeedChange));
        }
    }

    private void cancelSpring(View button) {
        // Removing and cancelling the old spring first keeps two springs from driving the same
        // view's translation at once.
        SpringAnimation running = mSpringAnimations.remove(button);
        if (running != null) {
            running.cancel();
        }
    }

    public void startCollapseAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            if (button != null) {
                cancelSpring(button);
                // Each child slides left by half its right edge: a child whose right edge is at
                // 300 px ends at translation -150.
                SpringAnimation springAnimation = new SpringAnimation(button, DynamicAnimation.TRANSLATION_X,
                    -button.getRight() / 2f);
                mSpringAnimations.put(button, springAnimation);
                springAnimation.getSpring().setStiffness(SPRING_VI_STIFFNESS);
                springAnimation.getSpring().setDampingRatio(SPRING_VI_DAMPING_RATIO);
                springAnimation.animateToFinalPosition(-button.getRight() / 2f);
            }
        }
    }

    public void startExpandAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            if (button != null) {
                cancelSpring(button);
                // The child is first placed at the collapsed offset, so expansion always starts
                // from there even if no collapse ran, and then springs back to 0.
                button.setTranslationX(-button.getRight() / 2f);
                SpringAnimation springAnimation = new SpringAnimation(button, DynamicAnimation.TRANSLATION_X, 0f);
                mSpringAnimations.put(button, springAnimation);
                springAnimation.getSpring().setStiffness(SPRING_VI_STIFFNESS);
                springAnimation.getSpring().setDampingRatio(SPRING_VI_DAMPING_RATIO);
                springAnimation.animateToFinalPosition(0);
            }
        }
    }

    public void onOrientationChanged(int orientation) {
        // Before initialize, mAdapter is null, so only the visible children are rotated; with an
        // adapter, the orientation is also stored for rows bound later.
        Optional.ofNullable(mAdapter)
                .ifPresent(adapter -> setAdapterOrientation(orientation, adapter));
        for (int index = 0; index < getChildCount(); index++) {
            AnimationUtil.rotationAnimation(getChildAt(index), orientation);
        }
    }

    public void setLensShortcutBackground(int blackAreaBottomPosY, int viewAbsoluteBottomPosY) {
        // The list is dark when its bottom lies below the black area's bottom in screen y: with
        // the black area ending at 400 and the view ending at 420, it turns dark.
        boolean isDarkMode = viewAbsoluteBottomPosY > blackAreaBottomPosY ? true : false;
        setDarkMode(isDarkMode);
        updateChildBackground();
    }

    public void updateLensShortcutBackground(int blackAreaBottomPosY, boolean isNeedChange, int viewAbsoluteBottomPosY) {
        // Only a change of state repaints. Leaving dark mode needs isNeedChange and a bottom above
        // the black area; entering it needs the opposite flag and the bottom plus the height to
        // pass that line, for example 300 + 120 = 420 > 400.
        if (isNeedChange && mIsDarkMode && viewAbsoluteBottomPosY < blackAreaBottomPosY) {
            setDarkMode(false);
            updateChildBackground();
        } else if (!isNeedChange && !mIsDarkMode && (viewAbsoluteBottomPosY + getHeight()) > blackAreaBottomPosY) {
            setDarkMode(true);
            updateChildBackground();
        }
    }

    public void updateLensShortcutButton(int zoomLevel) {
        float zoomRatio = convertZoomLevelToZoomRatio(zoomLevel);
        for (int index = 0; index < getChildCount(); index++) {
            Optional.ofNullable((FloatZoomShortcutBindingBase) DataBindingUtil.bind(getChildAt(index)))
                    .ifPresent(viewBinding -> applyShortcutButtonSelection(zoomRatio, viewBinding));
        }
    }

    public void initialize(List<CommandId> zoomShortcutList,
                           int orientation,
                           FloatZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener listener) {
        mAdapter = new FloatZoomLensShortcutListAdapter(getContext(), zoomShortcutList, listener);
        setAdapterOrientation(orientation, mAdapter);
        // Old children are cleared before the new adapter is set, so a second initialize starts
        // from an empty list.
        removeAllViews();
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The guard keeps repeated initialize calls from stacking decorations and multiplying the
        // gaps.
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new ContentsItemDecoration());
        }
        setAdapter(mAdapter);
    }

    public void initializeLensShortcutBackground(int blackAreaBottomPosY, int viewAbsoluteBottomPosY) {
        // If the view has not been laid out yet, the background is set after the next global
        // layout instead. The listener removes itself so it runs once, using the arguments
        // captured at this call.
        if (isLaidOut()) {
            setLensShortcutBackground(blackAreaBottomPosY, viewAbsoluteBottomPosY);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setLensShortcutBackground(blackAreaBottomPosY, viewAbsoluteBottomPosY);
                }
            });
        }
    }

    public class ContentsItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            // The first item is pushed past the zoom background's width plus one gap; every other
            // item, including a view with no adapter position, gets one gap on its left.
            if (position == 0) {
                int start = getResources().getDimensionPixelSize(R.dimen.float_zoom_background_width);
                start += getResources().getDimensionPixelSize(R.dimen.float_zoom_shortcut_item_gap);
                outRect.set(start, 0, 0, 0);
            } else {
                outRect.set(getResources().getDimensionPixelSize(R.dimen.float_zoom_shortcut_item_gap), 0, 0, 0);
            }
        }
    }

    /**
     * These static forwarders let the selector-based helper classes and lambdas reach the private
     * methods; applyChildBackground is the one FloatZoomConsumer uses.
     */
    public static void applyOrientation(int orientation, FloatZoomLensShortcutListAdapter adapter) {
        setAdapterOrientation(orientation, adapter);
    }

    public static void applyZoomRatioSelection(FloatZoomLensShortcutListView listView, float zoomRatio, FloatZoomShortcutBindingBase viewBinding) {
        listView.applyShortcutButtonSelection(zoomRatio, viewBinding);
    }

    public static void applyChildBackground(FloatZoomLensShortcutListView listView, boolean isNeedChange, FloatZoomShortcutBindingBase viewBinding) {
        listView.applyChildBackgroundState(isNeedChange, viewBinding);
    }

    public static void applyDarkMode(boolean isDarkMode, FloatZoomLensShortcutListAdapter adapter) {
        setAdapterDarkMode(isDarkMode, adapter);
    }

    public FloatZoomLensShortcutListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
