/*
 * A rotatable constraint layout that inflates one preview image through view binding and uses it
 * as a translucent overlay. Showing sets the bitmap at 0.4 alpha and makes it visible. In
 * rear-selfie state the bitmap is first rotated and mirrored to match the landscape direction.
 * Hiding drops the bitmap and makes the image invisible. On configuration changes the view lays
 * itself out again when the new orientation disagrees with its own rotation.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro;

import app.databinding.PreviewImageBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public class LabsAstroPortraitContainerView extends RotatableConstraintLayout {
    PreviewImageBinding mViewBinding;

    public LabsAstroPortraitContainerView(Context context) {
        super(context);
        initView();
    }

    public LabsAstroPortraitContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LabsAstroPortraitContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so mViewBinding is set before any show or hide call. Attaching
     * to this view makes the inflated image a child of the container.
     */
    private void initView() {
        mViewBinding = PreviewImageBinding.inflate((LayoutInflater.from(getContext())), this, true);
        setRotatableLayout(true);
    }

    public void showAstroPortraitOverlay(Bitmap bitmap) {

        // The degree is -180 for reverse landscape, 180 for forward landscape and 0 otherwise, and
        // mirroring is always requested in this branch.
        if (FoldUtil.isRearSelfie(getContext())) {
            int degree = 0;
            if (FoldUtil.isLandscapeReverse(getContext())) {
                degree = -180;
            } else if (FoldUtil.isLandscapeForward(getContext())) {
                degree = 180;
            }
            bitmap = ImageUtils.rotateAndMirror(bitmap, degree, true);
        }
        mViewBinding.previewImage.setImageBitmap(bitmap);
        mViewBinding.previewImage.setAlpha(0.4f);
        mViewBinding.previewImage.setVisibility(View.VISIBLE);
    }

    public void hideAstroPortraitOverlay() {
        // Clearing the bitmap drops the view's reference to it. INVISIBLE, unlike GONE, keeps the
        // image's layout space.
        mViewBinding.previewImage.setImageBitmap(null);
        mViewBinding.previewImage.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // For example, a landscape configuration while the view's rotation still counts as
        // portrait triggers a relayout, and matching pairs skip it.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && FoldUtil.isPortrait(getRotation())) ||
                (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && FoldUtil.isLandscape(getRotation()))) {
            requestLayout();
        }
    }
}
