/*
 * Hides the status bar in landscape and shows it otherwise, re-checking on every start and
 * configuration change. Both paths go through one helper that drives the window's insets
 * controller.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSystemUiActivity extends AppCompatActivity {
    // The status bar is hidden in landscape and shown otherwise.
    public void applyStatusBarVisibilityForOrientation(int orientation) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE; every other value shows the bar.
        if (orientation == 2) {
            setStatusBarVisibility(false);
        } else {
            setStatusBarVisibility(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyStatusBarVisibilityForOrientation(newConfig.orientation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the current orientation because a start gets no configuration callback.
        applyStatusBarVisibilityForOrientation(getResources().getConfiguration().orientation);
    }

    public void setStatusBarVisibility(boolean visible) {
        Window window = getWindow();
        if (window != null) {
            // If the window or its controller is missing, nothing changes.
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (visible) {
                    controller.show(WindowInsets.Type.statusBars());
                } else {
                    controller.hide(WindowInsets.Type.statusBars());
                    // Behavior 2 lets an edge swipe reveal the hidden bar briefly.
                    controller.setSystemBarsBehavior(2);
                }
            }
        }
    }
}
