/*
 * Declares the View and Presenter pair for the preview overlay layer. The View takes overlay
 * updates such as the multi-AF state map, grid and guide lines, the level guide, acceleration
 * values and the AE/AF touch boundary. The Presenter supplies the preview rectangle, creates the
 * AE/AF presenter for a given view, and builds multi-exposure bitmaps from a selection or from a
 * captured buffer.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;

import java.nio.ByteBuffer;

public interface PreviewOverlayLayerContract {
    interface View extends BaseContract.View<Presenter>, PreviewOverlayLayerManager, FoldBaseContract.View<Presenter> {
        void updateMultiAfView(byte[] result);

        void updateLayoutBounds(Rect previewRect);

        void hideGridLine();

        void showGridLine();

        void hideGuideLineView();

        void updateLevelGuideLayout(boolean isResetLevel);

        void updateAccelerationValue(float gx, float gy, float gz, Rect previewRect);

        void setTranslateMatrix(Matrix m);

        /**
         * Overrides a method inherited from one of the extended interfaces with the same
         * signature, so a single implementation satisfies both.
         */
        @Override
        public void updateAeAfTouchBoundary(Rect previewRect, boolean isLowLight);
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {

        public void onInitialize();

        public void onBottomBackgroundChanged();
        public Rect getPreviewRect();

        public void createAeAfPresenter(AeAfContract.View view);
        public Bitmap getMultiExposureBitMapFromSelection(EditImageDetails mImageDetails, Rect mProUiSolverAreaRect);
        public Bitmap getMultiExposureBitMap(ByteBuffer buffer, PictureDataInfo captureInfo, Rect proUiSolverAreaRect);
    }
}
