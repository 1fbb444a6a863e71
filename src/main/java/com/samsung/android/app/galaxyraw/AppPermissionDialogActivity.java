/*
 * Shows a dialog listing the app's permission groups only on devices with the IS_COUNTRY_CHINA
 * feature when started with the action string checked in onCreate; otherwise the activity closes
 * at once. initializeView inflates the layout, fills each group title from PermissionUtils and
 * reveals the storage rows. The dialog then either records acceptance and returns result 1, or
 * closes the task's activities.
 */
package com.samsung.android.app.galaxyraw;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

public class AppPermissionDialogActivity extends AppCompatActivity {
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.appcompat.app.AppCompatActivity, androidx.core.app.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either condition fails, the activity finishes immediately and no dialog is built.
        if (!FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) || !"com.sec.android.app.secsetupwizard.APP_PERMISSIONS_FOR_CHINA".equals(getIntent().getAction())) {
            finish();
        } else {
            initializeView();
        }
    }

    private void bindView(View view) {
        view.findViewById(R.id.storage_permission_group_list).setVisibility(View.VISIBLE);
        view.findViewById(R.id.storage_permission_group_message).setVisibility(View.VISIBLE);
    }

    private void finishOperation(DialogInterface dialog) {
        // Saves pref_security_china_dialog as true before closing, then returns result code 1 with
        // an empty Intent.
        SharedPreferencesHelper.savePreferences(this, "pref_security_china_dialog", true);
        dialog.dismiss();
        setResult(1, new Intent());
        finish();
    }

    private void finishcancelOperation(DialogInterface dialog) {
        dialog.dismiss();
        // Cancelling finishes this activity and those below it in the task that share its
        // affinity, not just this one.
        finishAffinity();
    }

    private void setPermissionTitle(int viewId, String permission, View layoutView) {
        TextView textView = layoutView.findViewById(viewId);
        // A missing view or a null group string leaves the layout's default title text in place.
        if (textView != null) {
            // Only the first element of the returned pair is used as the title text.
            Pair permissionTitle = PermissionUtils.getPermissionGroupString(getApplicationContext(), permission);
            if (permissionTitle != null) {
                textView.setText((CharSequence) permissionTitle.first);
            }
        }
    }

    private void initPermissionTitle(View layoutView) {
        setPermissionTitle(R.id.camera_permission_group_title, "android.permission.CAMERA", layoutView);
        setPermissionTitle(R.id.microphone_permission_group_title, "android.permission.RECORD_AUDIO", layoutView);
        setPermissionTitle(R.id.storage_permission_group_title, "android.permission.READ_MEDIA_VIDEO", layoutView);
        setPermissionTitle(R.id.bluetooth_permission_group_title, "android.permission.BLUETOOTH_CONNECT", layoutView);
        setPermissionTitle(R.id.location_permission_group_title, "android.permission.ACCESS_FINE_LOCATION", layoutView);
        setPermissionTitle(R.id.notification_permission_group_title, "android.permission.POST_NOTIFICATIONS", layoutView);
    }

    private void initializeView() {
        View layoutView = LayoutInflater.from(this).inflate(R.layout.main_permission_dialog_layout, null, false);
        initPermissionTitle(layoutView);
        bindView(layoutView);
        // The positive button accepts, and a cancel such as the back press reaches the cancel
        // listener because setCancelable is true; the button label is the numeric string resource
        // id passed here.
        new AlertDialog.Builder(this).setCancelable(true).setView(layoutView).setPositiveButton(17039370, (dialog, which) -> {
            finishOperation(dialog);
        }).setOnCancelListener((dialog) -> {
            finishcancelOperation(dialog);
        }).create().show();
    }
}
