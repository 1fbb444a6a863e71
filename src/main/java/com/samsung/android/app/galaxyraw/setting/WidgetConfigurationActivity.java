/*
 * Relays a widget configuration request to WidgetCustomActivity and passes its outcome back as
 * this activity's result. On resume, once the runtime permission check passes, it forwards the
 * appWidgetId from the launching intent with is_homescreen_widget_configuration set to false. It
 * waits for the answer on request code 2046. Missing extras cancel immediately.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

public class WidgetConfigurationActivity extends AppCompatActivity {
    private static final String TAG = "WidgetConfigurationActivity";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("WidgetConfigurationActivity", "onActivityResult requestCode : " + requestCode + ", resultCode : " + resultCode);
        // -1 is RESULT_OK; any other code cancels with RESULT_CANCELED whatever the request code,
        // returning the launching intent so the caller gets its extras back.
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
        Log.i("WidgetConfigurationActivity", "onResume");
        // A failed check launches nothing on this resume; a later onResume tries again.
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
        // Falls back to INVALID_APPWIDGET_ID when the extra is absent.
        int widgetId = bundle.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("is_homescreen_widget_configuration", false);
        // The analytics event is sent only when stored info already exists for this widget id.
        if (WidgetInfoUpdater.isWidgetInfoExist(getApplicationContext(), widgetId)) {
            SamsungAnalyticsLogUtil.sendSALogForDialog("005", "0232");
        }
        startActivityForResult(intent, 2046);
    }
}
