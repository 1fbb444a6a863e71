/*
 * Quick-setting layout updater that adds nothing to its base. It passes its four constructor
 * arguments straight up, so every registered update hook stays a no-op and only the base
 * initialization of the root view and barrier takes effect.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import app.databinding.QuickSettingBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;

import java.util.function.Supplier;

public class EmptyQuickSettingLayoutUpdater extends AbstractQuickSettingLayoutUpdater {
    public EmptyQuickSettingLayoutUpdater(Context context, QuickSettingBinding viewBinding, Supplier<Resolution> resolutionSupplier, QuickSettingCalculator calculator) {
        super(context, viewBinding, resolutionSupplier, calculator);
    }

}
