/*
 * Pairs a captured argument with each consumed element for one of three actions: passing a Message
 * and a manager to ExecutorHandler.dispatchMessage, completing a response with a JSONArray, or
 * appending one list to another.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.os.Message;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.json.JSONArray;


public final class ExecutorResultConsumer implements Consumer {
    public final Object argument;
    public final int switchingValue;

    public ExecutorResultConsumer(Object argument, int switchingValue) {
        this.switchingValue = switchingValue;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                CameraExecutorManagerImpl.ExecutorHandler.dispatchMessage((Message) this.argument, (CameraExecutorManagerImpl) obj);
                return;
            case 1:
                ActionStateSet.completeResponse((JSONArray) this.argument, (i2.b) obj);
                return;
            // For any selector beyond 1, the captured ArrayList gains every element of the
            // consumed list, in order; a null consumed list makes addAll throw
            // NullPointerException.
            default:
                ((ArrayList) this.argument).addAll((ArrayList) obj);
                return;
        }
    }
}
