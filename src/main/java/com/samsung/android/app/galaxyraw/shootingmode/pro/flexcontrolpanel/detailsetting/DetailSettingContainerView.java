/*
 * Builds and drives a settings panel with three dialers, a main and a sub setting list, a reset
 * button and a tips button. Two dialers sit in a fixed row, and the third sits inside a selectable
 * panel. User actions (dialer clicks, panel and reset clicks, tips events, dialer scroll and
 * auto/manual callbacks) go to a presenter. The presenter calls back through the contract methods
 * to refresh dialers, lists, highlight colors and component sizes. One shared boolean, the
 * fixed-setting state, picks the margins, sizes, backgrounds and constraints that every layout
 * update applies. setPresenter must come before initialize and before any call that reaches the
 * presenter.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import com.samsung.android.app.galaxyraw.shootingmode.pro.ProTipsEventForwarder;
import app.databinding.FlexControlPanelBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.ComponentType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.FlexControlConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.SizeType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.SettingListAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FixedSettingSizeUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.SelectableSettingSizeUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.SizeUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.List;
import java.util.stream.Stream;

public class DetailSettingContainerView extends ConstraintLayout implements
        DetailSettingContainerContract.View {

    private static final String TAG = "DetailSettingContainerView";

    /**
     * Inflated once in the constructor with this view as parent, and holds every child view this
     * class positions, colors or wires.
     */
    @NonNull private final FlexControlPanelBinding mViewBinding;

    /**
     * Stays null until setPresenter runs. Click handlers, initialize, refreshDialer, resetDialer,
     * updateComponentSize and the unfixed layout branch all dereference it without a check.
     */
    @Nullable private DetailSettingContainerContract.Presenter mPresenter;

    /**
     * Kept so updateSettingList can push items. Category 0 goes to the main adapter and category 2
     * to the sub adapter, and each must be set through its setter first.
     */
    @Nullable private SettingListAdapter mMainAdapter;
    @Nullable private SettingListAdapter mSubAdapter;

    /**
     * The fixed updater resizes the shutter layout and both fixed dialers. The selectable updater
     * resizes the panel, the focus dialer and the background view. updateComponentSize drives
     * both, and clear releases both.
     */
    @NonNull private final SizeUpdater mFixedSettingSizeUpdater;
    @NonNull private final SizeUpdater mSelectableSettingSizeUpdater;

    /**
     * Built once so the same instances can be removed and re-added. The removal in
     * updateSettingList matches by these references, so recreating them per call would leave old
     * decorations attached.
     */
    @NonNull private final RecyclerView.ItemDecoration mFixedMainProLargeItemDecoration;
    @NonNull private final RecyclerView.ItemDecoration mFixedMainProItemDecoration;
    @NonNull private final RecyclerView.ItemDecoration mFocusItemDecoration;

    /**
     * Null means nothing is highlighted. It decides the backgrounds in updateComponentColor and
     * whether setTipsButtonEnabled shows the tips button.
     */
    @Nullable private ComponentType mHighlightedComponentType = null;

    /**
     * Starts true, so the layout calls in the constructor take their fixed branches. Only
     * setFixedSettingState changes it.
     */
    private boolean mIsFixedSettingState = true;
    private boolean mIsTipsButtonEnabled = true;
    private boolean mIsTipsButtonVisible = false;

    /**
     * Only stored and returned here; it starts as UNSET_ID until setSelectedId is called.
     */
    private int mSelectedId = FlexControlConstants.UNSET_ID;

    public DetailSettingContainerView(Context context) {
        this(context, null);
    }

    /**
     * Reads each decoration's spacing and padding from dimension resources, then applies the
     * layouts for the initial fixed state. That state keeps these calls away from the still-null
     * presenter, whose layout state is read only in the unfixed branch.
     */
    public DetailSettingContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Attaching to this view makes the inflated children part of this ConstraintLayout, which
        // the layout-param casts below depend on.
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.shooting_mode_pro_flex_control_panel_detail_setting_container, this, true);

        // The two fixed dialers are passed as an array together with their row so the updater can
        // size them as a group.
        mFixedSettingSizeUpdater = new FixedSettingSizeUpdater(mViewBinding.shutterLayout,
                new FlexControlProDialer[]{mViewBinding.shutterDialer, mViewBinding.exposureDialer});
        mSelectableSettingSizeUpdater = new SelectableSettingSizeUpdater(mViewBinding.panelLayout, mViewBinding.focusDialer, mViewBinding.backgroundView);

        final int mainLargeItemSpacing = getResources().getDimensionPixelSize(2131168215);
        final int mainLargeSidePadding = getResources().getDimensionPixelSize(2131168207);
        // The large decoration spreads main-list items evenly inside a side padding and is used in
        // the fixed state. The plain one below is used in the unfixed state.
        mFixedMainProLargeItemDecoration = new FixedSameDistanceItemDecoration(mainLargeItemSpacing,
                mainLargeSidePadding);
        final int mainItemSpacing = getResources().getDimensionPixelSize(2131168214);
        mFixedMainProItemDecoration = new FixedNoDistanceItemDecoration(mainItemSpacing);
        final int focusItemSpacing = getResources().getDimensionPixelSize(2131168213);
        final int focusSidePadding = getResources().getDimensionPixelSize(2131168205);
        mFocusItemDecoration = new FixedSameDistanceItemDecoration(focusItemSpacing,
                focusSidePadding);

        // The forwarder holds this view. The static onTipsButtonEvent passes an event id on to
        // forwardTipsEvent, which hands it to the presenter.
        mViewBinding.tipsButton.setEventListener(new ProTipsEventForwarder(this, 1));
        // Runs with the fixed state still true, so the reset button, tips button and lists start
        // in their fixed-state placement.
        updateResetButton();
        // update tips button layout.
        updateTipsButton();
        updateSelectableSettingLayout();
    }

    @Override
    public void setPresenter(@NonNull DetailSettingContainerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Adds only when the list has no decoration at all. updateSettingList removes the other
     * variant first, so each list keeps at most one decoration and repeated updates do not stack
     * them.
     */
    private void addItemDecorationIfEmpty(RecyclerView view, RecyclerView.ItemDecoration item) {
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(item);
        }
    }

    /**
     * The clicked view is ignored; only the component type reaches the presenter.
     */
    private void onDialerSelected(@NonNull ComponentType componentType, View view) {
        selectComponent(componentType);
    }

    /**
     * Static relay that needs the target view's presenter to be set already.
     */
    public static void onTipsButtonEvent(DetailSettingContainerView view, ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
        view.forwardTipsEvent(eventId);
    }

    private static void setDialerFixedState(boolean isFixedSettingState, @NonNull FlexControlProDialer dialer) {
        applyFixedSettingState(isFixedSettingState, dialer);
    }

    /**
     * Item id Integer.MAX_VALUE marks the focus length item. In manual mode that item shows a
     * focus-length string formatted from its raw value. In auto mode it shows an empty text. Every
     * other item shows its own display text regardless of mode.
     */
    @NonNull
    private String getConvertedDisplayText(@NonNull SettingInfo settingInfo) {
        final int itemId = settingInfo.getItemId();
        if (settingInfo.isManualMode()) {
            if (itemId == Integer.MAX_VALUE) {
                return ProUtil
                        .getFocusLengthString(this.getContext(),
                                getConvertedSettingValue(settingInfo));
            }
        } else {
            if (itemId == Integer.MAX_VALUE) {
                return "";
            }
        }

        return settingInfo.getDisplayText();
    }

    /**
     * Only the focus length item in auto mode is changed, to -2. For example, a manual item with
     * value 5 returns 5, and the auto focus length item returns -2 whatever it holds.
     */
    private int getConvertedSettingValue(@NonNull SettingInfo settingInfo) {
        final int itemId = settingInfo.getItemId();
        if (settingInfo.isManualMode()) {
            return settingInfo.getValue();
        }

        // The focus length item reports no value in auto mode.
        if (itemId == Integer.MAX_VALUE) {
            return -2;
        }

        return settingInfo.getValue();
    }

    /**
     * setFixedSettingState maps every ComponentType value through here, so each value needs a case
     * below or that call throws.
     */
    @NonNull
    private FlexControlProDialer getDialer(@NonNull ComponentType componentType) {
        switch (componentType) {
            case FIXED_ISO:
                return mViewBinding.shutterDialer;
            case FIXED_SHUTTER_SPEED:
                return mViewBinding.exposureDialer;
            case SELECTABLE:
                return mViewBinding.focusDialer;
            default:
                throw new IllegalArgumentException("componentType(" + componentType + ") does not " +
                        "support.");
        }
    }

    /**
     * Static relay: any click on the selectable panel selects the SELECTABLE component through the
     * presenter.
     */
    static void onSelectableSettingClick(DetailSettingContainerView container, View view) {
        container.selectSelectableComponent(view);
    }

    /**
     * Uses the presenter as the dialer's scroll and auto/manual listener, so it must run after
     * setPresenter. A dialer click selects the given component type.
     */
    private void initializeDialer(@NonNull ComponentType componentType) {
        final FlexControlProDialer dialer = getDialer(componentType);

        dialer.setFixedType(componentType.isFixedType());
        dialer.setOnClickListener(v -> {
            onDialerSelected(componentType, v);
        });
        dialer.setScrollStateListener(mPresenter);
        dialer.setAutoManualClickListener(mPresenter);
    }

    private boolean isDialerUpdateAvailable(@NonNull SettingInfo settingInfo) {
        return true;
    }

    static void onResetButtonClick(DetailSettingContainerView container, View view) {
        container.resetIfEnabled(view);
    }

    private void selectSelectableComponent(View view) {
        mPresenter.onComponentSelected(ComponentType.SELECTABLE);
    }

    /**
     * Disabled resets are dropped here. setResetEnabled also hides the button when it disables it.
     */
    private void resetIfEnabled(View view) {
        if (view.isEnabled()) {
            mPresenter.onResetButtonClicked();
        }
    }

    private void selectComponent(@NonNull ComponentType componentType) {
        mPresenter.onComponentSelected(componentType);
    }

    private void forwardTipsEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
        mPresenter.onEvent(eventId);
    }

    private static void applyFixedSettingState(boolean isFixedSettingState, @NonNull FlexControlProDialer dialer) {
        dialer.setFixedSettingState(isFixedSettingState);
    }

    /**
     * Removes each given decoration; calling it with no decorations removes nothing.
     */
    private void removeItemDecorations(RecyclerView view, RecyclerView.ItemDecoration... items) {
        for (RecyclerView.ItemDecoration item : items) {
            view.removeItemDecoration(item);
        }
    }

    /**
     * Exactly one region gets the highlighted background: FIXED_ISO highlights the shutter dialer,
     * FIXED_SHUTTER_SPEED the exposure dialer, and SELECTABLE the panel. The fixed state uses one
     * pair of resources and the unfixed state another. In the unfixed state the panel never gets
     * the highlighted resource. When SELECTABLE is chosen it gets the non-highlighted one;
     * otherwise its background is cleared with 0.
     */
    private void updateComponentColor() {
        mViewBinding.panelLayout
                .setBackgroundResource(2131232643);

        final int highlighted = mIsFixedSettingState ? 2131232643
                : 2131100920;
        final int nonHighlighted = mIsFixedSettingState ? 2131232642
                : 2131100918;

        if (mHighlightedComponentType == ComponentType.FIXED_ISO) {
            mViewBinding.shutterDialer.setBackgroundResource(highlighted);
            mViewBinding.exposureDialer.setBackgroundResource(nonHighlighted);
            mViewBinding.panelLayout.setBackgroundResource(nonHighlighted);
        } else if (mHighlightedComponentType == ComponentType.FIXED_SHUTTER_SPEED) {
            mViewBinding.shutterDialer.setBackgroundResource(nonHighlighted);
            mViewBinding.exposureDialer.setBackgroundResource(highlighted);
            mViewBinding.panelLayout.setBackgroundResource(nonHighlighted);
        } else {
            mViewBinding.shutterDialer.setBackgroundResource(nonHighlighted);
            mViewBinding.exposureDialer.setBackgroundResource(nonHighlighted);
            if(mIsFixedSettingState){
                mViewBinding.panelLayout.setBackgroundResource(mHighlightedComponentType == ComponentType.SELECTABLE ? highlighted : nonHighlighted);
            } else {
                mViewBinding.panelLayout.setBackgroundResource(mHighlightedComponentType == ComponentType.SELECTABLE ? nonHighlighted : 0);
            }
        }
    }

    /**
     * In the fixed state the main list gets its fixed height, no background and zero margins.
     * Otherwise it gets the other height, equal start and end margins, a bottom margin, and a
     * background chosen by the reduce-transparency setting.
     */
    private void updateMainSettingListLayout() {
        // The cast needs the list's parent to supply ConstraintLayout params, which the inflated
        // layout provides.
        ViewGroup.MarginLayoutParams params = (LayoutParams) mViewBinding.settingList
                .getLayoutParams();
        if (mIsFixedSettingState) {
            params.height = getResources()
                    .getDimensionPixelSize(2131168220);
            mViewBinding.settingList.setBackgroundResource(0);
            params.setMarginStart(0);
            params.setMarginEnd(0);
            params.bottomMargin = 0;
        } else {
            params.height = getResources()
                    .getDimensionPixelSize(2131168221);
            final int horizontalMargin = getResources()
                    .getDimensionPixelSize(2131168223);
            final int bottomMargin = getResources()
                    .getDimensionPixelSize(2131168219);
            params.setMarginStart(horizontalMargin);
            params.setMarginEnd(horizontalMargin);
            params.bottomMargin = bottomMargin;

            final boolean reduceTransparency = Util.isReduceTransparencyOn(this.getContext());
            final int background;
            if (reduceTransparency) {
                background = 2131232640;
            } else {
                background = 2131232641;
            }

            mViewBinding.settingList.setBackgroundResource(background);
        }
        // Reassigning the params is what makes the new height and margins take effect.
        mViewBinding.settingList.setLayoutParams(params);
    }

    /**
     * In the fixed state the reset button sits above the shutter row with only a bottom margin. In
     * the unfixed state it sits above the panel with only an end margin, and its icon follows the
     * reduce-transparency setting.
     */
    private void updateResetButton() {
        LayoutParams params = (LayoutParams) mViewBinding.closeButton
                .getLayoutParams();
        final int verticalMargin;
        final int horizontalMargin;
        final int iconResource;
        if (mIsFixedSettingState) {
            // bottom of the button to the top of the fixed setting layout
            LayoutUtil.connectConstraint(params, 4, mViewBinding.shutterLayout.getId(), 3);
            LayoutUtil.connectHorizontalChain(params, -1, 0);
            horizontalMargin = 0;
            verticalMargin = getResources().getDimensionPixelSize(2131168188);

            iconResource = 2131232833;
        } else {
            final boolean reduceTransparency = Util.isReduceTransparencyOn(this.getContext());
            if (reduceTransparency) {
                iconResource = 2131232834;
            } else {
                iconResource = 2131232835;
            }

            LayoutUtil.connectConstraint(params, 4, mViewBinding.panelLayout.getId(), 3);
            horizontalMargin = getResources().getDimensionPixelSize(2131168190);
            verticalMargin = 0;
        }
        // Margins are relative: start 0, top 0, end horizontalMargin, bottom verticalMargin.
        params.setMarginsRelative(0, 0, horizontalMargin, verticalMargin);
        mViewBinding.closeButton.setLayoutParams(params);
        mViewBinding.closeButton.setBackgroundResource(iconResource);
    }

    /**
     * The fixed state uses a fixed width and margins from resources. The unfixed state fits the
     * panel to the 4:3 preview guidelines, which are read as screen fractions. For example, left
     * 0.1, right 0.9 and bottom 0.8 on a 1080×2340 screen give width 864, start margin 108 and
     * bottom margin 468. That branch needs the presenter for the layout state.
     */
    private void updateSelectableSettingContainerLayout() {
        ViewGroup.MarginLayoutParams params = (LayoutParams) mViewBinding.panelLayout
                .getLayoutParams();
        final int horizontalMargin;
        final int bottomMargin;
        if (mIsFixedSettingState) {
            params.width = getResources()
                    .getDimensionPixelSize(2131168197);
            horizontalMargin = getResources().getDimensionPixelSize(2131168196);
            bottomMargin = getResources().getDimensionPixelSize(2131168195);
        } else {
            Size screenPixels = Util.getScreenPixels(
                    this.getContext());
            float previewLeftGuideline = GuidelineUtil.getPreviewGuideline(
                    this.getContext(), mPresenter.getLayoutState(), AspectRatio.RATIO_4x3,
                    PreviewGuideline.Position.LEFT);
            float previewRightGuideline = GuidelineUtil.getPreviewGuideline(this.getContext(),
                    mPresenter.getLayoutState(), AspectRatio.RATIO_4x3, PreviewGuideline.Position.RIGHT);
            float previewBottomGuideline = GuidelineUtil.getPreviewGuideline(this.getContext(),
                    mPresenter.getLayoutState(), AspectRatio.RATIO_4x3, PreviewGuideline.Position.BOTTOM);

            params.width = Math.round(
                    (previewRightGuideline - previewLeftGuideline) * screenPixels.getWidth());
            horizontalMargin = Math.round(previewLeftGuideline * screenPixels.getWidth());
            bottomMargin = Math.round(
                    (1f - previewBottomGuideline) * screenPixels.getHeight());
        }
        params.setMarginsRelative(horizontalMargin, 0, 0, bottomMargin);
        mViewBinding.panelLayout.setLayoutParams(params);
    }

    /**
     * Reapplies the panel, the main list and the sub list for the current fixed state.
     */
    private void updateSelectableSettingLayout() {
        updateSelectableSettingContainerLayout();
        updateMainSettingListLayout();
        updateSubSettingListLayout();
    }

    /**
     * Only the sub list's top margin depends on the state.
     */
    private void updateSubSettingListLayout() {
        ViewGroup.MarginLayoutParams settingListParams = (LayoutParams) mViewBinding.modeSettingList
                .getLayoutParams();
        if (mIsFixedSettingState) {
            settingListParams.topMargin = getResources()
                    .getDimensionPixelSize(2131168225);
        } else {
            settingListParams.topMargin = getResources()
                    .getDimensionPixelSize(2131168226);
        }
        mViewBinding.modeSettingList.setLayoutParams(settingListParams);
    }

    /**
     * In the fixed state the tips button sits above the shutter row with resource start and bottom
     * margins. In the unfixed state it is constrained to the panel horizontally and vertically,
     * uses one dimension for both margins, and picks an icon by the reduce-transparency setting.
     */
    private void updateTipsButton() {
        LayoutParams params = (LayoutParams) mViewBinding.tipsButton
                .getLayoutParams();
        final int verticalMargin;
        final int horizontalMargin;
        final int iconResource;
        if (mIsFixedSettingState) {
            LayoutUtil.connectConstraint(params, 4, mViewBinding.shutterLayout.getId(), 3);
            LayoutUtil.connectHorizontalChain(params, 0, -1);
            horizontalMargin = getResources().getDimensionPixelSize(2131168153);
            verticalMargin  = getResources().getDimensionPixelSize(2131168163);
            iconResource = 2131232836;
        } else {
            final boolean reduceTransparency = Util.isReduceTransparencyOn(this.getContext());
            if (reduceTransparency) {
                iconResource = 2131232837;
            } else {
                iconResource = 2131232838;
            }
            LayoutUtil.connectConstraint(params, 4, mViewBinding.panelLayout.getId(), 3);
            LayoutUtil.connectHorizontalChain(params, mViewBinding.panelLayout.getId(), -1);
            horizontalMargin = getResources().getDimensionPixelSize(2131168154);
            verticalMargin = getResources().getDimensionPixelSize(2131168154);
        }
        // Margins are relative: start horizontalMargin and bottom verticalMargin, with top and end
        // zero.
        params.setMarginsRelative(horizontalMargin, 0, 0, verticalMargin);
        mViewBinding.tipsButton.setLayoutParams(params);
        mViewBinding.tipsButton.setBackgroundResource(iconResource);
    }

    @Override
    public void clear() {
        this.mFixedSettingSizeUpdater.clear();
        this.mSelectableSettingSizeUpdater.clear();
    }

    @Override
    public int getSelectedId() {
        return mSelectedId;
    }

    @Override
    public void handleFlexControlPanelItemStateForLabsSetting(boolean enable) {
        mViewBinding.shutterDialer.setEnabled(enable);
        mViewBinding.exposureDialer.setEnabled(enable);

        if (enable) {
            mViewBinding.shutterDialer.setAlpha(1f);
            mViewBinding.exposureDialer.setAlpha(1f);
        } else {
            mViewBinding.shutterDialer.setAlpha(0.4f);
            mViewBinding.exposureDialer.setAlpha(0.4f);
        }
    }

    @Override
    public void initialize() {
        initializeDialer(ComponentType.FIXED_ISO);
        initializeDialer(ComponentType.FIXED_SHUTTER_SPEED);
        initializeDialer(ComponentType.SELECTABLE);

        mViewBinding.panelLayout.setOnClickListener(new ClickForwarder(this, 0));
        mViewBinding.closeButton
                .setContentDescription(getResources().getString(2131951962));
        mViewBinding.closeButton.setOnClickListener(new ClickForwarder(this, 1));

        mPresenter.onInitialized();
    }

    @Override
    public boolean isFixedSettingState() {
        return mIsFixedSettingState;
    }

    @Override
    public boolean isFlexControlPanelExpanded() {
        // The panel counts as expanded exactly when the sub setting list is visible.
        return mViewBinding.modeSettingList.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isItemHighlighted() {
        return mHighlightedComponentType != null;
    }

    @Override
    public void refreshDialer(@NonNull ComponentType componentType,
            @NonNull SettingInfo initialSettingInfo, @NonNull Range<Integer> range) {
        final FlexControlProDialer dialer = getDialer(componentType);
        final int itemId = initialSettingInfo.getItemId();

        if (dialer.getItemId() != itemId) {
            // set dialer
            dialer.refreshDialer(itemId);
            dialer.updateManualAutoButtonVisibility(mPresenter.isSupportAutoManualButtonVisibility());
        }
        dialer.setDialerRange(range);

        if (itemId != FlexControlConstants.UNSET_ID) {
            switch (componentType) {
                case FIXED_ISO:
                    mViewBinding.shutterDialer.setTitle(getContext().getString(
                            ProResourceMap.getControlPanelResourceIdSet(itemId).stringId));
                    break;
                case FIXED_SHUTTER_SPEED:
                    mViewBinding.exposureDialer.setTitle(getContext().getString(
                            ProResourceMap.getControlPanelResourceIdSet(itemId).stringId));
                    break;
                case SELECTABLE:
                    mViewBinding.focusDialer.setTitle(getContext().getString(
                            ProResourceMap.getControlPanelResourceIdSet(itemId).stringId));
                    break;
            }
        }
    }

    @Override
    public void resetDialer(@NonNull ComponentType componentType) {
        getDialer(componentType).refreshDialer(FlexControlConstants.UNSET_ID);
        getDialer(componentType).updateManualAutoButtonVisibility(mPresenter.isSupportAutoManualButtonVisibility());
    }

    @Override
    public void setComponentEnabled(ComponentType componentType, boolean enabled) {
        getDialer(componentType).setEnabled(enabled);
    }

    @Override
    public void setFixedSettingState(boolean isFixedSettingState) {
        // The XOR is false when the state is unchanged. For example, calling with true while
        // already true returns here, so nothing is relaid out and the presenter is not notified.
        if (!(mIsFixedSettingState ^ isFixedSettingState)) {
            return;
        }

        mIsFixedSettingState = isFixedSettingState;

        // The fixed row is shown only in the fixed state.
        mViewBinding.shutterLayout.setVisibility(isFixedSettingState ? VISIBLE : GONE);

        Stream.of(ComponentType.values())
                .map(this::getDialer)
                .forEach(dialer -> setDialerFixedState(isFixedSettingState, dialer));

        // Buttons and lists are repositioned and colors recomputed before the presenter hears of
        // the change, so it sees views already in the new state.
        updateResetButton();
        updateTipsButton();

        updateSelectableSettingLayout();
        updateComponentColor();

        mPresenter.onFixedSettingChanged();
    }

    @Override
    public void setMainAdapter(SettingListAdapter adapter) {
        mMainAdapter = adapter;
        mViewBinding.settingList.setAdapter(adapter);
    }

    @Override
    public void setResetEnabled(boolean enabled) {
        mViewBinding.closeButton.setEnabled(enabled);
        mViewBinding.closeButton.setAlpha(enabled ? 1f : 0.45f);
        mViewBinding.closeButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setSelectedId(int selectedId) {
        mSelectedId = selectedId;
    }

    @Override
    public void setSubAdapter(SettingListAdapter adapter) {
        mSubAdapter = adapter;
        mViewBinding.modeSettingList.setAdapter(adapter);
    }

    @Override
    public void setTipsButtonEnabled(boolean enabled) {
        if (mIsTipsButtonEnabled ^ enabled) {
            mIsTipsButtonEnabled = enabled;
        }

        if (mIsTipsButtonEnabled && mHighlightedComponentType != null) {
            updateTipsButton();
            mViewBinding.tipsButton.show();
        } else {
            mViewBinding.tipsButton.hide();
        }
    }

    @Override
    public void updateAutoManualButtonVisibility(boolean isSupport) {
        boolean isExpand = mFixedSettingSizeUpdater.getSizeType() == SizeType.COLLAPSE;
        getDialer(ComponentType.FIXED_ISO).updateManualAutoButtonVisibility(isSupport && !isExpand);
        getDialer(ComponentType.FIXED_SHUTTER_SPEED).updateManualAutoButtonVisibility(isSupport && !isExpand);
    }

    @Override
    public void updateComponentSize(int uxAutoSubsetting, boolean animated) {
        if (uxAutoSubsetting == Integer.MAX_VALUE) {
            this.mFixedSettingSizeUpdater.setShowAutoManualButton(true);
            this.mSelectableSettingSizeUpdater.setShowAutoManualButton(true);
            mFixedSettingSizeUpdater.updateHeight(SizeType.COLLAPSE, mIsFixedSettingState, animated);
            this.mSelectableSettingSizeUpdater.updateHeight(SizeType.EXPAND, mIsFixedSettingState, animated);
        } else {
            this.mFixedSettingSizeUpdater.setShowAutoManualButton(mPresenter.isSupportAutoManualButtonVisibility());
            this.mSelectableSettingSizeUpdater.setShowAutoManualButton(mPresenter.isSupportAutoManualButtonVisibility());
            this.mFixedSettingSizeUpdater.updateHeight(SizeType.NORMAL, mIsFixedSettingState, animated);
            this.mSelectableSettingSizeUpdater.updateHeight(SizeType.NORMAL, mIsFixedSettingState, animated);
        }
    }

    @Override
    public void updateDialerAutoMode(@NonNull ComponentType componentType,
            @NonNull SettingInfo settingInfo) {
        if (isDialerUpdateAvailable(settingInfo)) {
            String settingText = getConvertedDisplayText(settingInfo);
            getDialer(componentType).updateAutoMode(settingText);
        } else {
            Log.w(TAG, "updateDialerAutoMode, does not support dialer update. " + settingInfo);
        }
    }

    @Override
    public void updateDialerManualMode(@NonNull ComponentType componentType,
            @NonNull SettingInfo settingInfo, boolean isSnapTo) {
        if (isDialerUpdateAvailable(settingInfo)) {
            int value = getConvertedSettingValue(settingInfo);
            String settingText = getConvertedDisplayText(settingInfo);

            getDialer(componentType).updateManualMode(value, settingText, isSnapTo);
        } else {
            Log.w(TAG, "updateDialerManualMode, does not support dialer update. " + settingInfo);
        }
    }

    @Override
    public void updateDialerPosition(@NonNull ComponentType componentType) {
        getDialer(componentType).updateDialerPosition();
    }

    @Override
    public void updateDialerValue(@NonNull ComponentType componentType,
            @NonNull SettingInfo settingInfo, boolean isScroll) {
        if (isDialerUpdateAvailable(settingInfo)) {
            int value = getConvertedSettingValue(settingInfo);
            String settingText = getConvertedDisplayText(settingInfo);
            final FlexControlProDialer dialer = getDialer(
                    componentType);

            if (settingInfo.isManualMode() && !dialer.isManualMode()) {
                dialer.updateManualMode(value, settingText, isScroll);
            } else if (!settingInfo.isManualMode() && dialer.isManualMode()) {
                dialer.updateAutoMode(settingText);
            } else {
                dialer.updateValue(value, settingText);
            }
        } else {
            Log.w(TAG, "updateDialerValue, does not support dialer update. " + settingInfo);
        }
    }

    @Override
    public void updateHighlightedComponent(@Nullable ComponentType componentType, int itemId) {
        mHighlightedComponentType = componentType;
        updateComponentColor();
    }

    @Override
    public void updateSettingList(@NonNull List<FlexControlSettingItem> items, int category) {
        switch (category) {
            case 0: {
                // main setting list
                mMainAdapter.updateItems(items);

                if (mIsFixedSettingState) {
                    removeItemDecorations(mViewBinding.settingList, mFixedMainProItemDecoration);
                    addItemDecorationIfEmpty(mViewBinding.settingList,
                            mFixedMainProLargeItemDecoration);
                } else {
                    removeItemDecorations(mViewBinding.settingList,
                            mFixedMainProLargeItemDecoration);
                    addItemDecorationIfEmpty(mViewBinding.settingList, mFixedMainProItemDecoration);
                }
                break;
            }
            case 2: {
                // sub setting list
                mSubAdapter.updateItems(items);
                removeItemDecorations(mViewBinding.modeSettingList);
                addItemDecorationIfEmpty(mViewBinding.modeSettingList, mFocusItemDecoration);
                break;
            }
            default:
                throw new IllegalArgumentException("categoryId(" + category + ") does not support.");
        }
    }

    @Override
    public void updateSubSettingListVisibility(boolean show) {
        mViewBinding.modeSettingList.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void updateTipsButtonVisibility(boolean isVisible) {
        if (mIsTipsButtonEnabled && isVisible) {
            updateTipsButton();
            mViewBinding.tipsButton.show();
        } else {
            mViewBinding.tipsButton.hide();
        }
    }

    /**
     * Spreads items evenly across the parent inside a side padding. With width 1000, padding 40,
     * item width 100 and four items, distance is (1000−80−400)/4/2 = 65. The first item gets 105
     * left and 65 right, the middle items 65 on each side, and the last 65 left and 105 right. A
     * single item is centered: (1000−100)/2 = 450 on each side. Integer division drops leftover
     * pixels.
     */
    public static class FixedSameDistanceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mItemWidth;
        private final int mSidePadding;

        public FixedSameDistanceItemDecoration(int itemWidthAndGap, int sidePadding) {
            mItemWidth = itemWidthAndGap;
            mSidePadding = sidePadding;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int itemPosition = parent.getChildAdapterPosition(view);
            // Views without an adapter position keep whatever offsets the superclass set.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }

            final int itemCount = state.getItemCount();
            if (itemCount == 1) {
                int margin = (parent.getWidth() - mItemWidth) / 2;
                outRect.set(margin, 0, margin, 0);
            } else {
                final int distance = (parent.getWidth() - mSidePadding * 2
                        - mItemWidth * itemCount) / itemCount / 2;
                if (itemPosition == 0) {
                    outRect.set(mSidePadding + distance, 0, distance, 0);
                } else if (itemPosition == itemCount - 1) {
                    outRect.set(distance, 0, mSidePadding + distance, 0);
                } else {
                    outRect.set(distance, 0, distance, 0);
                }
            }
        }
    }

    /**
     * Declared as an inner class because it reads the enclosing view's resources on every call.
     * Only the first and last items get the side margin on their outer edge, inner items get none,
     * and a single item gets it on both sides.
     */
    public class FixedNoDistanceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mItemWidth;

        public FixedNoDistanceItemDecoration(int itemWidth) {
            mItemWidth = itemWidth;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }

            final int itemCount = state.getItemCount();
            final int sideMargin = getResources().getDimensionPixelSize(2131168223);
            if (itemCount == 1) {
                outRect.set(sideMargin, 0, sideMargin, 0);
            } else if (itemPosition == 0) {
                outRect.set(sideMargin, 0, 0, 0);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, sideMargin, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    @SuppressWarnings("unused")
    public static class UnfixedItemDecoration extends RecyclerView.ItemDecoration {

        private final int mSidePadding;
        private final int mDistance;

        public UnfixedItemDecoration(int startMargin, int itemDistance) {
            mSidePadding = startMargin;
            mDistance = itemDistance;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }

            final int itemCount = state.getItemCount();
            if (itemPosition == 0) {
                outRect.set(mSidePadding, 0, mDistance, 0);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, mSidePadding, 0);
            } else {
                outRect.set(0, 0, mDistance, 0);
            }
        }
    }
}
