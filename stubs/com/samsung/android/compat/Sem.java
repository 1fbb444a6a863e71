// Stand-in for the vendor framework's and its AndroidX fork's sem*/sesl* members on stock classes
// (views, preferences, configuration), each done with the stock API where it has one.
package com.samsung.android.compat;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.preference.Preference;
import com.google.android.material.appbar.AppBarLayout;
import androidx.preference.PreferenceFragmentCompat;

public final class Sem {
    private Sem() {
    }

    /** Clips the view to rounded corners of the given radius. */
    public static void semSetRoundedCorners(View view, int corners, Pair<Integer, Integer> radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius.first);
            }
        });
        view.setClipToOutline(true);
    }

    /** The stock clip leaves the corners transparent, so there is no corner colour to paint. */
    public static void semSetRoundedCornerColor(View view, int corners, int color) {
    }

    public static void seslSetFadingEdgeEnabled(View view, boolean enabled) {
        view.setVerticalFadingEdgeEnabled(enabled);
    }

    /** Stock fading edges fade to the background; they take no colour. */
    public static void seslSetFadingEdgeColor(View view, int color) {
    }

    /** Stock preferences take no summary colour. */
    public static void seslSetSummaryColor(Preference preference, ColorStateList color) {
    }

    /** Stock Android has no pop-over windows. */
    public static boolean semIsPopOver(Configuration configuration) {
        return false;
    }

    /** Pads the fragment's list. */
    public static void setPadding(PreferenceFragmentCompat fragment, int left, int top, int right, int bottom) {
        if (fragment.getListView() != null) {
            fragment.getListView().setPadding(left, top, right, bottom);
        }
    }

    /** The fork's app bar grows by the top inset; the stock bar pads its top by it. */
    public static void seslSetImmersiveTopInset(AppBarLayout appBar, int topInset) {
        appBar.setPadding(appBar.getPaddingLeft(), topInset, appBar.getPaddingRight(), appBar.getPaddingBottom());
    }

    /** The stock app bar has no height proportion. */
    public static void seslSetHeightProportion(AppBarLayout appBar, float proportion) {
    }

    /** The stock list has no bottom fill. */
    public static void seslSetFillBottomEnabled(View view, boolean enabled) {
    }

    /** The vendor platform version; stock Android has none. */
    public static int semPlatformInt() {
        return 0;
    }

    /** Stock Android has one display device type (0, the main display). */
    public static int semDisplayDeviceType(Configuration configuration) {
        return 0;
    }

    /** A permission the user denied for good, read from the stock permission flags. */
    public static boolean semIsPermissionRevokedByUserFixed(android.content.pm.PackageManager manager, String permission,
            String packageName) {
        return (manager.getPermissionFlags(permission, packageName, android.os.Process.myUserHandle())
                & android.content.pm.PackageManager.FLAG_PERMISSION_USER_FIXED) != 0;
    }

    /** Stock Android has no vendor haptic pattern table: every pattern plays the stock click. */
    public static android.os.VibrationEffect semCreateHapticPattern(int patternId) {
        return android.os.VibrationEffect.createPredefined(android.os.VibrationEffect.EFFECT_CLICK);
    }

    /** The legacy stream type the platform maps an audio usage to. */
    public static int semGetStreamType(int usage) {
        return new android.media.AudioAttributes.Builder().setUsage(usage).build().getVolumeControlStream();
    }

    /** Stock sound pools have no situation types; nothing to set. */
    public static void semSetSituationType(android.media.SoundPool soundPool, int soundId, String situation) {
    }

    /** Stock recorders share the microphone by the platform's own rules; the builder is left as it is. */
    public static android.media.AudioRecord.Builder semAllowConcurrentCapture(android.media.AudioRecord.Builder builder,
            boolean allow) {
        return builder;
    }

    /** Stock Android has no assistant menu to list the app's items in; nothing to update. */
    public static void semUpdateAssitantMenu(android.view.accessibility.AccessibilityManager manager,
            android.os.Bundle bundle) {
    }

    /** Stock notifications have no vendor ranking priority; nothing to set. */
    public static void semSetPriority(android.app.Notification notification, int priority) {
    }

    /** Stock Android has no desktop mode flag on the configuration (0, off). */
    public static int semDesktopModeEnabled(Configuration configuration) {
        return 0;
    }

    public static boolean semIsScreenReaderEnabled(android.view.accessibility.AccessibilityManager manager) {
        return manager.isTouchExplorationEnabled();
    }

    /** Blurs the view with the stock render effect; null removes it. */
    public static void semSetBlurInfo(View view, android.view.SemBlurInfo blurInfo) {
        view.setRenderEffect(blurInfo == null || blurInfo.radius <= 0 ? null
                : android.graphics.RenderEffect.createBlurEffect(blurInfo.radius, blurInfo.radius,
                        android.graphics.Shader.TileMode.CLAMP));
    }

    /** Stock power management takes no auto-brightness limit. */
    public static void semSetAutoBrightnessLimit(android.os.PowerManager powerManager, float min, float max) {
    }

    /** Stock displays have no fit-to-active-display mode. */
    public static boolean semIsFitToActiveDisplay(android.hardware.display.DisplayManager manager) {
        return false;
    }

    /** Stock telephony does not report video calls. */
    public static boolean semIsVideoCall(android.telephony.TelephonyManager manager) {
        return false;
    }

    /** The stock system stream volume stands for the situation volume. */
    public static int semGetSituationVolume(android.media.AudioManager manager, int situation, int device) {
        return manager.getStreamVolume(android.media.AudioManager.STREAM_SYSTEM);
    }

    public static boolean semIsRecordActive(android.media.AudioManager manager, int source) {
        return !manager.getActiveRecordingConfigurations().isEmpty();
    }

    /** Stock Android has no FM radio. */
    public static boolean semIsFmRadioActive(android.media.AudioManager manager) {
        return false;
    }

    /** The stock retriever takes no decode size. */
    public static void semSetVideoSize(android.media.MediaMetadataRetriever retriever, int width, int height,
            boolean a, boolean b) {
    }

    /** Stock buttons have no button-shape accessibility background. */
    public static void semSetButtonShapeEnabled(android.widget.TextView button, boolean enabled) {
    }

    /** The stock headset profile names no high-priority device: the first connected one. */
    public static android.bluetooth.BluetoothDevice semGetHighPriorityDevice(android.bluetooth.BluetoothHeadset headset) {
        java.util.List<android.bluetooth.BluetoothDevice> devices = headset.getConnectedDevices();
        return devices.isEmpty() ? null : devices.get(0);
    }

    /** Hides the soft keyboard of the window that has the input focus. */
    public static void semForceHideSoftInput(android.view.inputmethod.InputMethodManager manager, android.view.View view) {
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Type 0 is no hover popup; stock views show one only as a tooltip, so that is cleared. */
    public static void semSetHoverPopupType(View view, int type) {
        if (type == 0) {
            view.setTooltipText(null);
        }
    }

    /** Stock item decorations always take their offsets. */
    public static void seslSetAllowItemOffsets(androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration, boolean allow) {
    }

    /** The stock list has no horizontal padding fill. */
    public static void seslSetFillHorizontalPaddingEnabled(View view, boolean enabled) {
    }

    /** Stock views keep their render node at their layout position, so there is nothing to reset. */
    public static void semResetRenderNodePosition(View view) {
    }

    /** The pager's page list: the RecyclerView ViewPager2 holds as its only child. */
    public static androidx.recyclerview.widget.RecyclerView seslGetListView(androidx.viewpager2.widget.ViewPager2 pager) {
        View child = pager.getChildAt(0);
        return child instanceof androidx.recyclerview.widget.RecyclerView ? (androidx.recyclerview.widget.RecyclerView) child : null;
    }

    /** Stock RecyclerView has no go-to-top button, so there is no padding to set. */
    public static void seslSetGoToTopBottomPadding(androidx.recyclerview.widget.RecyclerView view, int padding) {
    }

    /** Stock RecyclerView has no go-to-top button to enable. */
    public static void seslSetGoToTopEnabled(androidx.recyclerview.widget.RecyclerView view, boolean enabled, boolean animate) {
    }

    /** The child under the point, as the stock RecyclerView finds it. */
    public static View seslFindNearChildViewUnder(androidx.recyclerview.widget.RecyclerView view, float x, float y) {
        return view.findChildViewUnder(x, y);
    }

    /** Stock ViewPager2 has no page-selected seek animation to run. */
    public static void seslDoPageSelectedSeekAnimation(androidx.viewpager2.widget.ViewPager2 pager) {
    }
}
