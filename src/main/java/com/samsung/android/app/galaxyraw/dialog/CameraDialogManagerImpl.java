/*
 * Manages the camera's dialog fragments for an activity and decides when the storage, location
 * tag, talk-back and update dialogs appear. Each dialog is a DialogFragment in the activity's
 * support fragment manager, tagged with its DialogId ordinal, and show, dismiss and visibility
 * checks find it by that tag under one shared lock. Enabled flags and launch counters are
 * delegated to CameraDialogConditionManager. initialize registers this object as a CameraDialog
 * listener, and clear unregisters it and dismisses every dialog. In between, a positive click can
 * record network consent and start the update check.
 */
package com.samsung.android.app.galaxyraw.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.galaxyraw.RequestUpdateActivity;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.provider.AppUpdateCheckManager;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.Locale;

public class CameraDialogManagerImpl implements CameraDialogManager,
        ViewVisibilityEventManager.VisibilityChangeListener, CameraDialogManager.CameraDialogListener {
    private static final String TAG = "CameraDialogManager";

    /**
     * One-shot flag set by showLocationTagDialog(boolean) and cleared at the end of the private
     * overload.
     */
    private boolean mIsLocationRequired;
    private AppCompatActivity mActivity;

    private Context mApplicationContext;
    private CameraContext mCameraContext;
    private CameraSettings mCameraSettings;

    private CameraDialogConditionManager mCameraDialogConditionManager;
    /**
     * Held around each fragment lookup together with the show or dismiss that follows it.
     */
    private final Object mDialogFragmentLock = new Object();

    /**
     * Leaves mCameraContext and mCameraSettings null, so the storage, location, talk-back and
     * update-check methods, which dereference them, need the other constructor.
     */
    public CameraDialogManagerImpl(AppCompatActivity activity) {
        this.mCameraContext = null;
        this.mApplicationContext = activity.getApplicationContext();
        this.mActivity = activity;
        this.mCameraSettings = null;

        this.mCameraDialogConditionManager = new CameraDialogConditionManager(mApplicationContext);
    }

    public CameraDialogManagerImpl(AppCompatActivity activity, CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
        this.mApplicationContext = activity.getApplicationContext();
        this.mActivity = activity;
        this.mCameraSettings = cameraContext.getCameraSettings();

        this.mCameraDialogConditionManager = new CameraDialogConditionManager(mApplicationContext);
    }

    @Override
    public void checkExternalSdStorage() {
        boolean isExternalSdStorageMounted = StorageUtils.isExternalSdStorageMounted();
        boolean initCamera = false;
        Log.v(TAG, "checkExternalSdStorage : " + isExternalSdStorageMounted);

        // Secure camera skips the change-storage offer, but the reset below still runs when no SD
        // card is mounted.
        if (!mCameraSettings.isSecureCamera()) {
            if (isExternalSdStorageMounted
                    && !Util.isKNOXMode()
                    && !Util.isAFWMode(mApplicationContext)
                    && !RestrictionPolicyUtil.isSdCardWriteRestricted(mApplicationContext)) {
                // The offer is made only when the storage setting is 0, the freshly updated status
                // for storage 0 is 1, and the dialog has not been turned off.
                if (mCameraSettings.get(CameraSettings.Key.STORAGE) == 0
                        && StorageUtils.getUpdatedStorageStatus(0) == 1) {
                    if (isDialogEnabled(DialogId.CHANGE_STORAGE_SETTING)) {
                        showCameraDialog(DialogId.CHANGE_STORAGE_SETTING);
                    }
                }
            } else {
                // A card that is mounted but blocked by KNOX, AFW or a write restriction is
                // treated like no card, so the reset below applies.
                initCamera = true;
            }
        }

        // A storage setting of 1 is put back to 0. The change-storage flag is re-enabled so the
        // offer can appear again, and any open copy of it is dismissed.
        if ((initCamera || !isExternalSdStorageMounted)
                && mCameraSettings.get(CameraSettings.Key.STORAGE) == 1) {
            mCameraSettings.set(CameraSettings.Key.STORAGE, 0);
            setDialogEnabled(DialogId.CHANGE_STORAGE_SETTING, true);
            dismissCameraDialog(DialogId.CHANGE_STORAGE_SETTING);
        }

        // Runs after the possible switch, so it sees the final storage setting.
        mCameraContext.getLayerManager().getKeyScreenLayerManager().updateRemainCounter();

        // Reads the cached status of whichever storage is now selected; any value other than 1
        // shows the status dialog, and 1 dismisses it.
        if (StorageUtils.getCachedStorageStatus(
                mCameraSettings.get(CameraSettings.Key.STORAGE)) != 1) {
            showCameraDialog(DialogId.STORAGE_STATUS);
        } else {
            dismissCameraDialog(DialogId.STORAGE_STATUS);
        }
    }

    @Override
    public void clear() {
        unregisterCameraDialogListener(this);
        dismissCameraDialogs();
    }

    @Override
    public void dismissCameraDialog(DialogId id) {
        synchronized (mDialogFragmentLock) {
            // Uses the same ordinal tag that showCameraDialog assigns. dismissAllowingStateLoss
            // lets this run even after the activity has saved its state.
            DialogFragment dialogFragment = (DialogFragment) mActivity.getSupportFragmentManager()
                    .findFragmentByTag(Integer.toString(id.ordinal()));
            if (dialogFragment == null) {
                return;
            }
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void handleLocationPermissionResult(DialogId id) {
        // Only these three ids request high-accuracy location mode; every other id, including the
        // China improve-accuracy guide, does nothing.
        switch (id) {
            case LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA:
            case LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA:
            case LOCATION_TAG_GUIDE_IMPROVE_ACCURACY:
                mCameraContext.requestHighAccuracyLocationMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void initialize() {
        registerCameraDialogListener(this);
    }

    @Override
    public boolean isCameraDialogVisible(DialogId id) {
        synchronized (mDialogFragmentLock) {
            if (id == null) {
                return false;
            }

            DialogFragment dialogFragment = (DialogFragment) mActivity.getSupportFragmentManager()
                    .findFragmentByTag(Integer.toString(id.ordinal()));
            // Every condition must hold: a fragment that exists but is detached, hidden or not
            // added, or whose dialog is not showing, counts as not visible.
            return dialogFragment != null
                    && dialogFragment.getDialog() != null
                    && dialogFragment.isAdded()
                    && !dialogFragment.isDetached()
                    && !dialogFragment.isHidden()
                    && dialogFragment.getDialog().isShowing();
        }
    }

    @Override
    public boolean isCameraDialogVisible() {
        DialogId[] dialogs = DialogId.values();
        boolean isDialogVisible = false;
        // There is no early exit, so every visible dialog is logged, not just the first.
        for (DialogId dialog : dialogs) {
            if (isCameraDialogVisible(dialog)) {
                isDialogVisible = true;
                Log.v(TAG, "isCameraDialogVisible : " + dialog);
            }
        }
        return isDialogVisible;
    }

    @Override
    public boolean isDialogEnabled(DialogId id) {
        return mCameraDialogConditionManager.isDialogEnabled(id);
    }

    @Override
    public void onCancelDialog(DialogId id) {
    }

    @Override
    public void onCreateDialog(DialogId id) {
    }

    @Override
    public void onDismissDialog(DialogId id) {
    }

    @Override
    public void onNegativeButtonClicked(DialogId id) {
    }

    @Override
    public void onPositiveButtonClicked(DialogId id) {
        Log.v(TAG, "onPositiveButtonClicked : " + id.toString().toUpperCase(Locale.getDefault()));
        // These three ids save the consent flag read by
        // isNetworkConnectionAgreedInInformationSecurityDialog. They then start the update check
        // with false, so the security dialog is not offered again from here.
        switch (id) {
            case LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA:
            case LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY:
            case UPDATE_USING_DATA_INFORMATION_SECURITY_DLG:
                SharedPreferencesHelper.savePreferences(mApplicationContext,
                        "pref_network_connection_allowed_in_china_information_security_dialog",
                        true);
                startUpdateCheck(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visibility) {
    }

    @Override
    public void registerCameraDialogListener(CameraDialogListener listener) {
        CameraDialog.registerCameraDialogListener(listener);
    }

    @Override
    public void setDialogEnabled(DialogId id, boolean isDialogVisibleFlagOn) {
        mCameraDialogConditionManager.setDialogEnabled(id, isDialogVisibleFlagOn);
    }

    @Override
    public void showCameraDialog(DialogId id, String title, String message) {
        synchronized (mDialogFragmentLock) {
            Log.d(TAG, "showCameraDialog: id=" + id);
            // DialogFragment.show() will take care of adding the fragment
            // in a transaction.  We also want to remove any currently showing
            // dialog, so make our own transaction and take care of that here.
            FragmentTransaction fragmentTransaction
                    = mActivity.getSupportFragmentManager().beginTransaction();
            // Only a dialog with the same id is replaced; dialogs with other ids stay open.
            DialogFragment prev = (DialogFragment) mActivity.getSupportFragmentManager()
                    .findFragmentByTag(Integer.toString(id.ordinal()));
            if (prev != null) {
                prev.dismissAllowingStateLoss();
            }

            // Create and show the dialog.
            DialogFragment cameraDialog = CameraDialog.newInstance(id, title, message);
            try {
                // show adds and commits the fragment through this transaction. If it throws
                // IllegalStateException, for example after the activity has saved its state, the
                // error is only logged and no dialog appears.
                cameraDialog.show(fragmentTransaction, Integer.toString(id.ordinal()));
            } catch (IllegalStateException e) {
                Log.e(TAG, "showCameraDialog : " + e.toString());
            }
        }
    }

    @Override
    public void showCameraDialog(DialogId downgradeType) {
        showCameraDialog(downgradeType, null, null);
    }

    @Override
    public void showImproveAccuracyDialog() {
        // Does nothing in secure camera; otherwise it picks the China or the general
        // improve-accuracy guide without consulting isDialogEnabled.
        boolean isSecureCamera = mCameraSettings.isSecureCamera();
        if (!isSecureCamera) {
            if (Feature.get(BooleanTag.IS_COUNTRY_CHINA)) {
                showCameraDialog(DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY);
            } else {
                showCameraDialog(DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY);
            }
        }
    }

    @Override
    public void showLocationTagDialog(boolean isLocationRequired) {
        this.mIsLocationRequired = isLocationRequired;
        showLocationTagDialog();
    }

    private void showLocationTagDialog() {
        int locationValue = mCameraSettings.get(CameraSettings.Key.LOCATION_TAG);
        boolean isSecureCamera = mCameraSettings.isSecureCamera();
        // The guides are skipped in secure camera, in AFW mode and when the launching intent has
        // selfie_tone_camera set to true. mIsLocationRequired is still cleared below in those
        // cases.
        if (!isSecureCamera
                && !Util.isAFWMode(mApplicationContext)
                && !mCameraContext.getActivity().getIntent().getBooleanExtra(
                "selfie_tone_camera", false)) {
            if (mIsLocationRequired) {
                // When location is required, the improve-accuracy guide appears only while the
                // location tag setting is 0, and the launch counter is not consulted.
                if (mCameraSettings.get(CameraSettings.Key.LOCATION_TAG) == 0) {
                    if (Feature.get(BooleanTag.IS_COUNTRY_CHINA)) {
                        showCameraDialog(DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY);
                    } else {
                        showCameraDialog(DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY);
                    }
                }
            } else if (mCameraDialogConditionManager.isLocationTagDialogEnabled(
                    mCameraContext.isRestarted(), locationValue)) {
                if (Feature.get(BooleanTag.IS_COUNTRY_CHINA)) {
                    showCameraDialog(DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA);
                } else {
                    showCameraDialog(DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA);
                }
            }
        }
        mIsLocationRequired = false;
    }

    @Override
    public void showTalkBackGuide() {
        // Shown only when voice command is supported, the talk-back service is on, KNOX mode is
        // off and the voice control setting is 0.
        if (Feature.get(BooleanTag.SUPPORT_VOICE_COMMAND)
                && VoiceAssistantManager.isSamsungTalkBackEnabled(mApplicationContext)
                && !Util.isKNOXMode()
                && mCameraSettings.get(CameraSettings.Key.VOICE_CONTROL) == 0) {
            showCameraDialog(DialogId.TALK_BACK_GUIDE);
        }
    }

    @Override
    public synchronized void startUpdateCheck(boolean isInformationSecurityDialog) {
        String systemPlatformVersion = Feature.get(StringTag.SYSTEM_PLATFORM_VERSION);
        String targetPlatformVersion = Feature.get(StringTag.TARGET_PLATFORM_VERSION);
        Log.i(TAG, "## systemPlatformVersion : " + systemPlatformVersion
                + ", targetPlatformVersion : " + targetPlatformVersion);

        // An empty system version goes straight to the update screen. Otherwise the second
        // dot-separated field of each version is compared: "3.1" against "3.2" gives 1 and 2,
        // which differ, so the user is sent there too. Both paths return before the consent check.
        if ("".equals(systemPlatformVersion)) {
            startRequestUpdateActivity();
            return;
        } else {
            int systemVersion = Integer.parseInt(systemPlatformVersion.split("\\.")[1]);
            int targetVersion = Integer.parseInt(targetPlatformVersion.split("\\.")[1]);
            if (systemVersion != targetVersion) {
                startRequestUpdateActivity();
                return;
            }
        }

        // With consent, the app update starts only when checkTimeForAppUpdate returns true.
        // Without consent, the security dialog is shown only when the caller passes true, the
        // dialog is enabled and it is not already visible.
        if (mCameraDialogConditionManager.isNetworkConnectionAgreedInInformationSecurityDialog()) {
            Log.i(TAG, "startUpdateCheck : User has agreed to use the network connection "
                    + "in Information Security dialog");
            if (AppUpdateCheckManager.getInstance(mApplicationContext)
                    .checkTimeForAppUpdate(mApplicationContext)) {
                AppUpdateCheckManager.getInstance(mApplicationContext).start();
            }
        } else {
            if (isInformationSecurityDialog && isDialogEnabled(
                    DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG)) {
                Log.i(TAG, "startUpdateCheck : User has not yet agreed to use the network connection "
                        + "in Information Security dialog");
                if (!isCameraDialogVisible(DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG)) {
                    showCameraDialog(DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG);
                } else {
                    Log.i(TAG, "startUpdateCheck : Information Security dialog already shown "
                            + "in this launching");
                }
            }
        }
    }

    @Override
    public void unregisterCameraDialogListener(CameraDialogListener listener) {
        CameraDialog.unregisterCameraDialogListener(listener);
    }

    /**
     * Goes through every DialogId, so any tagged dialog of this activity is dismissed.
     */
    private void dismissCameraDialogs() {
        synchronized (mDialogFragmentLock) {
            DialogId[] dialogs = DialogId.values();
            for (DialogId dialog : dialogs) {
                DialogFragment cameraDialog = (DialogFragment) mActivity.getSupportFragmentManager()
                        .findFragmentByTag(Integer.toString(dialog.ordinal()));

                if (cameraDialog != null) {
                    cameraDialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    private void startRequestUpdateActivity() {
        Log.i(TAG, "startRequestUpdateActivity");

        Intent intent = new Intent();
        intent.setClass(mCameraContext.getActivity(), RequestUpdateActivity.class);
        try {
            mCameraContext.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Activity is not found");
        }
        // The activity is finished whether or not the launch succeeded, so the camera closes even
        // when RequestUpdateActivity cannot be found.
        mCameraContext.getActivity().finish();
    }
}
