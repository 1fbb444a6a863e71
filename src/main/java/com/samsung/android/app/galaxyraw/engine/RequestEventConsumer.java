/*
 * Two-argument callback over a RequestEventManager: id 0 forwards the pair to
 * runClearApplySettingsSequenceId and any other id to runResetStartPreviewSequenceId.
 */
package com.samsung.android.app.galaxyraw.engine;

import java.util.function.BiConsumer;

public final class RequestEventConsumer implements BiConsumer {
    public final int taskId;
    public final RequestEventManager manager;

    public RequestEventConsumer(RequestEventManager requestEventManager, int taskId) {
        this.taskId = taskId;
        this.manager = requestEventManager;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Raw BiConsumer: both arguments are cast to Integer, so other types throw
        // ClassCastException on accept, while null passes the cast.
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        switch (this.taskId) {
            case 0:
                this.manager.runClearApplySettingsSequenceId(num, num2);
                return;
            default:
                this.manager.runResetStartPreviewSequenceId(num, num2);
                return;
        }
    }
}
