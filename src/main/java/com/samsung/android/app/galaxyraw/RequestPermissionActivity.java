/*
 * Works out which runtime permissions the camera still lacks and obtains them, either by asking
 * the system, by showing a dialog that points the user to settings, or by explaining on a secure
 * lock screen why it cannot ask. Launch extras pick one of two modes. With previous_intent it
 * checks every required permission and relaunches that intent once the non-location ones are
 * granted. With permissionGroup it handles only location (0 plain, 1 astro) and returns a result
 * carrying location_dialog_id. Answers arrive through onRequestPermissionsResult, onActivityResult
 * and the dialog listener, which close the activity through finishWhileRunningPreviousActivity,
 * finishWithActivityResult or plain finish.
 */
package com.samsung.android.app.galaxyraw;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.dialog.CameraDialogController;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RequestPermissionActivity extends AppCompatActivity {
    protected static final String TAG = "RequestPermission";

    /**
     * Request code for the China notice activity started in onCreate; onActivityResult continues
     * the normal checks only when that activity returns result code 1.
     */
    private static final int REQUEST_CODE = 2;
    /**
     * Request code for the all-required-permissions request. onRequestPermissionsResult uses it to
     * tell that request apart from location requests, which use mLocationDialogId instead.
     */
    protected static final int REQUEST_PERMISSION_CAMERA = 1;
    private ScoverManager mCoverManager;
    private ScoverManager.StateListener mCoverStateListener;
    /**
     * Set from the previous_intent extra; non-null selects full-permission mode and is the intent
     * relaunched on success.
     */
    private Intent mPreviousActivityIntent = null;
    /**
     * Comes from the location_dialog_id extra. It doubles as the request code for location
     * requests and is echoed back in the result; -1 means no location guide launched this
     * activity, which onResume relies on.
     */
    private int mLocationDialogId = -1;
    /**
     * From permissionGroup: 0 runs checkLocationPermissionGranted and 1 runs the astro variant; -1
     * means unset.
     */
    private int mPermissionType = -1;
    /**
     * True when launched over a secure lock screen; permissions are then only explained, never
     * requested.
     */
    private boolean mIsSecure = false;
    /**
     * Set when the user accepts a location dialog's positive button; it is reported in the result
     * extras and gates handlePermissionChangeFromDetailSetting.
     */
    private boolean mIsDetailSettingActivityLaunched = false;
    private CameraDialogManager mCameraDialogManager;

    /**
     * Only button clicks on the two location dialogs are acted on; create, cancel and dismiss
     * events and all other dialogs are ignored.
     */
    private final CameraDialogManager.CameraDialogListener mCameraDialogListener = new CameraDialogManager.CameraDialogListener() {
        @Override
        public void onCancelDialog(CameraDialogManager.DialogId id) {
        }

        @Override
        public void onCreateDialog(CameraDialogManager.DialogId id) {
        }

        @Override
        public void onDismissDialog(CameraDialogManager.DialogId id) {
        }

        @Override
        public void onNegativeButtonClicked(CameraDialogManager.DialogId id) {
            if (id == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION) {
                // No previous intent means the activity was started for a location result, so it
                // reports failure with the dialog ordinal as location_dialog_id.
                if (getPreviousActivityIntent(RequestPermissionActivity.this) == null) {
                    finishWithFailure(RequestPermissionActivity.this, id.ordinal());
                } else {
                    // Declining plain location in full-permission mode sets the location tag
                    // setting to 0 before relaunching the caller; the astro branch below leaves
                    // that setting alone.
                    SharedPreferencesHelper.savePreferences(getApplicationContext(), CameraSettings.Key.LOCATION_TAG.getPreferenceKey(), 0);
                    RequestPermissionActivity requestPermissionActivity = RequestPermissionActivity.this;
                    finishForPreviousActivity(requestPermissionActivity, getPreviousActivityIntent(requestPermissionActivity));
                }
            } else if (id == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO) {
                if (getPreviousActivityIntent(RequestPermissionActivity.this) == null) {
                    finishWithFailure(RequestPermissionActivity.this, id.ordinal());
                } else {
                    RequestPermissionActivity requestPermissionActivity = RequestPermissionActivity.this;
                    finishForPreviousActivity(requestPermissionActivity, getPreviousActivityIntent(requestPermissionActivity));
                }
            }
        }

        @Override
        public void onPositiveButtonClicked(CameraDialogManager.DialogId id) {
            if (id == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION
                    || id == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO) {
                // Only records the choice; onActivityResult later picks it up through
                // handlePermissionChangeFromDetailSetting.
                enableDetailSettingActivityLaunched(RequestPermissionActivity.this);
            }
        }
    };

    /**
     * Collects the required permissions that are still denied, and does nothing when none are.
     * Otherwise one of three paths runs: the secure lock screen path, the permanently refused path
     * with a settings dialog, or a fresh system request under REQUEST_PERMISSION_CAMERA.
     */
    private void checkAllPermissionsGranted() {
        Log.i(TAG, "checkAllPermissionsGranted");
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : PermissionUtils.getRequiredPermissions(getApplicationContext())) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }

        if (!deniedPermissions.isEmpty()) {
            Log.v(TAG, "checkAllPermissionsGranted : denied permissions = " + deniedPermissions.size());
            if (mIsSecure) {
                // On a secure lock screen only a gap that is location alone gets a dialog; any
                // other missing permission shows a toast and closes without asking.
                if (containsLocationOnly(deniedPermissions)) {
                    showCameraDialog(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK, getResources().getString(R.string.dialog_secure_location_permission));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.dialog_secure_permission, Toast.LENGTH_LONG).show();
                    finish();
                }
            } else if (PermissionUtils.isPermissionAlreadyRequested(getApplicationContext(), deniedPermissions.get(0)) && isPermissionRevokedByUserFixed(deniedPermissions.toArray(new String[deniedPermissions.size()]))) {
                // Reached when the first denied permission was asked for before and any denied one
                // is revoked-by-user-fixed, so a system prompt would not appear; the dialog sends
                // the user to the app permissions screen instead.
                String message = getResources().getString(R.string.dialog_permit_permissions,
                        getString(R.string.pref_settings_app_permissions_title));
                CameraDialogManager.DialogId dialogId;
                if (containsLocationOnly(deniedPermissions)) {
                    dialogId = CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION;
                } else {
                    dialogId = CameraDialogManager.DialogId.RUNTIME_PERMISSIONS;
                }

                showCameraDialog(dialogId, message);
            } else {
                // Marks each denied permission as requested, so a later launch can detect a
                // permanent refusal through isPermissionAlreadyRequested.
                for (String deniedPermission : deniedPermissions) {
                    if (!PermissionUtils.isPermissionAlreadyRequested(getApplicationContext(), deniedPermission)) {
                        PermissionUtils.setPermissionRequested(this, deniedPermission);
                    }
                }
                // All LOCATION_PERMISSION entries collapse into a single ACCESS_FINE_LOCATION. For
                // example, [P, L] with L in LOCATION_PERMISSION becomes [P, ACCESS_FINE_LOCATION].
                if (deniedPermissions.removeAll(Arrays.asList(PermissionUtils.LOCATION_PERMISSION))) {
                    deniedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_PERMISSION_CAMERA);
            }
        }
    }

    /**
     * Removes the LOCATION_PERMISSION entries from the given list in place and reports whether
     * nothing else remained, so callers must not reuse the list afterwards. An empty input also
     * returns true.
     */
    private boolean containsLocationOnly(List<String> permissions) {
        permissions.removeAll(Arrays.asList(PermissionUtils.LOCATION_PERMISSION));
        return permissions.isEmpty();
    }

    /**
     * Returns true only when location is already held, and then does nothing. Otherwise it shows a
     * dialog or starts a request with mLocationDialogId as the request code and returns false.
     * Callers ignore the result.
     */
    private boolean checkLocationPermissionGranted() {
        Log.v(TAG, "checkLocationPermissionGranted");
        if (!PermissionUtils.hasLocationPermissions(getApplicationContext())) {
            if (mIsSecure) {
                showCameraDialog(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK, getResources().getString(R.string.dialog_secure_location_permission));
            } else if (PermissionUtils.isPermissionAlreadyRequested(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) && isPermissionRevokedByUserFixed(PermissionUtils.getLocationPermission())) {
                // The permanent-refusal test here depends on ACCESS_COARSE_LOCATION having been
                // requested before.
                String message = getResources().getString(R.string.dialog_permit_location_info, getString(R.string.pref_locations_title));
                showCameraDialog(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION, message);
            } else {
                if (!PermissionUtils.isPermissionAlreadyRequested(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionUtils.setPermissionRequested(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                requestPermissions(PermissionUtils.getLocationPermission(), mLocationDialogId);
            }
            return false;
        }
        return true;
    }

    /**
     * Astro location flow that always returns true. If the second LOCATION_PERMISSION entry is
     * already held, it targets the first entry and requests ACCESS_FINE_LOCATION alone; otherwise
     * it targets the second and requests coarse and fine together. A target that was already
     * requested and is revoked-by-user-fixed gets the astro dialog instead of a request.
     */
    private boolean checkLocationPermissionGrantedAstro() {
        Log.v(TAG, "checkLocationPermissionGrantedAstro ");
        String targetPermission;
        boolean hasFineOnly = PermissionUtils.hasLocationPermission(getApplicationContext(), PermissionUtils.LOCATION_PERMISSION[1]);

        if (hasFineOnly) {
            targetPermission = PermissionUtils.LOCATION_PERMISSION[0];
        } else {
            targetPermission = PermissionUtils.LOCATION_PERMISSION[1];
        }
        if (PermissionUtils.isPermissionAlreadyRequested(getApplicationContext(), targetPermission) && isPermissionRevokedByUserFixed(new String[]{targetPermission})) {
            mCameraDialogManager.showCameraDialog(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO);
        } else {
            if (!PermissionUtils.isPermissionAlreadyRequested(getApplicationContext(), targetPermission)) {
                PermissionUtils.setPermissionRequested(this, targetPermission);
            }
            requestPermissions(hasFineOnly ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION} : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, mLocationDialogId);
        }
        return true;
    }

    private void dismissCameraDialog(CameraDialogManager.DialogId dialogId) {
        this.mCameraDialogManager.dismissCameraDialog(dialogId);
    }

    /**
     * Relaunches the calling activity and closes this one without animation; a null intent throws,
     * since this path needs a previous intent.
     */
    private void finishWhileRunningPreviousActivity(Intent previousActivityIntent) {
        if (previousActivityIntent == null) {
            throw new RuntimeException("finishWhileRunningPreviousActivity : previousActivityIntent can't be null");
        }
        boolean checkUriPermissionIntent = (previousActivityIntent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) != 0;
        Log.d(TAG, "finishWhileRunningPreviousActivity, checkUriPermissionIntent : " + checkUriPermissionIntent + " flags = " + previousActivityIntent.getFlags());
        // An intent carrying a read or write URI grant flag is not restarted and only this
        // activity finishes. Otherwise setFlags replaces all of its flags, so the relaunch
        // forwards any pending result to the original caller.
        if (!checkUriPermissionIntent) {
            previousActivityIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            try {
                startActivity(previousActivityIntent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "finishWhileRunningPreviousActivity - Activity not found");
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Returns the launching intent itself as the result data, tagged with the dialog id and
     * whether detail settings were opened; the result is RESULT_OK only when isFine is true.
     */
    private void finishWithActivityResult(boolean isFine, int locationGuideDialogId) {
        Log.i(TAG, "finishWithActivityResult: " + isFine + " " + locationGuideDialogId);
        Intent intent = getIntent();
        intent.putExtra("location_dialog_id", locationGuideDialogId);
        intent.putExtra("detail_setting_activity_launched", mIsDetailSettingActivityLaunched);

        if (isFine) {
            setResult(Activity.RESULT_OK, intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } else {
            setResult(Activity.RESULT_CANCELED, intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Exact match against the fine or coarse location name; null returns false.
     */
    public static boolean isLocationPermission(String permissionName) {
        return isFineOrCoarseLocation(permissionName);
    }

    /**
     * Acts only on the LOCATION_GUIDE_ACCURACY_FOR_ASTRO request code. A grant of the first entry
     * finishes with OK, a grant of only the second re-enters checkLocationPermissionGrantedAstro
     * to ask again, and no grant finishes with CANCELED. Matching uses String.contains on each
     * entry.
     */
    private void handleOnRequestPermissionResultForAstroLocationGuide(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CameraDialogManager.DialogId.LOCATION_GUIDE_ACCURACY_FOR_ASTRO.ordinal()) {
            boolean isFineGranted = false;
            boolean isCoarseGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (PermissionUtils.LOCATION_PERMISSION[0].contains(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isFineGranted = true;
                } else if (PermissionUtils.LOCATION_PERMISSION[1].contains(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isCoarseGranted = true;
                }
            }
            if (isFineGranted) {
                Log.i(TAG, "user has granted fineLocation");
                finishWithActivityResult(true, requestCode);
            } else if (isCoarseGranted) {
                Log.i(TAG, "user has granted coarse location, so upgrade to precise");
                checkLocationPermissionGrantedAstro();
            } else {
                Log.i(TAG, "all permissions denied");
                finishWithActivityResult(false, requestCode);
            }
        }
    }

    /**
     * Handles location requests launched from the listed guide and setting dialogs; any other code
     * is ignored.
     */
    private void handleOnRequestPermissionResultForLocation(int requestCode, boolean locationGranted) {
        if (requestCode == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA.ordinal()
                || requestCode == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA.ordinal()
                || requestCode == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY.ordinal()
                || requestCode == CameraSettings.SettingDialogId.GPS_EULA_FROM_SETTING.ordinal()
                || requestCode == CameraSettings.SettingDialogId.GPS_EULA_CHINA_FROM_SETTING.ordinal()
                || requestCode == CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING.ordinal()
                || requestCode == CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING.ordinal()
                || requestCode == CameraSettings.SettingDialogId.SECURE_LOCK_IN_LOCATION_TAG_FROM_SETTING.ordinal()) {
            // Once location is granted or permanently refused, the improve-accuracy guide dialog
            // is disabled before the result is returned.
            if (locationGranted || isPermissionRevokedByUserFixed(PermissionUtils.LOCATION_PERMISSION)) {
                mCameraDialogManager.setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);
            }
            finishWithActivityResult(locationGranted, requestCode);
        }
    }

    /**
     * Runs only after a location dialog's positive button. When any location permission passes
     * RequestPermissionFilter, it finishes with the current location state and returns true;
     * otherwise the activity stays open and it returns false.
     */
    private boolean handlePermissionChangeFromDetailSetting() {
        Log.v(TAG, "handlePermissionChangeFromDetailSetting: " + mIsDetailSettingActivityLaunched);
        if (!mIsDetailSettingActivityLaunched) {
            return false;
        }
        if (new ArrayList<>(Arrays.asList(PermissionUtils.getLocationPermission())).stream().anyMatch(new RequestPermissionFilter())) {
            finishWithActivityResult(PermissionUtils.hasLocationPermissions(getApplicationContext()), mLocationDialogId);
            return true;
        }
        return false;
    }

    public static Intent getPreviousActivityIntent(RequestPermissionActivity requestPermissionActivity) {
        return requestPermissionActivity.mPreviousActivityIntent;
    }

    /**
     * The listener is registered in onResume and removed in onPause; a true switch state dismisses
     * the secure-lock dialog and closes the activity.
     */
    private void initCoverCamera() {
        this.mCoverManager = new ScoverManager(this);
        this.mCoverStateListener = new ScoverManager.StateListener() {
            @Override
            public void onCoverStateChanged(ScoverState state) {
                if (state.getSwitchState()) {
                    Log.v(TAG, "State Cover Open");
                    dismissDialogFor(RequestPermissionActivity.this, CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK);
                    finish();
                }
            }
        };
    }

    private boolean isChinaSecurityDialogShown() {
        return SharedPreferencesHelper.loadPreferences(getApplicationContext(), "pref_security_china_dialog", false);
    }

    /**
     * True if any listed permission is revoked-by-user-fixed for this package; an empty array
     * gives false.
     */
    private boolean isPermissionRevokedByUserFixed(String[] permissionArray) {
        for (String permission : permissionArray) {
            if (com.samsung.android.compat.Sem.semIsPermissionRevokedByUserFixed(getPackageManager(), permission, "com.samsung.android.app.galaxyraw")) {
                return true;
            }
        }
        return false;
    }

    /**
     * This and the static helpers below let the anonymous dialog listener reach private state and
     * methods.
     */
    public static void enableDetailSettingActivityLaunched(RequestPermissionActivity requestPermissionActivity) {
        requestPermissionActivity.mIsDetailSettingActivityLaunched = true;
    }

    public static void dismissDialogFor(RequestPermissionActivity requestPermissionActivity, CameraDialogManager.DialogId dialogId) {
        requestPermissionActivity.dismissCameraDialog(dialogId);
    }

    public static void finishForPreviousActivity(RequestPermissionActivity requestPermissionActivity, Intent previousActivityIntent) {
        requestPermissionActivity.finishWhileRunningPreviousActivity(previousActivityIntent);
    }

    private static boolean isFineOrCoarseLocation(String permissionName) {
        return Objects.equals(permissionName, Manifest.permission.ACCESS_FINE_LOCATION) || Objects.equals(permissionName, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The int becomes the location_dialog_id extra of a CANCELED result.
     */
    public static void finishWithFailure(RequestPermissionActivity requestPermissionActivity, int i) {
        requestPermissionActivity.finishWithActivityResult(false, i);
    }

    private void showCameraDialog(CameraDialogManager.DialogId dialogId, String str) {
        this.mCameraDialogManager.showCameraDialog(dialogId, "", str);
    }

    /**
     * Routes by request code: three DialogId ordinals plus REQUEST_CODE for the China notice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v(TAG, "onActivityResult requestCode: " + requestCode);
        // Success here needs every required permission; otherwise the activity just closes.
        if (requestCode == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS.ordinal()) {
            if (PermissionUtils.hasPermissions(getApplicationContext(), PermissionUtils.getRequiredPermissions(getApplicationContext()))) {
                finishWhileRunningPreviousActivity(mPreviousActivityIntent);
                return;
            } else {
                finish();
                return;
            }

        }
        if (requestCode == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION.ordinal() || requestCode == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO.ordinal()) {
            // Its boolean is ignored, so when it does not finish, the activity stays open.
            handlePermissionChangeFromDetailSetting();
            return;
        }
        if (requestCode == CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ALL_FILE_ACCESS.ordinal()) {
            // Environment.isExternalStorageManager reports whether all-files access has been
            // granted.
            if (Environment.isExternalStorageManager()) {
                finishWhileRunningPreviousActivity(mPreviousActivityIntent);
                return;
            } else {
                finish();
                return;
            }

        }
        // Continues the branch onCreate would have taken had the China notice already been shown;
        // any other result code leaves the activity open.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            if (mPreviousActivityIntent != null) {
                checkAllPermissionsGranted();
                return;
            }
            int i = mPermissionType;
            if (i == 0) {
                checkLocationPermissionGranted();
            } else if (i == 1) {
                checkLocationPermissionGrantedAstro();
            } else {
                Log.e(TAG, "This scenario where permissionType is -1 should not exist. ");
            }
        }
    }

    /**
     * Reads the launch extras and wires up the dialog manager, then starts the permission flow
     * only on first creation, so a recreated activity does not ask twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate");

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_COVER_MANAGER)) {
            initCoverCamera();
        }
        Window window = getWindow();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mIsSecure = extras.getBoolean("isSecure", false);
            this.mPreviousActivityIntent = (Intent) extras.get("previous_intent");
            if (this.mPreviousActivityIntent != null) {
                // Copies the caller's window flags, passed as the previous_window_flag int, onto
                // this window.
                window.addFlags(extras.getInt("previous_window_flag"));
            } else if (extras.get("permissionGroup") != null) {
                // permissionGroup is read only when no previous intent is present.
                this.mPermissionType = ((Integer) extras.get("permissionGroup")).intValue();
                this.mLocationDialogId = extras.getInt("location_dialog_id", -1);
            }
        }
        this.mCameraDialogManager = new CameraDialogController(this);
        this.mCameraDialogManager.registerCameraDialogListener(this.mCameraDialogListener);
        if (savedInstanceState == null) {
            // On China builds the notice activity comes first until pref_security_china_dialog is
            // set, and its result resumes the flow in onActivityResult.
            if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) && !isChinaSecurityDialogShown()) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.samsung.android.app.galaxyraw.AppPermissionDialogActivity");
                intent.setAction("com.sec.android.app.secsetupwizard.APP_PERMISSIONS_FOR_CHINA");
                startActivityForResult(intent, REQUEST_CODE);
            } else if (this.mPreviousActivityIntent != null) {
                checkAllPermissionsGranted();
            } else {
                int i = this.mPermissionType;
                if (i == 0) {
                    checkLocationPermissionGranted();
                } else if (i == 1) {
                    checkLocationPermissionGrantedAstro();
                } else {
                    Log.e(TAG, "This scenario where permissionType is -1 should not exist. ");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mCoverManager = null;
        this.mCameraDialogManager.unregisterCameraDialogListener(this.mCameraDialogListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ScoverManager scoverManager = this.mCoverManager;
        if (scoverManager != null) {
            scoverManager.unregisterListener(this.mCoverStateListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v(TAG, "onRequestPermissionsResult : " + requestCode);
        if (permissions.length == 0) {
            Log.w(TAG, "permissions array is empty");
            finish();
            return;
        }
        // Location results are OR-ed, so any granted location entry counts, and only non-location
        // denials are collected. For example, [P, L] with [GRANTED, DENIED] leaves
        // isLocationPermitted false and the denied list empty.
        boolean isLocationPermitted = false;
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (Arrays.asList(PermissionUtils.LOCATION_PERMISSION).contains(permissions[i])) {
                isLocationPermitted |= (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // In full-permission mode a location refusal only sets the location tag setting to 0,
        // while any other denial closes the activity without relaunching the caller. In the
        // example above, the setting goes to 0 and the caller is relaunched.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (!isLocationPermitted) {
                SharedPreferencesHelper.savePreferences(getApplicationContext(), CameraSettings.Key.LOCATION_TAG.getPreferenceKey(), 0);
            }
            if (deniedPermissions.isEmpty()) {
                finishWhileRunningPreviousActivity(mPreviousActivityIntent);
            } else {
                Log.w(TAG, "At least one permission denied, can't continue: " + deniedPermissions.toString());
                finish();
            }
        } else {
            // Both handlers run, and each one acts only on its own request codes.
            handleOnRequestPermissionResultForLocation(requestCode, isLocationPermitted);
            handleOnRequestPermissionResultForAstroLocationGuide(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.v(TAG, "onResume");

        ScoverManager scoverManager = this.mCoverManager;
        if (scoverManager != null) {
            scoverManager.registerListener(this.mCoverStateListener);
        }
        // Everything required is already granted, so return to the previous activity.
        if (mLocationDialogId == -1 && PermissionUtils.hasPermissions(getApplicationContext(),
                PermissionUtils.getRequiredPermissions(getApplicationContext())) && Environment.isExternalStorageManager()) {
            // Location-guide launches keep mLocationDialogId set and are skipped; all-files access
            // is required as well.
            Intent intent = mPreviousActivityIntent;
            if (intent != null) {
                finishWhileRunningPreviousActivity(intent);
            }
        }
    }

}
