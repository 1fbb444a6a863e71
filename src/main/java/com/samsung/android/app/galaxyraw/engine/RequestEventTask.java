/*
 * Runnable that calls back into a RequestEventManager: id 0 runs runStartPreviewCompleted and any
 * other id runs runStartPreviewRequested.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class RequestEventTask implements Runnable {
    public final int taskId;
    public final RequestEventManager manager;

    public RequestEventTask(RequestEventManager requestEventManager, int taskId) {
        this.taskId = taskId;
        this.manager = requestEventManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.manager.runStartPreviewCompleted();
                return;
            default:
                this.manager.runStartPreviewRequested();
                return;
        }
    }
}
