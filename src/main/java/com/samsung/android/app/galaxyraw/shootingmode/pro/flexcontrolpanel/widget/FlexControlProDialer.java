/*
 * A pro-mode camera control widget that wraps an inner dialer, an auto/manual button, a value text
 * and a title label, and switches them between the item kinds a caller selects by integer id. The
 * constructor inflates the views, builds one table of dialer settings per item id from app
 * resources, and runs the layout pass. refreshDialer picks the settings for an id and either
 * configures the dialer and attaches this widget as its listener, or detaches it when no settings
 * exist. The updateManualMode, updateAutoMode and updateValue methods push value state into the
 * dialer, button and text. Scroll callbacks go out to a ScrollStateListener tagged with the
 * current item id, while accessibility scroll steps and left/right keys move the dialer directly.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

import app.camera.menu.CommandInfo;

import app.databinding.ProDialerBinding;

import app.ui.ClickDispatcher;

import camera.callbacks.DeferredCall;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.StaticActionRunnable;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.HorizontalOrientationMapper;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.DialerScrollConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.FlexControlConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.widget.dialer.KeyboardListener;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;
import com.samsung.android.app.galaxyraw.widget.dialer.TickSize;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollGestureListener;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollListener;

import ui.widget.AccessibilityScrollListener;

import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The widget registers itself as the dialer's scroll, keyboard and accessibility listener in
 * enableListener, so these callbacks arrive only after a successful refreshDialer.
 */
public class FlexControlProDialer extends FrameLayout implements ScrollListener, KeyboardListener, AccessibilityScrollListener, ScrollGestureListener {
    private static final String TAG = "FlexControlProDialer";
    /**
     * onAutoManualClick picks the method by the button's selected state: selected (as
     * updateAutoMode leaves it) calls onAutoButtonClicked, unselected (as updateManualMode leaves
     * it) calls onManualButtonClicked, and both receive the current item id.
     */
    public interface AutoManualClickListener {
        void onAutoButtonClicked(int itemId);
        void onManualButtonClicked(int itemId);
    }

    /**
     * Keyed by item id and filled once in the constructor; refreshDialer reads it, and an id with
     * no entry leads to resetDialer instead of configureDialer.
     */
    private final Map<Integer, DialerProperties> mDialerPropertiesMap = new HashMap<>();
    private final ProDialerBinding mViewBinding;
    private AutoManualClickListener mAutoManualClickListener;
    private ScrollStateListener mScrollStateListener;
    /**
     * Holds FlexControlConstants.UNSET_ID until refreshDialer sets it; every forwarded scroll
     * event is tagged with it, and ids 1 and 5 select special value conversion, listener and icon
     * handling.
     */
    private int mItemId;
    /**
     * Both layout flags start true; their setters rerun updateLayout only when the value actually
     * changes, so repeated calls with the same value cost nothing.
     */
    private boolean mIsFixedType = true;
    private boolean mIsFixedSettingState = true;
    /**
     * Raw item value as given to updateManualMode or updateValue; updateDialerPosition converts it
     * to a dialer position and updateWbIcon looks up an icon from it.
     */
    private int mValue;

    public FlexControlProDialer(Context context) {
        this(context, null);
    }

    public FlexControlProDialer(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        mViewBinding = ProDialerBinding.inflate(inflater, this, true);
        // Drops TYPE_VIEW_SELECTED events from the button so that the setSelected calls in
        // updateManualMode and updateAutoMode are not announced to accessibility services; every
        // other event type passes through to the default handling.
        mViewBinding.buttonView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                    return;
                }
                super.sendAccessibilityEvent(host, eventType);
            }
        });

        // initialize variables
        mItemId = FlexControlConstants.UNSET_ID;
        // The value stays UNSET_VALUE until the first updateManualMode or updateValue call, so
        // updateDialerPosition before that converts the unset constant.
        mValue = FlexControlConstants.UNSET_VALUE;

        // initialize the dialer properties
        initializeDialerPropertiesMap();

        // update layout
        updateLayout();
    }

    @Override
    public void onScrollChanged(int pos) {
        // Of the forwarding callbacks, only this one logs a warning when no listener is set; the
        // others drop the event silently.
        Optional.ofNullable(mScrollStateListener)
                .ifPresentOrElse(new DialerCallbackConsumer(this, pos, 0),
                        FlexControlProDialer::logNullScrollListener);
    }

    @Override
    public void onScrollTickReached(int tickSnapLabel) {
        // The snapped tick label is not passed on; the listener receives only the current item id.
        Optional.ofNullable(mScrollStateListener)
                .ifPresent(listener -> listener.onScrollTickReached(mItemId));
    }

    @Override
    public void onScrollEvent(ScrollState event) {
        Optional.ofNullable(mScrollStateListener)
                .ifPresent(listener -> listener.onScrollEvent(mItemId, event));
    }

    @Override
    public void onScrollMove(float offset) {
        Optional.ofNullable(mScrollStateListener)
                .ifPresent(listener -> listener.onScrollMove(offset));
    }

    @Override
    public void onScrollTap(float downActionY) {
        Optional.ofNullable(mScrollStateListener)
                .ifPresent(listener -> listener.onScrollTap(downActionY));
    }

    @Override
    public void onScrollForward() {
        // Accessibility scroll steps change the dialer value by one step here instead of being
        // forwarded to the scroll listener.
        mViewBinding.proDialer.increaseValue();
    }

    @Override
    public void onScrollBackward() {
        mViewBinding.proDialer.decreaseValue();
    }

    // implement KeyboardListener
    @Override
    public void onKeyboardLeftKey() {
        // Left key steps down and right key steps up, matching onScrollBackward and
        // onScrollForward.
        mViewBinding.proDialer.decreaseValue();
    }

    @Override
    public void onKeyboardRightKey() {
        mViewBinding.proDialer.increaseValue();
    }

    public int getItemId() {
        return mItemId;
    }

    private void onAutoManualClick(View view, AutoManualClickListener autoManualClickListener) {
        if (!view.isSelected()) {
            autoManualClickListener.onManualButtonClicked(mItemId);
        } else {
            autoManualClickListener.onAutoButtonClicked(mItemId);
        }
    }

    private static void logNullScrollListener() {
        Log.w(TAG, "onScrollChanged, ScrollStateListener is null.");
    }

    private static void logNullClickListener() {
        Log.w(TAG, "onClick, click listener is null.");
    }

    public boolean isManualMode() {
        return mViewBinding.proDialer.isManualMode();
    }

    /**
     * Builds one entry per tick from 0 through maxTick inclusive, all using the same tick
     * drawable; for example maxTick 4 gives five entries keyed 0 to 4.
     */
    private SparseIntArray getTickDrawableResourceIdArray(int maxTick) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int i = 0; i <= maxTick; i++) {
            sparseIntArray.append(i, R.drawable.pro_item_slider_tick_line_bg);
        }
        return sparseIntArray;
    }

    private void initializeDialerPropertiesMap() {
        Resources resources = getContext().getResources();

        // Each entry holds max tick, tick labels, snap interval, offset tick and the label top
        // margin, all read from resources once at construction; key 3 uses the ISO resources.
        mDialerPropertiesMap.put(3, new DialerProperties(
                resources.getInteger(R.integer.pro_iso_max_tick),
                Stream.of(resources.getStringArray(R.array.pro_iso_tick_labels)).collect(Collectors.toList()),
                resources.getInteger(R.integer.pro_iso_snap_interval_tick),
                resources.getInteger(R.integer.pro_iso_offset_tick),
                resources.getDimensionPixelSize(R.dimen.pro_tick_label_line_margin_top)
        ));
        mDialerPropertiesMap.put(2, new DialerProperties(
                resources.getInteger(R.integer.pro_shutterspeed_max_tick),
                Stream.of(resources.getStringArray(R.array.pro_shutterspeed_tick_labels)).collect(Collectors.toList()),
                resources.getInteger(R.integer.pro_shutterspeed_snap_interval_tick),
                resources.getInteger(R.integer.pro_shutterspeed_offset_tick),
                resources.getDimensionPixelSize(R.dimen.pro_tick_label_char_margin_top)
        ));
        mDialerPropertiesMap.put(4, new DialerProperties(
                resources.getInteger(R.integer.pro_ev_max_tick),
                Stream.of(resources.getStringArray(R.array.pro_ev_tick_labels)).collect(Collectors.toList()),
                resources.getInteger(R.integer.pro_ev_snap_interval_tick),
                resources.getInteger(R.integer.pro_ev_offset_tick),
                resources.getDimensionPixelSize(R.dimen.pro_tick_label_mark_margin_top)
        ));
        mDialerPropertiesMap.put(5, new DialerProperties(
                resources.getInteger(R.integer.pro_wb_max_tick),
                Stream.of(resources.getStringArray(R.array.pro_wb_tick_labels)).collect(Collectors.toList()),
                resources.getInteger(R.integer.pro_wb_snap_interval_tick),
                resources.getInteger(R.integer.pro_wb_offset_tick),
                resources.getDimensionPixelSize(R.dimen.pro_tick_level_margin_top)
        ));
        // Key 1 takes its labels from Util.getVirtualApertureLabels instead of a string array,
        // passing each label through a HorizontalOrientationMapper before collecting them into the
        // list.
        mDialerPropertiesMap.put(1, new DialerProperties(
                resources.getInteger(R.integer.pro_virtual_aperture_max_tick),
                (List<String>) Arrays.stream(Util.getVirtualApertureLabels())
                        .map(new HorizontalOrientationMapper(17))
                        .collect(Collectors.toList()),
                resources.getInteger(R.integer.pro_virtual_aperture_snap_interval_tick),
                resources.getInteger(R.integer.pro_virtual_aperture_offset_tick),
                resources.getDimensionPixelSize(R.dimen.pro_tick_label_aperture_margin_top)
        ));

        // The focus-length entry under Integer.MAX_VALUE uses the longer DialerProperties
        // constructor: label spacing, a per-tick drawable array sized from the same max tick, and
        // formatFocusLength to turn dialer positions into label text.
        int tickMax = getResources().getInteger(R.integer.pro_focus_length_max_tick);
        mDialerPropertiesMap.put(Integer.MAX_VALUE,
                new DialerProperties(
                        getResources().getInteger(R.integer.pro_focus_length_max_tick),
                        Stream.of(getResources().getStringArray(R.array.pro_focus_length_tick_labels)).collect(Collectors.toList()),
                        getResources().getInteger(R.integer.pro_focus_length_snap_interval_tick),
                        getResources().getInteger(R.integer.pro_focus_length_offset_tick),
                        getResources().getDimensionPixelSize(R.dimen.pro_tick_label_mapping_margin_top),
                        getResources().getInteger(R.integer.pro_focus_length_tick_label_space_between),
                        getTickDrawableResourceIdArray(tickMax),
                        this::formatFocusLength
                )
        );
    }

    /**
     * Only items 2, 3 and 5 get an auto/manual button; for any other id
     * updateManualAutoButtonVisibility hides it whatever the caller asks.
     */
    private boolean isAutoSliderSupported(int itemId) {
        return itemId == 2
                || itemId == 3
                || itemId == 5;
    }

    /**
     * Delegates to ProUtil with this view's context, so the text follows the current
     * configuration's resources.
     */
    private String formatFocusLength(int pos) {
        return ProUtil.getFocusLengthString(getContext(), pos);
    }

    public void clear() {}

    /**
     * mItemId is set first because configureDialer, resetDialer, enableListener and the layout
     * pass all read it; the layout is rerun because the button's top margin depends on whether the
     * id is 5.
     */
    public void refreshDialer(int itemId) {
        Log.d(TAG, "refreshSlider, itemId : " + itemId);
        mItemId = itemId;
        // update dialer
        Optional.ofNullable(mDialerPropertiesMap.get(itemId))
                .ifPresentOrElse(new DialerCallbackConsumer(this, itemId, 1), FlexControlProDialer.this::resetDialer);

        // update layout
        updateLayout();
    }

    /**
     * Tick size comes from fixed-dialer dimensions when mIsFixedType is true and from
     * flexible-dialer dimensions otherwise; the dialer is initialized before listeners are
     * attached, and white balance is enabled only for item 5.
     */
    private void configureDialer(int itemId, DialerProperties dialerProperties) {
        TickSize tickSize;
        if (mIsFixedType) {
            tickSize = new TickSize(getResources().getDimensionPixelSize(R.dimen.pro_tick_width_in_fixed_dialer),
                    getResources().getDimensionPixelSize(R.dimen.pro_tick_level_value_margin_top_in_fixed_dialer));
        } else {
            tickSize = new TickSize(getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_scroll_view_value_text_margin_top),
                    getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_scroll_view_label_text_margin_top));
        }

        mViewBinding.proDialer.initialize(dialerProperties, tickSize);
        mViewBinding.proDialer.setWbEnabled(itemId == 5);
        enableListener(true);
    }

    /**
     * Leaves the dialer's previous settings in place but turns off white balance and detaches all
     * listeners and the button click handler, so a dialer with no settings sends no events.
     */
    private void resetDialer() {
        Log.w(TAG, "initializeSlider, itemId(" + mItemId + ") initialization map is not configured.");
        mViewBinding.proDialer.setWbEnabled(false);
        enableListener(false);
    }

    public void setAutoManualClickListener(AutoManualClickListener autoManualClickListener) {
        mAutoManualClickListener = autoManualClickListener;
    }

    /**
     * The dialer position is derived from the raw value: item 1 maps it to an f-number index,
     * other items subtract the item's offset, so a raw value of 10 with offset 4 becomes position
     * 6. The button is deselected and enabled only when isWhiteBalanceIntegral is true, and its
     * description joins the manual-button text with the item's name.
     */
    public void updateManualMode(int value, String label, boolean isWhiteBalanceIntegral) {
        mValue = value;
        mViewBinding.proDialer.setLevelText(label);

        // virtual aperture uses its f-number index instead of the offset value
        int newValue = (mItemId == 1) ?
                Util.getVirtualApertureFIndex(value) :
                value - ProUtil.getOffset(getContext(), mItemId);
        mViewBinding.proDialer.updateManualMode(newValue);

        // manual mode button
        CommandInfo commandInfo = ProResourceMap.getCollapsedPanelResourceIdSet(mItemId);
        // ProResourceMap must return a CommandInfo for the current item id, since its secondaryId
        // is read directly here.
        mViewBinding.buttonView.setContentDescription(getResources().getString(R.string.pro_manual_button)
                + " " + getResources().getString(commandInfo.secondaryId));

        mViewBinding.buttonView.setSelected(false);
        mViewBinding.buttonView.setEnabled(isWhiteBalanceIntegral);

        mViewBinding.valueView.setText(label);
        updateWbIcon();
    }

    public void updateDialerVisibility(boolean isVisible) {
        mViewBinding.proDialer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Unlike manual mode, no dialer position is computed here; the button is selected and always
     * enabled, and its description uses the auto-button text.
     */
    public void updateAutoMode(String label) {
        mViewBinding.proDialer.updateAutoMode(label);

        // auto mode button
        CommandInfo commandInfo = ProResourceMap.getCollapsedPanelResourceIdSet(mItemId);
        mViewBinding.buttonView.setContentDescription(getResources().getString(R.string.pro_auto_button)
                + " " + getResources().getString(commandInfo.secondaryId));

        mViewBinding.buttonView.setSelected(true);
        mViewBinding.buttonView.setEnabled(true);

        mViewBinding.valueView.setText(label);
        updateWbIcon();
    }

    /**
     * Updates only the texts and the stored value, not the dialer position; a non-empty value is
     * spoken through VoiceAssistantManager, skipping earlier speech, and value must be non-null
     * because isEmpty is called on it.
     */
    public void updateValue(int selectedValue, String value) {
        mValue = selectedValue;
        mViewBinding.proDialer.setLevelText(value);
        mViewBinding.valueView.setText(value);
        updateWbIcon();
        if (!value.isEmpty()) {
            VoiceAssistantManager.speakTtsSkipPrevious(getContext(), value);
        }
    }

    /**
     * The icon is shown only for item 5 in manual mode and is looked up from mValue, so
     * updateManualMode and updateValue must store the value before calling this.
     */
    private void updateWbIcon() {
        if (mItemId != 5 || !isManualMode()) {
            mViewBinding.proDialer.hideWbIcon();

            return;
        }

        Optional.ofNullable(ProResourceMap.getWhiteBalanceIconResourceId(mValue))
                .ifPresentOrElse(
                        resId -> mViewBinding.proDialer.showWbIcon(resId),
                        new DispatchRunnable(mViewBinding.proDialer, 16)
                );
    }

    /**
     * The range is passed straight to the inner dialer; this widget does not check it against the
     * item's tick count.
     */
    public void setDialerRange(Range<Integer> range) {
        mViewBinding.proDialer.setRange(range);
    }

    /**
     * Uses the same value-to-position conversion as updateManualMode, but on the stored mValue
     * instead of a new argument.
     */
    public void updateDialerPosition() {
        mViewBinding.proDialer.setValue((mItemId == 1) ?
                Util.getVirtualApertureFIndex(mValue) :
                mValue - ProUtil.getOffset(getContext(), mItemId));
    }

    /**
     * Besides enabling the inner dialer, each of the dialer, value text and button is handed to a
     * DialerScrollConsumer built with ALPHA_100 when enabled or ALPHA_DIM when disabled.
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);

        mViewBinding.proDialer.setEnabled(enable);
        float alpha = enable ? FlexControlConstants.ALPHA_100 : FlexControlConstants.ALPHA_DIM;
        Stream.of(mViewBinding.proDialer, mViewBinding.valueView, mViewBinding.buttonView)
                .forEach(new DialerScrollConsumer(alpha, 1));
    }

    public void updateDisplayTextVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so the value text gives up its layout space when hidden.
        mViewBinding.valueView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        mScrollStateListener = listener;
    }

    /**
     * Attaching and detaching are symmetric, except that the virtual aperture listener is touched
     * only while the current item id is 1.
     */
    private void enableListener(boolean isEnabled) {
        if (isEnabled) {
            mViewBinding.proDialer.setDialerScrollListener(this);
            mViewBinding.proDialer.setAccessibilityScrollActionListener(this);
            mViewBinding.proDialer.setKeyboardEventListener(this);
            mViewBinding.buttonView.setOnClickListener(new ClickDispatcher(this, 7));
            if (mItemId == 1) {
                mViewBinding.proDialer.setVirtualApertureScrollListener(this);
            }
        } else {
            mViewBinding.proDialer.setDialerScrollListener(null);
            mViewBinding.proDialer.setAccessibilityScrollActionListener(null);
            mViewBinding.proDialer.setKeyboardEventListener(null);
            mViewBinding.buttonView.setOnClickListener(null);
            if (mItemId == 1) {
                mViewBinding.proDialer.setVirtualApertureScrollListener(null);
            }
        }
    }

    /**
     * Flips between fixed and flexible dialer sizing; the change takes effect through
     * updateLayout, and the tick size is chosen again only at the next refreshDialer.
     */
    public void setFixedType(boolean isFixed) {
        if (mIsFixedType != isFixed) {
            mIsFixedType = isFixed;
            updateLayout();
        }
    }

    /**
     * The title label is shown only in the fixed setting state and is removed from layout
     * otherwise.
     */
    public void setFixedSettingState(boolean isFixedSettingState) {
        if (mIsFixedSettingState != isFixedSettingState) {
            mIsFixedSettingState = isFixedSettingState;
            updateLayout();

            mViewBinding.labelView.setVisibility(isFixedSettingState ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(CharSequence title) {
        mViewBinding.labelView.setText(title);
    }

    /**
     * Each step reads mIsFixedType, mIsFixedSettingState or mItemId, so it must run again whenever
     * any of these change, as the setters and refreshDialer do.
     */
    private void updateLayout() {
        updateDialerLayout();
        updateDialerTitle();
        updateManualAutoButton();
        updateManualAutoButton();
        updateDisplayLevelText();
        updateCenterBar();
    }

    /**
     * The center bar's top margin takes the same dimension that configureDialer passes first to
     * TickSize for the current type, keeping the bar aligned with the ticks.
     */
    private void updateCenterBar() {
        ImageView centerBar = mViewBinding.proDialer.findViewById(R.id.center_bar);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) centerBar.getLayoutParams();

        int centerBarMarginTop = getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_scroll_view_value_text_margin_top);
        layoutParams.setMarginsRelative(
                0,
                mIsFixedType ? getResources().getDimensionPixelSize(R.dimen.pro_tick_width_in_fixed_dialer) : centerBarMarginTop,
                0,
                0);
        centerBar.setLayoutParams(layoutParams);
    }

    /**
     * Three layouts: fixed type fills the width at grid height; flexible type in the fixed setting
     * state uses the flexible width and scroll-view height for both dialer and scroll view;
     * flexible type otherwise adds start/end margins and the flexible grid height.
     */
    private void updateDialerLayout() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proDialer.getLayoutParams();

        if (mIsFixedType) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_item_grid_layout_height);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_dialer_margin_bottom_in_fixed_dialer);
        } else {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_width);
            if (mIsFixedSettingState) {
                View dialerScrollView = mViewBinding.proDialer.getDialerScrollView();
                ViewGroup.LayoutParams scrollViewParams = dialerScrollView.getLayoutParams();
                scrollViewParams.height = getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_scroll_view_height);
                dialerScrollView.setLayoutParams(scrollViewParams);

                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_scroll_view_height);
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_in_flexible_start_end_margin));
                layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_in_flexible_start_end_margin));
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_item_grid_in_flexible_layout_height);
                int dialerBottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_dialer_margin_bottom_in_flexible_dialer);
                // Negating the dimension gives a negative bottom margin, so the dialer extends
                // that many pixels past its constrained bottom edge in the flexible layout.
                layoutParams.bottomMargin = -dialerBottomMargin;
            }
        }

        mViewBinding.proDialer.setLayoutParams(layoutParams);
    }

    /**
     * The fixed setting state uses the standard button size and drawable with a top margin only
     * for item 5; otherwise the flexible size is used and the drawable depends on the
     * reduce-transparency setting.
     */
    private void updateManualAutoButton() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.buttonView.getLayoutParams();
        int marginEnd = getResources().getDimensionPixelSize(R.dimen.manual_auto_button_end_margin);
        int marginTop;
        int drawableResourceId;

        if (mIsFixedSettingState) {
            marginTop = (mItemId == 5)
                    ? getResources().getDimensionPixelSize(R.dimen.pro_item_layout_manual_auto_button_margin_top_wb)
                    : 0;

            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.pro_auto_button_size);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_auto_button_size);
            drawableResourceId = R.drawable.pro_auto_manual_button;
        } else {
            drawableResourceId = (Util.isReduceTransparencyOn(getContext()))
                    ? R.drawable.pro_auto_manual_button_rtb
                    : R.drawable.pro_auto_manual_button_flex;
            // In the flexible state the white-balance margin is reduced by the flexible dialer's
            // bottom margin unless the type is fixed; for example 20 px minus 8 px gives a 12 px
            // top margin.
            marginTop = getResources().getDimensionPixelSize(R.dimen.pro_item_layout_manual_auto_button_margin_top_wb)
                    - (mIsFixedType ? 0 : getResources().getDimensionPixelSize(R.dimen.pro_dialer_margin_bottom_in_flexible_dialer));

            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.pro_auto_manual_button_flex_size);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_auto_manual_button_flex_size);
        }

        layoutParams.setMarginsRelative(0, marginTop, marginEnd, 0);
        mViewBinding.buttonView.setBackgroundResource(drawableResourceId);
        mViewBinding.buttonView.setLayoutParams(layoutParams);
    }

    /**
     * Start and end margins are kept; the top margin starts from the flexible label margin,
     * switches to the fixed-dialer value in fixed type, and is reduced by an offset only when both
     * flags are false.
     */
    private void updateDisplayLevelText() {
        TextView displayLevelText = mViewBinding.proDialer.findViewById(R.id.level_text);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) displayLevelText.getLayoutParams();

        int marginTop = getResources().getDimensionPixelSize(R.dimen.pro_flex_dialer_scroll_view_label_text_margin_top);
        if (mIsFixedType) {
            marginTop = getResources().getDimensionPixelSize(R.dimen.pro_tick_level_value_margin_top_in_fixed_dialer);
        }

        if (!mIsFixedSettingState && !mIsFixedType) {
            marginTop -= getResources().getDimensionPixelSize(R.dimen.pro_level_text_margin_top_offset_in_flexible_dialer);
        }

        layoutParams.setMarginsRelative(
                layoutParams.getMarginStart(),
                marginTop,
                layoutParams.getMarginEnd(),
                0);

        displayLevelText.setLayoutParams(layoutParams);
    }

    /**
     * In fixed type the title keeps its inflated margins; only flexible type sets its top margin
     * here.
     */
    private void updateDialerTitle() {
        if (mIsFixedType) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.labelView.getLayoutParams();
        int marginTop = getResources().getDimensionPixelSize(R.dimen.pro_item_flex_label_text_margin_top);
        layoutParams.setMarginsRelative(
                layoutParams.getMarginStart(),
                marginTop,
                layoutParams.getMarginEnd(),
                0);
        mViewBinding.labelView.setLayoutParams(layoutParams);
    }

    public void updateManualAutoButtonVisibility(boolean isVisible) {
        mViewBinding.buttonView.setVisibility(isAutoSliderSupported(mItemId) && isVisible ? View.VISIBLE : View.GONE);
    }

    private static void applyAlpha(float alpha, View view) {
        view.setAlpha(alpha);
    }

    /**
     * With a listener set, a DeferredCall built with this widget and the clicked view is run;
     * without one, a StaticActionRunnable is run instead.
     */
    private void onAutoManualButtonClicked(View view) {
        Optional.ofNullable(mAutoManualClickListener)
                .ifPresentOrElse(new DeferredCall(25, this, view), new StaticActionRunnable(9));
    }

    /**
     * The public static methods below expose the private dispatch, click, configuration and
     * formatting methods to code outside the class; the dispatch methods call the given listener
     * directly, so it must not be null.
     */
    public static void notifyScrollChanged(FlexControlProDialer dialerWidget, int pos, ScrollStateListener listener) {
        dialerWidget.dispatchScrollChanged(pos, listener);
    }

    public static void warnScrollListenerMissing() {
        logNullScrollListener();
    }

    public static void notifyScrollTickReached(FlexControlProDialer dialerWidget, ScrollStateListener listener) {
        dialerWidget.dispatchScrollTickReached(listener);
    }

    public static void notifyScrollEvent(FlexControlProDialer dialerWidget, ScrollState event, ScrollStateListener listener) {
        dialerWidget.dispatchScrollEvent(event, listener);
    }

    /**
     * Move and tap events carry no item id, so these wrappers need no widget instance.
     */
    public static void notifyScrollMove(float offset, ScrollStateListener listener) {
        dispatchScrollMove(offset, listener);
    }

    public static void notifyScrollTap(float downActionY, ScrollStateListener listener) {
        dispatchScrollTap(downActionY, listener);
    }

    private static void dispatchScrollTap(float downActionY, ScrollStateListener listener) {
        listener.onScrollTap(downActionY);
    }

    private static void dispatchScrollMove(float offset, ScrollStateListener listener) {
        listener.onScrollMove(offset);
    }

    /**
     * Tagged with this widget's current mItemId, as in the instance onScrollEvent callback.
     */
    private void dispatchScrollEvent(ScrollState event, ScrollStateListener listener) {
        listener.onScrollEvent(mItemId, event);
    }

    private void dispatchScrollTickReached(ScrollStateListener listener) {
        listener.onScrollTickReached(mItemId);
    }

    private void dispatchScrollChanged(int pos, ScrollStateListener listener) {
        listener.onScrollChanged(mItemId, pos);
    }

    public static void warnClickListenerMissing() {
        logNullClickListener();
    }

    public static void setViewAlpha(float alpha, View view) {
        applyAlpha(alpha, view);
    }

    public static void handleManualAutoClick(FlexControlProDialer widget, View view, FlexControlProDialer.AutoManualClickListener listener) {
        widget.onAutoManualClick(view, listener);
    }

    public static void handleClick(FlexControlProDialer widget, View view) {
        widget.onAutoManualButtonClicked(view);
    }

    /**
     * Runs the same configuration as refreshDialer does for a known id, but uses the itemId
     * argument for the white-balance check while listener setup still reads mItemId.
     */
    public static void applyDialerProperties(FlexControlProDialer dialerWidget, int itemId, DialerProperties properties) {
        dialerWidget.configureDialer(itemId, properties);
    }

    public static void onDialerNotConfigured(FlexControlProDialer dialerWidget) {
        dialerWidget.resetDialer();
    }

    public static void handleAutoManualButtonClick(FlexControlProDialer widget, View view) {
        widget.onAutoManualButtonClicked(view);
    }

    public static String getFocusLengthText(FlexControlProDialer widget, int pos) {
        return widget.formatFocusLength(pos);
    }
}
