/*
 * Shows a toast popup with one or two text values, placed by a vertical bias plus a translation
 * and backed by either a partial blur or a drawable. Construction inflates the layout and enables
 * blur, and initialize reads the style. showToastPopup posts mUpdateToastLayoutRunnable. The
 * layout pass in updateToastLayout sets the width, text size and text, lets the presenter set
 * margins from the line count, starts the show animation and reports the popup as shown. The hide
 * timer, dark mode and background switching all run off fields read from the style.
 */
package com.samsung.android.app.galaxyraw.layer.popup.toast;

import app.databinding.TextLayoutBindingBase;

import android.content.Context;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class ToastView extends AbstractPopupView<ToastContract.Presenter> implements ToastContract.View {

    private TextLayoutBindingBase mViewBinding;

    private CharSequence mData;
    private CharSequence mSubData;
    private int mDescriptionColor;
    /**
     * Read from the style; selects the custom branch of setMargin.
     */
    private boolean mIsNeedCustomMargin = false;
    private boolean mDarkMode = false;

    /**
     * The same instance is posted and removed by showToastPopup, clear and
     * removePopupUpdateRunnable, so each removal matches what was posted.
     */
    private final Runnable mUpdateToastLayoutRunnable = new ToastActionRunnable(this, 0);

    public ToastView(Context context, PopupLayerManager.PopupId id) {
        super(context, id);
        init();
    }

    /**
     * Static entry points that call the private layout and hide timer methods on the given view.
     */
    public static void refreshToastLayout(ToastView view) {
        view.updateToastLayout();
    }

    public static void startHideTimer(ToastView view) {
        view.startHideToastPopupTimer();
    }

    /**
     * The layout type picks the rule, then the popup id within it, and ids that match nothing keep
     * their styled bias. For example, on a tablet with PRO_TOAST_LONG_TIMEOUT, orientation 0 gives
     * bias 1 and any other orientation gives 0. The two virtual aperture ids are checked after the
     * switch, so they end at 1 in every layout type.
     */
    private void applyFoldableDeviceBias() {
        switch (mPresenter.getLayoutState().getType()) {
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
            case FLEX_VERTICAL:
                if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING) {
                    mPortraitVerticalBias = 0f;
                } else if (mPopupId == PopupLayerManager.PopupId.PRO_TOAST_LONG_TIMEOUT
                        || mPopupId == PopupLayerManager.PopupId.CREATE_PRESET_TOAST) {
                    mPortraitVerticalBias = (mOrientation == 0) ? 1 : 0;
                }
                break;

            case FLEX_HORIZONTAL:
                if (mPopupId == PopupLayerManager.PopupId.FOCUS_GUIDE) {
                    mPortraitVerticalBias = mOrientation == 0 ? 0f : 0.5f;
                }
                break;
            default:
                if (mPopupId == PopupLayerManager.PopupId.FOCUS_GUIDE) {
                    mPortraitVerticalBias = (mOrientation == -90) ? 1 : 0;
                } else if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING) {
                    mPortraitVerticalBias = 0f;
                } else if (mPopupId == PopupLayerManager.PopupId.PRO_TOAST_LONG_TIMEOUT
                        || mPopupId == PopupLayerManager.PopupId.CREATE_PRESET_TOAST
                        || mPopupId == PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST) {
                    mPortraitVerticalBias = mOrientation != 0 ? 1 : 0;
                }
                break;
        }
        if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_HELP_TOAST
                || mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST) {
            mPortraitVerticalBias = 1.0f;
        }
    }

    /**
     * Builds blur info from the quick setting corner radius and the blur color, then applies it to
     * this view.
     */
    private void enablePartialBlur() {
        AnimationUtil.PartialBlurInfo partialBlurInfo = new AnimationUtil.PartialBlurInfo(getContext());
        partialBlurInfo.setBackgroundCornerRadius(getContext().getResources().getDimension(R.dimen.quick_setting_background_corner_radius));
        partialBlurInfo.setBackgroundColor(getContext().getColor(R.color.partial_blur_bg_color));

        AnimationUtil.enablePartialBlur(getContext(), this, partialBlurInfo);
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mViewBinding = TextLayoutBindingBase.inflate(inflater, this, true);
    }

    private void init() {
        inflateLayout();
        enablePartialBlur();
    }

    /**
     * Every attribute read must come before recycle. The hide timeout is the raw attribute data,
     * and the custom margin flag is true only when the attribute reads exactly as the string true.
     */
    private void loadStyleFromResource() {
        mStyledAttributes = getContext().obtainStyledAttributes(mStyleResourceId, R.styleable.Popup);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        setDescriptionColor(getAttributeValue(3).resourceId);

        mPortraitVerticalBias = getAttributeValue(20).getFloat();
        mPortraitBackground = getAttributeDrawable(1);

        mPortraitTopMargin = getAttributeValue(19).getDimension(metrics);
        mPortraitBottomMargin = getAttributeValue(15).getDimension(metrics);
        mHideTimeOut = getAttributeValue(6).data;
        mIsNeedCustomMargin = getAttributeValue(12).coerceToString().equals("true");

        mStyledAttributes.recycle();
    }

    private void setDescriptionColor(int id) {
        mDescriptionColor = getResources().getColor(id, null);
    }

    /**
     * An orientation refresh leaves the running timer alone. Otherwise clearHideAnimation runs
     * first, then the hide runnable is posted after mHideTimeOut milliseconds, so 3000 gives a
     * three second delay; a timeout of 0 means the toast never hides on its own.
     */
    private void startHideToastPopupTimer() {
        if (mIsRefreshByOrientation) {
            return;
        }
        clearHideAnimation();
        if (mHideTimeOut != 0) {
            postDelayed(mPopupHideAnimationRunnable, mHideTimeOut);
        }
    }

    /**
     * Start and end get the same horizontal padding, and top and bottom the same vertical padding;
     * the values depend on tablet layout support and on whether the text runs past one line.
     */
    private void updatePadding(int lineCount) {
        int horizontalPadding;
        int verticalPadding;
        if (mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.toast_tablet_horizontal_padding);
            if (lineCount > 1) {
                verticalPadding = getResources().getDimensionPixelSize(R.dimen.toast_tablet_multiline_vertical_padding);
            } else {
                verticalPadding = getResources().getDimensionPixelSize(R.dimen.toast_tablet_one_line_vertical_padding);
            }
        } else {
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.toast_portrait_horizontal_padding);
            if (lineCount > 1) {
                verticalPadding = getResources().getDimensionPixelSize(R.dimen.toast_tablet_multiline_vertical_padding);
            } else {
                verticalPadding = getResources().getDimensionPixelSize(R.dimen.toast_portrait_one_line_vertical_padding);
            }
        }
        mViewBinding.titleView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * The steps run in order: max width and text size before the text, then the presenter's margin
     * update with the current line count before the show animation, and the background from the
     * preview area last.
     */
    private void updateToastLayout() {
        updateToastMaxWidth();
        float additionalTextSize = 0;
        if (mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
            additionalTextSize = getResources().getDimensionPixelSize(R.dimen.texview_text_size_offset);
        }
        float textSize = additionalTextSize + getResources().getDimensionPixelSize(R.dimen.toastview_text_size);
        mViewBinding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mViewBinding.titleView.setText(mData);
        mPresenter.onUpdateLayout(mOrientation, mViewBinding.titleView.getLineCount());
        startShowAnimation(new ToastActionRunnable(this, 1), 0);
        mPresenter.onPopupShown(mIsRefreshByOrientation);
        initButtonBackGround(mPresenter.getPreviewAreaInfo());
    }

    /**
     * The first matching branch wins: capture view and vertical flex layouts first, then quick
     * setting in portrait on a fold phone layout, then quick setting or its indicator in
     * horizontal flex with the preview at the top, and otherwise the default max width.
     */
    private void updateToastMaxWidth() {
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW
                || mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL) {
            if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING && FoldUtil.isPortrait(getContext())) {
                mViewBinding.titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.toast_max_width_with_layout_state_capture_view_and_quick_setting));
            } else {
                mViewBinding.titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.toast_max_width_with_layout_state_capture_view));
            }
        } else if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING && FoldUtil.isDeviceTypeFold()
                && FoldUtil.isPortrait(getContext()) && mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE) {
            mViewBinding.titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.toast_max_width_with_layout_state_cover_view_and_quick_settting));
        } else if ((mPopupId == PopupLayerManager.PopupId.QUICK_SETTING || mPopupId == PopupLayerManager.PopupId.QUICK_SETTING_INDICATOR) && mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL
                && mPresenter.getLayoutState().isPreviewPositionTop()) {
            mViewBinding.titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.toast_max_width_with_layout_state_horizontal_flex_mode_and_quick_settting));
        } else {
            mViewBinding.titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.toast_max_width));
        }
    }

    @Override
    public void applyBias() {
        // Foldable devices use their own per-layout rules; otherwise only the listed ids change
        // the bias and the rest keep the styled value. In both cases super.applyBias then applies
        // the chosen bias.
        if (FoldUtil.isFoldableDevice()) {
            applyFoldableDeviceBias();
        } else {
            switch (mPopupId) {
                case FOCUS_GUIDE:
                    mPortraitVerticalBias = (mOrientation == -90) ? 1 : 0;
                    break;
                case PRO_TOAST_LONG_TIMEOUT:
                case CREATE_PRESET_TOAST:
                case ASTRO_NETWORK_CONNECTION_TOAST:
                case VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST:
                case ASTRO_CANCEL_CAPTURE_WAIT_TOAST:
                case VIRTUAL_REFLECTOR_POPUP:
                case PRO_LONG_EXPOSURE_WAIT_TOAST:
                case VIRTUAL_APERTURE_HELP_TOAST:
                    mPortraitVerticalBias = 1.0f;
                    break;
                case QUICK_SETTING:
                case PRO_EXPOSURE_MONITOR_TOAST:
                case PRO_EXPOSURE_MONITOR_SLIDER_TOAST:
                    mPortraitVerticalBias = (mOrientation == 0) ? 1 : 0;
                    break;
            }
        }
        super.applyBias();
    }

    @Override
    public void clear() {
        // View.removeCallbacks covers the copy posted through post, while
        // removePopupUpdateRunnable covers the one posted through mHandler.
        clearHideAnimation();
        removeCallbacks(mUpdateToastLayoutRunnable);
    }

    @Override
    public void initialize() {
        loadStyleFromResource();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the parent does not fix the width, a multi-line toast is narrowed to its widest
        // line plus padding on both sides. For example, lines of 180.4 and 150 px with 24 px
        // padding give ceil(228.4) = 229; if the first pass measured 300, a second pass runs with
        // AT_MOST 229. Single-line text keeps the first measurement.
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (mode != View.MeasureSpec.EXACTLY) {
            Layout layout = mViewBinding.titleView.getLayout();
            int lineCount = layout.getLineCount();
            // On foldables the padding is updated from the line count before widths are compared.
            if (FoldUtil.isFoldableDevice()) {
                updatePadding(lineCount);
            }
            if (lineCount > 1) {
                float largest = 0;
                for (int i = 0; i < lineCount; i++) {
                    largest = Math.max(largest, layout.getLineWidth(i));
                }
                int sidePadding;
                if (mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
                    sidePadding = getResources().getDimensionPixelSize(R.dimen.toast_tablet_horizontal_padding);
                } else {
                    sidePadding = getResources().getDimensionPixelSize(R.dimen.toast_portrait_horizontal_padding);
                }
                int width = (int) Math.ceil(largest + sidePadding * 2);
                if (width < getMeasuredWidth()) {
                    super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), heightMeasureSpec);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void removePopupUpdateRunnable() {
        mHandler.removeCallbacks(mUpdateToastLayoutRunnable);
    }

    @Override
    public void setDarkMode(boolean isDarkMode) {
        mDarkMode = isDarkMode;
        // Dark mode takes priority over reduced transparency, which takes priority over the styled
        // background.
        mViewBinding.rootLayout.setBackground(mDarkMode ? getContext().getDrawable(R.drawable.hide_button_background)
                : mIsReduceTransparency ? getContext().getDrawable(R.drawable.hide_button_background_transparent) : mPortraitBackground);
    }

    @Override
    public void setData(CharSequence data1, CharSequence data2) {
        // Alpha drops to 0 when the content changes. If sub data is set, only it is compared;
        // otherwise the main text is. The first call, with both fields null, leaves alpha as it
        // is. For example, replacing main text A with B while sub data is null sets alpha 0.
        if (mSubData != null) {
            if (!mSubData.equals(data2)) {
                setAlpha(0);
            }
        } else if (mData != null && !mData.equals(data1)) {
            setAlpha(0);
        }
        mData = data1;
        mSubData = data2;
    }

    @Override
    public void setMargin(float top, float bottom, float start, float end) {
        // Only the vertical translation is set, and start and end are ignored. A nonzero bias
        // subtracts a margin and a zero bias adds one: top 100, bottom 0, bias 1 and bottom margin
        // 20 give translationY 80, while bias 0 with a top margin of 20 gives 120. The custom
        // branch uses the bottom margin at orientation 0 and a fixed dimension otherwise.
        float yMargin;
        if (mIsNeedCustomMargin) {
            if (mOrientation == 0) {
                yMargin = top - bottom - mPortraitBottomMargin;
            } else {
                float margin = getResources().getDimension(R.dimen.toast_custom_y_margin);
                if (mPortraitVerticalBias != 0) {
                    yMargin = top - bottom - margin;
                } else {
                    yMargin = top - bottom + margin;
                }
            }
        } else {
            if (mPortraitVerticalBias != 0) {
                yMargin = (top - bottom) - mPortraitBottomMargin;
            } else {
                yMargin = (top - bottom) + mPortraitTopMargin;
            }
        }
        setTranslationY(yMargin);
    }

    @Override
    public void setToastMaxWidth(int width) {
        mViewBinding.titleView.setMaxWidth(width);
    }

    @Override
    public void showToastPopup() {
        // A pending copy posted on the view is removed first; foldables then post through
        // mHandler, and other devices through the view.
        removeCallbacks(mUpdateToastLayoutRunnable);
        if (FoldUtil.isFoldableDevice()) {
            mHandler.post(mUpdateToastLayoutRunnable);
            return;
        }
        post(mUpdateToastLayoutRunnable);
    }

    @Override
    public void updateBackground(int threshold, boolean fromTop) {
        // Switching happens only at orientation 0 with bias 0.
        if (mOrientation != 0 || mPortraitVerticalBias != 0) {
            return;
        }
        int position = Util.getViewAbsolutePositionY(mViewBinding.rootLayout, mOrientation, getHeight());
        // Compares the toast's bottom edge with the threshold. At position 400 and height 60, endY
        // is 460, so with threshold 450, fromTop set and dark mode on, the toast turns light.
        // Coming from below, dark mode turns on once endY drops under the threshold.
        int endY = position + getHeight();
        if (fromTop && mDarkMode && endY > threshold) {
            setDarkMode(false);
        } else if (!fromTop && !mDarkMode && endY < threshold) {
            setDarkMode(true);
        }
    }

    @Override
    public void updateButtonBackground(PreviewAreaInfo previewAreaInfo) {
        // Reduced transparency comes first; otherwise a toast inside the preview area gets partial
        // blur and one outside it gets the opaque background.
        if (mIsReduceTransparency) {
            mViewBinding.rootLayout.setBackground(getContext().getDrawable(R.drawable.hide_button_background_transparent));
        } else if (previewAreaInfo.containsInArea(this)) {
            enablePartialBlur();
        } else {
            mViewBinding.rootLayout.setBackground(getContext().getDrawable(R.drawable.hide_button_background));
        }
    }
}
