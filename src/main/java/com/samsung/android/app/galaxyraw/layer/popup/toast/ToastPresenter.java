/*
 * Decides where a toast popup sits on screen and what text it shows, and recomputes the view's
 * margins whenever the layout or certain other on-screen panels change. onUpdateLayout branches on
 * the popup id to pick a margin rule, and hands foldable layouts, quick-setting style toasts and
 * the aperture-help toast to private helpers. onVisibilityChanged records which lab or pro panel
 * was last reported visible, then reruns onUpdateLayout with the stored orientation and line
 * count. start registers for preview-animation size changes and for visibility events of the set
 * built by getViewVisibilitySet, and stop removes both registrations, so the two must stay paired.
 */
package com.samsung.android.app.galaxyraw.layer.popup.toast;

import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.EnumSet;

/**
 * Presenter for one toast popup, fixed to a PopupId at construction; mPopupId selects nearly every
 * branch below, so adding a popup id means adding it to the right group in onUpdateLayout and, if
 * it reacts to panels, in getViewVisibilitySet.
 */
public class ToastPresenter extends AbstractPopupPresenter<ToastContract.View>
        implements ToastContract.Presenter,
        ViewVisibilityEventManager.VisibilityChangeListener {

    private static final String TAG = "ToastPresenter";
    /**
     * Orientation from the last onUpdateLayout call. The code compares it with 0, 90 and -90, and
     * 0 selects the first branch of each orientation split in the margin helpers.
     */
    private int mOrientation;
    /**
     * Kept only so onVisibilityChanged can call onUpdateLayout again with the same line count the
     * view last reported.
     */
    private int mLineCount;
    private final static int MIN_LINE_COUNT_TO_CHANGE_MAX_WIDTH = 2;
    /**
     * Set when the pro preset list or collapse control panel changes visibility while mOrientation
     * is 0. The QUICK_SETTING branch of onUpdateLayout uses it once and then clears it.
     */
    private boolean mIsNeedPositionUp;
    /**
     * Ordinal of the lab or pro view last reported visible, or -1 for none. The margin helpers OR
     * it with the live isVisible check, so a panel still counts after the manager stops reporting
     * it visible, until a hide event for that same id arrives.
     */
    private int visibleLabViewId = -1;

    /**
     * Forwards preview-area changes to the view so it can restyle its button background; the
     * presenter keeps no state from them.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateButtonBackground(previewAreaInfo);
    }

    /**
     * Only the top edge of the animation rect and the playing flag reach the view;
     * isAnimationStopped is ignored here.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean isAnimationPlaying,
            boolean isAnimationStopped) {
        mView.updateBackground(rect.top, isAnimationPlaying);
    }

    /**
     * The super constructor stores the context, view and popup id; loadStyleFromResource and
     * updateData both run after it, so mView is already set when setData is called.
     */
    public ToastPresenter(CameraContext cameraContext, ToastContract.View view, PopupLayerManager.PopupId popupId, CharSequence title, CharSequence description) {
        super(cameraContext, view, popupId);
        loadStyleFromResource();
        updateData(title, description);
    }

    /**
     * Top margin for VIRTUAL_APERTURE_HELP_TOAST on non-foldable devices, called from
     * onUpdateLayout. Panels are tested in a fixed priority order and the first match wins; most
     * branches return at once, and only the multi-exposure branches fall through to the sum at the
     * end.
     */
    private float getApertureHelpToastMargin() {
        float margin = mCameraContext.getApplicationContext().getResources().getDimension(2131170068);
        float innerMargin = mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
        float normalInformationGap;

        float height;
        // The offset depends on which lab menu or pro panel is currently shown.
        if (mOrientation == 0) {
            // MULTI_EXPOSURE_SELECT is tested before MULTI_EXPOSURE, so if both count as visible
            // the select-menu offset is used.
            if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT.ordinal()) {
                // Example: with margin 8, the looked-up dimension 100 and innerMargin 4, the
                // result is 8×2 + 100 − 4 = 112.
                return margin * 2.0F + mCameraContext.getApplicationContext().getResources().getDimension(2131166389) - innerMargin;
            } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE.ordinal()) {
                normalInformationGap = mCameraContext.getApplicationContext().getResources().getDimension(2131166384);
                height = mCameraContext.getApplicationContext().getResources().getDimension(2131166551);
            } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT.ordinal()) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131165362) - innerMargin;
            } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO.ordinal()) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131165274) - innerMargin;
            } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST.ordinal()) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131165279) - innerMargin;
            } else if ((mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU.ordinal())
                    || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST.ordinal())
                    || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON.ordinal())) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
            } else {
                // With orientation 0 and none of the listed panels showing, the toast keeps no
                // extra top offset.
                return 0.0F;
            }
        } else {
            // For a non-zero orientation the panel order differs: astro portrait and multi
            // exposure share one branch, and there is no zero fallback.
            if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT.ordinal()) {
                normalInformationGap = mCameraContext.getApplicationContext().getResources().getDimension(2131165359);
                height = mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
            } else if ((mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT.ordinal())
                    || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE.ordinal())) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131165359);
            } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO.ordinal()) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131165286) - mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
            } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST)
                    || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST.ordinal()) {
                return mCameraContext.getApplicationContext().getResources().getDimension(2131165280) - mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
            } else {
                // Fallback for non-zero orientations: one dimension minus the same inner-margin
                // dimension that is subtracted in the astro and pro-labs branches.
                return mCameraContext.getApplicationContext().getResources().getDimension(2131170067) - mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
            }
        }
        // Reached only from the two multi-exposure branches, which are the only ones that assign
        // both normalInformationGap and height.
        return (normalInformationGap + height);
    }

    /**
     * Builds the set of views whose visibility events this presenter listens to. start and stop
     * both call it, so both must produce the same set for unregisterListener to match
     * registerListener. Every toast gets the pro preset list and collapse control panel; the two
     * virtual-aperture toasts get more.
     */
    private EnumSet<ViewVisibilityEventManager.ViewId> getViewVisibilitySet() {
        EnumSet<ViewVisibilityEventManager.ViewId> viewVisibilitySet = EnumSet.of(
                ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST,
                ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COLLAPSE_CONTROL_PANEL
        );
        // For the aperture-help toast this also resets visibleLabViewId to -1, so each start and
        // stop forgets the last remembered lab panel before listening begins or ends.
        if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_HELP_TOAST) {
            visibleLabViewId = -1;
            viewVisibilitySet.addAll(EnumSet.of(
                            ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE,
                            ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT,
                            ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO,
                            ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT,
                            ViewVisibilityEventManager.ViewId.MENU_LABS_OCEAN_MODE,
                            ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST,
                            ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU,
                            ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON
                    )
            );
        }
        // The manual-focus toast listens to the quick-setting lab menu because onVisibilityChanged
        // hides it as soon as that menu appears.
        if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST) {
            viewVisibilitySet.add(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU);
        }
        return viewVisibilitySet;
    }

    /**
     * Foldable counterpart of getApertureHelpToastMargin for VIRTUAL_APERTURE_HELP_TOAST. It
     * applies the margin to the view itself instead of returning it, and several cases also depend
     * on the layout type. Each branch ends in exactly one setMargin call.
     */
    private void updateApertureHelpToastParamsForFold() {
        LayoutState layoutState = getLayoutState();
        float marginSize = mCameraContext.getApplicationContext().getResources().getDimension(2131170068);
        float margin = mCameraContext.getApplicationContext().getResources().getDimension(2131170066);

        // In FLEX_HORIZONTAL only the first setMargin argument is set, and panel visibility is not
        // consulted at all.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            float marginStart = 0;
            // A non-zero orientation or a preview placed at the top both use the pixel-size
            // dimension; otherwise the inner-margin dimension is used.
            if (mOrientation != 0 || layoutState.isPreviewPositionTop()) {
                Resources resources = mCameraContext.getApplicationContext().getResources();
                marginStart = resources.getDimensionPixelSize(2131170070);
            } else {
                marginStart = margin;
            }
            mView.setMargin(marginStart, 0, 0, 0);
        } else {
            // Every path through the remaining branches must assign marginTop before the single
            // setMargin call after them, except the FLEX_VERTICAL early return.
            float normalInformationGap;
            float height;
            float marginTop;

            // Orientation 0 uses the same panel priority as getApertureHelpToastMargin, but the
            // pro-labs and fallback cases switch on layout type.
            if (mOrientation == 0) {
                if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT.ordinal()) {
                    marginTop = marginSize * 2.0F + mCameraContext.getApplicationContext().getResources().getDimension(2131166389) - margin;
                } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE.ordinal()) {
                    normalInformationGap = mCameraContext.getApplicationContext().getResources().getDimension(2131166384);
                    height = mCameraContext.getApplicationContext().getResources().getDimension(2131166551);
                    marginTop = normalInformationGap + height;
                } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT.ordinal()) {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165362) - margin;
                } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO.ordinal()) {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165274) - margin;
                } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST.ordinal()) {
                    // CAPTURE_VIEW, FLEX_VERTICAL and TABLET use the common toast dimension; other
                    // layout types subtract the inner margin from the pro-labs dimension.
                    switch (layoutState.getType()) {
                        case CAPTURE_VIEW:
                        case FLEX_VERTICAL:
                        case TABLET:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
                            break;
                        default:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165279) - margin;
                            break;
                    }
                } else if ((mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU.ordinal())
                        || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST.ordinal())
                        || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON.ordinal())) {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
                } else {
                    // With no panel showing, only CAPTURE_VIEW and FLEX_VERTICAL get a top margin;
                    // every other layout type gets 0.
                    switch (layoutState.getType()) {
                        case CAPTURE_VIEW:
                        case FLEX_VERTICAL:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
                            break;
                        default:
                            marginTop = 0;
                            break;
                    }
                }
            } else {
                // FLEX_VERTICAL at a non-zero orientation ignores panels entirely: 0 when the
                // preview is at the top, otherwise the inner margin plus the outer margin. It then
                // returns early with the value as the first setMargin argument.
                if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
                    if (layoutState.isPreviewPositionTop()) {
                        marginTop = 0;
                    } else {
                        marginTop = margin + marginSize;
                    }

                    mView.setMargin(marginTop, 0, 0, 0);
                    return;
                }
                // Non-zero orientation on other layouts: CAPTURE_VIEW and TABLET usually take the
                // plain dimension, while other types subtract the inner margin.
                if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT.ordinal()) {
                    normalInformationGap = mCameraContext.getApplicationContext().getResources().getDimension(2131165359);
                    height = mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
                    marginTop = normalInformationGap + height;
                } else if ((mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT.ordinal())
                        || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE.ordinal())) {
                    switch (layoutState.getType()) {
                        case CAPTURE_VIEW:
                        case TABLET:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165362);
                            break;
                        default:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165359);
                            break;
                    }
                } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO.ordinal()) {
                    switch (layoutState.getType()) {
                        case CAPTURE_VIEW:
                        case TABLET:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165274);
                            break;
                        default:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165286)
                                    - mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
                            break;
                    }
                } else if (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST.ordinal()) {
                    switch (layoutState.getType()) {
                        case CAPTURE_VIEW:
                        case TABLET:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
                            break;
                        default:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165280)
                                    - mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
                            break;
                    }
                } else if ((mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU.ordinal())
                        || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST.ordinal())
                        || (mCameraContext.getLayerManager().getViewVisibilityEventManager().isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON)
                        || visibleLabViewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON.ordinal())) {
                    switch (layoutState.getType()) {
                        case TABLET:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(2131170069);
                            break;
                        default:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
                            break;
                    }
                } else {
                    switch (layoutState.getType()) {
                        case CAPTURE_VIEW:
                        case TABLET:
                            marginTop = 0;
                            break;
                        default:
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170067)
                                    - mCameraContext.getApplicationContext().getResources().getDimension(2131170066);
                            break;
                    }
                }
            }
            // The first setMargin argument stays 0 in this branch; only marginTop varies.
            float marginLeft = 0;

            mView.setMargin(marginLeft, marginTop, 0, 0);
        }
    }

    /**
     * Margins for the pro, preset, reflector and astro-network toasts on foldable devices. The
     * same dimension is read twice: once from the application context and once from the current
     * context, whose resources may differ. Unlisted layout types leave the margins unchanged.
     */
    private void updateFoldLayout(int orientation) {
        float marginTop = 0;
        Resources midResources = mCameraContext.getApplicationContext().getResources();
        // Example: if the dimension resolves to 12 px in the application resources, moveMarginTop
        // is 24.
        float moveMarginTop = midResources.getDimensionPixelSize(2131167667)*2;
        Resources smallResources = mCameraContext.getContext().getResources();
        float marginStart = smallResources.getDimensionPixelSize(2131167667);
        switch (getLayoutState().getType()) {
            case CAPTURE_VIEW:
            case PHONE:
            case FLEX_HORIZONTAL:
                // Portrait uses the doubled offset (24 in the example), other orientations the
                // single one from the current context's resources.
                if (FoldUtil.isPortrait(orientation)) {
                    marginTop = moveMarginTop;
                } else {
                    marginTop = marginStart;
                }
                mView.setMargin(marginStart, marginTop, 0, 0);
                break;
            case FLEX_VERTICAL:
                // FLEX_VERTICAL at ±90 gives 0/0 when the preview is not on top and a top offset
                // only when it is; other orientations shift by the doubled offset in the first
                // argument.
                if (orientation == -90 || orientation == 90) {
                    if (!getLayoutState().isPreviewPositionTop()) {
                        marginTop = 0;
                        marginStart = 0;
                    } else {
                        marginTop = marginStart;
                        marginStart = 0;
                    }
                } else {
                    marginTop = marginStart;
                    marginStart = moveMarginTop;
                }
                mView.setMargin(marginStart, marginTop, 0, 0);
                break;
            // TABLET moves the toast up by the doubled offset, for example −24 when the dimension
            // is 12 px.
            case TABLET:
                marginStart = 0;
                marginTop = -moveMarginTop;
                mView.setMargin(marginStart, marginTop, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Margins for the quick-setting style toasts, chosen by layout type, popup id and orientation.
     * A break inside an if leaves the whole switch, so the first matching rule in a case wins and
     * later rules in that case are skipped.
     */
    private void updateQuickSettingToastMargin(int orientation) {
        switch (getLayoutState().getType()) {
            case FLEX_HORIZONTAL:
                float marginTop = 0;
                float moveMarginTop = mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(2131167667) * 2;
                float currentOrintation = orientation;
                // In FLEX_HORIZONTAL landscape, the two wait toasts get the doubled offset and
                // stop here.
                if (FoldUtil.isLandscape(currentOrintation)) {
                    if (mPopupId == PopupLayerManager.PopupId.PRO_LONG_EXPOSURE_WAIT_TOAST ||
                            mPopupId == PopupLayerManager.PopupId.ASTRO_CANCEL_CAPTURE_WAIT_TOAST) {

                        marginTop = moveMarginTop;
                        mView.setMargin(0, marginTop, 0, 0);
                        // This break exits the switch, not just the if, so the checks below never
                        // run for these toasts in landscape.
                        break;
                    }
                }
                if (FoldUtil.isPortrait(currentOrintation)) {
                    if (getLayoutState().isPreviewPositionTop()) {
                        if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING_INDICATOR) {
                            marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131167667);
                            mView.setMargin(0, marginTop, 0, 0);
                            break;
                        }
                    }
                }
                // Reached by any popup id that did not match above, but only the manual-focus
                // toast changes the margin here; others keep their previous margins.
                if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST) {
                    marginTop = mOrientation == 0 ?
                            (getLayoutState().isPreviewPositionTop() ?
                                    mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(2131170070) :
                                    mCameraContext.getApplicationContext().getResources().getDimension(2131170066))
                            : mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(2131170070);
                    mView.setMargin(marginTop, 0, 0, 0);
                }
                break;
            // On foldable PHONE layouts the two wait toasts get a dimension offset; all other
            // cases clear the margins.
            case PHONE:
                if (FoldUtil.isFoldableDevice()) {
                    if (mPopupId == PopupLayerManager.PopupId.ASTRO_CANCEL_CAPTURE_WAIT_TOAST ||
                            mPopupId == PopupLayerManager.PopupId.PRO_LONG_EXPOSURE_WAIT_TOAST) {
                        float marginTop1 = mCameraContext.getContext().getResources()
                                .getDimensionPixelSize(2131167658);
                        mView.setMargin(0, marginTop1, 0, 0);
                        break;
                    }
                }
                mView.setMargin(0, 0, 0, 0);
                break;
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
                // marginTop used below is the variable declared in the FLEX_HORIZONTAL case, since
                // switch cases share one scope; this case assigns it before reading it. The cast
                // assumes the view is a ToastView.
                int measuredHeight = ((ToastView)mView).getRootView().getHeight();
                int resolutionKey = mCameraSettings.getCameraResolution();
                Resolution resolution = Resolution.getResolution(resolutionKey);
                // getFraction with base and pbase of 1 yields the plain fraction, so this is a
                // share of the root view height; 5:4 resolutions use a different fraction.
                float flex_panel_height = measuredHeight * mCameraContext.getContext().getResources().getFraction(2131296435, 1, 1);
                if (resolution.getAspectRatio() == AspectRatio.RATIO_5x4) {
                    flex_panel_height = measuredHeight * mCameraContext.getContext().getResources().getFraction(2131296436, 1, 1);
                }
                float capture_view_capture_height = measuredHeight * mCameraContext.getContext().getResources().getFraction(2131296405, 1, 1);
                // FLEX_VERTICAL at a non-zero orientation clears the margins; CAPTURE_VIEW reaches
                // the else at every orientation.
                if (orientation != 0 && getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL) {
                    mView.setMargin(0, 0, 0, 0);
                } else {
                    if (mPopupId == PopupLayerManager.PopupId.ASTRO_CANCEL_CAPTURE_WAIT_TOAST ||
                            mPopupId == PopupLayerManager.PopupId.PRO_LONG_EXPOSURE_WAIT_TOAST) {
                        float marginTop1 = mCameraContext.getContext().getResources()
                                .getDimensionPixelSize(2131167658);
                        mView.setMargin(0, marginTop1, 0, 0);
                    } else {
                        // Example: root height 2000, panel fraction 0.5 and capture fraction 0.3
                        // give 1000 − 600 = 400.
                        marginTop = flex_panel_height - capture_view_capture_height;
                        mView.setMargin(marginTop, 0, 0, 0);
                    }
                }
                break;
            // Orientation 0 clears the margins; otherwise wide resolutions, as judged by
            // CameraResolution, and all others each take their own dimension as the first
            // setMargin argument.
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                marginTop = 0;
                int resolutionKey1 = mCameraSettings.getCameraResolution();
                boolean isLandscape = orientation == 0;
                if (isLandscape) {
                    mView.setMargin(0, 0, 0, 0);
                } else if (CameraResolution.isWideResolution(Resolution.getResolution(resolutionKey1))) {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131167671);
                    mView.setMargin(marginTop, 0, 0, 0);
                } else {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131167670);
                    mView.setMargin(marginTop, 0, 0, 0);
                }
                break;
            default:
                mView.setMargin(0, 0, 0, 0);
                break;
        }
    }

    /**
     * True only when the mode supports some bokeh effect and the current aspect ratio is 1:1, 9:16
     * or 4:3.
     */
    @Override
    public boolean isMaxWidthSupportedForZoomRestrictionPopup() {
        AspectRatio aspectRatio = mCameraContext.getCurrentResolution().getAspectRatio();
        return mCameraContext.getShootingModeFeature()
                .getSupportedBokehEffectType() != ShootingModeFeature.SupportedBokehEffectType.NOT_SUPPORTED &&
                (aspectRatio == AspectRatio.RATIO_1x1 || aspectRatio == AspectRatio.RATIO_9x16 || aspectRatio == AspectRatio.RATIO_4x3);
    }

    /**
     * When the popup is hidden, the file-share and focus-guide toasts each send a visibility event
     * for their matching view id before the base class handles the change.
     */
    @Override
    public void onPopupShown(boolean show) {
        if (!show) {
            if (mPopupId == PopupLayerManager.PopupId.FILE_SHARE_TOAST) {
                mCameraContext.getLayerManager()
                        .getViewVisibilityEventManager()
                        .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.POPUP_FILE_SHARE, true);
            }

            if (mPopupId == PopupLayerManager.PopupId.FOCUS_GUIDE) {
                mCameraContext.getLayerManager()
                        .getViewVisibilityEventManager()
                        .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.POPUP_FOCUS_GUIDE, true);
            }
        }
        // Runs for both show and hide, after any event above.
        super.onPopupShown(show);
    }

    /**
     * Quick-setting and file-share toasts return true only for points inside the quick-setting
     * item region; the two dual-preview toasts return false; every other toast returns true.
     */
    @Override
    public boolean onPreviewTouchRequested(int x, int y) {
        if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING ||
                mPopupId == PopupLayerManager.PopupId.FILE_SHARE_TOAST) {
            return mCameraContext.getLayerManager().getKeyScreenLayerManager()
                    .getQuickSettingItemVisibleRegion().contains(x, y);
        } else if(mPopupId == PopupLayerManager.PopupId.DUAL_PREVIEW_OFF ||
                mPopupId == PopupLayerManager.PopupId.DUAL_PREVIEW_ON){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Entry point for repositioning, called by the view and again from onVisibilityChanged. It
     * stores the orientation and line count first so later visibility events can replay them, then
     * picks one margin rule per popup-id group.
     */
    @Override
    public void onUpdateLayout(int orientation, int lineCount) {
        mOrientation = orientation;
        mLineCount = lineCount;
        // Quick-setting style group: at orientation 0 with a shooting-mode top guide line that
        // differs from the UI default, the toast is shifted by the guide-line height; otherwise
        // the quick-setting helper decides.
        if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING_INDICATOR ||
                mPopupId == PopupLayerManager.PopupId.FILE_SHARE_TOAST ||
                mPopupId == PopupLayerManager.PopupId.PRO_LONG_EXPOSURE_WAIT_TOAST ||
                mPopupId == PopupLayerManager.PopupId.ASTRO_CANCEL_CAPTURE_WAIT_TOAST ||
                mPopupId == PopupLayerManager.PopupId.LABS_VIRTUAL_APERTURE_POPUP) {
            float marginTop;
            float marginStart = 0;
            float marginBottom = 0;
            float marginEnd = 0;
            // Util.floatEquals compares the two guide-line values, so a mode whose guide line
            // matches the UI default falls through to updateQuickSettingToastMargin.
            if (orientation == 0 && !Util.floatEquals(
                    mCameraContext.getShootingModeFeature().getPreviewTopGuideLine(),
                    FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE))) {
                float maxHeight = mCameraContext.getCurrentWindowHeight();
                float previewTopGuideLine = mCameraContext.getShootingModeFeature()
                        .getPreviewTopGuideLine();
                marginTop = -(maxHeight * previewTopGuideLine);
                marginBottom = 0;
                marginStart = 0;
                marginEnd = 0;
                mView.setMargin(marginTop, marginBottom, marginStart, marginEnd);
            } else {
                updateQuickSettingToastMargin(orientation);
            }
        } else if (mPopupId == PopupLayerManager.PopupId.PRO_TOAST_LONG_TIMEOUT ||
                mPopupId == PopupLayerManager.PopupId.CREATE_PRESET_TOAST ||
                mPopupId == PopupLayerManager.PopupId.VIRTUAL_REFLECTOR_POPUP ||
                mPopupId ==  PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST ||
                mPopupId ==  PopupLayerManager.PopupId.VIRTUAL_APERTURE_HELP_TOAST
        ) {
            // Foldable devices use the helpers: the aperture-help toast has its own panel-aware
            // rules, and the rest use updateFoldLayout.
            if (FoldUtil.isFoldableDevice()) {
                if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_HELP_TOAST) {
                    updateApertureHelpToastParamsForFold();
                } else {
                    updateFoldLayout(orientation);
                }
            } else{
                float marginStart = 0;
                float marginTop = 0;
                float marginEnd = 0;
                float marginBottom = 0;
                // On non-foldable devices the astro network toast at a non-zero orientation uses
                // its own dimension; every other case starts from the common toast dimension.
                if (mPopupId == PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST
                        && mOrientation != 0) {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131165280);
                } else {
                    marginTop = mCameraContext.getApplicationContext().getResources().getDimension(2131170018);
                }
                // The aperture-help toast replaces that default with the panel-dependent offset,
                // which may be 0.
                if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_HELP_TOAST) {
                    marginTop = getApertureHelpToastMargin();
                }
            // Both the ±90 case and the default pass the same values, so the orientation does not
            // change the result here.
            switch (orientation) {
                case -90:
                case 90:
                        marginStart = 0;
                        mView.setMargin(marginStart, marginTop, marginEnd, marginBottom);
                    break;
                default:
                        marginStart = 0;
                        mView.setMargin(marginStart, marginTop, marginEnd, marginBottom);
                    break;
            }
            }
        } else if (mPopupId == PopupLayerManager.PopupId.QUICK_SETTING) {
            // mIsNeedPositionUp is consumed once: after the guide-line shift is applied it is
            // cleared, so the next layout pass goes to the quick-setting helper unless another
            // panel event sets it again.
            if (mIsNeedPositionUp) {
                float maxHeight = mCameraContext.getCurrentWindowHeight();
                float previewTopGuideLine = mCameraContext.getShootingModeFeature().getPreviewTopGuideLine();
                float marginTop = -(maxHeight * previewTopGuideLine);
                float marginBottom = 0;
                float marginStart = 0;
                float marginEnd = 0;
                mView.setMargin(marginTop, marginBottom, marginStart, marginEnd);
                // Cleared after use so a later onUpdateLayout without a new panel event does not
                // repeat the shift.
                mIsNeedPositionUp = false;
            } else {
                updateQuickSettingToastMargin(orientation);
            }
        } else if(mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST) {
            updateQuickSettingToastMargin(orientation);
        } else if (mPopupId == PopupLayerManager.PopupId.VOLUME_SLIDER_SUPPORT_TOAST) {
            // Only at orientation 90 with the volume slider showing does this toast get an offset;
            // otherwise its margins are cleared.
            if (mCameraContext.isVolumeSliderVisible() && orientation == 90) {
                float marginStart = mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(2131170186);
                mView.setMargin(marginStart, 0, 0, 0);
            } else {
                mView.setMargin(0, 0, 0, 0);
            }
        } else {
            // Popup ids not listed above always have their margins reset to zero.
            mView.setMargin(0, 0, 0, 0);
        }
    }

    /**
     * Reacts to events for the ids registered in start. It may hide the manual-focus toast
     * outright; otherwise it updates mIsNeedPositionUp and visibleLabViewId and reruns
     * onUpdateLayout when the position may have changed.
     */
    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean isVisible) {
        Log.i(TAG, "onVisibilityChanged: viewId: " + viewId + " isVisible: " + isVisible);
        boolean currentInfoPositionChanged = false;
        // When the quick-setting lab menu appears, the manual-focus toast asks to be hidden and
        // skips all further bookkeeping.
        if (viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU) {
            if (mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST && isVisible) {
                onPopupHideRequested();
                return;
            }
        }
        // At orientation 0 the pro preset list and collapse control panel set mIsNeedPositionUp to
        // their new visibility. At other orientations they cause no relayout from this block.
        if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST ||
                viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COLLAPSE_CONTROL_PANEL) {
            if (mOrientation == 0) {
                currentInfoPositionChanged = true;
                mIsNeedPositionUp = isVisible;
            }
            // The collapse control panel appearing also hides the manual-focus toast, before any
            // relayout.
            if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COLLAPSE_CONTROL_PANEL &&
                    mPopupId == PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST && isVisible) {
                onPopupHideRequested();
                return;
            }
        }
        // Tracks the last visible lab or pro panel. Example: ASTRO shown sets visibleLabViewId to
        // its ordinal; ASTRO_PORTRAIT then hidden leaves it unchanged; ASTRO hidden resets it to
        // −1.
        if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST ||
                viewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE ||
                viewId == ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT ||
                viewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO ||
                viewId == ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT ||
                viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST ||
                viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU ||
                viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON) {
            currentInfoPositionChanged = true;
            // A newer visible panel overwrites the remembered one, so only one panel is remembered
            // at a time.
            if (isVisible) {
                visibleLabViewId = viewId.ordinal();
            } else if (visibleLabViewId == viewId.ordinal()) {
                visibleLabViewId = -1;
            }
        }
        // Replays the last orientation and line count so the margin rules see the updated panel
        // state.
        if (currentInfoPositionChanged) {
            onUpdateLayout(mOrientation, mLineCount);
        }
    }

    /**
     * Shows the toast, then registers for preview size changes and panel visibility events; stop
     * undoes both.
     */
    @Override
    public void start() {
        Log.i(TAG, "start");
        // enableListeners is switched on before the toast is shown and switched off as the last
        // step of stop.
        enableListeners(true);
        mView.showToastPopup();
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .registerPreviewAnimationViewSizeChangeListener(this);
        // getViewVisibilitySet is rebuilt here and again in stop; for the aperture-help toast this
        // also clears visibleLabViewId.
        mCameraContext.getLayerManager()
                .getViewVisibilityEventManager().registerListener(getViewVisibilitySet(), this);
    }

    /**
     * Removes the preview listener, pending popup updates, the visibility listener and any hide
     * animation, then disables listeners.
     */
    @Override
    public void stop() {
        Log.i(TAG, "stop");
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .unregisterPreviewAnimationViewSizeChangeListener(this);
        mView.removePopupUpdateRunnable();
        // The set passed here must match the one registered in start; since both come from
        // getViewVisibilitySet with a fixed mPopupId, they do.
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .unregisterListener(getViewVisibilitySet(), this);
        mView.clearHideAnimation();
        enableListeners(false);
    }

    /**
     * Passes title and description to the view and returns true whatever they contain; called once
     * from the constructor.
     */
    @Override
    public boolean updateData(CharSequence title, CharSequence description) {
        mView.setData(title, description);
        return true;
    }

}
