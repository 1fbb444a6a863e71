/*
 * Static helpers for a camera app: geometry conversions between display, preview and sensor
 * coordinates, lens-focus and zoom arithmetic, file-name handling, and queries or toggles of
 * system state such as keyguard, network, display output, brightness, vibration and user settings.
 * Most methods stand alone and read system services or settings through the Context they are
 * given. A few share mutable static state. The auto-brightness flag pairs enable and disable
 * calls, and the vibrator instance is built once and reused. The ND filter list and cutout setting
 * are stored by setters and handed back by getters. The crop-region helpers feed
 * getNormalizedMatrix, and the file-name helpers feed regenerateFileNameIfExists.
 */
package com.samsung.android.app.galaxyraw.util;

import android.accounts.Account;
import com.samsung.android.compat.Sem;
import com.samsung.android.compat.SemMagnitudeType;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.hardware.display.SemMdnieManager;
import com.samsung.android.tsp.SemTspStateManager;

import app.camera.config.CameraFeature;
import app.camera.config.CameraUiFeature;
import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class Util {
    public static final double ASPECT_RATIO_TOLERANCE = 0.016d;
    public static final float AUTO_BRIGHTNESS_LOW_LIMIT = 120.0f;
    private static final String BINARY_VERSION = "ro.product.build.version.incremental";
    private static final float DEFAULT_PADDING = 1.0f;
    /**
     * True only when the ro.product_ship property reads false; if the property is absent its
     * default of true makes DEBUG false.
     */
    public static final boolean DEBUG = !SemSystemProperties.getBoolean("ro.product_ship", true);
    public static final String INDEX_FAR = "far";
    public static final String INDEX_MID1 = "mid1";
    public static final String INDEX_MID2 = "mid2";
    public static final String INDEX_NEAR = "near";
    /**
     * One Binder instance per process, passed as the token on every setLcdFlashMode call, enable
     * and disable alike.
     */
    private static final Binder mLCDFlashModeBinder = new Binder();
    private static final List<String> mJapanMccList = Arrays.asList("440", "441");
    /**
     * Cached system vibrator, built by reflection on the first disableVibrator call and reused
     * afterwards.
     */
    private static Object mVibratorInstance = null;
    /**
     * Records whether enableAutoBrightnessLimit(true) actually set a lower limit, so that the
     * matching disable call resets the limit only in that case.
     */
    private static boolean mIsAutoBrightnessLowerLimitChanged = false;
    /**
     * Sorted ND filter intensity keys, replaced wholesale by setNdFilterIntensityList; starts
     * empty.
     */
    private static ArrayList<Integer> ndFilterIntensityList = new ArrayList<>();
    /**
     * Stored as given by setCameraCutoutSetting and returned by getCameraCutoutSetting; no range
     * is checked.
     */
    private static int mCameraCutoutSetting = 0;
    private static final String NEWLINE = "\n";
    private static final String TAG = "GalaxyRawUtil";
    private static final String PRODUCT_NAME_KEY = "ro.product.product.name";
    /**
     * User id compared in isMaintenanceUser to choose between the two root directories below.
     */
    private static final int MAINTENANCE_MODE_USER = 77;
    private static final String ROOT_DIRECTORY_PATH = "/data/sec";
    private static final String ROOT_DIRECTORY_PATH_MAINTENANCE = "/data/sec_maintenance";
    public static final int ROUTE_TYPE_REMOTE_DISPLAY = 4; // MediaRouter.ROUTE_TYPE_REMOTE_DISPLAY

    /**
     * Private so the class is used only through its static members.
     */
    private Util() {
    }

    /**
     * Maps a focus distance to a lens position by linear interpolation between two calibration
     * distances. An input equal to distance1 yields lensMaxPosition and one equal to distance2
     * yields lensMinPosition, because all three distances are turned into lens movements and the
     * input's movement is measured from distance1's. Example: movements 0 for distance1, 1000 for
     * distance2 and 500 for the input, with max 0 and min 400, give (400 − 0) × 500 / 1000 + 0 =
     * 200. If both calibration distances give the same movement the divisor is zero and the result
     * is infinite or NaN.
     */
    public static double GetAfCodeFromDistance(int input, int lensMaxPosition, int lensMinPosition, float distance1, float distance2, double hyperfocalDistance) {
        float distance1Focus = GetAfDistance2LensMovement(distance1, hyperfocalDistance);
        float distance2Focus = GetAfDistance2LensMovement(distance2, hyperfocalDistance);

        float inputLensMovement = (float) (GetAfDistance2LensMovement(input, hyperfocalDistance) - distance1Focus);
        double adjust = (lensMinPosition - lensMaxPosition) * inputLensMovement / (distance2Focus - distance1Focus) + lensMaxPosition;
        return adjust;
    }

    /**
     * Converts a distance to a lens movement as hyperfocal² × 1000 / (distance − hyperfocal). A
     * distance equal to the hyperfocal distance, once both are scaled by 1000 and truncated to
     * long, returns 0 instead of dividing by zero. A distance below the hyperfocal distance gives
     * a negative quotient that Math.max clamps to 0. Example: hyperfocal 2 and distance 4 give 4 ×
     * 1000 / 2 = 2000; distance 1 gives 0.
     */
    private static float GetAfDistance2LensMovement(float distance, double hyperfocalDistance) {
        if ((long) (distance * 1000.0) == (long) (hyperfocalDistance * 1000.0)) {
            return 0.0F;
        }
        return (float) Math.max(0.0, hyperfocalDistance * hyperfocalDistance * 1000.0 / (distance - hyperfocalDistance));
    }

    /**
     * Checks the upper bound before the lower one; callers should pass min ≤ max, because
     * otherwise the result depends on which check fires first.
     */
    public static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * With min ≤ max this matches the int overload; when min > max this form returns max for every
     * x.
     */
    public static float clamp(float x, float min, float max) {
        return Math.min(Math.max(min, x), max);
    }

    /**
     * Divides the longer side by the shorter, so the ratio is at least 1 and the same for portrait
     * and landscape: 1920 × 1080 and 1080 × 1920 both give about 1.778. A zero side produces
     * infinity, or NaN when both sides are zero.
     */
    public static float calculateRatio(int x, int y) {
        return (float) Math.max(x, y) / Math.min(x, y);
    }

    /**
     * Turns a Surface rotation constant into 0, 90, 180 or 270 degrees, with unknown values
     * falling to 0; getDeviceOrientation differs by returning -90 for ROTATION_270.
     */
    public static int convertDisplayRotationToCameraOrientation(int orientation) {
        switch (orientation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * Returns a copy of activeArraySize inset symmetrically so that its long-to-short ratio
     * matches the preview's; both ratios come from calculateRatio, so orientation is ignored.
     * AspectRatio.compareRatio decides the branch: negative shrinks the height, positive shrinks
     * the width, zero leaves the copy unchanged.
     */
    public static Rect getCropRegionByPreviewAspectRatio(Rect activeArraySize, Rect previewRect) {
        float previewAspectRatio = calculateRatio(previewRect.width(), previewRect.height());
        Rect cropRegion = RectFactory.create(activeArraySize);
        boolean hasCropX = false;
        boolean hasCropY = false;

        float cropAspectRatio = calculateRatio(cropRegion.width(), cropRegion.height());
        int cmp = AspectRatio.compareRatio(cropAspectRatio, previewAspectRatio);
        if (cmp < 0) {
            hasCropY = true;
        } else if (cmp > 0) {
            hasCropX = true;
        }

        int xPadding = 0;
        int yPadding = 0;
        if (hasCropX) {
            // shrink width
            xPadding = (int) ((cropRegion.width() - (cropRegion.height() * previewAspectRatio)) / 2);
        } else if (hasCropY) {
            // shrink height
            yPadding = (int) ((cropRegion.height() - (cropRegion.width() / previewAspectRatio)) / 2);
        }
        // Insets each side by the padding, so twice the value is removed in total. When the height
        // branch runs, 4000 × 3000 against a 16:9 preview gives yPadding (3000 − 4000 / 1.778) / 2
        // = 375, leaving 4000 × 2250. When the width branch runs, 4000 × 2250 against a 4:3
        // preview gives xPadding (4000 − 2250 × 1.333) / 2 = 500, leaving 3000 × 2250.
        cropRegion.inset(xPadding, yPadding);
        return cropRegion;
    }

    /**
     * Same inset as the two-argument overload, except that when smallRegion is false and the
     * preview is wider than tall, the target ratio becomes height / width. That ratio is below 1,
     * so the kept region is taller than wide.
     */
    public static Rect getCropRegionByPreviewAspectRatio(Rect activeArraySize, Rect previewRect, boolean smallRegion) {
        float previewAspectRatio = calculateRatio(previewRect.width(), previewRect.height());
        Rect cropRegion = RectFactory.create(activeArraySize);
        boolean hasCropX = false;
        boolean hasCropY = false;
        float cropAspectRatio = calculateRatio(cropRegion.width(), cropRegion.height());
        if (!smallRegion && previewRect.width() > previewRect.height()) {
            previewAspectRatio = (float) previewRect.height() / previewRect.width();
        }

        int cmp = AspectRatio.compareRatio(cropAspectRatio, previewAspectRatio);
        if (cmp < 0) {
            hasCropY = true;
        } else if (cmp > 0) {
            hasCropX = true;
        }

        int xPadding = 0;
        int yPadding = 0;
        if (hasCropX) {
            // shrink width
            xPadding = (int) ((cropRegion.width() - (cropRegion.height() * previewAspectRatio)) / 2);
        } else if (hasCropY) {
            // shrink height
            yPadding = (int) ((cropRegion.height() - (cropRegion.width() / previewAspectRatio)) / 2);
        }
        // With the inverted ratio the width branch keeps a portrait-shaped area: 4000 × 3000
        // against a 1920 × 1080 preview uses 0.5625, giving xPadding (int) ((4000 − 3000 × 0.5625)
        // / 2) = 1156 and leaving 1688 × 3000.
        cropRegion.inset(xPadding, yPadding);
        return cropRegion;
    }

    /**
     * Get matrix for converting from touch coordinate system to camera's
     * driver coordinate system.
     * @param activeArraySize The size of the active pixel array.
     * @param displaySize The size of the viewfinder.
     * @param previewRect The rect of the preview area in the viewfinder.
     * @return The matrix of touch coordinate system to camera's driver
     * coordinate system.
     */
    public static Matrix getNormalizedMatrix(Rect activeArraySize, Rect displaySize, Rect previewRect) {
        Matrix matrix = MatrixFactory.create();
        // The crop region is computed on the display rect, not on the sensor array;
        // activeArraySize contributes only the scale factor below.
        Rect info = getCropRegionByPreviewAspectRatio(displaySize, previewRect);
        float scalex = (float) displaySize.width() / activeArraySize.width();
        float scaley = (float) displaySize.height() / activeArraySize.height();
        // The smaller of the two scales keeps the aspect ratio, e.g. a 1920 × 1080 display over a
        // 4000 × 3000 array gives min(0.48, 0.36) = 0.36.
        float scaleX = Math.min(scalex, scaley);

        // Scales about the crop region's centre, so the centre stays put while other points move
        // toward or away from it. The post calls must keep this order because each one applies
        // after the previous.
        matrix.postTranslate(-1 * info.centerX(), -1 * info.centerY());
        matrix.postScale(scaleX, scaleX);
        matrix.postTranslate(info.centerX(), info.centerY());

        // Moves the crop region's top-left to the origin, stretches its width and height to 2000
        // units each, then shifts by −1000, so the region spans −1000 to 1000 on both axes.
        // Example: for a 1920 × 1080 crop region at the origin, its centre (960, 540) maps to
        // (1000, 1000) and then to (0, 0).
        matrix.postTranslate(-info.left, -info.top);
        matrix.postScale((2000f / info.width()), (2000f / info.height()));
        matrix.postTranslate(-1000f, -1000f);

        return matrix;
    }

    /**
     * Same transform as the three-argument version, but the crop region comes from the smallRegion
     * overload, so with smallRegion false and a landscape preview the normalised window is the
     * portrait-shaped region that overload returns.
     */
    public static Matrix getNormalizedMatrix(Rect activeArraySize, Rect displaySize, Rect previewRect, boolean smallRegion) {
        Matrix matrix = MatrixFactory.create();
        Rect info = getCropRegionByPreviewAspectRatio(displaySize, previewRect, smallRegion);
        float scalex = (float) displaySize.width() / activeArraySize.width();
        float scaley = (float) displaySize.height() / activeArraySize.height();
        float scaleX = Math.min(scalex, scaley);

        matrix.postTranslate(-1 * info.centerX(), -1 * info.centerY());
        matrix.postScale(scaleX, scaleX);
        matrix.postTranslate(info.centerX(), info.centerY());

        matrix.postTranslate(-info.left, -info.top);
        matrix.postScale((2000f / info.width()), (2000f / info.height()));
        matrix.postTranslate(-1000f, -1000f);

        return matrix;
    }

    /**
     * For 90 and 270 degrees, builds a rect with the preview's width and height swapped and
     * centred in displaySize; other rotations return previewRect itself, not a copy. Example: a
     * 1440 × 1080 preview in a 1080 × 2400 display gives paddings 0 and 480 and the rect (0, 480,
     * 1080, 1920).
     */
    public static Rect getRotatedPreviewRect(int previewRotation, Size displaySize, Rect previewRect) {
        int width = previewRect.bottom - previewRect.top;
        if (previewRotation == 90 || previewRotation == 270) {
            int rotatedXPadding = (displaySize.getWidth() - width) / 2;
            int rotatedYPadding = (displaySize.getHeight() - previewRect.width()) / 2;
            return RectFactory.create(rotatedXPadding, rotatedYPadding,
                    rotatedXPadding + width, rotatedYPadding + previewRect.width());
        }
        return previewRect;
    }

    /**
     * Asks the system to dismiss the keyguard for this activity without a callback; nothing
     * happens when no KeyguardManager is available.
     */
    public static void requestDismissKeyguard(Activity activity) {
        Log.v(TAG, "requestDismissKeyguard");
        KeyguardManager km = (KeyguardManager) activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            km.requestDismissKeyguard(activity, null);
        }
    }

    /**
     * The action runs only from onDismissSucceeded, so an error or a cancelled dismissal never
     * runs it; with no KeyguardManager the action is dropped.
     */
    public static void requestDismissKeyguard(Activity activity, Runnable action) {
        Log.v(TAG, "requestDismissKeyguard");
        KeyguardManager km = (KeyguardManager) activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            km.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    action.run();
                }
            });
        }
    }

    /**
     * Returns the view's position along the axis that is vertical for the given preview rotation:
     * the window x for 90, x mirrored against displayWidth for -90, and the window y otherwise.
     */
    public static int getViewAbsolutePositionY(View view, int previewRotation, int displayWidth) {
        int[] viewAbsolutePosition = new int[2];
        view.getLocationInWindow(viewAbsolutePosition);
        if (previewRotation == 90) {
            return viewAbsolutePosition[0];
        } else if (previewRotation == -90) {
            // The view's own width is subtracted only when the view itself is rotated. The
            // rotation is truncated to int, so a rotation with magnitude below one degree counts
            // as none. Example: displayWidth 1080, x 100, width 200 and a rotated view give 1080 −
            // 100 − 200 = 780.
            int viewWidth = ((int) view.getRotation() == 0 ? 0 : view.getWidth());
            return displayWidth - viewAbsolutePosition[0] - viewWidth;
        } else {
            return viewAbsolutePosition[1];
        }
    }

    /**
     * Same mapping for a rect, whose left and top stand in for the window location; in the -90
     * case the rect width is always subtracted, unlike in the view overload.
     */
    public static int getViewAbsolutePositionY(Rect rect, int previewRotation, int displayWidth) {
        int[] viewAbsolutePosition = new int[] {rect.left, rect.top};
        if (previewRotation == 90) {
            return viewAbsolutePosition[0];
        } else if (previewRotation == -90) {
            return displayWidth - viewAbsolutePosition[0] - rect.width();
        } else {
            return viewAbsolutePosition[1];
        }
    }

    /**
     * Mirrors inputRect horizontally in place across size's width, leaving top and bottom
     * unchanged; the locals named top and bottom hold the old left and right. Example: width 1000
     * turns left 100, right 300 into left 700, right 900. Returns false and changes nothing when
     * either argument is null.
     */
    public static boolean convertRectToHorizontalFlippedRect(Rect inputRect, Size size) {
        if (inputRect != null && size != null) {
            int top = inputRect.left;
            int bottom = inputRect.right;
            inputRect.left = size.getWidth() - bottom;
            inputRect.right = size.getWidth() - top;
            return true;
        }
        return false;
    }

    /**
     * Returns true whatever the resolver reports as the number of deleted rows; exceptions from
     * the resolver are not caught.
     */
    public static boolean deleteFile(Context context, Uri uri) {
        context.getContentResolver().delete(uri, null, null);
        return true;
    }

    /**
     * Reports File.delete's result, logging when it is false.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (!file.delete()) {
            Log.e(TAG, "deleteFile: failed to delete file!");
            return false;
        }
        return true;
    }

    /**
     * Deletes each URI in order and ignores each row count; a throw from the resolver stops the
     * loop and leaves later URIs untouched.
     */
    public static boolean deleteFiles(Context context, Uri[] uriArr) {
        ContentResolver resolver = context.getContentResolver();
        for (int i = 0; i < uriArr.length; i++) {
            resolver.delete(uriArr[i], null, null);
        }
        return true;
    }

    /**
     * The flag is forwarded as the mute argument for the notification vibration type, so true
     * requests muting. Reflection failures of the listed kinds are logged and swallowed.
     */
    public static void disableVibrator(boolean enable) {
        Log.d(TAG, "disableVibrator : " + enable);
        try {
            Class<?> vibClass = Class.forName("android.os.Vibrator");
            Class<?> sysVibClass = Class.forName("android.os.SystemVibrator");
            if (mVibratorInstance == null) {
                // Created once and kept in mVibratorInstance for later calls.
                mVibratorInstance = sysVibClass.newInstance();
            }
            Method semSetVibrationMute = vibClass.getMethod("semSetVibrationMute", new Class[] { SemMagnitudeType.class, boolean.class });
            semSetVibrationMute.invoke(mVibratorInstance, SemMagnitudeType.TYPE_NOTIFICATION, enable);
        } catch (IllegalAccessException | ClassNotFoundException | InstantiationException | NoSuchMethodException
                | SecurityException | IllegalArgumentException | InvocationTargetException e) {
            Log.e(TAG, "failed to disable vibrator");
        }
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
     */
    public static boolean doubleEquals(double x, double y) {
        return Double.compare(x, y) == 0;
    }

    /**
     * Sets a lower auto-brightness limit only when the screen is in automatic brightness mode, and
     * records that in mIsAutoBrightnessLowerLimitChanged. Disabling passes -1 for both limits only
     * if that flag is set, then clears it. Calls should come in enable-then-disable pairs, since a
     * second enable overwrites the flag.
     */
    public static void enableAutoBrightnessLimit(Context context, boolean enable) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (enable) {
            // The default of 1 equals SCREEN_BRIGHTNESS_MODE_AUTOMATIC, so if the setting cannot
            // be read the mode is treated as automatic.
            int screenBrightnessMode = 1;
            try {
                screenBrightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Settings.SettingNotFoundException e) {
                Log.e(TAG, "enableAutoBrightnessLimit : failed to get SCREEN_BRIGHTNESS_MODE.");
            }
            if (screenBrightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // 120 / 255 ≈ 0.47 is AUTO_BRIGHTNESS_LOW_LIMIT as a fraction of the 255 scale; -1
                // is the same value the disable branch passes for both limits.
                Sem.semSetAutoBrightnessLimit(powerManager, 120.0f / 255.0f, -1.0f);
                mIsAutoBrightnessLowerLimitChanged = true;
            } else {
                mIsAutoBrightnessLowerLimitChanged = false;
            }
            Log.d(TAG, "enableAutoBrightnessLimit : true, SCREEN_BRIGHTNESS_MODE - " + screenBrightnessMode
                    + ", lower limit changed - " + mIsAutoBrightnessLowerLimitChanged);
        } else {
            if (mIsAutoBrightnessLowerLimitChanged) {
                Sem.semSetAutoBrightnessLimit(powerManager, -1.0f, -1.0f);
            }
            Log.d(TAG, "enableAutoBrightnessLimit : false, lower limit changed - " + mIsAutoBrightnessLowerLimitChanged);
            mIsAutoBrightnessLowerLimitChanged = false;
        }
    }

    /**
     * Acts only when the IS_COUNTRY_JAPAN feature is supported and the blue_light_filter system
     * setting is 1. Enabling passes the stored opacity as the index; disabling passes 0. The
     * NullPointerException catch also covers a missing mDNIe service.
     */
    public static void enableBlueLightFilter(Context context, boolean enable) {
        if (!FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_JAPAN)) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        if (Settings.System.getInt(cr, "blue_light_filter", 0) != 1) {
            return;
        }
        int index = 0;
        if (enable) {
            index = Settings.System.getInt(context.getContentResolver(), "blue_light_filter_opacity", 0);
        }
        try {
            Log.d(TAG, "enableBlueLightFilter, enable = " + enable + ", index = " + index);
            SemMdnieManager mdnieManager = (SemMdnieManager) context.getSystemService("mDNIe");
            Method setNightMode = mdnieManager.getClass().getMethod("setNightMode", new Class[] { boolean.class, int.class });
            setNightMode.invoke(mdnieManager, enable, index);
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException
                | InvocationTargetException | NullPointerException e) {
            Log.e(TAG, "setNightMode : " + e);
        }
    }

    /**
     * Changes the content mode only when the sys.mdniecontrolservice.mscon property does not read
     * exactly "true"; enable selects mode 4 and disable mode 0.
     */
    public static void enableMdnieCameraMode(Context context, boolean enable) {
        String magnaConSupported = SemSystemProperties.get("sys.mdniecontrolservice.mscon");
        if (!magnaConSupported.equals("true")) {
            SemMdnieManager mgr = (SemMdnieManager) context.getSystemService("mDNIe");
            mgr.setContentMode(enable ? 4: 0);
        }
    }

    /**
     * Returns the first index whose element equals string ignoring case. Returns -1 when none does
     * or either argument is null; null elements never match.
     */
    public static int findIndexUsingLoopIgnoreCase(String[] array, String string) {
        if (array == null || string == null) {
            return -1;
        }

        for (int index = 0; index < array.length; index++) {
            if (string.equalsIgnoreCase(array[index])) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Divides through BigDecimal, rounded half-up to 5 decimal places, so 1 / 3 gives 0.33333.
     * BigDecimal.valueOf takes the float widened to double, so inputs such as 0.1f carry their
     * binary error into the quotient. A zero divisor throws ArithmeticException.
     */
    public static float floatDivide(float v1, float v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        BigDecimal b3 = b1.divide(b2, 5, RoundingMode.HALF_UP);
        return b3.floatValue();
    }

    /**
     * Same Float.compare semantics as doubleEquals: NaN equals NaN and 0.0f differs from -0.0f.
     */
    public static boolean floatEquals(float x, float y) {
        return Float.compare(x, y) == 0;
    }

    /**
     * The product is exact in BigDecimal and is rounded only when converted back to float.
     */
    public static float floatMultiply(float v1, float v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        BigDecimal b3 = b1.multiply(b2);
        return b3.floatValue();
    }

    /**
     * getApkInfo : build and version info, one "name: value" pair per line.
     */
    public static String getApkInfo(Context context) {
        // Joins fixed literals for build variant, version and build type with values from system
        // properties, feature support and preferences; the last line has no trailing newline.
        StringBuilder sb = new StringBuilder();
        sb.append("BuildVariant: Y26PhoneQualcom");
        sb.append(NEWLINE);

        sb.append("modelName: ").append(SemSystemProperties.get(PRODUCT_NAME_KEY));
        sb.append(NEWLINE);

        sb.append("deviceType: ").append(
                !FoldUtil.isFoldableDevice() ? "PHONE" : (FoldUtil.isDeviceTypeFold() ? "FOLD" : "FLIP"));
        sb.append(NEWLINE);

        sb.append("apkVersion: ").append("5.0.09.0");
        sb.append(NEWLINE);

        sb.append("apkBuildType: ").append("release");
        sb.append(NEWLINE);

        // The stored model_not_supported flag is inverted: true prints No, and the false default
        // prints Yes.
        sb.append("isFeatureFileAvailable: ").append(SharedPreferencesHelper.loadPreferences(context, "model_not_supported", false) ? "No" : "Yes");
        sb.append(NEWLINE);

        sb.append("targetPlatformVersion: ").append(FeatureSupport.getString(ResolutionFeature.TARGET_PLATFORM_VERSION));
        sb.append(NEWLINE);

        sb.append("systemPlatformVersion: ").append(FeatureSupport.getString(ResolutionFeature.SYSTEM_PLATFORM_VERSION));
        sb.append(NEWLINE);

        sb.append("binaryVersion: ").append(SemSystemProperties.get(BINARY_VERSION));

        return sb.toString();
    }

    /**
     * Multiplies width by height as ints before widening to float, so an inverted rect can give a
     * negative area.
     */
    public static float getAreaForRect(Rect r) {
        int width = r.width();
        int height = r.height();
        return width * height;
    }

    public static int getCameraCutoutSetting() {
        return mCameraCutoutSetting;
    }

    /**
     * Returns the current wall-clock time in milliseconds since the epoch, read through a fresh
     * GregorianCalendar.
     */
    public static long getCurrentTimeInMillis() {
        GregorianCalendar cld = new GregorianCalendar();
        return cld.getTimeInMillis();
    }

    public static String getCustomizationServiceState(Context context) {
        // Calls the provider at Constants.AUTHORITY_URI with method getRubinState and returns its
        // currentRubinState string; null when the call yields no bundle.
        BaseBundle bundle = context.getContentResolver().call(Constants.AUTHORITY_URI, "getRubinState", null, null);
        if (bundle == null) {
            Log.e(TAG, "getCustomizationServiceState - There is no rubin!!");
            return null;
        } else {
            return bundle.getString("currentRubinState");
        }
    }

    /**
     * Real size of the default display in pixels, including areas covered by system bars; null
     * when no WindowManager is available.
     */
    public static Size getDefaultScreenPixels(Context context) {
        Point screenResolution = PointFactory.create();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(screenResolution);
        return SizeFactory.create(screenResolution.x, screenResolution.y);
    }

    /**
     * Returns degrees, with ROTATION_270 reported as -90 rather than 270, which matches the -90
     * case of getViewAbsolutePositionY.
     */
    public static int getDeviceOrientation(Context context) {
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = -90;
                break;
            case Surface.ROTATION_0:
            default:
                degrees = 0;
                break;
        }

        return degrees;
    }

    /**
     * Calls Display.getType by reflection; any of the three caught reflection failures leaves the
     * result at 0. isHdmiConnected compares this result with 2.
     */
    private static int getDisplayType(Display display) {
        int result = 0; // Display.TYPE_UNKNOWN
        try {
            Method method = Display.class.getMethod("getType");
            result = (Integer) method.invoke(display);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getDisplayType - No such method : " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getDisplayType - Invocation target : " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getDisplayType - Illegal access : " + e.getMessage());
        }
        return result;
    }

    /**
     * Returns the part from the last dot on, dot included, so "a.tar.gz" gives ".gz". A name
     * without a dot comes back whole rather than as an empty extension.
     */
    public static String getFileExtension(String fileName) {
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex != -1) {
            return fileName.substring(lastIndex);
        }
        return fileName;
    }

    /**
     * Cuts the name at the last '(' if one exists. Otherwise it cuts at the last '_' when
     * splitting on '_' gives more than two parts, and failing that at the last dot. Examples:
     * "shot(2).jpg" gives "shot", "IMG_1_2.jpg" gives "IMG_1", and "a_b.jpg" gives "a_b". With no
     * cut point the name returns unchanged.
     */
    public static String getFileNameOfDateTaken(String fileName) {
        int lastIndex;
        if (fileName.contains("(")) {
            lastIndex = fileName.lastIndexOf('(');
        } else if (fileName.contains("_") && fileName.split("_").length > 2) {
            lastIndex = fileName.lastIndexOf('_');
        } else {
            lastIndex = fileName.lastIndexOf('.');
        }

        if (lastIndex != -1) {
            return fileName.substring(0, lastIndex);
        }
        return fileName;
    }

    /**
     * Strips from the last dot, so "a.tar.gz" gives "a.tar"; names without a dot come back
     * unchanged.
     */
    public static String getFileNameWithoutExtension(String fileName) {
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex != -1) {
            return fileName.substring(0, lastIndex);
        }
        return fileName;
    }

    /**
     * Reads the asset with a single read into a buffer sized by available(), then decodes it as
     * UTF-8. An IOException while opening or reading prints the stack trace and returns null. An
     * IOException from close in the finally block propagates to the caller.
     */
    public static String getJsonFromAssets(Context context, String fileName) throws IOException {

        String jsonString;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            jsonString = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                is.close();
            }

        }

        return jsonString;
    }

    /**
     * Takes the first three characters of the registered network operator, e.g. "310260" gives
     * "310". Returns null when the operator is null or shorter than four characters.
     */
    public static String getMcc(Context context) {
        String mcc = null;
        TelephonyManager tpm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String networkOperator = tpm.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() > 3) {
            mcc = networkOperator.substring(0, 3);
        } else {
            Log.d(TAG, "getMcc : MCC is invalid");
        }
        return mcc;
    }

    /**
     * Rounds width × height in megapixels to one decimal: 4032 × 3024 = 12,192,768 pixels gives
     * round(121.93) / 10 = 12.2.
     */
    public static float getMegaPixelSize(Resolution size) {
        return Math.round(size.getWidth() * size.getHeight() / 1000000f * 10) / 10.f;
    }

    /**
     * Returns everything after the first three characters, e.g. "310260" gives "260", with the
     * same null cases as getMcc.
     */
    public static String getMnc(Context context) {
        String mnc = null;
        TelephonyManager tpm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String networkOperator = tpm.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() > 3) {
            mnc = networkOperator.substring(3);
        } else {
            Log.d(TAG, "getMNC : MNC is invalid");
        }
        return mnc;
    }

    /**
     * Looks up the platform navigation_bar_height dimension and returns it in pixels; 0 when the
     * resource id is not found.
     */
    public static float getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();

        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimension(resourceId);
        }
        return 0;
    }

    /**
     * Returns the stored list itself, so callers see its current contents. A later
     * setNdFilterIntensityList swaps in a new list without changing lists already handed out.
     */
    public static ArrayList<Integer> getNdFilterIntensityList() {
        return ndFilterIntensityList;
    }

    /**
     * Picks the size whose height is closest to the screen's shorter side. It first searches sizes
     * whose width / height ratio compareRatio reports equal to aspectRatio, then all sizes if none
     * matched. Returns null for a null or empty list.
     */
    public static Size getOptimalPreviewSize(Activity currentActivity, List<Size> sizes, AspectRatio aspectRatio) {
        if (sizes == null) return null;

        Size optimalSize = null;

        double minDiff = Double.MAX_VALUE;

        Size screenResolution = Util.getScreenPixels(currentActivity);

        Point point = PointFactory.create();
        point.x = screenResolution.getWidth();
        point.y = screenResolution.getHeight();
        // Example: a 1080 × 2400 screen gives target 1080, so among 16:9 sizes 1920 × 1080 wins
        // with difference 0.
        int targetHeight = Math.min(point.y, point.x);
        if (targetHeight <= 0) {
            targetHeight = point.y;
        }

        for (Size size : sizes) {
            float aspectData = (float) size.getWidth() / size.getHeight();
            int cmpRet = AspectRatio.compareRatio(aspectRatio.getRatio(), aspectData);
            if (cmpRet != 0) {
                continue;
            }

            // The strict comparison keeps the earliest size when two are equally close.
            if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.getHeight() - targetHeight);
            }
        }

        if (optimalSize == null) {
            Log.w(TAG, "No preview size match the aspect ratio");
            // minDiff is still Double.MAX_VALUE here because the first pass chose nothing, so this
            // pass accepts any size.
            for (Size size : sizes) {
                if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.getHeight() - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Chooses the maintenance root only for user id MAINTENANCE_MODE_USER.
     */
    public static String getRootDirectoryPath() {
        return isMaintenanceUser() ? ROOT_DIRECTORY_PATH_MAINTENANCE : ROOT_DIRECTORY_PATH;
    }

    /**
     * Returns the name of the first account of the fixed type, or null when there is none or the
     * query throws SecurityException.
     */
    public static String getSamsungAccountName(Context context) {
        Account account = null;
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager != null) {
            try {
                Account[] accounts = accountManager.getAccountsByType("com.osp.app.signin");
                if (accounts.length > 0) {
                    account = accounts[0];
                }
            } catch (SecurityException e) {
                Log.e(TAG, "SecurityException of account!");
            }
        }
        return account != null ? account.name : null;
    }

    /**
     * Builds an intent with no action whose data is a custom-scheme product-detail URI with the
     * app name appended. It adds a type extra and flags to start in a new task, clear the top and
     * reach stopped packages.
     */
    public static Intent getSamsungAppsIntent(String samsungAppName) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + samsungAppName));
        intent.putExtra("type", "cover");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }

    /**
     * digitalZoom is scaled by 1000, so 1000 means no zoom and values up to 1000 return originRect
     * itself. The crop width is rounded to a multiple of 4, the height follows the original aspect
     * ratio, and an odd height is raised by 1. Example: 4000 × 3000 at 2000 gives width 2000,
     * height 1500, margins 1000 and 750, and the rect (1000, 750, 3000, 2250). The result is
     * measured from (0, 0), not from originRect's left and top.
     */
    public static Rect getScalerCropRegion(int digitalZoom, Rect originRect) {

        int currentDigitalZoom = digitalZoom;
        if (currentDigitalZoom <= 1000) {
            return originRect;
        }
        Rect cropRegion = originRect;
        int imageWidth = cropRegion.width();
        int imageHeight = cropRegion.height();

        float digitalScale = imageWidth / (currentDigitalZoom / 1000f);

        // Rounds to the nearest multiple of 4, e.g. a scale of 1234.5 gives round(308.6) × 4 =
        // 1236.
        float cropWidth = Math.round(digitalScale / 4.0f) * 4;
        float cropHeight = cropWidth / (imageWidth) * (imageHeight);

        // The float remainder test catches only a whole odd height; a fractional height such as
        // 1500.5 is left as is.
        if ((cropHeight % 2) == 1.0f) {
            cropHeight += 1.0f;
        }

        // The cast applies before the division by 2, so each margin is the integer half of the
        // truncated difference.
        int xMargin = (int) (imageWidth - cropWidth) / 2;
        int yMargin = (int) (imageHeight - cropHeight) / 2;

        return RectFactory.create(xMargin, yMargin, imageWidth - xMargin, imageHeight - yMargin);
    }

    /**
     * Uses the current window's bounds, which can be smaller than the physical display when the
     * app runs in a split or freeform window.
     */
    public static int getScreenPixelLongAxis(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        return Math.max(wm.getCurrentWindowMetrics().getBounds().width(), wm.getCurrentWindowMetrics().getBounds().height());
    }

    /**
     * Real size, in pixels, of the display this context is tied to.
     */
    public static Size getScreenPixels(Context c) {
        Point screenResolution = PointFactory.create();
        Display display = c.getDisplay();
        display.getRealSize(screenResolution);
        return SizeFactory.create(screenResolution.x, screenResolution.y);
    }

    /**
     * Lens types 2 and 3 read the tele sky distance; 1 and any other value read the wide one.
     */
    public static float getSkyDistance(CameraContext context) {
        CameraSettings cameraSettings = context.getCameraSettings();
        int lensType = cameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
        float cameraDistance;
        switch (lensType) {
            case 2:
            case 3:
                cameraDistance = FeatureSupport.getFloat(CameraUiFeature.TELE_SKY_DISTANCE);
                break;
            case 1:
            default:
                cameraDistance = FeatureSupport.getFloat(CameraUiFeature.WIDE_SKY_DISTANCE);
                break;
        }

        return cameraDistance;
    }

    /**
     * Colours all of condition with oriColor and the first occurrence of areaString with newColor.
     * areaString must occur in condition, since a missing one gives start -1, which setSpan
     * rejects.
     */
    public static SpannableString getSpannableString(String condition, String areaString, int oriColor, int newColor) {

        SpannableString spannableString = new SpannableString(condition);
        int start = condition.indexOf(areaString);

        spannableString.setSpan(new ForegroundColorSpan(oriColor), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(newColor), start, start + areaString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same lookup as getNavigationBarHeight, for the task_bar_height dimension.
     */
    public static float getTaskBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("task_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimension(resourceId);
        }
        return 0;
    }

    /**
     * Takes an aperture value already scaled by 10, e.g. 20 for f/2.0, and returns its position in
     * the configured list or -1. The list is re-parsed on each call.
     */
    public static int getVirtualApertureFIndex(int index) {
        ArrayList<Integer> fValues = getVirtualApertureFValues();
        return fValues.indexOf(index);
    }

    /**
     * Parses the comma-separated feature string and stores each f-number times 10, truncated to
     * int: "1.5,2.0,4.0" gives 15, 20, 40. A non-numeric entry makes Float.parseFloat throw
     * NumberFormatException.
     */
    public static ArrayList<Integer> getVirtualApertureFValues() {
        String values = FeatureSupport.getString(ResolutionFeature.VIRTUAL_APERTURE_F_VALUES);
        ArrayList<Integer> fValues = new ArrayList<>();
        for (String f : values.split(",")) {
            fValues.add((int) (Float.parseFloat(f) * 10));
        }
        return fValues;
    }

    /**
     * Returns the raw split strings, so labels keep the feature string's own formatting while
     * getVirtualApertureFValues holds scaled ints in the same order.
     */
    public static CharSequence[] getVirtualApertureLabels() {
        String values = FeatureSupport.getString(ResolutionFeature.VIRTUAL_APERTURE_F_VALUES);
        return values.split(",");
    }

    /**
     * Inverse of the ×10 scaling: 15 gives "1.5" and 20 gives "2.0".
     */
    public static String getVirtualApertureString(int index) {
        Float f = (float) index / 10;
        String apertureString = String.valueOf(f);
        return apertureString;
    }

    /*
     * Return true if this phone APK is compatible with the device.
     * Return false on Fold/Flip devices, where it is not supported.
     */
    public static boolean isApkCompatible() {
        // Only the foldable check decides the result; the flip and fold values are read for the
        // log line.
        boolean isFlip = FoldUtil.isDeviceTypeFlip();
        boolean isFold = FoldUtil.isDeviceTypeFold();
        boolean isPhone = !FoldUtil.isFoldableDevice();
        Log.i(TAG, "isApkCompatible : isPhone = " + isPhone + " isFlip = " + isFlip + " isFold = " + isFold);

        if (!isPhone) {
            Log.i(TAG, "Phone APK is not supported on Fold/Flip device");
            return false;
        }
        return true;
    }

    /**
     * Reads the MCC of the registered network through getMcc and matches 460 or 461; a null MCC
     * gives false.
     */
    public static boolean isChinaSimInserted(Context context) {
        String mcc = getMcc(context);
        return mcc != null && (mcc.equals("460")
                || mcc.equals("461"));
    }

    public static boolean isDarkMode(Configuration configuration) {
        int uiMode = configuration.uiMode;
        // Masks out the night bits of uiMode so other mode flags do not affect the comparison.
        int modeType = uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return modeType == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkScreen(Context context) {
        // True when the lcd_curtain system setting is non-zero; an absent setting reads as 0.
        return Settings.System.getInt(context.getContentResolver(), "lcd_curtain", 0) != 0;
    }

    @Deprecated
    public static boolean isDeviceScreenWideRatio(Context context) {
        // Exact float comparison with 16:9, so only a width / height of exactly 1.7777778f counts.
        // 1920 × 1080 passes, while 1080 × 1920 (0.5625) and 2400 × 1080 fail.
        Size pixels = getScreenPixels(context);
        float ratio = (float) pixels.getWidth() / pixels.getHeight();
        // 16:9
        if (Float.compare(ratio, 1.7777778f) == 0) {
            return true;
        }
        return false;
    }

    public static boolean isDexDesktopMode(Context context) {
        // Reads the desktop-mode value from the resource configuration and compares it with 1.
        return com.samsung.android.compat.Sem.semDesktopModeEnabled(context.getResources().getConfiguration()) == 1;
    }

    public static boolean isDexMode(Context context) {
        // Asks the desktopmode system service and requires its state's enabled field to be 4; a
        // missing service gives false.
        SemDesktopModeManager desktopModeManager = (SemDesktopModeManager) context.getApplicationContext().getSystemService("desktopmode");
        if (desktopModeManager != null && desktopModeManager.getDesktopModeState().enabled == 4) {
            return true;
        }
        return false;
    }

    public static boolean isEasyMode(Context context) {
        // True only when the easy_mode_switch system setting is 0; the default of 1 makes an
        // absent setting false.
        int mode = Settings.System.getInt(context.getContentResolver(), "easy_mode_switch", 1);
        return mode == 0;
    }

    public static boolean isFeatureSupportedForDevice(String key, String value) {
        // Keys in the table are answered by their mapped feature flag. VOLUME_KEY_TO is allowed
        // for values 0 to 4 and refused for any other value, and every other key is allowed. The
        // table is rebuilt on each call. value is read only for VOLUME_KEY_TO, where a null value
        // throws NullPointerException.
        HashMap<String, CameraFeature> keyWithFeature;
        keyWithFeature = new HashMap<>();
        keyWithFeature.put(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_ASTRO_LAB_FEATURES);
        keyWithFeature.put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES);
        keyWithFeature.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES);
        keyWithFeature.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES);
        keyWithFeature.put(CameraSettings.Key.FILE_SHARE.toString(), CameraFeature.SUPPORT_FILE_SHARE);
        keyWithFeature.put(CameraSettings.Key.SHUTTER_SOUND.toString(), CameraFeature.SUPPORT_SHUTTER_SOUND_MENU);
        keyWithFeature.put(CameraSettings.Key.TRACKING_AF.toString(), CameraFeature.SUPPORT_OBJECT_TRACKING_AF);
        keyWithFeature.put(CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED.toString(), CameraFeature.SUPPORT_ADAPTIVE_PIXEL);
        keyWithFeature.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES);
        keyWithFeature.put(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE);
        keyWithFeature.put(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING.toString(), CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES);

        if (keyWithFeature.containsKey(key)) {
            return FeatureSupport.isSupported(keyWithFeature.get(key));

        } else if (key.equals(CameraSettings.Key.VOLUME_KEY_TO.toString()) && (value.equals(Integer.toString(3)) || value.equals(Integer.toString(4)))) {
            return true;

        } else if (key.equals(CameraSettings.Key.VOLUME_KEY_TO.toString()) && !value.equals(Integer.toString(0)) && !value.equals(Integer.toString(1)) && !value.equals(Integer.toString(2))) {
            return false;
        }

        return true;
    }

    public static boolean isFitToActiveDisplay(Context context) {
        // A null DisplayManager gives false, and so does a null Boolean from fitToActiveDisplay,
        // because Optional.map turns a null result into an empty Optional.
        return Optional.ofNullable((DisplayManager) context.getApplicationContext()
                        .getSystemService(Context.DISPLAY_SERVICE))
                .map(Util::fitToActiveDisplay)
                .orElse(Boolean.FALSE);
    }

    /**
     * Wraps Sem.semIsFitToActiveDisplay for use as a method reference in isFitToActiveDisplay.
     */
    static Boolean fitToActiveDisplay(DisplayManager manager) {
        return Sem.semIsFitToActiveDisplay(manager);
    }

    public static boolean isGoogleCastConnected(Context context) {
        // The route selected for the remote-display type must list that type, have no device
        // address and report status 6. It must then also have a presentation display or a
        // description containing "Audio".
        MediaRouter mr = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo route = mr.getSelectedRoute(ROUTE_TYPE_REMOTE_DISPLAY);
        if ((ROUTE_TYPE_REMOTE_DISPLAY & route.getSupportedTypes()) != 0) {
            // status code 6: route connected
            if (route.getDeviceAddress() == null && route.getStatusCode() == 6) {
                Display presentationDisplay = route.getPresentationDisplay();
                if (presentationDisplay != null) {
                    return true;
                }
                CharSequence description = route.getDescription();
                if (description != null && description.toString().contains("Audio")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isHdmiConnected(Context context) {
        // True when any display's reflected type is 2; a failed reflection reports 0 and does not
        // match.
        DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = mDisplayManager.getDisplays();
        for (Display display : displays) {
            int displayType = getDisplayType(display);
            // android.view.Display.TYPE_HDMI
            if (displayType == 2) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKNOXMode(Context context) {
        // Reports whether the current user is a managed profile. A NoSuchMethodError from that
        // call is swallowed and gives false, as does a missing UserManager.
        try {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager != null) {
                return userManager.isManagedProfile();
            }
        } catch (NoSuchMethodError e) {
            //do nothing;
        }
        return false;
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static boolean isLDUModel() {
        // Compares the ro.csc.sales_code property with three fixed codes.
        String sales_code = SemSystemProperties.get("ro.csc.sales_code");
        Log.d(TAG, "salesCode  = " + sales_code);
        return "PAP".equals(sales_code) || "FOP".equals(sales_code) || "LDU".equals(sales_code);
    }

    public static boolean isLensSupported(String lensType) {
        // Tele, second tele and wide lens types count only when the device supports that lens; the
        // normal back and front types are accepted on every device.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_CAMERA) && (lensType.equals(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE.toString()))) {
            return true;
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO) && (lensType.equals(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE.toString()))) {
            return true;
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_CAMERA) && (lensType.equals(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE.toString()))) {
            return true;
        }
        if (lensType.equals(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL.toString()) || lensType.equals(CommandId.FRONT_CAMERA_PRO_LENS_TYPE_NORMAL.toString())) {
            return true;
        }
        return false;
    }

    public static boolean isLocaleRTL() {
        // Uses the default locale's layout direction, not the direction of any particular view.
        int textDir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return (textDir == View.LAYOUT_DIRECTION_RTL);
    }

    private static boolean isMaintenanceUser() {
        // myUserId is the user the process runs as.
        int userId = UserHandle.myUserId();
        return userId == MAINTENANCE_MODE_USER;
    }

    public static boolean isMediaScannerScanning(Context context) {
        // Reports scanning only when the scanner URI returns exactly one row whose volume column
        // is external or internal. try-with-resources closes the cursor and skips a null one.
        boolean result = false;
        Uri scannerUri = MediaStore.getMediaScannerUri();
        try (Cursor cursor = context.getContentResolver().query(scannerUri,
                new String[]{"volume"}, null, null, null)) {
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String volume = cursor.getString(0);
                result = "external".equals(volume)
                        || "internal".equals(volume);
            }
        }
        Log.v(TAG, "MediaScanning..." + result);

        return result;
    }

    public static boolean isMobileDataEnabled(Context context) {
        // Reports whether the legacy mobile NetworkInfo is connected; false when the service or
        // the info is missing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // True only when the active network has Wi-Fi or cellular transport, so an active network
        // of another transport, such as Ethernet, counts as unavailable.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    public static boolean isOwner() {
        // User 0 is the device's primary user.
        return UserHandle.myUserId() == 0;
    }

    public static boolean isReduceTransparencyOn(Context context) {
        // True when the accessibility_reduce_transparency system setting is non-zero.
        return Settings.System.getInt(context.getContentResolver(), "accessibility_reduce_transparency", 0) != 0;
    }

    public static boolean isSecureCamera(Context context, Intent intent) {
        // A launch counts as secure when it is a MAIN intent with isSecure set or one of the two
        // secure capture actions. It must also happen while a secure keyguard is locked; either
        // condition alone gives false.
        String action = intent.getAction();
        boolean isSecureQuickLaunch = "android.intent.action.MAIN".equals(action) && intent.getBooleanExtra("isSecure", false);
        boolean isSecureCapture = "android.media.action.IMAGE_CAPTURE_SECURE".equals(action);
        boolean isSecureStillCapture = "android.media.action.STILL_IMAGE_CAMERA_SECURE".equals(action);
        boolean isSecureKeyguardLocked = isSecureKeyguardLocked(context.getApplicationContext());
        Log.i(TAG, "isSecureQuickLaunch=" + isSecureQuickLaunch + ", isSecureCapture=" + isSecureCapture
                + ", isSecureStillCapture=" + isSecureStillCapture + ", isSecureKeyguardLocked=" + isSecureKeyguardLocked);
        return (isSecureQuickLaunch || isSecureCapture || isSecureStillCapture) && isSecureKeyguardLocked;
    }

    public static boolean isSecureKeyguardLocked(Context context) {
        // Requires the keyguard to be both locked and secure.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked() && km.isKeyguardSecure();
    }

    public static boolean isSendEmergencyMessageEnabled(Context context) {
        // True when the send_emergency_message system setting is non-zero.
        return Settings.System.getInt(context.getContentResolver(), "send_emergency_message", 0) != 0;
    }

    public static boolean isShopDemo(Context context) {
        // Reads a Secure setting, not a System one, and requires exactly 1.
        return Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1;
    }

    public static boolean isSmartViewConnected(Context context) {
        // Checks casting, Wi-Fi display and HDMI in that order and stops at the first true.
        return isGoogleCastConnected(context) || isWifiDisplayConnected(context) || isHdmiConnected(context);
    }

    public static boolean isSoftwareNavigationBar() {
        // Reads the platform's config_showNavigationBar boolean from system resources.
        int resourceId = Resources.getSystem().getIdentifier("config_showNavigationBar", "bool", "android");
        return Resources.getSystem().getBoolean(resourceId);
    }

    public static boolean isUniversalSwitchMode(Context context) {
        // Matches the enabled accessibility services list case-insensitively against the universal
        // switch service, with the pattern's dots matching any character. A null setting gives
        // false.
        String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        return services != null
                && services.matches("(?i).*com.samsung.accessibility/com.samsung.accessibility.universalswitch.UniversalSwitchService.*");
    }

    public static boolean isWifiAvailable(Context context) {
        // Reports whether the legacy Wi-Fi NetworkInfo is connected; false when the service or the
        // info is missing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    public static boolean isWifiDisplayConnected(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // active display state 2: connected
        return displayManager != null && displayManager.getWifiDisplayStatus() != null
                && displayManager.getWifiDisplayStatus().getActiveDisplayState() == 2;
    }

    public static boolean isWifiOnly(Context context) {
        // True when the active network uses Wi-Fi and not cellular; missing capabilities give
        // false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (capabilities == null) {
            return false;
        }
        boolean hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        return hasWifi && !hasCellular;
    }

    public static void logCurrentMemoryStatus(Context context, String tag) {
        // Logs total and available memory in bytes under the caller's tag.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        Log.i(tag, "Memory Status: Total memory - " + memoryInfo.totalMem + " Available memory - " + memoryInfo.availMem);
    }

    public static double logN(double value, double base) {
        // Change of base: logN(8, 2) is 3 up to rounding, while a base of 1 divides by zero.
        return Math.log(value) / Math.log(base);
    }

    @Deprecated
    public static String regenerateFileNameIfExists(String path, String fileName) {
        // Builds each candidate from the original name, numbering from 0, until one is free. If
        // "a.jpg" exists it tries "a(0).jpg", then "a(1).jpg"; a name without a dot gives "a(0)".
        String pathName = path + "/" + fileName;
        File file = new File(pathName);

        String newFileName = fileName;
        for (int i = 0; file.exists(); i++) {
            newFileName = getFileNameWithoutExtension(fileName) + '(' + i + ')'
                    + (fileName.lastIndexOf('.') != -1 ? getFileExtension(fileName) : "");
            pathName = path + "/" + newFileName;
            Log.d(TAG, "New file name created : " + newFileName);
            file = new File(pathName);
        }

        return newFileName;
    }

    public static int roundOrientation(int orientation) {
        // Rounds to the nearest multiple of 90, so inputs 0 to 359 give 0, 90, 180 or 270: 44
        // gives 0, 46 gives 90, and 359 gives 360 % 360 = 0. Integer division truncates toward
        // zero, so every input from -134 to 44 gives 0.
        return (orientation + 45) / 90 * 90 % 360;
    }

    public static void setCameraCutoutSetting(int state) {
        // Overwrites the shared value read by getCameraCutoutSetting.
        mCameraCutoutSetting = state;
    }

    public static void setDeadZone(Window window) {
        // Applies only when the dead-zone feature description contains deadzone_v2. A foldable on
        // its main screen gets the first fixed percentage list, and every other device the second.
        if (FeatureSupport.getString(ResolutionFeature.TSP_STATE_MANAGER_DEAD_ZONE_DESCRIPTION).contains("deadzone_v2")) {
            Bundle bundle = new Bundle();
            String deadZoneString = (FoldUtil.isFoldableDevice() && FoldUtil.isMainScreen()) ? "0%,1.50%,10%,1.50%" : "0.69%,3.61%,5.07%,3.61%";
            bundle.putString("deadzone_v2", deadZoneString);
            SemTspStateManager.setDeadZone(window.getDecorView(), bundle);
        }
    }

    public static void setLcdFlashMode(Context context, boolean enable) {
        Log.v(TAG, "setLcdFlashMode : " + enable);
        // Calls PowerManager.setLCDFlashMode by reflection with the shared mLCDFlashModeBinder
        // token; reflection failures are logged and not rethrown.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
            Method semSetLCDFlashMode = powerManager.getClass().getMethod("setLCDFlashMode", new Class[] { boolean.class, IBinder.class });
            semSetLCDFlashMode.invoke(powerManager, enable, mLCDFlashModeBinder);
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
            Log.e(TAG, "setLcdFlashMode : " + e);
        }
    }

    public static void setNdFilterIntensityList(Map<Integer, Pair<Long, Long>> HashNdFilterInfo) {
        // Keeps only the map's keys, sorted ascending into a new list that replaces the previous
        // one; the Pair values are ignored.
        Set<Integer> keySet = HashNdFilterInfo.keySet();
        ArrayList<Integer> keyList = new ArrayList<>(keySet);
        Collections.sort(keyList);
        ndFilterIntensityList = keyList;
    }

    public static boolean toBoolean(int val) {
        // Any non-zero value, negative included, is true.
        return val != 0;
    }

    public static int toInt(Boolean val) {
        // Unboxing a null Boolean throws NullPointerException.
        return val ? 1 : 0;
    }

}
