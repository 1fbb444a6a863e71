/*
 * Loads a media item's image into one ImageView through Glide. onLoad first checks that the view's
 * context is a live Activity. loadImage then builds a full request from the file path or URI, at
 * an override size computed by DataLoader. A thumbnail request from the bitmap popped off the
 * media's resource info, or from the same source when that is null, shows until the full image is
 * ready. cancel does nothing and isLoading is always false, so load never cancels.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Optional;

public class ImageDataLoader extends DataLoader {
    private static final String TAG = "ImageDataLoader";
    private final ImageView mImageView;

    private void loadImage(RecentMedia recentMedia, Activity activity) {
        // The base size comes from two dimension resources, list_view_height as width and
        // list_view_item_bixby_font_string_width as height. It is then adjusted by the media's
        // aspect ratio.
        Size overrideLayoutSize = getOverrideLayoutSize(recentMedia, SizeFactory.create(this.mImageView.getResources().getDimensionPixelSize(R.dimen.list_view_height), this.mImageView.getResources().getDimensionPixelSize(R.dimen.list_view_item_bixby_font_string_width)));
        Size thumbnailSize = getThumbnailSize(recentMedia);
        // The signature is the modification time, so a file changed since it was cached gets a new
        // cache key instead of the stale image. The view's current bitmap stays as the placeholder
        // meanwhile.
        RequestBuilder<Drawable> requestBuilder = getRequestBuilder(activity, recentMedia, null).set(DownsampleStrategy.OPTION, new ImageDownSampleStrategy()).placeholder(getPlaceHolderDrawable(this.mImageView)).apply(new RequestOptions().signature(new ObjectKey(recentMedia.getTimeInfo().getDateTimeModified()))).override(overrideLayoutSize.getWidth(), overrideLayoutSize.getHeight());
        requestBuilder.thumbnail(getRequestBuilder(activity, recentMedia, recentMedia.getResourceInfo().popThumbnail()).override(thumbnailSize.getWidth(), thumbnailSize.getHeight()));
        // Must run on the main thread; Glide picks the request options from the view's scale type.
        requestBuilder.into(this.mImageView);
    }

    private RequestBuilder<Drawable> getRequestBuilder(Activity activity, RecentMedia recentMedia, Bitmap bitmap) {
        if (bitmap != null) {
            // A bitmap is never cached on disk.
            return Glide.with(activity).load(bitmap);
        } else if (recentMedia.getSourceInfo().getSefFileType() == 2928) {
            // For SEF file type 2928 the file path is loaded with the fixed character sequence
            // removed from it. All other media load from their content URI.
            return Glide.with(activity).load(recentMedia.getSourceInfo().getFilePath().replace("!@#$%^", ""));
        } else {
            return Glide.with(activity).load(recentMedia.getSourceInfo().getUri());
        }
    }

    /**
     * Width is always 512. Height is the shorter side over the longer times 512, rounded down to
     * even: 4000x3000 gives 384, and 3000x2001 gives 341, then 340. Type 2928 or a zero dimension
     * falls back to 512x384.
     */
    private Size getThumbnailSize(RecentMedia recentMedia) {
        int width = recentMedia.getResourceInfo().getSize().getWidth();
        int height = recentMedia.getResourceInfo().getSize().getHeight();
        if (recentMedia.getSourceInfo().getSefFileType() == 2928) {
            return SizeFactory.create(512, 384);
        }
        if (width == 0 || height == 0) {
            return SizeFactory.create(512, 384);
        }
        int min = (Math.min(width, height) * 512) / Math.max(width, height);
        if (min % 2 != 0) {
            min--;
        }
        return SizeFactory.create(512, min);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader
    public void cancel() {
    }

    @Override // com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader
    public boolean isLoading() {
        // Always false, so DataLoader.load never calls cancel for this loader.
        return false;
    }

    public ImageDataLoader(ImageView imageView) {
        this.mImageView = imageView;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader
    public void onLoad(RecentMedia recentMedia) {
        // A context that is not an Activity, or a destroyed one, skips the load without any error.
        // Glide.with throws for a destroyed activity, so this check must run first.
        Optional.of(this.mImageView.getContext())
                .filter(Activity.class::isInstance)
                .map(Activity.class::cast)
                .filter(activity -> !activity.isDestroyed())
                .ifPresent(activity -> loadImage(recentMedia, activity));
    }
}
