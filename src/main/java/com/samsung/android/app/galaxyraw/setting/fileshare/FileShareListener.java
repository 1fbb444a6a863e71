/*
 * One object serves as both the activity-result callback and the window-insets listener. Each
 * callback forwards to a static FileShareActivity method along with the stored activity, and the
 * inset result is returned unchanged.
 */
package com.samsung.android.app.galaxyraw.setting.fileshare;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class FileShareListener implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final FileShareActivity activity;

    public FileShareListener(FileShareActivity fileShareActivity) {
        this.activity = fileShareActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The callback is declared with a raw type, so the result is cast here; anything other
        // than an ActivityResult causes a ClassCastException.
        FileShareActivity.handleActivityResult(this.activity, (ActivityResult) obj);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return FileShareActivity.applyWindowInsets(this.activity, view, windowInsetsCompat);
    }
}
