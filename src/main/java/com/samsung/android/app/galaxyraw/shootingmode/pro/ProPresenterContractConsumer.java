/*
 * Routes each accepted object to one of eight actions chosen by kind, casting it to the type that
 * action expects. Kind is final and set in the constructor, so each instance is a fixed
 * single-purpose Consumer.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsManager;

import java.util.function.Consumer;

public final class ProPresenterContractConsumer implements Consumer {
    public final int kind;

    public ProPresenterContractConsumer(int arg) {
        this.kind = arg;
    }

    @Override
    public final void accept(Object arg) {
        // The cast is made on every call, so an object of the wrong type for this kind throws
        // ClassCastException. Unknown kinds, for example 9 or -1, fall to the View initialize
        // call.
        switch (kind) {
            case 0: ProPresenter.notifyTipsHideAnimationStart((ProTipsManager) arg); break;
            case 1: ProPresenter.notifyTipsHideAnimationEnd((ProTipsManager) arg); break;
            case 2: ((PresetListContract.Presenter) arg).start(); break;
            case 3: ((CreatePresetContract.Presenter) arg).stop(); break;
            case 4: ((PresetListContract.Presenter) arg).stop(); break;
            case 5: ((PresetListContract.Presenter) arg).onResetPresetDataRequested(); break;
            case 6: ((PresetListContract.Presenter) arg).onProSliderValueChanged(); break;
            default: ((BaseContract.View) arg).initialize(); break;
        }
    }
}
