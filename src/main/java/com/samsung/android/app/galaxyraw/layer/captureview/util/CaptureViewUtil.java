/*
 * Static helpers for a capture view of recent media. They build share and chooser intents, animate
 * RecyclerView scrolling, format accessibility, count and delete-dialog strings, pick mode icons,
 * and write trash records through a content provider. They also test touch position, layout state,
 * aspect ratio and playback rules. Most methods stand alone, but showShareViaDialog builds on
 * buildShareIntent, isVideoControlAvailable on isVideoPlaybackAvailable, and isNotGreaterThan on
 * isGreaterThan. The private constructor keeps the class from being instantiated, and the methods
 * share only constant fields.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.FileType;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.MediaConstants;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public final class CaptureViewUtil {

    public static String CAPTURE_VIEW_VIDEO_LAST_FRAME_TEMP_FILE_NAME = "capture_view_video_last_frame.jpg";
    private static final String TAG = "CaptureViewUtil";

    /**
     * Thirty-one days in milliseconds, 2,678,400,000. The L on the last factor makes the final
     * multiplication long, since that total exceeds Integer.MAX_VALUE (2,147,483,647).
     */
    private static final long EXPIRED_DATE_OFFSET_IN_MILLIS = 31 * 24 * 60 * 60 * 1000L;
    /**
     * Provider URI and method name used together by addItemsForOrderedPostProcessing through
     * ContentResolver.call.
     */
    private static final Uri URI = Uri.parse("content://com.samsung.provider.gppm/ppapp_info");
    private static final String METHOD = "add_media_post_processing";
    
    /**
     * WHICH_HOME goes to WallpaperManager.getDrawable; the theme key and value are put as an extra
     * on the share intent in showShareViaDialog.
     */
    private static final int WHICH_HOME = 1;
    private static final int THEME_DEVICE_DEFAULT_LIGHT = 2;
    private static final String THEME_CHOOSER = "theme";
    
    private CaptureViewUtil() {
    }

    /**
     * Despite the parameter name, the array holds long ids, sent to the provider under the
     * "sec_mp_ids" key. Every Exception and Error is caught and logged, so callers never see a
     * failure. Argument, unsupported-operation and security failures are logged as warnings,
     * anything else as an error.
     */
    public static void addItemsForOrderedPostProcessing(Context context, long[] uri) {

        try {
            Bundle bundle = new Bundle();
            bundle.putLongArray("sec_mp_ids", uri);
            context.getContentResolver().call(URI, METHOD, null, bundle);
        } catch (IllegalArgumentException | UnsupportedOperationException | SecurityException e) {
            Log.w(TAG, "addItemsForOrderedPostProcessing failed(m). "
                    + "e=" + e.getClass().getSimpleName() + "{" + e.getMessage() + "}");
        } catch (Exception | Error e) {
            Log.e(TAG, "addItemsForOrderedPostProcessing failed(m,temporary). "
                    + "e=" + e.getClass().getSimpleName() + "{" + e.getMessage() + "}");
        }
    }

    public static Intent buildShareIntent(List<RecentMedia> recentMediaList) {
        Intent intent = new Intent();
        ArrayList<Uri> shareUriList = new ArrayList<>();
        int imageCount = 0;
        int videoCount = 0;

        for (RecentMedia media : recentMediaList) {
            shareUriList.add(media.getSourceInfo().getUri());
            if (MediaUtil.isImageType(media.getSourceInfo().getSecMpId(),
                            media.getSourceInfo().getMimeType())) {
                imageCount++;
            } else {
                videoCount++;
            }
        }

        // One item uses ACTION_SEND with a single stream Uri; any other size uses
        // ACTION_SEND_MULTIPLE with the whole list.
        if (shareUriList.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, shareUriList.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUriList);
        }
        intent.setType(imageCount > 0 && videoCount > 0 ? "*/*" : videoCount > 0 ? "video/*" : "image/*");
        return intent;
    }

    /**
     * Returns an unstarted 400 ms eased animator that scrolls recyclerView by point in total, then
     * runs endAction once. Either the natural end runs it, or the fast-update predicate runs it
     * early; a cancel suppresses it.
     */
    public static Animator createScrollAnimation(RecyclerView recyclerView, Point point, Runnable endAction,
            Predicate<RecyclerView> fastUpdatePredicated) {
        ValueAnimator scrollAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        scrollAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f));
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Cumulative scroll applied so far. Each frame scrolls only the difference, so
            // truncation never accumulates: with point.x 300, fraction 0.5 gives 150, and fraction
            // 1 brings the total to exactly 300.
            private int mPreviousScrollX = 0;
            private int mPreviousScrollY = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollX = (int) (point.x * animation.getAnimatedFraction());
                int scrollY = (int) (point.y * animation.getAnimatedFraction());
                recyclerView.scrollBy(scrollX - mPreviousScrollX, scrollY - mPreviousScrollY);
                mPreviousScrollX = scrollX;
                mPreviousScrollY = scrollY;
            }
        });

        Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
            // Set on cancel because Animator still calls onAnimationEnd after onAnimationCancel,
            // and endAction must not run then.
            private boolean mIsCancelled = false;
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mIsCancelled) {
                    endAction.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mIsCancelled = true;
            }
        };
        scrollAnimator.addListener(listener);

        // Added after the scroll listener, so each frame's scroll is applied before the predicate
        // is tested. Once it holds, removing both this listener and the end listener ensures
        // endAction runs here only, while the scroll listener keeps moving the list.
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (fastUpdatePredicated.test(recyclerView)) {
                    animation.removeUpdateListener(this);
                    animation.removeListener(listener);
                    endAction.run();
                }
            }
        });
        return scrollAnimator;
    }

    /**
     * Builds date, MIME type and, for non-images, the recording duration as hours:minutes:seconds.
     * For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
     * 01:02:05.
     */
    public static CharSequence getItemContentDescription(RecentMedia media) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dateFormat.format(media.getTimeInfo().getDateTime()));
        stringBuilder.append(", ");
        stringBuilder.append(media.getSourceInfo().getMimeType());
        if (!MediaUtil.isImageType(media.getSourceInfo().getSecMpId(),media.getSourceInfo().getMimeType())) {
            int mRecordingTime = media.getTimeInfo().getRecordingDuration();
            stringBuilder.append(", ");
            stringBuilder.append(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours((long) mRecordingTime),
                    TimeUnit.MILLISECONDS.toMinutes((long) mRecordingTime)
                      % TimeUnit.HOURS.toMinutes((long) 1),
                    TimeUnit.MILLISECONDS.toSeconds((long) mRecordingTime)
                      % TimeUnit.MINUTES.toSeconds((long) 1)));
        }
        return stringBuilder;
    }

    /**
     * Branch order matters: 2 images and 1 video hit the third branch, and 1 image with 1 video
     * also hits the third, never the fourth. 1 image with 4 videos hits the fourth, 3 images with
     * 4 videos fall to the non-plural string, and so do 0 and 0.
     */
    public static String getItemCountString(Context context, int imageCount, int videoCount) {
        String msg = "";

       if (imageCount >= 1 && videoCount == 0) {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_photo_selected_photo_only, imageCount,
                   imageCount);
       } else if (imageCount == 0 && videoCount >= 1) {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_photo_selected_video_only, videoCount,
                   videoCount);
       } else if (imageCount >= 1 && videoCount == 1) {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_photo_selected_photo_video_photo,
                   imageCount, imageCount);
       } else if (imageCount == 1 && videoCount >= 1) {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_photo_selected_photo_video_video,
                   videoCount, videoCount);
       } else {
           msg = context.getResources().getString(R.string.sec_raw_capture_view_photo_selected_photo_video,
                          imageCount, videoCount);
       }

       return  msg;
    }

    /**
     * A mix of both types, and also 0 and 0, uses the media-files plural with the combined count.
     */
    public static String getMultipleDeleteDialogString(Context context, int imageCount, int videoCount) {
        String msg = "";
        int totalCount = imageCount + videoCount;

       if (imageCount >= 1 && videoCount == 0) {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_delete_images, imageCount, imageCount);
       } else if (imageCount == 0 && videoCount >= 1) {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_delete_videos, videoCount, videoCount);
       } else {
           msg = context.getResources().getQuantityString(
                   R.plurals.sec_raw_capture_view_delete_media_files, totalCount, totalCount);
       }

       return  msg;
    }

    /**
     * Returns null for any FileType not listed. A null type throws NullPointerException from the
     * enum switch.
     */
    public static Drawable getMediaTypeImageDrawable(Context context, FileType type) {
        Drawable drawable = null;
        switch (type) {
            case HYPERLAPSE:
                drawable = context.getDrawable(R.drawable.gallery_ic_capture_mode_selection_hyper_lapse);
                break;
            case SINGLE_TAKE_IMAGE:
                drawable = context.getDrawable(R.drawable.gallery_ic_capture_mode_selection_singletake);
                break;
            case SLOW_MOTION:
                drawable = context.getDrawable(R.drawable.gallery_ic_capture_mode_selection_slowmotion);
                break;
            case SUPER_SLOW_MOTION:
                drawable = context.getDrawable(R.drawable.gallery_ic_capture_mode_selection_super_slow_motion);
                break;
            case VIDEO:
                drawable = context.getDrawable(R.drawable.gallery_ic_capture_mode_selection_video);
                break;
            case BURST_SHOT:
                drawable = context.getDrawable(R.drawable.gallery_ic_capture_mode_selection_burst_shot);
                break;
            default:
                break;
        }
        return drawable;
    }

    public static Drawable getWallpaperDrawable(Context context) {
        return WallpaperManager.getInstance(context).getDrawable(WHICH_HOME);
    }

    /**
     * Records the media as a trash entry expiring 31 days after now. media_type is 1 for images
     * and 3 otherwise. title is the file name passed through FileUtils.stripExtension, and
     * _display_name keeps the full name. Returns true only when the insert yields a non-null Uri.
     */
    public static boolean insertDbToSecTrash(ContentResolver contentResolver, RecentMedia media) {
        ContentValues contentValues = new ContentValues();
        long now = System.currentTimeMillis();
        String f = new File(media.getSourceInfo().getFilePath()).getName();
        contentValues.put("original_path", media.getSourceInfo().getFilePath());
        contentValues.put("is_cloud", 1);
        contentValues.put("parent", 0);
        contentValues.put("volume_name", "external_primary");
        contentValues.put("mime_type", media.getSourceInfo().getMimeType());
        contentValues.put("media_type", MediaUtil.isImageType(media.getSourceInfo().getSecMpId(),
                    media.getSourceInfo().getMimeType()) ? 1 : 3);
        contentValues.put("date_expires", EXPIRED_DATE_OFFSET_IN_MILLIS + now);
        contentValues.put("date_deleted", now);
        contentValues.put("title", FileUtils.stripExtension(f));
        contentValues.put("_display_name", f);
        contentValues.put("orientation", media.getResourceInfo().getOrientation());

        Uri uri = contentResolver.insert(MediaConstants.DB_SEC_TRASH_URI, contentValues);
        return uri != null;
    }

    /**
     * Compares the raw (screen) touch coordinates with the capture view's global visible rect, so
     * both are in screen space. Returns false when the view is missing or not VISIBLE.
     */
    public static boolean isCaptureViewAreaTouch(View view, MotionEvent event) {
        View captureViewContainer = view
                .findViewById(R.id.capture_view);
        Rect captureViewR = RectFactory.create();
        boolean isTouchInCaptureView = false;
        if (captureViewContainer != null) {
            captureViewContainer.getGlobalVisibleRect(captureViewR);
            isTouchInCaptureView = captureViewContainer.getVisibility() == View.VISIBLE
                    && captureViewR.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return isTouchInCaptureView;
    }

    /**
     * True only when capture view is supported and the layout is CAPTURE_VIEW or FLEX_VERTICAL, or
     * CAPTURE_VIEW_WITH_TABLET while FoldUtil reports portrait.
     */
    public static boolean isCaptureViewAvailableState(CameraContext cc) {
        boolean isAvailable = false;
        if (cc.isCaptureViewSupported()) {
            LayoutState layoutState = cc.getLayoutStateManager().getLayoutState();
            LayoutState.Type type = layoutState.getType();
            if (type == LayoutState.Type.CAPTURE_VIEW
                    || (type == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                           && FoldUtil.isPortrait(cc.getContext()))
                    || type == LayoutState.Type.FLEX_VERTICAL) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * Treats a path containing either marker substring as a draft.
     */
    public static boolean isDraftImage(RecentMedia media){
        return media.getSourceInfo().getFilePath().contains("!@#$%^")
                || media.getSourceInfo().getFilePath().contains("_temp");
    }

    /**
     * Compares height/width with the given ratio, treating differences under 0.0111 as equal
     * (returns false). If getRatio is 1.7778, a 1080x1920 size gives 1.7778 and returns false. A
     * zero width with positive height gives Infinity, so it returns true; a 0x0 size gives NaN and
     * returns false.
     */
    public static boolean isGreaterThan(Size size,AspectRatio aspectRatio) {
        final float tolerance = 0.0111f;
        float ratio = (float) size.getHeight() / size.getWidth();
        if (Math.abs(ratio - aspectRatio.getRatio()) < tolerance)
            return false;
        return ratio > aspectRatio.getRatio();
    }

    /**
     * Also true when the ratios match within the tolerance.
     */
    public static boolean isNotGreaterThan(Size size,AspectRatio aspectRatio) {
        return !isGreaterThan(size,aspectRatio);
    }

    /**
     * Playback rules plus the exclusion of SINGLE_TAKE_IMAGE.
     */
    public static boolean isVideoControlAvailable(RecentMedia recentMedia) {
        return isVideoPlaybackAvailable(recentMedia)
                && recentMedia.getFileType() != FileType.SINGLE_TAKE_IMAGE;
    }

    /**
     * Requires a non-image type and excludes VIDEO_8K.
     */
    public static boolean isVideoPlaybackAvailable(RecentMedia recentMedia) {
        return !MediaUtil.isImageType(recentMedia.getSourceInfo().getSecMpId(),
                recentMedia.getSourceInfo().getMimeType())
                && recentMedia.getFileType() != FileType.VIDEO_8K;
    }

    public static void showShareViaDialog(Context context, List<RecentMedia> shareList){
        if (context == null){
            Log.e(TAG, "Activity context is null");
            return;
        }
        Intent payloadIntent = CaptureViewUtil.buildShareIntent(shareList);
        // The read-URI grant lets the chosen app open the content Uris in the stream extras. The
        // chooser title is null, and the intent is started from the given context.
        payloadIntent.putExtra(THEME_CHOOSER, THEME_DEVICE_DEFAULT_LIGHT);
        payloadIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(payloadIntent, null);
        context.startActivity(chooserIntent);
    }
}
