/*
 * Carries one payload and a type, and when applied to a listener it routes the payload to a static
 * method of the hand gesture, light condition, sensor info or multi AF callback. The type fixes
 * the payload's class: in constant order these are a Rect, a List, a LightConditionCallback, a
 * Long, an int array, a Float and a byte array. SensorInfoCallback creates types 3 to 5, and
 * MultiAfCallback creates type 6.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;

import java.util.List;
import java.util.function.Consumer;

/** Delivers a hand gesture, light condition, sensor or multi AF event to a listener, chosen by its type. */
public final class ModuleEventConsumer implements Consumer<Object> {
    public final Object payload;
    public final int type;

    public static final int PALM_DETECTION_RECT_TYPE = 0;
    public static final int PALM_DETECTED_TYPE = 1;
    public static final int LIGHT_VALUE_CHANGED_INFO_TYPE = 2;
    public static final int SHUTTER_SPEED_CHANGED_INFO_TYPE = 3;
    public static final int VIRTUAL_REFLECTOR_CHANGED_INFO_TYPE = 4;
    public static final int VIRTUAL_APERTURE_CHANGED_INFO_TYPE = 5;
    public static final int MULTI_AF_CHANGED_INFO_TYPE = 6;


    /**
     * The payload comes first and the type second, which is the reverse of SensorValueConsumer.
     */
    public ModuleEventConsumer(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void accept(Object listener) {
        switch (type) {
            case PALM_DETECTION_RECT_TYPE:
                HandGestureDetectionInfoCallback.notifyPalmRect((Rect)payload,(CallbackManager.HandGestureDetectionListener)listener);
                break;
            case PALM_DETECTED_TYPE:
                HandGestureDetectionInfoCallback.notifyPalmDetected((List)payload, (CallbackManager.HandGestureDetectionListener) listener);
                break;
            case LIGHT_VALUE_CHANGED_INFO_TYPE:
                LightConditionCallback.dispatchLightCondition((LightConditionCallback)payload, (CallbackManager.LightConditionListener)listener);
                break;
            case SHUTTER_SPEED_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeExposureTime((Long)payload, (CallbackManager.SensorInfoEventListener)listener);
                break;
            case VIRTUAL_REFLECTOR_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeVirtualReflector((int[])payload, (CallbackManager.SensorInfoEventListener)listener);
                break;

            case VIRTUAL_APERTURE_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeVirtualAperture((Float)payload, (CallbackManager.SensorInfoEventListener)listener);
                break;
            // MULTI_AF_CHANGED_INFO_TYPE has no case of its own, so it and any unknown type land
            // here. An unknown type whose payload isn't a byte array throws ClassCastException.
            default:
                MultiAfCallback.invokeMultiAfChanged((byte[]) payload,(CallbackManager.MultiAfChangeListener)listener);
                break;
        }
    }
}
