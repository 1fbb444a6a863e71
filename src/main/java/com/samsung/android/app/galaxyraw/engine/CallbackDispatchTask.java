/*
 * Carries a target object and an id so one Runnable class can be posted for more than one deferred
 * call; run switches on the id and passes the target to a static helper, cast to the type that
 * helper takes.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class CallbackDispatchTask implements Runnable {
    public final int taskId;
    public final Object target;

    public CallbackDispatchTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // Only the ids its callers construct are kept; any other id does nothing.
            case 2:
                // The cast happens only at run time, so a target of the wrong type for its id
                // builds without error and throws ClassCastException when run.
                TransientCaptureManager.runStopTransientCapture((TransientCaptureManager) this.target);
                return;
            case 3:
                ZoomController.finishTransientZooming((ZoomController) this.target);
                return;
        }
    }
}
