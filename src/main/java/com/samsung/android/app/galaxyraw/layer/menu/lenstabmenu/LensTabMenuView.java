/*
 * Shows one icon tab per lens sub-option and tags each tab with its setting value. A divider under
 * the current tab jumps or slides between positions. initialize adds the tabs and their
 * accessibility labels, then calls the presenter, whose onInitialize calls refreshLayout to size
 * the tabs and attach the tab listener. mTabWidth and mBgTranslationX are shared by sizing,
 * refreshTab and the expand/collapse animation, which scales root width, alpha and the divider
 * with a progress from 0 to 1. When a slide between tabs ends, the menu collapses and the
 * presenter is asked to close it.
 */
package com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Objects;

import app.camera.commandmap.CommandIdMap;
import app.camera.menu.CommandMenuRegistry;
import app.databinding.GuidelinesBinding;
import app.databinding.TabBarBinding;
import interpolator.CubicBezierInterpolator;

public class LensTabMenuView extends AbstractMenuView<LensTabMenuContract.Presenter> implements LensTabMenuContract.View, TabLayout.OnTabSelectedListener {
    /**
     * Divider offset for the current tab, equal to position times mTabWidth plus an edge offset;
     * the expand/collapse animation scales it by progress.
     */
    private float mBgTranslationX;
    /**
     * Index of the tab marked current, or -1 before any tab is set; refreshTab compares it with
     * the new position to choose a jump or a slide.
     */
    private int mCurrentTab;
    /**
     * Width given to every tab by refreshTabLayout; it stays 0 until then, so animated widths are
     * 0 before the layout is refreshed.
     */
    private int mTabWidth;
    private TabBarBinding mViewBinding;

    public LensTabMenuView(Context context) {
        super(context);
        this.mTabWidth = 0;
        this.mBgTranslationX = 0.0f;
        this.mCurrentTab = -1;
        initView();
    }

    /**
     * The setting value goes into the tab tag, which getTabPosition, onTabSelected and
     * getSelectedTabSettingValue read back as an Integer.
     */
    private TabLayout.Tab getNewTab(int value, int iconId) {
        TabLayout.Tab tabPos = this.mViewBinding.tabLayout.newTab();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(iconId);
        tabPos.setCustomView(imageView);
        tabPos.setTag(value);
        return tabPos;
    }

    /**
     * For example, with tags [5, 7] a value of 7 gives 1 and a value of 9 gives -1.
     */
    private int getTabPosition(int tabSettingValue) {
        for (int i = 0; i < this.mViewBinding.tabLayout.getTabCount(); i++) {
            if ((Integer) this.mViewBinding.tabLayout.getTabAt(i).getTag() == tabSettingValue) {
                return i;
            }
        }
        return -1;
    }

    private void initView() {
        this.mViewBinding = TabBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void addCommandTabItem(@NonNull CommandId commandId) {
        TabLayout tabLayout = this.mViewBinding.tabLayout;
        // Only the first tab added is selected on insertion, since the tab count is 0 at that
        // point.
        tabLayout.addTab(getNewTab(CommandIdMap.getSettingValue(commandId), CommandMenuRegistry.getMenuItem(commandId).primaryId), tabLayout.getTabCount() == 0);
    }

    private void onRefreshAnimationUpdate(ValueAnimator valueAnimator) {
        this.mViewBinding.tabDivider.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    private void onTabAnimationUpdate(ValueAnimator valueAnimator) {
        updateViewByAnimator(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    public static void addCommandTab(LensTabMenuView view, CommandId commandId) {
        view.addCommandTabItem(commandId);
    }

    /**
     * The static bridges give TabAnimatorUpdateListener access to this view's private update
     * methods.
     */
    public static void handleTabAnimationUpdate(LensTabMenuView view, ValueAnimator valueAnimator) {
        view.onTabAnimationUpdate(valueAnimator);
    }

    public static void handleRefreshAnimationUpdate(LensTabMenuView view, ValueAnimator valueAnimator) {
        view.onRefreshAnimationUpdate(valueAnimator);
    }

    public static TabBarBinding getBinding(LensTabMenuView view) {
        return view.mViewBinding;
    }

    /**
     * The widest measured tab plus padding on both sides sets one shared width, reduced so that
     * all tabs fit the maximum. For example, a widest tab of 100, padding 8, 4 tabs and a maximum
     * of 400 give a padded width of 116; 464 is above 400, so each tab gets 100 and the row gets
     * 400.
     */
    private void refreshTabLayout() {
        float maxWidth;
        int tabPadding = (int) getResources().getDimension(R.dimen.lens_tab_padding);
        // On foldable devices the limit is the screen width; otherwise it is a fixed dimension
        // resource.
        if (FoldUtil.isFoldableDevice()) {
            Size screenPixels = Util.getScreenPixels(getContext());
            Objects.requireNonNull(screenPixels);
            maxWidth = screenPixels.getWidth();
        } else {
            maxWidth = getResources().getDimension(2131168032);
        }
        // The width is measured afresh, so an earlier refresh's padding is not added again.
        this.mTabWidth = 0;
        // Measure specs of 0 mean UNSPECIFIED, so each tab reports its natural width.
        this.mViewBinding.tabLayout.measure(0, 0);
        for (int i = 0; i < this.mViewBinding.tabLayout.getTabCount(); i++) {
            // Tab views sit inside the TabLayout's first child, the strip that holds one view per
            // tab.
            View childAt = ((ViewGroup) this.mViewBinding.tabLayout.getChildAt(0)).getChildAt(i);
            int tabWidth = this.mTabWidth;
            if (tabWidth < childAt.getMeasuredWidth()) {
                this.mTabWidth = childAt.getMeasuredWidth();
            }
        }
        int paddedTabWidth = (tabPadding * 2) + this.mTabWidth;
        this.mTabWidth = paddedTabWidth;
        if (paddedTabWidth * this.mViewBinding.tabLayout.getTabCount() > maxWidth) {
            // The int cast drops the remainder, so for example 400 split over 3 tabs gives 133
            // each.
            this.mTabWidth = (int) (maxWidth / this.mViewBinding.tabLayout.getTabCount());
        }
        for (int i = 0; i < this.mViewBinding.tabLayout.getTabCount(); i++) {
            View tabChild = ((ViewGroup) this.mViewBinding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.LayoutParams layoutParams = tabChild.getLayoutParams();
            layoutParams.width = this.mTabWidth;
            tabChild.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams tabLayoutParams = this.mViewBinding.tabLayout.getLayoutParams();
        tabLayoutParams.width = this.mViewBinding.tabLayout.getTabCount() * this.mTabWidth;
        this.mViewBinding.tabLayout.setLayoutParams(tabLayoutParams);
        ViewGroup.LayoutParams dividerLayoutParams = this.mViewBinding.tabDivider.getLayoutParams();
        dividerLayoutParams.width = this.mTabWidth;
        this.mViewBinding.tabDivider.setLayoutParams(dividerLayoutParams);
    }

    public static void startTabCollapse(LensTabMenuView view) {
        view.startTabAnimation(false);
    }

    private void setTabContentDescription(TabLayout.Tab tabPos, @StringRes int descID) {
        if (tabPos != null) {
            // Appends the view_pager_order string filled with the 1-based position and the tab
            // count, for example 2 and 3 for the second of three tabs.
            tabPos.setContentDescription(getContext().getString(descID) + ", " + String.format(getContext().getString(R.string.view_pager_order), Integer.valueOf(tabPos.getPosition() + 1), Integer.valueOf(this.mViewBinding.tabLayout.getTabCount())));
        }
    }

    /**
     * Runs a progress from 0 to 1 to expand or from 1 to 0 to collapse, through
     * updateViewByAnimator. Expanding makes the root visible at start, and collapsing hides it at
     * the end and asks the presenter to collapse the menu.
     */
    private void startTabAnimation(final boolean isExpand) {
        ValueAnimator animator = isExpand ? ValueAnimator.ofFloat(0.0f, 1.0f) : ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(getResources().getInteger(R.integer.menu_open_collapse_animation_duration));
        animator.setInterpolator(new CubicBezierInterpolator(0.17f, 0.17f, 0.1f, 1.0f));
        animator.addUpdateListener(new TabAnimatorUpdateListener(this, 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // On cancel the final progress is applied at once, and a collapse still sends its
                // request to the presenter.
                LensTabMenuView.applyAnimationProgress(LensTabMenuView.this, isExpand ? 1.0f : 0.0f);
                if (!isExpand) {
                    ((LensTabMenuContract.Presenter) LensTabMenuView.this.mPresenter).onCollapseRequested();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isExpand) {
                    LensTabMenuView.getBinding(LensTabMenuView.this).tabRoot.setVisibility(View.INVISIBLE);
                    ((LensTabMenuContract.Presenter) LensTabMenuView.this.mPresenter).onCollapseRequested();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (isExpand) {
                    LensTabMenuView.getBinding(LensTabMenuView.this).tabRoot.setVisibility(VISIBLE);
                }
            }
        });
        // Posted to the view's queue, so it runs after the current call returns.
        post(new DispatchRunnable(animator, 10));
    }

    public static void applyAnimationProgress(LensTabMenuView view, float animationValue) {
        view.updateViewByAnimator(animationValue);
    }

    /**
     * tabCount holds the full row width, tabs times mTabWidth. The root grows from
     * menu_tab_min_width up to that width. It is shifted right by half the hidden width, capped at
     * (full minus min) / 2. For example, with 3 tabs of 100, a min of 60 and progress 0.5, the
     * width is 150 and the shift is min(120, 75) = 75.
     */
    private void updateViewByAnimator(float animationValue) {
        int width = this.mTabWidth;
        float tabCount = this.mViewBinding.tabLayout.getTabCount() * width;
        int dimension = (int) getResources().getDimension(R.dimen.menu_tab_min_width);
        this.mViewBinding.tabLayout.setAlpha(animationValue);
        this.mViewBinding.tabRoot.getLayoutParams().width = Math.max(dimension, (int) (tabCount * animationValue));
        this.mViewBinding.tabRoot.setTranslationX(Math.min((tabCount - dimension) / 2.0f, (1.0f - animationValue) * (tabCount / 2.0f)));
        this.mViewBinding.tabDivider.setAlpha(animationValue);
        this.mViewBinding.tabDivider.getLayoutParams().width = (int) (this.mTabWidth * animationValue);
        // The divider moves with progress from 0 out to the current tab's offset.
        this.mViewBinding.tabDivider.setTranslationX(this.mBgTranslationX * animationValue);
        // The width was written into the layout params directly, so requestLayout is needed for it
        // to take effect.
        this.mViewBinding.tabRoot.requestLayout();
    }

    @Override
    public void clear() {
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return null;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return this.mViewBinding.tabContainer;
    }

    @Override
    public int getSelectedTabSettingValue() {
        // Returns the tag of the current tab, or -1 when no tab has been marked.
        int currentTab = this.mCurrentTab;
        if (currentTab != -1) {
            return (Integer) this.mViewBinding.tabLayout.getTabAt(currentTab).getTag();
        }
        return -1;
    }

    @Override
    public void hideLensTab() {
        this.mViewBinding.tabRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initialize() {
        // Every tab is added before any is labelled, so each description uses the final tab count.
        CommandIdMap.getSubOptions(CommandId.BACK_CAMERA_PRO_LENS_TYPE).forEach(this::addCommandTabItem);
        CommandIdMap.getSubOptions(CommandId.BACK_CAMERA_PRO_LENS_TYPE).forEach(commandId -> setTabContentDescription(this.mViewBinding.tabLayout.getTabAt(getTabPosition(CommandIdMap.getSettingValue(commandId))), CommandMenuRegistry.getMenuItem(commandId).stringId));
        // The presenter calls refreshLayout, which attaches the listener only after the tabs
        // exist, so the first tab's automatic selection never reaches the presenter.
        this.mPresenter.onInitialize();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabPos) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabPos) {
        this.mPresenter.onTabSelected((Integer) tabPos.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabPos) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Only the icon views are rotated, so the tabs keep their layout.
        for (int i = 0; i < this.mViewBinding.tabLayout.getTabCount(); i++) {
            this.mViewBinding.tabLayout.getTabAt(i).getCustomView().setRotation((float) orientation);
        }
    }

    @Override
    public void refreshLayout() {
        refreshTabLayout();
        this.mViewBinding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void refreshTab(int tabSettingValue, boolean isTabClicked) {
        int tabPosition = getTabPosition(tabSettingValue);
        // An unknown value returns early, leaving mCurrentTab and the selection unchanged.
        this.mBgTranslationX = this.mTabWidth * tabPosition;
        int tabOffset = (int) getResources().getDimension(2131165461);
        if (tabPosition == -1) {
            return;
        }
        int currentTab = this.mCurrentTab;
        if (currentTab == -1 || currentTab == tabPosition) {
            this.mBgTranslationX = ((float) ((tabPosition == 0) ? tabOffset : -tabOffset)) + this.mBgTranslationX;
            this.mViewBinding.tabDivider.clearAnimation();
            this.mViewBinding.tabDivider.setTranslationX(this.mBgTranslationX);
        } else {
            if (currentTab <= tabPosition) {
                tabOffset = -tabOffset;
            }
            float xOffset = tabOffset;
            this.mBgTranslationX += xOffset;
            // Slides from the old tab's plain x to the new target; for example, tab 0 to tab 2
            // with 100-wide tabs goes from 0 to 200 minus the offset.
            ValueAnimator animator = ValueAnimator.ofFloat(this.mCurrentTab * this.mTabWidth, this.mBgTranslationX);
            animator.setDuration(getResources().getInteger(R.integer.menu_refresh_animation_duration));
            animator.addUpdateListener(new TabAnimatorUpdateListener(this, 1));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The collapse that follows ends with the presenter's onCollapseRequested.
                    LensTabMenuView.startTabCollapse(LensTabMenuView.this);
                }
            });
            animator.start();
        }
        this.mCurrentTab = tabPosition;
        View view = this.mViewBinding.tabLayout.getTabAt(tabPosition).view;
        // Announces the new tab's content description for accessibility services.
        announceForAccessibility(view == null ? null : view.getContentDescription());
        if (isTabClicked) {
            // The listener is removed around select, so this selection made in code does not call
            // onTabSelected and re-enter the presenter.
            this.mViewBinding.tabLayout.removeOnTabSelectedListener(this);
            this.mViewBinding.tabLayout.getTabAt(this.mCurrentTab).select();
            this.mViewBinding.tabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void setTabInitPosition(int tabSettingValue) {
        int tabPosition = getTabPosition(tabSettingValue);
        if (tabPosition == -1) {
            return;
        }
        TabLayout.Tab tab = this.mViewBinding.tabLayout.getTabAt(tabPosition);
        TabLayout parent = tab.parent;
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        int selectedTabPosition = parent.getSelectedTabPosition();
        this.mCurrentTab = tabPosition;
        if (selectedTabPosition == -1 || selectedTabPosition != tab.getPosition()) {
            this.mViewBinding.tabLayout.getTabAt(tabPosition).select();
        }
    }

    @Override
    public void startMenuLaunchAnimation() {
        // Applies progress 0 right away, because the expand animator only begins once the posted
        // runnable runs.
        updateViewByAnimator(0.0f);
        startTabAnimation(true);
    }
}
