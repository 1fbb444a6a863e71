/*
 * Sizes, anchors, margins and rotates the views of a quick-setting panel by rewriting each view's
 * layout params according to the LayoutState type, the device's fold and orientation state, and
 * sizes taken from the QuickSettingCalculator or from dimension resources. Every update method
 * follows the same path: it reads the view's current params, clears old constraints or margins
 * where needed, reconnects anchors through LayoutUtil chains, sets width, height and margins, and
 * writes the params back with setLayoutParams. The methods share the inherited binding, resources,
 * context and calculator. Boolean suppliers are queried on each call, so the latest lab and list
 * state decides the layout.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import app.databinding.QuickSettingBinding;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.HorizontalOrientationMapper;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Each override lays out one part of the panel for the given LayoutState. updateLabListArea also
 * lays out the labs list wrapper, so callers need no separate call for it.
 */
public class FoldQuickSettingLayoutUpdater extends AbstractQuickSettingLayoutUpdater {
    /**
     * Queried on every updateLabListBackground call, so the background follows the lab list's
     * current active state rather than its state at construction time.
     */
    private final BooleanSupplier mIsLabListActivatedSupplier;
    private final boolean mIsResizableMode;
    /**
     * Read on each updateLabEntryButton call to pick between two sets of margins and sizes for the
     * lab entry button.
     */
    private BooleanSupplier mIsLabsEntryButtonReplaced;

    public FoldQuickSettingLayoutUpdater(Context context, QuickSettingBinding viewBinding, boolean isResizableMode, Supplier<Resolution> resolutionSupplier, BooleanSupplier isLabListActivatedSupplier, BooleanSupplier isLabsEntryButtonReplaced, QuickSettingCalculator calculator) {
        // The superclass keeps the context, binding, resolution supplier and calculator that the
        // update methods read through the inherited fields.
        super(context, viewBinding, resolutionSupplier, calculator);
        this.mIsResizableMode = isResizableMode;
        this.mIsLabListActivatedSupplier = isLabListActivatedSupplier;
        this.mIsLabsEntryButtonReplaced = isLabsEntryButtonReplaced;
    }

    // Filter step used by isHorizontalRecyclerView.
    public static boolean isLinearLayoutManager(RecyclerView.LayoutManager manager) {
        // A null manager gives false, because instanceof is false for null.
        return manager instanceof LinearLayoutManager;
    }

    // Map step used by isHorizontalRecyclerView.
    public static Boolean isHorizontalOrientation(RecyclerView.LayoutManager manager) {
        // 0 is LinearLayoutManager.HORIZONTAL. The cast throws for any other manager type, so
        // callers must check with isLinearLayoutManager first.
        return ((LinearLayoutManager) manager).getOrientation() == 0;
    }

    private boolean isHorizontalRecyclerView(RecyclerView recyclerView) {
        // A missing layout manager, or one that is not a LinearLayoutManager, leaves the Optional
        // empty and yields true. Only a LinearLayoutManager reaches the mapper, whose Boolean
        // result is then unboxed.
        return ((Boolean) Optional.ofNullable(recyclerView.getLayoutManager()).filter(LinearLayoutManager.class::isInstance).map(new HorizontalOrientationMapper(8)).orElse(true)).booleanValue();
    }

    private void updateLabsListWrapper(LayoutState state) {
        // Sizes the dndLayout wrapper to the same strip as the active lab list background:
        // available lab width minus both background side margins, and one lab item tall.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.dndLayout.getLayoutParams();
        // Constraints are cleared first so that anchors left over from an earlier layout state do
        // not stay in place.
        LayoutUtil.clearAllConstraints(params);
        int sideMargin = this.mCalculator.getLabListWrapperSideMargin();
        int bottomMargin = this.mCalculator.getLabListBackgroundBottomMargin();
        params.width = this.mCalculator.getQuickSettingLabAreaAvailableWidth() - (this.mCalculator.getLabListBackgroundSideMargin() * 2);
        params.height = this.mCalculator.getQuickSettingLabItemSize();
        // 0 matches ConstraintLayout's PARENT_ID and -1 matches UNSET. The wrapper is tied to the
        // parent on both sides horizontally and only to the parent's bottom vertically.
        LayoutUtil.connectHorizontalChain(params, 0, 0);
        LayoutUtil.connectVerticalChain(params, -1, 0);
        // The relative margins replace all four margins at once. The top margin is 0, and the
        // bottom margin lifts the wrapper by the same amount as the lab list background.
        params.setMarginsRelative(sideMargin, 0, sideMargin, bottomMargin);
        this.mViewBinding.dndLayout.setLayoutParams(params);
    }

    @Override
    public void updateCloseButton(LayoutState state) {
        // The batteryFrame and its batteryIcon are made square, one quick-setting item on a side,
        // so the frame and its icon keep the same size.
        int itemSize = this.mCalculator.getQuickSettingItemSize();
        ViewGroup.MarginLayoutParams frameParams = (ViewGroup.MarginLayoutParams) this.mViewBinding.batteryFrame.getLayoutParams();
        frameParams.width = itemSize;
        frameParams.height = itemSize;
        this.mViewBinding.batteryFrame.setLayoutParams(frameParams);
        ViewGroup.LayoutParams iconParams = this.mViewBinding.batteryIcon.getLayoutParams();
        iconParams.width = itemSize;
        iconParams.height = itemSize;
        this.mViewBinding.batteryIcon.setLayoutParams(iconParams);
    }

    @Override
    public void updateEntryButton(LayoutState state) {
        ViewGroup.MarginLayoutParams frameParams = (ViewGroup.MarginLayoutParams) this.mViewBinding.soundFrame.getLayoutParams();
        ViewGroup.LayoutParams iconParams = this.mViewBinding.flashIcon.getLayoutParams();
        // Margins are cleared first, so only the end margin set below applies.
        LayoutUtil.clearMargins(frameParams);
        int marginEnd = this.mCalculator.getEntryButtonRightMargin();
        int size = this.mResources.getDimensionPixelSize(2131168613);
        int rotation = 0;
        // Tablet-capable layouts swap in a second size resource, drop the end margin and use a
        // rotation of -90.
        if (state.getType().isTabletLayoutSupported()) {
            size = this.mResources.getDimensionPixelSize(2131168614);
            marginEnd = 0;
            rotation = -90;
        }
        frameParams.width = size;
        frameParams.height = size;
        iconParams.width = size;
        iconParams.height = size;
        // Rotation changes only for rotatable types. For example, a rotatable tablet layout gets
        // -90 and a rotatable non-tablet layout gets 0. Other types re-set their current rotation,
        // which leaves it unchanged.
        this.mViewBinding.soundFrame.setRotation(state.getType().isRotatableType() ? (float) rotation : this.mViewBinding.soundFrame.getRotation());
        frameParams.setMarginEnd(marginEnd);
        this.mViewBinding.soundFrame.setLayoutParams(frameParams);
        this.mViewBinding.flashIcon.setLayoutParams(iconParams);
    }

    @Override
    public void updateIndicator(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.indicatorList.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        // Multi-fold tablets tie both horizontal sides to the left indicator's barrier and use the
        // calculator's indicator sizes. The other layouts span the indicator guidelines and use
        // resource sizes.
        if (FoldUtil.isMultiFoldTabletSupported(state)) {
            LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.barrier.getId(), this.mViewBinding.leftIndicator.barrier.getId());
            LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.startGuideline.getId());
            // Width takes the calculated list height and height takes the calculated list width,
            // so the list's long side runs vertically in this layout.
            params.width = this.mCalculator.getIndicatorListHeight();
            params.height = this.mCalculator.getIndicatorListWidth();
        } else {
            LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.startGuideline.getId(), this.mViewBinding.leftIndicator.endGuideline.getId());
            // PHONE ties both vertical sides to startGuideline. Other types anchor only the bottom
            // to it.
            if (state.getType() == LayoutState.Type.PHONE) {
                LayoutUtil.connectVerticalChain(params, this.mViewBinding.startGuideline.getId(), this.mViewBinding.startGuideline.getId());
            } else {
                LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.startGuideline.getId());
            }
            // A bias of 1.0 pushes the list to the bottom end of whatever vertical span its
            // anchors give.
            params.verticalBias = 1.0f;
            if (state.getType().isTabletLayoutSupported()) {
                params.width = this.mResources.getDimensionPixelSize(2131168637);
                params.height = this.mResources.getDimensionPixelSize(2131168631);
            } else {
                // A width of 0 is ConstraintLayout's match-constraint size, so the list stretches
                // between the two indicator guidelines.
                params.width = 0;
                params.height = this.mResources.getDimensionPixelSize(2131168630);
            }
        }
        this.mViewBinding.indicatorList.setLayoutParams(params);
    }

    @Override
    public void updateLabCloseButton(LayoutState state) {
        // Mirrors updateCloseButton but uses the lab item size. This makes volumeFrame and
        // volumeIcon the same square that updateLabItemList leaves room for at the end of the lab
        // list.
        int itemSize = this.mCalculator.getQuickSettingLabItemSize();
        ConstraintLayout.LayoutParams frameParams = (ConstraintLayout.LayoutParams) this.mViewBinding.volumeFrame.getLayoutParams();
        frameParams.width = itemSize;
        frameParams.height = itemSize;
        this.mViewBinding.volumeFrame.setLayoutParams(frameParams);
        ViewGroup.LayoutParams iconParams = this.mViewBinding.volumeIcon.getLayoutParams();
        iconParams.width = itemSize;
        iconParams.height = itemSize;
        this.mViewBinding.volumeIcon.setLayoutParams(iconParams);
    }

    @Override
    public void updateLabEntryButton(LayoutState state) {
        ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) this.mViewBinding.hotspotLayout.getLayoutParams();
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) this.mViewBinding.bluetoothIcon.getLayoutParams();
        LayoutUtil.clearMargins(buttonParams);
        LayoutUtil.clearMargins(iconParams);
        // The button is tied only at its end to the parent, while the icon is centred in its
        // parent on both axes.
        LayoutUtil.connectHorizontalChain(buttonParams, -1, 0);
        LayoutUtil.connectHorizontalChain(iconParams, 0, 0);
        LayoutUtil.connectVerticalChain(iconParams, 0, 0);
        int bottomMargin;
        int entryButtonSize;
        int endMargin;
        // The supplier is read here on every call. When the entry button is replaced, the
        // calculator supplies the end margin and fixed resources supply the bottom margin and the
        // size. Otherwise the calculator supplies the size and end margin, and the bottom margin
        // comes from a tablet or a non-tablet resource.
        if (this.mIsLabsEntryButtonReplaced.getAsBoolean()) {
            endMargin = this.mCalculator.getLabButtonReplacedEndMargin();
            bottomMargin = this.mResources.getDimensionPixelSize(2131168658);
            if (state.getType().isTabletLayoutSupported()) {
                entryButtonSize = this.mResources.getDimensionPixelSize(2131168662);
            } else {
                entryButtonSize = this.mResources.getDimensionPixelSize(2131168661);
            }
        } else {
            endMargin = this.mCalculator.getLabEntryButtonRightMargin();
            bottomMargin = state.getType().isTabletLayoutSupported() ? this.mResources.getDimensionPixelSize(2131168656) : this.mResources.getDimensionPixelSize(2131168655);
            entryButtonSize = this.mCalculator.getLabEntryButtonSize();
        }
        // Button and icon get the same square size, so the icon fills the button.
        buttonParams.width = entryButtonSize;
        buttonParams.height = entryButtonSize;
        iconParams.width = entryButtonSize;
        iconParams.height = entryButtonSize;
        buttonParams.setMarginEnd(endMargin);
        buttonParams.bottomMargin = bottomMargin;
        // Rotatable types reset hotspotLayout to 0 degrees, which undoes any rotation left from an
        // earlier layout. Other types keep their current rotation.
        this.mViewBinding.hotspotLayout.setRotation(state.getType().isRotatableType() ? 0.0f : this.mViewBinding.hotspotLayout.getRotation());
        this.mViewBinding.hotspotLayout.setLayoutParams(buttonParams);
        this.mViewBinding.bluetoothIcon.setLayoutParams(iconParams);
    }

    @Override
    public void updateLabItemList(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.tileList.getLayoutParams();
        // The width is the active lab background width less one lab item. For example, with an
        // available width of 1000, a background side margin of 20 and an item size of 80, the
        // width is 1000 - 40 - 80 = 880.
        params.width = (this.mCalculator.getQuickSettingLabAreaAvailableWidth() - (this.mCalculator.getLabListBackgroundSideMargin() * 2)) - this.mCalculator.getQuickSettingLabItemSize();
        params.height = this.mCalculator.getQuickSettingLabItemSize();
        // Anchored to the parent at the start with the end unset, and the right margin is zeroed,
        // so the list begins at the parent's start edge.
        LayoutUtil.connectHorizontalChain(params, 0, -1);
        params.rightMargin = 0;
        this.mViewBinding.tileList.setLayoutParams(params);
    }

    @Override
    public void updateLabListArea(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.nightLayout.getLayoutParams();
        // Constraints are cleared, but margins are not. Every path below sets the end, and the
        // code after the switch sets the top, bottom and start margins, so no old margin stays.
        LayoutUtil.clearAllConstraints(params);
        int sideMargin = this.mCalculator.getLabListAreaSideMargin();
        // The area's width is the available lab width less twice the area side margin. The height
        // comes from a single resource, whatever the type.
        int availableWidth = this.mCalculator.getQuickSettingLabAreaAvailableWidth() - (sideMargin * 2);
        int bottomMargin = 0;
        switch (state.getType()) {
            case TABLET:
                LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.leftIndicator.topGuideline.getId());
                bottomMargin = this.mResources.getDimensionPixelSize(2131168664);
                LayoutUtil.connectHorizontalChain(params, -1, this.mViewBinding.leftIndicator.barrier.getId());
                // The negative end margin lets the area run past the barrier by half the lab entry
                // button. For example, a button size of 60 gives a margin end of -30.
                params.setMarginEnd(-(this.mCalculator.getLabEntryButtonSize() / 2));
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.leftIndicator.topGuideline.getId());
                LayoutUtil.connectHorizontalChain(params, -1, this.mViewBinding.leftIndicator.barrier.getId());
                params.setMarginEnd(-(this.mCalculator.getLabEntryButtonSize() / 2));
                bottomMargin = this.mResources.getDimensionPixelSize(2131168663);
                break;
            default:
                // Other types first span the indicator guidelines. A landscape FLEX_VERTICAL then
                // re-chains to the parent's end and hangs from the top guideline with its own end
                // margin. The rest sit above labListAnchor with a resource bottom margin.
                LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.startGuideline.getId(), this.mViewBinding.leftIndicator.endGuideline.getId());
                int endMargin;
                if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(this.mContext)) {
                    LayoutUtil.connectHorizontalChain(params, -1, 0);
                    LayoutUtil.connectVerticalChain(params, this.mViewBinding.leftIndicator.topGuideline.getId(), -1);
                    endMargin = this.mResources.getDimensionPixelSize(2131168668);
                } else {
                    LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.labListAnchor.getId());
                    bottomMargin = this.mResources.getDimensionPixelSize(2131168589);
                    endMargin = 0;
                }
                params.setMarginEnd(endMargin);
                break;
        }
        params.width = availableWidth;
        params.height = this.mResources.getDimensionPixelSize(2131168657);
        params.topMargin = 0;
        params.bottomMargin = bottomMargin;
        params.setMarginStart(0);
        // Rotation is always reset to 0, so a rotation applied elsewhere does not carry over into
        // this area.
        this.mViewBinding.nightLayout.setRotation(0.0f);
        this.mViewBinding.nightLayout.setLayoutParams(params);
        // The wrapper is laid out after the area, so each lab list area update also resizes the
        // dndLayout wrapper.
        updateLabsListWrapper(state);
    }

    @Override
    public void updateLabListBackground(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.nightFrame.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        int bottomMargin = this.mCalculator.getLabListBackgroundBottomMargin();
        // Active: a strip the width of the available lab area less both side margins, tied to the
        // parent on both sides and to its bottom. Inactive: a square one lab item on a side.
        if (this.mIsLabListActivatedSupplier.getAsBoolean()) {
            params.width = this.mCalculator.getQuickSettingLabAreaAvailableWidth() - (this.mCalculator.getLabListBackgroundSideMargin() * 2);
            params.height = this.mCalculator.getQuickSettingLabItemSize();
            LayoutUtil.connectHorizontalChain(params, 0, 0);
            LayoutUtil.connectVerticalChain(params, -1, 0);
        } else {
            params.height = params.width = this.mCalculator.getQuickSettingLabItemSize();
        }
        // The bottom margin is applied in both states, after clearMargins has reset the rest.
        params.bottomMargin = bottomMargin;
        this.mViewBinding.nightFrame.setLayoutParams(params);
    }

    @Override
    public void updateListArea(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.extraLayout.getLayoutParams();
        // Both constraints and margins are cleared first. Each case sets only the anchors it
        // needs, and the margins are set together after the switch.
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.startGuideline.getId(), this.mViewBinding.leftIndicator.endGuideline.getId());
        int topMargin = this.mCalculator.getQuickSettingTopMargin();
        int sideMargin = this.mCalculator.getListAreaSideMargin();
        // The width is the available quick-setting width less twice the list area side margin.
        // Tablet cases later rotate the view by 90, so this width then lies along the screen's
        // vertical axis.
        params.width = this.mCalculator.getQuickSettingAreaAvailableWidth() - (sideMargin * 2);
        int rotation = 0;
        int bottomMargin = 0;
        int startMargin = 0;
        int endMargin = 0;
        switch (state.getType()) {
            case TABLET:
                LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.leftIndicator.topGuideline.getId());
                // TABLET adds two dimension resources for its bottom margin, uses a start margin,
                // and ties both horizontal sides to the barrier or to rightIndicator depending on
                // FoldUtil.isRotationRequired.
                bottomMargin = this.mResources.getDimensionPixelSize(2131168702) + this.mResources.getDimensionPixelSize(2131168609);
                startMargin = this.mResources.getDimensionPixelSize(2131168708);
                rotation = 90;
                if (FoldUtil.isRotationRequired(this.mContext)) {
                    LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.barrier.getId(), this.mViewBinding.leftIndicator.barrier.getId());
                    break;
                } else {
                    LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.rightIndicator.getId(), this.mViewBinding.leftIndicator.rightIndicator.getId());
                    break;
                }
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectVerticalChain(params, -1, this.mViewBinding.leftIndicator.topGuideline.getId());
                bottomMargin = this.mResources.getDimensionPixelSize(2131168701);
                // CAPTURE_VIEW_WITH_TABLET ties to the barrier only in reverse landscape and
                // otherwise to rightIndicator. It sets no start margin.
                if (FoldUtil.isLandscapeReverse(this.mContext)) {
                    LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.barrier.getId(), this.mViewBinding.leftIndicator.barrier.getId());
                } else {
                    LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.rightIndicator.getId(), this.mViewBinding.leftIndicator.rightIndicator.getId());
                }
                rotation = 90;
                break;
            case PHONE:
                LayoutUtil.connectVerticalChain(params, this.mViewBinding.leftIndicator.topGuideline.getId(), -1);
                break;
            case CAPTURE_VIEW:
                LayoutUtil.connectVerticalChain(params, this.mViewBinding.leftIndicator.topGuideline.getId(), -1);
                // CAPTURE_VIEW gets an end margin only in landscape. In portrait all margins
                // except the top stay 0.
                if (FoldUtil.isLandscape(this.mContext)) {
                    endMargin = this.mResources.getDimensionPixelSize(2131168703);
                    break;
                }
                break;
            case FLEX_VERTICAL:
                // Landscape FLEX_VERTICAL moves the horizontal anchors to the parent's end, in
                // place of the guideline span set above the switch.
                if (FoldUtil.isLandscape(this.mContext)) {
                    LayoutUtil.connectHorizontalChain(params, -1, 0);
                    LayoutUtil.connectVerticalChain(params, this.mViewBinding.leftIndicator.topGuideline.getId(), -1);
                    endMargin = this.mResources.getDimensionPixelSize(2131168704);
                    break;
                } else {
                    LayoutUtil.connectVerticalChain(params, this.mViewBinding.leftIndicator.topGuideline.getId(), -1);
                    break;
                }
            // Types without a case keep only the guideline span, with no vertical anchor, and
            // rotation stays 0.
            default:
                break;
        }
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        params.setMarginStart(startMargin);
        params.setMarginEnd(endMargin);
        // Types outside the two tablet cases get rotation 0, which clears a 90 left from an
        // earlier tablet layout.
        this.mViewBinding.extraLayout.setRotation((float) rotation);
        this.mViewBinding.extraLayout.setLayoutParams(params);
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) this.mViewBinding.bottomLayout.getLayoutParams();
        // bottomLayout is sized against the same available width but uses the list wrapper side
        // margin, applied equally on both sides.
        int sideMargin2 = this.mCalculator.getListWrapperSideMargin();
        bottomParams.width = this.mCalculator.getQuickSettingAreaAvailableWidth() - (sideMargin2 * 2);
        bottomParams.setMarginsRelative(sideMargin2, 0, sideMargin2, 0);
        this.mViewBinding.bottomLayout.setLayoutParams(bottomParams);
    }

    @Override
    public void updateListBackground(LayoutState state) {
        // While the sub list is active, extraFrame keeps its current params, and nothing in this
        // method runs.
        if (!this.mIsSubListActivatedSupplier.getAsBoolean()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mViewBinding.extraFrame.getLayoutParams();
            LayoutUtil.clearMargins(params);
            if (this.mIsMainListActivatedSupplier.getAsBoolean()) {
                // Active main list: a strip as wide as the available area less both background
                // side margins, with an end margin equal to the wrapper side margin. Only PHONE
                // also sets a left margin, because clearMargins zeroed it.
                params.width = this.mCalculator.getQuickSettingAreaAvailableWidth() - (this.mCalculator.getListBackgroundSideMargin() * 2);
                params.height = this.mResources.getDimensionPixelSize(2131168709);
                params.setMarginEnd(this.mCalculator.getListWrapperSideMargin());
                if (state.getType() == LayoutState.Type.PHONE) {
                    params.leftMargin = this.mCalculator.getListWrapperSideMargin();
                }
            } else {
                // Inactive main list: a square whose side and end margin come from tablet or
                // non-tablet resources.
                params.width = this.mResources.getDimensionPixelSize(state.getType().isTabletLayoutSupported() ? 2131168607 : 2131168606);
                params.height = params.width;
                params.setMarginEnd(state.getType().isTabletLayoutSupported() ? this.mResources.getDimensionPixelSize(2131168711) : this.mResources.getDimensionPixelSize(2131168608));
            }
            this.mViewBinding.extraFrame.setLayoutParams(params);
        }
    }

    @Override
    public void updateMainItemList(LayoutState state) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mViewBinding.bottomList.getLayoutParams();
        // The right margin and the width each use one item size. For example, an available width
        // of 1000, a background side margin of 20 and an item size of 80 give a width of 1000 - 40
        // - 80 = 880 and a right margin of 80.
        params.rightMargin = this.mCalculator.getQuickSettingItemSize();
        params.width = (this.mCalculator.getQuickSettingAreaAvailableWidth() - (this.mCalculator.getListBackgroundSideMargin() * 2)) - this.mCalculator.getQuickSettingItemSize();
        params.height = this.mCalculator.getQuickSettingItemSize();
        this.mViewBinding.bottomList.setLayoutParams(params);
    }

    @Override
    public void updateSubIndicatorArea(LayoutState state) {
        int margin;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.brightnessLayout.getLayoutParams();
        // Constraints are not cleared here. Each call first spans the indicator guidelines, then
        // changes the anchors below, so a multi-fold tablet moves its end anchor to the barrier.
        LayoutUtil.connectHorizontalChain(params, this.mViewBinding.leftIndicator.startGuideline.getId(), this.mViewBinding.leftIndicator.endGuideline.getId());
        // Only multi-fold tablets get a non-zero end margin, and they are centred vertically in
        // the parent.
        if (FoldUtil.isMultiFoldTabletSupported(state)) {
            LayoutUtil.connectHorizontalChain(params, -1, this.mViewBinding.leftIndicator.barrier.getId());
            LayoutUtil.connectVerticalChain(params, 0, 0);
            margin = this.mResources.getDimensionPixelSize(2131168643);
        } else {
            if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(this.mContext)) {
                LayoutUtil.connectVerticalChain(params, this.mViewBinding.startGuideline.getId(), -1);
            } else if (state.getType() == LayoutState.Type.PHONE) {
                LayoutUtil.connectVerticalChain(params, this.mViewBinding.bottomGuideline.getId(), -1);
            } else {
                LayoutUtil.connectVerticalChain(params, this.mViewBinding.subIndicatorAnchor.getId(), -1);
            }
            margin = 0;
        }
        // The orientation of shortcutList decides which axis stretches. Horizontal gives a
        // match-constraint width and a fixed item-high height. Otherwise the width is fixed to one
        // item and the height stretches. A list with no LinearLayoutManager counts as horizontal.
        if (isHorizontalRecyclerView(this.mViewBinding.shortcutList)) {
            params.width = 0;
            params.height = this.mCalculator.getQuickSettingItemSize();
            params.topMargin = this.mContext.getResources().getDimensionPixelSize(2131168644);
        } else {
            params.width = this.mCalculator.getQuickSettingItemSize();
            params.height = 0;
            params.topMargin = 0;
        }
        params.setMarginEnd(margin);
        this.mViewBinding.brightnessLayout.setLayoutParams(params);
    }

    @Override
    public void updateSubItemList(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.footerList.getLayoutParams();
        // Only the height is set, to one quick-setting item. The width and constraints are left as
        // they are.
        params.height = this.mCalculator.getQuickSettingItemSize();
        this.mViewBinding.footerList.setLayoutParams(params);
    }
}
