/*
 * Same relay as the home screen configuration activity: it forwards appWidgetId to
 * WidgetCustomActivity and maps the result back. The differences are that it sends
 * is_homescreen_widget_configuration as true and sends no analytics event.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.galaxyraw.util.PermissionUtils;

public class WidgetLockscreenConfigurationActivity extends AppCompatActivity {
    private static final String TAG = "WidgetLockscreenConfigurationActivity";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("WidgetLockscreenConfigurationActivity", "onActivityResult requestCode : " + requestCode + ", resultCode : " + resultCode);
        // Anything but RESULT_OK (-1) cancels with 0 and the launching intent.
        if (resultCode != -1) {
            setResult(0, getIntent());
            finish();
        } else if (requestCode == 2046) {
            setResult(-1, getIntent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("WidgetLockscreenConfigurationActivity", "onResume");
        // When the check fails, nothing is launched until a later resume.
        if (!PermissionUtils.checkRuntimePermission(this, false)) {
            return;
        }
        BaseBundle bundle = getIntent().getExtras();
        if (bundle == null) {
            setResult(0, getIntent());
            finish();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), WidgetCustomActivity.class);
        // Defaults to INVALID_APPWIDGET_ID when the launching extras lack the id.
        intent.putExtra("appWidgetId", bundle.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID));
        intent.putExtra("is_homescreen_widget_configuration", true);
        startActivityForResult(intent, 2046);
    }
}
