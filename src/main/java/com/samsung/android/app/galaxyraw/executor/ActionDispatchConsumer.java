/*
 * Wraps four two-argument callbacks as one Consumer: the constructor stores a selector and two
 * captured objects, and accept passes both, plus the consumed element, to the method the selector
 * picks. The casts are unchecked, so each selector must be paired with objects of the matching
 * types or accept throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonObject;

public final class ActionDispatchConsumer implements Consumer {
    public final Object target;
    public final Object argument;
    public final int switchingValue;

    public ActionDispatchConsumer(int switchingValue, Object target, Object argument) {
        this.switchingValue = switchingValue;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                ActionStateSet.runActionMaker((Context) this.target, (String) this.argument, (ActionStateSet.ActionMaker) obj);
                return;
            case 1:
                ActionStateSet.addActionParam((List) this.target, (String) this.argument, (List) obj);
                return;
            case 2:
                ((AssistantActionActivity) this.target).putCameraFacing((HashMap) this.argument, (Bundle) obj);
                return;
            // Any selector other than 0, 1 or 2 lands here, so a value out of range runs the
            // JSON-and-CameraContext case instead of being rejected.
            default:
                ((BixbyCallbackManager) this.target).addCameraContextValues((JsonObject) this.argument, (CameraContext) obj);
                return;
        }
    }
}
