/*
 * Hosts two vertical bar sliders for pro-mode manual exposure: the left one for ISO (item 3) and
 * the right one for shutter speed (item 2), plus one shared text label that shows the active
 * value. A presenter drives it through the contract methods: ranges are set first, then showSlider
 * picks the active item, rebuilds that slider's bars from the stored range and scrolls to the
 * current value. Slider drags arrive through SliderValueDispatcher, are turned into an index in
 * the full resource array and are passed to the registered value listener, while volume keys step
 * the active slider. The item held in mActiveSlider decides which slider the other calls act on.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer;

import app.databinding.SliderBinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.VerticalBarSliderView;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.List;
import java.util.Objects;

public class VolumeSliderContainerView extends RelativeLayout implements VolumeSliderContainerContract.View {

    private static final String TAG = "VolumeSliderContainerView";

    private VolumeSliderContainerContract.Presenter mPresenter;
    private SliderBinding mViewBinding;

    private static final int NO_ACTIVE_SLIDER = -1;

    /**
     * Item code of the slider shown now (2 or 3); NO_ACTIVE_SLIDER makes slider lookups return
     * null, so hiding and visibility checks do nothing.
     */
    private int mActiveSlider = NO_ACTIVE_SLIDER;
    /**
     * Kept so showSlider can rebuild the bars from the last range set, since each showing
     * recomputes the bar list.
     */
    private Range<Integer> mIsoRange;
    private Range<Integer> mShutterSpeedRange;

    /**
     * Last orientation in degrees from onOrientationChanged; only 0, 90 and -90 change the label's
     * rotation.
     */
    private int mOrientation;

    private VolumeSliderValueChangedListener mVolumeSliderValueChangedListener;

    public VolumeSliderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VolumeSliderContainerView(Context context) {
        super(context);
        init(context);
    }

    // 2 = shutter speed, 3 = ISO
    private String getActiveText(int activeItem, String value) {
        // Any item other than 2 or 3 returns the empty string. Example: item 2 with value "1/60"
        // gives "S1/60", and item 3 with "200" gives the localized ISO label, a space and "200".
        String result = "";
        switch (activeItem) {
            case 2: {
                result = "S" + value;
                break;
            }
            case 3: {
                result = getContext().getResources().getString(R.string.ISO);
                result = result + " " + value;
                break;
            }
            default:
                break;
        }
        return result;
    }

    /**
     * Item 2 maps to the right slider and item 3 to the left; anything else, including
     * NO_ACTIVE_SLIDER, returns null, which callers either test or pass to requireNonNull.
     */
    private VerticalBarSliderView getCurrentEnabledSlider(int activeItem) {
        switch (activeItem) {
            case 2:
                return mViewBinding.rightSlider;
            case 3:
                return mViewBinding.leftSlider;
            default:
                break;
        }
        return null;
    }

    private void init(Context context) {
        // Inflates the slider layout and attaches it to this view, so the binding fields exist
        // before any other method runs; both constructors call this.
        mViewBinding = SliderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    void onIsoValueChanged(String value) {
        // When the slider is enabled, the dragged string is looked up, ignoring case, in the full
        // iso_values array. That index, not the position within the current range, goes to the
        // listener with item 3, so the listener must be set before the first drag.
        if (isIsoSliderEnabled()) {
            String[] isoValues = getContext().getResources().getStringArray(R.array.iso_values);
            int index = Util.findIndexUsingLoopIgnoreCase(isoValues, value);
            mVolumeSliderValueChangedListener.onVolumeSliderValueChanged(3, index);
            setActiveTextViewText(getActiveText(3, value));
        } else {
            int isoValue = mPresenter.getSliderValue(3);
            setActiveTextViewText(
                    getActiveText(3, String.valueOf(isoValue)));
        }
    }

    void onShutterValueChanged(String value) {
        // Same flow as the ISO handler, using shutter_values and item 2 for the right slider.
        if (isShutterSliderEnabled()) {
            String[] shutterValue = getContext().getResources().getStringArray(R.array.shutter_values);
            int index = Util.findIndexUsingLoopIgnoreCase(shutterValue, value);
            mVolumeSliderValueChangedListener.onVolumeSliderValueChanged(2, index);
            setActiveTextViewText(getActiveText(2, value));
        } else {
            int shutterValue = mPresenter.getSliderValue(2);
            setActiveTextViewText(getActiveText(2,
                    String.valueOf(shutterValue)));
        }
    }

    private void setActiveTextViewText(String text) {
        mViewBinding.strokedValue.setText(text);
    }

    private void updateActiveTextViewLayout() {
        // The listener runs once, after the next layout pass, so the widths and heights read below
        // are measured values. It removes itself first so later layouts do not move the label
        // again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View currentSlider = getCurrentEnabledSlider(mActiveSlider);
                // With no active slider there is nothing to align against, so the label keeps its
                // current rotation and translation.
                if (currentSlider == null) {
                    Log.w(TAG, "updateActiveTextViewLayout: currentSlider is null, cannot adjust text view position.");
                    return;
                }
                ViewGroup.MarginLayoutParams lp =
                        (MarginLayoutParams) mViewBinding.strokedValue.getLayoutParams();
                int textMargin = lp.getMarginEnd();
                // In landscape the end margin shrinks by 3dp rounded to pixels; at density 2.0
                // that is (int)(6.5) = 6 px.
                if (mOrientation == 90 || mOrientation == -90) {
                    textMargin -= (int) (3.0f * getResources().getDisplayMetrics().density + 0.5f);
                }
                if (mOrientation == 0) {
                    mViewBinding.strokedValue.setRotation(0);
                    mViewBinding.strokedValue.setTranslationX(0);
                } else if (mOrientation == 90) {
                    mViewBinding.strokedValue.setRotation(90);
                    // Rotating about the center swaps the label's visual width and height, and
                    // this shift lines it up beside the slider. Example: margin 14, label 100 by
                    // 40, slider 60 wide gives 14 + 50 - (60 + 20) = -16.
                    float x = textMargin + mViewBinding.strokedValue.getWidth() / 2.0f -
                            (currentSlider.getWidth() + mViewBinding.strokedValue.getHeight() / 2.0f);
                    mViewBinding.strokedValue.setTranslationX(x);
                } else if (mOrientation == -90) {
                    mViewBinding.strokedValue.setRotation(-90);
                    float x = textMargin + mViewBinding.strokedValue.getWidth() / 2.0f -
                            (currentSlider.getWidth() + mViewBinding.strokedValue.getHeight() / 2.0f);
                    mViewBinding.strokedValue.setTranslationX(x);
                }
            }
        });
    }

    @Override
    public void cancelAnimation() {
        Log.i(TAG, "cancelAnimation");
        this.animate().cancel();
    }

    @Override
    public void clear() {
        Log.i(TAG, "clear");
    }

    @Override
    public void handleSliderWithVolumeButton(int direction) {
        // Volume up scrolls the active slider up, and any other key code scrolls it down; with no
        // active slider, requireNonNull throws a NullPointerException.
        if (direction == KeyEvent.KEYCODE_VOLUME_UP) {
            Objects.requireNonNull(getCurrentEnabledSlider(mActiveSlider)).scrollUp();
        } else {
            Objects.requireNonNull(getCurrentEnabledSlider(mActiveSlider)).scrollDown();
        }
    }

    public void hideSlider() {
        // Hides only the active slider; INVISIBLE keeps its layout space, so the other slider's
        // position does not shift.
        switch (mActiveSlider) {
            case 2:
                mViewBinding.rightSlider.setVisibility(INVISIBLE);
                break;
            case 3:
                mViewBinding.leftSlider.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void hideView() {
        Log.i(TAG, "hideView");
        // hideSlider must run before mActiveSlider is reset, because it uses the active item to
        // find which slider to hide.
        hideSlider();
        mActiveSlider = NO_ACTIVE_SLIDER;
        setVisibility(INVISIBLE);
    }

    @Override
    public void initialize() {
        Log.i(TAG, "initialize");
        setBackgroundColor(Color.TRANSPARENT);
        // Set value listener
        mViewBinding.leftSlider.setOnSliderValueChangeListener(new SliderValueDispatcher(this, 0));
        mViewBinding.rightSlider.setOnSliderValueChangeListener(new SliderValueDispatcher(this, 1));
    }

    @Override
    public boolean isIsoSliderEnabled() {
        // Enabled state, not visibility, decides whether drags are forwarded to the listener.
        return mViewBinding.leftSlider.isEnabled();
    }

    @Override
    public boolean isShutterSliderEnabled() {
        return mViewBinding.rightSlider.isEnabled();
    }

    @Override
    public boolean isSliderVisible() {
        // False when no slider is active or the active one is hidden.
        View view = getCurrentEnabledSlider(mActiveSlider);
        return view != null && view.getVisibility() == VISIBLE;
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        updateActiveTextViewLayout();
    }

    @Override
    public void refreshIsoSliderRange() {
        // Delegates to the presenter; the view itself does not recompute the range.
        mPresenter.onRefreshIsoSliderRange();
    }

    @Override
    public void refreshShutterSpeedSliderRange() {
        mPresenter.onRefreshShutterSpeedSliderRange();
    }

    @Override
    public void setAutoSliderText(int activeItem, String isoText) {
        // The item code is ignored, and the given text replaces the label as is.
        setActiveTextViewText(isoText);
    }

    @Override
    public void setEnabled(int activeVolumePanelItem, boolean isoAndShutterDisabled) {
        Log.i(TAG, "setEnabled: activeVolumePanelItem=" + activeVolumePanelItem + ", isoAndShutterDisabled="
                + isoAndShutterDisabled);
        // Only the slider for the given item changes its enabled state; other item codes leave
        // both sliders alone, though the label colors below still change.
        switch (activeVolumePanelItem) {
            case 2:
                mViewBinding.rightSlider.setEnabled(!isoAndShutterDisabled);
                break;
            case 3:
                mViewBinding.leftSlider.setEnabled(!isoAndShutterDisabled);
                break;
            default:
                break;
        }

        Resources resources = getContext().getResources();
        int textColor = (isoAndShutterDisabled)
                ? resources.getColor(R.color.color97FFFFFF, null)
                : resources.getColor(R.color.translucent_white, null);
        mViewBinding.strokedValue.setTextColor(textColor);

        // Wrapping the background lets the tint be applied through DrawableCompat, and setting the
        // wrapped drawable back makes the tinted version the one drawn.
        Drawable unwrappedDrawable = mViewBinding.strokedValue.getBackground();
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable,
                (isoAndShutterDisabled) ? getContext().getResources().getColor(R.color.color97FFFFFF, null) :
                        getContext().getResources().getColor(R.color.slider_enabled_text_background_color, null));
        mViewBinding.strokedValue.setBackground(wrappedDrawable);
    }

    @Override
    public void setIsoSliderRange(Range<Integer> isoRange) {
        Log.i(TAG, "setIsoSliderRange: range=" + isoRange);
        // Stores the range for showSlider, which rebuilds the bars from it each time it shows the
        // ISO slider.
        mIsoRange = isoRange;
        mViewBinding.leftSlider.setTotalBars(
                mViewBinding.leftSlider.getArrayFromRange(isoRange, R.array.iso_values));
    }

    @Override
    public void setShutterSpeedSliderRange(Range<Integer> shutterSpeedRange) {
        Log.i(TAG, "setShutterSpeedSliderRange: range=" + shutterSpeedRange);
        mShutterSpeedRange = shutterSpeedRange;
        mViewBinding.rightSlider.setTotalBars(
                mViewBinding.rightSlider.getArrayFromRange(shutterSpeedRange, R.array.shutter_values));
    }

    public void setVolumeSliderValueChangedListener(VolumeSliderValueChangedListener mVolumeSliderValueChangedListener) {
        this.mVolumeSliderValueChangedListener = mVolumeSliderValueChangedListener;
    }

    @Override
    public void showSlider(int activeSlider, int sliderValue, boolean isAutoMode) {
        // Set before the switch so the later layout callback finds this slider through
        // getCurrentEnabledSlider.
        mActiveSlider = activeSlider;
        String[] sliderArrays;
        List<String> range;
        switch (activeSlider) {
            case 2:
                // The bar list is rebuilt from the stored range, so setShutterSpeedSliderRange
                // must have run first.
                range = mViewBinding.rightSlider.getArrayFromRange(mShutterSpeedRange, R.array.shutter_values);
                mViewBinding.rightSlider.setTotalBars(range);
                // In auto mode the bars are rebuilt, but the slider is not moved to a value.
                if (!isAutoMode) {
                    sliderArrays = getContext().getResources().getStringArray(R.array.shutter_values);
                    // sliderValue is a 1-based index into the full shutter_values array; values
                    // outside 1 to the array length leave the slider where it was.
                    int index = sliderValue - 1;
                    if (index >= 0 && index < sliderArrays.length) {
                        String speedSting = sliderArrays[index];
                        int position = -1;
                        // Finds the value's position in the ranged list by exact, case-sensitive
                        // match; a value outside the current range leaves the slider unmoved.
                        for (int i = 0; i < range.size(); ++i) {
                            String data = range.get(i);
                            if (speedSting.equals(data)) {
                                position = i;
                                break;
                            }
                        }
                        if (position != -1) {
                            // Bar indices run opposite to list order: with 5 entries and a match
                            // at position 1, the current index becomes 5 - 1 - 1 = 3.
                            mViewBinding.rightSlider.setCurrentIndex(range.size() - 1 - position);
                            mViewBinding.rightSlider.scrollToBar(mViewBinding.rightSlider.getCurrentIndex());
                        }
                    }
                }
                mViewBinding.rightSlider.setVisibility(VISIBLE);

                mViewBinding.rightSlider.setBackground(
                        isAutoMode ? getContext().getDrawable(R.drawable.pro_slider_bg_w_auto) :
                                getContext().getDrawable(R.drawable.slider_background_with_border));
                break;
            case 3:
                // Same steps as the shutter case, using the stored ISO range, iso_values and the
                // left slider.
                range = mViewBinding.leftSlider.getArrayFromRange(mIsoRange, R.array.iso_values);
                mViewBinding.leftSlider.setTotalBars(range);
                if (!isAutoMode) {
                    sliderArrays = getContext().getResources().getStringArray(R.array.iso_values);
                    int index = sliderValue - 1;
                    if (index >= 0 && index < sliderArrays.length) {
                        String isoSting = sliderArrays[index];
                        int position = -1;
                        for (int i = 0; i < range.size(); ++i) {
                            String data = range.get(i);
                            if (isoSting.equals(data)) {
                                position = i;
                                break;
                            }
                        }
                        if (position != -1) {
                            mViewBinding.leftSlider.setCurrentIndex(range.size() - 1 - position);
                            mViewBinding.leftSlider.scrollToBar(mViewBinding.leftSlider.getCurrentIndex());
                        }
                    }
                }
                mViewBinding.leftSlider.setVisibility(VISIBLE);

                mViewBinding.leftSlider.setBackground(
                        isAutoMode ? getContext().getDrawable(R.drawable.pro_slider_bg_w_auto) :
                                getContext().getDrawable(R.drawable.slider_background_with_border));
                break;
            default:
                break;
        }
        // Realigns the label against the newly shown slider; for other item codes the callback
        // finds no slider and leaves the label alone.
        updateActiveTextViewLayout();
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int transitionDuration) {
        // Do nothing
    }

    @Override
    public void updateScrollOrientation(int activeVolumePanelItem) {
        // Do nothing
    }

    @Override
    public void setPresenter(VolumeSliderContainerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Receives the item code (2 for shutter, 3 for ISO) and the value's index in the full resource
     * array for that item.
     */
    public interface VolumeSliderValueChangedListener {
        void onVolumeSliderValueChanged(int mode, int index);
    }
}
