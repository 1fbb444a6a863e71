/*
 * Drives the pro-mode slider overlay. It shows one horizontal slider at a time for aperture, ISO,
 * shutter speed, white balance (kelvin) or exposure, in either auto or manual mode. Each slider's
 * callbacks pass through onSliderValueChanged, which updates the active label and the shared
 * position mSliderValue and notifies the value listener. Keyboard steps, scroll events, and auto
 * or multi-AF button taps go to the presenter and listeners. mActiveSlider and mScrollOrientation
 * decide which views are shown and how they are laid out, on every show, hide, orientation change
 * or fold layout change. setPresenter, the three listener setters and initialize must run before
 * any slider or button event, because those handlers call the presenter and listeners without null
 * checks.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import com.samsung.android.app.galaxyraw.databinding.ShootingModeProProSliderContainerBinding;

import app.camera.commandmap.CommandIdMap;

import app.camera.menu.CommandMenuRegistry;

import app.camera.config.CameraFeature;

import app.view.FeatureSupport;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract.SliderAnimationType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut60;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut80;

import java.util.HashMap;
import java.util.Optional;

/**
 * The view side of the slider contract. It also receives keyboard left/right keys and scroll-reach
 * events from every slider, because initialize registers this object with each of them.
 */
public class ProSliderContainerView extends RelativeLayout implements ProSliderContainerContract.View, ProHorizontalScrollView.KeyboardEventListener, ProHorizontalScrollView.ScrollReachListener {
    private static final String TAG = "ProSliderContainerView";
    /**
     * Sentinel for mActiveSlider when no slider is shown. hide resets to it. The show methods use
     * it to choose the ALPHA_MOVE entry animation.
     */
    private static final int NO_ACTIVE_SLIDER = -1;
    private static final int FOCUS_MIN_STEP = 0;
    /**
     * Set in each constructor from a resource, before init, so it is assigned exactly once.
     * getMaxValue returns it as the upper bound for the Integer.MAX_VALUE (focus) item.
     */
    private final int FOCUS_MAX_STEP;
    /**
     * Maps item ids to localized titles: 1 aperture, 2 shutter speed, 3 ISO, 4 exposure, 5 white
     * balance, Integer.MAX_VALUE focus. Used in content descriptions and talkback announcements.
     * The instance initializer runs after the RelativeLayout super constructor returns, so
     * getResources is already usable.
     */
    private final HashMap<Integer, String> mSliderTitleMap = new HashMap<Integer, String>() {{
        put(1, getResources().getString(R.string.apertureTitle));
        put(3, getResources().getString(R.string.isoTitle));
        put(2, getResources().getString(R.string.shutterSpeedTitle));
        put(Integer.MAX_VALUE, getResources().getString(R.string.focusTitle));
        put(4, getResources().getString(R.string.exposureTitle));
        put(5, getResources().getString(R.string.whitebalanceTitle));
    }};
    /**
     * Start positions read from resources. mSliderValue stores a slider index plus this offset,
     * and getOffset subtracts it again before an index is passed to showManualModeLayout.
     */
    private final int EXPOSURE_VALUE_OFFSET = getResources().getInteger(R.integer.pro_slider_exposure_start_position);
    private final int SHUTTER_SPEED_VALUE_OFFSET = getResources().getInteger(R.integer.pro_slider_shutter_speed_start_position);
    private final int ISO_VALUE_OFFSET = getResources().getInteger(R.integer.pro_slider_iso_start_position);
    /**
     * Upper bound for exposure in keyboard stepping. isSliderMovable stops right steps once
     * mSliderValue reaches 20.
     */
    private static final int EXPOSURE_MAX_VALUE = 20;
    private final int KELVIN_LEVEL_NUM_OF_STEP = getResources().getInteger(R.integer.pro_slider_kelvin_label_num);
    /**
     * First kelvin step that has a label, counted back from KELVIN_MAX_VALUE. With 10 labels it is
     * 100 + 1 - 10 = 91. KELVIN_MAX_VALUE is a static compile-time constant, so it is available
     * here even though it is declared below.
     */
    private final int KELVIN_LEVEL_START_STEP = KELVIN_MAX_VALUE + 1 - KELVIN_LEVEL_NUM_OF_STEP;
    private final static int KELVIN_MAX_VALUE = 100;
    private ProSliderContainerContract.Presenter mPresenter;
    private ShootingModeProProSliderContainerBinding mViewBinding;
    /**
     * Item id of the slider currently set up, or NO_ACTIVE_SLIDER. The keyboard, text, auto-button
     * and scroll-reach handlers all read it.
     */
    private int mActiveSlider = NO_ACTIVE_SLIDER;
    /**
     * Both ranges stay null until setShutterSpeedSliderRange or setIsoSliderRange runs.
     * getMinValue and getMaxValue dereference them, so keyboard stepping on those two sliders
     * needs the ranges first.
     */
    private Range<Integer> mShutterSpeedRange;
    private Range<Integer> mIsoRange;
    /**
     * 0 selects the bottom-aligned horizontal layout. The other branches place items against the
     * start or end edge and turn the tick mark 90 degrees. updateSliderContainerView only
     * relayouts when the value is 1.
     */
    private int mScrollOrientation = 0;
    /**
     * Position of the active slider including its offset. showManualMode sets it from the caller's
     * value, onSliderValueChanged sets it to the reported index plus offset, and
     * scrollCenterFocusSlider moves it by one step.
     */
    private int mSliderValue;
    private ProSliderValueChangedListener mProSliderValueChangedListener;
    private ProSliderButtonClickedListener mProSliderButtonClickedListener;
    /**
     * Stored by both int-based button background methods and read when a deferred layout listener
     * fires.
     */
    private int mBlackAreaBottomPosition;
    private ProSliderScrollStartListener mProSliderScrollStartListener;

    /**
     * Both constructors assign the final FOCUS_MAX_STEP, then inflate the bound layout into this
     * view.
     */
    public ProSliderContainerView(Context context) {
        super(context);
        FOCUS_MAX_STEP = getResources().getInteger(R.integer.pro_slider_focus_length_num_of_step);
        init(context);
    }

    public ProSliderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FOCUS_MAX_STEP = getResources().getInteger(R.integer.pro_slider_focus_length_num_of_step);
        init(context);
    }

    /**
     * Runs after hideSliderContainer. ALPHA_MOVE fades out while shifting by the residual
     * distance, then resets translation in the end action so the next showContainer starts from
     * zero offset. SWITCH only notifies the presenter. NONE and ALPHA do nothing here.
     */
    private void animateToHide(SliderAnimationType type) {
        if (type == SliderAnimationType.ALPHA_MOVE) {
            mPresenter.onSliderHide();
            if (mScrollOrientation == 0) {
                animate().alpha(0)
                        .setInterpolator(new SineInOut60())
                        .setDuration(getResources().getInteger(R.integer.residual_slider_animation_duration))
                        .translationY(-getResources().getDimension(R.dimen.residual_slider_residual_trans))
                        .withEndAction(() -> setTranslationY(0));
            } else {
                // Side layouts shift toward the end when vertical rotation is required and toward
                // the start otherwise, matching the side where updateProScrollViewPosition places
                // the sliders.
                float residualTransX = FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState()) ? getResources().getDimension(R.dimen.residual_slider_residual_trans) : -getResources().getDimension(R.dimen.residual_slider_residual_trans);
                animate().alpha(0)
                        .setInterpolator(new SineInOut60())
                        .setDuration(getResources().getInteger(R.integer.residual_slider_animation_duration))
                        .translationX(residualTransX)
                        .withEndAction(() -> setTranslationX(0));
            }

        } else if (type == SliderAnimationType.SWITCH) {
            mPresenter.onSliderHide();
        }
    }

    /**
     * Sizes the active tick mark for the current layout. Aperture uses the virtual aperture size
     * instead. It only changes the existing params object, and updateActiveMarkPosition applies it
     * with setLayoutParams afterwards.
     */
    private void applyActiveTickMarkParams(LayoutState state) {
        if (mActiveSlider == 1) {
            updateFSliderActiveTickMarkParams();
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.activeTickMark.getLayoutParams();

        if (state.getType().isTabletLayoutSupported()) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.pro_control_active_tick_mark_width_224);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_control_active_tick_mark_height_70_15);
        } else {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.pro_control_active_tick_mark_width_116);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_control_active_tick_mark_height_45_9);
        }
    }

    /**
     * First resets alignment rules through updateButtonPosition, then overrides margins per layout
     * type. Layout types not listed in the switch keep the margins updateButtonPosition left.
     */
    private void applyButtonConstraints(LayoutState state) {
        updateButtonPosition();
        RelativeLayout.LayoutParams autoParams = (RelativeLayout.LayoutParams) mViewBinding.autoButton.getLayoutParams();
        RelativeLayout.LayoutParams multiParams = (RelativeLayout.LayoutParams) mViewBinding.multiAfButton.getLayoutParams();
        switch (state.getType()) {
            case PHONE:
                autoParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_phone_margin));
                multiParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_phone_margin));
                break;
            case FLEX_VERTICAL:
                autoParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_flex_narrow_margin));
                multiParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_flex_narrow_margin));
                break;
            case CAPTURE_VIEW:
                autoParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_flex_wide_margin));
                multiParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_flex_wide_margin));
                break;
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                autoParams.bottomMargin = 0;
                // On tablets the auto button's bottom margin is cleared and only the multi-AF
                // button gets a top margin.
                multiParams.topMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_multi_button_tablet_margin);
                break;
        }
        mViewBinding.autoButton.setLayoutParams(autoParams);
        mViewBinding.multiAfButton.setLayoutParams(multiParams);
    }

    /**
     * Converts a slider index into its display text. Shutter, exposure, ISO and kelvin index
     * string arrays directly, so value must lie inside the array or an
     * ArrayIndexOutOfBoundsException is thrown. Aperture gives text only when the virtual aperture
     * lab feature is supported, otherwise it falls through to the empty string.
     */
    private String getActiveText(int itemId, int value) {
        if (itemId == 1) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
                return Util.getVirtualApertureString(Util.getVirtualApertureFValues().get(value));
            }
        } else if (itemId == 2) {
            return getContext().getResources().getStringArray(R.array.shutter_speed_name_table)[value];
        } else if (itemId == 4) {
            return getContext().getResources().getStringArray(R.array.exposure_value_name_table)[value];
        } else if (itemId == 3) {
            return getContext().getResources().getStringArray(R.array.iso_sensitivity_name_table)[value];
        } else if (itemId == 5) {
            return getContext().getResources().getStringArray(R.array.kelvin_temperature_name_table)[value];
        } else if (itemId == Integer.MAX_VALUE) {
            return ProUtil.getFocusLengthString(getContext(), value);
        }
        return "";
    }

    /**
     * Static accessor that returns the slider view for an item id, despite its name. It returns
     * null for focus and unknown ids, like getCenterFocusSlider.
     */
    public static ProHorizontalScrollView resolveSliderValue(ProSliderContainerView view, Integer itemId) {
        return view.getCenterFocusSlider(itemId);
    }

    /**
     * The focus item (Integer.MAX_VALUE) has no slider here, so every caller must handle null.
     */
    private ProHorizontalScrollView getCenterFocusSlider(int itemId) {
        switch (itemId) {
            case 1:
                return mViewBinding.apertureSlider;
            case 3:
                return mViewBinding.isoSlider;
            case 2:
                return mViewBinding.shutterSpeedSlider;
            case 5:
                return mViewBinding.kelvinSlider;
            case 4:
                return mViewBinding.exposureSlider;
            default:
                return null;
        }
    }

    /**
     * Largest position allowed for keyboard stepping. Aperture is the last index of the f-value
     * list, e.g. size 8 gives 7. ISO and shutter speed take the upper end of their stored ranges.
     * Unknown ids give 0.
     */
    private int getMaxValue(int itemId) {
        switch (itemId) {
            case 1:
                return Util.getVirtualApertureFValues().size() - 1;
            case 3:
                return mIsoRange.getUpper();
            case 2:
                return mShutterSpeedRange.getUpper();
            case Integer.MAX_VALUE:
                return FOCUS_MAX_STEP;
            case 4:
                return EXPOSURE_MAX_VALUE;
            case 5:
                return KELVIN_MAX_VALUE;
            default:
                return 0;
        }
    }

    /**
     * Only ISO and shutter speed have a nonzero lower bound, taken from their stored ranges. Every
     * other id starts at 0.
     */
    private int getMinValue(int itemId) {
        switch (itemId) {
            case 3:
                return mIsoRange.getLower();
            case 2:
                return mShutterSpeedRange.getLower();
            case 1:
            case Integer.MAX_VALUE:
            case 4:
            case 5:
            default:
                return 0;
        }
    }

    /**
     * Offset between stored positions and slider indices. Kelvin uses KELVIN_LEVEL_START_STEP, so
     * with a start step of 91, index 3 is stored as 94.
     */
    private int getOffset(int itemId) {
        switch (itemId) {
            case 1:
            case Integer.MAX_VALUE:
                return 0;
            case 3:
                return ISO_VALUE_OFFSET;
            case 2:
                return SHUTTER_SPEED_VALUE_OFFSET;
            case 4:
                return EXPOSURE_VALUE_OFFSET;
            case 5:
                return KELVIN_LEVEL_START_STEP;
            default:
                return 0;
        }
    }

    /**
     * Sets visibility to GONE at once, then runs the hide animation or presenter notification
     * chosen by the type.
     */
    private void hideContainer(SliderAnimationType type) {
        hideSliderContainer();
        animateToHide(type);
    }

    /**
     * Hides labels and both buttons before the container itself. The buttons become INVISIBLE
     * rather than GONE, so they keep their place in the layout.
     */
    private void hideSliderContainer() {
        setActiveLabelsVisibility(GONE);
        mViewBinding.autoButton.setVisibility(INVISIBLE);
        mViewBinding.multiAfButton.setVisibility(INVISIBLE);
        setVisibility(GONE);
    }

    /**
     * Attaches the inflated layout to this view, so mViewBinding holds every slider, button and
     * label used elsewhere.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.pro_slider_container, this, true);
    }

    /**
     * Right steps compare the stored position with getMaxValue. Left steps compare the position
     * minus the offset with getMinValue. For exposure, a stored value of 20 blocks further right
     * steps because 20 < 20 is false.
     */
    private boolean isSliderMovable(boolean isRightScroll) {
        if (isRightScroll) {
            return mSliderValue < getMaxValue(mActiveSlider);
        } else {
            return mSliderValue - getOffset(mActiveSlider) > getMinValue(mActiveSlider);
        }
    }

    /**
     * Toggles the auto button and reports the new state to the presenter, the button listener and
     * talkback. Aperture reports to the listener whether the presenter's virtual aperture setting
     * mode is 0, not the button state. Exposure and no active slider match no case, so those taps
     * do nothing.
     */
    private void onAutoButtonClicked(View view) {
        switch (mActiveSlider) {
            case 1:
                view.setSelected(!view.isSelected());
                mPresenter.onAutoButtonClicked(mActiveSlider, view.isSelected());
                mProSliderButtonClickedListener.onSliderAutoButtonClicked(mActiveSlider, mPresenter.getVirtualApertureSettingMode() == 0);
                if (view.isSelected()) {
                    announceForAccessibility(getResources().getString(R.string.auto_selected_talkback) + " " + mSliderTitleMap.get(mActiveSlider));
                } else {
                    announceForAccessibility(getResources().getString(R.string.auto_deselected_talkback) + " " + mSliderTitleMap.get(mActiveSlider) + " " + getResources().getString(R.string.manual_selected_talkback));
                }
                break;
            case 3:
            case Integer.MAX_VALUE:
            case 5:
            case 2:
                view.setSelected(!view.isSelected());
                mPresenter.onAutoButtonClicked(mActiveSlider, view.isSelected());
                mProSliderButtonClickedListener.onSliderAutoButtonClicked(mActiveSlider, view.isSelected());
                if (view.isSelected()) {
                    announceForAccessibility(getResources().getString(R.string.auto_selected_talkback) + " " + mSliderTitleMap.get(mActiveSlider));
                } else {
                    announceForAccessibility(getResources().getString(R.string.auto_deselected_talkback) + " " + mSliderTitleMap.get(mActiveSlider) + " " + getResources().getString(R.string.manual_selected_talkback));
                }
                break;
        }
    }

    /**
     * Toggles multi-AF selection and passes the new state to the presenter. The listener only gets
     * the active item id.
     */
    private void onMultiButtonClicked(View view) {
        view.setSelected(!view.isSelected());
        mPresenter.onMultiButtonClicked(view.isSelected());
        mProSliderButtonClickedListener.onSliderMultiAfButtonClicked(mActiveSlider);
    }

    /**
     * Only the aperture slider registers move and tap callbacks, so these two are reached only
     * from aperture.
     */
    private void onSliderMove(float value) {
        mProSliderValueChangedListener.onSliderMove(value);
    }

    private void onSliderTap(float value) {
        mProSliderValueChangedListener.onSliderTap(value);
    }

    /**
     * Each id in the list notifies the value listener, refreshes the label and content
     * description, stores index plus offset, and speaks the new text while skipping queued speech.
     * For kelvin index 3 with start step 91, mSliderValue becomes 94.
     */
    private void onSliderValueChanged(int itemId, int value) {
        switch (itemId) {
            case 1:
            case 3:
            case 2:
            case 4:
            case 5:
            case Integer.MAX_VALUE:
                mProSliderValueChangedListener.onSliderValueChanged(itemId, value);
                setActiveTextViewText(itemId, getActiveText(itemId, value));
                mSliderValue = value + getOffset(itemId);
                VoiceAssistantManager.speakTtsSkipPrevious(getContext(), getActiveText(itemId, value));
        }
    }

    /**
     * orientation is used as a rotation in degrees. Any nonzero angle also shifts Y by half of
     * width minus height to keep the rotated button in its slot: a 100x60 button moves down 20.
     */
    private void rotateButton(View view, int orientation) {
        float translationY = orientation == 0 ? 0 : (view.getWidth() - view.getHeight()) / 2.0f;
        view.animate()
                .translationY(translationY)
                .rotation(orientation)
                .setDuration(250);
    }

    /**
     * Handles one keyboard step. It does nothing when there is no slider (focus or none active) or
     * when the slider is in auto mode. At either edge it announces the current text instead of
     * moving.
     */
    private void scrollCenterFocusSlider(boolean isRightScroll) {
        ProHorizontalScrollView slider = getCenterFocusSlider(mActiveSlider);
        if (slider == null) {
            return;
        }
        // The exposure slider has no auto mode, so it always moves
        if (mActiveSlider != 4) {
            if (slider.isAutoMode()) {
                return;
            }
        }
        if (isSliderMovable(isRightScroll)) {
            if (isRightScroll) {
                mSliderValue++;
            } else {
                mSliderValue--;
            }
            // The slider expects an index without the offset, so the offset is removed here.
            slider.showManualModeLayout(mSliderValue - getOffset(mActiveSlider));
        } else {
            announceForAccessibility(getActiveText(mActiveSlider, mSliderValue - getOffset(mActiveSlider)));
        }
    }

    /**
     * The label text and the tick mark always change visibility together here.
     */
    private void setActiveLabelsVisibility(int visibility) {
        mViewBinding.activeText.setVisibility(visibility);
        mViewBinding.activeTickMark.setVisibility(visibility);
    }

    /**
     * Skips null text and text whose trimmed form already matches the label. This avoids resetting
     * the slider's content description when the value has not changed.
     */
    private void setActiveTextViewText(int itemId, String text) {
        CharSequence currentAccessibilityText = mViewBinding.activeText.getText();
        if (text != null) {
            if (!text.trim().contentEquals(currentAccessibilityText)) {
                mViewBinding.activeText.setText(text);
                setSliderContentDescription(itemId, text);
            }
        }
    }

    /**
     * Builds a description of the form "value, title" and sets it only on sliders that exist, so
     * focus gets none.
     */
    private void setSliderContentDescription(int itemId, String text) {
        String contentDescription = new StringBuilder().append(text)
                .append(", ")
                .append(mSliderTitleMap.get(itemId)).toString();
        if (getCenterFocusSlider(itemId) != null) {
            getCenterFocusSlider(itemId).setContentDescription(contentDescription);
        }
    }

    /**
     * Aperture keeps the auto button hidden, disabled and activated but not selected. Every other
     * slider shows it enabled and selected. The tick mark is hidden because auto mode has no
     * manual position. mActiveSlider is set last, after the slider is visible.
     */
    private void setupAutoMode(int itemId, ProHorizontalScrollView slider) {
        Log.v(TAG, "setupAutoMode");
        setVisibility(VISIBLE);
        mViewBinding.activeText.setVisibility(VISIBLE);
        mViewBinding.activeTickMark.setVisibility(GONE);
        mViewBinding.whiteBalanceIcon.setVisibility(GONE);
        boolean isApertureSlider = itemId == 1;
        mViewBinding.autoButton.setVisibility(isApertureSlider ? INVISIBLE : VISIBLE);
        mViewBinding.autoButton.setEnabled(!isApertureSlider);
        mViewBinding.autoButton.setSelected(!isApertureSlider);
        mViewBinding.autoButton.setActivated(isApertureSlider);
        mViewBinding.autoButton.setContentDescription(getResources().getString(R.string.auto_selected_talkback) + " " + mSliderTitleMap.get(itemId));

        slider.setVisibility(VISIBLE);
        slider.showAutoModeLayout();
        mActiveSlider = itemId;
    }

    /**
     * Shows the tick mark and an unselected auto button. Aperture first resizes the tick mark and
     * keeps the auto button hidden and disabled. value is an offset-inclusive position, converted
     * to an index before it reaches the slider.
     */
    private void setupManualMode(int itemId, ProHorizontalScrollView slider, int value) {
        Log.v(TAG, "setupManualMode");
        boolean isApertureSlider = itemId == 1;
        if (isApertureSlider) {
            updateFSliderActiveTickMarkParams();
        }
        setVisibility(VISIBLE);
        mViewBinding.multiAfButton.setVisibility(INVISIBLE);
        mViewBinding.activeText.setVisibility(VISIBLE);
        mViewBinding.activeTickMark.setVisibility(VISIBLE);
        mViewBinding.autoButton.setVisibility(isApertureSlider ? INVISIBLE : VISIBLE);
        mViewBinding.autoButton.setEnabled(!isApertureSlider);
        mViewBinding.autoButton.setSelected(false);
        mViewBinding.autoButton.setActivated(false);
        mViewBinding.autoButton.setContentDescription(getResources().getString(R.string.auto_deselected_talkback) + " " + mSliderTitleMap.get(itemId));

        slider.setVisibility(VISIBLE);
        slider.showManualModeLayout(value - getOffset(itemId));
        mActiveSlider = itemId;
    }

    /**
     * ALPHA_MOVE starts transparent and shifted by the residual distance, in the same direction
     * animateToHide leaves, then slides to zero while fading in. NONE only makes the view visible.
     * ALPHA and any other type fade in without moving, using a different interpolator.
     */
    private void showContainer(SliderAnimationType type) {
        if (type == SliderAnimationType.ALPHA_MOVE) {
            setAlpha(0);
            setVisibility(VISIBLE);
            if (mScrollOrientation == 0) {
                setTranslationY(-getResources().getDimension(R.dimen.residual_slider_residual_trans));
                animate().alpha(1)
                        .setInterpolator(new SineInOut60())
                        .translationY(0)
                        .setDuration(getResources().getInteger(R.integer.residual_slider_fade_in_animation_duration));

            } else {
                float residualTransX = FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState()) ? getResources().getDimension(R.dimen.residual_slider_residual_trans) : -getResources().getDimension(R.dimen.residual_slider_residual_trans);
                setTranslationX(residualTransX);
                animate().alpha(1)
                        .setInterpolator(new SineInOut60())
                        .translationX(0)
                        .setDuration(getResources().getInteger(R.integer.residual_slider_fade_in_animation_duration));
            }


        } else if (type == SliderAnimationType.NONE) {
            setVisibility(VISIBLE);
        } else {
            setAlpha(0);
            setVisibility(VISIBLE);
            animate().alpha(1)
                    .setInterpolator(new SineInOut80())
                    .setDuration(getResources().getInteger(R.integer.residual_slider_fade_in_animation_duration));
        }
    }

    /**
     * Only foldable devices reposition the tick mark. It is sized first when a layout state
     * exists. Horizontal layouts centre it at the bottom. Side layouts pin it to the top, centre
     * it in the info area and turn it 90 degrees.
     */
    private void updateActiveMarkPosition() {
        if (!FoldUtil.isFoldableDevice()) {
            return;
        }

        Optional.ofNullable(mPresenter.getLayoutState())
                .ifPresent(this::applyActiveTickMarkParams);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mViewBinding.activeTickMark.getLayoutParams();

        float rotation = 0;
        if (mScrollOrientation == 0) {
            layoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

            layoutParam.setMarginStart(0);
            layoutParam.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_auto_multi_bottom_margin_163);
            rotation = 0;
        } else {
            int sliderPaddingEnd = getResources().getDimensionPixelSize(R.dimen.pro_control_orientation_landscape_padding_end);
            int activeMarkerCenterPos = sliderPaddingEnd + getResources().getDimensionPixelSize(2131168142) / 2;
            activeMarkerCenterPos += getResources().getDimensionPixelSize(2131168142) / 2;

            layoutParam.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Centres the mark vertically in the landscape info area. For example, an area of 200
            // px and a mark 40 px high gives a top margin of 80.
            layoutParam.topMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_info_layout_landscape) / 2 - layoutParam.height / 2;
            // Vertical rotation puts the mark at the end edge. Otherwise it goes at the start
            // edge. The opposite rule and margin are cleared so they don't conflict.
            if (FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState())) {
                layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParam.setMarginStart(0);
                layoutParam.setMarginEnd(activeMarkerCenterPos);
            } else {
                layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParam.setMarginStart(activeMarkerCenterPos);
                layoutParam.setMarginEnd(0);

            }
            rotation = 90f;
        }

        mViewBinding.activeTickMark.setRotation(rotation);
        mViewBinding.activeTickMark.setLayoutParams(layoutParam);
    }

    /**
     * Only foldable devices move the active text. The spacer is updated first because the white
     * balance icon's rules refer to activeTextSpace. The icon sits before the label in horizontal
     * layouts and beside the spacer in side layouts.
     */
    private void updateActiveTextPosition() {
        if (!FoldUtil.isFoldableDevice()) {
            return;
        }

        updateActiveTextSpace();

        RelativeLayout.LayoutParams activeTextLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.activeText.getLayoutParams();
        RelativeLayout.LayoutParams wbIconLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.whiteBalanceIcon.getLayoutParams();
        int wbIconTextSpace = getResources().getDimensionPixelSize(R.dimen.pro_control_wb_icon_text_dist_181);

        if (mScrollOrientation == 0) {
            activeTextLayoutParams.topMargin = 0;
            activeTextLayoutParams.setMarginStart(0);
            activeTextLayoutParams.setMarginEnd(0);
            activeTextLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            activeTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            activeTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            activeTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            activeTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            wbIconLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            wbIconLayoutParams.addRule(RelativeLayout.START_OF, R.id.activeTextContainer);
            wbIconLayoutParams.setMarginStart(0);
            wbIconLayoutParams.setMarginEnd(wbIconTextSpace);
        } else {
            int activeTextStartMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_active_text_landscape_margin_219);
            activeTextLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            activeTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Same centering as the tick mark, using the label's layout height instead.
            activeTextLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_info_layout_landscape) / 2 - activeTextLayoutParams.height / 2;
            wbIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // The icon's END_OF and START_OF rules are swapped together so only one side
            // constraint is active at a time.
            if (FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState())) {
                activeTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                activeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                activeTextLayoutParams.setMarginStart(0);
                activeTextLayoutParams.setMarginEnd(activeTextStartMargin);

                wbIconLayoutParams.removeRule(RelativeLayout.END_OF);
                wbIconLayoutParams.addRule(RelativeLayout.START_OF, mViewBinding.activeTextSpace.getId());
            } else {
                activeTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                activeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                activeTextLayoutParams.setMarginStart(activeTextStartMargin);
                activeTextLayoutParams.setMarginEnd(0);

                wbIconLayoutParams.removeRule(RelativeLayout.START_OF);
                wbIconLayoutParams.addRule(RelativeLayout.END_OF, mViewBinding.activeTextSpace.getId());
            }
        }
        mViewBinding.whiteBalanceIcon.setLayoutParams(wbIconLayoutParams);
        mViewBinding.activeText.setLayoutParams(activeTextLayoutParams);
    }

    /**
     * The spacer has zero width in the horizontal layout. In side layouts it takes a fixed width
     * and goes to the end or start edge, following vertical rotation.
     */
    private void updateActiveTextSpace() {
        RelativeLayout.LayoutParams activeTextSpaceLayoutParam = (RelativeLayout.LayoutParams) mViewBinding.activeTextSpace.getLayoutParams();
        int width = 0;
        if (mScrollOrientation == 0) {
            activeTextSpaceLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            activeTextSpaceLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            activeTextSpaceLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.pro_control_active_text_space_sub_landscape_back_button);
            if (FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState())) {
                activeTextSpaceLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
                activeTextSpaceLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                activeTextSpaceLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
                activeTextSpaceLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
        }
        activeTextSpaceLayoutParam.width = width;
        mViewBinding.activeTextSpace.setLayoutParams(activeTextSpaceLayoutParam);
    }

    /**
     * Resets both button positions for the current orientation. The horizontal layout pins the
     * auto button bottom-start and the multi-AF button bottom-end. Side layouts pin the auto
     * button to the bottom and the multi-AF button to the top of the start or end edge.
     */
    private void updateButtonPosition() {
        RelativeLayout.LayoutParams autoParams = (RelativeLayout.LayoutParams) mViewBinding.autoButton.getLayoutParams();
        RelativeLayout.LayoutParams multiParams = (RelativeLayout.LayoutParams) mViewBinding.multiAfButton.getLayoutParams();
        autoParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        autoParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        if (mScrollOrientation == 0) {
            multiParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            multiParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            multiParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            multiParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            multiParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_multi_button_right_bottom_margin);

            autoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            autoParams.addRule(RelativeLayout.ALIGN_PARENT_START);

            // Foldable devices keep the auto button margins set by applyButtonConstraints. Only
            // other devices get fixed margins here.
            if (!FoldUtil.isFoldableDevice()) {
                autoParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_multi_button_right_bottom_margin);
                autoParams.topMargin = 0;
            }

        } else {
            multiParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            multiParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            multiParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            autoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Centres the buttons across the hide-button area. An area of 120 px and a button area
            // of 100 px gives 10 px on each side.
            int buttonPadding = (getResources().getDimensionPixelSize(R.dimen.pro_control_hide_button_area_height_169)
                    - getResources().getDimensionPixelSize(R.dimen.pro_control_auto_multi_button_area_width_151)) / 2;

            if (FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState())) {
                multiParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                multiParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                multiParams.setMarginStart(0);
                multiParams.setMarginEnd(buttonPadding);

                autoParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                autoParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                // Multi-fold devices set only the margin on the aligned side and leave the other
                // margin as it was.
                if(FoldUtil.isDeviceTypeMultiFold()){
                    autoParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.pro_control_multi_button_phone_margin));
                }else{
                    autoParams.setMarginStart(0);
                    autoParams.setMarginEnd(buttonPadding);
                }
            } else {
                multiParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                multiParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                multiParams.setMarginEnd(0);
                multiParams.setMarginStart(buttonPadding);

                autoParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                if(FoldUtil.isDeviceTypeMultiFold()){
                    autoParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.pro_control_multi_button_phone_margin));
                }else{
                    autoParams.setMarginEnd(0);
                    autoParams.setMarginStart(buttonPadding);
                }
            }
        }
        mViewBinding.autoButton.setLayoutParams(autoParams);
        mViewBinding.multiAfButton.setLayoutParams(multiParams);
    }

    /**
     * Sizes the tick mark for the aperture slider only while virtual aperture is enabled.
     * Otherwise the current size stays. The params are changed in place.
     */
    private void updateFSliderActiveTickMarkParams() {
        if (!mPresenter.isVirtualApertureEnabled())
            return;

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mViewBinding.activeTickMark.getLayoutParams();
        layoutParam.height = getResources().getDimensionPixelSize(R.dimen.virtual_aperture_active_tick_mark_height_217_15);
        layoutParam.width = getResources().getDimensionPixelSize(R.dimen.pro_control_active_tick_mark_width_116);
    }

    /**
     * Sizes and places every Scrollable child. Side layouts center them vertically and translate X
     * by half the difference between the long and short side, e.g. (400 - 80) / 2 = 160, positive
     * at the end edge and negative at the start edge. Horizontal layouts clear any translation.
     */
    private void updateProScrollViewPosition() {
        final int proScrollViewLongSideLength;
        final int proScrollViewShortSideLength;

        if (mScrollOrientation == 0) {
            proScrollViewLongSideLength = getResources().getDimensionPixelSize(R.dimen.pro_control_scroll_length_392_15);
            proScrollViewShortSideLength = getResources().getDimensionPixelSize(R.dimen.pro_control_scroll_short_length_48);
        } else {
            proScrollViewLongSideLength = getResources().getDimensionPixelSize(R.dimen.pro_control_scroll_length_393_15);
            proScrollViewShortSideLength = getResources().getDimensionPixelSize(R.dimen.pro_control_scroll_short_length_76_15);
        }

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);

            if (child instanceof Scrollable) {
                RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
                scrollParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                scrollParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                if (mScrollOrientation == 0) {
                    scrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    scrollParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    scrollParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                    scrollParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);

                    child.setTranslationX(0);
                    child.setTranslationY(0);
                } else {
                    scrollParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    scrollParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    scrollParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    if (FoldUtil.isVerticalRotationRequired(getContext(), mPresenter.getLayoutState())) {
                        scrollParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        child.setTranslationX((proScrollViewLongSideLength - proScrollViewShortSideLength) / 2f);
                    } else {
                        scrollParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        child.setTranslationX((proScrollViewShortSideLength - proScrollViewLongSideLength) / 2f);
                    }
                }

                ((Scrollable) child).setLayoutState(mPresenter.getLayoutState());
                ((Scrollable) child).updateScrollOrientation(mScrollOrientation);
                scrollParams.width = proScrollViewLongSideLength;
                scrollParams.height = proScrollViewShortSideLength;
                child.setLayoutParams(scrollParams);
            }
        }
    }

    /**
     * Side-layout relayout happens only when the orientation is 1. The active text is repositioned
     * only on fold-type devices.
     */
    private void updateSliderContainerView() {

        if (mScrollOrientation == 1) {
            updateActiveMarkPosition();
            updateButtonPosition();
            updateProScrollViewPosition();
        }

        if (FoldUtil.isDeviceTypeFold()) {
            updateActiveTextPosition();
        }
    }

    /**
     * Cancels only this container's own animator, not animations running on individual sliders or
     * buttons.
     */
    @Override
    public void cancelAnimation() {
        animate().cancel();
    }

    @Override
    public void changeWhiteBalanceIconImage(int value) {
        // Only these four kelvin values are mapped to an icon through CommandIdMap. Any
        // other value hides the icon.
        if (value == 28 || value == 40 || value == 55 || value == 65) {
            CommandId id = CommandIdMap.getCommandId(value, CameraSettings.Key.KELVIN_VALUE);
            mViewBinding.whiteBalanceIcon.setImageDrawable(getResources().getDrawable(CommandMenuRegistry.getMenuItem(id).primaryId, null));
            mViewBinding.whiteBalanceIcon.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.whiteBalanceIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Resets the five sliders. Focus has no slider here.
     */
    @Override
    public void clear() {
        mViewBinding.isoSlider.clear();
        mViewBinding.kelvinSlider.clear();
        mViewBinding.shutterSpeedSlider.clear();
        mViewBinding.exposureSlider.clear();
        mViewBinding.apertureSlider.clear();
    }

    /**
     * Clears mActiveSlider before the null check, so an id with no slider still leaves no slider
     * marked active. The kelvin slider also hides its white balance icon.
     */
    @Override
    public void hide(int itemId, SliderAnimationType type) {
        mActiveSlider = NO_ACTIVE_SLIDER;
        if (getCenterFocusSlider(itemId) == null) {
            return;
        }
        hideContainer(type);
        getCenterFocusSlider(itemId).setVisibility(GONE);


        if (itemId == 5) {
            mViewBinding.whiteBalanceIcon.setVisibility(GONE);
        }
    }

    /**
     * False when no slider is active or the active id has no slider.
     */
    public boolean isScrolling() {
        ProHorizontalScrollView slider = getCenterFocusSlider(mActiveSlider);
        return slider != null && slider.isScrolling();
    }

    /**
     * Once the view is laid out, the update is posted so it runs after the current message.
     * Otherwise a global layout listener removes itself first, so the update runs only on the
     * first layout pass.
     */
    @Override
    public void initButtonBackground(PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            post(() -> updateButtonBackground(previewAreaInfo));
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateButtonBackground(previewAreaInfo);
                }
            });
        }
    }

    /**
     * Stores the position before deferring, so the listener reads whatever value the field holds
     * when layout happens.
     */
    @Override
    public void initButtonBackground(int bottomPosition) {
        mBlackAreaBottomPosition = bottomPosition;
        if (isLaidOut()) {
            updateButtonBackground(mBlackAreaBottomPosition);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateButtonBackground(mBlackAreaBottomPosition);
                }
            });
        }
    }

    /**
     * Connects each slider to onSliderValueChanged under its own item id and to this view for
     * scroll-reach and keyboard events. Each slider also gets a scroll listener tagged with its
     * id. Only aperture reports move and tap.
     */
    @Override
    public void initialize() {

        mViewBinding.isoSlider.setProScrollerChangeListener(value -> onSliderValueChanged(3, value));
        mViewBinding.isoSlider.setProScrollReachListener(this);
        mViewBinding.isoSlider.setScrollEventListener(new SliderScrollEventListener(3));
        mViewBinding.isoSlider.setKeyboardEventListener(this);

        mViewBinding.apertureSlider.setProScrollerChangeListener(value -> onSliderValueChanged(1, value));
        mViewBinding.apertureSlider.setProScrollReachListener(this);
        mViewBinding.apertureSlider.setProScrollerMoveListener(this::onSliderMove);
        mViewBinding.apertureSlider.setProScrollerTapListener(this::onSliderTap);
        mViewBinding.apertureSlider.setScrollEventListener(new SliderScrollEventListener(1));
        mViewBinding.apertureSlider.setKeyboardEventListener(this);

        mViewBinding.shutterSpeedSlider.setProScrollerChangeListener(value -> onSliderValueChanged(2, value));
        mViewBinding.shutterSpeedSlider.setProScrollReachListener(this);
        mViewBinding.shutterSpeedSlider.setScrollEventListener(new SliderScrollEventListener(2));
        mViewBinding.shutterSpeedSlider.setKeyboardEventListener(this);

        mViewBinding.kelvinSlider.setProScrollerChangeListener(value -> onSliderValueChanged(5, value));
        mViewBinding.kelvinSlider.setProScrollReachListener(this);
        mViewBinding.kelvinSlider.setScrollEventListener(new SliderScrollEventListener(5));
        mViewBinding.kelvinSlider.setKeyboardEventListener(this);

        mViewBinding.exposureSlider.setProScrollerChangeListener(value -> onSliderValueChanged(4, value));
        mViewBinding.exposureSlider.setProScrollReachListener(this);
        mViewBinding.exposureSlider.setScrollEventListener(new SliderScrollEventListener(4));
        mViewBinding.exposureSlider.setKeyboardEventListener(this);

        mViewBinding.autoButton.setOnClickListener(this::onAutoButtonClicked);
        mViewBinding.multiAfButton.setOnClickListener(this::onMultiButtonClicked);

        // Drops TYPE_VIEW_SELECTED events from the auto button. onAutoButtonClicked announces its
        // own selection text instead.
        mViewBinding.autoButton.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                    return;
                }
                super.sendAccessibilityEvent(host, eventType);
            }
        });

        // Non-foldable devices get fixed button margins once here. updateLayoutState returns early
        // on them, so it never changes these.
        if (!FoldUtil.isFoldableDevice()) {
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mViewBinding.autoButton.getLayoutParams();
            layoutParam.topMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_auto_button_top_margin);
            mViewBinding.autoButton.setLayoutParams(layoutParam);

            layoutParam = (RelativeLayout.LayoutParams) mViewBinding.multiAfButton.getLayoutParams();
            layoutParam.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_control_multi_button_right_bottom_margin_49);
            mViewBinding.multiAfButton.setLayoutParams(layoutParam);
        }
    }

    /**
     * Always false for focus, since it has no slider.
     */
    @Override
    public boolean isSliderVisible(int itemId) {
        return getCenterFocusSlider(itemId) != null
                && getCenterFocusSlider(itemId).getVisibility() == VISIBLE;
    }

    @Override
    public void onExpandedPanelItemClicked(int id) {
        mPresenter.onProControlPanelItemClicked(id);
    }

    @Override
    public void onKeyboardLeftKey() {
        scrollCenterFocusSlider(false);
    }

    @Override
    public void onKeyboardRightKey() {
        scrollCenterFocusSlider(true);
    }

    /**
     * Relayouts for the side orientation, then rotates both buttons by the given angle in degrees.
     */
    public void onOrientationChanged(int orientation) {
        updateSliderContainerView();
        rotateButton(mViewBinding.autoButton, orientation);
        rotateButton(mViewBinding.multiAfButton, orientation);
    }

    @Override
    public void onProControlPanelItemClicked(int itemId) {
        mPresenter.onProControlPanelItemClicked(itemId);
    }

    /**
     * Tells the presenter whether the slider that reached its end is the aperture slider.
     */
    @Override
    public void onScrollReached() {
        mPresenter.onSliderReached(mActiveSlider == 1);
    }

    @Override
    public void refreshIsoSliderRange() {
        mPresenter.onRefreshIsoSliderRange();
    }

    @Override
    public void refreshShutterSpeedSliderRange() {
        mPresenter.onRefreshShutterSpeedSliderRange();
    }

    @Override
    public void setAutoButtonEnabled(boolean isEnable) {
        mViewBinding.autoButton.setEnabled(isEnable);
    }

    /**
     * The aperture slider never shows the auto button, whatever is requested.
     */
    @Override
    public void setAutoButtonVisibility(boolean visible) {
        if (visible && mActiveSlider != 1) {
            mViewBinding.autoButton.setVisibility(VISIBLE);
        } else {
            mViewBinding.autoButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Updates the slider labels and reapplies the orientation, informs the presenter, then stores
     * the range that getMinValue and getMaxValue read for ISO.
     */
    @Override
    public void setIsoSliderRange(Range<Integer> isoRange) {
        mViewBinding.isoSlider.updateLabelViews(isoRange);
        mViewBinding.isoSlider.updateScrollOrientation(mScrollOrientation);
        mPresenter.setIsoSliderRange(isoRange);
        mIsoRange = isoRange;
    }

    @Override
    public void setPresenter(ProSliderContainerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setProSliderButtonClickedListener(ProSliderButtonClickedListener proSliderButtonClickedListener) {
        this.mProSliderButtonClickedListener = proSliderButtonClickedListener;
    }

    public void setProSliderScrollStartListener(ProSliderScrollStartListener proSliderScrollStartListener) {
        this.mProSliderScrollStartListener = proSliderScrollStartListener;
    }

    public void setProSliderValueChangedListener(ProSliderValueChangedListener listener) {
        mProSliderValueChangedListener = listener;
    }

    /**
     * Same steps as the ISO version, for the shutter speed slider and the range used for its
     * keyboard bounds.
     */
    @Override
    public void setShutterSpeedSliderRange(Range<Integer> shutterSpeedRange) {
        mViewBinding.shutterSpeedSlider.updateLabelViews(shutterSpeedRange);
        mViewBinding.shutterSpeedSlider.updateScrollOrientation(mScrollOrientation);
        mPresenter.setShutterSpeedSliderRange(shutterSpeedRange);
        mShutterSpeedRange = shutterSpeedRange;
    }

    /**
     * Rebuilds manual mode with the given offset-inclusive value. When the slider is already
     * active, the switch happens with no animation.
     */
    @Override
    public void resetSliderValue(int itemId, int value) {
        showManualMode(itemId, value);
    }

    /**
     * itemId is not used. The icon image is replaced only when it is shown, so hiding keeps the
     * previous drawable.
     */
    @Override
    public void setDialerLevelImage(int itemId, int resId, boolean visible) {
        if (visible) {
            mViewBinding.whiteBalanceIcon.setImageResource(resId);
        }
        mViewBinding.whiteBalanceIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSliderMode(int itemId, boolean isAuto, int value) {
        if (isAuto) {
            showAutoMode(itemId, value);
        } else {
            showManualMode(itemId, value);
        }
    }

    /**
     * Text for a slider other than the active one is ignored. Focus is not in the switch, so its
     * text is never applied here.
     */
    @Override
    public void setSliderText(int itemId, String text) {
        if (itemId != mActiveSlider) {
            return;
        }
        switch (itemId) {
            case 1:
            case 3:
            case 2:
            case 5:
            case 4:
                setActiveTextViewText(itemId, text);
                break;
            default:
        }
    }

    /**
     * Animation choice: none active gives ALPHA_MOVE, the same slider gives NONE, another slider
     * gives ALPHA. The current slider is hidden first, which also resets mActiveSlider. Exposure
     * and focus match no case, so after that hide nothing new is shown. mSliderValue is not
     * updated here.
     */
    @Override
    public void showAutoMode(int itemId, int value) {
        SliderAnimationType type = SliderAnimationType.ALPHA_MOVE;
        if (mActiveSlider != NO_ACTIVE_SLIDER) {
            type = mActiveSlider == itemId
                    ? SliderAnimationType.NONE
                    : SliderAnimationType.ALPHA;
            hide(mActiveSlider, SliderAnimationType.NONE);
        }
        switch (itemId) {
            // Aperture has no auto layout here. It is set up in manual mode at value, then the
            // auto button is hidden, disabled and cleared again.
            case 1:
                showContainer(type);
                setupManualMode(itemId, mViewBinding.apertureSlider, value);
                mViewBinding.autoButton.setVisibility(INVISIBLE);
                mViewBinding.autoButton.setEnabled(false);
                mViewBinding.autoButton.setSelected(false);
                mViewBinding.autoButton.setActivated(false);
                mViewBinding.autoButton.setContentDescription(getResources().getString(R.string.auto_selected_talkback) + " " + mSliderTitleMap.get(itemId));
                mViewBinding.multiAfButton.setVisibility(INVISIBLE);
                break;
            case 3:
                showContainer(type);
                setupAutoMode(itemId, mViewBinding.isoSlider);
                mViewBinding.multiAfButton.setVisibility(INVISIBLE);
                break;
            case 2:
                showContainer(type);
                setupAutoMode(itemId, mViewBinding.shutterSpeedSlider);
                mViewBinding.multiAfButton.setVisibility(INVISIBLE);
                break;
            case 5:
                showContainer(type);
                mViewBinding.whiteBalanceIcon.setVisibility(GONE);
                setupAutoMode(itemId, mViewBinding.kelvinSlider);
                mViewBinding.multiAfButton.setVisibility(INVISIBLE);
                break;
        }
        updateActiveMarkPosition();
    }

    /**
     * Uses the same animation choice and prior hide as showAutoMode. value is stored as the
     * offset-inclusive position, so an ISO value of ISO_VALUE_OFFSET + 2 puts the slider at index
     * 2.
     */
    @Override
    public void showManualMode(int itemId, int value) {
        SliderAnimationType type = SliderAnimationType.ALPHA_MOVE;
        if (mActiveSlider != NO_ACTIVE_SLIDER) {
            type = mActiveSlider == itemId
                    ? SliderAnimationType.NONE
                    : SliderAnimationType.ALPHA;
            hide(mActiveSlider, SliderAnimationType.NONE);
        }
        mSliderValue = value;
        switch (itemId) {
            case 1:
                showContainer(type);
                setupManualMode(itemId, mViewBinding.apertureSlider, value);
                break;
            case 3:
                showContainer(type);
                setupManualMode(itemId, mViewBinding.isoSlider, value);
                break;
            case 2:
                showContainer(type);
                setupManualMode(itemId, mViewBinding.shutterSpeedSlider, value);
                break;
            case 5:
                showContainer(type);
                setupManualMode(itemId, mViewBinding.kelvinSlider, value);
                // Shows the white balance icon only for the kelvin values that have one.
                changeWhiteBalanceIconImage(value);
                break;
            // Exposure has no auto button, so its views are set directly here instead of through
            // setupManualMode.
            case 4:
                showContainer(type);
                setVisibility(VISIBLE);
                setActiveLabelsVisibility(VISIBLE);
                mViewBinding.autoButton.setVisibility(INVISIBLE);
                mViewBinding.multiAfButton.setVisibility(INVISIBLE);

                mViewBinding.exposureSlider.setVisibility(VISIBLE);
                mViewBinding.exposureSlider.showManualModeLayout(value - getOffset(itemId));

                mActiveSlider = itemId;
                break;
        }
        updateActiveMarkPosition();
    }

    @Override
    public void updateButtonBackground(PreviewAreaInfo previewAreaInfo) {
        // The auto button gets an area-specific background when it lies over the preview
        int autoButtonBackground = previewAreaInfo.containsInArea(mViewBinding.autoButton)
                ? Util.isReduceTransparencyOn(getContext()) ? 2131233527 : 2131233526
                : R.drawable.pro_auto_multi_button_background;
        mViewBinding.autoButton.setBackground(getResources().getDrawable(autoButtonBackground, null));
        mViewBinding.multiAfButton.setBackground(getResources().getDrawable(R.drawable.pro_slider_multi_button_background, null));
    }

    /**
     * Stores the position and resets both buttons to their default backgrounds. The position does
     * not affect which drawable is used.
     */
    @Override
    public void updateButtonBackground(int bottomPosition) {
        mBlackAreaBottomPosition = bottomPosition;
        mViewBinding.autoButton.setBackground(getResources().getDrawable(R.drawable.pro_auto_multi_button_background, null));
        mViewBinding.multiAfButton.setBackground(getResources().getDrawable(R.drawable.pro_slider_multi_button_background, null));
    }

    /**
     * Only foldable devices respond. The container is relaid first, then the buttons (which reset
     * their positions before the per-layout margins), then the tick mark size.
     */
    @Override
    public void updateLayoutState(LayoutState layoutState, int flexPanelHeight) {
        if (!FoldUtil.isFoldableDevice()) {
            return;
        }

        updateSliderContainerView();
        applyButtonConstraints(layoutState);
        applyActiveTickMarkParams(layoutState);
    }

    @Override
    public void updateMultiAfButtonSelection(boolean selected) {
        mViewBinding.multiAfButton.setSelected(selected);
    }

    /**
     * Does nothing when the orientation is unchanged. Otherwise buttons, active text, tick mark
     * and scroll views are relaid in order. The text and mark steps return early on non-foldable
     * devices.
     */
    @Override
    public void updateScrollOrientation(int scrollOrientation) {
        if (mScrollOrientation == scrollOrientation) {
            return;
        }

        mScrollOrientation = scrollOrientation;

        updateButtonPosition();
        updateActiveTextPosition();
        updateActiveMarkPosition();
        updateProScrollViewPosition();
    }

    /**
     * Implemented by the owner of this view. onAutoButtonClicked calls it after each auto or
     * multi-AF toggle.
     */
    public interface ProSliderButtonClickedListener {
        void onSliderAutoButtonClicked(int itemId, boolean isSelected);

        void onSliderMultiAfButtonClicked(int itemId);
    }

    /**
     * Called when a slider starts scrolling, before the presenter is told.
     */
    public interface ProSliderScrollStartListener {
        void onSliderScrollStart(int itemId);
    }

    /**
     * Receives aperture move and tap positions, plus every slider value change with its item id.
     */
    public interface ProSliderValueChangedListener {
        void onSliderMove(float value);

        void onSliderTap(float value);

        void onSliderValueChanged(int itemId, int value);
    }

    /**
     * One instance per slider, holding that slider's item id for the presenter. It is an inner
     * class so it can use this view's presenter and listener.
     */
    public class SliderScrollEventListener implements ProHorizontalScrollView.ScrollEventListener {

        private final int mProItemId;

        public SliderScrollEventListener(int proItemId) {
            mProItemId = proItemId;
        }

        @Override
        public void onScrollEnd() {
            // Forwards the end of a scroll to the presenter with this slider's id.
            mPresenter.onScrollEnd(mProItemId);
        }

        @Override
        public void onScrollMove() {

        }

        @Override
        public void onScrollStart(boolean isAuto) {
            // isAuto is not passed on. The scroll-start listener is notified before the presenter,
            // and both must already be set.
            mProSliderScrollStartListener.onSliderScrollStart(mProItemId);
            mPresenter.onScrollStart(mProItemId);
        }
    }
}
