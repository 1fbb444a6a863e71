/*
 * Separates shutter input from its handling. A provider holds a listener set through
 * setShutterActionEventListener and exposes perform methods for click, touch down and touch up,
 * each tagged with an input type and returning a boolean. The listener mirrors these events and
 * adds a cancel.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface ShootingActionProvider {

    void setShutterActionEventListener(ShutterActionEventListener listener);

    boolean performShutterButtonClick(CameraContext.InputType inputType);

    boolean performShutterButtonTouchDown(CameraContext.InputType inputType);

    boolean performShutterButtonTouchUp(CameraContext.InputType inputType);

    interface ShutterActionEventListener {
        boolean onShutterButtonClick(CameraContext.InputType inputType);

        boolean onShutterButtonTouchDown(CameraContext.InputType inputType);

        boolean onShutterButtonTouchUp(CameraContext.InputType inputType);

        boolean onShutterButtonCancel(CameraContext.InputType inputType);
    }
}
