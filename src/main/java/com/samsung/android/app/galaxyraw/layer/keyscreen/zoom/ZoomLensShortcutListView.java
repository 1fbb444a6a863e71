/*
 * Shows the lens shortcut buttons as a horizontal RecyclerView and keeps them in step with the
 * zoom state: which button is selected, which ripple background each uses, and a spring slide-in
 * or slide-out. initialize() must run first to create the adapter, layout manager and spacing
 * decoration. The background depends on mIsDarkMode, which is set by comparing a vertical position
 * with the top of an external button and is also passed to the adapter.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.databinding.ZoomShortcutItemBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomConsumer;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

public class ZoomLensShortcutListView extends RecyclerView {
    /**
     * Both collapse and expand springs use these values; a damping ratio below 1 lets the buttons
     * overshoot slightly before settling.
     */
    private static final float SPRING_VI_DAMPING_RATIO = 0.75f;
    private static final float SPRING_VI_STIFFNESS = 200.0f;
    private ZoomLensShortcutListAdapter mAdapter;
    private boolean mIsDarkMode;
    /**
     * Holds the spring currently moving each child, so a new animation can cancel the old one
     * first; weak keys let dropped children be collected.
     */
    private final Map<View, SpringAnimation> mSpringAnimations = new WeakHashMap<>();

    public class ContentsItemDecoration extends ItemDecoration {
        private ContentsItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The first item gets both spacing dimensions as its left offset, and every later item
            // gets only the start spacing. For example, with 12 and 8 pixels, item 0 is shifted by
            // 20 and the rest by 8.
            if (parent.getChildAdapterPosition(view) == 0) {
                int lastShortcutbuttonSpacing = ZoomLensShortcutListView.this.getResources()
                        .getDimensionPixelSize(R.dimen.zoom_shortcut_button_start_end_spacing);
                int additionalMargin = ZoomLensShortcutListView.this.getResources()
                        .getDimensionPixelSize(R.dimen.zoom_shortcut_button_start_spacing);
                outRect.set(lastShortcutbuttonSpacing + additionalMargin, 0, 0, 0);
                return;
            }
            outRect.set(
                    ZoomLensShortcutListView.this.getResources().getDimensionPixelSize(R.dimen.zoom_shortcut_button_start_spacing),
                    0, 0, 0);
        }
    }

    public ZoomLensShortcutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Truncates the zoom level to whole hundreds before converting it to a ratio.
    private float convertZoomLevelToZoomRatio(int zoomLevel) {
        // For example, a level of 1299 becomes 12, then 1200, then 1.2f, so every level from 1200
        // to 1299 gives the same ratio.
        return zoomLevel / 100 * 100 / 1000.0f;
    }

    private void setDarkMode(boolean isDark) {
        this.mIsDarkMode = isDark;
        Optional.ofNullable((ZoomLensShortcutListAdapter) getAdapter())
                .ifPresent(adapter -> adapter.setDarkMode(isDark));
    }

    private void updateChildBackground() {
        // The setting is read once per pass, and children whose binding comes back null are
        // skipped by the Optional.
        boolean reduceTransparency = Util.isReduceTransparencyOn(getContext());
        for (int i = 0; i < getChildCount(); i++) {
            Optional.ofNullable((ZoomShortcutItemBinding) DataBindingUtil.bind(getChildAt(i)))
            .ifPresent(new FloatZoomConsumer(2, this, reduceTransparency));
        }
    }

    public static void forwardUpdateChildBackground(ZoomLensShortcutListView view, boolean reduceTransparency, ZoomShortcutItemBinding binding) {
        ZoomLensShortcutButton button = (ZoomLensShortcutButton) binding.getRoot();
        // Dark mode takes precedence; the reduce-transparency setting only chooses between the
        // opaque and transparent ripple when the list is not dark.
        int resId = view.mIsDarkMode ? R.drawable.ripple_rect_zoom_shortcut_list_dark
                : reduceTransparency ? R.drawable.ripple_rect_zoom_shortcut_list_not_transparent
                : R.drawable.ripple_rect_zoom_shortcut_list_transparent;
        button.setBackground(AppCompatResources.getDrawable(view.getContext(), resId));
    }

    public void initialize(List<CommandId> shortcutObjectList, int orientation,
            ZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener listener) {
        this.mAdapter = new ZoomLensShortcutListAdapter(getContext(), shortcutObjectList, listener);
        this.mAdapter.setOrientation(orientation);
        removeAllViews();
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // initialize() can run more than once, and adding a decoration each time would stack the
        // offsets, so only the first call adds one.
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new ContentsItemDecoration());
        }
        setAdapter(this.mAdapter);
    }

    public void initializeLensShortcutBackground(int externalButtonTop, int currentY) {
        // If the view has not been laid out yet, the update waits for the next global layout; the
        // listener removes itself first so it fires once.
        if (isLaidOut()) {
            setLensShortcutBackground(externalButtonTop, currentY);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ZoomLensShortcutListView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ZoomLensShortcutListView.this.setLensShortcutBackground(externalButtonTop, currentY);
                }
            });
        }
    }

    public void onOrientationChanged(int orientation) {
        Optional.ofNullable(this.mAdapter)
                .ifPresent(adapter -> adapter.setOrientation(orientation));
        for (int index = 0; index < getChildCount(); index++) {
            AnimationUtil.rotationAnimation(getChildAt(index), orientation);
        }
    }

    public void setLensShortcutBackground(int externalButtonTop, int currentY) {
        // Dark only when currentY is greater than externalButtonTop: with a top of 500, a currentY
        // of 600 gives dark, while 500 or 400 gives light.
        setDarkMode(currentY > externalButtonTop);
        updateChildBackground();
    }

    private void cancelSpring(View view) {
        SpringAnimation running = mSpringAnimations.remove(view);
        if (running != null) {
            running.cancel();
        }
    }

    public void startCollapseAnimation() {
        for (int loop = 0; loop < getChildCount(); loop++) {
            View view = getChildAt(loop);
            if (view != null) {
                cancelSpring(view);
                // Each child slides left by half its right edge; a child whose right is 240 ends
                // at translationX -120, so children further right travel further.
                SpringAnimation springAnimationT = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, (-((float) view.getRight())) / 2.0f);
                mSpringAnimations.put(view, springAnimationT);
                springAnimationT.getSpring().setStiffness(SPRING_VI_STIFFNESS);
                springAnimationT.getSpring().setDampingRatio(SPRING_VI_DAMPING_RATIO);

                springAnimationT.animateToFinalPosition((-((float) view.getRight())) / 2.0f);
            }
        }
    }

    public void startExpandAnimation() {
        for (int loop = 0; loop < getChildCount(); loop++) {
            View view = getChildAt(loop);
            if (view != null) {
                cancelSpring(view);
                // The child jumps to the collapsed offset first, so the expand always starts from
                // the same place even after an interrupted collapse.
                view.setTranslationX((-((float) view.getRight())) / 2.0f);
                SpringAnimation springAnimationT = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0.0f);
                mSpringAnimations.put(view, springAnimationT);
                springAnimationT.getSpring().setStiffness(SPRING_VI_STIFFNESS);
                springAnimationT.getSpring().setDampingRatio(SPRING_VI_DAMPING_RATIO);
                springAnimationT.animateToFinalPosition(0.0f);
            }
        }
    }

    public void updateLensShortcutBackground(int externalButtonTop, boolean hasFocus, int currentY) {
        // Leaving dark needs focus and currentY above the button top; entering dark needs no focus
        // and the list's bottom edge, getHeight() + currentY, past it. With a top of 500 and a
        // height of 80, an unfocused list at 450 turns dark because 530 > 500.
        if (hasFocus && this.mIsDarkMode && currentY < externalButtonTop) {
            setDarkMode(false);
            updateChildBackground();
        } else if (!hasFocus && !this.mIsDarkMode && getHeight() + currentY > externalButtonTop) {
            setDarkMode(true);
            updateChildBackground();
        }
    }

    public void updateLensShortcutButton(int zoomValue) {
        // The current level and each button's value go through the same truncation, so exact float
        // comparison works: a zoom of 1050 selects the button valued 1000, since both give 1.0f.
        float ratio = convertZoomLevelToZoomRatio(zoomValue);
        for (int i = 0; i < getChildCount(); i++) {
            Optional.ofNullable((ZoomShortcutItemBinding) DataBindingUtil.bind(getChildAt(i)))
            .ifPresent(binding -> {
                ZoomLensShortcutButton button = (ZoomLensShortcutButton) binding.getRoot();
                boolean isSelected = ratio == convertZoomLevelToZoomRatio(button.getZoomValue());
                button.setSelected(isSelected);
                // The background uses the same precedence as forwardUpdateChildBackground, but
                // here the transparency setting is read again for each child.
                int resId = this.mIsDarkMode ? R.drawable.ripple_rect_zoom_shortcut_list_dark
                        : Util.isReduceTransparencyOn(getContext()) ? R.drawable.ripple_rect_zoom_shortcut_list_not_transparent
                        : R.drawable.ripple_rect_zoom_shortcut_list_transparent;
                button.setBackground(AppCompatResources.getDrawable(getContext(), resId));
            });
        }
    }
}
