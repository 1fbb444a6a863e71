package com.samsung.android.app.galaxyraw.core2;

import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Optional;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Shared consumer for call sites chosen by kind. The value of kind decides what each field holds
 * and what type accept() expects, so the constructor's arguments must match the branch that will
 * run.
 */
public final class ActionDispatcher implements Consumer {

    public final int kind;
    public final Object source;
    public final Serializable firstArg;
    public final Object secondArg;
    public final Cloneable thirdArg;

    public ActionDispatcher(Object source, Serializable firstArg, Object secondArg, Cloneable thirdArg, int kind) {
        this.kind = kind;
        this.source = source;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void accept(Object result) {
        // Kind 0 collects the picture reader of each request type. Fields or a result of the wrong
        // type throw ClassCastException here.
        switch (kind) {
        case 0:
            // A request type with no reader in the map is skipped by ofNullable rather than
            // failing. A null result still throws, because ConcurrentHashMap rejects null keys.
            Optional.ofNullable((BlockingImageReader) ((ConcurrentHashMap) source).get((CamDeviceRequestOptions.PictureRequestType) result))
                    .ifPresent(new SurfaceCollector((ArrayList) firstArg, (ArrayList) secondArg, (TreeSet) thirdArg, 0));
            break;
        default:
            break;
        }
    }

}
