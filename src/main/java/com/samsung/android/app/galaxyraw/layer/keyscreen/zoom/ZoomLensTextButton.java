/*
 * Shows a zoom ratio as text on a zoom button, formatted from an integer setting value, and
 * animates between a selected and a normal look. setText writes the ratio into zoomButtonText and
 * zoomNormalText. Selection swaps zoomFocusText and zoomNormalText, so only one of the two shows
 * at a time. A background view grows in when the button is selected and shrinks and fades out when
 * it is not. initialize stores the category, writes the text and sets the starting visuals without
 * animation; setSelected later animates only on a real change. The category controls the end
 * margin of the normal text and whether the button gets the selector background.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.data.ZoomDefaultValue;
import com.samsung.android.app.galaxyraw.databinding.ZoomLensTextButtonBinding;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Locale;

/**
 * This class is zoom lens text button subclass of zoom lens button.
 * This class includes the button UI configuration or show / hide button animation and the operation of showing / hiding the background.
 *
 * @see com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensButton
 */

public class ZoomLensTextButton extends ZoomLensButton {
    /**
     * Stored by initialize before setText runs, because setText reads it to set the end margin of
     * the normal text for the LENS category.
     */
    private ZoomManager.ZoomCategory mZoomCategory;
    private ZoomLensTextButtonBinding mViewBinding;

    public ZoomLensTextButton(Context context) {
        super(context);
    }

    public ZoomLensTextButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZoomLensTextButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void initialize(CommandId command, int settingValue, ZoomManager.ZoomCategory type, ZoomDefaultValue zoomDefaultValue, boolean selected) {
        mZoomCategory = type;
        super.initialize(command, settingValue, type, zoomDefaultValue, selected);
        // Calls the parent's setSelected directly, skipping this class's animated override;
        // initializeChildView below then sets the matching visuals at once.
        super.setSelected(selected);

        if (selected) {
            // A level value of -1 means there is no default level, so the setting value is used
            // instead; otherwise a selected button shows the default level rather than its own
            // value.
            int defaultValue = zoomDefaultValue.getLevelValue() != -1 ? zoomDefaultValue.getLevelValue() : settingValue;
            setText(defaultValue);
        } else {
            setText(settingValue);
        }

        initializeChildView(selected);
        initializeBackground(type);
    }

    @Override
    public void setSelected(boolean selected) {
        // The parent is told the state even when it has not changed; only the animations are
        // skipped in that case.
        boolean changed = isSelected() ^ selected;
        super.setSelected(selected);
        if (!changed) {
            return;
        }
        if (selected) {
            showBackground();
            showFocusText();
            // The outgoing text is hidden at once while the incoming one fades in from
            // transparent.
            mViewBinding.zoomNormalText.setVisibility(INVISIBLE);
        } else {
            hideBackground();
            showNormalText();
            mViewBinding.zoomFocusText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Worked values: 2500 becomes 2.5 and shows "2.5"; 3000 becomes 3.0 and, since 3000 / 100 % 10
     * is 0, shows "3"; 650 becomes 0.6 and shows "0.6" on the button text and ".6" on the normal
     * text.
     */
    public void setText(int settingValue) {
        String tmpText;
        // Drop the last two digits so that the ratio keeps one decimal place
        float zoom = settingValue / 100 * 100 / 1000.0f;

        // Below 1x the normal text drops the leading zero and, for LENS, gets an end margin from
        // resources; at 1x and above that margin is reset to 0.
        if (zoom < 1.0f) {
            tmpText = String.format(Locale.getDefault(), "0." + "%d", (int)(zoom * 10.0f));

            changeFontSize(mViewBinding.zoomButtonText, tmpText);
            mViewBinding.zoomButtonText.setText(tmpText);
            tmpText = String.format(Locale.getDefault(), ".%d", (int)(zoom * 10.0f));

            changeFontSize(mViewBinding.zoomNormalText, tmpText);
            mViewBinding.zoomNormalText.setText(tmpText);

            if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
                RelativeLayout.LayoutParams normalParams = (RelativeLayout.LayoutParams)mViewBinding.zoomNormalText.getLayoutParams();
                normalParams.setMarginEnd((int)getResources().getDimension(R.dimen.overlay_layout_zoom_group_main_button_lens_category_end_margin));
            }
        } else {
            // The tenths digit picks the format: whole ratios print with no decimal, all others
            // with one decimal.
            tmpText = settingValue / 100 % 10 == 0 ?
                    String.format(Locale.getDefault(), "%d", (int)zoom) :
                    String.format(Locale.getDefault(), "%.1f", zoom);
            changeFontSize(mViewBinding.zoomButtonText, tmpText);
            mViewBinding.zoomButtonText.setText(tmpText);

            changeFontSize(mViewBinding.zoomNormalText, tmpText);
            mViewBinding.zoomNormalText.setText(tmpText);

            if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
                RelativeLayout.LayoutParams normalParams = (RelativeLayout.LayoutParams)mViewBinding.zoomNormalText.getLayoutParams();
                normalParams.setMarginEnd(0);
            }
        }
    }

    @Override
    public void setViewBinding(ViewDataBinding viewBinding) {
        mViewBinding = (ZoomLensTextButtonBinding)viewBinding;
    }

    @Override
    public void startBounceAnimation() {
        // Cancels any running show or hide and resets the background to full size, so the bounce
        // starts from the same point each time.
        mViewBinding.zoomBackground.animate().cancel();
        setViewScale(mViewBinding.zoomBackground, 1f);
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), mViewBinding.zoomBackground);
    }

    /**
     * Picks one of three text sizes from the character count once the dot is removed. For example,
     * "3" and ".6" count 1; "2.5", "10" and "0.6" count 2; "12.5" counts 3, and any longer string
     * also gets the third size.
     */
    @SuppressLint("SetTextSize")
    private void changeFontSize(TextView textView, String zoomValue) {
        zoomValue = zoomValue.replace(".", "");
        if (zoomValue.length() == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.overlay_layout_zoom_group_main_button_one_text_size));
        } else if (zoomValue.length() == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.overlay_layout_zoom_group_main_button_two_text_size));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.overlay_layout_zoom_group_main_button_three_text_size));
        }
    }

    private void hideBackground() {
        // Cancels a running show first, so its scale-up does not compete with the shrink.
        mViewBinding.zoomBackground.animate().cancel();
        // Writes the current X scale to both axes, so the shrink starts from a uniform size.
        setViewScale(mViewBinding.zoomBackground, mViewBinding.zoomBackground.getScaleX());
        mViewBinding.zoomBackground.animate().withLayer().alpha(0f).
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_background_hide_alpha)).
                setInterpolator(new LinearInterpolator());
        // When the shrink ends the background is made invisible, matching the unselected state set
        // by initializeChildView.
        mViewBinding.zoomBackground.animate().
                withLayer().scaleX(0.0f).
                scaleY(0.0f).
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_background_hide_scale)).
                setInterpolator(new CustomPath(0.22f, 0.25f, 0.0f, 1f)).
                withEndAction(() -> mViewBinding.zoomBackground.setVisibility(View.INVISIBLE));
    }

    private void initializeBackground(ZoomManager.ZoomCategory type) {
        // Only HYPER_LAPSE and LENS get the selector drawable; other categories keep the
        // background from the layout.
        if (type == ZoomManager.ZoomCategory.HYPER_LAPSE ||
                type == ZoomManager.ZoomCategory.LENS) {
            mViewBinding.zoomButton.setBackground(getResources().getDrawable(R.drawable.zoom_image_button_bg_selector, null));
        }
    }

    /**
     * Sets the final selected or normal look directly, with no animation: background alpha, scale
     * and visibility, and which of the two texts shows.
     */
    private void initializeChildView(boolean selected) {
        mViewBinding.zoomBackground.setAlpha(selected ? 1f : 0f);
        setViewScale(mViewBinding.zoomBackground, selected ? 1f : 0f);
        mViewBinding.zoomBackground.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        mViewBinding.zoomFocusText.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        mViewBinding.zoomNormalText.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
    }

    private void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private void showBackground() {
        mViewBinding.zoomBackground.animate().cancel();
        // Alpha and visibility are restored at once, because a finished hide leaves the background
        // transparent and invisible.
        mViewBinding.zoomBackground.setAlpha(1f);
        setViewScale(mViewBinding.zoomBackground, mViewBinding.zoomBackground.getScaleX());
        mViewBinding.zoomBackground.setVisibility(View.VISIBLE);
        mViewBinding.zoomBackground.animate().
                withLayer().scaleX(1.0f).
                scaleY(1.0f).
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_background_show_scale)).
                setInterpolator(new CustomPath(0.2f, 0.2f, 0f, 1.2f));
    }

    /**
     * Starts the text from transparent each time, so it fades in fully even if it was already
     * showing.
     */
    private void showFocusText() {
        mViewBinding.zoomFocusText.setAlpha(0.0f);
        mViewBinding.zoomFocusText.setVisibility(View.VISIBLE);
        mViewBinding.zoomFocusText.animate().withLayer().
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_text_alpha)).
                setInterpolator(new LinearInterpolator()).
                alpha(1.0f);
    }

    private void showNormalText() {
        mViewBinding.zoomNormalText.setAlpha(0.0f);
        mViewBinding.zoomNormalText.setVisibility(View.VISIBLE);
        mViewBinding.zoomNormalText.animate().withLayer().
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_text_alpha)).
                setInterpolator(new LinearInterpolator()).
                alpha(1.0f);
    }
}
