/*
 * Pairs a presenter and a view for the key screen's right button, built on the base and fold
 * contracts. The presenter handles switch camera clicks, assistant menu registration and the start
 * animation check, and the view can trigger registration and the switch animation.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.BaseLifecycleObserver;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface RightButtonContract {

    public interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, BaseLifecycleObserver {
        boolean isStartAnimationRequired();

        void onRegisterAssistantMenu();

        void onSwitchCameraButtonClick();
    }

    public interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        void registerAssistantMenu();

        void setCenterButtonId(int centerButtonId);

        void startSwitchCameraButtonAnimation();
    }
}
