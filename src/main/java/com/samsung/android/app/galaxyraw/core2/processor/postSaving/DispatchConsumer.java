/*
 * Packs an int argument and an opcode into one Consumer, so a single class can be passed to
 * forEach-style calls over several kinds of targets. accept casts the incoming object to the type
 * its opcode expects and hands it the stored value, either directly or through a static helper on
 * another class. Both fields are final, so one instance makes the same call on every target it is
 * given.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving;

import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingViewAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int opcode;
    public final int value;

    /**
     * The parameter order is value first, then opcode, which is the reverse of the field order;
     * swapping the arguments at a call site silently selects a different branch.
     */
    public DispatchConsumer(int value, int opcode) {
        this.opcode = opcode;
        this.value = value;
    }

    @Override
    public final void accept(Object o) {
        // Every target gets this same int. What it means depends on the opcode.
        switch (opcode) {
            case 0:
                PostSavingStateManagerGroup.recoverManager(this.value, (PostSavingStateManager) o);
                return;
            case 4:
                ((FloatZoomSliderContract.ScrollEventListener) o).onScrollChanged(this.value);
                return;
            case 10:
                ((Scrollable) o).updateScrollOrientation(this.value);
                return;
            case 12:
                ZoomSliderView.notifyScrollChanged(this.value, (ZoomSliderContract.ScrollEventListener) o);
                return;
            case 13:
                ZoomShortcutListView.applyOrientation(this.value, (ZoomShortcutListAdapter) o);
                return;
            // 16 and 17 set the item background, 18 selects the manual focus item of the focus type.
            case 16:
            case 17:
                ((FlexControlSettingItem) o).setBackgroundResourceId(this.value);
                return;
            case 18:
                ((FlexControlSettingItem) o).setSelected(((FlexControlSettingItem) o).getType() == this.value);
                return;
            default:
                return;
        }
    }
}
