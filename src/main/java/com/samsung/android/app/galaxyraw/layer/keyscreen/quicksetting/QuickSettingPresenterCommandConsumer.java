/*
 * Adapts a BiConsumer call to the static QuickSettingPresenter.invokeLayoutStateChanged, casting
 * the two arguments to CommandId and CommandItem. Arguments of other types throw
 * ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import app.camera.data.CommandItem;

import java.util.function.BiConsumer;

public final class QuickSettingPresenterCommandConsumer
implements BiConsumer {
    @Override
    public final void accept(Object object, Object object2) {
        QuickSettingPresenter.invokeLayoutStateChanged((CommandId)object, (CommandItem)object2);
    }
}
