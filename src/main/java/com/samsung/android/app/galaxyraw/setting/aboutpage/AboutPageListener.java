/*
 * Forwards two callbacks to static methods and keeps no fields. Window insets go to
 * AboutCameraActivity.dispatchWindowInsets, and its result is returned to the view unchanged. A
 * node error report goes to VirtualApertureNodeChainComposer.throwDngManageError.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.VirtualApertureNodeChainComposer;

public final class AboutPageListener implements OnApplyWindowInsetsListener, DngManageNode.NodeCallback {
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return AboutCameraActivity.dispatchWindowInsets(view, windowInsetsCompat);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.DngManageNode.NodeCallback
    public void onError() {
        VirtualApertureNodeChainComposer.throwDngManageError();
    }
}
