/*
 * Wraps a Consumer of SavingInfoContainer as a pipeline module, letting a caller run its own code
 * at this point in the step sequence. When an extra container has been set, the consumer receives
 * it instead of the one the pipeline passes in; with a null consumer the module does nothing.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;

import java.util.function.Consumer;

public class PostSavingModuleCallback extends PostSavingModule {
    private final Consumer<SavingInfoContainer> mSavingInfoContainerConsumer;

    public PostSavingModuleCallback(Consumer<SavingInfoContainer> savingInfoContainerConsumer) {
        mSavingInfoContainerConsumer = savingInfoContainerConsumer;
    }

    @Override
    public String getName() {
        return "PostSavingModuleCallback";
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        if (mExtraSavingInfoContainer != null) {
            savingInfoContainer = mExtraSavingInfoContainer;
        }

        if (mSavingInfoContainerConsumer != null) {
            mSavingInfoContainerConsumer.accept(savingInfoContainer);
        }
    }
}
