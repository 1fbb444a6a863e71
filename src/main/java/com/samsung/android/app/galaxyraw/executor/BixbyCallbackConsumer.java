/*
 * Binds one JsonObject to a Consumer so that each consumed value is handed, with that same object,
 * to a BixbyCallbackManager helper.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

import com.google.gson.JsonObject;

/**
 * Passes an Engine (case 0) or a Context (any other value) to BixbyCallbackManager together with
 * the JSON object.
 */
public final class BixbyCallbackConsumer implements Consumer {
    public final JsonObject json;
    public final int switchingValue;

    public BixbyCallbackConsumer(JsonObject json, int switchingValue) {
        this.switchingValue = switchingValue;
        this.json = json;
    }

    @Override
    public final void accept(Object obj) {
        // The selector decides the cast: a Context passed when it is 0, or an Engine passed
        // otherwise, throws ClassCastException.
        switch (this.switchingValue) {
            case 0:
                BixbyCallbackManager.addMaxZoomStep(this.json, (Engine) obj);
                return;
            default:
                BixbyCallbackManager.addVersionValue(this.json, (Context) obj);
                return;
        }
    }
}
