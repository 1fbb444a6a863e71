/*
 * Lays out a row of tick images for the zoom slider and answers two questions: where each shortcut
 * zoom level sits, and which tick a scroll position is on for haptic feedback. initialize rebuilds
 * the children from a list of zoom commands and a map giving how many plain ticks lie between
 * neighbouring levels. The array it returns fills in only when those children are laid out.
 * addBarRangeData must then run after layout to capture each tick's horizontal span, which
 * getHapticPattern searches; clear empties the spans so they are captured again.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.command.CommandIdMap;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

public class ZoomTickSlider extends LinearLayout {
    private static final String TAG = "ZoomTickSlider";

    private static final int UNSET_VALUE = -1;
    /**
     * Inclusive horizontal spans of the ticks in child order, measured from the left padding.
     */
    private final ArrayList<Range<Integer>> mBarRangeArray = new ArrayList<>();
    /**
     * Index of the span last reported for haptics, so staying on one tick produces a single pulse.
     */
    private int mCurrentHapticIndex = UNSET_VALUE;
    private int mNormalBarResource;
    private int mShortcutBarResource;
    private int mInsideMargin;

    public ZoomTickSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ZoomTickSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void clear() {
        clearBarRangeArray();
    }

    public void clearBarRangeArray() {
        Optional.ofNullable(mBarRangeArray).ifPresent(ArrayList::clear);
    }

    public List<CameraContext.HapticPattern> getHapticPattern(int scrollX) {
        List<CameraContext.HapticPattern> hapticPatternList = new ArrayList<>();
        // The first span that contains scrollX wins. Entering a new span yields one pattern: the
        // large one if the span is at least the tick width dimension wide, otherwise the plain
        // slider one. Staying in the same span yields an empty list. Falling outside every span
        // resets the index, so re-entering the same tick pulses again.
        for (int i = 0; i < mBarRangeArray.size(); i++) {
            if (mBarRangeArray.get(i).contains(scrollX)) {
                if (i != mCurrentHapticIndex) {
                    mCurrentHapticIndex = i;
                    if (mBarRangeArray.get(i).getUpper()
                            - mBarRangeArray.get(i).getLower() >= getResources().getDimension(
                            R.dimen.overlay_layout_zoom_group_slider_tick_width)) {
                        hapticPatternList.add(
                                CameraContext.HapticPattern.ZOOM_SLIDER_LARGE_TICK);
                    } else {
                        hapticPatternList.add(CameraContext.HapticPattern.SLIDER);
                    }
                }
                return hapticPatternList;
            }
        }
        mCurrentHapticIndex = UNSET_VALUE;
        return hapticPatternList;
    }

    public SparseIntArray initialize(List<CommandId> zoomRatioCommandIdList,
            Map<Range<Integer>, Integer> zoomBarCountMap) {
        // Both ids come from layout attributes in initView. A view inflated without them, or
        // called with an empty map, gets null back and keeps its current children.
        if (mNormalBarResource == 0 || mShortcutBarResource == 0) {
            Log.e(TAG, "Resource id is wrong.");
            return null;
        }

        if (zoomBarCountMap.isEmpty()) {
            Log.e(TAG, "Map of zoom bar is empty.");
            return null;
        }

        removeAllViews();

        SparseIntArray centerArray = new SparseIntArray();
        // Holds the level seen before the current one, so each step can look up the tick count for
        // that pair; the first element is paired with itself.
        AtomicInteger previousLevelValue = new AtomicInteger(
                CommandIdMap.getSettingValue(zoomRatioCommandIdList.get(0)));
        // The first level's shortcut tick gets no left padding, unlike every later tick.
        addShortcutBarImageView(centerArray, mShortcutBarResource, 0, previousLevelValue.get());

        zoomRatioCommandIdList.stream().map(CommandIdMap::getSettingValue).forEach(zoomLevel -> {

            // Only pairs present in the map add ticks. For example, levels 10 and 20 mapped to 3
            // add three plain ticks and then a shortcut tick for 20. A pair missing from the map
            // adds nothing, not even its shortcut tick.
            Optional.ofNullable(zoomBarCountMap.get(
                    new Range<>(previousLevelValue.getAndSet(zoomLevel), zoomLevel)))
                    .ifPresent(betweenBarCount -> {
                        IntStream.range(0, betweenBarCount)
                                .forEach(value -> addBarImageView(mNormalBarResource, mInsideMargin)
                                );
                        addShortcutBarImageView(centerArray, mShortcutBarResource, mInsideMargin,
                                zoomLevel);
                    });
        });

        // Returned empty; entries appear as the layout listeners fire.
        return centerArray;
    }

    void addBarRangeData() {
        // Skipped while spans exist, so a relayout keeps the earlier spans until
        // clearBarRangeArray runs.
        if (!mBarRangeArray.isEmpty()) {
            return;
        }
        int tickTextWidth = (int) getResources().getDimension(
                R.dimen.overlay_layout_zoom_group_slider_focus_tick_width);
        int innerHorizontalPadding = (int) getResources().getDimension(
                R.dimen.overlay_layout_zoom_group_slider_tick_inner_padding);
        // The first child's span is fixed at zero to the focus tick width rather than measured.
        mBarRangeArray.add(new Range(0, tickTextWidth));

        for (int i = 1; i < getChildCount(); i++) {
            // Uses measured positions, so layout must already have run. Example: right 160, left
            // padding 10, width 24 and inner padding 4 give the span 130 to 150.
            int end = getChildAt(i).getRight() - getPaddingLeft();
            int start = end - (getChildAt(i).getWidth() - innerHorizontalPadding);
            mBarRangeArray.add(new Range(start, end));
        }
    }

    private ImageView addBarImageView(int resourceId, int padding) {
        ImageView barView = new ImageView(getContext());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.overlay_layout_zoom_group_height)
        );
        barView.setLayoutParams(layoutParams);
        barView.setImageResource(resourceId);
        barView.setPadding(padding, 0, 0, 0);
        addView(barView);
        return barView;
    }

    private void addShortcutBarImageView(SparseIntArray centerArray, int resource, int insideGap,
            int commandValue) {
        ImageView barImageView = addBarImageView(resource, insideGap);
        barImageView.addOnLayoutChangeListener((view, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom) -> {
            // Each layout stores the tick's left edge, measured from the padding, under its
            // setting value, and later layouts overwrite it. Adding the inside margin skips the
            // left padding given to every tick except the first, which sits at zero.
            if (left - getPaddingLeft() == 0) {
                centerArray.put(commandValue, left - getPaddingLeft());
            } else {
                centerArray.put(commandValue, left - getPaddingLeft() + mInsideMargin);
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray attributes =
                    context.obtainStyledAttributes(attrs, R.styleable.ZoomTickSlider);
            // Attribute indices: 0 is the inside margin, 1 the plain tick image and 2 the shortcut
            // tick image; a missing attribute leaves zero.
            mNormalBarResource = attributes.getResourceId(1, 0);
            mShortcutBarResource =
                    attributes.getResourceId(2, 0);
            mInsideMargin = (int) attributes.getDimension(0,
                    0);
            attributes.recycle();
        }
    }
}
