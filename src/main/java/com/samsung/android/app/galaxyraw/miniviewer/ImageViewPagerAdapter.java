/*
 * Supplies ViewPager pages for a list of image items. Each page is a freshly inflated binding, and
 * that binding is also the key object the pager uses. A bitmap capped to a window-derived size is
 * shown at once. A background task then loads the bitmap through the one-argument-size-free
 * loadBitmap overload and posts it back on the main handler. The adapter remembers the container
 * and the primary binding so callers can reach the current image and push orientation changes.
 */
package com.samsung.android.app.galaxyraw.miniviewer;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.data.ImageViewPagerItem;
import com.samsung.android.app.galaxyraw.databinding.ViewerItemBinding;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.util.ImageUtils;

import java.util.ArrayList;
import java.util.Optional;

public class ImageViewPagerAdapter extends PagerAdapter {
    private static final String TAG = "ImageViewPagerAdapter";

    private final ArrayList<ImageViewPagerItem> mImageViewPagerItems;
    private final CameraContext mCameraContext;

    private ViewGroup mContainer;
    private ViewerItemBinding mPrimaryViewBinding;
    private final ScalableImageView.ImageViewEventListener mImageViewEventListener;

    public ImageViewPagerAdapter(CameraContext cameraContext, ArrayList<ImageViewPagerItem> imageViewPagerItems,
            ScalableImageView.ImageViewEventListener imageViewEventListener) {
        mCameraContext = cameraContext;
        mImageViewPagerItems = imageViewPagerItems;
        mImageViewEventListener = imageViewEventListener;
    }

    /**
     * params[0] must be the ImageViewPagerItem and params[1] the ScalableImageView that receives
     * the result.
     */
    private class LoadFullImageBitmapTask extends AsyncTask<Object, Void, Void> {
        @Override
        protected Void doInBackground(Object... params) {
            ImageViewPagerItem item = (ImageViewPagerItem) params[0];
            // If the load returns null, the error drawable is used instead.
            Bitmap bitmap = Optional.ofNullable(ImageUtils.loadBitmap(item.getPath(), item.getOrientation()))
                    .orElseGet(() -> ImageUtils.getBitmap(mCameraContext.getApplicationContext(),
                            R.drawable.camera_main_btn_02_image_error));
            // The view is updated on the main handler because the view may only be changed from
            // the UI thread.
            mCameraContext.getMainHandler().post(() -> {
                ((ScalableImageView) params[1]).setImageBitmap(bitmap);
                ((ScalableImageView) params[1]).refreshImageMatrix();
            });
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the binding, so its root layout is what gets removed.
        container.removeView(((ViewerItemBinding) object).imageLayout);
    }

    @Override
    public int getCount() {
        return mImageViewPagerItems.size();
    }

    /**
     * Returns the image of the binding last set by setPrimaryItem. Before the pager first calls
     * that method, mPrimaryViewBinding is null.
     */
    public ScalableImageView getPrimaryImageView() {
        return mPrimaryViewBinding.displayImage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Kept for onOrientationChanged, which fails if called before any page exists.
        mContainer = container;
        ViewerItemBinding binding = ViewerItemBinding.inflate(LayoutInflater.from(container.getContext()),
                container, false);
        binding.displayImage.setOrientation(mCameraContext.getLayerManager().getOrientation());
        binding.displayImage.setImageViewEventListener(mImageViewEventListener);
        ImageViewPagerItem item = mImageViewPagerItems.get(position);
        Bitmap bitmap;
        int maxWidth,maxHeight;
        // In orientation 0, the width is the short window side and the height is 4/3 of it; for
        // example, a 1080×2340 window gives 1080×1440. In any other orientation, the short side
        // becomes the height and the long side the width.
        if (mCameraContext.getLayerManager().getOrientation() == 0) {
            maxWidth = Math.min(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            maxHeight = (int) (maxWidth * 1.3333333333333333);
        } else {
            maxHeight = Math.min(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            maxWidth = Math.max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
        }
        bitmap = ImageUtils.loadBitmap(item.getPath(), maxWidth, maxHeight, item.getOrientation());
        // Zoom is turned off on the error image, and also for any path containing "_temp".
        if (bitmap == null) {
            bitmap = ImageUtils.getBitmap(mCameraContext.getApplicationContext(),
                    R.drawable.camera_main_btn_02_image_error);
            binding.displayImage.disableZoom();
        }

        if (item.getPath().contains("_temp")) {
            binding.displayImage.disableZoom();
        }

        binding.displayImage.setImageBitmap(bitmap);
        // The pager shows the capped bitmap first. The task later replaces it and refreshes the
        // image matrix.
        new LoadFullImageBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                item, binding.displayImage);

        binding.displayImage.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, maxHeight));
        binding.displayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        container.addView(binding.imageLayout);
        return binding;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ViewerItemBinding) object).imageLayout;
    }

    public void onOrientationChanged(int orientation) {
        // Expects every child of the container to contain a ScalableImageView with id
        // display_image.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((ScalableImageView) mContainer.getChildAt(i).findViewById(R.id.display_image))
                    .setOrientation(orientation);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mPrimaryViewBinding = (ViewerItemBinding) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so notifyDataSetChanged makes the pager destroy and
        // re-instantiate all pages.
        return POSITION_NONE;
    }
}
