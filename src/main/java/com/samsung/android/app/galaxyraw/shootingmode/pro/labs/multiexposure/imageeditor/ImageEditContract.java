/*
 * Defines the paired view and presenter for the multi-exposure overlay image editor. The presenter
 * reads, loads, finishes or cancels the chosen image, and the view shows it and supplies the crop
 * and matrix.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

import java.io.IOException;

public interface ImageEditContract {
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        /**
         * An errorId of -1 hides the editor silently; any other value is a string resource shown
         * first.
         */
        void hideMultiExposureImageEditor(int errorId);

        Bitmap getCroppedBitmap(Bitmap bitmap);

        Matrix getSOLMatrix(int disWidth, int disHeight);

        void getCroppedPoints(int disWidth, int disHeight);

        void loadSelectedImage();
    }


    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        void onImageEditingComplete();

        void onImageEditCancel();

        void setImagePath(String path);

        void hideImageEditor();

        void fetchImageSize() throws IOException;

        float getMaxZoomFactor();

        Bitmap getLoadedBitmap();
    }

}
