/*
 * Shows the capture view button as an inflated image with a text label inside a ConstraintLayout
 * and forwards clicks to its presenter. Presenter calls switch the visibility of the label and the
 * image. updateCaptureViewButton swaps the icon and rebuilds the spoken description for the
 * current mode. updateLayout either chains both children from the top under padding or uses the
 * zero-argument chain with no padding. onConfigurationChanged reloads size-dependent dimensions
 * only when the smallest screen width changes.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton;

import app.databinding.ImageTextBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Arrays;

public class CaptureViewButtonView extends ConstraintLayout implements CaptureViewButtonContract.View {
    private CaptureViewButtonContract.Presenter mPresenter;
    /**
     * Holds the last smallest screen width in dp; onConfigurationChanged compares against it so
     * dimensions reload only when it differs.
     */
    private int mSmallestScreenWidthDp;
    private ImageTextBinding mViewBinding;

    /**
     * Child views are inflated before the current smallest width is recorded as the baseline for
     * later configuration changes.
     */
    public CaptureViewButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
        this.mSmallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public CaptureViewButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
        this.mSmallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * Passes 0 for both chain arguments, while setAlignmentTopInParent passes -1 for the second.
     * Each view must already carry ConstraintLayout.LayoutParams, or the cast throws.
     */
    private void setAlignmentCenterVerticalInParent(android.view.View... viewArr) {
        Arrays.stream(viewArr).forEach(view -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            LayoutUtil.connectVerticalChain(layoutParams, 0, 0);
            view.setLayoutParams(layoutParams);
        });
    }

    /**
     * Used by updateLayout together with top padding; reassigning the layout params makes the view
     * lay out again.
     */
    private void setAlignmentTopInParent(android.view.View... viewArr) {
        Arrays.stream(viewArr).forEach(view -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            LayoutUtil.connectVerticalChain(layoutParams, 0, -1);
            view.setLayoutParams(layoutParams);
        });
    }

    /**
     * Reloads the square icon size, because the resource value can differ after the screen width
     * changes.
     */
    private void updateButtonSize() {
        ViewGroup.LayoutParams layoutParams = this.mViewBinding.imageView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.capture_view_button_size);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.capture_view_button_size);
        this.mViewBinding.imageView.setLayoutParams(layoutParams);
    }

    /**
     * setTextSize with unit 0 (COMPLEX_UNIT_PX) matches the raw pixel value that
     * getDimensionPixelSize returns.
     */
    private void updateTextProperties() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mViewBinding.textView.getLayoutParams();
        marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.capture_view_button_text_margin_top);
        this.mViewBinding.textView.setLayoutParams(marginLayoutParams);
        this.mViewBinding.textView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.capture_view_button_text_max_width));
        this.mViewBinding.textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.capture_view_button_text_text_size));
    }

    @Override
    public void clear() {
    }

    @Override
    public void hideButtonText() {
        // Fades the label out over 100 ms, then hides it and restores full alpha so that a later
        // showButtonText shows it opaque.
        this.mViewBinding.textView.animate().alpha(0.0f).setDuration(100L).withEndAction(() -> {
            this.mViewBinding.textView.setVisibility(View.GONE);
            this.mViewBinding.textView.setAlpha(1.0f);
        });
    }

    @Override
    public void hideButtonTextWithoutAnimation() {
        this.mViewBinding.textView.setVisibility(View.GONE);
    }

    @Override
    public void hideCaptureViewButton() {
        // INVISIBLE rather than GONE keeps the image's space in the layout.
        this.mViewBinding.imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initialize() {
        // The tooltip shows the help string, and the delegate below clears or restores it around
        // accessibility events.
        setTooltipText(getResources().getString(R.string.camera_captureview_button_help_text));
        setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
                view.setTooltipText("");
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            }

            @Override
            public void sendAccessibilityEvent(View view, int eventType) {
                // Event type 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED. For every other type the
                // tooltip text is restored before the event goes out; for the focused event it
                // keeps whatever it was last set to.
                if (eventType != 32768) {
                    view.setTooltipText(CaptureViewButtonView.this.getResources().getString(R.string.camera_captureview_button_help_text));
                }
                super.sendAccessibilityEvent(view, eventType);
            }
        });
    }

    private void initView(Context context) {
        // Inflates with this view as parent and attaches the result, so the binding's imageView
        // and textView are children here. Both constructors call this before any other member uses
        // the binding.
        this.mViewBinding = (ImageTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.key_screen_capture_view_button, this, true, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean isButtonTextVisible() {
        // Returns true for the whole length of a hideButtonText fade, because GONE is set only
        // when the fade ends.
        return this.mViewBinding.textView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        // Changes other than the smallest width, such as a plain rotation with the same value,
        // leave the dimensions as they are.
        if (this.mSmallestScreenWidthDp != smallestScreenWidthDp) {
            this.mSmallestScreenWidthDp = smallestScreenWidthDp;
            updateButtonSize();
            updateTextProperties();
        }
    }

    @Override
    public void showButtonText() {
        this.mViewBinding.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCaptureViewButton() {
        this.mViewBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCaptureViewButton(boolean isCaptureView) {
        if (isCaptureView) {
            // Outside capture view the lens-blur icon is used, in its off variant when reduce
            // transparency is on.
            this.mViewBinding.imageView.setImageResource(R.drawable.quick_btn_capture_view);
        } else {
            this.mViewBinding.imageView.setImageResource(Util.isReduceTransparencyOn(getContext()) ? R.drawable.quick_btn_lens_blur_off : R.drawable.quick_btn_lens_blur_on);
        }
        // The description is rebuilt on every icon change so that it names the current mode.
        setContentDescription(getContentDescription(isCaptureView));
    }

    public void updateLayout(LayoutState layoutState) {
        int topPadding;
        // Tablet, capture-view-with-tablet and portrait capture-view layouts chain the children
        // from the top under padding equal to the aspect-ratio strip height; every other layout
        // gets the zero-argument chain and no padding.
        if (layoutState.getType() == LayoutState.Type.TABLET || (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isPortrait(getContext())) || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            topPadding = getResources().getDimensionPixelSize(R.dimen.camera_aos_under_aspect_ratio_height);
            setAlignmentTopInParent(this.mViewBinding.imageView, this.mViewBinding.textView);
        } else {
            setAlignmentCenterVerticalInParent(this.mViewBinding.imageView, this.mViewBinding.textView);
            topPadding = 0;
        }
        // Only the top padding varies; the start, end and bottom padding are always reset to 0.
        setPaddingRelative(0, topPadding, 0, 0);
    }

    /**
     * In capture view the text names the camera and the turn-off swipe hint, otherwise the capture
     * view and the turn-on hint. The parts are joined with ", ", and a single space comes before
     * the double-tap hint.
     */
    private CharSequence getContentDescription(boolean isCaptureView) {
        StringBuilder builder = new StringBuilder();
        builder.append(getContext().getString(R.string.capture_view_button_description));
        if (isCaptureView) {
            builder.append(", ");
            builder.append(getContext().getString(R.string.camera));
            builder.append(", ");
            builder.append(getContext().getString(R.string.swipe_up_to_turn_off_raw_zoom));
        } else {
            builder.append(", ");
            builder.append(getContext().getString(R.string.capture_view));
            builder.append(", ");
            builder.append(getContext().getString(R.string.swipe_up_to_turn_on_raw_zoom));
        }
        builder.append(" ");
        builder.append(getResources().getString(R.string.talkback_double_tab));
        return builder;
    }

    @Override
    public void setPresenter(CaptureViewButtonContract.Presenter presenter) {
        this.mPresenter = presenter;
        // A null presenter removes the click listener rather than installing one that would
        // dereference null.
        setOnClickListener(presenter != null ? view -> this.mPresenter.onButtonClicked() : null);
    }
}
