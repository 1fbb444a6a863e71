/*
 * A Predicate that compares each tested object with a fixed operand. Kinds 0, 1 and 2 cast both
 * objects to Device and call one of three FileShareActivity matchers. Any other kind casts both to
 * DeviceConnection and calls matchDeviceEntry. The operand is always passed first.
 */
package com.samsung.android.app.galaxyraw.setting.fileshare;

import java.util.function.Predicate;

import app.camera.data.DeviceConnection;
import app.session.Device;

public final class FileSharePredicate implements Predicate {
    public final int kind;
    public final Object operand;

    public FileSharePredicate(Object obj, int i) {
        this.kind = i;
        this.operand = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Object obj2 = this.operand;
        switch (i) {
            case 0:
                // The operand and the tested object must match the types this kind expects;
                // otherwise the cast throws ClassCastException.
                return FileShareActivity.matchDeviceIdOther((Device) obj2, (Device) obj);
            case 1:
                return FileShareActivity.matchDeviceIdReversed((Device) obj2, (Device) obj);
            case 2:
                return FileShareActivity.matchDeviceIdAlternate((Device) obj2, (Device) obj);
            default:
                return FileShareActivity.matchDeviceEntry((DeviceConnection) obj2, (DeviceConnection) obj);
        }
    }
}
