/*
 * Binds a capture overlay layout to the shared ViewHolder base for still images, mapping each view
 * accessor to a field of the binding. onInitialize prepares zooming, starts loading the media into
 * the preview image and sets the bottom overlay to a media indicator; onClear cancels that load.
 * Zoom becomes available only once the loader has placed a bitmap in the preview, because
 * ImageZoomableStrategy checks the drawable.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.util.Size;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.databinding.CaptureOverlayBinding;

import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.Zoomable;
import com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader;
import com.samsung.android.app.galaxyraw.layer.captureview.loader.ImageDataLoader;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomMenuView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomOverlayView;

public class ImageItemViewHolder extends ViewHolder {
    private final CaptureOverlayBinding mViewBinding;
    /**
     * Built once per holder around the preview image and reused for each initialize and clear.
     */
    private final DataLoader mImageDataLoader;

    public ImageItemViewHolder(@NonNull CaptureOverlayBinding viewBinding,
            @NonNull ItemClickListener itemClickListener,
            @NonNull ViewHolder.InteractionListener interactionListener,
            @NonNull ViewHolder.StateChangeListener stateChangeListener) {
        super(viewBinding.getRoot(), itemClickListener, interactionListener, stateChangeListener);

        mViewBinding = viewBinding;
        mImageDataLoader = new ImageDataLoader(getImageView());
    }

    @NonNull
    @Override
    public BottomMenuView getBottomMenuView() {
        return mViewBinding.bottomMenuView;
    }

    @NonNull
    @Override
    public BottomOverlayView getBottomOverlayView() {
        return mViewBinding.bottomOverlayView;
    }

    @NonNull
    @Override
    public CheckBox getCheckBox() {
        return mViewBinding.checkBox;
    }

    @NonNull
    @Override
    public ViewGroup getContainerLayout() {
        return mViewBinding.zoomLayout;
    }

    @NonNull
    @Override
    public ImageView getImageView() {
        return mViewBinding.previewImageView;
    }

    /**
     * The zoom layout serves as both the container and the Zoomable, so its size is the one the
     * zoom strategy asks for.
     */
    @NonNull
    @Override
    public Zoomable getZoomable() {
        return mViewBinding.zoomLayout;
    }

    @Override
    public void onClear() {
        // Cancels any load still running from onInitialize.
        mImageDataLoader.cancel();
    }

    /**
     * The size supplier reads the container's width and height when a zoom view is built rather
     * than now, so it reflects the layout at that time.
     */
    @Override
    public void onInitialize() {
        // set tag for exception handling
        mViewBinding.previewImageView.setExceptionTag("ImageItemViewHolder");

        // initialize zoomable strategy
        getZoomable().setStrategy(
                new ImageZoomableStrategy(getImageView(),
                        () -> new Size(getContainerLayout().getWidth(),
                                getContainerLayout().getHeight())));

        // load media
        mImageDataLoader.load(getRecentMedia());

        // set type
        mViewBinding.bottomOverlayView
                .setType(BottomOverlayView.Type.MEDIA_INDICATOR, getRecentMedia(),
                        isNarrowWidthState());
    }
}
