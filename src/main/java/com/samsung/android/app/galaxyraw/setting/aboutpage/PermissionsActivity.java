/*
 * Shows the camera permissions page. onCreate inflates the layout and sets up the toolbar as the
 * action bar with an up arrow and no title. It then reveals region-specific rows, fills six row
 * titles with the system's permission group labels, and on foldable devices limits the content
 * width. The width limit is applied again after each configuration change. The home button closes
 * the activity.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.setting.BaseSystemUiActivity;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;

public class PermissionsActivity extends BaseSystemUiActivity {
    /**
     * Each row title is paired with one representative permission, and the label of that
     * permission's group becomes the row's text.
     */
    private void initPermissionTitle() {
        setPermissionTitle(R.id.permission_title_camera, "android.permission.CAMERA");
        setPermissionTitle(R.id.permission_title_microphone, "android.permission.RECORD_AUDIO");
        setPermissionTitle(R.id.permission_title_storage, "android.permission.READ_MEDIA_VIDEO");
        setPermissionTitle(R.id.permission_title_near_by_devices, "android.permission.BLUETOOTH_CONNECT");
        setPermissionTitle(R.id.permission_title_location, "android.permission.ACCESS_FINE_LOCATION");
        setPermissionTitle(R.id.permission_title_notifications_runtime, "android.permission.POST_NOTIFICATIONS");
    }

    private void setPermissionTitle(int i, String str) {
        TextView textView = (TextView) findViewById(i);
        // Layouts without a given row are tolerated: a missing view is skipped rather than causing
        // a crash.
        if (textView == null) {
            return;
        }
        Pair permissionGroupString = PermissionUtils.getPermissionGroupString(getApplicationContext(), str);
        // If no group label is found, the text from the layout stays; otherwise only the first
        // element of the pair is shown.
        if (permissionGroupString != null) {
            textView.setText((CharSequence) permissionGroupString.first);
        }
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Uses the same view ids as onCreate, so the holder's width is constrained again inside
        // the container after the configuration changes.
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.permissions_contents_holder, R.id.setting_content_container);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.about_camera_permissions);
        // The layout must contain R.id.toolbar; otherwise the color call fails with a
        // NullPointerException.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getColor(R.color.toolbar_bg_color));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The two region checks exclude each other: when the Korea feature is supported, the China
        // rows stay hidden even if that feature is also supported.
        if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_KOREA)) {
            findViewById(R.id.permission_title_availability).setVisibility(View.VISIBLE);
        } else if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
            findViewById(R.id.permission_title_battery_power).setVisibility(View.VISIBLE);
            findViewById(R.id.permission_title_autostart_power).setVisibility(View.VISIBLE);
        }
        // Runs after the region rows are made visible, but it only sets titles, so the order does
        // not affect visibility.
        initPermissionTitle();
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.permissions_contents_holder, R.id.setting_content_container);
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Closing on the home item still passes the event to super, and the value super returns is
        // what the caller gets.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
    }
}
