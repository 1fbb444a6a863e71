package com.samsung.android.app.galaxyraw.layer.captureview.loader;

import D.o_2;

import S.a_2;
import S.c;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Optional;

import v3.I_2;

/**
 * Loads a RecentMedia image into one ImageView with Glide, attaching a second request sized by
 * getThumbnailSize.
 */
public class ImageDataLoader extends DataLoader {
    private static final String TAG = "ImageDataLoader";
    private final ImageView mImageView;

    private void loadImage(RecentMedia recentMedia, Activity activity) {
        // The base size is list_view_height by list_view_item_bixby_font_string_width, which is
        // then fitted to the media ratio.
        Size overrideLayoutSize = getOverrideLayoutSize(recentMedia, SizeFactory.create(this.mImageView.getResources().getDimensionPixelSize(R.dimen.list_view_height), this.mImageView.getResources().getDimensionPixelSize(R.dimen.list_view_item_bixby_font_string_width)));
        Size thumbnailSize = getThumbnailSize(recentMedia);
        // The main request uses ImageDownSampleStrategy, the view's live bitmap as placeholder,
        // and the fitted override size.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) getRequestBuilder(activity, recentMedia, null).k(DownsampleStrategy.OPTION, new ImageDownSampleStrategy())).h(getPlaceHolderDrawable(this.mImageView))).a((c) new c().l(new V.b(recentMedia.getTimeInfo().getDateTimeModified()))).g(overrideLayoutSize.getWidth(), overrideLayoutSize.getHeight());
        // The second request takes the bitmap from popThumbnail(). If that is null, it uses the
        // file path or URI, like the main request.
        requestBuilder.z = (RequestBuilder) getRequestBuilder(activity, recentMedia, recentMedia.getResourceInfo().popThumbnail()).g(thumbnailSize.getWidth(), thumbnailSize.getHeight());
        ImageView imageView = this.mImageView;
        char[] charTable = W.o_2.a;
        // Must run on the main thread; any other thread throws IllegalArgumentException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        I_2.e(imageView);
        // Pick the request options from the view's scale type
        a_2 requestOptions;
        // Scale-type options go onto a clone, so requestBuilder itself keeps its options. This
        // step is skipped when the bit-2048 check on its options holds or when the view has no
        // scale type.
        if (!a_2.e(requestBuilder.c_2, 2048) && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = requestBuilder.clone().f(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    requestOptions = requestBuilder.clone().f(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    requestOptions.r = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.clone().f(DownsampleStrategy.FIT_CENTER, new FitCenter());
                    requestOptions.r = true;
                    break;
                // FIT_XY uses center-inside, not fit-center.
                case FIT_XY:
                    requestOptions = requestBuilder.clone().f(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    requestOptions.r = true;
                    break;
                default:
                    requestOptions = requestBuilder;
                    break;
            }
        } else {
            requestOptions = requestBuilder;
        }
        // The target kind follows the transcode class: Bitmap gives 0, any Drawable subtype gives
        // 1, and anything else throws IllegalArgumentException.
        Class transcodeClass = requestBuilder.v;
        T.a_2 target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new T.a_2(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new T.a_2(imageView, 1);
        }
        requestBuilder.t(target, requestOptions, W.i_2.a);
    }

    /**
     * Builds a Drawable request from the first source that applies: the given bitmap, the file
     * path for SEF type 2928, or else the content URI.
     */
    private RequestBuilder getRequestBuilder(Activity activity, RecentMedia recentMedia, Bitmap bitmap) {
        if (bitmap != null) {
            I_2.f(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.b(activity).i.b(activity);
            RequestBuilder request = new RequestBuilder(requestManager.c, requestManager, Drawable.class, requestManager.d);
            request.y = bitmap;
            request.B = true;
            return request.a((c) new c().d(o_2.b));
        } else if (recentMedia.getSourceInfo().getSefFileType() == 2928) {
            I_2.f(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.b(activity).i.b(activity);
            // The "!@#$%^" marker is removed from the path before loading.
            String filePath = recentMedia.getSourceInfo().getFilePath().replace("!@#$%^", "");
            RequestBuilder request = new RequestBuilder(requestManager.c, requestManager, Drawable.class, requestManager.d);
            request.y = filePath;
            request.B = true;
            return request;
        } else {
            I_2.f(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.b(activity).i.b(activity);
            Uri uri = recentMedia.getSourceInfo().getUri();
            RequestBuilder request = new RequestBuilder(requestManager.c, requestManager, Drawable.class, requestManager.d);
            request.y = uri;
            request.B = true;
            return request;
        }
    }

    /**
     * The width is always 512. The height keeps the short-to-long side ratio, rounded down to
     * even. Type 2928, or media with a zero dimension, gives 512 × 384. Examples: 4000 × 3000
     * gives 384; 1000 × 335 gives 171, which becomes 170. Portrait media also ends up 512 wide.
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

    /**
     * Nothing is tracked, so there is nothing to cancel. Because isLoading() is always false,
     * load() never calls this.
     */
    @Override // com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader
    public void cancel() {
    }

    @Override // com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader
    public boolean isLoading() {
        return false;
    }

    public ImageDataLoader(ImageView imageView) {
        this.mImageView = imageView;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.captureview.loader.DataLoader
    public void onLoad(RecentMedia recentMedia) {
        // Loads only when the context is an Activity that is not destroyed; otherwise nothing
        // happens.
        Optional.of(this.mImageView.getContext())
                .filter(Activity.class::isInstance)
                .map(Activity.class::cast)
                .filter(activity -> !activity.isDestroyed())
                .ifPresent(activity -> loadImage(recentMedia, activity));
    }
}
