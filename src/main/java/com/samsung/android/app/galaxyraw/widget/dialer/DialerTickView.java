/*
 * A horizontal ruler view that builds one TickMark per tick from the current DialerProperties,
 * draws the ticks, and turns a scroll position into a selected tick and a value. While the view is
 * attached, updateLayout rebuilds the ticks and resizes the view when the size, alignment or range
 * changes; setting tickSpacing to -1 is the shared signal that forces that rebuild.
 * setScrollPosition and setScrollEvent take the scroll state from the caller. Each rebuilds the
 * tick animation, and setScrollPosition also reports value changes and crossed ticks through
 * listeners that must be ScrollViewTickListener instances. A value is the selected tick index
 * offset by the lower bound of range.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interpolator.CubicBezierInterpolator;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackDispatcher;
import com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.DelegatingFunction;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.ValueMapper;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerClickHandler;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;

public class DialerTickView extends View {
    public static final CubicBezierInterpolator INTERPOLATOR = new CubicBezierInterpolator(0.17F, 0.17F, 0.2F, 1.0F);
    @NonNull
    public final ArrayList<TickMark> ticks = new ArrayList();
    @Nullable
    public DialerTickCallback tickChangeListener = null;
    @Nullable
    public TickReachListener tickReachListener = null;
    /**
     * Placeholder configuration: items is empty and matches fixedCount 0, so getTickCount returns
     * the empty visible label count and no ticks are built.
     */
    public DialerProperties dialerProperties = new DialerProperties(0, Collections.emptyList(), 1, 1, 1);
    public final float lineWidth;
    public TickSize tickSize;
    public ScrollState scrollState;
    public Size viewSize;
    public DialerAlignment alignment;
    /**
     * The lower bound turns the selected index into a value in getValue and getTickPosition;
     * setRange replaces it.
     */
    public Range<Integer> range;
    /**
     * Position of the tick the scroll last passed over, so each crossing is reported once; -1
     * means none, and updateLayout resets it.
     */
    public int lastReachedTick;
    /**
     * Pixels between ticks, copied from minorInterval during layout. A value of -1 marks the
     * layout as stale, which updateLayout and onAttachedToWindow both treat as a reason to
     * rebuild.
     */
    public int tickSpacing;
    public int scrollPosition;
    /** Ticks within this distance of either end of the view fade towards it: a fifth of the width. */
    public float mFadeDistance = 1f;
    /** Ticks near the current position are highlighted only when enabled; nothing enables it yet. */
    public boolean mHighlightEnabled;
    public final TickConfig mTickConfig = new TickConfig();

    public static final class TickConfig {
        public int highlightCount;
    }
    public boolean labelEnabled;
    public AnimatorSet animator;
    /**
     * Index into ticks of the tick nearest the scroll position, or -1 before any scroll has
     * selected one.
     */
    public int selectedTick;

    public DialerTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tick gets these minor tick dimensions, whether it is major or not.
        this.tickSize = new TickSize(this.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_view_minor_tick_width), this.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_view_minor_tick_height));
        this.scrollState = ScrollState.END;
        this.viewSize = SizeFactory.create(0, 0);
        this.alignment = DialerAlignment.BOTTOM;
        DialerTickView.this.range = new Range(0, 0);
        DialerTickView.this.lastReachedTick = -1;
        DialerTickView.this.tickSpacing = -1;
        DialerTickView.this.scrollPosition = 0;
        DialerTickView.this.labelEnabled = true;
        DialerTickView.this.animator = null;
        DialerTickView.this.selectedTick = -1;
        this.lineWidth = this.getResources().getDimension(R.dimen.tick_default_line_width);
    }

    /**
     * Builds the tick-index-to-label map used by updateLayout. Labels are mapped to Integer keys
     * through IndexOfFunction, filtered by a predicate, and turned into entries. On a foldable
     * whose tick and label counts differ, every label is kept and the scale (tickCount - 1) /
     * (labels - 1) is used; for example, 9 ticks and 5 labels give 2.0. Otherwise
     * MajorTickPredicate filters by the step value and LabelFunction pairs each index with its
     * label.
     */
    private Map<Integer, String> getLabelPointMap() {
        int tickCount = this.dialerProperties.getTickCount();
        ArrayList<String> labels = this.dialerProperties.visibleLabels;
        Object predicate;
        Object function;
        // On foldables the labels are spread over all ticks when their counts differ
        if (FoldUtil.isFoldableDevice() && tickCount != labels.size()) {
            predicate = new AcceptAllTicks();
            function = new TickEntryFunction((float)(tickCount - 1) / (float)(labels.size() - 1), labels);
        } else {
            predicate = new MajorTickPredicate(tickCount, this.dialerProperties.stepValue);
            function = new LabelFunction(1, labels);
        }

        // Collectors.toMap throws IllegalStateException when two entries share a key.
        return (Map)labels.stream().map(new IndexOfFunction(1, labels)).filter(index -> ((IntPredicate) predicate).test((Integer) index)).map(new DelegatingFunction(function, 9)).collect(Collectors.toMap(entry -> ((Map.Entry) entry).getKey(), entry -> ((Map.Entry) entry).getValue()));
    }

    /**
     * Maps every tick to an offset from xPosition through ValueMapper and returns the signed
     * offset of smallest magnitude, or 0 when there are no ticks. ScrollRunnable scrolls by this
     * amount and treats 0 as already resting on a tick.
     */
    public final int findNearestTick(int xPosition) {
        return (Integer)this.ticks.stream().map(new ValueMapper(xPosition, 2)).min(Comparator.comparing(offset -> Math.abs((Integer) offset))).orElse(0);
    }

    /**
     * Pixel position of a tick counted from the range's lower bound, clamped at 0. For example,
     * with lower 2 and spacing 40, index 5 lands at 120 and index 1 at 0.
     */
    public final int getTickPosition(int tickIndex) {
        return Math.max(tickIndex - (Integer)this.range.getLower(), 0) * this.tickSpacing;
    }

    /**
     * Cancels a running set, then builds a fresh AnimatorSet and hands each tick, with the center
     * and width, to FloatingSliderContainerClickHandler. The set is not started here;
     * setScrollEvent starts it, and only when scrolling ends.
     */
    public final void animateTicks(boolean runOnScroll) {
        if (this.animator != null && this.animator.isStarted()) {
            this.animator.cancel();
        }

        this.animator = null;
        // Reads the stored viewSize, so before the first layout the width and center are both 0.
        int width = this.viewSize.getWidth();
        int centerX = width / 2;
        this.animator = new AnimatorSet();
        this.ticks.forEach(new FloatingSliderContainerClickHandler(this, centerX, width, 1, runOnScroll));
    }

    public final void updateLayout(@NonNull Size viewSize) {
        int minorInterval = this.dialerProperties.minorInterval;
        // Relayout when the size changed to a valid one or the tick spacing is outdated
        boolean relayout = viewSize.getWidth() > 0 && viewSize.getHeight() > 0 && !this.viewSize.equals(viewSize) || this.tickSpacing != minorInterval;
        // Cleared even when no relayout follows, so the next tick crossed is reported even if it
        // was the last one.
        this.lastReachedTick = -1;
        // Nothing is rebuilt while detached; onAttachedToWindow retries if tickSpacing is still
        // -1.
        if (this.isAttachedToWindow() && relayout) {
            this.viewSize = SizeFactory.create(viewSize.getWidth(), viewSize.getHeight());
            this.tickSpacing = minorInterval;
            this.mFadeDistance = Math.max(viewSize.getWidth() / 5f, 1f);
            this.ticks.clear();
            int tickCount = this.dialerProperties.getTickCount();
            SparseIntArray indexedIcons = this.dialerProperties.labelOffsets;
            if (FoldUtil.isFoldableDevice() && (this.alignment == DialerAlignment.CENTER_LEFT || this.alignment == DialerAlignment.CENTER_RIGHT)) {
                this.dialerProperties.getClass();
            }

            Map<Integer, String> tickPointMap = this.getLabelPointMap();
            int tickPosition = 0;

            for(int i = 0; i < tickCount; ++i) {
                int intervalTick = this.dialerProperties.interval;
                // An interval of 0 or below makes every tick major; otherwise every interval-th
                // tick and the last one are major. For example, interval 5 over 12 ticks marks 0,
                // 5, 10 and 11.
                boolean isMajor = intervalTick <= 0 || i % intervalTick == 0 || i == tickCount - 1;
                // labelOffsets supplies the icon resource, where 0 means TickMark's default line
                // drawable; ticks with no label entry get an empty label.
                TickMark tick = new TickMark(this.getContext(), indexedIcons.get(i, 0), tickPosition, (String)Optional.ofNullable((String)tickPointMap.get(i)).orElse(""), isMajor, this.tickSize, this.alignment);
                Size bottomIconSize = null;
                // The bottom icon size applies only to bottom-aligned dialers whose properties set
                // bottomSize.
                if (this.alignment == DialerAlignment.BOTTOM && this.dialerProperties.bottomSize != null) {
                    Resources resources = this.getContext().getResources();
                    bottomIconSize = new Size(resources.getDimensionPixelSize(2131168056), resources.getDimensionPixelSize(2131168053));
                }
                // Each optional value reaches the tick through DialerViewConsumer only when it is
                // present.
                Optional.ofNullable(bottomIconSize).ifPresent(new DialerViewConsumer(tick, 0));
                Integer startMargin = null;
                // The side margins depend only on sideSize being set, not on the alignment.
                if (this.dialerProperties.sideSize != null) {
                    startMargin = this.getContext().getResources().getDimensionPixelSize(2131168071);
                }
                Optional.ofNullable(startMargin).ifPresent(new DialerViewConsumer(tick, 1));
                Integer endMargin = null;
                if (this.dialerProperties.sideSize != null) {
                    endMargin = this.getContext().getResources().getDimensionPixelSize(2131168070);
                }
                Optional.ofNullable(endMargin).ifPresent(new DialerViewConsumer(tick, 2));
                this.ticks.add(tick);
                tickPosition += this.tickSpacing;
            }

            // The tick animation is rebuilt for the new ticks but not started.
            this.animateTicks(false);
            // The width spans the first tick to the last; for example, 11 ticks at 20 pixels give
            // 200.
            int width = (this.dialerProperties.getTickCount() - 1) * this.tickSpacing;
            int height = viewSize.getHeight();
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            this.setLayoutParams(layoutParams);
            this.setMeasuredDimension(width, height);
            this.invalidate();
        }

    }

    public DialerProperties getDialerProperties() {
        return this.dialerProperties;
    }

    /**
     * Index range of the built ticks, independent of the range field. With no ticks the upper
     * bound is -1, which android.util.Range rejects with IllegalArgumentException.
     */
    public Range<Integer> getRange() {
        return new Range(0, this.ticks.size() - 1);
    }

    /**
     * Value of the selected tick; for example, lower 3 and selectedTick 2 give 5. Before any
     * selection it is lower - 1.
     */
    public int getValue() {
        return (Integer)this.range.getLower() + this.selectedTick;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Finishes a layout that was skipped while detached, provided a size is known and the
        // spacing is still marked stale.
        if (this.viewSize.getWidth() > 0 && this.viewSize.getHeight() > 0 && this.tickSpacing == -1) {
            this.updateLayout(this.viewSize);
        }

    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        int height = this.getHeight();
        // Every tick is drawn through CallbackDispatcher with the view height and the canvas.
        this.ticks.forEach(new CallbackDispatcher(height, this, 2, canvas));
        super.onDraw(canvas);
    }

    public void setDialerAlignment(@NonNull DialerAlignment align) {
        if (this.alignment != align) {
            this.alignment = align;
            // Marking the spacing stale forces updateLayout to rebuild, since ticks choose their
            // drawables by alignment.
            this.tickSpacing = -1;
            this.updateLayout(this.viewSize);
        }

    }

    public void setLabelEnabled(boolean enabled) {
        // The XOR is true only when the flag actually changes.
        if (this.labelEnabled ^ enabled) {
            this.labelEnabled = enabled;
            this.animateTicks(false);
            this.invalidate();
        }

    }

    /**
     * Applies a new value range: marks the layout stale, narrows the visible labels when the range
     * differs from the one stored in dialerProperties, then lays out again.
     */
    public void setRange(@NonNull Range<Integer> range) {
        if (!this.range.equals(range)) {
            this.range = range;
            this.tickSpacing = -1;
            DialerProperties properties = this.dialerProperties;
            if (!properties.range.equals(range)) {
                properties.range = range;
                ArrayList<String> visibleLabels = properties.visibleLabels;
                visibleLabels.clear();
                int upper = range.getUpper().intValue();
                int lower = range.getLower().intValue();
                List<String> items = properties.items;
                // Only a valid sub range limits the visible labels
                if (upper > lower && range.getLower().intValue() >= 0 && range.getUpper().intValue() <= items.size()) {
                    // subList excludes the upper bound, so 10 items with range [2, 6] show items 2
                    // to 5, which is four labels. A range of [0, 0], or an upper bound past the
                    // size, falls back to all items.
                    visibleLabels.addAll(items.subList(range.getLower().intValue(), range.getUpper().intValue()));
                } else {
                    visibleLabels.addAll(items);
                }
            }
            this.updateLayout(this.viewSize);
        }

    }

    /**
     * Each state change rebuilds the tick animation for scrolling; only END starts it, so START
     * and MOVE leave it built but idle.
     */
    public void setScrollEvent(@NonNull ScrollState state) {
        if (this.scrollState != state) {
            this.scrollState = state;
            this.animateTicks(true);
            if (state == ScrollState.END) {
                this.animator.start();
            }

            this.invalidate();
        }

    }

    /**
     * Handles a new scroll offset in two steps. First it picks the tick nearest by the
     * DelegatingFunction key and, if the selection changed, reports the new value and label. Then,
     * unless scrolling has ended, it reports each tick whose label span contains the position.
     */
    public void setScrollPosition(int position) {
        if (this.scrollPosition != position) {
            this.scrollPosition = position;
            this.animateTicks(true);
            this.invalidate();
            Optional<TickMark> nearestTick = this.ticks.stream().min(Comparator.comparing(new DelegatingFunction(this, 8)));
            int nearestTickIndex;
            if (nearestTick.isPresent()) {
                nearestTickIndex = (Integer)nearestTick.map(new IndexOfFunction(0, this.ticks)).get();
                if (this.selectedTick != nearestTickIndex) {
                    this.selectedTick = nearestTickIndex;
                    if (this.tickChangeListener != null) {
                        // The variable is reused for the value. The listener must be a
                        // ScrollViewTickListener, because the cast relies on it to reach the
                        // scroll view.
                        nearestTickIndex = this.getValue();
                        // With the default formatter the label is items.get(value); when labels
                        // are disabled an empty string is sent.
                        String textLabel = this.labelEnabled ? (String)this.dialerProperties.labelFormatter.apply(this.getValue()) : "";
                        DialerScrollView scrollView = ((ScrollViewTickListener)this.tickChangeListener).scrollView;
                        ScrollChangeListener listener = scrollView.scrollChangeListener;
                        if (listener != null) {
                            listener.onScrollChanged(nearestTickIndex, textLabel);
                            // currentValue is updated only when a listener received the change.
                            scrollView.currentValue = nearestTickIndex;
                        } else {
                            Log.w("DialerScrollView", "onTickChanged, listener is null.");
                        }
                    }
                }
            }

            // While scrolling has not ended, a tick counts as reached when the position lies in
            // [position - labelWidth / 2, position + labelWidth / 2). For example, a tick at 100
            // with label width 40 covers 80 to 119. lastReachedTick suppresses repeats for the
            // same tick.
            if (this.scrollState != ScrollState.END) {
                for (TickMark tick : this.ticks) {
                    int tickHalfWidth = tick.labelWidth / 2;
                    if (this.lastReachedTick != tick.position && tick.position - tickHalfWidth <= this.scrollPosition && this.scrollPosition < tick.position + tickHalfWidth) {
                        this.lastReachedTick = tick.position;
                        if (this.tickReachListener != null) {
                            // The value sent is the selected tick's value, not necessarily the
                            // reached tick's.
                            int value = this.getValue();
                            ScrollTickListener listener = ((ScrollViewTickListener)this.tickReachListener).scrollView.scrollTickListener;
                            if (listener != null) {
                                listener.onScrollTickReached(value);
                            } else {
                                Log.w("DialerScrollView", "onTickReached, listener is null.");
                            }
                        }
                    }
                }
            }
        }

    }

    public void setTickChangeListener(DialerTickCallback tickChangeListener) {
        this.tickChangeListener = tickChangeListener;
    }

    public void setTickReachListener(@Nullable TickReachListener reachListener) {
        this.tickReachListener = reachListener;
    }
}
