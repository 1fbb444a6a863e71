/*
 * Shows, dismisses and queries camera dialogs by finding DialogFragments in the activity's support
 * fragment manager, using the DialogId ordinal as a decimal string for the tag. Visibility checks,
 * show, dismiss and clear all run under dialogLock. Whether a dialog is enabled comes from a
 * DialogPreferences map: either a condition object or a boolean shared preference named by the
 * entry. On top of this, it decides when to show storage, location-tag, talk-back and update
 * dialogs from camera settings, feature flags and stored launch counters. A positive-button click
 * records network consent and then starts an update check.
 */
package app.camera.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.RequestUpdateActivity;
import com.samsung.android.app.galaxyraw.interfaces.ActivityContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.provider.AppUpdateCheckManager;
import com.samsung.android.app.galaxyraw.provider.AstroLocationManager;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as the dialog manager and is also a dialog listener of its own: initialize adds it to the
 * shared CameraDialog.listeners list, and clear removes it again and dismisses every tagged
 * dialog.
 */
public final class CameraDialogController implements CameraDialogManager, ViewVisibilityEventManager.VisibilityChangeListener, CameraDialogManager.CameraDialogListener {

    public final Context appContext;
    public final AppCompatActivity activity;
    /**
     * Set from the argument of showLocationTagDialog for that call only, and reset to false before
     * the call returns.
     */
    public boolean locationTagPending;
    /**
     * Null when built with the single-argument constructor, so the storage, location-tag,
     * talk-back and accuracy methods need the two-argument constructor.
     */
    public final CameraSettings cameraSettings;
    public final DialogPreferences dialogPreferences;
    public final GalaxyRaw galaxyRaw;
    /**
     * Serializes fragment lookups and transactions across show, dismiss, the per-id visibility
     * check and clear.
     */
    public final Object dialogLock = new Object();

    /**
     * The first argument supplies the activity and the application context; camera settings are
     * taken from the second.
     */
    public CameraDialogController(GalaxyRaw activity, GalaxyRaw galaxyRaw) {
        this.galaxyRaw = galaxyRaw;
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.cameraSettings = galaxyRaw.getCameraSettings();
        this.dialogPreferences = new DialogPreferences(appContext);
    }

    /**
     * Leaves galaxyRaw and cameraSettings null, so methods that dereference either need the other
     * constructor.
     */
    public CameraDialogController(AppCompatActivity appCompatActivity) {
        this.galaxyRaw = null;
        this.appContext = appCompatActivity.getApplicationContext();
        this.activity = appCompatActivity;
        this.cameraSettings = null;
        this.dialogPreferences = new DialogPreferences(appContext);
    }

    @Override
    public final boolean isCameraDialogVisible(DialogId dialogId) {
        synchronized (this.dialogLock) {
            if (dialogId != null) {
                // Uses the same ordinal tag that showCameraDialog passes to show; a fragment that
                // exists but has not created its Dialog counts as not visible.
                DialogFragment dialogFragment = (DialogFragment) this.activity.getSupportFragmentManager().findFragmentByTag(Integer.toString(dialogId.ordinal()));
                if (dialogFragment == null || dialogFragment.getDialog() == null) {
                    return false;
                }
                // Visible only when the fragment is added, not detached, not hidden, and its
                // Dialog reports isShowing.
                boolean visible = (!dialogFragment.isAdded() || dialogFragment.isDetached() || dialogFragment.isHidden() || !dialogFragment.getDialog().isShowing()) ? false : true;
                return visible;
            }
            return false;
        }
    }

    @Override
    public final boolean isCameraDialogVisible() {
        boolean isCameraDialogVisible = false;
        // Checks every id rather than stopping at the first hit, so each visible dialog gets
        // logged.
        for (DialogId dialogId : DialogId.values()) {
            if (this.isCameraDialogVisible(dialogId)) {
                Log.v("CameraDialogManager", "isCameraDialogVisible : " + dialogId);
                isCameraDialogVisible = true;
            }
        }
        return isCameraDialogVisible;
    }

    @Override
    public final void showCameraDialog(DialogId dialogId) {
        this.showCameraDialog(dialogId, null, null);
    }

    @Override
    public final void showCameraDialog(DialogId dialogId, String dialogMode, String dialogExtra) {
        synchronized (this.dialogLock) {
            Log.d("CameraDialogManager", "showCameraDialog: id=" + dialogId);
            // A persistent id that is already visible is left alone; for any other request, an
            // existing fragment with the same tag is dismissed and a fresh instance is shown.
            if (!(CameraDialog.persistentDialogIds.contains(dialogId) && this.isCameraDialogVisible(dialogId))) {
                // The transaction is begun before the old fragment is dismissed; show then commits
                // it with the new fragment under the ordinal tag.
                FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                DialogFragment dialogFragment = (DialogFragment) this.activity.getSupportFragmentManager().findFragmentByTag(Integer.toString(dialogId.ordinal()));
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
                dialogFragment = CameraDialog.newInstance(dialogId, dialogMode, dialogExtra);
                try {
                    dialogFragment.show(fragmentTransaction, Integer.toString(dialogId.ordinal()));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("CameraDialogManager", "showCameraDialog : " + e.toString());
                    return;
                }
            }
        }
    }

    @Override
    public final void dismissCameraDialog(DialogId dialogId) {
        synchronized (this.dialogLock) {
            // A missing fragment is ignored; dismissAllowingStateLoss lets this run even after the
            // activity has saved its state.
            DialogFragment dialogFragment = (DialogFragment) this.activity.getSupportFragmentManager().findFragmentByTag(Integer.toString(dialogId.ordinal()));
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onCancelDialog(DialogId dialogId) {
    }

    @Override
    public final void onCreateDialog(DialogId dialogId) {
    }

    @Override
    public final void onDismissDialog(DialogId dialogId) {
    }

    @Override
    public final void onNegativeButtonClicked(DialogId dialogId) {
    }

    /**
     * Only the three listed ids react. The network-consent preference is stored as true, and then
     * startUpdateCheck(false) runs; with consent now true, it goes straight to the update timing
     * check whenever the platform versions match.
     */
    @Override
    public final void onPositiveButtonClicked(DialogId dialogId) {
        Log.v("CameraDialogManager", "onPositiveButtonClicked : " + dialogId.toString().toUpperCase(Locale.getDefault()));
        switch (dialogId) {
            case LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA:
            case LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY:
            case UPDATE_USING_DATA_INFORMATION_SECURITY_DLG:
                Context context = this.appContext;
                SharedPreferencesHelper.savePreferences(context, "pref_network_connection_allowed_in_china_information_security_dialog", true);
                this.startUpdateCheck(false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
    }

    /**
     * Dispatches on the raw ordinal: 7, 8 and 9 ask the host for high-accuracy location mode, 40
     * continues the remaining astro permission checks, and any other ordinal does nothing.
     */
    @Override
    public final void handleLocationPermissionResult(DialogId dialogId) {
        switch (dialogId.ordinal()) {
            case 7:
            case 8:
            case 9:
                galaxyRaw.requestHighAccuracyLocationMode();
                break;
            case 40:
                AstroLocationManager.getInstance(galaxyRaw).checkOtherAstroPermissions(galaxyRaw);
                break;
            default:
                break;
        }
    }

    /**
     * Adds this controller to the shared listener list; clear removes it.
     */
    @Override
    public final void initialize() {
        registerCameraDialogListener(this);
    }

    /**
     * An id with no entry is disabled. If the entry has a condition, the condition decides;
     * otherwise the boolean preference named by the entry is read, defaulting to true if it was
     * never saved. For example, FORCED_SOUND_WAIVER_CONDITION_DLG has no condition, so its stored
     * preference decides.
     */
    @Override
    public final boolean isDialogEnabled(DialogId dialogId) {
        boolean enabled;
        DialogPreferences dialogPreferences = this.dialogPreferences;
        ConditionEntry conditionEntry = (ConditionEntry) dialogPreferences.dialogEntries.get(dialogId);
        if (conditionEntry != null) {
            EnableCondition enableCondition = conditionEntry.condition;
            if (enableCondition != null) {
                enabled = enableCondition.isEnabled();
            } else {
                String str = conditionEntry.name;
                enabled = SharedPreferencesHelper.loadPreferences(dialogPreferences.context, str, true);
            }
        } else {
            enabled = false;
        }
        return enabled;
    }

    @Override
    public final void registerCameraDialogListener(CameraDialogListener cameraDialogListener) {
        // The list is static on CameraDialog and shared, so add and remove synchronize on the list
        // itself rather than on dialogLock.
        ArrayList listeners = CameraDialog.listeners;
        synchronized (listeners) {
            listeners.add(cameraDialogListener);
        }
    }

    /**
     * Removes this listener, then dismisses the fragment for every id whatever its visibility.
     */
    @Override
    public final void clear() {
        unregisterCameraDialogListener(this);
        synchronized (this.dialogLock) {
            for (DialogId dialogId : DialogId.values()) {
                DialogFragment dialogFragment = (DialogFragment) this.activity.getSupportFragmentManager().findFragmentByTag(Integer.toString(dialogId.ordinal()));
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Keeps the storage setting in line with SD card availability, refreshes the remaining
     * counter, then shows or hides the storage-status dialog based on the cached status of the
     * selected storage.
     */
    @Override
    public final void checkExternalSdStorage() {
        boolean isExternalSdStorageMounted = StorageUtils.isExternalSdStorageMounted();
        Log.v("CameraDialogManager", "checkExternalSdStorage : " + isExternalSdStorageMounted);
        CameraSettings cameraSettings = this.cameraSettings;
        // Falls back to internal storage when the SD card is gone or may not be used
        boolean resetStorage = !isExternalSdStorageMounted;
        // For a secure camera these checks are skipped, so resetStorage depends only on whether
        // the card is mounted.
        if (!cameraSettings.isSecureCamera()) {
            // Storage is also forced back when isKnoxCamera is true or when policy restricts SD
            // writes.
            if (!isExternalSdStorageMounted || cameraSettings.isKnoxCamera() || RestrictionPolicyUtil.isSdCardWriteRestricted(this.appContext)) {
                resetStorage = true;
            } else if (cameraSettings.get(CameraSettings.Key.STORAGE) == 0 && StorageUtils.getUpdatedStorageStatus(0) == 0) {
                DialogId dialogId = DialogId.CHANGE_STORAGE_SETTING;
                if (this.isDialogEnabled(dialogId)) {
                    showCameraDialog(dialogId);
                }
            }
        }
        // Only a stored value of 1 is rewritten to 0; the suggestion is then re-enabled and any
        // open one is closed. Example: removing the card while STORAGE is 1 makes resetStorage
        // true, so STORAGE becomes 0.
        if (resetStorage && cameraSettings.get(CameraSettings.Key.STORAGE) == 1) {
            cameraSettings.set(CameraSettings.Key.STORAGE, 0);
            DialogId dialogId = DialogId.CHANGE_STORAGE_SETTING;
            setDialogEnabled(dialogId, true);
            dismissCameraDialog(dialogId);
        }
        galaxyRaw.getLayerManager().getKeyScreenLayerManager().updateRemainCounter();
        // A nonzero cached status for the current storage shows STORAGE_STATUS and zero dismisses
        // it, so repeated calls keep the dialog in step with the status.
        if (StorageUtils.getCachedStorageStatus(cameraSettings.get(CameraSettings.Key.STORAGE)) != 0) {
            showCameraDialog(DialogId.STORAGE_STATUS);
        } else {
            dismissCameraDialog(DialogId.STORAGE_STATUS);
        }
    }

    /**
     * Writes only when the stored value (default true) differs, so an unchanged value costs no
     * write, and an id with no entry is ignored. isDialogEnabled still returns the condition's
     * answer for ids that have a condition.
     */
    @Override
    public final void setDialogEnabled(DialogId dialogId, boolean enabled) {
        ConditionEntry conditionEntry = (ConditionEntry) dialogPreferences.dialogEntries.get(dialogId);
        if (conditionEntry != null) {
            String str = conditionEntry.name;
            if (str != null) {
                if (SharedPreferencesHelper.loadPreferences(dialogPreferences.context, str, true) != enabled) {
                    Log.v("CameraDialogUtil", "setDialogEnabled id (" + dialogId + ") : " + enabled + ", " + enabled);
                    SharedPreferencesHelper.savePreferences(dialogPreferences.context, str, enabled);
                }
            }
        }
    }

    /**
     * A secure camera never shows the dialog; the feature flag picks the China or the default
     * variant.
     */
    @Override
    public final void showImproveAccuracyDialog() {
        if (cameraSettings.isSecureCamera()) {
            return;
        }
        if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
            showCameraDialog(DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY);
        } else {
            showCameraDialog(DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY);
        }
    }

    @Override
    public final void showLocationTagDialog(boolean pending) {
        this.locationTagPending = pending;
        // LOCATION_TAG is read once here for the first-launch branch; the pending branch reads it
        // again.
        int locationTag = cameraSettings.get(CameraSettings.Key.LOCATION_TAG);
        // Nothing is shown for a secure camera, or when the launching intent carries
        // selfie_tone_camera set to true.
        if (!cameraSettings.isSecureCamera() && !this.galaxyRaw.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false)) {
            // In the pending case, the improve-accuracy guide is offered only while LOCATION_TAG
            // is 0.
            if (this.locationTagPending) {
                if (cameraSettings.get(CameraSettings.Key.LOCATION_TAG) == 0) {
                    if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
                        showCameraDialog(DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY);
                    } else {
                        showCameraDialog(DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY);
                    }
                }
            } else {
                // The first-launch path is skipped on LDU models, in shop demo, on unpack-binary
                // builds and on restarted launches.
                boolean restarted = this.galaxyRaw.isRestarted();
                DialogPreferences dialogPreferences = this.dialogPreferences;
                if (!Util.isLDUModel()) {
                    Context context = dialogPreferences.context;
                    if (!Util.isShopDemo(context) && !FeatureSupport.isSupported(CameraFeature.IS_UNPACK_BINARY) && !restarted) {
                        // The guide is shown once the camera has been launched three times
                        int launchCount = SharedPreferencesHelper.loadPreferences(context, "location_tag_launch_camera_count_key", 0);
                        // Counting runs only while LOCATION_TAG is 0 and the first-launch flag
                        // (default true) is still set; DialogPreferences maps that same preference
                        // to LOCATION_TAG_GUIDE_IMPROVE_ACCURACY.
                        if (locationTag == 0 && SharedPreferencesHelper.loadPreferences(context, "location_tag_first_launch_camera_key", true)) {
                            // The counter stops at 3. Example: a stored 2 becomes 3 and the guide
                            // shows. On later launches it stays 3, so the guide is requested again
                            // each time for as long as the flag stays true.
                            if (launchCount < 3) {
                                SharedPreferencesHelper.savePreferences(context, "location_tag_launch_camera_count_key", launchCount + 1);
                            }
                            if (SharedPreferencesHelper.loadPreferences(context, "location_tag_launch_camera_count_key", 0) == 3) {
                                if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
                                    showCameraDialog(DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA);
                                } else {
                                    showCameraDialog(DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reset on every exit path, so the flag only steers the current call.
        this.locationTagPending = false;
    }

    @Override
    public final void showTalkBackGuide() {
        // All four conditions must hold: voice command is supported, talk back is on, isKnoxCamera
        // is false, and VOICE_CONTROL is 0.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VOICE_COMMAND) && VoiceAssistantManager.isSamsungTalkBackEnabled(this.appContext) && !cameraSettings.isKnoxCamera() && this.cameraSettings.get(CameraSettings.Key.VOICE_CONTROL) == 0) {
            this.showCameraDialog(DialogId.TALK_BACK_GUIDE);
        }
    }

    @Override
    public final void unregisterCameraDialogListener(CameraDialogListener cameraDialogListener) {
        ArrayList listeners = CameraDialog.listeners;
        synchronized (listeners) {
            listeners.remove(cameraDialogListener);
        }
    }

    /**
     * Launches RequestUpdateActivity, then finishes the host activity whether or not the launch
     * succeeded.
     */
    public final void startRequestUpdateActivity() {
        Log.i("CameraDialogManager", "startRequestUpdateActivity");
        Intent intent = new Intent();
        ActivityContext activityContext = this.galaxyRaw;
        intent.setClass(activityContext.getActivity(), RequestUpdateActivity.class);
        try {
            activityContext.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Log.e("CameraDialogManager", "Activity is not found");
        }
        // Runs after the try, so the host activity closes even when the activity cannot be found.
        activityContext.getActivity().finish();
    }

    @Override
    public final synchronized void startUpdateCheck(boolean showSecurityDialog) {
        String systemPlatformVersion = FeatureSupport.getString(ResolutionFeature.SYSTEM_PLATFORM_VERSION);
        String targetPlatformVersion = FeatureSupport.getString(ResolutionFeature.TARGET_PLATFORM_VERSION);
        Log.i("CameraDialogManager", "## systemPlatformVersion : " + systemPlatformVersion + ", targetPlatformVersion : " + targetPlatformVersion);
        // An empty system version, or a different second dot-separated component, forces the
        // update activity. Example: x.1 against x.2 compares 1 with 2 and triggers it; x.1 against
        // y.1 compares 1 with 1 and continues.
        if ("".equals(systemPlatformVersion)) {
            startRequestUpdateActivity();
        } else if (Integer.parseInt(systemPlatformVersion.split("\\.")[1]) != Integer.parseInt(targetPlatformVersion.split("\\.")[1])) {
            startRequestUpdateActivity();
        } else {
            // Consent is assumed outside China. In China it comes from the preference that
            // onPositiveButtonClicked sets, which defaults to false.
            boolean networkAgreed = true;
            DialogPreferences dialogPreferences = this.dialogPreferences;
            if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) && !SharedPreferencesHelper.loadPreferences(dialogPreferences.context, "pref_network_connection_allowed_in_china_information_security_dialog", false)) {
                networkAgreed = false;
            }
            Log.d("CameraDialogUtil", "isNetworkConnectionAgreedInInformationSecurityDialog = " + networkAgreed);
            if (networkAgreed) {
                Log.i("CameraDialogManager", "startUpdateCheck : User has agreed to use the network connection in Information Security dialog");
                // The update check starts only when AppUpdateCheckManager reports that it is time.
                if (AppUpdateCheckManager.getInstance(this.appContext).checkTimeForAppUpdate(this.appContext)) {
                    AppUpdateCheckManager.getInstance(this.appContext).start();
                }
            } else if (showSecurityDialog) {
                DialogId dialogId = DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG;
                if (this.isDialogEnabled(dialogId)) {
                    Log.i("CameraDialogManager", "startUpdateCheck : User has not yet agreed to use the network connection in Information Security dialog");
                    if (!this.isCameraDialogVisible(dialogId)) {
                        this.showCameraDialog(dialogId);
                    } else {
                        Log.i("CameraDialogManager", "startUpdateCheck : Information Security dialog already shown in this launching");
                    }
                }
            }
        }
    }
}
