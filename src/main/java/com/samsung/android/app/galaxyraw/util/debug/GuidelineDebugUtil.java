/*
 * Draws colored debug markers over the guidelines of a ConstraintLayout. For each guideline found,
 * it adds a 1-pixel line spanning the parent and a text label as children. The preview, popup,
 * key-screen and base sets each use their own color and resource ids. The draw methods skip a null
 * binding through Optional, while the add and private apply methods read binding fields directly.
 * Every set funnels into addOrUpdate, which adds nothing when the guideline is missing or its line
 * view already exists, so repeated calls add no duplicates.
 */
package com.samsung.android.app.galaxyraw.util.debug;

import app.databinding.GuidelineLayoutBinding;
import app.databinding.GuidelineLayoutBindingBase;
import app.databinding.GuidelinesBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture.ViewActionConsumer;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.Optional;

public class GuidelineDebugUtil {
    /**
     * Opaque ARGB colors: red for preview, green for key screen and cyan for popup guidelines.
     */
    private static final int COLOR_PREVIEW_GUIDELINE = 0xffff0000;
    private static final int COLOR_KEY_SCREEN_GUIDELINE = 0xff00ff00;
    private static final int COLOR_POPUP_GUIDELINE = 0xff00ffff;

    /**
     * Reads previewBinding fields without a null check, so a null binding throws
     * NullPointerException. drawPreviewGuideline is the route that tolerates null.
     */
    public static void addPreviewGuidelines(ConstraintLayout parent, GuidelineLayoutBinding previewBinding) {
        applyPreviewGuidelines(parent, previewBinding);
    }

    private static void addOrUpdate(ConstraintLayout parent, int horizontalGuideline, int viewId, int viewTextId, int color, String topText) {
        // The id must name a Guideline whose layout params are ConstraintLayout.LayoutParams, or
        // the assignment and the cast below throw ClassCastException. An id absent from parent
        // just skips this marker.
        Guideline guidelineHorizontal = parent.findViewById(horizontalGuideline);
        if (guidelineHorizontal == null) {
            return;
        }

        View view;
        // Only viewId is checked, so an existing line view stops the call even if its label is
        // gone, and a second call adds nothing.
        if (parent.findViewById(viewId) != null) {
            return;
        }

        float rotate;
        int orientation = ((ConstraintLayout.LayoutParams) guidelineHorizontal.getLayoutParams()).orientation;
        ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(-2, -2);
        ConstraintLayout.LayoutParams params;
        // The guideline's own orientation decides the shape. Horizontal gives a match-parent by 1
        // px line and an unrotated label. Vertical gives a 1 px by match-parent line and a label
        // turned 90 degrees. The -2 sizes make the label WRAP_CONTENT.
        if (orientation == ConstraintLayout.LayoutParams.HORIZONTAL) {
            params = new ConstraintLayout.LayoutParams(-1, 1);
            LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(params, horizontalGuideline, horizontalGuideline);
            LayoutUtil.connectHorizontalChain(textParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(textParams, horizontalGuideline, horizontalGuideline);
            rotate = 0f;
        } else {
            params = new ConstraintLayout.LayoutParams(1, -1);
            LayoutUtil.connectHorizontalChain(params, horizontalGuideline, horizontalGuideline);
            LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectHorizontalChain(textParams, horizontalGuideline, horizontalGuideline);
            LayoutUtil.connectVerticalChain(textParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            rotate = 90f;
        }

        // The line is added before its label, so by default the label is drawn on top of it.
        view = new View(parent.getContext());
        view.setId(viewId);
        view.setBackgroundColor(color);
        parent.addView(view, params);

        TextView textView = new TextView(parent.getContext());
        textView.setId(viewTextId);
        textView.setText(topText);
        textView.setTextColor(color);
        textView.setRotation(rotate);
        // Rotate the label around its center once it has been measured
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Waits for the first layout with non-zero width and height, then pins the pivot
                // to the label's center and removes itself. Later size changes keep that first
                // pivot.
                if (((bottom - top) > 0) && ((right - left) > 0)) {
                    textView.removeOnLayoutChangeListener(this);
                    textView.setPivotX(textView.getWidth() / 2f);
                    textView.setPivotY(textView.getHeight() / 2f);
                }
            }
        });
        parent.addView(textView, textParams);
    }

    public static void addPopupGuidelines(ConstraintLayout parent, GuidelineLayoutBindingBase popupBinding) {
        applyPopupGuidelines(parent, popupBinding);
    }

    public static void addKeyScreenGuidelines(ConstraintLayout parent, GuidelinesBinding partBinding, GuidelinesBinding fullBinding) {
        applyKeyScreenGuidelines(parent, partBinding, fullBinding);
    }

    private static final int COLOR_BASE_GUIDELINE = 0xffffff00;

    public static void drawBaseGuideline(ConstraintLayout parent) {
        // Yellow markers for four fixed ids looked up directly in parent. Any that is absent is
        // skipped.
        addOrUpdate(parent, R.id.guideTopQuickSettingWindow, R.id.top_quick_setting_window, R.id.top_quick_setting_window_txt, COLOR_BASE_GUIDELINE, "QuickSetting");
        addOrUpdate(parent, R.id.guideTopBottomFloatingUi, R.id.top_bottom_floating_ui, R.id.top_bottom_floating_ui_txt, COLOR_BASE_GUIDELINE, "Top");
        addOrUpdate(parent, R.id.guideBottomBottomFloatingUi, R.id.bottom_bottom_floating_ui, R.id.bottom_bottom_floating_ui_txt, COLOR_BASE_GUIDELINE, "Bottom");
        addOrUpdate(parent, R.id.shutter_area, R.id.shutter_area_bg, R.id.shutter_area_txt, COLOR_BASE_GUIDELINE, "ShutterArea");
    }

    public static void drawKeyScreenGuideline(ConstraintLayout parent, GuidelinesBinding partBinding) {
        Optional.ofNullable(partBinding).ifPresent(new ViewActionConsumer(4, parent, partBinding));
    }

    public static void drawPopupGuideline(ConstraintLayout parent, GuidelineLayoutBindingBase popupBinding) {
        // Kind 1 routes to addPopupGuidelines here, and kind 0 below routes to
        // addPreviewGuidelines. An empty Optional draws nothing.
        Optional.ofNullable(popupBinding).ifPresent(new GuidelineConsumer(parent, 1));
    }

    public static void drawPreviewGuideline(ConstraintLayout parent, GuidelineLayoutBinding previewBinding) {
        Optional.ofNullable(previewBinding).ifPresent(new GuidelineConsumer(parent, 0));
    }

    private static void applyKeyScreenGuidelines(ConstraintLayout parent, GuidelinesBinding partBinding, GuidelinesBinding fullBinding) {
        addOrUpdate(parent, partBinding.centerVerticalGuideline.getId(), R.id.guideVerticalKeyScreenStart, R.id.guideVerticalKeyScreenStartTxt, COLOR_KEY_SCREEN_GUIDELINE, "KeyScreenStart");
        addOrUpdate(parent, partBinding.bottomGuideline.getId(), R.id.guideBottomKeyScreenEnd, R.id.guideBottomKeyScreenEndTxt, COLOR_KEY_SCREEN_GUIDELINE, "KeyScreenEnd");
        addOrUpdate(parent, partBinding.startGuideline.getId(), R.id.guideHorizontalBottomFloatingBg, R.id.guideHorizontalBottomFloatingBgTxt, COLOR_KEY_SCREEN_GUIDELINE, "Bottom-bg");
        addOrUpdate(parent, partBinding.centerHorizontalGuideline.getId(), R.id.guideHorizontalKeyScreenMiddle, R.id.guideHorizontalKeyScreenMiddleTxt, COLOR_KEY_SCREEN_GUIDELINE, "Middle");
        // These two labels get fresh ids from View.generateViewId on every call. Because the
        // line-id check in addOrUpdate returns first, a repeat call still adds no second label.
        addOrUpdate(parent, partBinding.endGuideline.getId(), R.id.guideKeyButtonStart, View.generateViewId(), COLOR_KEY_SCREEN_GUIDELINE, "KButtonEnd");
        addOrUpdate(parent, partBinding.topGuideline.getId(), R.id.guideKeyButtonEnd, View.generateViewId(), COLOR_KEY_SCREEN_GUIDELINE, "KButtonStart");
    }

    private static void applyPopupGuidelines(ConstraintLayout parent, GuidelineLayoutBindingBase popupBinding) {
        addOrUpdate(parent, popupBinding.topGuideline.getId(), R.id.guidePopupTop, R.id.guidePopupTopTxt, COLOR_POPUP_GUIDELINE, "PopupTopGuide");
        addOrUpdate(parent, popupBinding.middleGuideline.getId(), R.id.guidePopupMiddle, R.id.guidePopupMiddleTxt, COLOR_POPUP_GUIDELINE, "PopupMiddle");
        addOrUpdate(parent, popupBinding.bottomGuideline.getId(), R.id.guidePopupBottom, R.id.guidePopupBottomTxt, COLOR_POPUP_GUIDELINE, "PopupBottom");
        addOrUpdate(parent, popupBinding.startGuideline.getId(), R.id.guidePopupStart, R.id.guidePopupStartTxt, COLOR_POPUP_GUIDELINE, "PopupStart");
        addOrUpdate(parent, popupBinding.endGuideline.getId(), R.id.guidePopupEnd, R.id.guidePopupEndTxt, COLOR_POPUP_GUIDELINE, "PopupEnd");
        // Unlike the other five, this guideline id is a fixed resource looked up in parent rather
        // than taken from the binding. It is drawn only if parent contains R.id.guidePopup75per.
        addOrUpdate(parent, R.id.guidePopup75per, R.id.guidePopup75Zoom, R.id.guidePopup75ZoomTxt, COLOR_POPUP_GUIDELINE, "PopupZoom");
    }

    private static void applyPreviewGuidelines(ConstraintLayout parent, GuidelineLayoutBinding previewBinding) {
        // Four red markers at the preview binding's top, bottom, start and end guidelines.
        addOrUpdate(parent, previewBinding.topGuideline.getId(), R.id.guidePreviewTop, R.id.guidePreviewTopTxt, COLOR_PREVIEW_GUIDELINE, "PreviewTop");
        addOrUpdate(parent, previewBinding.bottomGuideline.getId(), R.id.guidePreviewBottom, R.id.guidePreviewBottomTxt, COLOR_PREVIEW_GUIDELINE, "PreviewBottom");
        addOrUpdate(parent, previewBinding.startGuideline.getId(), R.id.guidePreviewStart, R.id.guidePreviewStartTxt, COLOR_PREVIEW_GUIDELINE, "PreviewStart");
        addOrUpdate(parent, previewBinding.endGuideline.getId(), R.id.guidePreviewEnd, R.id.guidePreviewEndTxt, COLOR_PREVIEW_GUIDELINE, "PreviewEnd");
    }
}
