/*
 * Wraps one deferred action on the floating shutter button as a Runnable. The code picks among the
 * show animation, hide animation, position update, button removal and the gesture listener's long
 * press action.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ViewActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        // The target's cast depends on the code: 0 to 3 need a FloatingShutterButtonView and any
        // other code needs a GestureListener, so a mismatched pair throws ClassCastException when
        // run.
        switch (i) {
            case 0:
                FloatingShutterButtonView.runShowAnimation((FloatingShutterButtonView) obj);
                return;
            case 1:
                FloatingShutterButtonView.runHideAnimation((FloatingShutterButtonView) obj);
                return;
            case 2:
                FloatingShutterButtonView.runUpdatePosition((FloatingShutterButtonView) obj);
                return;
            case 3:
                FloatingShutterButtonView.runRemoveButton((FloatingShutterButtonView) obj);
                return;
            default:
                FloatingShutterButtonView.GestureListener.runLongPressAction((FloatingShutterButtonView.GestureListener) obj);
                return;
        }
    }
}
