/*
 * Holds per-instance mutable state, an ArrayMap cache and an AtomicReference for a pending value,
 * plus one shared static DialerCallbacks constant. Nothing in this class reads or writes the
 * fields, so their use is up to callers.
 */
package R;

import bounce.BounceRestoreRunnable;
import loader.DialerCallbacks;
import loader.Util2;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class RegistryHolder {

    public final ArrayMap cache = new ArrayMap<>();
    public final AtomicReference pending = new AtomicReference<>();

    /**
     * Built with Object.class in every class slot and a single Util2 whose list is empty and last
     * argument null; one instance is shared by every holder.
     */
    public static final DialerCallbacks EMPTY_INFO = new DialerCallbacks(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new Util2(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new BounceRestoreRunnable(0),
                    null
            )),
            null
    );

}
