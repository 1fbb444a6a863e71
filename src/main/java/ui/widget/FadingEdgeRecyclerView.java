/*
 * Lets each edge of a recycler view have its fading edge switched off and its padding offset
 * overridden, keeping both settings in per-direction maps that the constructor fills for every
 * direction. The platform's strength and padding-offset getters are overridden to read those maps,
 * and updateClipBounds turns the four offsets into the view's clip rectangle. It runs after each
 * size change and each enable change but not after setFadingEdgePaddingOffset, so a new offset
 * only clips once updateClipBounds is called.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class FadingEdgeRecyclerView extends AccessibleRecyclerView {

    /**
     * Starts true for every direction, so each edge keeps the platform's fade until it is switched
     * off.
     */
    private final Map<FadingEdgeDirection, Boolean> mFadingEdgeEnabledDirectionMap = new HashMap<>();
    private final Map<FadingEdgeDirection, Integer> mFadingEdgePaddingOffsetDirectionMap = new HashMap<>();
    /**
     * getWidth and getHeight are still 0 while fields initialize, so this starts empty and only
     * gets real values from updateClipBounds.
     */
    private final Rect mClipBounds = new Rect(0, 0, getWidth(), getHeight());

    public FadingEdgeRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        FadingEdgeDirection[] values = FadingEdgeDirection.values();
        for (FadingEdgeDirection fadingEdgeDirection : values) {
            mFadingEdgeEnabledDirectionMap.put(fadingEdgeDirection, true);
            mFadingEdgePaddingOffsetDirectionMap.put(fadingEdgeDirection, 0);
        }
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // A disabled edge reports strength 0, which hides its fade; the false fallback applies
        // only to a missing key.
        return Optional.ofNullable(mFadingEdgeEnabledDirectionMap.get(FadingEdgeDirection.BOTTOM)).orElse(false) ? super.getBottomFadingEdgeStrength() : 0.0f;
    }

    @Override
    public int getBottomPaddingOffset() {
        // Returns the stored offset, 0 unless set; the super value is only a fallback for a
        // missing key, which the constructor rules out.
        return Optional.ofNullable(mFadingEdgePaddingOffsetDirectionMap.get(FadingEdgeDirection.BOTTOM)).orElse(super.getBottomPaddingOffset());
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return Optional.ofNullable(mFadingEdgeEnabledDirectionMap.get(FadingEdgeDirection.LEFT)).orElse(false) ? super.getLeftFadingEdgeStrength() : 0.0f;
    }

    @Override
    public int getLeftPaddingOffset() {
        return Optional.ofNullable(mFadingEdgePaddingOffsetDirectionMap.get(FadingEdgeDirection.LEFT)).orElse(super.getLeftPaddingOffset());
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return Optional.ofNullable(mFadingEdgeEnabledDirectionMap.get(FadingEdgeDirection.RIGHT)).orElse(false) ? super.getRightFadingEdgeStrength() : 0.0f;
    }

    @Override
    public int getRightPaddingOffset() {
        return Optional.ofNullable(mFadingEdgePaddingOffsetDirectionMap.get(FadingEdgeDirection.RIGHT)).orElse(super.getRightPaddingOffset());
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return Optional.ofNullable(mFadingEdgeEnabledDirectionMap.get(FadingEdgeDirection.TOP)).orElse(false) ? super.getTopFadingEdgeStrength() : 0.0f;
    }

    @Override
    public int getTopPaddingOffset() {
        return Optional.ofNullable(mFadingEdgePaddingOffsetDirectionMap.get(FadingEdgeDirection.TOP)).orElse(super.getTopPaddingOffset());
    }

    public final void updateClipBounds() {
        // A 1000x600 view with left and right offsets of 20 and the rest 0 clips to 20, 0, 980,
        // 600.
        mClipBounds.set(getLeftPaddingOffset(), getTopPaddingOffset(), getWidth() - getRightPaddingOffset(), getHeight() - getBottomPaddingOffset());
        setClipBounds(mClipBounds);
    }

    @Override
    public boolean isPaddingOffsetRequired() {
        // True when any stored offset passes the FloatZoomFilter predicate built with code 23.
        return mFadingEdgePaddingOffsetDirectionMap.values().stream().anyMatch(new FloatZoomFilter(23));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipBounds();
    }

    public final void setFadingEdgeDirectionEnabled(FadingEdgeDirection fadingEdgeDirection, boolean enabled) {
        // Every enum value is a key, so only a null direction fails here and throws.
        if (mFadingEdgeEnabledDirectionMap.containsKey(fadingEdgeDirection)) {
            mFadingEdgeEnabledDirectionMap.put(fadingEdgeDirection, enabled);
            updateClipBounds();
        } else {
            throw new IllegalArgumentException("Direction(" + fadingEdgeDirection + ") does not support. enable : " + enabled);
        }
    }

    public final void setFadingEdgePaddingOffset(FadingEdgeDirection fadingEdgeDirection, int paddingOffset) {
        if (mFadingEdgePaddingOffsetDirectionMap.containsKey(fadingEdgeDirection)) {
            mFadingEdgePaddingOffsetDirectionMap.put(fadingEdgeDirection, paddingOffset);
        } else {
            throw new IllegalArgumentException("Direction(" + fadingEdgeDirection + ") does not support. paddingOffset : " + paddingOffset);
        }
    }
}
