/*
 * Supplies the home-screen camera widget with its layouts, drawables, shaped bitmaps, launch
 * intents and thumbnails. A widget's size class comes from the launcher's row and column spans,
 * and its shape comes from stored widget info; together they select the RemoteViews layout and the
 * images shown. Thumbnail refresh runs in stages: getContentsChangedList decides which widgets
 * changed, makeThumbnailCacheMap loads one ThumbnailData per shared directory or selected uri, and
 * the saveRecentImageUri overloads write uris and bitmaps back. Every method is static and the
 * class holds only constants; per-widget data is read and written through
 * WidgetInfoUpdater.getInstance, and each latest-media lookup builds a new LatestMediaContent.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.widget.RemoteViews;

import com.samsung.android.app.galaxyraw.LatestMediaContent;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater.WidgetInfo;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Helpers for the launcher widget's remote views, thumbnails and intents.
 */
public class WidgetUtil {
    private static final String TAG = "WidgetUtil";

    public static final int WIDGET_MODE_VIEW_TYPE_TITLE = 0;
    public static final int WIDGET_MODE_VIEW_TYPE_ITEM = 1;

    /**
     * Longest edge, in pixels, that getImageThumbnailSize allows for a requested thumbnail; the
     * shorter edge is scaled by the same ratio.
     */
    private static final int THUMBNAIL_MAX_SIZE = 1920;

    /**
     * Size classes chosen by getWidgetSize from the launcher's row and column spans; each lookup
     * switch below maps them to a layout or drawable.
     */
    public enum WidgetSize {
        TINY,
        SMALL,
        MEDIUM,
        LARGE,
    }

    /**
     * SIMPLE gives a center-cropped rectangle, and each IRREGULAR value picks a mask drawable in
     * getIrregularShapeDrawableResourceId. The shape-choosing methods here return SIMPLE for every
     * size except MEDIUM.
     */
    public enum WidgetShape {
        SIMPLE,
        IRREGULAR_1,
        IRREGULAR_2,
        IRREGULAR_3,
        IRREGULAR_4
    }

    public enum WidgetStyle {
        COLORFUL,
        MONOTONE
    }

    /**
     * Holds a thumbnail bitmap together with its uri.
     */
    public static class ThumbnailData {
        private final Bitmap mBitmap;
        /**
         * May be an empty string when getLatestMediaThumbnail found no latest media uri; the
         * bitmap beside it may also be null.
         */
        private final String mThumbnailUri;

        public ThumbnailData(Bitmap bitmap, String thumbnailUri) {
            mBitmap = bitmap;
            mThumbnailUri = thumbnailUri;
        }
        public Bitmap getBitmap() {
            return mBitmap;
        }
        public String getUri() {
            return mThumbnailUri;
        }
    }

    private WidgetUtil() { /* cannot be instantiated */ }

    /**
     * Square variant whose side is the bitmap's shorter edge, so a 1080x1920 bitmap is shaped into
     * 1080x1080.
     */
    public static Bitmap getImageBitmapWithShape(Context context, Bitmap bitmap, WidgetShape widgetShape) {
        final int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return getImageBitmapWithShape(context, bitmap, widgetShape, size, size);
    }

    /**
     * SIMPLE center-crops the source to width x height. Any other shape renders its mask drawable
     * at width x height and applies it to the source through ImageUtils.getMaskedBitmap. The
     * elapsed milliseconds are logged at verbose level.
     */
    public static Bitmap getImageBitmapWithShape(Context context, Bitmap bitmap, WidgetShape widgetShape, int width, int height) {
        long startTime = System.currentTimeMillis();
        Bitmap imageBitmap;

        if (widgetShape == WidgetShape.SIMPLE) {
            imageBitmap = ImageUtils.scaleCenterCrop(bitmap, width, height);
        } else {
            // Only reached for irregular shapes, so this lookup never returns the 0 it gives for
            // SIMPLE.
            final int shapeId = getIrregularShapeDrawableResourceId(widgetShape);
            final Bitmap maskBitmap = ImageUtils.getBitmapFromDrawable(context, shapeId, width, height);
            imageBitmap = ImageUtils.getMaskedBitmap(bitmap, maskBitmap);
        }
        Log.v(TAG, "getImageBitmapWithShape [" + (System.currentTimeMillis() - startTime) + "]");
        return imageBitmap;
    }

    /**
     * Picks the shape for a widget being set up. Every size except MEDIUM is SIMPLE. A MEDIUM
     * widget uses its stored widget_shape when it is already registered, and IRREGULAR_1 when it
     * is not registered or the stored value is empty.
     */
    public static WidgetShape getInitialWidgetShape(Context context, int widgetId, WidgetSize widgetSize) {
        WidgetShape initShape;
        if (widgetSize != WidgetUtil.WidgetSize.MEDIUM) {
            initShape = WidgetUtil.WidgetShape.SIMPLE;
        } else {
            if (WidgetInfoUpdater.getInstance(context).isWidgetIdListContains(widgetId)) {
                String widgetShape = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId)
                        .get("widget_shape");
                // A stored name that matches no WidgetShape makes getWidgetShape(String) throw a
                // RuntimeException instead of falling back to a default.
                if (widgetShape.isEmpty()) {
                    initShape = WidgetUtil.WidgetShape.IRREGULAR_1;
                } else {
                    initShape = getWidgetShape(widgetShape);
                }
            } else {
                initShape = WidgetUtil.WidgetShape.IRREGULAR_1;
            }
        }
        return initShape;
    }

    /**
     * Same rule as getInitialWidgetShape, but it reads the shape from a WidgetInfo the caller
     * already holds and does not check whether the widget is registered.
     */
    public static WidgetShape getWidgetShape(WidgetSize widgetSize, WidgetInfoUpdater.WidgetInfo wi) {
        WidgetShape initShape;
        if (widgetSize != WidgetUtil.WidgetSize.MEDIUM) {
            initShape = WidgetUtil.WidgetShape.SIMPLE;
        } else {
            String widgetShape = wi.get("widget_shape");
            if (widgetShape.isEmpty()) {
                initShape = WidgetUtil.WidgetShape.IRREGULAR_1;
            } else {
                initShape = getWidgetShape(widgetShape);
            }
        }
        return initShape;
    }

    /**
     * Tints the bitmap in place. Drawing it onto its own canvas with a SRC_IN filter keeps each
     * pixel's alpha and replaces its color with colorId's color, so transparent areas stay
     * transparent. The bitmap must be mutable, because Canvas cannot wrap an immutable bitmap.
     */
    public static void setBitmapColorFilter(Context context, Bitmap bitmap, int colorId) {
        long startTime = System.currentTimeMillis();
        Paint paint = new Paint();
        ColorFilter colorFilter = new PorterDuffColorFilter(context.getColor(colorId), PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(colorFilter);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        Log.v(TAG, "setBitmapColorFilter [" + (System.currentTimeMillis() - startTime) + "]");
    }

    public static int getModeImageResourceId(boolean isFront, int mode) {
        int res;
        if (isFront) {
            res = R.drawable.widget_capture_selfie;
        } else {
            res = R.drawable.widget_capture_background;
        }
        return res;
    }

    /**
     * TINY gets the 1x1 border and SMALL the 2x2 border, while MEDIUM and LARGE share one border.
     * No current WidgetSize value reaches the default branch.
     */
    public static int getBackgroundImageBorderResourceId(WidgetSize size) {
        switch (size) {
            case TINY:
                return R.drawable.widget_1x1_empty_bg;
            case SMALL:
                return R.drawable.widget_2x2_empty_bg;
            case MEDIUM:
            case LARGE:
                return R.drawable.widget_saved_empty_bg;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + size.name());
        }
    }

    public static int getTextColor(Context context, boolean isLocked) {
        return context.getResources().getColor(2131101595, null);
    }

    /**
     * Create the remote view of the widget with its contents reset.
     *
     * @param context The context that the remote view is used in.
     * @param widgetId The widget id of this remote view.
     * @param widgetSize The widget's size of this remote view.
     * @param widgetShape The widget's shape of this remote view.
     *
     * @return The remote view of the widget.
     */
    public static RemoteViews getRemoteViews(Context context, int widgetId, WidgetSize widgetSize, WidgetShape widgetShape) {
        Log.i(TAG, "getRemoteViews : widgetId : " + widgetId + ", widgetSize=" + widgetSize.name());
        // The layout comes from getRemoteViewId, so an unsupported size or shape throws here
        // before any view is touched.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getRemoteViewId(widgetSize, widgetShape));

        // Each view the widget fills in later is cleared first. Resource 0 removes backgrounds,
        // empty strings clear the texts and the description, and a null bitmap empties the capture
        // image.
        remoteViews.setInt(R.id.widget_background_border, "setBackgroundResource", 0);
        remoteViews.setTextViewText(R.id.widget_mode_title, "");
        remoteViews.setTextViewText(R.id.widget_mode_lens, "");
        remoteViews.setContentDescription(R.id.widget_capture_image, "");
        remoteViews.setImageViewBitmap(R.id.widget_capture_image, null);
        remoteViews.setInt(R.id.widget_empty_image, "setBackgroundResource", 0);
        remoteViews.setInt(R.id.widget_capture_image, "setBackgroundResource", 0);

        return remoteViews;
    }

    /**
     * Only MEDIUM widgets vary by shape. IRREGULAR_1 and IRREGULAR_2 share one irregular layout,
     * and IRREGULAR_3 and IRREGULAR_4 share another. LARGE and the MEDIUM default branch return
     * the same fixed layout id.
     */
    public static int getRemoteViewId(WidgetSize widgetSize, WidgetShape widgetShape) {
        switch (widgetSize) {
            case SMALL:
                return R.layout.camera_remote_view_small;
            case MEDIUM:
                switch (widgetShape) {
                    case SIMPLE:
                        return R.layout.camera_remote_view_simple;
                    case IRREGULAR_1:
                    case IRREGULAR_2:
                        return R.layout.camera_remote_view_irregular_type_1;
                    case IRREGULAR_3:
                    case IRREGULAR_4:
                        return R.layout.camera_remote_view_irregular_type_2;
                    default:
                        return 2131558747;
                }
            case TINY:
                return R.layout.camera_remote_view_tiny;
            case LARGE:
                return 2131558747;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + widgetSize);
        }
    }

    /**
     * One sample layout per size; unlike getRemoteViewId, the shape plays no part.
     */
    public static int getSampleRemoteViewId(WidgetSize widgetSize) {
        switch (widgetSize) {
            case TINY:
                return R.layout.widget_sample_view_tiny;
            case SMALL:
                return R.layout.widget_sample_view_small;
            case MEDIUM:
                return R.layout.widget_sample_view_medium;
            case LARGE:
                return R.layout.widget_sample_view_large;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + widgetSize);
        }
    }

    /**
     * Dim overlay per size, grouped like the border and empty-photo lookups, with MEDIUM and LARGE
     * sharing one drawable.
     */
    public static int getDimmedImageResourceId(WidgetSize size) {
        switch (size) {
            case TINY:
                return R.drawable.widget_1x1_dim;
            case SMALL:
                return R.drawable.widget_2x2_dim;
            case MEDIUM:
            case LARGE:
                return R.drawable.widget_saved_dim;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + size.name());
        }
    }

    /**
     * Get the preset name with the lens value on the widget. Each setting widget may have a different lens value.
     * @param context The application context.
     * @param facing The camera facing of the widget.
     * @param widgetId The id for differentiating each setting widget.
     * @return For the front camera the preset name followed by the front label, otherwise the preset name with the lens value.
     */
    public static String getPresetNameWithLensOrFacing(Context context, int facing, int widgetId) {
        String presetName = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId).getWidgetPresetName();
        // A preset named P on the front camera yields "P | " followed by the localized front
        // label, and the stored lens value is not read in that case.
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            presetName = presetName + " | " + context.getString(R.string.media_front);
        } else {
            int lens = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId).getLensValue();
            presetName = WidgetModeList.getPresetNameWithLens(presetName, lens);
        }
        return presetName;
    }

    public static String getModeNameWithFacing(Context context, int position, int facing) {
        String modeName = "";
        // The mode entry is looked up by position in the facing's mode list. A null entry yields
        // an empty name, and only the front camera gets the " | " front suffix.
        WidgetModeList.ModeListInfo info = WidgetModeList.getModeList(facing).get(position);
        if (info != null) {
            modeName = info.getTitleString();
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                modeName = modeName + " | " + context.getString(R.string.media_front);
            }
        }
        return modeName;
    }

    /**
     * Builds the plain Intent for a widget tap. When the flag is set, it targets WidgetActivity
     * and passes the starting mode's activity name, "back" or "front", and the preset name as
     * extras. Otherwise it opens the colorful or the lockscreen configuration activity, chosen by
     * style. Both branches start a new task and clear any existing one, and every result carries
     * the widget id under EXTRA_APPWIDGET_ID.
     */
    public static Intent getIntent(Context context, boolean isGalaxyApps, int widgetId, WidgetStyle style) {
        Intent intent;
        if (isGalaxyApps) {
            intent = new Intent("com.samsung.android.app.galaxyraw.action.WIDGET_MODE_EXPERT_RAW");
            intent.setClassName(context, "com.samsung.android.app.galaxyraw.WidgetActivity");
            intent.putExtra("activity_name", getCameraActivityName(context, widgetId));
            intent.putExtra("camerafacing", getCameraFacingName(context, widgetId));
            intent.putExtra("preset_name_for_widget", getPresetName(context, widgetId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName(context, style == WidgetStyle.COLORFUL
                    ? "com.samsung.android.app.galaxyraw.setting.WidgetConfigurationActivity"
                    : "com.samsung.android.app.galaxyraw.setting.WidgetLockscreenConfigurationActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return intent;
    }

    private static String getPresetName(Context context, int widgetId) {
        return WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId).getWidgetPresetName();
    }

    /**
     * Get the PendingIntent that opens WidgetActivity or the widget configuration activity.
     *
     * @param context The context the PendingIntent is used in.
     * @param widgetId The widget id of this remote view.
     *
     * @return PendingIntent for the widget.
     */
    private static PendingIntent getPendingIntent(Context context, boolean isGalaxyApps, int widgetId, WidgetStyle style) {
        // Builds the same intent as getIntent, except that the configuration branch uses
        // FLAG_ACTIVITY_SINGLE_TOP instead of FLAG_ACTIVITY_CLEAR_TASK.
        Intent intent;
        if (isGalaxyApps) {
            intent = new Intent("com.samsung.android.app.galaxyraw.action.WIDGET_MODE_EXPERT_RAW");
            intent.setClassName(context, "com.samsung.android.app.galaxyraw.WidgetActivity");
            intent.putExtra("activity_name", getCameraActivityName(context, widgetId));
            intent.putExtra("camerafacing", getCameraFacingName(context, widgetId));
            intent.putExtra("preset_name_for_widget", getPresetName(context, widgetId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName(context, style == WidgetStyle.COLORFUL
                    ? "com.samsung.android.app.galaxyraw.setting.WidgetConfigurationActivity"
                    : "com.samsung.android.app.galaxyraw.setting.WidgetLockscreenConfigurationActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The widget id doubles as the request code, so each widget gets its own PendingIntent.
        // Without it, these intents would differ only in extras, which do not count toward
        // PendingIntent identity. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // PendingIntent for the same widget, and FLAG_IMMUTABLE stops the app that fires it from
        // filling in fields.
        return PendingIntent.getActivity(context,
                widgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static String getCameraFacingName(Context context, int widgetId) {
        int cameraFacing = WidgetInfoUpdater.getInstance(context).getCameraFacing(widgetId);
        // Only CAMERA_FACING_BACK maps to "back"; every other value, including unknown ones, is
        // sent as "front".
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? "back" : "front";
    }

    private static String getCameraActivityName(Context context, int widgetId) {
        // WidgetModeList turns the stored starting mode into an activity name, which travels in
        // the activity_name extra.
        int startingMode = WidgetInfoUpdater.getInstance(context).getStartingMode(widgetId);
        String cameraActivityName = WidgetModeList.getActivityName(startingMode);
        return cameraActivityName;
    }

    /**
     * Get the drawable's id depend on the widget's size.
     *
     * @param widgetSize The widget's size to find the corresponding id.
     *
     * @return the drawable's id depend on the widget's size.
     */
    public static int getEmptyImageResId(WidgetSize widgetSize) {
        // MEDIUM and LARGE share one placeholder, matching the border and dim lookups.
        switch (widgetSize) {
            case TINY:
                return R.drawable.widget_1x1_empty_photo;
            case SMALL:
                return R.drawable.widget_2x2_empty_photo;
            case MEDIUM:
            case LARGE:
                return R.drawable.widget_saved_empty_photo;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + widgetSize.name());
        }
    }

    public static Size getWidgetMinSize(Context context, int widgetId) {
        // Converts the launcher-reported minimum size from dp to pixels with the display density,
        // truncating the result. For example, 110dp at density 2.625 gives 288.75, so 288px. A
        // missing option reads as 0 and yields 0px.
        final Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
        final int minWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        final int minHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int widthPixcel = (int) (minWidthDp * dm.density);
        final int heightPixcel = (int) (minHeightDp * dm.density);
        Log.v(TAG, "getWidgetMinSize : dp(" + minWidthDp + ", " + minHeightDp + "), px(" + widthPixcel + ", " + heightPixcel + ")" + ", density=" + dm.density);
        return new Size(widthPixcel, heightPixcel);
    }

    /**
     * Unlike the other size lookups, MEDIUM and LARGE get distinct 4x2 and 4x4 intro images.
     */
    public static int getWelcomePageImageResourceId(WidgetSize widgetSize) {
        switch (widgetSize) {
            case TINY:
                return R.drawable.widget_1x1_intro;
            case SMALL:
                return R.drawable.widget_2x2_intro;
            case MEDIUM:
                return R.drawable.widget_4x2_intro;
            case LARGE:
                return R.drawable.widget_4x4_intro;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * SIMPLE has no mask and leaves the id at 0; getImageBitmapWithShape calls this only for the
     * other shapes.
     */
    public static int getIrregularShapeDrawableResourceId(WidgetShape widgetShape) {
        int id = 0;
        switch (widgetShape) {
            case IRREGULAR_1:
                id = R.drawable.widget_shape_clover;
                break;
            case IRREGULAR_2:
                id = R.drawable.widget_shape_stamp;
                break;
            case IRREGULAR_3:
                id = R.drawable.widget_shape_rectangular_stamp;
                break;
            case IRREGULAR_4:
                id = R.drawable.widget_shape_jigsaw_puzzle;
                break;
        }
        return id;
    }

    /**
     * Compares the text exactly and case-sensitively with each enum name. "IRREGULAR_2" parses,
     * but "irregular_2" or an empty string throws, and a null shape throws a NullPointerException
     * at equals.
     */
    public static WidgetShape getWidgetShape(String shape) {
        for (WidgetShape widgetShape : WidgetShape.values()) {
            if (shape.equals(widgetShape.name())) {
                return widgetShape;
            }
        }
        throw new RuntimeException("Not supported widget shape : " + shape);
    }

    /**
     * Get size of the given camera widget.
     *
     * @param context The context to use AppWidgetManager.
     * @param widgetId The widget id to find the size.
     *
     * @return The widget size of the given widget id.
     *
     * @throws RuntimeException if the situation is not assumed.
     */
    public static WidgetSize getWidgetSize(Context context, int widgetId) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // The row and column span counts come from the widget's option bundle under
        // launcher-specific keys, and a missing key reads as 0.
        int row = awm.getAppWidgetOptions(widgetId).getInt("semAppWidgetRowSpan");
        int column = awm.getAppWidgetOptions(widgetId).getInt("semAppWidgetColumnSpan");

        Log.v(TAG, "getWidgetSize : row=" + row + ", column=" + column);

        // A zero span, as happens when those keys are absent, is treated as SMALL instead of
        // failing.
        if (row == 0 || column == 0) {
            return WidgetSize.SMALL;
        }

        // With one row, 1 column is TINY and 2 to 4 columns are SMALL. With two rows, 2 columns is
        // MEDIUM, 3 columns is MEDIUM unless easy mode is on, and 4 or 5 columns are LARGE. Any
        // other combination, such as 3x3 or 1x5, breaks out to the exception.
        switch (row) {
            case 1:
                switch (column) {
                    case 1:
                        return WidgetSize.TINY;
                    case 2:
                    case 3:
                    case 4:
                        return WidgetSize.SMALL;
                }
                break;
            case 2:
                switch (column) {
                    case 2:
                        return WidgetSize.MEDIUM;
                    case 3:
                        if (!Util.isEasyMode(context)) {
                            return WidgetSize.MEDIUM;
                        }
                        // fall through: easy mode uses the large layout
                    case 4:
                    case 5:
                        return WidgetSize.LARGE;
                }
                break;
        }

        throw new RuntimeException("Not supported widget size : " + row + "x" + column);
    }

    /**
     * Checkout the uri is available.
     *
     * @param uri thumbnail uri
     *
     * @return It returns true if the file does not exist. Otherwise, or if the query fails, it returns false.
     */
    private static boolean isUriAvailable(Context context, String uri) {
        // Queries the uri with no projection, only to count its rows. A null cursor or zero rows
        // counts as missing and returns true. Callers read true as needing a refresh, so a query
        // that throws returns false and leaves the widget out.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null)) {
            if (cursor == null || cursor.getCount() <= 0) {
                Log.i(TAG, "isUriAvailable : file is not exit " + uri);
                return true;
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "isUriAvailable cursor failed." + e);
            return false;
        }
        return false;
    }

    /**
     * Each call builds a fresh LatestMediaContent and runs updateAllWidgetDirectories(null) before
     * updateLatestMedia; an absent latest uri becomes "".
     */
    private static String getLatestUri(Context context, String widgetDirectory) {
        LatestMediaContent mediaContent = new LatestMediaContent(context.getContentResolver());
        mediaContent.updateAllWidgetDirectories(null);
        mediaContent.updateLatestMedia(widgetDirectory);
        Uri uri = mediaContent.getUri();
        return (uri != null) ? uri.toString() : "";
    }

    /**
     * Check whether the widget's thumbnail needs to be updated.
     * For a widget using the recent image the latest media uri is compared with the saved one.
     *
     * @param context context
     * @param wi widgetinfo
     *
     * @return true if the thumbnail needs to be updated, otherwise false.
     */
    private static boolean isNeedToAddContentsChangedList(Context context, WidgetInfo wi) {
        String prevUri = getWidgetThumbnailUri(wi);
        boolean result;
        // A recent-image widget counts as changed when the directory's newest uri differs from the
        // saved one, or when no newest uri exists at all (""). For example, saved uri A with
        // newest uri B gives true, while A with A gives false. A selected-image widget counts as
        // changed only when its saved uri no longer resolves to a row.
        if (isWidgetUsingRecentImage(wi)) {
            String currUri = getLatestUri(context, getDirectoryWithStorageInfo(wi));
            result = "".equals(currUri) || !Objects.equals(currUri, prevUri);
        } else {
            result = isUriAvailable(context, prevUri);
        }
        return result;
    }

    /**
     * Check whether the method already cached the uri as changed.
     *
     * @param thumbnailsNeedToUpdate cached the files are will be changed.
     * @param key uri
     *
     * @return false if there is no cached uri, Otherwise it returns true.
     */
    private static boolean isUriAlreadyAdded(HashMap<String, Boolean> thumbnailsNeedToUpdate, String key) {
        // Only a stored TRUE counts. A key cached as FALSE, or not cached at all, makes the caller
        // run the full check again.
        if (thumbnailsNeedToUpdate.get(key) != null && Boolean.TRUE.equals(thumbnailsNeedToUpdate.get(key))) {
            return true;
        }
        return false;
    }

    /**
     * Get the ids of the widgets whose thumbnail needs to be updated.
     *
     * @param context The context to use AppWidgetManager and ContentResolver.
     *
     * @return contents changed list.
     */
    private static List<Integer> getContentsChangedList(Context context) {
        List<Integer> widgetIdList = WidgetInfoUpdater.getInstance(context).getWidgetIdList();
        List<Integer> contentsChangedList = new ArrayList<>();
        HashMap<String, Boolean> thumbnailsNeedToUpdate = new HashMap<>();

        // Widgets are visited in the updater's list order, and the map lets widgets that share a
        // thumbnail uri reuse a positive answer. If widgets 5 and 7 both show uri X and 5 needs
        // updating, 7 is added without another query. A negative answer is stored as FALSE, which
        // isUriAlreadyAdded ignores, so the next widget with that uri is checked again.
        for (int widgetId : widgetIdList) {
            WidgetInfo wi = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId);
            String key = getWidgetThumbnailUri(wi);
            if (isUriAlreadyAdded(thumbnailsNeedToUpdate, key)) {
                contentsChangedList.add(widgetId);
                continue;
            }
            boolean result = isNeedToAddContentsChangedList(context, wi);
            if (result) {
                contentsChangedList.add(widgetId);
            }
            thumbnailsNeedToUpdate.put(key, result);
        }
        return contentsChangedList;
    }

    /**
     * Returns true when the widget shows the recent image of its directory instead of a selected image.
     *
     * @param wi widget information
     */
    private static boolean isWidgetUsingRecentImage(WidgetInfo wi) {
        // A value of 0 in the change-background field means the recent image is used; any non-zero
        // value means a selected image.
        return wi.getChangeBackgroundImage() == 0;
    }

    /**
     * @param wi widget information
     *
     * @return recent image's uri if the widget uses the recent image, otherwise the selected image's uri.
     */
    private static String getWidgetThumbnailUri(WidgetInfo wi) {
        if (isWidgetUsingRecentImage(wi)) {
            return wi.getBackgroundRecentImageUri();
        } else {
            return wi.getBackgroundSelectedImageUri();
        }
    }

    /**
     * This makes a hashMap to cache the thumbnail data that will be used.
     *
     * @param context The context to use AppWidgetManager and ContentResolver
     * @param widgetIdList widget id list
     *
     * @return hashMap that contains thumbnail bitmap with specific uriString
     */
    private static HashMap<String, ThumbnailData> makeThumbnailCacheMap(Context context, List<Integer> widgetIdList) {
        HashMap<String, ThumbnailData> map = new HashMap<>();
        // Widgets that share a key share one ThumbnailData, so each directory or selected uri is
        // loaded once per call, and widgets with an empty key get no entry. The first widget seen
        // for a key decides how the data is loaded, for example whether an in-memory selected
        // bitmap is used.
        for (int widgetId : widgetIdList) {
            WidgetInfo wi = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId);
            String key = getThumbnailCacheMapKey(wi);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (map.get(key) == null) {
                map.put(key, getThumbnailData(context, wi));
            } else {
                Log.i(TAG, "makeThumbnailMap : found from key " + key + ", " + widgetId);
            }
        }
        return map;
    }

    private static String getThumbnailCacheMapKey(WidgetInfo wi) {
        // Recent-image widgets are keyed by their directory with storage info, and selected-image
        // widgets by the selected uri string. An empty uri gives "", which makeThumbnailCacheMap
        // skips.
        if (isWidgetUsingRecentImage(wi)) {
            return getDirectoryWithStorageInfo(wi);
        } else {
            String uriString = wi.getBackgroundSelectedImageUri();
            if (TextUtils.isEmpty(uriString)) {
                return "";
            }
            Uri uri = Uri.parse(uriString);
            if (uri == null) {
                return "";
            }
            return uriString;
        }
    }
    
    /**
     * Save the thumbnails of widgets that need to be updated.
     *
     * @param context The context to use AppWidgetManager and ContentResolver.
     */
    public static void saveRecentImageUri(Context context) {
        Log.i(TAG, "saveRecentImageUri");
        // Runs in three steps: find the widgets whose content changed, load one thumbnail per
        // shared key for them, then save a uri and a bitmap for each recent-image widget that has
        // loaded data. Selected-image widgets are listed and loaded here but not saved.
        List<Integer> widgetIdList = getContentsChangedList(context);
        HashMap<String, ThumbnailData> map = makeThumbnailCacheMap(context, widgetIdList);
        for (int widgetId : widgetIdList) {
            WidgetInfo wi = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId);
            String key = getThumbnailCacheMapKey(wi);
            if (isWidgetUsingRecentImage(wi)) {
                ThumbnailData thumbnail = map.get(key);
                if (thumbnail != null) {
                    WidgetInfoUpdater.getInstance(context).saveRecentImageUri(context, widgetId, thumbnail.getUri());
                    // The saved bitmap comes from a new latest-media query for the directory,
                    // while the uri saved with it comes from the cached thumbnail.
                    Bitmap bitmap = getLatestMediaThumbnail(context, getDirectoryWithStorageInfo(wi)).getBitmap();
                    WidgetInfoUpdater.getInstance(context).saveRecentImage(context, widgetId, bitmap, thumbnail.getUri());
                }
            }
        }
    }

    public static void saveRecentImageUri(Context context, String widgetDirectory, String recentUri) {
        Log.i(TAG, "saveRecentImageUri");
        // The thumbnail is loaded on the first matching widget and reused for the rest, so nothing
        // is loaded when no recent-image widget uses widgetDirectory. Each match gets recentUri
        // saved as its recent uri, but its bitmap is saved with the uri of the loaded thumbnail.
        ThumbnailData thumbnail = null;
        for (int widgetId : WidgetInfoUpdater.getInstance(context).getWidgetIdList()) {
            WidgetInfo wi = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId);
            if (isWidgetUsingRecentImage(wi) && Objects.equals(widgetDirectory, getDirectoryWithStorageInfo(wi))) {
                WidgetInfoUpdater.getInstance(context).saveRecentImageUri(context, widgetId, recentUri);
                if (thumbnail == null) {
                    thumbnail = getLatestMediaThumbnail(context, widgetDirectory);
                }
                WidgetInfoUpdater.getInstance(context).saveRecentImage(context, widgetId, thumbnail.getBitmap(), thumbnail.getUri());
            }
        }
    }

    public static List<Integer> saveRecentImageUri(Context context, String widgetDirectory, Bitmap bitmap, String recentUri) {
        Log.i(TAG, "saveRecentImageUri");
        List<Integer> contentsChangedList = new ArrayList<>();
        for (int widgetId : WidgetInfoUpdater.getInstance(context).getWidgetIdList()) {
            WidgetInfo wi = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId);
            // Only recent-image widgets whose directory with storage info equals widgetDirectory
            // are touched. Each gets the given bitmap and uri on its WidgetInfo through
            // saveRecentBitmap, without any media query, and their ids are returned.
            if (isWidgetUsingRecentImage(wi) && Objects.equals(widgetDirectory, getDirectoryWithStorageInfo(wi))) {
                wi.saveRecentBitmap(bitmap, recentUri);
                contentsChangedList.add(widgetId);
            }
        }
        return contentsChangedList;
    }

    public static List<Integer> saveRecentImageUri(Context context, List<Integer> widgetIdList) {
        Log.v(TAG, "saveRecentImageUri : widgetIdList=" + widgetIdList);
        List<Integer> contentsChangedList = new ArrayList<>();
        // Unlike the no-argument overload, this takes the given ids as they are instead of
        // checking them for changes. It saves the cached thumbnail's bitmap and uri in one call
        // and returns only the recent-image widgets that had an entry in the map.
        HashMap<String, ThumbnailData> map = makeThumbnailCacheMap(context, widgetIdList);
        for (int widgetId : widgetIdList) {
            WidgetInfo wi = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId);
            String key = getThumbnailCacheMapKey(wi);
            if (isWidgetUsingRecentImage(wi)) {
                ThumbnailData thumbnail = map.get(key);
                if (thumbnail != null) {
                    WidgetInfoUpdater.getInstance(context).saveRecentImage(context, widgetId, thumbnail.getBitmap(), thumbnail.getUri());
                    contentsChangedList.add(widgetId);
                }
            }
        }
        return contentsChangedList;
    }

    public static ThumbnailData getLatestMediaThumbnail(Context context, String widgetDirectory) {
        final long startTime = System.currentTimeMillis();
        final LatestMediaContent mediaContent = new LatestMediaContent(context.getContentResolver());
        // The widget directory list is refreshed before the thumbnail is read, and the uri is
        // taken from the same LatestMediaContent after getWidgetThumbnail.
        mediaContent.updateAllWidgetDirectories(null);
        final Bitmap bitmapData = mediaContent.getWidgetThumbnail(context, widgetDirectory);
        final Uri uri = mediaContent.getUri();
        Log.i(TAG, "getLatestMediaThumbnail : " + uri + " [" + (System.currentTimeMillis() - startTime) + "]");
        // A null uri becomes "", but the bitmap is kept either way and may itself be null.
        return (uri != null) ?
                new ThumbnailData(bitmapData, mediaContent.getUri().toString()) :
                new ThumbnailData(bitmapData, "");
    }

    private static String getDirectoryWithStorageInfo(WidgetInfo wi) {
        // Combines the widget's save-to directory and storage through WidgetInfoUpdater. This
        // string serves both as the cache key and as the directory in latest-media queries, and
        // widgets are matched to a directory by comparing it for equality.
        return WidgetInfoUpdater.getWidgetDirectoryWithStorageInfo(wi.getSaveTo(), wi.getStorage());
    }

    public static ThumbnailData getThumbnailData(Context context, WidgetInfo wi) {
        // The order of preference is a selected bitmap the WidgetInfo already holds, then the
        // latest image of the widget's directory for recent-image widgets, then a thumbnail loaded
        // from the selected uri. A held bitmap wins even for a recent-image widget, and the last
        // case can carry a null bitmap when the uri is empty or unreadable.
        final Bitmap selectedImageBitmap = wi.getSelectedBitmap();
        if (selectedImageBitmap != null) {
            return new ThumbnailData(selectedImageBitmap, wi.getBackgroundSelectedImageUri());
        } else if (isWidgetUsingRecentImage(wi)) {
            return getLatestMediaThumbnail(context, getDirectoryWithStorageInfo(wi));
        } else {
            return new ThumbnailData(getWidgetSelectedImageThumbnail(context, wi.getBackgroundSelectedImageUri()),
                    wi.getBackgroundSelectedImageUri());
        }
    }

    private static Bitmap getWidgetSelectedImageThumbnail(Context context, String selectedImageUri) {
        // An empty or null uri string returns null before any query runs.
        if (TextUtils.isEmpty(selectedImageUri)) {
            return null;
        }

        Uri uri = Uri.parse(selectedImageUri);
        if (uri == null) {
            return null;
        }

        return getThumbnailData(context, uri);
    }

    /**
     * Get an item's thumbnail data from given Uri.
     *
     * @param context The context whose ContentResolver sends the query.
     * @param uri The Uri to get the thumbnail's data.
     *
     * @return The item's thumbnail data from the given Uri.
     * Return null if no data is found or the given uri is invalid.
     */
    private static Bitmap getThumbnailData(Context context, Uri uri) {
        // Only width and height are queried, so the thumbnail can be requested at a size capped by
        // getImageThumbnailSize; if the cursor has several rows, only the first is used.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT }, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();

                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // and the outer RuntimeException handler turns that into a null result.
                int index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH);
                int widthSize = cursor.getInt(index);
                index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT);
                int heightSize = cursor.getInt(index);

                Bitmap thumbnail;
                Size size = getImageThumbnailSize(widthSize, heightSize);

                try {
                    thumbnail = context.getContentResolver()
                            .loadThumbnail(uri, size, null);
                } catch (IOException e) {
                    Log.e(TAG, "getBitmap: IOException");
                    return null;
                }

                return thumbnail;

            } else {
                Log.e(TAG, "getBitmap: Invalid uri " + uri);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "getBitmap: Cursor failed.");
        }
        // Reached for a null or empty cursor and for any RuntimeException from the query or the
        // cursor; try-with-resources closes the cursor on every path.
        return null;
    }

    /**
     * Caps the longer edge at THUMBNAIL_MAX_SIZE and scales the other edge to keep the aspect
     * ratio. For example, 4000x3000 becomes 1920x1440, 3000x4000 becomes 1440x1920, and a square
     * 2500x2500 takes the first branch and becomes 1920x1920. Sizes whose longer edge is at most
     * 1920, including 0x0, come back unchanged.
     */
    private static Size getImageThumbnailSize(int widthSize, int heightSize) {
        int thumbnailWidth = widthSize;
        int thumbnailHeight = heightSize;

        if (widthSize >= heightSize && widthSize > THUMBNAIL_MAX_SIZE) {
            // Multiplying before dividing keeps precision: 3000*1920/4000 gives 1440, whereas
            // 3000/4000*1920 would give 0 in integer arithmetic.
            thumbnailHeight = thumbnailHeight * THUMBNAIL_MAX_SIZE / widthSize;
            thumbnailWidth = THUMBNAIL_MAX_SIZE;
        } else if (widthSize < heightSize && heightSize > THUMBNAIL_MAX_SIZE) {
            thumbnailWidth = thumbnailWidth * THUMBNAIL_MAX_SIZE / heightSize;
            thumbnailHeight = THUMBNAIL_MAX_SIZE;
        }
        return SizeFactory.create(thumbnailWidth, thumbnailHeight);
    }
}
