/*
 * Packs a target object and a boolean with a selector so that a helper taking three arguments can
 * serve as a one-argument Consumer, for example in Optional.ifPresent. The target and the consumed
 * object are cast per selector only when accept runs, so each selector must be built with the
 * matching target type. FloatZoomLensShortcutListView builds selector 0 to restyle each child's
 * background.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.databinding.FloatZoomShortcutBindingBase;
import app.databinding.ZoomShortcutItemBinding;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerView;

import java.util.function.Consumer;

public final class FloatZoomConsumer implements Consumer {
    public final int selector;

    public final Object target;

    public final boolean flag;

    public FloatZoomConsumer(int selector, Object target, boolean flag) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
                FloatZoomLensShortcutListView.applyChildBackground((FloatZoomLensShortcutListView) target, flag, (FloatZoomShortcutBindingBase) obj);
                return;
            case 1:
                ((QuickSettingPresenter) target).handleLightConditionChanged(flag, (CommandId) obj);
                return;
            case 2:
                ZoomLensShortcutListView.forwardUpdateChildBackground((ZoomLensShortcutListView) target, flag, (ZoomShortcutItemBinding) obj);
                return;
            // Any selector other than 0 to 2 expects a Rect target and a MultiAfView object.
            default:
                PreviewOverlayLayerView.updateMultiAfView((Rect) target, flag, (MultiAfView) obj);
                return;
        }
    }
}
