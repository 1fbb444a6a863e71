/*
 * Lets a Zoomable build its zoom view from the bitmap already shown in an image view. Zoom is
 * offered only while that view holds a BitmapDrawable, and the new view is sized to the container
 * size read at creation time.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.Zoomable;

import java.util.function.Supplier;

class ImageZoomableStrategy implements Zoomable.Strategy {
    @NonNull
    private final ImageView mImageView;
    @NonNull
    private final Supplier<Size> mContainerSizeSupplier;

    public ImageZoomableStrategy(@NonNull ImageView imageView,
            @NonNull Supplier<Size> containerSizeSupplier) {
        mImageView = imageView;
        mContainerSizeSupplier = containerSizeSupplier;
    }

    @Nullable
    private Bitmap getImageBitmap() {
        // Any other kind of drawable, or no drawable at all, yields null.
        Drawable d = mImageView.getDrawable();
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        return null;
    }

    @Override
    @NonNull
    public View createZoomableView() {
        ImageView imageView = new ImageView(mImageView.getContext());
        // The supplier is called twice, once per dimension, and the new view shows the same Bitmap
        // object rather than a copy.
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(mContainerSizeSupplier.get().getWidth(),
                        mContainerSizeSupplier.get().getHeight()));
        imageView.setImageBitmap(getImageBitmap());
        return imageView;
    }

    @Override
    public boolean isZoomAvailable() {
        return getImageBitmap() != null;
    }
}
