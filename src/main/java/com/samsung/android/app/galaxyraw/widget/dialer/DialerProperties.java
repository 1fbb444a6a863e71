/*
 * Holds the configuration a DialerTickView builds its ticks from: the full item list, the labels
 * visible under the current range, spacing and interval settings, per-tick icon resources and a
 * label formatter. DialerTickView.setRange narrows visibleLabels and records range, and
 * getTickCount uses those to decide how many ticks to lay out.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.util.Range;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public final class DialerProperties {
    public final List<String> items;
    public final ArrayList<String> visibleLabels;
    public final int fixedCount;
    public final int interval;
    public final int minorInterval;
    public final int stepValue;
    public final int maxValue;
    public final SparseIntArray labelOffsets;
    public final IntFunction<String> labelFormatter;
    public DefaultDialerProperty bottomSize;
    public TickSizeHolder sideSize;

    public DialerProperties(int fixedCount, List<String> items, int stepValue, int maxValue, int minorInterval) {
        // Delegates with interval -1, which makes every tick major in DialerTickView.updateLayout,
        // with no per-tick icons, and with a formatter that looks the value up directly in items.
        this(fixedCount, items, stepValue, maxValue, minorInterval, -1, new SparseIntArray(), items::get);
    }

    public DialerProperties(int fixedCount, List<String> items, int stepValue, int maxValue, int minorInterval, int interval, SparseIntArray labelOffsets, IntFunction<String> labelFormatter) {
        this.range = new Range<>(0, 0);
        this.bottomSize = null;
        this.sideSize = null;
        this.items = items;
        // Starts as a copy of items; DialerTickView.setRange clears it and refills it with the sub
        // list for a range.
        this.visibleLabels = new ArrayList<>(items);
        this.fixedCount = fixedCount;
        this.interval = interval;
        this.minorInterval = minorInterval;
        this.stepValue = stepValue;
        this.maxValue = maxValue;
        this.labelOffsets = labelOffsets;
        this.labelFormatter = labelFormatter;
    }

    public final int getTickCount() {
        // Counts ticks from the visible labels only when items has exactly fixedCount entries;
        // otherwise fixedCount wins. For example, fixedCount 5 with 5 items narrowed to 3 visible
        // labels gives 3, but with 7 items it gives 5.
        return this.items.size() == this.fixedCount ? this.visibleLabels.size() : this.fixedCount;
    }

    /**
     * The last range applied to visibleLabels; setRange compares against it to skip rebuilding the
     * labels.
     */
    public Range<Integer> range;

}
