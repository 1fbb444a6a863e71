/*
 * Static helpers that decide which screen, posture and orientation the camera UI is running in,
 * and adapt layout, padding, window flags and preview geometry to match. They combine several
 * inputs: device feature flags from FeatureSupport, the lid state read through SemLid from the
 * InputManager, the folded state from SemWindowManager or a reflective window-manager call,
 * configuration sizes in dp, and the device orientation from Util. Many queries build on each
 * other: isMainLcd checks isRearSelfie before it looks at lid or fold state, and isTabletUI and
 * isRearSelfieSubDisplay both rely on isMainLcd. The only mutable state is two static flags, and
 * only isCompatMode reads them.
 */
package com.samsung.android.app.galaxyraw.util;

import android.app.Activity;
import com.samsung.android.compat.Sem;
import com.samsung.android.compat.SemLid;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SemSystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.view.SemWindowManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

public class FoldUtil {
    private static final String TAG = "FoldUtil";

    private FoldUtil() {
        // do nothing
    }

    /**
     * Maps each listed aspect ratio to its long-side over short-side quotient, for example 5/4 =
     * 1.25 and 25/9 = 2.777…; the 21x9 and 25x9 values are the same literals that
     * isSubLcdScreenRatio compares against.
     */
    private static Map<AspectRatio, Double> mRatioAspect = new HashMap<AspectRatio, Double>() {{
        put(AspectRatio.RATIO_5x4, 1.25);
        put(AspectRatio.RATIO_4DOT2x3, 1.4000000000000001);
        put(AspectRatio.RATIO_21x9, 2.3333333333333335);
        put(AspectRatio.RATIO_22x9, 2.4444444444444446);
        put(AspectRatio.RATIO_25x9, 2.7777777777777777);
    }};
    /**
     * Match windows for isSubLcdScreenRatio: ±0.016 around 21:9, and the wider ±0.053 around 25:9.
     */
    private static final double ASPECT_RATIO_TOLERANCE = 0.016;
    private static final double ASPECT_RATIO_TOLERANCE_25_9 = 0.053;

    /**
     * Process-wide flags that start as false and are read only by isCompatMode, so setAttachMode
     * and setResizableMode must be called before it for its result to reflect the current window.
     */
    private static boolean mIsAttachMode = false;
    private static boolean mIsResizableMode = false;

    public static void setAttachMode(boolean isAttachMode) {
        mIsAttachMode = isAttachMode;
    }

    public static void setResizableMode(boolean isResizableMode) {
        mIsResizableMode = isResizableMode;
    }

    public static boolean isDebuggableBinary() {
        // True for any build type other than "user", or for a user build whose ro.product_ship
        // property is false; the property defaults to true, so a user build without it counts as
        // not debuggable.
        return !"user".equals(Build.TYPE) || !SemSystemProperties.getBoolean("ro.product_ship", true);
    }

    public static boolean isDeviceTypeFold() {
        return FeatureSupport.isSupported(CameraFeature.DEVICE_TYPE_FOLD);
    }

    public static boolean isDeviceTypeFlip() {
        // A flip device supports flex mode but is not a fold type, so no device is reported as
        // both fold and flip.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_FLEX_MODE) && !FeatureSupport.isSupported(CameraFeature.DEVICE_TYPE_FOLD);
    }

    public static boolean isDeviceTypeMultiFold() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_FOLD);
    }

    public static boolean isTabletTypeMainLcd() {
        return FeatureSupport.isSupported(CameraFeature.MAIN_LCD_TYPE);
    }

    /**
     * Looks up the ConstraintLayout by id and does nothing if it is absent; otherwise it copies
     * the layout's current constraints, changes only the percent width of the child ratioId, and
     * applies the set back.
     */
    public static void applyConstrainPercentWidth(Activity activity, int id, int ratioId) {
        ConstraintLayout constraintLayout = activity.findViewById(id);
        if (constraintLayout == null) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        // Standard view narrows the child to 86% of its parent; every other case uses the full
        // width.
        if (isStandardView(activity)) {
            set.constrainPercentWidth(ratioId, 0.86f);
        } else {
            set.constrainPercentWidth(ratioId, 1.0f);
        }
        set.applyTo(constraintLayout);
    }

    public static boolean isRearSelfie(Context context) {
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        int displayType = Sem.semDisplayDeviceType(configuration);
        boolean isRearCameraDisplay = displayType == 5;
        // All three must hold: the rear-selfie feature flag, a lid that is not reported closed,
        // and display type code 5.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)
            && !isFoldedByLidState(context)
            && isRearCameraDisplay;
    }

    public static boolean isRearSelfieSubDisplay(Context context) {
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        int displayType = Sem.semDisplayDeviceType(configuration);
        boolean isRearCameraDisplay = displayType == 5;
        // isMainLcd returns false whenever isRearSelfie holds, so this is true only when the lid
        // is not closed, the display type is 5, and isRearSelfie itself is false.
        return !isFoldedByLidState(context)
            && isMainLcd(context)
            && isRearCameraDisplay;
    }

    /**
     * The order of checks matters: the rear-selfie case wins first, desktop mode counts as the
     * main LCD next, and only after that is the lid or fold state consulted.
     */
    public static boolean isMainLcd(Context context) {
        if (isRearSelfie(context)) {
            return false;
        }
        if (Util.isDexDesktopMode(context)) {
            return true;
        }
        int lidState = SemLid.semGetLidState((InputManager) context.getSystemService(Context.INPUT_SERVICE));
        // A lid state of -1 is treated as no reading; any other value means main LCD only when it
        // is 0 (open), and without a reading the reflective isFolded call decides instead.
        if (lidState != -1) {
            return (lidState == 0);
        } else {
            return !isFolded();
        }
    }

    public static boolean isRotatableLayoutType(LayoutState.Type type) {
        // Only PHONE and FLEX_HORIZONTAL are fixed; every other layout type, including ones added
        // later, is rotatable.
        switch (type) {
            case PHONE:
            case FLEX_HORIZONTAL:
                return false;
            default:
                return true;
        }
    }

    public static boolean isPhoneTypeSubLcd() {
        // Reads the same MAIN_LCD_TYPE flag as isTabletTypeMainLcd, so the two always agree.
        return isTabletTypeMainLcd();
    }

    public static boolean isStandardView(Context context) {
        // Needs a current window at least 589 dp wide and an unfolded state from SemWindowManager;
        // a narrow window on the unfolded screen still returns false.
        return context.getResources().getConfiguration().screenWidthDp >= 589 && isMainScreen();
    }

    public static boolean isMainScreen() {
        return !SemWindowManager.getInstance().isFolded();
    }

    public static boolean isRotationRequired(Context context) {
        // Only reverse landscape (-90) triggers this, and never on multi-fold devices.
        return !isDeviceTypeMultiFold() && FoldUtil.isLandscapeReverse(context);
    }

    private static float getRealDeviceScreenRatio(Context context) {
        Point point = PointFactory.create();
        // getRealSize fills in the full physical display size, not the app window, so split-screen
        // or windowed modes do not change this ratio.
        context.getDisplay().getRealSize(point);
        Size size = new Size(point.x, point.y);
        return Util.calculateRatio(size.getWidth(), size.getHeight());
    }

    public static boolean isScreenRatio(Context context, AspectRatio ratio) {
        float screenRatio = getRealDeviceScreenRatio(context);
        // Compares against the real display ratio with a ±0.0111 window; for example, a target of
        // 2.2222 matches a screen ratio of 2.23, but not 2.24.
        return Math.abs(ratio.getRatio() - screenRatio) < 0.0111f;
    }

    public static boolean isSubLcdScreenRatio(Context context) {
        // The value is the ratio of the AspectRatio constant chosen for the screen pixels, not the
        // raw quotient. For example, 2.75 is within 0.053 of 2.7778 and returns true, while 2.70
        // is 0.078 away and returns false.
        double screenRatio = getDeviceScreenRatio(context);
        if (Math.abs(2.3333333333333335 - screenRatio) < ASPECT_RATIO_TOLERANCE) {
            return true;
        }
        if (Math.abs(2.7777777777777777 - screenRatio) < ASPECT_RATIO_TOLERANCE_25_9) {
            return true;
        }
        return false;
    }

    private static float getDeviceScreenRatio(Context context) {
        Size size = Util.getScreenPixels(context);
        AspectRatio ratio = AspectRatio.getAspectRatio(size.getWidth(), size.getHeight());
        return ratio.getRatio();
    }

    public static boolean isActivityEmbedded(Activity activity) {
        // Returns false for every activity.
        return false;
    }

    public static boolean isTabletUI(Context context) {
        // A wide-ratio screen rules out tablet UI before the feature flag or the main-LCD state
        // are checked.
        if (Util.isDeviceScreenWideRatio(context)) {
            return false;
        }
        if (isTabletTypeMainLcd() && isMainLcd(context)) {
            return true;
        }
        return false;
    }

    public static boolean isFoldableDevice() {
        return isDeviceTypeFold() || isDeviceTypeFlip();
    }

    public static boolean isMultiFoldTabletSupported(LayoutState layoutState) {
        // Needs both device feature flags and a layout type that allows tablet layout.
        return isDeviceTypeFold()
                && isDeviceTypeMultiFold()
                && layoutState.getType().isTabletLayoutSupported();
    }

    public static boolean isCaptureViewWithTabletPortraitMode(Context context, LayoutState layoutState) {
        // True only on fold devices whose layout is CAPTURE_VIEW_WITH_TABLET while the device
        // orientation is 0 or 180.
        if (!isDeviceTypeFold()) {
            return false;
        }
        if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            return isPortrait(context);
        }
        return false;
    }

    public static boolean isVerticalRotationRequired(Context context, LayoutState layoutState) {
        return isRotationRequired(context) || isCaptureViewWithTabletPortraitMode(context, layoutState);
    }

    public static boolean isLandscape(Context context) {
        return isLandscape(Util.getDeviceOrientation(context));
    }

    public static boolean isPortrait(Context context) {
        return isPortrait(Util.getDeviceOrientation(context));
    }

    public static boolean isLandscapeForward(Context context) {
        return isLandscapeForward(Util.getDeviceOrientation(context));
    }

    public static boolean isLandscapeReverse(Context context) {
        return isLandscapeReverse(Util.getDeviceOrientation(context));
    }

    /**
     * Uses exact float equality, so only 90 and -90 count as landscape, and only 0 and 180 as
     * portrait; a value such as 270 or 45 is neither.
     */
    public static boolean isLandscape(float orientation) {
        return isLandscapeForward(orientation) || isLandscapeReverse(orientation);
    }

    public static boolean isLandscapeForward(float orientation) {
        return orientation == 90;
    }

    public static boolean isLandscapeReverse(float orientation) {
        return orientation == -90;
    }

    public static boolean isPortrait(float orientation) {
        return orientation == 0 || orientation == 180;
    }

    public static int getPaddingSetting(Context context) {
        // In standard view the padding is 7% of the screen pixel width, truncated; for example,
        // 1812 px gives (int) 126.84 = 126. Otherwise it uses the screen_padding dimension.
        int width = Util.getScreenPixels(context).getWidth();
        return isStandardView(context)
                ? (int) (width * 0.07f)
                : context.getResources().getDimensionPixelSize(R.dimen.screen_padding);
    }

    public static void setSecondaryWindowAttributes(Window window) {
        // Clears FLAG_NOT_FOCUSABLE so the window can take focus, then adds the status, screen-on,
        // fullscreen and keep-on flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The attributes are edited on the object returned here and only take effect through
        // setAttributes below; portrait is forced on fold devices only.
        WindowManager.LayoutParams params = window.getAttributes();
        if (FoldUtil.isDeviceTypeFold()) {
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(params);
    }

    public static Point getFlippedPoint(Context context, Point point) {
        // Mirrors x across the short side of the screen and keeps y as it is; for example, on a
        // 1080x2340 screen, (100, 50) becomes (980, 50).
        int minWidth = Math.min(Util.getScreenPixels(context).getWidth(), Util.getScreenPixels(context).getHeight());
        return new Point(minWidth - point.x, point.y);
    }

    public static Rect getPreviewRectForRotatableLayout(Context context, LayoutState layoutState, Rect rect) {
        // Only rotatable layouts in landscape are remapped; in every other case the same rect
        // object is returned unchanged.
        if (layoutState.getType().isRotatableType() && isLandscape(context)) {
            // Map the rect into the rotated landscape frame
            Size screenPixels = Util.getScreenPixels(context);
            int left;
            int top;
            if (isLandscapeForward(context)) {
                // Forward landscape: with a screen height of 1000, the rect (100,200,500,900) maps
                // to left 200 and top 1000-500 = 500. Width and height swap below, giving
                // (200,500,900,900).
                left = rect.top;
                top = screenPixels.getHeight() - rect.right;
            } else {
                left = screenPixels.getWidth() - rect.bottom;
                top = rect.left;
            }
            return RectFactory.create(left, top, rect.height() + left, rect.width() + top);
        }
        return rect;
    }

    public static boolean isCompatMode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Measures in dp using the short and long sides, so the result does not depend on
        // orientation.
        double width = Math.min(config.screenWidthDp, config.screenHeightDp);
        double height = Math.max(config.screenWidthDp, config.screenHeightDp);
        // A zero or negative size, for example before configuration is ready, gives false instead
        // of dividing by zero.
        if (width <= 0 || height <= 0) {
            Log.v(TAG, "isCompatMode : invalid size=" + width + "x" + height);
            return false;
        }
        // long side to short side ratio of a phone-like layout
        boolean phoneTypeLayout = height / width >= 1.7617777777777777;
        // The display type and getDeviceScreenRatio feed only the log line; they do not affect the
        // result.
        int display = Sem.semDisplayDeviceType(context.getResources().getConfiguration());
        boolean result = isTabletTypeMainLcd()
                && phoneTypeLayout
                && mIsAttachMode
                && !mIsResizableMode
                && !isFolded();
        Log.d(TAG, "isCompatMode : result=" + result
                + ", " + width + "x" + height
                + ", phoneTypeLayout=" + phoneTypeLayout
                + ", display=" + display
                + ", attachmode=" + mIsAttachMode
                + ", resizable=" + mIsResizableMode
                + ", deviceRatio=" + getDeviceScreenRatio(context));
        return result;
    }

    public static boolean isLidStateClosed(Context context) {
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        // Only state 1 counts as closed; both -1 (no reading) and 0 return false.
        return SemLid.semGetLidState(inputManager) == 1; // close 1  (Open : 0, Close : 1)
    }

    /**
     * Looks up the "window" service binder through the hidden ServiceManager, wraps it with
     * IWindowManager.Stub.asInterface, and calls isFolded by reflection. Any failure along this
     * chain, such as a missing class or method, is logged and gives false.
     */
    public static boolean isFolded() {
        boolean isFolded = false;
        try {
            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
            Method getService = ServiceManager.getDeclaredMethod("getService", String.class);
            Object oServiceManager = getService.invoke(null, "window");

            Class<?> Stub = Class.forName("android.view.IWindowManager$Stub");
            Method asInterface = Stub.getMethod("asInterface", IBinder.class);
            Object oStub = asInterface.invoke(null, oServiceManager);

            Method isFoldedMethod = oStub.getClass().getMethod("isFolded");
            isFolded = (Boolean) isFoldedMethod.invoke(oStub);
        } catch (Exception e) {
            Log.e(TAG, "isFolded : " + e.toString());
        }
        return isFolded;
    }

    /**
     * Uses the same reflective path as isFolded, calling isTableMode instead; failures are logged
     * and give false.
     */
    public static boolean isTableMode() {
        boolean isTableMode = false;
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", String.class);
            Object windowService = getServiceMethod.invoke(null, "window");

            Class<?> iWindowManagerStubClass = Class.forName("android.view.IWindowManager$Stub");
            Method asInterfaceMethod = iWindowManagerStubClass.getMethod("asInterface", IBinder.class);
            Object windowManagerObject = asInterfaceMethod.invoke(null, windowService);

            Method isTableModeMethod = windowManagerObject.getClass().getMethod("isTableMode");
            isTableMode = (boolean) isTableModeMethod.invoke(windowManagerObject);
        } catch (Exception e) {
            Log.e(TAG, "isTableMode : " + e.toString());
        }
        return isTableMode;
    }

    public static boolean isGestureNavigationBarEnabled(Context context) {
        // A missing setting reads as 0, which means disabled, while a missing task_bar setting
        // below reads as 1, which means enabled.
        return Settings.Global.getInt(context.getContentResolver(), "navigation_bar_gesture_while_hidden", 0) == 1;
    }

    public static boolean isTaskBarEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "task_bar", 1) == 1;
    }

    public static boolean isGestureNavigationBarAndTaskBarEnabled(Context context) {
        return isGestureNavigationBarEnabled(context) && isTaskBarEnabled(context);
    }

    public static boolean isFoldedByLidState(Context context) {
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        int lidState = SemLid.semGetLidState(inputManager);
        // The -1 check is implied by the equality, so this is true exactly when the lid state is
        // 1.
        return (lidState != -1) && (lidState == 1);
    }
}
