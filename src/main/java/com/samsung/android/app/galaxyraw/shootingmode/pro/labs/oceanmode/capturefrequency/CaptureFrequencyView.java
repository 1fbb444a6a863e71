/*
 * Panel view with an on/off switch, a horizontal value slider and three buttons, inflated from
 * ProSettingsBaseBinding. The binding's shutterButton, previousButton and nextButton act as info,
 * reset-to-3 and close, and close calls presenter.stop(). setPresenter() has to come before
 * initialize(), showView() or setFrequencyRange(), since each of them reads the presenter. The
 * slider reports through onSliderValueChanged only between showView() and hideView(), which attach
 * and detach this as its listener. Labels are the decimal strings of the frequency values, and
 * each change is parsed back to an int before it reaches the presenter.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency;

import app.databinding.ProSettingsBaseBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;

public class CaptureFrequencyView extends ConstraintLayout implements CaptureFrequencyContract.View, ProHorizontalValueScrollView.OnSliderValueChangeListener {
    private static final String TAG = "CaptureFrequencyView";
    private CaptureFrequencyContract.Presenter mPresenter;
    private ProSettingsBaseBinding mViewBinding;

    public CaptureFrequencyView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * With reduce transparency on, fixed drawables replace the blur on the options layout and all
     * three buttons; otherwise only the options layout gets a partial blur, with corner radius and
     * color from resources.
     */
    private void enablePartialBlur() {
        if (Util.isReduceTransparencyOn(getContext())) {
            this.mViewBinding.optionsLayout.setBackground(getResources().getDrawable(2131233452));
            this.mViewBinding.nextButton.setBackground(getResources().getDrawable(2131233443));
            this.mViewBinding.previousButton.setBackground(getResources().getDrawable(2131233443));
            this.mViewBinding.shutterButton.setBackground(getResources().getDrawable(2131233443));
            return;
        }
        AnimationUtil.PartialBlurInfo partialBlurInfo = new AnimationUtil.PartialBlurInfo(getContext());
        partialBlurInfo.setBackgroundCornerRadius(getResources().getDimension(2131166373));
        partialBlurInfo.setBackgroundColor(getContext().getColor(2131100188));
        AnimationUtil.enablePartialBlur(getContext(), this.mViewBinding.optionsLayout, partialBlurInfo);
    }

    /**
     * The static handlers take the panel as their first argument and are wired by the lambdas in
     * initialize(); the clicked View is not used.
     */
    public static void onInfoClick(CaptureFrequencyView captureFrequencyView, View view) {
        captureFrequencyView.onInfoButtonCLicked();
    }

    public static void onResetFrequencyClick(CaptureFrequencyView captureFrequencyView, View view) {
        int foundIndex = 0;
        // The presenter hears 3 before the slider moves; if 3 is missing from the value array,
        // only the presenter changes and the slider stays put.
        captureFrequencyView.mPresenter.onFrequencyChanged(3);
        int[] values = Constants.OCEAN_MODE_FREQUENCY_VALUES_ARRAY;
        int length = values.length;
        int i = 0;
        // Find the position of the default frequency value in the slider
        while (true) {
            if (i >= length) {
                // -1 marks no match; for an array {1, 3, 5} the loop stops with foundIndex 1 and
                // the slider scrolls there.
                foundIndex = -1;
                break;
            } else if (values[i] == 3) {
                foundIndex = i;
                break;
            } else {
                i++;
            }
        }
        if (foundIndex != -1) {
            captureFrequencyView.mViewBinding.scrollView.scrollToIndex(foundIndex);
        }
    }

    public static void onSwitchClick(CaptureFrequencyView captureFrequencyView, View view) {
        // The toggle starts from the stored flag, not the switch's checked state, and then switch,
        // setting and slider are all set from the same new value.
        boolean frequencyEnabledStatus = captureFrequencyView.mPresenter.getFrequencyEnabledStatus();
        boolean enabled = !frequencyEnabledStatus;
        captureFrequencyView.mViewBinding.modeSwitch.setChecked(enabled);
        captureFrequencyView.mPresenter.setFrequencyEnabledStatus(enabled);
        captureFrequencyView.updateScrollViewState(enabled);
        captureFrequencyView.mViewBinding.modeSwitch.setContentDescription(captureFrequencyView.getResources().getString(frequencyEnabledStatus ? 2131953024 : 2131953025));
        // Logs 1 when the switch turns on and 0 when it turns off.
        SamsungAnalyticsLogUtil.sendSALog("3014", !frequencyEnabledStatus ? 1L : 0L);
    }

    public static void onCloseClick(CaptureFrequencyView captureFrequencyView, View view) {
        captureFrequencyView.mPresenter.stop();
    }

    /**
     * Disabled leaves the slider half transparent and takes it out of touch and focus; 4 hides it
     * and its children from accessibility services, while 1 marks it important again.
     */
    private void updateScrollViewState(boolean enabled) {
        if (enabled) {
            this.mViewBinding.scrollView.setAlpha(1.0f);
            this.mViewBinding.scrollView.setEnabled(true);
            this.mViewBinding.scrollView.setClickable(true);
            this.mViewBinding.scrollView.setFocusable(true);
            this.mViewBinding.scrollView.setImportantForAccessibility(1);
            return;
        }
        this.mViewBinding.scrollView.setAlpha(0.5f);
        this.mViewBinding.scrollView.setEnabled(false);
        this.mViewBinding.scrollView.setClickable(false);
        this.mViewBinding.scrollView.setFocusable(false);
        this.mViewBinding.scrollView.setImportantForAccessibility(4);
    }

    @Override
    public void clear() {
        Log.i(TAG, "clear: ");
    }

    @Override
    public void hideView() {
        Log.i(TAG, "hideView: ");
        setViewVisibility(8);
        // With the listener gone, slider moves while hidden never reach the presenter; showView()
        // attaches it again.
        this.mViewBinding.scrollView.setOnValueChangeListener(null);
    }

    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        this.mViewBinding = ProSettingsBaseBinding.inflate(LayoutInflater.from(context), this, true);
        enablePartialBlur();
    }

    @Override
    public void initialize() {
        // Reads the presenter, so it needs setPresenter() first; the switch and slider state come
        // from the stored enabled flag.
        this.mViewBinding.shutterButton.setOnClickListener(v -> onInfoClick(this, v));
        this.mViewBinding.previousButton.setOnClickListener(v -> onResetFrequencyClick(this, v));
        this.mViewBinding.nextButton.setOnClickListener(v -> onCloseClick(this, v));
        this.mViewBinding.modeSwitch.setChecked(this.mPresenter.getFrequencyEnabledStatus());
        updateScrollViewState(this.mPresenter.getFrequencyEnabledStatus());
        // The frequency is both the plural count and the format argument, so a setting of 5 picks
        // the form for 5 and puts 5 into the text.
        this.mViewBinding.scrollView.findViewById(2131362474).setContentDescription(getResources().getQuantityString(2131820561, this.mPresenter.getFrequencySetting(), new Object[]{Integer.valueOf(this.mPresenter.getFrequencySetting())}));
        this.mViewBinding.modeSwitch.setOnClickListener(v -> onSwitchClick(this, v));
    }

    private void onInfoButtonCLicked() {
        this.mPresenter.onInfoClicked();
    }

    @Override
    public void onSliderValueChanged(int index, String str) {
        Log.i(TAG, "onValueChanged: " + index + " : " + str);
        // Labels come from setFrequencyRange() as decimal strings; a null, empty or non-numeric
        // value is logged and dropped before any state changes.
        if (str == null || str.isEmpty()) {
            Log.w(TAG, "onSliderValueChanged: Received null or empty value, ignoring");
            return;
        }
        int parseInt;
        try {
            parseInt = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Log.w(TAG, "onSliderValueChanged: Invalid number format for value: " + str, e);
            return;
        }
        // At value 3 the reset (previous) button is INVISIBLE (4) but keeps its layout space. Any
        // other value makes it VISIBLE (0).
        this.mViewBinding.previousButton.setVisibility(parseInt == 3 ? 4 : 0);
        // The presenter is told after the reset button's visibility is updated, and the slider's
        // description then follows the new value.
        this.mPresenter.onFrequencyChanged(parseInt);
        this.mViewBinding.scrollView.findViewById(2131362474).setContentDescription(getResources().getQuantityString(2131820561, parseInt, new Object[]{Integer.valueOf(parseInt)}));
        // Analytics gets the raw label string, not the parsed int.
        SamsungAnalyticsLogUtil.sendSALog("3015", str);
    }

    @Override
    public void setCaptureFrequencySwitch() {
        this.mViewBinding.modeSwitch.setChecked(this.mPresenter.getFrequencyEnabledStatus());
    }

    @Override
    public void setFrequencyRange(int[] frequencyValues) {
        // The entry equal to the stored frequency becomes the selection; with no match
        // selectedIndex stays -1, and with repeated values the last match wins. For values {1, 3,
        // 5} and setting 3 the labels are "1", "3", "5" and the index is 1.
        int frequencySetting = this.mPresenter.getFrequencySetting();
        ArrayList<String> labels = new ArrayList<>();
        int selectedIndex = -1;
        for (int i = 0; i < frequencyValues.length; i++) {
            int value = frequencyValues[i];
            labels.add(String.valueOf(value));
            if (value == frequencySetting) {
                selectedIndex = i;
            }
        }
        this.mViewBinding.scrollView.setHorizontalPaddingValue(getResources().getDimensionPixelSize(2131166274));
        this.mViewBinding.scrollView.setLabelsList(labels, selectedIndex);
    }

    @Override
    public void setPresenter(CaptureFrequencyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void showView() {
        // The enabled flag is read again here, so the slider's enabled look matches the stored
        // setting each time the panel opens.
        setViewVisibility(0);
        this.mViewBinding.scrollView.setOnValueChangeListener(this);
        updateScrollViewState(this.mPresenter.getFrequencyEnabledStatus());
    }

    public CaptureFrequencyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CaptureFrequencyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }
}
