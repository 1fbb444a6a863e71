/*
 * Computes the on-screen rectangle for a preview on foldable layouts. calculateRect reads the
 * current layout state, picks start and end guidelines as fractions of one view axis, sizes the
 * preview from that span and the resolution's aspect ratio, clamps it to the view, then places it
 * by layout type and orientation and returns left, top, right and bottom. getAdjustedSize replaces
 * the inherited size adjustment in one multi-fold display case only. Both methods reach the
 * context through the app object held by the parent class.
 */
package fold.preview;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;
import com.samsung.android.compat.Sem;

public final class FoldPreviewLayoutCalculator extends FoldLayoutHelper {
    private static final String TAG = "FoldPreviewLayoutCalculator";

    public FoldPreviewLayoutCalculator(GalaxyRaw galaxyRaw) {
        super(galaxyRaw);
    }

    /**
     * Returns the preview bounds in view coordinates; when the two display checks at the top pass,
     * the whole calculation is handed to the inherited fit-to-display method and nothing below
     * runs.
     */
    @Override
    public final Rect calculateRect(Size viewSize, Resolution resolution) {
        LayoutState layoutState = this.galaxyRaw.getLayoutStateManager().getLayoutState();
        if (Util.isSmartViewConnected(this.galaxyRaw.getContext()) && Util.isFitToActiveDisplay(this.galaxyRaw.getContext())) {
            return calculateFitToDisplayRect(viewSize, resolution);
        }
        AspectRatio aspectRatio = resolution.getAspectRatio();
        // ratio is preview height over width: portrait sets height = width × ratio and landscape
        // sets width = height ÷ ratio.
        float ratio = aspectRatio.getRatio();
        float startGuideline;
        // The start guideline is a fraction of the spanned axis. Key-screen values serve the
        // tablet and capture-view types and flex-horizontal in portrait. The preview LEFT value
        // serves flex-horizontal in landscape with the preview not on top. Every other case uses
        // 0.
        switch (layoutState.getType()) {
            case TABLET:
            case CAPTURE_VIEW:
            case CAPTURE_VIEW_WITH_TABLET:
                startGuideline = GuidelineUtil.getKeyScreenGuideline(this.galaxyRaw.getContext(), layoutState, KeyScreenGuideline.START);
                break;
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(this.galaxyRaw.getContext())) {
                    startGuideline = GuidelineUtil.getKeyScreenGuideline(this.galaxyRaw.getContext(), layoutState, KeyScreenGuideline.START);
                    break;
                } else if (!layoutState.isPreviewPositionTop()) {
                    startGuideline = GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.LEFT);
                    break;
                } else {
                    startGuideline = 0.0f;
                    break;
                }
            default:
                startGuideline = 0.0f;
                break;
        }
        float endGuideline;
        // Mirrors the start choice with END and RIGHT values; the fallback of 1 makes the span
        // cover the whole axis.
        switch (layoutState.getType()) {
            case TABLET:
            case CAPTURE_VIEW:
            case CAPTURE_VIEW_WITH_TABLET:
                endGuideline = GuidelineUtil.getKeyScreenGuideline(this.galaxyRaw.getContext(), layoutState, KeyScreenGuideline.END);
                break;
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(this.galaxyRaw.getContext())) {
                    endGuideline = GuidelineUtil.getKeyScreenGuideline(this.galaxyRaw.getContext(), layoutState, KeyScreenGuideline.END);
                    break;
                } else if (!layoutState.isPreviewPositionTop()) {
                    endGuideline = GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.RIGHT);
                    break;
                } else {
                    endGuideline = 1.0f;
                    break;
                }
            default:
                endGuideline = 1.0f;
                break;
        }
        int previewWidth;
        int previewHeight;
        // Portrait spans the view width: guidelines 0 and 1 on a 1080-wide view with ratio 1.333
        // give 1080 × 1440.
        if (FoldUtil.isPortrait(this.galaxyRaw.getContext())) {
            previewWidth = Math.round((endGuideline - startGuideline) * ((float) viewSize.getWidth()));
            previewHeight = Math.round(((float) previewWidth) * ratio);
            // Keeps the preview inside the view height: ratio 2.5 on a 1080 × 2400 view gives
            // 2700, cut to 2400 with width round(2400 / 2.5) = 960.
            if (previewHeight > viewSize.getHeight()) {
                previewHeight = viewSize.getHeight();
                previewWidth = Math.round(((float) viewSize.getHeight()) / ratio);
            }
        } else {
            // Landscape spans the view height instead, so the guidelines are fractions of the
            // height here.
            previewHeight = Math.round((endGuideline - startGuideline) * ((float) viewSize.getHeight()));
            previewWidth = Math.round(((float) previewHeight) / ratio);
            int maxWidth;
            // Flex-vertical caps the preview at half the view width: a 2400 × 1080 view with ratio
            // 0.5625 gives width 1920, clamped to 1200 with height round(1200 × 0.5625) = 675.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
                maxWidth = viewSize.getWidth() / 2;
            } else {
                maxWidth = viewSize.getWidth();
            }
            if (previewWidth > maxWidth) {
                previewHeight = Math.round(((float) maxWidth) * ratio);
                previewWidth = maxWidth;
            }
        }
        Size previewSize = SizeFactory.create(previewWidth, previewHeight);
        // Every branch below overwrites this point, so the 0, 0 start never reaches the result.
        Point position = PointFactory.create(0, 0);
        // topOffset is measured along the view height in portrait and along the width in
        // landscape, which is why landscape branches use it as an x value.
        float topBase = FoldUtil.isPortrait(this.galaxyRaw.getContext()) ? viewSize.getHeight() : viewSize.getWidth();
        int topOffset = Math.round(GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.TOP) * topBase);
        // Tablet centres the preview horizontally; in landscape its y comes from the LEFT
        // guideline, or from 1 minus the RIGHT guideline when reversed, and only portrait uses
        // topOffset.
        if (layoutState.getType() == LayoutState.Type.TABLET) {
            if (FoldUtil.isLandscapeForward(this.galaxyRaw.getContext())) {
                int x = (viewSize.getWidth() - previewSize.getWidth()) / 2;
                float height = viewSize.getHeight();
                position.set(x, Math.round(GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.LEFT) * height));
            } else if (FoldUtil.isLandscapeReverse(this.galaxyRaw.getContext())) {
                int x = (viewSize.getWidth() - previewSize.getWidth()) / 2;
                float height = viewSize.getHeight();
                position.set(x, Math.round((1.0f - GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.RIGHT)) * height));
            } else {
                position.set((viewSize.getWidth() - previewSize.getWidth()) / 2, topOffset);
            }
        } else if (layoutState.getType() != LayoutState.Type.CAPTURE_VIEW && layoutState.getType() != LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
                if (FoldUtil.isLandscape(this.galaxyRaw.getContext())) {
                    // Size used only for positioning; leaves room for the taskbar and the navigation bar
                    Size placementSize;
                    // Scales previewHeight by the share of the view width left after the taskbar
                    // and navigation bar: width 2400 with 100 + 50 of bars scales 675 by 0.9375 to
                    // 633, and the width becomes round(633 / 0.5625) = 1125.
                    if (!layoutState.isPreviewPositionTop() && FoldUtil.isTaskBarEnabled(this.galaxyRaw.getContext()) && FoldUtil.isGestureNavigationBarEnabled(this.galaxyRaw.getContext())) {
                        float width = viewSize.getWidth();
                        float navigationBarHeight = Util.getNavigationBarHeight(this.galaxyRaw.getContext());
                        int placementHeight = Math.round(((float) previewHeight) * ((width - (Util.getTaskBarHeight(this.galaxyRaw.getContext()) + navigationBarHeight)) / viewSize.getWidth()));
                        placementSize = SizeFactory.create(Math.round(((float) placementHeight) / ratio), placementHeight);
                    } else {
                        placementSize = previewSize;
                    }
                    // Forward landscape sets the preview topOffset in from the right edge; on top
                    // it is centred vertically, otherwise centred within the band from
                    // startGuideline to endGuideline of the height.
                    if (FoldUtil.isLandscapeForward(this.galaxyRaw.getContext())) {
                        if (layoutState.isPreviewPositionTop()) {
                            position.set(viewSize.getWidth() - placementSize.getWidth() - topOffset, (viewSize.getHeight() - placementSize.getHeight()) / 2);
                        } else {
                            int x = viewSize.getWidth() - placementSize.getWidth() - topOffset;
                            float startY = viewSize.getHeight() * startGuideline;
                            position.set(x, Math.round(((endGuideline - startGuideline) * viewSize.getHeight() - placementSize.getHeight()) / 2.0f + startY));
                        }
                    } else if (layoutState.isPreviewPositionTop()) {
                        position.set(topOffset, (viewSize.getHeight() - placementSize.getHeight()) / 2);
                    } else {
                        position.set(topOffset, Math.round(viewSize.getHeight() - placementSize.getHeight() - viewSize.getHeight() * startGuideline));
                    }
                } else {
                    // Flex-vertical in portrait starts at startGuideline of the width and
                    // topOffset down.
                    position.set(Math.round(viewSize.getWidth() * startGuideline), topOffset);
                }
            } else if (FoldUtil.isLandscapeForward(this.galaxyRaw.getContext())) {
                int x = Math.round(viewSize.getWidth() * startGuideline);
                float height = viewSize.getHeight();
                position.set(x, Math.round(GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.LEFT) * height));
            } else if (FoldUtil.isLandscapeReverse(this.galaxyRaw.getContext())) {
                int x = Math.round(viewSize.getWidth() * startGuideline);
                float height = viewSize.getHeight();
                position.set(x, Math.round((1.0f - GuidelineUtil.getPreviewGuideline(this.galaxyRaw.getContext(), layoutState, aspectRatio, PreviewGuideline.Position.RIGHT)) * height));
            } else {
                position.set(Math.round(viewSize.getWidth() * startGuideline), topOffset);
            }
        } else if (FoldUtil.isLandscapeForward(this.galaxyRaw.getContext())) {
            position.set(viewSize.getWidth() - previewWidth - topOffset, Math.round(viewSize.getHeight() * startGuideline));
        } else if (FoldUtil.isLandscapeReverse(this.galaxyRaw.getContext())) {
            position.set(topOffset, Math.round(viewSize.getHeight() - previewHeight - viewSize.getHeight() * startGuideline));
        } else {
            position.set(Math.round(viewSize.getWidth() * startGuideline), topOffset);
        }
        Log.i(TAG, describeLayout(viewSize, previewSize, position, resolution));
        // Right and bottom add previewSize to the chosen corner; nothing here clips the bounds to
        // viewSize.
        int left = position.x;
        int top = position.y;
        int right = previewSize.getWidth() + left;
        int bottom = previewSize.getHeight() + position.y;
        return RectFactory.create(left, top, right, bottom);
    }

    /**
     * Only on a multi-fold device whose configuration reports display device type 0 does this
     * replace the parent result, putting the longer side first so that (1080, 2400) becomes 2400 ×
     * 1080; every other case defers to the parent.
     */
    @Override
    public final Size getAdjustedSize(int width, int height) {
        if (!FoldUtil.isDeviceTypeMultiFold() || Sem.semDisplayDeviceType(getGalaxyRaw().getContext().getResources().getConfiguration()) != 0) {
            return super.getAdjustedSize(width, height);
        }
        return SizeFactory.create(Math.max(width, height), Math.min(width, height));
    }
}
