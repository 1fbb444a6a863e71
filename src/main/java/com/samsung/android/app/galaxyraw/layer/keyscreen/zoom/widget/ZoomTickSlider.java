/*
 * Builds the tick marks of a zoom slider as child image views and later turns scroll offsets into
 * haptic feedback. initialize rebuilds the children from command ids and a map keyed by ranges
 * between consecutive setting values, and returns a SparseIntArray that layout listeners fill with
 * each shortcut tick's offset once laid out. After layout, addBarRangeData turns every child into
 * a pixel range with its tick type, and getHapticPattern looks offsets up in those ranges,
 * remembering the last index so a pattern is returned only on entering a new range.
 * updateScrollOrientation must be called before initialize to pick the vertical resources.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import app.camera.commandmap.CommandIdMap;

public class ZoomTickSlider extends LinearLayout implements Scrollable {
    private static final String TAG = "ZoomTickSlider";
    private static final int UNSET_VALUE = -1;
    /**
     * Each entry is a pixel range along the slider, relative to the left padding, paired with the
     * tick type; type 1 gives the SLIDER haptic, any other type the large tick.
     */
    private final ArrayList<Pair<Range<Integer>, Integer>> mBarRangeArray = new ArrayList<>();
    /**
     * Index into mBarRangeArray of the range last reported, so staying inside it produces no new
     * haptic.
     */
    private int mCurrentHapticIndex = UNSET_VALUE;
    private int mInsideMargin;
    private int mNormalBarResource;
    private int mNormalBarResourceVertical;
    private int mShortcutBarResource;
    private int mShortcutBarResourceVertical;
    /**
     * Scales both the inside margin and the bar margin: 0.8 or 0.5 depending on the shortcut set.
     */
    private float mZoomMarginRate = 0.8f;
    /**
     * 0 uses the horizontal resources and top gravity; other values use the vertical ones.
     */
    private int mScrollOrientation = 0;

    public ZoomTickSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeResource(context, attrs);
    }

    public ZoomTickSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeResource(context, attrs);
    }

    /**
     * Children are appended in creation order, which addBarRangeData relies on when it reads them
     * back by index. Orientation 1 uses the bar height without a minimum width, and the left
     * padding spaces the tick from the previous one.
     */
    private TickImageView addBarImageView(int resourceView, int paddingLeft) {
        TickImageView barTick = new TickImageView(getContext());
        barTick.setLayoutParams(mScrollOrientation == 1 ?
                new LayoutParams(LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.zoom_tick_slider_bar_height_without_min_width)) :
                new LayoutParams(LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.zoom_tick_slider_bar_height)));
        barTick.setImageResource(resourceView);
        barTick.setPadding(paddingLeft, 0, 0, 0);
        addView(barTick);
        return barTick;
    }

    /**
     * Shortcut ticks are marked type 2. On every layout the listener stores the tick's left offset
     * under key; a tick at offset 0 stores 0, others add the inside margin, e.g. left 110, padding
     * 10 and margin 16 store 116.
     */
    private void addShortcutBarImageView(SparseIntArray barPosArray, int resourceView, int paddingLeft, int key) {
        TickImageView imgTick = addBarImageView(resourceView, paddingLeft);
        imgTick.setType(2);
        imgTick.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (left - getPaddingLeft() == 0) {
                barPosArray.put(key, left - getPaddingLeft());
            } else {
                barPosArray.put(key, left - getPaddingLeft() + getInsideMargin());
            }
        });
    }

    private void clearBarRangeArray() {
        Optional.ofNullable(mBarRangeArray).ifPresent(value -> value.clear());
    }

    /**
     * Truncates to int: an inside margin of 30 at rate 0.5 gives 15.
     */
    private int getInsideMargin() {
        return (int) (mInsideMargin * mZoomMarginRate);
    }

    /**
     * Without attributes every resource id stays 0, which makes initialize return null. The array
     * is recycled after reading.
     */
    private void initializeResource(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoomTickSlider);
            mNormalBarResource = typedArray.getResourceId(R.styleable.ZoomTickSlider_normal_resource_id, 0);
            mShortcutBarResource = typedArray.getResourceId(R.styleable.ZoomTickSlider_shortcut_resource_id, 0);
            mNormalBarResourceVertical = typedArray.getResourceId(R.styleable.ZoomTickSlider_normal_resource_id_vertical, 0);
            mShortcutBarResourceVertical = typedArray.getResourceId(R.styleable.ZoomTickSlider_shortcut_resource_id_vertical, 0);
            mInsideMargin = (int) typedArray.getDimension(R.styleable.ZoomTickSlider_inside_margin, 0);
            typedArray.recycle();
        }
    }

    void addNormalBarImageView(int position) {
        // A normal horizontal tick, padded by the scaled inside margin.
        addBarImageView(mNormalBarResource, getInsideMargin());
    }

    void initializeHorizontalBars(SparseIntArray barPosArray, Integer normalBarCount, Integer position) {
        // Runs ZoomTickIntConsumer with flag 0 once per normal tick, then appends a shortcut tick
        // whose offset is recorded under position.
        IntStream.range(0, normalBarCount).forEach(new ZoomTickIntConsumer(this, 0));
        addShortcutBarImageView(barPosArray, mShortcutBarResource, getInsideMargin(), position);
    }

    private void addHorizontalValueBar(Map<Range<Integer>, Integer> map, AtomicInteger position, SparseIntArray barPosArray, Integer integer) {
        // getAndSet returns the previous setting value and stores the current one, so consecutive
        // values form the lookup range; android.util.Range matches keys by bounds and rejects a
        // lower bound above the upper, so values must not decrease.
        final Range<Integer> searchRange = new Range<>(position.getAndSet(integer), integer);
        // Only a range present in the map is handed on, with orientation flag 0.
        Optional.ofNullable(map.get(searchRange)).ifPresent(new ZoomTickValueConsumer(this, barPosArray, integer, 0));
    }

    void addVerticalBar(int position) {
        addBarImageView(mNormalBarResourceVertical, getInsideMargin());
    }

    void initializeVerticalBars(SparseIntArray barPosArray, Integer normalBarCount, Integer position) {
        // Vertical counterpart of the horizontal builder, using flag 1 and the vertical shortcut
        // resource.
        IntStream.range(0, normalBarCount).forEach(new ZoomTickIntConsumer(this, 1));
        addShortcutBarImageView(barPosArray, mShortcutBarResourceVertical, getInsideMargin(), position);
    }

    private void addVerticalValueBar(Map<Range<Integer>, Integer> map, AtomicInteger position, SparseIntArray barPosArray, Integer integer) {
        final Range<Integer> searchRange = new Range<>(position.getAndSet(integer), integer);
        // Same lookup as the horizontal variant, handing the value on with flag 1.
        Optional.ofNullable(map.get(searchRange)).ifPresent(new ZoomTickValueConsumer(this, barPosArray, integer, 1));
    }

    private void setPaddingDefault(boolean usePromintShortBar) {
        if (usePromintShortBar) {
            mZoomMarginRate = 0.8f;
        } else {
            mZoomMarginRate = 0.5f;
        }
    }

    /**
     * Builds ranges once; call clear first to rebuild. It needs a completed layout, since it reads
     * child edges and widths. The first child gets 0 to the initial bar margin as type 2; each
     * later child ends at its right edge and starts (width - barMargin) before it.
     */
    public void addBarRangeData() {
        if (!mBarRangeArray.isEmpty()) {
            return;
        }

        int initialBarMargin = (int) getResources().getDimension(R.dimen.zoom_tick_slider_bar_margin);
        int barMargin = (int) (getResources().getDimension(R.dimen.zoom_tick_slider_total_width) * mZoomMarginRate);
        mBarRangeArray.add(new Pair<>(new Range<>(0, initialBarMargin), 2));

        for (int i = 1; i < getChildCount(); i++) {
            TickImageView childImageView = (TickImageView) getChildAt(i);
            int right = childImageView.getRight() - getPaddingLeft();
            // E.g. right 200, width 40, barMargin 15 gives 175 to 200; a width smaller than
            // barMargin would make the Range constructor throw.
            mBarRangeArray.add(new Pair<>(new Range<>(right - (childImageView.getWidth() - barMargin), right), childImageView.getType()));
        }
    }

    public void clear() {
        clearBarRangeArray();
    }

    /**
     * Takes the first range containing the offset, ends inclusive. It returns a pattern only when
     * that range differs from the last one reported; otherwise an empty list.
     */
    public List<CameraContext.HapticPattern> getHapticPattern(int rotation) {
        ArrayList<CameraContext.HapticPattern> data = new ArrayList<>();

        for (int i = 0; i < mBarRangeArray.size(); i++) {
            if (mBarRangeArray.get(i).first.contains(rotation)) {
                if (i != mCurrentHapticIndex) {
                    mCurrentHapticIndex = i;
                    if (mBarRangeArray.get(i).second == 1) {
                        data.add(CameraContext.HapticPattern.SLIDER);
                    } else {
                        data.add(CameraContext.HapticPattern.ZOOM_SLIDER_LARGE_TICK);
                    }
                }
                return data;
            }
        }
        // No range matched, so re-entering the previous range will fire again.
        mCurrentHapticIndex = UNSET_VALUE;
        return data;
    }

    /**
     * Returns null when a horizontal resource id is missing or the map is empty; commandIds must
     * not be empty because its first value seeds position.
     */
    public SparseIntArray initialize(List<CommandId> commandIds, Map<Range<Integer>, Integer> barMap) {
        if (mNormalBarResource == 0 || mShortcutBarResource == 0) {
            Log.e(TAG, "Resource id is wrong.");
            return null;
        }

        if (barMap.isEmpty()) {
            Log.e(TAG, "Map of zoom bar is empty.");
            return null;
        }

        // The normal shortcut together with any of the X20, X25 or X30 shortcuts uses the 0.5
        // margin rate; any other set uses 0.8.
        if ((commandIds.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20) ||
                commandIds.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X25) ||
                commandIds.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30)) &&
                commandIds.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL)) {
            setPaddingDefault(false);
        } else {
            setPaddingDefault(true);
        }

        // Only the views are removed; mBarRangeArray keeps its old ranges until clear is called.
        removeAllViews();

        SparseIntArray barPosArray = new SparseIntArray();
        // With setting values 10, 20 and 30 the lookups are [10,10], [10,20] and [20,30], since
        // the first value is paired with itself.
        AtomicInteger position = new AtomicInteger(CommandIdMap.getSettingValue(commandIds.get(0)));
        if (mScrollOrientation == 0) {
            // The first shortcut tick has no padding, so its listener records offset 0 under the
            // first value.
            addShortcutBarImageView(barPosArray, mShortcutBarResource, 0, position.get());
            commandIds.stream().map(CommandIdMap::getSettingValue).forEach(integer -> addHorizontalValueBar(barMap, position, barPosArray, integer));
            setGravity(Gravity.TOP);
        } else {
            addShortcutBarImageView(barPosArray, mShortcutBarResourceVertical, 0, position.get());
            commandIds.stream().map(CommandIdMap::getSettingValue).forEach(integer -> addVerticalValueBar(barMap, position, barPosArray, integer));
            setGravity(Gravity.CENTER_VERTICAL);
        }

        // The array is still empty here and fills in when the shortcut ticks are laid out.
        return barPosArray;
    }

    @Override
    public void updateScrollOrientation(int scrollOrientation) {
        mScrollOrientation = scrollOrientation;
    }
}
