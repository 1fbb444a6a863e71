package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;

/**
 * Contract interface for the VirtualReflector feature.
 */
public interface VirtualReflectorContract {

    /**
     * Presenter side of the contract. It extends the shared labs presenter, so implementations
     * also carry that presenter's methods.
     */
    interface Presenter extends AbstractLabsContract.Presenter {

        VirtualReflectorConfig getCurrentConfig();

        int getReflectanceSliderValue();

        void makeDefaultConfig();

        void onAutoDirectionClicked();

        void onAutoReflectanceClicked();

        void onReflectorMenuVisibilityChanged(boolean visible);

        void onScrollStart();

        void onSliderValueChanged(int value);

        void setCurrentConfig();

        void setDirectionMode(boolean isDirectionAuto);

        void setDirectionValues(int x, int y);

        void setLightType(VirtualReflectorConfig.LightType type);

        void setReflectanceMode(boolean isReflectanceAuto);

        void setReflectanceSliderValue(int sliderValue);

        /** Shows the information popup. */
        void showInfoPopup();

        VirtualReflectorConfig switchAndGetConfig(VirtualReflectorConfig.LightType type);
    }

    /**
     * View side of the contract, bound to this Presenter through the generic parameter of
     * AbstractLabsContract.View.
     */
    interface View extends AbstractLabsContract.View<Presenter> {

        /** Shows or hides views relevant based on mode. */
        void handleDynamicView(boolean isReflectanceAutoOff);

        /** Hides the reflector menu. */
        void hideReflectorMenu();

        void hideReflectorButton();

        void highlightSphereArea(int direction, int value);

        /** Initializes the button background. */
        void initButtonBackground(int value);

        boolean isDirectionViewVisible();

        boolean isReflectorMenuVisible();

        void onReflectorVisibilityChanged(boolean value);

        void resetAllSelections();

        /** Sets the reflectance slider text. */
        void setReflectanceSliderText(int value);

        /** Shows the manual reflectance slider. */
        void showManualReflectanceSlider(int value);

        /** Shows the reflector button. */
        void showReflectorButton(boolean visible);

        /** Shows the reflector menu. */
        void showReflectorMenu();

        /** Sets the dialer state. */
        void updateDialerForMode(boolean dialMode, int value);

        /** Updates the touchpad pointer position. */
        void updateTouchpadPointer(int x, int y, boolean animate);
    }
}
